/*
 * Deletes volumes, volume groups and disk pools as sequencer tasks and reports failures in a Swing
 * progress dialog. The sequencer calls performOp once per task. A group or pool is re-read by its
 * label and deleted. A volume goes through deleteVolume, which first removes volume copies and a
 * mirror relationship and then picks a delete call by volume type. Mirror deletions that succeed
 * only on the local side are collected in a shared vector, and checkAndDisplayDetailedErrors shows
 * one message dialog for each. The progress dialog picked in the constructor holds a panel that,
 * after the run, lists each management failure with its cause and recovery steps.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.storage.diskpool.DeleteDiskPoolProgressDialog;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.shared.MultipleTaskSequencer;
import zaltevo.v1084api04.shared.ProgressUpdateRunnable;
import zaltevo.v1084api04.shared.SequencerPanel;
import zaltevo.v1084api04.shared.SequencerProgressDialog;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer {

    /**
     * Chooses which progress dialog the constructor builds. DISK_POOL also turns off the
     * retain-repository flag and the mirror failure dialogs.
     */
    public enum DeleteType {

        VOLUME, VOLUME_GROUP, DISK_POOL

    }
    
    /**
     * Poll interval in milliseconds used while waiting for a disk pool to empty. It is also the
     * starting value of the elapsed-time counter.
     */
    private static final long WAIT_FOR_DP = 1000;
    /**
     * Upper bound for the elapsed-time counter in getDiskPoolVolumes. Because the counter starts
     * at WAIT_FOR_DP, the loop sleeps at most 29 times of one second each.
     */
    private static final long MAX_WAIT_FOR_DP = 30000;  // 30 sec
    
    /**
     * Holds the MirrorProxyVolumeInfo objects whose delete call failed with return code 167.
     * deleteVolume fills it during the run, and checkAndDisplayDetailedErrors reads it afterwards.
     */
    private Vector m_MirrorRemovalFailed = new Vector();
    /**
     * Passes the message text from checkAndDisplayDetailedErrors to TasksWithMirrorsCompleted,
     * which takes no arguments. It is overwritten for each failed mirror.
     */
    private String m_ErrorString;

    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private JDialog m_Dialog;

    /**
     * When false, the repository members of thin volumes are deleted as well. The flag is also
     * passed to deletePITView.
     */
    private boolean m_RetainRepositoryMembers;

    private DeleteType m_DeleteType;

    /**
     * Trace component 101, used for every log line in this class and its inner classes.
     */
    private TraceComponent m_Trace = Trace.getComponent(101);

    public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] tasks, Window parent, String helpTopic, HelpBroker helpBroker) {
        
        // Defaults to per-volume deletion.
        this(facade, tasks, DeleteType.VOLUME, parent, helpTopic, helpBroker);
    }

    public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] tasks,
                                     DeleteType deleteType, Window parent, String helpTopic,
                                     HelpBroker helpBroker) {
        
        super(facade, tasks);
        
        m_Facade = facade;
        m_Parent = parent;

        m_DeleteType = deleteType;

        // The volume-group dialog is the same class as the volume dialog but takes the extra
        // boolean flag. Disk pools use a separate dialog from the diskpool package.
        if (m_DeleteType == DeleteType.VOLUME_GROUP) {
            
            m_Dialog = new DeleteVolumeProgressDialog(parent, this, helpTopic, helpBroker, true);

        } else if (m_DeleteType == DeleteType.DISK_POOL) {
            
            m_Dialog = new DeleteDiskPoolProgressDialog(parent, this, helpBroker);
            // Disk pool deletion always drops repository members unless a caller sets the flag
            // again after construction.
            setRetainRepositoryMembers(false);

        } else {
            
            m_Dialog = new DeleteVolumeProgressDialog(parent, this, helpTopic, helpBroker);
        }
    }

    public void setRetainRepositoryMembers(boolean b) {

        m_RetainRepositoryMembers = b;
    }

    /**
     * Deletes a volume group, disk pool or volume. A disk pool is only
     * deleted once it holds no volumes; otherwise the operation fails.
     */
    public Object performOp(Object task) throws Exception {

        // Group and pool tasks go first. Any other task is cast to VolumeInterface, so tasks of
        // other types fail with a ClassCastException that the sequencer records as the task's
        // failure.
        if (task instanceof VolumeGroupInfo) {

            // VolumeGroupInfo is stale update it.
            VolumeGroupInfo vgi =
                m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(((VolumeGroupInfo) task).getUserAssignedLabel());

            // The looked-up group is used, not the task, because the task may be out of date. The
            // lookup relies on the label still matching a group on the array.
            if (vgi.isDiskPool()) {

                VolumeInfo [] poolVolumes;

                // DISK POOL part
                poolVolumes =
                    getDiskPoolVolumes(vgi);

                // If this pool is not empty, we need to error out
                if (poolVolumes.length > 0) {

                    // We have volumes, it not empty. We need stop delete and
                    // report error.
                    m_Trace.println(Level.WARNING, "Can not delete: {0} because volume {1}",
                                    new Object[] { vgi.getUserAssignedLabel(), poolVolumes[0].getUserAssignedLabel() });

                    // The thrown exception is a plain Exception, not a
                    // ManagementOperationFailedException, so the failure panel's finalUpdate does
                    // not list it.
                    throw new Exception(MessageFormat.format(Resource.getString("DELETE_DISK_POOL_ERROR_DISK_POOL_NOT_EMPTY"),
                                                             vgi.getUserAssignedLabel()));
                }

                // This pool is empty, we can delete it
                m_Facade.deleteDiskPool(vgi);

            } else {

                // Normal volume group
                m_Facade.deleteVolumeGroup(vgi);

            }

        } else {

            // Non-group tasks may be snapshots, thin volumes or PIT views as well as standard
            // volumes. deleteVolume branches on the refreshed type.
            VolumeInterface volume = (VolumeInterface) task;

            try {

                deleteVolume(volume);

            } catch (ManagementOperationFailedException e) {

                // return codes 10 and 619 mean the volume no longer exists
                if ((e.getJALReturnCode().getValue() == 10) ||
                    (e.getJALReturnCode().getValue() == 619)) {

                    m_Trace.println(Level.INFO, "Volume {0}, not exist", new Object[] { volume.getDisplayLabel() });

                } else {

                    // Every other management failure is rethrown so the sequencer records it
                    // against this task.
                    throw e;
                }
            }
        }

        // Deletion produces no result object; success or failure is signalled only by whether an
        // exception is thrown.
        return null;
    }

    /**
     * Waits a limited time for the disk pool to become empty and returns the
     * volumes still left in it.
     */
    private VolumeInfo [] getDiskPoolVolumes(VolumeGroupInfo vgi) {
        
        // Starts at WAIT_FOR_DP rather than zero. The wait budget therefore runs out after the
        // 29th sleep, when the counter reaches 30000.
        long totalTimeSleep;
        VolumeInfo [] poolVolumes;
        
        // The first query happens before any sleep, so an already empty pool returns at once with
        // a zero-length array.
        poolVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vgi.getVolumeGroupRef(), true);

        totalTimeSleep = WAIT_FOR_DP;
        // Let wait for the delete operation to finish on the data pool.
        while (poolVolumes.length > 0 && totalTimeSleep < MAX_WAIT_FOR_DP) {

            m_Trace.println(Level.INFO, "Can not delete: {0} because volume {1}. Let wait ({2})",
                            new Object[] { vgi.getUserAssignedLabel(), poolVolumes[0].getUserAssignedLabel(), totalTimeSleep});

            try {
                // An interrupted sleep is ignored, and the loop goes straight on to re-query and
                // add to the counter.
                Thread.sleep(WAIT_FOR_DP);
            } catch(Exception e) {
            }

            poolVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vgi.getVolumeGroupRef(), true);

            // Increase the wait time
            totalTimeSleep += WAIT_FOR_DP;
        }

        // The array is non-empty only if volumes remained after the wait budget. performOp then
        // reports the first one and refuses the delete.
        return poolVolumes;
    }

    /**
     * Deletes a volume from the array.
     */
    private void deleteVolume(VolumeInterface volume) throws Exception {

        int volumeType;
        VolumePerms perms;
        VolumeInterface vol;
        StorageArrayInfo storageArrayInfo;

        storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Collects copy and mirror failures that are not cancellations, so that deleting the
        // volume itself is still attempted after them.
        ExceptionHandler exHandler = new ExceptionHandler();

        // Refresh volume to get latest info from controller.
        vol = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(volume.getSymbolReference());

        // A null lookup means the volume is already gone from the array. All cleanup and the final
        // delete are then skipped without error.
        if (vol != null) {

            volumeType = vol.getVolumeType();
            perms = vol.getPerms();

            //allow copies to be removed if the volume is writeable
            if (((volumeType == 0) || (volumeType == 1)) && perms.getWritable()) {

                // Copies are looked up by the volume's reference, but each one is still checked as
                // source or target below before it is removed.
                VolumeCopyInfo[] copies = storageArrayInfo.getVolumeCopyInfosFor(volume.getSymbolReference());

                for (int i = 0; (copies != null) && (i < copies.length); i++) {

                    VolumeCopyInfo vci = copies[i];

                    // deal with volume copy
                    if (volume.getReference().equals(vci.getSourceVolume()) || volume.getReference().equals(vci.getTargetVolume())) {

                        // a completed copy ends the removal of copies
                        if (vci.getStatus().getValue() == 1) {

                            // Leaves the whole copy loop, not just this copy, so copies listed
                            // after a completed one are not removed.
                            break;
                        }

                        try {

                            //stop and/or remove volumecopy depending on which volume was deleted
                            m_Facade.removeVolumeCopy(vci);

                        } catch (ManagementOperationFailedException mofe) {

                            // Cancellation errors abort this task at once. Other copy failures are
                            // only recorded, and the mirror step and delete still run.
                            if (isExceptionResultOfCancel(mofe, volume)) {

                                throw mofe;
                            }

                            exHandler.addException(getSummaryForError(mofe, volume), mofe, getDescriptionForError(mofe, volume),
                                                   getOperationStringForError(mofe, volume));

                            m_Trace.println(Level.SEVERE, "RemoveVolumeCopy or stopVolumeCopy call failed, {0}", new Object[] { mofe });
                        }
                    }
                }
            }

            // Only type-0 tasks that are VolumeInfo objects can have a mirror proxy looked up,
            // since the lookup takes a VolumeInfo.
            if ((volumeType == 0) && (volume instanceof VolumeInfo)) {

                //If the deleted volume is the local primary of a mirror, remove the mirror relationship.
                MirrorProxyVolumeInfo mpvi = storageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo) volume);

                if ((mpvi != null) && (mpvi.getLocalRole().getValue() == 0)) {

                    try {

                        m_Facade.deleteMirror(mpvi);

                    } catch (ManagementOperationFailedException mofe) {

                        if (isExceptionResultOfCancel(mofe, volume)) {

                            throw mofe;
                        }

                        // 167: the mirror was only deleted on the local side
                        if (mofe.getJALReturnCode().getValue() == 167) {

                            // This case is not added to the exception report. It is queued and
                            // shown later as its own message dialog once the whole run ends.
                            m_MirrorRemovalFailed.addElement(mpvi);

                        } else {

                            exHandler.addException(getSummaryForError(mofe, volume), mofe, getDescriptionForError(mofe, volume),
                                                   getOperationStringForError(mofe, volume));
                        }

                        m_Trace.println(Level.SEVERE, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, {0}", new Object[] { mofe });
                    }
                }
            }
        }

        // The report is saved only when at least one copy or mirror failure was recorded, and it
        // is saved before the actual delete is attempted.
        if (exHandler.getExceptionCount() > 0) {

            exHandler.saveReport();
        }

        // nothing to delete if the volume was not found
        if (vol != null) {

            // The type is read again from the refreshed volume, not from the possibly stale task
            // object.
            volumeType = vol.getVolumeType();

            // The type-1 branch treats the refreshed volume as a SnapshotVolumeInfo. It refreshes
            // the facade first, so a base volume removed earlier in the same run is seen as
            // missing.
            if (volumeType == 1) {

                // refresh storageArrayInfo to get latest list of
                // volumes from controller
                m_Facade.refresh();

                storageArrayInfo = m_Facade.getStorageArrayInfo();
                SnapshotVolumeInfo snapvi;

                snapvi = (SnapshotVolumeInfo) vol;

                // Only delete the snapshot if its base volume still exists.
                if (storageArrayInfo.getVolumeInfoFor(((VolumeInfo) snapvi.getBaseVolumeInfo()).getVolumeRef()) != null) {

                    m_Trace.println(Level.INFO, "Delete Snapshot, {0}", new Object[] { snapvi.getUserAssignedLabel() });
                    // If the base volume is no longer listed, the snapshot is not deleted
                    // explicitly and no error is raised.
                    m_Facade.deleteSnapshot(((SnapshotVolumeInfo) volume).getSnapshotRef());
                }

            } else if (volumeType == 4) {

                // Force is always false here. Repository members are kept or deleted according to
                // m_RetainRepositoryMembers.
                deleteThinVolume((ThinVolumeInfo) volume, m_RetainRepositoryMembers, false);

            } else if(volumeType == 2) {

                m_Trace.println(Level.INFO, "Delete snapshot volume, {0}", new Object[] { ((PITViewInfo)volume).getUserAssignedLabel() });

                // The PIT view delete receives the same retain flag as thin volumes.
                m_Facade.deletePITView((PITViewInfo)volume, m_RetainRepositoryMembers);
            
            } else {

                m_Trace.println(Level.INFO, "Delete volune, {0}", new Object[] { vol.getDisplayLabel() });

                // All other volume types are deleted from their group without force.
                m_Facade.deleteVolumeFromGroup(volume.getSymbolReference(), false);
            }
        }
    }

    public void checkAndDisplayDetailedErrors(Exception[] failureArray, Object[] taskArray) {

        // Canceled runs and disk pool runs show no mirror dialogs. Failures in the vector are then
        // left unreported.
        if (!isCanceled() && (m_DeleteType != DeleteType.DISK_POOL)) {

            for (int i = 0; i < m_MirrorRemovalFailed.size(); i++) {

                // The shared field is set just before invokeAndWait. Because invokeAndWait blocks
                // until the modal dialog closes, each dialog reads its own message before the next
                // loop pass overwrites it.
                m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt(i));

                try {

                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());

                } catch (Exception e) {

                    m_Trace.println(Level.SEVERE, "deleteVolumes: exception caught when SwingUtilities tried to display errors.", new Object[] {});
                    m_Trace.printStackTrace(Level.SEVERE, e);
                }
            }
        }
    }

    /**
     * Builds the three arguments for the local-only mirror message. The arguments are the code 167
     * as text, the remote array's name, and the remote volume's user label.
     */
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mirror) {

        String failString = null;
        
        Object localizerArgs[] = new Object[3];

        ServiceBroker broker = null;
        byte[] wwn;
        
        broker = m_Facade.getServiceBroker();
        localizerArgs[0] = Integer.toString(167);

        wwn = mirror.getRemoteSAID();

        // With no broker, argument 1 stays null and the check below replaces it with the
        // unnamed-array text.
        if (broker != null) {

            if (broker.getDeviceWithWWN(wwn) == null) {

                localizerArgs[1] = Resource.getString("NOT_AVAILABLE");

            } else {

                // The WWN lookup is run a second time here to fetch the device whose name is
                // shown.
                localizerArgs[1] = broker.getDeviceName(broker.getDeviceWithWWN(wwn));
            }
        }

        // A device that exists but has an empty name also gets the unnamed-array text instead of a
        // blank.
        if ((localizerArgs[1] == null) || localizerArgs[1].equals("")) {

            localizerArgs[1] = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        }

        localizerArgs[2] = mirror.getRemoteUserLabel();

        failString = MessageFormat.format(Resource.getString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), localizerArgs);

        return failString;
    }

    public void addWindowListener(WindowListener listener) {

        // Listeners go to whichever dialog m_Dialog holds at the time of the call.
        // TasksWithMirrorsCompleted replaces that dialog later.
        m_Dialog.addWindowListener(listener);
    }

    /**
     * Deletes a thin volume and optionally its repository. The repository members are read before
     * the thin volume is deleted, while the repository reference still resolves.
     */
    private void deleteThinVolume(ThinVolumeInfo tvi, boolean retainRepositoryMembers,
                                  boolean forceDeleteFlag) throws ManagementOperationFailedException {
        
        m_Trace.println(Level.INFO, "Delete thin volume, {0}", new Object[] { tvi.getUserAssignedLabel() });
        
        ConcatVolumeMemberInfo[] repositoryMembers;

        repositoryMembers = null;

        // With the retain flag set, repositoryMembers stays null and the loop below is skipped.
        if (!retainRepositoryMembers) {

            // need to get information about the repository of this volume
            // so we can delete it, if necessary
            repositoryMembers = m_Facade.getStorageArrayInfo().getConcatVolumeMemberInfosFor(tvi.getRepositoryRef());
        }

        // delete thin volume
        m_Facade.deleteVolume(tvi.getThinVolumeRef());

        // delete repository if we were told to
        if (repositoryMembers != null) {

            for (ConcatVolumeMemberInfo member : repositoryMembers) {

                // A failure on any member throws out of the loop, so later members are not
                // deleted. The thin volume is already gone by then.
                m_Facade.deleteVolumeFromGroup(member.getStorageVolumeRef(), forceDeleteFlag);
            }
        }
    }

    class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog {

        public DeleteVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer, String helpTopic,
                                          HelpBroker helpBroker) {
            
            super(parent, sequencer, helpTopic);
            // Both constructors attach the same help topic and the same failure panel. They differ
            // only in the flag passed to the superclass.
            getDialogActionPanel().addHelpButton(this, helpBroker, "vol_delete_progress");
            addProgressPanel(new SequencerFailureArrayTextPanel(sequencer, this));
        }

        public DeleteVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer,
                                          String helpTopic, HelpBroker helpBroker, boolean volumeGroup) {
            
            super(parent, sequencer, helpTopic, volumeGroup);
            
            getDialogActionPanel().addHelpButton(this, helpBroker, "vol_delete_progress");
            addProgressPanel(new SequencerFailureArrayTextPanel(sequencer, this));
        }
    }

    /**
     * Progress panel that draws nothing while the run is going on. At the end it builds a
     * read-only styled list of the failed tasks.
     */
    class SequencerFailureArrayTextPanel extends SequencerPanel {

        /**
         * Height in pixels of the strut added under the failure list.
         */
        public static final int VERTICAL_BORDER_HEIGHT = 8;

        /**
         * The dialog that receives the scroll pane. It is separate from the outer class's
         * m_Dialog.
         */
        private SequencerProgressDialog m_Dialog;

        public SequencerFailureArrayTextPanel(MultipleTaskSequencer sequencer, SequencerProgressDialog dialog) {

            super(sequencer);
            
            m_Dialog = dialog;

        }

        public void setup() {
            
            // nothing to do
        }

        public void update(int currentTask, int status) {
            
            // nothing to do
        }

        public void finalUpdate(int currentTask, int volumeIndex, boolean wasCanceled) {
            
            // The document and components are built inside invokeLater so that all Swing work
            // happens on the event thread.
            SwingUtilities.invokeLater(new ProgressUpdateRunnable(currentTask, volumeIndex,
                                                                  wasCanceled, true) {

                public void run() {
                    
                    Exception[] errorArray;
                    Object[] volumeArray;
                    int failureCount;
                    String reasonHeader;
                    String stepsHeader;
                    String undeletableLabel = null;
                    String volumeName = null;
                    Object[] ret = null;
                    ErrorDocument document;
                    JTextPane textPane;
                    JScrollPane scrollPane;

                    failureCount = 0;

                    errorArray = getFailureArray();
                    volumeArray = getArguments();

                    reasonHeader = Resource.getString("DELETE_REASON");
                    stepsHeader = Resource.getString("DELETE_RECOVERY_STEPS");

                    document = new ErrorDocument();
                    boolean first = true;

                    for (int i = 0; i < errorArray.length; i++) {
                        
                        // Only ManagementOperationFailedException failures are listed. Other
                        // exceptions, such as the non-empty disk pool error, are left out, and
                        // null entries mean the task succeeded.
                        if (errorArray[i] != null && errorArray[i] instanceof ManagementOperationFailedException) {
                            
                            failureCount++;

                            // Label and name are set only for volume or group tasks. For any other
                            // task type, both keep the values from the previous failure or stay
                            // null.
                            if (volumeArray[i] instanceof VolumeInterface) {
                                
                                undeletableLabel = Resource.getString("UNDELETABLE_VOLUME");
                                volumeName = ((VolumeInterface) volumeArray[i]).getDisplayLabel();
                                
                            }
                            else if (volumeArray[i] instanceof VolumeGroupInfo) {
                                
                                volumeName = ((VolumeGroupInfo) volumeArray[i]).getUserAssignedLabel();
                                undeletableLabel = Resource.getString("UNDELETABLE_VOLUME_GROUP");
                            }
                            
                            ret = getFailureStrings(volumeName, (ManagementOperationFailedException) errorArray[i]);
                            
                            // A blank line separates entries, but none comes before the first
                            // entry.
                            if (!first) {

                                document.insertNormal("\n\n");
                            }
                            else {
                                
                                first = false;
                            }

                            document.insertBold(undeletableLabel);
                            document.insertNormal(ret[0] + "\n");
                            document.insertBold(reasonHeader);
                            document.insertNormal(ret[1] + "\n");

                            // The recovery header is omitted when no recovery text exists. This is
                            // the case for the default return-code branch, which sets an empty
                            // string.
                            if (((String) ret[2]).length() > 0) {
                                
                                document.insertBold(stepsHeader);
                                document.insertNormal((String) ret[2]);
                            }
                        }
                    }

                    // With no listed failures the dialog layout is left unchanged.
                    if (failureCount != 0) {
                        
                        textPane = new JTextPane(document);
                        textPane.setEditable(false);

                        scrollPane = new JScrollPane(textPane);
                        scrollPane.setPreferredSize(new Dimension(400, 150));

                        SequencerFailureArrayTextPanel.this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

                        // The scroll pane is added to the dialog rather than to this panel. Only
                        // the empty border is set on the panel itself.
                        m_Dialog.addProgressPanel(scrollPane);
                        m_Dialog.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));

                        m_Dialog.performLayout();
                    }
                }
            });
        }

        /**
         * Returns the name, the cause and the recovery steps for a failed delete.
         */
        private String[] getFailureStrings(String name, ManagementOperationFailedException mofe) {
            
            // Index 0 is the task name, index 1 the cause and index 2 the recovery steps. Callers
            // treat index 2 as never null.
            String[] strings = new String[3];

            strings[0] = name;

            switch (mofe.getJALReturnCode().getValue()) {

            case 37:

                strings[1] = Resource.getString("CAUSE_VOLUME_OFFLINE");
                strings[2] = Resource.getString("RECOVERY_VOLUME_OFFLINE");

                break;

            // Both codes map to the same reservation conflict text.
            case 16:
            case 219:

                strings[1] = Resource.getString("CAUSE_RESERVATION_CONFLICT");
                strings[2] = Resource.getString("RECOVERY_RESERVATION_CONFLICT");

                break;

            case 194:

                strings[1] = Resource.getString("CAUSE_COPY_ACTIVE");
                strings[2] = Resource.getString("RECOVERY_WAIT");
                break;

            case 216:

                strings[1] = Resource.getString("CAUSE_WRITE_PROTECT");
                strings[2] = Resource.getString("RECOVERY_WRITE_PROTECT");

                break;

            case 19:

                strings[1] = Resource.getString("CAUSE_INVALID_REQUEST");
                strings[2] = Resource.getString("RECOVERY_WAIT");
                break;

            case 21:

                strings[1] = Resource.getString("CAUSE_VOLUME_FORMATTING");
                strings[2] = Resource.getString("RECOVERY_WAIT");
                break;

            case 11:

                strings[1] = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
                strings[2] = Resource.getString("RECOVERY_WAIT");

                break;

            case 185:

                strings[1] = Resource.getString("CAUSE_MIRROR_REPOSITORY");
                strings[2] = Resource.getString("RECOVERY_MIRROR_REPOSITORY");

                break;

            case 235:

                strings[1] = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
                strings[2] = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");

                break;

            default:

                // Unlisted codes fall back to the library's generic text for the code, with no
                // recovery steps.
                strings[1] = JALUtil.getErrorString(mofe.getJALReturnCode());
                strings[2] = "";

                break;
            }

            return strings;
        }

    }

    /**
     * Append-only styled document with two styles for the failure list. Every insert goes at the
     * current end.
     */
    private final class ErrorDocument extends DefaultStyledDocument {

        private Style m_Normal;
        private Style m_Bold;

        ErrorDocument() {
            
            m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
            // The bold style inherits from the default style, so it only adds the bold attribute.
            m_Bold = addStyle("bold", m_Normal);
            StyleConstants.setBold(m_Bold, true);
        }

        public void insertBold(String str) {
            
            try {

                // Inserting at getLength() always appends. A BadLocationException is only logged,
                // and the text is dropped.
                insertString(getLength(), str, m_Bold);

            } catch (BadLocationException ble) {

                m_Trace.println(Level.SEVERE, "Document insertBold() error {0}", new Object[] { ble.toString() });
            }
        }

        public void insertNormal(String str) {
            
            try {

                insertString(getLength(), str, m_Normal);

            }
            catch (BadLocationException ble) {
                
                m_Trace.println(Level.SEVERE, "Document insertNormal() error {0}", new Object[] { ble.toString() });
            }
        }
    }

    /**
     * Shows one modal error dialog using the current m_ErrorString. It must run on the event
     * thread and is started through invokeAndWait.
     */
    class TasksWithMirrorsCompleted implements Runnable {

        public void run() {
            
            int messageType;

            JDialog dg;

            messageType = 4;

            MessagePanel completedPanel = new MessagePanel(Resource.getString("ERROR"), m_ErrorString,
                                                           messageType, DialogPanel.ButtonOption.OK);

            completedPanel.setDefaultButton(DialogPanel.OK_LABEL);

            completedPanel.setVisible(true);

            // showDialog is called with true and returns only after the dialog closes.
            dg = completedPanel.showDialog(m_Parent, true);

            // The outer m_Dialog now refers to this message dialog, so later addWindowListener
            // calls attach to it.
            m_Dialog = dg;
        }
    }
}

/*
 * Deletes a batch of storage-array objects as a sequenced GUI task. Each argument passes through
 * performOp, which deletes a volume group or disk pool directly, or removes a volume's copies and
 * local mirror before deleting the volume according to its type. The constructor picks the
 * progress dialog for the delete type. Once all tasks end, the inner
 * SequencerFailureArrayTextPanel turns each management failure into a bold-headed entry in an
 * ErrorDocument shown in that dialog. Mirrors whose remote side could not be removed are gathered
 * in a shared vector during the run and reported afterwards by checkAndDisplayDetailedErrors, one
 * modal message at a time, through TasksWithMirrorsCompleted and the shared m_ErrorString field.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.storage.diskpool.DeleteDiskPoolProgressDialog;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.DialogActionPanel;
import zaltevo.v1153api1.shared.MultipleTaskSequencer;
import zaltevo.v1153api1.shared.ProgressUpdateRunnable;
import zaltevo.v1153api1.shared.SequencerPanel;
import zaltevo.v1153api1.shared.SequencerProgressDialog;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumePerms;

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

/**
 * This class is responsible for deleting volumes, volume groups and disk pools
 *
 * @see zaltevo.v1153api1.shared.MultipleTaskSequencer
 */
public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{
    /**
     * Holds the progress dialog chosen by the constructor. TasksWithMirrorsCompleted later
     * replaces it with the error message dialog, so addWindowListener targets whichever dialog was
     * stored last.
     */
    private JDialog m_Dialog;
    /**
     * Selects the progress dialog in the constructor. DISK_POOL also suppresses the mirror
     * messages in checkAndDisplayDetailedErrors.
     */
    public enum DeleteType{VOLUME,VOLUME_GROUP,DISK_POOL};
    /**
     * Collects mirrors whose deleteMirror call failed with return code 167. deleteVolume fills it
     * across every task in the run and nothing here clears it; checkAndDisplayDetailedErrors reads
     * it afterwards.
     */
    private Vector m_MirrorRemovalFailed = new Vector();
    /**
     * Passes the message from checkAndDisplayDetailedErrors to TasksWithMirrorsCompleted. It is
     * set just before each invokeAndWait, so the runnable reads the current mirror's text.
     */
    private String m_ErrorString;
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    /**
     * Read by deleteVolume for thin volumes and PIT views on every task. When true, a thin volume
     * keeps its repository members; the flag is passed as given to deletePITView. It is false
     * unless a caller sets it.
     */
    private boolean m_RetainRepositoryMembers;
    private DeleteType m_DeleteType;

    /**
     * Polling step for getDiskPoolVolumes. The elapsed count starts at one step and polling stops
     * once it reaches MAX_WAIT_FOR_DP, so at most 29 one-second sleeps happen.
     */
    private static final long WAIT_FOR_DP          = (1 * 1000);
    private static final long MAX_WAIT_FOR_DP      = (30 * 1000);

    /**
     * Public constructor for DeleteVolumeTaskSequencer. This constructor creates an instance
     * of DeleteVolumeTaskSequencer for the given facade, arguments, parent, and title.
     * @param facade this represents the array model
     * @param arguments object array of volumes to be deleted
     * @param parent object that opened up the dialog
     * @param title of dialog
     */
    public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] arguments,
                                     Window parent, String title, HelpBroker helpbroker)
    {
        // Delegates with DeleteType.VOLUME, so the plain progress dialog is used and the retain
        // flag keeps its default of false.
        this(facade,arguments,DeleteType.VOLUME,parent,title,helpbroker);
    }

    /**
     * Public constructor for DeleteVolumeTaskSequencer. This constructor creates an instance
     * of DeleteVolumeTaskSequencer for the given facade, arguments, Delete Type, parent, and title.
     * @param facade this represents the array model
     * @param arguments object array of volumes, volume groups, or disk pools to be deleted
     * @param deleteType object reference of DeleteType
     * @param parent object that opened up the dialog
     * @param title of dialog
     */
    public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] arguments, DeleteType deleteType,
                                     Window parent, String title, HelpBroker helpbroker)
    {
        super(facade, arguments);

        m_Facade = facade;
        m_Parent = parent;
        m_DeleteType = deleteType;
        // Volume groups get the same dialog class as volumes, with the doVolGroup flag set. Disk
        // pools get their own dialog and explicitly clear the retain flag.
        if (m_DeleteType == DeleteType.VOLUME_GROUP)
        {
            m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, helpbroker, true);
        } else if (m_DeleteType == DeleteType.DISK_POOL)
        {
            m_Dialog = new DeleteDiskPoolProgressDialog(parent, this, helpbroker);
            setRetainRepositoryMembers(false);
        } else
        {
            m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, helpbroker);
        }
    }

    /**
     * If argument is a VolumeGroupInfo, the volume group (or disk pool, once it
     * holds no more volumes) is deleted. Otherwise the argument is a volume, whose
     * volume copies and local mirror are removed before the volume itself is
     * deleted. Return null.
     *
     * @param argument volume or volume group to delete
     */
    @Override
    public Object performOp(Object argument) throws Exception
    {
        // Volume groups and disk pools both arrive as VolumeGroupInfo. The label is used to fetch
        // the current object from the array info rather than using the passed-in object.
        if(argument instanceof VolumeGroupInfo)
        {
            VolumeGroupInfo volGroup;
            volGroup = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(((VolumeGroupInfo) argument).getUserAssignedLabel());

            if (volGroup.isDiskPool())
            {
                // A disk pool is deleted only once it is empty. getDiskPoolVolumes waits up to
                // about 29 seconds for its volumes to disappear. A pool that still holds a volume
                // fails this task with a message naming the pool, and the trace names the first
                // remaining volume.
                VolumeInfo[] volInfos = getDiskPoolVolumes(volGroup);
                if (volInfos.length > 0)
                {
                    m_Trace.println(Level.WARNING, "Can not delete: {0} because volume {1}", volGroup.getUserAssignedLabel(),volInfos[0].getUserAssignedLabel());
                    throw new Exception(java.text.MessageFormat.format(Resource.getString("DELETE_DISK_POOL_ERROR_DISK_POOL_NOT_EMPTY"), volGroup.getUserAssignedLabel()));
                }

                m_Facade.deleteDiskPool(volGroup);
            } else
            {
                m_Facade.deleteVolumeGroup(volGroup);
            }

        // if the argument is a volume
        // delete this volume
        } else
        {
            // Any argument that is not a VolumeGroupInfo is taken to be a VolumeInterface.
            VolumeInterface volToDeleteIntf = (VolumeInterface)argument;

            try
            {
                deleteVolume(volToDeleteIntf);
            } catch (ManagementOperationFailedException ex) {
                // Return codes 10 and 619 are logged as the volume not existing and swallowed, so
                // the task counts as done. Any other management failure propagates to the
                // sequencer as this task's failure.
                if (ex.getJALReturnCode().getValue() == 10 ||
                    ex.getJALReturnCode().getValue() == 619)
                {
                    m_Trace.println(Level.INFO, "Volume {0}, not exist", volToDeleteIntf.getDisplayLabel());
                } else
                {
                    throw ex;
                }
            }
        }

        return null;
    }

    private VolumeInfo[] getDiskPoolVolumes(VolumeGroupInfo volGroup)
    {
        // Re-reads the volume list once per second while it is non-empty. For example, a pool that
        // empties after 3.5 seconds is seen empty on the fourth re-read, with timeCnt then at
        // 5000. An interrupted sleep is ignored and polling continues.
        VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGroup.getVolumeGroupRef(),true);
        long timeCnt = WAIT_FOR_DP;
        while(volumeInfos.length > 0 && timeCnt < MAX_WAIT_FOR_DP)
        {
            m_Trace.println(Level.INFO, "Can not delete: {0} because volume {1}. Let wait ({2})", volGroup.getUserAssignedLabel(),volumeInfos[0].getUserAssignedLabel(), timeCnt);
            try
            {
                Thread.sleep(WAIT_FOR_DP);
            }catch (Exception e){ }
            volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGroup.getVolumeGroupRef(),true);
            timeCnt = timeCnt + WAIT_FOR_DP;
        }
        return volumeInfos;
    }

    /**
     * Removes what stands in the way of deleting the volume, then deletes it by type. Failures
     * while removing copies and mirrors are collected and saved as a report rather than thrown,
     * unless isExceptionResultOfCancel reports the task as canceled; in that case the exception
     * aborts the task before the delete.
     */
    private void deleteVolume(VolumeInterface argument)
            throws Exception
    {
        StorageArrayInfo array = m_Facade.getStorageArrayInfo();
        ExceptionHandler exceptionHandler = new ExceptionHandler();

        // Re-resolves the argument through the array info by its symbol reference. If it no longer
        // resolves, nothing is removed or deleted and the method returns without error.
        VolumeInterface volToDeleteIntf = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(argument.getSymbolReference());

        if (volToDeleteIntf != null)
        {
            int volType = volToDeleteIntf.getVolumeType();
            VolumePerms perms = volToDeleteIntf.getPerms();

            // Remove base/target volume copy if applicable
            if( (((volType == 0)||(volType == 1)) && perms.getWritable()) )
            {
                VolumeCopyInfo[] volCopies = array.getVolumeCopyInfosFor(argument.getSymbolReference());
                // Copies are removed only where this volume is the source or the target. The first
                // copy still in progress ends the loop, so any matching copies later in the array
                // stay in place.
                for (int z=0; ((volCopies != null) && (z < volCopies.length)); z++) {
                    VolumeCopyInfo volCopy = volCopies[z];
                    if (  (argument.getReference().equals(volCopy.getSourceVolume()))  || (argument.getReference().equals(volCopy.getTargetVolume()))  ) {
                        // Stop removing copies once a copy in progress is found
                        if (volCopy.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS) {
                            break;
                        }
                        try {
                            m_Facade.removeVolumeCopy(volCopy);
                        } catch (ManagementOperationFailedException ex) {
                            // A failure caused by canceling is rethrown so the task stops. Any
                            // other failure is recorded and the loop moves on to the next copy.
                            if(isExceptionResultOfCancel(ex, argument))
                            {
                                throw ex;
                            }else
                            {
                                exceptionHandler.addException(getSummaryForError(ex,argument), ex, getDescriptionForError(ex,argument),getOperationStringForError(ex,argument));
                                m_Trace.println(Level.SEVERE, "RemoveVolumeCopy or stopVolumeCopy call failed, {0}", ex);
                            }
                        }
                    }
                }
            }

            // Remove Base Mirrored volumes
            if ( (volType == 0) && (argument instanceof VolumeInfo) ) {
                // Only a type 0 volume that is a VolumeInfo has its mirror handled, and only when
                // its mirror proxy has the local primary role.
                MirrorProxyVolumeInfo mirror = array.getMirrorProxyVolumeInfoFor((VolumeInfo)argument);
                if (  mirror != null) {
                    if (mirror.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY) {
                        // Delete mirror from the local side.
                        try {
                            m_Facade.deleteMirror(mirror);
                        } catch (ManagementOperationFailedException ex) {
                            if(isExceptionResultOfCancel(ex,argument))
                            {
                                throw ex;
                            }else
                            {
                                // If only the local side of the mirror could be removed, the user is
                                // notified afterwards instead of the failure being saved in the report.
                                if (ex.getJALReturnCode().getValue() == 167) {

                                    m_MirrorRemovalFailed.addElement(mirror);
                                } else {
                                    exceptionHandler.addException(getSummaryForError(ex,argument), ex, getDescriptionForError(ex,argument),getOperationStringForError(ex,argument));
                                }
                                m_Trace.println(Level.SEVERE, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, {0}", ex);
                            }
                         }
                    }
                }
            }
        }

        // Non-cancel failures from the steps above are saved as one report, and the volume delete
        // below still runs.
        if (exceptionHandler.getExceptionCount()>0) {
            exceptionHandler.saveReport();
        }

        // Finally do the Delete Volume call
        if (volToDeleteIntf != null) {
            int volType = volToDeleteIntf.getVolumeType();

            // Type 1 volumes are handled as snapshots. The array is refreshed, and the snapshot is
            // deleted only if its base volume still appears in the fresh information.
            if (volType == 1) {
                // Refresh to get the latest volume info
                m_Facade.refresh();
                // Get updated information
                array = m_Facade.getStorageArrayInfo();
                SnapshotVolumeInfo snapShot = (SnapshotVolumeInfo)volToDeleteIntf;
                VolumeInfo vol = array.getVolumeInfoFor(((VolumeInfo)(snapShot).getBaseVolumeInfo()).getVolumeRef());
                if(vol != null) {
                  m_Trace.println(Level.INFO, "Delete Snapshot, {0}", snapShot.getUserAssignedLabel());
                  m_Facade.deleteSnapshot( ((SnapshotVolumeInfo)argument).getSnapshotRef());
                }
            } else if (volType == 4) {
                // Type 4 volumes are deleted as thin volumes. Their member volumes never remove
                // their volume group here, because false is passed.
                deleteThinVolume((ThinVolumeInfo)argument, m_RetainRepositoryMembers,false);
            } else if (volType == 2) {
                // Type 2 volumes are deleted as PIT views, with the retain flag passed through.
                m_Trace.println(Level.INFO, "Delete snapshot volume, {0}",((PITViewInfo)argument).getUserAssignedLabel());
                m_Facade.deletePITView((PITViewInfo)argument, m_RetainRepositoryMembers);
            }  else {
                m_Trace.println(Level.INFO, "Delete volune, {0}", volToDeleteIntf.getDisplayLabel());
                // Every other type is deleted from its group with false for the second argument.
                m_Facade.deleteVolumeFromGroup(argument.getSymbolReference(), false);
            }
        }
    }
    /**
     * Unless the task was canceled or disk pools were deleted, shows an error
     * message for each mirror whose remote side could not be removed.
     *
     * @param exceptions exceptions encountered when running this task
     * @param arguments objects on which this task ran
     */
    @Override
    public void checkAndDisplayDetailedErrors(Exception[] exceptions, Object[] arguments)
    {
        // Messages are skipped after a cancel and for disk-pool runs, even if mirrors were
        // collected.
        if(!isCanceled() && m_DeleteType != DeleteType.DISK_POOL)
        {
            for(int i = 0; i < m_MirrorRemovalFailed.size(); ++i)
            {
                MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(i);
                m_ErrorString = getStringForRemoveMirrorFailed(mirror);
                try{
                    // invokeAndWait blocks until the modal message closes. As a result, one
                    // mirror's message shows at a time and m_ErrorString is not overwritten while
                    // it is displayed.
                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                }catch(Exception e)
                {
                    m_Trace.println(Level.SEVERE, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                    m_Trace.printStackTrace(Level.SEVERE, e);
                }
            }
        }
    }

    /**
     * Builds the message for a mirror whose remote side was not removed. Argument 0 is return code
     * 167. Argument 1 is the remote array's device name, looked up by WWN: it becomes
     * NOT_AVAILABLE when no device matches, and the unnamed label when there is no service broker
     * or the name is empty. Argument 2 is the remote volume label.
     */
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mirror)
    {
        ServiceBroker serviceBroker = null;
        String msgText = null;
        Object msgArgs[] = new Object[3];

        serviceBroker = m_Facade.getServiceBroker();
        msgArgs[0] = Integer.toString(167);
        byte[] remoteSAIdentifier = mirror.getRemoteSAID();
        if(serviceBroker != null)
        {
            if(serviceBroker.getDeviceWithWWN(remoteSAIdentifier) == null)
                msgArgs[1] = Resource.getString("NOT_AVAILABLE");
            else
                msgArgs[1] = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(remoteSAIdentifier));
        }
        if((msgArgs[1]) == null || (  msgArgs[1].equals("")  )  ) {
            msgArgs[1] = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        }
        msgArgs[2] = mirror.getRemoteUserLabel();
        msgText = java.text.MessageFormat.format(Resource.getString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"),msgArgs);
        return msgText;
    }

    /**
     * Every deleteVolume call reads this value, so it must be set before the sequencer starts
     * running tasks.
     */
    public void setRetainRepositoryMembers(boolean retainRepositoryMembers)
    {
        m_RetainRepositoryMembers = retainRepositoryMembers;
    }

    /**
     * Attaches the listener to whichever dialog m_Dialog holds at call time.
     */
    public void addWindowListener(WindowListener listener)
    {
        m_Dialog.addWindowListener(listener);
    }

    /**
     * Deletes the thin volume and, unless its repository members are retained,
     * the members of its repository as well.
     */
    private void deleteThinVolume(ThinVolumeInfo thinVolume, boolean retainRepositoryMembers, boolean removeVolumeGroup)
            throws ManagementOperationFailedException
    {
        // The member list is read before the thin volume is deleted. When members are retained,
        // the list stays null and only the thin volume is removed. Otherwise each member is
        // deleted in turn, with removeVolumeGroup passed through; deleteVolume always passes
        // false.
        m_Trace.println(Level.INFO, "Delete thin volume, {0}", thinVolume.getUserAssignedLabel());
        ConcatVolumeMemberInfo[] members = null;
        if (!retainRepositoryMembers)
        {
            members = m_Facade.getStorageArrayInfo().getConcatVolumeMemberInfosFor(thinVolume.getRepositoryRef());
        }
        m_Facade.deleteVolume(thinVolume.getThinVolumeRef());
        if (members != null)
        {
            for (ConcatVolumeMemberInfo member : members)
            {
                m_Facade.deleteVolumeFromGroup(member.getStorageVolumeRef(), removeVolumeGroup);
            }
        }
    }

    /**
     * Inner class which extends SequencerVolumeProgressDialog for
     * displaying the progress when deleting volumes.
     */
    class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog
    {
        /**
         * Constructor for the DeleteVolumeProgressDialog class.
         *
         * @param parent The Window to be the parent of this dialog
         * @param seq The DeleteVolumeSequencer
         */
        public DeleteVolumeProgressDialog(Window parent, AMWGuiTaskSequencer seq,
                                          String title, HelpBroker helpBroker)
        {
            // Both constructors add a help button with the same topic and the failure text panel.
            // That panel shows nothing until finalUpdate runs.
            super(parent, seq, title);
            DialogActionPanel panel = getDialogActionPanel();
            panel.addHelpButton(this,helpBroker, "GUID-CF266403-EA81-4D11-AF9F-20BAD35DE38E");
            addProgressPanel(new SequencerFailureArrayTextPanel(seq, this));
        }

        public DeleteVolumeProgressDialog(Window parent, AMWGuiTaskSequencer seq,
                                          String title, HelpBroker helpBroker, boolean doVolGroup)
        {
            // Differs from the first constructor only in passing doVolGroup to the superclass.
            super(parent, seq, title,doVolGroup);
            DialogActionPanel panel = getDialogActionPanel();
            panel.addHelpButton(this,helpBroker, "GUID-CF266403-EA81-4D11-AF9F-20BAD35DE38E");
            addProgressPanel(new SequencerFailureArrayTextPanel(seq, this));
        }
    }

    /**
     * Inner Class which displays the status of
     * the Delete volume task in a text panel.
     */
    class SequencerFailureArrayTextPanel extends SequencerPanel
    {
        final public static int VERTICAL_BORDER_HEIGHT = 8; // height of the strut added below the error text

        /**
         * Shadows the outer m_Dialog. This is the progress dialog that the failure text is added
         * to.
         */
        private SequencerProgressDialog m_Dialog;

        /**
         * Constructor for the SequencerFailureArrayTextArea class.
         *
         * @param seq The sequencer containing the tasks.
         * @param dlg The dialog using this panel.
         */
        public SequencerFailureArrayTextPanel(MultipleTaskSequencer seq, SequencerProgressDialog dlg)
        {
            super(seq);
            m_Dialog = dlg;
        }

        /**
         * Nothing is shown during the run; all output is produced in finalUpdate.
         */
        @Override
        public void setup()
        {
        }

        @Override
        public void update(int finishCount, int failCount)
        {
        }

        /**
         * This is called at the completion of all the current tasks stored in
         * this sequencer.  To display the results of these completed
         * tasks, first the exceptions associated with each task are interpreted,
         * then the user friendly strings are displayed with the correct titles.
         *
         * @param finishCount The number of tasks finished
         * @param failCount The number of tasks failed
         * @param isCanceled Was the named task canceled
         *
         */
        @Override
        public void finalUpdate(int finishCount, int failCount, boolean isCanceled)
        {
            // Builds the text on the event thread. Only failures that are
            // ManagementOperationFailedException are listed. Each entry has a bold object heading
            // followed by the name, a bold reason heading followed by the cause, and a bold
            // recovery heading only when recovery text exists.
            SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
                {
                    @Override
                    public void run()
                    {
                        String[] errorStrings = null;
                        Exception[] excepts = getFailureArray();
                        Object[] args = getArguments();
                        boolean diskPoolFailed = false;
                        String faileudObject = null;
                        String failedName = null;
                        String deleteReason = Resource.getString("DELETE_REASON");
                        String deleteRecovery = Resource.getString("DELETE_RECOVERY_STEPS");
                        ErrorDocument doc = new ErrorDocument();
                        boolean first = true;

                        // The failure array and the argument array are read by the same index, so
                        // entry i describes argument i.
                        for(int i = 0; i < excepts.length; ++i)
                        {
                            if(excepts[i] != null && excepts[i] instanceof ManagementOperationFailedException)
                            {
                               // Set by any listed failure of a volume or volume group, not only
                               // disk pools. It decides whether the text pane is added at all.
                               diskPoolFailed = true;
                               // get string array
                               if(args[i] instanceof VolumeInterface)
                               {
                                   faileudObject = Resource.getString("UNDELETABLE_VOLUME");
                                   failedName = ((VolumeInterface)args[i]).getDisplayLabel();
                               }else if(args[i] instanceof VolumeGroupInfo)
                               {
                                   failedName = ((VolumeGroupInfo)args[i]).getUserAssignedLabel();
                                   faileudObject = Resource.getString("UNDELETABLE_VOLUME_GROUP");
                               }
                               errorStrings = getFailureStrings(failedName, (ManagementOperationFailedException)excepts[i]);
                               // Entries after the first are separated by a blank line.
                               if(!first)
                               {
                                   doc.insertNormal("\n\n");
                               }else
                               {
                                   first = false;
                               }

                               doc.insertBold(faileudObject);
                               doc.insertNormal(errorStrings[0] + "\n");
                               doc.insertBold(deleteReason);
                               doc.insertNormal(errorStrings[1] + "\n");
                               // Return codes without a specific case get an empty recovery
                               // string, so the recovery heading is left out for them.
                               if(errorStrings[2].length() > 0)
                               {
                                   doc.insertBold(deleteRecovery);
                                   doc.insertNormal(errorStrings[2]);
                               }
                            }
                        }

                        if(diskPoolFailed)
                        {
                            // The read-only pane is placed in a 400 by 150 scroll pane and
                            // followed by a strut. The dialog is then laid out again so the new
                            // panels appear.
                            JTextPane textPane = new JTextPane(doc);
                            textPane.setEditable(false);
                            JScrollPane panel = new JScrollPane(textPane);
                            panel.setPreferredSize(new Dimension(400,150));
                            setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
                            m_Dialog.addProgressPanel(panel);
                            m_Dialog.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
                            m_Dialog.performLayout();
                        }
		    }
		 });
	     }

         /**
          * Maps a return code to a pair of cause and recovery resource strings, with index 0
          * holding the failed name. For example, codes 16 and 219 both give the
          * reservation-conflict pair. An unlisted code takes its cause text from JALUtil and
          * leaves recovery empty.
          */
         private String[] getFailureStrings(String failedName, ManagementOperationFailedException e)
         {
             String[] errorStrings = new String[3];
             errorStrings[0] = failedName;
             switch(e.getJALReturnCode().getValue())
             {
                 case 11:
                     errorStrings[1] = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
                     errorStrings[2] = Resource.getString("RECOVERY_WAIT");
                     break;

                 case 21:
                     errorStrings[1] = Resource.getString("CAUSE_VOLUME_FORMATTING");
                     errorStrings[2] = Resource.getString("RECOVERY_WAIT");
                     break;

                 case 37:
                     errorStrings[1] = Resource.getString("CAUSE_VOLUME_OFFLINE");
                     errorStrings[2] = Resource.getString("RECOVERY_VOLUME_OFFLINE");
                     break;

                 case 16:
                 case 219:
                     errorStrings[1] = Resource.getString("CAUSE_RESERVATION_CONFLICT");
                     errorStrings[2] = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
                     break;

                 case 216:
                     errorStrings[1] = Resource.getString("CAUSE_WRITE_PROTECT");
                     errorStrings[2] = Resource.getString("RECOVERY_WRITE_PROTECT");
                     break;

                 case 194:
                     errorStrings[1] = Resource.getString("CAUSE_COPY_ACTIVE");
                     errorStrings[2] = Resource.getString("RECOVERY_WAIT");
                     break;

                 case 185:
                     errorStrings[1] = Resource.getString("CAUSE_MIRROR_REPOSITORY");
                     errorStrings[2] = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
                     break;

                 case 235:
                     errorStrings[1] = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
                     errorStrings[2] = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
                     break;

                 case 19:
                     errorStrings[1] = Resource.getString("CAUSE_INVALID_REQUEST");
                     errorStrings[2] = Resource.getString("RECOVERY_WAIT");
                     break;

                 default:
                     errorStrings[1] = JALUtil.getErrorString(e.getJALReturnCode());
                     errorStrings[2] = "";
             }

             return errorStrings;
         }
    }

    /**
     * Styled text holder for the failure list. It appends text at the end, either in the default
     * style or in a bold style derived from it.
     */
    private final class ErrorDocument extends DefaultStyledDocument
    {
        private Style m_Normal;
        private Style m_Bold;

        ErrorDocument()
        {
            m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
            // The bold style inherits everything from the default style and only turns bold on.
            m_Bold = addStyle("bold", m_Normal);
            StyleConstants.setBold(m_Bold, true);
        }

        public void insertBold(String str)
        {
            try
            {
                // Appending at getLength() keeps entries in call order. A BadLocationException is
                // only logged, and that piece of text is dropped.
                insertString(getLength(), str, m_Bold);
            } catch(javax.swing.text.BadLocationException e)
            {
                m_Trace.println(Level.SEVERE, "Document insertBold() error {0}", e.toString());
            }
        }

        public void insertNormal(String str)
        {
            try
            {
                insertString(getLength(), str, m_Normal);
            } catch(javax.swing.text.BadLocationException e)
            {
                m_Trace.println(Level.SEVERE, "Document insertNormal() error {0}", e.toString());
            }
        }
    }

    /**
     * Although declared after the inner classes, it is initialized with the other instance fields
     * before the constructor body runs, so the methods here can use it.
     */
    private TraceComponent m_Trace = Trace.getComponent(101);

    /**
     * Shows a modal error message with m_ErrorString and an OK button, parented to the window that
     * opened the sequencer. The returned dialog is stored in m_Dialog.
     */
    class TasksWithMirrorsCompleted implements Runnable
    {
        @Override
        public void run()
        {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR"),
                                              m_ErrorString,
                                              4,
                                              DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.setVisible(true);
            JDialog dlg = messagePanel.showDialog(m_Parent, true);
            // This replaces the progress dialog reference, so later addWindowListener calls go to
            // this message dialog.
            m_Dialog = dlg;
        }
    }
}

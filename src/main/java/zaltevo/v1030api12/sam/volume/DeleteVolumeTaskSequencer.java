package zaltevo.v1030api12.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1030api12.sam.util.ExceptionHandler;
import zaltevo.v1030api12.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1030api12.shared.MultipleTaskSequencer;
import zaltevo.v1030api12.shared.ProgressUpdateRunnable;
import zaltevo.v1030api12.shared.SequencerPanel;
import zaltevo.v1030api12.shared.SequencerProgressDialog;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Vector;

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
 * This class deletes volumes or volume groups and reports the failures.
 */
public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{
    /** The progress dialog. */
    private JDialog m_Dialog;

    /** The storage array facade. */
    private StorageArrayFacade m_Facade;

    private boolean m_isDeleteVolumeGroup = false;

    /** The parent window. */
    private Window m_Parent;

    /** The string to display in the case of an exception. */
    private String m_ErrorString;

    /** The vector of mirrors that could not be removed. */
    private Vector m_MirrorRemovalFailed = new Vector();



    /**
     *  Constructor.
     *  Delete volume group task.
     *  @param facade The storage array facade.
     *  @param tasks  An array of tasks to perform.
     *  @param deleteVolumeGroup Passed on to the progress dialog.
     *  @param parent   The window which is the parent of this dialog.
     *  @param title The title of the sequencer dialog.
     *  @param helpBroker For adding help buttons.
     */
    public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] tasks,
            boolean deleteVolumeGroup, Window parent, String title, HelpBroker helpBroker) {

        super(facade, tasks);
        m_Facade = facade;
        m_isDeleteVolumeGroup = true;
        m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, helpBroker,deleteVolumeGroup);
    }

  /**
     *  Constructor.
     *  @param facade The storage array facade.
     *  @param tasks  An array of tasks to perform.
     *  @param parent   The window which is the parent of this dialog.
     *  @param title The title of the sequencer dialog.
     *  @param helpBroker For adding help buttons.
     */
    public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] tasks,
                                     Window parent, String title, HelpBroker helpBroker) {

        super(facade, tasks);
        m_Facade = facade;
        m_Parent = parent;
        m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, helpBroker);
    }

    public Object performOp(Object taskObj) throws Exception {
        Object results = null;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        ExceptionHandler handler = new ExceptionHandler();
        if (m_isDeleteVolumeGroup) {
          VolumeGroupInfo volGroupInfoToDelete = (VolumeGroupInfo)taskObj;
          VolumeGroupInfo volGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(volGroupInfoToDelete.getUserAssignedLabel());
          m_Facade.deleteVolumeGroup(volGroupInfo);
        } else {

        VolumeInterface vol = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(
                                ((VolumeInterface)taskObj).getSymbolReference());

        // Check to see if there is a volume copy pair associated with this source or target.
        // If so, remove the pair
        if (vol == null) {
            return null;
        }

        //
        // Make sure we get the volumecopyinfo regardless of status
        //
        int volType = vol.getVolumeType();
        VolumePerms perms = vol.getPerms();

        // Volume type 0 is a standard volume, 1 a snapshot
        if ((volType == 0 ||
                volType == 1) &&
                perms.getWritable()) {
            VolumeCopyInfo[] volCopyInProgressArray = info.getVolumeCopyInfosFor(((VolumeInterface)taskObj).getSymbolReference());

            for (int cp = 0; volCopyInProgressArray != null && cp < volCopyInProgressArray.length; cp++) {
                VolumeCopyInfo volCopyInProgress = volCopyInProgressArray[cp];
                if (((VolumeInterface)taskObj).getReference().equals(volCopyInProgress.getSourceVolume()) ||
                        ((VolumeInterface)taskObj).getReference().equals(volCopyInProgress.getTargetVolume())) {
                    // Status 1: the copy is still in progress
                    if (volCopyInProgress.getStatus().getValue() ==
                            1) {
                        break;
                    } else {
                        try {
                            //
                            //   Remove the volume copy pair
                            //
                            m_Facade.removeVolumeCopy(volCopyInProgress);

                        } catch (ManagementOperationFailedException mofe) {

                        if (isExceptionResultOfCancel(mofe, taskObj)) {
                            throw mofe;
                        }

                        handler.addException(getSummaryForError(mofe, taskObj), mofe, getDescriptionForError(mofe, taskObj),
                                             getOperationStringForError(mofe, taskObj));
                            if (Trace.isTracing(79)) {
                                Trace.println(79, "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + mofe);
                            }
                        }
                    }
                }
            }
        }

        //Check if this a standard volume and it is associated with any mirror relationship
        //if yes then break the mirror even if it is used as a target and not source.
        if (volType == 0 &&
                taskObj instanceof VolumeInfo) {
            //
            //  Make sure this volume does not participate in a Volume Mirror Pair
            MirrorProxyVolumeInfo pairInfo = info.getMirrorProxyVolumeInfoFor(((VolumeInfo)taskObj));

            if (pairInfo != null) {
                // Local role 0: this array holds the primary
                if (pairInfo.getLocalRole().getValue() ==
                        0) {
                    try {
                        //
                        //   Remove the volume mirror pair
                        //
                            m_Facade.deleteMirror(pairInfo);
                        } catch (ManagementOperationFailedException f) {
                             if(isExceptionResultOfCancel(f, taskObj)) {
                                throw f;
                             }
                            // 167: only the local side of the mirror was deleted
                            if (f.getJALReturnCode().getValue() == 167) {
                                m_MirrorRemovalFailed.addElement(pairInfo);

                            } else {
                               handler.addException(getSummaryForError(f, taskObj), f, getDescriptionForError(f, taskObj),
                                                getOperationStringForError(f, taskObj));
                            }
                        if (Trace.isTracing(79)) {
                            Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + f);
                        }
                        }
                }
            }
        }

        if(handler.getExceptionCount()>0) {
            handler.saveReport();
        }

        if (vol != null) {
            int type = vol.getVolumeType();
            if (type == 1) {
                m_Facade.deleteSnapshot(((SnapshotVolumeInfo)taskObj).getSnapshotRef());
            } else {
                m_Facade.deleteVolumeFromGroup(((VolumeInterface)taskObj).getSymbolReference(), false);
            }
        }
     }

        return results;
    }

    /**
     * This method checks the m_MirrorRemovalFailed vector and notifies the user by
     * creating a message dialog for each of the entries in the m_MirrorRemovalFailed vector.
     * Nothing is displayed when the sequencer was canceled.
     *
     * @param failures The array of failures that occurred.
     * @param args The operation arguments that were operated on when the failure occurred.
     */
    public void checkAndDisplayDetailedErrors(Exception[] failures, Object[] args) {
        if(!isCanceled()) {
             for (int i = 0; i < m_MirrorRemovalFailed.size(); i++) {
            MirrorProxyVolumeInfo pairInfo = (MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt(i);
            m_ErrorString = getStringForRemoveMirrorFailed(pairInfo);
            try {
                SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
            } catch (Exception ex) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79, ex);
                }
            }
        }
        }

    }

    /**
     * Return the information string based on what failed.
     * @param pairInfo  The mirrorProxyVolumeInfo object for the failure.
     * @return String The information string based on what failed.
     */
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo pairInfo) {
        ServiceBroker broker = null;
        String instruction = null;
        Object[] instructionArgs = new Object[3];

        //
        // Inform the user and do not remove the pair
        //
        broker = m_Facade.getServiceBroker();
        instructionArgs[0] = Integer.toString(167);
        byte[] remoteStorageArrayRef = pairInfo.getRemoteSAID();
        if (broker != null) {
            if (broker.getDeviceWithWWN(remoteStorageArrayRef) == null) {
                instructionArgs[1] = Resource.getString("NOT_AVAILABLE");
            } else {
                instructionArgs[1] = broker.getDeviceName(broker.getDeviceWithWWN(remoteStorageArrayRef));
            }
        }
        if (instructionArgs[1] == null || instructionArgs[1].equals("")) {
            instructionArgs[1] = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        }
        instructionArgs[2] = pairInfo.getRemoteUserLabel();
        instruction = Resource.getString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED");
        instruction = MessageFormat.format(instruction,instructionArgs);

        return instruction;
    }

    public void addWindowListener(WindowListener w) {
        m_Dialog.addWindowListener(w);
    }

    /**
     * Shows the current mirror removal error in a message dialog.
     */
    class TasksWithMirrorsCompleted implements Runnable {
        public void run() {
            MessagePanel confirm = new MessagePanel(Resource.getString("ERROR"),
                    m_ErrorString, 4, 3, false);

            confirm.setDefaultButton(DialogPanel.OK_LABEL);
            confirm.setVisible(true);

            JDialog amwErrorBox = confirm.showDialog(m_Parent, true);
            m_Dialog = amwErrorBox;
        }
    }

    /**
     * The error document.
     */
    private final class ErrorDocument extends DefaultStyledDocument {
        /** The standard styles. */
        private Style m_Normal;

        /** The bold style. */
        private Style m_Bold;

        ErrorDocument() {
            m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
            m_Bold = addStyle("bold", m_Normal);
            StyleConstants.setBold(m_Bold, true);
        }

        /**
         * Insert the string as bold.
         *
         * @param insert   The string to insert.
         */
        public void insertBold(String insert) {
            try {
                insertString(getLength(), insert, m_Bold);
            } catch (BadLocationException e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Document insertBold() error " + e.toString());
                }
            }
        }

        /**
         * Insert the string as normal.
         *
         * @param insert   The string to insert.
         */
        public void insertNormal(String insert) {
            try {
                insertString(getLength(), insert, m_Normal);
            } catch (BadLocationException e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Document insertNormal() error " + e.toString());
                }
            }
        }
    }






    class SequencerFailureArrayTextPanel extends SequencerPanel {
        /** Height of vertical border. */
        public static final int VERTICAL_BORDER_HEIGHT = 8;

        /** The progress dialog. */
        private SequencerProgressDialog m_Dialog;

        /**
         * Constructor.
         *
         * @param sequencer   The MultipleTaskSequencer doing the work.
         * @param dialog   The progress dialog.
         */
        public SequencerFailureArrayTextPanel(MultipleTaskSequencer sequencer, SequencerProgressDialog dialog) {
            super(sequencer);
            m_Dialog = dialog;
        }

        /**
         * Setup
         */
        public void setup() {
        }

        /**
         * Update method. Does nothing in this implementation.
         *
         * @param workDone   The work that's done.
         * @param totalWork   The total work to be done.
         */
        public void update(int workDone, int totalWork) {
        }

        /**
         * The volume final update method overrides the final
         * update method in SequencerPanel
         *
         * @param workDone The work that's done.
         * @param totalWork The total work to be done.
         * @param operationCanceled True if the operation was canceled, false otherwise.
         */
        public void finalUpdate(int workDone, int totalWork, boolean operationCanceled) {
            SwingUtilities.invokeLater(new ProgressUpdateRunnable(workDone, totalWork, operationCanceled, true) {
                public void run() {

                    String undeletableLabel1 = null, undeletableLabel2 = null;
                    Exception[] failures = getFailureArray();
                    Object[] args = getArguments();
                    boolean showPanel = false;

                    String vol_reason = Resource.getString("DELETE_REASON");
                    String vol_recommendation = Resource.getString("DELETE_RECOVERY_STEPS");

                    ErrorDocument doc = new ErrorDocument();
                    boolean first = true;
                    for (int count = 0; count < failures.length; count++) {
                        //
                        //  See if the failure is an ManagementOperationFailedException
                        //
                        if (failures[count] != null &&
                                failures[count] instanceof ManagementOperationFailedException) {

                            showPanel = true;

                            if(args[count] instanceof VolumeInterface) {
                                undeletableLabel1 = Resource.getString("UNDELETABLE_VOLUME");
                                undeletableLabel2 = ((VolumeInterface)args[count]).getDisplayLabel();
                            } else if (args[count] instanceof VolumeGroupInfo) {
                                undeletableLabel2 = ((VolumeGroupInfo)args[count]).getUserAssignedLabel();
                                undeletableLabel1 = Resource.getString("UNDELETABLE_VOLUME_GROUP");
                            }

                            String[] errorStrings = getFailureStrings(undeletableLabel2,
                                    (ManagementOperationFailedException) failures[count]);
                            if (first) {
                                first = false;
                            } else {
                                doc.insertNormal("\n\n");
                            }

                            doc.insertBold(undeletableLabel1);
                            doc.insertNormal(errorStrings[0] + "\n");
                            doc.insertBold(vol_reason);
                            doc.insertNormal(errorStrings[1] + "\n");

                            if (errorStrings[2].length() > 0) {
                                doc.insertBold(vol_recommendation);
                                doc.insertNormal(errorStrings[2]);
                            }
                       }
                    }

                    if (showPanel) {
                        JTextPane textPane = new JTextPane(doc);
                        textPane.setEditable(false);
                        JScrollPane scroll = new JScrollPane(textPane);
                        scroll.setPreferredSize(new Dimension(400, 150));
                        //
                        //  Always use an empty border so the sequencer position
                        //  remains the same
                        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
                        m_Dialog.addProgressPanel(scroll);
                        m_Dialog.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));

                        m_Dialog.performLayout();
                    }
                }
            });
        }

        private String[] getFailureStrings(String undeletableLabel2, ManagementOperationFailedException failure) {
            String[] results = new String[3];
            results[0] = undeletableLabel2;
            int errorVal = failure.getJALReturnCode().getValue();
            switch (errorVal) {
                case 11:
                    results[1] = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
                    results[2] = Resource.getString("RECOVERY_WAIT");
                    break;

                case 216:
                    results[1] = Resource.getString("CAUSE_WRITE_PROTECT");
                    results[2] = Resource.getString("RECOVERY_WRITE_PROTECT");
                    break;

                case 16:
                case 219:
                    results[1] = Resource.getString("CAUSE_RESERVATION_CONFLICT");
                    results[2] = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
                    break;

                 case 21:
                     results[1] = Resource.getString("CAUSE_VOLUME_FORMATTING");
                     results[2] = Resource.getString("RECOVERY_WAIT");
                     break;

                 case 185:
                     results[1] = Resource.getString("CAUSE_MIRROR_REPOSITORY");
                     results[2] = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
                     break;

                 case 194:
                     results[1] = Resource.getString("CAUSE_COPY_ACTIVE");
                     results[2] = Resource.getString("RECOVERY_WAIT");
                     break;

                 case 19:
                     results[1] = Resource.getString("CAUSE_INVALID_REQUEST");
                     results[2] = Resource.getString("RECOVERY_WAIT");
                     break;

                 case 37:
                     results[1] = Resource.getString("CAUSE_VOLUME_OFFLINE");
                     results[2] = Resource.getString("RECOVERY_VOLUME_OFFLINE");
                     break;

                 case 235: // Unreadable sectors
                    results[1] = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
                    results[2] = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
                    break;

                default:
                    results[1] = JALUtil.getErrorString(failure.getJALReturnCode());
                    results[2] = "";
                    break;
            }

            return results;
        }
    }

    class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog {
       public DeleteVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer,
               String title, HelpBroker helpBroker, boolean isDeleteVolumeGroupRequest){
         super(parent, sequencer, title, isDeleteVolumeGroupRequest);

         getDialogActionPanel().addHelpButton(this, helpBroker, "Help", "vol_delete_progress");
         addProgressPanel(new SequencerFailureArrayTextPanel(sequencer, this));
      }

        /**
         * Constructor.
         *
         * @param parent   The window that is the parent of this dialog.
         * @param sequencer   The <code>MultipleTaskSequencer</code> doing the work.
         * @param title   The title for this dialog.
         * @param helpBroker   The helpbroker to give the dialog help buttons
         */
        public DeleteVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer, String title, HelpBroker helpBroker) {
            super(parent, sequencer, title);
            getDialogActionPanel().addHelpButton(this, helpBroker, "Help", "vol_delete_progress");
            addProgressPanel(new SequencerFailureArrayTextPanel(sequencer, this));
        }
    }
}

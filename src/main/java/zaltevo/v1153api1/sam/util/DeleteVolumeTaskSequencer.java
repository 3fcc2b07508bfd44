/*
 * Deletes volumes on a storage array one at a time and reports the failures in a progress dialog.
 * The task group calls performOp once per volume. It removes volume copies and primary-role mirror
 * pairs that involve the volume, then deletes the volume itself. Mirror pairs whose remote side
 * could not be removed are collected in m_MirrorRemovalFailed, and checkAndDisplayDetailedErrors
 * later shows one message box for each. When the run ends, SequencerFailureArrayTextPanel lists
 * each management-operation failure, with its cause and recovery steps, inside the dialog.
 * m_Dialog is shared state: it starts as the progress dialog, and each message box shown replaces
 * it as the owner of later dialogs.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.MultipleTaskSequencer;
import zaltevo.v1153api1.shared.ProgressUpdateRunnable;
import zaltevo.v1153api1.shared.SequencerPanel;
import zaltevo.v1153api1.shared.SequencerProgressDialog;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumePerms;

import java.awt.Window;
import java.awt.Dimension;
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

public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer {
    /**
     * Owner window for error message boxes and the target of addWindowListener;
     * TasksWithMirrorsCompleted reassigns it, so it is not always the progress dialog.
     */
    private JDialog m_Dialog;
    /**
     * Holds MirrorProxyVolumeInfo entries that performOp adds and checkAndDisplayDetailedErrors
     * reads after the run.
     */
    private Vector m_MirrorRemovalFailed;
    /**
     * Carries one message from checkAndDisplayDetailedErrors to TasksWithMirrorsCompleted, which
     * reads it on the event thread; it is set before each invokeAndWait.
     */
    private String m_ErrorString;


    public DeleteVolumeTaskSequencer(StorageArrayFacade sa, Object[] volumeInfoArray,
                                     Window owner, String progressText, HelpBroker hb) {
        super(sa, volumeInfoArray);

        m_MirrorRemovalFailed = new Vector();

        // The dialog gets this sequencer as both parent and task group, and builds the failure
        // panel that reads this group's results.
        m_Dialog = new DeleteVolumeProgressDialog(this, owner, this, progressText, hb);
    }


    /**
     * Cleanup failures are either recorded or queued, so the volume delete is still attempted.
     * Only cancel-caused cleanup failures and a failing deleteVolume call throw out of this
     * method. Always returns null.
     */
    public Object performOp(Object volume) throws Exception {
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
        ExceptionHandler eh = new ExceptionHandler();
        // Fetches the volume's current interface from array info by symbol reference. If none is
        // found, all cleanup is skipped and deletion is still attempted.
        VolumeInterface volumeInterface = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(((VolumeInterface)volume).getSymbolReference());
        if (volumeInterface != null) {
            int volumeType = volumeInterface.getVolumeType();
            VolumePerms volumePerms = volumeInterface.getPerms();
            // Copy cleanup runs only for volume types 0 or 1 whose permissions are writable.
            if ((volumeType == 0 || volumeType == 1)
                    && (volumePerms.getWritable() == true)) {
                VolumeCopyInfo[] volumeCopyArray = sai.getVolumeCopyInfosFor(((VolumeInterface)volume).getSymbolReference());
                // The null check in the loop condition makes a missing copy list behave like an
                // empty one.
                for (int i = 0; (volumeCopyArray != null) && (i < volumeCopyArray.length); i++) {
                    VolumeCopyInfo vciToCheck = volumeCopyArray[i];
                    // A copy matches when this volume is either its source or its target.
                    if ((((VolumeInterface)volume).getReference().equals(vciToCheck.getSourceVolume()))
                            || (((VolumeInterface)volume).getReference().equals(vciToCheck.getTargetVolume()))) {
                        // Status 1: a volume copy is still in progress
                        if (vciToCheck.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS) {
                            // Leaves the whole loop, so copies later in the array are not removed
                            // either. The mirror step and the volume delete still run.
                            break; // break out of loop - can't do any operations on this volume.
                        }
                        try {
                            m_Facade.removeVolumeCopy(vciToCheck);
                        } catch (ManagementOperationFailedException e) {
                            // A failure caused by cancelling is rethrown, which skips the mirror
                            // step and the delete. Any other failure is recorded, and the loop
                            // moves on to the next copy.
                            if (isExceptionResultOfCancel(e, volume)) {
                                throw e;
                            }
                            eh.addException(getSummaryForError(e, volume), e, getDescriptionForError(e, volume), getOperationStringForError(e, volume));
                            if (Trace.isTracing(79))
                                Trace.println(79, "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + e);

                        }
                    }
                }
            }

            // The mirror step needs type 0 and a VolumeInfo argument, because the mirror lookup
            // takes that type.
            if (volumeType == 0
                    && volume instanceof VolumeInfo) {
                MirrorProxyVolumeInfo mpv =
                        sai.getMirrorProxyVolumeInfoFor((VolumeInfo) volume);
                // Only a mirror where this array holds the primary role is deleted; a
                // secondary-role mirror is left as it is.
                if (mpv != null
                        && mpv.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY) {
                    try {
                        this.m_Facade.deleteMirror(mpv);
                    } catch (ManagementOperationFailedException e) {
                        if (isExceptionResultOfCancel(e, volume)) {
                            throw e;
                        }
                        // 167: only the local side of the mirror could be removed
                        if (e.getJALReturnCode().getValue() == ReturnCode.RETCODE_ONLY_LOCAL_MIRROR_DELETED) {
                            this.m_MirrorRemovalFailed.addElement(mpv);
                        } else
                            eh.addException(getSummaryForError(e, volume), e, getDescriptionForError(e, volume), getOperationStringForError(e, volume));
                        if (Trace.isTracing(79))
                            Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + e);
                    }
                }
            }
        }
        // Saves a report only when at least one cleanup step failed. The volume delete below runs
        // either way.
        if (eh.getExceptionCount() > 0) {
            eh.saveReport();
        }
        // An exception from this call propagates to the task group as this volume's failure.
        m_Facade.deleteVolume(((VolumeInterface)volume).getSymbolReference());
        return null;
    }


    /**
     * Both parameters are unused here. Each queued mirror gets its own message, shown one after
     * another. invokeAndWait throws an Error when called on the event dispatch thread, so this
     * must run off that thread.
     */
    public void checkAndDisplayDetailedErrors(Exception[] failureArray, Object[] volumeArray) {
        if (!isCanceled()) { // only check errors if the task didn't get cancelled.
            for (int i = 0; i < m_MirrorRemovalFailed.size(); i++) {
                m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt(i));

                try {
                    // Waits for run to finish before the next iteration overwrites m_ErrorString.
                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                } catch (Exception e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                        Trace.printStackTrace(79, e);
                    }
                }
            }
        }
    }

    /**
     * Fills a three-argument message: the return code, the remote array's name, and the remote
     * volume's label. Name fallbacks: with no service broker, the name stays null and becomes the
     * unnamed-array text. An unknown remote WWN gives the NOT_AVAILABLE text. A known device with
     * a null or empty name also becomes the unnamed-array text.
     */
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mpvi) {
        Object arguments[] = new Object[3];

        ServiceBroker sb = this.m_Facade.getServiceBroker();
        arguments[0] = Integer.toString(167);

        byte remoteSAID[] = mpvi.getRemoteSAID();
        if (sb != null) {
            // Looks up the remote array by the WWN bytes held in the mirror proxy.
            if (sb.getDeviceWithWWN(remoteSAID) == null)
                arguments[1] = SamResource.getString("NOT_AVAILABLE");
            else
                arguments[1] = sb.getDeviceName(sb.getDeviceWithWWN(remoteSAID));
        }

        // Example: getServiceBroker returns null, arguments[1] is still null here, and the
        // unnamed-array text is used.
        if (arguments[1] == null || arguments[1].equals(""))
            arguments[1] = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");

        arguments[2] = mpvi.getRemoteUserLabel();
        return MessageFormat.format(SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), arguments);
    }

    public void addWindowListener(WindowListener listener) {
        // Goes to whatever m_Dialog currently is, which may be a message box rather than the
        // progress dialog.
        m_Dialog.addWindowListener(listener);
    }

    class TasksWithMirrorsCompleted implements Runnable {
        /**
         * Runs on the event thread through invokeAndWait and shows the text last stored in
         * m_ErrorString.
         */
        public void run() {
            MessageBox msgBox = new MessageBox(m_Dialog, SamResource.getGlobalString("ERROR"), m_ErrorString, 18, 4, 10);

            msgBox.setVisible(true);
            // The message box becomes the owner of any further dialogs
            m_Dialog = msgBox;
        }
    }

    /**
     * Styled document that only appends, with each insert placed at the current end in normal or
     * bold style.
     */
    static final class ErrorDocument extends DefaultStyledDocument {
        private Style m_Normal;
        private Style m_Bold;


        ErrorDocument(DeleteVolumeTaskSequencer parent) {
            m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
            // The bold style uses the default style as its parent, so the two differ only in
            // weight.
            m_Bold = addStyle("bold", m_Normal);
            StyleConstants.setBold(m_Bold, true);
        }


        public void insertBold(String text) {
            try {
                // Inserting at getLength always appends. A BadLocationException is only traced,
                // and the text is dropped.
                insertString(getLength(), text, m_Bold);
            } catch (javax.swing.text.BadLocationException e) {
                if (Trace.isTracing(79))
                    Trace.println(79, "Document insertBold() error " + e.toString());
            }
        }


        public void insertNormal(String text) {
            try {
                insertString(getLength(), text, m_Normal);
            } catch (javax.swing.text.BadLocationException e) {
                if (Trace.isTracing(79))
                    Trace.println(79, "Document insertNormal() error " + e.toString());
            }
        }
    }

    /**
     * Panel that adds nothing while tasks run. At the end it appends a scrollable list of failures
     * to the progress dialog.
     */
    static class SequencerFailureArrayTextPanel extends SequencerPanel {
        public static final int VERTICAL_BORDER_HEIGHT = 8;
        SequencerProgressDialog m_Dialog;
        private final DeleteVolumeTaskSequencer m_Parent;

        public SequencerFailureArrayTextPanel(final DeleteVolumeTaskSequencer parent,
                                              MultipleTaskSequencer newGroup, SequencerProgressDialog newDialog) {
            super(newGroup);
            m_Parent = parent;
            m_Dialog = newDialog;
        }

        public void setup() {
        }

        /**
         * Returns the display label, cause and recovery steps for a failed volume. Return codes 16
         * and 219 share the same text. Any code not listed gets JALUtil's generic error text and
         * empty steps, so the caller omits the recovery line.
         */
        final String[] getFailedVolumeStrings(VolumeInterface vi, ManagementOperationFailedException e) {
            String[] mgmtOpStrings = new String[3]; // 0: Volume Id  1: Cause  2: Recovery Steps

            mgmtOpStrings[0] = vi.getDisplayLabel();
            String cause;
            String steps; // The error lines should always come in pairs.  If there's no recovery steps then just set to empty string.

            switch (e.getJALReturnCode().getValue()) {
                case 11:
                    cause = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
                    steps = Resource.getString("RECOVERY_WAIT");
                    break;
                case 16:
                case 219:
                    cause = Resource.getString("CAUSE_RESERVATION_CONFLICT");
                    steps = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
                    break;
                case 19:
                    cause = Resource.getString("CAUSE_INVALID_REQUEST");
                    steps = Resource.getString("RECOVERY_WAIT");
                    break;
                case 21:
                    cause = Resource.getString("CAUSE_VOLUME_FORMATTING");
                    steps = Resource.getString("RECOVERY_WAIT");
                    break;
                case 37:
                    cause = Resource.getString("CAUSE_VOLUME_OFFLINE");
                    steps = Resource.getString("RECOVERY_VOLUME_OFFLINE");
                    break;
                case 194:
                    cause = Resource.getString("CAUSE_COPY_ACTIVE");
                    steps = Resource.getString("RECOVERY_WAIT");
                    break;
                case 235:
                    cause = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
                    steps = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
                    break;
                case 185:
                    cause = Resource.getString("CAUSE_MIRROR_REPOSITORY");
                    steps = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
                    break;
                case 216:
                    cause = Resource.getString("CAUSE_WRITE_PROTECT");
                    steps = Resource.getString("RECOVERY_WRITE_PROTECT");
                    break;
                default:
                    cause = JALUtil.getErrorString(e.getJALReturnCode());
                    steps = "";
            }
            mgmtOpStrings[1] = cause;
            mgmtOpStrings[2] = steps;

            return mgmtOpStrings;
        }

        /**
         * Intentionally empty: nothing is shown until finalUpdate.
         */
        public void update(int threadsDone, int totalThreads) {
        }

        public void finalUpdate(int threadsDone, int totalThreads, final boolean success) {
            // Builds the Swing text on the event thread, which is required because this may be
            // called from a worker thread.
            SwingUtilities.invokeLater(new ProgressUpdateRunnable(threadsDone, totalThreads, success, true) {
                public void run() {
                    JTextPane textPane = null;

                    Exception[] failureArray = getFailureArray();
                    Object[] arguments = getArguments();
                    boolean hadError = false;
                    String errorString = Resource.getString("UNDELETABLE_VOLUME");
                    String messageString1 = Resource.getString("DELETE_REASON");
                    String messageString2 = Resource.getString("DELETE_RECOVERY_STEPS");
                    ErrorDocument document = new ErrorDocument(m_Parent);
                    boolean firstLine = true;
                    // failureArray and arguments are parallel, so failure i belongs to volume i.
                    // Only ManagementOperationFailedException entries are listed; the instanceof
                    // test also excludes null, and other failures are not shown.
                    for (int i = 0; i < failureArray.length; i++) {
                        if (failureArray[i] != null && failureArray[i] instanceof ManagementOperationFailedException) {
                            hadError = true;
                            String[] managementOperationErrorStrings = getFailedVolumeStrings((VolumeInterface) arguments[i], (ManagementOperationFailedException) failureArray[i]);
                            // Puts a blank line before every entry except the first.
                            if (!firstLine) {
                                document.insertNormal("\n\n"); // Lines should be double spaced
                            } else {
                                firstLine = false;
                            }

                            document.insertBold(errorString);
                            document.insertNormal(managementOperationErrorStrings[0] + "\n");
                            document.insertBold(messageString1);
                            document.insertNormal(managementOperationErrorStrings[1] + "\n");
                            /* Add the recovery steps, if there are any */
                            if (managementOperationErrorStrings[2].length() > 0) {
                                document.insertBold(messageString2);
                                document.insertNormal(managementOperationErrorStrings[2]);
                            }

                        } // end of if (failureArray[i] != null)
                    } // for length of failure array


                    // With no listed failures, no text pane is created and the dialog stays
                    // unchanged.
                    if (hadError) {
                        textPane = new JTextPane(document);
                        textPane.setEditable(false);

                        JScrollPane scrollPane = new JScrollPane(textPane);
                        scrollPane.setPreferredSize(new Dimension(400, 150));

                        // Put a vertical border on failure pane
                        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

                        m_Dialog.addProgressPanel(scrollPane);
                        // Add space at bottom
                        m_Dialog.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
                        // Relays out the dialog after both new components are added so they
                        // appear.
                        m_Dialog.performLayout();
                    }

                } // end of run()


            }); // SwingUtilities

        } // end of finalUpdate()
    } // End of SequencerFailureArrayTextPanel


    /**
     * Progress dialog for volume deletion that adds a help button and the failure panel.
     */
    static class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog {
        public DeleteVolumeProgressDialog(DeleteVolumeTaskSequencer parent, Window owner,
                                          AMWGuiTaskSequencer group, String progressText,
                                          HelpBroker hb) {
            super(owner, group, progressText);
            getDialogActionPanel().addHelpButton(this, hb, "vol_delete_progress");
            // The panel keeps this dialog so finalUpdate can add its scroll pane later.
            addProgressPanel(new SequencerFailureArrayTextPanel(parent, group, this));
        }
    } // End of DeleteVolumeProgressDialog
}

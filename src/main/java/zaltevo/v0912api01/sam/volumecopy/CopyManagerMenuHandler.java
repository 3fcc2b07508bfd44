/*
 * Runs the copy-management actions chosen from a menu for the rows selected in a volume-copy
 * table: recopy, stop, remove, change priority, and enable or disable target write protection.
 * Each public action first records a task code and description, then opens a dialog, asks for
 * confirmation in a MessageBox, or starts background work through the facade. Background work
 * shows a BusyWindow that done() closes, and handleException closes it as well before reporting a
 * failure. Copy removal instead runs through a task sequencer, with a progress dialog, over the
 * infos stored in m_SelectedVolumeCopyInfos.
 */
package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SortEnabledJTable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class CopyManagerMenuHandler
        extends AbstractActionMenuHandler
        implements BackgroundTaskComplete {

    /**
     * Each action string equals the name of the public method in this class that carries out that
     * action.
     */
    public static final String	RECOPY							 = "showReCopyDialog";
    public static final String	STOP_COPY						 = "showStopCopyDialog";
    public static final String	REMOVE_COPY						 = "showRemoveCopyDialog";
    public static final String	CHANGE_COPY_PRIORITY			 = "showChangeCopyPriorityDialog";
    public static final String	ENABLE_TARGET_WRITE_PROTECT		 = "enableTargetWriteProtect";
    public static final String	DISABLE_TARGET_WRITE_PROTECT	 = "disableTargetWriteProtect";
    /**
     * Task codes passed to setCurrentTask, one per action method, so the current operation can be
     * told apart.
     */
    public static final int		TASK_RECOPY						 = 1;
    public static final int		TASK_STOP_COPY					 = 2;
    public static final int		TASK_REMOVE_COPY				 = 3;
    public static final int		TASK_CHANGE_COPY_PRIORITY		 = 4;
    public static final int		TASK_ENABLE_TARGET_WRITE_PROTECT = 5;
    public static final int		TASK_DISABLE_TARGET_WRITE_PROTECT = 6;

    /**
     * Set just before a background task starts and cleared by done(); null means no busy indicator
     * is showing.
     */
    BusyWindow					m_BusyWindow;
    JFrame						m_Parent;
    StorageArrayFacade			m_Facade;
    private HelpBroker			m_HelpBroker;
    private SortEnabledJTable	m_CopyTable;
    /**
     * Filled by showRemoveCopyDialog and read later by the confirmation listener, so a second
     * remove request made before the first box closes replaces the list that will be removed.
     */
    VolumeCopyInfo[]			m_SelectedVolumeCopyInfos;


    public CopyManagerMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker, SortEnabledJTable copyTable) {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;
    }

    /**
     * Closes the busy window before showing the error so the indicator does not stay open behind
     * the dialog. Facade failures go to the facade-specific dialog. Any other exception is shown
     * with its toString text and the description set by the action that was running, which is why
     * every action sets a description before it starts work.
     */
    @Override
    public void handleException(Exception ex) {
        // Dispose of the busy window first.
        done();

        // Process the exception
        if (ex instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException mofe = (ManagementOperationFailedException) ex;
            ExceptionHandler.showDialog(m_Parent,
                                        mofe,
                                        m_Facade);
        } else {
            String causeMsg = ex.toString();
            ExceptionHandler.showDialog(m_Parent,
                                        ex,
                                        causeMsg,
                                        getCurrentTaskDescription(),
                                        m_Facade);
        }
    }

    /**
     * Sends WINDOW_CLOSING rather than calling dispose, so the busy window's own closing listeners
     * run. Clearing the field makes a second call do nothing, so calling it from both
     * handleException and the completion path is harmless.
     */
    @Override
    public void done() {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    public void showReCopyDialog() {
        // Needs at least one selected row; only the first selection is used.
        VolumeCopyJTableRow tableRow = (VolumeCopyJTableRow) m_CopyTable.getSelectedObjects()[0];

        setCurrentTask(TASK_RECOPY);
        setCurrentTaskDescription(Resource.getString("SHOW_RECOPY_DIALOG_OP_MESG"));

        new ReCopyJDialog(m_Parent, m_HelpBroker, m_Facade, tableRow.getVolumeCopyInfo()).setVisible(true);
    }

    public void showStopCopyDialog() {
        Object[] copyTableSelections = m_CopyTable.getSelectedObjects();

        setCurrentTask(TASK_STOP_COPY);
        setCurrentTaskDescription(Resource.getString("COPY_MGR_STOP_COPY_OP_MESG"));

        // With nothing selected the task is still recorded, but no box is shown and nothing is
        // stopped.
        if (copyTableSelections.length > 0) {
            VolumeCopyJTableRow tableRow = (VolumeCopyJTableRow) copyTableSelections[0];
            // Final so that the anonymous listener and background task below can use the first
            // row's info after this method has returned.
            final VolumeCopyInfo volumeCopyInfo = tableRow.getVolumeCopyInfo();

            Object[] args = new Object[2];
            args[0] = ((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
            args[1] = ((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();

            MessageBox mBox = new MessageBox(
                          m_Parent,
                          Resource.getString("COPY_MGR_STOP_COPY_TITLE"),
                          MessageFormat.format(Resource.getString("COPY_MGR_STOP_COPY_MSG"), args),
                          0,
                          23,
                          10);

            mBox.setHelpID(m_HelpBroker, "stop_copy");

            // The stop runs only after the box has closed and the user has confirmed; any other
            // response ends the action without a call to the facade.
            mBox.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    MessageBox source = (MessageBox) e.getSource();
                    int response = source.getResponse();

                    // 14 is the confirming response of the message box
                    if (response == 14) {
                        if (Trace.isTracing(72)) {
                            Trace.println(72,
                                          new StringBuffer().append("Stop Copy: ").append(((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel()).append(" - ").append(((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel()).toString());
                        }

                        // The busy window is created before the task starts so that done() or
                        // handleException has something to close when the task ends.
                        m_BusyWindow = new BusyWindow(m_Parent);
                        m_BusyWindow.setVisible(true);

                        (new BackgroundTask(CopyManagerMenuHandler.this) {
                            @Override
                            public void performOp() throws ManagementOperationFailedException {
                                Trace.println(72, "Background process to stop Volume Copy");
                                m_Facade.stopVolumeCopy(volumeCopyInfo);
                            }
                        }).start();
                    }
                }
            });

            mBox.setVisible(true);
        }
    }

    public void showRemoveCopyDialog() {
        Object[] copyTableSelections = m_CopyTable.getSelectedObjects();

        setCurrentTask(TASK_REMOVE_COPY);
        setCurrentTaskDescription(Resource.getString("COPY_MGR_REMOVE_COPY_OP_MESG"));

        // Sized to the whole selection, so for example three selected rows give three infos, each
        // traced with its source and target labels before the user confirms.
        m_SelectedVolumeCopyInfos = new VolumeCopyInfo[copyTableSelections.length];

        for (int i = 0; i < copyTableSelections.length; i++) {
            m_SelectedVolumeCopyInfos[i] = ((VolumeCopyJTableRow) copyTableSelections[i]).getVolumeCopyInfo();

            if (Trace.isTracing(72)) {
                Trace.println(72,
                              new StringBuffer().append("Remove Copy: ").append(((VolumeInterface) m_SelectedVolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel()).append(" - ").append(((VolumeInterface) m_SelectedVolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel()).toString());
            }
        }

        if (copyTableSelections.length > 0) {
            MessageBox mBox = new MessageBox(
                          m_Parent,
                          Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"),
                          Resource.getString("COPY_MGR_REMOVE_COPY_MSG"),
                          "",
                          0,
                          23,
                          10);

            mBox.setHelpID(m_HelpBroker, "remove_copy_entries");

            // The sequencer and progress dialog are held in the listener's fields, so they stay
            // referenced after windowClosed returns.
            mBox.addWindowListener(new WindowAdapter() {
                RemoveCopyTaskSequencer taskSequencer;
                SequencerVolumeProgressDialog dialog;

                @Override
                public void windowClosed(WindowEvent e) {
                    MessageBox source = (MessageBox) e.getSource();
                    int response = source.getResponse();

                    // 14 is the confirming response of the message box
                    if (response == 14) {
                        taskSequencer = new RemoveCopyTaskSequencer(m_Facade, m_SelectedVolumeCopyInfos);
                        // The progress dialog is built around the sequencer before start() is
                        // called, so it exists before any removal begins.
                        dialog = new SequencerVolumeProgressDialog(m_Parent, taskSequencer, Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
                        taskSequencer.start();
                    }
                }
            });

            mBox.setVisible(true);
        }
    }

    public void showChangeCopyPriorityDialog() {
        Object[] copyTableSelections = m_CopyTable.getSelectedObjects();

        setCurrentTask(TASK_CHANGE_COPY_PRIORITY);
        setCurrentTaskDescription(Resource.getString("SHOW_CHANGE_PRIORITY_DIALOG_OP_MSG"));

        // Every selected row is passed to the priority dialog, not only the first; an empty
        // selection yields an empty array.
        VolumeCopyInfo[] infos = new VolumeCopyInfo[copyTableSelections.length];


        for (int i = 0; i < copyTableSelections.length; i++) {
            infos[i] = ((VolumeCopyJTableRow) copyTableSelections[i]).getVolumeCopyInfo();
        }
        new ChangeCopyPriorityDialog(m_Parent, m_HelpBroker, m_Facade, infos).setVisible(true);
    }

    /**
     * Both write-protect actions share one description and differ only in the task code and the
     * flag passed on.
     */
    public void enableTargetWriteProtect() {
        setCurrentTask(TASK_ENABLE_TARGET_WRITE_PROTECT);
        setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(true);
    }

    public void disableTargetWriteProtect() {
        setCurrentTask(TASK_DISABLE_TARGET_WRITE_PROTECT);
        setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(false);
    }

    private void changeTargetWriteProtect(final boolean enableWriteProtect) {
        // The selection is captured on the calling thread, so later changes to the table do not
        // affect the loop in the background task.
        final Object[] selectedObjects = m_CopyTable.getSelectedObjects();
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);

        new BackgroundTask(this) {
            @Override
            public void performOp() throws ManagementOperationFailedException {
                VolumeCopyInfo volumeCopyInfo;
                // Rows already in the requested state are skipped. For example, enabling
                // protection on three rows of which two are already protected makes one facade
                // call. Each call passes the row's current copy priority, so only the protection
                // flag changes. A failure on one row throws out of the loop and leaves the later
                // rows untouched.
                for (int i = 0; i < selectedObjects.length; i++) {
                    volumeCopyInfo = ((VolumeCopyJTableRow) selectedObjects[i]).getVolumeCopyInfo();
                    if (enableWriteProtect) {
                        if (!volumeCopyInfo.getIdleTargetWriteProt()) {
                            Trace.println(72, "Background process to enable target " + "Read Only Volume Copy object");
                            m_Facade.setVolumeCopyParams(volumeCopyInfo, volumeCopyInfo.getCopyPriority(), true);
                        }
                    } else {
                        if (volumeCopyInfo.getIdleTargetWriteProt()) {
                            Trace.println(72, "Background process to disable target " + "Read Only Volume Copy object");
                            m_Facade.setVolumeCopyParams(volumeCopyInfo, volumeCopyInfo.getCopyPriority(), false);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Removes copies one at a time: each id handed to the sequencer is a VolumeCopyInfo from
     * m_SelectedVolumeCopyInfos.
     */
    class RemoveCopyTaskSequencer
            extends AMWGuiTaskSequencer {

        public RemoveCopyTaskSequencer(StorageArrayFacade facade, Object[] ids) {
            super(facade, ids);
        }

        @Override
        public Object performOp(Object id) throws Exception {
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo) id;
            m_Facade.removeVolumeCopy(volumeCopyInfo);
            return null;
        }
    }


}

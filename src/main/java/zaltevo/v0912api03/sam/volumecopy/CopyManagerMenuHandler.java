/*
 * Handles the actions on the volume copy table. Each public action records a task id and
 * description, reads the selected rows, then opens a dialog, asks for confirmation, or runs facade
 * calls on a background task. Stop copy and write-protect changes show a BusyWindow and pass this
 * handler to a BackgroundTask as its completion target; done() and handleException() close that
 * window. Remove copy instead hands the selected copies to a task sequencer watched by a progress
 * dialog. m_BusyWindow and m_SelectedVolumeCopyInfos are written by an action method and read
 * later by the callbacks it sets up.
 */
package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SortEnabledJTable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class CopyManagerMenuHandler extends AbstractActionMenuHandler
        implements BackgroundTaskComplete {
    /**
     * Each action string equals the name of the public method below that performs that action.
     */
    public static final String RECOPY 
        = "showReCopyDialog";
    public static final String STOP_COPY 
        = "showStopCopyDialog";
    public static final String REMOVE_COPY 
        = "showRemoveCopyDialog";
    public static final String CHANGE_COPY_PRIORITY 
        = "showChangeCopyPriorityDialog";
    public static final String ENABLE_TARGET_WRITE_PROTECT 
        = "enableTargetWriteProtect";
    public static final String DISABLE_TARGET_WRITE_PROTECT 
        =  "disableTargetWriteProtect";

    /**
     * Task ids passed to setCurrentTask at the start of each action, numbered 1 to 6 in the same
     * order as the action strings.
     */
    public static final int TASK_RECOPY                    = 1;
    public static final int TASK_STOP_COPY                 = 2;
    public static final int TASK_REMOVE_COPY               = 3;
    public static final int TASK_CHANGE_COPY_PRIORITY      = 4;
    public static final int TASK_ENABLE_TARGET_WRITE_PROTECT  = 5;
    public static final int TASK_DISABLE_TARGET_WRITE_PROTECT = 6;

    /**
     * Set only while a stop-copy or write-protect task is running, and cleared by done(); the
     * anonymous listener also assigns it, so it is not private.
     */
    BusyWindow                  m_BusyWindow; 
    JFrame                      m_Parent;
    StorageArrayFacade          m_Facade;
    private HelpBroker          m_HelpBroker;
    private SortEnabledJTable   m_CopyTable;
    /**
     * Filled when the remove confirmation opens and read only after it closes, so it holds the
     * selection as it was when the box was shown.
     */
    VolumeCopyInfo[]            m_SelectedVolumeCopyInfos;
    
    public CopyManagerMenuHandler(JFrame parent,
            StorageArrayFacade facade, HelpBroker helpBroker,
            SortEnabledJTable copyTable)  {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;
    }

    /**
     * Closes the busy window before any error dialog. Management failures use the facade-aware
     * overload. Any other exception is shown with its toString() text and the description of the
     * current task.
     */
    public void handleException(Exception exception) {
        done();
        if (exception instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException managementException 
                = (ManagementOperationFailedException) exception;
            ExceptionHandler.showDialog(m_Parent, managementException, m_Facade);

        } else {
            String message = exception.toString();
            ExceptionHandler.showDialog(m_Parent, exception, message,
                getCurrentTaskDescription(), m_Facade);
        }
    }

    public void done() {
        if (m_BusyWindow != null) {
            // Sending WINDOW_CLOSING, rather than hiding the window directly, lets the window's
            // own closing listeners run.
            m_BusyWindow.dispatchEvent(
                new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            // Clearing the field makes a second call, for example handleException() after done(),
            // a no-op.
            m_BusyWindow = null;
        }
    }

    public void showReCopyDialog() {
        // Only the first selected row's copy is handed to the recopy dialog.
        VolumeCopyJTableRow row 
            = (VolumeCopyJTableRow) m_CopyTable.getSelectedObjects()[0];
        setCurrentTask(TASK_RECOPY);
        setCurrentTaskDescription(Resource.getString("SHOW_RECOPY_DIALOG_OP_MESG"));
        new ReCopyJDialog(m_Parent, m_HelpBroker, m_Facade, 
            row.getVolumeCopyInfo()).setVisible(true);
    }

    public void showStopCopyDialog() {
        Object[] objects = m_CopyTable.getSelectedObjects();
        Object[] msgArgs = new Object[2];

        this.setCurrentTask(TASK_STOP_COPY);
        setCurrentTaskDescription(
            Resource.getString("COPY_MGR_STOP_COPY_OP_MESG"));

        // With an empty selection nothing is shown, though the task id and description are still
        // updated.
        if (objects.length > 0) {
            // there may be only one selected, maybe multiple.
            // We only care for the first one.  Just set the message to
            // handles it.
            final VolumeCopyInfo volumeCopyInfo 
                = ((VolumeCopyJTableRow) objects[0]).getVolumeCopyInfo();

            // Placeholders 0 and 1 of the stop-copy message receive the source and target volume
            // labels.
            msgArgs[0] = 
                ((VolumeInterface) volumeCopyInfo.getSourceObjectInfo())
                    .getDisplayLabel();
            msgArgs[1] = 
                ((VolumeInterface) volumeCopyInfo.getTargetObjectInfo())
                    .getDisplayLabel();
            
            MessageBox messageBox = 
                new MessageBox(m_Parent,
                    Resource.getString("COPY_MGR_STOP_COPY_TITLE"),
                    MessageFormat.format(Resource.getString("COPY_MGR_STOP_COPY_MSG"), 
                        msgArgs),
                        0, 23, 10);
            messageBox.setHelpID(m_HelpBroker, "stop_copy");
            // The answer is read only after the box has closed, from the box that fired the event.
            messageBox.addWindowListener (new WindowAdapter() {
                public void windowClosed(WindowEvent we) {
                    MessageBox source = (MessageBox) we.getSource();
                    // 14 is the "yes" response of the confirmation box
                    if (source.getResponse() == 14) {
                        if (Trace.isTracing(72)) {
                            Trace.println(72, 
                                "Stop Copy: "
                                + ((VolumeInterface) volumeCopyInfo.getSourceObjectInfo())
                                    .getDisplayLabel()
                                + " - "
                                + ((VolumeInterface) volumeCopyInfo.getTargetObjectInfo())
                                    .getDisplayLabel());
                        }
                        // The busy window is created before the task starts, so done() or
                        // handleException() has a window to close when the task finishes.
                        m_BusyWindow = new BusyWindow(m_Parent);
                        m_BusyWindow.setVisible(true);

                        // CopyManagerMenuHandler.this is needed here because inside the
                        // WindowAdapter a plain this would mean the adapter, not the completion
                        // handler.
                        BackgroundTask task = new BackgroundTask(CopyManagerMenuHandler.this) {
                            public void performOp() 
                                    throws ManagementOperationFailedException {
                                Trace.println(72, 
                                    "Background process to stop Volume Copy");
                                m_Facade.stopVolumeCopy(volumeCopyInfo);
                            }
                        };
                        task.start();
                    }
                }
            });
            messageBox.setVisible(true);
        }
    }

    public void showRemoveCopyDialog() {
        Object[] objects = m_CopyTable.getSelectedObjects();

        this.setCurrentTask(TASK_REMOVE_COPY);
        setCurrentTaskDescription(
            Resource.getString("COPY_MGR_REMOVE_COPY_OP_MESG"));

        // The array has one slot per selected row, so an empty selection gives a zero-length array
        // and no confirmation box.
        m_SelectedVolumeCopyInfos = 
            new VolumeCopyInfo[objects.length];

        for (int i = 0; i < objects.length; i++) {
            m_SelectedVolumeCopyInfos[i] 
                = ((VolumeCopyJTableRow) objects[i]).getVolumeCopyInfo();
            if (Trace.isTracing(72)) {
                Trace.println(72, 
                    "Remove Copy: "
                    + ((VolumeInterface) m_SelectedVolumeCopyInfos[i]
                            .getSourceObjectInfo()).getDisplayLabel()
                    + " - "
                    + ((VolumeInterface) m_SelectedVolumeCopyInfos[i]
                            .getTargetObjectInfo()).getDisplayLabel());
            }
        }

        if (objects.length > 0) {
            MessageBox messageBox = 
                new MessageBox(m_Parent,
                    Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"),
                    Resource.getString("COPY_MGR_REMOVE_COPY_MSG"),
                    "",
                    0, 23, 10);

            messageBox.setHelpID(m_HelpBroker, "remove_copy_entries");
            messageBox.addWindowListener (new WindowAdapter() {
                // Kept as fields of the listener, so the sequencer and its dialog stay referenced
                // after windowClosed returns.
                RemoveCopyTaskSequencer taskSequencer;
                SequencerVolumeProgressDialog dialog;
                
                public void windowClosed(WindowEvent we) {
                    MessageBox source = (MessageBox) we.getSource();
                    // 14 is again taken as the yes response, as in the stop-copy box.
                    if (source.getResponse() == 14) {
                        // Reads the handler's field rather than a local, so the sequencer receives
                        // the copies captured when the box was opened.
                        taskSequencer = 
                            new RemoveCopyTaskSequencer(m_Facade, m_SelectedVolumeCopyInfos);
                        // The progress dialog receives the sequencer before start() is called, so
                        // it is attached before any removal runs.
                        dialog = new SequencerVolumeProgressDialog(m_Parent,
                            taskSequencer, Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
                        taskSequencer.start();
                    }
                }
            });
            messageBox.setVisible(true);
        }
    }

    public void showChangeCopyPriorityDialog() {
        Object[] objects = m_CopyTable.getSelectedObjects();

        this.setCurrentTask(TASK_CHANGE_COPY_PRIORITY);
        setCurrentTaskDescription(
            Resource.getString("SHOW_CHANGE_PRIORITY_DIALOG_OP_MSG"));

        // One entry per selected row; selecting three rows passes a three-element array to the
        // priority dialog.
        VolumeCopyInfo [] volumeCopyInfo = new VolumeCopyInfo [objects.length];

        for (int i = 0; i < objects.length; i++) {
            volumeCopyInfo[i] = ((VolumeCopyJTableRow) objects[i])
                .getVolumeCopyInfo();
        }

        new ChangeCopyPriorityDialog(m_Parent, m_HelpBroker, m_Facade, 
            volumeCopyInfo).setVisible(true);
    }

    /**
     * Enable and disable share one description and differ only in the flag passed to
     * changeTargetWriteProtect.
     */
    public void enableTargetWriteProtect() {
        setCurrentTask(TASK_ENABLE_TARGET_WRITE_PROTECT);
        setCurrentTaskDescription(
            Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(true);
    }

    public void disableTargetWriteProtect() {
        setCurrentTask(TASK_DISABLE_TARGET_WRITE_PROTECT);
        setCurrentTaskDescription(
            Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(false);
    }
        
    private void changeTargetWriteProtect(final boolean enableWriteProtect) {
        // The selection is read on the calling thread and captured as final, so the background
        // loop uses the rows selected at the moment of the call.
        final Object [] selectedObjects = m_CopyTable.getSelectedObjects();

        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);

        BackgroundTask task = 
            new BackgroundTask(this) {
                public void performOp() 
                        throws ManagementOperationFailedException {
                    // Copies already in the requested state are skipped. Enabling over two rows
                    // whose flags are true and false makes exactly one facade call, for the second
                    // row.
                    for (int i = 0; i < selectedObjects.length; i++) {
                        // The idle target write protection flag reflects whether
                        // the target volume is read-only or not.
                        VolumeCopyInfo volumeCopyInfo 
                            = ((VolumeCopyJTableRow) selectedObjects[i])
                                .getVolumeCopyInfo();
                            
                        if (enableWriteProtect) {
                            if (!volumeCopyInfo.getIdleTargetWriteProt()) {
                                Trace.println(72, 
                                    "Background process to enable target "
                                        + "Read Only Volume Copy object");
                                // The current priority is passed back unchanged, so the only
                                // parameter that changes is the write-protect flag.
                                m_Facade.setVolumeCopyParams(
                                    volumeCopyInfo, volumeCopyInfo.getCopyPriority(),
                                        true);
                            }
                        } else {
                            if (volumeCopyInfo.getIdleTargetWriteProt()) {
                                Trace.println(72, 
                                    "Background process to disable target "
                                        + "Read Only Volume Copy object");
                                m_Facade.setVolumeCopyParams(
                                    volumeCopyInfo, volumeCopyInfo.getCopyPriority(),
                                        false);
                            }
                        } 
                    }
                }
            };
        task.start ();
    }

    /**
     * As a non-static inner class, it removes copies through the outer handler's m_Facade, not
     * through the facade reference passed to super.
     */
    class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer {
        public RemoveCopyTaskSequencer(StorageArrayFacade facade, Object [] objectArray) {
            super(facade, objectArray);
        }

        /**
         * Casts each object it is handed to VolumeCopyInfo and removes that copy. It returns null
         * because removal has no result to report.
         */
        public Object performOp(Object object) throws Exception {
            VolumeCopyInfo vci = (VolumeCopyInfo) object;
            m_Facade.removeVolumeCopy(vci);
            return null;
        }
    }
}

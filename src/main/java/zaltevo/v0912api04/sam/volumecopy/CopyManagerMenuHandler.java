/*
 * Carries out the copy-table menu actions on the copies currently selected in the table. Each
 * public action method first records a task id and a localized description with setCurrentTask and
 * setCurrentTaskDescription; handleException later puts that description in the error dialog.
 * Recopy and change-priority open their own dialogs. Stop and write-protect changes show a
 * BusyWindow and run the facade calls in a BackgroundTask, passing this handler as the completion
 * callback, whose done and handleException close that window. Remove stores the selection in a
 * field, asks for confirmation, and then removes each copy through a task sequencer that has a
 * progress dialog.
 */
package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SortEnabledJTable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class CopyManagerMenuHandler extends AbstractActionMenuHandler
    implements BackgroundTaskComplete
{

    /**
     * Each action string is the name of one public method below; the popup and menu-bar menus
     * register their items with these strings.
     */
    public static final String RECOPY        = "showReCopyDialog";
    public static final String STOP_COPY     = "showStopCopyDialog";
    public static final String REMOVE_COPY   = "showRemoveCopyDialog";
    public static final String CHANGE_COPY_PRIORITY   = "showChangeCopyPriorityDialog";
    public static final String ENABLE_TARGET_WRITE_PROTECT     = "enableTargetWriteProtect";
    public static final String DISABLE_TARGET_WRITE_PROTECT     = "disableTargetWriteProtect";
    
    /**
     * One id per action, from 1 to 6, passed to setCurrentTask so the current operation is
     * recorded before any work starts.
     */
    public static final int    TASK_RECOPY       = 1;
    public static final int    TASK_STOP_COPY    = 2;
    public static final int    TASK_REMOVE_COPY  = 3;
    public static final int    TASK_CHANGE_COPY_PRIORITY  = 4;
    public static final int    TASK_ENABLE_TARGET_WRITE_PROTECT = 5;
    public static final int    TASK_DISABLE_TARGET_WRITE_PROTECT = 6;

    /**
     * Non-null only from the start of a background stop or write-protect task until done() closes
     * the window.
     */
    BusyWindow m_BusyWindow;
    JFrame m_Parent;
    StorageArrayFacade m_Facade;

    private HelpBroker m_HelpBroker;
    private SortEnabledJTable m_CopyTable;

    /**
     * Written by showRemoveCopyDialog before the confirmation box opens, and read by the box's
     * close listener when the sequencer is built.
     */
    VolumeCopyInfo[] m_SelectedVolumeCopyInfos ;
    
    public CopyManagerMenuHandler(JFrame parent,
        StorageArrayFacade facade, HelpBroker helpBroker, SortEnabledJTable copyTable ) {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;
    }

    /**
     * Closes the busy window first. Management failures are shown from their own exception data.
     * Any other exception is shown with its toString text and with the description that the
     * starting action method set.
     */
    public void handleException( Exception e ) {
        
        done();
        
        if ( e instanceof ManagementOperationFailedException ) {
            ManagementOperationFailedException ops =
                (ManagementOperationFailedException)e;
            ExceptionHandler.showDialog(m_Parent, ops,m_Facade);
        }
        else {
            String name = e.toString();
            ExceptionHandler.showDialog(m_Parent, e, name,getCurrentTaskDescription(),m_Facade );
        }
    }

    public void done() {
        // A null check makes repeated calls harmless, because the reference is cleared after the
        // first close.
        if (null != m_BusyWindow) {
            // Sends a WINDOW_CLOSING event instead of hiding the window, so the window's own
            // closing listeners and default close behaviour still run.
            m_BusyWindow.dispatchEvent( new WindowEvent(m_BusyWindow,
                WindowEvent.WINDOW_CLOSING) );
            m_BusyWindow = null;
        }
    }

    public void showReCopyDialog() {

        // Expects a selection of at least one row; only the first selected copy is passed to the
        // recopy dialog.
        VolumeCopyJTableRow row = (VolumeCopyJTableRow)(m_CopyTable.getSelectedObjects())[0];
        setCurrentTask( TASK_RECOPY );
        setCurrentTaskDescription(Resource.getString("SHOW_RECOPY_DIALOG_OP_MESG")); 
        ReCopyJDialog dialog = new ReCopyJDialog (m_Parent,m_HelpBroker,
            m_Facade,row.getVolumeCopyInfo());
        dialog.setVisible( true );
    }

    public void showStopCopyDialog() {

        Object[] selectedCopyObjects = m_CopyTable.getSelectedObjects();
        // Holds the source and target display labels, which fill placeholders {0} and {1} of the
        // confirmation message pattern.
        Object  labels[] = new Object[2];
	    setCurrentTask( TASK_STOP_COPY );
        setCurrentTaskDescription(Resource.getString("COPY_MGR_STOP_COPY_OP_MESG")); 
        //User should have selected only one volume copy object for stop copy operation
        if (selectedCopyObjects.length > 0) {
            // Declared final so that both the close listener and the background task below can
            // capture it.
            final VolumeCopyInfo volumeCopyInfo = ((VolumeCopyJTableRow)selectedCopyObjects[0]).getVolumeCopyInfo();
            labels[0] = ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
            labels[1] = ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();
            
            MessageBox stopCopyJob = new MessageBox(m_Parent,
                    Resource.getString("COPY_MGR_STOP_COPY_TITLE"),
                        MessageFormat.format(Resource.getString("COPY_MGR_STOP_COPY_MSG"),labels),
                        0,
                        23,
                        10 );
            stopCopyJob.setHelpID( m_HelpBroker, "stop_copy" );
            // The stop request is sent only after the confirmation box closes, so cancelling the
            // box leaves the copy running.
            stopCopyJob.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    Object source = e.getSource();
                    MessageBox messagebox = (MessageBox)source;
                    int response = messagebox.getResponse();
                    // 14 is the confirming response of the message box
                    if ( 14 == response) {
                        // Building the trace string is skipped unless that trace level is active.
                        if (Trace.isTracing(72))
                            Trace.println(72,
                                "Stop Copy: " +
                                ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - " +
                                ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
                        
                        // The busy window is shown on the calling thread before the task starts,
                        // and done() is what closes it again.
                        m_BusyWindow = new BusyWindow(m_Parent);
                        m_BusyWindow.setVisible(true);

                        // performOp runs apart from the dialog code; a
                        // ManagementOperationFailedException thrown by the facade is meant to
                        // reach handleException.
                        new BackgroundTask(CopyManagerMenuHandler.this) {
                            public void performOp () throws ManagementOperationFailedException {
                                Trace.println(72,"Background process to stop Volume Copy");
                                m_Facade.stopVolumeCopy(volumeCopyInfo);
                            }
                        }.start();
                    }
                }
            });
            stopCopyJob.setVisible( true );
        }
    }
    
    public void showRemoveCopyDialog() {
        Object[] selectedCopyObjects = m_CopyTable.getSelectedObjects();
	    setCurrentTask( TASK_REMOVE_COPY );
        setCurrentTaskDescription(Resource.getString("COPY_MGR_REMOVE_COPY_OP_MESG")); 
        
        // The array has the same length as the selection; for an empty selection it stays empty
        // and the confirmation branch below is skipped.
        m_SelectedVolumeCopyInfos = new VolumeCopyInfo [selectedCopyObjects.length];
        for (int i=0; i<selectedCopyObjects.length; ++i) {
            m_SelectedVolumeCopyInfos[i] = ((VolumeCopyJTableRow)selectedCopyObjects[i]).getVolumeCopyInfo();
            if (Trace.isTracing(72))
                Trace.println(72,
                    "Remove Copy: " +
                    ((VolumeInterface)m_SelectedVolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() + " - " +
                    ((VolumeInterface)m_SelectedVolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
        }
        
        if (selectedCopyObjects.length > 0 ) {
            MessageBox removeCopyJob = new MessageBox(m_Parent,
                    Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"),
                        Resource.getString("COPY_MGR_REMOVE_COPY_MSG"),"",
                        0,
                        23,
                        10 );
            removeCopyJob.setHelpID( m_HelpBroker, "remove_copy_entries" );
            removeCopyJob.addWindowListener(new WindowAdapter() {
                // These listener fields hold the sequencer and its progress dialog once the user
                // confirms.
                RemoveCopyTaskSequencer taskSequencer;
                SequencerVolumeProgressDialog dialog;
                public void windowClosed( WindowEvent e ) {
                    Object source = e.getSource();
                    MessageBox messagebox = (MessageBox)source;
                    int response = messagebox.getResponse();
                    if ( 14 == response) {
                        // The sequencer receives the stored selection and hands each element in
                        // turn to RemoveCopyTaskSequencer.performOp.
                        taskSequencer = new RemoveCopyTaskSequencer(m_Facade,m_SelectedVolumeCopyInfos);
                        // The progress dialog is built around the sequencer before start(), so it
                        // is already bound to the sequencer when the first removal runs.
                        dialog = new SequencerVolumeProgressDialog (m_Parent,
                            taskSequencer,Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
                        taskSequencer.start();
                    }
                }
            });
            removeCopyJob.setVisible( true );
        }
    }

    public void showChangeCopyPriorityDialog() {
        Object[] selectedCopyObjects = m_CopyTable.getSelectedObjects();
	    setCurrentTask( TASK_CHANGE_COPY_PRIORITY );
        setCurrentTaskDescription(Resource.getString("SHOW_CHANGE_PRIORITY_DIALOG_OP_MSG"));
        
        // All selected copies go to the dialog, so one priority change can cover several copies.
        VolumeCopyInfo[] volumeCopyInfos = new VolumeCopyInfo [selectedCopyObjects.length];

        for (int i=0; i<selectedCopyObjects.length; ++i) {
            volumeCopyInfos[i] = ((VolumeCopyJTableRow)selectedCopyObjects[i]).getVolumeCopyInfo();
        }
        
        ChangeCopyPriorityDialog dialog= new ChangeCopyPriorityDialog(m_Parent,
            m_HelpBroker,m_Facade,volumeCopyInfos);
        dialog.setVisible(true);
    }
    
    public void enableTargetWriteProtect() {
	    setCurrentTask( TASK_ENABLE_TARGET_WRITE_PROTECT );
        // Enable and disable share one description; only the task id tells them apart in error
        // reporting.
        setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(true);
    }

    public void disableTargetWriteProtect() {
	    setCurrentTask( TASK_DISABLE_TARGET_WRITE_PROTECT );
        setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(false);
    }
    
    /**
     * Runs without confirmation: it captures the selection, shows the busy window and loops over
     * the copies in the background. An exception from the facade ends the loop, so copies after
     * the failing one are not changed.
     */
    private void changeTargetWriteProtect(final boolean enableWriteProtect) {
        final Object[] selectedObjects = m_CopyTable.getSelectedObjects();
        
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        
        new BackgroundTask(this) {
            public void performOp () throws ManagementOperationFailedException {
                for (int i=0; i<selectedObjects.length; ++i) {
                    VolumeCopyInfo volumeCopyInfo = ((VolumeCopyJTableRow)selectedObjects[i]).getVolumeCopyInfo();
                    if (enableWriteProtect) {
                        // Only copies whose flag differs from the requested state are updated. For
                        // example, enabling on three copies where two are already protected makes
                        // one facade call.
                        if (!volumeCopyInfo.getIdleTargetWriteProt()) {
                            Trace.println(72,"Background process to enable target Read Only Volume Copy object");
                            // The copy's current priority is passed back unchanged, so only the
                            // write-protect flag changes.
                            m_Facade.setVolumeCopyParams(volumeCopyInfo,volumeCopyInfo.
                                getCopyPriority(),true);
                        }
                    } else {
                        if (volumeCopyInfo.getIdleTargetWriteProt()) {
                            Trace.println(72,"Background process to disable target Read Only Volume Copy object");
                            m_Facade.setVolumeCopyParams(volumeCopyInfo,volumeCopyInfo.
                                getCopyPriority(),false);
                        }
                    }
                }
            }
        }.start();
    }
    
    /**
     * Removes one copy per element for the progress-reporting sequencer, using the outer handler's
     * facade.
     */
    class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer {
        public RemoveCopyTaskSequencer(StorageArrayFacade facade, Object[] selectedObjects) {
            super(facade,selectedObjects);
        }
        
        /**
         * Each element is cast to VolumeCopyInfo and removed; null is returned because a removal
         * gives no result.
         */
        public Object performOp (Object object) throws Exception {
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)object;
            m_Facade.removeVolumeCopy(volumeCopyInfo);
            return null;
        }
    }
}

/*
 * Carries out the copy manager's menu actions on the volume copies selected in the copy table:
 * recopy, stop, remove, change priority, and setting or clearing target write protection. Each
 * action first records a task number and a localized description, then opens a dialog or a
 * confirmation box, or sends storage array calls through m_Facade in the background. Stop and
 * write-protect changes run in a BackgroundTask that is given this handler, which implements
 * BackgroundTaskComplete, and m_BusyWindow is shown until done() or handleException() closes it.
 * Removal instead runs one task per copy through a sequencer that has its own progress dialog.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SortEnabledJTable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;

//-- Handles all menu functions for
//-- the CopyManager's menus

public class CopyManagerMenuHandler extends AbstractActionMenuHandler implements BackgroundTaskComplete
{

    /**
     * Each action name is spelled the same as the handler method below that carries it out, and
     * the menus bind their items to these strings.
     */
    public static final String RECOPY                       = "showReCopyDialog";
    public static final String STOP_COPY                    = "showStopCopyDialog";
    public static final String REMOVE_COPY                  = "showRemoveCopyDialog";
    public static final String CHANGE_COPY_PRIORITY         = "showChangeCopyPriorityDialog";
    public static final String ENABLE_TARGET_WRITE_PROTECT  = "enableTargetWriteProtect";
    public static final String DISABLE_TARGET_WRITE_PROTECT = "disableTargetWriteProtect";

    /**
     * Task numbers passed to setCurrentTask at the start of each action, one for each action name
     * above.
     */
    public static final int TASK_RECOPY                         = 1;
    public static final int TASK_STOP_COPY                      = 2;
    public static final int TASK_REMOVE_COPY                    = 3;
    public static final int TASK_CHANGE_COPY_PRIORITY           = 4;
    public static final int TASK_ENABLE_TARGET_WRITE_PROTECT    = 5;
    public static final int TASK_DISABLE_TARGET_WRITE_PROTECT   = 6;

    /**
     * Set just before a BackgroundTask starts, and closed and cleared by done().
     */
    BusyWindow m_BusyWindow;
    JFrame m_Parent;
    StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private SortEnabledJTable m_CopyTable;
    /**
     * Copies chosen for removal. showRemoveCopyDialog fills this field, and its confirmation
     * listener reads it when the box closes.
     */
    VolumeCopyInfo[] m_SelectedVolumeCopyInfos;

    /**
     * Only references are kept here. The table is read again on every action, so each action works
     * on the selection at the moment it is invoked.
     */
    public CopyManagerMenuHandler(JFrame i_Parent, StorageArrayFacade i_Facade, HelpBroker i_HelpBroker, SortEnabledJTable i_CopyTable)
    {
        super();
        m_Parent = i_Parent;
        m_Facade = i_Facade;
        m_HelpBroker = i_HelpBroker;
        m_CopyTable = i_CopyTable;
    }

    /**
     * Closes the busy window before showing the error. A ManagementOperationFailedException is
     * shown in its own dialog form. Any other exception is shown with its toString() text and the
     * description set by the running action, which is why every action sets its description before
     * starting work.
     */
    public void handleException(Exception i_Exception)
    {
        done();

        if (i_Exception instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)i_Exception, m_Facade);
        }
        else
        {

            String s = i_Exception.toString();
            ExceptionHandler.showDialog(m_Parent, i_Exception, s, getCurrentTaskDescription(), m_Facade);

        }
    }
    /**
     * Closes the busy window by sending it a WINDOW_CLOSING event and then drops the reference. A
     * second call does nothing, and so does a call when no busy window was opened, as with
     * removal.
     */
    public void done()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * Expects at least one selected row and uses only the first.
     */
    public void showReCopyDialog()
    {
        ReCopyJDialog recopyJDialog;
        Object[] objects = m_CopyTable.getSelectedObjects();
        VolumeCopyJTableRow row = (VolumeCopyJTableRow)objects[0];
        this.setCurrentTask(TASK_RECOPY);
        this.setCurrentTaskDescription(Resource.getString("SHOW_RECOPY_DIALOG_OP_MESG"));
        recopyJDialog = new ReCopyJDialog(m_Parent, m_HelpBroker, m_Facade, row.getVolumeCopyInfo());
        recopyJDialog.setVisible(true);
    }

    /**
     * Asks for confirmation before stopping the first selected copy. With nothing selected it only
     * records the task and returns.
     */
    public void showStopCopyDialog()
    {
        String []m_MessageFormatStrings;
        Object[] objects = m_CopyTable.getSelectedObjects();
        m_MessageFormatStrings = new String[2];
        MessageBox messageBox;
        // Declared final so the listener and the background task below can capture it.
        final VolumeCopyInfo volumeCopyInfo;

        this.setCurrentTask(TASK_STOP_COPY);
        this.setCurrentTaskDescription(Resource.getString("COPY_MGR_STOP_COPY_OP_MESG"));

        if (objects.length > 0)
        {
            volumeCopyInfo = ((VolumeCopyJTableRow)objects[0]).getVolumeCopyInfo();
            // The source and target display labels fill placeholders 0 and 1 of the message text.
            m_MessageFormatStrings[0] = ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
            m_MessageFormatStrings[1] = ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();

            messageBox = new MessageBox(m_Parent, Resource.getString("COPY_MGR_STOP_COPY_TITLE"),
                                        MessageFormat.format(Resource.getString("COPY_MGR_STOP_COPY_MSG"),
                                        m_MessageFormatStrings), 0,
                                        23, 10);;
            messageBox.setHelpID(m_HelpBroker, "stop_copy");

            // Work starts from windowClosed, after the box is gone, and only for response code 14.
            // Any other response leaves the copy running.
            messageBox.addWindowListener( new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        if ( ((MessageBox)e.getSource()).getResponse() == 14)
                        {
                            if (Trace.isTracing(72))
                            {
                                Trace.println(72, "Stop Copy: " +
                                    ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - " +
                                    ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
                            }

                            // Shown before start() so the busy window is open for the whole
                            // background call.
                            m_BusyWindow = new BusyWindow(m_Parent);
                            m_BusyWindow.setVisible(true);

                            // The handler is passed as the task's BackgroundTaskComplete, and
                            // stopVolumeCopy runs inside the task rather than in the listener.
                            new BackgroundTask(CopyManagerMenuHandler.this)
                            {
                                public void performOp() throws ManagementOperationFailedException
                                {
                                    Trace.println(72, "Background process to stop Volume Copy");
                                    m_Facade.stopVolumeCopy(volumeCopyInfo);
                                }
                            }.start();

                        }
                    }
                } );
            messageBox.setVisible(true);
        }
    }

    /**
     * Confirms the removal and then removes every selected copy. The rows are turned into
     * VolumeCopyInfo objects and traced before the box is shown. With an empty selection the array
     * has length 0 and no box appears.
     */
    public void showRemoveCopyDialog()
    {
        Object[] objects = m_CopyTable.getSelectedObjects();
        MessageBox messageBox;

        this.setCurrentTask(TASK_REMOVE_COPY);
        this.setCurrentTaskDescription(Resource.getString("COPY_MGR_REMOVE_COPY_OP_MESG"));

        int i;
        m_SelectedVolumeCopyInfos = new VolumeCopyInfo[objects.length];

        for (i=0; i<objects.length; i++)
        {
            m_SelectedVolumeCopyInfos[i] = ((VolumeCopyJTableRow)objects[i]).getVolumeCopyInfo();

            if (Trace.isTracing(72))
            {
                Trace.println(72, "Remove Copy: " +
                    ((VolumeInterface)m_SelectedVolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() + " - " +
                    ((VolumeInterface)m_SelectedVolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
            }
        }

        if (objects.length > 0)
        {
            messageBox = new MessageBox(m_Parent, Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"),
                                        Resource.getString("COPY_MGR_REMOVE_COPY_MSG"),
                                        "", 0,
                                        23, 10);
            messageBox.setHelpID(m_HelpBroker, "remove_copy_entries");

            messageBox.addWindowListener( new WindowAdapter()
                {
                    RemoveCopyTaskSequencer taskSequencer;
                    SequencerVolumeProgressDialog dialog;

                    public void windowClosed(WindowEvent e)
                    {
                        if ( ((MessageBox)e.getSource()).getResponse() == 14)
                        {
                            // Using the Interface in AMWGuiTaskSequencer, launch background tasks in thread


                            taskSequencer = new RemoveCopyTaskSequencer(m_Facade,
                                                                        m_SelectedVolumeCopyInfos);

                            // The progress dialog is built around the sequencer before start(), so
                            // it is attached before the first removal runs.
                            dialog = new SequencerVolumeProgressDialog(m_Parent, taskSequencer,
                                                                       Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
                            taskSequencer.start();
                        }
                    }
                } );

            messageBox.setVisible(true);
        }
    }

    /**
     * Passes every selected copy, with the facade, to the priority dialog. An empty selection
     * gives the dialog an empty array.
     */
    public void showChangeCopyPriorityDialog()
    {
        Object[] objects = m_CopyTable.getSelectedObjects();
        ChangeCopyPriorityDialog changeCopyPriorityDialog;

        this.setCurrentTask(TASK_CHANGE_COPY_PRIORITY);
        this.setCurrentTaskDescription(Resource.getString("SHOW_CHANGE_PRIORITY_DIALOG_OP_MSG"));

        int i;
        VolumeCopyInfo[] volumeCopyInfos = new VolumeCopyInfo[objects.length];

        for (i=0; i<objects.length; i++)
        {
            volumeCopyInfos[i] = ((VolumeCopyJTableRow)objects[i]).getVolumeCopyInfo();
        }

        changeCopyPriorityDialog = new ChangeCopyPriorityDialog(m_Parent, m_HelpBroker, m_Facade, volumeCopyInfos);
        changeCopyPriorityDialog.setVisible(true);
    }

    /**
     * Enable and disable differ only in their task number and the flag passed on. Both use the
     * same description.
     */
    public void enableTargetWriteProtect()
    {
        this.setCurrentTask(TASK_ENABLE_TARGET_WRITE_PROTECT);
        this.setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(true);
    }

    public void disableTargetWriteProtect()
    {
        this.setCurrentTask(TASK_DISABLE_TARGET_WRITE_PROTECT);
        this.setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));
        changeTargetWriteProtect(false);
    }

    /**
     * Takes the selection once, on the calling thread, and hands it to a background task that
     * updates each copy in turn. A copy is sent to setVolumeCopyParams only if its idle-target
     * write protection differs from the requested value. For example, enabling with three rows,
     * two of them already protected, makes one call. An exception from one call ends the loop,
     * leaving earlier rows changed and later ones untouched.
     */
    private void changeTargetWriteProtect(final boolean enableWriteProtect)
    {
        // Declared final so the background task uses this snapshot of the selection rather than
        // reading the table later.
        final Object [] selectedObjects = m_CopyTable.getSelectedObjects();

        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        new BackgroundTask(CopyManagerMenuHandler.this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                for (int i = 0; i < selectedObjects.length; i++)
                {
                    VolumeCopyInfo volumeCopyInfo = ((VolumeCopyJTableRow)selectedObjects[i]).getVolumeCopyInfo();
                    if (enableWriteProtect)
                    {
                        if (!volumeCopyInfo.getIdleTargetWriteProt())
                        {
                            Trace.println(72, "Background process to enable target Read Only Volume Copy object");
                            // Passing the existing priority keeps it unchanged, so only the
                            // write-protect flag changes.
                            m_Facade.setVolumeCopyParams(volumeCopyInfo, volumeCopyInfo.getCopyPriority(), true);
                        }
                    } else
                    {
                        if (volumeCopyInfo.getIdleTargetWriteProt())
                        {
                            Trace.println(72, "Background process to disable target Read Only Volume Copy object");
                            m_Facade.setVolumeCopyParams(volumeCopyInfo, volumeCopyInfo.getCopyPriority(), false);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * An inner class, so performOp uses the enclosing handler's m_Facade. Each task object is one
     * VolumeCopyInfo from the removal array and gets its own removeVolumeCopy call. Null is
     * returned because there is no result for each task.
     */
    class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer
    {

         public RemoveCopyTaskSequencer(StorageArrayFacade storageArrayFacade, Object[] taskObjects)
         {
             super(storageArrayFacade, taskObjects);
         }

         public Object performOp(Object taskObject) throws Exception
         {
             VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)taskObject;

             m_Facade.removeVolumeCopy(volumeCopyInfo);

             return null;
         }

    }
}

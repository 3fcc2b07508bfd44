package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SAPathInfo;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * This class performs the actual actions for the "View" menu.
 *
 */
public class ViewMenuHandler extends AbstractActionMenuHandler
{
    // Method names invoked by the "View" menu items.
    public static final String VIEW_TOOLBAR = "viewToolBar";
    public static final String VIEW_STATUSBAR = "viewStatusBar";
    public static final String PARTIALLY_MANAGED = "partiallyManagedDevice";

    private static final int TASK_PARTIALLY_MANAGED = 5;
    private static final int TASK_VIEW_TOOLBAR = 6;
    private static final int TASK_VIEW_STATUSBAR = 7;

    // Trace component.
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent(81);

    // Private Member Variables
    private Window m_Parent;
    private MainView m_MainView;
    private NodeProvider m_NodeProvider;
    private HelpBroker m_HelpBroker;
    private EditMenuHandler m_EditMenuHandler;

    /**
     * @param mainView the main view, used as parent for dialogs.
     * @param provider source of the incomplete path information.
     * @param editMenuHandler handler used to launch the manual add device dialog.
     */
    public ViewMenuHandler(MainView mainView, NodeProvider provider, EditMenuHandler editMenuHandler)
    {
        m_Parent = mainView.getContainingWindow();
        m_MainView = mainView;
        m_HelpBroker = m_MainView.getHelpBroker();
        m_NodeProvider = provider;
        m_EditMenuHandler = editMenuHandler;
   }

    /**
     * Handle the 'Partially Managed Device' action.
     */
    public void partiallyManagedDevice()
    {
        SAPathInfo[] paths = m_NodeProvider.getIncompletePath();
        setCurrentTask(TASK_PARTIALLY_MANAGED);
        setCurrentTaskDescription(ViewMenuHandler.PARTIALLY_MANAGED);
        if (null == paths || 0 == paths.length)
        {
            return;
        }
        IncompletePathDialog dialog = new IncompletePathDialog(m_HelpBroker,
            m_Parent, paths);

        dialog.addWindowListener(this);   //Listen for the OK button being clicked
        dialog.setVisible(true);
        return;
    }

    /**
     * Handle the Incomplete Path Dialog
     *
     * @param e the window closed event indicating the dialog has closed.
     */
   private void incompletePathDialog(WindowEvent e)
    {
        IncompletePathDialog dialog = ((IncompletePathDialog)e.getWindow());

        if (1 == dialog.getResult())
        {
            m_EditMenuHandler.launchManualAddDeviceDialog();
        }
    }

    /**
     * A window closed event has been generated.
     *
     * @param e event associated with the action.
     */
    @Override
    public void windowClosed(WindowEvent e)
    {
        int task = getCurrentTask();
        TRACE_COMPONENT.println(Level.FINE, "Current task: {0}", task);
        switch (task)
        {
	        case TASK_PARTIALLY_MANAGED:
	            incompletePathDialog(e);
	            break;
            case TASK_VIEW_TOOLBAR:
            case TASK_VIEW_STATUSBAR:
                break;
            default:
                TRACE_COMPONENT.println(Level.SEVERE, "Unknown task: {0}", task);
                assert false : task;
        }
        return;
    }

    /**
     * Set the status bar visible.
     * This is a hook into the Main Screen.
     *
     * @param visible - display the status bar if true, hide it if false.
     */
    public void viewStatusBar(boolean visible)
    {
        m_MainView.setStatusBarVisible(visible);
    }

    /**
     * Set the toolbar visible.
     * This is a hook into the Main Screen.
     *
     * @param visible - display the tool bar if true, hide it if false.
     */
    public void viewToolBar(boolean visible)
    {
        m_MainView.setToolBarVisible(visible);
    }
}

package zaltevo.v1035api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.ControllerInfo;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v1035api01.sam.util.ExceptionHandler;
import zaltevo.v1035api01.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1035api01.shared.MessageBox;
import zaltevo.v1035api01.symbol.ComponentRef;
import zaltevo.v1035api01.symbol.FailureTypeEntry;
import zaltevo.v1035api01.symbol.RTRObject;
import zaltevo.v1035api01.symbol.RTRType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

/**
 * This editorPane disables buttons when appropriate and initializes their
 * action listeners.
 */
public class RecoveryGuruEditorPane extends EditorPaneForHTMLWithButtons
    implements ActionListener
{

    /**
     * These strings specify the actions and their corresponding button_ids that
     * are supported by the window.
     */
    static private final String SET_CONTROLLER_B_OFFLINE = "SetBOffline";

    static private final String SET_CONTROLLER_B_ONLINE = "SetBOnline";

    static private final String START_REMOVE_INDICATOR = "StartRemoveIndicator";

    static private final String STOP_REMOVE_INDICATOR = "StopRemoveIndicator";

    /**
     * The task being performed. It is initialized to be "setting controller B
     * offline." This value is used internally by error handling utilities to
     * display messages to the user.
     */
    private String m_CurrentTask = SET_CONTROLLER_B_OFFLINE;

    /**
     * The Facade on which all JAL operations take place.
     */
    private StorageArrayFacade m_Facade;

    /**
     * A pointer to the contollerInfo for Controller B. This is initialized
     * when the page is set.
     */
    private ControllerInfo m_ControllerInfo;

    /**
     * A pointer to the RTRObject. This is initalized on button click.
     */
    private RTRObject m_RTRObject;

    /**
     * A pointer to the Component for which Ready To Remove indicator is to be
     * turned on. This is initialized when the page is set.
     */
    private ComponentRef m_ComponentReference;

    /**
     * A pointer to the Window to use as a parent when showing dialog boxes
     * constructed from this object.
     */
    private Window m_Parent;

    /**
     * The Failure Type entry for the displayed HTML.
     */
    private FailureTypeEntry m_FailureTypeEntry;

    /**
     * True if we should block the use of the html buttons.
     */
    private boolean m_BlockButtonAction = false;

    /**
     * Constructor.
     * 
     * @param aFacade The Facade that this object should operate on.
     * @param aParentWindow The window to use as a parent for dialogs.
     */
    public RecoveryGuruEditorPane(StorageArrayFacade aFacade,
            Window aParentWindow)
    {
        super();
        m_Parent = aParentWindow;
        m_Facade = aFacade;
        // Add this as an action listener to the buttons.
        this.addActionListener(this);
        setEditable(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.text.JTextComponent#isManagingFocus()
     */
    @Override
    public boolean isManagingFocus()
    {
        return (false);
    }

    public void done()
    {
        // Nothing to do.
    }

    /**
     * Set the Page
     */
    public void setPage(URL url, FailureTypeEntry failureTypeEntry)
        throws IOException
    {
        m_FailureTypeEntry = failureTypeEntry;

        m_BlockButtonAction = false;

        initializeValues(m_FailureTypeEntry);

        super.setPage(url);
    }

    /**
     * Handle an action performed on a button.
     *
     * @param e The action event that occurred.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (m_BlockButtonAction)
        {
            new MessageBox(m_Parent, Resource.getString("HTML_BUTTONS_UNUSABLE_TITLE"),
                    Resource.getString("HTML_BUTTONS_UNUSABLE"),
                             2, 4,
                             10).setVisible(true);
            return;
        }

        if (e.getActionCommand().equals(SET_CONTROLLER_B_OFFLINE))
        {
            m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_OFFLINE");

            new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
                    m_Facade.setControllerToFailed(m_ControllerInfo);
                }
            }.start();
        }
        else if (e.getActionCommand().equals(START_REMOVE_INDICATOR))
        {
            m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_REMOVAL");
            m_RTRObject = new RTRObject();
            m_RTRObject.setRtrType(new RTRType(1));
            m_RTRObject.setInterconnectRef(m_ComponentReference);
            new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
                    // 1 turns the ready to remove indicator on.
                    m_Facade.setReadyToRemoveIndicator(m_RTRObject,
                                                       1);
                }
            }.start();
        }
        else if (e.getActionCommand().equals(SET_CONTROLLER_B_ONLINE))
        {
            m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_ONLINE");

            new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
                    m_Facade.setControllerToOptimal(m_ControllerInfo, false);
                }
            }.start();
        }
        else if (e.getActionCommand().equals(STOP_REMOVE_INDICATOR))
        {
            m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_OPERATION");
            m_RTRObject = new RTRObject();
            m_RTRObject.setRtrType(new RTRType(1));
            m_RTRObject.setInterconnectRef(m_ComponentReference);
            new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade)
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
                    // 2 turns the ready to remove indicator off.
                    m_Facade.setReadyToRemoveIndicator(m_RTRObject,
                                                       2);
                }
            }.start();
        }
    }

    /**
     * Initialize values to all the components that the button actions need.
     *
     * @param failure The failure type entry from the recovery information object.
     */
    private void initializeValues(FailureTypeEntry failure)
    {
        switch (failure.getRecFailureType().getValue())
        {
            // Failed interconnect CRU
            case 89:
                m_ComponentReference = failure.getIccCruFail();
                if (m_ComponentReference == null)
                {
                    m_BlockButtonAction = true;
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79,
                            "Missing component reference for recovery failure type : " +
                                failure);
                    }
                    return;
                }

                // Get the controller info for Controller B (slot 2).
                ControllerInfo[] controllerInfos =
                    m_Facade.getStorageArrayInfo().getControllerInfos();
                for (int i = 0; i < controllerInfos.length; i++)
                {
                    if (controllerInfos[i].getLocationInfo().getSlot() ==
                            2)
                    {
                        m_ControllerInfo = controllerInfos[i];
                        return;
                    }
                }

                // If we got here, we failed to get the controller
                // information for controller b.
                m_BlockButtonAction = true;
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                        "Failed to retrieve ControllerInfo for Controller B, Array : " +
                            m_Facade.getStorageArrayInfo().toString());
                }
                break;

            default:
                m_BlockButtonAction = true;
                break;
        }
    }

    /**
     * Inner class that handles the running of any task and reporting of
     * that task's failure or success.
     */
    abstract class RecoveryGuruBackgroundTaskAdapter extends
        BackgroundTaskAdapter
    {
        /**
         * Default Constructor.
         *
         * @param aParent   The window to use as a parent for dialogs shown by this 
         * object
         *                  
         * @param aFacade   The facade to operate on 
         */
        protected RecoveryGuruBackgroundTaskAdapter(Window aParent, StorageArrayFacade aFacade)
        {
            super(aParent, aFacade);
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1035api01.sam.util.BackgroundTaskAdapter#success()
         */
        public void success()
        {
            new MessageBox(m_Parent, Resource.getString("HTML_BUTTON_ACTION_COMPLETE_TITLE"),
                    Resource.getString("HTML_BUTTON_ACTION_COMPLETE"),
                             3, 4,
                             10).setVisible(true);
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1035api01.sam.util.BackgroundTaskAdapter#handleException(java.lang.Exception)
         */
        public void handleException(Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException mof = (ManagementOperationFailedException) e;
                ExceptionHandler.showDialog(m_Parent, mof, m_Facade);
            }
            else
            {
                ExceptionHandler.showDialog(m_Parent, e, e.toString(),
                                            m_CurrentTask, m_Facade);
            }
        }

        /* (non-Javadoc)
         * @see zaltevo.v1035api01.sam.util.BackgroundTaskAdapter#passwordCancel()
         */
        public void passwordCancel()
        {
            // Do nothing
        }
    }
}

/*
 * Shows a recovery-guru HTML page whose embedded buttons act on a storage array through the
 * facade. setPage stores the failure entry and runs initializeValues before loading the page, so
 * the component reference, the controller and the block flag are set before any button is clicked.
 * actionPerformed matches each button's command string and either shows a "buttons unusable"
 * dialog or starts a background task that calls the facade. The nested task adapter shows a
 * completion dialog on success and an error dialog on failure, using m_CurrentTask as the text
 * that names the action.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.RTRObject;
import zaltevo.v1153api1.symbol.RTRType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

/**
 * Title:        RecoveryGuruEditorPane
 */
public class
RecoveryGuruEditorPane
extends EditorPaneForHTMLWithButtons
implements ActionListener
{

    /**
     * Action command strings compared with e.getActionCommand(); page buttons must send exactly
     * these values or nothing happens.
     */
    private static final String SET_CONTROLLER_B_OFFLINE = "SetBOffline";

    private static final String SET_CONTROLLER_B_ONLINE = "SetBOnline";

    private static final String START_REMOVE_INDICATOR = "StartRemoveIndicator";

    private static final String STOP_REMOVE_INDICATOR = "StopRemoveIndicator";

    /**
     * Text naming the running action, passed to the generic error dialog. It starts as a command
     * constant and becomes a localized string once a button starts a task.
     */
    private String m_CurrentTask = SET_CONTROLLER_B_OFFLINE;

    StorageArrayFacade m_Facade;

    ControllerInfo m_ControllerInfo;

    RTRObject m_RTRObject;

    private ComponentRef m_ComponentReference;

    private Window m_Parent;

    private FailureTypeEntry m_FailureTypeEntry;

    /**
     * Set to true by initializeValues when the failure type is not handled or a needed reference
     * or controller is missing; while true, every button only shows a warning.
     */
    private boolean m_BlockButtonAction = false;

    public
    RecoveryGuruEditorPane(StorageArrayFacade facade, Window parent)
    {
        m_Parent = parent;
        m_Facade = facade;
        // The pane receives its own HTML button events.
        addActionListener(this);
        setEditable(false);
    }

    public boolean
    isManagingFocus()
    {
        return false;
    }

    public void
    done()
    {
    }

    public void
    setPage(URL url, FailureTypeEntry failureTypeEntry) throws IOException
    {
        m_FailureTypeEntry = failureTypeEntry;
        // Cleared before initializeValues so a block from the previous page does not carry over;
        // initializeValues may set it again.
        m_BlockButtonAction = false;
        initializeValues(m_FailureTypeEntry);
        // Loads the page only after the state has been set, so the buttons read values that match
        // this failure entry.
        super.setPage(url);
    }

    public void
    actionPerformed(ActionEvent e)
    {
        // A blocked pane shows a dialog and makes no facade call, whichever button was pressed.
        if (m_BlockButtonAction)
        {
            MessageBox box = new MessageBox(m_Parent,
                                            Resource.getString("HTML_BUTTONS_UNUSABLE_TITLE"),
                                            Resource.getString("HTML_BUTTONS_UNUSABLE"),
                                            2,
                                            4,
                                            10);
            box.setVisible(true);
        }
        else if (e.getActionCommand().equals(SET_CONTROLLER_B_OFFLINE))
        {
            m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_OFFLINE");
            // The anonymous subclass's performOp holds the facade call, and start() hands the task
            // to BackgroundTaskAdapter.
            RecoveryGuruBackgroundTaskAdapter task = new RecoveryGuruBackgroundTaskAdapter(m_Parent,m_Facade)
            {
                public void
                performOp() throws ManagementOperationFailedException
                {
                    m_Facade.setControllerToFailed(m_ControllerInfo);
                }
            };

            task.start();
        }
        else if (e.getActionCommand().equals(START_REMOVE_INDICATOR))
        {
            m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_REMOVAL");

            // A new RTRObject is built on each click, typed as an interconnect and pointing at the
            // reference taken from the failure entry; performOp reads it through the field.
            m_RTRObject = new RTRObject();
            m_RTRObject.setRtrType(new RTRType(RTRType.RTR_TYPE_INTERCONNECT));
            m_RTRObject.setInterconnectRef(m_ComponentReference);

            RecoveryGuruBackgroundTaskAdapter task = new RecoveryGuruBackgroundTaskAdapter(m_Parent,m_Facade)
            {
                public void
                performOp() throws ManagementOperationFailedException
                {
                    // The start and stop branches differ only in their task text and in this
                    // second argument, 1 here and 2 in the stop branch.
                    m_Facade.setReadyToRemoveIndicator(m_RTRObject,1);
                }
            };

            task.start();
        }
        else if (e.getActionCommand().equals(SET_CONTROLLER_B_ONLINE))
        {
            m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_ONLINE");
            RecoveryGuruBackgroundTaskAdapter task = new RecoveryGuruBackgroundTaskAdapter(m_Parent,m_Facade)
            {
                public void
                performOp() throws ManagementOperationFailedException
                {
                    // Brings back the same controller that the offline branch acts on, found in
                    // initializeValues.
                    m_Facade.setControllerToOptimal(m_ControllerInfo,false);
                }
            };

            task.start();
        }
        else if (e.getActionCommand().equals(STOP_REMOVE_INDICATOR))
        {
            m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_OPERATION");

            m_RTRObject = new RTRObject();
            m_RTRObject.setRtrType(new RTRType(RTRType.RTR_TYPE_INTERCONNECT));
            m_RTRObject.setInterconnectRef(m_ComponentReference);

            RecoveryGuruBackgroundTaskAdapter task = new RecoveryGuruBackgroundTaskAdapter(m_Parent,m_Facade)
            {
                public void
                performOp() throws ManagementOperationFailedException
                {
                    m_Facade.setReadyToRemoveIndicator(m_RTRObject,2);
                }
            };

            task.start();
        }
    }

    private void
    initializeValues(FailureTypeEntry failureTypeEntry)
    {
        // Only recovery failure type 89 is handled; every other value goes to the default branch
        // and blocks the buttons.
        switch(failureTypeEntry.getRecFailureType().getValue())
        {
            case 89 :
            {
                m_ComponentReference = failureTypeEntry.getIccCruFail();
                // Without an interconnect reference the indicator buttons have no target, so the
                // pane is blocked and a trace line is written when tracing is on.
                if (m_ComponentReference == null)
                {
                    m_BlockButtonAction = true;
                    if (Trace.isTracing(79))
                        Trace.println(79,
                                      "Missing component reference for recovery failure type : " + failureTypeEntry);

                    return;
                }

                // Look for the controller in slot B
                ControllerInfo[] cis = m_Facade.getStorageArrayInfo().getControllerInfos();
                // The first controller whose location slot equals 2 is kept, and returning here
                // leaves the buttons enabled.
                for (int i = 0; i < cis.length; i++)
                {
                    if (cis[i].getLocationInfo().getSlot() == 2)
                    {
                        m_ControllerInfo = cis[i];
                        return;
                    }
                }

                // No controller in slot 2 was found, so the pane is blocked and the array details
                // are traced.
                m_BlockButtonAction = true;
                if (Trace.isTracing(79))
                    Trace.println(79,
                                  "Failed to retrieve ControllerInfo for Controller B, Array : "
                                  + m_Facade.getStorageArrayInfo().toString());

                return;

            }
            default :
            {
                m_BlockButtonAction = true;
                return;
            }
        }
    }

    /**
     * This inner class is not static, so its tasks read the outer pane's m_Parent, m_Facade and
     * m_CurrentTask when they report.
     */
    abstract class RecoveryGuruBackgroundTaskAdapter extends BackgroundTaskAdapter
    {

        protected
        RecoveryGuruBackgroundTaskAdapter(Window parent,StorageArrayFacade facade)
        {
            super(parent,facade);
        }

        public void
        success()
        {
            // Confirms completion in a dialog owned by the pane's parent window.
            MessageBox box = new MessageBox(m_Parent,
                                            Resource.getString("HTML_BUTTON_ACTION_COMPLETE_TITLE"),
                                            Resource.getString("HTML_BUTTON_ACTION_COMPLETE"),
                                            3,
                                            4,
                                            10);

            box.setVisible(true);
        }

        /**
         * Cancelling the password prompt shows nothing further.
         */
        public void
        passwordCancel()
        {
        }

        public void
        handleException(Exception ex)
        {
            // Management failures use the dialog built from the exception itself; any other
            // exception is shown with its toString text and the current task description.
            if (ex instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException me = (ManagementOperationFailedException)ex;
                ExceptionHandler.showDialog(m_Parent,me, m_Facade);
            }
            else
                ExceptionHandler.showDialog(m_Parent,ex,ex.toString(),m_CurrentTask, m_Facade);
        }
    }
}

package zaltevo.v1060api09.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.sam.util.ExceptionHandler;
import zaltevo.v1060api09.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1060api09.shared.MessageBox;
import zaltevo.v1060api09.symbol.ComponentRef;
import zaltevo.v1060api09.symbol.FailureTypeEntry;
import zaltevo.v1060api09.symbol.RTRObject;
import zaltevo.v1060api09.symbol.RTRType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

/**
 * This class is the editor pane for displaying the appropriate recovery guru
 * information associated with the type of failure.  It shows the text specific to  
 * the failure and presents any buttons needed to do recovery for the failure.
 */

public class RecoveryGuruEditorPane 
        extends EditorPaneForHTMLWithButtons
        implements ActionListener {

    /**
     * This attribute stores the window used as the starting view
     * point for the majority of the dialogs in this class.
     */
    private Window m_Parent;

    /**
     * The storage array that this class interacts with to do recovery action.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The task that is currently associated with the recovery action
     * being performed.  This is used for reporting the current task in case an
     * exception occurs when carrying out the action.
     */
    private String m_CurrentTask = SET_CONTROLLER_B_OFFLINE;

    /**
     * Defines the HTML button id for  setting controller B into
     * the offline state.
     */
    private static final String SET_CONTROLLER_B_OFFLINE = "SetBOffline";

    /**
     * Defines the HTML button id for  setting controller B into
     * the online state.
     */
    private static final String SET_CONTROLLER_B_ONLINE = "SetBOnline";

    /**
     * Defines the HTML button id used to turn on the ready to remove indicator
     * for the failed interconnect.
     */
    private static final String START_REMOVE_INDICATOR = "StartRemoveIndicator";

    /**
     * Defines the HTML button id used to turn off the ready to remove indicator
     * for the failed interconnect.  This button is used after the repair has
     * been made to reset the state back to complete.
     */
    private static final String STOP_REMOVE_INDICATOR = "StopRemoveIndicator";

    /**
     * Used throughout the lifetime of the editor pane for the associated
     * recovery failure type.  This is the information for controller B.
     */
    private ControllerInfo m_ControllerInfo;

    /**
     * Used for the ready to remove indicator logic.  Identifies the failed
     * interconnect the operation is taking place on.
     */
    private RTRObject m_RTRObject;

    /**
     * When an interconnect fails this component ref contains the information
     * describing the logical representation of the ICC.
     */
    private ComponentRef m_ComponentReference;

    /**
     * This flag is used to turn on and off the handling of the button
     * actions callback. When set to true any button press by the user
     * only shows a message that the buttons cannot be used.
     */
    private boolean m_BlockButtonAction = false;

    /**
     * Keeps track of the failure type associated with this display.
     */
    private FailureTypeEntry m_FailureTypeEntry;

    /**
     * Creates an editor pane for displaying recovery guru information.
     * @param facade The storage array to perform recovery actions on.
     * @param parent The window used as the view point for all dialogs in this class.
     */
    public RecoveryGuruEditorPane(
        StorageArrayFacade facade,
        Window parent) {

        super();
        m_Parent = parent;
        m_Facade = facade;
        addActionListener(this);
        setEditable(false);
    }
    
	/**
	 * Overridden to make sure that the editor pane does not manage
	 * focus.
	 * @return Always returns false indicating that focus is not
	 * managed by this component.
	 */
	public boolean isManagingFocus() {
		
		return false;	
	}

    /**
     * Callback invoked when loading has completed; nothing needs to be done here.
     */
    public void done() {

    }
    
    /**
     * Initializes the objects needed as a result of button actions and then
     * calls the superclass to load the page.
     * @param url The url to set in the editor pane area.
     * @param failureType, the failure type being handled.
     * @throws IOException if the page cannot be loaded.
     */
    public void setPage(URL url, FailureTypeEntry failureType) throws IOException {
        
        m_FailureTypeEntry = failureType;
        m_BlockButtonAction = false;
        initializeValues(m_FailureTypeEntry);
        super.setPage(url);
    }
    
    
    public void actionPerformed(ActionEvent e) {

        if (m_BlockButtonAction) {
            
            MessageBox errMsg = new MessageBox(m_Parent, 
                                               Resource.getString("HTML_BUTTONS_UNUSABLE_TITLE"),
                                               Resource.getString("HTML_BUTTONS_UNUSABLE"),
                                               2, 
                                               4, 
                                               10);
            errMsg.setVisible(true);
            return;
        }
            
        if (e.getActionCommand().equals(SET_CONTROLLER_B_OFFLINE)) {

            m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_OFFLINE");
            RecoveryGuruBackgroundTaskAdapter task =
                    new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {

                public void performOp() throws ManagementOperationFailedException {

                    m_Facade.setControllerToFailed(m_ControllerInfo);
                }
            };

            task.start();
        }
        else if (e.getActionCommand().equals(START_REMOVE_INDICATOR)) {

            m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_REMOVAL");
            m_RTRObject = new RTRObject();

            m_RTRObject.setRtrType(
                    new RTRType(1));

            m_RTRObject.setInterconnectRef(m_ComponentReference);
            RecoveryGuruBackgroundTaskAdapter task =
                    new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {

                public void performOp() throws ManagementOperationFailedException {

                    // 1 turns the indicator on
                    m_Facade.setReadyToRemoveIndicator(
                        m_RTRObject, 1);
                }
            };

            task.start();
        }
        else if (e.getActionCommand().equals(SET_CONTROLLER_B_ONLINE)) {

            m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_ONLINE");
            RecoveryGuruBackgroundTaskAdapter task =
                    new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {
                public void performOp() throws ManagementOperationFailedException {

                    m_Facade.setControllerToOptimal(m_ControllerInfo, false);
                }
            };

            task.start();
        }
        else if (e.getActionCommand().equals(STOP_REMOVE_INDICATOR)) {

            m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_OPERATION");
            m_RTRObject = new RTRObject();

            m_RTRObject.setRtrType(
                    new RTRType(1));

            m_RTRObject.setInterconnectRef(m_ComponentReference);
            RecoveryGuruBackgroundTaskAdapter task = new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {
                public void performOp() throws ManagementOperationFailedException {

                    // 2 turns the indicator off
                    m_Facade.setReadyToRemoveIndicator(
                        m_RTRObject, 2);
                }
            };
            
            task.start();
        }
    }

    /**
     * This method is used to set information that is used during the
     * button actions.  Certain failure types have specific associated
     * information.  The initialization of that information is based on the failure type
     * that is passed in.
     */
    private void initializeValues(FailureTypeEntry entry) {

        switch (entry.getRecFailureType().getValue()) {

            // failed interconnect CRU
            case 89 :
                
                m_ComponentReference = entry.getIccCruFail();
                if (null == m_ComponentReference) {
                    
                    m_BlockButtonAction = true;
                    if (Trace.isTracing(79)) {
                        
                        Trace.println(
                            79, 
                            "Missing component reference for recovery failure type : " + entry);
                    }
                    return;
                }
                ControllerInfo[] controlInfos = 
                        m_Facade.getStorageArrayInfo().getControllerInfos();
                
                for (int i = 0; i < controlInfos.length; i++) {
                    
                    // slot 2 holds controller B
                    if (controlInfos[i].getLocationInfo().getSlot() == 2) {
                        
                        m_ControllerInfo = controlInfos[i];
                        return;
                    }
                }
                
                m_BlockButtonAction = true;
                if (Trace.isTracing(79)) {
                    
                    Trace.println(
                        79, 
                        "Failed to retrieve ControllerInfo for Controller B, Array : " +
                        m_Facade.getStorageArrayInfo().toString());
                }
                
                return;
            default :
                m_BlockButtonAction = true;
                return;
        }
    }

    /**
     * Adaptor class used to simplify the task of updating the UI based on
     * the outcome of the asynchronous button press.  If the operation is
     * actually performed successfully a panel is shown to the user
     * indicating so.  Otherwise, the exception is handled appropriately.
     */
    abstract class RecoveryGuruBackgroundTaskAdapter extends BackgroundTaskAdapter {

        protected RecoveryGuruBackgroundTaskAdapter(Window parent, StorageArrayFacade facade) {

            super(parent, facade);
        }

        public void success() {

            MessageBox messageBox = new MessageBox(m_Parent,
                    Resource.getString("HTML_BUTTON_ACTION_COMPLETE_TITLE"),
                    Resource.getString("HTML_BUTTON_ACTION_COMPLETE"),
                    3,
                    4,
                    10);
            messageBox.setVisible(true);
        }

        public void handleException(Exception e) {

            if (e instanceof ManagementOperationFailedException) {

                ManagementOperationFailedException exception = (ManagementOperationFailedException) e;
                ExceptionHandler.showDialog(m_Parent, exception, m_Facade);
            }
            else {

                ExceptionHandler.showDialog(m_Parent,
                        e,
                        e.toString(),
                        m_CurrentTask,
                        m_Facade);
            }
        }

        public void passwordCancel() {
        }
    }
}

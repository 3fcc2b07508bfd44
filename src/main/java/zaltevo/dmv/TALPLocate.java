package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.ConfirmationBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *    TALPLocate class manages locating storage array. It displays busy and confirmation windows.
 *    It automatically runs stop locate operation and automatically closes once operation and
 *    confirmation box completes.
 */    
public class TALPLocate implements ActionListener,
                                   BackgroundTaskComplete
{
    // Private
    private Window              m_Parent;
    private SADeviceNode        m_SADeviceNode;
    private TALPArrayManager    m_ArrayManager;
    private ConfirmationBox     m_StopLocateConfirmationBox;

    /**
     * Constructor
     * @param parent Window
     * @param node SADeviceNode
     */
    public TALPLocate (Window parent,
                       SADeviceNode node)
    {
        m_Parent= parent;
        m_SADeviceNode= node;
        m_ArrayManager= new TALPArrayManager (m_SADeviceNode);
    }

    public void locateStorageArray() {
        m_ArrayManager.displayBusyWindow (true, m_Parent);
        new BackgroundTask(this) {
            public void performOp() throws Exception {
                m_ArrayManager.startLocateStorageArray();
            }
        }.start();
    }

    public void done() {
        m_ArrayManager.displayBusyWindow (false, m_Parent);
        displayStorageArrayLocateStop();
    }
    
    public void handleException(Exception e) {
        m_ArrayManager.displayBusyWindow (false, m_Parent);
        m_ArrayManager.displayException (e, m_Parent,
                                         SalsaResource.getString ("OPERATION_START_LOCATE"));
        m_ArrayManager.releaseStorageArrayFacade();
    }
    
    
    /**
     * Implement ActionListener interface performed methodhandle events.
     * @param event ActionEvent
     */
    public void actionPerformed (ActionEvent event)
    {
        Object object= event.getSource();

        if (object == m_StopLocateConfirmationBox)
        {
            stopLocate (m_StopLocateConfirmationBox);
        }
    }

    /**
     * Displays the confirmation box telling user to click OK to stop locating.
    */
    private void displayStorageArrayLocateStop()
    {
        m_StopLocateConfirmationBox= new ConfirmationBox (m_Parent,
                                                          SalsaResource.getString ("LOCATE_SA_TITLE"),
                                                          SalsaResource.getString ("LOCATE_SA_TEXT"),
                                                          SalsaResource.getIcon (getClass(), "ICON_LOCATE"),
                                                          4,        
                                                          10);
        m_StopLocateConfirmationBox.setActionListener (this);
        m_StopLocateConfirmationBox.setVisible (true);
    }

    /**
     * Actually does the stop locate operation and closes the confirmation box
     * @param confirmBox ConfirmationBox which needs to be closed after a stop locate operation fires
     */
    private void stopLocate (final ConfirmationBox confirmBox)
    {
        new BackgroundTask (confirmBox) {
            public void performOp() throws Exception {
                m_ArrayManager.stopLocateStorageArray();
                m_ArrayManager.releaseStorageArrayFacade();
            }
        }.start();        
    }
   
}

package zaltevo.dmv;

import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Called when the SNMP TRAP sending process is done
 */
class SNMPTestNotifyComplete implements BackgroundTaskComplete {
    private Window m_Parent;
    private AlertUISNMPPanel m_SNMPPanel;
    private MessageBox m_ValidationMessageBox;

    /**
     * SNMPTestNotifyComplete constructor. Used to display completion dialogs including
     * exception dialogs.
     * 
     * @param parent The parent of this exception dialog
     * @param snmpPanel AlertUISNMPPanel The panel that issued the validation
     * @param valStartedBox MessageBox The validation message box to close on completion.
     */
	public SNMPTestNotifyComplete(Window parent, AlertUISNMPPanel snmpPanel,
	                              MessageBox valStartedBox)
	{
	        m_Parent = parent;
		m_SNMPPanel = snmpPanel;

		m_ValidationMessageBox = valStartedBox;
	}

	/**
	 * The exception that was thrown to generate this event
	 * 
	 * @param e Exception The exception that was thrown.
	 */
    public void handleException(Exception e)
    {
        String errorString = null;
        
        if(e instanceof TestNotifyException)
        {
            TestNotifyException testNotifyException = (TestNotifyException)e;
            
            errorString = testNotifyException.toString();
        }
        else
        {
            errorString = SalsaResource.getString("ALERT_VALIDATION_ERROR") +
                          SalsaResource.getString("ALERT_VALIDATION_UNKNOWN_ERROR");
        }
        
        if(m_ValidationMessageBox.isVisible())
        {
            m_SNMPPanel.setCancelledByUser(false);
            m_ValidationMessageBox.dispatchEvent(
				     new WindowEvent(m_ValidationMessageBox,WindowEvent.WINDOW_CLOSING));
            
            ExceptionHandler.showDialog(m_Parent, e, errorString,
                                         SalsaResource.getString("OPERATION_ALERT_VALIDATION"));
        }
    }
    
    /**
     * Operation is complete without error.
     */
    public void done()
    {
        String doneString = SalsaResource.getString("ALERT_VALIDATION_OK_SNMP");
        
        if(m_ValidationMessageBox.isVisible())
        {
            m_SNMPPanel.setCancelledByUser(false);
            m_ValidationMessageBox.dispatchEvent(
				     new WindowEvent( m_ValidationMessageBox,WindowEvent.WINDOW_CLOSING));

	    MessageBox messageBox = new MessageBox( m_Parent ,
			    SalsaResource.getString("ALERT_VALIDATION_STARTED_TITLE"), doneString ,
			    3 , 4 , 10 );

	    messageBox.setVisible( true );
        }
    }
}

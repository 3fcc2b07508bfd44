package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.shared.IPAddressComponent;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.net.InetAddress;

/*
 * This is the base class for ethernet gateway configuration dialogs
 */
public abstract class EthernetGatewayConfigDialog extends DialogPanel
{
	protected ControllerInfo m_ControllerInfo;
	protected InetAddress m_Gateway = null;
	protected IPAddressComponent m_GatewayComponent;
	protected boolean m_IsGatewayChanged = false;
	
	/**
	 * Constructor
	 */
	public EthernetGatewayConfigDialog(ControllerInfo controllerInfo)
	{
		super(2, false);
		m_ControllerInfo = controllerInfo;
	}
	
	/**
	 * Returns true if the gateway has changed
	 */
	public boolean isGatewayChanged()
	{
		return m_IsGatewayChanged;
	}
            
	/**
	 * Returns gateway address
	 */
	public InetAddress getGateway()
	{
		return m_Gateway;
	}
	
	/**
	 * Sets up the dialog for display
	 */
	protected abstract void setupDialog();
	
   /**
     * Helper method  to display error messages
     */
    protected  void displayDataInvalidMessage(String title, String message)
    {
        Object args[] = new Object[1];
        args[0] = m_ControllerInfo.getControllerSlotName();
       
        MessagePanel msgPanel = new MessagePanel(title, message, 4, 3, false);
        msgPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                m_GatewayComponent.requestFocus();
            }
        });
       
        // display the message
        msgPanel.showDialog(getParentWindow(), true);
    }	
}

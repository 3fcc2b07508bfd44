/*
 * Base for dialogs that edit a controller's Ethernet gateway address. It keeps the controller, the
 * gateway value, its input component and a changed flag for subclasses to fill in. It also shows a
 * validation error that sends focus back to the gateway field when dismissed.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.shared.IPAddressComponent;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.net.InetAddress;

public abstract class EthernetGatewayConfigDialog extends DialogPanel
{
    protected ControllerInfo    m_ControllerInfo;
    protected InetAddress       m_Gateway;
    protected IPAddressComponent m_GatewayComponent;
    /**
     * Starts false; nothing here sets it, so it and m_Gateway change only in subclasses.
     */
    protected boolean           m_IsGatewayChanged   = false;

    public EthernetGatewayConfigDialog(ControllerInfo controllerInfo)
    {
        super(2, false);
        m_ControllerInfo = controllerInfo;
    }

    public boolean isGatewayChanged()
    {
        return m_IsGatewayChanged;
    }
    public InetAddress getGateway()
    {
        return m_Gateway;
    }
    
    /**
     * Each implementing class does its initializing here.
     */
    protected abstract void setupDialog();
    
    /**
     * Shows an error message and returns the focus to the gateway field when it is closed.
     * @param titleText
     * @param messageText
     */
    protected void displayDataInvalidMessage(String titleText, String messageText)
    {
        Object[] args = {m_ControllerInfo.getControllerSlotName()};
        MessagePanel messagePanel = new MessagePanel(titleText, messageText, 4, 3, false);
        
        // m_GatewayComponent must be set before the message closes, or this listener throws a
        // NullPointerException.
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent e)
            {
                m_GatewayComponent.requestFocus();
            }
        });
        
        messagePanel.showDialog(getParentWindow(), true);
    }
}

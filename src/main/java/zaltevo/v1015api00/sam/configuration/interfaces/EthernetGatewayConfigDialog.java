/*
 * Abstract base for a dialog that edits one controller's gateway address. Subclasses build the UI
 * in setupDialog and fill the protected gateway fields, and callers read the result back through
 * isGatewayChanged and getGateway. When input is rejected, displayDataInvalidMessage shows a modal
 * message and then puts focus back on the gateway field.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.shared.IPAddressComponent;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;

import java.net.InetAddress;

public abstract class EthernetGatewayConfigDialog extends DialogPanel
{
    protected ControllerInfo m_ControllerInfo;
    protected InetAddress m_Gateway;
    protected IPAddressComponent m_GatewayComponent;
    protected boolean m_IsGatewayChanged;

    public EthernetGatewayConfigDialog(ControllerInfo ctrlInfo)
    {
        super(2, false);
        // Starts false, so the dialog reports no change unless a subclass records one.
        m_IsGatewayChanged = false;
        m_ControllerInfo = ctrlInfo;
    }

    protected abstract void setupDialog();

    public boolean isGatewayChanged()
    {
        return m_IsGatewayChanged;
    }

    public InetAddress getGateway()
    {
        return m_Gateway;
    }
    protected void displayDataInvalidMessage(String msgTitle, String msgText)
    {
        Object[] args = new Object[]{m_ControllerInfo.getControllerSlotName()};
        MessagePanel messagePanel = new MessagePanel
                (msgTitle,
                 msgText,
                 4,
                 3,
                 false);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // m_GatewayComponent must be set by the subclass before this listener fires; focus
                // returns to that field so the user can correct the value.
                m_GatewayComponent.requestFocus();
            }
        });
        messagePanel.showDialog(getParentWindow(), true);
    }
}

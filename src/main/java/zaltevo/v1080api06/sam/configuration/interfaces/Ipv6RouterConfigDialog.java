/*
 * Dialog that edits one IPv6 router address for a controller, following the same flow as the IPv4
 * gateway dialog on the shared EthernetGatewayConfigDialog base. The constructor sets the
 * inherited m_Gateway first, and setupDialog then builds an IPV6AddressComponent from it. On OK,
 * the entry is validated. An unchanged address closes the dialog directly. A changed one needs a
 * confirmed YES before it is stored in m_Gateway and m_IsGatewayChanged is set. Other buttons are
 * handled by the parent.
 */
package zaltevo.v1080api06.sam.configuration.interfaces;

import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.shared.IPV6AddressComponent;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet6Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**  Class to configure the Ipv6 router information.
 * 
 */
public class Ipv6RouterConfigDialog extends EthernetGatewayConfigDialog implements ActionListener 
{
	/**
	 * @param controllerInfo  the controller information
	 * @param gatewayHostInetAddress  the initial value for the gateway IP address
	 */
	public Ipv6RouterConfigDialog(ControllerInfo controllerInfo, Inet6Address gatewayHostInetAddress) 
	{
		super(controllerInfo);
		
		// Must precede setupDialog, which casts m_Gateway to Inet6Address to seed the address
		// field.
		m_Gateway = gatewayHostInetAddress;
		setTitle(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_TITLE"), 	// NON-NLS
									  new Object[] {controllerInfo.getControllerSlotName()}));
			
		setupDialog();
	}
	
	/** Processes button click events. */
	public void actionPerformed(ActionEvent e)
	{
		final String title = Resource.getString("NET_IPV6_ROUTER_INVTITLE");		// NON-NLS
		final String msg = Resource.getString("NET_IPV6_ROUTER_INVALID");			// NON-NLS
		
		// Non-OK commands, matched ignoring case, fall through to the parent's handling.
		if (!EthernetGatewayConfigDialog.OK_LABEL.equalsIgnoreCase(e.getActionCommand()))
		{
			super.actionPerformed(e);
			return;
		}
		
		// An invalid address shows an error naming the slot, and the dialog stays open for
		// correction.
		if (!m_GatewayComponent.isAddressValid())
		{
			displayDataInvalidMessage(title, MessageFormat.format(msg,
										  new Object[] {m_ControllerInfo.getControllerSlotName()}));
			return;											  
		}
		
		// setupDialog here always stores an IPV6AddressComponent in m_GatewayComponent, so this
		// cast matches it.
		final Inet6Address newAddress = ((IPV6AddressComponent)m_GatewayComponent).getAddress();
		
		// An unchanged address closes without confirmation and does not set the change flag.
		if (newAddress.equals(m_Gateway))
		{
			close();
			return;
		}
		
		MessagePanel confirmation = new MessagePanel(Resource.getString("NET_IPV6_ROUTER_CONFIRM_TITLE"), 	// NON-NLS
				 MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIRM_MSG"),	// NON-NLS
				 new Object[] {m_ControllerInfo.getControllerSlotName()}), 	// NON-NLS
				 2, 5, false);
		// Nothing is stored unless the response is YES. Any other answer keeps the old address and
		// leaves the dialog open.
		confirmation.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent e)
			{
				MessagePanel source = (MessagePanel) e.getSource();
				
				if (source.getResponse() == MessagePanel.YES_LABEL)
				{
					// newAddress is declared final so the listener can use it after
					// actionPerformed returns.
					m_Gateway = newAddress;
					m_IsGatewayChanged = true;
					close();
				}
			}
		});
		confirmation.showDialog(getParentWindow(), true);
	}		
	
	/** Sets up the dialog pane. */
	protected void setupDialog()
	{
		ContentPanel content = new ContentPanel(false);
		content.setLayout(new GridBagLayout());
            
        // Top label.
        JLabel topLabel = new JLabel(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIG_MSG"),	// NON-NLS
        					 new Object[] {m_ControllerInfo.getControllerSlotName()}));
        GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		// weightx 1.0 gives row 0's column the spare width, and the HORIZONTAL fill makes the top
		// label span it.
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(12, 12, 6, 12);
		constraints.fill = GridBagConstraints.HORIZONTAL;
        content.add(topLabel, constraints);
        
        // Prompt label.
        JLabel promptLabel = new JLabel();
		promptLabel.setText(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_LABEL"),	// NON-NLS
							new Object[] {m_ControllerInfo.getControllerSlotName()}));		// NON-NLS
		// The mnemonic appears on the prompt label, which setLabel below ties to the address
		// field.
		promptLabel.setDisplayedMnemonic(Resource.getChar("NET_IPV6_ROUTER_MNEMONIC"));		// NON-NLS
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 12, 6, 12);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		content.add(promptLabel, constraints);
		
		// Host address component.
		m_GatewayComponent = new IPV6AddressComponent((Inet6Address)m_Gateway);
		m_GatewayComponent.setLabel(promptLabel);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 12, 0, 12);
		// NONE keeps the address field at its preferred size.
		constraints.fill = GridBagConstraints.NONE;
		content.add(m_GatewayComponent, constraints);
		
		setContentPanel(content);
		
		// Set focus to the host address field.
		setFocusComponent(m_GatewayComponent);
	}


}

/*
 * Lets the user edit one controller's IPv6 router address, mirroring the IPv4 gateway dialog but
 * with IPv6 resource keys and an IPv6 address component. The constructor stores the starting
 * address in the inherited m_Gateway field and then calls setupDialog to lay out the form around
 * it. On OK, actionPerformed validates the entry and closes if nothing changed. A changed address
 * is stored, and m_IsGatewayChanged is set, only after the user answers Yes in a confirmation
 * panel. Other commands fall through to the parent dialog.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.shared.IPV6AddressComponent;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet6Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * The Panel for configuring the IPv6 Router
 *
 */
 public class Ipv6RouterConfigDialog
    extends EthernetGatewayConfigDialog
    implements ActionListener
{
    
    //-- Creation
    public Ipv6RouterConfigDialog(ControllerInfo controller, Inet6Address gateway)
    {
        // This dialog is specific to the IPV6 protocol
        super(controller);
        
        // This one-element array becomes the MessageFormat argument, putting the slot name into
        // {0} of the title.
        Object[] oTitleArgs = new Object[1];
        
        // Assigned before setupDialog, which builds the IPv6 field from m_Gateway. Moving
        // setupDialog earlier would seed the field from an unset value.
        m_Gateway = gateway;
        
	    oTitleArgs[0] = controller.getControllerSlotName();
    	setTitle(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_TITLE"),oTitleArgs));
    	setupDialog();
    }

    //-- Public Interface
    public void actionPerformed(ActionEvent oEvent)
    {
        Object[] oTokens = new Object[1];
        String sInvalidAddressTitle = Resource.getString("NET_IPV6_ROUTER_INVTITLE");
        String sInvalidAddressMessage = Resource.getString("NET_IPV6_ROUTER_INVALID");
        
        //-- Process the operation if OK
        if(OK_LABEL.equalsIgnoreCase(oEvent.getActionCommand()) == false)
        {
            // Commands other than OK, compared ignoring case, are delegated unchanged to the
            // parent dialog's handler.
            super.actionPerformed(oEvent);
            return;
        }
        
        // The slot name is the {0} argument for the invalid-address message and the confirmation
        // message alike.
        oTokens[0] = m_ControllerInfo.getControllerSlotName();
        
        //-- Verify that the address is valid
        if(m_GatewayComponent.isAddressValid() == false)
        {
            // A bad entry reports the error and returns without closing, so the user can correct
            // the address and press OK again.
            displayDataInvalidMessage(sInvalidAddressTitle,MessageFormat.format(sInvalidAddressMessage,oTokens));
            return;
        }
        
        // Get the information from the component
        final Inet6Address oNewGateway = ((IPV6AddressComponent)m_GatewayComponent).getAddress();
        
        //-- If the gateway has not changed then do nothing
        if(oNewGateway.equals(m_Gateway))
        {
        	// An unchanged router address closes the dialog without raising the changed flag, and
        	// no confirmation is shown.
        	close();
        	return;
        }
        
    	//-- Display a confirmation message
        MessagePanel oConfirmationMessage = new MessagePanel(Resource.getString("NET_IPV6_ROUTER_CONFIRM_TITLE"),
                                                                MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIRM_MSG"),oTokens),
                                                                2,
                                                                5,
                                                                false);
        
    	// The captured oNewGateway must be final for the anonymous class. This callback fires when
    	// the confirmation panel closes.
    	oConfirmationMessage.addDialogPanelListener(new DialogPanelListener()
    	{
    		public void panelClosed(DialogPanelEvent event)
    		{
    			// The confirmation panel is the event's source, so it is cast back to read which
    			// button was chosen.
    			MessagePanel oConfirmationPanel = (MessagePanel)event.getSource();
				// Process the click
		        if(oConfirmationPanel.getResponse() == MessagePanel.YES_LABEL)
		        {
		            // Update the data store
		            m_Gateway = oNewGateway;
	            	// The new address and the flag are set together and only on Yes. Any other
	            	// answer leaves both unchanged and keeps this dialog open.
	            	m_IsGatewayChanged = true;
		            close();
		        }    		
    		}
    	});
		// actionPerformed ends here; storing the address is left entirely to the listener
		// registered above.
		oConfirmationMessage.showDialog(getParentWindow(),true);
    }
 
    //-- Protected Interface
    protected void setupDialog()
    {
        // Shared by the intro label and the field label, each formatted with the slot name as {0}.
        Object[] oTokens = new Object[1];
        //-- -- Create the content panel
        ContentPanel oContentPanel = new ContentPanel(false);
        // Three stacked rows in one column: description, field caption, then the IPv6 address
        // field.
        oContentPanel.setLayout(new GridBagLayout());
        
        //-- Create the label for the dialog
        oTokens[0] = m_ControllerInfo.getControllerSlotName();
        JLabel oLabel = new JLabel(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIG_MSG"),oTokens));
        GridBagConstraints oConstraints = new GridBagConstraints();
        oConstraints.gridx = 0;
        oConstraints.gridy = 0;
        // Only this row sets weightx, which is enough to give the column the dialog's spare width.
        oConstraints.weightx = 1.0;
        oConstraints.anchor= GridBagConstraints.NORTHWEST;
        // Outer margins of 12 pixels at the top and sides, with 6 pixels below to separate the
        // caption.
        oConstraints.insets = new Insets(12,12,6,12);
        oConstraints.fill = GridBagConstraints.HORIZONTAL;
        oContentPanel.add(oLabel,oConstraints);
        
        //-- Create the label for the data component
        JLabel oGatewayLabel = new JLabel();
        oTokens[0] = m_ControllerInfo.getControllerSlotName();
        oGatewayLabel.setText(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_LABEL"),oTokens));
        // The mnemonic comes from resources, so it follows the same resource lookup as the label
        // text.
        oGatewayLabel.setDisplayedMnemonic(Resource.getChar("NET_IPV6_ROUTER_MNEMONIC"));
        oConstraints = new GridBagConstraints();
        oConstraints.gridx = 0;
        oConstraints.gridy = 1;
        oConstraints.anchor= GridBagConstraints.NORTHWEST;
        oConstraints.insets = new Insets(0,12,6,12);
        oConstraints.fill = GridBagConstraints.HORIZONTAL;        
        oContentPanel.add(oGatewayLabel,oConstraints);

        // -- Create the Gateway naming component 
        m_GatewayComponent = new IPV6AddressComponent((Inet6Address)m_Gateway);
        // Hands the caption label to the address component itself, in addition to placing it above
        // the field in the grid.
        m_GatewayComponent.setLabel(oGatewayLabel);
        oConstraints = new GridBagConstraints();
        oConstraints.gridx = 0;
        oConstraints.gridy = 2;
        oConstraints.anchor= GridBagConstraints.NORTHWEST;
        oConstraints.insets = new Insets(0,12,0,12);
        // Unlike the label rows, the field is not filled horizontally, so it keeps its preferred
        // width.
        oConstraints.fill = GridBagConstraints.NONE;
        oContentPanel.add(m_GatewayComponent,oConstraints);
        
        // Commit the interface
        setContentPanel(oContentPanel);
        // Initial keyboard focus goes to the address field.
        setFocusComponent(m_GatewayComponent);
    }

}

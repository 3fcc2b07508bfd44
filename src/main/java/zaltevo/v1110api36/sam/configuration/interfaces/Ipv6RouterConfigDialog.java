/*
 * Lets the user edit a controller's IPv6 router address and stores an accepted change in the
 * inherited m_Gateway field, setting m_IsGatewayChanged. Construction records the current router
 * address and sets a slot-specific title. It then calls setupDialog, which lays out a message, a
 * label and an IPv6 address field that starts from that address. actionPerformed handles only OK
 * itself. It shows an error for an invalid entry, closes without change when the address is the
 * same, and otherwise commits only after a yes to a confirmation panel.
 */
package zaltevo.v1110api36.sam.configuration.interfaces;

import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.shared.IPV6AddressComponent;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanelEvent;
import zaltevo.v1110api36.shared.wizard.DialogPanelListener;
import zaltevo.v1110api36.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet6Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * This is a dialog which allows a way for the user to modify the ipv6 
 * router address of a controller.
 * 
 */
public class Ipv6RouterConfigDialog extends EthernetGatewayConfigDialog
    implements ActionListener
{  	 
    // Constructors/Destructors ////////////////////////////////////////////// 
    
    /**
     * Construct an instance of this dialog.
     * 
     * @param controllerInfo
     *          The {@link ControllerInfo} representing the controller
     *          in which this port resides.
     * @param ipv6Gateway
     *          The {@link Inet6Address} representation of the
     *          router address this component represents.
     */
    public Ipv6RouterConfigDialog(
        ControllerInfo controllerInfo, 
        Inet6Address ipv6Gateway)
    {
        super(controllerInfo); 
        
        Object[] args = new Object[1];
        
        // This is stored before setupDialog, which reads m_Gateway to seed the IPv6 field.
        m_Gateway = ipv6Gateway;
        args[0] = controllerInfo.getControllerSlotName();
        
        this.setTitle(MessageFormat.format(
            Resource.getString("NET_IPV6_ROUTER_TITLE"), args));     
        
        setupDialog();        
    }
    
    // Public Methods //////////////////////////////////////////////////////////
    
    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object[] args = new Object[1];
        
        final String title = Resource.getString("NET_IPV6_ROUTER_INVTITLE");
        final String message = Resource.getString("NET_IPV6_ROUTER_INVALID");

        // A command that is not OK, ignoring case, is left to the base dialog, and this method
        // returns without checking the address.
        if (!OK_LABEL.equalsIgnoreCase(actionEvent.getActionCommand()))
        {          
            super.actionPerformed(actionEvent);
            return;
        }

        args[0] = m_ControllerInfo.getControllerSlotName();

        // An entry the component rejects triggers an error message naming the slot. The method
        // returns without closing, so the user can fix the field.
        if (!m_GatewayComponent.isAddressValid())
        {
            displayDataInvalidMessage(title, 
                    MessageFormat.format(message, args));
            return;
        }

        // The cast is valid because setupDialog always places an IPV6AddressComponent in the
        // inherited field.
        final Inet6Address newAddress = 
            ((IPV6AddressComponent)m_GatewayComponent).getAddress();

        // An unchanged address closes the dialog but leaves m_IsGatewayChanged untouched, so
        // nothing is reported as changed.
        if (newAddress.equals(m_Gateway))
        {
        	// No change
            close();
            return;
        }

        MessagePanel messagePanel = 
        	new MessagePanel(Resource.getString("NET_IPV6_ROUTER_CONFIRM_TITLE"),
            MessageFormat.format(
            		Resource.getString("NET_IPV6_ROUTER_CONFIRM_MSG"), args), 
            2,
            5, 
            false);

        messagePanel.addDialogPanelListener(new DialogPanelListener() 
        {    
            // This is called when the confirmation closes. Only a yes response stores the new
            // router address, marks it changed and closes the dialog. Any other response keeps
            // this dialog open with the edit intact.
            public void panelClosed(DialogPanelEvent event)
            {
                MessagePanel mp =
                    (MessagePanel)event.getSource();
                
                if (mp.getResponse() == MessagePanel.YES_LABEL)
                {
                    m_Gateway = newAddress;
                    m_IsGatewayChanged = true;
                    close();
                }
            }
        });
        
        messagePanel.showDialog(getParentWindow(), true);
    }
    
    // Protected Methods ///////////////////////////////////////////////////////
    
    /**
     * {@inheritDoc}
     */
    protected void setupDialog()
    {
        Object[] args = new Object[1];
        
        // Allocate the content panel and set its layout.
        ContentPanel textPanel = new ContentPanel(false);
        
        // Three stacked rows in a single column: the message, then the label, then the address
        // field.
        textPanel.setLayout(new GridBagLayout());

        // Add the main text string.
        args[0] = m_ControllerInfo.getControllerSlotName();

        JLabel textArea = new JLabel(
            MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIG_MSG"),
            args));

        GridBagConstraints constraints;
        
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        // This is the only row with weightx, so the column takes the extra width and the message
        // can grow horizontally.
        constraints.weightx = 1.0d;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // The margins are 12 pixels at the top, left and right, with 6 below before the label row.
        constraints.insets = new Insets(12, 12, 6, 12);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        
        textPanel.add(textArea, constraints);

        // Create the label for the text field.
        JLabel label = new JLabel();
        
        args[0] = m_ControllerInfo.getControllerSlotName();
        
        label.setText(MessageFormat.format(
            Resource.getString("NET_IPV6_ROUTER_LABEL"), args));
        
        label.setDisplayedMnemonic(Resource.getChar("NET_IPV6_ROUTER_MNEMONIC"));
        
        constraints = new GridBagConstraints();
        
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 12, 6, 12);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        
        textPanel.add(label, constraints);
        
        // Construct the ipv6 router address component
        m_GatewayComponent = 
            new IPV6AddressComponent((Inet6Address)m_Gateway);
        
        // The field opens showing the stored router address, and the cast holds because the
        // constructor stored an Inet6Address. The label is then passed to the address component.
        m_GatewayComponent.setLabel(label);

        constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 12, 0, 12);
        // NONE holds the IPv6 field at its preferred width rather than stretching it across the
        // column.
        constraints.fill = GridBagConstraints.NONE;

        textPanel.add(m_GatewayComponent, constraints);
        
        // Setup the dialog.
        setContentPanel(textPanel);
        // The IPv6 address field is set as the component to receive focus.
        setFocusComponent(m_GatewayComponent);      
    }

}

/*
 * Lets the user change a controller's IPv4 gateway address, building on
 * EthernetGatewayConfigDialog, from which m_Gateway, m_GatewayComponent, m_IsGatewayChanged and
 * the remaining button handling are inherited. The constructor stores the current address before
 * setupDialog builds the address field from it. On OK the entered address is validated, an
 * unchanged address closes the dialog at once, and a changed one needs a Yes in a confirmation
 * panel before m_Gateway and the changed flag are updated and the dialog closes.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.shared.IPV4AddressComponent;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

// =====================================================
// Dialog for changing the IPv4 gateway address of a controller.
// =====================================================
public class Ipv4GatewayConfigDialog extends EthernetGatewayConfigDialog implements ActionListener
{
    //-----------------------------------------------
    // Constructors / Destructors
    // ---
    
    /**
     * @param n_ControllerInfo The controller object to be configured.
     * @param n_GatewayAddress The current gateway address.
     */
    public Ipv4GatewayConfigDialog(ControllerInfo n_ControllerInfo, Inet4Address n_GatewayAddress)
    {
        super(n_ControllerInfo);
        
        // Must be set before setupDialog, which builds the address component from m_Gateway.
        m_Gateway = n_GatewayAddress;
        
        setTitle(MessageFormat.format(Resource.getString("NET_IPV4_GATEWAY_TITLE"),
            new Object[] { n_ControllerInfo.getControllerSlotName() }));
        
        setupDialog();
    }

    // ---
    // Constructors / Destructors
    //-----------------------------------------------

    // -----------------------------------------------
    // Event Handlers
    // ---

    /**
     * Respond to action events
     *
     * @param n_Event The event being processed.
     */
    public void actionPerformed(ActionEvent n_Event)
    {
        // Both strings are looked up on every event, though they are used only when validation
        // fails.
        final String invalidTitle = Resource.getString("NET_IPV4_GATEWAY_INVTITLE");
        final String invalidMessage = Resource.getString("NET_IPV4_GATEWAY_INVALID");
        
        if (OK_LABEL.equalsIgnoreCase(n_Event.getActionCommand()))
        {
            // An invalid address shows a message and returns, leaving the dialog open for
            // correction.
            if (!m_GatewayComponent.isAddressValid())
            {
                displayDataInvalidMessage(
                    invalidTitle, 
                    MessageFormat.format(
                        invalidMessage, 
                        new Object[] {m_ControllerInfo.getControllerSlotName()}
                    )
                );
                
                return;
            }
            
            // The cast relies on setupDialog having created an IPV4AddressComponent for
            // m_GatewayComponent.
            final Inet4Address newAddress = ((IPV4AddressComponent) m_GatewayComponent).getAddress(); 
            
            // Inet4Address.equals compares the address values, so entering the same address again
            // counts as unchanged.
            if(newAddress.equals(m_Gateway))
            {
                // No need to ask if they are really sure when they didn't change anything.
                close();
            }
            else 
            {
                MessagePanel messagePanel = 
                    new MessagePanel(
                        Resource.getString("NET_IPV4_GATEWAY_CONFIRM_TITLE"),
                        MessageFormat.format(
                            Resource.getString("NET_IPV4_GATEWAY_CONFIRM_MSG"),
                            new Object[] {m_ControllerInfo.getControllerSlotName()}),
                        2,
                        5,
                        false);
                
                messagePanel.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent n_Event)
                    {
                        boolean configureGateway = false;

                        // Any response other than YES_LABEL leaves m_Gateway and the changed flag
                        // untouched and keeps the dialog open.
                        if (((MessagePanel) n_Event.getSource()).getResponse() == MessagePanel.YES_LABEL)
                        {
                            configureGateway = true;
                            
                            // newAddress is final so this listener can capture it from the
                            // enclosing method.
                            m_Gateway = newAddress; 
                            m_IsGatewayChanged = true;
                        }

                        if(configureGateway == true)
                        {
                            close();
                        }
                    }
                });

                messagePanel.showDialog(getParentWindow(), true);
            }
        }
        else
        {
            // Every command other than OK goes to the base dialog's handling.
            super.actionPerformed(n_Event);
        }   
    }

    // ---
    // Event Handlers
    // -----------------------------------------------


    //-----------------------------------------------
    // Helper Methods
    // ---

    protected void setupDialog()
    {
        // Lays out one column of three rows: the prompt, the gateway label and the address field.
        final ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());

        // create PROMPT label
        JLabel prompt = new JLabel(MessageFormat.format(Resource.getString("NET_IPV4_GATEWAY_CONFIG_MSG"),
            new Object[] {m_ControllerInfo.getControllerSlotName()}));

        // lay out prompt
        GridBagConstraints gbc5 = new GridBagConstraints();
        gbc5.gridx = 0;
        gbc5.gridy = 0;
        // Only the prompt row has horizontal weight, so extra width goes to the single column, and
        // horizontal fill lets the prompt span it.
        gbc5.weightx = 1.0;
        gbc5.anchor = GridBagConstraints.NORTHWEST;
        gbc5.insets = new Insets(12, 12, 6, 12);
        gbc5.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(prompt, gbc5);
        
        // create gateway LABEL
        final JLabel gatewayLabel = new JLabel();
        gatewayLabel.setText(MessageFormat.format(Resource.getString("NET_IPV4_GATEWAY_LABEL"),
            new Object[] {m_ControllerInfo.getControllerSlotName()}));
        gatewayLabel.setDisplayedMnemonic(Resource.getChar("NET_IPV4_GATEWAY_MNEMONIC"));

        // lay out gateway LABEL
        GridBagConstraints gbc6 = new GridBagConstraints();
        gbc6.gridx = 0;
        gbc6.gridy = 1;
        gbc6.anchor = GridBagConstraints.NORTHWEST;
        gbc6.insets = new Insets(0, 12, 6, 12);
        gbc6.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(gatewayLabel, gbc6);

        // create gateway COMPONENT
        m_GatewayComponent = new IPV4AddressComponent((Inet4Address) m_Gateway);
        m_GatewayComponent.setLabel(gatewayLabel);

        // layout gateway COMPONENT
        GridBagConstraints gbc7 = new GridBagConstraints();
        gbc7.gridx = 0;
        gbc7.gridy = 2;
        gbc7.anchor = GridBagConstraints.NORTHWEST;
        gbc7.insets = new Insets(0, 12, 0, 12);
        // NONE keeps the address field at its preferred size instead of stretching with the
        // column.
        gbc7.fill = GridBagConstraints.NONE;
        contentPanel.add(m_GatewayComponent, gbc7);

        // set dialog
        setContentPanel(contentPanel);
        // The address component receives the initial focus when the dialog opens.
        setFocusComponent(m_GatewayComponent);
    }

    // ---
    // Helper Methods
    //-----------------------------------------------
}
// =============================================
// end Ipv4GatewayConfigDialog
// =============================================

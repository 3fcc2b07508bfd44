/*
 * Lets the user change a controller's IPv4 gateway address, building the edit form and handling
 * the OK action on top of the shared gateway dialog base class. The constructor stores the current
 * gateway before setupDialog runs, because setupDialog seeds the address field from m_Gateway. On
 * OK, actionPerformed validates the field and closes at once if the address is unchanged.
 * Otherwise it asks for confirmation, and only a Yes answer writes the new address into m_Gateway
 * and sets m_IsGatewayChanged, so those two fields hold the outcome once the dialog has closed.
 */
package zaltevo.v1060api09.sam.configuration.interfaces;

import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.shared.IPV4AddressComponent;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**
* The Ipv4GatewayConfigDialog class extends from EthernetGatewayConfigDialog
* and is used to implement the UI for changing an IPV4 gateway address.
*/
public class Ipv4GatewayConfigDialog extends EthernetGatewayConfigDialog
     implements ActionListener
{
   /**
    * Create new Ipv4GatewayConfigDialog
    */
   public Ipv4GatewayConfigDialog(ControllerInfo info, Inet4Address gateway)
   {
      super(info);
      m_Gateway = gateway;

      Object[] messageArguments = { info.getControllerSlotName() };
      // MessageFormat fills the {0} placeholder of the title pattern with the controller slot name
      // taken from info.
      setTitle(MessageFormat.format(Resource.getString("NET_IPV4_GATEWAY_TITLE"), messageArguments));
      setupDialog();
   }

   /**
    * Handle action events.
    */
   public void actionPerformed(ActionEvent evt)
   {
      Object[] messageArguments = new Object[1];
      String dialogTitle = Resource.getString("NET_IPV4_GATEWAY_INVTITLE");
      String msg = Resource.getString("NET_IPV4_GATEWAY_INVALID");
      // Every command other than OK, compared case-insensitively, goes to the superclass handler,
      // and none of the checks below run for it.
      if(!OK_LABEL.equalsIgnoreCase(evt.getActionCommand()))
      {
         super.actionPerformed(evt);
         return;
      }
      messageArguments[0] = m_ControllerInfo.getControllerSlotName();
      // An invalid entry shows an error naming the slot and returns, which leaves the dialog open
      // for correction.
      if(!m_GatewayComponent.isAddressValid())
      {
         displayDataInvalidMessage(dialogTitle, MessageFormat.format(msg, messageArguments));
         return;
      }

      // The cast gives access to the IPv4-specific getAddress, and the local is final because the
      // anonymous listener below captures it.
      final Inet4Address newAddress = ((IPV4AddressComponent)m_GatewayComponent).getAddress();
      // Entering the same address again closes the dialog without a prompt and leaves
      // m_IsGatewayChanged as it was.
      if(newAddress.equals(m_Gateway))
      {
         close();
         return;
      }

      // The confirmation text is formatted with the same slot-name argument that the error message
      // uses.
      MessagePanel confirmMsg = new MessagePanel(Resource.getString("NET_IPV4_GATEWAY_CONFIRM_TITLE"), MessageFormat.format(Resource.getString("NET_IPV4_GATEWAY_CONFIRM_MSG"), messageArguments), 2, 5, false);
      confirmMsg.addDialogPanelListener(new DialogPanelListener()
         {
            public void panelClosed(DialogPanelEvent evt)
            {
               // The response is compared by reference with YES_LABEL; any other answer keeps the
               // old gateway and leaves this dialog open.
               if(((MessagePanel)evt.getSource()).getResponse() == MessagePanel.YES_LABEL)
               {
                  m_Gateway = newAddress;
                  m_IsGatewayChanged = true;
                  close();
               }
            }
         });
      confirmMsg.showDialog(getParentWindow(), true);
   }

   /**
    * Setup the dialog.
    */
   protected void setupDialog()
   {
      Object[] messageArguments = new Object[1];
      ContentPanel contentPanel = new ContentPanel(false);
      contentPanel.setLayout(new GridBagLayout());
      messageArguments[0] = m_ControllerInfo.getControllerSlotName();
      JLabel label = new JLabel(MessageFormat.format(Resource.getString("NET_IPV4_GATEWAY_CONFIG_MSG"), messageArguments));
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      // Row 0 holds the instruction text, and it is the only row with weightx 1.0, so column 0
      // takes all extra horizontal width and the rows stretch with the dialog.
      constraints.weightx = 1.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(12,12,6,12);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      contentPanel.add(label, constraints);
      label = new JLabel();
      messageArguments[0] = m_ControllerInfo.getControllerSlotName();
      label.setText(MessageFormat.format(Resource.getString("NET_IPV4_GATEWAY_LABEL"), messageArguments));
      // The mnemonic character comes from the same bundle as the label text.
      label.setDisplayedMnemonic(Resource.getChar("NET_IPV4_GATEWAY_MNEMONIC"));
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(0,12,6,12);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      contentPanel.add(label, constraints);
      // The field starts out showing the current gateway, so the user edits the existing value
      // rather than retyping it.
      m_GatewayComponent = new IPV4AddressComponent((Inet4Address)m_Gateway);
      m_GatewayComponent.setLabel(label);
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(0,12,0,12);
      // fill NONE keeps the address field at its preferred width instead of stretching it like the
      // labels above.
      constraints.fill = GridBagConstraints.NONE;
      contentPanel.add(m_GatewayComponent, constraints);
      setContentPanel(contentPanel);
      // Initial focus goes to the address field so the user can type straight away.
      setFocusComponent(m_GatewayComponent);
   }
}

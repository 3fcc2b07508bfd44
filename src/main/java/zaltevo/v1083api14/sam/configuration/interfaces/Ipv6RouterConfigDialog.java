package zaltevo.v1083api14.sam.configuration.interfaces;

import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.shared.IPV6AddressComponent;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet6Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * Shows the configuration dialog that allows the setting of a manual router to the controller.
 */

public class Ipv6RouterConfigDialog extends EthernetGatewayConfigDialog implements ActionListener
{
  /**
   * <p>
   *     Creates instance of {@link Ipv6RouterConfigDialog}.
   * </p>
   * @param controllerInfo   The info for the controller currently being configured.
   * @param IPv6Routable     Current IPv6 router address.
   */
  public Ipv6RouterConfigDialog(ControllerInfo controllerInfo, Inet6Address IPv6Routable)
  {
    super(controllerInfo);

    // Cache the data to be displayed
    m_Gateway = IPv6Routable;

    // Set the title string.
    Object args[] = {m_ControllerInfo.getControllerSlotName()};
    setTitle(java.text.MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_TITLE"), args));

    setupDialog();
  }

  /**
   * <p>
   *     Handles both OK and CANCEL buttons.  If OK button, performs the following steps
   *    <ol>
   *     <li>Validates the IP address entered.</li>
   *     <li>If the address is valid, displays a confirmation dialog.</li>
   *    </ol>
   * </p>
   * If the user cancels the confirmation and/or the address is invalid,
   * focus returns to the dialog. After a confirmation dialog closure,
   * if user confirms, sets {@link #m_Gateway} to new {@link Inet6Address} and close the dialog.
   * Also, sets {@link #m_IsGatewayChanged} to true if the change is confirmed.
   * @param e is the action event.
   */
  public void actionPerformed(ActionEvent e)
  {
    final String TITLE = Resource.getString("NET_IPV6_ROUTER_INVTITLE");
    final String INVALID_ADDRESS = Resource.getString("NET_IPV6_ROUTER_INVALID");
    final Object args[] = new Object[1];

    // Find out which button was clicked. We only override the behavior of the OK button.
    if (!OK_LABEL.equalsIgnoreCase(e.getActionCommand()))
    {
      // If it's not the OK button, let the parent class handle it.
      super.actionPerformed(e);
      return;
    }

    //--------------------------------------------------------------------------------------------
    // If we get this far then the OK button has been clicked
    //--------------------------------------------------------------------------------------------

    // Put the controller slot name into the string arguments for later use on invalid messages.
    args[0] = m_ControllerInfo.getControllerSlotName();

    // Check to see if the gateway address is valid.
    if (!m_GatewayComponent.isAddressValid())
    {
      displayDataInvalidMessage(TITLE, java.text.MessageFormat.format(INVALID_ADDRESS, args));
      return;
    }

    // Cast the value as an IPV6 address and check to see if it is the same as the current IPV6 address
    final Inet6Address newAddress = ((IPV6AddressComponent)m_GatewayComponent).getAddress();
    if (newAddress.equals(m_Gateway))
      // No change as data is already set to this.
      close();
    else
    {
      // If we get this far then this is a new address, so confirm the operation with the user.

      // We need to set up our own panel here so we can act on the user's response.
      MessagePanel confirmation = new MessagePanel(
          Resource.getString("NET_IPV6_ROUTER_CONFIRM_TITLE"),
          java.text.MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIRM_MSG"), args),
          2, 5, false);

      // Add our close listener.
      confirmation.addDialogPanelListener(new DialogPanelListener()
      {
        public void panelClosed(DialogPanelEvent evt)
        {
          // If the user did not confirm the change, get out.
          if (((MessagePanel)evt.getSource()).getResponse() != MessagePanel.YES_LABEL)
            return;

          // We're confirmed, so set the local value with the new information.
          m_Gateway = newAddress;
          // And set the "it's changed" flag.
          m_IsGatewayChanged = true;

          // Finally, dispose of the dialog.
          close();
        }
      });

      // Show it.
      confirmation.showDialog(getParentWindow(), true);
    }
  }

  /**
   * <p>
   *     {@inheritDoc}
   * </p>
   */
  protected void setupDialog()
  {
    // Create a content panel with the contents being a descriptor label, a label for the component, and the component.
    final Object args[] = new Object[1];
    ContentPanel contentPanel = new ContentPanel(false);
    contentPanel.setLayout(new GridBagLayout());

    args[0] = m_ControllerInfo.getControllerSlotName();
    JLabel topDesc = new JLabel(java.text.MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIG_MSG"), args));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.anchor  = GridBagConstraints.NORTHWEST;
    gbc.insets  = new Insets(12, 12, 6, 12);
    gbc.fill    = GridBagConstraints.HORIZONTAL;
    contentPanel.add(topDesc, gbc);

    JLabel label = new JLabel();
    args[0] = m_ControllerInfo.getControllerSlotName();
    label.setText(java.text.MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_LABEL"), args));
    label.setDisplayedMnemonic(Resource.getChar("NET_IPV6_ROUTER_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 12, 6, 12);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    contentPanel.add(label, gbc);

    // Set the component using the model as a base.
    m_GatewayComponent = new IPV6AddressComponent((Inet6Address)m_Gateway);
    m_GatewayComponent.setLabel(label);
    gbc = new GridBagConstraints();
    gbc.gridx      = 0;
    gbc.gridy      = 2;
    gbc.anchor     = GridBagConstraints.NORTHWEST;
    gbc.insets     = new Insets(0, 12, 0, 12);
    gbc.fill       = GridBagConstraints.NONE;
    contentPanel.add(m_GatewayComponent, gbc);

    // Put the panel into the dialog.
    setContentPanel(contentPanel);

    // And set the initial focus to the component.
    setFocusComponent(m_GatewayComponent);
  }
}

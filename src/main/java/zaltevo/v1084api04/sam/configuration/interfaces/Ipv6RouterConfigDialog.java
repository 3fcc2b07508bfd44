package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.shared.IPV6AddressComponent;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet6Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * This extension of the v4 Gateway config dialog is used for configuring the
 * ipv6 router specifically.
 * 
 */
public class Ipv6RouterConfigDialog
    extends EthernetGatewayConfigDialog implements ActionListener
{
  /**
   * Constructor
   * 
   * @param ci The controller whose ethernet gateway is being configured.
   * @param gateway The current ethernet gateway.
   */
  public Ipv6RouterConfigDialog(ControllerInfo ci, Inet6Address gateway)
  {
    super(ci);

    m_Gateway = gateway;
    setTitle(
      MessageFormat.format(
        Resource.getString("NET_IPV6_ROUTER_TITLE"),
        new Object[] { ci.getControllerSlotName() }));

    setupDialog();
  }

  /**
   * The action listener method.
   * 
   * @param evt The event to be acted upon.
   */
  public void actionPerformed(ActionEvent evt)
  {
    final String invalidTitle =
      Resource.getString("NET_IPV6_ROUTER_INVTITLE");
    final String invalidMessage =
      Resource.getString("NET_IPV6_ROUTER_INVALID");

    if (!OK_LABEL.equalsIgnoreCase(evt.getActionCommand()))
    {
      super.actionPerformed(evt);
      return;
    }

    final Inet6Address newAddress;
    final Object[] ctrl =
      new Object[] { m_ControllerInfo.getControllerSlotName() };
    if (!m_GatewayComponent.isAddressValid())
    {
      displayDataInvalidMessage(
        invalidTitle,
        MessageFormat.format(invalidMessage, ctrl));
      return;
    }
    else
    {
      newAddress = ((IPV6AddressComponent)m_GatewayComponent).getAddress();
    }

    // Check if the address really has changed.
    if (newAddress.equals(m_Gateway))
    {
      close();
      return;
    }

    final MessagePanel msgPanel =
      new MessagePanel(
        Resource.getString("NET_IPV6_ROUTER_CONFIRM_TITLE"),
        MessageFormat.format(
          Resource.getString("NET_IPV6_ROUTER_CONFIRM_MSG"),
          ctrl),
        2,
        5,
        false);

    msgPanel.addDialogPanelListener(new DialogPanelListener() {
      public void panelClosed(DialogPanelEvent evt)
      {
        Object src = evt.getSource();
        if (((MessagePanel)src).getResponse() == MessagePanel.YES_LABEL)
        {
          m_Gateway = newAddress;
          m_IsGatewayChanged = true;
          close();
        }
      }
    });

    msgPanel.showDialog(getParentWindow(), true);
  }

  /**
   * Setup the components in the dialog.
   * 
   */
  protected void setupDialog()
  {
    // We use a common ContentPanel for dialogs to provide a standard
    // margin look between the frame and the components in the dialog
    final ContentPanel contentPanel = new ContentPanel(false);

    contentPanel.setLayout(new GridBagLayout());

    // Gateway message panel label
    JLabel gatewayDisc =
      new JLabel(
        MessageFormat.format(
          Resource.getString("NET_IPV6_ROUTER_CONFIG_MSG"),
          new Object[] { m_ControllerInfo.getControllerSlotName() }));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(12, 12, 6, 12);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    contentPanel.add(gatewayDisc, gridBagConstraints);

    // Gateway panel label
    JLabel gatewayLabel = new JLabel();
    gatewayLabel.setText(
      MessageFormat.format(
        Resource.getString("NET_IPV6_ROUTER_LABEL"),
        new Object[] { m_ControllerInfo.getControllerSlotName() }));
    gatewayLabel.setDisplayedMnemonic(
      Resource.getChar("NET_IPV6_ROUTER_MNEMONIC"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 12, 6, 12);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    contentPanel.add(gatewayLabel, gridBagConstraints);

    // Gateway address panel
    m_GatewayComponent = new IPV6AddressComponent((Inet6Address)m_Gateway);
    m_GatewayComponent.setLabel(gatewayLabel);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 12, 0, 12);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    contentPanel.add(m_GatewayComponent, gridBagConstraints);

    // Hand the content panel and focus component to the superclass
    setContentPanel(contentPanel);
    setFocusComponent(m_GatewayComponent);
  }
}

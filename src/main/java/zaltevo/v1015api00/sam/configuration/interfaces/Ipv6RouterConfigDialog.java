/*
 * Edits one controller's IPv6 router address, reusing the dialog framework of
 * EthernetGatewayConfigDialog, with the router held in the inherited m_Gateway. The constructor
 * records the current router before calling setupDialog, which wraps it in an
 * IPV6AddressComponent. On OK, actionPerformed rejects an invalid entry, closes silently when the
 * address is unchanged, and otherwise opens a confirmation panel. A Yes answer there commits the
 * new router to m_Gateway, raises m_IsGatewayChanged and closes the dialog. Other commands are
 * passed up to the parent.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.shared.IPV6AddressComponent;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet6Address;
import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * Dialog for editing a controller's IPv6 router
 */
public class Ipv6RouterConfigDialog extends EthernetGatewayConfigDialog
                                   implements ActionListener
{
   /**
    * Constructor.
    */
   public Ipv6RouterConfigDialog( ControllerInfo controllerInfo,
                                  Inet6Address gateway )
   {
      super(controllerInfo);

      // Set before setupDialog runs, because the address component created there is seeded from
      // m_Gateway.
      m_Gateway = gateway;
      Object[] parms = { controllerInfo.getControllerSlotName() };

      setTitle(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_TITLE"), parms)); //$NON-NLS-1$

      setupDialog();
   }

   ////////////////////////////////////////////////////////////////////////////

   /* @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent) */
   public void actionPerformed(ActionEvent evt)
   {
      final String invalidTitle = Resource.getString("NET_IPV6_ROUTER_INVTITLE"); //$NON-NLS-1$
      final String invalidMessage = Resource.getString("NET_IPV6_ROUTER_INVALID"); //$NON-NLS-1$
      final Object[] parms = new Object[1];

      String cmd = evt.getActionCommand();
      if( OK_LABEL.equalsIgnoreCase(cmd) )
      {
         parms[0] = m_ControllerInfo.getControllerSlotName();
         // Validate the new data
         if( !m_GatewayComponent.isAddressValid() )
         {
            // Shows the error formatted for this controller and returns, so the dialog stays open
            // with the bad entry still in place.
            displayDataInvalidMessage(invalidTitle,
               MessageFormat.format(invalidMessage, parms));
            return;
         }

         // Declared final because the anonymous listener captures it; it replaces m_Gateway only
         // once Yes is chosen.
         final Inet6Address newGateway = ((IPV6AddressComponent)m_GatewayComponent).getAddress();
         // Inet6Address equality is based on the address bytes, so submitting the current router
         // just closes and leaves m_IsGatewayChanged unset; if m_Gateway is null the test is false
         // and the prompt appears.
         if( newGateway.equals(m_Gateway) )
         {
            close();
            return;
         }

         // The result is not read here; the listener added next receives it when the panel closes.
         MessagePanel panel =
            new MessagePanel( Resource.getString("NET_IPV6_ROUTER_CONFIRM_TITLE"), //$NON-NLS-1$
                              MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIRM_MSG"), parms), //$NON-NLS-1$
                              2,
                              5,
                              false );
         panel.addDialogPanelListener(
                  new DialogPanelListener()
                  {
                     public void panelClosed( DialogPanelEvent evt )
                     {
                        Object result = ((MessagePanel)evt.getSource()).getResponse();
                        // Identity comparison with YES_LABEL; on any other response nothing is
                        // stored and this dialog remains open.
                        if( result == MessagePanel.YES_LABEL )
                        {
                           m_Gateway = newGateway;
                           m_IsGatewayChanged = true;
                           close();
                        }
                     }
                  }
               );
         panel.showDialog(getParentWindow(), true);
      }
      else
      {
         super.actionPerformed(evt);
      }
   }

   ////////////////////////////////////////////////////////////////////////////

   /* @see zaltevo.v1015api00.sam.configuration.interfaces.EthernetGatewayConfigDialog#setupDialog() */
   protected void setupDialog()
   {
      final Object[] parms = new Object[1];

      // Lays out one column: an explanation row, the router label with its mnemonic, and then the
      // address component, each inset 12 pixels from the sides.
      ContentPanel panel = new ContentPanel(false);
      GridBagConstraints gridBagConstraints;
      panel.setLayout(new GridBagLayout());

      parms[0] = m_ControllerInfo.getControllerSlotName();
      JLabel label = new JLabel(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_CONFIG_MSG"),parms));  //$NON-NLS-1$
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(12,12,6,12);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      panel.add(label, gridBagConstraints);

      label = new JLabel();

      parms[0] = m_ControllerInfo.getControllerSlotName();
      label.setText(MessageFormat.format(Resource.getString("NET_IPV6_ROUTER_LABEL"), parms)); //$NON-NLS-1$
      label.setDisplayedMnemonic(Resource.getChar("NET_IPV6_ROUTER_MNEMONIC"));

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0,12,6,12);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      panel.add(label, gridBagConstraints);

      // The cast back to Inet6Address holds because the constructor stores only an Inet6Address in
      // m_Gateway.
      m_GatewayComponent = new IPV6AddressComponent( (Inet6Address)m_Gateway );
      m_GatewayComponent.setLabel(label);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0,12,0,12);
      gridBagConstraints.fill = GridBagConstraints.NONE;
      panel.add(m_GatewayComponent, gridBagConstraints);

      setContentPanel(panel);
      setFocusComponent(m_GatewayComponent);
   }
}

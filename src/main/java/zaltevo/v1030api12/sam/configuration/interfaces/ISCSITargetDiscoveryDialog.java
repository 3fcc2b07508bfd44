/*
 * Builds and runs a dialog page that edits how a storage array's iSCSI target finds an iSNS server
 * (on or off, DHCP or a manual IPv4 address, an IPv6 address, the TCP port) and whether unnamed
 * discovery sessions are allowed. initComponents snapshots the current settings from
 * StorageArrayInfo into the m_Orig fields and builds a fresh DiscoveryContentPanel.
 * DiscoveryContentPanel.updateModel validates the address fields into m_NewIPv4Address and
 * m_NewIPv6Address, and the Advanced dialog writes m_NewiSNSPort. performCommitAction compares
 * these against the snapshot and sends one setIscsiEntityProperties call only when something
 * differs. The DHCP refresh runs on a background task and rebuilds the page with fresh array data.
 */
package zaltevo.v1030api12.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.factory.SoftwareComponentID;
import zaltevo.v1030api12.factory.VariationFactory;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.shared.IPV4AddressComponent;
import zaltevo.v1030api12.shared.IPV6AddressComponent;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.symbol.IpV4ConfigMethod;
import zaltevo.v1030api12.symbol.IscsiEntityData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.Inet4Address;
import java.net.Inet6Address;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

/**
 * The iSCSI Target Discovery dialog. This is used to configure the discovery
 * settings for an iSCSI target.
 */
public class ISCSITargetDiscoveryDialog extends AbstractDialogPanelWithCompletePanel
   implements ActionListener, UserInterfaceConstants
{   
   /**
    * Left insets in pixels for three nesting levels, each 18 pixels deeper than the last; they set
    * how far section labels, radio buttons and address fields sit from the panel edge.
    */
   private static final int LEVEL1_INDENT = 18;
   private static final int LEVEL2_INDENT = 36;
   private static final int LEVEL3_INDENT = 54;
   /**
    * Target width in pixels of a section header row; the header separators are sized so that
    * label, gaps and line add up to this.
    */
   private static final int SEPARATOR_WIDTH = 400;
   /**
    * Default TCP port handed to the Advanced dialog as its standard value.
    */
   private static final int STANDARD_ISNS_PORT = 3205;
   /**
    * Milliseconds the DHCP refresh task waits between asking for a new iSNS server location and
    * re-reading the array.
    */
   private static final int SLEEP_TIME = 3000;
      
   /**
    * The UI widgets below are recreated by every initComponents call, so a reference held across a
    * refresh points at a component that is no longer on screen.
    */
   private JCheckBox     m_ISNSCheckBox;
   private JRadioButton  m_DHCPRadioButton;
   private JRadioButton  m_ManualRadioButton;
   private IPV4AddressComponent m_IPv4AddressComponent;
   private IPV6AddressComponent m_IPv6AddressComponent;
   private JCheckBox m_UnnamedDiscoveryCheckBox;
   private JButton m_RefreshDHCPButton;
   private JButton m_AdvancedButton;
   /**
    * Facade used for every read and write against the array; m_SAInfo holds its latest snapshot
    * and is replaced after a successful DHCP refresh.
    */
   private StorageArrayFacade m_Facade;
   private StorageArrayInfo   m_SAInfo;
   /**
    * Set at the end of performCommitAction and read by createCompletePanel to decide whether a
    * completion screen is built.
    */
   private boolean m_DataChanged = false;
   /**
    * Working port value: reset to the stored port by initComponents, changed only when the
    * Advanced dialog closes, and compared to m_OrigiSNSPort on commit.
    */
   private int m_NewiSNSPort;
   /**
    * Filled by DiscoveryContentPanel.updateModel; they stay null until it has run at least once.
    */
   private Inet4Address m_NewIPv4Address = null;
   private Inet6Address m_NewIPv6Address = null;
   /**
    * Set after a successful DHCP refresh so the completion screen appears even when the user
    * changed no field.
    */
   private boolean m_ForceCompleteScreen = false;
   private HelpBroker  m_HelpBroker;
   private JLabel m_IPv4iSNSAddressLabel;
   private JLabel m_IPv4SeparatorLabel;
   private JLabel m_IPv6SeparatorLabel;
   private JLabel m_IPv6iSNSAddressLabel;

   //Original data
   private boolean m_OrigUseISNS;
   /**
    * True when the stored IPv4 iSNS config method value is 0, which is the value this code treats
    * as DHCP.
    */
   private boolean m_OrigIPv4UseDHCP;
   private boolean m_OrigUnnamedEnabled; 
   /**
    * Decides whether the IPv6 header, label and address field are placed on the panel; the IPv6
    * component is created either way.
    */
   private boolean m_IsClientShowingIpv6 = true;
   private int     m_OrigiSNSPort;
   private Inet4Address m_OrigIPv4Address = null;
   private Inet6Address m_OrigIPv6Address = null;

   
   /**
    * The array snapshot must be taken before initComponents, which reads every original value from
    * m_SAInfo.
    */
   public ISCSITargetDiscoveryDialog(StorageArrayFacade Facade, HelpBroker broker,
                                     boolean isEmbedded)
   {
      super(2, isEmbedded);
            
      m_Facade = Facade;
      m_HelpBroker = broker;
      m_SAInfo = m_Facade.getStorageArrayInfo();        
      // Checked once per dialog; a later refresh does not re-evaluate it.
      m_IsClientShowingIpv6 = VariationFactory.isComponentPresent
                               (SoftwareComponentID.SW_FEATURE_ISCSI_IPV6);
      initComponents();               
   }    
   
   
   /**
    * Commits the data changed on the dialog.
    */
   public void performCommitAction() throws ManagementOperationFailedException
   {
      // Stays 0 unless some compared value differs from the snapshot; any non-zero value triggers
      // the write below.
      int modified = 0;
      boolean newUseDHCP  = m_DHCPRadioButton.isSelected();
      boolean newUseISNS  = m_ISNSCheckBox.isSelected();
      IpV4ConfigMethod newConfigMethod = new IpV4ConfigMethod();
      IscsiEntityData iscsiInfo = m_SAInfo.getIscsiEntityData();
      // The checkbox means "disallow", so it is inverted: checked gives newUnnamedEnabled false.
      boolean newUnnamedEnabled = !m_UnnamedDiscoveryCheckBox.isSelected();
      Inet4Address newIPaddr = null;
      Inet6Address userIPv6Addr = null;
      int newiSNSPort = 0;
      
      if( newUseISNS != m_OrigUseISNS )
      {
         modified = 1;
      }
      // Only with iSNS turned on are the user's DHCP choice, addresses and port taken; otherwise
      // the stored values are sent back unchanged.
      if( newUseISNS )
      {
         //Set the configuration method. m_DHCPRadioButton has true for using
         //DHCP. For the config method we should give true if DHCP isn't used.
         newConfigMethod.setValue(newUseDHCP?0:1);
         // Under DHCP the manual field is disabled, so the stored IPv4 address is passed through
         // rather than whatever the field holds.
         newIPaddr = newUseDHCP? m_OrigIPv4Address: m_NewIPv4Address;
         userIPv6Addr = m_NewIPv6Address;
         newiSNSPort = m_NewiSNSPort;
         //Send change message if DHCP changed or Manual Address changed
         if( newUseDHCP != m_OrigIPv4UseDHCP )
         {
            // A switch between DHCP and manual counts as a change; with manual kept, a different
            // manual address also counts. Example: stored DHCP, user picks Manual and enters an
            // address, so newUseDHCP false differs from m_OrigIPv4UseDHCP true and modified
            // becomes 1.
            modified = 1;
         }
         else if( !newUseDHCP && m_NewIPv4Address != null &&
                  !m_NewIPv4Address.equals( m_OrigIPv4Address ) )
         {
            modified = 1;
         }
                
         // A null new IPv6 address never counts as a change, but userIPv6Addr above still carries
         // that value into the write when another field triggers it.
         if( ( m_NewIPv6Address != null) && (!m_NewIPv6Address.equals( m_OrigIPv6Address )) )
         {
            modified = 1;
         }
         // m_NewiSNSPort only differs from the stored port after the Advanced dialog returned a
         // different value.
         if( ( m_OrigiSNSPort != newiSNSPort ) )
            modified = 1;
      }
      else
      {
         //Ok the ISNS server is not used. Set the configuration method to the
         //appropriate setting depending on if DHCP is used or not.
         newConfigMethod.setValue(m_OrigIPv4UseDHCP?0:1);
          
         //Keep the original addresses and port, since they won't be used
         newIPaddr = m_OrigIPv4Address;
         // With iSNS off, turning it off is the only change recorded here (through the first
         // test), and the stored config method, addresses and port are written back as they were.
         userIPv6Addr = m_OrigIPv6Address;
         newiSNSPort = m_OrigiSNSPort;
      }          
      // Checked in both branches, so toggling only the unnamed-session box still produces a write.
      if( m_OrigUnnamedEnabled != newUnnamedEnabled )
         modified = 1;       
      
      //Now let's set the iSCSI Entity properties
      if( modified != 0 )
      {
         // The ICMP ping setting is read from the current snapshot and resent unchanged, since
         // this page has no control for it.
         m_Facade.setIscsiEntityProperties(iscsiInfo.getIcmpPingResponseEnabled(),
                                        newConfigMethod, newIPaddr, userIPv6Addr, 
                                        newiSNSPort, newUnnamedEnabled,
                                        newUseISNS);
      }                          
      // A refresh forces the completion screen even when no write was made.
      m_DataChanged = (modified != 0) || m_ForceCompleteScreen; 
   }
   
   
   /**
    * Handles button presses
    */
   public void actionPerformed(ActionEvent evt)
   {
      //Enable or disable buttons
      enableDisableButtons();
         
      // Enable states are recomputed on every action before dispatch, so checking iSNS or
      // switching radio buttons updates the panel immediately; actions not handled here go to the
      // base class.
      if( evt.getSource() == m_RefreshDHCPButton )
         refreshEntityDHCP();
      else if( evt.getSource() == m_AdvancedButton )
      {
         // The Advanced dialog starts from the default port and the current working port, not the
         // stored one, so a port picked earlier in this session is shown again.
         AdvancedISCSIConfigDialog dlg = 
            new AdvancedISCSIConfigDialog(m_HelpBroker, isEmbedded(), 
                                          STANDARD_ISNS_PORT, m_NewiSNSPort );
         dlg.addDialogPanelListener( new DialogPanelListener()
         {
            public void panelClosed( DialogPanelEvent evt )
            {
               AdvancedISCSIConfigDialog d = 
                  (AdvancedISCSIConfigDialog)evt.getSource();
               // The returned port only goes into the working value; nothing is sent to the array
               // until performCommitAction.
               m_NewiSNSPort = d.getTcpPort();
            }
         });
         // Opened modal over this dialog's parent window.
         dlg.showDialog(getParentWindow(), true);
      }     
      else
         super.actionPerformed(evt);
   }
     

   /**
    * Creates the screen shown when the settings were changed.
    */
   protected ContentPanel createCompletePanel()
   {
      // Returns null when performCommitAction found no change and no refresh forced the screen.
      if( !m_DataChanged )
         return null;
        
      // The panel holds a single full-width text row at the top of a GridBagLayout.
      ContentPanel panel = new ContentPanel(isEmbedded());
      panel.setOpaque(false);      
      panel.setLayout(new GridBagLayout()); 
        
      //Build the top part of the panel into a text area
      TextAreaNoFocus text = new TextAreaNoFocus(
         Resource.getString("ISCSI_DISC_COMPLETE_TEXT"));
      GridBagConstraints cnstrts = new GridBagConstraints();
      cnstrts.fill = GridBagConstraints.HORIZONTAL;
      cnstrts.gridx = 0;
      cnstrts.gridy = 0;
      cnstrts.weightx = 1.0;
      cnstrts.weighty = 0;  //Top text fill normally
      cnstrts.insets = new Insets(0,0,0,0);
      panel.add( text, cnstrts);   
               
      return panel;        
   }
      
   
     /**
     * This function is the action performed when the refresh button is used.
     * Asks the user if they are sure and if so refreshes everything.
     */
   private void refreshEntityDHCP()
   {
      //Let's make sure it is called because this is what we expect
      if( m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() != 0 )
      {
         // Guards against a refresh when the array's current setting is not the DHCP value 0; the
         // check reads the current snapshot, not the radio buttons.
         Trace.println(79, "IscsiDiscoveryDialog: DHCP was not the ConfigMethod when trying to do a refresh.");
         return;
      }
         
      MessageBox msgBox = new MessageBox(getParentWindow(),
            Resource.getString("ISCSI_DISC_REFRESH_WARNING_TITLE"),
            Resource.getString("ISCSI_DISC_REFRESH_WARNING"),
            2,
            8,
            11);
      // The refresh only starts after the confirmation box closes and its response equals the
      // value checked below; any other response leaves everything as it was.
      msgBox.addWindowListener(new WindowAdapter()
      {
         public void windowClosed(WindowEvent evt)
         {
            if( ((MessageBox)evt.getSource()).getResponse() == 14 )
            {
               //update the information and let's update the screen
               BackgroundTaskAdapter task =
                  new BackgroundTaskAdapter(getParentWindow())
                  {
                     // Runs off the event thread: asks the array to re-resolve the iSNS server
                     // location, waits SLEEP_TIME, then reloads the facade's data. An interrupt
                     // only cuts the wait short and the reload still happens.
                     public void performOp() 
                                throws ManagementOperationFailedException
                     {
                        m_Facade.refreshIsnsServerLocation();
                        //Sleep for 3 seconds
                        try
                           { Thread.sleep(SLEEP_TIME); }
                        catch( InterruptedException e )
                           { }
                        m_Facade.refresh();
                     }
                     // Takes the reloaded snapshot and rebuilds the whole panel, which also resets
                     // the original values, selections and working port from the new data.
                     public void success()
                     {
                        m_ForceCompleteScreen = true;
                        m_SAInfo = m_Facade.getStorageArrayInfo();        
                        initComponents();
                     }
                     public void passwordCancel()
                     {
                     }  
                     
                     // Any failure during the refresh closes this whole dialog instead of leaving
                     // a half-updated panel.
                     public void handleException(Exception e)
                     {
                        //close the dialog
                        ISCSITargetDiscoveryDialog.this.close();
                     }                  
                  };
               // start returns at once; the panel is only rebuilt later, in success.
               task.start();
            }
         }
      });
      // Shown after the listener is attached so the close event is never missed.
      msgBox.setVisible(true);   
   }

   
   /**
    * Figures out which enabled status to set based on the ISNS Enabled check
    * box, and the DHCP and Manual radio buttons.
    */   
   private void enableDisableButtons()
   {
      // Every control below the iSNS box follows enableBox; the manual IPv4 label and field also
      // need Manual selected.
      boolean enableBox = false;
      boolean enableIPaddress = false;
      
      if( m_ISNSCheckBox.isSelected() )
        enableBox = true;
        
      if( m_ManualRadioButton.isSelected() && enableBox )
         enableIPaddress = true;
         
  
      m_DHCPRadioButton.setEnabled( enableBox );
      m_ManualRadioButton.setEnabled( enableBox );
      m_AdvancedButton.setEnabled( enableBox );
      // Refresh is offered only when iSNS is checked, DHCP is chosen, and the array itself already
      // stores iSNS on with DHCP; a DHCP choice not yet committed does not enable it.
      m_RefreshDHCPButton.setEnabled( enableBox && 
                                      !enableIPaddress && 
                                      m_OrigIPv4UseDHCP && 
                                      m_OrigUseISNS );
      m_IPv4iSNSAddressLabel.setEnabled( enableIPaddress );    
      m_IPv4SeparatorLabel.setEnabled(enableBox);
      m_IPv6SeparatorLabel.setEnabled(enableBox);
      // IPv6 controls follow the iSNS box alone, whether DHCP or Manual is selected.
      m_IPv6iSNSAddressLabel.setEnabled( enableBox );
      m_IPv4AddressComponent.setEnabled( enableIPaddress );
      m_IPv6AddressComponent.setEnabled( enableBox );
   }
     
   /**
     * Sets up all the dialog components
     */
   private void initComponents()
   {
      //Remove any action listeners
      if( m_ISNSCheckBox != null &&
          m_DHCPRadioButton != null &&
          m_ManualRadioButton != null &&
          m_AdvancedButton != null )
      {
         // Detaches this listener from the old widgets before they are replaced, so a rebuild does
         // not leave stale components tied to this dialog; on the first call the fields are still
         // null and this is skipped.
         m_ISNSCheckBox.removeActionListener( this );
         m_DHCPRadioButton.removeActionListener( this );
         m_ManualRadioButton.removeActionListener( this );
         m_AdvancedButton.removeActionListener( this );
      }
      //Create the content panel
      ContentPanel panel = new DiscoveryContentPanel(isEmbedded());
      // Rows are stacked by yVal: each placement that ends a row does yVal++, and column 1 holds
      // only the section header separators.
      panel.setLayout( new GridBagLayout() );
      panel.setOpaque(false);
      int xVal = 0;
      int yVal = 0;
      //View previous settings for ISNS
      m_OrigUseISNS = 
         m_SAInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled();
      // Snapshot of the stored settings; later commits and enable rules compare against these
      // until the next rebuild.
      m_OrigIPv4UseDHCP = 
         ( m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().
           getValue() == 0 );
      m_OrigUnnamedEnabled = 
         m_SAInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled();
      m_OrigiSNSPort =
         m_SAInfo.getIscsiEntityData().getIsnsServerTcpListenPort();
      
      //Build panels
      //Text Label
      JLabel introTextLabel = new JLabel(
         Resource.getString("ISCSI_DISC_INTRO_TEXT") );            
      // Each component gets a fresh GridBagConstraints so settings from one row cannot leak into
      // the next.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = gbc.HORIZONTAL;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.gridwidth = 2;
      gbc.weightx = 1.0;  
      gbc.weighty = 0;  //Top text fill normally
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,0,12,0);
      panel.add(introTextLabel,gbc);
   
      //ISNS Enabled check box
      m_ISNSCheckBox = new JCheckBox( 
         Resource.getString("ISCSI_DISC_ISNS_ENABLED") );
      m_ISNSCheckBox.setMnemonic(
         Resource.getChar("ISCSI_DISC_ISNS_ENABLED_MNEMONIC"));         
      m_ISNSCheckBox.setOpaque(false);
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.gridwidth = 2;
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,0,6,0);
      panel.add(m_ISNSCheckBox, gbc);
   
      //Separator and IPv4 row
      //IPv4 title
      m_IPv4SeparatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV4_DIVIDER_TEXT"));
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      // No increment here: the header label and its separator line share this row, the separator
      // in column 1.
      gbc.gridy = yVal;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.gridwidth = 1;
      gbc.anchor = gbc.WEST;
      gbc.insets = new Insets(0,LEVEL1_INDENT,6,0);
      panel.add(m_IPv4SeparatorLabel, gbc);
      JSeparator separator = new JSeparator();
      // Width is what remains of SEPARATOR_WIDTH after the label, its LEVEL1_INDENT left inset and
      // the separator's 6-pixel left inset. Example: a 60-pixel label gives 400 - 60 - 6 - 18 =
      // 316 pixels. Min, max and preferred sizes are set equal so the layout cannot stretch or
      // shrink it.
      separator.setMinimumSize(new Dimension(
         SEPARATOR_WIDTH-(int)m_IPv4SeparatorLabel.getPreferredSize().getWidth()-6-LEVEL1_INDENT, (int)separator.getPreferredSize().getHeight() ));
      separator.setMaximumSize(separator.getMinimumSize());
      separator.setPreferredSize(separator.getMinimumSize());                                  
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal+1;
      gbc.gridy = yVal++;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.gridwidth = 1;
      gbc.anchor = gbc.WEST;
      gbc.insets = new Insets(0,6,6,0);
      panel.add(separator, gbc);
      
      //DHCP radio button
      m_DHCPRadioButton = new JRadioButton(
         Resource.getString("ISCSI_DISC_DHCP") );
      m_DHCPRadioButton.setMnemonic(
         Resource.getChar("ISCSI_DISC_DHCP_MNEMONIC"));
      m_DHCPRadioButton.setOpaque(false);
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.weightx = 0;
      gbc.weighty = 0;  
      gbc.gridwidth = 2;
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,LEVEL2_INDENT,0,0);
      panel.add(m_DHCPRadioButton,gbc);
      
      //Refresh button
      m_RefreshDHCPButton = new JButton(
         Resource.getString("ISCSI_DISC_REFRESH_DHCP"));
      m_RefreshDHCPButton.setMnemonic(
         Resource.getChar("ISCSI_DISC_REFRESH_DHCP_MNEMONIC"));         
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.gridwidth = 2;
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,LEVEL3_INDENT,0,0);
      panel.add(m_RefreshDHCPButton, gbc);
         
      //Manual radio button
      m_ManualRadioButton = new JRadioButton(
         Resource.getString("ISCSI_DISC_MANUAL") );
      m_ManualRadioButton.setMnemonic(
         Resource.getChar("ISCSI_DISC_MANUAL_MNEMONIC"));
      m_ManualRadioButton.setOpaque(false);
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.gridwidth = 2;
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(6,LEVEL2_INDENT,6,0);
      panel.add(m_ManualRadioButton, gbc);
   
      //Add RadioButtons to ButtonGroup
      ButtonGroup bg = new ButtonGroup();
      // Grouping makes DHCP and Manual mutually exclusive.
      bg.add( m_DHCPRadioButton );
      bg.add( m_ManualRadioButton );
   
      //Text Label for IPV4 address
      m_IPv4iSNSAddressLabel = new JLabel(
         Resource.getString("ISCSI_DISC_IPV4ADDRESS_LABEL")); 
      m_IPv4iSNSAddressLabel.setDisplayedMnemonic(
         Resource.getChar("ISCSI_DISC_IPV4ADDRESS_LABEL_MNEMONIC"));
      gbc = new GridBagConstraints();
      gbc.fill = gbc.HORIZONTAL;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.gridwidth = 2;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,LEVEL3_INDENT,6,0);
      panel.add(m_IPv4iSNSAddressLabel,gbc);
            
      //IPv4 address component
      m_OrigIPv4Address =
         JALUtil.getJavaIPv4Address(
                 m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddress() );                                                       
      // The field is seeded with the stored address and tied to its label, presumably so the label
      // mnemonic reaches the field.
      m_IPv4AddressComponent = new IPV4AddressComponent(m_OrigIPv4Address);
      m_IPv4AddressComponent.setLabel(m_IPv4iSNSAddressLabel); 
      
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.gridwidth = 2;
      gbc.weightx = 0; 
      gbc.weighty = 0;   
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,LEVEL3_INDENT,12,0);
      panel.add( m_IPv4AddressComponent,gbc );
              
      // Separator line and IPv6 row
      //Labels
      m_IPv6SeparatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV6_DIVIDER_TEXT"));
      m_IPv6iSNSAddressLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV6ADDRESS_LABEL"));
      m_IPv6iSNSAddressLabel.setDisplayedMnemonic(
         Resource.getChar("ISCSI_DISC_IPV6ADDRESS_LABEL_MNEMONIC"));
      
      // IPV6 address component
      m_OrigIPv6Address =
         JALUtil.getJavaIPv6Address(m_SAInfo.getIscsiEntityData().getIpv6IsnsServerAddress());
                         
      // Created even when IPv6 is not shown, because enableDisableButtons and updateModel use this
      // component in every case.
      m_IPv6AddressComponent = new IPV6AddressComponent(m_OrigIPv6Address);
      m_IPv6AddressComponent.setLabel(m_IPv6iSNSAddressLabel); 
      
      // The IPv6 header, label and field are only added to the layout when the IPv6 feature is
      // present; otherwise the rows after it move up.
      if( m_IsClientShowingIpv6 )
      {
         //Add the separator 
         gbc = new GridBagConstraints();
         gbc.fill = gbc.NONE;
         gbc.gridx = xVal;
         gbc.gridy = yVal;
         gbc.weightx = 0; 
         gbc.weighty = 0;  
         gbc.gridwidth = 1;
         gbc.anchor = gbc.WEST;
         gbc.insets = new Insets(0,LEVEL1_INDENT,6,0);
         panel.add(m_IPv6SeparatorLabel, gbc);
         separator = new JSeparator();
         separator.setMinimumSize(new Dimension(
         SEPARATOR_WIDTH-(int)m_IPv6SeparatorLabel.getPreferredSize().getWidth()-6-LEVEL1_INDENT, (int)separator.getPreferredSize().getHeight() ));
         separator.setMaximumSize(separator.getMinimumSize());
         separator.setPreferredSize(separator.getMinimumSize());                                       
         gbc = new GridBagConstraints();
         gbc.fill = gbc.NONE;
         gbc.gridx = xVal+1;
         gbc.gridy = yVal++;
         gbc.weightx = 0; 
         gbc.weighty = 0;  
         gbc.gridwidth = 1;
         gbc.anchor = gbc.WEST;
         gbc.insets = new Insets(0,6,6,0);
         panel.add(separator,gbc);
         
         //Add the Labels
         gbc = new GridBagConstraints();
         gbc.fill = gbc.NONE;
         gbc.gridx = xVal;
         gbc.gridy = yVal++;
         gbc.gridwidth = 2;  
         gbc.weightx = 0; 
         gbc.weighty = 0;  
         gbc.anchor = gbc.NORTHWEST;
         gbc.insets = new Insets(0,LEVEL2_INDENT,6,0);
         panel.add(m_IPv6iSNSAddressLabel,gbc);
         //Add the components
         gbc = new GridBagConstraints();
         gbc.fill = gbc.NONE;
         gbc.gridx = xVal;
         gbc.gridy = yVal++;
         gbc.gridwidth = 2;
         gbc.weightx = 0; 
         gbc.weighty = 0;   
         gbc.anchor = gbc.NORTHWEST;
         gbc.insets = new Insets(0,LEVEL2_INDENT,12,0);
         panel.add(m_IPv6AddressComponent,gbc);
      }
      // Advanced button row
      m_AdvancedButton = new JButton(
         Resource.getString("ISCSI_DISC_ADVANCED_BUTTON"));
      m_AdvancedButton.setMnemonic(
         Resource.getChar("ISCSI_DISC_ADVANCED_BUTTON_MNEMONIC"));         
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.gridwidth = 2;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,0,12,0);
      panel.add(m_AdvancedButton, gbc);
      
      // Separator
      separator = new JSeparator();
      // Full-width separator: the rows below it are not nested, so no label or indent is
      // subtracted.
      separator.setMinimumSize(new Dimension(
         SEPARATOR_WIDTH, (int) separator.getPreferredSize().getHeight()));
      separator.setMaximumSize(separator.getMinimumSize());
      separator.setPreferredSize(separator.getMinimumSize());   
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.gridwidth = 2;
      gbc.weightx = 0; 
      gbc.weighty = 0; 
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,0,12,0);
      panel.add(separator,gbc);
      
      //Disallow unnamed sessions check box
      m_UnnamedDiscoveryCheckBox = new JCheckBox( 
         Resource.getString("ISCSI_DISC_UNNAMED") );
      m_UnnamedDiscoveryCheckBox.setMnemonic(
               Resource.getChar("ISCSI_DISC_UNNAMED_MNEMONIC"));
      m_UnnamedDiscoveryCheckBox.setOpaque(false);   
      gbc = new GridBagConstraints();
      gbc.fill = gbc.NONE;
      gbc.gridx = xVal;
      gbc.gridy = yVal++;
      gbc.gridwidth = 2;
      gbc.weightx = 0; 
      gbc.weighty = 0;  
      gbc.anchor = gbc.NORTHWEST;
      gbc.insets = new Insets(0,0,0,0);
      panel.add(m_UnnamedDiscoveryCheckBox,gbc);
          
      //Update checkboxes and radio buttons
      m_ISNSCheckBox.setSelected( m_OrigUseISNS );    
      // Selections come from the snapshot, and the unnamed box is inverted again because it means
      // "disallow".
      m_DHCPRadioButton.setSelected( m_OrigIPv4UseDHCP );
      m_ManualRadioButton.setSelected( !m_OrigIPv4UseDHCP );
      m_UnnamedDiscoveryCheckBox.setSelected( !m_OrigUnnamedEnabled);      
      // Discards any port picked in the Advanced dialog before a rebuild.
      m_NewiSNSPort = m_OrigiSNSPort;
      
      //Verify checkboxes are set to their enabled state
      enableDisableButtons();
      
      //Add the action listeners
      m_ISNSCheckBox.addActionListener( this );
      m_DHCPRadioButton.addActionListener( this );
      m_ManualRadioButton.addActionListener( this );
      m_AdvancedButton.addActionListener( this );
      // Added after selections and enable states are set; the refresh button is attached here but
      // not among the listeners removed at the top.
      m_RefreshDHCPButton.addActionListener( this );  
      
      panel.setHelpString("faq_tools_iscsi_target_disc");      
      // Replaces whatever content panel was shown before with this newly built one.
      setContentPanel(panel);    
   }

      
   /**
    * Content panel that validates the entered iSNS server addresses.
    */
   private class DiscoveryContentPanel extends ContentPanel
   {
      /**
       * Inner class so validation can read the dialog's current widgets and write its working
       * address fields directly.
       */
      public DiscoveryContentPanel(boolean isEmbedded)
      {
         super(isEmbedded);
      }
      
      /**
       * Validates the address fields and copies accepted values into m_NewIPv4Address and
       * m_NewIPv6Address for performCommitAction; returns false if either field is rejected.
       */
      public boolean updateModel(boolean displayError) 
      {
         boolean success = true;
         String title = "";
         String message = "";
         
         // The typed IPv4 address is only used with iSNS on and Manual chosen; in every other case
         // the stored address is copied in, matching the value the commit sends.
         if (m_ISNSCheckBox.isSelected() && 
            !m_DHCPRadioButton.isSelected())//if enabled but not dhcp, must be manual
         {
           if (m_IPv4AddressComponent.isAddressValid())
              m_NewIPv4Address = m_IPv4AddressComponent.getAddress();
           else 
           {
              title = Resource.getString("ISCSI_DISC_ERROR_IPV4_TITLE");
              message = Resource.getString("ISCSI_DISC_ERROR_IPV4_ADDRESS");
              success = false;
           }
         }
         else//not enabled or dhcp
         {
           // This keeps m_NewIPv4Address equal to the stored address whenever the manual field
           // does not apply, so the commit's comparison sees no change.
           m_NewIPv4Address = m_OrigIPv4Address;
         }
         
         //Ipv6 validation
         if(!m_ISNSCheckBox.isSelected() )
         {
            // With iSNS off the stored IPv6 address is kept; with iSNS on the field must be valid
            // whether or not it is shown.
            m_NewIPv6Address = m_OrigIPv6Address;
         }
         else if (m_IPv6AddressComponent.isAddressValid())
         {  
            m_NewIPv6Address = m_IPv6AddressComponent.getAddress();
         }
         else
         {
            // Assigned after the IPv4 check, so when both addresses are invalid only the IPv6
            // title and message are shown.
            title = Resource.getString("ISCSI_DISC_ERROR_IPV6_TITLE");
            message = Resource.getString("ISCSI_DISC_ERROR_IPV6_ADDRESS");
            success = false;
         }
         
         // Errors are only shown when the caller asks for them; the return value reports failure
         // either way.
         if (!success && displayError)
         {
            MessageBox msgBox = new MessageBox(
                                    ISCSITargetDiscoveryDialog.this.getParentWindow(),
                                    title, message, 18, 4, 10);
               msgBox.setVisible(true);
         }
   
         // A failed field leaves that working address at its previous value.
         return success;
      }
   }
}

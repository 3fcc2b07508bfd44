package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.IPV4AddressComponent;
import zaltevo.v1084api04.shared.IPV6AddressComponent;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.IpV4ConfigMethod;
import zaltevo.v1084api04.symbol.IscsiEntityData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.Inet4Address;
import java.net.Inet6Address;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * <p>
 * The iSCSITargetDiscoveryDialog class implements a panel that provides
 * the functionality for changing the iSNS target discovery settings
 * of the storage array.
 * </p>
 */
public class ISCSITargetDiscoveryDialog extends JPanel implements ActionListener, UserInterfaceConstants, ISCSISettingsTab
{
    public String getHelpString()
    {
        return "faq_tools_iscsi_target_disc";
    }
	/*****************************************************************
	 *
	 * Component Insets
	 */
	private final static int LEVEL1_INDENT = 18;
	private final static int LEVEL2_INDENT = 36;
	private final static int LEVEL3_INDENT = 54;
	private final static int SEPARATOR_WIDTH = 400;
	private final static int STANDARD_ISNS_PORT = 3205;
        private final static int SLEEP_TIME = 3000;
        
	/*****************************************************************
  	 *
	 * GUI Members.
	 */	
	// Main level.
	private JCheckBox m_ISNSCheckBox;
	
	// IPv4 Area.
	private JRadioButton m_DHCPRadioButton;
	private JRadioButton m_ManualRadioButton;
	private IPV4AddressComponent m_IPv4AddressComponent;
        private IPV6AddressComponent m_IPv6AddressComponent; 
        private JCheckBox m_UnnamedDiscoveryCheckBox;

        // Misc Members
        private JButton m_RefreshDHCPButton;

	// Advanced Properties Area.
	private JButton m_AdvancedButton;	
	
	// JAL Members.
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SAInfo;
	
	// User data members.
	private int m_NewiSNSPort;
	private Inet4Address m_NewIPv4Address = null;
        private Inet6Address m_NewIPv6Address = null;

	// Misc GUI.
	private HelpBroker m_HelpBroker;
	
	private JLabel m_IPv4iSNSAddressLabel;
	private JLabel m_IPv4SeparatorLabel;
	private JLabel m_IPv6SeparatorLabel;
	private JLabel m_IPv6iSNSAddressLabel;
	
	// Existing setting members.
	private boolean m_OrigUseISNS;
	private boolean m_OrigIPv4UseDHCP;
	private boolean m_OrigUnnamedEnabled;
        // if there is no support for IPv6, the related GUI is not shown
        private boolean m_IsClientShowingIpv6 = true;
	private int m_OrigiSNSPort;
	private Inet4Address m_OrigIPv4Address = null;
	private Inet6Address m_OrigIPv6Address = null;

	// Dialog panel.
	private ManageISCSISettingsDialog m_DialogPanel;

    
	/*****************************************************************
	 *
	 * ISCSITargetDiscoveryDialog method.
	 *
	 * @param facade zaltevo.v1084api04.sam.jal.StorageArrayFacade.  Connection to the
	 *	storage array.
	 * @param helpBroker javax.help.HelpBroker.  Class that implements
	 * 	the brokers for the help system.
	 * @param dialogPanel zaltevo.v1084api04.sam.configuration.interfaces.ManageISCSISettingsDialog.
	 *	Top level panel that all of the iSCSI Tab panels will work from.
	 *****************************************************************/
	public ISCSITargetDiscoveryDialog(StorageArrayFacade facade, HelpBroker helpBroker,
                                          ManageISCSISettingsDialog dialogPanel)
	{
		// Get the connection to the storage array.
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_DialogPanel = dialogPanel;
		m_SAInfo = m_Facade.getStorageArrayInfo();
                m_IsClientShowingIpv6 = VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6);
		
		// Setup the dialog.
		initComponents();
	}


	/*****************************************************************
	 *
	 * hasDataChanged method.
	 *
	 * @return boolean.  This will be true if the data in the panel
	 *	has been changed.
	 *****************************************************************/
	public boolean hasDataChanged()
	{
		// If any of the original values do not match the new values
		// then the data has been changed.
		if (m_ISNSCheckBox.isSelected() != m_OrigUseISNS)
			return true;
		
		if (m_OrigIPv4UseDHCP != m_DHCPRadioButton.isSelected())
			return true;
		
		if (m_IPv4AddressComponent.getAddress()!= null)
		{
			if (!m_IPv4AddressComponent.getAddress().equals(m_OrigIPv4Address))
				return true;
		}
		
		if (m_IPv6AddressComponent.getAddress() != null)
		{
			if (!m_IPv6AddressComponent.getAddress().equals(m_OrigIPv6Address))
				return true;			
		}
		
		if (m_OrigUnnamedEnabled != !m_UnnamedDiscoveryCheckBox.isSelected())
			return true;
		
		if (m_OrigiSNSPort != m_NewiSNSPort)
			return true;
			
		return false;	
	}


	/*****************************************************************
	 *
	 * isDataValid method.
	 *
	 *	This method will only be called if the data has changed,
	 *	so there is no need to check for data change.
	 *
	 * @param showMessage boolean.  If true, then the interface will
	 *	display messages indicating why the data is no good.  If
	 *	false, then the method will be performed quietley.
	 * @return boolean.  This will be true if the data in the tab
	 *	is completely valid.
	 *****************************************************************/
	public boolean isDataValid(boolean showMessage)
	{
		// Assume the data is okay and see if it fails.
		boolean isDataValid = true;
		
		String title = "";
		String message = "";
		
		// If we are using iSNS and manual IPv4 configurations,
		// then we have to check the data.
		if (m_ISNSCheckBox.isSelected() && !m_DHCPRadioButton.isSelected())
		{
                    if (m_IPv4AddressComponent.isAddressValid() == true)
                    {
                            m_NewIPv4Address = m_IPv4AddressComponent.getAddress();
                    }
                    else
                    {
                            isDataValid = false;
                            title = Resource.getString("ISCSI_DISC_ERROR_IPV4_TITLE");
                            message = Resource.getString("ISCSI_DISC_ERROR_IPV4_ADDRESS");
                    }
                }
               else
                {
                    m_NewIPv4Address = m_OrigIPv4Address;
                }
                if (m_ISNSCheckBox.isSelected() == false)
                {
                    m_NewIPv6Address = m_OrigIPv6Address;
                }
                else
                {
                    if (m_IPv6AddressComponent.isAddressValid() == true)
                    {
		        m_NewIPv6Address = m_IPv6AddressComponent.getAddress();
                    }
                    else
                    {
                        isDataValid = false;
                        title = Resource.getString("ISCSI_DISC_ERROR_IPV6_TITLE");
                        message = Resource.getString("ISCSI_DISC_ERROR_IPV6_ADDRESS");
                    }
                }
                if (isDataValid == false)
                {
                    if (showMessage == true)
                    {
			new MessagePanel(title, message, 4, 3, false).showDialog(m_DialogPanel.getParentWindow(),true);
                    }
                     return false;
                }
		return true;
	}
    
        
	/*****************************************************************
	 *
	 * performCommitAction method.
	 *
	 * @exception zaltevo.v1084api04.sam.jal.ManagementOperationFailedException.
	 *****************************************************************/
	public void performCommitAction() throws ManagementOperationFailedException
	{
		boolean hasChanged = false;
		
		boolean isnsState;
		boolean dhcpState;
		boolean unnamedState;
		Inet4Address newAddress;
                Inet6Address NewIPv6Address;
		int newPort;

		// If we are going to use DHCP, then all the user supplied data
		// needs to be set back to the original values so JAL doesn't
		// complain.
		dhcpState = m_DHCPRadioButton.isSelected();
		isnsState = m_ISNSCheckBox.isSelected();
		IpV4ConfigMethod iSNSConfig = new IpV4ConfigMethod();
		
		// Get the iSCSI Data.
		IscsiEntityData data = m_SAInfo.getIscsiEntityData();
		
		// The unnamed discovery is just a reversal of the state.
		unnamedState = !m_UnnamedDiscoveryCheckBox.isSelected();
			
		// Check to see if we have changed the use iSNS flag.
		if (isnsState != m_OrigUseISNS)
			hasChanged = true;
			
                // Now, only set the value if we are currently have
                // iSNS configuration.  We otherwise want to just set the
                // state of iSNS and not update any other data.
                if (isnsState)
                {
			// Set the JAL object to give use the correct settings
			// (0 = DHCP, 1 = static).
			// The defaults for iSNS are DHCP disabled, BUT with the static
			// address being the current DHCP assigned information.
			// We wil NOT overwrite the DHCP settings.  So we want to make
			// sure that the static assigned information is entered.
			iSNSConfig.setValue(dhcpState ? 0 : 1);
				
			newAddress = dhcpState ? m_OrigIPv4Address : m_NewIPv4Address;
                        NewIPv6Address = m_NewIPv6Address;
			newPort = m_NewiSNSPort;
			
			// Check if the data to be forwarded is different from the original.
			if (dhcpState != m_OrigIPv4UseDHCP)
				hasChanged = true;
			else if (!dhcpState && (m_NewIPv4Address != null) && 
					!m_NewIPv4Address.equals(m_OrigIPv4Address))
				hasChanged = true;
                        if (m_NewIPv6Address != null)
                        {
                            if (!m_NewIPv6Address.equals(m_OrigIPv6Address))
                                    hasChanged = true;
                        }
			
			if (m_OrigiSNSPort != newPort)
				hasChanged = true;
                }
                else
                {
			// The defaults for iSNS are DHCP disabled, BUT with the static
			// address being the current DHCP assigned information.
			// We wil NOT overwrite the DHCP settings.  So we want to make
			// sure that the static assigned information is entered.
			iSNSConfig.setValue(m_OrigIPv4UseDHCP ? 0 : 1);
				
			newAddress = m_OrigIPv4Address;
                        NewIPv6Address = m_OrigIPv6Address;
			newPort = m_OrigiSNSPort;
                }
		
		// Check to see if the unnamed discover flag has changed.
		if (m_OrigUnnamedEnabled != unnamedState)
			hasChanged = true;

		// If anything changed, then commit it.
		if (hasChanged)
		{
			m_Facade.setIscsiEntityProperties(data.getIcmpPingResponseEnabled(),
							iSNSConfig,
							newAddress,
                                                        NewIPv6Address,
							newPort,
							unnamedState,	
							isnsState);
			
			m_Facade.refresh();
			m_SAInfo = m_Facade.getStorageArrayInfo();
			setInitialValues();
		}
		
	}


	/*****************************************************************
	 *
	 * resetDialog method.
	 *
	 * 	This method should reset the dialog window to the original
	 * 	GUI on startup.  It should NOT perform any GUI operations
	 *	on the storage array.
	 *****************************************************************/
	public void resetDialog()
	{
		initComponents();
	}
	

	/*****************************************************************
	 *
	 * actionPerformed method.
	 *
	 * @param e java.awt.event.ActionEvent
	 *****************************************************************/
	public void actionPerformed(ActionEvent e)
	{
		// Change any buttons based on the current selections.
		enableDisableButtons();
		
		// If the update from DHCP button was pressed.
		if (e.getSource() == m_RefreshDHCPButton)
		{
			refreshEntityDHCP();
		}
		else if (e.getSource() == m_AdvancedButton)
		{
			AdvancedISCSIConfigDialog advancedDlg = new 
				AdvancedISCSIConfigDialog(m_HelpBroker, false, STANDARD_ISNS_PORT, m_NewiSNSPort);

			advancedDlg.addDialogPanelListener(new DialogPanelListener()
				{
					public void panelClosed(DialogPanelEvent dpe)
					{
						AdvancedISCSIConfigDialog theDlg
							= (AdvancedISCSIConfigDialog) dpe.getSource();

						// Update the port.
						m_NewiSNSPort = theDlg.getTcpPort();

						// Forward that the user has changed some data.
						m_DialogPanel.dataChanged();
					}
				});

			advancedDlg.showDialog(m_DialogPanel.getParentWindow(), true);
		}
		else if ((e.getSource() == m_ISNSCheckBox) ||
			(e.getSource() == m_UnnamedDiscoveryCheckBox) ||
			(e.getSource() == m_ManualRadioButton) ||
			(e.getSource() == m_DHCPRadioButton))
		{
			m_DialogPanel.dataChanged();
		}
	}


	/*****************************************************************
	 *
	 * refreshEntityDHCP method.
	 *
	 *****************************************************************/
	private void refreshEntityDHCP()
	{
		// A refresh is only possible when the address comes from DHCP (0).
		if (m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() != 0)
		{
			Trace.println(79, "IscsiDiscoveryDialog: " +
				      "DHCP was not the ConfigMethod when trying to do a refresh.");

			return;
		}

		// Ask the user to confirm the refresh.
		MessagePanel refreshWarning = new MessagePanel(
				Resource.getString("ISCSI_DISC_REFRESH_WARNING_TITLE"),
				Resource.getString("ISCSI_DISC_REFRESH_WARNING"),
				2,
				5, false);

		refreshWarning.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent dpe)
				{
					MessagePanel messagePanel = (MessagePanel) dpe.getSource();
	
					// If they pressed yes, then do it.
					if (messagePanel.getResponse() == MessagePanel.YES_LABEL)
					{
						new BackgroundTaskAdapter(m_DialogPanel.getParentWindow())
						{
			
							public void performOp() throws
									      ManagementOperationFailedException
							{

								// Have the array look up the iSNS server location again.
								m_Facade.refreshIsnsServerLocation();
                                                                
                                                                try
                                                                {
                                                                    Thread.sleep(SLEEP_TIME);
                                                                }
                                                                catch (InterruptedException ie)
                                                                {
                                                                }
								m_Facade.refresh();
							}
                                                        
							public void success()
							{
								m_SAInfo = m_Facade.getStorageArrayInfo();
								initComponents();
							}

							public void handleException(Exception e) {}
							public void passwordCancel() {}
			
						}.start();
					}
				}
			});
			
		refreshWarning.showDialog(m_DialogPanel.getParentWindow(), true);
	}


	/*****************************************************************
	 *
	 * enableDisableButtons method.
	 *
	 *****************************************************************/
	private void enableDisableButtons()
	{
		boolean isnsChecked = false;
		boolean staticChecked = false;
		
		if (m_ISNSCheckBox.isSelected())
			isnsChecked = true;
		
		if (m_ManualRadioButton.isSelected() && isnsChecked)
			staticChecked = true;

		// Disable all the iSNS stuff if not checked.
		m_DHCPRadioButton.setEnabled(isnsChecked);
		m_ManualRadioButton.setEnabled(isnsChecked);
		m_AdvancedButton.setEnabled(isnsChecked);
		
		// Setup the refresh button.
		m_RefreshDHCPButton.setEnabled(isnsChecked && !staticChecked 
                                               && m_OrigIPv4UseDHCP
                                               && m_OrigUseISNS);

                // now setup the ip text fields
		m_IPv4iSNSAddressLabel.setEnabled(staticChecked);
		m_IPv4SeparatorLabel.setEnabled(isnsChecked);
		m_IPv6SeparatorLabel.setEnabled(isnsChecked);
		m_IPv6iSNSAddressLabel.setEnabled(isnsChecked);
	
		// Enable the address components.
		m_IPv4AddressComponent.setEnabled(staticChecked);
		m_IPv6AddressComponent.setEnabled(isnsChecked);
	}
	
	
	/*****************************************************************
	 *
	 * setInitialValues method.
	 *
	 *****************************************************************/
	private void setInitialValues()
	{
		// Get the initial values for the data (config method 0 = DHCP).
		m_OrigUseISNS = m_SAInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled();
		m_OrigIPv4UseDHCP = m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 0;
		m_OrigUnnamedEnabled = m_SAInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled();
		m_OrigiSNSPort = m_SAInfo.getIscsiEntityData().getIsnsServerTcpListenPort();
		m_NewiSNSPort = m_OrigiSNSPort;
		m_OrigIPv4Address = JALUtil.getJavaIPv4Address(m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddress());
                m_OrigIPv6Address = JALUtil.getJavaIPv6Address(m_SAInfo.getIscsiEntityData().getIpv6IsnsServerAddress());
	}


	/*****************************************************************
	 *
	 * initComponents method.
	 *
	 *****************************************************************/
	private void initComponents()
	{
		// Set the grid bag position.
		int gbPos = 0;

		// Clear the dialog.
		removeAll();

		// Unregister this panel from the previous components.
		if ((m_ISNSCheckBox != null) && (m_DHCPRadioButton != null) &&
			(m_ManualRadioButton != null) && (m_AdvancedButton != null))
		{
			m_ISNSCheckBox.removeActionListener(this);
			m_DHCPRadioButton.removeActionListener(this);
			m_ManualRadioButton.removeActionListener(this);
			m_AdvancedButton.removeActionListener(this);
		}

		// Update the initial values.
		setLayout(new GridBagLayout());
		setOpaque(false);
		setBorder(new EmptyBorder(0, 12, 0, 0));
		setInitialValues();

		// Build the explanatory text.
		JLabel introText = new JLabel(Resource.getString("ISCSI_DISC_INTRO_TEXT"));
		GridBagConstraints introTextGB = new GridBagConstraints();
		introTextGB.fill = GridBagConstraints.HORIZONTAL;
		introTextGB.gridx = 0;
		introTextGB.gridy = gbPos++;
		introTextGB.gridwidth = 2;
		introTextGB.weightx = 1.0d;
		introTextGB.weighty = 0.0d;	
		introTextGB.anchor = GridBagConstraints.NORTHWEST;
		introTextGB.insets = new Insets(0,0,0,0);
		this.add(introText, introTextGB);
		
		// Build the iSNS check box.
		m_ISNSCheckBox = new JCheckBox(Resource.getString("ISCSI_DISC_ISNS_ENABLED"));
		m_ISNSCheckBox.setMnemonic(Resource.getChar("ISCSI_DISC_ISNS_ENABLED_MNEMONIC"));
		m_ISNSCheckBox.setOpaque(false);
		GridBagConstraints iSNSCBGB = new GridBagConstraints();
		iSNSCBGB.fill = GridBagConstraints.NONE;
		iSNSCBGB.gridx = 0;
		iSNSCBGB.gridy = gbPos++;
		iSNSCBGB.weightx = 0.0d;
		iSNSCBGB.weighty = 0.0d;
		iSNSCBGB.gridwidth = 2;
		iSNSCBGB.anchor = GridBagConstraints.NORTHWEST;
		iSNSCBGB.insets = new Insets(0, 0, 6, 0);
		this.add(m_ISNSCheckBox, iSNSCBGB);

		// Add an IPv4 divider.
		m_IPv4SeparatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV4_DIVIDER_TEXT"));
		GridBagConstraints dividerGB = new GridBagConstraints();
		dividerGB.fill = GridBagConstraints.NONE;
		dividerGB.gridx = 0;
		dividerGB.gridy = gbPos;
		dividerGB.weightx = 0.0d;
		dividerGB.weighty = 0.0d;
		dividerGB.gridwidth = 1;
		dividerGB.anchor = GridBagConstraints.WEST;
		dividerGB.insets = new Insets(0, LEVEL1_INDENT, 6, 0);
		this.add(m_IPv4SeparatorLabel, dividerGB);
		
		JSeparator separator = new JSeparator();		
		separator.setMinimumSize(new Dimension(SEPARATOR_WIDTH - m_IPv4SeparatorLabel.getPreferredSize().width - 6 -
							    LEVEL1_INDENT,
						       separator.getPreferredSize().height));
		separator.setMaximumSize(separator.getMinimumSize());
		separator.setPreferredSize(separator.getMinimumSize());
		GridBagConstraints separatorGB = new GridBagConstraints();
		separatorGB.fill = GridBagConstraints.NONE;
		separatorGB.gridx = 1;
		separatorGB.gridy = gbPos++;
		separatorGB.weightx = 0.0d;
		separatorGB.weighty = 0.0d;
		separatorGB.gridwidth = 1;
		separatorGB.anchor = GridBagConstraints.WEST;
		separatorGB.insets = new Insets(0, 6, 6, 0);
		this.add(separator, separatorGB);				    

		// Build the DHCP radio button.
		m_DHCPRadioButton = new JRadioButton(Resource.getString("ISCSI_DISC_DHCP"));
		m_DHCPRadioButton.setMnemonic(Resource.getChar("ISCSI_DISC_DHCP_MNEMONIC"));
		m_DHCPRadioButton.setOpaque(false);
		GridBagConstraints dhcpRBGB = new GridBagConstraints();
		dhcpRBGB.fill = GridBagConstraints.NONE;
		dhcpRBGB.gridx = 0;
		dhcpRBGB.gridy = gbPos++;
		dhcpRBGB.weightx = 0.0d;
		dhcpRBGB.weighty = 0.0d;
		dhcpRBGB.gridwidth = 2;
		dhcpRBGB.anchor = GridBagConstraints.NORTHWEST;
		dhcpRBGB.insets = new Insets(0, LEVEL2_INDENT, 0, 0);
		this.add(m_DHCPRadioButton, dhcpRBGB);
		
		m_RefreshDHCPButton = new JButton(Resource.getString("ISCSI_DISC_REFRESH_DHCP"));
		m_RefreshDHCPButton.setMnemonic(Resource.getChar("ISCSI_DISC_REFRESH_DHCP_MNEMONIC"));
		GridBagConstraints refreshGB = new GridBagConstraints();
		refreshGB.fill = GridBagConstraints.NONE;
		refreshGB.gridx = 0;
		refreshGB.gridy = gbPos++;
		refreshGB.weightx = 0.0d;
		refreshGB.weighty = 0.0d;
		refreshGB.gridwidth = 2;
		refreshGB.anchor = GridBagConstraints.NORTHWEST;
		refreshGB.insets = new Insets(0, LEVEL3_INDENT, 0, 0);
		this.add(m_RefreshDHCPButton, refreshGB);
	
		// Add a manual check.
		m_ManualRadioButton = new JRadioButton(Resource.getString("ISCSI_DISC_MANUAL"));
		m_ManualRadioButton.setMnemonic(Resource.getChar("ISCSI_DISC_MANUAL_MNEMONIC"));
		m_ManualRadioButton.setOpaque(false);
		GridBagConstraints manualRBGB = new GridBagConstraints();
		manualRBGB.fill = GridBagConstraints.NONE;
		manualRBGB.gridx = 0;
		manualRBGB.gridy = gbPos++;
		manualRBGB.weightx = 0.0d;
		manualRBGB.weighty = 0.0d;
		manualRBGB.gridwidth = 2;
		manualRBGB.anchor = GridBagConstraints.NORTHWEST;
		manualRBGB.insets = new Insets(6, LEVEL2_INDENT, 6, 0);
		this.add(m_ManualRadioButton, manualRBGB);

		// Now create a group button.
		ButtonGroup ipv4GroupButton = new ButtonGroup();
		ipv4GroupButton.add(m_DHCPRadioButton);
		ipv4GroupButton.add(m_ManualRadioButton);
		
		// Build the address label.
		m_IPv4iSNSAddressLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV4ADDRESS_LABEL"));
		m_IPv4iSNSAddressLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_DISC_IPV4ADDRESS_LABEL_MNEMONIC"));
		GridBagConstraints manualIPv4LabelGB = new GridBagConstraints();
		manualIPv4LabelGB.fill = GridBagConstraints.HORIZONTAL;
		manualIPv4LabelGB.gridx = 0;
		manualIPv4LabelGB.gridy = gbPos++;
		manualIPv4LabelGB.gridwidth = 2;
		manualIPv4LabelGB.weightx = 0.0d;
		manualIPv4LabelGB.weighty = 0.0d;
		manualIPv4LabelGB.anchor = GridBagConstraints.NORTHWEST;
		manualIPv4LabelGB.insets = new Insets(0, LEVEL3_INDENT, 6, 0);
		this.add(m_IPv4iSNSAddressLabel, manualIPv4LabelGB);
		
		// Build the iSNS address component.
		m_OrigIPv4Address = JALUtil.getJavaIPv4Address(m_SAInfo.getIscsiEntityData().
							   	getIpv4IsnsServerAddress());
		m_IPv4AddressComponent = new IPV4AddressComponent(m_OrigIPv4Address)
			{
				public void keyReleased(KeyEvent e)
				{
					// Set the new address.
					m_NewIPv4Address = m_IPv4AddressComponent.getAddress();
					
					// Forward that the user has changed some data.
					m_DialogPanel.dataChanged();
				}
			};
			m_IPv4AddressComponent.setLabel(m_IPv4iSNSAddressLabel);
		GridBagConstraints manualIPv4AddressGB = new GridBagConstraints();
		manualIPv4AddressGB.fill = GridBagConstraints.NONE;
		manualIPv4AddressGB.gridx = 0;
		manualIPv4AddressGB.gridy = gbPos++;
		manualIPv4AddressGB.gridwidth = 2;
		manualIPv4AddressGB.weightx = 0.0d;
		manualIPv4AddressGB.weighty = 0.0d;
		manualIPv4AddressGB.anchor = GridBagConstraints.NORTHWEST;
		manualIPv4AddressGB.insets = new Insets(0, LEVEL3_INDENT, 12, 0);
		this.add(m_IPv4AddressComponent, manualIPv4AddressGB);

        // The IPv6 components are always built, since the rest of the panel uses them.
        m_IPv6SeparatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV6_DIVIDER_TEXT"));

        m_IPv6iSNSAddressLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV6ADDRESS_LABEL"));
        m_IPv6iSNSAddressLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_DISC_IPV6ADDRESS_LABEL_MNEMONIC"));

        m_OrigIPv6Address = JALUtil.getJavaIPv6Address(m_SAInfo.getIscsiEntityData().getIpv6IsnsServerAddress());
        m_IPv6AddressComponent = new IPV6AddressComponent(m_OrigIPv6Address)
			{
				public void keyReleased(KeyEvent ke)
				{
					// Set the new address.
					m_NewIPv6Address = m_IPv6AddressComponent.getAddress();

					// forward to the tab delegate that the data changed
					m_DialogPanel.dataChanged();
				}
			};
        m_IPv6AddressComponent.setLabel(m_IPv6iSNSAddressLabel);

        // only display the IPv6 stuff if the client supports it
        if (m_IsClientShowingIpv6)
        {
            GridBagConstraints dividerGB2 = new GridBagConstraints();
            dividerGB2.fill = GridBagConstraints.NONE;
            dividerGB2.gridx = 0;
            dividerGB2.gridy = gbPos;
            dividerGB2.weightx = 0.0d;
            dividerGB2.weighty = 0.0d;
            dividerGB2.gridwidth = 1;
            dividerGB2.anchor = GridBagConstraints.WEST;
            dividerGB2.insets = new Insets(0, LEVEL1_INDENT, 6, 0);
            this.add(m_IPv6SeparatorLabel, dividerGB2);

            JSeparator separator2 = new JSeparator();
            separator2.setMinimumSize(new Dimension(SEPARATOR_WIDTH - m_IPv6SeparatorLabel.getPreferredSize().width - 6 -
                                                LEVEL1_INDENT,
                                   separator2.getPreferredSize().height));
            separator2.setMaximumSize(separator2.getMinimumSize());
            separator2.setPreferredSize(separator2.getMinimumSize());
            GridBagConstraints separatorGB2 = new GridBagConstraints();
            separatorGB2.fill = GridBagConstraints.NONE;
            separatorGB2.gridx = 1;
            separatorGB2.gridy = gbPos++;
            separatorGB2.weightx = 0.0d;
            separatorGB2.weighty = 0.0d;
            separatorGB2.gridwidth = 1;
            separatorGB2.anchor = GridBagConstraints.WEST;
            separatorGB2.insets = new Insets(0, 6, 6, 0);
            this.add(separator2, separatorGB2);

            GridBagConstraints manualIPv6LabelGB = new GridBagConstraints();
            manualIPv6LabelGB.fill = GridBagConstraints.NONE;
            manualIPv6LabelGB.gridx = 0;
            manualIPv6LabelGB.gridy = gbPos++;
            manualIPv6LabelGB.gridwidth = 2;
            manualIPv6LabelGB.weightx = 0.0d;
            manualIPv6LabelGB.weighty = 0.0d;
            manualIPv6LabelGB.anchor = GridBagConstraints.NORTHWEST;
            manualIPv6LabelGB.insets = new Insets(0, LEVEL2_INDENT, 6, 0);
            this.add(m_IPv6iSNSAddressLabel, manualIPv6LabelGB);

            GridBagConstraints ipv6AddressGB = new GridBagConstraints();
            ipv6AddressGB.fill = GridBagConstraints.NONE;
            ipv6AddressGB.gridx = 0;
            ipv6AddressGB.gridy = gbPos++;
            ipv6AddressGB.gridwidth = 2;
            ipv6AddressGB.weightx = 0.0d;
            ipv6AddressGB.weighty = 0.0d;
            ipv6AddressGB.anchor = GridBagConstraints.NORTHWEST;
            ipv6AddressGB.insets = new Insets(0, LEVEL2_INDENT, 12, 0);
            this.add(m_IPv6AddressComponent, ipv6AddressGB);
        }
		
		// Add the advanced configuration button.
		m_AdvancedButton = new JButton(Resource.getString("ISCSI_DISC_ADVANCED_BUTTON"));
		m_AdvancedButton.setMnemonic(Resource.getChar("ISCSI_DISC_ADVANCED_BUTTON_MNEMONIC"));
		GridBagConstraints advancedGB = new GridBagConstraints();
		advancedGB.fill = GridBagConstraints.NONE;
		advancedGB.gridx = 0;
		advancedGB.gridy = gbPos++;
		advancedGB.gridwidth = 2;
		advancedGB.weightx = 0.0d;
		advancedGB.weighty = 0.0d;
		advancedGB.anchor = GridBagConstraints.NORTHWEST;
		advancedGB.insets = new Insets(0, LEVEL1_INDENT, 12, 0);
		this.add(m_AdvancedButton, advancedGB);
		
		// Add another separator.
		JSeparator separator1 = new JSeparator();		
		separator1.setMinimumSize(new Dimension(SEPARATOR_WIDTH,
						        separator1.getPreferredSize().height));
		separator1.setMaximumSize(separator1.getMinimumSize());
		separator1.setPreferredSize(separator1.getMinimumSize());
		GridBagConstraints separatorGB1 = new GridBagConstraints();
		separatorGB1.fill = GridBagConstraints.NONE;
		separatorGB1.gridx = 0;
		separatorGB1.gridy = gbPos++;
		separatorGB1.gridwidth = 2;
		separatorGB1.weightx = 0.0d;
		separatorGB1.weighty = 0.0d;
		separatorGB1.anchor = GridBagConstraints.NORTHWEST;
		separatorGB1.insets = new Insets(0, 0, 0, 0);
		this.add(separator1, separatorGB1);				    
				
		// Build the unnamed discover check box.
		m_UnnamedDiscoveryCheckBox = new JCheckBox(Resource.getString("ISCSI_DISC_UNNAMED"));
		m_UnnamedDiscoveryCheckBox.setMnemonic(Resource.getChar("ISCSI_DISC_UNNAMED_MNEMONIC"));
		m_UnnamedDiscoveryCheckBox.setOpaque(false);
		GridBagConstraints unnamedCBGB = new GridBagConstraints();
		unnamedCBGB.fill = GridBagConstraints.NONE;
		unnamedCBGB.gridx = 0;
		unnamedCBGB.gridy = gbPos++;
		unnamedCBGB.weightx = 0.0d;
		unnamedCBGB.weighty = 0.0d;
		unnamedCBGB.gridwidth = 2;
		unnamedCBGB.anchor = GridBagConstraints.NORTHWEST;
		unnamedCBGB.insets = new Insets(0, 0, 0, 0);
		this.add(m_UnnamedDiscoveryCheckBox, unnamedCBGB);
		
		// Reset the values to the initial values.
		m_ISNSCheckBox.setSelected(m_OrigUseISNS);
		m_DHCPRadioButton.setSelected(m_OrigIPv4UseDHCP);
		m_ManualRadioButton.setSelected(!m_OrigIPv4UseDHCP);
		m_UnnamedDiscoveryCheckBox.setSelected(!m_OrigUnnamedEnabled);
                m_NewiSNSPort = m_OrigiSNSPort;
		
		// Setup the text fields for the iSNS server.
		enableDisableButtons();
		
		// Add this to each button in the function.
		m_ISNSCheckBox.addActionListener(this);
		m_DHCPRadioButton.addActionListener(this);
		m_ManualRadioButton.addActionListener(this);
		m_AdvancedButton.addActionListener(this);
		m_RefreshDHCPButton.addActionListener(this);
		m_UnnamedDiscoveryCheckBox.addActionListener(this);		
	}
}

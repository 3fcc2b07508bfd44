/*
 * Shows and edits network settings for storage-array controller ports inside an embedded dialog,
 * in one of two modes held in m_DialogManagementPortsType: 2 for management Ethernet ports and 1
 * for iSCSI ports. The constructor sets the mode and builds the dialog and buttons, then picks a
 * mode-specific confirmation text key and help topic. createMainPanel lays out a port selector
 * above a per-port panel from buildInnerControllerPanel. Picking another port first writes the
 * on-screen values into the data model for the current port, then loads the new one.
 * Management-mode button events are handled here, iSCSI events go to the parent, and two nested
 * classes supply the success screen and address-field key handling.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1010api33.factory.SoftwareComponentID;
import zaltevo.v1010api33.factory.VariationFactory;
import zaltevo.v1010api33.sam.jal.JALUtil;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.shared.HyperlinkButton;
import zaltevo.v1010api33.shared.IPV4AddressComponent;
import zaltevo.v1010api33.shared.IPV6AddressComponent;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class ChangeNetworkConfigEmbedded extends ChangeISCSIConfigDialog implements UserInterfaceConstants
{

	/**
	 * Places m_ControllerPanel on row 1 of m_MainEmbeddedPanel, spanning all three columns of the
	 * selector row above it.
	 */
	private GridBagConstraints m_EmbeddedPanelConstraints;
	/**
	 * One listener instance shared by every management-mode IP, gateway and subnet text field; see
	 * buildControllerPanel.
	 */
	private KeyPressedListener m_KeyListener = new KeyPressedListener( this );
	/**
	 * Created in createMainPanel and refreshed in changeSelectedControllerPort, so a port switch
	 * needs the main panel to be built first.
	 */
	private JPanel m_MainEmbeddedPanel;


	/**
	 * Only a mode of 1 or 2 gets a confirmation key and help topic below; any other mode skips
	 * both branches.
	 */
	public ChangeNetworkConfigEmbedded( int portsType, StorageArrayFacade sa, HelpBroker hb, boolean isEmbedded )
	{
		super( hb, isEmbedded, sa );

		// Set before setupDialog so it is in place for builders that read m_IsClientShowingIpv6,
		// such as initializeCommonGUIComponents and buildInnerControllerPanel.
		m_IsClientShowingIpv6 = VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_ISCSI_IPV6 );

		// Created before setupDialog because createMainPanel adds its content to m_ContentPanel
		// and sets its focus component.
		m_ContentPanel = new ContentPanel( true );
		m_ContentPanel.setOpaque(false);

		// The mode must be known before setupDialog, since every build method in this class
		// branches on m_DialogManagementPortsType.
		setupDialogManagementPortsType( portsType );

		setupDialog();

		createButtonPanel();

		if ( m_DialogManagementPortsType == 2 )
		{
			m_ConfirmationTextKey = "NET_CONFIRMATION_CAUTION_MSG";
			m_ContentPanel.setHelpString( "faq_tools_network" );
		}
		else if ( m_DialogManagementPortsType == 1 )
		{
			// blank confirmation key for iSCSI ports
			m_ConfirmationTextKey = " ";
			m_ContentPanel.setHelpString( "faq_tools_configure_iscsi" );
		}

		setContentPanel( m_ContentPanel );
	}


	/**
	 * Cancel and combo-box events are handled the same in both modes; all other events are handled
	 * here in management mode and passed to the parent otherwise.
	 */
	public void actionPerformed( ActionEvent event )
	{

		Object source = event.getSource();
		// The selected pair is read before any handling; the radio and Advanced branches use it,
		// while the model update below writes to the m_Current indices, which can differ.
		int tempControllerIndex = getSelectedControllerPortPair().getControllerIndex();
		int tempPortIndex = getSelectedControllerPortPair().getPortIndex();

		String command = event.getActionCommand();

		if ( source == m_CancelButton )
		{
			close();
		}
		else if ( source == m_ControllerPortComboBox )
		{
			changeSelectedControllerPort();
		}
		else
		{
			// In management mode every remaining event first saves the fields of the current port;
			// a NumberFormatException from that save cancels the action, so OK does not confirm
			// and save after a failed save.
			if ( m_DialogManagementPortsType == 2 )
			{
				boolean dataModelUpdated = true;

				try
				{
					updateDataModelFromVisual( m_CurrentControllerIndex, m_CurrentPortIndex );
				}
				catch (  NumberFormatException ex )
				{
					dataModelUpdated = false;
				}

				if ( dataModelUpdated )
				{
					if ( source == m_OKButton )
					{
						confirmAndSave();
					}
					else if ( ( source == m_BootpRadioButton ) || ( source == m_SpecifyIpRadioButton ) )
					{
						// Switching between DHCP and a fixed address reloads the panel for the
						// selected port and enables OK, because the choice counts as a change.
						populateCurrentPanelSettings( tempControllerIndex, tempPortIndex );
						m_OKButton.setEnabled( true );
					}
					else if ( source == m_AdvButton )
					{
						// The Advanced dialog gets the channel at the selected port index, so
						// m_PortChannels must have an entry for every port index in the combo box.
						showAdvancedConfig(  m_PortChannels[ tempPortIndex] , true );
					}
					else if ( command == HELP_LABEL )
					{
						help();
					}
				}
				// Returning here keeps management-mode events from reaching the parent handler,
				// even when no branch matched or the save failed.
				return;
			}
			super.actionPerformed( event );
		}
	}


	/**
	 * The title follows the mode; for a mode other than 1 or 2 the panel keeps whatever title
	 * SuccessPanel sets by default.
	 */
	protected void showSuccessScreenAndClose( boolean infoChanged )
	{
		SuccessPanel s = new SuccessPanel( this, isEmbedded(), m_HelpBroker, infoChanged );
		if( m_DialogManagementPortsType == 2 )
			s.setTitle( Resource.getString( "NET_COMPLETE_TITLE" ));
		else if( m_DialogManagementPortsType == 1 )
			s.setTitle( Resource.getString( "NET_ISCSI_COMPLETE_TITLE" ));
		showChild( s, false );
	}


	/**
	 * Builds a grid: row 0 holds the port label, the combo box and, for iSCSI, the link status;
	 * row 1 the controller panel; row 2 a separator; row 3 the iSCSI ICMP ping checkbox.
	 */
	protected void createMainPanel()
	{
		Object [] temp = new Object[1]; // This is to be used for MessageFormat.format();

		JSeparator sep1;

		sep1 = new JSeparator();
		m_MainEmbeddedPanel = new JPanel();
		m_MainEmbeddedPanel.setOpaque(false);
		m_MainEmbeddedPanel.setBorder( BorderFactory.createEmptyBorder( 12, 0, 0, 12) );

		// Must run before the layout below, because the override creates the radio buttons,
		// labels, Advanced button and iSCSI checkboxes that the controller panel and the ping row
		// use.
		initializeCommonGUIComponents();

		m_MainEmbeddedPanel.setLayout( new GridBagLayout() );
		GridBagConstraints	gridBagCons;

		JLabel controllerPortLabel = new JLabel();

		if ( m_DialogManagementPortsType == 2 )
		{
			controllerPortLabel.setText( Resource.getString( "NET_ETHERNET_CONTROLLER_LABEL" ) );
			controllerPortLabel.setDisplayedMnemonic( Resource.getChar( "NET_ETHERNET_CONTROLLER_LABEL_MNEMONIC" ) );
		}
		else
		{
			controllerPortLabel.setText( Resource.getString( "NET_ISCSI_PORT_LABEL" ) );
			controllerPortLabel.setDisplayedMnemonic( Resource.getChar( "NET_ISCSI_PORT_MNEMONIC" ) );
		}

		// Lets the label's mnemonic move focus to the combo box.
		controllerPortLabel.setLabelFor( m_ControllerPortComboBox );

		gridBagCons = new GridBagConstraints();
		gridBagCons.fill = GridBagConstraints.NONE;
		gridBagCons.weightx = 0.0;
		gridBagCons.weighty = 0.0;
		gridBagCons.gridx = 0;
		gridBagCons.gridy = 0;
		gridBagCons.anchor = GridBagConstraints.NORTHWEST;
		gridBagCons.insets = new Insets( 0, 0, 0, 0 );
		m_MainEmbeddedPanel.add( controllerPortLabel, gridBagCons );

		// Selecting entry 0 matches buildControllerPanel( 0, 0 ) below, so the panel first shows
		// controller 0, port 0.
		m_ControllerPortComboBox.setSelectedIndex( 0 );

		gridBagCons = new GridBagConstraints();
		gridBagCons.fill = GridBagConstraints.NONE;
		gridBagCons.weightx = 0.0;
		gridBagCons.weighty = 0.0;
		gridBagCons.gridx = 1;
		gridBagCons.gridy = 0;
		gridBagCons.anchor = GridBagConstraints.NORTHWEST;
		gridBagCons.insets = new Insets( 0, 12, 0, 0 );
		m_MainEmbeddedPanel.add( m_ControllerPortComboBox, gridBagCons );

		if( m_DialogManagementPortsType == 1 )
		{
			// The status text starts from the up-status string set into the first placeholder of
			// the status pattern.
			temp[0] = Resource.getString("NET_ISCSI_LINK_STATUS_UP");
			m_ControllerLinkStatusLabel.setText(MessageFormat.format(
				Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"), temp));

			gridBagCons = new GridBagConstraints();
			gridBagCons.fill = GridBagConstraints.NONE;
			gridBagCons.weightx = 0.0;
			gridBagCons.weighty = 0.0;
			gridBagCons.gridx = 2;
			gridBagCons.gridy = 0;
			gridBagCons.anchor = GridBagConstraints.NORTHWEST;
			gridBagCons.insets = new Insets( 0, 6, 0, 0 );
			m_MainEmbeddedPanel.add( m_ControllerLinkStatusLabel, gridBagCons );
		}

		// Builds m_ControllerPanel, which is added to the grid just after this.
		buildControllerPanel( 0, 0 );

		m_EmbeddedPanelConstraints = new GridBagConstraints();
		m_EmbeddedPanelConstraints.fill = GridBagConstraints.NONE;
		m_EmbeddedPanelConstraints.weightx = 1.0;
		m_EmbeddedPanelConstraints.weighty = 0.0;
		m_EmbeddedPanelConstraints.gridx = 0;
		m_EmbeddedPanelConstraints.gridwidth = 3;
		m_EmbeddedPanelConstraints.gridy = 1;
		m_EmbeddedPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		m_EmbeddedPanelConstraints.insets = new Insets( 6, 0, 0, 0 );
		m_MainEmbeddedPanel.add( m_ControllerPanel, m_EmbeddedPanelConstraints );

		gridBagCons = new GridBagConstraints();
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;
		gridBagCons.weightx = 1.0;
		gridBagCons.weighty = 0.0;
		gridBagCons.gridx = 0;
		gridBagCons.gridy = 2;
		gridBagCons.gridwidth = 3;
		gridBagCons.anchor = GridBagConstraints.NORTHWEST;
		gridBagCons.insets = new Insets( 6, 12, 6, 6 );
		m_MainEmbeddedPanel.add( sep1, gridBagCons );

		if( m_DialogManagementPortsType == 1 )
		{
			m_EnableICMPPingCheckBox.setOpaque(false);
			// Set the checkbox as selected if ICMP Ping is enabled
			m_EnableICMPPingCheckBox.setSelected( m_PingEnabledFlag );
			m_EnableICMPPingCheckBox.addActionListener( this );

			gridBagCons = new GridBagConstraints();
			gridBagCons.fill = GridBagConstraints.NONE;
			gridBagCons.weightx = 0.0;
			gridBagCons.weighty = 0.0;
			gridBagCons.gridx = 0;
			gridBagCons.gridy = 3;
			gridBagCons.gridwidth = 3;
			gridBagCons.anchor = GridBagConstraints.NORTHWEST;
			gridBagCons.insets = new Insets( 0, 0 , 0, 0 );

			m_MainEmbeddedPanel.add( m_EnableICMPPingCheckBox, gridBagCons );
		}
		// Following is here so that the main panel does not get aligned
		// across the width of the WizardEmbeddedPanel.
		JPanel tmp = new JPanel();
		tmp.setOpaque(false);
		tmp.setLayout( new BoxLayout( tmp, BoxLayout.X_AXIS ) );
		tmp.add(m_MainEmbeddedPanel);
		tmp.add( Box.createHorizontalGlue() );

		m_ContentPanel.add( "West", tmp );
		m_ContentPanel.setFocusedComponent( m_ControllerPortComboBox );
		setDefaultButton( m_OKButton );

		// The listener is registered only after setSelectedIndex( 0 ) and the panel build, so that
		// first selection does not reach actionPerformed through this registration.
		m_ControllerPortComboBox.addActionListener( this );
	}


	/**
	 * Adds this dialog's own controls on top of the parent's; which set is built depends on the
	 * mode, and a mode other than 1 or 2 creates neither set, leaving m_AdvButton and the address
	 * panels unset here.
	 */
	protected void initializeCommonGUIComponents()
	{
		byte ipv4addr[] = new byte[4];
		byte ipv6addr[] = new byte[16];

		super.initializeCommonGUIComponents();

		// Both arrays are all zeros, so every address component below starts from a zero address.
		for ( int i = 0; i < 4; i++ )
			ipv4addr[i] = (byte) 0x00;

		for ( int i = 0; i < 16; i++ )
			ipv6addr[i] = (byte)0x0;

		m_MacAddress = new JLabel();

		m_BootpRadioButton = new JRadioButton( Resource.getString( "NET_RADIO_DHCP" ) );
		m_BootpRadioButton.setOpaque(false);
		m_BootpRadioButton.addActionListener( this );
		m_BootpRadioButton.setMnemonic( Resource.getChar( "NET_RADIO_BOOTP_MNEMONIC" ) );

		m_SpecifyIpRadioButton = new JRadioButton( Resource.getString( "NET_RADIO_SPECIFY_IP" ) );
		m_SpecifyIpRadioButton.setOpaque(false);
		m_SpecifyIpRadioButton.addActionListener( this );
		m_SpecifyIpRadioButton.setMnemonic( Resource.getChar( "NET_RADIO_SPECIFY_IP_MNEMONIC" ) );

		m_IpAddressLabel = new JLabel();
		m_IpAddressLabel.setText( Resource.getString( "NET_IP_ADDRESS_LABEL" ) );
		m_IpAddressLabel.setDisplayedMnemonic( Resource.getChar( "NET_IP_ADDRESS_MNEMONIC" ) );
		m_IpAddressLabel.setOpaque(false);

		m_SubnetMaskLabel = new JLabel();
		m_SubnetMaskLabel.setText( Resource.getString( "NET_SUBNET_MASK_LABEL" ) );
		m_SubnetMaskLabel.setDisplayedMnemonic( Resource.getChar( "NET_SUBNET_MASK_MNEMONIC" ) );
		m_SubnetMaskLabel.setOpaque(false);

		m_GatewayLabel = new JLabel();
		m_GatewayLabel.setOpaque(false);
		m_GatewayLabel.setText( Resource.getString( "NET_GATEWAY_LABEL" ) );
		m_GatewayLabel.setDisplayedMnemonic( Resource.getChar( "NET_GATEWAY_MNEMONIC" ) );

		// iSCSI mode: separate IPv4 and IPv6 enable checkboxes, boot-method radios, Advanced
		// buttons and address components.
		if ( m_DialogManagementPortsType == 1 )
		{
			m_EnableICMPPingCheckBox = new JCheckBox( Resource.getString( "NET_ISCSI_ENABLE_ICMP_PING" ) );
			m_EnableICMPPingCheckBox.setMnemonic( Resource.getChar( "NET_ISCSI_ENABLE_ICMP_PING_MNEMONIC" ) );
			m_EnableICMPPingCheckBox.addActionListener( this );
			m_EnableICMPPingCheckBox.setOpaque(false);

			m_EnabledIPv4CheckBox = new JCheckBox( Resource.getString( "NET_ISCSI_ENABLE_IPv4" ) );
			m_EnabledIPv4CheckBox.setMnemonic( Resource.getChar( "NET_ISCSI_ENABLE_IPv4_MNEMONIC" ) );
			m_EnabledIPv4CheckBox.addActionListener( this );
			m_EnabledIPv4CheckBox.setOpaque(false);

			m_EnabledIPv6CheckBox = new JCheckBox( Resource.getString( "NET_ISCSI_ENABLE_IPv6" ) );
			m_EnabledIPv6CheckBox.setMnemonic( Resource.getChar( "NET_ISCSI_ENABLE_IPv6_MNEMONIC" ) );
			m_EnabledIPv6CheckBox.addActionListener( this );
			m_EnabledIPv6CheckBox.setOpaque(false);

			m_Ipv4BootRadio = new JRadioButton( Resource.getString( "NET_RADIO_DHCP" ) );
			m_Ipv4BootRadio.setMnemonic( Resource.getChar( "NET_RADIO_BOOTP_MNEMONIC" ) );
			m_Ipv4BootRadio.addActionListener( this );
			m_Ipv4BootRadio.setOpaque(false);

			m_SpecifyIpv4Radio = new JRadioButton( Resource.getString( "NET_RADIO_SPECIFY_IP" ) );
			m_SpecifyIpv4Radio.setMnemonic( Resource.getChar( "NET_RADIO_SPECIFY_IP_MNEMONIC" ) );
			m_SpecifyIpv4Radio.addActionListener( this );
			m_SpecifyIpv4Radio.setOpaque(false);

			m_Ipv6BootRadio = new JRadioButton( Resource.getString( "NET_RADIO_AUTOMATICALLY" ) );
			m_Ipv6BootRadio.setMnemonic( Resource.getChar( "NET_RADIO_BOOTP_MNEMONIC" ) );
			m_Ipv6BootRadio.addActionListener( this );
			m_Ipv6BootRadio.setOpaque(false);

			m_SpecifyIpv6Radio = new JRadioButton( Resource.getString( "NET_RADIO_SPECIFY_IP" ) );
			m_SpecifyIpv6Radio.setMnemonic( Resource.getChar( "NET_RADIO_SPECIFY_IP_MNEMONIC" ) );
			m_SpecifyIpv6Radio.addActionListener( this );
			m_SpecifyIpv6Radio.setOpaque(false);

			m_IpV6AddressLabel = new JLabel();
			m_IpV6AddressLabel.setText( Resource.getString( "NET_IP_ADDRESS_LABEL" ) );
			m_IpV6AddressLabel.setDisplayedMnemonic( Resource.getChar( "NET_IP_ADDRESS_MNEMONIC" ) );
			m_IpV6AddressLabel.setOpaque(false);

			m_Routable1Label = new JLabel();
			m_Routable1Label.setOpaque(false);
			m_Routable1Label.setText( Resource.getString( "NET_ISCSI_IPV6_ROUTABLE1_LABEL" ) );
			m_Routable1Label.setDisplayedMnemonic( Resource.getChar( "NET_ISCSI_IPV6_ROUTABLE1_LABEL_MNEMONIC" ) );

			m_Routable2Label = new JLabel();
			m_Routable2Label.setOpaque(false);
			m_Routable2Label.setText( Resource.getString( "NET_ISCSI_IPV6_ROUTABLE2_LABEL" ) );
			m_Routable2Label.setDisplayedMnemonic( Resource.getChar( "NET_ISCSI_IPV6_ROUTABLE2_LABEL_MNEMONIC" ) );

			m_RouterLabel = new JLabel();
			m_RouterLabel.setOpaque(false);
			m_RouterLabel.setText( Resource.getString( "NET_ISCSI_IPV6_ROUTER_LABEL" ) );
			m_RouterLabel.setDisplayedMnemonic( Resource.getChar( "NET_ISCSI_IPV6_ROUTER_LABEL_MNEMONIC" ) );

			m_RefreshDHCPButton =  new JButton( Resource.getString( "NET_BUTTON_REFRDHCP" ) );
			m_RefreshDHCPButton.addActionListener( this );
			m_RefreshDHCPButton.setMnemonic( Resource.getChar( "NET_BUTTON_REFRDHCP_MNEMONIC" ) );

			m_AdvIpv4Button = new JButton( Resource.getString( "NET_ISCSI_IPV4_BUTTON_ADVANCED" ) );
			m_AdvIpv4Button.addActionListener( this );
			m_AdvIpv4Button.setMnemonic( Resource.getChar( "NET_BUTTON_ADVANCED_MNEMONIC" ) );

			m_AdvIpv6Button = new JButton( Resource.getString( "NET_ISCSI_IPV6_BUTTON_ADVANCED" ) );
			m_AdvIpv6Button.addActionListener( this );
			m_AdvIpv6Button.setMnemonic( Resource.getChar( "NET_BUTTON_ADVANCED_MNEMONIC" ) );

			m_Ipv4AddressPanel = new IPV4AddressComponent( JALUtil.getJavaIPv4Address(ipv4addr) );
			m_Ipv4AddressPanel.setOpaque(false);

			m_Ipv4SubnetPanel = new IPV4AddressComponent( JALUtil.getJavaIPv4Address(ipv4addr)  );
			m_Ipv4SubnetPanel.setOpaque(false);

			m_Ipv4GatewayPanel = new IPV4AddressComponent( JALUtil.getJavaIPv4Address(ipv4addr)  );
			m_Ipv4GatewayPanel.setOpaque(false);

			// Only the address component passes the extra argument 1; the routable and router
			// components use the one-argument constructor.
			m_Ipv6AddressPanel = new IPV6AddressComponent( JALUtil.getJavaIPv6Address(ipv6addr), 1 );
			m_Ipv6AddressPanel.setOpaque(false);

			m_Ipv6Routable1Panel = new IPV6AddressComponent( JALUtil.getJavaIPv6Address(ipv6addr) );
			m_Ipv6Routable1Panel.setOpaque(false);

			m_Ipv6Routable2Panel = new IPV6AddressComponent( JALUtil.getJavaIPv6Address(ipv6addr) );
			m_Ipv6Routable2Panel.setOpaque(false);

			m_Ipv6RouterPanel = new IPV6AddressComponent( JALUtil.getJavaIPv6Address(ipv6addr)  );
			m_Ipv6RouterPanel.setOpaque(false);

			// Called only after every iSCSI control above exists, so each field it may read is
			// already set.
			createIsciPanels( m_IsClientShowingIpv6 );

			// The Advanced button text depends on whether IPv6 is shown, while its mnemonic key is
			// the same either way.
			if( m_IsClientShowingIpv6 )
				m_AdvButton = new JButton( Resource.getString( "NET_ISCSI_BUTTON_ADVANCED" ) );
			else
				m_AdvButton = new JButton( Resource.getString( "NET_BUTTON_ADVANCED" ) );

			m_AdvButton.addActionListener( this );
			m_AdvButton.setMnemonic( Resource.getChar( "NET_ISCSI_BUTTON_ADVANCED_MNEMONIC" ) );
		}
		else if ( m_DialogManagementPortsType == 2 )
		{
			m_HostName = new JLabel();
			createIpPanel();
			m_AdvButton = new JButton( Resource.getString( "NET_BUTTON_ADVANCED" ) );
			m_AdvButton.addActionListener( this );
			m_AdvButton.setMnemonic( Resource.getChar( "NET_BUTTON_ADVANCED_MNEMONIC" ) );
		}
	}


	/**
	 * Saves the values of the port being left before loading the newly selected one; the order
	 * matters, since populating first would overwrite the unsaved edits.
	 */
	private void changeSelectedControllerPort()
	{
		Pair p = getSelectedControllerPortPair();
		int tempPortIndex = p.getPortIndex();
		int tempControllerIndex = p.getControllerIndex();

		try
		{
			updateDataModelFromVisual( m_CurrentControllerIndex, m_CurrentPortIndex );
			populateCurrentPanelSettings( tempControllerIndex, tempPortIndex );
			updateControllerPanel( tempControllerIndex, tempPortIndex );
			m_MainEmbeddedPanel.updateUI();
			m_MainEmbeddedPanel.validate();
			m_ContentPanel.validate();
			// Asks the screen-reader support to read out the refreshed panel for the new port.
			ScreenReaderSupport.readContainer( m_ContentPanel, false );
		}
		catch(  NumberFormatException ex )
		{
		}
	}


	/**
	 * The parent builds the panel for the given controller and port; management mode then attaches
	 * the shared key listener to each of the m_NumberFields fields in the IP, gateway and subnet
	 * rows.
	 */
	private void buildControllerPanel( int controllerIndex, int portIndex )
	{
		Object[] temp = new Object[1];
		buildControllerGUIPanel( controllerIndex, portIndex );

		if ( m_DialogManagementPortsType == 2 )
		{
			for ( int index = 0; index < m_NumberFields; index++ )
			{
				m_IpAddressTextFields[index].addKeyListener( m_KeyListener );
				m_GatewayTextFields[index].addKeyListener( m_KeyListener );
				m_SubnetTextFields[index].addKeyListener( m_KeyListener );
			}
		}
	}


	/**
	 * Stacks rows vertically: host name (management only), MAC address, then a right-hand column
	 * with the IPv4/IPv6 checkboxes (iSCSI with IPv6) or the DHCP and fixed-address radios
	 * (management), the IP panel and the Advanced button.
	 */
	protected void buildInnerControllerPanel()
	{
		Object[] temp = new Object[1];
		m_ControllerPanel = new JPanel();
		m_ControllerPanel.setOpaque(false);
		m_ControllerPanel.setBorder( BorderFactory.createEmptyBorder( 0, 12, 0, 12 ) );

		m_ControllerPanel.setLayout( new BoxLayout( m_ControllerPanel, BoxLayout.Y_AXIS ) );
		JPanel rightPanel = new JPanel();
		rightPanel.setOpaque(false);
		rightPanel.setLayout( new BoxLayout( rightPanel, BoxLayout.Y_AXIS ) );

		Box b;

		if ( m_DialogManagementPortsType == 2 )
		{
			m_HostNameLabel  = new JLabel();
			// Labels take their values from m_PanelData at the current controller and port
			// indices, so those must be in range when this runs.
			temp[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getControllerName();
			m_HostNameLabel.setText( MessageFormat.format( Resource.getString( "NET_NETWORK_HOST_NAME_LABEL" ), temp ) );

			b = new Box( BoxLayout.X_AXIS );
			b.add( Box.createHorizontalStrut( 3 ) );
			b.add( m_HostNameLabel );
			b.add( Box.createHorizontalStrut( 6 ) );                // spacing
			b.add( m_HostName );
			b.add( Box.createHorizontalGlue() );

			m_ControllerPanel.add( b );
		}

		b = new Box( BoxLayout.X_AXIS );
		b.add( Box.createVerticalStrut( 3 ) );
		m_ControllerPanel.add( b );

		// The MAC address label's placeholder is filled with the port name from the panel data.
		temp[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getPortName();
		m_MacAddressLabel = new JLabel();
		m_MacAddressLabel.setText( MessageFormat.format( Resource.getString( "NET_MAC_ADDRESS_LABEL" ), temp ) );

		b = new Box( BoxLayout.X_AXIS );
		b.add( Box.createHorizontalStrut( 3 ) );
		b.add( m_MacAddressLabel );
		b.add( Box.createHorizontalStrut( 6 ) );                // spacing
		b.add( m_MacAddress );
		b.add( Box.createHorizontalGlue() );

		m_ControllerPanel.add( b );

		b = new Box( BoxLayout.X_AXIS );
		b.add( Box.createVerticalStrut( 3 ) );
		m_ControllerPanel.add( b );

		// The IPv4 and IPv6 enable checkboxes appear only when iSCSI mode and the IPv6 feature are
		// both present.
		if ( ( m_DialogManagementPortsType == 1 ) && ( m_IsClientShowingIpv6 ) )
		{
			rightPanel.add( b );
			rightPanel.add( Box.createRigidArea( new Dimension( 0, 3 ) ) );

			b = new Box( BoxLayout.X_AXIS );
			b.add( Box.createHorizontalStrut( 3 ) );
			b.add( m_EnabledIPv4CheckBox );
			b.add( Box.createHorizontalGlue() );
			rightPanel.add( b );

			b = new Box( BoxLayout.X_AXIS );
			b.add( Box.createHorizontalStrut( 3 ) );
			b.add( m_EnabledIPv6CheckBox );
			b.add( Box.createHorizontalGlue() );
			rightPanel.add( b );
		}

		if( m_DialogManagementPortsType == 2 )
		{
			JLabel temp1 = new JLabel();

			temp1.setText( Resource.getString( "NET_IP_CONFIGURATION_LABEL" ) );

			b = new Box( BoxLayout.X_AXIS );
			b.add( Box.createHorizontalStrut( 3 ) );
			b.add( temp1 );
			b.add( Box.createHorizontalGlue() );
			rightPanel.add( b );

			b = new Box( BoxLayout.X_AXIS );
			b.add( Box.createHorizontalStrut( 3 ) );
			b.add( m_BootpRadioButton );
			b.add( Box.createHorizontalGlue() );
			rightPanel.add( b );

			b = new Box( BoxLayout.X_AXIS );
			b.add( Box.createHorizontalStrut( 3 ) );
			b.add( m_SpecifyIpRadioButton );
			b.add( Box.createHorizontalGlue() );
			rightPanel.add( b );

			// group the radio buttons so only one of them can be selected
			ButtonGroup ig = new ButtonGroup();
			ig.add( m_BootpRadioButton );
			ig.add( m_SpecifyIpRadioButton );
		}

		b = new Box( BoxLayout.X_AXIS );
		b.add( Box.createHorizontalStrut( 6 ) );
		b.add( m_IpPanel );
		b.add( Box.createGlue() );
		rightPanel.add( b );

		rightPanel.add( Box.createHorizontalGlue() );

		b = new Box( BoxLayout.X_AXIS );
		b.add( Box.createHorizontalStrut( 3 ) );
		b.add( m_AdvButton );
		b.add( Box.createGlue() );
		rightPanel.add( b );

		m_ControllerPanel.add( rightPanel );
	}


	/**
	 * Final screen after a save; its text depends on the owner's mode and on whether anything
	 * changed.
	 */
	private static class SuccessPanel extends DialogPanel implements ActionListener
	{

		private JButton mi_OkButton;
		/**
		 * Read for its mode only; the panel closes itself through its own close().
		 */
		private final ChangeNetworkConfigEmbedded owner;


		public SuccessPanel( ChangeNetworkConfigEmbedded chCN, boolean isEmbedded, HelpBroker hb, boolean infoChanged)
		{
			super( 6, isEmbedded );
			owner = chCN;
			// Stays empty if the owner's mode is neither 1 nor 2.
			JLabel completionLabel = new JLabel("");

			ContentPanel contentPanel = new ContentPanel( isEmbedded );
			contentPanel.setLayout( new GridBagLayout() );
			contentPanel.setOpaque(false);
			contentPanel.setHelpString( "faq_tools_network" );

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.insets = new Insets( 0, 0, 0, 0 );

			if( owner.m_DialogManagementPortsType == 2 )
			{
				if( infoChanged )
					completionLabel = new JLabel( Resource.getString("NET_COMPLETE_CHANGE_TEXT") );
				else
					completionLabel = new JLabel( Resource.getString("NET_COMPLETE_NO_CHANGE_TEXT" ) );
			}
			else if( owner.m_DialogManagementPortsType == 1 )
			{
				if( infoChanged )
					completionLabel = new JLabel( Resource.getString("NET_ISCSI_COMPLETE_CHANGE_TEXT") );
				else
					completionLabel = new JLabel( Resource.getString("NET_ISCSI_COMPLETE_NO_CHANGE_TEXT" ) );
			}

			contentPanel.add( completionLabel, gbc );

			// Only the management-mode screen adds the next-steps link.
			if( owner.m_DialogManagementPortsType == 2 )
			{
				HyperlinkButton nextStepsButton = new HyperlinkButton( Resource.getString( "NET_VIEW_NEXT_STEPS" ) );
				// The help broker opens the next-steps help topic when the link button is pressed.
				hb.enableHelpOnButton( nextStepsButton, "faq_tools_configure_next_steps", null );
				GridBagConstraints buttonGBC = new GridBagConstraints();
				buttonGBC.insets = new Insets( 0, 0, 6, 12 );
				buttonGBC.anchor = GridBagConstraints.NORTHWEST;
				buttonGBC.gridy = 1;
				buttonGBC.gridx = 0;
				contentPanel.add( nextStepsButton, buttonGBC );
			}

			mi_OkButton = new JButton( Resource.getGlobalString( "OK" ) );
			addButton( mi_OkButton );
			mi_OkButton.addActionListener( this );

			setContentPanel( contentPanel );
		}


		/**
		 * Only the OK button is wired to this listener, so any other source is just traced.
		 */
		public void actionPerformed( ActionEvent event )
		{
			if ( event.getSource() == mi_OkButton )
			{
				close();
			}
			else
			{
				Trace.println( 79, "EmbeddedAutoConfigWizard - invalid source on success screen." );
			}
		}
	}


	/**
	 * Enables OK on typing and moves to the next address field when '.' is typed.
	 */
	private static class KeyPressedListener extends KeyAdapter
	{
		private final static char ADVANCEMENT_CHAR = '.';

		private char mi_AdvancementCharacter;
		private final ChangeNetworkConfigEmbedded owner;


		private KeyPressedListener( ChangeNetworkConfigEmbedded chCN )
		{
			owner = chCN;
			mi_AdvancementCharacter = ADVANCEMENT_CHAR;
		}


		/**
		 * Any key that is not an action key (such as arrows or function keys) counts as an edit
		 * and enables OK, even if the text did not change.
		 */
		public void keyReleased( KeyEvent e )
		{
			if ( !e.isActionKey() )
				owner.m_OKButton.setEnabled( true );
		}


		/**
		 * Typing '.' in a field other than the last of each address row drops the character and
		 * moves focus to the next component; in a last field the '.' is not consumed and goes on
		 * to the field.
		 */
		public void keyTyped( KeyEvent e )
		{
			if ( e.getKeyChar() == mi_AdvancementCharacter )
			{
				JTextField tF = ( JTextField ) e.getSource();
				// With m_NumberFields of 4, typing '.' in field 0, 1 or 2 moves focus on, and in
				// field 3 it does not; the cast assumes the listener is attached only to
				// JTextField sources.
				if ( ( tF != owner.m_IpAddressTextFields[owner.m_NumberFields -1] )
					&& ( tF != owner.m_GatewayTextFields[owner.m_NumberFields - 1 ] )
					&& ( tF != owner.m_SubnetTextFields[owner.m_NumberFields - 1] ) )
				{
					e.consume();
					tF.transferFocus();
				}
			}
		}

	}
}

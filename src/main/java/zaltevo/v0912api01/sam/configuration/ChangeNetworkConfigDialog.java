/*
 * Shows a modal dialog with one tab per present controller for viewing and changing the Ethernet
 * settings of port 1: IP address, subnet mask, gateway, BOOTP choice, and, through an advanced
 * dialog, remote login. The constructor collects and orders the controllers and builds the
 * widgets. setVisible fills each tab and records the original values. The OK button parses the
 * fields into ints and compares them with those originals; only changed controllers are sent to
 * the StorageArrayFacade, on a background task behind a busy window. Per-controller state lives in
 * parallel two-entry arrays indexed by tab position.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.EthernetInterface;
import zaltevo.v0912api01.symbol.NetInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ChangeNetworkConfigDialog 
	extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
	//*********************************************************************************************
	// Private data
	//*********************************************************************************************
	
	private static final int CONTROLLERS = 2;

	/* Main panel constants */

	private static final int TAB_PANEL_LEFT_INSET = 5;
	private static final int TAB_PANEL_RIGHT_INSET = 5;
	private static final int TAB_PANEL_TOP_INSET = 5;
	private static final int TAB_PANEL_BOTTOM_INSET = 0;
		
	/* Controller panel constants */
	
	private static final int MAIN_PANEL_LEFT_INSET = 10;
	private static final int MAIN_PANEL_RIGHT_INSET = 10;
	private static final int MAIN_PANEL_TOP_INSET = 10;
	private static final int MAIN_PANEL_BOTTOM_INSET = 5;
		
	/* IP panel constants */
		
	private static final int IP_PANEL_LEFT_INSET = 15;
	private static final int IP_PANEL_RIGHT_INSET = 15;
	private static final int IP_PANEL_TOP_INSET = 5;
	private static final int IP_PANEL_BOTTOM_INSET = 10;	
	
	/**
	 * Owner of the busy window, the load-error box and the exception dialogs, so those stay up
	 * even while this dialog closes.
	 */
	private Window m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	private ControllerInfo m_Controller;
	/**
	 * Created lazily by showBusyWindow and set back to null by disposeBusyWindow, so each
	 * background run can get a fresh window.
	 */
	private BusyWindow m_BusyWindow;
	
	//
	// Present controllers, slot A first.
	//
	private ControllerInfo[] m_ControllerInfos;
	
	//
	// The usual suspects
	//
	JTabbedPane m_TabbedPane;
	private JButton m_OKButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	
	//
	// Text field being parsed, so a parse error can name it.
	//
	JTextField m_CurrentTextField;
	
	//
	// Static widgets
	//
	private JPanel[] m_MainPanels = new JPanel[CONTROLLERS];
	private JPanel[] m_IpPanels = new JPanel[CONTROLLERS];

	private JButton[] m_AdvButtons = new JButton[CONTROLLERS];
	
	private JRadioButton[] m_BootpRadioButtons = new JRadioButton[CONTROLLERS];
	private JRadioButton[] m_SpecifyIpRadioButtons = new JRadioButton[CONTROLLERS];
	
	private JLabel[] m_HostNames = new JLabel[CONTROLLERS];
	private JLabel[] m_MacAddresses = new JLabel[CONTROLLERS];
	
	/**
	 * Interface name and port found while loading; both are passed back unchanged to every facade
	 * call for that controller.
	 */
	private String[] m_InterfaceNames = new String[CONTROLLERS];
	private int[] m_Ports = new int[CONTROLLERS];
	private JLabel[] m_PortLabels = new JLabel[CONTROLLERS];
	private JLabel[] m_IpAddressLabels = new JLabel[CONTROLLERS];
	private JLabel[] m_GatewayLabels = new JLabel[CONTROLLERS];
	private JLabel[] m_SubnetMaskLabels = new JLabel[CONTROLLERS];
	private JTextField[] m_IpAddressTextFields = new JTextField[CONTROLLERS];
	private JTextField[] m_GatewayTextFields = new JTextField[CONTROLLERS];
	private JTextField[] m_SubnetMaskTextFields = new JTextField[CONTROLLERS];
	
	//
	// Current configuration and desired configuration
	//
	private int[] m_IpAddresses = new int[CONTROLLERS];
	private int[] m_Gateways = new int[CONTROLLERS];
	private int[] m_SubnetMasks = new int[CONTROLLERS];
	
	/**
	 * Package-visible, unlike its neighbours. Loaded with the controller's remote login state,
	 * handed to the advanced dialog, and compared with m_OrigRloginEnabledFlags to decide whether
	 * setRloginCapability is called.
	 */
	boolean[] m_RloginEnabledFlags = new boolean[CONTROLLERS];
	
	/**
	 * Snapshot taken at load time. confirmAndSave and changeNetworkConfiguration test a controller
	 * for changes against these, so they must not be touched after loading.
	 */
	private int[] m_OrigIpAddresses = new int[CONTROLLERS];
	private int[] m_OrigGateways = new int[CONTROLLERS];
	private int[] m_OrigSubnetMasks = new int[CONTROLLERS];
	private boolean[] m_OrigRloginEnabledFlags = new boolean[CONTROLLERS];
	private boolean[] m_OrigBootpEnabledFlags = new boolean[CONTROLLERS];

	
	//*********************************************************************************************
	// Construction
	//*********************************************************************************************
	
	public ChangeNetworkConfigDialog(
		Window parent, 
		StorageArrayFacade saf,
		ControllerInfo controller,
		HelpBroker hb)
	{
		// The HelpBroker may be null; help keys and the help button are then only tagged with a
		// help ID.
		super(parent);
		
		//
		// Set instance data
		//
		m_Parent = parent;
		m_StorageArrayFacade = saf;
		m_Controller = controller;
		
		setTitle(Resource.getString("NET_TITLE"));
		
		//
		// Collect the controllers that are present. If the first one is
		// in slot B, move it to the end so slot A shows as the first tab.
		//
		
		ControllerInfo[] infos = 
			m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		
		Vector v = new Vector();
		
		for (int i = 0; i < infos.length; i++) {
			// Null entries are skipped, and so are entries whose status value equals 3. Only the
			// survivors get tabs.
			if (infos[i] != null && infos[i].getStatus().getValue() 
				!= 3) 
			{
				v.addElement(infos[i]);
			}
		}
		
		//
		// Hokey swap
		//
		if (v.size() > 1) {
			// Example: if the object graph lists the controllers as slot 2 then slot 1, the vector
			// becomes slot 1 then slot 2. With one controller nothing moves.
			ControllerInfo info = (ControllerInfo) v.elementAt(0);
			if (info.getLocationInfo().getSlot() == 2) {
				v.removeElementAt(0);
				v.addElement(info);
			}
		}
		
		// From here on the array order is the tab order, which every index in the other arrays
		// follows.
		m_ControllerInfos = new ControllerInfo[v.size()];
		
		v.copyInto(m_ControllerInfos);
		
		//
		// Border layout
		//
		getContentPane().setLayout(new BorderLayout());
		
		//
		// Initial size
		//
		setSize(300, 350);
		
		createTabPanel();
		createButtonPanel();
		
		// The 300 by 350 size only serves while the tabs and buttons are built; the final size is
		// the preferred size of the filled content.
		setSize(this.getPreferredSize().width, this.getPreferredSize().height);
		setInitialFocusTo(m_TabbedPane);

		//
		// Bind help resources.
		//
		if (hb != null) {
			hb.enableHelpKey(
				getRootPane(), 
				"change_network_config", 
				null);

			hb.enableHelpOnButton(
				m_HelpButton,
				"change_network_config",
				null);
		}
		
		// Runs even without a HelpBroker, so the button always carries the help ID.
		CSH.setHelpIDString(
			m_HelpButton,
			"change_network_config");

	}
	
	/**
	 * Inner panel having one tab for each controller. Controller containers'
	 * send action events to our action performed.
	 */
	private void createTabPanel() 
	{
		JPanel panel;
		// One argument array, refilled for each tab label with that controller's slot name.
		Object[] args = new Object[1];
		
		//
		// Panel will be dialog's center component
		// 
		panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(
			TAB_PANEL_TOP_INSET,
			TAB_PANEL_LEFT_INSET,
			TAB_PANEL_BOTTOM_INSET,
			TAB_PANEL_RIGHT_INSET));
		
		m_TabbedPane = new JTabbedPane();
		panel.add(m_TabbedPane);
		
		for (int i = 0; i < m_ControllerInfos.length; i++) {
			// createMainPanel must run before addTab, because the tab takes m_MainPanels[i], which
			// the call creates.
			createMainPanel(i);
			args[0] = m_ControllerInfos[i].getControllerSlotName();
			m_TabbedPane.addTab(
				MessageFormat.format(
					Resource.getString("NET_TAB_LABEL"), 
					args),
				m_MainPanels[i]);
		}
		
		//
		// Select the tab of the given controller.
		// With a single controller, the first tab is selected.
		//
		int index = 0;
		if (m_ControllerInfos.length == CONTROLLERS) {
			// Only with two tabs does the slot map straight to a tab: slot 1 gives tab 0 and slot
			// 2 gives tab 1, matching the slot-A-first order set in the constructor.
			index = m_Controller.getLocationInfo().getSlot() - 1;
		}
		
		m_TabbedPane.setSelectedIndex(index);
		
		getContentPane().add(BorderLayout.CENTER, panel);
	}
	
	/**
	 * Inner panel having all widgets for a single controller.
	 */
	private void createMainPanel(int index) 
	{		
		JLabel label;
		Container panel;
		
		m_MainPanels[index] = new JPanel();
		m_MainPanels[index].setBorder(BorderFactory.createEmptyBorder(
			MAIN_PANEL_TOP_INSET,
			MAIN_PANEL_LEFT_INSET,
			MAIN_PANEL_BOTTOM_INSET,
			MAIN_PANEL_RIGHT_INSET));
		
		// The rows are stacked top to bottom in the order added: port, MAC, host name, a 10-pixel
		// gap, the two radio buttons, the IP sub-panel and the Advanced button.
		m_MainPanels[index].setLayout(
			new BoxLayout(m_MainPanels[index], BoxLayout.Y_AXIS));
		
		/* Ethernet port */
		
		m_PortLabels[index] = new WorkaroundJLabel();
		
		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_ETHERNET_PORT_LABEL"));
		
		panel = new Box(BoxLayout.X_AXIS);
		panel.add(label);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(m_PortLabels[index]);
		panel.add(Box.createHorizontalGlue());
		
		m_MainPanels[index].add(panel);
	  
		/* MAC address */
		
		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_MAC_ADDRESS_LABEL"));
		
		m_MacAddresses[index] = new WorkaroundJLabel();
		
		panel = new Box(BoxLayout.X_AXIS);
		panel.add(label);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(m_MacAddresses[index]);
		panel.add(Box.createHorizontalGlue());
		
		m_MainPanels[index].add(panel);
		
		/* Host name */
		
		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_HOST_NAME_LABEL"));
		
		m_HostNames[index] = new WorkaroundJLabel();
		
		panel = new Box(BoxLayout.X_AXIS);
		panel.add(label);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(m_HostNames[index]);
		panel.add(Box.createHorizontalGlue());
		
		m_MainPanels[index].add(panel);
		
		/* BOOTP/Specify IP */
		
		m_MainPanels[index].add(Box.createRigidArea(new Dimension(0, 10)));
		
		m_BootpRadioButtons[index] = new JRadioButton(
			Resource.getString("NET_RADIO_BOOTP"));
					  
		// The dialog itself listens, so actionPerformed can enable or disable the IP fields when
		// the selection changes.
		m_BootpRadioButtons[index].addActionListener(this);
		m_BootpRadioButtons[index].setMnemonic(
			Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));
		
		panel = new Box(BoxLayout.X_AXIS);			   
		panel.add(m_BootpRadioButtons[index]);
		panel.add(Box.createHorizontalGlue());
		
		m_MainPanels[index].add(panel);
			  
		m_SpecifyIpRadioButtons[index] = new JRadioButton(
			Resource.getString("NET_RADIO_SPECIFY_IP"));
					  
		m_SpecifyIpRadioButtons[index].addActionListener(this);
		m_SpecifyIpRadioButtons[index].setMnemonic(
			Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));
		
		panel = new Box(BoxLayout.X_AXIS);		
		panel.add(m_SpecifyIpRadioButtons[index]);
		panel.add(Box.createHorizontalGlue());
		
		m_MainPanels[index].add(panel);
		
		// One group per tab, so choosing BOOTP on one controller's tab does not clear the choice
		// on the other tab.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(m_BootpRadioButtons[index]);
		buttonGroup.add(m_SpecifyIpRadioButtons[index]);
	  
	    /* IP sub-panel */
		
		createIpPanel(index);
		
		panel = new Box(BoxLayout.X_AXIS);	
		panel.add(m_IpPanels[index]);
		panel.add(Box.createHorizontalGlue());
		
		m_MainPanels[index].add(panel);
		
		/* Advanced button */
		
    	m_AdvButtons[index] = new JButton(
    		Resource.getString("NET_BUTTON_ADVANCED"));
		
    	m_AdvButtons[index].addActionListener(this);
    	m_AdvButtons[index].setMnemonic(
    		Resource.getChar("NET_BUTTON_ADVANCED_MNEMONIC"));
		
    	panel = new Box(BoxLayout.X_AXIS);
		// The glue in front of the button pushes it to the right edge of its row.
		panel.add(Box.createGlue());
		panel.add(m_AdvButtons[index]);

		m_MainPanels[index].add(panel);
	}
	
	/**
	 * Builds the three label and field rows of one controller in a grid, in the order IP address,
	 * subnet mask, gateway.
	 */
	private void createIpPanel(int index)
	{		
		m_IpPanels[index] = new JPanel(new GridBagLayout());
		
		m_IpPanels[index].setBorder(BorderFactory.createEmptyBorder(
			IP_PANEL_TOP_INSET,
			IP_PANEL_LEFT_INSET,
			IP_PANEL_BOTTOM_INSET,
			IP_PANEL_RIGHT_INSET));
			
		m_IpAddressLabels[index] = new WorkaroundJLabel();
		m_IpAddressLabels[index].setText(
			Resource.getString("NET_IP_ADDRESS_LABEL"));
		
		// setLabelFor in addToPanel ties this mnemonic to the text field, so the key moves focus
		// to that field.
		m_IpAddressLabels[index].setDisplayedMnemonic(
			Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));

		m_IpAddressTextFields[index] = new JTextField();
		
		addToPanel(
			m_IpAddressLabels[index],
			m_IpAddressTextFields[index],
			m_IpPanels[index]);
		
		m_SubnetMaskLabels[index] = new WorkaroundJLabel();
		m_SubnetMaskLabels[index].setText(
			Resource.getString("NET_SUBNET_MASK_LABEL"));

		m_SubnetMaskLabels[index].setDisplayedMnemonic(
			Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));

		m_SubnetMaskTextFields[index] = new JTextField();
			
		addToPanel(
			m_SubnetMaskLabels[index],
			m_SubnetMaskTextFields[index],
			m_IpPanels[index]);
		
		m_GatewayLabels[index] = new WorkaroundJLabel();
		m_GatewayLabels[index].setText(
			Resource.getString("NET_GATEWAY_LABEL"));

		m_GatewayLabels[index].setDisplayedMnemonic(
			Resource.getChar("NET_GATEWAY_MNEMONIC"));
								  
		m_GatewayTextFields[index] = new JTextField();
				
		addToPanel(
			m_GatewayLabels[index],
			m_GatewayTextFields[index],
			m_IpPanels[index]);
	}
	
	//
	// Concrete routine to bind, add label/text along with constraints
	//
	private void addToPanel(
		JLabel label,
		JTextField textField, 
		JPanel panel)
	{
		// GridBagLayout.setConstraints stores a copy, so the same constraints object can be
		// changed between the label and the field.
		GridBagConstraints constraints = new GridBagConstraints();
		
		textField.setEditable(true);
		
		label.setLabelFor(textField);

		//
		// Setup some of the constraints first.
		// Then set the constraints for the label and add it.
		//
		GridBagLayout layout = (GridBagLayout) panel.getLayout();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		// RELATIVE makes the label the second-to-last cell of its row and REMAINDER makes the
		// field the last, so each call adds exactly one label and field row.
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		constraints.anchor = GridBagConstraints.WEST;
		layout.setConstraints(label, constraints);
		panel.add(label);
		
		//
		// Set the constraints for the input field and add it.
		//
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(textField, constraints);
		panel.add(textField);
	}
	
	/**
	 * ok, cancel, help
	 */
	private void createButtonPanel() 
	{		
		// 
		// Flow center panels. Gaps between.
		// 
		Container pnl = new JPanel();
		// Buttons are centred with 20 pixels between them and 12 pixels above and below.
		pnl.setLayout(new FlowLayout(
			FlowLayout.CENTER, 
			20, 
			12));
		
		// OK Button
		m_OKButton = new JButton();
		m_OKButton.setText(SamResource.getGlobalString("OK"));
		m_OKButton.addActionListener(this);
		pnl.add(m_OKButton);
		
		// Cancel button
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		pnl.add(m_CancelButton);
		
		// Help button
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		// No action listener is added here; the button only works through the HelpBroker binding
		// made in the constructor.
		pnl.add(m_HelpButton);
		
		getContentPane().add(BorderLayout.SOUTH, pnl);
	}
	
	//*********************************************************************************************
	// Public methods
	//*********************************************************************************************
	
	/**
	 * Loads the current settings of all controllers before showing.
	 */
	public void setVisible(boolean b)
	{
		// Runs every time the dialog is shown, so the fields are reloaded from the controller data
		// and any earlier unsaved edits are overwritten.
		if (b) {
			for (int i = 0; i < m_ControllerInfos.length; i++) {
				// Only Ethernet port 1 of each controller is loaded. The first controller whose
				// port is missing stops the loop, after populateCurrentNetworkSettings has shown
				// its error box.
				if (!populateCurrentNetworkSettings(i, 1)) {
					//
					// Settings unavailable; close without showing.
					//
					dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
					return;
				}
			}
		}
		
		super.setVisible(b);
	}
	
	//*********************************************************************************************
	// Private methods
	//*********************************************************************************************
	
	/**
	 * Fills in the current settings of one Ethernet port of a controller.
	 * If the port cannot be found, an error box is shown and false is returned.
	 * 
	 * @param index index into the controller array.
	 * @param port Ethernet port number. 
	 * @return true if the settings were found, false otherwise.
	 */
	private boolean populateCurrentNetworkSettings(int index, int port)
	{
		//
		// Populate the host and MAC address
		//
		EthernetInterface eth = null;
		
		NetInterfaceTypeData netInfos[] = 
			m_ControllerInfos[index].getNetInterfaces();
		
		// Only interfaces whose type value equals 1 are read as Ethernet. eth keeps the last one
		// looked at, and the loop stops at the first whose channel equals port. Example with port
		// 1 and channels 2 then 1: eth first holds channel 2, then channel 1, which matches and
		// fills the labels.
		for (int i = 0; i < netInfos.length; i++) {
			if (netInfos[i].getInterfaceType().getValue() == 1) { 
				eth = netInfos[i].getEthernet();
				if (eth.getChannel() == port) { 
					m_HostNames[index].setText(eth.getAlias());
					m_MacAddresses[index].setText(
						SamUtilities.macAddressToString(eth.getMacAddr()));
					m_Ports[index] = port;
					m_PortLabels[index].setText(Integer.toString(m_Ports[index]));
					break;
				}
			}
		}
		
		// This catches both failures: no Ethernet interface at all (eth null), or only ones on
		// other channels, where eth is the last one seen and its channel differs.
		if (eth == null || eth.getChannel() != port) 
		{
			Trace.printf(
				8, 
				"Cannot retrieve network settings from object graph for controller " 
				+ "%s, port %d", 
				m_ControllerInfos[index].getControllerSlotName(),
				new Integer(port));

			Object[] args = new Object[2];
			args[0] = m_ControllerInfos[index].getControllerSlotName();
			args[1] = new Integer(port);
            new MessageBox(
                    m_Parent,
            		Resource.getString("NET_ERROR_TITLE"),
                    MessageFormat.format(
                    	Resource.getString("NET_ERROR_GETTING_SETTINGS"), 
                    	args),
                    18,
                    4,
                    10).setVisible(true);
            return false;
		}

		//
		// IP address
		//
		m_OrigIpAddresses[index] = eth.getIp();
		m_IpAddressTextFields[index].setText(
			SamUtilities.ipAddressToString(eth.getIp()));
		
		//
		// Subnet mask
		//
		m_OrigSubnetMasks[index] = eth.getSubnetMask();
		m_SubnetMaskTextFields[index].setText(
			SamUtilities.ipAddressToString(eth.getSubnetMask()));
		
		//
		// Gateway
		//
		m_OrigGateways[index] = eth.getGatewayIp();
		m_GatewayTextFields[index].setText(
			SamUtilities.ipAddressToString(eth.getGatewayIp()));

		//
		// BOOTP state; the IP fields are disabled while BOOTP is selected.
		//
		m_OrigBootpEnabledFlags[index] = eth.getBootpUsed();
		// These branches set the same enabled state that actionPerformed sets on a radio click, so
		// a loaded tab looks as if its radio button had just been clicked.
		if (eth.getBootpUsed()) {
			m_BootpRadioButtons[index].setSelected(true);

			m_IpAddressLabels[index].setEnabled(false);
			m_IpAddressTextFields[index].setEnabled(false);
			m_GatewayLabels[index].setEnabled(false);
			m_GatewayTextFields[index].setEnabled(false);
			m_SubnetMaskLabels[index].setEnabled(false);
			m_SubnetMaskTextFields[index].setEnabled(false);
		} else {
			m_SpecifyIpRadioButtons[index].setSelected(true);
			m_IpAddressLabels[index].setEnabled(true);
			m_IpAddressTextFields[index].setEnabled(true);
			m_GatewayLabels[index].setEnabled(true);
			m_GatewayTextFields[index].setEnabled(true);
			m_SubnetMaskLabels[index].setEnabled(true);
			m_SubnetMaskTextFields[index].setEnabled(true);
		}
		
		//
		// Interface name and remote login state
		//
		m_InterfaceNames[index] = eth.getInterfaceName();
		m_RloginEnabledFlags[index] = eth.getRloginEnabled();
		// Both flags start equal, so remote login counts as changed only if the advanced dialog
		// path sets m_RloginEnabledFlags to the other value.
		m_OrigRloginEnabledFlags[index] = m_RloginEnabledFlags[index];
		
		return true;
	}

	/**
	 * Advanced button pressed. Shows the advanced settings of the selected
	 * controller; a window listener takes over the result when it closes.
	 */
	private void showAdvancedConfig()
	{
		// Only the visible tab's controller is passed, with its port and current remote login
		// flag.
		int selectedIndex = m_TabbedPane.getSelectedIndex();
		AdvancedNetworkConfigDialog dlg = new AdvancedNetworkConfigDialog(
			this,
			m_ControllerInfos[selectedIndex],
			m_Ports[selectedIndex],
			m_RloginEnabledFlags[selectedIndex]);
		
		// The listener gets this dialog, so it can act on the result when the advanced dialog
		// closes.
		dlg.addWindowListener(new ChangeNetworkConfigDialogClosure(this));
		
		dlg.setVisible(true);
	}

	/**
	 * Ok button pressed.
	 */
	private void confirmAndSave()
	{
		boolean caution = false;
		
		//
		// Parse text fields into addresses.
		//
		for (int i = 0; i < m_ControllerInfos.length; i++) {
			if (m_BootpRadioButtons[i].isSelected()) {
				//
				// BOOTP selected; send zeroes.
				//
				m_IpAddresses[i] = 0;
				m_SubnetMasks[i] = 0;
				m_Gateways[i] = 0;
			} else {
				try {
					m_CurrentTextField = m_IpAddressTextFields[i];
					m_IpAddresses[i] = SamUtilities.ipAddressToInt(
						m_IpAddressTextFields[i].getText());
		
					m_CurrentTextField = m_SubnetMaskTextFields[i];
					m_SubnetMasks[i] = SamUtilities.ipAddressToInt(
						m_SubnetMaskTextFields[i].getText());
					
					m_CurrentTextField = m_GatewayTextFields[i];
					m_Gateways[i] = SamUtilities.ipAddressToInt(
						m_GatewayTextFields[i].getText());
				} catch (NumberFormatException e) {
					showError(i);
					return;
				}
			}
		}
		
		//
		// Address or BOOTP changes need a confirmation.
		//
		for (int i = 0; i < m_ControllerInfos.length; i++) {
			// Any address difference or a flipped BOOTP choice on any controller is enough; the
			// first hit ends the scan.
			if (m_OrigIpAddresses[i] != m_IpAddresses[i] ||
				m_OrigSubnetMasks[i] != m_SubnetMasks[i] ||
				m_OrigGateways[i] != m_Gateways[i] ||
				(m_BootpRadioButtons[i].isSelected() != m_OrigBootpEnabledFlags[i])) 
			{
				caution = true; 
				break;
			}
		}
		
		//
		// Any caution?
		//
		if (!caution) {
			//
			// Any remote login change?
			//
			for (int i = 0; i < m_ControllerInfos.length; i++) {
				// With no address changes, a remote login change alone goes straight to the
				// background task, with no confirmation box.
				if (m_RloginEnabledFlags[i] != m_OrigRloginEnabledFlags[i]) {
					startBackgroundTask();
					return;
				}
			}
			
			// Nothing changed, so OK simply closes the dialog the same way Cancel does.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		} else {
			//
			// Ask for confirmation.
			//
			MessageBox msg = new MessageBox(
				this, 
				Resource.getString("NET_CONFIRMATION_TITLE"),
				Resource.getString("NET_CONFIRMATION_CAUTION_MSG"),
				2,
				23,
				11);
			
			// The confirmation box gets a listener that holds this dialog, so the decision is
			// handled when the box closes; this method returns right after showing it.
			msg.addWindowListener(new ChangeNetworkConfigDialogClosure2(this));
			
			msg.setVisible(true);
		}
	}

	/**
	 * Shows the parse error of the given controller and brings its tab
	 * to the front.
	 * 
	 * @param index index into the controller array.
	 */
	public void showError(int index)
	{	
		String message = null;
		// Matched by identity against the field confirmAndSave was parsing. Any other field,
		// including the gateway field, falls through to the gateway message.
		if (m_CurrentTextField == m_IpAddressTextFields[index]) {
			message = Resource.getString("NET_INVALID_IP_ADDRESS");
		} else if (m_CurrentTextField == m_SubnetMaskTextFields[index]) {
			message = Resource.getString("NET_INVALID_SUBNET_MASK");
		} else {
			message = Resource.getString("NET_INVALID_GATEWAY");
		}
		
		if (index != m_TabbedPane.getSelectedIndex()) {
			// Switches to the failing controller's tab so the bad field is on screen while the
			// error is shown.
			m_TabbedPane.setSelectedIndex(index);
		}
		
        MessageBox msg = new MessageBox(this,
    		Resource.getString("NET_ERROR_TITLE"),
            message,
            18,
    		4,
            10);
        
        msg.addWindowListener(new ChangeNetworkConfigDialogClosure3(this));
        
        msg.setVisible(true);
	}
	 
	/**
	 * Runs the change on a background thread while the busy window is shown.
	 */
	final void startBackgroundTask() 
	{
		// The busy window is up before the task starts, so done or handleException always find it.
		showBusyWindow();
	    // This dialog is passed twice to the task object, whose start call begins the work.
	    new ChangeNetworkConfigDialogClosure5(this, this).start();
	}
	

	/**
	 * Applies the changes; called on the background thread.
	 * @throws ManagementOperationFailedException if a change fails
	 */
	final void changeNetworkConfiguration() throws ManagementOperationFailedException 
	{	
		//
		// Change remote login first.
		//
		for (int i = 0; i < m_ControllerInfos.length; i++) {
			if (m_RloginEnabledFlags[i] != m_OrigRloginEnabledFlags[i]) {
				m_StorageArrayFacade.setRloginCapability(
					m_ControllerInfos[i],
					m_InterfaceNames[i],
					m_Ports[i],
					m_RloginEnabledFlags[i]);
			}
		}
		
		//
		// Set network parameters of changed controllers only.
		//
		for (int i = 0; i < m_ControllerInfos.length; i++) {
			// Same change test as in confirmAndSave, so only controllers that prompted the
			// confirmation are reconfigured. The zeroes stored under BOOTP are sent as the
			// addresses.
			if (m_OrigIpAddresses[i] != m_IpAddresses[i] ||
				m_OrigSubnetMasks[i] != m_SubnetMasks[i] ||
				m_OrigGateways[i] != m_Gateways[i] ||
				(m_BootpRadioButtons[i].isSelected() != m_OrigBootpEnabledFlags[i]))
			{				
				m_StorageArrayFacade.setNetworkParameters(
					m_ControllerInfos[i],
					m_InterfaceNames[i],
					m_Ports[i],
					m_IpAddresses[i],
					m_Gateways[i],
					m_SubnetMasks[i]);
			}
		}
	}
	
	//*********************************************************************************************
	// Commands
	//*********************************************************************************************

	/**
	 * Button and radio button handling.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		// Cancel is handled before the tab check, so it closes the dialog even when no tab is
		// selected.
		if (source == m_CancelButton) {
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			return;
		}
		
		// Radio and Advanced sources are matched only against the selected tab's widgets; the
		// visible tab is the one whose widgets can be clicked.
		int selectedIndex = m_TabbedPane.getSelectedIndex();
		if (selectedIndex < 0) {
			//
			// No tab selected.
			//
			return;
		}
		
		if (source == m_OKButton) {
			confirmAndSave();
		} else if (source == m_BootpRadioButtons[selectedIndex] || 
		    	   source == m_SpecifyIpRadioButtons[selectedIndex])
		{
		    // Reads the selection after the click, so it works the same whichever of the two radio
		    // buttons fired.
		    if (m_BootpRadioButtons[selectedIndex].isSelected()) {
	            m_IpAddressLabels[selectedIndex].setEnabled(false);
	            m_IpAddressTextFields[selectedIndex].setEnabled(false);
	            m_GatewayLabels[selectedIndex].setEnabled(false);
	            m_GatewayTextFields[selectedIndex].setEnabled(false);
	            m_SubnetMaskLabels[selectedIndex].setEnabled(false);
				m_SubnetMaskTextFields[selectedIndex].setEnabled(false);
		    } else {
	            m_IpAddressLabels[selectedIndex].setEnabled(true);
	            m_IpAddressTextFields[selectedIndex].setEnabled(true);
	            m_GatewayLabels[selectedIndex].setEnabled(true);
	            m_GatewayTextFields[selectedIndex].setEnabled(true);
	            m_SubnetMaskLabels[selectedIndex].setEnabled(true);
				m_SubnetMaskTextFields[selectedIndex].setEnabled(true);
		    }
		} else if (source == m_AdvButtons[selectedIndex]) {
			showAdvancedConfig();
		}
	}

	//*********************************************************************************************
	// BackgroundTaskComplete interface methods
	//*********************************************************************************************
	
	/**
	 * Background task finished. Closes the busy window and this dialog.
	 * 
	 * @see zaltevo.v0912api01.shared.BackgroundTaskComplete#done()
	 */
	public void done() 
	{
		// Sends a closing event to the busy window before disposing it, so its own close handling
		// runs first. m_BusyWindow is null afterwards.
		if (m_BusyWindow != null) {
			m_BusyWindow.dispatchEvent(
				new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			
			disposeBusyWindow();
		}
		
		// Closes this dialog only on success; handleException leaves it open.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
	/**
	 * @see zaltevo.v0912api01.shared.BackgroundTaskComplete#handleException(java.lang.Exception)
	 */
	public void handleException(Exception e) 
	{
		// Hidden before the error dialog is shown and disposed only after the showDialog call
		// returns. The dialog itself stays open, so the user can correct the values and try again.
		hideBusyWindow();
		
		// Management failures get their own handler overload. Any other exception is reported with
		// its text and the name of this operation.
		if (e instanceof ManagementOperationFailedException) {
			ExceptionHandler.showDialog(
				m_Parent, 
				(ManagementOperationFailedException) e, 
				m_StorageArrayFacade);
		} else {
			ExceptionHandler.showDialog(
				m_Parent,
				e,
				e.toString(),
				Resource.getString("OPERATION_CHANGE_NETWORK_CONFIG"),
				m_StorageArrayFacade);
		}

		disposeBusyWindow();
	}
	
	private void showBusyWindow() 
	{
		// Reuses the existing window if one is still held; after disposeBusyWindow a new one is
		// created.
		if (m_BusyWindow == null) {
			m_BusyWindow = new BusyWindow(m_Parent);
		}
		
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}
	
	private void hideBusyWindow()
	{
		// Only hides the window; it stays held until disposeBusyWindow.
		if (m_BusyWindow != null) {
			m_BusyWindow.setVisible(false);
		}
	}
	
	private void disposeBusyWindow()
	{		
		// Safe to call twice: the second call finds null and does nothing, which lets done and
		// handleException both end with it.
		if (m_BusyWindow != null) {
			m_BusyWindow.setVisible(false);
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}
	}
}

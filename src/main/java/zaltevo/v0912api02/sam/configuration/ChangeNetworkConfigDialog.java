/*
 * Shows a modal dialog with one tab per usable storage-array controller, where the user switches
 * the controller's Ethernet port between BOOTP and a typed IP address, subnet mask and gateway,
 * and the changes are sent through StorageArrayFacade. Per-controller state lives in parallel
 * arrays indexed by tab position. setVisible(true) fills the widgets and the m_Orig* snapshots
 * from each controller's interface data. confirmAndSave parses the fields into the new-value
 * arrays and compares them with the snapshots, and changeNetworkConfiguration sends only what
 * differs. Address changes first pass through a caution box, while an RLOGIN-only change starts
 * the busy-window background task at once; done() and handleException() are the
 * BackgroundTaskComplete callbacks for that task.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.EthernetInterface;
import zaltevo.v0912api02.symbol.NetInterfaceTypeData;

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

/**
 * Listens to its own OK, Cancel, radio and Advanced buttons. As the BackgroundTaskComplete of the
 * save task, it is also responsible for closing itself and the busy window once the task ends.
 */
public class ChangeNetworkConfigDialog extends ParentModalDialog implements
        ActionListener, BackgroundTaskComplete {

	/* Number of Ethernet configurations to display */
	private static final int CONTROLLERS = 2;

	/* Tab panel insets */
	private static final int TAB_PANEL_LEFT_INSET = 5;
	private static final int TAB_PANEL_RIGHT_INSET = 5;
	private static final int TAB_PANEL_TOP_INSET = 5;
	private static final int TAB_PANEL_BOTTOM_INSET = 0;

	/* Primary panel insets */
	private static final int MAIN_PANEL_LEFT_INSET = 10;
	private static final int MAIN_PANEL_RIGHT_INSET = 10;
	private static final int MAIN_PANEL_TOP_INSET = 10;
	private static final int MAIN_PANEL_BOTTOM_INSET = 5;

	/* IP panel insets */
	private static final int IP_PANEL_LEFT_INSET = 15;
	private static final int IP_PANEL_RIGHT_INSET = 15;
	private static final int IP_PANEL_TOP_INSET = 5;
	private static final int IP_PANEL_BOTTOM_INSET = 10;

	private Window m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	private ControllerInfo m_Controller;
	private BusyWindow m_BusyWindow;
	private ControllerInfo[] m_ControllerInfos;
	JTabbedPane m_TabbedPane;

	private JButton m_OKButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	/**
	 * Set to each text field just before that field is parsed, so that when parsing throws,
	 * showError can tell which of the three fields was bad.
	 */
	JTextField m_CurrentTextField;

	/**
	 * Every per-controller array below holds CONTROLLERS entries. Each is indexed by tab position,
	 * meaning the position in m_ControllerInfos after filtering and reordering, not by slot
	 * number.
	 */
	private JPanel[] m_MainPanels = new JPanel[CONTROLLERS];
	private JPanel[] m_IpPanels = new JPanel[CONTROLLERS];
	private JButton[] m_AdvButtons = new JButton[CONTROLLERS];
	private JRadioButton[] m_BootpRadioButtons = new JRadioButton[CONTROLLERS];
	private JRadioButton[] m_SpecifyIpRadioButtons = new JRadioButton[CONTROLLERS];

	private JLabel[] m_HostNames = new JLabel[CONTROLLERS];
	private JLabel[] m_MacAddresses = new JLabel[CONTROLLERS];
	private String[] m_InterfaceNames = new String[CONTROLLERS];
	private int[] m_Ports = new int[CONTROLLERS];
	private JLabel[] m_PortLabels = new JLabel[CONTROLLERS];
	private JLabel[] m_IpAddressLabels = new JLabel[CONTROLLERS];
	private JLabel[] m_GatewayLabels = new JLabel[CONTROLLERS];
	private JLabel[] m_SubnetMaskLabels = new JLabel[CONTROLLERS];
	private JTextField[] m_IpAddressTextFields = new JTextField[CONTROLLERS];
	private JTextField[] m_GatewayTextFields = new JTextField[CONTROLLERS];
	private JTextField[] m_SubnetMaskTextFields = new JTextField[CONTROLLERS];

	/**
	 * New values filled in by confirmAndSave; on a tab with BOOTP selected, all three are zero.
	 */
	private int[] m_IpAddresses = new int[CONTROLLERS];
	private int[] m_Gateways = new int[CONTROLLERS];
	private int[] m_SubnetMasks = new int[CONTROLLERS];
	/**
	 * Current RLOGIN choice per controller, starting from the controller's own value. It is
	 * package-private, so other code in the package can reach it. It is compared with
	 * m_OrigRloginEnabledFlags to decide whether setRloginCapability is called.
	 */
	boolean[] m_RloginEnabledFlags = new boolean[CONTROLLERS];

	/**
	 * Snapshots taken by populateCurrentNetworkSettings; a controller is written to only when its
	 * new values differ from these.
	 */
	private int[] m_OrigIpAddresses = new int[CONTROLLERS];
	private int[] m_OrigGateways = new int[CONTROLLERS];
	private int[] m_OrigSubnetMasks = new int[CONTROLLERS];
	private boolean[] m_OrigRloginEnabledFlags = new boolean[CONTROLLERS];
	private boolean[] m_OrigBootpEnabledFlags = new boolean[CONTROLLERS];

	public ChangeNetworkConfigDialog(Window parent,
	        StorageArrayFacade storageArrayFacade, ControllerInfo ci,
	        HelpBroker hb) {
		super(parent);

		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_Controller = ci;

		setTitle(Resource.getString("NET_TITLE"));

		// get a list of controllers, skipping missing ones and those with
		// status value 3
		ControllerInfo[] controllerInfos = m_StorageArrayFacade
		        .getStorageArrayInfo().getControllerInfos();
		Vector vector = new Vector();

		// Null entries and controllers whose status value is 3 get no tab. Example: entries [A
		// with status 1, null, B with status 3] leave only A.
		for (int i = 0; i < controllerInfos.length; i++)
			if (controllerInfos[i] != null
			        && controllerInfos[i].getStatus().getValue() != 3)
				vector.addElement(controllerInfos[i]);

		// if the first controller is in slot 2, move it to the end
		if (vector.size() > 1) {
			// When there is more than one controller and a slot-2 controller is listed first, it
			// moves to the end. With two controllers this puts it at index 1, which the
			// slot-minus-one tab selection in createTabPanel relies on.
			ControllerInfo ci2 = (ControllerInfo) vector.elementAt(0);
			if (ci2.getLocationInfo().getSlot() == 2) {
				vector.removeElementAt(0);
				vector.addElement(ci2);
			}
		}

		// From here on, m_ControllerInfos fixes the tab order, and all per-controller arrays
		// follow it.
		m_ControllerInfos = new ControllerInfo[vector.size()];
		vector.copyInto(m_ControllerInfos);

		// initialize dialog
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// set an initial window size
		setSize(300, 350);

		// Tabs and buttons must exist before the preferred-size call below, so that the final
		// window size covers every component.
		createTabPanel();
		createButtonPanel();

		// resize the window so the components fit
		setSize(getPreferredSize().width, getPreferredSize().height);

		// set initial focus on tab panel
		setInitialFocusTo(m_TabbedPane);

		// setup help key
		if (hb != null) {
			// Both the F1 key on the dialog and the Help button open the change_network_config
			// topic. Without a broker, only the context-sensitive ID is set on the button.
			hb.enableHelpKey(getRootPane(), "change_network_config", null);
			hb.enableHelpOnButton(m_HelpButton, "change_network_config", null);
		}
		CSH.setHelpIDString(m_HelpButton, "change_network_config");
	}

	private void createTabPanel() {
		Object args[] = new Object[1];

		JPanel outerPanel = new JPanel();
		outerPanel.setBorder(BorderFactory
		        .createEmptyBorder(TAB_PANEL_TOP_INSET, TAB_PANEL_LEFT_INSET,
		                TAB_PANEL_BOTTOM_INSET, TAB_PANEL_RIGHT_INSET));

		// create a controller tab for each controller in the device
		m_TabbedPane = new JTabbedPane();
		outerPanel.add(m_TabbedPane);

		int i;
		for (i = 0; i < m_ControllerInfos.length; i++) {
			createMainPanel(i);

			// The slot name fills the placeholder of the NET_TAB_LABEL pattern for this tab.
			args[0] = m_ControllerInfos[i].getControllerSlotName();

			m_TabbedPane.addTab(MessageFormat.format(Resource
			        .getString("NET_TAB_LABEL"), args), m_MainPanels[i]);
		}

		// select the tab for the controller the
		// change network configuration dialog was invoked on
		int controllerIndex = 0;
		// Slot numbers are mapped to tabs only when both controllers are present; invoking the
		// dialog on slot 2 selects index 2 - 1 = 1. With a single controller, index 0 is selected
		// whatever slot it sits in.
		if (m_ControllerInfos.length == CONTROLLERS)
			controllerIndex = (m_Controller.getLocationInfo().getSlot() - 1);
		m_TabbedPane.setSelectedIndex(controllerIndex);

		getContentPane().add("Center", outerPanel);
	}

	/**
	 * Builds one tab from top to bottom: port, MAC and host-name rows whose value labels stay
	 * empty until populateCurrentNetworkSettings fills them, then the BOOTP / Specify IP radio
	 * pair, the address grid, and a right-aligned Advanced button.
	 */
	private void createMainPanel(int controllerIndex) {
		JLabel label;

		// create main panel for controller tab
		m_MainPanels[controllerIndex] = new JPanel();
		m_MainPanels[controllerIndex].setBorder(BorderFactory
		        .createEmptyBorder(MAIN_PANEL_TOP_INSET, MAIN_PANEL_LEFT_INSET,
		                MAIN_PANEL_BOTTOM_INSET, MAIN_PANEL_RIGHT_INSET));
		m_MainPanels[controllerIndex].setLayout(new BoxLayout(
		        m_MainPanels[controllerIndex], BoxLayout.Y_AXIS));

		// create ethernet port panel
		m_PortLabels[controllerIndex] = new WorkaroundJLabel();
		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_ETHERNET_PORT_LABEL"));
		Container portLabelPanel = new Box(BoxLayout.X_AXIS);
		portLabelPanel.add(label);
		portLabelPanel.add(Box.createHorizontalStrut(5));
		portLabelPanel.add(m_PortLabels[controllerIndex]);
		portLabelPanel.add(Box.createHorizontalGlue());
		m_MainPanels[controllerIndex].add(portLabelPanel);

		// create MAC address panel
		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_MAC_ADDRESS_LABEL"));

		m_MacAddresses[controllerIndex] = new WorkaroundJLabel();

		Container macPanel = new Box(BoxLayout.X_AXIS);
		macPanel.add(label);
		macPanel.add(Box.createHorizontalStrut(5));
		macPanel.add(m_MacAddresses[controllerIndex]);
		macPanel.add(Box.createHorizontalGlue());
		m_MainPanels[controllerIndex].add(macPanel);

		// create host name panel
		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_HOST_NAME_LABEL"));

		m_HostNames[controllerIndex] = new WorkaroundJLabel();

		Container hostNamePanel = new Box(BoxLayout.X_AXIS);
		hostNamePanel.add(label);
		hostNamePanel.add(Box.createHorizontalStrut(5));
		hostNamePanel.add(m_HostNames[controllerIndex]);
		hostNamePanel.add(Box.createHorizontalGlue());
		m_MainPanels[controllerIndex].add(hostNamePanel);

		// add gap
		m_MainPanels[controllerIndex].add(Box.createRigidArea(new Dimension(0,
		        10)));

		// create BOOTP radio button
		m_BootpRadioButtons[controllerIndex] = new JRadioButton(Resource
		        .getString("NET_RADIO_BOOTP"));
		// The dialog itself handles both radio buttons and the Advanced button; actionPerformed
		// tells the sources apart by comparing them with the selected tab's components.
		m_BootpRadioButtons[controllerIndex].addActionListener(this);
		m_BootpRadioButtons[controllerIndex].setMnemonic(Resource
		        .getChar("NET_RADIO_BOOTP_MNEMONIC"));

		Container bootpPanel = new Box(BoxLayout.X_AXIS);
		bootpPanel.add(m_BootpRadioButtons[controllerIndex]);
		bootpPanel.add(Box.createHorizontalGlue());
		m_MainPanels[controllerIndex].add(bootpPanel);

		// create Specify IP radio button
		m_SpecifyIpRadioButtons[controllerIndex] = new JRadioButton(Resource
		        .getString("NET_RADIO_SPECIFY_IP"));
		m_SpecifyIpRadioButtons[controllerIndex].addActionListener(this);
		m_SpecifyIpRadioButtons[controllerIndex]
		        .setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));

		Container specifyIpPanel = new Box(BoxLayout.X_AXIS);
		specifyIpPanel.add(m_SpecifyIpRadioButtons[controllerIndex]);
		specifyIpPanel.add(Box.createHorizontalGlue());
		m_MainPanels[controllerIndex].add(specifyIpPanel);

		// create button group for radio buttons
		ButtonGroup buttonGroup = new ButtonGroup();
		// Each tab has its own group, so there is one choice per controller. Neither button is
		// selected until populateCurrentNetworkSettings picks one.
		buttonGroup.add(m_BootpRadioButtons[controllerIndex]);
		buttonGroup.add(m_SpecifyIpRadioButtons[controllerIndex]);

		// create IP panel
		createIpPanel(controllerIndex);

		Container ipPanelContainer = new Box(BoxLayout.X_AXIS);
		ipPanelContainer.add(m_IpPanels[controllerIndex]);
		ipPanelContainer.add(Box.createHorizontalGlue());
		m_MainPanels[controllerIndex].add(ipPanelContainer);

		// create "Advanced" button
		m_AdvButtons[controllerIndex] = new JButton(Resource
		        .getString("NET_BUTTON_ADVANCED"));
		m_AdvButtons[controllerIndex].addActionListener(this);
		m_AdvButtons[controllerIndex].setMnemonic(Resource
		        .getChar("NET_BUTTON_ADVANCED_MNEMONIC"));

		Container buttonContainer = new Box(BoxLayout.X_AXIS);
		buttonContainer.add(Box.createGlue());
		buttonContainer.add(m_AdvButtons[controllerIndex]);
		m_MainPanels[controllerIndex].add(buttonContainer);
	}

	/**
	 * Adds three label/field rows in GridBag order: IP address, subnet mask, gateway. Through
	 * setLabelFor in addToPanel, each label's mnemonic moves focus to its field.
	 */
	private void createIpPanel(int controllerIndex) {
		m_IpPanels[controllerIndex] = new JPanel(new GridBagLayout());
		m_IpPanels[controllerIndex].setBorder(BorderFactory.createEmptyBorder(
		        IP_PANEL_TOP_INSET, IP_PANEL_LEFT_INSET, IP_PANEL_BOTTOM_INSET,
		        IP_PANEL_RIGHT_INSET));

		// create IP address panel
		m_IpAddressLabels[controllerIndex] = new WorkaroundJLabel();
		m_IpAddressLabels[controllerIndex].setText(Resource
		        .getString("NET_IP_ADDRESS_LABEL"));
		m_IpAddressLabels[controllerIndex].setDisplayedMnemonic(Resource
		        .getChar("NET_IP_ADDRESS_MNEMONIC"));
		m_IpAddressTextFields[controllerIndex] = new JTextField();
		addToPanel(m_IpAddressLabels[controllerIndex],
		        m_IpAddressTextFields[controllerIndex],
		        m_IpPanels[controllerIndex]);

		// create subnet mask panel
		m_SubnetMaskLabels[controllerIndex] = new WorkaroundJLabel();
		m_SubnetMaskLabels[controllerIndex].setText(Resource
		        .getString("NET_SUBNET_MASK_LABEL"));
		m_SubnetMaskLabels[controllerIndex].setDisplayedMnemonic(Resource
		        .getChar("NET_SUBNET_MASK_MNEMONIC"));
		m_SubnetMaskTextFields[controllerIndex] = new JTextField();
		addToPanel(m_SubnetMaskLabels[controllerIndex],
		        m_SubnetMaskTextFields[controllerIndex],
		        m_IpPanels[controllerIndex]);

		// create Gateway panel
		m_GatewayLabels[controllerIndex] = new WorkaroundJLabel();
		m_GatewayLabels[controllerIndex].setText(Resource
		        .getString("NET_GATEWAY_LABEL"));
		m_GatewayLabels[controllerIndex].setDisplayedMnemonic(Resource
		        .getChar("NET_GATEWAY_MNEMONIC"));
		m_GatewayTextFields[controllerIndex] = new JTextField();
		addToPanel(m_GatewayLabels[controllerIndex],
		        m_GatewayTextFields[controllerIndex],
		        m_IpPanels[controllerIndex]);
	}

	/**
	 * Appends one row. The label gets gridwidth RELATIVE (next-to-last in its row) and the field
	 * gets REMAINDER (last in its row), so consecutive calls stack the rows. setConstraints keeps
	 * a copy, so reusing the same constraints object with a new gridwidth does not affect the
	 * label.
	 */
	private void addToPanel(JLabel label, JTextField textField, JPanel panel) {
		GridBagConstraints constraints = new GridBagConstraints();
		textField.setEditable(true);
		label.setLabelFor(textField);

		GridBagLayout gridBagLayout = (GridBagLayout) panel.getLayout();

		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		// Equal weights on label and field share any extra width between them, and HORIZONTAL fill
		// stretches both to their cells.
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		constraints.anchor = GridBagConstraints.WEST;

		gridBagLayout.setConstraints(label, constraints);
		panel.add(label);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints(textField, constraints);
		panel.add(textField);
	}

	/**
	 * Builds the centred OK / Cancel / Help row at the bottom of the dialog. Help gets no action
	 * listener here; it acts only through the HelpBroker hookup in the constructor.
	 */
	private void createButtonPanel() {
		// create button panel
		Container buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		// create OK button
		m_OKButton = new JButton();
		m_OKButton.setText(SamResource.getGlobalString("OK"));
		m_OKButton.addActionListener(this);
		buttonPanel.add(m_OKButton);

		// create cancel button
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);

		// create help button
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);

		// add button panel
		getContentPane().add("South", buttonPanel);
	}

	/**
	 * Every show re-reads each controller on port 1, overwriting both the widgets and the original
	 * snapshots. If any controller lacks that interface, a WINDOW_CLOSED event is dispatched and
	 * super.setVisible is never reached, so the dialog stays hidden. Hiding (flag false) skips the
	 * reload.
	 */
	public void setVisible(boolean flag) {
		if (flag) {
			int i;

			// populate network settings for each controller
			for (i = 0; i < m_ControllerInfos.length; i++) {
				if (populateCurrentNetworkSettings(i, 1) == false) {
					dispatchEvent(new WindowEvent(this,
					        WindowEvent.WINDOW_CLOSED));
					return;
				}
			}
		}

		super.setVisible(flag);
	}

	/**
	 * Copies settings from the first interface whose type value is 1 and whose Ethernet channel
	 * equals port into the tab at controllerIndex. When nothing matches, including an empty
	 * interface list, it writes a trace line, shows an error box naming the slot and port, and
	 * returns false.
	 */
	private boolean populateCurrentNetworkSettings(int controllerIndex, int port) {
		EthernetInterface ni = null;

		// retrieve network settings for this controller
		NetInterfaceTypeData[] netData = m_ControllerInfos[controllerIndex]
		        .getNetInterfaces();

		// look through the interfaces for the Ethernet one on the
		// requested port
		for (int j = 0; j < netData.length; j++) {
			if (netData[j].getInterfaceType().getValue() != 1) {
				continue;
			}

			if (netData[j].getEthernet().getChannel() == port) {
				ni = netData[j].getEthernet();
				break;
			}
		}

		if (ni == null) {
			Trace
			        .printf(
			                8,
			                "Cannot retrieve network settings from object graph for controller %s, port %d",
			                m_ControllerInfos[controllerIndex]
			                        .getControllerSlotName(),
			                new Integer(port));
			Object args[] = new Object[2];
			args[0] = m_ControllerInfos[controllerIndex]
			        .getControllerSlotName();
			args[1] = new Integer(port);
			MessageBox messageBox = new MessageBox(m_Parent, Resource
			        .getString("NET_ERROR_TITLE"), MessageFormat.format(Resource
			        .getString("NET_ERROR_GETTING_SETTINGS"), args),
			        18, 4, 10);
			messageBox.setVisible(true);

			return false;
		}

		// Port, MAC and host name are display-only. IP, mask and gateway go both into the editable
		// fields and into the m_Orig* snapshots that confirmAndSave compares against.
		m_HostNames[controllerIndex].setText(ni.getAlias());
		m_MacAddresses[controllerIndex].setText(SamUtilities
		        .macAddressToString(ni.getMacAddr()));
		m_Ports[controllerIndex] = port;
		m_PortLabels[controllerIndex].setText(Integer
		        .toString(m_Ports[controllerIndex]));
		m_OrigIpAddresses[controllerIndex] = ni.getIp();
		m_IpAddressTextFields[controllerIndex].setText(SamUtilities
		        .ipAddressToString(ni.getIp()));
		m_OrigSubnetMasks[controllerIndex] = ni.getSubnetMask();
		m_SubnetMaskTextFields[controllerIndex].setText(SamUtilities
		        .ipAddressToString(ni.getSubnetMask()));
		m_OrigGateways[controllerIndex] = ni.getGatewayIp();
		m_GatewayTextFields[controllerIndex].setText(SamUtilities
		        .ipAddressToString(ni.getGatewayIp()));

		// check whether BOOTP is being used
		m_OrigBootpEnabledFlags[controllerIndex] = ni.getBootpUsed();
		// Sets the radio choice and the enabled state of the three address rows together, matching
		// what actionPerformed does when the user toggles the radio buttons.
		if (ni.getBootpUsed() == true) {
			m_BootpRadioButtons[controllerIndex].setSelected(true);

			// disable Specify IP fields
			m_IpAddressLabels[controllerIndex].setEnabled(false);
			m_IpAddressTextFields[controllerIndex].setEnabled(false);
			m_GatewayLabels[controllerIndex].setEnabled(false);
			m_GatewayTextFields[controllerIndex].setEnabled(false);
			m_SubnetMaskLabels[controllerIndex].setEnabled(false);
			m_SubnetMaskTextFields[controllerIndex].setEnabled(false);
		} else {
			m_SpecifyIpRadioButtons[controllerIndex].setSelected(true);

			// enable Specify IP fields
			m_IpAddressLabels[controllerIndex].setEnabled(true);
			m_IpAddressTextFields[controllerIndex].setEnabled(true);
			m_GatewayLabels[controllerIndex].setEnabled(true);
			m_GatewayTextFields[controllerIndex].setEnabled(true);
			m_SubnetMaskLabels[controllerIndex].setEnabled(true);
			m_SubnetMaskTextFields[controllerIndex].setEnabled(true);
		}

		// save interface name
		m_InterfaceNames[controllerIndex] = ni.getInterfaceName();

		// save RLOGIN enabled flag
		m_RloginEnabledFlags[controllerIndex] = ni.getRloginEnabled();

		// save original RLOGIN enabled flag
		m_OrigRloginEnabledFlags[controllerIndex] = m_RloginEnabledFlags[controllerIndex];

		// The interface name and port saved above identify the interface in the facade calls of
		// changeNetworkConfiguration.
		return true;
	}

	/**
	 * Opens the advanced dialog for the selected tab, passing that tab's controller, port and
	 * current RLOGIN flag. A ChangeNetworkConfigDialogClosure built on this dialog listens to the
	 * advanced dialog's window events.
	 */
	private void showAdvancedConfig() {
		// show advanced configuration dialog for currently selected
		// controller
		int selectedIndex = m_TabbedPane.getSelectedIndex();
		AdvancedNetworkConfigDialog adc = new AdvancedNetworkConfigDialog(
		        this, m_ControllerInfos[selectedIndex],
		        m_Ports[selectedIndex], m_RloginEnabledFlags[selectedIndex]);
		adc.addWindowListener(new ChangeNetworkConfigDialogClosure(this));
		adc.setVisible(true);
	}

	/**
	 * Validates every tab, then takes one of three paths. An address or BOOTP change shows a
	 * caution box; an RLOGIN-only change starts the background task at once; no change at all
	 * simply closes the dialog.
	 */
	private void confirmAndSave() {
		int i;
		boolean networkSettingsHaveChanged = false;

		// Populate new IP info for each controller
		for (i = 0; i < m_ControllerInfos.length; i++) {
			// if BOOTP is being used then set the new IP address,
			// subnet mask and gateway to zero
			if (m_BootpRadioButtons[i].isSelected() == true) {
				// Zeros stand for BOOTP. These zeros are what setNetworkParameters later receives,
				// since that call takes no separate BOOTP flag.
				m_IpAddresses[i] = 0;
				m_SubnetMasks[i] = 0;
				m_Gateways[i] = 0;
			}
			// convert IP address, subnet mask and gateway to
			// integers and verify they are valid
			else {
				try {
					// Fields are parsed in IP, mask, gateway order, and the first
					// NumberFormatException stops the whole save, leaving later tabs unparsed.
					// Example: a valid IP and a bad mask leave m_CurrentTextField on the mask
					// field, so showError reports an invalid subnet mask. Disabled BOOTP fields
					// are never parsed.
					m_CurrentTextField = m_IpAddressTextFields[i];
					m_IpAddresses[i] = SamUtilities
					        .ipAddressToInt(m_IpAddressTextFields[i].getText());
					m_CurrentTextField = m_SubnetMaskTextFields[i];
					m_SubnetMasks[i] = SamUtilities
					        .ipAddressToInt(m_SubnetMaskTextFields[i].getText());
					m_CurrentTextField = m_GatewayTextFields[i];
					m_Gateways[i] = SamUtilities
					        .ipAddressToInt(m_GatewayTextFields[i].getText());
				} catch (java.lang.NumberFormatException nfe) {
					showError(i);
					return;
				}
			}
		}

		// check to see if network settings have changed
		for (i = 0; i < m_ControllerInfos.length; i++) {
			// A tab counts as changed when any of its three values or its BOOTP choice differs
			// from the snapshot. One changed tab is enough, so the loop stops at the first one.
			if (m_OrigIpAddresses[i] != m_IpAddresses[i]
			        || m_OrigSubnetMasks[i] != m_SubnetMasks[i]
			        || m_OrigGateways[i] != m_Gateways[i]
			        || m_BootpRadioButtons[i].isSelected() != m_OrigBootpEnabledFlags[i]) {
				networkSettingsHaveChanged = true;
				break;
			}
		}

		// check to see if RLOGIN capability has changed
		if (networkSettingsHaveChanged == false) {
			// RLOGIN-only changes skip the caution box. Because no tab's addresses differ here,
			// changeNetworkConfiguration will call only setRloginCapability.
			for (i = 0; i < m_ControllerInfos.length; i++) {
				if (m_RloginEnabledFlags[i] != m_OrigRloginEnabledFlags[i]) {
					startBackgroundTask();
					return;
				}
			}

			// Nothing to save, so the dialog closes through a WINDOW_CLOSING event, the same way
			// Cancel does.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			return;
		}

		// caution message for setting network parameters
		MessageBox messageBox = new MessageBox(this, Resource
		        .getString("NET_CONFIRMATION_TITLE"), Resource
		        .getString("NET_CONFIRMATION_CAUTION_MSG"),
		        2, 23, 11);
		// This method does not start the save itself; any further step comes from
		// ChangeNetworkConfigDialogClosure2, which listens to the caution box's window events.
		messageBox.addWindowListener(new ChangeNetworkConfigDialogClosure2(this));
		messageBox.setVisible(true);
	}

	/**
	 * Picks the message from whichever field m_CurrentTextField points at. Any field that is
	 * neither the IP nor the mask field of tab i is reported as the gateway. The failing tab is
	 * brought forward first, so the message appears with the bad field in view.
	 */
	public void showError(int i) {
		// display an error for an invalid IP address, subnet mask, or gateway
		String errMsg;

		if (m_CurrentTextField == m_IpAddressTextFields[i]) {
			errMsg = Resource.getString("NET_INVALID_IP_ADDRESS");
		} else if (m_CurrentTextField == m_SubnetMaskTextFields[i]) {
			errMsg = Resource.getString("NET_INVALID_SUBNET_MASK");
		} else {
			errMsg = Resource.getString("NET_INVALID_GATEWAY");
		}

		// make sure the correct tab is in the foreground
		if (i != m_TabbedPane.getSelectedIndex())
			m_TabbedPane.setSelectedIndex(i);

		// display message
		MessageBox messageBox = new MessageBox(this, Resource
		        .getString("NET_ERROR_TITLE"), errMsg,
		        18, 4, 10);
		// ChangeNetworkConfigDialogClosure3 receives the error box's window events.
		messageBox.addWindowListener(new ChangeNetworkConfigDialogClosure3(this));
		messageBox.setVisible(true);
	}

	final void startBackgroundTask() {
		// The busy window is shown before ChangeNetworkConfigDialogClosure5 is started; that
		// closure is given this dialog for both of its parameters.
		showBusyWindow();
		new ChangeNetworkConfigDialogClosure5(this, this).start();
	}

	/* Change the network settings if they have changed */
	final void changeNetworkConfiguration()
	        throws ManagementOperationFailedException {
		// RLOGIN changes are sent for all tabs before any address change. An exception from either
		// facade call propagates out and ends the loops, so no later controller is updated.
		int i;

		// update the RLOGIN capability
		for (i = 0; i < m_ControllerInfos.length; i++) {
			if (m_RloginEnabledFlags[i] != m_OrigRloginEnabledFlags[i]) {
				m_StorageArrayFacade.setRloginCapability(
				        m_ControllerInfos[i], m_InterfaceNames[i],
				        m_Ports[i], m_RloginEnabledFlags[i]);
			}
		}

		// update network settings
		for (i = 0; i < m_ControllerInfos.length; i++) {
			if (m_OrigIpAddresses[i] != m_IpAddresses[i]
			        || m_OrigSubnetMasks[i] != m_SubnetMasks[i]
			        || m_OrigGateways[i] != m_Gateways[i]
			        || m_BootpRadioButtons[i].isSelected() != m_OrigBootpEnabledFlags[i]) {
				// Sends the full address triple, zeros in the BOOTP case, together with the
				// interface name and port saved when the tab was populated.
				m_StorageArrayFacade.setNetworkParameters(
				        m_ControllerInfos[i], m_InterfaceNames[i],
				        m_Ports[i], m_IpAddresses[i], m_Gateways[i],
				        m_SubnetMasks[i]);
			}
		}
	}

	/**
	 * Cancel is checked first, so it works even when there are no tabs. The other sources are
	 * compared only with the selected tab's components, since only that tab's buttons can be
	 * clicked.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == m_CancelButton) {
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			return;
		}

		int selectedIndex = m_TabbedPane.getSelectedIndex();
		// getSelectedIndex returns -1 when the tabbed pane has no tabs, leaving nothing to act on.
		if (selectedIndex < 0)
			return;

		if (source == m_OKButton) {
			// confirm that user really wants to set network parameters
			confirmAndSave();
		} else if (source == m_BootpRadioButtons[selectedIndex]
		        || source == m_SpecifyIpRadioButtons[selectedIndex]) {
			// Reads the group's state rather than relying on which button fired, so either radio
			// button produces the right enabled state.
			if (m_BootpRadioButtons[selectedIndex].isSelected() == true) {
				// disable Specify IP fields
				m_IpAddressLabels[selectedIndex].setEnabled(false);
				m_IpAddressTextFields[selectedIndex].setEnabled(false);
				m_GatewayLabels[selectedIndex].setEnabled(false);
				m_GatewayTextFields[selectedIndex].setEnabled(false);
				m_SubnetMaskLabels[selectedIndex].setEnabled(false);
				m_SubnetMaskTextFields[selectedIndex].setEnabled(false);
			} else {
				// enable Specify IP fields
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

	/***********************************************************/
	/* BackgroundTaskComplete Implementation */
	/***********************************************************/

	public void done() {
		// The busy window closes through its own WINDOW_CLOSING event and is then disposed. After
		// that the dialog closes the same way, which ends the flow after a successful save.
		if (m_BusyWindow != null) {

			/*
			 * Dispatch the close event rather than calling close() or hide()
			 */

			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
			        WindowEvent.WINDOW_CLOSING));
			disposeBusyWindow();
		}

		/*
		 * Dispatch the close event rather than calling close() or hide()
		 */

		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/* Handle an exception from the background task */

	public void handleException(Exception e) {

		/*
		 * Hide the busy window; it is disposed after the error is shown
		 */

		hideBusyWindow();

		// A failed management operation gets the facade-aware error dialog; any other exception is
		// shown with its toString text and the operation name. The dialog itself is not closed
		// here, so it stays open with the user's values.
		if (e instanceof ManagementOperationFailedException)
			ExceptionHandler.showDialog(m_Parent,
			        (ManagementOperationFailedException) e, m_StorageArrayFacade);
		else
			ExceptionHandler.showDialog(m_Parent, e, e.toString(), Resource
			        .getString("OPERATION_CHANGE_NETWORK_CONFIG"),
			        m_StorageArrayFacade);

		// m_BusyWindow becomes null here, so the next startBackgroundTask creates a fresh busy
		// window.
		disposeBusyWindow();
	}

	/**************************************************************/
	/* BUSYWINDOW */
	/**************************************************************/

	private void showBusyWindow() {
		// The busy window is created on first use and reused until disposeBusyWindow clears it;
		// toFront raises it above the other windows.
		if (m_BusyWindow == null)
			m_BusyWindow = new BusyWindow(m_Parent);
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}

	private void hideBusyWindow() {
		// Only hides the window and keeps the object, unlike disposeBusyWindow.
		if (m_BusyWindow != null)
			m_BusyWindow.setVisible(false);
	}

	private void disposeBusyWindow() {
		if (m_BusyWindow != null) {
			m_BusyWindow.setVisible(false);
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}
	}

}

/*
 * Shows and edits the Ethernet settings (IP address, subnet mask, gateway, BOOTP choice) of each
 * present storage controller, with one tab per controller. The constructor collects and orders the
 * controllers and builds the tabs. setVisible then fills each tab from the controller's port-1
 * Ethernet interface and records the original values. OK parses the fields into the int arrays and
 * compares them with those originals, then closes, starts the background task, or first asks for
 * confirmation. changeNetworkConfiguration pushes the differences through the facade, and done and
 * handleException close the busy window afterwards. Every per-controller array shares one index:
 * the tab index, which is also the position in m_ControllerInfos.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.EthernetInterface;
import zaltevo.v0912api04.symbol.NetInterfaceTypeData;

import java.awt.BorderLayout;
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

public class ChangeNetworkConfigDialog extends ParentModalDialog 
							   implements ActionListener, BackgroundTaskComplete
{
	/**
	 * Sizes every per-controller array, so m_ControllerInfos must hold at most two entries: tab
	 * index i indexes those arrays directly.
	 */
	private static final int CONTROLLERS = 2;
	private static final int TAB_PANEL_LEFT_INSET = 5;
	private static final int TAB_PANEL_RIGHT_INSET = 5;
	private static final int TAB_PANEL_TOP_INSET = 5;
	private static final int TAB_PANEL_BOTTOM_INSET = 0;

    private static final int MAIN_PANEL_LEFT_INSET = 10;
    private static final int MAIN_PANEL_RIGHT_INSET = 10;
    private static final int MAIN_PANEL_TOP_INSET = 10;
    private static final int MAIN_PANEL_BOTTOM_INSET = 5;
	
    private static final int IP_PANEL_LEFT_INSET = 15;
    private static final int IP_PANEL_RIGHT_INSET = 15;
    private static final int IP_PANEL_TOP_INSET = 5;
    private static final int IP_PANEL_BOTTOM_INSET = 10;

    /**
     * Owner for the busy window, for the error box when populating fails, and for exception
     * dialogs.
     */
    private Window m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * The controller the dialog was opened for; it only decides which tab starts selected.
	 */
	private ControllerInfo m_Controller;
	/**
	 * Created lazily by showBusyWindow and set back to null by disposeBusyWindow.
	 */
	private BusyWindow m_BusyWindow;
	/**
	 * Present controllers in tab order, with slot 1 first when both are present.
	 */
	private ControllerInfo[] m_ControllerInfos;

	/**
	 * Its selected index picks the controller that the radio buttons and the Advanced button act
	 * on.
	 */
	JTabbedPane m_TabbedPane;

	private JButton m_OKButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;

	//  The components stored in arrays to match the controllers
	private JPanel[] m_MainPanels = new JPanel[CONTROLLERS];
	private JPanel[] m_IpPanels = new JPanel[CONTROLLERS];
	private JButton[] m_AdvButtons = new JButton[CONTROLLERS];
	private JRadioButton[] m_BootpRadioButtons = new JRadioButton[CONTROLLERS];
	private JRadioButton[] m_SpecifyIpRadioButtons = new JRadioButton[CONTROLLERS];

	private JLabel[] m_HostNames = new JLabel[CONTROLLERS];
	private JLabel[] m_MacAddresses = new JLabel[CONTROLLERS];
	/**
	 * Filled by populateCurrentNetworkSettings and passed unchanged to the facade calls.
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

	// These store the addresses as 32 bit ints
	private int[] m_IpAddresses = new int[CONTROLLERS];
	private int[] m_Gateways = new int[CONTROLLERS];
	private int[] m_SubnetMasks = new int[CONTROLLERS];

	// a flag to store the state of rlogin on/off for each port
	boolean[] m_RloginEnabledFlags = new boolean[CONTROLLERS];

	//  These store the original settings of the Network Config.  These values
	//  are compared against the changes made by the user for each interface.
	private int[] m_OrigIpAddresses = new int[CONTROLLERS];
	private int[] m_OrigGateways = new int[CONTROLLERS];
	private int[] m_OrigSubnetMasks = new int[CONTROLLERS];

	/**
	 * m_OrigBootpEnabledFlags is compared with the BOOTP radio button's state to detect a change
	 * of addressing mode.
	 */
	private boolean[] m_OrigRloginEnabledFlags = new boolean[CONTROLLERS];
	private boolean[] m_OrigBootpEnabledFlags = new boolean[CONTROLLERS];

	/**
	 * Set just before each field is parsed, so showError can tell which field made ipAddressToInt
	 * throw.
	 */
	JTextField m_CurrentTextField;

	/**
	 * hb may be null, in which case the help key and help button are not enabled, but the help ID
	 * string is still set.
	 */
	public ChangeNetworkConfigDialog(Window parent, StorageArrayFacade sys, ControllerInfo controller, HelpBroker hb)
	{
		super(parent);
		m_Parent = parent;
		m_StorageArrayFacade = sys;
		m_Controller = controller;

		setTitle(Resource.getString("NET_TITLE"));

		//  Order the controllers with controller A first
		ControllerInfo[] temp_controllerinfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
	
		// Keeps only controllers that are non-null and whose status value is not 3.
		Vector ctrlrs = new Vector();
		for (int i = 0; i < temp_controllerinfos.length; i++)
		{
			//  Only put controllers that are present into the tab pane
			if (temp_controllerinfos[i] != null && 
				temp_controllerinfos[i].getStatus().getValue() != 3)
			{
				ctrlrs.addElement(temp_controllerinfos[i]);
			}
		}
		// With two controllers, a slot-2 controller found first is moved to the end; for example
		// [slot 2, slot 1] becomes [slot 1, slot 2]. A single controller stays as it is.
		if(ctrlrs.size() > 1)
		{
			ControllerInfo ctlinfo = (ControllerInfo)ctrlrs.elementAt(0);
			if(ctlinfo.getLocationInfo().getSlot() == 2)
			{
				ctrlrs.removeElementAt(0);
				ctrlrs.addElement(ctlinfo);
			}
		}

		m_ControllerInfos = new ControllerInfo[ctrlrs.size()];
		ctrlrs.copyInto(m_ControllerInfos);

		getContentPane().setLayout(new BorderLayout());
		// Provisional size only; it is replaced by the preferred size once the panels exist.
		setSize( 300, 350 );

		createTabPanel();
		createButtonPanel();

		setSize( getPreferredSize().width, getPreferredSize().height );

		setInitialFocusTo(m_TabbedPane);

		if(hb != null)
		{
			hb.enableHelpKey(getRootPane(), "change_network_config", null);
			hb.enableHelpOnButton(m_HelpButton, "change_network_config", null);
		}
		CSH.setHelpIDString(m_HelpButton, "change_network_config");

	}

	/**
	 * Adds one tab per entry of m_ControllerInfos, labelled with NET_TAB_LABEL formatted with the
	 * slot name, and places the tabbed pane in the centre.
	 */
	private void createTabPanel()
	{
        JPanel panel;
        Object[] argcs = new Object[1];

        panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(TAB_PANEL_TOP_INSET, TAB_PANEL_LEFT_INSET, TAB_PANEL_BOTTOM_INSET, TAB_PANEL_RIGHT_INSET));

        m_TabbedPane = new JTabbedPane();

        //  add the tabbed pane to the panel
        panel.add(m_TabbedPane);
		
		//  Append a tab for each controller
		for(int i = 0; i < m_ControllerInfos.length; i++)
		{
            createMainPanel(i);
            argcs[0] = m_ControllerInfos[i].getControllerSlotName();
	        m_TabbedPane.addTab(MessageFormat.format(Resource.getString("NET_TAB_LABEL"), argcs), m_MainPanels[i]);
		}
			
		// With two tabs, slot number minus one gives the tab, so slot 1 maps to tab 0 and slot 2
		// to tab 1. This matches the ordering in the constructor and assumes slots are numbered 1
		// and 2. With one tab, tab 0 is used.
		int selected = 0;
		if(m_ControllerInfos.length == 2)
		{
			selected = m_Controller.getLocationInfo().getSlot() - 1;
		}

	    //  set the selected tab
	    m_TabbedPane.setSelectedIndex(selected);

	    getContentPane().add("Center", panel);
	}

    // Constructs the tab panel for one controller
    private void createMainPanel(int i)
    {
        JLabel label;
        Box box;
        
		// Stacks vertically the port, MAC and host-name rows, the two radio buttons, the IP panel
		// and the Advanced button. The value labels stay empty until setVisible populates them.
		m_MainPanels[i] = new JPanel();
		m_MainPanels[i].setBorder(BorderFactory.createEmptyBorder(MAIN_PANEL_TOP_INSET, MAIN_PANEL_LEFT_INSET, MAIN_PANEL_BOTTOM_INSET, MAIN_PANEL_RIGHT_INSET));
        m_MainPanels[i].setLayout(new BoxLayout(m_MainPanels[i], BoxLayout.Y_AXIS));

		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_ETHERNET_PORT_LABEL"));

		m_PortLabels[i] = new WorkaroundJLabel();

		box = new Box(BoxLayout.X_AXIS);
		box.add(label);
		box.add(Box.createHorizontalStrut(5));
		box.add(m_PortLabels[i]);
		box.add(Box.createHorizontalGlue());

		m_MainPanels[i].add(box);
	   
		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_MAC_ADDRESS_LABEL"));

		m_MacAddresses[i] = new WorkaroundJLabel();

		box = new Box(BoxLayout.X_AXIS);
		box.add(label);
		box.add(Box.createHorizontalStrut(5));
		box.add(m_MacAddresses[i]);
		box.add(Box.createHorizontalGlue());

		m_MainPanels[i].add(box);

		label = new WorkaroundJLabel();
		label.setText(Resource.getString("NET_HOST_NAME_LABEL"));

		m_HostNames[i] = new WorkaroundJLabel();
	
		box = new Box(BoxLayout.X_AXIS);
		box.add(label);
		box.add(Box.createHorizontalStrut(5));
		box.add(m_HostNames[i]);
		box.add(Box.createHorizontalGlue());

		m_MainPanels[i].add(box);

		//  Spacer
        m_MainPanels[i].add(Box.createRigidArea(new Dimension(0, 10)));

        // Construct a radio button for Bootp 
	   	m_BootpRadioButtons[i] = new JRadioButton(Resource.getString("NET_RADIO_BOOTP"));
		// Both radio buttons report to actionPerformed, which enables or disables this tab's
		// address fields.
		m_BootpRadioButtons[i].addActionListener(this);
		m_BootpRadioButtons[i].setMnemonic(Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));

		box = new Box(BoxLayout.X_AXIS);
		box.add(m_BootpRadioButtons[i]);
		box.add(Box.createHorizontalGlue());

		m_MainPanels[i].add(box);

        // Construct a radio button to specify the IP address 
        m_SpecifyIpRadioButtons[i] = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
		m_SpecifyIpRadioButtons[i].addActionListener(this);
		m_SpecifyIpRadioButtons[i].setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));

		box = new Box(BoxLayout.X_AXIS);
		box.add(m_SpecifyIpRadioButtons[i]);
		box.add(Box.createHorizontalGlue());

		m_MainPanels[i].add(box);

        // A separate group per controller makes the two choices exclusive within a tab but
        // independent across tabs.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(m_BootpRadioButtons[i]);
        btnGroup.add(m_SpecifyIpRadioButtons[i]);
        
        // Must run before the next lines, which add m_IpPanels[i].
        createIpPanel(i);

		box = new Box(BoxLayout.X_AXIS);
		box.add(m_IpPanels[i]);
		box.add(Box.createHorizontalGlue());
        m_MainPanels[i].add(box);

		//  Advanced button
		m_AdvButtons[i] = new JButton(Resource.getString("NET_BUTTON_ADVANCED"));
		m_AdvButtons[i].addActionListener(this);
		m_AdvButtons[i].setMnemonic(Resource.getChar("NET_BUTTON_ADVANCED_MNEMONIC"));

		box = new Box(BoxLayout.X_AXIS);
		// Leading glue pushes the Advanced button to the right edge.
		box.add(Box.createGlue());
		box.add(m_AdvButtons[i]);

		m_MainPanels[i].add(box);
    }
	
	/**
	 * Builds the address, mask and gateway rows in that order; with gridy RELATIVE, the order of
	 * the addToPanel calls is the row order.
	 */
	private void createIpPanel(int i)
	{
        m_IpPanels[i] = new JPanel(new GridBagLayout());
		m_IpPanels[i].setBorder(BorderFactory.createEmptyBorder(IP_PANEL_TOP_INSET, IP_PANEL_LEFT_INSET, IP_PANEL_BOTTOM_INSET, IP_PANEL_RIGHT_INSET));

		m_IpAddressLabels[i] = new WorkaroundJLabel();
		m_IpAddressLabels[i].setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
		m_IpAddressLabels[i].setDisplayedMnemonic(Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));
		m_IpAddressTextFields[i] = new JTextField();
		addToPanel(m_IpAddressLabels[i], m_IpAddressTextFields[i], m_IpPanels[i]);

		m_SubnetMaskLabels[i] = new WorkaroundJLabel();
		m_SubnetMaskLabels[i].setText(Resource.getString("NET_SUBNET_MASK_LABEL"));
		m_SubnetMaskLabels[i].setDisplayedMnemonic(Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));
		m_SubnetMaskTextFields[i] = new JTextField();
		addToPanel(m_SubnetMaskLabels[i], m_SubnetMaskTextFields[i], m_IpPanels[i]);

		m_GatewayLabels[i] = new WorkaroundJLabel();
		m_GatewayLabels[i].setText(Resource.getString("NET_GATEWAY_LABEL"));
		m_GatewayLabels[i].setDisplayedMnemonic(Resource.getChar("NET_GATEWAY_MNEMONIC"));
		m_GatewayTextFields[i] = new JTextField();
		addToPanel(m_GatewayLabels[i], m_GatewayTextFields[i], m_IpPanels[i]);
	}

	/**
	 * The label gets gridwidth RELATIVE, making it next-to-last in its row, and the field gets
	 * REMAINDER, which ends the row. So each call adds one new row. GridBagLayout copies
	 * constraints in setConstraints, so reusing g for both components is fine.
	 */
	private void addToPanel(JLabel label, JTextField txt_fld, JPanel panel)
	{
        GridBagConstraints g = new GridBagConstraints();

		txt_fld.setEditable(true);
      
        // Ties the label's mnemonic to the field, so the mnemonic moves focus into it.
        label.setLabelFor( txt_fld );
        
        GridBagLayout gb = (GridBagLayout)panel.getLayout();
    
        g.gridx = GridBagConstraints.RELATIVE;
        g.gridy = GridBagConstraints.RELATIVE;
        g.weightx = 100;
        g.weighty = 100;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.gridwidth = GridBagConstraints.RELATIVE;
        g.anchor = GridBagConstraints.WEST;
        gb.setConstraints(label, g);
        panel.add(label);

        g.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(txt_fld, g);
        panel.add(txt_fld);
	}

	/**
	 * OK and Cancel report to actionPerformed. The Help button gets its behaviour only from the
	 * help broker set up in the constructor.
	 */
	private void createButtonPanel()
	{
        //  Add the button panel
        JPanel button_panel = new JPanel();
        button_panel.setLayout( new FlowLayout(FlowLayout.CENTER, 20, 12));
       
		//  add the OK button to the OK/Cancel button panel
		m_OKButton = new JButton();
		m_OKButton.setText(SamResource.getGlobalString("OK"));
		m_OKButton.addActionListener(this);
		button_panel.add(m_OKButton);
		
		//	Add the Cancel button
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		button_panel.add(m_CancelButton);
				
		//	Add the HELP button
		m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        button_panel.add(m_HelpButton);

        getContentPane().add("South", button_panel);
	}

	// For each controller fetch and populate the fields
	public void setVisible(boolean b)
	{
		// Repopulating on every show resets all tabs to the controllers' current values. On the
		// first failure, a WINDOW_CLOSED event is dispatched and super.setVisible is not called.
		if (b)
		{
			for(int i = 0; i < m_ControllerInfos.length; i++)
			{
				// Only port 1 of each controller is shown and edited.
				if (!populateCurrentNetworkSettings(i, 1)) 
				{
					// If populate went badly, cause the window to be closed
					dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
					return;
				}
			}
		}
		super.setVisible(b);
	}

	/**
	 * Returns true at the first Ethernet interface whose channel equals port, after filling the
	 * labels, fields and originals. If none matches, it traces, shows an error box naming the slot
	 * and port, and returns false.
	 */
	private boolean populateCurrentNetworkSettings(int ctrlrNum, int port)
	{
		EthernetInterface ethernetif = null;
		NetInterfaceTypeData[] netIfTypeData = m_ControllerInfos[ctrlrNum].getNetInterfaces();

		for(int i=0; i<netIfTypeData.length; i++)
		{
			// only ethernet interfaces are considered
			if(netIfTypeData[i].getInterfaceType().getValue()==1) 
			{
				ethernetif = netIfTypeData[i].getEthernet();

				if(ethernetif.getChannel() == port) 
				{
					//  Configuration Settings
					m_HostNames[ctrlrNum].setText(ethernetif.getAlias());
					m_MacAddresses[ctrlrNum].setText(SamUtilities.macAddressToString(ethernetif.getMacAddr()));
					m_Ports[ctrlrNum] = port;
					m_PortLabels[ctrlrNum].setText(Integer.toString(m_Ports[ctrlrNum]));
					// These originals are the baseline that confirmAndSave and
					// changeNetworkConfiguration compare against.
					m_OrigIpAddresses[ctrlrNum] = ethernetif.getIp(); 
					
					m_IpAddressTextFields[ctrlrNum].setText(SamUtilities.ipAddressToString(ethernetif.getIp()));
					m_OrigSubnetMasks[ctrlrNum] = ethernetif.getSubnetMask(); 
					m_SubnetMaskTextFields[ctrlrNum].setText(SamUtilities.ipAddressToString(ethernetif.getSubnetMask()));
					m_OrigGateways[ctrlrNum] = ethernetif.getGatewayIp(); 
					m_GatewayTextFields[ctrlrNum].setText(SamUtilities.ipAddressToString(ethernetif.getGatewayIp()));
					
					m_OrigBootpEnabledFlags[ctrlrNum] = ethernetif.getBootpUsed(); 
					// Under BOOTP the fields still show the current addresses but are disabled.
					// Otherwise they are editable.
					if(ethernetif.getBootpUsed()) 
					{
						m_BootpRadioButtons[ctrlrNum].setSelected(true);
						m_IpAddressLabels[ctrlrNum].setEnabled(false); 
						m_IpAddressTextFields[ctrlrNum].setEnabled(false); 
						m_GatewayLabels[ctrlrNum].setEnabled(false);
						m_GatewayTextFields[ctrlrNum].setEnabled(false); 
						m_SubnetMaskLabels[ctrlrNum].setEnabled(false); 
						m_SubnetMaskTextFields[ctrlrNum].setEnabled(false); 
					}
					else 
					{
						m_SpecifyIpRadioButtons[ctrlrNum].setSelected(true);
						m_IpAddressLabels[ctrlrNum].setEnabled(true); 
						m_IpAddressTextFields[ctrlrNum].setEnabled(true); 
						m_GatewayLabels[ctrlrNum].setEnabled(true);
						m_GatewayTextFields[ctrlrNum].setEnabled(true); 
						m_SubnetMaskLabels[ctrlrNum].setEnabled(true); 
						m_SubnetMaskTextFields[ctrlrNum].setEnabled(true);
					}
	
					// advanced dialog fields
					m_InterfaceNames[ctrlrNum] = ethernetif.getInterfaceName();
					
					// The current and original rlogin flags start equal; only a difference between
					// them later causes setRloginCapability.
					m_RloginEnabledFlags[ctrlrNum] = ethernetif.getRloginEnabled(); 
					m_OrigRloginEnabledFlags[ctrlrNum] = m_RloginEnabledFlags[ctrlrNum];

					return true;
				}
			}
		}

		// Reached when no interface of type 1 has the requested channel, including when the
		// interface list is empty.
		Trace.printf(8,
					 "Cannot retrieve network settings from object graph for controller %s, port %d",
					 m_ControllerInfos[ctrlrNum].getControllerSlotName(), new Integer(port)); 
		Object[] argc = new Object[2];
		argc[0] = m_ControllerInfos[ctrlrNum].getControllerSlotName();
		argc[1] = new Integer(port);
		String error = MessageFormat.format(Resource.getString("NET_ERROR_GETTING_SETTINGS"), argc);
		MessageBox msgbox = new MessageBox(m_Parent, Resource.getString("NET_ERROR_TITLE"), error, 18, 4, 10);
		msgbox.setVisible(true);
		return false;
	}

	private void showAdvancedConfig()
	{
		// The advanced dialog always concerns the selected tab's controller and gets its port and
		// current rlogin flag.
		int selected = m_TabbedPane.getSelectedIndex();

		AdvancedNetworkConfigDialog dialog = new AdvancedNetworkConfigDialog(this,
																			 m_ControllerInfos[selected],
																			 m_Ports[selected],
																			 m_RloginEnabledFlags[selected]);

		// The listener is attached before setVisible.
		dialog.addWindowListener(new ChangeNetworkConfigDialogClosure(this));

		dialog.setVisible(true);
	}

	/**
	 * Works in three steps: parse every tab, detect changed network settings, then close, start
	 * the task directly, or ask for confirmation.
	 */
	private void confirmAndSave()
	{
		boolean dirty_flag = false;

		// consider whether the text fields for all the controllers are ok first
		for(int i = 0; i < m_ControllerInfos.length; i++)
		{
			if (m_BootpRadioButtons[i].isSelected())
			{
				// A tab that was already on BOOTP keeps its original addresses, so it compares as
				// unchanged. For example, original IP x stays x. Switching to BOOTP from fixed
				// addresses sends zeros, and the radio-button mismatch marks it changed.
				m_IpAddresses[i] = m_SubnetMasks[i] = m_Gateways[i] = 0;
				if (m_OrigBootpEnabledFlags[i])
				{
					m_IpAddresses[i] = m_OrigIpAddresses[i];
					m_SubnetMasks[i] = m_OrigSubnetMasks[i];
					m_Gateways[i] = m_OrigGateways[i];
				}
			}
			else 
			{
				try
				{
					// Parses in the order address, mask, gateway. Only the first invalid field of
					// the lowest-numbered tab is reported, and no facade call is made.
					m_CurrentTextField = m_IpAddressTextFields[i];
					m_IpAddresses[i] = SamUtilities.ipAddressToInt(m_IpAddressTextFields[i].getText());
					m_CurrentTextField = m_SubnetMaskTextFields[i];
					m_SubnetMasks[i] = SamUtilities.ipAddressToInt(m_SubnetMaskTextFields[i].getText());	
					m_CurrentTextField = m_GatewayTextFields[i];
					m_Gateways[i] = SamUtilities.ipAddressToInt(m_GatewayTextFields[i].getText());
				}
				catch(NumberFormatException nfe)
				{
					//  show the Error for this pane
					showError(i);

					//  return without starting the background thread
					return;
				}
			}

		}

		// check whether any controller's network settings changed
		for(int i = 0; i < m_ControllerInfos.length; i++)
		{
			// Any differing address or a changed BOOTP choice counts as a network change; one is
			// enough.
			if (m_OrigIpAddresses[i] != m_IpAddresses[i] ||
				m_OrigSubnetMasks[i] != m_SubnetMasks[i] ||
				m_OrigGateways[i] != m_Gateways[i] ||
				m_BootpRadioButtons[i].isSelected() != m_OrigBootpEnabledFlags[i])
			{
				dirty_flag = true;
				break;
	
			}
		}

		// An rlogin-only change starts the background task without confirmation. With no change at
		// all, the dialog just closes.
		if (!dirty_flag)
		{
			// If no Network Settings were changed, check the Advanced Settings
			for(int i = 0; i < m_ControllerInfos.length; i++)
			{
				if(m_RloginEnabledFlags[i] != m_OrigRloginEnabledFlags[i])
				{
					startBackgroundTask();
					return;
				}
			}
			
			//  If no changes to the panes - just close the Dialog -
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

			return;
		}

		// Network changes always go through this confirmation box first; its listener is attached
		// before it is shown.
		MessageBox msgBox = new MessageBox(this, Resource.getString("NET_CONFIRMATION_TITLE"),
										   Resource.getString("NET_CONFIRMATION_CAUTION_MSG"),
										   2,
										   23,
										   11);

		msgBox.addWindowListener(new ChangeNetworkConfigDialogClosure2(this));

		msgBox.setVisible(true);
	}

	/**
	 * Any field other than the address and mask fields is reported as an invalid gateway. The
	 * failing controller's tab is selected so its field is visible behind the error box.
	 */
	public void showError(int ctlr)
	{
		//  Show the error in a Dialog
		String error;
		if(m_CurrentTextField == m_IpAddressTextFields[ctlr]) 
		{
			error = Resource.getString("NET_INVALID_IP_ADDRESS");
		}
		else if (m_CurrentTextField == m_SubnetMaskTextFields[ctlr]) 
		{
			error = Resource.getString("NET_INVALID_SUBNET_MASK");
		}
		else
		{
			error = Resource.getString("NET_INVALID_GATEWAY");
		}

		//  select the tab that has an invalid value
		if(ctlr != m_TabbedPane.getSelectedIndex()) 
		{
			m_TabbedPane.setSelectedIndex(ctlr);
		}
		
		MessageBox msgbox = new MessageBox(this, Resource.getString("NET_ERROR_TITLE"),
										   error, 
										   18, 
										   4,
										   10);
		msgbox.addWindowListener(new ChangeNetworkConfigDialogClosure3(this));
		msgbox.setVisible(true);
	}

	//  Run the background task in a new thread
	final void startBackgroundTask()
	{
		// The busy window appears before the thread starts.
		showBusyWindow();

		// The worker receives this dialog in both arguments and runs through start().
		ChangeNetworkConfigDialogClosure5 bt = new ChangeNetworkConfigDialogClosure5(this, this);
		bt.start();
	}
	
	//  THIS IS THE BACKGROUND THREAD METHOD FOR Change Network Config
	final void changeNetworkConfiguration() throws ManagementOperationFailedException
	{
		// If Rlogin Capability changed, set rlogin capability
		for(int i = 0; i < m_ControllerInfos.length; i++)
		{
			// All rlogin changes are sent before any network parameters. A thrown exception skips
			// the remaining calls, but calls already made have taken effect.
			if(m_RloginEnabledFlags[i] != m_OrigRloginEnabledFlags[i])
			{
				m_StorageArrayFacade.setRloginCapability( m_ControllerInfos[i],
														  m_InterfaceNames[i],
														  m_Ports[i],
														  m_RloginEnabledFlags[i] );
			}
		}

		//  set the network parameters of each controller whose ip addr/gateway/subnet-mask or boot-p setting changed
		for(int i = 0; i < m_ControllerInfos.length; i++)
		{
			// Uses the same test as confirmAndSave, so the arrays must already hold
			// confirmAndSave's parsed values.
			if (m_OrigIpAddresses[i] != m_IpAddresses[i] ||
				m_OrigSubnetMasks[i] != m_SubnetMasks[i] ||
				m_OrigGateways[i] != m_Gateways[i] ||
				m_BootpRadioButtons[i].isSelected() != m_OrigBootpEnabledFlags[i])
			{
				// The arguments go in the order address, gateway, mask, which differs from the
				// order of the fields on screen.
				m_StorageArrayFacade.setNetworkParameters(m_ControllerInfos[i],
														  m_InterfaceNames[i],
														  m_Ports[i],
														  m_IpAddresses[i],
														  m_Gateways[i], 
														  m_SubnetMasks[i]);
			}
		}

	}

    //
    //  Implementation of ActionListener's actionPerformed(ActionEvent)
    //
    public void actionPerformed(ActionEvent event)
    {
		// Cancel is handled before the tab check, so it works even with no tab selected.
		Object source = event.getSource();
		
		if(source == m_CancelButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			return;
		}

		int ctrl = m_TabbedPane.getSelectedIndex();
		// No tab is selected, for example when there are no controllers, so there is no index to
		// act on.
		if (ctrl < 0) 
		{
			return;
		}

		if(source == m_OKButton)
		{
			// Determine confirmation according the Original configuration
			confirmAndSave();
		}
		else if(source == m_BootpRadioButtons[ctrl] ||
				 source == m_SpecifyIpRadioButtons[ctrl])
		{
			// Only the selected tab's radio buttons and Advanced button are matched, since
			// components on other tabs cannot be clicked.
			if (m_BootpRadioButtons[ctrl].isSelected())
			{
					m_IpAddressLabels[ctrl].setEnabled(false);
					m_IpAddressTextFields[ctrl].setEnabled(false);
					m_GatewayLabels[ctrl].setEnabled(false);
					m_GatewayTextFields[ctrl].setEnabled(false);
					m_SubnetMaskLabels[ctrl].setEnabled(false);
					m_SubnetMaskTextFields[ctrl].setEnabled(false);
			}
			else
			{
					m_IpAddressLabels[ctrl].setEnabled(true);
					m_IpAddressTextFields[ctrl].setEnabled(true);
					m_GatewayLabels[ctrl].setEnabled(true);
					m_GatewayTextFields[ctrl].setEnabled(true);
					m_SubnetMaskLabels[ctrl].setEnabled(true);
					m_SubnetMaskTextFields[ctrl].setEnabled(true);
			}
		}
		else if(source == m_AdvButtons[ctrl])
		{
			showAdvancedConfig();
		}
	}
	
	/**
	 * Closes the busy window if it exists, then closes this dialog.
	 */
	public void done()
	{
		
		if(null != m_BusyWindow)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			disposeBusyWindow();
		}

		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	};

	/**
	 * The busy window is hidden before the error dialog and disposed afterwards. This dialog stays
	 * open, so the user can correct the values and press OK again.
	 */
	public void handleException(Exception e)
	{
		hideBusyWindow();
		if (e instanceof ManagementOperationFailedException)
		{
			ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)e, m_StorageArrayFacade);
		}
		else 
		{
			ExceptionHandler.showDialog(m_Parent, e, e.toString(), Resource.getString("OPERATION_CHANGE_NETWORK_CONFIG"), m_StorageArrayFacade);
		}

		disposeBusyWindow();
	}

	private void showBusyWindow()
	{
		// The same busy window is reused across runs until disposeBusyWindow clears it.
		if (m_BusyWindow == null)
		{ 
			m_BusyWindow = new BusyWindow(m_Parent);
		}

		//  make the window visible
		m_BusyWindow.setVisible(true); 
		m_BusyWindow.toFront();
	}

	private void hideBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.setVisible(false); 
		}
	}
	
	private void disposeBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.setVisible(false); 
			m_BusyWindow.dispose();
			// Clearing the field makes the next showBusyWindow create a new window, and makes done
			// skip the busy-window close.
			m_BusyWindow = null;
		}
	}

}

/*
 * Shows and validates advanced iSCSI port settings (TCP port, MTU size, VLAN ID and outbound
 * Ethernet priority) in a dialog built from one bordered number panel per setting. Each public
 * constructor stores the caller's values, replaces out-of-range ones with defaults, and seeds them
 * into the shared m_FinalDataMap before building any panel, because each panel reads its start
 * value from that map while it is constructed. initialize() pushes the map back into every
 * registered panel. Each panel's updateModel writes the user's validated choice, plus an enable
 * flag for VLAN and priority, into the map it is given. A panel whose check box is cleared always
 * reports its default value.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSpinner.NumberEditor;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Its contents depend on the constructor used: TCP port with MTU, TCP port alone, VLAN with
 * priority, or all four. Nothing in this class stores a key that the chosen constructor did not
 * seed, so the getters below return null for those keys.
 */
public class AdvancedISCSIConfigDialog extends DialogPanel implements UserInterfaceConstants
//------------------------------------------------------------------------------------------------------------------------------------------------------------
{
	/**
	 * Selects the portal type for the third constructor. That constructor tests only for
	 * IPV4_SETTINGS, so any other value, not just IPV6_SETTINGS, gets the IPv6 title and label.
	 */
	public static final int IPV4_SETTINGS = 1;
	public static final int IPV6_SETTINGS = 2;	

	/**
	 * Keys of m_FinalDataMap. Each ComponentNumberPanel is bound to one value key, and the VLAN
	 * and priority panels also write the matching ENABLE flag.
	 */
	private static final String DATA_TCP_PORT         = "DATA_TCP_PORT";
	private static final String DATA_MTU_SIZE         = "DATA_MTU_SIZE";
	private static final String DATA_ENABLE_VLAN      = "DATA_ENABLE_VLAN";
	private static final String DATA_VLAN_ID          = "DATA_VLAN_ID";
	private static final String DATA_ENABLE_PRIORITY  = "DATA_ENABLE_PRIORITY";
	private static final String DATA_PRIORITY         = "DATA_PRIORITY";

	/**
	 * DecimalFormat pattern for the spinner editors. It has no grouping separator, so a value such
	 * as 9000 appears as "9000" and Integer.valueOf in getNewValue can parse the editor text
	 * directly.
	 */
	private static final String SPINNER_FORMAT =  "#####";

	/**
	 * Custom TCP ports must lie in 49152..65535. The panel's default is accepted as well; that
	 * default is 3260 except in the constructor that takes an explicit default port.
	 */
	private static final int MIN_TCP_PORT = 49152;
	private static final int MAX_TCP_PORT = 65535;
	private static final int ISCSI_DEFAULT_TCP_PORT = 3260;
	/**
	 * The MTU default 1500 sits just below the custom range 1501..9000. It is still accepted
	 * because getNewValue lets the default through and the spinner minimum drops to the default.
	 */
	private static final int DEFAULT_MTU_SIZE     = 1500;
	private static final int MIN_JUMBO_MTU_SIZE   = 1501;
	private static final int MAX_JUMBO_MTU_SIZE   = 9000;
	/**
	 * The VLAN default 1 lies inside the custom range 1..4094, so no range widening happens for
	 * it.
	 */
	private static final int MIN_VLAN_ID          = 1;
	private static final int MAX_VLAN_ID          = 4094;
	private static final int DEFAULT_VLAN_ID      = 1;
	/**
	 * The priority default 0 lies below the custom range 1..7, so the slider is built from 0 to 7.
	 */
	private static final int MIN_PRIORITY         = 1;
	private static final int MAX_PRIORITY         = 7;
	private static final int DEFAULT_PRIORITY     = 0;

	/**
	 * Values handed in by the caller. The setInitial* methods overwrite out-of-range ones with
	 * defaults before they are copied into m_FinalDataMap.
	 */
	private int     m_CurrentTcpPort;
	private int     m_CurrentMtuSize;
	private int     m_CurrentVlanId;
	private boolean m_CurrentVlanIdEnabled;
	private int     m_CurrentEthernetPriority;
	private boolean m_CurrentEthernetPriorityEnabled;
	
	/**
	 * Holds the title label and the setting panels in one GridBag column. It is the
	 * AdvancedISCSIConfigDialogClosure created in the private constructor.
	 */
	private ContentPanel m_ContentPanel;
			/**
			 * Package-visible state shared with ComponentNumberPanel. The map holds current values
			 * keyed by the DATA_* strings, and every panel reads it during construction. The list
			 * holds the panels in the order they were added, for initialize() to refresh.
			 */
			HashMap      m_FinalDataMap = new HashMap();
			ArrayList    m_AddedPanels = new ArrayList();
	/**
	 * Placed in row 0 of the content panel by the first and third constructors.
	 */
	private JLabel       m_TitleLabel;
	
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public AdvancedISCSIConfigDialog(int pi_CurrentTcpPort, int pi_CurrentMtuSize, HelpBroker pi_HelpBroker, boolean pi_IsEmbedded)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// Runs the shared setup first so m_ContentPanel exists before anything is added to it.
		this(pi_HelpBroker, pi_IsEmbedded);

		m_CurrentTcpPort = pi_CurrentTcpPort;
		m_CurrentMtuSize = pi_CurrentMtuSize;

		// The TCP port goes into the map as given, while the MTU goes through setInitialMtuSize.
		// Both must be in the map before initializeISCSIPanels, whose panels read them.
		setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));

		setInitialMtuSize();
		
		m_ContentPanel.setHelpString("faq_tools_config_iscsi_adv_host_port");
		setTitle(Resource.getString("ISCSI_ADV_PROPERTIES_TITLE"));
		
		m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_SETTINGS"));

		// Needs m_TitleLabel, created just above. It puts the label in row 0 and the TCP and MTU
		// panels in rows 1 and 2.
		initializeISCSIPanels();

		// Installs the filled content panel as the dialog's content once all rows are added.
		setContentPanel(m_ContentPanel);
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public AdvancedISCSIConfigDialog(HelpBroker pi_HelpBroker, boolean pi_IsEmbedded, int pi_DefaultTcpPort, 
		                               int pi_CurrentTcpPort)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		this(pi_HelpBroker, pi_IsEmbedded);
		
		//
		// Set the final TCP port
		//
		setInitialDataValue(DATA_TCP_PORT, new Integer(pi_CurrentTcpPort));

		// The caller's default port replaces 3260 here. getNewValue accepts that default even
		// outside 49152..65535, and refresh ticks the box only when the current port differs from
		// it. For example, default 3260 with current 50000 shows 50000 with the box ticked.
		ComponentNumberPanel portPanel = createTcpPanel(pi_DefaultTcpPort);
		m_AddedPanels.add(portPanel);
		
		// The TCP panel is the only child, anchored top-left without stretching. This dialog seeds
		// no MTU, VLAN or priority entries, so those getters stay null.
		GridBagConstraints portGBC = new GridBagConstraints();
		portGBC.fill = GridBagConstraints.NONE;
		portGBC.weightx = 1.0f;
		portGBC.weighty = 1.0f;
		portGBC.anchor = GridBagConstraints.NORTHWEST;
	  portGBC.insets = new Insets(0, 0, 0, 0);      
		m_ContentPanel.add(portPanel, portGBC);	

		m_ContentPanel.setHelpString("isns_advanced");
		setTitle(Resource.getString("ISCSI_ADV_TCP_TITLE"));

		setContentPanel(m_ContentPanel);
	}

	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public AdvancedISCSIConfigDialog(HelpBroker pi_HelpBroker, boolean pi_IsEmbedded, int pi_PortalType, boolean pi_VlanIdEnabled, int pi_VlanId, boolean pi_EthernetPriorityEnabled,
		                               int pi_EthernetPriority)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		this(pi_HelpBroker, pi_IsEmbedded);

		// Both values pass through setInitialVlan and setInitialPriority before the panels are
		// built. This keeps the spinner and slider start values inside their models' ranges.
		m_CurrentVlanId = pi_VlanId;
		m_CurrentVlanIdEnabled = pi_VlanIdEnabled;
		m_CurrentEthernetPriority = pi_EthernetPriority;
		m_CurrentEthernetPriorityEnabled = pi_EthernetPriorityEnabled;

		setInitialVlan();
		setInitialPriority();		
			
		// Only the title texts differ between portal types; the panels built afterwards are the
		// same.
		if (pi_PortalType == IPV4_SETTINGS)
		{
			setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
			m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));
			
		}
		else
		{
			setTitle(Resource.getString("ISCSI_ADV_IPV6_PROPERTIES_TITLE"));
			m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV6_SETTINGS"));
		}
		
		// Puts the title label in row 0, the VLAN panel in row 1 and the priority panel in row 2.
		initializeISCSIProtocolPanels();

		m_ContentPanel.setHelpString("faq_tools_config_iscsi_adv_settings");
		setContentPanel(m_ContentPanel);
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public AdvancedISCSIConfigDialog(HelpBroker pi_HelpBroker, boolean pi_IsEmbedded,boolean pi_VlanIdEnabled, int pi_VlanId, boolean pi_EthernetPriorityEnabled,
		                               int pi_EthernetPriority, int pi_TcpPort, int pi_MtuSize)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		this(pi_HelpBroker, pi_IsEmbedded);

		m_CurrentVlanId = pi_VlanId;
		m_CurrentVlanIdEnabled = pi_VlanIdEnabled;
		m_CurrentEthernetPriority = pi_EthernetPriority;
		m_CurrentEthernetPriorityEnabled = pi_EthernetPriorityEnabled;
		m_CurrentTcpPort = pi_TcpPort;
		m_CurrentMtuSize = pi_MtuSize;
		
		// All four values are seeded before any panel exists. initializeGUIValueComponent and
		// refresh cast the map entry to Integer and would throw on a missing key.
		setInitialVlan();
		setInitialPriority();
		setInitialMtuSize();	

		//
		// Set the final TCP port
		//
		setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));
		
		// Uses the IPv4 texts unconditionally, since this constructor takes no portal type.
		setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
		m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));

		// VLAN and priority take rows 0 and 1, and TCP port and MTU take rows 2 and 3. No title
		// label is added to the content panel here.
		initializeVlanEthernetPriorityPanels(0);
		initializeTcpPortMtuPanels(2);
				
		m_ContentPanel.setHelpString("faq_tools_configure_iscsi_advanced");
		setContentPanel(m_ContentPanel);
	}

	

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private AdvancedISCSIConfigDialog(HelpBroker pi_HelpBroker, boolean pi_IsEmbedded)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		super(2, pi_IsEmbedded);

		// Created here because every public constructor calls this one first and then adds its
		// panels to it.
		m_ContentPanel = new AdvancedISCSIConfigDialogClosure(this, pi_IsEmbedded);

		setDefaultFocus(CANCEL_LABEL);
		
		addHelpButton(pi_HelpBroker);	

		// A GridBagLayout lets the constructors stack the panels by setting gridy.
		m_ContentPanel.setLayout(new GridBagLayout());
		m_ContentPanel.setOpaque(false);	
	}

	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public Integer getTcpPort() 
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// Null after the VLAN/priority-only constructor, which never seeds the port.
		return (Integer)m_FinalDataMap.get(DATA_TCP_PORT);		
	}
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public Integer getMtuSize() 
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// Null after the TCP-only and the VLAN/priority-only constructors, since neither seeds an
		// MTU.
		return (Integer)m_FinalDataMap.get(DATA_MTU_SIZE);		
	}
	
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public Integer getVlanId() 
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// When the VLAN check box is clear, the panel reports the default 1 whatever the spinner
		// shows, so this then reads 1.
		return (Integer)m_FinalDataMap.get(DATA_VLAN_ID);		
	}
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public Integer getPriority() 
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// Null unless a constructor that builds the priority panel ran. A cleared priority box is
		// reported as the default 0.
		return (Integer)m_FinalDataMap.get(DATA_PRIORITY);		
	}
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public Boolean getVlanIdEnabled() 
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// Seeded by setInitialVlan from the caller's flag; null after the constructors without a
		// VLAN panel.
		return (Boolean)m_FinalDataMap.get(DATA_ENABLE_VLAN);		
	}

	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	public Boolean getEthernetPriorityEnabled() 
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// Seeded by setInitialPriority from the caller's flag; null after the constructors without
		// a priority panel.
		return (Boolean)m_FinalDataMap.get(DATA_ENABLE_PRIORITY);		
	}
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	protected void initialize()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{	
		//
		// Refresh the panels
		//
		for (int i = 0; i < m_AddedPanels.size(); i++)
		{
			((ComponentNumberPanel)m_AddedPanels.get(i)).refresh(m_FinalDataMap);
		}

		// Runs after the loop above has resynchronised every panel from m_FinalDataMap. Each check
		// box, value component and enabled state therefore matches the stored values before
		// DialogPanel's own initialize continues.
		super.initialize();
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void setInitialVlan()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{	
		// Check for wrong data coming from controller, i.e. < 1 or > 4094, 
		if (m_CurrentVlanId != DEFAULT_VLAN_ID && (m_CurrentVlanId < 1 || m_CurrentVlanId > 4094)) 
		{					
			// Reached for ids below 1 or above 4094; the default 1 is inside the range anyway. For
			// example, 0 or 5000 is traced and replaced by 1. The isTracing guard keeps the
			// message from being assembled unless tracing is on for the id passed to println.
			if (Trace.isTracing(79))
				Trace.println(79, "AdvancedISCIConfigDialog, wrong Vlan Id supplied by controller: " + m_CurrentVlanId + " change to the default value " + DEFAULT_VLAN_ID); 		
			m_CurrentVlanId = DEFAULT_VLAN_ID;
		}

		// Seeds both the id and the enable flag. refresh and getVlanIdEnabled cast the flag to
		// Boolean, so it must be present.
		setInitialDataValue(DATA_VLAN_ID, new Integer(m_CurrentVlanId));
		setInitialDataValue(DATA_ENABLE_VLAN, new Boolean(m_CurrentVlanIdEnabled));
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void setInitialPriority()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{	
		// Check for wrong priority coming from controller, i.e. < 1 or > 7, 
		if (m_CurrentEthernetPriority != DEFAULT_PRIORITY && (m_CurrentEthernetPriority < 1 || m_CurrentEthernetPriority > 7)) 
		{					
			// Reached for anything outside 1..7 except the default 0. For example, 8 or -1 is
			// traced and becomes 0, while 0 itself stays because the slider is built from 0.
			if (Trace.isTracing(79))
				Trace.println(79, "AdvancedISCIConfigDialog, wrong Outbound " +
			                        " EthernetPriority supplied by controller: " + m_CurrentEthernetPriority +
					                    " change to the default value " + DEFAULT_PRIORITY); 		
			m_CurrentEthernetPriority = DEFAULT_PRIORITY;
		}

		// Both entries are needed: refresh reads the value for the slider and the flag for the
		// check box.
		setInitialDataValue(DATA_PRIORITY, new Integer(m_CurrentEthernetPriority));
		setInitialDataValue(DATA_ENABLE_PRIORITY, new Boolean(m_CurrentEthernetPriorityEnabled));
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void setInitialMtuSize()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
	   // Check for wrong data coming from controller, i.e. < MIN_JUMBO_MTU_SIZE or > MAX_JUMBO_MTU_SIZE,
		 // then set the default value
	
		 if (m_CurrentMtuSize != DEFAULT_MTU_SIZE && (m_CurrentMtuSize < MIN_JUMBO_MTU_SIZE || m_CurrentMtuSize > MAX_JUMBO_MTU_SIZE)) 
		 {					
				// Keeps 1500 as the default. Anything else outside 1501..9000, such as 1400 or
				// 9001, is traced and replaced by 1500, which keeps the value inside the spinner's
				// 1500..9000 model.
				if (Trace.isTracing(79))
					Trace.println(79, "AdvancedISCIConfigDialog, wrong MTU size supplied by controller: " + m_CurrentMtuSize +
						" change to the default value " + DEFAULT_MTU_SIZE); 		
				m_CurrentMtuSize = DEFAULT_MTU_SIZE;
		 }
	
		 // The first and fourth constructors call this before building the MTU panel, which reads
		 // this entry as its spinner start value.
		 setInitialDataValue(DATA_MTU_SIZE, new Integer(m_CurrentMtuSize));
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void initializeISCSIPanels()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		GridBagConstraints	mainGBC;

		//
    // Setup the title label
    //
    mainGBC = new GridBagConstraints();
		// The title row stretches horizontally but gets no weight, so spare space goes to the
		// panel rows below it.
		mainGBC.fill = GridBagConstraints.HORIZONTAL;
		mainGBC.gridx = 0;
		mainGBC.gridy = 0;
		mainGBC.weightx = 0.0f;
		mainGBC.weighty = 0.0f;
		mainGBC.anchor = GridBagConstraints.NORTHWEST;
	  mainGBC.insets = new Insets(6, 0, 0, 0);      
		m_ContentPanel.add(m_TitleLabel, mainGBC);	

		// The TCP and MTU panels start at row 1, below the title.
		initializeTcpPortMtuPanels(1);	
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void initializeTcpPortMtuPanels(int gridyIndex)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		GridBagConstraints	mainGBC;

		//
		// Add the TCP port panel
		//
		ComponentNumberPanel portPanel = createTcpPanel(ISCSI_DEFAULT_TCP_PORT);
   
		// Registration matters most for the TCP panel. Its text field starts empty, and only
		// refresh, run from initialize(), writes the stored port into it.
		m_AddedPanels.add(portPanel);

		mainGBC = new GridBagConstraints();
		mainGBC.fill = GridBagConstraints.HORIZONTAL;
		mainGBC.gridx = 0;
		// gridyIndex is this panel's row and gridyIndex+1 the MTU row. This lets the fourth
		// constructor place the pair at rows 2 and 3, under VLAN and priority.
		mainGBC.gridy = gridyIndex;
		mainGBC.weightx = 1.0f;
		mainGBC.weighty = 1.0f;
		mainGBC.anchor = GridBagConstraints.NORTHWEST;
	  mainGBC.insets = new Insets(6, 0, 0, 0);      
		m_ContentPanel.add(portPanel, mainGBC);	
		
		//
		// Add the MTU Size panel 
		//
    ComponentNumberPanel mtuPanel = createFramesSizePanel();	 
    	
		// Registered so initialize() sets its spinner and check box from the stored MTU.
		m_AddedPanels.add(mtuPanel);

		mainGBC = new GridBagConstraints();
		mainGBC.fill = GridBagConstraints.HORIZONTAL;
		mainGBC.gridx = 0;
		mainGBC.gridy = gridyIndex+ 1;
		mainGBC.weightx = 1.0f;
		mainGBC.weighty = 1.0f;
		mainGBC.anchor = GridBagConstraints.WEST;
		mainGBC.insets = new Insets(6, 0, 0, 0);      
		m_ContentPanel.add(mtuPanel, mainGBC);
		
	}

	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void initializeISCSIProtocolPanels()
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		GridBagConstraints  mainGBC;

		mainGBC = new GridBagConstraints();
		mainGBC.fill = GridBagConstraints.HORIZONTAL;
		mainGBC.gridx = 0;
		mainGBC.gridy = 0;
		mainGBC.weightx = 0.0f;
		mainGBC.weighty = 0.0f;
		mainGBC.anchor = GridBagConstraints.NORTHWEST;
		mainGBC.insets = new Insets(6, 0, 0, 0);      
		m_ContentPanel.add(m_TitleLabel, mainGBC);

		// The VLAN and priority panels go in rows 1 and 2 under the title.
		initializeVlanEthernetPriorityPanels(1);	  
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void initializeVlanEthernetPriorityPanels(int gridyIndex)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		GridBagConstraints	mainGBC;

		//
		// Add the VLAN ID panel
		//
		ComponentNumberPanel vlanPanel = createVlanPanel();
   
		// Refreshed later from the stored id and its DATA_ENABLE_VLAN flag, not from a default
		// comparison.
		m_AddedPanels.add(vlanPanel);

		mainGBC = new GridBagConstraints();
		mainGBC.fill = GridBagConstraints.HORIZONTAL;
		mainGBC.gridx = 0;
		// The caller passes the first free row, 0 or 1, and the priority panel takes the next one.
		mainGBC.gridy = gridyIndex;
		mainGBC.weightx = 1.0f;
		mainGBC.weighty = 1.0f;
		mainGBC.anchor = GridBagConstraints.WEST;
		mainGBC.insets = new Insets(6, 0, 0, 0);      
		m_ContentPanel.add(vlanPanel, mainGBC);	
		
		//
		// Add the Ethernet Outbound Priority panel 
		//
    ComponentNumberPanel priorityPanel = createPriorityPanel();
 	
		// Registered so initialize() restores both the slider value and the stored enable flag.
		m_AddedPanels.add(priorityPanel);

		mainGBC = new GridBagConstraints();
		mainGBC.fill = GridBagConstraints.HORIZONTAL;
		mainGBC.gridx = 0;
		mainGBC.gridy = gridyIndex+ 1;
		mainGBC.weightx = 1.0f;
		mainGBC.weighty = 1.0f;
    mainGBC.anchor = GridBagConstraints.WEST;
    mainGBC.insets = new Insets(6, 0, 0, 0);      
		m_ContentPanel.add(priorityPanel, mainGBC);

  }

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private ComponentNumberPanel createTcpPanel(int piDefaultTcpPort)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
{
    //
    // Determine initial data for the TCP port panel
    //
		String titleText         = Resource.getString("ISCSI_ADV_TCP_PANEL_TITLE");
		// The intro pattern receives the panel's default port and the allowed range as arguments
		// 0, 1 and 2. The error text receives only the range.
		String introductionText  = MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_INTRO_TEXT"), new Object[] { String.valueOf(piDefaultTcpPort), String.valueOf(MIN_TCP_PORT), String.valueOf(MAX_TCP_PORT) });
		String enableText        = Resource.getString("ISCSI_ADV_TCP_CUSTOM_CHECKBOX");
		char   enableMnemonic    = Resource.getChar("ISCSI_ADV_TCP_CUSTOM_CHECKBOX_MNEOMIC");			
		String customText        = Resource.getString("ISCSI_ADV_TCP_CUSTOM_FIELD");
		char   customMnemonic    = Resource.getChar("ISCSI_ADV_TCP_CUSTOM_FIELD_MNEMONIC");
		String errorInfoText     = MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_PORT_ERROR"), new Object[] {String.valueOf(MIN_TCP_PORT), String.valueOf(MAX_TCP_PORT) });
		String errorBoxTitle     = Resource.getString("ISCSI_ADV_TCP_PORT_ERROR_TITLE");

    // The default may be 3260 or the caller's port from the second constructor. Either way
    // getNewValue accepts it even when it lies outside 49152..65535.
    return new ComponentNumberPanel(this, DATA_TCP_PORT, piDefaultTcpPort, MIN_TCP_PORT, MAX_TCP_PORT,
    	                              titleText, introductionText, errorBoxTitle, errorInfoText, enableText, enableMnemonic, customText, customMnemonic);
}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private ComponentNumberPanel createFramesSizePanel()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
{
    //
    // Determine initial data for the MTU size panel
    //
		String titleText         = Resource.getString("ISCSI_ADV_MTU_PANEL_TITLE");
		// The intro text gets only the default 1500. The range 1501..9000 goes into the field
		// label built next.
		String introductionText  = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_INTRO_TEXT"), new Object[] { String.valueOf(DEFAULT_MTU_SIZE) });
		String minMaxValues  = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD"), new Object[] { String.valueOf(MIN_JUMBO_MTU_SIZE), String.valueOf(MAX_JUMBO_MTU_SIZE) });
		String enableText        = Resource.getString("ISCSI_ADV_MTU_CUSTOM_CHECKBOX");
		char   enableMnemonic    = Resource.getChar("ISCSI_ADV_MTU_CUSTOM_CHECKBOX_MNEMONIC");			
		String customText        = minMaxValues;
		char   customMnemonic    = Resource.getChar("ISCSI_ADV_MTU_CUSTOM_FIELD_MNEMONIC");
		String errorInfoText     = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_ERROR"), new Object[] {String.valueOf(MIN_JUMBO_MTU_SIZE), String.valueOf(MAX_JUMBO_MTU_SIZE) });
		String errorBoxTitle     = Resource.getString("ISCSI_ADV_MTU_ERROR_TITLE");

    // Because the default 1500 is below the minimum 1501, the spinner minimum is lowered to 1500
    // during panel construction.
    return new ComponentNumberPanel(this, DATA_MTU_SIZE, DEFAULT_MTU_SIZE, MIN_JUMBO_MTU_SIZE, MAX_JUMBO_MTU_SIZE,
    	                              titleText, introductionText, errorBoxTitle, errorInfoText, enableText, enableMnemonic, customText, customMnemonic);
}
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private ComponentNumberPanel createVlanPanel()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
{
   
		String titleText         = Resource.getString("ISCSI_ADV_VLAN_PANEL_TITLE");
		String introductionText  = "";
		// The range goes into the field label, since this panel has no intro text.
		String customValuesText  = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_CUSTOM_FIELD"), new Object[] { String.valueOf(MIN_VLAN_ID), String.valueOf(MAX_VLAN_ID) });
		String enableText        = Resource.getString("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX");
		char   enableMnemonic    = Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX_MNEMONIC");			
		String customText        = customValuesText;
		char   customMnemonic    = Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_FIELD_MNEMONIC");
		String errorInfoText     = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_ERROR"), new Object[] {String.valueOf(MIN_VLAN_ID), String.valueOf(MAX_VLAN_ID) });
		String errorBoxTitle     = Resource.getString("ISCSI_ADV_VLAN_ERROR_TITLE");

    // The default 1 equals the minimum, so the spinner range stays 1..4094 and a cleared VLAN box
    // reports 1.
    return new ComponentNumberPanel(this, DATA_VLAN_ID, DEFAULT_VLAN_ID, MIN_VLAN_ID, MAX_VLAN_ID,
    	                              titleText, introductionText, errorBoxTitle, errorInfoText, enableText, enableMnemonic, customText, customMnemonic);
}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private ComponentNumberPanel createPriorityPanel()
//------------------------------------------------------------------------------------------------------------------------------------------------------------
{
    //
    // Determine initial data for the priority panel
    //
		String titleText         = Resource.getString("ISCSI_ADV_PRIORITY_PANEL_TITLE");
		String introductionText  = "";
		String enableText        = Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX");
		char   enableMnemonic    = Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX_MNEMONIC");			
		String customText        = Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_FIELD");
		char   customMnemonic    = Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_FIELD_MNEMONIC");

    // No error texts are given. The slider only produces 0..7, and 0 is the default, so
    // getNewValue never rejects a priority and updateModel never shows the message box for this
    // panel.
    return new ComponentNumberPanel(this, DATA_PRIORITY, DEFAULT_PRIORITY, MIN_PRIORITY, MAX_PRIORITY,
    	                              titleText, introductionText, "", "", enableText, enableMnemonic, customText, customMnemonic);
}

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void setInitialDataValue(Object poKey, Object poValue)
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// A plain put, so a second call for the same key replaces the earlier value.
		m_FinalDataMap.put(poKey, poValue);
	}
	
//------------------------------------------------------------------------------------------------------------------------------------------------------------
	static class ComponentNumberPanel extends JPanel implements ActionListener

//------------------------------------------------------------------------------------------------------------------------------------------------------------
	{
		/**
		 * Column width of the TCP text field and the length handed to its FixedLengthDocument.
		 * Five digits cover the largest port, 65535.
		 */
		private static final int MAX_PORT_NUMBERS = 5;
		/**
		 * Left inset that indents the value label and the priority slider under the check box.
		 */
		private static final int INDENT_PIXELS    = 30;

		/**
		 * The limits and default used by getNewValue. A value is valid when it lies in
		 * mi_MinValue..mi_MaxValue or equals mi_DefaultValue.
		 */
		private String      mi_DataKey;
		private int         mi_DefaultValue;
		private int         mi_MinValue;
		private int         mi_MaxValue;

		private String      mi_ErrorBoxTitle;
		private String      mi_ErrorTextInfo;

		private JCheckBox   mi_EnableCustomCheckBox;
		private JLabel      mi_ComponentLabel;
		
		/**
		 * The one component that enableDisableComponents toggles and updateModel focuses: the
		 * spinner for MTU and VLAN, the text field for TCP, the slider for priority.
		 */
		private JComponent  mi_ValueComponent;
		private JTextField  mi_CustomValueTextField;
		/**
		 * Created up front. initializeGUIValueComponent gives the spinner a model only for MTU and
		 * VLAN and replaces the slider only for priority; for other keys they are never added to
		 * the panel.
		 */
		private JSpinner    mi_ValueSpinner = new JSpinner();
		private JSlider     mi_Slider = new JSlider();


		/**
		 * Used to read the seeded start value from m_FinalDataMap and to find the parent window
		 * for the error box.
		 */
		private final AdvancedISCSIConfigDialog	owner;

	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		public ComponentNumberPanel(AdvancedISCSIConfigDialog dialog, String key, int defaultValue, int minValue, int maxValue,
		                             String titleText, String introductionText, String errorBoxTitle, String errorTextInfo, String enableText,
		                             char enableMnemonic, String customText, char customMnemonic)
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			super(dialog.isEmbedded());
			this.owner = dialog;
			// Next free row of this panel's GridBag. The intro label, check box and label/value
			// pair take rows 0, 1 and 2, and the priority slider adds row 4.
			int gridyIndex = 0;
			
			mi_DefaultValue = defaultValue;
			mi_MinValue     = minValue;
			mi_MaxValue     = maxValue;
			mi_DataKey      = key;
		
			mi_ErrorBoxTitle = errorBoxTitle;
			mi_ErrorTextInfo = errorTextInfo;
		
			// The title appears in the border, so the panel needs no separate title label.
			setBorder(new TitledBorder(titleText));
			setLayout(new GridBagLayout());
			setOpaque(false);
		
			//
			// Setup the label and checkbox GridBagConstraints which should be used for any component used with this panel
			//
			GridBagConstraints componentGBC;
			GridBagConstraints checkBoxGBC;
			GridBagConstraints labelGBC;
		
			//
			// Add the introduction text
			//
			JLabel introductionLabel = new JLabel(introductionText);
		
			// The intro label spans all three columns: value label, value component and the MTU
			// trailing label.
			componentGBC = new GridBagConstraints();
			componentGBC.fill = GridBagConstraints.BOTH;
			componentGBC.gridx = 0;
			componentGBC.gridy = gridyIndex++;
			componentGBC.gridwidth = 3;
			componentGBC.weightx = 1.0f;
			componentGBC.weighty = 0.0f;
			componentGBC.anchor = GridBagConstraints.NORTHWEST;
		  componentGBC.insets = new Insets(6, 12, 0, 12);      
			add(introductionLabel, componentGBC);
		
			//
			// Add the check box to enable custom values
			//
			mi_EnableCustomCheckBox = new JCheckBox(enableText);
			mi_EnableCustomCheckBox.setMnemonic(enableMnemonic);
		
			checkBoxGBC = new GridBagConstraints();
			checkBoxGBC.fill = GridBagConstraints.HORIZONTAL;
			checkBoxGBC.gridx = 0;
			// The check box spans the label and value columns.
			checkBoxGBC.gridy = gridyIndex++;
			checkBoxGBC.gridwidth = 2;
			checkBoxGBC.weightx = 0.0f;
			checkBoxGBC.weighty = 0.0f;
			checkBoxGBC.anchor = GridBagConstraints.NORTHWEST;
		  checkBoxGBC.insets = new Insets(6, 12, 0, 12);      
			add(mi_EnableCustomCheckBox, checkBoxGBC);
		
			//
			// Add the label which is associated with the component the user should use to enter a custom value
			//
			mi_ComponentLabel = new JLabel(customText);
			// setDisplayedMnemonic only shows the mnemonic. setLabelFor in
			// initializeGUIValueComponent ties it to the value component, so the mnemonic moves
			// focus there.
			mi_ComponentLabel.setDisplayedMnemonic(customMnemonic);
		
			labelGBC = new GridBagConstraints();
			labelGBC.fill = GridBagConstraints.NONE;
			labelGBC.gridx = 0;
			labelGBC.gridy = gridyIndex;
			labelGBC.gridwidth = 1;
			labelGBC.weightx = 0.0f;
			labelGBC.weighty = 0.0f;
			labelGBC.anchor = GridBagConstraints.WEST;
		  // Indented by INDENT_PIXELS so the label sits visibly under the check box that controls
		  // it.
		  labelGBC.insets = new Insets(6, INDENT_PIXELS, 12, 6);      
			add(mi_ComponentLabel, labelGBC);
		
			//
			// Constraints for the value component, next to the label
			//
			componentGBC = new GridBagConstraints();
			componentGBC.fill = GridBagConstraints.HORIZONTAL;
			componentGBC.gridx = 1;
			// gridy is taken before the increment, so the value component shares row 2 with its
			// label and gridyIndex moves on to 3.
			componentGBC.gridy = gridyIndex++;
			componentGBC.gridwidth = 1;
			componentGBC.weightx = 0.0f;
			componentGBC.weighty = 0.0f;
			componentGBC.anchor = GridBagConstraints.WEST;
		  componentGBC.insets = new Insets(6, 0, 12, 12);      
		
			// This call may rewrite componentGBC, as the priority slider gets its own row, and it
			// sets mi_ValueComponent. The add below must therefore follow it.
			gridyIndex = initializeGUIValueComponent(componentGBC, gridyIndex);
			add(mi_ValueComponent, componentGBC);
		
			// Only MTU adds a trailing label. gridy = gridyIndex - 1 is row 2 again because the
			// MTU path returns gridyIndex unchanged. With gridx left RELATIVE, the label lands
			// right after the spinner.
			if (mi_DataKey.equals(DATA_MTU_SIZE))
			{
				JLabel afterLabel = new JLabel(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD_AFTER"));
				
				GridBagConstraints mainGBC = new GridBagConstraints();
				mainGBC.fill = GridBagConstraints.NONE;
				mainGBC.gridy = gridyIndex - 1;
				mainGBC.gridwidth = 1;
				mainGBC.anchor = GridBagConstraints.WEST;
				mainGBC.insets = new Insets(6, 12, 12, 12);   
				add(afterLabel, mainGBC);
			}
			
			//
			// Initially set the components to disabled so the user has better cues as to what's going on
			//
			enableDisableComponents();
		
			//
			// Add the action listener to the checkbox
			//
			mi_EnableCustomCheckBox.addActionListener(this);
		}
	
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		public boolean updateModel(Map poFinalDataMap)
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			// getNewValue returns null only when the box is ticked and the text cannot be parsed,
			// or lies outside the range without equalling the default. For example, MTU 10000
			// fails and 1500 passes.
			Integer i_TheNewValue = getNewValue();
			if (i_TheNewValue == null)
			{
				if (mi_EnableCustomCheckBox.isSelected())
				{
					// Moves focus to the bad entry before the error box appears.
					mi_ValueComponent.requestFocus();
				}
				
				MessageBox messageBox = new MessageBox(owner.getParentWindow(), mi_ErrorBoxTitle, mi_ErrorTextInfo,
				                                       18, 4,
				                                       10);
					                                     					
	      messageBox.setVisible(true);  
	      // Returns false without writing anything to the map.
	      return false;
			}
			else
			{
				// Stores the value under the panel's key. For TCP and MTU this is the only entry,
				// so their customised state shows only as a value that differs from the default.
				poFinalDataMap.put(mi_DataKey, i_TheNewValue);
				
				// VLAN's default 1 is also a valid custom id, so the value alone cannot tell
				// whether VLAN is enabled. The box state is stored separately, and likewise for
				// priority.
				if (mi_DataKey.equals(DATA_VLAN_ID))
				{
					poFinalDataMap.put(DATA_ENABLE_VLAN, new Boolean(mi_EnableCustomCheckBox.isSelected()));
				}
				else 
				{
					if (mi_DataKey.equals(DATA_PRIORITY))
					{
						poFinalDataMap.put(DATA_ENABLE_PRIORITY, new Boolean(mi_EnableCustomCheckBox.isSelected()));
					}
				}
				return true;				
			}
		}
		//------------------------------------------------------------------------------------------------------------------------------------------------------------
		public boolean isReadyToUpdateModel()
		//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			// Same validity test as updateModel, but with no message box, no focus change and no
			// map write.
			Integer i_TheNewValue = getNewValue();
			return i_TheNewValue == null ? false : true;
		}
		
		//------------------------------------------------------------------------------------------------------------------------------------------------------------
		public void refresh(Map poFinalDataMap)
		//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			// The key must be in the map, and for VLAN and priority the enable flag too, or the
			// cast and intValue throw. By default the box is ticked when the value differs from
			// the panel default: MTU 9000 ticks it and MTU 1500 clears it.
			int i_CurrentValue = ((Integer)poFinalDataMap.get(mi_DataKey)).intValue();
			boolean b_CustomEnabled = (mi_DefaultValue ==  i_CurrentValue ? false : true);
			
			if (mi_DataKey.equals(DATA_VLAN_ID))
			{
				// VLAN and priority ignore the default comparison and take the stored flag. A
				// priority of 3 with the flag false shows 3 on a disabled slider.
				b_CustomEnabled =  ((Boolean)poFinalDataMap.get(DATA_ENABLE_VLAN)).booleanValue();
				mi_ValueSpinner.setValue(new Integer(i_CurrentValue));
			}
			else if (mi_DataKey.equals(DATA_PRIORITY))
			{
				b_CustomEnabled = ((Boolean)poFinalDataMap.get(DATA_ENABLE_PRIORITY)).booleanValue();
				mi_Slider.setValue(i_CurrentValue);
			}
		  else if (mi_DataKey.equals(DATA_TCP_PORT))
			{
			  // The text always shows the stored port, even when it equals the default and the
			  // field is disabled.
			  mi_CustomValueTextField.setText(String.valueOf(i_CurrentValue));
			}
			else if (mi_DataKey.equals(DATA_MTU_SIZE))
			{
				mi_ValueSpinner.setValue(new Integer(i_CurrentValue));
			}
		  // setSelected does not fire an ActionEvent, so enableDisableComponents is called
		  // directly afterwards to match the components to the new box state.
		  mi_EnableCustomCheckBox.setSelected(b_CustomEnabled);
			enableDisableComponents();
		}
	
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		private int initializeGUIValueComponent(GridBagConstraints componentGBC, int gridyIndex)
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			JLabel labelAfterSpinner ;
			JSpinner.NumberEditor     spinnerNumberEditor;
		
			labelAfterSpinner = new JLabel("");
		
			int iMinValue = mi_MinValue;
			int iMaxValue = mi_MaxValue;
			// Start value for the spinner or slider models below. The cast requires the
			// constructor to have seeded this key.
			int selectedValue = ((Integer)(owner.m_FinalDataMap.get(mi_DataKey))).intValue();
			//
			// Check if the default value is below the minimum value
			//
			if ((mi_DefaultValue < mi_MinValue) && (!mi_EnableCustomCheckBox.isSelected()))
			{
				// The check box was created moments earlier and is unselected, so this applies
				// whenever the default is under the minimum. MTU 1500 lowers the spinner minimum
				// from 1501 to 1500, and priority 0 lowers the slider minimum from 1 to 0, so both
				// controls can show their defaults.
				iMinValue = mi_DefaultValue;
			}
		
			//
			// Set the model to the spinner and set the format of the model
			//
			if (mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID))
			{
				// SpinnerNumberModel rejects a start value outside min..max, which is why the
				// setInitial methods clamp first. MTU then runs 1500..9000 and VLAN 1..4094, in
				// steps of 1.
				mi_ValueSpinner.setModel(new SpinnerNumberModel(selectedValue, iMinValue, iMaxValue, 1));
				mi_ValueSpinner.setEditor(new JSpinner.NumberEditor(mi_ValueSpinner, SPINNER_FORMAT));
				
			  spinnerNumberEditor = (NumberEditor) mi_ValueSpinner.getEditor();
			  // PERSIST keeps typed text in the editor when focus leaves, without committing or
			  // reverting it. getNewValue parses that text rather than the model value, so an
			  // entry like 10000 in the MTU field is seen and rejected.
			  spinnerNumberEditor.getTextField().setFocusLostBehavior(JFormattedTextField.PERSIST);
		
			  mi_ValueComponent   = mi_ValueSpinner;
				mi_ComponentLabel.setLabelFor(mi_ValueSpinner);
			}
			else
			{
			  if (mi_DataKey.equals(DATA_TCP_PORT))
			  {
			  	//
			  	// Initialize the text field
			  	//
			  	mi_CustomValueTextField = new JTextField(new FixedLengthDocument(MAX_PORT_NUMBERS), "", 0);
			  	// Five columns, plus a minimum size equal to the preferred size, keep the field
			  	// wide enough for a five-digit port when GridBag space is short.
			  	mi_CustomValueTextField.setColumns(MAX_PORT_NUMBERS); 
			  	mi_CustomValueTextField.setMinimumSize(mi_CustomValueTextField.getPreferredSize());
		
		      // Ties the label's mnemonic to the text field and makes the field the component that
		      // gets enabled, disabled and focused.
		      mi_ComponentLabel.setLabelFor(mi_CustomValueTextField);
		      mi_ValueComponent = mi_CustomValueTextField;
		
			  }
			  else if (mi_DataKey.equals(DATA_PRIORITY))
				{
					//
					// The slider goes on its own row below the label
					//
					componentGBC.gridx = 0;
					// The slider spans all three columns of its own row. The pre-increment moves
					// from 3 to row 4, and the returned index reports it to the constructor.
					componentGBC.gridwidth = 3;
					componentGBC.gridy = ++gridyIndex;
					componentGBC.insets = new Insets(0, INDENT_PIXELS, 6, 12);
					componentGBC.fill = GridBagConstraints.HORIZONTAL;
					//
					// Create the slider for the Ethernet priority values; the minimum drops to the default value if that is lower
					//
					mi_Slider = new JSlider(JSlider.HORIZONTAL, iMinValue, iMaxValue, selectedValue);
					
					// Snapping plus a major tick every 1 makes each integer a stop, so getValue
					// always returns a whole priority.
					mi_Slider.setSnapToTicks(true);
					mi_Slider.setValueIsAdjusting(true);
					mi_Slider.setPaintTicks(true);
					mi_Slider.setMajorTickSpacing(1);
					mi_Slider.setPaintLabels(true);
					mi_Slider.setOpaque(false);
					mi_ComponentLabel.setLabelFor(mi_Slider);
					mi_ValueComponent = mi_Slider;
					
					//
					// Customize slider values 
					//
					Dictionary labelTable = mi_Slider.getLabelTable();
					
					// Puts one plain numeric JLabel per stop into the slider's label table, 0
					// through 7 for priority, replacing entries with the same keys. The table is
					// then set back on the slider.
					for (int i = iMinValue; i <= iMaxValue; i++)
					{
						Integer key = new Integer(i);
						JLabel value = new JLabel(key.toString());
						labelTable.put(key, value);
					}
					mi_Slider.setLabelTable(labelTable);
				}
			}
			
			// Returned so the constructor knows the last row used; only the priority path changes
			// it.
			return gridyIndex;		
		}
	
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		public void actionPerformed(ActionEvent poAE) 
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			// Fired when the user toggles the check box. It keeps the label and value component
			// enabled only while the box is ticked.
			enableDisableComponents();
		}
	
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		private void enableDisableComponents()
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			//
			// Enable or disable the components according to the check box
			//
			boolean isEnabled = mi_EnableCustomCheckBox.isSelected();
		
			// The label and value component follow the check box, while the check box itself stays
			// enabled.
			mi_ComponentLabel.setEnabled(isEnabled);
		
			mi_ValueComponent.setEnabled(isEnabled);
		}
	
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		private Integer getNewValue()
	//------------------------------------------------------------------------------------------------------------------------------------------------------------
		{
			// Null means invalid: updateModel then shows the error box and isReadyToUpdateModel
			// reports false.
			Integer iTheNewValue = null;
			
			if (mi_EnableCustomCheckBox.isSelected())
			{
				// The range rule below rejects a value outside mi_MinValue..mi_MaxValue unless it
				// equals the default. For TCP with default 3260, 3260 and 50000 pass, but 1024 and
				// 70000 are rejected.
				try
				{
					if (mi_DataKey.equals(DATA_TCP_PORT))
					{
					
					  // Integer.valueOf throws NumberFormatException on empty or non-digit text,
					  // such as "" or "12a", and the catch below turns that into null.
					  iTheNewValue = Integer.valueOf(mi_CustomValueTextField.getText());
					
					}
					else if (mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID))
					{
						//
						// For the VLAN ID or MTU Size the value must be retrieved from the number editor ...
						//
						NumberEditor spinnerNumberEditor = (NumberEditor)mi_ValueSpinner.getEditor();
				  	// Reads the editor's text, not the spinner's value, so an entry never
				  	// committed to the model is still the one checked.
				  	iTheNewValue = Integer.valueOf(spinnerNumberEditor.getTextField().getText());
					}
					else if (mi_DataKey.equals(DATA_PRIORITY))
					{
						//
						// For priority get the value from the slider
						//
							  iTheNewValue = new Integer(mi_Slider.getValue());
				   }
					//
					// Check if the new value is in the valid range
					//
					if (((iTheNewValue.intValue() < mi_MinValue) || (iTheNewValue.intValue() > mi_MaxValue)) && (iTheNewValue.intValue() != mi_DefaultValue))
					{
						//
						// The entered number is not a valid number
						//
						iTheNewValue = null;					
					}
				}
				catch(NumberFormatException poIllegalFormat)
				{
					//
					// The entered number is not a valid number
					//
					iTheNewValue = null;
				}
			}
			else
			{
				// With the box cleared, the default is reported without reading the component. A
				// cleared VLAN box yields 1 even if the spinner shows 200.
				iTheNewValue = new Integer(mi_DefaultValue);
			}
		
			// Either a value that passed the range rule, the default, or null for invalid input.
			return iTheNewValue;		
		}
	}
}

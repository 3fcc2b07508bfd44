/*
 * Builds an advanced iSCSI settings dialog with up to four titled panels: a TCP port, an MTU size,
 * a VLAN id and an Ethernet priority. Each panel has a checkbox that switches between a fixed
 * default and a custom value. Each public constructor first seeds m_FinalDataMap with starting
 * values, checking VLAN, priority and MTU against their ranges and falling back to defaults. It
 * then builds its panels, which read those seeds to set up a spinner, slider or text field. When
 * the content panel's updateModel runs, every added panel checks its input into a fresh map, and
 * only if all succeed does that map replace m_FinalDataMap, which the getters read. initialize()
 * pushes m_FinalDataMap back into each panel's controls before handing on to the superclass.
 */
package zaltevo.v1030api12.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;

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
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class AdvancedISCSIConfigDialog extends DialogPanel implements UserInterfaceConstants
{

	// ipv4 settings
	public static final int IPV4_SETTINGS = 1;

	// ipv6 settings
	public static final int IPV6_SETTINGS = 2;

	// data keys
	private static final String DATA_TCP_PORT = "DATA_TCP_PORT";
	private static final String DATA_MTU_SIZE = "DATA_MTU_SIZE";
	/**
	 * The two enable keys hold Boolean checkbox states and are written only for the VLAN and
	 * priority panels; the other keys hold Integer values.
	 */
	private static final String DATA_ENABLE_VLAN = "DATA_ENABLE_VLAN";
	private static final String DATA_VLAN_ID = "DATA_VLAN_ID";
	private static final String DATA_ENABLE_PRIORITY = "DATA_ENABLE_PRIORITY";
	private static final String DATA_PRIORITY = "DATA_PRIORITY";

	// spinner values
	private static final String SPINNER_FORMAT = "#####";

	// TCP configuration
	private static final int MIN_TCP_PORT = 49152;  // 0xc000
	private static final int MAX_TCP_PORT = 65535; // 0xffff
	/**
	 * Default used for the TCP panel built by initializeTcpPortMtuPanels; it lies below
	 * MIN_TCP_PORT, so getNewValue accepts it only through its default-value exception.
	 */
	private static final int ISCSI_DEFAULT_TCP_PORT = 3260;

	// MTU frame values
	private static final int DEFAULT_MTU_SIZE = 1500;
	/**
	 * Custom MTU values must be strictly above the default, so 1501..9000 is the custom range and
	 * 1500 is accepted only as the default.
	 */
	private static final int MIN_JUMBO_MTU_SIZE = DEFAULT_MTU_SIZE + 1;
	private static final int MAX_JUMBO_MTU_SIZE = 9000;

	// vlan values
	private static final int MIN_VLAN_ID = 1;
	private static final int MAX_VLAN_ID = 4094;
	/**
	 * The VLAN default equals the minimum, so unlike the MTU and priority defaults it lies inside
	 * the range.
	 */
	private static final int DEFAULT_VLAN_ID = MIN_VLAN_ID;


	// priority values
	private static final int MIN_PRIORITY = 1;
	private static final int MAX_PRIORITY = 7;
	/**
	 * The priority default 0 lies below MIN_PRIORITY, so the slider's lower bound is widened to 0
	 * to be able to show it (see initializeGUIValueComponent).
	 */
	private static final int DEFAULT_PRIORITY = 0;

	/**
	 * Holds the seeded starting values and, after a successful updateModel, the committed values;
	 * the getters and the panels' refresh read from it, and panels read their seed from it while
	 * they are being built.
	 */
	private HashMap m_FinalDataMap = new HashMap();
	/**
	 * Panels in the order they were added, which is the order they are checked in updateModel and
	 * refreshed in initialize.
	 */
	private ArrayList m_AddedPanels = new ArrayList();
	private ContentPanel m_ContentPanel;

	// instance variables
	private int m_CurrentTcpPort;
	private int m_CurrentMtuSize;
	private int m_CurrentVlanId;
	private boolean m_CurrentVlanIdEnabled;
	private int m_CurrentEthernetPriority;
	private boolean m_CurrentEthernetPriorityEnabled;
	/**
	 * Built by the constructors that show a heading; it reaches the screen only in layouts built
	 * through initializeISCSIPanels or initializeISCSIProtocolPanels.
	 */
	private JLabel m_TitleLabel;

	// ************** constructor *****************
	public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded, int defaultTcpPort, int currentTcpPort)
	{
		this(helpBroker, embedded);

		// The TCP value must be in the map before createTcpPanel, because the panel reads it while
		// building its control; here the port is stored as given, without the range checks VLAN,
		// priority and MTU get.
		setInitialDataValue(DATA_TCP_PORT, new Integer(currentTcpPort));
		ComponentNumberPanel tcpPortPanel = createTcpPanel(defaultTcpPort);
		m_AddedPanels.add(tcpPortPanel);

		GridBagConstraints constraints = new GridBagConstraints();

		// The row and column are left at their relative defaults, so this single panel takes the
		// first cell; fill NONE keeps it at its preferred size.
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 0, 0, 0);

		m_ContentPanel.add(tcpPortPanel, constraints);

		// set the help string
		m_ContentPanel.setHelpString("isns_advanced");

		// Set initial state
		setTitle(Resource.getString("ISCSI_ADV_TCP_TITLE"));
		setContentPanel(m_ContentPanel);
	}
// end iSNS constructor



	// ************** constructor *****************
	public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded, int ethNumber, boolean m_CurrentVlanIdEnabled,
			int m_CurrentVlanId, boolean m_CurrentEthernetPriorityEnabled, int m_CurrentEthernetPriority)
	{
		this(helpBroker, embedded);

		// update the cache values
		this.m_CurrentVlanId = m_CurrentVlanId;
		this.m_CurrentVlanIdEnabled = m_CurrentVlanIdEnabled;
		this.m_CurrentEthernetPriority = m_CurrentEthernetPriority;
		this.m_CurrentEthernetPriorityEnabled = m_CurrentEthernetPriorityEnabled;

		// Validation and seeding must come before initializeISCSIProtocolPanels, since the panels
		// seed their controls from m_FinalDataMap.
		setInitialVlan();
		setInitialPriority();

		// Any ethNumber other than IPV4_SETTINGS, for example 2 or 5, gets the IPv6 title and
		// heading.
		if(ethNumber == IPV4_SETTINGS)
		{
			setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
			m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));
		}
		else
		{
			setTitle(Resource.getString("ISCSI_ADV_IPV6_PROPERTIES_TITLE"));
			m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV6_SETTINGS"));
		}

		initializeISCSIProtocolPanels();

		// set the help string
		m_ContentPanel.setHelpString("faq_tools_config_iscsi_adv_settings");

		// Set initial state
		setContentPanel(m_ContentPanel);
	}
// end iSCSI Protocol Properties constructor




	// ************** constructor *****************
	/**
	 * Shows the vlan, ethernet priority, tcp port and MTU size panels together.
	 */
	public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded, boolean m_CurrentVlanIdEnabled, int CurrentVlanId, boolean m_CurrentEthernetPriorityEnabled, int m_CurrentEthernetPriority, int m_CurrentTcpPort, int m_CurrentMtuSize)
	{
		this(helpBroker, embedded);

		// update the cache values
		this.m_CurrentVlanId = CurrentVlanId;
		this.m_CurrentVlanIdEnabled = m_CurrentVlanIdEnabled;
		this.m_CurrentEthernetPriority = m_CurrentEthernetPriority;
		this.m_CurrentEthernetPriorityEnabled = m_CurrentEthernetPriorityEnabled;
		this.m_CurrentTcpPort = m_CurrentTcpPort;
		this.m_CurrentMtuSize = m_CurrentMtuSize;

	
		setInitialVlan();
		setInitialPriority();
		setInitialMtuSize();
		
		// The TCP port is stored as given, while VLAN, priority and MTU went through the range
		// checks just above.
		setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));


		// now set the gui
		setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
		m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));


		// VLAN and priority take rows 0 and 1, TCP port and MTU rows 2 and 3; this layout adds no
		// heading row.
		initializeVlanEthernetPriorityPanels(0);
		initializeTcpPortMtuPanels(2);


		// set the help string
		m_ContentPanel.setHelpString("faq_tools_configure_iscsi_advanced");

		// Set initial state
		setContentPanel(m_ContentPanel);
	}
// end iSCSI Protocol Properties constructor



	// ************** constructor *****************
	public AdvancedISCSIConfigDialog(int m_CurrentTcpPort, int m_CurrentMtuSize, HelpBroker helpBroker, boolean embedded)
	{
		this(helpBroker, embedded);

		this.m_CurrentTcpPort = m_CurrentTcpPort;
		this.m_CurrentMtuSize = m_CurrentMtuSize;

		// Both seeds must be in the map before initializeISCSIPanels builds the TCP and MTU
		// panels.
		setInitialDataValue(DATA_TCP_PORT, new Integer(this.m_CurrentTcpPort));
		setInitialMtuSize();

		// set the help string
		m_ContentPanel.setHelpString("faq_tools_config_iscsi_adv_host_port");

		// Set initial state
		setTitle(Resource.getString("ISCSI_ADV_PROPERTIES_TITLE"));
		m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_SETTINGS"));
		initializeISCSIPanels();
		setContentPanel(m_ContentPanel);
	}
// end iSCSI constructor

	
	// ************** constructor *****************
	/**
	 * The private constructor used by all public constructors.
	 * @param helpBroker
	 * @param embedded
	 */
	private AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded)
	{
		super(2, embedded);

		// updateModel is all-or-nothing: each panel writes into a local map, and m_FinalDataMap
		// changes only after every panel succeeds, so a failed check leaves the previously
		// committed values in place.
		m_ContentPanel = new ContentPanel(embedded)
		{
			public boolean updateModel(boolean isShowing)
			{
				HashMap dataMap = new HashMap();

				for (int index = 0; index < m_AddedPanels.size(); index++)
				{
					// The first failing panel ends the loop, so panels after it are not checked
					// and at most one error box appears per attempt.
					if (!((ComponentNumberPanel)m_AddedPanels.get(index)).updateModel(dataMap))
					{
						// There was an error
						return false;
					}
				}

				// The map is updated in place, so the getters return the newly committed values
				// from here on.
				m_FinalDataMap.clear();
				m_FinalDataMap.putAll(dataMap);

				return true;
			}
		};
		setDefaultFocus(CANCEL_LABEL);
		addHelpButton(helpBroker);
		// A GridBagLayout is needed because the panels are placed by the gridy values passed to
		// the initialize*Panels helpers.
		m_ContentPanel.setLayout(new GridBagLayout());
		m_ContentPanel.setOpaque(false);
	}
// end private constructor

	public Integer getTcpPort()
	{
		// Returns null when the dialog never seeded this key, otherwise the seeded value until an
		// updateModel succeeds and the validated value after.
		return (Integer)m_FinalDataMap.get(DATA_TCP_PORT);
	}

	/**
	 * Like the other getters, returns null for a key this dialog never seeded, such as the MTU in
	 * the VLAN and priority dialog; the two Boolean getters return checkbox states, not values.
	 */
	public Integer getMtuSize()
	{
		return (Integer)m_FinalDataMap.get(DATA_MTU_SIZE);
	}

	public Integer getVlanId()
	{
		return (Integer)m_FinalDataMap.get(DATA_VLAN_ID);
	}

	public Integer getPriority()
	{
		return (Integer)m_FinalDataMap.get(DATA_PRIORITY);
	}

	public Boolean getVlanIdEnabled()
	{
		return (Boolean)m_FinalDataMap.get(DATA_ENABLE_VLAN);
	}

	public Boolean getEthernetPriorityEnabled()
	{
		return (Boolean)m_FinalDataMap.get(DATA_ENABLE_PRIORITY);
	}

	/**
	 * Each refresh resets a panel's checkbox and control to the committed values, discarding edits
	 * not yet committed; it casts map entries, so every panel's key must be present, which the
	 * constructors' seeding ensures.
	 */
	protected void initialize()
	{
		for (int index = 0; index < m_AddedPanels.size(); index++)
		{
			((ComponentNumberPanel)m_AddedPanels.get(index)).refresh(m_FinalDataMap);
		}

		super.initialize();
	}
// end initialize

	// ************* setInitialVlan ****************
	/**
	 * Sets the correct vlan values by checking to see if the values
	 * got from the controller are valid.  If they are invalid, default
	 * values are used.
	 *
	 */
	private void setInitialVlan()
	{
		// check the vlan id
		if (m_CurrentVlanId != DEFAULT_VLAN_ID &&
				(m_CurrentVlanId < MIN_VLAN_ID || m_CurrentVlanId > MAX_VLAN_ID))
		{
			// something bad is going on in here
			if (Trace.isTracing(79))
			{
				Trace.println(79, "AdvancedISCIConfigDialog, wrong Vlan Id supplied by controller: " + m_CurrentVlanId + " change to the default value " + DEFAULT_VLAN_ID);
			}

			// change to the default
			m_CurrentVlanId = DEFAULT_VLAN_ID;
		}

		// Because the default 1 lies inside 1..4094, any id outside that range ends up as 1: 0 or
		// 4095 become 1, while 100 stays 100; the enable flag is stored unchanged.
		setInitialDataValue(DATA_VLAN_ID, new Integer(m_CurrentVlanId));
		setInitialDataValue(DATA_ENABLE_VLAN, new Boolean(m_CurrentVlanIdEnabled));
	}
// end setInitialVlan


	// ************* setInitialPriority ****************
	/**
	 * Sets the correct priority values by checking to see if the values
	 * got from the controller are valid.  If they are invalid, default
	 * values are used.
	 *
	 */
	private void setInitialPriority()
	{
		// check the ethernet priority
		if (m_CurrentEthernetPriority != DEFAULT_PRIORITY &&
				(m_CurrentEthernetPriority < MIN_PRIORITY || m_CurrentEthernetPriority > MAX_PRIORITY))
		{
			// something bad is going on in here
			if (Trace.isTracing(79))
			{
				Trace.println(79, "AdvancedISCIConfigDialog, wrong Outbound "
							+ " EthernetPriority supplied by controller: " + m_CurrentEthernetPriority
							+ " change to the default value " + DEFAULT_PRIORITY);
			}

			// change to the default
			m_CurrentEthernetPriority = DEFAULT_PRIORITY;
		}


		// 0 passes as the default even though the range is 1..7; 8 or -1 become 0, while 3 is
		// kept.
		setInitialDataValue(DATA_PRIORITY, new Integer(m_CurrentEthernetPriority));
		setInitialDataValue(DATA_ENABLE_PRIORITY, new Boolean(m_CurrentEthernetPriorityEnabled));
	}
// end setInitialPriority

	// **************** setInitialMtuSize **************
	/**
	 * Sets the correct MTU size value by checking to see if the value
	 * got from the controller are valid.  If they are invalid, the
	 * default value is used.
	 *
	 */
	private void setInitialMtuSize()
	{
		// check the MTU size
		if (m_CurrentMtuSize != DEFAULT_MTU_SIZE &&
				(m_CurrentMtuSize < MIN_JUMBO_MTU_SIZE || m_CurrentMtuSize > MAX_JUMBO_MTU_SIZE))
		{
			// something bad is going on in here
			if (Trace.isTracing(79))
			{
				Trace.println(79, "AdvancedISCIConfigDialog, wrong MTU size supplied by controller: " + m_CurrentMtuSize + " change to the default value " + DEFAULT_MTU_SIZE);
			}

			// change to the default
			m_CurrentMtuSize = DEFAULT_MTU_SIZE;
		}

			// 1500 passes as the default; 1400 or 9001 become 1500, while 1501..9000 are kept. The
			// spinner built later relies on this value lying within 1500..9000.
			setInitialDataValue(DATA_MTU_SIZE, new Integer(m_CurrentMtuSize));
	}
// end setInitialMtuSize

	private void initializeISCSIPanels()
	{
		GridBagConstraints constraints = new GridBagConstraints();

		// Add the title label
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(6, 0, 0, 0);
		// The heading goes on row 0 with zero weight; the TCP and MTU panels follow on rows 1 and
		// 2.
		m_ContentPanel.add(m_TitleLabel, constraints);

		// Now add the tcp port panel
		initializeTcpPortMtuPanels(1);
	}


	/**
	 * Places the TCP panel at startGridy and the MTU panel on the next row; DATA_TCP_PORT and
	 * DATA_MTU_SIZE must already be seeded, and the TCP panel always gets ISCSI_DEFAULT_TCP_PORT
	 * as its default here.
	 */
	private void initializeTcpPortMtuPanels(int startGridy)
	{
		GridBagConstraints constraints = new GridBagConstraints();

		// Now add the tcp port panel
		ComponentNumberPanel tcpPortPanel = createTcpPanel(ISCSI_DEFAULT_TCP_PORT);
		m_AddedPanels.add(tcpPortPanel);

		// reset the constraints
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = startGridy;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(6, 0, 0, 0);

		m_ContentPanel.add(tcpPortPanel, constraints);


		// Now add the mtu panel
		ComponentNumberPanel mtuSizePanel = createFramesSizePanel();
		m_AddedPanels.add(mtuSizePanel);

		// reset the constraints
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = startGridy + 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(6, 0, 0, 0);

		m_ContentPanel.add(mtuSizePanel, constraints);
	}
// end initializeTcpPortMtuPanels

	// ******* initializeISCSIProtocolPanels *********
	private void initializeISCSIProtocolPanels()
	{
		GridBagConstraints constraints = new GridBagConstraints();

		// Add the title label
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(6, 0, 0, 0);
		m_ContentPanel.add(m_TitleLabel, constraints);

		initializeVlanEthernetPriorityPanels(1);
	}
// end initializISCSIProtocolPanels


	private void initializeVlanEthernetPriorityPanels(int startGridy)
	{
		// Places the VLAN panel at startGridy and the priority panel on the next row;
		// DATA_VLAN_ID, DATA_PRIORITY and both enable keys must already be seeded.
		GridBagConstraints constraints = new GridBagConstraints();

		// Now add the vlan panel
		ComponentNumberPanel vlanPanel = createVlanPanel();
		m_AddedPanels.add(vlanPanel);

		// reset the constraints
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = startGridy;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(6, 0, 0, 0);

		m_ContentPanel.add(vlanPanel, constraints);


		// Now add the ethernet packet priority panel
		ComponentNumberPanel priorityPanel = createPriorityPanel();
		m_AddedPanels.add(priorityPanel);

		// reset the constraints
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = startGridy + 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(6, 0, 0, 0);

		m_ContentPanel.add(priorityPanel, constraints);
	}
//end initializeVlanEthernetPriorityPanels

	// ************* createTcpPanel **********
	private ComponentNumberPanel createTcpPanel(int defaultTcpPort)
	{
		String title = Resource.getString("ISCSI_ADV_TCP_PANEL_TITLE");
		// The intro text is filled with the default port and the custom range, for example 3260,
		// 49152 and 65535 for the panel built by initializeTcpPortMtuPanels.
		String introText = MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_INTRO_TEXT"),
			new Object[]{String.valueOf(defaultTcpPort), String.valueOf(MIN_TCP_PORT), String.valueOf(MAX_TCP_PORT)});
		String enableCheckboxText = Resource.getString("ISCSI_ADV_TCP_CUSTOM_CHECKBOX");
		char enableCheckboxMnemonic = Resource.getChar("ISCSI_ADV_TCP_CUSTOM_CHECKBOX_MNEOMIC");
		String customFieldLabelText = Resource.getString("ISCSI_ADV_TCP_CUSTOM_FIELD");
		char customFieldMnemonic = Resource.getChar("ISCSI_ADV_TCP_CUSTOM_FIELD_MNEMONIC");



		String errorInfo = MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_PORT_ERROR"),
							new Object[]{String.valueOf(MIN_TCP_PORT), String.valueOf(MAX_TCP_PORT)});
		String errorTitle = Resource.getString("ISCSI_ADV_TCP_PORT_ERROR_TITLE");

		// The constructor takes its arguments by position, so the order of the title and error
		// strings here must match its parameter list.
		return new ComponentNumberPanel(DATA_TCP_PORT, defaultTcpPort, MIN_TCP_PORT, MAX_TCP_PORT, title, introText, errorTitle,
				errorInfo, enableCheckboxText, enableCheckboxMnemonic,
				customFieldLabelText, customFieldMnemonic);
	}
// end createTcpPanel

	// ************** createFramesSizePanel ************
	private ComponentNumberPanel createFramesSizePanel()
	{

		String title = Resource.getString("ISCSI_ADV_MTU_PANEL_TITLE");
		// The intro shows the default 1500, while the field label and error text show the custom
		// range 1501..9000.
		String introText = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_INTRO_TEXT"), new Object[]{String.valueOf(DEFAULT_MTU_SIZE)});
		String enableCheckboxText = Resource.getString("ISCSI_ADV_MTU_CUSTOM_CHECKBOX");
		char enableCheckboxMnemonic = Resource.getChar("ISCSI_ADV_MTU_CUSTOM_CHECKBOX_MNEMONIC");
		String customFieldLabelText = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD"),
										new Object[]{String.valueOf(MIN_JUMBO_MTU_SIZE), String.valueOf(MAX_JUMBO_MTU_SIZE)});

		char customFieldMnemonic = Resource.getChar("ISCSI_ADV_MTU_CUSTOM_FIELD_MNEMONIC");


		String errorInfo = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_ERROR"),
							new Object[]{String.valueOf(MIN_JUMBO_MTU_SIZE), String.valueOf(MAX_JUMBO_MTU_SIZE)});
		String errorTitle = Resource.getString("ISCSI_ADV_MTU_ERROR_TITLE");

		return new ComponentNumberPanel(DATA_MTU_SIZE, DEFAULT_MTU_SIZE, MIN_JUMBO_MTU_SIZE, MAX_JUMBO_MTU_SIZE,
			title, introText, errorTitle, errorInfo, enableCheckboxText, enableCheckboxMnemonic,
			customFieldLabelText, customFieldMnemonic);
	}
//end createFramesSizePanel


	// *********** createVlanPanel ****************
	private ComponentNumberPanel createVlanPanel()
	{
		String title = Resource.getString("ISCSI_ADV_VLAN_PANEL_TITLE");
		// An empty intro still occupies the top label row of the panel.
		String introText = "";
		String enableCheckboxText = Resource.getString("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX");
		char enableCheckboxMnemonic = Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX_MNEMONIC");
		String customFieldLabelText = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_CUSTOM_FIELD"),
										new Object[]{String.valueOf(MIN_VLAN_ID), String.valueOf(MAX_VLAN_ID)});
		char customFieldMnemonic = Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_FIELD_MNEMONIC");


		String errorInfo = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_ERROR"),
							new Object[]{String.valueOf(MIN_VLAN_ID), String.valueOf(MAX_VLAN_ID)});
		String errorTitle = Resource.getString("ISCSI_ADV_VLAN_ERROR_TITLE");

		return new ComponentNumberPanel(DATA_VLAN_ID, DEFAULT_VLAN_ID, MIN_VLAN_ID, MAX_VLAN_ID,
			title, introText, errorTitle, errorInfo, enableCheckboxText, enableCheckboxMnemonic,
			customFieldLabelText, customFieldMnemonic);
	}
// end createVlanPanel()

	// ************* createPriorityPanel() **********
	private ComponentNumberPanel createPriorityPanel()
	{

		String title = Resource.getString("ISCSI_ADV_PRIORITY_PANEL_TITLE");
		String introText = "";
		String enableCheckboxText = Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX");
		char enableCheckboxMnemonic = Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX_MNEMONIC");
		String customFieldLabelText = Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_FIELD");
		char customFieldMnemonic = Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_FIELD_MNEMONIC");


		// The priority slider cannot leave its bounds, so getNewValue never returns null for this
		// panel and these error strings are never displayed.
		String errorInfo = "";
		String errorTitle = "";

		return new ComponentNumberPanel(DATA_PRIORITY, DEFAULT_PRIORITY, MIN_PRIORITY, MAX_PRIORITY,
			title, introText, errorTitle, errorInfo, enableCheckboxText, enableCheckboxMnemonic,
			customFieldLabelText, customFieldMnemonic);
	}
//end createPriorityPanel()


	private void setInitialDataValue(Object key, Object value)
	{
			// Seeds or overwrites one entry; a later successful updateModel replaces the entries
			// with validated ones.
			m_FinalDataMap.put(key, value);
	}
// end setInitialDataValue

	// ***************** inner class ***********************
	private class ComponentNumberPanel extends JPanel implements ActionListener
	{
		/**
		 * Used as the TCP text field's width in columns and as the length given to its
		 * FixedLengthDocument; 65535, the largest allowed port, has five digits.
		 */
		private static final int MAX_PORT_NUMBERS = 5;
		/**
		 * Left inset of the label row, placing it under the checkbox text.
		 */
		private static final int INDENT_PIXELS = 30;

		private int mi_DefaultValue;
		private int mi_MinValue;
		private int mi_MaxValue;
		private String mi_DataKey;
		private String mi_ErrorTextInfo;
		private String mi_ErrorBoxTitle;
		/**
		 * Unchecked means getNewValue returns the default; checked enables the value control and
		 * its value is range-checked.
		 */
		private JCheckBox mi_EnableCustomCheckBox;

		// For displaying the custom port number
		private JTextField mi_CustomValueTextField;
		private JLabel mi_ComponentLabel;
		/**
		 * Only used by the MTU and VLAN panels; the TCP panel uses the text field and the priority
		 * panel the slider.
		 */
		private JSpinner mi_ValueSpinner = new JSpinner();
		/**
		 * Whichever control this panel edits; it is enabled with the checkbox and focused when its
		 * input is rejected.
		 */
		private JComponent mi_ValueComponent;
		/**
		 * Replaced by a configured slider only in the priority panel.
		 */
		private JSlider mi_Slider = new JSlider();


		// ************** constructor ***************
		public ComponentNumberPanel(String dataKey, int defaultValue, int minValue, int maxValue,
									String title, String introText, String errorTitle,
									String errorInfo, String enableCheckboxText, char enableCheckboxMnemonic,
									String customFieldLabelString, char customFieldMnemonic)
		{
			// The result of isEmbedded() goes to JPanel's boolean constructor, which sets double
			// buffering.
			super(isEmbedded());

			int yPos = 0;
			mi_DefaultValue = defaultValue;
			mi_MinValue = minValue;
			mi_MaxValue = maxValue;
			mi_DataKey = dataKey;
			mi_ErrorBoxTitle = errorTitle;
			mi_ErrorTextInfo = errorInfo;

			setBorder(new TitledBorder(title));
			setLayout(new GridBagLayout());
			setOpaque(false);


			// The intro text
			JLabel introTextLabel = new JLabel(introText);

			// Row 0 holds the intro across three columns, row 1 the checkbox, row 2 the label in
			// column 0 and the value control in column 1.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridx = 0;
			constraints.gridy = yPos;
			constraints.gridwidth = 3;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.insets = new Insets(6, 12, 0, 12);
			add(introTextLabel, constraints);


			// Now, the enable custom checkbox
			mi_EnableCustomCheckBox = new JCheckBox(enableCheckboxText);
			mi_EnableCustomCheckBox.setMnemonic(enableCheckboxMnemonic);

			yPos ++;
			constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridx = 0;
			constraints.gridy = yPos;
			constraints.gridwidth = 2;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.insets = new Insets(6, 12, 0, 12);
			add(mi_EnableCustomCheckBox, constraints);



			// Now, the custom value label
			mi_ComponentLabel = new JLabel(customFieldLabelString);
			mi_ComponentLabel.setDisplayedMnemonic(customFieldMnemonic);

			yPos ++;
			constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.NONE;
			constraints.gridx = 0;
			constraints.gridy = yPos;
			constraints.gridwidth = 1;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(6, INDENT_PIXELS, 12, 6);
			add(mi_ComponentLabel, constraints);

			constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridx = 1;
			constraints.gridy = yPos;
			constraints.gridwidth = 1;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(6, 0, 12, 12);
			// yPos is 3 here; initializeGUIValueComponent moves only the priority slider, to row 4
			// across all columns, by changing these constraints.
			yPos ++;

			// Must run after mi_ComponentLabel exists, since it calls setLabelFor on it; it also
			// needs this panel's key in the outer m_FinalDataMap.
			int yNew = initializeGUIValueComponent(constraints, yPos);
			add(mi_ValueComponent, constraints);

			if(mi_DataKey.equals(DATA_MTU_SIZE))
			{

				JLabel lab2 = new JLabel(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD_AFTER"));
				// For the MTU panel yNew comes back as 3, so subtracting one puts the trailing
				// label back on row 2, and its relative column places it after the spinner.
				yNew = yNew -1;

				constraints = new GridBagConstraints();
				constraints.fill = GridBagConstraints.NONE;
				constraints.gridy = yNew;
				constraints.gridwidth = 1;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.insets = new Insets(6, 12, 12, 12);


				add(lab2, constraints);

			}

			// A new checkbox is unselected, so the label and control start disabled until refresh
			// sets the checkbox or the user clicks it.
			enableDisableComponents();

			// Every toggle of the checkbox re-runs enableDisableComponents through
			// actionPerformed.
			mi_EnableCustomCheckBox.addActionListener(this);
		}
		// end ComponentNumberPanel constructor


		// **************** updateModel ****************
		public boolean updateModel(Map dataMap)
		{
			// A null result means the custom value failed to parse or was out of range and not the
			// default.
			Integer newValue = getNewValue();
			if (newValue == null)
			{
				// Information is invalid
				if (mi_EnableCustomCheckBox.isSelected())
				{
					// Focus moves to the rejected control so the user can correct it before the
					// error box appears.
					mi_ValueComponent.requestFocus();
				}

				MessageBox errorMessageBox = new MessageBox(getParentWindow(), mi_ErrorBoxTitle, mi_ErrorTextInfo, 18, 4, 10);

				errorMessageBox.setVisible(true);
				return false;
			}


			// Store any new data with the model
			dataMap.put(mi_DataKey, newValue);

			// refresh reads these booleans back for VLAN and priority; for TCP and MTU it instead
			// infers the checkbox from whether the value differs from the default.
			if(mi_DataKey.equals(DATA_VLAN_ID))
			{
				dataMap.put(DATA_ENABLE_VLAN, new Boolean(mi_EnableCustomCheckBox.isSelected()));
			}
			else if(mi_DataKey.equals(DATA_PRIORITY))
			{
				dataMap.put(DATA_ENABLE_PRIORITY, new Boolean(mi_EnableCustomCheckBox.isSelected()));
			}

			return true;
		}
		// end updateModel()

		// *************** isReadyToUpdateModel **********
		public boolean isReadyToUpdateModel()
		{
			// Runs the same check as updateModel but shows no error box and writes no map.
			return getNewValue() != null;
		}

		// ************* refresh *****************
		/**
		 * Applies the changes from the data map to the ui.
		 * If the date map data does not correspond to entries
		 * in the data key, then the code will generate exceptions.
		 *
		 * @param dataMap
		 */
		public void refresh(Map dataMap)
		{
			// Set display values
			int displayValue = ((Integer)dataMap.get(mi_DataKey)).intValue();
			// For TCP and MTU the checkbox is inferred: MTU 9000 against default 1500 gives
			// checked, 1500 gives unchecked.
			boolean checkboxValue = mi_DefaultValue != displayValue;

			if(mi_DataKey.equals(DATA_VLAN_ID))
			{			checkboxValue = ((Boolean)dataMap.get(DATA_ENABLE_VLAN)).booleanValue();
				mi_ValueSpinner.setValue(new Integer(displayValue));

			}
			else if(mi_DataKey.equals(DATA_PRIORITY))
			{
				checkboxValue = ((Boolean)dataMap.get(DATA_ENABLE_PRIORITY)).booleanValue();
				mi_Slider.setValue(displayValue);
			}
			else if(mi_DataKey.equals(DATA_TCP_PORT))
			{
				// The text is filled even when unchecked; with port 3260 and default 3260 it shows
				// 3260 and leaves the box clear.
				mi_CustomValueTextField.setText(String.valueOf(displayValue));
			}
			else if(mi_DataKey.equals(DATA_MTU_SIZE))
			{
				mi_ValueSpinner.setValue(new Integer(displayValue));
			}

			mi_EnableCustomCheckBox.setSelected(checkboxValue);
			enableDisableComponents();
		}
		// end refresh(dataMap)



		// ************* initializeGUIValueComponent **************
		/**
		 * Place the field values into the gui, including the slider for
		 * the ethernet priority values.
		 *
		 * @param constraints
		 * @param yPos
		 */
		private int initializeGUIValueComponent(GridBagConstraints constraints, int yPos)
		{

			JLabel customFieldAfterLabel = new JLabel("");

			// Set the minimum value of the slider.  This code is to support
			// the normal case, where the default value is outside of the range.  If
			// the user had customized the value to within range, then we should initialize
			// the data with that value.
			int minValue = mi_MinValue;
			// Throws if this panel's key was not seeded, which is why the constructors set their
			// data values before building panels.
			int valueToUse = ((Integer)(AdvancedISCSIConfigDialog.this.m_FinalDataMap.get(mi_DataKey))).intValue();

			// The checkbox is still unselected during construction, so a default below the range
			// widens the lower bound: MTU spinner 1500..9000, priority slider 0..7; the VLAN
			// default equals its minimum, so it stays 1..4094.
			if(mi_DefaultValue < mi_MinValue && !mi_EnableCustomCheckBox.isSelected())
			{
				minValue = mi_DefaultValue;
			}

			if(mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID))
			{
				// SpinnerNumberModel rejects an initial value outside its bounds; the
				// setInitialMtuSize and setInitialVlan checks keep the seed inside them.
				mi_ValueSpinner.setModel(new SpinnerNumberModel(valueToUse, minValue, mi_MaxValue, 1));
				// The "#####" pattern has no grouping separator, so 9000 shows as 9000 rather than
				// 9,000 and Integer.valueOf can parse it; PERSIST keeps typed text on focus loss
				// without committing it, which is why getNewValue reads the editor text rather
				// than the model.
				mi_ValueSpinner.setEditor(new JSpinner.NumberEditor(mi_ValueSpinner, SPINNER_FORMAT));
				((JSpinner.NumberEditor)mi_ValueSpinner.getEditor()).getTextField().setFocusLostBehavior(JFormattedTextField.PERSIST);

				mi_ValueComponent = mi_ValueSpinner;
				mi_ComponentLabel.setLabelFor(mi_ValueSpinner);
			}
			else if(mi_DataKey.equals(DATA_TCP_PORT))
			{
				// The field starts empty; refresh fills it from the map.
				mi_CustomValueTextField = new JTextField(new FixedLengthDocument(MAX_PORT_NUMBERS), "", 0);
				mi_CustomValueTextField.setColumns(MAX_PORT_NUMBERS);
				mi_CustomValueTextField.setMinimumSize(mi_CustomValueTextField.getPreferredSize());

				mi_ComponentLabel.setLabelFor(mi_CustomValueTextField);
				mi_ValueComponent = mi_CustomValueTextField;
			}
			else if(mi_DataKey.equals(DATA_PRIORITY))
			{
				// Moves the slider to its own row below the label, spanning all three columns.
				constraints.gridx = 0;
				constraints.gridwidth = 3;
				yPos++;


				constraints.gridy = yPos;
				constraints.insets = new Insets(0, 30, 6, 12);
				constraints.fill = GridBagConstraints.HORIZONTAL;

				// Orientation 0 is JSlider.HORIZONTAL; bounds run from minValue to the maximum,
				// for example 0..7, starting at the seeded value.
				mi_Slider = new JSlider(0, minValue, mi_MaxValue, valueToUse);
				mi_Slider.setSnapToTicks(true);
				mi_Slider.setValueIsAdjusting(true);
				mi_Slider.setPaintTicks(true);
				// Setting the major spacing before enabling labels lets setPaintLabels build a
				// standard label table, so getLabelTable below returns a table rather than null.
				mi_Slider.setMajorTickSpacing(1);
				mi_Slider.setPaintLabels(true);
				mi_Slider.setOpaque(false);



				mi_ComponentLabel.setLabelFor(mi_Slider);
				mi_ValueComponent = mi_Slider;

				// Now, add the numbers to the slider

				Dictionary d = mi_Slider.getLabelTable();

				// One label per integer, so the 0..7 slider gets eight labels.
				for(int i = minValue; i <= mi_MaxValue; i++)
				{
					Integer key = new Integer(i);
					d.put(key, new JLabel(key.toString()));
				}

				mi_Slider.setLabelTable(d);
			}



			return yPos;
		}
		// end initializeGUIValueComponent(



		// *************** actionPerformed *****************
		public void actionPerformed(ActionEvent actionEvent)
		{
			enableDisableComponents();
		}
		// end actionPerformed

		// ************** enableDisableComponents******************
		private void enableDisableComponents()
		{
			// The label and value control follow the checkbox; the checkbox itself always stays
			// enabled.
			boolean componentsEnabled = mi_EnableCustomCheckBox.isSelected();
			mi_ComponentLabel.setEnabled(componentsEnabled);

			// Now, enable/disable the component
			mi_ValueComponent.setEnabled(componentsEnabled);
		}

		// ************* getNewValue ******************
		private Integer getNewValue()
		{
			Integer newValue = null;

			// When unchecked the default is always returned, so only checked panels can fail.
			if (mi_EnableCustomCheckBox.isSelected())
			{
				try
				{
					if(mi_DataKey.equals(DATA_TCP_PORT))
					{
						// Text such as "" or "12a" throws NumberFormatException and yields null;
						// "1024" parses but then fails the range check.
						newValue = Integer.valueOf(mi_CustomValueTextField.getText());
					}
					else if (mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID))
					{
						// Reads the visible editor text, since PERSIST may leave typed text
						// uncommitted to the model.
						String textValue = ((JSpinner.NumberEditor)mi_ValueSpinner.getEditor()).getTextField().getText();
						newValue = Integer.valueOf(textValue);
					}
					else if(mi_DataKey.equals(DATA_PRIORITY))
					{
						// The slider is bounded by minValue and the maximum, so its value always
						// passes the check below.
						newValue = new Integer(mi_Slider.getValue());
					}


					// Make sure the value is in the allowable range
					if (newValue.intValue() < mi_MinValue || newValue.intValue() > mi_MaxValue)
					{
						// the default value is accepted even outside the range
						if(newValue.intValue() != mi_DefaultValue)
						{
							// A value equal to the default is kept even when out of range: a
							// checked MTU of 1500 or a TCP port of 3260 with default 3260 passes,
							// while 1400 or 1024 are rejected.
							newValue = null;
						}
					}
				}
				catch (NumberFormatException numberFormatException)
				{
					// Unparseable text is reported as invalid through the same null result.
					newValue = null;
				}

			}
			else
			{
				newValue = new Integer(mi_DefaultValue);
			}

			return newValue;
		}
		// end getNewValue

	}
	// ************************* end ComponentNumberPanel ***********************
}
// end AdvancedISCSIConfigDialog

/*
 * Builds a dialog for iSCSI port settings (TCP port, MTU size, VLAN id and outbound Ethernet
 * priority), with each setting shown in its own ComponentNumberPanel. A panel holds a custom check
 * box and a value field, spinner or slider. Each public constructor first seeds m_FinalDataMap
 * with the controller's values, replacing out-of-range ones with defaults, and only then creates
 * the panels, because each panel reads its starting value from that map. When the content panel's
 * updateModel runs, the panels validate their input in the order they were added and write into a
 * new map, which replaces m_FinalDataMap only if every panel succeeds. The getters read that map,
 * and initialize pushes its values back into the panels.
 */
package zaltevo.v1080api06.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.shared.FixedLengthDocument;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.MessagePanel;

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
import java.util.logging.Level;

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
	/**
	 * Mode values for the first public constructor; any mode other than IPV4_SETTINGS gets the
	 * IPv6 title and label.
	 */
	public final static int IPV4_SETTINGS = 1;
	public final static int IPV6_SETTINGS = 2;

	/**
	 * Keys of m_FinalDataMap; each ComponentNumberPanel also compares its key with these to choose
	 * which value control to build and how to read it, so a new key needs matching branches in the
	 * inner class.
	 */
	private final static String DATA_TCP_PORT = "DATA_TCP_PORT";
	private final static String DATA_MTU_SIZE = "DATA_MTU_SIZE";

	/**
	 * Enable flags are stored under their own keys next to the VLAN id and priority values; only
	 * those two panels write them.
	 */
	private final static String DATA_ENABLE_VLAN = "DATA_ENABLE_VLAN";
	private final static String DATA_VLAN_ID = "DATA_VLAN_ID";

	private final static String DATA_ENABLE_PRIORITY = "DATA_ENABLE_PRIORITY";
	private final static String DATA_PRIORITY = "DATA_PRIORITY";

	/**
	 * Pattern for the spinner editors; it has no grouping separator, so editor text such as 9000
	 * parses with Integer.valueOf in getNewValue, whereas a grouped form like 9,000 would not.
	 */
	private final static String SPINNER_FORMAT = "#####";

	/**
	 * Custom TCP ports must lie in 49152..65535; the default 3260 lies below that range, so it is
	 * accepted only while the custom check box is cleared.
	 */
	private final static int MIN_TCP_PORT = 49152;
	private final static int MAX_TCP_PORT = 65535;
	private final static int ISCSI_DEFAULT_TCP_PORT = 3260;

	/**
	 * A custom MTU must be a jumbo size from 1501 to 9000, so entering 1500 with the custom box
	 * checked is rejected, while a cleared box reports 1500.
	 */
	private final static int DEFAULT_MTU_SIZE = 1500;
	private final static int MIN_JUMBO_MTU_SIZE = 1501;
	private final static int MAX_JUMBO_MTU_SIZE = 9000;

	/**
	 * The VLAN default equals the lowest allowed id, so the spinner range stays 1..4094 regardless
	 * of the check box.
	 */
	private final static int MIN_VLAN_ID = 1;
	private final static int MAX_VLAN_ID = 4094;
	private final static int DEFAULT_VLAN_ID = 1;

	/**
	 * Priority values 1..7 become the slider's ticks and labels.
	 */
	private final static int MIN_PRIORITY = 1;
	private final static int MAX_PRIORITY = 7;
	private final static int DEFAULT_PRIORITY = 1;



	/**
	 * Holds the seeded controller values until the first successful update and the validated
	 * values afterwards; a key absent from it makes the matching getter return null.
	 */
	private HashMap<Object, Object> m_FinalDataMap = new HashMap<Object, Object>();
	/**
	 * Panels in the order they were added; this order decides which panel validates and reports an
	 * error first.
	 */
	private ArrayList<ComponentNumberPanel> m_AddedPanels = new ArrayList<ComponentNumberPanel>();
	private ContentPanel m_ContentPanel;
	/**
	 * Controller values used only while the constructors seed m_FinalDataMap; the setInitial
	 * methods may overwrite them with defaults.
	 */
	private int    m_CurrentTcpPort;
	private int    m_CurrentMtuSize;
	private int    m_CurrentVlanId;
	private boolean m_CurrentVlanIdEnabled;
	private int    m_CurrentEthernetPriority;
	private boolean m_CurrentEthernetPriorityEnabled;
	/**
	 * Heading placed at row 0 by initializeISCSIPanels and initializeISCSIProtocolPanels.
	 */
	private JLabel m_TitleLabel;
	/**
	 * Creates a instance of the AdvancedISCSIConfigDialog class.
	 *
	 * @param helpBroker The help broker.
	 * @param isEmbedded If true, this dialog is an embedded dialog.
	 * @param mode is the "display" mode, can be either <i>IPV4_SETTINGS</i> or <i>IPV6_SETTINGS</i>
	 */
	public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean isEmbedded,
										final int mode,
										final boolean enableVlan,
										final int vlanIdValue,
										final boolean enablePriority,
										final int priorityValue)
	{
		// Must run first: it creates m_ContentPanel and its layout, which every step below uses.
		this(helpBroker, isEmbedded);

		// Setting the controller values
		m_CurrentVlanId = vlanIdValue;
		m_CurrentVlanIdEnabled = enableVlan;
		m_CurrentEthernetPriority = priorityValue;
		m_CurrentEthernetPriorityEnabled = enablePriority;
		// Seeding must precede panel creation, since initializeGUIValueComponent casts the map
		// value to Integer and fails on a missing key; TCP port and MTU are not seeded because
		// their panels are not built here.
		setInitialVlan();
		setInitialPriority();

		// Initialize and add the VLan panels and the Ethernet panels
		if (mode == IPV4_SETTINGS)
		{
			// Only IPV4_SETTINGS selects these texts; every other mode value falls to the IPv6
			// branch.
			this.setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
			m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));
		} else
		{
			this.setTitle(Resource.getString("ISCSI_ADV_IPV6_PROPERTIES_TITLE"));
			m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV6_SETTINGS"));
		}
		// Adds the title at row 0 and the VLAN and priority panels at rows 1 and 2.
		initializeISCSIProtocolPanels();

		// Set the content panel
		m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_settings");
		this.setContentPanel(m_ContentPanel);
	}

	/**
	 * Creates a instance of the AdvancedISCSIConfigDialog class.
	 *
	 * @param helpBroker The help broker.
	 * @param isEmbedded If true, this dialog is an embedded dialog.
	 */
	public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean isEmbedded,
										final boolean enableVlan,
										final int vlanIdValue,
										final boolean enablePriority,
										final int priorityValue,
										final int tcpPortValue,
										final int mtuSizeValue)
	{
		this(helpBroker, isEmbedded);

		// Setting the controller values
		m_CurrentVlanId = vlanIdValue;
		m_CurrentVlanIdEnabled = enableVlan;
		m_CurrentEthernetPriority = priorityValue;
		m_CurrentEthernetPriorityEnabled = enablePriority;
		m_CurrentTcpPort = tcpPortValue;
		m_CurrentMtuSize = mtuSizeValue;

		// initialize all the values.
		setInitialVlan();
		setInitialPriority();
		setInitialMtuSize();
		// The TCP port is stored as given, with no range check, unlike the other three values.
		setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));

		this.setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
		m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));

		// Initialize and add the VLan panels and the Ethernet panels
		initializeVlanEthernetPriorityPanels(0);
		// VLAN and priority take rows 0 and 1, so the TCP port and MTU panels take rows 2 and 3.
		initializeTcpPortMtuPanels(2);

		// Set the content panel
		m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_settings");
		this.setContentPanel(m_ContentPanel);
	}

	/**
	 * Creates a instance of the AdvancedISCSIConfigDialog class.
	 * This will take care of both IPV4 and IPV6 iSCSI panel.
	 *
	 * @param helpBroker The help broker.
	 * @param isEmbedded If true, this dialog is an embedded dialog.
	 * @param tcpPort The default TCP port value.
	 * @param tcpCurrentValue The current TCP port value.
	 */
	public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean isEmbedded,
										final int tcpPort,
										final int tcpCurrentValue)
	{
		this(helpBroker, isEmbedded);

		// The current value must be set before the panel is created, since the panel reads it.
		setInitialDataValue(DATA_TCP_PORT, new Integer(tcpCurrentValue));

		// Add the TCP panel.
		ComponentNumberPanel tcpPortPanel  = createTcpPanel(tcpPort);
		// Registering the panel lets updateModel validate it and initialize refresh it; a panel
		// added only to the layout would never write its value.
		m_AddedPanels.add(tcpPortPanel);

		// With a single panel no row is set; NONE keeps it at its preferred size at the top left
		// while the weights hand the spare room to its cell.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = gridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		m_ContentPanel.add(tcpPortPanel, gridBagConstraints);

		// Set the content panel
		m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_host_port");
		this.setTitle(Resource.getString("ISCSI_ADV_TCP_TITLE"));
		this.setContentPanel(m_ContentPanel);
	}

	/**
	 * Builds the title plus TCP port and MTU panels; unlike the third constructor, the TCP panel's
	 * default is fixed at 3260 rather than passed in.
	 */
	public AdvancedISCSIConfigDialog(final int tcpPortValue,
									 final int mtuSizeValue,
								HelpBroker helpBroker, boolean isEmbedded)
	{
		this(helpBroker, isEmbedded);

		m_CurrentTcpPort = tcpPortValue;
		m_CurrentMtuSize = mtuSizeValue;
		// Both values are seeded before initializeISCSIPanels creates the panels that read them.
		setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));
		setInitialMtuSize();

		// Set the content panel
		m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_host_port");

		this.setTitle(Resource.getString("ISCSI_ADV_PROPERTIES_TITLE"));
		m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_SETTINGS"));
		initializeISCSIPanels();
		this.setContentPanel(m_ContentPanel);
	}

	/**
	 * Creates a instance of the AdvancedISCSIConfigDialog class.
	 *
	 * @param helpBroker The help broker.
	 * @param isEmbedded If true, this dialog is an embedded dialog.
	 */

	private AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean isEmbedded)
	{
		super(2, isEmbedded);

		// The anonymous ContentPanel ties the dialog's commit step to the panels: each registered
		// panel validates into a scratch map, and the loop stops at the first failure, which has
		// already shown its own error box, whatever showErrorMsg says.
		m_ContentPanel = new ContentPanel(isEmbedded)
		{
			public boolean updateModel(boolean showErrorMsg)
			{
				HashMap<Object, Object> finalDataMap = new HashMap<Object, Object>();

				for (int i = 0; i < m_AddedPanels.size(); i++)
				{
					if (m_AddedPanels.get(i).updateModel(finalDataMap) == false)
					{
						return false;
					}
				}

				// Replacing the map only after every panel succeeded leaves the previous values
				// intact when any input is invalid; clearing first makes the map hold exactly what
				// the panels produced.
				m_FinalDataMap.clear();
				m_FinalDataMap.putAll(finalDataMap);

				return true;
			}
		};

		// Make CANCEL the default button for Enter key.
		setDefaultFocus(this.CANCEL_LABEL);

		addHelpButton(helpBroker);
		// GridBagLayout matches the gridx and gridy constraints used by all the panel builders.
		m_ContentPanel.setLayout(new GridBagLayout());
		m_ContentPanel.setOpaque(false);

	}

	/**
	 * Get the value of the TcpPort, if not set then
	 * return a null object.
	 */

	public Integer getTcpPort()
	{
		return (Integer)m_FinalDataMap.get(DATA_TCP_PORT);
	}

	/**
	 * Like the other getters, returns the seeded value before any successful update and null when
	 * the dialog never had an MTU panel, as in the TCP-only dialog.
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

	/**
	 * Flags exist only in dialogs with VLAN or priority panels; the cast matches the Boolean put
	 * by setInitialVlan, setInitialPriority and ComponentNumberPanel.updateModel.
	 */
	public Boolean getVlanIdEnabled()
	{
		return (Boolean)m_FinalDataMap.get(DATA_ENABLE_VLAN);
	}

	public Boolean getEthernetPriorityEnabled()
	{
		return (Boolean)m_FinalDataMap.get(DATA_ENABLE_PRIORITY);
	}




	/**
	 * Initialize the dialog's appearance.
	 */
	protected void initialize()
	{
		// Refresh all the panels with current values, after going back
		for (int i = 0; i < m_AddedPanels.size(); i++)
		{
			// Each panel reads its own key, so every registered panel's key must be present in the
			// map or refresh fails on its cast.
			m_AddedPanels.get(i).refresh(m_FinalDataMap);
		}

		super.initialize();
	}


	/**
	 * Corrects the controller's VLAN id and stores it with its enable flag: 0 or 5000 become 1 and
	 * are traced, 100 is kept, and the flag is stored unchanged.
	 */
	private void setInitialVlan()
	{
		// If the Vlan Id differs from the default and the controller value is out of range,
		// then use the default.
		if ( (m_CurrentVlanId != DEFAULT_VLAN_ID) && ( (m_CurrentVlanId < MIN_VLAN_ID)  || (m_CurrentVlanId > MAX_VLAN_ID) ))
		{
			Trace.println(79, Level.INFO, "AdvancedISCIConfigDialog, wrong Vlan Id supplied by controller: {0} change to the default value {1}", new Object[] {new Integer(m_CurrentVlanId), new Integer(DEFAULT_VLAN_ID)});
			m_CurrentVlanId = DEFAULT_VLAN_ID;
		}
		setInitialDataValue(DATA_VLAN_ID, new Integer(m_CurrentVlanId));
		setInitialDataValue(DATA_ENABLE_VLAN, new Boolean(m_CurrentVlanIdEnabled));
	}

	/**
	 * Example: a disabled priority of 5 is stored as 1 without a trace; an enabled 0 or 8 becomes
	 * 1 with a trace, and an enabled 5 is kept.
	 */
	private void setInitialPriority()
	{
		// If the Priority is disabled, then set its default value to 1.
		// 1 is both its default value and the lowest range.
		if (! m_CurrentEthernetPriorityEnabled)
		{
			m_CurrentEthernetPriority = 1;
		} else
		{
			if ( (m_CurrentEthernetPriority < MIN_PRIORITY)  || (m_CurrentEthernetPriority > MAX_PRIORITY) )
			{
				Trace.println(79, Level.INFO, "AdvancedISCIConfigDialog, wrong Outbound  EthernetPriority supplied by controller: {0} change to the default value {1}", new Object[] {new Integer(m_CurrentEthernetPriority), new Integer(DEFAULT_PRIORITY)});
				m_CurrentEthernetPriority = DEFAULT_PRIORITY;
			}
		}
		setInitialDataValue(DATA_PRIORITY, new Integer(m_CurrentEthernetPriority));
		setInitialDataValue(DATA_ENABLE_PRIORITY, new Boolean(m_CurrentEthernetPriorityEnabled));
	}

	/**
	 * Examples: 1500 and 9000 are kept, while 1400 and 9001 become 1500 and are traced.
	 */
	private void setInitialMtuSize()
	{
		// If the MTU size differs from the default and the controller value is out of
		// the jumbo range, then use the default.
		if ( (m_CurrentMtuSize != DEFAULT_MTU_SIZE) &&  ( (m_CurrentMtuSize < MIN_JUMBO_MTU_SIZE)  || (m_CurrentMtuSize > MAX_JUMBO_MTU_SIZE) ))
		{
			Trace.println(79, Level.INFO, "AdvancedISCIConfigDialog, wrong MTU size supplied by controller: {0} change to the default value {1}", new Object[] {new Integer(m_CurrentMtuSize), new Integer(DEFAULT_MTU_SIZE)});
			m_CurrentMtuSize = DEFAULT_MTU_SIZE;
		}
		setInitialDataValue(DATA_MTU_SIZE, new Integer(m_CurrentMtuSize));
	}

	/**
	 * The title label gets zero weights so the panels below take the spare space; TCP and MTU then
	 * start at row 1.
	 */
	private void initializeISCSIPanels()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(6, 0 , 0, 0);
		m_ContentPanel.add(m_TitleLabel, gridBagConstraints);

		initializeTcpPortMtuPanels(1);
	}


	/**
	 * Adds the TCP port panel at gridY and the MTU panel at gridY + 1, registering both so
	 * updateModel and initialize reach them; the TCP default here is always 3260.
	 */
	private void initializeTcpPortMtuPanels(int gridY)
	{
		// First add the TCP Port panel
		ComponentNumberPanel tcpPortPanel  = createTcpPanel(ISCSI_DEFAULT_TCP_PORT);
		m_AddedPanels.add(tcpPortPanel);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(6, 0 , 0, 0);
		m_ContentPanel.add(tcpPortPanel, gridBagConstraints);

		// Create and add the MTU size panel
		ComponentNumberPanel framesSizePanel  = createFramesSizePanel();
		m_AddedPanels.add(framesSizePanel);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY + 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = gridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 0 , 0, 0);
		m_ContentPanel.add(framesSizePanel, gridBagConstraints);
	}


	private void initializeISCSIProtocolPanels()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(6, 0 , 0, 0);
		m_ContentPanel.add(m_TitleLabel, gridBagConstraints);

		initializeVlanEthernetPriorityPanels(1);
	}

	/**
	 * Adds the VLAN panel at gridY and the priority panel at gridY + 1; creating VLAN first also
	 * makes it validate first.
	 */
	private void initializeVlanEthernetPriorityPanels(int gridY)
	{

		// First add the VLAN panel
		ComponentNumberPanel vlanIdPanel  = createVlanPanel();
		m_AddedPanels.add(vlanIdPanel);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = gridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 0 , 0, 0);
		m_ContentPanel.add(vlanIdPanel, gridBagConstraints);

		// Create and add the priority panel
		ComponentNumberPanel priorityPanel  = createPriorityPanel();
		m_AddedPanels.add(priorityPanel);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY + 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = gridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 0 , 0, 0);
		m_ContentPanel.add(priorityPanel, gridBagConstraints);
	}

	/**
	 * Formats the intro text with three arguments (the default port, then 49152 and 65535, e.g.
	 * 3260, 49152, 65535), while the error text gets only the range.
	 */
	private ComponentNumberPanel createTcpPanel(int tcpPort)
	{
		String title;
		String introText ;
		String errorTitle;
		String errorText;
		String customCheckBoxText;
		String customFieldLabel;
		char customCheckBoxMnemonic;
		char customFieldMnemonic ;

		Object[] arguments = new Object[3];
		arguments[0]  = String.valueOf(tcpPort);
		arguments[1]  = String.valueOf(MIN_TCP_PORT);
		arguments[2]  = String.valueOf(MAX_TCP_PORT);

		title = Resource.getString("ISCSI_ADV_TCP_PANEL_TITLE");
		introText = MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_INTRO_TEXT"), arguments);
		customCheckBoxText = Resource.getString("ISCSI_ADV_TCP_CUSTOM_CHECKBOX");
		customCheckBoxMnemonic =  Resource.getChar("ISCSI_ADV_TCP_CUSTOM_CHECKBOX_MNEMONIC");
		customFieldLabel = Resource.getString("ISCSI_ADV_TCP_CUSTOM_FIELD");
		customFieldMnemonic = Resource.getChar("ISCSI_ADV_TCP_CUSTOM_FIELD_MNEMONIC");

		arguments = new Object[2];
		arguments[0] = String.valueOf(MIN_TCP_PORT);
		arguments[1] = String.valueOf(MAX_TCP_PORT);

		errorText = MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_PORT_ERROR"), arguments);
		errorTitle = Resource.getString("ISCSI_ADV_TCP_PORT_ERROR_TITLE");
		return new ComponentNumberPanel(DATA_TCP_PORT,
										tcpPort,
										MIN_TCP_PORT,
										MAX_TCP_PORT,
										title,
										introText,
										errorTitle,
										errorText,
										customCheckBoxText,
										customCheckBoxMnemonic,
										customFieldLabel,
										customFieldMnemonic);
	}

	/**
	 * The intro text gets only the default 1500; the custom field label and error text both get
	 * the jumbo range 1501 and 9000. The panel's default of 1500 lies below its range, which
	 * lowers the spinner floor to 1500.
	 */
	private ComponentNumberPanel createFramesSizePanel()
	{
		String title;
		String introText ;
		String errorTitle;
		String errorText;
		String customCheckBoxText;
		String customFieldLabel;
		char customCheckBoxMnemonic;
		char customFieldMnemonic ;

		Object[] arguments = new Object[1];

		arguments[0]  = String.valueOf(DEFAULT_MTU_SIZE);

		title = Resource.getString("ISCSI_ADV_MTU_PANEL_TITLE");
		introText = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_INTRO_TEXT"), arguments);
		arguments = new Object[2];

		arguments[0]  = String.valueOf(MIN_JUMBO_MTU_SIZE);
		arguments[1]  = String.valueOf(MAX_JUMBO_MTU_SIZE);


		customCheckBoxText = Resource.getString("ISCSI_ADV_MTU_CUSTOM_CHECKBOX");
		customCheckBoxMnemonic =  Resource.getChar("ISCSI_ADV_MTU_CUSTOM_CHECKBOX_MNEMONIC");

		customFieldLabel = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD"), arguments);
		customFieldMnemonic = Resource.getChar("ISCSI_ADV_MTU_CUSTOM_FIELD_MNEMONIC");

		errorText = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_ERROR"), arguments);
		errorTitle = Resource.getString("ISCSI_ADV_MTU_ERROR_TITLE");

		return new ComponentNumberPanel(DATA_MTU_SIZE,
										DEFAULT_MTU_SIZE,
										MIN_JUMBO_MTU_SIZE,
										MAX_JUMBO_MTU_SIZE,
										title,
										introText,
										errorTitle,
										errorText,
										customCheckBoxText,
										customCheckBoxMnemonic,
										customFieldLabel,
										customFieldMnemonic);
	}

	/**
	 * The intro text is empty; the field label and the error text share the 1..4094 range
	 * arguments.
	 */
	private ComponentNumberPanel createVlanPanel()
	{
		String title;
		String introText ;
		String errorTitle;
		String errorText;
		String customCheckBoxText;
		String customFieldLabel;
		char customCheckBoxMnemonic;
		char customFieldMnemonic ;

		Object[] arguments = new Object[2];


		title = Resource.getString("ISCSI_ADV_VLAN_PANEL_TITLE");
		arguments[0] = String.valueOf(MIN_VLAN_ID);
		arguments[1] = String.valueOf(MAX_VLAN_ID);

		introText = "";
		customCheckBoxText = Resource.getString("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX");
		customCheckBoxMnemonic = Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX_MNEMONIC");
		customFieldLabel = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_CUSTOM_FIELD"), arguments);
		customFieldMnemonic = Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_FIELD_MNEMONIC");

		// do the same for the error texts
		errorText = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_ERROR"), arguments);
		errorTitle = Resource.getString("ISCSI_ADV_VLAN_ERROR_TITLE");

		return new ComponentNumberPanel(DATA_VLAN_ID,
										DEFAULT_VLAN_ID,
										MIN_VLAN_ID,
										MAX_VLAN_ID,
										title,
										introText,
										errorTitle,
										errorText,
										customCheckBoxText,
										customCheckBoxMnemonic,
										customFieldLabel,
										customFieldMnemonic);
	}

	/**
	 * The error strings stay empty because the slider cannot leave 1..7, so getNewValue never
	 * returns null for this panel and no error box appears.
	 */
	private ComponentNumberPanel createPriorityPanel()
	{
		String title;
		String introText;
		String errorText = "";; // no need since we use a slider.
		String errorTitle = ""; // no need since we use a slider.
		String customCheckBoxText;
		String customFieldLabel;
		char customCheckBoxMnemonic;
		char customFieldMnemonic;

		title = Resource.getString("ISCSI_ADV_PRIORITY_PANEL_TITLE");
		introText = "";
		customCheckBoxText = Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX");
		customCheckBoxMnemonic = Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX_MNEMONIC");
		customFieldLabel =  Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_FIELD");
		customFieldMnemonic = Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_FIELD_MNEMONIC");



		return new ComponentNumberPanel(DATA_PRIORITY,
										DEFAULT_PRIORITY,
										MIN_PRIORITY,
										MAX_PRIORITY,
										title,
										introText,
										errorText,
										errorTitle,
										customCheckBoxText,
										customCheckBoxMnemonic,
										customFieldLabel,
										customFieldMnemonic);
	}

	/**
	 * Seeds one key before the panels are built; seeding the same key again replaces the earlier
	 * value.
	 */
	private void setInitialDataValue(Object object, Object value)
	{
		m_FinalDataMap.put(object, value);
	}



	/**
	 * One titled setting: an intro label, a check box that switches between the fixed default and
	 * a custom value, and a value control chosen by the data key (text field for TCP port, spinner
	 * for MTU and VLAN, slider for priority). While the box is cleared the default is reported and
	 * the control is disabled.
	 */
	private class ComponentNumberPanel extends JPanel implements ActionListener
	{

		/**
		 * Five characters fit the largest port, 65535.
		 */
		private final   static int MAX_PORT_NUMBERS 	= 5;
		/**
		 * Left indent that sets the field label and the slider under the check box.
		 */
		private final	static int INDENT_PIXELS 		= 30;

		private int 	  		mi_DefaultValue;
		private int 	  		mi_MinValue;
		private int 	  		mi_MaxValue;
		private String    		mi_DataKey;
		private String    		mi_ErrorTextInfo;
		private String     		mi_ErrorBoxTitle;

		private JCheckBox 		mi_EnableCustomCheckBox;

		private JTextField		mi_CustomValueTextField;
		private JLabel    		mi_ComponentLabel;

		/**
		 * Both controls exist from construction; the spinner gets a number model only for MTU and
		 * VLAN, and the slider is replaced by a configured one only for priority.
		 */
		private JSpinner  		mi_ValueSpinner = new JSpinner();

		/**
		 * Whichever control this panel shows; enableDisableComponents and the error path act on
		 * it.
		 */
		private JComponent		mi_ValueComponent;
		private JSlider			mi_Slider = new JSlider();


		public ComponentNumberPanel(String dataKey,
			int defaultValue,
			int minValue,
			int maxValue,
			String title,
			String introText,
			String errorDialogTitle,
			String errorDialogText,
			String customCheckBoxText,
			char customCheckBoxMnemonic,
			String customTextFieldLabel,
			char customFieldMnemonic)
		{
			super(AdvancedISCSIConfigDialog.this.isEmbedded());

			mi_DefaultValue = defaultValue;
			mi_MinValue = minValue;
			mi_MaxValue = maxValue;
			mi_DataKey = dataKey;
			mi_ErrorBoxTitle = errorDialogTitle;
			mi_ErrorTextInfo = errorDialogText;

			GridBagConstraints gridBagConstraints = null;
			// y counts grid rows: 0 holds the intro across three columns, 1 the check box, and 2
			// the field label and value control.
			int y = 0;

			// Set the border.
			this.setBorder(new TitledBorder(title));
			this.setLayout(new GridBagLayout());
			this.setOpaque(false);

			// Initialize the intro label.
			JLabel label = new JLabel(introText);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = gridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = y++;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(6, 12, 0, 12);
			this.add(label, gridBagConstraints);

			// Initialize the custom enable text box check box label.
			mi_EnableCustomCheckBox = new JCheckBox(customCheckBoxText);
			mi_EnableCustomCheckBox.setMnemonic(customCheckBoxMnemonic);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = y++;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(6, 12, 0, 12);
			this.add(mi_EnableCustomCheckBox, gridBagConstraints);

			// Initialize the custom text field label.
			mi_ComponentLabel = new JLabel(customTextFieldLabel);
			mi_ComponentLabel.setDisplayedMnemonic(customFieldMnemonic);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = gridBagConstraints.NONE;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = y;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.anchor = gridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(6, INDENT_PIXELS, 12, 6);
			this.add(mi_ComponentLabel, gridBagConstraints);

			// Initialize the custom text box.
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = y++;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.anchor = gridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(6, 0, 12, 12);
			// Must run after the check box exists, since it queries it; it fills mi_ValueComponent
			// and, for priority, rewrites these constraints, so it must precede the add below, and
			// its returned y replaces the local one.
			y = initializeGUIValueComponent(gridBagConstraints, y);
			this.add(mi_ValueComponent, gridBagConstraints);
			// MTU only: a trailing label goes in row y - 1, which is row 2; gridx stays RELATIVE,
			// so it follows the spinner in that row.
			if (mi_DataKey.equals(DATA_MTU_SIZE))
			{
				label = new JLabel(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD_AFTER"));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.fill = gridBagConstraints.NONE;
				gridBagConstraints.gridy = y - 1;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.anchor = gridBagConstraints.WEST;
				gridBagConstraints.insets = new Insets(6, 12, 12, 12);
				this.add(label, gridBagConstraints);
			}

			// A new check box starts cleared, so the value control starts disabled until refresh
			// or a click changes it.
			enableDisableComponents();
			mi_EnableCustomCheckBox.addActionListener(this);
		}

		/**
		 * Writes the value and, for VLAN and priority, the enable flag into the caller's scratch
		 * map; on invalid input it shows the error box and returns false. A cleared box never
		 * yields null, so focus moves only to an enabled control.
		 */
		public boolean updateModel(Map<Object, Object> map)
		{
			Integer newValue = getNewValue();

			if (newValue == null)
			{
				if (mi_EnableCustomCheckBox.isSelected())
				{
					mi_ValueComponent.requestFocus();
				}

				new MessagePanel(
					mi_ErrorBoxTitle,
					mi_ErrorTextInfo,
					4,
					3,
					false).showDialog(AdvancedISCSIConfigDialog.this.getParentWindow(), true);

				return false;
			}
			else
			{
				map.put(mi_DataKey, newValue);
				if (mi_DataKey.equals(DATA_VLAN_ID))
				{
					map.put(DATA_ENABLE_VLAN, new Boolean(mi_EnableCustomCheckBox.isSelected()));
				} else if (mi_DataKey.equals(DATA_PRIORITY))
				{
					map.put(DATA_ENABLE_PRIORITY, new Boolean(mi_EnableCustomCheckBox.isSelected()));
				}
				return true;
			}
		}

		/**
		 * Same check as updateModel, with no error box and no map write.
		 */
		public boolean isReadyToUpdateModel()
		{
			return (getNewValue() != null);
		}

		/**
		 * Rebuilds the check box state from the stored value: for TCP and MTU it is checked when
		 * the value differs from the default, e.g. MTU 9000 checks it and 1500 clears it; VLAN and
		 * priority use their stored flags instead, since their defaults are also valid custom
		 * values.
		 */
		public void refresh(Map<Object, Object> map)
		{
			int currentValue = ((Integer)map.get(mi_DataKey)).intValue();
			// Initialize the check box and field states.
			boolean enableCustom = (mi_DefaultValue != currentValue);
			// Various components to refresh
			if (mi_DataKey.equals(DATA_VLAN_ID))
			{
				enableCustom   = ((Boolean)map.get(DATA_ENABLE_VLAN)).booleanValue();
				mi_ValueSpinner.setValue(new Integer(currentValue));
			} else if (mi_DataKey.equals(DATA_PRIORITY))
			{
				enableCustom   = ((Boolean)map.get(DATA_ENABLE_PRIORITY)).booleanValue();
				mi_Slider.setValue(currentValue);
			} else if (mi_DataKey.equals(DATA_TCP_PORT))
			{
				// The text field is created blank, so this is where a TCP panel first shows its
				// number; 3260 shows in a disabled field with the box cleared.
				mi_CustomValueTextField.setText(String.valueOf(currentValue));
			} else if (mi_DataKey.equals(DATA_MTU_SIZE))
			{
				mi_ValueSpinner.setValue(new Integer(currentValue));
			}
			mi_EnableCustomCheckBox.setSelected(enableCustom);
			enableDisableComponents();
		}

		/**
		 * Builds the value control for the key from the seeded value in m_FinalDataMap and returns
		 * the row after the last row it used.
		 */
		private int initializeGUIValueComponent(GridBagConstraints gridBagContraints, int y)
		{
			JLabel temporaryLabel = new JLabel("");
			int minimumValue = mi_MinValue;
			int valueToDisplay = ((Integer)AdvancedISCSIConfigDialog.this.m_FinalDataMap.get(mi_DataKey)).intValue();

			// If the default value is below the minimum and custom is not selected,
			// use the default value as the minimum.
			if (mi_DefaultValue < mi_MinValue && !mi_EnableCustomCheckBox.isSelected())
			{
				// At construction the box is still cleared, so MTU gets a spinner floor of 1500
				// and can show its default; TCP's 3260 also lowers the floor, but its text field
				// has no model.
				minimumValue = mi_DefaultValue;
			}

			// Various components to create.
			if (mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID))
			{
				// SpinnerNumberModel rejects a value outside its minimum and maximum, so the
				// seeded value must lie within the floor and 9000 or 4094; the setInitial methods
				// keep it there.
				mi_ValueSpinner.setModel(new SpinnerNumberModel(valueToDisplay, minimumValue, mi_MaxValue, 1));
				mi_ValueSpinner.setEditor(new JSpinner.NumberEditor(mi_ValueSpinner, SPINNER_FORMAT));
       		    ((JSpinner.NumberEditor) mi_ValueSpinner.getEditor()).getTextField().setFocusLostBehavior(JFormattedTextField.PERSIST);
       		    mi_ValueComponent = mi_ValueSpinner;
       		    // Label for that value
    		    mi_ComponentLabel.setLabelFor(mi_ValueSpinner);

			} else if (mi_DataKey.equals(DATA_TCP_PORT))
			{
				// Five columns fit 65535, and the minimum size equals the preferred size so
				// GridBagLayout does not shrink the field below it when space runs short.
				mi_CustomValueTextField  = new JTextField(new FixedLengthDocument(MAX_PORT_NUMBERS), "", 0);
				mi_CustomValueTextField.setColumns(MAX_PORT_NUMBERS);
				mi_CustomValueTextField.setMinimumSize(mi_CustomValueTextField.getPreferredSize());
				mi_ComponentLabel.setLabelFor(mi_CustomValueTextField);
				mi_ValueComponent = mi_CustomValueTextField;
			} else if (mi_DataKey.equals(DATA_PRIORITY))
			{
				// Rewrites the caller's constraints: y goes from 3 to 4 and the slider spans all
				// three columns there, leaving the field label alone on row 2.
				gridBagContraints.gridx = 0;
				gridBagContraints.gridwidth = 3;
				y++;
				gridBagContraints.gridy = y;
				gridBagContraints.insets = new Insets(0, INDENT_PIXELS , 6, 12);
				gridBagContraints.fill = gridBagContraints.HORIZONTAL;
				// Value trying to display is now contained in  valueToDisplay
				mi_Slider =  new JSlider(0, minimumValue, mi_MaxValue, valueToDisplay);
				mi_Slider.setSnapToTicks(true);
				mi_Slider.setValueIsAdjusting(true);
				mi_Slider.setPaintTicks(true);
				mi_Slider.setMajorTickSpacing(1);
				mi_Slider.setPaintLabels(true);
				mi_Slider.setOpaque(false);
				mi_ComponentLabel.setLabelFor(mi_Slider);
				mi_ValueComponent = mi_Slider;
				// Create the label table
				Dictionary labelTable =mi_Slider.getLabelTable();
				Integer labelInt;
				for (int i = minimumValue; i <= mi_MaxValue; i++)
				{
				    labelInt = new Integer(i);
				    labelTable.put(labelInt, new JLabel( labelInt.toString()));
				 }
				mi_Slider.setLabelTable(labelTable);
			}
			return y;
		}

		/**
		 * Fires when the check box is clicked, the only component this listener is added to.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			enableDisableComponents();
		}

		/**
		 * Enables the custom value component and label when the custom check box is
		 * selected and disables them otherwise.
		 */
		private void enableDisableComponents()
		{
			boolean enableCustomField = mi_EnableCustomCheckBox.isSelected();
			mi_ComponentLabel.setEnabled(enableCustomField);
			mi_ValueComponent.setEnabled(enableCustomField);
		}

		/**
		 * Returns the default when the box is cleared; otherwise parses the control, e.g. TCP
		 * "50000" gives 50000, "3260" gives null for being below 49152, and empty or non-digit
		 * text gives null through NumberFormatException.
		 */
		private Integer getNewValue()
		{
			Integer newValue = null;
			Object tmp = null;

			if (mi_EnableCustomCheckBox.isSelected())
			{
				try
				{
					if (mi_DataKey.equals(DATA_TCP_PORT))
					{
						newValue = Integer.valueOf(mi_CustomValueTextField.getText());
					} else if ( mi_DataKey.equals(DATA_MTU_SIZE) ||  mi_DataKey.equals(DATA_VLAN_ID))
					{
						// Reads the editor's text rather than the spinner value, so an uncommitted
						// edit is checked too.
						newValue = Integer.valueOf(((JSpinner.NumberEditor) mi_ValueSpinner.getEditor()).getTextField().getText());
					} else if (mi_DataKey.equals(DATA_PRIORITY))
					{
						newValue = new Integer(mi_Slider.getValue());
					}
					// Make sure it is in the proper range.
					if (newValue.intValue() < mi_MinValue || newValue.intValue() > mi_MaxValue)
					{
						newValue = null;
					}

				}
				catch (NumberFormatException e)
				{
					newValue = null;
				}
			}
			else
			{
				newValue = new Integer(mi_DefaultValue);
			}

			return newValue;
		}
	}
}

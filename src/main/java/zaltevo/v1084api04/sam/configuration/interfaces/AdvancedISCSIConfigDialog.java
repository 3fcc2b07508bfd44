/*
 * Shows a dialog for editing a storage port's advanced iSCSI settings: TCP port, MTU (jumbo frame)
 * size, VLAN ID and outbound Ethernet priority, each with a checkbox that switches between a
 * default and a custom value. Each public constructor corrects the controller's current values,
 * records them in m_FinalDataMap, then builds one ComponentNumberPanel per setting and stacks them
 * in the content panel's grid. Panels read the map when they are built and again in initialize().
 * When the content panel's updateModel runs, every panel validates its value into a scratch map.
 * The live map is replaced only if all panels succeed, and the getters read the result from there.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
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

/**
 * Dialog used to modify advanced iSCSI attributes.
 */

public class AdvancedISCSIConfigDialog extends DialogPanel
                                       implements UserInterfaceConstants
{
    /**
     * Compared only against IPV4_SETTINGS in the VLAN/priority constructor; any other value,
     * including IPV6_SETTINGS, selects the IPv6 title and heading.
     */
    public static final int IPV4_SETTINGS = 1;
    public static final int IPV6_SETTINGS = 2;

    // Where to put final data in dialog's data model
    private static final String DATA_TCP_PORT = "DATA_TCP_PORT"; 
    /**
     * The two ENABLE keys hold Boolean checkbox states and are written only for the VLAN and
     * priority panels; every other key holds an Integer.
     */
    private static final String DATA_MTU_SIZE = "DATA_MTU_SIZE";
    private static final String DATA_ENABLE_VLAN = "DATA_ENABLE_VLAN";
    private static final String DATA_VLAN_ID = "DATA_VLAN_ID";
    private static final String DATA_ENABLE_PRIORITY = "DATA_ENABLE_PRIORITY";
    private static final String DATA_PRIORITY = "DATA_PRIORITY";

    // Number format of the spinners
    private static final String SPINNER_FORMAT = "#####"; 
    
    // min and max TCP port numbers that can be assigned
    private static final int MIN_TCP_PORT = 49152;
    /**
     * 65535 has five digits, which is the width given to the TCP port field through
     * MAX_PORT_NUMBERS.
     */
    private static final int MAX_TCP_PORT = 65535;
    /**
     * Lies below MIN_TCP_PORT, so it is accepted only as the unchecked default: checking the
     * custom box and leaving 3260 in the field fails the 49152–65535 range check.
     */
    private static final int ISCSI_DEFAULT_TCP_PORT = 3260;
    // min and max number of MTU(Jumbo frame) size that can be assigned
    private static final int DEFAULT_MTU_SIZE = 1500;
    /**
     * With this bound the MTU values accepted as initial input are exactly 1500 (the default) or
     * 1501 to 9000, which is one contiguous range of 1500 to 9000.
     */
    private static final int MIN_JUMBO_MTU_SIZE = DEFAULT_MTU_SIZE + 1;
    private static final int MAX_JUMBO_MTU_SIZE = 9000;
    
    /**
     * Custom VLAN IDs must fall in 1–4094; setInitialVlan also lets 0 through as an incoming
     * value, which refresh then shows as 1 in the spinner.
     */
    private static final int MIN_VLAN_ID = 1;
    private static final int MAX_VLAN_ID = 4094;
    private static final int DEFAULT_VLAN_ID = 0;
    /**
     * Priority range 1–7 is shown as a slider with one tick and label per value.
     */
    private static final int MIN_PRIORITY = 1; 
    private static final int MAX_PRIORITY = 7; 
    private static final int DEFAULT_PRIORITY = 0;
    

    /**
     *  Instance Variables
     */
    private HashMap<Object, Object> m_FinalDataMap = new HashMap<Object, Object>();
    /**
     * Panels in creation order; this is the order in which they are validated, refreshed and laid
     * out. m_FinalDataMap holds the initial values until a successful updateModel replaces them,
     * and panels read it both when built and in refresh.
     */
    private ArrayList<ComponentNumberPanel> m_AddedPanels = new ArrayList<ComponentNumberPanel>();
    private ContentPanel  m_ContentPanel;
    /**
     * The m_Current* fields hold the constructor arguments after the setInitial* methods have
     * corrected out-of-range values; createVlanPanel and createPriorityPanel use the VLAN and
     * priority ones as their defaults.
     */
    private int m_CurrentTcpPort;
    private int m_CurrentMtuSize;
    private int m_CurrentVlanId;
    private boolean m_CurrentVlanIdEnabled; 
    private int m_CurrentEthernetPriority;
    private boolean m_CurrentEthernetPriorityEnabled;
    /**
     * Created by the constructors that show a heading; it is placed in the grid only by
     * initializeISCSIPanels and initializeISCSIProtocolPanels.
     */
    private JLabel m_TitleLabel;

    /**
     * Constructor:  dialog showing only the TCP port panel.
     */
    public AdvancedISCSIConfigDialog(HelpBroker theHelpBroker, boolean theEmbedded, int theDefaultIScsiTcpPort,
                                      int theCurrentIScsiTcpPort)
    {	
        // The TCP value must be in the map before createTcpPanel runs, because building the panel
        // reads its key from m_FinalDataMap and unboxes it.
        this(theHelpBroker, theEmbedded);
        setInitialDataValue(DATA_TCP_PORT, new Integer(theCurrentIScsiTcpPort));
        // The caller-supplied default is what getNewValue returns while the custom box is
        // unchecked; refresh ticks the box whenever the current port differs from it.
        ComponentNumberPanel tcpPanel = createTcpPanel(theDefaultIScsiTcpPort);
        m_AddedPanels.add(tcpPanel);

        // Add the TCP panel
        GridBagConstraints gbc = new GridBagConstraints();
        // NONE keeps the single panel at its preferred size instead of stretching it to fill the
        // dialog.
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        m_ContentPanel.add(tcpPanel, gbc);
        
        // Add help context sensitive string. add the contentPanel as default.
        m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_host_port");
        setTitle(Resource.getString("ISCSI_ADV_TCP_TITLE"));
        setContentPanel(m_ContentPanel);
        
    }
    
    /**
     * Builds a dialog with only the VLAN and Ethernet priority panels, under an IPv4 or IPv6
     * heading chosen by topPanelToDisplay. The rows are: heading at 0, VLAN at 1, priority at 2.
     */
    public AdvancedISCSIConfigDialog(HelpBroker theHelpBroker, 
                                     boolean theEmbedded, 
    		                         int topPanelToDisplay,
                                     boolean setVlanIdEnabled,
                                     int currentVlanId,
                                     boolean ethernetPriorityEnabled,
                                     int currentEthernetPriority)
     {
     	this(theHelpBroker,theEmbedded);
     	m_CurrentVlanId= currentVlanId;
     	m_CurrentVlanIdEnabled = setVlanIdEnabled;
     	m_CurrentEthernetPriority= currentEthernetPriority;
     	m_CurrentEthernetPriorityEnabled = ethernetPriorityEnabled;
     	// The current values are assigned and corrected before the panels are created, because
     	// createVlanPanel and createPriorityPanel pass them as each panel's default and the panels
     	// read the map during construction.
     	setInitialVlan();
        setInitialPriority();
        
     	if(IPV4_SETTINGS == topPanelToDisplay){
            setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
            m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));
        }else{
            setTitle(Resource.getString("ISCSI_ADV_IPV6_PROPERTIES_TITLE"));
            m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV6_SETTINGS"));
        }
    	// m_TitleLabel must be assigned in the branch above before this call adds it to row 0.
    	initializeISCSIProtocolPanels();

        // context sensitive help
        m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_settings");
        setContentPanel(m_ContentPanel);
     }
     
     
    // current iSCSI advanced setting: Vlan Id and Ethernet priority (and whether enabled), TcpPort, MTU size(Jumbo frame size) 
    public AdvancedISCSIConfigDialog(HelpBroker theHelpBroker,
            					 	boolean theEmbedded, 
            					 	boolean setVlanIdEnabled,
            					 	int currentVlanId,
            					 	boolean ethernetPriorityEnabled,
            					 	int currentEthernetPriority,
            					 	int currentIScsiTcpPort,
            					 	int currentMtuSize)
    {
    	// Builds the full dialog with VLAN, priority, TCP port and MTU panels under the IPv4
    	// heading, with no heading row.
    	this(theHelpBroker, theEmbedded);
    	
        // iSCSI advanced setting: TcpPort, Vlan Id(and is Enabled or not), MTU size(Jumbo frame size)
    	m_CurrentVlanId = currentVlanId;
    	m_CurrentVlanIdEnabled = setVlanIdEnabled;
    	m_CurrentEthernetPriority= currentEthernetPriority;
     	m_CurrentEthernetPriorityEnabled = ethernetPriorityEnabled;
     	m_CurrentTcpPort = currentIScsiTcpPort;
     	m_CurrentMtuSize = currentMtuSize;

    	setInitialVlan();
        setInitialPriority();
        setInitialMtuSize();
        // The TCP value is stored unchecked; unlike VLAN, priority and MTU, an out-of-range port
        // is not corrected here.
        setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));
        
        setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
        m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));
        
        // VLAN and priority take rows 0 and 1, so the TCP and MTU panels start at row 2 and use
        // rows 2 and 3.
        initializeVlanEthernetPriorityPanels(0);

    	// initialize iSCSI TCP port and MTU size.
        initializeTcpPortMtuPanels(2);
        
        // context sensitive help
        m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_settings");
        setContentPanel(m_ContentPanel);
    }
    	
	
    /**
     * Constructor:  dialog showing the TCP port and MTU size panels.
     * <p>
     * Initialize variables and add the custom value panels to the dialog.
     */
    public AdvancedISCSIConfigDialog(int currentIScsiTcpPort,
                                     int currentMtuSize,
                                     HelpBroker theHelpBroker,
                                     boolean theEmbedded)
    {
        // initialize member variables
        this(theHelpBroker, theEmbedded);
        m_CurrentTcpPort = currentIScsiTcpPort;
        m_CurrentMtuSize = currentMtuSize;
        // Both map entries must exist before initializeISCSIPanels builds the TCP and MTU panels,
        // which read them.
        setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));
        setInitialMtuSize();

        // Add help context sensitive string. add the contentPanel as default.
        m_ContentPanel.setHelpString("faq_tools_configure_iscsi_adv_host_port");

        // Now add the title label and the panels that allow the users to determine the advanced options.
        setTitle(Resource.getString("ISCSI_ADV_PROPERTIES_TITLE"));
        m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_SETTINGS"));
        // Puts the heading in row 0 and the TCP and MTU panels in rows 1 and 2; the TCP panel's
        // default is ISCSI_DEFAULT_TCP_PORT.
        initializeISCSIPanels();
        
        // Now set the content panel
		setContentPanel(m_ContentPanel);
    }


    /**
     * Constructor method - used by all public constructors
     * Set help button, options, and context
     * Create a custom inner panel as a top component for this data
     * @param theHelpBroker help broker
     * @param theEmbedded embedded dialog
     */
    private AdvancedISCSIConfigDialog(HelpBroker theHelpBroker, boolean theEmbedded)
    {
        super(2, theEmbedded);
        // The anonymous ContentPanel is where the dialog's values are committed. Validation writes
        // into a scratch map so a failure part way through leaves m_FinalDataMap exactly as it
        // was.
        m_ContentPanel = new ContentPanel(theEmbedded)
        {
            public boolean updateModel(boolean theBusyFlag)
            {
                // Collect the values in a separate HashMap first so the
                // real table is only changed when every panel is valid.
                HashMap<Object, Object> finalDataMap = new HashMap<Object, Object>();
                
                for(int i = 0; i < m_AddedPanels.size(); i++)
                {
                    // Stops at the first panel that fails. That panel has already shown its error
                    // box, so at most one error dialog appears per attempt.
                    if(!m_AddedPanels.get(i).updateModel(finalDataMap))
                        return false;
                }
                
                // update the live model
                m_FinalDataMap.clear();
                // Every key placed by setInitialDataValue belongs to a panel added by the same
                // constructor, and each panel writes its keys back, so the map keeps the same key
                // set after clear and putAll.
                m_FinalDataMap.putAll(finalDataMap);                
                return true;
            }
        };
        // Focus starts on the Cancel button, so pressing Enter right away does not commit changes.
        setDefaultFocus(CANCEL_LABEL);
        addHelpButton(theHelpBroker);
        m_ContentPanel.setLayout(new GridBagLayout());
        m_ContentPanel.setOpaque(false);
    }
    

    /**
     * Returns the initial value until a successful updateModel, and null when the constructor used
     * did not create a TCP panel. The other getters behave the same for their keys.
     */
    public Integer getTcpPort()
    {
        return  (Integer)m_FinalDataMap.get(DATA_TCP_PORT);
    }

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
    	return  (Integer)m_FinalDataMap.get(DATA_PRIORITY);	
    }
    
    public Boolean getVlanIdEnabled(){
    	return (Boolean)m_FinalDataMap.get(DATA_ENABLE_VLAN);
    }
    
    public Boolean getEthernetPriorityEnabled(){
    	return (Boolean)m_FinalDataMap.get(DATA_ENABLE_PRIORITY);
    }

    /**
     * Runs before the dialog is shown. It pushes the map's current values and enable flags back
     * into each panel's widgets, so edits that were never committed are discarded.
     */
    protected void initialize()
    {
    	// refresh its model, this will populate the components in the child panels
    	for (int i = 0; i < m_AddedPanels.size(); i++)
        {
	    	ComponentNumberPanel curChild = m_AddedPanels.get(i);
	    	curChild.refresh(m_FinalDataMap);
        }
    	// Refresh happens before the superclass initialization so that the widgets already hold
    	// the map's values when that step runs.
    	super.initialize();
    }

    /**
     * Accepts 0 or 1–4094 and replaces anything else with MIN_VLAN_ID after logging. For example,
     * 5000 becomes 1 while 0 is kept. The enable flag is stored unchanged.
     */
    private void setInitialVlan()
    {
    	// recover from some error of controller... can't set 0 it is not valid
        if(!(m_CurrentVlanId == 0 || (m_CurrentVlanId >= MIN_VLAN_ID 
			&& m_CurrentVlanId <= MAX_VLAN_ID)))
        {
            Trace.println(79,
                          Level.INFO,
                          "AdvancedISCIConfigDialog, wrong Vlan Id supplied by controller: {0} change to the default value {1}",
                          new Object[] {new Integer(m_CurrentVlanId), new Integer(MIN_VLAN_ID)});

            m_CurrentVlanId = MIN_VLAN_ID;
        }

        setInitialDataValue(DATA_VLAN_ID, new Integer(m_CurrentVlanId));
        setInitialDataValue(DATA_ENABLE_VLAN, new Boolean(m_CurrentVlanIdEnabled));	
    }
    
    /**
     * Same rule as setInitialVlan for the range 0 or 1–7. For example, 9 or -1 is logged and
     * becomes 1.
     */
    private void setInitialPriority()
    {
        if(!(m_CurrentEthernetPriority == 0 || (m_CurrentEthernetPriority >= MIN_PRIORITY 
			&& m_CurrentEthernetPriority <= MAX_PRIORITY)))
        {
            Trace.println(79,
                          Level.INFO,
                          "AdvancedISCIConfigDialog, wrong Outbound  EthernetPriority supplied by controller: {0} change to the default value {1}",
                          new Object[] {new Integer(m_CurrentEthernetPriority), new Integer(MIN_PRIORITY)});

            m_CurrentEthernetPriority = MIN_PRIORITY;
        }

        setInitialDataValue(DATA_PRIORITY, new Integer(m_CurrentEthernetPriority));
        setInitialDataValue(DATA_ENABLE_PRIORITY, new Boolean(m_CurrentEthernetPriorityEnabled));
    } 
    
    /**
     * Keeps 1500–9000 and resets anything else to 1500 after logging. For example, 9216 becomes
     * 1500 and so does 1400.
     */
    private void setInitialMtuSize()
    {
        // recover from some error of controller... only the default size or a jumbo size is valid
        if( ! (m_CurrentMtuSize == DEFAULT_MTU_SIZE || 
                (m_CurrentMtuSize >= MIN_JUMBO_MTU_SIZE && m_CurrentMtuSize <= MAX_JUMBO_MTU_SIZE)) )
        {
            Trace.println(79,
                          Level.INFO,
                          "AdvancedISCIConfigDialog, wrong MTU size supplied by controller: {0} change to the default value {1}",
                          new Object[] {new Integer(m_CurrentMtuSize), new Integer(DEFAULT_MTU_SIZE)});
            m_CurrentMtuSize = DEFAULT_MTU_SIZE;
        }
        setInitialDataValue(DATA_MTU_SIZE, new Integer(m_CurrentMtuSize));
    }
    
    /**
     * Heading row plus TCP and MTU panels. The heading uses zero weights so that the panels below
     * take all the extra space.
     */
    private void initializeISCSIPanels()
    {	
    	// Add the label to the panel (gridy = 0)
    	GridBagConstraints labelConstraint = new GridBagConstraints();
    	labelConstraint.fill = GridBagConstraints.HORIZONTAL;
    	labelConstraint.gridx = 0;
		labelConstraint.gridy = 0;
		labelConstraint.weightx = 0.0;
		labelConstraint.weighty = 0.0;
		labelConstraint.anchor = GridBagConstraints.NORTHWEST;
		labelConstraint.insets = new Insets(6, 0, 0, 0);
	
		m_ContentPanel.add(m_TitleLabel, labelConstraint);
				
		// Add the panels of tcpPort and MTU size configuration 
		initializeTcpPortMtuPanels(1);
    }
    
    /**
     * Places the TCP panel at the given row and the MTU panel directly below it. Both share weight
     * 1.0, so extra vertical space is split between them.
     */
    private void initializeTcpPortMtuPanels(int row)
    {
    	// Add the TCP panel
        ComponentNumberPanel tcpPanel = createTcpPanel(ISCSI_DEFAULT_TCP_PORT);        
        m_AddedPanels.add(tcpPanel);        
        GridBagConstraints tcpConstraint = new GridBagConstraints();
        tcpConstraint.fill = GridBagConstraints.HORIZONTAL;
        tcpConstraint.gridx = 0;
        tcpConstraint.gridy = row;
        tcpConstraint.weightx = 1.0;
        tcpConstraint.weighty = 1.0;
        tcpConstraint.anchor = GridBagConstraints.NORTHWEST;
        tcpConstraint.insets = new Insets(6, 0, 0, 0);
        m_ContentPanel.add(tcpPanel, tcpConstraint);

        // Add the Frames size panel
        ComponentNumberPanel mtuPanel = createFramesSizePanel();        
        m_AddedPanels.add(mtuPanel);        
        GridBagConstraints mtuConstraint = new GridBagConstraints();
        mtuConstraint.fill = GridBagConstraints.HORIZONTAL;
        mtuConstraint.gridx = 0;
        mtuConstraint.gridy = row + 1;
        mtuConstraint.weightx = 1.0;
        mtuConstraint.weighty = 1.0;
        // The MTU panel anchors WEST while the TCP panel anchors NORTHWEST. This only matters if a
        // panel ends up smaller than its cell.
        mtuConstraint.anchor = GridBagConstraints.WEST;
        mtuConstraint.insets = new Insets(6, 0, 0, 0);
        m_ContentPanel.add(mtuPanel, mtuConstraint);
    }
    
    /**
     * Heading row followed by the VLAN and priority panels in rows 1 and 2.
     */
    private void initializeISCSIProtocolPanels()
    {
    	// Add the label to the panel (gridy = 0)
    	GridBagConstraints labelConstraint = new GridBagConstraints();
    	labelConstraint.fill = GridBagConstraints.HORIZONTAL;
    	labelConstraint.gridx = 0;
		labelConstraint.gridy = 0;
		labelConstraint.weightx = 0.0;
		labelConstraint.weighty = 0.0;
		labelConstraint.anchor = GridBagConstraints.NORTHWEST;
		labelConstraint.insets = new Insets(6, 0, 0, 0);
	
		m_ContentPanel.add(m_TitleLabel, labelConstraint);
        		
		// init Vlan and Ethernet Priority panels
		initializeVlanEthernetPriorityPanels(1);
    }

    /**
     * Same pattern as initializeTcpPortMtuPanels for the VLAN and priority panels. Each panel is
     * registered in m_AddedPanels as it is created, so the validation order matches the row order.
     */
    private void initializeVlanEthernetPriorityPanels(int row)
    {
    	// create panel of Vlan
		ComponentNumberPanel vlanPanel = createVlanPanel();	  
        m_AddedPanels.add(vlanPanel);
        
        // Add the vlan panel
        GridBagConstraints vlanConstraint = new GridBagConstraints();
        vlanConstraint.fill = GridBagConstraints.HORIZONTAL;
        vlanConstraint.gridx = 0;
        vlanConstraint.gridy = row;
        vlanConstraint.weightx = 1.0;
        vlanConstraint.weighty = 1.0;
        vlanConstraint.anchor = GridBagConstraints.WEST;
        vlanConstraint.insets = new Insets(6, 0, 0, 0);
        m_ContentPanel.add(vlanPanel, vlanConstraint);
        
        // create panel of ethernetPriority
        ComponentNumberPanel priorityPanel = createPriorityPanel();
        m_AddedPanels.add(priorityPanel);
        
        GridBagConstraints priorityConstraint = new GridBagConstraints();
        priorityConstraint.fill = GridBagConstraints.HORIZONTAL;
        priorityConstraint.gridx = 0;
        priorityConstraint.gridy = row + 1;
        priorityConstraint.weightx = 1.0;
        priorityConstraint.weighty = 1.0;
        priorityConstraint.anchor = GridBagConstraints.WEST;
        priorityConstraint.insets = new Insets(6, 0, 0, 0);
        m_ContentPanel.add(priorityPanel, priorityConstraint);
    }

    /*
     * Create the inner panel that sets the TCP port (MIN_TCP_PORT - MAX_TCP_PORT).
     * The value field is disabled while the checkbox is not checked.
     */
    private ComponentNumberPanel createTcpPanel(int aDefaultValue)
    {
        // The numbers are passed as strings so MessageFormat prints them verbatim, without locale
        // grouping such as 49,152.
        Object[] portNumberArgs = new Object[] {String.valueOf(aDefaultValue),
                                                String.valueOf(MIN_TCP_PORT),
                                                String.valueOf(MAX_TCP_PORT)};

        String title = Resource.getString("ISCSI_ADV_TCP_PANEL_TITLE");
        String description =  MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_INTRO_TEXT"), portNumberArgs);
        String checkBoxText = Resource.getString("ISCSI_ADV_TCP_CUSTOM_CHECKBOX");
        char checkBoxMnemonic = (char) Resource.getChar("ISCSI_ADV_TCP_CUSTOM_CHECKBOX_MNEMONIC");
        String labelForTransmissionProtocol = Resource.getString("ISCSI_ADV_TCP_CUSTOM_FIELD");
        char labelForCustomFieldMnemonic = (char) Resource.getChar("ISCSI_ADV_TCP_CUSTOM_FIELD_MNEMONIC");

        // The array is rebuilt with just min and max for the error text, whose placeholders differ
        // from the intro text's.
        portNumberArgs = new Object[] {String.valueOf(MIN_TCP_PORT), String.valueOf(MAX_TCP_PORT)};
        String errorTextForTransmissionProtocol = MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_PORT_ERROR"), portNumberArgs);
        String errorTitleForTransmissionProtocol = Resource.getString("ISCSI_ADV_TCP_PORT_ERROR_TITLE");

        // Creates a panel that returns aDefaultValue while its box is unchecked and accepts only
        // 49152–65535 when checked.
        ComponentNumberPanel transmissionProtocolPanel = 
            new ComponentNumberPanel(DATA_TCP_PORT,
                                     aDefaultValue,
                                     MIN_TCP_PORT,
                                     MAX_TCP_PORT,
                                     title,
                                     description,
                                     errorTitleForTransmissionProtocol,
                                     errorTextForTransmissionProtocol,
                                     checkBoxText,
                                     checkBoxMnemonic,
                                     labelForTransmissionProtocol,
                                     labelForCustomFieldMnemonic);
        
        return transmissionProtocolPanel;            
    }    

    /*
     * Create the inner panel that sets the transmission/MTU frame sizes
     * The value field is disabled while the checkbox is not checked.
     */
    private ComponentNumberPanel createFramesSizePanel()
    {
        String titlePart0 = Resource.getString("ISCSI_ADV_MTU_PANEL_TITLE");
        // The intro text mentions only the default size; the allowed jumbo range goes into the
        // field label and the error text.
        String descPart0 = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_INTRO_TEXT"), new Object[] {String.valueOf(DEFAULT_MTU_SIZE)});
        String checkBoxText = Resource.getString("ISCSI_ADV_MTU_CUSTOM_CHECKBOX");
        char checkBoxMnemonic = (char) Resource.getChar("ISCSI_ADV_MTU_CUSTOM_CHECKBOX_MNEMONIC");
        String labelForTransmissionProtocol = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD"), 
                                                                   new Object[] {String.valueOf(MIN_JUMBO_MTU_SIZE),
                                                                                 String.valueOf(MAX_JUMBO_MTU_SIZE)});
        char labelForCustomFieldMnemonic = (char) Resource.getChar("ISCSI_ADV_MTU_CUSTOM_FIELD_MNEMONIC");
        String errorTextForTransmissionProtocol = MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_ERROR"),
                                                                       new Object[] {String.valueOf(MIN_JUMBO_MTU_SIZE), String.valueOf(MAX_JUMBO_MTU_SIZE)});
        String errorTitleForTransmissionProtocol = Resource.getString("ISCSI_ADV_MTU_ERROR_TITLE");
        // The default of 1500 is below the panel's minimum of 1501. initializeGUIValueComponent
        // handles this by letting the spinner go down to 1500, while getNewValue still rejects
        // 1500 as a custom value.
        ComponentNumberPanel transmissionProtocolPanel = 
            new ComponentNumberPanel(DATA_MTU_SIZE,
                                     DEFAULT_MTU_SIZE,
                                     MIN_JUMBO_MTU_SIZE,
                                     MAX_JUMBO_MTU_SIZE,
                                     titlePart0,
                                     descPart0,
                                     errorTitleForTransmissionProtocol, 
                                     errorTextForTransmissionProtocol,
                                     checkBoxText,
                                     checkBoxMnemonic,
                                     labelForTransmissionProtocol,
                                     labelForCustomFieldMnemonic);
        
        return transmissionProtocolPanel;            
    }
    
    private ComponentNumberPanel createVlanPanel(){
    	String title = Resource.getString("ISCSI_ADV_VLAN_PANEL_TITLE");
    	// The description is empty, so the panel's top row holds an empty label.
    	String description = "";
    	Object [] rangeArgs = new Object [] {String.valueOf(MIN_VLAN_ID), String.valueOf(MAX_VLAN_ID)};
        
    	String checkBoxText = Resource.getString("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX");
    	char checkBoxMnemonic = (char) Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX_MNEMONIC");
        String labelText = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_CUSTOM_FIELD"), 
                                                                   rangeArgs);
        
        char labelForCustomFieldMnemonic = (char) Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_FIELD_MNEMONIC");
        
        String popupErrorDialogText = MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_ERROR"), rangeArgs);
        String ErrorDialogTitle = Resource.getString("ISCSI_ADV_VLAN_ERROR_TITLE");
        
        // Using m_CurrentVlanId as the default means that unchecking the box returns the
        // controller's existing ID, possibly 0, rather than a fixed value. The enable flag records
        // the unchecked state.
        ComponentNumberPanel vlanPanel = 
    		new ComponentNumberPanel(DATA_VLAN_ID,
	    			                 m_CurrentVlanId,
	    			                 MIN_VLAN_ID,
	    			                 MAX_VLAN_ID,
	    			                 title,
	    			                 description,
	    			                 ErrorDialogTitle,
	    			                 popupErrorDialogText,
	    			                 checkBoxText,
	    			                 checkBoxMnemonic,
	    			                 labelText,
	    			                 labelForCustomFieldMnemonic);
        return vlanPanel;		
    }
    
    private ComponentNumberPanel createPriorityPanel(){
    	String title = Resource.getString("ISCSI_ADV_PRIORITY_PANEL_TITLE");
    	String description = "";
    	
    	String checkBoxText = Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX");
    	char checkBoxMnemonic = (char) Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX_MNEMONIC");
        String labelText = Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_FIELD");
        
        char labelForCustomFieldMnemonic = (char) Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_FIELD_MNEMONIC");
        
        // Empty error strings are passed because the slider's model keeps its value inside 1–7, so
        // the range check in getNewValue does not fail for this panel.
        ComponentNumberPanel priorityPanel = 
            new ComponentNumberPanel(DATA_PRIORITY,
            		                 m_CurrentEthernetPriority,
	                                 MIN_PRIORITY,
	                                 MAX_PRIORITY,
	                                 title,
	                                 description,
	                                 "",
	                                 "",
	                                 checkBoxText,
	                                 checkBoxMnemonic,
	                                 labelText,
	                                 labelForCustomFieldMnemonic);
        return priorityPanel;		
    }

    /**
     * Writes directly into the live map and is called only from constructors, before any panel
     * reads the map.
     */
    private void setInitialDataValue(Object theDataKey, Object theDataValue)
    {       
        m_FinalDataMap.put(theDataKey, theDataValue);
    }

    /**
	 * Panel that lets the user keep the default value or enter a custom numeric value
     */
    private class ComponentNumberPanel extends JPanel 
                                       implements ActionListener
    {
        /**
         * Each ComponentNumberPanel is a titled group: a description, a "custom value" checkbox,
         * then a label and a value widget chosen by data key. The widget is a text field for TCP,
         * a spinner for MTU and VLAN, and a slider for priority. MAX_PORT_NUMBERS is the TCP
         * field's width in characters.
         */
        private static final int MAX_PORT_NUMBERS = 5;
        private static final int INDENT_PIXELS = 30;
        /**
         * The default is returned whenever the checkbox is clear; min and max bound only custom
         * values.
         */
        private int mi_DefaultValue;
        private int mi_MinValue;
        private int mi_MaxValue;
        private String mi_DataKey;
        private String mi_ErrorTextInfo;
        private String mi_ErrorBoxTitle;

        /**
         * The checkbox state decides whether the label and value widget are enabled, and whether
         * getNewValue reads the widget or returns the default.
         */
        private JCheckBox mi_EnableCustomCheckBox;
        private JTextField mi_CustomValueTextField;
        private JLabel mi_ComponentLabel;
        /**
         * Both widgets exist for every panel, but only the one matching the data key is configured
         * and placed. The priority slider is replaced outright in initializeGUIValueComponent.
         */
        private JSpinner mi_ValueSpinner = new JSpinner();
        private JComponent mi_ValueComponent;
        private JSlider mi_Slider = new JSlider();

        public ComponentNumberPanel(String theDataKey,  
                                    int theDefaultValue,
                                    int theMinValue,
                                    int theMaxValue,
                                    String theTitle,
                                    String theDescription,
                                    String theErrorTitle, 
                                    String theErrorTextInfo,
                                    String theCheckBoxText,
                                    char theCheckBoxMnemonic,
                                    String theComponentLabelText,
                                    char theComponentLabelMnemonic)
        {
            // Passes the owning dialog's embedded flag to the JPanel boolean constructor, which
            // sets double buffering.
            super(AdvancedISCSIConfigDialog.this.isEmbedded());
            mi_DefaultValue = theDefaultValue;
            mi_MinValue = theMinValue;
            mi_MaxValue = theMaxValue;
            mi_DataKey = theDataKey; 
            mi_ErrorBoxTitle = theErrorTitle;
            mi_ErrorTextInfo = theErrorTextInfo;
            
            setBorder(new TitledBorder(theTitle));
            setLayout( new GridBagLayout() );
            setOpaque( false );

            // Row counter: description on row 0, checkbox on row 1, and label and value widget on
            // row 2. The counter ends at 3.
            int i = 0;

            // Initialize top message
            JLabel description = new JLabel(theDescription);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 0;
            gbc.gridy = i++;
            gbc.gridwidth = 3;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets( 6, 12, 0, 12 );
            add(description, gbc);

            // Initialize checkbox allowing custom values
            mi_EnableCustomCheckBox = new JCheckBox(theCheckBoxText);
            mi_EnableCustomCheckBox.setMnemonic(theCheckBoxMnemonic);
            gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 0;
            gbc.gridy = i++;
            gbc.gridwidth = 2;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets( 6, 12, 0, 12 );
            add(mi_EnableCustomCheckBox, gbc);

            // Initialize base labels for the custom value field
            mi_ComponentLabel = new JLabel(theComponentLabelText);
            mi_ComponentLabel.setDisplayedMnemonic(theComponentLabelMnemonic);
            gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridx = 0;
            gbc.gridy = i;
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.WEST;
            // The left inset of INDENT_PIXELS indents the label under the checkbox to show that it
            // belongs to the custom option.
            gbc.insets = new Insets( 6, INDENT_PIXELS, 12, 6 );
            add(mi_ComponentLabel, gbc);

            // Initialize component allowing custom values (the third component)
            gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 1;
            gbc.gridy = i++;
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets( 6, 0, 12, 12 );
            
            // Called with i = 3 after the increment above. The priority case rewrites gbc in place
            // to put the slider on its own full-width row 4, and the add below then uses those
            // changed constraints.
            int nextRow = initializeGUIValueComponent(gbc, i);
			add( mi_ValueComponent, gbc);
            
            if (mi_DataKey.equals(DATA_MTU_SIZE)){
				JLabel fakeLabel2 = new JLabel(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD_AFTER"));
				gbc = new GridBagConstraints();
		        gbc.fill = GridBagConstraints.NONE;
		        // nextRow - 1 is row 2, the spinner's row. The default RELATIVE gridx places the
		        // trailing label right after the spinner in column 2.
		        gbc.gridy = nextRow - 1;
		        gbc.gridwidth = 1;
		        gbc.anchor = GridBagConstraints.WEST;
		        gbc.insets = new Insets( 6, 12, 12, 12 );
		        add(fakeLabel2, gbc);
            }

            // Update the appearance of some of the components to match
            // the state of the custom value checkbox
            enableDisableComponents();

            // Add listener to checkbox so if it gets toggled we enable/disable
            // all of the other components.
            mi_EnableCustomCheckBox.addActionListener(this);
        }

        /**
		 * Either 1) use the current selected value from the UI
		 *     OR 2) use the default value.
         * @param theDataMap    Data map to populate
         * @return              true if no problems
         */
        public boolean updateModel(Map<Object, Object> theDataMap)
        {
            // A null result means the custom value failed to parse or was out of range; an
            // unchecked box never yields null.
            Integer currentValue = getNewValue();
            if (currentValue == null)
            {	// focus the value component
            	// Focus moves to the widget only when it is enabled, because a disabled widget
            	// cannot take focus.
            	if( mi_EnableCustomCheckBox.isSelected()){
	                mi_ValueComponent.requestFocus();
                }
                // Modal error box using the panel's error title and text. Returning false makes
                // the dialog's updateModel abandon the whole commit.
                MessagePanel panel = new MessagePanel(mi_ErrorBoxTitle, mi_ErrorTextInfo, 4, 3, false);
                panel.showDialog(getParentWindow(), true);
                return false;
            }
            theDataMap.put(mi_DataKey, currentValue);
            // VLAN and priority also record whether the box is ticked, so the caller receives both
            // the value and its enabled state.
            if(mi_DataKey.equals(DATA_VLAN_ID)){
            	theDataMap.put(DATA_ENABLE_VLAN, new Boolean(mi_EnableCustomCheckBox.isSelected()) );
            } else if(mi_DataKey.equals(DATA_PRIORITY)){
            	theDataMap.put(DATA_ENABLE_PRIORITY, new Boolean(mi_EnableCustomCheckBox.isSelected()) );
            }
            return true;
        }
        
        /**
         * Runs the same check as updateModel but without showing a dialog or writing any values.
         */
        public boolean isReadyToUpdateModel()
        {
        	Integer currentValue = getNewValue();
        	return currentValue != null;
        }
        
        public void refresh(Map<Object, Object> theDataMap){
        	// Assumes the key was put into the map; it is always set by the constructor that
        	// created this panel.
        	int iscsiConfig = ((Integer)theDataMap.get(mi_DataKey)).intValue();
        	// For TCP and MTU the checkbox is inferred: it is ticked if the stored value differs
        	// from the default. For example, an MTU of 9000 against the default 1500 ticks the
        	// box, while 1500 leaves it clear.
        	boolean enabled = mi_DefaultValue != iscsiConfig;
        	    
            // Set values of the spinner/slider/value text field
            if ( mi_DataKey.equals(DATA_VLAN_ID)){
            	// VLAN and priority have an explicit enable flag, which overrides the inference
            	// above.
            	enabled = ((Boolean)theDataMap.get(DATA_ENABLE_VLAN)).booleanValue();
            	// A stored ID of 0 is shown as 1 because the spinner's model starts at 1; the map
            	// itself keeps 0.
            	if(iscsiConfig <  mi_MinValue){
            		iscsiConfig = mi_MinValue;
            	} 
            	mi_ValueSpinner.setValue(new Integer(iscsiConfig));
            } else if (mi_DataKey.equals(DATA_PRIORITY)){
            	enabled = ((Boolean)theDataMap.get(DATA_ENABLE_PRIORITY)).booleanValue();
            	mi_Slider.setValue(iscsiConfig);
            } else if( mi_DataKey.equals(DATA_TCP_PORT) ){ 
            	// The TCP field shows the stored port even when it equals the out-of-range default
            	// of 3260.
            	mi_CustomValueTextField.setText(String.valueOf(iscsiConfig));
            } else if (mi_DataKey.equals(DATA_MTU_SIZE)){
            	mi_ValueSpinner.setValue(new Integer(iscsiConfig));
            }    
        	
        	// The checkbox is set last and the widgets are re-enabled after it, because
        	// setSelected does not fire the action listener that normally calls
        	// enableDisableComponents.
        	mi_EnableCustomCheckBox.setSelected(enabled);
            enableDisableComponents();  
        }

        /**
         * Creates the value component for this panel's data key and returns the row after it.
         */
		private int initializeGUIValueComponent(GridBagConstraints theConstraints, int row){
			JLabel fakeLabel = new JLabel("");
            // The spinner's lower bound starts at the panel minimum. Below, for MTU, it can be
            // lowered to the default value.
            int startValue = mi_MinValue;
            int finalDeviceValue = ((Integer)m_FinalDataMap.get(mi_DataKey)).intValue();
			
            // special case to allow for default value to be BELOW custom min.
            if ((mi_DefaultValue < mi_MinValue) &&
                    (!mi_EnableCustomCheckBox.isSelected()) &&
                    (mi_DataKey.equals(DATA_MTU_SIZE)))
            {
                // Only MTU reaches this line, because only its default (1500) is below its minimum
                // (1501). The checkbox is always unticked at this point because it was just
                // created, so the spinner can start at 1500. Typing a value of 1500 or less with
                // the box ticked is still rejected by getNewValue.
                startValue = mi_DefaultValue;                
            }    
            
            if( mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID) ){ // value range spinner
        	    // The initial value is clamped up to the lower bound. For example, a stored VLAN
        	    // of 0 starts the spinner at 1, and a stored MTU of 1500 starts it at 1500.
        	    mi_ValueSpinner.setModel(new SpinnerNumberModel(
						    				finalDeviceValue < startValue 
						        			? startValue 
						        			: finalDeviceValue,
						        			startValue, mi_MaxValue, 1));
	            // The "#####" pattern has no grouping separator, so the editor text stays plain
	            // digits such as 9000 that Integer.valueOf in getNewValue can parse.
	            mi_ValueSpinner.setEditor(new JSpinner.NumberEditor(mi_ValueSpinner, SPINNER_FORMAT));
	            ((JSpinner.NumberEditor)mi_ValueSpinner.getEditor()).getTextField()
            								.setFocusLostBehavior(JFormattedTextField.PERSIST); 	
	            // PERSIST (set on the line above) keeps whatever the user typed even when it is
	            // invalid, so getNewValue checks the raw text instead of the spinner silently
	            // reverting to its last valid value.
	            mi_ValueComponent = mi_ValueSpinner; 
            	mi_ComponentLabel.setLabelFor(mi_ValueSpinner);
            	
            } else if( mi_DataKey.equals(DATA_TCP_PORT) ){ // text field for the TCP port
			    // The field starts empty; refresh fills it from the map before the dialog is
			    // shown.
			    mi_CustomValueTextField = new JTextField( new FixedLengthDocument(MAX_PORT_NUMBERS), "", 0);
	            mi_CustomValueTextField.setColumns(MAX_PORT_NUMBERS);
				// Setting the minimum size to the preferred size stops GridBagLayout from
				// shrinking the field to nothing when space is tight.
				mi_CustomValueTextField.setMinimumSize(mi_CustomValueTextField.getPreferredSize());
	            mi_ComponentLabel.setLabelFor(mi_CustomValueTextField);
	
	            mi_ValueComponent = mi_CustomValueTextField;	
	            
	        }else if(mi_DataKey.equals(DATA_PRIORITY)){  // Slider is for Priority.
	            theConstraints.gridx = 0;            
            	theConstraints.gridwidth = 3;
            	// The slider goes on the row after the label (row 4 when called with 3), spans all
            	// three columns and is indented to match the label.
            	theConstraints.gridy = ++row;
            	theConstraints.insets = new Insets(0, INDENT_PIXELS, 6, 12);
            	theConstraints.fill = GridBagConstraints.HORIZONTAL;
            	// The starting value is clamped up to the minimum, so a stored priority of 0
            	// starts at 1.
            	mi_Slider = new JSlider(JSlider.HORIZONTAL,
	                       	                mi_MinValue,
	    		    			            mi_MaxValue,
	    		    			            finalDeviceValue < mi_MinValue ? mi_MinValue : finalDeviceValue);
    		    mi_Slider.setSnapToTicks(true);
    		    mi_Slider.setValueIsAdjusting(true);
    		   	mi_Slider.setPaintTicks(true);
    		   	mi_Slider.setMajorTickSpacing(1);
    		   	mi_Slider.setPaintLabels(true);
    		   	mi_Slider.setOpaque(false);
            	mi_ComponentLabel.setLabelFor(mi_Slider);
            	mi_ValueComponent = mi_Slider;	
            	
            	// The label table is not null here because setPaintLabels(true), with major tick
            	// spacing already 1, creates a standard table. Each entry from 1 to 7 is then
            	// replaced with a new plain JLabel.
            	final Dictionary dictionary = mi_Slider.getLabelTable();
            	for(int l = mi_MinValue; l <= mi_MaxValue; l++){
            		Integer iL = new Integer(l);
            		String strL = iL.toString();
            		dictionary.put(iL, new JLabel(strL));
        	    } 
            	mi_Slider.setLabelTable(dictionary);
	        }
	        // Returns the caller's row for spinner and text field panels, and the incremented row
	        // for the slider panel.
	        return row;
		}

        /**
         * Handle events for this component.
         * <p>
         * We want to enable/disable all of the subcomponents if the checkbox changes.
         */
        public void actionPerformed(ActionEvent theEvent)
        {
            // The checkbox is the only component this panel listens to.
            enableDisableComponents();
        }

        private void enableDisableComponents()
        {
            // Enable/Disable all of all of these components based on the status
            // of this checkbox.
            boolean isEnabled = mi_EnableCustomCheckBox.isSelected();
            // Only the label and value widget follow the checkbox; the description and the
            // checkbox itself stay enabled.
            mi_ComponentLabel.setEnabled(isEnabled);
            mi_ValueComponent.setEnabled(isEnabled);
        }

        /**
         * Internal method to return the custom value selected by the user.
         * If an error occurs - we return null.  If the custom box is not checked
         * we return the default value.
		 * <p> Either 1) use the current selected value from the UI
		 *     OR 2) use the default value.
         */
        private Integer getNewValue()
        {
            Integer currentValue = null; 
            NumberFormat currentNumberFormat = null;
            // The widget is read only when the box is ticked; otherwise the default is returned
            // without any range check.
            if (mi_EnableCustomCheckBox.isSelected())
            {
                try
                {
                	if( mi_DataKey.equals(DATA_TCP_PORT) ){
                		currentValue = Integer.valueOf(mi_CustomValueTextField.getText());
                	} else if(mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID)){
                    	JSpinner.NumberEditor text = (JSpinner.NumberEditor) mi_ValueSpinner.getEditor();
                    	// Reads the editor's text rather than the spinner's value, so typed text
                    	// that was never committed is still checked. Text such as "12a" throws
                    	// NumberFormatException and yields null.
                    	currentValue = Integer.valueOf(text.getTextField().getText());
                    }else if(mi_DataKey.equals(DATA_PRIORITY)){
                    	currentValue = new Integer(mi_Slider.getValue());
                    }
                    // Applies to every key. For example, a TCP entry of 3260 or 70000 becomes
                    // null, while 50000 passes.
                    if (currentValue.intValue() < mi_MinValue ||
                        currentValue.intValue() > mi_MaxValue)
                    {
                        currentValue = null;
                    }
                }
                catch (NumberFormatException nfe)
                {
                    // Covers an empty TCP field as well as non-numeric text.
                    currentValue = null;
                }
                
            }
            else // if not checked--use the default value.  
            {
                // The default is returned as-is, even when it lies outside min and max, as with
                // TCP 3260 or MTU 1500.
                currentValue = new Integer(mi_DefaultValue);
            }
            return currentValue;
        }

    }

}

/*
 * Shows a dialog for the advanced iSCSI port values: TCP port, MTU size, VLAN ID and Ethernet
 * priority, in four combinations chosen by the public constructor used. Each constructor first
 * runs the private constructor, which builds the GridBag content panel. It then stores corrected
 * starting values in m_FinalDataMap and adds one ComponentNumberPanel per value, each pairing a
 * checkbox with a text field, spinner or slider. initialize() refreshes every panel from
 * m_FinalDataMap before the dialog shows. The content panel's updateModel collects the panels into
 * a fresh map and replaces m_FinalDataMap only when every panel is valid. The getters then read
 * the accepted values.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Component;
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

// This  dialog  allows  the  user  to pick  the advanced iSCSI values:
// TCP port, MTU size, VLAN ID and Ethernet priority.
//
public class AdvancedISCSIConfigDialog extends DialogPanel implements UserInterfaceConstants
{

  ///////////////////////////////////////////////////////////////////////
  //  Public Static Fields
  ///////////////////////////////////////////////////////////////////////
  public static final int IPV4_SETTINGS = 1; // settings type for IPv4
  /**
   * The second constructor compares ipType only against IPV4_SETTINGS, so this value and any other
   * non-IPv4 number both select the IPv6 titles.
   */
  public static final int IPV6_SETTINGS = 2; // settings type for IPv6
  
  ///////////////////////////////////////////////////////////////////////
  //  Static and Member Fields
  ///////////////////////////////////////////////////////////////////////

  // Data Map keys.
  private static final String DATA_TCP_PORT = "DATA_TCP_PORT";
  private static final String DATA_MTU_SIZE = "DATA_MTU_SIZE";
  /**
   * The two enable keys have no panel of their own; the VLAN and priority panels write them next
   * to their numeric values in updateModel, and refresh reads them back to set those checkboxes.
   */
  private static final String DATA_ENABLE_VLAN = "DATA_ENABLE_VLAN";
  private static final String DATA_VLAN_ID = "DATA_VLAN_ID";
  private static final String DATA_ENABLE_PRIORITY = "DATA_ENABLE_PRIORITY";
  private static final String DATA_PRIORITY = "DATA_PRIORITY";

  // Static variables for the amount of characters in the
  // spinners and for the default iSCSI TCP port.
  private static final String SPINNER_FORMAT = "#####";
  /**
   * A custom port must lie in 49152..65535; the default 3260 is outside that range, which works
   * because getNewValue returns the default unchecked when the checkbox is clear and range-checks
   * only custom values.
   */
  private static final int MIN_TCP_PORT = 49152;
  private static final int MAX_TCP_PORT = 65535;
  private static final int ISCSI_DEFAULT_TCP_PORT = 3260;

  // Mtu size:
  private static final int DEFAULT_MTU_SIZE = 1500;
  /**
   * A cleared checkbox yields DEFAULT_MTU_SIZE, while a ticked one must give 1501..9000, so a
   * ticked box left at 1500 is rejected by getNewValue.
   */
  private static final int MIN_JUMBO_MTU_SIZE = 1501;
  private static final int MAX_JUMBO_MTU_SIZE = 9000;

  // Vlan Id:
  private static final int MIN_VLAN_ID = 1;
  private static final int MAX_VLAN_ID = 4094;
  private static final int DEFAULT_VLAN_ID = 0;

  // Priority:
  private static final int MIN_PRIORITY = 1;
  private static final int MAX_PRIORITY = 7;
  private static final int DEFAULT_PRIORITY = 0;

  // The accepted data values and the panels that supply them.
  HashMap<Object, Object> m_FinalDataMap = new HashMap<Object, Object>();
  /**
   * Panels are checked in the order they are added here, so updateModel stops at the first invalid
   * panel, which has already shown its own error dialog, and later panels are not checked.
   */
  ArrayList<ComponentNumberPanel> m_AddedPanels = new ArrayList<ComponentNumberPanel>();
  private ContentPanel m_ContentPanel;

  // Stored model values.
  private int m_CurrentTcpPort;
  /**
   * These hold the caller's raw values; the setInitial methods correct them in place before the
   * panels are built from them.
   */
  private int m_CurrentMtuSize;
  private int m_CurrentVlanId;
  private boolean m_CurrentVlanIdEnabled;
  private int m_CurrentEthernetPriority;
  private boolean m_CurrentEthernetPriorityEnabled;

  // Title label shown above the panels.
  private JLabel m_TitleLabel;


  ///////////////////////////////////////////////////////////////////////
  //  Public Methods
  ///////////////////////////////////////////////////////////////////////
  public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded, 
      int controllerDefaultPort, int customPort, String selectedIpAddress)
  {
    // The private constructor must run first because it creates m_ContentPanel, which every line
    // below adds to or configures.
    this(helpBroker, embedded);

    // Store the previous setting from the model.

    setInitialDataValue(DATA_TCP_PORT, new Integer(customPort));

   
    // Initialize an input panel with MIN_TCP_PORT..MAX_TCP_PORT limits
    // and the controller default port.
    ComponentNumberPanel tcpPortPanel = this.createTcpPanel(controllerDefaultPort);
    m_AddedPanels.add(tcpPortPanel);
    // Fill NONE with no gridx or gridy leaves this single panel at its preferred size in the
    // top-left cell; no title label is created on this path.
    GridBagConstraints panelConstraints=new GridBagConstraints();
    panelConstraints.fill = GridBagConstraints.NONE;
    panelConstraints.weightx = 1;
    panelConstraints.weighty = 1;
    panelConstraints.anchor = GridBagConstraints.NORTHWEST;
    panelConstraints.insets = new Insets(0, 0, 0, 0);
    m_ContentPanel.add(tcpPortPanel, panelConstraints);
    
    m_ContentPanel.setHelpString("GUID-AA2775DB-7B50-483E-8794-52031EDF0AB5");
    // The window title is the given IP address text itself, not a resource string.
    setTitle(selectedIpAddress);
    setContentPanel(m_ContentPanel);

  }
  
  // Constructs a dialog which lets the user set a VLAN ID and a Priority.
  // Presents  IPV4/V6 specific panels
  public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded, int ipType, boolean vlanEnabled, int vlanId, 
      boolean priorityEnabled, int priority)
  {
    // The stored values are corrected before any panel exists because createVlanPanel and
    // createPriorityPanel take m_CurrentVlanId and m_CurrentEthernetPriority as their defaults,
    // and each panel reads its starting value from m_FinalDataMap while it is built.
    this(helpBroker, embedded);

    // Store the previous setting from the model.
    m_CurrentVlanId = vlanId; 
    m_CurrentVlanIdEnabled = vlanEnabled;
    m_CurrentEthernetPriority = priority;
    m_CurrentEthernetPriorityEnabled = priorityEnabled;
    
    setInitialVlan();
    setInitialPriority();
   
    // Any ipType other than IPV4_SETTINGS, including unknown numbers, gets the IPv6 title and
    // label.
    if (ipType == IPV4_SETTINGS)
    {
      setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
      m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));
    }
    else
    {
      setTitle(Resource.getString("ISCSI_ADV_IPV6_PROPERTIES_TITLE"));
      m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV6_SETTINGS"));
    }
    
    // The title label goes in row 0, and the VLAN and priority panels in rows 1 and 2.
    initializeISCSIProtocolPanels();
    m_ContentPanel.setHelpString("GUID-9D679A29-9813-4F2B-9485-4ECF9CD1B557");
    setContentPanel(m_ContentPanel);
  }
  
  // This Advanced Ethernet Port dialog constructor allows VLAN, priority, TCP port and MTU size configuration
  // in a single input form.
  public AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded, boolean vlanEnabled, int vlanId, 
      boolean priorityEnabled, int priority, int tcpPort, int mtuSize)
  {
    this(helpBroker, embedded);

    // Store the previous setting from the model.
    m_CurrentVlanId = vlanId; 
    m_CurrentVlanIdEnabled = vlanEnabled;
    m_CurrentEthernetPriority = priority;
    m_CurrentEthernetPriorityEnabled = priorityEnabled;
    m_CurrentTcpPort = tcpPort;
    m_CurrentMtuSize = mtuSize;

    setInitialVlan();
    setInitialPriority();
    setInitialMtuSize();
    // The TCP port is stored without a range check, unlike the VLAN, priority and MTU values
    // corrected just above.
    setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort)); 

    setTitle(Resource.getString("ISCSI_ADV_IPV4_PROPERTIES_TITLE"));
    m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_IPV4_SETTINGS"));

    // The VLAN and priority panels go first, the TCP port and MTU panels start at gridY=2
    initializeVlanEthernetPriorityPanels(0);
   
    // The rows run VLAN 0, priority 1, TCP port 2 and MTU 3, with no title row placed; the panel
    // list and the validation order follow the same sequence.
    initializeTcpPortMtuPanels(2);
    m_ContentPanel.setHelpString("GUID-9D679A29-9813-4F2B-9485-4ECF9CD1B557");
    setContentPanel(m_ContentPanel);
  }

  // Constructs a dialog which lets the user set the iSCSI TCP port number
  // and the MTU size.
  public AdvancedISCSIConfigDialog(int tcpPort, int mtuSize, 
      HelpBroker helpBroker, boolean embedded)
  {

    this(helpBroker, embedded);

    // Store the previous setting from the model.

    m_CurrentTcpPort = tcpPort;
    m_CurrentMtuSize = mtuSize;
    // The TCP port is stored without a range check; since the panel default is 3260, refresh ticks
    // the checkbox for any other stored port, e.g. 50000.
    setInitialDataValue(DATA_TCP_PORT, new Integer(m_CurrentTcpPort));
    setInitialMtuSize();

    m_ContentPanel.setHelpString("GUID-AA2775DB-7B50-483E-8794-52031EDF0AB5");

    setTitle(Resource.getString("ISCSI_ADV_PROPERTIES_TITLE"));
    m_TitleLabel = new JLabel(Resource.getString("ISCSI_ADV_SETTINGS"));
    // Places the title label in row 0, then the TCP and MTU panels in rows 1 and 2.
    initializeISCSIPanels();
   

    setContentPanel(m_ContentPanel);

  }
  


  private AdvancedISCSIConfigDialog(HelpBroker helpBroker, boolean embedded)
  {
    // Every public constructor calls this one first; it owns the creation of m_ContentPanel, so no
    // panel may be added before it has run.
    super(2, embedded);
    
    // Create the content panel.
    m_ContentPanel=new ContentPanel(embedded){
      // The validate flag is not consulted: each panel validates on every call, and a failing
      // panel both shows its error and makes this return false.
      public boolean updateModel(boolean validate)
      {
        HashMap<Object, Object> workingDataMap = new HashMap<Object, Object>();

        // Panels write into a throwaway map, so a failure part way leaves m_FinalDataMap exactly
        // as it was and the getters never see values from a rejected attempt.
        for(int i=0;i<m_AddedPanels.size();i++)
          if(!m_AddedPanels.get(i).updateModel(workingDataMap))
            return false;

        // After a successful pass the map holds exactly the keys the panels wrote, which for each
        // constructor are the same keys that were stored at the start.
        m_FinalDataMap.clear();
        m_FinalDataMap.putAll(workingDataMap);
        return true;
      }
    };

    // Set up the dialog.
    setDefaultFocus(CANCEL_LABEL);
    addHelpButton(helpBroker);
    // GridBagLayout is required because every add on the content panel passes GridBagConstraints.
    m_ContentPanel.setLayout(new GridBagLayout());
    m_ContentPanel.setOpaque(false);
  }
  

  /**
   * Each getter returns the stored starting value until an update succeeds, then the accepted
   * value. A key this constructor never stored gives null, e.g. getMtuSize after the VLAN and
   * priority constructor.
   */
  public Integer getTcpPort(){
    return (Integer)m_FinalDataMap.get(DATA_TCP_PORT);
  }
  
  public Integer getMtuSize(){
    return (Integer)m_FinalDataMap.get(DATA_MTU_SIZE);
    }
  
  /**
   * With the VLAN checkbox clear, the panel returns its default, the corrected starting ID, so
   * vlanId 100 comes back as 100 with getVlanIdEnabled false.
   */
  public Integer getVlanId(){
    return (Integer)m_FinalDataMap.get(DATA_VLAN_ID);
  }

  /**
   * As with the VLAN ID, a cleared priority checkbox returns the starting priority, which may be
   * 0.
   */
  public Integer getPriority(){
    return (Integer)m_FinalDataMap.get(DATA_PRIORITY);
  }
  
  /**
   * Holds the checkbox state captured by the VLAN panel's updateModel, or the flag passed to the
   * constructor before any update.
   */
  public Boolean getVlanIdEnabled(){
    return (Boolean)m_FinalDataMap.get(DATA_ENABLE_VLAN);
  }
  
  public Boolean getEthernetPriorityEnabled(){
    return (Boolean)m_FinalDataMap.get(DATA_ENABLE_PRIORITY);
  }

  ///////////////////////////////////////////////////////////////////////
  //  Overridden methods
  ///////////////////////////////////////////////////////////////////////
  protected void initialize()
  {
    // Each panel is reset from m_FinalDataMap whenever initialize runs, so edits that never passed
    // updateModel are discarded and the last accepted or starting values reappear.
    for(int i=0;i<m_AddedPanels.size();i++)
    {
      ComponentNumberPanel currentPanel;
      currentPanel=m_AddedPanels.get(i);

      currentPanel.refresh(m_FinalDataMap);
    }
    // The panels are refreshed before the superclass initialization runs.
    super.initialize();
  }


  // Validate the Vlan ID. If it is neither 0 nor in range, reset to MIN_VLAN_ID.  
  // Data value for the VLAN ID and Enabled flag
  private void setInitialVlan()
  {
    // Zero passes unchanged although it is below MIN_VLAN_ID. Any other out-of-range ID is logged
    // and replaced, e.g. 5000 becomes 1, while 0 stays 0 and only the spinner display is raised to
    // 1 later.
    if ( (m_CurrentVlanId != 0) && 
         ( (m_CurrentVlanId < MIN_VLAN_ID) || 
           (m_CurrentVlanId > MAX_VLAN_ID) ) )
    {
      Trace.println(79, Level.INFO,
                    "AdvancedISCIConfigDialog, wrong Vlan Id supplied by controller: {0} change to the default value {1}",
                    m_CurrentVlanId,MIN_VLAN_ID);      
      
      m_CurrentVlanId = MIN_VLAN_ID;
    }

    // The VLAN checkbox state comes from this stored flag in refresh, not from comparing the ID
    // with the panel default.
    setInitialDataValue(DATA_VLAN_ID, new Integer(m_CurrentVlanId));
    setInitialDataValue(DATA_ENABLE_VLAN, new Boolean(m_CurrentVlanIdEnabled));
  }
  
  // Data value for the Ethernet priority and Enabled flag
  private void setInitialPriority()
  {
    // Same rule as the VLAN ID: 0 passes unchanged, other values outside 1..7 are logged and
    // become 1, e.g. 9 becomes 1.
    if ( (m_CurrentEthernetPriority != 0) && 
         ( (m_CurrentEthernetPriority < MIN_PRIORITY) || 
           (m_CurrentEthernetPriority > MAX_PRIORITY) ) )
    {
      Trace.println(79, Level.INFO,
                    "AdvancedISCIConfigDialog, wrong Outbound  EthernetPriority supplied by controller: {0} change to the default value {1}",
                    m_CurrentEthernetPriority,MIN_PRIORITY);      
      
      m_CurrentEthernetPriority = MIN_PRIORITY;
    }

    setInitialDataValue(DATA_PRIORITY, new Integer(m_CurrentEthernetPriority));
    setInitialDataValue(DATA_ENABLE_PRIORITY, new Boolean(m_CurrentEthernetPriorityEnabled));
  }
  
  // Validate the MTU Size. If it is neither the default nor a jumbo size, reset to the default.  
  // Data value for the MTU Size
  private void setInitialMtuSize()
  {
    // Accepts exactly 1500 or 1501..9000; e.g. 9000 is kept, while 1400 or 9600 is logged and
    // replaced by 1500.
    if ((m_CurrentMtuSize != DEFAULT_MTU_SIZE)
      && ((m_CurrentMtuSize < MIN_JUMBO_MTU_SIZE) || (m_CurrentMtuSize > MAX_JUMBO_MTU_SIZE)))
    
    {
      Trace.println(79, Level.INFO, "AdvancedISCIConfigDialog, wrong MTU size supplied by controller: {0} change to the default value {1}",
                    m_CurrentMtuSize, DEFAULT_MTU_SIZE);
      
      m_CurrentMtuSize = DEFAULT_MTU_SIZE;
    }

    setInitialDataValue(DATA_MTU_SIZE, new Integer(m_CurrentMtuSize));
  }

  /**
   * Method which initializes the panels needed for the iSCSI alone case.
   */
  private void initializeISCSIPanels()
  {
    // First, add the title label:
    GridBagConstraints m_Constraints;
    // The title row gets zero weight so any extra space goes to the panel rows below it.
    m_Constraints=new GridBagConstraints();   
    m_Constraints.fill = GridBagConstraints.HORIZONTAL;
    m_Constraints.gridx = 0;
    m_Constraints.gridy = 0;
    m_Constraints.weightx = 0.0f;
    m_Constraints.weighty = 0.0f;
    m_Constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Constraints.insets = new Insets(6, 0, 0, 0);
    this.m_ContentPanel.add(m_TitleLabel, m_Constraints);

    // Then, do the port and MTU Settings:
    initializeTcpPortMtuPanels(1);
  }
  
  /**
   * Puts the TCP panel at row initialY and the MTU panel at initialY+1, adding both to
   * m_AddedPanels so the TCP port is validated before the MTU.
   */
  private void initializeTcpPortMtuPanels(int initialY)
  {
    // Initialize an input panel with MIN_TCP_PORT..MAX_TCP_PORT limits
    // and a default port of ISCSI_DEFAULT_TCP_PORT.
    ComponentNumberPanel tcpPortPanel = this.createTcpPanel(ISCSI_DEFAULT_TCP_PORT);
    // Registering the panel here is what makes updateModel and initialize include it; adding it
    // only to the layout would leave its value uncollected.
    m_AddedPanels.add(tcpPortPanel);
    GridBagConstraints panelConstraints=new GridBagConstraints();
    panelConstraints.fill = GridBagConstraints.HORIZONTAL;
    panelConstraints.gridx = 0;
    panelConstraints.gridy = initialY;
    panelConstraints.weightx = 1;
    panelConstraints.weighty = 1;
    panelConstraints.anchor = GridBagConstraints.NORTHWEST;
    panelConstraints.insets = new Insets(6, 0, 0, 0);
    this.m_ContentPanel.add(tcpPortPanel, panelConstraints);

    // Now, create and initialize the MTU Panel: DEFAULT_MTU_SIZE and MIN_JUMBO_MTU_SIZE 
    // through MAX_JUMBO_MTU_SIZE bytes:
    ComponentNumberPanel mtuSizePanel = this.createFramesSizePanel();
    m_AddedPanels.add(mtuSizePanel);
    panelConstraints=new GridBagConstraints();
    panelConstraints.fill = GridBagConstraints.HORIZONTAL;
    panelConstraints.gridx = 0;
    // The MTU panel goes one row below the TCP panel.
    panelConstraints.gridy = initialY+1;
    panelConstraints.weightx = 1;
    panelConstraints.weighty = 1;
    panelConstraints.anchor = GridBagConstraints.WEST;
    panelConstraints.insets = new Insets(6, 0, 0, 0);
    this.m_ContentPanel.add(mtuSizePanel, panelConstraints);
  }
  
  /** Method which initializes the panels needed for the iSCSI+Protocol case. */
  private void initializeISCSIProtocolPanels()
  {
    // First, add the title label:
    GridBagConstraints m_Constraints;
    m_Constraints=new GridBagConstraints();   
    m_Constraints.fill = GridBagConstraints.HORIZONTAL;
    m_Constraints.gridx = 0;
    m_Constraints.gridy = 0;
    m_Constraints.weightx = 0.0f;
    m_Constraints.weighty = 0.0f;
    m_Constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Constraints.insets = new Insets(6, 0, 0, 0);
    this.m_ContentPanel.add(m_TitleLabel, m_Constraints);

    // Then, do the VLAN and priority panels:
    initializeVlanEthernetPriorityPanels(1);
  }
  
  /**
   * Puts the VLAN panel at row initialY and the priority panel at initialY+1, and registers both
   * in that order for validation.
   */
  private void initializeVlanEthernetPriorityPanels(int initialY)
  {
    // Initialize an input panel with MIN_VLAN_ID..MAX_VLAN_ID limits
    // and the current VLAN ID as default.
    ComponentNumberPanel vlanPanel = this.createVlanPanel();
    m_AddedPanels.add(vlanPanel);
    GridBagConstraints panelConstraints=new GridBagConstraints();
    panelConstraints.fill = GridBagConstraints.HORIZONTAL;
    panelConstraints.gridx = 0;
    panelConstraints.gridy = initialY; 
    panelConstraints.weightx = 1;
    panelConstraints.weighty = 1;
    panelConstraints.anchor = GridBagConstraints.WEST;
    panelConstraints.insets = new Insets(6, 0, 0, 0);
    this.m_ContentPanel.add(vlanPanel, panelConstraints);

    // Now, do make the Ethernet Priority Input panel: MIN_PRIORITY..MAX_PRIORITY 
    ComponentNumberPanel priorityPanel = this.createPriorityPanel();
    m_AddedPanels.add(priorityPanel);
    panelConstraints=new GridBagConstraints();
    panelConstraints.fill = GridBagConstraints.HORIZONTAL;
    panelConstraints.gridx = 0;
    panelConstraints.gridy = initialY+1;
    panelConstraints.weightx = 1;
    panelConstraints.weighty = 1;
    panelConstraints.anchor = GridBagConstraints.WEST;
    panelConstraints.insets = new Insets(6, 0, 0, 0);
    this.m_ContentPanel.add(priorityPanel, panelConstraints);
  }
  


  /**
   * Fills the intro text with default, minimum and maximum, and the error text with minimum and
   * maximum.
   */
  private ComponentNumberPanel createTcpPanel(int defaultTcpPort)
  {
    Object[] threeArguments=new Object[3];
    Object[] twoArguments=new Object[2];
    // Numbers are passed as strings so MessageFormat inserts them as written instead of formatting
    // them with locale digit grouping such as "49,152".
    threeArguments[0]=String.valueOf(defaultTcpPort);
    threeArguments[1]=String.valueOf(MIN_TCP_PORT);
    threeArguments[2]=String.valueOf(MAX_TCP_PORT);
    
    String panelTitle = Resource.getString("ISCSI_ADV_TCP_PANEL_TITLE");
    String introText=MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_INTRO_TEXT"), 
                                          threeArguments);
    String checkBoxLabel=Resource.getString("ISCSI_ADV_TCP_CUSTOM_CHECKBOX");
    char mnemonicLabel=Resource.getChar("ISCSI_ADV_TCP_CUSTOM_CHECKBOX_MNEMONIC");
    String textLabel=Resource.getString("ISCSI_ADV_TCP_CUSTOM_FIELD");
    char mnemonicTextLabel=Resource.getChar("ISCSI_ADV_TCP_CUSTOM_FIELD_MNEMONIC");
    twoArguments[0]=String.valueOf(MIN_TCP_PORT);
    twoArguments[1]=String.valueOf(MAX_TCP_PORT);
    String errorText= MessageFormat.format(Resource.getString("ISCSI_ADV_TCP_PORT_ERROR"), 
                                           twoArguments);
    String errorBoxTitle= Resource.getString("ISCSI_ADV_TCP_PORT_ERROR_TITLE");

    return new ComponentNumberPanel(DATA_TCP_PORT,
                                                                 defaultTcpPort, 
                                                                 MIN_TCP_PORT, 
                                                                 MAX_TCP_PORT,
                                                                 panelTitle, 
                                                                 introText, 
                                                                 errorBoxTitle, 
                                                                 errorText,
                                                                 checkBoxLabel, 
                                                                 mnemonicLabel, 
                                                                 textLabel, 
                                                                 mnemonicTextLabel);
  }


  /**
   * The panel default 1500 lies below its range 1501..9000; initializeGUIValueComponent handles
   * this by lowering the spinner minimum to the default.
   */
  private ComponentNumberPanel createFramesSizePanel()
  {
    Object[] twoArguments=new Object[2];
   
    Object[] oneArgument=new Object[1];
    // Only the default size goes into the intro text, while the field label and error text receive
    // the jumbo range.
    oneArgument[0]=String.valueOf(DEFAULT_MTU_SIZE);
    String panelTitle = Resource.getString("ISCSI_ADV_MTU_PANEL_TITLE");
    String introText=MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_INTRO_TEXT"), 
                                          oneArgument);
    twoArguments[0]=String.valueOf(MIN_JUMBO_MTU_SIZE);
    twoArguments[1]=String.valueOf(MAX_JUMBO_MTU_SIZE);
    String checkBoxLabel=Resource.getString("ISCSI_ADV_MTU_CUSTOM_CHECKBOX");
    char mnemonicLabel=Resource.getChar("ISCSI_ADV_MTU_CUSTOM_CHECKBOX_MNEMONIC");
    
    String textLabel=MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD"),
                                          twoArguments); 
    char mnemonicTextLabel=Resource.getChar("ISCSI_ADV_MTU_CUSTOM_FIELD_MNEMONIC");
    String errorText= MessageFormat.format(Resource.getString("ISCSI_ADV_MTU_ERROR"), 
                                           twoArguments);
    String errorBoxTitle= Resource.getString("ISCSI_ADV_MTU_ERROR_TITLE");

    return new ComponentNumberPanel(DATA_MTU_SIZE,
                                                                 DEFAULT_MTU_SIZE, 
                                                                 MIN_JUMBO_MTU_SIZE, 
                                                                 MAX_JUMBO_MTU_SIZE,
                                                                 panelTitle, 
                                                                 introText, 
                                                                 errorBoxTitle, 
                                                                 errorText,
                                                                 checkBoxLabel, 
                                                                 mnemonicLabel, 
                                                                 textLabel, 
                                                                 mnemonicTextLabel);
  }

  // VLAN Panel 
  private ComponentNumberPanel createVlanPanel()
  {
    // The VLAN panel's default is the corrected starting ID rather than a fixed constant, so a
    // cleared checkbox keeps the ID that was passed in.
    Object[] twoArguments=new Object[2];
  
    String panelTitle = Resource.getString("ISCSI_ADV_VLAN_PANEL_TITLE");
    // No intro line is shown for VLAN; the empty label still takes row 0 of the panel.
    String introText="";
    twoArguments[0]=String.valueOf(MIN_VLAN_ID);
    twoArguments[1]=String.valueOf(MAX_VLAN_ID);
    String checkBoxLabel=Resource.getString("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX");
    char mnemonicLabel=Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_CHECKBOX_MNEMONIC");
    
    String textLabel=MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_CUSTOM_FIELD"),
                                          twoArguments); 
    char mnemonicTextLabel=Resource.getChar("ISCSI_ADV_VLAN_CUSTOM_FIELD_MNEMONIC");
    String errorText= MessageFormat.format(Resource.getString("ISCSI_ADV_VLAN_ERROR"), 
                                           twoArguments);
    String errorBoxTitle= Resource.getString("ISCSI_ADV_VLAN_ERROR_TITLE");

    return new ComponentNumberPanel(DATA_VLAN_ID,
                                                                 m_CurrentVlanId, 
                                                                 MIN_VLAN_ID, 
                                                                 MAX_VLAN_ID,
                                                                 panelTitle, 
                                                                 introText, 
                                                                 errorBoxTitle, 
                                                                 errorText,
                                                                 checkBoxLabel, 
                                                                 mnemonicLabel, 
                                                                 textLabel, 
                                                                 mnemonicTextLabel);
  }
   
  // Priority panel 
  private ComponentNumberPanel createPriorityPanel()
  {
    // The priority panel's default is the corrected starting priority, so a cleared checkbox
    // returns it unchanged.
    String panelTitle = Resource.getString("ISCSI_ADV_PRIORITY_PANEL_TITLE");
    
    String introText="";
    String checkBoxLabel=Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX");
    char mnemonicLabel=Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_CHECKBOX_MNEMONIC");
    String textLabel=Resource.getString("ISCSI_ADV_PRIORITY_CUSTOM_FIELD");
    char mnemonicTextLabel=Resource.getChar("ISCSI_ADV_PRIORITY_CUSTOM_FIELD_MNEMONIC");
    // The error strings are empty because the slider's model keeps its value within
    // MIN_PRIORITY..MAX_PRIORITY, so getNewValue's range check passes for this panel.
    String errorText= "";
    String errorBoxTitle= "";

    // Create the priority panel with the current value and the slider setting
    return new ComponentNumberPanel(DATA_PRIORITY,
                                                                 m_CurrentEthernetPriority, 
                                                                 MIN_PRIORITY, 
                                                                 MAX_PRIORITY,
                                                                 panelTitle, 
                                                                 introText, 
                                                                 errorBoxTitle, 
                                                                 errorText,
                                                                 checkBoxLabel, 
                                                                 mnemonicLabel, 
                                                                 textLabel, 
                                                                 mnemonicTextLabel);
  }
   
  /**
   * Method to set the data value of an input field.  
   */
  private void setInitialDataValue(Object key, Object value)
  {
    // Must be called before the matching panel is built, since initializeGUIValueComponent unboxes
    // this entry and a missing key there would throw.
    m_FinalDataMap.put(key, value);
  }


  ///////////////////////////////////////////////////////////////////////
  //  Private ComponentNumberPanel Class
  ///////////////////////////////////////////////////////////////////////
  class ComponentNumberPanel
    extends JPanel
    implements ActionListener
  {

    /**
     * Sets both the character limit given to the port field's FixedLengthDocument and its column
     * width; five digits cover the largest port, 65535.
     */
    private static final int MAX_PORT_NUMBERS = 5;
    /**
     * Indents the value label, and the priority slider, under the checkbox text.
     */
    private static final int INDENT_PIXELS = 30;
    /**
     * The default is returned when the checkbox is clear; for TCP and MTU, refresh ticks the
     * checkbox exactly when the stored value differs from it.
     */
    private int mi_DefaultValue;
    private int mi_MinValue;
    private int mi_MaxValue;
    private String mi_DataKey;
    private String mi_ErrorTextInfo;
    private String mi_ErrorBoxTitle;
    private JCheckBox mi_EnableCustomCheckBox;
    private JTextField mi_CustomValueTextField;
    private JLabel mi_ComponentLabel;
    private JSpinner mi_ValueSpinner = new JSpinner();
    /**
     * Points at whichever widget the data key selects: spinner, text field or slider.
     * enableDisableComponents and updateModel's focus request act on it.
     */
    private JComponent mi_ValueComponent;
    private JSlider mi_Slider = new JSlider();
    
    public ComponentNumberPanel(String dataKey, 
				int defaultValue, 
				int minValue, 
				int maxValue, 
				String panelTitle, 
				String introTextString, 
				String errorBoxTitle, 
                                String errorTextInfo,
				String checkBoxLabel, 
				char checkBoxMnemonic, 
				String componentTextLabel,
				char mnemonicTextLabel)
    {
      // JPanel's boolean constructor argument sets double buffering, and here it receives the
      // dialog's embedded flag.
      super(AdvancedISCSIConfigDialog.this.isEmbedded());

      GridBagConstraints constraints;
      // The rows are: intro text 0, checkbox 1, label and value 2. For priority, the slider takes
      // row 3 instead of sitting beside the label.
      int currentGridY=0;

      mi_DefaultValue=defaultValue;
      mi_MinValue=minValue;
      mi_MaxValue=maxValue;
      mi_DataKey=dataKey;
      mi_ErrorBoxTitle=errorBoxTitle;
      mi_ErrorTextInfo=errorTextInfo;

      // Create the border
      this.setBorder(new TitledBorder(panelTitle));
      
      // Now lets do the layout.
      this.setLayout(new GridBagLayout());
      this.setOpaque(false);

      // Let's add the text.
      JLabel introText=new JLabel(introTextString);
      // The intro spans all three columns so long text is not squeezed into the label column.
      constraints=new GridBagConstraints();
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridx = 0;
      constraints.gridy = currentGridY++;
      constraints.gridwidth = 3;
      constraints.weightx = 1f;
      constraints.weighty = 0f;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(6, 12, 0, 12);
      this.add(introText, constraints);
    
      // Let's add the checkbox.
      mi_EnableCustomCheckBox=new JCheckBox(checkBoxLabel);
      mi_EnableCustomCheckBox.setMnemonic(checkBoxMnemonic);
      constraints=new GridBagConstraints();
      constraints.fill=GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridy = currentGridY++;
      // The checkbox spans the label and value columns.
      constraints.gridwidth = 2;
      constraints.weightx = 0f;
      constraints.weighty = 0f;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(6, 12, 0, 12);
      this.add(mi_EnableCustomCheckBox, constraints);

      // Let's add the JLabel.
      mi_ComponentLabel=new JLabel(componentTextLabel);
      mi_ComponentLabel.setDisplayedMnemonic(mnemonicTextLabel);
      constraints=new GridBagConstraints();
      constraints.fill=GridBagConstraints.NONE;
      constraints.gridx = 0;
      constraints.gridy = currentGridY;
      constraints.gridwidth = 1;
      constraints.weightx = 0f;
      constraints.weighty = 0f;
      constraints.anchor = GridBagConstraints.WEST;
      // The left inset of INDENT_PIXELS sets the value label to the right of the checkbox above
      // it.
      constraints.insets = new Insets(6, INDENT_PIXELS, 12, 6);
      this.add(mi_ComponentLabel, constraints);
      
      // Add the value component.
      constraints=new GridBagConstraints();
      constraints.fill=GridBagConstraints.HORIZONTAL;
      constraints.gridx = 1;
      constraints.gridy = currentGridY++;
      constraints.gridwidth = 1;
      constraints.weightx = 0f;
      constraints.weighty = 0f;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(6, 0, 12, 12);
      // Must run before the add below: it creates mi_ValueComponent, may rewrite these constraints
      // for the slider, and returns the next free row. The checkbox was just created unselected,
      // so at this point the MTU branch inside always lowers the spinner minimum.
      currentGridY = initializeGUIValueComponent(constraints, currentGridY);
      this.add(mi_ValueComponent, constraints);

      // Only the MTU panel gets a unit label after its spinner.
      if (mi_DataKey.equals(DATA_MTU_SIZE)) // add the unit label after the spinner
      {
        JLabel unitText=new JLabel(Resource.getString("ISCSI_ADV_MTU_CUSTOM_FIELD_AFTER"));
        
        constraints=new GridBagConstraints();
        constraints.fill=GridBagConstraints.NONE;
        // The label goes on currentGridY-1, the spinner's row, and leaves gridx at its RELATIVE
        // default so it follows the spinner added just before.
        constraints.gridy = currentGridY-1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 12, 12, 12);
        this.add(unitText, constraints);
        
      }

      // Enable the fields to reflect what the user has.
      enableDisableComponents();

    
      // Finally, add some listeners.
      mi_EnableCustomCheckBox.addActionListener(this);

    }

    /**
     * Returns false without touching dataMap when the value is unusable, after focusing the value
     * widget (only if the checkbox is ticked) and showing a modal message box with this panel's
     * error texts. Otherwise it writes the value under the panel's key.
     */
    public boolean updateModel(Map<Object, Object> dataMap)
    {
      // Check if this can be parsed.
      Integer newValue=getNewValue();
      // A null here covers text that cannot be parsed, a number outside min..max, and nothing
      // else, since a cleared checkbox always yields the default.
      if(newValue==null)
      {
        if(mi_EnableCustomCheckBox.isSelected())
          mi_ValueComponent.requestFocus();
        
        MessagePanel messagePanel=new MessagePanel(mi_ErrorBoxTitle,
                                                   mi_ErrorTextInfo,
                                                   4,
                                                   3,
                                                   false);
        messagePanel.showDialog(AdvancedISCSIConfigDialog.this.getParentWindow(), true);
        return false;
      }    
    
      // If not, then place the newValue into the data map.
      dataMap.put(mi_DataKey, newValue);

      // Also, update the appropriate 'vlan enabled' or 'Ethernet priority enabled' flags
      if (mi_DataKey.equals(DATA_VLAN_ID))
      {
        // TCP and MTU write no flag; their checkbox state is worked out again in refresh by
        // comparing the value with the default.
        dataMap.put(DATA_ENABLE_VLAN, new Boolean(mi_EnableCustomCheckBox.isSelected()));
      }
      else if (mi_DataKey.equals(DATA_PRIORITY))
      {
        dataMap.put(DATA_ENABLE_PRIORITY, new Boolean(mi_EnableCustomCheckBox.isSelected()));
      }

      // All is fine.  
      return true;
    }

    /**
     * Runs the same check as updateModel but shows no dialog and writes nothing.
     */
    public boolean isReadyToUpdateModel()
    {
      // Determine if this is even possible.
      Integer newValue=getNewValue();
      if(newValue==null)
        return false;
      else
        return true;
    }

    /**
     * Resets the checkbox and widget from dataMap. E.g. for MTU with stored 9000 against default
     * 1500, the box is ticked and the spinner shows 9000; for TCP with stored 3260, the box is
     * cleared.
     */
    public void refresh(Map<Object, Object> dataMap)
    {
      int currentValue=(Integer)dataMap.get(mi_DataKey);
      boolean checkBoxStatus=false;
      
      
      // This comparison decides the checkbox only for TCP and MTU; the VLAN and priority branches
      // below replace it with their stored flags.
      checkBoxStatus=(mi_DefaultValue!=currentValue); // enabled if not equal to the default
      
      if (mi_DataKey.equals(DATA_VLAN_ID))
      {
         checkBoxStatus = ((Boolean)dataMap.get(DATA_ENABLE_VLAN)).booleanValue();
         // A stored VLAN ID of 0 shows as 1, keeping the spinner inside its 1..4094 range.
         if (currentValue < MIN_VLAN_ID) currentValue = MIN_VLAN_ID;
         mi_ValueSpinner.setValue(new Integer(currentValue));
      }
      else if (mi_DataKey.equals(DATA_PRIORITY))
      {
         checkBoxStatus=((Boolean)dataMap.get(DATA_ENABLE_PRIORITY)).booleanValue();
         // JSlider keeps its value within its own bounds, so a stored priority of 0 shows as 1.
         mi_Slider.setValue(currentValue);
      }
      else if (mi_DataKey.equals(DATA_TCP_PORT))
      {
         // The TCP text is replaced with the stored port, even when the checkbox ends up cleared
         // and the field is disabled.
         mi_CustomValueTextField.setText(String.valueOf(currentValue));
      }
      else if (mi_DataKey.equals(DATA_MTU_SIZE))
      {
         mi_ValueSpinner.setValue(new Integer(currentValue));
      }
      
      // The checkbox is set before enableDisableComponents so the label and widget follow the
      // restored state.
      mi_EnableCustomCheckBox.setSelected(checkBoxStatus);   
      enableDisableComponents();
    }

    /**
     * Builds the value widget: a spinner for MTU and VLAN, a text field for TCP, a slider for
     * priority. Returns the next free row, one further on for the slider, which gets a row of its
     * own.
     */
    private int initializeGUIValueComponent(GridBagConstraints constraints, int currentGridY)
    {
      JLabel blankPriorityString=new JLabel("");
      //  The minimum value can be more than the current value loaded 
      //  from the model for some MTU sizes. The panel would resets the default one
      //  Conversely,  the model value could be less than minimum
      int currentMin=mi_MinValue,currentValue=((Integer)m_FinalDataMap.get(mi_DataKey)).intValue();
      
      // For MTU, the default 1500 is below the minimum 1501, so with the checkbox clear the
      // spinner minimum becomes 1500 and a stored 1500 still fits; a ticked 1500 is still rejected
      // by getNewValue.
      if (mi_DefaultValue < mi_MinValue)
      {
        if (! mi_EnableCustomCheckBox.isSelected())
        {
          if (mi_DataKey.equals(DATA_MTU_SIZE)) 
          {
            currentMin = mi_DefaultValue;
          }
        }
      }

      // Both spinner keys share one configuration, differing only in bounds and starting value.
      if (mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID)) // use  spinner GUI element
      {    

          // SpinnerNumberModel's constructor rejects a starting value below its minimum, so the
          // value is raised; e.g. a VLAN starting value of 0 with minimum 1 starts at 1.
          mi_ValueSpinner.setModel(new SpinnerNumberModel((currentValue >= currentMin) ? currentValue : currentMin,// Weird things happen otherwise
                                                                currentMin,
                                                                mi_MaxValue,
                                                                1));
      
          // The "#####" pattern shows up to five digits without grouping separators, so
          // getNewValue can parse the editor text with Integer.valueOf. PERSIST keeps typed but
          // uncommitted text on focus loss, so an invalid entry reaches the range check and error
          // dialog instead of silently reverting.
          mi_ValueSpinner.setEditor(new JSpinner.NumberEditor(mi_ValueSpinner,
                                                                    SPINNER_FORMAT));
      
          ((JSpinner.NumberEditor)mi_ValueSpinner.getEditor()).getTextField().setFocusLostBehavior (JFormattedTextField.PERSIST);

          mi_ValueComponent=mi_ValueSpinner;
          mi_ComponentLabel.setLabelFor(mi_ValueSpinner);
       }
       else if (mi_DataKey.equals(DATA_TCP_PORT))
       {
          // The field's document is a FixedLengthDocument built with MAX_PORT_NUMBERS, and it
          // starts empty until refresh fills it.
          mi_CustomValueTextField=new JTextField(new FixedLengthDocument(MAX_PORT_NUMBERS), "", 0);
          mi_CustomValueTextField.setColumns(MAX_PORT_NUMBERS);
          // Pinning the minimum size to the preferred size keeps GridBagLayout from shrinking the
          // field to nothing when space is short.
          mi_CustomValueTextField.setMinimumSize(mi_CustomValueTextField.getPreferredSize());
          mi_ComponentLabel.setLabelFor(mi_CustomValueTextField);
          mi_ValueComponent=mi_CustomValueTextField;
       }
       else if (mi_DataKey.equals(DATA_PRIORITY))   // use slider GUI element
       {
         //replace the spinner constraints with the slider ones.
         constraints.gridx = 0;
         // These constraints are the caller's object, so the slider is added at column 0, spanning
         // all three columns, on a new row under the label.
         constraints.gridwidth = 3;
         // The row is advanced here, and the new value is returned so the caller's row count
         // includes the slider row.
         currentGridY++;
         constraints.gridy = currentGridY;
         constraints.insets = new Insets(0, INDENT_PIXELS, 6, 12);
         constraints.fill = GridBagConstraints.HORIZONTAL;

         // Create the slider for Ethernet Priority
         // The priority is limited to the range of    mi_MinValue <= Priority <= mi_MaxValue
         mi_Slider = new JSlider(JSlider.HORIZONTAL,
                              mi_MinValue, mi_MaxValue, ((currentValue < mi_MinValue) ? mi_MinValue : currentValue));
         // Snapping with a tick spacing of 1 limits the slider to whole priorities 1 to 7; a
         // starting value below the minimum is raised, so 0 shows as 1.
         mi_Slider.setSnapToTicks(true);
         mi_Slider.setValueIsAdjusting(true);
         mi_Slider.setPaintTicks(true);
         mi_Slider.setMajorTickSpacing(1);
         mi_Slider.setPaintLabels(true);
         mi_Slider.setOpaque(false);
         mi_ComponentLabel.setLabelFor(mi_Slider);
     
         mi_ValueComponent=mi_Slider;

          // Add the labels to the slider.
          Dictionary<Integer, Component> sliderDictionary = mi_Slider.getLabelTable();
          // Puts a plain numeric JLabel on every value from min to max in the slider's label
          // table, e.g. seven labels 1 to 7.
          for(int sliderCount=mi_MinValue;
                 sliderCount<=mi_MaxValue;
                 sliderCount++)
             {
                Integer priorityRate=new Integer(sliderCount);
                blankPriorityString =new JLabel(priorityRate.toString());
                sliderDictionary.put(priorityRate,  blankPriorityString );
             }
            // The table is set back on the slider so the new labels are used.
            mi_Slider.setLabelTable(sliderDictionary);
           }
            return currentGridY;
    } 
   

    /**
     * The checkbox is the only source registered, so every event simply re-syncs the enabled
     * state.
     */
    public void actionPerformed(ActionEvent event)
    {
      // Change the enabled state of the components.
      enableDisableComponents();
    }

    /**
     * With the checkbox clear, the label and value widget are disabled, and getNewValue ignores
     * them in favour of the default.
     */
    private void enableDisableComponents()
    {
      boolean checkBoxState=mi_EnableCustomCheckBox.isSelected();
      mi_ComponentLabel.setEnabled(checkBoxState);
      mi_ValueComponent.setEnabled(checkBoxState);
    }

    /**
     * Returns the parsed custom value when the checkbox is ticked, or null if it is not a number
     * or lies outside min..max; returns the default when the checkbox is clear. E.g. ticked TCP
     * text "3260" gives null, since it is below 49152, while cleared gives 3260.
     */
    private Integer getNewValue()
    {
      Integer newValue=null;
      String newText=null;
      if(mi_EnableCustomCheckBox.isSelected())
      {
        // Grab the text and get an number.
        try
        {
          if (mi_DataKey.equals(DATA_TCP_PORT))
            newValue=Integer.valueOf(mi_CustomValueTextField.getText());
          else if(mi_DataKey.equals(DATA_MTU_SIZE) || mi_DataKey.equals(DATA_VLAN_ID) )  // for spinner
          {
            // The spinner's editor text is read instead of the model value, so digits typed but
            // not yet committed are validated as the user sees them.
            newText=((JSpinner.NumberEditor)mi_ValueSpinner.getEditor()).getTextField().getText();
            newValue=Integer.valueOf(newText);
          }
          else if (mi_DataKey.equals(DATA_PRIORITY)) // slider
          {
            newValue=new Integer(mi_Slider.getValue());
          }

          // An empty or non-numeric field throws NumberFormatException before this check, which
          // the catch below turns into null.
          if(newValue.intValue()<mi_MinValue || newValue.intValue()>mi_MaxValue)
            newValue=null;
        }
        catch(NumberFormatException exception)
        {
          newValue=null;
        }
      }
      else
      {
        // The default is returned without a range check, which is why the out-of-range defaults
        // 3260 and 1500 are accepted.
        newValue=new Integer(mi_DefaultValue);
      }

      return newValue;
    }

  }

}

/*
 * Presents a modal, tabbed editor for the Ethernet settings of a storage array's controllers and
 * applies the edits through the StorageArrayFacade. The constructor keeps the controllers that are
 * neither removed nor failed, finds the port names from the passed controller, and builds one
 * panel per controller and port. setVisible loads current values into every panel and snapshots
 * them as originals. OK runs confirmAndSave, which parses the fields and compares them with the
 * originals. When something changed, a background task runs changeNetworkConfiguration, and done
 * or handleException tidy up the busy window.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;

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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Every per-controller and per-port array below is indexed [tab][port]. The tab index is the
 * position in m_ControllerInfos, and the port index is the position in m_PortNames. The class is
 * its own listener for every button, radio button and combo box. It also receives background-task
 * completion through BackgroundTaskComplete.
 */
public class ChangeNetworkConfigDialog extends ParentModalDialog
    implements ActionListener, BackgroundTaskComplete {
    /**
     * Upper bounds for the array sizes: at most two controllers and two Ethernet ports are
     * tracked. findPortsPerSlot stops collecting port names once PORTS is reached.
     */
    private static final int CONTROLLERS                = 2;
    private static final int PORTS                      = 2;
    private static final int TAB_PANEL_LEFT_INSET       = 5;
    private static final int TAB_PANEL_RIGHT_INSET      = 5;
    private static final int TAB_PANEL_TOP_INSET        = 5;
    private static final int TAB_PANEL_BOTTOM_INSET     = 0;
    private static final int MAIN_PANEL_LEFT_INSET      = 10;
    private static final int MAIN_PANEL_RIGHT_INSET     = 10;
    private static final int MAIN_PANEL_TOP_INSET       = 10;
    private static final int MAIN_PANEL_BOTTOM_INSET    = 5;
    private static final int IP_PANEL_LEFT_INSET        = 15;
    private static final int IP_PANEL_RIGHT_INSET       = 15;
    private static final int IP_PANEL_TOP_INSET         = 5;
    private static final int IP_PANEL_BOTTOM_INSET      = 10;
    
    /**
     * Owner window used for the busy window, the settings-load error box and exception dialogs.
     */
    private Window                  m_Parent;
    private StorageArrayFacade      m_StorageArrayFacade;
    /**
     * Controller the dialog was opened for; its slot picks the initially selected tab, and its
     * interfaces define the port names used for every controller.
     */
    private ControllerInfo          m_Controller;
    private BusyWindow              m_BusyWindow;
    /**
     * Usable controllers in tab order, with slot 2 moved behind the first entry when it came
     * first; tab i shows m_ControllerInfos[i].
     */
    private ControllerInfo[]        m_ControllerInfos;
    
    JTabbedPane      m_TabbedPane;
    private JButton  m_OKButton;
    private JButton  m_CancelButton;
    private JButton  m_HelpButton;
    /**
     * Text field being parsed in confirmAndSave; showError compares it against the field arrays to
     * find which field and port failed.
     */
    JTextField       m_CurrentTextField;
    
    /**
     * One panel per controller and port; only the panel for the port in m_Ports[tab] is in the
     * tabbed pane at a time.
     */
    private JPanel[][]          m_MainPanels = new JPanel[CONTROLLERS][PORTS];
    private JPanel[][]          m_IpPanels = new JPanel[CONTROLLERS][PORTS];
    private JButton[][]         m_AdvButtons = new JButton[CONTROLLERS][PORTS];
    private JRadioButton[][]    m_BootpRadioButtons = new JRadioButton[CONTROLLERS][PORTS];
    private JRadioButton[][]    m_SpecifyIpRadioButtons = new JRadioButton[CONTROLLERS][PORTS];
    private JLabel[][]          m_HostNames = new JLabel[CONTROLLERS][PORTS];
    private JLabel[][]          m_MacAddresses = new JLabel[CONTROLLERS][PORTS];
    /**
     * Interface name of each port, filled by populateCurrentNetworkSettings and passed to the
     * facade when applying settings.
     */
    private String[][]          m_InterfaceNames = new String[CONTROLLERS][PORTS];
    /**
     * Index of the port whose panel is currently shown on each tab. It is reset to 0 when tabs are
     * built and is changed by the port combo box or by showError.
     */
    private int[]               m_Ports = new int [CONTROLLERS];
    private JComboBox[][]       m_PortComboBox = new JComboBox [CONTROLLERS][PORTS];
    /**
     * Ethernet channel numbers as strings, taken from m_Controller and shared by all tabs. They
     * are parsed back with Integer.parseInt to match interfaces and to address the facade.
     */
    private String[]            m_PortNames = new String [PORTS];
    /**
     * Number of valid entries in m_PortNames, between 0 and PORTS; every per-port loop runs to
     * this count.
     */
    private int                 m_PortsPerSlot = 0;
    private JLabel[][]          m_IpAddressLabels = new JLabel[CONTROLLERS][PORTS];
    private JLabel[][]          m_GatewayLabels = new JLabel[CONTROLLERS][PORTS];
    private JLabel[][]          m_SubnetMaskLabels = new JLabel[CONTROLLERS][PORTS];
    private JTextField[][]      m_IpAddressTextFields = new JTextField[CONTROLLERS][PORTS];
    private JTextField[][]      m_GatewayTextFields = new JTextField[CONTROLLERS][PORTS];
    private JTextField[][]      m_SubnetMaskTextFields = new JTextField[CONTROLLERS][PORTS];
    /**
     * Values to apply, filled by confirmAndSave from the fields, or from the originals or zeros
     * when BOOTP is chosen.
     */
    private int [][]            m_IpAddresses = new int[CONTROLLERS][PORTS];
    private int [][]            m_Gateways = new int[CONTROLLERS][PORTS];
    private int [][]            m_SubnetMasks = new int[CONTROLLERS][PORTS];
    /**
     * Per-controller rlogin setting to apply. It is package-private, so other classes in this
     * package can read or set it. It is compared with m_OrigRloginEnabledFlags to decide whether
     * setRloginCapability is called.
     */
    boolean[]                   m_RloginEnabledFlags = new boolean[CONTROLLERS];

    /**
     * Snapshot of the values read from the controllers when the dialog is shown; differences from
     * these decide the caution prompt and which ports are written.
     */
    private int [][]            m_OrigIpAddresses = new int[CONTROLLERS][PORTS];
    private int [][]            m_OrigGateways = new int[CONTROLLERS][PORTS];
    private int [][]            m_OrigSubnetMasks = new int[CONTROLLERS][PORTS];
    private boolean[]           m_OrigRloginEnabledFlags = new boolean[CONTROLLERS];
    /**
     * Whether each port used BOOTP when loaded; a changed radio choice counts as a difference even
     * when the addresses match.
     */
    private boolean[][]         m_OrigBootpEnabledFlags = new boolean[CONTROLLERS][PORTS];

    
    /**
     * The order matters: the controller list must exist before findPortsPerSlot and createTabPanel
     * size the tabs. The OK, Cancel and Help buttons must exist before the help keys are bound to
     * m_HelpButton.
     */
    public ChangeNetworkConfigDialog (Window Parent, StorageArrayFacade StorageArrayFacade, ControllerInfo Controller, HelpBroker HelpBroker) {
        super(Parent);

        m_Parent=Parent;
        m_StorageArrayFacade=StorageArrayFacade;
        m_Controller = Controller;

        setTitle(Resource.getString("NET_TITLE"));

/*-----------------------------------------------------------------------------
  Build an array of controller infos, dropping null entries and controllers
  whose status value is 2 or 3.
-----------------------------------------------------------------------------*/
        ControllerInfo   animal;
        // Read once at construction, so controllers whose state changes later are not reflected in
        // the tabs.
        ControllerInfo[]    CtlrInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        Vector   CtlrInfoList = new Vector();
        
        for (int i=0; i<CtlrInfos.length; i++) {
            if (CtlrInfos[i] != null) {
                // Null entries and controllers with a removed or failed status are skipped. With
                // slots 1 and 2 where slot 2 has failed, only one tab is built.
                if ((CtlrInfos[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED) &&
                    (CtlrInfos[i].getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED)) {
                    CtlrInfoList.addElement(CtlrInfos[i]);
                }
            }
        }

/*-----------------------------------------------------------------------------
  The UI wants to see controller A listed first.
-----------------------------------------------------------------------------*/
        if (CtlrInfoList.size() > 1) {
            // Only the first entry is examined. For a list of [slot 2, slot 1], slot 2 is removed
            // from the front and appended, giving [slot 1, slot 2].
            animal = (ControllerInfo)CtlrInfoList.elementAt(0);
            if (animal.getLocationInfo().getSlot() == 2) {
                CtlrInfoList.removeElementAt(0);
                CtlrInfoList.addElement(animal);
            }
            
        }
        // copyInto needs the target array sized to the Vector, which is why the array is created
        // from CtlrInfoList.size().
        m_ControllerInfos = new ControllerInfo[CtlrInfoList.size()];
        CtlrInfoList.copyInto(m_ControllerInfos);
/*-----------------------------------------------------------------------------
  Set up the dialog.
-----------------------------------------------------------------------------*/
        getContentPane().setLayout(new BorderLayout());
        // Provisional size; the final size is set from the preferred size once the panels exist.
        setSize(300, 350);

        // Must run before createTabPanel, because createMainPanel uses m_PortsPerSlot and
        // m_PortNames for its combo box, labels and titled border.
        findPortsPerSlot();
        createTabPanel();
        createButtonPanel();

        // Sizes the dialog to fit the laid-out tabs and buttons rather than the provisional
        // 300x350.
        setSize (getPreferredSize().width, getPreferredSize().height);
        setInitialFocusTo(m_TabbedPane);

        //Help keys
        if (HelpBroker != null) {  
            // Only bound when a HelpBroker is supplied; the help ID string on the button below is
            // set regardless.
            HelpBroker.enableHelpKey(getRootPane(), "change_network_config", null);
            HelpBroker.enableHelpOnButton(m_HelpButton, "change_network_config", null);
        }

        // Context-senstive help.
        CSH.setHelpIDString(m_HelpButton, "change_network_config");
    }

//------------------------------------------------------------------------------
// Make the tab pane.
//------------------------------------------------------------------------------
    private void createTabPanel () {
        // Single-element argument array reused for each tab title's MessageFormat pattern.
        Object[]  Args = new Object[1];
        JPanel   TabPanel = new JPanel();

        TabPanel.setBorder(BorderFactory.createEmptyBorder(TAB_PANEL_TOP_INSET, TAB_PANEL_LEFT_INSET, 
                                                           TAB_PANEL_BOTTOM_INSET, TAB_PANEL_RIGHT_INSET));

        m_TabbedPane = new JTabbedPane();
        TabPanel.add(m_TabbedPane);

        // Builds all port panels for a controller, then puts only the port-0 panel into the tab at
        // index i. The other panels wait in m_MainPanels until the port combo box swaps them in.
        for (int i=0; i<m_ControllerInfos.length; i++) {
            for (int j=0; j<m_PortsPerSlot; j++) {
                createMainPanel(i, j);
            }
            // The tab title is formatted from the NET_TAB_LABEL pattern with the controller's slot
            // name as argument 0.
            Args[0] = m_ControllerInfos[i].getControllerSlotName();
            // Each tab starts on port index 0, matching the panel added on the next line and the
            // combo box default.
            m_Ports[i] = 0;

            m_TabbedPane.add(m_MainPanels[i][0], i);
            m_TabbedPane.setTitleAt(i, MessageFormat.format(Resource.getString("NET_TAB_LABEL"), Args));
        }
        int      TabSlot = 0;
        
        // With two controllers, the tab is chosen from the opening controller's slot, assuming
        // slot 1 maps to tab 0 and slot 2 to tab 1. For example, slot 2 gives TabSlot 1. With one
        // controller, tab 0 is selected.
        if (m_ControllerInfos.length == 2) {
            TabSlot = m_Controller.getLocationInfo().getSlot()- 1;
        }
        m_TabbedPane.setSelectedIndex(TabSlot);

        getContentPane().add("Center", TabPanel);
    }

//------------------------------------------------------------------------------
// Build the settings panel for one port of one controller.
//------------------------------------------------------------------------------
    private void createMainPanel (int Tab, int Port) {
        JLabel  Label;

        // Builds the panel from top to bottom: host name, port selector, MAC address, then a
        // titled box with the BOOTP/static choice and address fields, then the Advanced button.
        m_MainPanels[Tab][Port] = new JPanel();
        m_MainPanels[Tab][Port].setBorder(BorderFactory.createEmptyBorder(MAIN_PANEL_TOP_INSET,       MAIN_PANEL_LEFT_INSET,
                                                                          MAIN_PANEL_BOTTOM_INSET,    MAIN_PANEL_RIGHT_INSET));
        m_MainPanels[Tab][Port].setLayout(new BoxLayout(m_MainPanels[Tab][Port], BoxLayout.Y_AXIS));

// Host name.
        Label = new WorkaroundJLabel();
        Label.setText(Resource.getString("NET_HOST_NAME_LABEL"));
        m_HostNames[Tab][Port] = new WorkaroundJLabel();
        Box  HostNamePanel = new Box(BoxLayout.X_AXIS);
        HostNamePanel.add(Box.createHorizontalStrut(5));
        HostNamePanel.add(Label);
        HostNamePanel.add(Box.createHorizontalStrut(5));
        HostNamePanel.add(m_HostNames[Tab][Port]);
        HostNamePanel.add(Box.createHorizontalGlue());
        m_MainPanels[Tab][Port].add(HostNamePanel);

// Ethernet port.
        Label = new WorkaroundJLabel();
        Label.setText(Resource.getString("NET_ETHERNET_PORT_LABEL"));
        Box  PortPanel = new Box(BoxLayout.X_AXIS);
        PortPanel.add(Box.createHorizontalStrut(5));
        PortPanel.add(Label);
        PortPanel.add(Box.createHorizontalStrut(5));

        // A combo box appears only when more than one port was found. Each panel gets its own
        // combo box, and all of them list the same m_PortNames.
        if (m_PortsPerSlot > 1) {
            m_PortComboBox[Tab][Port] = new JComboBox(m_PortNames);
            m_PortComboBox[Tab][Port].setSelectedIndex(0);
            // Selections reach actionPerformed, which swaps the tab's panel to the chosen port.
            m_PortComboBox[Tab][Port].addActionListener(this);
            m_PortComboBox[Tab][Port].setMaximumSize(new Dimension(100, 50));
            PortPanel.add(m_PortComboBox[Tab][Port]);
        }
        else {
            // With a single port, a plain label shows the name. With m_PortsPerSlot 0,
            // m_PortNames[0] is still unset here.
            PortPanel.add(new JLabel(m_PortNames[0]));
        }
        
        PortPanel.add(Box.createHorizontalGlue());
        m_MainPanels[Tab][Port].add(PortPanel);

// MAC address.
        Label = new WorkaroundJLabel();
        Label.setText(Resource.getString("NET_MAC_ADDRESS_LABEL"));
        m_MacAddresses[Tab][Port] = new WorkaroundJLabel();
        Box  MacAddressPanel = new Box(BoxLayout.X_AXIS);
        MacAddressPanel.add(Box.createHorizontalStrut(5));
        MacAddressPanel.add(Label);
        MacAddressPanel.add(Box.createHorizontalStrut(5));
        MacAddressPanel.add(m_MacAddresses[Tab][Port]);
        MacAddressPanel.add(Box.createHorizontalGlue());
        m_MainPanels[Tab][Port].add(MacAddressPanel);

        m_MainPanels[Tab][Port].add(Box.createRigidArea(new Dimension(0, 10)));

// "Change Configuration" panel border.
        JPanel  ChangeConfigPanel = new JPanel();
        ChangeConfigPanel.setLayout(new BoxLayout(ChangeConfigPanel, BoxLayout.Y_AXIS));
        Object[]  Args = new Object[1];
        // The border title names the port this panel edits, e.g. argument "1" for channel 1.
        Args[0] = new String(m_PortNames[Port]);
        ChangeConfigPanel.setBorder(new TitledBorder(MessageFormat.format(Resource.getString("NET_CHANGE_CONFIGURATION"), Args)));

// Bootp radio button.
        m_BootpRadioButtons[Tab][Port] = new JRadioButton(Resource.getString("NET_RADIO_BOOTP"));
        // The radio buttons notify actionPerformed, which enables or disables the address fields
        // of the shown port.
        m_BootpRadioButtons[Tab][Port].addActionListener(this);
        m_BootpRadioButtons[Tab][Port].setMnemonic(Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));
        Box  BootpPanel = new Box(BoxLayout.X_AXIS);
        BootpPanel.add(m_BootpRadioButtons[Tab][Port]);
        BootpPanel.add(Box.createHorizontalGlue());
        ChangeConfigPanel.add(BootpPanel);

// Specify IP radio button.
        m_SpecifyIpRadioButtons[Tab][Port] = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
        m_SpecifyIpRadioButtons[Tab][Port].addActionListener(this);
        m_SpecifyIpRadioButtons[Tab][Port].setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));
        Box  SpecifyIpPanel = new Box(BoxLayout.X_AXIS);
        SpecifyIpPanel.add(m_SpecifyIpRadioButtons[Tab][Port]);
        SpecifyIpPanel.add(Box.createHorizontalGlue());
        ChangeConfigPanel.add(SpecifyIpPanel);

        // A separate group per panel, so choosing BOOTP on one port leaves the other port's choice
        // untouched.
        ButtonGroup RadioButtonGroup = new ButtonGroup();
        RadioButtonGroup.add(m_BootpRadioButtons[Tab][Port]);
        RadioButtonGroup.add(m_SpecifyIpRadioButtons[Tab][Port]);

// IP add/mask panel.
        createIpPanel(Tab, Port);
        // createIpPanel, called just above, filled m_IpPanels[Tab][Port]; it is wrapped in a
        // horizontal box with glue so it stays left-aligned.
        Box  IpPanel  = new Box(BoxLayout.X_AXIS);
        IpPanel.add(m_IpPanels[Tab][Port]);
        IpPanel.add(Box.createHorizontalGlue());
        ChangeConfigPanel.add(IpPanel);

        m_MainPanels[Tab][Port].add(ChangeConfigPanel);

// Advanced button.  
        m_AdvButtons[Tab][Port] = new JButton(Resource.getString("NET_BUTTON_ADVANCED"));
        // actionPerformed opens AdvancedNetworkConfigDialog for the channel of the port currently
        // shown.
        m_AdvButtons[Tab][Port].addActionListener(this);
        m_AdvButtons[Tab][Port].setMnemonic(Resource.getChar("NET_BUTTON_ADVANCED_MNEMONIC"));
        Box  Panel = new Box(BoxLayout.X_AXIS);
        Panel.add(Box.createGlue());
        Panel.add(m_AdvButtons[Tab][Port]);
        m_MainPanels[Tab][Port].add(Panel);
    }

//------------------------------------------------------------------------------
// Build the IP address, subnet mask and gateway fields.
//------------------------------------------------------------------------------
    private void createIpPanel (int Tab, int Port){
        m_IpPanels[Tab][Port] = new JPanel(new GridBagLayout());
        m_IpPanels[Tab][Port].setBorder(BorderFactory.createEmptyBorder(IP_PANEL_TOP_INSET,    IP_PANEL_LEFT_INSET,
                                                                        IP_PANEL_BOTTOM_INSET, IP_PANEL_RIGHT_INSET));

        m_IpAddressLabels[Tab][Port] = new WorkaroundJLabel();
        m_IpAddressLabels[Tab][Port].setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
        m_IpAddressLabels[Tab][Port].setDisplayedMnemonic(Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));
        m_IpAddressTextFields[Tab][Port] = new JTextField();
        addToPanel(m_IpAddressLabels[Tab][Port], m_IpAddressTextFields[Tab][Port], m_IpPanels[Tab][Port]);

        m_SubnetMaskLabels[Tab][Port] = new WorkaroundJLabel();
        m_SubnetMaskLabels[Tab][Port].setText(Resource.getString("NET_SUBNET_MASK_LABEL"));
        m_SubnetMaskLabels[Tab][Port].setDisplayedMnemonic(Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));
        m_SubnetMaskTextFields[Tab][Port] = new JTextField();
        addToPanel(m_SubnetMaskLabels[Tab][Port], m_SubnetMaskTextFields[Tab][Port], m_IpPanels[Tab][Port]);

        m_GatewayLabels[Tab][Port] = new WorkaroundJLabel();
        m_GatewayLabels[Tab][Port].setText(Resource.getString("NET_GATEWAY_LABEL"));
        m_GatewayLabels[Tab][Port].setDisplayedMnemonic(Resource.getChar("NET_GATEWAY_MNEMONIC"));
        m_GatewayTextFields[Tab][Port] = new JTextField();
        addToPanel(m_GatewayLabels[Tab][Port], m_GatewayTextFields[Tab][Port], m_IpPanels[Tab][Port]);
    }

//------------------------------------------------------------------------------
// Add a label and its text field as one row of the grid bag panel.
//------------------------------------------------------------------------------
    private void addToPanel(JLabel jlabel, JTextField textfield, JPanel jpanel)
    {
        GridBagConstraints  gridbagconstraints = new GridBagConstraints();
        // setLabelFor ties the label's mnemonic from createIpPanel to this field, so the key moves
        // focus to it.
        textfield.setEditable(true);
        jlabel.setLabelFor(textfield);
        
        GridBagLayout  gridbaglayout = (GridBagLayout)jpanel.getLayout();
        // gridx and gridy of -1 are GridBagConstraints.RELATIVE, placing each component after the
        // previous one. gridwidth -1 (RELATIVE) makes the label the next-to-last cell of its row.
        gridbagconstraints.gridx = -1;
        gridbagconstraints.gridy = -1;
        gridbagconstraints.weightx = 100D;
        gridbagconstraints.weighty = 100D;
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.gridwidth = -1;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbaglayout.setConstraints(jlabel, gridbagconstraints);
        jpanel.add(jlabel);

        // gridwidth 0 is GridBagConstraints.REMAINDER, which ends the row at the text field. Each
        // label-field call therefore forms one row: IP address, then subnet mask, then gateway.
        gridbagconstraints.gridwidth = 0;
        gridbaglayout.setConstraints(textfield, gridbagconstraints);
        jpanel.add(textfield);
    }

//------------------------------------------------------------------------------
// Create OK/Cancel/Help panel.
//------------------------------------------------------------------------------
    private void createButtonPanel () {
        JPanel  ButtonPanel = new JPanel();

        // Buttons are centred with 20-pixel horizontal and 12-pixel vertical gaps.
        ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

    // OK button
        m_OKButton = new JButton();
        m_OKButton.setText(SamResource.getGlobalString("OK"));
        m_OKButton.addActionListener(this);
        ButtonPanel.add(m_OKButton);
        
    // Cancel button.
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        ButtonPanel.add(m_CancelButton);
        
    // Help button.
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        // The Help button gets no action listener here; it is driven by the HelpBroker and CSH
        // bindings set in the constructor.
        ButtonPanel.add(m_HelpButton);
        getContentPane().add("South", ButtonPanel);
    }

//------------------------------------------------------------------------------
// Load the dialog with current configuration before we show it.
//------------------------------------------------------------------------------
    public void setVisible (boolean visible) {
        // Fields are reloaded from the ControllerInfo objects each time the dialog is shown. This
        // also refreshes the Orig snapshots that later comparisons use.
        if (visible) {
            for (int cntlr=0; cntlr<m_ControllerInfos.length; cntlr++) {
                for (int port=0; port<m_PortsPerSlot; port++) {
                    // The first port whose settings cannot be found stops the loading; the error
                    // box has already been shown by populateCurrentNetworkSettings.
                    if (!populateCurrentNetworkSettings(cntlr, port)) {
                        // Sends a WINDOW_CLOSED event to listeners and returns before
                        // super.setVisible, so the dialog is not shown with partially loaded
                        // panels.
                        dispatchEvent(new java.awt.event.WindowEvent(this, WindowEvent.WINDOW_CLOSED));
                        return;
                    }
                }
            }
        }
        // Reached when hiding, or after every port loaded successfully.
        super.setVisible(visible);
    }

//------------------------------------------------------------------------------
// Load the current settings of one controller port into its panel.
//------------------------------------------------------------------------------
    private boolean populateCurrentNetworkSettings (int Cntlr, int Port) {
        NetInterfaceTypeData[]  NetInterfaces;
        NetInterfaceTypeData    NicInterface = null;
        EthernetInterface       Ethernet;

        // Looks up the interfaces of the controller for this tab, not of m_Controller, and matches
        // them by channel number.
        NetInterfaces = m_ControllerInfos[Cntlr].getNetInterfaces();

        for (int i=0; i<NetInterfaces.length; i++) {
            // Non-Ethernet interfaces are skipped. The first Ethernet interface whose channel
            // equals the port name, e.g. channel 2 for name "2", fills the panel.
            if (NetInterfaces[i].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET) {
                Ethernet = NetInterfaces[i].getEthernet();
                if (Ethernet.getChannel() == Integer.parseInt(m_PortNames[Port])) {
                    m_HostNames[Cntlr][Port].setText(Ethernet.getAlias());
                    m_MacAddresses[Cntlr][Port].setText(SamUtilities.macAddressToString(Ethernet.getMacAddr()));
                    // Each original value is stored before its field is filled, so an untouched
                    // field parses back to the same int and shows no difference.
                    m_OrigIpAddresses[Cntlr][Port] = Ethernet.getIp();
                    m_IpAddressTextFields[Cntlr][Port].setText(SamUtilities.ipAddressToString(Ethernet.getIp()));
                    m_OrigSubnetMasks[Cntlr][Port] = Ethernet.getSubnetMask();
                    m_SubnetMaskTextFields[Cntlr][Port].setText(SamUtilities.ipAddressToString(Ethernet.getSubnetMask()));
                    m_OrigGateways[Cntlr][Port] = Ethernet.getGatewayIp();
                    m_GatewayTextFields[Cntlr][Port].setText(SamUtilities.ipAddressToString(Ethernet.getGatewayIp()));
                    // The BOOTP flag picks the radio button and enables the address fields only
                    // for a static setup, mirroring the toggle in actionPerformed.
                    m_OrigBootpEnabledFlags[Cntlr][Port] = Ethernet.getBootpUsed();

                    if (Ethernet.getBootpUsed()) {
                        m_BootpRadioButtons[Cntlr][Port].setSelected(true);
                        m_IpAddressLabels[Cntlr][Port].setEnabled(false);
                        m_IpAddressTextFields[Cntlr][Port].setEnabled(false);
                        m_GatewayLabels[Cntlr][Port].setEnabled(false);
                        m_GatewayTextFields[Cntlr][Port].setEnabled(false);
                        m_SubnetMaskLabels[Cntlr][Port].setEnabled(false);
                        m_SubnetMaskTextFields[Cntlr][Port].setEnabled(false);
                    }
                    else {
                        m_SpecifyIpRadioButtons[Cntlr][Port].setSelected(true);
                        m_IpAddressLabels[Cntlr][Port].setEnabled(true);
                        m_IpAddressTextFields[Cntlr][Port].setEnabled(true);
                        m_GatewayLabels[Cntlr][Port].setEnabled(true);
                        m_GatewayTextFields[Cntlr][Port].setEnabled(true);
                        m_SubnetMaskLabels[Cntlr][Port].setEnabled(true);
                        m_SubnetMaskTextFields[Cntlr][Port].setEnabled(true);
                    }

                    // Kept for changeNetworkConfiguration, which must name the interface when
                    // writing settings.
                    m_InterfaceNames[Cntlr][Port] = Ethernet.getInterfaceName();
                    // The rlogin flag is per controller, so each port's interface overwrites it
                    // and the last loaded port wins. The original flag is reset to match, so a
                    // fresh load never counts as an rlogin change.
                    m_RloginEnabledFlags[Cntlr] = Ethernet.getRloginEnabled();
                    m_OrigRloginEnabledFlags[Cntlr] = m_RloginEnabledFlags [Cntlr];
                    return true;
                }
            }
        }
        
        // Reached when no Ethernet interface has a channel matching this port name, e.g. when the
        // other controller reports different channels than m_Controller.
        Trace.printf(8, "Cannot retrieve network settings from object graph for controller %s, port %d",
                     m_ControllerInfos[Cntlr].getControllerSlotName(), new String(m_PortNames[Port]));

        Object[]  Args = new Object[2];
        Args[0] = m_ControllerInfos[Cntlr].getControllerSlotName();
        Args[1] = new String(m_PortNames[Port]);
        new MessageBox(m_Parent, Resource.getString("NET_ERROR_TITLE"),
                       MessageFormat.format(Resource.getString("NET_ERROR_GETTING_SETTINGS"), Args),
                       MessageBox.ICON_ERROR,
                       MessageBox.MB_OK,
                       MessageBox.DEF_BUTTON1).setVisible(true);
        // Makes setVisible abort the whole load and skip showing the dialog.
        return false;
    }

//------------------------------------------------------------------------------
// Show the advanced settings dialog for the selected controller.
//------------------------------------------------------------------------------
    private void showAdvancedConfig (int Port) {
        // The advanced dialog edits the controller on the selected tab and starts from that
        // controller's current rlogin flag.
        int CurrentTab = m_TabbedPane.getSelectedIndex();

        // Port here is the channel number parsed from m_PortNames, not the array index.
        AdvancedNetworkConfigDialog     dlg = new AdvancedNetworkConfigDialog(this, m_ControllerInfos[CurrentTab],
                                                                              Port, m_RloginEnabledFlags[CurrentTab]);

        // Listener object from ChangeNetworkConfigDialogClosure, attached before the dialog is
        // shown so its window events are received.
        dlg.addWindowListener(new ChangeNetworkConfigDialogClosure(this));

        dlg.setVisible(true);
    }

//------------------------------------------------------------------------------
// Do some error checking and present a confirmation dialog.
//------------------------------------------------------------------------------
    private void confirmAndSave () {
        boolean IpDifferenceFound = false;

/*-----------------------------------------------------------------------------
  Note that the UI values are 0's if BOOTP is enabled.
-----------------------------------------------------------------------------*/
        for (int cntlr=0; cntlr<m_ControllerInfos.length; cntlr++) {
            for (int port=0; port<m_PortsPerSlot; port++) {
                // With BOOTP chosen the values start at zero. If BOOTP was already on, the
                // originals are copied back, so an unchanged BOOTP port compares equal. Switching
                // static to BOOTP yields zeros and a flag mismatch.
                if (m_BootpRadioButtons[cntlr][port].isSelected()) {
                    m_IpAddresses[cntlr][port] = 0;
                    m_SubnetMasks[cntlr][port] = 0;
                    m_Gateways[cntlr][port] = 0;
                    if (m_OrigBootpEnabledFlags[cntlr][port]) {
                        m_IpAddresses[cntlr][port] = m_OrigIpAddresses[cntlr][port];
                        m_SubnetMasks[cntlr][port] = m_OrigSubnetMasks[cntlr][port];
                        m_Gateways[cntlr][port] = m_OrigGateways[cntlr][port];
                    }
                }
                else {
                    try {
                        // m_CurrentTextField is moved to each field before it is parsed, so when
                        // ipAddressToInt throws NumberFormatException it points at the field that
                        // failed.
                        m_CurrentTextField = m_IpAddressTextFields[cntlr][port];
                        m_IpAddresses[cntlr][port] = SamUtilities.ipAddressToInt(m_IpAddressTextFields[cntlr][port].getText());
                        m_CurrentTextField = m_SubnetMaskTextFields[cntlr][port];
                        m_SubnetMasks[cntlr][port] = SamUtilities.ipAddressToInt(m_SubnetMaskTextFields[cntlr][port].getText());
                        m_CurrentTextField = m_GatewayTextFields[cntlr][port];
                        m_Gateways[cntlr][port] = SamUtilities.ipAddressToInt(m_GatewayTextFields[cntlr][port].getText());
                    } catch (NumberFormatException e) {
                        // showError reports the first bad field in tab-then-port order and
                        // switches to it; nothing is saved.
                        showError(cntlr);
                        return;
                    }
                }
            }
        }
/*-----------------------------------------------------------------------------
  This set of for loops is a heuristic to avoid displaying the caution message.
-----------------------------------------------------------------------------*/
        for (int cntlr=0; cntlr<m_ControllerInfos.length; cntlr++) {
            for (int port=0; port<m_PortsPerSlot; port++) {
                // A port counts as changed when any address differs or the BOOTP choice differs
                // from the loaded flag. Once IpDifferenceFound is set it is never cleared, so the
                // caution prompt is shown.
                if (m_OrigIpAddresses[cntlr][port] != m_IpAddresses[cntlr][port] ||
                    m_OrigSubnetMasks[cntlr][port] != m_SubnetMasks[cntlr][port] ||
                    m_OrigGateways[cntlr][port] != m_Gateways[cntlr][port] ||
                    m_BootpRadioButtons[cntlr][port].isSelected() != m_OrigBootpEnabledFlags[cntlr][port]) {

                    IpDifferenceFound = true;
                    break;
                }
            }
        }
        
        // Without address changes the caution prompt is skipped. If any controller's rlogin flag
        // changed, the background task runs at once; otherwise the dialog simply closes.
        if (!IpDifferenceFound) {
            for (int cntlr=0; cntlr<m_ControllerInfos.length; cntlr++) {
                if (m_RloginEnabledFlags[cntlr] != m_OrigRloginEnabledFlags[cntlr]) {
                    startBackgroundTask();
                    return;
                }
            }
            dispatchEvent(new java.awt.event.WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }
        
        // Address changes need confirmation. The caution box offers Yes, No and Help, with the
        // second button (No) as default.
        MessageBox    di = new MessageBox(this,
                              Resource.getString("NET_CONFIRMATION_TITLE"),
                              Resource.getString("NET_CONFIRMATION_CAUTION_MSG"),
                              MessageBox.ICON_WARNING, MessageBox.MB_YES_NO_HELP, MessageBox.DEF_BUTTON2);
        
        // Listener object from ChangeNetworkConfigDialogClosure2, attached before showing the box
        // so its window events are received.
        di.addWindowListener(new ChangeNetworkConfigDialogClosure2(this));
        
        di.setVisible(true);
    }

//------------------------------------------------------------------------------
// Report an invalid address field on the given tab.
//------------------------------------------------------------------------------
    public void showError (int Tab) {
        String    ErrorMessage;
        int       Port;

        // Starts from the shown port. The loop then picks the port whose field is
        // m_CurrentTextField, e.g. a bad gateway on port 1 sets Port to 1.
        Port = m_Ports[Tab];
        for (int p=0; p<m_PortsPerSlot; p++) {
            if (m_CurrentTextField == m_IpAddressTextFields[Tab][p] ||
                m_CurrentTextField == m_SubnetMaskTextFields[Tab][p] ||
                m_CurrentTextField == m_GatewayTextFields[Tab][p]) {
                Port = p;
            }
        }

        // The message is chosen by which field failed; anything other than the IP address or
        // subnet mask fields is reported as a gateway error.
        if (m_CurrentTextField == m_IpAddressTextFields[Tab][Port]) {
            ErrorMessage = Resource.getString("NET_INVALID_IP_ADDRESS");
        }
        else if (m_CurrentTextField == m_SubnetMaskTextFields[Tab][Port]) {
            ErrorMessage = Resource.getString("NET_INVALID_SUBNET_MASK");
        }
        else {
            ErrorMessage = Resource.getString("NET_INVALID_GATEWAY");
        }

        // Brings the failing tab to front before the message box appears.
        if (Tab != m_TabbedPane.getSelectedIndex()) {
            m_TabbedPane.setSelectedIndex(Tab);
        }
        // m_Ports is updated before changeTabPaneToPort, because the combo box selection inside it
        // raises an action event. actionPerformed then sees no port change.
        if (Port != m_Ports[Tab]) {
            m_Ports[Tab] = Port;
            changeTabPaneToPort(Port);
        }

        // Listener object from ChangeNetworkConfigDialogClosure3, attached before the error box is
        // shown.
        MessageBox   ErrorDlg = new MessageBox(this,
                                       (Resource.getString("NET_ERROR_TITLE")), 
                                       ErrorMessage,
                                       MessageBox.ICON_ERROR,
                                       MessageBox.MB_OK,
                                       MessageBox.DEF_BUTTON1);
        
        ErrorDlg.addWindowListener(new ChangeNetworkConfigDialogClosure3(this));
        
        ErrorDlg.setVisible(true);
    }

//------------------------------------------------------------------------------
// Get the task going.
//------------------------------------------------------------------------------
    final void startBackgroundTask () {
        // The busy window is up before the task starts. done or handleException take it down
        // again.
        showBusyWindow();
        // The task object receives this dialog both as its owner and as its BackgroundTaskComplete
        // target, and is started with start().
        new ChangeNetworkConfigDialogClosure5(this, this).start();
    }

//------------------------------------------------------------------------------
// Apply the changed rlogin and network settings to the controllers.
//------------------------------------------------------------------------------
    final void changeNetworkConfiguration() throws ManagementOperationFailedException {
        // rlogin is set per controller using the port-0 interface name and channel, e.g. channel
        // "1". A failure throws ManagementOperationFailedException and leaves the remaining
        // changes unsent.
        for (int ctlr=0; ctlr<m_ControllerInfos.length; ctlr++) {
            if (m_RloginEnabledFlags[ctlr] != m_OrigRloginEnabledFlags[ctlr]) {
                m_StorageArrayFacade.setRloginCapability(m_ControllerInfos[ctlr], m_InterfaceNames[ctlr][0], Integer.parseInt(m_PortNames[0]), m_RloginEnabledFlags[ctlr]);
            }
        }

        for (int ctlr=0; ctlr<m_ControllerInfos.length; ctlr++) {
            for (int port=0; port<m_PortsPerSlot; port++) {
                // Uses the same difference test as confirmAndSave, so only changed ports are
                // written. A BOOTP port is written with the zeros or originals chosen there.
                if (m_OrigIpAddresses[ctlr][port] !=  m_IpAddresses[ctlr][port] ||
                    m_OrigSubnetMasks[ctlr][port] !=  m_SubnetMasks[ctlr][port] ||
                    m_OrigGateways[ctlr][port] !=  m_Gateways[ctlr][port] ||
                    m_BootpRadioButtons[ctlr][port].isSelected() != m_OrigBootpEnabledFlags[ctlr][port]) {
                    
                    // The argument order is IP, gateway, subnet mask, which differs from the order
                    // of the dialog fields.
                    m_StorageArrayFacade.setNetworkParameters(m_ControllerInfos[ctlr], m_InterfaceNames[ctlr][port],
                                                              Integer.parseInt(m_PortNames[port]),
                                                              m_IpAddresses[ctlr][port], m_Gateways[ctlr][port], m_SubnetMasks[ctlr][port]);
                }
                
            }
        }
    }
    
//------------------------------------------------------------------------------
// Find out how many Ethernet ports are involved and what they're named.
//------------------------------------------------------------------------------
    private void findPortsPerSlot () {
        NetInterfaceTypeData[]  NetInterfaces;
        NetInterfaceTypeData    NicInterface = null;
        EthernetInterface       Ethernet = null;
        
        // Reset so a repeat call starts counting from zero.
        m_PortsPerSlot = 0;
        int      cntlr = m_Controller.getLocationInfo().getSlot()- 1;
        NetInterfaces = m_Controller.getNetInterfaces();

        for (int i=0; i<NetInterfaces.length; i++) {
            // Takes Ethernet interfaces in array order until PORTS names are collected. For
            // example, interfaces [Ethernet ch1, other, Ethernet ch2, Ethernet ch3] give names
            // {"1","2"} and a count of 2.
            if (NetInterfaces[i].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET && m_PortsPerSlot < PORTS) {
                Ethernet = NetInterfaces[i].getEthernet();
                m_PortNames[m_PortsPerSlot] = Integer.toString(Ethernet.getChannel());
                ++m_PortsPerSlot;
            }
        }
    }

//------------------------------------------------------------------------------
// Replace the selected tab's panel with the one for the given port.
//------------------------------------------------------------------------------
    private void changeTabPaneToPort (int NewPort) {
        // Acts on the selected tab; callers select the tab first, as showError does.
        int      Tab = m_TabbedPane.getSelectedIndex();
        String   TabTitle = m_TabbedPane.getTitleAt(Tab);

        try {
            // Syncs the incoming panel's own combo box to the port being shown, because each panel
            // has a separate combo box.
            m_PortComboBox[Tab][NewPort].setSelectedIndex(NewPort);

            // The panel is swapped by removing and re-inserting the tab at the same index. The
            // title is saved first and restored, since it is lost with the old tab.
            m_TabbedPane.removeTabAt(Tab);
            m_TabbedPane.add(m_MainPanels[Tab][NewPort], Tab);

            m_TabbedPane.setTitleAt(Tab, TabTitle);

            // Refreshes and revalidates the layout so the new panel displays, then reselects the
            // tab, which removal may have changed.
            m_TabbedPane.updateUI();
            m_TabbedPane.validate();
            getContentPane().validate();
            m_TabbedPane.setSelectedIndex(Tab);
        }
        catch (Exception exception) {
            // Any exception during the swap is shown as a warning with its text; the tab state may
            // then be partly updated.
            new MessageBox(m_Parent, ("Change Tab Pane to port " + NewPort),
                           ("Exception: " + exception.toString()),
                           MessageBox.ICON_WARNING,
                           MessageBox.MB_OK,
                           MessageBox.DEF_BUTTON1).setVisible(true);
        }
    }

//------------------------------------------------------------------------------
// Handle control manipulation.
//------------------------------------------------------------------------------
    public void actionPerformed (ActionEvent e) {
        // Cancel is handled before the tab lookup, so it works even with no tab selected.
        Object   Source = e.getSource();

        // Cancel sends WINDOW_CLOSING without saving anything.
        if (Source == m_CancelButton) {
            dispatchEvent(new java.awt.event.WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }

        // Returns when no tab is selected, since the per-tab arrays below would otherwise be
        // indexed with -1.
        int   Tab = m_TabbedPane.getSelectedIndex();
        if (Tab < 0) {
            return;
        }
        
        // Only controls of the currently shown port are matched. Events from hidden panels fall
        // through every test and are ignored.
        int   Port = m_Ports[Tab];

        // The shown combo box's new index becomes the tab's port. A selection equal to the current
        // port, such as one raised by changeTabPaneToPort, changes nothing.
        if (Source == m_PortComboBox[Tab][Port]) {
            int    NewPort = m_PortComboBox[Tab][Port].getSelectedIndex();
            if (NewPort != Port) {
                m_Ports[Tab] = NewPort;
                changeTabPaneToPort(NewPort);
            }
            return;
        }

        // OK only starts validation; closing happens later from confirmAndSave, its prompt, or
        // done.
        if (Source == m_OKButton) {
            confirmAndSave();
        }
        else if (Source == m_BootpRadioButtons[Tab][Port] || Source == m_SpecifyIpRadioButtons[Tab][Port]) {
            // The same enabling rule as populateCurrentNetworkSettings: BOOTP disables the three
            // address labels and fields, and static addressing enables them.
            if (m_BootpRadioButtons[Tab][Port].isSelected()) {
                m_IpAddressLabels[Tab][Port].setEnabled(false);
                m_IpAddressTextFields[Tab][Port].setEnabled(false);
                m_GatewayLabels[Tab][Port].setEnabled(false);
                m_GatewayTextFields[Tab][Port].setEnabled(false);
                m_SubnetMaskLabels[Tab][Port].setEnabled(false);
                m_SubnetMaskTextFields[Tab][Port].setEnabled(false);
            }
            else {
                m_IpAddressLabels[Tab][Port].setEnabled(true);
                m_IpAddressTextFields[Tab][Port].setEnabled(true);
                m_GatewayLabels[Tab][Port].setEnabled(true);
                m_GatewayTextFields[Tab][Port].setEnabled(true);
                m_SubnetMaskLabels[Tab][Port].setEnabled(true);
                m_SubnetMaskTextFields[Tab][Port].setEnabled(true);
            }
        }
        else if (Source == m_AdvButtons[Tab][Port]) {
            // Passes the channel number of the shown port, e.g. 2 for name "2", rather than its
            // index.
            showAdvancedConfig(Integer.parseInt(m_PortNames[Port]));
        }
    }

//------------------------------------------------------------------------------
// Handle background task completion.
//------------------------------------------------------------------------------
    public void done () {
        // Closes and disposes the busy window if it exists, so it does not outlive the dialog.
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new java.awt.event.WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            disposeBusyWindow();
        }
        // After the task succeeds the dialog closes itself through WINDOW_CLOSING.
        dispatchEvent(new java.awt.event.WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

//------------------------------------------------------------------------------
// Report a failure of the background task.
//------------------------------------------------------------------------------
    public void handleException (Exception e) {
        // Hides the busy window before the error dialog so it does not cover it. The configuration
        // dialog stays open for another try.
        hideBusyWindow();
        // Facade failures get their dedicated dialog; any other exception is shown with its text
        // and the change-network-config operation name.
        if (e instanceof ManagementOperationFailedException) {
            ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)e, m_StorageArrayFacade);
        }
        else {
            ExceptionHandler.showDialog(m_Parent, e, e.toString(), Resource.getString("OPERATION_CHANGE_NETWORK_CONFIG"), m_StorageArrayFacade);
        }
        // Releases the busy window; showBusyWindow will create a new one on the next attempt.
        disposeBusyWindow();
    }

    private void showBusyWindow () {
        // Created lazily and reused across attempts until disposeBusyWindow clears it.
        if (m_BusyWindow == null) {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow () {
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
        }
    }

    /**
     * Safe to call when no busy window exists. Clearing the field makes the next showBusyWindow
     * build a fresh one.
     */
    private void disposeBusyWindow () {
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
    }
}

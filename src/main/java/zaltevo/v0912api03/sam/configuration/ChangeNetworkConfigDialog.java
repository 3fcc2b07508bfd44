/*
 * Builds a modal dialog with one tab per usable storage-array controller, showing ethernet port
 * 1's alias, MAC address and IP settings, and letting the user pick BOOTP or a typed address,
 * subnet mask and gateway. The constructor filters and orders the controllers and builds every
 * tab, but no settings are read until setVisible(true) loads each controller's port data and saves
 * an original copy of every value. Clicking OK parses the fields into int arrays and compares them
 * with those originals. It then closes the dialog, starts a background task for an rlogin-only
 * change, or asks for confirmation first. changeNetworkConfiguration sends only the differing
 * values through the facade, and a busy window stays up until done or handleException runs. All
 * per-controller state lives in parallel two-slot arrays indexed by tab position.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.EthernetInterface;
import zaltevo.v0912api03.symbol.NetInterfaceTypeData;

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
 * Acts as its own listener for every button and radio button, and as the completion callback
 * (done/handleException) for the background save started by startBackgroundTask.
 */
public class ChangeNetworkConfigDialog extends ParentModalDialog
        implements ActionListener, BackgroundTaskComplete {
    //
    // Number of controllers.
    //
    private static final int CONTROLLERS = 2;

    //
    // Insets.
    //
    private static final int TAB_PANEL_LEFT_INSET = 5;
    /**
     * Empty-border widths in pixels for the tab container, each tab's main panel and the IP
     * sub-panel. Each createEmptyBorder call passes them in top, left, bottom, right order.
     */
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

    //
    // Member variables.
    //
    private Window m_Parent;
    /**
     * Used both to read the array's controllers in the constructor and to push the new settings in
     * changeNetworkConfiguration; it is also handed to ExceptionHandler when a save fails.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private ControllerInfo m_Controller;
    private BusyWindow m_BusyWindow;
    /**
     * Filtered and ordered controller list; its index is the tab index and the index into every
     * per-controller array below.
     */
    private ControllerInfo[] m_ControllerInfos;

    //
    // Tabbed pane for Tabs.
    //
    JTabbedPane m_TabbedPane;

    //
    // Buttons.
    //
    private JButton m_OKButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    //
    // Arrays to contain various components.
    //
    private JPanel      m_MainPanels[] =           new JPanel[CONTROLLERS];
    /**
     * Parallel per-controller arrays, each sized by CONTROLLERS and filled at the same index as
     * the tab that shows that controller.
     */
    private JPanel      m_IpPanels[] =             new JPanel[CONTROLLERS];
    private JButton     m_AdvButtons[] =           new JButton[CONTROLLERS];
    private JRadioButton m_BootpRadioButtons[] =   new JRadioButton[CONTROLLERS];
    private JRadioButton m_SpecifyIpRadioButtons[] = new JRadioButton[CONTROLLERS];
    private JLabel      m_HostNames[] =            new JLabel[CONTROLLERS];
    private JLabel      m_MacAddresses[] =         new JLabel[CONTROLLERS];
    private String      m_InterfaceNames[] =       new String[CONTROLLERS];
    private int         m_Ports[] =                new int[CONTROLLERS];
    private JLabel      m_PortLabels[] =           new JLabel[CONTROLLERS];
    private JLabel      m_IpAddressLabels[] =      new JLabel[CONTROLLERS];
    private JLabel      m_GatewayLabels[] =        new JLabel[CONTROLLERS];
    private JLabel      m_SubnetMaskLabels[] =     new JLabel[CONTROLLERS];
    private JTextField  m_IpAddressTextFields[] =  new JTextField[CONTROLLERS];
    private JTextField  m_GatewayTextFields[] =    new JTextField[CONTROLLERS];
    private JTextField  m_SubnetMaskTextFields[] = new JTextField[CONTROLLERS];
    private int         m_IpAddresses[] =          new int[CONTROLLERS];
    private int         m_Gateways[] =             new int[CONTROLLERS];
    private int         m_SubnetMasks[] =          new int[CONTROLLERS];
    boolean             m_RloginEnabledFlags[] =   new boolean[CONTROLLERS];

    //
    // Arrays to save current values in case user clicks Cancel.
    //
    private int         m_OrigIpAddresses[] =        new int[CONTROLLERS];
    /**
     * Snapshot taken in populateCurrentNetworkSettings; confirmAndSave and
     * changeNetworkConfiguration compare the working arrays against these to decide whether
     * anything must be sent.
     */
    private int         m_OrigGateways[] =           new int[CONTROLLERS];
    private int         m_OrigSubnetMasks[] =        new int[CONTROLLERS];
    private boolean     m_OrigRloginEnabledFlags[] = new boolean[CONTROLLERS];
    private boolean     m_OrigBootpEnabledFlags[] =  new boolean[CONTROLLERS];

    //
    // This variable is used to track the text field with the invalid value.
    //
    JTextField    m_CurrentTextField;

    /**
     * The controller argument only chooses which tab starts selected; the tabs themselves come
     * from all controllers the facade reports. The help broker may be null, in which case only the
     * help ID string is set.
     */
    public ChangeNetworkConfigDialog(Window parent,
                                     StorageArrayFacade saFacade,
                                     ControllerInfo controller,
                                     HelpBroker broker)
    {
        // The call order below matters: the tabs and buttons must exist before the preferred size
        // is measured, and m_HelpButton must exist before the broker is wired to it.
        super(parent);

        m_Parent = parent;
        m_StorageArrayFacade = saFacade;
        m_Controller = controller;


        //
        // Set the title.
        //
        setTitle(Resource.getString("NET_TITLE"));


        //
        // Get the controllers from the storage array.
        //
        ControllerInfo[] discoveredControllerInfos
                = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

        //
        // Remove failed or non-existent controllers.
        //
        Vector controllerInfos = new Vector();
        // Keeps only non-null entries whose status value is not 3, preserving the facade's order.
        for (int i = 0; i < discoveredControllerInfos.length; i++) {
            if (discoveredControllerInfos[i] != null &&
                discoveredControllerInfos[i].getStatus().getValue() != 3) {

                controllerInfos.addElement(discoveredControllerInfos[i]);
            }
        }

        // With two or more controllers, a first entry in slot 2 is moved to the end. For example,
        // [slot 2, slot 1] becomes [slot 1, slot 2], so tab order follows slot order.
        if (controllerInfos.size() > 1) {
                //
                // If the first controller is in slot 2, display it last.
                //
                ControllerInfo controller0 = (ControllerInfo)controllerInfos.elementAt(0);
                // Only the first element is checked and moved once; the rest of the order is left
                // as the facade gave it.
                if (controller0.getLocationInfo().getSlot() == 2) {
                    controllerInfos.removeElementAt(0);
                    controllerInfos.addElement(controller0);
                }
        }

        // The array length here sets how many tabs createTabPanel builds and how far every
        // per-controller loop runs.
        m_ControllerInfos = new ControllerInfo[controllerInfos.size()];
        controllerInfos.copyInto(m_ControllerInfos);

        //
        // Set Layout.
        //
        getContentPane().setLayout(new BorderLayout());

        //
        // Set the default size. These values will be reset later.
        //
        setSize(300, 350);

        //
        // Create the tab panel, tabs, and main panels.
        //
        createTabPanel();

        //
        // Create the button panel
        //
        createButtonPanel();

        //
        // Resize dialog based upon the preferred size of components.
        //
        setSize(getPreferredSize().width, getPreferredSize().height);

        //
        // Set the initial focus to the tab panel
        //
        setInitialFocusTo(m_TabbedPane);

        //
        // Enable context-sensitive help.
        //
        if (broker != null) {
            // The same help topic ID is bound to the F1 key on the root pane and to the Help
            // button, which has no action listener of its own.
            broker.enableHelpKey(getRootPane(), "change_network_config",
                                 null);
            broker.enableHelpOnButton(m_HelpButton,
                                      "change_network_config", null);
        }

        //
        // Set the help ID tag so that the Help on Main Menu will
        // be able to find the corresponding topic in the help file.
        //
        CSH.setHelpIDString(m_HelpButton, "change_network_config");
    }

    //=================================================================
    // createTabPanel
    //
    //       This function creates the tab panel.  Each tab will contain
    //       a main dialog pane.
    //=================================================================
    private void createTabPanel()
    {
        //
        // Prepare to format the tabbed pane label
        //
        Object args[] = new Object[1];

        //
        // Tab Panel
        //
        JPanel tabPanel = new JPanel();
        // Builds one tab per entry of m_ControllerInfos. It must run after that array is filled
        // and before the constructor measures the preferred size.
        tabPanel.setBorder(BorderFactory.createEmptyBorder
            (TAB_PANEL_TOP_INSET,
             TAB_PANEL_LEFT_INSET,
             TAB_PANEL_BOTTOM_INSET,
             TAB_PANEL_RIGHT_INSET));


        //
        // Create the tabbed panel
        //
        m_TabbedPane = new JTabbedPane();
        // The tabbed pane is added to an intermediate panel so the empty border surrounds the
        // tabs.
        tabPanel.add(m_TabbedPane);


        //
        // Create the tabs and panels
        //
        for (int i=0; i<m_ControllerInfos.length; i++) {

            //
            // Create the main dialog pane for this tab
            //
            createMainPanel(i);

            //
            // Create the tab
            //
            args[0] = m_ControllerInfos[i].getControllerSlotName();
            // The tab title comes from the NET_TAB_LABEL pattern with the controller's slot name
            // as argument {0}.
            m_TabbedPane.addTab(MessageFormat.format(Resource.getString
                                                        ("NET_TAB_LABEL"),
                                                     args),
                                m_MainPanels[i]);

        }

        //
        // Set the initial selection to the controller that called up the dialog
        //
        int slot = 0;
        // Only when exactly two controllers are shown does the slot map to a tab, as slot minus
        // one. For example, slot 2 gives tab index 1, which matches the slot order set up in the
        // constructor. With any other count, the first tab is selected.
        if (m_ControllerInfos.length == CONTROLLERS) {
            slot=m_Controller.getLocationInfo().getSlot() - 1;
        }
        // Selecting a tab here also sets what actionPerformed and showAdvancedConfig read through
        // getSelectedIndex.
        m_TabbedPane.setSelectedIndex(slot);

        //
        // Add the panel to the center
        //
        getContentPane().add(BorderLayout.CENTER, tabPanel);
    }

    //=================================================================
    // createMainPanel
    //
    //       This function creates the main dialog pane on the left side
    //       of the dialog.
    //=================================================================
    private void createMainPanel(int controllerNum)
    {

        //
        // Create the main panel
        //
        m_MainPanels[controllerNum] = new JPanel();
        // Stacks the rows vertically: port, MAC address, host name, a 10-pixel gap, the two radio
        // buttons, the IP sub-panel and the Advanced button.
        m_MainPanels[controllerNum].setBorder
            (BorderFactory.createEmptyBorder(MAIN_PANEL_TOP_INSET,
                                             MAIN_PANEL_LEFT_INSET,
                                             MAIN_PANEL_BOTTOM_INSET,
                                             MAIN_PANEL_RIGHT_INSET));
        m_MainPanels[controllerNum].setLayout
            (new BoxLayout(m_MainPanels[controllerNum],
                           BoxLayout.Y_AXIS));

        //
        // Port
        //
        m_PortLabels[controllerNum] = new WorkaroundJLabel();
        // Each info row is a horizontal Box of caption, 5-pixel strut and value label, with
        // trailing glue so the row stays left-aligned.
        JLabel PortLabel = new WorkaroundJLabel();
        PortLabel.setText(Resource.getString("NET_ETHERNET_PORT_LABEL"));
        Container PortBox = new Box(BoxLayout.X_AXIS);
        PortBox.add(PortLabel);
        PortBox.add(Box.createHorizontalStrut(5));
        PortBox.add(m_PortLabels[controllerNum]);
        PortBox.add(Box.createHorizontalGlue());
        m_MainPanels[controllerNum].add(PortBox);

        //
        // Mac Address
        //
        JLabel macAddrLabel = new WorkaroundJLabel();
        macAddrLabel.setText(Resource.getString("NET_MAC_ADDRESS_LABEL"));
        m_MacAddresses[controllerNum] = new WorkaroundJLabel();
        Container macAddrBox = new Box(BoxLayout.X_AXIS);
        macAddrBox.add(macAddrLabel);
        macAddrBox.add(Box.createHorizontalStrut(5));
        macAddrBox.add(m_MacAddresses[controllerNum]);
        macAddrBox.add(Box.createHorizontalGlue());
        m_MainPanels[controllerNum].add(macAddrBox);

        //
        // Host Name (Ethernet Port Alias)
        //
        JLabel hostNameLabel = new WorkaroundJLabel();
        hostNameLabel.setText(Resource.getString("NET_HOST_NAME_LABEL"));
        m_HostNames[controllerNum] = new WorkaroundJLabel();
        Container hostNameBox = new Box(BoxLayout.X_AXIS);
        hostNameBox.add(hostNameLabel);
        hostNameBox.add(Box.createHorizontalStrut(5));
        hostNameBox.add(m_HostNames[controllerNum]);
        hostNameBox.add(Box.createHorizontalGlue());
        m_MainPanels[controllerNum].add(hostNameBox);

        //
        // Space
        //
        m_MainPanels[controllerNum].add(Box.createRigidArea(new Dimension(0,10)));

        //
        // Bootp radio button
        //
        m_BootpRadioButtons[controllerNum] = new JRadioButton
            (Resource.getString("NET_RADIO_BOOTP"));
        // Both radio buttons and the Advanced button report to actionPerformed, which enables or
        // disables this tab's IP fields or opens the advanced dialog.
        m_BootpRadioButtons[controllerNum].addActionListener(this);
        m_BootpRadioButtons[controllerNum].setMnemonic
            (Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));
        Container radioButton1Box = new Box(BoxLayout.X_AXIS);
        radioButton1Box.add(m_BootpRadioButtons[controllerNum]);
        radioButton1Box.add(Box.createHorizontalGlue());
        m_MainPanels[controllerNum].add(radioButton1Box);

        //
        // Specify config radio button
        //
        m_SpecifyIpRadioButtons[controllerNum] = new JRadioButton
            (Resource.getString("NET_RADIO_SPECIFY_IP"));
        m_SpecifyIpRadioButtons[controllerNum].addActionListener(this);
        m_SpecifyIpRadioButtons[controllerNum].setMnemonic
            (Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));
        Container radioButton2Box = new Box(BoxLayout.X_AXIS);
        radioButton2Box.add(m_SpecifyIpRadioButtons[controllerNum]);
        radioButton2Box.add(Box.createHorizontalGlue());
        m_MainPanels[controllerNum].add(radioButton2Box);

        //
        // Group the radio buttons together so that only one can be
        // selected
        //
        ButtonGroup BootpButtonGroup = new ButtonGroup();
        // Neither radio button is selected yet; populateCurrentNetworkSettings selects one from
        // the controller's current BOOTP flag.
        BootpButtonGroup.add(m_BootpRadioButtons[controllerNum]);
        BootpButtonGroup.add(m_SpecifyIpRadioButtons[controllerNum]);

        //
        // IP config panel
        //

        createIpPanel(controllerNum);

        // The IP panel is wrapped with trailing glue so the BoxLayout does not stretch it across
        // the full width.
        Container ipPanelBox = new Box(BoxLayout.X_AXIS);
        ipPanelBox.add(m_IpPanels[controllerNum]);
        ipPanelBox.add(Box.createHorizontalGlue());
        m_MainPanels[controllerNum].add(ipPanelBox);

        //
        // Advanced button
        //
        m_AdvButtons[controllerNum] = new JButton(Resource.getString
                                                ("NET_BUTTON_ADVANCED"));
        m_AdvButtons[controllerNum].addActionListener(this);
        m_AdvButtons[controllerNum].setMnemonic
            (Resource.getChar("NET_BUTTON_ADVANCED_MNEMONIC"));
        Container advButtonBox = new Box(BoxLayout.X_AXIS);
        advButtonBox.add(Box.createGlue());
        advButtonBox.add(m_AdvButtons[controllerNum]);
        m_MainPanels[controllerNum].add(advButtonBox);

    }

    //=================================================================
    // createIpPanel
    //
    //     This function creates the IP configuration panel.
    //=================================================================
    private void createIpPanel(int controllerNum)
    {

        // GridBagLayout is required because addToPanel casts the panel's layout to GridBagLayout.
        m_IpPanels[controllerNum] = new JPanel(new GridBagLayout());
        m_IpPanels[controllerNum].setBorder(BorderFactory.createEmptyBorder
            (IP_PANEL_TOP_INSET,
             IP_PANEL_LEFT_INSET,
             IP_PANEL_BOTTOM_INSET,
             IP_PANEL_RIGHT_INSET));

        //
        // IP Address panel                                     Address Panel
        //

        //
        // IP Address label
        //
        m_IpAddressLabels[controllerNum] = new WorkaroundJLabel();
        // Each label's displayed mnemonic, together with setLabelFor in addToPanel, moves focus to
        // the matching text field.
        m_IpAddressLabels[controllerNum].setText
            (Resource.getString("NET_IP_ADDRESS_LABEL"));
        m_IpAddressLabels[controllerNum].setDisplayedMnemonic
            (Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));

        //
        // IP Address text field
        //
        m_IpAddressTextFields[controllerNum] = new JTextField();

        //
        // Add to the panel
        //
        addToPanel(m_IpAddressLabels[controllerNum],
                   m_IpAddressTextFields[controllerNum],
                   m_IpPanels[controllerNum]);

        //
        // Subnet mask panel                                    SubnetMask Panel
        //

        //
        // subnet mask label
        //
        m_SubnetMaskLabels[controllerNum] = new WorkaroundJLabel();
        m_SubnetMaskLabels[controllerNum].setText
            (Resource.getString("NET_SUBNET_MASK_LABEL"));
        m_SubnetMaskLabels[controllerNum].setDisplayedMnemonic
            (Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));

        //
        // subnet mask text field
        //
        m_SubnetMaskTextFields[controllerNum] = new JTextField();

        //
        // Add to the panel
        //
        addToPanel(m_SubnetMaskLabels[controllerNum],
                   m_SubnetMaskTextFields[controllerNum],
                   m_IpPanels[controllerNum]);

        //
        // Gateway panel                                        Gateway Panel
        //

        //
        // Gateway label
        //
        m_GatewayLabels[controllerNum] = new WorkaroundJLabel();
        m_GatewayLabels[controllerNum].setText
            (Resource.getString("NET_GATEWAY_LABEL"));
        m_GatewayLabels[controllerNum].setDisplayedMnemonic
            (Resource.getChar("NET_GATEWAY_MNEMONIC"));

        //
        // Gateway text field
        //
        m_GatewayTextFields[controllerNum] = new JTextField();

        //
        // Add to the panel
        //
        addToPanel(m_GatewayLabels[controllerNum],
                   m_GatewayTextFields[controllerNum],
                   m_IpPanels[controllerNum]);


    }

    //=================================================================
    // addToPanel
    //
    //       This is a helper function called to add components to
    //       the center pane.
    //=================================================================
    private void addToPanel(JLabel label,
                            JTextField field,
                            JPanel panel)
    {
        // One GridBagConstraints object is reused for both components. Only gridwidth changes
        // between the two setConstraints calls, and each call stores its own copy of the
        // constraints.
        GridBagConstraints gbc = new GridBagConstraints();
        // setLabelFor ties the label's mnemonic to this field.
        field.setEditable(true);
        label.setLabelFor(field);

        // Throws ClassCastException if the panel was not built with a GridBagLayout.
        GridBagLayout gridbag = (GridBagLayout)panel.getLayout();

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;

        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.HORIZONTAL;


        // RELATIVE width puts the label next-to-last in its row. REMAINDER on the field then ends
        // the row, so each call forms one label-and-field row below the previous one.
        gbc.gridwidth  = GridBagConstraints.RELATIVE; // The panel component
                                                      // will be at the left.

        gbc.anchor = GridBagConstraints.WEST;
        gridbag.setConstraints(label, gbc);
        panel.add(label);

        // Because the row ends here, the next addToPanel call starts a new row. This gives IP
        // address, subnet mask and gateway as three rows in call order.
        gbc.gridwidth  = GridBagConstraints.REMAINDER;// The panel component will
                                                      // be the last one in the
                                                      // row.
        gridbag.setConstraints(field, gbc);
        panel.add(field);

    }


    //=================================================================
    // createButtonPanel
    //
    //       This function creates a panel containing the OK, Cancel,
    //       and Help buttons.
    //=================================================================
    private void createButtonPanel()
    {

        //
        // Create a panel for the buttons
        //
        Container buttonPanel = new JPanel();

        //
        // Set the layout for the button panel
        //
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,
                              20,
                              12));


        //
        // Create the OK button
        //
        m_OKButton = new JButton();
        // The OK label comes from SamResource's global strings, while Cancel and Help come from
        // this package's Resource.
        m_OKButton.setText(SamResource.getGlobalString("OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        //
        // Create the Cancel button
        //
        m_CancelButton = new JButton();
        // Cancel has no mnemonic. actionPerformed turns its click into a WINDOW_CLOSING event
        // rather than disposing the dialog directly.
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        //
        // Create the Help button
        //
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        // Help has no action listener here; the constructor binds it to the help broker after this
        // method returns.
        buttonPanel.add(m_HelpButton);

        //
        // Add the button panel to the south area of the dialog
        //
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);
    }


    //=================================================================
    // setVisible
    //
    //=================================================================
    public void setVisible(boolean visible)
    {

        // Each call with true reloads every controller from the facade's data, replacing any
        // values typed earlier and refreshing the saved originals.
        if (visible == true) {

            //
            // Get the current network settings.
            //
            for (int i=0; i<m_ControllerInfos.length; i++) {

                //
                // If not able to find network settings, we dispose of
                // this dialog.
                //
                if (populateCurrentNetworkSettings(i, 1) == false) {
                    // On the first controller whose port data cannot be found, a WINDOW_CLOSED
                    // event is sent and the dialog is not shown. Any controllers after it are left
                    // unread.
                    dispatchEvent(new WindowEvent(this,
                                                  WindowEvent.WINDOW_CLOSED));
                    return;
                }
            }
        }

        // Hiding (false) skips the reload and goes straight to the superclass.
        super.setVisible(visible);
    }

    //=================================================================
    // populateCurrentNetworkSettings
    //
    //     This funtion retrieves the current IP, gateway, and
    //     subnet mask addresses from the object graph.
    //=================================================================
    private boolean populateCurrentNetworkSettings(int controllerNum, int port)
    {
        // Scans the controller's interfaces and fills the tab from the first one that passes both
        // filters: interface type value 1 and a channel equal to port. It returns true on the
        // first match and false, after an error box, if none matches.
        NetInterfaceTypeData[] netInterfaceTypeDatas = null;
        EthernetInterface      ethernetInterface = null;

        netInterfaceTypeDatas
            = m_ControllerInfos[controllerNum].getNetInterfaces();

        // An empty interface array skips the loop and goes straight to the failure path.
        for (int i=0; i<netInterfaceTypeDatas.length; i++) {

            //
            // Only ethernet interfaces are of interest.
            //
            if (netInterfaceTypeDatas[i].getInterfaceType().getValue() != 1) {

                continue;
            }

            //
            // Get the correct configuration
            //
            ethernetInterface =  netInterfaceTypeDatas[i].getEthernet();
            // port is 1 for every call made from setVisible, so only the interface on channel 1 is
            // used.
            if (ethernetInterface.getChannel() != port) {
                continue;
            }

            //
            // Host Name (Ethernet Port Alias)
            //
            m_HostNames[controllerNum].setText(ethernetInterface.getAlias());

            //
            // Mac Address
            //
            m_MacAddresses[controllerNum].setText
                (SamUtilities.macAddressToString
                    (ethernetInterface.getMacAddr()));

            //
            // Port
            //
            m_Ports[controllerNum] = port;
            // The port is kept as an int for the save calls and shown as text on the tab.
            m_PortLabels[controllerNum].setText(Integer.toString
                (m_Ports[controllerNum]));

            //
            // IP address
            //
            m_OrigIpAddresses[controllerNum] = ethernetInterface.getIp();
            // The raw ints are saved as originals while the fields get their dotted-string form.
            // m_IpAddresses and the other working arrays are only set later, by confirmAndSave.
            m_IpAddressTextFields[controllerNum].setText(SamUtilities.ipAddressToString
                (ethernetInterface.getIp()));

            //
            // Subnet mask
            //
            m_OrigSubnetMasks[controllerNum] = ethernetInterface.getSubnetMask();
            m_SubnetMaskTextFields[controllerNum].setText
                (SamUtilities.ipAddressToString((ethernetInterface.getSubnetMask())));

            //
            // Gateway
            //
            m_OrigGateways[controllerNum] = ethernetInterface.getGatewayIp();
                       m_GatewayTextFields[controllerNum].setText(SamUtilities.ipAddressToString
                (ethernetInterface.getGatewayIp()));

            //
            // Boot protocol
            //
            m_OrigBootpEnabledFlags[controllerNum] = ethernetInterface.getBootpUsed();
            // The radio button state and the enabled state of the six IP widgets are set together,
            // mirroring what actionPerformed does when the user switches.
            if (ethernetInterface.getBootpUsed()) {

                m_BootpRadioButtons[controllerNum].setSelected(true);

                //
                //  If BOOTP has been selected, disable the input boxes.
                //  to prevent any input.
                //
                m_IpAddressLabels[controllerNum].setEnabled(false);
                m_IpAddressTextFields[controllerNum].setEnabled(false);
                m_GatewayLabels[controllerNum].setEnabled(false);
                m_GatewayTextFields[controllerNum].setEnabled(false);
                m_SubnetMaskLabels[controllerNum].setEnabled(false);
                m_SubnetMaskTextFields[controllerNum].setEnabled(false);

            } else {
                 // Selecting Specify IP re-enables the widgets, so a reload after an earlier BOOTP
                 // state does not leave them disabled.
                 m_SpecifyIpRadioButtons[controllerNum].setSelected(true);

                //
                //  If "Specify IP..." has been selected, enable the input boxes.
                //
                m_IpAddressLabels[controllerNum]
                    .setEnabled(true);
                m_IpAddressTextFields[controllerNum]
                    .setEnabled(true);
                m_GatewayLabels[controllerNum]
                    .setEnabled(true);
                m_GatewayTextFields[controllerNum]
                    .setEnabled(true);
                m_SubnetMaskLabels[controllerNum]
                    .setEnabled(true);
                m_SubnetMaskTextFields[controllerNum]
                    .setEnabled(true);

            }

            //
            // Interface Name
            //
            m_InterfaceNames[controllerNum] = ethernetInterface.getInterfaceName();

            //
            // R Login
            //
            m_RloginEnabledFlags[controllerNum] = ethernetInterface.getRloginEnabled();
            // The working rlogin flag and its original start equal. This field is package-visible,
            // so only a change made through it counts as an rlogin change in confirmAndSave.
            m_OrigRloginEnabledFlags[controllerNum] = m_RloginEnabledFlags[controllerNum];

            // Only the first matching interface is used; any later interface on the same channel
            // is ignored.
            return true;
        }

        //
        // Couldn't get to the correct interface.  Return.
        //
        Trace.printf(8, "Cannot retrieve network " +
                                  "settings from object graph for " +
                                  "controller %s, port %d",
                     m_ControllerInfos[controllerNum].getControllerSlotName(),
                     new Integer(port));

        //
        // Display error message
        //
        Object args[] = new Object[2];
        // The error text is formatted with the slot name as {0} and the port number as {1}.
        args[0] = m_ControllerInfos[controllerNum].getControllerSlotName();
        args[1] = new Integer(port);
        // The box is owned by the parent window rather than this dialog, which has not been shown
        // yet.
        new MessageBox(m_Parent,
                       Resource.getString("NET_ERROR_TITLE"),
                       MessageFormat.format(Resource.getString
                            ("NET_ERROR_GETTING_SETTINGS"),args),
                       18,
                       4,
                       10).setVisible(true);

        // A false return makes setVisible close the dialog without showing it.
        return false;
    }


    //=================================================================
    // showAdvancedConfig
    //
    //      This function is used to invoke the advanced network
    //      configuration dialog
    //=================================================================
    private void showAdvancedConfig()
    {

        // The advanced dialog works on the controller in the selected tab. It receives that
        // controller's port and current rlogin flag, but not the IP values.
        int controllerNum = m_TabbedPane.getSelectedIndex();
        AdvancedNetworkConfigDialog advDialog
            = new AdvancedNetworkConfigDialog(this,
                                    m_ControllerInfos[controllerNum],
                                    m_Ports[controllerNum],
                                    m_RloginEnabledFlags[controllerNum]);
        // Whatever happens after the advanced dialog closes is handled by the attached listener
        // class.
        advDialog.addWindowListener(new ChangeNetworkConfigDialogClosure(this));

        advDialog.setVisible(true);
    }


    //=================================================================
    // confirmAndSave
    //
    //     This function is called when the user clicks OK
    //     for the purpose of simply confirming that the user
    //     is done and intends to save.
    //=================================================================
    private void confirmAndSave()
    {

        //
        // See if any values have been changed.
        //
        boolean settingsChanged = false;

        //
        // Parse the entered values
        //
        for (int i = 0; i < m_ControllerInfos.length; i++) {
            // With BOOTP chosen, the address, mask and gateway are stored as 0 and the text fields
            // are not read. For example, if the original IP was nonzero, this 0 differs and counts
            // as a change.
            if (m_BootpRadioButtons[i].isSelected()) {
                m_IpAddresses[i] = 0;
                m_SubnetMasks[i] = 0;
                m_Gateways[i] = 0;
            } else {
                // A parse failure on any field stops the whole save before any change detection.
                // Controllers after the failing one are not parsed.
                try {
                    //
                    // Get the data for verification
                    //
                    m_CurrentTextField = m_IpAddressTextFields[i];
                    // m_CurrentTextField is set just before each parse so showError can tell which
                    // field threw.
                    m_IpAddresses[i] =
                        SamUtilities.ipAddressToInt(
                            m_IpAddressTextFields[i].getText()
                        );
                    m_CurrentTextField = m_SubnetMaskTextFields[i];
                    m_SubnetMasks[i] =
                        SamUtilities.ipAddressToInt(
                            m_SubnetMaskTextFields[i].getText()
                        );
                    m_CurrentTextField = m_GatewayTextFields[i];
                    m_Gateways[i] =
                        SamUtilities.ipAddressToInt(
                            m_GatewayTextFields[i].getText()
                        );
                } catch (NumberFormatException nfe) {
                    //
                    // Notify user of invalid data and return.
                    //
                    showError(i);
                    // Returning here leaves the dialog open with the faulty tab selected by
                    // showError.
                    return;
                }
            }
        }

        // Any difference in address, mask, gateway or BOOTP choice on any controller marks the
        // settings as changed; the first hit stops the scan.
        for (int i=0; i<m_ControllerInfos.length; i++) {

            // For example, switching from a typed address to BOOTP changes the BOOTP flag. The
            // address also drops to 0, so both conditions trip.
            if (m_OrigIpAddresses[i] != m_IpAddresses[i]        ||
                m_OrigSubnetMasks[i] != m_SubnetMasks[i]        ||
                m_OrigGateways[i] != m_Gateways[i] ||
                m_BootpRadioButtons[i].isSelected()
                    != m_OrigBootpEnabledFlags[i]) {

                settingsChanged = true;
                break;
            }
        }

        // When only rlogin flags differ, the save starts at once with no confirmation box.
        if (!settingsChanged) {
            for (int i=0; i<m_ControllerInfos.length; i++) {

                // The first controller with a changed rlogin flag starts one background task.
                // changeNetworkConfiguration then applies every controller's rlogin change.
                if (m_RloginEnabledFlags[i]
                            != m_OrigRloginEnabledFlags[i]) {

                    //
                    // Attempt to change the network config.
                    // This will change the RLogin capability.
                    //
                    startBackgroundTask();
                    return;
                }
            }

            //
            // The user hasn't changed anything, so simply dispose
            // of the dialog
            //
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            // With nothing changed, OK behaves like Cancel.
            return;
        }

        //
        // Prompt the user to confirm that he or she wishes to save the
        // selected network settings.
        //
        MessageBox confirmationBox = new MessageBox(this,
                   Resource.getString("NET_CONFIRMATION_TITLE"),
                   Resource.getString("NET_CONFIRMATION_CAUTION_MSG"),
                   2,
                   23,
                   11);

        // What happens after the user answers the confirmation box is handled by the attached
        // listener class. This method only shows the box.
        confirmationBox.addWindowListener(new ChangeNetworkConfigDialogClosure2(this));

        confirmationBox.setVisible(true);
    }



    //=================================================================
    // showError
    //
    //=================================================================
    public void showError(int controllerNum)
    {
        //
        // Get error message depending upon the component
        //
        String strMessage = null;

        // Picks the message by which field m_CurrentTextField points at. Anything other than the
        // IP or mask field of this controller is reported as a gateway error.
        if (m_CurrentTextField == m_IpAddressTextFields[controllerNum]) {
            strMessage = Resource.getString
                ("NET_INVALID_IP_ADDRESS");

        } else if (m_CurrentTextField
                         == m_SubnetMaskTextFields[controllerNum]) {
            strMessage = Resource.getString
                ("NET_INVALID_SUBNET_MASK");
        } else {
            strMessage = Resource.getString
                ("NET_INVALID_GATEWAY");
        }

        // Switches to the failing controller's tab so the bad field is visible under the error
        // box.
        if (controllerNum != m_TabbedPane.getSelectedIndex()) {
            m_TabbedPane.setSelectedIndex(controllerNum);
        }


        MessageBox messageBox = new MessageBox
            (this,
             Resource.getString("NET_ERROR_TITLE"),
             strMessage,
             18,
             4,
             10);
        // Follow-up after the error box closes is handled by the attached listener class.
        messageBox.addWindowListener(new ChangeNetworkConfigDialogClosure3(this));

        messageBox.setVisible(true);

    }

    //=================================================================
    // actionPerformed
    //
    //=================================================================
    public void actionPerformed(ActionEvent e)
    {
        // Cancel is checked before the tab index because it does not depend on any tab.
        Object source = e.getSource();

        if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }

        // Only the selected tab's components are compared below. Swing shows only the selected
        // tab, so clicks come from its widgets.
        int controllerNum = m_TabbedPane.getSelectedIndex();

        //
        // Return imediately if dialog is not initialized.
        //
        if (controllerNum < 0) {
            return;
        }
        // OK goes through parsing, change detection and, when needed, confirmation in
        // confirmAndSave.
        if (source == m_OKButton) {

            confirmAndSave();

        } else if ((source == m_BootpRadioButtons[controllerNum]) ||
            (source == m_SpecifyIpRadioButtons[controllerNum])) {

            //
            // If BOOTP has been selected, enable/disable the
            // input boxes, gateway, and subnet mask fields
            // to prevent change of values
            //
            if (m_BootpRadioButtons[controllerNum].isSelected()) {
                // The labels are disabled along with the fields so the mnemonics cannot focus a
                // disabled field.
                m_IpAddressLabels[controllerNum]
                    .setEnabled(false);
                m_IpAddressTextFields[controllerNum]
                    .setEnabled(false);
                m_GatewayLabels[controllerNum]
                    .setEnabled(false);
                m_GatewayTextFields[controllerNum]
                    .setEnabled(false);
                m_SubnetMaskLabels[controllerNum]
                    .setEnabled(false);
                m_SubnetMaskTextFields[controllerNum]
                    .setEnabled(false);
            } else {
                m_IpAddressLabels[controllerNum]
                    .setEnabled(true);
                m_IpAddressTextFields[controllerNum]
                    .setEnabled(true);
                m_GatewayLabels[controllerNum]
                    .setEnabled(true);
                m_GatewayTextFields[controllerNum]
                    .setEnabled(true);
                m_SubnetMaskLabels[controllerNum]
                    .setEnabled(true);
                m_SubnetMaskTextFields[controllerNum]
                    .setEnabled(true);
            }
        }  else if (source == m_AdvButtons[controllerNum]) {
            // The Advanced button opens a child dialog for the same selected controller.
            showAdvancedConfig();
        }
    }

    //=================================================================
    // done
    //
    //=================================================================
    public void done()
    {
        // Completion callback for the background save. It closes and disposes the busy window if
        // one exists, then sends WINDOW_CLOSING to close this dialog.
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent
                (m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            disposeBusyWindow();
        }
        // This closing event is sent even when no busy window was open.
        dispatchEvent(new WindowEvent(
            this, WindowEvent.WINDOW_CLOSING));
    }


    //=================================================================
    // handleException
    //
    //=================================================================
    public void handleException(Exception e)
    {
        // The busy window is hidden first so the error dialog is not hidden behind it. It is
        // disposed only after the error dialog returns.
        hideBusyWindow();
        if (e instanceof ManagementOperationFailedException) {
            ExceptionHandler.showDialog(m_Parent,
                                        (ManagementOperationFailedException)e,
                                        m_StorageArrayFacade);
        } else {
            ExceptionHandler.showDialog(m_Parent,
                                        e,
                                        e.toString(),
                                        Resource.getString
                                            ("OPERATION_CHANGE_NETWORK_CONFIG"),
                                        m_StorageArrayFacade);
        }
        // Unlike done, this path leaves the dialog open so the user can retry or cancel.
        disposeBusyWindow();

    }

    //=================================================================
    // startBackgroundTask
    //
    //=================================================================
    final void startBackgroundTask()
    {
        // The busy window is shown before the task starts, so done or handleException always has
        // one to close.
        showBusyWindow();

        // The task object gets this dialog twice, which matches its role both as the dialog being
        // changed and as the BackgroundTaskComplete callback.
        new ChangeNetworkConfigDialogClosure5(this, this).start();
    }

    //=================================================================
    // changeNetworkConfiguration
    //
    //=================================================================
    final void changeNetworkConfiguration()
        throws ManagementOperationFailedException
    {
        // Sends every rlogin change first, then every network-parameter change. A
        // ManagementOperationFailedException from the facade stops the remaining calls and passes
        // up to the caller.
        for (int i=0; i<m_ControllerInfos.length; i++) {

            if (m_RloginEnabledFlags[i]
                    != m_OrigRloginEnabledFlags[i]) {

                m_StorageArrayFacade.setRloginCapability(
                                         m_ControllerInfos[i],
                                         m_InterfaceNames[i],
                                         m_Ports[i],
                                         m_RloginEnabledFlags[i]);
            }
        }

        // Uses the same change test as confirmAndSave, so only controllers with a difference are
        // sent new parameters.
        for (int i=0; i<m_ControllerInfos.length; i++) {

            if (m_OrigIpAddresses[i] != m_IpAddresses[i]        ||
                m_OrigSubnetMasks[i] != m_SubnetMasks[i]        ||
                m_OrigGateways[i] != m_Gateways[i] ||
                m_BootpRadioButtons[i].isSelected()
                    != m_OrigBootpEnabledFlags[i]) {

                // The facade takes address, gateway, mask in that order, not the on-screen order.
                // Under BOOTP all three are 0 from confirmAndSave.
                m_StorageArrayFacade.setNetworkParameters(m_ControllerInfos[i],
                                              m_InterfaceNames[i],
                                              m_Ports[i],
                                              m_IpAddresses[i],
                                              m_Gateways[i],
                                              m_SubnetMasks[i]);
            }
        }
    }


    //=================================================================
    // showBusyWindow
    //
    //=================================================================
    private void showBusyWindow()
    {
        // One busy window is created lazily and reused until disposeBusyWindow clears it.
        if (m_BusyWindow == null) {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    //==========================================================================
    // hideBusyWindow
    //
    //==========================================================================
    private void hideBusyWindow()
    {
        // Hides without disposing, so showBusyWindow can reuse the same window.
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
        }
    }

    //==========================================================================
    // disposeBusyWindow
    //
    //==========================================================================
    private void disposeBusyWindow()
    {
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            // Clearing the reference makes the next showBusyWindow build a new window and makes
            // repeat calls here do nothing.
            m_BusyWindow = null;
        }
    }
}

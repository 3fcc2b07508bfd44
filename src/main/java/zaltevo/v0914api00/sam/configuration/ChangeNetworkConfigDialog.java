/*
 * Shows a modal dialog for viewing and editing the Ethernet settings of a storage array's
 * controllers, with one tab per controller and one swappable panel per port. Each panel shows the
 * host name and MAC address, a choice between BOOTP and a typed IP address, subnet mask and
 * gateway, and an Advanced button. The constructor filters and orders the controllers, takes the
 * port list from the controller the dialog was opened for, and builds every panel.
 * setVisible(true) fills each panel from the controller's interface data and records the original
 * values. On OK, confirmAndSave parses the fields into int arrays and compares them with those
 * originals; changeNetworkConfiguration later sends only the differences through the facade, while
 * done and handleException close or tear down the busy window.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.EthernetInterface;
import zaltevo.v0914api00.symbol.NetInterfaceTypeData;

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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Every button, radio button and port combo box registers this dialog as its listener, so all UI
 * events pass through actionPerformed. Results of the background work come back through the
 * BackgroundTaskComplete methods done and handleException.
 */
public class ChangeNetworkConfigDialog
    extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    /**
     * These two values size every per-controller and per-port array below. findPortsPerSlot stops
     * counting Ethernet interfaces once PORTS is reached.
     */
    private static final    int CONTROLLERS                    = 2;
    private static final    int PORTS                          = 2;

    // Tab Panel
    private static final    int TAB_PANEL_LEFT_INSET           = 5;
    private static final    int TAB_PANEL_RIGHT_INSET          = 5;
    private static final    int TAB_PANEL_TOP_INSET            = 5;
    private static final    int TAB_PANEL_BOTTOM_INSET         = 0;
    
    // Tab Panels
    private static final    int MAIN_PANEL_LEFT_INSET          = 10;
    private static final    int MAIN_PANEL_RIGHT_INSET         = 10;
    private static final    int MAIN_PANEL_TOP_INSET           = 10;
    private static final    int MAIN_PANEL_BOTTOM_INSET        = 5;

    // IP Panels
    private static final    int IP_PANEL_LEFT_INSET            = 15;
    private static final    int IP_PANEL_RIGHT_INSET           = 15;
    private static final    int IP_PANEL_TOP_INSET             = 5;
    private static final    int IP_PANEL_BOTTOM_INSET          = 10;

    /**
     * Owns the busy window and the messages raised from populateCurrentNetworkSettings,
     * changeTabPaneToPort and handleException. The confirmation and invalid-field messages are
     * owned by this dialog instead.
     */
    private                 Window                     m_Parent;

    private                 StorageArrayFacade         m_StorageArrayFacade;

    /**
     * This is the controller the dialog was opened for. Its slot picks the default tab, and its
     * interfaces alone supply the port names used for every controller.
     */
    private                 ControllerInfo             m_Controller;

    private                 BusyWindow                 m_BusyWindow;

    /**
     * Holds the controllers left after filtering and reordering. The index into this array is also
     * the tab index and the first index of every two-dimensional array.
     */
    private                 ControllerInfo             m_ControllerInfos[];

    /**
     * Tab i shows only m_MainPanels[i][m_Ports[i]]. The other port panel of that controller is
     * kept outside the pane until changeTabPaneToPort swaps it in.
     */
    JTabbedPane                                        m_TabbedPane;

    private                 JButton                    m_OKButton;
    private                 JButton                    m_CancelButton;
    private                 JButton                    m_HelpButton;

    /**
     * confirmAndSave sets this just before it parses each field, so when a parse throws it points
     * at the field that failed. showError compares against it by identity to pick both the message
     * and the port.
     */
    JTextField                                         m_CurrentTextField;

    /**
     * A panel, and all the widgets in the arrays below, is built for every controller and port,
     * even though only one port panel per controller is on screen.
     */
    private                 JPanel                     m_MainPanels[][] = new JPanel[CONTROLLERS][PORTS];
    private                 JPanel                     m_IpPanels[][] = new JPanel[CONTROLLERS][PORTS];
    private                 JButton                    m_AdvButtons[][] = new JButton[CONTROLLERS][PORTS];

    private                 JRadioButton               m_BootpRadioButtons[][] = new JRadioButton[CONTROLLERS][PORTS];
    private                 JRadioButton               m_SpecifyIpRadioButtons[][] = new JRadioButton[CONTROLLERS][PORTS];

    private                 JLabel                     m_HostNames[][] = new JLabel[CONTROLLERS][PORTS];
    private                 JLabel                     m_MacAddresses[][] = new JLabel[CONTROLLERS][PORTS];

    /**
     * Filled by populateCurrentNetworkSettings from the matching interface, then passed to the
     * facade to identify the interface being changed.
     */
    private                 String                     m_InterfaceNames[][] = new String[CONTROLLERS][PORTS];

    /**
     * Holds the index of the port panel currently shown on each controller's tab. actionPerformed
     * uses it to work out which widgets an event belongs to, and both callers of
     * changeTabPaneToPort update it before the call.
     */
    private                 int                        m_Ports[] = new int[CONTROLLERS];

    // Only used if more than one port
    private                 JComboBox                  m_PortComboBox[][] = new JComboBox[CONTROLLERS][PORTS];

    /**
     * Holds the Ethernet channel numbers as decimal strings, indexed by port. They label the combo
     * box and panel title, and are matched against getChannel() when loading. Integer.parseInt
     * turns them back into numbers wherever the facade or the advanced dialog needs a channel.
     */
    private                 String                     m_PortNames[] = new String[PORTS];
    /**
     * Counts the valid entries in m_PortNames, from 0 to PORTS. Every per-port loop runs this many
     * times.
     */
    private                 int                        m_PortsPerSlot = 0;

    private                 JLabel                     m_IpAddressLabels[][] = new JLabel[CONTROLLERS][PORTS];
    private                 JLabel                     m_GatewayLabels[][] = new JLabel[CONTROLLERS][PORTS];
    private                 JLabel                     m_SubnetMaskLabels[][] = new JLabel[CONTROLLERS][PORTS];

    private                 JTextField                 m_IpAddressTextFields[][] = new JTextField[CONTROLLERS][PORTS];
    private                 JTextField                 m_GatewayTextFields[][] = new JTextField[CONTROLLERS][PORTS];
    private                 JTextField                 m_SubnetMaskTextFields[][] = new JTextField[CONTROLLERS][PORTS];

    /**
     * These values are parsed from the text fields when OK is pressed. All three are set to 0 for
     * a port whose BOOTP radio button is selected.
     */
    private                 int                        m_IpAddresses[][] = new int[CONTROLLERS][PORTS];
    private                 int                        m_Gateways[][] = new int[CONTROLLERS][PORTS];
    private                 int                        m_SubnetMasks[][] = new int[CONTROLLERS][PORTS];

    /**
     * Holds one rlogin flag per controller rather than per port. It is loaded in
     * populateCurrentNetworkSettings, where each port overwrites it so the last port's value
     * stands, and any difference from m_OrigRloginEnabledFlags triggers setRloginCapability.
     */
    boolean                 m_RloginEnabledFlags[] = new boolean[CONTROLLERS];

    /**
     * Holds the snapshot taken when the dialog is shown. Change detection compares against these
     * values, so retyping an equal address counts as no change.
     */
    private                 int                        m_OrigIpAddresses[][] = new int[CONTROLLERS][PORTS];
    private                 int                        m_OrigGateways[][] = new int[CONTROLLERS][PORTS];
    private                 int                        m_OrigSubnetMasks[][] = new int[CONTROLLERS][PORTS];
    private                 boolean                    m_OrigRloginEnabledFlags[] = new boolean[CONTROLLERS];
    private                 boolean                    m_OrigBootpEnabledFlags[][] = new boolean[CONTROLLERS][PORTS];

    /**
     * Only builds the widgets; no network values are read until setVisible(true). helpBroker may
     * be null, in which case only the context-sensitive help ID is set on the Help button.
     */
    public ChangeNetworkConfigDialog(Window parent, StorageArrayFacade storageArrayFacade, 
                                     ControllerInfo controller, HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;

        m_Controller = controller;

        // Set the title
        this.setTitle(Resource.getString("NET_TITLE"));

        // Entries in this array may be null, and the loop below skips those.
        ControllerInfo[] tmpControllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

        Vector vTmpControllerInfos = new Vector();

        // Skip missing controllers and those with status 2 or 3
        for (int i = 0; i < tmpControllerInfos.length; i++)
        {
            if (tmpControllerInfos[i] != null
                && tmpControllerInfos[i].getStatus().getValue() != 3
                && tmpControllerInfos[i].getStatus().getValue() != 2)
            {
                vTmpControllerInfos.addElement(tmpControllerInfos[i]);
            }
        }
        // Put the controller in slot 2 last
        if (vTmpControllerInfos.size() > 1)
        {
            // Only the first element is checked. For example, [slot 2, slot 1] becomes [slot 1,
            // slot 2], so tab index equals slot minus one, which createTabPanel relies on. A
            // single controller is left where it is.
            ControllerInfo tmpController = (ControllerInfo) vTmpControllerInfos.elementAt(0);

            if (tmpController.getLocationInfo().getSlot() == 2)
            {
                vTmpControllerInfos.removeElementAt(0);
                vTmpControllerInfos.addElement(tmpController);
            }
        }
        m_ControllerInfos = new ControllerInfo[vTmpControllerInfos.size()];

        vTmpControllerInfos.copyInto(m_ControllerInfos);

        // Set the BorderLayout
        this.getContentPane().setLayout(new BorderLayout());
        // Provisional size only; it is replaced by the preferred size once the panels exist.
        this.setSize(300, 350);

        // Must run before createTabPanel, because createMainPanel loops over m_PortsPerSlot and
        // reads m_PortNames.
        findPortsPerSlot();

        createTabPanel();
        createButtonPanel();   // This panel is always the same

        setSize(getPreferredSize().width, getPreferredSize().height);

        setInitialFocusTo(m_TabbedPane);

        // Register the help display on the corresponding panel
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "change_network_config", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "change_network_config", null);
        }

        // Set Contextual Help ID for CSH
        CSH.setHelpIDString(m_HelpButton, "change_network_config");
    }

    /**
     * Create the tab panel control and add this panel to the big panel
     */
    private void createTabPanel()
    {
        // One argument array is reused for every tab title; the slot name is replaced on each
        // pass.
        Object args[] = new Object[1];

        JPanel tabPanel = new JPanel();

        tabPanel.setBorder(BorderFactory.
                           createEmptyBorder(TAB_PANEL_TOP_INSET, TAB_PANEL_LEFT_INSET,
                                             TAB_PANEL_BOTTOM_INSET, TAB_PANEL_RIGHT_INSET));

        m_TabbedPane = new JTabbedPane();

        tabPanel.add(m_TabbedPane);

        // For each controller, panels are created for every port, but only the port 0 panel is
        // inserted as that controller's tab.
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            for (int j = 0; j < m_PortsPerSlot; j++)
            {
                createMainPanel(i,j);
            }

            args[0] = m_ControllerInfos[i].getControllerSlotName();

            // Initially select port 0
            m_Ports[i] = 0;
            m_TabbedPane.add(m_MainPanels[i][m_Ports[i]], i);
            m_TabbedPane.setTitleAt(i, MessageFormat.format(Resource.getString("NET_TAB_LABEL"), args));
        }

        // Set the default tab
        int defaultIndex = 0;

        // With two controllers, the clicked controller's slot picks the tab: opening from slot 2
        // gives index 1. Any other count starts on tab 0.
        if (m_ControllerInfos.length == 2)
        {
            defaultIndex = (m_Controller.getLocationInfo().getSlot() - 1);
        }

        m_TabbedPane.setSelectedIndex(defaultIndex);

        // Add it to the BorderLayout
        this.getContentPane().add("Center", tabPanel);
    }

    /**
     * Stacks the rows of one port panel vertically: host name, port selector, MAC address, the
     * BOOTP/static IP group, and the Advanced button. The host name and MAC labels stay empty
     * until populateCurrentNetworkSettings fills them.
     */
    private void createMainPanel(int whichController, int whichPort)
    {
        m_MainPanels[whichController][whichPort] = new JPanel();

        m_MainPanels[whichController][whichPort].setBorder(BorderFactory.
                                                            createEmptyBorder(MAIN_PANEL_TOP_INSET,
                                                                              MAIN_PANEL_LEFT_INSET,
                                                                              MAIN_PANEL_BOTTOM_INSET,
                                                                              MAIN_PANEL_RIGHT_INSET));

        m_MainPanels[whichController][whichPort].setLayout
            (new BoxLayout(m_MainPanels[whichController][whichPort], BoxLayout.Y_AXIS));

        //
        // Create host name panel
        //

        JLabel hostNameLabel = new WorkaroundJLabel();
        hostNameLabel.setText(Resource.getString("NET_HOST_NAME_LABEL"));

        m_HostNames[whichController][whichPort] = new WorkaroundJLabel();

        Box hostNamePanel = new Box(BoxLayout.X_AXIS);

        hostNamePanel.add(Box.createHorizontalStrut(5));
        hostNamePanel.add(hostNameLabel);
        hostNamePanel.add(Box.createHorizontalStrut(5));
        hostNamePanel.add(m_HostNames[whichController][whichPort]);

        hostNamePanel.add(Box.createHorizontalGlue());

        m_MainPanels[whichController][whichPort].add(hostNamePanel);

        //
        // Create port panel
        //

        JLabel portNumberLabel = new WorkaroundJLabel();
        portNumberLabel.setText(Resource.getString("NET_ETHERNET_PORT_LABEL"));

        Box portPanel = new Box(BoxLayout.X_AXIS);

        portPanel.add(Box.createHorizontalStrut(5));
        portPanel.add(portNumberLabel);
        portPanel.add(Box.createHorizontalStrut(5));

        // Create a combo box (only if more than one port)
        if (m_PortsPerSlot > 1)
        {
            // Each port panel gets its own combo box listing every port name. Every combo starts
            // at index 0, and changeTabPaneToPort sets the newly shown panel's combo to its own
            // port.
            m_PortComboBox[whichController][whichPort] = new JComboBox(m_PortNames);
            m_PortComboBox[whichController][whichPort].setSelectedIndex(0);
            m_PortComboBox[whichController][whichPort].addActionListener(this);
            m_PortComboBox[whichController][whichPort].setMaximumSize(new Dimension(100,50));
            portPanel.add(m_PortComboBox[whichController][whichPort]);
        }
        else
        {
            // With a single port there is nothing to switch, so a plain label is shown and the
            // combo box entry stays null.
            portPanel.add(new JLabel(m_PortNames[0]));
        }

        portPanel.add(Box.createHorizontalGlue());

        m_MainPanels[whichController][whichPort].add(portPanel);

        //
        // Create MAC address panel
        //

        JLabel macAddressLabel = new WorkaroundJLabel();
        macAddressLabel.setText(Resource.getString("NET_MAC_ADDRESS_LABEL"));

        m_MacAddresses[whichController][whichPort] = new WorkaroundJLabel();

        Box macAddressPanel = new Box(BoxLayout.X_AXIS);

        macAddressPanel.add(Box.createHorizontalStrut(5));
        macAddressPanel.add(macAddressLabel);
        macAddressPanel.add(Box.createHorizontalStrut(5));
        macAddressPanel.add(m_MacAddresses[whichController][whichPort]);

        macAddressPanel.add(Box.createHorizontalGlue());

        m_MainPanels[whichController][whichPort].add(macAddressPanel);
        m_MainPanels[whichController][whichPort].add(Box.createRigidArea(new Dimension(0, 10)));

        //
        // Create set IP configuration panel
        //

        JPanel setIpConfigPanel = new JPanel();

        setIpConfigPanel.setLayout(new BoxLayout(setIpConfigPanel, BoxLayout.Y_AXIS));
        Object args[] = new Object[1];
        // The group title names this panel's port, so the two panels of one controller can be told
        // apart.
        args[0] = new String(m_PortNames[whichPort]);
        setIpConfigPanel.setBorder(new TitledBorder(MessageFormat.
                                                    format(Resource.getString("NET_CHANGE_CONFIGURATION"), args)));

        m_BootpRadioButtons[whichController][whichPort] = new JRadioButton(Resource.getString("NET_RADIO_BOOTP"));
        m_BootpRadioButtons[whichController][whichPort].addActionListener(this);
        m_BootpRadioButtons[whichController][whichPort].setMnemonic(
                Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));

        Box bootpPanel = new Box(BoxLayout.X_AXIS);

        bootpPanel.add(m_BootpRadioButtons[whichController][whichPort]);
        bootpPanel.add(Box.createHorizontalGlue());

        setIpConfigPanel.add(bootpPanel);

        m_SpecifyIpRadioButtons[whichController][whichPort] = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
        m_SpecifyIpRadioButtons[whichController][whichPort].addActionListener(this);
        m_SpecifyIpRadioButtons[whichController][whichPort].setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));

        Box specifyIpPanel = new Box(BoxLayout.X_AXIS);

        specifyIpPanel.add(m_SpecifyIpRadioButtons[whichController][whichPort]);
        specifyIpPanel.add(Box.createHorizontalGlue());

        setIpConfigPanel.add(specifyIpPanel);

        // A new ButtonGroup per panel makes BOOTP and Specify IP mutually exclusive within one
        // port only.
        ButtonGroup configGroup = new ButtonGroup();

        configGroup.add(m_BootpRadioButtons[whichController][whichPort]);
        configGroup.add(m_SpecifyIpRadioButtons[whichController][whichPort]);

        // Must run before m_IpPanels is read on the next lines, because createIpPanel is what
        // creates that panel.
        createIpPanel(whichController,whichPort);

        Box ipPanelHolder = new Box(BoxLayout.X_AXIS);

        ipPanelHolder.add(m_IpPanels[whichController][whichPort]);
        ipPanelHolder.add(Box.createHorizontalGlue());

        setIpConfigPanel.add(ipPanelHolder);

        m_MainPanels[whichController][whichPort].add(setIpConfigPanel);

        //
        // Create advanced button panel
        //

        m_AdvButtons[whichController][whichPort] = new JButton(Resource.getString("NET_BUTTON_ADVANCED"));
        m_AdvButtons[whichController][whichPort].addActionListener(this);
        m_AdvButtons[whichController][whichPort].setMnemonic(Resource.getChar("NET_BUTTON_ADVANCED_MNEMONIC"));

        Box advButtonPanel = new Box(BoxLayout.X_AXIS);

        advButtonPanel.add(Box.createGlue());
        advButtonPanel.add(m_AdvButtons[whichController][whichPort]);

        m_MainPanels[whichController][whichPort].add(advButtonPanel);
    }

    /**
     * Builds three label and text field rows (IP address, subnet mask, gateway) in a GridBag
     * panel. Each label's mnemonic is tied to its field through addToPanel.
     */
    private void createIpPanel(int whichController, int whichPort)
    {
        m_IpPanels[whichController][whichPort] = new JPanel(new GridBagLayout());

        m_IpPanels[whichController][whichPort].setBorder(BorderFactory.createEmptyBorder
                                                         (IP_PANEL_TOP_INSET,
                                                          IP_PANEL_LEFT_INSET,
                                                          IP_PANEL_BOTTOM_INSET,
                                                          IP_PANEL_RIGHT_INSET));

        m_IpAddressLabels[whichController][whichPort] = new WorkaroundJLabel();
        m_IpAddressLabels[whichController][whichPort].setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
        m_IpAddressLabels[whichController][whichPort].setDisplayedMnemonic(
                Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));

        m_IpAddressTextFields[whichController][whichPort] = new JTextField();

        addToPanel(m_IpAddressLabels[whichController][whichPort],
                   m_IpAddressTextFields[whichController][whichPort],
                   m_IpPanels[whichController][whichPort]);

        m_SubnetMaskLabels[whichController][whichPort] = new WorkaroundJLabel();
        m_SubnetMaskLabels[whichController][whichPort].setText(Resource.getString("NET_SUBNET_MASK_LABEL"));
        m_SubnetMaskLabels[whichController][whichPort].setDisplayedMnemonic(
                Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));

        m_SubnetMaskTextFields[whichController][whichPort] = new JTextField();

        addToPanel(m_SubnetMaskLabels[whichController][whichPort],
                   m_SubnetMaskTextFields[whichController][whichPort],
                   m_IpPanels[whichController][whichPort]);

        m_GatewayLabels[whichController][whichPort] = new WorkaroundJLabel();
        m_GatewayLabels[whichController][whichPort].setText(Resource.getString("NET_GATEWAY_LABEL"));
        m_GatewayLabels[whichController][whichPort].setDisplayedMnemonic(
                Resource.getChar("NET_GATEWAY_MNEMONIC"));

        m_GatewayTextFields[whichController][whichPort] = new JTextField();

        addToPanel(m_GatewayLabels[whichController][whichPort],
                   m_GatewayTextFields[whichController][whichPort],
                   m_IpPanels[whichController][whichPort]);
    }

    /**
     * For each label/textfield, use GridBagConstraints to add to the pane
     * @param label the JLabel for the textfield
     * @param textField the JTextField next to the label
     * @param pane the panel to add-to
     */
    private void addToPanel(JLabel label, JTextField textField, JPanel pane)
    {
        // Relies on the pane already using GridBagLayout, because the cast below fails otherwise.
        // The label takes RELATIVE width and the field REMAINDER, so each pair ends its own row.
        GridBagConstraints gbc = new GridBagConstraints();
        textField.setEditable(true);
        label.setLabelFor(textField);
        GridBagLayout gbl = (GridBagLayout)pane.getLayout();

        gbc.gridx      = GridBagConstraints.RELATIVE;
        gbc.gridy      = GridBagConstraints.RELATIVE;
        gbc.weightx    = 100.0;
        gbc.weighty    = 100.0;
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth  = GridBagConstraints.RELATIVE;
        gbc.anchor     = GridBagConstraints.WEST;
        gbl.setConstraints(label, gbc);
        pane.add(label);
        gbc.gridwidth  = GridBagConstraints.REMAINDER; //end row
        gbl.setConstraints(textField, gbc);
        pane.add(textField);
    }

    /**
     * Create the button panel
     */
    private void createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();

        // Buttons are centred with 20 pixels between them and 12 pixels above and below.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        m_OKButton = new JButton();
        m_OKButton.setText(SamResource.getGlobalString("OK"));

        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));

        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        // No action listener is added here; the Help button works through the helpBroker
        // registration in the constructor when a broker was given.
        buttonPanel.add(m_HelpButton);

        // Add it to the BorderLayout
        getContentPane().add("South", buttonPanel);
    }

    /**
     * When showing, every controller and port is loaded before super.setVisible runs. If any load
     * fails, a WINDOW_CLOSED event is dispatched and the dialog is never made visible. Hiding goes
     * straight to the superclass.
     */
    public void setVisible(boolean opt)
    {
        if (opt)
        {
            for (int c = 0; c < m_ControllerInfos.length; c++)
            {
                for (int p = 0; p < m_PortsPerSlot; p++)
                {
                    if (!populateCurrentNetworkSettings(c,p))
                    {
                        // Can't set network settings!!  Close the dialog
                        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
                        return;
                    }
                }
            }
        }
        super.setVisible(opt);
    }

    /**
     * Scans the controller's interfaces for an Ethernet one whose channel equals this port's name;
     * for example, port name "2" matches getChannel() == 2. The first match fills the labels and
     * fields, records the originals, and sets the radio button and field enablement. If nothing
     * matches, an error is traced and shown and false is returned.
     */
    private boolean populateCurrentNetworkSettings(int whichController, int whichPort)
    {
        NetInterfaceTypeData netInterfaceTypeData = null;
        EthernetInterface ethernetInterface = null;
        NetInterfaceTypeData[] netInterfaces =
        	m_ControllerInfos[whichController].getNetInterfaces();

        for (int netCount = 0; netCount < netInterfaces.length; netCount++)
        {
            netInterfaceTypeData = netInterfaces[netCount];
            // Interface type 1 is Ethernet
            if (netInterfaceTypeData.getInterfaceType().getValue() == 1)
            {
                ethernetInterface = netInterfaceTypeData.getEthernet();
                if (ethernetInterface.getChannel() == Integer.parseInt(m_PortNames[whichPort]))
                {
                    m_HostNames[whichController][whichPort].setText(ethernetInterface.getAlias());

                    m_MacAddresses[whichController][whichPort].setText(SamUtilities.macAddressToString(ethernetInterface.getMacAddr()));

                    // Save original IP address
                    m_OrigIpAddresses[whichController][whichPort] = ethernetInterface.getIp();
                    m_IpAddressTextFields[whichController][whichPort].setText(SamUtilities.
                                                      ipAddressToString(ethernetInterface.getIp()));

                    // Save original subnet mask
                    m_OrigSubnetMasks[whichController][whichPort] = ethernetInterface.getSubnetMask();
                    m_SubnetMaskTextFields[whichController][whichPort].setText(SamUtilities.
                                                           ipAddressToString(ethernetInterface.getSubnetMask()));

                    // Save original gateway ip
                    m_OrigGateways[whichController][whichPort] = ethernetInterface.getGatewayIp();

                    m_GatewayTextFields[whichController][whichPort].setText(SamUtilities.
                                                        ipAddressToString(ethernetInterface.getGatewayIp()));

                    // Save original Bootp usage
                    m_OrigBootpEnabledFlags[whichController][whichPort] = ethernetInterface.getBootpUsed();
                    // The enabled state set here is the same one actionPerformed applies when the
                    // user switches the radio buttons.
                    if (ethernetInterface.getBootpUsed())
                    {
                        m_BootpRadioButtons[whichController][whichPort].setSelected(true);
                        m_IpAddressLabels[whichController][whichPort].setEnabled(false);
                        m_IpAddressTextFields[whichController][whichPort].setEnabled(false);
                        m_GatewayLabels[whichController][whichPort].setEnabled(false);
                        m_GatewayTextFields[whichController][whichPort].setEnabled(false);
                        m_SubnetMaskLabels[whichController][whichPort].setEnabled(false);
                        m_SubnetMaskTextFields[whichController][whichPort].setEnabled(false);
                    }
                    else
                    {
                        m_SpecifyIpRadioButtons[whichController][whichPort].setSelected(true);
                        m_IpAddressLabels[whichController][whichPort].setEnabled(true);
                        m_IpAddressTextFields[whichController][whichPort].setEnabled(true);
                        m_GatewayLabels[whichController][whichPort].setEnabled(true);
                        m_GatewayTextFields[whichController][whichPort].setEnabled(true);
                        m_SubnetMaskLabels[whichController][whichPort].setEnabled(true);
                        m_SubnetMaskTextFields[whichController][whichPort].setEnabled(true);
                    }

                    m_InterfaceNames[whichController][whichPort] = ethernetInterface.getInterfaceName();

                    // Save original RLogin usage
                    m_RloginEnabledFlags[whichController] = ethernetInterface.getRloginEnabled();
                    m_OrigRloginEnabledFlags[whichController] = m_RloginEnabledFlags[whichController];

                    return true;
                }
            }
        }

        // Written at trace level 8 before the message box, so the failure is logged even if the
        // box is dismissed.
        Trace.printf(8, "Cannot retrieve network settings from object graph for controller %s, port %d", 
                     m_ControllerInfos[whichController].getControllerSlotName(), new String(m_PortNames[whichPort]));

        Object errFmtArgs[] = new Object[2];
        errFmtArgs[0] = m_ControllerInfos[whichController].getControllerSlotName();
        errFmtArgs[1] = new String(m_PortNames[whichPort]);

        MessageBox errorBox =
            new MessageBox(m_Parent, Resource.getString("NET_ERROR_TITLE"),
                           MessageFormat.format(Resource.getString("NET_ERROR_GETTING_SETTINGS"),
                                                                   errFmtArgs),
                                                                   18, 4, 10);
        errorBox.setVisible(true);

        return false;
    }

    /**
     * whichPort is the channel number parsed from m_PortNames, not the array index. The controller
     * is taken from the selected tab, and its current rlogin flag is handed to the advanced
     * dialog. What happens when that dialog closes is left to the attached
     * ChangeNetworkConfigDialogClosure listener.
     */
    private void showAdvancedConfig(int whichPort)
    {
        int whichController = m_TabbedPane.getSelectedIndex();
        AdvancedNetworkConfigDialog advancedNetworkConfigDialog =
            new AdvancedNetworkConfigDialog(this, 
                                            m_ControllerInfos[whichController], 
                                            m_RloginEnabledFlags[whichController],
                                            whichPort);

        advancedNetworkConfigDialog.addWindowListener(new ChangeNetworkConfigDialogClosure(this));
        advancedNetworkConfigDialog.setVisible(true);
    }

    /**
     * Works in three phases. It parses every port's fields, then compares them against the
     * originals, then either closes, starts the task for an rlogin-only change, or asks for
     * confirmation. Switching a static port to BOOTP stores 0 for all three values whatever the
     * fields still show, so the BOOTP comparison alone marks it as changed.
     */
    private void confirmAndSave()
    {
        boolean bChanged = false;

        for (int c = 0; c < m_ControllerInfos.length && !bChanged; c++)
        {
            for (int p = 0; p < m_PortsPerSlot; p++)
            {
                if (m_BootpRadioButtons[c][p].isSelected())
                {
                    m_IpAddresses[c][p] = 0;
                    m_SubnetMasks[c][p] = 0;
                    m_Gateways[c][p] = 0;
                }
                else
                {
                    try
                    {
                        // The field is recorded before each parse so that a NumberFormatException
                        // can be traced back to it.
                        m_CurrentTextField = m_IpAddressTextFields[c][p];
                        m_IpAddresses[c][p] = SamUtilities.ipAddressToInt(m_IpAddressTextFields[c][p].getText());

                        m_CurrentTextField = m_SubnetMaskTextFields[c][p];
                        m_SubnetMasks[c][p] = SamUtilities.ipAddressToInt(m_SubnetMaskTextFields[c][p].getText());

                        m_CurrentTextField = m_GatewayTextFields[c][p];
                        m_Gateways[c][p] = SamUtilities.ipAddressToInt(m_GatewayTextFields[c][p].getText());
                    }
                    catch(NumberFormatException e)
                    {
                        // The first unparsable field aborts the whole save. Ports already parsed
                        // keep their new int values, but nothing is sent.
                        showError(c);
                        return;
                    }
                }
            }
        }
        
        // A difference in any value or in the BOOTP choice, on any port of any controller, sets
        // bChanged and ends the scan.
        for (int c = 0; c < m_ControllerInfos.length && !bChanged; c++)
        {
            for (int p = 0; p < m_PortsPerSlot; p++)
            {
                if (m_OrigIpAddresses[c][p] != m_IpAddresses[c][p] ||
                    m_OrigSubnetMasks[c][p] != m_SubnetMasks[c][p] ||
                    m_OrigGateways[c][p] != m_Gateways[c][p] ||
                    m_BootpRadioButtons[c][p].isSelected() != m_OrigBootpEnabledFlags[c][p])
                {
                    bChanged = true;
                    break;
                }
            }
        }

        // Without network changes, a differing rlogin flag on any controller still starts the
        // background task directly, with no confirmation step.
        if (!bChanged)
        {
            for (int i = 0; i < m_ControllerInfos.length; i++)
            {
                if (m_RloginEnabledFlags[i] != m_OrigRloginEnabledFlags[i])
                {
                    // Only RLogin has changed -- so just invoke the operation
                    startBackgroundTask();
                    return;
                }
            }
            // Nothing has changed!  Just close the dialog
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else
        {
            // When network settings changed, only the confirmation box is shown here. Starting the
            // task afterwards is left to the ChangeNetworkConfigDialogClosure2 listener.
            MessageBox confirmBox = new MessageBox(this,
                                           Resource.getString("NET_CONFIRMATION_TITLE"),
                                           Resource.getString("NET_CONFIRMATION_CAUTION_MSG"),
                                           2, 23,
                                           11);

            confirmBox.addWindowListener(new ChangeNetworkConfigDialogClosure2(this));
            confirmBox.setVisible(true);
        }
    }

    /**
     * The failing controller is passed in; the port is found by matching m_CurrentTextField by
     * identity against that controller's fields, defaulting to the port currently shown. The right
     * tab and port panel are brought forward before the message appears.
     */
    public void showError(int whichController)
    {
        String invalidConfigThing = null;
        int whichPort = m_Ports[whichController];
        for (int p = 0; p < m_PortsPerSlot; p++)
        {
            if (m_CurrentTextField == m_IpAddressTextFields[whichController][p] ||
                m_CurrentTextField == m_SubnetMaskTextFields[whichController][p] ||
                m_CurrentTextField == m_GatewayTextFields[whichController][p])
            {
                whichPort = p;
            }
        }

        // Any field that is neither the IP address nor the subnet mask is reported as the gateway.
        if (m_CurrentTextField == m_IpAddressTextFields[whichController][whichPort])
        {
            invalidConfigThing = Resource.getString("NET_INVALID_IP_ADDRESS");
        }
        else if (m_CurrentTextField ==
            m_SubnetMaskTextFields[whichController][whichPort])
        {
            invalidConfigThing = Resource.getString("NET_INVALID_SUBNET_MASK");
        }
        else
        {
            invalidConfigThing = Resource.getString("NET_INVALID_GATEWAY");
        }

        // Change the tab to the problem tab
        if (whichController != m_TabbedPane.getSelectedIndex())
        {
            // The tab must be selected before changeTabPaneToPort runs, because that method works
            // on whichever tab is selected.
            m_TabbedPane.setSelectedIndex(whichController);
        }
        if (whichPort != m_Ports[whichController])
        {
            m_Ports[whichController] = whichPort;
            changeTabPaneToPort(whichPort);
        }

        MessageBox errorBox =
            new MessageBox(this, Resource.getString("NET_ERROR_TITLE"),
                           invalidConfigThing,
                           18, 4, 10);

        errorBox.addWindowListener(new ChangeNetworkConfigDialogClosure3(this));
        errorBox.setVisible(true);
    }

    /**
     * Start background thread to change the network configuration
     */
    final void startBackgroundTask()
    {
        // The busy window is shown before the thread starts so it is already up when the work
        // begins. The thread object receives this dialog twice, in two constructor roles.
        showBusyWindow();

        ChangeNetworkConfigDialogClosure5 backgroundThr =
            new ChangeNetworkConfigDialogClosure5(this, this);
        backgroundThr.start();
    }

    /**
     * Change the network configuration -- invoked from the background task
     * @exception ManagementOperationFailedException Top-level exception
     */
    final void changeNetworkConfiguration()
        throws ManagementOperationFailedException
    {
        // Rlogin changes are sent first, one call per controller, using port 0's interface name
        // and channel for either port. A facade exception propagates out, so calls already made
        // stay applied and later ones are skipped.
        for (int c = 0; c < m_ControllerInfos.length; c++)
        {
            if (m_RloginEnabledFlags[c] != m_OrigRloginEnabledFlags[c])
            {
                m_StorageArrayFacade.setRloginCapability(
                                     m_ControllerInfos[c], 
                                     m_InterfaceNames[c][0], // Get any name
                                     Integer.parseInt(m_PortNames[0]),
                                     m_RloginEnabledFlags[c]);
            }
        }
        for (int c = 0; c < m_ControllerInfos.length; c++)
        {
            for (int p = 0; p < m_PortsPerSlot; p++)
            {
                if (m_OrigIpAddresses[c][p] != m_IpAddresses[c][p] ||
                    m_OrigSubnetMasks[c][p] != m_SubnetMasks[c][p] ||
                    m_OrigGateways[c][p] != m_Gateways[c][p] ||
                    m_BootpRadioButtons[c][p].isSelected() != m_OrigBootpEnabledFlags[c][p])
                {
                   // No BOOTP flag is passed. When BOOTP is selected, the IP address, gateway and
                   // subnet mask sent are the zeros stored by confirmAndSave.
                   m_StorageArrayFacade.setNetworkParameters
                       (m_ControllerInfos[c],
                        m_InterfaceNames[c][p],
                        Integer.parseInt(m_PortNames[p]),
                        m_IpAddresses[c][p],
                        m_Gateways[c][p],
                        m_SubnetMasks[c][p]);
                }
            }
        }
    }

    /**
     * Use the controller where the user clicked to identify how
     * many ports exist for each controller (they are all the same,
     * so this will use the other controller's ports, too).
     * The number of ports is stored in m_PortsPerSlot.
     * The table of port names is also setup here.
     */
    private void findPortsPerSlot()
    {
        NetInterfaceTypeData netInterfaceTypeData = null;
        EthernetInterface ethernetInterface = null;
        m_PortsPerSlot = 0;
        int whichController = (m_Controller.getLocationInfo().getSlot() - 1);
        NetInterfaceTypeData[] netInterfaces = 
        	m_Controller.getNetInterfaces();

        // For example, interfaces [Ethernet channel 1, non-Ethernet, Ethernet channel 2] give
        // m_PortNames {"1", "2"} and m_PortsPerSlot 2. Any third Ethernet interface is ignored.
        for (int netCount = 0; netCount < netInterfaces.length; netCount++)
        {
            netInterfaceTypeData = netInterfaces[netCount];

            // Interface type 1 is Ethernet
            if (netInterfaceTypeData.getInterfaceType().getValue() == 1
                && m_PortsPerSlot < PORTS)
            {
                ethernetInterface = netInterfaceTypeData.getEthernet();

                m_PortNames[m_PortsPerSlot] =
                    Integer.toString(ethernetInterface.getChannel());

                m_PortsPerSlot++; 
            }
        }
    }

    /**
     * Swaps the selected tab's content for the given port's panel. It sets that panel's combo box,
     * removes the tab, inserts the new panel at the same index, restores the title, revalidates
     * and reselects. The combo's setSelectedIndex fires actionPerformed, which returns without
     * acting because m_Ports already equals the new port. Any exception is shown in a message box
     * rather than thrown.
     */
    private void changeTabPaneToPort(int port)
    {
        int curTab = m_TabbedPane.getSelectedIndex();
        String title = m_TabbedPane.getTitleAt(curTab);
        try
        {
            m_PortComboBox[curTab][port].setSelectedIndex(port);
            m_TabbedPane.removeTabAt(curTab);
            m_TabbedPane.add(m_MainPanels[curTab][port], curTab);
            m_TabbedPane.setTitleAt(curTab, title);
            m_TabbedPane.updateUI();
            m_TabbedPane.validate();
            getContentPane().validate();
            m_TabbedPane.setSelectedIndex(curTab);
        }
        catch(Exception e)
        {
            (new MessageBox(m_Parent, "Change Tab Pane to port " + port,
                            "Exception: " + e.toString(), 
                            2, 4, 10)).setVisible(true);
        }
    }

    /**
     * Cancel is handled before the tab lookup so it works even with no tab selected. Every other
     * source is matched by identity only against the widgets of the panel shown on the selected
     * tab.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object sourceObject = evt.getSource();

        if (sourceObject == m_CancelButton)
        {
            // Close the dialog
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }
        int curTab = m_TabbedPane.getSelectedIndex();
        // getSelectedIndex returns -1 when the pane has no tabs, and that value would be out of
        // range for the arrays below.
        if (curTab < 0)
        {
            return;
        }
        int port = m_Ports[curTab];

        if (sourceObject == m_PortComboBox[curTab][port])
        {
            // Because the combo box belongs to the panel being shown, a new selection index is the
            // port index to switch to.
            int newPort = m_PortComboBox[curTab][port].getSelectedIndex();
            if (newPort != port)
            {
                m_Ports[curTab] = newPort;
                changeTabPaneToPort(newPort);
            }
            return;
        }

        if (sourceObject == m_OKButton)
        {
            confirmAndSave();
        }
        else if (sourceObject == m_BootpRadioButtons[curTab][port] ||
                 sourceObject == m_SpecifyIpRadioButtons[curTab][port])
        {
            if (m_BootpRadioButtons[curTab][port].isSelected())
            {
                m_IpAddressLabels[curTab][port].setEnabled(false);
                m_IpAddressTextFields[curTab][port].setEnabled(false);
                m_GatewayLabels[curTab][port].setEnabled(false);
                m_GatewayTextFields[curTab][port].setEnabled(false);
                m_SubnetMaskLabels[curTab][port].setEnabled(false);
                m_SubnetMaskTextFields[curTab][port].setEnabled(false);
            }
            else
            {
                m_IpAddressLabels[curTab][port].setEnabled(true);
                m_IpAddressTextFields[curTab][port].setEnabled(true);
                m_GatewayLabels[curTab][port].setEnabled(true);
                m_GatewayTextFields[curTab][port].setEnabled(true);
                m_SubnetMaskLabels[curTab][port].setEnabled(true);
                m_SubnetMaskTextFields[curTab][port].setEnabled(true);
            }
        }
        else if (sourceObject == m_AdvButtons[curTab][port])
        {
            // The channel number is passed, not the port index, matching what showAdvancedConfig
            // hands to the advanced dialog.
            showAdvancedConfig(Integer.parseInt(m_PortNames[port]));
        }
    }

    /**
     * Invoked when the background thread completes -- this method
     * closes the busy window because the work is complete
     */
    public void done()
    {
        // Closes and disposes the busy window if one exists, then sends a closing event to this
        // dialog whether or not a busy window was present.
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            disposeBusyWindow();
        }
        // Close this dialog
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Invoked when the background thread produces an exception
     * that the GUI component should handle
     * @param e the exception thrown by the background thread
     */
    public void handleException(Exception e)
    {
        // The busy window is hidden before the error dialog so the message is not covered, and
        // disposed afterwards. This dialog is not closed here.
        hideBusyWindow();

        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException) e, m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(m_Parent, e, e.toString(),
                                        Resource.getString("OPERATION_CHANGE_NETWORK_CONFIG"),
                                        m_StorageArrayFacade);
        }

        disposeBusyWindow();
    }

    /**
     * Show the busy window
     */
    private void showBusyWindow()
    {
        // The busy window is created lazily and reused on later calls until disposeBusyWindow
        // clears it.
        if (m_BusyWindow == null)
        {
            // A busy window may not exist -- so create one
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);

        // Bring it to the frontmost window
        m_BusyWindow.toFront();
    }

    /**
     * Hide the busy window
     */
    private void hideBusyWindow()
    {
        // Only hides the window; the instance is kept so showBusyWindow can show it again without
        // creating a new one.
        if (m_BusyWindow != null)
        {
            // Hide it, but dispose of it only when no longer needed
            m_BusyWindow.setVisible(false);
        }
    }

    /**
     * Dispose of the busy window
     */
    private void disposeBusyWindow()
    {
        // Hide and dispose
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            // Clearing the reference makes the next showBusyWindow create a fresh window and makes
            // done and handleException skip the busy-window steps.
            m_BusyWindow = null;
        }
    }
}

/*
 * Lets a user view and edit the Ethernet management-port settings of every controller in a storage
 * array, then send the changes to the array. The constructor checks whether the IPv6 feature is
 * present, and that flag decides the layout and the OK-button rule. Two parallel grids,
 * m_PanelData and m_OriginalPanelData, are indexed [controller][port]; populateCurrentModel fills
 * both from the controller's interface list, and the widgets edit only m_PanelData. Each event
 * first copies the visible fields into the model of the port on screen, then redraws or saves. On
 * OK, confirmAndSave compares edited models with originals, validates them, asks for confirmation
 * and starts the background task; changePortsConfiguration then sends controller-level router
 * changes and per-port changes through the facade.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.IPV6AddressComponent;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.EthernetSpeedSetting;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Displays the ethernet network configuration dialog.
 */
public class ChangeEthernetConfigDialog extends ChangeNetworkConfigDialog implements ActionListener
{
    /*******************************************************************
     * Constants.
     *******************************************************************/

    /** The number of speed settings for select operation */

    private final static int NUMBER_SPEED_SETTINGS = 7;

    /** Timer sleep. */

    private final static int CONFIGURATION_REFRESH_SLEEP = 3 * 1000;

    /** Number of re-try attempts. */

    private final static int MAX_RETRY_ATTEMPTS = 10;

    /**
     * Label for the speed combo box, created in buildInnerControllerPanel and bound to the combo
     * box through setLabelFor, so its mnemonic moves focus to the list.
     */
    private JLabel m_SpeedSettingLabel;

    /**
     * Its items are replaced for each port in populateCurrentPanelSettings, so it lists only the
     * speeds that port reports as supported. updateDataModelFromVisual reads its selected item
     * back into the model.
     */
    private JComboBox m_SpeedSettingComboBox;

    /**
     * Fixed table of seven entries built once by speedSettingInitialize. Its array order is the
     * order shown in the combo box; getSpeedSettingList filters it but keeps that order.
     */
    private SpeedSetting m_SpeedSettings[];

    /**
     * Caption above the IPv4 gateway address, reworded with the controller name on each redraw.
     */
    private JLabel m_Ipv4GatewayLabel;

    /**
     * Shows the gateway address as text and cannot be edited; the only way to change it is the
     * gateway button, whose dialog result is written here.
     */
    private JLabel m_Ipv4GatewayIpLabel;

    /**
     * Opens the IPv4 gateway dialog. It is enabled only while IPv4 is enabled and set manually for
     * the shown port.
     */
    private JButton m_Ipv4GatewayIpButton;

    /**
     * Opens the IPv6 router dialog. It is enabled under the same rule as the IPv4 gateway button,
     * but for IPv6.
     */
    private JButton m_IPv6RouterIpButton;

    /*******************************************************************
     * Constructors.
     *******************************************************************/

    /**
     * Creates and initializes the object for the given controller.
     */

    public ChangeEthernetConfigDialog(StorageArrayFacade facade, HelpBroker helpBroker,
            ControllerInfo controller)
    {
        // Chains to the general constructor in non-embedded mode, then remembers which controller
        // should be preselected.
        this(facade, helpBroker, false);

        // initializeCommonGUIComponents compares this object by identity with each controller to
        // choose the starting combo-box entry, which is that controller's first port.
        m_InitialController = controller;
    }

    /**
     * Creates and initializes the object.
     */

    public ChangeEthernetConfigDialog(StorageArrayFacade facade, HelpBroker helpBroker,
            boolean embedded)
    {
        super(facade, helpBroker, embedded);

        // This one flag drives several choices: the tabbed IPv4/IPv6 layout, the two enable check
        // boxes, where the gateway button sits, and whether the OK button demands at least one IP
        // version per port.
        m_IsClientShowingIpv6 = VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ETHERNET_IPV6);

        // The help topic differs between embedded and stand-alone use.
        if (embedded)
        {
            m_ContentPanel.setHelpString("GUID-DB6E912D-C751-4F82-9927-42B17F53221B");
        }
        else
        {
            m_ContentPanel.setHelpString("GUID-ABA822BF-4733-46D5-95CD-6E842840813B");
        }

        m_CompleteTitle = Resource.getString("NET_COMPLETE_TITLE");
        // The completion title is stored separately from the window title. The speed table is
        // built after it, before any GUI component that reads m_SpeedSettings is created.
        setTitle(Resource.getString("NET_TITLE"));

        // now create the speed setting vector

        speedSettingInitialize();
    }

    /*******************************************************************
     * See superclass.
     *******************************************************************/

    @Override
    public void actionPerformed(ActionEvent i_Event)
    {
        Object source;
        int controllerIndex;
        int port;

        // The target controller and port are read from the combo box's current selection. They are
        // used only when the panel is redrawn for a radio-button or check-box change.
        source = i_Event.getSource();
        controllerIndex = getSelectedControllerIndex();
        port = getSelectedControllerPortPair().getPortIndex();

        /**
         * Update the data model unless the Cancel or Help button has been chosen.
         */

        if (source != m_CancelButton && source != m_HelpButton && source != m_ControllerPortComboBox)
        {
            // Copies the visible field values into the model of the port that was on screen
            // (m_Current indices), so no edit is lost before a redraw or save. Cancel and Help
            // skip this, and so does the controller/port combo box, whose event goes to the
            // superclass handler.
            try
            {
                updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);
            }
            catch (NumberFormatException exception)
            {
                // Malformed IP text ends handling of this event at once, so a bad address never
                // reaches the model, the save or the redraw.
                Trace.println(79,
                        "Unable to update data model due to invalid IP data");
                return;
            }
        }

        // confirmAndSave flushes the visible fields again itself and runs all the validation.
        if (source == m_OKButton)
        {
            confirmAndSave();
        }
        else if (source == m_Ipv4BootRadio || source == m_SpecifyIpv4Radio
                || source == m_Ipv6BootRadio || source == m_SpecifyIpv6Radio
                || source == m_EnabledIPv4CheckBox || source == m_EnabledIPv6CheckBox)
        {
            // Redraws from the model that was just updated, so turning IPv4 or IPv6 on, off or to
            // automatic re-enables or disables the gateway and router controls. The container is
            // then revalidated and re-read for screen readers, and the OK state is recomputed
            // because an enable check box may have changed.
            populateCurrentPanelSettings(controllerIndex, port);
            m_ContentPanel.validate();
            ScreenReaderSupport.readContainer(m_ContentPanel, false);
            enableDisableOkButton();
        }
        else if (source == m_IPv6RouterIpButton)
        {
            // false picks the IPv6 router dialog and true the IPv4 gateway dialog.
            showGatewayConfigDialog(false);
        }
        else if (source == m_Ipv4GatewayIpButton)
        {
            showGatewayConfigDialog(true);
        }
        else
        {
            super.actionPerformed(i_Event);
        }
    }

    /*******************************************************************
     * See superclass.
     *******************************************************************/

    @Override
    public void done()
    {
        // Embedded use ends on a success screen (called with true here); stand-alone use simply
        // closes.
        if (m_Embedded)
        {
            showSuccessScreenAndClose(true);
        }
        else
        {
            close();
        }
    }

    /**
     * OK is disabled when any existing port model has both IPv4 and IPv6 turned off. For example,
     * with two controllers of two ports each, if controller 1 port 0 has both off, the result is
     * false. break leaves only the port loop, but enabled stays false once cleared. Without the
     * IPv6 feature, OK is always enabled.
     */
    @Override
    protected void enableDisableOkButton()
    {
        boolean enabled = true;

        // if the client is showing ipv6, then we need to verify that each of the
        // interfaces has at least v4 or v6 enabled, otherwise the okay button
        // will be disabled.

        if (m_IsClientShowingIpv6)
        {
            for (int i = 0; i < m_ControllerInfos.length; i++)
            {
                for (int j = 0; j < m_PortsPerSlot; j++)
                {
                    NetConfigurationDataModel currentModel = m_PanelData[i][j];

                    if (currentModel != null)
                    {
                        if (!currentModel.isIpv4Enabled() && !currentModel.isIpv6Enabled())
                        {
                            enabled = false;
                            break;
                        }
                    }
                }
            }
        }

        m_OKButton.setEnabled(enabled);
    }

    /*******************************************************************
     * Initializes the common GUI components used by both tabbed and
     * normal panel cases.
     *******************************************************************/

    @Override
    protected void initializeCommonGUIComponents()
    {
        // First pass counts the controllers that have any Ethernet interface, to size the index
        // map. For example, two such controllers with two ports per slot give four combo entries.
        int numOfControllersWithEthernetInterface = 0;
        Object[] args = new Object[2];
        int count = 0;

        // We have to walk through the controllers and see if they support
        // the network interface. Only those controllers supporting this
        // interface will be displayed in the combo box and we have to track
        // those controllers for the mapping to work correctly.

        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (hasHostInterface(m_ControllerInfos[i]))
            {
                numOfControllersWithEthernetInterface++;
            }
        }

        // Walk through the controllers and build up the combobox. Also build
        // up the pair that will track each pairing.

        m_ComboBoxPairs = new ChangeNetworkConfigDialog.Pair[numOfControllersWithEthernetInterface
                * m_PortsPerSlot];

        // Second pass fills the combo box and m_ComboBoxPairs in controller-major order, so entry
        // k maps to (controller, port). In the four-entry example, entry 3 is (1, 1). Controllers
        // without Ethernet are skipped, so an entry number is not always controller × ports +
        // port.
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (hasHostInterface(m_ControllerInfos[i]))
            {
                for (int j = 0; j < m_PortsPerSlot; j++)
                {
                    // m_PanelData must already hold a model for every port of each listed
                    // controller; a missing one would fail here.
                    args[0] = m_PanelData[i][j].getControllerName();
                    args[1] = m_PanelData[i][j].getPortName();

                    m_ControllerPortComboBox.addItem(MessageFormat.format(
                             Resource.getString("NET_CONTROLLER_PORT_COMBO"), args));

                    m_ComboBoxPairs[count] = new ChangeNetworkConfigDialog.Pair(i, j);
                    count++;

                    // Only a controller's first port can become the starting selection, and only
                    // when the controller object is the same instance that was passed to the
                    // constructor.
                    if (j == 0)
                    {
                        if (m_InitialController != null)
                        {
                            if (m_ControllerInfos[i] == m_InitialController)
                            {
                                m_InitialIndex = count - 1;
                            }
                        }
                    }
                }
            }
        }

        // The superclass initialisation runs after the combo box is filled. The Ethernet-specific
        // widgets are then created before createPanels, so any panel builder that places them
        // finds them already built.
        super.initializeCommonGUIComponents();

        m_HostName = new JLabel();
        m_Ipv6RoutableLabel = new JLabel();
        m_Ipv6RoutableLabel.setOpaque(false);
        m_Ipv6RoutableLabel.setText(Resource.getString("NET_ETHERNET_IPV6_ROUTABLE_LABEL"));
        m_Ipv6RoutableLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE1_LABEL_MNEMONIC"));
        m_Ipv6RouterLabel = new JLabel();
        // Starts at the all-zero IPv6 address; populateCurrentPanelSettings sets the real router
        // for each port.
        m_Ipv6RouterPanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6), 2);
        m_IPv6RouterIpButton = new JButton(Resource.getString("NET_BUTTON_IPV6_CHANGE_ROUTER_IP"));
        m_IPv6RouterIpButton.addActionListener(this);
        m_IPv6RouterIpButton.setMnemonic(Resource.getChar("NET_BUTTON_IPV6_CHANGE_ROUTER_IP_MNEMONIC"));
        // Starts with all seven speeds; the list is narrowed to the supported ones when a port is
        // shown.
        m_SpeedSettingComboBox = new JComboBox(m_SpeedSettings);
        m_Ipv4GatewayLabel = new JLabel();
        m_Ipv4GatewayIpLabel = new JLabel();
        m_Ipv4GatewayIpButton = new JButton(Resource.getString("NET_GATEWAY_BUTTON_LABEL"));
        m_Ipv4GatewayIpButton.addActionListener(this);
        m_Ipv4GatewayIpButton.setMnemonic(Resource.getChar("NET_GATEWAY_BUTTON_MNEMONIC"));

        createPanels(m_IsClientShowingIpv6);
    }

    /*******************************************************************
     * Updates the data model based from the visual settings.
     * See superclass.
     *******************************************************************/

    @Override
    protected void updateDataModelFromVisual(int i_ControllerIndex, int i_PortIndex)
            throws NumberFormatException
    {
        // The superclass copies the shared fields first, then the speed is added. The cast holds
        // because populateCurrentModel stores only EthernetConfigurationDataModel instances.
        super.updateDataModelFromVisual(i_ControllerIndex, i_PortIndex);

        EthernetConfigurationDataModel currentModel =
                       (EthernetConfigurationDataModel) m_PanelData[i_ControllerIndex][i_PortIndex];
        SpeedSetting setting = (SpeedSetting) m_SpeedSettingComboBox.getSelectedItem();

        // The selection is null when the port supports none of the seven listed speeds. The
        // model's configured speed is then left unchanged.
        if (setting != null)
        {
            currentModel.setConfiguredSpeedSetting(setting.getSetting());
        }
    }

    /*******************************************************************
     * Configure the panel from the specified data model.
     *  See superclass.
     *******************************************************************/

    @Override
    protected void populateCurrentPanelSettings(final int i_Slot, final int i_Port)
    {
        Object[] arguments = new Object[1];
        EthernetConfigurationDataModel currentModel =
                       (EthernetConfigurationDataModel) m_PanelData[i_Slot][i_Port];

        // The superclass fills the shared IP fields first. The rest of this method adds host name,
        // speed, IPv4 gateway and IPv6 router, and sets their enabled state.
        super.populateCurrentPanelSettings(i_Slot, i_Port);

        m_HostName.setText(currentModel.getDNSNetworkHostName());
        // Clearing first stops the previous port's speeds from being left in the list.
        m_SpeedSettingComboBox.removeAllItems();

        Vector settings = getSpeedSettingList(currentModel.getEthernetInterface().getSupportedSpeedSettings());

        for (int i = 0; i < settings.size(); i++)
        {
            m_SpeedSettingComboBox.addItem(settings.get(i));
        }

        // getSpeedSettingSelected falls back to auto-negotiate, then to the first entry, when the
        // configured speed is not in the supported list.
        m_SpeedSettingComboBox.setSelectedItem(getSpeedSettingSelected(settings, currentModel.getConfiguredSpeedSetting()));

        arguments[0] = currentModel.getControllerName();

        m_Ipv4GatewayLabel.setText(java.text.MessageFormat.format(
                Resource.getString("NET_ETHERNET_CONTROLLER_IPV4_GATEWAY_LABEL"), arguments));

        // Shows the gateway stored in the model; the gateway dialog keeps all ports of a
        // controller in step.
        m_Ipv4GatewayIpLabel.setText(currentModel.getIpv4Router().getHostAddress());
        boolean iPv4Auto = currentModel.isAutomaticIpv4();
        boolean iPv4Enabled = currentModel.isIpv4Enabled();

        // Gateway controls are active only for IPv4 that is both enabled and manual. For example,
        // automatic = true greys them out even when IPv4 is enabled.
        m_Ipv4GatewayLabel.setEnabled(!iPv4Auto && iPv4Enabled);
        m_Ipv4GatewayIpLabel.setEnabled(!iPv4Auto && iPv4Enabled);
        m_Ipv4GatewayIpButton.setEnabled(!iPv4Auto && iPv4Enabled);

        m_Ipv6RouterLabel.setText(java.text.MessageFormat.format(
                Resource.getString("NET_ETHERNET_CONTROLLER_IPV6_ROUTER_LABEL"), arguments));

        m_Ipv6RouterPanel.setAddress(currentModel.getIpv6Router());
        boolean iPv6Auto = currentModel.isAutomaticIpv6();
        boolean iPv6Enabled = currentModel.isIpv6Enabled();

        // Same rule for IPv6: the router field and button are active only when IPv6 is enabled and
        // not automatic.
        m_Ipv6RouterPanel.setEnabled(!iPv6Auto && iPv6Enabled);
        m_IPv6RouterIpButton.setEnabled(!iPv6Auto && iPv6Enabled);
    }

    /*******************************************************************
     * See superclass.
     *******************************************************************/

    @Override
    protected void updateControllerPanel(final int i_Slot, final int i_Port)
    {
        Object[] arguments = new Object[1];

        // Rewords the host-name caption for the newly shown controller before the superclass
        // refreshes the remaining controls.
        arguments[0] = m_PanelData[i_Slot][i_Port].getControllerName();

        m_HostNameLabel.setText(MessageFormat.format(
                Resource.getString("NET_NETWORK_HOST_NAME_LABEL"), arguments));

        super.updateControllerPanel(i_Slot, i_Port);
    }

    /*******************************************************************
     * Build the GUI components that go into the controller panel.
     *******************************************************************/

    @Override
    protected void buildInnerControllerPanel()
    {
        // Lays out a two-column grid, and yPos advances only after a row's second cell. Rows are
        // host name (0), MAC address (1) and speed (2); with IPv6, the two enable check boxes take
        // rows 3 and 4, and the IP panel goes on the next free row (3 or 5).
        Object[] args = new Object[1];
        int yPos = 0;

        // The inner parts used by both v6 and non-v6 versions
        m_ControllerPanel = new JPanel();
        m_ControllerPanel.setOpaque(false);
        m_ControllerPanel.setLayout(new GridBagLayout());

        // Host name
        m_HostNameLabel = new JLabel();
        // Captions use the current port's names here; updateControllerPanel rewords them when the
        // selection changes.
        args[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getControllerName();
        m_HostNameLabel.setText(MessageFormat.format(
                Resource.getString("NET_NETWORK_HOST_NAME_LABEL"), args));

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = yPos;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 12, 0, 0);
        m_ControllerPanel.add(m_HostNameLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = yPos++;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 6, 0, 0);
        m_ControllerPanel.add(m_HostName, constraints);

        // Mac address
        args[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getPortName();
        m_MacAddressLabel = new JLabel();
        m_MacAddressLabel.setText(MessageFormat.format(
                Resource.getString("NET_MAC_ADDRESS_LABEL"), args));

        constraints.gridx = 0;
        constraints.gridy = yPos;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 12, 0, 0);
        m_ControllerPanel.add(m_MacAddressLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = yPos++;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 6, 0, 0);
        m_ControllerPanel.add(m_MacAddress, constraints);

        // Speed setting
        m_SpeedSettingLabel = new JLabel();
        m_SpeedSettingLabel.setText(Resource.getString("NET_SPEED_SETTING_LABEL"));
        m_SpeedSettingLabel.setDisplayedMnemonic(Resource.getChar("NET_SPEED_SETTING_MNEMONIC"));
        m_SpeedSettingLabel.setLabelFor(m_SpeedSettingComboBox);

        constraints.gridx = 0;
        constraints.gridy = yPos;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 12, 0, 0);
        m_ControllerPanel.add(m_SpeedSettingLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = yPos++;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 6, 0, 0);
        m_ControllerPanel.add(m_SpeedSettingComboBox, constraints);

        // The enable check boxes appear only when the IPv6 feature is present, since without it
        // IPv4 is the only choice.
        if (m_IsClientShowingIpv6)
        {
            // enable/disable ipv4
            constraints.gridx = 0;
            constraints.gridy = yPos++;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(6, 12, 0, 0);
            m_ControllerPanel.add(m_EnabledIPv4CheckBox, constraints);

            // enable/disable ipv6
            constraints.gridx = 0;
            constraints.gridy = yPos++;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(0, 12, 0, 0);
            m_ControllerPanel.add(m_EnabledIPv6CheckBox, constraints);
        }

        // protocol tab panel

        constraints.gridx = 0;
        constraints.gridy = yPos;
        // The IP panel spans both columns, under the label and value columns.
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 12, 0, 0);
        m_ControllerPanel.add(m_IpPanel, constraints);
    }

    /*******************************************************************
     * Determines the number of ethernet ports on a controller and builds
     * an internal mapping in the data model.
     *******************************************************************/

    @Override
    protected void findPortsPerSlot()
    {
        // Port count, channels and names come only from the first controller. Every other
        // controller is then addressed with the same port indices and matched by channel in
        // populateCurrentModel. For example, two Ethernet interfaces on the first controller give
        // m_PortsPerSlot = 2 with their channels in slots 0 and 1.
        NetInterfaceTypeData[] netInterfaces = null;
        EthernetInterface ethernet = null;

        m_PortsPerSlot = 0;

        netInterfaces = m_ControllerInfos[0].getNetInterfaces();

        // get the number of ethernet ports (interface type 1)
        for (int i = 0; i < netInterfaces.length; i++)
        {
            if (netInterfaces[i].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET)
            {
                ethernet = netInterfaces[i].getEthernet();
                m_PortChannels[m_PortsPerSlot] = ethernet.getChannel();
                m_PortNames[m_PortsPerSlot]
                        = StorageArrayInfo.getEthernetInterfaceChannelName(ethernet);
                m_PortsPerSlot++;
            }
        }

        // assign first controller's network node name
        if (ethernet != null)
        {
            // ethernet is left holding the last Ethernet interface found on the first controller,
            // so its alias becomes controller 0's network name. No name is set when that
            // controller has no Ethernet interface.
            m_ControllerNetworkNames[0] = new String();
            m_ControllerNetworkNames[0] = ethernet.getAlias();
        }

        // assign last controller's network node name
        netInterfaces = m_ControllerInfos[m_ControllerInfos.length - 1].getNetInterfaces();

        // The last controller's name comes from its first Ethernet interface because of the break.
        // With a single controller this overwrites index 0, and controllers between the first and
        // last get no name here.
        for (int i = 0; i < netInterfaces.length; i++)
        {
            if (netInterfaces[i].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET)
            {
                ethernet = netInterfaces[i].getEthernet();

                if (ethernet != null)
                {
                    m_ControllerNetworkNames[m_ControllerInfos.length - 1] = new String();
                    m_ControllerNetworkNames[m_ControllerInfos.length - 1] = ethernet.getAlias();
                }
                break;
            }
        }
    }

    /*******************************************************************
     * Creates the main panel.
     *******************************************************************/

    @Override
    protected void createMainPanel()
    {
        // Builds the main panel in a set order: widgets and combo entries first, then the
        // controller panel for (0, 0), then the layout, the initial selection and the listener.
        JSeparator aLine = new JSeparator();

        // create the main panel
        m_MainPanel = new JPanel();
        m_MainPanel.setOpaque(false);
        m_MainPanel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 12));

        // Initialize the GUI components
        initializeCommonGUIComponents();

        // build up the controller panel
        buildControllerGUIPanel(0, 0);

        // main panel
        m_MainPanel.setLayout(new GridBagLayout());

        JLabel selectControllerLabel = new JLabel();
        selectControllerLabel.setText(Resource.getString("NET_ETHERNET_CONTROLLER_LABEL"));
        selectControllerLabel.setDisplayedMnemonic(
            Resource.getChar("NET_ETHERNET_CONTROLLER_LABEL_MNEMONIC"));
        selectControllerLabel.setLabelFor(m_ControllerPortComboBox);

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new java.awt.Insets(0, 12, 0, 0);
        m_MainPanel.add(selectControllerLabel, constraints);

        // Selects the starting entry and loads its model into the panel. This dialog registers
        // itself as the combo box's listener only at the end of this method, after this
        // programmatic selection.
        m_ControllerPortComboBox.setSelectedIndex(m_InitialIndex);

        // it is required so that the panel data model is set so that
        // the enable/disable controls can work properly

        changeSelectedControllerPort();

        constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new java.awt.Insets(0, 6, 0, 0);
        m_MainPanel.add(m_ControllerPortComboBox, constraints);

        // The separator is added only in embedded mode, on row 2 below the controller panel, and
        // spans three columns.
        if (m_Embedded)
        {
            constraints = new GridBagConstraints();

            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.weightx = 1.0;
            constraints.weighty = 0.0;
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.gridwidth = 3;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new java.awt.Insets(6, 0, 6, 6);
            m_MainPanel.add(aLine, constraints);
        }

        // The controller panel sits on row 1, between the selector on row 0 and the optional
        // separator on row 2. Its constraints are kept in the m_MainPanelConstraints field rather
        // than a local.
        m_MainPanelConstraints = new GridBagConstraints();
        m_MainPanelConstraints.fill = GridBagConstraints.NONE;
        m_MainPanelConstraints.weightx = 1.0;
        m_MainPanelConstraints.weighty = 0.0;
        m_MainPanelConstraints.gridx = 0;
        m_MainPanelConstraints.gridwidth = 3;
        m_MainPanelConstraints.gridy = 1;
        m_MainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_MainPanelConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        m_MainPanel.add(m_ControllerPanel, m_MainPanelConstraints);

        // Main content panel
        JPanel mainBoxPanel = new JPanel();
        mainBoxPanel.setOpaque(false);
        mainBoxPanel.setLayout(new BoxLayout(mainBoxPanel, BoxLayout.X_AXIS));
        mainBoxPanel.add(m_MainPanel);
        mainBoxPanel.add(Box.createHorizontalGlue());

        m_ContentPanel.add("West", mainBoxPanel);

        // Focus starts on the controller/port selector, and Enter triggers OK.
        m_ContentPanel.setFocusedComponent(m_ControllerPortComboBox);
        setDefaultButton(m_OKButton);

        m_ControllerPortComboBox.addActionListener(this);
    }

    /*******************************************************************
     * See superclass.
     *******************************************************************/

    @Override
    protected boolean populateCurrentModel(int i_SlotIndex, int i_PortIndex)
    {
        // Looks for the Ethernet interface on this controller whose channel equals the channel
        // findPortsPerSlot recorded for this port index. It builds two separately constructed
        // models from it: the original snapshot and the copy the user edits. Later equals and
        // hasControllerDataChanged checks rely on these being separate objects.
        NetInterfaceTypeData[] netInterfaces = null;

        netInterfaces = m_ControllerInfos[i_SlotIndex].getNetInterfaces();

        for (int i = 0; i < netInterfaces.length; i++)
        {
            // ethernet interface (type 1)
            if (netInterfaces[i].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET)
            {
                EthernetInterface ethernet = netInterfaces[i].getEthernet();

                if (ethernet.getChannel() == m_PortChannels[i_PortIndex])
                {

                    m_OriginalPanelData[i_SlotIndex][i_PortIndex]
                             = new EthernetConfigurationDataModel(
                                m_ControllerInfos[i_SlotIndex].getControllerSlotName(),
                                m_PortNames[i_PortIndex], ethernet, m_ControllerInfos[i_SlotIndex]);

                    m_PanelData[i_SlotIndex][i_PortIndex]
                             = new EthernetConfigurationDataModel(
                                m_ControllerInfos[i_SlotIndex].getControllerSlotName(),
                                m_PortNames[i_PortIndex], ethernet, m_ControllerInfos[i_SlotIndex]);

                    return true;
                }
            }
        }

        // Now build up an error message.

        if (Trace.isTracing(79))
        {
            // When no interface matches, a trace line is written only if that trace level is on.
            // An error message is then shown and false is returned, so the caller can tell this
            // port has no model.
            Trace.printf(79,
                "Cannot retrieve ethernet settings from object graph for controller %s, port %d",
                    m_ControllerInfos[i_SlotIndex].getControllerSlotName(),
                        new String(m_PortNames[i_PortIndex]));
        }

        Object[] arguments = new Object[2];

        arguments[0] = m_ControllerInfos[i_SlotIndex].getControllerSlotName();
        arguments[1] = new String(m_PortNames[i_PortIndex]);

        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("NET_ERROR_TITLE"),
            java.text.MessageFormat.format(
                Resource.getString("NET_ERROR_GETTING_SETTINGS"), arguments),
            4,
            3,
            isEmbedded());

        messagePanel.showDialog(getParentWindow(), true);

        return false;
    }

    /*******************************************************************
     * Displays the panel using a tabbed pane, so that the user can
     * configure the port for both IPv4 and IPv6.
     *******************************************************************/

    @Override
    protected void createPanelWithIpv6()
    {
        // Builds the two protocol tabs. The IPv4 tab gets its title on row 0 and its body from
        // createInnerPartIpv4Panel. The IPv6 tab gets its title, two mode radios, address,
        // routable, router and router button on rows 0 to 6. IPv4 is the tab selected at start.
        GridBagConstraints constraints = new GridBagConstraints();
        int numberIpVersion = 2;
        String[] titles = new String[numberIpVersion];
        JLabel[] titleLabels = new JLabel[numberIpVersion];
        ButtonGroup[] ipButtonGroup = new ButtonGroup[numberIpVersion];

        // Create all the sub-panels for the interface panel
        // Display IPV6 panel
        m_TabbedPane = new JTabbedPane();
        m_TabbedPane.setBackground(UIManager.getColor("content.bkgColor"));

        // IP V4 panel

        m_Ipv4Panel = new JPanel(new GridBagLayout());
        m_Ipv4Panel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        m_Ipv4Panel.setOpaque(false);

        titleLabels[0] = new JLabel(Resource.getString("NET_ISCSI_IPV4_TITLE_LABEL"));
        titleLabels[0].setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv4Panel.add(titleLabels[0], constraints);

        ipButtonGroup[0] = new ButtonGroup();
        createInnerPartIpv4Panel(ipButtonGroup[0]);

        // IP V6 panel
        m_Ipv6Panel = new JPanel(new GridBagLayout());
        m_Ipv6Panel.setOpaque(false);
        m_Ipv6Panel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        m_Ipv6Panel.setOpaque(false);

        titleLabels[1] = new JLabel(Resource.getString("NET_ISCSI_IPV6_TITLE_LABEL"));
        titleLabels[1].setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv6Panel.add(titleLabels[1], constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(m_Ipv6BootRadio, constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 2;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(m_SpecifyIpv6Radio, constraints);

        // Grouping the radios makes automatic and specified IPv6 mutually exclusive.
        ipButtonGroup[1] = new ButtonGroup();
        ipButtonGroup[1].add(m_Ipv6BootRadio);
        ipButtonGroup[1].add(m_SpecifyIpv6Radio);

        //address panel

        constraints = new GridBagConstraints();
        constraints.gridy = 3;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(createFullIpPanel(m_Ipv6AddressLabel, m_Ipv6AddressPanel, null), constraints);

        //routable panel

        constraints = new GridBagConstraints();
        constraints.gridy = 4;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(createFullIpPanel(m_Ipv6RoutableLabel, m_Ipv6RoutablePanel, null), constraints);

        //router panel

        constraints = new GridBagConstraints();
        constraints.gridy = 5;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(createFullIpPanel(m_Ipv6RouterLabel, m_Ipv6RouterPanel, null), constraints);

        //router port button

        constraints = new GridBagConstraints();
        constraints.gridy = 6;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 12, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(m_IPv6RouterIpButton, constraints);

        titles[0] = Resource.getString("NET_ISCSI_IPV4_TAB");
        titles[1] = Resource.getString("NET_ISCSI_IPV6_TAB");

        // Tab 0 is IPv4 and tab 1 is IPv6, matching the order of the titles array.
        m_TabbedPane.insertTab(titles[0], null, m_Ipv4Panel, null, 0);
        m_TabbedPane.insertTab(titles[1], null, m_Ipv6Panel, null, 1);
        m_TabbedPane.setSelectedIndex(0);

        m_IpPanel.add(m_TabbedPane);
        m_IpPanel.setOpaque(false);
    }

    /*******************************************************************
     * Builds the inner part of the IPv4 sub-panel.
     * See superclass.
     *******************************************************************/

    @Override
    protected void createInnerPartIpv4Panel(ButtonGroup ipButtonGroup)
    {
        // Fills rows 1 to 5 under the title row that the caller adds: mode radios, address, subnet
        // mask, then the gateway panel stretched horizontally. m_Ipv4Panel must already exist, as
        // createPanelWithIpv6 ensures.
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv4Panel.add(m_Ipv4BootRadio, constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 2;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv4Panel.add(m_SpecifyIpv4Radio, constraints);

        ipButtonGroup.add(m_Ipv4BootRadio);
        ipButtonGroup.add(m_SpecifyIpv4Radio);

        constraints = new GridBagConstraints();
        constraints.gridy = 3;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 6, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv4Panel.add(createFullIpPanel(m_IpAddressLabel, m_Ipv4AddressPanel, null), constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 4;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 6, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv4Panel.add(createFullIpPanel(m_SubnetMaskLabel, m_Ipv4SubnetPanel, null), constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 5;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 100;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(6, 6, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv4Panel.add(createIpv4GatewayPanel(), constraints);
    }

    /*******************************************************************
     * Changes the port configuration.
     *******************************************************************/

    @Override
    protected void changePortsConfiguration() throws ManagementOperationFailedException
    {
        // First pass sends controller-level router addresses, taken from each controller's port 0
        // model. The gateway dialog writes the same router into every port of a controller, so
        // port 0 stands for all of them. Only the two routers are passed; the last three arguments
        // are null.
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            EthernetConfigurationDataModel currentModel =
                       (EthernetConfigurationDataModel) m_PanelData[i][0];
             EthernetConfigurationDataModel originalModel =
                        (EthernetConfigurationDataModel) m_OriginalPanelData[i][0];

             // The controller ip can be controlled at any port. So,
             // use the first port to update.

             if (currentModel.hasControllerDataChanged(originalModel))
             {
                 m_StorageArrayFacade.setControllerProperties(
                     m_ControllerInfos[i],
                     currentModel.getIpv4Router(),
                     currentModel.getIpv6Router(),
                     null,
                     null,
                     null);
             }
        }

        // For each controller
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            // For each port
            for (int j = 0; j < m_PortsPerSlot; j++)
            {
                EthernetConfigurationDataModel currentModel =
                           (EthernetConfigurationDataModel) m_PanelData[i][j];
                EthernetConfigurationDataModel originalModel =
                            (EthernetConfigurationDataModel) m_OriginalPanelData[i][j];

                // Second pass sends every port whose model differs from its snapshot, addressed by
                // its interface reference. If the facade throws, the rest are not sent, while the
                // calls already made stay applied.
                if (!currentModel.equals(originalModel))
                {
                    m_StorageArrayFacade.setEthernetInterfaceProperties(
                        currentModel.getEthernetInterface().getInterfaceRef(),
                        currentModel.createEthernetChangeableProperties());
                }
            }
        }
    }

    // IPv4 gateway stuff

    private JPanel createIpv4GatewayPanel()
    {
        // Places the caption on row 1 across two columns and the address on row 2. The button goes
        // below the address on row 3, left-aligned, when IPv6 is shown; otherwise it sits on row 2
        // at column 1, right-aligned beside the address.
        JPanel gatewayPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(3, 12, 0, 0);

        gatewayPanel = new JPanel();
        gatewayPanel.setOpaque(false);
        gatewayPanel.setLayout(new GridBagLayout());

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.ipadx = 0;
        gbc.insets = insets;
        gatewayPanel.add(m_Ipv4GatewayLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 100;
        gbc.insets = insets;
        gatewayPanel.add(m_Ipv4GatewayIpLabel, gbc);

        if (m_IsClientShowingIpv6)
        {
            gbc.gridx = 0;
            gbc.gridy = 3;
            gbc.anchor = GridBagConstraints.WEST;
        }
        else
        {
            gbc.gridx = 1;
            gbc.gridy = 2;
            gbc.anchor = GridBagConstraints.EAST;
        }

        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.insets = insets;
        gatewayPanel.add(m_Ipv4GatewayIpButton, gbc);

        return gatewayPanel;
    }

    // show gateway stuff for both v4 and v6

    private void showGatewayConfigDialog(final boolean i_IsIpv4)
    {
        // Seeds the dialog with the current controller's router from port 0. Because the listener
        // copies a changed value into every port, any port gives the same value.
        EthernetGatewayConfigDialog gatewayConfig = null;

        if (i_IsIpv4)
        {
            gatewayConfig = new Ipv4GatewayConfigDialog(
                m_ControllerInfos[m_CurrentControllerIndex],
                m_PanelData[m_CurrentControllerIndex][0].getIpv4Router());
        }
        else
        {
            gatewayConfig = new Ipv6RouterConfigDialog(
                m_ControllerInfos[m_CurrentControllerIndex],
                m_PanelData[m_CurrentControllerIndex][0].getIpv6Router());
        }

        gatewayConfig.addDialogPanelListener(new DialogPanelListener()
        {
            @Override
            public void panelClosed(DialogPanelEvent i_Event)
            {
                // Changes are applied only when the dialog reports the gateway changed, so closing
                // it unchanged leaves models and display untouched.
                EthernetGatewayConfigDialog dialog = (EthernetGatewayConfigDialog) i_Event.getSource();

                if (dialog.isGatewayChanged())
                {
                    InetAddress addr = dialog.getGateway();

                    // Writes the new router into every port of the current controller, which keeps
                    // the port-0 reads used here and in changePortsConfiguration correct. The
                    // casts expect the dialog to return an address of the family it was opened
                    // for.
                    for (int i = 0; i < m_PortsPerSlot; i++)
                    {
                        if (i_IsIpv4)
                        {
                            m_PanelData[m_CurrentControllerIndex][i].setIpv4Router((Inet4Address) addr);
                        }
                        else
                        {
                            m_PanelData[m_CurrentControllerIndex][i].setIpv6Router((Inet6Address) addr);
                        }
                    }

                    if (i_IsIpv4)
                    {
                        m_Ipv4GatewayIpLabel.setText(addr.getHostAddress());
                    }
                    else
                    {
                        // The IPv6 display is refreshed from the raw address bytes, converted
                        // through JALUtil.
                        m_Ipv6RouterPanel.setAddress(JALUtil.getJavaIPv6Address(addr.getAddress()));
                    }
                }
            }
        });

        gatewayConfig.showDialog(getParentWindow(), true);
    }

    // validate the entered settings, then save them after confirmation

    private void confirmAndSave()
    {
        // Flushes the on-screen port, then checks every changed port. A duplicate address stops
        // the save with a message and turns off close-on-success. An enabled, manual IPv6 setup
        // with an invalid routable or router address also stops it. Any changed port that passes
        // sets the flag that leads to the confirmation dialog.
        boolean isRequiringControllerUpdate = false;

        try
        {
            updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);

            for (int i = 0; i < m_ControllerInfos.length; i++)
            {
                // For each port
                for (int j = 0; j < m_PortsPerSlot; j++)
                {
                    EthernetConfigurationDataModel currentModel =
                               (EthernetConfigurationDataModel) m_PanelData[i][j];
                    EthernetConfigurationDataModel originalModel =
                                (EthernetConfigurationDataModel) m_OriginalPanelData[i][j];

                    // For example, with two controllers of one port each, editing only controller
                    // 1's IP leaves controller 0 unchanged. Controller 1 is checked, sets the
                    // flag, and confirmation is then required.
                    if (!currentModel.equals(originalModel))
                    {
                        if (areDuplicateIPAddresses(i, j))
                        {
                            MessagePanel netConfirmDialog = new MessagePanel(
                                Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TITLE"),
                                Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TEXT"),
                                2,
                                3,
                                isEmbedded());

                            netConfirmDialog.showDialog(getParentWindow(), true);
                            // Only the duplicate path clears close-on-success; the IPv6 path below
                            // returns without changing it.
                            setCloseOnSuccess(false);
                            return;
                        }
                        else if (currentModel.isIpv6Enabled())
                        {
                            if (!currentModel.isAutomaticIpv6()
                                    && (!SamUtilities.isIpv6AddressValid(currentModel.getIpv6Routable())
                                    || !SamUtilities.isIpv6AddressValid(currentModel.getIpv6Router())))
                            {
                                MessagePanel netConfirmDialog = new MessagePanel(
                                    Resource.getString("NET_INVALID_IPV6_ADDRESS_TITLE"),
                                    Resource.getString("NET_INVALID_IPV6_ADDRESS_TEXT"),
                                    2,
                                    3,
                                    isEmbedded());

                                netConfirmDialog.showDialog(getParentWindow(), true);
                                return;
                            }
                        }

                        isRequiringControllerUpdate = true;
                    }
                }
            }
        }
        catch (NumberFormatException exception)
        {
            // Malformed address text ends the save without sending anything.
            return;
        }

        // With no port changes, a router-only change is sent at once without confirmation. If
        // nothing changed at all, the dialog closes, and embedded use shows its success screen
        // (called with false here).
        if (!isRequiringControllerUpdate)
        {
            // The ports don't need an update, so now verify the controller
            // settings and see if an update is needed.

            for (int i = 0; i < m_ControllerInfos.length; i++)
            {
                EthernetConfigurationDataModel currentModel =
                           (EthernetConfigurationDataModel) m_PanelData[i][0];
                EthernetConfigurationDataModel originalModel =
                            (EthernetConfigurationDataModel) m_OriginalPanelData[i][0];

                if (currentModel.hasControllerDataChanged(originalModel))
                {
                    isRequiringControllerUpdate = true;
                    break;
                }
            }

            // only the controller settings have changed, so send them without
            // asking for confirmation.

            if (isRequiringControllerUpdate)
            {
                // prep the user for data being sent to the firmware
                startBackgroundTask();
            }
            else
            {
                if (m_Embedded)
                {
                    showSuccessScreenAndClose(false);
                }
                else
                {
                    close();
                }
            }
        }
        else
        {
            MessagePanel netConfirmDialog = new MessagePanel(
                Resource.getString("NET_CONFIRMATION_TITLE"),
                Resource.getString("NET_CONFIRMATION_CAUTION_MSG"),
                2,
                5,
                isEmbedded());

            netConfirmDialog.addDialogPanelListener(new DialogPanelListener()
            {
                @Override
                public void panelClosed(DialogPanelEvent i_evt)
                {
                    MessagePanel mp = (MessagePanel) i_evt.getSource();

                    // The background task starts only when the user commits. Cancelling keeps the
                    // edits in m_PanelData for another try.
                    if (mp.didCommit())
                    {
                        // prep the user for data being sent to the firmware
                        startBackgroundTask();
                    }
                }
            });

            netConfirmDialog.showDialog(getParentWindow(), true);
        }
    }

    /*******************************************************************
     * Creates the standard speed settings.
     *******************************************************************/

    private void speedSettingInitialize()
    {
        // Each entry pairs a numeric code with its label. getSpeedSettingList matches the codes
        // against the values the interface reports, and code 1 (the auto-negotiate label) is the
        // fallback in getSpeedSettingSelected. The combo shows entries in array order, so full
        // duplex comes before half at each speed, whatever the codes.
        m_SpeedSettings = new SpeedSetting[NUMBER_SPEED_SETTINGS];

        m_SpeedSettings[0] =
            new SpeedSetting(
                1,
                Resource.getString("NET_SPEED_AUTO_NEGOTIATE"));

        m_SpeedSettings[1] =
            new SpeedSetting(
                3,
                Resource.getString("NET_SPEED_10_FULL_DUPLEX"));

        m_SpeedSettings[2] =
            new SpeedSetting(
                2,
                Resource.getString("NET_SPEED_10_HALF_DUPLEX"));

        m_SpeedSettings[3] =
            new SpeedSetting(
                5,
                Resource.getString("NET_SPEED_100_FULL_DUPLEX"));

        m_SpeedSettings[4] =
            new SpeedSetting(
                4,
                Resource.getString("NET_SPEED_100_HALF_DUPLEX"));

        m_SpeedSettings[5] =
            new SpeedSetting(
                7,
                Resource.getString("NET_SPEED_1000_FULL_DUPLEX"));

        m_SpeedSettings[6] =
            new SpeedSetting(
                6,
                Resource.getString("NET_SPEED_1000_HALF_DUPLEX"));
    }

     /**
      * Keeps the table order and includes each entry whose code appears in supportedSettings; the
      * break keeps a repeated supported value from adding an entry twice. For example, supported
      * values {7, 1, 5} give auto-negotiate, 100 full duplex, 1000 full duplex. An empty array
      * gives an empty list.
      */
     private Vector<SpeedSetting> getSpeedSettingList(EthernetSpeedSetting[] supportedSettings)
     {
        Vector<SpeedSetting> list = new Vector<SpeedSetting>();

        for (int i = 0; i < m_SpeedSettings.length; i++)
        {
            // get the value and match it again
            // the supported list

            int setting = m_SpeedSettings[i].getSetting();

            for (int j = 0; j < supportedSettings.length; j++)
            {
                if (supportedSettings[j].getValue() == setting)
                {
                    list.add(m_SpeedSettings[i]);
                    break;
                }
            }
        }

        return list;
     }

     /**
      * Returns the entry matching the configured code, else the code-1 entry, else the first
      * entry, else null for an empty list. For example, a list of codes [5, 7] with configured
      * code 3 has no match and no code 1, so the code-5 entry is returned.
      */
     private Object getSpeedSettingSelected(Vector i_List, int i_ConfiguredSpeedSetting)
     {
        int numElems = i_List.size();

        for (int i = 0; i < numElems; i++)
        {
            SpeedSetting setting = (SpeedSetting) i_List.get(i);

            if (setting.getSetting() == i_ConfiguredSpeedSetting)
            {
                return setting;
            }
        }

        // now look for auto negotiate

        for (int i = 0; i < numElems; i++)
        {
            SpeedSetting setting = (SpeedSetting) i_List.get(i);

            if (setting.getSetting() == 1)
            {
                return setting;
            }
        }

        // now assume the first position, if it matters

        if (numElems != 0)
        {
            return i_List.get(0);
        }

        return null;
     }

     /**
      * True as soon as any interface on the controller is of the Ethernet type.
      * initializeCommonGUIComponents uses it to decide which controllers appear in the selector.
      */
     @Override
     public boolean hasHostInterface(ControllerInfo controller)
     {
        boolean hasEthernetInterface = false;
        NetInterfaceTypeData[] netInterfaces = null;

        netInterfaces = controller.getNetInterfaces();

        for (int j = 0; j < netInterfaces.length; j++)
        {
            // ethernet interface (type 1)
            if (netInterfaces[j].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET)
            {
                hasEthernetInterface = true;
                break;
            }
        }

        return hasEthernetInterface;
     }

     /*******************************************************************
      * This has the setting and the user-friendly description.
      *******************************************************************/

     private class SpeedSetting
     {
         /**
          * mi_Setting is the code compared with supported and configured values; mi_Label is the
          * text shown to the user.
          */
         private int mi_Setting;
         private String mi_Label;

        /*******************************************************************
         * Constructor sets up member.
         *******************************************************************/

        public SpeedSetting(int i_Setting, String i_Label)
        {
            mi_Setting = i_Setting;
            mi_Label = i_Label;
        }

        /*******************************************************************
         * Returns the numerical setting.
         *
         * @return the setting.
         *******************************************************************/

        public int getSetting()
        {
            return mi_Setting;
        }

        /*******************************************************************
         * Returns the user-friendly description.
         *
         * @return a string
         *******************************************************************/

        @Override
        public String toString()
        {
            // JComboBox's default renderer shows an item's toString, so returning the label makes
            // the list display labels rather than codes.
            return mi_Label;
        }
     }
}

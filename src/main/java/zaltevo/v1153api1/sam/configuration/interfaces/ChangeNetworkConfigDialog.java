package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.IPAddressComponent;
import zaltevo.v1153api1.shared.IPV4AddressComponent;
import zaltevo.v1153api1.shared.IPV6AddressComponent;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * Provides the GUI functionality shared by the network configuration dialogs.
 */
abstract class ChangeNetworkConfigDialog extends DialogPanel implements ActionListener
{

    //########################################################
    // Class:     Pair
    // Purpose:   Stores information about a controller/port combination.
    //            Each entry in the controller/port combo box is backed by
    //            one Pair.
    //
    //########################################################
    protected class Pair
    {
        private int mi_ControllerIndex = 0;
        private int mi_PortIndex = 0;

        public Pair(int controller, int port)
        {
            mi_ControllerIndex = controller;
            mi_PortIndex = port;
        }

        /**
         * @return the controller index
         */
        protected int getControllerIndex()
        {
            return mi_ControllerIndex;
        }

        /**
         * @param controllerIndex
         */
        protected void setControllerIndex(int controllerIndex)
        {
            mi_ControllerIndex = controllerIndex;
        }
        /**
         * @return the port index
         */
        protected int getPortIndex()
        {
            return mi_PortIndex;
        }

        /**
         * @param portIndex
         */
        protected void setPortIndex(int portIndex)
        {
            mi_PortIndex = portIndex;
        }
    }

    //########################################################
    // Class:     SuccessPanel
    // Purpose:   At the end of the configuration, a panel is displayed
    //            indicating that the configuration completed.
    //
    //########################################################
    protected class SuccessPanel extends DialogPanel implements ActionListener
    {
        private JButton mi_OkButton;

        /**
         * Creates the panel shown when the configuration has completed.
         * @param embedded
         *  true if the dialog box will be embedded; false otherwise.
         * @param helpBroker
         *  the help broker to be notified when dialog help is requested.
         * @param changesOccurred
         *  was anything actually changed?
         */
        public SuccessPanel(boolean embedded, HelpBroker helpBroker, boolean changesOccurred)
        {
            super(6, embedded);

            JLabel completeText = new JLabel("");
            ContentPanel contentPanel = new ContentPanel(embedded);
            GridBagConstraints gbc;

            contentPanel.setLayout(new GridBagLayout());
            contentPanel.setOpaque(false);
            contentPanel.setHelpString("GUID-DB6E912D-C751-4F82-9927-42B17F53221B");

            // Add the label indicating that the configuration completed to the layout.
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets(0, 0, 0, 0);

            if (changesOccurred)
                completeText = new JLabel(Resource.getString("NET_COMPLETE_CHANGE_TEXT"));
            else
                completeText = new JLabel(Resource.getString("NET_COMPLETE_NO_CHANGE_TEXT"));
            contentPanel.add(completeText, gbc);

            // Add the link to the online help system to the dialog.
            HyperlinkButton helpButton = new HyperlinkButton(Resource.getString("NET_VIEW_NEXT_STEPS"));
            helpBroker.enableHelpOnButton(helpButton, "GUID-38468EB0-5745-4BAD-B3FE-87AF1351E538", null);
            gbc = new GridBagConstraints();
            gbc.insets = new Insets(0,0,6,12);
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridy = 1;
            gbc.gridx = 0;
            contentPanel.add(helpButton, gbc);

            // Add the OK button to the dialog.
            mi_OkButton = new JButton(Resource.getString("OK"));
            addButton(mi_OkButton);
            mi_OkButton.addActionListener(this);

            setContentPanel(contentPanel);
        }

        /**
         * @param event
         */
        public void actionPerformed(ActionEvent event)
        {
            Object source;
            source = event.getSource();
            if (source == mi_OkButton)
                close();
            // If the source of the event doesn't map to anything, trace it.
            else
            {
                Trace.println(79,
                              "EmbeddedAutoConfigWizard - invalid source on success screen.");
            }
        }
    }

    // The number of ports in each slot.
    protected static final int PORTS = 2;
    // The number of controllers supported by the wizard.
    protected static final int CONTROLLERS = 2;

    protected static final int IP_PROTOCOLS = 2;
    protected ControllerInfo m_ControllerInfos[];

    protected int m_PortChannels[] = new int[PORTS];

    // The localized names associated with the ports.
    protected String m_PortNames[] = new String[PORTS];

    // The localized names associated with the controllers.
    protected String m_ControllerNetworkNames[] = new String[CONTROLLERS];

    // The current values associated with the controller network configuration
    // information, indexed as [CONTROLLERS][PORTS].
    protected NetConfigurationDataModel[][] m_PanelData = new NetConfigurationDataModel[CONTROLLERS][PORTS];

    // The old values associated with the controller network configuration information.
    protected NetConfigurationDataModel[][] m_OriginalPanelData = new NetConfigurationDataModel[CONTROLLERS][PORTS];

    // Stores the current data that is being shown in the GUI.
    protected int m_CurrentPortIndex;
    protected int m_CurrentControllerIndex;

    //####################################################
    // Shared GUI lables, radio boxes, and check box Start
    //####################################################

    // The shared GUI controls.
    protected JButton m_OKButton;

    protected JButton m_CancelButton;

    protected JButton m_HelpButton;

    protected JPanel m_IpPanel;

    protected JLabel m_HostName;

    protected JLabel m_MacAddress;

    protected ContentPanel m_ContentPanel;

    protected JPanel m_MainPanel;

    protected GridBagConstraints m_MainPanelConstraints;

    // The main tabbed pane.
    protected JTabbedPane m_TabbedPane;

    // The two panes (IPv4 and iPv6) which layer on top of the
    // main controller panes.
    protected JPanel m_Ipv4Panel;

    protected JPanel m_Ipv6Panel;

    // The number of ports in each slot.
    protected int m_PortsPerSlot = 0;

    // The panel on which the controller panels will be placed.
    protected JPanel m_ControllerPanel;

    // The panels associated with each controller tab.
    protected JPanel[] m_ControllerTabsPanel = new JPanel[CONTROLLERS];

    protected StorageArrayFacade m_StorageArrayFacade;

    protected StorageArrayInfo m_StorageArrayInfo;

    // The label associated with the host name.
    protected JLabel m_HostNameLabel;

    // The label associated with the MAC address.
    protected JLabel m_MacAddressLabel;

    // The label used for the IPv4 address.
    protected JLabel m_IpAddressLabel;

    // The label used for the subnet mask.
    protected JLabel m_SubnetMaskLabel;

    protected HelpBroker m_HelpBroker;

    // The check box which enables/disables the IPv4 parameters.
    protected JCheckBox m_EnabledIPv4CheckBox;

    // The check box which enables/disables the IPv6 parameters
    protected JCheckBox m_EnabledIPv6CheckBox;

    // The radio boxes used to choose how the IPv4 parameters will
    // be configured.
    protected JRadioButton m_Ipv4BootRadio;

    protected JRadioButton m_SpecifyIpv4Radio;

    // The radio boxes used to choose how the IPv6 parameters will
    // be configured.
    protected JRadioButton m_Ipv6BootRadio;

    protected JRadioButton m_SpecifyIpv6Radio;

    // The panels used to retrieve the IPv4 parameters.
    protected IPV4AddressComponent m_Ipv4AddressPanel = null;

    protected IPV4AddressComponent m_Ipv4SubnetPanel = null;

    // The labels used to display the IPv6 parameters.
    protected JLabel m_Ipv6AddressLabel;

    protected JLabel m_Ipv6RoutableLabel;

    protected JLabel m_Ipv6RouterLabel;

    //####################################################
    // Shared GUI lables, radio boxes, and check box End
    //####################################################

    // The panel used to retrieve the IPv6 parameters.
    protected IPV6AddressComponent m_Ipv6AddressPanel = null;

    // The panel used to retrieve the IPv6 parameters.
    protected IPV6AddressComponent m_Ipv6RoutablePanel = null;

    // The panel used to retrieve the IPv6 parameters.
    protected IPV6AddressComponent m_Ipv6RouterPanel = null;

    // Is this dialog currently showing IPv6 data?
    protected boolean m_IsClientShowingIpv6 = true;

    protected JComboBox m_ControllerPortComboBox = new JComboBox();

    // Each element of this array corresponds to the appropriate
    // entry in the combo box at the same index.
    protected Pair[] m_ComboBoxPairs;

    // The controller used for the initial combo box entry.
    protected ControllerInfo m_InitialController = null;

    // Contains the first initial combo box entry for the m_InitialController/Port.
    protected int m_InitialIndex = 0;

    // The IPv4 configuration for a zero address.
    protected byte[] m_ZeroIpv4 = new byte[4];

    // The IPv6 configuration for a zero address.
    protected byte[] m_ZeroIpv6 = new byte[16];

    protected boolean m_Embedded;

    protected String m_CompleteTitle;

    // True while the combo box selection is being set back to the current pair.
    private boolean m_RevertingSelection = false;

    //#########################################################
    // Method:   ChangeNetworkConfigDialog
    // Purpose:  Constructor
    // Param:    facade - the StorageArrayFacade
    // Param:    helpBroker - the help broker
    // Param:    embedded - whether the dialog should be embedded
    //
    //#########################################################
    protected ChangeNetworkConfigDialog(StorageArrayFacade facade,
                                        HelpBroker helpBroker,
                                        boolean embedded)
    {
         super(6, embedded);

        // Initialize some arrays.
        for (int i = 0; i < 4; i++)
        {
            m_ZeroIpv4[i] = 0;
        }

        for (int i = 0; i < 16; i++)
        {
            m_ZeroIpv6[i] = 0;
        }

        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Embedded = embedded;
        m_HelpBroker = helpBroker;
        m_ContentPanel = new ContentPanel(true);
        m_ContentPanel.setOpaque(false);

        setContentPanel(m_ContentPanel);
        setupDialog();
        createButtonPanel();
    }

    /**
     * Called when an action event occurs.  Figures out which
     * object the event originated from and performs whatever
     * actions are associated with the object.
     * @param event
     *  the action event.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Pick up the source of the action.
        Object object = event.getSource();

        if (object == m_ControllerPortComboBox)
            changeSelectedControllerPort();

        if (object == m_EnabledIPv4CheckBox || object == m_EnabledIPv6CheckBox)
            enableDisableOkButton();
        else
            super.actionPerformed(event);
    }

    /**
     * This controls the main process of building the main panel, populating
     * the member variables with the correct data, and then enabling/disabling
     * the OK button as required
     */
    protected void initialize()
    {

        boolean returnPopulate = true;
        boolean isPopulateCorrect = true;

        super.initialize();

        // populate all the ports
        for (int controller = 0; controller < m_ControllerInfos.length; ++controller)
        {
            if (hasHostInterface(m_ControllerInfos[controller]))
            {
                for (int port = 0; port < m_PortsPerSlot; ++port)
                {
                    returnPopulate = populateCurrentModel(controller, port);
                    if (isPopulateCorrect)
                        isPopulateCorrect = returnPopulate;
                }
            }
        }

        if (!isPopulateCorrect)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "There was an error populating the data in the ChangeNetworkConfigDialog.  Dialog closing.");
            }
            displayModelPopulationErrors();
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    close();
                }
            });

            return;
        }

        createMainPanel();
        enableDisableOkButton();
    }

    protected void displayModelPopulationErrors()
    {

    }

    protected void buildControllerGUIPanel(int controller, int port)
    {
        populateCurrentPanelSettings(controller, port);
        buildInnerControllerPanel();
    }

    /**
     * This method loops through every entry for each port
     * for each controller looking for duplicate IP addresses.
     *
     * @param controllerVal The controller that is being changed right now.
     * @param portVal The specific port that is being changed right now.
     *
     * @return Returns true if we found any duplicate addresses.
     */
    protected boolean areDuplicateIPAddresses(int controllerVal, int portVal)
    {
        NetConfigurationDataModel originalPortData = m_PanelData[controllerVal][portVal];

        for (int controller = 0; controller < m_ControllerInfos.length; ++controller)
        {
            for (int port = 0; port < m_PortsPerSlot; ++port)
            {
                NetConfigurationDataModel portData = m_PanelData[controller][port];

                if (originalPortData == portData)
                {
                    continue;
                }

                // In some cases there are NULL values in this array.
                // Just skip those cases so we don't end up with any NullPointers.
                if ((originalPortData == null) || (portData == null))
                {
                    continue;
                }

                //Check IPv4 addresses.
                if ((originalPortData.isIpv4Enabled() && portData.isIpv4Enabled())
                    && ( !originalPortData.isAutomaticIpv4() && !portData.isAutomaticIpv4()))
                {
                    byte[] originalAddress = originalPortData.getIpv4Address().getAddress();
                    byte[] currentAddress = portData.getIpv4Address().getAddress();

                    boolean addressesMatch = Arrays.equals(originalAddress, currentAddress);

                    if (addressesMatch)
                    {
                        return true;
                    }
                }

                //Check the IPv6 addresses.
                if ((originalPortData.isIpv6Enabled() && portData.isIpv6Enabled())
                    && ( !originalPortData.isAutomaticIpv6() && !portData.isAutomaticIpv6()))
                {
                    byte[] originalAddress = originalPortData.getIpv6Address().getAddress();
                    byte[] currentAddress = portData.getIpv6Address().getAddress();

                    boolean addressesMatch = Arrays.equals(originalAddress, currentAddress);

                    if (addressesMatch)
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    protected JPanel createFullIpPanel(JLabel textLabel, IPAddressComponent ipAddressPanel, JLabel statusLabel)
    {
        JPanel ipPanel = new JPanel();
        GridBagLayout  gridBagLayout = new GridBagLayout();

        ipPanel.setLayout(gridBagLayout);
        ipPanel.setOpaque(false);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(3, 12, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        ipPanel.add(textLabel, gridBagConstraints);

        ipAddressPanel.setLabel(textLabel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(3, 12, 3, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        ipPanel.add(ipAddressPanel, gridBagConstraints);

        if (statusLabel != null)
        {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridx = 1;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.insets = new Insets(3, 12, 3, 0);
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            ipPanel.add(statusLabel, gridBagConstraints);
        }


        return ipPanel;
    }

    /**
     * Retrieves the current data that is in the visual GUI panels
     * and updates the data models that sit underneath
     *
     * @param controllerIndex the value of the controller index
     * @param portIndex the value of the port index
     *
     * @throws NumberFormatException
     */
    protected void updateDataModelFromVisual(int controllerIndex,
                                           int portIndex) throws NumberFormatException
    {
        NetConfigurationDataModel currentModel = m_PanelData[controllerIndex][portIndex];

        if (currentModel != null)
        {
            //Now, read the IPv4 values and set those onto the current model.
            currentModel.setIpv4Enabled(m_EnabledIPv4CheckBox.isSelected());

            if (currentModel.isIpv4Enabled())
            {
                //Set the boot protocol data onto the model object.
                currentModel.setAutomaticIpv4(m_Ipv4BootRadio.isSelected());

                if (!currentModel.isAutomaticIpv4())
                {
                    // If the IPv4 address configuration panel was changed by the user to be an invalid address.
                    if (!m_Ipv4AddressPanel.isAddressValid())
                    {
                        m_Ipv4AddressPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }

                    // If the IPv4 subnet configuration panel was changed by the user to be an invalid address.
                    if (!m_Ipv4SubnetPanel.isAddressValid())
                    {
                        m_Ipv4SubnetPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }

                    //Set the parameters onto the model object.
                    currentModel.setIpv4Address(m_Ipv4AddressPanel.getAddress());
                    currentModel.setIpv4Subnet(m_Ipv4SubnetPanel.getAddress());
                }
            }

            //Now, read the IPv6 values and set those onto the current model.
            currentModel.setIpv6Enabled(m_EnabledIPv6CheckBox.isSelected());

            if (currentModel.isIpv6Enabled())
            {
                //Set the boot protocol data onto the model object.
                currentModel.setAutomaticIpv6(m_Ipv6BootRadio.isSelected());

                if (!currentModel.isAutomaticIpv6())
                {
                    // If the IPv6 address configuration panel was changed by the user to be an invalid address.
                    if ( !m_Ipv6AddressPanel.isAddressValid() )
                    {
                        m_Ipv6AddressPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }

                    // If the IPv6 Routable configuration panel was changed by the user to be an invalid address.
                    if (!m_Ipv6RoutablePanel.isAddressValid())
                    {
                        m_Ipv6RoutablePanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }

                    //Set the parameters onto the model object.
                    currentModel.setIpv6Address(m_Ipv6AddressPanel.getAddress());
                    currentModel.setIpv6Routable(m_Ipv6RoutablePanel.getAddress());
                }
            }
        }
    }

    /**
     * This method flip flops between build the panel
     * with or without iPv6 elements based on the parameter
     * value passed in.
     *
     * @param showIpv6Elements Do we need to show the iPv6 elements?
     */
    protected void createPanels(boolean showIpv6Elements)
    {
        m_IpPanel = new JPanel();
        m_IpPanel.setOpaque(false);

        if (showIpv6Elements)
            createPanelWithIpv6();
        else
            createPanelNoIpv6();
    }

    /**
     * This method creates the main panel in
     * the hosts dialog.
     */
    abstract protected void createMainPanel();

    /**
     * Determines whether the given controller has a host interface
     * whose ports should be populated.
     *
     * @param controllerInfo the controller to check
     *
     * @return true if the controller has a host interface
     */
    protected abstract boolean hasHostInterface(ControllerInfo controllerInfo);

    /**
     * This method handles a change in the controller/port combo box.
     * Since each controller only has a single panel, we need to re-draw
     * the current panel with the information for the selected controller/port
     * combination.
     */
    protected void changeSelectedControllerPort() {

        if (m_RevertingSelection)
            return;

        Pair currentPair = getSelectedControllerPortPair();
        int portIndex = currentPair.getPortIndex();
        int controllerIndex = currentPair.getControllerIndex();

        try {
            //Store the previous value before switching the panel and updating the model.
            updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);

            //Update the panel using the new values and update the data model.
            populateCurrentPanelSettings(controllerIndex, portIndex);

            //Now, update the rest of the panel so its fields reflect the new values.
            updateControllerPanel(controllerIndex, portIndex);

            //Finally, we need to redraw the tabbed panel and the whole dialog so the GUI reflects
            //the new values for the current port.
            m_MainPanel.updateUI();
            m_MainPanel.validate();
            m_ContentPanel.validate();

            ScreenReaderSupport.readContainer(m_ContentPanel, false);
        } catch (NumberFormatException nfe) {
            // If the values in the current port/controller pair were invalid, we need to not
            // let them leave the panel where the user was editing data from.  Put the selection back and get out of this method.
            for (int i = 0; i < m_ComboBoxPairs.length; i++)
            {
                if (m_ComboBoxPairs[i].getControllerIndex() == m_CurrentControllerIndex
                    && m_ComboBoxPairs[i].getPortIndex() == m_CurrentPortIndex)
                {
                    m_RevertingSelection = true;
                    try
                    {
                        m_ControllerPortComboBox.setSelectedIndex(i);
                    }
                    finally
                    {
                        m_RevertingSelection = false;
                    }
                    break;
                }
            }
            return;
        }
    }

    /**
     * Finds the controller index from the selected controller/port pair.
     *
     * @return the controller index from the selected controller/port pair.
     */
    protected int getSelectedControllerIndex()
    {
        Pair currentPair = getSelectedControllerPortPair();

        return currentPair.getControllerIndex();
    }

    /**
     * Gets the selected controller/port combination.  This process works
     * by first getting the selected entry in the combo box, which corresponds
     * to the index in the m_ComboBoxPairs array.
     *
     * @return the selected controller/port Pair
     */
    protected Pair getSelectedControllerPortPair()
    {
        int selectedIndex = m_ControllerPortComboBox.getSelectedIndex();

        return m_ComboBoxPairs[selectedIndex];
    }

    protected void initializeCommonGUIComponents()
    {

        m_MacAddress = new JLabel();

        m_EnabledIPv4CheckBox = new JCheckBox(Resource.getString("NET_ISCSI_ENABLE_IPv4"));
        m_EnabledIPv4CheckBox.setMnemonic(Resource.getChar("NET_ISCSI_ENABLE_IPv4_MNEMONIC"));
        m_EnabledIPv4CheckBox.addActionListener(this);
        m_EnabledIPv4CheckBox.setOpaque(false);

        m_EnabledIPv6CheckBox = new JCheckBox(Resource.getString("NET_ISCSI_ENABLE_IPv6"));
        m_EnabledIPv6CheckBox.setMnemonic(Resource.getChar("NET_ISCSI_ENABLE_IPv6_MNEMONIC"));
        m_EnabledIPv6CheckBox.addActionListener(this);
        m_EnabledIPv6CheckBox.setOpaque(false);

        m_Ipv4BootRadio = new JRadioButton(Resource.getString("NET_RADIO_DHCP"));
        m_Ipv4BootRadio.setMnemonic(Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));
        m_Ipv4BootRadio.addActionListener(this);
        m_Ipv4BootRadio.setOpaque(false);

        m_SpecifyIpv4Radio = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
        m_SpecifyIpv4Radio.setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));
        m_SpecifyIpv4Radio.addActionListener(this);
        m_SpecifyIpv4Radio.setOpaque(false);

        m_IpAddressLabel = new JLabel();
        m_IpAddressLabel.setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
        m_IpAddressLabel.setDisplayedMnemonic(Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));
        m_IpAddressLabel.setOpaque(false);

        m_SubnetMaskLabel = new JLabel();
        m_SubnetMaskLabel.setText(Resource.getString("NET_SUBNET_MASK_LABEL"));
        m_SubnetMaskLabel.setDisplayedMnemonic(Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));
        m_SubnetMaskLabel.setOpaque(false);

        m_Ipv6BootRadio = new JRadioButton(Resource.getString("NET_RADIO_AUTOMATICALLY"));
        m_Ipv6BootRadio.setMnemonic(Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));
        m_Ipv6BootRadio.addActionListener(this);
        m_Ipv6BootRadio.setOpaque(false);

        m_SpecifyIpv6Radio = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
        m_SpecifyIpv6Radio.setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));
        m_SpecifyIpv6Radio.addActionListener(this);
        m_SpecifyIpv6Radio.setOpaque(false);

        m_Ipv6AddressLabel = new JLabel();
        m_Ipv6AddressLabel.setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
        m_Ipv6AddressLabel.setDisplayedMnemonic(Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));
        m_Ipv6AddressLabel.setOpaque(false);

        m_Ipv4AddressPanel = new IPV4AddressComponent(JALUtil.getJavaIPv4Address(m_ZeroIpv4));
        m_Ipv4AddressPanel.setOpaque(false);

        m_Ipv4SubnetPanel = new IPV4AddressComponent(JALUtil.getJavaIPv4Address(m_ZeroIpv4));
        m_Ipv4SubnetPanel.setOpaque(false);

        m_Ipv6AddressPanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6), 1);
        m_Ipv6AddressPanel.setOpaque(false);

        m_Ipv6RoutablePanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6));
        m_Ipv6RoutablePanel.setOpaque(false);
    }

    /**
     * Updates the display for the current controller panel with
     * information from the selected controller/port combination.
     * This method does not update any dialog member variables
     * by design, that is what populateCurrentPanelSettings() is for.
     * @param controllerIndex
     *  the controller index.
     * @param portIndex
     *  the port index.
     */
    protected void updateControllerPanel(int controllerIndex, int portIndex)
    {
        // Grab an appropriate port name for our address label.
        Object[] tempArguments = new Object[1];
        tempArguments[0] = m_PanelData[controllerIndex][portIndex].getPortName();

        // Update the labels which differ based upon the controller and port
        // index combination.
        m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"), tempArguments));
    }

    /**
     * Populate the display for the current controller/port panel with information from
     * the selected controller/port combination.  This method does update the
     * current controller/port member variables.
     * @param controllerIndex
     *  the controller index.
     * @param portIndex
     *  the port index.
     */
    protected void populateCurrentPanelSettings(int controllerIndex, int portIndex)
    {
        // Store the values for the current controller and port information.
        NetConfigurationDataModel tempModel = m_PanelData[controllerIndex][portIndex];
        m_CurrentControllerIndex = controllerIndex;
        m_CurrentPortIndex = portIndex;

        // Set the MAC address display for the current controller/port pair.
        m_MacAddress.setText(tempModel.getMacAddress());

        //Handle the IPv4 panel data.
        boolean isAutomaticIPv4 = tempModel.isAutomaticIpv4();
        boolean isIPv4Enabled = tempModel.isIpv4Enabled();

        //Set the enabled checkbox as appropriate.
        m_EnabledIPv4CheckBox.setSelected(isIPv4Enabled);

        //Set the appropriate radio button.
        m_Ipv4BootRadio.setSelected(isAutomaticIPv4);
        m_SpecifyIpv4Radio.setSelected(!isAutomaticIPv4);

        //Set the IPv4 parameters data onto the panel.
        m_Ipv4AddressPanel.setAddress(tempModel.getIpv4Address());
        m_Ipv4SubnetPanel.setAddress(tempModel.getIpv4Subnet());

        // Finally, enable or disable the controls based on the current status of the
        // checkbox and the selected radio button.
        m_Ipv4BootRadio.setEnabled(isIPv4Enabled);
        m_SpecifyIpv4Radio.setEnabled(isIPv4Enabled);
        m_Ipv4AddressPanel.setEnabled((!isAutomaticIPv4) && isIPv4Enabled);
        m_Ipv4SubnetPanel.setEnabled((!isAutomaticIPv4) && isIPv4Enabled);

        //Now, we perform the same operations for the IPv6 panel information.
        boolean isAutomaticIPv6 = tempModel.isAutomaticIpv6();
        boolean isIPv6Enabled = tempModel.isIpv6Enabled();

        //Set the enabled checkbox as appropriate.
        m_EnabledIPv6CheckBox.setSelected(isIPv6Enabled);

        //Set the IPv6 parameters data onto the panel.
        m_Ipv6AddressPanel.setAddress(tempModel.getIpv6Address());
        m_Ipv6RoutablePanel.setAddress(tempModel.getIpv6Routable());

        //Set the appropriate radio button.
        m_Ipv6BootRadio.setEnabled(isIPv6Enabled);
        m_SpecifyIpv6Radio.setEnabled(isIPv6Enabled);
        m_SpecifyIpv6Radio.setSelected(!isAutomaticIPv6);
        m_Ipv6BootRadio.setSelected(isAutomaticIPv6);

        // Enable or disable the IPv6 address fields.
        m_Ipv6AddressPanel.setEnabled((!isAutomaticIPv6) && isIPv6Enabled);
        m_Ipv6RoutablePanel.setEnabled((!isAutomaticIPv6) && isIPv6Enabled);
    }

    /**
     * Called when the IPv4 or IPv6 enable checkbox changes and after the
     * main panel is created.  Does nothing here; subclasses may override it
     * to enable/disable the OK button.
     */
    protected void enableDisableOkButton()
    {
    }

    /**
     * This method is run after everything has completed successfully
     */
    abstract protected void done();

    /**
     * Starts the background task that changes the
     * ports' configuration.
     *
     */
    protected void startBackgroundTask()
    {
        new BackgroundTaskAdapter(getParentWindow())
        {
            public void performOp()
                    throws ManagementOperationFailedException
            {
                ChangeNetworkConfigDialog.this.changePortsConfiguration();
            }

            public void passwordCancel()
            {
            }

            public void success()
            {
                ChangeNetworkConfigDialog.this.done();
            }

            public void handleException(Exception exception)
            {
            }
        }.start();
    }

    /**
     * This method changes the current port's configuration.
     *
     */
    protected abstract void changePortsConfiguration()
                          throws ManagementOperationFailedException;

    /**
     * This method handles showing a success screen.  All that needs to be
     * indicated is if anything actually needed to be changed
     *
     */
    protected void showSuccessScreenAndClose(boolean changesMade)
    {
        SuccessPanel completePanel = new SuccessPanel(isEmbedded(), m_HelpBroker, changesMade);
        completePanel.setTitle(m_CompleteTitle);
        showChild(completePanel, false);
    }

    /**
     * This method is used by the initialize code to populate the m_PanelData and
     * m_OriginalPanelData arrays correctly
     *
     * @param controller a controller number
     * @param port a port number
     *
     * @return true if able to successfully read populate the model, false otherwise
     */
    protected abstract boolean populateCurrentModel(int controller, int port);

    /**
     * Determines the number of ports in each slot (m_PortsPerSlot).
     * Called while the dialog is being set up.
     */
    protected abstract void findPortsPerSlot();

    /**
     * This method is used to centralize the creation of the main
     * panel that shows the per controller settings.
     *
     */
    protected abstract void buildInnerControllerPanel();

    /**
     * This method is used to create the panel that displays
     * and received iPv6 connection settings
     *
     */
    protected abstract void createPanelWithIpv6();

    /**
     * This method is used to create the panel that displays
     * and received iPv4 connection settings
     *
     */
    protected void createPanelNoIpv6()
    {
        JLabel ipConfigurationLabel = null;
        GridBagConstraints c = null;

        ipConfigurationLabel = new JLabel(Resource.getString("NET_IP_CONFIGURATION_LABEL"));
        ButtonGroup ipButtonGroup = new ButtonGroup();

        m_Ipv4Panel = new JPanel(new GridBagLayout());
        m_Ipv4Panel.setOpaque(false);

        // Setup the title label for this panel.
        ipConfigurationLabel.setOpaque(false);

        c = new GridBagConstraints();
        c.gridy = 0;
        c.gridx = 0;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        c.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv4Panel.add(ipConfigurationLabel,c);

        createInnerPartIpv4Panel(ipButtonGroup);
        m_IpPanel.add(m_Ipv4Panel);
    }

    /**
     * @param buttonGroup
     */
    protected abstract void createInnerPartIpv4Panel(ButtonGroup buttonGroup);

    /**
     * Collects the usable controllers (placing the slot B controller last
     * when it comes first), sets the content layout and finds the number
     * of ports per slot.
     */
    private void setupDialog()
    {
        ControllerInfo[] cInfos = m_StorageArrayInfo.getControllerInfos();

        Vector realControllerVector = new Vector();
        for (int i = 0; i < cInfos.length; i++)
        {
            if ((cInfos[i] != null) &&
                (cInfos[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED) &&
                (cInfos[i].getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED) &&
                (cInfos[i].getStatus().getValue() != ControllerStatus.CONT_STAT_UNKNOWN))
            {
                realControllerVector.addElement(cInfos[i]);
            }
        }

        if (realControllerVector.size() > 1)
        {
            ControllerInfo firstController = (ControllerInfo)(realControllerVector.elementAt(0));

            if (firstController.getLocationInfo().getSlot() == 2)
            {
                realControllerVector.removeElementAt(0);
                realControllerVector.addElement(firstController);
            }
        }

        m_ControllerInfos = new ControllerInfo[realControllerVector.size()];

        realControllerVector.copyInto(m_ControllerInfos);

        // Force the use of a BorderLayout.
        m_ContentPanel.setLayout(new BorderLayout());

        findPortsPerSlot();
    }

    //########################################################
    // Method:   createButtonPanel
    // Purpose:  This method creates all of the buttons for the
    //           bottom of the dialog
    //
    //########################################################
    private void createButtonPanel()
    {

        m_OKButton = addOKButton();
        m_CancelButton = addCancelButton();

        if (!m_Embedded)
        {
            m_HelpButton = addHelpButton(m_HelpBroker);
        }
    }

}

/*
 * Lets a user edit the network settings of each iSCSI host port, controller by controller. Most
 * steps defer to the parent dialog when m_DialogManagementPortsType is 2 and handle iSCSI ports
 * here when it is 1. findPortsPerSlot records the port channels and names. populateCurrentModel
 * builds one IscsiConfigurationDataModel per controller and port in m_PanelData, and
 * initializeCommonGUIComponents maps each combo entry to a Pair. actionPerformed first copies the
 * displayed widgets back into the model of the port last shown, then dispatches.
 * confirmRefreshOrSave asks for confirmation, and changeISCSIHostPortsConfiguration writes the
 * ping flag and every changed port through m_StorageArrayFacade.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1010api33.sam.jal.JALUtil;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.shared.BackgroundTaskComplete;
import zaltevo.v1010api33.shared.IPAddressComponent;
import zaltevo.v1010api33.shared.IPV4AddressComponent;
import zaltevo.v1010api33.shared.IPV6AddressComponent;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.wizard.DialogPanelEvent;
import zaltevo.v1010api33.shared.wizard.DialogPanelListener;
import zaltevo.v1010api33.symbol.IOInterfaceTypeData;
import zaltevo.v1010api33.symbol.IpV4Address;
import zaltevo.v1010api33.symbol.IpV6Address;
import zaltevo.v1010api33.symbol.IscsiEntityData;
import zaltevo.v1010api33.symbol.IscsiInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Extends the generic network dialog. m_DialogManagementPortsType picks between the parent's
 * behaviour (value 2) and the iSCSI-specific overrides below (value 1), so most overrides begin by
 * testing it.
 */
public class ChangeISCSIConfigDialog extends ChangeNetworkConfigDialog implements ActionListener, BackgroundTaskComplete, UserInterfaceConstants 
{
    /**
     * Pending ICMP ping response setting. It starts equal to the array's value and is overwritten
     * from the checkbox only when Save is confirmed. changeISCSIHostPortsConfiguration compares it
     * with m_OrigPingEnabledFlag to decide whether entity properties are written at all.
     */
    protected boolean m_PingEnabledFlag = true;
    protected JCheckBox m_EnableICMPPingCheckBox;

    /**
     * One entry per controller and port pair. The entry's index is also the index into
     * m_ComboBoxPairs, so both must be filled in the same order.
     */
    protected JComboBox m_ControllerPortComboBox = new JComboBox();

    protected JCheckBox m_EnabledIPv4CheckBox;
    protected JCheckBox m_EnabledIPv6CheckBox;

    protected JRadioButton m_Ipv4BootRadio;
    protected JRadioButton m_SpecifyIpv4Radio;
    protected JRadioButton m_Ipv6BootRadio;
    protected JRadioButton m_SpecifyIpv6Radio;
    protected IPV4AddressComponent m_Ipv4AddressPanel = null;
    protected IPV4AddressComponent m_Ipv4SubnetPanel = null;
    protected IPV4AddressComponent m_Ipv4GatewayPanel = null;
    protected JLabel m_Ipv4AddressStatus;
    protected JLabel m_IpV6AddressLabel;
    protected JLabel m_Routable1Label;
    protected JLabel m_Routable2Label;
    protected JLabel m_RouterLabel;
    protected IPV6AddressComponent m_Ipv6AddressPanel = null;
    protected IPV6AddressComponent m_Ipv6Routable1Panel = null;
    protected IPV6AddressComponent m_Ipv6Routable2Panel = null;
    protected IPV6AddressComponent m_Ipv6RouterPanel = null;

    /**
     * Defaults to true. When true, the advanced button opens the TCP port and MTU dialog, and OK
     * is forced off when both the IPv4 and IPv6 checkboxes are cleared. When false, the combined
     * IPv4 advanced dialog is used and the checkbox rule in enableDisableOkButton is skipped.
     */
    protected boolean m_IsClientShowingIpv6 = true;
    protected JLabel m_Ipv6AddressStatus;
    protected JLabel m_Routable1Status;
    protected JLabel m_Routable2Status;

    protected JButton m_AdvIpv4Button;
    protected JButton m_AdvIpv6Button;

    /**
     * Translates a combo box index into controller and port indices. It is filled controller-major
     * in initializeCommonGUIComponents, so it stays parallel to the combo entries.
     */
    private Pair[] m_ComboBoxPairs;
    private JTabbedPane m_IscsiTabbedPane;
    private JPanel m_IscsiIpv4Panel;
    private JPanel m_IscsiIpv6Panel;

    /**
     * Ping response setting as read from the array when the dialog was built. It is the baseline
     * used to detect a change on save.
     */
    private boolean m_OrigPingEnabledFlag = true;

    /**
     * Reads the current ping state from m_StorageArrayInfo, which the superclass constructor must
     * already have set, so that state has to be available before the dialog is shown.
     */
    protected ChangeISCSIConfigDialog(HelpBroker helpBroker, boolean embedded, StorageArrayFacade facade)
    {
        super(embedded, helpBroker, facade);

        m_OrigPingEnabledFlag = m_StorageArrayInfo.getIscsiEntityData().getIcmpPingResponseEnabled();
        // The pending flag starts equal to the original, so an untouched dialog reports no ping
        // change.
        m_PingEnabledFlag = m_OrigPingEnabledFlag;
    }

    /**
     * Builds the parent's panel, then adds the ping checkbox only for iSCSI mode.
     * m_EnableICMPPingCheckBox is not constructed in this method and must already exist when it
     * runs.
     */
    protected void createMainPanel()
    {
        super.createMainPanel();

        if(m_DialogManagementPortsType == 1)
        {
            m_EnableICMPPingCheckBox.setSelected(m_PingEnabledFlag);
            // Checkbox clicks come back to actionPerformed, where they only re-evaluate the OK
            // button; the flag itself is read on save.
            m_EnableICMPPingCheckBox.addActionListener(this);
            // Adds the checkbox under the constraint name "West" in the content panel.
            m_ContentPanel.add("West", m_EnableICMPPingCheckBox); 
        }
    }

    /**
     * Central event handler. In iSCSI mode it saves the widgets into the current port's model
     * before acting. The controller and port read from the combo are the ones passed to the
     * advanced dialogs and used to repopulate the panel. super.actionPerformed runs afterwards for
     * every event that passes validation, in both modes.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();

        // Read before the save step. Each of these calls uses the combo's selected index directly
        // as an index into m_ComboBoxPairs, so a selection must exist.
        int controller = getSelectedControllerIndex();
        int port = getSelectedControllerPortPair().getPortIndex();

        if(m_DialogManagementPortsType == 1)
        {
            try
            {
                // Uses m_CurrentControllerIndex and m_CurrentPortIndex, the port whose values the
                // panel currently shows, which can differ from the combo selection. This makes
                // edits go to the port they were typed for.
                updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);
            }
            catch (NumberFormatException nfe)
            {
                // The offending field has already shown its own message. Returning here also skips
                // super.actionPerformed, so an invalid entry blocks every action, including
                // Cancel-like ones routed through this handler.
                return;
            }

            if (source == m_OKButton)
            {
                // false selects the save path, which checks for changes and duplicate addresses
                // before asking for confirmation.
                confirmRefreshOrSave(false);
            }
            else if (source == m_AdvButton)
            {
                showAdvancedIscsi(controller, port);
            }
            else if (source == m_AdvIpv4Button)
            {
                showAdvancedIscsiIpv4(controller, port);
            }
            else if (source == m_AdvIpv6Button)
            {
                showAdvancedIscsiIpv6(controller, port);
            }
            else if (source == m_RefreshDHCPButton)
            {
                // true selects the DHCP refresh path, which skips change detection and shows a
                // refresh warning instead.
                confirmRefreshOrSave(true);
            }
            else if (source == m_EnableICMPPingCheckBox)
            {
                // Only the OK button reacts here. The checkbox value is copied into
                // m_PingEnabledFlag later, in confirmRefreshOrSave.
                enableDisableOkButton(true);
            }
            else if (source == m_Ipv4BootRadio ||
                     source == m_SpecifyIpv4Radio ||
                     source == m_Ipv6BootRadio ||
                     source == m_SpecifyIpv6Radio ||
                     source == m_EnabledIPv4CheckBox ||
                     source == m_EnabledIPv6CheckBox)
            {
                // The model was just updated from the widgets, so redrawing from it applies the
                // enable and disable rules for the new radio or checkbox choice. For example,
                // choosing the automatic IPv4 radio greys out the address, subnet and gateway
                // fields.
                populateCurrentPanelSettings(controller, port);
                m_ContentPanel.validate();
                // Announces the refreshed panel contents through the screen reader support so
                // non-visual users hear the new state.
                ScreenReaderSupport.readContainer(m_ContentPanel, false);
                enableDisableOkButton(true);

            }
        }
        super.actionPerformed(ae);
    }

    /**
     * In iSCSI mode it walks controller 0's host interfaces twice, first to count the iSCSI ones
     * and size m_PortNames and m_PortChannels, then to fill them. Other controllers are not
     * inspected; their ports are later matched to these entries by channel in
     * populateCurrentModel.
     */
    protected void findPortsPerSlot()
    {
         IOInterfaceTypeData[] hostInterfaces = null;
         IscsiInterfaceInfo iscsiInterfaceInfo = null;

        if( m_DialogManagementPortsType == 2 )
        {
            super.findPortsPerSlot();
        }
        else
        {
             m_PortsPerSlot = 0;

             hostInterfaces = m_ControllerInfos[0].getHostInterfaces();
             for( int index = 0; index < hostInterfaces.length; index++ )
             {
                // Interfaces whose type value is 5 are the ones whose getIscsi() data is read in
                // the second pass. The two loops must use the same test or the arrays would be
                // sized wrongly.
                if ( hostInterfaces[index].getInterfaceType(). getValue() == 5 )
                    m_PortsPerSlot++;
            }

            m_PortNames = new String[m_PortsPerSlot];
            m_PortChannels = new int[m_PortsPerSlot];

            // Reset so the counter doubles as the write index. After the loop it again equals the
            // number of matching interfaces, for example 4 when controller 0 has four of them.
            m_PortsPerSlot = 0;
            for( int index = 0; index < hostInterfaces.length; index++ )
            {
                if ( hostInterfaces[index].getInterfaceType().getValue() == 5 )
                {
                    // Looks up the richer per-interface info by the interface reference, supplying
                    // the channel and display name kept for this slot.
                    iscsiInterfaceInfo = m_StorageArrayInfo.getIscsiInterfaceInfoFor( hostInterfaces[index].getIscsi().getInterfaceRef() );
                    m_PortChannels[m_PortsPerSlot] = iscsiInterfaceInfo.getChannel();
                    m_PortNames[m_PortsPerSlot] = iscsiInterfaceInfo.getPortName();
                    m_PortsPerSlot++;

                    // An unexpected interface data type is only traced. The port is still counted
                    // and named, and populateCurrentModel later refuses to build a model for it.
                    if ( iscsiInterfaceInfo.getInterfaceData().getType().getValue() != 1)
                    {
                        Trace.println(79, " From Configure iSCSI embedded, findPortsPerSlot wrong iSCSI interface type" );
                    }
                }
            }
        }
    }

    /**
     * In iSCSI mode it shows the busy window before starting ChangeISCSIConfigDialogClosure, which
     * receives this dialog in both constructor arguments.
     */
    protected void startBackgroundTask()
    {
        if( m_DialogManagementPortsType == 2 )
        {
            super.startBackgroundTask();
        }
        else
        {
            showBusyWindow();
            new ChangeISCSIConfigDialogClosure(this, this).start();
        }
    }

    /**
     * Builds the data model for one controller and port. It scans that controller's iSCSI
     * interfaces for the one on channel m_PortChannels[port]; for example, slot 1 with channel 3
     * matches the first iSCSI interface whose channel is 3. It returns true after storing a model,
     * false with a trace on a wrong interface data type, and false after an error box when no
     * interface has that channel.
     */
    protected boolean populateCurrentModel(int controller, int port)
     {
         IscsiInterface iscsiInterface = null;

        IOInterfaceTypeData[] hostInterfaces = null;
        if( m_DialogManagementPortsType == 2 )
        {
            return super.populateCurrentModel(controller, port);
        }

        hostInterfaces =  m_ControllerInfos[controller].getHostInterfaces();
        for( int idx = 0; idx < hostInterfaces.length; idx++ )
        {
            if ( hostInterfaces[idx].getInterfaceType(). getValue() == 5 )
            {
                iscsiInterface = hostInterfaces[idx].getIscsi();
                // Matching by channel rather than by array position lets controllers list their
                // interfaces in different orders.
                if (iscsiInterface.getChannel() == m_PortChannels[port])
                {
                    if ( iscsiInterface.getInterfaceData().getType().getValue() == 1)
                    {
                        // The model keeps the controller slot name, the port name, the raw
                        // interface and the array info. Later calls cast m_PanelData entries back
                        // to this type, so in iSCSI mode every slot must hold one.
                        m_PanelData[controller][port] = new IscsiConfigurationDataModel(m_ControllerInfos[controller].getControllerSlotName(),
                                                                                        m_PortNames[port],
                                                                                        iscsiInterface,
                                                                                        m_StorageArrayInfo);
                        return true;
                    }
                    else
                    {
                        Trace.println(79, " From Configure iSCSI embedded, wrong iSCSI interface type" );
                        return false;
                    }
                }
            }
        }

         // The format string is built only when tracing level 79 is on, avoiding the work
         // otherwise.
         if (Trace.isTracing(79))
         {
             Trace.printf( 79, "Cannot retrieve iSCSI settings from object graph for controller %s, port %d", m_ControllerInfos[controller].getControllerSlotName(), new String(m_PortNames[port]) );
         }
         // The same controller slot name and port name fill the placeholders of the localized
         // error text.
         Object[] patternArguments = {m_ControllerInfos[controller].getControllerSlotName(), new String(m_PortNames[port])};
         new MessageBox(getParentWindow(), Resource.getString("NET_ISCSI_ERROR_TITLE"),
            MessageFormat.format(Resource.getString("NET_ISCSI_ERROR_GETTING_SETTINGS"), patternArguments),
            18, 4, 10).setVisible(true);
         return false;
    }

    /**
     * Fills the combo controller-major and records matching Pairs. For 2 controllers and 2 ports
     * per slot, indices 0 to 3 map to (0,0), (0,1), (1,0), (1,1). Every m_PanelData entry must be
     * populated before this runs, since each supplies its names.
     */
    protected void initializeCommonGUIComponents()
    {
        int index = 0;
        // Reused for every entry; MessageFormat.format consumes the values immediately, so
        // overwriting them on the next pass is harmless.
        Object[] nameArguments = new Object[2];
        m_ComboBoxPairs = new Pair[m_ControllerInfos.length * m_PortsPerSlot];

        for (int controller = 0; controller < m_ControllerInfos.length; controller++)
        {
            for (int port = 0; port < m_PortsPerSlot; port++)
            {
                nameArguments[0] = m_PanelData[controller][port].getControllerName();
                nameArguments[1] = m_PanelData[controller][port].getPortName();
                m_ControllerPortComboBox.addItem(MessageFormat.format(Resource.getString("NET_CONTROLLER_PORT_COMBO"), nameArguments));
                m_ComboBoxPairs[index] = new Pair(controller, port);
                index++;
            }
        }

        // The link status and address status labels are created only in iSCSI mode. The populate
        // methods for that mode set their text, so they must exist before a port is shown.
        if( m_DialogManagementPortsType == 1 )
        {
            m_ControllerLinkStatusLabel = new JLabel();

            m_Ipv4AddressStatus = new JLabel();
            m_Ipv6AddressStatus = new JLabel();
            m_Routable1Status = new JLabel();
            m_Routable2Status = new JLabel();
        }
    }

     /**
      * Pushes one port's model into every iSCSI widget and records that port as current. Field
      * enabling follows two inputs per protocol, whether it is enabled and whether automatic
      * configuration is chosen. Address fields are editable only when the protocol is enabled and
      * set to static.
      */
     protected void populateCurrentPanelSettings(int controller, int port)
     {
        boolean autoconfigSelected;
        boolean ipv4PanelEnabled;
        boolean ipv6PanelEnabled;
        Object[] connectionStatusArg = new Object[1];

        if (m_DialogManagementPortsType == 2)
        {
            super.populateCurrentPanelSettings(controller, port);
            return;
        }

        IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];

        // These indices tell actionPerformed which model to save into on the next event, so they
        // must change together with the displayed values.
        m_CurrentControllerIndex = controller;
        m_CurrentPortIndex = port;

        m_MacAddress.setText(dataModel.getMacAddress());

        connectionStatusArg[0] = dataModel.getConnectionStatusString();
        // The link status is shown through a localized pattern with the model's connection status
        // text as its only argument.
        m_ControllerLinkStatusLabel.setText(MessageFormat.format(Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"),connectionStatusArg ));

        m_EnabledIPv4CheckBox.setSelected(dataModel.isIpv4Enabled());
        m_EnabledIPv6CheckBox.setSelected(dataModel.isIpv6Enabled());

        autoconfigSelected = dataModel.isAutomaticIpv4();
        ipv4PanelEnabled = dataModel.isIpv4Enabled();

        m_Ipv4BootRadio.setSelected(autoconfigSelected);
        m_SpecifyIpv4Radio.setSelected(!autoconfigSelected);

        m_Ipv4AddressPanel.setAddress(dataModel.getInet4Address());
        m_Ipv4SubnetPanel.setAddress(dataModel.getIpv4Subnet());
        m_Ipv4GatewayPanel.setAddress(dataModel.getIpv4Gateway());

        m_Ipv4BootRadio.setEnabled(ipv4PanelEnabled);
        m_SpecifyIpv4Radio.setEnabled(ipv4PanelEnabled);
        // Refresh DHCP needs IPv4 enabled, automatic chosen now, and automatic in the original
        // settings. Example: enabled, automatic now, but static originally gives false, because
        // the port has no DHCP lease yet to refresh.
        m_RefreshDHCPButton.setEnabled(ipv4PanelEnabled && autoconfigSelected && dataModel.isOrigAutomaticIpv4());
        m_AdvIpv4Button.setEnabled(ipv4PanelEnabled);
        m_Ipv4AddressPanel.setEnabled(!autoconfigSelected && ipv4PanelEnabled);
        m_Ipv4SubnetPanel.setEnabled(!autoconfigSelected && ipv4PanelEnabled);
        m_Ipv4GatewayPanel.setEnabled(!autoconfigSelected && ipv4PanelEnabled);

        m_Ipv4AddressStatus.setText(dataModel.getIpv4ConfigState());

        // The same local variable is reused for the IPv6 side, so the IPv4 enabling above must be
        // finished first.
        autoconfigSelected = dataModel.isAutomaticIpv6();
        ipv6PanelEnabled = dataModel.isIpv6Enabled();

        m_Ipv6AddressPanel.setAddress(dataModel.getIpv6Address());
        m_Ipv6Routable1Panel.setAddress(dataModel.getIpv6Routable1());
        m_Ipv6Routable2Panel.setAddress(dataModel.getIpv6Routable2());
        m_Ipv6RouterPanel.setAddress(dataModel.getIpv6Router());

        m_Ipv6AddressStatus.setText(dataModel.getIpv6LocalConfigState());
        m_Routable1Status.setText(dataModel.getIpv6Routable1ConfigState());
        m_Routable2Status.setText(dataModel.getIpv6Routable2ConfigState());

        m_Ipv6BootRadio.setEnabled(ipv6PanelEnabled);
        m_SpecifyIpv6Radio.setEnabled(ipv6PanelEnabled);
        m_SpecifyIpv6Radio.setSelected(!autoconfigSelected);
        m_Ipv6BootRadio.setSelected(autoconfigSelected);
        m_Ipv6AddressPanel.setEnabled(!autoconfigSelected && ipv6PanelEnabled);
        m_Ipv6Routable1Panel.setEnabled(!autoconfigSelected && ipv6PanelEnabled);
        m_Ipv6Routable2Panel.setEnabled(!autoconfigSelected && ipv6PanelEnabled);
        m_Ipv6RouterPanel.setEnabled(!autoconfigSelected && ipv6PanelEnabled);
        m_AdvIpv6Button.setEnabled(ipv6PanelEnabled);

        // Passes true, but the override can still force OK off when both protocols are unchecked.
        enableDisableOkButton(true);
    }

    /**
     * Asks the model to re-read its IPv4 addresses through the facade, then refreshes only the
     * IPv4 address, subnet and gateway fields. IPv6 values, status labels and enable states are
     * left as they were.
     */
    protected void updateCurrentPanelSettings(int controller, int port)
    {
        IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
        dataModel.updateIPv4Addresses(m_StorageArrayFacade);

        m_Ipv4AddressPanel.setAddress(dataModel.getInet4Address());
        m_Ipv4SubnetPanel.setAddress(dataModel.getIpv4Subnet());
        m_Ipv4GatewayPanel.setAddress(dataModel.getIpv4Gateway());
     }

     /**
      * Creates the padded outer panel, then fills it with either the tabbed IPv4/IPv6 layout or a
      * single IPv4 panel.
      */
     protected void createIsciPanels(boolean isWillDisplayIPv6)
     {
         m_IpPanel = new JPanel();
         m_IpPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
         m_IpPanel.setOpaque(false);
         if (isWillDisplayIPv6)
         {
             createIsciPanelWithIpv6();
         }
         else
         {
             createIsciPanelNoIpv6();
         }
     }

    /**
     * Single-panel variant: a title at row 0 and the IPv4 rows 1 to 6 from
     * createInnerPartIpv4Panel. The advanced IPv4 button is not placed in this layout.
     */
    private void createIsciPanelNoIpv6()
    {
        JLabel ipv4Label = new JLabel( Resource.getString( "NET_ISCSI_IPV4_TITLE_LABEL" ));

        // A fresh group makes the automatic and static IPv4 radios mutually exclusive.
        ButtonGroup grp = new ButtonGroup();

        m_IscsiIpv4Panel = new JPanel(new GridBagLayout());
        m_IscsiIpv4Panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        m_IscsiIpv4Panel.setOpaque(false);
        ipv4Label.setOpaque(false);

        GridBagConstraints ipv4LabelGbc = new GridBagConstraints();
        ipv4LabelGbc.gridy = 0;
        ipv4LabelGbc.gridx = 0;
        ipv4LabelGbc.fill = GridBagConstraints.NONE;
        ipv4LabelGbc.weightx = 0.0;
        ipv4LabelGbc.weighty = 0.0;
        ipv4LabelGbc.gridwidth = 1;
        ipv4LabelGbc.insets = new Insets(0, 3, 0, 0);
        ipv4LabelGbc.anchor = GridBagConstraints.NORTHWEST;
        m_IscsiIpv4Panel.add(ipv4Label, ipv4LabelGbc);
        createInnerPartIpv4Panel(grp);
        m_IpPanel.add(m_IscsiIpv4Panel);
    }


    /**
     * Tabbed variant. The IPv4 tab holds the title, the inner IPv4 rows 1 to 6 and its advanced
     * button at row 7. The IPv6 tab holds a title, two radios, three address rows with status, a
     * router row without status, and its advanced button, in rows 0 to 7. Each tab gets its own
     * ButtonGroup so the two protocols' radio choices are independent.
     */
    private void createIsciPanelWithIpv6()
    {
        JLabel[] labels = new JLabel[2];
        ButtonGroup[] groups = new ButtonGroup[2];
        m_IpPanel = new JPanel();
        m_IpPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        m_IpPanel.setOpaque(false);
        m_IscsiTabbedPane = new JTabbedPane();
        // Tab background comes from the look-and-feel key "content.bkgColor".
        m_IscsiTabbedPane.setBackground(UIManager.getColor("content.bkgColor"));

        m_IscsiIpv4Panel = new JPanel(new GridBagLayout());
        m_IscsiIpv4Panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        m_IscsiIpv4Panel.setOpaque(false);
        labels[0] = new JLabel( Resource.getString( "NET_ISCSI_IPV4_TITLE_LABEL" ));
        labels[0].setOpaque(false);
        GridBagConstraints ipv4LabelGbc = new GridBagConstraints();
        ipv4LabelGbc.gridy = 0;
        ipv4LabelGbc.gridx = 0;
        ipv4LabelGbc.fill = GridBagConstraints.NONE;
        ipv4LabelGbc.weightx = 0.0;
        ipv4LabelGbc.weighty = 0.0;
        ipv4LabelGbc.gridwidth = 1;
        ipv4LabelGbc.insets = new Insets(0, 3, 0, 0);
        ipv4LabelGbc.anchor = GridBagConstraints.NORTHWEST;
        m_IscsiIpv4Panel.add(labels[0], ipv4LabelGbc);

        groups[0] = new ButtonGroup();
        createInnerPartIpv4Panel(groups[0]);

        GridBagConstraints advIpv4ButtonGbc = new GridBagConstraints();
        // Row 7 sits below the six rows createInnerPartIpv4Panel placed at rows 1 to 6.
        advIpv4ButtonGbc.gridy = 7;
        advIpv4ButtonGbc.gridx = 0;
        advIpv4ButtonGbc.fill = GridBagConstraints.NONE;
        advIpv4ButtonGbc.weightx = 0.0;
        advIpv4ButtonGbc.weighty = 0.0;
        advIpv4ButtonGbc.gridwidth = 1;
        advIpv4ButtonGbc.insets = new Insets(12, 3, 0, 0);
        advIpv4ButtonGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv4Panel.add(m_AdvIpv4Button, advIpv4ButtonGbc);
        m_IscsiIpv6Panel = new JPanel(new GridBagLayout());
        m_IscsiIpv6Panel.setOpaque(false);

        m_IscsiIpv6Panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        m_IscsiIpv6Panel.setOpaque(false);

        labels[1] = new JLabel(Resource.getString("NET_ISCSI_IPV6_TITLE_LABEL"));
        labels[1].setOpaque(false);
        GridBagConstraints ipv6LabelGbc = new GridBagConstraints();
        ipv6LabelGbc.gridy = 0;
        ipv6LabelGbc.gridx = 0;
        ipv6LabelGbc.fill = GridBagConstraints.NONE;
        ipv6LabelGbc.weightx = 0.0;
        ipv6LabelGbc.weighty = 0.0;
        ipv6LabelGbc.gridwidth = 1;
        ipv6LabelGbc.insets = new Insets(0, 3, 0, 0);
        ipv6LabelGbc.anchor = GridBagConstraints.NORTHWEST;
        m_IscsiIpv6Panel.add(labels[1], ipv6LabelGbc);

        GridBagConstraints ipv6BootGbc = new GridBagConstraints();
        ipv6BootGbc.gridy = 1;
        ipv6BootGbc.gridx = 0;
        ipv6BootGbc.fill = GridBagConstraints.NONE;
        ipv6BootGbc.weightx = 0.0;
        ipv6BootGbc.weighty = 0.0;
        ipv6BootGbc.gridwidth = 1;
        ipv6BootGbc.insets = new Insets(0, 3, 0, 0);
        ipv6BootGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv6Panel.add(m_Ipv6BootRadio, ipv6BootGbc);

        GridBagConstraints ipv6SpecifyGbc = new GridBagConstraints();
        ipv6SpecifyGbc.gridy = 2;
        ipv6SpecifyGbc.gridx = 0;
        ipv6SpecifyGbc.fill = GridBagConstraints.NONE;
        ipv6SpecifyGbc.weightx = 0.0;
        ipv6SpecifyGbc.weighty = 0.0;
        ipv6SpecifyGbc.gridwidth = 1;
        ipv6SpecifyGbc.insets = new Insets(0, 3, 0, 0);
        ipv6SpecifyGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv6Panel.add(m_SpecifyIpv6Radio, ipv6SpecifyGbc);
        // Grouping makes selecting one IPv6 radio clear the other, matching the boolean choice the
        // model keeps.
        groups[1] = new ButtonGroup();
        groups[1].add(m_Ipv6BootRadio);
        groups[1].add(m_SpecifyIpv6Radio);

        GridBagConstraints ipv6AddressGbc = new GridBagConstraints();
        ipv6AddressGbc.gridy = 3;
        ipv6AddressGbc.gridx = 0;
        ipv6AddressGbc.fill = GridBagConstraints.NONE;
        ipv6AddressGbc.weightx = 0.0;
        ipv6AddressGbc.weighty = 0.0;
        ipv6AddressGbc.gridwidth = 1;
        ipv6AddressGbc.insets = new Insets(0, 3, 0, 0);
        ipv6AddressGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv6Panel.add(createFullIscsiIpPanel(m_IpV6AddressLabel, m_Ipv6AddressPanel, m_Ipv6AddressStatus), ipv6AddressGbc);

        GridBagConstraints ipv6Routable1Gbc = new GridBagConstraints();
        ipv6Routable1Gbc.gridy = 4;
        ipv6Routable1Gbc.gridx = 0;
        ipv6Routable1Gbc.fill = GridBagConstraints.NONE;
        ipv6Routable1Gbc.weightx = 0.0;
        ipv6Routable1Gbc.weighty = 0.0;
        ipv6Routable1Gbc.gridwidth = 1;
        ipv6Routable1Gbc.insets = new Insets(0, 3, 0, 0);
        ipv6Routable1Gbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv6Panel.add(createFullIscsiIpPanel(m_Routable1Label, m_Ipv6Routable1Panel, m_Routable1Status), ipv6Routable1Gbc);

        GridBagConstraints ipv6Routable2Gbc = new GridBagConstraints();
        ipv6Routable2Gbc.gridy = 5;
        ipv6Routable2Gbc.gridx = 0;
        ipv6Routable2Gbc.fill = GridBagConstraints.NONE;
        ipv6Routable2Gbc.weightx = 0.0;
        ipv6Routable2Gbc.weighty = 0.0;
        ipv6Routable2Gbc.gridwidth = 1;
        ipv6Routable2Gbc.insets = new Insets(0, 3, 0, 0);
        ipv6Routable2Gbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv6Panel.add(createFullIscsiIpPanel(m_Routable2Label, m_Ipv6Routable2Panel, m_Routable2Status), ipv6Routable2Gbc);

        GridBagConstraints ipv6RouterGbc = new GridBagConstraints();
        ipv6RouterGbc.gridy = 6;
        ipv6RouterGbc.gridx = 0;
        ipv6RouterGbc.fill = GridBagConstraints.NONE;
        ipv6RouterGbc.weightx = 0.0;
        ipv6RouterGbc.weighty = 0.0;
        ipv6RouterGbc.gridwidth = 1;
        ipv6RouterGbc.insets = new Insets(0, 3, 0, 0);
        ipv6RouterGbc.anchor = GridBagConstraints.WEST;
        // The router row passes null for status, so createFullIscsiIpPanel leaves out the status
        // column.
        m_IscsiIpv6Panel.add(createFullIscsiIpPanel(m_RouterLabel, m_Ipv6RouterPanel, null), ipv6RouterGbc);

        GridBagConstraints advIpv6ButtonGbc = new GridBagConstraints();
        advIpv6ButtonGbc.gridy = 7;
        advIpv6ButtonGbc.gridx = 0;
        advIpv6ButtonGbc.fill = GridBagConstraints.NONE;
        advIpv6ButtonGbc.weightx = 0.0;
        advIpv6ButtonGbc.weighty = 0.0;
        advIpv6ButtonGbc.gridwidth = 1;
        advIpv6ButtonGbc.insets = new Insets(12, 0, 0, 0);
        advIpv6ButtonGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv6Panel.add(m_AdvIpv6Button, advIpv6ButtonGbc);
        String[] ipv = new String[2];
        ipv[0] = Resource.getString("NET_ISCSI_IPV4_TAB");
        ipv[1] = Resource.getString("NET_ISCSI_IPV6_TAB");
        // IPv4 goes at index 0 and IPv6 at index 1, and the IPv4 tab is shown first.
        m_IscsiTabbedPane.insertTab(ipv[0], null, m_IscsiIpv4Panel, null, 0);
        m_IscsiTabbedPane.insertTab(ipv[1], null, m_IscsiIpv6Panel, null, 1);
        m_IscsiTabbedPane.setSelectedIndex(0);
        m_IpPanel.add(m_IscsiTabbedPane);
        m_IpPanel.setOpaque(false);
    }

    /**
     * Adds the IPv4 rows 1 to 6 to m_IscsiIpv4Panel, which the caller must create first; row 0 is
     * left for the caller's title. The Refresh DHCP button is indented 18 pixels, under the
     * automatic radio it belongs to.
     */
    private void createInnerPartIpv4Panel(ButtonGroup grp)
    {
        GridBagConstraints ipv4BootRadioGbc = new GridBagConstraints();
        ipv4BootRadioGbc.gridy = 1;
        ipv4BootRadioGbc.gridx = 0;
        ipv4BootRadioGbc.fill = GridBagConstraints.NONE;
        ipv4BootRadioGbc.weightx = 0.0;
        ipv4BootRadioGbc.weighty = 0.0;
        ipv4BootRadioGbc.gridwidth = 1;
        ipv4BootRadioGbc.insets = new Insets(0, 3, 0, 0);
        ipv4BootRadioGbc.anchor = GridBagConstraints.NORTHWEST;
        m_IscsiIpv4Panel.add(m_Ipv4BootRadio, ipv4BootRadioGbc);

        GridBagConstraints ipv4RefreshDCHPGbc = new GridBagConstraints();
        ipv4RefreshDCHPGbc.gridy = 2;
        ipv4RefreshDCHPGbc.gridx = 0;
        ipv4RefreshDCHPGbc.fill = GridBagConstraints.NONE;
        ipv4RefreshDCHPGbc.weightx = 0.0;
        ipv4RefreshDCHPGbc.weighty = 0.0;
        ipv4RefreshDCHPGbc.gridwidth = 1;
        ipv4RefreshDCHPGbc.insets = new Insets(0, 18, 0, 0);
        ipv4RefreshDCHPGbc.anchor = GridBagConstraints.NORTHWEST;
        m_IscsiIpv4Panel.add(m_RefreshDHCPButton, ipv4RefreshDCHPGbc);

        GridBagConstraints ipv4SpecifyGbc = new GridBagConstraints();
        ipv4SpecifyGbc.gridy = 3;
        ipv4SpecifyGbc.gridx = 0;
        ipv4SpecifyGbc.fill = GridBagConstraints.NONE;
        ipv4SpecifyGbc.weightx = 0.0;
        ipv4SpecifyGbc.weighty = 0.0;
        ipv4SpecifyGbc.gridwidth = 1;
        ipv4SpecifyGbc.insets = new Insets(0, 3, 0, 0);
        ipv4SpecifyGbc.anchor = GridBagConstraints.NORTHWEST;
        m_IscsiIpv4Panel.add(m_SpecifyIpv4Radio, ipv4SpecifyGbc);
        // The radios go into the caller's group, so the single and tabbed layouts can each supply
        // their own.
        grp.add(m_Ipv4BootRadio);
        grp.add(m_SpecifyIpv4Radio);

        GridBagConstraints ipv4AddressGbc = new GridBagConstraints();
        ipv4AddressGbc.gridy = 4;
        ipv4AddressGbc.gridx = 0;
        ipv4AddressGbc.fill = GridBagConstraints.NONE;
        // Only this row has a nonzero weightx. That gives column 0 the panel's extra width, so the
        // west-anchored rows stay left-aligned instead of the grid being centered.
        ipv4AddressGbc.weightx = 1.0;
        ipv4AddressGbc.weighty = 0.0;
        ipv4AddressGbc.gridwidth = 1;
        ipv4AddressGbc.insets = new Insets(0, 6, 0, 0);
        ipv4AddressGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv4Panel.add(createFullIscsiIpPanel(m_IpAddressLabel, m_Ipv4AddressPanel, m_Ipv4AddressStatus), ipv4AddressGbc);

        GridBagConstraints ipv4SubnetGbc = new GridBagConstraints();
        ipv4SubnetGbc.gridy = 5;
        ipv4SubnetGbc.gridx = 0;
        ipv4SubnetGbc.fill = GridBagConstraints.NONE;
        ipv4SubnetGbc.weightx = 0.0;
        ipv4SubnetGbc.weighty = 0.0;
        ipv4SubnetGbc.gridwidth = 1;
        ipv4SubnetGbc.insets = new Insets(0, 6, 0, 0);
        ipv4SubnetGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv4Panel.add(createFullIscsiIpPanel(m_SubnetMaskLabel, m_Ipv4SubnetPanel, null), ipv4SubnetGbc);

        GridBagConstraints ipv4GatewayGbc = new GridBagConstraints();
        ipv4GatewayGbc.gridy = 6;
        ipv4GatewayGbc.gridx = 0;
        ipv4GatewayGbc.fill = GridBagConstraints.NONE;
        ipv4GatewayGbc.weightx = 0.0;
        ipv4GatewayGbc.weighty = 0.0;
        ipv4GatewayGbc.gridwidth = 1;
        ipv4GatewayGbc.insets = new Insets(0, 6, 0, 0);
        ipv4GatewayGbc.anchor = GridBagConstraints.WEST;
        m_IscsiIpv4Panel.add(createFullIscsiIpPanel(m_GatewayLabel, m_Ipv4GatewayPanel, null), ipv4GatewayGbc);
    }

    /**
     * Derived from the combo selection through m_ComboBoxPairs, not from m_CurrentControllerIndex.
     */
    protected int getSelectedControllerIndex()
    {
        return getSelectedControllerPortPair().getControllerIndex();
    }

    protected Pair getSelectedControllerPortPair()
    {
        // getSelectedIndex is used directly as the array index, so a selection is expected.
        Pair selectedKey = m_ComboBoxPairs[m_ControllerPortComboBox.getSelectedIndex()];
        return selectedKey;
    }

    /**
     * Copies the displayed iSCSI widgets into the model for the given port. Address fields are
     * validated and copied only when a protocol is enabled and static; the check order is address,
     * subnet, gateway, then the IPv6 address, two routable addresses and router. The first invalid
     * field shows its message and throws NumberFormatException. The enabled and automatic flags
     * set before it stay in the model, and later fields are neither checked nor copied.
     */
    protected void updateDataModelFromVisual(int controller, int port) throws NumberFormatException
    {
        if (m_DialogManagementPortsType == 2)
        {
            super.updateDataModelFromVisual(controller, port);
        }
        else
        {
            IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];

            dataModel.setIpv4Enabled(m_EnabledIPv4CheckBox.isSelected());
            // When a protocol is unchecked, its automatic flag and addresses keep their previous
            // model values, so re-enabling it brings them back.
            if (dataModel.isIpv4Enabled())
            {
                dataModel.setAutomaticIpv4(m_Ipv4BootRadio.isSelected());
                if (!dataModel.isAutomaticIpv4())
                {
                    if (!m_Ipv4AddressPanel.isAddressValid())
                    {
                        m_Ipv4AddressPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }
                    if (!m_Ipv4SubnetPanel.isAddressValid())
                    {
                        m_Ipv4SubnetPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }
                    if (!m_Ipv4GatewayPanel.isAddressValid())
                    {
                        m_Ipv4GatewayPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }

                    dataModel.setIpv4Address(m_Ipv4AddressPanel.getAddress());
                    dataModel.setIpv4Subnet(m_Ipv4SubnetPanel.getAddress());
                    dataModel.setIpv4Gateway(m_Ipv4GatewayPanel.getAddress());
                }
            }

            dataModel.setIpv6Enabled(m_EnabledIPv6CheckBox.isSelected());
            if (dataModel.isIpv6Enabled())
            {
                dataModel.setAutomaticIpv6(m_Ipv6BootRadio.isSelected());
                if (!dataModel.isAutomaticIpv6())
                {
                    if (!m_Ipv6AddressPanel.isAddressValid())
                    {
                        m_Ipv6AddressPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }
                    if (!m_Ipv6Routable1Panel.isAddressValid())
                    {
                        m_Ipv6Routable1Panel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }
                    if (!m_Ipv6Routable2Panel.isAddressValid())
                    {
                        m_Ipv6Routable2Panel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }
                    if (!m_Ipv6RouterPanel.isAddressValid())
                    {
                        m_Ipv6RouterPanel.displayDataInvalidMessage(getParentWindow());
                        throw new NumberFormatException();
                    }

                    dataModel.setIpv6Address(m_Ipv6AddressPanel.getAddress());
                    dataModel.setIpv6Routable1(m_Ipv6Routable1Panel.getAddress());
                    dataModel.setIpv6Routable2(m_Ipv6Routable2Panel.getAddress());
                    dataModel.setIpv6Router(m_Ipv6RouterPanel.getAddress());
                }
            }
            
            // OK is only switched on here, never off, so an earlier enabled state survives when
            // edits return to the original values.
            if(validateConfigurationChangePerPort(controller, port))
            {
                enableDisableOkButton(true);
            }
        }
    }

    /**
     * In iSCSI mode a port counts as changed exactly when its model reports hasDataChanged. Both
     * the confirmation summary and the per-port writes depend on this.
     */
    protected boolean validateConfigurationChangePerPort(int controller, int port)
    {
        if( m_DialogManagementPortsType == 2 )
        {
            return super.validateConfigurationChangePerPort(controller, port);
        }
        else
        {
            return ((IscsiConfigurationDataModel) m_PanelData[controller][port]).hasDataChanged();
        }
    }

    /**
     * The argument is overridden in one case. When IPv6 is shown and both protocol checkboxes are
     * clear, OK is disabled even for true, so a port cannot be saved with no protocol. When
     * m_IsClientShowingIpv6 is false, the checkboxes are not read at all.
     */
    protected void enableDisableOkButton(boolean isEnabled)
    {
        if (m_IsClientShowingIpv6 && !m_EnabledIPv4CheckBox.isSelected() && !m_EnabledIPv6CheckBox.isSelected())
        {
            m_OKButton.setEnabled(false);
        }
        else
        {
            m_OKButton.setEnabled(isEnabled);
        }
    }

    /**
     * Builds a small grid with the label at row 0 and the address field at row 1, plus a status
     * label to its right when status is not null. The label is also handed to the field's
     * setLabel, linking the two.
     */
    private JPanel createFullIscsiIpPanel(JLabel label, IPAddressComponent text, JLabel status)
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        GridBagConstraints labelGbc = new GridBagConstraints();
        labelGbc.gridy = 0;
        labelGbc.gridx = 0;
        labelGbc.fill = GridBagConstraints.NONE;
        labelGbc.weightx = 0.0;
        labelGbc.weighty = 0.0;
        labelGbc.gridwidth = 1;
        labelGbc.insets = new Insets(3, 12, 0, 0);
        labelGbc.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, labelGbc);
        text.setLabel(label);

        GridBagConstraints addrGbc = new GridBagConstraints();
        addrGbc.gridy = 1;
        addrGbc.gridx = 0;
        addrGbc.fill = GridBagConstraints.NONE;
        addrGbc.weightx = 0.0;
        addrGbc.weighty = 0.0;
        addrGbc.gridwidth = 1;
        addrGbc.insets = new Insets(3, 12, 3, 0);
        addrGbc.anchor = GridBagConstraints.NORTHWEST;
        panel.add(text, addrGbc);

        if (null != status)
        {
            GridBagConstraints statusGbc = new GridBagConstraints();
            statusGbc.gridy = 1;
            statusGbc.gridx = 1;
            statusGbc.fill = GridBagConstraints.NONE;
            statusGbc.weightx = 0.0;
            statusGbc.weighty = 0.0;
            statusGbc.gridwidth = 1;
            statusGbc.insets = new Insets(3, 12, 3, 0);
            statusGbc.anchor = GridBagConstraints.NORTHWEST;
            panel.add(status, statusGbc);
        }
        return panel;
    }

    /**
     * Without IPv6 shown it switches to the combined dialog. Otherwise it opens a dialog seeded
     * with the port's TCP listening port and MTU. On close the listener writes both back into the
     * model of the port then selected in the combo, not the controller and port passed in.
     */
    private void showAdvancedIscsi(int controller, int port)
    {
        IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
        if (!m_IsClientShowingIpv6)
        {
            showAdvancedIscsiNoIpv6(controller, port);
            return;
        }

        AdvancedISCSIConfigDialog advancedIscsiDlg = new AdvancedISCSIConfigDialog(dataModel.getTcpListeningPort(),
            dataModel.getMtuSize(), m_HelpBroker, isEmbedded());
        advancedIscsiDlg.addDialogPanelListener(new DialogPanelListener()
            {
                 public void panelClosed(DialogPanelEvent evt)
                 {
                     int controller;
                     int port;

                    controller = getSelectedControllerIndex();
                    port = getSelectedControllerPortPair().getPortIndex();
                    IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
                    AdvancedISCSIConfigDialog dialog = (AdvancedISCSIConfigDialog) evt.getSource();

                    dataModel.setTcpListeningPort(dialog.getTcpPort());
                    dataModel.setMtuSize(dialog.getMtuSize());
                    // OK is enabled only when either value differs from the original; unchanged
                    // values leave the button as it was.
                    if (dataModel.getTcpListeningPort() != dataModel.getOriginalTcpListeningPort() ||
                                        dataModel.getMtuSize() != dataModel.getOriginalMtuSize() )
                    {
                        enableDisableOkButton(true);
                    }
                }
            });
        advancedIscsiDlg.showDialog(getParentWindow(), true);
    }

    /**
     * Opens the advanced dialog for IPv4 VLAN and Ethernet priority, seeded from the model. The
     * IPv6 variant passes 2 where this passes 1. On close, all four values are copied into the
     * selected port's model, and OK is enabled when any of them differs from its original.
     */
    private void showAdvancedIscsiIpv4(int controller, int port)
    {
        IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
        AdvancedISCSIConfigDialog advancedIscsiDlg;

        advancedIscsiDlg = new AdvancedISCSIConfigDialog(m_HelpBroker, isEmbedded(), 1,
                                                         dataModel.isIpv4VlanIdControlled(), dataModel.getIpv4VlanId(),
                                                         dataModel.isIpv4EthernetPriorityControlled(), dataModel.getIpv4EthernetPriority());
        advancedIscsiDlg.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent evt)
                {
                    int controller;
                    int port;

                    controller = getSelectedControllerIndex();
                    port = getSelectedControllerPortPair().getPortIndex();
                    IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
                    AdvancedISCSIConfigDialog dialog = (AdvancedISCSIConfigDialog) evt.getSource();

                    dataModel.setIpv4VlanId(dialog.getVlanId());
                    dataModel.setIpv4EthernetPriority(dialog.getPriority());
                    dataModel.setIpv4VlanIdControlled(dialog.getVlanIdEnabled());
                    dataModel.setIpv4EthernetPriorityControlled(dialog.getEthernetPriorityEnabled());
                    if (dataModel.isIpv4EthernetPriorityControlled() != dataModel.isOrigIpV4EthernetPriorityControlled() ||
                                        dataModel.isIpv4VlanIdControlled() != dataModel.isOrigIpV4VlanIdControlled() ||
                                        dataModel.getIpv4VlanId() != dataModel.getOriginalIpV4VlanId() ||
                                        dataModel.getIpv4EthernetPriority() != dataModel.getOriginalIpV4EthernetPriority())
                    {
                        enableDisableOkButton(true);
                    }
                }
            });
        advancedIscsiDlg.showDialog(getParentWindow(), true);
    }

    /**
     * IPv6 counterpart of the IPv4 VLAN and priority dialog. It uses the same listener pattern but
     * reads and writes the model's IPv6 fields and compares them against the IPv6 originals.
     */
    private void showAdvancedIscsiIpv6(int controller, int port)
    {
        AdvancedISCSIConfigDialog advancedIscsiDlg;
        IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];

        advancedIscsiDlg = new AdvancedISCSIConfigDialog(m_HelpBroker, isEmbedded(), 2,
                                                         dataModel.isIpv6VlanIdControlled(), dataModel.getIpv6VlanId(),
                                                         dataModel.isIpv6EthernetPriorityControlled(), dataModel.getIpv6EthernetPriority());
        advancedIscsiDlg.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent evt)
                {
                    int controller;
                    int port;

                    controller = getSelectedControllerIndex();
                    port = getSelectedControllerPortPair().getPortIndex();

                    IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
                    AdvancedISCSIConfigDialog dialog = (AdvancedISCSIConfigDialog) evt.getSource();

                    dataModel.setIpv6VlanId(dialog.getVlanId());
                    dataModel.setIpv6EthernetPriority(dialog.getPriority());
                    dataModel.setIpv6VlanIdControlled(dialog.getVlanIdEnabled());
                    dataModel.setIpv6EthernetPriorityControlled(dialog.getEthernetPriorityEnabled());
                    if (dataModel.isIpv6EthernetPriorityControlled() != dataModel.isOrigIpV6EthernetPriorityControlled() ||
                                        dataModel.isIpv6VlanIdControlled() != dataModel.isOrigIpV6VlanIdControlled() ||
                                        dataModel.getIpv6VlanId() != dataModel.getOriginalIpV6VlanId() ||
                                        dataModel.getIpv6EthernetPriority() != dataModel.getOriginalIpV6EthernetPriority())
                    {
                        enableDisableOkButton(true);
                    }
                }
            });
        advancedIscsiDlg.showDialog(getParentWindow(), true);
    }

    /**
     * Used when IPv6 is not shown. One dialog covers the IPv4 VLAN and priority settings together
     * with the TCP port and MTU. On close all six values are stored, and OK is enabled if the TCP
     * and MTU pair or any of the four IPv4 values differs from the original.
     */
    private void showAdvancedIscsiNoIpv6(int controller, int port)
    {
        IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
        AdvancedISCSIConfigDialog advancedIscsiDlg = new AdvancedISCSIConfigDialog(m_HelpBroker, isEmbedded(),
                                                                                   dataModel.isIpv4VlanIdControlled(), dataModel.getIpv4VlanId(),
                                                                                   dataModel.isIpv4EthernetPriorityControlled(), dataModel.getIpv4EthernetPriority(),
                                                                                   dataModel.getTcpListeningPort(), dataModel.getMtuSize());
        advancedIscsiDlg.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent evt)
                {
                    int controller;
                    int port;

                    controller = getSelectedControllerIndex();
                    port = getSelectedControllerPortPair().getPortIndex();
                    IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
                    AdvancedISCSIConfigDialog dialog = (AdvancedISCSIConfigDialog) evt.getSource();

                    dataModel.setIpv4VlanId(dialog.getVlanId());
                    dataModel.setIpv4EthernetPriority(dialog.getPriority());
                    dataModel.setIpv4VlanIdControlled(dialog.getVlanIdEnabled());
                    dataModel.setIpv4EthernetPriorityControlled(dialog.getEthernetPriorityEnabled());
                    dataModel.setTcpListeningPort(dialog.getTcpPort());
                    dataModel.setMtuSize(dialog.getMtuSize());
                    if (dataModel.getTcpListeningPort() != dataModel.getOriginalTcpListeningPort() ||
                                        dataModel.getMtuSize() != dataModel.getOriginalMtuSize())
                    {
                        enableDisableOkButton(true);
                    }
                    else if (dataModel.isIpv4EthernetPriorityControlled() != dataModel.isOrigIpV4EthernetPriorityControlled() ||
                                        dataModel.isIpv4VlanIdControlled() != dataModel.isOrigIpV4VlanIdControlled() ||
                                        dataModel.getIpv4VlanId() != dataModel.getOriginalIpV4VlanId() ||
                                        dataModel.getIpv4EthernetPriority() != dataModel.getOriginalIpV4EthernetPriority() )
                    {
                        enableDisableOkButton(true);
                    }
                }
            });

        advancedIscsiDlg.showDialog(getParentWindow(), true);
    }

    /**
     * Applies the edits. If the ping flag changed, it re-reads the entity data through the facade
     * and writes every entity property back with only the ping flag replaced; the iSNS addresses
     * are converted to Java address objects and passed as null when absent. It then writes each
     * changed port in controller-major order. A ManagementOperationFailedException from any write
     * propagates and stops the loop, so ports written earlier keep their new settings.
     */
    final void changeISCSIHostPortsConfiguration() throws ManagementOperationFailedException
    {
        IpV4Address ipV4Address;
        IpV6Address ipV6Address;
        IscsiEntityData iscsiEntityData;
        Inet4Address isnsIPV4ServerAddress = null;
        Inet6Address isnsIPV6ServerAddress = null;

        if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
        {
            iscsiEntityData = m_StorageArrayFacade.getStorageArrayInfo().getIscsiEntityData();
            ipV4Address = iscsiEntityData.getIpv4IsnsServerAddress();
            if (ipV4Address != null)
                isnsIPV4ServerAddress = JALUtil.getJavaIPv4Address(ipV4Address);

            ipV6Address = iscsiEntityData.getIpv6IsnsServerAddress();
            if (ipV6Address != null)
                isnsIPV6ServerAddress = JALUtil.getJavaIPv6Address(ipV6Address);

            m_StorageArrayFacade.setIscsiEntityProperties(m_PingEnabledFlag,
                                                          iscsiEntityData.getIpv4IsnsServerAddressConfigMethod(),
                                                          isnsIPV4ServerAddress,
                                                          isnsIPV6ServerAddress,
                                                          iscsiEntityData.getIsnsServerTcpListenPort(),
                                                          iscsiEntityData.getUnnamedDiscoverySessionsEnabled(),
                                                          iscsiEntityData.getIsnsServerRegistrationEnabled());
        }

        // The same change test as the confirmation summary, so exactly the ports listed to the
        // user are written.
        for (int controller = 0; controller < m_ControllerInfos.length; controller++)
        {
            for (int port = 0; port < m_PortsPerSlot; port++)
            {
                if (validateConfigurationChangePerPort(controller, port))
                {
                    IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
                    m_StorageArrayFacade.setIscsiInterfaceProperties(dataModel.getIscsiInterfaceInfo(), dataModel.createIscsiChangeProperties());
                }
            }
        }
    }


    /**
     * Refresh path: it sets m_IsRefreshDHCPClicked and goes straight to a refresh warning. Save
     * path: it reads the ping checkbox, rejects any changed port whose static address duplicates
     * another port's, and builds a summary. The summary lists only changed ports when ping is
     * unchanged, and every port when ping changed. Example with 2 controllers and 2 ports per
     * slot: one changed port and ping unchanged gives 1 entry; ping toggled gives 4. With nothing
     * changed it closes with a success screen.
     */
    private void confirmRefreshOrSave(boolean isCallFromRefreshBtn)
    {
        StringBuffer summary = null;
        StringBuffer changedPortsSummary = new StringBuffer();
        StringBuffer allPortsSummary = new StringBuffer();
        Object[] patternArguments = new Object[2];
        Object[] messageArguments = new Object[1];
        int changedInstances = 0;
        MessageBox messageDlg = null;

        if(isCallFromRefreshBtn)
            m_IsRefreshDHCPClicked = true;
        else
        {
            m_IsRefreshDHCPClicked = false;
            // The flag is updated before the duplicate check, so it holds the checkbox value even
            // when the method returns early below.
            m_PingEnabledFlag = m_EnableICMPPingCheckBox.isSelected(); //check if the ping flag has changed
            //check if any of the ports has changed
            for (int controller = 0; controller < m_ControllerInfos.length; controller++)
            {
                for (int port = 0; port < m_PortsPerSlot; port++)
                {
                    if( validateConfigurationChangePerPort(controller, port) )
                    {
                        // The duplicate check runs only for changed ports, but it compares each
                        // one against every other port, changed or not.
                        if(!areIPAddressesValid(controller, port))
                        {
                            new MessageBox(getParentWindow(),
                                           Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TITLE"),
                                           Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TEXT"),
                                           2, 4, 4).setVisible(true);
                            // Returning here shows no confirmation and writes nothing; the user
                            // must correct the address first.
                            return;
                        }

                        changedInstances++;
                        //changed instances
                        patternArguments[0] = m_ControllerInfos[controller].getControllerSlotName();
                        patternArguments[1] = m_PortNames[port];
                        changedPortsSummary.append(MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_INFO"), patternArguments));
                    }
                }
            }

            // Ping unchanged with at least one changed port gives a summary of just those ports.
            if(changedInstances > 0 && m_PingEnabledFlag == m_OrigPingEnabledFlag)
            {
                 //if any of the ports or more has changed but not the ping flag
                summary = changedPortsSummary;
            }
            else if(m_PingEnabledFlag != m_OrigPingEnabledFlag)
            {
                //if the ping flag has changed, then all ports are affected
                for (int controller = 0; controller < m_ControllerInfos.length; controller++)
                {
                    for (int port = 0; port < m_PortsPerSlot; port++)
                    {
                         patternArguments[0] = m_ControllerInfos[controller].getControllerSlotName();
                         patternArguments[1] = m_PortNames[port];
                         allPortsSummary.append(MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_INFO"), patternArguments));
                    }
                }
                summary = allPortsSummary;
            }
            else //(m_PingEnabledFlag == m_OrigPingEnabledFlag)
            {
                //means no changes were made to the dialog
                showSuccessScreenAndClose(false);
                return;
            }
        }
        
        if(m_IsRefreshDHCPClicked)
        {
            messageDlg = new MessageBox(getParentWindow(), Resource.getString("ISCSI_DISC_REFRESH_WARNING_TITLE"),
                                       Resource.getString("NET_ISCSI_REFRESH_WARNING"), 2,
                                       8, 11);
        }
        else
        {
            if (summary == null)
            {
                showSuccessScreenAndClose(false);
                return;
            }

            messageArguments[0] = new String(summary);
            String message = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_CAUTION_MSG"),messageArguments);
            messageDlg = new MessageBox(getParentWindow(), Resource.getString("NET_ISCSI_WILL_RESET_TITLE"), message,
                                       2, 8, 11);
        }
        // The continuation after the user answers is handled by ChangeISCSIConfigDialogClosure6
        // through window events, so it is attached before the box is made visible.
        messageDlg.addWindowListener(new ChangeISCSIConfigDialogClosure6(this));
        messageDlg.setVisible(true);
    }

    /**
     * Starts ChangeISCSIConfigDialogClosure7 with this dialog and its parent window, reached after
     * the refresh warning.
     */
    final void refreshISCSIHostPortsConfiguration()
    {
        new ChangeISCSIConfigDialogClosure7(this, getParentWindow()).start();
    }

    /**
     * Returns false when this port's static address equals another port's static address for the
     * same protocol. Ports are skipped when either side has that protocol disabled or set to
     * automatic. Example: ports (0,0) and (1,1) both static IPv4 with the same four address bytes
     * give false, while the same bytes on an automatic port never conflict. The port itself is
     * skipped by comparing model references.
     */
    private boolean areIPAddressesValid(int controller, int port)
    {
        IscsiConfigurationDataModel dataModel = (IscsiConfigurationDataModel) m_PanelData[controller][port];
        IscsiConfigurationDataModel anotherDataModel;

        for(int anotherController = 0; anotherController < m_ControllerInfos.length; anotherController++)
        {
            for(int anotherPort = 0; anotherPort < m_PortsPerSlot; anotherPort++)
            {
                anotherDataModel = (IscsiConfigurationDataModel) m_PanelData[anotherController][anotherPort];
                if(dataModel == anotherDataModel)
                {
                    continue;
                }

                if (dataModel.isIpv4Enabled() && anotherDataModel.isIpv4Enabled())
                {
                    //only statically configured ipv4 addresses are compared
                    if (!dataModel.isAutomaticIpv4() && !anotherDataModel.isAutomaticIpv4())
                    {
                        // Arrays.equals compares the raw address bytes, so two addresses with the
                        // same bytes match even if they were entered differently.
                        if (Arrays.equals(dataModel.getInet4Address().getAddress(),
                                          anotherDataModel.getInet4Address().getAddress()))
                        {
                            return false;
                        }
                    }
                } //ipv4 enabled

                if (dataModel.isIpv6Enabled() && anotherDataModel.isIpv6Enabled())
                {
                    //only statically configured ipv6 addresses are compared
                    if (!dataModel.isAutomaticIpv6() && !anotherDataModel.isAutomaticIpv6())
                    {
                        if (Arrays.equals(dataModel.getIpv6Address().getAddress(),
                                          anotherDataModel.getIpv6Address().getAddress()))
                        {
                            return false;
                        }
                    }
                } //ipv6 enabled
            }//end of inner port loop
        }//end of inner controller loop
        return true;
    }

    /**
     * Holds the controller index and the port index behind one combo box entry.
     */
    protected  class Pair
    {
        private int mi_ControllerIndex = 0;
        private int mi_PortIndex = 0;

        public Pair(int controllerIndex, int portIndex)
        {
            mi_ControllerIndex = controllerIndex;
            mi_PortIndex = portIndex;
        }

        protected int getControllerIndex()
        {
            return mi_ControllerIndex;
        }

        protected void setControllerIndex(int controllerIndex)
        {
            mi_ControllerIndex = controllerIndex;
        }

        protected int getPortIndex()
        {
            return mi_PortIndex;
        }

        protected void setPortIndex(int portIndex)
        {
            mi_PortIndex = portIndex;
        }
    }
}

/*
 * Builds and runs a Swing dialog that edits each storage-array controller's Ethernet ports: link
 * speed, IPv4 and IPv6 addressing, and a per-controller IPv4 gateway and IPv6 router. Two arrays
 * indexed by controller and port hold the state. m_OriginalPanelData keeps the settings as read
 * and m_PanelData holds the edits. Most actions first copy the visible fields into the edited
 * model of the port on screen, so switching ports or opening a gateway dialog keeps what was
 * typed. OK validates the changed ports, asks for confirmation when port settings differ, and
 * hands off to a background task. changePortsConfiguration then sends controller-level router
 * changes and per-port changes to the StorageArrayFacade. Gateway and router values are written to
 * every port of a controller but read back from port 0.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.IPV6AddressComponent;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.EthernetInterface;
import zaltevo.v1084api04.symbol.EthernetSpeedSetting;
import zaltevo.v1084api04.symbol.NetInterfaceTypeData;

import java.awt.BorderLayout;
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

public class ChangeEthernetConfigDialog extends ChangeNetworkConfigDialog implements ActionListener
{

    private JLabel m_SpeedSettingLabel;
    private JComboBox m_SpeedSettingComboBox;
    /**
     * Full table of speed choices, built once in the constructor; the combo box only ever shows
     * the subset a given port reports as supported.
     */
    private SpeedSetting[] m_SpeedSettings;
    /**
     * Must equal the number of entries that speedSettingInitialize fills in, or the array holds
     * null slots or overflows.
     */
    private final static int NUMBER_SPEED_SETTINGS = 7;
    
    private JLabel m_Ipv4GatewayLabel;
    private JLabel m_Ipv4GatewayIpLabel;
    /**
     * Opens the IPv4 gateway dialog for the controller on screen; enabled only for a static,
     * enabled IPv4 setup.
     */
    private JButton m_Ipv4GatewayIpButton;
    
    /**
     * Opens the IPv6 router dialog; enabled under the same rule as the IPv4 gateway button, but
     * for IPv6.
     */
    private JButton m_IPv6RouterIpButton;

  private static final int CONFIGURATION_REFRESH_SLEEP = 3000;
  private static final int MAX_RETRY_ATTEMPTS      =  10;

  /**
   * Non-embedded variant that preselects a controller; initializeCommonGUIComponents compares each
   * controller against m_InitialController by reference to choose the starting combo entry.
   */
  public ChangeEthernetConfigDialog(StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, ControllerInfo initialController)
  {
      this(storageArrayFacade, helpBroker, false);
      m_InitialController = initialController;
  }  
    
    
  public ChangeEthernetConfigDialog(StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean embedded)
  {
    super (storageArrayFacade, helpBroker, embedded);

    // When the IPv6 feature is absent, the enable checkboxes and IPv6 tab are not laid out and the
    // OK-button rule below is not applied.
    m_IsClientShowingIpv6 = VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ETHERNET_IPV6);
    
    if (embedded)
    {
      m_ContentPanel.setHelpString("faq_tools_network");
    }
    else
    {
      m_ContentPanel.setHelpString("change_network_config");
    }

    m_CompleteTitle = Resource.getString("NET_COMPLETE_TITLE");
    setTitle(Resource.getString("NET_TITLE"));

    // The speed combo box created in initializeCommonGUIComponents takes its initial items from
    // this table, so the table has to exist by then.
    speedSettingInitialize();
  }

  /**
   * Handles the dialog's buttons, radios, checkboxes and gateway buttons; anything not recognised
   * here falls through to the base class, for example the controller/port combo box.
   */
  public void actionPerformed( ActionEvent actionEvent )
  {
    Object source = actionEvent.getSource();
    // Captured before anything else runs, so a radio or checkbox change re-reads the same port the
    // user is editing.
    int oldControllerIndex = getSelectedControllerIndex();
    int oldPort = getSelectedControllerPortPair().getPortIndex();
    // Cancel and Help skip the flush so a half-typed bad address cannot block closing or getting
    // help.
    if (source != m_CancelButton && source != m_HelpButton)
    {
        try
        {
            // Flushes the widgets into the port that was on screen
            // (m_CurrentControllerIndex/m_CurrentPortIndex), not the newly selected one, so edits
            // land on the port they were made for.
            updateDataModelFromVisual( m_CurrentControllerIndex, m_CurrentPortIndex );
        }
        catch (NumberFormatException e)
        {
            Trace.println(79, "Unable to update data model due to invalid IP data");
            // An unparsable IP field aborts the whole action: nothing is saved, switched or
            // opened, and the user stays on the current port.
            return;
        }
    }
    if ( source == m_OKButton )
    {
      confirmAndSave();
    }
    else if (source == m_Ipv4BootRadio || source == m_SpecifyIpv4Radio ||
             source == m_Ipv6BootRadio || source == m_SpecifyIpv6Radio ||
             source == m_EnabledIPv4CheckBox || source == m_EnabledIPv6CheckBox)
    {
        // Re-populating the same port re-applies the enabled/disabled state of the address and
        // gateway widgets to match the new DHCP or enable choice.
        populateCurrentPanelSettings(oldControllerIndex, oldPort);

        m_ContentPanel.validate();
        ScreenReaderSupport.readContainer(m_ContentPanel, false);
        // Re-evaluated here because unticking both IPv4 and IPv6 must disable OK straight away.
        enableDisableOkButton();
    }
    else if (source == m_IPv6RouterIpButton)
    {
        showGatewayConfigDialog(false);
    }
    else if (source == m_Ipv4GatewayIpButton)
    {
        showGatewayConfigDialog(true);
    }
    else
    {
        super.actionPerformed(actionEvent);
    }
  }

  @Override
  public void done()
  {
    // Embedded use shows a completion screen; a standalone dialog just closes.
    if ( m_Embedded )
    {
        showSuccessScreenAndClose( true );
    }
    else
    {
        close();
    }
  }

  @Override
  protected void enableDisableOkButton()
  {
      // OK is disabled while any port has both IPv4 and IPv6 disabled
      boolean okButtonEnabled = true;
      
      // The check only applies when IPv6 is shown, because only then are the enable checkboxes on
      // screen; ports without a model (null) are ignored.
      if (m_IsClientShowingIpv6)
      {
          for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
          {
              for (int portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
              {
                  NetConfigurationDataModel configData = m_PanelData[controllerIndex][portIndex];
                  if (configData != null && !configData.isIpv4Enabled() && !configData.isIpv6Enabled())
                  {
                      okButtonEnabled = false;
                      // This leaves only the inner port loop; the outer loop keeps going, but the
                      // flag stays false, so the result is the same.
                      break;
                  }
              }
          }
      }
      m_OKButton.setEnabled(okButtonEnabled);
  }

  /**
   * Fills the controller/port combo box and the parallel m_ComboBoxPairs array, then creates the
   * Ethernet-specific widgets before createPanels lays them out.
   */
  protected void initializeCommonGUIComponents()
  {
    Object args[] = new Object[2];
    int controllerIndex, portIndex, pairIdx = 0;
    int numControllers = 0;
    
    // Count controllers with an ethernet interface; one pair per port of each
    for (controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
    {
        // Counting first sizes m_ComboBoxPairs exactly; for example, 2 controllers with Ethernet
        // and 2 ports per slot give 4 pairs.
        if (hasHostInterface(m_ControllerInfos[controllerIndex]))
        {
            numControllers++;
        }
    }
    m_ComboBoxPairs = new Pair[numControllers * m_PortsPerSlot];
    
    // Create pairs with data from model
    for (controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
    {
        // Controllers without an Ethernet interface get neither a combo entry nor a pair, so combo
        // index and pair index stay aligned one to one.
        if (hasHostInterface(m_ControllerInfos[controllerIndex])) 
        {
            for (portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
            {
                // Append combo entry for each port
                args[0] = m_PanelData[controllerIndex][portIndex].getControllerName();
                args[1] = m_PanelData[controllerIndex][portIndex].getPortName();
                // Entries are added in the same order as the pairs, for example controller 0 port
                // 0, 0/1, 1/0, 1/1, which is what lets a combo index be mapped back to a Pair.
                m_ControllerPortComboBox.addItem(MessageFormat.format(Resource.getString("NET_CONTROLLER_PORT_COMBO"), args));

                // Create pair for this item
                m_ComboBoxPairs[pairIdx] = new Pair(controllerIndex, portIndex);
                pairIdx++;

                // Only port 0 is checked, so the preselected entry is always the first port of the
                // initial controller.
                if (portIndex == 0 && m_InitialController != null)
                {
                    if (m_ControllerInfos[controllerIndex] == m_InitialController)
                    {
                        /**
                         * found the controller
                         */
                        m_InitialIndex = pairIdx - 1;
                    }
                }
            }
        }
    }

    // Initialize common components
    super.initializeCommonGUIComponents();
    // Created after the base initialisation; it is filled per port in
    // populateCurrentPanelSettings.
    m_HostName = new JLabel();
    
    m_Ipv6RoutableLabel = new JLabel();
    m_Ipv6RoutableLabel.setOpaque(false);
    m_Ipv6RoutableLabel.setText(Resource.getString("NET_ETHERNET_IPV6_ROUTABLE_LABEL"));
    m_Ipv6RoutableLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE1_LABEL_MNEMONIC"));
    
    m_Ipv6RouterLabel = new JLabel();
    // Starts at the all-zero IPv6 address until a port's router is loaded.
    m_Ipv6RouterPanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6), 2);
        
    m_IPv6RouterIpButton = new JButton(Resource.getString("NET_BUTTON_IPV6_CHANGE_ROUTER_IP"));
    m_IPv6RouterIpButton.addActionListener(this);
    m_IPv6RouterIpButton.setMnemonic(Resource.getChar("NET_BUTTON_IPV6_CHANGE_ROUTER_IP_MNEMONIC"));


    // Holds the full table only until the first populateCurrentPanelSettings replaces the items
    // with the port's supported subset.
    m_SpeedSettingComboBox = new JComboBox(m_SpeedSettings);

    m_Ipv4GatewayLabel = new JLabel();
    m_Ipv4GatewayIpLabel = new JLabel();

    m_Ipv4GatewayIpButton =  new JButton(Resource.getString("NET_GATEWAY_BUTTON_LABEL"));
    m_Ipv4GatewayIpButton.addActionListener(this);
    m_Ipv4GatewayIpButton.setMnemonic(Resource.getChar("NET_GATEWAY_BUTTON_MNEMONIC"));

    // Must come last, because the panel builders add the widgets created above.
    createPanels(m_IsClientShowingIpv6);
   }

  /**
   * Updates the data model associated with port m_PanelData[controllerIndex][portIndex] based on 
   * current data visualized on the panel.
   * @param controllerIndex >= 0
   * @param portIndex >= 0
   * @throws NumberFormatException If an invalid ip entry is entered on one of the text fields
   */
  protected void updateDataModelFromVisual(int controllerIndex, int portIndex) throws NumberFormatException
  {
  
    // The base class copies the shared address fields first and may throw NumberFormatException
    // before the speed is touched.
    super.updateDataModelFromVisual( controllerIndex, portIndex);
    
    EthernetConfigurationDataModel configDataModel = (EthernetConfigurationDataModel)m_PanelData[controllerIndex][portIndex];
    SpeedSetting speedSettingSelection = (SpeedSetting)m_SpeedSettingComboBox.getSelectedItem();
    // The selection is null when the port supports none of the known codes and the combo is empty;
    // in that case the model keeps its existing speed.
    if (speedSettingSelection != null)
    {
        configDataModel.setConfiguredSpeedSetting(speedSettingSelection.getSetting());
    }
  }

  /**
   * Loads one port's model into the widgets; the casts assume every model in m_PanelData is an
   * EthernetConfigurationDataModel, which populateCurrentModel guarantees.
   */
  protected void populateCurrentPanelSettings(int nextSelectedControllerIndex, int nextSelectedPortIndex) {
    EthernetConfigurationDataModel currentData;
    Object[] args = new Object[1];
    
    currentData = (EthernetConfigurationDataModel) m_PanelData[nextSelectedControllerIndex][nextSelectedPortIndex];
    
    super.populateCurrentPanelSettings(nextSelectedControllerIndex, nextSelectedPortIndex);

    m_HostName.setText(currentData.getDNSNetworkHostName());
    
    // The item list is rebuilt for every port, because ports can differ in which speeds they
    // support.
    m_SpeedSettingComboBox.removeAllItems();
    Vector speedSettingList = getSpeedSettingList(currentData.getEthernetInterface().getSupportedSpeedSettings());
    for (int index = 0; index < speedSettingList.size(); index++)
    {
        m_SpeedSettingComboBox.addItem(speedSettingList.get(index));
    }
    // Picks the configured speed, falling back to auto-negotiate or the first choice; see
    // getSpeedSettingSelected.
    m_SpeedSettingComboBox.setSelectedItem(getSpeedSettingSelected(speedSettingList, currentData.getConfiguredSpeedSetting()));
    
    args[0] = currentData.getControllerName();
    
    m_Ipv4GatewayLabel.setText(MessageFormat.format(Resource.getString("NET_ETHERNET_CONTROLLER_IPV4_GATEWAY_LABEL"), args));
    m_Ipv4GatewayIpLabel.setText(currentData.getIpv4Router().getHostAddress());
    
    boolean ipv4Dhcp = currentData.isAutomaticIpv4();
    boolean isIpv4Enabled = currentData.isIpv4Enabled();
    // The gateway can only be edited for a static IPv4 setup that is enabled; under DHCP the
    // gateway comes from the network.
    m_Ipv4GatewayLabel.setEnabled(!ipv4Dhcp && isIpv4Enabled);
    m_Ipv4GatewayIpLabel.setEnabled(!ipv4Dhcp && isIpv4Enabled);
    m_Ipv4GatewayIpButton.setEnabled(!ipv4Dhcp && isIpv4Enabled);

    m_Ipv6RouterLabel.setText(MessageFormat.format(Resource.getString("NET_ETHERNET_CONTROLLER_IPV6_ROUTER_LABEL"), args));
    m_Ipv6RouterPanel.setAddress(currentData.getIpv6Router());
    boolean ipv6Auto = currentData.isAutomaticIpv6();
    boolean isIpv6Enabled = currentData.isIpv6Enabled();
    // The same rule as IPv4: the router is editable only for an enabled, non-automatic IPv6 setup.
    m_Ipv6RouterPanel.setEnabled(!ipv6Auto && isIpv6Enabled);
    m_IPv6RouterIpButton.setEnabled(!ipv6Auto && isIpv6Enabled);

  }

  /**
   * Refreshes the host name label with the selected controller's name before the base class
   * updates the rest.
   */
  protected void updateControllerPanel(int controllerIndex, int portIndex) {
    Object[] args = new Object[1];
    
    args[0] = m_PanelData[controllerIndex][portIndex].getControllerName();
    m_HostNameLabel.setText(MessageFormat.format(Resource.getString("NET_NETWORK_HOST_NAME_LABEL"), args));
    
    super.updateControllerPanel(controllerIndex, portIndex);
  }

  /**
   * Lays out one grid: host name, MAC address and speed rows as label/value pairs, the two enable
   * checkboxes when IPv6 is shown, then the IP panel spanning both columns.
   */
  protected void buildInnerControllerPanel() 
  {
    Object[] args = new Object[1];
    int currentRow = 0;
    
    m_ControllerPanel = new JPanel();
        
    m_ControllerPanel.setOpaque(false);
    m_ControllerPanel.setLayout( new GridBagLayout() );

    m_HostNameLabel = new JLabel();

    // Reads the current port's model, so m_PanelData must already be populated for
    // m_CurrentControllerIndex/m_CurrentPortIndex.
    args[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getControllerName();
    
    m_HostNameLabel.setText(MessageFormat.format(Resource.getString("NET_NETWORK_HOST_NAME_LABEL"), args));
    
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = currentRow;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets (6, 12, 0, 0);
    m_ControllerPanel.add (m_HostNameLabel, constraints);

    constraints.gridx = 1;
    // The post-increment on the value cell moves the next label/value pair down one row.
    constraints.gridy = currentRow++;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets (6, 6, 0, 0);
    m_ControllerPanel.add(m_HostName, constraints);

    args[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getPortName();
    m_MacAddressLabel = new JLabel();
    m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"), args));
    constraints.gridx = 0;
    constraints.gridy = currentRow;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets (6, 12, 0, 0);
    m_ControllerPanel.add (m_MacAddressLabel, constraints);

    constraints.gridx = 1;
    constraints.gridy = currentRow++;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets (6, 6, 0, 0);
    m_ControllerPanel.add(m_MacAddress, constraints);
    
    m_SpeedSettingLabel = new JLabel();
    m_SpeedSettingLabel.setText(Resource.getString("NET_SPEED_SETTING_LABEL"));
    m_SpeedSettingLabel.setDisplayedMnemonic(Resource.getChar("NET_SPEED_SETTING_MNEMONIC"));
    m_SpeedSettingLabel.setLabelFor(m_SpeedSettingComboBox);
    constraints.gridx = 0;
    constraints.gridy = currentRow;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets (6, 12, 0, 0);
    m_ControllerPanel.add (m_SpeedSettingLabel, constraints);
    constraints.gridx = 1;
    constraints.gridy = currentRow++;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets (6, 6, 0, 0);
    m_ControllerPanel.add (m_SpeedSettingComboBox, constraints);

    if ( m_IsClientShowingIpv6 )
    {
        constraints.gridx = 0; 
        constraints.gridy = currentRow++; 
        constraints.anchor = GridBagConstraints.WEST; 
        constraints.insets = new Insets (6, 12, 0, 0);
        m_ControllerPanel.add (m_EnabledIPv4CheckBox, constraints);
    
        constraints.gridx = 0; 
        constraints.gridy = currentRow++; 
        constraints.anchor = GridBagConstraints.WEST; 
        constraints.insets = new Insets (0, 12, 0, 0);
        m_ControllerPanel.add (m_EnabledIPv6CheckBox, constraints);

    }
    
    constraints.gridx = 0;
    constraints.gridy = currentRow;
    // Set only here because the constraints object is reused for every cell; GridBagLayout copies
    // constraints when a component is added, so earlier cells keep gridwidth 1.
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets (6, 12, 0, 0);
    m_ControllerPanel.add(m_IpPanel, constraints);
  }

  /**
   * Derives the port list from the first controller only: m_PortChannels and m_PortNames get one
   * entry per Ethernet interface, in interface order. Other controllers are assumed to have the
   * same channels.
   */
  protected void findPortsPerSlot()
  { 
    EthernetInterface ethIface = null;
    int ctlrID = 0;
    int i;

    // Reset so repeated calls rebuild the port arrays from index 0; m_ControllerInfos must be
    // non-empty and the port arrays large enough for every Ethernet interface.
    m_PortsPerSlot = 0;

    NetInterfaceTypeData[] netObj = m_ControllerInfos[ctlrID].getNetInterfaces();
     
    // interface type 1 is ethernet
    for( i = 0; i < netObj.length; i++ )
    {
        if (netObj[i].getInterfaceType().getValue() == 1)
        {
             ethIface = netObj[i].getEthernet();
             // populateCurrentModel later finds each port's interface on any controller by this
             // channel number, not by position.
             m_PortChannels[m_PortsPerSlot] = ethIface.getChannel();
             m_PortNames[m_PortsPerSlot] = StorageArrayInfo.getEthernetInterfaceChannelName(ethIface);
             m_PortsPerSlot++;
        }  
    }
    
    // ethIface is left at the last Ethernet interface found, so the first controller's network
    // name comes from that interface's alias.
    if (ethIface != null)
    {
        m_ControllerNetworkNames[ctlrID] = new String ();
        m_ControllerNetworkNames[ctlrID] = ethIface.getAlias();
    }
    
	/* find ethernet interface alias on last controller */
    ethIface = null;
    // Only the first and last controllers get a network name here; with a single controller this
    // is index 0 again and overwrites the name with the first interface's alias.
    ctlrID = m_ControllerInfos.length - 1;
    NetInterfaceTypeData[] netData = m_ControllerInfos[ctlrID].getNetInterfaces();
    
    for (int index = 0; index < netData.length; index++)
    {
        if (netData[index].getInterfaceType().getValue() == 1)
        {
            ethIface = netData[index].getEthernet();
            break;
        }
    }    
   
    if (ethIface != null)
    {
        m_ControllerNetworkNames[ctlrID] = new String ();
        m_ControllerNetworkNames[ctlrID] = ethIface.getAlias();
    }
	
	return;
  }
  
  /**
   * Builds the top-level layout: the controller/port selector on row 0, the controller panel on
   * row 1 across three columns, and a separator on row 2 when embedded.
   */
  protected void createMainPanel()  {
    JLabel m_ControllerLabel ;
    JSeparator     m_Separator = new JSeparator();

    m_MainPanel = new JPanel();
    m_MainPanel.setOpaque(false);
    m_MainPanel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 12));
    
    // Must run before the selector is used, since it fills the combo box and the pairs that
    // changeSelectedControllerPort relies on.
    initializeCommonGUIComponents();
    buildControllerGUIPanel(0, 0);

    m_MainPanel.setLayout(new GridBagLayout());
    
    m_ControllerLabel = new JLabel();
    m_ControllerLabel.setText (Resource.getString("NET_ETHERNET_CONTROLLER_LABEL"));
    m_ControllerLabel.setDisplayedMnemonic(Resource.getChar("NET_ETHERNET_CONTROLLER_LABEL_MNEMONIC"));
    m_ControllerLabel.setLabelFor(m_ControllerPortComboBox);
    GridBagConstraints leftConstraints = new GridBagConstraints();
    leftConstraints.fill = GridBagConstraints.NONE;
    leftConstraints.weightx = 0.0;
    leftConstraints.weighty = 0.0;
    leftConstraints.gridx = 0;
    leftConstraints.gridy = 0;
    leftConstraints.anchor = GridBagConstraints.WEST;
    leftConstraints.insets = new Insets(0, 12, 0, 0);
    m_MainPanel.add(m_ControllerLabel, leftConstraints);

    // Selecting m_InitialIndex and calling changeSelectedControllerPort makes the preselected
    // controller's first port the one on screen.
    m_ControllerPortComboBox.setSelectedIndex(m_InitialIndex);
    changeSelectedControllerPort();
    GridBagConstraints rightConstraints = new GridBagConstraints();
    rightConstraints.fill = GridBagConstraints.NONE;
    rightConstraints.weightx = 0.0;
    rightConstraints.weighty = 0.0;
    rightConstraints.gridx = 1;
    rightConstraints.gridy = 0;
    rightConstraints.anchor = GridBagConstraints.NORTHWEST;
    rightConstraints.insets = new Insets(0, 6, 0, 0);
    m_MainPanel.add(m_ControllerPortComboBox, rightConstraints);

    if (m_Embedded)
    {
       // Add a horizontal rule
       GridBagConstraints ruleConstraints = new GridBagConstraints();
       ruleConstraints.fill = GridBagConstraints.HORIZONTAL;
       ruleConstraints.weightx = 1.0;
       ruleConstraints.weighty = 0.0;
       ruleConstraints.gridx = 0;
       ruleConstraints.gridy = 2;
       ruleConstraints.gridwidth = 3;
       ruleConstraints.anchor = GridBagConstraints.NORTHWEST;
       ruleConstraints.insets = new Insets(6, 0, 6, 6);
       m_MainPanel.add(m_Separator, ruleConstraints);
    }
    
    m_MainPanelConstraints = new GridBagConstraints ();
    m_MainPanelConstraints.fill = GridBagConstraints.NONE;
    m_MainPanelConstraints.weightx = 1.0;
    m_MainPanelConstraints.weighty = 0.0;
    m_MainPanelConstraints.gridx = 0;
    m_MainPanelConstraints.gridwidth = 3;
    m_MainPanelConstraints.gridy = 1;
    m_MainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
    m_MainPanelConstraints.insets = new Insets(6, 0, 0, 0);
    m_MainPanel.add(m_ControllerPanel, m_MainPanelConstraints);

    // Create panel that only uses minimum x space
    JPanel minimumWidthPanel = new JPanel();
    minimumWidthPanel.setOpaque(false);
    minimumWidthPanel.setLayout(new BoxLayout(minimumWidthPanel, BoxLayout.X_AXIS));
    minimumWidthPanel.add(m_MainPanel);
    minimumWidthPanel.add(Box.createHorizontalGlue());
    
    m_ContentPanel.add( BorderLayout.WEST, minimumWidthPanel );
    m_ContentPanel.setFocusedComponent(m_ControllerPortComboBox);
    setDefaultButton(m_OKButton);

    // The listener is added last, so the programmatic selection above is not routed through
    // actionPerformed, which would flush widgets that were never loaded.
    m_ControllerPortComboBox.addActionListener(this);
    
  }
  
  /**
   * Creates the baseline and edited models for one port, or shows an error and returns false when
   * the controller has no Ethernet interface on that channel.
   */
  protected boolean populateCurrentModel(int controllerIndex, int portIndex)
  {
    Object[] args;

    NetInterfaceTypeData[] netData = m_ControllerInfos[controllerIndex].getNetInterfaces();
    
    /* find interface by channel number */
    for( int i = 0; i < netData.length; i++ )
    {
        if (netData[i].getInterfaceType().getValue() == 1)
        {
            EthernetInterface netIface = netData[i].getEthernet();
            
            if (netIface.getChannel() == m_PortChannels[portIndex])
            {
                // Two separate instances are built from the same interface, so edits to
                // m_PanelData never alter the baseline used for change detection.
                m_OriginalPanelData[controllerIndex][portIndex] = 
                    new EthernetConfigurationDataModel(m_ControllerInfos[controllerIndex].getControllerSlotName(), m_PortNames[portIndex], netIface, m_ControllerInfos[controllerIndex]);
                
                m_PanelData[controllerIndex][portIndex] = 
                    new EthernetConfigurationDataModel(m_ControllerInfos[controllerIndex].getControllerSlotName(), m_PortNames[portIndex], netIface, m_ControllerInfos[controllerIndex]);
                
                return true;
            }
        }
    }
    
    // The trace text is only built when that trace channel is on.
    if (Trace.isTracing(79))
      Trace.printf(79, "Cannot retrieve ethernet settings from object graph for controller %s, port %d", 
        m_ControllerInfos[controllerIndex].getControllerSlotName(), new String(m_PortNames[portIndex]));

    args = new Object[2];
    args[0] = m_ControllerInfos[controllerIndex].getControllerSlotName();
    args[1] = new String(m_PortNames[portIndex]);

    new MessagePanel(Resource.getString("NET_ERROR_TITLE"),
                     MessageFormat.format(Resource.getString("NET_ERROR_GETTING_SETTINGS"), args),
                     4,
                     3, isEmbedded())
                     .showDialog(getParentWindow(), true);
    return false;
  }  

  /**
   * Builds the tabbed IP panel: IPv4 on tab 0 and IPv6 on tab 1, each with a title row 0,
   * DHCP/static radios, address fields and router or gateway controls.
   */
  protected void createPanelWithIpv6() 
  {
    GridBagConstraints constraints = new GridBagConstraints();

    m_TabbedPane = new JTabbedPane();
    m_TabbedPane.setBackground(UIManager.getColor("content.bkgColor"));

    Vector myButtonGroups = new Vector();
    
    m_Ipv4Panel = new JPanel( new GridBagLayout());
    m_Ipv4Panel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEtchedBorder(),
        BorderFactory.createEmptyBorder(12, 12, 12, 12)));
    m_Ipv4Panel.setOpaque(false);

    /* title */
    JLabel title = new JLabel(Resource.getString("NET_ISCSI_IPV4_TITLE_LABEL"));
    title.setOpaque(false);
    constraints = new GridBagConstraints();
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv4Panel.add(title, constraints);

    ButtonGroup group = new ButtonGroup();
    myButtonGroups.add(group);
    // The IPv4 radios are added to this group inside createInnerPartIpv4Panel, so they switch
    // between each other.
    createInnerPartIpv4Panel(group);

    m_Ipv6Panel = new JPanel( new GridBagLayout());
    m_Ipv6Panel.setOpaque(false);
    m_Ipv6Panel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEtchedBorder(),
        BorderFactory.createEmptyBorder(12, 12, 12, 12)));
    m_Ipv6Panel.setOpaque(false);
    
    /* title */
    JLabel title2 = new JLabel(Resource.getString("NET_ISCSI_IPV6_TITLE_LABEL"));
    title2.setOpaque(false);
    constraints = new GridBagConstraints();
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv6Panel.add(title2, constraints);
    
    /* radio buttons */
    constraints = new GridBagConstraints();
    constraints.gridy = 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(m_Ipv6BootRadio, constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 2;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(m_SpecifyIpv6Radio, constraints);

    // Group the radio buttons.
    group = new ButtonGroup();
    group.add(m_Ipv6BootRadio);
    group.add(m_SpecifyIpv6Radio);
    myButtonGroups.add(group);

    /* text fields and button */
    constraints = new GridBagConstraints();
    constraints.gridy = 3;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    // IPv6 rows run from 3 to 6: local address, routable address, router address, then the router
    // change button, which is indented further.
    m_Ipv6Panel.add(createFullIpPanel(m_Ipv6AddressLabel, m_Ipv6AddressPanel, null), constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 4;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(createFullIpPanel(m_Ipv6RoutableLabel, m_Ipv6RoutablePanel, null), constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 5;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(createFullIpPanel(m_Ipv6RouterLabel, m_Ipv6RouterPanel, null), constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 6;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 12, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(m_IPv6RouterIpButton, constraints);


    // Insert by order, to make sure that IPv4 comes first
    String[] tabNames = new String[2];
    tabNames[0] = Resource.getString("NET_ISCSI_IPV4_TAB");
    tabNames[1] = Resource.getString("NET_ISCSI_IPV6_TAB");

    m_TabbedPane.insertTab(tabNames[0], null, m_Ipv4Panel, null, 0);
    m_TabbedPane.insertTab(tabNames[1], null, m_Ipv6Panel, null, 1);
    m_TabbedPane.setSelectedIndex(0);

    // Add the tabbed pane.
    m_IpPanel.add(m_TabbedPane);
    
    m_IpPanel.setOpaque(false);

  }

  /**
   * Fills IPv4 tab rows 1 to 5 below the title the caller placed on row 0, and joins the two IPv4
   * radios into the caller's group.
   */
  protected void createInnerPartIpv4Panel(ButtonGroup group) 
  {
    GridBagConstraints constraints = new GridBagConstraints();

    constraints = new GridBagConstraints();
    constraints.gridy = 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv4Panel.add(m_Ipv4BootRadio, constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 2;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor =GridBagConstraints.NORTHWEST;
    m_Ipv4Panel.add(m_SpecifyIpv4Radio, constraints);

    // Group the radio buttons.
    group.add(m_Ipv4BootRadio);
    group.add(m_SpecifyIpv4Radio);

    constraints = new GridBagConstraints();
    constraints.gridy = 3;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 1.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 6, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv4Panel.add(createFullIpPanel(m_IpAddressLabel,m_Ipv4AddressPanel, null), constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 4;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx  = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 6, 0, 0);
    constraints.anchor =GridBagConstraints.WEST;
    m_Ipv4Panel.add(createFullIpPanel(m_SubnetMaskLabel, m_Ipv4SubnetPanel, null), constraints);
    
    constraints = new GridBagConstraints();
    constraints.gridy = 5;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // A large horizontal weight lets the gateway panel take any spare width, so its button can sit
    // at the east edge.
    constraints.weightx  = 100.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(6, 6, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv4Panel.add(createIpv4GatewayPanel(), constraints);

  }
  
  /**
   * Applies the edits in two passes, and any ManagementOperationFailedException stops the
   * remaining calls while earlier ones stay applied. First, controller-level router settings are
   * sent per controller when they differ. Then each port whose model differs sends its changeable
   * properties.
   */
  protected void changePortsConfiguration() throws ManagementOperationFailedException
  {
      long       status = 0;
      int        returnCode = 0;

      int ctlrNdx = 0, port = 0;
      NetConfigurationDataModel genCurrentData, genOriginalData;
      EthernetConfigurationDataModel currentData, originalData;
      
      for (ctlrNdx = 0; ctlrNdx < m_ControllerInfos.length; ctlrNdx++)
      {
          // DDR config is stored in controller first port
          currentData = (EthernetConfigurationDataModel)m_PanelData[ctlrNdx][port];
          // port is still 0 here; controller-wide router data is compared on port 0 only, which
          // showGatewayConfigDialog keeps in step with the other ports.
          originalData = (EthernetConfigurationDataModel)m_OriginalPanelData[ctlrNdx][port];
          // Update controller gateway settings, if necessary
          if (currentData.hasControllerDataChanged(originalData))
          {
            // Both routers are sent together, even if only one changed.
            m_StorageArrayFacade.setControllerProperties(m_ControllerInfos[ctlrNdx],
                                       currentData.getIpv4Router(),
                                                currentData.getIpv6Router(),
                                                null); 
          }
      }
      for (ctlrNdx = 0; ctlrNdx < m_ControllerInfos.length; ctlrNdx++)
      {
          for (port = 0; port < m_PortsPerSlot; port++)
          {
              genCurrentData = m_PanelData[ctlrNdx][port];
              currentData = (EthernetConfigurationDataModel)genCurrentData;
              genOriginalData = m_OriginalPanelData[ctlrNdx][port];
              originalData = (EthernetConfigurationDataModel)genOriginalData;
              // Only ports whose model differs from the baseline cause a call; unchanged ports are
              // left alone.
              if (!currentData.equals(originalData))
              {
                  m_StorageArrayFacade.setEthernetInterfaceProperties(currentData.getEthernetInterface().getInterfaceRef(), currentData.createEthernetChangeableProperties());
              }
          }
      }
      
  }  

    /**
     * Gateway sub-panel: a label spanning row 1 and the address on row 2. The change button sits
     * below the address when IPv6 tabs are shown, or to the right of it on row 2 otherwise.
     */
    private JPanel createIpv4GatewayPanel()
    {
        JPanel panel = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();
        Insets leftInsets = new Insets(3, 12, 0, 0);

        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        // The constraints and the shared Insets object are reused for every cell; GridBagLayout
        // copies them when each component is added.
        constraints.ipadx = 0; // reset to default
        constraints.insets = leftInsets;
        panel.add(m_Ipv4GatewayLabel, constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 100;
        constraints.insets = leftInsets;
        panel.add(m_Ipv4GatewayIpLabel, constraints);
        
        if (m_IsClientShowingIpv6)
        {
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.anchor = GridBagConstraints.WEST;
        } 
        else
        {
            constraints.gridx = 1;
            constraints.gridy = 2;
            constraints.anchor = GridBagConstraints.EAST;
        }
        
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.insets = leftInsets;
        panel.add(m_Ipv4GatewayIpButton, constraints);
 
        return panel;
    }
    
    /**
     * Opens the IPv4 gateway or IPv6 router editor for the controller on screen, seeded from its
     * port 0 model.
     */
    private void showGatewayConfigDialog(boolean isIpv4)
    {
        EthernetGatewayConfigDialog dialog;

        if (isIpv4)
        {
            dialog = new Ipv4GatewayConfigDialog(m_ControllerInfos[m_CurrentControllerIndex], m_PanelData[m_CurrentControllerIndex][0].getIpv4Router());
        }
        else
        {
            dialog = new Ipv6RouterConfigDialog(m_ControllerInfos[m_CurrentControllerIndex], m_PanelData[m_CurrentControllerIndex][0].getIpv6Router());            
        }
        dialog.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                EthernetGatewayConfigDialog dialog = (EthernetGatewayConfigDialog)event.getSource();
                // Nothing is written unless the dialog reports a change.
                if (dialog.isGatewayChanged())
                {
                    InetAddress gateway = dialog.getGateway();
                    // Every port of the controller gets the new value, so port 0 and whichever
                    // port is displayed agree; the cast matches the dialog type chosen above.
                    for (int port = 0; port < m_PortsPerSlot; port++)
                    {
                        if (isIpv4)
                        {
                            m_PanelData[m_CurrentControllerIndex][port].setIpv4Router((Inet4Address)gateway);
                        }
                        else
                        {
                            m_PanelData[m_CurrentControllerIndex][port].setIpv6Router((Inet6Address)gateway);
                        }
                    }
                    
                    // Only the visible widget is refreshed; models of other controllers are
                    // untouched.
                    if (isIpv4)
                    {
                        m_Ipv4GatewayIpLabel.setText(gateway.getHostAddress()); 
                    }
                    else
                    {
                        m_Ipv6RouterPanel.setAddress(JALUtil.getJavaIPv6Address(gateway.getAddress()));
                    }
                }
            }          
        });
        
        dialog.showDialog(getParentWindow(), true);
    }

    /**
     * Validates and saves on OK. The visible fields are flushed first, and every port that differs
     * from its baseline is checked for duplicate addresses and, when static IPv6 is enabled, for
     * valid routable and router addresses. The first failure shows a message and returns with
     * nothing saved.
     */
    private void confirmAndSave()
    {
        boolean isChanged = false;
        
        try
        {
            updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);
            for (int controller = 0; controller < m_ControllerInfos.length; controller++)
            {
                for (int port = 0; port < m_PortsPerSlot; port++)
                {
                    EthernetConfigurationDataModel curData, origData;
                    curData = (EthernetConfigurationDataModel)m_PanelData[controller][port]; 
                    origData = (EthernetConfigurationDataModel)m_OriginalPanelData[controller][port];
                    if (!curData.equals(origData))
                    {
                        isChanged = true;
                        // Check for duplicated IP addresses
                        if (areDuplicateIPAddresses(controller, port))
                        {
                            new MessagePanel(Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TITLE"),
                                        Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TEXT"),
                                        2,
                                        3, isEmbedded())
                                        .showDialog(getParentWindow(), true);
                            // Keeps the dialog open after the duplicate-address message so the
                            // user can correct the entry.
                            setCloseOnSuccess(false);
                            return;
                        }
                        else if (curData.isIpv6Enabled() && !curData.isAutomaticIpv6()
                                 && (!SamUtilities.isIpv6AddressValid(curData.getIpv6Routable())
                                 || !SamUtilities.isIpv6AddressValid(curData.getIpv6Router())))
                        {
                            new MessagePanel(Resource.getString("NET_INVALID_IPV6_ADDRESS_TITLE"),
                                             Resource.getString("NET_INVALID_IPV6_ADDRESS_TEXT"),
                                             2,
                                             3, isEmbedded())
                                             .showDialog(getParentWindow(), true);
                            return;                            
                        }
                    }
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            // Invalid IP entry; nothing is saved
            return;
        }
        // Reached only when no port model differs; controller router data is then compared on each
        // controller's port 0.
        if (!isChanged)
        {
            for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length &&
                    !isChanged; controllerIndex++)
            {
                int port = 0;
                
                // DDR config is stored in controller first port
                EthernetConfigurationDataModel currentData = (EthernetConfigurationDataModel)m_PanelData[controllerIndex][port];
                EthernetConfigurationDataModel originalData = (EthernetConfigurationDataModel)m_OriginalPanelData[controllerIndex][port];
                // Check controller gateway settings for changes
                if (currentData.hasControllerDataChanged(originalData))
                {
                    isChanged = true;
                }
            }
            // Only controller settings changed: save without confirmation
            if (isChanged)
            {
                startBackgroundTask();
                return;
            }
        }
        // Port changes need explicit confirmation; the background task starts only if the user
        // commits, and cancelling leaves the dialog open with edits intact.
        if (isChanged)
        {
            MessagePanel confirmPanel = new MessagePanel(Resource.getString("NET_CONFIRMATION_TITLE"),
                                                         Resource.getString("NET_CONFIRMATION_CAUTION_MSG"),
                                                                            2,
                                                                            5, isEmbedded());
            confirmPanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    MessagePanel panel = (MessagePanel)event.getSource();
                    if (panel.didCommit())
                    {
                        startBackgroundTask();
                    }
                }
            });
            confirmPanel.showDialog(getParentWindow(), true);
        }
        else
        {
            // Nothing changed at all: finish the same way done() does, without contacting the
            // array.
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
    /**
     * Each entry pairs a setting code, compared against EthernetSpeedSetting values, with its
     * label. Array order is display order (auto first, then each speed full duplex before half),
     * so index and code differ; for example, index 1 holds code 3.
     */
    private void speedSettingInitialize()
    {
        m_SpeedSettings = new SpeedSetting[NUMBER_SPEED_SETTINGS];
        m_SpeedSettings[0] = new SpeedSetting(1, Resource.getString("NET_SPEED_AUTO_NEGOTIATE")); 
        m_SpeedSettings[1] = new SpeedSetting(3, Resource.getString("NET_SPEED_10_FULL_DUPLEX"));
        m_SpeedSettings[2] = new SpeedSetting(2, Resource.getString("NET_SPEED_10_HALF_DUPLEX"));
        m_SpeedSettings[3] = new SpeedSetting(5, Resource.getString("NET_SPEED_100_FULL_DUPLEX"));
        m_SpeedSettings[4] = new SpeedSetting(4, Resource.getString("NET_SPEED_100_HALF_DUPLEX"));
        m_SpeedSettings[5] = new SpeedSetting(7, Resource.getString("NET_SPEED_1000_FULL_DUPLEX"));
        m_SpeedSettings[6] = new SpeedSetting(6, Resource.getString("NET_SPEED_1000_HALF_DUPLEX"));
    }
    
    /**
     * Keeps the table's order, not the port's, and adds each entry at most once; for example,
     * supported values {5, 1} give [auto-negotiate, 100 full duplex], and an empty array gives an
     * empty list.
     */
    private Vector<SpeedSetting> getSpeedSettingList(EthernetSpeedSetting[] supportedSpeedSettings)
    {
        Vector<SpeedSetting> speedSettingList = new Vector<SpeedSetting>();
        for (int settingIndex = 0; settingIndex < m_SpeedSettings.length; settingIndex++)
        {
            int setting = m_SpeedSettings[settingIndex].getSetting();
            for (int supportedIndex = 0; supportedIndex < supportedSpeedSettings.length; supportedIndex++)
            {
                if (supportedSpeedSettings[supportedIndex].getValue() == setting)
                {
                    speedSettingList.add(m_SpeedSettings[settingIndex]);
                    break;
                }
            }
        }
        return speedSettingList;
    }
    
    /**
     * Three fallbacks: an exact code match, then auto-negotiate (code 1), then the first entry.
     * For example, configured 7 with list [1, 5] returns auto-negotiate; with list [5, 4] it
     * returns 100 full duplex; an empty list returns null.
     */
    private Object getSpeedSettingSelected(Vector speedSettingList, int speedSetting)
    {
        int numberSetting = speedSettingList.size();
        // look for a perfect match
        for (int index = 0; index < numberSetting; index++)
        {
            SpeedSetting current = (SpeedSetting)speedSettingList.get(index);
            if (current.getSetting() == speedSetting)
            {
                return current;
            }
        }
        // look for preferred setting (auto negotiate)
        for (int index = 0; index < numberSetting; index++)
        {
            SpeedSetting current = (SpeedSetting)speedSettingList.get(index);
            if (current.getSetting() == 1)
            {
                return current;
            }
        }
        // return the first option, if any
        return (numberSetting != 0 ? speedSettingList.get(0) : null);
    }
    
    /**
     * Combo box item: toString supplies the visible text, and equality stays by identity, which
     * works because the list and the selection both use the same instances from m_SpeedSettings.
     */
    private class SpeedSetting
    {
        private int mi_Setting;
        private String mi_Label;
        public SpeedSetting(int setting, String label)
        {
            mi_Setting = setting;
            mi_Label = label;
        }
        public int getSetting()
        {
            return mi_Setting;
        }
        public String toString()
        {
            return mi_Label;
        }
    }
    
    /**
     * True as soon as any interface of the controller has type 1, the type findPortsPerSlot treats
     * as Ethernet; the controller must report a non-null interface array.
     */
    public boolean hasHostInterface(ControllerInfo controllerInfo)
    {
        boolean hasIscsiInterface = false;
        NetInterfaceTypeData[] netData = null;

        netData = controllerInfo.getNetInterfaces();

        for( int i = 0; i < netData.length; i++ )
        {
            if (netData[i].getInterfaceType().getValue() == 1)
            {
                hasIscsiInterface = true;
                break;
            }
        }
        return hasIscsiInterface;
    }


}

/*
 * Edits iSCSI host port settings for every controller port that has a host interface with type
 * value 5, keeping a working model (m_PanelData) and a baseline model (m_OriginalPanelData) per
 * controller and port. Each action first copies the visible fields into the model of the port on
 * screen, so switching ports in the combo keeps per-port edits. OK runs confirmRefreshOrSave,
 * which checks port speeds, duplicate and IPv6 addresses, and builds a confirmation listing the
 * changed ports. On commit, startBackgroundTask hands both model arrays to an
 * ISCSIConfigurationTask, whose DONE state reaches propertyChange; Refresh DHCP instead asks the
 * array to renew one port's DHCP values and reloads its IPv4 fields.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.HostBoardInfo;
import zaltevo.v1084api04.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.IPV4AddressComponent;
import zaltevo.v1084api04.shared.IPV6AddressComponent;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.InterfaceSpeed;
import zaltevo.v1084api04.symbol.IoInterfaceHicMap;
import zaltevo.v1084api04.symbol.IpV4Address;
import zaltevo.v1084api04.symbol.IpV6Address;
import zaltevo.v1084api04.symbol.IscsiEntityData;
import zaltevo.v1084api04.symbol.IscsiInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Extends the shared network configuration dialog with iSCSI-only controls; it receives events
 * from its own buttons, radios and combos as an ActionListener and state changes of the
 * configuration task as a PropertyChangeListener.
 */
public class ChangeISCSIConfigDialog extends ChangeNetworkConfigDialog implements ActionListener, UserInterfaceConstants, PropertyChangeListener
{
  /**
   * Set by confirmRefreshOrSave: true while the pending confirmation is for a DHCP refresh of the
   * current port, in which case done() neither closes the dialog nor shows the success screen.
   */
  protected boolean m_IsRefreshDHCPClicked = false;
  private JLabel m_Ipv4GatewayLabel;
  private IPV4AddressComponent m_Ipv4GatewayPanel = null;

  /**
   * Ping setting to be written; copied from the checkbox only when OK is pressed and compared with
   * m_OrigPingEnabledFlag to decide whether entity-level properties are sent at all.
   */
  private boolean m_PingEnabledFlag = true;
  private JCheckBox m_EnableICMPPingCheckBox;

  private JLabel m_Ipv6Routable2Label;
  private IPV6AddressComponent m_Ipv6Routable2Panel = null;
  private JLabel m_Ipv4AddressStatus;
  private JLabel m_Ipv6AddressStatus;
  private JLabel m_Routable1Status;
  private JLabel m_Routable2Status;
  private JLabel m_ControllerLinkStatusLabel;
  private JButton m_AdvIpv4Button;
  private JButton m_AdvIpv6Button;
  private JButton m_RefreshDHCPButton;
  private JButton m_AdvButton;
  /**
   * Ping setting read from the array at construction; working and original flags start equal, so
   * no entity write happens unless the user changes the checkbox.
   */
  private boolean m_OrigPingEnabledFlag = true;
  private JComboBox m_SupportedSpeedComboBox;
  private JLabel m_SupportedSpeedStaticText;
  /**
   * Speeds reported by the model of the port last shown; replaced on every
   * populateCurrentPanelSettings call, and an array of length 1 makes buildInnerControllerPanel
   * show static text instead of a combo.
   */
  private InterfaceSpeed[] m_SupportedInterfaceSpeed;
  /**
   * When true, no speed row is built, no speed is written to the model and no speed conflict check
   * is made.
   */
  private boolean m_AutoConfigSupport;
  /**
   * Kept in a field so close() can detach it from the tabbed pane.
   */
  private ChangeListener m_TabbedPaneChangeListener;

  private ISCSIConfigurationTask m_ISCSIConfigurationTask;
  private ISCSIConfigurationProgressDialogPanel m_ISCSIConfigurationProgressDialogPanel;
  private TaskAction m_Action;

  /**
   * Set once in buildInnerControllerPanel when exactly one speed is supported;
   * m_SupportedSpeedComboBox is then never created, so each use of the combo is guarded by this
   * flag or by m_AutoConfigSupport.
   */
  private boolean m_DisplaySpeedAsStaticText = false;

  /**
   * Accumulates one localized line per port whose settings could not be found; shown by
   * displayModelPopulationErrors when getHostInterfaces fails.
   */
  private String m_InitializationErrorStrings = "";

  /**
   * Optional owner for the error dialog; it stays null with the two-argument constructor, and the
   * parent window is used instead.
   */
  private JFrame m_Parent = null;

  /**
   * Interfaces fetched from the array by getHostInterfaces; while null, populateCurrentModel reads
   * the controller's own interface list instead.
   */
  private IOInterfaceTypeData[] m_HostInterfaces = null;

  //  Constructor
  public ChangeISCSIConfigDialog(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker broker)
  {
    // The delegated constructor does all setup first, so m_Parent is still null while it runs.
    this(storageArrayFacade, broker);
    this.m_Parent = parent;
  }

  public ChangeISCSIConfigDialog(StorageArrayFacade storageArrayFacade, HelpBroker broker)
  {
    // The superclass stores the facade and help broker; every field below depends on state it
    // prepares, such as m_StorageArrayInfo and m_ContentPanel.
    super(storageArrayFacade, broker, false);
    // IPv6 controls, the tabbed IPv4/IPv6 layout and the IPv6-only advanced dialog appear only
    // when this feature component is present.
    m_IsClientShowingIpv6 = VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6);
    // Baseline ping flag comes from the array's iSCSI entity data, not from any port model.
    m_OrigPingEnabledFlag = m_StorageArrayInfo.getIscsiEntityData().getIcmpPingResponseEnabled();
    m_PingEnabledFlag = m_OrigPingEnabledFlag;
    m_CompleteTitle = Resource.getString("NET_ISCSI_COMPLETE_TITLE");
    m_ContentPanel.setHelpString("faq_tools_configure_iscsi");
    setTitle(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORTS_TITLE"));
  }

  /**
   * Single dispatcher for every component that registered this dialog as its listener; each branch
   * acts on the port selected in the combo at the time of the event.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    // For a port combo event these indices already name the newly chosen port, while
    // m_CurrentControllerIndex and m_CurrentPortIndex still name the port being left.
    int controllerIndex = getSelectedControllerIndex();
    int portIndex = getSelectedControllerPortPair()
            .getPortIndex();

    // The first event triggers a background fetch of live host interfaces, which rebuilds the port
    // models from them.
    if(m_HostInterfaces == null)
    {
      getHostInterfaces();
    }

    // Every event except Cancel, Help and the port combo first saves the screen into the model of
    // the port that was displayed, so OK, refresh and the advanced dialogs work on the latest
    // entries.
    if (source != m_CancelButton
            && source != m_HelpButton
            && source != m_ControllerPortComboBox)
    {
      try
      {
        updateDataModelFromVisual(super.m_CurrentControllerIndex,
                super.m_CurrentPortIndex);
      }
      catch (NumberFormatException ne)
      {
        // The invalid address component has already shown its own message; returning drops the
        // event, so nothing is saved, switched or opened.
        Trace.println(79, "Unable to update data model due to invalid IP data");
        return;
      }
    }

    if (source == m_ControllerPortComboBox)
    {
      // The superclass switches the displayed port; the speed combo is then re-synced to the new
      // port's model, which the superclass does not know about.
      super.actionPerformed(event);
      if (!m_DisplaySpeedAsStaticText)
        updateSupportedSpeedSelectedItemFromDataModel();
      // Advanced buttons follow the enabled IP versions of the newly selected port.
      enableDisableAdvancedSettingsButtons(controllerIndex, portIndex);
    }
    else if (source == m_OKButton)
    {
      // False selects the save path: changed ports are validated, listed and confirmed before
      // anything is sent.
      confirmRefreshOrSave(false);
    }
    else if (source == m_AdvIpv4Button)
    {
      showAdvancedIscsiIpv4(controllerIndex, portIndex);
    }
    else if (source == m_AdvIpv6Button)
    {
      showAdvancedIscsiIpv6(controllerIndex, portIndex);
    }
    else if (source == m_RefreshDHCPButton)
    {
      // True selects the refresh path, which skips the change scan and shows only the DHCP refresh
      // warning.
      confirmRefreshOrSave(true);
    }
    else if (source == m_Ipv4BootRadio
            || source == m_SpecifyIpv4Radio
            || source == m_Ipv6BootRadio
            || source == m_SpecifyIpv6Radio
            || source == m_EnabledIPv4CheckBox
            || source == m_EnabledIPv6CheckBox)
    {
      // A mode or enable change alters which fields are editable, so the whole port display is
      // rebuilt from the model just updated above, then relaid out and re-read for screen readers.
      populateCurrentPanelSettings(controllerIndex, portIndex);
      m_ContentPanel.validate();
      ScreenReaderSupport.readContainer(m_ContentPanel, false);
      enableDisableOkButton();
      enableDisableAdvancedSettingsButtons(controllerIndex, portIndex);
    }
    else if (source == m_AdvButton)
    {
      showAdvancedConfig(controllerIndex, portIndex);
    }
    else if (source == m_SupportedSpeedComboBox)
    {
      // Choosing a speed can move off or onto the placeholder entry, which decides whether OK is
      // allowed.
      enableDisableOkButton();
    }
    else
    {
      // Remaining sources, including Cancel and Help, are left to the superclass.
      super.actionPerformed(event);
    }
  }

  /**
   * Called after the configuration task's progress panel closes; embedded use shows the success
   * screen, standalone use closes, and after a DHCP refresh the dialog stays open.
   */
  public void done()
  {
    if (m_Embedded && !m_IsRefreshDHCPClicked)
    {
      showSuccessScreenAndClose(true);
    }
    else if (!m_IsRefreshDHCPClicked)
    {
      close();
    }
  }

  /**
   * Fetches live host interfaces per controller on a worker via BackgroundTaskAdapter and rebuilds
   * both model arrays from them; on any failed port it shows the collected errors and closes the
   * dialog.
   */
  protected void getHostInterfaces()
  {
    Trace.println(79, Level.INFO, "Entering the getHostInterfaces() method.");

    new BackgroundTaskAdapter(getParentWindow())
    {
      public void performOp()
      {
        // Becomes false at the first port that fails to populate and stays false for the rest of
        // the loop.
        boolean populateFlag = true;

        for(int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
        {
          boolean value;

          // Controllers without a host interface of type value 5 are skipped; their model rows
          // stay as they were.
          if(hasHostInterface(m_ControllerInfos[controllerIndex]))
          {
            try
            {
              // The field holds only the list of the controller being processed; its ports are
              // populated right after, while the field still holds that list.
              m_HostInterfaces = m_StorageArrayFacade.getControllerHostInterfaces(m_ControllerInfos[controllerIndex]);

              // A null answer from the array falls back to the interface list already held by the
              // controller info.
              if(m_HostInterfaces == null)
              {
                m_HostInterfaces = m_ControllerInfos[controllerIndex].getHostInterfaces();
                Trace.println(79, Level.SEVERE, " The SYMbol call resulted in the host interface list to be NULL so setting the m_HostInterfaces to the data from Object Bundle");
              }

              for(int portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
              {
                // Rebuilds both the working and the original model for each port, discarding any
                // edits made before the fetch finished.
                value = populateCurrentModel(controllerIndex, portIndex);
                if(populateFlag)
                  populateFlag = value;
              }
            }
            catch(ManagementOperationFailedException mof)
            {
              // On failure the cached list replaces the field, but this controller's models are
              // not rebuilt and keep the values built earlier.
              Trace.println(79, Level.SEVERE, " A MOF exception occurred when trying to get the host interface so setting the m_HostInterfaces to the data from Object Bundle");
              m_HostInterfaces = m_ControllerInfos[controllerIndex].getHostInterfaces();
            }
          }
        }

        if(populateFlag == false)
        {
          Trace.println(79, Level.INFO, "There was an error populating the data in the ChangeISCSIConfigDialog.  Dialog closing.");
          // m_InitializationErrorStrings holds one line per failed port, appended by
          // populateCurrentModel.
          displayModelPopulationErrors();
          // Queued with invokeLater so the close runs on the event dispatch thread after performOp
          // returns.
          SwingUtilities.invokeLater(new Runnable()
                                     {
                                       public void run()
                                       {
                                         ChangeISCSIConfigDialog.this.close();
                                       }
                                     });
        }
      }

      public void passwordCancel()
      {
      }
    }.start();
  }

  /**
   * Only the speed placeholder (value 1) can force OK off here; otherwise the superclass decides,
   * so this method never enables OK on its own.
   */
  protected void enableDisableOkButton()
  {
    boolean enableOk = true;

    if (!m_AutoConfigSupport && !m_DisplaySpeedAsStaticText)
    {
      Speed selectedSpeed = (Speed) m_SupportedSpeedComboBox.getSelectedItem();
      // Value 1 is the entry that updateSupportedSpeedSelectedItemFromDataModel adds when the
      // model's speed is not in the supported list.
      if (selectedSpeed.mi_Value == 1)
      {
        enableOk = false;
      }
    }

    if (!enableOk)
      m_OKButton.setEnabled(enableOk);
    else
      super.enableDisableOkButton();
  }

  /**
   * Lays out the main grid: row 0 holds the port label, port combo and link status; row 1 the
   * controller panel spanning three columns; row 2 a separator; row 3 the ping checkbox.
   */
  protected void createMainPanel()
  {
    Object[] objs = new Object[1];
    JSeparator spacer = new JSeparator();

    m_MainPanel = new JPanel();
    m_MainPanel.setOpaque(false);
    m_MainPanel.setBorder(BorderFactory
            .createEmptyBorder(12, 12, 0, 12));
    initializeCommonGUIComponents();
    // The controller panel is built before the grid is filled, since row 1 below adds it.
    buildControllerGUIPanel(0,0);
    m_MainPanel.setLayout(new GridBagLayout());

    JLabel np = new JLabel();
    np.setText(Resource.getString("NET_ISCSI_PORT_LABEL"));
    np.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_PORT_MNEMONIC"));
    np.setLabelFor(m_ControllerPortComboBox);
    GridBagConstraints labelConstraints = new GridBagConstraints();
    labelConstraints.fill = GridBagConstraints.NONE;
    labelConstraints.weightx = 0.0;
    labelConstraints.weighty = 0.0;
    labelConstraints.gridx = 0;
    labelConstraints.gridy = 0;
    labelConstraints.anchor = GridBagConstraints.NORTHWEST;
    labelConstraints.insets = new Insets(0, 18, 0, 0);
    m_MainPanel.add(np, labelConstraints);

    changeSelectedControllerPort();

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(0, 12, 0, 0);
    m_MainPanel.add(m_ControllerPortComboBox, constraints);

    int controllerIndex = getSelectedControllerIndex();
    int portIndex = getSelectedControllerPortPair().getPortIndex();
    // Link status comes from the model of the selected port, which must exist and be an
    // IscsiConfigurationDataModel for the cast to work.
    objs[0] = ((IscsiConfigurationDataModel)m_PanelData[controllerIndex][portIndex]).getConnectionStatusString();
    m_ControllerLinkStatusLabel.setText(MessageFormat.format(
                                          Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"), objs ));
    GridBagConstraints statusLblConstraints = new GridBagConstraints();
    statusLblConstraints.fill = GridBagConstraints.NONE;
    statusLblConstraints.weightx = 0.0;
    statusLblConstraints.weighty = 0.0;
    statusLblConstraints.gridx = 2;
    statusLblConstraints.gridy = 0;
    statusLblConstraints.anchor = GridBagConstraints.NORTHWEST;
    statusLblConstraints.insets = new Insets(0, 6, 0, 0);
    m_MainPanel.add(m_ControllerLinkStatusLabel, statusLblConstraints);

    // Kept in a field instead of a local, so the constraints used for the controller panel remain
    // reachable outside this method.
    m_MainPanelConstraints = new GridBagConstraints();
    m_MainPanelConstraints.fill = GridBagConstraints.NONE;
    m_MainPanelConstraints.weightx = 1.0;
    m_MainPanelConstraints.weighty = 0.0;
    m_MainPanelConstraints.gridx = 0;
    m_MainPanelConstraints.gridwidth = 3;
    m_MainPanelConstraints.gridy = 1;
    m_MainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
    m_MainPanelConstraints.insets = new Insets(6, 0, 0, 0);
    m_MainPanel.add(m_ControllerPanel, m_MainPanelConstraints);

    GridBagConstraints spacerConstraints = new GridBagConstraints();
    spacerConstraints.fill = GridBagConstraints.HORIZONTAL;
    spacerConstraints.weightx = 1.0;
    spacerConstraints.weighty = 0.0;
    spacerConstraints.gridx = 0;
    spacerConstraints.gridy = 2;
    spacerConstraints.gridwidth = 3;
    spacerConstraints.anchor = GridBagConstraints.NORTHWEST;
    spacerConstraints.insets = new Insets(6, 12, 6, 6);
    m_MainPanel.add(spacer, spacerConstraints);

    m_EnableICMPPingCheckBox.setOpaque(false);
    // The checkbox starts from the flag read at construction; it is copied back only when OK is
    // pressed.
    m_EnableICMPPingCheckBox.setSelected(m_PingEnabledFlag);

    GridBagConstraints pingConstraints = new GridBagConstraints();
    pingConstraints.fill = GridBagConstraints.NONE;
    pingConstraints.weightx = 0.0;
    pingConstraints.weighty = 0.0;
    pingConstraints.gridx = 0;
    pingConstraints.gridy = 3;
    pingConstraints.gridwidth = 3;
    pingConstraints.anchor = GridBagConstraints.NORTHWEST;
    pingConstraints.insets = new Insets(0, 0, 0, 0);
    m_MainPanel.add(m_EnableICMPPingCheckBox, pingConstraints);

    // The horizontal glue keeps the main panel at its preferred width on the left inside the
    // scroll pane.
    JPanel stretchPanel = new JPanel();
    stretchPanel.setOpaque(false);
    stretchPanel.setLayout(new BoxLayout(stretchPanel, BoxLayout.X_AXIS));
    stretchPanel.add(m_MainPanel);
    stretchPanel.add(Box.createHorizontalGlue());
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().add(stretchPanel);
    m_ContentPanel.add(BorderLayout.CENTER, scrollPane);
    m_ContentPanel.setFocusedComponent(m_ControllerPortComboBox);
    setDefaultButton(m_OKButton);
    // The listener is attached only after the combo has been filled, so the addItem calls in
    // initializeCommonGUIComponents never reach actionPerformed; selecting m_InitialIndex below
    // then goes through actionPerformed like a user choice.
    m_ControllerPortComboBox.addActionListener(this);
    m_ControllerPortComboBox
            .setSelectedIndex(m_InitialIndex);
  }

  // determine the number of iSCSI ports and prepare the port name and channel arrays
  protected void findPortsPerSlot()
  {
    IOInterfaceTypeData[] interfaceArray = null;
    m_PortsPerSlot = 0;
    for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
    {
      if (hasHostInterface(m_ControllerInfos[controllerIndex]))
      {
        interfaceArray = m_ControllerInfos[controllerIndex].getHostInterfaces();
        for (int interfaceIndex = 0; interfaceIndex < interfaceArray.length; interfaceIndex++)
        {
          if (interfaceArray[interfaceIndex].getInterfaceType().getValue() == 5)
            m_PortsPerSlot++;
        }
      }
    }
    // now we know how many iSCSI ports are in the system
    if (m_PortsPerSlot > 2)
    {
      // The first dimension is fixed at 2 controllers; a count of 2 or less keeps the model arrays
      // already assigned.
      m_PanelData = new NetConfigurationDataModel[2][m_PortsPerSlot];
      m_OriginalPanelData = new NetConfigurationDataModel[2][m_PortsPerSlot];
    }
    m_PortNames = new String[m_PortsPerSlot];
    m_PortChannels = new int[m_PortsPerSlot];
    // Reset to serve as the write position; after the loop it equals the number of type value 5
    // entries in interfaceArray.
    m_PortsPerSlot = 0;
    // we're set up now to store the port names and channels
    for (int interfaceIndex = 0; interfaceArray != null && interfaceIndex < interfaceArray.length; interfaceIndex++)
    {
      if (interfaceArray[interfaceIndex].getInterfaceType().getValue() == 5)
      {
        IscsiInterfaceInfo ii = m_StorageArrayInfo
                .getIscsiInterfaceInfoFor(interfaceArray[interfaceIndex]
                        .getIscsi().getInterfaceRef());
        m_PortChannels[m_PortsPerSlot] = ii.getChannel();
        m_PortNames[m_PortsPerSlot] = ii.getPortName();
        m_PortsPerSlot++;
        // A port with an interface data type other than 1 only produces a trace here; its name and
        // channel are still recorded, and populateCurrentModel rejects it later.
        if (ii.getInterfaceData().getType().getValue() != 1)
        {
          Trace.println(79, " From Configure iSCSI embedded, findPortsPerSlot wrong iSCSI interface type");
        }
      }
    }
  }

  // build the original and working data models for the given controller port
  protected boolean populateCurrentModel(int controllerIndex, int portIndex)
  {
    IOInterfaceTypeData[] interfaceArray = null;
    ArrayList iscsiList = new ArrayList();
    boolean populateModelFlag = true;

    // Prefers the list fetched live by getHostInterfaces over the controller's cached one.
    if(m_HostInterfaces == null)
    {
      interfaceArray = m_ControllerInfos[controllerIndex].getHostInterfaces();
    }
    else
    {
      interfaceArray = m_HostInterfaces;
    }

    // Keeps only type value 5 entries, preserving their order.
    for (int interfaceIndex = 0; interfaceIndex < interfaceArray.length; interfaceIndex++)
    {
      if (interfaceArray[interfaceIndex].getInterfaceType().getValue() == 5)
      {
        iscsiList.add(interfaceArray[interfaceIndex]);
      }
    }

    // find the iSCSI interface on this port's channel
    for (int interfaceIndex = portIndex; interfaceIndex < iscsiList.size(); interfaceIndex++)
    {
      IscsiInterface iscsi = ((IOInterfaceTypeData)iscsiList.get(interfaceIndex)).getIscsi();
      if (iscsi.getChannel() == m_PortChannels[portIndex])
      {
        // A matching channel with a data type other than 1 makes the result false and leaves both
        // models unchanged.
        if (iscsi.getInterfaceData().getType().getValue() != 1)
        {
          populateModelFlag = false;
          Trace.println(79, " From Configure iSCSI embedded, wrong iSCSI interface type");
        }
        else
        {
          // Two separately constructed models come from the same interface: this one is the
          // baseline, and equals between it and the working copy later decides what is sent.
          m_OriginalPanelData[controllerIndex][portIndex] = new IscsiConfigurationDataModel(
                          m_ControllerInfos[controllerIndex].getControllerSlotName(), m_PortNames[portIndex],
                          iscsi, m_StorageArrayInfo);

          m_PanelData[controllerIndex][portIndex] = new IscsiConfigurationDataModel(
                          m_ControllerInfos[controllerIndex].getControllerSlotName(), m_PortNames[portIndex],
                                iscsi, m_StorageArrayInfo);
        }

        // Returns at the first channel match, whether or not its type was accepted.
        return populateModelFlag;
      }
    }

    // No interface on this channel: the failure is traced and appended as a localized line, and
    // false makes getHostInterfaces close the dialog.
    if (Trace.isTracing(79))
      Trace.printf (79, "Cannot retrieve iSCSI settings from object graph for controller %s, port %s",
              m_ControllerInfos[controllerIndex].getControllerSlotName(), new String(m_PortNames[portIndex]));
    Object[] objs = new Object[2];
    objs[0] = m_ControllerInfos[controllerIndex].getControllerSlotName();
    objs[1] = new String(m_PortNames[portIndex]);
    m_InitializationErrorStrings += MessageFormat.format(Resource.getString("NET_ISCSI_ERROR_GETTING_SETTINGS"),objs);
    m_InitializationErrorStrings += Resource.getString("STRING_NEW_LINE");

    return false;
  }

  protected void displayModelPopulationErrors()
  {
    // Shows every accumulated error line in one dialog.
    MessagePanel errorDisplayPanel = new MessagePanel(Resource.getString("NET_ISCSI_ERROR_TITLE"),
            m_InitializationErrorStrings, 4, 3, isEmbedded());

    // The frame from the three-argument constructor is preferred as owner when one was given.
    if(m_Parent != null)
      errorDisplayPanel.showDialog(m_Parent, true);
    else
      errorDisplayPanel.showDialog(getParentWindow(), true);
  }

  // collect the labels and build the combos
  protected void initializeCommonGUIComponents()
  {
    int numOfControllerWithISCSIHostInterfaces = 0;
    // know number of controllers in which we have to supply data
    Object[] objs = new Object[3];
    int index = 0;
    for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
    {
      if(hasHostInterface(m_ControllerInfos[controllerIndex]))
        numOfControllerWithISCSIHostInterfaces++;
    }
    // Sized for every such controller times m_PortsPerSlot; two controllers with 2 ports give 4
    // rows ordered c0p0, c0p1, c1p0, c1p1.
    m_ComboBoxPairs = new Pair[numOfControllerWithISCSIHostInterfaces * m_PortsPerSlot];
    for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
    {
      if(hasHostInterface(m_ControllerInfos[controllerIndex]))
      {
        for (int portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
        {
          // Requires a model for every port of these controllers; each row label combines
          // controller name, host card slot and port name.
          objs[0] = m_PanelData[controllerIndex][portIndex].getControllerName();
          objs[1] = SamUtilities.getHICSlotFor(((IscsiConfigurationDataModel)m_PanelData[controllerIndex][portIndex]).
                               getIscsiInfo().getInterfaceRef(),m_StorageArrayFacade);
          objs[2] = m_PanelData[controllerIndex][portIndex].getPortName();
          m_ControllerPortComboBox.addItem(MessageFormat.format(
                  Resource.getString("ISCSI_CONTROLLER_PORT_COMBO"), objs));
          // The pair maps a combo row back to the model array indices used everywhere else.
          m_ComboBoxPairs[index] = new Pair(controllerIndex, portIndex);
          index++;
          // The initial row is port 0 of the requested controller, matched by identity; with 2
          // ports and the requested controller second, index is 3 after the add, so m_InitialIndex
          // becomes 2.
          if (portIndex == 0 && m_InitialController != null)
          {
            if (m_ControllerInfos[controllerIndex] == m_InitialController)
              m_InitialIndex = index - 1;
          }
        }
      }
    }
    super.initializeCommonGUIComponents();

    m_ControllerLinkStatusLabel = new JLabel();

    m_Ipv4AddressStatus = new JLabel();

    m_Ipv6AddressStatus = new JLabel();
    m_Routable1Status = new JLabel();
    m_Routable2Status = new JLabel();

    m_Ipv4GatewayLabel = new JLabel();
    m_Ipv4GatewayLabel.setOpaque(false);
    m_Ipv4GatewayLabel.setText(Resource.getString("NET_GATEWAY_LABEL"));
    m_Ipv4GatewayLabel.setDisplayedMnemonic(Resource.getChar("NET_GATEWAY_MNEMONIC"));

    // the gateway for ZERO ipv4
    Inet4Address gateway = JALUtil.getJavaIPv4Address(m_ZeroIpv4);
    m_Ipv4GatewayPanel = new IPV4AddressComponent(gateway);
    m_Ipv4GatewayPanel.setOpaque(false);

    m_EnableICMPPingCheckBox = new JCheckBox(
            Resource.getString("NET_ISCSI_ENABLE_ICMP_PING"));
    m_EnableICMPPingCheckBox.setMnemonic(Resource.getChar("NET_ISCSI_ENABLE_ICMP_PING_MNEMONIC"));
    m_EnableICMPPingCheckBox.setOpaque(false);

    m_Ipv6RoutableLabel = new JLabel();
    m_Ipv6RoutableLabel.setOpaque(false);
    m_Ipv6RoutableLabel.setText(Resource
                                  .getString("NET_ISCSI_IPV6_ROUTABLE1_LABEL"));
    m_Ipv6RoutableLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE1_LABEL_MNEMONIC"));
    m_Ipv6Routable2Label = new JLabel();
    m_Ipv6Routable2Label.setOpaque(false);
    m_Ipv6Routable2Label.setText(Resource
                                  .getString("NET_ISCSI_IPV6_ROUTABLE2_LABEL"));
    m_Ipv6Routable2Label.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE2_LABEL_MNEMONIC"));

    m_Ipv6RouterLabel = new JLabel();
    m_Ipv6RouterLabel.setOpaque(false);
    m_Ipv6RouterLabel.setText(Resource.getString("NET_ISCSI_IPV6_ROUTER_LABEL"));
    m_Ipv6RouterLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTER_LABEL_MNEMONIC"));

    m_RefreshDHCPButton = new JButton(Resource.getString("NET_BUTTON_REFRDHCP"));
    m_RefreshDHCPButton.addActionListener(this);
    m_RefreshDHCPButton.setMnemonic(Resource.getChar("NET_BUTTON_REFRDHCP_MNEMONIC"));

    m_AdvIpv4Button = new JButton(Resource.getString("NET_ISCSI_IPV4_BUTTON_ADVANCED"));
    m_AdvIpv4Button.addActionListener(this);
    m_AdvIpv4Button.setMnemonic(Resource.getChar("NET_ISCSI_ADVANCED_PORT_BUTTON_MNEMONIC"));

    m_AdvIpv6Button = new JButton(Resource.getString("NET_ISCSI_IPV6_BUTTON_ADVANCED"));
    m_AdvIpv6Button.addActionListener(this);
    m_AdvIpv6Button.setMnemonic(Resource.getChar("NET_ISCSI_ADVANCED_PORT_BUTTON_MNEMONIC"));
    // the second routable address for ZERO ipv6
    Inet6Address route = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
    m_Ipv6Routable2Panel = new IPV6AddressComponent(route);
    m_Ipv6Routable2Panel.setOpaque(false);
    // the router for ZERO ipv6
    Inet6Address router = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
    m_Ipv6RouterPanel = new IPV6AddressComponent(router);
    m_Ipv6RouterPanel.setOpaque(false);

    // Every component that createPanelWithIpv6 and createInnerPartIpv4Panel place, such as the
    // gateway, routable and router panels and the advanced buttons, is created above this call.
    createPanels(m_IsClientShowingIpv6);

    // Only the label differs between the IPv6 and non-IPv6 variants; the mnemonic is the same.
    if (m_IsClientShowingIpv6)
      m_AdvButton = new JButton(Resource.getString("NET_ISCSI_BUTTON_ADVANCED"));
    else
      m_AdvButton = new JButton(Resource.getString("NET_BUTTON_ADVANCED"));

    m_AdvButton.addActionListener(this);
    m_AdvButton.setMnemonic(Resource.getChar(
            "NET_ISCSI_BUTTON_ADVANCED_CONTROLLER_SETTINGS_MNEMONIC"));
  }

  /**
   * Loads one port's model into the iSCSI widgets and then lets the superclass load the shared
   * ones; a null model leaves every widget showing the previous port.
   */
  protected void populateCurrentPanelSettings(int controllerIndex, int portIndex )
  {
    IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
    Object[] objs = new Object[1];

    int ipv4AddressConfigMethod = -1;

    if (model != null)
    {
      objs[0] = model.getConnectionStatusString();
      m_ControllerLinkStatusLabel.setText(MessageFormat.format(
              Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"), objs));

      boolean automaticIpv4Data = model.isAutomaticIpv4();
      boolean ipv4Enabled = model.isIpv4Enabled();

      // The IPv4 configuration method is read from the controller's cached interfaces for this
      // port's channel, not from the model; it stays -1 when no interface matches.
      IOInterfaceTypeData[] interfaceArray = m_ControllerInfos[controllerIndex].getHostInterfaces();

      for (int interfaceIndex = 0; interfaceIndex < interfaceArray.length; interfaceIndex++)
      {
        if(interfaceArray[interfaceIndex].getInterfaceType().getValue() == 5)
        {
          IscsiInterface iscsi = interfaceArray[interfaceIndex].getIscsi();
          if (iscsi.getChannel() == m_PortChannels[portIndex])
          {
            ipv4AddressConfigMethod = iscsi.getIpv4Data().getIpv4AddressConfigMethod().getValue();
            break;
          }
        }
      }

      // Refresh DHCP is enabled only when IPv4 is enabled, the cached method value is 0 and the
      // model is automatic; an enabled automatic port whose method value is anything else keeps it
      // disabled.
      if (!ipv4Enabled)
      {
        m_RefreshDHCPButton.setEnabled(false);
      }
      else if (ipv4AddressConfigMethod == 0 && automaticIpv4Data)
      {
        m_RefreshDHCPButton.setEnabled(true);
      }
      else
      {
        m_RefreshDHCPButton.setEnabled(false);
      }

      m_Ipv4GatewayPanel.setAddress(model.getIpv4Router());
      // The gateway is editable only for manually configured, enabled IPv4.
      m_Ipv4GatewayPanel.setEnabled(!automaticIpv4Data && ipv4Enabled);
      m_Ipv4AddressStatus.setText(model.getIpv4ConfigState());

      boolean automaticIpv6Data = model.isAutomaticIpv6();
      boolean ipv6Enabled = model.isIpv6Enabled();
      m_Ipv6Routable2Panel.setAddress(model.getIpv6Routable2());
      m_Ipv6RouterPanel.setAddress(model.getIpv6Router());

      m_Ipv6AddressStatus.setText(model.getIpv6LocalConfigState());
      m_Routable1Status.setText(model.getIpv6Routable1ConfigState());
      m_Routable2Status.setText(model.getIpv6Routable2ConfigState());

      // Both IPv6 mode radios follow the port's IPv6 enable flag.
      m_Ipv6BootRadio.setEnabled(ipv6Enabled);
      m_SpecifyIpv6Radio.setEnabled(ipv6Enabled);

      // Routable address and router are editable only for manually configured, enabled IPv6.
      m_Ipv6Routable2Panel.setEnabled(!automaticIpv6Data && ipv6Enabled);
      m_Ipv6RouterPanel.setEnabled(!automaticIpv6Data && ipv6Enabled);

      m_AdvIpv6Button.setEnabled(ipv6Enabled);

      // Speed list and auto-config flag switch to this port before the superclass call, so code it
      // triggers and later validation see the current port's values.
      m_SupportedInterfaceSpeed = model.getSupportedInterfaceSpeed();
      m_AutoConfigSupport = model.isAutoConfigSupport();

      super.populateCurrentPanelSettings(controllerIndex, portIndex);
    }
  }

  /**
   * Copies the screen into one port's model; an invalid address shows a message and throws
   * NumberFormatException, which actionPerformed catches to drop the event.
   */
  protected void updateDataModelFromVisual (int controllerIndex, int portIndex)
          throws NumberFormatException
  {
    // The superclass still copies the shared fields even when this model is null.
    IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];

    super.updateDataModelFromVisual(controllerIndex, portIndex);
    if (model == null)
      return;

    // The gateway is validated and stored only for enabled manual IPv4; automatic IPv4 keeps the
    // router value already in the model.
    if (model.isIpv4Enabled() && !model.isAutomaticIpv4())
    {
      if(!m_Ipv4GatewayPanel.isAddressValid())
      {
        m_Ipv4GatewayPanel.displayDataInvalidMessage(getParentWindow());
        // Thrown after the gateway failed but after the superclass has already stored its fields.
        throw new NumberFormatException();
      }
      model.setIpv4Router(m_Ipv4GatewayPanel.getAddress());
    }

    // IPv6 routable 2 is checked before router, and neither is stored unless both are valid.
    if (model.isIpv6Enabled() && !model.isAutomaticIpv6())
    {
      if(!m_Ipv6Routable2Panel.isAddressValid())
      {
        m_Ipv6Routable2Panel.displayDataInvalidMessage(getParentWindow());
        throw new NumberFormatException();
      }

      if(!m_Ipv6RouterPanel.isAddressValid())
      {
        m_Ipv6RouterPanel.displayDataInvalidMessage(getParentWindow());
        throw new NumberFormatException();
      }

      model.setIpv6Routable2(m_Ipv6Routable2Panel.getAddress());
      model.setIpv6Router(m_Ipv6RouterPanel.getAddress());
    }

    // With static text the single supported speed is stored; with the combo the selected entry is
    // stored, and a null selection leaves speed at -1 so the model is untouched.
    if (!m_AutoConfigSupport)
    {
      int speed = -1;
      if (m_DisplaySpeedAsStaticText)
      {
        speed = m_SupportedInterfaceSpeed[0].getValue();
      }
      else // Use combo box
      {
        Speed selectedSpeed = (Speed) m_SupportedSpeedComboBox.getSelectedItem();
        if (selectedSpeed != null)
        {
          // The placeholder entry carries value 1 and is stored like any other;
          // enableDisableOkButton keeps OK off while it is selected.
          speed = selectedSpeed.getValue();
        }
      }
      if (speed != -1)
        model.setMaxPortSpeed(speed);
    }
  }

  /**
   * Builds a two-tab pane: tab 0 holds the IPv4 title, rows 1 to 6 from createInnerPartIpv4Panel
   * and the IPv4 advanced button in row 7; tab 1 holds the IPv6 title, two mode radios, four
   * address rows and the IPv6 advanced button.
   */
  protected void createPanelWithIpv6()
  {
    GridBagConstraints constraints = new GridBagConstraints();
    String titles[] = new String[2];
    JLabel temp[] = new JLabel[2];
    ButtonGroup bg[] = new ButtonGroup[2];

    m_IpPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    m_IpPanel.setOpaque(false);

    // create the main tab to house all others
    m_TabbedPane = new JTabbedPane();
    m_TabbedPane.setBackground(UIManager.getColor("content.bkgColor"));
    // On every tab switch the advanced buttons are re-evaluated for the port selected in the
    // combo, because enableDisableAdvancedSettingsButtons reads the selected tab.
    m_TabbedPaneChangeListener = new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        int controllerIndex = getSelectedControllerIndex();
        int portIndex = getSelectedControllerPortPair().getPortIndex();
        enableDisableAdvancedSettingsButtons(controllerIndex, portIndex);
      }
    };

    m_TabbedPane.addChangeListener(m_TabbedPaneChangeListener);

    // ipv4 panel
    m_Ipv4Panel = new JPanel(new GridBagLayout());
    m_Ipv4Panel.setBorder( BorderFactory.createCompoundBorder
                       (BorderFactory.createEtchedBorder(),
                        BorderFactory.createEmptyBorder (12, 12, 12, 12)));
    m_Ipv4Panel.setOpaque(false);

    JLabel ipv4Label = new JLabel(Resource.getString("NET_ISCSI_IPV4_TITLE_LABEL"));
    ipv4Label.setOpaque(false);
    GridBagConstraints constraints1 = new GridBagConstraints();
    constraints1.gridy = 0;
    constraints1.gridx = 0;
    constraints1.fill = GridBagConstraints.NONE;
    constraints1.weightx = 0.0;
    constraints1.weighty = 0.0;
    constraints1.gridwidth = 1;
    constraints1.insets = new Insets(0, 3, 0, 0);
    constraints1.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv4Panel.add(ipv4Label, constraints1);
    temp[0] = ipv4Label;

    bg[0] = new ButtonGroup();
    // The IPv4 radios are grouped inside createInnerPartIpv4Panel using this group.
    createInnerPartIpv4Panel(bg[0]);

    GridBagConstraints constraints2 = new GridBagConstraints();
    constraints2.gridy = 7;
    constraints2.gridx = 0;
    constraints2.fill = GridBagConstraints.NONE;
    constraints2.weightx = 0.0;
    constraints2.weighty = 0.0;
    constraints2.gridwidth = 1;
    constraints2.insets = new Insets(12, 3, 0, 0);
    constraints2.anchor = GridBagConstraints.WEST;
    m_Ipv4Panel.add(m_AdvIpv4Button, constraints2);

    // ipv6 panel
    m_Ipv6Panel = new JPanel(new GridBagLayout());
    m_Ipv6Panel.setOpaque(false);
    m_Ipv6Panel.setBorder( BorderFactory.createCompoundBorder
            (BorderFactory.createEtchedBorder(),
              BorderFactory.createEmptyBorder(12, 12, 12, 12)));
    m_Ipv6Panel.setOpaque(false);

    JLabel ipv6Label = new JLabel(Resource.getString("NET_ISCSI_IPV6_TITLE_LABEL"));
    ipv6Label.setOpaque(false);
    constraints = new GridBagConstraints();
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv6Panel.add(ipv6Label, constraints);
    temp[1] = ipv6Label;

    constraints = new GridBagConstraints();
    constraints.gridy = 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(m_Ipv6BootRadio, constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 2;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(m_SpecifyIpv6Radio, constraints);

    bg[1] = new ButtonGroup();
    // Grouping makes the two IPv6 mode radios mutually exclusive.
    bg[1].add(m_Ipv6BootRadio);
    bg[1].add(m_SpecifyIpv6Radio);

    JPanel ipAddrPanel = createFullIpPanel(m_Ipv6AddressLabel, m_Ipv6AddressPanel, m_Ipv6AddressStatus);
    constraints = new GridBagConstraints();
    constraints.gridy = 3;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(ipAddrPanel, constraints);

    JPanel routable1Panel = createFullIpPanel(m_Ipv6RoutableLabel, m_Ipv6RoutablePanel, m_Routable1Status);
    constraints = new GridBagConstraints();
    constraints.gridy = 4;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(routable1Panel, constraints);

    JPanel routable2Panel = createFullIpPanel(m_Ipv6Routable2Label, m_Ipv6Routable2Panel, m_Routable2Status);
    constraints = new GridBagConstraints();
    constraints.gridy = 5;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(routable2Panel, constraints);

    // The router row has no status label, so null is passed.
    JPanel routerPanel = createFullIpPanel(m_Ipv6RouterLabel, m_Ipv6RouterPanel, null);
    constraints = new GridBagConstraints();
    constraints.gridy = 6;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(routerPanel, constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 7;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(12, 0, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv6Panel.add(m_AdvIpv6Button, constraints);

    titles[0] = Resource.getString("NET_ISCSI_IPV4_TAB");
    titles[1] = Resource.getString("NET_ISCSI_IPV6_TAB");

    // IPv4 must be tab 0, since enableDisableAdvancedSettingsButtons treats index 0 as IPv4 and
    // any other index as IPv6.
    m_TabbedPane.insertTab(titles[0], null, m_Ipv4Panel, null, 0);
    m_TabbedPane.insertTab(titles[1], null, m_Ipv6Panel, null, 1);
    m_TabbedPane.setSelectedIndex(0);
    m_IpPanel.add(m_TabbedPane);
    m_IpPanel.setOpaque(false);
  }

  /**
   * Writes changes to the array synchronously: when the ping flag changed, entity properties are
   * first sent again; then each port whose working model differs from its baseline gets its change
   * set.
   */
  protected void changePortsConfiguration()
          throws ManagementOperationFailedException
  {
    Inet4Address isnsIpv4ServerAddr = null;
    Inet6Address isnsIpv6ServerAddr = null;
    if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
    {
      // Before we update everything, we have to get original iSCSI properties
      IscsiEntityData iscsiEntityData = m_StorageArrayFacade.getStorageArrayInfo().getIscsiEntityData();

      IpV4Address isnsIpv4Address = iscsiEntityData.getIpv4IsnsServerAddress();
      // A null ISNS address in the entity data is passed on as null.
      if (isnsIpv4Address != null)
        isnsIpv4ServerAddr = JALUtil.getJavaIPv4Address(isnsIpv4Address);

      IpV6Address isnsIpv6Address = iscsiEntityData.getIpv6IsnsServerAddress();
      if (isnsIpv6Address != null)
        isnsIpv6ServerAddr = JALUtil.getJavaIPv6Address(isnsIpv6Address);

      int isnsTcpListeningPort = iscsiEntityData.getIsnsServerTcpListenPort();

      m_StorageArrayFacade.setIscsiEntityProperties(
                      m_PingEnabledFlag,
                      iscsiEntityData.getIpv4IsnsServerAddressConfigMethod(),
                      isnsIpv4ServerAddr, isnsIpv6ServerAddr, isnsTcpListeningPort,
                      iscsiEntityData.getUnnamedDiscoverySessionsEnabled(),
                      iscsiEntityData.getIsnsServerRegistrationEnabled());

      for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
      {
        for (int portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
        {
          IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
          IscsiConfigurationDataModel origModel = (IscsiConfigurationDataModel) m_OriginalPanelData[controllerIndex][portIndex];
          // Change properties are built against the baseline model, so only the port that differs
          // is sent.
          if (!model.equals(origModel))
          {
            m_StorageArrayFacade.setIscsiInterfaceProperties(model.getIscsiInfo(), model
                    .createIscsiChangeProperties(origModel));
          }
        }
      }
    }
    else
    {
      // Without a ping change only the per-port loop runs; it is the same loop as above.
      for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
      {
        for (int portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
        {
          IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
          IscsiConfigurationDataModel origModel = (IscsiConfigurationDataModel) m_OriginalPanelData[controllerIndex][portIndex];
          if (!model.equals(origModel))
          {
            m_StorageArrayFacade.setIscsiInterfaceProperties(model.getIscsiInfo(), model
                    .createIscsiChangeProperties(origModel));
          }
        }
      }
    }
  }

  /**
   * Stacks the controller panel vertically: a spacer, the MAC address row, a spacer, the speed row
   * unless auto-config is supported, then a panel with the enable checkboxes (IPv6 clients only),
   * the IP panel and the advanced button.
   */
  protected void buildInnerControllerPanel()
  {
    Object objs[] = new Object[1];

    m_ControllerPanel = new JPanel();
    m_ControllerPanel.setOpaque(false);
    m_ControllerPanel.setBorder(BorderFactory
            .createEmptyBorder(0, 12, 0, 12));
    m_ControllerPanel.setLayout(
            new BoxLayout(m_ControllerPanel, BoxLayout.Y_AXIS));

    JPanel dhcpPanel = new JPanel();
    dhcpPanel.setOpaque(false);
    dhcpPanel.setLayout(new BoxLayout(dhcpPanel, BoxLayout.Y_AXIS));

    Box b = new Box(BoxLayout.X_AXIS);
    b.add(Box.createVerticalStrut(3));
    m_ControllerPanel.add(b);

    // With no model for the current port, objs[0] stays null and the MAC label is formatted with
    // null.
    if(m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex] != null)
    {
      objs[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getPortName();
    }
    m_MacAddressLabel = new JLabel();
    m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"),objs));
    // Both MAC label and value are made focusable so keyboard and screen reader users can reach
    // them.
    m_MacAddressLabel.setFocusable(true);
    m_MacAddress.setFocusable(true);

    b = new Box(BoxLayout.X_AXIS);
    b.add(Box.createHorizontalStrut(3));
    b.add(m_MacAddressLabel);
    b.add(Box.createHorizontalStrut(6));
    b.add(m_MacAddress);
    b.add(Box.createHorizontalGlue());
    m_ControllerPanel.add(b);

    b = new Box(BoxLayout.X_AXIS);
    b.add(Box.createVerticalStrut(3));
    m_ControllerPanel.add(b);

    if (!m_AutoConfigSupport)
    {
      JLabel speedLabel = new JLabel(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORT_SPEED_LABEL"));

      int supportedSpeedSize = 0;

      if (m_SupportedInterfaceSpeed != null)
      {
        supportedSpeedSize = m_SupportedInterfaceSpeed.length;
      }

      // Exactly one supported speed gives a static label; zero or several give a combo, which is
      // empty when the model reported no speeds.
      if (supportedSpeedSize == 1)
      {
        Speed supportedSpeed = new Speed(m_SupportedInterfaceSpeed[0].getValue(),
                SamUtilities.getInterfaceSpeedString(m_SupportedInterfaceSpeed[0].getValue()));

        m_SupportedSpeedStaticText = new JLabel(supportedSpeed.mi_Label);
        m_DisplaySpeedAsStaticText = true;
      }
      else
      {
        // getSpeedList drops entries with value 1 and sorts fastest first.
        m_SupportedSpeedComboBox = new JComboBox(getSpeedList());
        speedLabel.setLabelFor(m_SupportedSpeedComboBox);
      }

      speedLabel.setDisplayedMnemonic(Resource.getChar("NET_CONFIGURE_ISCSI_HOST_PORT_SPEED_LABEL_MNEMONIC"));

      b = new Box(BoxLayout.X_AXIS);
      b.add(Box.createHorizontalStrut(3));
      b.add(speedLabel);
      b.add(Box.createHorizontalStrut(6));

      if (m_DisplaySpeedAsStaticText)
      {
        b.add(m_SupportedSpeedStaticText);
      }
      else
      {
        b.add(m_SupportedSpeedComboBox);

        b.add(Box.createHorizontalStrut(6));
        b.add(new QuickHelpLabel(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORT_QUICK_HELP")));

        // The combo reports its selection to actionPerformed, which only re-evaluates OK for it.
        m_SupportedSpeedComboBox.addActionListener(this);
        // Selects the entry matching the current port's maximum speed, adding the placeholder when
        // none matches.
        updateSupportedSpeedSelectedItemFromDataModel();
      }

      b.add(Box.createHorizontalGlue());
      m_ControllerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      b.add(Box.createVerticalStrut(3));
      m_ControllerPanel.add(b);
    }

    if (m_IsClientShowingIpv6)
    {
      // Adding b here moves the last spacer box out of m_ControllerPanel, since a Swing component
      // belongs to one container at a time.
      dhcpPanel.add(b);
      dhcpPanel.add(Box.createRigidArea(new Dimension(0, 3)));

      b = new Box(BoxLayout.X_AXIS);
      b.add(Box.createHorizontalStrut(3));
      b.add(m_EnabledIPv4CheckBox);
      b.add(Box.createHorizontalGlue());
      dhcpPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      b.add(Box.createHorizontalStrut(3));
      b.add(m_EnabledIPv6CheckBox);
      b.add(Box.createHorizontalGlue());
      dhcpPanel.add(b);
    }

    b = new Box(BoxLayout.X_AXIS);
    b.add(Box.createHorizontalStrut(6));
    b.add(m_IpPanel);
    b.add(Box.createGlue());
    dhcpPanel.add(b);

    dhcpPanel.add(Box.createHorizontalGlue());

    b = new Box(BoxLayout.X_AXIS);
    b.add(Box.createHorizontalStrut(3));
    b.add(m_AdvButton);
    b.add(Box.createGlue());
    dhcpPanel.add(b);

    m_ControllerPanel.add(dhcpPanel);
  }

  /**
   * Fills IPv4 rows 1 to 6: automatic radio, indented Refresh DHCP button, manual radio, address
   * with status, subnet mask and gateway.
   */
  protected void createInnerPartIpv4Panel(ButtonGroup bg)
  {
    // ipv4 panel
    GridBagConstraints constraints = new GridBagConstraints();

    constraints.gridy = 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv4Panel.add(m_Ipv4BootRadio, constraints);

    // Reusing the constraints object is harmless because GridBagLayout stores a copy of the
    // constraints on each add.
    constraints.gridy = 2;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 18, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv4Panel.add(m_RefreshDHCPButton, constraints);

    constraints = new GridBagConstraints();
    constraints.gridy = 3;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 3, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    m_Ipv4Panel.add(m_SpecifyIpv4Radio, constraints);

    // The two IPv4 mode radios become mutually exclusive through the group created by the caller.
    bg.add(m_Ipv4BootRadio);
    bg.add(m_SpecifyIpv4Radio);

    JPanel ipAddrPanel = createFullIpPanel(m_IpAddressLabel, m_Ipv4AddressPanel, m_Ipv4AddressStatus);
    constraints = new GridBagConstraints();
    constraints.gridy = 4;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 6, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv4Panel.add(ipAddrPanel, constraints);

    JPanel subnetMaskPanel = createFullIpPanel(m_SubnetMaskLabel, m_Ipv4SubnetPanel, null);
    constraints = new GridBagConstraints();
    constraints.gridy = 5;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 6, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv4Panel.add(subnetMaskPanel, constraints);

    JPanel gatewayPanel = createFullIpPanel(m_Ipv4GatewayLabel, m_Ipv4GatewayPanel, null);
    constraints = new GridBagConstraints();
    constraints.gridy = 6;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 6, 0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    m_Ipv4Panel.add(gatewayPanel, constraints);
  }

  /**
   * Without IPv6 support one combined dialog edits IPv4 VLAN, priority, TCP port and MTU; with
   * IPv6 support this dialog edits only TCP port and MTU, the VLAN settings being on the per-tab
   * advanced buttons.
   */
  protected void showAdvancedConfig(int controllerIndex, int portIndex)
  {
    IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];

    if (!m_IsClientShowingIpv6)
    {
      showAdvancedIscsiNoIpv6(controllerIndex, portIndex);
      return;
    }

    // ipv6
    AdvancedISCSIConfigDialog advDlg = new AdvancedISCSIConfigDialog(
            model.getTcpListeningPort(), model.getMtuSize(),
                                                                     m_HelpBroker, isEmbedded());
    // When the dialog closes, its values are copied into the model of the port selected at that
    // moment, read again rather than captured.
    advDlg.addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent dpe)
      {
        int controllerIndex = getSelectedControllerIndex();
        int portIndex = getSelectedControllerPortPair().getPortIndex();
        IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
        AdvancedISCSIConfigDialog source = (AdvancedISCSIConfigDialog)dpe.getSource();

        model.setTcpListeningPort(source.getTcpPort());
        model.setMtuSize(source.getMtuSize());
      }
    });

    // The true argument is the same one every other dialog in this class passes.
    advDlg.showDialog(getParentWindow(), true);
  }

  /**
   * Used after a DHCP refresh: the model reloads its IPv4 values from the facade, and the address,
   * subnet and gateway fields show them.
   */
  private void updateCurrentPanelSettings(int controllerIndex, int portIndex)
  {
    IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];

    model.updateIPv4Addresses(m_StorageArrayFacade);

    m_Ipv4AddressPanel.setAddress(model.getIpv4Address());
    m_Ipv4SubnetPanel.setAddress(model.getIpv4Subnet());
    m_Ipv4GatewayPanel.setAddress(model.getIpv4Router());
  }

  private void showAdvancedIscsiIpv4(int controllerIndex, int portIndex)
  {
    AdvancedISCSIConfigDialog advDlg;
    IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];

    // The third argument is 1 here and 2 in the IPv6 variant; the rest are the port's IPv4 VLAN
    // and Ethernet priority settings.
    advDlg = new AdvancedISCSIConfigDialog(m_HelpBroker, isEmbedded(), 1,
                    model.isIpv4VlanIdControlled(), model.getIpv4VlanId(),
                    model.isIpv4EthernetPriorityControlled(), model.getIpv4EthernetPriority());

    advDlg.addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent dpe)
      {
        int controllerIndex = getSelectedControllerIndex();
        int portIndex = getSelectedControllerPortPair().getPortIndex();
        IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
        AdvancedISCSIConfigDialog source = (AdvancedISCSIConfigDialog)dpe.getSource();

        model.setIpv4VlanId(source.getVlanId());
        model.setIpv4EthernetPriority(source.getPriority());

        // The enable flags are copied together with the values, so a disabled VLAN or priority is
        // recorded as such.
        model.setIpv4VlanIdControlled(source.getVlanIdEnabled());
        model.setIpv4EthernetPriorityControlled(source.getEthernetPriorityEnabled());

      }
    });

    advDlg.showDialog(getParentWindow(), true);
  }

  private void showAdvancedIscsiIpv6(int controllerIndex, int portIndex)
  {
    AdvancedISCSIConfigDialog advDlg;
    IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];

    // Same dialog as the IPv4 variant, fed and written back with the port's IPv6 VLAN and priority
    // settings.
    advDlg = new AdvancedISCSIConfigDialog(m_HelpBroker, isEmbedded(), 2,
            model.isIpv6VlanIdControlled(), model.getIpv6VlanId(),
            model.isIpv6EthernetPriorityControlled(), model.getIpv6EthernetPriority());

    advDlg.addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent dpe)
      {
        int controllerIndex = getSelectedControllerIndex();
        int portIndex = getSelectedControllerPortPair().getPortIndex();
        IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
        AdvancedISCSIConfigDialog source = (AdvancedISCSIConfigDialog)dpe.getSource();

        model.setIpv6VlanId(source.getVlanId());
        model.setIpv6EthernetPriority(source.getPriority());

        model.setIpv6VlanIdControlled(source.getVlanIdEnabled());
        model.setIpv6EthernetPriorityControlled(source.getEthernetPriorityEnabled());

      }
    });

    advDlg.showDialog(getParentWindow(), true);
  }

  private void showAdvancedIscsiNoIpv6(int controllerIndex, int portIndex)
  {
    AdvancedISCSIConfigDialog advDlg;
    IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];

    // Combined constructor without a mode argument, used only when IPv6 is not shown.
    advDlg = new AdvancedISCSIConfigDialog(
            m_HelpBroker,
            isEmbedded(),
            model.isIpv4VlanIdControlled(), model.getIpv4VlanId(),
            model.isIpv4EthernetPriorityControlled(), model.getIpv4EthernetPriority(),
            model.getTcpListeningPort(), model.getMtuSize());

    advDlg.addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent dpe)
      {
        int controllerIndex = getSelectedControllerIndex();
        int portIndex = getSelectedControllerPortPair().getPortIndex();
        IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
        AdvancedISCSIConfigDialog source = (AdvancedISCSIConfigDialog)dpe.getSource();

        model.setIpv4VlanId(source.getVlanId());
        model.setIpv4EthernetPriority(source.getPriority());

        model.setIpv4VlanIdControlled(source.getVlanIdEnabled());
        model.setIpv4EthernetPriorityControlled(source.getEthernetPriorityEnabled());

        model.setTcpListeningPort(source.getTcpPort());
        model.setMtuSize(source.getMtuSize());
      }
    });

    advDlg.showDialog(getParentWindow(), true);
  }

  // if any port settings or the ping flag have been changed,
  // then show the confirmation dlg
  private void confirmRefreshOrSave(boolean refreshOnly)
  {
    boolean confirmSaveRequired = false;
    Object portTag[] = new Object[3];
    StringBuffer
            resetNoticeMessage = new StringBuffer(),
            disableNoticeMessage = new StringBuffer();

    if(!m_AutoConfigSupport && checkPortSpeedConflict())
    {
      showSpeedConflictWarningDialog();
    }
    else
    {
      if (refreshOnly)
      {
        // No change scan is made for a refresh; only the current port is refreshed after
        // confirmation.
        m_IsRefreshDHCPClicked = true;
      }
      else
      {
        m_IsRefreshDHCPClicked = false;
        // The ping flag is committed from the checkbox only on this path.
        m_PingEnabledFlag = m_EnableICMPPingCheckBox.isSelected();

        // find all changed controllers and ports and create confirmation dlg
        for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
        {
          if(hasHostInterface(m_ControllerInfos[controllerIndex]))
          {
            for (int portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
            {
              IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
              IscsiConfigurationDataModel origModel = (IscsiConfigurationDataModel) m_OriginalPanelData[controllerIndex][portIndex];

              // Unchanged ports and ports without a model are neither checked nor listed.
              if (model != null && !model.equals(origModel))
              {
                // first validate the new ips at ui
                if (areDuplicateIPAddresses(controllerIndex, portIndex))
                {
                  // Duplicate addresses abort the whole save after the message; nothing is sent.
                  new MessagePanel(Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TITLE"),
                          Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TEXT"),
                          2, 3, isEmbedded()).showDialog(
                                  getParentWindow(), true);
                  return;
                }
                else if (!model.isIpv6Enabled() || model.isAutomaticIpv6() ||
                        (SamUtilities.isIpv6AddressValid(model.getIpv6Routable())
                                && SamUtilities.isIpv6AddressValid(model.getIpv6Routable2())
                                && SamUtilities.isIpv6AddressValid(model.getIpv6Router())))
                {
                  confirmSaveRequired = true;
                  portTag[0] = m_ControllerInfos[controllerIndex].getControllerSlotName();
                  portTag[1] = SamUtilities.getHICSlotFor(model.getInterfaceRef(),m_StorageArrayFacade);
                  portTag[2] = m_PortNames[portIndex];

                  String notice = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_INFO"), portTag);
                  // A port with both versions disabled goes to the disable notice, all others to
                  // the reset notice; a port enabled only for IPv4 is listed as reset.
                  if (!model.isIpv6Enabled() && !model.isIpv4Enabled())
                    disableNoticeMessage.append(notice);
                  else
                    resetNoticeMessage.append(notice);
                }
                else
                {
                  new MessagePanel(Resource.getString("NET_INVALID_IPV6_ADDRESS_TITLE"),
                          Resource.getString("NET_INVALID_IPV6_ADDRESS_TEXT"),
                          2, 3, isEmbedded()).showDialog(
                                  getParentWindow(), true);
                  return;
                }
              }
            }
          }
        }

        if (!confirmSaveRequired)
        {
          // A ping change with no port changes lists every port with a model, since the ping
          // setting applies to all of them.
          if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
          {
            // Add the applied changes to the enabled port list.
            resetNoticeMessage = new StringBuffer();
            disableNoticeMessage = new StringBuffer();
            for (int controllerIndex = 0; controllerIndex < m_ControllerInfos.length; controllerIndex++)
            {
              for (int portIndex = 0; portIndex < m_PortsPerSlot; portIndex++)
              {
                IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
                if (model == null)
                  continue;
                portTag[0] = m_ControllerInfos[controllerIndex].getControllerSlotName();
                portTag[1] = SamUtilities.getHICSlotFor(model.getInterfaceRef(),m_StorageArrayFacade);
                portTag[2] = m_PortNames[portIndex];
                String notice = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_INFO"), portTag);

                if (!model.isIpv6Enabled() && !model.isIpv4Enabled())
                {
                  disableNoticeMessage.append(notice);
                }
                else
                {
                  resetNoticeMessage.append(notice);
                }
              } // portindex loop
            }
          }
          else if (m_PingEnabledFlag == m_OrigPingEnabledFlag)
          {
            // Nothing changed: the dialog ends without contacting the array.
            if (m_Embedded && !m_IsRefreshDHCPClicked)
            {
              showSuccessScreenAndClose(false);
            }
            else
            {
              close();
            }

            return;
          }
        }
      }

      MessagePanel dlg;

      boolean hasResetConfirmation = resetNoticeMessage.length() > 0;
      boolean hasDisableConfirmation = disableNoticeMessage.length() > 0;

      // After a refresh click the generic warning is used and both notice lists are ignored.
      if (m_IsRefreshDHCPClicked)
      {
        dlg = new MessagePanel(Resource.getString("ISCSI_DISC_REFRESH_WARNING_TITLE"),
                Resource.getString("NET_ISCSI_REFRESH_WARNING"),
                2, 5, isEmbedded());
      }
      else
      {
        if (hasResetConfirmation || hasDisableConfirmation)
        {
          String title = null;
          String message = null;

          // The title and text depend on which lists are non-empty; both lists are passed when
          // ports are reset and disabled at once.
          if (hasResetConfirmation && hasDisableConfirmation)
          {
            title = Resource.getString("NET_ISCSI_WILL_DISABLE_RESET_TITLE");
            message = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_DISABLE_RESET_CAUTION_MSG"), resetNoticeMessage, disableNoticeMessage);
          }
          else if (hasResetConfirmation)
          {
            title = Resource.getString("NET_ISCSI_WILL_RESET_TITLE");
            message = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_CAUTION_MSG"), resetNoticeMessage);
          }
          else
          {
            title = Resource.getString("NET_ISCSI_WILL_DISABLE_TITLE");
            message = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_DISABLE_CAUTION_MSG"), disableNoticeMessage);
          }

          dlg = new MessagePanel(title, message,
                  2, 5, isEmbedded());
        }
        else
        {
          // Reached when nothing got listed, for example a ping change where every model is null.
          if (m_Embedded)
          {
            showSuccessScreenAndClose(false);
          }
          else
          {
            close();
          }

          return;
        }
      }

      dlg.addDialogPanelListener(new DialogPanelListener()
      {
        public void panelClosed(DialogPanelEvent dpe)
        {
          MessagePanel source = (MessagePanel)dpe.getSource();
          // Only a committed confirmation proceeds; declining leaves the dialog open with the
          // edits intact.
          if (source.didCommit())
          {
            if (m_IsRefreshDHCPClicked)
              refreshISCSIHostPortsConfiguration();
            else
              startBackgroundTask();
          }
        }
      });

      dlg.showDialog(getParentWindow(), true);
    }
  }

  /**
   * Asks the array to renew DHCP values for the current port on a worker, refreshes the facade and
   * reloads the IPv4 fields; any failure ends the dialog.
   */
  private void refreshISCSIHostPortsConfiguration()
  {
    new BackgroundTaskAdapter(getParentWindow())
    {
      private String m_ErrorText;
      // Return code 2 gets a localized message carrying the code; other codes leave the error text
      // null.
      private final int JAL_RETCODE_ERROR = 2;

      public void passwordCancel()
      {
      }

      public void performOp()
              throws ManagementOperationFailedException
      {
        // cast to the right data model
        IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex];

        try
        {
          m_StorageArrayFacade.refreshIscsiDhcpParameters(model.getInterfaceRef());
        }
        catch (ManagementOperationFailedException aMOFEx)
        {
          if (aMOFEx.getJALReturnCode().getValue() == JAL_RETCODE_ERROR)
          {
            Object objs[] = { Integer.valueOf(aMOFEx.getJALReturnCode().getValue()) };
            m_ErrorText = MessageFormat.format(
                    Resource.getString("JAL_NETWORK_DHCP_ERROR"), objs);
          }
          else
          {
            m_ErrorText = null;
          }
          // Rethrown so the adapter routes the failure to getErrorText and handleException.
          throw aMOFEx;
        }

        // The full refresh is needed so updateIPv4Addresses in success() reads the renewed values.
        m_StorageArrayFacade.refresh();
      }

      public void success()
      {
        updateCurrentPanelSettings(m_CurrentControllerIndex, m_CurrentPortIndex);
      }

      public String getErrorText(Exception aJEx)
      {
        return m_ErrorText;
      }

      public void handleException(Exception aJEx)
      {
        // Embedded use shows the final screen, standalone use closes; either way the dialog ends
        // after a failed refresh.
        if (m_Embedded)
        {
          ChangeISCSIConfigDialog.this.showSuccessScreenAndClose(false);
        }
        else
        {
          ChangeISCSIConfigDialog.this.close();
        }
      }
    }.start();
  }

  // The m_PingEnabledFlag and m_PanelData have been set before call this method.
  protected void startBackgroundTask()
  {
    // The task receives both ping flags, both model arrays and the port count, so it can send only
    // what differs from the baseline.
    m_ISCSIConfigurationTask = new ISCSIConfigurationTask(m_StorageArrayFacade, m_PingEnabledFlag,
                                                          m_OrigPingEnabledFlag, m_ControllerInfos, m_PortsPerSlot,
                                                          m_PanelData, m_OriginalPanelData);
    // This dialog listens before the task runs, so the DONE state cannot be missed.
    m_ISCSIConfigurationTask.addPropertyChangeListener(this);
    m_Action = TaskFactory.createBackgroundProgressTask(m_ISCSIConfigurationTask,
                                                               SwingUtilities.getWindowAncestor(this),
                                                               Resource.getString("ISCSI_CONFIG_PROGRESS_DESCRIPTION_FORMAT"),
                                                               Resource.getString("ISCSI_CONFIG_PROGRESS_BAR_TITLE"),
                                                               false);

    m_ISCSIConfigurationProgressDialogPanel = new ISCSIConfigurationProgressDialogPanel(m_Action);
    // The task is started before the progress panel is shown; the panel's close listener below
    // then decides between done() and cancelling.
    m_Action.run();

    Trace.println(79, Level.INFO, "Start the iSCSI configuration task");

    m_ISCSIConfigurationProgressDialogPanel.addDialogPanelListener(new DialogPanelListener() {
      public void panelClosed(DialogPanelEvent dpe) {

        // Check for error
        if (m_ISCSIConfigurationTask.hasErrorOccurred())
          return;

        // Are we done?
        if (m_ISCSIConfigurationTask.isDone())
        {
          done();
        }
        else
        {
          // Cancel the task...
          m_ISCSIConfigurationProgressDialogPanel.handleCancel();
          done();
        }

      }
    });

    m_ISCSIConfigurationProgressDialogPanel.showDialog(
            SwingUtilities.getWindowAncestor(this), true);
  }


  /**
   * Reacts only to the task's state becoming DONE: an error closes the progress panel, while
   * cancellation or success marks it complete.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    if (event.getPropertyName() == "state"
        && (event.getNewValue() == Task.State.DONE))
    {
      if (m_ISCSIConfigurationTask.hasErrorOccurred())
      {
        Trace.println(79, Level.SEVERE, "An exception has ocurred during iSCSI host port configuration.");

        m_ISCSIConfigurationProgressDialogPanel.close();
      }
      else if (m_ISCSIConfigurationTask.isCancelled())
      {
        Trace.println(79, Level.INFO,
                "iSCSI host port configuration cancelled." );
        m_ISCSIConfigurationProgressDialogPanel
        .taskComplete();
      }
      else
      {
        // Check for error
        if (!m_ISCSIConfigurationTask.hasErrorOccurred())
        {
          Trace.println(79,
                  Level.INFO,
                  "iSCSI host port configuration complete." );
          m_ISCSIConfigurationProgressDialogPanel
                  .taskComplete();
        }
        else
        {
          done();
        }
      }
    }
  }

  /**
   * Builds combo entries from the supported speeds, skips value 1 (traced as unknown), and sorts
   * by Speed.compareTo, which puts the highest rate first; "1 Gbps" and "10 Gbps" come out as 10
   * Gbps, then 1 Gbps.
   */
  private Vector<Speed> getSpeedList()
  {
    Vector<Speed> speedList = new Vector<Speed>();
    Speed speed = null;

    for (int idx = 0; m_SupportedInterfaceSpeed != null &&
                      idx < m_SupportedInterfaceSpeed.length; idx++)
    {
      speed = new Speed(m_SupportedInterfaceSpeed[idx].getValue(),
                        SamUtilities.getInterfaceSpeedString(m_SupportedInterfaceSpeed[idx].getValue()));

      if (speed.mi_Value != 1)
      {
        speedList.add(speed);
      }
      else
      {
        Trace.println(79, Level.ALL, "getSpeedList :: Interface Speed is UNKNOWN.");
      }
    }

    Collections.sort(speedList);
    return speedList;
  }

  /**
   * Selects the combo entry whose value equals the current port's maximum speed; when none
   * matches, appends a placeholder with value 1 and selects it, which keeps OK disabled.
   */
  private void updateSupportedSpeedSelectedItemFromDataModel()
  {
    if (!m_AutoConfigSupport)
    {
      int controllerIndex = getSelectedControllerIndex();
      int portIndex = getSelectedControllerPortPair().getPortIndex();
      IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];

      int itemCount = m_SupportedSpeedComboBox.getItemCount();

      for (int idx = 0; idx < itemCount; idx++)
      {
        Speed sp = (Speed)m_SupportedSpeedComboBox.getItemAt(idx);
        // Once appended, a placeholder stays in the combo; a model speed of 1 then matches it here
        // instead of adding another.
        if (sp != null && model.getMaxPortSpeed() == sp.getValue())
        {
          m_SupportedSpeedComboBox.setSelectedIndex(idx);
          return;
        }
      }

      // Not found in the list of supported speeds so add it...
      Speed sp = new Speed(1,
                           Resource.getString("SPECIFY_SPEED"));

      m_SupportedSpeedComboBox.addItem(sp);

      // itemCount was taken before the add, so it is the index of the new last entry.
      m_SupportedSpeedComboBox.setSelectedIndex(itemCount);
    }
  }

  /**
   * True when the controller's cached interface list has at least one entry with type value 5; a
   * null list gives false.
   */
  public boolean hasHostInterface(ControllerInfo controllerInfo)
  {
    boolean hasHostInterface = false;

    IOInterfaceTypeData[] iface = null;

    iface = controllerInfo.getHostInterfaces();

    for (int pos = 0; iface != null && pos < iface.length; ++pos)
    {
      if (iface[pos].getInterfaceType().getValue() == 5)
      {
        hasHostInterface = true;
        break;
      }
    }

    return hasHostInterface;
  }

  /**
   * Detaches the tab listener once and nulls it, so a second close skips this step, then lets the
   * superclass close the dialog.
   */
  public void close()
  {
    if (m_TabbedPane != null && m_TabbedPaneChangeListener != null)
    {
      m_TabbedPane.removeChangeListener(m_TabbedPaneChangeListener);
      m_TabbedPaneChangeListener = null;
    }

    super.close();
  }

  /**
   * Tab 0 ties the general and IPv4 advanced buttons to the port's IPv4 enable flag; any other tab
   * ties the general and IPv6 buttons to the IPv6 flag; m_TabbedPane must already exist.
   */
  protected void enableDisableAdvancedSettingsButtons(int controllerIndex,
                                                      int portIndex)
  {
    NetConfigurationDataModel model = m_PanelData[controllerIndex][portIndex];
    if (m_TabbedPane.getSelectedIndex() == 0)
    {
      // check ipv4 enabled flag
      if (!model.isIpv4Enabled())
      {
        if (m_AdvButton != null)
          m_AdvButton.setEnabled(false);
        if (m_AdvIpv4Button != null)
          m_AdvIpv4Button.setEnabled(false);
      }
      else
      {
        if (m_AdvButton != null)
          m_AdvButton.setEnabled(true);
        if (m_AdvIpv4Button != null)
          m_AdvIpv4Button.setEnabled(true);
      }
    }
    else
    {
      // check ipv6 enabled flag
      if (!model.isIpv6Enabled())
      {
        if (m_AdvButton != null)
          m_AdvButton.setEnabled(false);
        if (m_AdvIpv6Button != null)
          m_AdvIpv6Button.setEnabled(false);
      }
      else
      {
        if (m_AdvButton != null)
          m_AdvButton.setEnabled(true);
        if (m_AdvIpv6Button != null)
          m_AdvIpv6Button.setEnabled(true);
      }
    }
  }

  /**
   * Groups each port model's maximum speed by the host board that carries the port, matched by
   * interface ref token through the array's interface-to-card map; a board conflicts unless its
   * speeds other than 1 reduce to exactly one value.
   */
  private boolean checkPortSpeedConflict()
  {
    boolean conflict = false;

    HashSet<Integer> speedSet = new HashSet<Integer>();

    HashMap<HostBoardInfo, ArrayList<Integer>> hostBoardMap =
  new HashMap<HostBoardInfo, ArrayList<Integer>>();

    // With no map every board list stays empty, so the result is false.
    IoInterfaceHicMap[] ports = m_StorageArrayFacade.getBundle().getIoInterfaceHicMap();
    if (null != ports)
    {
      for (int contrIdx = 0; contrIdx < m_ControllerInfos.length; contrIdx++)
      {
        for (int portIdx = 0; portIdx < m_PortsPerSlot; portIdx++)
        {
          IscsiConfigurationDataModel model = (IscsiConfigurationDataModel) m_PanelData[contrIdx][portIdx];
          if (model == null)
            continue;
          for (int idx = 0; idx < ports.length; ++idx)
          {
            // Ports are matched by comparing the reference token bytes, since the map holds its
            // own reference objects.
            if (Arrays.equals(ports[idx].getInterfaceRef().getRefToken(),
                                        model.getInterfaceRef().getRefToken()))
            {
              ArrayList<Integer> hostBoard = hostBoardMap.get(m_StorageArrayInfo.getObjectInfoFor(ports[idx].getHostBoardRef(), HostBoardInfo.class));
              if (null == hostBoard)
              {
                hostBoard = new ArrayList<Integer>();
                hostBoardMap.put((HostBoardInfo) m_StorageArrayInfo.getObjectInfoFor(ports[idx].getHostBoardRef(), HostBoardInfo.class), hostBoard);
              }

              hostBoard.add(Integer.valueOf(model.getMaxPortSpeed()));
            }
          }
        }
      }
    }

    for (HostBoardInfo key : hostBoardMap.keySet())
    {
      ArrayList<Integer> speedList = hostBoardMap.get(key);

      // The set is reused per board; with board speeds {a, a} its size is 1, with {a, b} it is 2,
      // and with {1, 1} it is 0, both of the latter being conflicts.
      speedSet.clear();

      for(Integer speed : speedList)
      {
        if (speed.intValue() != 1)
        {
          speedSet.add(speed);
        }
      }

      if (speedSet.size() != 1)
      {
        // Port speed conflict is found:
        // a host board should have exactly one port speed.
        conflict = true;
      }
    }

    return conflict;
  }

  private void showSpeedConflictWarningDialog()
  {
    // OK-only warning; after it the save or refresh does not proceed.
    MessagePanel dlg = new MessagePanel(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORTS_TITLE"),
                                        Resource.getString("ISCSI_PORT_SPEED_CONFLICT"),
                                        2,
                                        DialogPanel.ButtonOption.OK);
    dlg.showDialog(getParentWindow(), true);
  }

  /**
   * Pairs a raw speed value with its display label; toString returns the label so the combo shows
   * the text.
   */
  private class Speed implements Comparable<Speed>
  {
    private int mi_Value;
    private String mi_Label;

    private static final String ONE_SPACE = " ";
    private static final String GIGA_BYTE = "Gbps";

    public Speed(int aValue, String aLabel)
    {
      mi_Value = aValue;
      mi_Label = aLabel;
    }

    public int getValue()
    {
      return mi_Value;
    }

    public String toString()
    {
      return mi_Label;
    }

    /**
     * Get the speed value in Mbps
     */
    private long getValueinMbps()
    {
      long lValue = 0;
      // The label must contain a space with the unit after it; "10 Gbps" gives 10000 and a label
      // such as "100 Mbps" gives 100.
      String lSpeed[] = mi_Label.split(ONE_SPACE);

      /*
       * The label is a number followed by its unit.
       * Gbps values are multiplied by 1000, other values are used as they are.
       */
      if(lSpeed[1].equals(GIGA_BYTE))
      {
        lValue = (Integer.valueOf(lSpeed[0])).intValue() * 1000;
      }
      else
      {
        lValue = (Integer.valueOf(lSpeed[0])).intValue();
      }

      return lValue;
    }

    /**
     * Higher rates sort first, so the fastest speed is the first combo entry.
     */
    public int compareTo(Speed aSpeedToCompare)
    {

      // A value of 0 compares equal to every speed, and its label is never parsed.
      if (mi_Value == 0)
      {
        return 0;
      }
      else if (getValueinMbps() > aSpeedToCompare.getValueinMbps())
      {
        return -1;
      }
      else if (getValueinMbps() < aSpeedToCompare.getValueinMbps())
      {
        return 1;
      }
      else
      {
        return 0;
      }
    }

  }
}

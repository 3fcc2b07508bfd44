package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.mapping.HostPortSelectionPanel;
import zaltevo.v1153api1.sam.mapping.HostPortStrategyManager;
import zaltevo.v1153api1.sam.mapping.IOInterfaceTypeInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1153api1.sam.mapping.ParametizedComboBox;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.PanelChangeListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * View card used to add host ports during host creation.
 */
public class CreateHostPortsCard extends AbstractContentCard
  {

  /**
   * Constants.
   */
  private static final int TABLE_DISPLAYED_ROW_COUNT = 8;

  /**
   * Data.
   */
  private HostPortStrategyManager m_PortStrategyManager;
  private CreateHostPortSelectionPanel m_HostPortSelectionPanel;
  private JButton m_AddButton;
  private JButton m_RemoveButton;
  private JLabel m_IntroLabel;
  private HelpBroker m_HelpBroker;
  private zaltevo.v1153api1.sam.mapping.HostPortTableModel m_HostPortTableModel;
  private SortEnabledJTable m_HostPortTable;
  private GenericInitiator m_HostPort;
  private Window m_Parent;
  private JScrollPane m_TableScrollPane;

  // Host interface type selected by the user.
  //  Used to filter and display host ports consistent with this host interface type.
  private IOInterfaceTypeInfo m_SelectedHostInterface;
  private StorageArrayInfo m_StorageArrayInfo;
  private boolean m_isMixedHostType;
  private ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;

  /**
   * Constructor.
   */
  public CreateHostPortsCard(Window parent, CardChangedListener changeListener, StorageArrayFacade facade, HelpBroker helpBroker)
    {
    m_Parent = parent;
    m_HelpBroker = helpBroker;

    // Set up the manager
    m_PortStrategyManager = new HostPortStrategyManager(facade);
    m_HostPort = null;

    m_StorageArrayInfo = facade.getStorageArrayInfo();
    m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);

    initComponents();

    setHelpString("GUID-0E75BFC4-BEED-497E-983F-57E3EECCAD6F");

    // Assign the card change listener
    addListener(changeListener);
    }

  /**
   * Checks if the values in this card are valid.
   * At this point, at least one host port needs to exist.
   */
  public boolean isDataValid()
    {
    return (m_HostPortTableModel.getRowCount() > 0);
    }

  /**
   * Refreshes the host port data and, when the array has more than one host interface
   * type, places the initial focus on the host interface type combo box.
   */
  public void setInitialFocus()
    {
    if (!m_isMixedHostType)
      {
      m_HostPortSelectionPanel.refreshHostPortData(true);
      }

    if (m_isMixedHostType)
      {
      m_ChooseHostInterfaceComboBox.requestFocusInWindow();
      m_HostPortSelectionPanel.enableDisableComponent(false);
      m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();
      if (m_SelectedHostInterface != null)
        {
        m_HostPortSelectionPanel.enableDisableComponent(true);
        m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
        m_HostPortSelectionPanel.refreshHostPortData(true);
        }
      else
        {
        m_HostPortSelectionPanel.enableDisableComponent(false);
        }
      }
    }

  /*-----------------------------------------------------------
    Package methods
    -----------------------------------------------------------*/
  /**
   * Resets the card.
   */
  void resetCard()
    {
    m_HostPortSelectionPanel.reset();
    m_HostPortTableModel.clear();
    }

  /**
   * Sets the host name.
   */
  void setHostName(String hostName)
    {
    // Update the introductory label text with the host name
    m_IntroLabel.setText(MessageFormat.format(Resource.getString("HOST_PORT_CARD_INTRO_TEXT"), new Object[]{hostName}));
    }

  /**
   * Deletes the specified host port.
   */
  void deleteHostPort(GenericInitiator hostPort)
          throws ManagementOperationFailedException
    {
    m_PortStrategyManager.deleteHostPort(hostPort);
    }

  /**
   * Creates the host ports contained in this card for the given host.
   */
  void createHostPorts(HostInfo createdHostInfo)
          throws ManagementOperationFailedException
    {
    GenericInitiator[] portArray = getHostPortArray();
    for (GenericInitiator hostPort : portArray)
      {
      // Attach in memory link between host port and host
      hostPort.setHost(createdHostInfo);
      m_PortStrategyManager.createHostPort(hostPort);
      }
    }

  /**
   * Returns the list of created host ports for this card, as known to the array.
   */
  List<GenericInitiator> getCreatedHostPorts()
    {
    GenericInitiator[] portArray = getHostPortArray();
    List<GenericInitiator> allPortList = m_PortStrategyManager.getHostPorts();
    List<GenericInitiator> createdHostPortList = new ArrayList<GenericInitiator>();

    // Store the host port created in the array manager object in the list
    for (GenericInitiator cardHostPort : portArray)
      {
      for (GenericInitiator arrayHostPort : allPortList)
        {
        if (m_PortStrategyManager.areHostPortsEqual(cardHostPort, arrayHostPort))
          {
          createdHostPortList.add(arrayHostPort);
          break;
          }
        }
      }

    return createdHostPortList;
    }

  /**
   * Returns the host port array contained within this card.
   */
  GenericInitiator[] getHostPortArray()
    {
    GenericInitiator[] portArray = new GenericInitiator[m_HostPortTableModel.getRowCount()];
    for (int i = 0; i < m_HostPortTableModel.getRowCount(); i++)
      {
      portArray[i] = (GenericInitiator) m_HostPortTableModel.getObjectAtRow(i);
      }
    return portArray;
    }

  /**
   * Returns the host ports (without initiators) contained within this card.
   */
  GenericInitiator[] getHostPortOnlyArray()
    {
    ArrayList<GenericInitiator> portList = new ArrayList<GenericInitiator>();
    for (GenericInitiator hostPort : (List<GenericInitiator>) m_HostPortTableModel.getObjectList())
      {
      if (m_PortStrategyManager.isHostPort(hostPort))
        {
        portList.add(hostPort);
        }
      }

    GenericInitiator[] portArray = new GenericInitiator[portList.size()];
    portArray = portList.toArray(portArray);

    return portArray;
    }

  /**
   * Returns the initiator array contained within this card.
   */
  GenericInitiator[] getInitiatorOnlyArray()
    {
    ArrayList<GenericInitiator> portList = new ArrayList<GenericInitiator>();
    for (GenericInitiator hostPort : (List<GenericInitiator>) m_HostPortTableModel.getObjectList())
      {
      if (m_PortStrategyManager.isInitiator(hostPort))
        {
        portList.add(hostPort);
        }
      }

    GenericInitiator[] portArray = new GenericInitiator[portList.size()];
    portArray = portList.toArray(portArray);

    return portArray;
    }

  /*-----------------------------------------------------------
    GUI initialization
    -----------------------------------------------------------*/
  private void initComponents()
    {
    setOpaque(false);
    setLayout(new GridBagLayout());
    GridBagConstraints constraints;

    m_HostPortTableModel = new zaltevo.v1153api1.sam.mapping.HostPortTableModel(0, 1);

    // Host port selection panel
    m_HostPortSelectionPanel = new CreateHostPortSelectionPanel();

    // Intro label.
    m_IntroLabel = new JLabel("");
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    add(m_IntroLabel, constraints);

    // FAQ button
    QuickHelpButton quickHelpButton = new QuickHelpButton(
            Resource.getString("HOST_PORT_CARD_FAQ"),
            "GUID-8FDA8DFA-32E7-4CB5-A3F1-6CCA2B733348",
            m_HelpBroker);
    quickHelpButton.setBorder(null);
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(12, 0, 12, 0);
    add(quickHelpButton, constraints);

    // Display the host interface type selection if the storage array
    // supports more than one host interface type.
    if (m_isMixedHostType)
      {
      // Component used to select Host Interface type : Displayed if array has more than one
      //  unique host interface types supported
      JLabel hostInterfaceTypeLabel = new JLabel(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
      hostInterfaceTypeLabel.setDisplayedMnemonic(Resource.getChar("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));

      // The Host Interface type combo box.
      m_ChooseHostInterfaceComboBox = new ParametizedComboBox(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
      m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));

      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      add(hostInterfaceTypeLabel, constraints);
      hostInterfaceTypeLabel.setLabelFor(m_ChooseHostInterfaceComboBox);

      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 3;
      constraints.weightx = 1.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      // Give the host interface combo a minimum width
      m_ChooseHostInterfaceComboBox.setMinimumSize(new Dimension(150, 20));
      add(m_ChooseHostInterfaceComboBox, constraints);

      m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
          {

          m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();
          if (m_SelectedHostInterface != null)
            {
            m_HostPortSelectionPanel.enableDisableComponent(true);
            m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
            m_HostPortSelectionPanel.refreshHostPortData(true);
            }
          else
            {
            m_HostPortSelectionPanel.enableDisableComponent(false);
            }
          }
      });
      }

    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    add(m_HostPortSelectionPanel, constraints);

    // Add/Remove button panel
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(12, 0, 12, 0);
    add(createButtonPanel(), constraints);

    // Table label
    JLabel hostPortTableLabel = new JLabel(
            Resource.getString("HOST_PORT_CARD_TABLE_LABEL"));
    hostPortTableLabel.setDisplayedMnemonic(
            Resource.getChar("HOST_PORT_CARD_TABLE_MNEMONIC"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 6;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(0, 0, 6, 0);
    add(hostPortTableLabel, constraints);

    // Host port table
    m_HostPortTable = new SortEnabledJTable(m_HostPortTableModel);
    m_HostPortTable.setShowGrid(false);
    m_HostPortTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_HostPortTable.setRowSelectionAllowed(true);
    m_HostPortTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, 6, -1, 6));
    m_HostPortTable.setPreferredScrollableViewportSize(
            new Dimension(
                    m_HostPortTable.getPreferredScrollableViewportSize().width,
                    TABLE_DISPLAYED_ROW_COUNT * m_HostPortTable.getRowHeight()));
    hostPortTableLabel.setLabelFor(m_HostPortTable);

    m_TableScrollPane = new JScrollPane(m_HostPortTable);
    m_TableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    m_TableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    m_TableScrollPane.setOpaque(true);
    m_TableScrollPane.getViewport().setOpaque(false);
    m_TableScrollPane.setBackground(UIManager.getColor("content.bkgColor"));

    // Embedded fill
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 7;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    add(m_TableScrollPane, constraints);

    // Setup required listeners
    setupListeners();

    // Make sure the buttons are enable/disable properly
    enableDisableButtons();
    }

  /**
   * Assigns any required listeners.
   */
  private void setupListeners()
    {
    // Update the add button when something changes in the host port selection panel
    m_HostPortSelectionPanel.setPanelChangeListener(
            new PanelChangeListener()
    {
      public void requestClose()
      {
      }

      public void requestResetDefaultButton()
      {
      }

      public void requestSetDefaultButton(JButton defaultButton)
      {
      }

      public void validityChanged(boolean newValidity)
      {
      enableDisableButtons();
      }

      public void dataChanged(boolean hasDataChanged)
      {
      }
    });

    // Handle selection of table rows
    m_HostPortTable.getSelectionModel().addListSelectionListener(
            new ListSelectionListener()
    {

      public void valueChanged(ListSelectionEvent e)
      {
      Object[] selectedObject = m_HostPortTable.getSelectedObjects();
      if (selectedObject.length == 0)
        m_HostPort = null;
      else
        m_HostPort = (GenericInitiator) selectedObject[0];
      enableDisableButtons();
      }
    });

    // Add button
    m_AddButton.addActionListener(
            new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
      addHostPort();
      }
    });

    // Remove button
    m_RemoveButton.addActionListener(
            new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
      removeHostPort(m_HostPort);
      }
    });
    }

  /**
   * Adds the host port specified by using the host port selection panel.
   */
  private void addHostPort()
    {
    // Reject the host port if the values specified are not valid
    if (!m_HostPortSelectionPanel.validateFields())
      {
      return;
      }

    // Retrieve the host port selected from the panel
    GenericInitiator hostPort = m_HostPortSelectionPanel.getHostPort();

    // CONSTRAINT: Host port names must be unique per I/O Card type
    if (!isPortNameUnique(hostPort))
      {
      m_PortStrategyManager.displayDuplicatePortNameError(hostPort.getPortType(), m_Parent, m_HostPortSelectionPanel.getHostPortSelectionComponent());
      return;
      }

    // CONSTRAINT: Host port aliases must be unique
    if (!isAliasUnique(hostPort))
      {
      m_PortStrategyManager.displayDuplicateAliasError(hostPort.getPortType(), m_Parent, m_HostPortSelectionPanel.getAliasComponent());
      return;
      }

    // Add the host port to the table
    m_HostPortTableModel.addRow(hostPort);
    // Add the host port name to the exclude list
    m_HostPortSelectionPanel.addToHostPortFilterList(hostPort);
    // Reset the components of the host port selection panel to repopulate cleanly
    m_HostPortSelectionPanel.refreshHostPortData(true);
    m_HostPortSelectionPanel.reset();

    // Inform the card change listener
    fireCardChanged();
    }

  /**
   * Returns true if the port is unique in this table, false otherwise.
   */
  private boolean isPortNameUnique(GenericInitiator hostPort)
    {
    boolean unique = true;
    List<GenericInitiator> hostPortList = m_HostPortTableModel.getObjectList();
    for (GenericInitiator listHostPort : hostPortList)
      {
      if (m_PortStrategyManager.arePortNamesDuplicate(
              listHostPort.getName(), listHostPort.getPortType(),
              hostPort.getName(), hostPort.getPortType()))
        {
        unique = false;
        break;
        }
      }
    return unique;
    }

  /**
   * Returns true if the alias is unique in this table, false otherwise.
   */
  private boolean isAliasUnique(GenericInitiator hostPort)
    {
    boolean unique = true;
    List<GenericInitiator> hostPortList = m_HostPortTableModel.getObjectList();
    for (GenericInitiator listHostPort : hostPortList)
      {
      if (listHostPort.getLabel().equals(hostPort.getLabel()))
        {
        unique = false;
        break;
        }
      }
    return unique;
    }

  /**
   * Removes the specified host port from the table.
   */
  private void removeHostPort(GenericInitiator hostPort)
    {
    // Remove the host port from the table if it exists
    int index = m_HostPortTableModel.getRowForObject(hostPort);
    if (index >= 0)
      {
      m_HostPortTableModel.removeRow(index);
      // Remove the host port name from the exclude list
      m_HostPortSelectionPanel.removeFromHostPortFilterList(hostPort);
      // Force the host port selection panel to refresh the filtered host port list
      m_HostPortSelectionPanel.refreshHostPortData(true);
      }

    else
      {
      Trace.println(57, Level.WARNING,
              "Attempted to remove host port ({0} / {1}) that was not found in the table model.",
              new Object[]
              { hostPort.getName(), hostPort.getLabel() });
      }

    // Inform the card change listener
    fireCardChanged();
    }

  /**
   * Enable/disable the add and remove buttons based on current state.
   */
  private void enableDisableButtons()
    {
    // Add button is enabled if the host port selection panel is valid
    m_AddButton.setEnabled(m_HostPortSelectionPanel.isDataValid());

    // Remove button is enabled if a host port is selected
    m_RemoveButton.setEnabled(m_HostPort != null);
    }

  /**
   * Creates the add and remove buttons.
   */
  private JPanel createButtonPanel()
    {
    // Button panel
    JPanel panel = new JPanel();
    panel.setOpaque(false);
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Add button
    m_AddButton = new JButton(Resource.getString("HOST_PORT_CARD_ADD_BUTTON"));
    m_AddButton.setMnemonic(Resource.getChar("HOST_PORT_CARD_ADD_MNEMONIC"));
    panel.add(m_AddButton);

    panel.add(javax.swing.Box.createHorizontalStrut(6));

    // Remove button
    m_RemoveButton = new JButton(Resource.getString("HOST_PORT_CARD_REMOVE_BUTTON"));
    m_RemoveButton.setMnemonic(Resource.getChar("HOST_PORT_CARD_REMOVE_MNEMONIC"));
    panel.add(m_RemoveButton);

    return panel;
    }

  /*-----------------------------------------------------------
    CreateHostPortSelectionPanel class.
    -----------------------------------------------------------*/

  /**
   * Host port selection panel used by this card to obtain a host port.
   */
  private class CreateHostPortSelectionPanel extends HostPortSelectionPanel
    {

    /**
     * Constructor.
     */
    public CreateHostPortSelectionPanel()
      {
      super(CreateHostPortsCard.this.m_PortStrategyManager);
      }

    /**
     * Returns the parent window so that any error dialogs shown from the
     * parent class will render correctly.
     */
    protected java.awt.Window getParentWindow()
      {
      return m_Parent;
      }

    /**
     * Initializes the host selection component.
     */
    protected void initHostSelectionComponent()
      {
      // Do nothing.
      }

    /**
     * Returns the host selection component.
     */
    protected JComponent getHostSelectionComponent()
      {
      return null;
      }

    /**
     * Returns the host selection label.
     */
    protected String getHostSelectionLabel()
      {
      return null;
      }

    /**
     * Returns the host selection mnemonic.
     */
    protected char getHostSelectionMnemonic()
      {
      return 0;
      }

    /**
     * Returns the select new initiator label.
     */
    protected String getNewRadioLabel()
      {
      return Resource.getString("HOST_PORT_CARD_NEW_RADIO");
      }

    /**
     * Returns the select new initiator mnemonic.
     */
    protected char getNewRadioMnemonic()
      {
      return Resource.getChar("HOST_PORT_CARD_NEW_MNEMONIC");
      }

    /**
     * Returns the top description string used in this subclass.
     */
    protected String getTopDescription()
      {
      return Resource.getString("HOST_PORT_CARD_SELECTION_MESSAGE");
      }

    /**
     * Returns the unassociated radio button label.
     */
    protected String getUnassociatedRadioLabel()
      {
      return Resource.getString("HOST_PORT_CARD_UNASSOCIATED_RADIO");
      }

    /**
     * Returns the unassociated radio button mnemonic.
     */
    protected char getUnassociatedRadioMnemonic()
      {
      return Resource.getChar("HOST_PORT_CARD_UNASSOCIATED_MNEMONIC");
      }

    /**
     * Also enables/disables the host port table and its scroll pane.
     */
    public void enableDisableComponent(boolean enable)
      {
      super.enableDisableComponent(enable);
      m_TableScrollPane.setEnabled(enable);
      m_HostPortTable.setEnabled(enable);
      }

    }
  }

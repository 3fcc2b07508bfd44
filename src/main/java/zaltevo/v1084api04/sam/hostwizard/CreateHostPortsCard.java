/*
 * Collects the host ports or initiators for a new host in a table, and later creates them on the
 * storage array through HostPortStrategyManager. The embedded selection panel validates the user's
 * entry. Add checks the entry's name and alias against the existing rows, appends it, resets the
 * panel and fires a card change. Remove deletes the selected row, which m_HostPort tracks through
 * the table's selection listener. When MappingUtil.isMixedHostCard is true for the array, a combo
 * box must hold a valid interface before the selection panel and table are enabled. Once a
 * HostInfo exists, createHostPorts binds each row to it, and getCreatedHostPorts matches the rows
 * against the ports the manager then reports.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.mapping.HostPortSelectionPanel;
import zaltevo.v1084api04.sam.mapping.HostPortStrategyManager;
import zaltevo.v1084api04.sam.mapping.IOInterfaceTypeInfo;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1084api04.sam.mapping.ParametizedComboBox;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.wizard.PanelChangeListener;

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
import java.util.Iterator;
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
 * Every add or remove ends with fireCardChanged, so listeners added in the constructor can
 * re-check isDataValid after each table change.
 */
public class CreateHostPortsCard extends AbstractContentCard
{
  private HostPortStrategyManager m_PortStrategyManager;
  private CreateHostPortSelectionPanel m_HostPortSelectionPanel;
  private JButton m_AddButton;
  private JButton m_RemoveButton;
  private JLabel m_IntroLabel;
  private HelpBroker m_HelpBroker;
  private zaltevo.v1084api04.sam.mapping.HostPortTableModel m_HostPortTableModel;
  private SortEnabledJTable m_HostPortTable;
  /**
   * Row currently selected in the table, or null when nothing is selected; the Remove button is
   * enabled only while this is non-null.
   */
  private GenericInitiator m_HostPort;
  private Window m_Parent;
  /**
   * Sets the table viewport height in rows; with a row height of 16 pixels the viewport is 8 * 16
   * = 128 pixels tall.
   */
  private static final int TABLE_DISPLAYED_ROW_COUNT = 8;
  private JScrollPane m_TableScrollPane;
  /**
   * Only assigned in mixed mode; null whenever the combo box has no valid selection.
   */
  private IOInterfaceTypeInfo m_SelectedHostInterface;
  private StorageArrayInfo m_StorageArrayInfo;
  /**
   * Computed once in the constructor; when false the combo box is never built and
   * m_ChooseHostInterfaceComboBox stays null.
   */
  private boolean m_isMixedHostType;
  private ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;
  
  public CreateHostPortsCard(Window parent, CardChangedListener listener, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
  {
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    // Must exist before initComponents, because the inner selection panel's constructor passes it
    // to its superclass.
    m_PortStrategyManager = new HostPortStrategyManager(storageArrayFacade);
    m_HostPort = null;
    // The array info and mixed flag must be set before initComponents, which reads both to decide
    // whether to build and fill the interface combo box.
    m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
    m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);

    initComponents();

    setHelpString("defhostwiz_specify_name_fc");
    addListener(listener);
  }
  
  /**
   * The card is valid if they've added at least one initiator/host-port
   */
  public boolean isDataValid()
  {
      return m_HostPortTableModel.getRowCount() > 0;
  }
  
  public void setInitialFocus()
  {
    // In non-mixed mode the panel is refreshed right away; in mixed mode a refresh waits until a
    // valid interface is chosen.
    if(!m_isMixedHostType)
    {
      m_HostPortSelectionPanel.refreshHostPortData(true);
    }
    
    if(m_isMixedHostType)
    {
      m_ChooseHostInterfaceComboBox.requestFocusInWindow();
      // The panel (and through the override, the table) is disabled first and re-enabled only when
      // the combo already holds a valid item, matching the item listener built in initComponents.
      m_HostPortSelectionPanel.enableDisableComponent(false);
      m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();
      if(m_SelectedHostInterface != null)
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

  void resetCard()
  {
    // Clears both the entry fields and every row collected so far, so a reset card reports
    // isDataValid as false.
    m_HostPortSelectionPanel.reset();
    m_HostPortTableModel.clear();
  }

  void setHostName(String hostName)
  {
    // The host name is passed as argument 0 to the pattern read from the resource text.
    m_IntroLabel.setText(MessageFormat.format(Resource.getString("HOST_PORT_CARD_INTRO_TEXT"), hostName));
  }

  void deleteHostPort(GenericInitiator initiator) throws ManagementOperationFailedException
  {
    m_PortStrategyManager.deleteHostPort(initiator);
  }
                
  /**
   * Ports are created in table row order; if one creation throws, the loop stops, the exception
   * propagates, and ports earlier in the order stay created.
   */
  void createHostPorts(HostInfo host) throws ManagementOperationFailedException
  {
    GenericInitiator[] ports = getHostPortArray();

    for (int i = 0; i < ports.length; i++)
    {
      ports[i].setHost(host);
      m_PortStrategyManager.createHostPort(ports[i]);
    }
  }
  
  /**
   * For each table row, finds the first port in the manager's current list that areHostPortsEqual
   * matches. Rows with no match are left out, so with 3 rows and 2 matches the list has 2 entries.
   */
  List<GenericInitiator> getCreatedHostPorts()
  {
    GenericInitiator[] ports = getHostPortArray();
    // Raw lists; each element is cast to GenericInitiator when read.
    List existingPorts = m_PortStrategyManager.getHostPorts();
    List createdPorts = new ArrayList();

    for (int i = 0; i < ports.length; i++)
    {
      for (Iterator iter = existingPorts.iterator(); iter.hasNext();)
      {
        GenericInitiator existingPort = (GenericInitiator)iter.next();
        if (m_PortStrategyManager.areHostPortsEqual(ports[i], existingPort))
        {
          createdPorts.add(existingPort);
          break;
        }
      }
    }      
    
    return createdPorts;
  }

  GenericInitiator[] getHostPortArray()
  {
    // Array length and order follow the table model's rows, so index i holds row i.
    GenericInitiator[] portArray = new GenericInitiator[m_HostPortTableModel.getRowCount()];

    for (int i = 0 ; i < m_HostPortTableModel.getRowCount(); i++)
    {
      portArray[i] = (GenericInitiator)m_HostPortTableModel.getObjectAtRow(i);
    }

    return portArray;
  }

  /**
   * Keeps only the rows the manager classifies with isHostPort, in table order; an empty table
   * yields an empty array.
   */
  GenericInitiator[] getHostPortOnlyArray()
  {
    List list = new ArrayList();

    for (Iterator iter = m_HostPortTableModel.getObjectList().iterator(); iter.hasNext(); )
    {
      GenericInitiator initiator = (GenericInitiator)iter.next();
      if (m_PortStrategyManager.isHostPort(initiator))
      {
        list.add(initiator);
      }
    }

    return (GenericInitiator[])list.toArray(new GenericInitiator[list.size()]);
  }

  /**
   * Same filter as getHostPortOnlyArray but uses isInitiator, so the two arrays together need not
   * cover every row.
   */
  GenericInitiator[] getInitiatorOnlyArray()
  {
    List list = new ArrayList();

    for (Iterator iter = m_HostPortTableModel.getObjectList().iterator(); iter.hasNext(); )
    {
      GenericInitiator initiator = (GenericInitiator)iter.next();
      if (m_PortStrategyManager.isInitiator(initiator))
      {
        list.add(initiator);
      }
    }

    return (GenericInitiator[])list.toArray(new GenericInitiator[list.size()]);
  }
  
  private void initComponents()
  {
    JLabel groupLabel;
    JPanel panel;
    
    setOpaque(false);
    setLayout(new GridBagLayout());
    
    m_HostPortTableModel = new zaltevo.v1084api04.sam.mapping.HostPortTableModel(0, 1);
    
    // Built before the layout code because the combo listener and setupListeners both reference
    // it.
    m_HostPortSelectionPanel = new CreateHostPortSelectionPanel();
            
    m_IntroLabel = new JLabel("");
    GridBagConstraints cons = new GridBagConstraints();
    // Components stack in one column at gridy 0 to 7; gridy 2 and 3 are filled only in mixed mode.
    cons.gridx = 0; cons.gridy = 0;
    cons.weightx = 1.0; cons.weighty = 0.0;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    add(m_IntroLabel,cons);

    QuickHelpButton quickHelp = new QuickHelpButton(Resource.getString("HOST_PORT_CARD_FAQ"), 
                                                    "fa_matchportname", m_HelpBroker);
    quickHelp.setBorder(null);
    cons = new GridBagConstraints();
    cons.gridx = 0; cons.gridy = 1;
    cons.weightx = 1.0; cons.weighty = 0.0;
    cons.fill = GridBagConstraints.NONE;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(12,0,12,0);
    add(quickHelp,cons);
  
    /*  Adding the Mixed Host Card functionality */
    if(m_isMixedHostType)
    {
      // When not in mixed mode these two rows stay empty, and GridBagLayout gives them no height.
      groupLabel = new JLabel(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
      groupLabel.setDisplayedMnemonic(Resource.getChar("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));
      m_ChooseHostInterfaceComboBox = new ParametizedComboBox<IOInterfaceTypeInfo> (Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
      m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));
      
      cons = new GridBagConstraints();
      cons.gridx = 0; cons.gridy = 2;
      cons.weightx = 1.0; cons.weighty = 0.0;
      cons.anchor = GridBagConstraints.NORTHWEST;
      add(groupLabel,cons);
      groupLabel.setLabelFor(m_ChooseHostInterfaceComboBox);
    
      cons = new GridBagConstraints();
      cons.gridx = 0; cons.gridy = 3;
      cons.weightx = 1.0;
      cons.anchor = GridBagConstraints.NORTHWEST;
      m_ChooseHostInterfaceComboBox.setMinimumSize(new Dimension(150, 20));
      add(m_ChooseHostInterfaceComboBox, cons);
    
      // Each selection change re-gates the panel: a valid interface sets the port type and
      // refreshes data, anything else disables entry.
      m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent itemEvent)
        {
          m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();
          if(m_SelectedHostInterface != null)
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
    
    cons = new GridBagConstraints();
    cons.gridx = 0; cons.gridy = 4;
    cons.weightx = 1.0; cons.weighty = 0.0;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    add(m_HostPortSelectionPanel, cons);
    
    cons = new GridBagConstraints();
    cons.gridx = 0; cons.gridy = 5;
    cons.weightx = 1.0; cons.weighty = 0.0;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(12,0,12,0);
    panel = createButtonPanel();
    add(panel, cons);

    groupLabel = new JLabel(Resource.getString("HOST_PORT_CARD_TABLE_LABEL"));
    groupLabel.setDisplayedMnemonic(Resource.getChar("HOST_PORT_CARD_TABLE_MNEMONIC"));

    cons = new GridBagConstraints();
    cons.gridx = 0; cons.gridy = 6;
    cons.weightx = 0.0; cons.weighty = 0.0;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(0,0,6,0);
    add(groupLabel, cons);

    m_HostPortTable = new SortEnabledJTable(m_HostPortTableModel);
    m_HostPortTable.setShowGrid(false);
    m_HostPortTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_HostPortTable.setRowSelectionAllowed(true);
    m_HostPortTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, 6, -1, 6));
    
    Dimension tableSize = m_HostPortTable.getPreferredScrollableViewportSize();
    // Keeps the preferred width and fixes the visible height to TABLE_DISPLAYED_ROW_COUNT rows;
    // the scroll pane handles more rows.
    m_HostPortTable.setPreferredScrollableViewportSize(new Dimension(tableSize.width,
                                                       TABLE_DISPLAYED_ROW_COUNT * m_HostPortTable.getRowHeight()));
    
    groupLabel.setLabelFor(m_HostPortTable);

    m_TableScrollPane  = new JScrollPane(m_HostPortTable);
    m_TableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    m_TableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    m_TableScrollPane.setOpaque(true);
    m_TableScrollPane.getViewport().setOpaque(false);
    m_TableScrollPane.setBackground(UIManager.getColor("content.bkgColor"));    
    

    cons = new GridBagConstraints();
    cons.gridx = 0; cons.gridy = 7;
    // Only the table gets vertical weight, so it takes any extra height the card is given.
    cons.weightx = 1.0; cons.weighty = 1.0;
    cons.fill = GridBagConstraints.BOTH;
    cons.anchor = GridBagConstraints.NORTHWEST;
    add(m_TableScrollPane, cons);

    // Must run after createButtonPanel and the table exist, since it attaches listeners to both
    // buttons and the table selection model.
    setupListeners();
    // Sets the starting state: Add follows panel validity and Remove is disabled because
    // m_HostPort is still null.
    enableDisableButtons();
  }

  private void setupListeners()
  {
    m_HostPortSelectionPanel.setPanelChangeListener(new PanelChangeListener()
    {
      public void requestClose() {}
      public void requestResetDefaultButton() {}
      public void requestSetDefaultButton(JButton newDefault) {}
      // Only validity changes matter here; the other callbacks are deliberately empty.
      public void validityChanged(boolean isValid)
      {
        enableDisableButtons();
      }
      public void dataChanged(boolean isValid) {}
    });

    m_HostPortTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent event)
      {
        // The table uses single selection, so at most one object comes back and the first is
        // taken.
        Object[] objects = m_HostPortTable.getSelectedObjects();
        if (objects.length == 0)
        {
          m_HostPort = null;
        }
        else
        {
          m_HostPort = (GenericInitiator)objects[0];
        }

        enableDisableButtons();
      }
    });

    m_AddButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        addHostPort();
      }
    });


    m_RemoveButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Removes whatever row is selected; the button is disabled while m_HostPort is null.
        removeHostPort(m_HostPort);
      }
    });
  }

  private void addHostPort()
  {
    GenericInitiator port;

    // Invalid fields abort the add before any uniqueness check.
    if (!m_HostPortSelectionPanel.validateFields())
    {
      return;
    }

    port = m_HostPortSelectionPanel.getHostPort();

    // The name is checked before the alias, so an entry duplicating both reports only the name
    // error.
    if (!isPortNameUnique(port))
    {
      m_PortStrategyManager.displayDuplicatePortNameError(port.getPortType(), m_Parent, 
                     m_HostPortSelectionPanel.getHostPortSelectionComponent());
      return;
    }

    if (!isAliasUnique(port))
    {
      m_PortStrategyManager.displayDuplicateAliasError(port.getPortType(), m_Parent, 
                     m_HostPortSelectionPanel.getAliasComponent());
      return;
    }

    // The row is added, the fields are cleared for the next entry, and then listeners are notified
    // of the new row count.
    m_HostPortTableModel.addRow(port);

    m_HostPortSelectionPanel.reset();

    fireCardChanged();
  }

  private boolean isPortNameUnique(GenericInitiator port)
  {
    boolean isUnique = true;

    for (Iterator iter = m_HostPortTableModel.getObjectList().iterator(); iter.hasNext(); )
    {
      GenericInitiator existingPort = (GenericInitiator)iter.next();
      // The duplicate decision is delegated to the manager with both port types, so whether two
      // names clash can depend on the type.
      if (m_PortStrategyManager.arePortNamesDuplicate(existingPort.getName(), existingPort.getPortType(), 
                                                 port.getName(), port.getPortType()))
      {
        isUnique = false;
        break;
      }
    }

    return isUnique;
  }  
  
  private boolean isAliasUnique(GenericInitiator port)
  {
    boolean isUnique = true;

    for (Iterator iter = m_HostPortTableModel.getObjectList().iterator(); iter.hasNext(); )
    {
      GenericInitiator existingPort =(GenericInitiator) iter.next();
      // Exact, case-sensitive String.equals, so labels "hostA" and "HostA" count as distinct.
      if (existingPort.getLabel().equals(port.getLabel()))
      {
        isUnique = false;
        break;
      }
    }

    return isUnique;
  }

  private void removeHostPort(GenericInitiator host)
  {
    // A negative index means the object is not in the model; the row is then left alone and a
    // warning is traced.
    int index = m_HostPortTableModel.getRowForObject(host);

    if (index >= 0)
    {
      m_HostPortTableModel.removeRow(index);
    }
    else
    {
      Trace.println(57, Level.WARNING, "Attempted to remove host port ({0} / {1}) that was not found in the table model.",
                                 new Object[] {host.getName(), host.getLabel()});
    }

    // Fires whether or not a row was removed.
    fireCardChanged();
  }

  private void enableDisableButtons()
  {
    // Add follows the selection panel's validity; Remove follows whether a table row is selected.
    m_AddButton.setEnabled(m_HostPortSelectionPanel.isDataValid());
    m_RemoveButton.setEnabled(m_HostPort != null);
  }

  private JPanel createButtonPanel()
  {
    JPanel panel = new JPanel();
    panel.setOpaque(false);

    // Left-aligned with zero gaps; the 6-pixel strut below is the only space between the two
    // buttons.
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0, 0);
    panel.setLayout(layout);

    m_AddButton = new JButton(Resource.getString("HOST_PORT_CARD_ADD_BUTTON"));
    m_AddButton.setMnemonic(Resource.getChar("HOST_PORT_CARD_ADD_MNEMONIC"));
    panel.add(m_AddButton);

    panel.add(Box.createHorizontalStrut(6));

    m_RemoveButton = new JButton(Resource.getString("HOST_PORT_CARD_REMOVE_BUTTON"));
    m_RemoveButton.setMnemonic(Resource.getChar("HOST_PORT_CARD_REMOVE_MNEMONIC"));
    panel.add(m_RemoveButton);

    return panel;
  }

  /**
   * Adapts the shared selection panel to this card: no host selection component (null label and
   * component, mnemonic 0), card-specific resource strings, and the card's parent window.
   */
  private class CreateHostPortSelectionPanel extends HostPortSelectionPanel
  {
    public CreateHostPortSelectionPanel()
    {
      super(m_PortStrategyManager);
    }

    protected Window getParentWindow()
    {
      return m_Parent;
    }

    protected void initHostSelectionComponent() {}

    protected JComponent getHostSelectionComponent()
    {
      return null;
    }

    protected String getNewRadioLabel()
    {
      return Resource.getString("HOST_PORT_CARD_NEW_RADIO");
    }

    protected char getNewRadioMnemonic()
    {
      return Resource.getChar("HOST_PORT_CARD_NEW_MNEMONIC");
    }

    protected String getUnassociatedRadioLabel()
    {
      return Resource.getString("HOST_PORT_CARD_UNASSOCIATED_RADIO");
    }

    protected char getUnassociatedRadioMnemonic()
    {
      return Resource.getChar("HOST_PORT_CARD_UNASSOCIATED_MNEMONIC");
    }

    protected String getHostSelectionLabel()
    {
      return null;
    }

    protected char getHostSelectionMnemonic()
    {
      return 0;
    }

    protected String getTopDescription()
    {
      return Resource.getString("HOST_PORT_CARD_SELECTION_MESSAGE");
    }

    public void enableDisableComponent(boolean enabled)
    {
      super.enableDisableComponent(enabled);
      // Also toggles the table and its scroll pane, so in mixed mode the collected rows stay
      // inactive until a valid interface is chosen.
      m_TableScrollPane.setEnabled(enabled);
      m_HostPortTable.setEnabled(enabled);
    }
  }
}

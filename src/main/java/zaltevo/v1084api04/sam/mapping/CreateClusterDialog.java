/*
 * Presents a dialog for naming a new host group and choosing which unclustered hosts join it, then
 * creates that group on the storage array in a background task. The constructor builds the layout
 * and fills the left table from the facade's unclustered hosts; the Add and Remove buttons move
 * HostInfo rows between two HostsViewTableModel instances. Focus and selection listeners clear the
 * other table's selection, enable Add or Remove, and re-check the OK button, which needs only a
 * non-blank name. On OK the name is validated, then the group is created, the facade refreshed,
 * and each host in the right-hand model moved into the new group. A custom focus traversal policy
 * fixes the tab order and skips components that are hidden, disabled or not focusable, which is
 * how empty tables drop out of it.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings("serial")
class CreateClusterDialog extends HostMenuOptionsDialog
    implements ActionListener, UserInterfaceConstants
{
  /**
   * Top inset of the Add button, which pushes it down so it sits beside the host lists rather than
   * level with their labels.
   */
  private static final int    ADD_BUTTON_MARGIN_TOP       = 36;
  /**
   * Both host scroll panes get this preferred width and the height below; the grid weights then
   * let them grow to fill the panel.
   */
  private static final int    PREFERRED_SCROLL_PANE_WIDTH = 100;
  private static final int    PREFERRED_SCROLL_PANE_HEIGHT= 150;

  /**
   * Holds the group name; the field's document is built with a limit of 30, the same 30 quoted in
   * the invalid-name message in onOK.
   */
  private JTextField          m_HostGroupName;
  private JButton             m_AddButton;
  private JButton             m_RemoveButton;


  /**
   * Left table of hosts that can still be added; its rows are the HostInfo objects held by
   * m_AvailableHostsTableModel.
   */
  private SortEnabledJTable   m_AvailableHostsTable;
  private HostsViewTableModel m_AvailableHostsTableModel;

  /**
   * Right table of hosts chosen for the new group; createHostGroup reads its model's object list,
   * so whatever is here when OK is pressed is moved into the group.
   */
  private SortEnabledJTable   m_SelectedHostsTable;
  private HostsViewTableModel m_SelectedHostsTableModel;


  /*-----------------------------------------------------------------------------------------------------------+
  |  Constructor                                                                                               |
  +-----------------------------------------------------------------------------------------------------------*/
  public CreateClusterDialog(Window owner, StorageArrayFacade storageArray, HelpBroker hb)
  {
    // buildDialog must run before loadUnclusteredHosts, because the table models and tables that
    // loadUnclusteredHosts fills are only created inside buildDialog.
    super(owner, storageArray, hb);

    buildDialog();
    loadUnclusteredHosts();

    enableHelp("spool_def_cluster");
    // Sizing happens after every panel has been added, so the preferred size reflects the full
    // layout.
    setSize(getPreferredSize());
  }

  /*--------------------------------------------------------------------------------------------------------+
  |                                                                                                         |
  | IMPLEMENTATION:                                             actionPerformed METHOD                      |
  |                                                                                                         |
  +--------------------------------------------------------------------------------------------------------*/
  public void actionPerformed(ActionEvent e)
  {
    // Both buttons register this dialog as their listener, so the source is compared by identity
    // to decide which way hosts move; any other source is ignored.
    Object eventSource = e.getSource();

    if (eventSource == m_AddButton)
    {
      addHostToSelectedList();
    }
    else if (eventSource == m_RemoveButton)
    {
      removeHostFromSelectedList();
    }
  }

   /*-----------------------------------------------------------------------------------------------------------+
  |  IMPLEMENTATION :                               onOK Method                                                |
  +-----------------------------------------------------------------------------------------------------------*/
  protected void onOK()
  {
    String hostGroupName = getHostGroupName();
    Object args[] = new Object[1];

    // On an invalid name the 30 passed to the message is the same length that limits the name
    // field's document; OK is disabled and focus returned to the field so the user must edit the
    // name before retrying.
    if (!Utilities.isNameValid(hostGroupName))
    {
      args[0] = new Integer(30);
      launchErrorDialog(MessageFormat.format(Resource.getString("CREATE_CLUSTER_INVALID_NAME"), args));
      m_HostGroupName.requestFocus();
      m_OkButton.setEnabled(false);
      return;
    }

    // Only a name that passed the check reaches the background task, which is what actually talks
    // to the storage array.
    createHostGroup();
  }

  /*------------------------------------------------------------------------------------------------------------+
  |                                       enableDisableButtonsOnPanel  Method                                    |
  +------------------------------------------------------------------------------------------------------------*/
  protected void enableDisableButtonsOnPanel()
  {
    // OK follows isDataValid alone, so the host lists have no effect here and a group may be
    // created with an empty selected list.
    if (isDataValid())
    {
      m_OkButton.setEnabled(true);
    }
    else
    {
      m_OkButton.setEnabled(false);
    }
  }

  private String getHostGroupName()
  {
    // Trimming means a name of only spaces counts as empty, both for enabling OK and for
    // validation.
    return m_HostGroupName.getText().trim();
  }

  private void loadUnclusteredHosts()
  {
    // Hosts already in a group are not offered; setData only runs for a non-empty list, otherwise
    // the model keeps the empty list it was built with.
    ArrayList unclusteredHosts = m_Facade.getStorageArrayInfo().getUnclusteredHosts();
    if (unclusteredHosts.size() != 0)
    {
      m_AvailableHostsTableModel.setData(unclusteredHosts);
    }

    m_AvailableHostsTable.setSortOnColumn(0, true);
    // An empty table is made non-focusable so the focus traversal policy, whose accept test checks
    // isFocusable, skips it; the selected table starts empty and is skipped the same way.
    m_AvailableHostsTable.setFocusable(unclusteredHosts.size() != 0);
    m_SelectedHostsTable.setFocusable(false);
  }

  private void createHostGroup()
  {
    // Each outcome of the task, whether success, a failure or a cancelled password prompt, calls
    // onCancel, so every path leaves through the same handler.
    BackgroundTaskAdapter bckTask = new BackgroundTaskAdapter(this)
    {
      public void passwordCancel()
      {
        onCancel();
      }

      public void handleException(Exception caught)
      {
        onCancel();
      }

      public void performOp() throws Exception
      {
        // The name is read from the text field again inside the task rather than passed in from
        // onOK.
        String hostGroupName = getHostGroupName();

        HostInfo[]    hosts = null;
        ClusterInfo[] clustersInfo = null;
        m_Facade.createCluster(hostGroupName);
        // The refresh has to come before the lookup below, so that the facade's storage-array
        // information includes the group just created and getClusterInfoFor can find it by name.
        m_Facade.refresh();
        ClusterInfo newClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(hostGroupName);

        // Hosts are moved one at a time in the model's list order; an exception from any moveHost
        // stops the loop and goes to handleException, so hosts already moved stay in the group.
        Iterator selectedHostsIter = m_SelectedHostsTableModel.getObjectList().iterator();

        while (selectedHostsIter.hasNext())
        {
          HostInfo selectedHost = (HostInfo) selectedHostsIter.next();
          m_Facade.moveHost(selectedHost, newClusterInfo);
        }
      }

      public void success()
      {
        onCancel();
      }
    };
    bckTask.start();
  }

  private boolean isDataValid()
  {
    // Returns true only for a trimmed name of at least one character; for example "  " trims to ""
    // and gives false.
    String hostGroupName = getHostGroupName();
    if (hostGroupName == null)
    {
      return false;
    }
    return (hostGroupName.length() > 0);
  }

  // Adds the selected hosts (in the available hosts list) to the selected hosts list and update the buttons.
  private void addHostToSelectedList()
  {
    // Selection is read from the table, so the objects are HostInfo rows from the available model,
    // in the table's sorted view.
    Object[] selectedHosts = m_AvailableHostsTable.getSelectedObjects();

    // Check if any host being added has OS conflict with what is currently in the selected list
    if (hasConflictedOS(selectedHosts, m_SelectedHostsTableModel.getObjectList().toArray()))
    {
      // A conflict rejects the whole selection: nothing is moved and neither table changes.
      new MessagePanel(
                        Resource.getString("CREATE_CLUSTER_ADD_HOST_ERROR_TITLE"),
                        Resource.getString("CREATE_CLUSTER_ADD_HOST_ERROR_MESG"),
                        4, 1, false)
                                                                                     .showDialog(this, true);

      return;
    }

    // Each host is looked up by object, not by selection index, since removing a row shifts the
    // indices of the rows after it.
    for (int i = 0; i < selectedHosts.length; i++)
    {
      // Remove the host from the current list
      int hostIndex = m_AvailableHostsTableModel.getRowForObject(selectedHosts[i]);
      m_AvailableHostsTableModel.removeRow(hostIndex);

      // Add the host to the new list
      m_SelectedHostsTableModel.addRow(selectedHosts[i]);
    }
    // Only the selected table is re-sorted, since it received rows; removing rows keeps the
    // available table in its existing order.
    m_SelectedHostsTable.performSort();
    enableDisableButtonsOnPanel();

    // When the last available host is moved, the left table becomes non-focusable and drops out of
    // the tab order, while the right table now has rows and becomes focusable.
    m_AvailableHostsTable.setFocusable(m_AvailableHostsTable.getRowCount() != 0);
    m_SelectedHostsTable.setFocusable(true);
  }

  // Returns true if the hosts mix restricted-LUN-0 OS types with other OS types, or if a restricted
  // host is involved while LUN 0 is mapped in the default group.
  private boolean hasConflictedOS(Object[] hostsToAdd, Object[] hostsInCluster)
  {
    // If the hostsToAdd and hostsInCluster contain an OS that is not "Restricted"
    boolean mixedOSes = false;

    // If the hostsToAdd and hostsInCluster contain OS "Restricted"
    boolean restrictedOS = false;

    HostInfo host = null;

    // Two passes over the same loop: the first scans hostsToAdd, then the parameter is reassigned
    // so the second pass scans hostsInCluster, giving flags that cover both lists together.
    for (int j = 0; j < 2; j++)
    {
      for (int i = 0; i < hostsToAdd.length; i++)
      {
        host = (HostInfo) hostsToAdd[i];

        if (!MappingUtil.isRestrictedLun0(m_SAInfo, host))
        {
          mixedOSes = true;
        }
        else
        {
          restrictedOS = true;
        }
      }
      hostsToAdd = hostsInCluster;
    }

    // The default-group check only applies when some restricted host is involved; a mapping with
    // no topology element and LUN 0 then makes it a conflict whatever the other hosts are.
    if (restrictedOS)
    {
      LunMappingInfo[] lunMappingInfoArray = m_SAInfo.getLunMappingInfos();

      for (int i = 0; i < lunMappingInfoArray.length; i++)
      {
        if (lunMappingInfoArray[i].getTopologyElement() == null &&
            lunMappingInfoArray[i].getLun() == 0)
        {
          return true;
        }
      }
    }

    // For example adding one restricted host to a list holding one unrestricted host sets both
    // flags and returns true, while adding two restricted hosts to an empty list returns false
    // unless the LUN 0 default mapping exists.
    return restrictedOS && mixedOSes;
  }

  private boolean isLunMapped(HostInfo host, int lunValue)
  {
    LunMappingInfo[] lunMappingInfoArray = host.getMappings(m_SAInfo);

    for (int i = 0; i < lunMappingInfoArray.length; i++)
    {
      if (lunMappingInfoArray[i].getLun() == lunValue)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Removes the selected hosts (in the selected hosts list) from the selected hosts list and update the buttons.
   */
  private void removeHostFromSelectedList()
  {
    // Mirrors addHostToSelectedList with the lists swapped, but with no OS check, because removing
    // hosts cannot create a conflict.
    Object[] selectedHosts = m_SelectedHostsTable.getSelectedObjects();
    for (int i = 0; i < selectedHosts.length; i++)
    {
      // Remove the host from the current list
      int hostIndex = m_SelectedHostsTableModel.getRowForObject(selectedHosts[i]);
      m_SelectedHostsTableModel.removeRow(hostIndex);

      // Add the host to the new list
      m_AvailableHostsTableModel.addRow(selectedHosts[i]);
    }
    // The available table is re-sorted so returned hosts drop back into their sorted place instead
    // of sitting at the end.
    m_AvailableHostsTable.performSort();
    enableDisableButtonsOnPanel();

    m_AvailableHostsTable.setFocusable(true);
    // Removing the last selected host makes the right table non-focusable again, so tabbing skips
    // it until a host is added.
    m_SelectedHostsTable.setFocusable(m_SelectedHostsTable.getRowCount() != 0);
  }

  private void buildDialog()
  {
    JPanel contentPanel = new JPanel();
    setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));

    // Rows are stacked with gridy RELATIVE below the first row: intro text, FAQ button, name
    // panel, then the hosts panel, which is the only row with weighty and so takes any extra
    // height.
    contentPanel.setLayout(new GridBagLayout());

    //put a text area on the top of the dialog
    m_TextArea = new TextAreaNoFocus(getContentPane()
        .getBackground(), Resource.getString("CREATE_CLUSTER_INTRO"));
    m_TextArea.setColumns(78);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // REMAINDER lets the intro text span the full width of the grid.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(12, 12, 0, 12);
    contentPanel.add(m_TextArea, gridBagConstraints);

    // Add FAQ button
    QuickHelpButton faqButton = new QuickHelpButton(Resource.
        getString("CREATE_CLUSTER_DIALOG_FAQ"), "fa_hostgroup",
                                                    m_HelpBroker);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.insets = new Insets(12, 12, 0, 0);
    contentPanel.add(faqButton, gridBagConstraints);

    //add the Name panel to the main panel
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(12, 12, 0, 12);
    contentPanel.add(createGroupNamePanel(), gridBagConstraints);

    //add the hosts panel
    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(12, 12, 12, 12);
    contentPanel.add(createAddHostsPanel(), gridBagConstraints);

    //Display the OK button
    setDefaultButton(4);
    m_OkButton.setVisible(true);
    m_HelpButton.setVisible(true);
    m_CancelButton.setVisible(true);

    m_DialogPanel.add(contentPanel, BorderLayout.CENTER);

    // The order added here is the tab order used by DialogFocusTraversalPolicy: name, available
    // hosts, Add, selected hosts, Remove, OK, Cancel, Help, FAQ, wrapping back to the name.
    Vector components = new Vector();
    components.add(m_HostGroupName);
    components.add(m_AvailableHostsTable);
    components.add(m_AddButton);
    components.add(m_SelectedHostsTable);
    components.add(m_RemoveButton);
    components.add(m_OkButton);
    components.add(m_CancelButton);
    components.add(m_HelpButton);
    components.add(faqButton);

    setFocusTraversalPolicy(new DialogFocusTraversalPolicy(components));
  }

  private JPanel createGroupNamePanel()
  {
    JLabel nameLbl;
    JPanel groupNamePanel = new JPanel();
    groupNamePanel.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints;

    // make it  titled bordered
    TitledBorder border = new TitledBorder(new EtchedBorder(), Resource.
                                           getString("CREATE_CLUSTER_DIALOG_NAME_BORDER"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION);
    groupNamePanel.setBorder(border);

    nameLbl = new JLabel(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
    nameLbl.setDisplayedMnemonic(Resource.
        getChar("CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));

    gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(6, 6, 0, 0);
    groupNamePanel.add(nameLbl, gridBagConstraints);

    //set the new host group's name field
    m_HostGroupName = new JTextField();
    // Limits typed length to 30 and sets 30 visible columns to match.
    m_HostGroupName.setDocument(new FixedLengthDocument(30));
    m_HostGroupName.setEditable(true);
    m_HostGroupName.setColumns(30);
    m_HostGroupName.setHorizontalAlignment(JTextField.LEFT);
    m_HostGroupName.addKeyListener(new FieldKeyListener());
    // Focusing the name field clears both table selections, which through the selection listeners
    // disables Add and Remove.
    m_HostGroupName.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent evt)
      {
        m_SelectedHostsTable.getSelectionModel().clearSelection();
        m_AvailableHostsTable.getSelectionModel().clearSelection();
      }
    });
    m_HostGroupName.setText("");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(6, 6, 6, 0);
    groupNamePanel.add(m_HostGroupName, gridBagConstraints);
    // Linking label and field lets the label's mnemonic move focus into the name field.
    nameLbl.setLabelFor(m_HostGroupName);

    return groupNamePanel;
  }

  private JPanel createAddHostsPanel()
  {
    GridBagConstraints gridBagConstraints;

    JScrollPane availHostsSP = new JScrollPane();
    JScrollPane selectedHostsSP = new JScrollPane();

    JPanel addHostsPanel = new JPanel();
    addHostsPanel.setLayout(new GridBagLayout());

    TitledBorder border = new TitledBorder(new EtchedBorder(), Resource.
                                           getString("CREATE_CLUSTER_DIALOG_HOSTS_BORDER"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION);
    addHostsPanel.setBorder(border);

    //Create/set up the available hosts table
    m_AvailableHostsTableModel = new HostsViewTableModel(new String[]
        { Resource.getString("CREATE_CLUSTER_HOSTS_NAME"),
                             Resource.getString("CREATE_CLUSTER_HOSTS_OS")});

    // Multiple-interval selection lets several hosts be moved with one press of Add or Remove.
    m_AvailableHostsTable = new SortEnabledJTable(m_AvailableHostsTableModel);
    m_AvailableHostsTable.setRowSelectionAllowed(true);
    m_AvailableHostsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Separate listener instances handle focus and selection; the class keeps no state, so sharing
    // one instance would behave the same.
    m_AvailableHostsTable.addFocusListener(new AvailableHostsListListener());
    m_AvailableHostsTable.getSelectionModel().addListSelectionListener(new AvailableHostsListListener());

    m_SelectedHostsTableModel = new HostsViewTableModel(new String[]
        { Resource.getString("CREATE_CLUSTER_HOSTS_NAME"),
                             Resource.getString("CREATE_CLUSTER_HOSTS_OS")});

    m_SelectedHostsTable = new SortEnabledJTable(m_SelectedHostsTableModel);
    m_SelectedHostsTable.setRowSelectionAllowed(true);
    m_SelectedHostsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_SelectedHostsTable.addFocusListener(new SelectedHostsListListener());
    m_SelectedHostsTable.getSelectionModel().addListSelectionListener(new SelectedHostsListListener());

    JLabel addHostsLbl = new JLabel(Resource.
                                    getString("CREATE_CLUSTER_HOSTS_TO_ADD"));
    addHostsLbl.setDisplayedMnemonic(Resource.
        getChar("CREATE_CLUSTER_HOSTS_TO_ADD_MNEMONIC"));
    addHostsLbl.setLabelFor(m_AvailableHostsTable);

    // This one constraints object is reused for every component in the panel, so any field not
    // reset carries over from the previous add, such as the selected-hosts label keeping weight 0
    // from the Remove button.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(6, 6, 0, 0);
    addHostsPanel.add(addHostsLbl, gridBagConstraints);

    // Now the left scroll pane
    availHostsSP = new JScrollPane(m_AvailableHostsTable);
    availHostsSP.setOpaque(true);
    availHostsSP.getViewport().setOpaque(false);
    availHostsSP.setHorizontalScrollBarPolicy(JScrollPane.
        HORIZONTAL_SCROLLBAR_AS_NEEDED);
    availHostsSP.setBackground(UIManager.getColor("window"));
    availHostsSP.setPreferredSize(new Dimension(PREFERRED_SCROLL_PANE_WIDTH,
        PREFERRED_SCROLL_PANE_HEIGHT));

    // The three-column grid is: column 0 available hosts spanning rows 1 to 4, column 1 the Add
    // and Remove buttons in rows 1 and 2, column 2 selected hosts spanning rows 1 to 4.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(6, 6, 6, 0);

    addHostsPanel.add(availHostsSP, gridBagConstraints);

    // Now the add host button
    m_AddButton = new JButton();
    m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
    m_AddButton.setText(Resource.getString("ADD_1"));
    m_AddButton.addActionListener(this);
    // Both buttons start disabled; the selection listeners enable each one only while its table
    // has a selection.
    m_AddButton.setEnabled(false);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(ADD_BUTTON_MARGIN_TOP, 6, 12, 6);
    addHostsPanel.add(m_AddButton, gridBagConstraints);

    // Now the remove host button
    m_RemoveButton = new JButton();
    m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_MNEMONIC"));
    m_RemoveButton.setText(Resource.getString("REMOVE"));
    m_RemoveButton.addActionListener(this);
    m_RemoveButton.setEnabled(false);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(0, 6, 12, 6);
    addHostsPanel.add(m_RemoveButton, gridBagConstraints);

    // The selected hosts label
    JLabel selectedHostsLbl = new JLabel(Resource.
                                         getString("CREATE_CLUSTER_HOSTS"));
    selectedHostsLbl.setDisplayedMnemonic(Resource.
                                          getChar("CREATE_CLUSTER_HOSTS_MNEMONIC"));
    selectedHostsLbl.setLabelFor(m_SelectedHostsTable);

    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(6, 0, 0, 6);
    addHostsPanel.add(selectedHostsLbl, gridBagConstraints);

    // The scroll panel for selected host list
    selectedHostsSP = new JScrollPane(m_SelectedHostsTable);
    selectedHostsSP.setOpaque(true);
    selectedHostsSP.getViewport().setOpaque(false);
    selectedHostsSP.setHorizontalScrollBarPolicy(JScrollPane.
        HORIZONTAL_SCROLLBAR_AS_NEEDED);
    selectedHostsSP.setBackground(UIManager.getColor("window"));
    selectedHostsSP.setPreferredSize(new Dimension(PREFERRED_SCROLL_PANE_WIDTH,
        PREFERRED_SCROLL_PANE_HEIGHT));

    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(6, 0, 6, 6);
    addHostsPanel.add(selectedHostsSP, gridBagConstraints);

    return addHostsPanel;

  }

  /**
   * Tab order comes from a fixed list rather than the layout, and the search wraps around both
   * ends of the list.
   */
  private static class DialogFocusTraversalPolicy extends FocusTraversalPolicy
  {
    Vector mi_Order;

    public DialogFocusTraversalPolicy(Vector order)
    {
      // The list is copied into a new Vector, so later changes to the caller's Vector do not alter
      // the order.
      mi_Order = new Vector(order.size());
      mi_Order.addAll(order);
    }

    public Component getComponentAfter(Container focusCycleRoot,
        Component aComponent)
    {
      int ci_Count = mi_Order.size();
      int ci_Index = mi_Order.indexOf(aComponent);
      int ci_Start = ci_Index;
      // Steps forward with wrap-around, for example with nine entries leaving the FAQ button at
      // index 8 gives (8 + 1) % 9 = 0, the name field; stepping stops at a component that passes
      // accept, or on returning to the start.
      ci_Index = (ci_Index + 1) % ci_Count;
      Component toFocus = (Component) mi_Order.get(ci_Index);
      while (ci_Index != ci_Start && !accept(toFocus))
      {
        ci_Index = (ci_Index + 1) % ci_Count;
        toFocus = (Component) mi_Order.get(ci_Index);
      }
      return toFocus;
    }

    public Component getComponentBefore(Container focusCycleRoot,
        Component aComponent)
    {
      int ci_Count = mi_Order.size();
      int ci_Index = mi_Order.indexOf(aComponent);
      int ci_Start = ci_Index;
      // Steps backward, wrapping from index 0 to the last entry, and skips components that fail
      // accept in the same way.
      ci_Index = (ci_Index > 0) ? (ci_Index - 1) : (ci_Count - 1);
      Component toFocus = (Component) mi_Order.get(ci_Index);
      while (ci_Index != ci_Start && !accept(toFocus))
      {
        ci_Index = (ci_Index > 0) ? (ci_Index - 1) : (ci_Count - 1);
        toFocus = (Component) mi_Order.get(ci_Index);
      }
      return toFocus;
    }

    public Component getDefaultComponent(Container focusCycleRoot)
    {
      return getFirstComponent(focusCycleRoot);
    }

    public Component getLastComponent(Container focusCycleRoot)
    {
      int ci_Index = mi_Order.size() - 1;
      Component toFocus = (Component) mi_Order.get(ci_Index);
      int ci_Start = ci_Index;

      // Walks back from the last entry; if nothing passes accept, reaching index 0 resets the
      // index to the last entry, the loop breaks, and that last component is returned anyway.
      while (!accept(toFocus))
      {
        ci_Index = (ci_Index > 0) ? (ci_Index - 1) : ci_Start;
        toFocus = (Component) mi_Order.get(ci_Index);
        if (ci_Index == ci_Start)
        {
          break;
        }
      }

      return toFocus;
    }

    public Component getFirstComponent(Container focusCycleRoot)
    {
      int ci_Count = mi_Order.size();
      int ci_Index = 0;
      Component toFocus = (Component) mi_Order.get(ci_Index);
      int ci_Start = ci_Index;

      // Walks forward from index 0; if nothing passes accept, wrapping back to 0 breaks the loop
      // and the first component is returned anyway.
      while (!accept(toFocus))
      {
        ci_Index = (ci_Index + 1) % ci_Count;
        toFocus = (Component) mi_Order.get(ci_Index);
        if (ci_Index == ci_Start)
        {
          break;
        }
      }

      return toFocus;
    }

    private boolean accept(Component aComponent)
    {
      // A component must pass all four tests, which is why switching a table's focusable flag
      // removes it from or adds it to the tab cycle.
      return aComponent.isDisplayable() && aComponent.isVisible() &&
          aComponent.isFocusable() && aComponent.isEnabled();
    }
  }

  /*----------------------------------------------------------------------------------------------------------+
  |                                        Inner class for available hosts listener                           |
  +----------------------------------------------------------------------------------------------------------*/
  private class AvailableHostsListListener extends FocusAdapter
      implements ListSelectionListener
  {
    public void focusGained(FocusEvent e)
    {
      // Gaining focus clears the other table's selection, so Add and Remove are not both enabled
      // for selections in different tables.
      m_SelectedHostsTable.getSelectionModel().clearSelection();

      // When focus arrives by tabbing with nothing selected, the first row is selected so that Add
      // becomes usable at once; an empty model is left alone.
      if (m_AvailableHostsTable.getSelectedRowCount() == 0 &&
          m_AvailableHostsTableModel.getRowCount() > 0)
      {
        m_AvailableHostsTable.setRowSelectionInterval(0,0);
      }
    }

    /**
     * Add is enabled exactly while the available table has a selection, and the OK button state is
     * re-checked on every selection change.
     */
    public void valueChanged(ListSelectionEvent e)
    {
      if (m_AvailableHostsTable.getSelectionModel().isSelectionEmpty())
      {
        m_AddButton.setEnabled(false);
      }
      else
      {
        m_AddButton.setEnabled(true);
      }

      enableDisableButtonsOnPanel();
    }
  }

  /*----------------------------------------------------------------------------------------------------------+
   |                                        Inner class for selected hosts listener                            |
   +----------------------------------------------------------------------------------------------------------*/
  private class SelectedHostsListListener extends FocusAdapter
      implements ListSelectionListener
  {
    public void focusGained(FocusEvent e)
    {
      m_AvailableHostsTable.getSelectionModel().clearSelection();

      // Same as the available-hosts case with the tables reversed: selecting the first row here
      // enables Remove.
      if (m_SelectedHostsTable.getSelectedRowCount() == 0 &&
          m_SelectedHostsTableModel.getRowCount() > 0)
      {
        m_SelectedHostsTable.setRowSelectionInterval(0,0);
      }
    }

    /**
     * Remove is enabled exactly while the selected table has a selection.
     */
    public void valueChanged(ListSelectionEvent e)
    {
      if (m_SelectedHostsTable.getSelectionModel().isSelectionEmpty())
      {
        m_RemoveButton.setEnabled(false);
      }
      else
      {
        m_RemoveButton.setEnabled(true);
      }

      enableDisableButtonsOnPanel();
    }
  }

  /*----------------------------------------------------------------------------------------------------------+
  |                       Class to implement table model for hosts list                                       |
  +----------------------------------------------------------------------------------------------------------*/
  class HostsViewTableModel extends AbstractObjectsTableModel
  {
    private String[] m_ColumnHeaders;
    /**
     * Both dialog tables use this model; m_HostTableEntries holds the HostInfo rows that setData
     * copies in.
     */
    private ArrayList m_HostTableEntries;

    /*-----------------------------------------------------------------------------------------------------------+
    |                                     Constructor  Method                                                    |
    +-----------------------------------------------------------------------------------------------------------*/
    HostsViewTableModel(String[] aColumnNames)
    {
      m_ColumnHeaders = aColumnNames;
      m_HostTableEntries = new ArrayList();
    }

    public void setData(ArrayList theHostArray)
    {
      // The caller's list is copied, so moving rows between tables never changes the list the
      // facade returned.
      m_HostTableEntries = new ArrayList(theHostArray);
      super.setObjectList(m_HostTableEntries);
    }

    // implementation of abstract method
    protected Object getColumnAt(Object theRowObject, int theColumn)
    {
      // Builds both column values for each call and returns the one asked for: column 0 the host
      // label, column 1 the OS type from m_SAInfo; a column above 1 is out of the array's range.
      Object[] theRowValues = new Object[2];

      HostInfo theHost = (HostInfo) theRowObject;

      theRowValues[0] = new String(theHost.getHostLabel());
      theRowValues[1] = m_SAInfo.getHostOSType(theHost);

      return theRowValues[theColumn];
    }

    public int getColumnCount()
    {
      // The column count is the header count, which is two for both tables built in
      // createAddHostsPanel.
      return m_ColumnHeaders.length;
    }

    /*-----------------------------------------------------------------------------------------------------------+
    |                                         getColumnName  Method                                                |
    +-----------------------------------------------------------------------------------------------------------*/
    public String getColumnName(int columnIndex)
    {
      String name = "";

      // An index at or beyond the header count gives an empty name instead of an array exception.
      if (columnIndex < m_ColumnHeaders.length)
      {
        name = m_ColumnHeaders[columnIndex];
      }

      return name;
    }
  }
}

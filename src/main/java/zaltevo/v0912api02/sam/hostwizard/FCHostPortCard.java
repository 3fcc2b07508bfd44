/*
 * Builds the Fibre Channel host step of the host wizard. It shows a host name field, a list of
 * ports that have no name on the array, and a table of ports chosen for the host with their
 * aliases. RetrieveUnlabeledPorts fetches port IDs through the change listener's
 * StorageArrayFacade, calls backgroundTask to rebuild m_ListData, then calls backgroundComplete to
 * show it. Add and Remove move HbaPortIdentifier objects between m_ListData and the table model,
 * and New and Edit open NewHbaPortDialog on that model. Each button press and each key release in
 * the host name calls fireCardChanged, and isDataValid both reports whether the card is complete
 * and refreshes which controls are enabled.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.CardChangedListener;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.HostPortName;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FCHostPortCard
  extends AbstractContentCard
  implements ActionListener
{
  /**
   * Character limit handed to the FixedLengthDocument behind the host name field.
   */
  private static int MAX_HOST_LENGTH = 30;

  private JTextField m_HostName;
  private JList m_HbaPortList;
  private SortEnabledJTable m_SelectedPortTable;
  private SelectedPortTableModel m_TableModel;
  private JButton m_ButtonAdd, m_ButtonRemove, m_ButtonNew, m_ButtonEdit, m_ButtonRefresh;

  /**
   * Also registered through addListener; port retrieval and both dialogs run only when this
   * listener is a Window, and are skipped otherwise.
   */
  private CardChangedListener m_ChangeListener;
  /**
   * Backing Vector of the unnamed-port list. backgroundTask rebuilds it, Add removes from it and
   * Remove appends to it, and each change reaches m_HbaPortList through setListData.
   */
  private Vector m_ListData;
  private JPanel m_HostNamePanel;
  private JPanel m_PortNamePanel;
  private Window m_Parent;
  private TextAreaNoFocus m_ExplanationText;
  private HelpBroker m_HelpBroker;

  public FCHostPortCard(CardChangedListener ccl, HelpBroker helpBroker, Window parent)
  {
    m_ChangeListener = ccl;
    m_HelpBroker = helpBroker;
    m_Parent = parent;
    addListener(ccl);

    m_ListData = new Vector();

    initComponents();
    // Runs after initComponents so the fields exist when listeners are told of the card's first
    // state.
    fireCardChanged();
  }

  public Window getParentWindow()
  {
    return m_Parent;
  }

  public boolean isDataValid()
  {
    // Valid only when the host name is non-empty, the table has at least one port, and the table
    // model's checkForDefaultAliases returns false.
    boolean isValid = false;

    if (m_HostName.getText().length() > 0 && m_TableModel.getRowCount() > 0 && !m_TableModel.checkForDefaultAliases())
      isValid = true;

    // Side effect: every validity check also refreshes the enabled state of the table and buttons,
    // so anything that polls validity keeps the controls current.
    enableDisableTable();
    enableDisableButtons();

    return isValid;
  }

  public JTextArea getExplanationText()
  {
    return m_ExplanationText;
  }

  public void setInitialFocus()
  {
    m_HostName.requestFocus();
  }

  public TitledBorder getPortNamePanelBorder()
  {
    return (TitledBorder)m_PortNamePanel.getBorder();
  }

  public JPanel getHostNamePanel()
  {
    return m_HostNamePanel;
  }

  public HbaPortIdentifier[] getSelectedIdentifiers()
  {
    // Casts every table row to HbaPortIdentifier, so the model must hold only that type; the order
    // follows the model's getData.
    java.lang.Object[] data = m_TableModel.getData();
    HbaPortIdentifier[] identifiers = new HbaPortIdentifier[data.length];

    for (int i = 0; i < data.length; i++)
    {
      identifiers[i] = (HbaPortIdentifier)data[i];
    }

    return identifiers;
  }

  public String getHostName()
  {
    return m_HostName.getText();
  }

  public void resetCard()
  {
    m_HostName.setText("");
    // The list and table are emptied before the refetch, so previously chosen ports that are still
    // unnamed on the array reappear in the list.
    m_HbaPortList.setListData(new Vector());
    m_TableModel.setData(null);

    // The fetch runs only when the change listener is a Window; otherwise the list stays empty.
    if (m_ChangeListener instanceof Window)
      new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade()).start();
  }

  public void launchDuplicatePortDialog()
  {
    // Shown by addPortToList when the table model refuses a port.
    MessageBox box = new MessageBox(m_Parent,
                                    Resource.getString("ERROR"),
                                    Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
                                    2,
                                    4,
                                    10);

    box.setVisible(true);
  }

  public boolean getIsBlankAliasNames()
  {
    java.lang.Object[] data = m_TableModel.getData();
    HbaPortIdentifier id;
    // Returns true at the first row whose alias is empty; an empty table gives false.
    for (int i = 0; i < data.length; i++)
    {
      id = (HbaPortIdentifier)data[i];
      if (id.getAlias().length() == 0)
        return true;
    }

    return false;
  }

  public void setHostName(String hostName)
  {
    m_HostName.setText(hostName);
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();

    if (src == this.m_ButtonAdd)
      addPortToList();
    else if (src == this.m_ButtonEdit)
      launchNewHostPortDialog(false);
    else if (src == this.m_ButtonNew)
      launchNewHostPortDialog(true);
    else if (src == this.m_ButtonRefresh)
    {
      if (m_ChangeListener instanceof Window)
        new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade()).start();
    }
    else if (src == this.m_ButtonRemove)
      removePortFromList();

    // Every button ends in a card-changed notice, including Refresh, whose fetch completes later,
    // so the wizard can recheck validity.
    fireCardChanged();
  }

  public void backgroundTask()
    throws Exception
  {
    String str = null;
    HostPortName[] unnamed_ports = null;
    boolean addToList = true;

    // Runs as performOp of RetrieveUnlabeledPorts. It asks the array for every host port without a
    // name, then keeps only those not already in the selected table.
    unnamed_ports = m_ChangeListener.getStorageArrayFacade().getUnnamedHostPortIDs();

    // Clear out the old data and rebuild from scratch
    m_ListData.clear();

    // Now add all of the unassociated ports to our list
    for (int i = 0; i < unnamed_ports.length; i++)
    {
      // Port values become hex with no spaces so they compare directly with the names of table
      // rows, which were added from this same list.
      str = Convert.toHexNoSpaces(unnamed_ports[i].getValue());

      // If the port is already listed in the selected ports table,
      // don't add it to the list
      for (int j = 0; j < m_TableModel.getRowCount(); j++)
      {
        // Reset for each row; a match sets it false and breaks, so a port found in any row is
        // skipped. Example: an unnamed port 21000024ff3a and a table row 21000024FF3A match
        // ignoring case, so that port is not listed.
        addToList = true;

        if (str.compareToIgnoreCase(((HbaPortIdentifier)m_TableModel.getObjectAtRow(j)).getName()) == 0)
        {
          addToList = false;
          break;
        }
      }

      // New entries start with an empty alias and are marked not manual.
      if (addToList)
        m_ListData.add(new HbaPortIdentifier(str, "", new Boolean(false)));
    }
  }

  public void backgroundComplete()
  {
    // Publishes the rebuilt Vector to the list; called from RetrieveUnlabeledPorts.success.
    m_HbaPortList.setListData(m_ListData);
    enableDisableButtons();
  }

  private void enableDisableTable()
  {
    // An empty table is disabled; isDataValid calls this on every check.
    if (m_SelectedPortTable.getRowCount() > 0)
      m_SelectedPortTable.setEnabled(true);
    else
      m_SelectedPortTable.setEnabled(false);
  }

  private void enableDisableButtons()
  {
    boolean isHbaSelected = false;
    boolean isTableSelected = false;
    boolean isOneSelected = false;

    if (m_HbaPortList.getSelectedIndices().length > 0)
      isHbaSelected = true;

    if (m_SelectedPortTable.getSelectedRows().length > 0)
      isTableSelected = true;

    // Despite its name, isOneSelected means more than one row is selected. With 1 row, Edit gets
    // true && !false; with 2 rows it gets true && !true, so Edit is enabled only for exactly one
    // row.
    if (m_SelectedPortTable.getSelectedRows().length > 1)
      isOneSelected = true;

    // Add follows the list selection, and Remove follows any table selection.
    m_ButtonAdd.setEnabled(isHbaSelected);
    m_ButtonRemove.setEnabled(isTableSelected);
    m_ButtonEdit.setEnabled(isTableSelected && !isOneSelected);
  }

  private void launchNewHostPortDialog(boolean isNew)
  {
    // Does nothing unless the change listener is a Window.
    if (!(m_ChangeListener instanceof Window))
      return;

    ParentModalDialog dialog = null;
    // A new port gets the table model plus the list model to work against.
    if (isNew)
      dialog = new NewHbaPortDialog(m_Parent,
                                    DialogTitleGenerator.generateTitle("HBA_NEW_DIALOG_TITLE"),
                                    m_TableModel,
                                    m_HbaPortList.getModel());
    else
    {
      // Uses the lead selected row. This path is reached from Edit, which is enabled only for one
      // row, and also from a double-click in TableMouseListener.
      int rownum = m_SelectedPortTable.getSelectedRow();
      HbaPortIdentifier port = (HbaPortIdentifier)m_TableModel.getObjectAtRow(rownum);

      dialog = new NewHbaPortDialog(m_Parent,
                                    DialogTitleGenerator.generateTitle("HBA_EDIT_DIALOG_TITLE"),
                                    port, m_TableModel);
    }

    dialog.setVisible(true);
  }

  private void removePortFromList()
  {
    // Moves each selected table row back to the unnamed list, clearing its alias first so it
    // re-enters the list in the same form backgroundTask gives it.
    Object[] hbaport = m_SelectedPortTable.getSelectedObjects();
    int row;

    for (int i = 0; i < hbaport.length; i++)
    {
      // The row is looked up per object rather than taken from the selected indices, because each
      // removal shifts the remaining rows.
      row = ((SortEnabledTableModel)m_SelectedPortTable.getModel()).getRowForObject(hbaport[i]);
      ((HbaPortIdentifier)hbaport[i]).setAlias("");

      ((SortEnabledTableModel)m_SelectedPortTable.getModel()).removeRow(row);
      m_ListData.add(hbaport[i]);
      // The list is refreshed inside the loop so it matches m_ListData after each move.
      m_HbaPortList.setListData(m_ListData);
    }
  }

  /**
   * Add the selected hba ports to the table.  If a port already has an
   * entry, show the duplicate port message and stop.
   *
   * @return true if all selected values were added to the table
   */
  private boolean addPortToList()
  {
    Object[] hbaport = m_HbaPortList.getSelectedValues();
    boolean added = true;
    HbaPortIdentifier hba;

    for (int i = 0; i < hbaport.length; i++)
    {
      hba = (HbaPortIdentifier)hbaport[i];
      // The model's addPortToList reports success. On success the port leaves the list and the
      // card re-notifies. On failure the duplicate message shows and the loop stops, leaving ports
      // added earlier in this pass in the table.
      boolean removed = m_TableModel.addPortToList(hba);

      if (removed)
      {
        m_ListData.remove(hba);
        m_HbaPortList.setListData(m_ListData);
        fireCardChanged();
      }
      else
      {
        launchDuplicatePortDialog();
        added = false;
        break;
      }
    }

    return added;
  }

  /**
   * Builds a single-column GridBag layout: explanation text, host name panel, port panel, and a
   * filler panel. In the port panel the FAQ button sits in row 0 and the labels in row 1. The
   * unnamed list is in column 0 and the table in column 2, each spanning five rows, with Add and
   * Remove between them in column 1.
   */
  private void initComponents()
  {
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JLabel jLabel6 = new JLabel();
    QuickHelpButton m_FAQButton;
    JLabel jLabel5 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JScrollPane portScrollPane = new JScrollPane();
    JScrollPane selectedTableScrollPane = new JScrollPane();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel7 = new JPanel();

    m_HostNamePanel = jPanel3;
    m_HostName = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
    m_HbaPortList = new JList();
    m_ButtonAdd = new JButton();
    m_ButtonRemove = new JButton();
    m_ButtonNew = new JButton();
    m_ButtonEdit = new JButton();
    m_ButtonRefresh = new JButton();
    // Two columns, port name and alias; the model also receives this card.
    m_TableModel = new SelectedPortTableModel(new String[]{Resource.getString("FC_CARD_PORT_NAME"), Resource.getString("FC_CARD_ALIAS")}, this);
    m_SelectedPortTable = new SortEnabledJTable(m_TableModel);

    setLayout(new GridBagLayout());

    this.m_ExplanationText = new TextAreaNoFocus();
    m_ExplanationText.setText(Resource.getString("FC_CARD_INTRO"));
    m_ExplanationText.setSize(440, 45);
    m_ExplanationText.setBackground(this.getBackground());

    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(12, 6, 6, 12);
    add(m_ExplanationText, gridBagConstraints);

    jPanel3.setLayout(new GridBagLayout());
    jPanel3.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_HOST_PANEL_TITLE"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

    jLabel6.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
    jLabel6.setLabelFor(m_HostName);
    jLabel6.setText(Resource.getString("FC_CARD_HOST_LABEL"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 6);
    jPanel3.add(jLabel6, gridBagConstraints);

    m_HostName.setHorizontalAlignment(SwingConstants.LEFT);
    m_HostName.setPreferredSize(new java.awt.Dimension(244, 18));
    // Re-notifies on every key release so validity follows the host name as it is typed.
    m_HostName.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        fireCardChanged();
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
    jPanel3.add(m_HostName, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 6, 6);
    add(jPanel3, gridBagConstraints);

    m_PortNamePanel = jPanel5;
    m_PortNamePanel.setLayout(new GridBagLayout());

    m_PortNamePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_PORT_PANEL_TITLE")));

    m_FAQButton = new QuickHelpButton(Resource.getString("FC_CARD_FAQ_TEXT"),
                                      Resource.getString("FA_MATCHPORTNAME"), m_HelpBroker);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 6, 6, 6);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_PortNamePanel.add(m_FAQButton, gridBagConstraints);

    jLabel5.setDisplayedMnemonic(Resource.getChar("FC_CARD_HBA_LIST_MNEMONIC"));
    jLabel5.setLabelFor(m_HbaPortList);
    jLabel5.setText(Resource.getString("FC_CARD_HBA_LIST_LABEL"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 6, 6);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_PortNamePanel.add(jLabel5, gridBagConstraints);

    jLabel3.setDisplayedMnemonic(Resource.getChar("FC_CARD_SELECTED_PORT_MNEMONIC"));
    jLabel3.setLabelFor(m_SelectedPortTable);
    jLabel3.setText(Resource.getString("FC_CARD_SELECTED_PORT_LABEL"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 6, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_PortNamePanel.add(jLabel3, gridBagConstraints);

    portScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    portScrollPane.setPreferredSize(new java.awt.Dimension(250, 125));

    portScrollPane.setViewportView(m_HbaPortList);
    m_HbaPortList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Focus traversal is set by hand: list, Refresh, Add, table, Remove, New, Edit.
    m_HbaPortList.setNextFocusableComponent(m_ButtonRefresh);
    // When the list gains focus, it selects its first entry if nothing is selected and clears the
    // table selection.
    m_HbaPortList.addFocusListener(new UnregisteredPortListener(this));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridheight = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 6, 6);
    m_PortNamePanel.add(portScrollPane, gridBagConstraints);

    selectedTableScrollPane.setPreferredSize(new java.awt.Dimension(250, 125));

    selectedTableScrollPane.setViewportView(m_SelectedPortTable);
    selectedTableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    m_SelectedPortTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_SelectedPortTable.setShowGrid(false);
    // When the table gains focus, it does the reverse; a double-click on the table opens the edit
    // dialog.
    m_SelectedPortTable.addFocusListener(new SelectedHbaPortListener(this));
    m_SelectedPortTable.addMouseListener(new TableMouseListener(this));
    m_SelectedPortTable.setNextFocusableComponent(m_ButtonRemove);
    // Column widths 108 + 140 = 248 fit inside the 250-wide scroll pane, which never shows a
    // horizontal scroll bar.
    m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(108);
    m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(140);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridheight = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 6, 6);
    m_PortNamePanel.add(selectedTableScrollPane, gridBagConstraints);

    m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
    m_ButtonAdd.setText(Resource.getString("FC_CARD_ADD_BUTTON"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(24, 6, 6, 6);
    m_ButtonAdd.addActionListener(this);
    m_ButtonAdd.setNextFocusableComponent(m_SelectedPortTable);
    m_PortNamePanel.add(m_ButtonAdd, gridBagConstraints);

    m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
    m_ButtonRemove.setText(Resource.getString("FC_CARD_REMOVE_BUTTON"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(18, 6, 6, 6);
    m_ButtonRemove.addActionListener(this);
    m_ButtonRemove.setNextFocusableComponent(m_ButtonNew);
    m_PortNamePanel.add(m_ButtonRemove, gridBagConstraints);

    jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));

    m_ButtonNew.setMnemonic(Resource.getChar("FC_CARD_NEW_BUTTON_MNEMONIC"));
    m_ButtonNew.setText(Resource.getString("FC_CARD_NEW_BUTTON"));
    m_ButtonNew.addActionListener(this);
    m_ButtonNew.setNextFocusableComponent(m_ButtonEdit);
    jPanel4.add(m_ButtonNew);

    m_ButtonEdit.setMnemonic(Resource.getChar("FC_CARD_EDIT_BUTTON_MNEMONIC"));
    m_ButtonEdit.setText(Resource.getString("FC_CARD_EDIT_BUTTON"));
    m_ButtonEdit.addActionListener(this);
    jPanel4.add(m_ButtonEdit);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(6, 0, 6, 6);
    m_PortNamePanel.add(jPanel4, gridBagConstraints);

    jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));

    m_ButtonRefresh.setMnemonic(Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC"));
    m_ButtonRefresh.setText(Resource.getString("FC_CARD_REFRESH_BUTTON"));
    m_ButtonRefresh.addActionListener(this);
    m_ButtonRefresh.setNextFocusableComponent(m_ButtonAdd);
    jPanel7.add(m_ButtonRefresh);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 6);
    m_PortNamePanel.add(jPanel7, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
    add(m_PortNamePanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    // The filler takes weight 1.0 both ways, so the panels above keep their preferred size and
    // stay at the top.
    add(jPanel2, gridBagConstraints);
  }

  private static class TableMouseListener
    extends MouseAdapter
  {
    private final FCHostPortCard card;

    private TableMouseListener(FCHostPortCard theCard)
    {
      card = theCard;
    }

    /**
     * Popup triggers are ignored; a click count above one opens the edit dialog for the selected
     * row.
     */
    public void mouseClicked(MouseEvent e)
    {
      // make sure this isn't associated with the pop-up menu
      if (e.isPopupTrigger())
        return;

      if (e.getClickCount() > 1)
      {
        // This is a double click so pop up the edit dialog
        card.launchNewHostPortDialog(false);
      }
    }
  }

  private static class UnregisteredPortListener
    extends FocusAdapter
  {
    private final FCHostPortCard card;

    private UnregisteredPortListener(FCHostPortCard theCard)
    {
      card = theCard;
    }

    /**
     * Keeps the list and table selections exclusive. Focusing the list selects its first entry
     * when none is selected and clears the table, so only Add is enabled. If the list is empty, no
     * selection changes before the buttons are recomputed.
     */
    public void focusGained(FocusEvent e)
    {
      if (card.m_HbaPortList.getSelectedIndices().length == 0 && card.m_ListData.size() > 0)
      {
        // If there are no selections yet, select the first item
        // in the list so that other operations can be allowed
        // based on this activation.
        card.m_HbaPortList.setSelectedIndex(0);
        card.m_SelectedPortTable.getSelectionModel().clearSelection();
      }
      else if (card.m_HbaPortList.getSelectedIndices().length > 0)
        card.m_SelectedPortTable.getSelectionModel().clearSelection();

      card.enableDisableButtons();
    }
  }

  private static class SelectedHbaPortListener
    extends FocusAdapter
  {
    private final FCHostPortCard card;

    private SelectedHbaPortListener(FCHostPortCard theCard)
    {
      card = theCard;
    }

    /**
     * Mirror of UnregisteredPortListener for the table. It selects the first row when none is
     * selected and the table has rows, and clears the list selection so only Remove and Edit can
     * be enabled.
     */
    public void focusGained(FocusEvent e)
    {
      if (card.m_SelectedPortTable.getSelectedRowCount() == 0 && card.m_TableModel.getRowCount() > 0)
      {
        // If there are no selections yet, select the first item
        // in the list so that other operations can be allowed
        // based on this activation
        card.m_SelectedPortTable.setRowSelectionInterval(0, 0);
        card.m_HbaPortList.getSelectionModel().clearSelection();
      }
      else if (card.m_SelectedPortTable.getSelectedRowCount() > 0)
        card.m_HbaPortList.getSelectionModel().clearSelection();

      card.enableDisableButtons();
    }
  }

  /**
   * Bridges BackgroundTaskAdapter to the card: performOp fills m_ListData through backgroundTask,
   * and success shows it through backgroundComplete.
   */
  private static class RetrieveUnlabeledPorts
    extends BackgroundTaskAdapter
  {
    private final FCHostPortCard card;

    public RetrieveUnlabeledPorts(FCHostPortCard theCard, Window parent, StorageArrayFacade saFacade)
    {
      super(parent, saFacade);

      card = theCard;
    }

    /**
     * No action is taken when a password prompt is cancelled.
     */
    public void passwordCancel()
    {
    }

    public void performOp()
      throws Exception
    {
      card.backgroundTask();
    }

    public void success()
    {
      card.backgroundComplete();
    }
  }
}

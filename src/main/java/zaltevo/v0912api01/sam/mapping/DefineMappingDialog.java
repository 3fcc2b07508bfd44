/*
 * Shows a modal dialog where the user picks a client (a host, a host group or the default group),
 * a free LUN and a volume, snapshot or access volume, then runs a mapping operation on the storage
 * array. The host combo's selection becomes m_SelectedClient. From it, setLunComboBoxValue offers
 * the LUNs that client can still use, and VolumeTableModel.reloadChoices lists the volumes not yet
 * mapped to it. Add checks the LUN, may ask for confirmation, and starts
 * DefineMappingDialogClosure; done() then reloads the array data and rebuilds both lists for the
 * next mapping. Selecting the DEFINE_MAPPING_HOSTCOMBO_TOPSTRING entry empties the LUN list and
 * keeps Add disabled.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.Cluster;
import zaltevo.v0912api01.symbol.MirrorProxyVolume;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Nested listeners and renderers read and write this dialog's package-private fields directly, so
 * m_SelectedClient, m_Volume, m_VolumeVector and the two undefined-mapping flags are shared state.
 * The static nested classes reach those fields through a stored dialog reference.
 */
public class DefineMappingDialog extends MappingModalDialog implements ActionListener {
  /**
   * Rows shown in the LUN drop-down before it scrolls.
   */
  final static int COMBOBOX_MAX_ROWS = 10;
  /**
   * Length handed to the FixedLengthDocument that is installed as the LUN combo editor's document.
   */
  final static int FIXED_DOC_LENGTH = 3;
  public final static int ALL_PERMISSIONS = 0xf;
  /**
   * Source of fresh array data: populateHostList, findComboElement and done() ask it for the
   * current StorageArrayInfo, and the confirmation boxes receive it as well.
   */
  StorageArrayFacade m_Facade;
  /**
   * Array data used for LUN and volume filtering; done() replaces it after each mapping so that
   * the new mapping is taken into account.
   */
  private StorageArrayInfo m_StorageArrayInfo;
  SortEnabledJTable m_VolumeTable;
  private JScrollPane m_VolumeScrollPane;
  private VolumeTableModel m_VolumeModel;
  JComboBox m_LunComboBox;
  private JLabel m_LunComboBoxLabel;
  private JButton m_CloseButton;
  private JButton m_AddButton;
  /**
   * Headings for the volume table; their count is the model's column count, and the second heading
   * is rendered once to size the table viewport.
   */
  private String[] m_ColumnHeadings = {Resource.getString("DEFINE_MAPPING_VOLUME_NAME_COLUMN"), Resource.getString("DEFINE_MAPPING_VOLUME_ID_COLUMN")};
  JComboBox m_HostsCombo;
  /**
   * Scratch array that populateHostList fills and sorts before copying its entries into
   * m_HostsVector.
   */
  private Object[] m_HostsArray;
  /**
   * Backing list of the host combo: the default group at index 0, then host groups sorted by
   * label, then hosts sorted by label.
   */
  private Vector m_HostsVector;
  /**
   * Current client: a HostInfo, a ClusterInfo (m_DefaultCluster for the default group) or the
   * top-string entry; the LUN and volume filters branch on its type.
   */
  Object m_SelectedClient;
  /**
   * Synthetic entry for the default group, built around an empty Cluster; every check for the
   * default group in this class compares against it with ==.
   */
  ClusterInfo m_DefaultCluster;
  private Object m_SelectedVolume;
  /**
   * Number of LUNs offered. Valid LUNs run from 0 to this value minus 1, which is the figure
   * passed to the LUN label and the upper bound used in checkEnteredLUN.
   */
  int m_MaximumVisibleLUNs;
  /**
   * Rows of the volume table; reloadChoices and setVolumeForUndefinedMappings clear and refill it,
   * then hand an array copy to the model with setData.
   */
  Vector m_VolumeVector = new Vector();
  /**
   * Volume to preselect in the table. It starts as the constructor's selectedVolume; done() either
   * swaps it for the matching fresh info object or sets it to null.
   */
  Object m_Volume;
  MessageBox m_LunErrorMessageBox = null;
  MessageBox m_VolumeErrorMessageBox = null;
  /**
   * One-shot flag: the first reloadChoices call that sees it leaves the access volume out and
   * resets it, and while it is set ComboBoxListener and done() skip reloadChoices.
   */
  boolean m_UndefinedMapping = false;
  /**
   * Stays set for the dialog's life once it opens in undefined-mappings mode, so ComboBoxListener
   * can restore the undefined-mappings volume list when the top-string entry is selected again.
   */
  boolean m_IsUndefinedMapping = false;
  
  /**
   * Builds the three content areas: text at north, client/LUN/volume controls at centre and
   * buttons at south. It then settles the initial state in a fixed order: select the given client,
   * optionally put the top string first, read the selection into m_SelectedClient, fill LUNs, load
   * volumes, preselect m_Volume and set the Add button. The combo's item listener is attached only
   * afterwards, so these programmatic selections do not trigger the reloads it performs.
   */
  public DefineMappingDialog (Window parent, StorageArrayFacade facade, StorageArrayInfo storageArrayInfo, Object selectedClient, Object selectedVolume, HelpBroker helpBroker) {
    super(parent, facade);
    String helpKey;
    // Base row of both grid-bag panels; lunPanel rows are offsets 0 to 5 from it.
    final int CLUSTERPANEL_ROW = 0;
    
    final int PADDING = 20;
    final int LUNTEXTFIELD_RIGHTPADDING = 300;
    final int CLUSTERCOMBO_RIGHTPADDING = 200;
    final int VOLUMETABLE_BOTTOMPADDING = 30;
    
    // Starting dialog size. After pack(), each dimension grows to the preferred size plus PADDING
    // if that is larger; for example, a preferred width of 500 gives 520.
    int suggestedWidth = 430;
    int suggestedHeight = 470;
    Object[] tempArray = new Object[1];
    
    JTextArea textArea;
    JLabel clientComboLabel;
    JLabel volumeTableLabel;
    JButton helpButton;
    JPanel tablePanel = new JPanel();
    JPanel clusterPanel = new JPanel(new GridBagLayout());
    JPanel lunPanel = new JPanel(new GridBagLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    
    m_Facade = facade;
    m_StorageArrayInfo = storageArrayInfo;
    m_SelectedClient = selectedClient;
    m_Volume = selectedVolume;
    
    setTitle(Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"));
    getContentPane().setLayout(new BorderLayout());

    // Binds the help key for the whole dialog to the add-mapping help topic when a help broker is
    // given.
    if (helpBroker != null)
      helpBroker.enableHelpKey(getRootPane(), "spwiz_add_mapping", null);
    clientComboLabel = new WorkaroundJLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
    clientComboLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));
    // The default-group entry gets a fresh Cluster with a label. ClientComboRenderer shows a
    // resource string for it instead, and populateHostList keeps it at index 0, outside the sorted
    // ranges.
    m_DefaultCluster = new ClusterInfo(new Cluster());
    m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));
    // Must run after m_DefaultCluster exists, because it places that object at index 0.
    populateHostList();
    // JComboBox(Vector) wraps this vector itself in its model, so a later insertItemAt of the top
    // string also inserts into m_HostsVector. Reading m_HostsVector at the combo's selected index
    // then returns the top string when it is selected.
    m_HostsCombo = new JComboBox(m_HostsVector);
    m_HostsCombo.setRenderer(new ClientComboRenderer(this));
    
    m_HostsCombo.setMaximumRowCount(4);
    // Default group first; findComboElement may move the selection to the client passed in.
    m_HostsCombo.setSelectedIndex(0);
    clientComboLabel.setLabelFor(m_HostsCombo);

    // Instruction text drawn with the panel's background and the combo's font so that it reads as
    // a label.
    textArea = new TextAreaNoFocus(lunPanel.getBackground(), Resource.getString("DEFINE_MAPPING_DIALOG_TEXT"));
    textArea.setFont(m_HostsCombo.getFont());
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(PADDING, PADDING, 0, PADDING);
    addGBC(textArea, clusterPanel, constraints, 0, CLUSTERPANEL_ROW, 1, 1);
    getContentPane().add(clusterPanel, "North");
    
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(PADDING, PADDING, 0, PADDING);
    addGBC(clientComboLabel, lunPanel, constraints, 0, CLUSTERPANEL_ROW, 1, 1);
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.WEST;
    // The large right inset keeps the combo narrower than the panel.
    constraints.insets = new Insets(PADDING/2, PADDING, PADDING/2, CLUSTERCOMBO_RIGHTPADDING);
    addGBC(m_HostsCombo, lunPanel, constraints, 0, CLUSTERPANEL_ROW + 1, 1, 1);
    
    // Initial LUN count from the array's feature parameters; the label receives the count minus 1,
    // so 256 gives 255. setLunComboBoxValue replaces the count for each client and rewrites the
    // label only when the count changes.
    m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
    tempArray[0] = new Integer(m_MaximumVisibleLUNs-1);
    m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"), tempArray));
    m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_LUN_LABEL_MNEMONIC"));

    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(PADDING/2, PADDING, 0, PADDING);
    addGBC(m_LunComboBoxLabel, lunPanel, constraints, 0, CLUSTERPANEL_ROW + 2, 1 ,1);
    
    m_LunComboBox = new WorkaroundEditableJComboBox();
    // Editable so that a LUN can be typed as well as picked; typed text is validated only by
    // checkEnteredLUN when Add or Enter is used. The editor's document is capped at
    // FIXED_DOC_LENGTH characters.
    m_LunComboBox.setEditable(true);
    m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
    m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer());
    ((JTextField)m_LunComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
    m_LunComboBoxLabel.setLabelFor(m_LunComboBox);
    
    /* widen the LUN combo box a little beyond its preferred size */
    Dimension preferredFieldSize = new Dimension();
    preferredFieldSize.width = m_LunComboBox.getPreferredSize().width + 40;
    preferredFieldSize.height = m_LunComboBox.getPreferredSize().height;
    m_LunComboBox.setPreferredSize(preferredFieldSize);

    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(PADDING/2, PADDING, PADDING/2, LUNTEXTFIELD_RIGHTPADDING);
    addGBC(m_LunComboBox, lunPanel, constraints, 0, CLUSTERPANEL_ROW + 3, 1, 1);

    volumeTableLabel = new WorkaroundJLabel(Resource.getString("DEFINE_MAPPING_TABLE_LABEL"));
    volumeTableLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_TABLE_LABEL_MNEMONIC"));

    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(PADDING/2, PADDING, 0, PADDING);
    addGBC(volumeTableLabel, lunPanel, constraints, 0, CLUSTERPANEL_ROW + 4, 1, 1);

    m_VolumeModel = new VolumeTableModel(this);
    m_VolumeTable = new SortEnabledJTable(m_VolumeModel);
    m_VolumeTable.setRowSelectionAllowed(true);
    setInitialFocus(m_HostsCombo);

    // Renders the second heading in a table cell to get a text size, then sizes the viewport to
    // twice its width and six rows of its height; a 60x16 cell gives 120x96.
    Dimension dim = m_VolumeTable.getCellRenderer(0,0).getTableCellRendererComponent(m_VolumeTable,m_ColumnHeadings[1],false,false,0,0).getPreferredSize();
    m_VolumeTable.setPreferredScrollableViewportSize(new Dimension(dim.width*2, dim.height*6));
    m_VolumeTable.setBackground(UIManager.getColor("window"));
    m_VolumeTable.sizeColumnsToFit(1);
    m_VolumeTable.setShowGrid(false);
    // Single selection matches actionPerformed and VolumeTableListener, which use only the first
    // selected object.
    m_VolumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_VolumeTable.getSelectionModel().addListSelectionListener(new VolumeTableListener());
    // Enter in the table starts a mapping directly, without the confirmation prompts that Add
    // shows.
    m_VolumeTable.addKeyListener(new EnterKeyListener());

    tablePanel.setLayout(new GridLayout());
    tablePanel.setBackground(m_VolumeTable.getBackground());
    m_VolumeScrollPane = new JScrollPane(m_VolumeTable);
    tablePanel.add(m_VolumeScrollPane);
    volumeTableLabel.setLabelFor(m_VolumeTable);
    constraints.weightx = 1.0;
    // Only the table row gets vertical weight, so it takes any extra height.
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;  
    constraints.insets = new Insets(PADDING/2, PADDING, VOLUMETABLE_BOTTOMPADDING, PADDING);
    addGBC (tablePanel, lunPanel, constraints, 0, CLUSTERPANEL_ROW + 5, 1, 1);
    getContentPane().add(lunPanel, "Center");

    m_AddButton = new JButton(Resource.getString("ADD"));
    m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
    // Add and Close both route to actionPerformed; the help button is wired to the help broker
    // below instead.
    m_AddButton.addActionListener(this);
    
    m_CloseButton = new JButton(Resource.getString("CLOSE"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    m_CloseButton.addActionListener(this);
 
    helpButton = new JButton(Resource.getString("HELP"));
    helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

    buttonPanel.add(m_AddButton);
    buttonPanel.add(m_CloseButton);
    buttonPanel.add(helpButton);
    getContentPane().add(buttonPanel, "South");

  	// Help opens from the button only when a broker is given; the context-sensitive help ID is
  	// registered either way.
  	if (helpBroker != null) {
  		helpKey = "spwiz_add_mapping";
    	helpBroker.enableHelpOnButton(helpButton, helpKey, null);
  	}

	  // Register help text with Help Broker Model
	  CSH.setHelpIDString(helpButton, "spwiz_add_mapping");

    //tabbing order
    m_HostsCombo.setNextFocusableComponent(m_LunComboBox);
    // Tab order cycles from the host combo to the LUN combo, the table, Add, Close and Help, and
    // then back to the host combo.
    m_LunComboBox.setNextFocusableComponent(m_VolumeTable);
    m_VolumeTable.setNextFocusableComponent(m_AddButton);
    m_AddButton.setNextFocusableComponent(m_CloseButton);
    m_CloseButton.setNextFocusableComponent(helpButton);
    helpButton.setNextFocusableComponent(m_HostsCombo);

    createEscapeListener(m_VolumeTable);
    findComboElement();

    // With a volume preselected, the top string goes first and is selected. No client is chosen,
    // so the LUN list stays empty and Add stays disabled until the user picks a client.
    if (selectedVolume != null) {
      m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0); 
      m_HostsCombo.setSelectedIndex(0);
    }
    else if (MappingsMenuHandler.m_UndefinedMappingsSelected) {
      // Undefined-mappings mode, taken from a static flag of MappingsMenuHandler, sets both flags
      // and also opens on the top string.
      m_UndefinedMapping = true;
      m_IsUndefinedMapping = true;
      m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0); 
      m_HostsCombo.setSelectedIndex(0);
    }
    else 
    if (m_SelectedClient == null)
      m_SelectedClient = m_DefaultCluster;
    // Whatever the branch above chose, the client is taken from the combo's current selection. On
    // the top string this yields the string itself, since the combo shares m_HostsVector.
    m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());
    // LUNs are filled before the volume table is loaded. Buttons are set last because they depend
    // on both lists and on the table selection.
    setLunComboBoxValue();
    m_VolumeModel.reloadChoices();
    if (m_Volume != null)
      findVolumeElement(m_Volume);
    setEnabledButtons();
    pack();

    if (getPreferredSize().width > suggestedWidth)
      suggestedWidth = getPreferredSize().width + PADDING;
    if (getPreferredSize().height > suggestedHeight)
      suggestedHeight = getPreferredSize().height + PADDING;
    // Added after the initial setup so that the constructor's setSelectedIndex calls do not fire
    // it.
    m_HostsCombo.addItemListener(new ComboBoxListener());
    setSize(suggestedWidth, suggestedHeight);
    setResizable(false);
    m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN, true);
  }
  
  /**
   * Starts a DefineMappingDialogClosure with this dialog in both argument positions. Every caller
   * first sets m_CloseAfterOperation to false and shows the busy window, so that done(), when
   * reached, refreshes the lists instead of only delegating to the base class.
   */
  public void createMapping() {
    new DefineMappingDialogClosure(this, this).start();
  }

  /**
   * Add first validates the LUN, then inspects the selected row: a type 0 row is looked up as a
   * possible mirror proxy, a type 3 row is treated as a snapshot, and role 3 on either sets
   * targetFlag. Only the first matching case runs: mirror local role 1, then a snapshot whose base
   * or repository is not a VolumeInfo (both show an AMWConfirmationBox), then targetFlag, and
   * otherwise the mapping starts at once. Close sends WINDOW_CLOSING so that closing behaves as it
   * does from the title bar.
   */
  public void actionPerformed(ActionEvent e) {
    int targetFlag = 0;
    MirrorProxyVolume mirVol = null;
    SnapshotVolumeInfo sVolInfo = null;
    Object userObject = e.getSource();
    if (userObject == m_AddButton) {
      if (checkEnteredLUN() == false)
        return;
      // Takes the first selected object; single selection mode means there is at most one.
      userObject = m_VolumeTable.getSelectedObjects()[0]; 
      // An access volume skips these type checks, leaving mirVol, sVolInfo and targetFlag unset,
      // so it reaches the direct-mapping branch.
      if (!(userObject instanceof AccessVolumeInfo)) {
        if (((VolumeInterface)userObject).getVolumeType() == 0) {
          mirVol = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)userObject);
          if (((VolumeInterface)userObject).hasVolumeRole(3))  
            targetFlag = 1;
        }
        if (((VolumeInterface)userObject).getVolumeType() == 3) {
          sVolInfo = (SnapshotVolumeInfo)userObject;
          if (sVolInfo.hasVolumeRole(3))  
            targetFlag = 1;
        }
      }
                          
      if (mirVol != null && mirVol.getLocalRole().getValue() == 1) {//a secondary mirror
        AMWConfirmationBox confirmationBox;
          
        confirmationBox = new AMWConfirmationBox(this, Resource.getString("SELECTED_SECONDARY_TITLE"),
                                                 Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                                                 3, 7, 10, m_Facade);
        // The mapping starts from AddConfirmation only when the box fires its action.
        confirmationBox.setActionListener(new AddConfirmation(confirmationBox));
        confirmationBox.setVisible(true);
      }
      else if (sVolInfo != null && (!(sVolInfo.getBaseVolumeInfo() instanceof VolumeInfo) || !(sVolInfo.getRepositoryVolumeInfo() instanceof VolumeInfo))) {
        // A snapshot whose base or repository is not a VolumeInfo gets its own confirmation; as
        // with the mirror case, AddConfirmation starts the mapping.
        AMWConfirmationBox confirmationBox;

        confirmationBox = new AMWConfirmationBox(this, Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"),
                                                 Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"),
                                                 3, 7, 10, m_Facade);
        confirmationBox.setActionListener(new AddConfirmation(confirmationBox));
        confirmationBox.setVisible(true);
      }
      else if (targetFlag == 1) {
        // A row with role 3 shows a copy-source notice instead of mapping immediately.
        displayMappingTargetVolumeDialog(userObject);
      }
      else {
        // Keeping m_CloseAfterOperation false leaves the dialog open so another mapping can be
        // added; focus then returns to the host combo.
        m_CloseAfterOperation = false;
        showBusyWindow();
        createMapping();
        setInitialFocus(m_HostsCombo);
      }
    }
    else
      if (userObject == m_CloseButton) {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      }
  }
  
  /**
   * Finds the volume copy records for the selected volume's reference and names the source of the
   * first record in the message, falling back to UNKNOWN when that source is null. It reads
   * element 0, so it relies on the array being non-empty; the caller shown reaches it only for
   * role 3 rows.
   */
  public void displayMappingTargetVolumeDialog(Object obj) {
    MessageBox confirmationMessageBox;
    Object tempInfo;
    Object[] tempArray = new Object[1];

    tempInfo = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInterface)obj).getSymbolReference())[0].getSourceObjectInfo();
    if (tempInfo!=null)
      tempArray[0] = ((VolumeInterface)tempInfo).getDisplayLabel();
    else
      tempArray[0] = Resource.getString("UNKNOWN");
    confirmationMessageBox = new MessageBox(this, Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"),
                                            MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"), tempArray),
                                            2, 8, 11);
    // What follows the closing of the box is handled by DefineMappingDialogClosure2 through its
    // window listener.
    confirmationMessageBox.addWindowListener(new DefineMappingDialogClosure2(this));
    confirmationMessageBox.setVisible(true);
  }
  
  /**
   * Runs after a mapping operation. When the dialog stays open, it reloads the array data, swaps
   * m_Volume for the fresh object with the same reference, rebuilds the host list and re-resolves
   * the current client against the new list. It then refills the LUNs and, unless the
   * undefined-mapping flag is still set, clears m_Volume and reloads the table. The base class's
   * done() runs last in both cases.
   */
  public void done() {
    ManagementObjectReference hostOrClusterLabel = null;
    ManagementObjectReference reference = null;
    VolumeInfo[] volumeArray;
    SnapshotVolumeInfo[] snapshotArray;
    AccessVolumeInfo accessInfo;
    if (!m_CloseAfterOperation) {
      m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
      volumeArray = m_StorageArrayInfo.getVolumeInfos();
      snapshotArray = m_StorageArrayInfo.getSnapshotVolumeInfos();
      accessInfo = m_StorageArrayInfo.getAccessVolumeInfo();
      // Old info objects belong to the previous array data, so the volume is matched by reference;
      // if no match exists, m_Volume keeps the old object. The access volume is simply replaced by
      // the new one.
      if (m_Volume instanceof VolumeInfo) {
        reference = ((VolumeInfo)m_Volume).getReference();
        for (int i=0; i<volumeArray.length; i++)
          if (reference.equals(volumeArray[i].getReference())) {
            m_Volume = volumeArray[i];
              break;
          }
      }
      else
        if (m_Volume instanceof SnapshotVolumeInfo) {
          reference = ((SnapshotVolumeInfo)m_Volume).getReference();
          for (int i=0; i<snapshotArray.length; i++)
            if (reference.equals(snapshotArray[i].getReference())) {
              m_Volume = snapshotArray[i];
                break;
            }
        }
        else
          if (m_Volume instanceof AccessVolumeInfo)
            m_Volume = accessInfo;
      
      // Rebuilds m_HostsVector from fresh data; the default group is again at index 0, and the top
      // string is not in the new vector.
      populateHostList();
      
      // Clears the table selection so no row from the old data stays selected.
      m_VolumeTable.clearSelection();
      // The default group and the top string leave hostOrClusterLabel null, so the loop below ends
      // with m_DefaultCluster.
      if (m_HostsCombo.getSelectedItem() instanceof ClusterInfo) {
        if (m_HostsCombo.getSelectedItem() != m_DefaultCluster)
          hostOrClusterLabel = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
      }
      else
        if (m_HostsCombo.getSelectedItem() instanceof HostInfo)
          hostOrClusterLabel = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
          
      // m_DefaultCluster at index 0 is assigned first, and only a reference match on a later entry
      // replaces it and stops the loop. A client that no longer exists therefore falls back to the
      // default group.
      for (int i=0; i<m_HostsVector.size(); i++) {
        if (m_HostsVector.elementAt(i) instanceof ClusterInfo) {
          if (m_HostsVector.elementAt(i) == m_DefaultCluster)
            m_SelectedClient = m_DefaultCluster;
          else if (hostOrClusterLabel != null && hostOrClusterLabel.equals(((ClusterInfo)m_HostsVector.elementAt(i)).getReference())) {
            m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(i);
            break;
          }
        }
        else if (m_HostsVector.elementAt(i) instanceof HostInfo) {
          if (hostOrClusterLabel != null && hostOrClusterLabel.equals(((HostInfo)m_HostsVector.elementAt(i)).getReference())) {
            m_SelectedClient = (HostInfo)m_HostsVector.elementAt(i);
            break;
          }
        }
      }
      
      setLunComboBoxValue();
      // Clearing m_Volume means the just-mapped volume is not reselected after the reload.
      if (!m_UndefinedMapping) {
        m_Volume = null;
        m_VolumeModel.reloadChoices();
      }
      setEnabledButtons();
      m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN, true);
    }
    super.done();
  }
  
  /**
   * A ManagementOperationFailedException with JAL return code 65 switches the combo to the top
   * string, inserting it first only when item 0 is not already that string. If the selection
   * changes, this fires ComboBoxListener, which resets the client and lists before the base class
   * handles the exception.
   */
  public void handleException(Exception e) {
    if (e instanceof ManagementOperationFailedException) {
      if (((ManagementOperationFailedException)e).getJALReturnCode().getValue() == 65) {
        if (!m_HostsCombo.getItemAt(0).equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"))) 
          m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0); 
        m_HostsCombo.setSelectedIndex(0);
      }
    }
    super.handleException(e);
  } 
  
  public void dispose() {
    super.dispose();
  }
  
  /**
   * Sets the grid cell and span on the shared constraints object and adds the component.
   * GridBagLayout copies the constraints when a component is added, so callers reuse one object.
   * The gridwidth they set to REMAINDER is replaced here by the Gridwidth argument, which is 1 in
   * each call.
   */
  private void addGBC(Component component, JPanel panel, GridBagConstraints constraints, int Gridx, int Gridy, int Gridwidth, int Gridheight) {
    constraints.gridx = Gridx;
    constraints.gridy = Gridy;
    constraints.gridwidth = Gridwidth;
    constraints.gridheight = Gridheight;
    panel.add(component, constraints);
  }
  
  /**
   * Resource text for this dialog's operation, supplied to MappingModalDialog.
   */
  protected String getOperationString() {
    return Resource.getString("DEFINE_MAPPING_DIALOG_OP_MESG");      
  }

  /**
   * Table model over m_VolumeVector: reloadChoices decides which volumes, snapshots and access
   * volume become rows, and getColumnAt turns each row object into cell text. It reaches the
   * dialog's fields through mappingDialog.
   */
  static class VolumeTableModel extends SortEnabledTableModel {
    /* the column for volume names, used for sorting */
    public static final int VOLUME_NAME_COLUMN = 0;
    public static final int CAPACITY_COLUMN = 1;
    private final DefineMappingDialog mappingDialog;

    /**
     * Two columns, one per heading.
     */
    public int getColumnCount() { 
      int numColumns = mappingDialog.m_ColumnHeadings.length; 
      return numColumns;
    }

    /**
     * Every column reports String, loaded once through class$ and cached in stringClass.
     */
    public Class getColumnClass(int column) {
      Class colClass;

      switch(column)
      {
        case 0:
          colClass = stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass;
          break;
        case 1:
          colClass = stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass;
          break;
        default:
          colClass = stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass;
          break;
      }
      return colClass;
    }
    
    /**
     * Column 1 holds capacity text: a VolumeInfo's capacity, a snapshot's extent size only when
     * its base is a VolumeInfo (otherwise empty text), and empty text for the access volume. Any
     * other column holds the user-assigned label, or the ACCESS_VOLUME resource text for the
     * access volume. Row types outside these three give null.
     */
    public Object getColumnAt(Object row, int column) {
      if (column == CAPACITY_COLUMN) {
        if (row instanceof VolumeInfo) {
          return Resource.createCapacityString(((VolumeInfo)row).getCapacity());	
        }
        else
          if (row instanceof SnapshotVolumeInfo) {
            if (((SnapshotVolumeInfo)row).getBaseVolumeInfo() instanceof VolumeInfo)
              return Resource.createCapacityString(((SnapshotVolumeInfo)row).getExtentSize());
            else
              return "";
          }
          else
            if (row instanceof AccessVolumeInfo) 
              return "";
      }
      else {
        if (row instanceof VolumeInfo) {
          return ((VolumeInfo)row).getUserAssignedLabel(); 
        }
        else
          if (row instanceof SnapshotVolumeInfo) {
            return ((SnapshotVolumeInfo)row).getUserAssignedLabel();
          }
          else
              if (row instanceof AccessVolumeInfo) 
                return Resource.getString("ACCESS_VOLUME");
      }
      return null;
    }

    public String getColumnName(int columnIndex) { 
      return mappingDialog.m_ColumnHeadings[columnIndex];
    }

    /**
     * Rebuilds the rows for the current client. The access volume is offered only when
     * canMapAccessVolume survives the hasUTMMapping checks, which depending on the client type
     * cover the client, its group, its child hosts or the default group. Volumes and snapshots
     * come from getValidVolumes and getValidSnapshots.
     */
    public void reloadChoices() {
      AccessVolumeInfo accessVolumeInfo = mappingDialog.m_StorageArrayInfo.getAccessVolumeInfo();
      DefaultMappingsCluster defaultHostGroup = new DefaultMappingsCluster(mappingDialog.m_StorageArrayInfo);
      Vector validSnapshots;
      boolean canMapAccessVolume = true;
      mappingDialog.m_VolumeVector.removeAllElements();
      // The one-shot undefined-mapping flag excludes the access volume and is reset here, so only
      // the first reload after opening is affected.
      if (mappingDialog.m_UndefinedMapping) {
        canMapAccessVolume = false;
        mappingDialog.m_UndefinedMapping = false;
      }
      else
        if (mappingDialog.m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"))) {
          // With the top string selected and nothing preselected, the method returns without
          // calling setData.
          canMapAccessVolume = false;
          if (mappingDialog.m_Volume == null && !mappingDialog.m_UndefinedMapping)
            return;
        }
      // For a host, its own hasUTMMapping excludes the access volume. Otherwise a host flagged by
      // getIsSAControlled checks only the default group, and a host in a group checks that group,
      // plus the default group when the group is flagged.
      if (mappingDialog.m_SelectedClient instanceof HostInfo) {
        ClusterInfo hostsCluster = ((HostInfo)mappingDialog.m_SelectedClient).getClusterInfo();
        if (((HostInfo)mappingDialog.m_SelectedClient).hasUTMMapping(mappingDialog.m_StorageArrayInfo))
          canMapAccessVolume = false;
        else if (((HostInfo)mappingDialog.m_SelectedClient).getIsSAControlled()) {
          if (defaultHostGroup.hasUTMMapping(mappingDialog.m_StorageArrayInfo))
            canMapAccessVolume = false;
        }
        else if (hostsCluster != null && (hostsCluster.hasUTMMapping(mappingDialog.m_StorageArrayInfo) || 
                 (hostsCluster.getIsSAControlled() && defaultHostGroup.hasUTMMapping(mappingDialog.m_StorageArrayInfo))))
            canMapAccessVolume = false;
      }
      else {
        // For a group: the default group checks the default mappings. A named group checks itself,
        // then the default group if flagged by getIsSAControlled, and otherwise each child host
        // until one has such a mapping.
        if (mappingDialog.m_SelectedClient instanceof ClusterInfo) {
          if (mappingDialog.m_SelectedClient == mappingDialog.m_DefaultCluster) {
            if (defaultHostGroup.hasUTMMapping(mappingDialog.m_StorageArrayInfo))
              canMapAccessVolume = false;                                    
          }
          else if (((ClusterInfo)mappingDialog.m_SelectedClient).hasUTMMapping(mappingDialog.m_StorageArrayInfo))
            canMapAccessVolume = false;
          else if (((ClusterInfo)mappingDialog.m_SelectedClient).getIsSAControlled()) {
            if (defaultHostGroup.hasUTMMapping(mappingDialog.m_StorageArrayInfo))
              canMapAccessVolume = false;   
          }
          else
            for (int i=0; i<((ClusterInfo)mappingDialog.m_SelectedClient).getChildCount(mappingDialog.m_StorageArrayInfo); i++) {
              if (((ClusterInfo)mappingDialog.m_SelectedClient).getChild(mappingDialog.m_StorageArrayInfo, i).hasUTMMapping(mappingDialog.m_StorageArrayInfo)) {
                canMapAccessVolume = false;
                break;
              }
            }
        }
        else if (mappingDialog.m_SelectedClient.equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"))) {
          // When the client is the top string itself, the rows are first filled with every
          // mappable volume and snapshot. getValidVolumes and getValidSnapshots add nothing for a
          // string client.
          mappingDialog.m_VolumeModel.setVolumeForUndefinedMappings();
        }
      }
      
      // The access volume is added ahead of the volumes and snapshots.
      if (canMapAccessVolume)
        mappingDialog.m_VolumeVector.addElement(accessVolumeInfo);

      Vector validVolumes = mappingDialog.getValidVolumes();
      /* add in the volumes */
      for (int i = 0; i < validVolumes.size(); i++)
        mappingDialog.m_VolumeVector.addElement((VolumeInfo)validVolumes.elementAt(i));  
      /* and snapshots */
      validSnapshots = mappingDialog.getValidSnapshots();
      for (int i = 0; i < validSnapshots.size(); i++)
        mappingDialog.m_VolumeVector.addElement((SnapshotVolumeInfo)validSnapshots.elementAt(i));

      validVolumes.clear();
      validSnapshots.clear();
      // setData receives an array copy of the vector, and the viewport is revalidated so the
      // scroll pane adapts to the new row count.
      setData(mappingDialog.m_VolumeVector.toArray());
      mappingDialog.m_VolumeScrollPane.getViewport().revalidate();
    }
    
    /**
     * Lists every volume and snapshot that allows mapping to a LUN and has fewer mappings than the
     * GUI's per-volume maximum, regardless of client, and never the access volume. With a maximum
     * of 8, a volume with 7 mappings is listed and one with 8 is not.
     */
    public void setVolumeForUndefinedMappings() {
      VolumeInfo[] volumeArray = mappingDialog.m_StorageArrayInfo.getVolumeInfos();
      SnapshotVolumeInfo[] snapshotArray = mappingDialog.m_StorageArrayInfo.getSnapshotVolumeInfos();
      int maxMappings = MappingView.getMaxGUIMappingsPerVolume();
      mappingDialog.m_VolumeVector.clear();
      for (int i=0; i<volumeArray.length; i++)
        if (volumeArray[i].getPerms().getMapToLUN() && volumeArray[i].getNumMappings() < maxMappings)  
          mappingDialog.m_VolumeVector.addElement(volumeArray[i]);
      for (int i=0; i<snapshotArray.length; i++)
        if (snapshotArray[i].getPerms().getMapToLUN() && snapshotArray[i].getNumMappings() < maxMappings)
          mappingDialog.m_VolumeVector.addElement(snapshotArray[i]);          
      setData(mappingDialog.m_VolumeVector.toArray());
    }
    
    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError.
     */
    static Class class$(String s) {
        try { return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) { throw new NoClassDefFoundError(classnotfoundexception.getMessage()); }
    }
    
    VolumeTableModel (DefineMappingDialog dialog) {
      super();
      mappingDialog = dialog;
    }

    /**
     * Filled lazily by getColumnClass.
     */
    static Class stringClass; /* cached String class */
  }

  /**
   * Rebuilds m_HostsVector from fresh array data. For c groups and h hosts, index 0 is
   * m_DefaultCluster, indices 1 to c are groups sorted by cluster label, and c+1 to c+h are hosts
   * sorted by host label; findComboElement depends on this layout. With c = 2 and h = 3, the array
   * has 6 slots, groups are sorted over the range 1 to 3, and hosts over 3 to 6.
   */
  private void populateHostList() {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    
    /* Create the array of the StorageArrayInfo objects.  Add in the default
      host group in the [0] position */
    m_HostsArray = new Object[storageArrayInfo.getClusterInfos().length + 
                              storageArrayInfo.getHostInfos().length + 1];
    
    m_HostsVector = new Vector(storageArrayInfo.getClusterInfos().length + 
                               storageArrayInfo.getHostInfos().length + 1);

    // The default group sits at index 0 and is excluded from both sorted ranges.
    m_HostsArray[0] = m_DefaultCluster;
    m_HostsVector.insertElementAt(m_DefaultCluster,0);

    /* copy in the Clusters */
    int arrayCount = 1;
    for (int index = 0; index < storageArrayInfo.getClusterInfos().length; index++,arrayCount++) {
      m_HostsArray[arrayCount] = storageArrayInfo.getClusterInfos()[index];
    }

    /* now sort only the host groups */
    StringSorter.sortArraySubset( m_HostsArray, 1, storageArrayInfo.getClusterInfos().length + 1, new CompareInterface() {
      public int compareObjects(Object o1, Object o2) {
  	    return( ((ClusterInfo)o1).getClusterLabel().
                compareTo( ((ClusterInfo)o2).getClusterLabel()));
      }
    });

    // Copies the sorted groups out of slots 1 to c.
    for (int i = 0; i < storageArrayInfo.getClusterInfos().length; i++) {
      m_HostsVector.addElement(m_HostsArray[i+1]);
    }

    /* copy in the Hosts */
    arrayCount = 1 + storageArrayInfo.getClusterInfos().length;
    for (int index = 0; index < storageArrayInfo.getHostInfos().length; index++,arrayCount++) {
      m_HostsArray[arrayCount] = storageArrayInfo.getHostInfos()[index];
    }

    /* now sort only the hosts */
    StringSorter.sortArraySubset( m_HostsArray, 1 + storageArrayInfo.getClusterInfos().length, storageArrayInfo.getHostInfos().length + 1 + storageArrayInfo.getClusterInfos().length, new CompareInterface() {
      public int compareObjects(Object o1, Object o2) {
  	    return( ((HostInfo)o1).getHostLabel().
                compareTo( ((HostInfo)o2).getHostLabel()));
      }
    });

    // Copies the sorted hosts from the slots after the groups.
    for (int i = 0; i < storageArrayInfo.getHostInfos().length; i++) {
      m_HostsVector.addElement(m_HostsArray[i + 1 + storageArrayInfo.getClusterInfos().length]);
    }
  }

  /**
   * Selects the passed-in client in the host combo by comparing references. Groups are searched at
   * indices 1 to c and hosts at c+1 to c+h, matching populateHostList; with 2 groups and 3 hosts,
   * a host is looked for at indices 3, 4 and 5. When nothing matches, the selection stays where it
   * was, and a null client selects index 0.
   */
  private void findComboElement() {
    ManagementObjectReference compRef;
    int level = 1;
    int itemsInLevel;
    int itemType;
    boolean found = false;
    
    if (m_SelectedClient == null) {
      m_HostsCombo.setSelectedIndex(0);
      return;
    }
    
    // Any non-null client that is not a ClusterInfo is cast to HostInfo here.
    if (m_SelectedClient instanceof ClusterInfo) {
      compRef = ((ClusterInfo)m_SelectedClient).getReference();
      itemsInLevel = m_Facade.getStorageArrayInfo().getClusterInfos().length;
      itemType = 1;
    }
    else {
      compRef = ((HostInfo)m_SelectedClient).getReference();
      level += m_Facade.getStorageArrayInfo().getClusterInfos().length;
      itemsInLevel = m_Facade.getStorageArrayInfo().getHostInfos().length;
      itemType = 2;
    }

    for (int i=level; i<itemsInLevel+level; i++) {
      switch (itemType) {
        case 1:
          if (compRef.equals(((ClusterInfo)m_HostsCombo.getItemAt(i)).getReference()))
              found = true;
          break;
        case 2:
          if (compRef.equals(((HostInfo)m_HostsCombo.getItemAt(i)).getReference()))
              found = true;          
          break;
      }
      if (found) {
        m_HostsCombo.setSelectedIndex(i);
        break;
      }     
    }
  }

  /**
   * Selects and scrolls to the given volume. The table is sorted by name before the row is looked
   * up, so the row index matches the sorted order. Selection and scrolling are queued with
   * invokeLater so they run after pending table events. An empty table returns at once.
   */
  private void findVolumeElement(Object selectedVolume) {
    // Final array so that the Runnable below can read it.
    final Object[] SELECTED_OBJECT = new Object[1];
    final int trueRow;

    if(m_VolumeTable.getRowCount() == 0) { return; }
    SELECTED_OBJECT[0] = selectedVolume;

    m_VolumeTable.setSortOnColumn(DefineMappingDialog.VolumeTableModel.VOLUME_NAME_COLUMN, true);
    trueRow = m_VolumeModel.getRowForObject( selectedVolume);

    SwingUtilities.invokeLater( new Runnable() {
      public void run() {
        m_VolumeTable.setSelectedObjects( SELECTED_OBJECT);
        m_VolumeTable.scrollRectToVisible(m_VolumeTable.getCellRect(trueRow, VolumeTableModel.CAPACITY_COLUMN, true));
      }
    });
  }
  
  /**
   * Keeps volumes that allow mapping to a LUN and have fewer mappings than the GUI maximum, then
   * drops any already mapped to the client. For a host, that means mapped to the host or its
   * group; for a named group, to the group or any child host; for the default group, in the
   * default mappings. A client of any other type, such as the top string, yields an empty list.
   */
  private Vector getValidVolumes() {
    VolumeInfo[] volumeArray;
    Vector volumeVector = new Vector();
    int maxMappings = MappingView.getMaxGUIMappingsPerVolume();
    int premiumCount = 0;
    int accessCount = 0;
    int mappingCount = 0;
    volumeArray = m_StorageArrayInfo.getVolumeInfos();
    for (int i=0; i<volumeArray.length; i++) {
      if ((volumeArray[i].getPerms().getMapToLUN()) && (volumeArray[i].getNumMappings() < maxMappings)) {
        if (m_SelectedClient instanceof HostInfo) {
		      if (!checkValidVolumesInHostForHost(volumeArray[i])) {
		        if (!checkValidVolumesInHGForHost(volumeArray[i])) {
		          volumeVector.addElement(volumeArray[i]);
		        }
		      }
		    }
		    else if (m_SelectedClient instanceof ClusterInfo) {
		      if (m_SelectedClient == m_DefaultCluster) {
            if (!checkValidVolumesInDefaultGroup(volumeArray[i]))
              volumeVector.addElement(volumeArray[i]);
          }
          else {
            if (!checkValidVolumesInHGForHG(volumeArray[i])) {
              if (!checkValidVolumesInHostForHG(volumeArray[i])) {
                volumeVector.addElement(volumeArray[i]);
              }
		        }
		      }
		    }
	    }
    }
    
    return volumeVector;    
  }

  /**
   * True when the default mappings already include the volume.
   */
  private boolean checkValidVolumesInDefaultGroup(Object volRef) {
 	  boolean result = false;
    LunMappingInfo[] mappingArray = null;
    mappingArray = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
    result = checkMappings(mappingArray, volRef);
 	  return result;
  }
  
  /**
   * True when the selected host already maps the volume.
   */
  private boolean checkValidVolumesInHostForHost(Object volRef) {
    boolean result = false;
    LunMappingInfo[] mappingArray = null;
    
    mappingArray = ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
    result = checkMappings(mappingArray, volRef);
    return result;
  }


  /**
   * True when the selected host's group maps the volume; a host with no group gives false.
   */
  private boolean checkValidVolumesInHGForHost(Object volRef) {
    boolean result = false;
 	  LunMappingInfo[] mappingArray = null;
 	  if (((HostInfo)m_SelectedClient).getClusterInfo() != null) {
      mappingArray = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);
      result = checkMappings(mappingArray, volRef);
    }
    return result;
  }

  /**
   * True when the selected group maps the volume.
   */
  private boolean checkValidVolumesInHGForHG(Object volRef) {
 	  boolean result = false;
	  LunMappingInfo[] mappingArray = null;
    mappingArray = ((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
    result = checkMappings(mappingArray, volRef);
    return result;
  }

  /**
   * True when any child host of the selected group maps the volume. The loop stops at the first
   * hit, and a group without children gives false.
   */
  private boolean checkValidVolumesInHostForHG(Object volRef) {
    boolean result = false;
 	  LunMappingInfo[] mappingArray = null;
    ClusterInfo clusterInfo;
    for (int j=0; j<((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo); j++) {
      clusterInfo = (ClusterInfo)m_SelectedClient;
      mappingArray = clusterInfo.getChild(m_StorageArrayInfo, j).getMappings(m_StorageArrayInfo);
      result = checkMappings(mappingArray, volRef);
      if (result == true)
        break; 
 	  }
    return result;
  }


  /**
   * Reports whether any mapping in the array refers to the given volume or snapshot, by reference.
   * Type 1 mappings are compared through their VolumeInfo. Type 3 mappings are compared through
   * their SnapshotVolumeInfo, and only when that snapshot's base and repository are both
   * VolumeInfo objects; other types never match. An empty array gives false.
   */
  private boolean checkMappings(LunMappingInfo[] mappingArray, Object volRef) {
    ManagementObjectReference volumeRef = null;
    boolean result = false;
    if (volRef instanceof VolumeInfo)
      volumeRef = ((VolumeInfo)volRef).getReference();
    else if (volRef instanceof SnapshotVolumeInfo)
      volumeRef = ((SnapshotVolumeInfo)volRef).getReference(); 
   	for (int i=0; i< mappingArray.length; i++) { 
      if (mappingArray[i].getMappingType() == 1) {
        if (mappingArray[i].getVolumeInfo().getReference().equals(volumeRef)) {
          result = true;
          break;
        }
      } 
      else if (mappingArray[i].getMappingType() == 3) {                           
        if (mappingArray[i].getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof VolumeInfo &&
            mappingArray[i].getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof VolumeInfo) {
          if (mappingArray[i].getSnapshotVolumeInfo().getReference().equals(volumeRef)) {
            result = true;
            break;
          }
        }
      }  
    }
    return result;
  }

  /**
   * Same filtering as getValidVolumes, applied to snapshots.
   */
  private Vector getValidSnapshots() {
    Vector validSnapshots = new Vector();
    SnapshotVolumeInfo[] snapshotArray = m_StorageArrayInfo.getSnapshotVolumeInfos();     
    int maxMappings = MappingView.getMaxGUIMappingsPerVolume();
    int premiumCount = 0;
    int accessCount = 0;
    int mappingCount = 0;
    for (int i=0; i<snapshotArray.length; i++) {
      if ((snapshotArray[i].getPerms().getMapToLUN()) && (snapshotArray[i].getNumMappings() < maxMappings)) {
        if (m_SelectedClient instanceof HostInfo) {
		      if (!checkValidVolumesInHostForHost(snapshotArray[i])) {
		        if (!checkValidVolumesInHGForHost(snapshotArray[i])) {
		          validSnapshots.addElement(snapshotArray[i]);
		        }
		      }
		    }
		    else if (m_SelectedClient instanceof ClusterInfo) {
		      if (m_SelectedClient == m_DefaultCluster) {
		        if (!checkValidVolumesInDefaultGroup(snapshotArray[i]))
              validSnapshots.addElement(snapshotArray[i]);
          }
          else {
            if (!checkValidVolumesInHGForHG(snapshotArray[i])) {
              if (!checkValidVolumesInHostForHG(snapshotArray[i])) {
                validSnapshots.addElement(snapshotArray[i]);
              }
		        }
		      }
		    }
	    }
    }
    return validSnapshots;
  }
  
  /**
   * Refills the LUN combo with 0 to m_MaximumVisibleLUNs - 1 for the current client, then removes
   * LUNs already in use. For the default group, the count comes from the default host port type's
   * restricted LUN limit; otherwise it comes from MappingUtil.findNumberOfLUNsAllowed. For
   * example, a limit of 32 with mappings on LUNs 0 and 5 leaves 30 entries: 1 to 31 without 5.
   */
  private void setLunComboBoxValue() {
    Object[] tempArray = new Object[1];
    int oldMaximumVisibleLUNs = m_MaximumVisibleLUNs;
    m_LunComboBox.removeAllItems();
    
    // The top string leaves the combo empty and the label unchanged.
    if (m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
      return;
    
    if (m_SelectedClient instanceof ClusterInfo) {
      if (m_SelectedClient == m_DefaultCluster) {
        m_MaximumVisibleLUNs = m_StorageArrayInfo.getHostSpecificVals()[m_StorageArrayInfo.getDefaultHostPortTypeIndex()].getMaxRestrictedLUNs();
        for (int i=0; i<m_MaximumVisibleLUNs; i++) {
          m_LunComboBox.addItem(new Integer(i));
        }
        setLunValueForDefaultGroup();
      }
      else {
        // A named group loses the LUNs used by itself and by each child host. A group flagged by
        // getIsSAControlled also loses the LUNs of default-group mappings that carry access volume
        // info.
        m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, ((ClusterInfo)m_SelectedClient));
        for (int i=0; i<m_MaximumVisibleLUNs; i++) {
          m_LunComboBox.addItem(new Integer(i));
        }
        setLunValueInHGForHG();
        setLunValueInHostsForHG();
        if (((ClusterInfo)m_SelectedClient).getIsSAControlled()) {
          DefaultMappingsCluster defaultHostGroup = new DefaultMappingsCluster(m_StorageArrayInfo);
          LunMappingInfo[] array = defaultHostGroup.getMappings(m_StorageArrayInfo);
          for (int j=0; j<array.length; j++) {
            if (array[j].getAccessVolumeInfo() != null)
              removeLunsFromLunComboBox(array, j);
          }
        }
      }
    }    
    else
      if (m_SelectedClient instanceof HostInfo) {      
        // A host loses its own LUNs and its group's. The default group's access-volume LUNs are
        // also removed when the host's group is flagged by getIsSAControlled, or, when the host
        // has no group, when the host itself is flagged.
        m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, ((HostInfo)m_SelectedClient));
        for (int i=0; i<m_MaximumVisibleLUNs; i++) {
          m_LunComboBox.addItem(new Integer(i));
        }
        setLunValueInHostForHost();
        Cluster hostsCluster = ((HostInfo)m_SelectedClient).getClusterInfo();
        if (hostsCluster != null) {
          setLunValueInHGForHost();
          if (hostsCluster.getIsSAControlled()) {
            DefaultMappingsCluster defaultHostGroup = new DefaultMappingsCluster(m_StorageArrayInfo);
            LunMappingInfo[] array = defaultHostGroup.getMappings(m_StorageArrayInfo);
            for (int j=0; j<array.length; j++) {
              if (array[j].getAccessVolumeInfo() != null)
                removeLunsFromLunComboBox(array, j);
            }
          }
        }
        else if (((HostInfo)m_SelectedClient).getIsSAControlled()) {
          DefaultMappingsCluster defaultHostGroup = new DefaultMappingsCluster(m_StorageArrayInfo);
          LunMappingInfo[] array = defaultHostGroup.getMappings(m_StorageArrayInfo);
          for (int j=0; j<array.length; j++) {
            if (array[j].getAccessVolumeInfo() != null)
              removeLunsFromLunComboBox(array, j);
          }       
        }
      }
    // The label is rewritten only when the count changed; going from 256 to 32, it then receives
    // 31.
    if (oldMaximumVisibleLUNs != m_MaximumVisibleLUNs) {
      tempArray[0] = new Integer(m_MaximumVisibleLUNs-1);
      m_LunComboBoxLabel.setText(MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"), tempArray));
    }
  }

  /**
   * Removes each LUN used by the default mappings from the combo.
   */
  private void setLunValueForDefaultGroup() {
    LunMappingInfo[] mappingArray = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
    for (int i=0; i<mappingArray.length; i++) {
      removeLunsFromLunComboBox(mappingArray, i);
    }
 }

  /**
   * Removes the LUNs used by the selected group's mappings.
   */
  private void setLunValueInHGForHG() {
    LunMappingInfo[] mappingArray;
    mappingArray = ((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
    for (int i=0; i<mappingArray.length; i++) {
      removeLunsFromLunComboBox(mappingArray, i);  
    }   
  }
  
  /**
   * Removes the LUNs used by each child host of the selected group.
   */
  private void setLunValueInHostsForHG() {
    ClusterInfo clusterInfo;
    LunMappingInfo[] mappingArray;
    for (int j=0; j<((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo); j++) {
      clusterInfo = (ClusterInfo)m_SelectedClient;
      mappingArray = clusterInfo.getChild(m_StorageArrayInfo, j).getMappings(m_StorageArrayInfo);
      for (int i=0; i<mappingArray.length; i++) {
        removeLunsFromLunComboBox(mappingArray, i);  
      }  
    }
  }
  
  /**
   * Removes the LUNs used by the selected host's group; the caller checks first that the group is
   * not null.
   */
  private void setLunValueInHGForHost() {
    LunMappingInfo[] mappingArray;
    mappingArray = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);
    for (int i=0; i<mappingArray.length; i++) {
      removeLunsFromLunComboBox(mappingArray, i);  
    }    
  }

  /**
   * Removes the LUNs used by the selected host's own mappings.
   */
  private void setLunValueInHostForHost() {
    LunMappingInfo[] mappingArray;
    mappingArray = ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
    for (int i=0; i<mappingArray.length; i++) {
      removeLunsFromLunComboBox(mappingArray, i);  
    }
  }
  
  /**
   * Removes the LUN of mappingArray[i] from the combo if it is still there. Items are Integers
   * kept in ascending order, so a LUN above the last item is skipped without a search; otherwise
   * the first equal item is removed. With items 0 to 31, LUN 40 is skipped and LUN 5 is removed; a
   * second mapping on LUN 5 then finds nothing. An empty combo returns at once.
   */
  private void removeLunsFromLunComboBox(LunMappingInfo[] mappingArray, int i) {               
    int max = m_LunComboBox.getItemCount();
    /* nothing left to remove */
    if (max == 0)
      return;
    if (mappingArray[i].getLun() <= ((Integer)m_LunComboBox.getItemAt(max-1)).intValue()) {
      for (int j=0; j<max; j++) {
        if (Integer.parseInt(m_LunComboBox.getItemAt(j).toString()) == mappingArray[i].getLun()) {
           m_LunComboBox.removeItem(m_LunComboBox.getItemAt(j));
           return;
        }
      }
    }
  }

  /**
   * Add is enabled only when a table row is selected, the combo has a selected index, at least one
   * LUN is free, exactly one row is selected and the combo does not show the top string.
   */
  private void setEnabledButtons() {
    if (m_VolumeTable.getSelectedRow() > -1 && m_HostsCombo.getSelectedIndex() > -1 && m_LunComboBox.getItemCount() > 0) {
      if (m_VolumeTable.getSelectedRowCount() > 1)
        m_AddButton.setEnabled(false);
      else {
        if (m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
          m_AddButton.setEnabled(false);
        else
          m_AddButton.setEnabled(true);
      }
    }
    else
      m_AddButton.setEnabled(false);
  }
  
  /**
   * Validates the LUN in the combo's selected item, typed or picked, and shows an error MessageBox
   * on failure. Text that is not a number, or a number outside 0 to m_MaximumVisibleLUNs - 1,
   * gives LUN_ENTRY_INVALID with that bound. A valid number missing from the remaining items
   * resets the combo to the first free LUN, which LUN_IN_USE names; if none remain,
   * NO_LUNS_AVAILABLE is shown. With 32 LUNs, 40 is rejected naming 31.
   */
  private boolean checkEnteredLUN() {
    int lunToMap = -1;
    int maxLun = m_MaximumVisibleLUNs-1;
    String errorMessage = "";
    boolean isValid = true;
    boolean isAvailable = false;
    Object[] errorArgs = new Object[1];

    try {
      // The selected item may be an Integer from the list or typed text, so its string form is
      // parsed.
      lunToMap = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
    }
    catch (NumberFormatException nfe) {
      errorArgs[0] = String.valueOf(maxLun);
      errorMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), errorArgs);
      isValid = false;
    }
    
    if (isValid)
      if (lunToMap < 0 || lunToMap > maxLun) {
        errorArgs[0] = String.valueOf(maxLun);
        errorMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), errorArgs);
        isValid = false;
      }
    // A LUN is free only if it is still among the items, since setLunComboBoxValue removed the
    // used ones.
    if (isValid)
    /* now see if the LUN is already taken */
      for (int i=0; i<m_LunComboBox.getItemCount(); i++) {
        if (Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) == lunToMap) {
          isAvailable = true;
          break;
        }
      }
    if (!isAvailable && isValid) {
      if (m_LunComboBox.getItemCount() > 0) {
        errorArgs[0] = String.valueOf(Integer.parseInt(m_LunComboBox.getItemAt(0).toString()));
        m_LunComboBox.setSelectedIndex(0);
        errorMessage = MessageFormat.format(Resource.getString("LUN_IN_USE"), errorArgs);
      }
      else
        errorMessage = Resource.getString("NO_LUNS_AVAILABLE");
      isValid = false;
    }

    if (isValid)
      return true;
    else {
      new MessageBox(this, SamResource.getGlobalString("ERROR"), errorMessage, 18, 4, 10).setVisible(true);
            
      return false;
    }
  }

  /**
   * Action listener for the mirror and snapshot confirmation boxes: it closes the box with done(),
   * then starts the mapping the same way as a direct Add.
   */
  final class AddConfirmation implements ActionListener {
    AMWConfirmationBox m_MessageBox;
    
    public AddConfirmation(AMWConfirmationBox msgBox) {
      m_MessageBox = msgBox;
    }
    
    public void actionPerformed(ActionEvent e) {
      m_MessageBox.done();
      m_CloseAfterOperation = false;
      showBusyWindow();
      createMapping();
      setInitialFocus(m_HostsCombo);
    }
  }

  /**
   * Reacts to a new host combo selection: it resolves m_SelectedClient from m_HostsVector by
   * reference, refills the LUNs, reloads and re-sorts the volume table, and reselects m_Volume.
   */
  final class ComboBoxListener  implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      ManagementObjectReference hostOrClusterLabel = null;
      // JComboBox also fires a DESELECTED event for the old item; only SELECTED is handled.
      if (e.getStateChange() != ItemEvent.SELECTED)
        return;
      if (m_HostsCombo.getSelectedItem() == m_DefaultCluster) {
        m_SelectedClient = m_DefaultCluster;
      }
      else if (m_HostsCombo.getSelectedItem() instanceof ClusterInfo) {
        hostOrClusterLabel = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
      }
      else
        if (m_HostsCombo.getSelectedItem() instanceof HostInfo) {
          hostOrClusterLabel = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
        }
            
      // m_DefaultCluster is assigned on reaching its entry, and only a later reference match
      // replaces it and stops the loop, so the top string and unmatched items end as the default
      // group. setLunComboBoxValue still checks the combo text and leaves the LUNs empty for the
      // top string.
      for (int i=0; i<m_HostsVector.size(); i++) {
        if (m_HostsVector.elementAt(i) == m_DefaultCluster) {
          m_SelectedClient = m_DefaultCluster;
        }
        else if (m_HostsVector.elementAt(i) instanceof ClusterInfo) {
          if (hostOrClusterLabel != null && hostOrClusterLabel.equals(((ClusterInfo)m_HostsVector.elementAt(i)).getReference())) {
            m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(i);
            break;
          }
        }
        else if (m_HostsVector.elementAt(i) instanceof HostInfo) {
          if (hostOrClusterLabel != null && hostOrClusterLabel.equals(((HostInfo)m_HostsVector.elementAt(i)).getReference())) {
            m_SelectedClient = (HostInfo)m_HostsVector.elementAt(i);
            break;
          }
        }
      }
      setLunComboBoxValue();
      m_VolumeTable.clearSelection();
      // While the one-shot undefined-mapping flag is set, the table keeps its current rows.
      if (!m_UndefinedMapping)
        m_VolumeModel.reloadChoices();
      if (m_Volume != null)
        findVolumeElement(m_Volume);
      // In undefined-mappings mode, choosing the top string again replaces whatever reloadChoices
      // listed with the full undefined-mappings list.
      if (m_IsUndefinedMapping && m_HostsCombo.getSelectedItem() != null && m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
        m_VolumeModel.setVolumeForUndefinedMappings();
      setEnabledButtons();
      m_VolumeTable.setSortOnColumn(DefineMappingDialog.VolumeTableModel.VOLUME_NAME_COLUMN, true);
    }
  }  

  final class VolumeTableListener implements ListSelectionListener {
    /**
     * When an item is selected, it will be passed from the table to this
     * interface through this method, but since we're in a single selection
     * model, we don't need to cycle through a loop.
     */
    public void valueChanged( ListSelectionEvent e) {
      Object[] selectedObjects = m_VolumeTable.getSelectedObjects();

      // An empty selection clears m_SelectedVolume and returns without calling setEnabledButtons.
      if( selectedObjects.length == 0) {
        m_SelectedVolume = null;
        return;
      }

      /* only one volume can be selected */
        m_SelectedVolume = selectedObjects[0];
      setEnabledButtons();
    }
  }

  /**
   * Shows the default group, recognised by identity, with its own resource text, and shows groups
   * and hosts through formatted resource strings with their labels. Other values, such as the top
   * string, keep the text set by DefaultListCellRenderer.
   */
  static final class ClientComboRenderer extends DefaultListCellRenderer {
    private final DefineMappingDialog mappingDialog;

    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      Object[] oArray = new Object[1];
      super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus);
      if (value == mappingDialog.m_DefaultCluster) {
        setText( Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
      } else if( value instanceof ClusterInfo) {
        oArray[0] = ((ClusterInfo)value).getClusterLabel();
        setText( MessageFormat.format( Resource.getString( "CHANGE_MAPPING_CLIENT_CLUSTER"), oArray));
      } else if( value instanceof HostInfo) {
        oArray[0] = ((HostInfo)value).getHostLabel();
        setText( MessageFormat.format( Resource.getString( "CHANGE_MAPPING_CLIENT_HOST"), oArray));
      }
      return( this);
    }

	  ClientComboRenderer(DefineMappingDialog dialog) {
	    super();
	    mappingDialog = dialog;
	  }
	}

  final static class LunComboBoxListCellRenderer extends DefaultListCellRenderer {
    /**
     * Right-aligns the LUN numbers in the list.
     */
    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      JLabel label = ((JLabel)super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus));
      label.setHorizontalAlignment(SwingConstants.RIGHT);
      return label;
    }

	  LunComboBoxListCellRenderer() {
		  super();
	  }
	}
  
  /**
   * Enter in the volume table starts a mapping directly, provided at least one LUN is free and the
   * LUN passes checkEnteredLUN. Consuming the event stops JTable's own Enter key binding, which
   * would otherwise move the selection down a row.
   */
  final private class EnterKeyListener extends KeyAdapter {
    public void keyPressed(KeyEvent ke) {
      if ( KeyEvent.VK_ENTER == ke.getKeyCode()) {
        if (m_LunComboBox.getItemCount() > 0) {
          if (checkEnteredLUN()) {
            ke.consume();
            m_CloseAfterOperation = false;
            showBusyWindow();
            createMapping();
            setInitialFocus(m_HostsCombo);
          }
        }
      }
    }
  }
}

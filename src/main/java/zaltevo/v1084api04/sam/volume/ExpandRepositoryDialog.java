/*
 * Builds a modal dialog that grows a concatenated repository volume, either by adding selected
 * existing unused volumes or by creating one new member volume from a free-capacity candidate. The
 * constructor takes the repository, its base volume, and the candidate lists, then builds three
 * areas: a multi-select table of existing volumes, a candidate combo box with a capacity spin box
 * and unit selector, and a preview of current versus projected totals. Radio buttons switch
 * between the two modes, and each input change recomputes the projected values through
 * updateResultsInfoPanel. The expand button validates new-volume capacity, then runs a background
 * task that sends one ConcatVolumeCandidate to the facade and closes the dialog on success.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DecimalSpinBox;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidateType;
import zaltevo.v1084api04.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1084api04.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Listens to its own radio buttons, select-all checkbox, combo boxes and expand button as an
 * ActionListener, and to the capacity spin box as a ChangeListener, so one handler routes every
 * input by its event source.
 */
public class ExpandRepositoryDialog extends ParentModalDialogV2
  implements ActionListener, ChangeListener
{
  private JRadioButton m_ExistingRepoOptionSelector = new JRadioButton();
  private JRadioButton m_NewRepoOptionSelector = new JRadioButton();
  private JComboBox m_NewVolCandidateSelector = new JComboBox();
  private DecimalSpinBox m_CapacitySpinBox = new DecimalSpinBox();
  private CapacityUnitsJComboBox m_CapacityUnitsJComboBox = new CapacityUnitsJComboBox();
  /**
   * Created in initializeComponents rather than at declaration because it needs the table model,
   * which the constructor builds first.
   */
  private ObjectJTable m_ExistingRepositoryTable;
  /**
   * The three pending labels form the projected column of the preview panel; only
   * updateResultsInfoPanel rewrites their text.
   */
  private JLabel m_PendingTotalCapacityLabel = new JLabel();
  private JLabel m_PendingAvailCapacityLabel = new JLabel();
  private JLabel m_PendingRepoMemberCountLabel = new JLabel();
  private JCheckBox m_SelectAllExistingRepoOption = new JCheckBox();
  private JButton m_IncreaseCapacityButton = new JButton();
  /**
   * Built only when the existing-volume table has no rows, and then shown in place of the table
   * inside m_TableScrollPane.
   */
  private JTextPane m_WarningPane = null;
  private JScrollPane m_TableScrollPane = null;
  private ExpandRepositoryTableModel m_ExpandRepositoryTableModel;
  private StorageArrayFacade m_Facade;
  private ConcatVolumeInfo m_RepositoryVolume;
  private VolumeInfo m_BaseVolume;
  /**
   * Capacity for a new member volume, converted from the spin box value and unit by
   * updateDesiredCapacity; isValidDesiredCapacity may lower it to the candidate's usable size.
   */
  private long m_DesiredCapacity;
  private String m_RepoOwnerObjectType;
  private String m_RepoOwnerObjectName;
  private HelpBroker m_HelpBroker;
  /**
   * Available capacity of the repository before expansion; the preview adds the selected or
   * desired capacity to it.
   */
  private long m_CurrentRepositoryAvilableCapacity;
  private List<VolumeCandidateInfo> m_VolCandidateInfoList;
  private List<VolumeInfo> m_QualifiedRepoVolumeList;
  /**
   * Both match flags are set to true in the constructor and passed to
   * RepositoryUtils.matchAttributes for the table's QoS column and the warning check.
   */
  private boolean m_IsFDEMatchNeeded;
  private boolean m_IsPIMatchNeeded;
  private static final int EXISTING_REPO_TABLE_HEIGHT = 100;
  private static final int CAPACITY_COMPONENT_HEIGHT = 20;
  private static final int PREVIEW_PANEL_RESULT_GAP = 40;
  private static final int SPINNER_WIDTH = 80;

  public ExpandRepositoryDialog(Window parent, StorageArrayFacade facade, VolumeInfo baseVolume, ConcatVolumeInfo repositoryVolume, long currentRepositoryAvilableCapacity, String repositoryOwnerType, String repositoryOwnerName, List<VolumeCandidateInfo> volCandidateInfoList, List<VolumeInfo> qualifiedRepoVolumeList, HelpBroker helpBroker)
  {
    // Passes NO_BUTTONS so that createButtons can add the expand, cancel and help buttons itself.
    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, new ContentPanel());

    this.m_Facade = facade;
    this.m_BaseVolume = baseVolume;
    this.m_HelpBroker = helpBroker;
    this.m_RepositoryVolume = repositoryVolume;
    this.m_RepoOwnerObjectType = repositoryOwnerType;
    this.m_RepoOwnerObjectName = repositoryOwnerName;
    this.m_CurrentRepositoryAvilableCapacity = currentRepositoryAvilableCapacity;
    this.m_VolCandidateInfoList = volCandidateInfoList;
    this.m_QualifiedRepoVolumeList = qualifiedRepoVolumeList;
    this.m_IsFDEMatchNeeded = true;
    this.m_IsPIMatchNeeded = true;

    this.m_ExpandRepositoryTableModel = new ExpandRepositoryTableModel();

    // The renderer formats each VolumeCandidateInfo entry; the placeholder string added when there
    // are no candidates is shown as is.
    this.m_NewVolCandidateSelector.setRenderer(new RepositoryVolumeCandidateRenderer());
    this.m_NewVolCandidateSelector.addActionListener(this);
    this.m_NewVolCandidateSelector.setModel(new DefaultComboBoxModel());

    // Runs before the preview panel exists and fills the pending labels with current values (zero
    // added, zero members), so the projected column never starts blank.
    updateResultsInfoPanel(0L, 0L, 0);
    // Must come before createButtons, which reads the enabled state of the candidate selector that
    // initializeComponents sets.
    initializeComponents();
    createButtons();

    getContentPanel().setHelpString("increase_repos");
  }

  private void initializeComponents()
  {
    JPanel componentPanel = new javax.swing.JPanel();
    JLabel introLabel = new javax.swing.JLabel();
    ButtonGroup optionsButtonGroup = new javax.swing.ButtonGroup();
    JLabel iconLabel = 
      new javax.swing.JLabel();

    iconLabel.setIcon(Resource.getIcon("ICON_INCREASE_REPO"));

    setTitle(Resource.getString("REPO_EXPANSION_DIALOG_TITLE"));

    introLabel.setText(MessageFormat.format(
      Resource.getString("REPO_EXPANSION_INTRO_TITLE"), 
      new Object[] { this.m_RepoOwnerObjectType, this.m_RepoOwnerObjectName }));

    this.m_ExistingRepoOptionSelector.setText(Resource.getString("REPO_EXPANSION_EXISTING_CANDIDATE_SELECT_OPTION"));
    this.m_ExistingRepoOptionSelector.setMnemonic(Resource.getChar("REPO_EXPANSION_EXISTING_CANDIDATE_SELECT_OPTION_MNEMONIC"));

    this.m_NewRepoOptionSelector.setText(Resource.getString("REPO_EXPANSION_NEW_CANDIDATE_SELECT_OPTION"));
    this.m_NewRepoOptionSelector.setMnemonic(Resource.getChar("REPO_EXPANSION_NEW_CANDIDATE_SELECT_OPTION_MNEMONIC"));

    optionsButtonGroup.add(this.m_ExistingRepoOptionSelector);
    optionsButtonGroup.add(this.m_NewRepoOptionSelector);

    this.m_ExistingRepoOptionSelector.addActionListener(this);
    this.m_NewRepoOptionSelector.addActionListener(this);

    this.m_ExistingRepositoryTable = new ObjectJTable(this.m_ExpandRepositoryTableModel);

    // Mode 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, so any set of rows can be chosen
    // and their capacities summed.
    this.m_ExistingRepositoryTable.setSelectionMode(2);
    this.m_ExistingRepositoryTable.setRowSelectionAllowed(true);
    this.m_ExistingRepositoryTable.getSelectionModel().addListSelectionListener(new RepositoryCandidateSelectionListener());

    // Column 1 holds capacity text from the model, so the numeric renderer is applied to it.
    this.m_ExistingRepositoryTable.getColumnForModelIndex(1).setCellRenderer(new NumericCellRenderer());

    // Must run before the no-rows branch below, because that branch uses the m_TableScrollPane
    // this call creates.
    Component candidateSelectionTablePanel = getExistingRepoSelectTablePanel();

    // Loading rows after the selection listener is attached means the listener sees selection
    // changes for these rows.
    this.m_ExpandRepositoryTableModel.updateData(this.m_QualifiedRepoVolumeList);

    Component newRepoPanel = getNewRepositoryCreatePanel();

    // Adding the first item to the empty DefaultComboBoxModel makes it the selected item, and
    // JComboBox then fires an action event. actionPerformed therefore prefills the spin box and
    // unit combo from that candidate's usable size.
    Iterator iter = this.m_VolCandidateInfoList.iterator();
    while (iter.hasNext()) {
      VolumeCandidateInfo cand = (VolumeCandidateInfo)iter.next();
      this.m_NewVolCandidateSelector.addItem(cand);
    }

    GroupBox resultsPanel = new GroupBox(
      Resource.getString("REPO_EXPANSION_RESULT_INFO_PANEL"), 
      getResultInfoPreviewPanel());

    GroupLayout componentPanelLayout = new GroupLayout(componentPanel);
    componentPanel.setLayout(componentPanelLayout);

    // Existing-volume mode is the default; the branches below override it when one of the lists is
    // empty.
    this.m_ExistingRepoOptionSelector.setSelected(true);

    setExistingRepositorySelectionEnabled(true);

    // With no qualified existing volumes, the table is replaced by a read-only centred message,
    // the existing option is disabled, and the dialog switches to new-volume mode with one
    // projected new member.
    if (this.m_ExpandRepositoryTableModel.getRowCount() == 0) {
      this.m_WarningPane = new JTextPane();
      this.m_WarningPane.setEditable(false);

      // The message key depends on isQOSMismatchRepoCandidatesPresent, which returns true when
      // some unused repository volume matches the base volume's attributes and volume group.
      if (isQOSMismatchRepoCandidatesPresent()) {
        this.m_WarningPane.setText(Resource.getString("NO_EXISTING_VOLUME_CANDIDATES_WITHOUT_QOSMISMATCH"));
      }
      else {
        this.m_WarningPane.setText(Resource.getString("NO_EXISTING_VOLUME_CANDIDATES_WITH_QOSMISMATCH"));
      }
      StyledDocument doc = this.m_WarningPane.getStyledDocument();
      SimpleAttributeSet center = new SimpleAttributeSet();
      // Alignment 1 is StyleConstants.ALIGN_CENTER.
      StyleConstants.setAlignment(center, 1);
      doc.setParagraphAttributes(0, doc.getLength() - 1, center, false);
      this.m_TableScrollPane.setViewportView(this.m_WarningPane);

      this.m_ExistingRepoOptionSelector.setEnabled(false);
      setExistingRepositorySelectionEnabled(false);
      this.m_NewRepoOptionSelector.setSelected(true);

      // Switching radio buttons with setSelected does not fire actionPerformed, so the preview is
      // refreshed here directly with the current desired capacity.
      updateResultsInfoPanel(this.m_DesiredCapacity, this.m_DesiredCapacity, 1);
    }

    // With no new-volume candidates, a placeholder string keeps the combo box from looking broken,
    // and the new option is disabled. This keeps the existing-volume controls active.
    if (this.m_NewVolCandidateSelector.getItemCount() == 0) {
      this.m_NewVolCandidateSelector.addItem(Resource.getString("NO_NEW_REPOSITORIES"));
      this.m_NewRepoOptionSelector.setEnabled(false);
      setExistingRepositorySelectionEnabled(true);
    }

    // In GroupLayout sizes, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is Short.MAX_VALUE.
    // The 18-pixel gaps indent each option's panel under its radio button.
    componentPanelLayout.setHorizontalGroup(
      componentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(
      introLabel, -1, -2, 
      -1)
      .addComponent(
      this.m_ExistingRepoOptionSelector)
      .addGroup(
      componentPanelLayout.createSequentialGroup()
      .addGap(18)
      .addComponent(
      candidateSelectionTablePanel))
      .addComponent(
      this.m_NewRepoOptionSelector)
      .addGroup(
      componentPanelLayout.createSequentialGroup()
      .addGap(18)
      .addComponent(
      newRepoPanel))
      .addComponent(
      resultsPanel, 0, 
      -1, 32767));
    

    componentPanelLayout.setVerticalGroup(
      componentPanelLayout.createSequentialGroup()
      .addComponent(
      introLabel)
      .addComponent(
      this.m_ExistingRepoOptionSelector)
      .addComponent(
      candidateSelectionTablePanel)
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(
      this.m_NewRepoOptionSelector)
      .addComponent(
      newRepoPanel)
      .addPreferredGap(
      LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(resultsPanel, 0, 
      -1, 32767));


    // The outer layout puts the icon to the left of the whole component panel, with a 12-pixel
    // right and bottom margin.
    GroupLayout layout = new GroupLayout(getContentPanel());
    getContentPanel().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(
      GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addComponent(iconLabel)
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(componentPanel)
      .addGap(12, 12, 12)));


    layout.setVerticalGroup(
      layout.createParallelGroup(
      GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addGroup(layout.createParallelGroup(
      GroupLayout.Alignment.LEADING)
      .addComponent(componentPanel)
      .addComponent(iconLabel))
      .addGap(12, 12, 12)));
  }

  /**
   * Builds the header row (title label, quick help, select-all checkbox) above a scroll pane that
   * is fixed at 100 pixels high. The scroll pane is stored in a field so that initializeComponents
   * can swap the table for the warning pane.
   */
  private Component getExistingRepoSelectTablePanel()
  {
    JPanel panel = new JPanel();
    JLabel selectExistingRepoLabel = new JLabel();
    selectExistingRepoLabel.setText(Resource.getString("REPO_EXPANSION_CANDIDATE_SELECTOR_TITLE"));
    selectExistingRepoLabel.setDisplayedMnemonic(Resource.getChar("REPO_EXPANSION_CANDIDATE_SELECTOR_TITLE_MNEMONIC"));

    this.m_SelectAllExistingRepoOption.setText(Resource.getString("REPO_EXPANSION_CANDIDATE_SELECT_ALL"));
    this.m_SelectAllExistingRepoOption.setMnemonic(Resource.getChar("REPO_EXPANSION_CANDIDATE_SELECT_ALL_MNEMONIC"));
    this.m_SelectAllExistingRepoOption.addActionListener(this);

    QuickHelpLabel selectRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("REPO_EXPANSION_CANDIDATE_USE_QUICK_HELP_TEXT"));

    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    this.m_TableScrollPane = new JScrollPane();
    this.m_TableScrollPane.setViewportView(this.m_ExistingRepositoryTable);

    layout.setHorizontalGroup(layout.createParallelGroup(
      GroupLayout.Alignment.CENTER).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(
      GroupLayout.Alignment.CENTER)
      .addGroup(layout.createSequentialGroup()
      .addComponent(selectExistingRepoLabel, -2, -1, -2)
      .addComponent(selectRepoQuickHelpLabel, -2, -1, 
      32767)))

      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
      .addComponent(this.m_SelectAllExistingRepoOption, -2, -1, 
      32767)))
      .addComponent(this.m_TableScrollPane, 0, 
      -1, 32767));
    



    // The scroll pane's min, preferred and max heights are PREFERRED_SIZE, 100 and PREFERRED_SIZE,
    // which fixes its height at 100.
    layout.setVerticalGroup(layout.createSequentialGroup()
      .addGroup(layout.createParallelGroup(
      GroupLayout.Alignment.CENTER).addComponent(selectExistingRepoLabel).addComponent(selectRepoQuickHelpLabel).addComponent(this.m_SelectAllExistingRepoOption))
 
      .addComponent(this.m_TableScrollPane, -2, 100, -2));
    




    return panel;
  }

  /**
   * Builds the new-volume area: the candidate combo box, then the capacity spin box and unit combo
   * side by side, each under its label. This dialog listens to both inputs so that the desired
   * capacity and preview stay current.
   */
  private Component getNewRepositoryCreatePanel()
  {
    JPanel panel = new JPanel();
    JLabel newRepositoryLabel = new JLabel();
    JLabel capacityLabel = new JLabel();
    JLabel capacityUnits = new JLabel();

    this.m_CapacitySpinBox.addChangeListener(this);
    // The maximum is Long.MAX_VALUE as a double, so the spin box itself imposes no real upper
    // bound; range checks are left to isValidDesiredCapacity.
    this.m_CapacitySpinBox.setMaximum(9223372036854775807.0D);

    this.m_CapacityUnitsJComboBox.addActionListener(this);

    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    newRepositoryLabel.setText(Resource.getString("REPO_EXPANSION_NEW_CANDIDATE_SELECTOR_TITLE"));
    newRepositoryLabel.setDisplayedMnemonic(Resource.getChar("REPO_EXPANSION_NEW_CANDIDATE_SELECTOR_TITLE_MNEMONIC"));

    QuickHelpLabel newRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("REPO_NEW_CANDIDATE_CREATE_QUICK_HELP_TEXT"));

    capacityLabel.setText(Resource.getString("CAPACITY_LABEL"));
    capacityLabel.setDisplayedMnemonic(Resource.getChar("CAPACITY_LABEL_MNEMONIC"));

    capacityUnits.setText(Resource.getString("REPO_EXPANSION_UNITS_LABEL"));
    capacityUnits.setDisplayedMnemonic(Resource.getChar("REPO_EXPANSION_UNITS_LABEL_MNEMONIC"));



    // Ties the capacity label to the spin box so the label's mnemonic moves focus to it.
    this.m_CapacitySpinBox.setLabelOf(capacityLabel);
    capacityUnits.setLabelFor(this.m_CapacityUnitsJComboBox);

    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addComponent(newRepositoryLabel)
      .addComponent(newRepoQuickHelpLabel))
      .addComponent(this.m_NewVolCandidateSelector, -2, -1, -2)
      .addGroup(layout.createSequentialGroup()
      .addGroup(layout.createParallelGroup()
      .addComponent(capacityLabel, -2, -2, -2)
      .addComponent(this.m_CapacitySpinBox, -2, 80, -2))
      .addGap(6)
      .addGroup(layout.createParallelGroup()
      .addComponent(capacityUnits, -2, -2, -2)
      .addComponent(this.m_CapacityUnitsJComboBox, -2, -1, -2))));


    layout.setVerticalGroup(layout.createSequentialGroup()
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
      .addComponent(newRepositoryLabel)
      .addComponent(newRepoQuickHelpLabel))
      .addGap(6)
      .addComponent(this.m_NewVolCandidateSelector, -2, 18, -2)
      .addGap(6)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addComponent(capacityLabel, -2, -2, -2)
      .addComponent(this.m_CapacitySpinBox, -2, 20, -2))
      .addGroup(layout.createSequentialGroup()
      .addComponent(capacityUnits, -2, -2, -2)
      .addComponent(this.m_CapacityUnitsJComboBox, -2, 20, -2))));


    return panel;
  }

  /**
   * Lays out a three-column grid: row names, current values computed once here from the
   * repository, and the blue pending labels that updateResultsInfoPanel rewrites. Rows align on
   * baseline so each name lines up with its two values.
   */
  private JPanel getResultInfoPreviewPanel()
  {
    JPanel panel = new JPanel();
    JLabel totalCapacityLabel = null;
    JLabel availCapacityLabel = null;
    JLabel memberCountLabel = null;
    JLabel currentRepoInfoLabel = null;
    JLabel projectedRepoInfoLabel = null;

    String totalCapacity = DisplayCapacity.format(this.m_RepositoryVolume.getAggregateCapacity(), true).toString();
    // AvailableCapacity pairs the available amount with the aggregate total to form the displayed
    // text.
    AvailableCapacity availableCapacity = new AvailableCapacity(this.m_CurrentRepositoryAvilableCapacity, this.m_RepositoryVolume.getAggregateCapacity());
    String memberCount = this.m_RepositoryVolume.getMemberCount() + "";

    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    layout.setAutoCreateGaps(true);

    totalCapacityLabel = new JLabel(Resource.getString("REPO_EXPANSION_TOTAL_REPO_CAPACITY"));
    availCapacityLabel = new JLabel(Resource.getString("REPO_EXPANSION_AVAIL_REPO_CAPACITY"));
    memberCountLabel = new JLabel(Resource.getString("REPO_EXAPNSION_MEMBER_COUNT"));
    currentRepoInfoLabel = new JLabel(Resource.getString("REPO_EXPANSION_CURRENT_REPO_INFO"));
    projectedRepoInfoLabel = new JLabel(Resource.getString("REPO_EXPANSION_PROJECTED_REPO_INFO"));

    JLabel l2 = new JLabel(totalCapacity);
    JLabel l3 = new JLabel(availableCapacity.toString());
    JLabel l4 = new JLabel(memberCount);

    Color pendingTextColor = Color.BLUE;
    projectedRepoInfoLabel.setForeground(pendingTextColor);
    this.m_PendingTotalCapacityLabel.setForeground(pendingTextColor);
    this.m_PendingAvailCapacityLabel.setForeground(pendingTextColor);
    this.m_PendingRepoMemberCountLabel.setForeground(pendingTextColor);

    layout.setHorizontalGroup(
      layout.createSequentialGroup()
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(totalCapacityLabel)
      .addComponent(availCapacityLabel)
      .addComponent(memberCountLabel))
      .addGap(18)
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(currentRepoInfoLabel)
      .addComponent(l2)
      .addComponent(l3)
      .addComponent(l4))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 40)
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(projectedRepoInfoLabel)
      .addComponent(this.m_PendingTotalCapacityLabel)
      .addComponent(this.m_PendingAvailCapacityLabel)
      .addComponent(
      this.m_PendingRepoMemberCountLabel)));

    layout.setVerticalGroup(
      layout.createSequentialGroup()
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(currentRepoInfoLabel)
      .addComponent(projectedRepoInfoLabel))
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(totalCapacityLabel)
      .addComponent(l2)
      .addComponent(this.m_PendingTotalCapacityLabel))
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(availCapacityLabel)
      .addComponent(l3)
      .addComponent(this.m_PendingAvailCapacityLabel))
      .addGroup(
      layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(memberCountLabel)
      .addComponent(l4)
      .addComponent(this.m_PendingRepoMemberCountLabel)));

    return panel;
  }

  /**
   * Adds the expand button, then the cancel and help buttons from the base dialog, and sets the
   * expand button's starting state.
   */
  private void createButtons()
  {
    this.m_IncreaseCapacityButton.setText(Resource.getString("REPO_EXPANSION_OPERATION_EXPAND_BUTTON"));
    this.m_IncreaseCapacityButton.setMnemonic(Resource.getChar("REPO_EXPANSION_EXPAND_BUTTON_MNEMONIC"));

    addButton(this.m_IncreaseCapacityButton);
    addCancelButton();
    addHelpButton(this.m_HelpBroker);

    // At this point the selector is disabled in existing mode, so the button starts disabled until
    // rows are selected. In new-volume mode it starts enabled.
    this.m_IncreaseCapacityButton.setEnabled(this.m_NewVolCandidateSelector.isEnabled());
    this.m_IncreaseCapacityButton.addActionListener(this);
  }

  /**
   * Projects the repository after expansion: the total is the aggregate capacity plus capacity,
   * the available amount is the current available plus avilCapacity, and the member count grows by
   * selectedRepoCount. For example, a 10 GB repository with 2 GB available and 3 members, plus a 4
   * GB new volume, shows 14 GB, 6 GB available, and 4 members.
   */
  private void updateResultsInfoPanel(long capacity, long avilCapacity, int selectedRepoCount)
  {
    long reposTotalCapacity = this.m_RepositoryVolume.getAggregateCapacity() + capacity;
    AvailableCapacity reposAvilCapacity = new AvailableCapacity(this.m_CurrentRepositoryAvilableCapacity + avilCapacity, reposTotalCapacity);
    this.m_PendingTotalCapacityLabel.setText(
      DisplayCapacity.format(
      reposTotalCapacity, true).toString());
    this.m_PendingAvailCapacityLabel.setText(reposAvilCapacity.toString());
    this.m_PendingRepoMemberCountLabel.setText(
      this.m_RepositoryVolume.getMemberCount() + selectedRepoCount + "");
  }

  /**
   * Routes each action event by its source. Every branch falls through to
   * updateIncreaseCapacityButtonState, so the expand button always reflects the latest mode and
   * selection.
   */
  public void actionPerformed(ActionEvent event)
  {
    long selectedCapacity = 0L;
    // New-volume mode counts the whole desired capacity as both added total and added available
    // space, with one new member.
    if (event.getSource() == this.m_NewRepoOptionSelector) {
      setExistingRepositorySelectionEnabled(false);
      updateResultsInfoPanel(this.m_DesiredCapacity, this.m_DesiredCapacity, 1);
    } else if (event.getSource() == this.m_ExistingRepoOptionSelector) {
      setExistingRepositorySelectionEnabled(true);
      Object[] selectedRepoVolumes = this.m_ExistingRepositoryTable.getSelectedObjects();
      for (Object vol : selectedRepoVolumes) {
        selectedCapacity += ((VolumeInfo)vol).getCapacity();
      }
      updateResultsInfoPanel(selectedCapacity, selectedCapacity, this.m_ExistingRepositoryTable.getSelectedRowCount());
    } else if (event.getSource() == this.m_SelectAllExistingRepoOption) {
      // Selecting all rows fires the table selection listener, which updates the preview. The
      // clear branch also resets the preview directly.
      if (this.m_SelectAllExistingRepoOption.isSelected()) {
        this.m_ExistingRepositoryTable.selectAll();
      } else {
        this.m_ExistingRepositoryTable.clearSelection();
        updateResultsInfoPanel(0L, 0L, 0);
      }
    } else if (event.getSource() == this.m_IncreaseCapacityButton) {
      processExpandOperation();
    } else if (event.getSource() == this.m_CapacityUnitsJComboBox) {
      updateDesiredCapacity(this.m_CapacitySpinBox.getValue(), this.m_CapacityUnitsJComboBox.getUnit());
      if (this.m_NewRepoOptionSelector.isSelected()) {
        updateResultsInfoPanel(this.m_DesiredCapacity, this.m_DesiredCapacity, 1);
      }
    } else if (event.getSource() == this.m_NewVolCandidateSelector) {
      // The placeholder string also arrives here, so only VolumeCandidateInfo items refill the
      // spin box and unit combo with the candidate's usable size, in its display unit.
      Object selectObj = this.m_NewVolCandidateSelector.getSelectedItem();
      if ((null != selectObj) && ((selectObj instanceof VolumeCandidateInfo))) {
        VolumeCandidateInfo volCandInfo = (VolumeCandidateInfo)selectObj;
        long usableCapacity = volCandInfo.getUsableSize();
        this.m_CapacitySpinBox.setText(DisplayCapacity.format(usableCapacity, false).toString());
        this.m_CapacityUnitsJComboBox.setUnit(DisplayCapacity.getUnit(usableCapacity));
        if (this.m_NewRepoOptionSelector.isSelected()) {
          updateResultsInfoPanel(this.m_DesiredCapacity, this.m_DesiredCapacity, 1);
        }
      }
    }

    updateIncreaseCapacityButtonState();
  }

  /**
   * Validation runs only for new-volume mode, where a bad capacity shows an error and stops.
   * Existing mode relies on the button being enabled only when rows are selected.
   */
  private void processExpandOperation()
  {
    if ((this.m_NewRepoOptionSelector.isSelected()) && (!isValidDesiredCapacity())) {
      return;
    }

    final AbstractTask expandTask = new MirrorRepositoryExpandTask();
    
    // The listener closes the dialog only when the task reaches DONE without an error. On failure
    // the dialog stays open so the user can change inputs.
    expandTask.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt) {
        if ((evt.getPropertyName() == "state") && 
          (evt.getNewValue() == Task.State.DONE) && 
          (!expandTask.hasErrorOccurred())) {
          ExpandRepositoryDialog.this.dispose();
        }
      }
    });
    // The task runs in the background through the busy-task wrapper, with this dialog as its
    // owner.
    TaskFactory.createBackgroundBusyTask(expandTask, this).run();
  }

  /**
   * Each spin box change recomputes m_DesiredCapacity in the current unit and refreshes the
   * preview in new-volume mode. In existing mode it only updates the stored value.
   */
  public void stateChanged(ChangeEvent event)
  {
    if (event.getSource() == this.m_CapacitySpinBox) {
      updateDesiredCapacity(this.m_CapacitySpinBox.getValue(), this.m_CapacityUnitsJComboBox.getUnit());
      if (this.m_NewRepoOptionSelector.isSelected())
        updateResultsInfoPanel(this.m_DesiredCapacity, this.m_DesiredCapacity, 1);
    }
  }

  /**
   * Enables one mode's controls and disables the other's, so the table and select-all are never
   * active together with the candidate, capacity and unit inputs.
   */
  private void setExistingRepositorySelectionEnabled(boolean enable)
  {
    this.m_ExistingRepositoryTable.setEnabled(enable);
    this.m_SelectAllExistingRepoOption.setEnabled(enable);

    this.m_NewVolCandidateSelector.setEnabled(!enable);
    this.m_CapacitySpinBox.setEnabled(!enable);
    this.m_CapacityUnitsJComboBox.setEnabled(!enable);
  }

  private void updateDesiredCapacity(double amount, DisplayCapacity.Unit unit) {
    this.m_DesiredCapacity = DisplayCapacity.convertFromCapacityUnits(amount, unit);
  }

  /**
   * In existing mode the button needs at least one selected row. Otherwise it follows the
   * candidate selector's enabled state, which is false when the other mode is active.
   */
  private void updateIncreaseCapacityButtonState()
  {
    if (this.m_ExistingRepoOptionSelector.isSelected())
      this.m_IncreaseCapacityButton.setEnabled(this.m_ExistingRepositoryTable.getSelectedRowCount() > 0);
    else if (!this.m_NewVolCandidateSelector.isEnabled())
      this.m_IncreaseCapacityButton.setEnabled(false);
    else
      this.m_IncreaseCapacityButton.setEnabled(true);
  }

  /**
   * Shows one row per qualified existing volume, with name, formatted capacity, parent volume
   * group or disk pool, and a Yes/No QoS match against the base volume.
   */
  private class ExpandRepositoryTableModel extends AbstractObjectsTableModel<VolumeInfo>
  {
    public static final int REPO_NAME_COLUMN = 0;
    public static final int REPO_CAPACITY_COLUMN = 1;
    public static final int REPO_VOL_PARENT_COLUMN = 2;
    public static final int REPO_QOS_MATCH_COLIMN = 3;

    public ExpandRepositoryTableModel()
    {
      setColumnNames(Arrays.asList(new String[] { 
        Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"), 
        Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"), 
        Resource.getString("REPOSITORY_TABLE_COLUMN_VG_DISKPOOL"), 
        Resource.getString("REPOSITORY_TABLE_COLUMN_QOS_MATCH") }));
    }

    /**
     * Returns an empty string for any column index outside 0 to 3.
     */
    protected Object getColumnAt(VolumeInfo volInfo, int columnIndex)
    {
      Object result = "";

      switch (columnIndex) {
      case 0:
        result = volInfo.getUserAssignedLabel();
        break;
      case 1:
        result = DisplayCapacity.format(volInfo.getCapacity(), true).toString();
        break;
      case 2:
        VolumeGroupInfo volGroupInfo = volInfo.getVolumeGroupInfo();
        // The parent is named with a disk-pool or volume-group message pattern, chosen by
        // isDiskPool, around its user label.
        if (volGroupInfo.isDiskPool())
          result = MessageFormat.format(
            Resource.getString("DISK_POOL_NAME"), 
            new Object[] { volGroupInfo.getUserAssignedLabel() });
        else {
          result = MessageFormat.format(
            Resource.getString("VOLUME_GROUP_NAME"), 
            new Object[] { volGroupInfo.getUserAssignedLabel() });
        }

        break;
      case 3:
        // This check requires both the FDE and PI match flags and passes true as the last
        // argument, whereas the combo renderer passes false for both flags.
        if (RepositoryUtils.matchAttributes(ExpandRepositoryDialog.this.m_BaseVolume, volInfo.getVolumeGroupInfo(), ExpandRepositoryDialog.this.m_Facade.getStorageArrayInfo(), ExpandRepositoryDialog.this.m_IsFDEMatchNeeded, ExpandRepositoryDialog.this.m_IsPIMatchNeeded, true))
          result = Resource.getString("YES");
        else {
          result = Resource.getString("NO");
        }
        break;
      }

      return result;
    }
    public void updateData(List<? extends VolumeInfo> volList) {
      // The unchecked cast lets a list of any VolumeInfo subtype be stored as the model's object
      // list.
      setObjectList((List<VolumeInfo>)volList);
    }
  }

  /**
   * Shows each candidate as one line built from its volume group's label, the raw free capacity,
   * and whether its group matches the base volume. It uses a disk-pool or volume-group pattern.
   */
  private class RepositoryVolumeCandidateRenderer extends DefaultListCellRenderer
  {
    private RepositoryVolumeCandidateRenderer()
    {
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      Object[] args = new Object[3];
      String volCandidateName = "";

      if ((value instanceof VolumeCandidateInfo)) {
        VolumeCandidateInfo volCandidate = (VolumeCandidateInfo)value;
        VolumeGroupInfo parentObj = volCandidate.getFreeExtentInfo().getVolumeGroupInfo();
        // Calls matchAttributes with the FDE and PI flags off, so this label reflects a looser
        // match than the table's QoS column.
        boolean isMatch = RepositoryUtils.matchAttributes(ExpandRepositoryDialog.this.m_BaseVolume, parentObj, ExpandRepositoryDialog.this.m_Facade.getStorageArrayInfo(), false, false, true);
        args[0] = parentObj.getUserAssignedLabel();
        args[1] = DisplayCapacity.format(volCandidate.getFreeExtentInfo().getRawCapacity(), true);
        if (isMatch)
          args[2] = Resource.getString("REPO_EXPANSION_CANDIDATE_QOS_MATCH");
        else {
          args[2] = Resource.getString("REPO_EXPANSION_CANDIDATE_QOS_MISMATCH");
        }
        if (parentObj.isDiskPool())
          volCandidateName = MessageFormat.format(Resource.getString("REPO_EXPANSION_CANDIDATE_ON_DISK_POOL"), args);
        else
          volCandidateName = MessageFormat.format(Resource.getString("REPO_EXPANSION_CANDIDATE_ON_DISK_VOLUMEGROUP"), args);
      }
      else if ((value instanceof String)) {
        volCandidateName = (String)value;
      }

      // The parent class sets the text and selection colours on itself, so returning this gives
      // the configured label.
      super.getListCellRendererComponent(list, volCandidateName, index, 
        isSelected, cellHasFocus);
      return this;
    }
  }
  /**
   * Runs the expansion off the event thread. The request is built from the dialog's state at the
   * moment the task executes.
   */
  private class MirrorRepositoryExpandTask extends AbstractTask<Void> {
    private MirrorRepositoryExpandTask() {  }

    protected Void doTask(boolean showGui, boolean doForeground) throws Exception { performRepositoryExpandOperation();
      return null; }

    private void performRepositoryExpandOperation() throws ManagementOperationFailedException {
      ConcatVolumeCandidate selectedCandidate = new ConcatVolumeCandidate();
      ConcatVolumeCandidateType candidateType = new ConcatVolumeCandidateType();
      // Candidate type 1 goes with the new-volume branch. The request carries a generated
      // repository name, the chosen free-capacity candidate, its volume group label and
      // m_DesiredCapacity, which validation may have lowered.
      if (ExpandRepositoryDialog.this.m_NewRepoOptionSelector.isSelected())
      {
        candidateType.setValue(1);
        VolumeCandidateInfo newVolCandidate = (VolumeCandidateInfo)ExpandRepositoryDialog.this.m_NewVolCandidateSelector.getSelectedItem();
        ConcatVolumeNewVolumeCandidate newVolParams = selectedCandidate.getNewVolCandidate();
        UserAssignedLabel newRepoName = new UserAssignedLabel();
        // The name comes from RepositoryUtils for this facade and is converted to bytes by
        // UnicodeTranslator, as the label object expects.
        newRepoName.setValue(UnicodeTranslator.getBytes(RepositoryUtils.getNewRepositoryName(ExpandRepositoryDialog.this.m_Facade)));
        newVolParams.setMemberVolumeLabel(newRepoName);
        newVolParams.setMemberCandidate(newVolCandidate);
        newVolParams.setMemberVolumeGroupLabel(newVolCandidate.getFreeExtentInfo().getVolumeGroupInfo().getLabel());
        newVolParams.setMemberCapacity(ExpandRepositoryDialog.this.m_DesiredCapacity);
      }
      else if (ExpandRepositoryDialog.this.m_ExistingRepoOptionSelector.isSelected())
      {
        // Candidate type 2 goes with the existing-volume branch. Refs and labels are filled as
        // parallel arrays in table selection order, so index i in both refers to the same volume.
        candidateType.setValue(2);
        Object[] existingRepoCandiates = ExpandRepositoryDialog.this.m_ExistingRepositoryTable.getSelectedObjects();
        ConcatVolumeExistingVolumeCandidate existVolParams = selectedCandidate.getExistVolCandidate();
        VolumeRef[] repoMemberVolRefArray = new VolumeRef[existingRepoCandiates.length];
        UserAssignedLabel[] repoMemberVolLabelArray = new UserAssignedLabel[existingRepoCandiates.length];
        int index = 0;
        ConcatVolumeMemberRefType refType = new ConcatVolumeMemberRefType();
        Object[] candidates = existingRepoCandiates; int candidateCount = candidates.length; for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) { Object o = candidates[candidateIndex];
          VolumeInfo volume = (VolumeInfo)o;
          repoMemberVolRefArray[index] = volume.getVolumeRef();
          repoMemberVolLabelArray[index] = volume.getLabel();
          index++;
        }
        refType.setValue(1);
        existVolParams.setMemberVolumeRef(repoMemberVolRefArray);
        existVolParams.setMemberLabel(repoMemberVolLabelArray);
        existVolParams.setRefType(refType);
      }

      selectedCandidate.setCandType(candidateType);
      // If neither radio button were selected, only the empty candidate with its unset type would
      // be sent. A ManagementOperationFailedException from the facade propagates out of doTask to
      // the task framework.
      ExpandRepositoryDialog.this.m_Facade.expandConcatVolume(ExpandRepositoryDialog.this.m_RepositoryVolume, selectedCandidate);
    }
  }
  /**
   * Re-reads the spin box first so validation uses the current input. The selected item must be a
   * real candidate; the new-volume option is disabled when only the placeholder string is present.
   */
  private boolean isValidDesiredCapacity() {
    boolean result = true;
    updateDesiredCapacity(this.m_CapacitySpinBox.getValue(), this.m_CapacityUnitsJComboBox.getUnit());
    VolumeCandidateInfo selectedVolCandidate = (VolumeCandidateInfo)this.m_NewVolCandidateSelector.getSelectedItem();
    long maxCapacity = selectedVolCandidate.getUsableSize();
    long maxExpansionCapacity = selectedVolCandidate.getFreeExtentInfo().getRawCapacity();
    VolumeGroupInfo volumeGroupInfo = selectedVolCandidate.getFreeExtentInfo().getVolumeGroupInfo();
    long diskPoolGranularity = 
      this.m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();

    // For disk-pool candidates, the capacity must be a multiple of the pool's repository
    // granularity. If not, an error quoting that granularity is shown and the method returns false
    // before the range check.
    if ((volumeGroupInfo.isDiskPool()) && 
      (!RepositoryUtils.isDiskPoolReposGranularityMultiple(this.m_DesiredCapacity, this.m_Facade.getStorageArrayInfo()))) {
      String message = MessageFormat.format(
        Resource.getString("INVALID_ENTERED_DISK_POOL_REPOS_CAPACITY_MESSAGE_FORMAT"), new Object[] { 
        DisplayCapacity.format(diskPoolGranularity, true) });
      SamUtilities.displayError(
        Resource.getString("INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE"), 
        message, 
        this, 
        this.m_CapacitySpinBox);

      return false;
    }
    // The capacity must lie between the array's minimum concat expansion and the candidate's raw
    // free capacity. Outside that range an error shows both bounds and focuses the spin box.
    if ((this.m_DesiredCapacity > maxExpansionCapacity) || 
      (this.m_DesiredCapacity < PiTUtils.getMinimumConcatVolumeCapacityExpansion(this.m_Facade.getStorageArrayInfo())))
    {
      SamUtilities.displayError(
        Resource.getString("INVALID_ENTERED_CAPACITY_TITLE"), 
        MessageFormat.format(
        Resource.getString("INVALID_ENTERED_CAPACITY_ERROR_FORMAT"), new Object[] { 
        DisplayCapacity.format(
        PiTUtils.getMinimumConcatVolumeCapacityExpansion(this.m_Facade.getStorageArrayInfo()), true), 
        DisplayCapacity.format(maxExpansionCapacity, true) }), 
        this, this.m_CapacitySpinBox);

      result = false;
    }
    else if ((this.m_DesiredCapacity > maxCapacity) && 
      (this.m_DesiredCapacity <= maxExpansionCapacity))
    {
      this.m_DesiredCapacity = maxCapacity;
    }
    return result;
  }

  /**
   * Returns true only when some unused repository volume both matches the base volume's attributes
   * (with the last matchAttributes argument false) and passes isRepoCandidateValid for the two
   * volume groups.
   */
  private boolean isQOSMismatchRepoCandidatesPresent() {
    List<VolumeInfo> unUsedRepoVolumeList = RepositoryUtils.getUnusedRepositoryVolumeMembers(this.m_Facade.getStorageArrayInfo());
    boolean foundMismatch = false;
    // stops at the first unused repository volume that matches the base volume and is a valid candidate
    for (VolumeInfo volInfo : unUsedRepoVolumeList) {
      if ((RepositoryUtils.matchAttributes(this.m_BaseVolume, volInfo, this.m_Facade.getStorageArrayInfo(), this.m_IsFDEMatchNeeded, this.m_IsPIMatchNeeded, false)) && (RepositoryUtils.isRepoCandidateValid(this.m_BaseVolume.getVolumeGroupInfo(), volInfo.getVolumeGroupInfo()))) {
        foundMismatch = true;
        break;
      }
    }
    return foundMismatch;
  }
  /**
   * Keeps the select-all checkbox, the preview and the expand button in line with the table
   * selection whenever the selection settles.
   */
  private class RepositoryCandidateSelectionListener implements ListSelectionListener {
    private RepositoryCandidateSelectionListener() {  }

    public void valueChanged(ListSelectionEvent listSelectionEvent) { long selectedCandidatesCapacity = 0L;
      List selectedVolumeMembers = new ArrayList();

      // Intermediate events during a drag or a multi-step change are skipped, so totals are
      // computed once per finished selection.
      if (listSelectionEvent.getValueIsAdjusting()) {
        return;
      }
      // The checkbox is ticked only when the selected count equals the full qualified list size. A
      // partial selection unticks it without firing its action.
      if (ExpandRepositoryDialog.this.m_ExistingRepositoryTable.getSelectedObjects().length == ExpandRepositoryDialog.this.m_QualifiedRepoVolumeList.size())
        ExpandRepositoryDialog.this.m_SelectAllExistingRepoOption.setSelected(true);
      else {
        ExpandRepositoryDialog.this.m_SelectAllExistingRepoOption.setSelected(false);
      }

      // An empty selection resets the preview to current values and disables the button in
      // existing mode.
      if (((ListSelectionModel)listSelectionEvent.getSource()).isSelectionEmpty()) {
        ExpandRepositoryDialog.this.updateIncreaseCapacityButtonState();
        ExpandRepositoryDialog.this.updateResultsInfoPanel(0L, 0L, 0);
        return;
      }
      Object[] selectedObjects = ExpandRepositoryDialog.this.m_ExistingRepositoryTable.getSelectedObjects();

      // Sums the capacities of the selected volumes. For example, selecting 2 GB and 3 GB volumes
      // projects 5 GB more total and available capacity and two more members.
      Object[] candidates = selectedObjects; int candidateCount = candidates.length; for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) {
        Object selectedRepoCandidate = candidates[candidateIndex];
        VolumeInfo selectedRepoObject = (VolumeInfo)selectedRepoCandidate;
        selectedCandidatesCapacity += selectedRepoObject.getCapacity();
        selectedVolumeMembers.add(selectedRepoObject);
      }
      ExpandRepositoryDialog.this. updateResultsInfoPanel(selectedCandidatesCapacity, selectedCandidatesCapacity, selectedVolumeMembers.size());
      ExpandRepositoryDialog.this.updateIncreaseCapacityButtonState();
    }
  }
}

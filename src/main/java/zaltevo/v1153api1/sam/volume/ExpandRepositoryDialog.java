/*
 * Lets the user grow a concatenated repository volume in one of two ways: by adding unused
 * repository volumes picked from a table, or by creating a new member volume of an entered
 * capacity on a chosen free-capacity candidate. Two radio buttons decide which group of controls
 * is enabled. Every change to the selection, the capacity or the unit goes through
 * updateResultsInfoPanel, which shows current against projected capacity and member count, and
 * through updateIncreaseCapacityButtonState. The expand button first validates a new-volume
 * capacity, then runs MirrorRepositoryExpandTask in the background to build a
 * ConcatVolumeCandidate for the facade. m_DesiredCapacity is shared state: the capacity inputs
 * write it, validation may lower it, and the preview, the button state and the task read it.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DecimalSpinBox;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1153api1.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeRef;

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
 * Used to select/create a repository candidate for expanding the mirror repository concat volume. Allows selection
 * of existing repository volumes or creation of a new concat volume member
 * 
 */

public class ExpandRepositoryDialog extends ParentModalDialogV2 implements ActionListener, ChangeListener
{

    /**
     * Fixed height of the scroll pane that holds the existing-volume table, or the warning pane
     * that replaces the table when there are no rows.
     */
    private static final int EXISTING_REPO_TABLE_HEIGHT       = 100;
    /**
     * Fixed height of the capacity spin box and the units combo box in the new-volume panel's
     * vertical layout.
     */
    private static final int CAPACITY_COMPONENT_HEIGHT        = 20;

    /**
     * Largest gap between the current and projected columns of the preview panel.
     */
    private static final int PREVIEW_PANEL_RESULT_GAP         = 40;

    /**
     * Preferred and fixed width of the capacity spin box in the horizontal layout.
     */
    private static final int SPINNER_WIDTH                    = 80;
    /**
     * Text written into the spin box whenever another new-volume candidate is picked, so each
     * candidate starts from zero capacity.
     */
    private static final String ZERO = "0";

    /**
     * Holds the qualified existing repository volumes that the table shows, one VolumeInfo per
     * row.
     */
    private ExpandRepositoryTableModel  m_ExpandRepositoryTableModel;
    private StorageArrayFacade          m_Facade;
    /**
     * The concat repository volume being expanded. Its aggregate capacity and member count are the
     * base for both columns of the preview.
     */
    private ConcatVolumeInfo            m_RepositoryVolume;
    /**
     * The volume whose attributes each candidate is matched against in the QoS column, in the
     * renderer and in isQOSMismatchRepoCandidatesPresent.
     */
    private VolumeInfo                  m_BaseVolume;
    /**
     * Set to true in the constructor and passed as a flag to RepositoryUtils.matchAttributes by
     * the table's QoS column and by isQOSMismatchRepoCandidatesPresent.
     */
    private boolean                     m_IsFDEMatchNeeded;
    /**
     * Set to true in the constructor and passed, like m_IsFDEMatchNeeded, as the following flag to
     * RepositoryUtils.matchAttributes.
     */
    private boolean                     m_IsPIMatchNeeded;
    /**
     * Capacity for a new member volume, converted by updateDesiredCapacity from the spin box value
     * and the selected unit. It stays 0 until the spin box or units change, and
     * isValidDesiredCapacity may lower it to the candidate's usable size.
     */
    private long                        m_DesiredCapacity;
    private String                      m_RepoOwnerObjectType;
    private String                      m_RepoOwnerObjectName;
    private HelpBroker                  m_HelpBroker;
    /**
     * Available capacity of the repository before expansion, supplied by the caller. The projected
     * available value adds the new capacity to it.
     */
    private long                        m_CurrentRepositoryAvilableCapacity;

    /**
     * The two radio buttons share one ButtonGroup, so only one is selected at a time. The selected
     * one decides which branch the expand task builds.
     */
    private JRadioButton                m_ExistingRepoOptionSelector = new JRadioButton();
    private JRadioButton                m_NewRepoOptionSelector      = new JRadioButton();

    // Capacity input components
    private JComboBox                  m_NewVolCandidateSelector    = new JComboBox();
    /**
     * Capacity value for a new member volume. Its changes reach stateChanged.
     */
    private DecimalSpinBox             m_CapacitySpinBox       = new DecimalSpinBox();
    /**
     * Unit for the spin box value. Its changes reach actionPerformed, which recomputes
     * m_DesiredCapacity.
     */
    private CapacityUnitsJComboBox     m_CapacityUnitsJComboBox = new CapacityUnitsJComboBox();

    // Repository candidate selector components
    private ObjectJTable               m_ExistingRepositoryTable;

    // Projected operation result components
    private JLabel                     m_PendingTotalCapacityLabel    = new JLabel();
    /**
     * Projected available capacity, rewritten by every call to updateResultsInfoPanel.
     */
    private JLabel                     m_PendingAvailCapacityLabel    = new JLabel();
    /**
     * Projected member count: the current member count plus the number of volumes being added.
     */
    private JLabel                     m_PendingRepoMemberCountLabel  = new JLabel();

    /**
     * Selects or clears every table row. valueChanged keeps it checked only while the selection
     * size equals the qualified list size.
     */
    private JCheckBox                  m_SelectAllExistingRepoOption  = new JCheckBox();

    // Action Buttons
    private JButton                    m_IncreaseCapacityButton       = new JButton();

    // Other view attributes
    private JTextPane                  m_WarningPane                  = null;

    /**
     * Created in getExistingRepoSelectTablePanel. initializeComponents swaps its viewport to the
     * warning pane when the table has no rows, so that panel must be built first.
     */
    private JScrollPane                m_TableScrollPane              = null;

    /**
     * Free-capacity candidates loaded into m_NewVolCandidateSelector. When this list is empty, the
     * selector gets a placeholder string instead.
     */
    private List<VolumeCandidateInfo>  m_VolCandidateInfoList;
    /**
     * Existing volumes that can be added. The list fills the table and is the reference size for
     * the select-all check.
     */
    private List<VolumeInfo>           m_QualifiedRepoVolumeList;
    /**
     * Smallest capacity a new member may have. It is read from the storage array through PiTUtils
     * and used for the button state, validation, the unit reset and the minimum label.
     */
    private long                       m_MinimumConcatVolumeCapacityExpansion;

    /**
     * The caller supplies the repository, its current available capacity, the owner type and name
     * for the intro text, and both candidate lists. The lists are used as given to fill the table
     * and the combo box.
     */
    public ExpandRepositoryDialog(Window owner, StorageArrayFacade facade, VolumeInfo baseVolumeInfo,
            ConcatVolumeInfo repositoryVolumeInfo, long currentRepositoryAvilableCapacity, String repositoryOwnerType,
            String repositoryOwnerName, List<VolumeCandidateInfo> volCandidateInfoList,
            List<VolumeInfo> qualifiedRepoVolumeList, HelpBroker helpBroker)
    {

        // NO_BUTTONS is passed here because createButtons adds the expand, cancel and help buttons
        // itself after the components exist.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, new ContentPanel());
        m_Facade = facade;
        m_BaseVolume = baseVolumeInfo;
        m_HelpBroker = helpBroker;
        m_RepositoryVolume = repositoryVolumeInfo;
        m_RepoOwnerObjectType = repositoryOwnerType;
        m_RepoOwnerObjectName = repositoryOwnerName;
        m_CurrentRepositoryAvilableCapacity = currentRepositoryAvilableCapacity;
        m_VolCandidateInfoList = volCandidateInfoList;
        m_QualifiedRepoVolumeList = qualifiedRepoVolumeList;
        m_IsFDEMatchNeeded = true;
        m_IsPIMatchNeeded = true;
        // Read before the components are built, because getNewRepositoryCreatePanel formats it
        // into the minimum-capacity label.
        m_MinimumConcatVolumeCapacityExpansion = PiTUtils.getMinimumConcatVolumeCapacityExpansion(
            m_Facade.getStorageArrayInfo());
        m_ExpandRepositoryTableModel = new ExpandRepositoryTableModel();
        // Setting the renderer and listener before any items are added means the first added
        // candidate is rendered correctly and its selection reaches actionPerformed.
        m_NewVolCandidateSelector.setRenderer(new RepositoryVolumeCandidateRenderer());
        m_NewVolCandidateSelector.addActionListener(this);
        m_NewVolCandidateSelector.setModel(new DefaultComboBoxModel());
        // Called before the preview panel exists, with zero additions, so the projected labels
        // start equal to the current values. It needs m_RepositoryVolume, which is assigned above.
        updateResultsInfoPanel(0, 0, 0);
        // Builds the layout and picks the default radio option. createButtons depends on the
        // enabled state this leaves on m_NewVolCandidateSelector, so the order matters.
        initializeComponents();
        createButtons();
        // set the help to main panel
        getContentPanel().setHelpString("GUID-BDA7C139-432D-4904-A481-E8830193B462");
    }

    /**
     * Builds the whole content: both option panels, the preview box and the header graphic. It
     * then chooses the starting option from the sizes of the two candidate lists.
     */
    private void initializeComponents()
    {
        JPanel dialogPanel = new JPanel();
        JLabel introductionTitle = new JLabel();
        ButtonGroup buttonGroup = new ButtonGroup();
        JLabel graphicsLabel = new JLabel();
        graphicsLabel.setIcon(Resource.getIcon("ICON_INCREASE_REPO"));
        setTitle(Resource.getString("REPO_EXPANSION_DIALOG_TITLE"));
        introductionTitle.setText(MessageFormat.format(Resource.getString("REPO_EXPANSION_INTRO_TITLE"),
                m_RepoOwnerObjectType, m_RepoOwnerObjectName));
        m_ExistingRepoOptionSelector.setText(Resource.getString("REPO_EXPANSION_EXISTING_CANDIDATE_SELECT_OPTION"));
        m_ExistingRepoOptionSelector.setMnemonic(Resource.getChar("REPO_EXPANSION_EXISTING_CANDIDATE_SELECT_OPTION_MNEMONIC"));
        m_NewRepoOptionSelector.setText(Resource.getString("REPO_EXPANSION_NEW_CANDIDATE_SELECT_OPTION"));
        m_NewRepoOptionSelector.setMnemonic(Resource.getChar("REPO_EXPANSION_NEW_CANDIDATE_SELECT_OPTION_MNEMONIC"));
        // Putting both radio buttons in the group makes them mutually exclusive. Both report to
        // actionPerformed, which switches the enabled control groups.
        buttonGroup.add(m_ExistingRepoOptionSelector);
        buttonGroup.add(m_NewRepoOptionSelector);
        m_ExistingRepoOptionSelector.addActionListener(this);
        m_NewRepoOptionSelector.addActionListener(this);
        
        // Setup repository candidate table
        m_ExistingRepositoryTable = new ObjectJTable(m_ExpandRepositoryTableModel);

        // init table
        m_ExistingRepositoryTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_ExistingRepositoryTable.setRowSelectionAllowed(true);
        // Selection changes go to RepositoryCandidateSelectionListener, which updates the
        // select-all box, the preview and the expand button.
        m_ExistingRepositoryTable.getSelectionModel().addListSelectionListener(
                new RepositoryCandidateSelectionListener());

        // The loop bounds start and end at REPO_CAPACITY_COLUMN, so only the capacity column gets
        // the NumericCellRenderer.
        for (int column = ExpandRepositoryTableModel.REPO_CAPACITY_COLUMN; column <= ExpandRepositoryTableModel.REPO_CAPACITY_COLUMN; column++)
        {
            m_ExistingRepositoryTable.getColumnForModelIndex(column).setCellRenderer(new NumericCellRenderer());
        }
        // Must run before the warning-pane code below, because this call creates
        // m_TableScrollPane.
        Component existingRepoVolTablePanel = getExistingRepoSelectTablePanel();
        // The raw cast lets the VolumeInfo list pass to updateData. The rows are filled here, so
        // the getRowCount check below sees the qualified volumes.
        m_ExpandRepositoryTableModel.updateData((List) m_QualifiedRepoVolumeList);

        Component newRepoCreatePanel = getNewRepositoryCreatePanel();

        // When the first item is added to the empty DefaultComboBoxModel it becomes the selected
        // item, and JComboBox reports that as an action event to actionPerformed.
        for (VolumeCandidateInfo info : m_VolCandidateInfoList)
        {
            m_NewVolCandidateSelector.addItem(info);
        }
        // Update the projection panel informations
        GroupBox resultGroupBox = new GroupBox(Resource.getString("REPO_EXPANSION_RESULT_INFO_PANEL"),
                getResultInfoPreviewPanel());
        GroupLayout layout = new GroupLayout(dialogPanel);
        dialogPanel.setLayout(layout);
        // select Existing Repository Volume option by default
        m_ExistingRepoOptionSelector.setSelected(true);
        setExistingRepositorySelectionEnabled(true);
        // With no qualified existing volumes, the table is replaced by a read-only warning, the
        // existing option is disabled, and the dialog falls back to the new-volume option.
        if (m_ExpandRepositoryTableModel.getRowCount() == 0)
        {
            m_WarningPane = new JTextPane();
            m_WarningPane.setEditable(false);
            // The helper returns true when some unused repository volume passes both the attribute
            // match and the candidate-validity check. The warning text is chosen by that result.
            if (isQOSMismatchRepoCandidatesPresent())
            {
                m_WarningPane.setText(Resource.getString("NO_EXISTING_VOLUME_CANDIDATES_WITHOUT_QOSMISMATCH"));
            }
            else
            {
                m_WarningPane.setText(Resource.getString("NO_EXISTING_VOLUME_CANDIDATES_WITH_QOSMISMATCH"));
            }

            StyledDocument textDoc = m_WarningPane.getStyledDocument();
            SimpleAttributeSet centerAttribute = new SimpleAttributeSet();
            StyleConstants.setAlignment(centerAttribute, StyleConstants.ALIGN_CENTER);
            // Centers the warning paragraphs by applying the alignment attribute over the
            // document's text.
            textDoc.setParagraphAttributes(0, (textDoc.getLength() - 1), centerAttribute, false);

            m_TableScrollPane.setViewportView(m_WarningPane);
            m_ExistingRepoOptionSelector.setEnabled(false);
            setExistingRepositorySelectionEnabled(false);
            // Select option to create new volume
            m_NewRepoOptionSelector.setSelected(true);
            // The preview is set directly because setSelected does not reach actionPerformed.
            // m_DesiredCapacity is still 0 here, so the projection adds no capacity and one
            // member.
            updateResultsInfoPanel(m_DesiredCapacity, m_DesiredCapacity, 1);
        }
        // if No new candidates to create
        // select option is to select from existing volume candidate
        // Disable new candidate selection capacity
        if (m_NewVolCandidateSelector.getItemCount() == 0)
        {
            m_NewVolCandidateSelector.addItem(Resource.getString("NO_NEW_REPOSITORIES"));
            m_NewRepoOptionSelector.setEnabled(false);
            setExistingRepositorySelectionEnabled(true);
        }
        // Horizontally the two option panels are indented 18 pixels under their radio buttons. The
        // result box may stretch to full width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(introductionTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE)
                .addComponent(m_ExistingRepoOptionSelector)
                .addGroup(layout.createSequentialGroup().addGap(18).addComponent(existingRepoVolTablePanel))
                .addComponent(m_NewRepoOptionSelector)
                .addGroup(layout.createSequentialGroup().addGap(18).addComponent(newRepoCreatePanel))
                .addComponent(resultGroupBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addComponent(introductionTitle)
                .addComponent(m_ExistingRepoOptionSelector)
                .addComponent(existingRepoVolTablePanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_NewRepoOptionSelector)
                .addComponent(newRepoCreatePanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(resultGroupBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Lay out the header graphic label beside the dialog panel
        GroupLayout dialogLayout = new GroupLayout(getContentPanel());
        getContentPanel().setLayout(dialogLayout);
        dialogLayout.setHorizontalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        dialogLayout
                                .createSequentialGroup()
                                .addComponent(graphicsLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(dialogPanel)
                                .addGap(12)));
        dialogLayout.setVerticalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                dialogLayout
                        .createSequentialGroup()
                        .addGroup(
                                dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(dialogPanel)
                                        .addComponent(graphicsLabel)).addGap(12)));
    }

    /**
     * creates and layout the existing repository candidate table panel
     * 
     * @return existing repository candidate table panel
     */
    private Component getExistingRepoSelectTablePanel()
    {

        // Builds the title, quick help and select-all row above the scroll pane that holds the
        // candidate table.
        JPanel existingRepoVolTablePanel = new JPanel();
        JLabel exisitingRepoCandidateTitle = new JLabel();
        exisitingRepoCandidateTitle.setText(Resource.getString("REPO_EXPANSION_CANDIDATE_SELECTOR_TITLE"));
        exisitingRepoCandidateTitle.setDisplayedMnemonic(Resource.getChar("REPO_EXPANSION_CANDIDATE_SELECTOR_TITLE_MNEMONIC"));
        m_SelectAllExistingRepoOption.setText(Resource.getString("REPO_EXPANSION_CANDIDATE_SELECT_ALL"));
        m_SelectAllExistingRepoOption.setMnemonic(Resource.getChar("REPO_EXPANSION_CANDIDATE_SELECT_ALL_MNEMONIC"));
        // The select-all box reports to actionPerformed, which selects all rows or clears the
        // selection and the preview.
        m_SelectAllExistingRepoOption.addActionListener(this);
        // QuickHelpLabel
        QuickHelpLabel repoExistingCandidateSelectHelp = new QuickHelpLabel(
                Resource.getString("REPO_EXPANSION_CANDIDATE_USE_QUICK_HELP_TEXT"));

        // Layout the components
        GroupLayout layout = new GroupLayout(existingRepoVolTablePanel);
        existingRepoVolTablePanel.setLayout(layout);
        // The scroll pane is stored in a field so initializeComponents can later show the warning
        // pane in place of the table.
        m_TableScrollPane = new JScrollPane();
        m_TableScrollPane.setViewportView(m_ExistingRepositoryTable);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.CENTER)
                .addGroup(
                        layout.createSequentialGroup().addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.CENTER).addGroup(
                                        layout.createSequentialGroup()
                                                .addComponent(exisitingRepoCandidateTitle, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(repoExistingCandidateSelectHelp, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(
                                                m_SelectAllExistingRepoOption, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addComponent(m_TableScrollPane, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Vertically the header items are centered in one row. The scroll pane is pinned to
        // EXISTING_REPO_TABLE_HEIGHT.
        layout.setVerticalGroup(layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(exisitingRepoCandidateTitle)
                        .addComponent(repoExistingCandidateSelectHelp)
                        .addComponent(m_SelectAllExistingRepoOption)).addComponent(m_TableScrollPane,
                GroupLayout.PREFERRED_SIZE, EXISTING_REPO_TABLE_HEIGHT, GroupLayout.PREFERRED_SIZE));

        return existingRepoVolTablePanel;
    }

    /**
     * Builds the candidate combo box, the capacity spin box, the minimum-capacity hint and the
     * unit selector for the new-volume option.
     */
    private Component getNewRepositoryCreatePanel()
    {
        JPanel newRepositoryCreatePanel = new JPanel();
        JLabel newRepoCreateVolumeGroupTitle = new JLabel();
        JLabel capacityLabel = new JLabel();
        JLabel unitsLabel = new JLabel();
        JLabel minimumCapacityLabel = new JLabel();
        // Spin box changes reach stateChanged, and unit changes reach actionPerformed. Both
        // recompute m_DesiredCapacity.
        m_CapacitySpinBox.addChangeListener(this);
        // allow any capacity up to the largest long value
        m_CapacitySpinBox.setMaximum(Long.MAX_VALUE);
        m_CapacityUnitsJComboBox.addActionListener(this);
        GroupLayout layout = new GroupLayout(newRepositoryCreatePanel);
        newRepositoryCreatePanel.setLayout(layout);
        newRepoCreateVolumeGroupTitle.setText(Resource.getString("REPO_EXPANSION_NEW_CANDIDATE_SELECTOR_TITLE"));
        newRepoCreateVolumeGroupTitle.setDisplayedMnemonic(Resource.getChar("REPO_EXPANSION_NEW_CANDIDATE_SELECTOR_TITLE_MNEMONIC"));

        QuickHelpLabel repoVolCreateQuickHelp = new QuickHelpLabel(
                Resource.getString("REPO_NEW_CANDIDATE_CREATE_QUICK_HELP_TEXT"));
        capacityLabel.setText(Resource.getString("CAPACITY_LABEL"));
        capacityLabel.setDisplayedMnemonic(Resource.getChar("CAPACITY_LABEL_MNEMONIC"));

        unitsLabel.setText(Resource.getString("REPO_EXPANSION_UNITS_LABEL"));
        unitsLabel.setDisplayedMnemonic(Resource.getChar("REPO_EXPANSION_UNITS_LABEL_MNEMONIC"));
        // The hint shows m_MinimumConcatVolumeCapacityExpansion formatted by DisplayCapacity, the
        // same lower bound that the button state and validation use.
        minimumCapacityLabel.setText(MessageFormat.format(Resource.getString("REPO_EXPANSION_MINIMUM_EXPANSION"),
                DisplayCapacity.format(m_MinimumConcatVolumeCapacityExpansion, true)));
        // Ties the capacity label to the spin box, and the units label to its combo box, so their
        // mnemonics move focus there.
        m_CapacitySpinBox.setLabelOf(capacityLabel);
        unitsLabel.setLabelFor(m_CapacityUnitsJComboBox);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup().addComponent(newRepoCreateVolumeGroupTitle)
                                .addComponent(repoVolCreateQuickHelp))
                .addComponent(m_NewVolCandidateSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addGroup(
                        layout.createSequentialGroup()
                                .addGroup(
                                        layout.createParallelGroup().addComponent(capacityLabel, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(m_CapacitySpinBox, GroupLayout.PREFERRED_SIZE, SPINNER_WIDTH,
                                                        GroupLayout.PREFERRED_SIZE))
                                .addGap(6)
                                .addComponent(minimumCapacityLabel)
                                .addGap(12)
                                .addGroup(
                                        layout.createParallelGroup().addComponent(unitsLabel, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(m_CapacityUnitsJComboBox, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

        // The minimum-capacity hint is pushed down 18 pixels so it lines up with the spin box
        // rather than its label.
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(newRepoCreateVolumeGroupTitle)
                                .addComponent(repoVolCreateQuickHelp)).addGap(6)
                .addComponent(m_NewVolCandidateSelector, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addGap(6)
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(
                                        layout.createSequentialGroup()
                                                .addComponent(capacityLabel, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(m_CapacitySpinBox, GroupLayout.PREFERRED_SIZE,
                                                        CAPACITY_COMPONENT_HEIGHT, GroupLayout.PREFERRED_SIZE))
                                .addGroup(
                                        layout.createSequentialGroup().addGap(18)
                                                .addComponent(minimumCapacityLabel))
                                .addGroup(
                                        layout.createSequentialGroup()
                                                .addComponent(unitsLabel, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(m_CapacityUnitsJComboBox, GroupLayout.PREFERRED_SIZE,
                                                        CAPACITY_COMPONENT_HEIGHT, GroupLayout.PREFERRED_SIZE))));

        return newRepositoryCreatePanel;
    }

    /**
     * Prepare the result info panel shows the current repository informations and the pending results for the mirror
     * repository operation.
     * */
    private JPanel getResultInfoPreviewPanel()
    {
        // Builds a three-column grid of row titles, current values and projected values. Only the
        // projected labels are fields, because only they change after construction.
        JPanel informationPanel = new JPanel();
        // Read the current repository volume information
        String currentRepoTotalCapacity = DisplayCapacity.format(m_RepositoryVolume.getAggregateCapacity(), true)
                .toString();
        // The current available value is formatted by AvailableCapacity from the available and
        // aggregate capacities, the same way the projected value is formatted in
        // updateResultsInfoPanel.
        String currentRepoAvailableCapacity = new AvailableCapacity(m_CurrentRepositoryAvilableCapacity,
                m_RepositoryVolume.getAggregateCapacity()).toString();
        String currentRepoMemberCount = "" + m_RepositoryVolume.getMemberCount();

        // Set the information display layout
        GroupLayout layout = new GroupLayout(informationPanel);
        informationPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);

        JLabel totalRepoCapacityTitle = new JLabel(Resource.getString("REPO_EXPANSION_TOTAL_REPO_CAPACITY"));
        JLabel availableRepoCapacityTitle = new JLabel(Resource.getString("REPO_EXPANSION_AVAIL_REPO_CAPACITY"));
        JLabel repoMemberCountTitle = new JLabel(Resource.getString("REPO_EXAPNSION_MEMBER_COUNT"));

        JLabel currentRepoInfoTitle = new JLabel(Resource.getString("REPO_EXPANSION_CURRENT_REPO_INFO"));
        JLabel pendingRepoInfoTitle = new JLabel(Resource.getString("REPO_EXPANSION_PROJECTED_REPO_INFO"));

        JLabel currentTotalRepoCapacityLabel = new JLabel(currentRepoTotalCapacity);
        JLabel currentAvailableRepoCapacityLabel = new JLabel(currentRepoAvailableCapacity);
        JLabel currentRepoMemberCountLabel = new JLabel(currentRepoMemberCount);
        // Blue marks the projected column and its title, setting them apart from the current
        // values.
        pendingRepoInfoTitle.setForeground(Color.BLUE);
        m_PendingTotalCapacityLabel.setForeground(Color.BLUE);
        m_PendingAvailCapacityLabel.setForeground(Color.BLUE);
        m_PendingRepoMemberCountLabel.setForeground(Color.BLUE);
        layout.setHorizontalGroup(layout
                .createSequentialGroup()
                .addGroup(

                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(totalRepoCapacityTitle)
                        .addComponent(availableRepoCapacityTitle)
                        .addComponent(repoMemberCountTitle))

                .addGap(18)

                .addGroup(

                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(currentRepoInfoTitle)
                        .addComponent(currentTotalRepoCapacityLabel)
                        .addComponent(currentAvailableRepoCapacityLabel)
                        .addComponent(currentRepoMemberCountLabel))

                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, PREVIEW_PANEL_RESULT_GAP)

                .addGroup(

                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(pendingRepoInfoTitle)
                        .addComponent(m_PendingTotalCapacityLabel)
                        .addComponent(m_PendingAvailCapacityLabel)
                        .addComponent(m_PendingRepoMemberCountLabel)));

        // Each data row uses BASELINE alignment so the title, current and projected texts share a
        // baseline.
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(currentRepoInfoTitle)
                                .addComponent(pendingRepoInfoTitle))
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(totalRepoCapacityTitle).addComponent(currentTotalRepoCapacityLabel)
                                .addComponent(m_PendingTotalCapacityLabel))
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(availableRepoCapacityTitle).addComponent(currentAvailableRepoCapacityLabel)
                                .addComponent(m_PendingAvailCapacityLabel))
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(repoMemberCountTitle)
                                .addComponent(currentRepoMemberCountLabel)
                                .addComponent(m_PendingRepoMemberCountLabel)));

        return informationPanel;
    }

    /**
     * Adds the expand, cancel and help buttons and sets the expand button's first enabled state.
     * It runs after initializeComponents so the selector's enabled state is final.
     */
    private void createButtons()
    {
        // m_DesiredCapacity is still 0 here. This is true only when the minimum expansion is zero
        // or less.
        boolean isValidCapacity = (m_DesiredCapacity >= m_MinimumConcatVolumeCapacityExpansion);
        m_IncreaseCapacityButton.setText(Resource.getString("REPO_EXPANSION_OPERATION_EXPAND_BUTTON"));
        m_IncreaseCapacityButton.setMnemonic(Resource.getChar("REPO_EXPANSION_EXPAND_BUTTON_MNEMONIC"));
        addButton(m_IncreaseCapacityButton);
        addCancelButton();
        addHelpButton(m_HelpBroker);

        // The enabled selector means the new-volume controls are active, so the button starts
        // enabled only when that option is usable and the capacity passes the check above.
        m_IncreaseCapacityButton.setEnabled(m_NewVolCandidateSelector.isEnabled() && isValidCapacity);
        m_IncreaseCapacityButton.addActionListener(this);
    }

    /**
     * Adds the given extra capacity and member count to the repository's current figures and
     * writes them to the projected labels. For example, a repository of 10 capacity units with 4
     * available and 2 members, plus selected volumes of 1 and 3 units, shows total 14, available 8
     * and 6 members as the count plus the argument, here 4 members from 2 plus 2.
     */
    private void updateResultsInfoPanel(long totalAdditionalCapacity, long availableAdditionalCapacity,
            int volumeAdditionalCount)
    {
        // Calculate new pending capacity for display
        long totalCapacity = m_RepositoryVolume.getAggregateCapacity() + totalAdditionalCapacity;
        // New capacity is counted as fully available, so callers pass the same value for total and
        // available additions.
        long availableCapacity = m_CurrentRepositoryAvilableCapacity + availableAdditionalCapacity;

        AvailableCapacity availableCapacityFormat = new AvailableCapacity(availableCapacity, totalCapacity);

        m_PendingTotalCapacityLabel.setText(DisplayCapacity.format(totalCapacity, true).toString());
        m_PendingAvailCapacityLabel.setText(availableCapacityFormat.toString());

        // concatVolume new members count is current memberCount + additional memberCount
        m_PendingRepoMemberCountLabel.setText(m_RepositoryVolume.getMemberCount() + volumeAdditionalCount + "");
    }

    /**
     * Action Performed event processing for user action events
     */
    public void actionPerformed(ActionEvent event)
    {
        // Only the existing-option branch uses this total, summing the capacities of the currently
        // selected rows.
        long totalCapacity = 0;

        // Switching to the new-volume option disables the table and projects one new member of
        // m_DesiredCapacity.
        if ((event.getSource() == m_NewRepoOptionSelector))
        {
            setExistingRepositorySelectionEnabled(false);
            // Update result panel
            updateResultsInfoPanel(m_DesiredCapacity, m_DesiredCapacity, 1);
        }
        else if ((event.getSource() == m_ExistingRepoOptionSelector))
        {
            setExistingRepositorySelectionEnabled(true);
            // Disable new volume candidate creation view selections
            // update result panel
            totalCapacity = 0;
            for (Object volume : m_ExistingRepositoryTable.getSelectedObjects())
            {
                // The table model holds VolumeInfo objects, so each selected object can be cast.
                VolumeInfo volumeInfo = (VolumeInfo) volume;
                totalCapacity += volumeInfo.getCapacity();
            }
            updateResultsInfoPanel(totalCapacity, totalCapacity, m_ExistingRepositoryTable.getSelectedRowCount());
        }
        else if (event.getSource() == m_SelectAllExistingRepoOption)
        {
            if (m_SelectAllExistingRepoOption.isSelected())
            {
                // selectAll raises a selection event, so RepositoryCandidateSelectionListener
                // updates the preview and the button.
                m_ExistingRepositoryTable.selectAll();
            }
            else
            {
                m_ExistingRepositoryTable.clearSelection();
                // The preview is reset here as well as by the listener, so it shows no additions
                // once the box is cleared.
                updateResultsInfoPanel(0, 0, 0);
            }
        }
        else if (event.getSource() == m_IncreaseCapacityButton)
        {
            // Does nothing further if new-volume validation fails. The button state is still
            // refreshed after the if-chain.
            processExpandOperation();
        }
        else if (event.getSource() == m_CapacityUnitsJComboBox)
        {
            // Update desired desired capacity for the new selection
            // recompute pending changes in the summary
            updateDesiredCapacity(m_CapacitySpinBox.getValue(), m_CapacityUnitsJComboBox.getUnit());
            // The preview changes only when the new-volume option is selected. Otherwise it keeps
            // the existing-selection projection.
            if (m_NewRepoOptionSelector.isSelected())
            {
                updateResultsInfoPanel(m_DesiredCapacity, m_DesiredCapacity, 1);
            }
        }
        else if (event.getSource() == m_NewVolCandidateSelector)
        {
            // Reset the capacity input for the new selection
            // recompute pending changes in the summary

            Object selectedItem = m_NewVolCandidateSelector.getSelectedItem();
            // The placeholder string added when there are no candidates fails the instanceof test,
            // so it changes nothing.
            if (null != selectedItem && selectedItem instanceof VolumeCandidateInfo)
            {
                // Each newly picked candidate restarts at zero capacity, in the unit that
                // DisplayCapacity chooses for the minimum expansion.
                m_CapacitySpinBox.setText(ZERO);
                m_CapacityUnitsJComboBox.setUnit(DisplayCapacity.getUnit(m_MinimumConcatVolumeCapacityExpansion));
                if (m_NewRepoOptionSelector.isSelected())
                {
                    updateResultsInfoPanel(m_DesiredCapacity, m_DesiredCapacity, 1);
                }
            }
        }
        // Runs for every event source above, so the expand button always reflects the state left
        // by the branch taken.
        updateIncreaseCapacityButtonState();
    }

    /**
     * perform the mirror concat volume expand operation
     */
    private void processExpandOperation()
    {
        // Only new-volume expansions are validated, and that validation may lower
        // m_DesiredCapacity. Existing-volume expansions go straight to the task, since the button
        // needs a selected row.
        if ((m_NewRepoOptionSelector.isSelected() && (!isValidDesiredCapacity())))
        {
            return;
        }

        AbstractTask<Void> expandTask = new MirrorRepositoryExpandTask();

        // The dialog closes only when the task reaches the DONE state without error. After an
        // error it stays open and the user can change the input and try again.
        expandTask.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(final PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "state"
                        && (event.getNewValue() == Task.State.DONE && !expandTask.hasErrorOccurred()))
                {
                    dispose();
                }
            }
        });
        // The task runs as a background busy task with this dialog as its parent. The listener
        // above is registered first so it sees the task's state changes.
        TaskFactory.createBackgroundBusyTask(expandTask, this).run();
    }

    /**
     * handle state change events
     */
    public void stateChanged(ChangeEvent e)
    {
        // Only the spin box reports here. The button state is updated inside the branch, because
        // the capacity matters only for the new-volume option.
        if (e.getSource() == m_CapacitySpinBox)
        {
            // update the presented data prediction
            // recompute the desired capacity
            updateDesiredCapacity(m_CapacitySpinBox.getValue(), m_CapacityUnitsJComboBox.getUnit());
            if (m_NewRepoOptionSelector.isSelected())
            {
                updateResultsInfoPanel(m_DesiredCapacity, m_DesiredCapacity, 1);
                updateIncreaseCapacityButtonState();
            }
        }
    }

    /**
     * Change enabled status of existing repository candidate selector.
     * 
     * @param isEnabled
     */
    private void setExistingRepositorySelectionEnabled(boolean isEnabled)
    {
        // The table group and the new-volume group always get opposite enabled states.
        // updateIncreaseCapacityButtonState and createButtons read the selector's enabled state to
        // tell whether new-volume input is active.
        m_ExistingRepositoryTable.setEnabled(isEnabled);
        m_SelectAllExistingRepoOption.setEnabled(isEnabled);
        m_NewVolCandidateSelector.setEnabled(!isEnabled);
        m_CapacitySpinBox.setEnabled(!isEnabled);
        m_CapacityUnitsJComboBox.setEnabled(!isEnabled);
    }

    /**
     * update desired capacity for new repository create expand operation
     * 
     * @param capacity
     * @param unit
     */
    private void updateDesiredCapacity(double capacity, DisplayCapacity.Unit unit)
    {
        // The result depends only on the spin value and unit. The last converted value stays in
        // m_DesiredCapacity until the next change or validation.
        m_DesiredCapacity = DisplayCapacity.convertFromCapacityUnits(capacity, unit);
    }

    /**
     * Enables the expand button if existing repository volumes are selected, or if a new candidate can be created and
     * the desired capacity is at least the minimum expansion capacity; otherwise disables it.
     */
    private void updateIncreaseCapacityButtonState()
    {
        // The existing option is checked first. With the new option selected but no candidates,
        // the selector is disabled and the button is forced off. Otherwise the minimum is
        // inclusive: with a minimum of 8, a desired capacity of 6 disables the button and 8
        // enables it.
        if (m_ExistingRepoOptionSelector.isSelected())
        {
            m_IncreaseCapacityButton.setEnabled(m_ExistingRepositoryTable.getSelectedRowCount() > 0);
        }
        else if (!m_NewVolCandidateSelector.isEnabled())
        {
            m_IncreaseCapacityButton.setEnabled(false);
        }
        else
        {
            boolean isValidCapacity = (m_DesiredCapacity >= m_MinimumConcatVolumeCapacityExpansion);
            m_IncreaseCapacityButton.setEnabled(isValidCapacity);
        }
    }

    /**
     * Shows each qualified existing volume as one row with name, capacity, parent group or disk
     * pool, and a yes/no QoS match. It reads the dialog's base volume and flags for the QoS
     * column.
     */
    private class ExpandRepositoryTableModel extends AbstractObjectsTableModel<VolumeInfo>
    {
        /** Column index for the repository name or label */
        public static final int    REPO_NAME_COLUMN       = 0;
        /** Column index for the repository capacity */
        public static final int    REPO_CAPACITY_COLUMN   = 1;
        /** Column Index for the parent volumeGroup/ DiskPool of the repository */
        public static final int    REPO_VOL_PARENT_COLUMN = 2;
        /**
         * Index of the column indicating if the qos matches with snapshot baseVolume
         */
        public static final int    REPO_QOS_MATCH_COLIMN  = 3;

        public ExpandRepositoryTableModel()
        {
            String[] columnHeadings = new String[] { Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"),
                    Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"),
                    Resource.getString("REPOSITORY_TABLE_COLUMN_VG_DISKPOOL"),
                    Resource.getString("REPOSITORY_TABLE_COLUMN_QOS_MATCH") };
            // Header order must match the column index constants above, because getColumnAt
            // switches on those indexes.
            setColumnNames(Arrays.asList(columnHeadings));
        }

        /**
         * Every cell is returned as a String. A column number outside the four constants yields
         * the empty string.
         */
        @Override
        protected Object getColumnAt(VolumeInfo volume, int columnNumber)
        {
            boolean isQosMatch = false;
            String value = "";
            switch (columnNumber)
            {
                case REPO_NAME_COLUMN:
                    value = volume.getUserAssignedLabel();
                    break;
                case REPO_CAPACITY_COLUMN:
                    // The capacity is returned as already formatted text, and it is drawn with the
                    // NumericCellRenderer set in initializeComponents.
                    value = DisplayCapacity.format(volume.getCapacity(), true).toString();
                    break;
                case REPO_VOL_PARENT_COLUMN:
                    VolumeGroupInfo vg = volume.getVolumeGroupInfo();
                    // The parent name is formatted with a disk-pool or a volume-group pattern,
                    // depending on the kind of its VolumeGroupInfo.
                    if (vg.isDiskPool())
                    {
                        value = MessageFormat.format(Resource.getString("DISK_POOL_NAME"), vg.getUserAssignedLabel());
                    }
                    else
                    {
                        value = MessageFormat.format(Resource.getString("VOLUME_GROUP_NAME"), vg.getUserAssignedLabel());
                    }
                    break;
                case REPO_QOS_MATCH_COLIMN:
                    // Since the first match checks performed at other
                    // places, check only for QoS match
                    isQosMatch = RepositoryUtils.matchAttributes(m_BaseVolume, volume.getVolumeGroupInfo(),
                            m_Facade.getStorageArrayInfo(), m_IsFDEMatchNeeded, m_IsPIMatchNeeded, true);
                    if (isQosMatch)
                    {
                        value = Resource.getString("YES");
                    }
                    else
                    {
                        value = Resource.getString("NO");
                    }
                    break;
            }
            return value;
        }

        /**
         * The raw cast lets a list of any VolumeInfo subtype reach setObjectList, which replaces
         * the table's rows.
         */
        public void updateData(List<? extends VolumeInfo> tableData)
        {
            setObjectList((List) tableData);
        }
    }

    /**
     * Renderer for the repository volume candidate list
     * 
     */
    private class RepositoryVolumeCandidateRenderer extends DefaultListCellRenderer
    {
        /**
         * Formats a candidate as its group or pool label, its free raw capacity and a QoS match
         * note, using a disk-pool or volume-group pattern. Strings such as the placeholder are
         * shown unchanged, and any other value shows an empty text.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus)
        {
            Object[] arguments = new Object[3];
            String displayValue = "";
            if (value instanceof VolumeCandidateInfo)
            {
                VolumeCandidateInfo candidate = (VolumeCandidateInfo) value;
                VolumeGroupInfo poolOrVG = candidate.getFreeExtentInfo().getVolumeGroupInfo();
                // Unlike the table's QoS column, this passes false for both flags that the table
                // takes from m_IsFDEMatchNeeded and m_IsPIMatchNeeded.
                boolean isQoSMatches = RepositoryUtils.matchAttributes(m_BaseVolume, poolOrVG,
                        m_Facade.getStorageArrayInfo(), false, false, true);
                arguments[0] = poolOrVG.getUserAssignedLabel();
                arguments[1] = DisplayCapacity.format(candidate.getFreeExtentInfo().getRawCapacity(), true);
                if (isQoSMatches)
                {
                    arguments[2] = Resource.getString("REPO_EXPANSION_CANDIDATE_QOS_MATCH");
                }
                else
                {
                    arguments[2] = Resource.getString("REPO_EXPANSION_CANDIDATE_QOS_MISMATCH");
                }
                if (poolOrVG.isDiskPool())
                {
                    displayValue = MessageFormat.format(Resource.getString("REPO_EXPANSION_CANDIDATE_ON_DISK_POOL"),
                            arguments);
                }
                else
                {
                    displayValue = MessageFormat.format(
                            Resource.getString("REPO_EXPANSION_CANDIDATE_ON_DISK_VOLUMEGROUP"), arguments);
                }
            }
            else if (value instanceof String)
            {
                displayValue = (String) value;
            }
            // The base renderer sets the text, colors and focus state on this label, and the same
            // component is returned for every cell.
            super.getListCellRendererComponent(list, displayValue, index, isSelected, cellHasFocus);
            return this;
        }
    }

    /**
     * Task that calls the storage array to perform the mirror concatVolume repository expand operation
     */
    private class MirrorRepositoryExpandTask extends AbstractTask<Void>
    {

        /**
         * The cancel and stop flags are not used. Any ManagementOperationFailedException from the
         * expand operation propagates out of doTask to the task framework.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            performRepositoryExpandOperation();
            return null;
        }

        /**
         * Builds a single ConcatVolumeCandidate whose type follows the selected radio button, then
         * asks the facade to expand m_RepositoryVolume with it.
         */
        private void performRepositoryExpandOperation() throws ManagementOperationFailedException
        {
            ConcatVolumeCandidate repoVolumeCandidate = new ConcatVolumeCandidate();
            ConcatVolumeCandidateType candType = new ConcatVolumeCandidateType();

            if (m_NewRepoOptionSelector.isSelected())
            {
                // candidate type: new volume
                candType.setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL);
                // The cast holds because the new option is usable only when the selector holds
                // real VolumeCandidateInfo items.
                VolumeCandidateInfo selectedRepoCandidate = (VolumeCandidateInfo) m_NewVolCandidateSelector.getSelectedItem();
                ConcatVolumeNewVolumeCandidate newCandidate = repoVolumeCandidate.getNewVolCandidate();
                UserAssignedLabel label = new UserAssignedLabel();
                // The new member's name comes from RepositoryUtils.getNewRepositoryName and is
                // converted to a byte label by UnicodeTranslator.
                label.setValue(UnicodeTranslator.getBytes(RepositoryUtils.getNewRepositoryName(m_Facade)));
                newCandidate.setMemberVolumeLabel(label);
                newCandidate.setMemberCandidate(selectedRepoCandidate);
                newCandidate.setMemberVolumeGroupLabel(selectedRepoCandidate.getFreeExtentInfo().getVolumeGroupInfo().getLabel());
                // Uses m_DesiredCapacity as left by isValidDesiredCapacity, so it may already be
                // lowered to the candidate's usable size.
                newCandidate.setMemberCapacity(m_DesiredCapacity);
            }
            else if (m_ExistingRepoOptionSelector.isSelected())
            {
                // candidate type: existing volumes
                candType.setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS);
                Object[] volumes = m_ExistingRepositoryTable.getSelectedObjects();
                ConcatVolumeExistingVolumeCandidate volCandidate = repoVolumeCandidate.getExistVolCandidate();
                // volumeRefs and labels are parallel arrays. Index i in both describes the same
                // selected volume, in table selection order.
                VolumeRef[] volumeRefs = new VolumeRef[volumes.length];
                UserAssignedLabel labels[] = new UserAssignedLabel[volumes.length];
                int i = 0;
                ConcatVolumeMemberRefType refType = new ConcatVolumeMemberRefType();
                for (Object volume : volumes)
                {
                    VolumeInfo volumeInfo = (VolumeInfo) volume;
                    volumeRefs[i] = volumeInfo.getVolumeRef();
                    labels[i] = volumeInfo.getLabel();
                    i++;
                }
                // Members are identified by volume reference, which is why the refs array is
                // filled alongside the labels.
                refType.setValue(ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF);
                volCandidate.setMemberVolumeRef(volumeRefs);
                volCandidate.setMemberLabel(labels);
                volCandidate.setRefType(refType);
            }
            // The candidate type is set last, once the branch that matches it has filled in its
            // part.
            repoVolumeCandidate.setCandType(candType);
            m_Facade.expandConcatVolume(m_RepositoryVolume, repoVolumeCandidate);
        }
    }

    /**
     * Checks if the capacity entered is valid for creating a new volumeGroup or diskPool
     * 
     * @return <b> true</b> if capacity is valid<br>
     *         <b> false</b> if capacity is not valid.
     */
    private boolean isValidDesiredCapacity()
    {
        // Re-reads the spin box and unit first, so validation works on the current input rather
        // than an older value. It requires the new option to be selected with a real candidate,
        // because the item is cast without a check.
        boolean validCapacity = true;
        Object selectedItem = null;
        VolumeCandidateInfo volCandidateInfo = null;

        updateDesiredCapacity(m_CapacitySpinBox.getValue(), m_CapacityUnitsJComboBox.getUnit());
        selectedItem = m_NewVolCandidateSelector.getSelectedItem();

        volCandidateInfo = (VolumeCandidateInfo) selectedItem;
        long usuableCapacity = volCandidateInfo.getUsableSize();
        long freeCapacity = volCandidateInfo.getFreeExtentInfo().getRawCapacity();
        VolumeGroupInfo reposVG = volCandidateInfo.getFreeExtentInfo().getVolumeGroupInfo();
        // The disk pool repository granularity is read from the array defaults and used only to
        // format the error message.
        long reposGranularity = m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes()
                .getReposGranularity();

        // check for disk pool repository granularity requirement if reposVG is DiskPool
        if (reposVG.isDiskPool()
                && !RepositoryUtils.isDiskPoolReposGranularityMultiple(m_DesiredCapacity, m_Facade.getStorageArrayInfo()))
        {
            String message = MessageFormat.format(
                    Resource.getString("INVALID_ENTERED_DISK_POOL_REPOS_CAPACITY_MESSAGE_FORMAT"),
                    DisplayCapacity.format(reposGranularity, true));
            SamUtilities.displayError(Resource.getString("INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE"), message,
                    this, m_CapacitySpinBox);
            validCapacity = false;
            return validCapacity;
        }
        else if ((m_DesiredCapacity > freeCapacity || m_DesiredCapacity < m_MinimumConcatVolumeCapacityExpansion))
        {
            SamUtilities.displayError(Resource.getString("INVALID_ENTERED_CAPACITY_TITLE"),
                    MessageFormat.format(Resource.getString("INVALID_ENTERED_CAPACITY_ERROR_FORMAT"),
                            DisplayCapacity.format(m_MinimumConcatVolumeCapacityExpansion, true),
                            DisplayCapacity.format(freeCapacity, true)), this, m_CapacitySpinBox);
            validCapacity = false;
            return validCapacity;
        }
        else if (m_DesiredCapacity > usuableCapacity && m_DesiredCapacity <= freeCapacity)
        {
            // when desired capacity is greater than the usuable capacity,
            // reduce desired capacity to available USABLE capacity
            m_DesiredCapacity = usuableCapacity;
        }
        return validCapacity;
    }

    /**
     * @return Returns <b>true </b> if candidates with matching QOS are available, false otherwise
     */
    private boolean isQOSMismatchRepoCandidatesPresent()
    {
        // Scans the array's unused repository volume members and stops at the first one that
        // passes both checks. An empty list gives false.
        boolean candidatesPresent = false;
        List<VolumeInfo> repositoryVolumeList = RepositoryUtils.getUnusedRepositoryVolumeMembers(m_Facade.getStorageArrayInfo());
        for (VolumeInfo reposVol : repositoryVolumeList)
        {
            // This call passes false as the last argument to matchAttributes, where the table's
            // QoS column passes true.
            if (RepositoryUtils.matchAttributes(m_BaseVolume, reposVol, m_Facade.getStorageArrayInfo(),
                    m_IsFDEMatchNeeded, m_IsPIMatchNeeded, false)
                    && RepositoryUtils.isRepoCandidateValid(m_BaseVolume.getVolumeGroupInfo(),
                            reposVol.getVolumeGroupInfo()))
            {
                candidatesPresent = true;
                break;
            }
        }
        return candidatesPresent;

    }

    /**
     * Listener to handle add objects selection on object tables if selection changes.
     */
    private class RepositoryCandidateSelectionListener implements ListSelectionListener
    {
        /**
         * Updates the select-all option, the result information and the expand button for the new selection.
         */
        public void valueChanged(ListSelectionEvent event)
        {
            // Each completed selection change syncs the select-all box, then either resets the
            // preview or projects the summed capacity and count of the selected volumes.
            long totalCapacity = 0;
            List<VolumeInfo> selectedCandidates = new ArrayList<VolumeInfo>();
            // Intermediate events during a drag are ignored, so the preview is rebuilt once when
            // the selection settles.
            if (event.getValueIsAdjusting())
            {
                return;
            }
            // Keeps the select-all box in step with manual selection. With 3 qualified volumes,
            // selecting all 3 rows checks it and deselecting any row clears it.
            if (m_ExistingRepositoryTable.getSelectedObjects().length == m_QualifiedRepoVolumeList.size())
            {
                m_SelectAllExistingRepoOption.setSelected(true);
            }
            else
            {
                m_SelectAllExistingRepoOption.setSelected(false);
            }
            ListSelectionModel model = (ListSelectionModel) event.getSource();
            // reset all the result information labels when there is no selection
            if (model.isSelectionEmpty())
            {
                updateIncreaseCapacityButtonState();
                updateResultsInfoPanel(0, 0, 0);
                return;
            }
            for (Object volume : m_ExistingRepositoryTable.getSelectedObjects())
            {
                VolumeInfo volumeInfo = (VolumeInfo) volume;
                totalCapacity += volumeInfo.getCapacity();
                selectedCandidates.add(volumeInfo);
            }
            // Total and available grow by the same sum. For example, selecting volumes of 2 and 5
            // adds 7 to both and 2 to the member count.
            updateResultsInfoPanel(totalCapacity, totalCapacity, selectedCandidates.size());
            updateIncreaseCapacityButtonState();
        }
    }

}

/*
 * Builds the first page of the consistency-group wizards. In create mode it shows a name field and
 * an add-now/add-later choice; in both modes it shows a table of eligible volumes and a box
 * offering automatic or manual repository creation. The constructor takes a snapshot of the
 * array's volumes and runs initComponents, which fills the volume table through
 * getCandidateVolumes and lays out one of two variants depending on m_IsAddMember. From then on
 * objectSelectionChanged drives the page: each finished selection change refreshes
 * m_SelectedVolumes, fetches automatic repository candidates, checks member limits and swaps
 * between the repository table and a message area. Every choice is written into the shared data
 * model, isDataAvailable keeps the Next button in step, and isDataValid is the final gate that
 * shows dialogs for bad or duplicate names.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectSelectionListener;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  First card of the create consistency group and add member wizards.
 *
 */
public class ConsistencyGroupSettingsCard extends AbstractContentCard implements ObjectSelectionListener {

    /**
     * Number of rows both tables show in their viewport; the preferred viewport height is the row
     * height times this value.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    /**
     * Preferred width of the growable gap that pushes the select-all checkbox to the right in
     * add-member mode.
     */
    private static final int PANEL_WIDTH = 550;
    /**
     * Fixed height of the message area that takes the repository table's place when no table can
     * be shown.
     */
    private static final int SCROLL_PANE_HEIGHT = 87;
    // facade
    private StorageArrayFacade m_Facade;

    /**
     * Next button owned by the wizard; this card enables and disables it directly, while the
     * wizard relabels it between Next and Finish.
     */
    private JButton m_NextButton;

    private HelpBroker m_HelpBroker;
    /**
     * Receives the changeNextToFinish and changeFinishToNext calls and is the parent passed to the
     * error dialogs in isDataValid.
     */
    private CreateConsistencyGroupWizard m_Wizard;

    /**
     * Add later and add now decide whether members are picked on this page; automatic and manual
     * decide how repositories are made. Each pair is put into its own ButtonGroup in
     * initComponents.
     */
    private JRadioButton m_AddLaterRadioButton = new JRadioButton();
    private JRadioButton m_AddNowRadioButton = new JRadioButton();
    private JRadioButton m_AutomaticRadioButton = new JRadioButton();
    private JRadioButton m_ManualRadioButton = new JRadioButton();
    private JCheckBox m_SelectAllCheckbox;
    private JTextField m_NameTextField = new JTextField();

    private ObjectJTable m_VolumeTable;
    private ConsistencyGroupVolumeCandidateTableModel m_VolumeTableModel;
    private ObjectJTable m_RepositoryTable;
    private ConsistencyGroupRepositoryTableModel m_RepoTableModel;
    /**
     * Shared wizard state: this card writes the label, the selected volumes, the repository
     * candidates and the add-later and automatic-repository flags into it.
     */
    private CreateConsistencyGroupWizard.CreateConsistentGroupDataModel m_DataModel;
    /**
     * Shown instead of the repository table; its text is changed to explain why no table is
     * visible.
     */
    private TextAreaNoFocus m_TextAreaNoSelection = new TextAreaNoFocus();
    /**
     * Replaced in initComponents by a scroll pane around the repository table before any layout
     * uses it.
     */
    private JScrollPane m_RepoScrollPane = new JScrollPane();

    /**
     * Last selection read from the volume table; null until getSelectedVolumes first runs, after
     * which it is a possibly empty array.
     */
    private VolumeInfo[] m_SelectedVolumes;
    /**
     * Snapshot of the array's volumes taken once in the constructor; all candidate filtering runs
     * over this array, so later changes on the array are not seen by this card.
     */
    private VolumeInfo[] m_VolumeInfos;
    /**
     * Automatic repository candidates for the current selection, rebuilt by
     * getCandidateVolumeRepos; objectSelectionChanged treats a null entry the same as an empty
     * list.
     */
    private List<ConcatVolumeCandidate> m_ConcatVolume = null;
    /**
     * Holds the repository scroll pane and the message area in one slot; only one of the two is
     * visible at a time.
     */
    private JPanel m_RepoCandidatePanel = new JPanel();
    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
    /**
     * True for the add-member wizard and false for create; it switches the layout, the limit
     * checks, name validation and the initial selection.
     */
    private boolean m_IsAddMember = false;

    /**
     * Group being extended in add-member mode, where its member count feeds every limit check. It
     * is also passed to the mirror-group lookup in getCandidateVolumes in both modes.
     */
    private PITConsistencyGroupInfo m_CGInfo = null;

    /**
     * Stores the collaborators, then takes the volume snapshot before initComponents, because the
     * candidate table built there filters m_VolumeInfos. In add-member mode cgInfo must not be
     * null, since its members are counted while the layout is built.
     */
    ConsistencyGroupSettingsCard(CreateConsistencyGroupWizard wizard,
            StorageArrayFacade facade,
            CreateConsistencyGroupWizard.CreateConsistentGroupDataModel dataModel,
            JButton nextButton,
            MultiRepositoryMemberCandidateSelector multiReposMemCandSelector,
            boolean isAddMemberPanal,
            PITConsistencyGroupInfo cgInfo,
            HelpBroker helpBroker) {

        m_Wizard = wizard;
        m_Facade = facade;
        m_DataModel = dataModel;
        m_NextButton = nextButton;

        m_HelpBroker = helpBroker;

        m_VolumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos(true);

        m_MultiReposMemCandSelector = multiReposMemCandSelector;
        m_IsAddMember = isAddMemberPanal;
        m_CGInfo = cgInfo;
        initComponents();
    }

    /**
     * Builds controls in a fixed order: the volume table first, then the repository candidates and
     * their table, because later steps enable, disable and lay out those components. Listeners are
     * attached after the first radio states are set, so those states do not run them; the one
     * exception is the automatic button, which is clicked on purpose.
     */
    private void initComponents() {

        // Local variables
        ButtonGroup volumeGroup;
        ButtonGroup repositoryGroup;
        QuickHelpButton faqButtonPanel;
        JPanel mainPanel;
        JPanel nameVolumesPanel;
        JPanel repoFeaturesPanel;

        JLabel cgLabel = new JLabel();
        JLabel volumesLabel = new JLabel();
        JLabel iconLabel = new JLabel();
        JLabel repoCandLabel = new JLabel();
        JLabel chooseLabel = new JLabel();
        JLabel defaultRepoLabel = new JLabel();
        JLabel prefRepoCapacityLabel;
        JLabel prefRepoCapacityValueLabel;
        JLabel undersizeRepoCandidateLabel;
        JLabel undersizeRepoCandidateValueLabel;
        JLabel MismatchedQoSLabel;
        JLabel MismatchedQoSValueLabel;
        QuickHelpLabel cgNameQuickHelp = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
        QuickHelpLabel volumesQuickHelp = new QuickHelpLabel(Resource.getString("ELIGIBLE_VOLUMES_QUICK_HELP"));
        QuickHelpLabel repoFeaturesQuickHelp = new QuickHelpLabel(Resource.getString("REPO_CANDIDATE_QUICK_HELP"));
        m_SelectAllCheckbox = new JCheckBox(Resource.getString("SELECT_ALL_CHECKBOX"));

        volumeGroup = new ButtonGroup();
        repositoryGroup = new ButtonGroup();

        mainPanel = new JPanel();
        repoFeaturesPanel = new JPanel();
        JLabel maxMemberVolumeNoteLabel = new JLabel();
        JLabel currentMemberVolumeNoteLabel = new JLabel();

        // Built first because the Add now check and the radio listeners below refer to
        // m_VolumeTable.
        createVolumeCandidateTable();
        JScrollPane scrollPaneVolume = new JScrollPane(m_VolumeTable);

        // No row is selected yet, so m_SelectedVolumes is still null here and this stores an empty
        // repository list in the data model.
        getCandidateVolumeRepos();

        // The table model starts from that empty list; objectSelectionChanged later refills it
        // through updateData.
        m_RepoTableModel = new ConsistencyGroupRepositoryTableModel(m_ConcatVolume.toArray(new ConcatVolumeCandidate[0]),
                m_SelectedVolumes,
                m_Facade);
        m_RepositoryTable = createRepoTable();
        m_RepoScrollPane = new JScrollPane(m_RepositoryTable);

        m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));
        // With no selection yet, the message area is shown in place of the repository table.
        if (m_SelectedVolumes != null) {
            m_RepoScrollPane.setVisible(true);
            m_TextAreaNoSelection.setVisible(false);
        } else {
            m_RepoScrollPane.setVisible(false);
            m_TextAreaNoSelection.setVisible(true);
        }

        // Setting background color..
        m_RepoScrollPane.setBackground(UIManager.getColor("window"));

        m_SelectAllCheckbox.setMnemonic(Resource.getChar("SELECT_ALL_CHECKBOX_MNEMONIC"));
        // Selecting all rows raises selection changes on the table, which objectSelectionChanged
        // handles. Unchecking clears the selection and also resets the repository area to the
        // no-selection message right here.
        m_SelectAllCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_SelectAllCheckbox.isSelected()) {
                    m_VolumeTable.selectAll();
                } else {
                    m_VolumeTable.clearSelection();
                    m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));
                    m_RepoScrollPane.setVisible(false);
                    m_TextAreaNoSelection.setVisible(true);
                }

            }
        }
        );

        // Layout for m_TextAreaNoSelection and m_RepoScrollPane
        GroupLayout layout = null;
        // Both components share one column. GroupLayout leaves out invisible components by
        // default, so only whichever of the two is visible takes space.
        layout = new GroupLayout(m_RepoCandidatePanel);
        m_RepoCandidatePanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(m_RepoScrollPane)
                .addComponent(m_TextAreaNoSelection));

        // The message area is pinned to SCROLL_PANE_HEIGHT so the box keeps a steady height when
        // the message replaces the table.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(m_TextAreaNoSelection, GroupLayout.PREFERRED_SIZE, SCROLL_PANE_HEIGHT, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_RepoScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE));
        // End Layout for m_TextAreaNoSelection and m_RepoScrollPane

        // Start of Name/Volumes Panel
        cgLabel.setText(Resource.getString("CG_NAME"));
        cgLabel.setDisplayedMnemonic(Resource.getChar("CG_NAME_MNEMONIC"));
        cgLabel.setLabelFor(m_NameTextField);

        iconLabel.setIcon(Resource.getIcon("CREATE_CG_ICON"));

        // Limit the name text field to 30 characters
        m_NameTextField.setDocument(new FixedLengthDocument(30));
        // The width and both size limits are fixed to the 30-column preferred size, so GroupLayout
        // never stretches or shrinks the field.
        m_NameTextField.setColumns(30);
        m_NameTextField.setMaximumSize(m_NameTextField.getPreferredSize());
        m_NameTextField.setMinimumSize(m_NameTextField.getPreferredSize());
        // The default name is set before setCGLabel so the data model holds a label even if the
        // user never types.
        m_NameTextField.setText(getDefaultCGName());
        setCGLabel();  // Setting the default CG name

        // Every caret move, which includes each edit, re-checks whether Next may be enabled and
        // copies the trimmed name into the data model.
        m_NameTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent ce) {
                isDataAvailable();
                setCGLabel();
            }                 // end caretUpdate()
        }                 // end CaretListener()
        );

        m_AddLaterRadioButton.setText(Resource.getString("ADD_LATER_RADIO"));
        m_AddLaterRadioButton.setMnemonic(Resource.getChar("ADD_LATER_RADIO_MNEMONIC"));
        m_AddNowRadioButton.setText(Resource.getString("ADD_NOW_RADIO"));
        m_AddNowRadioButton.setMnemonic(Resource.getChar("ADD_NOW_RADIO_MNEMONIC"));

        // added these two radio buttons to single button group
        volumeGroup.add(m_AddLaterRadioButton);
        volumeGroup.add(m_AddNowRadioButton);

        // At least one candidate volume should be available to enable the "Add now" radio button
        if (m_VolumeInfos != null && m_VolumeInfos.length > 0 && getCandidateVolumes().length >= 1) {
            m_AddNowRadioButton.setEnabled(true);
            m_AddNowRadioButton.setSelected(true);

        } else {
            // These selections happen before any listener is attached, so they do not update the
            // data model.
            m_AddLaterRadioButton.setSelected(true);
            m_AddNowRadioButton.setEnabled(false);
            m_AutomaticRadioButton.setEnabled(false);
            m_ManualRadioButton.setEnabled(false);
            m_VolumeTable.setEnabled(false);
            m_SelectAllCheckbox.setEnabled(false);
            m_RepoCandidatePanel.setEnabled(false);
        }

        // Switching to add now re-enables the volume and repository controls and resets the
        // repository choice to automatic. setSelected does not fire the automatic button's
        // listener, so the Finish label is set here directly. Next depends only on whether rows
        // are already selected.
        m_AddNowRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_AddNowRadioButton.isSelected() == true) {
                    m_DataModel.setAddMemberLater(false);
                    m_AutomaticRadioButton.setEnabled(true);
                    m_SelectAllCheckbox.setEnabled(true);
                    scrollPaneVolume.setEnabled(true);
                    m_VolumeTable.setEnabled(true);
                    m_RepositoryTable.setEnabled(true);
                    m_ManualRadioButton.setEnabled(true);
                    m_AutomaticRadioButton.setSelected(true);
                    if (m_AutomaticRadioButton.isSelected()) {
                        m_Wizard.changeNextToFinish();
                    }
                    if (m_VolumeTable.getSelectedObjects().length > 0) {
                        m_NextButton.setEnabled(true);
                    } else {
                        m_NextButton.setEnabled(false);
                    }
                }
            }
        }
        );

        // Add later needs no volumes, so the volume and repository controls are disabled and
        // Finish is offered at once.
        m_AddLaterRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_AddLaterRadioButton.isSelected() == true) {
                    m_DataModel.setAddMemberLater(true);
                    scrollPaneVolume.setEnabled(false);
                    m_VolumeTable.setEnabled(false);
                    m_SelectAllCheckbox.setEnabled(false);
                    m_AutomaticRadioButton.setEnabled(false);
                    m_RepositoryTable.setEnabled(false);
                    m_ManualRadioButton.setEnabled(false);

                    m_Wizard.changeNextToFinish();
                    m_NextButton.setEnabled(true);
                }
            }
        }
        );

        // Add "FAQ" quick help button
        faqButtonPanel = new QuickHelpButton(Resource.getString("CREATE_CG_FAQ_TOPIC"), "faq_CG_PIT_repos", m_HelpBroker);

        GroupLayout.Alignment alignment = GroupLayout.Alignment.LEADING;
        GroupLayout groupLayout = null;

        // Start of Repository Candidate Panel
        chooseLabel.setText(Resource.getString("CHOOSE_LABEL"));
        m_AutomaticRadioButton.setText(Resource.getString("AUTO_RADIO"));
        m_AutomaticRadioButton.setMnemonic(Resource.getChar("AUTO_RADIO_MNEMONIC"));

        m_ManualRadioButton.setText(Resource.getString("MANUAL_RADIO"));
        m_ManualRadioButton.setMnemonic(Resource.getChar("MANUAL_RADIO_MNEMONIC"));

        repositoryGroup.add(m_AutomaticRadioButton);
        repositoryGroup.add(m_ManualRadioButton);

        // The automatic choice needs no further page, so Next becomes Finish; isDataAvailable then
        // re-derives the button state from the current input.
        m_AutomaticRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_AutomaticRadioButton.isSelected() == true) {
                    m_DataModel.setCreateAutoRepos(true);
                    m_Wizard.changeNextToFinish();
                    isDataAvailable();
                }
            }
        }
        );
        // Setting Automatic radio button as default radio button
        m_AutomaticRadioButton.setSelected(true);
        m_AutomaticRadioButton.doClick();

        // Added after the default click so that click does not reach it. Manual repositories need
        // a further page, so Finish turns back into Next.
        m_ManualRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_ManualRadioButton.isSelected() == true) {
                    m_DataModel.setCreateAutoRepos(false);
                    m_Wizard.changeFinishToNext();
                    isDataAvailable();
                }
            }
        }
        );

        defaultRepoLabel.setText(Resource.getString("DEFAULT_REPO_CAND_LABEL"));

        prefRepoCapacityLabel = new JLabel();
        prefRepoCapacityLabel.setText(Resource.getString("PREF_CAPACITY"));

        prefRepoCapacityValueLabel = new JLabel();
        // Shows the array's default repository capacity as a percentage; for example, a returned
        // value of 20 is formatted into the pattern as 20.
        prefRepoCapacityValueLabel.setText(java.text.MessageFormat.format(Resource.getString("PREF_CAPACITY_VALUE"), new Object[]{
            new Integer(RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()))}));

        undersizeRepoCandidateLabel = new JLabel();
        undersizeRepoCandidateLabel.setText(Resource.getString("UNDERSIZE_REPO"));
        undersizeRepoCandidateValueLabel = new JLabel();
        undersizeRepoCandidateValueLabel.setText(Resource.getString("UNDERSIZE_REPO_VALUE"));

        MismatchedQoSLabel = new JLabel();
        MismatchedQoSLabel.setText(Resource.getString("MISMATCH_QOS"));
        MismatchedQoSValueLabel = new JLabel();
        MismatchedQoSValueLabel.setText(Resource.getString("MISMATCH_QOS_VALUE"));

        repoCandLabel.setText(Resource.getString("REPO_CAND_LABEL"));
        repoCandLabel.setDisplayedMnemonic(Resource.getChar("REPO_CAND_LABEL_MNEMONIC"));
        repoCandLabel.setLabelFor(m_RepositoryTable);

        GroupBox repositories = null;

        // This panel is wrapped in a titled GroupBox whose title depends on whether members are
        // being added or a group is being created.
        groupLayout = new GroupLayout(repoFeaturesPanel);
        repoFeaturesPanel.setLayout(groupLayout);
        alignment = GroupLayout.Alignment.LEADING;
        if (m_IsAddMember) {
            repositories = new GroupBox(Resource.getString("ADD_CG_BORDER"), repoFeaturesPanel);
        } else {
            repositories = new GroupBox(Resource.getString("CREATE_CG_BORDER"), repoFeaturesPanel);
        }
        // Each repeated INDENT gap adds one more indent step. Two put the automatic details under
        // the radio button, four more indent the three detail labels, and three more set off their
        // value column.
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup().addComponent(faqButtonPanel)
                .addComponent(chooseLabel)
                .addComponent(m_AutomaticRadioButton)
                .addGroup(groupLayout.createSequentialGroup()
                .addPreferredGap(m_AutomaticRadioButton, defaultRepoLabel, ComponentPlacement.INDENT)
                .addPreferredGap(m_AutomaticRadioButton, defaultRepoLabel, ComponentPlacement.INDENT)
                .addGroup(groupLayout.createParallelGroup()
                .addGroup(groupLayout.createSequentialGroup().addComponent(defaultRepoLabel)
                .addComponent(repoFeaturesQuickHelp))
                .addGroup(groupLayout.createSequentialGroup()
                .addPreferredGap(defaultRepoLabel, prefRepoCapacityLabel, ComponentPlacement.INDENT)
                .addPreferredGap(defaultRepoLabel, prefRepoCapacityLabel, ComponentPlacement.INDENT)
                .addPreferredGap(defaultRepoLabel, prefRepoCapacityLabel, ComponentPlacement.INDENT)
                .addPreferredGap(defaultRepoLabel, prefRepoCapacityLabel, ComponentPlacement.INDENT)
                .addGroup(groupLayout.createParallelGroup()
                .addComponent(prefRepoCapacityLabel)
                .addComponent(undersizeRepoCandidateLabel)
                .addComponent(MismatchedQoSLabel))
                .addPreferredGap(prefRepoCapacityLabel, prefRepoCapacityValueLabel, ComponentPlacement.INDENT)
                .addPreferredGap(prefRepoCapacityLabel, prefRepoCapacityValueLabel, ComponentPlacement.INDENT)
                .addPreferredGap(prefRepoCapacityLabel, prefRepoCapacityValueLabel, ComponentPlacement.INDENT)
                .addGroup(groupLayout.createParallelGroup()
                .addComponent(prefRepoCapacityValueLabel)
                .addComponent(MismatchedQoSValueLabel)
                .addComponent(undersizeRepoCandidateValueLabel)))
                .addComponent(repoCandLabel)
                .addComponent(m_RepoCandidatePanel)))
                .addComponent(m_ManualRadioButton)
                );

        // From top to bottom: FAQ button, prompt, the automatic option with its detail rows, the
        // repository table or message, then the manual option after an unrelated gap.
        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup().addComponent(faqButtonPanel)
                .addComponent(chooseLabel)
                .addComponent(m_AutomaticRadioButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(defaultRepoLabel)
                .addComponent(repoFeaturesQuickHelp))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(prefRepoCapacityLabel)
                .addComponent(prefRepoCapacityValueLabel))
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(undersizeRepoCandidateLabel)
                .addComponent(undersizeRepoCandidateValueLabel))
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(MismatchedQoSLabel)
                .addComponent(MismatchedQoSValueLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(repoCandLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(m_RepoCandidatePanel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_ManualRadioButton)
                );
        // End of Repository Candidate Panel

        // Start of setting Name/Volumes Panel
        nameVolumesPanel = new JPanel();
        groupLayout = new GroupLayout(nameVolumesPanel);
        nameVolumesPanel.setLayout(groupLayout);

        // Add-member mode shows the per-group member limit and the current member count. The name
        // field and the add-now/add-later radios are left out of this layout. m_CGInfo must not be
        // null here.
        if (m_IsAddMember) {
            iconLabel.setVisible(false);
            maxMemberVolumeNoteLabel.setText(java.text.MessageFormat.format(Resource.getString("MAX_MEMBER_VOL_NOTE"),
                    new Object[]{new Integer(PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo()))}));
            currentMemberVolumeNoteLabel.setText(java.text.MessageFormat.format(Resource.getString("CURRENT_MEMBER_VOL_NOTE"),
                    new Object[]{new Integer(m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length)}));
            m_ManualRadioButton.setText(Resource.getString("MANUAL_RADIO_ADD_MEMBER_WIZARD"));
            volumesLabel.setText(Resource.getString("ELIGIBLE_VOLUMES_LABEL"));
            volumesLabel.setDisplayedMnemonic(Resource.getChar("ELIGIBLE_VOLUMES_LABEL_MNEMONIC"));
            volumesLabel.setLabelFor(m_VolumeTable);
            // A preferred gap of PANEL_WIDTH that can grow without limit pushes the select-all
            // checkbox to the right edge.
            groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(alignment)
                    .addComponent(maxMemberVolumeNoteLabel)
                    .addComponent(currentMemberVolumeNoteLabel)
                    .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(volumesLabel)
                    .addComponent(volumesQuickHelp)
                    .addPreferredGap(ComponentPlacement.RELATED, PANEL_WIDTH, Short.MAX_VALUE)
                    .addComponent(m_SelectAllCheckbox)
                    )
                    );
            groupLayout.setVerticalGroup(groupLayout.createParallelGroup(alignment)
                    .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(maxMemberVolumeNoteLabel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(currentMemberVolumeNoteLabel)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(volumesLabel)
                    .addComponent(volumesQuickHelp)
                    .addComponent(m_SelectAllCheckbox)
                    )
                    )
                    );
        } else {
            iconLabel.setVisible(false);
            volumesLabel.setText(Resource.getString("VOLUMES_LABEL"));
            volumesLabel.setDisplayedMnemonic(Resource.getChar("VOLUMES_LABEL_MNEMONIC"));
            volumesLabel.setLabelFor(m_VolumeTable);

            // Create mode stacks the name label with its quick help above the field, then the two
            // radios, then the volumes header row with select-all pushed to the right.
            groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(alignment)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(cgLabel)
                    .addComponent(cgNameQuickHelp))
                    .addComponent(m_NameTextField))
                    .addComponent(m_AddLaterRadioButton)
                    .addComponent(m_AddNowRadioButton)
                    .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(volumesLabel)
                    .addComponent(volumesQuickHelp)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                    .addComponent(m_SelectAllCheckbox))
                    );

            groupLayout.setVerticalGroup(groupLayout.createParallelGroup(alignment)
                    .addGroup(groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cgLabel)
                    .addComponent(cgNameQuickHelp))
                    .addComponent(m_NameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(m_AddLaterRadioButton)
                    .addComponent(m_AddNowRadioButton)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(volumesLabel)
                    .addComponent(volumesQuickHelp)
                    .addComponent(m_SelectAllCheckbox))
                    )
                    )
                    )
                    );
        }

        // The icon sits to the left of a column holding the name/volumes panel, the volume table
        // and the repository box. The table and the box can widen, while the volume table keeps
        // its preferred height.
        groupLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(groupLayout);
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(alignment)
                .addGroup(
                groupLayout.createSequentialGroup()
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(
                groupLayout.createParallelGroup(alignment)
                .addComponent(nameVolumesPanel)
                .addComponent(scrollPaneVolume, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                .addComponent(repositories, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                );

        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(alignment)
                .addGroup(groupLayout.createSequentialGroup()
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(
                groupLayout.createSequentialGroup()
                .addComponent(nameVolumesPanel)
                .addComponent(scrollPaneVolume, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(repositories, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                );
        // end layout for main panels

        // Start of main GropLayout for Name,Volume and Repository Selection Panel
        groupLayout = new GroupLayout(this);
        // The card's own layout holds only mainPanel.
        setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(alignment)
                .addGroup(groupLayout.createSequentialGroup()
                .addComponent(mainPanel))
                );
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(alignment)
                .addGroup(groupLayout.createSequentialGroup()
                .addComponent(mainPanel))
                );

        // In add-member mode the first row in view order is preselected, so the page opens with a
        // member chosen.
        if (m_IsAddMember) {
            // preselect the first eligible volume
            if (m_VolumeTable.getRowCount() > 0) {
                m_VolumeTable.setRowSelectionInterval(0, 0);
            }

        } else {
            // Both starting choices in create mode, add later or add now with automatic
            // repositories, finish on this page, so the button reads Finish.
            m_Wizard.changeNextToFinish();
        }

    }                 // end initComponents()

    /**
     *  Creates the table listing the repository candidates for the selected volumes.
     */
    private ObjectJTable createRepoTable() {

        // Create table
        m_RepositoryTable = new ObjectJTable(m_RepoTableModel);

        // The table is display-only: rows cannot be selected, and it stays disabled until Add now
        // enables it.
        m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_RepositoryTable.setRowSelectionAllowed(false);
        m_RepositoryTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, 6, -1, 6));
        m_RepositoryTable.setEnabled(false);
        // The viewport height is VISIBLE_ROW_COUNT rows; for example, a 16-pixel row height gives
        // 64 pixels.
        m_RepositoryTable.setPreferredScrollableViewportSize(new Dimension(m_RepositoryTable.getPreferredSize().width, m_RepositoryTable.getRowHeight() * VISIBLE_ROW_COUNT));
        // numeric renderer for the capacity column
        m_RepositoryTable.getColumnForModelIndex(2).setCellRenderer(new NumericCellRenderer());
        m_RepositoryTable.setTableRowAndColumnSizes();
        // allow sorting by different columns.
        m_RepositoryTable.setAutoCreateRowSorter(true);

        // The field is set above and also returned, so the caller's assignment stores the same
        // table.
        return m_RepositoryTable;
    }

    /**
     *  Generating default name of the consistency group
     */
    private String getDefaultCGName() {
        String cgName = null;
        int defaultNameCount = 1;
        boolean nameFound = false;
        // Existing labels are read once. The loop below tries the CG_SUFFIX text followed by 1, 2,
        // 3 and so on until a number is free.
        PITConsistencyGroupInfo[] consistencyGroups = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();

        cgName = Resource.getString("CG_SUFFIX") + Integer.toString(defaultNameCount);
        // Example: with groups labelled suffix1 and suffix2, the first pass matches suffix1, the
        // second matches suffix2, and the third returns suffix3. The loop ends because the group
        // array is finite, and the match is exact and case-sensitive.
        while (true) {
            nameFound = false;
            for (int i = 0; i < consistencyGroups.length; i++) {
                if (cgName.equals(consistencyGroups[i].getUserAssignedLabel())) {
                    nameFound = true;
                    break;
                }
            }
            if (nameFound == false) {
                break;
            }
            // Pre-increment, so each retry uses the next number.
            cgName = Resource.getString("CG_SUFFIX") + Integer.toString(++defaultNameCount);
        }
        return cgName;

    }

    /**
     * Returns an array of VolumeInfo objects, that were selected in the list.
     */
    public VolumeInfo[] getSelectedVolumes() {
        Trace.getComponent(119)
                .println(Level.INFO, "ConsistencyGroupSettingsCard : getSelectedVolumes()", new Object[0]);
        // The table returns its selected row objects, and each is cast back to VolumeInfo.
        Object selectedObjects[] = m_VolumeTable.getSelectedObjects();
        // An empty selection gives a zero-length array, not null, so after the first call
        // m_SelectedVolumes is never null again.
        m_SelectedVolumes = new VolumeInfo[selectedObjects.length];
        for (int i = 0; i < selectedObjects.length; i++) {
            m_SelectedVolumes[i] = (VolumeInfo) selectedObjects[i];
        }
        Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupSettingsCard : getSelectedVolumes() : selectedVolumes = " + m_SelectedVolumes.length, new Object[0]);
        // The data model receives the same selection as a list on every call, so reading the
        // selection also publishes it.
        m_DataModel.setVolumeInfo(Arrays.asList(m_SelectedVolumes));
        return m_SelectedVolumes;
    }

    /**
     * This method obtains an array of Volumes that are candidates for a CG.
     * A candidate volume is not a repository volume (in use or not), belongs to the same
     * mirror group as the CG, is not being created, and has fewer associated PiT groups
     * than the per-volume limit of the array.
     * When adding members, volumes that already belong to the CG are left out.
     * @return VolumeInfo[] array of volume candidates.
     */
    private VolumeInfo[] getCandidateVolumes() {
        ArrayList<VolumeInfo> candidates = new ArrayList<VolumeInfo>();
        // Looked up once per call from m_CGInfo and reused in each volume's mirror-group test.
        AsyncMirrorGroupInfo mrgInfo = MirrorUtils.getAssociatedAsyncMirrorGroupForCG(m_CGInfo, m_Facade.getStorageArrayInfo());
        for (VolumeInfo volInfo : m_VolumeInfos) {
            // A volume passes only if every test holds. The PiT test counts both kinds of
            // associated groups against the per-volume limit: with a limit of 4, a volume with 2
            // plus 1 groups (3) passes and one with 2 plus 2 (4) does not. Volumes whose raw
            // status value is 3 are excluded.
            if (volInfo.isRepositoryVolume() == false && volInfo.isRepositoryVolumeInUse() == false && volInfo.isRepository() == false && volInfo.isLegacyRVMRepository() == false
                    && (MirrorUtils.isVolumeAndCGOfSameMirrorGroup(volInfo, m_Facade.getStorageArrayInfo(), mrgInfo) == true)
                    && ((volInfo.getAssociatedCGPITGroupInfos().length + volInfo.getAssociatedPITGroupInfos().length < PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
                    && (volInfo.getStatus().getValue() != 3))) {

                if (m_IsAddMember) {
                    // Membership is tested with List.contains, so it relies on VolumeInfo
                    // equality.
                    if (!Arrays.asList(m_CGInfo.getAssociatedConsistencyGroupMemberInfos()).contains(volInfo)) {
                        candidates.add(volInfo);
                    }

                } else {
                    candidates.add(volInfo);
                }

            }
        }
        // An empty result yields a zero-length array, which leaves Add now disabled in
        // initComponents.
        VolumeInfo[] candidatesArray = new VolumeInfo[candidates.size()];
        candidates.toArray(candidatesArray);
        return candidatesArray;
    }

    /**
     * This method retrieves the automatic repository candidates for the selected volumes
     * and stores them in the data model.
     * When no volumes are selected, the list is empty.
     * @return List<ConcatVolumeCandidate> list of automatic repositories for the selected volumes.
     */
    private List<ConcatVolumeCandidate> getCandidateVolumeRepos() {

        // A fresh list is made on each call, so a failure below leaves an empty list rather than
        // the previous selection's candidates.
        m_ConcatVolume = new ArrayList<ConcatVolumeCandidate>();
        if (m_SelectedVolumes != null) {
            try {
                // A single volume uses a selector for that volume alone, seeded with the volume
                // candidates held by the multi-volume selector. Any other length, including an
                // empty array, goes to the multi-volume selector, which returns a whole list.
                if (m_SelectedVolumes.length == 1) {

                    VolumeCandidateInfo[] volcandidate = m_MultiReposMemCandSelector.getVolumeCandidates();
                    RepositoryMemberCandidateSelector repoSelector = new RepositoryMemberCandidateSelector(m_SelectedVolumes[0], volcandidate, m_Facade);
                    m_ConcatVolume.add(repoSelector.getAutomaticRepositoryMemberCandidate());
                } else {
                    m_ConcatVolume = m_MultiReposMemCandSelector.getAutomaticMultiReposMemberCandidate(Arrays.asList(m_SelectedVolumes));
                }
            } catch (ManagementOperationFailedException e) {
                Trace.getComponent(119).printStackTrace(Level.SEVERE, e);
            }

        }

        // Setting values of repository volumes into DataModel
        m_DataModel.setRepositories(m_ConcatVolume);
        // Both callers ignore this return value and read m_ConcatVolume instead.
        return m_ConcatVolume;
    }

    /**
     *  Creates a table with names of the volumes that are in the array.
     *  Selection of volume/s from this table determines the no of repositories created,
     *  their names, and capacity that they are going to have.
     */
    private void createVolumeCandidateTable() {

        VolumeInfo[] volumeCandidates = null;

        // The filtered snapshot feeds the model; this card does not rebuild the table's content
        // afterwards.
        volumeCandidates = getCandidateVolumes();
        // Create table model
        m_VolumeTableModel = new ConsistencyGroupVolumeCandidateTableModel(volumeCandidates);
        m_VolumeTable = new ObjectJTable(m_VolumeTableModel);
        // add listener of object selection
        m_VolumeTable.addObjectSelectionListener(this);
        TableColumn tableColumn;
        TableColumnModel tableColumnModel = m_VolumeTable.getColumnModel();
        // Column 1 gets the status renderer and column 2 the numeric one; the other columns keep
        // the default renderer.
        for (int i = 0; i < m_VolumeTable.getColumnCount(); i++) {
            tableColumn = tableColumnModel.getColumn(i);

            if (i == 2) // numeric renderer for the capacity column
            {
                tableColumn.setCellRenderer(new NumericCellRenderer());
            }

            if (i == 1) // setting status cell renderer
            {
                tableColumn.setCellRenderer(new StatusCellRenderer());
            }
        }
        // auto-fit columns according to preferred widths
        m_VolumeTable.setTableRowAndColumnSizes();

        // allow sorting by different columns.
        m_VolumeTable.setAutoCreateRowSorter(true);

        // Same four-row viewport as the repository table.
        m_VolumeTable.setPreferredScrollableViewportSize(new Dimension(m_VolumeTable.getPreferredSize().width, m_VolumeTable.getRowHeight() * VISIBLE_ROW_COUNT));
    }

    /**
     * Derives whether the page may proceed and sets the Next button to match, so each call also
     * has a visible effect. Add-member mode needs selected rows within the group limit once
     * existing members are counted. Create mode needs a non-blank name and, with Add now, between
     * one selected row and the limit. When neither radio is selected the result is false.
     */
    public boolean isDataAvailable() {
        boolean isCompleted = false;

        if (m_IsAddMember) {
            // Example: with a limit of 32 and 30 existing members, 2 selected rows give 32 and
            // pass, while 3 give 33 and fail.
            if (m_VolumeTable.getSelectedRowCount() > 0
                    && (((m_VolumeTable.getSelectedRowCount() + m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length) <= (PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo()))))) {
                isCompleted = true;
            }

        } else {
            if (m_AddLaterRadioButton.isSelected()) {

                if (m_NameTextField.getText().trim().length() > 0) {
                    isCompleted = true;
                }

            } else if (m_AddNowRadioButton.isSelected()) {
                // Example: with a limit of 32 and a non-blank name, 1 to 32 selected rows pass,
                // and 0 or 33 fail.
                if (m_NameTextField.getText().trim().length() > 0 && m_VolumeTable.getSelectedRowCount() > 0
                        && m_VolumeTable.getSelectedRowCount() <= (PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo()))) {
                    isCompleted = true;
                }

            }
        }
        m_NextButton.setEnabled(isCompleted);

        return (isCompleted);
    }

    /**
     * Stores the trimmed text of the name field as the CG label in the data model.
     * @return String CG Label
     */
    private String setCGLabel() {
        // Trimming means a name made only of spaces is stored as empty, which isDataAvailable also
        // rejects.
        String label = m_NameTextField.getText().trim();

        m_DataModel.setCGLabel(label);

        return label;
    }

    /**
     * Method to determine if the user input is acceptable/valid
     * for this panal
     * @return boolean, if the data is valid returns true otherwise false
     */
    public boolean isDataValid() {
        // Re-runs isDataAvailable first, which also refreshes the Next button; when it fails,
        // nothing else is checked.
        if (isDataAvailable()) {
            if (m_IsAddMember == false) {
                // The name format is checked before duplicates, so the duplicate dialog only
                // appears for well-formed names. Both checks read the trimmed label stored by
                // setCGLabel.
                if (Utilities.isNameValid(m_DataModel.getCGLabel())) {
                    if (SamUtilities.isDuplicateCGName(m_Facade.getStorageArrayInfo(), m_DataModel.getCGLabel())) {
                        // Shows the duplicate-name message with the wizard as parent and returns
                        // false, so the wizard stays on this page.
                        MessagePanel messagePanel = new MessagePanel(Resource.getString("CREATE_CG_WIZARD_INCORRECT_NAME_TITLE"),
                                Resource.getString("CREATE_CG_WIZARD_DUPLICATE_NAME"),
                                4,
                                DialogPanel.ButtonOption.OK);
                        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                        messagePanel.setVisible(true);
                        messagePanel.showDialog(m_Wizard, true);
                        return false;
                    } else {
                        return true;

                    }
                } else {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                            Resource.getString("INVALID_NAME"),
                            4,
                            DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(m_Wizard, true);
                    return false;
                }
            } else if ((m_SelectedVolumes.length + m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length) > (PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo()))) {
                return false;

            }
            return true;
        } else {
            return false;
        }
    }

    // Method to detect the selected objects are changed. This method is passed controlled as part of implementation of ObjectSelectionListener
    public void objectSelectionChanged(ObjectSelectionEvent event) {
        // Fetched once and reused for the limit lookups below.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        // Changes made while the selection is still adjusting are skipped, so the repository
        // selectors run once per finished change.
        if (event.getValueIsAdjusting()) {
            return;
        }
        // refresh m_SelectedVolumes from the current table selection
        getSelectedVolumes();

        // Must follow getSelectedVolumes, since it builds candidates for m_SelectedVolumes.
        getCandidateVolumeRepos();

        // Sets Next from the new selection; the branches below may disable it again.
        isDataAvailable();
        if (m_SelectedVolumes != null && m_SelectedVolumes.length != 0) {
            // Select-all is ticked when the selection size equals the candidate count, which is
            // recomputed here from the snapshot. For example, 3 of 3 ticks it and 2 of 3 clears
            // it.
            if (m_SelectedVolumes.length == getCandidateVolumes().length) {
                m_SelectAllCheckbox.setSelected(true);

            } else {
                m_SelectAllCheckbox.setSelected(false);

            }
            if (m_IsAddMember) {
                // Going over the limit hides the table, shows the limit, the member count and the
                // selection count in the message, disables Next, and returns before the repository
                // table is refreshed. Example: a limit of 32, 30 members and 3 selected gives 33,
                // which enters this branch.
                if (m_SelectedVolumes.length + m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length > (PiTUtils.getMaxMemberVolumesPerCG(storageArrayInfo))) {

                    m_TextAreaNoSelection.setText(java.text.MessageFormat.format(Resource.getString("MAX_MEMBER_VOLUMES_EXCEEDED_MSG"),
                            new Object[]{new Integer(PiTUtils.getMaxMemberVolumesPerCG(storageArrayInfo)), new Integer(m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length), new Integer(m_SelectedVolumes.length)}));
                    m_RepoScrollPane.setVisible(false);
                    m_TextAreaNoSelection.setVisible(true);
                    m_NextButton.setEnabled(false);
                    return;
                }

            } else if (m_SelectedVolumes.length > (PiTUtils.getMaxMemberVolumesPerCG(storageArrayInfo))) {
                m_TextAreaNoSelection.setText(java.text.MessageFormat.format(Resource.getString("MAX_MEMBER_VOLUMES_EXCEEDED_MSG_CREATE_CG"),
                        new Object[]{new Integer(PiTUtils.getMaxMemberVolumesPerCG(storageArrayInfo)), new Integer(m_SelectedVolumes.length)}));

                m_RepoScrollPane.setVisible(false);
                m_TextAreaNoSelection.setVisible(true);
                m_NextButton.setEnabled(false);
                return;
            }

            // A non-empty list with no null entries means automatic repositories were found for
            // the selection; a null entry counts as not found.
            if (m_ConcatVolume.size() > 0 && !m_ConcatVolume.contains(null)) {
                if (m_RepoTableModel != null) {
                    // The model is refreshed in place, so the existing table shows the new
                    // candidates.
                    m_RepoTableModel.updateData(m_ConcatVolume, m_SelectedVolumes);
                }
                m_RepoScrollPane.setVisible(true);
                m_TextAreaNoSelection.setVisible(false);

                m_AutomaticRadioButton.setEnabled(true);

                // Finish is only offered while automatic is the current choice.
                if (m_AutomaticRadioButton.isSelected()) {
                    m_Wizard.changeNextToFinish();
                }

            } else {
                m_RepoScrollPane.setVisible(false);
                m_TextAreaNoSelection.setVisible(true);
                // Separate messages for one volume and for several.
                if (m_SelectedVolumes.length == 1) {
                    m_TextAreaNoSelection.setText(Resource.getString("NO_AUTO_REPO_FOUND_MSG_SINGLE"));
                } else {
                    m_TextAreaNoSelection.setText(Resource.getString("NO_AUTO_REPO_FOUND_MSG"));
                }
                // Automatic is disabled and manual is forced. doClick runs the manual listener, so
                // the data model stops asking for automatic repositories and the button reads Next
                // again.
                m_AutomaticRadioButton.setEnabled(false);
                m_ManualRadioButton.setSelected(true);
                m_ManualRadioButton.doClick();

            }
        } else {
            // Reached on an empty selection; Next is disabled whatever isDataAvailable set above.
            m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));
            m_RepoScrollPane.setVisible(false);
            m_TextAreaNoSelection.setVisible(true);
            m_NextButton.setEnabled(false);
        }
        // The visibility changes above alter the panel's layout, so it is revalidated and
        // repainted. The early-return branches skip this step.
        m_RepoCandidatePanel.revalidate();
        m_RepoCandidatePanel.repaint();
    }
}

/*
 * Builds and drives a wizard card that collects the settings for a view on a consistency group's
 * point-in-time images: the view name, the host mapping, flash read cache, read-write or read-only
 * access, the member volumes to include and how repositories are chosen. Swing listeners write
 * each choice straight into the shared CreateCGViewDataModel and call isDataAvailable, which
 * enables or disables the wizard's Next/Finish button. A change to the member-volume selection
 * reaches objectSelectionChanged, which caches the selection, derives the matching PIT infos and,
 * for read-write views, calls updateMembers to ask the repository candidate selectors for
 * automatic repositories. When no suitable repository is found, the card falls back to manual
 * selection, which turns the wizard button back into Next; automatic mode and read-only views turn
 * it into Finish. The constructor runs initComponents first because the other methods rely on the
 * tables, buttons and scroll pane it creates.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.MappingComboBox;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectSelectionListener;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Wizard card that is also the selection listener of its own volume table, so every selection
 * change in that table is routed into objectSelectionChanged.
 */
public class CreateCGViewSettingCard extends AbstractContentCard
        implements ObjectSelectionListener {
    /**
     * Array facade used to read the storage array info (feature flags, flash cache, default
     * repository capacity) and passed on to the repository selectors and table model.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Consistency group whose member volumes fill the volume table and whose PIT infos are
     * filtered by sequence number.
     */
    private PITConsistencyGroupInfo m_PiTCGInfo;
    /**
     * Wizard button that isDataAvailable enables or disables after each relevant change; the
     * wizard switches its role between Next and Finish.
     */
    private JButton m_NextButton;
    private CreateCGViewWizard m_Wizard;
    private JTextField m_ViewNameField = new JTextField();
    /**
     * Shared model the wizard reads when it creates the view; every listener on this card writes
     * into it immediately rather than at the end.
     */
    private CreateCGViewWizard.CreateCGViewDataModel m_ViewDataModel;
    private JRadioButton m_RWRadioButton = new JRadioButton();
    private JRadioButton m_RORadioButton = new JRadioButton();
    private JRadioButton m_ManualRadioButton = new JRadioButton();
    /**
     * Set by updateMembers when the automatic repository search fails for the current selection
     * and read by isDataAvailable to block automatic mode.
     */
    private boolean m_SuitableRepNotFound = false;
    private JRadioButton m_AutomaticRadioButton = new JRadioButton();
    private ObjectJTable m_VolumeTable;
    private ConsistencyGroupVolumeCandidateTableModel m_VolumeTableModel;
    private ObjectJTable m_RepositoryTable;
    private ConsistencyGroupRepositoryTableModel m_RepoTableModel;
    /**
     * Message area swapped into the repository scroll pane in place of the table when nothing is
     * selected or no automatic repository exists.
     */
    private TextAreaNoFocus m_TextAreaNoSelection = new TextAreaNoFocus();
    /**
     * Scroll pane whose viewport updateMembers switches between the repository table and the
     * message text area.
     */
    private JScrollPane m_RepoScrollPane;
    /**
     * Cached copy of the table selection, null until getSelectedVolumes or updateTableSelection
     * first runs; getCandidateVolumeRepos and setSelectedPitInfosInModel read this cache rather
     * than the table.
     */
    private VolumeInfo[] m_SelectedVolumes;
    private HelpBroker m_HelpBroker;
    private JCheckBox m_SelectAllCheckbox;
    /**
     * Rebuilt on each getCandidateVolumeRepos call; a null entry means a volume for which no
     * automatic candidate was returned.
     */
    private List<ConcatVolumeCandidate> m_ConcatVolumeCandidates = null;

    private ButtonGroup m_RepoRadioGroup = new ButtonGroup();

    /**
     * Full-warning threshold written to the data model each time automatic repository creation is
     * chosen.
     */
    private final static int DEFAULT_THRESHOLD_VALUE = 75;
    private static final int PANEL_WIDTH = 670;
    private static final int SCROLL_PANEL = 625;
    /**
     * Number of rows the table viewports are sized for; the repository table gets twice this many
     * row heights.
     */
    private final static int VISIBLE_ROW_COUNT = 3;
    /**
     * Despite its name, used as the repository table's row height in pixels.
     */
    private final static int TABLE_ROW_WIDTH = 15;
    /**
     * Row height of the volume table, so its viewport is 20 * 3 = 60 pixels high.
     */
    private final static int ROW_HEIGHT = 20;
    private JComponent m_FocusableComponent = null;

    /**
     * Supplies volume candidates for the single-volume case and the automatic candidate list for
     * the multi-volume case.
     */
    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;

    public CreateCGViewSettingCard(CreateCGViewWizard cgViewWizard,
                                   StorageArrayFacade facade, PITConsistencyGroupInfo pitCGInfo,
                                   HelpBroker helpBroker,
                                   CreateCGViewWizard.CreateCGViewDataModel dataModel,
                                   JButton nextFinishButton,
                                   MultiRepositoryMemberCandidateSelector multiReposMemCandSelector) {

        // Logs construction on the trace component with id 119, the same id used for every trace
        // call in this card.
        Trace.getComponent(119).println(Level.INFO, "CreateCGViewSettingCard - Constructor");

        m_Wizard = cgViewWizard;
        m_Facade = facade;
        m_PiTCGInfo = pitCGInfo;
        m_NextButton = nextFinishButton;
        m_ViewDataModel = dataModel;
        m_MultiReposMemCandSelector = multiReposMemCandSelector;
        m_HelpBroker = helpBroker;
        // Built last so that every field the component setup reads, such as the facade, the data
        // model and the PIT consistency group, is already assigned.
        initComponents();
    }

    /**
     * Creates every control, wires its listener to the data model, and lays out the card; also
     * sets the initial defaults of read-write access, automatic repositories and all volumes
     * selected.
     */
    private void initComponents() {

        final MappingComboBox mapComboBox = new MappingComboBox(m_Facade
                .getStorageArrayInfo());
        JCheckBox frcCheckBox = new JCheckBox();
        JLabel viewGraphicsLabel = new JLabel();
        JLabel viewNameLabel = new JLabel();
        JLabel mapLabel = new JLabel();
        JLabel accessLabel = new JLabel();
        JLabel chooseLabel = new JLabel();
        JLabel noteTextLabel = new JLabel();
        JLabel noteLabel = new JLabel();

        // panels
        JPanel settingPanel = new JPanel();
        JPanel attributesPanel = new JPanel();
        // Computes the default name and stores it in the data model before the field shows it, so
        // the model holds a label even if the user never edits it.
        String viewName = setDefaultViewLabel();
        ButtonGroup accessModeRadioGroup = new ButtonGroup();
        ButtonGroup selectionModeRadioGroup = new ButtonGroup();

        JLabel prefCapacityValueLabel = new JLabel();
        JLabel undersizeRepoLabel = new JLabel();
        JLabel undersizeRepoValueLabel = new JLabel();
        JLabel mismatchQosLabel = new JLabel();
        JLabel mismatchQosValueLabel = new JLabel();
        JLabel repoCandLabel = new JLabel();
        JLabel volumeLabel = new JLabel();
        JLabel defaultRepoLabel = new JLabel();
        JLabel prefCapacityLabel = new JLabel();
        JPanel memberRepoPanel = new JPanel();

        //quickhelp Labels
        QuickHelpLabel qhCandLabel = new QuickHelpLabel(Resource.getString("CG_QUICK_HELP_REPO"));
        QuickHelpLabel viewNameQuickHelpLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
        QuickHelpLabel flashCacheQuickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_READ_CACHE_QUICK_HELP"));
        QuickHelpLabel accessModeQuickHelpLabel = new QuickHelpLabel(Resource.getString("ACCESS_MODE_HELP"));
        QuickHelpLabel mapToHostQuickHelpLabel = new QuickHelpLabel(Resource.getString("MAP_TO_HOST_HELP"));

        // ViewGraphicsLabel
        viewGraphicsLabel.setIcon(Resource.getIcon("CREATE_CG_VIEW_ICON"));

        // ViewNameLabel
        viewNameLabel.setText(Resource.getString("CG_VIEW_NAME_LABEL"));
        viewNameLabel.setDisplayedMnemonic(Resource
                .getChar("CG_VIEW_NAME_LABEL_MNEMONIC"));
        viewNameLabel.setLabelFor(m_ViewNameField);

        // ViewNameTextField
        m_ViewNameField.setDocument(new FixedLengthDocument(30));
        m_ViewNameField.setColumns(30);
        m_ViewNameField.setMaximumSize(m_ViewNameField.getPreferredSize());
        m_ViewNameField.setMinimumSize(m_ViewNameField.getPreferredSize());
        m_ViewNameField.setText(viewName);
        m_ViewNameField.setEditable(true);
        m_ViewNameField.setEnabled(true);
        m_ViewNameField.setFocusable(true);
        // Seeds the model with the combo box's initial entry, because the action listener below
        // only fires on later changes.
        m_ViewDataModel.setMapping(mapComboBox.getSelectedEntity());
        // Every caret move re-runs isDataAvailable, so emptying the name disables the Next/Finish
        // button at once, and copies the current text into the model.
        m_ViewNameField.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(CaretEvent event) {
                isDataAvailable();
                setViewLabel();
            }
        });

        // MapComboBox
        mapComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_ViewDataModel.setMapping(mapComboBox.getSelectedEntity());
            }
        });

        // MapLabel
        mapLabel.setText(Resource.getString("MAP_LABEL"));
        mapLabel.setDisplayedMnemonic(Resource.getChar("MAP_LABEL_MNEMONIC"));
        mapLabel.setLabelFor(mapComboBox);

        // FrcCheckBox
        frcCheckBox.setText(Resource.getString("FRC_CHECK_BOX"));
        frcCheckBox.setMnemonic(Resource.getChar("FRC_CHECK_BOX_MNEMONIC"));
        // Copies the checkbox state into the model on each click; an untouched checkbox leaves the
        // model's flash-cache value as it was.
        frcCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AbstractButton abstractButton = (AbstractButton) evt
                        .getSource();
                ButtonModel buttonModel = abstractButton.getModel();
                boolean selected = buttonModel.isSelected();
                m_ViewDataModel.setFlashCache(selected);
            }
        });

        // check feature is enabled
        if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
                47)) {
            frcCheckBox.setVisible(false);
            flashCacheQuickHelpLabel.setVisible(false);
        } else {
            frcCheckBox.setVisible(true);
            flashCacheQuickHelpLabel.setVisible(true);
            if (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) {
                frcCheckBox.setEnabled(true);
            } else {
                frcCheckBox.setEnabled(false);
            }
        }

        // AccessLabel
        accessLabel.setText(Resource.getString("ACCESS_LABEL"));

        // RWRadioButton
        m_RWRadioButton.setText(Resource.getString("RW_RADIO_BUTTON"));
        m_RWRadioButton.setMnemonic(Resource
                .getChar("RW_RADIO_BUTTON_MNEMONIC"));
        // Read-write is the default access, which is why the repository choice below starts
        // enabled.
        m_RWRadioButton.setSelected(true);

        // RORadioButton
        m_RORadioButton.setText(Resource.getString("RO_RADIO_BUTTON"));
        m_RORadioButton.setMnemonic(Resource
                .getChar("RO_RADIO_BUTTON_MNEMONIC"));

        // add the Read-Write and Read-Only radio button to the group
        accessModeRadioGroup.add(m_RWRadioButton);
        accessModeRadioGroup.add(m_RORadioButton);

        chooseLabel.setText(Resource.getString("CHOOSE_LABEL"));
        noteTextLabel.setText(Resource.getString("NOTE_TEXT_LABEL"));
        noteLabel.setText(Resource.getString("NOTE_LABEL"));

        // VolumeLabel
        volumeLabel.setText(Resource.getString("MEMBER_VOLUMES_LABEL"));
        volumeLabel.setDisplayedMnemonic(Resource
                .getChar("MEMBER_VOLUMES_LABEL_MNEMONIC"));
        volumeLabel.setLabelFor(m_VolumeTable);

        //show all volume candidates
        createVolumeCandidateTable();

        JScrollPane volumeScrollPane = new JScrollPane(m_VolumeTable);

        //show only selected volume repository
        m_RepoTableModel = new ConsistencyGroupRepositoryTableModel(
                new ConcatVolumeCandidate[0], new VolumeInfo[0], m_Facade);

        m_RepositoryTable = createRepoTable();
        m_TextAreaNoSelection.setText(Resource
                .getString("NO_VOLUME_SELECTION_MSG"));

        // if there are no selected volumes put text area instead of
        // scrollpane
        if (m_SelectedVolumes != null) {
            m_RepoScrollPane = new JScrollPane(m_RepositoryTable);
        } else {
            m_RepoScrollPane = new JScrollPane(m_TextAreaNoSelection);
        }
        m_SelectAllCheckbox = new JCheckBox(Resource
                .getString("SELECT_ALL_CHECKBOX"));
        m_SelectAllCheckbox.setMnemonic(Resource
                .getChar("SELECT_ALL_CHECKBOX_MNEMONIC"));
        // The checkbox starts checked to match the selectAll call that follows;
        // objectSelectionChanged keeps the two in step afterwards.
        m_SelectAllCheckbox.setSelected(true); // initially select all since
        // all candidates are selected
        m_VolumeTable.selectAll();
        // Only user clicks reach this listener; objectSelectionChanged changes the checkbox
        // through setSelected, which does not fire an action event, so syncing the box never
        // re-selects or clears the table.
        m_SelectAllCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (m_SelectAllCheckbox.isSelected()) {
                    m_VolumeTable.selectAll();
                } else {
                    m_VolumeTable.clearSelection();
                }
            }
        });

        // Automatic Radio Button
        m_AutomaticRadioButton.setText(Resource.getString("AUTO_RADIO"));
        m_AutomaticRadioButton.setMnemonic(Resource
                .getChar("AUTO_RADIO_MNEMONIC"));

        // Manual Radio Button
        m_ManualRadioButton.setText(Resource
                .getString("MANUAL_CG_VIEW_RADIO"));
        m_ManualRadioButton.setMnemonic(Resource
                .getChar("MANUAL_CG_VIEW_RADIO_MNEMONIC"));

        // add automatic and manual radio buttons to the group
        m_AutomaticRadioButton.setSelected(true);
        m_RepoRadioGroup.add(m_AutomaticRadioButton);
        m_RepoRadioGroup.add(m_ManualRadioButton);

        defaultRepoLabel.setText(Resource
                .getString("DEFAULT_REPO_CAND_LABEL"));
        prefCapacityLabel.setText(Resource.getString("PREF_CAPACITY"));

        // Shows the array's default repository capacity percentage formatted into the resource
        // pattern.
        prefCapacityValueLabel.setText(MessageFormat.format(Resource
                .getString("PREF_CAPACITY_VALUE"), RepositoryUtils
                .getDefaultReposCapacityPercent(m_Facade
                        .getStorageArrayInfo())));

        undersizeRepoLabel.setText(Resource.getString("UNDERSIZE_REPO"));
        undersizeRepoValueLabel.setText(Resource
                .getString("UNDERSIZE_REPO_VALUE"));
        mismatchQosLabel.setText(Resource.getString("MISMATCH_QOS"));
        mismatchQosValueLabel.setText(Resource.getString("MISMATCH_QOS_VALUE"));
        repoCandLabel.setText(Resource.getString("REPO_CAND_LABEL"));
        repoCandLabel.setDisplayedMnemonic(Resource
                .getChar("REPO_CAND_LABEL_MNEMONIC"));

        repoCandLabel.setLabelFor(m_RepositoryTable);
        // Changing the row height here also changes the layout height below: 15 * 2 * 3 = 90
        // pixels for the repository scroll pane.
        m_RepositoryTable.setRowHeight(TABLE_ROW_WIDTH);
        // add manual and automatic radio button to the group
        selectionModeRadioGroup.add(m_AutomaticRadioButton);
        selectionModeRadioGroup.add(m_ManualRadioButton);

        m_AutomaticRadioButton.setSelected(true);
        // Keeps the model in line with the automatic button just selected, since setSelected alone
        // does not run the button's listener.
        m_ViewDataModel.setCreateAutoRepos(true);

        List<VolumeInfo> volumeInfos = new ArrayList<VolumeInfo>();

        for (int i = 0; i < m_PiTCGInfo
                .getAssociatedConsistencyGroupMemberInfos().length; i++) {
            volumeInfos.add(m_PiTCGInfo
                    .getAssociatedConsistencyGroupMemberInfos()[i]);
        }

        // On switching back to read-write the repository choice is re-enabled and the currently
        // selected mode is clicked again, so its listener re-applies the model flags and the
        // wizard button; in manual mode the candidates are refreshed first because a read-only
        // view never computed them.
        m_RWRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (m_RWRadioButton.isSelected()) {
                    m_ViewDataModel.setReadOnlyView(false);
                    m_AutomaticRadioButton.setEnabled(true);
                    m_ManualRadioButton.setEnabled(true);

                    if (m_AutomaticRadioButton.isSelected()) {
                        m_AutomaticRadioButton.doClick();
                    } else {
                        updateMembers();
                        m_ManualRadioButton.doClick();
                    }
                }
            }
        });


        // A read-only view needs no repository choice, so both repository buttons are disabled,
        // automatic creation is turned off, the wizard button becomes Finish and the inputs are
        // validated at once.
        m_RORadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (m_RORadioButton.isSelected()) {
                    m_ViewDataModel.setReadOnlyView(true);
                    m_AutomaticRadioButton.setEnabled(false);
                    m_ManualRadioButton.setEnabled(false);
                    m_ViewDataModel.setCreateAutoRepos(false);
                    m_Wizard.changeNextToFinish();
                    isDataValid();
                }
            }
        });

        //If automatic then next button will change to finish
        m_AutomaticRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (m_AutomaticRadioButton.isSelected()) {
                    m_ViewDataModel.setCreateAutoRepos(true);
                    updateMembers();
                    m_ViewDataModel.setFullWarnThresholds(DEFAULT_THRESHOLD_VALUE);
                    m_Wizard.changeNextToFinish();
                }
            }
        });

        // Manual mode turns automatic creation off and restores Next so the wizard continues to
        // its manual repository pages; updateMembers also reaches this listener through doClick
        // when no automatic repository is found.
        m_ManualRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (m_ManualRadioButton.isSelected()) {
                    m_ViewDataModel.setCreateAutoRepos(false);
                    m_Wizard.changeFinishToNext();
                }
            }
        });
        //Create the Attribute Panel

        GroupLayout attrPanelLayout = new GroupLayout(attributesPanel);
        attributesPanel.setLayout(attrPanelLayout);
        // Stacks mapping, access mode and flash-cache controls in one column, each label paired
        // with its quick-help icon.
        attrPanelLayout.setHorizontalGroup(
                attrPanelLayout.createParallelGroup()
                        .addGroup(attrPanelLayout.createSequentialGroup()
                                .addComponent(mapLabel)
                                .addComponent(mapToHostQuickHelpLabel)
                        )
                        .addComponent(mapComboBox, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(attrPanelLayout.createSequentialGroup()
                                .addComponent(accessLabel)
                                .addComponent(accessModeQuickHelpLabel))
                        .addComponent(m_RWRadioButton)
                        .addComponent(m_RORadioButton)
                        .addGroup(attrPanelLayout.createSequentialGroup()
                                .addComponent(frcCheckBox)
                                .addComponent(flashCacheQuickHelpLabel))
        );

        attrPanelLayout.setVerticalGroup(
                attrPanelLayout.createSequentialGroup()
                        .addGroup(attrPanelLayout.createParallelGroup(Alignment.CENTER, false)
                                .addComponent(mapLabel)
                                .addComponent(mapToHostQuickHelpLabel))
                        .addComponent(mapComboBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(attrPanelLayout.createParallelGroup(Alignment.CENTER, false)
                                .addComponent(frcCheckBox)
                                .addComponent(flashCacheQuickHelpLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(attrPanelLayout.createParallelGroup(Alignment.CENTER, false)
                                .addComponent(accessLabel)
                                .addComponent(accessModeQuickHelpLabel))
                        .addComponent(m_RWRadioButton)
                        .addComponent(m_RORadioButton)
        );

        // help button for FAQ topics
        QuickHelpButton repoFAQHelpButton =
                new QuickHelpButton(Resource.getString("CREATE_CG_VIEW_FAQ_TOPIC"),
                        "GUID-7C248968-D249-4BCE-9C75-EB8D40472B88", m_HelpBroker);

        //Create the layout to members and repository panel
        GroupLayout repoPanelLayout = new GroupLayout(memberRepoPanel);
        memberRepoPanel.setLayout(repoPanelLayout);
        // The repeated INDENT gaps build up the nested indentation: the default-repository details
        // sit under the automatic radio button, and the capacity/undersize/QoS value labels form a
        // second column further in.
        repoPanelLayout.setHorizontalGroup(
                repoPanelLayout.createParallelGroup()
                        .addComponent(repoFAQHelpButton)
                        .addComponent(chooseLabel)
                        .addComponent(m_AutomaticRadioButton)
                        .addGroup(repoPanelLayout.createSequentialGroup()
                                .addPreferredGap(m_AutomaticRadioButton, defaultRepoLabel, ComponentPlacement.INDENT)
                                .addPreferredGap(m_AutomaticRadioButton, defaultRepoLabel, ComponentPlacement.INDENT)
                                .addGroup(repoPanelLayout.createParallelGroup()
                                        .addGroup(repoPanelLayout.createSequentialGroup()
                                                .addComponent(defaultRepoLabel)
                                                .addComponent(qhCandLabel))
                                        .addGroup(repoPanelLayout.createSequentialGroup()
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, ComponentPlacement.INDENT)
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, ComponentPlacement.INDENT)
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, ComponentPlacement.INDENT)
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, ComponentPlacement.INDENT)
                                                .addGroup(repoPanelLayout.createParallelGroup()
                                                        .addComponent(prefCapacityLabel)
                                                        .addComponent(undersizeRepoLabel)
                                                        .addComponent(mismatchQosLabel))
                                                .addPreferredGap(prefCapacityLabel, prefCapacityValueLabel, ComponentPlacement.INDENT)
                                                .addPreferredGap(prefCapacityLabel, prefCapacityValueLabel, ComponentPlacement.INDENT)
                                                .addPreferredGap(prefCapacityLabel, prefCapacityValueLabel, ComponentPlacement.INDENT)
                                                .addGroup(repoPanelLayout.createParallelGroup()
                                                        .addComponent(prefCapacityValueLabel)
                                                        .addComponent(mismatchQosValueLabel)
                                                        .addComponent(undersizeRepoValueLabel)))
                                        .addComponent(repoCandLabel)
                                        .addComponent(m_RepoScrollPane, GroupLayout.PREFERRED_SIZE, SCROLL_PANEL, GroupLayout.PREFERRED_SIZE))
                                .addGap(12)
                                .addComponent(m_ManualRadioButton))
        );

        // The repository scroll pane height is the repository table's row height times 2 times 3,
        // read after its row height was set to 15, giving 90 pixels.
        repoPanelLayout.setVerticalGroup(
                repoPanelLayout.createSequentialGroup()
                        .addComponent(repoFAQHelpButton)
                        .addComponent(chooseLabel)
                        .addComponent(m_AutomaticRadioButton)
                        .addGroup(repoPanelLayout.createParallelGroup(Alignment.CENTER)
                                .addComponent(defaultRepoLabel)
                                .addComponent(qhCandLabel))
                        .addGroup(repoPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(prefCapacityLabel)
                                .addComponent(prefCapacityValueLabel))
                        .addGroup(repoPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(undersizeRepoLabel)
                                .addComponent(undersizeRepoValueLabel))
                        .addGroup(repoPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(mismatchQosLabel)
                                .addComponent(mismatchQosValueLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(repoCandLabel)
                        .addComponent(m_RepoScrollPane, GroupLayout.PREFERRED_SIZE, (m_RepositoryTable.getRowHeight() * 2 * VISIBLE_ROW_COUNT), GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(m_ManualRadioButton)
        );

        //create a panel for the Border
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEtchedBorder(), Resource.getString("CREATE_CG_BORDER")));

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createSequentialGroup()
                        .addGap(12)
                        .addComponent(memberRepoPanel)
                        .addGap(12)
        );
        panelLayout.setVerticalGroup(panelLayout.createSequentialGroup()
                .addComponent(memberRepoPanel)
        );

        // Layout the UI Panel
        GroupLayout settingPanelLayout = new GroupLayout(settingPanel);
        settingPanel.setLayout(settingPanelLayout);
        settingPanelLayout.setHorizontalGroup(
                settingPanelLayout.createParallelGroup()
                        .addGroup(settingPanelLayout.createSequentialGroup()
                                .addComponent(viewGraphicsLabel)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(settingPanelLayout.createParallelGroup()
                                        .addGroup(settingPanelLayout.createSequentialGroup()
                                                .addComponent(viewNameLabel)
                                                .addComponent(viewNameQuickHelpLabel))
                                        .addComponent(m_ViewNameField)
                                        .addComponent(attributesPanel)
                                        .addGroup(settingPanelLayout.createSequentialGroup()
                                                .addComponent(volumeLabel)
                                                .addPreferredGap(ComponentPlacement.UNRELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                .addComponent(m_SelectAllCheckbox))
                                        .addComponent(volumeScrollPane)
                                        .addComponent(panel))
                        )
        );

        settingPanelLayout.setVerticalGroup(
                settingPanelLayout.createParallelGroup()
                        .addComponent(viewGraphicsLabel)
                        .addGroup(settingPanelLayout.createSequentialGroup()
                                .addGroup(settingPanelLayout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(viewNameLabel)
                                        .addComponent(viewNameQuickHelpLabel))
                                .addComponent(m_ViewNameField)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(attributesPanel)
                                .addGroup(settingPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(volumeLabel)
                                        .addComponent(m_SelectAllCheckbox))
                                .addComponent(volumeScrollPane)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(panel))
        );

        memberRepoPanel.setPreferredSize(new Dimension(PANEL_WIDTH, GroupLayout.PREFERRED_SIZE));

        // Forces the volume table, the repository border panel and the attributes panel to share
        // one width so their edges line up.
        settingPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{volumeScrollPane, panel, attributesPanel});

        //Layout the MAIN Component
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(settingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        )
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(settingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        )
        );

        // The combo box is the component this card reports through getFocusableComponent.
        setFocusableComponent(mapComboBox);
    }

    /**
     * Returns the mapping combo box once initComponents has run, and null before that.
     */
    public JComponent getFocusableComponent() {

        return m_FocusableComponent;
    }

    private void setFocusableComponent(JComponent focusableComponent) {

        m_FocusableComponent = focusableComponent;
    }

    /**
     * Creates the repository table.
     *
     * @return Returns the ObjectJTable.
     */
    private ObjectJTable createRepoTable() {
        // Assigns the field as well as returning it, so callers may use either; the table model
        // must already exist.
        m_RepositoryTable = new ObjectJTable(m_RepoTableModel);
        m_RepositoryTable
                .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Single selection combined with row selection disallowed means users cannot highlight
        // repository rows; the table only displays the candidates.
        m_RepositoryTable.setRowSelectionAllowed(false);

        m_RepositoryTable.setDefaultRenderer(Object.class,
                new PaddedTableCellRenderer(-1, 6, -1, 6));

        // Set the size of the table.
        m_RepositoryTable.setPreferredScrollableViewportSize(new Dimension(SCROLL_PANEL,
                m_RepositoryTable.getRowHeight() * 2 * VISIBLE_ROW_COUNT));

        // the table columns
        m_RepositoryTable.getColumnForModelIndex(2).setCellRenderer(
                new NumericCellRenderer());

        m_RepositoryTable.setTableRowAndColumnSizes();
        m_RepositoryTable.setAutoCreateRowSorter(true);

        return m_RepositoryTable;
    }

    // updateTableSelections
    // Used for update the dialog data
    public void updateTableSelection() {
        // Restores the table selection from the data model, also refreshing the cached selection
        // that the repository and PIT lookups read.
        m_SelectedVolumes = m_ViewDataModel.getSelectedVolumes();
        m_VolumeTable.setSelectedObjects((Object[]) m_SelectedVolumes);
    }

    @Override
    public boolean isDataValid() {
        boolean isDataValid = false;

        if (isDataAvailable()) {
            isDataValid = true;
            if (!Utilities.isNameValid(m_ViewNameField.getText())) {
                MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("INVALID_NAME_ERROR"), // title
                        Resource.getString("INVALID_NAME"), 4,
                        DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(SwingUtilities
                        .getWindowAncestor(this), true);
                isDataValid = false;
            }
        }
        return isDataValid;
    }


    /**
     * Returns whether enough input exists to move on and, as a side effect, enables or disables
     * the Next/Finish button to match. An empty name always fails. Read-write needs at least one
     * selected volume and, in automatic mode, a suitable repository; for example, two volumes
     * selected with no repository found gives false, while switching to manual makes it true.
     * Read-only only needs one selected volume.
     */
    public boolean isDataAvailable() {
        boolean isDataAvailable = false;

        if (m_ViewNameField.getText().length() > 0) {
            if (m_RWRadioButton.isSelected()
                    && (m_VolumeTable.getSelectedObjects().length >= 1)) {
                if (m_AutomaticRadioButton.isSelected()
                        && m_SuitableRepNotFound) {
                    isDataAvailable = false;
                } else {
                    isDataAvailable = true;
                }
                // Manual mode overrides the automatic-repository check above, because the user
                // picks repositories on later pages.
                if (m_ManualRadioButton.isSelected()) {
                    isDataAvailable = true;
                }
            } else if (m_RORadioButton.isSelected()
                    && m_VolumeTable.getSelectedObjects().length >= 1) {
                isDataAvailable = true;
            }
        }
        m_NextButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }

    /**
     * Pushes the field text into the model; the returned text is not used by the caret listener
     * that calls this.
     */
    private String setViewLabel() {
        m_ViewDataModel.setViewLabel(m_ViewNameField.getText());
        return m_ViewNameField.getText();
    }

    /**
     * Creates a default view name.
     */
    private String setDefaultViewLabel() {
        // The wizard derives the default name from the PIT consistency group's user label.
        String defaultName = m_Wizard.getNewViewName(m_PiTCGInfo.getUserAssignedLabel());
        m_ViewDataModel.setViewLabel(defaultName);
        return defaultName;
    }

    /**
     * Switches the wizard button to Finish only in automatic mode; in manual mode the button is
     * left unchanged.
     */
    public void changeToFinish() {
        // if automatic repository creation is selected then next changes to
        // finish
        if (m_AutomaticRadioButton.isSelected()) {
            m_Wizard.changeNextToFinish();
        }

    }

    /**
     * Rebuilds the automatic repository candidate list from the cached selection and returns it.
     * With no cached selection the list is empty. One volume goes through a single-volume
     * selector, which may add a null entry; several volumes take the multi-volume selector's list
     * as is. If the selectors throw, the error is logged and the fresh empty list is returned,
     * which updateMembers treats as no suitable repository.
     */
    private List<ConcatVolumeCandidate> getCandidateVolumeRepos() {
        m_ConcatVolumeCandidates = new ArrayList<ConcatVolumeCandidate>();

        if (m_SelectedVolumes != null) {
            try {
                if (m_SelectedVolumes.length == 1) {

                    // The single-volume selector is fed the candidate pool held by the shared
                    // multi-volume selector.
                    VolumeCandidateInfo[] volCandidates = m_MultiReposMemCandSelector
                            .getVolumeCandidates();
                    RepositoryMemberCandidateSelector
                            reposMemCandSelector = new RepositoryMemberCandidateSelector(
                            m_SelectedVolumes[0], volCandidates, m_Facade);

                    m_ConcatVolumeCandidates.add(reposMemCandSelector
                            .getAutomaticRepositoryMemberCandidate());

                } else { // For multi-volume case
                    // Replaces the freshly created list entirely with the selector's result for
                    // all cached volumes.
                    m_ConcatVolumeCandidates = m_MultiReposMemCandSelector
                            .getAutomaticMultiReposMemberCandidate(Arrays
                                    .asList(m_SelectedVolumes));
                }

            } catch (ManagementOperationFailedException e) {
                Trace
                        .getComponent(119)
                        .println(
                                Level.SEVERE,
                                "ConsistencyGroupSettingsCard : getCandidateVolumeRepos() : ManagementOperationFailedException "
                                        + e.getErrorString());
            }
        }
        return m_ConcatVolumeCandidates;
    }

    /**
     * Reloads the volume table and keeps the user's selection across the reload. For an existing
     * PIT only members that have a PIT with the model's sequence number are listed; otherwise all
     * consistency group members are listed.
     */
    public void refreshTable() {
        ArrayList<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
        VolumeInfo[] volumeArray = null;

        // Retain Selection before we refresh the table
        Object[] selectedObjects = m_VolumeTable.getSelectedObjects();

        if (m_ViewDataModel.isExistingPit()) {
            // A volume is added once per matching PIT, so a member with two matching PITs in
            // different groups appears twice in the array.
            for (VolumeInfo vol : m_PiTCGInfo
                    .getAssociatedConsistencyGroupMemberInfos()) {
                for (PITGroupInfo pitGroup : vol.getAssociatedCGPITGroupInfos()) {
                    for (PITInfo pit : pitGroup.getAssociatedPITInfos()) {
                        if (pit.getPitSequenceNumber() == m_ViewDataModel
                                .getPitSequenceNumber()) {
                            volumes.add(vol);
                        }
                    }
                }
            }
            volumeArray = new VolumeInfo[volumes.size()];
            for (int iterator = 0; iterator < volumes.size(); iterator++) {
                volumeArray[iterator] = volumes.get(iterator);
            }

        } else {
            volumeArray = m_PiTCGInfo
                    .getAssociatedConsistencyGroupMemberInfos();
        }

        volumes.clear();
        m_VolumeTableModel.updateData(volumeArray);
        m_VolumeTable.setSelectedObjects(selectedObjects);
    }


    // volume Candidate Table
    private void createVolumeCandidateTable() {
        // Builds the volume table over all consistency group members, registers this card for
        // selection events, and installs the renderers and viewport size.
        VolumeInfo[] volumes = null;

        volumes = m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos();

        m_VolumeTableModel = new ConsistencyGroupVolumeCandidateTableModel(
                volumes);
        m_VolumeTable = new ObjectJTable(m_VolumeTableModel);

        m_VolumeTable.addObjectSelectionListener(this);
        m_VolumeTable.setAutoCreateRowSorter(true);
        m_VolumeTable.setRowHeight(ROW_HEIGHT);

        TableColumnModel columnModel = m_VolumeTable.getColumnModel();

        TableColumn tableColumn;
        for (int columnIndex = 0; columnIndex < m_VolumeTable
                .getColumnCount(); columnIndex++) {
            tableColumn = columnModel.getColumn(columnIndex);

            // the table columns
            if (columnIndex == 2) {
                tableColumn.setCellRenderer(new NumericCellRenderer());
            }
            if (columnIndex == 1) {
                tableColumn.setCellRenderer(new StatusCellRenderer());
            }
        }

        // Sized for three rows of 20 pixels: 670 by 60.
        m_VolumeTable.setPreferredScrollableViewportSize(new Dimension(
                PANEL_WIDTH, m_VolumeTable.getRowHeight()
                * VISIBLE_ROW_COUNT));
    }

    /**
     * Copies the table's current selection into a new VolumeInfo array, caches it in
     * m_SelectedVolumes and returns it; the cache is what getCandidateVolumeRepos and
     * setSelectedPitInfosInModel read. With nothing selected the result is an empty array, not
     * null.
     */
    public VolumeInfo[] getSelectedVolumes() {
        Trace.getComponent(119).println(Level.INFO,
                "ConsistencyGroupSettingsCard : getSelectedVolumes()");
        Object[] selectedObjects = m_VolumeTable.getSelectedObjects();
        m_SelectedVolumes = new VolumeInfo[selectedObjects.length];

        for (int i = 0; i < selectedObjects.length; i++) {
            m_SelectedVolumes[i] = (VolumeInfo) selectedObjects[i];
        }

        Trace.getComponent(119).println(Level.INFO,
                "ConsistencyGroupSettingsCard : getSelectedVolumes() : "
                        + "selectedVolumes = " + m_SelectedVolumes.length);
        return m_SelectedVolumes;
    }

    @Override
    public void objectSelectionChanged(ObjectSelectionEvent e) {

        // Checked only when every member is selected; for example, 2 of 3 selected unchecks it.
        if (m_VolumeTable.getSelectedObjects().length == m_PiTCGInfo
                .getAssociatedConsistencyGroupMemberInfos().length) {
            m_SelectAllCheckbox.setSelected(true);
        } else {
            m_SelectAllCheckbox.setSelected(false);
        }

        // Must run before the model updates below, which read the refreshed m_SelectedVolumes
        // cache.
        getSelectedVolumes();
        m_ViewDataModel.setSelectedVolumes(m_SelectedVolumes);
        setSelectedPitInfosInModel();
        // Read-write views need repository candidates, so updateMembers runs and re-checks the
        // inputs itself; read-only views only re-check whether Next/Finish may be enabled.
        if (m_RWRadioButton.isSelected()) {
            updateMembers();
        } else {
            isDataAvailable();
        }
    }

    /**
     * Collects the PITs across the consistency group's PIT entries whose sequence number matches
     * the model's, keeps those whose base volume is one of the selected volumes, and stores them
     * in the model. The result follows the order of the selected volumes; for example, selecting
     * volume B then A gives B's PIT before A's. It requires m_SelectedVolumes to have been set
     * first.
     */
    private void setSelectedPitInfosInModel() {
        ArrayList<PITInfo> pitInfos = new ArrayList<PITInfo>();
        ArrayList<PITInfo> selectedPitInfos = new ArrayList<PITInfo>();
        PITInfo[] selectedinfo = null;

        for (ConsistencyGroupPITInfo cgPitInfo : m_PiTCGInfo
                .getAssociatedConsistencyGroupPITInfos()) {
            for (PITInfo pitInfo : cgPitInfo.getAssociatedPITInfos()) {
                if (pitInfo.getPitSequenceNumber() == m_ViewDataModel
                        .getPitSequenceNumber()) {
                    pitInfos.add(pitInfo);
                }
            }
        }
        for (VolumeInfo selectedVolume : m_SelectedVolumes) {
            for (PITInfo pitInfo : pitInfos) {
                if (pitInfo.getBaseVolumeInfo().equals(selectedVolume)) {
                    selectedPitInfos.add(pitInfo);
                }
            }
        }
        selectedinfo = new PITInfo[selectedPitInfos.size()];
        for (int i = 0; (selectedPitInfos != null) && (i < selectedPitInfos.size()); i++) {
            selectedinfo[i] = selectedPitInfos.get(i);
        }
        m_ViewDataModel.setPitInfos(selectedinfo);
    }


    /**
     * Updates the member candidates and repositories lists.
     */
    public void updateMembers() {

        if (m_VolumeTable.getSelectedRowCount() > 0) {
            getCandidateVolumeRepos();
            m_ViewDataModel.setConcatVolumeCandidates(m_ConcatVolumeCandidates);
            // A null entry means at least one volume got no automatic candidate, and an empty list
            // covers both no candidates and a selector error; either way automatic mode cannot be
            // used.
            if (((m_ConcatVolumeCandidates != null) && m_ConcatVolumeCandidates
                    .contains(null))
                    || (m_ConcatVolumeCandidates.size() == 0)) {
                m_SuitableRepNotFound = true;
                Trace.getComponent(119)
                        .println(Level.WARNING,
                                "No Suitable Repositories found.");
                // The message wording depends on whether one or several volumes are selected.
                if (m_SelectedVolumes.length == 1) {
                    m_TextAreaNoSelection.setText(Resource
                            .getString("NO_AUTO_REPO_FOUND_MSG_SINGLE"));
                } else {
                    m_TextAreaNoSelection.setText(Resource
                            .getString("NO_AUTO_REPO_FOUND_MSG"));
                }
                m_RepoScrollPane.setViewportView(m_TextAreaNoSelection);
                m_ViewDataModel.setCreateAutoRepos(false);
                m_AutomaticRadioButton.setEnabled(false);
                // Clicking manual runs its listener, which turns automatic creation off and
                // switches the wizard button back to Next.
                m_ManualRadioButton.doClick();
            } else {
                m_SuitableRepNotFound = false;
                m_RepoTableModel
                        .updateData(m_ConcatVolumeCandidates, m_SelectedVolumes);
                m_RepoScrollPane.setViewportView(m_RepositoryTable);
                // Automatic creation is only requested when the automatic button is actually
                // selected, since a user in manual mode keeps manual mode even when candidates
                // exist.
                m_ViewDataModel.setCreateAutoRepos(m_AutomaticRadioButton.isSelected());
                m_AutomaticRadioButton.setEnabled(true);
            }
        } else {
            // With no rows selected the model's candidates are cleared and the no-selection
            // message is shown; isDataAvailable below then disables the button because no volume
            // is selected.
            m_ViewDataModel.setConcatVolumeCandidates(null);
            m_TextAreaNoSelection.setEnabled(true);
            m_RepoScrollPane.setViewportView(m_TextAreaNoSelection);
            m_TextAreaNoSelection.setText(Resource
                    .getString("NO_VOLUME_SELECTION_MSG"));
        }
        isDataAvailable();
    }
}

/*
 * Drives one wizard card that either creates a point-in-time consistency group or adds member
 * volumes to an existing one, as chosen by m_IsAddMember. The card builds a table of candidate
 * volumes filtered from the array's volume list. Each final change to the table's selection passes
 * through objectSelectionChanged. That method copies the selected rows into m_SelectedVolumes and
 * computes automatic repository candidates into m_ConcatVolume. It writes both to the shared
 * wizard data model and then decides whether the repository table or an explanatory message is
 * shown. The radio buttons record add-now/add-later and automatic/manual choices in the same model
 * and switch the wizard's button between Next and Finish. isDataAvailable enables that button, and
 * isDataValid runs the name checks.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.GroupBox;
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
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Listens to its own volume table through ObjectSelectionListener, so every volume selection
 * change in the table reaches objectSelectionChanged on this card.
 */
public class ConsistencyGroupSettingsCard extends AbstractContentCard implements ObjectSelectionListener {

    /**
     * Number of rows both tables size their viewport for; the preferred height is row height times
     * this, so a 16-pixel row gives a 64-pixel viewport.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    /**
     * Used only in the add-member layout, as the preferred gap that pushes the select-all checkbox
     * away from the quick-help label.
     */
    private static final int PANEL_WIDTH = 550;
    /**
     * Fixed height given to the message text area inside the repository panel, so the panel keeps
     * a stable size when the table is hidden.
     */
    private static final int SCROLL_PANE_HEIGHT = 87;

    /**
     * Source of all array data; the code calls getStorageArrayInfo afresh at each use, except for
     * the volume list, which is read once into m_VolumeInfos.
     */
    private StorageArrayFacade m_Facade;
    /**
     * The wizard's forward button that this card enables and disables; the same button is
     * relabelled through changeNextToFinish and changeFinishToNext.
     */
    private JButton m_NextButton;
    private HelpBroker m_HelpBroker;


    // Start: GUI Components
    private CreateConsistencyGroupWizard m_Wizard;
    /**
     * The add-later/add-now pair shares one ButtonGroup, so selecting one deselects the other;
     * both are placed in the layout only in create mode.
     */
    private JRadioButton m_AddLaterRadioButton = new JRadioButton();
    private JRadioButton m_AddNowRadioButton = new JRadioButton();

    /**
     * Automatic/manual repository choice, grouped in their own ButtonGroup; the selected one
     * decides the data model's auto-repository flag.
     */
    private JRadioButton m_AutomaticRadioButton = new JRadioButton();
    private JRadioButton m_ManualRadioButton = new JRadioButton();
    private JCheckBox m_SelectAllCheckbox;

    /**
     * Holds the group name; its text is copied, trimmed, into the data model on every caret
     * change.
     */
    private JTextField m_NameTextField = new JTextField();

    /**
     * Table of eligible volumes; its selection is the input to every repository and button-state
     * decision on this card.
     */
    private ObjectJTable m_VolumeTable;
    private ConsistencyGroupVolumeCandidateTableModel m_VolumeTableModel;

    /**
     * Read-only display of the automatically chosen repository candidates for the current
     * selection.
     */
    private ObjectJTable m_RepositoryTable;
    private ConsistencyGroupRepositoryTableModel m_RepoTableModel;

    /**
     * Shared wizard state this card writes to: group label, selected volumes, repository
     * candidates, and the add-later and auto-repository flags.
     */
    private CreateConsistencyGroupWizard.CreateConsistentGroupDataModel m_DataModel;

    /**
     * Shown in place of the repository table whenever there is no selection, no automatic
     * candidate, or too many volumes; its text explains which case applies.
     */
    private TextAreaNoFocus m_TextAreaNoSelection = new TextAreaNoFocus();
    /**
     * Replaced in initComponents by a scroll pane wrapping the repository table, so the instance
     * created here is never laid out.
     */
    private JScrollPane m_RepoScrollPane = new JScrollPane();

    // End: GUI Components

    private VolumeInfo[] m_SelectedVolumes;
    /**
     * Snapshot of the array's volumes taken once in the constructor; getCandidateVolumes filters
     * this array.
     */
    private VolumeInfo[] m_VolumeInfos;
    /**
     * Repository candidates for the current selection; objectSelectionChanged treats an empty list
     * or any null element as no automatic candidate.
     */
    private List<ConcatVolumeCandidate> m_ConcatVolume = null;
    /**
     * Hosts the repository scroll pane and the message area stacked vertically; the code keeps
     * exactly one of them visible at a time.
     */
    private JPanel m_RepoCandidatePanel = new JPanel();
    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
    /**
     * True when members are added to the existing group in m_CGInfo; false when a new group is
     * created.
     */
    private boolean m_IsAddMember = false;
    /**
     * The existing group; its member count is read in add-member mode, and it is passed to the
     * mirror-group lookup in both modes.
     */
    private PITConsistencyGroupInfo m_CGInfo = null;

    /**
     * Component meant to receive initial focus; initComponents picks the add-later or add-now
     * radio button depending on whether candidates exist.
     */
    private JComponent m_FocusableComponent = null;

    public JComponent getFocusableComponent() {
        return m_FocusableComponent;
    }

    private void setFocusableComponent(JComponent component) {
        this.m_FocusableComponent = component;
    }

    /**
     * All fields read by getCandidateVolumes (facade, volume snapshot, mode flag and group info)
     * must be assigned before initComponents runs, because it builds the candidate table from
     * them; focus is set only once the components exist.
     */
    ConsistencyGroupSettingsCard(CreateConsistencyGroupWizard wizard,
                                 StorageArrayFacade facade,
                                 CreateConsistencyGroupWizard.CreateConsistentGroupDataModel model,
                                 JButton nextFinishButton,
                                 MultiRepositoryMemberCandidateSelector multiReposMemCandSelector,
                                 boolean isAddMember,
                                 PITConsistencyGroupInfo cgInfo,
                                 HelpBroker helpBroker) {

        m_Wizard = wizard;
        m_Facade = facade;
        m_DataModel = model;
        m_NextButton = nextFinishButton;
        m_HelpBroker = helpBroker;
        // Taken once here, so volumes created or changed on the array after the card opens do not
        // show up in its candidate table.
        m_VolumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos(true);
        m_MultiReposMemCandSelector = multiReposMemCandSelector;
        m_IsAddMember = isAddMember;
        m_CGInfo = cgInfo;

        initComponents();

        setInitialFocus();
    }

    /**
     * Initializes GUI components.
     */
    private void initComponents() {
        // Start: Variable definitions
        JLabel cgNameLabel = new JLabel();
        JLabel prefCapacityValueLabel = new JLabel();
        JLabel undersizeRepoLabel = new JLabel();
        JLabel undersizeRepoValueLabel = new JLabel();
        JLabel mismatchQosLabel = new JLabel();
        JLabel mismatchQosValueLabel = new JLabel();
        JLabel repoCandLabel = new JLabel();
        QuickHelpLabel nameQHLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
        QuickHelpLabel eligibleVolumesQHLabel = new QuickHelpLabel(Resource.getString("ELIGIBLE_VOLUMES_QUICK_HELP"));
        QuickHelpLabel qhCandLabel = new QuickHelpLabel(Resource.getString("REPO_CANDIDATE_QUICK_HELP"));
        JLabel graphicsLabel = new JLabel();
        JLabel volumeLabel = new JLabel();
        m_SelectAllCheckbox = new JCheckBox(Resource.getString("SELECT_ALL_CHECKBOX"));
        JLabel chooseLabel = new JLabel();
        JLabel defaultRepoLabel = new JLabel();
        JLabel prefCapacityLabel = new JLabel();
        JPanel cgSettingsPanel = new JPanel();
        JPanel memberRepoPanel = new JPanel();
        ButtonGroup radioGroup = new ButtonGroup();
        ButtonGroup repoRadioGroup = new ButtonGroup();
        JLabel maxMemberVolumesNote = new JLabel();
        JLabel currentMemberVolumesNote = new JLabel();
        // End: Variable definitions


        // Start: Create the volume table
        createVolumeCandidateTable();
        JScrollPane volumeScrollPane = new JScrollPane(m_VolumeTable);

        // Start: Create RepositoryPanel scroll pane and table
        m_ConcatVolume = getCandidateVolumeRepos();
        m_RepoTableModel = new ConsistencyGroupRepositoryTableModel(m_ConcatVolume.toArray(new ConcatVolumeCandidate[0]), // Repos
                m_SelectedVolumes,
                m_Facade);
        // createRepoTable assigns m_RepositoryTable itself and returns the same table, so this
        // assignment changes nothing further.
        m_RepositoryTable = createRepoTable();
        m_RepoScrollPane = new JScrollPane(m_RepositoryTable);
        // End: Create RepositoryPanel scroll pane and table

        // TextArea for no repos and volumes not selected.
        m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));

        // Since no selection exists at this point, the else branch runs: the message area is shown
        // and the repository table hidden until objectSelectionChanged decides otherwise.
        if (m_SelectedVolumes != null) {
            m_RepoScrollPane.setVisible(true);
            m_TextAreaNoSelection.setVisible(false);
        } else {
            m_RepoScrollPane.setVisible(false);
            m_TextAreaNoSelection.setVisible(true);
        }
        m_RepoScrollPane.setBackground(UIManager.getColor("window"));

        m_SelectAllCheckbox.setMnemonic(Resource.getChar("SELECT_ALL_CHECKBOX_MNEMONIC"));
        // Selecting all goes through the table, so the repository panel is refreshed by the
        // selection listener; the clear branch resets the panel and message here directly.
        m_SelectAllCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (m_SelectAllCheckbox.isSelected()) {
                    m_VolumeTable.selectAll();
                } else {
                    m_VolumeTable.clearSelection();
                    m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));
                    m_RepoScrollPane.setVisible(false);
                    m_TextAreaNoSelection.setVisible(true);
                }
            }
        });

        // -- Repo Panel --
        GroupLayout repolayout = new GroupLayout(m_RepoCandidatePanel);
        m_RepoCandidatePanel.setLayout(repolayout);
        repolayout.setHorizontalGroup(
                repolayout.createParallelGroup()
                        .addComponent(m_RepoScrollPane)
                        .addComponent(m_TextAreaNoSelection)
        );
        repolayout.setVerticalGroup(
                repolayout.createSequentialGroup()
                        .addComponent(m_TextAreaNoSelection, GroupLayout.PREFERRED_SIZE, SCROLL_PANE_HEIGHT, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_RepoScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Start: Create Consistency Group
        // Name label and text field
        cgNameLabel.setText(Resource.getString("CG_NAME"));
        cgNameLabel.setDisplayedMnemonic(Resource.getChar("CG_NAME_MNEMONIC"));
        cgNameLabel.setLabelFor(m_NameTextField);

        graphicsLabel.setIcon(Resource.getIcon("CREATE_CG_ICON"));

        // The document caps input at 30 characters, and pinning min and max to the preferred size
        // stops the layout from stretching the field.
        m_NameTextField.setDocument(new FixedLengthDocument(30));
        m_NameTextField.setColumns(30);
        m_NameTextField.setMaximumSize(m_NameTextField.getPreferredSize());
        m_NameTextField.setMinimumSize(m_NameTextField.getPreferredSize());
        // Writing the default name into the model right away means the model already holds a label
        // even if the user never edits the field.
        m_NameTextField.setText(getDefaultCGName());
        setCGLabel();
        // Caret events fire on typing and on cursor moves alike, so the button state and model
        // label are refreshed on every edit.
        m_NameTextField.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent event) {
                isDataAvailable();
                setCGLabel();
            }
        });


        // Radio buttons for selecting whether or not to add members
        m_AddLaterRadioButton.setText(Resource.getString("ADD_LATER_RADIO"));
        m_AddLaterRadioButton.setMnemonic(Resource.getChar("ADD_LATER_RADIO_MNEMONIC"));
        m_AddNowRadioButton.setText(Resource.getString("ADD_NOW_RADIO"));
        m_AddNowRadioButton.setMnemonic(Resource.getChar("ADD_NOW_RADIO_MNEMONIC"));

        radioGroup.add(m_AddLaterRadioButton);
        radioGroup.add(m_AddNowRadioButton);

        // Short-circuit order matters: a null m_VolumeInfos must be caught before
        // getCandidateVolumes, which reads its length. With no candidates, only add-later remains
        // usable and every member control is disabled.
        if (m_VolumeInfos == null || m_VolumeInfos.length <= 0 || getCandidateVolumes().length < 1) {
            m_AddLaterRadioButton.setSelected(true);
            m_AddNowRadioButton.setEnabled(false);
            m_AutomaticRadioButton.setEnabled(false);
            m_ManualRadioButton.setEnabled(false);
            m_VolumeTable.setEnabled(false);
            m_SelectAllCheckbox.setEnabled(false);
            m_RepoCandidatePanel.setEnabled(false);
            setFocusableComponent(m_AddLaterRadioButton);
        } else {
            m_AddNowRadioButton.setEnabled(true);
            m_AddNowRadioButton.setSelected(true);
            setFocusableComponent(m_AddNowRadioButton);
        }

        // Choosing add-now always resets the repository mode to automatic. The button is then
        // enabled from the selection count alone; the name is checked again on the next caret
        // event or in isDataValid.
        m_AddNowRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (m_AddNowRadioButton.isSelected()) {
                    m_DataModel.setAddMemberLater(false);

                    m_AutomaticRadioButton.setEnabled(true);

                    m_SelectAllCheckbox.setEnabled(true);
                    volumeScrollPane.setEnabled(true);
                    m_VolumeTable.setEnabled(true);

                    m_RepositoryTable.setEnabled(true);
                    m_ManualRadioButton.setEnabled(true);
                    m_AutomaticRadioButton.setSelected(true);
                    m_DataModel.setCreateAutoRepos(true);

                    // Change the wizard's next button to finish button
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
        });

        // Add-later disables every member and repository control and enables the button without
        // consulting isDataAvailable.
        m_AddLaterRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (m_AddLaterRadioButton.isSelected()) {
                    m_DataModel.setAddMemberLater(true);

                    volumeScrollPane.setEnabled(false);
                    m_VolumeTable.setEnabled(false);
                    m_SelectAllCheckbox.setEnabled(false);

                    m_AutomaticRadioButton.setEnabled(false);

                    m_RepositoryTable.setEnabled(false);
                    m_ManualRadioButton.setEnabled(false);

                    // Change the wizard's next button to finish button
                    m_Wizard.changeNextToFinish();
                    m_NextButton.setEnabled(true);
                }

            }
        });

        // Help button that opens the given topic through the shared help broker.
        QuickHelpButton repoFAQHelpButton = new QuickHelpButton(Resource.getString("CREATE_CG_FAQ_TOPIC"),
                "GUID-E9A947E2-5505-4E8F-9C62-5DA1517FAAAE",
                m_HelpBroker);




        // -- Settings Panel --

        chooseLabel.setText(Resource.getString("CHOOSE_LABEL"));

        m_AutomaticRadioButton.setText(Resource.getString("AUTO_RADIO"));
        m_AutomaticRadioButton.setMnemonic(Resource.getChar("AUTO_RADIO_MNEMONIC"));

        m_ManualRadioButton.setText(Resource.getString("MANUAL_RADIO"));
        m_ManualRadioButton.setMnemonic(Resource.getChar("MANUAL_RADIO_MNEMONIC"));

        repoRadioGroup.add(m_AutomaticRadioButton);
        repoRadioGroup.add(m_ManualRadioButton);

        // Automatic mode needs no further card input here, so the wizard shows Finish;
        // isDataAvailable then recomputes the button state.
        m_AutomaticRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (m_AutomaticRadioButton.isSelected()) {
                    m_DataModel.setCreateAutoRepos(true);

                    // Change the wizard's next button to finish button
                    m_Wizard.changeNextToFinish();

                    isDataAvailable();
                }
            }
        });
        // doClick fires the automatic listener registered just above, so the model's auto flag,
        // the Finish label and the button state are set during construction. The manual listener
        // is added afterwards and is not reached by this click.
        m_AutomaticRadioButton.setSelected(true);
        m_AutomaticRadioButton.doClick();

        // Manual mode clears the auto flag and switches the wizard's button back to Next before
        // re-evaluating whether it may be enabled.
        m_ManualRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (m_ManualRadioButton.isSelected()) {
                    m_DataModel.setCreateAutoRepos(false);

                    // Change the wizard's finish button back to next button
                    m_Wizard.changeFinishToNext();

                    isDataAvailable();
                }
            }
        });

        defaultRepoLabel.setText(Resource.getString("DEFAULT_REPO_CAND_LABEL"));
        prefCapacityLabel.setText(Resource.getString("PREF_CAPACITY"));
        // The default repository capacity percentage of the array is formatted into the value
        // label.
        prefCapacityValueLabel.setText(MessageFormat.format(Resource.getString("PREF_CAPACITY_VALUE"),
                RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));
        undersizeRepoLabel.setText(Resource.getString("UNDERSIZE_REPO"));
        undersizeRepoValueLabel.setText(Resource.getString("UNDERSIZE_REPO_VALUE"));
        mismatchQosLabel.setText(Resource.getString("MISMATCH_QOS"));
        mismatchQosValueLabel.setText(Resource.getString("MISMATCH_QOS_VALUE"));

        repoCandLabel.setText(Resource.getString("REPO_CAND_LABEL"));
        repoCandLabel.setDisplayedMnemonic(Resource.getChar("REPO_CAND_LABEL_MNEMONIC"));
        // Links the label's mnemonic to the repository table so the mnemonic key moves focus
        // there.
        repoCandLabel.setLabelFor(m_RepositoryTable);

        // Group box for repository
        GroupLayout memberRepoPanelLayout = new GroupLayout(memberRepoPanel);
        memberRepoPanel.setLayout(memberRepoPanelLayout);

        // Only the border title differs between modes; the contents of the group box are the same.
        GroupBox memberRepoGroupBox;
        if (m_IsAddMember) {
            memberRepoGroupBox = new GroupBox(Resource.getString("ADD_CG_BORDER"), memberRepoPanel);
        } else {
            memberRepoGroupBox = new GroupBox(Resource.getString("CREATE_CG_BORDER"), memberRepoPanel);
        }

        // Each repeated INDENT gap adds one indentation step: two steps place the
        // default-repository block under the automatic radio, four more indent the property
        // labels, and three more indent their values.
        memberRepoPanelLayout.setHorizontalGroup(
                memberRepoPanelLayout.createParallelGroup()
                        .addComponent(repoFAQHelpButton)
                        .addComponent(chooseLabel)
                        .addComponent(m_AutomaticRadioButton)
                        .addGroup(memberRepoPanelLayout.createSequentialGroup()
                                .addPreferredGap(m_AutomaticRadioButton, defaultRepoLabel, LayoutStyle.ComponentPlacement.INDENT)
                                .addPreferredGap(m_AutomaticRadioButton, defaultRepoLabel, LayoutStyle.ComponentPlacement.INDENT)
                                .addGroup(memberRepoPanelLayout.createParallelGroup()
                                        .addGroup(memberRepoPanelLayout.createSequentialGroup()
                                                .addComponent(defaultRepoLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(qhCandLabel))
                                        .addGroup(memberRepoPanelLayout.createSequentialGroup()
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT)
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT)
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT)
                                                .addPreferredGap(defaultRepoLabel, prefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT)
                                                .addGroup(memberRepoPanelLayout.createParallelGroup()
                                                        .addComponent(prefCapacityLabel)
                                                        .addComponent(undersizeRepoLabel)
                                                        .addComponent(mismatchQosLabel))
                                                .addPreferredGap(prefCapacityLabel, prefCapacityValueLabel, LayoutStyle.ComponentPlacement.INDENT)
                                                .addPreferredGap(prefCapacityLabel, prefCapacityValueLabel, LayoutStyle.ComponentPlacement.INDENT)
                                                .addPreferredGap(prefCapacityLabel, prefCapacityValueLabel, LayoutStyle.ComponentPlacement.INDENT)
                                                .addGroup(memberRepoPanelLayout.createParallelGroup()
                                                        .addComponent(prefCapacityValueLabel)
                                                        .addComponent(mismatchQosValueLabel)
                                                        .addComponent(undersizeRepoValueLabel))
                                        )
                                        .addComponent(repoCandLabel)
                                        .addComponent(m_RepoCandidatePanel)
                                )
                        )
                        .addComponent(m_ManualRadioButton)
        );
        // Vertical order matches the horizontal one: help button, prompt, automatic radio,
        // repository properties, candidate panel, then the manual radio below an unrelated gap.
        memberRepoPanelLayout.setVerticalGroup(
                memberRepoPanelLayout.createSequentialGroup()
                        .addComponent(repoFAQHelpButton)
                        .addComponent(chooseLabel)
                        .addComponent(m_AutomaticRadioButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(memberRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(defaultRepoLabel)
                                .addComponent(qhCandLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(memberRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(prefCapacityLabel)
                                .addComponent(prefCapacityValueLabel))
                        .addGroup(memberRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(undersizeRepoLabel)
                                .addComponent(undersizeRepoValueLabel))
                        .addGroup(memberRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(mismatchQosLabel)
                                .addComponent(mismatchQosValueLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(repoCandLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_RepoCandidatePanel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_ManualRadioButton)
        );

        // Add other components of settings panel
        JPanel cgCreatePanel = new JPanel();
        GroupLayout cgCreatePanelLayout = new GroupLayout(cgCreatePanel);
        cgCreatePanel.setLayout(cgCreatePanelLayout);

        // In add-member mode the name field and add-now/add-later radios are left out of the
        // layout. The top shows the group's member limit and its current member count instead.
        if (m_IsAddMember) {
            maxMemberVolumesNote.setText(MessageFormat.format(Resource.getString("MAX_MEMBER_VOL_NOTE"),
                    PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo())));

            // Current count is the number of members already associated with m_CGInfo; m_CGInfo
            // must be non-null in this mode.
            currentMemberVolumesNote.setText(MessageFormat.format(Resource.getString("CURRENT_MEMBER_VOL_NOTE"),
                    m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length));

            m_ManualRadioButton.setText(Resource.getString("MANUAL_RADIO_ADD_MEMBER_WIZARD"));


            volumeLabel.setText(Resource.getString("ELIGIBLE_VOLUMES_LABEL"));
            volumeLabel.setDisplayedMnemonic(Resource.getChar("ELIGIBLE_VOLUMES_LABEL_MNEMONIC"));
            volumeLabel.setLabelFor(m_VolumeTable);


            // -- Create CG Panel --
            cgCreatePanelLayout.setHorizontalGroup(
                    cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(maxMemberVolumesNote)
                            .addComponent(currentMemberVolumesNote)
                            .addGroup(cgCreatePanelLayout.createSequentialGroup()
                                    .addComponent(volumeLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(eligibleVolumesQHLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, PANEL_WIDTH, Short.MAX_VALUE)
                                    .addComponent(m_SelectAllCheckbox))
            );
            cgCreatePanelLayout.setVerticalGroup(
                    cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(cgCreatePanelLayout.createSequentialGroup()
                                    .addComponent(maxMemberVolumesNote)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(currentMemberVolumesNote)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                            .addComponent(volumeLabel)
                                            .addComponent(eligibleVolumesQHLabel)
                                            .addComponent(m_SelectAllCheckbox))
                            )
            );
        } else {
            // Create mode shows the name field with its quick help, the add-later/add-now pair,
            // and the volume heading.
            volumeLabel.setText(Resource.getString("VOLUMES_LABEL"));
            volumeLabel.setDisplayedMnemonic(Resource.getChar("VOLUMES_LABEL_MNEMONIC"));
            volumeLabel.setLabelFor(m_VolumeTable);

            // -- Create CG Panel --
            cgCreatePanelLayout.setHorizontalGroup(
                    cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(cgCreatePanelLayout.createSequentialGroup()
                                            .addComponent(cgNameLabel)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(nameQHLabel))
                                    .addComponent(m_NameTextField))
                            .addComponent(m_AddLaterRadioButton)
                            .addComponent(m_AddNowRadioButton)
                            .addGroup(cgCreatePanelLayout.createSequentialGroup()
                                    .addComponent(volumeLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(eligibleVolumesQHLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                    .addComponent(m_SelectAllCheckbox))
            );
            cgCreatePanelLayout.setVerticalGroup(
                    cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(cgCreatePanelLayout.createSequentialGroup()
                                    .addGroup(cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(cgCreatePanelLayout.createSequentialGroup()
                                                    .addGroup(cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                            .addComponent(cgNameLabel)
                                                            .addComponent(nameQHLabel))
                                                    .addComponent(m_NameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                    .addComponent(m_AddLaterRadioButton)
                                                    .addComponent(m_AddNowRadioButton)
                                                    .addGroup(cgCreatePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                            .addComponent(volumeLabel)
                                                            .addComponent(eligibleVolumesQHLabel)
                                                            .addComponent(m_SelectAllCheckbox))
                                            )
                                    )
                            )
            );
        }

        // The icon sits to the left; the create panel, volume table and repository group box stack
        // in one column to its right.
        GroupLayout cgSettingsPanelLayout = new GroupLayout(cgSettingsPanel);
        cgSettingsPanel.setLayout(cgSettingsPanelLayout);
        cgSettingsPanelLayout.setHorizontalGroup(
                cgSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cgSettingsPanelLayout.createSequentialGroup()
                                .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(cgSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(cgCreatePanel)
                                        .addComponent(volumeScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                        .addComponent(memberRepoGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                )
                        )
        );
        cgSettingsPanelLayout.setVerticalGroup(
                cgSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(cgSettingsPanelLayout.createSequentialGroup()
                                .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(cgSettingsPanelLayout.createSequentialGroup()
                                .addComponent(cgCreatePanel)
                                .addComponent(volumeScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(memberRepoGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The main layout.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(cgSettingsPanel))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(cgSettingsPanel))
        );

        // In add-member mode the first row is preselected so a selection exists from the start; in
        // create mode the wizard starts on Finish.
        if (m_IsAddMember) {
            if (m_VolumeTable.getRowCount() > 0) {
                m_VolumeTable.setRowSelectionInterval(0, 0);
            }
        } else {
            m_Wizard.changeNextToFinish();
        }

    }

    /**
     * Creates a repository volumes table.
     */
    private ObjectJTable createRepoTable() {
        // Assigns the field and also returns it, so the caller's assignment and this one refer to
        // the same table.
        m_RepositoryTable = new ObjectJTable(m_RepoTableModel);
        m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Row selection is off and the table starts disabled, since it only displays the automatic
        // choice.
        m_RepositoryTable.setRowSelectionAllowed(false);
        m_RepositoryTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, 6, -1, 6));
        m_RepositoryTable.setEnabled(false);

        // Viewport height fits VISIBLE_ROW_COUNT rows, with the width taken from the table's own
        // preferred width.
        int preferredHeight = m_RepositoryTable.getRowHeight() * VISIBLE_ROW_COUNT;
        m_RepositoryTable.setPreferredScrollableViewportSize(new Dimension(
                m_RepositoryTable.getPreferredSize().width, preferredHeight));

        // Capacity column
        m_RepositoryTable.getColumnForModelIndex(2).setCellRenderer(
                new NumericCellRenderer());

        // Make row heights and column widths adequate for contents.
        m_RepositoryTable.setTableRowAndColumnSizes();

        // Turn on automatic row sorting. See javax.swing.RowSorter.
        m_RepositoryTable.setAutoCreateRowSorter(true);
        return m_RepositoryTable;
    }

    /**
     * Returns the first default CG name not used by an existing consistency group.
     */
    private String getDefaultCGName() {
        // Get the existing cg's
        PITConsistencyGroupInfo[] cgInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();

        // With n existing groups at most n names can clash, so the loop returns within n + 1
        // tries; with existing labels suffix1 and suffix2 it returns suffix3.
        for (int i = 1; ; i++) {
            // Return the first available default CG name suffix
            String name = Resource.getString("CG_SUFFIX") + Integer.toString(i);
            boolean nameExists = false;
            for (int j = 0; j < cgInfos.length; j++) {
                // Exact, case-sensitive match; a null label never equals the generated name.
                if (name.equals(cgInfos[j].getUserAssignedLabel())) {
                    nameExists = true;
                    break;
                }
            }

            if (nameExists) {
                // Check for the next suffix
                continue;
            }
            return name;
        }
    }

    /**
     * Returns the VolumeInfo objects selected in the Volume Table.
     */
    public VolumeInfo[] getSelectedVolumes() {
        Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupSettingsCard : getSelectedVolumes()");
        // A fresh array replaces m_SelectedVolumes on every call. An empty selection gives a
        // zero-length array, not null, so the field is never null after the first call.
        Object[] selectedObjects = m_VolumeTable.getSelectedObjects();
        m_SelectedVolumes = new VolumeInfo[selectedObjects.length];

        for (int i = 0; i < selectedObjects.length; i++) {
            // The cast relies on the table model holding VolumeInfo rows, which
            // createVolumeCandidateTable supplies.
            m_SelectedVolumes[i] = (VolumeInfo) selectedObjects[i];
        }

        Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupSettingsCard : getSelectedVolumes() : selectedVolumes = " + m_SelectedVolumes.length);

        // Arrays.asList gives a fixed-size view of this array; because each call allocates a new
        // array, lists handed to the model earlier keep their contents.
        m_DataModel.setVolumeInfo(Arrays.asList(m_SelectedVolumes));

        return m_SelectedVolumes;
    }

    /**
     * Returns the volumes eligible to become members of the consistency group.
     *
     * @return list of volume infos
     */
    private VolumeInfo[] getCandidateVolumes() {
        VolumeInfo volumeInfo;
        ArrayList<VolumeInfo> volumeList = new ArrayList<VolumeInfo>();
        // The mirror group tied to the group, if any, against which every volume's mirror
        // membership is compared.
        AsyncMirrorGroupInfo mirrorGroupAssociatedWithCG = MirrorUtils.getAssociatedAsyncMirrorGroupForCG(m_CGInfo,
                m_Facade.getStorageArrayInfo());

        // Candidates are filtered from the constructor's snapshot, so repeated calls give the same
        // result unless the volume objects themselves change.
        for (int i = 0; i < m_VolumeInfos.length; i++) {
            volumeInfo = m_VolumeInfos[i];
            // Repository volumes are excluded; the volume must belong to the
            // same mirror group as the CG
            if (!volumeInfo.isRepositoryVolume() && !volumeInfo.isRepositoryVolumeInUse() && !volumeInfo.isRepository() && !volumeInfo.isLegacyRVMRepository() && MirrorUtils.isVolumeAndCGOfSameMirrorGroup(volumeInfo,
                    m_Facade.getStorageArrayInfo(), mirrorGroupAssociatedWithCG)) {
                // Counts both kinds of PiT group on the volume. The sum must stay strictly below
                // the per-volume limit: with a limit of 4, 2 + 1 = 3 passes and 3 + 1 = 4 fails.
                int volPgLength = volumeInfo.getAssociatedCGPITGroupInfos().length + volumeInfo.getAssociatedPITGroupInfos().length;

                // Failed volumes and volumes holding role 4 are also excluded.
                if (volPgLength < PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()) && volumeInfo.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED && !volumeInfo.hasVolumeRole(4)) {
                    if (m_IsAddMember) {
                        // In add-member mode, volumes already in the group are dropped; the check
                        // relies on VolumeInfo equality.
                        if (!Arrays.asList(m_CGInfo.getAssociatedConsistencyGroupMemberInfos()).contains(volumeInfo)) {
                            volumeList.add(volumeInfo);
                        }
                    } else {
                        volumeList.add(volumeInfo);
                    }

                }
            }
        }

        // Candidates keep the order they had in m_VolumeInfos.
        VolumeInfo[] candidateVolumes = new VolumeInfo[volumeList.size()];

        volumeList.toArray(candidateVolumes);

        return candidateVolumes;
    }


    /**
     * Returns the list of candindate volume repos.
     */
    private List<ConcatVolumeCandidate> getCandidateVolumeRepos() {
        // Starts a new list on every call, so stale candidates from a previous selection never
        // carry over.
        m_ConcatVolume = new ArrayList<ConcatVolumeCandidate>();

        if (m_SelectedVolumes != null) {
            try {
                // One selected volume uses a single-volume selector fed the multi-selector's
                // volume candidates. Any other length goes to the multi-volume call, including
                // zero, which passes an empty list.
                if (m_SelectedVolumes.length == 1) {
                    // Initialize the the repository candidate selector
                    VolumeCandidateInfo[] volCandidates = m_MultiReposMemCandSelector.getVolumeCandidates();
                    RepositoryMemberCandidateSelector reposMemCandSelector = new RepositoryMemberCandidateSelector(m_SelectedVolumes[0],
                            volCandidates,
                            m_Facade);

                    m_ConcatVolume.add(reposMemCandSelector.getAutomaticRepositoryMemberCandidate());
                } else {
                    m_ConcatVolume = m_MultiReposMemCandSelector.getAutomaticMultiReposMemberCandidate(Arrays.asList(m_SelectedVolumes));
                }

            } catch (ManagementOperationFailedException e) {
                Trace.getComponent(119).printStackTrace(Level.SEVERE, e);
            }
        }

        // The model is updated even when the list is empty, so it never keeps candidates for an
        // earlier selection.
        m_DataModel.setRepositories(m_ConcatVolume);

        return m_ConcatVolume;
    }

    /**
     * Creates the volume candidate table.
     */
    private void createVolumeCandidateTable() {
        VolumeInfo[] volumes = null;
        // Candidates are computed once here; the table rows do not change after creation.
        volumes = getCandidateVolumes();

        m_VolumeTableModel = new ConsistencyGroupVolumeCandidateTableModel(volumes);

        m_VolumeTable = new ObjectJTable(m_VolumeTableModel);
        // Registers this card so selection changes reach objectSelectionChanged.
        m_VolumeTable.addObjectSelectionListener(this);

        // Set the cell renderers for the capacity and status columns.
        TableColumnModel columnModel = m_VolumeTable.getColumnModel();
        // At creation the view order equals the model order: column 2 gets the numeric renderer
        // and column 1 the status renderer.
        for (int columnIndex = 0; columnIndex < m_VolumeTable.getColumnCount(); columnIndex++) {
            TableColumn tableColumn = columnModel.getColumn(columnIndex);
            if (columnIndex == 2) {
                tableColumn.setCellRenderer(new NumericCellRenderer());
            }
            if (columnIndex == 1) {
                tableColumn.setCellRenderer(new StatusCellRenderer());
            }

        }

        // Make row heights and column widths adequate for contents.
        m_VolumeTable.setTableRowAndColumnSizes();

        // Turn on automatic row sorting. See javax.swing.RowSorter.
        m_VolumeTable.setAutoCreateRowSorter(true);
        // Same four-row viewport sizing as the repository table.
        int preferredHeight = m_VolumeTable.getRowHeight() * VISIBLE_ROW_COUNT;
        m_VolumeTable.setPreferredScrollableViewportSize(
                new Dimension(m_VolumeTable.getPreferredSize().width, preferredHeight));
    }

    /**
     * Enables the next button when the entered data is complete.
     */
    public boolean isDataAvailable() {
        boolean isDataAvailable = false;

        // Add-member mode needs at least one selected row, and the selected rows plus existing
        // members must not exceed the group limit. With a limit of 10 and 8 members, 2 selected
        // passes and 3 fails.
        if (m_IsAddMember) {
            // Check to enable next button of create/add consistency group dialogs
            if (m_VolumeTable.getSelectedRowCount() > 0 &&
                    (m_VolumeTable.getSelectedRowCount() + m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length) <= (PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo()))) {
                isDataAvailable = true;
            }
        } else {
            // Add-later needs only a name; whitespace-only text trims to empty and fails.
            if (m_AddLaterRadioButton.isSelected()) {
                if (m_NameTextField.getText().trim().length() > 0) {
                    isDataAvailable = true;
                }
            } else if (m_AddNowRadioButton.isSelected()) {
                if (m_NameTextField.getText().trim().length() > 0
                        && m_VolumeTable.getSelectedRowCount() > 0
                        && m_VolumeTable.getSelectedRowCount() <= PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo())) {
                    isDataAvailable = true;
                }
            }
        }

        // Besides returning the result, it always sets the button, so any call also updates the
        // button state.
        m_NextButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }

    /**
     * Sets data model's CG Label with the Name text field value
     */
    private String setCGLabel() {
        // The name is trimmed before storing, so surrounding spaces never reach the model or the
        // validity checks.
        String name = m_NameTextField.getText().trim();
        m_DataModel.setCGLabel(name);
        return name;
    }

    /**
     * @return data validity on clicking next button
     */
    @Override
    public boolean isDataValid() {
        boolean isDataValid = true;

        // Calling isDataAvailable also refreshes the button; incomplete input is invalid without
        // showing a dialog.
        if (isDataAvailable()) {
            if (!m_IsAddMember) {
                // Name format is checked first; the duplicate check runs only for a name whose
                // format passes, so at most one dialog is shown.
                if (!Utilities.isNameValid(m_DataModel.getCGLabel())) {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                            Resource.getString("INVALID_NAME"),
                            4,
                            DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(m_Wizard, true);
                    isDataValid = false;

                } else if (SamUtilities.isDuplicateCGName(m_Facade.getStorageArrayInfo(), m_DataModel.getCGLabel())) {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("CREATE_CG_WIZARD_INCORRECT_NAME_TITLE"),
                            Resource.getString("CREATE_CG_WIZARD_DUPLICATE_NAME"),
                            4,
                            DialogPanel.ButtonOption.OK);

                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(m_Wizard, true);
                    isDataValid = false;
                }
            } else {
                // Add-member mode repeats the member-limit check with the stored selection,
                // without showing a dialog.
                if (m_SelectedVolumes.length + m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length > PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo())) {
                    isDataValid = false;

                }
            }
        } else {
            isDataValid = false;
        }

        return isDataValid;
    }

    /**
     * Method is called when volume is selected or deselected to update repository/texts of the dialogs.
     *
     * @param event events on table.
     */
    @Override
    public void objectSelectionChanged(ObjectSelectionEvent event) {
        // Fetched before the adjusting check, then reused for every limit lookup below.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        // Intermediate events while a selection is still being dragged are ignored; only the final
        // selection is handled.
        if (event.getValueIsAdjusting()) {
            return;
        }

        // Order matters: the selection must be stored before repository candidates are computed
        // from it. isDataAvailable then sets a first button state that the branches below may
        // override.
        getSelectedVolumes();

        getCandidateVolumeRepos();

        isDataAvailable();

        // The sizes of the repository table need to be changed to
        // accomodate the new repositories.
        if ((m_SelectedVolumes == null) || (m_SelectedVolumes.length == 0)) {
            // No selection made in the parent volume table.
            m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));

            m_RepoScrollPane.setVisible(false);
            m_TextAreaNoSelection.setVisible(true);
            m_NextButton.setEnabled(false);
        } else {
            // Checking for volume candidate size and checkbox enabling.
            if (m_SelectedVolumes.length == (getCandidateVolumes().length)) {
                // All candidate volumes are selected. So check the box
                m_SelectAllCheckbox.setSelected(true);
            } else {
                m_SelectAllCheckbox.setSelected(false);
            }

            if (m_IsAddMember) {
                // Check if max member volumes exceeded for add member case
                if (m_SelectedVolumes.length + m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length > PiTUtils.getMaxMemberVolumesPerCG(saInfo)) {
                    m_TextAreaNoSelection.setText(MessageFormat.format(Resource.getString("MAX_MEMBER_VOLUMES_EXCEEDED_MSG"),
                            PiTUtils.getMaxMemberVolumesPerCG(saInfo),
                            m_CGInfo.getAssociatedConsistencyGroupMemberInfos().length,
                            m_SelectedVolumes.length));
                    m_RepoScrollPane.setVisible(false);
                    m_TextAreaNoSelection.setVisible(true);
                    m_NextButton.setEnabled(false);
                    return;
                }
            } else {
                // Check if max member volumes exceeded for create member case
                if (m_SelectedVolumes.length > PiTUtils.getMaxMemberVolumesPerCG(saInfo)) {
                    m_TextAreaNoSelection.setText(MessageFormat.format(Resource.getString("MAX_MEMBER_VOLUMES_EXCEEDED_MSG_CREATE_CG"),
                            PiTUtils.getMaxMemberVolumesPerCG(saInfo),
                            m_SelectedVolumes.length));
                    m_RepoScrollPane.setVisible(false);
                    m_TextAreaNoSelection.setVisible(true);
                    m_NextButton.setEnabled(false);
                    return;
                }
            }

            // Update the repository table.
            if (m_ConcatVolume.size() > 0 && (m_ConcatVolume.contains(null) == false)) {
                // The model is set in initComponents before any selection can occur, so this holds
                // after construction.
                if (m_RepoTableModel != null) {
                    m_RepoTableModel.updateData(m_ConcatVolume, m_SelectedVolumes);
                }

                m_RepoScrollPane.setVisible(true);
                m_TextAreaNoSelection.setVisible(false);
                m_AutomaticRadioButton.setEnabled(true);

                // Change the wizard's next button to finish button
                if (m_AutomaticRadioButton.isSelected()) {
                    m_Wizard.changeNextToFinish();
                }

            } else {
                // No repository candidates were found, so automatic is not
                // allowed and the Manual radio button is selected.
                m_RepoScrollPane.setVisible(false);
                m_TextAreaNoSelection.setVisible(true);
                // The message wording differs for one selected volume and for several.
                if (m_SelectedVolumes.length == 1) {
                    m_TextAreaNoSelection.setText(Resource.getString("NO_AUTO_REPO_FOUND_MSG_SINGLE"));
                } else {
                    m_TextAreaNoSelection.setText(Resource.getString("NO_AUTO_REPO_FOUND_MSG"));
                }
                // doClick runs the manual listener, which clears the auto flag, switches the
                // wizard to Next and re-evaluates the button.
                m_AutomaticRadioButton.setEnabled(false);
                m_ManualRadioButton.setSelected(true);
                m_ManualRadioButton.doClick();
            }
        }

        // Visibility changes above alter the panel's contents, so its layout is redone and the
        // panel repainted.
        m_RepoCandidatePanel.revalidate();
        m_RepoCandidatePanel.repaint();
    }
}

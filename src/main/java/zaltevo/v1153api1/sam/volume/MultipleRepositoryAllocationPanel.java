package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1153api1.sam.util.DecimalSpinBox;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.CapacityDifferenceCellRenderer;
import zaltevo.v1153api1.shared.table.ImportantNumericCellRenderer;
import zaltevo.v1153api1.shared.table.Percentage;
import zaltevo.v1153api1.shared.table.RaidObject;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class exposes the interface for allocating multiple repositories
 *
 */
public class MultipleRepositoryAllocationPanel extends JPanel
    implements ListSelectionListener, ActionListener, ChangeListener
{
    /* **********
     * CONSTANTS
     ***********/
    /** the min value for the percentage spinner */
    private static final int    PERCENTAGE_SPINNER_MIN         = 1;

    /** the desired default value for the percentage spinner */
    private static final int    PERCENTAGE_SPINNER_DESIRED     = 20;

    /** number of visible rows in the table */
    private static final int    VISIBLE_ROW_COUNT              = 4;

    /** the desired width for the spinner */
    private static final int    SPINNER_WIDTH                  = 70;

    /** the desired width for the checkbox */
    private static final int    CHECKBOX_WIDTH                 = 225;

    /** the desired gap for the checkbox */
    private static final int    CHECKBOX_GAP                   = 380;

    /** the min value for the decimalSpinBox */
    private static final double SPINBOX_MIN_VALUE              = 0.0;

    /** the increment for stepping with the decimalSpinBox */
    private static final double SPINBOX_INCREMENT              = 1.0;


    /* **************
     * MEMBER FIELDS
     ***************/
    /** parent window */
    private Window              m_Parent;
    /** facade associated with box */
    private StorageArrayFacade  m_Facade;
    /** list of most up to date volume infos */
    private List<VolumeInfo>    m_VolumeInfos                  = null;

    /** the table that lists the member volumes and their repository candidates */
    private ObjectJTable        m_RepositoryTable;

    /** the model for the repositoryTable */
    private RepositoryAllocationTableModel m_RepositoryTableModel;

    /** the spin box used for picking the percent to use for the repositories */
    private final SpinBox       m_PercentSpinBox               = new SpinBox();

    /** the spin box used for picking the desired capacity of repositories */
    private final DecimalSpinBox m_CapacityTextSpinBox         = new DecimalSpinBox();

    /** the Label that shows number of Member Volumes with Repositories */
    private JLabel              m_MembersWithRepLabel          = new JLabel();

    /** the Label that shows number of Member Volumes with out Repositories */
    private JLabel              m_MembersWithoutRepLabel       = new JLabel();

    /** Number of Member Volumes with Repositories */
    private int                 m_MemberVolumesWithRep         = 0;

    /** the Number of Member volumes with out Repositories */
    private int                 m_MemberVolumesWithOutRep      = 0;

    /** the popup dialog to edit an individual repository member */
    private EditRepositoryMemberPanel m_EditPanel;

    /** check box for editing repositories */
    private JCheckBox           m_EditIndividualRepCheckBox    = new JCheckBox();

    /** button to edit repositories */
    private JButton             m_EditButton                   = new JButton();

    /** button to clear a selected repository */
    private JButton             m_ClearButton                  = new JButton();

    /** button to clear all repositories */
    private JButton             m_ClearAllButton               = new JButton();

    /** combobox for changing units of the desired capacity spin box */
    private JComboBox           m_CapacityUnitComboBox         = new JComboBox();

    /** change listener reference, to notify the parent of an applied change */
    private ChangeListener      m_ChangeListener;

    /** max repository volume candidate size percent */
    private int                 m_MaxRepoVolumeSizePercent;

    /** reference to the candidate selector */
    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;

    /** label associated with the percentage spinner */
    private final JLabel        m_PercentageSymbol             = new JLabel();

    /** label associated with the capacity unit combobox */
    private final JLabel        m_UnitsLabel                   = new JLabel();

    /** Scroll pane for the table */
    private JScrollPane         m_TableScrollPane              = new JScrollPane();

    /** JPanel that holds the desired capacity components */
    private JPanel              m_DesiredCapacityPanel         = new JPanel();

    /** Radio button for Desired Capacity */
    private JRadioButton        m_CapacityRadio                = new JRadioButton();

    /** Capacity label */
    private JLabel              m_CapacityLabel                = new JLabel();

    /** Capacity percentage label */
    private JLabel              m_CapacityPercentLabel         = new JLabel();

    /** Radio button for Percentage */
    private JRadioButton        m_PercentageRadio              = new JRadioButton();

    /** Percentage Label */
    private JLabel              m_PercentageLabel              = new JLabel();

    /** Check Box for running autochoose */
    private JCheckBox           m_RunAutoChooseCheckBox        = new JCheckBox();

    /** desired repository capacity, picked from the capacity spinner */
    private long                m_Capacity                     = 0;

    /** Largest Volume Capacity among the member volumes */
    private long                m_LargestVolumeCapacity        = 0;

    /** the help broker for the associated window */
    private HelpBroker          m_HelpBroker;

    /**
     *  MultipleRepositoryAllocationPanel constructor
     *
     *  @param volumes a list of volumes to recommend member volumes for, and
     *      concat volumes for those member volumes
     *  @param changeListener change listener reference used to notify parent
     *      change listener of an applied change
     *  @param multiReposMemCandSelector the candidate selector
     *  @param parent the parent window
     *  @param facade the associated facade
     *  @param maxRepoVolumeSizePercent the max percentage that a repository
     *      member volume can be of the available capacity
     *  @param helpBroker the help broker for the associated window
     */
    public MultipleRepositoryAllocationPanel(List<VolumeInfo> volumes,
        ChangeListener changeListener,
        MultiRepositoryMemberCandidateSelector multiReposMemCandSelector,
        Window parent,
        StorageArrayFacade facade,
        int maxRepoVolumeSizePercent, HelpBroker helpBroker)
    {
        // store parameters
        m_Parent = parent;
        m_Facade = facade;
        m_ChangeListener = changeListener;
        m_MaxRepoVolumeSizePercent = maxRepoVolumeSizePercent;
        m_HelpBroker = helpBroker;
        // Make sure this is never null, only empty
        if (volumes != null) {
            m_VolumeInfos = volumes;
        } else {
            m_VolumeInfos = new ArrayList<VolumeInfo>();
        }
        m_MultiReposMemCandSelector = multiReposMemCandSelector;
        // init components
        initComponents();
    }


    /**
     * Create and lay out the components of the panel.
     */
    private void initComponents()
    {
        // COMPONENTS
        JLabel specifyCapacityLabel            = new JLabel();
        JPanel pitGroupRepPanel                = new JPanel();
        JLabel graphicsLabel                   = new JLabel();
        JPanel spinnerPanel                    = new JPanel();
        JLabel repositoryCandidateTableLabel   = new JLabel();
        JLabel checkLabel                      = new JLabel();
        JLabel noLabel                         = new JLabel();
        JLabel rightBracketLabel               = new JLabel();
        JLabel repoLabelContinued              = new JLabel();
        JLabel noLabelInBrackets               = new JLabel();
        JButton runAutoChooseButton            = new JButton();
        final String space = " ";
        ButtonGroup radioGroup                 = new ButtonGroup();
        QuickHelpLabel specifyCapacityQuickHelpLabel = new QuickHelpLabel(Resource.getString("CAPACITY_HELP"));
        // Create the auto choose faq link
        QuickHelpButton faqLink = new QuickHelpButton(Resource.getString("AUTO_CHOOSE_FAQ"),"GUID-4BD56320-48D9-41F8-8962-6423433CA9EC", m_HelpBroker);

        // SET PROPERTIES
        graphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_CARD_ICON"));
        checkLabel.setIcon(Resource.getIcon("REPOSITORY_FOUND_ICON"));
        noLabel.setIcon(Resource.getIcon("REPOSITORY_NOT_FOUND_ICON"));
        noLabelInBrackets.setIcon(Resource.getIcon("REPOSITORY_NOT_FOUND_ICON"));
        repoLabelContinued.setText(space + Resource.getString("MEMBERS_WITHOUT_REP_CONTINUED"));
        rightBracketLabel.setText(Resource.getString("RIGHT_BRACKET"));
        m_PercentageLabel.setText(Resource.getString("PERCENTAGE_LABEL"));
        m_PercentageLabel.setLabelFor(m_PercentSpinBox);
        m_PercentageLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_LABEL_MNEMONIC"));
        // Set spin box parameters
        m_CapacityTextSpinBox.setWatchEnterKey(true);
        // disable removing the zero after decimal point
        m_CapacityTextSpinBox.setUseRounding(false);
        calculateLargestVolumeCapacity();
        // get the max value from calculating using the volume array
        m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
            (m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity) / 100,
            DisplayCapacity.Unit.MB));
        m_CapacityTextSpinBox.setMinimum(SPINBOX_MIN_VALUE);
        m_CapacityTextSpinBox.setPosition(0.0);
        m_CapacityTextSpinBox.setIncrement(SPINBOX_INCREMENT);
        m_UnitsLabel.setText(Resource.getString("UNITS_LABEL"));
        m_UnitsLabel.setDisplayedMnemonic(Resource.getChar("UNITS_LABEL_MNEMONIC"));
        m_PercentageSymbol.setText(Resource.getString("PERCENTAGE_SYMBOL_ONLY"));
        // Sets the parameters for the percentage spinbox
        m_PercentSpinBox.setWatchEnterKey(true);
        // set default spin box values
        m_PercentSpinBox.setMaximum(m_MaxRepoVolumeSizePercent);
        m_PercentSpinBox.setMinimum(PERCENTAGE_SPINNER_MIN);
        m_PercentSpinBox.setIncrement(1);
        m_PercentSpinBox.setPosition(RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()));
        radioGroup.add(m_PercentageRadio);
        radioGroup.add(m_CapacityRadio);
        m_PercentageRadio.setText(Resource.getString("PERCENTAGE_CHECKBOX"));
        m_CapacityRadio.setText(Resource.getString("DESIRED_CAPACITY"));
        m_PercentageRadio.setMnemonic(Resource.getChar("PERCENTAGE_CHECKBOX_MNEMONIC"));
        m_CapacityRadio.setMnemonic(Resource.getChar("DESIRED_CAPACITY_MNEMONIC"));
        m_CapacityLabel.setText(Resource.getString("DESIRED_CAPACITY_LABEL"));
        m_CapacityLabel.setDisplayedMnemonic(Resource.getChar("DESIRED_CAPACITY_LABEL_MNEMONIC"));
        m_CapacityLabel.setLabelFor(m_CapacityTextSpinBox);
        // Lay out the percentage components
        GroupLayout spinnerPanelLayout = new GroupLayout(spinnerPanel);
        spinnerPanel.setLayout(spinnerPanelLayout);
        spinnerPanelLayout.setHorizontalGroup(
            spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_PercentageRadio)
                .addGroup(spinnerPanelLayout.createSequentialGroup()
                    .addContainerGap(20, 20)
                    .addComponent(m_PercentageLabel))
                .addGroup(spinnerPanelLayout.createSequentialGroup()
                    .addContainerGap(20, 20)
                    .addComponent(m_PercentSpinBox, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_PercentageSymbol)));
        spinnerPanelLayout.setVerticalGroup(
            spinnerPanelLayout.createParallelGroup()
                .addGroup(spinnerPanelLayout.createSequentialGroup()
                    .addComponent(m_PercentageRadio)
                    .addComponent(m_PercentageLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_PercentSpinBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_PercentageSymbol))));

        // Lay out the desired capacity components
        m_CapacityUnitComboBox.setModel(new DefaultComboBoxModel(new String[] { DisplayCapacity.Unit.MB.getLabel(), DisplayCapacity.Unit.GB.getLabel(), DisplayCapacity.Unit.TB.getLabel() }));
        m_UnitsLabel.setLabelFor(m_CapacityUnitComboBox);
        specifyCapacityLabel.setText(Resource.getString("SPECIFY_CAPACITY"));
        GroupLayout desirecPanelLayout = new GroupLayout(m_DesiredCapacityPanel);
        m_DesiredCapacityPanel.setLayout(desirecPanelLayout);
        desirecPanelLayout.setHorizontalGroup(
            desirecPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_CapacityRadio)
                .addGroup(desirecPanelLayout.createSequentialGroup()
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addContainerGap(20, 20))
                .addGroup(desirecPanelLayout.createSequentialGroup()
                    .addContainerGap(20, 20)
                    .addGroup(desirecPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(m_CapacityLabel)
                        .addComponent(m_CapacityTextSpinBox, GroupLayout.PREFERRED_SIZE, 100, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(desirecPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(m_UnitsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(desirecPanelLayout.createSequentialGroup()
                            .addComponent(m_CapacityUnitComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_CapacityPercentLabel)))));
        desirecPanelLayout.setVerticalGroup(
            desirecPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(desirecPanelLayout.createSequentialGroup()
                    .addComponent(m_CapacityRadio)
                    .addGroup(desirecPanelLayout.createParallelGroup()
                        .addGroup(desirecPanelLayout.createSequentialGroup()
                            .addComponent(m_CapacityLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_CapacityTextSpinBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                        .addGroup(desirecPanelLayout.createSequentialGroup()
                            .addComponent(m_UnitsLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(desirecPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(m_CapacityUnitComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(m_CapacityPercentLabel))))));
        // set the layout for the top group box
        GroupLayout pitGroupPanelLayout = new GroupLayout(pitGroupRepPanel);
        pitGroupRepPanel.setLayout(pitGroupPanelLayout);
        // setup table section
        m_RepositoryTable = createRepoCandidateTable();
        m_TableScrollPane.setViewportView(m_RepositoryTable);
        repositoryCandidateTableLabel.setText(Resource.getString("REPOSITORY_CANDIDATES"));
        repositoryCandidateTableLabel.setLabelFor(m_RepositoryTable);
        // Set the text for the check boxs and buttons
        m_EditIndividualRepCheckBox.setText(Resource.getString("EDIT_INDIVIDUAL_REP_CHECKBOX"));
        runAutoChooseButton.setText(Resource.getString("RUN_AUTO_CHOOSE_JBUTTON"));
        m_RunAutoChooseCheckBox.setText(Resource.getString("RUN_AUTO_CHOOSE_CHECKBOX"));
        m_EditButton.setText(Resource.getString("EDIT_BUTTON"));
        m_ClearAllButton.setText(Resource.getString("CLEAR_ALL_BUTTON"));
        m_ClearButton.setText(Resource.getString("CLEAR_BUTTON"));
        // Setting the mnemonics for the buttons and check boxes
        m_EditIndividualRepCheckBox.setMnemonic(Resource.getChar("EDIT_INDIVIDUAL_REP_CHECKBOX_MNEMONIC"));
        m_RunAutoChooseCheckBox.setMnemonic(Resource.getChar("RUN_AUTO_CHOOSE_CHECKBOX_MNEMONIC"));
        runAutoChooseButton.setMnemonic(Resource.getChar("RUN_AUTO_CHOOSE_JBUTTON_MNEMONIC"));
        m_EditButton.setMnemonic(Resource.getChar("EDIT_BUTTON_MNEMONIC"));
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_BUTTON_MNEMONIC"));
        m_ClearAllButton.setMnemonic(Resource.getChar("CLEAR_ALL_BUTTON_MNEMONIC"));
        repositoryCandidateTableLabel.setDisplayedMnemonic(Resource.getChar("REPOSITORY_CANDIDATES_MNEMONIC"));
        // LINK SIZE
        pitGroupPanelLayout.linkSize(new java.awt.Component[] { m_EditButton, m_ClearAllButton, m_ClearButton });
        GroupBox pitGroupRepGroupBox   = new GroupBox(Resource.getString("AUTO_CHOOSE_UTILITY_BORDER"), pitGroupRepPanel);
        pitGroupPanelLayout.setHorizontalGroup(
            pitGroupPanelLayout.createParallelGroup()
                .addGroup(pitGroupPanelLayout.createSequentialGroup()
                    .addGroup(pitGroupPanelLayout.createParallelGroup()
                        .addGroup(pitGroupPanelLayout.createSequentialGroup()
                            .addGroup(pitGroupPanelLayout.createParallelGroup()
                                .addComponent(faqLink)
                                .addGroup(pitGroupPanelLayout.createSequentialGroup()
                                    .addComponent(specifyCapacityLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(specifyCapacityQuickHelpLabel, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
                                .addGroup(pitGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(m_PercentageLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(GroupLayout.Alignment.LEADING, pitGroupPanelLayout.createSequentialGroup()
                                        .addComponent(spinnerPanel)
                                    )
                                )
                            )
                            .addContainerGap(CHECKBOX_WIDTH, CHECKBOX_WIDTH)
                        )
                        .addComponent(m_DesiredCapacityPanel)
                        .addGroup(pitGroupPanelLayout.createSequentialGroup()
                            .addComponent(runAutoChooseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(20, 20)
                            .addComponent(m_RunAutoChooseCheckBox)
                            .addComponent(noLabelInBrackets)
                            .addComponent(rightBracketLabel)))));
        pitGroupPanelLayout.setVerticalGroup(
            pitGroupPanelLayout.createParallelGroup()
                .addGroup(pitGroupPanelLayout.createSequentialGroup()
                    .addComponent(faqLink)
                    .addGroup(pitGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addGroup(pitGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(specifyCapacityLabel)
                            .addComponent(specifyCapacityQuickHelpLabel)
                        )
                    )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(pitGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_PercentageLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(spinnerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_DesiredCapacityPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(pitGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(runAutoChooseButton)
                        .addComponent(m_RunAutoChooseCheckBox)
                        .addComponent(noLabelInBrackets)
                        .addComponent(rightBracketLabel))));
        // ADD PANEL COMPONENTS
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(pitGroupRepGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(repositoryCandidateTableLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(CHECKBOX_GAP, CHECKBOX_GAP)
                            .addComponent(m_EditIndividualRepCheckBox))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_TableScrollPane)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(m_EditButton, GroupLayout.PREFERRED_SIZE, SPINNER_WIDTH, GroupLayout.PREFERRED_SIZE)
                                .addComponent(m_ClearButton, GroupLayout.PREFERRED_SIZE, SPINNER_WIDTH, GroupLayout.PREFERRED_SIZE)
                                .addComponent(m_ClearAllButton)))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_MembersWithRepLabel)
                            .addComponent(checkLabel))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_MembersWithoutRepLabel)
                            .addComponent(noLabel)
                            .addComponent(repoLabelContinued))
                    )));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(pitGroupRepGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(repositoryCandidateTableLabel)
                        .addComponent(m_EditIndividualRepCheckBox))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_TableScrollPane)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(m_EditButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_ClearButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_ClearAllButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_MembersWithRepLabel)
                        .addComponent(checkLabel))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_MembersWithoutRepLabel)
                        .addComponent(noLabel)
                        .addComponent(repoLabelContinued))));
        layout.linkSize(SwingConstants.HORIZONTAL, new java.awt.Component[] { pitGroupRepGroupBox, m_TableScrollPane });
        // REGISTER LISTENERS
        m_CapacityUnitComboBox.addActionListener(this);
        m_CapacityTextSpinBox.addChangeListener(this);
        // REGISTER BUTTON LISTENERS
        m_EditButton.addActionListener(new EditButtonListener());
        m_ClearButton.addActionListener(new ClearButtonListener());
        m_ClearAllButton.addActionListener(new ClearAllButtonListener());
        m_EditIndividualRepCheckBox.addActionListener(new EditReposCheckBoxActionListener());
        runAutoChooseButton.addActionListener(new RunAutoChooseButtonListener());
        // REGISTER RADIO BUTTON LISTENERS
        m_PercentageRadio.addActionListener(this);
        m_CapacityRadio.addActionListener(this);
        // set the enable disable stat for the buttons
        m_EditButton.setEnabled(false);
        m_ClearButton.setEnabled(false);
        m_ClearAllButton.setEnabled(false);
        // refresh the panel
        if (m_VolumeInfos != null && m_VolumeInfos.size() > 0){
            refreshPanel();
        }
        // do a click on the percentage button
        m_PercentageRadio.doClick();
    }

    /**
     * Calculate the largest volume capacity from the available volume list
     *
     */
    private void calculateLargestVolumeCapacity()
    {
        // sort the list in Ascending order of capacity
        Collections.sort(m_VolumeInfos, new Comparator<VolumeInfo>() {
            public int compare(VolumeInfo firstVolumeToCompare,
                        VolumeInfo secondVolumeToCompare) {
                if (firstVolumeToCompare.getCapacity() <
                  secondVolumeToCompare.getCapacity()) {
                    return -1;
                } else if (firstVolumeToCompare.getCapacity() >
                         secondVolumeToCompare.getCapacity()) {
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        // get the largest size
        if (m_VolumeInfos != null && m_VolumeInfos.size() > 0) {
            m_LargestVolumeCapacity = m_VolumeInfos.get(m_VolumeInfos.size() - 1).getCapacity();
        }
    }

    /**
     *  Handle an action event
     *
     *  @param event used to find component that generated this event
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();

        if (object == m_CapacityUnitComboBox) {
            // If the unit changes, recalculate the capacity spinbox
            updateCapacitySpinBox();
        } else if (object == m_PercentageRadio) {
            // Enable stuff related to percentage spin box
            if (m_PercentageRadio.isSelected()) {
                m_PercentageLabel.setEnabled(true);
                m_PercentSpinBox.setEnabled(true);
                m_CapacityTextSpinBox.setEnabled(false);
                m_UnitsLabel.setEnabled(false);
                m_CapacityUnitComboBox.setEnabled(false);
                m_DesiredCapacityPanel.setEnabled(false);
                m_PercentageSymbol.setEnabled(true);
                m_CapacityLabel.setEnabled(false);
                m_CapacityPercentLabel.setEnabled(false);
            }
        } else if (object == m_CapacityRadio) {
            // Enable stuff related to desired capacity spin box
            if (m_CapacityRadio.isSelected()) {
                m_CapacityTextSpinBox.setEnabled(true);
                m_UnitsLabel.setEnabled(true);
                m_CapacityUnitComboBox.setEnabled(true);
                m_DesiredCapacityPanel.setEnabled(true);
                m_PercentageLabel.setEnabled(false);
                m_PercentSpinBox.setEnabled(false);
                m_PercentageSymbol.setEnabled(false);
                m_CapacityLabel.setEnabled(true);
                m_CapacityPercentLabel.setEnabled(true);
            }
        }
    }

    /**
     *  Handle a change event from CapacityTextSpinBox
     *
     *  @param event used to find component that generated this event
     */
    public void stateChanged(ChangeEvent event)
    {
        Object object = event.getSource();

        if (object == m_CapacityTextSpinBox) {
            // Set m_capacity to MB value
            if (((String)m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.TB.getLabel())) {
                m_Capacity = DisplayCapacity.convertFromCapacityUnits(
                    m_CapacityTextSpinBox.getValue(), DisplayCapacity.Unit.TB);
            } else if (((String)m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.GB.getLabel())) {
                m_Capacity = DisplayCapacity.convertFromCapacityUnits(
                    m_CapacityTextSpinBox.getValue(), DisplayCapacity.Unit.GB);
            } else if (((String)m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.MB.getLabel())) {
                m_Capacity = DisplayCapacity.convertFromCapacityUnits(
                    m_CapacityTextSpinBox.getValue(), DisplayCapacity.Unit.MB);
            }
        }
    }

    /**
     * Create the repo candidate table with the desired settings
     *
     * @return the create jtable object
     */
    private ObjectJTable createRepoCandidateTable()
    {
        // initialize table with model
        m_RepositoryTableModel = new RepositoryAllocationTableModel();
        m_RepositoryTable      = new ObjectJTable(m_RepositoryTableModel);

        m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_RepositoryTable.getSelectionModel()
                            .addListSelectionListener(this);
        m_RepositoryTable.setRowSelectionAllowed(false);

        m_RepositoryTable.setDefaultRenderer(Object.class,
            new PaddedTableCellRenderer(-1, 6, -1, 6));

        // set the visible row count
        m_RepositoryTable.
            setPreferredScrollableViewportSize(new Dimension(
                m_RepositoryTable.getPreferredSize().width + 20,
                m_RepositoryTable.getRowHeight() * VISIBLE_ROW_COUNT));

        m_RepositoryTable.getColumnForModelIndex(
            RepositoryAllocationTableModel.NAME_COLUMN).
                setCellRenderer(new IconCellRenderer());
        // add difference render
        m_RepositoryTable.getColumnForModelIndex(
            RepositoryAllocationTableModel.DIFFERENCE_COLUMN).
                setCellRenderer(new CapacityDifferenceCellRenderer());

        m_RepositoryTable
            .getColumnForModelIndex(
                RepositoryAllocationTableModel.PERCENT_COLUMN)
            .setCellRenderer(new ImportantNumericCellRenderer());

        // set the table column widths and row heights
        m_RepositoryTable.setTableRowAndColumnSizes();
        m_RepositoryTable.setAutoCreateRowSorter(true);

        return m_RepositoryTable;
    }

    /**
     *  Return the count of member volumes with out repository volumes
     *
     *  @return the count of member volumes with out repositories
     */
    public int getMemberVolumesWithOutRepos()
    {
        return m_MemberVolumesWithOutRep;
    }

    /**
     *  Return the current list of concat volume infos, corresponding to the
     *  current set of member volumes
     *
     *  @return the current list of concat volumes
     */
    public List<ConcatVolumeCandidate> getConcatVolumes()
    {
        List<ConcatVolumeCandidate> concatVolCandidates = new ArrayList<ConcatVolumeCandidate>();
        List<MemberVolumeConcatVolumeCandidatePair> pairs = m_RepositoryTableModel.getObjectList();
        for (MemberVolumeConcatVolumeCandidatePair memberVolConcatVolPair : pairs) {
            concatVolCandidates.add(memberVolConcatVolPair.getConcatVolumeInfo());
        }
        return concatVolCandidates;
    }

    /**
     *  Get the count of currently selected Repository Members with undersized
     *  repositories
     *
     *  @return the count of currently selected undersized repositories
     */
    public int getUnderSizedRepositoryCount()
    {
        int count = 0;
        for (Object pair : m_RepositoryTableModel.getObjectList()) {
            if ((((MemberVolumeConcatVolumeCandidatePair)pair).getConcatVolumeCapacity()) <
                  (((MemberVolumeConcatVolumeCandidatePair)pair).getDesiredReposCapacity())) {
                count++;
            }
        }
        return count;
    }

    /**
     *  Return the currently selected member volume in the repository table
     *
     *  @return the currently selected member volume
     */
    private VolumeInfo getSelectedMemberVolume()
    {
        VolumeInfo volume = null;
        // make sure only a single one is selected but be silent about it
        if (m_RepositoryTable != null && m_RepositoryTable.getSelectedObjects() != null &&
            m_RepositoryTable.getSelectedObjects().length == 1) {
            volume = ((MemberVolumeConcatVolumeCandidatePair)( m_RepositoryTable.getSelectedObjects()[0])).getMemberVolumeInfo();
        }
        return volume;
    }

    /**
     *  Update enable state of controls when selection state of the table
     *  changes.
     *
     *  @param e a ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e)
    {
        Object[] selectedObjects = null;

        // make sure only one row is selected
        if (m_RepositoryTable.getRowSelectionAllowed()) {
            selectedObjects = m_RepositoryTable.getSelectedObjects();
            if (selectedObjects.length == 1) {
                m_EditButton.setEnabled(true);
                // for clear button we have to check the selected
                // member volume's concat volume info. If there is one available
                // then enable clear button. If not just disable it.
                if (((MemberVolumeConcatVolumeCandidatePair)selectedObjects[0]).getConcatVolumeInfo() == null) {
                    // if no concat volume info is available
                    // disable the clear button
                    m_ClearButton.setEnabled(false);
                } else {
                    m_ClearButton.setEnabled(true); // Enable the clear button
                }
            } else {
                m_EditButton.setEnabled(false);
                m_ClearButton.setEnabled(false);
            }
        } else{
            m_EditButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
        }
    }

    /**
     *  Set the change listener to be notified when the state of this panel is
     *  changed
     *
     *  @param listener the change listener to be notified
     */
    public void setChangeListener(ChangeListener listener)
    {
        m_ChangeListener = listener;
    }

    /**
     *  Notify the change listener that the state of the panel has changed
     */
    private void fireStateChangedEvent()
    {
        if (m_ChangeListener != null) {
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }
    }

    /**
     *  Refresh the panel
     */
    private void refreshPanel()
    {
        List<Long> reposCapacities;
        List<ConcatVolumeCandidate> concatVolCandidates;

        if (m_RunAutoChooseCheckBox.isSelected()) {
            List<VolumeInfo> volumesWithNoRepoCandidates = getVolumesWithNoRepositoryCandidates();
            reposCapacities = getReposCapacities(volumesWithNoRepoCandidates);
            // the current concat volume candidates of all member volumes
            List<ConcatVolumeCandidate> allConcatVolCandidates = getConcatVolumes();
            List<ConcatVolumeCandidate> newConcatVolCandidates = m_MultiReposMemCandSelector.getMultiReposMemberCandidates(
                volumesWithNoRepoCandidates, reposCapacities, false, true, allConcatVolCandidates);
            // get the current set of all repo capacities
            List<Long> allReposCapacities = getAllRepositoryDesiredCapacities();
            // replace old concat volume info with their new match, only for the volumesWithNoRepoCandidates list
            // so the repositories already chosen are kept intact.
            for (int i = 0; i < volumesWithNoRepoCandidates.size(); i++) {
                VolumeInfo volume = volumesWithNoRepoCandidates.get(i);
                ConcatVolumeCandidate newConcatVolCandidate = newConcatVolCandidates.get(i);
                Long reposDesiredCapacity = reposCapacities.get(i);
                List<MemberVolumeConcatVolumeCandidatePair> pairs = m_RepositoryTableModel.getObjectList();
                // find the member volume which had no repositories, and replace the selected concat volume candidate
                for (int j = 0; j < pairs.size(); j++) {
                    MemberVolumeConcatVolumeCandidatePair VolConcatVolCandidatePair = pairs.get(j);
                    if (volume.equals(VolConcatVolCandidatePair.getMemberVolumeInfo())) {
                        allConcatVolCandidates.set(j, newConcatVolCandidate);
                        allReposCapacities.set(j, reposDesiredCapacity);
                    }
                }
            }
            concatVolCandidates = allConcatVolCandidates;
            reposCapacities = allReposCapacities;
            // pair them with the member volumes in the order of the table rows
            m_VolumeInfos = new ArrayList<VolumeInfo>();
            for (MemberVolumeConcatVolumeCandidatePair pair : m_RepositoryTableModel.getObjectList()) {
                m_VolumeInfos.add(pair.getMemberVolumeInfo());
            }
        } else {
            reposCapacities = getReposCapacities(m_VolumeInfos);
            concatVolCandidates =
                m_MultiReposMemCandSelector.getMultiReposMemberCandidates(
                m_VolumeInfos, reposCapacities, false, true);
        }
        updatePanel(m_VolumeInfos, concatVolCandidates, reposCapacities);
    }

    /**
     *  Refresh the panel with a new list of member volumes and their
     *  recommended concat volumes
     *
     *  @param volumeInfos list of volumes to recommend concat volumes for
     *  @param concatVolumes recommended concat volumes
     *  @param reposCapacities repository capacities we should check for
     */
    public void updatePanel(final List<VolumeInfo> volumeInfos,
        final List<ConcatVolumeCandidate> concatVolumes,
        final List<Long> reposCapacities)
    {
        this.m_VolumeInfos = volumeInfos;
        // update the table scrollpane with updated table object
        m_TableScrollPane.setViewportView(m_RepositoryTable);
        m_RepositoryTableModel.updateData(volumeInfos, concatVolumes, reposCapacities);
        // update ui components
        updateCapacitySpinBox();
        updateOtherMembers();
    }

    /**
     * Update the capacity spin box when units are changed
     *
     */
    private void updateCapacitySpinBox()
    {
        // get the largest member volume capacity
        calculateLargestVolumeCapacity();
        if (m_CapacityUnitComboBox.getSelectedItem().equals(DisplayCapacity.Unit.TB.getLabel())) {
            m_CapacityTextSpinBox.setPosition(DisplayCapacity.convertToUnit(m_Capacity, DisplayCapacity.Unit.TB));
            // get the max value from calculating using the volume array
            m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
                (m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity) / 100,
                DisplayCapacity.Unit.TB));
        } else if (((String)m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.GB.getLabel())) {
            m_CapacityTextSpinBox.setPosition(DisplayCapacity.convertToUnit(m_Capacity, DisplayCapacity.Unit.GB));
            // get the max value from calculating using the volume array
            m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
                (m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity) / 100,
                DisplayCapacity.Unit.GB));
        } else if (((String)m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.MB.getLabel())) {
            m_CapacityTextSpinBox.setPosition(DisplayCapacity.convertToUnit(m_Capacity, DisplayCapacity.Unit.MB));
            // get the max value from calculating using the volume array
            m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
                (m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity) / 100,
                DisplayCapacity.Unit.MB));
        }
    }

    /**
     * Update other members label / field
     */
    private void updateOtherMembers()
    {
        // set other components
        m_MemberVolumesWithOutRep = 0;
        m_MemberVolumesWithRep = 0;
        // with table's models list
        for (MemberVolumeConcatVolumeCandidatePair pair : m_RepositoryTableModel.getObjectList()) {
            if (pair.getConcatVolumeInfo() == null) {
                m_MemberVolumesWithOutRep++;
            } else {
                m_MemberVolumesWithRep++;
            }
        }
        m_MembersWithRepLabel.setText(MessageFormat.format(Resource.getString("MEMBERS_WITH_REP_LABEL"),
            new Object[]{ Integer.valueOf(m_MemberVolumesWithRep) }));

        m_MembersWithoutRepLabel.setText(MessageFormat.format(Resource.getString("MEMBERS_WITHOUT_REP_LABEL"),
            new Object[]{ Integer.valueOf(m_MemberVolumesWithOutRep) }));

        enableDisableClearAllButton();
        //update our parent
        fireStateChangedEvent();
    }

    /**
     *  Reset the panel to its default the state
     */
    public void resetToDefault()
    {
        m_PercentageLabel.setEnabled(true);
        m_PercentageRadio.setSelected(true);
        m_PercentageSymbol.setEnabled(true);
        m_PercentSpinBox.setEnabled(true);
        m_CapacityRadio.setSelected(false);
        m_CapacityTextSpinBox.setEnabled(false);
        m_CapacityUnitComboBox.setEnabled(false);
        m_CapacityLabel.setEnabled(false);
        m_CapacityPercentLabel.setEnabled(false);
        m_UnitsLabel.setEnabled(false);
        m_DesiredCapacityPanel.setEnabled(false);
        // restore the default repository capacity percentage
        m_PercentSpinBox.setPosition(RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()));
        m_CapacityTextSpinBox.setPosition(0.0);
        // get the max value from calculating using the volume array
        calculateLargestVolumeCapacity();
        m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
            (m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity) / 100,
            DisplayCapacity.Unit.MB));
    }

    private void enableDisableClearAllButton()
    {
        // Enable the clear All button
        if (m_MemberVolumesWithOutRep == m_RepositoryTableModel.getRowCount() ||
            !m_EditIndividualRepCheckBox.isSelected()) {
            m_ClearAllButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
        } else {
            m_ClearAllButton.setEnabled(true); // Enable the clear all button
        }
    }

    /**
     *  Return the member volumes which currently have no repository candidate
     *
     *  @return the member volumes without a concat volume candidate
     */
    private List<VolumeInfo> getVolumesWithNoRepositoryCandidates()
    {
        List<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
        List<MemberVolumeConcatVolumeCandidatePair> pairs = m_RepositoryTableModel.getObjectList();
        for (MemberVolumeConcatVolumeCandidatePair memberVolConcatVolPair : pairs) {
            if (memberVolConcatVolPair.getConcatVolumeInfo() == null) {
                volumes.add(memberVolConcatVolPair.getMemberVolumeInfo());
            }
        }
        return volumes;
    }

    /**
     *  Return the desired repository capacities of all rows in the table
     *
     *  @return the list of desired repository capacities
     */
    private List<Long> getAllRepositoryDesiredCapacities()
    {
        List<Long> reposCapacities = new ArrayList<Long>();
        List<MemberVolumeConcatVolumeCandidatePair> pairs = m_RepositoryTableModel.getObjectList();
        for (MemberVolumeConcatVolumeCandidatePair memberVolConcatVolPair : pairs) {
            reposCapacities.add(Long.valueOf(memberVolConcatVolPair.getDesiredReposCapacity()));
        }
        return reposCapacities;
    }

    private class RepositoryAllocationTableModel extends AbstractObjectsTableModel<MemberVolumeConcatVolumeCandidatePair>
    {
        public static final int MEMBER_VOLUME_COLUMN       = 0;

        public static final int PERCENT_COLUMN             = 1;

        public static final int REPOS_DESIRED_CAPACITY_COLUMN = 2;

        public static final int NAME_COLUMN                = 3;

        public static final int CAPACITY_COLUMN            = 4;

        public static final int DIFFERENCE_COLUMN          = 5;

        public static final int VG_OR_DISKPOOL_COLUMN      = 6;

        public static final int RAID_LEVEL_COLUMN          = 7;

        public static final int QOS_MATCH_COLUMN           = 8;


        private String[]   m_ColumnHeadings =
        {
            Resource.getString("REPOSITORY_TABLE_COLUMN_MEMBER_VOLUME"),
            Resource.getString("REPOSITORY_TABLE_COLUMN_PERCENT"),
            Resource.getString("REPOSITORY_TABLE_COLUMN_MEMBER_CAPACITY"),
            Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"),
            MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY")),
            MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                Resource.getString("REPOSITORY_TABLE_COLUMN_DIFFERENCE")),
            Resource.getString("REPOSITORY_TABLE_COLUMN_ELEMENTS"),
            MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                Resource.getString("REPOSITORY_TABLE_COLUMN_RAID")),
            Resource.getString("REPOSITORY_TABLE_COLUMN_QOS_MATCH"),
        };


        /**
         *  RepositoryAllocationTableModel constructor
         *
         */
        public RepositoryAllocationTableModel()
        {
            super();
        }

        /**
         * Return the column name at columnIndex
         *
         * @param column the column number
         * @return the name of the column
         */
        public String getColumnName(int column)
        {
            String columnName = "";

            if ((column >= 0) && (column < m_ColumnHeadings.length)) {
                columnName = m_ColumnHeadings[column];
            }
            return columnName;
        }


        /**
         * Return the number of columns
         *
         * @return the number of columns
         */
        public int getColumnCount()
        {
            return m_ColumnHeadings.length;
        }

        /**
         * Get the object stored at the given row and column.
         *
         * @param volConcatVolpair a member volume - recommended concat
         *        volume pair
         * @param columnNumber the column number
         * @return the object retrieved from the table at the specified
         *         row / column
         */
        protected Object getColumnAt(MemberVolumeConcatVolumeCandidatePair volConcatVolpair,
            int columnNumber)
        {
            // the object we will return
            Object value = new Object();
            String defaultValue = "";
            // the member volume and its concat volume candidate
            VolumeInfo memberVolumeInfo = volConcatVolpair.getMemberVolumeInfo();
            ConcatVolumeCandidate concatVolInfo = volConcatVolpair.getConcatVolumeInfo();

            switch (columnNumber) {
                case MEMBER_VOLUME_COLUMN:
                    value = memberVolumeInfo.getUserAssignedLabel();
                    break;
                case PERCENT_COLUMN:
                    long desiredReposCapacity = volConcatVolpair.getDesiredReposCapacity();
                    value = new Percentage((desiredReposCapacity * 100.0) / memberVolumeInfo.getCapacity());
                    break;
                case REPOS_DESIRED_CAPACITY_COLUMN:
                    value = new Capacity(volConcatVolpair.getDesiredReposCapacity());
                    break;
                case NAME_COLUMN:
                    value = volConcatVolpair.getConcatVolumeName();
                    break;
                case CAPACITY_COLUMN:
                    value = new Capacity(volConcatVolpair.getConcatVolumeCapacity());
                    break;
                case DIFFERENCE_COLUMN:
                    if (concatVolInfo == null) {
                        value = new Capacity(-1L, false, false);
                    } else {
                        long diff = volConcatVolpair.getConcatVolumeCapacity() -
                            volConcatVolpair.getDesiredReposCapacity();
                        value = new Capacity(diff, false, true);
                    }
                    break;
                case VG_OR_DISKPOOL_COLUMN:
                    value = volConcatVolpair.getConcatVolumeVGOrDiskPool();
                    break;
                case RAID_LEVEL_COLUMN:
                    value = volConcatVolpair.getConcatVolumeRAIDLevel();
                    break;
                case QOS_MATCH_COLUMN:
                    value = volConcatVolpair.getQoSMatchString();
                    break;
                default:
                    value = "";
            }

            return value;
        }

        /**
         *  Update the table data
         *
         *  @param volumeInfos list of accaptable member volumes
         *  @param concatVolumes the list of concat volumes for the member
         *      volumes
         *  @param reposCapacities the list of desired repository capacities
         *      corresponding to accaptable member volumes
         */
        public void updateData(final List<VolumeInfo> volumeInfos,
            final List<ConcatVolumeCandidate> concatVolumes,
            final List<Long> reposCapacities)
        {
            if (volumeInfos.size() != concatVolumes.size() || volumeInfos.size() != reposCapacities.size()) {
                return;
            }
            List<MemberVolumeConcatVolumeCandidatePair> pairs = new ArrayList<MemberVolumeConcatVolumeCandidatePair>();

            for (int i = 0; i < volumeInfos.size(); i++) {
                pairs.add(new MemberVolumeConcatVolumeCandidatePair(volumeInfos.get(i), concatVolumes.get(i),
                    reposCapacities.get(i).longValue(), m_Facade.getStorageArrayInfo()));
            }
            setObjectList( pairs);
        }
        /**
         *  Get the class for the column
         *
         * @param columnIndex the class at this column index
         *
         * @return the class of the column
         */
        public Class<?> getColumnClass(int columnIndex)
        {
            Class<?> value;

            switch (columnIndex)
            {
                case PERCENT_COLUMN:
                    value = Percentage.class;
                    break;
                case CAPACITY_COLUMN:
                    value = Capacity.class;
                    break;
                case REPOS_DESIRED_CAPACITY_COLUMN:
                    value = Capacity.class;
                    break;
                case DIFFERENCE_COLUMN:
                    value = Capacity.class;
                    break;
                case RAID_LEVEL_COLUMN:
                    value = RaidObject.class;
                    break;
                default:
                    value = String.class;
            }
            return value;
        }
    }

    /**
     *  Get the list of desired repository capacities to query for
     *
     *  @param baseVolumes the list of volumes to be used as base volumes
     *  @return a list of desired repository capacities
     */
    private List<Long> getReposCapacities(List<VolumeInfo> baseVolumes) {
        List<Long> reposCapacitiesList = new ArrayList<Long>();
        if (m_PercentageRadio.isSelected()) {
            long selctedPercent =
                Integer.valueOf(m_PercentSpinBox.getValue()).intValue();
            for (VolumeInfo baseVolume : baseVolumes) {
                reposCapacitiesList.add(Long.valueOf(RepositoryUtils.getDesiredReposCapacity(baseVolume, (int)selctedPercent)));
            }
        } else if (m_CapacityRadio.isSelected()) {
            // use the same desired capacity for every base volume
            long selectedCapacity = getCapacitySpinBoxValue();
            for(int i = 0; i < baseVolumes.size();i++) {
                reposCapacitiesList.add(Long.valueOf(selectedCapacity));
            }
        }
        return reposCapacitiesList;
    }

    /**
     * get capacity SpinBox value
     */
    private long getCapacitySpinBoxValue()
    {
        long selectedCapacity = 0;

        if (((String)m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.TB.getLabel())) {
            selectedCapacity = DisplayCapacity.convertFromCapacityUnits(
                m_CapacityTextSpinBox.getValue(), DisplayCapacity.Unit.TB);
        } else if (((String)m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.GB.getLabel())) {
            selectedCapacity = DisplayCapacity.convertFromCapacityUnits(
                m_CapacityTextSpinBox.getValue(), DisplayCapacity.Unit.GB);
        } else {
            selectedCapacity = DisplayCapacity.convertFromCapacityUnits(
                m_CapacityTextSpinBox.getValue(), DisplayCapacity.Unit.MB);
        }
        return selectedCapacity;
    }

    /* -----------------------------
     * BEGIN INNER CLASS DEFINITIONS
     -------------------------------*/
    private class EditButtonListener implements ActionListener
    {
        /**
         *  EditButtonListener constructor
         */
        public EditButtonListener()
        {
            super();
        }

        public void actionPerformed(ActionEvent e)
        {
            Object[] selectedObjects = m_RepositoryTable.getSelectedObjects();
            if (selectedObjects.length == 1) {
                List<ConcatVolumeCandidate> excludedConVolCandidates = new ArrayList<ConcatVolumeCandidate>();
                // fetch input params and bring up the edit panel
                MemberVolumeConcatVolumeCandidatePair selectedPair = ((MemberVolumeConcatVolumeCandidatePair)(selectedObjects[0]));
                VolumeInfo selectedMemberVolume = selectedPair.getMemberVolumeInfo();
                // find the current repos for all other concat volumes which are not associated with the 
                // selected member volume, because we dont want user to recreate what is already created
                List<MemberVolumeConcatVolumeCandidatePair> pairList = m_RepositoryTableModel.getObjectList();
                for (MemberVolumeConcatVolumeCandidatePair pair : pairList) {
                    ConcatVolumeCandidate concatVolCandidate = pair.getConcatVolumeInfo();
                    if (selectedPair != pair && concatVolCandidate != null) {
                        excludedConVolCandidates.add(concatVolCandidate);
                    }
                }
                m_EditPanel = new EditRepositoryMemberPanel(
                    selectedMemberVolume, excludedConVolCandidates,
                    m_MultiReposMemCandSelector.getVolumeCandidates(),
                    m_MaxRepoVolumeSizePercent,
                    m_Parent, m_Facade, m_HelpBroker);
                 m_EditPanel.addWindowListener(new EditWindowListener());
                 m_EditPanel.setVisible(true);
            }
        }
    }

    /**
     *  Window listener for the editRepositoryMember panel
     *
     */
    private class EditWindowListener extends WindowAdapter
    {
        /**
         *  Window listener constructor
         */
        public EditWindowListener()
        {
            super();
        }

        /**
         * override the window closed event
         *
         *  @param e the WindowEvent that was triggered
         */
        public void windowClosed(WindowEvent e)
        {

            ConcatVolumeCandidate selectedCandidate = m_EditPanel.getSelectedCandidate();
            // check if selected concatenation volume is null or not
            if (selectedCandidate != null) {
                int selectedViewRowIndex =
                        m_RepositoryTable.getSelectedRow();
                int modelRowIndex =
                        m_RepositoryTable.convertRowIndexToModel(selectedViewRowIndex);

                MemberVolumeConcatVolumeCandidatePair memberVolConcatVolCandidatePair = new MemberVolumeConcatVolumeCandidatePair(
                    getSelectedMemberVolume(), selectedCandidate, m_EditPanel.getDesiredCapacity(),
                    m_Facade.getStorageArrayInfo());
                // update the row
                m_RepositoryTableModel.updateRow(modelRowIndex, memberVolConcatVolCandidatePair);
                m_ClearButton.setEnabled(true);

                updateOtherMembers();
            }
        }

    }

    /**
     *   Action Listener for the edit members check box
     *
     */
    private class EditReposCheckBoxActionListener implements ActionListener
    {
        /**
         *  EditReposCheckBoxActionListener constructor
         */
        public EditReposCheckBoxActionListener()
        {
            super();
        }

        /**
         *  Adds listener for the check box to set the row allowed selection
         */
        public void actionPerformed(ActionEvent e)
        {
            if (m_EditIndividualRepCheckBox.isSelected()) {
                m_RepositoryTable.clearSelection();
                m_RepositoryTable.setRowSelectionAllowed(true);
                if (m_RepositoryTable.getRowCount() > 0) {
                    m_RepositoryTable.getSelectionModel().setSelectionInterval(0, 0);
                }

                enableDisableClearAllButton();
            } else {
                m_RepositoryTable.setRowSelectionAllowed(false);
                m_RepositoryTable.clearSelection();
                enableDisableClearAllButton();
            }
        }

    }


    /**
     *  Action listener for the clear button
     *
     */
    private class ClearButtonListener implements ActionListener
    {
        /**
         *  ClearButtonListener constructor
         */
        public ClearButtonListener()
        {
            super();
        }

        /**
         *  Action for clear button
         */
        public void actionPerformed(ActionEvent e)
        {
            MemberVolumeConcatVolumeCandidatePair selectedPair =
                ((MemberVolumeConcatVolumeCandidatePair)(m_RepositoryTable.getSelectedObjects()[0]));
            selectedPair.setConcatVolumeInfo(null);
            // clear button is enabled only when a row is selected, so get the index of the selected member volume
            // the selectedViewRow index just gives the position where this cell is by increasing order of numbers
            // but if we sort or do some operations like that on the table then the position changes, to find it out
            // use the converRowIndexToModel.
            int selectedViewRowIndex = m_RepositoryTable.getSelectedRow();
            int modelRowIndex = m_RepositoryTable.convertRowIndexToModel(selectedViewRowIndex);
            m_RepositoryTableModel.fireTableRowsUpdated(modelRowIndex, modelRowIndex);
            updateOtherMembers();
            m_ClearButton.setEnabled(false);
        }
    }

    /**
     *  Action listener for the clear all button
     *
     */
    private class ClearAllButtonListener implements ActionListener
    {
        /**
         *  ClearAllButtonListener constructor
         */
        public ClearAllButtonListener()
        {
            super();
        }

        /**
         *  Action for clear all button
         */
        public void actionPerformed(ActionEvent e)
        {
            List<MemberVolumeConcatVolumeCandidatePair> pairs = m_RepositoryTableModel.getObjectList();
            for (MemberVolumeConcatVolumeCandidatePair memberVolConcatVolCandidatePair : pairs) {
                memberVolConcatVolCandidatePair.setConcatVolumeInfo(null);
            }

            m_RepositoryTableModel.fireTableRowsUpdated(0, pairs.size() - 1);
            updateOtherMembers();
        }
    }

    /**
     *  Action listener for the run auto choose button
     *
     */
    private class RunAutoChooseButtonListener implements ActionListener
    {

        /**
         *  RunAutoChooseButtonListener constructor
         */
        public RunAutoChooseButtonListener()
        {
            super();
        }

        /**
         *  Action for run auto choose button
         */
        public void actionPerformed(ActionEvent e)
        {
            refreshPanel();
        }
    }
    /**
     * CellRenderer for icons. This class derives from
     * the DefaultJTableCellRenderer class and overrides the
     * getTableCellRendererComponent() method.
     * 
     */
    public class IconCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Returns the default table cell rendering component
         * with icons.
         */
        public Component getTableCellRendererComponent(JTable table,
                            Object value, boolean isSelected,
                            boolean hasFocus, 
                            int row, int column)
        {
            JLabel component = (JLabel)super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
            Icon icon = Resource.getIcon("REPOSITORY_FOUND_ICON");
            //set the icon based on whether repositories are found or not
            if (column == RepositoryAllocationTableModel.NAME_COLUMN) { 
                if(value.toString().trim().length() == 0 ||
                      value.toString().equals(Resource.getString("NO_REPOSITORY"))) {
                    icon = Resource.getIcon("REPOSITORY_NOT_FOUND_ICON");
                }
                component.setIcon(icon);
            }
            return component;
        }
    }
    /* --------------------------------
     * END INNER CLASS DEFINITIONS
     ----------------------------------*/
}

/*
 * Builds a Swing panel that pairs each member volume with a proposed repository candidate and lets
 * the user rerun the automatic choice, edit one pairing or clear pairings. The desired repository
 * size comes from a percentage spinner or from an absolute capacity spinner with an MB/GB/TB unit
 * box. getReposCapacities turns the selected mode into one capacity per volume, refreshPanel hands
 * those and the volumes to the MultiRepositoryMemberCandidateSelector, and updatePanel loads the
 * results into the RepositoryAllocationTableModel. Every change to the rows ends in
 * updateOtherMembers, which recounts members with and without a repository, refreshes the labels
 * and the Clear All button, and notifies the registered ChangeListener. Callers read the outcome
 * through getConcatVolumes, getUnderSizedRepositoryCount and getMemberVolumesWithOutRepos.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1084api04.sam.util.DecimalSpinBox;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.DisplayCapacity.Unit;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.CapacityDifferenceCellRenderer;
import zaltevo.v1084api04.shared.table.ImportantNumericCellRenderer;
import zaltevo.v1084api04.shared.table.Percentage;
import zaltevo.v1084api04.shared.table.RaidObject;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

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
import javax.swing.ImageIcon;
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
 * Acts as its own listener for three things: the unit combo box and the two radio buttons
 * (actionPerformed), the capacity spinner (stateChanged), and the table's selection model
 * (valueChanged). The Edit, Clear, Clear All, checkbox and auto-choose buttons use the inner
 * listener classes below.
 */
public class MultipleRepositoryAllocationPanel extends JPanel
implements ListSelectionListener, ActionListener, ChangeListener
{
    
 /** The minimum value allowed by the percentage spinner in the Auto-Choose Repository utility.*/
    static private final int PERCENTAGE_SPINNER_MIN = 1;
    /** The desired default value for the percentage spinner in the Auto-Choose Repository utility. */
    static private final int PERCENTAGE_SPINNER_DESIRED= 20;
    /** The desired number of visible rows in the table.*/
    static private final int VISIBLE_ROW_COUNT = 4;
    /** The width (in pixels) of the spinner boxes. */
    static private final int SPINNER_WIDTH = 70;
    /** Horizontal offset between left bracket and the checkbox. */
    static private final int CHECKBOX_WIDTH = 225;
    /** Horizontal offset between the table and the checkbox. */
    static private final int CHECKBOX_GAP = 380;
    /** Minimum value for percentage drive capacity spinner */
    static private final double SPINBOX_MIN_VALUE = 0; 
    /** Increment value for percentage drive capacity spinner. */
    static private final double SPINBOX_INCREMENT = 1; 
    
    /** The parent window of the edit dialog. */
    private Window m_Parent;
    
    /**The storage array facade object where we can retrieve our storage array info. */
    private StorageArrayFacade m_Facade;
    
    /**A list of the member volumes that we are trying to find repositories for.*/
    private List<VolumeInfo> m_VolumeInfos = null;
   
    /**The preview panel where we can edit the different repository candidate parameters.*/
    private EditRepositoryMemberPanel m_EditPanel;
    
    /**The table whose rows and columns show all the relavent information about member volume to repository volume parings.*/
    private ObjectJTable m_RepositoryTable;
    
    /**
     * Holds one MemberVolumeConcatVolumeCandidatePair per row. It is created in
     * createRepoCandidateTable, and its object list is the single source for the counts, the
     * capacities and the candidate lists this panel returns.
     */
    private RepositoryAllocationTableModel m_RepositoryTableModel;
    
    /**The desired repository capacity as a percentage of each member volume's capacity.*/
    private final SpinBox m_PercentSpinBox = new SpinBox();
    
    /**This will be used to specify a capacity explicitly */
    private final DecimalSpinBox m_CapacityTextSpinBox = new DecimalSpinBox();
    
    
    /**
     * Shows m_MemberVolumesWithRep through a MessageFormat pattern; its text is set only in
     * updateOtherMembers.
     */
    private JLabel m_MembersWithRepLabel = new JLabel();
    /**
     * Shows m_MemberVolumesWithOutRep through a MessageFormat pattern. A separate continuation
     * label and a not-found icon follow it in the layout.
     */
    private JLabel m_MembersWithoutRepLabel = new JLabel();
    
    /**
     * Both counters are reset to zero and recomputed from the table rows on every
     * updateOtherMembers call. Their sum is therefore always the row count at that moment.
     */
    private int m_MemberVolumesWithRep = 0;
    /**
     * enableDisableClearAllButton compares this counter with the model's row count to decide
     * whether any repository is left to clear, and getMemberVolumesWithOutRepos returns it.
     */
    private int m_MemberVolumesWithOutRep = 0;
    
    /**
     * Row selection in the table is allowed only while this box is checked, so Edit, Clear and
     * Clear All are usable only in that state.
     */
    private JCheckBox m_EditIndividualRepCheckBox = new JCheckBox();
    
    /**
     * Enabled by valueChanged only when row selection is allowed and exactly one row is selected.
     */
    private JButton m_EditButton = new JButton();
    
    /**
     * Enabled only when the single selected row has a repository. It is disabled again after a
     * clear, or when enableDisableClearAllButton finds nothing left to clear.
     */
    private JButton m_ClearButton = new JButton();
    
    /**
     * Enabled by enableDisableClearAllButton only while the edit checkbox is checked and at least
     * one row has a repository.
     */
    private JButton m_ClearAllButton = new JButton();
    
    /**
     * Holds the MB, GB and TB unit labels as plain strings. Code elsewhere casts the selected item
     * to String and matches it against Unit labels to pick the conversion unit.
     */
    private JComboBox m_CapacityUnitComboBox = new JComboBox<>();
    
    /**The object that will be notified if they change the value of the repositories that they have selected.*/
     private ChangeListener m_ChangeListener;
     
     /**The largest allowed repository capacity, as a percentage of the largest member volume. */
     private int m_MaxRepoVolumeSizePercent;
     
     /**The entire purpose of this panel is to use this object to run the auto choose utility.  This will find
     the best repository candidates for each member volume candidate in the table. */
     private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
     /**A label of a percent symbol "%", not to be confused with the "Percentage" label. */
     private final JLabel m_PercentageSymbol = new JLabel();
     /**The big label to the left of the drop menu with unit labels.*/
     private final JLabel m_UnitsLabel = new JLabel();
     
     /**This is the viewport into where we scroll through the different repository candidates.*/
     private JScrollPane m_TableScrollPane = new JScrollPane();
     
     /**
      * Passed to the quick help button and to every EditRepositoryMemberPanel opened from the Edit
      * button.
      */
     private HelpBroker m_HelpBroker;
     
    /**
     * Wraps the capacity radio, capacity spinner, unit label and unit combo box. It is enabled and
     * disabled together with those controls when the radio selection changes.
     */
    private JPanel m_DesiredCapacityPanel = new JPanel();
     
     /**
      * This radio and m_PercentageRadio share one ButtonGroup, so only one capacity mode is
      * selected at a time. getReposCapacities reads that choice.
      */
     private JRadioButton m_CapacityRadio = new JRadioButton();
     /**
      * Labels the capacity spinner and carries its mnemonic; it is enabled only in capacity mode.
      */
     private JLabel m_CapacityLabel = new JLabel();
     /**
      * Placed after the unit combo box in the capacity layout and enabled only in capacity mode;
      * nothing in this class sets its text.
      */
     private JLabel m_CapacityPercentLabel = new JLabel();
     /**
      * Selected programmatically at the end of initComponents, so percentage mode is the starting
      * mode.
      */
     private JRadioButton m_PercentageRadio = new JRadioButton();
    /**
     * Labels the percentage spinner; it is enabled only in percentage mode.
     */
    private JLabel m_PercentageLabel = new JLabel();
    /**
     * Unchecked at construction. When checked, refreshPanel recomputes only the rows that have no
     * repository and keeps the existing assignments; when unchecked, it recomputes every row.
     */
    private JCheckBox m_RunAutoChooseCheckBox = new JCheckBox();
    
    /**
     * Last absolute capacity entered, converted out of the selected display unit by stateChanged.
     * updateCapacitySpinBox converts it back when the unit changes, so the spinner shows the same
     * amount in the new unit; it starts at zero.
     */
    private long m_Capacity = 0;
    /**
     * Capacity of the largest member volume, set by calculateLargestVolumeCapacity. Together with
     * m_MaxRepoVolumeSizePercent it bounds the capacity spinner. It keeps its previous value
     * (initially zero) when the volume list is empty.
     */
    private long m_LargestVolumeCapacity = 0;

    /** Creates a new panel which shows all auto-choose repositories in a table,
        and makes it easy to see each member volume with the information about its best candidate */
    public MultipleRepositoryAllocationPanel(List<VolumeInfo> volumes, ChangeListener listener,
        MultiRepositoryMemberCandidateSelector memCandSelector, Window parent, StorageArrayFacade facade,
        int maxRepoVolumeSizePercent, HelpBroker helpBroker)
    {
        // Every argument is stored before initComponents runs, because initComponents reads the
        // facade, the size limit, the help broker and the selector.
        m_Parent = parent;
        m_Facade = facade;
        m_ChangeListener = listener;
        m_MaxRepoVolumeSizePercent = maxRepoVolumeSizePercent;
        m_HelpBroker = helpBroker;
        
        // A null volume list is replaced by an empty one, so sorting, sizing and iteration over
        // m_VolumeInfos in initComponents can proceed.
        if(volumes != null)
        {
            m_VolumeInfos = volumes;
        }
        else
        {
            m_VolumeInfos = new ArrayList<VolumeInfo>();
        }
        m_MultiReposMemCandSelector = memCandSelector;
        
        // Builds and lays out all controls. When volumes were supplied, it also fills the table by
        // running the candidate selection once.
        initComponents();
        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() 
    {

        // The controls in upper-case locals are built here, added to the layouts and given
        // listeners where needed. No field refers to them afterwards.
        JLabel SPECIFY_LABEL = new javax.swing.JLabel();
        JPanel AUTO_CHOOSE_UTILITY = new javax.swing.JPanel();
        JLabel CREATE_PIT_ICON_LABEL = new javax.swing.JLabel();
        JPanel PERCENTAGE_BOX = new javax.swing.JPanel();
        JLabel REPOSITORY_CANDIDATES_LABEL = new javax.swing.JLabel();
        JLabel FOUND_ICON_LABEL = new javax.swing.JLabel();
        JLabel NOT_FOUND_ICON_LABEL = new javax.swing.JLabel();
        JLabel RIGHT_BRACKET_LABEL = new javax.swing.JLabel();
        JLabel MEMBERS_WITHOUT_REP_CONTINUED_LABEL = new javax.swing.JLabel();
        JLabel NOT_FOUND_ICON3_LABEL = new javax.swing.JLabel();
        JButton AUTO_CHOOSE_JBUTTON = new javax.swing.JButton();
        
        
        // Prepended to the continuation text so that it does not run into the not-found icon
        // placed before it on the same line.
        String space = " ";
        
        // Makes the percentage and capacity radios mutually exclusive.
        ButtonGroup percentCapacityButtonGroup = new ButtonGroup();

        

        // Displayed beside the "specify capacity" text in the auto-choose group.
        QuickHelpLabel capacityHelpLabel = new QuickHelpLabel(Resource.getString("CAPACITY_HELP"));

        // Opens the auto-choose help topic through the help broker passed to the constructor.
        QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("AUTO_CHOOSE_FAQ"), "faq_auto_choose", m_HelpBroker); 
        CREATE_PIT_ICON_LABEL.setIcon(Resource.getIcon("CREATE_PIT_CARD_ICON"));
        FOUND_ICON_LABEL.setIcon(Resource.getIcon("REPOSITORY_FOUND_ICON"));
        NOT_FOUND_ICON_LABEL.setIcon(Resource.getIcon("REPOSITORY_NOT_FOUND_ICON"));
        // A second label with the not-found icon, placed next to the run-auto-choose checkbox in
        // the auto-choose row.
        NOT_FOUND_ICON3_LABEL.setIcon(Resource.getIcon("REPOSITORY_NOT_FOUND_ICON"));
        // The "members without repository" line is split across three labels: the count label, an
        // icon, and this continuation text.
        MEMBERS_WITHOUT_REP_CONTINUED_LABEL.setText(space + Resource.getString("MEMBERS_WITHOUT_REP_CONTINUED"));
        RIGHT_BRACKET_LABEL.setText(Resource.getString("RIGHT_BRACKET"));
        
        m_PercentageLabel.setText(Resource.getString("PERCENTAGE_LABEL"));
        // Linking the label to the spinner lets the label's mnemonic move focus to the spinner.
        m_PercentageLabel.setLabelFor(m_PercentSpinBox);
        m_PercentageLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_LABEL_MNEMONIC"));
        
        // The capacity spinner reacts to the Enter key and does not round its value, so a
        // fractional amount in GB or TB is kept as typed.
        m_CapacityTextSpinBox.setWatchEnterKey(true);
        m_CapacityTextSpinBox.setUseRounding(false);
        
        // Must run before the spinner maximum below, because that maximum is derived from
        // m_LargestVolumeCapacity. It also sorts m_VolumeInfos by ascending capacity, so the
        // initial table rows appear smallest first.
        calculateLargestVolumeCapacity();
        
        // The upper bound is the allowed percentage of the largest member, with the multiplication
        // done before the division. For example, 40 percent of a largest capacity of 1000 gives 40
        // * 1000 / 100 = 400, which is then expressed in MB because the unit box starts on MB.
        m_CapacityTextSpinBox.setMaximum(zaltevo.v1084api04.sam.util.DisplayCapacity.convertToUnit(
            m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity / 100, 
            DisplayCapacity.Unit.MB));
        m_CapacityTextSpinBox.setMinimum(SPINBOX_MIN_VALUE);
        
        // Starts the absolute capacity at zero; m_Capacity also starts at zero, so the two agree
        // until the user types.
        m_CapacityTextSpinBox.setPosition(SPINBOX_MIN_VALUE);
        
        m_CapacityTextSpinBox.setIncrement(SPINBOX_INCREMENT);    
        
        m_UnitsLabel.setText(Resource.getString("UNITS_LABEL"));
        m_UnitsLabel.setDisplayedMnemonic(Resource.getChar("UNITS_LABEL_MNEMONIC"));
        
        m_PercentageSymbol.setText(Resource.getString("PERCENTAGE_SYMBOL_ONLY"));
        m_PercentSpinBox.setWatchEnterKey(true);
        // The percentage spinner is limited to the range 1 to m_MaxRepoVolumeSizePercent, in steps
        // of 1.
        m_PercentSpinBox.setMaximum(m_MaxRepoVolumeSizePercent);
        m_PercentSpinBox.setMinimum(1);
        m_PercentSpinBox.setIncrement(1);
        
        // The spinner starts at the array's default repository percentage as computed by
        // RepositoryUtils. resetToDefault computes the same value again.
        int startingPercent = RepositoryUtils.getDefaultReposCapacityPercent(
            m_Facade.getStorageArrayInfo());
        m_PercentSpinBox.setPosition(startingPercent);

        
        // Without this group both radios could be selected at once, and getReposCapacities would
        // always take the percentage branch.
        percentCapacityButtonGroup.add(m_PercentageRadio);
        percentCapacityButtonGroup.add(m_CapacityRadio);
        
        m_PercentageRadio.setText(Resource.getString("PERCENTAGE_CHECKBOX"));
        m_CapacityRadio.setText(Resource.getString("DESIRED_CAPACITY"));
        
        m_PercentageRadio.setMnemonic(Resource.getChar("PERCENTAGE_CHECKBOX_MNEMONIC"));
        m_CapacityRadio.setMnemonic(Resource.getChar("DESIRED_CAPACITY_MNEMONIC"));
        
        m_CapacityLabel.setText(Resource.getString("DESIRED_CAPACITY_LABEL"));
        m_CapacityLabel.setDisplayedMnemonic(Resource.getChar("DESIRED_CAPACITY_LABEL_MNEMONIC"));
        
        m_CapacityLabel.setLabelFor(m_CapacityTextSpinBox);

        //Layout of the percentage panel.
        GroupLayout percentageLayout = new GroupLayout(PERCENTAGE_BOX);
        PERCENTAGE_BOX.setLayout(percentageLayout);
        // Indents the label and the spinner row by 20 pixels under the radio, so they read as that
        // option's settings.
        percentageLayout.setHorizontalGroup(
            percentageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_PercentageRadio)
            .addGroup(percentageLayout.createSequentialGroup()
                .addContainerGap(20, 20)
                .addComponent(m_PercentageLabel))
            .addGroup(percentageLayout.createSequentialGroup()
                 .addContainerGap(20, 20)
                .addComponent(m_PercentSpinBox, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_PercentageSymbol)));

        // Add vertical group
        percentageLayout.setVerticalGroup(
            percentageLayout.createParallelGroup()
            .addGroup(percentageLayout.createSequentialGroup()
                .addComponent(m_PercentageRadio)
                .addComponent(m_PercentageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(percentageLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(m_PercentSpinBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_PercentageSymbol))));
        
        // The order here decides the combo order, so MB is item zero and is selected by default.
        String[] units = {Unit.MB.getLabel(), Unit.GB.getLabel(), Unit.TB.getLabel()};
        
        
        // Both updateCapacitySpinBox and getCapacitySpinBoxValue compare the selected string with
        // these same Unit labels. Adding a unit here therefore needs a matching branch in those
        // methods.
        m_CapacityUnitComboBox.setModel(new DefaultComboBoxModel(units));
        m_UnitsLabel.setLabelFor(m_CapacityUnitComboBox);
        
        SPECIFY_LABEL.setText(Resource.getString("SPECIFY_CAPACITY"));
        

        // The capacity radio sits on top, with the capacity label and spinner on the left and the
        // unit label, unit combo and percent label on the right. Both sub-columns are indented by
        // 20 pixels like the percentage panel.
        GroupLayout capacityLayout = new GroupLayout(m_DesiredCapacityPanel);

        // Set JPanel layout
        
        m_DesiredCapacityPanel.setLayout(capacityLayout);

        // Add horizontal group
        
        capacityLayout.setHorizontalGroup(
            capacityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_CapacityRadio)
            .addGroup(capacityLayout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addContainerGap(20, 20))
            .addGroup(capacityLayout.createSequentialGroup()
                .addContainerGap(20, 20)
                .addGroup(capacityLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(m_CapacityLabel)
                    .addComponent(m_CapacityTextSpinBox, GroupLayout.PREFERRED_SIZE, 100, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(capacityLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(m_UnitsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(capacityLayout.createSequentialGroup()
                        .addComponent(m_CapacityUnitComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_CapacityPercentLabel))))); 

        // Add vertical group
        
        capacityLayout.setVerticalGroup(
            capacityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(capacityLayout.createSequentialGroup()
                .addComponent(m_CapacityRadio)
                .addGroup(capacityLayout.createParallelGroup()
                    .addGroup(capacityLayout.createSequentialGroup()
                        .addComponent(m_CapacityLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_CapacityTextSpinBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addGroup(capacityLayout.createSequentialGroup()
                        .addComponent(m_UnitsLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(capacityLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(m_CapacityUnitComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(m_CapacityPercentLabel)))))); 
        
        // The auto-choose group stacks the help button, the specify text, the percentage box, the
        // capacity panel, and a row with the auto-choose button and checkbox.
        GroupLayout autoChooseLayout = new GroupLayout(AUTO_CHOOSE_UTILITY);
        AUTO_CHOOSE_UTILITY.setLayout(autoChooseLayout);
        
        // Creates the model, the table, the renderers and the row sorter. It must run before the
        // table label is linked to the table below.
        m_RepositoryTable = createRepoCandidateTable();
        m_TableScrollPane.setViewportView(m_RepositoryTable);
        REPOSITORY_CANDIDATES_LABEL.setText(Resource.getString("REPOSITORY_CANDIDATES"));
        // Linking the label to the table lets the label's mnemonic move focus into the table.
        REPOSITORY_CANDIDATES_LABEL.setLabelFor(m_RepositoryTable);
        
        m_EditIndividualRepCheckBox.setText(Resource.getString("EDIT_INDIVIDUAL_REP_CHECKBOX"));
        
        AUTO_CHOOSE_JBUTTON.setText(Resource.getString("RUN_AUTO_CHOOSE_JBUTTON"));
        
        m_RunAutoChooseCheckBox.setText(Resource.getString("RUN_AUTO_CHOOSE_CHECKBOX"));
        
        m_EditButton.setText(Resource.getString("EDIT_BUTTON"));
        
        m_ClearAllButton.setText(Resource.getString("CLEAR_ALL_BUTTON"));
       
        m_ClearButton.setText(Resource.getString("CLEAR_BUTTON"));
        
        m_EditIndividualRepCheckBox.setMnemonic(Resource.getChar("EDIT_INDIVIDUAL_REP_CHECKBOX_MNEMONIC"));
        m_RunAutoChooseCheckBox.setMnemonic(Resource.getChar("RUN_AUTO_CHOOSE_CHECKBOX_MNEMONIC"));
        AUTO_CHOOSE_JBUTTON.setMnemonic(Resource.getChar("RUN_AUTO_CHOOSE_JBUTTON_MNEMONIC"));
        
        m_EditButton.setMnemonic(Resource.getChar("EDIT_BUTTON_MNEMONIC"));
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_BUTTON_MNEMONIC"));
        m_ClearAllButton.setMnemonic(Resource.getChar("CLEAR_ALL_BUTTON_MNEMONIC"));
       
        REPOSITORY_CANDIDATES_LABEL.setDisplayedMnemonic(Resource.getChar("REPOSITORY_CANDIDATES_MNEMONIC"));
        

        // Gives the Edit, Clear All and Clear buttons the same size.
        autoChooseLayout.linkSize(new Component[] {m_EditButton, m_ClearAllButton, m_ClearButton});
        

        // Wraps the auto-choose panel in a titled group box; the box, not the inner panel, is what
        // goes into the main layout.
        GroupBox autoChooseUtilityBox = new GroupBox(Resource.getString("AUTO_CHOOSE_UTILITY_BORDER"), AUTO_CHOOSE_UTILITY);
        
        // Add horizontal group
        
        autoChooseLayout.setHorizontalGroup(
            autoChooseLayout.createParallelGroup()
            .addGroup(autoChooseLayout.createSequentialGroup()
                .addGroup(autoChooseLayout.createParallelGroup()
                    .addGroup(autoChooseLayout.createSequentialGroup()
                        .addGroup(autoChooseLayout.createParallelGroup()
                            .addComponent(helpButton)
                            .addGroup(autoChooseLayout.createSequentialGroup()
                                .addComponent(SPECIFY_LABEL, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(capacityHelpLabel, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
                            .addGroup(autoChooseLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(m_PercentageLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(GroupLayout.Alignment.LEADING, autoChooseLayout.createSequentialGroup()
                                    .addComponent(PERCENTAGE_BOX))))
                        .addContainerGap(CHECKBOX_WIDTH, CHECKBOX_WIDTH))
                    .addComponent(m_DesiredCapacityPanel)
                    .addGroup(autoChooseLayout.createSequentialGroup()
                        .addComponent(AUTO_CHOOSE_JBUTTON, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)                        
                        .addContainerGap(20, 20)
                        .addComponent(m_RunAutoChooseCheckBox)
                        .addComponent(NOT_FOUND_ICON3_LABEL)
                        .addComponent(RIGHT_BRACKET_LABEL))))
        );        

        // Add vertical group
        
        autoChooseLayout.setVerticalGroup(
            autoChooseLayout.createParallelGroup()
            .addGroup(autoChooseLayout.createSequentialGroup()
                .addComponent(helpButton)
                .addGroup(autoChooseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addGroup(autoChooseLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(SPECIFY_LABEL)
                        .addComponent(capacityHelpLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(autoChooseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_PercentageLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(PERCENTAGE_BOX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_DesiredCapacityPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(autoChooseLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(AUTO_CHOOSE_JBUTTON)
                    .addComponent(m_RunAutoChooseCheckBox)
                    .addComponent(NOT_FOUND_ICON3_LABEL)
                    .addComponent(RIGHT_BRACKET_LABEL)))
        );

        

        // The main layout puts the group box on top, then the table label with the edit checkbox,
        // then the table with the three buttons, and last the two count lines.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
       
        // Add horizontal group
        
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(autoChooseUtilityBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(REPOSITORY_CANDIDATES_LABEL, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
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
                        .addComponent(FOUND_ICON_LABEL))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(m_MembersWithoutRepLabel)
                        .addComponent(NOT_FOUND_ICON_LABEL)
                        .addComponent(MEMBERS_WITHOUT_REP_CONTINUED_LABEL)))
            )
        );
        
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(autoChooseUtilityBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(REPOSITORY_CANDIDATES_LABEL)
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
                    .addComponent(FOUND_ICON_LABEL))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_MembersWithoutRepLabel)
                    .addComponent(NOT_FOUND_ICON_LABEL)
                    .addComponent(MEMBERS_WITHOUT_REP_CONTINUED_LABEL)))
        );
        
        // The group box and the table's scroll pane get the same width, so their edges line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {autoChooseUtilityBox, m_TableScrollPane});
        
        
        // The combo box and the two radios route to this panel's actionPerformed, and the capacity
        // spinner routes to stateChanged.
        m_CapacityUnitComboBox.addActionListener(this);
        m_CapacityTextSpinBox.addChangeListener(this);
        m_EditButton.addActionListener(new EditButtonListener());
        m_ClearButton.addActionListener(new ClearButtonListener());
        m_ClearAllButton.addActionListener (new ClearAllButtonListener());
        m_EditIndividualRepCheckBox.addActionListener(new EditReposCheckBoxActionListener());
        AUTO_CHOOSE_JBUTTON.addActionListener(new RunAutoChooseButtonListener());
        // The radio listeners are registered before the doClick below, so that click already runs
        // the percentage branch of actionPerformed.
        m_PercentageRadio.addActionListener(this);
        m_CapacityRadio.addActionListener(this);
        
        
        //This should only be enabled once a selection is made.
        m_EditButton.setEnabled(false);
        // Edit and Clear also wait for a single-row selection, and Clear All waits for at least
        // one assigned repository.
        m_ClearButton.setEnabled(false);
        m_ClearAllButton.setEnabled(false);
        
        
        // Selects percentage mode and, through actionPerformed, disables the capacity controls.
        // This must happen before refreshPanel, because getReposCapacities returns an empty list
        // when neither radio is selected, and updateData then ignores the mismatched lists.
        m_PercentageRadio.doClick();
        
        //If they passed in volumes, then they expect us to be doing some work supposedly.
        if(m_VolumeInfos != null && m_VolumeInfos.size() > 0)
        {
            // The run-auto-choose checkbox is still unchecked here, so this first fill takes
            // refreshPanel's branch that computes candidates for every volume.
            refreshPanel();
        }
    }
    
    /**
     * Sorts m_VolumeInfos in place by ascending capacity and takes the last element as the
     * largest. For capacities [300, 1000, 500], the order becomes [300, 500, 1000] and the result
     * is 1000. An empty list leaves the previous value unchanged.
     */
    private void calculateLargestVolumeCapacity()
    {
        //Sort the array by VolumeInfo capacity
        Collections.sort(m_VolumeInfos, new Comparator<VolumeInfo>()
        {
            // Compares with < and > rather than subtracting, which avoids overflow when converting
            // the long difference to an int result. Equal capacities compare as 0, so their
            // relative order is kept by the stable Collections.sort.
            public int compare(VolumeInfo vol1, VolumeInfo vol2)
            {
                if (vol1.getCapacity() < vol2.getCapacity())
                {
                    return -1;
                }
                else if (vol1.getCapacity() > vol2.getCapacity())
                {
                    return 1;
                }
            
                return 0;
            }
        });
        
        if (m_VolumeInfos != null && m_VolumeInfos.size() > 0)
        {
            //Get largest volume size
            m_LargestVolumeCapacity = m_VolumeInfos.get(m_VolumeInfos.size() - 1).getCapacity();   
        }
    }

    /**
     * Changing the unit re-expresses the current capacity in the new unit. Each radio branch runs
     * only when that radio is now selected; it enables its own controls and disables the other
     * mode's.
     */
    public void actionPerformed(ActionEvent e) 
    {
        Object source = e.getSource();
       
        if (source == m_CapacityUnitComboBox)
        {
           // Converts m_Capacity into the new unit and resets the maximum in that unit, so
           // switching units changes the number shown but not the amount.
           updateCapacitySpinBox();
        }
        else if (source == m_PercentageRadio)
        {
            if (m_PercentageRadio.isSelected())
            {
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
        
        }
        else if (source == m_CapacityRadio)
        {
            if (m_CapacityRadio.isSelected())
            {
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
     * Keeps m_Capacity in step with the spinner by converting the shown value out of the unit
     * currently selected. If the selected item matches none of the three labels, m_Capacity is
     * left unchanged.
     */
    public void stateChanged(
        ChangeEvent e)
    {
        Object source = e.getSource();
        
        if (source == m_CapacityTextSpinBox)
        {
            // The cast holds because the combo model is built only from the unit label strings.
            if(((String)m_CapacityUnitComboBox.getSelectedItem()).equals(Unit.TB.getLabel()))
            {
                m_Capacity = DisplayCapacity.convertFromCapacityUnits(m_CapacityTextSpinBox.getValue(), Unit.TB);
            }
            else if(((String)m_CapacityUnitComboBox.getSelectedItem()).equals(Unit.GB.getLabel()))
            {
                m_Capacity = DisplayCapacity.convertFromCapacityUnits(m_CapacityTextSpinBox.getValue(), Unit.GB);
            }
            else if(((String)m_CapacityUnitComboBox.getSelectedItem()).equals(Unit.MB.getLabel()))
            {
                m_Capacity = DisplayCapacity.convertFromCapacityUnits(m_CapacityTextSpinBox.getValue(), Unit.MB);
            }
        }
    }

    /**
     * Builds the model first and then the table over it. Row selection is turned off until the
     * edit checkbox enables it, and a row sorter is attached, so code that changes rows converts
     * view indexes to model indexes.
     */
    private ObjectJTable createRepoCandidateTable() 
    {
        m_RepositoryTableModel = new RepositoryAllocationTableModel();
        m_RepositoryTable = new ObjectJTable(m_RepositoryTableModel);
        m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_RepositoryTable.getSelectionModel().addListSelectionListener(this);
        // With row selection off, valueChanged keeps Edit and Clear disabled even if the selection
        // model reports a change.
        m_RepositoryTable.setRowSelectionAllowed(false);
        
        m_RepositoryTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, 6, -1, 6));
        
        // The visible area is the table's preferred width plus 20 pixels, and the height of
        // VISIBLE_ROW_COUNT rows. Four rows at a row height of 16 give a viewport 64 pixels high.
        m_RepositoryTable.setPreferredScrollableViewportSize(new Dimension(m_RepositoryTable.getPreferredSize().width+20, 
            m_RepositoryTable.getRowHeight() * VISIBLE_ROW_COUNT));  
        
        // Only the name, difference and percent columns get special renderers. Every other column
        // uses the padded default set above.
        m_RepositoryTable.getColumnForModelIndex(RepositoryAllocationTableModel.NAME_COLUMN).setCellRenderer(new IconCellRenderer());
        
        m_RepositoryTable.getColumnForModelIndex(RepositoryAllocationTableModel.DIFFERENCE_COLUMN).setCellRenderer(
            new CapacityDifferenceCellRenderer());
        
        m_RepositoryTable.getColumnForModelIndex(RepositoryAllocationTableModel.PERCENT_COLUMN).setCellRenderer(
            new ImportantNumericCellRenderer());
        
        m_RepositoryTable.setTableRowAndColumnSizes();
        // The sorter orders columns by the classes returned from getColumnClass. Because sorting
        // makes view rows differ from model rows, the listeners convert row indexes.
        m_RepositoryTable.setAutoCreateRowSorter(true);
        return m_RepositoryTable;
    }
    
    /**Returns the number of member volumes that were not allocated any repositories.  This can be useful as the user may know
     * how many volumes that they expected repositories for.*/
    public int getMemberVolumesWithOutRepos()
    {
        // Reflects the last updateOtherMembers call and stays at zero until the table has been
        // filled once.
        return m_MemberVolumesWithOutRep;
    }
    
    /**returns the selected concat volume information for each of the repository candidates in the RAID table.*/
    public List<ConcatVolumeCandidate> getConcatVolumes()
    {   
        // Produces one entry per table row, in model order. Rows without a repository contribute
        // null, so the list always has the same length as the row count.
        List<ConcatVolumeCandidate> concatVolumes = new ArrayList<ConcatVolumeCandidate>();
        
        for(MemberVolumeConcatVolumeCandidatePair memberConcatCandidPair : m_RepositoryTableModel.getObjectList())
        {
            concatVolumes.add(memberConcatCandidPair.getConcatVolumeInfo());
        }
        
        return concatVolumes;
    }
    
    /**
     * Counts rows whose candidate capacity is below the desired repository capacity. For example,
     * a desired capacity of 500 with a candidate of 400 is counted, while 500 or 600 is not.
     */
    public int getUnderSizedRepositoryCount()
    {
       int underSizedRepCount = 0;
        
        for(MemberVolumeConcatVolumeCandidatePair memberConcatCandidPair : m_RepositoryTableModel.getObjectList())
        {
            if(memberConcatCandidPair.getConcatVolumeCapacity() < memberConcatCandidPair.getDesiredReposCapacity())
            {
                underSizedRepCount++;
            }
        }
        
        return underSizedRepCount; 
    }
    
    /**
     * Returns null unless the table exists and exactly one row is selected; otherwise it returns
     * that row's member volume.
     */
    private VolumeInfo getSelectedMemberVolume()
    {
        VolumeInfo selectedMemberVolume = null;
        if(m_RepositoryTable != null && m_RepositoryTable.getSelectedObjects() != null && 
            m_RepositoryTable.getSelectedObjects().length == 1)
        {
            selectedMemberVolume = ((MemberVolumeConcatVolumeCandidatePair) m_RepositoryTable.getSelectedObjects()[0])
                .getMemberVolumeInfo();
        }
        
        return selectedMemberVolume;
    }
    
    /**
     * Edit is enabled for any single selected row, but Clear only when that row has a repository.
     * With row selection disallowed, or with zero or several rows selected, both are disabled.
     */
    public void valueChanged(
        ListSelectionEvent event) 
    {
        if(m_RepositoryTable.getRowSelectionAllowed())
        {
            final Object[] selectedPairs = m_RepositoryTable.getSelectedObjects();
          
            //Only a single selected row can be edited or cleared.
            if(selectedPairs.length == 1)
            {
                m_EditButton.setEnabled(true);
                
                ConcatVolumeCandidate concatVol = ((MemberVolumeConcatVolumeCandidatePair) selectedPairs[0]).getConcatVolumeInfo();
                if(concatVol == null)
                {
                    m_ClearButton.setEnabled(false);
                }
                else
                {
                    m_ClearButton.setEnabled(true);
                }
            }
            else
            {
                m_EditButton.setEnabled(false);
                m_ClearButton.setEnabled(false);
            }
        }
        else
        {
            m_EditButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
        }
    }
    
    /**This is the class that gets notified whenever anything should change.  These changes are then passed on through
     * the method that's provided.*/
    public void setChangeListener(ChangeListener changeListener)
    {
        // Replaces the listener given to the constructor; only one listener is kept at a time.
        m_ChangeListener = changeListener;
    }
    
    /**Notifies the user that the capacity or the repositories assigned to the member volumes has changed.*/
    private void fireStateChangedEvent()
    {
        if (m_ChangeListener != null)
        {
            // The event's source is this panel, so the listener can read the new state back
            // through the public getters.
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }
    }
    
    /**
     * Recomputes repository candidates and reloads the table. It is called once from
     * initComponents when volumes were supplied and again from the auto-choose button.
     */
    private void refreshPanel()
    {
        List<VolumeInfo> volumesWithNoRepositoryCandidates;
        List<Long> capacitiesOfMemberVolumeCandidates;
        List<ConcatVolumeCandidate> concatVolumeCandidates;
        
        //If they want us to automatically assign repositories when finding new candidates, then we'll do
        //so.
        if(m_RunAutoChooseCheckBox.isSelected())
        {
            volumesWithNoRepositoryCandidates = getVolumesWithNoRepositoryCandidates();
            // Capacities come from the currently selected mode. They are computed only for the
            // volumes being filled, and at the same positions as those volumes.
            capacitiesOfMemberVolumeCandidates = getReposCapacities(volumesWithNoRepositoryCandidates);
            
            //Retrieve original possibly valid part of the original candidate array.  These should be returned for the remaining
            //member volumes to give them a clue as to which candidates they should use.
            List<ConcatVolumeCandidate> possiblyValidOriginalCandidates = getConcatVolumes();
            
            // The call passes the current row assignments as a last argument; rows without a
            // repository are null in that list.
            List<ConcatVolumeCandidate> newConcatCandidates = m_MultiReposMemCandSelector.getMultiReposMemberCandidates(
                volumesWithNoRepositoryCandidates, capacitiesOfMemberVolumeCandidates,false, true, 
                possiblyValidOriginalCandidates);
            
            //Now we need to add the newConcatCandidates appropriately to possiblyValidOriginalCandidates
            
            //Start from the desired capacities of all rows and overwrite those of the volumes
            //that were run through the auto-choose utility again.
            final List<Long> allCandidateDesiredCapacities = getAllRepositoryDesiredCapacities(); 
            
            //Get the list of all of the candidates in the table.
            final List<MemberVolumeConcatVolumeCandidatePair> currentConcatVolumeCandidates =  m_RepositoryTableModel.getObjectList();
            
            // The selector's result is read by the same index i as the input volumes, so
            // newConcatCandidates is paired with volumesWithNoRepositoryCandidates by position.
            for(int i=0; i<volumesWithNoRepositoryCandidates.size(); i++)
            {
                VolumeInfo memberVolInfo = volumesWithNoRepositoryCandidates.get(i);
                ConcatVolumeCandidate concatCand = newConcatCandidates.get(i);
                Long desiredCapacity = capacitiesOfMemberVolumeCandidates.get(i);
                
                
                //Find the volume candidate that matches in currentConcatVolumeCandidates and assign the new
                //concat volume assignment to possiblyValidOriginalCandidates, so that the updatePanel() method which occurs below
                //will add correctly.
                for(int x=0; x<currentConcatVolumeCandidates.size(); x++)
                {
                    MemberVolumeConcatVolumeCandidatePair memberConcatVolumePair = currentConcatVolumeCandidates.get(x);
                    
                    if(memberVolInfo.equals(memberConcatVolumePair.getMemberVolumeInfo()))
                    {
                        possiblyValidOriginalCandidates.set(x, concatCand);
                        allCandidateDesiredCapacities.set(x, desiredCapacity);
                    }
                }
            }
            
            //Pair the candidates and capacities with the member volumes in the same order as the table rows.
            final List<VolumeInfo> tableMemberVolumes = new ArrayList<VolumeInfo>();
            // Rebuilding the volume list from the rows keeps the three lists passed to updatePanel
            // the same length and in the same row order.
            for(MemberVolumeConcatVolumeCandidatePair tablePair : currentConcatVolumeCandidates)
            {
                tableMemberVolumes.add(tablePair.getMemberVolumeInfo());
            }
            
            // The volume list given here becomes m_VolumeInfos, so later calls to this method see
            // the table's rows as the volume set.
            updatePanel(tableMemberVolumes, possiblyValidOriginalCandidates, allCandidateDesiredCapacities);
        }
        else
        {
            // Without the auto-choose option, every volume gets a fresh candidate and any earlier
            // assignment or edit is replaced.
            volumesWithNoRepositoryCandidates = m_VolumeInfos;
            capacitiesOfMemberVolumeCandidates = getReposCapacities(volumesWithNoRepositoryCandidates);
            
            concatVolumeCandidates = m_MultiReposMemCandSelector.getMultiReposMemberCandidates(
                volumesWithNoRepositoryCandidates, capacitiesOfMemberVolumeCandidates, false, true); 
            
            //Now use the updatePanel which will refresh the panel.
            updatePanel(m_VolumeInfos, concatVolumeCandidates, capacitiesOfMemberVolumeCandidates);    
        }
    }
    
    
    /**For updating the panel with new VolumeInfo and ConcatVolumeInfo arrays.
     * 
     * @param volumeInfos what the candidates are for.
     * @param concatVolumes the concat volume information for each of the volume info's passed in.
     * @param repositoryDesiredCapacities the desired repository candidate capacities.
     */
    public void updatePanel(List<VolumeInfo> volumeInfos, List<ConcatVolumeCandidate> concatVolumes,
        List<Long> repositoryDesiredCapacities)
    {
        // The given list becomes the panel's volume list and is later sorted in place by
        // updateCapacitySpinBox. The table rows are built before that sort, so they keep the order
        // passed in.
        m_VolumeInfos = volumeInfos;
        // Puts the existing table back into the scroll pane; the table object itself is not
        // replaced.
        m_TableScrollPane.setViewportView(m_RepositoryTable);
        // If the three lists differ in length, the model keeps its previous rows.
        m_RepositoryTableModel.updateData(volumeInfos, concatVolumes, repositoryDesiredCapacities);
        
        // Recomputes the largest member capacity for the new volume list and resets the capacity
        // spinner's maximum to match.
        updateCapacitySpinBox();
        // Every update, including calls from outside the panel, ends by recounting the rows and
        // notifying the change listener.
        updateOtherMembers();
    }
    
    /**
     * Re-expresses m_Capacity in the unit now selected and sets the maximum to
     * m_MaxRepoVolumeSizePercent percent of the largest member in that same unit. Example: with a
     * limit of 40 and a largest member of 1000 in base units, the maximum is 400 base units
     * converted to TB, GB or MB.
     */
    private void updateCapacitySpinBox()
    {
        calculateLargestVolumeCapacity();

        // The TB branch calls equals on the raw selected item without the String cast used in the
        // other branches; both forms compare the same label string.
        if(m_CapacityUnitComboBox.getSelectedItem().equals(Unit.TB.getLabel()))
        {
            m_CapacityTextSpinBox.setPosition(DisplayCapacity.convertToUnit(m_Capacity, Unit.TB));
            m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
                m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity / 100, Unit.TB));  
        }
        else if(((String)m_CapacityUnitComboBox.getSelectedItem()).equals(Unit.GB.getLabel()))
        {
            m_CapacityTextSpinBox.setPosition(DisplayCapacity.convertToUnit(m_Capacity, Unit.GB));
            m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
                m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity / 100, Unit.GB));
        }
        else if(((String)m_CapacityUnitComboBox.getSelectedItem()).equals(Unit.MB.getLabel()))
        {
            m_CapacityTextSpinBox.setPosition(DisplayCapacity.convertToUnit(m_Capacity, Unit.MB));
            m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
                m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity / 100, Unit.MB));
        }
        
        
    }
    
    /**
     * Counts rows with and without a repository, writes both counts into their labels, updates the
     * Clear All and Clear buttons, and then notifies the change listener. The listener therefore
     * sees counts that are already current.
     */
    private void updateOtherMembers()
    {
        m_MemberVolumesWithOutRep = 0;
        m_MemberVolumesWithRep = 0;
        
        for(MemberVolumeConcatVolumeCandidatePair memberVolConcatVolPair : m_RepositoryTableModel.getObjectList())
        {
            if(memberVolConcatVolPair.getConcatVolumeInfo() == null)
            {
                m_MemberVolumesWithOutRep++;
            }
            else
            {
                m_MemberVolumesWithRep++;
            }
        }
        
        // The resource string is a MessageFormat pattern, and the count fills its first argument.
        m_MembersWithRepLabel.setText(MessageFormat.format(Resource.getString("MEMBERS_WITH_REP_LABEL"), 
            m_MemberVolumesWithRep));
        
        m_MembersWithoutRepLabel.setText(MessageFormat.format(Resource.getString("MEMBERS_WITHOUT_REP_LABEL"), 
            m_MemberVolumesWithOutRep));
        
        // Runs before the listener is notified, so button states already match the new counts when
        // the listener reacts.
        enableDisableClearAllButton();
        
        fireStateChangedEvent();
    }
    
    /**Resets the panel so that the percentage option with the array's default percentage is selected, the desired
     * capacity is cleared, and the capacity controls are disabled so that they won't confuse the user.*/
    public void resetToDefault()
    {
        // The radios are set directly rather than clicked, so actionPerformed does not run. That
        // is why every capacity and percentage control is enabled or disabled here by hand.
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
        
        // Restores the same default percentage that initComponents uses as the starting value.
        m_PercentSpinBox.setPosition(RepositoryUtils.getDefaultReposCapacityPercent(
            m_Facade.getStorageArrayInfo()));
        
        // The table and the change listener are left untouched; only the controls and the spinner
        // limits are reset.
        m_CapacityTextSpinBox.setPosition(SPINBOX_MIN_VALUE);
        
        // The maximum is recomputed from the current volume list and always expressed in MB, the
        // same unit initComponents uses.
        calculateLargestVolumeCapacity();
        m_CapacityTextSpinBox.setMaximum(DisplayCapacity.convertToUnit(
            m_MaxRepoVolumeSizePercent * m_LargestVolumeCapacity / 100, 
            Unit.MB));
    }
    
    
    /**
     * Disables Clear All and Clear when every row lacks a repository or editing is off. An empty
     * table counts as every row lacking one (0 equals 0), so Clear All is never enabled with no
     * rows. In the other case only Clear All is enabled, and Clear is left to valueChanged.
     */
    private void enableDisableClearAllButton()
    {
        //Clearing only makes sense while editing is allowed and some member has a repository.
        if(m_MemberVolumesWithOutRep == m_RepositoryTableModel.getRowCount() || 
            !m_EditIndividualRepCheckBox.isSelected())
        {
            m_ClearAllButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
        }
        else
        {
            m_ClearAllButton.setEnabled(true);
        }
    }
    
    /**
     * Collects the member volume of each row whose candidate is null, in table row order.
     * refreshPanel relies on this order when it computes capacities for these volumes.
     */
    private List<VolumeInfo> getVolumesWithNoRepositoryCandidates()
    {
        List<VolumeInfo> volumesWithNoRepositoryCandidates = new ArrayList<VolumeInfo>();
        
        final List<MemberVolumeConcatVolumeCandidatePair> memberConcatCands = m_RepositoryTableModel.getObjectList();
        
        //Retrieve the list of all volumes with no candidates.
        for(MemberVolumeConcatVolumeCandidatePair memberConcatCand : memberConcatCands)
        {
            if(memberConcatCand.getConcatVolumeInfo() == null)
            {
                volumesWithNoRepositoryCandidates.add(memberConcatCand.getMemberVolumeInfo());   
            }
        }
        
        return volumesWithNoRepositoryCandidates;
    }
    
    /**Returns the desired repository capacity of every row in the table.*/
    private List<Long> getAllRepositoryDesiredCapacities()
    {
        // One capacity per row in model order, the same order as getConcatVolumes. refreshPanel
        // overwrites entries of this list by row index.
        final List<Long> allCapacities = new ArrayList<Long>();
        
        for(MemberVolumeConcatVolumeCandidatePair concatVolPair : m_RepositoryTableModel.getObjectList())
        {
            allCapacities.add(concatVolPair.getDesiredReposCapacity());
        }
        
        return allCapacities;
    }
    
    /**The table model that holds onto all of the information about our best repository candidates for the different member volumes.*/
    private class RepositoryAllocationTableModel extends AbstractObjectsTableModel<MemberVolumeConcatVolumeCandidatePair>
    {
        
        /**
         * These indexes must match the order of m_ColumnHeadings in the constructor. The three
         * renderers installed in createRepoCandidateTable find their columns through the name,
         * difference and percent indexes.
         */
        public final static int MEMBER_VOLUME_COLUMN = 0;
        public final static int PERCENT_COLUMN = 1;
        public final static int REPOS_DESIRED_CAPACITY_COLUMN = 2;
        public final static int NAME_COLUMN = 3;
        public final static int CAPACITY_COLUMN = 4;
        public final static int DIFFERENCE_COLUMN = 5;
        public final static int VG_OR_DISKPOOL_COLUMN = 6;
        public final static int RAID_LEVEL_COLUMN = 7;
        public final static int QOS_MATCH_COLUMN = 8;
        
        
        /**
         * Instantiates a new repository allocation table model.
         *
         */
        public RepositoryAllocationTableModel()
        {           
            // A MessageFormat "two-line header" pattern wraps the capacity, difference and RAID
            // headings; the other headings are used as plain strings.
            m_ColumnHeadings = new String[]{
                Resource.getString("REPOSITORY_TABLE_COLUMN_MEMBER_VOLUME"),
                Resource.getString("REPOSITORY_TABLE_COLUMN_PERCENT"),
                Resource.getString("REPOSITORY_TABLE_COLUMN_MEMBER_CAPACITY"),
                Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"),
                MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY")),
                MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("REPOSITORY_TABLE_COLUMN_DIFFERENCE")),
                Resource.getString("REPOSITORY_TABLE_COLUMN_ELEMENTS"),
                MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("REPOSITORY_TABLE_COLUMN_RAID")),
                Resource.getString("REPOSITORY_TABLE_COLUMN_QOS_MATCH")
            };
        }

        /** Returns the column name of the zero based column.
         *
         * @param column the zero based column index.
         * @return the column name of the zero based column. An empty string for non-existing columns.
         */
        public String getColumnName(int column)
        {
            // Returns an empty string for any index outside the heading array.
            String columnName = "";
            
            if (column >= 0 && column < m_ColumnHeadings.length)
            {
                columnName = m_ColumnHeadings[column];
            }
            
            return columnName;
        }
        
        /** Returns the number of columns in this model.
         *
         * @return The number of columns in this model.
         */
        public int getColumnCount()
        {
            // The column count equals the number of headings, so adding a column needs a heading,
            // an index constant and a case in getColumnAt.
            return m_ColumnHeadings.length;
        }

        /** Returns the table model's cell value at the specified row and column.
         *
         * @param data The member volume and repository pair of the row.
         * @param column The column of the desired cell value.
         * @return The table model's cell value at the specified row and column.
         */
        protected Object getColumnAt(MemberVolumeConcatVolumeCandidatePair data, int column)
        {
            // Each column reads from the row pair. Columns with no case fall to the default and
            // yield an empty string.
            Object returnVal = new Object();
            
            final VolumeInfo memberInfo = data.getMemberVolumeInfo();
            final ConcatVolumeCandidate concatCand = data.getConcatVolumeInfo();
            
            switch(column)
                
            {
                
                case MEMBER_VOLUME_COLUMN:
                    returnVal = memberInfo.getUserAssignedLabel();
                    break;
                    
                    
                case PERCENT_COLUMN:
                    long allocatedReposCapacity = data.getDesiredReposCapacity();
                    // Expresses the desired capacity as a percentage of the member capacity in
                    // floating point. For example, 200 of 1000 gives 20.0.
                    returnVal = new Percentage(allocatedReposCapacity * 100.0 / memberInfo.getCapacity());
                    break;
                    
                case REPOS_DESIRED_CAPACITY_COLUMN:
                   returnVal = new Capacity(data.getDesiredReposCapacity());
                   break;
                     
                case NAME_COLUMN:
                    returnVal = data.getConcatVolumeName();
                    break;    
                    
                case CAPACITY_COLUMN:
                    returnVal = new Capacity(data.getConcatVolumeCapacity());
                    break;
                    
                case DIFFERENCE_COLUMN:
                    if(concatCand == null)
                    {
                        // A row without a repository gets a Capacity of -1 with both flags false,
                        // instead of a computed difference.
                        returnVal = new Capacity(-1, false, false);
                    }
                    else
                    {
                        // The difference is candidate capacity minus desired capacity. For
                        // example, 600 - 500 = 100, while an undersized candidate of 400 gives
                        // -100, the same rows getUnderSizedRepositoryCount counts.
                        long capacityDifference = data.getConcatVolumeCapacity() - data.getDesiredReposCapacity();
                        returnVal = new Capacity(capacityDifference, false, true);
                    }
                    break;
                    
                case VG_OR_DISKPOOL_COLUMN:
                    returnVal = data.getConcatVolumeVGOrDiskPool();
                    break;
                    
                case RAID_LEVEL_COLUMN:
                    returnVal = data.getConcatVolumeRAIDLevel();
                    break;
                    
                case QOS_MATCH_COLUMN:
                    returnVal = data.getQoSMatchString();
                    break;
                    
                default:
                    returnVal = "";
            }
                
            
            
            return returnVal;
        }
        
        /** Updates the data displayed in this model with the specified objects.
         *
         * @param memberVolumes  the member volumes to check if repositories exist for.
         * @param concatVolumes the concat volumes that match each of the member volumes.
         * @param desiredCapacities the desired repository capacity for each of the member volumes.
         */
        public void updateData(
            List<VolumeInfo> memberVolumes,
            List<ConcatVolumeCandidate> concatVolumes,
            List<Long> desiredCapacities)
        {
           
            
            
            // All three lists must have the same length. Otherwise nothing is replaced and the
            // previous rows stay in place.
            if(memberVolumes.size() == concatVolumes.size() && memberVolumes.size() == desiredCapacities.size()){
                
                List<MemberVolumeConcatVolumeCandidatePair> memberConcatCandidatePairs = new ArrayList<MemberVolumeConcatVolumeCandidatePair>();
                for(int i=0; i<memberVolumes.size(); i++)
                {
                    // Each row pairs the volume, candidate and desired capacity found at the same
                    // index, together with the array info from the facade.
                    MemberVolumeConcatVolumeCandidatePair newCandidatePair = new MemberVolumeConcatVolumeCandidatePair(memberVolumes.get(i),
                        concatVolumes.get(i), desiredCapacities.get(i), m_Facade.getStorageArrayInfo());
                    
                    memberConcatCandidatePairs.add(newCandidatePair);
                }
                
                // The new list replaces all rows at once rather than being merged with the old
                // ones.
                setObjectList(memberConcatCandidatePairs);
            }
        }
        
        /**
         * {@inheritDoc}
         */
        public Class<?> getColumnClass(int column) 
        {
            // The row sorter uses these classes. Percent and the three capacity columns sort as
            // their own types, the RAID column as RaidObject, and every other column as a String.
            Class<?> columnClass;
            
            switch(column)
            {
                case PERCENT_COLUMN:    
                    columnClass = Percentage.class;
                    break;
    
                case REPOS_DESIRED_CAPACITY_COLUMN:
                    columnClass = Capacity.class;
                    break;
                    
                case CAPACITY_COLUMN:
                    columnClass = Capacity.class;
                    break;
                    
                case DIFFERENCE_COLUMN:
                    columnClass = Capacity.class;
                    break;
                    
                case RAID_LEVEL_COLUMN:
                    columnClass = RaidObject.class;
                    break;
                    
                default:
                    columnClass = String.class;
                    break;
            }
            
            return columnClass;
        }
        
        /** The column names of the table. */
        private String[] m_ColumnHeadings;
    }
    
    
    
    /**Returns the desired repository capacity for each of the given member volumes.*/
    private List<Long> getReposCapacities(List<VolumeInfo> volumeInfos)
    {
        // Returns one capacity per volume, in the same order as the volumes given. If neither
        // radio is selected, the list is empty.
        final List<Long> capacities = new ArrayList<Long>();
        
        
        if(m_PercentageRadio.isSelected())
        {
            // Reads the spinner once and applies that percentage to each volume through
            // RepositoryUtils. Larger members therefore get larger desired repositories.
            long percent = Integer.valueOf(m_PercentSpinBox.getValue());
            for(VolumeInfo volumeInfo :  volumeInfos)
            {
                capacities.add(RepositoryUtils.getDesiredReposCapacity(volumeInfo, (int)percent));
            }
        }
        else if(m_CapacityRadio.isSelected())
        {
            // In capacity mode, every volume gets the same absolute capacity, whatever its own
            // size.
            long capacityValue = getCapacitySpinBoxValue();
            for(int i=0; i<volumeInfos.size(); i++)
            {
                capacities.add(capacityValue);
            }
        }
        
        return capacities;
    }
    
    /**
     * Converts the spinner value out of the selected unit. Any label other than TB or GB is
     * treated as MB, so it always returns a value.
     */
    private long getCapacitySpinBoxValue()
    {
        long capacity = 0;
        
        if(((String)(m_CapacityUnitComboBox.getSelectedItem())).equals(Unit.TB.getLabel()))
        {
            capacity = DisplayCapacity.convertFromCapacityUnits(m_CapacityTextSpinBox.getValue(), Unit.TB);
        }
        else if(((String)(m_CapacityUnitComboBox.getSelectedItem())).equals(Unit.GB.getLabel()))
        {
            capacity = DisplayCapacity.convertFromCapacityUnits(m_CapacityTextSpinBox.getValue(), Unit.GB);
        }
        else
        {
            //Its MB.
            capacity = DisplayCapacity.convertFromCapacityUnits(m_CapacityTextSpinBox.getValue(), Unit.MB);
        }
        
        return capacity;
    }
    
    /**Opens an EditRepositoryMemberPanel that lets the user change the repository of the
     * selected member volume; the member volume itself stays the same.*/
    private class EditButtonListener implements ActionListener
    {
        /**
         * Lists the candidates already assigned to every other row, so the edit panel knows which
         * ones are taken. It then opens the panel for the selected row's member volume and waits
         * for the panel to close before applying the choice.
         */
        public void actionPerformed(ActionEvent evt)
        {
            final Object[] selectedPairs = m_RepositoryTable.getSelectedObjects();
            
            //Only a single selected row can be edited.
            if(selectedPairs.length == 1)
            {
                final List<ConcatVolumeCandidate> preSelectedConcats = new ArrayList<ConcatVolumeCandidate>();
                final MemberVolumeConcatVolumeCandidatePair selectedMemberConcatPair = (MemberVolumeConcatVolumeCandidatePair) selectedPairs[0];
                final VolumeInfo memberVolumeInfo = selectedMemberConcatPair.getMemberVolumeInfo();
               
                //Loop through and what are the preselected concat volume candidates.
                final List<MemberVolumeConcatVolumeCandidatePair> memberConcatCands = m_RepositoryTableModel.getObjectList();
                for(MemberVolumeConcatVolumeCandidatePair memberConcatCand : memberConcatCands)
                {
                    final ConcatVolumeCandidate concatVolCandidate = memberConcatCand.getConcatVolumeInfo();
                    // The selected row is skipped by identity, so its own current candidate is not
                    // counted as taken. Rows without a repository are skipped as well.
                    if(selectedMemberConcatPair != memberConcatCand && concatVolCandidate != null)
                    {
                        preSelectedConcats.add(concatVolCandidate);
                    }
                }
                
                // The panel is kept in a field because EditWindowListener reads the chosen
                // candidate and capacity from it when the window closes.
                m_EditPanel = new EditRepositoryMemberPanel(memberVolumeInfo, 
                    preSelectedConcats, 
                    m_MultiReposMemCandSelector.getVolumeCandidates(), 
                    m_MaxRepoVolumeSizePercent, m_Parent, 
                    m_Facade, m_HelpBroker);
                
                //The window listener is so that we know when they have closed the panel, so we can make the changes.
                m_EditPanel.addWindowListener(new EditWindowListener());
                m_EditPanel.setVisible(true);
            }
        }
    }
    
    /** Applies the repository chosen in the edit panel to the selected row once the panel is closed.*/
    private class EditWindowListener extends WindowAdapter
    {
        /**
         * Applies the chosen candidate and desired capacity to the selected row, then recounts and
         * notifies. If the panel returns no candidate, the row stays as it was.
         */
        public void windowClosed(WindowEvent e)
        {
            
            ConcatVolumeCandidate preSelectedConcat = m_EditPanel.getSelectedCandidate();
            
            if(preSelectedConcat != null)
            {
                
                // getSelectedRow gives a view row. It is converted to the model row because the
                // row sorter can order the view differently from the model.
                final int modelIndex = m_RepositoryTable.getSelectedRow();
                final int viewIndex = m_RepositoryTable.convertRowIndexToModel(modelIndex);
                
                // The member volume is read from the selection at close time and wrapped with the
                // new candidate in a fresh pair, which replaces the old row.
                MemberVolumeConcatVolumeCandidatePair newMemberPair = new MemberVolumeConcatVolumeCandidatePair(getSelectedMemberVolume(),
                    preSelectedConcat, m_EditPanel.getDesiredCapacity(), m_Facade.getStorageArrayInfo());
                
                m_RepositoryTableModel.updateRow(viewIndex, newMemberPair);
                // The row now has a repository, so Clear becomes available for it.
                m_ClearButton.setEnabled(true);
                updateOtherMembers();
                
            }
        }
    }
    
    /**Handles the enabling and disabling of components based upon the user's selection.*/
    private class EditReposCheckBoxActionListener implements ActionListener
    {
        /**
         * Turning editing on allows row selection and preselects the first row when there is one.
         * Turning it off clears the selection. In both cases the Clear All state is recomputed.
         */
        public void actionPerformed(ActionEvent evt)
        {
            if(m_EditIndividualRepCheckBox.isSelected())
            {
                //Ok, now that they have the check box set right, they'll be able to select
                //rows within the table to both edit and clear.
                m_RepositoryTable.clearSelection();
                m_RepositoryTable.setRowSelectionAllowed(true);
                if (m_RepositoryTable.getRowCount() > 0)
                {
                    // Selecting row 0 fires valueChanged, which enables Edit and sets Clear
                    // according to whether that row has a repository.
                    m_RepositoryTable.getSelectionModel().setSelectionInterval(0, 0);
                }
                enableDisableClearAllButton();
            }
            else
            {
                // Disallowing row selection first makes the valueChanged fired by clearSelection
                // disable Edit and Clear.
                m_RepositoryTable.setRowSelectionAllowed(false);
                m_RepositoryTable.clearSelection();
                
                enableDisableClearAllButton();    
            }
        }
    }
    
    /**Simply clears a single selection within the table.*/
    private class ClearButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            
            // Takes element 0 without checking, relying on Clear being enabled only when exactly
            // one row is selected. The pair is changed in place rather than replaced.
            final MemberVolumeConcatVolumeCandidatePair selectedPair = (MemberVolumeConcatVolumeCandidatePair) m_RepositoryTable.getSelectedObjects()[0];
            selectedPair.setConcatVolumeInfo(null);
            
            // The selected view row is converted to the model row, because the model's update
            // event is addressed by model index.
            final int modelIndex = m_RepositoryTable.getSelectedRow();
            final int viewIndex = m_RepositoryTable.convertRowIndexToModel(modelIndex);
            
            // Notifies the table that only this row changed, so it is redrawn with no repository.
            m_RepositoryTableModel.fireTableRowsUpdated(viewIndex, viewIndex);
            updateOtherMembers();  
            // Disabled after updateOtherMembers, because the selected row no longer has anything
            // to clear.
            m_ClearButton.setEnabled(false);
            
        }
    }
    
    /**
     * Removes the repository from every row in place, redraws all rows, then recounts and
     * notifies. The button is enabled only when at least one row exists and has a repository, so
     * the row range is never empty here.
     */
    private class ClearAllButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            
            //Removes the repository from every member volume in the list.
            final List<MemberVolumeConcatVolumeCandidatePair> allMembers = m_RepositoryTableModel.getObjectList();

            for(MemberVolumeConcatVolumeCandidatePair memberVol : allMembers)
            {
                memberVol.setConcatVolumeInfo(null);
            }
            
            m_RepositoryTableModel.fireTableRowsUpdated(0, allMembers.size() - 1);
            updateOtherMembers();
        }
    }
    
    /**Runs the auto-choose utility again for the member volumes.*/
    private class RunAutoChooseButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Whether assigned rows are kept depends on the run-auto-choose checkbox at the time
            // of the click.
            refreshPanel();
        }
    }
    
    /**
     * Shows a found or not-found icon in the repository name column.
     */
    public class IconCellRenderer extends DefaultTableCellRenderer
    {               
        public IconCellRenderer()
        {
        }
        
        public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column)
        {
            final JLabel renderer = (JLabel) super.getTableCellRendererComponent(table, value, 
                isSelected, hasFocus, row, column);
            
            // The found icon is the default. It is replaced only when the name is blank after
            // trimming or equals the "no repository" text.
            ImageIcon hasRepositoryIcon = Resource.getIcon("REPOSITORY_FOUND_ICON");
    
            //Only the repository name column gets an icon; an empty or "no repository" name means none was found.
            if (column == RepositoryAllocationTableModel.NAME_COLUMN)
            {
                if(value.toString().trim().length() == 0 || value.toString().equals(Resource.getString("NO_REPOSITORY")))
                {
                    hasRepositoryIcon = Resource.getIcon("REPOSITORY_NOT_FOUND_ICON");
                }
                
                // The icon is set on every name-column render, so a reused renderer never keeps
                // the previous row's icon.
                renderer.setIcon(hasRepositoryIcon);
            }
            
            return renderer;
        }
    }
}

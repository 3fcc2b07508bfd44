/*
 * Builds a Swing panel in which the user sizes a repository, either as a percentage of a base
 * capacity or as an absolute amount in MB, GB or TB, and then picks one of the repository member
 * candidates offered for that size. The base capacity is the VolumeInfo capacity when a volume is
 * set, and m_ProposedVolumeCapacity otherwise. Radio buttons, spinners and the unit combo all feed
 * into updateChildControls, which recomputes m_DesiredCapacity, re-queries the candidate selector,
 * reloads the table and then notifies the single registered ChangeListener. The inner table model
 * turns each ConcatVolumeCandidate into display columns. It reads the outer panel's base volume,
 * group and desired capacity every time a cell is drawn.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.CapacityDifferenceCellRenderer;
import zaltevo.v1153api1.shared.table.RaidObject;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.NumberFormatter;

/**
 * Panel for repository options 
 */
public class RepositoryAllocationPanel
    extends JPanel implements ListSelectionListener,
                              ActionListener, ChangeListener
{
    
    //SAM Volume information size units
    public static final String FORMAT_STRING = "0.000";
    public static final int MIN_DISPLAYED_DISPLAY_CAPACITY_VALUE = 1049;

    /**
     * Lower bound of the percentage spinner. The starting percentage given to its model must lie
     * between this and m_MaxRepoVolumeSizePercent, or the SpinnerNumberModel constructor throws
     * IllegalArgumentException.
     */
    private static final int PERCENTAGE_SPINNER_MIN_VALUE = 1;
    private static final int PERCENTAGE_SPINNER_VALUE = 20;
    /**
     * Smallest value the capacity spinner accepts, in whatever unit is currently selected. It is
     * also the spinner's starting value when no desired capacity is known, that is when
     * m_DesiredCapacity is 0.
     */
    private static final double SPINBOX_MIN_VALUE = 0.001;
    /**
     * Step applied by the capacity spinner's arrows, in the selected unit, so one click in GB mode
     * moves by one GB.
     */
    private static final double SPINBOX_INCREMENT = 1.0;
    /**
     * Row count that sets the height of both the table viewport and the message pane shown in its
     * place.
     */
    private static final int VISIBLE_ROW_COUNT = 5;
    /**
     * Extra width added to the table's preferred width when the message pane replaces the table.
     */
    private static final int SPINBOX_WIDTH = 80;
    /**
     * Sentinel for an unsupplied proposed capacity, desired capacity or default percentage. The
     * main constructor falls back to the array defaults only when all three carry it.
     */
    private static final int NOT_DETERMINED = -1;
    /**
     * The capacity spinner always shows exactly three decimals, so a value of 2.5 in GB is
     * displayed as 2.500.
     */
    private static final int CAPACITY_FRACTION_DIGITS = 3;

    /**
     * Trace channel used by the table model to report candidates whose existing volume cannot be
     * resolved.
     */
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent("VolumeServices");
       
    /**
     * Source of StorageArrayInfo for the default percentage lookup, for the table model, and for
     * resolving existing volumes in isUnderSizedRepositorySelected.
     */
    private StorageArrayFacade m_Facade;  
    
    /**
     * Base volume that percentages are taken of. When it is null, m_ProposedVolumeCapacity serves
     * as the base instead.
     */
    private VolumeInfo m_VolumeInfo = null;
    /**
     * Read only when m_VolumeInfo is null. Candidates' QoS attributes are then compared against
     * this group.
     */
    private VolumeGroupInfo m_VolumeGroupInfo;
    
    
    /**
     * Requested repository size, in the same units as VolumeInfo.getCapacity().
     * updateChildControls rewrites it from whichever input is active, and the value is passed to
     * the candidate selector.
     */
    private long m_DesiredCapacity = 0;
    private ObjectJTable m_RepositoryTable;
    private RepositoryAllocationTableModel m_RepositoryTableModel = null;
    /**
     * Holds one listener only. addChangeListener replaces any earlier listener instead of adding
     * to a list.
     */
    private ChangeListener m_Listener;
    /**
     * Handed unchanged to the candidate selector on each query, and may be null.
     */
    private List<ConcatVolumeCandidate> m_ExcludeCandidates = null;
    /**
     * Latest selector result. It starts as an empty list, so without a selector the panel shows
     * the no-repository note.
     */
    private List<ConcatVolumeCandidate> m_RepositoryMemberCandidates =
                                                new ArrayList<ConcatVolumeCandidate>();
    
   
    /**
     * Holds a Double expressed in the unit chosen in m_CapacityUnitComboBox, not in raw capacity
     * units.
     */
    private final JSpinner m_CapacitySpinBox = new JSpinner();
    private final JComboBox m_CapacityUnitComboBox = new JComboBox();
    /**
     * Holds an Integer between 1 and m_MaxRepoVolumeSizePercent.
     */
    private final JSpinner m_PercentageSpinBox = new JSpinner();
    private final JLabel m_PercentageLabel = new JLabel();
    private final JLabel m_UnitsLabel = new JLabel();
    private final JPanel m_PercentagePanel = new JPanel();
    private final JPanel m_DesiredCapacityPanel = new JPanel();
    /**
     * Shows the capacity derived from the percentage. updateChildControls refreshes it in
     * percentage mode.
     */
    private final JLabel m_PercentageSymbol = new JLabel();
   
    /**
     * Upper bound for the percentage spinner. Applied as a share of the base capacity, it also
     * sets the capacity spinner's maximum.
     */
    private int m_MaxRepoVolumeSizePercent;
    private int m_DefaultRepoCapacityPercentage;
    /**
     * Base capacity used when no VolumeInfo is set. It stays 0 when the constructor takes its
     * default-percentage branch.
     */
    private long m_ProposedVolumeCapacity;
    /**
     * Queried by getRepositoryCandidates, and setVolume can replace it. When it is null, the
     * previous candidate list stays in place.
     */
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    /**
     * Both radio buttons share one ButtonGroup in initComponents, choosing between percentage mode
     * and absolute capacity mode. updateChildControls branches on whichever is selected.
     */
    private JRadioButton m_PercentageRadio = new JRadioButton();
    private JRadioButton m_CapacityRadio = new JRadioButton();
    private JLabel m_CapacityLabel = new JLabel();
    /**
     * Shows the desired capacity as a rounded percentage of the base, and is active in capacity
     * mode.
     */
    private JLabel m_CapacityPercentLabel = new JLabel();
    private HelpBroker m_HelpBroker;
    /**
     * Shown in the scroll pane in place of the table when the selector returns no candidates.
     */
    private JTextPane m_MessagePane = new JTextPane();
    /**
     * Shared viewport that holds either m_RepositoryTable or m_MessagePane, swapped by
     * showRepositoryTable and showErrorMessage.
     */
    private JScrollPane m_TableScrollPane = new JScrollPane();
    

    /**
     * Constructor
     *
     *
     */
    
    public RepositoryAllocationPanel(
            StorageArrayFacade facade,
            VolumeInfo volInfo,
            List<ConcatVolumeCandidate> excludeCandidates,
            int maxRepoVolumeSizePercent,
            RepositoryMemberCandidateSelector reposMemCandSelector,
            HelpBroker helpBroker)
    {
        // Passes NOT_DETERMINED for the proposed capacity, the desired capacity and the default
        // percentage. That makes the main constructor derive the desired capacity from the array's
        // default repository percentage.
        this(facade, volInfo, NOT_DETERMINED, 
              excludeCandidates, maxRepoVolumeSizePercent,
              NOT_DETERMINED, NOT_DETERMINED, reposMemCandSelector , helpBroker);
    }
    
    

    /**
     * Constructor
     *
     *
     */
    @SuppressWarnings("unchecked")
    
    public RepositoryAllocationPanel(
            StorageArrayFacade facade,
            VolumeInfo volInfo,
            long proposedVolumeCapacity,
            List<ConcatVolumeCandidate> excludeCandidates,
            int maxRepoVolumeSizePercent,
            long desiredCapacity,
            int defaultRepoCapacityPercentage,
            RepositoryMemberCandidateSelector reposMemCandSelector,
            HelpBroker helpBroker)

    {
        m_Facade = facade;
        m_VolumeInfo = volInfo;
        m_ExcludeCandidates = excludeCandidates; 
        
        // Array defaults apply only when none of the three values was supplied. If any one is
        // given, all three are copied as they are, and the default percentage must still fall
        // between 1 and maxRepoVolumeSizePercent for the spinner model built in initComponents.
        if(desiredCapacity == NOT_DETERMINED &&
           defaultRepoCapacityPercentage == NOT_DETERMINED && 
           proposedVolumeCapacity == NOT_DETERMINED){      
           //use default capacity percentage
           if(volInfo != null)
           {
               // A capacity of 10,000 with a 20 percent default gives 10,000 * 20 / 100 = 2,000.
               // Long division truncates, so a capacity of 999 gives 199. With no volume, the
               // desired capacity stays 0.
               m_DesiredCapacity = (volInfo.getCapacity() *
                       RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())) / 100;
           }
           // m_ProposedVolumeCapacity is not assigned on this path and keeps its initial value of
           // 0.
           m_DefaultRepoCapacityPercentage = RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo());
        }
        else
        {
            m_DesiredCapacity = desiredCapacity;
            m_ProposedVolumeCapacity = proposedVolumeCapacity;
            m_DefaultRepoCapacityPercentage = defaultRepoCapacityPercentage;
        }
        
        m_MaxRepoVolumeSizePercent = maxRepoVolumeSizePercent;
        m_ReposMemCandSelector = reposMemCandSelector;
        m_HelpBroker = helpBroker;
        
        // Runs last, so every field it reads (capacities, percentages, selector and help broker)
        // is already assigned.
        initComponents();
    }  
    /**
     * Constructor
     *
     *
     */
    
    public RepositoryAllocationPanel(
            StorageArrayFacade facade,
            VolumeInfo volInfo,
            int maxRepoVolumeSizePercent,
            RepositoryMemberCandidateSelector reposMemCandSelector,
            HelpBroker helpBroker)
    {
        // Delegates with a null exclude list, which reaches the selector as it is on every
        // candidate query.
        this(facade,volInfo,null, maxRepoVolumeSizePercent, reposMemCandSelector, helpBroker);
    }
    
    /**
     * Constructor for a volume group
     *
     *
     */
    public RepositoryAllocationPanel(StorageArrayFacade facade,
        VolumeGroupInfo volumeGroupInfo,
        long proposedVolumeCapacity,
        int maxRepoVolumeSizePercent,
        long desiredCapacity,
        int defaultRepoCapacityPercentage,
        RepositoryMemberCandidateSelector reposMemCandSelector,
        HelpBroker helpBroker

        ) {
        // With a null volume, percentages are taken of proposedVolumeCapacity. m_VolumeGroupInfo
        // is assigned only after the delegated constructor returns, so it is still null during
        // initComponents and during the first candidate query that method triggers.
        this(facade, null, proposedVolumeCapacity, null, maxRepoVolumeSizePercent, desiredCapacity,
            defaultRepoCapacityPercentage, reposMemCandSelector, helpBroker);
        m_VolumeGroupInfo = volumeGroupInfo;
    }
    /**
     * setVolume information
     * @param volume
     * @param reposMemCandSelector - candidate selector to use from now on
     */
    public void setVolume(VolumeInfo volume, RepositoryMemberCandidateSelector reposMemCandSelector){
        m_VolumeInfo = volume;
        m_ReposMemCandSelector = reposMemCandSelector;
        // The spinner maximum is recomputed as m_MaxRepoVolumeSizePercent of the new volume's
        // capacity, in the unit now selected. A combo label matching neither TB nor GB falls back
        // to MB. With no volume, the previous maximum is kept.
        if(m_VolumeInfo != null){
            DisplayCapacity.Unit unit = DisplayCapacity.Unit.MB;
            if (DisplayCapacity.Unit.TB.getLabel().equals(m_CapacityUnitComboBox.getSelectedItem()))
                unit = DisplayCapacity.Unit.TB;
            else if (DisplayCapacity.Unit.GB.getLabel().equals(m_CapacityUnitComboBox.getSelectedItem()))
                unit = DisplayCapacity.Unit.GB;
            ((SpinnerNumberModel)m_CapacitySpinBox.getModel()).setMaximum(
                    DisplayCapacity.convertToUnit((m_VolumeInfo.getCapacity()*m_MaxRepoVolumeSizePercent)/100, unit));
        }
        // Recomputes the desired capacity against the new base, re-queries with the new selector
        // and notifies the listener.
        updateChildControls();       
    }     
    /**
     * initComponents
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        JLabel specifyCapacityLabel = new JLabel();
        JPanel PITGroupRepPanel = new JPanel();
        
        JLabel GraphicsLabel = new JLabel();
        JLabel RepositoryCandidateTableLabel = new JLabel();
        
        ButtonGroup radioGroup = new ButtonGroup();
        // Help link that opens its topic through m_HelpBroker. An empty border is set below so it
        // renders without a button frame.
        QuickHelpButton FAQLink = new QuickHelpButton(Resource.getString("REPO_FAQ"),
            "GUID-0214A101-3DC5-4B43-BA4C-5BD125DE80E2",
            m_HelpBroker);
        FAQLink.setBorder(BorderFactory.createEmptyBorder());

        QuickHelpLabel specifyCapacityQuickHelpLabel = new QuickHelpLabel(Resource.getString("CAPACITY_HELP"));
        
        // Sharing one ButtonGroup makes the two modes mutually exclusive.
        radioGroup.add(m_PercentageRadio);
        radioGroup.add(m_CapacityRadio);
        
        m_PercentageRadio.setText(Resource.getString("PERCENTAGE_CHECKBOX"));
        m_CapacityRadio.setText(Resource.getString("DESIRED_CAPACITY"));

        m_PercentageRadio.setMnemonic(Resource.getChar("PERCENTAGE_CHECKBOX_MNEMONIC"));
        m_CapacityRadio.setMnemonic(Resource.getChar("DESIRED_CAPACITY_MNEMONIC"));

        GraphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_CARD_ICON"));        
        
        m_PercentageLabel.setText(Resource.getString("PERCENTAGE_LABEL"));
        m_PercentageLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_LABEL_MNEMONIC"));
        m_PercentageLabel.setLabelFor(m_PercentageSpinBox);
        
        m_UnitsLabel.setText(Resource.getString("UNITS_LABEL"));
        m_UnitsLabel.setDisplayedMnemonic(Resource.getChar("UNITS_LABEL_MNEMONIC"));
        
        m_CapacityLabel.setText(Resource.getString("DESIRED_CAPACITY_LABEL"));
        m_CapacityLabel.setDisplayedMnemonic(Resource.getChar("DESIRED_CAPACITY_LABEL_MNEMONIC"));
        m_CapacityLabel.setLabelFor(m_CapacitySpinBox);
        
        // Computed in MB, because the unit combo starts on MB.
        double maxCapacityValue;
        // A desired capacity of 2,000 out of 10,000 gives Math.round(200,000f / 10,000) = 20. The
        // float cast applies to the product, so 1 out of 3 gives 33 instead of 0.
        if(m_VolumeInfo != null){
            m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"),
                    Math.round((float) (m_DesiredCapacity * 100)/m_VolumeInfo.getCapacity())));
            maxCapacityValue = DisplayCapacity.convertToUnit((m_VolumeInfo.getCapacity()*
                                 m_MaxRepoVolumeSizePercent)/100,
                                 DisplayCapacity.Unit.MB);
        } else if (m_ProposedVolumeCapacity != 0) {
                m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"),
                        Math.round((float) (m_DesiredCapacity * 100)/m_ProposedVolumeCapacity)));
                maxCapacityValue = DisplayCapacity.convertToUnit((m_ProposedVolumeCapacity*
                                     m_MaxRepoVolumeSizePercent)/100,
                                     DisplayCapacity.Unit.MB);
            }
        else{
             // With neither a volume nor a non-zero proposed capacity, the capacity spinner has no
             // practical upper bound and the percent label is left unset.
             maxCapacityValue = Double.MAX_VALUE;
        }
        // DefaultComboBoxModel selects its first element, so MB is the initial unit, matching the
        // MB values computed above.
        m_CapacityUnitComboBox.setModel(new DefaultComboBoxModel(
            new String[] { DisplayCapacity.Unit.MB.getLabel(), DisplayCapacity.Unit.GB.getLabel(), DisplayCapacity.Unit.TB.getLabel() }));   
        
        // The starting value must lie within 1..m_MaxRepoVolumeSizePercent, or the model
        // constructor throws IllegalArgumentException.
        m_PercentageSpinBox.setModel( new SpinnerNumberModel( m_DefaultRepoCapacityPercentage, PERCENTAGE_SPINNER_MIN_VALUE,
                                                               m_MaxRepoVolumeSizePercent, 1));


        JSpinner.NumberEditor spinnerEditor = new JSpinner.NumberEditor(m_PercentageSpinBox);
                
        // The field is sized to the digit count of the maximum percentage, so 100 gives 3 columns.
        spinnerEditor.getTextField().setColumns(
            String.valueOf(m_MaxRepoVolumeSizePercent).length());
        spinnerEditor.getFormat().setGroupingUsed(false); 
        // Pushes the model's current value into the new editor's text field before the editor is
        // installed. The setAllowsInvalid(false) that follows makes the formatter refuse any
        // keystroke that would leave unparsable text.
        spinnerEditor.stateChanged(new ChangeEvent(m_PercentageSpinBox));
        ((NumberFormatter)spinnerEditor.getTextField().getFormatter()).setAllowsInvalid(false);
        m_PercentageSpinBox.setEditor(spinnerEditor);

        double lastCapacityValue;
        // Converts the stored desired capacity to MB to match the combo's initial unit. Without
        // one, the spinner starts at its minimum.
        if(m_DesiredCapacity != 0){
            lastCapacityValue = DisplayCapacity.convertToUnit(m_DesiredCapacity,
                                DisplayCapacity.Unit.MB);
        }
        else{
            lastCapacityValue = SPINBOX_MIN_VALUE;
        }
        
        // SpinnerNumberModel rejects a start value above maxCapacityValue, so the desired capacity
        // must not exceed m_MaxRepoVolumeSizePercent of the base.
        m_CapacitySpinBox.setModel(new SpinnerNumberModel(lastCapacityValue,
            SPINBOX_MIN_VALUE, maxCapacityValue, SPINBOX_INCREMENT));
        
        JSpinner.NumberEditor spinnerEditor2 = new JSpinner.NumberEditor(m_CapacitySpinBox);
        // The width follows String.valueOf of the maximum. For example, 2048.0 gives 6 columns,
        // and Double.MAX_VALUE prints as a 22-character string.
        spinnerEditor2.getTextField().setColumns(
            String.valueOf(maxCapacityValue).length());
        spinnerEditor2.getFormat().setMinimumFractionDigits(CAPACITY_FRACTION_DIGITS);
        spinnerEditor2.getFormat().setMaximumFractionDigits(CAPACITY_FRACTION_DIGITS);
        spinnerEditor2.getFormat().setGroupingUsed(false);
        // The capacity editor is set up like the percentage editor: its text is synced from the
        // model, and the formatter then blocks invalid keystrokes.
        spinnerEditor2.stateChanged(new ChangeEvent(m_CapacitySpinBox));
        ((NumberFormatter)spinnerEditor2.getTextField().getFormatter()).setAllowsInvalid(false);
        m_CapacitySpinBox.setEditor(spinnerEditor2);
        
        
        
        // Lays out the percentage radio on top, then the label, then the spinner with the
        // derived-capacity text beside it, indented under the radio.
        GroupLayout spinnerPanelLayout = new GroupLayout(m_PercentagePanel);
        
        m_PercentagePanel.setLayout(spinnerPanelLayout);
        
        //m_PercentageSymbol labels the percentage panel
        m_PercentageSymbol.setLabelFor(m_PercentagePanel);

        spinnerPanelLayout.setHorizontalGroup(
                spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_PercentageRadio)
                .addGroup(spinnerPanelLayout.createSequentialGroup()
                .addContainerGap(20, 20) //this value must match the one passed to desiredPanelLayout
                .addComponent(m_PercentageLabel))
                .addGroup(spinnerPanelLayout.createSequentialGroup()
                .addContainerGap(20, 20) //this value must match the one passed to desiredPanelLayout
                .addComponent(m_PercentageSpinBox,
                              javax.swing.GroupLayout.PREFERRED_SIZE,
                              javax.swing.GroupLayout.PREFERRED_SIZE,
                              javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_PercentageSymbol))

         );
         spinnerPanelLayout.setVerticalGroup(
                 spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addGroup(spinnerPanelLayout.createSequentialGroup()
                     .addComponent(m_PercentageRadio)
                     .addComponent(m_PercentageLabel)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                     .addGroup(spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                         .addComponent(m_PercentageSpinBox,
                                       javax.swing.GroupLayout.PREFERRED_SIZE,
                                       20,
                                       javax.swing.GroupLayout.PREFERRED_SIZE)
                         .addComponent(m_PercentageSymbol))
                    )
         );
        

        // Configure the DesiredPanel using GroupLayout
        GroupLayout desiredPanelLayout = new GroupLayout(m_DesiredCapacityPanel);
        // Lays out the capacity radio on top, with the spinner column and the units column side by
        // side below it. The units column holds the combo and the percent label.
        m_DesiredCapacityPanel.setLayout(desiredPanelLayout);
        m_CapacityPercentLabel.setLabelFor(m_DesiredCapacityPanel);
        desiredPanelLayout.setHorizontalGroup(
                desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_CapacityRadio)
                .addGroup(desiredPanelLayout.createSequentialGroup()
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addContainerGap(20, 20) //this value must match the one passed to spinnerPanelLayout
                    )
                .addGroup(desiredPanelLayout.createSequentialGroup()
                    .addContainerGap(20, 20) //this value must match the one passed to spinnerPanelLayout
                    .addGroup(desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false)
                        .addComponent(m_CapacityLabel)
                        .addComponent(m_CapacitySpinBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                      javax.swing.GroupLayout.PREFERRED_SIZE,
                                      Short.MAX_VALUE))
                   .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                   .addGroup(desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false)
                       .addComponent(m_UnitsLabel,javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                       .addGroup(desiredPanelLayout.createSequentialGroup()
                           .addComponent(m_CapacityUnitComboBox, GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, 
                                         javax.swing.GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                       .addComponent(m_CapacityPercentLabel)))
                   )
               );

            desiredPanelLayout.setVerticalGroup(
                desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(desiredPanelLayout.createSequentialGroup()
                    .addComponent(m_CapacityRadio)
                    .addGroup(desiredPanelLayout.createParallelGroup()
                    .addGroup(desiredPanelLayout.createSequentialGroup()
                    .addComponent(m_CapacityLabel)                        
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_CapacitySpinBox,
                                  GroupLayout.PREFERRED_SIZE,
                                  20,
                                  GroupLayout.PREFERRED_SIZE))
                            .addGroup(desiredPanelLayout.createSequentialGroup()
                            .addComponent(m_UnitsLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                    .addComponent(m_CapacityUnitComboBox,
                                                  GroupLayout.PREFERRED_SIZE,
                                                  javax.swing.GroupLayout.DEFAULT_SIZE,
                                                  javax.swing.GroupLayout.PREFERRED_SIZE)
                                                  .addComponent(m_CapacityPercentLabel))))
                    )
                 );       
      
        specifyCapacityLabel.setText(Resource.getString("SPECIFY_CAPACITY"));        
        m_UnitsLabel.setLabelFor(m_CapacityUnitComboBox);
        
        //Add listeners
        m_PercentageSpinBox.addChangeListener(this);
        // Both spinners report through stateChanged, while the unit combo and both radios report
        // through actionPerformed. Every path ends in updateChildControls.
        m_CapacitySpinBox.addChangeListener(this);
        m_CapacityUnitComboBox.addActionListener(this);
        m_PercentageRadio.addActionListener(this);
        m_CapacityRadio.addActionListener(this);
      
        GroupLayout pitGroupRepoPanelLayout = new GroupLayout(this);
    

        PITGroupRepPanel.setBorder(new TitledBorder(Resource.getString("PIT_GROUP_REP")));
        this.setLayout(pitGroupRepoPanelLayout);
                
        // The model is an inner class. It reads m_VolumeInfo, m_VolumeGroupInfo and
        // m_DesiredCapacity each time a cell value is requested, so later changes to them show on
        // the next repaint.
        m_RepositoryTableModel = new RepositoryAllocationTableModel(m_Facade.getStorageArrayInfo());
        m_RepositoryTable = new ObjectJTable(m_RepositoryTableModel);
        // Single selection keeps getSelectedObjects to at most one entry.
        // isUnderSizedRepositorySelected and getConcatVolumeCandidate read that entry at index 0.
        m_RepositoryTable.setSelectionMode(
                    ListSelectionModel.SINGLE_SELECTION);
        // Selection changes reach valueChanged, which notifies the panel's listener.
        m_RepositoryTable.getSelectionModel().addListSelectionListener(this);
        
        m_RepositoryTable.setRowSelectionAllowed(true);
        m_RepositoryTable.setDefaultRenderer(Object.class,
            new PaddedTableCellRenderer(-1, 6, -1, 6));
        // The auto-created row sorter lets users reorder rows. Row indexes used for selection are
        // therefore view indexes, not model indexes.
        m_RepositoryTable.setAutoCreateRowSorter(true);
        // The viewport is five rows high, and as wide as the table's preferred width at this
        // point.
        m_RepositoryTable.setPreferredScrollableViewportSize(new Dimension(m_RepositoryTable.getPreferredSize().width,
                                                             m_RepositoryTable.getRowHeight() * VISIBLE_ROW_COUNT));
        m_RepositoryTable.setTableRowAndColumnSizes();
        // The column is looked up by its model index. The difference renderer then displays the
        // signed gap that getColumnAt computes.
        m_RepositoryTable.getColumnForModelIndex(RepositoryAllocationTableModel.DIFFERENCE_COLUMN).
                          setCellRenderer(new CapacityDifferenceCellRenderer());
        m_TableScrollPane.setViewportView(m_RepositoryTable);
    
        RepositoryCandidateTableLabel.setText( Resource.getString("REPOSITORY_CANDIDATES"));
        RepositoryCandidateTableLabel.setLabelFor(m_RepositoryTable);
        RepositoryCandidateTableLabel.setDisplayedMnemonic(Resource.getChar("REPOSITORY_CANDIDATES_MNEMONIC"));
        
        pitGroupRepoPanelLayout.setAutoCreateGaps(true);
        //Layout the PIT Group Repository panel

       pitGroupRepoPanelLayout.setHorizontalGroup(
        pitGroupRepoPanelLayout.createParallelGroup()
        .addGroup(pitGroupRepoPanelLayout.createSequentialGroup() 
                .addGroup(pitGroupRepoPanelLayout.createParallelGroup()
                .addComponent(FAQLink)               
                .addComponent(m_TableScrollPane, GroupLayout.PREFERRED_SIZE,
                              GroupLayout.PREFERRED_SIZE,
                              Short.MAX_VALUE)
                .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()
                    .addGroup(pitGroupRepoPanelLayout.createParallelGroup()
                    .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()                            
                        .addComponent(specifyCapacityLabel,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(specifyCapacityQuickHelpLabel,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE))
                        .addGroup(pitGroupRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false)
                            .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()
                            .addComponent(RepositoryCandidateTableLabel,
                                         GroupLayout.PREFERRED_SIZE,
                                         GroupLayout.PREFERRED_SIZE,
                                         GroupLayout.PREFERRED_SIZE))
                            .addGroup(pitGroupRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false)
                            .addGroup(pitGroupRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(m_PercentagePanel,GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.PREFERRED_SIZE,
                                          GroupLayout.PREFERRED_SIZE))
                                          .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()
                                         .addComponent(m_DesiredCapacityPanel,GroupLayout.PREFERRED_SIZE,
                                                       GroupLayout.PREFERRED_SIZE,
                                                       GroupLayout.PREFERRED_SIZE))
                                                       )))
                                                       .addGroup(pitGroupRepoPanelLayout.createParallelGroup()                                                                  
                                                           .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()                                                   
                                                           ))
                ))));

        // Stacks, top to bottom, the capacity heading with its quick help, the percentage and
        // capacity panels, the FAQ link, the candidate label, and the table, which may stretch
        // vertically.
        pitGroupRepoPanelLayout.setVerticalGroup(
            pitGroupRepoPanelLayout.createParallelGroup()
            .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()              
                .addGroup(pitGroupRepoPanelLayout.createParallelGroup()        
                    .addComponent(specifyCapacityLabel)
                    .addComponent(specifyCapacityQuickHelpLabel)
                    )
                .addGroup(pitGroupRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()
                        .addGroup(pitGroupRepoPanelLayout.createSequentialGroup()               
                             .addComponent(m_PercentagePanel,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE))                        
                                           .addGroup(pitGroupRepoPanelLayout.createParallelGroup() //desired capacity
                            .addComponent(
                                m_DesiredCapacityPanel,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                )))
                .addComponent(FAQLink)
                .addGroup(pitGroupRepoPanelLayout.createParallelGroup()
                .addComponent(RepositoryCandidateTableLabel)
                
                )
                .addComponent(m_TableScrollPane, GroupLayout.PREFERRED_SIZE,
                              GroupLayout.PREFERRED_SIZE,
                              Short.MAX_VALUE)));
                   
        
        // Starts in percentage mode. The click selects the radio, disables the capacity controls
        // and runs the first candidate query through actionPerformed. No listener can be
        // registered yet, so fireStateChangedEvent does nothing here.
        m_PercentageRadio.doClick();
    }

    //return true if desired capacity is bigger than repository Candidate's capacity
    public boolean isUnderSizedRepositorySelected(){
        // Gets the selected candidate's capacity as follows: a new-volume candidate reports its
        // member capacity, while an existing one is resolved by its first label or its first
        // volume reference. With desired 2,000 and a candidate of 1,500, the result is true. With
        // no selection, or with another candidate or reference type, capacity stays 0, so any
        // positive desired capacity gives true.
        boolean isRepoUnderSized = false;
        long capacity = 0;
        if(m_RepositoryTable.getSelectedObjects().length != 0)
        {
            if(((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL){
                capacity = ((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).
                               getNewVolCandidate().getMemberCapacity();
            }
            else if(((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS){
                if(((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getExistVolCandidate().
                      getRefType().getValue() == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL){
                    // The label is decoded through UnicodeTranslator and then looked up by name in
                    // the current storage array info.
                    capacity = m_Facade.getStorageArrayInfo().getVolumeInfoByName(
                                   UnicodeTranslator.getString(
                                    ((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getExistVolCandidate().
                                                   getMemberLabel()[0].getValue())).getCapacity();
                }
                else if(((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getExistVolCandidate().
                                 getRefType().getValue() == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF){
                    capacity = m_Facade.getStorageArrayInfo().getVolumeInfoFor(
                                ((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getExistVolCandidate().
                                                 getMemberVolumeRef()[0] ).getCapacity();
                }
            }
        }
        // Strict comparison, so a candidate exactly as large as the desired capacity is not
        // treated as undersized.
        if(m_DesiredCapacity > capacity)
            isRepoUnderSized = true;
        return isRepoUnderSized;
    }
        
     //------------------------------------------------------------------------------------
    // Callback methods
    //------------------------------------------------------------------------------------
      public void actionPerformed(ActionEvent event)
      {
          // Base capacity for the percent label and the spinner maximum: the volume's capacity if
          // one is set, otherwise the proposed capacity.
          long capacity;
          Object object = event.getSource();
          if(m_VolumeInfo != null)
              capacity = m_VolumeInfo.getCapacity();
          else
              capacity = m_ProposedVolumeCapacity;

          // A unit change re-expresses the same desired capacity in the new unit and rescales the
          // maximum to that unit. The value is set before the maximum, which is safe because
          // SpinnerNumberModel.setValue does not check bounds. When the value changes, the model
          // notifies stateChanged, and updateChildControls converts it back using the newly
          // selected unit.
          if (object == m_CapacityUnitComboBox)
          {
              if (m_CapacityUnitComboBox.getSelectedItem().equals(DisplayCapacity.Unit.TB.getLabel()))
              {
                  ((SpinnerNumberModel)m_CapacitySpinBox.getModel()).setValue(
                          DisplayCapacity.convertToUnit(m_DesiredCapacity, DisplayCapacity.Unit.TB));
                  ((SpinnerNumberModel)m_CapacitySpinBox.getModel()).setMaximum(
                          DisplayCapacity.convertToUnit((capacity*
                                  m_MaxRepoVolumeSizePercent)/100, DisplayCapacity.Unit.TB ));
              }
              else if (((String) m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.GB.getLabel()))
              {
                  ((SpinnerNumberModel)m_CapacitySpinBox.getModel()).setValue(
                          DisplayCapacity.convertToUnit(m_DesiredCapacity, DisplayCapacity.Unit.GB));
                  ((SpinnerNumberModel)m_CapacitySpinBox.getModel()).setMaximum(
                            DisplayCapacity.convertToUnit((capacity * m_MaxRepoVolumeSizePercent) /100,
                                    DisplayCapacity.Unit.GB));
              }
              else if (((String) m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.MB.getLabel()))
              {
                  ((SpinnerNumberModel)m_CapacitySpinBox.getModel()).setValue(
                            DisplayCapacity.convertToUnit(m_DesiredCapacity, DisplayCapacity.Unit.MB));
                  ((SpinnerNumberModel)m_CapacitySpinBox.getModel()).setMaximum(
                          DisplayCapacity.convertToUnit((capacity * m_MaxRepoVolumeSizePercent)/100,
                                  DisplayCapacity.Unit.MB));
                  
              }   
              // The percent label is refreshed against the base. For example, 1,500 out of 10,000
              // gives Math.round(150,000f / 10,000) = 15.
              m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"),
                      Math.round((float) (m_DesiredCapacity * 100)/capacity)));
          }
          else if (object == m_PercentageRadio)
          {
              // Enables the percentage controls and disables the capacity controls one by one,
              // because a panel's enabled state does not propagate to its children.
              if(m_PercentageRadio.isSelected()){
                  m_PercentageLabel.setEnabled(true);
                  m_PercentageSpinBox.setEnabled(true);
                  m_PercentagePanel.setEnabled(true);
                  m_CapacitySpinBox.setEnabled(false);
                  m_UnitsLabel.setEnabled(false);
                  m_CapacityUnitComboBox.setEnabled(false);
                  m_DesiredCapacityPanel.setEnabled(false);
                  
                  m_PercentageSymbol.setEnabled(true);
                  m_CapacityLabel.setEnabled(false);
                  m_CapacityPercentLabel.setEnabled(false);
              }
              // Recomputes the desired capacity from the percentage spinner, then re-queries
              // candidates.
              updateChildControls();
          }
          else if (object == (m_CapacityRadio))
          {
              // The mirror of the percentage branch: it enables the capacity spinner, the unit
              // combo and their labels, and disables the percentage controls.
              if(m_CapacityRadio.isSelected()){
                  m_CapacitySpinBox.setEnabled(true);
                  m_UnitsLabel.setEnabled(true);
                  m_CapacityUnitComboBox.setEnabled(true);
                  m_DesiredCapacityPanel.setEnabled(true);
                  
                  m_PercentageLabel.setEnabled(false);
                  m_PercentageSpinBox.setEnabled(false);
                  m_PercentagePanel.setEnabled(false);
                  m_PercentageSymbol.setEnabled(false);
                  m_CapacityLabel.setEnabled(true);
                  m_CapacityPercentLabel.setEnabled(true);
              }
              updateChildControls();
          }

      }
      
      private void updateChildControls()
      {
          // In capacity mode, the Double spinner value in the selected unit is converted back to
          // capacity units, and the percent label is refreshed. In percentage mode, the Integer
          // percentage is applied to the base. If neither radio is selected, only the query and
          // notification below run.
          if(m_CapacityRadio.isSelected()){
              if (((String) m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.TB.getLabel()))
              {
                  // Convert from TB
                  m_DesiredCapacity =  DisplayCapacity.convertFromCapacityUnits(
                                                                    ((Double)m_CapacitySpinBox.getValue()).doubleValue(),
                                                                      DisplayCapacity.Unit.TB);
       
              }
              else if (((String) m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.GB.getLabel()))
              {
                  // Convert from GB
                  m_DesiredCapacity =  DisplayCapacity.convertFromCapacityUnits(
                                                                      ((Double)m_CapacitySpinBox.getValue()).doubleValue(),
                                                                      DisplayCapacity.Unit.GB);
              }
              else if (((String) m_CapacityUnitComboBox.getSelectedItem()).equals(DisplayCapacity.Unit.MB.getLabel()))
              {
                  // Convert from MB
                  m_DesiredCapacity =  DisplayCapacity.convertFromCapacityUnits(
                                                                      ((Double)m_CapacitySpinBox.getValue()).doubleValue(),
                                                                      DisplayCapacity.Unit.MB);
              }   
              // The percentage is taken of the volume when one is set, otherwise of the proposed
              // capacity, with the same float rounding as in initComponents.
              if(m_VolumeInfo != null){
                  m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"),
                          Math.round((float) (m_DesiredCapacity * 100)/m_VolumeInfo.getCapacity())));
              }
              else{
                  m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"),
                          Math.round((float) (m_DesiredCapacity * 100)/m_ProposedVolumeCapacity)));
              }
          }
          else if(m_PercentageRadio.isSelected()){
              if(m_VolumeInfo != null) 
              {
                  // 15 percent of 10,000 gives 15 * 10,000 / 100 = 1,500. The product is computed
                  // in long arithmetic and the division truncates, so 15 percent of 999 gives 149.
                  m_DesiredCapacity  =  (((Integer)m_PercentageSpinBox.getValue()).intValue() *
                                                          m_VolumeInfo.getCapacity()) / 100;                                            
              }
              else{
                  m_DesiredCapacity  =  (((Integer)m_PercentageSpinBox.getValue()).intValue() *
                          m_ProposedVolumeCapacity) / 100;    
              }
              // Shows the derived capacity beside the spinner, formatted by DisplayCapacity and
              // inserted into the PERCENTAGE_SYMBOL pattern.
              m_PercentageSymbol.setText(MessageFormat.format(Resource.getString("PERCENTAGE_SYMBOL"),
                                         DisplayCapacity.format(m_DesiredCapacity,true)));

          }                             
          // Candidates are refreshed for the new desired capacity before the listener is told. A
          // listener reading getConcatVolumeCandidate therefore sees the updated table.
          getRepositoryCandidates();   
          fireStateChangedEvent();

      }
      
      /**
       * Any change event from either spinner model leads to a full recompute, candidate query and
       * notification. This includes value and bound changes made in code by actionPerformed or
       * setVolume.
       */
      public void stateChanged(ChangeEvent event) {
          updateChildControls();
                              
      }
    
    /**
     * Stores only this listener. A second call replaces the first, and null turns notification
     * off.
     */
    public void addChangeListener(ChangeListener listener)
    {
        m_Listener = listener;
    }
    

    
    private void showErrorMessage(String errorMsg){
        // The message pane is sized to the table's width plus SPINBOX_WIDTH and to five rows'
        // height, then swapped into the shared scroll pane in place of the table.
        m_MessagePane.setPreferredSize(new Dimension(
                m_RepositoryTable.getPreferredSize().width + SPINBOX_WIDTH, 
                m_RepositoryTable.getRowHeight() * VISIBLE_ROW_COUNT));
        m_MessagePane.setText(errorMsg);
        m_TableScrollPane.setViewportView(m_MessagePane);
    }
    
    private void showRepositoryTable(){
        // Puts the table back into the viewport after a message was shown.
        m_TableScrollPane.setViewportView(m_RepositoryTable);
    }
    

    
    /*
     * getRepositoryCandidates
     */
    private void getRepositoryCandidates()
    {
        // Asks the selector for candidates matching the current desired capacity and exclusion
        // list. The two boolean flags are passed as they are. Without a selector, the previous
        // list is reused.
        if(m_ReposMemCandSelector != null)
        {
            m_RepositoryMemberCandidates = 
                m_ReposMemCandSelector.getManualRepositoryMemberCandidate(
                    m_DesiredCapacity, false, true, m_ExcludeCandidates);
        }
                               
        // An empty result clears the model and shows the no-repository note. The table then has no
        // selection, so getConcatVolumeCandidate returns null and isDataAvailable returns false.
        if(m_RepositoryMemberCandidates.size() == 0)
        {
            m_RepositoryTableModel.clear();
            showErrorMessage(Resource.getString("NO_REPOS_NOTE"));
        }
        else{
            if (m_RepositoryTableModel != null)
            {
                // The table is restored to the viewport before new data is loaded into its model.
                showRepositoryTable();
                m_RepositoryTableModel.updateData(m_RepositoryMemberCandidates);
                if(m_RepositoryMemberCandidates != null &&
                        m_RepositoryMemberCandidates.size() > 0){
                    // Index 0 is a view row, so while sorting is active the first row in the
                    // current sort order is selected. The selection also fires valueChanged, which
                    // sends the listener another notification.
                    m_RepositoryTable.setRowSelectionInterval(0, 0); // select the first row
                }
            }
        }
    }
    
    
    public boolean isDataAvailable()
    {
                
        boolean isDataAvailable = false;
        // True only when the model has rows and exactly one row is selected. Single selection mode
        // limits the count to zero or one.
        if ((m_RepositoryTableModel.getObjectList().size() > 0) &&
            (m_RepositoryTable.getSelectedRowCount() == 1))
        {
            isDataAvailable = true;
        }  
        
        return isDataAvailable;
    }
    

    public void setEnabled(boolean enabled) {
        // Breadth-first walk: each container's children are appended to the queue, so every nested
        // component, including panels and spinner editors, gets the same enabled state.
        List<Component> componentsToCheck = new ArrayList<Component>(Arrays.asList(getComponents()));
        Component currentComponent = null;
        while(!componentsToCheck.isEmpty())
        {
            currentComponent = componentsToCheck.remove(0);
            if(currentComponent instanceof Container)
            {
                componentsToCheck.addAll(Arrays.asList(((Container)currentComponent).getComponents()));
            }
            currentComponent.setEnabled(enabled);
        }
        // With the radio buttons enabled, clicking the selected one again routes through
        // actionPerformed. That disables the inactive group after the loop above set everything
        // alike, and reruns updateChildControls.
        if(m_PercentageRadio.isSelected())
            m_PercentageRadio.doClick();
        else
            m_CapacityRadio.doClick();
    }

    /**
     * Method used to return the candidate the user selected
     *
     *@return
     * ConcatVolumeCandidate selected by the user
     *
     */
    
    public ConcatVolumeCandidate getConcatVolumeCandidate()
    { 
        Object[] selectedObjects = null;

        // Returns the single selected candidate. It returns null before the table exists and when
        // no row is selected, which includes after an empty result has cleared the model.
        if(m_RepositoryTable != null &&
           m_RepositoryTable.getSelectedObjects() != null &&
           m_RepositoryTable.getSelectedObjects().length == 1){
            selectedObjects = m_RepositoryTable.getSelectedObjects();    
            return ((ConcatVolumeCandidate)(selectedObjects)[0]);
        }
        else
            return null;                
    }
    
    
    /**
     * Get new repository desired capacity
     * @return m_DesiredCapacity
     */
    
    public long getDesiredCapacity(){
        // Expressed in VolumeInfo capacity units, and reflects the most recent updateChildControls
        // run.
        return m_DesiredCapacity;
    }          

    public void valueChanged(ListSelectionEvent e) {    
        isDataAvailable(); 
        // Every selection event is forwarded to the listener, including intermediate
        // value-adjusting ones.
        fireStateChangedEvent();
    }    
   
    private void fireStateChangedEvent(){
         // With no listener registered, state changes are silently dropped.
         if(m_Listener != null)
         {
             m_Listener.stateChanged(new ChangeEvent(this));
         }
     }
   

    /**
     * Turns each ConcatVolumeCandidate into seven display columns. It reads outer-panel fields, so
     * the QoS and difference columns follow the current base and desired capacity.
     */
    private class RepositoryAllocationTableModel extends AbstractObjectsTableModel<ConcatVolumeCandidate>
    {
        
        /**
         * These indexes must match the order of mi_ColumnHeadings and the cases in getColumnClass
         * and getColumnAt.
         */
        public static final int RANKING_COLUMN = 0;
        public static final int NAME_COLUMN = 1;
        public static final int CAPACITY_COLUMN = 2;
        public static final int DIFFERENCE_COLUMN = 3;
        public static final int ASSOCIATED_ELEMENT_COLUMN = 4;
        public static final int RAID_COLUMN = 5;
        public static final int QOS_MATCH_COLUMN = 6;
        /**
         * The same list given to setObjectList, kept so that getColumnAt can rank entries by their
         * position in it.
         */
        List<ConcatVolumeCandidate> mi_VolumeCandidates;
        
        private String[] mi_ColumnHeadings =
        {
           Resource.getString("REPOSITORY_TABLE_COLUMN_RANKING"),
           Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"),
           Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"),
           Resource.getString("REPOSITORY_TABLE_COLUMN_DIFFERENCE"),
           Resource.getString("REPOSITORY_TABLE_COLUMN_ELEMENTS"),
           Resource.getString("REPOSITORY_TABLE_COLUMN_RAID"),
           Resource.getString("REPOSITORY_TABLE_COLUMN_QOS_MATCH")
        };
                
        /**
         * Used to resolve free extents and existing volumes, and as input to the RAID and QoS
         * calculations.
         */
        private StorageArrayInfo mi_SAInfo;
        
        
        /**
         * Constructor
         *
         */
        public RepositoryAllocationTableModel(StorageArrayInfo saInfo)
        {    
            mi_SAInfo = saInfo;
            
        }  
        
       
        /**
         * getColumnName
         */
        public String getColumnName(int column)
        {
            String columnName = "";
            
            // Out-of-range indexes yield an empty heading instead of an exception.
            if (column >= 0 && column < mi_ColumnHeadings.length)
            {
                columnName = mi_ColumnHeadings[column];
            }
            
            return (columnName);
        }
        
        public Class<?> getColumnClass(int columnIndex)
        {
            Class<?> columnClass = null;
            
            // These classes are what the auto-created row sorter and the table's renderers see for
            // each column. Unknown indexes fall back to String.
            switch (columnIndex)
            {
                case RANKING_COLUMN:
                    columnClass = Integer.class;
                    break;
                case NAME_COLUMN:
                case ASSOCIATED_ELEMENT_COLUMN:
                case QOS_MATCH_COLUMN:
                    columnClass = String.class;
                    break;
                case CAPACITY_COLUMN:
                case DIFFERENCE_COLUMN:
                    columnClass = Capacity.class;
                    break;
                case RAID_COLUMN:
                    columnClass = RaidObject.class;
                    break;
                default:
                    columnClass = String.class;
                    break;
            }
            
            return columnClass;
        }

        /**
         * getColumnCount
         */
        public int getColumnCount() {
            
            return mi_ColumnHeadings.length;
        }
        

        /**
         * getColumnAt
         */
        protected Object getColumnAt(ConcatVolumeCandidate tableEntry, int columnNumber) {
            
            // Every attribute of the entry is resolved on each cell request, and the switch below
            // then returns only the requested column.
            Object value = new Object();
            VolumeInfo volume = null;
            VolumeGroupInfo vgInfo = null;
            
            String name = null;
            VolumeCandidate volumeCandidate = null;
            // These defaults remain for an entry whose type matches neither branch: a null name
            // and group, capacity 0, RAID level 0 and no QoS match.
            int raidLevel = 0;
            long capacity = 0;
            boolean qosMatch = false;
            
            // For a new-volume candidate, attributes come from its member candidate and from the
            // free extent it would be created on. The name is the NEW resource string.
            if(tableEntry.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL){
               volumeCandidate = tableEntry.getNewVolCandidate().getMemberCandidate(); 
               FreeExtentInfo freeExtent = mi_SAInfo.getFreeExtentInfoFor(volumeCandidate.getFreeExtentRef());
               name = Resource.getString("NEW");
               vgInfo = freeExtent.getVolumeGroupInfo();
               raidLevel = SamUtilities.getRAIDLevelDisplayValue(volumeCandidate);
               capacity = tableEntry.getNewVolCandidate().getMemberCapacity();
               // QoS is compared against m_VolumeGroupInfo when there is no base volume, otherwise
               // against the base volume's group.
               if(null == m_VolumeInfo)
               {
                   qosMatch = RepositoryUtils.matchQOSAttributes(m_VolumeGroupInfo,
                                                                 freeExtent.getVolumeGroupInfo(),
                                                                 mi_SAInfo);
               }
               else
               {
                    qosMatch = RepositoryUtils.matchQOSAttributes(m_VolumeInfo.getVolumeGroupInfo(),
                                                                  freeExtent.getVolumeGroupInfo(),
                                                                  mi_SAInfo);
               }
               
            }            
            else if(tableEntry.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS){
                // An existing-volume candidate is resolved by its first label, decoded through
                // UnicodeTranslator, or by its first volume reference. Any other reference type
                // leaves volume null.
                if(tableEntry.getExistVolCandidate().getRefType().getValue() == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL){
                    volume = mi_SAInfo.getVolumeInfoByName(
                            UnicodeTranslator.getString(tableEntry.getExistVolCandidate().getMemberLabel()[0].getValue())); 
                 
                } else if(tableEntry.getExistVolCandidate().getRefType().getValue() 
                        == ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF){
                     volume =  mi_SAInfo.getVolumeInfoFor(tableEntry.getExistVolCandidate().getMemberVolumeRef()[0]);
                 }
                // The group that QoS is compared against follows the same rule as for new-volume
                // candidates.
                VolumeGroupInfo volumeGroupInfo;
                if(null == m_VolumeInfo)
                    volumeGroupInfo = m_VolumeGroupInfo;
                else
                    volumeGroupInfo = m_VolumeInfo.getVolumeGroupInfo();
                
                if(volume != null){  
                    name = volume.getUserAssignedLabel();
                    vgInfo = volume.getVolumeGroupInfo();
                    capacity = volume.getCapacity();
                    raidLevel = SamUtilities.getRAIDLevelDisplayValue(mi_SAInfo, volume);
                    qosMatch = RepositoryUtils.matchQOSAttributes(volumeGroupInfo,
                                                                  volume.getVolumeGroupInfo(),
                                                                  mi_SAInfo);
                }else{
                    // With assertions enabled, a missing volume throws AssertionError. Otherwise a
                    // warning is traced, and the row shows the UNKNOWN name with capacity 0 and no
                    // group.
                    assert (false): volume;
                    TRACE_COMPONENT.println(Level.WARNING, "volume is null - setting name to unknown");
                    name = Resource.getString("UNKNOWN");
                }    
            }
            
            switch (columnNumber)
            {
                case RANKING_COLUMN:
                    // The rank is the one-based position in the list given to updateData, so the
                    // third candidate shows 3. indexOf returns the first equal element, so equal
                    // entries show the same rank.
                    value = mi_VolumeCandidates.indexOf(tableEntry) + 1;
                    break;
                case NAME_COLUMN:
                    value = name;
                    break;
                case CAPACITY_COLUMN:
                    value = new zaltevo.v1153api1.shared.table.Capacity(capacity);
                    break;
                case DIFFERENCE_COLUMN:
                    // Signed gap between the candidate's capacity and the desired capacity. A
                    // candidate of 2,500 against 2,000 gives 500, and 1,500 gives -500.
                    value =  new Capacity((capacity - m_DesiredCapacity), false, true);
                    break;
                case RAID_COLUMN:
                    // Disk pools take their RAID value from the group, while other groups use the
                    // value found for the candidate or volume. With no group, the literal -3 is
                    // passed as it is.
                    if(vgInfo != null){
                        if(vgInfo.isDiskPool()){
                            value = new RaidObject(SamUtilities.getRAIDLevelDisplayValue(mi_SAInfo, vgInfo));
                        }else{
                            value = new RaidObject(raidLevel);
                        }
                    }else{
                        value = new RaidObject(-3);
                    }
                    break;
                case QOS_MATCH_COLUMN:
                    // Shows the localized yes or no text for the QoS comparison made above.
                    value = qosMatch ? Resource.getString("YES") : Resource.getString("NO");
                    break;
                case ASSOCIATED_ELEMENT_COLUMN:
                    // Names the disk pool or volume group using a separate resource pattern for
                    // each kind, and falls back to UNKNOWN without a group.
                    if(vgInfo != null){
                        if(vgInfo.isDiskPool()){
                            value = MessageFormat.format( Resource.getString( "GLOBAL_DISKPOOL_PROP_LIST_GROUP" ),
                                    vgInfo.getUserAssignedLabel());
                        }else
                        {
                            value = MessageFormat.format( Resource.getString( "GLOBAL_VOLUME_PROP_LIST_GROUP" ),
                                    vgInfo.getUserAssignedLabel());
                        }
                    }else
                    {
                        value = Resource.getString("UNKNOWN");
                    }                   
                    break;
                default:
                    // An unknown column throws AssertionError when assertions are enabled, and
                    // otherwise shows UNKNOWN.
                    assert(false): columnNumber;
                value = Resource.getString("UNKNOWN");
                break;
            }
            return value;
        }
        
        /**
         * updateData
         */
        public void updateData(List<ConcatVolumeCandidate> volumeCandidates)
        {
            // The list is stored before setObjectList installs the rows, so the rank lookups in
            // getColumnAt use the same list the table displays.
            mi_VolumeCandidates = volumeCandidates;
            setObjectList(mi_VolumeCandidates);
        }
   
     }
   }

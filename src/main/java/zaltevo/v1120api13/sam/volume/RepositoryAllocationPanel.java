package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.sam.jal.FreeExtentInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1120api13.sam.util.DecimalSpinBox;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.util.SpinBox;
import zaltevo.v1120api13.shared.AbstractObjectsTableModel;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.table.Capacity;
import zaltevo.v1120api13.shared.table.CapacityDifferenceCellRenderer;
import zaltevo.v1120api13.shared.table.RaidObject;
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;
import zaltevo.v1120api13.symbol.UnicodeTranslator;
import zaltevo.v1120api13.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel is used to decide the attributes of the repository volume.
 * <p>
 * You can use this panel to decide the repository capacity for a volume or
 * a volume group. The panel has three parts: the percentage, the capacity,
 * and the repository candidates. Repository candidates is a manual
 * repository allocation for volumes. You can change the panel with the
 * percentage and the capacity. When the repository member candidates is not
 * enough to support the repository volume capacity which the user has set,
 * the panel will show the error message for the repository candidates.
 */
public class RepositoryAllocationPanel extends JPanel implements ListSelectionListener, ActionListener, ChangeListener
{  
    /** Format String for Capacity */
    public static final String FORMAT_STRING = "0.000";
    
   /** internal minimal value for displayed capacity value */
   public static final int MIN_DISPLAYED_DISPLAY_CAPACITY_VALUE = 1049;
    
    /** minimal percentage value */
    private static final int PERCENTAGE_SPINNER_MIN_VALUE = 1;

    /** initial percentage Value */
    private static final int PERCENTAGE_SPINNER_VALUE = 20;

    /** Minimum value for the Capacity Spinbox */
    private static final double SPINBOX_MIN_VALUE = 0.001;

    /** Increment for the Capacity Spinbox */
    private static final double SPINBOX_INCREMENT = 1;
    
    /** Increment for the Percentage Spinbox */
    private static final int PERCENTAGE_SPIN_INCREMENT = 1;

    /** Number of table rows shown */
    private static final int VISIBLE_ROW_COUNT = 5;

    /** Capacity Spinbox Width */
    private static final int SPINBOX_WIDTH = 80;
    
    /** Value which is returned if the position is not determined */
    private static final int NOT_DETERMINED = -1;

    /** Facade for the storage array */
    private StorageArrayFacade m_Facade;

    /** selected volume */
    private VolumeInfo m_VolumeInfo = null;
    
    private VolumeGroupInfo m_VolumeGroupInfo;
    
    /* This is the default repository capacity. */
    private long m_DesiredCapacity = 0L;

    /* To holds repository candidates value */
    private ObjectJTable m_RepositoryTable;
    
    private RepositoryAllocationTableModel m_RepositoryTableModel = null;
    
    /* Listeners for repsitory table changes */
    private ChangeListener m_Listener;    
    
    /**
     * This var holds the candidates to exclude.
     */
    private List<ConcatVolumeCandidate> m_ExcludeCandidates = null;
    
    /**
     * This var holds repository candidates.
     */
    private List<ConcatVolumeCandidate> m_RepositoryMemberCandidates = new ArrayList<ConcatVolumeCandidate>();

    private final DecimalSpinBox m_CapacitySpinBox = new DecimalSpinBox();

    private final JComboBox m_CapacityUnitComboBox = new JComboBox();

    private final SpinBox m_PercentageSpinBox = new SpinBox();

    private final JLabel m_PercentageLabel = new JLabel();

    private final JLabel m_UnitsLabel = new JLabel();

    private final JPanel m_PercentagePanel = new JPanel();

    private final JPanel m_DesiredCapacityPanel = new JPanel();

    private final JLabel m_PercentageSymbol = new JLabel();
    
    /** Contains the maximum percentage for a repository volume */
    private int m_MaxRepoVolumeSizePercent;
    
    private int m_DefaultRepoCapacityPercentage;
   
    private long m_ProposedVolumeCapacity;
    
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    
    private JRadioButton m_PercentageRadio = new JRadioButton();

    private JRadioButton m_CapacityRadio = new JRadioButton();
    
    private JLabel m_CapacityLabel = new JLabel();

    private JLabel m_CapacityPercentLabel = new JLabel();

    /**
     * The current helpBroker.
     */
    private HelpBroker m_HelpBroker;
    
    private JTextPane m_MessagePane = new JTextPane();	    
    
    private JScrollPane m_TableScrollPane = new JScrollPane();
    
    /**
     * Constructor for the RepositoryAllocationPanel that uses the default
     * repository capacity percentage.
     * 
     * @param facade The StorageArrayFacade containing the storage
     *            array information.
     * @param volInfo The VolumeInfo for the volume to allocate the
     *            repository for.
     * @param excludeCandidates List of candidates already in use.
     * @param maxRepoVolumeSizePercent The maximum size percentage for a 
     *          repository volume
     * @param reposMemCandSelector interface for calculating repository candidates
     * @param helpBroker The HelpBroker that provides help for this panel.
     */
    public RepositoryAllocationPanel(StorageArrayFacade facade, 
                                     VolumeInfo volInfo, 
                                     List<ConcatVolumeCandidate> excludeCandidates,
                                     int maxRepoVolumeSizePercent,
                                     RepositoryMemberCandidateSelector reposMemCandSelector,
                                     HelpBroker helpBroker)
    {
        this(facade, volInfo, -1, excludeCandidates, maxRepoVolumeSizePercent, -1, NOT_DETERMINED,
             reposMemCandSelector, helpBroker);
    }
    
    /**
     * Constructor for the RepositoryAllocationPanel for when you already know
     * the repository volume capacity you would like .
     * 
     * @param facade The StorageArrayFacade containing the storage
     *            array information.
     * @param volInfo The VolumeInfo for the volume to allocate the
     *            repository for.
     * @param proposedVolumeCapacity The proposed volume capacity, -1 if it should be ignored
     * @param excludeCandidates List of candidates already in use.
     * @param maxRepoVolumeSizePercent The maximum size percentage for a 
     *          repository volume
     * @param desiredCapacity The desired repository capacity, -1 if it should be ignored
     * @param defaultRepoCapacityPercentage The initial percentage, -1 if it should be ignored
     * @param reposMemCandSelector interface for calculating repository candidates
     * @param helpBroker The HelpBroker that provides help for this panel.
     */
    public RepositoryAllocationPanel(StorageArrayFacade facade, 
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

        if (desiredCapacity == -1 && defaultRepoCapacityPercentage == NOT_DETERMINED && proposedVolumeCapacity == NOT_DETERMINED)
        {
	        if (volInfo != null)
	        {
		        m_DesiredCapacity =
			        volInfo.getCapacity() * 
			        RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()) / 
			        100;
	        }
        	
	        m_DefaultRepoCapacityPercentage = 
	        	RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo());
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

        initComponents();
    }
    
    /**
     * Constructor for the RepositoryAllocationPanel for when want to have your
     * repository volume capacity decided by the RepositoryAllocationPanel.
     * 
     * @param facade The StorageArrayFacade containing the storage
     *            array information.
     * @param volInfo The VolumeInfo for the volume to allocate the
     *            repository for.
     * @param maxRepoVolumeSizePercent The maximum size percentage for a 
     *          repository volume
     * @param repoMemberCandidateSelector interface for calculating repository candidates
     * @param helpBroker The HelpBroker that provides help for this panel.
     */
    public RepositoryAllocationPanel(StorageArrayFacade facade, 
                                     VolumeInfo volInfo,
                                     int maxRepoVolumeSizePercent,
                                     RepositoryMemberCandidateSelector repoMemberCandidateSelector,
                                     HelpBroker helpBroker)
                                     
    {
        this(facade, volInfo, null, maxRepoVolumeSizePercent, repoMemberCandidateSelector, helpBroker);
    }
    
    public RepositoryAllocationPanel(StorageArrayFacade facade, 
                                     VolumeGroupInfo volumeGroupInfo,
                                     long proposedVolumeCapacity,
                                     int maxRepoVolumeSizePercent,
                                     long defaultRepoCapacity,
                                     int defaultRepoCapacityPercentage,
                                     RepositoryMemberCandidateSelector reposMemberCandidateSelector,
                                     HelpBroker helpBroker)
                                    
    {
        this(facade, (VolumeInfo)null, proposedVolumeCapacity, null, maxRepoVolumeSizePercent, defaultRepoCapacity,
             defaultRepoCapacityPercentage, reposMemberCandidateSelector, helpBroker);
        m_VolumeGroupInfo = volumeGroupInfo;
    }
    
    /**
     * The repository allocation panel can be reused (for a different volume),
     * by resetting the volume and the repository candidate selector.
     * 
     * @param volume The VolumeInfo object for the volume to reallocate the
     * 			     the repository for.
     * @param reposMemCandSelector interface for calculating repository candidates
     */
    public void setVolume(VolumeInfo volume, 
                          RepositoryMemberCandidateSelector reposMemCandSelector)
    {
        m_VolumeInfo = volume;
        m_ReposMemCandSelector = reposMemCandSelector;
        
        if (m_VolumeInfo != null)
        {
            // Recompute the capacity spinbox maximum for this volume in the selected unit.
            actionPerformed(new ActionEvent(m_CapacityUnitComboBox, ActionEvent.ACTION_PERFORMED, null));
        }
        
        updateChildControls();
    }
    
    /**
     * Initialize GUI Components.
     */
    private void initComponents()
    {
	    JLabel specifyCapacityLabel = new JLabel();
        JPanel pitGroupRepPanel = new JPanel();
        JLabel graphicsLabel = new JLabel();
        JLabel repositoryCandidateTableLabel = new JLabel();
        ButtonGroup buttonGroup = new ButtonGroup();
	    QuickHelpButton faqLink = new QuickHelpButton(Resource.getString("REPO_FAQ"),
	    												"faq_rank_repos", m_HelpBroker);
        faqLink.setBorder(BorderFactory.createEmptyBorder());
                
        QuickHelpLabel specifyCapacityQuickHelpLabel   = new QuickHelpLabel(Resource.getString("CAPACITY_HELP"));
        
        // Radio buttons to distinguish between the two groups
        buttonGroup.add(m_PercentageRadio);
        buttonGroup.add(m_CapacityRadio);
        
        m_PercentageRadio.setText(Resource.getString("PERCENTAGE_CHECKBOX"));
        m_CapacityRadio.setText(Resource.getString("DESIRED_CAPACITY"));
        m_PercentageRadio.setMnemonic(Resource.getChar("PERCENTAGE_CHECKBOX_MNEMONIC"));
        m_CapacityRadio.setMnemonic(Resource.getChar("DESIRED_CAPACITY_MNEMONIC"));
        
        graphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_CARD_ICON"));

        m_PercentageLabel.setText(Resource.getString("PERCENTAGE_LABEL"));
        m_PercentageLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_LABEL_MNEMONIC"));
	    m_PercentageLabel.setLabelFor(m_PercentageSpinBox);
        
	    m_UnitsLabel.setText(Resource.getString("UNITS_LABEL"));
        m_UnitsLabel.setDisplayedMnemonic(Resource.getChar("UNITS_LABEL_MNEMONIC"));

        m_CapacityLabel.setText(Resource.getString("DESIRED_CAPACITY_LABEL"));
        m_CapacityLabel.setDisplayedMnemonic(Resource.getChar("DESIRED_CAPACITY_LABEL_MNEMONIC"));
        m_CapacityLabel.setLabelFor(m_CapacitySpinBox);
	    
	    m_CapacitySpinBox.setWatchEnterKey(true);
	    m_CapacitySpinBox.setUseRounding(false);
	    if (m_VolumeInfo != null)
	    {
		    m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"), 
			        Math.round(((float)(m_DesiredCapacity * 100))/(float)m_VolumeInfo.getCapacity())));
			m_CapacitySpinBox.setMaximum(DisplayCapacity.convertToUnit(((m_VolumeInfo.getCapacity() * m_MaxRepoVolumeSizePercent)/ 100), DisplayCapacity.Unit.MB));
	    }
	    else if (m_ProposedVolumeCapacity != 0)
	    {
	        m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"), 
	                Math.round(((float)(m_DesiredCapacity * 100))/(float)m_ProposedVolumeCapacity)));
	        m_CapacitySpinBox.setMaximum(DisplayCapacity.convertToUnit(((m_ProposedVolumeCapacity * m_MaxRepoVolumeSizePercent)/ 100), DisplayCapacity.Unit.MB));
        }
		m_CapacitySpinBox.setMinimum(SPINBOX_MIN_VALUE);
        
		m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_DesiredCapacity, DisplayCapacity.Unit.MB));

        m_CapacitySpinBox.setIncrement(SPINBOX_INCREMENT);
        m_CapacityUnitComboBox.setModel(new DefaultComboBoxModel(new String[] {DisplayCapacity.Unit.MB.getLabel(), DisplayCapacity.Unit.GB.getLabel(), DisplayCapacity.Unit.TB.getLabel()}));
        
        m_PercentageSpinBox.setWatchEnterKey(true);
        m_PercentageSpinBox.setMaximum(m_MaxRepoVolumeSizePercent);
        m_PercentageSpinBox.setMinimum(PERCENTAGE_SPINNER_MIN_VALUE);
        m_PercentageSpinBox.setPosition(m_DefaultRepoCapacityPercentage);
        m_PercentageSpinBox.setIncrement(PERCENTAGE_SPIN_INCREMENT);
        
        GroupLayout spinnerPanelLayout = new GroupLayout(m_PercentagePanel);
        m_PercentagePanel.setLayout(spinnerPanelLayout);
        m_PercentageSymbol.setLabelFor(m_PercentagePanel);
        spinnerPanelLayout.setHorizontalGroup(
        	spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	.addComponent(m_PercentageRadio)
        	.addGroup(spinnerPanelLayout.createSequentialGroup()
                				.addContainerGap(20,20)
                				.addComponent(m_PercentageLabel)
        	)
            .addGroup(spinnerPanelLayout
        			.createSequentialGroup()
        			.addContainerGap(20,20)
                	.addComponent(m_PercentageSpinBox,
        				GroupLayout.PREFERRED_SIZE, 40,
        				GroupLayout.PREFERRED_SIZE)
                	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                	.addComponent(m_PercentageSymbol)
                )
        );
        
        spinnerPanelLayout.setVerticalGroup(
        		spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(spinnerPanelLayout.createSequentialGroup()
                    .addComponent(m_PercentageRadio)
                    .addComponent(m_PercentageLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)                    
                    .addGroup(spinnerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_PercentageSpinBox,
                        		GroupLayout.PREFERRED_SIZE, 
                        		20,
                        		GroupLayout.PREFERRED_SIZE)
                         .addComponent(m_PercentageSymbol)
                    )
                )
        );
        
        GroupLayout desiredPanelLayout = new GroupLayout(m_DesiredCapacityPanel);
        m_DesiredCapacityPanel.setLayout(desiredPanelLayout);
        m_CapacityPercentLabel.setLabelFor(m_DesiredCapacityPanel);
        
        desiredPanelLayout.setHorizontalGroup(
        		desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)                        
        		.addComponent(m_CapacityRadio)
	            .addGroup(desiredPanelLayout.createSequentialGroup()
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addContainerGap(20, 20)
                )
                .addGroup(desiredPanelLayout.createSequentialGroup()
                    .addContainerGap(20,20)
                    .addGroup(desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(m_CapacityLabel)
                        .addComponent(m_CapacitySpinBox,GroupLayout.PREFERRED_SIZE, 80, Short.MAX_VALUE)
                    )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(m_UnitsLabel,
	                        GroupLayout.PREFERRED_SIZE,
	                        GroupLayout.PREFERRED_SIZE,
	                        GroupLayout.PREFERRED_SIZE)
	                    .addGroup( desiredPanelLayout.createSequentialGroup()
	                    .addComponent(m_CapacityUnitComboBox, 
	                    		GroupLayout.PREFERRED_SIZE, 
	                    		GroupLayout.DEFAULT_SIZE, 
	                    		GroupLayout.PREFERRED_SIZE)
	                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_CapacityPercentLabel)
	                    )
                    )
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
                                 .addComponent(m_CapacitySpinBox,GroupLayout.PREFERRED_SIZE, 20,
                                				GroupLayout.PREFERRED_SIZE)
                             )
                            .addGroup(desiredPanelLayout.createSequentialGroup()
                                .addComponent(m_UnitsLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(desiredPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                    .addComponent(m_CapacityUnitComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(m_CapacityPercentLabel)
                                )
                            )
                        )
                    )
                );
        specifyCapacityLabel.setText(Resource.getString("SPECIFY_CAPACITY"));
	    m_UnitsLabel.setLabelFor(m_CapacityUnitComboBox);
        m_PercentageSpinBox.addChangeListener(this);
                
        m_CapacitySpinBox.addChangeListener(this);
        m_CapacityUnitComboBox.addActionListener(this);

        m_PercentageRadio.addActionListener(this);
        m_CapacityRadio.addActionListener(this);
        
        GroupLayout pitGroupRepoPanelLayout = new GroupLayout(this);           
        pitGroupRepPanel.setBorder(new TitledBorder(Resource.getString("PIT_GROUP_REP")));
        this.setLayout(pitGroupRepoPanelLayout);
               
        // Create the repository table.
        m_RepositoryTableModel = new RepositoryAllocationTableModel(m_Facade.getStorageArrayInfo());
        m_RepositoryTable = new ObjectJTable(m_RepositoryTableModel);
		m_RepositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_RepositoryTable.getSelectionModel().addListSelectionListener(this);
		m_RepositoryTable.setRowSelectionAllowed(true);

		// Pad the cells by 6 on the left and right
		m_RepositoryTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, 6, -1, 6)); 
	 
		m_RepositoryTable.setAutoCreateRowSorter(true);
	    
		m_RepositoryTable.setPreferredScrollableViewportSize(
	    		new Dimension(m_RepositoryTable.getPreferredSize().width + 80,
	    					m_RepositoryTable.getRowHeight() * 5));
		 

		m_RepositoryTable.setTableRowAndColumnSizes();
		m_RepositoryTable.getColumnForModelIndex(RepositoryAllocationTableModel.DIFFERENCE_COLUMN).setCellRenderer(new CapacityDifferenceCellRenderer());
		m_TableScrollPane.setViewportView(m_RepositoryTable);
		m_TableScrollPane.setPreferredSize(
	    		new Dimension(m_RepositoryTable.getPreferredSize().width + 80,
	    					m_RepositoryTable.getRowHeight() * 5));
			
        repositoryCandidateTableLabel.setText(Resource.getString("REPOSITORY_CANDIDATES"));
        repositoryCandidateTableLabel.setLabelFor(m_RepositoryTable);
        repositoryCandidateTableLabel.setDisplayedMnemonic(Resource.getChar("REPOSITORY_CANDIDATES_MNEMONIC"));
        
        pitGroupRepoPanelLayout.setAutoCreateGaps(true);
        pitGroupRepoPanelLayout.setHorizontalGroup(
        		pitGroupRepoPanelLayout.createParallelGroup()
        		.addGroup(
        		pitGroupRepoPanelLayout.createSequentialGroup()
        		.addGroup(pitGroupRepoPanelLayout.createParallelGroup()
        		.addComponent(faqLink)
        		.addComponent(m_TableScrollPane)
        		.addGroup(pitGroupRepoPanelLayout.createSequentialGroup()
        		.addGroup(pitGroupRepoPanelLayout.createParallelGroup()
                .addGroup(
                        pitGroupRepoPanelLayout.createSequentialGroup()
                        .addComponent(specifyCapacityLabel,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(specifyCapacityQuickHelpLabel,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE)

                )
                .addGroup(pitGroupRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        				.addGroup(pitGroupRepoPanelLayout.createSequentialGroup()
        					.addComponent(repositoryCandidateTableLabel, GroupLayout.PREFERRED_SIZE,
			    					 GroupLayout.PREFERRED_SIZE,
			    					 GroupLayout.PREFERRED_SIZE)
			    		)
        				.addGroup (pitGroupRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
    	        				.addGroup(pitGroupRepoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)    
    	        						.addComponent(m_PercentagePanel,
    	        								GroupLayout.PREFERRED_SIZE,
    	        								GroupLayout.PREFERRED_SIZE,
    	        								GroupLayout.PREFERRED_SIZE)
    	        				)
        							.addGroup(pitGroupRepoPanelLayout.createSequentialGroup()
                				.addComponent(m_DesiredCapacityPanel, 
        		        		GroupLayout.PREFERRED_SIZE,
        		        		GroupLayout.PREFERRED_SIZE,
        		        		GroupLayout.PREFERRED_SIZE)
    	        			)
        				)
        		)
        		)
        		.addGroup(pitGroupRepoPanelLayout.createParallelGroup()
        				.addGroup(
                        pitGroupRepoPanelLayout.createSequentialGroup()
                )
        		)
                ))
                ));
        	
        pitGroupRepoPanelLayout.setVerticalGroup(
                pitGroupRepoPanelLayout.createParallelGroup()
                .addGroup(
                pitGroupRepoPanelLayout.createSequentialGroup()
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
                						GroupLayout.PREFERRED_SIZE)
        						)
        						.addGroup(pitGroupRepoPanelLayout.createParallelGroup()          
        								.addComponent(m_DesiredCapacityPanel,
        										GroupLayout.PREFERRED_SIZE,
        										GroupLayout.PREFERRED_SIZE,
        										GroupLayout.PREFERRED_SIZE)
        						)
        				)
	        	)
                       .addComponent(faqLink)
                       .addGroup(pitGroupRepoPanelLayout.createParallelGroup()               		
                    		   		.addComponent(repositoryCandidateTableLabel)
               						)     
               .addComponent(m_TableScrollPane)
               )
                );
        m_PercentageRadio.doClick();
    }
    
    /**
     * isUnderSizedRepositorySelected determines if the capacity of the selected
     * repository candidate is smaller than the desired repository capacity.
     * @return true - if the desired capacity exceeds the capacity of the selected candidate,
     *         or no candidate is selected and the desired capacity is positive.
     */
     public boolean isUnderSizedRepositorySelected()
     {
         boolean isRepoUnderSized = false;
         long capacity = 0;

         if (m_RepositoryTable.getSelectedObjects().length != 0)
         {
             if (((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getCandType().getValue() == 1)
             {
                 capacity = ((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).
                 getNewVolCandidate().getMemberCapacity();
             }
             else if (((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getCandType().getValue() == 2)
             {
                 if (((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getExistVolCandidate().getRefType().getValue() == 2)
                 {
                    VolumeInfo volInfo = 
                         m_Facade.getStorageArrayInfo().getVolumeInfoByName(
                             UnicodeTranslator.getString(((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).
                                     getExistVolCandidate().getMemberLabel()[0].getValue()));
                    capacity = volInfo.getCapacity();
                 }
                 else if (((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).getExistVolCandidate().getRefType().getValue() == 1)
                 {
                     VolumeInfo volInfo = 
                     m_Facade.getStorageArrayInfo().getVolumeInfoFor(((ConcatVolumeCandidate)m_RepositoryTable.getSelectedObjects()[0]).
                             getExistVolCandidate().getMemberVolumeRef()[0]);
                     capacity = volInfo.getCapacity();
                 }
             }
         }
         if (m_DesiredCapacity > capacity)
         {
             isRepoUnderSized = true;
         }
         return isRepoUnderSized;
     }



    /**
     * Handle Component Events
     * 
     * @param e The event object describing the event
     */
    public void actionPerformed(ActionEvent e)
    {
        Object object = e.getSource();
        long capacity = 0;
        if (m_VolumeInfo != null)
        {
            capacity = m_VolumeInfo.getCapacity();
        } else
        {
            capacity = m_ProposedVolumeCapacity;
        }

        if (object == m_CapacityUnitComboBox)
        {
            // Convert the position and maximum of the spinbox to the selected unit.
            if (m_CapacityUnitComboBox.getSelectedItem().equals(DisplayCapacity.Unit.TB.getLabel()))
            {
                m_CapacitySpinBox.setPosition(
	                    DisplayCapacity.convertToUnit(m_DesiredCapacity,
	                                                  DisplayCapacity.Unit.TB));
	            m_CapacitySpinBox.setMaximum(DisplayCapacity.convertToUnit((capacity * m_MaxRepoVolumeSizePercent) 
													/ 100,
													DisplayCapacity.Unit.TB));
            } 
            else if (((String)m_CapacityUnitComboBox.getSelectedItem())
                .equals(DisplayCapacity.Unit.GB.getLabel()))
            {
                m_CapacitySpinBox.setPosition(
                    DisplayCapacity.convertToUnit(m_DesiredCapacity,
                                                  DisplayCapacity.Unit.GB));
	            m_CapacitySpinBox.setMaximum(DisplayCapacity.convertToUnit((capacity * m_MaxRepoVolumeSizePercent) 
												/ 100,
												DisplayCapacity.Unit.GB));
            }
			else if (((String)m_CapacityUnitComboBox.getSelectedItem())
				.equals(DisplayCapacity.Unit.MB.getLabel()))
			{
	            m_CapacitySpinBox.setPosition(
	                DisplayCapacity.convertToUnit(m_DesiredCapacity,
	                                              DisplayCapacity.Unit.MB));
	            m_CapacitySpinBox.setMaximum(DisplayCapacity.convertToUnit((capacity * m_MaxRepoVolumeSizePercent) 
	                                                                          / 100,
	                                                                          DisplayCapacity.Unit.MB));
			}
		    m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"), 
				Math.round(((float)(m_DesiredCapacity * 100))/(float)capacity)));
        }
 
        else if (object == m_PercentageRadio)
        {
            if (m_PercentageRadio.isSelected())
            {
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
            updateChildControls();
        
        } else if (object == m_CapacityRadio)
        {
        	if (m_CapacityRadio.isSelected())
        	{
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
    
    /**
     * Updates the repository candidate table, capacity label and change listener
     */
    private void updateChildControls()
    {
		if (m_CapacityRadio.isSelected())
		{
			if (((String)m_CapacityUnitComboBox.getSelectedItem())
				.equals(DisplayCapacity.Unit.TB.getLabel()))
			{
				m_DesiredCapacity =
					DisplayCapacity.convertFromCapacityUnits
					(m_CapacitySpinBox.getValue(), DisplayCapacity.Unit.TB);
			}
			else if (((String)m_CapacityUnitComboBox.getSelectedItem())
				.equals(DisplayCapacity.Unit.GB.getLabel()))
			{
				m_DesiredCapacity =
					DisplayCapacity.convertFromCapacityUnits
						(m_CapacitySpinBox.getValue(), DisplayCapacity.Unit.GB);
			}
			else if (((String)m_CapacityUnitComboBox.getSelectedItem())
				.equals(DisplayCapacity.Unit.MB.getLabel()))
			{
				m_DesiredCapacity =
					DisplayCapacity.convertFromCapacityUnits
					(m_CapacitySpinBox.getValue(), DisplayCapacity.Unit.MB);
			}
			if (m_VolumeInfo != null)
			{
	            m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"), 
	                Math.round(((float)(m_DesiredCapacity * 100))/(float)m_VolumeInfo.getCapacity())));
			}
			else
			{
	            m_CapacityPercentLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_PERCENT_LABEL"), 
	                    Math.round(((float)(m_DesiredCapacity * 100))/(float)m_ProposedVolumeCapacity)));
			}
		}
		else if (m_PercentageRadio.isSelected())
        {
            if (m_VolumeInfo != null)
            {
        		m_DesiredCapacity =
        			(((Integer)(m_PercentageSpinBox.getValue())).intValue() *
        			m_VolumeInfo.getCapacity()) / 100; 
            }
            else
            {
                m_DesiredCapacity = 
                    (((Integer)(m_PercentageSpinBox.getValue())).intValue() *
                    		m_ProposedVolumeCapacity) / 100;  
            }
				m_PercentageSymbol.setText(MessageFormat.format(Resource.getString("PERCENTAGE_SYMBOL"), 
					DisplayCapacity.format(m_DesiredCapacity, true)));
		}
		getRepositoryCandidates();
		fireStateChangedEvent();
    }

     

    /**
     * Called to update the information shown in the panel when a change occurs
     * in the value of the managed components.
     * 
     * <br>Implementation of <code>ChangeListener.stateChanged()</code>
     * 
     * @param e The event object describing the event
     */
    public void stateChanged(ChangeEvent e)
    {
        updateChildControls();
    }

    /**
     * Allows a listener to add itself as a ChangeListener to the
     * RepositoryAllocationPanel.
     * 
     * @param listener The ChangeListener to add to the
     *            RepositoryAllocationPanel.
     */
    public void addChangeListener(ChangeListener listener)
    {
        m_Listener = listener;
    }
    
    /**
     * This method shows an error message for the error string which is passed in.
     * @param errorMsg - This is the error message string.
     */
    private void showErrorMessage(String errorMsg)
    {
        m_MessagePane.setPreferredSize(new Dimension(m_RepositoryTable.getPreferredSize().width + 80,
                m_RepositoryTable.getRowHeight() * 5));
        m_MessagePane.setText(errorMsg);
        m_TableScrollPane.setViewportView(m_MessagePane);
   }

    /**
     * This method is meant to show the repository table when a error message was being displayed earlier on the screen.
     */
    private void showRepositoryTable()
    {
        m_TableScrollPane.setViewportView(m_RepositoryTable);
   }
    
    /**
     * This method is used to repopulate the table with a different set of
     * repository candidates. It clears out the current candidates and loads new
     * ones
     */
    private void getRepositoryCandidates()
    {        
        if (m_ReposMemCandSelector != null)
        {
            m_RepositoryMemberCandidates = m_ReposMemCandSelector.getManualRepositoryMemberCandidate(m_DesiredCapacity, false, true, m_ExcludeCandidates);
        }

        if (0 == m_RepositoryMemberCandidates.size())
        {
            m_RepositoryTableModel.clear();
            showErrorMessage(Resource.getString("NO_REPOS_NOTE"));
        }
        else
        {
         if (m_RepositoryTableModel != null)
         {
            showRepositoryTable();
            m_RepositoryTableModel.updateData(m_RepositoryMemberCandidates);
            if (m_RepositoryMemberCandidates != null && m_RepositoryMemberCandidates.size() > 0)
            {
                m_RepositoryTable.setRowSelectionInterval(0, 0);
            }
         }
        }
    }

    /**
     * This determines if the repository table has data and exactly one row is selected.
     * @return true if the repository table has data and exactly one row is selected.
     */
    public boolean isDataAvailable()
    {	
	    boolean isDataAvailable = false;

	    if ((m_RepositoryTableModel.getObjectList().size()) > 0 
            && m_RepositoryTable.getSelectedRowCount() == 1)
	    {
	        isDataAvailable = true;
	    }
	
	    return isDataAvailable;
    }

    /**
     * We overloaded the setEnabled method to enable or disable all the
     * components on this panel.
     *
     * @param enabled <CODE>true</CODE> to enable, <CODE>false</CODE> to
     *                 disable.
     */
  @Override
    public void setEnabled(boolean enabled)
    {
        Container currentContainer = null;
        Component currentComponent = null;
        List<Component> componentsToCheck =
            new ArrayList(Arrays.asList(this.getComponents()));

        while (componentsToCheck.isEmpty() == false)
        {
            currentComponent = componentsToCheck.remove(0);

            if (currentComponent instanceof Container)
            {
                currentContainer = (Container)currentComponent;

                componentsToCheck.addAll(Arrays.asList(
                        currentContainer.getComponents()));
            }

            currentComponent.setEnabled(enabled);
        }
    	if (m_PercentageRadio.isSelected())
    	{
    		m_PercentageRadio.doClick();
    	}
    	else
    	{
    		m_CapacityRadio.doClick();
    	}
    }
    
    /**
     * It returns the selected candidate in the repository table.
     * @return Selected repository candidate in the table, or null.
     */
    public ConcatVolumeCandidate getConcatVolumeCandidate()
    {
        Object[] selectedObjects = null;

    	if (m_RepositoryTable != null && m_RepositoryTable.getSelectedObjects() != null && m_RepositoryTable.getSelectedObjects().length == 1)
    	{
	    	selectedObjects = m_RepositoryTable.getSelectedObjects();

	    	return (ConcatVolumeCandidate)selectedObjects[0];
		}
		else
    	{
		    return null;	
    	}
     }
    
    /**
     * This returns the desired repository volume capacity.
     *
     * @return long The desired repository volume capacity.
     */
    public long getDesiredCapacity()
    {
    	return m_DesiredCapacity;
    }
    
    /**
     * Fire a StateChangedEvent to the change listeners.
     */
	public void valueChanged(ListSelectionEvent event)
	{
	    this.isDataAvailable();
	    fireStateChangedEvent();
	}
	
	/**
     * This is called to fire a state changed event to whomever is registered
     * to listen on the state of this panel.
     */
    private void fireStateChangedEvent()
    {
        if (m_Listener != null)
        {
            m_Listener.stateChanged(new ChangeEvent(this));
        }
    }

    /**
     * RepositoryAllocationTableModel contains the data associated
     * with the repository allocation panel.
     */
    private class RepositoryAllocationTableModel
    extends AbstractObjectsTableModel<ConcatVolumeCandidate>
    {
    	/** Integer column to list the repositories according to sorting.**/
        public static final int RANKING_COLUMN = 0;

    	/** column to show the name of the repository.**/
        public static final int NAME_COLUMN = 1;

    	/** Capacity of the repository candidates. **/
        public static final int CAPACITY_COLUMN = 2;

    	/** This column is the Difference column to show the difference between the repository size and the requested size.**/
        public static final int DIFFERENCE_COLUMN = 3;

    	/** Volume group or disk pool of the candidate. **/
        public static final int ASSOCIATED_ELEMENT_COLUMN = 4;

    	/** RAID. **/
        public static final int RAID_COLUMN = 5;

    	public static final int QOS_MATCH_COLUMN = 6;

        /**Local list of repository candidates. **/
        List<ConcatVolumeCandidate> mi_VolumeCandidates;
	
		/**Array of column headings **/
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

        /**Storage array info. **/
        private StorageArrayInfo mi_SAInfo;
        
        /**
    	 * Constructor.
    	 * @param saInfo Storage array info used to look up the candidates.
    	 */
        public RepositoryAllocationTableModel(StorageArrayInfo saInfo)
        {
            mi_SAInfo = saInfo;
        }
	
        /**
         * This is for the column name.
         * @param column - This is the column which is selected.
         */
  @Override
        public String getColumnName(int column)
        {
            String columnName = "";
            
            if (column >= 0 && column < mi_ColumnHeadings.length)
            {
                columnName = mi_ColumnHeadings[column];
            }
            return columnName;
        }

	    /**
	     * Given a column index within the table model, this method is used
	     * to find the appropriate class for the data contained in that
	     * column.
	     * 
	     * @param columnIndex The index of the column in question.
	     * @return Class The class associated with the data stored in the column.
	     */
  @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            Class<?> columnClass = null;

            switch(columnIndex)
            {
                case RepositoryAllocationTableModel.RANKING_COLUMN:
                    columnClass = Integer.class;
                    break;
                
                case RepositoryAllocationTableModel.CAPACITY_COLUMN:
                case RepositoryAllocationTableModel.DIFFERENCE_COLUMN:
                    columnClass = Capacity.class;
                    break;
                
                case RepositoryAllocationTableModel.RAID_COLUMN:
                    columnClass = RaidObject.class;
                    break;
                
                default:
                    columnClass = String.class;
                    break;
            }
            return columnClass;
        }

	    /**
	     * Get the number of columns in the table model.
	     * 
	     * @return The number of columns in the table model.
	     */
 @Override
        public int getColumnCount()
        {
            return mi_ColumnHeadings.length;
        }

	    /**
		 * This gets the value of each cell in table.
		 * @param tableEntry - This is the selected row in the repository table.
		 * @param columnNumber - This is the column number in the repository table.
		 * @return Object value of the cell or object passed in is used.
	     */
@Override
        protected Object getColumnAt(ConcatVolumeCandidate tableEntry, int columnNumber)
        {
		    Object value = new Object();
            
            VolumeInfo volume = null;
            
            VolumeGroupInfo vgInfo = null;
            
            String name = null;
            
            VolumeCandidate volumeCandidate = null;

            int raidLevel = 0;
            
            long capacity = 0;
            
            boolean qosMatch = false;

            // 1: new volume candidate
            if (tableEntry.getCandType().getValue() == 1)
            {  
            	volumeCandidate = tableEntry.getNewVolCandidate().getMemberCandidate();

                //need free extent Info.
            	FreeExtentInfo freeExtent = mi_SAInfo.getFreeExtentInfoFor(
            	        volumeCandidate.getFreeExtentRef());
                
            	name = Resource.getString("NEW");

            	vgInfo = freeExtent.getVolumeGroupInfo();
				
            	raidLevel = SamUtilities.getRAIDLevelDisplayValue(volumeCandidate);
            	
            	capacity = tableEntry.getNewVolCandidate().getMemberCapacity();
            	
            	if (null == m_VolumeInfo)
            	{
            	    qosMatch = RepositoryUtils.matchQOSAttributes(RepositoryAllocationPanel.this.m_VolumeGroupInfo, freeExtent.getVolumeGroupInfo(), mi_SAInfo);
            	}
            	else
            	{
                    qosMatch = RepositoryUtils.matchQOSAttributes(
                            m_VolumeInfo.getVolumeGroupInfo(),
                            freeExtent.getVolumeGroupInfo(), mi_SAInfo);
            	}
            }
            // 2: existing volume candidate
            else if (tableEntry.getCandType().getValue() == 2)
            {
				//We need volumeInfo object to get the information for the name,
                //vgInfo, raidLevel and capacity.
                if (tableEntry.getExistVolCandidate().getRefType().getValue() == 2)
                {
    				volume = mi_SAInfo.getVolumeInfoByName(
    						UnicodeTranslator.getString(
    						        tableEntry.getExistVolCandidate().getMemberLabel()[0].getValue()));
                }
                else if (tableEntry.getExistVolCandidate().getRefType().getValue() == 1)
                {
                	volume = mi_SAInfo.getVolumeInfoFor(tableEntry.getExistVolCandidate().getMemberVolumeRef()[0]);
                }

				name = volume.getUserAssignedLabel();
				vgInfo = volume.getVolumeGroupInfo();
                raidLevel = SamUtilities.getRAIDLevelDisplayValue(mi_SAInfo, volume);
                capacity = volume.getCapacity();
            	VolumeGroupInfo volumeGroupInfo;
            	if (null == m_VolumeInfo)
            	{
            	    volumeGroupInfo = m_VolumeGroupInfo;
            	}
            	else
            	{
            	    volumeGroupInfo = m_VolumeInfo.getVolumeGroupInfo();
            	}
                
            	qosMatch = RepositoryUtils.matchQOSAttributes(volumeGroupInfo,
                            volume.getVolumeGroupInfo(), mi_SAInfo);
            }
        
			switch (columnNumber)
            {
                case RepositoryAllocationTableModel.RANKING_COLUMN:
                	int index = mi_VolumeCandidates.indexOf(tableEntry);
                    value = index + 1;
                    break;
                    
                case RepositoryAllocationTableModel.NAME_COLUMN:
                    value = name;
                    break;
                
                case RepositoryAllocationTableModel.CAPACITY_COLUMN:
                    value = new Capacity(capacity);
                    break;
                    
                case RepositoryAllocationTableModel.DIFFERENCE_COLUMN:
                    value = new Capacity(capacity - m_DesiredCapacity, false, true);
                    break;
                    
                case RepositoryAllocationTableModel.ASSOCIATED_ELEMENT_COLUMN:
                	if (vgInfo.isDiskPool())
                	{
                		value = MessageFormat.format(Resource.getString("GLOBAL_DISKPOOL_PROP_LIST_GROUP"), vgInfo.getUserAssignedLabel());
                	}
                	else
                	{
                		value = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"), vgInfo.getUserAssignedLabel());
                	}
                    break;
       
                case RepositoryAllocationTableModel.RAID_COLUMN:
                    if (vgInfo.isDiskPool())
                    {
                        value = new RaidObject(7);
                    }
                    else
                    {
                        value = new RaidObject(raidLevel);
                    }
                    break;
                    
                case RepositoryAllocationTableModel.QOS_MATCH_COLUMN:
                    if (qosMatch)
                    {
                        value = Resource.getString("YES");
                    }
                    else
                    {
                        value =Resource.getString("NO");
                    }
                    break;
                default:
                    break;
            }
            return value;
        }

        /**
	     * Update the data held in this table model when the desired
         * repository size has changed.
	     * @param volumeCandidates List of volume candidates to add to the table.
	     */
 public void updateData(List<ConcatVolumeCandidate> volumeCandidates)
        {
            mi_VolumeCandidates = volumeCandidates;
            setObjectList(mi_VolumeCandidates);
        }
    }
}

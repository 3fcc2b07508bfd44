/*
 * Builds a Swing panel that edits three PiT group settings: an auto-delete PiT limit, a
 * repository-full warning threshold in percent, and the repository-full policy. Each constructor
 * first fills the fields, using array defaults or caller values, and then calls initComponents,
 * which reads those fields to set up the controls, so every field must be set before that call.
 * The getters read the controls back and store the result in the same fields. The panel lays the
 * controls out in one flat column when built with defaults, and in two titled group boxes when
 * built with supplied values.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

public class PiTGroupSettingsPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Zero means auto delete is off. The value sets the checkbox and the spinner's start value,
     * and getAutoDeleteLimit overwrites it only while the checkbox is selected.
     */
    private int m_AutoDeleteLimit;  // number of PiTs
    /**
     * Must lie between 1 and 100, the range of the threshold spinner's model; SpinnerNumberModel
     * throws IllegalArgumentException for a start value outside its range.
     */
    private int m_FullWarnThreshold;  //  % full
    /**
     * Starts as purge, is replaced by a constructor argument, and is overwritten by
     * getRepFullPolicy only when one of the radio buttons is selected.
     */
    private PITRepositoryFullPolicy m_RepFullPolicy = new PITRepositoryFullPolicy(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT);
    /**
     * Set to true only by the constructors that take explicit values; initComponents then builds
     * the grouped layout instead of the flat one.
     */
    private boolean m_UpdateLayout = false;
    /**
     * Changes only the title chosen for the repository group box in the grouped layout.
     */
    private boolean m_ConsistengyGroup = false;
    
    /**
     * Radio buttons for PiT Repository Full policy
     */
    private JRadioButton m_PurgePits = new JRadioButton();
    /**
     * Both policy buttons join one ButtonGroup in initComponents, so at most one of them is
     * selected at a time.
     */
    private JRadioButton m_FailBaseWrites = new JRadioButton();

    /**
     * The spinners and the checkbox are created in initComponents, so they stay null until a
     * constructor has called it.
     */
    private JSpinner m_PitLimitSpinner;
    private JSpinner m_RepositoryFullSpinner;
    private JCheckBox m_AutoDeleteCheckBox;
    
    /**
     * Read in initComponents to get the array's PiTs-per-group maximum for the spinner range.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * Constructs a settings panel with the initial state of the settings on
     * creation of a PiT Group.
     */
    public PiTGroupSettingsPanel(StorageArrayFacade facade) {

    	// With the array maximum as the starting limit, the checkbox starts selected whenever that
    	// maximum is nonzero.
    	m_AutoDeleteLimit = 
    		PiTUtils.getPitsPerPitGroup(facade.getStorageArrayInfo());
    	// Must be assigned before initComponents, which queries the facade again.
    	m_Facade = facade;

    	m_FullWarnThreshold = 
    		PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(facade.getStorageArrayInfo());
        
        // m_UpdateLayout is still false here, so the flat single-column layout is built.
        initComponents();
    }

	/**
	 * Behaves like the next constructor with isConsistencyGroup false, so the repository box gets
	 * the PiT group title.
	 */
	public PiTGroupSettingsPanel(StorageArrayFacade facade,
                                 int autoDeleteLimit, int fullWarnThreshold,
                                 PITRepositoryFullPolicy repFullPolicy)
    {
        m_UpdateLayout = true;
        m_AutoDeleteLimit = autoDeleteLimit;
        m_FullWarnThreshold = fullWarnThreshold;
        // initComponents calls getValue on this policy, so a null argument fails there with a
        // NullPointerException.
        m_RepFullPolicy = repFullPolicy;
        m_Facade = facade;
        initComponents();
    }
    
    /**
     * Constructs a settings panel with the initial state of the settings set to 
     * the specified values.
     * @param autoDeleteLimit the initial state of the auto delete checkbox; pass 0 to disable
     * @param fullWarnThreshold the initial % full warning threshold
     * @param repFullPolicy the repository-full policy
     */
    public PiTGroupSettingsPanel(StorageArrayFacade facade,
                                 int autoDeleteLimit, int fullWarnThreshold,
                                 PITRepositoryFullPolicy repFullPolicy, 
                                 boolean isConsistencyGroup)
    {
        m_UpdateLayout = true;
        m_AutoDeleteLimit = autoDeleteLimit;
        m_FullWarnThreshold = fullWarnThreshold;
        m_RepFullPolicy = repFullPolicy;
        // Affects only which title the repository group box shows.
        m_ConsistengyGroup = isConsistencyGroup;
        m_Facade = facade;
        initComponents();
    }

    
    /**
     * Creates the Java Swing components and lays them out.
     */
    private void initComponents() {
        // The labels stay local because only the layout needs them; the controls that the getters
        // read back are kept in fields.
        JLabel pitLimitLabel = new JLabel();
        JLabel thresholdLimitLabel = new JLabel();
        JLabel percentFullLabel = new JLabel();
        JLabel policyLabel = new JLabel();
        m_AutoDeleteCheckBox = new JCheckBox();
        m_PitLimitSpinner = new JSpinner();
        m_RepositoryFullSpinner = new JSpinner();
        ButtonGroup policyGroup = new ButtonGroup();
        QuickHelpLabel pitLimitQuickHelpLabel = new QuickHelpLabel(Resource.getString("PIT_LIMIT_HELP"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);       

        // ============ auto delete
        pitLimitLabel.setText(Resource.getString("PIT_LIMIT"));
        pitLimitLabel.setDisplayedMnemonic(Resource.getChar("PIT_LIMIT_MNEMONIC"));
        pitLimitLabel.setLabelFor(m_PitLimitSpinner);

        // ============ repository full
        thresholdLimitLabel.setText(Resource.getString("THRESHOLD_LIMIT"));
        thresholdLimitLabel.setDisplayedMnemonic(Resource.getChar("THRESHOLD_LIMIT_MNEMONIC"));
        thresholdLimitLabel.setLabelFor(m_RepositoryFullSpinner);

        percentFullLabel.setText(Resource.getString("PER_FULL"));

        policyLabel.setText(Resource.getString("POLICY_LABEL"));        
                
        // ============ auto delete
        m_AutoDeleteCheckBox.setText(Resource.getString("AUTO_DELETE"));
        m_AutoDeleteCheckBox.setMnemonic(Resource.getChar("AUTO_DELETE_MNEMONIC"));
        // The checkbox starts selected exactly when the starting limit is nonzero.
        m_AutoDeleteCheckBox.setSelected(m_AutoDeleteLimit != 0);
        m_AutoDeleteCheckBox.requestFocus();

        // The listener runs only on user clicks, so it keeps the spinner's enabled state in step
        // with later changes; the starting state is set further down.
        m_AutoDeleteCheckBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if(m_AutoDeleteCheckBox.isSelected()) {
					m_PitLimitSpinner.setEnabled(true);
				} else {
					m_PitLimitSpinner.setEnabled(false);
				}				
			}
        	
        });
        
        // ============ repository full
        m_PurgePits.setText(Resource.getString("PURGE_PITS"));
        m_PurgePits.setMnemonic(Resource.getChar("PURGE_PITS_MNEMONIC"));

        m_FailBaseWrites.setText(Resource.getString("FAIL_BASE_WRITES"));
        m_FailBaseWrites.setMnemonic(Resource.getChar("FAIL_BASE_WRITES_MNEMONIC"));

        // A policy value other than the three tested leaves both buttons unselected, and
        // getRepFullPolicy then returns the stored policy unchanged.
        if (m_RepFullPolicy.getValue() == PITRepositoryFullPolicy.PIT_REPFULLPOLICY_FAILBASEWRITES) {
        	m_FailBaseWrites.setSelected(true);
        } else if (m_RepFullPolicy.getValue() == PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT
        		|| m_RepFullPolicy.getValue() == PITRepositoryFullPolicy.PIT_REPFULLPOLICY_UNKNOWN) {
        	// an unknown policy is treated the same as purging PiTs
        	m_PurgePits.setSelected(true);
        } 

        // Grouping the buttons makes them mutually exclusive; the selection made above is kept
        // when they are added.
        policyGroup.add(m_PurgePits);
        policyGroup.add(m_FailBaseWrites);

        // With no starting limit, the spinner starts at the array maximum and allows 1 to that
        // maximum; for example, a maximum of 32 gives a start of 32 in 1..32. Otherwise the upper
        // bound is widened to the given limit if that is larger: a limit of 40 on an array maximum
        // of 32 gives 40 in 1..40, and a limit of 10 gives 10 in 1..32. A negative limit falls
        // below the minimum of 1, and the model rejects it.
        if(m_AutoDeleteLimit == 0) {
        	//default to the upper limit when created
        	int pitLimit = PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
        	m_PitLimitSpinner.setModel(new SpinnerNumberModel(pitLimit, 1, pitLimit, 1));
        } else {
        	int pitLimit = PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
        	m_PitLimitSpinner.setModel(new SpinnerNumberModel(m_AutoDeleteLimit, 1, Math.max(m_AutoDeleteLimit, pitLimit), 1));        	
        }
        
        // Sets the spinner's starting enabled state, because the action listener only reacts to
        // later clicks.
        if(!m_AutoDeleteCheckBox.isSelected()) {
        	m_PitLimitSpinner.setEnabled(false);
        }

        // The threshold spinner always allows 1 to 100 percent in steps of 1, whatever the
        // starting value.
        m_RepositoryFullSpinner.setModel(new SpinnerNumberModel(m_FullWarnThreshold, 1, 100, 1));
        
        // When initial values are supplied, the settings are laid out in
        // separate group boxes.
        if (!m_UpdateLayout) {            
	        // adjust the parallel group 
	        layout.setHorizontalGroup(layout.createParallelGroup()
	        	.addComponent(m_AutoDeleteCheckBox)
	        	.addGroup(layout.createSequentialGroup()
	        		.addGap(18)
	            	.addComponent(pitLimitLabel)
	                .addComponent(pitLimitQuickHelpLabel)
	                )
	        	.addGroup(layout.createSequentialGroup()
	        		.addGap(18)
	                .addComponent(m_PitLimitSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
	            	)
	            .addComponent(thresholdLimitLabel)
	        	.addGroup(layout.createSequentialGroup()
                .addComponent(m_RepositoryFullSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(percentFullLabel)
                )
            	.addComponent(policyLabel)
                .addComponent(m_PurgePits)
                .addComponent(m_FailBaseWrites)
            );

	        // what line are each of the individual components on
	        layout.setVerticalGroup(layout.createSequentialGroup()
	            .addComponent(m_AutoDeleteCheckBox)
	            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
	                .addComponent(pitLimitLabel)
	                .addComponent(pitLimitQuickHelpLabel)
	                )
	            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	            .addComponent(m_PitLimitSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)

	            .addGap(6)
	            .addComponent(thresholdLimitLabel)
	            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
	                .addComponent(m_RepositoryFullSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addComponent(percentFullLabel)
	                )
	            .addGap(6)
	            .addComponent(policyLabel)
	            .addComponent(m_PurgePits)
	            .addComponent(m_FailBaseWrites)
	            );

        }
        else {
	         // Each section gets its own inner panel and GroupLayout, so the controls are added to
	         // these panels rather than directly to this one.
	         JPanel autoDelete = new JPanel();
	         JPanel repository = new JPanel();
	
	         GroupLayout autoDeleteLayout = new GroupLayout(autoDelete);
	         GroupLayout repositoryLayout = new GroupLayout(repository);
	
	         autoDelete.setLayout(autoDeleteLayout);
	         // Automatic gaps space the components inside each box.
	         autoDeleteLayout.setAutoCreateGaps(true);
	         
	         repository.setLayout(repositoryLayout);
	         repositoryLayout.setAutoCreateGaps(true);
        
	         // The 18-pixel gaps indent the limit label and the spinner under the checkbox, as in
	         // the flat layout.
	         autoDeleteLayout.setHorizontalGroup(
		         		autoDeleteLayout.createParallelGroup()
		        	    .addComponent(m_AutoDeleteCheckBox)
		        	    .addGroup(autoDeleteLayout.createSequentialGroup()
		        	    		.addGap(18)
		        	    		.addComponent(pitLimitLabel)
		        	    		.addComponent(pitLimitQuickHelpLabel)
		        	    		)
		        	    .addGroup(autoDeleteLayout.createSequentialGroup()
		        	    		.addGap(18)
		        	    		.addComponent(m_PitLimitSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
		        	    		)
		        );
	
		         // Stacks the checkbox, the label row and then the spinner, with the label and
		         // help icon centered on one line.
		         autoDeleteLayout.setVerticalGroup(
		        		 autoDeleteLayout.createSequentialGroup()
		        		.addComponent(m_AutoDeleteCheckBox)
		        		.addGroup(autoDeleteLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
		        				.addComponent(pitLimitLabel)
		        				.addComponent(pitLimitQuickHelpLabel)
		        				)
		        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		        		.addComponent(m_PitLimitSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
		        		);
		
		
		         // The spinner and the percent label share one row; the policy label and buttons
		         // each take their own row.
		         repositoryLayout.setHorizontalGroup(
		        		 repositoryLayout.createParallelGroup()
		        		 .addComponent(thresholdLimitLabel)
		        		 .addGroup(repositoryLayout.createSequentialGroup()
		        				 .addComponent(m_RepositoryFullSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
		        				 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		        				 .addComponent(percentFullLabel)
		        				 )
		        		 .addComponent(policyLabel)
		        		 .addComponent(m_PurgePits)
		        		 .addComponent(m_FailBaseWrites)
		        		 );
	        
		         // The UNRELATED gap sets the policy choices farther apart from the threshold row
		         // than the related items are.
		         repositoryLayout.setVerticalGroup(
		        		 repositoryLayout.createSequentialGroup()
		        		 .addComponent(thresholdLimitLabel)
		        		 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		        		 .addGroup(repositoryLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
		        				 .addComponent(m_RepositoryFullSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
		        				 .addComponent(percentFullLabel)
		        				 )
		        		 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		        		 .addComponent(policyLabel)
		        		 .addComponent(m_PurgePits)
		        		 .addComponent(m_FailBaseWrites)
		        		 );
	        
		         // GroupBox adds a titled frame around each inner panel.
		         GroupBox autoDeleteGroupBox = new GroupBox(Resource.getString("AUTO_DELETE_SETTINGS"), autoDelete);
		         GroupBox repositoryGroupBox;
		         // A consistency group gets a different repository title; the controls are the
		         // same in both cases.
		         if (m_ConsistengyGroup)
		        	 repositoryGroupBox = new GroupBox(Resource.getString("CONSISTENCY_GROUP_REPOSITORY_SETTINGS"), repository);
		         else
		        	 repositoryGroupBox = new GroupBox(Resource.getString("PIT_GROUP_REPOSITORY_SETTINGS"), repository);
	        
		         // Both boxes may grow to any width (Short.MAX_VALUE), so they stretch together to
		         // the panel's width.
		         layout.setHorizontalGroup(layout.createParallelGroup()
		        		 .addComponent(autoDeleteGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		        		 .addComponent(repositoryGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		        		 );
	        
		         // Places the auto-delete box above the repository box, with a wider gap between
		         // them than at the top.
		         layout.setVerticalGroup(layout.createSequentialGroup()
		        		 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		        		 .addComponent(autoDeleteGroupBox)
		        		 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		        		 .addComponent(repositoryGroupBox)
		        		 );
        
        }
    }

    /**
     * Gets the value of the auto deletion spinner control. The value indicates
     * the maximum number of PiTs within the PiT Group. If auto deletion is not
     * enabled, the value returned will be 0.
     * @return The number of PiTs within the PiT group, 0 if auto deletion is not
     * enabled
     */
    public int getAutoDeleteLimit() {
        // When auto delete is unchecked, the method returns 0 but leaves the stored limit as it
        // was. The cast holds because the spinner model was built from int values.
        if (m_AutoDeleteCheckBox.isSelected()) {
            m_AutoDeleteLimit = (Integer)(m_PitLimitSpinner.getValue());
            return m_AutoDeleteLimit;
        } else {
            return 0;
        }
    }

    /**
     * Disables only the auto-delete controls; the threshold spinner and the policy buttons stay
     * editable.
     */
    public void disableOptionsForOnlineCopy() {
    	// ensure settings cannot be changed for Online Copy
    	m_PitLimitSpinner.setEnabled(false);
    	m_AutoDeleteCheckBox.setEnabled(false);
    }
    
    /**
     * Gets the repository full warning threshold setting.
     * @return The threshold value, in % full
     */
    public int getFullWarnThreshold() {
        // The cast to Integer holds because the model was built from int values.
        m_FullWarnThreshold = (Integer)(m_RepositoryFullSpinner.getValue());
        return m_FullWarnThreshold;
    }

    /**
     * Get the Repository Full Policy (fail writes or purge pits)
     */
    public PITRepositoryFullPolicy getRepFullPolicy() {

    	// If neither button is selected, which happens only when the starting policy matched none
    	// of the tested values, the starting policy is returned.
    	if(m_PurgePits.isSelected()) {
    		m_RepFullPolicy = new PITRepositoryFullPolicy(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT);
    	} else if(m_FailBaseWrites.isSelected()) {
    		m_RepFullPolicy = new PITRepositoryFullPolicy(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_FAILBASEWRITES);    		
    	}
    	
    	return m_RepFullPolicy;
    }
    /**
     * Returns the auto-delete checkbox, the same control initComponents asks for focus on.
     */
    public JComponent getDefaultFocusComponent() {
        return m_AutoDeleteCheckBox;
    }
}

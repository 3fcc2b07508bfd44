/*
 * Swing panel for editing a snapshot group's auto-delete limit (a checkbox plus a spinner), its
 * repository-full warning percentage (a spinner from 1 to 100) and its repository-full policy (two
 * radio buttons). Each constructor stores the starting values in fields and then calls
 * initComponents, which builds the controls from those fields. The facade-only constructor stacks
 * every control directly on the panel. The constructors that take explicit values set
 * m_UpdateLayout, so the controls are split into two titled GroupBox sections instead. The getters
 * read the current control state back into the same fields and return it.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.symbol.PITRepositoryFullPolicy;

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

/**
 * A panel that displays the auto-delete and repository settings for a snapshot group.
 */
public class PiTGroupSettingsPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	/** The snapshot group limit. */
    private int m_AutoDeleteLimit;
    
	/**
	 * Starting warning percentage for the repository spinner; getFullWarnThreshold overwrites it
	 * with the spinner's value.
	 */
	private int m_FullWarnThreshold;
	/**
	 * Default policy value 2, which initComponents shows as the purge radio button.
	 */
	private PITRepositoryFullPolicy m_RepFullPolicy = new PITRepositoryFullPolicy(2);
	/**
	 * False selects the flat single-column layout; the value-taking constructors set it true to
	 * get the two group boxes.
	 */
	private boolean m_UpdateLayout = false;
	/**
	 * Only affects which title the repository group box gets.
	 */
	private boolean m_ConsistengyGroup = false;
	/**
	 * Created at field initialisation, so initComponents only sets their text and initial
	 * selection.
	 */
	private JRadioButton m_PurgePits = new JRadioButton();
	private JRadioButton m_FailBaseWrites = new JRadioButton();
    
    private JSpinner m_PitLimitSpinner;
    private JSpinner m_RepositoryFullSpinner;
    private JCheckBox m_AutoDeleteCheckBox;

	private StorageArrayFacade m_Facade;

    /**
     * Constructs a snapshot group settings panel initialised with the storage
     * array's default limit and warning threshold.
     * <p>The components are laid out directly on the panel without group boxes.</p>
     */
    public PiTGroupSettingsPanel(StorageArrayFacade facade)
    {
		// The limit defaults to the array's per-group snapshot count, so the checkbox starts
		// selected unless that count is zero.
		m_AutoDeleteLimit = PiTUtils.getPitsPerPitGroup(facade.getStorageArrayInfo());
		m_Facade = facade;
		m_FullWarnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(facade.getStorageArrayInfo());
        initComponents();
    }

    /**
     * Constructs a snapshot group settings panel with the values initialised
     * to the given settings.
     * <p>The components are laid out in group boxes.</p>
     *
     * @param facade the proxy object used to query the storage array.
     * @param autoDelete the initial auto-delete limit, or zero if disabled.
     * @param fullWarnThreshold the initial repository full warning threshold.
     * @param RepFullPolicy the initial repository full policy.
     */
    public PiTGroupSettingsPanel(StorageArrayFacade facade, int autoDelete,
		int fullWarnThreshold, PITRepositoryFullPolicy RepFullPolicy)
    {
		// Must be set before initComponents, which reads it to choose the layout.
		m_UpdateLayout = true;
		m_AutoDeleteLimit = autoDelete;
		m_FullWarnThreshold = fullWarnThreshold;
		// The policy must be non-null, because initComponents calls getValue on it.
		m_RepFullPolicy = RepFullPolicy;
		m_Facade = facade;
        initComponents();
    }
	/**
	 * Same as the four-argument constructor, plus isCG, which only switches the repository group
	 * box title.
	 */
	public PiTGroupSettingsPanel(StorageArrayFacade facade, int autoDelete,
		int fullWarnThreshold, PITRepositoryFullPolicy RepFullPolicy,boolean isCG)
    {
		m_UpdateLayout = true;
		m_AutoDeleteLimit = autoDelete;
		m_FullWarnThreshold = fullWarnThreshold;
		m_RepFullPolicy = RepFullPolicy;
		m_ConsistengyGroup = isCG;
		m_Facade = facade;
        initComponents();
    }
    /**
     * Create and lays out all components that are part of the panel.
     * <p>The major components used are text labels and a spinner control
     * which is used to indicate the number of snapshot images per snapshot group
     * to enforce.</p>
     */
    private void initComponents()
    {
        JLabel pitLimitLabel = new JLabel();
        JLabel repositoryFullLabel = new JLabel();
        JLabel perFullLabel = new JLabel();
		JLabel policyLabel = new JLabel();
        m_AutoDeleteCheckBox = new JCheckBox();
        m_PitLimitSpinner = new JSpinner();
        m_RepositoryFullSpinner = new JSpinner();
        ButtonGroup policyGrp = new ButtonGroup();
		QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("PIT_LIMIT_HELP"));
		
        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);

        pitLimitLabel.setText(Resource.getString("PIT_LIMIT"));
        pitLimitLabel.setDisplayedMnemonic(Resource.getChar("PIT_LIMIT_MNEMONIC"));
        pitLimitLabel.setLabelFor(m_PitLimitSpinner);

		repositoryFullLabel.setText(Resource.getString("THRESHOLD_LIMIT"));
        repositoryFullLabel.setDisplayedMnemonic(Resource.getChar("THRESHOLD_LIMIT_MNEMONIC"));
        repositoryFullLabel.setLabelFor(m_RepositoryFullSpinner);

        perFullLabel.setText(Resource.getString("PER_FULL"));
		policyLabel.setText(Resource.getString("POLICY_LABEL"));


        m_AutoDeleteCheckBox.setText(Resource.getString("AUTO_DELETE"));
        m_AutoDeleteCheckBox.setMnemonic(Resource.getChar("AUTO_DELETE_MNEMONIC"));
		// A limit of zero means auto-delete is off, so the checkbox is checked exactly when the
		// limit is nonzero.
		m_AutoDeleteCheckBox.setSelected((m_AutoDeleteLimit!=0) ? true : false);
        m_AutoDeleteCheckBox.requestFocus();
        // Keeps the spinner's enabled state in step with the checkbox on each later click.
        m_AutoDeleteCheckBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (m_AutoDeleteCheckBox.isSelected())
                    {
                        m_PitLimitSpinner.setEnabled(true);
                    }
                    else
                    {
                        m_PitLimitSpinner.setEnabled(false);
                    }
                }
            });

		m_PurgePits.setText(Resource.getString("PURGE_PITS"));
		m_PurgePits.setMnemonic(Resource.getChar("PURGE_PITS_MNEMONIC"));
		m_FailBaseWrites.setText(Resource.getString("FAIL_BASE_WRITES"));
		m_FailBaseWrites.setMnemonic(Resource.getChar("FAIL_BASE_WRITES_MNEMONIC"));
		// Value 1 selects fail-base-writes, and 2 or 0 select purge. Any other value leaves both
		// buttons unselected.
		if(m_RepFullPolicy.getValue() == 1)
			m_FailBaseWrites.setSelected(true);
		else if(m_RepFullPolicy.getValue() == 2 ||
		  		m_RepFullPolicy.getValue() == 0)
			m_PurgePits.setSelected(true);
		// The ButtonGroup makes the two policy buttons mutually exclusive.
		policyGrp.add(m_PurgePits);
		policyGrp.add(m_FailBaseWrites);

        // With auto-delete off, the spinner starts at the array's per-group count, which is also
        // its maximum. For example, a count of 32 gives the model (32, 1, 32, 1). Otherwise it
        // starts at the stored limit with a fixed maximum of 32. SpinnerNumberModel throws
        // IllegalArgumentException when the start value falls outside [min, max], so a nonzero
        // limit must lie between 1 and 32.
        if (m_AutoDeleteLimit == 0)
        {
            int pitsPerGroup = PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
			m_PitLimitSpinner.setModel(new SpinnerNumberModel(pitsPerGroup, 1, pitsPerGroup, 1));
        }
        else
        {
            m_PitLimitSpinner.setModel(new SpinnerNumberModel(m_AutoDeleteLimit, 1, 
					32, 1));
        }
        // The listener only reacts to later clicks, so the initial disabled state has to be
        // applied here.
        if (!m_AutoDeleteCheckBox.isSelected())
			m_PitLimitSpinner.setEnabled(false);

        // The threshold must lie between 1 and 100, or the model constructor throws.
        m_RepositoryFullSpinner.setModel(new SpinnerNumberModel(m_FullWarnThreshold, 1, 100, 1));

		// Flat layout: one column, with the limit label, help label and limit spinner indented 18
		// pixels under the checkbox.
		if(!m_UpdateLayout)
		{
        	groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
            	.addComponent(m_AutoDeleteCheckBox)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(18)
					.addComponent(pitLimitLabel)
					.addComponent(quickHelpLabel)
				)
        		.addGroup(groupLayout.createSequentialGroup()
					.addGap(18)
					.addComponent(m_PitLimitSpinner,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE)
				)
				.addComponent(repositoryFullLabel)
        		.addGroup(groupLayout.createSequentialGroup()
					.addComponent(m_RepositoryFullSpinner,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE)
					.addComponent(perFullLabel)
				)
				.addComponent(policyLabel)
				.addComponent(m_PurgePits)
				.addComponent(m_FailBaseWrites));
 
        	// The fixed 6-pixel gaps separate the auto-delete, threshold and policy sections
        	// vertically.
        	groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
            	.addComponent(m_AutoDeleteCheckBox)
            	.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(pitLimitLabel)
					.addComponent(quickHelpLabel)
				)
        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(m_PitLimitSpinner,
					GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
					GroupLayout.PREFERRED_SIZE)
				.addGap(6)
				.addComponent(repositoryFullLabel)
        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            	.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(m_RepositoryFullSpinner,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE)					
					.addComponent(perFullLabel)
				)
				.addGap(6)
				.addComponent(policyLabel)
				.addComponent(m_PurgePits)
				.addComponent(m_FailBaseWrites));
		}
		else
		{
			// Group-box layout: two inner panels, each with its own GroupLayout and automatic
			// gaps, are wrapped in GroupBox sections and stacked on this panel.
			JPanel autoDeletePanel = new JPanel();
			JPanel repositoryFullPanel = new JPanel();

        	GroupLayout adLayout = new GroupLayout(autoDeletePanel);
        	GroupLayout rfLayout = new GroupLayout(repositoryFullPanel);

	        autoDeletePanel.setLayout(adLayout);
        	adLayout.setAutoCreateGaps(true);
			
			repositoryFullPanel.setLayout(rfLayout);
        	rfLayout.setAutoCreateGaps(true);

        	adLayout.setHorizontalGroup(adLayout.createParallelGroup()
            	.addComponent(m_AutoDeleteCheckBox)
				.addGroup(adLayout.createSequentialGroup()
					.addGap(18)
					.addComponent(pitLimitLabel)
					.addComponent(quickHelpLabel)
				)
        		.addGroup(adLayout.createSequentialGroup()
					.addGap(18)
					.addComponent(m_PitLimitSpinner,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE)
				)
			);
 
        	adLayout.setVerticalGroup(adLayout.createSequentialGroup()
            	.addComponent(m_AutoDeleteCheckBox)
            	.addGroup(adLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(pitLimitLabel)
					.addComponent(quickHelpLabel)
				)
        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(m_PitLimitSpinner,
					GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
					GroupLayout.PREFERRED_SIZE)				
			);

        	rfLayout.setHorizontalGroup(rfLayout.createParallelGroup()
				.addComponent(repositoryFullLabel)
        		.addGroup(rfLayout.createSequentialGroup()
					.addComponent(m_RepositoryFullSpinner,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(perFullLabel)
				)
				.addComponent(policyLabel)
				.addComponent(m_PurgePits)
				.addComponent(m_FailBaseWrites));
 
        	rfLayout.setVerticalGroup(rfLayout.createSequentialGroup()
				.addComponent(repositoryFullLabel)
        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            	.addGroup(rfLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(m_RepositoryFullSpinner,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE)					
					.addComponent(perFullLabel)
				)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(policyLabel)
				.addComponent(m_PurgePits)
				.addComponent(m_FailBaseWrites));

			GroupBox autoDeleteGb = new GroupBox(Resource.getString("AUTO_DELETE_SETTINGS"),autoDeletePanel);
			GroupBox repositoryGb = null;
			if (m_ConsistengyGroup)
				repositoryGb = new GroupBox(Resource.getString("CONSISTENCY_GROUP_REPOSITORY_SETTINGS"),repositoryFullPanel);
			else 
				repositoryGb = new GroupBox(Resource.getString("PIT_GROUP_REPOSITORY_SETTINGS"),repositoryFullPanel);

			// Short.MAX_VALUE as the maximum lets both boxes stretch to the panel's full width.
			groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
            	.addComponent(autoDeleteGb,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
            	.addComponent(repositoryGb,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE));

			groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)	
				.addComponent(autoDeleteGb)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            	.addComponent(repositoryGb));
        }
	}

    /**
     * Returns the snapshot group limit indicated by the state of the control.
     *
     * @return the currently selected snapshot group limit, or zero if auto-delete is off.
     */
    public int getAutoDeleteLimit()
    {
        // When checked, the spinner value is read and cached in the field. When unchecked, zero is
        // returned and the field is left as it was.
        if(m_AutoDeleteCheckBox.isSelected())
			m_AutoDeleteLimit = ((Integer)m_PitLimitSpinner.getValue()).intValue();
		else
			return 0;
        return m_AutoDeleteLimit;
    }

	public void disableOptionsForOnlineCopy()
	{
        // Disabling does not change selection state, so getAutoDeleteLimit still reports the
        // checkbox's last selection.
        m_PitLimitSpinner.setEnabled(false);
        m_AutoDeleteCheckBox.setEnabled(false);
	}
	
	public int getFullWarnThreshold() 
	{
		// Reads the spinner's current value and caches it before returning it.
		m_FullWarnThreshold = ((Integer)m_RepositoryFullSpinner.getValue()).intValue();
		return m_FullWarnThreshold;
	}
	
	public PITRepositoryFullPolicy getRepFullPolicy() 
	{
		// Maps the selected button back to policy value 2 or 1, creating a new object on each
		// call. If neither button is selected, for example after a starting value outside 0 to 2,
		// the stored policy is returned unchanged.
		if(m_PurgePits.isSelected())
			m_RepFullPolicy = new PITRepositoryFullPolicy(2);
		else if(m_FailBaseWrites.isSelected())
			m_RepFullPolicy = new PITRepositoryFullPolicy(1);
		return m_RepFullPolicy;
	}

    /**
     * Returns the component that will receive focus when this panel is first displayed.
     *
     * @return the auto delete checkbox component.
     */
    public JComponent getDefaultFocusComponent()
    {
        return m_AutoDeleteCheckBox;
    }

}

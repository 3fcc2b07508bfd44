/*
 * Builds a wizard page where the user picks how repository capacity is found for a PiT-based copy
 * of the base volume. The choice is automatic, from a candidate supplied by the selector, or
 * manual, through a RepositoryAllocationPanel. The top of the page shows the base volume's label,
 * capacity and its disk pool or RAID level, each formatted through one shared argument array.
 * Radio clicks and changes in the manual panel both recompute isDataValid and enable or disable
 * the wizard's Next button. getConcatVolumeCandidate returns the candidate of whichever mode is
 * selected.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.pitgroup.AutomaticRepositoryVolumePanel;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This card lets the user choose between automatic and manual repository allocation
 * for the PiT-based copy of the base volume.
 */

public class VolumeCopyAllocateCapacityForPITCard extends AbstractContentCard implements ActionListener
{
    private final static String MANUAL_RADIO_ACTION_COMMAND = "Manual";
    private final static String AUTO_RADIO_ACTION_COMMAND = "Auto";
    private CreateCopyWizard m_Wizard = null;
    private StorageArrayFacade m_Facade = null;
    private HelpBroker m_HelpBroker = null;
    private JPanel m_AllocateCapacityCard = null;
    /**
     * Candidate shown in the automatic panel. It stays null when the base volume already has the
     * maximum PiT groups or the selector returns none, and the automatic choice is then invalid.
     */
    private ConcatVolumeCandidate m_ConcatVolCandidateForAutoRepoPanel = null;
    
    /**
     * Replaced by new instances in initComponents; the listeners and the button group are attached
     * to those.
     */
    private JRadioButton m_NewAutoPGRadio = new JRadioButton();
    private JRadioButton m_NewManualPGRadio = new JRadioButton();
    private AutomaticRepositoryVolumePanel m_PGAutoRepoVolumePanel = null;
    private RepositoryAllocationPanel m_PGRepoVolumePanel = null;
    private JLabel m_SourceVolumeLabel = null;
    private JLabel m_Capacity = null;
    private JLabel m_AssociatedTypeLabel = null;
    private RepositoryMemberCandidateSelector m_reposMemCandSelector = null;
    protected VolumeCandidate m_VolCandidate = null;
    protected VolumeInfo m_BaseVolume = null;
    /**
     * Overwritten in initComponents with the base volume's formatted capacity.
     */
    private String m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
    /**
     * Shared MessageFormat argument array; each label fills all four slots, nulling the unused
     * ones, so no value from the previous label is carried into the next pattern.
     */
    private Object[] m_MessageParameters = new Object[4];
    private StorageArrayInfo m_StorageArrayInfo = null;
    
    public VolumeCopyAllocateCapacityForPITCard(CreateCopyWizard wizard, 
            StorageArrayFacade facade, RepositoryMemberCandidateSelector reposMemCandSelector,
            VolumeInterface baseVolume, HelpBroker helpBroker)
    {
        super();
        
        this.m_Wizard = wizard;
        // The base volume is looked up again in the array info by its symbol reference, so a
        // VolumeInfo is obtained even though the argument is only a VolumeInterface.
        this.m_BaseVolume = facade.getStorageArrayInfo().getVolumeInfoFor((VolumeRef)baseVolume.getSymbolReference());
        this.m_reposMemCandSelector = reposMemCandSelector;
        //Initialize the facade before initComponents
        this.m_Facade = facade;
        this.m_HelpBroker = helpBroker;
        // Cached because initComponents and isDataValid read it; it comes from the facade, so
        // m_Facade must be set first.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        initComponents();
    }
    
    protected void initComponents()
    {
        JLabel selectRepresentation = new JLabel();
        
        // Button group for the 2 Radio buttons
    	ButtonGroup rg = new ButtonGroup();
        
        // Start building the View's UI by creating a panel
        m_AllocateCapacityCard = new JPanel();
        
        m_SourceVolumeLabel = new JLabel();
        m_Capacity = new JLabel();
        m_AssociatedTypeLabel = new JLabel();
       
        
        m_MessageParameters[0] = m_BaseVolume.getUserAssignedLabel();
        
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        // Source volume
        m_SourceVolumeLabel.setText(MessageFormat.format(
        			Resource.getString("SS_ALLOCATE_CARD_SOURCE_VOLUME_NAME"),
                    m_MessageParameters));
 
        // Associated type information
        m_MessageParameters[0] = m_BaseVolume.getVolumeGroupInfo().getUserAssignedLabel();
        // Disk pool volumes show only the group label in slot 0; other volumes also put their RAID
        // level display value in slot 1.
        if (m_BaseVolume.isVolumeOnDiskPool())
        {
	        m_MessageParameters[1] = null;
	        m_MessageParameters[2] = null;
	        m_MessageParameters[3] = null;
	        m_AssociatedTypeLabel.setText(
	                       MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_ASSOCIATED_OBJECT_TYPE_DISK_POOL"),
	                       m_MessageParameters));  
        }
        else
        {
        	// Boxed as an Integer so MessageFormat formats it as a number.
        	m_MessageParameters[1] = new Integer(SamUtilities.getRAIDLevelDisplayValue(
        			m_StorageArrayInfo, m_BaseVolume));
        	m_MessageParameters[2] = null;
            m_MessageParameters[3] = null;
        	
            m_AssociatedTypeLabel.setText(
                   MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_ASSOCIATED_OBJECT_TYPE_STANDARD"),
                   m_MessageParameters));  
        	
        }
        
        // Capacity
        m_FormattedCapacity = DisplayCapacity.format(m_BaseVolume.getCapacity(), true).toString();  
        m_MessageParameters[0] = m_FormattedCapacity;
        m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        m_Capacity.setText( MessageFormat.format(  
                    Resource.getString("SS_ALLOCATE_CARD_BASE_VOL_CAPACITY"),
                    m_MessageParameters));

        selectRepresentation.setText(Resource.getString("CHOOSE_REPOSITORY_LABEL"));

        // At the PiT group limit the automatic panel shows only a message and no candidate is
        // requested, which leaves automatic mode invalid.
        if(PiTUtils.hasMaximumPiTGroups(m_BaseVolume, m_StorageArrayInfo)) 
		{
        	m_PGAutoRepoVolumePanel = new AutomaticRepositoryVolumePanel(Resource.getString("MAX_PITGROUP"));
		}
        else
        {
        	m_ConcatVolCandidateForAutoRepoPanel = m_reposMemCandSelector.getAutomaticRepositoryMemberCandidate();
        	m_PGAutoRepoVolumePanel = new AutomaticRepositoryVolumePanel(m_Wizard, m_Facade, m_HelpBroker, m_ConcatVolCandidateForAutoRepoPanel,false);
        }
        // The manual panel is always built, capped by the maximum repository percentage read from
        // the array info, and it starts disabled below.
        m_PGRepoVolumePanel = new RepositoryAllocationPanel(m_Facade,m_BaseVolume,
        		PiTUtils.getMaxReposVolumePercentageForView(m_Facade.getStorageArrayInfo()), m_reposMemCandSelector,m_HelpBroker);
        m_PGRepoVolumePanel.addChangeListener(new ChangeListener()
				{
					@Override
					public void stateChanged(ChangeEvent evt)
					{
						if (m_PGRepoVolumePanel != null)
						{
							// Re-evaluate the Next button whenever the manual
							// repository selection changes.
							m_Wizard.setEnabledNextButton(isDataValid());
						}
					}
				});
        m_PGRepoVolumePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        
        // Fresh instances replace the field initializers; text, command and mnemonic are set on
        // these because they are the ones laid out and grouped.
        m_NewAutoPGRadio = new JRadioButton();
        m_NewAutoPGRadio.setText(Resource.getString("RADIOBUTTON_AUTO_REPO"));
        m_NewAutoPGRadio.setActionCommand(AUTO_RADIO_ACTION_COMMAND);
        m_NewAutoPGRadio.setMnemonic(Resource.getChar("RADIOBUTTON_AUTO_REPO_MNEMONIC"));
     
       
    
        m_NewManualPGRadio = new JRadioButton();
        m_NewManualPGRadio.setMnemonic(Resource.getChar("RADIOBUTTON_MANUAL_REPO_MNEMONIC"));
        m_NewManualPGRadio.setText(Resource.getString("RADIOBUTTON_MANUAL_REPO"));
        m_NewManualPGRadio.setActionCommand(MANUAL_RADIO_ACTION_COMMAND);
        
        // Automatic starts selected and the manual panel disabled. setSelected fires no action
        // event, so actionPerformed does not run for this initial state, and the states are set
        // directly.
        m_NewAutoPGRadio.setEnabled(true);
        m_NewAutoPGRadio.setSelected(true);
		    
        m_PGRepoVolumePanel.setEnabled(false);
		
       
     
        m_NewAutoPGRadio.addActionListener(this);
        m_NewManualPGRadio.addActionListener(this);

        // Add the 2 radio buttons to a button group so you can't select both
        rg.add(m_NewAutoPGRadio);
        rg.add(m_NewManualPGRadio);
	   
        GroupLayout layout = new GroupLayout(m_AllocateCapacityCard);
        m_AllocateCapacityCard.setLayout(layout);
       
        // Each panel is indented 12 pixels under its radio button by a sequential group. The lone
        // 12 gap in this parallel group only sets a minimum width, while the visible space above
        // the chooser label comes from the vertical group.
        layout.setHorizontalGroup (
                layout.createParallelGroup ()
                .addComponent(m_SourceVolumeLabel)
                .addComponent(m_Capacity)
                .addComponent(m_AssociatedTypeLabel)
                .addGap(12)
                .addComponent(selectRepresentation)
                .addComponent(m_NewAutoPGRadio)
                .addGroup(layout.createSequentialGroup()
                		.addGap(12)
                		.addComponent(m_PGAutoRepoVolumePanel))
                .addComponent(m_NewManualPGRadio)
                .addGroup(layout.createSequentialGroup()
                		.addGap(12)
                		.addComponent(m_PGRepoVolumePanel)));
       
        layout.setVerticalGroup (
                layout.createSequentialGroup()
                .addComponent(m_SourceVolumeLabel)
                .addComponent(m_Capacity)
                .addComponent(m_AssociatedTypeLabel)
                .addGap(12)
                .addComponent(selectRepresentation)
                .addComponent(m_NewAutoPGRadio)
                .addComponent(m_PGAutoRepoVolumePanel)
                .addComponent(m_NewManualPGRadio)
                .addComponent(m_PGRepoVolumePanel));       
        
    }
       
    /**
     * Switches between automatic and manual repository allocation.
     * 
     * @param evt the radio button action event
     */
    public void actionPerformed(ActionEvent evt)
    {
    	 // Only one panel is enabled at a time, and Next is recomputed because validity depends on
    	 // which mode is selected.
    	 if (evt.getActionCommand().equalsIgnoreCase(AUTO_RADIO_ACTION_COMMAND))
         {
             m_PGAutoRepoVolumePanel.setEnabled(true);
             m_PGRepoVolumePanel.setEnabled(false);
             m_Wizard.setEnabledNextButton(isDataValid());
         }
         else if (evt.getActionCommand().equalsIgnoreCase(MANUAL_RADIO_ACTION_COMMAND))
         {
             m_PGRepoVolumePanel.setEnabled(true);
             m_PGAutoRepoVolumePanel.setEnabled(false);
             m_Wizard.setEnabledNextButton(isDataValid());
         }
    }
    
    /**
     * Returns the card.
     * 
     * @return JPanel
     */
    public JPanel getCard()
    {
    	return m_AllocateCapacityCard;
    }

    /**
     * Returns whether a usable repository has been chosen.
     * 
     * @return boolean
     */
    public boolean isDataValid()
    {
        boolean isValid = false;
        
        // The PiT group limit is checked first, so it makes the page invalid in either mode.
        if(PiTUtils.hasMaximumPiTGroups(m_BaseVolume, m_StorageArrayInfo))
        {
        	return false;
        }
    	
        if(m_NewAutoPGRadio.isSelected()) {
        	// The panel reference is set in both branches of initComponents, so in practice the
        	// candidate obtained there decides automatic validity.
        	if(m_ConcatVolCandidateForAutoRepoPanel != null && m_PGAutoRepoVolumePanel != null) {
        		isValid = true;
        	}
        	else {
        		isValid = false;
        	}
        }
        else if(m_NewManualPGRadio.isSelected()) { 
        	// Manual validity is delegated to the allocation panel; with neither radio selected
        	// the result stays false.
        	isValid = m_PGRepoVolumePanel.isDataAvailable();
        }
        
        return isValid;
    }
    /**
     * Only a manual selection can count as undersized; in automatic mode the panel is not asked.
     */
    public boolean isRepositoryUndersized() {
    	return m_NewManualPGRadio.isSelected() && m_PGRepoVolumePanel.isUnderSizedRepositorySelected();
    }
    
    /**
     * Returns the automatic candidate, which may be null, when Automatic is selected, and
     * otherwise the manual panel's candidate.
     */
    public ConcatVolumeCandidate getConcatVolumeCandidate() {
    	
    	if(m_NewAutoPGRadio.isSelected()) {
    		return m_ConcatVolCandidateForAutoRepoPanel;
    	}
    	else {
		    return m_PGRepoVolumePanel.getConcatVolumeCandidate();
    	}	    	 
    }
    
    
    
  }

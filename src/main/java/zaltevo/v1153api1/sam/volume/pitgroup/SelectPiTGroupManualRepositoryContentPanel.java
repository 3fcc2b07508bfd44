/*
 * Provides a wizard page that collects repository allocation and point-in-time group settings into
 * the shared create-PIT data model. The constructor stores the facade, volume, model, candidate
 * selector and help broker before building the components, because the repository panel is created
 * from them. A change listener copies the repository panel's concatenated-volume candidate into
 * the model whenever one is present. Each isDataValid call writes the settings panel's threshold,
 * full policy and auto-delete limit into the model. It then accepts the page outright for
 * automatic group creation, and otherwise only when the repository panel reports its data
 * available.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.ProgressiveDisclosure;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Select panel for Create Point-in-Time Group Wizard for setting the associated
 * settings for PiTGroups.
 *
 */
public class SelectPiTGroupManualRepositoryContentPanel extends
        ModelContentPanel
{
    private StorageArrayFacade                      m_Facade;

    private VolumeInfo                              m_VolumeInfo;

    /**
     * Shared wizard data model; this page writes to it from isDataValid and from the repository
     * change listener.
     */
    private CreatePITWizard.CreatePitDataModel      m_PitGroupProperties;

    private RepositoryAllocationPanel               m_PitGroupRepositoryPanel;

    /**
     * Holds threshold, full policy and auto-delete limit; shown inside the advanced-settings
     * disclosure.
     */
    private PiTGroupSettingsPanel                   m_PiTGroupSettings;

	private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    
    private HelpBroker              m_HelpBroker;

    /**
     * Constructor 
     *
     * @param facade
     * @param helpBroker
     * @param pitGroupProperties
     * @param volumeInfo
     * @param repositoryMemberCandidateSelector
     */
    public SelectPiTGroupManualRepositoryContentPanel(StorageArrayFacade facade,
    		HelpBroker helpBroker,
            CreatePITWizard.CreatePitDataModel pitGroupProperties, 
            VolumeInfo volumeInfo,
            RepositoryMemberCandidateSelector repositoryMemberCandidateSelector)
    {
        super(false);
        
        m_Facade = facade;
        
        m_VolumeInfo = volumeInfo;
        
        m_PitGroupProperties = pitGroupProperties;

        m_ReposMemCandSelector = repositoryMemberCandidateSelector;
        
        m_HelpBroker = helpBroker;

        setHelpString("GUID-03AE9F60-5AA0-4CAF-A61E-E01D26095982");

        // initializeComponents reads the facade, volume, candidate selector and help broker, so
        // they must be assigned first.
        initializeComponents();
        
    }

    // Javadoc Inherited method.
    @Override
    public boolean isDataValid()
    {
        boolean isValid = false;
        
        // The settings are copied on every validation before the auto-create check, so the model
        // receives them even when the page is accepted without a repository.
        m_PitGroupProperties.setPitGroupThreshold(m_PiTGroupSettings.getFullWarnThreshold());
        m_PitGroupProperties.setPitGroupPolicy(m_PiTGroupSettings.getRepFullPolicy());
        
        m_PitGroupProperties.setPitLimit(m_PiTGroupSettings.getAutoDeleteLimit()); // Save Auto Delete Limit in DataModel
                
        // When the model requests automatic group creation, the repository selection is not
        // consulted and the page is always valid.
        if(m_PitGroupProperties.isCreateAutoPG()){
            return true;
        }
        else
        {
            if ( isDataAvailable() )
            {
                isValid = true;
            }
            return isValid;        
        }
    }//isDataValid

    /**
     * Check if the selected repository is under sized repository or
     * not
     * 
     * @return true if user has selected under sized repository to
     *         create
     */
    public boolean isUnderSizedRepositorySelected()
    {
        // Delegates directly to the repository panel, so it must be called only after
        // initializeComponents has run.
        return  m_PitGroupRepositoryPanel.isUnderSizedRepositorySelected();
    }

    /**
     * @return  true if all components of this and children are satisfied.
     */
    public boolean isDataAvailable()
    {
        // Availability comes only from the repository panel; the settings panel does not affect
        // it.
        boolean isDataAvailable = false;
        
        if ( m_PitGroupRepositoryPanel.isDataAvailable()  )
        {
            isDataAvailable = true;
        }
        return isDataAvailable;
    }//isDataAvailable


    /**
     * Initialize the component
     */
    private void initializeComponents()
    {
        JLabel graphicsLabel = new JLabel();

        graphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_GROUP_REPOS_ICON"));
        
        // The settings panel is built from the facade before the repository panel and is later
        // placed inside the disclosure.
        m_PiTGroupSettings = new PiTGroupSettingsPanel( m_Facade );
            
	    // Create the PiTGroup Repository Panel.
	    m_PitGroupRepositoryPanel = new RepositoryAllocationPanel(m_Facade,
	            m_VolumeInfo, 
	            PiTUtils
	                    .getMaxRepoSizePercentForPG(m_Facade
	                            .getStorageArrayInfo()), 
	            m_ReposMemCandSelector, m_HelpBroker);
	    
		JScrollPane scrollPane = new JScrollPane(m_PiTGroupSettings,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		

		// The model is updated only when the repository panel has a candidate. A change that
		// leaves no candidate keeps the previous value in the model.
		m_PitGroupRepositoryPanel.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                if ( m_PitGroupRepositoryPanel != null 
                     && m_PitGroupRepositoryPanel.getConcatVolumeCandidate() != null )
                {
                    m_PitGroupProperties.setConcatVolumeCandidate(
                            m_PitGroupRepositoryPanel.getConcatVolumeCandidate());
               
                }
            }
        });
	    
	    // The repository panel is placed in a titled group box, which is what the layout
	    // positions.
	    GroupBox newPGGroupBox = new GroupBox(Resource.getString("PIT_GROUP_REP"), 
	            m_PitGroupRepositoryPanel);
        
        final GroupLayout layout = new GroupLayout(this);
        
        setLayout(layout);

        // The disclosure wraps the settings panel with separate show and hide labels and
        // mnemonics.
        final ProgressiveDisclosure advancedSettingsDisclosure 
        	= new ProgressiveDisclosure(Resource.getString("SHOW_OPTIONS"), 
        			Resource.getChar("SHOW_OPTIONS_MNEMONIC"), 
        			Resource.getString("HIDE_OPTIONS"),
        			Resource.getChar("HIDE_OPTIONS_MNEMONIC"), 
        			m_PiTGroupSettings);
        
        scrollPane.setBorder(null);
                
        // Horizontally the icon keeps its preferred width, followed by an unrelated gap. The
        // column is created non-resizable, so the group box's Short.MAX_VALUE maximum only lets it
        // stretch to the column's width, set by its widest member.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(newPGGroupBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(advancedSettingsDisclosure)
            )
        );

        // Vertically the icon runs alongside a stack of the group box at its preferred height, a
        // related gap and then the disclosure.
        layout.setVerticalGroup(layout.createParallelGroup()
            .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(newPGGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(advancedSettingsDisclosure)
            )
        );        
        
    }//initializeComponents
    
}

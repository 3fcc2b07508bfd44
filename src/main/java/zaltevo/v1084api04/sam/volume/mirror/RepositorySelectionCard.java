package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

/**
 * Repository selection card for the asynchronous mirror group member creation wizard.
 * 
 */
public class RepositorySelectionCard extends AbstractContentCard implements PropertyChangeListener{
	
	/**
	 * The value used for converting repository candidates from capacity into percentages
	 */
	private static final double HUNDRED_PERCENTAGE_VALUE = 100.0;
	
	/**
	 * Repository Selection panel
	 */
	private RepositorySelectionPanel m_RepositorySelectionPanel;
	
	/**
     * Storage array facade.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * Possible volume volume reposiotry candidates
     */
    private VolumeCandidateInfo[] m_VolumeCandidates;	
	
    /**
     * The data model for the wizard.
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    
    /**
     * Parent of this content panel
     */
    private Window m_Parent;
    
    /**
     * Help broker instance
     */
    private HelpBroker m_HelpBroker;
    
	/**
	 *  Constructor for RepositorySelectionCard 
	 * @param parent  this content panels window ancestor
	 * @param facade the storage array facade
	 * @param listener object that listens to changes to this content panel
	 * @param volumeCandidates repository volume candidates
	 * @param cardTitle the title to be set to this content panel
	 * @param dataModel the data model for the wizard
	 * @param helpTopicId the help topic id for this content panel
	 * @param helpBroker the help broker instance
	 */
	public RepositorySelectionCard(Window parent,StorageArrayFacade facade,
			CardChangedListener listener,VolumeCandidateInfo[] volumeCandidates,
			String cardTitle,CreateAsyncMirrorGroupMemberDataModel dataModel,
			String helpTopicId,HelpBroker helpBroker)
	{
		super(cardTitle,helpTopicId);
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		m_Facade = facade;
		m_VolumeCandidates = volumeCandidates;
		m_DataModel = dataModel;
		
		addListener(listener);
		initializeComponents();
	}
	
	/**
     * Call this method to auto-select the repository volume (if possible). If none can be found, 
     * the card will display a message indicating this.
     */
    public void initializeAutoRepositorySelection()
    {
        populateAutoRepoSelectionInfo();
    }
    
    /**
     * Return a flag indicating whether or not all user inputs on 
     * this card are valid.
     */
    public boolean isDataValid()
    {
        return m_RepositorySelectionPanel.isDataValid();
    }
    
    /**
     * Checks the repository selection option chosen by user
     * @return boolean true if manual creation option is selected. False otherwise.
     */
    public boolean isManualRepositorySelectOptionSelected(){
    	return m_RepositorySelectionPanel.isManualOptionSelected();
    }
    
    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        if(event.getPropertyName() == RepositorySelectionPanel.REPOSITORY_SELECTION_OPTION_CHANGE)
        {
            if(m_RepositorySelectionPanel.isManualOptionSelected())
            {
                m_DataModel.setRepositoryCandidate(null);
            }
            else
            {
                m_DataModel.setRepositoryCandidate(m_RepositorySelectionPanel.getAutomaticRepositoryCandidate());
            }
            
            fireCardChanged();
        }
    }
    
    /* (non-Javadoc)
     * @see zaltevo.v1084api04.sam.util.AbstractContentCard#setInitialFocus()
     */
    public void setInitialFocus()
    {
        m_RepositorySelectionPanel.setInitialFocus();
    }
	
    /**
     * Initializes GUI components
     */
    private void initializeComponents()
    {
    	JLabel graphicLabel = new JLabel();
    	graphicLabel.setIcon(Resource.getIcon("ICON_ARVM_MIRROR_REPOSITORY_SELECT"));
    	
    	m_RepositorySelectionPanel = new RepositorySelectionPanel(m_Parent, m_Facade,null,m_HelpBroker);
    	m_RepositorySelectionPanel.addPropertyChangeListener(this);
    	
    	GroupLayout groupLayout = new javax.swing.GroupLayout(this);
    	this.setLayout(groupLayout);
    	
    	groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                	.addContainerGap()
        	        .addComponent(graphicLabel)
        	        .addGap(12, 12, 12)
        	        .addComponent(m_RepositorySelectionPanel)
                ));
    	groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                	.addContainerGap()
                	.addComponent(graphicLabel)
                )
                .addComponent(m_RepositorySelectionPanel)
                );
    	
    }
    
    /**
     * Selects an automatic repository volume (if possible) based on the changes 
     * the user has made.
     */
    private void populateAutoRepoSelectionInfo()
    {
        RepositoryMemberCandidateSelector autoRepositorySelection = null;
        ConcatVolumeCandidate autoRepositoryCandidate = null;

        if(null != m_VolumeCandidates)
        {
            try
            {
                VolumeInfo baseVolume = m_DataModel.getVolumeInfo();
                
                // Create the repository selector object, which will automatically 
                // select a repository based on the criteria passed into the constructor.
                if(null == baseVolume)
                {                    
                    // Store the various pieces of information needed to select a repository.
                    VolumeCreationCard.VolumeDefinitionModel volumeDefModel = m_DataModel.getVolumeDefinitionModel();
                    long baseVolumeCapacity = volumeDefModel.getVolumeCapacity();
                    boolean requiresProtection = volumeDefModel.getProtectionType().getValue() != 0;
                    
                    // Query the system for the minimum repository capacity.
                    long minRepositoryCapacity = MirrorUtils.getMinimumRepositoryCapacitySupported(baseVolumeCapacity, m_Facade);
                    double percentOfMirroredCapacity = MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo());
                    long defaultRepositorySize = (long)(baseVolumeCapacity * (percentOfMirroredCapacity/HUNDRED_PERCENTAGE_VALUE));
                    
                    autoRepositorySelection = new RepositoryMemberCandidateSelector(volumeDefModel.getVolumeGroup(), 
                    		m_VolumeCandidates,
                            requiresProtection,
                            MirrorUtils.getMinimumRepositoryCapacitySupported(baseVolumeCapacity, m_Facade),
                            defaultRepositorySize,
                            m_Facade);
                }
                else
                {
                    long baseVolumeCapacity = baseVolume.getCapacity();
                    long minRepositoryCapacity = MirrorUtils.getMinimumRepositoryCapacitySupported(baseVolumeCapacity, m_Facade);
                    double percentOfMirroredCapacity = MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo());
                    long defaultRepositorySize = (long)(baseVolumeCapacity * (percentOfMirroredCapacity/HUNDRED_PERCENTAGE_VALUE));
                    autoRepositorySelection = new RepositoryMemberCandidateSelector(m_DataModel.getVolumeInfo(),
                    		m_VolumeCandidates,
                            minRepositoryCapacity,
                            defaultRepositorySize,
                            m_Facade);
                }
                autoRepositoryCandidate = autoRepositorySelection.getAutomaticRepositoryMemberCandidate();
                
                // Update the UI with auto-selected repository.
                m_RepositorySelectionPanel.setAutomaticRepositoryCandidate(autoRepositoryCandidate, true);
                // Update the repository candidate inside the data model
                m_DataModel.setRepositoryCandidate(autoRepositoryCandidate);
            }
            catch (ManagementOperationFailedException e)
            {
                 Trace.getComponent(122).println(Level.SEVERE,
                        "RepositorySelectionCard : populateRepositoryCard",
                        new Object[]{"Automatic repository selection failed."});
            }
        }
    }
}

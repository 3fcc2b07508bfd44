/*
 * Builds a wizard card on which the user picks the repository capacity for a mirrored pair.
 * initializeManualRepositorySelection gets a candidate selector from MirrorUtils, taking the
 * new-volume or the existing-volume path depending on whether the data model holds a VolumeInfo.
 * It then hands that selector to populateManualRepoSelectionInfo, which builds a
 * RepositoryAllocationPanel, seeds the data model with its concatenated candidate and lays it out
 * next to an icon and an intro label. Later panel changes are copied into the data model and
 * reported through fireCardChanged. The query methods read m_RepositoryPanel, so initialization
 * must run before them.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The card for manually selecting the repository for the mirrored pair. The user can select from the available 
 * volume candidates that are already free namely the unused drives, the free extents from each of the volume 
 * group, or the unused capacity available in each of the volume in the array.
 * 
 */
public class ManualRepositorySelectionCard extends AbstractContentCard
{
    /** Runtime tracing */
  static private final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    /**
     * Held as a double so that dividing an int percentage by it gives a fraction rather than an
     * integer division result of zero.
     */
    private static final double MAXIMUM_PERCENTAGE_VALUE = 100;
    /**
     * Assigned only in populateManualRepoSelectionInfo, so it is null until
     * initializeManualRepositorySelection has run, and the query methods would throw
     * NullPointerException before then.
     */
    private RepositoryAllocationPanel m_RepositoryPanel;
    private StorageArrayFacade m_Facade;
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private String m_IntroTitleText;
    /**
     * Passed unchanged to MirrorUtils to build the repository candidate selector.
     */
    private VolumeCandidateInfo[] m_VolumeCandidates;
    private HelpBroker m_HelpBroker;
    
    /**
     * Constructor
     * @param facade
     */
    public ManualRepositorySelectionCard(StorageArrayFacade facade,
    		VolumeCandidateInfo[] volumeCandidates,
                                         CardChangedListener cardListener, 
                                         String cardTitle,
                                         String introTitleText,
                                         CreateAsyncMirrorGroupMemberDataModel dataModel,
                                         String helpIdentifier,
                                         HelpBroker helpbroker)
    {
        // The constructor only stores its arguments; no components are built until
        // initializeManualRepositorySelection is called.
        super(cardTitle, helpIdentifier);
        
        m_Facade = facade;
        m_VolumeCandidates = volumeCandidates;
        m_DataModel = dataModel;
        m_IntroTitleText = introTitleText;
        m_HelpBroker = helpbroker;

        // The registered listener is the one notified whenever fireCardChanged is called from the
        // panel's change listener.
        addListener(cardListener);
    }
    
    
    /**
     * Chooses the candidate selector for the current flow and then (re)builds the card's contents
     * from it.
     */
    public void initializeManualRepositorySelection()
    {
    	// Stays null if fetching candidates throws, and that null is still passed on.
    	RepositoryMemberCandidateSelector reposMemCandSelector = null;
    	try
    	{
    		VolumeInfo selectedMirrorVolumeInfo = m_DataModel.getVolumeInfo();
        	VolumeCreationCard.VolumeDefinitionModel volDefModel = m_DataModel.getVolumeDefinitionModel();
        	
        	// With no existing volume in the model the mirror volume is still to be created, so
        	// candidates come from the planned volume definition and its volume group.
        	if(null == selectedMirrorVolumeInfo)
        	{
        		reposMemCandSelector =
        			MirrorUtils.getRepoCandidateSelectorForNewVolume(volDefModel.getVolumeGroup(), m_VolumeCandidates, volDefModel, m_Facade);
        	}
        	else
        	{
        		// For an existing volume the selector is derived from that volume's info.
        		reposMemCandSelector = 
            		MirrorUtils.getRepoCandidateSelectorForMirrorVolume(selectedMirrorVolumeInfo, m_VolumeCandidates, m_Facade);
        	}
    	}
    	catch(ManagementOperationFailedException e)
    	{
    		// The failure is only logged, not rethrown, so the card is still populated afterwards.
    		TRACE_COMPONENT.println(Level.SEVERE, 
    				"ManualRepositorySelectionCard" +
    				"initializeManualRepositorySelection, Error {0} occured on attmpting to fetch" +
    				"the repository candidates for manual repository selection." ,e.getMessage());
    	}
    	// Runs on both the success and the failure path, with a null selector after a failure.
    	populateManualRepoSelectionInfo(reposMemCandSelector);
    }

    
    public boolean isUnderSizedRepositorySelected()
    {
    	return m_RepositoryPanel.isUnderSizedRepositorySelected();
    }
    
    /**
     * The card counts as valid exactly when the panel reports data available.
     */
    @Override
    public boolean isDataValid()
    {
    return isDataAvailable();
    }    


    /**
     * 
     * @return whether user has selected manual repository selection
     */
    public boolean isDataAvailable()
    {
        return m_RepositoryPanel.isDataAvailable();
    }    

    private void populateManualRepoSelectionInfo(RepositoryMemberCandidateSelector reposMemCandSelector)
    {
        VolumeCreationCard.VolumeDefinitionModel volDefModel;
        long desiredCapacity;
        VolumeInfo volume = m_DataModel.getVolumeInfo();
        JLabel introductionTitle;
        // Both percentages come from the storage array info and are passed to the panel in either
        // flow.
        int maxRepoVolPercentage = MirrorUtils.getMaxRepositoryCapacityAsPercentOfMirroredCapacity(
            m_Facade.getStorageArrayInfo());
        int defaultRepoCapacityPercentage = MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(
            m_Facade.getStorageArrayInfo());
        if(null == volume)
        {
            volDefModel = m_DataModel.getVolumeDefinitionModel();
            // Default size is capacity times percent over 100, truncated by the long cast; for
            // capacity 1000 and a default of 20 percent this gives 1000 * (20 / 100.0) = 200.
            desiredCapacity = (long)(volDefModel.getVolumeCapacity() * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo())/MAXIMUM_PERCENTAGE_VALUE));
            // The intro text is a MessageFormat pattern; the volume name fills its first argument.
            introductionTitle = new JLabel(MessageFormat.format(m_IntroTitleText,  volDefModel.getVolumeName()));
            
            
            // The new-volume flow passes the volume group and planned capacity, since no
            // VolumeInfo exists yet.
            m_RepositoryPanel = new RepositoryAllocationPanel(
                                                              m_Facade, 
                                                              volDefModel.getVolumeGroup(),                                                     
                                                              volDefModel.getVolumeCapacity(),
                                                              maxRepoVolPercentage, 
                                                              desiredCapacity, 
                                                              defaultRepoCapacityPercentage, 
                                                              reposMemCandSelector,
                                                              m_HelpBroker);
            
        }
        else //Creation of repository for existing volume flow
        {
            desiredCapacity = (long)(volume.getCapacity() * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo())/MAXIMUM_PERCENTAGE_VALUE));
            // The existing volume's label value goes through UnicodeTranslator before being
            // formatted into the intro text.
            introductionTitle = new JLabel(MessageFormat.format(m_IntroTitleText,  UnicodeTranslator.getString(volume.getLabel().getValue())));
            
            // The existing-volume flow passes the VolumeInfo itself instead of a volume group and
            // capacity.
            m_RepositoryPanel = new RepositoryAllocationPanel(    m_Facade,
                                                                  volume,
                                                                  0L,
                                                                  null,
                                                                  maxRepoVolPercentage,
                                                                  desiredCapacity,
                                                                  defaultRepoCapacityPercentage,
                                                                  reposMemCandSelector,
                                                                  m_HelpBroker);
        }
        // Seeds the data model before any change event fires, so it holds the panel's initial
        // candidate even if the user changes nothing.
        m_DataModel.setRepositoryCandidate(m_RepositoryPanel.getConcatVolumeCandidate());
        m_RepositoryPanel.addChangeListener(new ChangeListener() 
            {
                public void stateChanged(ChangeEvent e)
                {
                    // Each panel change overwrites the model's candidate first, so card listeners
                    // see the updated value when notified.
                    m_DataModel.setRepositoryCandidate(m_RepositoryPanel.getConcatVolumeCandidate());
                    fireCardChanged();
                }
            });
        // Clears earlier contents so a repeated initialization replaces the card's components
        // rather than adding a second set.
        removeAll();
        JLabel cardImage = new JLabel(Resource.getIcon("REPOSITORY_EDIT_SELECTION"));
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        // Horizontally: the icon at its preferred size, a 12-pixel gap, then a left-aligned column
        // holding the intro label and the panel.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                     .addGroup(layout.createSequentialGroup()
                                                 .addContainerGap()
                                                 .addComponent(cardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                 .addGap(12)
                                                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                             .addComponent(introductionTitle)       
                                                             .addComponent(m_RepositoryPanel)
                                                          )
                                              )
                                 );


        // Vertically the icon and the text column run in parallel from the top container gap, with
        // the label placed above the panel at a related-component spacing.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                           .addContainerGap()
                                                                           .addComponent(cardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                         )
                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                           .addContainerGap()
                                                                           .addComponent(introductionTitle)
                                                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)    
                                                                           .addComponent(m_RepositoryPanel)
                                                                         )
                                 );
    }
    
}

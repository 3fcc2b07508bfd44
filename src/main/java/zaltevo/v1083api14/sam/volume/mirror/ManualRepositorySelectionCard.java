/*
 * Builds a wizard card for choosing repository capacity by hand for an asynchronous mirror member
 * volume. The data model selects the source: with no VolumeInfo, the volume is still being defined
 * and its definition model is used; otherwise an existing volume is used.
 * initializeManualRepositorySelection computes a minimum and a default repository capacity, builds
 * a RepositoryMemberCandidateSelector, and passes it to populateManualRepoSelectionInfo. That
 * method builds the RepositoryAllocationPanel and lays it out. The panel's current concatenated
 * candidate is copied into the shared data model once at build time and again on every panel
 * change, and each change also fires a card-changed event. The query methods read the panel, so
 * they need initialization to have run first.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.util.AbstractContentCard;
import zaltevo.v1083api14.sam.util.CardChangedListener;
import zaltevo.v1083api14.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1083api14.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1083api14.symbol.UnicodeTranslator;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ManualRepositorySelectionCard extends AbstractContentCard
{
    /**
     * Declared as a double so that the int percentage divided by it is a fraction: 20 / 100.0
     * gives 0.2, where integer division would give 0.
     */
    private static final double MAXIMUM_PERCENTAGE_VALUE = 100;

    private RepositoryAllocationPanel m_RepositoryPanel;
    private StorageArrayFacade m_Facade;
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private String m_IntroTitleText;
    private VolumeCandidateInfo[] m_VolumeCandidates;
    private HelpBroker m_HelpBroker;
    
    /**
     * Only stores its inputs and registers the listener that fireCardChanged notifies. The card
     * content is built later by initializeManualRepositorySelection.
     */
    public ManualRepositorySelectionCard(StorageArrayFacade facade, VolumeCandidateInfo[] volumeCandidates, CardChangedListener listener, String title, String introTitleText,
            CreateAsyncMirrorGroupMemberDataModel model, String subtitle,
            HelpBroker helpBroker)
    {
        super(title, subtitle);
        
        m_Facade = facade;
        m_VolumeCandidates = volumeCandidates;
        m_DataModel = model;
        m_IntroTitleText = introTitleText;
        m_HelpBroker = helpBroker;
        
        addListener(listener);
    }

    /**
     * Because populateManualRepoSelectionInfo calls removeAll, calling this again replaces the
     * earlier panel rather than adding a second one.
     */
    public void initializeManualRepositorySelection()
    {
        RepositoryMemberCandidateSelector candidateSelector = null;
        
        try
        {
            VolumeInfo volume = m_DataModel.getVolumeInfo();
    
            // A null VolumeInfo means the member volume is being newly defined, so its capacity,
            // volume group and protection type come from the definition model.
            if (null == volume) //Create repository for the new volume being created
            {
                VolumeCreationCard.VolumeDefinitionModel volDefinitionModel = m_DataModel.getVolumeDefinitionModel();
                long volumeCapacity = volDefinitionModel.getVolumeCapacity();
                // Any nonzero protection type value is treated as protection-information capable.
                boolean protectionInformationCapable = volDefinitionModel.getProtectionType().getValue() != 0;
                
                long minimumRepositoryCapacitySupported = MirrorUtils.getMinimumRepositoryCapacitySupported(volumeCapacity, m_Facade);
                // Default capacity is the volume capacity times the array's default percentage.
                // For 1001 capacity at 20 percent: 1001 * 0.2 = 200.2, which the long cast
                // truncates to 200.
                long defaultRepositoryCapacity = (long)(volumeCapacity * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));
                
                candidateSelector = 
                        new RepositoryMemberCandidateSelector(
                                volDefinitionModel.getVolumeGroup(), 
                                m_VolumeCandidates,
                                protectionInformationCapable, 
                                minimumRepositoryCapacitySupported,
                                defaultRepositoryCapacity,
                                m_Facade);
            }
            else  //Create repository for an existing volume to be mirrored.
            {
                long volumeCapacity = volume.getCapacity();
                long minimumRepositoryCapacitySupported = MirrorUtils.getMinimumRepositoryCapacitySupported(volumeCapacity, m_Facade);
                long defaultRepositoryCapacity = (long)(volumeCapacity * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));
                
                // The existing-volume selector takes the VolumeInfo itself and no protection flag.
                candidateSelector = 
                        new RepositoryMemberCandidateSelector(
                                m_DataModel.getVolumeInfo(), 
                                m_VolumeCandidates, 
                                minimumRepositoryCapacitySupported,
                                defaultRepositoryCapacity,
                                m_Facade);
            }
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.getComponent(122).println(Level.SEVERE, "Error occured on attmpting to fetch the repository candidates" +
                    "for manual repository selection.", new Object[0]);
        }
        
        populateManualRepoSelectionInfo(candidateSelector);
    }
    
    /**
     * Like the two methods below, this reads m_RepositoryPanel, which is only set once
     * initializeManualRepositorySelection has run.
     */
    public boolean isUnderSizedRepositorySelected()
    {
        return m_RepositoryPanel.isUnderSizedRepositorySelected();
    }

    /**
     * Validity here means only that the panel reports data available.
     */
    public boolean isDataValid()
    {
        return isDataAvailable();
    }
    
    public boolean isDataAvailable()
    {
        return m_RepositoryPanel.isDataAvailable();
    }
    
    /**
     * The default capacity is recomputed here with the same formula as in
     * initializeManualRepositorySelection. The percentages passed to the panel are the array's
     * maximum and default values, read from its current info.
     */
    private void populateManualRepoSelectionInfo(RepositoryMemberCandidateSelector candidateSelector)
    {
        JLabel repositoryIntroLabel;
        long defaultRepositoryCapacity;
        VolumeInfo volume = m_DataModel.getVolumeInfo(); //Answers NULL if this is a new volume being created
        
        int maximumRepositoryCapacityAsPercentOfMirroredCapacity = MirrorUtils.getMaxRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo());
        int defaultRepositoryCapacityAsPercentOfMirroredCapacity = MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo());
        
        if (null == volume)
        {
            VolumeCreationCard.VolumeDefinitionModel volDefinitionModel = m_DataModel.getVolumeDefinitionModel();
            defaultRepositoryCapacity = (long)(volDefinitionModel.getVolumeCapacity() * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));
            
            // The intro text is a MessageFormat pattern, and the volume name fills its {0}
            // placeholder.
            repositoryIntroLabel = new JLabel(MessageFormat.format(m_IntroTitleText, volDefinitionModel.getVolumeName()));
            
            m_RepositoryPanel = 
                new RepositoryAllocationPanel(
                        m_Facade, 
                        volDefinitionModel.getVolumeGroup(), 
                        volDefinitionModel.getVolumeCapacity(),
                        maximumRepositoryCapacityAsPercentOfMirroredCapacity,
                        defaultRepositoryCapacity, defaultRepositoryCapacityAsPercentOfMirroredCapacity,
                        candidateSelector, m_HelpBroker);
        }
        else
        {
            defaultRepositoryCapacity = (long)(volume.getCapacity() * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));
            // An existing volume's label is converted through UnicodeTranslator before being
            // placed in the intro text.
            repositoryIntroLabel = new JLabel(MessageFormat.format(m_IntroTitleText, UnicodeTranslator.getString(volume.getLabel().getValue()))); //Convert to unicode from user label.
            
            m_RepositoryPanel = new RepositoryAllocationPanel(m_Facade, volume, 0L, null, maximumRepositoryCapacityAsPercentOfMirroredCapacity, 
                    defaultRepositoryCapacity, defaultRepositoryCapacityAsPercentOfMirroredCapacity, 
                    candidateSelector, m_HelpBroker);
        }

        //Need to initialize this the first time the page flips to manual selection.
        m_DataModel.setRepositoryCandidate(m_RepositoryPanel.getConcatVolumeCandidate());

        // Every panel change copies the current concatenated candidate into the shared data model
        // before notifying card listeners, so listeners always read the updated selection.
        m_RepositoryPanel.addChangeListener(new ChangeListener() 
        {
            public void stateChanged(ChangeEvent event)
            {
                m_DataModel.setRepositoryCandidate(m_RepositoryPanel.getConcatVolumeCandidate());
                fireCardChanged();
            } 
        });
        
        // Clears earlier content so a repeated initialization rebuilds the card instead of
        // stacking components.
        this.removeAll();
        JLabel repositoryIcon = new JLabel(Resource.getIcon("REPOSITORY_EDIT_SELECTION"));

        // Horizontally the icon sits on the left, with the intro label and the allocation panel
        // sharing one column to its right. Vertically the icon and that column are both
        // top-aligned.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
           layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(layout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(repositoryIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                 .addGap(12)
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(repositoryIntroLabel)
                    .addComponent(m_RepositoryPanel)))
       );
       layout.setVerticalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          
             .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(repositoryIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
             .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(repositoryIntroLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_RepositoryPanel))
       );
    }
}

package zaltevo.v1086api28.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.VolumeCandidateInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.util.AbstractContentCard;
import zaltevo.v1086api28.sam.util.CardChangedListener;
import zaltevo.v1086api28.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1086api28.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1086api28.symbol.UnicodeTranslator;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * This panel is added up to the ContentPanel for displaying the card of the
 * wizard which allows the user to select repository members manually.
 * 
 */
public class ManualRepositorySelectionCard extends AbstractContentCard {

    /**
     * The Maximum value of percentage unit allowed
     */
    private static final double MAXIMUM_PERCENTAGE_VALUE = 100d;

    /**
     * The reference to the panel handling the user interaction for selecting
     * the repository
     */
    private RepositoryAllocationPanel m_RepositoryPanel;

    /**
     * The reference to the StorageArrayFacade component
     */
    private StorageArrayFacade m_Facade;

    /**
     * The reference to the data model component
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;

    /**
     * The intro text shown above the repository panel
     */
    private String m_IntroTitleText;
    
    /**
     * The list of volume candidates available
     */
    private VolumeCandidateInfo[] m_VolumeCandidates;
    
    /**
     * The reference to the helpbroker
     */
    private HelpBroker m_HelpBroker;

    
    /**
     * The parameterized constructor to invoke the super class constructor with
     * the card label and help identifier
     * 
     * @param facade
     *            The instance of the SAM Facade to access the storage array
     *            details
     * @param volumeCandidates
     *            The list of volume candidates available in the storage box
     * @param cardListener
     *            The reference to the card listener
     * @param cardTitle
     *            The label to be displayed on the card
     * @param introTitleText
     *            The intro text for text instruction
     * @param dataModel
     *            The global data model
     * @param helpIdentifier
     *            The help identifier specific to this card
     * @param helpbroker
     *            The reference to the helpbroker instance
     */
    public ManualRepositorySelectionCard(StorageArrayFacade facade,
            VolumeCandidateInfo[] volumeCandidates,
            CardChangedListener cardListener, String cardTitle,
            String introTitleText, CreateAsyncMirrorGroupMemberDataModel dataModel,
            String helpIdentifier, HelpBroker helpbroker) {

        super(cardTitle, helpIdentifier);
        m_Facade = facade;
        m_VolumeCandidates = volumeCandidates;
        m_DataModel = dataModel;
        m_IntroTitleText = introTitleText;
        m_HelpBroker = helpbroker;
        addListener(cardListener);

    }

    /**
     * This method initializes the card for allowing the user to perform the
     * manual repository selection
     */
    public void initializeManualRepositorySelection() {

        // Build the repository member candidate selector
        RepositoryMemberCandidateSelector reposMemCandSelector = null;
        try {
            VolumeInfo selectedMirrorVolumeInfo = m_DataModel.getVolumeInfo();

            if (null == selectedMirrorVolumeInfo) {
                VolumeCreationCard.VolumeDefinitionModel volumeDefModel = m_DataModel.getVolumeDefinitionModel();
                
                long volumeCapacity = volumeDefModel.getVolumeCapacity();
                boolean isPIEnabled = (volumeDefModel.getProtectionType().getValue() != 0);
                long minimumRepositoryCapacity = MirrorUtils.getMinimumRepositoryCapacitySupported(volumeCapacity, m_Facade);
                long desiredRepositoryCapacity = (long) (volumeCapacity * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade
                        .getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));

                reposMemCandSelector = new RepositoryMemberCandidateSelector(
                   volumeDefModel.getVolumeGroup(), m_VolumeCandidates, 
                   isPIEnabled, minimumRepositoryCapacity, desiredRepositoryCapacity, m_Facade); 
                
            }
            else {
                long volumeCapacity = selectedMirrorVolumeInfo.getCapacity();
                long minimumRepositoryCapacity = MirrorUtils.getMinimumRepositoryCapacitySupported(volumeCapacity, m_Facade);
                long desiredRepositoryCapacity = (long) (volumeCapacity * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade
                        .getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));

                reposMemCandSelector = new RepositoryMemberCandidateSelector(
                        m_DataModel.getVolumeInfo(), m_VolumeCandidates, minimumRepositoryCapacity, desiredRepositoryCapacity, m_Facade);
            }            
        } catch (ManagementOperationFailedException  e) {
            Trace.getComponent(122).println(Level.SEVERE,
                    "Error occured on attmpting to fetch the repository candidates" +
                    "for manual repository selection.");
        }

        populateManualRepoSelectionInfo(reposMemCandSelector);
    }

    /**
     * This method is responsible for creating the RepositoryAllocationPanel
     * and laying it out with the intro text on this card
     * 
     * @param reposMemCandSelector
     *            The instance of the RepositoryMemberCandidateSelector from
     *            which the content for this pane will be populated.
     * 
     */
    private void populateManualRepoSelectionInfo(
            RepositoryMemberCandidateSelector reposMemCandSelector) {


        VolumeInfo volume = m_DataModel.getVolumeInfo();

        int maxRepoVolPercentage = MirrorUtils.getMaxRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade
                .getStorageArrayInfo());
        int defaultRepoCapacityPercentage = MirrorUtils
                .getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade
                        .getStorageArrayInfo());

        JLabel introductionTitle;
        if (null == volume) {
        	VolumeCreationCard.VolumeDefinitionModel volDefModel = m_DataModel.getVolumeDefinitionModel();
            long desiredCapacity = (long) (volDefModel.getVolumeCapacity() * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade
                    .getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));
            introductionTitle = new JLabel(MessageFormat.format(
                    m_IntroTitleText, volDefModel.getVolumeName()));

            m_RepositoryPanel = new RepositoryAllocationPanel(m_Facade,
            		volDefModel.getVolumeGroup(), volDefModel.getVolumeCapacity(),
                    maxRepoVolPercentage, desiredCapacity, 
                    defaultRepoCapacityPercentage, reposMemCandSelector, m_HelpBroker);

        }
        else {
            long desiredCapacity = (long) (volume.getCapacity() * (MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade
                    .getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));
            introductionTitle = new JLabel(MessageFormat.format(
                    m_IntroTitleText,
                    UnicodeTranslator.getString(volume.getLabel().getValue())));

            m_RepositoryPanel = new RepositoryAllocationPanel(m_Facade, volume,
                    0l, null, maxRepoVolPercentage, desiredCapacity,
                    defaultRepoCapacityPercentage, reposMemCandSelector, m_HelpBroker);
        }
        
        // Store the initially selected repository candidate
        m_DataModel.setRepositoryCandidate(m_RepositoryPanel.getConcatVolumeCandidate());
        
        // Update the repository candidate if the user alters the repository properties
        m_RepositoryPanel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                m_DataModel
                        .setRepositoryCandidate(m_RepositoryPanel.getConcatVolumeCandidate());
                // Notify the listeners that the card has changed
                fireCardChanged();
            }
        });


        // Lay out the repository panel on this card...
        removeAll();

        JLabel cardImage = new JLabel(
                Resource.getIcon("REPOSITORY_EDIT_SELECTION"));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // @formatter:off

        // Generate the horizontal group for the panel
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
            	layout.createSequentialGroup()
                .addContainerGap()
            	.addComponent(cardImage,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addComponent(introductionTitle)
                    .addComponent(m_RepositoryPanel)       
                )
            )// group(layout.createSequentialGroup())
        );// layout.setHorizontalGroup
        
       // Generate the vertical group for the panel
        layout.setVerticalGroup(
        	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	    // Stack the image to the top of the panel
                .addGroup(GroupLayout.Alignment.LEADING,
                        layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(cardImage, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                // Stack the titletext and the panel to the right aligned to image
                .addGroup(GroupLayout.Alignment.LEADING,
                        layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(introductionTitle)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_RepositoryPanel)
                ) //.addGroup(GroupLayout.Alignment.LEADING
        );// layout.setVerticalGroup

        // @formatter:on

    }

    /**
     * This method checks if the selected repository is less than the required
     * capacity or not
     * 
     * @return true if the selected repository has less than the required
     *         capacity else false
     */
    public boolean isUnderSizedRepositorySelected() {
        return m_RepositoryPanel.isUnderSizedRepositorySelected();
    }

    
    /**
     * Indicates if the data in this panel is valid.
     * 
     * @return true if panel data is valid
     */
    public boolean isDataValid() {
        return isDataAvailable();
    }

    /**
     * This method checks if the user has not selected the repository
     * information
     * 
     * @return true if there is valid repository data else false
     */
    public boolean isDataAvailable() {
        return m_RepositoryPanel.isDataAvailable();
    }

    
}

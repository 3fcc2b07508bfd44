package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;

public class RepositorySelectionCard extends AbstractContentCard implements PropertyChangeListener
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private RepositorySelectionPanel m_RepositorySelectionPanel;
    private StorageArrayFacade m_Facade;
    private VolumeCandidateInfo m_VolumeCandidates[];
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * Constructs the panel card and initializes the components.
     * @param parent The parent dialog window.
     * @param facade The api to get the async mirror group information.
     * @param cardListener The listener to be notified when the card changes.
     * @param volumeCandidates The volume candidates used for automatic repository selection.
     * @param cardTitle The card title string.
     * @param model The async mirror group member creation data model that captures several user
     *              inputs from the sequence.
     * @param helpIdentifier An unique identifier for context-sensitive help.
     * @param helpBroker broker which displays user context help
     */
    public RepositorySelectionCard(Window parent, StorageArrayFacade facade,
        CardChangedListener cardListener,  VolumeCandidateInfo[] volumeCandidates,
        String cardTitle, CreateAsyncMirrorGroupMemberDataModel model, String helpIdentifier, HelpBroker helpBroker)
    {
        super(cardTitle, helpIdentifier);

        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_VolumeCandidates = volumeCandidates;
        m_DataModel = model;

        // Add the card changed listener.
        addListener(cardListener);

        initializeComponents();
    }

    /**
     * Initializes the card with the input data.
     */
    public void initializeAutoRepositorySelection()
    {
        populateAutoRepoSelectionInfo();
    }

    /**
     * Check if the panel input data is valid.
     */
    public boolean isDataValid()
    {
        return m_RepositorySelectionPanel.isDataValid();
    }

    /**
     * @return true if the manual option was selected.
     */
    public boolean isManualRepositorySelectOptionSelected()
    {
        return m_RepositorySelectionPanel.isManualOptionSelected();
    }

    /**
     * This method is called on the property change events from RepositorySelectionPanel;
     * the card model will be updated accordingly.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName() == "RepositorySelectionChange") //NOI18N
        {
            if (m_RepositorySelectionPanel.isManualOptionSelected())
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


    /**
     * Sets the initial focus for the card.
     */
    public void setInitialFocus()
    {
        m_RepositorySelectionPanel.setInitialFocus();
    }


    /**
     * Initialize GUI components  and layout
     */
    private void initializeComponents()
    {
        //Instantiate a image panel and set the icon image
        JLabel cardImage = new JLabel();
        cardImage.setIcon(Resource.getIcon("ICON_ARVM_MIRROR_REPOSITORY_SELECT"));

        //create repository selection panel
        m_RepositorySelectionPanel = new RepositorySelectionPanel(m_Parent, m_Facade, null,
            m_HelpBroker);

        //Add PropertyChangeListener which handles repository selection changes.
        m_RepositorySelectionPanel.addPropertyChangeListener(this);

        // Layout constrains.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(cardImage)
                    .addGap(12)
                    .addComponent(m_RepositorySelectionPanel)));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()    
                    .addComponent(cardImage))

                    .addComponent(m_RepositorySelectionPanel));
    }

    /**
     * Populates the internal data model with the automatically selected repository information.
     */
    private void populateAutoRepoSelectionInfo()
    {
        ConcatVolumeCandidate repositoryCandidate = null;
        RepositoryMemberCandidateSelector reposMemCandSelector = null;

        // Defensive checks
        if (null != m_VolumeCandidates)
        {
            try
            {
                VolumeInfo selectedMirrorVolumeInfo = m_DataModel.getVolumeInfo();
                VolumeCreationCard.VolumeDefinitionModel volDefModel = m_DataModel.getVolumeDefinitionModel();
                if (null == selectedMirrorVolumeInfo)
                {
                    reposMemCandSelector = MirrorUtils.getRepoCandidateSelectorForNewVolume(
                    volDefModel.getVolumeGroup(), m_VolumeCandidates, volDefModel, m_Facade);
                }
                else
                {
                    reposMemCandSelector = MirrorUtils.getRepoCandidateSelectorForMirrorVolume(
                        selectedMirrorVolumeInfo, m_VolumeCandidates, m_Facade);
                }

                repositoryCandidate = reposMemCandSelector.getAutomaticRepositoryMemberCandidate();

                m_RepositorySelectionPanel.setAutomaticRepositoryCandidate(repositoryCandidate, true);
                m_DataModel.setRepositoryCandidate(repositoryCandidate);
            }
            catch (ManagementOperationFailedException e)
            {
                TRACE_COMPONENT.println(Level.SEVERE,
                    "RepositorySelectionCard :populateAutoRepoSelectionInfo, " +
                    "automatic repository selection failed.");
            }
        }
    }

}

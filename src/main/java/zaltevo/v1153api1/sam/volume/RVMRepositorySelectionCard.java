package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The panel which displays the Select Repository step of the
 *  Activate Remote Volume Mirror wizard.
 */

public class RVMRepositorySelectionCard extends AbstractContentCard implements ChangeListener
{
    /**
     * Reference to the panel selection repository
     */
    private RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;

    /**
     * Reference to the parent window from which this card is called
     */
    private Window m_Parent;

    /**
     * Reference to the facade object for the engine
     */
    private StorageArrayFacade m_Facade;

    /**
     * Whether free extents or unconfigured capacity are available for the repository
     */
    private boolean m_IsSufficientCapacityAvailable;

    /**
     * Reference to the data model to hold the information
     */
    private ActivateRVMWizard.MirrorActivationDataModel m_MirrorActivationDataModel;

    /**
     * Reference to the panel's intro title component
     */
    private TextAreaNoFocus m_IntroTitle;

    /**
     * Constructor
     *
     * @param parent the parent window that invokes the card
     * @param listener the card change listener
     * @param facade reference to the storage array facade object
     * @param dataModel reference to the data model object that stores the data
     */
    public  RVMRepositorySelectionCard(Window parent, CardChangedListener listener,
                                      StorageArrayFacade facade,
                                      ActivateRVMWizard.MirrorActivationDataModel dataModel)
    {
        // set title and help string for content card
        super(Resource.getString("ACTIVATE_MIRRORING_REPO_VOL_SELECT_TITLE"), "GUID-CDB73656-5811-425E-9D25-EF1967173844");

        m_Parent = parent;
        m_Facade = facade;

        // store the data model
        m_MirrorActivationDataModel = dataModel;

        // flag for sufficient capacity availability
        m_IsSufficientCapacityAvailable = true;

        // add the listener for card changes
        addListener(listener);

        // initialize the components
        initializeComponents();
    }


    /**
     * isDataValid
     *
     * @return  true if the dialog has valid input
     */
    public boolean isDataValid()
    {
        return m_RVMSelectRepositoryPanel.isDataValid();
    }


    /**
     * isSufficientCapacityAvailable
     *
     * @return  true if there is sufficient capacity available
     */
    public boolean isSufficientCapacityAvailable()
    {
        return m_IsSufficientCapacityAvailable;
    }


    /**
     * stateChanged - method invoked when a state change occurs
     *
     * @param event the change event
     */
    public void stateChanged(ChangeEvent event)
    {
        m_MirrorActivationDataModel.setIsNewVolumeGroupNeeded(
                                    m_RVMSelectRepositoryPanel.isNewVolumeGroup());

        m_MirrorActivationDataModel.setSelectedVolumeCandidate(
                                    m_RVMSelectRepositoryPanel.getVolumeCandidate());

        if (m_RVMSelectRepositoryPanel.isNewVolumeGroup())
        {
            m_MirrorActivationDataModel.setNewRepositoryStorageType(
                                        m_RVMSelectRepositoryPanel.getNewRepositoryStorageType());
        }

        if (m_RVMSelectRepositoryPanel.isFreeExtentExists() ||
            m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent())
        {
            m_IsSufficientCapacityAvailable = true;
        }
        else
        {
            m_IsSufficientCapacityAvailable = false;
        }

        m_MirrorActivationDataModel.setPICapableMetaDataVolumeNeeded(
                                    m_RVMSelectRepositoryPanel.isPIOptionSelected());

        // fire card changed event
        fireCardChanged();
    }


    /**
     * Sets the intro text, filling in the formatted metadata size.
     *
     * @param introText the message pattern for the intro text
     */
    public void setIntroText(String introText)
    {
        m_IntroTitle.setText(MessageFormat.format(introText,
                DisplayCapacity.format(m_MirrorActivationDataModel.getMetadataSize(), true).toString()));
    }


    /**
     * setInitialFocus
     *
     */
    public void setInitialFocus()
    {
        m_RVMSelectRepositoryPanel.setInitialFocus();
    }


    /**
     * initializeComponents - initialize components that represents this card
     */
    private void initializeComponents()
    {
        JLabel cardImage = new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_REPOSITORY_SELECT"));
        m_IntroTitle = new TextAreaNoFocus(getBackground());
        JLabel selectStringLabel = new JLabel(Resource.getString("ACTIVATE_SYNCHRONOUS_MIRRORING_SELECT_LABEL"));
        m_RVMSelectRepositoryPanel = new RVMSelectRepositoryPanel(m_Parent, m_Facade, true);
        m_RVMSelectRepositoryPanel.setMinimumVolumeSize(m_MirrorActivationDataModel.getMetadataSize());
        m_RVMSelectRepositoryPanel.setChangeListener(this);

        // Layout the components
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addComponent(cardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_IntroTitle, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(selectStringLabel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_RVMSelectRepositoryPanel))
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(m_IntroTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12)
                        .addComponent(selectStringLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(6)
                        .addComponent(m_RVMSelectRepositoryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}

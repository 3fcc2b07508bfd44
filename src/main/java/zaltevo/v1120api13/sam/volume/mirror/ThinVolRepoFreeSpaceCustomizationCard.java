package zaltevo.v1120api13.sam.volume.mirror;

import zaltevo.v1120api13.sam.util.AbstractContentCard;
import zaltevo.v1120api13.sam.util.CardChangedListener;
import zaltevo.v1120api13.sam.volume.ThinVolRepositoryIntroPanel;
import zaltevo.v1120api13.sam.volume.ThinVolumeManualRepositoryContentPanel;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Manual Repository Selection card for the repository of a thin volume.
 */
public class ThinVolRepoFreeSpaceCustomizationCard extends AbstractContentCard
{
    /**
     * The content panel holding all the components.
     */
    private ThinVolumeManualRepositoryContentPanel m_ManualRepositoryContentPanel;
    
    /**
     * The repository selection model.
     */
    private ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel m_ManualRepositoryModel;

    /**
     * The help broker set from the calling class.
     */
    private HelpBroker m_HelpBroker;
    
    /**
     * Constructor.
     * 
     * @param manualRepositoryModel     the model for the manual repository
     * @param cardListener              the card listener that will be notified about changes
     * @param cardTitle                 the title of the card
     * @param helpBroker                The helpBroker.
     */
    public ThinVolRepoFreeSpaceCustomizationCard(ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel manualRepositoryModel,
        CardChangedListener cardListener, String cardTitle, HelpBroker helpBroker)
    {
        super(cardTitle, "create_vol_wiz_allcapacity");
        m_ManualRepositoryModel = manualRepositoryModel;
        m_HelpBroker = helpBroker;
        addListener(cardListener);
        initializeComponents();
    }
    
    /**
     * Checks if the card is in a valid state.
     * @return  true if the card is valid, false if the card is not valid.
     */
    @Override
    public boolean isDataValid()
    {
        return m_ManualRepositoryContentPanel.isDataValid();
    }
    
    /**
     * Update the model based on the user selection in this card.
     */
    public void updateDataModel()
    {
        m_ManualRepositoryContentPanel.updateModel(true);
    }
    
    /**
     * Refreshes the manual repository selection panel.
     */
    void initializeRepositorySelection()
    {
        m_ManualRepositoryContentPanel.refresh();
    }
    
    /**
     * Initializes the components of this card.
     */
    private void initializeComponents()
    {
        m_ManualRepositoryContentPanel =
            new ThinVolumeManualRepositoryContentPanel(m_ManualRepositoryModel, m_HelpBroker, 
                                                       new ThinVolRepositoryIntroPanel(m_HelpBroker),
                                                       null, true); 
        
        m_ManualRepositoryContentPanel.setChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                fireCardChanged();
            }
        });
        
        // Layout manager for the panel
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        layout
            .setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                    layout
                        .createSequentialGroup()
                            .addContainerGap() // add a margin
                            .addComponent(m_ManualRepositoryContentPanel)
                ));
        
        layout
            .setVerticalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                    layout
                        .createSequentialGroup()
                            .addContainerGap() // add a margin
                            .addComponent(m_ManualRepositoryContentPanel)
                ));
    }
    
}

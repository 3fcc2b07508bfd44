/*
 * Wraps a manual thin-volume repository panel as a wizard card, building it over a model supplied
 * by the caller. The constructor stores the model and help broker, registers the card listener and
 * only then builds the panel, because the panel's constructor reads both fields. Every change the
 * panel reports is passed on as a card-changed event. Validation, model updates and refreshes are
 * all handed straight to the panel.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.volume.ThinVolRepositoryIntroPanel;
import zaltevo.v1153api1.sam.volume.ThinVolumeManualRepositoryContentPanel;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ThinVolRepoFreeSpaceCustomizationCard extends AbstractContentCard
{
    private ThinVolumeManualRepositoryContentPanel m_ManualRepositoryContentPanel;

    
    private ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel m_ManualRepositoryModel;
    
    private HelpBroker m_HelpBroker;
    

    public ThinVolRepoFreeSpaceCustomizationCard(                                                  
            ThinVolumeManualRepositoryContentPanel.ManualRepositoryModel manualRepositoryModel, 
            CardChangedListener cardListener,                                                   
            String cardTitle,
            HelpBroker helpBroker)                                                             
    {
        super( cardTitle, "GUID-06099DBD-79DB-4289-B7A2-A5B4511693C0");
        
        m_ManualRepositoryModel = manualRepositoryModel;
        
        m_HelpBroker = helpBroker;
                
        // The listener is registered here so that the card-changed events raised by panel changes
        // reach the caller.
        addListener( cardListener );
               
        initializeComponents();
    }

    
    @Override
    public boolean isDataValid()
    {    
        // Delegates to the panel, which the constructor always creates, so this is never reached
        // with a null panel.
        return m_ManualRepositoryContentPanel.isDataValid();
    }

    
    public void updateDataModel()
    {
        // Copies the panel's current values into the shared repository model, passing true as the
        // panel's update flag.
        m_ManualRepositoryContentPanel.updateModel( true );
    }    
    
    
    /**
     * Package-private hook that asks the panel to refresh its repository selection, for callers in
     * this package.
     */
    void initializeRepositorySelection()
    {        
        m_ManualRepositoryContentPanel.refresh();
    }
   
   
    private void initializeComponents()
    {    
        
        // Passed as the panel's last constructor argument and fixed at true for this card.
        final boolean notZeroCapacityFlag = true;
        
        // The intro panel shares the card's help broker, and the fourth panel argument is always
        // null here.
        m_ManualRepositoryContentPanel = new ThinVolumeManualRepositoryContentPanel(            
            m_ManualRepositoryModel,
            m_HelpBroker,
            new ThinVolRepositoryIntroPanel( m_HelpBroker ),
            null,
            notZeroCapacityFlag
            );
        
        // Each change event from the panel is relayed through fireCardChanged, so listeners added
        // through addListener hear about every edit made inside the panel.
        m_ManualRepositoryContentPanel.setChangeListener( new ChangeListener()
                                                          {

                                                                @Override
                                                                public void stateChanged( ChangeEvent e )
                                                                {                                                                  
                                                                    ThinVolRepoFreeSpaceCustomizationCard.this.fireCardChanged();
                                                                }      
                                                        
                                                          }
                                                        );
        

        // On both axes the layout is a container gap followed by the single panel, with no
        // trailing gap.
        GroupLayout layout = new GroupLayout( this );
        
        setLayout( layout );

        //----------------------------------------------------------------------

 
        layout.setHorizontalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )        
            .addGroup( 
                    layout.createSequentialGroup()       
                        .addContainerGap()
                        .addComponent( m_ManualRepositoryContentPanel )
                    )
        );
        
        //----------------------------------------------------------------------

        layout.setVerticalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup(
                layout.createSequentialGroup()                    
                    .addContainerGap()
                    .addComponent( m_ManualRepositoryContentPanel )
                )
        );
    }
}

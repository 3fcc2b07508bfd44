package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class wraps the volume repository candidate panel and stores the selected 
 * repository candidate in the model. 
 *
 */
public class RepositoryAllocationContentPanel extends ModelContentPanel {
    
    private AddMemberVolumeToCGWizard.AddMemberVolumeModel m_Model = null;
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector = null;
    private ChangeListener m_ChangeListener;
    private RepositoryAllocationPanel repositoryPanel;

    private HelpBroker m_Helpbroker;
    
    /**
     * @param model            the model to be used for this panel
     * @param reposMemCandSelector the repository member candidate selector
     * @param helpbroker       the help broker
     */
    public RepositoryAllocationContentPanel ( AddMemberVolumeToCGWizard.AddMemberVolumeModel model, RepositoryMemberCandidateSelector reposMemCandSelector, HelpBroker helpbroker )
    {
        super( false );

        // Set the model
        m_Model = model;
        m_ReposMemCandSelector = reposMemCandSelector;
        m_Helpbroker = helpbroker;

        // Create the components.
        initializeComponents();
    }
    
    /**
     * Create all needed components.
     */
    private void initializeComponents()
    {
        repositoryPanel = new RepositoryAllocationPanel(m_Model.getStorageArrayFacade(), 
                m_Model.getVolumeInfo(),
                PiTUtils.getMaxReposVolumePercentageForView(m_Model.getStorageArrayFacade().getStorageArrayInfo()),
                m_ReposMemCandSelector, m_Helpbroker);

        // Keep the model's repository candidate in sync and notify the listener
        repositoryPanel.addChangeListener( new ChangeListener()
        {
            public void stateChanged (ChangeEvent e )
            {

                m_Model.setRepositoryCandidate( repositoryPanel.getConcatVolumeCandidate());
                if (m_ChangeListener != null ) {
                    m_ChangeListener.stateChanged( new ChangeEvent( RepositoryAllocationContentPanel.this ) );
                }
            }
        });
        repositoryPanel.setVisible( true );
    
        GroupLayout layout = new GroupLayout(this);
        this.setLayout( layout );

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(  repositoryPanel )));
        layout.setVerticalGroup( layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                        .addComponent( repositoryPanel)));
    }
    

    public boolean isUnderSizedRepositorySelected(){
        return repositoryPanel.isUnderSizedRepositorySelected();
    }
            
    
    public boolean isDataValid( )
    {
        return repositoryPanel.isDataAvailable();
    }
    
    
    /**
     * Sets the change listener that is notified when the repository selection changes.
     * @param listener The listener.
     */
    public void setChangeListener( ChangeListener listener )
    {
        m_ChangeListener = listener;
    }    
}

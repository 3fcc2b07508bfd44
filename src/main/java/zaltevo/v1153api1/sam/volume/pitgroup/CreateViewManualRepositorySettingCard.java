package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.GroupBox;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * CreateViewManualRepositorySettingCard is the card used to specify a repository for a snapshot view.
 */
public class CreateViewManualRepositorySettingCard extends AbstractContentCard
{
    /** Static int for setting the maximum allowable threhold percent */
    static private int MAX_THRESHHOLD = 100;
    /** Static int for setting the minimum allowable threhold percent */
    static private int MIN_THRESHHOLD = 1;
    
    /** Handle to the StorageArrayFacade */
    private StorageArrayFacade          m_Facade;
    
    /** Volume info of the volume for which the snapshot view is being created */
    private VolumeInfo                  m_VolumeInfo;
    /** A reference to the Next button of the wizard */
    private JButton                     m_NextButton;
    
    /** The desired capacity for the snapshot. This value is equivalent to the 
     * capacity of the source volume for which this snapshot is being created.
     */
    private long                        m_DesiredCapacity = 20;
    
    /** This is the model used to create the snapshot view */
    private CreateViewWizard.CreateViewDataModel    m_ViewDataModel;
    
    /** Percentage full at which the user is warned */
    private int                         m_Threshold = 75;
    
    /** This is the panel used to allocate and select the repository used for a
     * snapshot view. 
     */
    private RepositoryAllocationPanel   m_RepositoryPanel;
    
    /** Used to filter the repository member candidates */
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    
    private HelpBroker m_Helpbroker;
    /**
     * Creates new form CreateViewManualRepositorySettingCard 
     * @param facade A reference to the <code>StorageArrayFacade</code>
     * @param volumeInfo The <code>VolumeInfo</code> object for the volume on 
     * which the user wants create a snapshot view
     * @param helpBroker
     * @param dataModel the <code>CreateViewDataModel</code> which stores
     * the repoistory for the specified volume
     * @param nextFinishButton A reference to the Next button. Specified by this 
     * card when the user selects a valid repository
     * @param reposMemCandSelector RepositoryMemberCandidateSelector 
     */
    public CreateViewManualRepositorySettingCard( StorageArrayFacade facade, VolumeInfo volumeInfo, HelpBroker helpBroker, CreateViewWizard.CreateViewDataModel dataModel, JButton nextFinishButton, RepositoryMemberCandidateSelector reposMemCandSelector )
    {
        m_Facade = facade;
        m_VolumeInfo = volumeInfo;
        m_NextButton = nextFinishButton;
        m_ViewDataModel = dataModel;
        m_DesiredCapacity = m_VolumeInfo.getCapacity();
        m_ReposMemCandSelector = reposMemCandSelector;
        m_Helpbroker = helpBroker;
        initComponents();
    }
    
    /**
     * Initialize the widgets on this panel
     */
    private void initComponents()
    {
        //### BEGIN INIT COMPONENTS
        JLabel percentValueLabel = new JLabel();
        JLabel resultValueLabel = new JLabel();
        final JSpinner repoAlertSpinner = new JSpinner();
        JLabel graphicsLabel = new JLabel();
        JLabel thresholdLimitLabel = new JLabel();
        JLabel percentFullLabel = new JLabel();
        
        //### the repository allocation panel
        m_RepositoryPanel = new RepositoryAllocationPanel( m_Facade, m_VolumeInfo,
                PiTUtils.getMaxReposVolumePercentageForView( m_Facade.getStorageArrayInfo() ),
                m_ReposMemCandSelector, m_Helpbroker);
        
        m_RepositoryPanel.addChangeListener(
                new ChangeListener(){

                    @Override
                    public void stateChanged(ChangeEvent e) {
                        if(m_RepositoryPanel!=null){
                                    m_ViewDataModel.setConcatVolumeCandidate(m_RepositoryPanel.getConcatVolumeCandidate());
                        }
                        isDataAvailable();
                    }

                }
            );
        
        thresholdLimitLabel.setText( Resource.getString("THRESHOLD_LIMIT") );
        thresholdLimitLabel.setDisplayedMnemonic( Resource.getChar("THRESHOLD_LIMIT_MNEMONIC") );
        percentFullLabel.setText( Resource.getString("PER_FULL") );
        GroupBox newRepoGroupBox    = new GroupBox( Resource.getString("VIEW_BORDER"), m_RepositoryPanel );
        
        repoAlertSpinner.setModel( new SpinnerNumberModel( m_Threshold, MIN_THRESHHOLD, MAX_THRESHHOLD, MIN_THRESHHOLD ) );
        repoAlertSpinner.addChangeListener( new ChangeListener()
        {
            @Override
            public void stateChanged( ChangeEvent evt )
            {
                m_Threshold = ((Integer)repoAlertSpinner.getValue()).intValue();
                m_ViewDataModel.setRepoThreshold( m_Threshold );
            }
        } );
        thresholdLimitLabel.setLabelFor( repoAlertSpinner );
        graphicsLabel.setIcon( Resource.getIcon("CREATE_PIT_VIEW_ICON") );
        percentValueLabel.setText( Resource.getString("DEFAULT_PERCENTAGE") );
        resultValueLabel.setText( DisplayCapacity.format( m_DesiredCapacity, true ).toString() );
        
        //END INIT COMPONENTS

        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );

        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                    .addComponent( graphicsLabel )
                    .addGap( 12 )
                    .addGroup(
                        layout.createParallelGroup()
                            .addComponent( newRepoGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addComponent( thresholdLimitLabel )
                            .addGroup(
                                layout.createSequentialGroup()
                                    .addComponent( repoAlertSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                                    .addComponent( percentFullLabel )
                            )
                    )
            );

        layout.setVerticalGroup(
                layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addComponent( graphicsLabel )
                    .addGroup(
                        layout.createSequentialGroup()
                            .addComponent( newRepoGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addGap( 6 )
                            .addComponent( thresholdLimitLabel )
                            .addGroup(
                                layout.createParallelGroup()
                                    .addComponent( repoAlertSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                                    .addComponent( percentFullLabel )
                            )
                    )
            );
        
    }//initComponents()
    
    /**
     * Returns whether the data for setting up a repository for 
     * a snapshot view is present and valid. Same functionality as
     * isDataAvailable().
     * @return <code>true</code> if the data is present and <code>false</code> otherwise.
     */
    @Override
    public boolean isDataValid()
    {
        boolean isValid = false;
        if( isDataAvailable() )
        {
            isValid = true;
        }
        return isValid;
    }//isDataValid()
    
    /**
     * Returns whether an under-sized volume is selected as repository
     * @return is an under-sized volume selected
     */
    public boolean isUnderSizedRepositorySelected() {
    	return m_RepositoryPanel.isUnderSizedRepositorySelected();
    }
    
    /**
     * Returns whether the data for setting up a repository for 
     * a snapshot view is present. Same functionality as isDataValid();
     * @return <code>true</code> if the data is present and <code>false</code> otherwise.
     */
    public boolean isDataAvailable()
    {
        boolean isDataAvailable = m_RepositoryPanel.isDataAvailable();
        m_NextButton.setEnabled(isDataAvailable);//for default next button enablement
        return isDataAvailable;
    }//isDataAvailable()
}//CreateViewManualRepositorySettingCard

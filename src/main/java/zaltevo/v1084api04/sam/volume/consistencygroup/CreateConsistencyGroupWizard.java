package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.PITRepositoryFullPolicy;
import zaltevo.v1084api04.symbol.RollbackPriority;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * This dialog box obtains the settings for creating a consistent group of
 * Snapshot images.
 */
public class CreateConsistencyGroupWizard extends WizardDialog
{
	private static final long serialVersionUID = 1L;
	private final static String CREATE_CG_AUTO = "CREATE_CG_AUTO_CARD";
	private final static String CREATE_CG_MANUAL = "CREATE_CG_MANUAL_CARD";

    private static final int DEFAULT_AUTODELETE_LIMIT = 32;
    private static final int DEFAULT_ALERT_THRESHOLD = 75;
    
    private static final int DIALOG_WIDTH = 860;
    private static final int DIALOG_HEIGHT = 740;
    private static final int DIALOG_HEIGHT_ADD_MEMBERS = 620;
    
    private static final int DEFAULT_PIT_REPOSITORY_FULL_POLICY = 2; 
    
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private String m_HelpId = "create_CG_group";
   
    private ConsistencyGroupSettingsCard m_ConsistencyGroupSettingsCard = null;
    private ConsistencyGroupManualRepositoryCard m_CGManualRepoCard = null;
    private CreateConsistentGroupDataModel m_DataModel = new CreateConsistentGroupDataModel();
    private VolumeInfo[] m_VolumeInfos = null;
    
    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
    private boolean m_IsAddMember = false;

    private PITConsistencyGroupInfo m_CGInfo = null;
    
    /**
     * Creates a new instance of CreateConsistencyGroupWizard
     * 
     * @param theParent Dialog's parent component
     * @param theFacade JAL facade
     * @param theHelpBroker help
     * @param isAddMember true if adding member
     * @param cgInfo Consistency group Info
     * @param multiReposMemCandSelector Multi Repository Member CandidateSelector
     * @param helpID help ID
     */
    public CreateConsistencyGroupWizard(
			Window theParent,
			StorageArrayFacade theFacade,
			HelpBroker theHelpBroker,
			boolean isAddMember,
			PITConsistencyGroupInfo cgInfo,
			MultiRepositoryMemberCandidateSelector multiReposMemCandSelector,
			String helpID) 
    {
    	super(theParent, Resource.getString("ADD_MEMBERS_TITLE"), theHelpBroker, helpID);
    	
    	this.m_IsAddMember = isAddMember;
    	this.m_CGInfo = cgInfo;
    	
        m_Facade = theFacade;
        m_HelpBroker = theHelpBroker;
        m_VolumeInfos = theFacade.getStorageArrayInfo().getVolumeInfos( true );
        m_MultiReposMemCandSelector= multiReposMemCandSelector;
        
        if (m_IsAddMember)
        {
        	m_HelpId = "add_cg_member";
        	
        	//reset height for autoratio & manual add member dialog
        	setSize(DIALOG_WIDTH,  CreateConsistencyGroupWizard.DIALOG_HEIGHT_ADD_MEMBERS);
        }
        else
        {
        	setSize(CreateConsistencyGroupWizard.DIALOG_WIDTH,  CreateConsistencyGroupWizard.DIALOG_HEIGHT);
		}
        
        initComponents();
    }
    
    /**Construct card1**/
    private void createConsistencyGroupSettingsCard()
    {
    	m_ConsistencyGroupSettingsCard = new ConsistencyGroupSettingsCard(this, m_Facade, m_DataModel, m_NextFinishButton, 
    			m_MultiReposMemCandSelector, m_IsAddMember, m_CGInfo, m_HelpBroker );
    	
    	if (! m_ConsistencyGroupSettingsCard.isDataValid())
    	{
    		m_NextFinishButton.setEnabled(false);    		
    	}
    	
        addCard( m_ConsistencyGroupSettingsCard, CREATE_CG_AUTO, m_HelpId);
    }
    
    /**Construct card2**/
    private void createConsistencyGroupManualCard()
    {
        if( m_VolumeInfos != null && m_VolumeInfos.length >= 1 )
        {
        	m_CGManualRepoCard = new ConsistencyGroupManualRepositoryCard(this, m_Facade, m_DataModel, 
        			m_NextFinishButton, m_MultiReposMemCandSelector, m_IsAddMember, m_HelpBroker);
        }
        if (! m_CGManualRepoCard.isDataValid() )
    	{
    		m_NextFinishButton.setEnabled(false);    		
    	}
        addCard( m_CGManualRepoCard, CREATE_CG_MANUAL, "create_cg_repos");
    }
    
    /** Create dialog's components */
    private void initComponents()
    {
        //Card1: generic attributes
    	createConsistencyGroupSettingsCard();
    	
    	//Card2: Manual Capacity
        if( m_VolumeInfos != null && m_VolumeInfos.length >= 1 )
        {
        	 createConsistencyGroupManualCard();
        	 showWizard();
        	 
             if (! m_IsAddMember)
             {
            	 changeFinishToNext();
             }
         }
        else
        {
        	   showWizard();
        	   changeNextToFinish();
        }
    }
    
    /**
     * Called before a card being shown.
     */
    protected void showingCard( String theId )
    {
    	Trace.getComponent( 119 ).println(Level.INFO, "CreateConsistencyGroupWizard : showingCard ");
    	
    	if( theId.equals( CREATE_CG_AUTO ) )
		{
    		Trace.getComponent( 119 ).println(Level.INFO, "CreateConsistencyGroupWizard : showingCard - Settings card");
    		
    		if (m_IsAddMember)
    		{
    			setTitle( Resource.getString("ADD_MEMBERS_TITLE" ));
    		}else
    		{
    			setTitle( Resource.getString("CREATE_CG_SELECT_SETTINGS_CARD_TITLE" ));
    		}
    		
			setBackCard( null );
		}
    	else if( theId.equals( CREATE_CG_MANUAL ) )
		{
    		Trace.getComponent( 119 ).println(Level.INFO, "CreateConsistencyGroupWizard : showingCard - Settings card");
    		
			if (m_IsAddMember)
			{
				setTitle( Resource.getString("ADD_MEMBERS_REPO_CARD_TITLE" ));
				
			}
			else
			{
				setTitle( Resource.getString("CREATE_CG_MANUL_REPO_CARD_TITLE" ));
				m_HelpId = "create_cg_repos";
			}
			
            setBackCard( CREATE_CG_AUTO );
            changeNextToFinish();
            
            //update data for showing this card
            List<VolumeInfo> volumes = m_DataModel.getVolumes();
            List<ConcatVolumeCandidate> candidates = m_DataModel.getRepositories();
            List<Long> repoCapacity = RepositoryUtils.getRepositoryCapacities(volumes, 
            		RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()));
            m_CGManualRepoCard.updatePanelData(volumes, candidates, repoCapacity); 
		}
    }
    
    private void showWizard() 
    {
        if( !isVisible() )
		{
			super.setVisible( true );
			
			// ensure for initial selection
			if (! m_ConsistencyGroupSettingsCard.isDataValid())
			{
				m_NextFinishButton.setEnabled(false);    		
			}
		}
    }
    
    /**
     * Change next button to finish button.
     */
    public void changeNextToFinish() 
    {
        super.changeNextToFinish();
    }

    /**
     * Change finish button to next button.
     */
    public void changeFinishToNext() 
    {
        super.changeFinishToNext();
    }
    
    /**
     * action when Finish button clicked
     */
    protected void onFinish()
    {
        String m_UndersizedRepositoryMessage = Resource.getString("UNDERSIZED_REPOSITORY_MULTIPLE_MESSAGE");
       
        if (m_ConsistencyGroupSettingsCard.isDataValid())
        {
        	//manual repositories must be valid unless they are created automatically
           boolean isReadyForFinish = true;
           if (! m_DataModel.isCreateAutoRepos())
           {
        	   isReadyForFinish = m_CGManualRepoCard.isDataValid();
           }
           
           if (! isReadyForFinish)
           {
        	   return;
           }
           
           if (getCurrentCard().equals(CREATE_CG_MANUAL))
           {
                if (m_DataModel.getUndersizedRepositoryCount() > 0)
                {
                    if (m_DataModel.getUndersizedRepositoryCount() == 1)
                    {
                        m_UndersizedRepositoryMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
                    }
                    
                    MessagePanel undersizeMsgPanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), m_UndersizedRepositoryMessage,
                            2, DialogPanel.ButtonOption.YES_NO);
                    
                    undersizeMsgPanel.showDialog(this, true);
                    undersizeMsgPanel.addDialogPanelListener(
                            new DialogPanelListener()
                            {
                                public void panelClosed(DialogPanelEvent evt)
                                {
                                    String response = ((MessagePanel) evt.getSource()).getResponse();
                                    if (response.equals(DialogPanel.YES_LABEL))
                                    {
                                    	//make sure manual page validation passes after user click 'Yes' option
                                        if (m_ConsistencyGroupSettingsCard.isDataValid() && m_CGManualRepoCard.isDataValid())
                                        {
                                            createConsistencyGroup();
                                        }
                                    } 
                                }
                            });
                } 
                else
                {
                    createConsistencyGroup();
                }
            }
            else
            {
                createConsistencyGroup();
            }
        }
    }
    
    
    class CreateConsistentGroupDataModel
    {
    	private String mi_cgLabel = "";
        private int mi_Threshold = DEFAULT_ALERT_THRESHOLD;
        private int  mi_pitLimit = DEFAULT_AUTODELETE_LIMIT ;
        private PITRepositoryFullPolicy mi_pitGroupPolicy = new PITRepositoryFullPolicy(DEFAULT_PIT_REPOSITORY_FULL_POLICY);
        private List<VolumeInfo>  mi_Volumes = new ArrayList<VolumeInfo>();
        private boolean mi_addMemberLater = false;
        
        private boolean mi_CreateAutoRepos = false;
        private long mi_DesiredCapacity = 0;
        private List<ConcatVolumeCandidate> mi_RepositoryCandidates; 
        private int mi_UndersizedRepositoryCount = 0; 
        
        /**
         * @return the cgLabel 
         */
        public String getCGLabel()
        {
            return mi_cgLabel;
        }
      
        /**
         * @param p_theLabel CG Label to set 
         */
        public void setCGLabel(String p_theLabel)
        {
        	mi_cgLabel = p_theLabel;
        }
        
        /**
         * @return the repo threshold 
         */
        public int getRepoThreshold()
        {
            return mi_Threshold;
        }

        /**
         * @param p_theThreshold mi_Threshold to set
         */
        public void setRepoThreshold(int p_theThreshold)
        {
        	mi_Threshold = p_theThreshold;
        }
        
        /**
         * @return the PIT group policy 
         */
        public PITRepositoryFullPolicy getPitGroupPolicy()
        {
            return mi_pitGroupPolicy;
        }

        /**
         * @param p_thePolicy the pit group policy to set 
         */
        public void setPitGroupPolicy(PITRepositoryFullPolicy p_thePolicy)
        {
            mi_pitGroupPolicy = p_thePolicy;
        }
        
        /**
         * Set the Pit limit value of CG
         * @param p_thepitLimit the value set to mi_pitLimit
         */
        public void setPitLimit(int p_thepitLimit) 
        {
        	mi_pitLimit  = p_thepitLimit;
        }
        
        /**
         * Get the pit limit value of CG 
         */
        public int getPitLimit() 
        {
        	return mi_pitLimit;
        }
        
        /**
         * Get the array list of Volume 
         */
        public List<VolumeInfo>  getVolumes() 
        {
        	return mi_Volumes;
        }
        
        /**
         * @param p_theVolList the member volumes to set
         */
        public void setVolumeInfo(List<VolumeInfo>  p_theVolList) 
        {
        	mi_Volumes = p_theVolList;
        }
        
        /**
         * Check for add member later enabled
         */
        public boolean isAddMemberLater()
        {
        	return mi_addMemberLater;
        }
        
        /**
         * Gets the number of undersized repositories.
         * 
         * @return The number of undersized repositories.
         */
        public int getUndersizedRepositoryCount()
        {
        	return mi_UndersizedRepositoryCount;
        }
        
        /**
         * Sets the count specifying the number of undersized repositories.
         * 
         * @param undersizedRepositoryCount a count specifying the number of
         * undersized repositories.
         */
        public void setRepositoryUndersizedCount(int undersizedRepositoryCount)
        {
        	this.mi_UndersizedRepositoryCount = undersizedRepositoryCount;
        }
        
        /**
         * Gets a flag specifying whether automatic repositories should be created.
         * 
         * @return {@code true} if automatic repositories should be created;
         * otherwise {@code false}.
         */
        public boolean isCreateAutoRepos()
        {
        	return mi_CreateAutoRepos;
        }

        /**
         * Sets the boolean value check for the add member later.
         * 
         * @param addMemberLater {@code true} if members are added later
         */
        public void setAddMemberLater(boolean addMemberLater)
        {
        	this.mi_addMemberLater = addMemberLater;
        }
 
        /**
         * Sets a flag specifying whether automatic repositories should be created.
         * 
         * @param createAutomaticRepositories {@code true} if automatic 
         * repositories should be created; otherwise, {@code false}.
         */
        public void setCreateAutoRepos(boolean createAutomaticRepositories)
        {
        	this.mi_CreateAutoRepos = createAutomaticRepositories;
        }
        
        /**
         * Sets the desired capacity of the repositories.
         * 
         * @param desiredCapacity The desired capacity of the repositories.
         */
        public void setDesiredCapacity(long desiredCapacity)
        {
            mi_DesiredCapacity = desiredCapacity;
        }
        
        /**
         * Gets the desired capacity of the repositories.
         * 
         * @return desiredCapacity The desired capacity of the repositories.
         */
        public long getDesiredCapacity()
        {
            return mi_DesiredCapacity;
        }
        
        /**
         * Sets the repository volume candidates.
         * 
         * @param repositoryCandidates The repository volume candidates.
         */
        public void setRepositories(List<ConcatVolumeCandidate> repositoryCandidates)
        {
            mi_RepositoryCandidates = repositoryCandidates;
        }

        /**
         * Gets the repository volume candidates.
         * 
         * @return The repository volume candidates.
         */
        public List<ConcatVolumeCandidate> getRepositories()
        {
        	return this.mi_RepositoryCandidates;
        }
      
    }
    
    private class CreateConsistencyGroupTask extends AbstractTask<Void> {
    	private CreateConsistentGroupDataModel mi_DataModel = null;
    	private PITConsistencyGroupInfo[] mi_cgInfos;
    	private static final long PIT_CREATE_WAIT_TIME_MIL = 3000;
    	
    	
    	/**
    	 * Constructor
    	 * 
    	 * @param dataModel data model holding the wizard settings
    	 */
    	public CreateConsistencyGroupTask(CreateConsistentGroupDataModel dataModel) {
    		this.mi_DataModel = dataModel;
    	}
    	
    	@Override
		protected Void doTask(boolean p_Rollback, boolean p_MonitorWhenRollingback) throws Exception 
		{
    		int cgLimit = mi_DataModel.getPitLimit();
    		int threshold = mi_DataModel.getRepoThreshold();
    		RollbackPriority rollbackPriority= new RollbackPriority(2);
    		PITRepositoryFullPolicy cgFullpolicy = new PITRepositoryFullPolicy(2);
    		
    		cgFullpolicy = mi_DataModel.getPitGroupPolicy();
    		String name = mi_DataModel.getCGLabel();
    		PITConsistencyGroupInfo tempInfo = null;
    		
    		VolumeInfo[] member = (VolumeInfo[]) mi_DataModel.getVolumes().toArray(new VolumeInfo[0]); 
    		
    		Trace.getComponent( 119 ).println(Level.INFO, "CreateConsistencyGroupWizard :doTask() is called");
    		
    		if (! m_IsAddMember)
    		{
    			m_Facade.createPITConsistencyGroup(name, cgFullpolicy, threshold, cgLimit, rollbackPriority, null);
    			m_Facade.refresh();
    		}
    		
    		if (mi_DataModel.isAddMemberLater())
    		{
    			return null;
    		}
    	
    		//wait for 3 seconds, make sure CG create is finished. and then call setAdd member method.
    		try {
     			Thread.sleep(PIT_CREATE_WAIT_TIME_MIL);
     		}catch(InterruptedException ex){
     			//do nothing
    		}
     		
    		m_Facade.refresh();
            mi_cgInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();

            for(PITConsistencyGroupInfo temp : mi_cgInfos) {
            	if (name.equals(temp.getUserAssignedLabel())) 
            	{
            		tempInfo = temp;
            		break;
            	}
            }
          
            if (member != null)
            {
                ConcatVolumeCandidate[] candidates = (ConcatVolumeCandidate[]) mi_DataModel.getRepositories().toArray(
                		new ConcatVolumeCandidate[0]);
                
                // validate candidate array size         
                if (member.length != candidates.length)
                {
                    Trace.getComponent(119).println(Level.SEVERE, "Mismatch in the size of volumes and concat volumes");
                    throw new Exception();
                }
 
                // create the pit repositories
            	RepositoryUtils.createRepositoryVolumes(candidates, member, m_Facade);
            	
            	ConcatVolumeCreationDescriptor[]  descriptors = new ConcatVolumeCreationDescriptor[member.length];
            	PITConsistencyGroupInfo[] infos = new PITConsistencyGroupInfo[member.length];
                for (int i = 0; i < member.length; i++)
                { 
                	descriptors[i] = new ConcatVolumeCreationDescriptor();
                	VolumeMediaScanParams mediaScanParms = new VolumeMediaScanParams();
                    mediaScanParms.setEnable(member[i].getMediaScan().getEnable());
                    mediaScanParms.setParityValidationEnable(member[i].getMediaScan().getParityValidationEnable());
                    descriptors[i].setCandidate(candidates[i]);
                    descriptors[i].setMediaScanParams(mediaScanParms);
                    if (m_IsAddMember)
                    {
                  	  infos[i] = m_CGInfo;
                    }
                    else
                    {
                  	  infos[i] = tempInfo;
                    }
                };
                m_Facade.addPITConsistencyGroupMember(infos, member, descriptors);
            }
    		return null;
    	}
    }
    
    
    /** Create Consistency Group Pit Image */
    private void createConsistencyGroup()
    {	
    	CreateConsistencyGroupTask createCGTask = new CreateConsistencyGroupTask(this.m_DataModel);
    	
        createCGTask.addPropertyChangeListener(
                new PropertyChangeListener() 
                {
                    public void propertyChange(PropertyChangeEvent p_Event) 
                    {
                        if( p_Event.getPropertyName() == "state" ) 
                        {
                            if( p_Event.getNewValue() == Task.State.DONE ) 
                            {
                                // Only close if no error occurred
                                if( !createCGTask.hasErrorOccurred() )
                                {
                                    // Close the dialog
                                    dispatchEvent(
                                            new WindowEvent( CreateConsistencyGroupWizard.this, WindowEvent.WINDOW_CLOSING ) );
                                }
                            }
                        }
                    }
                } );
    	
    	TaskFactory.createBackgroundBusyTask(createCGTask, this).run();
    	
    }
    
}

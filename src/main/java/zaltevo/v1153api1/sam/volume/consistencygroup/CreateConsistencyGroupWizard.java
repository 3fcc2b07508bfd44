/*
 * Runs a wizard that creates a PIT consistency group, or adds members to an existing one, and then
 * attaches the chosen volumes with their repository volumes. A settings card, plus a manual
 * repository card when the array reports at least one volume, fill in one shared
 * CreateConsistentGroupDataModel. showingCard sets the title and back navigation, and passes the
 * selected volumes and default repository capacities to the manual card. onFinish validates the
 * cards, asks for confirmation when repositories are undersized, and then runs
 * CreateConsistencyGroupTask in the background. When that task reaches DONE without error, the
 * wizard closes itself by dispatching a WINDOW_CLOSING event.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class CreateConsistencyGroupWizard extends WizardDialog
{

    private static final long   serialVersionUID            = 1L;
    private static final String CREATE_CG_AUTO              = "CREATE_CG_AUTO_CARD";                         //$NON-NLS-1$
    private static final String CREATE_CG_MANUAL            = "CREATE_CG_MANUAL_CARD";                       //$NON-NLS-1$

    /**
     * Starting PIT limit held by the data model until a card replaces it.
     */
    private static final int    DEFAULT_AUTODELETE_LIMIT    = 32;
    /**
     * Starting repository alert threshold held by the data model until a card replaces it.
     */
    private static final int    DEFAULT_ALERT_THRESHOLD     = 75;
    private static final int    DIALOG_WIDTH                = 860;
    private static final int    DIALOG_HEIGHT               = 740;
    private static final int    DIALOG_HEIGHT_ADD_MEMBERS   = 620;
    /**
     * Passed to the PITRepositoryFullPolicy constructor to build the data model's starting policy.
     */
    private static final int    DEFAULT_PIT_REPOSITORY_FULL_POLICY = 2;

    private StorageArrayFacade  m_Facade;
    private HelpBroker          m_HelpBroker;
    /**
     * Help topic registered with the settings card; the constructor replaces it in add-member mode
     * before initComponents registers the card.
     */
    private String              m_HelpId                    = "GUID-D017AAD1-37EC-4D57-8353-3AECFC5A8C83"; //$NON-NLS-1$
    private ConsistencyGroupSettingsCard    m_ConsistencyGroupSettingsCard          = null;
    private ConsistencyGroupManualRepositoryCard    m_CGManualRepoCard              = null;
    /**
     * Single model instance handed to both cards and read by the task, so whatever a card writes
     * here is what gets created.
     */
    private CreateConsistentGroupDataModel  m_DataModel = new CreateConsistentGroupDataModel();
    private VolumeInfo[]        m_VolumeInfos            = null;
    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
    private boolean             m_IsAddMember               = false;
    private PITConsistencyGroupInfo          m_CGInfo        = null;


    /**
     * Fields are assigned before initComponents because card construction and the choice of one or
     * two cards read m_IsAddMember, m_CGInfo and m_VolumeInfos.
     */
    public CreateConsistencyGroupWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isAddMember,
            PITConsistencyGroupInfo cgInfo, MultiRepositoryMemberCandidateSelector candidate, String helpId)
    {
        super(parent, Resource.getString("ADD_MEMBERS_TITLE"), helpBroker, helpId); //$NON-NLS-1$ 
        m_IsAddMember = isAddMember;
        m_CGInfo = cgInfo;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // The volume list decides whether the manual repository card exists at all; null or empty
        // gives a one-card wizard.
        m_VolumeInfos = facade.getStorageArrayInfo().getVolumeInfos(true);
        m_MultiReposMemCandSelector = candidate;      

        if (m_IsAddMember)
        {
            m_HelpId = "GUID-4C1A8F6E-75DD-4E60-9612-6ED58C89BA9F";//$NON-NLS-1$ 
            setSize(DIALOG_WIDTH, DIALOG_HEIGHT_ADD_MEMBERS);
        }
        else
        {
            setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        }
       

        initComponents();
    }

    /**
     * This method creates the components.
     */
    private void createConsistencyGroupSettingsCard()
    {
        m_ConsistencyGroupSettingsCard = new ConsistencyGroupSettingsCard(this, m_Facade, m_DataModel, m_NextFinishButton,
                m_MultiReposMemCandSelector, m_IsAddMember, m_CGInfo, m_HelpBroker);

        // Next/Finish stays disabled and focus goes to the card's input until the settings card
        // reports valid data.
        if (!m_ConsistencyGroupSettingsCard.isDataValid())
        {
            m_NextFinishButton.setEnabled(false);
            setInitialFocusTo(m_ConsistencyGroupSettingsCard.getFocusableComponent());
        }

        // Registered under CREATE_CG_AUTO, the name showingCard checks to set the title and clear
        // back navigation.
        addCard(m_ConsistencyGroupSettingsCard, CREATE_CG_AUTO, m_HelpId);
    }

    private void createConsistencyGroupManualCard()
    {
       // Built only when the array reports volumes, the same condition initComponents uses before
       // calling this method.
       if (m_VolumeInfos != null && m_VolumeInfos.length >= 1)
      {
            m_CGManualRepoCard = new ConsistencyGroupManualRepositoryCard(this, m_Facade, m_DataModel, m_NextFinishButton,
                    m_MultiReposMemCandSelector, m_IsAddMember, m_HelpBroker);
      }
       if (!m_CGManualRepoCard.isDataValid())
       {
           m_NextFinishButton.setEnabled(false);
           setInitialFocusTo(m_ConsistencyGroupSettingsCard.getFocusableComponent());
       }
        // Registered under CREATE_CG_MANUAL with its own help topic.
        addCard(m_CGManualRepoCard, CREATE_CG_MANUAL, "GUID-E7B6DB52-056A-4D82-A02D-CA132BC6250F");//$NON-NLS-1$  

    }

    private void initComponents()
    {
        createConsistencyGroupSettingsCard();
        // With volumes present, both cards are added; in create mode the button reads Next so the
        // user moves on to the repository card, and in add-member mode the label is left as it is.
        if (m_VolumeInfos != null && m_VolumeInfos.length >= 1)
        {
            createConsistencyGroupManualCard();
            showWizard();
            if (!m_IsAddMember)
            {
                changeFinishToNext();
            }
        }
        else
        {
            // Without volumes only the settings card exists, so the button becomes Finish straight
            // away.
            showWizard();
            changeNextToFinish();
        }
    }

    protected void showingCard(String cardName)
    {
        Trace.getComponent( 119 ).println( Level.INFO, "CreateConsistencyGroupWizard : showingCard " ); //$NON-NLS-1$
        if (cardName.equals(CREATE_CG_AUTO))
        {
            Trace.getComponent( 119 ).println( Level.INFO, "CreateConsistencyGroupWizard : showingCard - Settings card" ); //$NON-NLS-1$
            if (m_IsAddMember)
            {
                setTitle(Resource.getString("ADD_MEMBERS_TITLE")); //$NON-NLS-1$
            }
            else
            {
                setTitle(Resource.getString("CREATE_CG_SELECT_SETTINGS_CARD_TITLE")); //$NON-NLS-1$
            }

            // The settings card is the first card, so it has no back target.
            setBackCard(null);

        }
        else if (cardName.equals(CREATE_CG_MANUAL))
        {
            Trace.getComponent( 119 ).println( Level.INFO, "CreateConsistencyGroupWizard : showingCard - Settings card" ); //$NON-NLS-1$
            if (m_IsAddMember)
            {
                setTitle(Resource.getString("ADD_MEMBERS_REPO_CARD_TITLE")); //$NON-NLS-1$
            }
            else
            {
                setTitle(Resource.getString("CREATE_CG_MANUL_REPO_CARD_TITLE")); //$NON-NLS-1$
                m_HelpId = "GUID-E7B6DB52-056A-4D82-A02D-CA132BC6250F";//$NON-NLS-1$ 
            }

            // Back returns to the settings card, and because this is the last card the button
            // becomes Finish.
            setBackCard(CREATE_CG_AUTO);
            changeNextToFinish();
            List<VolumeInfo> selectedVolumes = m_DataModel.getVolumes();
            // The manual card is refreshed on every visit, using the volumes picked on the
            // settings card, the model's repository candidates and capacities derived from the
            // array's default repository percent.
            m_CGManualRepoCard.updatePanelData(selectedVolumes, m_DataModel.getRepositories(), RepositoryUtils
                    .getRepositoryCapacities(selectedVolumes, RepositoryUtils.getDefaultReposCapacityPercent(m_Facade
                            .getStorageArrayInfo())));
                 
        }
    }

    private void showWizard()
    {
        // Shows the dialog only once, then checks the settings card's validity again after it
        // becomes visible.
        if (!isVisible())
        {
            super.setVisible(true);
            if (!m_ConsistencyGroupSettingsCard.isDataValid())
            {
                m_NextFinishButton.setEnabled(false);
            }
        }
    }


    public void changeNextToFinish()
    {
        super.changeNextToFinish();
    }

    public void changeFinishToNext()
    {
        super.changeFinishToNext();
    }

    protected void onFinish()
    {
        // The plural message is the default and is replaced by the singular one only when exactly
        // one repository is undersized; for example, a count of 3 keeps the plural text.
        String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_MULTIPLE_MESSAGE");

        if (m_ConsistencyGroupSettingsCard.isDataValid())
        {
            // Validate necessary if user checked "let me choose" radio button.
            if ((m_DataModel.isCreateAutoRepos() == true) || (m_CGManualRepoCard == null)
                    || (m_CGManualRepoCard.isDataValid() == true))
            {
                // See if there are any undersized repositories selected.
                if ((getCurrentCard().equals(CREATE_CG_MANUAL) == true)
                        && (m_DataModel.getUndersizedRepositoryCount() > 0))
                {
                    if (m_DataModel.getUndersizedRepositoryCount() == 1)
                        confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");

                    MessagePanel messagePanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                            confirmationMessage, 2, DialogPanel.ButtonOption.YES_NO);

                    // Show the confirmation dialog and create the group if the
                    // user clicked Yes.
                    messagePanel.showDialog(this, true);
                    messagePanel.addDialogPanelListener(new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent event)
                        {
                            // Creation happens only on a Yes answer, and both cards are validated
                            // again at that point.
                            if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)
                                    && m_ConsistencyGroupSettingsCard.isDataValid() && m_CGManualRepoCard.isDataValid())
                            {
                                createConsistencyGroup();
                            }
                        }
                    });
                }
                else
                {
                    createConsistencyGroup();
                }
            }
        }
    }

    private void createConsistencyGroup()
    {
        // Create and start a task to create the CG.
        final CreateConsistencyGroupTask createCGTask = new CreateConsistencyGroupTask(m_DataModel);
        // Closes the wizard only when the task reaches DONE without an error, so on a failure the
        // wizard stays open with its data.
        createCGTask.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) //$NON-NLS-1$
                {
                    if (!createCGTask.hasErrorOccurred()){
                        dispatchEvent(new WindowEvent(CreateConsistencyGroupWizard.this, WindowEvent.WINDOW_CLOSING));
                    }
                }
            }
        });

        // Runs the task as a background busy task owned by this wizard.
        TaskFactory.createBackgroundBusyTask(createCGTask, this).run();
    }

    /**
     * Performs the array changes: it creates the group unless members are being added, then
     * creates the repository volumes and adds the members, all from the values in the data model.
     */
    private class CreateConsistencyGroupTask extends AbstractTask<Void>
    {
        /**
         * Pause in milliseconds between creating the group and the refresh that looks the group up
         * by its label.
         */
        private static final long        PIT_CREATE_WAIT_TIME_MIL = 3000;
        private CreateConsistentGroupDataModel  mi_DataModel                    = null;
        private PITConsistencyGroupInfo[] mi_cgInfos;
        
        public CreateConsistencyGroupTask(CreateConsistentGroupDataModel model)
        {
            mi_DataModel = model;
        }

        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {

            int autoDeleteLimit = mi_DataModel.getPitLimit();
            int fullWarnThreshold = mi_DataModel.getRepoThreshold();
            RollbackPriority rollBackPriority = new RollbackPriority( RollbackPriority.ROLLBACK_PRIORITY_MEDIUM );
            PITRepositoryFullPolicy pitRepositoryFullPolicy = new PITRepositoryFullPolicy(DEFAULT_PIT_REPOSITORY_FULL_POLICY);
            // The policy actually sent is the data model's, which starts from
            // DEFAULT_PIT_REPOSITORY_FULL_POLICY until a card sets another.
            pitRepositoryFullPolicy=mi_DataModel.getPitGroupPolicy();
         
            String cgName = mi_DataModel.getCGLabel();
            
            PITConsistencyGroupInfo cgInfo = null;

            VolumeInfo[] selectedVolumes = mi_DataModel.getVolumes().toArray(new VolumeInfo[0]);
           
            Trace.getComponent( 119 ).println( Level.INFO, "CreateConsistencyGroupWizard :doTask() is called" ); //$NON-NLS-1$
            // Only create mode makes a new group; in add-member mode the existing m_CGInfo is the
            // target.
            if (!m_IsAddMember)
            {   
                m_Facade.createPITConsistencyGroup(cgName, pitRepositoryFullPolicy , fullWarnThreshold, 
                    autoDeleteLimit, rollBackPriority, null);
                m_Facade.refresh();
            }
            // When the user chose to add members later, the task stops after creating the group.
            if (!mi_DataModel.isAddMemberLater())
            {

                try
                {
                    Thread.sleep(PIT_CREATE_WAIT_TIME_MIL);
                }
                catch (InterruptedException e)
                {
                }                       
                m_Facade.refresh();
                mi_cgInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
                // The new group is found by its user-assigned label, and the first match wins; if
                // nothing matches, cgInfo stays null.
                for (PITConsistencyGroupInfo pitCGInfo : mi_cgInfos)
                {
                    if (cgName.equals(pitCGInfo.getUserAssignedLabel()))
                    {
                        cgInfo = pitCGInfo;
                        break;
                    }
                    
                }
                if (selectedVolumes != null)
                {
                    ConcatVolumeCandidate[] concatVolumes = mi_DataModel.getRepositories().toArray(new ConcatVolumeCandidate[0]);
                                    
                    // Volumes and repository candidates are paired by index, so for example 3
                    // volumes need 3 candidates; a mismatch logs an error and throws before
                    // anything else is created.
                    if (selectedVolumes.length != concatVolumes.length)
                    {
                        Trace.getComponent( 119 ).println( Level.SEVERE,
                                "Mismatch in the size of volumes and concat volumes" ); //$NON-NLS-1$
                        throw new Exception();
                    }
                    
                    // Repository volumes are created from the candidates before the member
                    // descriptors that refer to them are built.
                    RepositoryUtils.createRepositoryVolumes(concatVolumes, selectedVolumes, m_Facade);
                    ConcatVolumeCreationDescriptor[] concatVolumeCreationDescriptors = new ConcatVolumeCreationDescriptor[selectedVolumes.length];
                    PITConsistencyGroupInfo[] cgInfos = new PITConsistencyGroupInfo[selectedVolumes.length];

                    // Builds one descriptor per volume that copies the volume's media scan and
                    // parity validation flags and names its paired candidate; every entry of
                    // cgInfos gets the same target group.
                    for (int volCandidate = 0; volCandidate < selectedVolumes.length; volCandidate++)
                    {
                        concatVolumeCreationDescriptors[volCandidate] = new ConcatVolumeCreationDescriptor();
                        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
                        volumeMediaScanParams.setEnable(selectedVolumes[volCandidate].getMediaScan().getEnable());
                        volumeMediaScanParams.setParityValidationEnable(selectedVolumes[volCandidate].getMediaScan().getParityValidationEnable());
                        concatVolumeCreationDescriptors[volCandidate].setCandidate(concatVolumes[volCandidate]);
                        concatVolumeCreationDescriptors[volCandidate].setMediaScanParams( volumeMediaScanParams);
                        if (m_IsAddMember)
                        {
                            cgInfos[volCandidate] = m_CGInfo;
                        }
                        else
                        {
                            cgInfos[volCandidate] = cgInfo;
                        }

                    }  
                                        

                    // Adds all members in one call with three parallel arrays of equal length.
                    m_Facade.addPITConsistencyGroupMember(cgInfos, selectedVolumes, concatVolumeCreationDescriptors);                      

                }
                return null;
            }
            return null;
        }
    }

    /**
     * Holds the wizard's choices between the cards and the task; the setters store values as given
     * and do no validation.
     */
    class CreateConsistentGroupDataModel
    {
        /**
         * Empty until the settings card sets a label; doTask uses this label both to create the
         * group and to find it again.
         */
        private String  mi_cgLabel         = ""; //$NON-NLS-1$
        private int     mi_Threshold       = DEFAULT_ALERT_THRESHOLD;
        private int     mi_pitLimit        = DEFAULT_AUTODELETE_LIMIT;
        private PITRepositoryFullPolicy mi_pitGroupPolicy =         
            new PITRepositoryFullPolicy(DEFAULT_PIT_REPOSITORY_FULL_POLICY);
        private List<VolumeInfo>mi_Volumes         = new ArrayList<VolumeInfo>();
        private boolean mi_addMemberLater= false;
        private boolean mi_CreateAutoRepos = false;
        private long    mi_DesiredCapacity = 0;
        /**
         * Null until setRepositories is called; both showingCard and doTask read it.
         */
        private List<ConcatVolumeCandidate> mi_RepositoryCandidates;
        /**
         * Decides in onFinish whether the undersized-repository confirmation is shown, and whether
         * it uses the singular or the plural message.
         */
        private int mi_UndersizedRepositoryCount = 0;        

        public String getCGLabel()
        {
            return mi_cgLabel;
        }

        public void setCGLabel(String cgName)
        {
            mi_cgLabel = cgName;
        }

        public int getRepoThreshold()
        {
            return mi_Threshold;
        }

        public void setRepoThreshold(int threshold)
        {
            mi_Threshold = threshold;
        }
        
        public PITRepositoryFullPolicy getPitGroupPolicy()
        {
            return mi_pitGroupPolicy;
        }

        public void setPitGroupPolicy(PITRepositoryFullPolicy policy)
        {
            mi_pitGroupPolicy = policy;
        }

        public void setPitLimit(int pitLimit)
        {
            mi_pitLimit = pitLimit;
        }      
        
        public int getPitLimit()
        {
            return mi_pitLimit;
        }      
        
        public List<VolumeInfo> getVolumes()
        {
            return mi_Volumes;
        }

        public void setVolumeInfo(List<VolumeInfo> volumes)
        {
            mi_Volumes = volumes;
        }       
        
        public boolean isAddMemberLater()
        {
            return mi_addMemberLater;
        }

        public int getUndersizedRepositoryCount()
        {
            return mi_UndersizedRepositoryCount;
        }

        public void setRepositoryUndersizedCount(int undersized)
        {
            mi_UndersizedRepositoryCount = undersized;
        }       
        
        public boolean isCreateAutoRepos()
        {

            return mi_CreateAutoRepos;
        }
   

        public void setAddMemberLater(boolean addLater)
        {
            mi_addMemberLater = addLater;
        } 

        public void setCreateAutoRepos(boolean autoRepos)
        {
            mi_CreateAutoRepos = autoRepos;
        }  
     
        public void setDesiredCapacity(long capacity)
        {
            mi_DesiredCapacity = capacity;
        } 
        
        public long getDesiredCapacity()
        {
            return mi_DesiredCapacity;
        }
        
        public void setRepositories(List<ConcatVolumeCandidate> reposCandidates)
        {
            mi_RepositoryCandidates = reposCandidates;
        } 
       
        public List<ConcatVolumeCandidate> getRepositories()
        {
            return mi_RepositoryCandidates;
        }
        
       
    }

}

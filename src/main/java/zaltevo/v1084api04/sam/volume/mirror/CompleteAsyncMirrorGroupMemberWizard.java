package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;
import zaltevo.v1084api04.symbol.VolumeUsageHint;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * Wizard that drives the flow of completing an Async Mirror Group member (or
 * as sometimes referred to, finishing a mirror pair).
 */
@SuppressWarnings("serial")
public class CompleteAsyncMirrorGroupMemberWizard extends WizardDialog implements CardChangedListener {

	private static final int WIZARD_WIDTH = 700;
	
	private static final int WIZARD_HEIGHT = 500;	
	
	private static final double MAXIMUM_PERCENTAGE_VALUE = 100.0;
	
	
    private static final TraceComponent TRACE_COMPONENT = 
        Trace.getComponent(122);

    /*Card Id for automatic mirror pair completion card*/
    private static final String AUTOMATIC_MIRROR_COMPLETE_CARD_ID = 
        Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE");
    
    /*card id for Secondary volume selecton card*/
    private static final String SECONDARY_VOLUME_SELECTION_CARD_ID =                                                                                                                                                                
        Resource.getString("AMG_SECONDARY_VOLUME_SELECTION_CARD_TITLE");
    /*Card Id for manual repository volume selection card*/
    private static final String MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID = 
        Resource.getString("MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE"); //$NON-NLS-1$
    
	private StorageArrayFacade m_Facade;
	
    private VolumeCandidateInfo[] m_VolumeCandidates;

    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    
    private HelpBroker m_HelpBroker;
    
    private AsyncMirrorGroupVolumeSelectionCard m_SelectVolumeCard;
    
    private ManualRepositorySelectionCard m_ManualRepoSelectCard;
    
    private AsyncMirrorPairAutoCompleteCard m_AutoMirrorCompleteCard;
	
    /**
     * Creates the wizard for completing an incomplete async mirror group member.
     * @param theParentWindow the parent window
     * @param theIncompleteMemberInfo the information about the incomplete member
     * @param theArrayFacade the storage array facade
     * @param volumeCandidates the volume candidates
     * @param theHelpBroker the help broker
     */
    public CompleteAsyncMirrorGroupMemberWizard(
        Window theParentWindow,
        AsyncMirrorGroupIncompleteMemberInfo theIncompleteMemberInfo,
        StorageArrayFacade theArrayFacade,
        VolumeCandidateInfo[] volumeCandidates,
        HelpBroker theHelpBroker) {
        
        super(
            theParentWindow,
            Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE"),
            theHelpBroker,
            "complete_async_mirror_pair");
        
        m_Facade = theArrayFacade;
        
        m_HelpBroker = theHelpBroker;
        
        m_DataModel = new CreateAsyncMirrorGroupMemberDataModel();
        m_DataModel.setIncompleteMemberInfo(theIncompleteMemberInfo);
        m_DataModel.setAsyncMirrorGroupInfo(theIncompleteMemberInfo.getAsyncMirrorGroupInfo());
        
        m_VolumeCandidates = volumeCandidates;
        
        initializeComponents();
    }

    /**
     * This method is called when a card changes state.
     * Its intention is to be a singular listener for all cards
     * so that the state of the buttons in the nav panel can be synchronized
     * properly.
     * @parameter card The AbstractContentCard that changed. 
     */
    @Override
    public void cardChanged(AbstractContentCard card) {
        if(card == m_AutoMirrorCompleteCard) {
            if(m_AutoMirrorCompleteCard.isAutomaticModeSelected()) {
                changeNextToFinish();
            } else {
                changeFinishToNext();
            }
        }
        if(card == m_SelectVolumeCard) {
            if(m_SelectVolumeCard.isManualRepositoryOptionSelected()) {
                changeFinishToNext();
            } else {
                changeNextToFinish();
            }          
        }       
        if (card.isDataValid()) {
            m_NextFinishButton.setEnabled(true);
        } else {
            m_NextFinishButton.setEnabled(false);
        }
    } 
    
    @Override
    public StorageArrayFacade getStorageArrayFacade() {
        return m_Facade;
    }    
	
    /* Sets the back card and whether Next or Finish is shown
     * depending upon the card shown and the options selected.
     * @see zaltevo.v1084api04.sam.util.WizardDialog#showingCard(java.lang.String)
     */
    @Override
    protected void showingCard(String cardIdentifier) {
        
        // Set up the new card according to its identifier.
        
        if (cardIdentifier.equals(AUTOMATIC_MIRROR_COMPLETE_CARD_ID)) {
            
            // First card of the wizard.  Panel may be in Next or Finish state, depending
            // on the navigation mode, which in turn depends on the user's selection.
            setBackCard(null);                    
            if (m_AutoMirrorCompleteCard.isAutomaticModeSelected()) {
                changeNextToFinish();
            } else {
                changeFinishToNext();
            }
        } else if (cardIdentifier.equals(SECONDARY_VOLUME_SELECTION_CARD_ID)) {
            
		setBackCard(AUTOMATIC_MIRROR_COMPLETE_CARD_ID);                      
            if (m_SelectVolumeCard.isManualRepositoryOptionSelected()) {
                changeFinishToNext();
            } else {
                changeNextToFinish();
            }                 
        }  else if (cardIdentifier.equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID)) {
            m_ManualRepoSelectCard.initializeManualRepositorySelection();  
            setBackCard(SECONDARY_VOLUME_SELECTION_CARD_ID);
        }
        
        updateNavigationControl();
    }    
    
    
    @Override
    protected void onNextFinish() {
        super.onNextFinish();
        updateNavigationControl();
    }

    @Override
    protected void onBack() {
        super.onBack();
        updateNavigationControl();
    }    
    
    @Override
    protected void onFinish() {
        //Warn about an undersized repository before completing the member
        verifyForUnderSizedRepoAndCompleteAMG();
    }
    
    private void verifyForUnderSizedRepoAndCompleteAMG() {
        String message_body = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");//$NON-NLS-1$
            if (getCurrentCard().equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID) &&
                                       m_ManualRepoSelectCard.isUnderSizedRepositorySelected()) {
                MessagePanel msgPanel = new MessagePanel(
                    Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                    message_body,
                    2,
                    DialogPanel.ButtonOption.YES_NO);
                msgPanel.showDialog(this, true);
                msgPanel.addDialogPanelListener(new DialogPanelListener() {
                    @Override
                    public void panelClosed(DialogPanelEvent evt) {
                        MessagePanel dialog = (MessagePanel) evt.getSource();
                        String response = dialog.getResponse();
                        if (response.equals(DialogPanel.YES_LABEL)) {
                            createAsyncMirrorGroupSecondaryMember();
                        }
                    }
                });                
            } else {
                createAsyncMirrorGroupSecondaryMember();
            }
    }
    
	private void createAsyncMirrorGroupSecondaryMember() {
		(TaskFactory.createBackgroundBusyTask(new MirrorPairCompleteTask(), this)).run();
	}	
	
    
    /**
     * Initialization the components on the wizard.  
     * This method also connoted the basic setup of the wizard.
     */
    private void initializeComponents() {
        
        // Create the individual cards of the wizard.
        m_AutoMirrorCompleteCard = 
            new AsyncMirrorPairAutoCompleteCard(
                m_Facade,
                this,
                Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE"),
                "complete_async_mirror_pair",
                m_DataModel,
                m_HelpBroker);
        
        m_SelectVolumeCard =
        		new AsyncMirrorGroupVolumeSelectionCard(
                  this,
                  m_Facade,
                  this,
                  MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"),
                                       SECONDARY_VOLUME_SELECTION_CARD_ID),
                  Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_VOLUME_CARD_INTRO_TITLE"),
                  "complete_async_mirror_pair",
                  m_VolumeCandidates,
                  m_DataModel,
                  Resource.getIcon("ICON_ARVM_MIRROR_SECONDARY_SELECT"), 
                  m_HelpBroker);
        
        m_ManualRepoSelectCard =
        	new ManualRepositorySelectionCard(
               m_Facade,
               m_VolumeCandidates,
               this,
               MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"),
            		                               		       MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID),
               Resource.getString("MANUAL_REPOSITORY_SELECTION_CARD_SECONDARY_VOL_INTRO_TITLE"),
               m_DataModel,
               "create_mirror_repos", 
               m_HelpBroker);        
        
        
        // Now that the cards are created, add them in the order they appear.
        addCard(m_AutoMirrorCompleteCard, AUTOMATIC_MIRROR_COMPLETE_CARD_ID, "complete_async_mirror_pair");
        addCard(m_SelectVolumeCard, SECONDARY_VOLUME_SELECTION_CARD_ID, "complete_async_mirror_pair");
        addCard(m_ManualRepoSelectCard, MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID, "create_mirror_repos");
        // Now set parameters for the wizard window.
        setSize(WIZARD_WIDTH, WIZARD_HEIGHT);
        setInitialFocusTo(null);
    }    
    
    /**
     * Updates the overall state of the navigation panel of the wizard(e.g. setting the enable state
     * of the next/finish button and setting the focus in the proper places.)  This is required
     * when navigating across the cards.
     */
    private void  updateNavigationControl() {
        /*Keep track of the current card*/
        final AbstractContentCard currentCard = 
            (AbstractContentCard) getCardByName(getCurrentCard());
        if (!currentCard.isDataValid()) {
            m_NextFinishButton.setEnabled(false);
            /*If the data is not valid, then focus should be set to appropriate component*/
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    currentCard.setInitialFocus();
                }
            });
        } else {
            m_NextFinishButton.setEnabled(true);
            /*Set focus on the Next button*/
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                   m_NextFinishButton.requestFocusInWindow(); 
                }
            });
        }
        /*Always set the title of the wizard to be same the title value of the card*/
        this.setTitle(((AbstractContentCard) getCardByName(getCurrentCard())).getCardTitle());         
    }    
        
    
    /**
     * Responsible for creating the secondary volume and then calling on the JAL to 
     * complete mirror pair automatically or manually depending upon the mode selected by the user
     *
     */
    private class MirrorPairCompleteTask extends AbstractTask<Void> {
    	
    	boolean mi_AutoMirrorPairCompleteFailed;
    	
    	@Override
    	protected Void doTask(boolean interruptible,
    	    					  boolean silent) throws Exception {
    		if (m_AutoMirrorCompleteCard.isAutomaticModeSelected()) {
    			
                        try {
                           createSecondaryVolume();
                        } catch (Exception exception) {
                           mi_AutoMirrorPairCompleteFailed = true;
                           TRACE_COMPONENT.println(Level.SEVERE,
                           "Volume creation failed. Can't proceed with mirror pair completion");
                           return null;
                        }
    			
    			setupAutomaticRepositorySelection();    			
                if (null == m_DataModel.getRepositoryCandidate()) {
                	mi_AutoMirrorPairCompleteFailed = true;
                    /*Do cleanup of the volumes created, if any*/
                    doCleanup();
                    
                    Trace.getComponent(
                            122).println(
                                    Level.WARNING,
                                    "Automatic mirror pair completion failed because " +
                                    "no candidates were recieved from automatic repository selection algorithm.");
                    return null;
                }
    		}
    		mi_AutoMirrorPairCompleteFailed = false;      
            final UserAssignedLabel userAssignedLabel = new UserAssignedLabel();
            userAssignedLabel.setValue(
                UnicodeTranslator.getBytes(m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()));

            try {
    		m_Facade.createAsyncMirrorSecondaryMember(m_DataModel.getIncompleteMemberInfo().getMemberRef(),
    				                                        m_DataModel.getVolumeInfo(),
    				                                        m_DataModel.getRepositoryCandidate(),
    				                                        true,
    				                                        true);
            } catch (ManagementOperationFailedException exception) {
            	doCleanup();
            	throw exception;
            }
    		return null;
    	}
    	
        /**
         * This done method is called whether the callable exits successfully or not (eg. has a valid
         * result or exited exception was thrown).
         */
        @Override
        protected void done() {
        	 if (mi_AutoMirrorPairCompleteFailed) {
                 MessagePanel msgPanel = 
                     new MessagePanel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_FAILURE_TITLE"),
                                     Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_FAILURE_MESSAGE"),
                                     4,
                                     DialogPanel.ButtonOption.OK );
                 msgPanel.showDialog(CompleteAsyncMirrorGroupMemberWizard.this, true);
             } else if (!hasErrorOccurred()) {
            	CompleteAsyncMirrorGroupMemberWizard.this.dispatchEvent(
                        new WindowEvent(CompleteAsyncMirrorGroupMemberWizard.this,
                                        WindowEvent.WINDOW_CLOSING));
            } else {
                TRACE_COMPONENT.println(Level.SEVERE,
                    "Error occured during attmpt to perform Async mirror pair completion.");
            }
        }
        /**
         * Cleans up the created volume
         *@throws ManagementOperationFailedException
         */
        private void doCleanup() throws ManagementOperationFailedException {
            final VolumeInfo volumeInfo = m_DataModel.getVolumeInfo();
            if(m_AutoMirrorCompleteCard.isAutomaticModeSelected() &&  volumeInfo != null) {
                m_Facade.deleteVolumeFromGroup(volumeInfo.getVolumeRef(), false);
                TRACE_COMPONENT.println(Level.INFO,
                    "Removed the volume created as part of mirror pair completion after"
                    + "the mirror pair completion failed.");
            }
        }
    	/**
    	 * Responsible for perform automatic repository selection and storing
    	 * the candidate in the data model for use when creating the
    	 * mirror relationship
    	 *
    	 */
    	private void setupAutomaticRepositorySelection()
    	throws ManagementOperationFailedException {
    		final VolumeInfo primaryVolumeInfo = m_DataModel.getVolumeInfo();
    		
           final long baseCapacity = primaryVolumeInfo.getCapacity();
     		final long minimumRepositoryCapacity = 
                MirrorUtils.getMinimumRepositoryCapacitySupported(baseCapacity, m_Facade);
     		final double defaultRepoCapacityAsPercentOfStandardCapacity = 
     			MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo());
     		
     		final long preferredCapacity = 
     			(long)(baseCapacity * (defaultRepoCapacityAsPercentOfStandardCapacity / MAXIMUM_PERCENTAGE_VALUE));
     		
     		/*Instantiate the local repo method selector*/
     		final RepositoryMemberCandidateSelector candidateSelector = 
     			new RepositoryMemberCandidateSelector(primaryVolumeInfo,
     					                                    m_VolumeCandidates,
     					                                    minimumRepositoryCapacity,
     					                                    preferredCapacity,
     					                                    m_Facade);

            ConcatVolumeCandidate repositoryCandidate = 
                candidateSelector.getAutomaticRepositoryMemberCandidate();              
            m_DataModel.setRepositoryCandidate(repositoryCandidate);    		
    	}
    	
        /**
         * Create primary volume that will act as a secondary for a replication
         * relationship.
         */
        private void createSecondaryVolume() throws ManagementOperationFailedException {
            FreeExtentInfo selectedFreeExtent = m_AutoMirrorCompleteCard.getSelectedFreeExtent();
            VolumeGroupInfo selectedVG = selectedFreeExtent.getVolumeGroupInfo();
            final AsyncMirrorGroupIncompleteMemberInfo aMGIncompleteMemberInfo = 
                    m_DataModel.getIncompleteMemberInfo();            
            final Long capacityForVolume = aMGIncompleteMemberInfo.getPrimaryVolCapacity();
            final int capacityUnitsConstant =
                    aMGIncompleteMemberInfo.getPrimaryVolProtectionType().getValue();
            
            // Determine the segment size from the array's usage hints.
            final int segmentSize = getDefaultSegmentSize();
                        
            if (selectedFreeExtent != null)  {
                VolumeCandidateInfo volumeCandidateInfo = 
                                    VolumeUtils.getVolumeCandidate(selectedFreeExtent, m_Facade);
                    String label =
                                    m_AutoMirrorCompleteCard.getSecondaryVolumeName();
                    //Create the Volume
                        m_Facade.createVolume(
                            SamUtilities.selectDefaultOwningController(m_Facade),
                            volumeCandidateInfo, 
                            label, 
                            selectedVG.getUserAssignedLabel(),
                            capacityForVolume, 
                            segmentSize, 
                            false, // prepForRM - done by the concat volume extend.
                            false, //don't want to have read cache enabled on away from rm volumes 
                            true, //write caching enabled on away from rm volumes 
                            false, //no need to have write caching mirror option enabled on away from rm volumes
                            new ProtectionType(capacityUnitsConstant));
                        
                        // Refresh and reload the volume candidates now that the volume exists.
                        m_Facade.refresh();
                        m_VolumeCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);					
                        
                        final VolumeInfo secondaryVolumeInfo = pollForVolume(label);
                        m_DataModel.setVolumeInfo(secondaryVolumeInfo);             
            }  
        }
        
        /**
         * Retrieves the default segment size for a volume based on its usage hints.
         *
         * @return The default segment size.
         */
        private int getDefaultSegmentSize() {
            int segmentSize = 0;
            
            // Determine the segment size from the array's usage hints.
            for (VolumeUsageHint usageHint : m_Facade.getStorageArrayInfo().getUsageHints()) {
                final int usageHintType = usageHint.getUsageHint().getValue();
                if (usageHintType == 3) {
                    segmentSize = usageHint.getSegmentSize();
                }
            }
            
            return segmentSize;
        }      
        /**
         * Polls for the newly created volume. The newly created volume is exposed to the facade as
         * soon as its created but the refresh takes a little while to get the change propogated
         * to the facade.
         * @param userLabel - The user label of the volume to be polled for.
         * @return - The polled for VolumeInfo
         */
        private VolumeInfo pollForVolume(String userLabel) throws ManagementOperationFailedException {
            VolumeInfo volumeInfo = VolumeUtils.pollForVolume(userLabel, m_Facade);
            if(volumeInfo == null) {
                TRACE_COMPONENT.println(Level.SEVERE, "Null reference found for the volume " + 
                    userLabel + "in the object graph.");
                throw new ManagementOperationFailedException(new JALReturnCode(18),
                                                             m_Facade.getSaData());  
            }
            return volumeInfo;
        }

    }
}

/*
 * A Swing wizard dialog that completes an incomplete asynchronous mirror group member by attaching
 * a secondary volume and a repository to it. Three cards share one data model: an
 * automatic-completion card, a secondary volume selection card and a manual repository selection
 * card. showingCard and cardChanged switch the Next/Finish button label and enable it according to
 * the chosen options and each card's validity. On finish, a confirmation for an under-sized
 * repository may come first, and then a background task runs. In automatic mode the task creates
 * the secondary volume and picks a repository, then asks the facade to create the secondary
 * member. If the repository choice or the member creation fails, it deletes the volume it created.
 */
package zaltevo.v1086api28.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1086api28.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1086api28.sam.jal.FreeExtentInfo;
import zaltevo.v1086api28.sam.jal.JALReturnCode;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.VolumeCandidateInfo;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.util.AbstractContentCard;
import zaltevo.v1086api28.sam.util.CardChangedListener;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.util.WizardDialog;
import zaltevo.v1086api28.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1086api28.sam.volume.RepositoryUtils;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.task.AbstractTask;
import zaltevo.v1086api28.shared.task.TaskFactory;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.symbol.ProtectionType;
import zaltevo.v1086api28.symbol.UnicodeTranslator;
import zaltevo.v1086api28.symbol.UserAssignedLabel;
import zaltevo.v1086api28.symbol.VolumeUsageHint;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * Cards call cardChanged when their contents change, so the wizard can recompute the button label
 * and its enabled state.
 */
public class CompleteAsyncMirrorGroupMemberWizard extends WizardDialog implements CardChangedListener
{
    /**
     * Applied together with WIZARD_HEIGHT by setSize in initializeComponents.
     */
    private static final int WIZARD_WIDTH = 700;
    private StorageArrayFacade m_Facade;
    private static final int WIZARD_HEIGHT = 500;
    /**
     * Passed to the volume and manual repository cards when they are built. The task reassigns it
     * after creating a volume, so setupAutomaticRepositorySelection works on the refreshed list.
     */
    private VolumeCandidateInfo[] m_VolumeCandidates;
    /**
     * Divisor that turns the array's default repository percentage into a fraction, e.g. a default
     * of 20 gives 0.2.
     */
    private static final double MAXIMUM_PERCENTAGE_VALUE = 100.0;
    /**
     * Shared trace sink for the SEVERE and INFO messages written by this wizard and its task.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    /**
     * Card IDs are localized card titles, used both as names in addCard and as keys that
     * showingCard and getCurrentCard compare against.
     */
    private static final String AUTOMATIC_MIRROR_COMPLETE_CARD_ID = Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE");
    private static final String SECONDARY_VOLUME_SELECTION_CARD_ID = Resource.getString("AMG_SECONDARY_VOLUME_SELECTION_CARD_TITLE");
    private static final String MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID = Resource.getString("MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE");
    /**
     * Shared by all three cards and the task; it carries the incomplete member, its group, the
     * chosen secondary volume and the repository candidate.
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker m_HelpBroker;
    private AsyncMirrorGroupVolumeSelectionCard m_SelectVolumeCard;
    private ManualRepositorySelectionCard m_ManualRepoSelectCard;
    private AsyncMirrorPairAutoCompleteCard m_AutoMirrorCompleteCard;
    
    
    /**
     * Facade, help broker and data model must be set before initializeComponents, because every
     * card is built from them.
     */
    public CompleteAsyncMirrorGroupMemberWizard(Window parent, 
                                                AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo,
                                                StorageArrayFacade facade,
                                                VolumeCandidateInfo[] volumeCandidates,
                                                HelpBroker helpBroker)
    {
        super(parent, Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE"), helpBroker, "complete_async_mirror_pair");
        
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_DataModel = new CreateAsyncMirrorGroupMemberDataModel();
        m_DataModel.setIncompleteMemberInfo(incompleteMemberInfo);
        // The group info is read from incompleteMemberInfo, so a null incompleteMemberInfo fails
        // here with a NullPointerException.
        m_DataModel.setAsyncMirrorGroupInfo(incompleteMemberInfo.getAsyncMirrorGroupInfo());
                
        m_VolumeCandidates = volumeCandidates;
        
        initializeComponents();
    }
    @Override
    public void cardChanged(AbstractContentCard card)
    {
        // With automatic mode on the first card, the wizard ends there, so the button reads
        // Finish; otherwise Next leads on to volume selection.
        if (card == m_AutoMirrorCompleteCard) 
       {
           if(m_AutoMirrorCompleteCard.isAutomaticModeSelected())
           {
                changeNextToFinish();
           }
           else
           {
                changeFinishToNext();
           }

       }
       // Choosing the manual repository option on the volume card means one more card follows, so
       // the button reads Next; otherwise the wizard can finish there.
       if(card == m_SelectVolumeCard)
       {
            if(m_SelectVolumeCard.isManualRepositoryOptionSelected())
            {
                    changeFinishToNext();
            }
            else
            {
                    changeNextToFinish();
            }
       }
       // The enabled state follows the validity of the card that reported the change.
       if (card.isDataValid())
       {
           m_NextFinishButton.setEnabled(true);
       }
       else
       {
           m_NextFinishButton.setEnabled(false);
       }
    }
    @Override
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }
    @Override
    protected void showingCard(String cardName)
    {
        // This card has no back target. The label rule matches the one in cardChanged, so the
        // button is right on first display and after going back.
        if (cardName.equals(AUTOMATIC_MIRROR_COMPLETE_CARD_ID))
        {
               setBackCard(null);
               if(m_AutoMirrorCompleteCard.isAutomaticModeSelected())
               {
                    changeNextToFinish();
               }
               else
               {
                    changeFinishToNext();
               }
        }
        else if(cardName.equals(SECONDARY_VOLUME_SELECTION_CARD_ID))
        {
            // The back chain is fixed here: volume selection returns to the automatic card, and
            // the manual card returns to volume selection.
            setBackCard(AUTOMATIC_MIRROR_COMPLETE_CARD_ID);
            if(m_SelectVolumeCard.isManualRepositoryOptionSelected())
            {
                changeFinishToNext();
            }
            else
            {
                changeNextToFinish();
            }
        }
        else if(cardName.equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID))
        {
            // Runs on every display of the manual card, so its repository choice is rebuilt after
            // the user goes back and changes the secondary volume.
            m_ManualRepoSelectCard.initializeManualRepositorySelection();
            setBackCard(SECONDARY_VOLUME_SELECTION_CARD_ID);
        }
        // Runs after the label and back target are set, so the enable state and focus reflect the
        // card now showing.
        updateNavigationControl();
    }
    /**
     * Called when the next/finish button is pressed.
     */
    @Override
    protected void onNextFinish()
    {
            // The base class moves to the next card first, then the button state is recomputed for
            // the new card.
            super.onNextFinish();
            updateNavigationControl();
    }

    /**
     * Called when the back button is pressed.
     */
    @Override
    protected void onBack()
    {
            super.onBack();
            updateNavigationControl();
    }

    @Override
    protected void onFinish()
    {
            // Finish goes through the under-sized repository check before any array change is
            // made.
            verifyForUnderSizedRepoAndCompleteAMG();
    }
    private void verifyForUnderSizedRepoAndCompleteAMG()
    {
            String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE"); 
            // Verify whether selected repository is an under-sized repository or not
            if (getCurrentCard().equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID) &&
                m_ManualRepoSelectCard.isUnderSizedRepositorySelected())
            {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                                    confirmationMessage, 2, DialogPanel.ButtonOption.YES_NO);
                    messagePanel.showDialog(this, true);
                    messagePanel.addDialogPanelListener(new DialogPanelListener()
                    {
                            @Override
                            public void panelClosed(DialogPanelEvent event)
                            {      
                                    // Only a YES answer goes on to create the member; NO closes
                                    // the prompt and leaves the wizard open.
                                    if (((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                                    {
                                            // The user accepted the under-sized repository
                                            createAsyncMirrorGroupSecondaryMember();
                                    }
                            } 
                    });
            }
            else
            {
                    createAsyncMirrorGroupSecondaryMember();
            }
    }
    private void createAsyncMirrorGroupSecondaryMember()
    {
            // The task runs in the background with this wizard as its parent; doTask does the
            // array work and done reports the outcome.
            MirrorPairCompleteTask mirrorPairCompleteTask = new MirrorPairCompleteTask();
            TaskFactory.createBackgroundBusyTask(mirrorPairCompleteTask, this).run();
    }	
    private void initializeComponents()
    {	
        //instantiate cards
        m_AutoMirrorCompleteCard = 
                    new AsyncMirrorPairAutoCompleteCard(m_Facade, 
                                                        this, 
                                                        Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE"), 
                                                        "complete_async_mirror_pair", 
                                                         m_DataModel,
                                                         m_HelpBroker);
        // Its title is the card ID put into the localized suffix pattern; the manual card's title
        // is built the same way.
        m_SelectVolumeCard = 
                    new AsyncMirrorGroupVolumeSelectionCard(this, 
                                                            m_Facade, 
                                                            this, 
                                                            MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"), SECONDARY_VOLUME_SELECTION_CARD_ID), 
                                                            Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_VOLUME_CARD_INTRO_TITLE"), 
                                                            "complete_async_mirror_pair", 
                                                            m_VolumeCandidates,
                                                            m_DataModel,
                                                            Resource.getIcon("ICON_ARVM_MIRROR_SECONDARY_SELECT"),
                                                            m_HelpBroker); 
        // Unlike the other two cards, the manual card uses the create_mirror_repos help topic.
        m_ManualRepoSelectCard = new ManualRepositorySelectionCard(m_Facade, 
                                                                    m_VolumeCandidates,
                                                                    this, 
                                                                    MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"), MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID), 
                                                                    Resource.getString("MANUAL_REPOSITORY_SELECTION_CARD_SECONDARY_VOL_INTRO_TITLE"),
                                                                    m_DataModel,
                                                                    "create_mirror_repos", 
                                                                    m_HelpBroker);
        //Add each panel
        addCard(m_AutoMirrorCompleteCard, AUTOMATIC_MIRROR_COMPLETE_CARD_ID, "complete_async_mirror_pair");
        // Cards are added in the same automatic, volume, manual order as the back chain set in
        // showingCard.
        addCard(m_SelectVolumeCard, SECONDARY_VOLUME_SELECTION_CARD_ID, "complete_async_mirror_pair");
        addCard(m_ManualRepoSelectCard, MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID,
                        "create_mirror_repos");

        setSize(WIZARD_WIDTH, WIZARD_HEIGHT);
        // No initial focus target is set here; updateNavigationControl moves focus once a card is
        // shown.
        setInitialFocusTo(null);	
    }
    /**
    * Update the next button and back button following a navigation event.
    */
    private void updateNavigationControl()
    {
     // The current card is looked up by its name, which is the card ID registered in addCard.
     final AbstractContentCard currentCard = (AbstractContentCard)getCardByName(getCurrentCard());		 	
						 
			// An invalid card disables the button and sends focus into the card, deferred with
			// invokeLater so it happens after the card has been laid out.
			if (currentCard.isDataValid() == false)
						{
								m_NextFinishButton.setEnabled(false);
								//Since the focus may not currently be on the button so update it's focus
								//to happen after the panel realizes.
								SwingUtilities.invokeLater(new Runnable()
								{			
									@Override
									public void run()
									{
										currentCard.setInitialFocus();
									}
								});
						}
						else
						{
								// A valid card enables the button and focuses it, also deferred
								// until after layout.
								m_NextFinishButton.setEnabled(true);
								//Since the focus may not currently be on the button so update it's focus
								//to happen after the panel realizes.
								SwingUtilities.invokeLater(new Runnable()
								{
									@Override
									public void run()
									{
										m_NextFinishButton.requestFocusInWindow();
									}
								});
						}
		// The dialog title follows the current card's title.
		setTitle((((AbstractContentCard)getCardByName(getCurrentCard())).getCardTitle()));
    }
    /**
     * Background task that completes the mirror pair, first creating the
     * secondary volume and choosing a repository when automatic mode is selected.
     */
    private class MirrorPairCompleteTask
            extends AbstractTask<Void>
    {
       /**
        * Read by done to pick between the failure dialog and the normal close path. It is set when
        * volume creation fails or no repository is found, and reset before the member is created.
        */
       boolean  mi_AutoMirrorPairCompleteFailed;
      
       @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // Only automatic mode creates a volume and picks a repository; manual mode already
            // holds both in the data model from the cards.
            if(m_AutoMirrorCompleteCard.isAutomaticModeSelected())
            {
                try
                {
                    createSecondaryVolume();
                }
                catch (Exception e)
                {
                    // Any exception from volume creation is turned into the flag plus a trace
                    // message, and the task stops without calling doCleanup.
                    mi_AutoMirrorPairCompleteFailed = true;
                    TRACE_COMPONENT.println(Level.SEVERE, 
                    "Volume creation failed. Can't proceed with mirror pair completion");
                    return null;
                }
                // Repository sizing needs the new volume, which createSecondaryVolume stored in
                // the data model.
                setupAutomaticRepositorySelection();
                if(null == m_DataModel.getRepositoryCandidate())
                {
                    mi_AutoMirrorPairCompleteFailed = true;
                    // No repository was chosen, so the auto-created volume is deleted before the
                    // task returns.
                    doCleanup();
                    Trace.getComponent(122).println(Level.WARNING, 
                    "Automatic mirror pair completion failed because no candidates were recieved from automatic repository selection algorithm.");
                    return null;
                }                
            }
            
            // From here on, a failure is reported by the thrown exception rather than by the flag.
            mi_AutoMirrorPairCompleteFailed = false;
            
            // Create Async Mirror Pair 
            UserAssignedLabel label = new UserAssignedLabel();
		label.setValue(UnicodeTranslator.getBytes(
								m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()));
            try
            {                
                // Both modes meet here: the incomplete member is joined with the volume and
                // repository candidate held in the data model.
                m_Facade.createAsyncMirrorSecondaryMember(
                                m_DataModel.getIncompleteMemberInfo().getMemberRef(), 
                                m_DataModel.getVolumeInfo(), 
                                m_DataModel.getRepositoryCandidate(), 
                                true,
                                true);
            }
            catch(ManagementOperationFailedException ex)
            {
                // The auto-created volume is removed, and the exception is rethrown so the task
                // itself ends in failure.
                doCleanup();
                throw ex;
            }
            return null;
        }
       @Override
       protected void done()
        {
            // A flagged automatic failure shows the failure dialog and leaves the wizard open.
            if(mi_AutoMirrorPairCompleteFailed)
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_FAILURE_TITLE"), 
                Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_FAILURE_MESSAGE"), 4, DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(CompleteAsyncMirrorGroupMemberWizard.this, true);
            }
            else
            {
                if(!hasErrorOccurred())
                {
                    // On success, the wizard closes through a WINDOW_CLOSING event, so its window
                    // listeners run as they would for a user close.
                    CompleteAsyncMirrorGroupMemberWizard.this.dispatchEvent(
                        new WindowEvent(CompleteAsyncMirrorGroupMemberWizard.this, 
                        WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE, 
                "Error occured during attmpt to perform Async mirror pair completion.");
                }
            }
        }
        /**
         * Deletes only in automatic mode and only once a volume has been stored, so a volume
         * chosen manually is never removed.
         */
        private void doCleanup() throws ManagementOperationFailedException
        {
            VolumeInfo autoCreatedVolume = m_DataModel.getVolumeInfo();
            if(m_AutoMirrorCompleteCard.isAutomaticModeSelected() && 
                        null != autoCreatedVolume)
            {
                m_Facade.deleteVolumeFromGroup(autoCreatedVolume.getVolumeRef(), false);
                TRACE_COMPONENT.println(Level.INFO, 
                "Removed the volume created as part of mirror pair completion after"+
                "the mirror pair completion failed.");
            }
        }
        /**
         * Works out the minimum and desired repository sizes from the secondary volume's capacity,
         * then stores the selector's automatic candidate, which may be null.
         */
        private void setupAutomaticRepositorySelection() throws ManagementOperationFailedException
        { 
            VolumeInfo selectedVolume = m_DataModel.getVolumeInfo();
				long volumeCapacity = selectedVolume.getCapacity();
				long minimumRepositoryCapacity = MirrorUtils.getMinimumRepositoryCapacitySupported(
                                volumeCapacity, m_Facade);
				// For example, a 1000-byte volume with a default of 20 percent gives (long)(1000 *
				// 0.2) = 200; the cast drops any fraction.
				long desiredRepositoryCapacity = (long)( volumeCapacity *
							(MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo())/MAXIMUM_PERCENTAGE_VALUE));
	
				RepositoryMemberCandidateSelector repositoryMemberCandidateSelector 
							= new RepositoryMemberCandidateSelector(selectedVolume, 
								m_VolumeCandidates, 
								minimumRepositoryCapacity, 
								desiredRepositoryCapacity,
                                                            m_Facade);
				
                m_DataModel.setRepositoryCandidate(repositoryMemberCandidateSelector.getAutomaticRepositoryMemberCandidate());
        }
        /**
         * Builds the secondary volume in the volume group of the free extent picked on the
         * automatic card, matching the primary's capacity and protection type.
         */
        private void createSecondaryVolume() throws ManagementOperationFailedException
        {
            FreeExtentInfo selectedFreeExtentInfo = m_AutoMirrorCompleteCard.getSelectedFreeExtent();
            VolumeGroupInfo selectedVolumeGroup = selectedFreeExtentInfo.getVolumeGroupInfo();
            AsyncMirrorGroupIncompleteMemberInfo asyncMirrorGroupIncompleteMember = m_DataModel.getIncompleteMemberInfo();
            Long primaryVolCapacity = asyncMirrorGroupIncompleteMember.getPrimaryVolCapacity();
            int primaryVolProtectionLeval = asyncMirrorGroupIncompleteMember.getPrimaryVolProtectionType().getValue();
            // The segment size comes from the array's usage hints, see getDefaultSegmentSize.
            int defaultVolSegmentSize = getDefaultSegmentSize();
            
            if (selectedFreeExtentInfo != null)
			{
				VolumeCandidateInfo candidate = VolumeUtils.getVolumeCandidate(selectedFreeExtentInfo, m_Facade);
				String VolName = m_AutoMirrorCompleteCard.getSecondaryVolumeName();

            // The volume goes to the default owning controller, using the name entered on the
            // automatic card and the group's label.
            m_Facade.createVolume(SamUtilities.selectDefaultOwningController(m_Facade), candidate,
                                            VolName, selectedVolumeGroup.getUserAssignedLabel(),
                                            primaryVolCapacity, defaultVolSegmentSize,
                                            false, false, true, false, 
                                            new ProtectionType(primaryVolProtectionLeval));
				// The facade is refreshed and the candidate list is fetched again, so repository
				// selection sees the free space left after this volume was created.
				m_Facade.refresh();
				m_VolumeCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
				// The new volume is found by its name and stored for repository selection and
				// member creation.
				m_DataModel.setVolumeInfo(pollForVolume(VolName));
            }
        }
        /**
         * Scans every usage hint and keeps the segment size of the one whose usage value is 3; if
         * several match, the last one wins, and if none match the result is 0.
         */
        private int getDefaultSegmentSize()
        {
            int defaultSegmentSize = 0;
            VolumeUsageHint[] volumeUsageHints = m_Facade.getStorageArrayInfo().getUsageHints();
            for(VolumeUsageHint volumeUsageHint : volumeUsageHints)
            	{
	    	        if(volumeUsageHint.getUsageHint().getValue() == 3)
    		    {
    		        defaultSegmentSize = volumeUsageHint.getSegmentSize();
			}
		}
		return defaultSegmentSize;
	}
        /**
         * Looks up the volume by name through VolumeUtils.pollForVolume; a null result is logged
         * and turned into a ManagementOperationFailedException.
         */
        private VolumeInfo pollForVolume(String volumeName) throws ManagementOperationFailedException
	{
		VolumeInfo volume = VolumeUtils.pollForVolume(volumeName, m_Facade);
		if(volume == null)
		{
			TRACE_COMPONENT.println(Level.SEVERE, 
			"Null reference found for the volume " + volumeName + "in the object graph.");
			// The exception goes up through createSecondaryVolume to doTask, which sets the
			// failure flag.
			throw new ManagementOperationFailedException(
							new JALReturnCode(18), m_Facade.getSaData());
		}
		return volume;
	}
    }
}

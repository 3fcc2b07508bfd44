/*
 * Runs a wizard that completes an incomplete member of an async mirror group by giving it a
 * secondary volume and a repository. The constructor seeds one shared data model with the
 * incomplete member and its group. It then builds three cards that read and fill that model.
 * cardChanged and showingCard switch the button between Next and Finish and enable it from the
 * automatic-mode and manual-repository choices. Finish may first ask to confirm an undersized
 * repository. It then runs a background task that, in automatic mode, creates the secondary volume
 * and picks a repository, asks the facade to create the member, and closes the window when the
 * task ends without error.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1083api14.sam.jal.FreeExtentInfo;
import zaltevo.v1083api14.sam.jal.JALReturnCode;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.util.AbstractContentCard;
import zaltevo.v1083api14.sam.util.CardChangedListener;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.util.WizardDialog;
import zaltevo.v1083api14.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.symbol.ProtectionType;
import zaltevo.v1083api14.symbol.UnicodeTranslator;
import zaltevo.v1083api14.symbol.UserAssignedLabel;
import zaltevo.v1083api14.symbol.VolumeUsageHint;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Dialog holding the three completion cards; it passes itself to each card it creates, and
 * cardChanged reacts to whichever of them fires.
 */
public class CompleteAsyncMirrorGroupMemberWizard extends WizardDialog implements CardChangedListener
{

    //-- Private Constants ---------------------------------------------------------------------------------------------
    private static final int WIZARD_WIDTH = 700;
    private static final int WIZARD_HEIGHT = 500;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    //-- Card Identifiers --------------------------------------------------------------
    private static final String AUTOMATIC_MIRROR_COMPLETE_CARD_ID =
        Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE");
    /**
     * Each card ID is a localized card title. The same strings name the cards in addCard and are
     * compared with the name passed to showingCard and returned by getCurrentCard.
     */
    private static final String SECONDARY_VOLUME_SELECTION_CARD_ID =
        Resource.getString("AMG_SECONDARY_VOLUME_SELECTION_CARD_TITLE");
    private static final String MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID =
        Resource.getString("MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE");
    //-- Member Variables ----------------------------------------------------------------------------------------------
    private StorageArrayFacade m_Facade;
    /**
     * Candidates handed unchanged to both the secondary volume card and the manual repository
     * card.
     */
    private VolumeCandidateInfo[] m_VolumeCandidates;
    /**
     * Shared state between the cards and MirrorPairCompleteTask: the task reads the member, the
     * volume and the repository candidate from it, and in automatic mode writes the new volume and
     * candidate back.
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker m_HelpBroker;
    /**
     * Kept as fields so the navigation methods can compare the card that fired, or query its
     * choices, by identity.
     */
    private AsyncMirrorGroupVolumeSelectionCard m_SelectVolumeCard;
    private ManualRepositorySelectionCard m_ManualRepoSelectCard;
    private AsyncMirrorPairAutoCompleteCard m_AutoMirrorCompleteCard;

    //=== Constructors ================================================================================================

    /**
     * Creates a new instance of CompleteAsyncMirrorGroupMemberWizard.
     */
    public CompleteAsyncMirrorGroupMemberWizard(Window owner, AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo, StorageArrayFacade facade,
        VolumeCandidateInfo[] volumeCandidates, HelpBroker helpBroker)
    {
        super(owner, Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE"), helpBroker, "fa_arvm_member_creation");

        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // The model must be filled before initializeComponents, because every card receives it
        // when it is constructed.
        m_DataModel = new CreateAsyncMirrorGroupMemberDataModel();
        m_DataModel.setIncompleteMemberInfo(incompleteMemberInfo);
        // The group comes from the incomplete member itself, so a null incompleteMemberInfo throws
        // NullPointerException here.
        m_DataModel.setAsyncMirrorGroupInfo(incompleteMemberInfo.getAsyncMirrorGroupInfo());
        m_VolumeCandidates = volumeCandidates;

        initializeComponents();
    }

    //=== Public Methods ==============================================================================================

    /**
     * Updates the navigation buttons when the selection or data of a card changes.
     *
     * @param card - card which fired the event
     */
    public void cardChanged(AbstractContentCard card)
    {
        //check if auto-mirror selection was made or reset
        if(card == m_AutoMirrorCompleteCard)
        {
            // Automatic mode needs nothing more than the first card, so it can finish there;
            // otherwise Next leads on to volume selection.
            if(m_AutoMirrorCompleteCard.isAutomaticModeSelected())
                changeNextToFinish();
            else
                changeFinishToNext();
        }

        // check for manual repository selection
        if(card == m_SelectVolumeCard)
        {
            // The manual repository option needs one more card, so Next; without it the volume
            // card is the last step and shows Finish.
            if(m_SelectVolumeCard.isManualRepositoryOptionSelected())
                changeFinishToNext();
            else
                changeNextToFinish();
        }

        // Runs for any card after the label is chosen, so the button is enabled only while the
        // firing card reports valid data.
        if(card.isDataValid())
            m_NextFinishButton.setEnabled(true);
        else
            m_NextFinishButton.setEnabled(false);

    }

    /**
     * Returns the storage array facade of this wizard.
     *
     * @return StorageArrayFacade    the JAL facade.
     */
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }

    /**
     * Sets the back card and the Next/Finish button for the card about to be shown.
     *
     * @param cardName     String The name of the card about to be shown
     */
    protected void showingCard(String cardName)
    {
        if(cardName.equals(AUTOMATIC_MIRROR_COMPLETE_CARD_ID))
        {
            // The automatic card is the first step, so it has no back target.
            setBackCard(null);
            if(m_AutoMirrorCompleteCard.isAutomaticModeSelected())
                changeNextToFinish();
            else
                changeFinishToNext();
        }
        else if(cardName.equals(SECONDARY_VOLUME_SELECTION_CARD_ID))
        {
            setBackCard(AUTOMATIC_MIRROR_COMPLETE_CARD_ID);
            // The button always starts as Next on entry. A later cardChanged from this card turns
            // it to Finish when the manual repository option is off.
            changeFinishToNext();
        }
        else if(cardName.equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID))
        {
            // Called on every entry to the manual card, not once at construction.
            m_ManualRepoSelectCard.initializeManualRepositorySelection();
            setBackCard(SECONDARY_VOLUME_SELECTION_CARD_ID);
        }

        // After the label change, the enable state and window title are recomputed for the card
        // now current.
        updateNavigationControl();
    }

    //=== Protected Methods ===========================================================================================

    /**
     * @see WizardDialog#onNextFinish
     */
    protected void onNextFinish()
    {
        // The base class moves to another card; the enable state and title then have to follow the
        // new current card.
        super.onNextFinish();
        updateNavigationControl();
    }

    /**
     * Processes code based on the user choice of the back button.
     */
    protected void onBack()
    {
        super.onBack();
        updateNavigationControl();
    }

    protected void onFinish()
    {
        // Every finish goes through the undersized-repository check before any change is made on
        // the array.
        verifyForUnderSizedRepoAndCompleteAMG();
    }


    //=== Helper Methods ==============================================================================================

    /**
     * Asks For Confirmation to create an Under-Sized repository for the primary volume.
     */
    private void verifyForUnderSizedRepoAndCompleteAMG()
    {
        String message = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
        // The warning only applies when finishing from the manual repository card with an
        // undersized repository chosen; all other finishes create the member straight away.
        if(getCurrentCard().equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID) &&
            m_ManualRepoSelectCard.isUnderSizedRepositorySelected())
        {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), message,
                                                         JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.YES_NO);
            messagePanel.showDialog(this, true);
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                @Override
                public void panelClosed(DialogPanelEvent e)
                {
                    MessagePanel messagePanel = (MessagePanel)e.getSource();
                    // Only a YES response creates the member. Any other response leaves the wizard
                    // open on the same card.
                    if(messagePanel.getResponse().equals(DialogPanel.YES_LABEL))
                        createAsyncMirrorGroupSecondaryMember();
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
        // A new task is built for each finish attempt; the listener below checks that same
        // instance for errors.
        final MirrorPairCompleteTask mirrorPairCompleteTask = new MirrorPairCompleteTask();
        mirrorPairCompleteTask.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                //-- Close the wizard only if the task finished without error (mirror pair creation).
                if(evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE &&
                    !mirrorPairCompleteTask.hasErrorOccurred())
                {
                    TRACE_COMPONENT.println(Level.INFO, "createAsyncMirrorGroupSecondaryMember(): successful");
                    // Closing by dispatching WINDOW_CLOSING to this dialog sends it through the
                    // same handling as a user closing the window.
                    dispatchEvent(new WindowEvent(CompleteAsyncMirrorGroupMemberWizard.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE, "Error occured during creation of " +
                        "Async Mirror Group Secondary Member.");
                }
            }
        });
        // The task runs through the factory's background busy wrapper with this dialog as its
        // parent; completion arrives through the state property listened to above.
        TaskFactory.createBackgroundBusyTask(mirrorPairCompleteTask, this).run();
    }

    private void initializeComponents()
    {
        //-- Create All the cards and add it to the wizard.
        m_AutoMirrorCompleteCard = new AsyncMirrorPairAutoCompleteCard(m_Facade, this,
                Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE"),
                "fa_arvm_member_complete", m_DataModel, m_HelpBroker);

        // The card title is the suffix pattern filled with the card ID, so it reads differently
        // from the bare ID used as the card name.
        m_SelectVolumeCard = new AsyncMirrorGroupVolumeSelectionCard(this, m_Facade, this,
                 MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"), SECONDARY_VOLUME_SELECTION_CARD_ID),    // card title
                 Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_VOLUME_CARD_INTRO_TITLE"),       // viewer title
                 "fa_arvm_member_complete",     // help ID
                 m_VolumeCandidates,
                 m_DataModel,Resource.getIcon("ICON_ARVM_MIRROR_SECONDARY_SELECT"),m_HelpBroker);

        m_ManualRepoSelectCard = new ManualRepositorySelectionCard(m_Facade, m_VolumeCandidates, this, MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"), MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID), Resource.getString("MANUAL_REPOSITORY_SELECTION_CARD_SECONDARY_VOL_INTRO_TITLE"), m_DataModel, "fa_arvm_member_complete", m_HelpBroker);

        // The names registered here are the IDs that showingCard and
        // verifyForUnderSizedRepoAndCompleteAMG compare against.
        addCard(m_AutoMirrorCompleteCard, AUTOMATIC_MIRROR_COMPLETE_CARD_ID, "fa_arvm_member_complete");
        addCard(m_SelectVolumeCard, SECONDARY_VOLUME_SELECTION_CARD_ID, "fa_arvm_member_complete");
        addCard(m_ManualRepoSelectCard, MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID, "fa_arvm_member_complete");

        // Fixed dialog size of 700 by 500.
        setSize(WIZARD_WIDTH, WIZARD_HEIGHT);
    }

    /**
     * Updates the control to reflect the changes as per the auto-mirror and/or manual repository selection choice.
     */
    private void updateNavigationControl()
    {
        // Looks up the current card by its name and enables Next/Finish only if that card's data
        // is valid.
        if(!((AbstractContentCard)getCardByName(getCurrentCard())).isDataValid())
            m_NextFinishButton.setEnabled(false);
        else
            m_NextFinishButton.setEnabled(true);

        // The window title follows the title of whichever card is current.
        setTitle(((AbstractContentCard)getCardByName(getCurrentCard())).getCardTitle());

    }
    
    /**
     * Background work behind Finish. In automatic mode it first builds the secondary volume and
     * repository candidate, then it creates the secondary member from whatever the model holds.
     */
    private class MirrorPairCompleteTask extends AbstractTask<Void>
    {
        /**
         * Implements the task that needs to be executed to complete
         * an Asynchronous mirror pair.
         *
         * @param canceled    true if the task has been canceled
         * @param interrupted true if another thread has interrupted the background task
         */
        protected Void doTask(boolean canceled, boolean interrupted)
            throws Exception
        {
            //For the automatic mode,create a secondary volume and setup the repository.
            if(m_AutoMirrorCompleteCard.isAutomaticModeSelected())
            {
                createSecondaryVolume();
                // Must run after createSecondaryVolume, because the selector is built from the
                // volume info that call stores in the model.
                setupAutoRepositorySelection();
            }

            new UserAssignedLabel().
                setValue(UnicodeTranslator.getBytes(m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()));

            try
            {
                // Links the secondary volume and repository candidate to the incomplete member's
                // reference. In manual mode both values come from what the cards stored in the
                // model.
                m_Facade.createAsyncMirrorSecondaryMember(m_DataModel.getIncompleteMemberInfo().getMemberRef(),
                                                          m_DataModel.getVolumeInfo(),
                                                          m_DataModel.getRepositoryCandidate(), true, true);
            }
            catch(ManagementOperationFailedException mofe)
            {
                VolumeInfo volumeToDelete = m_DataModel.getVolumeInfo();

                // Rollback only in automatic mode, where this task created the volume itself; in
                // manual mode the chosen volume is left alone.
                if(m_AutoMirrorCompleteCard.isAutomaticModeSelected() && null != volumeToDelete)
                {
                    m_Facade.deleteVolumeFromGroup(volumeToDelete.getVolumeRef(), false);
                }
                // Rethrown after cleanup, so the failure still propagates out of doTask.
                throw mofe;
            }
            // The task produces no value; success is signalled only by reaching this point.
            return null;
        }

        private void setupAutoRepositorySelection()
            throws ManagementOperationFailedException
        {
            //Create the repository member candidate selector to retrieve
            //the automatic and manual selection candidates.
            RepositoryMemberCandidateSelector selector = new RepositoryMemberCandidateSelector
                                                             (m_DataModel.getVolumeInfo(), m_Facade);

            //Now set the retrieved candidate to the data model.
            m_DataModel.setRepositoryCandidate(selector.getAutomaticRepositoryMemberCandidate());
        }

        private void createSecondaryVolume()
            throws ManagementOperationFailedException
        {
            // Free extent chosen on the automatic card; its volume group's label is passed to
            // createVolume below.
            FreeExtentInfo extentInfo = m_AutoMirrorCompleteCard.getSelectedFreeExtent();
            VolumeGroupInfo volGroupInfo = extentInfo.getVolumeGroupInfo();

            AsyncMirrorGroupIncompleteMemberInfo memberInfo = m_DataModel.getIncompleteMemberInfo();
            // Capacity and protection type are copied from the primary volume, so the secondary
            // matches the primary on both.
            Long capacity = memberInfo.getPrimaryVolCapacity();
            int protectionType =  memberInfo.getPrimaryVolProtectionType().getValue();

            // Segment size comes from the array's usage hints, not from the user.
            int segmentSize = getDefaultSegmentSize();

            if(extentInfo != null)
            {
                // The selected free extent is turned into the volume candidate that createVolume
                // needs.
                VolumeCandidateInfo volCandidateInfo = VolumeUtils.getVolumeCandidate(extentInfo, m_Facade);
                String volumeName = m_AutoMirrorCompleteCard.getSecondaryVolumeName();

                //-- create volume
                m_Facade.createVolume(SamUtilities.selectDefaultOwningController(m_Facade),
                        volCandidateInfo,
                        volumeName,
                        volGroupInfo.getUserAssignedLabel(),
                        capacity,
                        segmentSize,
                        false,
                        false,
                        true,
                        false,
                        new ProtectionType(protectionType));

                // The result of createVolume is not used. The facade is refreshed and the new
                // volume is then looked up by name.
                m_Facade.refresh();
                // Stores the found volume so setupAutoRepositorySelection and the member creation
                // can use it.
                m_DataModel.setVolumeInfo(pollForVolume(volumeName));
            }
        }

        private int getDefaultSegmentSize()
        {
            // Stays 0 when no usage hint has value 3.
            int snapShotSegSize = 0;
            // use the segment size of the usage hint with value 3.
            for(VolumeUsageHint hint : m_Facade.getStorageArrayInfo().getUsageHints())
            {
                // The loop does not stop early, so the last matching hint wins. For example, hints
                // with values 1, 3, 3 and segment sizes 64, 128, 256 give 256.
                if(hint.getUsageHint().getValue() == 3)
                    snapShotSegSize = hint.getSegmentSize();
            }
            return snapShotSegSize;
        }

        private VolumeInfo pollForVolume(final String volumeName)
            throws ManagementOperationFailedException
        {
            // Looks the volume up by name through VolumeUtils after the refresh; a null result
            // means it was not found.
            VolumeInfo createdVolume = VolumeUtils.pollForVolume(volumeName, m_Facade);

            if(createdVolume == null)
            {
                //-- The volume could not be found!
                TRACE_COMPONENT.println(Level.SEVERE, "Null reference found for the volume " + volumeName +
                    "in the object graph.");
                // A missing volume becomes a ManagementOperationFailedException. It leaves doTask
                // before the member creation is attempted.
                throw new ManagementOperationFailedException(new JALReturnCode(18),
                    m_Facade.getSaData());
            }
            else
            {
                return createdVolume;
            }
        }
    }

}

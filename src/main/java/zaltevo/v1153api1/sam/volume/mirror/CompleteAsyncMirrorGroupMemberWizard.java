package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.ThinVolumeCapacityProvisioningDetails;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeType;
import zaltevo.v1153api1.symbol.VolumeTypeParameters;
import zaltevo.v1153api1.symbol.VolumeUsage;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class CompleteAsyncMirrorGroupMemberWizard extends WizardDialog
    implements CardChangedListener
{
    /** Debug trace tool. */
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent(122);

    /*  card id's */
    private static final String AUTOMATIC_MIRROR_COMPLETE_CARD_ID =
        Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE");

    private static final String SECONDARY_PARAMTERS_SELECTION_CARD_ID =
        Resource.getString("AMG_SECONDARY_VOLUME_SELECTION_CARD_TITLE");

    private static final String MANUAL_REPOSITORY_SELECTION_CARD_ID =
        Resource.getString("MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE");

    private StorageArrayFacade m_Facade;

    private VolumeCandidateInfo[] m_VolumeCandidates;

    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;

    private HelpBroker m_HelpBroker ;

    private static final int WIZARD_WIDTH = 700;

    private static final int WIZARD_HEIGHT = 500;

    /** Whether the user has approved re-initializing an existing thin volume.*/
    private boolean m_ReinitExistingThinVolume;

    private AsyncMirrorGroupVolumeSelectionCard m_SecondaryVolParamtersCard;

    private ManualRepositorySelectionCard m_ManualRepositorySelectCard;

    private AsyncMirrorPairAutoCompleteCard m_AutoMirrorPairCompleteCard;

    /**
     * Constructs the mirror pair completion wizard.
     * @param parent {@link Window} component representing the parent window of the dialog.
     * @param incompleteMemberInfo The AMG incomplete member information which needs the pair completion or secondary member creation .
     * @param volumeCandidates The array of all volume candidates in the storage array.
     * @param helpBroker - the reference to the global help broker
     */
    public CompleteAsyncMirrorGroupMemberWizard(
        Window parent,
        AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo,
        StorageArrayFacade facade,
        VolumeCandidateInfo[] volumeCandidates,
        HelpBroker helpBroker)
    {
        super(
            parent,
            Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE"),
            helpBroker, "GUID-BAA27D74-3B11-473C-A0BB-4CB7D4A718D7");

        m_Facade=facade;
        m_HelpBroker=helpBroker;
        m_DataModel= new CreateAsyncMirrorGroupMemberDataModel();
        m_DataModel.setIncompleteMemberInfo(incompleteMemberInfo);
        m_DataModel.setAsyncMirrorGroupInfo(incompleteMemberInfo.getAsyncMirrorGroupInfo());
        m_VolumeCandidates = volumeCandidates;

        initializeComponents();
    }

    /**
     * Handles the {@link CardChangedEvent} events fired by all the cards
     */
    @Override
    public void cardChanged(AbstractContentCard card)
    {
        if(card==m_AutoMirrorPairCompleteCard)
        {
            if (isAutomaticModeSelected()) {
                changeNextToFinish();
            }
            else {
                changeFinishToNext();
            }
        }
        else  if(card==m_SecondaryVolParamtersCard)
        {
            if(m_SecondaryVolParamtersCard.isManualRepositoryOptionSelected()) {
                changeFinishToNext();
            }
            else {
                changeNextToFinish();
            }
        }

        if (card.isDataValid()) {
            m_NextFinishButton.setEnabled(true);
        }
        else {
            m_NextFinishButton.setEnabled(false);
        }
    }

    /**
     * @see WizardDialog#getStorageArrayFacade().
     */
    @Override
    public StorageArrayFacade getStorageArrayFacade() {
        return m_Facade;
    }

    /**
     * Handle showing card.
     *
     * @param cardName the name of the card being show.
     */
    @Override
    protected void showingCard(String cardName) {
        if(cardName.equals(AUTOMATIC_MIRROR_COMPLETE_CARD_ID))
        {
            setBackCard(null);
            m_ReinitExistingThinVolume = false;
            if (isAutomaticModeSelected()) {
                changeNextToFinish();
            }
            else {
                changeFinishToNext();
            }
        }
        else if(cardName.equals(SECONDARY_PARAMTERS_SELECTION_CARD_ID))
        {
            setBackCard(AUTOMATIC_MIRROR_COMPLETE_CARD_ID);
            if(m_SecondaryVolParamtersCard.isManualRepositoryOptionSelected()) {
                changeFinishToNext();
            }
            else {
                changeNextToFinish();
            }
        }
        else if (cardName.equals(MANUAL_REPOSITORY_SELECTION_CARD_ID))
        {
            m_ManualRepositorySelectCard.initializeManualRepositorySelection();
            setBackCard(SECONDARY_PARAMTERS_SELECTION_CARD_ID);
        }
        updateNavigationControl();

    }

    /**
     * @see WizardDialog#onNextFinish().
     */
    @Override
    protected void onNextFinish() {
        if (getCurrentCard().equals(SECONDARY_PARAMTERS_SELECTION_CARD_ID) &&
            isPrimaryVolumeThinProvisioned() && !m_ReinitExistingThinVolume) {
            if(m_SecondaryVolParamtersCard.getSelectedVolume() != null &&
               !seekReinitializationApproval(m_SecondaryVolParamtersCard.getSelectedVolume())) {
                   TRACE_COMPONENT.println(
                       Level.INFO,
                       "User didn't approve the re-initialization.Continue to stay in the secondary parameters " +
                       "selection card.");
                   setNextCard(SECONDARY_PARAMTERS_SELECTION_CARD_ID);
                   return;
            }

        }
        super.onNextFinish();
        updateNavigationControl();
    }

    /**
     * @see WizardDialog#onBack().
     */
    @Override
    protected void onBack() {
        super.onBack();
        updateNavigationControl();
    }

    /**
     * @see WizardDialog#onFinish().
     */
    @Override
    protected void onFinish()
    {
        if (isPrimaryVolumeThinProvisioned() && !m_ReinitExistingThinVolume &&
            !m_AutoMirrorPairCompleteCard.isAutomaticModeSelected() &&
            !seekReinitializationApproval(m_SecondaryVolParamtersCard.getSelectedVolume())) {
            TRACE_COMPONENT.println(
                Level.INFO,
                "User didn't approve the re-initialization.Disapprove the finish request and stay " +
                "back in the wizard.");
            return;
        }
        verifyForUnderSizedRepoAndCompleteAMG();
    }

    /**
     * Determines if the repositories to be allocated are under sized, and displays an alert.
     */
    private void verifyForUnderSizedRepoAndCompleteAMG() {
        String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
        if (getCurrentCard().equals(MANUAL_REPOSITORY_SELECTION_CARD_ID) &&
            m_ManualRepositorySelectCard.isUnderSizedRepositorySelected()) {

            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                confirmationMessage,
                2,
                DialogPanel.ButtonOption.YES_NO);
            messagePanel.showDialog(this, true);
            messagePanel.addDialogPanelListener(new DialogPanelListener()
                {
                    @Override
                    public void panelClosed(DialogPanelEvent event)
                    {
                        if (((MessagePanel) event.getSource()).getResponse().equals(
                            DialogPanel.YES_LABEL))
                        {
                            createAsyncMirrorGroupSecondaryMember();
                        }
                    }
                });
        }
        else {
            createAsyncMirrorGroupSecondaryMember();
        }
    }

    /**
     * Performs AMG secondary member creation in the background.
     */
    private void createAsyncMirrorGroupSecondaryMember()
    {
        MirrorPairCompleteTask mirrorPairCompleteTask = new MirrorPairCompleteTask();
        TaskFactory.createBackgroundBusyTask(mirrorPairCompleteTask, this ).run();
    }

    /**
     * Method for initialization of cards. Here all the cards are instantiated and are
     * added to wizard.
     */
    private void initializeComponents()
    {
        m_AutoMirrorPairCompleteCard = new AsyncMirrorPairAutoCompleteCard(
            m_Facade,
            this,
            Resource.getString("ASYNC_MIRROR_GROUP_AUTO_COMPLETE_CARD_TITLE"),
            "GUID-BAA27D74-3B11-473C-A0BB-4CB7D4A718D7",
            m_DataModel,
            m_HelpBroker);

        String cardTitle = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"),
                SECONDARY_PARAMTERS_SELECTION_CARD_ID);

        m_SecondaryVolParamtersCard =
            new AsyncMirrorGroupVolumeSelectionCard(
                this,
                m_Facade,
                this,
                cardTitle,
                Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_VOLUME_CARD_INTRO_TITLE"),
                "GUID-BAA27D74-3B11-473C-A0BB-4CB7D4A718D7",
                m_VolumeCandidates,
                m_DataModel,
                Resource.getIcon("ICON_ARVM_MIRROR_SECONDARY_SELECT"),
                m_HelpBroker);

        cardTitle = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SECONDARY_CARD_SUFFIX"),
                MANUAL_REPOSITORY_SELECTION_CARD_ID);

        m_ManualRepositorySelectCard = new ManualRepositorySelectionCard(
            m_Facade,
            m_VolumeCandidates,
            this,
            cardTitle,
            Resource.
                getString("MANUAL_REPOSITORY_SELECTION_CARD_SECONDARY_VOL_INTRO_TITLE"),
            m_DataModel,
            "GUID-F6CF0E36-4AC0-4F57-8FB7-46ABE98A610F",
            m_HelpBroker);

        addCard(m_AutoMirrorPairCompleteCard,
                AUTOMATIC_MIRROR_COMPLETE_CARD_ID,
                "GUID-BAA27D74-3B11-473C-A0BB-4CB7D4A718D7");

        addCard(m_SecondaryVolParamtersCard,
                SECONDARY_PARAMTERS_SELECTION_CARD_ID,
                "GUID-BAA27D74-3B11-473C-A0BB-4CB7D4A718D7");

        addCard(m_ManualRepositorySelectCard, MANUAL_REPOSITORY_SELECTION_CARD_ID,
                "GUID-F6CF0E36-4AC0-4F57-8FB7-46ABE98A610F");

        setSize(WIZARD_WIDTH, WIZARD_HEIGHT);
        setInitialFocusTo(null);
    }

    /**
     * Handles the navigation button for the wizard
     */
    private void updateNavigationControl()
    {
        final AbstractContentCard currentCard =
            (AbstractContentCard)getCardByName(getCurrentCard());
        //  If not valid, disable the next/finish button and focus the card.  The
        //  card will correctly enable this after it has been validated, or the user
        //  enters valid data.
        if (!currentCard.isDataValid())
        {
            m_NextFinishButton.setEnabled(false);
            SwingUtilities.invokeLater(
                new Runnable()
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
            m_NextFinishButton.setEnabled(true);
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    m_NextFinishButton.requestFocusInWindow();
                }
            });
        }
        setTitle(((AbstractContentCard)getCardByName(getCurrentCard())).getCardTitle());
    }

    /**
     * Verifies if the primary volume is thin provisioned
     * @return true if the primary volume associated with the incomplete mirror member
     * at hand is thin, else false
     */
    private boolean isPrimaryVolumeThinProvisioned()
    {
        VolumeTypeParameters primaryVolParamaters =
            m_DataModel.getIncompleteMemberInfo().getPrimaryVolumeParameters();
        return (primaryVolParamaters.getVolumeType()).getValue() == VolumeType.VOLUME_TYPE_THIN_PROVISIONED;
    }

    /**
     * Determines if automatic repository selection mode has been opted.
     * @return true if automatic mode has been opted for volume repository selection,
     * else false.
     */
    private boolean isAutomaticModeSelected()
    {
        return m_AutoMirrorPairCompleteCard.isAutomaticModeSelected();
    }

    /**
     * Seeks user's approval to re-initialize and reset the growth parameters for the selected thin volume.
     * This is required in case the automatic mirror pair completion has not been opted for and the primary volume is thin provisioned.
     * @param volumeInfo The volume info for the volume selected as secondary of the async mirror group member that is to be completed.
     * @return <code>true</code> if user approves to re-initialize and reset the growth paramters,
     *         <code>false</code> otherwise.
     */
    private boolean seekReinitializationApproval(VolumeInfo volumeInfo)
    {
        String message = MessageFormat.format(Resource.getString("REINIT_CONFIRM_DIALOG_MESSAGE"),
            volumeInfo.getUserAssignedLabel());

        ConfirmationDialog confirmationDialog =
            new ConfirmationDialog(
                this,
                Resource.getString("REINIT_CONFIRM_DIALOG_TITLE"),
                message,
                null,
                null,
                UIManager.getIcon("OptionPane.warningIcon"),
                Dialog.ModalityType.DOCUMENT_MODAL);

        confirmationDialog.setVisible(true);

        if (confirmationDialog.wasConfirmed()) {
            m_ReinitExistingThinVolume = true;
        }
        return m_ReinitExistingThinVolume;
    }

    /**
     * Task to perform asynchronous mirror group mirror pair completion in the background.
     */
    private class MirrorPairCompleteTask extends AbstractTask<Void>
    {
        boolean mi_AutoMirrorPairCompleteFailed;

        boolean mi_InsufficientRepositoryCandiadtes;

        /**
         * Task to perform asynchronous mirror group mirror pair completion in the background.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            if (isAutomaticModeSelected()) {
                try {
                    createSecondaryVolume();
                }
                catch (Exception exception)
                {
                    mi_AutoMirrorPairCompleteFailed = true;
                    TRACE_COMPONENT.println(
                        Level.SEVERE,
                        "Volume creation failed. Can't proceed with mirror pair completion.");
                    return null;
                }
                setupAutomaticRepositorySelection();

                if (null == m_DataModel.getRepositoryCandidate())
                {
                    mi_AutoMirrorPairCompleteFailed = true;
                    doCleanup();
                    TRACE_COMPONENT.println(
                        Level.WARNING,
                        "Automatic mirror pair completion failed." +
                        "No candidates were recieved from automatic repository selection algorithm.");
                    return null;
                }
            }

            mi_AutoMirrorPairCompleteFailed = false;

            UserAssignedLabel label = new UserAssignedLabel();
            label.setValue(UnicodeTranslator.getBytes(m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()));

            if (m_ReinitExistingThinVolume) {
                VolumeInfo volumeInfo = m_DataModel.getVolumeInfo();
                String volumeName = volumeInfo.getUserAssignedLabel();

                // This check is required to prevent any JAL exceptions from being thrown by the facade in case the user
                // has opted for the automatic mirror group mirror pair completion.
                if (isAutomaticModeSelected() || !isPrimaryVolumeThinProvisioned() ||
                    !(volumeInfo instanceof ThinVolumeInfo)) {
                    TRACE_COMPONENT.println(
                        Level.WARNING,
                        "Volume {0} is marked for reinitialization" +
                            "even though automatic mirror pair completion has been opted or volume is not thin provisioned",
                        volumeName);
                }
                else {
                    TRACE_COMPONENT.println(
                        Level.INFO,
                        "Sending facade request to re-intialize and reset the matching growth paramter for the thin volume {0}.",
                        volumeName);
                    ThinVolumeInfo thinVolume = (ThinVolumeInfo) volumeInfo;

                    ConcatVolumeCandidate newRepositoryCandidate =
                            MirrorUtils.getNewThinVolRepositoryVolumeCandidate(
                                thinVolume,
                                m_VolumeCandidates,
                                m_DataModel.getRepositoryCandidate(),
                                m_Facade);
                    if (null == newRepositoryCandidate) {
                        mi_InsufficientRepositoryCandiadtes = true;
                        TRACE_COMPONENT.println(
                            Level.WARNING,
                            "Mirror pair completion has failed due to inadequate repository candidates to complete the mirror pair.");
                        return null;
                    }
                    MirrorUtils.reinitiaizeAndResetGrowthParameters(
                        thinVolume,
                        m_DataModel.getIncompleteMemberInfo(),
                        newRepositoryCandidate,
                        m_Facade);
                }
            }

            try
            {
                m_Facade.createAsyncMirrorSecondaryMember(
                    m_DataModel.getIncompleteMemberInfo().getMemberRef(),
                    m_DataModel.getVolumeInfo(),
                    m_DataModel.getRepositoryCandidate(),
                    true,
                    true);
            }
            catch (ManagementOperationFailedException exception)
            {
                // Attempt to clean up any volumes that were created as part of automatic mirror group mirror pair completion.
                doCleanup();
                throw exception; // Re throw to notify the calling task.
            }
            return null;
        }

        @Override
        protected void done()
        {
            if (mi_AutoMirrorPairCompleteFailed) {
                MessagePanel messagePanel = null;
                messagePanel = new MessagePanel(
                    Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_FAILURE_TITLE"),
                    Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_FAILURE_MESSAGE"),
                    4,
                    DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(CompleteAsyncMirrorGroupMemberWizard.this, true);
            }
            else if (mi_InsufficientRepositoryCandiadtes) {
                MessagePanel messagePanel = new MessagePanel(
                   Resource.getString("AUTO_MIRROR_PAIR_INSUFFICIENT_REPO_CANDIDATES_FAILURE_TITLE"),
                   Resource.getString("AUTO_MIRROR_PAIR_INSUFFICIENT_REPO_CANDIDATES_FAILURE_MESSAGE"),
                   4,
                   DialogPanel.ButtonOption.OK);
               messagePanel.showDialog(CompleteAsyncMirrorGroupMemberWizard.this, true);
            }
            else if ( !hasErrorOccurred() )
            {
                // only complete wizard if the task was successful
                dispatchEvent(new WindowEvent(CompleteAsyncMirrorGroupMemberWizard.this,
                    WindowEvent.WINDOW_CLOSING));
            }
            else
            {
                TRACE_COMPONENT.println(
                    Level.SEVERE,
                    "Error occured during attmpt to perform Async mirror pair completion.");
        }
        }

        /**
         * Removes the secondary volume created.
         * @throws ManagementOperationFailedException - If an error occurs while attempting cleanup of the volume
         */
        private void doCleanup() throws ManagementOperationFailedException {
            VolumeInfo autoCreatedVolume = m_DataModel.getVolumeInfo();
            if (isAutomaticModeSelected() && null != autoCreatedVolume) {
                m_Facade.deleteVolumeFromGroup(autoCreatedVolume.getVolumeRef(), false);
                TRACE_COMPONENT.println(
                    Level.INFO,
                    "Removed the volume created as part of mirror pair completion as part of the cleanup.");
            }
        }

        /**
         * Retrieves the repository candidate for the selected secondary volume (in case of automatic mode of repository selection)
         * @throws ManagementOperationFailedException - If an error occurs during the automatic repository volume candidate selection process
         */
        private void setupAutomaticRepositorySelection() throws ManagementOperationFailedException
        {
            RepositoryMemberCandidateSelector repositoryMemberCandidateSelector =
                MirrorUtils.getRepoCandidateSelectorForMirrorVolume(m_DataModel.getVolumeInfo(),
                m_VolumeCandidates, m_Facade);
            m_DataModel.setRepositoryCandidate(
                repositoryMemberCandidateSelector.getAutomaticRepositoryMemberCandidate());
        }

        /**
         * Creates a volume based on the parameters of the primary volume associated with the incomplete mirror group member
         * currently selected.
         * @throws ManagementOperationFailedException - If an error occurs while creating volume on the underlying storage array
         */
        private void createSecondaryVolume() throws ManagementOperationFailedException
        {
            boolean readAhead = true;
            boolean noMapping = true;
            boolean writeZeros = true;
            boolean isProtected = true;
            String volumeName = m_AutoMirrorPairCompleteCard.getSecondaryVolumeName();
            ControllerInfo preferredCntrlInfo = SamUtilities.selectDefaultOwningController(m_Facade);

            AsyncMirrorGroupIncompleteMember incompleteMember= m_DataModel.getIncompleteMemberInfo();
            ThinVolumeCapacityProvisioningDetails primaryVolCapacityDetails =
                incompleteMember.getPrimaryVolumeParameters().getCapacityProvisioningDetails();
            ProtectionType primaryVolProtectionLevel = incompleteMember.getPrimaryVolProtectionType();
            FreeExtentInfo selectedFreeExtentInfo = m_AutoMirrorPairCompleteCard.getSelectedFreeExtent();
            VolumeGroupInfo selectedVolumeGroup = selectedFreeExtentInfo.getVolumeGroupInfo();

            if (isPrimaryVolumeThinProvisioned())
            {
                ConcatVolumeCandidate thinVolRepoCandidate =
                    getThinVolRepositoryVolumeCandidate(selectedVolumeGroup);

                m_Facade.createThinVolume(
                    preferredCntrlInfo,
                    MirrorUtils.createRepositoryDescriptor(thinVolRepoCandidate),
                    volumeName,
                    incompleteMember.getPrimaryVolCapacity(),
                    primaryVolCapacityDetails.getCapacityQuota(),
                    !readAhead,
                    noMapping,
                    primaryVolCapacityDetails.getRepositoryExpansionPolicy(),
                    primaryVolCapacityDetails.getGrowthAlertThreshold(),
                    primaryVolProtectionLevel
                    );

            }
            else
            {
                Long primaryVolCapacity = incompleteMember.getPrimaryVolCapacity();
                int defaultVolSegmentSize = getDefaultSegmentSize();

                if (selectedFreeExtentInfo != null)
                {
                    VolumeCandidateInfo volumeCandidate = VolumeUtils.getVolumeCandidate(
                        selectedFreeExtentInfo, m_Facade);
                    m_Facade.createVolume(
                        preferredCntrlInfo,
                        volumeCandidate,
                        volumeName,
                        selectedVolumeGroup.getUserAssignedLabel(),
                        primaryVolCapacity.longValue(),
                        defaultVolSegmentSize,
                        !readAhead,
                        !writeZeros,
                        noMapping,
                        !isProtected,
                        primaryVolProtectionLevel);
                }
            }

            m_Facade.refresh();
            m_VolumeCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
            m_DataModel.setVolumeInfo(pollForVolume(volumeName));
        }

        /**
         * Creates and returns a repository volume candidate for the secondary thin volume associated with an incomplete mirror group member.
         * @param selectedVolumeGroup - the selected volume group for the thin volume.
         * @return the first concat volume candidate found for the repository.
         */
        private ConcatVolumeCandidate getThinVolRepositoryVolumeCandidate (VolumeGroupInfo selectedVolumeGroup)
        {
            AsyncMirrorGroupIncompleteMember incompleteMember= m_DataModel.getIncompleteMemberInfo();
            boolean isPIEnabled = incompleteMember.getPrimaryVolProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION;
            long desiredRepositoryCapacity = m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().
                                                getThinVolDefaultAttributes().getMinProvisionedCapacity();
            long secondaryVolCapacity = incompleteMember.getPrimaryVolCapacity();

            RepositoryMemberCandidateSelector repoCandSelector = new RepositoryMemberCandidateSelector(
                selectedVolumeGroup,
                isPIEnabled,
                secondaryVolCapacity,
                desiredRepositoryCapacity,
                true,
                m_VolumeCandidates,
                m_Facade);

            List<ConcatVolumeCandidate> repositoryCandidateList = repoCandSelector.getManualRepositoryMemberCandidate(
                secondaryVolCapacity, desiredRepositoryCapacity, true, true);

            // Return the first available repository in the free extent.
            return repositoryCandidateList.get(0);
        }

        /**
         * Determines the default segment size just to allocate for the volume to be created.
         * @return int - a valid segment size that may be used for initializing the volume.
         */
        private int getDefaultSegmentSize()
        {
            int defaultSegmentSize = 0;
            VolumeUsageHint[] volumeUsageHints = m_Facade.getStorageArrayInfo().getUsageHints();
            for(VolumeUsageHint volumeUsageHint :volumeUsageHints) {
                if (volumeUsageHint.getUsageHint().getValue() == VolumeUsage.VOL_USAGE_FILESYSTEM)
                {
                    defaultSegmentSize =  volumeUsageHint.getSegmentSize();
                }
            }
            return defaultSegmentSize;
        }

        /**
         * Polls for a volume with the name specified.
         * @param volumeName - the label of the volume to be polled.
         * @return VolumeInfo - if the volume is found in the object graph.
         * @throws ManagementOperationFailedException - if the volume is not to be found.
         */
        private VolumeInfo pollForVolume(String volumeName)
            throws ManagementOperationFailedException
        {
            VolumeInfo volume = VolumeUtils.pollForVolume(volumeName, m_Facade);
            if (volume == null)
            {
                TRACE_COMPONENT.println(
                    Level.SEVERE,
                    "Null reference if found for the volume {0}" +
                    "in the object graph.",
                    volumeName);
                    throw new ManagementOperationFailedException(
                        new JALReturnCode(JALReturnCode.RETCODE_INTERNAL_ERROR),
                        m_Facade.getSaData());
            }
            return volume;
        }
    }
}

package zaltevo.v1086api28.sam.volume.mirror;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1086api28.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1086api28.sam.jal.FreeExtentInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.PasswordEntry;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeCandidateInfo;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.util.AbstractContentCard;
import zaltevo.v1086api28.sam.util.CardChangedListener;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.util.WizardDialog;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.QuickHelpLabel;
import zaltevo.v1086api28.shared.task.AbstractTask;
import zaltevo.v1086api28.shared.task.Task;
import zaltevo.v1086api28.shared.task.TaskFactory;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.shared.wizard.ParentModalDialogV2;
import zaltevo.v1086api28.symbol.ConcatVolumeCandidate;
import zaltevo.v1086api28.symbol.FreeExtentRef;
import zaltevo.v1086api28.symbol.UnicodeTranslator;
import zaltevo.v1086api28.symbol.UserAssignedLabel;
import zaltevo.v1086api28.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Wizard for creating a new mirror pair.
 *
 * This wizard allows the user to:
 * 1. Select an existing Asynchronous Mirror Group or create a new AMG for the mirror pair.
 * 2. Select an existing volume or create a new volume as a primary volume for the mirror pair.
 * 3. Select the repository for the mirror pair automatically or manually.
 */
public class CreateAsyncMirrorGroupMemberWizard extends WizardDialog implements
        CardChangedListener,PropertyChangeListener {

    private final static String ASYNC_MIRROR_GROUP_CREATION_CARD_ID = Resource
            .getString("ASYNC_MIRROR_GROUP_CREATION_TITLE");
    private final static String ASYNC_MIRROR_GROUP_SELECTION_CARD_ID = Resource
            .getString("ASYNC_MIRROR_GROUP_SELECTION_CARD_TITLE");
    private final static String PRIMARY_VOLUME_SELECTION_CARD_ID = Resource
            .getString("AMG_PRIMARY_VOLUME_SELECTION_CARD_TITLE");
    private final static String NEW_VOLUME_CREATION_CARD_ID = Resource
            .getString("AMG_PRIMARY_VOLUME_CREATION_CARD_TITLE");
    private final static String REPOSITORY_VOLUME_SELECTION_CARD_ID = Resource
            .getString("REPOSITORY_VOLUME_SELECTION_CARD_TITLE");
    private final static String MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID = Resource
            .getString("MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE");
    private final static int WIZARD_WIDTH = 650;
    private final static int WIZARD_HEIGHT = 610;
    private final static TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    private AsyncMirrorGroupCreationCard m_MirrorGroupCreationCard;
    private AsyncMirrorGroupSelectionCard m_SelectMirrorGroupCard;
    private AsyncMirrorGroupVolumeSelectionCard m_SelectVolumeCard;
    private VolumeCreationCard m_NewVolumeCreationCard;
    private RepositorySelectionCard m_RepositorySelectCard;
    private ManualRepositorySelectionCard m_ManualRepoSelectCard;
    private StorageArrayFacade m_Facade;
    private VolumeCandidateInfo m_VolumeCandidates[];
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker m_HelpBroker;
    private AsyncMirrorGroupPrimaryMemberAdditionTask m_MemberAdditionTask;
    private VolumeCreationCard.VolumeDefinitionModel m_VolumeDefinitionModel;

    private boolean m_IsMirrorGroupCreateOpted;
    private boolean m_IsVolumeCreateOpted;
    private boolean m_IsMirrorGroupSelectionImplicit;
    private boolean m_IsPrimaryVolumeSelectionImplicit;
    private boolean m_VolumeCandidateCapacityAdjustmentDone;
    private boolean m_MirrorPairCreatePreCheckFailed;

    /**
     * Constructor method of the wizard.
     *
     * @param owner parent frame of the modal dialog.
     * @param facade Storage array facade.
     * @param volumeCandidates volume candidates presented available on the array.
     * @param helpBroker help broker for the wizard.
     */
    public CreateAsyncMirrorGroupMemberWizard (Window owner,
            StorageArrayFacade facade,VolumeCandidateInfo volumeCandidates[],HelpBroker helpBroker) {
        this(owner,facade,null,null,volumeCandidates,helpBroker);
    }

    /**
     *
     * @param owner parent frame of the modal dialog.
     * @param facade Storage array facade.
     * @param mirrorGroupInfo mirror group info if wizard is invoked from the mirror group view.
     * @param volumeInfo volume info if the wizard is invoked from the volume view.
     * @param volumeCandidates volume candidates presented available on the array.
     * @param helpBroker help broker for the wizard.
     */
    public CreateAsyncMirrorGroupMemberWizard (Window owner,
            StorageArrayFacade facade,AsyncMirrorGroupInfo mirrorGroupInfo,
            VolumeInfo volumeInfo,VolumeCandidateInfo volumeCandidates[],HelpBroker helpBroker) {
        super(owner,Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE"),helpBroker,
                "select_primary_mirror_pair");
        m_Facade = facade;
        m_VolumeCandidates = volumeCandidates;
        m_HelpBroker = helpBroker;

        m_MemberAdditionTask = new AsyncMirrorGroupPrimaryMemberAdditionTask();
        m_MemberAdditionTask.addPropertyChangeListener(this);
        m_DataModel = new CreateAsyncMirrorGroupMemberDataModel();

        if(null != mirrorGroupInfo){
            m_DataModel.setAsyncMirrorGroupInfo(mirrorGroupInfo);
            m_IsMirrorGroupSelectionImplicit = true;
        }
        if(null != volumeInfo){
            m_DataModel.setVolumeInfo(volumeInfo);
            m_IsPrimaryVolumeSelectionImplicit = true;
        }
        //Initialise the wizard components with the input parameters.
        initializeComponents();
    }

    @Override
    public void cardChanged(AbstractContentCard card) {
        /**
         * The repository selection card switches the wizard between Next and
         * Finish depending on whether manual repository selection is opted.
         */
        if (card == m_RepositorySelectCard) {
            if (m_RepositorySelectCard.isManualRepositorySelectOptionSelected()) {
                changeFinishToNext();
            } else {
                changeNextToFinish();
            }
        }
        /**
         * This is a safe approach to maintain the next button state. Mostly
         * this will be taken care when the individual cards contain code for
         * updating the next button based on the card state. In some scenarios
         * we may miss to completely handle change of next button state in all
         * situations, this will be another safeguard.
         */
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

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent changeEvent) {
        if (changeEvent.getPropertyName() == "state" && changeEvent.getNewValue() == Task.State.DONE){
            if(m_MirrorPairCreatePreCheckFailed){
                MessagePanel dialog = new MessagePanel(Resource.getString( "OPERATION_DISALLOWED_TITLE" ),
                        Resource.getString( "NO_CONTACT_TO_REMOTE_ARRAY"),4,
                        DialogPanel.ButtonOption.OK);
                dialog.showDialog(this, true);
                TRACE_COMPONENT.println(Level.INFO, "Precheck failed before attmpting Asynchronus " +
                        "mirror group member addition. Cannot contact the remote array", new Object[0]);

            } else if ( m_MemberAdditionTask.hasErrorOccurred()) {
                TRACE_COMPONENT.println(Level.INFO, "Error occured during Asynchronus mirror " +
                        "group member addition.", new Object[0]);
            } else if ( m_MemberAdditionTask.isCancelled()){
                TRACE_COMPONENT.println(Level.INFO, "Asynchronus mirror group member addition " +
                        "has been cancelled.", new Object[0]);
            } else{
                onDone();
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Invoked before a card is shown; sets the back card and the Next/Finish
     * state of the wizard for that card.
     */
    @Override
    protected void showingCard(String cardName) {
        // Set the appropriate back card and Next/Finish state for the selected card.
        if(cardName.equals(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID)){
            //Reset the mirror group creation choice when moving back to the mirror group selection card.
            m_IsMirrorGroupCreateOpted = false;
            setBackCard(null);
            changeFinishToNext();

        } else if(cardName.equals(ASYNC_MIRROR_GROUP_CREATION_CARD_ID)){
            changeFinishToNext();
            setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);

        } else if(cardName.equals(PRIMARY_VOLUME_SELECTION_CARD_ID)){
            if(m_IsMirrorGroupSelectionImplicit)
                setBackCard(null);
            else
                setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
            changeFinishToNext();

        } else if(cardName.equals(NEW_VOLUME_CREATION_CARD_ID)){
            setBackCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
            changeFinishToNext();

        } else if(cardName.equals(REPOSITORY_VOLUME_SELECTION_CARD_ID)){
            //Set the 'Back' of the repository card to the appropriate card.
            if(!m_IsPrimaryVolumeSelectionImplicit){
                if(m_IsVolumeCreateOpted)
                    setBackCard(NEW_VOLUME_CREATION_CARD_ID);
                else
                    setBackCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
            } else{
                if(m_IsMirrorGroupCreateOpted)
                    setBackCard(ASYNC_MIRROR_GROUP_CREATION_CARD_ID);
                else
                    setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
            }

            //Set the 'Next' of the repository card to the appropriate context: Finish/Next.
            if(m_RepositorySelectCard.isManualRepositorySelectOptionSelected())
                changeFinishToNext();
            else
                changeNextToFinish();

        } else if(cardName.equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID)){
            setBackCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
            m_ManualRepoSelectCard.initializeManualRepositorySelection();
        }
        updateNavigationControl();
    }

    /**
     * Change the content of the card based on choices in the previous card
     * selections.
     *
     * Based on current card and the back/forward button hit, this method
     * gives an opportunity for the parent class implementing this method to
     * configure the context of the next card to be shown dynamically.
     */
    @Override
    protected void showedCard(String cardName) {

        VolumeCreationCard.VolumeDefinitionModel volumeDefModel = m_DataModel.getVolumeDefinitionModel();

        if(cardName.equals(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID)){
            //'Asynchronous Mirror Group selection card'is shown, set the 'Next' of the card appropriately.
            if(m_SelectMirrorGroupCard.isExistingMirrorGroupSelected()){
                m_IsVolumeCreateOpted = false;
                if(!m_IsPrimaryVolumeSelectionImplicit)
                    setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
                else
                    setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
            } else{
                m_IsMirrorGroupCreateOpted = true;
                setNextCard(ASYNC_MIRROR_GROUP_CREATION_CARD_ID);
            }
            //Prepare the automatic repository selection of the repository card.
            m_RepositorySelectCard.initializeAutoRepositorySelection();
        } else if(cardName.equals(PRIMARY_VOLUME_SELECTION_CARD_ID)){
            // 'Primary volume selection card' is shown, set the 'Next' of the card appropriately.
            if(m_SelectVolumeCard.isExistingVolumeSelected()){
                setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
                m_IsVolumeCreateOpted = false;
                //Prepare the automatic repository selection of the repository card.
                m_RepositorySelectCard.initializeAutoRepositorySelection();
            } else{
                if(isVolumeCreationNotFeasible()){
                    setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
                    return;
                }
                m_NewVolumeCreationCard.initializeVolumeCreation();
                // This may occur as a result of user removing the VGs during volume
                // candidate selection.
                if(m_DataModel.getVolumeDefinitionModel().getVolumeCandidate() == null){
                    setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
                    showInvalidVolumeCandidate(m_DataModel.getVolumeDefinitionModel().getVolumeGroup());
                    m_NextFinishButton.setEnabled(false);
                    return;
                }
                else{
                    setNextCard(NEW_VOLUME_CREATION_CARD_ID);
                    m_IsVolumeCreateOpted = true;
                }
            }
        } else if(cardName.equals(NEW_VOLUME_CREATION_CARD_ID)){

            if(backButtonHit())
                return;
            boolean isVolCreateModelUpdated = m_NewVolumeCreationCard.updateVolumeCreationModel();
            //Repository card is shown only if the selected volume definition model is
            //standard volume.
            if(isVolCreateModelUpdated && (!m_NewVolumeCreationCard.isThinVolumeSelected())){
                setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
                //Adjust the free capacity available in the selected volume candidate
                //based on the newly created (standard) volume capacity.
                VolumeCandidate selectedVolumeCandidateForVolume = volumeDefModel.getVolumeCandidate();
                long volumeCapacity = volumeDefModel.getVolumeCapacity();
                selectedVolumeCandidateForVolume.setUsableSize(selectedVolumeCandidateForVolume.getUsableSize()-volumeCapacity);
                m_VolumeCandidateCapacityAdjustmentDone = true;
                //Prepare the automatic repository selection of the repository card.
                m_RepositorySelectCard.initializeAutoRepositorySelection();
             } else{
                 setNextCard(NEW_VOLUME_CREATION_CARD_ID);
             }
        } else if(cardName.equals(ASYNC_MIRROR_GROUP_CREATION_CARD_ID)){
            if(m_IsPrimaryVolumeSelectionImplicit)
                setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
            else
                setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
        } else if(cardName.equals(REPOSITORY_VOLUME_SELECTION_CARD_ID)){
            //If necessary, revert back the free capacity available in the selected
            //volume definition model to its original value.
            if(backButtonHit() && m_VolumeCandidateCapacityAdjustmentDone){
                VolumeCandidate selectedVolumeCandidateForVolume = volumeDefModel.getVolumeCandidate();
                long volumeCapacity = volumeDefModel.getVolumeCapacity();
                selectedVolumeCandidateForVolume.setUsableSize(selectedVolumeCandidateForVolume.getUsableSize()+volumeCapacity);
                m_VolumeCandidateCapacityAdjustmentDone = false;
            }
            //'Manual repository card' is shown only if 'Manual selection' of Repository volume is opted
            if(m_RepositorySelectCard.isManualRepositorySelectOptionSelected()){
                setNextCard(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID);
            }
        }
    }

    /*
     * Updates the navigation controls after moving back.
     */
    protected void onBack(){
        super.onBack();
        //Enable the next/finish button based on the current card validity.
        updateNavigationControl();
    }

    /*
     * Updates the navigation controls after moving forward.
     */
    protected void onNextFinish(){
        super.onNextFinish();
        //Enable the next/finish button based on the current card validity.
        updateNavigationControl();
    }

    /*
     * Runs the async mirror group member addition task on finishing the wizard.
     */
    protected void onFinish(){
        verifyForUnderSizedRepoAndCompleteAMG();
    }

    private boolean isVolumeCreationNotFeasible(){
        VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel = m_DataModel.getVolumeDefinitionModel();
        VolumeGroupInfo volumeGroupInfo = volumeDefinitionModel.getVolumeGroup();
        FreeExtentInfo freeExtentInfo = volumeDefinitionModel.getFreeExtent();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        if (volumeGroupInfo.getVolumeGroupState(storageArrayInfo) != 1){
            showVolumeGroupStateNonOptimal(volumeGroupInfo);
            return true;
        }
        if(VolumeUtils.volumeGroupForFreeExtentHasAHotSpare(freeExtentInfo, storageArrayInfo)){
            showVolumeGroupHasAHotSpare(volumeGroupInfo);
            return true;
        }
        if(VolumeUtils.volumeGroupForFreeExtentHasAnOfflineDrive(freeExtentInfo, storageArrayInfo)){
            showVolumeGroupHasAOfflineDrive(volumeGroupInfo);
            return true;
        }
        //Display error message when max Volume per array is attained.
        if (VolumeUtils.isMaxVolumesLimitAttained(storageArrayInfo)) {
            showVolumeLimitAttained();
            return true;
       }
        //Display error message when max Volume per volume group is attained.
        if (VolumeUtils.isMaxVolumesOnVolumeGroupAttained(volumeGroupInfo, storageArrayInfo)) {
            showVolumOnVolumeGroupLimitAttained(volumeGroupInfo);
            return true;
        }
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        for(VolumeInfo volumeInfo:volumeInfos){
            if(VolumeUtils.isVolumeInAReconfigurationOperation(volumeInfo) ||
                    VolumeUtils.isVolumeInACopyBackReconstructOperation(volumeInfo)){
                showInvalidFreeExtentMessage(volumeGroupInfo);
                return true;
            }
        }
        return false;
    }

    private void showVolumeGroupStateNonOptimal(VolumeGroupInfo volumeGroupInfo){
        String message = volumeGroupInfo.isDiskPool() ? Resource.getString("MIRROR_VOLUME_CREATION_DISK_POOL_NOT_OPTIMAL_MESSAGE"):
            Resource.getString("MIRROR_VOLUME_CREATION_VOLUME_GROUP_NOT_OPTIMAL_MESSAGE");
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
                message,
                2,DialogPanel.ButtonOption.OK);
        messagePanel.showDialog(this, true);
    }

    private void showVolumeGroupHasAOfflineDrive(VolumeGroupInfo volumeGroupInfo){
        String message = volumeGroupInfo.isDiskPool() ? Resource.getString("MIRROR_VOLUME_CREATION_DISK_POOL_HAS_OFFLINE_DRIVE_MESSAGE") :
            Resource.getString("MIRROR_VOLUME_CREATION_VOLUME_GROUP_HAS_OFFLINE_DRIVE_MESSAGE");
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
                message,
                2,DialogPanel.ButtonOption.OK);
        messagePanel.showDialog(this, true);

    }
    private void showVolumeGroupHasAHotSpare(VolumeGroupInfo volumeGroupInfo){
        String message = volumeGroupInfo.isDiskPool() ? Resource.getString("MIRROR_VOLUME_CREATION_DISK_POOL_HAS_A_HOTSPARE_MESSAGE"):
            Resource.getString("MIRROR_VOLUME_CREATION_VOLUME_GROUP_HAS_A_HOTSPARE_MESSAGE");
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
                message,
                2,DialogPanel.ButtonOption.OK);
        messagePanel.showDialog(this, true);

    }

    private void showInvalidFreeExtentMessage(VolumeGroupInfo volumeGroupInfo){
        String message = volumeGroupInfo.isDiskPool() ? Resource.getString("MIRROR_VOLUME_CREATE_DISK_POOL_FREE_EXTENT_INVALID_MESSAGE"):
            Resource.getString("MIRROR_VOLUME_CREATE_VOLUME_GROUP_FREE_EXTENT_INVALID_MESSAGE");
        MessagePanel messagePanel = new MessagePanel(
                Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
                message,2,DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(this, true);
    }

    private void showInvalidVolumeCandidate(VolumeGroupInfo volumeGroupInfo){
        String message = volumeGroupInfo.isDiskPool() ? Resource.getString("MIRROR_VOLUME_CREATE_DISK_POOL_VOLUME_CANDIDATE_MISSING_MESSAGE"):
            Resource.getString("MIRROR_VOLUME_CREATE_VOLUME_GROUP_VOLUME_CANDIDATE_MISSING_MESSAGE");
        String formatedMessage = MessageFormat.format(message, new Object[]{volumeGroupInfo.getUserAssignedLabel()});
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
                formatedMessage,
                4,DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(this, true);
    }

    private void showVolumOnVolumeGroupLimitAttained(VolumeGroupInfo volumeGroupInfo){
        int maxVolumePerVolumeGroup = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumesPerGroup();
        String message = MessageFormat.format(Resource.getString("MIRROR_VOLUME_CREATE_MAX_VOLUME_PER_VOLUME_GROUP_LIMIT_ATTAINED"),
                new Object[] { maxVolumePerVolumeGroup,volumeGroupInfo.getUserAssignedLabel() });
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
                message,4,DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(this, true);
    }

    private void showVolumeLimitAttained(){
        int maxVolumes = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes();
        String message = MessageFormat.format(Resource.getString("MIRROR_VOLUME_CREATE_VOLUME_LIMIT_ATTAINED_MESSAGE"),
                                                                 new Object[] { maxVolumes });
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
                                    message,4,DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(this, true);
    }

    private void verifyForUnderSizedRepoAndCompleteAMG(){
        final String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
        if(getCurrentCard().equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID) &&
               m_ManualRepoSelectCard.isUnderSizedRepositorySelected()){

            MessagePanel messagePanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),confirmationMessage,
                2, DialogPanel.ButtonOption.YES_NO);
            messagePanel.showDialog(this, true);

            messagePanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent dialogPanelEvent) {
                    if (((MessagePanel)dialogPanelEvent.getSource()).getResponse().equals(DialogPanel.YES_LABEL)){
                        TaskFactory.createBackgroundBusyTask(m_MemberAdditionTask,
                                   CreateAsyncMirrorGroupMemberWizard.this).run();
                    }
                }
            });
         } else {
             TaskFactory.createBackgroundBusyTask(m_MemberAdditionTask,
                       CreateAsyncMirrorGroupMemberWizard.this).run();
         }
    }

    /**
     * This method is responsible for getting the navigation control to the
     * appropriate state considering the validity of the data in the current
     * card.
     */
    private void updateNavigationControl() {

        final AbstractContentCard currentCard = (AbstractContentCard) getCardByName(getCurrentCard());

        if (!currentCard.isDataValid()) {
            // Next/Finish should be disabled if data is not valid
            m_NextFinishButton.setEnabled(false);

            // Set the initial focus to the first component in the current card
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    currentCard.setInitialFocus();
                }
            });
         } else {
             // Next/Finish should be enabled if the data is valid
             m_NextFinishButton.setEnabled(true);
         }
        setTitle(((AbstractContentCard)getCardByName(getCurrentCard())).getCardTitle());
    }

    /**
     * Initializes the dialog with the content cards necessary to perform
     * async mirror group member creation.
     */
    private void initializeComponents() {

        m_MirrorGroupCreationCard = new AsyncMirrorGroupCreationCard(m_Facade,m_DataModel,
                MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                        ASYNC_MIRROR_GROUP_CREATION_CARD_ID), 
                        "create_amg", m_HelpBroker);
        m_SelectMirrorGroupCard = new AsyncMirrorGroupSelectionCard(m_Facade, this,
                MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                                ASYNC_MIRROR_GROUP_SELECTION_CARD_ID),m_DataModel,"select_primary_mirror_pair");

        m_SelectVolumeCard = new AsyncMirrorGroupVolumeSelectionCard(this,m_Facade,this,
                MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                                PRIMARY_VOLUME_SELECTION_CARD_ID),
                                Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_VOLUME_CARD_INTRO_TITLE"),
                                "select_primary_mirror_pair",m_VolumeCandidates,m_DataModel,
                                Resource.getIcon("ICON_ARVM_MIRROR_PRIMARY_SELECT"), m_HelpBroker);

        m_NewVolumeCreationCard = new VolumeCreationCard(m_Facade,m_VolumeCandidates,this,
                MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                                NEW_VOLUME_CREATION_CARD_ID),m_DataModel,m_HelpBroker);
        m_VolumeDefinitionModel = m_NewVolumeCreationCard.new VolumeDefinitionModel ();
        m_DataModel.setVolumeDefinitionModel(m_VolumeDefinitionModel);

        String repositoryCardTitle = MessageFormat.format(
                Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                REPOSITORY_VOLUME_SELECTION_CARD_ID);
        m_RepositorySelectCard = new RepositorySelectionCard(this,m_Facade, this,m_VolumeCandidates,
                repositoryCardTitle,m_DataModel,"select_primary_mirror_pair",m_HelpBroker);

        m_ManualRepoSelectCard = new ManualRepositorySelectionCard(m_Facade,m_VolumeCandidates,this,
                MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                                MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID),
                                Resource.getString("MANUAL_REPOSITORY_SELECTION_CARD_PRIMARY_VOL_INTRO_TITLE"),
                                m_DataModel,"create_mirror_repos",m_HelpBroker);

        //Add the cards into the wizard depending upon the invocation location of the wizard.
        if(!m_IsMirrorGroupSelectionImplicit){
            addCard(m_SelectMirrorGroupCard,ASYNC_MIRROR_GROUP_SELECTION_CARD_ID,"select_primary_mirror_pair");
            addCard(m_MirrorGroupCreationCard,ASYNC_MIRROR_GROUP_CREATION_CARD_ID,"create_amg");
        }
        if(!m_IsPrimaryVolumeSelectionImplicit){
            addCard(m_SelectVolumeCard, PRIMARY_VOLUME_SELECTION_CARD_ID,"select_primary_mirror_pair");
            addCard(m_NewVolumeCreationCard , NEW_VOLUME_CREATION_CARD_ID,"vol_create_vg");
        }
        addCard(m_RepositorySelectCard, REPOSITORY_VOLUME_SELECTION_CARD_ID,"select_primary_mirror_pair");
        addCard(m_ManualRepoSelectCard,MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID,"create_mirror_repos");

        setSize(WIZARD_WIDTH,WIZARD_HEIGHT);

        //Neutralize the InitialFocusTo set without a current card.
        setInitialFocusTo(null);
    }

    /**
     * Shows the completion message for the mirror pair creation unless the user
     * has chosen not to show it again.
     */
    private void onDone(){
        final PreferenceStore preferenceStore = PreferenceStore.getInstance();
        final String key = "zaltevo.v1086api28.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";
        final Object noShowPreference = preferenceStore.get(key);
        if((null != noShowPreference) && ((Boolean)noShowPreference).booleanValue()){
            TRACE_COMPONENT.println(Level.INFO, "Mirror pair creation complete message is disabled " +
                    "in preference store.", new Object[0]);
            return;
        }

        ServiceBrokerSupport serviceBrokerSupport = (ServiceBrokerSupport)m_DataModel.getDeviceCoupler();
        String remoteArrayName = serviceBrokerSupport.getDeviceName();
        JLabel messageLabel = new JLabel(MessageFormat.format(Resource.getString("AMG_MEMBER_ADDITION_COMPLETE_SUCCESS_MESSAGE"),
                remoteArrayName, m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()));

        JPanel dialogPanel = new JPanel();
        JPanel emptyPanel = new JPanel();

        JLabel iconLabel =  new JLabel(UIManager.getIcon("OptionPane.informationIcon"));

        // Create quick help label
        QuickHelpLabel noShowAgainQuickHelpLabel =
            new QuickHelpLabel(Resource.getString( "NO_SHOW_AGAIN_QUICK_HELP" ));

        final ParentModalDialogV2 dialog = new ParentModalDialogV2(SwingUtilities.getWindowAncestor(this),
                DialogPanel.ButtonOption.NO_BUTTONS, dialogPanel);

        final JCheckBox noShowAgainOption =  new JCheckBox();
        noShowAgainOption.setText(Resource.getString("NO_SHOW_AGAIN_MESSAGE"));
        noShowAgainOption.setMnemonic(Resource.getChar("NO_SHOW_AGAIN_MNEMONIC"));
        noShowAgainOption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                 preferenceStore.put(key,noShowAgainOption.isSelected());
            }
        });

        final JButton okButton = new JButton(Resource.getString("OK"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });

        GroupLayout layout = new GroupLayout(dialogPanel);
        dialogPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
                  .addGroup( layout.createSequentialGroup()
                             .addComponent(iconLabel)
                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED )
                             .addComponent(messageLabel)
                           )
                   .addComponent(okButton,GroupLayout.Alignment.CENTER)
    
                   .addGroup(layout.createSequentialGroup()
                             .addComponent(emptyPanel)//align the checkbox with text
                             .addComponent(noShowAgainOption)
                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED )
                             .addComponent(noShowAgainQuickHelpLabel)
                           )
                   );

        layout.setVerticalGroup(layout.createParallelGroup()
                   .addComponent(iconLabel)
                   .addGroup(layout.createSequentialGroup()
                           .addComponent(messageLabel)
                           .addGap(18)
                           .addComponent(okButton)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED )
                           .addGroup(layout.createParallelGroup()
                                   .addComponent(emptyPanel)
                                   .addComponent(noShowAgainOption)
                                   .addGroup(layout.createSequentialGroup()
                                           .addGap(6)//adjust the small balance
                                           .addComponent(noShowAgainQuickHelpLabel)
                                            )
                                   )
                           )
                   );

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {iconLabel,emptyPanel});
        dialog.setTitle(Resource.getString("AMG_MEMBER_ADDITION_COMPLETE_DLG_TITLE"));
        dialog.setVisible(true);
    }

    /**
     * Creates the mirror group or the primary volume if opted, and adds the
     * primary member to the mirror group.
     */
    private class AsyncMirrorGroupPrimaryMemberAdditionTask extends AbstractTask<Void> {

        protected Void doTask(boolean canCancel, boolean stopOnFirstError )
                throws Exception {
            boolean freeExtentRefUpdateNeeded = false;
            List<FreeExtentInfo> oldFreeExtents = new ArrayList<FreeExtentInfo>();

            if(m_IsMirrorGroupCreateOpted){
                TRACE_COMPONENT.println(Level.INFO, "Attempting to create the mirror group as part " +
                        "of mirror pair creation.", new Object[0]);
                m_MirrorGroupCreationCard.performMirrorGroupCreation();
                m_Facade.refresh();
                //Update the data model with the details of the created mirror group.
                m_MirrorGroupCreationCard.updateDataModel();
            } else if(m_IsVolumeCreateOpted){
                TRACE_COMPONENT.println(Level.INFO, "Attempting to create the volume as part of " +
                        "mirror pair creation.", new Object[0]);

                //Before creation of a volume, if a new repository member is going to be
                //created, there is a possibility that new FreeExtentRef will be generated
                //for the new member on completion of the volume creation operation.
                freeExtentRefUpdateNeeded = isFreeExtentRefUpdateNeeded();
                if(freeExtentRefUpdateNeeded){
                    //Store a list of old Free Extent references available in the volume group on which
                    //the repository member is being created.
                    VolumeGroupInfo volumeGroup = m_DataModel.getVolumeDefinitionModel().getVolumeGroup();
                    oldFreeExtents = Arrays.asList(m_Facade.getStorageArrayInfo()
                            .getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef()));
                }

                m_NewVolumeCreationCard.performVolumeCreation();
                m_Facade.refresh();
                //Update the data model with the details of the created volume.
                m_NewVolumeCreationCard.updateDataModel();
            }

            DeviceCoupler remoteArrayDeviceCoupler = m_DataModel.getDeviceCoupler();
            if(null == remoteArrayDeviceCoupler){
                remoteArrayDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade,
                           m_DataModel.getAsyncMirrorGroupInfo());

                m_DataModel.setDeviceCoupler(remoteArrayDeviceCoupler);
                if(null == remoteArrayDeviceCoupler){
                    m_MirrorPairCreatePreCheckFailed = true;
                    //Cleanup (mirror group delete/volume removal).
                    doCleanup();
                    return null;
                } else
                    m_MirrorPairCreatePreCheckFailed = false;
            } else
                m_MirrorPairCreatePreCheckFailed = false;

            try {
                //Get the password for the remote array.
                RemotePasswordService service = (RemotePasswordService)m_Facade
                        .getServiceBroker().getServiceForDevice ("PasswordService", remoteArrayDeviceCoupler);
                String password = service.getPasswordString();
                //Label for the mirror pair, taken from the mirror group name.
                UserAssignedLabel mirrorLabel = new UserAssignedLabel ();
                mirrorLabel.setValue(UnicodeTranslator.getBytes(m_DataModel
                        .getAsyncMirrorGroupInfo().getUserAssignedLabel()));

                // If a volume was created as a part of this operation, the free extent ref
                // for the repository may have changed. Since we have the info of the old free
                // extent refs stored in the list, lets try to get the new free extent ref
                // besides these old ones.
                if(freeExtentRefUpdateNeeded){
                    FreeExtentRef newFreeExtentRef = getNewFreeExtentRef(oldFreeExtents);
                    if(null != newFreeExtentRef)
                        m_DataModel.getRepositoryCandidate().getNewVolCandidate().getMemberCandidate().setFreeExtentRef(newFreeExtentRef);
                    else
                        TRACE_COMPONENT.println(Level.SEVERE, "Couldn't find the updated free extent " +
                                "reference", new Object[0]);
                }
                // a password entry for the remote array
                PasswordEntry remotePasswordEntry = m_Facade.getRemoteArrayPasswordEntry(remoteArrayDeviceCoupler,
                            ((ServiceBrokerSupport) remoteArrayDeviceCoupler).getDeviceName(), false);

                // Assign parent component for password dialog
                remotePasswordEntry.setParentForPasswordDialog(CreateAsyncMirrorGroupMemberWizard.this);

                //Create the mirror pair on the selected group.
                m_Facade.createAsyncMirrorPrimaryMember(remoteArrayDeviceCoupler,m_DataModel.getAsyncMirrorGroupInfo().getGroupRef(),
                    m_DataModel.getVolumeInfo(),mirrorLabel,m_DataModel.getRepositoryCandidate(),
                    true,true,password, remotePasswordEntry);
            } catch (Exception exception) {
                TRACE_COMPONENT.println(Level.SEVERE, "Mirror pair creation failed on {0}.", new Object[]{
                        m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()});
                //Cleanup (mirror group delete/volume removal).
                doCleanup();
                throw exception;
            }

            return null;
        }

        private void doCleanup() throws ManagementOperationFailedException{
            if(m_IsMirrorGroupCreateOpted){
                TRACE_COMPONENT.println(Level.INFO,"Attempting to remove the mirror group {0} " +
                        "as part of mirror pair creation failure cleanup.",
                        new Object[]{m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()});
                m_Facade.deleteAsyncMirrorGroup(m_DataModel.getAsyncMirrorGroupInfo(),true);
            } else if(m_IsVolumeCreateOpted){
                TRACE_COMPONENT.println(Level.INFO,"Attempting to remove the volume {0} " +
                        "as part of mirror pair creation failure cleanup.",
                        new Object[] { m_DataModel.getVolumeInfo().getUserAssignedLabel() });
                m_Facade.deleteVolumeFromGroup(m_DataModel.getVolumeInfo().getVolumeRef(), false);
            }
        }

        private boolean isFreeExtentRefUpdateNeeded(){
            boolean freeExtentRefUpdateNeeded = false;
            ConcatVolumeCandidate repositoryCandidate = m_DataModel.getRepositoryCandidate();
            //Only if volume member is being created as a part of this operation, free
            //extent refs for the volume repository member may be changed.
            if(repositoryCandidate.getCandType().getValue() == 1){
                FreeExtentInfo repositoryFreeExtentInfo = m_Facade.getStorageArrayInfo()
                   .getFreeExtentInfoFor(repositoryCandidate.getNewVolCandidate()
                           .getMemberCandidate().getFreeExtentRef());
                //If the free extent info selected as part of volume definition
                //and the volume repository member selection is same, the free extent
                //ref update may be needed.
                if(m_DataModel.getVolumeDefinitionModel().getFreeExtent().equals(repositoryFreeExtentInfo))
                    freeExtentRefUpdateNeeded  = true;
            }
            return freeExtentRefUpdateNeeded;
        }

        private FreeExtentRef getNewFreeExtentRef(List<FreeExtentInfo> existingFreeExtents){
            FreeExtentRef newFreeExtentRef = null;
            FreeExtentInfo newFreeExtents[] = m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(
                    m_DataModel.getVolumeDefinitionModel().getVolumeGroup().getVolumeGroupRef());

            for(FreeExtentInfo newFreeExtent : newFreeExtents){
                if(!existingFreeExtents.contains(newFreeExtent)){
                    newFreeExtentRef = newFreeExtent.getFreeExtentRef();
                    break;
                }
            }

            return newFreeExtentRef;
        }
    }
}

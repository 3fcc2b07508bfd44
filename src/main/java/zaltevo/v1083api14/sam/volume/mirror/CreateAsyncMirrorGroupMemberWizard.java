/*
 * Runs a multi-card wizard that adds a primary member to an asynchronous mirror group. The user
 * picks an existing group or creates one, picks an existing primary volume or defines a new one,
 * and then chooses a repository either automatically or manually. All cards and the background
 * task share one data model. The showingCard and showedCard hooks read boolean flags to set the
 * Back and Next targets and the Next/Finish label. Finish runs the task, which creates the
 * optional group and volume and then the member, and removes what it created if the member step
 * fails. The wizard listens to the task's state: on success it shows a completion dialog and
 * closes, and on error or cancel it stays open.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.FreeExtentInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.util.AbstractContentCard;
import zaltevo.v1083api14.sam.util.CardChangedListener;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.util.WizardDialog;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessageContentPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.ConcatVolumeCandidate;
import zaltevo.v1083api14.symbol.FreeExtentRef;
import zaltevo.v1083api14.symbol.UnicodeTranslator;
import zaltevo.v1083api14.symbol.UserAssignedLabel;
import zaltevo.v1083api14.symbol.VolumeCandidate;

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
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * The wizard listens to its cards through cardChanged, which sets the Next/Finish button, and to
 * its own task through propertyChange, which reacts when the task reaches DONE.
 */
public class CreateAsyncMirrorGroupMemberWizard extends WizardDialog implements CardChangedListener, PropertyChangeListener
{
    /**
     * Card IDs are localized titles. They are used as card names in addCard, setNextCard and
     * setBackCard, and are also inserted into the card title pattern. Navigation therefore depends
     * on these resource strings being distinct from one another.
     */
    private static final String ASYNC_MIRROR_GROUP_CREATION_CARD_ID             = Resource.getString("ASYNC_MIRROR_GROUP_CREATION_TITLE");
    private static final String ASYNC_MIRROR_GROUP_SELECTION_CARD_ID            = Resource.getString("ASYNC_MIRROR_GROUP_SELECTION_CARD_TITLE");
    private static final String PRIMARY_VOLUME_SELECTION_CARD_ID                = Resource.getString("AMG_PRIMARY_VOLUME_SELECTION_CARD_TITLE");
    private static final String NEW_VOLUME_CREATION_CARD_ID                     = Resource.getString("AMG_PRIMARY_VOLUME_CREATION_CARD_TITLE");
    private static final String REPOSITORY_VOLUME_SELECTION_CARD_ID             = Resource.getString("REPOSITORY_VOLUME_SELECTION_CARD_TITLE");
    private static final String MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID      = Resource.getString("MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE");
    /**
     * These dimensions are applied once by setSize at the end of initializeComponents.
     */
    private static final int WIZARD_WIDTH  = 650;
    private static final int WIZARD_HEIGHT = 610;
    private static final TraceComponent TRACE_COMPONENT   = Trace.getComponent(122);

    private AsyncMirrorGroupCreationCard          m_MirrorGroupCreationCard;
    private AsyncMirrorGroupSelectionCard         m_SelectMirrorGroupCard;
    private AsyncMirrorGroupVolumeSelectionCard   m_SelectVolumeCard;
    private VolumeCreationCard                    m_NewVolumeCreationCard;
    private RepositorySelectionCard               m_RepositorySelectCard;
    private ManualRepositorySelectionCard         m_ManualRepoSelectCard;
    private StorageArrayFacade                    m_Facade;
    /**
     * The same candidate array is handed to the volume selection, volume creation, repository and
     * manual repository cards. An adjustment to a candidate's usable size made in showedCard is
     * therefore visible on all of them.
     */
    private VolumeCandidateInfo[]                 m_VolumeCandidates;
    /**
     * The data model is shared by every card and by the task. It carries the chosen group, the
     * primary volume, the volume definition, the repository candidate and the remote device
     * coupler.
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker                            m_HelpBroker;
    /**
     * The task is created once per wizard, and the wizard registers itself as its listener. A
     * retry after an error reuses the same task instance.
     */
    private AsyncMirrorGroupPrimaryMemberAdditionTask      m_MemberAdditionTask;
    private VolumeCreationCard.VolumeDefinitionModel m_VolumeDefinitionModel;
    /**
     * This flag is set when the group selection card chooses a new group and cleared when Back
     * returns to that card. It decides whether the task creates a group and whether cleanup
     * deletes one.
     */
    private boolean                               m_IsMirrorGroupCreateOpted;
    /**
     * This flag is true when the user chose to define a new primary volume. The task creates the
     * volume only then, and cleanup deletes it only when no group was created.
     */
    private boolean                               m_IsVolumeCreateOpted;
    /**
     * The implicit flags mean a group or volume was passed to the constructor. The matching cards
     * are then never added, and the Back and Next routing skips them.
     */
    private boolean                               m_IsMirrorGroupSelectionImplicit;
    private boolean                               m_IsPrimaryVolumeSelectionImplicit;
    /**
     * This flag records that the new volume's capacity was subtracted from its candidate's usable
     * size. Back from the repository card adds the capacity back only when the flag is set.
     */
    private boolean                               m_VolumeCandidateCapacityAdjustmentDone;

    /**
     * This constructor passes no preselected group or volume, so every card is added and the user
     * starts by choosing a group.
     */
    public CreateAsyncMirrorGroupMemberWizard(Window parent, StorageArrayFacade facade, VolumeCandidateInfo[] volumeCandidates, HelpBroker helpBroker) {
        this(parent, facade, null, null, volumeCandidates, helpBroker);
    }

    /**
     * The data model and the implicit flags must be filled in before initializeComponents, because
     * the cards receive the model there and the flags decide which cards get added.
     */
    public CreateAsyncMirrorGroupMemberWizard(Window parent, StorageArrayFacade facade, AsyncMirrorGroupInfo activeGroup, VolumeInfo primaryVol, VolumeCandidateInfo[] volumeCandidates, HelpBroker helpBroker) {
        super(parent, Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE"), helpBroker, "fa_arvm_member_creation");

        m_Facade               = facade;
        m_VolumeCandidates     = volumeCandidates;
        m_HelpBroker           = helpBroker;
        m_MemberAdditionTask         = new AsyncMirrorGroupPrimaryMemberAdditionTask();
        // Without this registration, propertyChange would never see the task finish, and the
        // wizard would neither close nor show the completion dialog.
        m_MemberAdditionTask.addPropertyChangeListener(this);
        m_DataModel            = new CreateAsyncMirrorGroupMemberDataModel();

        if(null != activeGroup) {
            m_DataModel.setAsyncMirrorGroupInfo(activeGroup);
            m_IsMirrorGroupSelectionImplicit = true;
        }

        if(null != primaryVol) {
            m_DataModel.setVolumeInfo(primaryVol);
            m_IsPrimaryVolumeSelectionImplicit = true;
        }

        initializeComponents();
    }

    /**
     * Cards call this method whenever their input changes. On the repository card, choosing the
     * manual option turns Finish into Next so that the manual card can follow; otherwise Finish
     * ends the wizard. The button is then enabled only when the card's data is valid.
     */
    @Override
    public void cardChanged(AbstractContentCard card)
    {
        if(card == m_RepositorySelectCard) {
            if(m_RepositorySelectCard.isManualRepositorySelectOptionSelected()) {
                changeFinishToNext();
            }
            else {
                changeNextToFinish();
            }
        }

        if(card.isDataValid()) {
            m_NextFinishButton.setEnabled(true);
        }
        else {
            m_NextFinishButton.setEnabled(false);
        }
    }

    @Override
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }

    // to act on the completion events of the task
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        // Only a transition to DONE is acted on, and all other state changes are ignored. Error
        // and cancel both leave the wizard open so the user can change choices and press Finish
        // again.
        if((event.getPropertyName() == "state") && (event.getNewValue() == Task.State.DONE)) {

            if(m_MemberAdditionTask.hasErrorOccurred()) {
                Trace.getComponent(122).println(Level.INFO,"Error occured during Asynchronus mirror group member addition.");
                // no need to close the dialog as the same dialog is passed to the task as parent.
            }
            else if(m_MemberAdditionTask.isCancelled()) {
                Trace.getComponent(122).println(Level.INFO,"Asynchronus mirror group member addition has been cancelled.");
                // no need to close the dialog even in this case.
            }
            else { // successfully completed
                // onDone runs first and shows the completion dialog, unless it is disabled. The
                // WINDOW_CLOSING event then sends the wizard through its normal close handling.
                onDone();
                // close on successful completion
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Before a card is shown, this method sets where Back leads and whether the main button reads
     * Next or Finish. The group selection card has no Back target. The repository card's Back
     * target follows the path taken: volume creation, volume selection, group creation or group
     * selection.
     */
    @Override
    protected void showingCard(String cardName) {
        if(cardName.equals(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID)) {
            setBackCard(null);
            changeFinishToNext();
        }
        else if(cardName.equals(ASYNC_MIRROR_GROUP_CREATION_CARD_ID)) {
            changeFinishToNext();
            setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
        }
        else if(cardName.equals(PRIMARY_VOLUME_SELECTION_CARD_ID)) {
            if(m_IsMirrorGroupSelectionImplicit) {
                setBackCard(null);
            }
            else {
                setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
            }
            changeFinishToNext();
        }
        else if(cardName.equals(NEW_VOLUME_CREATION_CARD_ID)) {
            setBackCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
            // The creation card is reinitialized every time it is shown, so the volume definition
            // is rebuilt from the current state.
            m_NewVolumeCreationCard.initializeVolumeCreation();
            changeFinishToNext();
        }
        else if(cardName.equals(REPOSITORY_VOLUME_SELECTION_CARD_ID)) {
            if(!m_IsPrimaryVolumeSelectionImplicit) {
                if(m_IsVolumeCreateOpted){
                    setBackCard(NEW_VOLUME_CREATION_CARD_ID);
                }
                else {
                    setBackCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
                }
            }
            else {
                if(m_IsMirrorGroupCreateOpted) {
                    setBackCard(ASYNC_MIRROR_GROUP_CREATION_CARD_ID); 
                }
                else {
                    setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
                }
            }
            // The repository card starts with Finish. cardChanged switches it back to Next when
            // the manual option gets selected.
            changeNextToFinish();
        }
        else if(cardName.equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID)) {
            setBackCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
            m_ManualRepoSelectCard.initializeManualRepositorySelection();
        }

        // Every card switch ends here, so the button's enabled state and the window title always
        // follow the new current card.
        updateNavigationControl();
    }

    /**
     * Given a card's name, this method reads that card's current choices and sets where Next
     * leads. It also reinitializes the automatic repository selection whenever the primary volume
     * or its capacity may have changed.
     */
    @Override
    protected void showedCard(String cardName) {
        VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel = m_DataModel.getVolumeDefinitionModel();
        if(cardName.equals(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID)) {
            // Choosing an existing group skips group creation. Next then goes to primary volume
            // selection, or straight to the repository card when the volume was passed in.
            if(m_SelectMirrorGroupCard.isExistingMirrorGroupSelected()) {
                m_IsVolumeCreateOpted  = false;
                if(!m_IsPrimaryVolumeSelectionImplicit) {
                    setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
                }
                else {
                    setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
                }                
            }
            else {
                m_IsMirrorGroupCreateOpted = true;
                setNextCard(ASYNC_MIRROR_GROUP_CREATION_CARD_ID);
            }
            // The automatic repository proposal is rebuilt here, so it reflects the candidate
            // sizes as they stand after this step.
            m_RepositorySelectCard.initializeAutoRepositorySelection();
        }
        else if(cardName.equals(PRIMARY_VOLUME_SELECTION_CARD_ID)) {
            if(m_SelectVolumeCard.isExistingVolumeSelected()) {
                setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
                m_IsVolumeCreateOpted = false;
                m_RepositorySelectCard.initializeAutoRepositorySelection();
            }
            else {
                setNextCard(NEW_VOLUME_CREATION_CARD_ID);
                m_IsVolumeCreateOpted = true;
            }
        }
        else if(cardName.equals(NEW_VOLUME_CREATION_CARD_ID)) {
            // On Back, the volume definition is neither validated nor subtracted, so moving
            // backwards leaves the candidate sizes untouched.
            if(backButtonHit()) {
                return;
            }

            // The capacity is subtracted only when the volume model updates successfully and the
            // volume is not thin. For example, a candidate with usable size 500 and a new volume
            // of 200 shows 300 to the repository card. In every other case Next points back at the
            // creation card itself.
            if(m_NewVolumeCreationCard.updateVolumeCreationModel() && !m_NewVolumeCreationCard.isThinVolumeSelected()) {
                setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
                // adjust and update the volume candidates so that it can be seen in the repository selection card
                VolumeCandidate volumeCandidate = volumeDefinitionModel.getVolumeCandidate();
                volumeCandidate.setUsableSize(volumeCandidate.getUsableSize() - volumeDefinitionModel.getVolumeCapacity());
                m_VolumeCandidateCapacityAdjustmentDone = true; // to prevent multiple substraction on wizard card navigation
                m_RepositorySelectCard.initializeAutoRepositorySelection();
            }
            else {
                setNextCard(NEW_VOLUME_CREATION_CARD_ID);
            }
        }
        else if(cardName.equals(ASYNC_MIRROR_GROUP_CREATION_CARD_ID)) {
            // Once a new group has been defined, the wizard moves on to the primary volume, unless
            // the volume was passed in.
            if(m_IsPrimaryVolumeSelectionImplicit) {
                 setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
            }
            else {
                setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
            }
        }
        else if(cardName.equals(REPOSITORY_VOLUME_SELECTION_CARD_ID)) {
            // Going Back from the repository card undoes the earlier subtraction: 300 plus 200
            // restores 500. The flag is then cleared, so a later forward pass records its own
            // subtraction.
            if(backButtonHit()) {
                if(m_VolumeCandidateCapacityAdjustmentDone) {
                    // adjust and update the volume candidates so that it will be proper
                    VolumeCandidate volumeCandidate = volumeDefinitionModel.getVolumeCandidate();
                    volumeCandidate.setUsableSize(volumeCandidate.getUsableSize() + volumeDefinitionModel.getVolumeCapacity());
                    m_VolumeCandidateCapacityAdjustmentDone = false; // modified reset it back as it is not done for this session anymore
                }
            }

            // Only the manual option redirects Next. Otherwise the repository card keeps Finish
            // and ends the wizard.
            if(m_RepositorySelectCard.isManualRepositorySelectOptionSelected()) {
                setNextCard(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID);
            }
        }
    }

    /**
     * After the base class moves back, returning to group selection clears the create-group
     * choice. A later pick of an existing group then will not make the task create a group.
     */
    @Override
    protected void onBack()
    {
        super.onBack();
        if(getCurrentCard().equals(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID)) {
            m_IsMirrorGroupCreateOpted = false;
        }
        updateNavigationControl();
    }

    @Override
    protected void onNextFinish()
    {
        // After the base navigation runs, the button state and the title are refreshed for
        // whichever card is now current.
        super.onNextFinish();
        updateNavigationControl();
    }

    @Override
    protected void onFinish() 
    {
        // asynchronus mirror group member creation work kick off verifying the under sized repository volume selection
        verifyForUnderSizedRepoAndCompleteAMG();
    }

    // Verifies the selection of under sized repositroy volume selection, if the option is 
    // choosen check for user confirmation and then complete the asynchronus mirror group
    // member creation task, if user denies it, go back to repositroy selection.
    // If the option other than the under sized repository volume is chosen then directly
    // complete the asynchronus mirror group member creation task.
    private void verifyForUnderSizedRepoAndCompleteAMG()
    {
        // The undersized check applies only when Finish is pressed on the manual card with an
        // undersized repository chosen. Every other Finish runs the task immediately.
        String undersizedMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");

        if((getCurrentCard().equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID))
           && (m_ManualRepoSelectCard.isUnderSizedRepositorySelected())) {
            MessagePanel msgPanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                                                                        undersizedMessage,
                                                                        2,
                                                                        DialogPanel.ButtonOption.YES_NO);

            msgPanel.showDialog(this, true);
            msgPanel.addDialogPanelListener(new DialogPanelListener()
                {
                    @Override
                    public void panelClosed(DialogPanelEvent event)
                    {
                        // Only a Yes response starts the task. Any other response leaves the
                        // wizard open on its current card.
                        if(((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)) {
                            TaskFactory.createBackgroundBusyTask(m_MemberAdditionTask, CreateAsyncMirrorGroupMemberWizard.this).run();
                        }
                    }
                });
        }
        else {
            // The task runs as a background busy task with the wizard as its parent. Its outcome
            // arrives through propertyChange rather than from this call.
            TaskFactory.createBackgroundBusyTask(m_MemberAdditionTask, this).run();
        }
    }

    /**
     * The cast assumes every added card is an AbstractContentCard. The current card's own title
     * replaces the wizard title on each navigation step.
     */
    private void updateNavigationControl() 
    {
        if(!((AbstractContentCard)getCardByName(getCurrentCard())).isDataValid()) {
            m_NextFinishButton.setEnabled(false);
        }
        else {
            m_NextFinishButton.setEnabled(true);
        }

        setTitle (((AbstractContentCard)getCardByName(getCurrentCard())).getCardTitle());
    }

    private void initializeComponents() 
    {
        String cardTitle;

        // Each card title comes from the same suffix pattern, with that card's ID inserted into
        // it.
        m_MirrorGroupCreationCard = new AsyncMirrorGroupCreationCard(m_Facade,
                                                                  m_DataModel,
                                                                  MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"), 
                                                                                       ASYNC_MIRROR_GROUP_CREATION_CARD_ID),
                                                                  "fa_arvm_mirror_group_creation", m_HelpBroker);

        m_SelectMirrorGroupCard = new AsyncMirrorGroupSelectionCard(m_Facade,
                                                                  this,
                                                                  MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"), 
                                                                  ASYNC_MIRROR_GROUP_SELECTION_CARD_ID),
                                                                  m_DataModel, "fa_arvm_member_creation");
        m_SelectVolumeCard = new AsyncMirrorGroupVolumeSelectionCard(this, m_Facade, this,
                                                                  MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                                                                  PRIMARY_VOLUME_SELECTION_CARD_ID),
                                                                  Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_VOLUME_CARD_INTRO_TITLE"),
                                                                  "fa_arvm_member_creation",
                                                                  m_VolumeCandidates,
                                                                  m_DataModel,
                                                                  Resource.getIcon("ICON_ARVM_MIRROR_PRIMARY_SELECT"),
                                                                  m_HelpBroker);

        m_NewVolumeCreationCard = new VolumeCreationCard(m_Facade, m_VolumeCandidates, this, 
                                                                  MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
                                                                                       NEW_VOLUME_CREATION_CARD_ID), 
                                                                  m_DataModel, m_HelpBroker);
        // The volume definition model is an inner instance bound to the creation card. Storing it
        // in the data model lets showedCard and the task read the size, candidate, group and free
        // extent the user defined.
        m_VolumeDefinitionModel = m_NewVolumeCreationCard.new VolumeDefinitionModel();
        m_DataModel.setVolumeDefinitionModel(m_VolumeDefinitionModel);

        cardTitle = MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"), REPOSITORY_VOLUME_SELECTION_CARD_ID); 
        m_RepositorySelectCard = new RepositorySelectionCard(this, m_Facade, this, m_VolumeCandidates,
                                                                  cardTitle,
                                                                  m_DataModel, "fa_arvm_member_creation",
                                                                  m_HelpBroker);

        m_ManualRepoSelectCard = new ManualRepositorySelectionCard(m_Facade, m_VolumeCandidates, this,
                                                                  MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"), 
                                                                   MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID),
                                                                  Resource.getString("MANUAL_REPOSITORY_SELECTION_CARD_PRIMARY_VOL_INTRO_TITLE"),
                                                                  m_DataModel, "fa_arvm_member_creation", m_HelpBroker);

        // When the group or the volume was supplied, its selection and creation cards are left out
        // of the wizard altogether.
        if(!m_IsMirrorGroupSelectionImplicit) {
            addCard(m_SelectMirrorGroupCard, ASYNC_MIRROR_GROUP_SELECTION_CARD_ID, "fa_arvm_member_creation");
            addCard(m_MirrorGroupCreationCard, ASYNC_MIRROR_GROUP_CREATION_CARD_ID, "fa_arvm_mirror_group_creation");
        }

        if(!m_IsPrimaryVolumeSelectionImplicit) {
            addCard(m_SelectVolumeCard, PRIMARY_VOLUME_SELECTION_CARD_ID, "fa_arvm_member_creation");
            addCard(m_NewVolumeCreationCard, NEW_VOLUME_CREATION_CARD_ID, "fa_arvm_member_creation");
        }

        // The repository and manual repository cards are added whatever was preselected.
        addCard(m_RepositorySelectCard, REPOSITORY_VOLUME_SELECTION_CARD_ID, "fa_arvm_member_creation");
        addCard(m_ManualRepoSelectCard, MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID, "fa_arvm_member_creation");

        setSize(WIZARD_WIDTH, WIZARD_HEIGHT);
    }

    /**
     * The completion dialog is skipped when the preference stored under this class name is Boolean
     * true. Otherwise the dialog shows the remote device name and the group label. The checkbox
     * writes its state to that preference on every toggle, and OK disposes the dialog.
     */
    private void onDone()
    {
        final PreferenceStore preferenceStore = PreferenceStore.getInstance();
        final Object o = preferenceStore.get(CreateAsyncMirrorGroupMemberWizard.class.getName());
        // Allow the user to disable the completion dialog
        if(o != null && ((Boolean)o).booleanValue()) {
            TRACE_COMPONENT.println(Level.INFO,"Mirror pair creation complete message is disabled in preference store.");
            return;
        }

        final JPanel panel = new JPanel();
        final ParentModalDialogV2 dlg = new ParentModalDialogV2(SwingUtilities.getWindowAncestor(this), DialogPanel.ButtonOption.NO_BUTTONS, panel);
        final JCheckBox noshow = new JCheckBox();

        final String messageFormat = Resource.getString("AMG_MEMBER_ADDITION_COMPLETE_SUCCESS_MESSAGE");
        // The device coupler is set by the task before it creates the member, so it is present by
        // the time success is reported. The cast requires that coupler to implement
        // ServiceBrokerSupport.
        String message = MessageFormat.format(messageFormat, 
                                              ((ServiceBrokerSupport)m_DataModel.getDeviceCoupler()).getDeviceName(),
                                              m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel());

        noshow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                preferenceStore.put(CreateAsyncMirrorGroupMemberWizard.class.getName(), noshow.isSelected());
            }
        });
        noshow.setText(Resource.getString("NO_SHOW_AGAIN_MESSAGE"));
        final QuickHelpLabel help = new QuickHelpLabel(Resource.getString("NO_SHOW_AGAIN_QUICK_HELP"));
        final JButton okBtn = new JButton(Resource.getString("OK"));
        okBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                dlg.dispose();
            }
        });
        MessageContentPanel msgPanel =
            new MessageContentPanel(message,
                                    MessageContentPanel.IconOption.INFORMATION);

        // Horizontally, the message, a centered OK button and a row holding the checkbox and its
        // help label are stacked. Vertically, an 18-pixel gap comes after the message, and the
        // help label sits 6 pixels lower beside the checkbox.
        GroupLayout gl = new GroupLayout(panel);
        panel.setLayout(gl);
        gl.setHorizontalGroup(
        gl.createParallelGroup()
            .addComponent(msgPanel)
            .addComponent(okBtn, GroupLayout.Alignment.CENTER)
            .addGroup(gl.createSequentialGroup()
            .addComponent(noshow)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(help)));

        gl.setVerticalGroup(gl.createSequentialGroup()
                    .addComponent(msgPanel)
                    .addGap(18)
                    .addComponent(okBtn)
                    .addGroup(gl.createParallelGroup()
                        .addComponent(noshow)
                        .addGroup(gl.createSequentialGroup()
                            .addGap(6)
                            .addComponent(help))));
        
        dlg.setTitle(Resource.getString("AMG_MEMBER_ADDITION_COMPLETE_DLG_TITLE"));
        dlg.setVisible(true);
        return;
    }

    /**
     * The task runs its steps in a fixed order: optional group creation, optional volume creation,
     * resolving the remote device, and then creating the primary member. Each creation refreshes
     * the facade and copies the new object into the data model before the next step uses it.
     */
    private class AsyncMirrorGroupPrimaryMemberAdditionTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean modalityFlag, boolean interruptable) throws Exception
        {
            boolean freeExtentUpdateNeeded = false;
            List<FreeExtentInfo> freeExtentInfos = new ArrayList<FreeExtentInfo>();

            // After the group is created, the refresh and updateDataModel put the new group into
            // the data model. Later steps take the group reference and label from it.
            if(m_IsMirrorGroupCreateOpted) {
                TRACE_COMPONENT.println(Level.INFO, "Attempting to create the mirror group as part of mirror pair creation.");
                m_MirrorGroupCreationCard.performMirrorGroupCreation();
                // refresh to reflect the latest data from the array.
                m_Facade.refresh();
                // pull out the created mirror group information from facade for further processing.
                m_MirrorGroupCreationCard.updateDataModel();
            }
            if(m_IsVolumeCreateOpted) {
                    TRACE_COMPONENT.println(Level.INFO, "Attempting to create the volume as part of mirror pair creation.");

                    // Free extents in the volume group are captured before the volume is created.
                    // Afterwards, the extent that creation left behind can be found by comparing
                    // the two lists.
                    if(freeExtentUpdateNeeded = isFreeExtentRefUpdateNeeded()) {
                        VolumeGroupInfo volGroup = m_DataModel.getVolumeDefinitionModel().getVolumeGroup();
                        freeExtentInfos = Arrays.asList(m_Facade.
                                            getStorageArrayInfo().
                                            getFreeExtentInfosInVolGroup(volGroup.getVolumeGroupRef()));
                    }

                    m_NewVolumeCreationCard.performVolumeCreation();
                    m_Facade.refresh();
                    m_NewVolumeCreationCard.updateDataModel();
            }

            // The remote device coupler is resolved from the group only once and then cached in
            // the data model. onDone later reads the device name from it.
            DeviceCoupler remoteStorageDevice = m_DataModel.getDeviceCoupler();
            if(null == remoteStorageDevice) {
                remoteStorageDevice = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, m_DataModel.getAsyncMirrorGroupInfo());
                m_DataModel.setDeviceCoupler(remoteStorageDevice);
            }

            // Only failures inside this block lead to doCleanup. An exception from group or volume
            // creation above it propagates without cleanup.
            try {
                StorageArrayFacade remoteArrayFacade = m_Facade;
                // The password comes from the service broker's "PasswordService" for the remote
                // device, and it is passed to the member creation call.
                final RemotePasswordService passwordService =
                    (RemotePasswordService)remoteArrayFacade.getServiceBroker().getServiceForDevice("PasswordService", remoteStorageDevice);
                String password = passwordService.getPasswordString();

                UserAssignedLabel label = new UserAssignedLabel();
                // The member label is the group's user-assigned label, converted to bytes by
                // UnicodeTranslator.
                label.setValue(UnicodeTranslator.getBytes(m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()));

                // The repository candidate may point at the same free extent the new volume was
                // carved from. In that case, its reference is swapped for the first extent that
                // appeared after the volume was created. If no new extent is found, an error is
                // traced and the old reference is kept.
                if(freeExtentUpdateNeeded) {
                    FreeExtentRef updatedFreeExtentRef = getNewFreeExtentRef(freeExtentInfos);
                    if(null != updatedFreeExtentRef) {
                        ConcatVolumeCandidate freeExtent = m_DataModel.getRepositoryCandidate();
                        freeExtent.getNewVolCandidate().getMemberCandidate().setFreeExtentRef(updatedFreeExtentRef);
                    }
                    else {
                        TRACE_COMPONENT.println(Level.SEVERE, "Couldn't find the updated free extent reference");
                    }
                }

                m_Facade.createAsyncMirrorPrimaryMember(remoteStorageDevice, 
                                                        m_DataModel.getAsyncMirrorGroupInfo().getGroupRef(),
                                                        m_DataModel.getVolumeInfo(),
                                                        label,
                                                        m_DataModel.getRepositoryCandidate(),
                                                        true, true, password);
            }
            catch(Exception excep) {
                TRACE_COMPONENT.println(Level.SEVERE,"Mirror pair creation failed on {0}.", m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel());
                doCleanup();
                // Rethrowing lets the task record the error, so propertyChange sees
                // hasErrorOccurred and keeps the wizard open.
                throw(excep);  // throw back the exception for further processing 
            }
            return null;
        }

        /**
         * At most one branch runs. When the task created a group, the group is deleted; a volume
         * is deleted only when no group was created by this task.
         */
        private void doCleanup() throws ManagementOperationFailedException
        {
            // Handle two cases 
            // mirror group creation is asked him and as a result an active mirror group is created.
            if(m_IsMirrorGroupCreateOpted) {
                TRACE_COMPONENT.println(Level.INFO, "Attempting to remove the mirror group {0} as part of mirror pair creation failure cleanup.", m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel());
                m_Facade.deleteAsyncMirrorGroup(m_DataModel.getAsyncMirrorGroupInfo(), true);
            }
            // primary volume creation asked him and as a result a volume is created.
            else if(m_IsVolumeCreateOpted) {
                TRACE_COMPONENT.println(Level.INFO, "Attempting to remove the volume {0} as part of mirror pair creation failure cleanup.", m_DataModel.getVolumeInfo().getUserAssignedLabel());
                m_Facade.deleteVolumeFromGroup(m_DataModel.getVolumeInfo().getVolumeRef(), false);
            }
        }

        /**
         * This returns true only when the repository candidate's type value is 1 and its member
         * candidate equals the free extent the new volume was defined on.
         */
        private boolean isFreeExtentRefUpdateNeeded()
        {
            boolean result = false;
            // FreeExtent type volume selection and created from the parent free extent that is same free extent 
            // from configuration preview then only chances are there for free extent update.
            ConcatVolumeCandidate freeExtent = m_DataModel.getRepositoryCandidate();
            if((freeExtent.getCandType().getValue() == 1) 
                && (m_DataModel.getVolumeDefinitionModel().getFreeExtent().equals(freeExtent.getNewVolCandidate().getMemberCandidate()))) {
                result = true;
            }
            return result;
        }

        /**
         * The extents of the same volume group are read again, and the method returns the first
         * one the old list does not contain, as judged by equals. For example, an old list [E1,
         * E2] and a new list [E2, E3] yield E3's reference. It returns null when every current
         * extent was already present or the group has none.
         */
        private FreeExtentRef getNewFreeExtentRef(List<FreeExtentInfo> oldFreeExtentInfos)
        {
            FreeExtentRef newFreeExtentRef = null;
            // capture the free extents again.
            List<FreeExtentInfo> freeExtentInfos = Arrays.asList(m_Facade.
                    getStorageArrayInfo().
                         getFreeExtentInfosInVolGroup(m_DataModel.getVolumeDefinitionModel().getVolumeGroup().getVolumeGroupRef()));

            // pick the first free extent that was not present before the volume creation.
            for(FreeExtentInfo info : freeExtentInfos) {
                if(!oldFreeExtentInfos.contains(info)) {
                    newFreeExtentRef = info.getFreeExtentRef();
                    break;
                }
            }

            return newFreeExtentRef;
        }

    }
}

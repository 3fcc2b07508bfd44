/*
 * Runs a card-based wizard that picks a target volume for a copy of one source volume and then
 * starts that copy on the storage array. Cards run intro, target selection, an optional snapshot
 * or PiT capacity card, then preview. showingCard, showedCard and onBack choose the next and back
 * cards from the clone flag and copy type that the cards set through setCloneCopyType and
 * setOnlineVolumeCopyType. On Finish, a background task either copies straight from the source, or
 * first builds a snapshot, or a PiT group, image and view, and copies from that.
 * CreateCopyTaskComplete closes the busy window and either reports success or cleans up and shows
 * a failure dialog chosen from the failed operation.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SamUtilities.CloneVolumeCopyType;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.LegacyVolRef;
import zaltevo.v1084api04.symbol.OptionalParameter;
import zaltevo.v1084api04.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.PITViewRef;
import zaltevo.v1084api04.symbol.PRegistration;
import zaltevo.v1084api04.symbol.RepositoryFullPolicy;
import zaltevo.v1084api04.symbol.ReturnCodeWithRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRefList;
import zaltevo.v1084api04.symbol.SnapshotRef;
import zaltevo.v1084api04.symbol.VolumeCopyPriority;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * This class implements the Create Volume Copy wizard.
 * 
 *
 * @see WizardDialog
 */
public class CreateCopyWizard extends WizardDialog {
    
    // Initialize a byte array of length 20 with zero values.
    private static final byte[] REF_BYTES = new byte[20];
    
    /**
     * Card keys are passed to addCard and compared by equals in showingCard, showedCard and
     * onBack, so each must stay distinct and match in every place.
     */
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_TARGET_CARD = "SelectTargetCard";
    private static final String CLONE_SNAPSHOT_CREATION_CARD = "CloneSnapshotCreationCard";
    private static final String CLONE_PIT_VOLUME_CREATION_CARD = "ClonePitVolumeCreationCard";
    private static final String PREVIEW_CARD = "PreviewCard";
    
    /** The default width of this dialog. */
    private static final int DEFAULT_WIDTH = 750;
    /** The default height of this dialog. */
    private static final int DEFAULT_HEIGHT = 620;
    
    private HelpBroker m_HelpBroker;
    
    /**
     * All array work goes through this facade, which is also passed to every card and to
     * ExceptionHandler.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Fixed at construction; every copy path and every message dialog reads its display label.
     */
    private VolumeInterface m_SourceVolume = null;
    /**
     * Stays null until Next is pressed on the target card; onFinish, done and the failure dialogs
     * dereference it, so they rely on that step having run.
     */
    private VolumeInterface m_TargetVolume = null;
    /**
     * Created once in the constructor; onFinish overwrites its value from the preview card before
     * any copy is created.
     */
    private VolumeCopyPriority m_CopyPriority = null;
    private VolumeCopyIntroductionCard m_IntroCard;
    private VolumeCopySelectTargetCard m_TargetCard;
    /**
     * Stays null when the source volume type is 1 or 2; only returnToStartingCard checks for null
     * before using it.
     */
    private VolumeCopyAllocateCapacityCard m_CloneSnapshotCreationCard;
    /**
     * Null unless the source type allows capacity cards and the five-argument constructor got a
     * non-null selector.
     */
    private VolumeCopyAllocateCapacityForPITCard m_CloneForPITVolumeCreationCard;
    private VolumeCopyPreviewCard m_PreviewCard;
    
    /**
     * Owner for ExceptionHandler dialogs and the copy-started message, which appear after the
     * wizard may already be closing.
     */
    private Window m_Parent;
    /**
     * Created lazily by showBusyWindow and reset to null by closeBusyWindow, so each busy period
     * after a close gets a new window.
     */
    private BusyWindow m_BusyWindow = null;
    /**
     * Set only in showingCard; onNext and onBack branch on it, so it must name the card on screen
     * when Next or Back is pressed.
     */
    private String m_ShowingCard;
    /**
     * Cleared by both completion paths of the registration lookup, so showing the intro card again
     * does not start a second lookup.
     */
    private boolean m_CheckForPersistentReservations = true;
    
    /** The snapshot volume name */
    private String m_SnapshotVolName = null;
    /** The repository volume name */
    private String m_RepositoryVolName = null;
    
    /** Whether or not this volume copy should be clone type */
    private boolean m_IsCloneCopyType = false;
    /** The user specified type for this copy, if a clone copy is being done
     * (snapshot-based or PiT-based). If no clone copy is being done, the value
     * is CloneVolumeCopyType.NONE.
     */
    private CloneVolumeCopyType m_OnlineVolumeCopyType = CloneVolumeCopyType.NONE;
    /** The list of persistent registrations for the source volume */
    private PRegistration[] m_Registrations = null;
    
    /** The info for the snapshot volume, if any, that was created. (if snapshot volume creation 
     * failed, left at null)
     */
    private SnapshotVolumeInfo m_CloneSnapshotInfo = null; 
    
    /** The info for the PIT group, if any, that was created. (if PIT group creation 
     * failed, left at null)
     */
    private PITGroupInfo m_ClonePitGroupInfo = null;
    
    /**
     * The message parameters used to construct the error and warning messages
     * (so it does not have to be instantiated every time.)
     */
    private Object[] m_MessageParameters = new Object[4];
    
    /**
     * Creates a wizard to create a volume copy pair.
     * 
     * @param parent The parent window for this wizard.
     * @param facade The StorageArrayFacade instance.
     * @param freeCapacityList The repository member candidate selector,
     * or null if the PiT capacity card is not needed.
     * @param sourceVolume The base volume to copy from.
     * @param helpBroker The help broker instance for this wizard.
     */
    public CreateCopyWizard(Window parent, 
                            StorageArrayFacade facade, 
                            RepositoryMemberCandidateSelector freeCapacityList,
                            VolumeInterface sourceVolume,
                            HelpBroker helpBroker) {
        // Title and the wizard-level help topic come from the resource bundle and a fixed topic
        // key.
        super(parent, Resource.getString("CREATE_COPY_LABEL"), helpBroker, "vol_copy_online_offline");
        
        m_Parent = parent;
        m_SourceVolume = sourceVolume;
        m_CopyPriority = new VolumeCopyPriority();
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        // Fixed size of 750 by 620 pixels.
        setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
        
        m_IntroCard = new VolumeCopyIntroductionCard(this, m_StorageArrayFacade, m_SourceVolume, helpBroker);
        m_TargetCard = new VolumeCopySelectTargetCard(this, m_StorageArrayFacade);
        // The preview card gets the wizard's next/finish button, which showingCard disables on
        // arrival at preview.
        m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);
        
        // Each card is registered under its key with its own help topic;
        // updatePreviewCardHelpTopic later swaps the preview card's topic.
        addCard(m_IntroCard.getCard(), INTRODUCTION_CARD, "vol_copy_online_offline");
        addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "understand_create_copy");
        
        /* Volume types 1 and 2 get neither the snapshot card nor the PiT card */
        if (m_SourceVolume.getVolumeType() != 1 && m_SourceVolume.getVolumeType() != 2) {
	        // The snapshot capacity card is built for every source type except 1 and 2, so for
	        // those two types a clone copy has no capacity card to go to.
	        m_CloneSnapshotCreationCard = new VolumeCopyAllocateCapacityCard(this, m_StorageArrayFacade, m_SourceVolume, helpBroker);
	        addCard(m_CloneSnapshotCreationCard.getCard(),
	        		CLONE_SNAPSHOT_CREATION_CARD,
	        		"create_copy_wiz_online_copy");            
	        // The four-argument constructor passes null here, so wizards built that way never
	        // contain the PiT capacity card.
	        if (freeCapacityList != null) {
	            m_CloneForPITVolumeCreationCard = 
	                new VolumeCopyAllocateCapacityForPITCard(this, 
	                                                         m_StorageArrayFacade, 
	                                                         freeCapacityList,
	                                                         m_SourceVolume,
	                                                         helpBroker);
	            addCard(m_CloneForPITVolumeCreationCard.getCard(),
	                    CLONE_PIT_VOLUME_CREATION_CARD,
	                    "create_copy_wiz_online_copy");
	        }

        }
        // The preview card is added in every case, after whichever capacity cards were added.
        addCard(m_PreviewCard.getCard(), PREVIEW_CARD, "vol_copy_online_offline");
    }
    
    /**
     * Creates a wizard to create a volume copy pair.
     * 
     * @param parent The parent window for this wizard.
     * @param facade The StorageArrayFacade instance.
     * @param sourceVolume The base volume to copy from.
     * @param helpBroker The help broker instance for this wizard.
     */
    public CreateCopyWizard(Window parent,
                            StorageArrayFacade facade, 
                            VolumeInterface sourceVolume,
                            HelpBroker helpBroker) {
        // Delegates with a null selector, so this form has no PiT capacity card.
        this(parent, facade, null, sourceVolume, helpBroker);
    }
    
    /**
     * Closes out any dialogs possibly being shown (e.g. drive details).
     *
     */
    public void dispose() {
        // The drive details dialog opened from the target card is a separate window, so it is
        // closed before the wizard itself is disposed.
        m_TargetCard.closeDriveDetailsDialog();
        super.dispose();
    }
    
    /**
     * Returns to the starting card and refreshes changed information
     *
     */
    void returnToStartingCard() {
        // Pushes the facade's current array info into the target card and, when it exists, the
        // snapshot capacity card before going back.
        m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
        if (m_CloneSnapshotCreationCard != null) {
            m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade,
                                   m_StorageArrayFacade.getStorageArrayInfo());
        }
        
        // Since back skips cards, we need to reset the back card setting
        setBackCard(INTRODUCTION_CARD);
        // onBack still runs its own logic keyed on m_ShowingCard before the base class moves back.
        onBack();
    }
    
    /**
     * Sets the type of volume copy being performed.
     * @param type The type of volume copy being performed.
     */
    void setOnlineVolumeCopyType(SamUtilities.CloneVolumeCopyType type) {
        m_OnlineVolumeCopyType = type;
    }
    
    /**
     * Retrieves the type of volume copy to be performed.
     * @return The type of volume copy to be performed.
     */
    CloneVolumeCopyType getOnlineVolumeCopyType() {
        return m_OnlineVolumeCopyType;
    }
    
    /**
     * Sets whether a clone copy is to be performed.
     * @param isClone Whether a clone copy is to be performed.
     */
    void setCloneCopyType(boolean isClone) {
        m_IsCloneCopyType = isClone;
    }
    
    /**
     * Determines whether a clone copy is to be performed.
     * @return Whether a clone copy is to be performed.
     */
    public boolean isCloneCopyType() {
        return m_IsCloneCopyType;
    }
    
    /**
     * Sets whether the next/finish button is enabled
     * @param enabled Whether the next/finish button is enabled
     */
    void setEnabledNextButton(boolean enabled) {
        m_NextFinishButton.setEnabled(enabled);
    }
    
    /**
     * Called as a card is about to show. It records the card name and sets the title, the
     * next-button state and the back card. For example, arriving at preview with the clone flag
     * set and SNAPSHOT_BASED_COPY_TYPE makes Back return to the snapshot capacity card.
     */
    protected void showingCard(String card) {
        m_ShowingCard = card;
        if (card.equals(INTRODUCTION_CARD)) {
            // The persistent-reservation lookup below runs in the background, so the card can
            // appear before the lookup finishes.
            setTitle(Resource.getString("INTRO_TITLE"));
            // Determine whether the source volume has persistent reservations
            if (m_CheckForPersistentReservations) {
                // Runs only while the flag is still set, so in practice the lookup happens on the
                // first visit to the intro card.
                checkPersistentReservationsForVolume(m_SourceVolume);
            }
            setEnabledNextButton(true);
            // The intro card is its own back card, because it is the first card.
            setBackCard(INTRODUCTION_CARD);
        } else if (card.equals(SELECT_TARGET_CARD)) {
            setTitle(Resource.getString("TARGET_TITLE"));
            // The candidate list is reloaded on every visit, so a target chosen earlier is looked
            // up again against fresh data.
            m_TargetCard.getCandidateList();
            setEnabledNextButton(true);
            m_TargetCard.requestTableFocus();
            // Since back skips cards, we need to make sure the correct back card is being used
            setBackCard(INTRODUCTION_CARD);
            
        } else if (card.equals(CLONE_SNAPSHOT_CREATION_CARD)) {
            // Back from either capacity card always goes to target selection.
            setTitle(Resource.getString("ALLOCATE_CAPACITY_TITLE_SNAPSHOTS"));
            setBackCard(SELECT_TARGET_CARD);
        } else if (card.equals(CLONE_PIT_VOLUME_CREATION_CARD)) {
            setTitle(Resource.getString("ALLOCATE_CAPACITY_TITLE_PITS"));
            setBackCard(SELECT_TARGET_CARD);
        } else if (card.equals(PREVIEW_CARD)) {
            setTitle(Resource.getString("PREVIEW_TITLE"));
            // Next/finish starts disabled on preview.
            setEnabledNextButton(false);
            // Since back skips cards, we need to make sure the correct back card is being used
            if (!isCloneCopyType()) {
                // With the clone flag set but a type of NONE, none of these branches runs and the
                // back card is left as it was.
                setBackCard(SELECT_TARGET_CARD);
            } else if (m_OnlineVolumeCopyType
                    == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                setBackCard(CLONE_SNAPSHOT_CREATION_CARD);
            } else if (m_OnlineVolumeCopyType
                    == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                setBackCard(CLONE_PIT_VOLUME_CREATION_CARD);
            }
            // Deferred with invokeLater so focus is requested after the events already queued on
            // the event thread, including the card switch.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_PreviewCard.setInitialFocus();
                }
            });
        }
    }
    
    /**
     * Called after a card is shown; it sets which card Next leads to. From target selection that
     * is preview for a plain copy, or the snapshot or PiT capacity card for a clone. The snapshot
     * card leads to preview, and every other card, including the PiT card, falls back to the base
     * class.
     */
    protected void showedCard(final String card) {
        if (card.equals(SELECT_TARGET_CARD)) {
            if (isCloneCopyType()) {
                if (m_OnlineVolumeCopyType
                        == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                    setNextCard(CLONE_SNAPSHOT_CREATION_CARD);
                } else if (m_OnlineVolumeCopyType
                        == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                    setNextCard(CLONE_PIT_VOLUME_CREATION_CARD);
                }
            } else {
                setNextCard(PREVIEW_CARD);
            }
        } else if (card.equals(CLONE_SNAPSHOT_CREATION_CARD)) {
            setNextCard(PREVIEW_CARD);
       }
        else {
            super.showedCard(card);
        }
    }
    
    /**
     * Back from preview returns to the card that led there, using the same clone flag and type
     * rules as showingCard. Back from target selection first closes the drive details dialog.
     */
    protected void onBack() {
        // going back from the preview card: pick the card to return to
        if (m_ShowingCard.equals(PREVIEW_CARD)) {
            // Re-enabled because showingCard disabled it on arrival at preview.
            setEnabledNextButton(true);
            if (isCloneCopyType()) {
                if (m_OnlineVolumeCopyType
                        == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                    setBackCard(CLONE_SNAPSHOT_CREATION_CARD);
                } else if (m_OnlineVolumeCopyType
                        == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                    setBackCard(CLONE_PIT_VOLUME_CREATION_CARD);
                }
            } else {
                setBackCard(SELECT_TARGET_CARD);
            }
        } else if (m_ShowingCard.equals(SELECT_TARGET_CARD)) {
            // Leaving the target card would otherwise leave its drive details window open.
            m_TargetCard.closeDriveDetailsDialog();
        }
        super.onBack();
    }
    
    // ask the user to confirm an undersized repository before moving on
    protected void onNextFinish() {
        // The real Next handling is in onNext, reached either directly or after the
        // undersized-repository prompt.
        verifyForUnderSizedRepoAndOnNextFinish();
    }
    
    /**
     * Completes the onNextFinish()
     *
     */
    private void onNext() {
        // event's coming from intro card?
        if (m_ShowingCard.equals(INTRODUCTION_CARD)) {
            // The target card needs the source volume to judge its candidates.
            m_TargetCard.setSelectedSourceVolume(m_SourceVolume);
            // prepare the snapshot capacity card for a snapshot-based clone copy
            if (isCloneCopyType()
                    && m_OnlineVolumeCopyType
                    == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                // For a snapshot clone, the capacity card is primed now with the source's
                // VolumeInfo, fresh array info and volume candidates, before it is shown. The cast
                // assumes the source's symbol reference is a VolumeRef.
                m_CloneSnapshotCreationCard.updateBaseVolume(m_StorageArrayFacade.getStorageArrayInfo().
                        getVolumeInfoFor((VolumeRef)m_SourceVolume.getSymbolReference()));
                m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo());
                m_CloneSnapshotCreationCard.getFEVolCandidateInfos(this);
            }
            // A clone copy gets the online-copy help topic on preview and a plain copy gets the
            // offline one.
            updatePreviewCardHelpTopic(isCloneCopyType());
        } else if (m_ShowingCard.equals(SELECT_TARGET_CARD)) {
            // The chosen target is kept for onFinish, the preview and the failure dialogs.
            m_TargetVolume = m_TargetCard.getTargetSelection();
            
            // Warn if the source volume is protected and the target volume is not
            if (m_SourceVolume.getProtectionType().getValue() != 0 &&
                m_TargetVolume.getProtectionType().getValue() == 0) {
                // When the source's protection type value is non-zero and the target's is zero, an
                // OK/Cancel warning with Cancel as default is shown. Only OK continues to
                // displayPreviewCard; otherwise the wizard stays on target selection.
                MessagePanel warningPanel = new MessagePanel(
                                                             Resource.getString("NON_DA_WARNING_DIALOG_TITLE"),
                                                             Resource.getString("NON_DA_WARNING_DIALOG_TEXT"),
                                                             2,
                                                             DialogPanel.ButtonOption.OK_CANCEL);
                warningPanel.setDefaultButton(MessagePanel.CANCEL_LABEL);
                warningPanel.showDialog(CreateCopyWizard.this, true);
                // The listener reads the button the user pressed from the closed panel.
                warningPanel.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent e) {
                        MessagePanel panel = (MessagePanel)e.getSource();
                        if (panel.getResponse().equals(MessagePanel.OK_LABEL)) {
                            displayPreviewCard();
                        }
                    }
                });
            } else {
                // displayPreviewCard advances to whichever card showedCard set as next, which is
                // preview for a plain copy but a capacity card for a clone.
                displayPreviewCard();
                if (isCloneCopyType()
                        && m_OnlineVolumeCopyType 
                        == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                    // After moving to the PiT capacity card, Next is enabled only if that card's
                    // current data is valid.
                    setEnabledNextButton(m_CloneForPITVolumeCreationCard.isDataValid());
                }
            }
            // Returns without advancing again, because displayPreviewCard, or the warning's
            // listener, has already advanced.
            return;
        }
        else if (m_ShowingCard.equals(CLONE_SNAPSHOT_CREATION_CARD)) {
            // From the snapshot capacity card the preview is rebuilt with the latest choices
            // before advancing. From the PiT card the preview keeps what displayPreviewCard built.
            m_PreviewCard.getCard().removeAll();
            m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, isCloneCopyType());
        }
        // Advances from the intro, snapshot capacity and PiT capacity cards.
        super.onNextFinish();
    }
        
    /**
     * Completes the section of onNext that displays the preview card.
     *
     */
    protected void displayPreviewCard() {
        // Called on leaving target selection, so the drive details dialog is closed first.
        m_TargetCard.closeDriveDetailsDialog();

        // START clone copy *************************
        if (isCloneCopyType()
                && m_OnlineVolumeCopyType
                == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
            // For a snapshot clone, the capacity card builds its content. The snapshot and
            // repository names it proposes are copied here; onFinish and the failure dialogs use
            // these copies.
            m_CloneSnapshotCreationCard.createAllocateCapacityCard();
            m_SnapshotVolName = m_CloneSnapshotCreationCard.m_SnapshotVolumeName;
            m_RepositoryVolName = m_CloneSnapshotCreationCard.m_RepositoryName;
            // With no free capacity candidates, the card's own no-candidates action is run.
            if (m_CloneSnapshotCreationCard.isFreeCapacityListEmpty()) {
                m_CloneSnapshotCreationCard.noFreeCandidatesAvailableAction();
            }
        }
        // END clone copy ****************************
        
        m_PreviewCard.getCard().removeAll();
        // The preview panel is cleared and rebuilt, so stale content from an earlier pass is not
        // kept.
        m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, isCloneCopyType());
        
        // Moves to the next card set by showedCard.
        super.onNextFinish();
    }
    
    /**
     * Takes the priority from the preview card, shows the busy window and starts one background
     * task whose steps depend on the copy type. CreateCopyTaskComplete closes the busy window and
     * reports the result.
     */
    protected void onFinish() {
        // The details are printed only when trace component 71 is enabled.
        if (Trace.isTracing(71)) {
            Trace.println(71, "Creating a volume copy pair with:");
            Trace.println(71, "\tSource Volume: " + m_SourceVolume.getDisplayLabel());
            Trace.println(71, "\tTarget Volume: " + m_TargetVolume.getDisplayLabel());
            Trace.println(71, "\tRead Only flag: true");
            Trace.println(71, "\tCopy Priority: " + SamUtilities.priorityValueToString(m_CopyPriority.getValue()));
        }
        
        // Set here, before the task starts, so every createVolumeCopy call below uses the priority
        // chosen on preview.
        m_CopyPriority.setValue(m_PreviewCard.getPrioritySelection());
        // Stays up until CreateCopyTaskComplete's done or handleException closes it.
        showBusyWindow(this);
        if (isCloneCopyType()) {
            // Clone path: creates an intermediate snapshot or PiT view from the source, then
            // copies from that to the target. The first exception ends the task, and
            // handleException decides whether to clean up.
            new BackgroundTask(new CreateCopyTaskComplete()) {
                public void performOp() throws Exception {
                    // The source's current VolumeInfo is fetched by its VolumeRef from the
                    // facade's array info.
                    VolumeInfo volInfo = m_StorageArrayFacade.getStorageArrayInfo().
                    getVolumeInfoFor((VolumeRef)m_SourceVolume.getSymbolReference());
                    // Whether feature 3 is enabled on the array is passed straight through to
                    // createSnapshot.
                    boolean dif =
                        VolumeUtils.isFeatureEnabled(m_StorageArrayFacade.getStorageArrayInfo(), 
                                                      3);
                    
                    if(m_OnlineVolumeCopyType 
                            == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                        // Fixed creation settings: repository-full policy 2, and a schedule option
                        // whose parameter value is 0 with no schedule descriptor.
                        RepositoryFullPolicy repositoryFullPolicy = new RepositoryFullPolicy(2);

                        OptionalScheduleCreationDescriptor disabledScheduleOption = new OptionalScheduleCreationDescriptor();
                        OptionalParameter disabledParameter = new OptionalParameter();
                        disabledParameter.setValue(0);
                        disabledScheduleOption.setOption(disabledParameter);
                        disabledScheduleOption.setDescriptor(null);

                        // Creates the snapshot with the names captured in displayPreviewCard and
                        // the candidate, capacity, warning threshold and extent size held by the
                        // snapshot capacity card. The repository capacity is cast to long.
                        m_StorageArrayFacade.createSnapshot(volInfo,
                                m_CloneSnapshotCreationCard.m_VolCandidate,
                                m_SnapshotVolName,
                                m_RepositoryVolName,
                                (long)m_CloneSnapshotCreationCard.m_RepositoryCapacity,
                                m_CloneSnapshotCreationCard.m_ThresholdWarning,
                                0L,
                                m_CloneSnapshotCreationCard.m_ExtentSize,
                                repositoryFullPolicy,
                                dif, 
                                false,
                                null,
                                false,
                                disabledScheduleOption);
                        // Refreshed so the new snapshot appears in the array info. It is then
                        // found among the source's snapshots as the first one whose display label
                        // equals m_SnapshotVolName.
                        m_StorageArrayFacade.refresh();
                        // locate the snapShot just created.
                        SnapshotVolumeInfo snapshotInfos[] = m_StorageArrayFacade.getStorageArrayInfo().
                                getVolumeInfoFor(volInfo.getVolumeRef()).getSnapshots();
                        for (int i = 0; i < snapshotInfos.length; i ++) {
                            if (snapshotInfos[i].getDisplayLabel().equals(m_SnapshotVolName)) {
                                m_CloneSnapshotInfo = snapshotInfos[i];
                                break;
                            }
                        }
                        
                        // Copies from the new snapshot to the target with the fetchNullPitGrpRef
                        // group ref. On failure, handleException deletes the snapshot recorded in
                        // m_CloneSnapshotInfo.
                        m_StorageArrayFacade.createVolumeCopy(
                                m_CloneSnapshotInfo.getSymbolReference(),
                                (LegacyVolRef)m_TargetVolume.getSymbolReference(),
                                fetchNullPitGrpRef(),
                                true,
                                m_CopyPriority,
                                true);
                    }
                    else if (m_OnlineVolumeCopyType
                            == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                        Long[] volRefsHacked = null;
                        LegacyVolRef newVolumeRef = null;
                        LegacyVolRef refHacked = null;
                        // The repository descriptor combines the PiT card's concat candidate with
                        // media scan and parity validation settings copied from the source.
                        ConcatVolumeCreationDescriptor concatDescriptor = 
                            new ConcatVolumeCreationDescriptor();
                        
                        // media scanning state
                        VolumeMediaScanParams scanParams = new VolumeMediaScanParams();
                        scanParams.setEnable(volInfo.getMediaScan().getEnable());
                        scanParams.setParityValidationEnable(volInfo.getMediaScan().getParityValidationEnable());
                        
                        concatDescriptor.setCandidate(m_CloneForPITVolumeCreationCard.getConcatVolumeCandidate());
                        concatDescriptor.setMediaScanParams(scanParams);

                        // The group name comes from SamUtilities based on the source and the
                        // current array info.
                        String pitGrpName = SamUtilities.getClonePITGroupName(volInfo, m_StorageArrayFacade.getStorageArrayInfo());
                        
                        // call management op
                        ReturnCodeWithRef returnCodeWithRef = 
                            m_StorageArrayFacade.createPITGroup(volInfo, 
                                                                pitGrpName, 
                                                                concatDescriptor,
                                                                PiTUtils.DEFAULT_REPOSITORY_FULL_POLICY,
                                                                PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_StorageArrayFacade.getStorageArrayInfo()),
                                                                1,
                                                                PiTUtils.DEFAULT_ROLLBACK_PRIORITY,
                                                                null);
                        
                        // After a refresh, the new group is looked up by the ref token in the
                        // create call's result and kept in m_ClonePitGroupInfo. handleException
                        // later deletes that group and the PiT failure dialogs read its label.
                        m_StorageArrayFacade.refresh();
                        PITGroupRef grpRef = new PITGroupRef();
                        grpRef.setRefToken(returnCodeWithRef.getRef().getRefToken());
                        m_ClonePitGroupInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITGroupInfoFor(grpRef);
                                                
                        // reacquire the source volume info after the refresh
                        VolumeInfo volInfoInLibmsUsingRef = 
                                m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(volInfo.getVolumeRef());

                        // The image, view and copy steps run only when the group was found after
                        // the refresh.
                        if (m_ClonePitGroupInfo != null) {
                            // Create the PiT Image
                            ReturnCodeWithRefList listRcRef = m_StorageArrayFacade.createPIT(m_ClonePitGroupInfo);
                            
                            // Create a point-in-time view
                            // locate the base volume in the refreshed array
                            m_StorageArrayFacade.refresh();
                            // The source is looked up again after the second refresh, and the
                            // clone view name is derived from this fresh info.
                            VolumeInfo volInfoInLibmsRefreshed = 
                                    m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(
                                            volInfoInLibmsUsingRef.getVolumeRef()
                                    );
                            PITRef pitRef = new PITRef();
                            // The first ref in the returned list is taken as the new PiT image.
                            pitRef.setRefToken(listRcRef.getRefList()[0].getRefToken());
                            PITInfo pitInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITInfoFor(pitRef);
                            // Creates a view of that image, named by SamUtilities, with the
                            // default repository warning threshold from PiTUtils.
                            ReturnCodeWithRef returnCodeWithRefOfPitView =
                                m_StorageArrayFacade.createPITView(pitInfo,
                                        SamUtilities.getClonePITVolumeName(volInfoInLibmsRefreshed, 
                                                                                m_StorageArrayFacade.getStorageArrayInfo()),
                                        PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_StorageArrayFacade.getStorageArrayInfo()),
                                        null);
                            
                            // Refreshed again so the new view can be found by the ref token from
                            // its create call.
                            m_StorageArrayFacade.refresh();
                            
                            // look up the created PiT view
                            PITViewRef pitViewRef = new PITViewRef();
                            pitViewRef.setRefToken(returnCodeWithRefOfPitView.getRef().getRefToken());
                            PITViewInfo pitViewCreated = m_StorageArrayFacade.getStorageArrayInfo().getPITViewFor(pitViewRef);

                            // start copy job
                            m_StorageArrayFacade.createVolumeCopy(
                                    pitViewCreated.getSymbolReference(), // baseVol of copy pair
                                    (LegacyVolRef)m_TargetVolume.getSymbolReference(), // target vol of the copy pair
                                    m_ClonePitGroupInfo.getPitGroupRef(),
                                    true,
                                    m_CopyPriority,
                                    true);
                        }
                    }
                }
            }.start();
        } else {
            // Plain copy: one call copies straight from the source to the target. It uses the
            // fetchNullPitGrpRef group ref, like the snapshot path, but passes false as the last
            // flag where both clone paths pass true.
            new BackgroundTask(new CreateCopyTaskComplete()) {
                public void performOp() throws Exception {
                    m_StorageArrayFacade.createVolumeCopy(m_SourceVolume.getSymbolReference(),
                                                          (LegacyVolRef)m_TargetVolume.getSymbolReference(),
                                                          fetchNullPitGrpRef(),
                                                          true,
                                                          m_CopyPriority,
                                                          false);
                }
            }.start();
        }
    }
    
    /**
     * If the PiT capacity card shows an undersized repository, asks the user
     * before moving on; otherwise moves on directly.
     *
     */
    private void verifyForUnderSizedRepoAndOnNextFinish() {
        // Only when the PiT capacity card is current and reports an undersized repository is a
        // Yes/No prompt shown, and onNext runs only on Yes. In every other case onNext runs at
        // once.
        String totalUndersizedMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
        if (getCurrentCard() == CLONE_PIT_VOLUME_CREATION_CARD &&
                m_CloneForPITVolumeCreationCard.isRepositoryUndersized()) {
            MessagePanel messagePanel = new MessagePanel(
                                                         Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                                                         totalUndersizedMessage,
                                                         2,
                                                         DialogPanel.ButtonOption.YES_NO);
            messagePanel.showDialog(CreateCopyWizard.this, true);
            messagePanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent e) {
                    MessagePanel panel = (MessagePanel)e.getSource();
                    if (panel.getResponse().equals(DialogPanel.YES_LABEL)) {
                        onNext();
                    } 
                }
            });
        } else {
            onNext();
        }
    }

    /**
     * Retrieves a null PiT group ref.
     * 
     * @return  A null PiT group ref.
     */
    private PITGroupRef fetchNullPitGrpRef() {
        // Builds a new PITGroupRef whose token is the shared static REF_BYTES array, for the
        // createVolumeCopy calls that have no PiT group.
        PITGroupRef pitGrpRef = new PITGroupRef();
        pitGrpRef.setRefToken(REF_BYTES);
        return pitGrpRef;
    }
    
    /**
     * Shows the busy window.
     * 
     * @param parent  The parent for the busy window.
     */
    private void showBusyWindow(Window parent) {
        // An existing busy window is reused and brought to the front rather than created again.
        if (m_BusyWindow == null) {
            m_BusyWindow = new BusyWindow(parent);
        }
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
    
    /**
     * Closes the busy window.
     */
    private void closeBusyWindow() {
        if (m_BusyWindow != null) {
            // Closes the window by sending it a WINDOW_CLOSING event, so its own closing handling
            // runs. The reference is then dropped, so the next showBusyWindow creates a new
            // window.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                       WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }
    
    /**
     * Closes this wizard.
     *
     */
    protected void closeWizard() {
        // Closing the wizard goes through the same path as Cancel.
        onCancel();
    }
    
    /**
     * Checks to see if the source volume has persistent reservations.  If reservations
     * are present, a dialog is shown.
     * @param volInfo The volume to check.
     */
    private void checkPersistentReservationsForVolume(VolumeInterface volInfo) {
            
        // A null volume skips the check entirely. Otherwise the busy window stays up while the
        // task stores the registrations in m_Registrations for RetrievingRegistrationsComplete to
        // read.
        if (volInfo != null) {
            showBusyWindow(this);   
            new BackgroundTask(new RetrievingRegistrationsComplete()) {
                public void performOp() throws Exception {
                    m_Registrations = m_StorageArrayFacade.
                    getPRegistrationsForVolume(volInfo);
                    Trace.println(71, 
                    "checkPersistentReservationsForVolume: " +
                    "retrieving registrations for volume");
                }
            }.start();
        }
    }
    
    /**
     * Shows a modal, OK-only message of type 4 on top of the wizard, with OK as default.
     */
    private void showErrorDialog(String title, String message) {
        MessagePanel messagePanel = 
            new MessagePanel(title, message, 4, 
                             DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(this, true);
    }
    
    /**
     * Builds the error for a clone whose copy step failed. isEstablish true is used after the
     * snapshot or PiT group was deleted; false is used when that deletion failed. The shared
     * parameter array is refilled each time, and unused slots are nulled so earlier values cannot
     * leak into the format. Snapshot messages use {0} source, {1} target and {2} snapshot name;
     * PiT messages use {0} source and {1} group label.
     */
    private void cloneCopyFailedDialog(boolean isEstablish) {
        String title = "";
        String text = "";

        if (m_OnlineVolumeCopyType
                == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
        	if(isEstablish) {
                title = Resource.getString("ONLINE_COPY_FAILED_ESTABLISH_COPY_TITLE");
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_TargetVolume.getDisplayLabel();
                m_MessageParameters[2] = m_SnapshotVolName;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_LEGACY_DELETED_TEXT"),
        								    m_MessageParameters);
        	}
        	else {
                title = Resource.getString("ONLINE_COPY_DELETE_SNAPSHOT_VOLUME_FAILED_TITLE");
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_TargetVolume.getDisplayLabel();
                m_MessageParameters[2] = m_SnapshotVolName;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_LEGACY_DELETE_FAILED_TEXT"),
						                    m_MessageParameters);
        	}
        } else if (m_OnlineVolumeCopyType
                == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
        	if(isEstablish) {
        		title = Resource.getString("ONLINE_COPY_FAILED_ESTABLISH_COPY_TITLE");
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_DELETED_TEXT"), m_MessageParameters);
        	}
        	else {
                title = Resource.getString("ONLINE_COPY_DELETE_PIT_GROUP_FAILED_TITLE");
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_DELETE_FAILED_TEXT"), m_MessageParameters);        		
        	}
        } else {
        	// A type of NONE only logs at SEVERE level. The assert fires only when assertions are
        	// enabled, and no dialog is shown.
        	Trace.getComponent(71).println(Level.SEVERE, "CreateCopyWizard: clone copy failed", new Object[0]);
            assert (false);
        	return;
        }

        showErrorDialog(title, text);
	}

	/**
     * Shows the dialog for a failure to start a clone copy.
     *
     */
    public void cloneCopyFailedToStartCopy() {
        // Shows the failure to start a clone copy, with only {0} filled, from the source label.
        String title = "";
        String text = "";

        title = Resource.getString("ONLINE_COPY_FAILED_TITLE");
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_TO_START_COPY"),
        							m_MessageParameters);
        showErrorDialog(title, text);
}
    
    /**
     * Shows the failure to create the clone snapshot, with only {0}, the source label, filled.
     */
    private void createSnapshotFailedDialog() {
        String title = "";
        String text = "";

      	title = Resource.getString("ONLINE_COPY_FAILED_CREATE_SNAPSHOT_VOLUME_TITLE");
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_SNAP_LEGACY_FAILED_TEXT"),
        									m_MessageParameters);
        showErrorDialog(title, text);
	}
    
    /**
     * Shows the failure to create the PiT view. It reads m_ClonePitGroupInfo's label for {1}, so
     * the group must have been found in onFinish.
     */
    private void createPitVolumeFailedDialog() {
        String title = "";
        String text = "";

      	title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_VOLUME_TITLE");
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_VOLUME_FAILED_TEXT"),
        									m_MessageParameters);
        showErrorDialog(title, text);
	}

    /**
     * Shows the failure to create the PiT image, filling {0} with the source label and {1} with
     * the PiT group label.
     */
    private void createPitImageFailedDialog() {
        String title = "";
        String text = "";

      	title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_IMAGE_TITLE");
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_IMAGE_FAILED_TEXT"),
        									m_MessageParameters);
        showErrorDialog(title, text);
	}

    /**
     * Shows the failure to create the PiT group. Only {0} is filled, since no group info exists to
     * name.
     */
    private void createPitGroupFailedDialog() {
        String title = "";
        String text = "";

      	title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_GROUP_TITLE");
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_GROUP_FAILED_TEXT"),
        									m_MessageParameters);
        showErrorDialog(title, text);
	}
    
    /**
     * Background Task for creating the volume copy 
     */
    private class CreateCopyTaskComplete implements BackgroundTaskComplete {
        
        /**
         * Method that will handle any exceptions that occur in running the
         * background task.
         *
         * @param e  The exception object for the exception that occurred.
         */
        public void handleException(Exception e) {
            // Handles any exception from the copy task, after closing the busy window. For a
            // clone, operations 118, 597 and 601 first delete the created snapshot or PiT group,
            // then show a dialog chosen by the operation. Operations 121, 96 and 594 show their
            // own dialog without cleanup. Any other management failure, or any failure of a plain
            // copy, goes to ExceptionHandler.
            String erroMessage = "";
            closeBusyWindow();
            if (e instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException mfe = (ManagementOperationFailedException)e;
                if (isCloneCopyType()) {
                    // With operation 601 on a PiT clone, the group is deleted first and then the
                    // view-creation error is shown.
                    if(mfe.getSYMbolOperation() == 118 || 
                       mfe.getSYMbolOperation() == 597 ||
                       mfe.getSYMbolOperation() == 601) {
                    	try {
                            if (m_OnlineVolumeCopyType
                                    == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                            	// Deletes the snapshot that onFinish located by label.
                            	m_StorageArrayFacade.deleteSnapshot((SnapshotRef)m_CloneSnapshotInfo.getSymbolReference());
			                    cloneCopyFailedDialog(true);
			                    return;
                            }
                            else if (m_OnlineVolumeCopyType
                                    == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                                // Delete PITGroup
            			        m_StorageArrayFacade.deletePITGroup(m_ClonePitGroupInfo, false);
            			        
            			        // Put up failure dialog after successful deletion of pitGroup
			                    if(mfe.getSYMbolOperation() == 601) {
				                    createPitVolumeFailedDialog();
				                    return;
			                    }
			                    else if(mfe.getSYMbolOperation() == 597) {
				                    createPitImageFailedDialog();
				                    return;
			                    }
			                    else if(mfe.getSYMbolOperation() == 118) {
			                    	cloneCopyFailedDialog(true);
			                    	return;
			                    }
                            }
                        }
                    	catch (ManagementOperationFailedException mfe2) {
	                        // If the cleanup itself fails with operation 255 or 595, the "delete
	                        // failed" dialog is shown. Other cleanup failures show nothing.
	                        if (mfe2.getSYMbolOperation() == 255
	                        		|| mfe2.getSYMbolOperation() == 595) {
	            		        cloneCopyFailedDialog(false);
	                        }
                    	}
                    }
                    else if (mfe.getSYMbolOperation() == 121) {
                    	cloneCopyFailedToStartCopy();                    	
                    } else if(mfe.getSYMbolOperation() == 96) {
                    	createSnapshotFailedDialog();
                    }
                    else if (mfe.getSYMbolOperation() == 594) {
                    	createPitGroupFailedDialog();
                    }
                    else {
                        ExceptionHandler.showDialog(m_Parent, mfe, m_StorageArrayFacade); 
                    }                    
                }
                else {
                    ExceptionHandler.showDialog(m_Parent, mfe, m_StorageArrayFacade);                     
                }
            } else {
                // Only non-management exceptions fill erroMessage, so the trace line below prints
                // an empty message in every other branch that reaches it. The branches that return
                // early skip the trace.
                erroMessage = e.toString();
                ExceptionHandler.showDialog(m_Parent,
                                            e,
                                            erroMessage,
                                            Resource.getString("CREATE_VOLUME_COPY_OP_MESG"),
                                            m_StorageArrayFacade);
            }
            Trace.printf(71, "handleException: Background task error %s\n", erroMessage);
        }
        
        /**
         * Method that will be called when the background task completes.
         */
        public void done() {
            // Success: the message arguments are filled before closeWizard runs: {0} source label,
            // {1} target label, {2} priority text. The modal confirmation is then shown on the
            // parent window rather than the closing wizard.
            Object[] args = new Object[3];
            
            closeBusyWindow();
            
            args[0] = m_SourceVolume.getDisplayLabel();
            args[1] = m_TargetVolume.getDisplayLabel();
            args[2] = SamUtilities.priorityValueToString(m_CopyPriority.getValue());
            
            closeWizard();
            
            MessagePanel messagePanel = new MessagePanel(Resource.getString("COPY_STARTED_TITLE"),
                                                         MessageFormat.format(Resource.getString("COPY_STARTED_TEXT"), args),
                                                         3,
                                                         DialogPanel.ButtonOption.OK);
            messagePanel.showDialog(m_Parent, true);
        }
    }
    
    /**
     * The background task for retrieving registrations.
     * 
     *
     */
    private class RetrievingRegistrationsComplete implements BackgroundTaskComplete {
        
        /**
         * If unable to retrieve registrations, skips further checks.
         * 
         * @param e  The exception object for the exception that occurred.
         */
        public void handleException(Exception e) {
            
            // A failed lookup is only traced. The busy window closes and the flag is cleared, so
            // no dialog appears and no retry happens.
            Trace.println(79, "getPersistentRegistrationsForVolume threw exception " +
            "determining if volume has reservation");
            closeBusyWindow();
            m_CheckForPersistentReservations = false;
        }
        
        /**
         * Since Background task is complete, then parse the registrations,
         * and show a dialog if one of the registrations has a persistent reservation.
         */
        public void done() {
            // Once the lookup finishes, the flag is cleared. A null or empty registration list
            // ends the check quietly. Otherwise the first registration with a non-zero reservation
            // type stops the scan and triggers a modal error, and closing that error closes the
            // wizard.
            boolean foundPersistentReservation = false;

            closeBusyWindow();
            m_CheckForPersistentReservations = false;
            
            if (m_Registrations == null || m_Registrations.length == 0)
                return;
            
            for (int i = 0; i < m_Registrations.length; i++) {
                int reservationType =
                    m_Registrations[i].getReservationTypeID().getValue();
                if (reservationType != 0) {
                    foundPersistentReservation = true;
                    break;
                }
            }
            
            if (foundPersistentReservation) {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR"),
                        Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"),
                        4,
                        DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(CreateCopyWizard.this, true);
                messagePanel.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent e) {
                        closeWizard();
                    } 
                });
                messagePanel.setVisible(true);
            }
        }
    }
    
    /**
     * Updates the help topic for the preview card, based on whether online or offline copy to be created.
     * 
     * @param isOnlinecopy Whether online or offline copy to be created
     */
    public void updatePreviewCardHelpTopic(boolean isOnlinecopy) {
        // Switches only the preview card's help topic; every other card keeps the topic given to
        // addCard.
        if (isOnlinecopy) {
            setCardHelpTopic(PREVIEW_CARD, "create_copy_wiz_online_copy");
        } else {
            setCardHelpTopic(PREVIEW_CARD, "create_copy_offline");
        }
    }
    
    /**
     * Changes the finish button to the next button
     */
    public void changeFinishToNext() {
        // Public entry points that only delegate to the WizardDialog implementation, so cards can
        // swap the button label.
        super.changeFinishToNext();
    }
    
    /**
     * Changes the next button to the finish button
     */
    public void changeNextToFinish() {
        super.changeNextToFinish();
    }
}

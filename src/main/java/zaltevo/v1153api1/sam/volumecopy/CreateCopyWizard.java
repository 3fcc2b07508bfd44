/*
 * Runs a multi-card dialog that copies a source volume onto a target volume the user picks. The
 * copy can also go through an intermediate snapshot or PIT view that is created first and then
 * used as the copy source. displayWizard reads the source's persistent registrations in a
 * background task and builds the dialog only when none of them holds a reservation. The card
 * callbacks (showingCard, showedCard, onBack, onNext) choose back and next cards from two shared
 * fields: the clone flag and the online copy type. onFinish runs the array calls in a
 * BackgroundTask, and CreateCopyTaskComplete then closes the busy window and either reports
 * success or maps failure operation codes to cleanup and specific error dialogs.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SamUtilities.CloneVolumeCopyType;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITViewRef;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.ReservationTypeID;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * The navigation helpers called here (addCard, setBackCard, setNextCard, setCardHelpTopic,
 * getCurrentCard) and the m_NextFinishButton field come from WizardDialog or its ancestors. This
 * class overrides the card callbacks to make the flow depend on the copy type.
 */
public class CreateCopyWizard extends WizardDialog
{
    // All-zero 20-byte ref token, used as a null PIT group ref
    private static final byte[] REF_BYTES = new byte[20]; 
    
    /**
     * Keys under which each card is registered with addCard. The navigation callbacks compare them
     * by name with equals; verifyForUnderSizedRepoAndOnNextFinish compares them with ==.
     */
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_TARGET_CARD = "SelectTargetCard";
    /**
     * The two clone capacity cards are registered only when the source is neither a high-level
     * snapshot nor a PIT view.
     */
    private static final String CLONE_SNAPSHOT_CREATION_CARD = "CloneSnapshotCreationCard";
    private static final String CLONE_PIT_VOLUME_CREATION_CARD = "ClonePitVolumeCreationCard";
    private static final String PREVIEW_CARD = "PreviewCard";

    /**
     * Initial dialog size in pixels, applied once in the constructor through setSize.
     */
    private static final int DEFAULT_WIDTH = 750;
    private static final int DEFAULT_HEIGHT = 620;

    /**
     * Used for every array query and change in this class, including refresh and the create and
     * delete calls in onFinish and handleException.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private VolumeInterface m_SourceVolume = null; // passed in
    private VolumeInterface m_TargetVolume = null; // user selected
    /**
     * The value is filled only in onFinish, from the preview card's priority selection, before any
     * background copy call receives this object.
     */
    private VolumeCopyPriority m_CopyPriority = null; // user selected
    private VolumeCopyIntroductionCard m_IntroCard;

    private VolumeCopySelectTargetCard m_TargetCard;
    /**
     * Stays null when the source is a high-level snapshot or PIT view, because the constructor
     * then skips it; returnToStartingCard checks for null before using it.
     */
    private VolumeCopyAllocateCapacityCard m_CloneSnapshotCreationCard;
    /**
     * Also null when the constructor gets no repository member candidate selector, even for an
     * ordinary source volume.
     */
    private VolumeCopyAllocateCapacityForPITCard m_CloneForPITVolumeCreationCard;

    private VolumeCopyPreviewCard m_PreviewCard;
    private Window m_Parent;
    /**
     * Built lazily by showBusyWindow and set back to null by closeBusyWindow, so each finish
     * attempt gets a fresh window after an earlier one was closed.
     */
    private BusyWindow m_BusyWindow = null;
    /**
     * Name passed to the most recent showingCard call; onNext and onBack branch on it to decide
     * which card they are leaving.
     */
    private String m_ShowingCard;
    /**
     * When false, the copy is made straight from the source. When true, m_OnlineVolumeCopyType
     * decides whether a snapshot or a PIT view is created first and used as the copy source.
     */
    private boolean m_IsCloneCopyType = false;
    /**
     * These two names are read from the snapshot capacity card in displayPreviewCard; onFinish
     * passes them to createSnapshot and the error dialogs format the snapshot name.
     */
    private String m_SnapshotVolName = null;
    private String m_RepositoryVolName = null;
    /**
     * Found in onFinish by matching a snapshot's display label against m_SnapshotVolName;
     * handleException deletes this snapshot after certain failures.
     */
    private SnapshotVolumeInfo m_CloneSnapshotInfo = null;
    /**
     * Set in onFinish after the PIT group is created; its user label fills the PIT error texts,
     * and handleException deletes the group after certain failures.
     */
    private PITGroupInfo m_ClonePitGroupInfo = null;
    /**
     * One argument array shared by all error dialogs. Each dialog method refills all four slots
     * and sets unused ones to null, so a value from an earlier dialog cannot reach a placeholder
     * of a later text.
     */
    private Object[] m_MessageParameters = new Object[4];
    /**
     * Starts as NONE; together with m_IsCloneCopyType it selects cards, back targets and the
     * onFinish branch.
     */
    private CloneVolumeCopyType m_OnlineVolumeCopyType = CloneVolumeCopyType.NONE;
    private HelpBroker m_HelpBroker; 
    

    private CreateCopyWizard(Window parent, StorageArrayFacade storageArrayFacade,
                             RepositoryMemberCandidateSelector repositoryMemberCandidateSelector,
                             VolumeInterface sourceVolume, HelpBroker helpBroker)
    {
        // The dialog title and help topic for the wizard as a whole; each card gets its own topic
        // through the third addCard argument.
        super(parent, Resource.getString("CREATE_COPY_LABEL"), helpBroker, "GUID-5C06B5C3-69AC-4EC9-9257-D0D6C3AF0F37");
        
        m_Parent = parent;
        m_SourceVolume = sourceVolume;
        m_CopyPriority = new VolumeCopyPriority(); // just create it but don't set yet
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
        // The intro card gets the wizard, so it can call back into it, plus the facade, the source
        // volume and the help broker.
        m_IntroCard = new VolumeCopyIntroductionCard(this, m_StorageArrayFacade, m_SourceVolume, helpBroker);
        m_TargetCard = new VolumeCopySelectTargetCard(this, m_StorageArrayFacade);
        // The preview card is handed the shared next/finish button rather than the wizard.
        m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);

        // create the clone cards only if the source volume is neither a snapshot nor a PiT view
        if((m_SourceVolume.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP) ||
           (m_SourceVolume.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_PIT_VIEW))
        {                    
            // For snapshot and PIT view sources, only intro, target and preview are registered,
            // and both clone capacity card fields stay null.
            addCard(m_IntroCard.getCard(),  INTRODUCTION_CARD, "GUID-5C06B5C3-69AC-4EC9-9257-D0D6C3AF0F37");            
            addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "GUID-67EF00E8-FFBA-413E-80DF-0FA2CAAF91BD");
        }
        else
        {
            addCard(m_IntroCard.getCard(),  INTRODUCTION_CARD, "GUID-5C06B5C3-69AC-4EC9-9257-D0D6C3AF0F37");
            addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "GUID-67EF00E8-FFBA-413E-80DF-0FA2CAAF91BD");
            m_CloneSnapshotCreationCard = new VolumeCopyAllocateCapacityCard(this, m_StorageArrayFacade, m_SourceVolume, m_HelpBroker);
            addCard(m_CloneSnapshotCreationCard.getCard(), CLONE_SNAPSHOT_CREATION_CARD,"GUID-4BDD007F-D876-46BC-8310-49C173B534CC");
            // The PIT capacity card needs the selector, so without it only the snapshot capacity
            // card is added.
            if(repositoryMemberCandidateSelector != null)
            {
                m_CloneForPITVolumeCreationCard = new VolumeCopyAllocateCapacityForPITCard(this, m_StorageArrayFacade, repositoryMemberCandidateSelector, m_SourceVolume, m_HelpBroker);
                addCard(m_CloneForPITVolumeCreationCard.getCard(), CLONE_PIT_VOLUME_CREATION_CARD, "GUID-4BDD007F-D876-46BC-8310-49C173B534CC");
            }
        }
        
        // Preview is added last in both branches. The order is intro, target, any capacity cards,
        // then preview.
        addCard(m_PreviewCard.getCard(), PREVIEW_CARD, "GUID-5C06B5C3-69AC-4EC9-9257-D0D6C3AF0F37");
    }

    /**
     * Fetches the persistent reservations of the source volume in a
     * background task and opens the Create Copy Wizard only if the
     * volume has none; otherwise an error is shown.
     * 
     * @param parent
     * @param storageArrayFacade
     * @param repositoryMemberCandidateSelector
     * @param sourceVolume
     * @param helpBroker
     */
    public static void displayWizard(final Window parent, final StorageArrayFacade storageArrayFacade,
            final RepositoryMemberCandidateSelector repositoryMemberCandidateSelector,
            final VolumeInterface sourceVolume, final HelpBroker helpBroker)
    {
        // The anonymous subclass keeps GetWizardDataTask's doTask, which fetches the
        // registrations, and adds done, which decides whether the wizard is built.
        AbstractTask<Void> task = new GetWizardDataTask(storageArrayFacade, sourceVolume)
        {
            @Override
            public void done()
            {
                // validatePersistentReservations has already shown its error when it returns
                // false, so this path only returns and no wizard is created.
                if(!validatePersistentReservations(parent, getRegistrations()))
                {
                    return;
                }
                
                // The constructor and setVisible run inside done, so nothing is built until the
                // registration fetch has finished.
                new CreateCopyWizard(parent, storageArrayFacade, repositoryMemberCandidateSelector, sourceVolume, helpBroker).setVisible(true);
            }
            
        };
        
        // The task runs through TaskFactory with parent as the owner of the busy indicator;
        // displayWizard itself returns without waiting for it.
        TaskFactory.createBackgroundBusyTask(task, parent).run();
    }

    public void dispose() 
    {
      // Closes the drive details dialog that the target card can open, so it is not left open
      // after the wizard goes away.
      m_TargetCard.closeDriveDetailsDialog();
      super.dispose(); // Call the superclass version of this method
    }
    
    /**
     * Refreshes the cards and goes back to the introduction card.
     */
    void returnToStartingCard()
    {
        // Both cards get the current storage array info before the wizard goes back, so the next
        // pass through them works from the array's present state.
        m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
        // The snapshot capacity card is null for snapshot and PIT view sources, so it is updated
        // only when it exists.
        if(m_CloneSnapshotCreationCard != null)
        {
            m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo());
        }
        // The back target is forced to the intro card; onBack then runs its own per-card handling
        // before calling the superclass.
        setBackCard(INTRODUCTION_CARD);
        onBack();
    }
    
    /**
     * Read by every navigation callback and by onFinish; NONE selects neither clone branch.
     */
    void setOnlineVolumeCopyType(CloneVolumeCopyType cloneCopyType)
    {
        m_OnlineVolumeCopyType = cloneCopyType;
    }
    
    CloneVolumeCopyType getOnlineVolumeCopyType()
    {
        return m_OnlineVolumeCopyType;
    }
    
    // This is set to true if the volume copy is an online volume copy.
    void setCloneCopyType(boolean cloneCopy)
    {
        // The flag set here is read by the navigation callbacks, by onFinish and by
        // handleException.
        m_IsCloneCopyType = cloneCopy;
    }
    // Returns true if the volume copy operation is executed as an online volume copy operation.
    public boolean isCloneCopyType()
    {
        return m_IsCloneCopyType;
    }
    
    /**
     * Enables or disables the inherited next/finish button directly, without any navigation.
     */
    void setEnabledNextButton(boolean value)
    {
        m_NextFinishButton.setEnabled(value);
    }
    
    /**
     * Called as a card becomes current. It records the card's name, sets the title and fixes the
     * back target for that card.
     */
    protected void showingCard(String cardName)
    {
        m_ShowingCard = cardName;
        if (cardName.equals(INTRODUCTION_CARD))
        {
            setTitle(Resource.getString("INTRO_TITLE"));
            setEnabledNextButton(true);
            setBackCard(INTRODUCTION_CARD);
        }
        else if(cardName.equals(SELECT_TARGET_CARD))
        {
            setTitle(Resource.getString("TARGET_TITLE"));
            // getCandidateList is called on every visit to the target card, before Next is enabled
            // and focus is requested on its table.
            m_TargetCard.getCandidateList();
            setEnabledNextButton(true);
            m_TargetCard.requestTableFocus();
            setBackCard(INTRODUCTION_CARD);
        }
        else if(cardName.equals(CLONE_SNAPSHOT_CREATION_CARD))
        {
            // The capacity cards only set title and back target here; the button state is left as
            // the card or earlier steps left it.
            setTitle(Resource.getString("ALLOCATE_CAPACITY_TITLE_SNAPSHOTS"));
            setBackCard(SELECT_TARGET_CARD);
        }
        else if(cardName.equals(CLONE_PIT_VOLUME_CREATION_CARD))
        {
            setTitle(Resource.getString("ALLOCATE_CAPACITY_TITLE_PITS"));
            setBackCard(SELECT_TARGET_CARD);
        }
        else if(cardName.equals(PREVIEW_CARD))   
        {
            setTitle(Resource.getString("PREVIEW_TITLE"));
            // The shared next/finish button is disabled when preview is entered; onBack enables it
            // again when leaving preview.
            setEnabledNextButton(false);
            
            // The back target follows the path taken. A direct copy returns to target selection,
            // and an online copy returns to the capacity card matching its type. With the clone
            // flag set and the type NONE, no back target is set here.
            if(!isCloneCopyType())
            {
                setBackCard(SELECT_TARGET_CARD);
            }
            else if(m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
            {
                setBackCard(CLONE_SNAPSHOT_CREATION_CARD);
            }
            else if(m_OnlineVolumeCopyType == CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
            {
                setBackCard(CLONE_PIT_VOLUME_CREATION_CARD);
            }
            
            // Deferred with invokeLater, so the focus request runs after the current event, once
            // the card switch has been processed.
            SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            m_PreviewCard.setInitialFocus();
                        }
                    }                    
                );
        }
    }
    
    /**
     * Runs after a card is shown and picks the next card. From the target card the choice depends
     * on the copy type, and the snapshot card always goes to preview. All other cards, including
     * the PIT capacity card, use the superclass ordering.
     */
    protected  void showedCard(String cardName)
    {
        if(cardName.equals(SELECT_TARGET_CARD))
        {
            // Example: with the clone flag true and the type PIT_BASED_COPY_TYPE, Next from the
            // target card leads to the PIT capacity card. With the flag false, it leads to
            // preview.
            if(isCloneCopyType())
            {
                if (m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
                {
                    setNextCard(CLONE_SNAPSHOT_CREATION_CARD);
                }
                else if (m_OnlineVolumeCopyType == CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
                {
                    setNextCard(CLONE_PIT_VOLUME_CREATION_CARD);
                }
            }
            else
            {
                 setNextCard(PREVIEW_CARD);
            }
        }
        else if (cardName.equals(CLONE_SNAPSHOT_CREATION_CARD))
        {
           setNextCard(PREVIEW_CARD);
        }
        else
        {
            super.showedCard(cardName);
        }
    }
    
    protected void onBack()
    {
        // Leaving preview enables Next again and sets the same back target that showingCard chose,
        // before the superclass moves back.
        if (m_ShowingCard.equals(PREVIEW_CARD))
        {
            setEnabledNextButton(true);
            if(isCloneCopyType())
            {
                if (m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) 
                {
                    setBackCard(CLONE_SNAPSHOT_CREATION_CARD);
                }
                else if (m_OnlineVolumeCopyType == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) 
                {
                    setBackCard(CLONE_PIT_VOLUME_CREATION_CARD);
                }
            }
            else
            {
                setBackCard(SELECT_TARGET_CARD);
            }
        }
        else if(m_ShowingCard.equals(SELECT_TARGET_CARD))
        {
             // The drive details dialog opened from the target card is closed before moving away
             // from that card.
             m_TargetCard.closeDriveDetailsDialog();
        }
        // The superclass performs the actual move to whatever back card was set above or earlier.
        super.onBack();
    }

    protected void onNextFinish()
    {
        // Every next/finish press goes through the undersized repository check first; that check
        // calls onNext directly or from its Yes handler.
        verifyForUnderSizedRepoAndOnNextFinish();
    }
    
    /**
     * Handles leaving the intro, target and snapshot capacity cards itself. Every path except the
     * target card ends in the superclass onNextFinish. The target card returns early because
     * displayPreviewCard or the warning listener performs the move.
     */
    private void onNext()
    {
        if (m_ShowingCard.equals(INTRODUCTION_CARD))
        {
               // pass the source volume on to the target card
             m_TargetCard.setSelectedSourceVolume(m_SourceVolume);
             
             // The snapshot capacity card gets its base volume info and candidates when the intro
             // card is left, so it is filled before the user reaches it.
             if (isCloneCopyType() && m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
             {
                  m_CloneSnapshotCreationCard.updateBaseVolume(m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(
                                                               (VolumeRef)m_SourceVolume.getSymbolReference()));
                  m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo());
                  m_CloneSnapshotCreationCard.getFEVolCandidateInfos(this);
             }
             // The preview card help topic depends on whether this is an online volume copy
             updatePreviewCardHelpTopic(isCloneCopyType());
        }
        else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
        {
            // Both checks below can set a warning. When both apply, the security title replaces
            // the protection title, and the protection text stays only if the target's security
            // type is neither capable nor none.
            String warningDialogTitle = null;
            String warningText = null;
            boolean warn = false;
            m_TargetVolume = m_TargetCard.getTargetSelection();
            // Warns when the source's protection type is anything other than TYPE_0_PROTECTION
            // while the target's is TYPE_0_PROTECTION.
            if (m_SourceVolume.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION &&
                m_TargetVolume.getProtectionType().getValue() == ProtectionType.TYPE_0_PROTECTION)
            {
                warn = true;
                warningDialogTitle = Resource.getString("NON_DA_WARNING_DIALOG_TITLE");
                warningText = Resource.getString("NON_DA_WARNING_DIALOG_TEXT");
            }
            
            // Warns when the source's volume group has security enabled but the target's group
            // does not; the text differs for a capable target group and for one with no security.
            if (m_SourceVolume.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED &&
                m_TargetVolume.getVolumeGroupInfo().getSecurityType().getValue() != SecurityType.SECURITY_TYPE_ENABLED)
            {
                warn = true;
                warningDialogTitle = Resource.getString("NON_SECURE_TARGET_VOLUME_WARNING_TITLE");
                if(m_TargetVolume.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
                {
                    warningText = Resource.getString("WARNING_TARGET_VOLUME_SECURE_CAPABLE");
                }
                else if (m_TargetVolume.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_NONE)
                {
                    warningText = Resource.getString("WARNING_TARGET_VOLUME_NOT_SECURE_CAPABLE");
                }
            }
            
            if (warn)
            {
                // Cancel is made the default button, so moving on needs an explicit OK.
                MessagePanel panel = new MessagePanel(warningDialogTitle, 
                                                      warningText,
                                                      2,
                                                      DialogPanel.ButtonOption.OK_CANCEL);
                panel.setDefaultButton(MessagePanel.CANCEL_LABEL);
                panel.showDialog(this, true);
                
                // The listener is the only way forward after a warning: OK calls
                // displayPreviewCard, and Cancel leaves the wizard on the target card.
                panel.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent event) 
                    {
                        MessagePanel mPanel = (MessagePanel)event.getSource();
                        if (mPanel.getResponse().equals(MessagePanel.OK_LABEL))
                        {
                            displayPreviewCard();
                        }           
                    }
               });

               // Returns without advancing; the listener above moves the wizard if the user
               // agrees.
               return;
            }
            // With no warning, the move happens at once through displayPreviewCard.
            displayPreviewCard(); 
            // For PIT-based copies, the next button is set from the PIT capacity card's
            // isDataValid after the move.
            if (isCloneCopyType() && m_OnlineVolumeCopyType == CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
            {
                setEnabledNextButton(m_CloneForPITVolumeCreationCard.isDataValid());
            }
            return;
        }
        else if (m_ShowingCard.equals(CLONE_SNAPSHOT_CREATION_CARD))
        {
            // On the snapshot capacity card, the preview content is cleared and rebuilt from the
            // current source, target and clone flag before the superclass advances.
            m_PreviewCard.getCard().removeAll();
            m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, isCloneCopyType());
        }

        super.onNextFinish();
    }    
    
    /**
     * Rebuilds the preview and advances by one card through the superclass, so from the target
     * card it goes to whichever card showedCard set as next, not necessarily preview.
     */
    protected void displayPreviewCard() 
    {
        m_TargetCard.closeDriveDetailsDialog();

        if (isCloneCopyType() && m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
        {
            // createAllocateCapacityCard runs before its name fields are read; the wizard copies
            // them because onFinish and the error dialogs use the wizard's own fields.
            m_CloneSnapshotCreationCard.createAllocateCapacityCard();
            m_SnapshotVolName = m_CloneSnapshotCreationCard.m_SnapshotVolumeName;
            m_RepositoryVolName = m_CloneSnapshotCreationCard.m_RepositoryName;
            /* No free capacity candidates are left for the snapshot */
            if(m_CloneSnapshotCreationCard.isFreeCapacityListEmpty())
            {
               m_CloneSnapshotCreationCard.noFreeCandidatesAvailableAction();
            }
        }
        
        // removeAll before updatePreviewDialog makes the preview contents come only from this
        // update, with nothing left from an earlier visit.
        m_PreviewCard.getCard().removeAll();
        m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, isCloneCopyType());
        super.onNextFinish();
    }
   
    protected void onFinish()
    {
        // The summary is written only when tracing is on for component 71.
        if (Trace.isTracing(71))
        {
            Trace.println(71, "Creating a volume copy pair with:");
            Trace.println(71, "\tSource Volume: " +
                                                   m_SourceVolume.getDisplayLabel());
            Trace.println(71, "\tTarget Volume: " +
                                                   m_TargetVolume.getDisplayLabel());
            Trace.println(71, "\tRead Only flag: true");
            Trace.println(71, "\tCopy Priority: " +
                                                  SamUtilities.priorityValueToString(m_CopyPriority.getValue()));
        }
        
        // Copies the preview card's priority selection into the shared priority object that every
        // createVolumeCopy call below receives.
        m_CopyPriority.setValue(m_PreviewCard.getPrioritySelection());
        // The busy window stays up until CreateCopyTaskComplete closes it in done or
        // handleException.
        showBusyWindow(this);     
        if (isCloneCopyType())
            {                    
              // Online copy: each step runs in order inside performOp, so an exception thrown by
              // any step skips the rest and reaches handleException, which uses the operation code
              // to choose cleanup and message.
              new BackgroundTask(new CreateCopyTaskComplete())
                  {
                    public void performOp() throws Exception
                    {    
                         
                        // The base volume info is looked up from the source's reference and
                        // fetched again after each refresh, so later steps use the array's updated
                        // state.
                        VolumeInfo baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(
                                                  (VolumeRef)m_SourceVolume.getSymbolReference());                     
                        // The result of this feature check is passed to createSnapshot as its
                        // noMapping argument.
                        boolean noMapping = VolumeUtils.isFeatureEnabled(m_StorageArrayFacade.getStorageArrayInfo(), 3);
                        
                        if (m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
                        {
                            // The snapshot gets repository full policy REPFULLPOLICY_FAILSNAP and
                            // a schedule option marked PARAMETER_ABSENT with a null descriptor.
                            RepositoryFullPolicy repositoryFullPolicy =
                                                        new RepositoryFullPolicy(RepositoryFullPolicy.REPFULLPOLICY_FAILSNAP);
                            
                            OptionalScheduleCreationDescriptor optionalscheduleCreationDescriptor = new OptionalScheduleCreationDescriptor();
                            
                            OptionalParameter parameter = new OptionalParameter();
                            
                            parameter.setValue(OptionalParameter.PARAMETER_ABSENT);
                            
                            optionalscheduleCreationDescriptor.setOption(parameter);
                            optionalscheduleCreationDescriptor.setDescriptor(null);
                            
                            // Candidate, repository capacity, warning threshold and extent size
                            // come from the snapshot capacity card; the names come from
                            // displayPreviewCard.
                            m_StorageArrayFacade.createSnapshot(baseVolume,
                                                                   m_CloneSnapshotCreationCard.m_VolCandidate,
                                                                   m_SnapshotVolName,
                                                                   m_RepositoryVolName,
                                                                (long)m_CloneSnapshotCreationCard.m_RepositoryCapacity,
                                                                m_CloneSnapshotCreationCard.m_ThresholdWarning,
                                                                0L, 
                                                                m_CloneSnapshotCreationCard.m_ExtentSize, 
                                                                repositoryFullPolicy,
                                                                noMapping,
                                                                false,
                                                                null, 
                                                                false,
                                                                optionalscheduleCreationDescriptor);
                                                       
                            // A refresh is needed before the lookup, because the new snapshot is
                            // found by its display label among the base volume's snapshots.
                            m_StorageArrayFacade.refresh();
                            baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(baseVolume.getVolumeRef());
                            SnapshotVolumeInfo[] snapshotsForSource = baseVolume.getSnapshots();
                                                        
                            // The first label match is kept; if no label matches,
                            // m_CloneSnapshotInfo keeps whatever value it already had.
                            for(int i=0; i<snapshotsForSource.length; i++)
                            {
                                if(snapshotsForSource[i].getDisplayLabel().equals(m_SnapshotVolName))
                                {
                                    m_CloneSnapshotInfo = snapshotsForSource[i];
                                    break;
                                }
                            }
                            
                            // The snapshot is the copy source and the null PIT group ref is
                            // passed. The last argument is true on both online paths and false on
                            // the direct copy.
                            m_StorageArrayFacade.createVolumeCopy(m_CloneSnapshotInfo.getSymbolReference(),
                                                                  (LegacyVolRef)m_TargetVolume.getSymbolReference(),
                                                 fetchNullPitGrpRef(),
                                                                  true,
                                                                  m_CopyPriority,
                                                                  true);
                       }
                       else if (m_OnlineVolumeCopyType == CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
                       {
                           // Create Pit Group and Pit Volume first and then the Volume copy pair with the PIT Volume as source
                           
                           // Create Pit Group 
                           ConcatVolumeCandidate concatVolumeCandidate = null;
                           // The PIT group's repository uses the PIT card's concat volume
                           // candidate, with media scan and parity validation settings taken from
                           // the base volume.
                           VolumeMediaScanParams volumeMediaScanParams = null;
                           ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = null;
                   
                           concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
                           volumeMediaScanParams = new VolumeMediaScanParams();
                           volumeMediaScanParams.setEnable(baseVolume.getMediaScan().getEnable());
                           volumeMediaScanParams.setParityValidationEnable(baseVolume.getMediaScan().getParityValidationEnable());
                           concatVolumeCandidate = m_CloneForPITVolumeCreationCard.getConcatVolumeCandidate();
                           concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
                           concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
                           
                           // createPITGroup gets a name from SamUtilities, the PiTUtils default
                           // full policy, warning threshold and rollback priority, the literal 1
                           // and a null last argument.
                           String clonePITGroupName = SamUtilities.getClonePITGroupName(baseVolume, m_StorageArrayFacade.getStorageArrayInfo());
                           ReturnCodeWithRef createPitGroup = m_StorageArrayFacade.createPITGroup(baseVolume, 
                                                                                                   clonePITGroupName, 
                                                                                                   concatVolumeCreationDescriptor, 
                                                                                                   PiTUtils.DEFAULT_REPOSITORY_FULL_POLICY, 
                                                                                                   PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_StorageArrayFacade.getStorageArrayInfo()),
                                                                                                   1, 
                                                                                                   PiTUtils.DEFAULT_ROLLBACK_PRIORITY, 
                                                                                                   null);
                           // After a refresh, the new group is looked up by wrapping the returned
                           // ref token in a PITGroupRef; the base volume is fetched again as well.
                           m_StorageArrayFacade.refresh();
                           PITGroupRef pgRef = new PITGroupRef();
                           pgRef.setRefToken(createPitGroup.getRef().getRefToken());
                           m_ClonePitGroupInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITGroupInfoFor(pgRef);
                           baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(baseVolume.getVolumeRef());
                           
                           // Continue only if the PIT Group was found
                           if(m_ClonePitGroupInfo != null)
                           {
                                   // Create PIT for PIT Group
                                   ReturnCodeWithRefList createPIT = m_StorageArrayFacade.createPIT(m_ClonePitGroupInfo);
                                   // Only the first ref in the returned list is used to find the
                                   // new PIT image.
                                   m_StorageArrayFacade.refresh();
                                   baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(baseVolume.getVolumeRef());
                                   PITRef pitRef = new PITRef();
                                   pitRef.setRefToken(createPIT.getRefList()[0].getRefToken());
                                   PITInfo clonePitImageInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITInfoFor(pitRef);
                                   
                                   // Creates a PIT view of that image, named through
                                   // getClonePITVolumeName, with the default warning threshold and
                                   // a null last argument.
                                   ReturnCodeWithRef createPitVolume = m_StorageArrayFacade.createPITView(clonePitImageInfo, 
                                                                                                          SamUtilities.getClonePITVolumeName(baseVolume, m_StorageArrayFacade.getStorageArrayInfo()), 
                                                                                                          PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_StorageArrayFacade.getStorageArrayInfo()), 
                                                                                                          null);
                                   m_StorageArrayFacade.refresh();
                                   PITViewRef pitViewRef = new PITViewRef();
                                   pitViewRef.setRefToken(createPitVolume.getRef().getRefToken());
                                   // After another refresh, the view is found through its returned
                                   // token. Unlike the snapshot path, the copy then receives the
                                   // real PIT group ref.
                                   PITViewInfo clonePITViewInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITViewFor(pitViewRef);
                                   // Start volume copy pair operation on pit volume source and selected target volume
                                   m_StorageArrayFacade.createVolumeCopy(clonePITViewInfo.getSymbolReference(), 
                                                                         (LegacyVolRef)m_TargetVolume.getSymbolReference(),
                                                                         m_ClonePitGroupInfo.getPitGroupRef(),
                                                                         true,
                                                                         m_CopyPriority,
                                                                         true);
                           }
                       }   
                        
                   }
             }.start();
        }
        else
        {
             // Direct copy: the source volume itself is the copy source, with the null PIT group
             // ref and false as the last argument.
             new BackgroundTask(new CreateCopyTaskComplete())
             {
                // Only one array call is made here, so any exception from it goes to the non-clone
                // branch of handleException.
                public void performOp() throws Exception
                { 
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
     * Checks whether the repository on the current card is undersized.
     * If undersized, a messagePanel is shown with two buttons Yes and No.
     * If the answer is yes then onNext is executed without asking again.
     * If no, nothing more is done and the messagePanel is closed.
     */
    private  void verifyForUnderSizedRepoAndOnNextFinish() {
        // The confirmation text is the same single resource string in every case.
        final String MESSAGE = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
        String confirmationMessage = MESSAGE;
        final String currentCard = getCurrentCard();
        
        // Only the PIT capacity card checks for an undersized repository; every other card goes
        // straight to onNext.
        if (currentCard == CLONE_PIT_VOLUME_CREATION_CARD &&
            m_CloneForPITVolumeCreationCard.isRepositoryUndersized()) {
                
                MessagePanel messagePanel = new MessagePanel(Resource
                        .getString("UNDERSIZED_REPOSITORY_TITLE"),
                        confirmationMessage, 2,
                        DialogPanel.ButtonOption.YES_NO);
                // The dialog is shown before the listener is attached; only a Yes response reaches
                // onNext, and No leaves the card as it is.
                messagePanel.showDialog(this, true);
                messagePanel.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent event) {
                        MessagePanel mPanel = (MessagePanel) event.getSource();
                        // Proceed, only if user clicks on yes
                        if (mPanel.getResponse().equals(DialogPanel.YES_LABEL)) {
                            onNext();
                        }
                    }
                });
                // Returns so that onNext is not run a second time without the user's answer.
                return;
        }

        // No undersized repository to confirm, continue normally
        onNext();
    }
    /**
     * Builds a new PITGroupRef around REF_BYTES on every call; the direct copy and the
     * snapshot-based copy both pass it where no real group exists.
     */
    private PITGroupRef fetchNullPitGrpRef()
    {
        PITGroupRef pitGrpRef = new PITGroupRef();
        pitGrpRef.setRefToken(REF_BYTES);
        return pitGrpRef;
    }
                    
    private void showBusyWindow(Window parent)
    {
        // The window is created only when none is held, so repeated calls reuse it and bring it to
        // the front.
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(parent);
        }
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
    
    private void closeBusyWindow() 
    {
        if (m_BusyWindow != null)
        {
            // Dispatches a WINDOW_CLOSING event (id 201) to the busy window, then drops the
            // reference so the next showBusyWindow builds a new one.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, 201));
            m_BusyWindow= null;
        }
    }
    
    /**
     * Closes the wizard through onCancel; done calls it before showing the copy-started message.
     */
    protected void closeWizard()
    {      
        onCancel();  
    }    

    private void showErrorDialog(String title, String text)
    {
        // A modal message panel with a single OK button, passing the literal 4 as its third
        // argument.
        MessagePanel messagePanel = new MessagePanel(title, text,
                                                     4,
                                                     DialogPanel.ButtonOption.OK);

        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(this, true);
    }

    /**
     * The copy type chooses snapshot or PIT wording, and the flag chooses between the cleanup-done
     * and cleanup-failed texts. Example: a snapshot copy with the snapshot deleted formats the
     * source label, the target label and m_SnapshotVolName into placeholders 0 to 2.
     */
    private void cloneCopyFailedDialog(boolean isSnapshotOrPitDeleted)
    {
        String title = "";
        String text = "";
        
        if (m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
        {
            // Get title and text for snapshot-based volume copy operation failed
            if (isSnapshotOrPitDeleted)//Copy pair operation is failed 
            {
                // Set copy operation failed and snapshot volume and snapshot repository is deleted title.
                title = Resource.getString("ONLINE_COPY_FAILED_ESTABLISH_COPY_TITLE");
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_TargetVolume.getDisplayLabel();
                m_MessageParameters[2] = m_SnapshotVolName;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_LEGACY_DELETED_TEXT"),
                                                                m_MessageParameters);
            }
            else //Copy pair operation failed and snapshot volume deletion failed too
            {
                // Set copy operation failed and delete snapshot volume failed title.
                title = Resource.getString("ONLINE_COPY_DELETE_SNAPSHOT_VOLUME_FAILED_TITLE");
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_TargetVolume.getDisplayLabel();
                m_MessageParameters[2] = m_SnapshotVolName;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_LEGACY_DELETE_FAILED_TEXT"),
                                                                m_MessageParameters);
            }
        }
        else if (m_OnlineVolumeCopyType == CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
        {
            // Get title and text for  pit-based volume copy operation failed
            if (isSnapshotOrPitDeleted)//Copy pair operation is failed 
            {
                // Set copy operation failed and PIT group is deleted title.
                title = Resource.getString("ONLINE_COPY_FAILED_ESTABLISH_COPY_TITLE");
                // The PIT texts put the group's user label in slot 1 and leave slots 2 and 3 null,
                // so they need m_ClonePitGroupInfo to be set.
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_DELETED_TEXT"),
                                                                m_MessageParameters);
            }
            else //Copy pair operation failed and pit group deletion failed too
            {
                // Set copy operation failed and delete pit group failed title.
                title = Resource.getString("ONLINE_COPY_DELETE_PIT_GROUP_FAILED_TITLE");
                m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
                m_MessageParameters[2] = null;
                m_MessageParameters[3] = null;
                text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_DELETE_FAILED_TEXT"),
                                                                m_MessageParameters);
            }
        }
        else
        {
            // Any other type logs at SEVERE and returns without a dialog; the assert fires only
            // when assertions are enabled.
            Trace.getComponent(71).println(Level.SEVERE, "CreateCopyWizard: clone copy failed");
            assert(false);
            title = null;
            text = null;
            return;
        }

        showErrorDialog(title, text);
    }
    
    
    /**
     * This function puts up a dialog telling that the online volume copy could not be started.
     */
   
    public void cloneCopyFailedToStartCopy()
    {
        String title = null;
        String text = null;
        title = Resource.getString("ONLINE_COPY_FAILED_TITLE");
        // Only slot 0, the source label, is filled for the failed-to-start text.
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_TO_START_COPY"),
                                                       m_MessageParameters);
        showErrorDialog(title, text);
    }
    
    /**
     *This function put up a dialog that gives information about snapshot volume or repository creation failed
     * for snapshot-based volume copy creation.
     */
    private void createSnapshotFailedDialog()
    {
        String title = null;
        String text = null;
        title = Resource.getString("ONLINE_COPY_FAILED_CREATE_SNAPSHOT_VOLUME_TITLE");
        // Only the source label is used; the snapshot name is not part of this text.
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_SNAP_LEGACY_FAILED_TEXT"),
                                                        m_MessageParameters);
        showErrorDialog(title, text);
    }
    /**
     * This function put up a dialog thats gives information about pit volume creation failed.
     */
    
    private void createPitVolumeFailedDialog()
    {
        String title = null;
        String text = null;

        title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_VOLUME_TITLE");
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        // Slot 1 reads the PIT group's label, so this is reached only after m_ClonePitGroupInfo
        // has been set in onFinish.
        m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_VOLUME_FAILED_TEXT"),
                                        m_MessageParameters);

        showErrorDialog(title, text);
    }

    /**
     * This function put up a dialog thats gives information about pit image creation failed
     */
    private void createPitImageFailedDialog()
    {
        String title = null;
        String text = null;

        title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_IMAGE_TITLE");
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        // Formats the same two slots as the PIT volume failure, the source label and the group
        // label, into a different resource text.
        m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_IMAGE_FAILED_TEXT"),
                                    m_MessageParameters);

        showErrorDialog(title, text);
    }

    /**
     * This function puts up a dialog thats gives information about pitgroup creation failure.
     */
    private void createPitGroupFailedDialog()
    {
        String title = null;
        String text = null;

        title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_GROUP_TITLE");
        // Only the source label is formatted, because m_ClonePitGroupInfo has not been set when
        // the group itself fails.
        m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
        m_MessageParameters[1] = null;
        m_MessageParameters[2] = null;
        m_MessageParameters[3] = null;
        text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_GROUP_FAILED_TEXT"),
                                        m_MessageParameters);

        showErrorDialog(title, text);
    }

    /**
     * Completion callback shared by both background tasks. Both methods close the busy window
     * first, so it never stays up after the task ends.
     */
    private class CreateCopyTaskComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception e)
        {
            String exceptionMessage = ""; 
                         
            closeBusyWindow();
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException mofException = (ManagementOperationFailedException)e;
                // For online copies, operation codes 118, 597 and 601 first delete the
                // intermediate snapshot or PIT group and then show a message. Codes 121, 96 and
                // 594 map straight to their own dialogs, and any other code goes to
                // ExceptionHandler.
                if (isCloneCopyType())
                {
                    // Cleanup operations for Snapshot-Based or PIT-Based Online Volume Copies 
                    // Delete Snapshot Volume or PIT Group if error encountered in between
                    if (mofException.getSYMbolOperation() == 118 ||
                        mofException.getSYMbolOperation() == 597 ||
                        mofException.getSYMbolOperation() == 601)
                    {
                        try
                        {
                            // The snapshot path shows the cleanup-done text for all three codes
                            // once deleteSnapshot succeeds.
                            if (m_OnlineVolumeCopyType == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
                            {
                                // For Snapshot-Based Online Volume Copy, delete the Snapshot Volume after the failure
                                m_StorageArrayFacade.deleteSnapshot((SnapshotRef)m_CloneSnapshotInfo.getSymbolReference());
                                cloneCopyFailedDialog(true);
                                return;
                            }
                            else if (m_OnlineVolumeCopyType == CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
                            {
                                // For PIT-Based Online Volume Copy, delete the PIT Group after the failure
                                m_StorageArrayFacade.deletePITGroup(m_ClonePitGroupInfo, false);
                                // After the group is deleted, 601 shows the PIT volume text, 597
                                // the PIT image text and 118 the general cleanup-done text.
                                if (mofException.getSYMbolOperation() == 601) 
                                {
                                    createPitVolumeFailedDialog();
                                    return;
                                }
                                else if (mofException.getSYMbolOperation() == 597)
                                {
                                    createPitImageFailedDialog();
                                    return;
                                }
                                else if (mofException.getSYMbolOperation()== 118)
                                {
                                    cloneCopyFailedDialog(true);
                                    return;
                                }
                            }
                        }
                        catch (ManagementOperationFailedException mofException1)
                        {
                            // Deleting the snapshot volume or the PIT group failed
                            if (mofException1.getSYMbolOperation() == 255)
                            {
                                // Deletion failures with code 255 or 595 show the cleanup-failed
                                // text; other codes show no dialog here, and the trace line below
                                // still runs.
                                cloneCopyFailedDialog(false);
                            }
                            else if (mofException1.getSYMbolOperation() == 595)
                            {
                                cloneCopyFailedDialog(false);
                            }
                        }
                    }
                    else if (mofException.getSYMbolOperation() == 121)
                    {
                        // Code 121 shows the failed-to-start text, and no cleanup is attempted.
                        cloneCopyFailedToStartCopy();
                    }
                    else if (mofException.getSYMbolOperation() == 96)
                    {
                        createSnapshotFailedDialog();
                    }
                    else if (mofException.getSYMbolOperation() == 594)
                    {
                        createPitGroupFailedDialog();
                    }
                    else
                    {
                        // Codes without a mapping fall back to ExceptionHandler's generic dialog
                        // over the wizard's parent.
                        ExceptionHandler.showDialog(m_Parent, mofException, m_StorageArrayFacade);
                    }
                }
                else
                {
                     // Direct copies never run cleanup, so every management failure goes to the
                     // generic handler.
                     ExceptionHandler.showDialog(m_Parent, mofException, m_StorageArrayFacade);
                }
            }
            else
            {
               // Only non-management exceptions fill exceptionMessage, so for management failures
               // the trace below prints an empty message.
               exceptionMessage = e.toString();
               ExceptionHandler.showDialog(m_Parent, e, exceptionMessage, Resource.getString("CREATE_VOLUME_COPY_OP_MESG"),
                                           m_StorageArrayFacade);
            }
            
            Trace.printf(71, "handleException: Background task error %s\n", exceptionMessage);
        }

        /**
         * On success, closes the busy window and the wizard, then shows the copy-started message
         * with the source label, the target label and the priority text.
         */
        public void done()
        {    
            Object[] args = new Object[3];
            
            closeBusyWindow();
            // The labels and priority are read before closeWizard runs, and the message is
            // parented to m_Parent, not to the wizard being closed.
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
       * Sets the preview card help topic for the chosen kind of volume copy.
       * 
       * @param isCloneCopy true for an online volume copy
       */
    public void updatePreviewCardHelpTopic(boolean isCloneCopy)
    {     
      // The preview card's help topic follows the copy kind; onNext calls this when leaving the
      // intro card.
      if (isCloneCopy)
      {
          setCardHelpTopic(PREVIEW_CARD, "GUID-4BDD007F-D876-46BC-8310-49C173B534CC");
      }
      else 
      {
          setCardHelpTopic(PREVIEW_CARD, "GUID-81BF5C33-8D3B-4FCF-959E-84AA181AA50C");
      }
    }
    
    /**
     * Public wrappers that delegate to the superclass versions, so the cards can call them through
     * the wizard.
     */
    public void changeFinishToNext()
    {
        super.changeFinishToNext();
    }
    
    public void changeNextToFinish()
    {
        super.changeNextToFinish();
    }    
    
    /**
     * This task fetches the PRegistrations of the volume from the storage array
     * in the background.  If fetching fails, an empty list is used.
     */
    private static class GetWizardDataTask extends AbstractTask<Void>
    {
        private StorageArrayFacade mi_StorageArrayFacade;
        private VolumeInterface mi_Volume;
        /**
         * Null until doTask has run; afterwards it holds the fetched array or an empty one.
         */
        private PRegistration[] mi_Registrations;
        
        GetWizardDataTask(StorageArrayFacade storageArrayFacade, VolumeInterface volume)
        {
            mi_StorageArrayFacade = storageArrayFacade;
            mi_Volume = volume;
        }

        /**
         * Both arguments are ignored; the method fetches the registrations and returns null.
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            try
            {
                mi_Registrations = mi_StorageArrayFacade.getPRegistrationsForVolume(mi_Volume);
            }
            catch (ManagementOperationFailedException e)
            {
                // The failure is logged at WARNING. The empty array makes
                // validatePersistentReservations find no reservation, so the wizard still opens.
                Trace.getComponent(71).printStackTrace(Level.WARNING, e);
                mi_Registrations = new PRegistration[0];
            }
            
            return null;
        }

        PRegistration[] getRegistrations()
        {
            return mi_Registrations;
        }
    }
    
    /**
     * Shows an error dialog if any registration of the source volume
     * holds a persistent reservation.
     * 
     * @param registrations - Registrations for the source volume
     * @return true if no persistent reservation exists and a copy may be created
     */
    private static boolean validatePersistentReservations(Window parent, PRegistration[] registrations)
    {
        boolean persistentReservationExists = false;
        
        // Stops at the first registration whose type is not RES_TYPE_NO_RESERVATION; an empty
        // array leaves the flag false.
        for (PRegistration registration : registrations)
        {
            if(registration.getReservationTypeID().getValue() != ReservationTypeID.RES_TYPE_NO_RESERVATION)
            {
                persistentReservationExists = true;
                break;
            }
        }
        
        if(persistentReservationExists)
        {
            MessageContentPanel contentPanel = new MessageContentPanel(Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"), MessageContentPanel.IconOption.ERROR);
            // A document-modal error dialog over parent, shown before any wizard exists, with a
            // single OK button.
            ParentModalDialogV2 messageDialog = new ParentModalDialogV2(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK, contentPanel);
            messageDialog.setTitle(Resource.getString("ERROR"));
            
            messageDialog.setVisible(true);
        }
        
        // Returns true when no reservation was found, which lets done build and show the wizard.
        return !persistentReservationExists;
    }
}

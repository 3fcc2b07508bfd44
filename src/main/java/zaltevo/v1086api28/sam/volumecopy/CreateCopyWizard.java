package zaltevo.v1086api28.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.PITGroupInfo;
import zaltevo.v1086api28.sam.jal.PITInfo;
import zaltevo.v1086api28.sam.jal.PITViewInfo;
import zaltevo.v1086api28.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.jal.VolumeInterface;
import zaltevo.v1086api28.sam.util.ExceptionHandler;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.util.WizardDialog;
import zaltevo.v1086api28.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1086api28.shared.BackgroundTask;
import zaltevo.v1086api28.shared.BackgroundTaskComplete;
import zaltevo.v1086api28.shared.BusyWindow;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.symbol.ConcatVolumeCandidate;
import zaltevo.v1086api28.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1086api28.symbol.LegacyVolRef;
import zaltevo.v1086api28.symbol.OptionalParameter;
import zaltevo.v1086api28.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1086api28.symbol.PITGroupRef;
import zaltevo.v1086api28.symbol.PITRef;
import zaltevo.v1086api28.symbol.PITViewRef;
import zaltevo.v1086api28.symbol.PRegistration;
import zaltevo.v1086api28.symbol.RepositoryFullPolicy;
import zaltevo.v1086api28.symbol.ReturnCodeWithRef;
import zaltevo.v1086api28.symbol.ReturnCodeWithRefList;
import zaltevo.v1086api28.symbol.SnapshotRef;
import zaltevo.v1086api28.symbol.VolumeCopyPriority;
import zaltevo.v1086api28.symbol.VolumeMediaScanParams;
import zaltevo.v1086api28.symbol.VolumeRef;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
  * Runs the Create Copy wizard.
  */

public class CreateCopyWizard extends WizardDialog
{
    //  Private constants
    private final static byte [] REF_BYTES = new byte [20];

    //  Private constants used to navigate through the various cards
    private final static String INTRODUCTION_CARD = "IntroductionCard";
    private final static String SELECT_TARGET_CARD = "SelectTargetCard";
    private final static String CLONE_SNAPSHOT_CREATION_CARD = "CloneSnapshotCreationCard";
    private final static String CLONE_PIT_VOLUME_CREATION_CARD = "ClonePitVolumeCreationCard";
    private final static String PREVIEW_CARD = "PreviewCard";
    
    //  Default width of the wizard dialog
    private final static int DEFAULT_WIDTH = 750;    
    //  Default height of the wizard dialog
    private static final int DEFAULT_HEIGHT = 620;

    private HelpBroker m_HelpBroker;
    
    //  Stores the facade
    private StorageArrayFacade m_StorageArrayFacade;
    
    //  The volume to create the copy of and the volume to store the copy.
    private VolumeInterface m_SourceVolume = null;
    private VolumeInterface m_TargetVolume = null;
    
    //  The copy priority
    private VolumeCopyPriority m_CopyPriority = null;
    
    
    //  Cards to display
    private VolumeCopyIntroductionCard m_IntroCard;
    private VolumeCopySelectTargetCard m_TargetCard;
    private VolumeCopyAllocateCapacityCard m_CloneSnapshotCreationCard;
    private VolumeCopyAllocateCapacityForPITCard m_CloneForPITVolumeCreationCard;
    private VolumeCopyPreviewCard m_PreviewCard;
    
    private Window m_Parent;
    private BusyWindow m_BusyWindow = null;
    
    //  Stores the name of the card which is currently being shown.
    private String m_ShowingCard;
    
    //  Used to determine if we should check for any persistent reservations
    private boolean m_CheckForPersistentReservations = true;
    
    private boolean m_IsCloneCopyType = false;
    
    
    //  Contains the registrations for the volume.
    private PRegistration[] m_Registrations = null;
    
    private String m_SnapshotVolName = null;
    private String m_RepositoryVolName = null;
    private SnapshotVolumeInfo m_CloneSnapshotInfo = null;
    private PITGroupInfo       m_ClonePitGroupInfo = null;
    private Object[] m_MessageParameters = new Object[4];
    
    //  Enum values which indicate the two types of copy types that we support.
    private SamUtilities.CloneVolumeCopyType m_OnlineVolumeCopyType = SamUtilities.CloneVolumeCopyType.NONE;
    
    /**
      * Creates the dialog
      */
    public CreateCopyWizard(Window parent, 
                            StorageArrayFacade storageArrayFacade,
                            VolumeInterface sourceVolume,
                            HelpBroker helpBroker)
    {
        this(parent, storageArrayFacade, null, sourceVolume, helpBroker);
    }
    
    
    /**
      * Creates the dialog
      */
    public CreateCopyWizard(Window parent, 
                            StorageArrayFacade storageArrayFacade,
                            RepositoryMemberCandidateSelector repositoryMemberCandidateSelector,
                            VolumeInterface sourceVolume,
                            HelpBroker helpBroker)
    {
        super(parent, Resource.getString("CREATE_COPY_LABEL"), helpBroker, "vol_copy_online_offline");

        m_Parent = parent;
        m_SourceVolume = sourceVolume;
        
        //  The default copy priority.
        m_CopyPriority = new VolumeCopyPriority();
        
        //  Store the facade.
        m_StorageArrayFacade = storageArrayFacade;
        
        //  Cache the help broker.
        m_HelpBroker = helpBroker;
        
        //  Set the wizard to the default size.
        setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
        
        //  Construct the single objects that are used in the wizard
        m_IntroCard = new VolumeCopyIntroductionCard(this, m_StorageArrayFacade, m_SourceVolume, helpBroker);
        m_TargetCard = new VolumeCopySelectTargetCard(this, m_StorageArrayFacade);
        m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);
        
        //  Add the Introduction card (which is shared in this dialog)
        addCard(m_IntroCard.getCard(), INTRODUCTION_CARD, "vol_copy_online_offline");
        
        //  Add the cards that are shared between the online copy and offline copy wizards.
        addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "understand_create_copy");
        
        //  Add the Allocate Capacity Card only if the source volume is not of volume type 1 or 2.
        if((m_SourceVolume.getVolumeType() != 1) &&
           (m_SourceVolume.getVolumeType() != 2))
        {
            //  Initialize as appropriate
            m_CloneSnapshotCreationCard = new VolumeCopyAllocateCapacityCard(this, m_StorageArrayFacade, m_SourceVolume, m_HelpBroker);

            //  Add the Allocate Capacity card (which is shared in this dialog)
            addCard(m_CloneSnapshotCreationCard.getCard(), CLONE_SNAPSHOT_CREATION_CARD, "create_copy_wiz_online_copy");
           
            //  If a repository member candidate selector was supplied, also add the
            //  Allocate Capacity card for the PIT-based copy.
            if(repositoryMemberCandidateSelector != null) {
                m_CloneForPITVolumeCreationCard = new VolumeCopyAllocateCapacityForPITCard(this, m_StorageArrayFacade, repositoryMemberCandidateSelector, m_SourceVolume, m_HelpBroker);

                //  Add the PIT Allocate Capacity card
                addCard(m_CloneForPITVolumeCreationCard.getCard(), CLONE_PIT_VOLUME_CREATION_CARD, "create_copy_wiz_online_copy");
            }
        }
        
        //  Add the Preview card (which is shared in this dialog)
        addCard(m_PreviewCard.getCard(), PREVIEW_CARD, "vol_copy_online_offline");
    }
    
    /**
      * Cleans up the Wizard Dialog.
      */
    public void dispose()
    {
        //  Close the drive details dialog, if it is open.  We do this here since it can be parented to this wizard.
        m_TargetCard.closeDriveDetailsDialog();
        
        super.dispose();
    }

    /**
      * For the case when a candidate selection is chosen in 
      * one card but is not chosen in subsequent card 
      * and that user wants to go back and make a new selection. 
      */
    void returnToStartingCard() {

       //  Force the various wizard cards to detect the next available storage array info.
       m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
       
       //  If the wizard was armed to create a Snapshot, make sure it
       //  resets itself.
       if(m_CloneSnapshotCreationCard !=  null) {
           m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo());
       }
       
       setBackCard(INTRODUCTION_CARD);
       onBack();
       
    }

    /**
      * Sets the current copy type selection to either Offline copy or some 
      * Online copy.  It can be the Snapshot-based copy or PIT-based copy.
      */
    void setOnlineVolumeCopyType(SamUtilities.CloneVolumeCopyType cloneCopyType) {
        m_OnlineVolumeCopyType = cloneCopyType;
    }
    
    /**
      * Gets the current copy type setting, so we can be able to differentiate
      * which type of copy the user wants to do.
      */
    SamUtilities.CloneVolumeCopyType getOnlineVolumeCopyType() {
        return m_OnlineVolumeCopyType;
    }
    
    /**
      * Marks whether or not we are doing an Online or Offline copy.
      */
    void setCloneCopyType(boolean cloneCopy) {
        m_IsCloneCopyType = cloneCopy;
    }
    
    /**
      * Asks whether or not we are doing an Online or Offline copy.
      */
    public boolean isCloneCopyType() {
        return m_IsCloneCopyType;
    }
    
    /**
      * Enables or disables the next button.
      */
    void setEnabledNextButton(boolean value) {
        m_NextFinishButton.setEnabled(value);
    }
    
    /**
     * Overrides the Wizard for initial card processing.
     */
    protected void showingCard(String cardName) {
        //  Keep track of the showing card.
        m_ShowingCard = cardName;
       
        //  Check for a specific card to control the proper back button.
        if (cardName.equals(INTRODUCTION_CARD)) {             
            //  Set the title text for this card.
            setTitle(Resource.getString("INTRO_TITLE"));
            
            if(m_CheckForPersistentReservations)
                checkPersistentReservationsForVolume(m_SourceVolume);
                
            //  Enable next button on this card, default as enabled.
            setEnabledNextButton(true);
            
            //  Set the back card.
            setBackCard(INTRODUCTION_CARD);
        } else if (cardName.equals(SELECT_TARGET_CARD)) {
            //  Set the title text for this card.
            setTitle(Resource.getString("TARGET_TITLE"));
            
            //  Update the Destination Target Selection Candidate List just before it is shown
            m_TargetCard.getCandidateList();
            
            //  Enable next button on this card, default as enabled.
            setEnabledNextButton(true);
            
            //  Set the focus to the table on this Card.
            m_TargetCard.requestTableFocus();
            
            //  Set the back card.
            setBackCard(INTRODUCTION_CARD);
        } else if (cardName.equals(CLONE_SNAPSHOT_CREATION_CARD)) {
            //  Set the title text for this card.
            setTitle(Resource.getString("ALLOCATE_CAPACITY_TITLE_SNAPSHOTS"));
            
            //  Set the back card.
            setBackCard(SELECT_TARGET_CARD);
        } else if (cardName.equals(CLONE_PIT_VOLUME_CREATION_CARD)) {
            //  Set the title text for this card.
            setTitle(Resource.getString("ALLOCATE_CAPACITY_TITLE_PITS"));
            
            //  Set the back card.
            setBackCard(SELECT_TARGET_CARD);
        } else if (cardName.equals(PREVIEW_CARD)) {
            //  Set the title text for this card.
            setTitle(Resource.getString("PREVIEW_TITLE"));
            
            //  Disable next button on this card, default as disabled.
            setEnabledNextButton(false);

            //  Only on the preview card will we be able to return back to the allocate
            //  capacity card (if it is available for use).
            if(!isCloneCopyType())                   {
                setBackCard(SELECT_TARGET_CARD);
            } else {
                //  This is either a snapshot-based or a pit-based copy type, so determine the correct previous card.
                if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                    setBackCard(CLONE_SNAPSHOT_CREATION_CARD);
                } else if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                    setBackCard(CLONE_PIT_VOLUME_CREATION_CARD);
                }
            }

            //  Set the focus to the table in this preview panel
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_PreviewCard.setInitialFocus();
                }
            });
        }
    }
    
    /**
      * Since after we show the target card, we may need to change the 
      * next card if the user is not making an offline volume copy.
      */
    protected void showedCard(String cardName) {
        //  Check for a specific card to control the proper next card to display.
        if (cardName.equals(SELECT_TARGET_CARD)) {
            //  If we are not making a clone copy, then we shall only be able 
            //  to go to the preview card.  If we are making a clone copy, there
            //  are two cards we can go to:  The Snapshot Creation card or the
            //  Pit Volume Creation Card.  There is an enum to determine, at this point
            //  which way we want to go (or whichever way may be set from the
            //  previous card).
            if(!isCloneCopyType()) {
                setNextCard(PREVIEW_CARD);
            } else {
                //  This is either a snapshot-based or a pit-based copy type, so determine the correct next card.
                if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                    setNextCard(CLONE_SNAPSHOT_CREATION_CARD);
                } else if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                    setNextCard(CLONE_PIT_VOLUME_CREATION_CARD);
                }
            }
        } else if (cardName.equals(CLONE_SNAPSHOT_CREATION_CARD)) {
            //  After we show the Allocate Capacity Card, the next card can only go to the Preview Panel.
            setNextCard(PREVIEW_CARD);
        } else {
            //  Just process it normally...
            super.showedCard(cardName);
        }
    }
    
    /**
     * Overrides the Wizard for return back processing.
     */
    protected void onBack() {
        //  Check to determine what we should do...
        if (m_ShowingCard.equals(PREVIEW_CARD)) {
            //  Enable the next button (which really says Finish on it).
            setEnabledNextButton(true);
          
            //  Only on the preview card will we be able to return back to the allocate
            //  capacity card (if it is available for use).
            if(!isCloneCopyType())                   {
                setBackCard(SELECT_TARGET_CARD);
            } else {
                //  This is either a snapshot-based or a pit-based copy type, so determine the correct previous card.
                if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                    setBackCard(CLONE_SNAPSHOT_CREATION_CARD);
                } else if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                    setBackCard(CLONE_PIT_VOLUME_CREATION_CARD);
                }
            }
        } 
        //  When we back up off of the target card, we have to close the drive details 
        //  dialog, if it's been opened.  We do this here since it can be parented to this wizard.
         else if (m_ShowingCard.equals(SELECT_TARGET_CARD)) {
                 m_TargetCard.closeDriveDetailsDialog();
        } 
        
        //  Always forward the back operation to the base class...
        super.onBack();
    }
    
    /**
      * Advances to the Preview Panel or performs the volume copy creation process.
      */
    protected void onNextFinish() {        
       
        verifyForUnderSizedRepoAndOnNextFinish();
 
    }
    
    /**
     * Handles the Next/Finish action for the card currently being shown.
     */
    private void onNext() {
        // see which card is being displayed.
        if(m_ShowingCard.equals(INTRODUCTION_CARD)) {
            //  Set the source volume selection on the table so we can 
            //  identify the source volume from the destination list.
            m_TargetCard.setSelectedSourceVolume(m_SourceVolume);
            
            //  Update the Allocate Capacity Card just before it displays...
            if(isCloneCopyType() && (m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)) {
                m_CloneSnapshotCreationCard.updateBaseVolume(m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor((VolumeRef)m_SourceVolume.getSymbolReference()));
                
                //  To reset any selections, we need to force it to reset itself.
                m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo());
                
                //  Get the candidate list for the free capacity candidates right now.
                m_CloneSnapshotCreationCard.getFEVolCandidateInfos(this);
            }
            
            //  If Copy Operation is "Online", Need to set the Help Topics on the corresponding Preview Card
            updatePreviewCardHelpTopic(isCloneCopyType());
        }   
        // see which card is being displayed.
        else if(m_ShowingCard.equals(SELECT_TARGET_CARD)) {
            //  Target volume is what we pick from the table.
            m_TargetVolume = m_TargetCard.getTargetSelection();
            
            // check if a DA source is being rebuilt into a non-DA target  
            // only if the user selected OK do we go on to the Preview Card.
            if(m_SourceVolume.getProtectionType().getValue() != 0
               && m_TargetVolume.getProtectionType().getValue() == 0) {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("NON_DA_WARNING_DIALOG_TITLE"),
                                                             Resource.getString("NON_DA_WARNING_DIALOG_TEXT"),
                                                             2,
                                                             DialogPanel.ButtonOption.OK_CANCEL);
                messagePanel.setDefaultButton(MessagePanel.CANCEL_LABEL);
                messagePanel.showDialog(this, true);
                messagePanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event) 
                {
                    MessagePanel mPanel = (MessagePanel)event.getSource();
                    if (mPanel.getResponse().equals(MessagePanel.OK_LABEL)) {
                        displayPreviewCard();
                    }
                }
                }
                );     
                return;
            }
            
            displayPreviewCard();

            if(isCloneCopyType() && (m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE)) {
                setEnabledNextButton(m_CloneForPITVolumeCreationCard.isDataValid());
            }
            return;
        //  Check to determine what we should do...
        } else if(m_ShowingCard.equals(CLONE_SNAPSHOT_CREATION_CARD)) {
            //  Clear the preview panel
            m_PreviewCard.getCard().removeAll();
            
            //  Redisplay the preview panel with the new information.
            m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, isCloneCopyType());
        }
        
        //  Go to the next card in the series
        super.onNextFinish();
        
    } // end onNext 

    /**
     * Prepares the preview card with the current selections and advances to it.
     */
    protected void displayPreviewCard() {

       //  Close any opened up drive details dialog.  We do this here since it can be parented to this wizard.
       m_TargetCard.closeDriveDetailsDialog();
       
        //  For a snapshot-based copy, prepare the snapshot and repository volume names.
        if(isCloneCopyType()) {
            if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                m_CloneSnapshotCreationCard.createAllocateCapacityCard();
                m_SnapshotVolName = m_CloneSnapshotCreationCard.m_SnapshotVolumeName;
                m_RepositoryVolName = m_CloneSnapshotCreationCard.m_RepositoryName;
                
                //    No Free Capacity Available 
               if(m_CloneSnapshotCreationCard.isFreeCapacityListEmpty())
                    //  Allow the "purge action" when there are no free candidates available.
                    m_CloneSnapshotCreationCard.noFreeCandidatesAvailableAction();
            }
        }
        
        //  Clear the preview panel
        m_PreviewCard.getCard().removeAll();
 
        //  Redisplay the preview panel with the new information.
        m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, isCloneCopyType());
        
        //  Let it go to the next card in the series
        super.onNextFinish();

    }
    
    /**
      * Overrides Wizard class method to create the
      * volume copy pair using the source volume passed
      * into this task and the target volume/copy priority selected from
      * the target selection dialog.  This also causes a busy window to 
      * be displayed while the volume copy pair is being created.
      */
    protected void onFinish() {
        if(Trace.isTracing(71))    {
            Trace.println(71,    "Creating a volume copy pair with:");
            Trace.println(71,    "\tSource Volume: " + m_SourceVolume.getDisplayLabel());
            Trace.println(71,    "\tTarget Volume: " + m_TargetVolume.getDisplayLabel());
            Trace.println(71,    "\tRead Only flag: " + true);
            Trace.println(71,    "\tCopy Priority: " + SamUtilities.priorityValueToString(m_CopyPriority.getValue()));
        }
        
        //  Get the priority from the preview dialog
        m_CopyPriority.setValue(m_PreviewCard.getPrioritySelection());
        
        //  Create the busy window to let the user know that the operation is in progress
        showBusyWindow(this);
                       
        if(isCloneCopyType() == true) {
            
            BackgroundTask backgroundTask = new BackgroundTask(new CreateCopyTaskComplete()) {
                
                //  Do the Online volume copy pair creation operation in the background.
                public void performOp() throws Exception {
                    
                    //  Get the latest information
                    VolumeInfo baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor((VolumeRef)m_SourceVolume.getSymbolReference());
                    boolean noMapping = VolumeUtils.isFeatureEnabled(m_StorageArrayFacade.getStorageArrayInfo(), 3);
                    
                    if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                        //  Since we are only concerned about at least one snapshot, attached to one repository volume,
                        //  all of the other optional characteristics can be null.
                        RepositoryFullPolicy repositoryFullPolicy = new RepositoryFullPolicy(2);
                        VolumeInfo    mapWithWritePermission = null;
                        OptionalScheduleCreationDescriptor optionalscheduleCreationDescriptor = new 	OptionalScheduleCreationDescriptor();
                        OptionalParameter parameter = new OptionalParameter();
                        parameter.setValue(0);
                        optionalscheduleCreationDescriptor.setOption(parameter);
                        optionalscheduleCreationDescriptor.setDescriptor(null);
        
                        //  Create the snapshot volume and its repository volume.
                        m_StorageArrayFacade.createSnapshot(baseVolume, m_CloneSnapshotCreationCard.m_VolCandidate,
                                                            m_SnapshotVolName, 
                                                            m_RepositoryVolName, 
                                                            (long)m_CloneSnapshotCreationCard.m_RepositoryCapacity,
                                                            m_CloneSnapshotCreationCard.m_ThresholdWarning,
                                                            0L, 
                                                            m_CloneSnapshotCreationCard.m_ExtentSize, 
                                                            repositoryFullPolicy, 
                                                            noMapping, 
                                                            false, 
                                                            mapWithWritePermission, 
                                                            false,
                                                            optionalscheduleCreationDescriptor);
        
                        //  Refresh the objects in the base class.
                        m_StorageArrayFacade.refresh();
        
                        //  Reset the base volume and then try to obtain a copy of this snapshot just created.
                        baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(baseVolume.getVolumeRef());
                        SnapshotVolumeInfo[] snapshotsForSource = baseVolume.getSnapshots();
                        
                        //  Look for this volume so we can retrieve the snapshot reference to pass over to the 
                        //  createVolumeCopy method
                        for(int i = 0; i < snapshotsForSource.length; i++) {
                            if(snapshotsForSource[i].getDisplayLabel().equals(m_SnapshotVolName)) {
                                //  We located it, so keep it.
                                m_CloneSnapshotInfo = snapshotsForSource[i];
                                break;
                            }
                        }
                        
                        m_StorageArrayFacade.createVolumeCopy(m_CloneSnapshotInfo.getSymbolReference(), // source volume
                                                              (LegacyVolRef)m_TargetVolume.getSymbolReference(),   // target volume
                                                              fetchNullPitGrpRef(),    					   // PitGroup
                                                              true,             // read only
                                                              m_CopyPriority,   // Priority value
                                                              true);
                    } else if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                        //  Sub-operations included here:
                        //  1)  Create PITGroup
                        //  2)  Create PIT
                        //  2a) Get the PIT Group Information after the update and the PITRef for the PIT Information collection.
                        //  3)  Create PIT View
                        //  3a) Get the PIT View Information after it is created and the PITViewRef for the PIT View Information collection.
                        //  4)  Create Volume Copy (Pass in the PITView Object in place of the base volume id.)
                        
                        //Extract the ConcatVolumeCandidate from the on-screen panel
                        ConcatVolumeCandidate concatVolumeCandidate = null;
                        VolumeMediaScanParams volumeMediaScanParams = null;
                        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = null;
                        

                        //  Form the concat volume creation descriptor parameters to select the proper concat volume repository
                        concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
                        
                        //  Set the volume scan properties from the base volume scan properties here and then fill in the rest of the descriptor data from the dialog.
	                    volumeMediaScanParams = new VolumeMediaScanParams();
	                    volumeMediaScanParams.setEnable(baseVolume.getMediaScan().getEnable());
	                    volumeMediaScanParams.setParityValidationEnable(baseVolume.getMediaScan().getParityValidationEnable());
	                    concatVolumeCandidate = m_CloneForPITVolumeCreationCard.getConcatVolumeCandidate();
	                    concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
	                    concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);

                        String clonePITGroupName = SamUtilities.getClonePITGroupName(baseVolume, m_StorageArrayFacade.getStorageArrayInfo());
                        
                        //  Create PITGroup
                        ReturnCodeWithRef createPitGroupStatus = m_StorageArrayFacade.createPITGroup(baseVolume,
                                                                         clonePITGroupName,
                                                                         concatVolumeCreationDescriptor,
                                                                         PiTUtils.DEFAULT_REPOSITORY_FULL_POLICY,
                                                                         PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_StorageArrayFacade.getStorageArrayInfo()),
                                                                         1,
                                                                         PiTUtils.DEFAULT_ROLLBACK_PRIORITY,
                                                                         null);

                        //  Now that the PIT Group has been created, Refresh the objects
                        m_StorageArrayFacade.refresh();
                        
                        //Build the PITGroupRef
                        PITGroupRef pgRef = new PITGroupRef();
                        pgRef.setRefToken(createPitGroupStatus.getRef().getRefToken());
                        
                        //  Now locate the PIT Group so we can get the correct PIT Group Ref:
                        m_ClonePitGroupInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITGroupInfoFor(pgRef);
                                                                                       
                        //  Reset the Volume Info so we only have current info about the information we need:
                        baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(baseVolume.getVolumeRef());

                        //  Create PIT in the PIT Group just created.
                        if(m_ClonePitGroupInfo != null) {
                            
                            //  First create the PIT in the PIT Group, get the status of this operation so we can access
                            //  the reference of the new PIT
                            ReturnCodeWithRefList createPitStatus = m_StorageArrayFacade.createPIT(m_ClonePitGroupInfo);
    
                            //  Refresh the objects in the base class.
                            m_StorageArrayFacade.refresh();
                           
                            //  Reset the base volume so that we can now retrieve the PITViewInfo
                            baseVolume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(baseVolume.getVolumeRef());
                            
                            //  Build the PITRef required to be able to recover the PITInfo object.
                            PITRef pitRef = new PITRef();
                            pitRef.setRefToken(createPitStatus.getRefList()[0].getRefToken());
                            
                            //  Get the latest PITInfo objects available.
                            PITInfo clonePitImageInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITInfoFor(pitRef);
                            
                            //  Create a Point-in-time View of the PIT:
                            ReturnCodeWithRef createPitViewStatus = m_StorageArrayFacade.createPITView(clonePitImageInfo,
                                                                            SamUtilities.getClonePITVolumeName(baseVolume, m_StorageArrayFacade.getStorageArrayInfo()), 
                                                                            PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_StorageArrayFacade.getStorageArrayInfo()),
                                                                            null);
                            
                            //  Now that the PIT View has been created, Refresh the objects
                            m_StorageArrayFacade.refresh();
                            
                            //  Build the PITViewRef required to be able to recover the PITViewInfo object.
                            PITViewRef pitViewRef = new PITViewRef();
                            pitViewRef.setRefToken(createPitViewStatus.getRef().getRefToken());
                            
                            //  Get the latest PITViewInfo objects available.
                            PITViewInfo clonePITViewInfo = m_StorageArrayFacade.getStorageArrayInfo().getPITViewFor(pitViewRef);
    
    
                            /*  Create Volume Copy (Using the PITViewInfo object instead of the "base volume.") */
                            m_StorageArrayFacade.createVolumeCopy(clonePITViewInfo.getSymbolReference(), // The PITView
                                                                  (LegacyVolRef)m_TargetVolume.getSymbolReference(),   // The target volume
                                                                  m_ClonePitGroupInfo.getPitGroupRef(),    // PitGroup
                                                                  true,             // read only
                                                                  m_CopyPriority,  // Priority value
                                                                  true);
                        }
                    }
                } // end performOp
            };
            
            //  Start the background task
            backgroundTask.start();
        } else {
            BackgroundTask backgroundTask = new BackgroundTask(new CreateCopyTaskComplete()) 
            {
                /**
                 * Do the volume copy pair creation operation in the background
                 */
                public void performOp() throws Exception {
                    m_StorageArrayFacade.createVolumeCopy(m_SourceVolume.getSymbolReference(), // source volume
                                                          (LegacyVolRef)m_TargetVolume.getSymbolReference(),  // target volume
                                                          fetchNullPitGrpRef(),    // PitGroup
                                                          true,             // read only
                                                          m_CopyPriority,   // Priority value
                                                          false);
                }
            };
           
            // start background task to create volume copy pair
            backgroundTask.start();
        }
    }

    /**
     * Asks the user for confirmation when the PIT repository is undersized, then proceeds.
     */
    private  void verifyForUnderSizedRepoAndOnNextFinish()
    { 
        String undersizedRepositoryMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");        
        
      String wizardLastCard = getCurrentCard();
      if(wizardLastCard == CLONE_PIT_VOLUME_CREATION_CARD && m_CloneForPITVolumeCreationCard.isRepositoryUndersized())
        	  {	  
        MessagePanel messagePanel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
    	            undersizedRepositoryMessage,
    	            2,  
        			DialogPanel.ButtonOption.YES_NO);
        messagePanel.showDialog(this,true);
        messagePanel.addDialogPanelListener(new DialogPanelListener(){
            public void panelClosed(DialogPanelEvent event) {
                if(((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                    {
                    onNext();
                    }
                }
            });
        }
      else
    {
        onNext();
        }
    }
    
    /**
      * Creates the null Pit Group Ref for the create volume copy call.
      */
    private PITGroupRef fetchNullPitGrpRef() {
        PITGroupRef pitGrpRef = new PITGroupRef();
        pitGrpRef.setRefToken (REF_BYTES);
        
        return pitGrpRef;
    }
    
    /**
      * Creates and displays the busy window for the dialog
      */
    private void showBusyWindow(Window parent) {
        if(m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(parent);
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }


    /**
      * Closes the busy window
      */
    private void closeBusyWindow() {
        if(m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new java.awt.event.WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
      * Asks the wizard to cancel (extends visibility).
      */
    protected void closeWizard() {
        onCancel();
    } 
    
    /**
     * This checks if there are any registered SCSI-3 initiators for the source volume
     * and warns the user that source volume has a persistent reservation
     * and exits.
     * 
     * @param volume - target or source Volume
     */
    private void checkPersistentReservationsForVolume(VolumeInterface volume) {
        if(volume != null) {
            
            // create busy window
            showBusyWindow(this);
            
            // create background task to get list of PRegistrations from SYMbol
            BackgroundTask task = new BackgroundTask(new RetrievingRegistrationsComplete())
            {
                public void performOp() throws Exception
                {
                    m_Registrations = m_StorageArrayFacade.getPRegistrationsForVolume(volume);
                    
                    Trace.println(71, "checkPersistentReservationsForVolume: retrieving registrations for volume");
                }
            };
           
            // start background task to retrieve PRegistrations
            task.start();
        }
    }
    
    private void showErrorDialog(String title, String text) {
        
        //  Show a dialog telling the user about the failure.
        MessagePanel messagePanel = null;
                
        //  Create the message pane.
        messagePanel = new MessagePanel(title,
                                        text,
                                        4,
                                        DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        //  Show the dialog.
        messagePanel.showDialog(this, true);
       
        
    }
    
    
    /**
      * Puts up an error dialog when a clone copy failed to be established.  It either reports
      * that the snapshot based on the BaseVolume or the PITGroup based on the BaseVolume got deleted,
      * or that it could not be deleted.
      */
     private void cloneCopyFailedDialog(boolean isSnapshotOrPitDeleted) {
        
         String title = "";
         String text = "";
         
         if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
             
             if(isSnapshotOrPitDeleted){
                 //  The Snapshot Volume has been deleted.
                 title = Resource.getString("ONLINE_COPY_FAILED_ESTABLISH_COPY_TITLE");
                 m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
                 m_MessageParameters[1] = m_TargetVolume.getDisplayLabel(); 
                 m_MessageParameters[2] = m_SnapshotVolName;
                 m_MessageParameters[3] = null; 
                 text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_LEGACY_DELETED_TEXT"), m_MessageParameters);
             } else {
                 //  The Snapshot volume could not be deleted
                 title = Resource.getString("ONLINE_COPY_DELETE_SNAPSHOT_VOLUME_FAILED_TITLE");
                 m_MessageParameters[0] = m_SourceVolume.getDisplayLabel(); 
                 m_MessageParameters[1] = m_TargetVolume.getDisplayLabel(); 
                 m_MessageParameters[2] = m_SnapshotVolName;
                 m_MessageParameters[3] = null; 
                 text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_LEGACY_DELETE_FAILED_TEXT"), m_MessageParameters);
             }
             
         } else if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
             
             if(isSnapshotOrPitDeleted){
                 //  The PIT Group has been deleted.
                 title = Resource.getString("ONLINE_COPY_FAILED_ESTABLISH_COPY_TITLE");
                 m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();      //  Source Volume Name
                 m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();        //  PIT Group Name
                 m_MessageParameters[2] = null; 
                 m_MessageParameters[3] = null; 
                 text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_DELETED_TEXT"), m_MessageParameters);
             } else {
                 //  The PIT Group could not be deleted
                 title = Resource.getString("ONLINE_COPY_DELETE_PIT_GROUP_FAILED_TITLE");
                 m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();		//  Source Volume Name
                 m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();       //  PIT Group Name
                 m_MessageParameters[2] = null; 
                 m_MessageParameters[3] = null; 
                 text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_SNAP_DELETE_FAILED_TEXT"), m_MessageParameters);
             }
         } else {
             //  We should never get here, since the copy type will be either Snapshot based or PIT Based.
             Trace.getComponent(71).println(Level.SEVERE, "CreateCopyWizard: clone copy failed", new Object[0]);
             assert(false);
             title = null;
             text = null;
             return;
         }
                 
         showErrorDialog(title, text);

     }
     
     
     /**
      * Puts up an error dialog when a clone copy failed to start.
      */
     public void cloneCopyFailedToStartCopy() {
         
         String title = "";
         String text = "";
         
         title = Resource.getString("ONLINE_COPY_FAILED_TITLE");
         m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();		//  Source Volume Name
         m_MessageParameters[1] = null; 
         m_MessageParameters[2] = null; 
         m_MessageParameters[3] = null; 
         text = MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_TO_START_COPY"), m_MessageParameters);
         
         showErrorDialog(title, text);
     }

     
     /**
      * Puts up an error dialog when a Create Snapshot operation failed.
      */
     private void createSnapshotFailedDialog() {
        
         String title = "";
         String text = "";
         
         title = Resource.getString("ONLINE_COPY_FAILED_CREATE_SNAPSHOT_VOLUME_TITLE");
         m_MessageParameters[0] = m_SourceVolume.getDisplayLabel(); 
         m_MessageParameters[1] = null; 
         m_MessageParameters[2] = null; 
         m_MessageParameters[3] = null; 
         text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_SNAP_LEGACY_FAILED_TEXT"), m_MessageParameters);
         
         showErrorDialog(title, text);

     }
     
     
     /**
      * Puts up an error dialog when a Create PIT Volume operation failed.
      */
     private void createPitVolumeFailedDialog() {
        
         String title = "";
         String text = "";
         
         title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_VOLUME_TITLE");
         m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();         			//  Source Volume Name
         m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel();           //  PIT Group Name
         m_MessageParameters[2] = null; 
         m_MessageParameters[3] = null; 
         text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_VOLUME_FAILED_TEXT"), m_MessageParameters);
         
         showErrorDialog(title, text);

     }
     
     /**
      * Puts up an error dialog when a Create PIT operation failed.
      */
     private void createPitImageFailedDialog() {
        
         String title = "";
         String text = "";
         
         title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_IMAGE_TITLE");
         m_MessageParameters[0] = m_SourceVolume.getDisplayLabel(); 					//  Source Volume Name
         m_MessageParameters[1] = m_ClonePitGroupInfo.getUserAssignedLabel(); 			//  PIT Group Name
         m_MessageParameters[2] = null; 
         m_MessageParameters[3] = null; 
         text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_IMAGE_FAILED_TEXT"), m_MessageParameters);
         
         showErrorDialog(title, text);

     }
     
     /**
      * Puts up an error dialog when a Create PIT Group operation failed.
      */
     private void createPitGroupFailedDialog() {
        
         String title = "";
         String text = "";
         
         title = Resource.getString("ONLINE_COPY_FAILED_CREATE_PIT_GROUP_TITLE");
         m_MessageParameters[0] = m_SourceVolume.getDisplayLabel(); 
         m_MessageParameters[1] = null; 
         m_MessageParameters[2] = null; 
         m_MessageParameters[3] = null; 
         text = MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_PIT_GROUP_FAILED_TEXT"), m_MessageParameters);
         
         showErrorDialog(title, text);

     }
     
    /**
     * Class which receives volume copy creation completion notifications from the BackgroundTask
     */
     private class CreateCopyTaskComplete implements BackgroundTaskComplete
     {

         /**
          * Closes the busy window and displays an error dialog
          */
         public void handleException(Exception e) 
         {
             String exceptionMessage = "";
             
             // close busy window 
             closeBusyWindow();
             
             if(e instanceof ManagementOperationFailedException) {
                 ManagementOperationFailedException mofException = (ManagementOperationFailedException)e;
                 
                 if(isCloneCopyType()) {
                     if(mofException.getSYMbolOperation() == 118 ||
                        mofException.getSYMbolOperation() == 597 ||
                        mofException.getSYMbolOperation() == 601)
                     {
                         //  These errors indicate that the copy could not be established, so we have
                         //  to delete the snapshot or PIT Group we created since it won't be in a good state.
                         try {
                             //  First, delete the snapshot so the free capacity it was using can be used again.
                             if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                                 m_StorageArrayFacade.deleteSnapshot((SnapshotRef)m_CloneSnapshotInfo.getSymbolReference());
                                 
                                 cloneCopyFailedDialog(true);
                                 return;
                             
                             } else if(m_OnlineVolumeCopyType == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
                             	//  Delete the PIT Group if any of the following operations failed:
                                 //  1)  Create PIT
                                 //  2)  Create PIT View
                                 //  3)  Create Volume Copy
                                 m_StorageArrayFacade.deletePITGroup(m_ClonePitGroupInfo, false);
                                                                  
                                 if(mofException.getSYMbolOperation() == 601) {
                                 	createPitVolumeFailedDialog();
                                 	return;
                                 } else if(mofException.getSYMbolOperation() == 597) {
                                       createPitImageFailedDialog();
                                       return;
                                 } else if(mofException.getSYMbolOperation() == 118) {
                                     cloneCopyFailedDialog(true);
                                     return;
                                 }
                             }

                         } catch(ManagementOperationFailedException mof) {
                             if( mof.getSYMbolOperation() == 255 ||
                                 mof.getSYMbolOperation() == 595 ) {
                                 cloneCopyFailedDialog(false);
                             }
                         }
                     } else if(mofException.getSYMbolOperation() == 121) {
                         //  Report that we couldn't kick off the copy when the snapshot type is one or the other.
                         cloneCopyFailedToStartCopy();
                     } 
                     //  The snapshot could not be created.
                     else if(mofException.getSYMbolOperation() == 96) {
                     	createSnapshotFailedDialog();
                     } 
                     //  The PIT Group could not be created.
                     else if(mofException.getSYMbolOperation() == 594) {
                         createPitGroupFailedDialog();
                     } else {
                         //  show general error dialog for other exceptions
                         ExceptionHandler.showDialog(m_Parent, mofException, m_StorageArrayFacade);
                     }
                 } else {
                     // show error dialog for ManagementOperationFailedException
                    ExceptionHandler.showDialog(m_Parent, mofException, m_StorageArrayFacade);
                 }
             } else
             {
                // show error dialog for other exceptions
                exceptionMessage = e.toString();
                ExceptionHandler.showDialog(m_Parent, e, exceptionMessage, Resource.getString("CREATE_VOLUME_COPY_OP_MESG"), m_StorageArrayFacade);
             }
             Trace.printf(71, "handleException: Background task error %s\n", exceptionMessage);
         }
         
         /**
          * Alerts the user that the createVolumeCopy method has executed sucessfully
          * and then closes the window
          */
         public void done()
         {
             //  Temporary variable to contain the expanded message text.
             Object [] args = new Object[3];
             
             //  Close the busy window.
             closeBusyWindow();
             
             //  Get the message object with the proper placeholders to be able to create the message dynamically.
             //  The source volume.
             args[0] = m_SourceVolume.getDisplayLabel();
             
             //  The target volume.
             args[1] = m_TargetVolume.getDisplayLabel();
    
             //  The copy priority
             args[2] = SamUtilities.priorityValueToString(m_CopyPriority.getValue());
    
             //  Now close the Wizard.
             closeWizard();
             
             // alert the user that the copy has started
             MessagePanel messagePanel = new MessagePanel(Resource.getString("COPY_STARTED_TITLE"),
                                                          MessageFormat.format(Resource.getString("COPY_STARTED_TEXT"), args),
                                                          3, 
                                                          DialogPanel.ButtonOption.OK);
                                     
             messagePanel.showDialog(m_Parent, true);
         }    
         
     } // end CreateCopyTaskComplete class
     
    /**
     * Class which receives registration retrieval completion notifications 
     * from the BackgroundTask.  This performs the checking for the presence
     * of persistent reservations on the volume selected.
     */
     private class RetrievingRegistrationsComplete implements BackgroundTaskComplete
     {
         /**
          * Closes the busy window and traces the failure
          */
         public void handleException(Exception e) 
         {
             Trace.println(79, "getPersistentRegistrationsForVolume threw exception determining if volume has reservation");
             
             closeBusyWindow();
             
             m_CheckForPersistentReservations = false;
         }
         
         /**
          * Closes the busy window and sets the flag to indicate that we've checked
          * for persistent reservations. 
          */
         public void done() {
            boolean persistentReservationExists = false;
             
             //  Close the busy windows.
             closeBusyWindow();
             
             //  Mark the ivar to indicate that we do not need to check for persistent
             //  reservations anymore for the source volume.
             m_CheckForPersistentReservations = false;
             
             // check the registrations for the volume, if there are any
             if(m_Registrations != null && m_Registrations.length != 0)
             {
                 //this check holds a loop for each registration
                 for(int i=0; i < m_Registrations.length; i++)
                 {
                     //if this registration has a reservation type other than None (0),
                     //then it is a persistent reservation
                     if(m_Registrations[i].getReservationTypeID().getValue() != 0)
                     {
                         persistentReservationExists = true;
                         break;
                     }
                 } // end for
                 
                 //if the volume has persistent reservations
                 //show a dialog to the user and exit the wizard
                 if(persistentReservationExists) 
                 {
                     //show a dialog to the user and exit the wizard
                     MessagePanel persistentReservationMessagePanel = new MessagePanel(Resource.getString("ERROR"),
                                                                                       Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"),
                                                                                       4,
                                                                                       DialogPanel.ButtonOption.OK);
                     
                     // show the error message dialog
                     persistentReservationMessagePanel.showDialog(CreateCopyWizard.this, true);
                     
                     //After the error dialog exits, exit this wizard
                     persistentReservationMessagePanel.addDialogPanelListener(new DialogPanelListener()
                     {
                         //When closed, closes the wizard
                         public void panelClosed(DialogPanelEvent event)
                         {
                             // close the current wizard
                             closeWizard();
                         } // end panelClosed
                     }); // end addListener
                     
                     // show the error message dialog
                     persistentReservationMessagePanel.setVisible(true);
                 } // end presistentReservationExists
             } // end if
         } // end done method
     } // end RetrievingRegistrationsComplete class


    /**
      * Change the help topics for the Preview Card.
      * This needs to change based on the Copy Operation, if it is
      * "Online" or "Offline"
      */
    public void updatePreviewCardHelpTopic(boolean isCloneCopy)
    {

        if(isCloneCopy)
        {    
                    
            // Change the help topic to "online"
            setCardHelpTopic(PREVIEW_CARD, "create_copy_wiz_online_copy");
        }
        else
        {
            setCardHelpTopic(PREVIEW_CARD, "create_copy_offline");
         }
       }
    
    /**
      * Make the change from a finish button to a next
      * button which changes will more accurately show 
      * what the button really does after the wizard
      * based on a selection.
      */
    public void changeFinishToNext()
    {

        super.changeFinishToNext();
        
    }

    /**
      * Make the change from a next button to a finish 
      * button which changes will more accurately show 
      * what the button really does after the wizard
      * based on a selection.
      */
    public void changeNextToFinish()
    {

        super.changeNextToFinish();
        
    }
  }//end class

/*
 * Runs a multi-step Swing wizard that activates remote volume mirroring on a storage array, and
 * can first create a new volume group or disk pool to hold the mirroring metadata volume. The
 * constructor builds every card up front and registers the ones that apply. showingCard sets the
 * title, back target and per-card defaults before a card appears. showedCard decides which card
 * follows the named one, and cardChanged keeps the Next/Finish button in step with the current
 * card's data. All choices collect in a MirrorActivationDataModel, which the repository selection
 * card also receives and writes. onFinish reads that model and starts a background task that
 * activates the asynchronous feature, the legacy feature or both, then closes the wizard and
 * reports completion.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.storage.DriveTypesAndName;
import zaltevo.v1084api04.sam.storage.SecureEraseDialog;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Wizard dialog that listens to change notices from its own cards (CardChangedListener) and to the
 * closing of the secure-erase dialog it opens (DialogPanelListener).
 */
public class ActivateRVMWizard extends WizardDialog implements CardChangedListener, DialogPanelListener {
     //  Activate remote mirroring wizard card names  
    protected static final String RVM_ACTIVATION_INTRO_CARD = "ActivateRVMIntroCard";
    /**
     * Card keys passed to addCard, setNextCard, setBackCard and compared in showingCard and
     * showedCard; the strings only need to be distinct from each other.
     */
    protected static final String RVM_SELECT_REPOSITORY_CARD  = "RVMSelectRepositoryCard";
    protected static final String VOLUME_GROUP_NAME_CARD = "VolumeGroupNameCard";
    protected static final String VOLUME_GROUP_AUTOMATIC_CARD = "VolumeGroupAutoCard";
    protected static final String VOLUME_GROUP_MANUAL_CARD = "VolumeGroupManualCard";
    /**
     * Key of the disk pool card, which is registered only when the array capability test in the
     * constructor passes.
     */
    protected static final String DISK_POOL_CREATION_CARD = "DiskPoolCreationCard";
    
    protected HelpBroker m_HelpBroker;       
    protected StorageArrayFacade m_Facade;
    protected BusyWindow m_BusyWindow;
    
    protected ActivateRVMIntroCard m_ActivateRVMIntroCard;
    protected VolumeGroupNameCard m_VolumeGroupNameCard;
    protected RVMRepositorySelectionCard m_RVMRepositorySelectCard;
    protected ManualSelectionCandidateCard m_ManualSelectionCard;
    protected DiskPoolCreationCard m_DiskPoolCreationCard;
    protected AutoSelectionCandidateCard m_AutoSelectionCard;
    /**
     * RAID level read from the automatic or manual card when that card is left, and pushed back
     * onto either card the next time one is shown, so switching between automatic and manual
     * selection keeps the level; null until one of them has been left once.
     */
    protected RAIDLevel m_CurrentRaidLevel;
    
    protected Window m_ParentWindow;
    /**
     * Stays true until showedCard runs for the name card; while true, showingCard resets the
     * security and protection checkboxes to defaults derived from the array, so later visits keep
     * whatever the user set.
     */
    private boolean m_NameCardNeverShown = true;
    /**
     * Single model shared with the repository selection card and read by the finish tasks; every
     * activation decision is taken from it rather than from the cards directly.
     */
    private MirrorActivationDataModel m_MirrorActivationDataModel;
    /**
     * Two-dimensional array of candidate lists, kept only to hand unchanged to the disk pool
     * creation card.
     */
    private List<VolumeCandidateInfo> m_VolumeCandidateLists[][];
    
    // Default frame configuration. 
    public static final int DIALOG_DEFAULT_WIDTH = 720; 
    /**
     * Size applied at the end of the constructor; cards must lay out within this area.
     */
    public static final int DIALOG_DEFAULT_HEIGHT = 600;
    
    /**
     * When false, the intro card is never added, only legacy activation is performed, and the
     * synchronous-only variants of titles and intro text are used.
     */
    private boolean m_BothFeaturesAreSupported;
    
    /**
     * The order of setup matters: the model and its metadata size must exist before the repository
     * card is built, the RAID levels must be computed before the automatic and manual cards read
     * them, and the name card must exist before the automatic card, which reads its protection
     * checkbox.
     */
    public ActivateRVMWizard(Window frame, StorageArrayFacade facade, Long metadataVolumeSize, List<VolumeCandidateInfo>[][] volumeCandidateLists,
                             boolean bothFeaturesAreSupported, HelpBroker helpBroker) {
        super(frame, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"), helpBroker, "activate_mirror_async");
        m_ParentWindow = frame;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_VolumeCandidateLists = volumeCandidateLists;
        m_MirrorActivationDataModel = new MirrorActivationDataModel();
        // The Long argument is unboxed into setMetadataSize(long), so a null size throws
        // NullPointerException here.
        m_MirrorActivationDataModel.setMetadataSize(metadataVolumeSize);
        m_BothFeaturesAreSupported = bothFeaturesAreSupported;
        
        // Fills the model's supported RAID levels, which createVolumeGroupAutoCard and
        // createVolumeGroupManualCard read immediately afterwards.
        calculateSupportedRaidLevels();
        
        createIntroductionCard();
        createRVMRepositorySelectCard();
        createVolumeGroupNameCard();
        createVolumeGroupAutoCard();
        createVolumeGroupManualCard();
        
        // With both features, the intro card is the first card added and lets the user choose;
        // otherwise the flags are fixed to legacy-only activation and the repository card becomes
        // the first card added.
        if (bothFeaturesAreSupported) {
            // Add intro card to the wiz
	        addCard(m_ActivateRVMIntroCard, RVM_ACTIVATION_INTRO_CARD, "fa_arvm_activation");
        } else {
            m_MirrorActivationDataModel.setARVMActivationNeeded(false);
            m_MirrorActivationDataModel.setLegacyActivationNeeded(true);
        }
        
        //Add create repository select card to the wizard
        addCard(m_RVMRepositorySelectCard, RVM_SELECT_REPOSITORY_CARD, "activate_remote_mirror_intro");
        
        //Add name and candidate selection cards
        addCard(m_VolumeGroupNameCard, VOLUME_GROUP_NAME_CARD, "create_vg_wiz_name_card");
        // The automatic and manual cards are always registered; showedCard routes to exactly one
        // of them based on the name card's selection type.
        addCard(m_AutoSelectionCard, VOLUME_GROUP_AUTOMATIC_CARD, "create_vg_wiz_auto_candidates");
        addCard(m_ManualSelectionCard, VOLUME_GROUP_MANUAL_CARD, "create_vg_wiz_manual_candidates");
                
        // The disk pool card is built and registered only when the array reports this product
        // capability; otherwise m_DiskPoolCreationCard stays null.
        if(m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62)){
            // Disk Pool creation occurence
            createDiskPoolCreationCard();
            addCard(m_DiskPoolCreationCard, DISK_POOL_CREATION_CARD, "manual_diskpool");
        }
        
        setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
        setInitialFocusTo(null);
    }
    
    /**
     * Invoked by cards when their content changes, and by onBack and onNextFinish after navigation
     * so the button state matches the newly shown card. For example, an intro card with both
     * checkboxes ticked takes the legacy branch: the button reads Next, is enabled, and both
     * activation flags become true.
     */
    public void cardChanged(AbstractContentCard cardChanged) {
          // If the cardChanged listener is notified by anyone other than
          // the current card, we don't care about it and should just ignore
          // it.
          String currentCard = getCurrentCard();
          // Before any card is current there is nothing to update, so notices are dropped.
          if (currentCard == null || currentCard.isEmpty()) {
              return;
          } else {
              // Compares against the card registered under the current name, so a notice from a
              // hidden card cannot change the button state.
              if (!cardChanged.equals((AbstractContentCard) getCardByName(currentCard)))
                  return;
          }
          
          if(cardChanged == m_RVMRepositorySelectCard){
              // A modal error showing the formatted metadata size appears each time the repository
              // card reports a change while too little capacity is available; the button state is
              // still decided below by isDataValid.
              if (!m_RVMRepositorySelectCard.isSufficientCapacityAvailable()) {
                  MessagePanel panel = new MessagePanel(Resource.getString("ERROR"), MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"),
                                  DisplayCapacity.format(m_MirrorActivationDataModel.getMetadataSize(), true).toString(), Resource.getString("CAPACITY_UNITS_MB")), 
                      4, DialogPanel.ButtonOption.OK);
                  panel.showDialog(this, true);
              }
          }

          // For any card with invalid data, the else branch clears the selected candidate and
          // disables the button, so a stale candidate can never reach the finish tasks.
          if (cardChanged.isDataValid()) {
            if(cardChanged == m_ActivateRVMIntroCard) {
                ActivateRVMIntroCard introCard = (ActivateRVMIntroCard)cardChanged;
                // With neither activation type chosen there is nothing to do, so the user cannot
                // advance.
                if(!introCard.isCheckPointRVMActivationSelected() && !introCard.isLegacyRVMActivationSelected()) {
                    m_NextFinishButton.setEnabled(false);
                } else if(introCard.isCheckPointRVMActivationSelected() && !introCard.isLegacyRVMActivationSelected()) {
                    changeNextToFinish();
                    m_NextFinishButton.setEnabled(true);
                    m_MirrorActivationDataModel.setARVMActivationNeeded(true);
                    m_MirrorActivationDataModel.setLegacyActivationNeeded(false);
                } else if (introCard.isLegacyRVMActivationSelected()) {
                    // Legacy RVM activation is selected.
                    changeFinishToNext();
                    m_NextFinishButton.setEnabled(true);
                    boolean arvmSelected = introCard.isCheckPointRVMActivationSelected();
                    m_MirrorActivationDataModel.setARVMActivationNeeded(arvmSelected);
                    m_MirrorActivationDataModel.setLegacyActivationNeeded(true);
                }
                m_ActivateRVMIntroCard.setInitialFocus();
            } else if(cardChanged == m_RVMRepositorySelectCard) {
                  m_NextFinishButton.setEnabled(true);
                  // The repository card writes the new-storage flag into the shared model; when
                  // existing storage suffices, this card is the last one and the button becomes
                  // Finish.
                  if(m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded()) {
                      changeFinishToNext();
                  } else {
                      changeNextToFinish();
                  }
              } else if (cardChanged == m_VolumeGroupNameCard) {
                // The name card never finishes the wizard; its own validity decides whether Next
                // is available.
                m_NextFinishButton.setEnabled(m_VolumeGroupNameCard.isDataValid());
              } else if (cardChanged == m_AutoSelectionCard) {
                // Wraps the automatic card's candidate with the array info; any exception from
                // that conversion leaves no selected candidate and disables Finish.
                try {
                    m_MirrorActivationDataModel.setSelectedVolumeCandidate(new VolumeCandidateInfo(m_AutoSelectionCard.getVolumeCandidate(), m_Facade.getStorageArrayInfo()));
                    m_NextFinishButton.setEnabled(true); 
                    changeNextToFinish();
                } catch (Exception ex) {
                    m_MirrorActivationDataModel.setSelectedVolumeCandidate(null);
                    m_NextFinishButton.setEnabled(false);
                }
              } else if (cardChanged == m_ManualSelectionCard) {
                  // The manual card supplies a ready VolumeCandidateInfo, which is stored as is.
                  m_MirrorActivationDataModel.setSelectedVolumeCandidate(m_ManualSelectionCard.getVolumeCandidateInfo());
                  m_NextFinishButton.setEnabled(true); 
                  changeNextToFinish();
              } else if (cardChanged == m_DiskPoolCreationCard ) {
                  m_NextFinishButton.setEnabled(true); 
                  changeNextToFinish();
              }
          } else {
              m_MirrorActivationDataModel.setSelectedVolumeCandidate(null);
              m_NextFinishButton.setEnabled(false);
          }
    }
    
    public StorageArrayFacade getStorageArrayFacade() {
        return m_Facade;
    }
    
    /**
     * Sets the card that Next leads to after the named card. For the repository card, nothing is
     * set unless new storage is needed, because the wizard finishes from there. Cards not handled
     * here are passed to the base class.
     */
    public void showedCard(String cardName) {
        if (cardName.equals(RVM_ACTIVATION_INTRO_CARD)) {
			setNextCard(RVM_SELECT_REPOSITORY_CARD);
        } else if (cardName.equals(RVM_SELECT_REPOSITORY_CARD)) {
            //Determine which card to show next. 
            if (m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded()) {
                // Drives that are both available and FDE-enabled are collected; if any exist, the
                // user is asked through a modal secure-erase dialog before the disk pool path
                // continues.
                if (m_MirrorActivationDataModel.getNewRepositoryStorageType() == StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL) {
                    List<DriveInfo> spindleDriveInfos = new ArrayList<DriveInfo>();
                    DriveInfo [] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
                    for(DriveInfo driveInfo : driveInfos) {
                        if(driveInfo.getAvailable() && driveInfo.getFdeEnabled()) {
                            spindleDriveInfos.add(driveInfo);
                        }
                    }

                    // The next card is set before the dialog opens, so closing it without
                    // cancelling continues to the disk pool card; panelClosed handles cancel.
                    setNextCard(DISK_POOL_CREATION_CARD);
                    if(spindleDriveInfos.isEmpty()) {
                        m_MirrorActivationDataModel.setNewRepositoryStorageType(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
                    } else {
                        SecureEraseDialog secureEraseDialog = 
                            new SecureEraseDialog(m_ParentWindow, m_Facade, m_HelpBroker, Resource.getString("DISK_POOL_CAMEL_CASE").toLowerCase(),
                                                                                             spindleDriveInfos.toArray(new DriveInfo[spindleDriveInfos.size()])); 
                        secureEraseDialog.addDialogPanelListener(this);
                        secureEraseDialog.showDialog(m_ParentWindow,true);
                    }
                } else {
                    // Any choice other than a disk pool means a new legacy volume group, named and
                    // filled through the name and candidate cards.
                    setNextCard(VOLUME_GROUP_NAME_CARD);
                    m_MirrorActivationDataModel.setNewRepositoryStorageType(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
                }
            } 
        } else if (cardName.equals(VOLUME_GROUP_NAME_CARD)) {
            // Marks the name card as seen, so showingCard stops resetting its checkboxes on later
            // visits.
            m_NameCardNeverShown = false;
            // Going back skips name validation, so the user can leave the card with an invalid or
            // duplicate name.
            if (backButtonHit())
                return;    
            // An invalid name shows a modal error and points Next back at the name card, so the
            // user stays on it.
            if (!m_VolumeGroupNameCard.getVolumeGroupNameValid()) {
                MessagePanel panel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"), 
                        Resource.getString("INVALID_NAME"), 4, DialogPanel.ButtonOption.OK);
                panel.setDefaultButton(DialogPanel.OK_LABEL);
                panel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
            } else if (m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(
                                                m_VolumeGroupNameCard.getVolumeGroupName())) {
                MessagePanel panel = 
                    new MessagePanel(Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"), 
                                     Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"), 
                                        4, DialogPanel.ButtonOption.OK);
                panel.setDefaultButton(DialogPanel.OK_LABEL);
                panel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);                                   
            } else if (m_VolumeGroupNameCard.getSelectionType() == 1) {
                setNextCard(VOLUME_GROUP_AUTOMATIC_CARD);
            } else {
                setNextCard(VOLUME_GROUP_MANUAL_CARD);
            }
        } else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD)) {
            // Remembers the level chosen on this card so showingCard can restore it on either
            // candidate card.
            m_CurrentRaidLevel = m_AutoSelectionCard.getCurrentRaidLevel();
        } else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD)) {
            m_CurrentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
        } else {
            super.showedCard(cardName);
        }
    }
    
    /**
     * Each card first gets the Next label; cardChanged switches it to Finish later where the card
     * can end the wizard.
     */
    public void showingCard(String cardName) {
        changeFinishToNext();
        if (cardName.equals(RVM_ACTIVATION_INTRO_CARD)) {
            // The intro card starts with Next disabled until cardChanged sees an activation type
            // chosen, and it has no back target.
            m_NextFinishButton.setEnabled(false);
            setTitle(Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"));
            setBackCard(null);
            
            // Focus is queued on the event thread so it is set after the card switch now being
            // processed has finished.
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_ActivateRVMIntroCard.setInitialFocus();        
                    }
                });
           
        } else if(cardName.equals(RVM_SELECT_REPOSITORY_CARD)) {
			if(m_BothFeaturesAreSupported) {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_REPO_VOL_SELECT_TITLE"));
            } else {
                setTitle(Resource.getString("ACTIVATE_SYNCHRONOUS_MIRRORING_REPO_VOL_SELECT_TITLE"));
            }
            // Back from the repository card leads to the intro card key, regardless of the feature
            // flag.
            setBackCard(RVM_ACTIVATION_INTRO_CARD); 
            
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_RVMRepositorySelectCard.setInitialFocus();        
                    }
                });
            
        } else if (cardName.equals(DISK_POOL_CREATION_CARD)) {
            if(m_BothFeaturesAreSupported) {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_DISK_POOL_CREATE_CARD_TITLE"));
            } else {
				setTitle(Resource.getString("ACTIVATE_SYNCHRONOUS_MIRRORING_DISK_POOL_CREATE_CARD_TITLE"));
            }
            setBackCard(RVM_SELECT_REPOSITORY_CARD); 
        } else if (cardName.equals(VOLUME_GROUP_NAME_CARD)) {
            if(m_BothFeaturesAreSupported) {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            } else {
                setTitle(Resource.getString("ACTIVATE_SYNCHRONOUS_MIRRORING_NAME_CARD_TITLE"));
            }

            // On the first visit only, both checkboxes start disabled; security is enabled and
            // ticked when a security lock key is set and a security-capable candidate exists, and
            // protection is enabled and ticked when a protection-capable candidate exists.
            if (m_NameCardNeverShown) {
                m_VolumeGroupNameCard.enableSecurityCheckbox(false);
                m_VolumeGroupNameCard.enableProtectionCheckbox(false);
                if (m_Facade.getStorageArrayInfo().isSecurityLockKeySet()
                    && VolumeUtils.isSecurityCapableCandidateExist(
                    m_Facade.getStorageArrayInfo())) {
                    m_VolumeGroupNameCard.enableSecurityCheckbox(true);
                    m_VolumeGroupNameCard.setSecurityCheckboxSelected(true);                                       
                }
                if (VolumeUtils.isProtectionCapableVGCandidateExist(
                    m_Facade.getStorageArrayInfo())) {
                    m_VolumeGroupNameCard.enableProtectionCheckbox(true);                    
                    m_VolumeGroupNameCard.setProtectionCheckboxSelected(true);
                }                
            }
            setBackCard(RVM_SELECT_REPOSITORY_CARD);
        } else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD)) {
            // The automatic card uses the name card's title key in both feature modes.
            setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            setBackCard(VOLUME_GROUP_NAME_CARD);

            // no RAID level chosen yet, so override the card's default
            if (m_CurrentRaidLevel != null) {
                // On a revisit, the level remembered from the last candidate card left is
                // restored.
                m_AutoSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
            } else {
                m_AutoSelectionCard.overrideDefaultRAIDLevel(
                    new RAIDLevel(-2));
            }
            // The drive filter is rebuilt on every visit from the name card's security choice and
            // protection checkbox, so edits made after going back take effect; the automatic card
            // asks for security choice 1 and the manual card for 2.
            m_AutoSelectionCard.setDriveType(0,
                                                 0, 
                                                 m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(
                                                                            1),
                                                                            m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            // The capacity label text depends on whether the security checkbox is ticked.
            boolean fdeState = m_VolumeGroupNameCard.isSecurityCheckboxChecked();
            m_AutoSelectionCard.setSelectCapacityLabel(fdeState);
        } else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD)) {
            setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            setBackCard(VOLUME_GROUP_NAME_CARD);
            
            // Unlike the automatic card, the manual card keeps its own default level when nothing
            // has been remembered yet.
            if (m_CurrentRaidLevel != null) {
                m_ManualSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
            }
            m_ManualSelectionCard.setDriveType(0, 
                                               0,
                                               m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(
                                                        2), 
                                                        m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            
            boolean isFdeState = m_VolumeGroupNameCard.isSecurityCheckboxChecked();
            m_ManualSelectionCard.setUnselectedDrivesLabel(isFdeState);
        }
    }
    
    /**
     * The only dialog registered with this listener is the secure-erase dialog, so the cast holds.
     * On cancel, the back target is set to the repository card and back navigation runs, so the
     * disk pool path is abandoned.
     */
    public void panelClosed(DialogPanelEvent event) {
        SecureEraseDialog dpanel = (SecureEraseDialog)event.getSource();
        if (dpanel.wasCancelSelected()) {
            setBackCard(RVM_SELECT_REPOSITORY_CARD); 
            onBack();
        }
    }

    /**
     * Builds two tasks and runs one in a background busy task. activateMirroringTask does all work
     * inside doTask and closes the wizard in done. workflowTask only starts disk pool creation,
     * which completes through a callback, so its closing and message come from
     * MetadataVolCreateOnDiskPoolTask. For example, asynchronous-only activation has flags true
     * and false, runs activateMirroringTask, and calls just performActivateAsyncRVM.
     */
    public void onFinish() {
        
        AbstractTask activateMirroringTask = new AbstractTask<Void>() {

            // The asynchronous feature is activated first, then the legacy one, and each is
            // attempted only when its flag is set.
            protected Void doTask(boolean enableRefresh, boolean enableNotifier) throws Exception {
                if(m_MirrorActivationDataModel.isARVMActivationNeeded()) {
                   performActivateAsyncRVM();
                }
                if(m_MirrorActivationDataModel.isLegacyActivationNeeded()) {
                    performLegacyRVMActivation();
                }
                return null;
            }

            protected void done() {
                if (!this.hasErrorOccurred()) {
                    // Closing goes through a WINDOW_CLOSING event so the dialog's normal close
                    // handling runs; the completion message is then shown over the parent window.
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                    showActivationComplete();
                }}
        };
        
        AbstractTask workflowTask = new AbstractTask<Void>() {

            // Differs from activateMirroringTask only in the legacy step, which here starts disk
            // pool creation instead of legacy activation.
            protected Void doTask(boolean enableRefresh, boolean enableNotifier) throws Exception {
                if(m_MirrorActivationDataModel.isARVMActivationNeeded()) {
                   performActivateAsyncRVM();
                }
                if(m_MirrorActivationDataModel.isLegacyActivationNeeded()) {
                    createDiskPoolAndMetadataVolume();
                }
                return null;
            }
        };
        
        // The disk pool workflow is used only when legacy activation is wanted, new storage is
        // needed, and that storage is a disk pool; every other combination goes through
        // activateMirroringTask.
        if(m_MirrorActivationDataModel.isLegacyActivationNeeded() && m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded()) {
            if(m_MirrorActivationDataModel.getNewRepositoryStorageType() == StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL) {
                TaskFactory.createBackgroundBusyTask(workflowTask, this).run();
            } else {
                TaskFactory.createBackgroundBusyTask(activateMirroringTask, this).run();
            }
        } else {
            TaskFactory.createBackgroundBusyTask(activateMirroringTask, this).run();
        }
    }
    
    /**
     * After the base class moves back, cardChanged is re-run for the now current card so the
     * button reflects that card's data; nothing happens when no card is current.
     */
    protected void onBack() {
        super.onBack();
       
        if (getCurrentCard() == null || getCurrentCard().length() <= 0)
            return;
        
        Object card = getCardByName(getCurrentCard());
        
        if (card instanceof AbstractContentCard) {
            cardChanged((AbstractContentCard) card);
        }
    }
    
    /**
     * Same re-evaluation as onBack after moving forward, and focus on the new card is queued on
     * the event thread.
     */
    protected void onNextFinish() {
        super.onNextFinish();
        
        if (getCurrentCard() == null || getCurrentCard().length() <= 0)
            return;

        // Declared final so the queued Runnable can reference it.
        final Object card = getCardByName(getCurrentCard());
        
        if (card instanceof AbstractContentCard) {
            cardChanged((AbstractContentCard) card);        
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        ((AbstractContentCard)card).setInitialFocus();        
                    }
                });
        }
    }
    
    /**
     * Stacks the manual card's configurable panel vertically: intro text, a 12-pixel strut, the
     * tray-loss help button, the drawer-loss help button only when the VolumeUtils tray check
     * passes, a 6-pixel strut, then the RAID-level help button. Each button sits in its own
     * horizontal box whose trailing glue takes the spare width.
     */
    private void setCustomInfoForManualCard() {
        JPanel partentPanel = m_ManualSelectionCard.getConfigurablePanel();
        TextAreaNoFocus text = new TextAreaNoFocus(partentPanel.getBackground(), 
                                        Resource.getString("ACTIVATE_MIRRORING_MANUAL_INTRO_TEXT"));
        
        partentPanel.setLayout(new BoxLayout(partentPanel, BoxLayout.Y_AXIS));
        partentPanel.add(text);
        partentPanel.add(Box.createVerticalStrut(12));
        
        // add help buttons to the configurable panel     
        final QuickHelpButton configHelpButton1 = 
                        new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), 
                                            "fa_protectionattributes", m_HelpBroker);
        configHelpButton1.setAlignmentX(Component.RIGHT_ALIGNMENT);
        Box japPanel1 = Box.createHorizontalBox();
        japPanel1.add(configHelpButton1);
        japPanel1.add(Box.createHorizontalGlue());
        partentPanel.add(japPanel1);
        if (VolumeUtils.isWembleyTrayExists(
                     m_Facade.getStorageArrayInfo().getTrayInfos())) {
            final QuickHelpButton configHelpButton2 = 
                            new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), 
                                                "fa_drawerlossprotection", m_HelpBroker);
            configHelpButton2.setAlignmentX(Component.RIGHT_ALIGNMENT);
            Box japPanel2 = Box.createHorizontalBox();
            japPanel2.add(configHelpButton2);
            japPanel2.add(Box.createHorizontalGlue());
            partentPanel.add(japPanel2);
        } 
        partentPanel.add(Box.createVerticalStrut(6));
        
        // add raid attributes help button
        final QuickHelpButton configHelpButton3 = 
                         new QuickHelpButton(Resource.getString("CREATE_VG_WIZARD_LEARN_ABOUT_RAID_LEVELS")
                                                            , "fa_raid_level_capacity", m_HelpBroker);
        configHelpButton3.setAlignmentX(Component.RIGHT_ALIGNMENT);
        Box japPanel3 = Box.createHorizontalBox();
        japPanel3.add(configHelpButton3);
        japPanel3.add(Box.createHorizontalGlue());
        partentPanel.add(japPanel3);
    }
    
    /**
     * Fills the automatic card's configurable panel vertically with intro text, a 12-pixel strut,
     * the RAID-level help button, a 6-pixel strut, the tray-loss help button and, when the
     * VolumeUtils tray check passes, the drawer-loss help button.
     */
    private void setCustomInfoForAutoCard() {
        JPanel partentPanel = m_AutoSelectionCard.getConfigurablePanel();
        
        partentPanel.setLayout(new BoxLayout(partentPanel, BoxLayout.Y_AXIS));
        TextAreaNoFocus text = new TextAreaNoFocus(partentPanel.getBackground(), 
                                        Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT"));
        partentPanel.add(text);
        partentPanel.add(text);
        partentPanel.add(Box.createVerticalStrut(12));
        
        // add choose RAID level help button
        final QuickHelpButton choiceRAIDHelpButton = 
                        new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), 
                        "fa_raidlevel", m_HelpBroker);
        choiceRAIDHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
        Box hbox = Box.createHorizontalBox();
        hbox.add(choiceRAIDHelpButton);
        partentPanel.add(hbox);
        hbox.add(Box.createHorizontalGlue());
        partentPanel.add(Box.createVerticalStrut(6));
        
        // add some protection and help buttons
            
        final QuickHelpButton configHelpButton1 = 
            new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), 
                                "fa_protectionattributes", m_HelpBroker);

                
        configHelpButton1.setAlignmentX(Component.RIGHT_ALIGNMENT);
        Box japPanel1 = Box.createHorizontalBox();
        japPanel1.add(configHelpButton1);
        japPanel1.add(Box.createHorizontalGlue());
        partentPanel.add(japPanel1); 

        if (VolumeUtils.isWembleyTrayExists(
            m_Facade.getStorageArrayInfo().getTrayInfos())) {
            final QuickHelpButton DrawerHelpButton = 
                new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), 
                                    "fa_drawerlossprotection", m_HelpBroker);

            DrawerHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
            Box japPanel2 = Box.createHorizontalBox();
            japPanel2.add(DrawerHelpButton);
            japPanel2.add(Box.createHorizontalGlue());
            partentPanel.add(japPanel2);
        }
    }
    
    /**
     * Puts the intro text into the name card's configurable panel with a GridBagLayout; both
     * weights of 1.0, BOTH fill and REMAINDER width let the text take the full row and all spare
     * space.
     */
    private void setCustomInfoForNameCard() {
        GridBagConstraints c = new GridBagConstraints();
        JPanel partentPanel = m_VolumeGroupNameCard.getConfigurableJPanel();
        partentPanel.setLayout(new GridBagLayout());

        TextAreaNoFocus text = new TextAreaNoFocus(partentPanel.getBackground(), Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_INTRO"));

        c.gridx = GridBagConstraints.RELATIVE;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout)partentPanel.getLayout()).setConstraints(text, c);
        partentPanel.add(text); 
    }
    
    /**
     * Reads the array's mirroring state value; for values 3 and 4 it logs a warning and returns
     * without calling the facade, so repeated runs do not re-issue the activation request.
     */
    private void performActivateAsyncRVM() throws ManagementOperationFailedException {
        int mirroringState  = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();
        if(mirroringState == 3 || 
               mirroringState == 4) {
            Trace.getComponent(122).println(Level.WARNING, "Async RVM is already activated", new Object[]{});
            return;
        }
        
        Trace.getComponent(64).println(Level.INFO, "Attempting the ARVM activation on the array", new Object[]{});
        m_Facade.activateAsyncRemoteVolumeMirroring();
    }
    
    /**
     * On the new-storage path, only the LEGACY type is handled here; any other type is logged as
     * severe and the method returns without creating anything. A refresh between group creation
     * and metadata creation makes the new group visible in the array info.
     */
    private void performLegacyRVMActivation() throws ManagementOperationFailedException {
        if(m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded()) {
            if(m_MirrorActivationDataModel.getNewRepositoryStorageType() != StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY) {
                Trace.getComponent(64).println(Level.SEVERE, "Invalid Volume Group type is referenced. Mirror activation failed.", new Object[]{});
                return;
            }
            createNewVolumeGroup();
            m_Facade.refresh();
            createMetadataVolume();
        } else {
            // Without new storage, the metadata volume goes onto the candidate chosen on the
            // repository card.
            Trace.getComponent(64).println(Level.INFO, "No volume group or disk pool creation requested. " +
                                                                                       "Attampting meta data volume creation.", new Object[]{});
            createMetadataVolume();
        }
    }
    
    /**
     * Creates the group from the selected candidate and name, refreshes, looks the group up by
     * name, then points the candidate at the group's first free extent and sets its selection type
     * to 1 before createMetadataVolume uses it. The group must be found and have at least one free
     * extent, or the lookup and the index 0 access fail. The RAID level read here only feeds the
     * log line.
     */
    private void createNewVolumeGroup() throws ManagementOperationFailedException {
        VolumeGroupInfo m_vgInfo;

        RAIDLevel currentRaidLevel = null;
        if(m_VolumeGroupNameCard.getSelectionType() == 1) {
            currentRaidLevel = m_AutoSelectionCard.getCurrentRaidLevel();
        } else {
            currentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
        }

        Trace.getComponent(64).println(Level.INFO, "Creating new Volume Group - Name: " + m_VolumeGroupNameCard.getVolumeGroupName() +
                                                                                   ", Number of drives: " +
                                                                                   m_MirrorActivationDataModel.getSelectedVolumeCandidate().getDriveRefList().getDriveRef().length + 
                                                                                   ", Raid level: " + currentRaidLevel.getValue(), new Object[]{});
        // add the volume group to SAM
        m_Facade.createVolumeGroup(m_MirrorActivationDataModel.getSelectedVolumeCandidate(), 
                                        m_VolumeGroupNameCard.getVolumeGroupName());
                    
        // volume group created, add the volume group in array info
        m_Facade.refresh();
        
        m_vgInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupNameCard.getVolumeGroupName());

        m_MirrorActivationDataModel.getSelectedVolumeCandidate().setFreeExtentRef(
                m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(m_vgInfo.getVolumeGroupRef())[0].getFreeExtentRef());
        m_MirrorActivationDataModel.getSelectedVolumeCandidate().getCandidateSelectionType().setValue(1);
    }

    
    /**
     * Disk pool creation runs asynchronously and reports through the listener; only a
     * "creationComplete" event with a true value starts the metadata task, and a false value ends
     * the flow here with no further step.
     */
    private void createDiskPoolAndMetadataVolume() {
        m_DiskPoolCreationCard.createDiskPool(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName() == "creationComplete") {
                    Boolean success = (Boolean) event.getNewValue();
                    if (success) {
                        TaskFactory.createBackgroundBusyTask(new MetadataVolCreateOnDiskPoolTask(), ActivateRVMWizard.this).run();
                    }
                }
            }
        });
    }
    
    /**
     * Runs after the disk pool exists. It refreshes, then selects every candidate whose free
     * extent belongs to the new pool; if several match, the last one stays selected, and if none
     * match, the previous selection is kept. If metadata creation fails, the pool is deleted and
     * the exception rethrown so the task records the error.
     */
    private class MetadataVolCreateOnDiskPoolTask extends AbstractTask<Void> {

        protected Void doTask(boolean enableRefresh, boolean enableNotifier) throws Exception {
            m_Facade.refresh();
            VolumeGroupInfo diskPool = m_DiskPoolCreationCard.getDiskPool();
            
            for(VolumeCandidateInfo candidateInfo : RepositoryUtils.getAllVolumeCandidates(m_Facade)) {
                if(candidateInfo.getFreeExtentInfo().getVolumeGroupInfo().equals(diskPool)) {
                    m_MirrorActivationDataModel.setSelectedVolumeCandidate(candidateInfo);
                    m_MirrorActivationDataModel.getSelectedVolumeCandidate().getCandidateSelectionType().setValue(1);
                }
            }

            try {
                createMetadataVolume();
            } catch (ManagementOperationFailedException ex) {
                m_Facade.deleteDiskPool(m_DiskPoolCreationCard.getDiskPool());
                throw ex;
            }
            return null;
        }

        /**
         * On success, the wizard closes and the completion message shows as in onFinish; on error,
         * the failure is only logged.
         */
        protected void done() {
            if (!this.hasErrorOccurred()) {
                ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                showActivationComplete();
            } else {
                Trace.getComponent(64).println(Level.SEVERE, "Meta data creation failed on the disk pool.",  new Object[]{});
            }
        }
    }
    
    /**
     * Chooses one message from the two activation flags, with both flags giving the
     * combined-features text, and formats it into the dialog text. The dialog is modal over the
     * parent window because the wizard itself has just been told to close.
     */
    private void showActivationComplete() { 
        StringBuilder activatedFeatures = new StringBuilder();
        
        if(m_MirrorActivationDataModel.isARVMActivationNeeded() && m_MirrorActivationDataModel.isLegacyActivationNeeded()) {
            activatedFeatures.append(Resource.getString("MULTIPLE_FEATURES_ACTIVATION_COMPLETE_MESSAGE"));
        } else if(m_MirrorActivationDataModel.isARVMActivationNeeded()) {
            activatedFeatures.append(Resource.getString("ARVM_FEATURE_ACTIVATION_COMPLETE_MESSAGE"));
        } else if(m_MirrorActivationDataModel.isLegacyActivationNeeded()) {
            activatedFeatures.append(Resource.getString("LEGACY_RVM_ACTIVATION_COMPLETE_MESSAGE"));
        }
        
        MessagePanel panel = new MessagePanel(Resource.getString("ACTIVATION_COMPLETE_MESSAGE_DLG_HEADER"), 
                                              MessageFormat.format(Resource.getString("ACTIVATION_COMPLETE_MESSAGE_DLG_TEXT"), activatedFeatures), 3, DialogPanel.ButtonOption.OK);
        panel.showDialog(m_ParentWindow, true);
    }
    
    /**
     * Protection type 1 is requested in three cases: new disk pool storage whose selected
     * candidate is protection-capable, a new volume group with the protection checkbox ticked, or
     * existing storage with the model's protection flag set. Otherwise the type is 0. The group
     * name is passed only for new storage and is null otherwise. After creation, the array is
     * refreshed and mirroring is activated. Example: existing storage with the flag false gives
     * ProtectionType(0) and a null name.
     */
    private void createMetadataVolume() throws ManagementOperationFailedException {
        int protectionInfo = 0;
        String volumeGroupName = null;
        if(m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded()) {
            volumeGroupName = m_VolumeGroupNameCard.getVolumeGroupName();
            if(m_MirrorActivationDataModel.getNewRepositoryStorageType() == StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL) {
                if (m_MirrorActivationDataModel.getSelectedVolumeCandidate().getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    protectionInfo = 1;
                }
            } else if (m_VolumeGroupNameCard.isProtectionCheckboxChecked()) {
                protectionInfo = 1;
            }
        } else if(m_MirrorActivationDataModel.isPICapableMetaDataVolumeNeeded()) {
            protectionInfo = 1;
        }
        
        m_Facade.createMetadataVolume(m_MirrorActivationDataModel.getSelectedVolumeCandidate(), volumeGroupName, new ProtectionType(protectionInfo));        
        m_Facade.refresh();
        m_Facade.activateMirroring();
    }
    
    private void createIntroductionCard() {
        m_ActivateRVMIntroCard = new ActivateRVMIntroCard(m_Facade, this);
    }
    
    /**
     * The wizard is passed both as owner and as listener, together with the shared model, through
     * which the card reports the new-storage choice and storage type; the intro text depends on
     * the feature mode.
     */
    private void createRVMRepositorySelectCard() {
        m_RVMRepositorySelectCard = new RVMRepositorySelectionCard(this, this, m_Facade, m_MirrorActivationDataModel);
        if(m_BothFeaturesAreSupported) {
            m_RVMRepositorySelectCard.setIntroText(Resource.getString("ACTIVATE_MIRRORING_CREATE_REPO_INTRO_TEXT"));
        } else {
            m_RVMRepositorySelectCard.setIntroText(Resource.getString("ACTIVATE_MIRRORING_CREATE_REPO_INTRO_TEXT_SM_ONLY"));
        }
    }
    
    /**
     * The name card gets the array info used for its name checks, then its intro text panel.
     */
    private void createVolumeGroupNameCard() {
        m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());
        setCustomInfoForNameCard();
    }
    
    /**
     * When the feature tested through VolumeUtils.isFeatureEnabled is on, the initial drive filter
     * allows security types 2 and 3 if a security lock key is set, and type 2 alone otherwise;
     * showingCard replaces this filter each time the card is shown.
     */
    private void createVolumeGroupAutoCard() {
        m_AutoSelectionCard = new AutoSelectionCandidateCard(this, m_MirrorActivationDataModel.getSupportedRAIDLevels());
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 
            21)) {
            Trace.getComponent(10).println(Level.INFO, "ActivateRVMWizard : createVolumeGroupAutoCard" +
                                                                                       "isSecurityLockKeySet = " + m_Facade.getStorageArrayInfo().isSecurityLockKeySet(), new Object[]{});
            if (m_Facade.getStorageArrayInfo().isSecurityLockKeySet()) {
                SecurityType [] securityTypes = new SecurityType[]{new SecurityType(2), new SecurityType(3)};
                m_AutoSelectionCard.setDriveType(0, 0,
                                                 securityTypes, m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            } else {
                m_AutoSelectionCard.setDriveType(0, 0,
                                                 new SecurityType[]{new SecurityType(2)}, m_VolumeGroupNameCard.isProtectionCheckboxChecked());
            }
        }
        setCustomInfoForAutoCard();
    }
    
    /**
     * The manual card starts with the supported RAID levels; its drive filter is set later in
     * showingCard.
     */
    private void createVolumeGroupManualCard() {
        m_ManualSelectionCard = new ManualSelectionCandidateCard(this, null, m_MirrorActivationDataModel.getSupportedRAIDLevels(),
                                                      0, 0);
        setCustomInfoForManualCard();
    }
    
    /**
     * The result of StorageUtils.getAllDriveTypesAndName is cast to DriveTypesAndName[] and
     * passed, with the candidate lists, to the disk pool card.
     */
    private void createDiskPoolCreationCard() {
        DriveTypesAndName[] driveTypesAndName = (DriveTypesAndName[]) StorageUtils.getAllDriveTypesAndName(m_Facade);
        
        m_DiskPoolCreationCard = 
                new DiskPoolCreationCard(m_ParentWindow, m_Facade, this, m_HelpBroker, null, null, 
                                         m_VolumeCandidateLists, driveTypesAndName);
    }
    
    /**
     * Filters the array's supported levels in their original order. If the array reports levels
     * whose values are 0, 1, 5 and 6, the model receives 1, 5 and 6.
     */
    private void calculateSupportedRaidLevels() {
        RAIDLevel[] allSupportedRAIDLevels = m_Facade.getStorageArrayInfo().getSupportedRAIDLevels();
        List<RAIDLevel> supportedRaidLevels = new ArrayList<RAIDLevel>();
        
        // RAID level value 0 is excluded from the offered levels
        for (int i = 0; i < allSupportedRAIDLevels.length; i++) {
            if(allSupportedRAIDLevels[i].getValue() != 0) {
                supportedRaidLevels.add(allSupportedRAIDLevels[i]);
            }
        }
        m_MirrorActivationDataModel.setSupportedRAIDLevels(supportedRaidLevels.toArray(new RAIDLevel[supportedRaidLevels.size()]));
    }
    
    /**
     * Plain holder of the wizard's choices, shared by the wizard and the repository card. Each
     * field starts at its Java default, except the protection flag, which is set explicitly to
     * false.
     */
    static class MirrorActivationDataModel {
        private VolumeCandidateInfo m_SelectedVolumeCandidate; 
        /**
         * One flag covers both a new volume group and a new disk pool; which of the two is given
         * by m_NewRepositoryStorageType.
         */
        private boolean m_IsNewVolGroupNeeded;
        /**
         * Set once by the constructor and used in the repository card's insufficient-capacity
         * message.
         */
        private long m_MetadataVolumeSize;
        private boolean m_IsARVMActivationNeeded;
        private boolean m_IsLegacyActivationNeeded;
        /**
         * LEGACY or DISK_POOL as set in showedCard; consulted only when the new-storage flag is
         * true.
         */
        private StorageArrayInfo.VOLUME_GROUP_TYPE m_NewRepositoryStorageType;
        private RAIDLevel[] m_SupportedRaidLevels;
        /**
         * Consulted by createMetadataVolume only when existing storage is used.
         */
        private boolean m_IsPIEnabled = false;
       
        public VolumeCandidateInfo getSelectedVolumeCandidate() {
            return m_SelectedVolumeCandidate;
        }

        public void setSelectedVolumeCandidate(VolumeCandidateInfo selectedVolumeCandidate) {
            m_SelectedVolumeCandidate = selectedVolumeCandidate;
        }
        
        public boolean isNewVolGroupOrDiskPoolNeeded() {
            return m_IsNewVolGroupNeeded;
        }
        
        public void setIsNewVolumeGroupNeeded(boolean isNewVolumeGroupNeeded) {
            m_IsNewVolGroupNeeded = isNewVolumeGroupNeeded;
        }

        public long getMetadataSize() {
            return m_MetadataVolumeSize;
        }

        public void setMetadataSize(long metadataSize) {
            m_MetadataVolumeSize = metadataSize;
        }

        public boolean isARVMActivationNeeded() {
            return m_IsARVMActivationNeeded;
        }

        public void setARVMActivationNeeded(boolean arvmActivationNeeded) {
            m_IsARVMActivationNeeded = arvmActivationNeeded;
        }

        public boolean isLegacyActivationNeeded() {
            return m_IsLegacyActivationNeeded;
        }

        public void setLegacyActivationNeeded(boolean legacyActivationNeeded) {
            m_IsLegacyActivationNeeded = legacyActivationNeeded;
        }

        public StorageArrayInfo.VOLUME_GROUP_TYPE getNewRepositoryStorageType() {
            return m_NewRepositoryStorageType;
        }

        public void setNewRepositoryStorageType(StorageArrayInfo.VOLUME_GROUP_TYPE newRepositoryStorageType) {
            m_NewRepositoryStorageType = newRepositoryStorageType;
        }
        
        public RAIDLevel[] getSupportedRAIDLevels() {
            return m_SupportedRaidLevels;
        }
         
        public void setSupportedRAIDLevels(RAIDLevel[] raidLevels) {
            m_SupportedRaidLevels = raidLevels;
        }

        public boolean isPICapableMetaDataVolumeNeeded() {
            return m_IsPIEnabled;
        }
        
        public void setPICapableMetaDataVolumeNeeded(boolean piCapableMetaDataVolumeNeeded) {
            m_IsPIEnabled = piCapableMetaDataVolumeNeeded;
        }
    };
    
}

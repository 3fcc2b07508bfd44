/*
 * Activates remote volume mirroring on a storage array through a multi-card wizard. It can
 * activate the asynchronous mode, the traditional mode, or both, and for the traditional mode it
 * places a metadata volume on an existing repository, a new volume group or a new disk pool. The
 * constructor builds and registers the cards. One MirrorActivationDataModel collects the user's
 * choices and is handed to the repository selection card. Navigation runs through three methods:
 * showingCard sets titles, back targets and checkbox defaults; showedCard picks the next card and
 * validates the name; cardChanged enables Next or Finish and switches its label. onFinish then
 * runs the selected activation steps in a background busy task and reports completion on the
 * parent window.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.DriveTypesAndName;
import zaltevo.v1153api1.sam.storage.SecureEraseDialog;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.CandidateSelectionType;
import zaltevo.v1153api1.symbol.FibreChannelRemoteMirroringState;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;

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
 * Serves as the card-change listener for its own cards and as the panel listener for the secure
 * erase dialog, so the same instance is handed to cards and dialogs as their callback.
 */
public class ActivateRVMWizard extends WizardDialog implements CardChangedListener, DialogPanelListener {

    /**
     * Help topic identifier passed to the tray loss QuickHelpButton on both the manual and
     * automatic cards.
     */
    private final static String HELP_WHAT_IS_TRAY_LOSS_PROTECTION = "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF";

    /**
     * Help topic identifier for the drawer loss button, which is only added when
     * VolumeUtils.isWembleyTrayExists is true for the array's trays.
     */
    private final static String HELP_WHAT_IS_DRAWER_LOSS_PROTECTION = "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B";

    /**
     * Help topic identifier shared by the RAID level help buttons on the manual and automatic
     * cards.
     */
    private final static String HELP_RAID_LEVEL = "GUID-B37606F2-0D05-4C40-B61E-B3AABEFCA22E";

    /** The default width of the dialog */
    public final static int DIALOG_DEFAULT_WIDTH = 720;

    /** The default height of the dialog */
    public final static int DIALOG_DEFAULT_HEIGHT = 600;

    /**
     * Card names serve both as keys for addCard and as the strings compared in showingCard and
     * showedCard, so each must be unique and spelled the same in every place.
     */
    protected static final String RVM_ACTIVATION_INTRO_CARD = "ActivateRVMIntroCard";

    protected static final String RVM_SELECT_REPOSITORY_CARD = "RVMSelectRepositoryCard";

    protected static final String VOLUME_GROUP_NAME_CARD = "VolumeGroupNameCard";

    protected static final String VOLUME_GROUP_AUTOMATIC_CARD = "VolumeGroupAutoCard";

    protected static final String VOLUME_GROUP_MANUAL_CARD = "VolumeGroupManualCard";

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
     * RAID level captured in showedCard from the automatic or manual card, and pushed into
     * whichever of the two is shown next so the choice carries over; null until either card has
     * been shown.
     */
    protected RAIDLevel m_CurrentRaidLevel;

    protected Window m_ParentWindow;

    /**
     * Stays true until showedCard runs for the name card. While it is true, showingCard recomputes
     * the security, protection and FIPS checkbox defaults, so later visits keep the user's own
     * checkbox edits.
     */
    private boolean m_NameCardNeverShown = true;

    /**
     * Single store of every choice that onFinish reads; the same instance is handed to the
     * repository selection card when that card is built.
     */
    private MirrorActivationDataModel m_MirrorActivationDataModel;

    /**
     * Candidate lists that are passed unchanged to the disk pool creation card; the wizard itself
     * never indexes them.
     */
    private List<VolumeCandidateInfo>[][] m_VolumeCandidateLists;

    /**
     * When false only traditional mirroring is offered: the intro card is never added, and both
     * activation flags are fixed in the constructor.
     */
    private boolean m_BothFeaturesAreSupported;

    /** Constructor
     */
    public ActivateRVMWizard(Window parent, StorageArrayFacade facade, Long metaDataVolCapacity,
            List<VolumeCandidateInfo>[][] volumeCandidateLists, boolean bothFeaturesAreSupported,
            HelpBroker helpBroker)
    {
        // The base wizard receives the intro title, the help broker and the help topic for the
        // dialog as a whole.
        super(parent, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"), helpBroker,
                "GUID-783173B9-B477-4B56-A34A-91EB73C44294");
        m_ParentWindow = parent;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_VolumeCandidateLists = volumeCandidateLists;
        // The model must exist before any card is built, because the repository card receives it
        // and the automatic and manual cards read its RAID levels.
        m_MirrorActivationDataModel = new MirrorActivationDataModel();
        // The Long argument is unboxed into the model's long field here, so a null capacity would
        // throw a NullPointerException.
        m_MirrorActivationDataModel.setMetadataSize(metaDataVolCapacity);

        m_BothFeaturesAreSupported = bothFeaturesAreSupported;

        // Must run before the automatic and manual cards are created, since both take the
        // supported RAID levels from the model in their constructors.
        calculateSupportedRaidLevels();

        /** Create all the cards */
        createIntroductionCard();
        createRVMRepositorySelectCard();
        // The name card is created before the automatic card because createVolumeGroupAutoCard
        // reads the name card's protection and FIPS checkbox states.
        createVolumeGroupNameCard();
        createVolumeGroupAutoCard();
        createVolumeGroupManualCard();

        /** Add all the cards */
        if(bothFeaturesAreSupported)
        {
            addCard(m_ActivateRVMIntroCard, RVM_ACTIVATION_INTRO_CARD, "GUID-783173B9-B477-4B56-A34A-91EB73C44294");
        }
        else // When only Traditional Mirroring is supported, Dual activation support can be ignored.
        {
            // With no intro card the user never chooses a mode, so traditional activation alone is
            // fixed here, and async activation is switched off.
            m_MirrorActivationDataModel.setARVMActivationNeeded(false);
            m_MirrorActivationDataModel.setLegacyActivationNeeded(true);
        }
        // Each card is registered under its name together with its own help topic.
        addCard(m_RVMRepositorySelectCard, RVM_SELECT_REPOSITORY_CARD,
                "GUID-CDB73656-5811-425E-9D25-EF1967173844");

        addCard(m_VolumeGroupNameCard, VOLUME_GROUP_NAME_CARD, "GUID-09C51B13-A80B-4B92-8250-492FD5BA6CFD");
        addCard(m_AutoSelectionCard, VOLUME_GROUP_AUTOMATIC_CARD, "GUID-9EBC533F-F387-41EF-BC00-A8D3D16CC0D5");
        addCard(m_ManualSelectionCard, VOLUME_GROUP_MANUAL_CARD,
                "GUID-78290398-0955-444C-AE4D-53F14C26F9BE");

        // The disk pool card is built and registered only when the array reports the disk pool
        // capability; otherwise m_DiskPoolCreationCard stays null.
        boolean isDiskPoolsSupported = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_DISK_POOLS);
        if(isDiskPoolsSupported)
        {
            createDiskPoolCreationCard();
            addCard(m_DiskPoolCreationCard, DISK_POOL_CREATION_CARD,
                    "GUID-9214CDA1-F7AA-4417-B606-BE89545DEAD9");
        }

        /** Set the size of the dialog */
        setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);

        setInitialFocusTo(null);
    }

    /** Event triggered whenever a card has been changed, either by going to another
     * card or by verifying data.
     * @param card
     */
    public void cardChanged(AbstractContentCard card)
    {
        // Change events from cards that are not on screen are dropped, so validation of a hidden
        // card cannot change the Next/Finish button.
        String currentCardName = getCurrentCard();

        /**
         * If the parameter to this event does not match the current card, ignore it.
         */
        if(currentCardName == null || currentCardName.isEmpty())
        {
            return;
        }

        AbstractContentCard currentCard = (AbstractContentCard)getCardByName(currentCardName);
        if(!card.equals(currentCard))
        {
            return;
        }

        // The capacity warning comes before the validity check, so it is shown on each change
        // event from this card for as long as isSufficientCapacityAvailable returns false.
        if(card == m_RVMRepositorySelectCard)
        {
            if(!m_RVMRepositorySelectCard.isSufficientCapacityAvailable())
            {
                // The metadata size is formatted for display and fills argument {0} of the
                // message, and the MB unit label fills {1}.
                String metaDataVolSize = DisplayCapacity.format(m_MirrorActivationDataModel
                        .getMetadataSize(), true).toString();
                MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR"),
                        MessageFormat.format(Resource
                                .getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"),
                                new Object[] {metaDataVolSize,
                                        Resource.getString("CAPACITY_UNITS_MB") }),
                        4, DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(this, true);
            }
        }

        // For a valid card, each branch decides whether the button is enabled and whether it reads
        // Next or Finish, and some branches also write choices into the model.
        if(card.isDataValid())
        {
            if(card == m_ActivateRVMIntroCard)
            {
                ActivateRVMIntroCard activationCard = (ActivateRVMIntroCard)card;

                boolean isARVMActivationNeeded = false;
                // Four cases. Neither box checked: the button is disabled. Only the checkpoint
                // box: the wizard can finish here, because the async step in onFinish reads no
                // repository choice. Legacy box alone, or both boxes: the label stays Next to
                // reach repository selection, and the async flag follows the checkpoint box.
                if(!activationCard.isCheckPointRVMActivationSelected()
                        && !activationCard.isLegacyRVMActivationSelected())
                {
                    m_NextFinishButton.setEnabled(false);
                }
                else if(activationCard.isCheckPointRVMActivationSelected()
                        && !activationCard.isLegacyRVMActivationSelected())
                {
                    changeNextToFinish();
                    m_NextFinishButton.setEnabled(true);
                    m_MirrorActivationDataModel.setARVMActivationNeeded(true);
                    m_MirrorActivationDataModel.setLegacyActivationNeeded(false);
                }
                else if(activationCard.isLegacyRVMActivationSelected())
                {
                    changeFinishToNext();
                    m_NextFinishButton.setEnabled(true);
                    isARVMActivationNeeded = activationCard.isCheckPointRVMActivationSelected();
                    m_MirrorActivationDataModel.setARVMActivationNeeded(isARVMActivationNeeded);
                    m_MirrorActivationDataModel.setLegacyActivationNeeded(true);
                }
                m_ActivateRVMIntroCard.setInitialFocus();
            }
            else if(card == m_RVMRepositorySelectCard)
            {
                m_NextFinishButton.setEnabled(true);
                // Further cards follow only when a new volume group or disk pool must be created;
                // otherwise the metadata volume goes onto the existing storage and the wizard can
                // finish.
                if(m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded())
                {
                    changeFinishToNext();
                }
                else
                {
                    changeNextToFinish();
                }
            }
            else if(card == m_VolumeGroupNameCard)
            {
                m_NextFinishButton.setEnabled(m_VolumeGroupNameCard.isDataValid());
            }
            else if(card == m_AutoSelectionCard)
            {
                try
                {
                    // The automatic card's raw candidate is wrapped with the array info. If
                    // anything fails, the selection is cleared and the button disabled, so Finish
                    // cannot be pressed with a stale candidate.
                    m_MirrorActivationDataModel.setSelectedVolumeCandidate(new VolumeCandidateInfo(
                            m_AutoSelectionCard.getVolumeCandidate(), m_Facade
                                    .getStorageArrayInfo()));
                    m_NextFinishButton.setEnabled(true);
                    changeNextToFinish();
                }
                catch(Exception e)
                {
                    m_MirrorActivationDataModel.setSelectedVolumeCandidate(null);
                    m_NextFinishButton.setEnabled(false);
                }
            }
            else if(card == m_ManualSelectionCard)
            {
                // The manual card already supplies a complete VolumeCandidateInfo, so it is stored
                // as is and the wizard may finish.
                m_MirrorActivationDataModel.setSelectedVolumeCandidate(m_ManualSelectionCard
                        .getVolumeCandidateInfo());
                m_NextFinishButton.setEnabled(true);
                changeNextToFinish();
            }
            else if(card == m_DiskPoolCreationCard)
            {
                // No candidate is stored for the disk pool card; it is found after the pool
                // exists, in MetadataVolCreateOnDiskPoolTask.
                m_NextFinishButton.setEnabled(true);
                changeNextToFinish();

            }
        }
        else
        {
            // Any invalid card clears the selected candidate, so a candidate picked while an
            // earlier state was valid is not carried into onFinish.
            m_MirrorActivationDataModel.setSelectedVolumeCandidate(null);
            m_NextFinishButton.setEnabled(false);
        }
    }

    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }

    /** @see zaltevo.v1153api1.sam.util.WizardDialog#showedCard(java.lang.String)
     */
    public void showedCard(String cardName)
    {
        // Runs after a card is displayed and sets the card that Next leads to. Names not handled
        // here, such as the disk pool card, go to the base class.
        if(cardName.equals(RVM_ACTIVATION_INTRO_CARD))
        {
            setNextCard(RVM_SELECT_REPOSITORY_CARD);
        }
        else if(cardName.equals(RVM_SELECT_REPOSITORY_CARD))
        {
            // When existing storage is chosen no next card is set, which fits cardChanged having
            // turned the button into Finish.
            if(m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded())
            {
                if(m_MirrorActivationDataModel.getNewRepositoryStorageType() == StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL)
                {
                    // Drives that are both available and FDE enabled are gathered so that the
                    // secure erase dialog can list them before the disk pool card is reached.
                    List<DriveInfo> secureAvailableDrives = new ArrayList<DriveInfo>();
                    DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
                    for(DriveInfo driveInfo : driveInfos)
                    {
                        if(driveInfo.getAvailable() && driveInfo.getFdeEnabled())
                        {
                            secureAvailableDrives.add(driveInfo);
                        }
                    }
                    setNextCard(DISK_POOL_CREATION_CARD);
                    // With no such drives the repository type is set straight away. Otherwise the
                    // dialog opens modally, and panelClosed sends the wizard back if it is
                    // cancelled.
                    if(secureAvailableDrives.isEmpty())
                    {
                        m_MirrorActivationDataModel
                                .setNewRepositoryStorageType(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
                    }
                    else
                    {
                        SecureEraseDialog secureEraseDialog = new SecureEraseDialog(m_ParentWindow,
                                m_Facade, m_HelpBroker, Resource.getString("DISK_POOL_CAMEL_CASE")
                                        .toLowerCase(), secureAvailableDrives
                                        .toArray(new DriveInfo[secureAvailableDrives.size()]));
                        secureEraseDialog.addDialogPanelListener(this);
                        secureEraseDialog.showDialog(m_ParentWindow, true);
                    }

                }
                else
                {
                    // Any new repository type other than DISK_POOL is recorded as a traditional
                    // (LEGACY) volume group, and the name card comes next.
                    setNextCard(VOLUME_GROUP_NAME_CARD);
                    m_MirrorActivationDataModel
                            .setNewRepositoryStorageType(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
                }
            }
        }
        else if(cardName.equals(VOLUME_GROUP_NAME_CARD))
        {
            // Cleared before the Back check, so checkbox defaults are never recomputed after the
            // first visit, whichever way the user arrived.
            m_NameCardNeverShown = false;
            // When the user arrived by Back, no validation runs and the next card is left
            // unchanged.
            if(backButtonHit())
            {
                return;
            }

            // An invalid name shows a modal error, and the next card is pointed at the name card
            // itself, so Next keeps the user there until the name is fixed.
            if(!m_VolumeGroupNameCard.getVolumeGroupNameValid())
            {
                MessagePanel messagePanel = new MessagePanel(Resource
                        .getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"),
                        4, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }

            // Check for duplicate volume group name
            if(m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard
                    .getVolumeGroupName()))
            {
                MessagePanel messagePanel = new MessagePanel(Resource
                        .getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"), Resource
                        .getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"), 4,
                        DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.showDialog(this, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }

            // The selection type chosen on the name card decides whether drives are picked
            // automatically or by hand.
            if(m_VolumeGroupNameCard.getSelectionType() == VolumeGroupNameCard.AUTOMATIC)
            {
                setNextCard(VOLUME_GROUP_AUTOMATIC_CARD);
            }
            else
            {
                setNextCard(VOLUME_GROUP_MANUAL_CARD);
            }

        }
        else if(cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD))
        {
            // The level is remembered so that switching to the other selection card after going
            // Back keeps the same RAID level.
            m_CurrentRaidLevel = m_AutoSelectionCard.getCurrentRaidLevel();
        }
        else if(cardName.equals(VOLUME_GROUP_MANUAL_CARD))
        {
            m_CurrentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
        }
        else
        {
            super.showedCard(cardName);
        }
    }

    /**
     * @see zaltevo.v1153api1.sam.util.WizardDialog#showingCard(java.lang.String)
     */
    public void showingCard(String cardName)
    {
        // The label is reset to Next on every card, and cardChanged later turns it into Finish for
        // cards that can end the wizard.
        changeFinishToNext();
        /** Depending on which card we are going to */
        if(cardName.equals(RVM_ACTIVATION_INTRO_CARD))
        {
            // Next stays disabled until the intro card reports at least one selection through
            // cardChanged.
            m_NextFinishButton.setEnabled(false);
            setTitle(Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"));
            setBackCard(null);

            // Focus is requested after pending events are processed, once the card is actually
            // displayed.
            SwingUtilities.invokeLater(new Runnable() {

                public void run()
                {
                    m_ActivateRVMIntroCard.setInitialFocus();
                }
            });
        }
        else if(cardName.equals(RVM_SELECT_REPOSITORY_CARD))
        {
            // The title depends on whether both mirroring modes are offered or only the
            // synchronous one; the same choice is repeated for the disk pool and name cards.
            if(m_BothFeaturesAreSupported)
            {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_REPO_VOL_SELECT_TITLE"));
            }
            else
            {
                setTitle(Resource
                        .getString("ACTIVATE_SYNCHRONOUS_MIRRORING_REPO_VOL_SELECT_TITLE"));
            }
            setBackCard(RVM_ACTIVATION_INTRO_CARD);

            SwingUtilities.invokeLater(new Runnable() {

                public void run()
                {
                    m_RVMRepositorySelectCard.setInitialFocus();
                }
            });
        }
        else if(cardName.equals(DISK_POOL_CREATION_CARD))
        {
            if(m_BothFeaturesAreSupported)
            {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_DISK_POOL_CREATE_CARD_TITLE"));
            }
            else
            {
                setTitle(Resource
                        .getString("ACTIVATE_SYNCHRONOUS_MIRRORING_DISK_POOL_CREATE_CARD_TITLE"));
            }

            setBackCard(RVM_SELECT_REPOSITORY_CARD);
        }
        else if(cardName.equals(VOLUME_GROUP_NAME_CARD))
        {
            if(m_BothFeaturesAreSupported)
            {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            }
            else
            {
                setTitle(Resource.getString("ACTIVATE_SYNCHRONOUS_MIRRORING_NAME_CARD_TITLE"));
            }
            // Defaults are set only on the first visit. Each checkbox is disabled, then enabled
            // and pre-selected only if the array has matching drives or candidates. For example,
            // with a security lock key set and a security-capable candidate present, the security
            // box comes up enabled and checked.
            if(m_NameCardNeverShown)
            {
                m_VolumeGroupNameCard.enableSecurityCheckbox(false);
                m_VolumeGroupNameCard.enableProtectionCheckbox(false);
                m_VolumeGroupNameCard.enableFipsCheckbox(false);
                if(m_Facade.getStorageArrayInfo().isSecurityLockKeySet()
                        && VolumeUtils.isSecurityCapableCandidateExist(m_Facade
                                .getStorageArrayInfo()))
                {
                    m_VolumeGroupNameCard.enableSecurityCheckbox(true);
                    m_VolumeGroupNameCard.setSecurityCheckboxSelected(true);
                }
                // FIPS is offered only when at least one free FIPS drive exists, that is, when the
                // returned array is non-empty.
                if(VolumeUtils.getAllFreeFipsDrives(m_Facade.getStorageArrayInfo().getDriveInfos()).length>0)
                {
                    m_VolumeGroupNameCard.enableFipsCheckbox(true);
                    m_VolumeGroupNameCard.selectFipsCheckboxSelected(true);
                }
                if(VolumeUtils.isProtectionCapableVGCandidateExist(m_Facade
                        .getStorageArrayInfo()))
                {
                    m_VolumeGroupNameCard.enableProtectionCheckbox(true);
                    m_VolumeGroupNameCard.setProtectionCheckboxSelected(true);
                }
            }
            setBackCard(RVM_SELECT_REPOSITORY_CARD);
        }
        else if(cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD))
        {
            setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            setBackCard(VOLUME_GROUP_NAME_CARD);

            // A RAID level from an earlier automatic or manual visit is restored; without one, the
            // automatic card receives RAIDLevel(-2) through overrideDefaultRAIDLevel.
            if(m_CurrentRaidLevel != null)
            {
                m_AutoSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
            }
            else
            {
                m_AutoSelectionCard.overrideDefaultRAIDLevel(new RAIDLevel(-2));
            }
            // The drive filter is rebuilt on every visit from the name card's current security,
            // protection and FIPS choices, so edits made after going Back take effect. The
            // automatic card asks getVolumeGroupSecurityChoice with 1, the manual card with 2.
            m_AutoSelectionCard.setDriveType(0,
                    0, m_VolumeGroupNameCard
                            .getVolumeGroupSecurityChoice(1),
                    m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                    m_VolumeGroupNameCard.isFipsCheckboxChecked());

            // The capacity label text depends on whether the security checkbox is checked.
            m_AutoSelectionCard.setSelectCapacityLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
        }
        else if(cardName.equals(VOLUME_GROUP_MANUAL_CARD))
        {
            setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
            setBackCard(VOLUME_GROUP_NAME_CARD);

            // Unlike the automatic card, the manual card keeps its own RAID level when none has
            // been captured yet.
            if(m_CurrentRaidLevel != null)
            {
                m_ManualSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
            }
            m_ManualSelectionCard.setDriveType(0,
                    0, m_VolumeGroupNameCard
                            .getVolumeGroupSecurityChoice(2),
                    m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
                    m_VolumeGroupNameCard.isFipsCheckboxChecked());

            // The unselected-drives label text follows the security checkbox, mirroring the
            // automatic card's capacity label.
            m_ManualSelectionCard.setUnselectedDrivesLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
        }
    }

    /**
     * @see zaltevo.v1153api1.shared.wizard.DialogPanelListener#panelClosed(zaltevo.v1153api1.shared.wizard.DialogPanelEvent)
     */
    public void panelClosed(DialogPanelEvent event)
    {
        // The event source is cast to SecureEraseDialog, the one dialog this class registers with.
        // If it was cancelled, the wizard returns to repository selection, and onBack re-evaluates
        // the button through cardChanged.
        SecureEraseDialog dialog = (SecureEraseDialog)event.getSource();
        if(dialog.wasCancelSelected())
        {
            setBackCard(RVM_SELECT_REPOSITORY_CARD);
            onBack();
        }
    }

    /**
     * Runs the async RVM activation and the traditional RVM activation as selected. The traditional
     * activation creates the volume group or disk pool and the metadata volume when requested. This
     * can throw exception if volume group creation or meta vol creation fails.
     */
    public void onFinish()
    {
        // Standard path. Async activation runs first, then traditional activation, inside one
        // background task, so an exception from the async step also skips the traditional one.
        AbstractTask<Void> activationTask = new AbstractTask<Void>() {

            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                if(m_MirrorActivationDataModel.isARVMActivationNeeded())
                {
                    performActivateAsyncRVM();
                }
                if(m_MirrorActivationDataModel.isLegacyActivationNeeded())
                {
                    performLegacyRVMActivation();
                }
                return null;
            }

            protected void done()
            {
                if(!hasErrorOccurred())
                {
                    // On success the wizard closes itself by dispatching a window-closing event,
                    // and the summary is then shown over the parent window.
                    dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                    showActivationComplete();
                }
            }
        };
        // Disk pool path. This task has no done override because pool creation reports back
        // through a listener, and MetadataVolCreateOnDiskPoolTask closes the wizard and shows the
        // summary once the pool exists.
        AbstractTask<Void> newDiskPoolBasedActivationTask = new AbstractTask<Void>() {

            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                if(m_MirrorActivationDataModel.isARVMActivationNeeded())
                {
                    performActivateAsyncRVM();
                }
                if(m_MirrorActivationDataModel.isLegacyActivationNeeded())
                {
                    createDiskPoolAndMetadataVolume();
                }
                return null;
            }
        };

        // Create disk pool and create the metadata volumes on the same disk pool. Rest of the
        // activation steps are taken care
        // by the create disk pool window.
        if(m_MirrorActivationDataModel.isLegacyActivationNeeded()
                && m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded()
                && m_MirrorActivationDataModel.getNewRepositoryStorageType() == StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL)
        {
            // The busy task runs in the background with this wizard as its owner window, so
            // onFinish returns before activation ends.
            TaskFactory.createBackgroundBusyTask(newDiskPoolBasedActivationTask, this).run();
        }
        else
        {
            TaskFactory.createBackgroundBusyTask(activationTask, this).run();
        }
    }

    protected void onBack()
    {
        // After the base class moves back, the card that is now current is re-evaluated through
        // cardChanged, so the button state matches it rather than the card just left.
        super.onBack();

        if(getCurrentCard() != null && getCurrentCard().length() > 0)
        {
            final Object card = getCardByName(getCurrentCard());
            if(card instanceof AbstractContentCard)
            {
                cardChanged((AbstractContentCard)card);
            }
        }

    }

    protected void onNextFinish()
    {
        // Same re-evaluation after moving forward, plus deferred focus on the newly shown card.
        super.onNextFinish();

        if(getCurrentCard() != null && getCurrentCard().length() > 0)
        {
            final Object card = getCardByName(getCurrentCard());
            if(card instanceof AbstractContentCard)
            {
                cardChanged((AbstractContentCard)card);
                SwingUtilities.invokeLater(new Runnable() {

                        public void run()
                        {
                            ((AbstractContentCard)card).setInitialFocus();
                        }
                    });
            }
        }
    }

    /**
     * Fills the manual card's configurable panel from top to bottom: intro text, a 12-pixel gap,
     * tray loss help, drawer loss help only when isWembleyTrayExists is true, a 6-pixel gap, and
     * then RAID level help.
     */
    private void setCustomInfoForManualCard()
    {
        JPanel topPanel = m_ManualSelectionCard.getConfigurablePanel();
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(topPanel.getBackground(), Resource
                .getString("ACTIVATE_MIRRORING_MANUAL_INTRO_TEXT"));
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(introTextArea);
        topPanel.add(Box.createVerticalStrut(12));

        // Add the help buttons

        // -- tray loss protection first
        QuickHelpButton trayLossProtectionHelpButton = new QuickHelpButton(Resource
                .getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), HELP_WHAT_IS_TRAY_LOSS_PROTECTION, m_HelpBroker);

        trayLossProtectionHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
        // Each help button sits in its own horizontal box followed by glue, and the glue takes up
        // the remaining width of the row.
        Box horizBox = Box.createHorizontalBox();
        horizBox.add(trayLossProtectionHelpButton);
        horizBox.add(Box.createHorizontalGlue());
        topPanel.add(horizBox);

        // -- drawer loss protection
        if(VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
        {

            QuickHelpButton drawerLossProtectionHelpButton = new QuickHelpButton(Resource
                    .getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),
                    HELP_WHAT_IS_DRAWER_LOSS_PROTECTION, m_HelpBroker);

            drawerLossProtectionHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
            horizBox = Box.createHorizontalBox();
            horizBox.add(drawerLossProtectionHelpButton);
            horizBox.add(Box.createHorizontalGlue());
            topPanel.add(horizBox);
        }

        // -- Add RAID Level help button
        topPanel.add(Box.createVerticalStrut(6));

        QuickHelpButton raidLevelHelpButton = new QuickHelpButton(Resource
                .getString("CREATE_VG_WIZARD_LEARN_ABOUT_RAID_LEVELS"), HELP_RAID_LEVEL,
                m_HelpBroker);
        raidLevelHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
        horizBox = Box.createHorizontalBox();
        horizBox.add(raidLevelHelpButton);
        horizBox.add(Box.createHorizontalGlue());
        topPanel.add(horizBox);
    }

    /**
     * Same kind of panel for the automatic card, in a different order: intro text, a 12-pixel gap,
     * RAID level help, a 6-pixel gap, tray loss help, then drawer loss help only when
     * isWembleyTrayExists is true.
     */
    private void setCustomInfoForAutoCard()
    {
        JPanel topPanel = m_AutoSelectionCard.getConfigurablePanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(topPanel.getBackground(), Resource
                .getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT"));
        topPanel.add(introTextArea);
        topPanel.add(introTextArea);
        topPanel.add(Box.createVerticalStrut(12));

        // -- Define and add the help buttons --
        // --> Choose raid level button first
        QuickHelpButton raidLevelHelpButton = new QuickHelpButton(Resource
                .getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), HELP_RAID_LEVEL, m_HelpBroker);
        raidLevelHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
        Box horizBox = Box.createHorizontalBox();
        horizBox.add(raidLevelHelpButton);
        topPanel.add(horizBox);
        horizBox.add(Box.createHorizontalGlue());

        // --> Tray loss protection helpbuttons
        topPanel.add(Box.createVerticalStrut(6));
        QuickHelpButton trayLossProtectionHelpButton = new QuickHelpButton(Resource
                .getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), HELP_WHAT_IS_TRAY_LOSS_PROTECTION, m_HelpBroker);

        trayLossProtectionHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
        horizBox = Box.createHorizontalBox();
        horizBox.add(trayLossProtectionHelpButton);
        horizBox.add(Box.createHorizontalGlue());
        topPanel.add(horizBox);

        // -- Drawer loss protection
        if(VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
        {

            QuickHelpButton drawerLossProtectionHelpButton = new QuickHelpButton(Resource
                    .getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),
                    HELP_WHAT_IS_DRAWER_LOSS_PROTECTION, m_HelpBroker);

            drawerLossProtectionHelpButton.setAlignmentX(RIGHT_ALIGNMENT);
            horizBox = Box.createHorizontalBox();
            horizBox.add(drawerLossProtectionHelpButton);
            horizBox.add(Box.createHorizontalGlue());
            topPanel.add(horizBox);
        }
    }

    private void setCustomInfoForNameCard()
    {

        // One GridBagLayout cell takes the intro text, spanning the rest of the row and growing
        // both ways with weights 1 and fill BOTH, so the text fills the configurable panel.
        GridBagConstraints gbc = new GridBagConstraints();

        JPanel topPanel = m_VolumeGroupNameCard.getConfigurableJPanel();
        topPanel.setLayout(new GridBagLayout());
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(topPanel.getBackground(), Resource
                .getString("ACTIVATE_MIRRORING_NAME_CARD_INTRO"));
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout)topPanel.getLayout()).setConstraints(introTextArea, gbc);
        topPanel.add(introTextArea);
    }

    /**
     * Only activates the async RVM if it's not already activated.
     */
    private void performActivateAsyncRVM() throws ManagementOperationFailedException
    {
        // The current mirroring state is read first. Activation is requested unless the state is
        // ENABLED_ARVM or ENABLED_ALL, in which case only a warning is logged and nothing is sent
        // to the array.
        int arvmActivationState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();

        if(arvmActivationState != FibreChannelRemoteMirroringState.FC_MIRROR_STATE_ENABLED_ARVM
                && arvmActivationState != FibreChannelRemoteMirroringState.FC_MIRROR_STATE_ENABLED_ALL)
        {
            // Attempting RVM activation
            Trace.getComponent(64).println(Level.INFO,
                    "Attempting the ARVM activation on the array");
            m_Facade.activateAsyncRemoteVolumeMirroring();
        }
        else
        {
            Trace.getComponent(122).println(Level.WARNING,
                    "Async RVM is already activated");
        }
    }

    /**
     * Performs the Activate of Traditional RVM based on the parameters selected on the UI.
     * 
     * @throws ManagementOperationFailedException
     */
    private void performLegacyRVMActivation() throws ManagementOperationFailedException
    {
        // Only a LEGACY volume group is created on this path; disk pools go through the other task
        // in onFinish. Any other type logs a severe message and returns without throwing.
        if(m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded())
        {
            if(m_MirrorActivationDataModel.getNewRepositoryStorageType() != StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY)
            {
                Trace.getComponent(64)
                        .println(Level.SEVERE,
                                "Invalid Volume Group type is referenced. Mirror activation failed.");
                return;
            }
            // Do the volume group creation and metadata volume creation
            createNewVolumeGroup();
            // The facade is refreshed again after the new group's free extent has been written
            // into the candidate, and before the metadata volume is placed.
            m_Facade.refresh();
            createMetadataVolume();
        }
        else
        {
            Trace
                    .getComponent(64)
                    .println(
                            Level.INFO,
                            "No volume group or disk pool creation requested. Attampting meta data volume creation.");
            // Only the metadata volume is needed.
            createMetadataVolume();
        }
    }

    private void createNewVolumeGroup() throws ManagementOperationFailedException
    {

        // The RAID level comes from whichever selection card the name card chose; here it is used
        // only in the log line.
        RAIDLevel raidLevel = m_VolumeGroupNameCard.getSelectionType() == VolumeGroupNameCard.AUTOMATIC ? m_AutoSelectionCard
                .getCurrentRaidLevel()
                : m_ManualSelectionCard.getCurrentRaidLevel();

        // The drive count in the log is the length of the selected candidate's drive reference
        // list.
        Trace.getComponent(64).println(Level.INFO, "Creating new Volume Group - Name: "
                + m_VolumeGroupNameCard.getVolumeGroupName() + ", Number of drives: "
                + m_MirrorActivationDataModel.getSelectedVolumeCandidate().getDriveRefList().getDriveRef().length
                + ", Raid level: " + raidLevel.getValue());
        m_Facade.createVolumeGroup(m_MirrorActivationDataModel.getSelectedVolumeCandidate(),
                m_VolumeGroupNameCard.getVolumeGroupName());
        // Refresh so the new volume group is visible.
        m_Facade.refresh();

        // The new group is looked up by its name, which showedCard already checked for duplicates.
        // The candidate is then pointed at the group's first free extent and switched to selection
        // by free extent, so createMetadataVolume places the volume inside the new group.
        VolumeGroupInfo volumeGroup = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(
                m_VolumeGroupNameCard.getVolumeGroupName());
        m_MirrorActivationDataModel.getSelectedVolumeCandidate().setFreeExtentRef(
                m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(
                        volumeGroup.getVolumeGroupRef())[0].getFreeExtentRef());

        // select the candidate by free extent
        m_MirrorActivationDataModel.getSelectedVolumeCandidate().getCandidateSelectionType()
                .setValue(CandidateSelectionType.CANDIDATE_SEL_FREE_EXTENT);
    }

    /**
     * This function creates the disk pool and subsequently the metadata volume on the newly created
     * disk pool.
     */
    private void createDiskPoolAndMetadataVolume()
    {
        // Pool creation reports back through a property change. Only a creationComplete event
        // whose new value is true starts the metadata volume task; other events start nothing
        // further.
        m_DiskPoolCreationCard.createDiskPool(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt)
            {
                if(evt.getPropertyName() == "creationComplete")
                {
                    if((Boolean)evt.getNewValue())
                    {
                        // Creation success. Create metadata volume on the diskpool.
                        AbstractTask<Void> metadataVolCreateTask = new MetadataVolCreateOnDiskPoolTask();
                        TaskFactory.createBackgroundBusyTask(metadataVolCreateTask,
                                ActivateRVMWizard.this).run();
                    }
                }
            }
        });
    }

    private void showActivationComplete()
    {
        // One prefix is chosen: both flags give the combined message, otherwise the message for
        // the single selected mode is used. The prefix fills argument {0} of the dialog text, and
        // stays empty when neither flag is set.
        StringBuilder activationMsgPrefix = new StringBuilder();
        if(m_MirrorActivationDataModel.isARVMActivationNeeded()
                && m_MirrorActivationDataModel.isLegacyActivationNeeded())
        {
            activationMsgPrefix.append(Resource
                    .getString("MULTIPLE_FEATURES_ACTIVATION_COMPLETE_MESSAGE"));
        }
        else if(m_MirrorActivationDataModel.isARVMActivationNeeded())
        {
            activationMsgPrefix.append(Resource
                    .getString("ARVM_FEATURE_ACTIVATION_COMPLETE_MESSAGE"));
        }
        else if(m_MirrorActivationDataModel.isLegacyActivationNeeded())
        {
            activationMsgPrefix.append(Resource
                    .getString("LEGACY_RVM_ACTIVATION_COMPLETE_MESSAGE"));
        }
        // The dialog is owned by the parent window because the wizard has already been sent a
        // closing event.
        new MessagePanel(
                Resource.getString("ACTIVATION_COMPLETE_MESSAGE_DLG_HEADER"),
                MessageFormat.format(Resource
                        .getString("ACTIVATION_COMPLETE_MESSAGE_DLG_TEXT"), activationMsgPrefix),
                3, DialogPanel.ButtonOption.OK).showDialog(
                m_ParentWindow, true);
    }

    private void createMetadataVolume() throws ManagementOperationFailedException
    {
        // The label stays null and the protection value stays 0 unless set below. With a new disk
        // pool, the value becomes 1 when the candidate is protection-information capable; with a
        // new volume group, when the name card's protection box is checked; with existing storage,
        // when the model's PI flag is set.
        String volumeGroupLabel = null;
        int protectionType = 0;

        if(m_MirrorActivationDataModel.isNewVolGroupOrDiskPoolNeeded())
        {
            volumeGroupLabel = m_VolumeGroupNameCard.getVolumeGroupName();
            StorageArrayInfo.VOLUME_GROUP_TYPE volumeGroupType = m_MirrorActivationDataModel
                    .getNewRepositoryStorageType();
            if(volumeGroupType == StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL)
            {
                // For disk pools, follow the selected candidate's protection capability.
                if(m_MirrorActivationDataModel.getSelectedVolumeCandidate()
                        .getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    protectionType = 1;
                }
            }
            else
            {
                if(m_VolumeGroupNameCard.isProtectionCheckboxChecked())
                {
                    protectionType = 1;
                }
            }
        }
        else
        {
            if(m_MirrorActivationDataModel.isPICapableMetaDataVolumeNeeded())
            {
                protectionType = 1;
            }
        }

        // After the volume is created the facade is refreshed and mirroring is activated; an
        // exception from any of these calls propagates to the running task.
        m_Facade.createMetadataVolume(m_MirrorActivationDataModel.getSelectedVolumeCandidate(),
                volumeGroupLabel, new ProtectionType(protectionType));
        m_Facade.refresh();
        m_Facade.activateMirroring();
    }

    private void createIntroductionCard()
    {
        m_ActivateRVMIntroCard = new ActivateRVMIntroCard(m_Facade, this);
    }

    private void createRVMRepositorySelectCard()
    {
        m_RVMRepositorySelectCard = new RVMRepositorySelectionCard(this, this, m_Facade,
                m_MirrorActivationDataModel);
        // The repository card's intro text depends on whether both modes are offered or only
        // synchronous mirroring.
        if(m_BothFeaturesAreSupported)
        {
            m_RVMRepositorySelectCard.setIntroText(Resource
                    .getString("ACTIVATE_MIRRORING_CREATE_REPO_INTRO_TEXT"));
        }
        else // for traditional mirroring intro text has different message.
        {
            m_RVMRepositorySelectCard.setIntroText(Resource
                    .getString("ACTIVATE_MIRRORING_CREATE_REPO_INTRO_TEXT_SM_ONLY"));
        }
    }

    private void createVolumeGroupNameCard()
    {
        // After the card is built, its configurable panel gets the wizard's own intro text.
        m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());
        setCustomInfoForNameCard();
    }

    private void createVolumeGroupAutoCard()
    {
        // The automatic card is limited to the RAID levels left after calculateSupportedRaidLevels
        // has filtered them.
        m_AutoSelectionCard = new AutoSelectionCandidateCard(this, m_MirrorActivationDataModel
                .getSupportedRAIDLevels());

        // When VolumeUtils.isFeatureEnabled is true for feature 21, the drive filter admits
        // security-capable drives, plus security-enabled ones if a lock key is set. The checkbox
        // states read here are the name card's initial ones, since that card was built just
        // before.
        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
        {
            Trace.getComponent(10).println(
                    Level.INFO,
                    "ActivateRVMWizard : createVolumeGroupAutoCardisSecurityLockKeySet = "
                            + m_Facade.getStorageArrayInfo().isSecurityLockKeySet());

            if(m_Facade.getStorageArrayInfo().isSecurityLockKeySet())
            {
                m_AutoSelectionCard.setDriveType(0, 0,
                        new SecurityType[] {new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE),
                                new SecurityType(SecurityType.SECURITY_TYPE_ENABLED)},
                                m_VolumeGroupNameCard.isProtectionCheckboxChecked(), m_VolumeGroupNameCard.isFipsCheckboxChecked());
            }
            else
            {
                m_AutoSelectionCard.setDriveType(0, 0,
                        new SecurityType[] {new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE)},
                        m_VolumeGroupNameCard.isProtectionCheckboxChecked(), m_VolumeGroupNameCard.isFipsCheckboxChecked());
            }
        }
        setCustomInfoForAutoCard();
    }

    private void createVolumeGroupManualCard()
    {
        // The manual card gets null, the model's RAID levels and two zero arguments; its drive
        // filter is set later in showingCard.
        m_ManualSelectionCard = new ManualSelectionCandidateCard(this, null,
                m_MirrorActivationDataModel.getSupportedRAIDLevels(), 0, 0);
        setCustomInfoForManualCard();
    }

    private void createDiskPoolCreationCard()
    {
        // The disk pool card receives every drive type and name on the array together with the
        // candidate lists given to the wizard.
        DriveTypesAndName[] driveTypesAndNames = StorageUtils.getAllDriveTypesAndName(m_Facade);
        m_DiskPoolCreationCard = new DiskPoolCreationCard(m_ParentWindow, m_Facade, this,
                m_HelpBroker, null, null, m_VolumeCandidateLists, driveTypesAndNames);

    }

    private void calculateSupportedRaidLevels()
    {
        // The array's supported RAID levels are copied, dropping any level whose value is 0. For
        // example, values 0, 1 and 5 become 1 and 5.
        RAIDLevel[] raidLevels = m_Facade.getStorageArrayInfo().getSupportedRAIDLevels();
        ArrayList<RAIDLevel> raidLevelsArray = new ArrayList<RAIDLevel>();
        for(int i = 0; i < raidLevels.length; i++)
        {
            if(raidLevels[i].getValue() != 0)
            {
                raidLevelsArray.add(raidLevels[i]);
            }
        }
        m_MirrorActivationDataModel.setSupportedRAIDLevels(raidLevelsArray
                .toArray(new RAIDLevel[raidLevelsArray.size()]));
    }

    /**
     * Runs once a disk pool has been created. It refreshes the facade, selects a volume candidate
     * whose free extent lies in that pool, and creates the metadata volume there; if that fails,
     * the pool is deleted and the exception rethrown.
     */
    private class MetadataVolCreateOnDiskPoolTask extends AbstractTask<Void> {

        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // The refresh must come first so that the candidate list includes free extents of the
            // new pool.
            m_Facade.refresh();
            // Iterate the volCandidates to find the desired candidate;
            VolumeGroupInfo diskpool = m_DiskPoolCreationCard.getDiskPool();
            VolumeCandidateInfo[] volumeCandidates = RepositoryUtils.getAllVolumeCandidates(m_Facade);
            // If several candidates lie in the pool, the last one in the returned order stays
            // selected; if none match, the model keeps whatever candidate it held before.
            for(VolumeCandidateInfo volCandidateInfo : volumeCandidates)
            {
                if(volCandidateInfo.getFreeExtentInfo().getVolumeGroupInfo().equals(diskpool))
                {
                    m_MirrorActivationDataModel.setSelectedVolumeCandidate(volCandidateInfo);
                    m_MirrorActivationDataModel.getSelectedVolumeCandidate()
                            .getCandidateSelectionType()
                            .setValue(CandidateSelectionType.CANDIDATE_SEL_FREE_EXTENT);
                }
            }

            try
            {
                createMetadataVolume();
            }
            catch(ManagementOperationFailedException exception)
            {
                // The newly created pool is deleted before the exception is rethrown, so the
                // failure still reaches the task and done() takes its error branch.
                m_Facade.deleteDiskPool(m_DiskPoolCreationCard.getDiskPool());
                throw exception;
            }

            return null;
        }

        protected void done()
        {
            // On success the wizard closes and the summary is shown, as in the standard path; on
            // failure only a severe trace is written.
            if(!hasErrorOccurred())
            {
                dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                showActivationComplete();
            }
            else
            {
                Trace.getComponent(64).println(Level.SEVERE,
                        "Meta data creation failed on the disk pool.");
            }
        }
    }

    /**
     * Plain holder of the wizard's choices with no validation. Every boolean defaults to false and
     * every reference to null until the constructor, the cards or the navigation methods set them.
     */
    static class MirrorActivationDataModel {

        private VolumeCandidateInfo m_SelectedVolumeCandidate;

        /**
         * Read through isNewVolGroupOrDiskPoolNeeded; when true, a new repository of type
         * m_NewRepositoryStorageType must be created before the metadata volume.
         */
        private boolean m_IsNewVolGroupNeeded;

        /**
         * Metadata volume size as given to the wizard's constructor; it appears in the
         * not-enough-capacity message.
         */
        private long m_MetadataVolumeSize;

        private boolean m_IsARVMActivationNeeded;

        private boolean m_IsLegacyActivationNeeded;

        /**
         * Null until showedCard records DISK_POOL or LEGACY for a new repository.
         */
        private StorageArrayInfo.VOLUME_GROUP_TYPE m_NewRepositoryStorageType;

        private RAIDLevel[] m_SupportedRaidLevels;

        /**
         * Decides the protection value of a metadata volume placed on existing storage; it is
         * ignored when a new repository is created.
         */
        private boolean m_IsPIEnabled = false;

        public VolumeCandidateInfo getSelectedVolumeCandidate()
        {
            return m_SelectedVolumeCandidate;
        }

        public void setSelectedVolumeCandidate(VolumeCandidateInfo selectedVolumeCandidate)
        {
            m_SelectedVolumeCandidate = selectedVolumeCandidate;
        }

        public boolean isNewVolGroupOrDiskPoolNeeded()
        {
            return m_IsNewVolGroupNeeded;
        }

        public void setIsNewVolumeGroupNeeded(boolean mIsNewVolumeGroupNeeded)
        {
            m_IsNewVolGroupNeeded = mIsNewVolumeGroupNeeded;
        }

        public long getMetadataSize()
        {
            return m_MetadataVolumeSize;
        }

        public void setMetadataSize(long metadataSize)
        {
            this.m_MetadataVolumeSize = metadataSize;
        }

        public boolean isARVMActivationNeeded()
        {
            return m_IsARVMActivationNeeded;
        }

        public void setARVMActivationNeeded(boolean isARVMActivationNeeded)
        {
            this.m_IsARVMActivationNeeded = isARVMActivationNeeded;
        }

        public boolean isLegacyActivationNeeded()
        {
            return m_IsLegacyActivationNeeded;
        }

        public void setLegacyActivationNeeded(boolean isLegacyActivationNeeded)
        {
            this.m_IsLegacyActivationNeeded = isLegacyActivationNeeded;
        }

        public StorageArrayInfo.VOLUME_GROUP_TYPE getNewRepositoryStorageType()
        {
            return m_NewRepositoryStorageType;
        }

        public void setNewRepositoryStorageType(
                StorageArrayInfo.VOLUME_GROUP_TYPE repositoryStorageType)
        {
            m_NewRepositoryStorageType = repositoryStorageType;
        }

        public RAIDLevel[] getSupportedRAIDLevels()
        {
            return m_SupportedRaidLevels;
        }

        public void setSupportedRAIDLevels(RAIDLevel[] supportedRAIDLevels)
        {
            m_SupportedRaidLevels = supportedRAIDLevels;
        }

        public boolean isPICapableMetaDataVolumeNeeded()
        {
            return m_IsPIEnabled;
        }

        public void setPICapableMetaDataVolumeNeeded(boolean isPIEnabled)
        {
            m_IsPIEnabled = isPIEnabled;
        }

    }
}

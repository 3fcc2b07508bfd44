/*
 * Runs a multi-card dialog that adds a primary volume to an asynchronous mirror group. It can
 * first create the group, the volume, or both. addCards registers cards according to what the
 * constructor received as pre-selected. showingCard sets the Back target and the Next/Finish label
 * for the card about to appear, and showedCard reads the choice on the named card and picks the
 * card Next leads to. Shared flags record which objects the user chose to create, and they drive
 * both navigation and the MirrorPairCreationTask started on Finish. That task creates the chosen
 * objects and then the member, and its DONE state reaches propertyChange, which either reports the
 * outcome or shows a completion dialog and closes the wizard.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.FreeExtentRef;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeCandidate;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <code> CreateAsyncMirrorGroupMemberWizard </code> is a wizard for Asynchronous
 * Mirror Group Member creation. It adds a primary volume, existing or newly
 * created, as a member of a mirror group.
 * It is also possible to create a mirror group before creating its first member.
 * Steps for creating a member.
 * <p>
 * <ul>
 *   <li>Select a mirror group or create new mirror group if needed.</li>
 *   <li>Select an existing volume or create new volume for the primary member.
 *     This step is skipped if the primary volume is pre-selected.</li>
 *   <li>Select a backing pool/volume group for storing the changes of the primary member.</li>
 * </ul>
 */
public class CreateAsyncMirrorGroupMemberWizard extends WizardDialog implements CardChangedListener,
                                                                                PropertyChangeListener
{
    /**
     * Each card ID is the text of a resource lookup. It serves as the card's name in addCard,
     * setNextCard and setBackCard, and it is also formatted into the card's title. Navigation
     * compares these strings with equals, so two resources that yield the same text would make
     * their branches in showingCard and showedCard impossible to tell apart.
     */
    private static final String ASYNC_MIRROR_GROUP_CREATION_CARD_ID =
        Resource.getString( "ASYNC_MIRROR_GROUP_CREATION_TITLE" );
    private static final String ASYNC_MIRROR_GROUP_SELECTION_CARD_ID =
        Resource.getString( "ASYNC_MIRROR_GROUP_SELECTION_CARD_TITLE" );
    private static final String PRIMARY_VOLUME_SELECTION_CARD_ID =
        Resource.getString( "AMG_PRIMARY_VOLUME_SELECTION_CARD_TITLE" );
    private static final String NEW_VOLUME_CREATION_CARD_ID =
        Resource.getString( "AMG_PRIMARY_VOLUME_CREATION_CARD_TITLE" );
    /**
     * The two THIN_VOL_REPO cards size the repository of a new thin primary volume. The two
     * MIRROR_*_REPO cards further down pick the mirror repository, and every path ends on one of
     * those.
     */
    private static final String THIN_VOL_REPO_AUTO_SELECTION_CARD_ID =
        Resource.getString( "THIN_VOL_REPO_CAPACITY_SELECTION_CARD_TITLE" );
    private static final String THIN_VOL_REPO_MANUAL_SELECTION_CARD_ID =
        Resource.getString( "THIN_VOL_REPO_FREESPACE_SELECTION_CARD_TITLE" );
    private static final String MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID =
        Resource.getString( "REPOSITORY_VOLUME_SELECTION_CARD_TITLE" );
    private static final String MIRROR_MANUAL_REPO_VOLUME_SELECTION_CARD_ID =
        Resource.getString( "MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE" );

    /**
     * Pixel size passed to setSize at the end of initializeComponents.
     */
    private static final int WIZARD_WIDTH = 700;
    private static final int WIZARD_HEIGHT = 660;
    /**
     * Trace component shared by the wizard and its task. propertyChange looks up the component by
     * the same id instead of using this field.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 122 );

    /* UI components */
    private AsyncMirrorGroupCreationCard m_MirrorGroupCreationCard;
    /**
     * initializeComponents always creates all eight cards, even those that addCards leaves out.
     * The fields are therefore never null once construction ends, which showedCard relies on when
     * it calls m_MirrorRepoAutoSelectCard from several branches.
     */
    private AsyncMirrorGroupSelectionCard m_SelectMirrorGroupCard;
    private AsyncMirrorGroupVolumeSelectionCard m_SelectVolumeCard;
    private VolumeCreationCard m_NewVolumeCreationCard;
    private RepositorySelectionCard m_MirrorRepoAutoSelectCard;
    private ManualRepositorySelectionCard m_MirrorRepoManualSelectCard;
    private ThinVolRepoCapacitySettingsCard m_ThinVolRepoAutoSelectCard;
    private ThinVolRepoFreeSpaceCustomizationCard m_ThinVoRepoManualSelectCard;

    /* Data model */
    private StorageArrayFacade m_Facade;
    /**
     * Candidate array passed to the volume creation card, the repository cards and each
     * RepositoryMemberCandidateSelector built in updateThinRepositoryCandidateSelection.
     */
    private VolumeCandidateInfo[] m_VolumeCandidates;
    /**
     * Single model shared by every card and the task. It holds the mirror group, the primary
     * volume, the volume definition model, the repository candidate and the remote device coupler.
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker m_HelpBroker;
    /**
     * One task instance per wizard, created in the constructor. The wizard listens to it, so its
     * DONE state drives propertyChange.
     */
    private MirrorPairCreationTask m_MirrorPairCreationTask;
    /**
     * Inner-class instance of the volume creation card, also stored in m_DataModel and given to
     * both thin repository cards. Those cards therefore edit the same object that the task later
     * reads through isThinVolume.
     */
    private VolumeCreationCard.VolumeDefinitionModel m_VolumeDefinitionModel;

    /**
     * Set when the user leaves the group selection card without choosing an existing group. onBack
     * clears it on returning to that card. The task reads it to create the group and doCleanup
     * reads it to delete that group.
     */
    private boolean m_IsMirrorGroupCreateOpted; //User selects to create a mirror group at the beginning
    /**
     * Cleared when an existing volume is chosen and set when the user proceeds to the volume
     * creation card. It tells the task to create the volume and tells doCleanup to delete it.
     */
    private boolean m_IsVolumeCreateOpted;
    private boolean m_IsMirrorGroupSelectionImplicit; //Mirror group is pre-selected
    private boolean m_IsPrimaryVolumeSelectionImplicit; //User already chose a primary volume 
    /**
     * True only while the usable size of the thick volume candidate is reduced by
     * adjustVolumeCandidateCapacity(false). The rollback on Back clears it, so the capacity is
     * never added back twice.
     */
    private boolean m_VolumeCandidateCapacityAdjustmentDone; //Is candidate capacity adjusted
    /**
     * Written by the task on its worker path and read by propertyChange once the task is DONE. It
     * separates a missing remote coupler from an error or a cancellation.
     */
    private boolean m_MirrorPairCreatePreCheckFailed;
    /**
     * Makes sure the security warning in onNextFinish appears at most once per wizard instance.
     */
    private boolean m_IsSecurityWarningShown;

    /**
     * Creates the wizard without a pre-selected mirror group or primary volume.
     *
     * @param parent the object receiving this dialog
     * @param facade facade to access the array objects
     * @param volumeCandidates list of candidates for new volume creation
     * @param helpBroker used for context sensitive help
     */
    public CreateAsyncMirrorGroupMemberWizard( Window parent, StorageArrayFacade facade,
                                               VolumeCandidateInfo[] volumeCandidates, HelpBroker helpBroker )
    {
        // Passing null for both the group and the volume leaves both implicit flags false, so
        // addCards registers every card.
        this( parent, facade, null, null, volumeCandidates, helpBroker );
    }
  
    /**
     * Creates the wizard with an optionally pre-selected mirror group and
     * primary volume. Cards for pre-selected items are not shown.
     * 
     * @param parent the object receiving this dialog
     * @param facade facade to access the array objects
     * @param mirrorGroupInfo pre-selected mirror group for the mirror pair
     * @param volumeInfo pre-selected primary volume for the mirror pair  
     * @param volumeCandidates list of candidates for new volume creation
     * @param helpBroker used for context sensitive help
     */
    public CreateAsyncMirrorGroupMemberWizard( Window parent, StorageArrayFacade facade,
                                               AsyncMirrorGroupInfo mirrorGroupInfo, VolumeInfo volumeInfo, 
                                               VolumeCandidateInfo[] volumeCandidates, HelpBroker helpBroker )
    {
        // The title and help id given here belong to the whole dialog; each card receives its own
        // help id in addCards.
        super( parent, Resource.getString( "ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE" ), 
               helpBroker, "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1" );
        m_Facade = facade;
        m_VolumeCandidates = volumeCandidates;
        m_HelpBroker = helpBroker;
        // The task and its listener are set up before any card exists, so no state change of the
        // task can be missed.
        m_MirrorPairCreationTask = new MirrorPairCreationTask();
        m_MirrorPairCreationTask.addPropertyChangeListener( this );
        m_DataModel = new CreateAsyncMirrorGroupMemberDataModel();
        // The pre-selected objects and implicit flags must be stored before initializeComponents,
        // because addCards reads the flags to decide which cards to register.
        if( null != mirrorGroupInfo )
        {
            m_DataModel.setAsyncMirrorGroupInfo( mirrorGroupInfo );
            m_IsMirrorGroupSelectionImplicit = true;
        }
        if( null != volumeInfo )
        {
            m_DataModel.setVolumeInfo( volumeInfo );
            m_IsPrimaryVolumeSelectionImplicit = true;
        }
        // Builds the cards and registers them; the card set is fixed from here on.
        initializeComponents();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cardChanged( AbstractContentCard card )
    {
        // The automatic repository card is the only card whose button label depends on an option
        // inside it. With the manual option chosen, the manual repository card still follows, so
        // the button reads Next; otherwise this card is the last one and the button reads Finish.
        if ( card == m_MirrorRepoAutoSelectCard )
        {
            if( m_MirrorRepoAutoSelectCard.isManualRepositorySelectOptionSelected() )
            {
                changeFinishToNext();
            }
            else
            {
                changeNextToFinish();
            }
        }

        // Every card change re-derives the button's enabled state from the card's own validity.
        // This also re-enables a button that showedCard disabled for a missing volume candidate,
        // as soon as the card reports valid data.
        if ( card.isDataValid() )
        {
            m_NextFinishButton.setEnabled( true );
        }
        else
        {
            m_NextFinishButton.setEnabled( false );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void propertyChange( PropertyChangeEvent event )
    {
        // Only the transition to DONE is handled. The branches are tested in order: the precheck
        // flag comes first because a run with no remote coupler returns normally from doTask.
        // Error and cancel only trace and leave the wizard open for another attempt.
        if ( event.getPropertyName() == "state" &&
             event.getNewValue() == Task.State.DONE )
        {
            if( m_MirrorPairCreatePreCheckFailed )
            {
                // Modal message shown when doTask found no coupler for the remote array; by then
                // doCleanup has already removed whatever this run created.
                MessagePanel messagePanel =
                    new MessagePanel(
                        Resource.getString( "OPERATION_DISALLOWED_TITLE" ),
                        Resource.getString( "NO_CONTACT_TO_REMOTE_ARRAY" ),
                        4,
                        DialogPanel.ButtonOption.OK
                    );
                messagePanel.showDialog( this, true );
                Trace.getComponent( 122 ).println(
                    Level.INFO,
                    "Precheck failed before attmpting Asynchronus mirror group member addition." +
                    " Cannot contact the remote array" );
            }
            else if ( m_MirrorPairCreationTask.hasErrorOccurred() )
            {
                Trace.getComponent( 122 ).println(
                    Level.INFO,
                    "Error occured during Asynchronus mirror group member addition." );
            }
            else if ( m_MirrorPairCreationTask.isCancelled() )
            {
                Trace.getComponent( 122 ).println(
                    Level.INFO,
                    "Asynchronus mirror group member addition has been cancelled." );
            }
            else
            {
                // Success path: the completion dialog is offered first, and only then is the
                // wizard closed.
                onDone();
                // Closes the wizard by posting a window-closing event to itself.
                dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void showingCard( String cardName )
    {
        // The group selection card is the first card shown, so it has no Back target.
        if( cardName.equals( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID ) )
        {
            setBackCard( null );
            changeFinishToNext();
        }
        else if( cardName.equals( ASYNC_MIRROR_GROUP_CREATION_CARD_ID ) )
        {
            changeFinishToNext();
            setBackCard( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID );
        }
        else if( cardName.equals( PRIMARY_VOLUME_SELECTION_CARD_ID ) )
        {
            // With a pre-selected group, the group cards were never added, so this card has no
            // Back target.
            if( m_IsMirrorGroupSelectionImplicit )
            {
                setBackCard( null );
            }
            else
            {
                setBackCard( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID );
            }
            changeFinishToNext();
        }
        else if( cardName.equals( NEW_VOLUME_CREATION_CARD_ID ) )
        {
            // The volume creation card is reached only from primary volume selection.
            setBackCard( PRIMARY_VOLUME_SELECTION_CARD_ID );
            changeFinishToNext();
        }
        else if( cardName.equals( THIN_VOL_REPO_AUTO_SELECTION_CARD_ID ) )
        {
            // The thin repository capacity card is reached only from the volume creation card,
            // after choosing a thin volume.
            setBackCard( NEW_VOLUME_CREATION_CARD_ID );
            changeFinishToNext();
        }
        else if( cardName.equals( THIN_VOL_REPO_MANUAL_SELECTION_CARD_ID ) )
        {
            setBackCard( THIN_VOL_REPO_AUTO_SELECTION_CARD_ID );
            changeFinishToNext();
        }
        else if( cardName.equals( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID ) )
        {
            // The Back target follows the path the user took. For example, with no pre-selected
            // volume, creating a thick volume leads back to the volume creation card, and creating
            // a thin volume with the recommended repository leads back to the thin capacity card.
            // Choosing an existing volume leads back to primary volume selection.
            if( !m_IsPrimaryVolumeSelectionImplicit )
            {
                if( m_IsVolumeCreateOpted )
                {
                    defineBackCardForVolCreateFlow();
                }
                else
                {
                    setBackCard( PRIMARY_VOLUME_SELECTION_CARD_ID );
                }
            }
            else if( m_IsMirrorGroupCreateOpted )
            {
                /*
                 * The primary volume is pre-selected and a new mirror group
                 * is being created, so the previous card is the Mirror Group
                 * Creation Card.
                 */
                setBackCard( ASYNC_MIRROR_GROUP_CREATION_CARD_ID );
            }
            else
            {
                setBackCard( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID );
            }
            // Sets the label from the card's current option; cardChanged keeps it in step
            // afterwards.
            if( m_MirrorRepoAutoSelectCard.isManualRepositorySelectOptionSelected() )
            {
                changeFinishToNext();
            }
            else
            {
                changeNextToFinish();
            }
        }
        else if( cardName.equals( MIRROR_MANUAL_REPO_VOLUME_SELECTION_CARD_ID ) )
        {
            setBackCard( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
            // The manual card is set up again on every showing, so it starts from the state in
            // force when it is entered.
            m_MirrorRepoManualSelectCard.initializeManualRepositorySelection();
        }
        // Refreshes button enablement and the dialog title for the card being shown.
        updateNavigationControl();
    }
 
    /**
     * {@inheritDoc}
     */
    @Override
    protected void showedCard( String cardName )
    {
        // Leaving group selection: choosing an existing group skips the creation card, and any
        // other choice goes to it.
        if( cardName.equals( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID ) )
        {
            if( m_SelectMirrorGroupCard.isExistingMirrorGroupSelected() )
            {
                /*
                 * Existing mirror group is selected. So no need to create one.
                 * Check for thin2thin mirroring support. If the process doesn't 
                 * match the criteria return without any change in the 
                 * card sequence.
                 */
                if ( !checkForThin2ThinMirroringSupport( ) )  //No array with thin2thin support
                {
                    // Naming the current card as the next one keeps the user here. The return also
                    // skips initializing the repository card. hasThin2ThinMirrorSupport has
                    // already shown the error.
                    setNextCard( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID );
                    return;
                }
                
                // Cleared so that a path through an existing group does not carry over an earlier
                // choice to create a volume.
                m_IsVolumeCreateOpted = false;
                
                /*
                 * Without a pre-selected primary volume, a volume for the
                 * primary member is selected next. Otherwise the next card
                 * is the repository selection card.
                 */
                if( !m_IsPrimaryVolumeSelectionImplicit )
                {
                    setNextCard( PRIMARY_VOLUME_SELECTION_CARD_ID );
                }
                else
                {
                    setNextCard( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
                }
            }
            else
            {
                // Stays true until onBack lands on this card again.
                m_IsMirrorGroupCreateOpted =  true;
                setNextCard( ASYNC_MIRROR_GROUP_CREATION_CARD_ID );
            }
            // Both branches that reach this line prepare the automatic repository card, even when
            // the group creation card comes first.
            m_MirrorRepoAutoSelectCard.initializeAutoRepositorySelection();
        }
        else if( cardName.equals( PRIMARY_VOLUME_SELECTION_CARD_ID ) )
        {
            // Leaving primary volume selection: an existing volume goes straight to repository
            // selection, and a new volume goes through the feasibility checks first.
            if( m_SelectVolumeCard.isExistingVolumeSelected() )
            {
                /*
                 * Existing volume is selected for Primary member creation. So,
                 * no need to create one. Check for thin2thin mirroring support.
                 * If the process doesn't match the criteria return without any
                 * change in the card sequence.
                 */
                if( !checkForThin2ThinMirroringSupport() )
                {
                        setNextCard( PRIMARY_VOLUME_SELECTION_CARD_ID );
                        return;
                }

                setNextCard( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
                m_IsVolumeCreateOpted = false;
                m_MirrorRepoAutoSelectCard.initializeAutoRepositorySelection();
            }
            else
            {
                /*
                 * A new volume is going to be created. Stay on this card if
                 * volume creation is not possible in the selected volume group.
                 */
                if( isVolumeCreationNotFeasible() )
                {
                    // Staying put after isVolumeCreationNotFeasible has already shown its message.
                    setNextCard( PRIMARY_VOLUME_SELECTION_CARD_ID );
                    return;
                }

                // The candidate check below reads the volume definition model after this
                // initialization has run.
                m_NewVolumeCreationCard.initializeVolumeCreation();

                /*
                 * Without a volume candidate the volume cannot be created;
                 * give a hard-stop message.
                 */
                if( m_DataModel.getVolumeDefinitionModel().getVolumeCandidate() == null )
                {
                    setNextCard( PRIMARY_VOLUME_SELECTION_CARD_ID );
                    showInvalidVolumeCandidate( m_DataModel.getVolumeDefinitionModel().getVolumeGroup() );
                    // The button stays disabled until a later card change reports valid data
                    // through cardChanged.
                    m_NextFinishButton.setEnabled( false );
                    return;
                }
                setNextCard( NEW_VOLUME_CREATION_CARD_ID );
                // From here the task will create a volume and doCleanup may delete it.
                m_IsVolumeCreateOpted = true;
            }
        }
        else if( cardName.equals( NEW_VOLUME_CREATION_CARD_ID ) )
        {
            /*
             * If user hit back button, no need to perform this post-processing
             */
            if( backButtonHit() )
            {
                // Going back skips the thin2thin check, the thin repository selection and the
                // capacity adjustment.
                return;
            }
            postProcessVolumeCreationIntroCard();
        }
        else if( cardName.equals( ASYNC_MIRROR_GROUP_CREATION_CARD_ID ) )
        {
            //Verify for the thin capable pair
            DeviceCoupler remoteDeviceCoupler = 
                m_MirrorGroupCreationCard.getSelectedRemoteArray().getRemoteDeviceCoupler();
            // The remote coupler comes from the array chosen on this card. The thin2thin check
            // applies only when moving forward with a thin primary volume in the data model.
            if ( !backButtonHit() &&
                 m_DataModel.getVolumeInfo() instanceof ThinVolumeInfo &&
                 !hasThin2ThinMirrorSupport( remoteDeviceCoupler ) )
            {
                // Naming this card as next keeps the user on the creation card.
                setNextCard( CreateAsyncMirrorGroupMemberWizard.ASYNC_MIRROR_GROUP_CREATION_CARD_ID );
                TRACE_COMPONENT.println( Level.INFO,
                    "Remote array {0} is not capable of delivering thin2thin style of mirroring.",
                    ( (ServiceBrokerSupport) remoteDeviceCoupler ).getDeviceName() );
                return;
            }
            
            //Decide the next card
            if( m_IsPrimaryVolumeSelectionImplicit )
            {
                // With a pre-selected volume, the volume cards were never added, so the automatic
                // repository card comes next and is prepared here.
                m_MirrorRepoAutoSelectCard.initializeAutoRepositorySelection();
                setNextCard( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
            }
            else
            {
               // Otherwise the primary volume is chosen after the group is defined.
               setNextCard( PRIMARY_VOLUME_SELECTION_CARD_ID );
            }
        }
        else if( cardName.equals( THIN_VOL_REPO_AUTO_SELECTION_CARD_ID ) )
        {
            // Stores the card's settings in the shared volume definition model before choosing
            // between the recommended and manual branches.
            m_ThinVolRepoAutoSelectCard.updateDataModel();
            if( m_ThinVolRepoAutoSelectCard.isRecommendedSelected() )
            {
                m_MirrorRepoAutoSelectCard.initializeAutoRepositorySelection();
                setNextCard( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
            }
            else
            {
                // The manual thin repository card is prepared only when the recommended settings
                // are declined.
                m_ThinVoRepoManualSelectCard.initializeRepositorySelection();
                setNextCard( THIN_VOL_REPO_MANUAL_SELECTION_CARD_ID );
            }
        }
        else if( cardName.equals( THIN_VOL_REPO_MANUAL_SELECTION_CARD_ID ) )
        {
            setNextCard( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
            // Stores the manual thin repository settings first; the automatic mirror repository
            // card is prepared afterwards.
            m_ThinVoRepoManualSelectCard.updateDataModel();
            m_MirrorRepoAutoSelectCard.initializeAutoRepositorySelection();
        }
        else if( cardName.equals( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID ) )
        {
            //Going back: restore the volume candidate capacity adjusted earlier.
            if( backButtonHit() &&
                m_VolumeCandidateCapacityAdjustmentDone )
            {
                // The rollback adds back the same physical capacity that the forward step
                // subtracted. For example, a candidate with usable size 800 and a thick volume of
                // 200 went to 600 going forward and returns to 800 here. Clearing the flag stops a
                // second Back from adding 200 again.
                adjustVolumeCandidateCapacity( true );
                m_VolumeCandidateCapacityAdjustmentDone = false;
            }

            // Otherwise the next card is left unchanged, since this card then ends the wizard with
            // Finish.
            if( m_MirrorRepoAutoSelectCard.isManualRepositorySelectOptionSelected() )
            {
                setNextCard( MIRROR_MANUAL_REPO_VOLUME_SELECTION_CARD_ID );
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onBack()
    {
        // After super.onBack, getCurrentCard names the card now shown. Landing on group selection
        // cancels the creation choice, so a later pick of an existing group does not create one.
        super.onBack();
        if( getCurrentCard().equals( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID ) )
        {
            m_IsMirrorGroupCreateOpted =  false;
        }
        updateNavigationControl();
    }
        
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onNextFinish()
    {
        // The base class moves to the next card first, so getPreviousCard below is compared with
        // the two selection cards.
        super.onNextFinish();
        updateNavigationControl();

        /*
         * Display the security alert. This alert will be shown exactly once
         * during the lifetime of this wizard instance.
         */
        if( !m_IsSecurityWarningShown &&
            ( getPreviousCard().equalsIgnoreCase( ASYNC_MIRROR_GROUP_SELECTION_CARD_ID ) ||
             (getPreviousCard().equalsIgnoreCase( PRIMARY_VOLUME_SELECTION_CARD_ID ) ) ) )
        {
            displaySecurityWarningDialog();
            m_IsSecurityWarningShown = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinish()
    {
        // Finish does not create anything on this thread; the work runs in the background task
        // started by verifyForUnderSizedRepoAndCompleteAMG.
        verifyForUnderSizedRepoAndCompleteAMG();
    }

    /**
     * Displays the security warning dialog.
     */
    private void displaySecurityWarningDialog()
    {
        // Warning dialog with only an OK button, shown with setVisible(true).
        MessageDialog messageDialog =
             new MessageDialog( this, Resource.getString( "MIRROR_VOLUME_SECURITY_WARNING_TITLE" ),
                  Resource.getString( "MIRROR_VOLUME_SECURITY_WARNING_TEXT" ),
                  MessageContentPanel.IconOption.WARNING,
                  DialogPanel.ButtonOption.OK );
        messageDialog.setVisible( true );
    }

    /**
     * Sets up the repository candidate selector for thin volume creation and
     * stores the first manual repository candidate in the volume definition model.
     */
    private void updateThinRepositoryCandidateSelection()
    {
        // Builds a RepositoryMemberCandidateSelector for the new thin volume and hands it to the
        // volume creation card. The desired repository capacity is the array's default minimum
        // provisioned capacity for thin volumes. The first candidate from
        // getManualRepositoryMemberCandidate becomes the model's repository candidate, so that
        // list must hold at least one entry.
        VolumeCreationCard.VolumeDefinitionModel volDefModel =
            m_DataModel.getVolumeDefinitionModel();
        // Protection information counts as enabled for any protection type other than
        // TYPE_0_PROTECTION.
        boolean isPIEnabled = volDefModel.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION ?
                      true : false;
        long desiredRepositoryCapacity =
          m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity();
        RepositoryMemberCandidateSelector repoCandSelector =
            new RepositoryMemberCandidateSelector(
                volDefModel.getVolumeGroup(),
                isPIEnabled,
                volDefModel.getVolumeCapacity(),
                desiredRepositoryCapacity,
                true,
                m_VolumeCandidates,
                m_Facade );
        // The creation card keeps this selector for later repository choices on the thin
        // repository cards.
        m_NewVolumeCreationCard.setRepositoryCandidateSelector( repoCandSelector );
        List<ConcatVolumeCandidate> repositoryCandidateList =
            repoCandSelector.getManualRepositoryMemberCandidate(
                volDefModel.getVolumeCapacity(), desiredRepositoryCapacity, true, true );
        // The first manual candidate becomes the default repository candidate of the volume
        // definition model.
        volDefModel.setRepositoryCandidate( repositoryCandidateList.get( 0 ) );
        return;
    }

    /**
     * Post-Processor for Volume Creation Intro Card.
     */
    private void postProcessVolumeCreationIntroCard()
    {
        // Runs when the user moves forward from the volume creation card. An unchanged definition
        // model keeps the user on the card. Otherwise the thin2thin check runs, then the flow
        // branches into the thin repository cards or, for a thick volume, straight to mirror
        // repository selection.
        VolumeCreationCard.VolumeDefinitionModel volumeDefModel =
            m_DataModel.getVolumeDefinitionModel();
        boolean isVolDefModelUpdated = m_NewVolumeCreationCard.isVolumeCreationModelUpdated();

        if( !isVolDefModelUpdated )
        {
            setNextCard( NEW_VOLUME_CREATION_CARD_ID );
        }
        else
        {
            if( !checkForThin2ThinMirroringSupport() )
            {
                // Staying on the creation card; the remote capability error has already been
                // shown.
                setNextCard( NEW_VOLUME_CREATION_CARD_ID );
                return;
            }

            if( m_NewVolumeCreationCard.isThinVolumeCreationSelected() )
            {
                // The thin flag is set before the candidate selection so that later readers of
                // isThinVolume see the new volume as thin.
                volumeDefModel.setThinVolume( true );
                updateThinRepositoryCandidateSelection();
                setNextCard( THIN_VOL_REPO_AUTO_SELECTION_CARD_ID );
                // The capacity card is prepared after the repository candidate has been stored in
                // the model.
                m_ThinVolRepoAutoSelectCard.initializeRepositorySelection();
            }
            else
            {
                setNextCard( MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
                // The flag is cleared before the adjustment so that adjustVolumeCandidateCapacity
                // takes the thick branch and subtracts the requested volume capacity.
                volumeDefModel.setThinVolume( false );
                //Adjust the volume candidate capacity down with
                //the requested amount.
                adjustVolumeCandidateCapacity( false );
                // Records the outstanding adjustment, which showedCard undoes if the user goes
                // back from the automatic repository card.
                m_VolumeCandidateCapacityAdjustmentDone = true;
                // The automatic repository card is initialized after the adjustment has been
                // applied.
                m_MirrorRepoAutoSelectCard.initializeAutoRepositorySelection();
            }
        }
    }

    /**
     * Check for thin2thin suppport if the primary volume is thin or user atempts to create 
     * a thin volume.
     * 
     * @return true if conditions are met else false.
     */
    private boolean checkForThin2ThinMirroringSupport()
    {
        // Returns true without contacting the remote array unless the data model's volume is a
        // ThinVolumeInfo or the definition model is marked thin. Otherwise the remote coupler is
        // resolved from the model's mirror group.
        if( !( m_DataModel.getVolumeInfo() instanceof ThinVolumeInfo ) &&
            !m_DataModel.getVolumeDefinitionModel().isThinVolume() )
        {
            return true;
        }
        
        DeviceCoupler remoteDeviceCoupler = 
            SamUtilities.getRemoteArrayDeviceCoupler( 
                m_Facade, m_DataModel.getAsyncMirrorGroupInfo() );
        // hasThin2ThinMirrorSupport has already shown the error dialog; this method only adds a
        // trace line and reports false.
        if( !hasThin2ThinMirrorSupport( remoteDeviceCoupler ) )
        {
            // The cast requires the coupler to implement ServiceBrokerSupport.
            String remoteArrayName = ( (ServiceBrokerSupport) remoteDeviceCoupler ).getDeviceName();
            TRACE_COMPONENT.println( Level.INFO, 
                                     "Remote array {0} is not capable of delivering thin2thin style of mirroring.", 
                                     remoteArrayName );
            return false;
        }
        return true;
    }

    /**
     * Temporarily adjust the capacity of the selected volume candidate for new
     * volume creation, or roll the adjustment back.
     */
    private void adjustVolumeCandidateCapacity( boolean rollbackAdjustDown )
    {
        // Changes the usable size of the candidate object returned by the volume definition model.
        // For a thin volume, the capacity is that of the data model's repository candidate; for a
        // thick volume, it is the requested volume capacity. The true and false calls are paired
        // through m_VolumeCandidateCapacityAdjustmentDone.
        VolumeCreationCard.VolumeDefinitionModel volumeDefModel =
            m_DataModel.getVolumeDefinitionModel();

        VolumeCandidate selectedVolumeCandidateForVolume =
            volumeDefModel.getVolumeCandidate();
        long physicalCapacity;
        if( volumeDefModel.isThinVolume() )
        {
            physicalCapacity =  RepositoryUtils.getCandidateCapacity(
                m_DataModel.getRepositoryCandidate(), m_Facade.getStorageArrayInfo() );
        }
        else
        {
            physicalCapacity = volumeDefModel.getVolumeCapacity();
        }
        if( rollbackAdjustDown )
        {
            // Rollback adds the capacity back, for example 600 + 200 = 800.
            selectedVolumeCandidateForVolume.setUsableSize(
                    selectedVolumeCandidateForVolume.getUsableSize() + physicalCapacity );
        }
        else
        {
            // Forward step subtracts the capacity, for example 800 - 200 = 600.
            selectedVolumeCandidateForVolume.setUsableSize( 
                selectedVolumeCandidateForVolume.getUsableSize() - physicalCapacity );
        }
    }

    /**
     * back card for Volume Creation Flow is defined here. Back card will be
     * different for thin volume creation.
     */
    private void defineBackCardForVolCreateFlow()
    {
        // For a thin volume, Back returns to whichever thin repository card the user last left:
        // the capacity card if the recommended option was kept, otherwise the free space card.
        if( m_DataModel.getVolumeDefinitionModel().isThinVolume() )
        {
            if( m_ThinVolRepoAutoSelectCard.isRecommendedSelected() )
            {
                setBackCard( THIN_VOL_REPO_AUTO_SELECTION_CARD_ID );
            }
            else
            {
                setBackCard( THIN_VOL_REPO_MANUAL_SELECTION_CARD_ID );
            }
        }
        else
        {
            // A thick volume has no thin repository cards, so Back goes to volume creation.
            setBackCard( NEW_VOLUME_CREATION_CARD_ID );
        }
    }

    /**
     * Perform necessary checks on Volume Group for which the Free Extent
     * is selected before attempting Volume Creation.
     *
     * @return true if volume creation is infeasible in the context
     */
    private boolean isVolumeCreationNotFeasible()
    {
        // The checks run in a fixed order, and the first failure shows its own modal message and
        // returns true. For example, a group that is both non-optimal and holding a hot spare
        // reports only the non-optimal state. A group with no volumes passes the final loop and
        // yields false.
        VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel =
            m_DataModel.getVolumeDefinitionModel();
        VolumeGroupInfo volumeGroupInfo = volumeDefinitionModel.getVolumeGroup();
        FreeExtentInfo freeExtentInfo = volumeDefinitionModel.getFreeExtent();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // 1: volume group state complete (optimal)
        if( volumeGroupInfo.getVolumeGroupState( storageArrayInfo ) != 1 )
        {
            showVolumeGroupStateNonOptimal( volumeGroupInfo );
            return true;
        }
        else if( VolumeUtils.volumeGroupForFreeExtentHasAHotSpare( freeExtentInfo, storageArrayInfo ) )
        {
            showVolumeGroupHasAHotSpare( volumeGroupInfo );
            return true;
        }
        else if( VolumeUtils.volumeGroupForFreeExtentHasAnOfflineDrive( freeExtentInfo, storageArrayInfo ) )
        {
            showVolumeGroupHasAOfflineDrive( volumeGroupInfo );
            return true;
        }
        else if( VolumeUtils.isMaxVolumesLimitAttained( storageArrayInfo ) )
        {
            showVolumeLimitAttained();
            return true;
        }
        else if( VolumeUtils.isMaxVolumesOnVolumeGroupAttained( volumeGroupInfo, storageArrayInfo ) )
        {
            showVolumOnVolumeGroupLimitAttained( volumeGroupInfo );
            return true;
        }
        else
        {
            VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(
                volumeGroupInfo.getVolumeGroupRef() );
            // Any volume in the group that is in a reconfiguration or copy-back/reconstruct
            // operation makes the free extent unusable.
            for ( VolumeInfo volumeInfo : volumeInfos )
            {
                if ( VolumeUtils.isVolumeInAReconfigurationOperation( volumeInfo ) ||
                     VolumeUtils.isVolumeInACopyBackReconstructOperation( volumeInfo ))
                {
                    showInvalidFreeExtentMessage( volumeGroupInfo );
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Display the message for Volume Group State being other than optimal.
     * The operation to create volume cannot proceed.
     *
     * @param volumeGroupInfo Volume Group
     */
    private void showVolumeGroupStateNonOptimal( VolumeGroupInfo volumeGroupInfo )
    {
        String message;
        // Each of the show methods below picks disk pool or volume group wording from isDiskPool
        // and shows a modal message with an OK button.
        if ( volumeGroupInfo.isDiskPool() )
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATION_DISK_POOL_NOT_OPTIMAL_MESSAGE" );
        }
        else
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATION_VOLUME_GROUP_NOT_OPTIMAL_MESSAGE" );
        }
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ), message,
            2,
            DialogPanel.ButtonOption.OK );
        messagePanel.showDialog( this, true );
    }

    /**
     * Display the message for Volume Group has Offline Drive.
     * The operation to create volume cannot proceed.
     *
     * @param volumeGroupInfo Volume Group
     */
    private void showVolumeGroupHasAOfflineDrive( VolumeGroupInfo volumeGroupInfo )
    {
        String message;
        if ( volumeGroupInfo.isDiskPool() )
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATION_DISK_POOL_HAS_OFFLINE_DRIVE_MESSAGE" );
        }
        else
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATION_VOLUME_GROUP_HAS_OFFLINE_DRIVE_MESSAGE" );
        }
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ), message,
            2,
            DialogPanel.ButtonOption.OK );
        messagePanel.showDialog( this, true );
    }

    /**
     * Display the message for Volume Group has a Hot Spare in use.
     * The operation to create volume cannot proceed.
     *
     * @param volumeGroupInfo Volume Group
     */
    private void showVolumeGroupHasAHotSpare( VolumeGroupInfo volumeGroupInfo )
    {
        String message;
        if ( volumeGroupInfo.isDiskPool() )
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATION_DISK_POOL_HAS_A_HOTSPARE_MESSAGE" );
        }
        else
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATION_VOLUME_GROUP_HAS_A_HOTSPARE_MESSAGE" );
        }
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ), message,
            2,
            DialogPanel.ButtonOption.OK );
        messagePanel.showDialog( this, true );
    }

    /**
     * Display the message for the Free Extent being invalid because a
     * Volume in the same Volume Group is in a reconfiguration or
     * Copy Back / Reconstruct operation.
     *
     * @param volumeGroupInfo Volume Group
     */
    private void showInvalidFreeExtentMessage( VolumeGroupInfo volumeGroupInfo )
    {
        String message;
        if ( volumeGroupInfo.isDiskPool() )
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATE_DISK_POOL_FREE_EXTENT_INVALID_MESSAGE" );
        }
        else
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATE_VOLUME_GROUP_FREE_EXTENT_INVALID_MESSAGE" );
        }
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ), message,
            2, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( this, true );
    }

    /**
     * Display the message detailing that no Volume Candidate is available.
     *
     * @param volumeGroupInfo Volume Group
     */
    private void showInvalidVolumeCandidate( VolumeGroupInfo volumeGroupInfo )
    {
        String message;
        if ( volumeGroupInfo.isDiskPool() )
        {
            message = Resource.getString( "MIRROR_VOLUME_CREATE_DISK_POOL_VOLUME_CANDIDATE_MISSING_MESSAGE" );
        }
        else
        {
            message = Resource.getString(
                "MIRROR_VOLUME_CREATE_VOLUME_GROUP_VOLUME_CANDIDATE_MISSING_MESSAGE" );
        }
        // The group's label becomes the first format argument of the chosen message.
        message = MessageFormat.format( message, volumeGroupInfo.getUserAssignedLabel() );
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ), message,
            4, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( this, true );
    }

    /**
     * Display the message for max volume per volume group limit has been attained.
     *
     * @param volumeGroupInfo Volume Group
     */
    private void showVolumOnVolumeGroupLimitAttained( VolumeGroupInfo volumeGroupInfo )
    {
        // The per-group maximum comes from the array's feature parameters; it is format argument 0
        // and the group label is argument 1.
        int maxVolumesPerGroup = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumesPerGroup();
        String message = MessageFormat.format(
            Resource.getString( "MIRROR_VOLUME_CREATE_MAX_VOLUME_PER_VOLUME_GROUP_LIMIT_ATTAINED" ),
            maxVolumesPerGroup, volumeGroupInfo.getUserAssignedLabel() );
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ), message,
            4, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( this, true );
    }

    /**
     * Display the message for max volume limit has been attained.
     */
    private void showVolumeLimitAttained()
    {
        // The array-wide volume maximum is the only format argument.
        int maxVolumesPerArray = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes();
        String message = MessageFormat.format(
            Resource.getString( "MIRROR_VOLUME_CREATE_VOLUME_LIMIT_ATTAINED_MESSAGE" ),
            maxVolumesPerArray );
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ), message,
            4, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( this, true );
    }

    /**
     * Verifies whether the remote array supports thin2thin mirroring. If not,
     * shows an error.
     *
     * @return true if remote array is thin2thin mirroring capable.
     */
    private boolean hasThin2ThinMirrorSupport( DeviceCoupler remoteDeviceCoupler )
    {
        // On a negative answer this method shows the error itself. Callers only trace and keep the
        // user on the current card.
        boolean isRemoteArrayT2TCapable = MirrorUtils.isRemoteArrayThin2ThinCapable(
            remoteDeviceCoupler, m_Facade );
        if( !isRemoteArrayT2TCapable )
        {
            MessagePanel errorResponsePanel =
                new MessagePanel(
                        Resource.getString( "MIRROR_PAIR_CREATE_ERROR_TITLE" ),
                        Resource.getString( "NO_REMOTE_THIN2THIN_MIRRORING_SUPPORT_ERROR_MESSAGE" ),
                        3,
                        DialogPanel.ButtonOption.OK );
            errorResponsePanel.showDialog( this, true );
            return false;
        }
        return true;
    }

    /**
     * Verify for Under-sized Repository for the mirroring.
     * once the verification completes, the back ground busy task
     * will be initiated to perform mirror pair creation.
     */
    private void verifyForUnderSizedRepoAndCompleteAMG() 
    {
        String confirmationMessage;
        confirmationMessage = Resource.getString( "UNDERSIZED_REPOSITORY_SINGLE_MESSAGE" );

        // The undersized-repository confirmation is asked only when Finish is pressed on the
        // manual repository card with an undersized repository chosen.
        if( getCurrentCard().equals( MIRROR_MANUAL_REPO_VOLUME_SELECTION_CARD_ID ) &&
            m_MirrorRepoManualSelectCard.isUnderSizedRepositorySelected() )
        {
            MessagePanel messagePanel =
                new MessagePanel(
                    Resource.getString( "UNDERSIZED_REPOSITORY_TITLE" ),
                    confirmationMessage,
                    2, 
                    DialogPanel.ButtonOption.YES_NO
                );
            messagePanel.showDialog( this, true );
            messagePanel.addDialogPanelListener( new DialogPanelListener()
            {
                @Override
                public void panelClosed( DialogPanelEvent event )
                {
                    // Only a Yes response starts the creation task.
                    if( ( (MessagePanel) event.getSource() ).getResponse().equals( DialogPanel.YES_LABEL ) )
                    {
                        TaskFactory.createBackgroundBusyTask(
                            m_MirrorPairCreationTask, CreateAsyncMirrorGroupMemberWizard.this ).run();
                    }
                }
            } );
        }
        else
        {
            // The busy task runs m_MirrorPairCreationTask with this wizard as its owner; its state
            // changes reach propertyChange.
            TaskFactory.createBackgroundBusyTask( m_MirrorPairCreationTask, this ).run();
        }
    }

    /**
     * Updates the <i>Next</i> button to reflect the data validity of the current card.
     */
    private void updateNavigationControl()
    {
        // Enables the button from the current card's validity and sets the dialog title from the
        // card's title.
        final AbstractContentCard currentCard = (AbstractContentCard) getCardByName( getCurrentCard() );
        if ( currentCard.isDataValid() == false )
        {
            m_NextFinishButton.setEnabled( false );

            // Now that invalid data is detected, set focus to the
            // first text field requiring input
            SwingUtilities.invokeLater( new Runnable()
            {
                public void run()
                {
                    currentCard.setInitialFocus();
                }
            } );

        }
        else
        {
            m_NextFinishButton.setEnabled( true );
        }
        setTitle( ((AbstractContentCard) getCardByName( getCurrentCard() )).getCardTitle() );
    }

    /**
     * Initialize a
     * {@link CreateAsyncMirrorGroupMemberWizard} object.
     */
    private void initializeComponents()
    {
        /* ASYNC MIRROR GROUP CARDS */
        m_MirrorGroupCreationCard =
            new AsyncMirrorGroupCreationCard( m_Facade, m_DataModel,
                    MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                          ASYNC_MIRROR_GROUP_CREATION_CARD_ID ),
                                          "GUID-EEAD6326-BE1B-4111-A3F5-1A8BFDF75CDC", m_HelpBroker );
        // Each card title is the suffix resource formatted with that card's ID.
        m_SelectMirrorGroupCard =
            new AsyncMirrorGroupSelectionCard( m_Facade, this,
                    MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                          ASYNC_MIRROR_GROUP_SELECTION_CARD_ID ),
                                        m_DataModel, "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1" );
        /* Primary Volume Cards */
        m_SelectVolumeCard =
            new AsyncMirrorGroupVolumeSelectionCard( this, m_Facade, this,
                    MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                                PRIMARY_VOLUME_SELECTION_CARD_ID ),
                    Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_VOLUME_CARD_INTRO_TITLE" ),
                    "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1", m_VolumeCandidates, m_DataModel,
                    Resource.getIcon( "ICON_ARVM_MIRROR_PRIMARY_SELECT" ), m_HelpBroker );
        m_NewVolumeCreationCard =
            new VolumeCreationCard( m_Facade, m_VolumeCandidates, this,
                    MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                          NEW_VOLUME_CREATION_CARD_ID ),
                                          m_DataModel, m_HelpBroker );
        // The qualified new needs the creation card instance, so that card must exist first. The
        // model is stored in m_DataModel before the two thin cards receive it, so all of them
        // share one object.
        m_VolumeDefinitionModel =
            m_NewVolumeCreationCard.new VolumeDefinitionModel();
        m_DataModel.setVolumeDefinitionModel( m_VolumeDefinitionModel );
        m_ThinVolRepoAutoSelectCard =
            new ThinVolRepoCapacitySettingsCard( m_VolumeDefinitionModel,
                    MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                          THIN_VOL_REPO_AUTO_SELECTION_CARD_ID ), m_HelpBroker );
        m_ThinVoRepoManualSelectCard =
            new ThinVolRepoFreeSpaceCustomizationCard( m_VolumeDefinitionModel, this,
                    MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                          THIN_VOL_REPO_MANUAL_SELECTION_CARD_ID ), m_HelpBroker );

        /* REPOSITORY SELECTION CARDS */
        String cardTitle =
            MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                  MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID );
        // The automatic repository card gets this wizard as its change listener, so cardChanged
        // can follow its manual option.
        m_MirrorRepoAutoSelectCard =
            new RepositorySelectionCard( this, m_Facade, this, m_VolumeCandidates, cardTitle, m_DataModel, 
                                    "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1", m_HelpBroker );
        m_MirrorRepoManualSelectCard =
            new ManualRepositorySelectionCard( m_Facade, m_VolumeCandidates, this,
                    MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX" ),
                                          MIRROR_MANUAL_REPO_VOLUME_SELECTION_CARD_ID ),
                    Resource.getString( "MANUAL_REPOSITORY_SELECTION_CARD_PRIMARY_VOL_INTRO_TITLE" ),
                    m_DataModel, "GUID-F6CF0E36-4AC0-4F57-8FB7-46ABE98A610F", m_HelpBroker );

        // Add cards to the dialog.
        addCards();
        // Set the dialog size.
        setSize( WIZARD_WIDTH, WIZARD_HEIGHT );
        // setInitialFocusTo is called with null.
        setInitialFocusTo( null );
    }

    /**
     * Add the necessary wizard cards as determined by the input parameters.
     */
    private void addCards()
    {
        // The two group cards are added only without a pre-selected group, and the four volume
        // cards only without a pre-selected volume. The two repository cards are always added, so
        // with both objects pre-selected the wizard holds just those two.
        if( !m_IsMirrorGroupSelectionImplicit )
        {
            addCard( m_SelectMirrorGroupCard, ASYNC_MIRROR_GROUP_SELECTION_CARD_ID,
                                    "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1" );
            addCard( m_MirrorGroupCreationCard, ASYNC_MIRROR_GROUP_CREATION_CARD_ID,
                                    "GUID-EEAD6326-BE1B-4111-A3F5-1A8BFDF75CDC" );
        }
        if( ! m_IsPrimaryVolumeSelectionImplicit )
        {
            addCard( m_SelectVolumeCard, PRIMARY_VOLUME_SELECTION_CARD_ID,
                                    "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1" );
            addCard( m_NewVolumeCreationCard, NEW_VOLUME_CREATION_CARD_ID,
                                    "GUID-A6E4D46F-7281-40A2-A161-00F15E7BA8B4" );
            addCard( m_ThinVolRepoAutoSelectCard, THIN_VOL_REPO_AUTO_SELECTION_CARD_ID,
                                    "GUID-A6E4D46F-7281-40A2-A161-00F15E7BA8B4" );
            addCard( m_ThinVoRepoManualSelectCard, THIN_VOL_REPO_MANUAL_SELECTION_CARD_ID,
                                    "GUID-A6E4D46F-7281-40A2-A161-00F15E7BA8B4" );
        }
        addCard( m_MirrorRepoAutoSelectCard, MIRROR_AUTO_REPO_VOLUME_SELECTION_CARD_ID, 
                                    "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1" );
        addCard( m_MirrorRepoManualSelectCard, MIRROR_MANUAL_REPO_VOLUME_SELECTION_CARD_ID,
                                    "GUID-F6CF0E36-4AC0-4F57-8FB7-46ABE98A610F" );
    }

    private void onDone()
    {
        // Per-array preference keyed by the array's world wide name and this class's name. A
        // stored true suppresses the completion dialog.
        Boolean noShowPreference = 
            (Boolean)PreferenceStore.getArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(),
             CreateAsyncMirrorGroupMemberWizard.class.getName() );
        
        // A missing preference (null) means the dialog is shown.
        if( null != noShowPreference && noShowPreference.booleanValue() )
        {
            TRACE_COMPONENT.println( Level.INFO, "Mirror pair creation complete message is disabled in preference store." );
            return;
        }
        
        // The remote array name comes from the coupler that doTask stored in the data model; the
        // cast requires it to implement ServiceBrokerSupport.
        String remoteArrayName = 
            ( (ServiceBrokerSupport) m_DataModel.getDeviceCoupler() ).getDeviceName();
        JLabel messageLabel =
            new JLabel(
                MessageFormat.format( Resource.getString( "AMG_MEMBER_ADDITION_COMPLETE_SUCCESS_MESSAGE" ),
                                      remoteArrayName, m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel() ) );

        JPanel dialogPanel = new JPanel();
        JPanel emptyPanel = new JPanel();
        JLabel iconLabel = new JLabel( UIManager.getIcon("OptionPane.informationIcon" ) );
        QuickHelpLabel noShowAgainQuickHelpLabel = 
                            new QuickHelpLabel( Resource.getString( "NO_SHOW_AGAIN_QUICK_HELP" ) );
        final ParentModalDialogV2 dialog = new ParentModalDialogV2( SwingUtilities.getWindowAncestor( this ),
                                                                    DialogPanel.ButtonOption.NO_BUTTONS,
                                                                    dialogPanel );
        final JCheckBox noShowAgainOption = new JCheckBox();
        noShowAgainOption.setText( Resource.getString( "NO_SHOW_AGAIN_MESSAGE" ) );
        noShowAgainOption.setMnemonic( Resource.getChar( "NO_SHOW_AGAIN_MNEMONIC" ) );
        // Every toggle writes the checkbox's current state at once, so closing with OK needs no
        // extra save step.
        noShowAgainOption.addActionListener( new ActionListener()
        {
             @Override
             public void actionPerformed( ActionEvent e )
             {
                  // Store the checkbox state; when set, the completion message
                  // is not shown again for this array.
                  PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(), 
                      CreateAsyncMirrorGroupMemberWizard.class.getName(), new Boolean( noShowAgainOption.isSelected() ) );
             }
        } );
        JButton okButton = new JButton( Resource.getString( "OK" ) );
        okButton.addActionListener( new ActionListener()
        {
             @Override
             public void actionPerformed( ActionEvent e )
             {
                  // OK only disposes the dialog; the preference was already stored by the checkbox
                  // listener.
                  dialog.dispose();
             }
        } );
        GroupLayout layout = new GroupLayout( dialogPanel );
        dialogPanel.setLayout( layout );
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                  .addGroup( layout.createSequentialGroup()
                       .addComponent(iconLabel)
                       .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                       .addComponent( messageLabel ) )
                      .addComponent(okButton, GroupLayout.Alignment.CENTER )
                      .addGroup( layout.createSequentialGroup()
                           .addComponent( emptyPanel )
                           .addComponent( noShowAgainOption )
                           .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                           .addComponent( noShowAgainQuickHelpLabel )
                      )
             );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                  .addComponent( iconLabel )
                  .addGroup( layout.createSequentialGroup()
                      .addComponent( messageLabel )
                      .addGap( 18 )
                      .addComponent( okButton )
                      .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                      .addGroup( layout.createParallelGroup()
                          .addComponent( emptyPanel )
                          .addComponent( noShowAgainOption )
                          .addGroup( layout.createSequentialGroup()
                              .addGap( 6 )
                              .addComponent( noShowAgainQuickHelpLabel ) )
                              )
                           )
            );
        // The empty panel is given the icon's width, so the checkbox row starts under the message
        // text instead of under the icon.
        layout.linkSize( SwingConstants.HORIZONTAL, new Component[] { iconLabel, emptyPanel } );
        dialog.setTitle( Resource.getString( "AMG_MEMBER_ADDITION_COMPLETE_DLG_TITLE" ) );
        dialog.setVisible( true );        
    }

    /**
     * <code> MirrorPairCreationTask </code> is a task which attempts to create
     * the Asynchronous Mirror Group member. A mirror group or a primary volume
     * can be created as a part of this operation.
     */
    private class MirrorPairCreationTask extends AbstractTask<Void>
    {
        /**
         * Steps run in order: create the group if opted, then the volume if opted, each followed
         * by a refresh and a data model update. Then the remote coupler is resolved, the remote
         * password is fetched, the group label is built, and the member is created. A missing
         * coupler ends the run normally after cleanup, with m_MirrorPairCreatePreCheckFailed set
         * for propertyChange.
         */
        @Override
        protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
        {
                /*
                 * Set when the repository uses the same free extent as the new
                 * volume; the free extent reference of the repository candidate
                 * is then updated after volume creation.
                 */
                boolean freeExtentRefUpdateNeeded = false;
                List<FreeExtentInfo> oldFreeExtents = new ArrayList<FreeExtentInfo>();
                if ( m_IsMirrorGroupCreateOpted )
                {
                    TRACE_COMPONENT.println(
                        Level.INFO, "Attempting to create the mirror group as part of " +
                        "mirror pair creation." );
                    // After creation, refreshing the facade lets updateDataModel find the new
                    // group.
                    m_MirrorGroupCreationCard.performMirrorGroupCreation();
                    m_Facade.refresh();
                    //This operation will update the data model to have a reference of
                    //newly created AMG after refresh.
                    m_MirrorGroupCreationCard.updateDataModel();
                }
                if( m_IsVolumeCreateOpted )
                {
                    TRACE_COMPONENT.println(
                        Level.INFO, "Attempting to create the volume as part of " +
                        "mirror pair creation." );
                    // Decided before the volume exists, because creation changes the free extents
                    // being compared. Only a thick volume is checked.
                    freeExtentRefUpdateNeeded = 
                        !m_VolumeDefinitionModel.isThinVolume() && isFreeExtentRefUpdateNeeded();
                    if( freeExtentRefUpdateNeeded )
                    {
                        VolumeGroupInfo volumeGroup = m_DataModel.getVolumeDefinitionModel().getVolumeGroup();
                        // Snapshot of the group's free extents before creation;
                        // getNewFreeExtentRef compares the later list against it.
                        oldFreeExtents = Arrays.asList( m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup( volumeGroup.getVolumeGroupRef() ) );
                    }
                    // The new volume is created before the refresh and the data model update,
                    // which finds it by name.
                    m_NewVolumeCreationCard.performVolumeCreation();
                    m_Facade.refresh();
                    //This operation will update the data model to have a reference
                    //of newly created volume after refresh.
                    updateVolumeReferenceToDataModel();
                }
                
                DeviceCoupler remoteDeviceCoupler = m_DataModel.getDeviceCoupler();
                // Cleared on each run, so an earlier failed precheck does not affect a retry.
                m_MirrorPairCreatePreCheckFailed = false;
                if( null == remoteDeviceCoupler )
                {
                    // When no coupler is stored yet, it is resolved from the mirror group and
                    // stored for onDone, including a null result.
                    remoteDeviceCoupler = 
                        SamUtilities.getRemoteArrayDeviceCoupler( m_Facade, m_DataModel.getAsyncMirrorGroupInfo() );
                    m_DataModel.setDeviceCoupler( remoteDeviceCoupler );
                    
                    if( null == remoteDeviceCoupler )
                    {
                        // The run ends normally rather than throwing, so propertyChange takes the
                        // precheck branch and shows the no-contact message.
                        m_MirrorPairCreatePreCheckFailed = true;
                        doCleanup();
                        return null;
                    }
                }
                else
                {
                    m_MirrorPairCreatePreCheckFailed = false;
                }
                
                try
                {
                    // The remote password service is looked up by the name "PasswordService" for
                    // the remote device.
                    RemotePasswordService remoteTargetService = 
                        (RemotePasswordService)m_Facade.getServiceBroker().getServiceForDevice( 
                            "PasswordService", remoteDeviceCoupler );

                    String passwordString = remoteTargetService.getPasswordString();
                    
                    UserAssignedLabel label = new UserAssignedLabel();
                    // The member label is built from the group's user-assigned label converted by
                    // UnicodeTranslator.
                    label.setValue( UnicodeTranslator.getBytes(
                                        m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel() ) );
                    if( freeExtentRefUpdateNeeded )
                    {
                        // For example, if the free extents were E1 and E2 and volume creation left
                        // E3 and E2, then E3 is the first one absent from the snapshot. Its ref
                        // replaces the stale one in the repository candidate.
                        FreeExtentRef newFreeExtentRef = getNewFreeExtentRef( oldFreeExtents );
                        if( null != newFreeExtentRef )
                        {
                            m_DataModel.getRepositoryCandidate().getNewVolCandidate()
                                .getMemberCandidate().setFreeExtentRef( newFreeExtentRef );
                        }
                        else
                        {
                            // Without a new ref, the repository candidate keeps its earlier free
                            // extent ref and creation still proceeds.
                            TRACE_COMPONENT.println( 
                                Level.SEVERE, "Couldn't find the updated free extent reference" );
                        }
                    }
                    PasswordEntry remotePasswordEntry = 
                        m_Facade.getRemoteArrayPasswordEntry( remoteDeviceCoupler, false );
                    // The password prompt, if one appears, is parented to the wizard.
                    remotePasswordEntry.setParentForPasswordDialog( CreateAsyncMirrorGroupMemberWizard.this );
                    m_Facade.createAsyncMirrorPrimaryMember (remoteDeviceCoupler, 
                                                             m_DataModel.getAsyncMirrorGroupInfo().getGroupRef(), 
                                                             m_DataModel.getVolumeInfo() ,label, 
                                                             m_DataModel.getRepositoryCandidate(), 
                                                             true, true, 
                                                             passwordString, 
                                                             remotePasswordEntry);
                }
                catch( Exception e )
                {
                    // Only failures inside this try trigger cleanup. The exception is rethrown so
                    // the task reports an error and propertyChange takes its error branch.
                    TRACE_COMPONENT.println( Level.SEVERE, "Mirror pair creation failed on {0}.",
                                             m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel() );
                    doCleanup();
                    throw e;
                }
                return null;
        }

        /**
         * Refreshes once more and replaces the data model's volume with the one whose name matches
         * the name entered in the definition model.
         */
        private void updateVolumeReferenceToDataModel()
                throws ManagementOperationFailedException
        {
            VolumeCreationCard.VolumeDefinitionModel volDefModel =
                    m_DataModel.getVolumeDefinitionModel(); 
            String volumeName;
            volumeName = volDefModel.getVolumeName();
            m_Facade.refresh();

            m_DataModel.setVolumeInfo( m_Facade.getStorageArrayInfo().getVolumeInfoByName( volumeName ) );
        }

        /**
         * Undoes only what this wizard chose to create, the group first and then the volume. A
         * failed volume deletion is traced and swallowed; a failed group deletion propagates, and
         * the volume deletion is then never attempted.
         */
        private void doCleanup() throws ManagementOperationFailedException
        {
            TRACE_COMPONENT.println( Level.INFO, "Operation didn't go through. Cleanup is initiated." );

            if ( m_IsMirrorGroupCreateOpted )
            {
                TRACE_COMPONENT.println( Level.INFO,
                    "Attempting to remove the mirror group {0} as part of cleanup.",
                    m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel() );
                m_Facade.deleteAsyncMirrorGroup(m_DataModel.getAsyncMirrorGroupInfo(), true);
            }
            if ( m_IsVolumeCreateOpted )
            {
                TRACE_COMPONENT.println( Level.INFO,
                    "Attempting to remove the volume {0} as part of cleanup",
                    m_DataModel.getVolumeInfo().getUserAssignedLabel() );
                try
                {
                    m_Facade.deleteVolumeFromGroup( m_DataModel.getVolumeInfo().getVolumeRef(), false );
                }
                catch ( ManagementOperationFailedException deleteFailedException )
                {
                    TRACE_COMPONENT.println( Level.WARNING,
                        "The volume {0} cannot be deleted as part of cleanup",
                        m_DataModel.getVolumeInfo().getUserAssignedLabel() );
                }
            }
        }

        /**
         * Utility method to determine whether the repository candidate uses
         * the same free extent as the new volume, so that its free extent
         * reference must be updated after volume creation.
         *
         * @return true if the free extent reference needs to be updated
         */
        private boolean isFreeExtentRefUpdateNeeded()
        {
            // True only for a new-volume repository candidate whose free extent equals the one
            // chosen for the new primary volume. In that case volume creation consumes the extent
            // the candidate refers to.
            boolean freeExtentRefUpdateNeeded = false;
            ConcatVolumeCandidate repositoryCandidate =
                    m_DataModel.getRepositoryCandidate();
            if( repositoryCandidate.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL )
            {
                FreeExtentInfo freeExtentInfo = m_Facade.getStorageArrayInfo().getFreeExtentInfoFor(
                        repositoryCandidate.getNewVolCandidate().getMemberCandidate().getFreeExtentRef() );
                if( m_DataModel.getVolumeDefinitionModel().getFreeExtent().equals(
                                                                freeExtentInfo ) )
                {
                    freeExtentRefUpdateNeeded = true;
                }
            }
            return freeExtentRefUpdateNeeded;
        }

        /**
         * Get the reference of the first free extent in the volume group that
         * is not in the given list of earlier free extents.
         */
        private FreeExtentRef getNewFreeExtentRef(
                List<FreeExtentInfo> existingFreeExtents )
        {
            // Returns the ref of the first extent in the current list that contains reports as
            // absent from the snapshot, or null if every extent was already there.
            FreeExtentInfo[] newFreeExtents =
                m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup( 
                        m_DataModel.getVolumeDefinitionModel().getVolumeGroup().getVolumeGroupRef() );
            for( FreeExtentInfo newFreeExtent : newFreeExtents )
            {
                if( !existingFreeExtents.contains( newFreeExtent ) )
                {
                    return newFreeExtent.getFreeExtentRef();
                }
            }
            return null;
        }
    }
}

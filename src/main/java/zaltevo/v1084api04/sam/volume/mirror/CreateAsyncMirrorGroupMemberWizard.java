/*
 * Drives a card-based wizard whose cards all write into one shared
 * CreateAsyncMirrorGroupMemberDataModel, then adds the primary member from a background task.
 * showingCard sets each card's Back target and Next/Finish label, and showedCard picks the Next
 * target from the current selections and from the flags m_IsMirrorGroupCreateOpted and
 * m_IsVolumeCreateOpted. Finish first passes an undersized-repository confirmation, then runs
 * AsyncMirrorGroupPrimaryMemberAdditionTask, which creates the group and volume if chosen, looks
 * up the remote array, and creates the member. If the remote array cannot be found or the member
 * step throws, the task deletes the group it created, or else the volume it created. The wizard
 * listens to the task's state and, on DONE, reports a failed precheck, logs an error or
 * cancellation, or shows a completion dialog and closes.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.PasswordEnter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.FreeExtentRef;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;
import zaltevo.v1084api04.symbol.VolumeCandidate;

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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/*
 * This wizard adds a primary member to an asynchronous mirror group. The
 * mirror group can be selected or created, the primary volume can be selected
 * or created, and the repository is selected automatically or manually.
 */

@SuppressWarnings("serial")
public class CreateAsyncMirrorGroupMemberWizard extends WizardDialog implements CardChangedListener,
		PropertyChangeListener {
	/**
	 * Each card ID is a localized title string. It serves as the card name passed to addCard, as
	 * the value compared in showingCard and showedCard, and as the argument formatted into the
	 * card's displayed title in initializeComponents.
	 */
	private static final String ASYNC_MIRROR_GROUP_CREATION_CARD_ID = Resource
			.getString("ASYNC_MIRROR_GROUP_CREATION_TITLE");

	private static final String ASYNC_MIRROR_GROUP_SELECTION_CARD_ID = Resource
			.getString("ASYNC_MIRROR_GROUP_SELECTION_CARD_TITLE");

	private static final String PRIMARY_VOLUME_SELECTION_CARD_ID = Resource
			.getString("AMG_PRIMARY_VOLUME_SELECTION_CARD_TITLE");

	private static final String NEW_VOLUME_CREATION_CARD_ID = Resource
			.getString("AMG_PRIMARY_VOLUME_CREATION_CARD_TITLE");

	private static final String REPOSITORY_VOLUME_SELECTION_CARD_ID = Resource
			.getString("REPOSITORY_VOLUME_SELECTION_CARD_TITLE");

	private static final String MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID = Resource
			.getString("MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_TITLE");

	/**
	 * Fixed dialog size, applied once through setSize at the end of initializeComponents.
	 */
	private static final int WIZARD_WIDTH = 650;

	private static final int WIZARD_HEIGHT = 610;

	/**
	 * Shared trace component for the INFO and SEVERE messages written by the wizard and by its
	 * inner task.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace
			.getComponent(122);

	/**
	 * Every card is built once in initializeComponents and receives the same m_DataModel. That
	 * shared model is how a choice made on one card reaches later cards and the member addition
	 * task.
	 */
	private AsyncMirrorGroupCreationCard m_MirrorGroupCreationCard;

	private AsyncMirrorGroupSelectionCard m_SelectMirrorGroupCard;

	private AsyncMirrorGroupVolumeSelectionCard m_SelectVolumeCard;

	private VolumeCreationCard m_NewVolumeCreationCard;

	private RepositorySelectionCard m_RepositorySelectCard;

	private ManualRepositorySelectionCard m_ManualRepoSelectCard;

	/**
	 * Used for array queries in the feasibility checks, for refreshes after each creation step,
	 * and for the final createAsyncMirrorPrimaryMember call.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * The same array is passed to the volume selection, volume creation, repository and manual
	 * repository cards.
	 */
	private VolumeCandidateInfo[] m_VolumeCandidates;

	private CreateAsyncMirrorGroupMemberDataModel m_DataModel;

	private HelpBroker m_HelpBroker;

	/**
	 * Created in the constructor with this wizard registered as its property change listener. It
	 * is run through TaskFactory.createBackgroundBusyTask from
	 * verifyForUnderSizedRepoAndCompleteAMG.
	 */
	private AsyncMirrorGroupPrimaryMemberAdditionTask m_MemberAdditionTask;

	/**
	 * An inner-class instance bound to m_NewVolumeCreationCard. The same object is stored in the
	 * data model, so the cards and the task read one shared volume definition.
	 */
	private VolumeCreationCard.VolumeDefinitionModel m_VolumeDefinitionModel;

	/**
	 * Set when the selection card has no existing group chosen. It is cleared only by onBack. The
	 * task reads it to decide whether to create the group and, in doCleanup, whether to delete it.
	 */
	private boolean m_IsMirrorGroupCreateOpted;

	/**
	 * True once the volume creation card is the Next target; false when an existing volume or an
	 * existing group is chosen. It picks the repository card's Back target and tells the task to
	 * create, and on failure delete, the volume.
	 */
	private boolean m_IsVolumeCreateOpted;

	/**
	 * True when the constructor received a mirror group. In that case the group selection and
	 * creation cards are never added, and the volume selection card has no Back target.
	 */
	private boolean m_IsMirrorGroupSelectionImplicit;

	/**
	 * True when the constructor received a data volume. The volume cards are then never added, and
	 * the group cards lead straight to the repository card.
	 */
	private boolean m_IsPrimaryVolumeSelectionImplicit;

	/**
	 * Records that the volume candidate's usable size was reduced by the requested capacity, so
	 * that going back from the repository card restores it exactly once. Example: usable size 1000
	 * with a capacity of 400 becomes 600; going back returns it to 1000 and clears the flag.
	 */
	private boolean m_VolumeCandidateCapacityAdjustmentDone;

	/**
	 * Flag can be reset or set. If it is reset means create mirror pair
	 * pre-check has not failed yet and set means otherwise
	 */
	private boolean m_MirrorPairCreatePreCheckFailed;

	/**
	 * Constructor used to launch the wizard to create asynchronous mirror pair
	 * from the primary volume
	 * 
	 * @param owner
	 *            the parent window instance to this wizard.
	 * @param facade
	 *            <code>StorageArrayFacade</code> instance.
	 * @param volumeCandidates
	 *            array of <code>VolumeCandidateInfo</code>.
	 * @param helpBroker
	 *            <code>HelpBroker</code> instance.
	 */
	public CreateAsyncMirrorGroupMemberWizard(Window owner, StorageArrayFacade facade,
			VolumeCandidateInfo[] volumeCandidates, HelpBroker helpBroker) {
		// Passing null for both the group and the volume leaves both implicit flags false, so all
		// six cards are added.
		this(owner, facade, null, null, volumeCandidates, helpBroker);
	}

	/**
	 * Constructor used to launch the wizard to create asynchronous mirror pair.
	 * A non-null mirror group info skips the mirror group selection, a non-null
	 * data volume info skips the primary volume selection.
	 * 
	 * @param owner
	 *            the parent window instance to this wizard.
	 * @param facade
	 *            <code>StorageArrayFacade</code> instance.
	 * @param mirrorGrpInfo
	 *            asynchronous mirror group that is already retrieved from
	 *            parent context.
	 * @param dataVolumeInfo
	 *            data volume that is already retrieved from parent context.
	 * @param volumeCandidates
	 *            array of <code>VolumeCandidateInfo</code>.
	 * @param helpBroker
	 *            <code>HelpBroker</code> instance.
	 */
	public CreateAsyncMirrorGroupMemberWizard(Window owner, StorageArrayFacade facade,
			AsyncMirrorGroupInfo mirrorGrpInfo, VolumeInfo dataVolumeInfo,
			VolumeCandidateInfo[] volumeCandidates, HelpBroker helpBroker) {
		// The help ID given to the dialog is the same one used by the selection and repository
		// cards.
		super(owner, Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_CREATION_TITLE"), helpBroker,
				"select_primary_mirror_pair");
		m_Facade = facade;
		m_VolumeCandidates = volumeCandidates;
		m_HelpBroker = helpBroker;
		// The listener is registered before any card exists, so every state change of the task
		// reaches propertyChange.
		m_MemberAdditionTask = new AsyncMirrorGroupPrimaryMemberAdditionTask();
		m_MemberAdditionTask.addPropertyChangeListener(this);
		m_DataModel = new CreateAsyncMirrorGroupMemberDataModel();
		// Preset values must be in the model and the flags must be set before initializeComponents
		// runs, because card creation and the choice of which cards are added depend on them.
		if (null != mirrorGrpInfo) {
			m_DataModel.setAsyncMirrorGroupInfo(mirrorGrpInfo);
			m_IsMirrorGroupSelectionImplicit = true;
		}

		if (null != dataVolumeInfo) {
			m_DataModel.setVolumeInfo(dataVolumeInfo);
			m_IsPrimaryVolumeSelectionImplicit = true;
		}

		// Runs last because it reads the two implicit flags set just above.
		initializeComponents();
	}

	/**
	 * Represents the listener implementation for the cards used by this wizard
	 * 
	 * @param card
	 *            <code>AbstractContentCard</code> instance.
	 */
	public void cardChanged(final AbstractContentCard card) {
		// Only the repository card swaps the button label. The manual option needs one more card,
		// so the button says Next; otherwise the repository card is the last step and it says
		// Finish.
		if (card == m_RepositorySelectCard) {
			if (m_RepositorySelectCard.isManualRepositorySelectOptionSelected()) {
				changeFinishToNext();
			} else {
				changeNextToFinish();
			}
		}
		// Whichever card reported the change decides whether the Next/Finish button is enabled.
		if (card.isDataValid()) {
			m_NextFinishButton.setEnabled(true);
		} else {
			m_NextFinishButton.setEnabled(false);
		}
	}

	/**
	 * Implements parent class contracts. Gets the StorageArrayFacade instance
	 * 
	 * @return <code>StorageArrayFacade</code>.
	 */
	public StorageArrayFacade getStorageArrayFacade() {
		return m_Facade;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent
	 * )
	 */
	public void propertyChange(PropertyChangeEvent propertyChangeevent) {
		// Only the task's DONE state is handled. The branches are tested in order, so a failed
		// precheck is reported before the error and cancellation checks, and only an unhindered
		// completion shows the success dialog.
		if (propertyChangeevent.getPropertyName() == "state"
				&& propertyChangeevent.getNewValue() == Task.State.DONE) {
			// doTask sets this flag and returns normally when no remote device coupler can be
			// found. It is therefore tested before the task's error state, which a normal return
			// would not set.
			if (m_MirrorPairCreatePreCheckFailed) {
				new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),
						Resource.getString("NO_CONTACT_TO_REMOTE_ARRAY"),
						4, DialogPanel.ButtonOption.OK).showDialog(this,
						true);

				TRACE_COMPONENT
						.println(
								Level.INFO,
								"Precheck failed before attmpting Asynchronus mirror group member addition. Cannot contact the remote array",
								new Object[0]);
			} else if (m_MemberAdditionTask.hasErrorOccurred()) {
				TRACE_COMPONENT
						.println(Level.INFO,
								"Error occured during Asynchronus mirror group member addition.",
								new Object[0]);
			} else if (m_MemberAdditionTask.isCancelled()) {
				TRACE_COMPONENT
						.println(Level.INFO,
								"Asynchronus mirror group member addition has been cancelled.",
								new Object[0]);
			} else {
				// The completion dialog is shown first; a WINDOW_CLOSING event is then dispatched
				// so the wizard closes through its usual window-closing handling.
				onDone();
				this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			}

		}
	}

	/*
	 * (non-Javadoc)
	 * @see zaltevo.v1084api04.sam.util.WizardDialog#showingCard(java.lang.String)
	 */
	@Override
	protected void showingCard(String cardName) {
		// Each branch sets the Back target and the Next/Finish label for the card about to be
		// shown. updateNavigationControl then refreshes the button state and the title.
		if (cardName.equals(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID)) {
			// The group selection card is the starting point of the explicit flow, so it has no
			// Back target.
			setBackCard(null);
			changeFinishToNext();
		} else if (cardName.equals(ASYNC_MIRROR_GROUP_CREATION_CARD_ID)) {
			changeFinishToNext();
			setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
		} else if (cardName.equals(PRIMARY_VOLUME_SELECTION_CARD_ID)) {
			// With a preset group, the group cards were never added, so volume selection has
			// nothing to go back to.
			if (m_IsMirrorGroupSelectionImplicit) {
				setBackCard(null);
			} else {
				setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
			}
			changeFinishToNext();
		} else if (cardName.equals(NEW_VOLUME_CREATION_CARD_ID)) {
			setBackCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
			changeFinishToNext();
		} else if (cardName.equals(REPOSITORY_VOLUME_SELECTION_CARD_ID)) {
			// The Back target follows the route taken forward. With an explicit volume choice it
			// returns to the volume creation or volume selection card; with a preset volume it
			// returns to the group creation or group selection card.
			if (!m_IsPrimaryVolumeSelectionImplicit) {
				if (m_IsVolumeCreateOpted) {
					setBackCard(NEW_VOLUME_CREATION_CARD_ID);
				} else {
					setBackCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
				}
			} else {
				if (m_IsMirrorGroupCreateOpted) {
					setBackCard(ASYNC_MIRROR_GROUP_CREATION_CARD_ID);
				} else {
					setBackCard(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID);
				}
			}
			// The label follows the current manual/automatic choice, just as cardChanged does when
			// that choice changes.
			if (m_RepositorySelectCard.isManualRepositorySelectOptionSelected()) {
				changeFinishToNext();
			} else {
				changeNextToFinish();
			}
		} else if (cardName.equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID)) {
			setBackCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
			// The manual card is reinitialized each time it is shown, so its list is rebuilt from
			// the current model.
			m_ManualRepoSelectCard.initializeManualRepositorySelection();
		}
		updateNavigationControl();
	}

	/*
	 * (non-Javadoc)
	 * @see zaltevo.v1084api04.sam.util.WizardDialog#showedCard(java.lang.String)
	 */
	@Override
	protected void showedCard(String cardName) {
		// The volume definition model is read once here and used for both the capacity reservation
		// and its reversal below.
		final VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel = m_DataModel
				.getVolumeDefinitionModel();
		if (cardName.equals(ASYNC_MIRROR_GROUP_SELECTION_CARD_ID)) {
			// An existing group clears the volume creation choice. Next goes to volume selection,
			// or straight to the repository card when the volume is preset.
			if (m_SelectMirrorGroupCard.isExistingMirrorGroupSelected()) {
				m_IsVolumeCreateOpted = false;
				if (!m_IsPrimaryVolumeSelectionImplicit) {
					setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
				} else {
					setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
				}
			} else {
				// No existing group selected means a new group will be created, so the creation
				// card comes next.
				m_IsMirrorGroupCreateOpted = true;
				setNextCard(ASYNC_MIRROR_GROUP_CREATION_CARD_ID);
			}
			// Automatic repository selection is reinitialized whichever branch was taken.
			m_RepositorySelectCard.initializeAutoRepositorySelection();
		} else if (cardName.equals(PRIMARY_VOLUME_SELECTION_CARD_ID)) {
			// An existing volume skips the creation card and reinitializes automatic repository
			// selection.
			if (m_SelectVolumeCard.isExistingVolumeSelected()) {
				setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
				m_IsVolumeCreateOpted = false;
				m_RepositorySelectCard.initializeAutoRepositorySelection();
			} else {
				/*
				 * If none of the volume specs permit volume creation, just loop
				 * back here.
				 */
				if (isVolumeCreationNotFeasible()) {
					setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
					return;
				}
				// The candidate is checked only after initializeVolumeCreation has run.
				m_NewVolumeCreationCard.initializeVolumeCreation();

				/*
				 * Handle the case when no volume candidate is returned.
				 */
				if (m_DataModel.getVolumeDefinitionModel().getVolumeCandidate() == null) {
					setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
					showInvalidVolumeCandidate(m_DataModel.getVolumeDefinitionModel()
							.getVolumeGroup());
					m_NextFinishButton.setEnabled(false);
					return;
				}
				setNextCard(NEW_VOLUME_CREATION_CARD_ID);
				m_IsVolumeCreateOpted = true;
			}
		} else if (cardName.equals(NEW_VOLUME_CREATION_CARD_ID)) {
			// When the back button led here, neither the model update nor the capacity reservation
			// runs.
			if (backButtonHit()) {
				return;
			}
			// A failed model update, or a thin volume selection, keeps the user on the creation
			// card.
			if (!m_NewVolumeCreationCard.updateVolumeCreationModel()
					|| m_NewVolumeCreationCard.isThinVolumeSelected()) {
				setNextCard(NEW_VOLUME_CREATION_CARD_ID);
			} else {
				setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
				// The requested capacity is subtracted from the candidate's usable size before
				// automatic repository selection is reinitialized. Example: usable 1000, capacity
				// 400, leaves 600. The flag makes the reversal below run only once.
				VolumeCandidate volumeCandidate = volumeDefinitionModel.getVolumeCandidate();
				volumeCandidate.setUsableSize(volumeCandidate.getUsableSize()
						- volumeDefinitionModel.getVolumeCapacity());
				m_VolumeCandidateCapacityAdjustmentDone = true;
				m_RepositorySelectCard.initializeAutoRepositorySelection();
			}
		} else if (cardName.equals(ASYNC_MIRROR_GROUP_CREATION_CARD_ID)) {
			// After the group creation card, Next skips volume selection when the volume is
			// preset.
			if (m_IsPrimaryVolumeSelectionImplicit) {
				setNextCard(REPOSITORY_VOLUME_SELECTION_CARD_ID);
			} else {
				setNextCard(PRIMARY_VOLUME_SELECTION_CARD_ID);
			}
		} else if (cardName.equals(REPOSITORY_VOLUME_SELECTION_CARD_ID)) {
			// Going back returns the reserved capacity, for example 600 plus 400 gives 1000 again,
			// and clears the flag so a second back step cannot add it twice.
			if (backButtonHit()) {
				if (m_VolumeCandidateCapacityAdjustmentDone) {
					VolumeCandidate volumeCandidate = volumeDefinitionModel.getVolumeCandidate();
					volumeCandidate.setUsableSize(volumeCandidate.getUsableSize()
							+ volumeDefinitionModel.getVolumeCapacity());
					m_VolumeCandidateCapacityAdjustmentDone = false;
				}
			}
			// Only the manual option sets a Next card here; otherwise the repository card finishes
			// the wizard.
			if (m_RepositorySelectCard.isManualRepositorySelectOptionSelected()) {
				setNextCard(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see zaltevo.v1084api04.sam.util.WizardDialog#onBack()
	 */
	@Override
	protected void onBack() {
		// Every back step clears the group creation choice. showedCard sets it again when the
		// selection card still has no existing group chosen.
		m_IsMirrorGroupCreateOpted = false;
		super.onBack();
		updateNavigationControl();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * zaltevo.v1084api04.sam.util.WizardDialog#onNextFinish()
	 */
	@Override
	protected void onNextFinish() {
		// The button state and title are refreshed after the superclass has moved to the next
		// card.
		super.onNextFinish();
		updateNavigationControl();
	}

	/*
	 * (non-Javadoc)
	 * @see zaltevo.v1084api04.sam.util.WizardDialog#onFinish()
	 */
	@Override
	protected void onFinish() {
		// Finish always passes through the undersized repository check before the task can run.
		verifyForUnderSizedRepoAndCompleteAMG();
	}

	/**
	 * Runs the checks in a fixed order: group state, hot spare, offline drive, array volume limit,
	 * per-group volume limit, then volumes in reconfiguration or copyback/reconstruct. It returns
	 * true at the first failure after showing that check's message, so the user sees only one
	 * error at a time.
	 */
	private boolean isVolumeCreationNotFeasible() {
		VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel = m_DataModel.getVolumeDefinitionModel();
		VolumeGroupInfo volumeGroup = volumeDefinitionModel.getVolumeGroup();
		FreeExtentInfo freeExtent = volumeDefinitionModel.getFreeExtent();
		StorageArrayInfo storageArrayinfo = m_Facade.getStorageArrayInfo();
		/*
		 * If the volume group is not optimal, do not allow
		 */
		if (volumeGroup.getVolumeGroupState(storageArrayinfo) != 1) {
			showVolumeGroupStateNonOptimal(volumeGroup);
			return true;
		}
		/*
		 * If the volume group has hot spare, do not allow
		 */
		if (VolumeUtils.volumeGroupForFreeExtentHasAHotSpare(freeExtent, storageArrayinfo)) {
			showVolumeGroupHasAHotSpare(volumeGroup);
			return true;
		}
		/*
		 * If the volume group has an offline drive, do not allow
		 */
		if (VolumeUtils.volumeGroupForFreeExtentHasAnOfflineDrive(freeExtent, storageArrayinfo)) {
			showVolumeGroupHasAOfflineDrive(volumeGroup);
			return true;
		}

		/*
		 * If maximum volumes limit has reached, do not allow
		 */
		if (VolumeUtils.isMaxVolumesLimitAttained(storageArrayinfo)) {
			showVolumeLimitAttained();
			return true;
		}

		/*
		 * If maximum volumes per volume group limit has reached, do not allow
		 */
		if (VolumeUtils.isMaxVolumesOnVolumeGroupAttained(volumeGroup, storageArrayinfo)) {
			showVolumOnVolumeGroupLimitAttained(volumeGroup);
			return true;
		}

		/*
		 * If any of the volume in the volume group is in a reconfiguration,
		 * copyback or reconstruct operation prevent mirror creation as this
		 * will mean the free extent may not be valid
		 */
		for (VolumeInfo volumeInfo : storageArrayinfo.getVolumeInfosInVolGroup(volumeGroup
				.getVolumeGroupRef())) {
			// The scan stops at the first volume in the group that is in either kind of operation.
			if (VolumeUtils.isVolumeInAReconfigurationOperation(volumeInfo)
					|| VolumeUtils.isVolumeInACopyBackReconstructOperation(volumeInfo)) {
				showInvalidFreeExtentMessage(volumeGroup);
				return true;
			}
		}
		return false;
	}

	private void showVolumeGroupStateNonOptimal(VolumeGroupInfo volumeGroup) {
		// The disk-pool or volume-group wording is picked from isDiskPool. The three methods that
		// follow use the same pattern.
		String message = volumeGroup.isDiskPool() ? Resource
				.getString("MIRROR_VOLUME_CREATION_DISK_POOL_NOT_OPTIMAL_MESSAGE") : Resource
				.getString("MIRROR_VOLUME_CREATION_VOLUME_GROUP_NOT_OPTIMAL_MESSAGE");
		new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), message,
				2, DialogPanel.ButtonOption.OK).showDialog(this, true);
	}

	private void showVolumeGroupHasAOfflineDrive(VolumeGroupInfo volumeGroup) {
		String message = volumeGroup.isDiskPool() ? Resource
				.getString("MIRROR_VOLUME_CREATION_DISK_POOL_HAS_OFFLINE_DRIVE_MESSAGE") : Resource
				.getString("MIRROR_VOLUME_CREATION_VOLUME_GROUP_HAS_OFFLINE_DRIVE_MESSAGE");
		new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), message,
				2, DialogPanel.ButtonOption.OK).showDialog(this, true);
	}

	private void showVolumeGroupHasAHotSpare(VolumeGroupInfo volumeGroup) {
		String message = volumeGroup.isDiskPool() ? Resource
				.getString("MIRROR_VOLUME_CREATION_DISK_POOL_HAS_A_HOTSPARE_MESSAGE") : Resource
				.getString("MIRROR_VOLUME_CREATION_VOLUME_GROUP_HAS_A_HOTSPARE_MESSAGE");
		new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), message,
				2, DialogPanel.ButtonOption.OK).showDialog(this, true);
	}

	private void showInvalidFreeExtentMessage(VolumeGroupInfo volumeGroup) {
		String message = volumeGroup.isDiskPool() ? Resource
				.getString("MIRROR_VOLUME_CREATE_DISK_POOL_FREE_EXTENT_INVALID_MESSAGE") : Resource
				.getString("MIRROR_VOLUME_CREATE_VOLUME_GROUP_FREE_EXTENT_INVALID_MESSAGE");
		// Unlike the three panels above, this one and the ones below make OK the default button.
		MessagePanel messagePanel = new MessagePanel(Resource
				.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), message,
				2, DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
		messagePanel.showDialog(this, true);
	}

	private void showInvalidVolumeCandidate(VolumeGroupInfo volumeGroup) {
		// The resource key depends on isDiskPool, and the group's label is the only format
		// argument.
		String messageResourceKey = volumeGroup.isDiskPool() ? "MIRROR_VOLUME_CREATE_DISK_POOL_VOLUME_CANDIDATE_MISSING_MESSAGE"
				: "MIRROR_VOLUME_CREATE_VOLUME_GROUP_VOLUME_CANDIDATE_MISSING_MESSAGE";
		String message = MessageFormat.format(Resource.getString(messageResourceKey), volumeGroup
				.getUserAssignedLabel());
		MessagePanel messagePanel = new MessagePanel(Resource
				.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), message,
				4, DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
		messagePanel.showDialog(this, true);
	}

	private void showVolumOnVolumeGroupLimitAttained(VolumeGroupInfo volumeGroup) {
		// The limit comes from the array's feature parameters. It is the first format argument and
		// the group label is the second.
		int maxVolumesPerVolumeGroup = m_Facade.getStorageArrayInfo().getFeatureParameters()
				.getMaxVolumesPerGroup();
		String message = MessageFormat.format(Resource
				.getString("MIRROR_VOLUME_CREATE_MAX_VOLUME_PER_VOLUME_GROUP_LIMIT_ATTAINED"),
				Integer.valueOf(maxVolumesPerVolumeGroup), volumeGroup.getUserAssignedLabel());
		MessagePanel messagePanel = new MessagePanel(Resource
				.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), message,
				4, DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
		messagePanel.showDialog(this, true);
	}

	private void showVolumeLimitAttained() {
		// The array-wide limit is the only argument formatted into the message.
		int maxVolumes = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes();
		String message = MessageFormat.format(Resource
				.getString("MIRROR_VOLUME_CREATE_VOLUME_LIMIT_ATTAINED_MESSAGE"), Integer
				.valueOf(maxVolumes));
		MessagePanel messagePanel = new MessagePanel(Resource
				.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), message,
				4, DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
		messagePanel.showDialog(this, true);
	}

	private void verifyForUnderSizedRepoAndCompleteAMG() {
		String message = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
		// Confirmation is asked only when the manual repository card is current and an undersized
		// repository is selected. In every other case the task starts at once.
		if (this.getCurrentCard().equals(MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID)
				&& m_ManualRepoSelectCard.isUnderSizedRepositorySelected()) {
			// A YES/NO panel. The listener starts the task only when the response equals
			// YES_LABEL; any other answer leaves the wizard open on the same card.
			MessagePanel undersizedRepoPanel = new MessagePanel(Resource
					.getString("UNDERSIZED_REPOSITORY_TITLE"), message,
					2, DialogPanel.ButtonOption.YES_NO);
			undersizedRepoPanel.showDialog(this, true);
			undersizedRepoPanel.addDialogPanelListener(new DialogPanelListener() {

				public void panelClosed(DialogPanelEvent dialogPanelEvent) {
					if (((MessagePanel) dialogPanelEvent.getSource()).getResponse().equals(
							DialogPanel.YES_LABEL)) {
						TaskFactory.createBackgroundBusyTask(m_MemberAdditionTask,
								CreateAsyncMirrorGroupMemberWizard.this).run();
					}
				}
			});
		} else {
			// The task runs as a background busy task owned by this wizard.
			TaskFactory.createBackgroundBusyTask(m_MemberAdditionTask, this).run();
		}
	}

	private void updateNavigationControl() {
		// The current card's validity enables or disables Next/Finish. An invalid card gets its
		// initial focus through invokeLater, so the focus request runs after the current event has
		// been handled.
		final AbstractContentCard currentCard = (AbstractContentCard) getCardByName(getCurrentCard());
		if (!currentCard.isDataValid()) {
			m_NextFinishButton.setEnabled(false);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					currentCard.setInitialFocus();
				}
			});
		} else {
			m_NextFinishButton.setEnabled(true);
		}
		// The window title follows the current card's own title.
		setTitle(((AbstractContentCard) getCardByName(getCurrentCard())).getCardTitle());
	}

	/**
	 * Creates and adds all cards used in the wizard
	 */
	private void initializeComponents() {
		// Each card title is its card ID formatted into the ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX
		// pattern.
		m_MirrorGroupCreationCard = new AsyncMirrorGroupCreationCard(m_Facade, m_DataModel,
				MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
						ASYNC_MIRROR_GROUP_CREATION_CARD_ID), "create_amg",
				m_HelpBroker);

		m_SelectMirrorGroupCard = new AsyncMirrorGroupSelectionCard(m_Facade, this,
				MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
						ASYNC_MIRROR_GROUP_SELECTION_CARD_ID), m_DataModel,
				"select_primary_mirror_pair");

		m_SelectVolumeCard = new AsyncMirrorGroupVolumeSelectionCard(this, m_Facade, this,
				MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
						PRIMARY_VOLUME_SELECTION_CARD_ID), Resource
						.getString("ASYNC_MIRROR_GROUP_PRIMARY_VOLUME_CARD_INTRO_TITLE"),
				"select_primary_mirror_pair", m_VolumeCandidates, m_DataModel, Resource
						.getIcon("ICON_ARVM_MIRROR_PRIMARY_SELECT"), m_HelpBroker);

		m_NewVolumeCreationCard = new VolumeCreationCard(m_Facade, m_VolumeCandidates, this,
				MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
						NEW_VOLUME_CREATION_CARD_ID), m_DataModel, m_HelpBroker);

		// Must follow the creation of m_NewVolumeCreationCard, since the model is an inner
		// instance of that card.
		m_VolumeDefinitionModel = m_NewVolumeCreationCard.new VolumeDefinitionModel();
		m_DataModel.setVolumeDefinitionModel(m_VolumeDefinitionModel);

		String repositoryCardTitle = MessageFormat.format(Resource
				.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
				REPOSITORY_VOLUME_SELECTION_CARD_ID);

		m_RepositorySelectCard = new RepositorySelectionCard(this, m_Facade, this,
				m_VolumeCandidates, repositoryCardTitle, m_DataModel,
				"select_primary_mirror_pair", m_HelpBroker);

		m_ManualRepoSelectCard = new ManualRepositorySelectionCard(m_Facade, m_VolumeCandidates,
				this, MessageFormat.format(Resource
						.getString("ASYNC_MIRROR_GROUP_PRIMARY_CARD_SUFFIX"),
						MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID), Resource
						.getString("MANUAL_REPOSITORY_SELECTION_CARD_PRIMARY_VOL_INTRO_TITLE"),
				m_DataModel, "create_mirror_repos", m_HelpBroker);

		/*
		 * In case of non-implicit selection/creation, show in the following
		 * order
		 */
		if (!m_IsMirrorGroupSelectionImplicit) {
			// With both a group and a volume preset, only the two repository cards are added.
			addCard(m_SelectMirrorGroupCard, ASYNC_MIRROR_GROUP_SELECTION_CARD_ID,
					"select_primary_mirror_pair");
			addCard(m_MirrorGroupCreationCard, ASYNC_MIRROR_GROUP_CREATION_CARD_ID,
					"create_amg");
		}

		if (!m_IsPrimaryVolumeSelectionImplicit) {
			addCard(m_SelectVolumeCard, PRIMARY_VOLUME_SELECTION_CARD_ID,
					"select_primary_mirror_pair");
			addCard(m_NewVolumeCreationCard, NEW_VOLUME_CREATION_CARD_ID,
					"vol_create_vg");
		}

		// The repository cards are added in every case.
		addCard(m_RepositorySelectCard, REPOSITORY_VOLUME_SELECTION_CARD_ID,
				"select_primary_mirror_pair");

		addCard(m_ManualRepoSelectCard, MANUAL_REPOSITORY_VOLUME_SELECTION_CARD_ID,
				"create_mirror_repos");

		setSize(WIZARD_WIDTH, WIZARD_HEIGHT);

		setInitialFocusTo(null);
	}

	/**
	 * The on-done handler of this wizard. Shows a dialog reporting the
	 * completed member addition, unless the user has chosen not to show it
	 * again.
	 */
	private void onDone() {
		// The key is a fixed string. The dialog is shown when no value is stored or the stored
		// Boolean is false; a stored true only writes a trace line.
		final PreferenceStore preferenceStore = PreferenceStore.getInstance();
		final String KEY = "zaltevo.v1084api04.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard";
		final Object value = preferenceStore.get(KEY);
		if ((null == value) || (!((Boolean) value).booleanValue())) {
			// doTask stores the device coupler in the model before success is reported. Its device
			// name and the group label fill the success message.
			final String deviceName = ((ServiceBrokerSupport) m_DataModel.getDeviceCoupler())
					.getDeviceName();
			final JLabel messageLabel = new JLabel(MessageFormat.format(Resource
					.getString("AMG_MEMBER_ADDITION_COMPLETE_SUCCESS_MESSAGE"), deviceName,
					m_DataModel.getAsyncMirrorGroupInfo().getUserAssignedLabel()));
			final JPanel messagePanel = new JPanel();
			final JPanel noDialogPromptPanel = new JPanel();
			final JLabel infoIconLabel = new JLabel(UIManager.getIcon("OptionPane.informationIcon"));
			final QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource
					.getString("NO_SHOW_AGAIN_QUICK_HELP"));
			// A dialog with no built-in buttons; the okButton below disposes it.
			final ParentModalDialogV2 infoDialog = new ParentModalDialogV2(SwingUtilities
					.getWindowAncestor(this), DialogPanel.ButtonOption.NO_BUTTONS, messagePanel);
			final JCheckBox noShowAgainOption = new JCheckBox();
			noShowAgainOption.setText(Resource.getString("NO_SHOW_AGAIN_MESSAGE"));
			noShowAgainOption.setMnemonic(Resource.getChar("NO_SHOW_AGAIN_MNEMONIC"));
			noShowAgainOption.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each click stores the checkbox state right away, so clearing the box again
					// before OK stores false.
					preferenceStore.put(KEY, noShowAgainOption.isSelected());
				}
			});
			final JButton okButton = new JButton(Resource.getString("OK"));
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					infoDialog.dispose();
				}
			});
			// Layout: the info icon sits beside the message, the OK button is centered below them,
			// and under it is a row holding a blank panel, the checkbox and the quick help label.
			final GroupLayout messageLayout = new GroupLayout(messagePanel);
			messagePanel.setLayout(messageLayout);
			messageLayout
					.setHorizontalGroup(messageLayout
							.createParallelGroup()
							.addGroup(
									messageLayout.createSequentialGroup().addComponent(infoIconLabel)
											.addPreferredGap(
													LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(messageLabel))
							.addComponent(okButton, GroupLayout.Alignment.CENTER)
							.addGroup(
									messageLayout.createSequentialGroup().addComponent(
											noDialogPromptPanel).addComponent(noShowAgainOption)
											.addPreferredGap(
													LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(quickHelpLabel)));

			messageLayout.setVerticalGroup(messageLayout.createParallelGroup().addComponent(
					infoIconLabel).addGroup(
					messageLayout
							.createSequentialGroup()
							.addComponent(messageLabel)
							.addGap(18)
							.addComponent(okButton)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(
									messageLayout
											.createParallelGroup()
											.addComponent(noDialogPromptPanel)
											.addComponent(noShowAgainOption)
											.addGroup(
													messageLayout.createSequentialGroup().addGap(6)
															.addComponent(quickHelpLabel)))));

			// Axis 0 is SwingConstants.HORIZONTAL, so the blank prompt panel takes the icon's
			// width and the checkbox row lines up under the message.
			messageLayout.linkSize(0, new Component[] {infoIconLabel, noDialogPromptPanel});

			infoDialog.setTitle(Resource.getString("AMG_MEMBER_ADDITION_COMPLETE_DLG_TITLE"));
			infoDialog.setVisible(true);
		} else {
			TRACE_COMPONENT.println(Level.INFO,
					"Mirror pair creation complete message is disabled in preference store.",
					new Object[0]);
		}
	}

	/**
	 * Task class that will perform the asynchronous mirror group primary member
	 * addition
	 */
	private class AsyncMirrorGroupPrimaryMemberAdditionTask extends AbstractTask<Void> {
		/*
		 * (non-Javadoc)
		 * @see
		 * zaltevo.v1084api04.shared.task.AbstractTask#doTask(boolean, boolean)
		 */
		protected Void doTask(boolean arg0, boolean arg1) throws Exception {
			// Steps run in this order: create the group, create the volume, resolve the remote
			// coupler, retarget the repository extent, create the member. The facade is refreshed
			// after each creation so that later reads see the new objects.
			boolean freeExtentRefUpdationNeeded = false;
			List<FreeExtentInfo> oldFreeExtentInfoList = new ArrayList<FreeExtentInfo>();
			if (m_IsMirrorGroupCreateOpted) {
				TRACE_COMPONENT.println(Level.INFO,
						"Attempting to create the mirror group as part of mirror pair creation.",
						new Object[0]);
				// The group is created, the facade is refreshed, and the card then updates the
				// data model from the refreshed state.
				m_MirrorGroupCreationCard.performMirrorGroupCreation();
				m_Facade.refresh();
				m_MirrorGroupCreationCard.updateDataModel();
			}
			if (m_IsVolumeCreateOpted) {
				TRACE_COMPONENT.println(Level.INFO,
						"Attempting to create the volume as part of mirror pair creation.",
						new Object[0]);
				// The free extent snapshot must be taken before the volume is created, because the
				// new extent is later found by comparing against it.
				freeExtentRefUpdationNeeded = isFreeExtentRefUpdateNeeded();
				if (freeExtentRefUpdationNeeded) {
					/*
					 * Take the initial snapshot of the volume group's free
					 * extent info for later use
					 */
					VolumeGroupInfo volumeGroup = m_DataModel.getVolumeDefinitionModel()
							.getVolumeGroup();
					// The list is used only for contains lookups in getNewFreeExtentRef.
					oldFreeExtentInfoList = Arrays.asList(m_Facade.getStorageArrayInfo()
							.getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef()));
				}
				m_NewVolumeCreationCard.performVolumeCreation();
				m_Facade.refresh();
				m_NewVolumeCreationCard.updateDataModel();
			}
			// A coupler already in the model is reused. Otherwise it is looked up for the group's
			// remote array and stored in the model, even when the lookup returns null.
			DeviceCoupler currentDeviceCoupler = m_DataModel.getDeviceCoupler();
			m_MirrorPairCreatePreCheckFailed = false;
			if (null == currentDeviceCoupler) {
				currentDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade,
						m_DataModel.getAsyncMirrorGroupInfo());
				m_DataModel.setDeviceCoupler(currentDeviceCoupler);
				// doCleanup runs and the method returns without throwing, so propertyChange learns
				// of the failure only through m_MirrorPairCreatePreCheckFailed.
				if (null == currentDeviceCoupler) {
					/*
					 * The remote array cannot be reached; undo what was
					 * created and report the failed precheck.
					 */
					m_MirrorPairCreatePreCheckFailed = true;
					doCleanup();
					return null;
				}
			} else {
				m_MirrorPairCreatePreCheckFailed = false;
			}
			// Any exception from here on triggers doCleanup and is then rethrown out of doTask.
			try {
				RemotePasswordService passwordService = (RemotePasswordService) m_Facade
						.getServiceBroker().getServiceForDevice("PasswordService",
								currentDeviceCoupler);
				// The password string comes from the password service obtained for the remote
				// device coupler.
				String currentPassword = passwordService.getPasswordString();
				// The remote volume name is the mirror group's user-assigned label, converted to
				// bytes by UnicodeTranslator.
				UserAssignedLabel remoteVolumeName = new UserAssignedLabel();
				remoteVolumeName.setValue(UnicodeTranslator.getBytes(m_DataModel
						.getAsyncMirrorGroupInfo().getUserAssignedLabel()));
				/*
				 * Point the repository candidate to the free extent left after
				 * the volume creation.
				 */
				if (freeExtentRefUpdationNeeded) {
					// A null result means no extent differed from the snapshot. That is logged as
					// SEVERE, and the repository candidate keeps its old free extent reference.
					FreeExtentRef freeExtentRef = getNewFreeExtentRef(oldFreeExtentInfoList);
					if (null != freeExtentRef) {
						m_DataModel
								.getRepositoryCandidate().getNewVolCandidate().getMemberCandidate()
								.setFreeExtentRef(freeExtentRef);
					} else {
						TRACE_COMPONENT.println(Level.SEVERE,
								"Couldn't find the updated free extent reference", new Object[0]);
					}
				}
				// The password entry is obtained for the remote device's name, with this wizard as
				// its parent.
				PasswordEnter passwordEnter = JALUtil.getRemoteArrayPasswordEntry(
						((ServiceBrokerSupport) currentDeviceCoupler).getDeviceName(),
						CreateAsyncMirrorGroupMemberWizard.this, m_Facade);
				m_Facade.createAsyncMirrorPrimaryMember(currentDeviceCoupler, m_DataModel
						.getAsyncMirrorGroupInfo().getGroupRef(), m_DataModel.getVolumeInfo(),
						remoteVolumeName, m_DataModel.getRepositoryCandidate(), true, true,
						currentPassword, false, passwordEnter);
				return null;
			} catch (Exception e) {
				// The failure is logged with the group label, the created objects are removed, and
				// the original exception is rethrown.
				TRACE_COMPONENT
						.println(Level.SEVERE, "Mirror pair creation failed on {0}.",
								new Object[] {m_DataModel.getAsyncMirrorGroupInfo()
										.getUserAssignedLabel()});
				doCleanup();
				throw e;
			}
		}

		/**
		 * Removes the mirror group or the volume created by this task if
		 * mirror pair creation fails.
		 * 
		 * @throws ManagementOperationFailedException
		 */
		private void doCleanup() throws ManagementOperationFailedException {
			// The branches are exclusive: when both a group and a volume were created, only the
			// group is deleted.
			if (m_IsMirrorGroupCreateOpted) {
				TRACE_COMPONENT
						.println(Level.INFO,
								"Attempting to remove the mirror group {0} as part of mirror pair creation failure cleanup.",
								new Object[] {m_DataModel.getAsyncMirrorGroupInfo()
										.getUserAssignedLabel()});
				m_Facade.deleteAsyncMirrorGroup(m_DataModel.getAsyncMirrorGroupInfo(), true);
			} else if (m_IsVolumeCreateOpted) {
				TRACE_COMPONENT
						.println(Level.INFO,
								"Attempting to remove the volume {0} as part of mirror pair creation failure cleanup.",
								new Object[] {m_DataModel.getVolumeInfo().getUserAssignedLabel()});
				// The volume reference comes from the model, which updateDataModel refreshed after
				// the volume was created.
				m_Facade.deleteVolumeFromGroup(m_DataModel.getVolumeInfo().getVolumeRef(), false);
			}
		}

		/**
		 * Determines whether it is necessary to update the free extent ref of
		 * the repository candidate. This is the case when the repository is a
		 * new volume candidate on the same free extent the new primary volume
		 * is created in.
		 * 
		 * @return <code>true</code> if it is needed, else <code>false</code>.
		 */
		private boolean isFreeExtentRefUpdateNeeded() {
			// Returns true only when the repository candidate's type value is 1 and its member
			// candidate's free extent equals the free extent chosen for the new volume.
			boolean freeExtentRefUpdateNeeded = false;
			ConcatVolumeCandidate repositoryCandidate = m_DataModel.getRepositoryCandidate();
			if ((repositoryCandidate.getCandType().getValue() == 1)) {
				FreeExtentInfo internalCandidateFreeExtentInfo = m_Facade.getStorageArrayInfo()
						.getFreeExtentInfoFor(
								repositoryCandidate.getNewVolCandidate().getMemberCandidate()
										.getFreeExtentRef());
				FreeExtentInfo userSelectedFreeExtentInfo = m_DataModel
						.getVolumeDefinitionModel().getFreeExtent();
				if (userSelectedFreeExtentInfo.equals(internalCandidateFreeExtentInfo)) {
					freeExtentRefUpdateNeeded = true;
				}
			}
			return freeExtentRefUpdateNeeded;
		}

		/**
		 * Method used by the task implementation method to find the free
		 * extent ref that appeared in the volume group after the volume
		 * creation
		 * 
		 * @param oldFreeExtentInfoList
		 *            is the free extent info list of the user selected volume
		 *            group as available just before the volume creation was
		 *            performed.
		 * @return Probable new free extent ref
		 */
		private FreeExtentRef getNewFreeExtentRef(List<FreeExtentInfo> oldFreeExtentInfoList) {
			// Returns the first extent in the refreshed group that is not in the snapshot, as
			// decided by FreeExtentInfo equality. Example: snapshot {A, B}; after creation the
			// group lists {A2, B}, where A2 differs from A, so A2's reference is returned.
			for (FreeExtentInfo newFreeExtentInfo : m_Facade.getStorageArrayInfo()
					.getFreeExtentInfosInVolGroup(
							m_DataModel.getVolumeDefinitionModel().getVolumeGroup()
									.getVolumeGroupRef())) {
				if (!oldFreeExtentInfoList.contains(newFreeExtentInfo)) {
					return newFreeExtentInfo.getFreeExtentRef();
				}
			}
			// Reached when every current extent equals one in the snapshot.
			return null;
		}
	}

}

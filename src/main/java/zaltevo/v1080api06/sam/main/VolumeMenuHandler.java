/*
 * Handles the volume menu of a storage array management GUI: each public command method reads the
 * saved selection and either opens a dialog or wizard directly or starts a confirmation flow. A
 * confirmation flow first records a task id with setCurrentTask, then shows a confirmation box,
 * confirmation dialog or message panel that reports back to this handler. The callbacks
 * actionPerformed, windowClosed and panelClosed switch on that stored id and run the matching
 * private operation, usually as a BackgroundTask calling StorageArrayFacade. BackgroundTask
 * reports back through done or handleException, which switch on the same id, so the id must be set
 * before any dialog is shown.
 */
package zaltevo.v1080api06.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.configuration.RepositoryVolumeProperties;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.jal.VolumeRole;
import zaltevo.v1080api06.sam.jal.VolumeType;
import zaltevo.v1080api06.sam.util.AMWConfirmationBox;
import zaltevo.v1080api06.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1080api06.sam.util.ConfirmationDialog;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.volume.ChangeMirrorWriteModeDialog;
import zaltevo.v1080api06.sam.volume.CreateRVMWizard;
import zaltevo.v1080api06.sam.volume.CreateScheduleMultipleWizard;
import zaltevo.v1080api06.sam.volume.CreateScheduleSingleWizard;
import zaltevo.v1080api06.sam.volume.CreateSnapshotWizard;
import zaltevo.v1080api06.sam.volume.CreateVolumeGroupWizard;
import zaltevo.v1080api06.sam.volume.CreateVolumeWizard;
import zaltevo.v1080api06.sam.volume.DisableVolumeProtectionDialog;
import zaltevo.v1080api06.sam.volume.GlobalCacheSettingsDialog;
import zaltevo.v1080api06.sam.volume.GlobalMirrorSyncPriorityDialog;
import zaltevo.v1080api06.sam.volume.GlobalModificationPriorityDialog;
import zaltevo.v1080api06.sam.volume.GlobalVolumeDeleteDialog;
import zaltevo.v1080api06.sam.volume.MediaScanDialogPanel;
import zaltevo.v1080api06.sam.volume.MirrorPingTest;
import zaltevo.v1080api06.sam.volume.ModifySnapshotScheduleDialog;
import zaltevo.v1080api06.sam.volume.PreReadRedundancyCheckDialogPanel;
import zaltevo.v1080api06.sam.volume.RedistributeVolumesDialogPanel;
import zaltevo.v1080api06.sam.volume.RemoveMirrorRelationshipDialog;
import zaltevo.v1080api06.sam.volume.RenameVolumeDialogPanel;
import zaltevo.v1080api06.sam.volume.ResumeMirrorRelationshipDialog;
import zaltevo.v1080api06.sam.volume.SelectTargetVolume;
import zaltevo.v1080api06.sam.volume.SnapshotRollbackDialog;
import zaltevo.v1080api06.sam.volume.SuspendMirrorRelationshipDialog;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.sam.volume.expansion.RepositoryIncreaseCapacityDialog;
import zaltevo.v1080api06.sam.volume.expansion.VolumeIncreaseCapacityDialog;
import zaltevo.v1080api06.sam.volumecopy.CopyManagerJFrame;
import zaltevo.v1080api06.sam.volumecopy.CreateCopyWizard;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1080api06.symbol.AbstractVolRef;
import zaltevo.v1080api06.symbol.LegacyVolRef;
import zaltevo.v1080api06.symbol.VolumeGroupRef;
import zaltevo.v1080api06.symbol.VolumePerms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Serves as the listener for the dialogs it opens, as confirmation box action listener, panel
 * listener and background task completion target, so one instance carries the state of one pending
 * operation at a time through its fields and the inherited current task id and description.
 */
public class VolumeMenuHandler extends AbstractActionMenuHandler implements ActionListener,
		BackgroundTaskComplete, DialogPanelListener {
	/**
	 * Most of these command strings equal the name of a public method of this class, for example
	 * createVolume and startFormatVolume, so a string and its handler method must be renamed
	 * together.
	 */
	public static final String CREATE_VOLUME = "createVolume";

	public static final String CHANGE_MODIFICATION_PRIORITY = "changeModificationPriority";

	public static final String CHANGE_CACHE_SETTINGS = "changeCacheSettings";

	public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";

	public static final String CHANGE_PREREAD_REDUNDANCY = "changePrereadRedundancy";

	public static final String CHANGE_OWNERSHIP_TO_A = "changeOwnershipToA";

	public static final String CHANGE_OWNERSHIP_TO_B = "changeOwnershipToB";

	public static final String CHANGE_SEGMENT_SIZE = "changeSegmentSize";

	public static final String INCREASE_CAPACITY = "increaseCapacity";

	public static final String MANAGE_CAPACITY = "manageCapacity";

	public static final String COPY_CREATE = "createVolumeCopy";

	public static final String COPY_MANAGER = "startCopyManagerFrame";

	// mirror commands
	public static final String RVM_CREATE = "createMirror";

	public static final String RVM_SUSPEND = "suspendMirror";

	public static final String RVM_RESUME = "resumeMirror";

	public static final String RVM_CHANGE_ROLE_TO_PRIMARY = "changeMirrorRoleToPrimary";

	public static final String RVM_CHANGE_ROLE_TO_SECONDARY = "changeMirrorRoleToSecondary";

	public static final String RVM_CHANGE_SYNC_SETTINGS = "changeMirrorSyncSettings";

	public static final String RVM_CHANGE_WRITE_MODE = "changeMirrorWriteMode";

	public static final String RVM_TEST_COMMUNICATION = "testMirrorCommunication";

	public static final String RVM_REMOVE_RELATIONSHIP = "removeMirrorRelationship";

	public static final String RVM_UPGRADE_REPOSITORY = "upgradeMirrorRepository";

	public static final String SNAPSHOT_CREATE = "createSnapshot";

	public static final String SNAPSHOT_DISABLE = "startDisableSnapshot";

	public static final String SNAPSHOT_RECREATE = "startRecreateSnapshot";

	public static final String SNAPSHOT_START_ROLLBACK = "startSnapshotRollback";

	public static final String SNAPSHOT_CANCEL_ROLLBACK = "cancelSnapshotRollback";

	public static final String SNAPSHOT_RESUME_ROLLBACK = "resumeSnapshotRollback";

	public static final String CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = "createScheduleFromSnapshot";

	public static final String MODIFY_SNAPSHOT_SCHEDULE = "modifySchedule";

	public static final String DISABLE_SNAPSHOT_SCHEDULE = "startDisableSchedule";

	public static final String ENABLE_SNAPSHOT_SCHEDULE = "startEnableSchedule";

	public static final String CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME = "createScheduleFromVolume";

	public static final String DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = "startDeleteScheduleFromSnapshot";

	public static final String DELETE_VOLUME = "deleteVolume";

	public static final String RENAME_VOLUME = "renameVolume";

	public static final String FORMAT_VOLUME = "startFormatVolume";

	public static final String REDISTRIBUTE_VOLUMES = "startRedistributeVolumes";

	/**
	 * GO_TO_SNAPSHOT and GO_TO_SNAPSHOT_REPOSITORY hold the same string, so both commands reach
	 * findVolume, which picks the direction from the selection: a repository volume leads to its
	 * snapshot and a snapshot leads to its repository volume.
	 */
	public static final String GO_TO_SNAPSHOT = "findVolume";

	public static final String GO_TO_SNAPSHOT_REPOSITORY = "findVolume";

	public static final String GO_TO_COPY_SOURCE = "findSourceVolume";

	public static final String GO_TO_COPY_TARGET = "findTargetVolume";

	public static final String DISABLE_PROTECTION = "disableProtection";

	// background task IDs
	public static final int TASK_CHANGE_OWNERSHIP = 1;

	/**
	 * These ids are passed to setCurrentTask and read back by the switch statements in
	 * actionPerformed, done, handleException, windowClosed and panelClosed, so each value must
	 * stay unique within this list.
	 */
	public static final int TASK_CHANGE_SEGMENT_SIZE = 2;

	public static final int TASK_RVM_UPGRADE_REPOSITORY = 3;

	public static final int TASK_SNAPSHOT_DISABLE = 4;

	public static final int TASK_SNAPSHOT_RECREATE = 5;

	public static final int TASK_FORMAT_VOLUME = 6;

	public static final int TASK_REDISTRIBUTE_VOLUMES = 7;

	public static final int TASK_ACTIVATE_HELPER = 8;

	public static final int TASK_CHANGE_ROLE_UNFORCE = 9;

	public static final int TASK_CHANGE_ROLE_FORCE = 10;

	public static final int TASK_START_SNAPSHOT_ROLLBACK = 11;

	public static final int TASK_CANCEL_SNAPSHOT_ROLLBACK = 12;

	public static final int TASK_RESUME_SNAPSHOT_ROLLBACK = 13;

	public static final int TASK_SNAPSHOT_SCHED_DISABLE = 14;

	public static final int TASK_SNAPSHOT_SCHED_ENABLE = 15;

	public static final int TASK_SNAPSHOT_SCHED_DELETE = 16;

    /**
     * Volume count in a volume group above which setSegmentSize chooses the stronger warning text;
     * with 33 volumes in the group the 32-volume message is shown, with exactly 32 the normal one.
     */
    private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

	/**
	 * Parent window for every dialog opened here; findSourceVolume, findTargetVolume and
	 * findVolume cast it to MainFrame to reach the logical view, so those commands need a
	 * MainFrame parent.
	 */
	private JFrame m_Parent;

	private StorageArrayFacade m_Facade;

	private HelpBroker m_HelpBroker;

	private BusyWindow m_BusyWindow;

	/**
	 * Single copy manager window kept between calls; startCopyManagerFrame reuses it only while
	 * visible and dispose releases it.
	 */
	private CopyManagerJFrame m_CopyManagerFrame;

	/**
	 * Confirmation box of the flow in progress; it is replaced on each new flow, closed with
	 * done() when its operation ends, and for segment size and forced role change it is also the
	 * BackgroundTask completion target.
	 */
	private AMWConfirmationBox m_CurrentConfirmationBox;

	/**
	 * Mirror proxy taken from the selection by changeRole and read later by the unforced and
	 * forced role change tasks.
	 */
	private MirrorProxyVolumeInfo m_MirrorInfo;

	/**
	 * Target mirror role, 0 from changeMirrorRoleToPrimary and 1 from changeMirrorRoleToSecondary;
	 * handleException uses it to pick the forced-change texts.
	 */
	private int m_ToRole;

	/**
	 * Controller chosen by changeVolumeOwnership(int) and handed to the facade by the ownership
	 * background task after the user confirms.
	 */
	private ControllerInfo m_NewVolumeOwner;

	private ActionHandlerRedirector m_ActionHandlerRedirector;

	/**
	 * Segment size chosen from the menu item, stored between the confirmation box opening and its
	 * confirmation so setSegmentSize() can start the change.
	 */
	private int m_SegmentSize;

	/**
	 * Helper used only to activate remote mirroring once the user confirms that step in
	 * createMirror.
	 */
	private StorageArrayMenuHandler m_StorageArrayMenuHandler;

	/**
	 * Stores the shared window, facade and help broker and builds the storage array handler with
	 * the same three, so mirroring activation uses the same facade as the rest of this handler.
	 */
	public VolumeMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker,
			ActionHandlerRedirector actionHandlerRedirector) {
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_ActionHandlerRedirector = actionHandlerRedirector;
		m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent, m_Facade, m_HelpBroker);
	}

	/**
	 * Receives button actions from the AMWConfirmationBox instances whose action listener is this
	 * handler; the box reports a close as "Closed", matched ignoring case, which ends the flow
	 * with no operation, and any other action counts as confirmation of the current task.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equalsIgnoreCase("Closed")) {
			return;
		}
		switch (getCurrentTask()) {
		case TASK_CHANGE_OWNERSHIP:
			changeVolumeOwnership();
			break;
		case TASK_CHANGE_SEGMENT_SIZE:
			setSegmentSize();
			break;
		// Redistribution is confirmed through a MessagePanel and handled in panelClosed, so a box
		// action for this task needs no work here.
		case TASK_REDISTRIBUTE_VOLUMES:
			break;
		// The box is closed before mirroring is activated; the mirror wizard is not opened
		// afterwards, so the user picks the create command again once mirroring is active.
		case TASK_ACTIVATE_HELPER:
			m_CurrentConfirmationBox.done();
			m_StorageArrayMenuHandler.activateMirroring();
			break;
		case TASK_CHANGE_ROLE_UNFORCE:
			changeRoleUnforce();
			break;
		case TASK_CHANGE_ROLE_FORCE:
			changeRoleForce();
			break;
		default:
			Trace.println(8, Level.INFO, "Unknown task for ConfirmationBox.");
			break;
		}
	}

	/**
	 * BackgroundTask calls this on success when this handler is the completion target; the busy
	 * window is hidden first for every task, and it is a no-op when no busy window was ever
	 * created.
	 */
	public void done() {
		hideBusyWindow();
		switch (getCurrentTask()) {
		case TASK_CHANGE_OWNERSHIP:
			changeVolumeOwnershipSuccessful();
			break;
		case TASK_CHANGE_ROLE_UNFORCE:
			if (m_CurrentConfirmationBox != null) {
				m_CurrentConfirmationBox.done();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * BackgroundTask calls this on failure; the task id decides the cleanup, an unforced mirror
	 * role change may turn into a forced-change offer, and all other failures end in an error
	 * dialog titled with the current task description.
	 */
	public void handleException(Exception exception) {
		ManagementOperationFailedException failure;

		JFrame parent = m_Parent;
		switch (getCurrentTask()) {
		// Ownership changes run without the busy window, so only their confirmation box needs
		// closing; the box always exists here because changeVolumeOwnership(int) opens it before
		// the task can start.
		case TASK_CHANGE_OWNERSHIP:
			m_CurrentConfirmationBox.done();
			break;
		// The box may be absent because the base volume to secondary path confirms through a
		// ConfirmationDialog instead of a box, hence the null check.
		case TASK_CHANGE_ROLE_UNFORCE:
			if (m_CurrentConfirmationBox != null) {
				m_CurrentConfirmationBox.done();
			}
			if (exception instanceof ManagementOperationFailedException) {
				int returnCode = ((ManagementOperationFailedException) exception).getJALReturnCode().getValue();
				// For JAL return codes 165, 179 or 180 a forced change is offered instead of an
				// error dialog; any other code falls through to the normal error dialog below.
				if ((returnCode == 165) || (returnCode == 179) || (returnCode == 180)) {
					String toPrimaryForcedTitle;
					String helpID;
					String toPrimaryForcedText;
					// offer a forced role change instead
					switch (m_ToRole) {
					case 0:
						toPrimaryForcedTitle = Resource.getString("MB_TO_PRIMARY_ERROR_TITLE");
						helpID = "change_to_primary_forced";
						toPrimaryForcedText = Resource.getString("MB_TO_PRIMARY_FORCE_TEXT");
						break;
					case 1:
						toPrimaryForcedTitle = Resource.getString("MB_TO_SECONDARY_ERROR_TITLE");
						helpID = "change_to_secondary_forced";
						toPrimaryForcedText = Resource.getString("MB_TO_SECONDARY_FORCE_TEXT");
						break;
					default:
						Trace.println(64, Level.INFO, "Wrong mirror role to change to.");
						return;
					}
					// Switching the task id makes the new box's confirm action reach
					// changeRoleForce in actionPerformed; the early return means no error dialog
					// is shown for the unforced attempt, and the task description remains the
					// unforced one.
					setCurrentTask(TASK_CHANGE_ROLE_FORCE);
					setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE"));
					m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, toPrimaryForcedTitle,
							toPrimaryForcedText, 18, 23, 11, m_Facade);
					m_CurrentConfirmationBox.setActionListener(this);
					m_CurrentConfirmationBox.setHelpID(m_HelpBroker, helpID);
					m_CurrentConfirmationBox.setVisible(true);
					return;
				}
			}
			break;
		default:
			hideBusyWindow();
			break;
		}

		// A management failure whose symbol return code is 30 is dropped without a dialog; every
		// other failure, and any exception of another type, is shown with the parent window and
		// the current task description.
		if (exception instanceof ManagementOperationFailedException) {
			failure = (ManagementOperationFailedException) exception;
			if (failure.getSymbolReturnCodeValue() != 30) {
				ExceptionHandler.showDialog(parent, failure, getCurrentTaskDescription(), m_Facade);
			}
		} else {
			ExceptionHandler.showDialog(parent, exception, exception.toString(), getCurrentTaskDescription(), m_Facade);
		}
	}

	/**
	 * Called when a ConfirmationDialog registered with addWindowListener(this) closes; only a
	 * confirmed dialog starts the operation named by the current task id, and a cancelled one ends
	 * the flow silently.
	 */
	public void windowClosed(WindowEvent event) {
		Object object = event.getSource();
		if (object instanceof ConfirmationDialog) {
			if (((ConfirmationDialog) object).wasConfirmed()) {
				switch (getCurrentTask()) {
				case TASK_SNAPSHOT_DISABLE:
					disableSnapshot();
					break;
				case TASK_SNAPSHOT_RECREATE:
					recreateSnapshot();
					break;
				case TASK_FORMAT_VOLUME:
					formatVolume();
					break;
				// Reached from changeRole when a base volume is being made secondary, where the
				// snapshot-count warning is a ConfirmationDialog rather than a confirmation box.
				case TASK_CHANGE_ROLE_UNFORCE:
					changeRoleUnforce();
					break;
				// The cast holds because startSnapshotRollback is the only place that sets this
				// task and it shows a SnapshotRollbackDialog; the priority the user chose there is
				// passed on to the rollback.
				case TASK_START_SNAPSHOT_ROLLBACK:
					int rollbackPriority = ((SnapshotRollbackDialog) object).getRollbackPriority();
					rollbackSnapshot(TASK_START_SNAPSHOT_ROLLBACK, rollbackPriority);
					break;
				case TASK_SNAPSHOT_SCHED_DISABLE:
					disableSnapshotSchedule();
					break;
				case TASK_SNAPSHOT_SCHED_ENABLE:
					enableSnapshotSchedule();
					break;
				case TASK_SNAPSHOT_SCHED_DELETE:
					deleteSchedule();
					break;
				default:
					Trace.println(8, Level.INFO, "Unknown task for ConfirmationDialog.");
					break;
				}
			}

		}
	}

	/**
	 * Handles MessagePanel closes for the two tasks that confirm through a panel; redistribution
	 * needs the YES button and enabling a schedule needs OK, any other response or task does
	 * nothing.
	 */
	public void panelClosed(DialogPanelEvent event) {
		Object object = event.getSource();
		if (object instanceof MessagePanel) {
			switch (getCurrentTask()) {
			case TASK_REDISTRIBUTE_VOLUMES:
				if (((MessagePanel) object).getResponse().equals(MessagePanel.YES_LABEL)) {
					redistributeVolumes();
				}
				break;
			case TASK_SNAPSHOT_SCHED_ENABLE:
				if (((MessagePanel) object).getResponse().equals(MessagePanel.OK_LABEL)) {
					enableSnapshotSchedule();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Hides and releases the copy manager window if one exists; clearing the field makes a second
	 * call a no-op and lets startCopyManagerFrame build a new window later.
	 */
	public void dispose() {
		if (null != m_CopyManagerFrame) {
			m_CopyManagerFrame.setVisible(false);
			m_CopyManagerFrame.dispose();
			m_CopyManagerFrame = null; // ensure that dispose is
										// only called once
		} // end if
	}

	/**
	 * Opens the volume or volume group wizard that fits the selection once the array limit allows
	 * another volume; the selection type decides between a list of drives, a free extent and
	 * unconfigured capacity.
	 */
	public void createVolume() {
		SelectionEvent selectionEvent;
		StorageArrayInfo info;

		Object[] args = new Object[1];
		String msg = null;
		CreateVolumeWizard createVolWiz;

		info = m_Facade.getStorageArrayInfo();
		selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		// With a maximum of 256 volumes and 256 already present the message with the limit appears
		// and no wizard opens; the check uses the array's volume count before any selection is
		// looked at.
		if (info.getVolumeInfos().length >= info.getFeatureParameters().getMaxVolumes()) {
			args[0] = new Integer(info.getFeatureParameters().getMaxVolumes());
			MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_MAX_VOLUMES_TITLE"), MessageFormat
					.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), args[0]), 4, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
		} else {
			switch (selectionEvent.getSelectionType()) {
            case 3:
                boolean sameType = true;
                DriveInfo[] driveInfos;
                int phyDriveType;
                int mediaType;

                // An empty drive list returns without a message, which also keeps the
                // driveInfos[0] read below in range.
                driveInfos = selectionEvent.getDrives();
                if (driveInfos.length == 0) {
                	return;
                }
                // Every drive is compared against the first drive's physical type and media type;
                // the first mismatch stores its message and stops the loop, so only one reason is
                // shown.
                phyDriveType = driveInfos[0].getPhyDriveType().getValue();
                mediaType = driveInfos[0].getDriveMediaType().getValue();
                for (int i=1; i < driveInfos.length; i++) {
                    if (driveInfos[i].getPhyDriveType().getValue() != phyDriveType) {
                        msg = Resource.getString("MB_DIFFERENT_DRIVE_TYPE");
                        sameType = false;
                        break;
                    }
                    if (driveInfos[i].getDriveMediaType().getValue() != mediaType) {
                        msg = Resource.getString("MB_DIFFERENT_DRIVE_MEDIA_TYPE");
                        sameType = false;
                        break;
                    }
                }
                // Only drives of one physical type and one media type go to the volume group
                // wizard; mixed drives get the unable-to-create message chosen in the loop.
                if (sameType) {
                    CreateVolumeGroupWizard createVolGroupWiz;

                    createVolGroupWiz = new CreateVolumeGroupWizard(m_Parent, m_Facade, driveInfos, m_HelpBroker, true, true);
                    centerComponentOverMain(m_Parent, createVolGroupWiz);
                    createVolGroupWiz.setVisible(true);
                } else {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), msg,
                            4, DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                    messagePanel.showDialog(m_Parent, true);
                }
                break;
            // The free extent must pass validateFreeExtent, which shows its own message and
            // returns false on failure, before the volume wizard opens on that extent.
            case 5:
                boolean validateVolumeGroup = VolumeMenuHandler.this.validateFreeExtent(selectionEvent.getFreeExtent());
                if (!validateVolumeGroup) {
                	return;
                }
                createVolWiz = new CreateVolumeWizard(m_Parent, m_Facade, selectionEvent.getFreeExtent(), m_HelpBroker);
                centerComponentOverMain(m_Parent, createVolWiz);
                createVolWiz.setVisible(true);
                break;
            case 15: //we show createvolume group wizard so users can create volume group at the same time
            	// The wizard is given the media type and physical drive type of the selected
            	// unconfigured capacity, so the group it creates uses drives of that kind.
            	CreateVolumeGroupWizard createVolGroupWiz = new CreateVolumeGroupWizard(m_Parent, m_Facade, selectionEvent.getUnconfiguredCapacityType().getDriveMediaType().getValue(), selectionEvent.getUnconfiguredCapacityType().getPhysicalDriveType().getValue(), m_HelpBroker, true, true);
    			centerComponentOverMain(m_Parent, createVolGroupWiz);
    			createVolGroupWiz.setVisible(true);

                break;
            default:
            }
		}

	}

	public void changeModificationPriority() {
		SelectionEvent selectionEvent;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		GlobalModificationPriorityDialog dialog = new GlobalModificationPriorityDialog(m_Parent, m_Facade,
				selectionEvent.getVolume(), m_HelpBroker);
		dialog.setVisible(true);
	}

	public void changeCacheSettings() {
		SelectionEvent selectionEvent;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		new GlobalCacheSettingsDialog(m_Parent, m_Facade, selectionEvent.getVolume(), m_HelpBroker).setVisible(true);
	}

	public void changeMediaScanSettings() {
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		MediaScanDialogPanel dialog = new MediaScanDialogPanel(m_Facade, selectionEvent.getVolume(), m_HelpBroker, true);
		dialog.showDialog(m_Parent, true);
	}

	public void changePrereadRedundancy() {
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		PreReadRedundancyCheckDialogPanel dialogPanel = new PreReadRedundancyCheckDialogPanel(m_Parent, m_Facade,
				selectionEvent.getVolume(), false, m_HelpBroker);
		dialogPanel.showDialog(m_Parent, true);
	}

	/**
	 * Slot 1 is requested for A and slot 2 for B; the task id and description are set first
	 * because the confirmation box and the background task read them later.
	 */
	public void changeOwnershipToA() {
		setCurrentTask(TASK_CHANGE_OWNERSHIP);
		setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));
		changeVolumeOwnership(1);
	}

	public void changeOwnershipToB() {
		setCurrentTask(TASK_CHANGE_OWNERSHIP);
		setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));
		changeVolumeOwnership(2);
	}

	/**
	 * Reads the segment size from the menu item that raised the command; an item of any other type
	 * leaves the flow after the task id is set, with no dialog.
	 */
	public void changeSegmentSize() {
		SegmentSizeMenuItem menuItem = null;
		AbstractButton object;

		object = m_ActionHandlerRedirector.getLastInvokedItem();

		setCurrentTask(TASK_CHANGE_SEGMENT_SIZE);
		setCurrentTaskDescription(Resource.getString("OPERATION_SET_VOLUME_SEGMENT_SIZE"));

		if (object instanceof SegmentSizeMenuItem) {
			menuItem = (SegmentSizeMenuItem) object;
			setSegmentSize(menuItem.getSegmentSize());
		}

		return;
	}

	public void disableProtection() {
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		DisableVolumeProtectionDialog dialog = new DisableVolumeProtectionDialog(m_Parent, m_Facade, selectionEvent
				.getVolume(), m_HelpBroker);
		dialog.setVisible(true);
	}

	/**
	 * Repository volumes and ordinary volumes get different capacity dialogs, chosen by
	 * isRepository on the selected volume.
	 */
	public void increaseCapacity() {
		SelectionEvent selectionEvent;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		if (selectionEvent.getVolume().isRepository()) {
			new RepositoryIncreaseCapacityDialog(m_Parent, m_Facade, selectionEvent.getVolume(), m_HelpBroker)
					.setVisible(true);
		} else {
			new VolumeIncreaseCapacityDialog(m_Parent, m_Facade, selectionEvent.getVolume(), m_HelpBroker)
					.setVisible(true);
		}

	}

	/**
	 * Checks that the copy source may be used, then opens the copy wizard on either the selected
	 * snapshot or the selected volume.
	 */
	public void createVolumeCopy() {
		VolumeInfo volume;
		VolumePerms volPerms;
		SelectionEvent selectionEvent;
		selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		// For a selected PIT, check the base volume the PIT belongs to

		if ((selectionEvent.getSelectionType() == 1)
				&& (selectionEvent.getSelectedVolumeType().getType() == 1)) {
			// For a snapshot the reconfiguration check runs on its base volume while the
			// copy-source permission comes from the snapshot itself.
			volume = (VolumeInfo) selectionEvent.getSnapshot().getBaseVolumeInfo();
			volPerms = selectionEvent.getSnapshot().getPerms();
		} else {
			volume = selectionEvent.getVolume();
			volPerms = selectionEvent.getVolume().getPerms();
		}
		// The reconfiguration check runs before the permission check, so a volume failing both
		// shows only the reconfiguration message.
		if (VolumeUtils.isVolumeInAReconfigurationOperation(volume)) {
			MessagePanel messagePanel = new MessagePanel(Resource.getString("RECONFIGURATION_VOLUME_ERROR_TITLE"),
					Resource.getString("RECONFIGURATION_VOLUME_ERROR"), 4, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
		} else if (isVolumeAnUnavailableSource(volPerms)) {
			MessagePanel messagePanel = new MessagePanel(Resource.getString("TARGET_VOLUME_ERROR_TITLE"),
					Resource.getString("TARGET_VOLUME_ERROR"), 4, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
		} else if ((selectionEvent.getSelectionType() == 1)
				&& (selectionEvent.getSelectedVolumeType().getType() == 1)) {
			CreateCopyWizard createCopyWizard = new CreateCopyWizard(m_Parent, m_Facade,
					selectionEvent.getSnapshot(), m_HelpBroker);
			createCopyWizard.setVisible(true);
		} else {
			CreateCopyWizard createCopyWizard = new CreateCopyWizard(m_Parent, m_Facade,
					selectionEvent.getVolume(), m_HelpBroker);
			createCopyWizard.setVisible(true);
		}
	}

	/**
	 * Keeps at most one copy manager window: a visible one is brought to the front without
	 * changing its selection, a hidden one is disposed and rebuilt with the current selection, and
	 * a missing one is created.
	 */
	public void startCopyManagerFrame() {
		SelectionEvent selectionEvent;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		if ((m_CopyManagerFrame != null) && (m_CopyManagerFrame.isVisible())) {
			m_CopyManagerFrame.toFront();
			m_CopyManagerFrame.requestFocus();
		} else if ((m_CopyManagerFrame != null) && (!m_CopyManagerFrame.isVisible())) {
			m_CopyManagerFrame.dispose();
			m_CopyManagerFrame = new CopyManagerJFrame(m_Parent, selectionEvent, m_Facade, m_HelpBroker);
			m_CopyManagerFrame.setVisible(true);

		} else if (m_CopyManagerFrame == null) {
			m_CopyManagerFrame = new CopyManagerJFrame(m_Parent, selectionEvent, m_Facade, m_HelpBroker);
			m_CopyManagerFrame.setVisible(true);
		}
	}

	/**
	 * Creation has two preconditions checked in order: remote mirroring must be active, otherwise
	 * a confirmation box offers activation, and the array's mirror count must be below its mirror
	 * limit.
	 */
	public void createMirror() {
		StorageArrayInfo storageArrayInfo;
		SelectionEvent selectionEvent;

		storageArrayInfo = m_Facade.getStorageArrayInfo();
		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		if (storageArrayInfo.getRemoteMirroringActive() == false) {
			// confirm activation of mirroring
			setCurrentTask(TASK_ACTIVATE_HELPER);
			setCurrentTaskDescription(Resource.getString("OPERATION_ACTIVATE_HELPER"));
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource
					.getString("MB_ACTIVATE_HELPER_TITLE"), Resource.getString("MB_ACTIVATE_HELPER_TEXT"), Resource
					.getString("MB_ACTIVATE_HELPER_BUTTON"), 2, 25, 10, m_Facade);
			m_CurrentConfirmationBox.setActionListener(this);
			m_CurrentConfirmationBox.setVisible(true);
		} else {
			// With a limit of 8 mirrors and 8 mirror proxies present the limit message appears;
			// the wizard opens only while the count is lower.
			if (storageArrayInfo.getMirrorProxyVolumeInfos().length >= storageArrayInfo.getFeatureParameters()
					.getMaxMirrors()) {
				MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_MAX_RVM_TITLE"), Resource
						.getString("SS_CREATE_RVM_MAX_MIRRORS_EXISTING_MESSAGE"), 4, DialogPanel.ButtonOption.OK);
				messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
				messagePanel.showDialog(m_Parent, true);
			} else {
				// create RVM
				CreateRVMWizard createRVMWiz = new CreateRVMWizard(m_Parent, m_Facade, selectionEvent.getVolume(),
						m_HelpBroker);
				centerComponentOverMain(m_Parent, createRVMWiz);
				createRVMWiz.setVisible(true);
			}
		}
	}

	public void suspendMirror() {
		SelectionEvent selectionEvent;
		MirrorProxyVolumeInfo proxyInfo;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		proxyInfo = selectionEvent.getMirrorProxyVolumeInfo();
		// instanceof is false for null, so when the selection carries no mirror proxy no dialog
		// opens; the same test guards the other mirror commands below.
		if (proxyInfo instanceof MirrorProxyVolumeInfo) {
			new SuspendMirrorRelationshipDialog(m_Parent, m_Facade, m_HelpBroker,
					(MirrorProxyVolumeInfo) proxyInfo).setVisible(true);
		}
	}

	public void resumeMirror() {
		SelectionEvent selectionEvent;
		MirrorProxyVolumeInfo proxyInfo;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		proxyInfo = selectionEvent.getMirrorProxyVolumeInfo();
		if (proxyInfo instanceof MirrorProxyVolumeInfo) {
			new ResumeMirrorRelationshipDialog(m_Parent, m_Facade, m_HelpBroker,
					(MirrorProxyVolumeInfo) proxyInfo).setVisible(true);
		}

	}

	public void changeMirrorRoleToPrimary() {
		changeRole(0);

	}

	public void changeMirrorRoleToSecondary() {
		changeRole(1);
	}

	public void changeMirrorSyncSettings() {
		SelectionEvent selectionEvent;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		new GlobalMirrorSyncPriorityDialog(m_Parent, m_Facade,
				selectionEvent.getMirrorProxyVolumeInfo(), m_HelpBroker).setVisible(true);
	}

	public void changeMirrorWriteMode() {
		SelectionEvent selectionEvent;
		MirrorProxyVolumeInfo proxyInfo;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		proxyInfo = selectionEvent.getMirrorProxyVolumeInfo();
		if (proxyInfo instanceof MirrorProxyVolumeInfo) {
			// The dialog receives the mirror's current local write mode value as its starting
			// value.
			int wps = ((MirrorProxyVolumeInfo) proxyInfo).getLocalWriteMode().getValue();
			new ChangeMirrorWriteModeDialog(m_Parent, m_Facade, m_HelpBroker,
					(MirrorProxyVolumeInfo) proxyInfo, wps).setVisible(true);
		}
	}

	public void testMirrorCommunication() {
		SelectionEvent selectionEvent;
		MirrorProxyVolumeInfo proxyInfo;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		proxyInfo = selectionEvent.getMirrorProxyVolumeInfo();
		if (proxyInfo instanceof MirrorProxyVolumeInfo) {
			new MirrorPingTest(m_Parent, m_Facade, (MirrorProxyVolumeInfo) proxyInfo).start();
		}

	}

	public void removeMirrorRelationship() {
		SelectionEvent selectionEvent;
		MirrorProxyVolumeInfo proxyInfo;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		proxyInfo = selectionEvent.getMirrorProxyVolumeInfo();
		if (proxyInfo instanceof MirrorProxyVolumeInfo) {
			new RemoveMirrorRelationshipDialog(m_Parent, m_Facade,
					m_HelpBroker, (MirrorProxyVolumeInfo) proxyInfo).setVisible(true);
		}
	}

	/**
	 * Enforces two limits before opening the snapshot wizard: the array-wide snapshot maximum and
	 * the per-base-volume maximum, showing the limit in the message for whichever is hit first.
	 */
	public void createSnapshot() {
		Object[] args = new Object[1];
		SnapshotVolumeInfo[] snapshots;
		SelectionEvent selectionEvent;
		StorageArrayInfo info = m_Facade.getStorageArrayInfo();

		snapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

		int numSnapshots = 0;
		selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		if (info.getSnapshotVolumeInfos().length >= info.getFeatureParameters().getMaxSnapshots()) {
			args[0] = new Integer(info.getFeatureParameters().getMaxSnapshots());
			MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_MAX_SNAPSHOTS_TITLE"), MessageFormat
					.format(Resource.getString("MB_MAX_SNAPSHOTS_CREATED"), args[0]), 4, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
		} else {
			// Counts existing snapshots whose base is a VolumeInfo with the same reference as the
			// selected volume; bases of other types are skipped.
			for (int i = 0; i < snapshots.length; i++) {
				Object volume = snapshots[i].getBaseVolumeInfo();
				if (JALUtil.isVolumeInfo(volume)) {
					if (((VolumeInfo) (volume)).getReference().equals(selectionEvent.getVolume().getReference()))
						numSnapshots++;
				}

			}
			// With a per-base maximum of 4 and 4 snapshots already on this volume the message
			// appears; with 3 the wizard opens.
			if (numSnapshots >= info.getFeatureParameters().getMaxSnapshotsPerBase()) {
				args[0] = new Integer(info.getFeatureParameters().getMaxSnapshotsPerBase());
				MessagePanel messagePanel = new MessagePanel(Resource
						.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME_TITLE"), MessageFormat.format(Resource
						.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME"), args[0]), 4, DialogPanel.ButtonOption.OK);
				messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
				messagePanel.showDialog(m_Parent, true);
			} else {
				CreateSnapshotWizard createSnapshotWiz = new CreateSnapshotWizard(m_Parent, m_Facade, selectionEvent
						.getVolume(), m_HelpBroker);
				centerComponentOverMain(m_Parent, createSnapshotWiz);
				createSnapshotWiz.setVisible(true);
			}

		}

	}

	/**
	 * Builds the single-snapshot schedule wizard for the selected snapshot and centres it over the
	 * main window.
	 */
	public void createScheduleFromSnapshot() {
		CreateScheduleSingleWizard createScheduleWiz;
		SelectionEvent selectionEvent;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		createScheduleWiz = new CreateScheduleSingleWizard(m_Parent, m_Facade, selectionEvent.getSnapshot(),
				m_HelpBroker);
		centerComponentOverMain(m_Parent, createScheduleWiz);
	}

	/**
	 * Sets the delete-schedule task before showing the dialog; a confirmed close reaches
	 * deleteSchedule through windowClosed, and the text names the snapshot by its user-assigned
	 * label.
	 */
	public void startDeleteScheduleFromSnapshot() {
		setCurrentTask(TASK_SNAPSHOT_SCHED_DELETE);
		setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT"));

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		SnapshotVolumeInfo snapshot = selectionEvent.getSnapshot();

		ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource
				.getString("MB_DELETE_SNAPSHOT_SCHED_TITLE"), MessageFormat.format(Resource
				.getString("MB_DELETE_SNAPSHOT_SCHED_TEXT"), snapshot.getUserAssignedLabel()),
				UIManager.getIcon("OptionPane.warningIcon"));
		confirmationDialog.addWindowListener(this);
		confirmationDialog.setVisible(true);

	}

	/**
	 * Uses the snapshot-based dialog when the selection holds a snapshot, otherwise the
	 * volume-based form, which is built without the volume itself.
	 */
	public void modifySchedule() {
		ModifySnapshotScheduleDialog modifySchedDialog = null;

		if (((SelectionEvent) getSavedSelectionEvent()).getSnapshot() != null) {
			SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
			SnapshotVolumeInfo snapshot = selectionEvent.getSnapshot();

			modifySchedDialog = new ModifySnapshotScheduleDialog(m_Facade, snapshot, m_Parent, m_HelpBroker);

		} else if (((SelectionEvent) getSavedSelectionEvent()).getVolume() != null) {

			modifySchedDialog = new ModifySnapshotScheduleDialog(m_Facade, m_Parent, m_HelpBroker);
		}

		modifySchedDialog.setVisible(true);

	}

	/**
	 * The confirmation dialog reports to windowClosed, which runs disableSnapshotSchedule only
	 * when the user confirms.
	 */
	public void startDisableSchedule() {

		setCurrentTask(TASK_SNAPSHOT_SCHED_DISABLE);
		setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT_SCHEDULE"));

		ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource
				.getString("MB_DISABLE_SNAPSHOT_SCHED_TITLE"), Resource.getString("MB_DISABLE_SNAPSHOT_SCHED_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"));
		confirmationDialog.addWindowListener(this);
		confirmationDialog.setVisible(true);
	}

	/**
	 * Confirmation here is a MessagePanel, so panelClosed rather than windowClosed starts
	 * enableSnapshotSchedule, and only for the OK response.
	 */
	public void startEnableSchedule() {
		MessagePanel messagePanel;

		setCurrentTask(TASK_SNAPSHOT_SCHED_ENABLE);
		setCurrentTaskDescription(Resource.getString("OPERATION_ENABLE_SNAPSHOT_SCHEDULE"));

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		SnapshotVolumeInfo snapshot = selectionEvent.getSnapshot();
		messagePanel = new MessagePanel(Resource.getString("MB_ENABLE_SNAPSHOT_SCHED_TITLE"), MessageFormat.format(
				Resource.getString("MB_ENABLE_SNAPSHOT_SCHED_TEXT"), snapshot.getUserAssignedLabel()),
				3, DialogPanel.ButtonOption.OK_CANCEL);
		messagePanel.setDefaultButton(MessagePanel.NO_LABEL);
		messagePanel.addDialogPanelListener(this);
		messagePanel.showDialog(m_Parent, true);

	}

	public void createScheduleFromVolume() {
		CreateScheduleMultipleWizard createScheduleWiz;
		createScheduleWiz = new CreateScheduleMultipleWizard(m_Parent, m_Facade, m_HelpBroker);
		centerComponentOverMain(m_Parent, createScheduleWiz);
		createScheduleWiz.setVisible(true);

	}

	/**
	 * A confirmed dialog leads through windowClosed to disableSnapshot, which runs in a background
	 * task behind the busy window.
	 */
	public void startDisableSnapshot() {
		setCurrentTask(TASK_SNAPSHOT_DISABLE);
		setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT"));
		ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource
				.getString("MB_DISABLE_SNAPSHOT_TITLE"), Resource.getString("MB_DISABLE_SNAPSHOT_TEXT"), UIManager
				.getIcon("OptionPane.warningIcon"), "disable_snapshot", m_HelpBroker, true);
		confirmationDialog.addWindowListener(this);
		confirmationDialog.setVisible(true);
	}

	/**
	 * The confirmation dialog is shown first and a separate warning panel with a help button is
	 * then shown with that dialog as its parent; windowClosed starts recreateSnapshot only if the
	 * confirmation dialog was confirmed.
	 */
	public void startRecreateSnapshot() {
		setCurrentTask(TASK_SNAPSHOT_RECREATE);
		setCurrentTaskDescription(Resource.getString("OPERATION_RECREATE_SNAPSHOT"));
		ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource
				.getString("MB_RECREATE_SNAPSHOT_TITLE"), Resource.getString("MB_RECREATE_SNAPSHOT_TEXT"), UIManager
				.getIcon("OptionPane.warningIcon"), "recreate_snapshot", m_HelpBroker, true);
		confirmationDialog.addWindowListener(this);
		confirmationDialog.setVisible(true);
		// the additional warning needs a panel with mixed contents
		MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(Resource
				.getString("MB_RECREATE_SNAPSHOT_WARNING_TITLE"),
				Resource.getString("MB_RECREATE_SNAPSHOT_WARNING"), 2,
				DialogPanel.ButtonOption.CLOSE);
		messagePanel.addHelpButton(m_HelpBroker, "recreate_snapshot");
		messagePanel.showDialog(confirmationDialog, true);
	}

	/**
	 * Fills the confirmation text with base volume name, snapshot label and snapshot time, in that
	 * order for placeholders 0, 1 and 2; the SnapshotRollbackDialog also collects the rollback
	 * priority that windowClosed passes on.
	 */
	public void startSnapshotRollback() {

		setCurrentTask(TASK_START_SNAPSHOT_ROLLBACK);
		setCurrentTaskDescription(Resource.getString("OPERATION_ROLLBACK_SNAPSHOT"));

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		SnapshotVolumeInfo snapshot = selectionEvent.getSnapshot();

		String confirmationText = Resource.getString("MB_ROLLBACK_SNAPSHOT_TEXT");
		Object args[] = new Object[3];
		args[0] = snapshot.getBaseVolumeName();
		args[1] = snapshot.getUserAssignedLabel();
		args[2] = snapshot.getSnapshotTimeString();
		confirmationText = MessageFormat.format(confirmationText, args);

		ConfirmationDialog confirmationDialog = new SnapshotRollbackDialog(m_Parent, Resource
				.getString("MB_ROLLBACK_SNAPSHOT_TITLE"), confirmationText, UIManager
				.getIcon("OptionPane.warningIcon"), m_HelpBroker, snapshot, m_Facade);
		confirmationDialog.addWindowListener(this);
		confirmationDialog.setVisible(true);
	}

	/**
	 * Cancelling needs two confirmations: this dialog, handled by its own listener rather than
	 * windowClosed, and then the second panel from showSecondLevelRollbackCancelConfirmation,
	 * which alone starts the cancel.
	 */
	public void cancelSnapshotRollback() {

		setCurrentTask(TASK_CANCEL_SNAPSHOT_ROLLBACK);
		setCurrentTaskDescription(Resource.getString("OPERATION_ROLLBACK_SNAPSHOT"));

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		SnapshotVolumeInfo snapshot = selectionEvent.getSnapshot();

		String confirmationText = Resource.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_WARNING1");
		Object args[] = new Object[3];
		args[0] = snapshot.getBaseVolumeName();
		args[1] = snapshot.getUserAssignedLabel();
		args[2] = snapshot.getSnapshotTimeString();
		confirmationText = MessageFormat.format(confirmationText, args);

		final ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource
				.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_TITLE"), confirmationText, UIManager
				.getIcon("OptionPane.warningIcon"), "learn_snapshot_rollback", m_HelpBroker, true);
		// The anonymous listener keeps this dialog out of windowClosed, whose switch has no case
		// for the cancel task.
		confirmationDialog.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				if (confirmationDialog.wasConfirmed()) {
					showSecondLevelRollbackCancelConfirmation();
				}
			}
		});
		confirmationDialog.setVisible(true);
	}

	/**
	 * Resuming needs a single OK panel; its own listener starts the resume only when the panel was
	 * committed.
	 */
	public void resumeSnapshotRollback() {
		setCurrentTask(TASK_RESUME_SNAPSHOT_ROLLBACK);
		setCurrentTaskDescription(Resource.getString("OPERATION_ROLLBACK_SNAPSHOT"));

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		SnapshotVolumeInfo snapshot = selectionEvent.getSnapshot();

		String title = null;
		String confirmationText = null;

		confirmationText = Resource.getString("MB_ROLLBACK_SNAPSHOT_RESUME_WARNING");
		Object args[] = new Object[3];
		args[0] = snapshot.getBaseVolumeName();
		args[1] = snapshot.getUserAssignedLabel();
		args[2] = snapshot.getSnapshotTimeString();
		confirmationText = MessageFormat.format(confirmationText, args);
		title = Resource.getString("MB_ROLLBACK_SNAPSHOT_RESUME_TITLE");

		MessagePanelWithMixedContents confirmationDialog = new MessagePanelWithMixedContents(title, confirmationText,
				3, DialogPanel.ButtonOption.OK);
		confirmationDialog.addDialogPanelListener(new DialogPanelListener() {
			public void panelClosed(DialogPanelEvent e) {
				if (((DialogPanel) e.getSource()).didCommit()) {
					// The priority -1 is not read for a resume, since rollbackSnapshot uses the
					// priority only when starting a rollback.
					rollbackSnapshot(TASK_RESUME_SNAPSHOT_ROLLBACK, -1);
				}
			}
		});
		confirmationDialog.showDialog(m_Parent, true);
	}

	/**
	 * Works out which object to delete from the current selection, not the saved one, and throws
	 * when the selection is not a volume or no object can be chosen; callers must handle the
	 * exception.
	 */
	public void deleteVolume() throws Exception {
		Object volume = null;
		SelectionEvent selectionEvent;
		VolumeRole selectedVolumeRole;
		VolumeType selectedVolumeType;
		selectionEvent = (SelectionEvent) getCurrentSelectionEvent();
		selectedVolumeRole = selectionEvent.getSelectedVolumeRole();
		selectedVolumeType = selectionEvent.getSelectedVolumeType();

		// Any selection type other than 1 is traced and rejected with an exception before the
		// volume type is read.
		if (selectionEvent.getSelectionType() != 1) {
			// no volume selected
			if (Trace.isTracing(79, Level.SEVERE)) {
				Trace
						.println(79, Level.SEVERE,
								"MenuAndToolBarlistener.handleActionPerformed(): delete volume - unknown selection type "
										+ selectionEvent.getSelectionType());
			}
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		switch (selectionEvent.getSelectedVolumeType().getType()) {
		case 0:
			if (selectedVolumeRole.hasRole(7)) {
				// the ghost volume
				volume = selectionEvent.getGhostVolume();
			} else {
				// For roles 0 or 1 the mirror proxy's base volume decides: a base with role 7
				// means the ghost volume is deleted, otherwise the selected volume.
				if ((selectedVolumeRole.hasRole(0))
						|| (selectedVolumeRole.hasRole(1))) {
					if (((VolumeInterface) selectionEvent.getMirrorProxyVolumeInfo().getBaseVolumeInfo())
							.hasVolumeRole(7)) {
						// it's MRP volume
						volume = selectionEvent.getGhostVolume();
					} else {
						volume = selectionEvent.getVolume();
					}
				} else {
					volume = selectionEvent.getVolume();
				}
			}
			break;
		case 1:
			volume = selectionEvent.getSnapshot();
			break;
		default:
			volume = null;
			// no valid volume type
			break;
		}
		// Covers volume types other than 0 and 1 and a null volume or snapshot from the selection;
		// the trace includes type and role only when both are non-null.
		if (volume == null) {
			if (Trace.isTracing(79, Level.SEVERE)) {
				if ((selectedVolumeType != null) && (selectedVolumeRole != null)) {
					Trace
							.println(
									79,
									Level.SEVERE,
									"MenuAndToolBarlistener.handleActionPerformed(): delete volume - unknown volume selection type / roles"
											+ selectedVolumeType + " / " + selectedVolumeRole);
				} else {
					Trace
							.println(
									79,
									Level.SEVERE,
									"MenuAndToolBarlistener.handleActionPerformed(): delete volume - unknown volume selection type / roles");
				}
			}
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}
		GlobalVolumeDeleteDialog globalVolumeDeleteDialog = new GlobalVolumeDeleteDialog(m_Parent, m_Facade,
				volume, m_HelpBroker);
		globalVolumeDeleteDialog.setVisible(true);

	}

	/**
	 * Snapshots and volumes are renamed through the same panel class, chosen by the same snapshot
	 * test that createVolumeCopy uses.
	 */
	public void renameVolume() {
		SelectionEvent selectionEvent;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		if ((selectionEvent.getSelectionType() == 1)
				&& (selectionEvent.getSelectedVolumeType().getType() == 1)) {
			RenameVolumeDialogPanel renameVolumeDialogPanel = new RenameVolumeDialogPanel(m_Facade,
					selectionEvent.getSnapshot(), m_HelpBroker, false);
			renameVolumeDialogPanel.showDialog(m_Parent, true);
		} else {
			RenameVolumeDialogPanel renameVolumeDialogPanel = new RenameVolumeDialogPanel(m_Facade, selectionEvent
					.getVolume(), m_HelpBroker, false);
			renameVolumeDialogPanel.showDialog(m_Parent, true);
		}

	}

	/**
	 * Opens repository properties for a selected standard volume with role 6; any other selection
	 * does nothing and, unlike deleteVolume, throws nothing.
	 */
	public void manageCapacity() throws Exception {
		SelectionEvent selectionEvent;
		VolumeRole selectedVolumeRole;
		VolumeType selectedVolumeType;
		selectionEvent = (SelectionEvent) getCurrentSelectionEvent();
		selectedVolumeRole = selectionEvent.getSelectedVolumeRole();
		selectedVolumeType = selectionEvent.getSelectedVolumeType();

		// Reading the role and type above is harmless for other selections, but they are only used
		// once the selection type is 1.
		if (selectionEvent.getSelectionType() != 1) {
			// no volume selected
			return;
		}
		switch (selectionEvent.getSelectedVolumeType().getType()) {
		case 0:
			if (selectedVolumeType.getType() == 0 && selectedVolumeRole.hasRole(6)) {
				// open Repository Properties dialog
				RepositoryVolumeProperties repVolDialog = new RepositoryVolumeProperties(m_Parent, m_Facade,
						selectionEvent.getVolume(), m_HelpBroker);
				repVolDialog.showDialog(m_Parent, true);
			}
		default:
			// no valid volume type
			break;
		}

	}

	/**
	 * The confirmation reaches windowClosed, which runs formatVolume as a background task behind
	 * the busy window.
	 */
	public void startFormatVolume() {
		setCurrentTask(TASK_FORMAT_VOLUME);
		setCurrentTaskDescription(Resource.getString("OPERATION_FORMAT_VOLUME"));
		ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource
				.getString("MB_FORMAT_VOLUME_TITLE"), Resource.getString("MB_FORMAT_VOLUME_TEXT"), UIManager
				.getIcon("OptionPane.warningIcon"));
		confirmationDialog.addWindowListener(this);
		confirmationDialog.setVisible(true);
	}

	/**
	 * The YES/NO panel defaults to NO, so pressing Enter does not redistribute; panelClosed starts
	 * redistributeVolumes only for YES.
	 */
	public void startRedistributeVolumes() {
		setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
		setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));
		MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"), Resource
				.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"), Resource.getIcon("MB_ICON_REDISTRIBUTE_VOLUMES"),
				DialogPanel.ButtonOption.YES_NO);
		messagePanel.setDefaultButton(MessagePanel.NO_LABEL);
		messagePanel.addDialogPanelListener(this);
		messagePanel.showDialog(m_Parent, true);
	}

	/**
	 * Take the selected copy target volume and find the source volume of its
	 * volume copy
	 */
	public void findSourceVolume() {
		AbstractVolRef volRef = null;
		VolumeInfo volInfo = null;
		SnapshotVolumeInfo snapInfo = null;
		VolumeCopyInfo volCopyInfo = null;
		SelectionEvent sourceSelectionEvent;

		// The selected volume is treated as a copy target; a null copy info means it is not a
		// target, and nothing happens.
		sourceSelectionEvent = (SelectionEvent) getSavedSelectionEvent();
		volInfo = sourceSelectionEvent.getVolume();

		// Get the VolumeCopyInfo object for which this volume is the target.
		volCopyInfo = m_Facade.getStorageArrayInfo().getVolumeCopySourceInfoFor(volInfo.getSymbolReference());

		if (volCopyInfo != null) {
			// A clone copy has a snapshot as source, so navigation goes to that snapshot's base
			// volume; otherwise the copy's source volume reference is used directly.
			if (volCopyInfo.getCloneCopy()) {
				snapInfo = (SnapshotVolumeInfo) volCopyInfo.getSourceObjectInfo();
				volInfo = (VolumeInfo) snapInfo.getBaseVolumeInfo();
				volRef = volInfo.getVolumeRef();
			} else {
				volRef = volCopyInfo.getSourceVolume();
			}

			((MainFrame) m_Parent).getLogicalView().findVolume(volRef);

		}
	}

	/**
	 * Take the volume or Snapshot selected as volume copy source and find the
	 * target volume of its volume copies.
	 */
	public void findTargetVolume() {
		// Gathers every copy whose source is the selection, including copies made from
		// snapshot-based copies of a selected volume, then navigates directly for one target or
		// asks the user when there are several.
		LegacyVolRef volRef = null;
		VolumeInterface volume = null;
		VolumeCopyInfo[] volCopyTargetVolumeInfos = null;
		VolumeCopyInfo[] snapVolCopyInfos = null;
		SelectionEvent targetSelectionEvent = null;
		SnapshotVolumeInfo[] snapshotVolumeInfos = new SnapshotVolumeInfo[20]; // Only used if the selection is a volume

		targetSelectionEvent = (SelectionEvent) getSavedSelectionEvent();

		Vector volumeCopyInfos = new Vector();

		int i = 0;
		int j = 0;

		// A selected snapshot is its own source; for a volume, its snapshots flagged as
		// snapshot-based copies are gathered so their clone copy targets can be added.
		if ((targetSelectionEvent.getSelectionType() == 1)
				&& (targetSelectionEvent.getSelectedVolumeType().getType() == 1)) {
			// We have a PIT selected
			volume = targetSelectionEvent.getSnapshot();
		} else {
			volume = targetSelectionEvent.getVolume();
			SnapshotVolumeInfo[] storedSnapshotVolumeInfos = targetSelectionEvent.getVolume().getSnapshots();
			if (storedSnapshotVolumeInfos != null) {
				for (int x = 0; x < storedSnapshotVolumeInfos.length; x++) {
					if (storedSnapshotVolumeInfos[x].isSnapshotBasedVolumeCopy() == true) {
						// Save snapshot in array
						snapshotVolumeInfos[j++] = storedSnapshotVolumeInfos[x];
					}
				}
			}
		}
		// Clone copy targets of the gathered snapshots are added first, followed by the regular
		// copy targets for the selection's symbol reference.
		if (snapshotVolumeInfos != null) {
			// get Volume Copy Info for the selected PITs
			// Add those PITs that have a volume Copy defined to local variable
			snapVolCopyInfos = m_Facade.getStorageArrayInfo().getCloneCopyTargetInfosFor(snapshotVolumeInfos);

			if (snapVolCopyInfos != null) {
				for (i = 0; i < snapVolCopyInfos.length; i++) {
					volumeCopyInfos.addElement(snapVolCopyInfos[i]);
				}
			}

		}
		// Get all of the regular volume copies for the symbol reference of
		// the selected volume or PIT
		volCopyTargetVolumeInfos = m_Facade.getStorageArrayInfo().getVolumeCopyTargetInfosFor(
				volume.getSymbolReference());

		// Add any regular volume or PIT that had a volume copy to the list of
		// volume copy targets
		if (volCopyTargetVolumeInfos != null) {
			for (i = 0; i < volCopyTargetVolumeInfos.length; i++) {
				volumeCopyInfos.addElement(volCopyTargetVolumeInfos[i]);
			}
		}

		if (volumeCopyInfos.isEmpty()) {
			// no copy target to go to
			return;
		}
		volCopyTargetVolumeInfos = new VolumeCopyInfo[volumeCopyInfos.size()];
		volumeCopyInfos.copyInto(volCopyTargetVolumeInfos);

		// One target is opened at once; with two or more the SelectTargetVolume window lists them
		// and navigation happens when it closes with a target chosen.
		if (volCopyTargetVolumeInfos.length == 1) {
			// There is only one target volume
			volRef = volCopyTargetVolumeInfos[0].getTargetVolume();
			((MainFrame) m_Parent).getLogicalView().findVolume(volRef);

		} else if (volCopyTargetVolumeInfos.length > 1) {
			// There is more than one target volume, we need to ask the user
			// which
			// one is desired
			final SelectTargetVolume selectTargetVolume = new SelectTargetVolume(m_Parent, volCopyTargetVolumeInfos);
			// The target is read on windowClosing, so closing the list without a selection leaves
			// the view unchanged.
			selectTargetVolume.addWindowListener(new WindowAdapter() {

				public void windowClosing(WindowEvent e) {

					if (selectTargetVolume.getSelectedTarget() != null) {
						((MainFrame) m_Parent).getLogicalView().findVolume(selectTargetVolume.getSelectedTarget());
					}
				}

			});

			selectTargetVolume.setVisible(true);

		}
	}

	/**
	 * Goes from a repository volume to its snapshot or from a snapshot to its repository volume
	 * and shows it in the logical view; a non-volume selection is only traced, while an
	 * unresolvable volume throws.
	 */
	public void findVolume() throws Exception {
		AbstractVolRef volRef = null;
		SelectionEvent selectionEvent;
		VolumeRole selectedVolumeRole;
		VolumeType selectedVolumeType;

		selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		selectedVolumeRole = selectionEvent.getSelectedVolumeRole();
		selectedVolumeType = selectionEvent.getSelectedVolumeType();

		if (selectionEvent.getSelectionType() != 1) {
			// no volume selected
			Trace.println(79, Level.SEVERE, "Unknown SelectionEvent type in VolumeMenuHandler.findVolume().");
			return;
		}
		switch (selectionEvent.getSelectedVolumeType().getType()) {
		case 0:
			// For a standard volume with role 6 the snapshot is looked up by the volume's
			// reference, using the ghost volume's reference when role 7 is also present; a volume
			// without role 6 leaves volRef null and throws below.
			if (selectedVolumeRole.hasRole(6)) {
				if (selectedVolumeRole.hasRole(7)) {
					// take the snapshot ref
					volRef = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(
							selectionEvent.getGhostVolume().getVolumeRef()).getSnapshotRef();
				} else {
					volRef = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(
							selectionEvent.getVolume().getVolumeRef()).getSnapshotRef();
				}
			}
			break;
		case 1:
			// A selected snapshot goes to its repository volume reference.
			volRef = selectionEvent.getSnapshot().getRepositoryVolume();
			break;
		default:
			volRef = null;
			// no valid volume type
			break;
		}
		if (volRef == null) {
			if (Trace.isTracing(79, Level.SEVERE)) {
				if ((selectedVolumeType != null) && (selectedVolumeRole != null)) {
					Trace
							.println(
									79,
									Level.SEVERE,
									"VolumeMenuHandler.findVolume():  - unknown selected volume type / roles "
											+ selectedVolumeType + " / " + selectedVolumeRole);
				} else {
					Trace
							.println(79, Level.SEVERE,
									"VolumeMenuHandler.findVolume():  - unknown selected volume type / roles ");
				}
			}
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}
		((MainFrame) m_Parent).getLogicalView().findVolume(volRef);
	}

	/**
	 * Second step of the cancel flow; only a committed YES starts cancelSnapshotRollback in the
	 * background, with the unused priority -1.
	 */
	private void showSecondLevelRollbackCancelConfirmation() {
		final MessagePanelWithMixedContents messagePanelMixedContents = new MessagePanelWithMixedContents(Resource
				.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_TITLE"), Resource
				.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_WARNING2"), 2,
				DialogPanel.ButtonOption.YES_NO);
		messagePanelMixedContents.addMessage(Resource.getString("DEFRAGMENT_CONTINUE_TEXT"));
		messagePanelMixedContents.addHelpButton(m_HelpBroker, "learn_snapshot_rollback");
		messagePanelMixedContents.addDialogPanelListener(new DialogPanelListener() {
			public void panelClosed(DialogPanelEvent e) {
				if (messagePanelMixedContents.didCommit()) {
					rollbackSnapshot(TASK_CANCEL_SNAPSHOT_ROLLBACK, -1);
				}
			}
		});
		messagePanelMixedContents.showDialog(m_Parent, true);
	}

	/**
	 * Opens the ownership confirmation box for the requested controller slot, unless that slot is
	 * already both current and preferred owner; confirmation then reaches actionPerformed and the
	 * background task.
	 */
	private void changeVolumeOwnership(int slot) {
		ControllerInfo[] controllerInfos;
		ControllerInfo currentOwner = null;
		ControllerInfo preferredOwner = null;

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		// If slot 1 is current and preferred owner, a request for slot 1 returns at once; if slot
		// 2 is current while slot 1 is preferred, a request for slot 1 still continues.
		currentOwner = selectionEvent.getVolume().getCurrentManagerInfo();
		preferredOwner = selectionEvent.getVolume().getPreferredManagerInfo();

		// if the specified slot is already the current and preferred owner do nothing
		if ((slot == currentOwner.getPhysicalLocation().getSlot())
				&& (slot == preferredOwner.getPhysicalLocation().getSlot())) {
			return;
		}

		// The first controller whose physical slot matches becomes the owner that the background
		// task will assign.
		controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
		for (int i = 0; i < controllerInfos.length; i++) {
			if (slot == controllerInfos[i].getPhysicalLocation().getSlot()) {
				m_NewVolumeOwner = controllerInfos[i];
				break;
			}
		}

		MirrorProxyVolumeInfo mirrorInfo = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(
				selectionEvent.getVolume());

		// A volume whose mirror proxy has local role 0 gets the mirror-specific text; both
		// branches otherwise build the same box with this handler as listener.
		if ((mirrorInfo != null) && (mirrorInfo.getLocalRole().getValue() == 0)) {
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource
					.getString("MB_CHANGE_OWNER_GROUP_TITLE"), Resource.getString("MB_CHANGE_MIRROR_OWNER_TEXT"),
					Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"), 8, 11, m_Facade);
			m_CurrentConfirmationBox.setActionListener(this);
			m_CurrentConfirmationBox.setVisible(true);
		} else {
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource
					.getString("MB_CHANGE_OWNER_GROUP_TITLE"), Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT"),
					Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"), 8, 11, m_Facade);
			m_CurrentConfirmationBox.setActionListener(this);
			m_CurrentConfirmationBox.setVisible(true);
		}
	}

	/**
	 * Runs the ownership assignment off the dialog thread with this handler as completion target,
	 * so done shows success and handleException closes the box.
	 */
	private void changeVolumeOwnership() {
		BackgroundTask task = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.assignVolumeOwnership(((SelectionEvent) getSavedSelectionEvent()).getVolume(),
						m_NewVolumeOwner);

			}
		}; // end BackgroundTask
		task.start();
	}

	/**
	 * Closes the confirmation box; the success message with its note appears only when array
	 * capability 5 is enabled, otherwise the box closing is the only feedback.
	 */
	private void changeVolumeOwnershipSuccessful() {
		m_CurrentConfirmationBox.done();

		if (m_Facade.getStorageArrayInfo().isCapabilityEnabled(5) == true) {
			MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_CHANGE_OWNER_VOLUME_SUCCESS_TITLE"),
					Resource.getString("MB_CHANGE_OWNER_VOLUME_SUCCESS_TEXT")
							+ Resource.getString("MB_CHANGE_OWNER_NOTE"), 3, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
		}
	}

	/**
	 * Prepares confirmation of a segment size change for the selected volume; the group's volume
	 * count chooses between two message texts.
	 */
	private void setSegmentSize(int segmentSize) {
		Object[] args = new Object[1];
		String msg;
		VolumeInfo[] volumeInfos;

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
				selectionEvent.getVolume().getVolumeGroupRef());

		// return if the current segment size is selected
		if (segmentSize == selectionEvent.getVolume().getSegmentSize()) {
			return;
		}

		// Stored so setSegmentSize() can start the change after the confirm action arrives through
		// actionPerformed.
		m_SegmentSize = segmentSize;
		// Integer division, so 131072 is shown as "128" and 65536 as "64".
		args[0] = Integer.toString(segmentSize / (1024));

        if (volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH) {
			msg = MessageFormat.format(Resource.getString("MB_SEGMENT_SIZE_32_VOL_DIALOG_TEXT"), args);
		} else {
			msg = MessageFormat.format(Resource.getString("MB_SEGMENT_SIZE_DIALOG_TEXT"), args);
		}

		m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource
				.getString("MB_SEGMENT_SIZE_DIALOG_TITLE"), msg, Resource
				.getIcon(getClass(), "MB_ICON_VOL_SEGMENT_SIZE"), 8, 11, m_Facade);
		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	}

	/**
	 * Runs after confirmation; a stored size equal to the volume's current one starts nothing.
	 */
	private void setSegmentSize() {
		VolumeInfo volumeInfo;

		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		volumeInfo = selectionEvent.getVolume();

		if (volumeInfo.getSegmentSize() == m_SegmentSize) {
			return;
		}

		// The confirmation box, not this handler, is the completion target, so done and
		// handleException here are not called for this task.
		BackgroundTask task = new BackgroundTask(m_CurrentConfirmationBox) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.startVolumeSegmentSizing(m_SegmentSize, volumeInfo);

			}
		}; // end BackgroundTask

		task.start();
	}

	/**
	 * Records the target role and mirror proxy and sets the unforced task, then asks for
	 * confirmation; a base volume going to secondary gets a ConfirmationDialog with its snapshot
	 * count, every other case a confirmation box.
	 */
	private void changeRole(int changeToRole) {
		Object[] args = new Object[1];
		ConfirmationDialog dialog;
		String title, text, helpID;
		SelectionEvent sEvent;

		sEvent = (SelectionEvent) getSavedSelectionEvent();
		Trace.println(64, Level.INFO, "Entering VolumeMenuHandler::changeRole.");
		setCurrentTask(TASK_CHANGE_ROLE_UNFORCE);
		setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE"));

		m_ToRole = changeToRole;
		m_MirrorInfo = sEvent.getMirrorProxyVolumeInfo();

		// if volume being changed to secondary?
		if ((m_ToRole == 1) && (sEvent.getVolume().isBaseVolume())) {
			// The message shows how many snapshots the base volume has, for example 3 when three
			// snapshots sit on it.
			SnapshotVolumeInfo[] snapshotInfos;

			snapshotInfos = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(
					sEvent.getVolume().getVolumeRef());
			args[0] = new Integer(snapshotInfos.length);
			dialog = new ConfirmationDialog(m_Parent, Resource.getString("MB_TO_SECONDARY_SNAPSHOT_TITLE"),
					MessageFormat.format(Resource.getString("MB_TO_SECONDARY_UNFORCE_SNAPSHOT_TEXT"), args),
					UIManager.getIcon("OptionPane.warningIcon"));
			dialog.addWindowListener(this);
			dialog.setVisible(true);
		} else {
			// Only roles 0 and 1 have texts; any other value is traced and no dialog opens,
			// leaving the task id set but nothing pending.
			switch (m_ToRole) {
			case 0:
				title = Resource.getString("MB_TO_PRIMARY_TITLE");
				text = Resource.getString("MB_TO_PRIMARY_UNFORCE_TEXT");
				helpID = "change_to_primary";
				break;
			case 1:
				title = Resource.getString("MB_TO_SECONDARY_TITLE");
				text = Resource.getString("MB_TO_SECONDARY_UNFORCE_TEXT");
				helpID = "change_to_secondary";
				break;
			default:
				Trace.println(64, Level.INFO, "Wrong mirror role to change to.");
				return;
			}
			// The box's confirm action reaches actionPerformed, which starts changeRoleUnforce.
			m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, title, text, 2, 23, 11, m_Facade);
			m_CurrentConfirmationBox.setActionListener(this);
			m_CurrentConfirmationBox.setHelpID(m_HelpBroker, helpID);
			m_CurrentConfirmationBox.setVisible(true);
		}
	}

	/**
	 * Requests the role change without force and reports to this handler, so a failure with codes
	 * 165, 179 or 180 in handleException can lead to the forced attempt.
	 */
	private void changeRoleUnforce() {
		BackgroundTask changeVolumeRoleTask = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.roleChangeMirror(m_MirrorInfo, m_ToRole, false);

			} // end performOp

		}; // end BackgroundTask

		changeVolumeRoleTask.start();

	}

	/**
	 * Forced role change whose completion goes to the confirmation box; a failure with JAL return
	 * code 166 is swallowed so the task counts as successful, any other code is rethrown.
	 */
	private void changeRoleForce() {
		BackgroundTask changeVolumeRoleTask = new BackgroundTask(m_CurrentConfirmationBox) {
			public void performOp() throws ManagementOperationFailedException {
				try {
					m_Facade.roleChangeMirror(m_MirrorInfo, m_ToRole, true);
				} catch (ManagementOperationFailedException e) {
					if (e.getJALReturnCode().getValue() != 166) {
						throw e; // throw it further as usual
					}
				}
			} // end performOp

		}; // end BackgroundTask

		changeVolumeRoleTask.start();
	}

	/**
	 * Shows the busy window and recreates the selected snapshot in the background, reading the
	 * selection only when the task runs.
	 */
	private void recreateSnapshot() {
		showBusyWindow();
		BackgroundTask task = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				SnapshotVolumeInfo snapshot = ((SelectionEvent) getSavedSelectionEvent()).getSnapshot();

				// A snapshot whose status value is not 3 is disabled before being recreated; one
				// with status 3 goes straight to recreation.
				if (snapshot.getStatus().getValue() != 3) {
					// disable this snapshot first
					m_Facade.disableSnapshot(snapshot);
				}

				// The recreation reuses the snapshot's own full-warning threshold, extent start
				// and size, repository-full policy and rollback priority, so the settings stay as
				// they were.
				m_Facade.recreateSnapshot(snapshot, snapshot.getFullWarnThreshold(), snapshot.getExtentStart(),
						snapshot.getExtentSize(), snapshot.getRepFullPolicy(), snapshot.getRollbackPriority());

			}
		}; // end BackgroundTask

		task.start();
	}

	/**
	 * Dispatches to start, cancel or resume of a snapshot rollback in the background; an unknown
	 * task id starts no task after showing the busy window.
	 */
	private void rollbackSnapshot(int taskID, final int rollbackPriority) {

		// Read once before the task starts and kept final so the anonymous tasks can use it.
		final SnapshotVolumeInfo snapshot = ((SelectionEvent) getSavedSelectionEvent()).getSnapshot();

		showBusyWindow();
		// Only the start branch uses rollbackPriority, passing it with a one-element snapshot
		// array.
		if (taskID == TASK_START_SNAPSHOT_ROLLBACK) {
			BackgroundTask task = new BackgroundTask(this) {
				public void performOp() throws ManagementOperationFailedException {
					SnapshotVolumeInfo[] snapshots = new SnapshotVolumeInfo[1];
					snapshots[0] = snapshot;
					m_Facade.startSnapshotRollback(snapshots, rollbackPriority);
				}
			}; // end BackgroundTask

			task.start();
		} else if (taskID == TASK_CANCEL_SNAPSHOT_ROLLBACK) {
			BackgroundTask task = new BackgroundTask(this) {
				public void performOp() throws ManagementOperationFailedException {
					m_Facade.cancelSnapshotRollback(snapshot);

				}
			}; // end BackgroundTask
			task.start();
		} else if (taskID == TASK_RESUME_SNAPSHOT_ROLLBACK) {
			BackgroundTask task = new BackgroundTask(this) {
				public void performOp() throws ManagementOperationFailedException {
					m_Facade.resumeSnapshotRollback(snapshot);

				}
			}; // end BackgroundTask

			task.start();
		}
	}

	/**
	 * Deactivates the selected snapshot's schedule in the background; the busy window is hidden
	 * again in done or handleException.
	 */
	private void disableSnapshotSchedule() {

		showBusyWindow();
		BackgroundTask task = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				SnapshotVolumeInfo snapshot = ((SelectionEvent) getSavedSelectionEvent()).getSnapshot();
				m_Facade.deactivateSnapshotSchedule(snapshot);

			}
		}; // end BackgroundTask

		task.start();
	}

	/**
	 * Reached from either confirmation path of startEnableSchedule; activates the schedule in the
	 * background behind the busy window.
	 */
	private void enableSnapshotSchedule() {

		showBusyWindow();
		BackgroundTask task = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				SnapshotVolumeInfo snapshot = ((SelectionEvent) getSavedSelectionEvent()).getSnapshot();
				m_Facade.activateSnapshotSchedule(snapshot);

			}
		}; // end BackgroundTask

		task.start();
	}

	/**
	 * Deletes the schedule instance of the selected snapshot by passing it as a one-element list.
	 */
	private void deleteSchedule() {

		showBusyWindow();
		BackgroundTask task = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				SnapshotVolumeInfo snapshot = ((SelectionEvent) getSavedSelectionEvent()).getSnapshot();
				ScheduleInstanceInfo[] instances = new ScheduleInstanceInfo[1];
				instances[0] = snapshot.getScheduleInstanceInfo();
				m_Facade.deleteScheduleList(instances);

			}
		}; // end BackgroundTask

		task.start();
	}

	/**
	 * Disables the selected snapshot in the background; done hides the busy window and
	 * handleException reports any failure.
	 */
	private void disableSnapshot() {

		showBusyWindow();
		BackgroundTask task = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.disableSnapshot(((SelectionEvent) getSavedSelectionEvent()).getSnapshot());

			}
		}; // end BackgroundTask

		task.start();
	}

	/**
	 * Starts a format of the selected volume in the background behind the busy window.
	 */
	private void formatVolume() {

		showBusyWindow();
		BackgroundTask task = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.startVolumeFormat(((SelectionEvent) getSavedSelectionEvent()).getVolume());

			}
		}; // end BackgroundTask

		task.start();
	}

	/**
	 * Redistributes every volume of the array through a task sequencer whose progress dialog is
	 * built before the sequencer starts.
	 */
	private void redistributeVolumes() {
		AMWGuiTaskSequencer taskSequencer;
		VolumeInfo[] volumeInfos;

		volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
		// The capability 5 flag is passed so the progress dialog can adjust its display.
		boolean groupAcrossControllers = m_Facade.getStorageArrayInfo().isCapabilityEnabled(5);
		taskSequencer = RedistributeVolumesDialogPanel.createTaskSequencer(m_Facade, volumeInfos);
		RedistributeVolumesDialogPanel.createProgressDialog(m_Parent, taskSequencer, Resource
				.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE"), groupAcrossControllers);
		taskSequencer.start();

	}

	// Check whether the volume may not be used as a copy source.
	private boolean isVolumeAnUnavailableSource(VolumePerms volPerms) {

		// Returns true when the permissions do not allow use as a copy source, which makes
		// createVolumeCopy show its target-volume error.
		if (volPerms.getCopySource()) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Show the busy window.
	 */
	private void showBusyWindow() {
		// The busy window is created on first use and reused afterwards; toFront keeps it above
		// other windows.
		if (m_BusyWindow == null) {
			m_BusyWindow = new BusyWindow(m_Parent);
		}
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}

	/**
	 * Hide the busy window.
	 */
	private void hideBusyWindow() {
		// Safe to call before any busy window exists, since done and handleException call it for
		// every task.
		if (m_BusyWindow != null) {
			m_BusyWindow.setVisible(false);
		}
	}

	/*
	 * Validate the Free Extent that will be used to create the new volume. The
	 * volume group that the Free extent exists on must be optimal, must not
	 * have a hot spare drive in use, must not contain an offline drive and
	 * must not have volumes in a reconfiguration or copy back operation.
	 */

	boolean validateFreeExtent(FreeExtentInfo freeExtent) {
		// Returns false after showing a message at the first failed check, in this order: group
		// state must be 1, no hot spare in use, no offline drive, and no volume in reconfiguration
		// or copy back.
		VolumeInfo[] storageVolumes;
		StorageArrayInfo info;
		VolumeGroupRef volGrpRef;

		volGrpRef = freeExtent.getVolumeGroupRef();
		info = m_Facade.getStorageArrayInfo();
		storageVolumes = info.getVolumeInfosInVolGroup(volGrpRef);
		// A volume group whose state is not 1 is rejected before the drive and volume checks run.
		if (info.getVolumeGroupInfoFor(volGrpRef).getVolumeGroupState(info) != 1) {
			MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
					Resource.getString("MB_VOLUME_GROUP_NOT_OPTIMAL_MSG"), 2, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
			return false;
		}

		if (VolumeUtils.volumeGroupForFreeExtentHasAHotSpare(freeExtent, m_Facade.getStorageArrayInfo()) == true) {
			MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
					Resource.getString("MB_HOT_SPARE_IN_USE_MSG"), 2, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
			return false;
		}

		if (VolumeUtils.volumeGroupForFreeExtentHasAnOfflineDrive(freeExtent, m_Facade.getStorageArrayInfo()) == true) {
			MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
					Resource.getString("MB_DRIVE_OFFLINE_MSG"), 2, DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
			messagePanel.showDialog(m_Parent, true);
			return false;
		}

		// Check for volumes that are in a Reconfiguration operation
		for (int i = 0; i < storageVolumes.length; i++) {
			// One volume in the group that is reconfiguring or in a copy back reconstruction is
			// enough to reject the extent.
			if (VolumeUtils.isVolumeInAReconfigurationOperation(storageVolumes[i])
					|| VolumeUtils.isVolumeInACopyBackReconstructOperation(storageVolumes[i])) {
				MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
						Resource.getString("MB_INVALID_FREE_EXTENT_MSG"), 2, DialogPanel.ButtonOption.OK);
				messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
				messagePanel.showDialog(m_Parent, true);
				return false;
			}
		}

		// Reached only when every check passed, so the caller opens the volume wizard.
		return true;

	}

}

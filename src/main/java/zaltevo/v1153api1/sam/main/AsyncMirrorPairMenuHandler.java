/*
 * Carries out the mirrored-pair menu actions, one public method per action name. Each method reads
 * the saved selection, checks its selection type and opens a dialog or wizard on the parent window
 * with the facade and help broker. Creating a pair starts from either an async mirror group or a
 * volume; on the volume path, excluded volumes are rejected with an error message. Both paths go
 * through launchMemberPairWizard. It checks for compatible I/O interfaces and for primary-role
 * groups, and offers group creation when there are none. Otherwise it fetches volume candidates in
 * a background busy task and opens the member wizard once that task finishes. Repository
 * operations refuse incomplete members with one shared message.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1153api1.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1153api1.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorGroupMemberRemoveDialog;
import zaltevo.v1153api1.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard;
import zaltevo.v1153api1.sam.volume.mirror.CreateAsyncMirrorGroupWizard;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * This class is the menu handler class for actions on MirroredPair(AsyncMirrorGroupMemberInfo) type of object. This also includes menu actions
 * which are not specific to MirroredPair. For example, create new MirroredPair(AsyncMirrorGroupMemberInfo) by choosing an existing unmirrored
 * volume as the primary member can trigger the launch of the wizard. From that perspective, it is always probable that this class will be
 * bestowed with an unmirrored volume.
 * 
 */
public class AsyncMirrorPairMenuHandler extends AbstractActionMenuHandler
{

	/**
	 * Each constant's value is the name of the public method below that handles it, matching the
	 * action names the menu registers.
	 */
	public static final String CREATE_MIRROR_PAIR = "createPrimaryMember";

	public static final String REMOVE_AMG_MEMBER = "removeAsyncMirrorGroupMember";

	public static final String INCREASE_REPOSITORY_CAPACITY = "increaseRepositoryCapacity";

	public static final String CHANGE_REPOSITORY_SETTINGS = "changeRepositorySettings";

	public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";
	
	//	Administrative Operations
	public static final String CHANGE_PRE_REDUNDENCY_CHECK = "changePreReadRedundancyCheck";

	/**
	 * Trace channel 122; the direct Trace.getComponent(122) calls below pass the same component
	 * id.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

	/**
	 * Owner window for every message panel, dialog and wizard opened here.
	 */
	private Window m_Parent;

	private StorageArrayFacade m_Facade;

	private HelpBroker m_HelpBroker;

	/**
	 * Constructor for MirroredPairMenuHandler, creates a menu handler for the MirroredPair object.
	 * 
	 * @param parent
	 *            the parent window for the handler.
	 * @param facade
	 *            to access StorageArrayFacade for underlying implementation.
	 * @param helpBroker
	 *            The help broker for the application.
	 */
	public AsyncMirrorPairMenuHandler(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
	}

	/**
	 * Handles the launch of the Mirror Pair creation wizard.
	 */
	public void createPrimaryMember()
	{
		// Cast to SelectionEvent because the saved event is typed more generally; every action
		// below starts the same way.
		SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
		if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP)
		{
			AsyncMirrorGroupInfo selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
			TRACE_COMPONENT.println(Level.INFO, "AsyncMirrorPairMenuHandler : createPrimaryMember() is invoked for mirror group " + selectedMirrorGroupInfo.getUserAssignedLabel());
			// Group path: the wizard gets the selected group and a null volume.
			launchMemberPairWizard(selectedMirrorGroupInfo, null);
		}
		else if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
		{
			VolumeInfo selectedVolume = selectEvent.getVolume();
			VolumeRole volumeRole = selectedVolume.getVolumeRole();
			Trace.getComponent(122).println(Level.INFO, "AsyncMirrorPairMenuHandler : createPrimaryMember() is invoked for volume" + selectedVolume.getUserAssignedLabel());
	
			// A volume for which hasVolumeRole(4) holds gets the volume-copy-target error, and no
			// wizard opens.
			if (selectedVolume.hasVolumeRole(4))
			{
				MessagePanel errorDialog = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), Resource.getString("NO_MIRRORING_SUPPORT_VOLUME_COPY_TARGET_ERROR_MESSAGE"), 3, DialogPanel.ButtonOption.OK);
				errorDialog.showDialog(m_Parent, true);
				Trace.getComponent(122).println(Level.INFO, "Mirroring operation is attmpted on a volume acting as the target in a volume copy operation.");
				return;
			}
	
			// Any of roles 0, 1, 15 or 16 gets the mirror-participant error instead; these checks
			// run before the qualification test, so the more specific message wins.
			if (volumeRole.hasRole(0) || volumeRole.hasRole(1) || volumeRole
					.hasRole(15) || volumeRole.hasRole(16))
			{
				MessagePanel errorDialog = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), Resource.getString("NO_MIRRORING_SUPPORT_ON_MIRROR_PARTICIPANT_ERROR_MESSAGE"), 3, DialogPanel.ButtonOption.OK);
				errorDialog.showDialog(m_Parent, true);
				Trace.getComponent(122).println(Level.INFO, "Mirroring operation is attmpted on a volume alrady part of a mirror relationship.");
				return;
			}
			//If volume is thin-> check shortage policy
			if (isVolumePrimaryMirrorRoleQualified(selectedVolume))
			{
				MessagePanel errorDialog = new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"), Resource.getString("NO_MIRRORING_SUPPORT_ON_VOLUME_ERROR_MESSAGE"), 3, DialogPanel.ButtonOption.OK);
				errorDialog.showDialog(m_Parent, true);
				Trace.getComponent(122).println(Level.INFO, "Volume doesn't qualify for the primary role in a mirror relationship.");
				return;
			}
			// Volume path: the wizard gets a null group and the selected volume.
			launchMemberPairWizard(null, selectedVolume);
		}
		else
		{
			// Any other selection type is only logged, and nothing is shown to the user.
			TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorPairMenuHandler : createPrimaryMember() is invoked with incorrect selection type");
			return;
		}		
	}

	/**
	 * The method remove the member
	 */
	public void removeAsyncMirrorGroupMember()
	{
		AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = null;
		SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
		if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_MEMBER)
		{
			TRACE_COMPONENT.println(Level.INFO, "AsyncMirrorPairMenuHandler : deleteAsyncMirrorGroup() is invoked");
			selectedMirrorGroupMemberInfo = selectEvent.getMirrorGroupMember();

			// The modal-or-not behavior and the actual removal are left to the dialog, which
			// receives the facade and the selected member.
			AsyncMirrorGroupMemberRemoveDialog dialog = new AsyncMirrorGroupMemberRemoveDialog(m_Parent, m_Facade, selectedMirrorGroupMemberInfo);

			dialog.setVisible(true);
		}
		else
		{
			TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorPairMenuHandler : deleteAsyncMirrorGroup() is invoked with incorrect selection type");
			return;
		}
	}

	/**
	 * Invoked to increase the capacity of the respective repository volume of the primary mirror volume member.
	 */
	public void increaseRepositoryCapacity()
	{
		SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

		AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = selectEvent.getMirrorGroupMember();
		//Complete member info, used for the base volume
		AsyncMirrorGroupMemberInfo memberInfo = selectedMirrorGroupMemberInfo.getAsyncMirrorGroupCompleteMemberInfo();
		
		// Any selection that is not a group member ends here with a warning.
		if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_MEMBER)
		{
			TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorPairMenuHandler : increaseRepositoryCapacity() is invoked with incorrect selection type");
			return;
		}

		// An incomplete member has no usable repository, so each repository action shows the same
		// refusal and stops.
		if (selectedMirrorGroupMemberInfo.isIncomplete())
		{
			showCannotOperateOnIncompleteMember();			
			TRACE_COMPONENT.println(Level.INFO, "AsyncMirrorPairMenuHandler : increaseRepositoryCapacity() is invoked for incomplete mirror group member");
			return;
		}

		// The selection event is passed through so the capacity dialog gets the selection context
		// along with the base volume and repository.
		RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, 
				m_Facade, memberInfo.getBaseVolumeInfo(), 
				selectedMirrorGroupMemberInfo.getRepositoryInfo(), 
				Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR"),
				m_HelpBroker, 
				selectEvent);
	}

	/**
	 * Brings a dialog to change the repository settings.
	 */
	public void changeRepositorySettings()
	{
		SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

		AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = selectEvent.getMirrorGroupMember();

		if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_MEMBER)
		{
			TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorPairMenuHandler : changeRepositorySettings() is invoked with incorrect selection type");
			return;
		}
		else
		{
			if (selectedMirrorGroupMemberInfo.isIncomplete())
			{
				showCannotOperateOnIncompleteMember();				
				TRACE_COMPONENT.println(Level.INFO, "AsyncMirrorPairMenuHandler : changeRepositorySettings() is invoked for incomplete mirror group member");
				return;
			}

			String entityType = Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR");

			// Name and repository both come from the selected member here, whereas
			// changeMediaScanSettings reads them from the complete member info.
			String entityName = selectedMirrorGroupMemberInfo.getBaseVolumeInfo().getDisplayLabel();
			
			new ChangeModificationPriorityDialog(m_Parent, 
					selectedMirrorGroupMemberInfo.getRepositoryInfo(), 
					m_Facade, 
					entityType, 
					entityName, 
					m_HelpBroker) .setVisible(true);
		}
	}

	/**
	 * Brings a dialog for the user to change the media scan settings.
	 */
	public void changeMediaScanSettings()
	{
		SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

		AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = selectEvent.getMirrorGroupMember();
		//Complete member info, used for the base volume and repository
		AsyncMirrorGroupMemberInfo memberInfo = selectedMirrorGroupMemberInfo.getAsyncMirrorGroupCompleteMemberInfo();
		

		if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_MEMBER)
		{
			TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorPairMenuHandler : changeMediaScanSettings() is invoked with incorrect selection type");
			return;
		}
		else
		{
			if (selectedMirrorGroupMemberInfo.isIncomplete())
			{
				showCannotOperateOnIncompleteMember();				
				TRACE_COMPONENT.println(Level.INFO, "AsyncMirrorPairMenuHandler : changeMediaScanSettings() is invoked for incomplete mirror group member");
				return;
			}

			String entityType = Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR");
			// The label and repository come from the complete member info obtained above.
			String entityName = memberInfo.getBaseVolumeInfo().getDisplayLabel();
			new ChangeMediaScanSettingDialog(m_Parent, m_Facade, 
					memberInfo.getRepositoryInfo(), 
					entityType, 
					entityName, 
					m_HelpBroker).setVisible(true);
		}
	}

	/**
	 * When this method is invoked, it initiates the change pre redundancy check operation
	 */
	public void changePreReadRedundancyCheck()
	{
		SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

		if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_MEMBER)
		{
			AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = selectEvent.getMirrorGroupMember();
			if (selectedMirrorGroupMemberInfo.isIncomplete())
			{
				showCannotOperateOnIncompleteMember();				
				TRACE_COMPONENT.println(Level.INFO, "AsyncMirrorPairMenuHandler : changePreReadRedundancyCheck() is invoked for incomplete mirror group member");
				return;
			}

			String entityType = Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR");

			String entityName = selectedMirrorGroupMemberInfo.getBaseVolumeInfo().getDisplayLabel();

			ConcatVolumeInfo concatVolume = selectedMirrorGroupMemberInfo.getRepositoryInfo();
			// Uses the dialog's static showDialog, not constructing and showing it, unlike the two
			// settings actions above.
			ChangeRedundancyCheckSettingDialog.showDialog(m_Parent, concatVolume, m_Facade, entityType, entityName, m_HelpBroker);
		}
		else
		{
			TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorPairMenuHandler : changePreReadRedundancyCheck() is invoked with incorrect selection type");
			return;
		}
	}		
	
	private void showCannotOperateOnIncompleteMember()
	{
		// Shared refusal message for the repository actions on an incomplete member.
		new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"), Resource.getString("NO_REPOSITORY_OPERATION_ON_INCOMPLETE_ASYNC_MEMBER"), 3, DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
	}
	
	private void launchMemberPairWizard(final AsyncMirrorGroupInfo mirrorGroupInfo, final VolumeInfo volume)
	{
		// Computed before the interface check, so the group lookup runs even when that check later
		// fails.
		boolean isNoPrimaryMirrorGroupAvailable = MirrorUtils.getAllAsyncMirrorGroups(m_Facade, new AsyncMirrorGroupRole(AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)).isEmpty();
		
		// The I/O interface check comes first: without a compatible interface the user gets the
		// failure message even if primary groups exist.
		if(!MirrorUtils.hasCompatibleIOInterfaces(m_Facade))
		{
			TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorpairMenuHandler:launchMemberPairWizard()"
					+ "async mirror group create pre-check failed."
					+ "No eligible remote storage system found");
			new MessagePanel(Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE_TITLE"), 
								Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE"), 
								4, 
								DialogPanel.ButtonOption.OK).showDialog(m_Parent,true);
			return;
		}
		// With no primary-role group, a member cannot be added, so the user is asked whether to
		// create a group instead.
		if (isNoPrimaryMirrorGroupAvailable)
		{
			MessagePanel noMirrorGroupMessagePanel = new MessagePanel(Resource.getString("NO_ASYNC_MIRROR_GROUP_AVAILABLE_ERROR"), 
					Resource.getString("NO_ASYNC_MIRROR_GROUP_AVAILABLE_ERROR_MESSAGE"), 
					3, 
					DialogPanel.ButtonOption.YES_NO);
			noMirrorGroupMessagePanel.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent event)
				{
					// Only a Yes answer opens the group wizard; the member wizard is not opened
					// afterwards in either case.
					if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
					{
						new CreateAsyncMirrorGroupWizard(m_Parent, m_Facade, m_HelpBroker).setVisible(true);						
					}
				}

			});
			noMirrorGroupMessagePanel.showDialog(m_Parent, true);
			// Returns right after showing the prompt; the listener alone handles the answer.
			return;
		}

		// Fetches every volume candidate through the facade inside the task, so the caller waits
		// behind a busy indicator and not on the direct call.
		final AbstractTask<VolumeCandidateInfo[]> candidateFetchTask = new AbstractTask<VolumeCandidateInfo[]>()
		{
			protected VolumeCandidateInfo[] doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
			{
				return RepositoryUtils.getAllVolumeCandidates(m_Facade);
			}
		};

		candidateFetchTask.addPropertyChangeListener(new PropertyChangeListener()
		{
			// Kept on the listener instance; each DONE notification assigns a new wizard.
			CreateAsyncMirrorGroupMemberWizard wizard = null;
			public void propertyChange(PropertyChangeEvent event)
			{
				// Reacts only when the task's state property changes to DONE; other property
				// changes are ignored.
				if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
				{
					VolumeCandidateInfo[] candidates = null;
					// If the task reports an error, no wizard opens and nothing else is shown.
					if(!candidateFetchTask.hasErrorOccurred())
					{
						try
						{
							// If get() throws, candidates stays null, the failure is only traced,
							// and the wizard below still opens with null candidates.
							candidates = candidateFetchTask.get();
						}
						catch (Exception e)
						{
							Trace.getComponent(122).println(
									Level.WARNING, "Error in fetching the volume candidates for building the repository.");
						}

						// Receives whichever of group or volume the caller supplied, with the
						// other one null.
						wizard = new CreateAsyncMirrorGroupMemberWizard(m_Parent, m_Facade, mirrorGroupInfo, volume, candidates, m_HelpBroker);
						wizard.setVisible(true);
					}
				}
			}
		});
		// Initiate the wizard only when the candidate volumes have been
		// gathered.
		TaskFactory.createBackgroundBusyTask(candidateFetchTask, m_Parent).run();
	}

	/**
	 * Returns true when the volume is to be refused: it lacks async-mirror-primary permission, or
	 * it is thin with a non-automatic expansion policy. It returns false for a permitted thick
	 * volume or a permitted thin volume with automatic expansion.
	 */
	private boolean isVolumePrimaryMirrorRoleQualified(VolumeInfo volumeInfo)
	{
		if (volumeInfo.getPerms().getAsyncMirrorPrimary())
		{
			// Only thin volumes have a further expansion-policy test; a permitted non-thin volume
			// is accepted as it is.
			if (volumeInfo instanceof ThinVolumeInfo)
			{
				if (((ThinVolumeInfo) volumeInfo).getExpansionPolicy().getValue() != ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		// Reached only without async-mirror-primary permission, which always means refusal.
		return true;
	}	
}

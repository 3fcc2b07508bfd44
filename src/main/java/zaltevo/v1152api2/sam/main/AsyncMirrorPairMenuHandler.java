/*
 * Performs the async mirror pair menu actions, one public method per command constant, each named
 * after the constant's value. Every action reads the selection saved by the base handler, checks
 * its selection type (36 or 1 for create, 38 for the rest), then either shows a message panel or
 * opens a dialog or wizard owned by m_Parent. Repository actions first refuse incomplete group
 * members. Pair creation checks the volume's roles and permissions, then launchMemberPairWizard
 * checks interface compatibility and whether any group with role 1 exists, fetches volume
 * candidates in a background busy task, and opens the member wizard when that task reaches DONE.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1152api2.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1152api2.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1152api2.sam.jal.ConcatVolumeInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.ThinVolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeCandidateInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeRole;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1152api2.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1152api2.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1152api2.sam.volume.RepositoryUtils;
import zaltevo.v1152api2.sam.volume.mirror.AsyncMirrorGroupMemberRemoveDialog;
import zaltevo.v1152api2.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard;
import zaltevo.v1152api2.sam.volume.mirror.CreateAsyncMirrorGroupWizard;
import zaltevo.v1152api2.sam.volume.mirror.MirrorUtils;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupRole;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Contains all of the menu handlers relating to AsyncMirrorPair
 */
public class AsyncMirrorPairMenuHandler extends AbstractActionMenuHandler
{	
	/**
	 * The menu registers its items with these values, and each value matches the name of the
	 * method below that runs the action.
	 */
	public static final String CREATE_MIRROR_PAIR = "createPrimaryMember";
	public static final String REMOVE_AMG_MEMBER = "removeAsyncMirrorGroupMember";
	public static final String INCREASE_REPOSITORY_CAPACITY = "increaseRepositoryCapacity";
	public static final String CHANGE_REPOSITORY_SETTINGS	= "changeRepositorySettings";
	public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";
	public static final String CHANGE_PRE_REDUNDENCY_CHECK = "changePreReadRedundancyCheck";
	
	/**
	 * Some methods call Trace.getComponent(122) directly instead of this field; both use the same
	 * component id.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent (122);
	
  
    /**
     * Set once in the constructor; m_Parent owns every message panel, dialog and wizard this
     * handler opens.
     */
    private Window                  m_Parent;
    private StorageArrayFacade      m_Facade;
    private HelpBroker              m_HelpBroker;

    public AsyncMirrorPairMenuHandler (Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
    	m_Parent = parent;
    	m_Facade = facade;
        this.m_HelpBroker=helpBroker;
    }

    //------------------
    // Menu methods
    //------------------

    /** Launches the mirror pair create wizard for the selected mirror group or volume */
    public void createPrimaryMember()
    {
    	// The saved selection event is used rather than the live one, so the action applies to
    	// what was selected when the menu was invoked.
    	SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
    	VolumeInfo selectedVolume =null;
    	// invoked from async mirror group
    	AsyncMirrorGroupInfo selectedMirrorGroupInfo = null;
    	boolean canShowWizard=true;
    	// Type 36 starts from a mirror group and leaves selectedVolume null; type 1 starts from a
    	// volume and leaves the group null; the wizard receives whichever one is set, with the
    	// other null.
    	if(selectEvent.getSelectionType()==36)
    	{
    		selectedMirrorGroupInfo= selectEvent.getAsyncMirrorGroup();
    		TRACE_COMPONENT.println (Level.INFO, "AsyncMirrorPairMenuHandler : createPrimaryMember() is invoked for mirror group "+selectedMirrorGroupInfo.getUserAssignedLabel (), new Object[0]);
    	}
    	else if (selectEvent.getSelectionType() == 1)
    	{
    		selectedVolume = selectEvent.getVolume();
    		VolumeRole volumeRole = selectedVolume.getVolumeRole();
    		Trace.getComponent (122).println (Level.INFO, "AsyncMirrorPairMenuHandler : createPrimaryMember() is invoked for volume"+selectedVolume.getUserAssignedLabel (), new Object[0]);
    		if(selectedVolume.hasVolumeRole(4))
			{
				// The volume checks run in order, role 4, then roles 0, 1, 15 and 16, then
				// permissions; only the first failing check shows its message, and any failure
				// stops the wizard.
				canShowWizard=false;
				new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
	                     Resource.getString("NO_MIRRORING_SUPPORT_VOLUME_COPY_TARGET_ERROR_MESSAGE"), 3, DialogPanel.ButtonOption.OK).showDialog(m_Parent,true);
				Trace.getComponent (122).println (Level.INFO, "Mirroring operation is attmpted on a volume acting as the target in a volume copy operation.", new Object[0]);
			}
    		else if(volumeRole.hasRole(0)||volumeRole.hasRole(1)||volumeRole.hasRole(15)||volumeRole.hasRole(16))
    		{
    			canShowWizard=false;
    			 new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
	                     Resource.getString("NO_MIRRORING_SUPPORT_ON_MIRROR_PARTICIPANT_ERROR_MESSAGE"), 3, DialogPanel.ButtonOption.OK).showDialog(m_Parent,true);
    			 Trace.getComponent (122).println (Level.INFO, "Mirroring operation is attmpted on a volume alrady part of a mirror relationship.", new Object[0]);
    		}
    		else if(isVolumePrimaryMirrorRoleQualified(selectedVolume))
    		{
    			// The helper returns true when the volume cannot take the primary role, so a true
    			// result here blocks the wizard.
    			canShowWizard=false;
                 new MessagePanel(Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
	                     Resource.getString("NO_MIRRORING_SUPPORT_ON_VOLUME_ERROR_MESSAGE"), 3, DialogPanel.ButtonOption.OK).showDialog(m_Parent,true);
                 Trace.getComponent (122).println (Level.INFO, "Volume doesn't qualify for the primary role in a mirror relationship.", new Object[0]);
    		}
    		
    	}
    	else
    	{
    		// Any other selection type only logs a warning; the user sees no message.
    		canShowWizard=false;
    		TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorPairMenuHandler : createPrimaryMember() is invoked with incorrect selection type", new Object[0]);
    	}
    	if(canShowWizard)
    	{
    		// Reached only with a group from type 36 or with a volume that passed all three
    		// checks.
    		launchMemberPairWizard(selectedMirrorGroupInfo,selectedVolume);
    	}
    	
    }
	
    /** Removes the selected AsyncMirrorGroupMemberInfo */    
    public void removeAsyncMirrorGroupMember()
    {
        AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = null;
        SelectionEvent selectEvent =(SelectionEvent)getSavedSelectionEvent();
        
        // Only selection type 38, a mirror group member, is accepted; the member and facade are
        // handed to the remove dialog.
        if(selectEvent.getSelectionType() != 38)
        {
    		TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorPairMenuHandler : deleteAsyncMirrorGroup() is invoked with incorrect selection type", new Object[0]);
    		return;
        }
        TRACE_COMPONENT.println (Level.INFO, "AsyncMirrorPairMenuHandler : deleteAsyncMirrorGroup() is invoked", new Object[0]);

        // the selected Async Mirror Group member
        selectedMirrorGroupMemberInfo= selectEvent.getMirrorGroupMember();

    	AsyncMirrorGroupMemberRemoveDialog dialog =
    		new AsyncMirrorGroupMemberRemoveDialog (m_Parent, m_Facade, selectedMirrorGroupMemberInfo);
    	dialog.setVisible (true);
    }
 
    /**
     * Displays the increase capacity dialog for the repository
     * of the selected mirror pair.
     */
    public void increaseRepositoryCapacity ()
    {
    	SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
    	AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = 
    		selectEvent.getMirrorGroupMember();
    	// The complete member info is read before the selection type is checked; its base volume,
    	// together with the mirror member's repository, is what the capacity dialog receives.
    	AsyncMirrorGroupMemberInfo memberInfo = selectedMirrorGroupMemberInfo.getAsyncMirrorGroupCompleteMemberInfo();
    	if(selectEvent.getSelectionType() != 38)
    	{
    		TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorPairMenuHandler : increaseRepositoryCapacity() is invoked with incorrect selection type", new Object[0]);
    		return;
    	}
    	
    	// Incomplete members get the shared disallowed message and no dialog, and the same guard
    	// appears in each repository action.
    	if(selectedMirrorGroupMemberInfo.isIncomplete()){
    		showCannotOperateOnIncompleteMember();
    		TRACE_COMPONENT.println (Level.INFO, "AsyncMirrorPairMenuHandler : increaseRepositoryCapacity() is invoked for incomplete mirror group member", new Object[0]);
    		return;
    	}
    	
    	//Call the repository utils to display increase capacity dialog
    	RepositoryUtils.displayIncreaseCapacityDialog(m_Parent,m_Facade,memberInfo.getBaseVolumeInfo(),
    			selectedMirrorGroupMemberInfo.getRepositoryInfo(),Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR"),
    			m_HelpBroker,selectEvent);
    }
    
    /**
     * Displays the ChangeModificationPriority Dialog
     */
    public void changeRepositorySettings ()
    {
    	
    	SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
    	AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = 
    		selectEvent.getMirrorGroupMember();
    	if(selectEvent.getSelectionType() != 38)
    	{
    		TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorPairMenuHandler : changeRepositorySettings() is invoked with incorrect selection type", new Object[0]);
    		return;
    	}
    	if(selectedMirrorGroupMemberInfo.isIncomplete()){
    		showCannotOperateOnIncompleteMember();
    		TRACE_COMPONENT.println (Level.INFO, "AsyncMirrorPairMenuHandler : changeRepositorySettings() is invoked for incomplete mirror group member", new Object[0]);
    		return;
    	}
    	
    	String entityType = Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR");
        // The dialog shows the entity type and name together, so the name here is the base
        // volume's display label taken from the mirror member itself.
        String entityName = selectedMirrorGroupMemberInfo.getBaseVolumeInfo().getDisplayLabel();
        
        ChangeModificationPriorityDialog modificationPriorityDialog = new ChangeModificationPriorityDialog(m_Parent, selectedMirrorGroupMemberInfo.getRepositoryInfo(), m_Facade,
    			entityType, entityName, m_HelpBroker);
        modificationPriorityDialog.setVisible(true);
    }
    
    /**
     * Displays the ChangeMediaScanSettings Dialog
     */
    public void changeMediaScanSettings ()
    {
    	
    	SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
    	AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = 
    		selectEvent.getMirrorGroupMember();
    	// Unlike changeRepositorySettings, this action takes both the repository and the label
    	// from the complete member info rather than from the mirror member.
    	AsyncMirrorGroupMemberInfo memberInfo = selectedMirrorGroupMemberInfo.getAsyncMirrorGroupCompleteMemberInfo();
    	if(selectEvent.getSelectionType() != 38)
    	{
    		TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorPairMenuHandler : changeMediaScanSettings() is invoked with incorrect selection type", new Object[0]);
    		return;
    	}
    	
    	if(selectedMirrorGroupMemberInfo.isIncomplete())
    	{
    		showCannotOperateOnIncompleteMember();
    		TRACE_COMPONENT.println (Level.INFO, "AsyncMirrorPairMenuHandler : changeMediaScanSettings() is invoked for incomplete mirror group member", new Object[0]);
    		return;
    	}
    	
    	String entityType = Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR");
        String entityName = memberInfo.getBaseVolumeInfo().getDisplayLabel();
        
        ChangeMediaScanSettingDialog mediaScanDialog = new ChangeMediaScanSettingDialog(m_Parent, m_Facade, memberInfo.getRepositoryInfo(), entityType,
			entityName, m_HelpBroker);
        mediaScanDialog.setVisible(true);
    }
    
    /**
     * Displays Redundency check dialog
     */
    public void changePreReadRedundancyCheck ()
    {
    	
    	SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
    	// Here the type is checked before the member is read from the event.
    	if(selectEvent.getSelectionType() != 38)
    	{
    		TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorPairMenuHandler : changePreReadRedundancyCheck() is invoked with incorrect selection type", new Object[0]);
    		return;
    	}
    	AsyncMirrorGroupMirrorMemberInfo selectedMirrorGroupMemberInfo = 
    		selectEvent.getMirrorGroupMember();
    	if(selectedMirrorGroupMemberInfo.isIncomplete()){
    		showCannotOperateOnIncompleteMember();
    		TRACE_COMPONENT.println (Level.INFO, "AsyncMirrorPairMenuHandler : changePreReadRedundancyCheck() is invoked for incomplete mirror group member", new Object[0]);
    		return;
    	}
    	
    	String entityType = Resource.getString("OBJECT_TYPE_ASYNC_MIRROR_PAIR");
        String entityName = selectedMirrorGroupMemberInfo.getBaseVolumeInfo().getDisplayLabel();
        
        // The repository is passed as a ConcatVolumeInfo to the static showDialog rather than
        // through a dialog instance.
        ConcatVolumeInfo concatVolume = selectedMirrorGroupMemberInfo.getRepositoryInfo();
    	
    	ChangeRedundancyCheckSettingDialog.showDialog(m_Parent, concatVolume, m_Facade, entityType, entityName, m_HelpBroker);
    }
    
    /**
     * Displays meesage indicating that operation cannot be performed for incomplete mirror group member
     */
    private void showCannotOperateOnIncompleteMember() {
    	 // Message type 3 with only an OK button; the call passes true to showDialog with m_Parent
    	 // as owner, the same arguments as the other blocking messages in this class.
    	 new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),
                 Resource.getString("NO_REPOSITORY_OPERATION_ON_INCOMPLETE_ASYNC_MEMBER"), 3,DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
    }
    
    /**
     * Checks the pre-conditions and launches wizard
     * @param mirrorGroupInfo Mirror group to add a pair
     * @param volume
     */
    private void launchMemberPairWizard(final AsyncMirrorGroupInfo mirrorGroupInfo,final VolumeInfo volume)
    {
    	// Looks for async mirror groups built with AsyncMirrorGroupRole(1); the result is computed
    	// here but only used after the interface check passes.
    	boolean isNoPrimaryMirrorGroupAvailable=MirrorUtils.getAllAsyncMirrorGroups(m_Facade,
        new AsyncMirrorGroupRole(1)).isEmpty();
    	
    	// Check for the pre-conditions
    	if(!MirrorUtils.hasCompatibleIOInterfaces(m_Facade)){
    		//Log the trace
    		TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorpairMenuHandler:launchMemberPairWizard()"+
		    "async mirror group create pre-check failed.No eligible remote storage system found", new Object[0]);
    		//Show the message
    		new MessagePanel(Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE_TITLE"),
		        Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE"), 4, DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
    		// An interface incompatibility stops here, so the group check and candidate fetch
    		// never run.
    		return;
    	}
    	// No primary mirror group exists, so offer to create one
    	if(isNoPrimaryMirrorGroupAvailable)
    	{
    		// With no such group the user gets a yes/no prompt instead of the member wizard.
    		MessagePanel noMirrorGroupMessagePanel = new MessagePanel(Resource.getString("NO_ASYNC_MIRROR_GROUP_AVAILABLE_ERROR"),
                    Resource.getString("NO_ASYNC_MIRROR_GROUP_AVAILABLE_ERROR_MESSAGE"),
                    3, DialogPanel.ButtonOption.YES_NO);
			   
    		// The listener is attached before showDialog so it receives the close event; only a
    		// YES response opens the group creation wizard.
    		noMirrorGroupMessagePanel.addDialogPanelListener(new DialogPanelListener() {
				   public void panelClosed (DialogPanelEvent event) 
				   {
					   if (((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
					   {
		            	   new CreateAsyncMirrorGroupWizard(m_Parent,m_Facade,m_HelpBroker).setVisible(true);
					   }	               
				   }              
			 });
    		noMirrorGroupMessagePanel.showDialog(m_Parent, true);
    		// Neither answer opens the member wizard, so after creating a group the user must
    		// start the pair creation again.
    		return;
    	}
    	// Launch the create wizard 
    	final AbstractTask<VolumeCandidateInfo[]> candidateFetchTask = new AbstractTask<VolumeCandidateInfo[]>(){
    		@Override
    		protected VolumeCandidateInfo[] doTask(boolean canCancel,boolean stopOnFirstError)throws Exception{
    			return RepositoryUtils.getAllVolumeCandidates(m_Facade);
    		}
    	};
    	//Add property listener
    	candidateFetchTask.addPropertyChangeListener(new PropertyChangeListener()
    	{
    		// Holds the wizard opened by this listener; a later DONE event would replace the
    		// reference with a new wizard.
    		CreateAsyncMirrorGroupMemberWizard wizard=null;
    		@Override
    		public void propertyChange(final PropertyChangeEvent event)
    		{
    			// Only a change of the "state" property to DONE is handled; every other property
    			// change and state is ignored.
    			if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    VolumeCandidateInfo[] candidates = null;
                    // If the task reports an error, no wizard opens and no message is shown here.
                    if (!candidateFetchTask.hasErrorOccurred())
                    {
                        try
                        {
                            // If get throws, the warning is traced, candidates stays null, and the
                            // wizard still opens with a null candidate array.
                            candidates = candidateFetchTask.get ();
                        }
                        catch (Exception e)
                        {
                            Trace.getComponent (122).println (Level.WARNING, "Error in fetching the volume candidates for building the repository.", new Object[0]);

                        }
                        wizard = new CreateAsyncMirrorGroupMemberWizard(
                        		m_Parent,
                        		m_Facade,
                        		mirrorGroupInfo,
                        		volume,
                        		candidates,
                        		m_HelpBroker);
                        wizard.setVisible(true);
                    }
                }

    		}
    	});
    	
    	//Create busy task with the candidate fetch task
    	TaskFactory.createBackgroundBusyTask(candidateFetchTask, m_Parent).run ();
    }

    /**
     * Returns true when the volume cannot take the primary role in a mirror relationship.
     */
    private boolean isVolumePrimaryMirrorRoleQualified(VolumeInfo volumeInfo)
	{
		//check the primary mirror roles..Thick/snapshot base/ thin 
		if(!(volumeInfo.getPerms().getAsyncMirrorPrimary()&&(!(volumeInfo instanceof ThinVolumeInfo)||
				((ThinVolumeInfo)volumeInfo).getExpansionPolicy().getValue() == 2)))
			
		{
			// True when the volume lacks async mirror primary permission, or is a ThinVolumeInfo
			// whose expansion policy value is not 2; for example, a permitted thin volume with
			// policy 2 returns false and the wizard proceeds, while one with policy 1 returns true
			// and is blocked. Non-thin volumes depend only on the permission.
			return true;		
		}
		
		return false;
	}
}

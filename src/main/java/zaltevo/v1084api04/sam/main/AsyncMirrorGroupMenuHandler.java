/*
 * Turns menu actions on async mirror groups into dialogs and wizards, all owned by one parent
 * window and built over one storage array facade. Every action method except group creation first
 * reads the saved selection event, accepts only selection type 36, and takes the mirror group from
 * it. Creation and remote IP updates run a remote-array check first and show a message panel
 * instead of a dialog when that check fails. Deletion is refused while the group still has
 * members. Completing a pair goes straight to a wizard when exactly one incomplete member exists,
 * loading volume candidates in a busy task before the wizard opens.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.mirror.AsyncMirrorGroupChangeSyncSettingsDialog;
import zaltevo.v1084api04.sam.volume.mirror.AsyncMirrorGroupDeleteDialog;
import zaltevo.v1084api04.sam.volume.mirror.AsyncMirrorGroupManualSyncDialog;
import zaltevo.v1084api04.sam.volume.mirror.AsyncMirrorGroupResumeDialog;
import zaltevo.v1084api04.sam.volume.mirror.AsyncMirrorGroupRoleChangeDialog;
import zaltevo.v1084api04.sam.volume.mirror.AsyncMirrorGroupSuspendDialog;
import zaltevo.v1084api04.sam.volume.mirror.AsyncMirrorPairCompleteDialog;
import zaltevo.v1084api04.sam.volume.mirror.CancelPendingRoleChangeDialog;
import zaltevo.v1084api04.sam.volume.mirror.CompleteAsyncMirrorGroupMemberWizard;
import zaltevo.v1084api04.sam.volume.mirror.CreateAsyncMirrorGroupWizard;
import zaltevo.v1084api04.sam.volume.mirror.RenameAsyncMirrorGroupDialog;
import zaltevo.v1084api04.sam.volume.mirror.TestCommunicationLinkDialog;
import zaltevo.v1084api04.sam.volume.mirror.UpdateRemoteIPAddressesDialog;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRole;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Allows menu handling for Async Mirror Groups.
 */
public class AsyncMirrorGroupMenuHandler extends AbstractActionMenuHandler
{

    /**
     * Each of these thirteen strings equals the name of one public action method below, and there
     * are exactly thirteen such methods.
     */
    public static final String CREATE_MIRROR_GROUP= "createAsyncMirrorGroup";
    public static final String COMPLETE_MIRROR_PAIR= "completeMirrorPair";
    public static final String SUSPEND_MIRROR_GROUP= "suspendAsyncMirrorGroup";
    public static final String RESUME_MIRROR_GROUP= "resumeAsyncMirrorGroup";
    public static final String RESYNCHRONIZE_MIRROR_GROUP= "resynchronizeAsyncMirrorGroup";
    public static final String CHANGE_ROLE_TO_PRIMARY= "changeRoleToPrimary";
    public static final String CHANGE_ROLE_TO_SECONDARY= "changeRoleToSecondary";
    public static final String CHANGE_SYNCHRONIZATION_SETTINGS= "changeSynchronizationSettings";
    public static final String TEST_COMMUNICATION_LINK= "testCommunicationLink";
    public static final String UPDATE_REMOTE_IP_ADDRESS= "updateRemoteIPAddress";
    public static final String RENAME_MIRROR_GROUP= "renameAsyncMirrorGroup";
    public static final String DELETE_MIRROR_GROUP= "deleteAsyncMirrorGroup";
    public static final String CANCEL_PENDING_ROLE_CHANGE = "cancelPendingRoleChange";

    /**
     * Component 122; several methods call Trace.getComponent(122) directly instead of this field,
     * so a change to the number must be made in those calls too.
     */
    private static final TraceComponent TRACE_COMPONENT= Trace.getComponent(122);

    /**
     * Owner window passed to every dialog, wizard and message panel this handler opens; it is set
     * only in the constructor.
     */
    private Window m_Parent;
    /**
     * Passed to every dialog and to the SamUtilities and RepositoryUtils lookups, so all actions
     * work against this one array.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Given only to some windows: the create wizard, pair completion dialog and wizard, resume,
     * both role changes and link test; the other dialogs are built without it.
     */
    private HelpBroker m_HelpBroker;


    /**
     * Contructor.
     * @param parent The component parent.
     * @param facade The facade to SAM.
     * @param helpBroker The help broker for handling help actions.
     */
    public AsyncMirrorGroupMenuHandler(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // The three references are stored without checks and are never reassigned anywhere in this
        // class.
        m_Parent= parent;
        m_Facade= facade;
        m_HelpBroker= helpBroker;
    }

    /**
     * Create Mirror Group.
     */
    public void createAsyncMirrorGroup()
    {
        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : createAsyncMirrorGroup() is invoked");
        
        //-- if we have no remote storage systems contained on the remote arrays lets warn the user with an error message an exit
        boolean hasRemoteArrays= false;
      	// The loop stops at the first coupler whose compatible-interface array is non-empty; for
      	// example, lengths 0, 0, 2 set the flag at the third coupler and skip any later ones.
      	DeviceCoupler[] remoteArrayCouplers= SamUtilities.getRemoteArrayDeviceCouplers(m_Facade);
      	for(DeviceCoupler amgDeviceCoupler: remoteArrayCouplers)
      	{
      		//-- if there are compatable IO Remote Arrays we will continue
      		if (SamUtilities.getRemoteArrayCompatibleIOInterfaces(m_Facade, amgDeviceCoupler, false, true).length > 0)
      		{
      			hasRemoteArrays= true;
      			break;
      		}
      	}
      	//-- no eligible remote storage systems found, lets warn the user
      	if (hasRemoteArrays == false)
      	{
      		// Reached when no coupler qualifies, which includes an empty coupler array, so the
      		// wizard is never opened without a usable remote array.
      		TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler:createAsyncMirrorGroup()"
      				+ "async mirror group create pre-check failed."
      				+ "No eligible remote storage system found");
      		// The user sees the resource-defined failure title and text, and the method returns
      		// without creating the wizard.
      		new MessagePanel(Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE_TITLE"),
      						Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE"), 4,
    				DialogPanel.ButtonOption.OK).showDialog( m_Parent, true);
      		return;
      	}
      	
        // The wizard is built only after the pre-check passes.
        CreateAsyncMirrorGroupWizard wizard= new CreateAsyncMirrorGroupWizard(m_Parent, m_Facade, m_HelpBroker);
        wizard.setVisible(true);
    }

    /**
     * Suspend async mirror group.
     */
    public void suspendAsyncMirrorGroup()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	// The saved event is cast directly to SelectionEvent; every action method below starts
    	// with this same read.
    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        // Only selection type 36 carries a mirror group for these actions; any other type is
        // traced as a warning and the method returns with nothing shown.
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : suspendAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : suspendAsyncMirrorGroup() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        // The suspend dialog gets the group from the selection.
        AsyncMirrorGroupSuspendDialog suspendDialog= new AsyncMirrorGroupSuspendDialog(m_Parent, m_Facade, asyncMirrorGroupInfo);
        suspendDialog.setVisible(true);
    }

    /**
     * Complete the mirror pair if it is partially created
     */
    public void completeMirrorPair()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : completeMirrorPair() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : completeMirrorPair() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        //A single incomplete member goes straight to the wizard, otherwise let the user choose
        if(asyncMirrorGroupInfo.getAssociatedIncompleteMembers().length == 1)
        {
        	// Exactly one incomplete member skips the chooser: that member, index 0, goes to the
        	// wizard via the busy task; zero or two or more members open the chooser dialog
        	// instead.
        	launchMirrorPairCompletionWizard(asyncMirrorGroupInfo.getAssociatedIncompleteMembers()[0]);
        }
        else
        {
            // The chooser gets the whole group and the help broker so the user can choose among
            // its incomplete members.
            AsyncMirrorPairCompleteDialog completePairDialog= new AsyncMirrorPairCompleteDialog(m_Parent, m_Facade, asyncMirrorGroupInfo, m_HelpBroker);
            completePairDialog.setVisible(true);
        }

    }

    /**
     * Resume async mirror group.
     */
    public void resumeAsyncMirrorGroup()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent) getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : resumeAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : resumeAsyncMirrorGroup() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        // The resume dialog is the only one of the group-state dialogs that also receives the help
        // broker.
        AsyncMirrorGroupResumeDialog resumeDialog= new AsyncMirrorGroupResumeDialog(m_Parent, m_Facade, asyncMirrorGroupInfo, m_HelpBroker);
        resumeDialog.setVisible(true);
    }

    /**
     * Resynchronize async mirror group.
     */
    public void resynchronizeAsyncMirrorGroup()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : resynchronizeAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : resumeAsyncMirrorGroup() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        	// Manual resynchronization opens its own dialog with just the parent, facade and
        	// group.
        	AsyncMirrorGroupManualSyncDialog asyncMirrorGroupManualSyncDialog= 
        		new AsyncMirrorGroupManualSyncDialog(m_Parent, m_Facade, asyncMirrorGroupInfo);
        	asyncMirrorGroupManualSyncDialog.setVisible(true);
    }

    /**
     * Change the role to primary.
     */
    public void changeRoleToPrimary()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : changeRoleToPrimary() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : changeRoleToPrimary() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        // Role value 1 and help id "change_role_amg" go to the shared role change dialog; the
        // secondary action uses the same dialog and help id with role value 2.
        AsyncMirrorGroupRoleChangeDialog changeRoleDialog= 
        	new AsyncMirrorGroupRoleChangeDialog(m_Parent, m_Facade, asyncMirrorGroupInfo, 
        		new AsyncMirrorGroupRole(1), "change_role_amg", m_HelpBroker );
        changeRoleDialog.setVisible(true);
    }

    /**
     * Change role to secondary.
     */
    public void changeRoleToSecondary()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : changeRoleToSecondary() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : changeRoleToSecondary() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        // Identical to changeRoleToPrimary except that role value 2 is passed.
        AsyncMirrorGroupRoleChangeDialog changeRoleDialog= 
        	new AsyncMirrorGroupRoleChangeDialog(m_Parent, m_Facade, asyncMirrorGroupInfo, 
        		new AsyncMirrorGroupRole(2), "change_role_amg", m_HelpBroker );
        changeRoleDialog.setVisible(true);
    }

    /**
     * Change synchronization settings.
     */
    public void changeSynchronizationSettings()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : changeSynchronizationSettings() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : changeSynchronizationSettings() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        // The sync settings dialog gets no help broker.
        AsyncMirrorGroupChangeSyncSettingsDialog changeSyncSettingsDlg= 
        	new AsyncMirrorGroupChangeSyncSettingsDialog(m_Parent, m_Facade, asyncMirrorGroupInfo);
        changeSyncSettingsDlg.setVisible(true);
    }

    /**
     * Test communication link.
     */
    public void testCommunicationLink()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : testCommunicationLink() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : testCommunicationLink() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        // The link test dialog is built for the selected group with the help broker.
        TestCommunicationLinkDialog testCommLinkDlg= new TestCommunicationLinkDialog(m_Parent, m_Facade, asyncMirrorGroupInfo, m_HelpBroker);
    	testCommLinkDlg.setVisible(true);

    }

    /**
     * Update the remote IP addresses.
     */
    public void updateRemoteIPAddress()
    {
    	//-- get the selected local AMG
        SelectionEvent selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        // Same type check as the other actions, but the actual selection type is passed as the {0}
        // parameter so the trace shows what was selected.
        if(selectionEvent.getSelectionType() != 36)
        {
        	Trace.getComponent(122).println(Level.WARNING, "AsyncMirrorGroupMenuHandler:updateRemoteIPAddress() was invoked "
             + "with incorrect selection type of {0}", selectionEvent.getSelectionTypeForTracing());
        	return;
        }
        Trace.getComponent(122).println(Level.INFO, "AsyncMirrorGroupMenuHandler : updateRemoteIPAddress() was invoked");

        //-- get the associated remote array, null if it can't be reached
        DeviceCoupler amgDeviceCoupler= SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, selectionEvent.getAsyncMirrorGroup());
        //-- we can't reach the associated remote array
        //-- we can't continue and should tell the user the reason
        if (amgDeviceCoupler == null)
        {
        	// A null coupler means the group's remote array can't be reached; the group's
        	// user-assigned label is formatted into the message as argument {0}, and no dialog is
        	// opened.
        	new MessagePanel(Resource.getString("UPDATE_REMOTE_IP_ADDRESSES_NO_CONNECTION_TITLE"),
        			MessageFormat.format(Resource.getString("UPDATE_REMOTE_IP_ADDRESSES_NO_CONNECTION_MESSAGE"), 
        					selectionEvent.getAsyncMirrorGroup().getUserAssignedLabel()),
        			4, DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
        	return;
        }

        //-- launch the action
        UpdateRemoteIPAddressesDialog updateIPDialog= new UpdateRemoteIPAddressesDialog(m_Parent, m_Facade, amgDeviceCoupler, selectionEvent.getAsyncMirrorGroup());
        // The dialog receives the remote coupler found above together with the group, so it works
        // on that specific remote array.
        updateIPDialog.setVisible(true);
    }

    /**
     * Rename the async mirror group.
     */
    public void renameAsyncMirrorGroup()
    {
    	SelectionEvent selectionEvent= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        // The check is written positively here: type 36 builds the rename dialog, and any other
        // type only traces a warning.
        if(selectionEvent.getSelectionType() == 36)
        {
        	new RenameAsyncMirrorGroupDialog(m_Parent, m_Facade, selectionEvent.getAsyncMirrorGroup());
        }
        else
        {
            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : renameAsyncMirrorGroup() is invoked with incorrect selection type");
        }
    }

    /**
     * Delete the async mirror group
     */
    public void deleteAsyncMirrorGroup()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	//-- get the selected local AMG
    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {
            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : deleteAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : deleteAsyncMirrorGroup() is invoked");

        //-- get the specific async mirror group info
        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        //-- if the async mirror group that we want to delete has mirror pairs we can not delete, tell the user via error message.
        if (asyncMirrorGroupInfo.getAssociatedMembers().length > 0  || asyncMirrorGroupInfo.getAssociatedIncompleteMembers().length > 0 )
        {
        	// Any complete or incomplete member blocks deletion; for example, 0 members and 1
        	// incomplete member still give a sum above zero, so the error panel is shown and the
        	// method returns.
        	Trace.getComponent(122).println(Level.SEVERE, "Cannot delete the AMG as it has associated mirrored pairs");
        	MessagePanel messagePanel= new MessagePanel(Resource.getString("ASYNC_MIRROR_GROUP_DELETE_ERROR_TITLE"), Resource
        			.getString("ASYNC_MIRROR_GROUP_DELETE_ERROR_MSG"), 4, DialogPanel.ButtonOption.OK);
        	// OK is set as the default button before the panel is shown.
        	messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        	messagePanel.showDialog(m_Parent, true);
        	return;
        }

        //-- launch the action
        AsyncMirrorGroupDeleteDialog deleteDialog= new AsyncMirrorGroupDeleteDialog(m_Parent, m_Facade, asyncMirrorGroupInfo);
        // The delete dialog is reached only for a group with no members of either kind.
        deleteDialog.setVisible(true);
    }

    /**
     * Cancel a pending role change of the async mirror group.
     */
    public void cancelPendingRoleChange()
    {
    	SelectionEvent selectionEvent= null;
    	AsyncMirrorGroupInfo asyncMirrorGroupInfo= null;

    	selectionEvent= (SelectionEvent)getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() != 36)
        {

            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : cancelPendingRoleChange() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,  "AsyncMirrorGroupMenuHandler : cancelPendingRoleChange() is invoked");

        asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();

        // The cancel dialog is built and shown in one expression for the selected group.
        new CancelPendingRoleChangeDialog(m_Parent, m_Facade, asyncMirrorGroupInfo).setVisible(true);
    }


    /**
     * Launches the Completion Wizard for the Mirror pair
     * @param asyncMirrorGroupIncompleteMemberInfo the incomplete member to complete
     */
    private void launchMirrorPairCompletionWizard(AsyncMirrorGroupIncompleteMemberInfo asyncMirrorGroupIncompleteMemberInfo)
    {
        // doTask collects all volume candidates from the facade, and done then opens the wizard
        // with them; run() is called as soon as the task is built, with m_Parent passed to the
        // factory.
        TaskFactory.createBackgroundBusyTask(
        		new AbstractTask<VolumeCandidateInfo[]>()
        		{
        			@Override
        			protected VolumeCandidateInfo[] doTask(boolean isCancelled, boolean isImmediate) throws Exception
        			{
        				// The whole candidate list is fetched before the wizard exists, so the
        				// wizard starts with the full set.
        				return RepositoryUtils.getAllVolumeCandidates(m_Facade);
        			}

        			@Override
        			protected void done()
        			{
        				// If doTask reported an error, done opens nothing, so the user gets no
        				// wizard for that attempt.
        				if(!hasErrorOccurred())
        				{
        					VolumeCandidateInfo[] candidates = null;
        					try
        					{
        						// If get() throws, the warning is traced and candidates stays
        						// null, and the wizard below is still built with that null array.
        						candidates = get();
        					}
        					catch (Exception e)
        					{
        						Trace.getComponent(122).println(Level.WARNING, "Error in fetching the volume candidates for building the repository.");
        					}

        					// The wizard receives the single incomplete member chosen by
        					// completeMirrorPair along with the fetched candidates.
        					CompleteAsyncMirrorGroupMemberWizard completeWizard= new CompleteAsyncMirrorGroupMemberWizard(
        							m_Parent, asyncMirrorGroupIncompleteMemberInfo, m_Facade, candidates, m_HelpBroker);
        					completeWizard.setVisible(true);
        				}
        			}
        		}
        		, m_Parent).run();
    }
}

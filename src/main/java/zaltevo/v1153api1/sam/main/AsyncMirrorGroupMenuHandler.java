/*
 * Turns asynchronous mirror group menu actions into dialogs and wizards. Every action except
 * create reads the selection saved by the base handler and casts it to SelectionEvent. It goes on
 * only when that selection is an async mirror group; otherwise it traces a warning and returns
 * without opening any window. The window, facade and help broker given to the constructor are
 * shared by all actions, and each action passes on the ones its dialog takes. Some actions check
 * group or array state first: create checks the array's host interfaces, delete requires a group
 * with no members, and complete-pair chooses between a wizard and a chooser by incomplete-member
 * count, fetching volume candidates in a background task before the wizard opens.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorGroupChangeSyncSettingsDialog;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorGroupDeleteDialog;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorGroupManualSyncDialog;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorGroupResumeDialog;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorGroupRoleChangeDialog;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorGroupSuspendDialog;
import zaltevo.v1153api1.sam.volume.mirror.AsyncMirrorPairCompleteDialog;
import zaltevo.v1153api1.sam.volume.mirror.CancelPendingRoleChangeDialog;
import zaltevo.v1153api1.sam.volume.mirror.CompleteAsyncMirrorGroupMemberWizard;
import zaltevo.v1153api1.sam.volume.mirror.CreateAsyncMirrorGroupWizard;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.mirror.RenameAsyncMirrorGroupDialog;
import zaltevo.v1153api1.sam.volume.mirror.TestCommunicationLinkDialog;
import zaltevo.v1153api1.sam.volume.mirror.UpdateRemoteIPAddressesDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * This is the Action Menu Handler for Asynchronous Mirror Group related menu
 * The handler manages Asynchronous Mirror Group menus and launches the
 * respective dialogs and wizards
 */
public class AsyncMirrorGroupMenuHandler extends AbstractActionMenuHandler
{
    /**
     * Action names, one per public action method; each string equals the name of the method in
     * this class that performs that action, so a rename of either leaves them out of step.
     */
    public static final String CREATE_MIRROR_GROUP        = "createAsyncMirrorGroup";
    public static final String COMPLETE_MIRROR_PAIR       = "completeMirrorPair";
    public static final String SUSPEND_MIRROR_GROUP       = "suspendAsyncMirrorGroup";
    public static final String RESUME_MIRROR_GROUP        = "resumeAsyncMirrorGroup";
    public static final String RESYNCHRONIZE_MIRROR_GROUP = "resynchronizeAsyncMirrorGroup";
    public static final String CHANGE_ROLE_TO_PRIMARY     = "changeRoleToPrimary";
    public static final String CHANGE_ROLE_TO_SECONDARY   = "changeRoleToSecondary";
    public static final String CHANGE_SYNCHRONIZATION_SETTINGS = "changeSynchronizationSettings";
    public static final String TEST_COMMUNICATION_LINK    = "testCommunicationLink";
    public static final String UPDATE_REMOTE_IP_ADDRESS   = "updateRemoteIPAddress";
    public static final String RENAME_MIRROR_GROUP        = "renameAsyncMirrorGroup";
    public static final String DELETE_MIRROR_GROUP        = "deleteAsyncMirrorGroup";
    public static final String CANCEL_PENDING_ROLE_CHANGE = "cancelPendingRoleChange";
    
    //Trace setup
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    
    /**
     * Owner window for every dialog and wizard opened here, and the parent given to the background
     * busy task in launchMirrorPairCompletionWizard.
     */
    private Window              m_Parent;
    /**
     * Array facade; createAsyncMirrorGroup queries it for both pre-checks, and every dialog,
     * wizard and helper call in this class receives it.
     */
    private StorageArrayFacade  m_Facade;
    /**
     * Help broker, passed only to the windows whose constructors take one: the create and
     * completion wizards and the complete, resume, role change and test link dialogs.
     */
    private HelpBroker          m_HelpBroker;
    
    /**
     * Stores the three collaborators as given; no method in this class replaces them afterwards,
     * so every action uses the same window, facade and broker.
     */
    public AsyncMirrorGroupMenuHandler(Window window, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        m_Parent     = window;
        m_Facade     = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Needs no selection; it opens the create wizard only after two array-level pre-checks pass,
     * in the order below, and each failing check ends the action with its own message dialog.
     */
    public void createAsyncMirrorGroup()
    {
        CreateAsyncMirrorGroupWizard dialog = null;
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : createAsyncMirrorGroup() is invoked");

        // check if the any of the host IO interfaces are iSER over InfiniBand
        if(m_Facade.getStorageArrayInfo().hasIserHostIoInterfaces())
        {
            // The iSER check runs first and shows a warning, not an error, then returns before the
            // compatibility check, so an array with any iSER over InfiniBand host interface never
            // reaches the wizard.
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler: createAsyncMirrorGroup() async mirror group pre-check failed. " +
                "Storage array contains iSER over InfiniBand host IO interfaces.");
            MessageDialog warningDialog = new MessageDialog(m_Parent,Resource.getString("ASYNC_MIRROR_GROUP_WARNING_MESSAGE_TITLE"),
                                            Resource.getString("ASYNC_MIRROR_GROUP_WARNING_MESSAGE"),MessageContentPanel.IconOption.WARNING,DialogPanel.ButtonOption.OK);
            warningDialog.setVisible(true);
            return;
        }
        
        //Perform pre-check for eligible remote storage systems. If no eligible remote storage systems found,
        //then display a dialog stating so and return.
        if(!MirrorUtils.hasCompatibleIOInterfaces(m_Facade))
        {
            // Reached only when the array has no iSER host interfaces; a false result from
            // MirrorUtils ends the action with an error-icon dialog instead of the warning above.
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler:createAsyncMirrorGroup()"+
                    "async mirror group create pre-check failed.No eligible remote storage system found");
            MessageDialog errorDialog = new MessageDialog(m_Parent,Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE_TITLE"),
                                            Resource.getString("ASYNC_MIRROR_GROUP_FAIL_MESSAGE"),MessageContentPanel.IconOption.ERROR,DialogPanel.ButtonOption.OK);
            errorDialog.setVisible(true);
            return;
        }
        // Both pre-checks passed; unlike the two message dialogs above, the wizard also gets the
        // help broker.
        dialog = new CreateAsyncMirrorGroupWizard(m_Parent,m_Facade,m_HelpBroker);
        dialog.setVisible(true);
	}
	
	/**
     * This method invokes the AsyncMirrorGroupSuspendDialog with the corresponding
     * AsyncMirrorGroup Info object
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void suspendAsyncMirrorGroup()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        // 36 is the async mirror group selection type
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            // A saved selection of any other type produces only this trace line; no dialog appears
            // and the facade is not touched.
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : suspendAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : suspendAsyncMirrorGroup() is invoked");
        // Read only after the type check confirmed the selection is an async mirror group, the
        // same order every action below follows.
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        AsyncMirrorGroupSuspendDialog dialog = new AsyncMirrorGroupSuspendDialog(m_Parent,m_Facade,selectedMirrorGroupInfo);
        dialog.setVisible(true);
    }
    
    /**
     * This method invokes the mirror pair completion wizard, or the AsyncMirrorPairCompleteDialog
     * when there is more than one incomplete member, with the corresponding AsyncMirrorGroup Info object
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void completeMirrorPair()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : completeMirrorPair() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : completeMirrorPair() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // Chooses by the count of incomplete members: a length of 1 skips the chooser and sends
        // element 0 straight to the wizard, while a length of 0 or of 2 and more takes the else
        // branch.
        if(selectedMirrorGroupInfo.getAssociatedIncompleteMembers().length ==1){
            //directly invoke the completion wizard as there is only one incomplete member
            launchMirrorPairCompletionWizard(selectedMirrorGroupInfo.getAssociatedIncompleteMembers()[0]);
        } else{
            // The chooser receives the whole group info and the help broker rather than a single
            // incomplete member.
            AsyncMirrorPairCompleteDialog dialog = new AsyncMirrorPairCompleteDialog(m_Parent,m_Facade,selectedMirrorGroupInfo,m_HelpBroker);
            dialog.setVisible(true);
        }
    }
    
    /**
     * This method invokes the AsyncMirrorGroupResumeDialog with the corresponding
     * AsyncMirrorGroup Info object
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void resumeAsyncMirrorGroup()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : resumeAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : resumeAsyncMirrorGroup() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // Same shape as suspend, except the resume dialog also receives the help broker.
        AsyncMirrorGroupResumeDialog dialog = new AsyncMirrorGroupResumeDialog(m_Parent,m_Facade,selectedMirrorGroupInfo,m_HelpBroker);
        dialog.setVisible(true);
    }
    
    /**
     * This method invokes the AsyncMirrorGroupManualSyncDialog with the corresponding
     * AsyncMirrorGroup Info object.
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void resynchronizeAsyncMirrorGroup()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : resynchronizeAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }
        // Traced at INFO once the type check passes, just before the group is read from the event.
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : resumeAsyncMirrorGroup() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // Opens the manual synchronization dialog for the group; this constructor takes no help
        // broker.
        AsyncMirrorGroupManualSyncDialog dialog = new AsyncMirrorGroupManualSyncDialog(m_Parent,m_Facade,selectedMirrorGroupInfo);
        dialog.setVisible(true);
    }
    
    /**
     * This method invokes the AsyncMirrorGroupRoleChangeDialog with the corresponding
     * AsyncMirrorGroup Info object and the required role
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void changeRoleToPrimary()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : changeRoleToPrimary() is invoked with incorrect selection type");
            return;
        }
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : changeRoleToPrimary() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // Same dialog class as changeRoleToSecondary; only the requested AsyncMirrorGroupRole
        // differs, and both actions pass the identical help identifier string.
        AsyncMirrorGroupRoleChangeDialog dialog = new AsyncMirrorGroupRoleChangeDialog(m_Parent,m_Facade,
                                                        selectedMirrorGroupInfo, new AsyncMirrorGroupRole(AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY), "GUID-6A53C596-FF40-42EE-9E4C-A5DADF0F2DA4", m_HelpBroker);
        dialog.setVisible(true);
    }
    
    /**
     * This method invokes the AsyncMirrorGroupRoleChangeDialog with the corresponding
     * AsyncMirrorGroup Info object and the required role
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void changeRoleToSecondary()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : changeRoleToSecondary() is invoked with incorrect selection type");
            return;
        }
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : changeRoleToSecondary() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // Counterpart of changeRoleToPrimary, built with the secondary role constant and otherwise
        // the same arguments.
        AsyncMirrorGroupRoleChangeDialog dialog = new AsyncMirrorGroupRoleChangeDialog(m_Parent,m_Facade,
                                                        selectedMirrorGroupInfo, new AsyncMirrorGroupRole(AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY), "GUID-6A53C596-FF40-42EE-9E4C-A5DADF0F2DA4", m_HelpBroker);
        dialog.setVisible(true);
    }
    
    /**
     * This method invokes the AsyncMirrorGroupChangeSyncSettingsDialog with the corresponding
     * AsyncMirrorGroup Info object
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void changeSynchronizationSettings()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : changeSynchronizationSettings() is invoked with incorrect selection type");
            return;
        }
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : changeSynchronizationSettings() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // The settings dialog gets only the window, facade and selected group, no help broker.
        AsyncMirrorGroupChangeSyncSettingsDialog dialog = new AsyncMirrorGroupChangeSyncSettingsDialog(m_Parent,m_Facade,
                                                        selectedMirrorGroupInfo);
        dialog.setVisible(true);
    }
    
    
    /*
     * Test communication link between the local and remote arrays AMG
     */

    public void testCommunicationLink()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : testCommunicationLink() is invoked with incorrect selection type");
            return;
        }
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : testCommunicationLink() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // The link test dialog receives the selected group and the help broker; the local and
        // remote arrays are not resolved here.
        TestCommunicationLinkDialog dialog = new TestCommunicationLinkDialog(m_Parent,m_Facade, selectedMirrorGroupInfo, m_HelpBroker);
        dialog.setVisible(true);
    }
    
    /*
     * Update the IP addresses of the remote array's controllers
     */
    public void updateRemoteIPAddress(){

        // Keeps no local group variable; the group is read from the event again at each use below.
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        if( selectionEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP )
        {
            // Unlike the other actions, this warning fills a {0} placeholder with the value from
            // getSelectionTypeForTracing(), so the rejected type shows in the trace.
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler:updateRemoteIPAddress() was invoked with incorrect selection type of {0}",
                                    selectionEvent.getSelectionTypeForTracing());
            return;
        }

        // Traces through a component fetched with the same argument as TRACE_COMPONENT rather than
        // through the static field.
        Trace.getComponent(122).println(Level.INFO,
            "AsyncMirrorGroupMenuHandler : updateRemoteIPAddress() was invoked");

        // Looks up a coupler to the remote array of the selected group; the update dialog needs
        // it, so a null result ends the action with an error dialog.
        DeviceCoupler coupler = SamUtilities.getRemoteArrayDeviceCoupler(
                                    m_Facade, selectionEvent.getAsyncMirrorGroup());

        if( coupler == null )
        {
            // MessageFormat fills the message pattern's placeholder with the group's user-assigned
            // label, so the error names the group whose remote array could not be reached.
            MessageDialog errorDialog = new MessageDialog(m_Parent,
                    Resource.getString("UPDATE_REMOTE_IP_ADDRESSES_NO_CONNECTION_TITLE"),
                    MessageFormat.format(Resource.getString("UPDATE_REMOTE_IP_ADDRESSES_NO_CONNECTION_MESSAGE"),
                    selectionEvent.getAsyncMirrorGroup().getUserAssignedLabel()), MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.OK);
            
            errorDialog.setVisible(true);
            return;
        }

        // The coupler is non-null here; the dialog is created with it and shown in one expression.
        new UpdateRemoteIPAddressesDialog(
            m_Parent, m_Facade, coupler, selectionEvent.getAsyncMirrorGroup()).setVisible(true);
    }

    
    /**
     * This method invokes the Rename Async Mirror group dialog
     * for the selected async mirror group
     * 
     */
    public void renameAsyncMirrorGroup()
    {
        // Inverts the usual early-return shape: the matching selection type builds the rename
        // dialog for the selected group, and any other type falls to the else branch and its
        // warning.
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();

        if(event.getSelectionType() == SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            new RenameAsyncMirrorGroupDialog(m_Parent,m_Facade,event.getAsyncMirrorGroup());
        }
    
        else
            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupMenuHandler : renameAsyncMirrorGroup() is invoked with incorrect selection type");
    }
    
    /**
     * This method invokes the AsyncMirrorGroupDeleteDialog with the corresponding
     * AsyncMirrorGroup Info object
     * 
     * @see AsyncMirrorGroupMenuHandler
     */
    public void deleteAsyncMirrorGroup()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : deleteAsyncMirrorGroup() is invoked with incorrect selection type");
            return;
        }
        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : deleteAsyncMirrorGroup() is invoked");
        // Read after the type check; both member arrays of this info decide which dialog opens.
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();

        // Both member arrays must be empty (length <= 0); a group with even one member of either
        // kind, e.g. 0 complete and 1 incomplete, gets the error dialog instead of the delete
        // dialog.
        if((selectedMirrorGroupInfo.getAssociatedMembers().length <= 0)&&(selectedMirrorGroupInfo.getAssociatedIncompleteMembers().length<=0))
        {
            AsyncMirrorGroupDeleteDialog dialog = new AsyncMirrorGroupDeleteDialog(m_Parent,m_Facade,selectedMirrorGroupInfo);
            dialog.setVisible(true);
        }
        else
        {
            // Logged at SEVERE through a component fetched with the same argument as
            // TRACE_COMPONENT.
            Trace.getComponent(122).println(Level.SEVERE,"Cannot delete the AMG as it has associated mirrored pairs");
            //throw an error dialog
            MessageDialog errorDialog = new MessageDialog(m_Parent,Resource.getString("ASYNC_MIRROR_GROUP_DELETE_ERROR_TITLE"),
                                            Resource.getString("ASYNC_MIRROR_GROUP_DELETE_ERROR_MSG"),MessageContentPanel.IconOption.ERROR,
                                            DialogPanel.ButtonOption.OK);
            // Makes OK the default button; none of the other message dialogs in this class set
            // one.
            errorDialog.setDefaultButton(DialogPanel.OK_LABEL);
            errorDialog.setVisible(true);
        }
    }

    /**
     * This method invokes the CancelPendingRoleChangeDialog with the corresponding
     * AsyncMirrorGroup info object whose pending role change needs to be cancelled.
     * 
     */
    public void cancelPendingRoleChange()
    {
        AsyncMirrorGroupInfo            selectedMirrorGroupInfo = null;
        
        //Get the context on which the menu is invoked
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectEvent.getSelectionType() != SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP){
            TRACE_COMPONENT.println(Level.WARNING,"AsyncMirrorGroupMenuHandler : cancelPendingRoleChange() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO,"AsyncMirrorGroupMenuHandler : cancelPendingRoleChange() is invoked");
        selectedMirrorGroupInfo = selectEvent.getAsyncMirrorGroup();
        // The cancel dialog receives the window, facade and selected group, no help broker.
        CancelPendingRoleChangeDialog dialog = new CancelPendingRoleChangeDialog(m_Parent,m_Facade,selectedMirrorGroupInfo);
        dialog.setVisible(true);
    }

    /*
     * Launches the mirror pair completion wizard
     */
    private void launchMirrorPairCompletionWizard(final AsyncMirrorGroupIncompleteMemberInfo asyncMirrorGroupIncompleteMemberInfo)
    {
        
        // Builds a task whose background step loads every volume candidate and whose done() opens
        // the completion wizard for the one member passed in; that parameter is final so this
        // anonymous class can read it.
        AbstractTask<VolumeCandidateInfo[]>    candidateFetchTask = new AbstractTask<VolumeCandidateInfo[]>() {
            // doTask ignores both flags and returns all volume candidates RepositoryUtils finds
            // through the facade; done() checks hasErrorOccurred() before using that result.
            @Override
            protected VolumeCandidateInfo[] doTask(boolean canCancel,boolean stopOnFirstError) throws Exception {
                return RepositoryUtils.getAllVolumeCandidates(m_Facade);
            };
            
            // The wizard is built only when hasErrorOccurred() is false; otherwise done() shows
            // nothing and the action ends silently here.
            @Override
            protected void done(){
                if(!hasErrorOccurred())
                {
                    VolumeCandidateInfo[]               candidates = null;
                    
                    try{
                        // Fetches the doTask result; if get() throws, the warning is traced,
                        // candidates stays null, and the wizard below is still opened with that
                        // null array.
                        candidates = get();
                    }
                    catch(Exception ex){
                        Trace.getComponent(122).println(Level.WARNING,"Error in fetching the volume candidates for building the repository.");
                    }
                    // The wizard receives the single incomplete member chosen in
                    // completeMirrorPair together with the fetched candidates.
                    CompleteAsyncMirrorGroupMemberWizard wizard = new CompleteAsyncMirrorGroupMemberWizard(m_Parent,asyncMirrorGroupIncompleteMemberInfo,m_Facade,candidates,m_HelpBroker);
                    wizard.setVisible(true);
                }
            }
        };

        // Wraps the task in a busy task parented to m_Parent and runs it; this method opens no
        // window itself, since the wizard appears from done().
        TaskFactory.createBackgroundBusyTask(candidateFetchTask,m_Parent).run();
    }
    
}

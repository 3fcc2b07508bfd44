/*
 * Handles the Volume menu: most public action methods read the saved selection event, check array
 * limits and the selected object's type or role, then open a dialog or wizard or start an array
 * command in the background through StorageArrayFacade. Actions that need a yes/no answer first
 * store a task id and description with setCurrentTask and setCurrentTaskDescription, then show the
 * prompt, because the shared callbacks actionPerformed, windowClosed and panelClosed learn what to
 * run only from that id. Background commands report back through done and handleException, which
 * read the same id, so starting another action before a callback arrives changes how that callback
 * behaves. Fields such as m_ToRole, m_MirrorInfo, m_SegmentSize and m_CurrentConfirmationBox carry
 * a prompt's choices to the code that runs after it is answered.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.RepositoryVolumeProperties;
import zaltevo.v1153api1.sam.configuration.VolumeComponentsDialog;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.storage.ChangeOwnershipTask;
import zaltevo.v1153api1.sam.storage.flashcache.FlashReadCacheTask;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.ChangeMirrorWriteModeDialog;
import zaltevo.v1153api1.sam.volume.ChangeThinRepositorySettingsDialog;
import zaltevo.v1153api1.sam.volume.ConfirmCreateSnapshotDialog;
import zaltevo.v1153api1.sam.volume.CreateRVMWizard;
import zaltevo.v1153api1.sam.volume.CreateScheduleMultipleWizard;
import zaltevo.v1153api1.sam.volume.CreateScheduleSingleWizard;
import zaltevo.v1153api1.sam.volume.CreateSnapshotWizard;
import zaltevo.v1153api1.sam.volume.CreateVolumeGroupWizard;
import zaltevo.v1153api1.sam.volume.CreateVolumeWizard;
import zaltevo.v1153api1.sam.volume.DisableVolumeProtectionDialog;
import zaltevo.v1153api1.sam.volume.GlobalCacheSettingsDialog;
import zaltevo.v1153api1.sam.volume.GlobalMirrorSyncPriorityDialog;
import zaltevo.v1153api1.sam.volume.GlobalModificationPriorityDialog;
import zaltevo.v1153api1.sam.volume.GlobalVolumeDeleteDialog;
import zaltevo.v1153api1.sam.volume.MediaScanDialogPanel;
import zaltevo.v1153api1.sam.volume.MirrorPingTest;
import zaltevo.v1153api1.sam.volume.ModifySnapshotScheduleDialog;
import zaltevo.v1153api1.sam.volume.PlaceVolumesOnlineDialog;
import zaltevo.v1153api1.sam.volume.PreReadRedundancyCheckDialogPanel;
import zaltevo.v1153api1.sam.volume.RedistributeVolumesDialogPanel;
import zaltevo.v1153api1.sam.volume.ReinitializeThinVolumeWizard;
import zaltevo.v1153api1.sam.volume.RemoveMirrorRelationshipDialog;
import zaltevo.v1153api1.sam.volume.RenameVolumeDialogPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.ResumeMirrorRelationshipDialog;
import zaltevo.v1153api1.sam.volume.SnapshotRollbackDialog;
import zaltevo.v1153api1.sam.volume.SuspendMirrorRelationshipDialog;
import zaltevo.v1153api1.sam.volume.ViewExpansionHistoryDialog;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.consistencygroup.AddMemberVolumeToCGWizard;
import zaltevo.v1153api1.sam.volume.consistencygroup.RemoveMemberVolumeFromCGDialog;
import zaltevo.v1153api1.sam.volume.expansion.DiskPoolVolumeIncreaseCapacityDialog;
import zaltevo.v1153api1.sam.volume.expansion.IncreaseCapacityDialog;
import zaltevo.v1153api1.sam.volume.expansion.RepositoryIncreaseCapacityDialog;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.ConvertSnapshotToPitGroup;
import zaltevo.v1153api1.sam.volume.pitgroup.CreatePiTScheduleWizard;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.sam.volumecopy.CopyManagerJFrame;
import zaltevo.v1153api1.sam.volumecopy.CreateCopyWizard;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumePerms;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.UIManager;

/**
 * This class handles all the menu actions from the Volume Menu
 */
public class VolumeMenuHandler extends AbstractActionMenuHandler
                               implements ActionListener,
                                          BackgroundTaskComplete,
                                          DialogPanelListener
{
    // Holds the various menu actions
    public static final String CREATE_VOLUME               = "createVolume" ;        //$NON-NLS-1$
    public static final String VIEW_PHYSICAL_COMPONENTS    = "viewPhysicalComponents" ;        //$NON-NLS-1$
    public static final String VIEW_LOGICAL_ELEMENTS       = "viewLogicalElements" ;        //$NON-NLS-1$
    public static final String CHANGE_MODIFICATION_PRIORITY= "changeModificationPriority" ;        //$NON-NLS-1$
    public static final String CHANGE_CACHE_SETTINGS       = "changeCacheSettings" ;        //$NON-NLS-1$
    public static final String CHANGE_MEDIA_SCAN_SETTINGS  = "changeMediaScanSettings" ;        //$NON-NLS-1$
    public static final String CHANGE_PREREAD_REDUNDANCY   = "changePrereadRedundancy" ;        //$NON-NLS-1$
    public static final String CHANGE_OWNERSHIP_TO_A       = "changeOwnershipToA" ;        //$NON-NLS-1$
    public static final String CHANGE_OWNERSHIP_TO_B       = "changeOwnershipToB" ;        //$NON-NLS-1$
    public static final String CHANGE_SEGMENT_SIZE         = "changeSegmentSize" ;        //$NON-NLS-1$
    public static final String INCREASE_CAPACITY           = "increaseCapacity" ;        //$NON-NLS-1$
    public static final String INCREASE_PROVISIONED_CAPACITY = "increaseProvisionedCapacity" ;      //$NON-NLS-1$
    public static final String MANAGE_CAPACITY             = "manageCapacity" ;          //$NON-NLS-1$
    /**
     * The value of CREATE_PIT_SCHEDULE is the method name createPITScheduleWizard rather than a
     * string built from the constant's own name, so renaming that method means changing this value
     * too.
     */
    public static final String CREATE_PIT_SCHEDULE         = "createPITScheduleWizard" ;          //$NON-NLS-1$
    
    public static final String COPY_CREATE                 = "createVolumeCopy" ;        //$NON-NLS-1$
    public static final String COPY_MANAGER                = "startCopyManagerFrame" ;   //$NON-NLS-1$
    
    public static final String RVM_CREATE                  = "createMirror" ;            //$NON-NLS-1$
    public static final String RVM_SUSPEND                 = "suspendMirror" ;           //$NON-NLS-1$
    public static final String RVM_RESUME                  = "resumeMirror" ;            //$NON-NLS-1$
    public static final String RVM_CHANGE_ROLE_TO_PRIMARY  = "changeMirrorRoleToPrimary" ;        //$NON-NLS-1$
    public static final String RVM_CHANGE_ROLE_TO_SECONDARY= "changeMirrorRoleToSecondary" ;      //$NON-NLS-1$
    public static final String RVM_CHANGE_SYNC_SETTINGS    = "changeMirrorSyncSettings" ;        //$NON-NLS-1$
    public static final String RVM_CHANGE_WRITE_MODE       = "changeMirrorWriteMode" ;   //$NON-NLS-1$
    public static final String RVM_TEST_COMMUNICATION      = "testMirrorCommunication" ;         //$NON-NLS-1$
    public static final String RVM_REMOVE_RELATIONSHIP     = "removeMirrorRelationship" ;                //$NON-NLS-1$
    public static final String RVM_UPGRADE_REPOSITORY      = "upgradeMirrorRepository" ;         //$NON-NLS-1$
    
    public static final String SNAPSHOT_CREATE             = "createSnapshot" ;          //$NON-NLS-1$
    /**
     * Several values starting with "start" name methods that first store a task id and show a
     * confirmation; the array command itself runs later from windowClosed, panelClosed or
     * actionPerformed.
     */
    public static final String SNAPSHOT_DISABLE            = "startDisableSnapshot" ;          //$NON-NLS-1$
    public static final String SNAPSHOT_RECREATE           = "startRecreateSnapshot" ;         //$NON-NLS-1$
    public static final String SNAPSHOT_CONVERT_TO_PIT_GROUP = "convertSnapshotToPITGroup" ;         //$NON-NLS-1$
    public static final String SNAPSHOT_START_ROLLBACK     = "startSnapshotRollback" ;        //$NON-NLS-1$  
    public static final String SNAPSHOT_CANCEL_ROLLBACK    = "cancelSnapshotRollback" ;       //$NON-NLS-1$
    public static final String SNAPSHOT_RESUME_ROLLBACK    = "resumeSnapshotRollback" ;       //$NON-NLS-1$
    public static final String CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = "createScheduleFromSnapshot" ; //$NON-NLS-1$
    public static final String MODIFY_SNAPSHOT_SCHEDULE    = "modifySchedule";         //$NON-NLS-1$
    public static final String DISABLE_SNAPSHOT_SCHEDULE   = "startDisableSchedule" ;          //$NON-NLS-1$
    public static final String ENABLE_SNAPSHOT_SCHEDULE    = "startEnableSchedule" ;      //$NON-NLS-1$
    public static final String CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME = "createScheduleFromVolume" ; //$NON-NLS-1$
    public static final String DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = "startDeleteScheduleFromSnapshot" ; //$NON-NLS-1$

    public static final String DELETE_VOLUME               = "deleteVolume" ;          //$NON-NLS-1$
    public static final String RENAME_VOLUME               = "renameVolume" ;          //$NON-NLS-1$
    public static final String FORMAT_VOLUME               = "startFormatVolume" ;           //$NON-NLS-1$
    public static final String PLACE_VOLUMES_ONLINE        = "placeVolumesOnline" ;          //$NON-NLS-1$
    public static final String REDISTRIBUTE_VOLUMES        = "startRedistributeVolumes" ;           //$NON-NLS-1$
    public static final String DISABLE_PROTECTION          = "disableProtection" ;   //$NON-NLS-1$
    public static final String ENABLE_FLASH_CACHE          = "enableFlashCache";     //$NON-NLS-1$     
    public static final String DISABLE_FLASH_CACHE         = "disableFlashCache";    //$NON-NLS-1$
    
    /**
     * The value keeps the spelling of the addToConstistencyGroup method below, so the string and
     * the method name have to change together.
     */
    public static final String ADD_TO_CONSISTENCY_GROUP    = "addToConstistencyGroup" ; //$NON-NLS-1$     
    public static final String REMOVE_FROM_CONSISTENCY_GROUP = "removeFromConsistencyGroup" ; //$NON-NLS-1$     

    public static final String CREATE_ASYNC_MIRRORED_PAIR  = "createAsyncMirroredPair" ;      //$NON-NLS-1$

    public static final String CHANGE_THIN_REPOSITORY_SETTINGS = "changeThinRepositorySettings" ;   //$NON-NLS-1$
    public static final String VIEW_THIN_EXPANSION_HISTORY     = "viewThinExpansionHistory" ;       //$NON-NLS-1$


    // Keeps track of the various tasks possible when any user action happens on the GUI, so that when
    // the thread completes we can execute code on the right place in our done() method
    public static final int TASK_CHANGE_SEGMENT_SIZE           = 2;
    /**
     * These ids are compared in actionPerformed, windowClosed, panelClosed, done and
     * handleException, which all read the single current task slot, so each id has to stay
     * distinct from the others.
     */
    public static final int TASK_RVM_UPGRADE_REPOSITORY        = 3;
    public static final int TASK_SNAPSHOT_DISABLE              = 4;
    public static final int TASK_SNAPSHOT_RECREATE             = 5;
    public static final int TASK_FORMAT_VOLUME                 = 6;
    public static final int TASK_REDISTRIBUTE_VOLUMES          = 7;
    public static final int TASK_ACTIVATE_HELPER               = 8;
    public static final int TASK_CHANGE_ROLE_UNFORCE           = 9;
    public static final int TASK_CHANGE_ROLE_FORCE             = 10;
    public static final int TASK_START_SNAPSHOT_ROLLBACK       = 11;
    public static final int TASK_CANCEL_SNAPSHOT_ROLLBACK      = 12;
    public static final int TASK_RESUME_SNAPSHOT_ROLLBACK      = 13;
    public static final int TASK_SNAPSHOT_SCHED_DISABLE        = 14;
    public static final int TASK_SNAPSHOT_SCHED_ENABLE         = 15;
    public static final int TASK_SNAPSHOT_SCHED_DELETE         = 16;
    /**
     * setSegmentSize(int) chooses the longer warning text when the volume group holds more volumes
     * than this; for example 33 volumes get the longer text and 32 get the normal one.
     */
    private static final int RECONFIG_WARNING_VOLUME_LENGTH     = 32; 
    
    // The parent frame, needed in this class for creation of dialogs
    MainFrame                           m_Parent;
        
    // The StorageArrayFacade, needed for issuing the various commands to the array
    StorageArrayFacade                  m_Facade;
    
    // A reference to the HelpBroker, needed to hookup help to the various dialogs
    private HelpBroker                          m_HelpBroker;
     
    // The BusyWindow that is displayed while a long-running operation is taking place
    private BusyWindow                          m_BusyWindow;
    
    // The CopyManager underlying frame
    private CopyManagerJFrame                   m_CopyManagerFrame;

    // Holds the current active ConfirmationBox, if any
    private AMWConfirmationBox                 m_CurrentConfirmationBox;
    
    // Holds the MirrorProxyVolume for which the action is being performed
    // used in the ConfirmationDialog for changeRole()
    MirrorProxyVolumeInfo              m_MirrorInfo;
    
    // The role to which we wish to change
    int                                 m_ToRole;
    /**
     * Set by changeVolumeOwnership to the controller whose physical slot matches the requested
     * slot. It is assigned only when a match is found, so with no match it keeps whatever an
     * earlier call left in it.
     */
    ControllerInfo                      m_NewVolumeOwner;
    
    // Used to execute the most recently invoked menu item
    private ActionHandlerRedirector m_ActionHandlerRedirector;
    
    // The segment size chosen from the menu
    int m_SegmentSize;
    /**
     * Built in the constructor from the same parent, facade and help broker; in this handler it is
     * used only to activate mirroring once the helper prompt from createMirror is confirmed.
     */
    private SystemMenuHandler m_SystemMenuHandler;

    /**
     * Stores the collaborators used by every action; the redirector is read later by
     * changeSegmentSize to find out which menu item was clicked and so which segment size was
     * chosen.
     */
    public VolumeMenuHandler(MainFrame              parent, 
                             StorageArrayFacade     facade, 
                             HelpBroker             helpBroker,
                             ActionHandlerRedirector redirector)
    {
        m_Parent=parent;
        m_Facade=facade;
        m_HelpBroker=helpBroker;
        m_ActionHandlerRedirector = redirector;
        m_SystemMenuHandler = new SystemMenuHandler(m_Parent, m_Facade, m_HelpBroker);
    }

    /**
     * Handle ConfirmationBox callbacks
     */
    public void actionPerformed(ActionEvent event)
    {
        // Nothing to do when the box was closed without a choice
        if(event.getActionCommand().equalsIgnoreCase("Closed")) //$NON-NLS-1$
        {
            return;
        }
        
        // A confirmation box event carries no operation of its own, so the handler relies on the
        // task id set just before the box was shown by changeSegmentSize, createMirror, changeRole
        // or handleException.
        switch(getCurrentTask())
        {
            // Redistribution is confirmed through a MessagePanel handled in panelClosed, so a
            // confirmation box event arriving under this id is ignored.
            case TASK_REDISTRIBUTE_VOLUMES:
                break;
            case TASK_CHANGE_SEGMENT_SIZE:
                // The segment size confirmation leads here; the no-argument setSegmentSize sends
                // m_SegmentSize, stored when the box was built, to the array.
                setSegmentSize();
                break;
            case TASK_ACTIVATE_HELPER:
                   // The role and segment cases hand the box to a BackgroundTask; this case starts
                   // no such task, so it marks the box done itself before handing mirroring
                   // activation to the system menu handler.
                   m_CurrentConfirmationBox.done();
                    
                   // Activate the mirroring helper
                   m_SystemMenuHandler.activateMirroring();
                   break;
            case TASK_CHANGE_ROLE_UNFORCE:
                   // First, non-forced attempt at the role change; its outcome comes back through
                   // done or handleException while the task id is still TASK_CHANGE_ROLE_UNFORCE.
                   changeRoleUnforce();
                   break;
            case TASK_CHANGE_ROLE_FORCE:
                   // Forced retry, offered by handleException after particular return codes of the
                   // non-forced attempt; the box built there is handed to the BackgroundTask.
                   changeRoleForce();
                   break;
            default:
                Trace.getComponent(8).println(Level.INFO, "Unknown task for ConfirmationBox.", new Object[0]);
                break;
        }
    }
    
    /**
     * Handle BackgroundTaskComplete callbacks 
     */
    public void done()
    {
        // Every background completion hides the shared busy window, including tasks that never
        // showed it; hideBusyWindow does nothing when no window exists.
        hideBusyWindow();
                         
        switch(getCurrentTask())
        {
            case TASK_CHANGE_ROLE_UNFORCE:
                    // The box may be null when no confirmation box has been created yet, for
                    // example when the role change was confirmed through the snapshot warning
                    // ConfirmationDialog in changeRole.
                    if(m_CurrentConfirmationBox!=null)
                       m_CurrentConfirmationBox.done();
                    
                   break;
        }        
    }
    
    /**
     * Handle BackgroundTaskComplete callbacks
     */
    public void handleException(Exception e)
    {
        MainFrame parent = m_Parent;
        
        // The switch decides whether the failure ends with an error dialog or turns into an offer
        // to force the mirror role change.
        switch(getCurrentTask())
        {
            case TASK_CHANGE_ROLE_UNFORCE:
                    if(m_CurrentConfirmationBox!=null)
                       m_CurrentConfirmationBox.done();
                    
                    // An exception that is not a ManagementOperationFailedException leaves the
                    // switch here and reaches the generic error dialog at the end of the method.
                    if(!(e instanceof ManagementOperationFailedException))
                       break;                   
               
                    // Only JAL return codes 165, 179 and 180 from the non-forced attempt lead to
                    // the force prompt; any other code breaks out of the switch and is shown as a
                    // normal error.
                    int jalRC=((ManagementOperationFailedException)e).getJALReturnCode().getValue();
                    
                    if(jalRC!=165 && 
                       jalRC!=179 &&
                       jalRC!=180)
                           break;
                   
                    // On these return codes, ask the user whether to force the role change
                    String title = null;
                    String text = null;
                    String helpID = null;
                    
                    // m_ToRole was stored by changeRole: 0 comes from changeMirrorRoleToPrimary
                    // and 1 from changeMirrorRoleToSecondary, and the title, text and help id
                    // follow that choice.
                    switch(m_ToRole)
                    {
                        case 0:
                            title = Resource.getString("MB_TO_PRIMARY_ERROR_TITLE"); //$NON-NLS-1$
                            helpID = "change_to_primary_forced"; //$NON-NLS-1$
                            text = Resource.getString("MB_TO_PRIMARY_FORCE_TEXT"); //$NON-NLS-1$
                            break;
                        case 1:
                            title = Resource.getString("MB_TO_SECONDARY_ERROR_TITLE"); //$NON-NLS-1$
                            helpID = "change_to_secondary_forced"; //$NON-NLS-1$
                            text = Resource.getString("MB_TO_SECONDARY_FORCE_TEXT"); //$NON-NLS-1$
                            break;    
                        default:
                            Trace.getComponent(64).println(Level.INFO, "Wrong mirror role to change to.", new Object[0]);
                            // Returning here skips both the force prompt and the generic error
                            // dialog, so the failure is only traced.
                            return;                                
                    }
                    
                    // Setup next task ID
                    setCurrentTask(TASK_CHANGE_ROLE_FORCE);
                    // The description key stays the one for the non-forced change, so an error
                    // dialog for the forced retry shows the same operation text.
                    setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE")); //$NON-NLS-1$
                    
                    // Create and show confirmation box.
                    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
                                                                      title, 
                                                                      text,
                                                                      18, 
                                                                      23, 
                                                                      11, 
                                                                      m_Facade);
                    // Registering this handler sends the user's answer to actionPerformed, where
                    // TASK_CHANGE_ROLE_FORCE calls changeRoleForce.
                    m_CurrentConfirmationBox.setActionListener(this);
                    m_CurrentConfirmationBox.setHelpID(m_HelpBroker, helpID);
                    m_CurrentConfirmationBox.setVisible(true);
                    // Returning skips the generic error dialog below, since the user is shown the
                    // force prompt in its place.
                    return;
            default:
                    // hide the busy window since an exception was encountered
                    hideBusyWindow();
                    break;
        }
                    
	    // Some errors need no message
	    if (e instanceof ManagementOperationFailedException)
	    {
	    	ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
	    
	    	// An authentication failure on the password gets no dialog from here; every other
	    	// management failure is shown with the current task description as its context.
	    	if (moe.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
            {
	    	        // for all other cases pop up a generic error dialog box with the exception
		    		ExceptionHandler.showDialog(parent, moe, getCurrentTaskDescription(), m_Facade);
	    	}
	    }
	    else
	    {
	    	// We got a non-ManagementOperationFailedException exception, so put up a generic error dialog box with the exception
	        ExceptionHandler.showDialog(parent, e, e.toString(), getCurrentTaskDescription(), m_Facade);
	    }	        
    }

    /**
     * Handle ConfirmationDialog callbacks 
     */
    public void windowClosed(WindowEvent event)
    {
        // Listener for ConfirmationDialogs that registered this handler with addWindowListener; a
        // dialog closed without confirming leads to no action.
        Object dialog = event.getSource();
        // Every confirmed ConfirmationDialog arrives here, so the task id stored when the dialog
        // was opened picks the operation; cancelSnapshotRollback uses its own listener and never
        // reaches this switch.
        if (dialog instanceof ConfirmationDialog && ((ConfirmationDialog) dialog).wasConfirmed())
        {
            switch(getCurrentTask())
            {
                case TASK_CHANGE_ROLE_UNFORCE:
                        // Reached when the snapshot warning from changeRole is confirmed; the
                        // non-forced change then runs without any confirmation box.
                        changeRoleUnforce(); 
                        break;
                case TASK_SNAPSHOT_DISABLE:
	                    disableSnapshot();
	                    break;
                case TASK_SNAPSHOT_RECREATE:
	                    recreateSnapshot();
                        break;
                case TASK_FORMAT_VOLUME:
                        formatVolume();
                        break;
                case TASK_START_SNAPSHOT_ROLLBACK:
	                    // startSnapshotRollback opens a SnapshotRollbackDialog, so the closed
	                    // dialog can be cast back to read the rollback priority the user picked.
	                    rollbackSnapshot(TASK_START_SNAPSHOT_ROLLBACK, 
	                                     ((SnapshotRollbackDialog)dialog).getRollbackPriority());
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
                    Trace.getComponent(8).println(Level.INFO, "Unknown task for ConfirmationDialog.", new Object[0]);
                    break;
            }
        }
    }

    /**
     * Handle MessagePanel callbacks 
     */
    public void panelClosed(DialogPanelEvent event)
    {
        // Listener for MessagePanels that registered this handler with addDialogPanelListener: the
        // redistribute prompt and the enable-schedule prompt.
        Object panel = event.getSource();
        if (panel instanceof MessagePanel)
        {
            switch(getCurrentTask())
            {
                case TASK_REDISTRIBUTE_VOLUMES:
                    // Only YES on the redistribute prompt continues; NO, which
                    // startRedistributeVolumes makes the default button, leads to no action.
                    if(((MessagePanel)panel).getResponse().equals(MessagePanel.YES_LABEL))
                    {
                        redistributeVolumes();
                    }
                    
                break;
                case TASK_SNAPSHOT_SCHED_ENABLE:
                    // OK starts the schedule activation; Cancel leads to no action.
                    if(((MessagePanel)panel).getResponse().equals(MessagePanel.OK_LABEL))
                    {
                        enableSnapshotSchedule();
                    }
                    
                break;
            }
        }
    }

    /* Closes the copy manager frame, if one is open */
    public void dispose()
    {
        // Hides, disposes and forgets the frame, so the next startCopyManagerFrame builds a fresh
        // one from the then-current selection.
        if(null != m_CopyManagerFrame)
        {
            m_CopyManagerFrame.setVisible(false);
            m_CopyManagerFrame.dispose();
            m_CopyManagerFrame = null;
        }
    }
    
	/**
	 * Checks the array-wide volume limit first, then routes by selection type: selected drives
	 * start the volume group wizard when they all match, a free extent starts the volume wizard
	 * after validation, and an unconfigured capacity node starts the volume group wizard with that
	 * node's drive types.
	 */
	public void createVolume()
	{
	    Object[] values = new Object[1];
	    String text = null;
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();    
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		
		// The limit check comes before any selection handling; for example with 512 volumes and a
		// maximum of 512 the user sees the limit message and no wizard opens.
		if(storageArrayInfo.getVolumeInfos().length >= storageArrayInfo.getFeatureParameters().getMaxVolumes())
		{
		    // The maximum fills the first placeholder of the limit message.
		    values[0] = new Integer(storageArrayInfo.getFeatureParameters().getMaxVolumes());
		    MessagePanel msgPanel = new MessagePanel(Resource.getString("MB_MAX_VOLUMES_TITLE"),
                                                     MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), values),
                                                     3,
                                                     DialogPanel.ButtonOption.OK);
	        msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
	        msgPanel.showDialog(m_Parent, true);
			return;
		}
		
		// Selection types not listed in this switch lead to no action and no message.
		switch(selectionEvent.getSelectionType())
		{
		    case SelectionEvent.SELECTION_DRIVE:
					DriveInfo[] drives = selectionEvent.getDrives();
					int driveMediaType = 0;
					int driveTechnology = 0;
					boolean driveTypesAreSame = true;

					// An empty drive selection ends silently, before drives[0] is read.
					if (drives.length == 0)
					{
						return;
					}

					// The first drive sets the reference technology and media type, and every
					// later drive is compared against both.
					driveTechnology = drives[0].getPhyDriveType().getValue();
					driveMediaType = drives[0].getDriveMediaType().getValue();

					// The loop stops at the first mismatch and tests technology before media type,
					// so a drive differing in both reports the technology message.
					for (int i = 1; i < drives.length; i++)
					{
						if (drives[i].getPhyDriveType().getValue() != driveTechnology)
						{
							text = Resource.getString("MB_DIFFERENT_DRIVE_TYPE"); //$NON-NLS-1$
							driveTypesAreSame = false;
							break;
						}
						else if (drives[i].getDriveMediaType().getValue() != driveMediaType)
						{
							text = Resource.getString("MB_DIFFERENT_DRIVE_MEDIA_TYPE"); //$NON-NLS-1$
							driveTypesAreSame = false;
							break;
						}
					}

					if (driveTypesAreSame)
					{
						CreateVolumeGroupWizard cdvgw = new CreateVolumeGroupWizard(m_Parent, 
						                                                            m_Facade, 
						                                                            drives,
                                                                                    m_HelpBroker,
																				    true,
																				    true);
						AbstractActionMenuHandler.centerComponentOverMain(m_Parent, cdvgw);
						cdvgw.setVisible(true);
						break;
					}
					else
					{
						// text holds the message chosen by the loop; reaching this branch means
						// the loop set it.
						MessagePanel msgPanel = new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), //$NON-NLS-1$
														         text,
														         3,
														         DialogPanel.ButtonOption.OK);
						msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
						msgPanel.showDialog(m_Parent, true);
                        return;
					}
					
            case SelectionEvent.SELECTION_FREE_EXTENT:    
					// validateFreeExtent shows its own message when it rejects the extent, so here
					// the wizard is simply skipped.
					if(!validateFreeExtent(selectionEvent.getFreeExtent()))
					   break;
					new CreateVolumeWizard(m_Parent, m_Facade, selectionEvent.getFreeExtent(), m_HelpBroker).displayWizard(); 
					break;
		    case SelectionEvent.SELECTION_UNCONFIGURED_NODE: 
                    // The drive media type and physical drive type come from the selected node's
                    // capacity type, since no drives are selected in this case.
                    CreateVolumeGroupWizard cdvgw = new CreateVolumeGroupWizard(m_Parent, 
                            m_Facade, 
                            selectionEvent.getUnconfiguredCapacityType().getDriveMediaType().getValue(),
                            selectionEvent.getUnconfiguredCapacityType().getPhysicalDriveType().getValue(),
                            m_HelpBroker,
                                true,
                                true);
                AbstractActionMenuHandler.centerComponentOverMain(m_Parent, cdvgw);
                cdvgw.setVisible(true);
		}
	}
	                
	/**
	 * Opens the physical components dialog for volume selections whose role or type passes the
	 * checks below; other selections lead to no action.
	 */
	public void viewPhysicalComponents()
	{
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		boolean isValidOption = false;

		// If the selection type is anything but VOLUME, then don't do anything
		if(selectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME)
			return;

		VolumeRole volumeRole  = selectionEvent.getSelectedVolumeRole();
	
		// Role 7 is tested first, so it rules the dialog out even when roles tested later would
		// allow it.
		if (volumeRole.hasRole(7))
		{
		    isValidOption = false;
		}
		else if (volumeRole.hasRole(6) ||
				  volumeRole.hasRole(2))
		{
			// Role 6 or role 2 is enough on its own.
			isValidOption = true;			
		}
		else if (volumeRole.hasRole(0) ||
		         (volumeRole.hasRole(1) && volumeRole.hasRole(8)))
		{
			// Reached when role 0 is set, or when roles 1 and 8 are both set; role 1 alone does
			// not qualify.
			isValidOption = true;
		}
		else
        {
            // With none of the listed roles, the decision rests on the volume type being 0.
            VolumeType selectedVolumeType = selectionEvent.getSelectedVolumeType();
            
            if (selectedVolumeType.getType() == 0)
            {
                isValidOption = true;
            }
        }
		    
		if (isValidOption)
		{
		    AssociatedPhysicalComponentsDialog dialog = new AssociatedPhysicalComponentsDialog
		                                                       (selectionEvent, 
		                                                        selectionEvent.getVolume(), 
		                                                        m_Parent, 
		                                                        m_Facade, 
		                                                        m_HelpBroker);
		    dialog.showDialog(m_Parent, true);
		}
	}
	
	/**
	 * Opens the logical elements dialog for volume selections, choosing the constructor by volume
	 * type and role; other selections lead to no action.
	 */
	public void viewLogicalElements()
	{
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		VolumeComponentsDialog dialog = null;
        
		// If the selection type is anything but VOLUME, then don't do anything
		if(selectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME)
			return;
        
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
	    VolumeType     selectedVolumeType = selectionEvent.getSelectedVolumeType();
		
		// Type 1 selections get the snapshot form of the dialog and return before the role checks.
		if (selectedVolumeType.getType() == 1)
		{
		    // Snapshots get their own logical view
            SnapshotVolumeInfo snapshotVolumeInfo = selectionEvent.getSnapshot();
            dialog = new VolumeComponentsDialog(m_Parent,
                                                storageArrayInfo,
                                                snapshotVolumeInfo);
			dialog.setVisible(true);
            return;
		}
		
		// Only standard volumes are handled below
		if(selectedVolumeType.getType() != 0)
			return;

		// From here on the selection has volume type 0.
		VolumeRole volumeRole  = selectionEvent.getSelectedVolumeRole();
		
		if (volumeRole.hasRole(5) || volumeRole.hasRole(6))
		{
		    // For roles 5 or 6, a volume that also has role 7 is shown through its ghost volume,
		    // any other through the regular volume.
		    dialog = (volumeRole.hasRole(7))?
		        new VolumeComponentsDialog(m_Parent, storageArrayInfo, selectionEvent.getGhostVolume()):
		        new VolumeComponentsDialog(m_Parent, storageArrayInfo, selectionEvent.getVolume());
            dialog.setVisible(true);
		}
		else if ((volumeRole.hasRole(0) || volumeRole.hasRole(1)) &&
			      (! volumeRole.hasRole(7)))
		{
			// Roles 0 or 1 without role 7 use the mirror proxy form, which also takes the facade
			// and the whole selection event.
			dialog = new VolumeComponentsDialog(m_Parent, 
											    m_Facade,
											    selectionEvent.getMirrorProxyVolumeInfo(),
											    selectionEvent);
            dialog.setVisible(true);											    
		}
	}

	/**
	 * Opens the modification priority dialog for the selected volume; the cache, media scan and
	 * pre-read settings actions below follow the same single-dialog pattern.
	 */
	public void changeModificationPriority()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		GlobalModificationPriorityDialog dialog = new GlobalModificationPriorityDialog(m_Parent,
                                                                  					                           m_Facade,
                                                                  					                           selectionEvent.getVolume(),
                                                                  					                           m_HelpBroker);
		dialog.setVisible(true);	
	}

	public void changeCacheSettings()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		GlobalCacheSettingsDialog dialog = new GlobalCacheSettingsDialog(m_Parent, 
                                                                                           m_Facade,
                                                                                           selectionEvent.getVolume(),
                                                                                           m_HelpBroker);
		dialog.setVisible(true);
	}
	
	public void changeMediaScanSettings()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		// The media scan panel is shown modally over the main frame through showDialog, while the
		// two dialogs above use setVisible.
		MediaScanDialogPanel dlg = new MediaScanDialogPanel(m_Facade, selectionEvent.getVolume(), m_HelpBroker, true);
        dlg.showDialog(m_Parent, true);
	}
	
	public void changePrereadRedundancy()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		PreReadRedundancyCheckDialogPanel dialog = new PreReadRedundancyCheckDialogPanel(m_Parent,
		                                                                                 m_Facade, 
                                                                                         selectionEvent.getVolume(),
                                                                                         false,
                                                                                         m_HelpBroker);
		dialog.showDialog(m_Parent, true);
	}

	/**
	 * Passes slot 1, which changeVolumeOwnership compares against the physical slot of each
	 * controller.
	 */
	public void changeOwnershipToA()
	{
		changeVolumeOwnership(1);
	}

	/**
	 * Passes slot 2, which changeVolumeOwnership compares against the physical slot of each
	 * controller.
	 */
	public void changeOwnershipToB()
	{
		changeVolumeOwnership(2);
	}
    
	// Started from the Menu
	public void changeSegmentSize()
	{
	    // The redirector reports which menu item fired last; only a SegmentSizeMenuItem carries a
	    // size, so any other source stores the task id but shows no box.
	    AbstractButton menuItem = m_ActionHandlerRedirector.getLastInvokedItem();
	    // The task id is stored before the box exists, so actionPerformed recognizes the answer as
	    // a segment size confirmation.
	    setCurrentTask(TASK_CHANGE_SEGMENT_SIZE);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_VOLUME_SEGMENT_SIZE")); //$NON-NLS-1$
	    if (menuItem instanceof SegmentSizeMenuItem)
	    {
	        setSegmentSize(((SegmentSizeMenuItem)menuItem).getSegmentSize());
	    }
	}

	public void disableProtection()
	{
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		
		DisableVolumeProtectionDialog dialog = new DisableVolumeProtectionDialog(m_Parent, 
		                                                                                                     m_Facade,
		                                                                                                     selectionEvent.getVolume(),
		                                                                                                     m_HelpBroker);
		dialog.setVisible(true);
	}
    
    /**
     * Runs a FlashReadCacheTask with operation code 6 for the selected volume on the first flash
     * cache, through a wrapper from TaskFactory.createBackgroundBusyTask; disableFlashCache below
     * follows the same flow with code 7.
     */
    public void enableFlashCache()
    {
    	SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent(); 
    	StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		// An empty flash cache array makes the method return without any message.
		FlashCacheInfo[] flashCacheInfos = storageArrayInfo.getFlashCacheInfo();
		
		// Only the first flash cache is used
    	if (flashCacheInfos.length > 0)
    	{
    		final FlashReadCacheTask task = new FlashReadCacheTask(m_Facade, selectionEvent.getVolume(), flashCacheInfos[0], 6);
    		
    		// The listener only traces: a DONE state without error logs success, while an "error"
    		// event, or any other event after an error, logs the exception carried as the new
    		// value.
    		task.addPropertyChangeListener(new PropertyChangeListener()
    		{
    			public void propertyChange(PropertyChangeEvent evt)
    			{
					if ((evt.getPropertyName() == "state") &&
						(evt.getNewValue() == Task.State.DONE))
					{			
						if (! task.hasErrorOccurred())
						{
					    	Trace.getComponent(8).println(Level.INFO, "Flash Cache is enabled.", new Object[0]); //$NON-NLS-1$
						}										
		    		}
    				else if (task.hasErrorOccurred() || evt.getPropertyName() == "error")
					{
    					if (evt.getNewValue() instanceof Exception)
    					{
    						Exception e = (Exception)evt.getNewValue();
    						Trace.
    						getComponent(117).
    						printStackTrace(Level.SEVERE, e);
    					}
					} 
    			}    			
    		});
    		// The wrapper is run at once with m_Parent as its owner; the listener above is
    		// attached first so it sees every state change.
    		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    	}
    }
    
    /**
     * Same flow as enableFlashCache with operation code 7; success and errors are traced the same
     * way.
     */
    public void disableFlashCache()
    {
    	SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent(); 
    	StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		FlashCacheInfo[] flashCacheInfos = storageArrayInfo.getFlashCacheInfo();
		
		// Only the first flash cache is used
    	if (flashCacheInfos.length > 0)
    	{
    		// Only the first flash cache is passed, matching enableFlashCache.
    		final FlashReadCacheTask task = new FlashReadCacheTask(m_Facade, selectionEvent.getVolume(), flashCacheInfos[0], 7);
    		
    		task.addPropertyChangeListener(new PropertyChangeListener()
    		{
    			public void propertyChange(PropertyChangeEvent evt)
    			{
					if ((evt.getPropertyName() == "state") &&
						(evt.getNewValue() == Task.State.DONE))
					{			
						if (! task.hasErrorOccurred())
						{
					    	Trace.getComponent(117).println(Level.INFO, "Flash Cache is disabled.", new Object[0]); //$NON-NLS-1$
						}										
		    		}
    				else if (task.hasErrorOccurred() || evt.getPropertyName() == "error")
					{
    					if (evt.getNewValue() instanceof Exception)
    					{
    						Exception e = (Exception)evt.getNewValue();
    						Trace.
    						getComponent(117).
    						printStackTrace(Level.SEVERE, e);
    					}
					} 
    			}    			
    		});
    		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    	}				
    }
	
	/**
	 * Picks the capacity dialog by volume kind: repository volumes first, then volumes not on a
	 * disk pool, then disk pool volumes split into thin and thick forms.
	 */
	public void increaseCapacity()
	{
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		
		// The repository test comes first, so a repository on a disk pool still gets the
		// repository dialog.
		if (selectionEvent.getVolume().isRepository())
		{
			RepositoryIncreaseCapacityDialog dialog = new RepositoryIncreaseCapacityDialog(m_Parent, 
			                                                                               m_HelpBroker,
																						   m_Facade,
																						   selectionEvent.getVolume());
														 
			dialog.showDialog();
		}
		else if (! selectionEvent.getVolume().isVolumeOnDiskPool())
		{
			IncreaseCapacityDialog dialog = new IncreaseCapacityDialog(m_Parent, 
			                                                           m_HelpBroker,
			                                                           m_Facade, 
			                                                           selectionEvent.getVolume());
			dialog.showDialog();		
		}
		else
		{
		    VolumeInfo volume = selectionEvent.getVolume();
		    DiskPoolVolumeIncreaseCapacityDialog dialog = new DiskPoolVolumeIncreaseCapacityDialog(m_Parent, m_HelpBroker, m_Facade, volume);
		    
		    // Type 4 is a thin volume
		    if (volume.getVolumeType() == 4)
		    {
		        dialog.showDialogForThinVolume();
		    }
		    else
		    {
		        dialog.showDialogForThickVolume();
		    }
		}
	}
    
	/**
	 * Uses the disk pool dialog in its thin repository form for whatever volume is selected; no
	 * volume type check happens here.
	 */
	public void increaseProvisionedCapacity()
	{
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();		
		DiskPoolVolumeIncreaseCapacityDialog dialog = new DiskPoolVolumeIncreaseCapacityDialog(m_Parent,
		                                                                                       m_HelpBroker, 
		                                                                                       m_Facade, 
		                                                                                       selectionEvent.getVolume());
		dialog.showDialogForThinVolumeRepository();				
	}

	/**
	 * Picks the copy source from the selection, then checks on a background task whether the
	 * source may be copied and passes the answer to the private two-argument createVolumeCopy.
	 */
	public void createVolumeCopy()
	{
        final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        final VolumeInterface source;
        
		// A PiT view selection is used directly; a volume selection maps type 1 to its snapshot,
		// type 2 to its PiT view and any other type to the volume.
		if(event.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
		{
		    source = event.getPITView();
		}
		else if(event.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
		{
            switch(event.getSelectedVolumeType().getType())
            {
                case 1:
                    source = event.getSnapshot();
                    break;
                case 2:
                    source = event.getPITView();
                    break;
                default:
                    source = event.getVolume();
                    break;
            }
		}
		else
		{
		    // Other selection types are traced as severe; assert false fails only when assertions
		    // are enabled, and the return ends the action either way.
		    Trace.getComponent(8).println(Level.SEVERE, "Not a valid copy source type", new Object[0]); //$NON-NLS-1$
			assert false;
            return;
		}
        
        if(null == source)
        {
            // The accessor chosen above returned null; the case is traced and the action stops
            // without a message to the user.
            Trace.getComponent(8).println(Level.SEVERE, "Copy source is null", new Object[0]); //$NON-NLS-1$
            assert false;
            return;
        }
		
        // doTask asks SamUtilities whether the source's display label names a valid copy source;
        // done() then reads that Boolean and continues.
        AbstractTask<Boolean> findValidSource = new AbstractTask<Boolean>()
        {
            protected Boolean doTask(boolean cancelled, boolean aborted) 
            throws ManagementOperationFailedException
            {
                  return SamUtilities.
                    isValidSourceVolumeCopyCandidate(m_Facade, source.getDisplayLabel());
            }
            
            protected void done()
            {
                // If doTask failed, done() stops here without opening anything.
                if(hasErrorOccurred())
                {
                    return;
                }
                
                boolean isValid;
                
                try
                {
                    // get() throws if the computation failed or was interrupted; such a case is
                    // traced and the action stops.
                    isValid = get();
                }
                catch(Exception e)
                {
                    Trace.getComponent(8).
                        printStackTrace(Level.SEVERE, e);
                    assert false;
                    return;
                }
                
                // Calls the private two-argument overload, not this public method, so there is no
                // recursion.
                createVolumeCopy(source, isValid);
            }
        };
        
        TaskFactory.createBackgroundBusyTask(findValidSource, m_Parent).run();
	}
	
    // This routine is called after the volume copy flag set in the storage array is checked and found false.
    public void displayOperationDisallowedDialog(String volumeName)
    {
        // The volume name fills the first placeholder of the disallowed message.
        MessagePanel msgPanel = new MessagePanel
            (Resource.getString("OPERATION_DISALLOWED_TITLE"),
             MessageFormat.format(Resource.getString("COPY_SOURCE_OPERATION_NOT_ALLOWED_MESSAGE"), volumeName), //$NON-NLS-1$
             3,
             DialogPanel.ButtonOption.OK);
            
        msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
        msgPanel.showDialog(m_Parent, true);
    }
    
    
	// Shows the copy manager, reusing an open one
	public void startCopyManagerFrame()
	{
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

		// A visible frame is brought forward and kept as it is, so the new selection is not passed
		// to it.
		if ((m_CopyManagerFrame != null) && m_CopyManagerFrame.isVisible())
        {
            m_CopyManagerFrame.toFront();
            m_CopyManagerFrame.requestFocus();
        }
        else if ((m_CopyManagerFrame != null) && !m_CopyManagerFrame.isVisible())
        {
            // A hidden frame is disposed and replaced, so the new frame is built from the current
            // selection.
            m_CopyManagerFrame.dispose();
			m_CopyManagerFrame = new CopyManagerJFrame(m_Parent, selectionEvent, m_Facade, m_HelpBroker);
			m_CopyManagerFrame.setVisible(true);
        }
		else if(m_CopyManagerFrame == null)
		{
			// First use: no frame exists yet.
			m_CopyManagerFrame = new CopyManagerJFrame(m_Parent, selectionEvent, m_Facade, m_HelpBroker);
			m_CopyManagerFrame.setVisible(true);
		}
    }
	
	/**
	 * Runs its checks in order: thin volume, volume already in a mirror, mirroring state, mirror
	 * count limit; the first that fails shows a message or prompt and returns, and only a volume
	 * passing all four opens the mirror wizard.
	 */
	public void createMirror()
	{
	    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		
	    // Retrieve the volume information
	    VolumeInfo volumeInfo = selectionEvent.getVolume();
	    
        // Do not allow mirroring on a thin volume
	    if (volumeInfo.getVolumeType() == 4)
	    {
	        MessagePanel msgPanel = new MessagePanel
	            (Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
	             Resource.getString("NO_MIRRORING_SUPPORT_THIN_VOLUME_ERROR_MESSAGE"),
	             3,
	             DialogPanel.ButtonOption.OK);
	            
	        msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
	        msgPanel.showDialog(m_Parent, true);
	        Trace.getComponent(64).
	            println(Level.INFO, "Mirroring operation is attmpted on a thin volume", new Object[0]); //$NON-NLS-1$
	        return;
	    }
	    
	    // Do not allow mirroring on a mirror participant
	    if (volumeInfo.hasVolumeRole(14) ||
	        volumeInfo.hasVolumeRole(15)    )
        {
        MessagePanel msgPanel = new MessagePanel
            (Resource.getString("MIRROR_PAIR_CREATE_ERROR_TITLE"),
             Resource.getString("NO_MIRRORING_SUPPORT_ON_MIRROR_PARTICIPANT_ERROR_MESSAGE"),
             3,
             DialogPanel.ButtonOption.OK);
            
        msgPanel.showDialog(m_Parent, true);
        Trace.getComponent(64).println(Level.INFO, "Mirroring operation is attmpted on a volume alrady part of a mirror relationship.", new Object[0]); //$NON-NLS-1$
        
        return;
        }
	
	    // Unless mirroring is in state 2 or 4, offer to activate the mirroring helper first
	    int rvmState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();
	    if (rvmState != 2 && rvmState != 4)
        {
                // The task id makes actionPerformed activate mirroring when the box is confirmed;
                // the mirror wizard is not opened afterwards, so the user starts this action again
                // once mirroring is active.
                setCurrentTask(TASK_ACTIVATE_HELPER);
                setCurrentTaskDescription(Resource.getString("OPERATION_ACTIVATE_HELPER")); //$NON-NLS-1$
                
                m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
                                                                  Resource.getString("MB_ACTIVATE_HELPER_TITLE"),  //$NON-NLS-1$
                                                                  Resource.getString("MB_ACTIVATE_HELPER_TEXT"), //$NON-NLS-1$
                                                                  Resource.getString("MB_ACTIVATE_HELPER_BUTTON"), //$NON-NLS-1$
                                                                  2, 
                                                                  25, 
                                                                  10, 
                                                                  m_Facade);
    
                m_CurrentConfirmationBox.setActionListener(this);
                m_CurrentConfirmationBox.setVisible(true);                
                return;
        }
        
	    // Check the maximum number of mirrors
	    if (storageArrayInfo.getMirrorProxyVolumeInfos().length >= storageArrayInfo.getFeatureParameters().getMaxMirrors())
	    {
            // Every existing mirror proxy counts toward the limit; for example 16 proxies against
            // a maximum of 16 blocks a new pair.
            MessagePanel msgPanel = new MessagePanel
                (Resource.getString("MB_MAX_RVM_TITLE"),
                 Resource.getString("SS_CREATE_RVM_MAX_MIRRORS_EXISTING_MESSAGE"),
                 3,
                 DialogPanel.ButtonOption.OK);
                
            msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
            msgPanel.showDialog(m_Parent, true);	        
	        return;
	    }
	    
	    // Create the mirror
		CreateRVMWizard createRVMWizard = new CreateRVMWizard(m_Parent, m_Facade, volumeInfo, m_HelpBroker);
		// The wizard is centered over the main frame before it is shown.
		AbstractActionMenuHandler.centerComponentOverMain(m_Parent, createRVMWizard);
        createRVMWizard.setVisible(true);  
	}
	
	/**
	 * Opens the suspend dialog for the selection's mirror proxy.
	 */
	public void suspendMirror()
	{
	    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
	    MirrorProxyVolumeInfo mirrorProxy = selectionEvent.getMirrorProxyVolumeInfo();
	    // The instanceof test is false for null, so with no mirror proxy in the selection no
	    // dialog opens; resume, write mode, communication test and removal use the same guard.
	    if (mirrorProxy instanceof MirrorProxyVolumeInfo)
	    {
	        new SuspendMirrorRelationshipDialog(m_Parent, 
	                                            m_Facade,
	                                            m_HelpBroker,
	                                            mirrorProxy).setVisible(true);
	    }
	}
	
	public void resumeMirror()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        MirrorProxyVolumeInfo mirrorProxy = selectionEvent.getMirrorProxyVolumeInfo();
        if (mirrorProxy instanceof MirrorProxyVolumeInfo)
        {
            new ResumeMirrorRelationshipDialog(m_Parent, 
                                               m_Facade,
                                               m_HelpBroker,
                                               mirrorProxy).setVisible(true);
        }
	}

	public void changeMirrorRoleToPrimary()
	{
	    // Role 0 is stored in m_ToRole by changeRole and selects the primary texts there and in
	    // handleException.
	    changeRole(0);
	}
	
  public void changeMirrorRoleToSecondary()
  {
      // Role 1 is stored in m_ToRole by changeRole; for a base volume it also triggers the
      // snapshot warning path.
      changeRole(1);
  }
	
	public void changeMirrorSyncSettings()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();        
        // The selection's mirror proxy is passed straight to the dialog, without the instanceof
        // guard used by the neighbouring mirror actions.
        GlobalMirrorSyncPriorityDialog dialog = new GlobalMirrorSyncPriorityDialog(m_Parent, 
                                                                                   m_Facade,
                                                                                   selectionEvent.getMirrorProxyVolumeInfo(),
                                                                                   m_HelpBroker);
        dialog.setVisible(true);
	}
	
	public void changeMirrorWriteMode()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        MirrorProxyVolumeInfo mirrorProxy = selectionEvent.getMirrorProxyVolumeInfo();
        if (mirrorProxy instanceof MirrorProxyVolumeInfo)
        {
            // The dialog receives the proxy's current local write mode as an int.
            int writeMode = mirrorProxy.getLocalWriteMode().getValue();
            new ChangeMirrorWriteModeDialog(m_Parent, 
                                            m_Facade, 
                                            m_HelpBroker,
                                            mirrorProxy, 
                                            writeMode).setVisible(true);
        }
	}
	
	public void testMirrorCommunication()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        MirrorProxyVolumeInfo mirrorProxy = selectionEvent.getMirrorProxyVolumeInfo();
        if (mirrorProxy instanceof MirrorProxyVolumeInfo)
        {
            // MirrorPingTest is launched with start() rather than made visible like the other
            // mirror actions.
            new MirrorPingTest(m_Parent,
                               m_Facade,
                               mirrorProxy).start();
        }
	}
	
	public void removeMirrorRelationship()
	{
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        MirrorProxyVolumeInfo mirrorProxy = selectionEvent.getMirrorProxyVolumeInfo();
        if (mirrorProxy instanceof MirrorProxyVolumeInfo)
        {
            new RemoveMirrorRelationshipDialog(m_Parent,
                                               m_Facade,
                                               m_HelpBroker,
                                               mirrorProxy).setVisible(true);
        }
	}
       
    /**
     * When the PiT feature is enabled, a per-array preference decides whether a confirmation
     * dialog comes before the wizard; without the feature launchSnapshotWizard runs at once.
     */
    public void createSnapshot()
    {
        final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // The preference is keyed by the array's world wide name and the confirmation dialog's
        // class name; a missing value (null) counts as "show the dialog".
        final Boolean                        isNotDisplay = 
            (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                            			 "zaltevo.v1153api1.sam.volume.ConfirmCreateSnapshotDialog");
        
        if(PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
        {
            if (isNotDisplay != null && isNotDisplay.booleanValue())
            {
                launchSnapshotWizard();
            }
            else
            {
                final ConfirmCreateSnapshotDialog confirmDialog = new ConfirmCreateSnapshotDialog(m_Parent,
                                                                                                  m_Facade,
                                                                                                  selectionEvent.getVolume(),
                                                                                                  m_HelpBroker);
                // The listener runs on any close: it saves the do-not-display choice before
                // checking the answer, so the choice is kept even when the user declines.
                confirmDialog.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        final DialogPanel source = (DialogPanel)event.getSource();
                        
                        PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                           "zaltevo.v1153api1.sam.volume.ConfirmCreateSnapshotDialog",  //$NON-NLS-1$
                                           new Boolean(confirmDialog.getDoNotDisplayValue()));
                        
                        // Only YES continues to the limit checks in launchSnapshotWizard.
                        if(DialogPanel.YES_LABEL.equals(source.getResponse()))
                        {
                            launchSnapshotWizard();
                        }
                    }
                });
            }
        }
        else
        {
        	launchSnapshotWizard();
        }
    }
    
    // Launches the snapshot wizard after checking the snapshot limits.
    public void launchSnapshotWizard()
    {
        // One slot: both limit messages take a single number.
        Object[] values = new Object[1];
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        SnapshotVolumeInfo[] snaps = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        int snapshotsForBase = 0;
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        
        // Check to see that we have not exceeded the number of total snapshots
        if(storageArrayInfo.getSnapshotVolumeInfos().length >= storageArrayInfo.getFeatureParameters().getMaxSnapshots())
        {
            // For example with a maximum of 512 snapshots and 512 existing, the array-wide message
            // shows 512 and no wizard opens.
            values[0] = new Integer(storageArrayInfo.getFeatureParameters().getMaxSnapshots());
            MessagePanel msgPanel = new MessagePanel(Resource.getString("MB_MAX_SNAPSHOTS_TITLE"), //$NON-NLS-1$
                                                     MessageFormat.format(Resource.getString("MB_MAX_SNAPSHOTS_CREATED"), values), //$NON-NLS-1$
                                                     3,
                                                     DialogPanel.ButtonOption.OK);
            msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
            msgPanel.showDialog(m_Parent, true);
            return;
        }
        else // Check to see that we have not exceeded the number of snapshots per base volume
        {
            // Counts the snapshots whose base is the selected volume by comparing references;
            // snapshots whose base is not a VolumeInfo are skipped.
            for(int i = 0; i < snaps.length; i++)
            {
                Object snapBase = snaps[i].getBaseVolumeInfo();
                if(!(snapBase instanceof VolumeInfo))
                    continue;
                if(((VolumeInfo)snapBase).getReference().equals(selectionEvent.getVolume().getReference()))
                    snapshotsForBase++;
            }
            
            // For example with a per-base maximum of 4 and four snapshots already on this volume,
            // the per-volume message shows 4 and no wizard opens.
            if(snapshotsForBase >= storageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase())
            {
                values[0] = new Integer(storageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase());
                MessagePanel msgPanel = new MessagePanel(
                                                         Resource.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME_TITLE"), //$NON-NLS-1$
                                                         MessageFormat.format(Resource.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME"), values), //$NON-NLS-1$
                                                         3,
                                                         DialogPanel.ButtonOption.OK);
                msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
                msgPanel.showDialog(m_Parent, true);
                return;
            }
        }
        
        CreateSnapshotWizard snapshotWizard = new CreateSnapshotWizard(m_Parent, m_Facade, selectionEvent.getVolume(), m_HelpBroker);
        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, snapshotWizard);
        snapshotWizard.setVisible(true);
    }
    
    /**
     * Builds the single-schedule wizard for the selected snapshot and centers it over the main
     * frame.
     */
    public void createScheduleFromSnapshot()
    {
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        CreateScheduleSingleWizard scheduleSingleWizard = new CreateScheduleSingleWizard(m_Parent, m_Facade, selectionEvent.getSnapshot(), m_HelpBroker);
        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, scheduleSingleWizard);        
    }
    
    /**
     * Stores TASK_SNAPSHOT_SCHED_DELETE, so confirming leads windowClosed to deleteSchedule.
     */
    public void startDeleteScheduleFromSnapshot()
    {
        setCurrentTask(TASK_SNAPSHOT_SCHED_DELETE);
        setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT"));
        
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        SnapshotVolumeInfo selectedSnapshot = selectionEvent.getSnapshot();
		
        // The snapshot's label fills the message; this handler is registered as the window
        // listener so the answer reaches windowClosed.
        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent, 
				                                           Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TITLE"), //$NON-NLS-1$
				                                           MessageFormat.format(Resource.getString("MB_DELETE_SNAPSHOT_SCHED_TEXT"),  //$NON-NLS-1$
				                                           							selectedSnapshot.getUserAssignedLabel()), 
				                                           UIManager.getIcon("OptionPane.warningIcon"));         //$NON-NLS-1$
        dialog.addWindowListener(this);
        dialog.setVisible(true);
    }
      
	/**
	 * A selected snapshot opens the schedule dialog for that snapshot; otherwise a selected volume
	 * opens it without a specific snapshot.
	 */
	public void modifySchedule()
	{
		ModifySnapshotScheduleDialog modifySnapshotScheduleDialog = null;

		if(((SelectionEvent)getSavedSelectionEvent()).getSnapshot() != null)
		{
			SnapshotVolumeInfo selectedSnapshot = ((SelectionEvent)getSavedSelectionEvent()).getSnapshot();
			modifySnapshotScheduleDialog = new ModifySnapshotScheduleDialog(m_Facade, selectedSnapshot, m_Parent, m_HelpBroker);
		}
		else if(((SelectionEvent)getSavedSelectionEvent()).getVolume() != null)
		{
			modifySnapshotScheduleDialog = new ModifySnapshotScheduleDialog(m_Facade, m_Parent, m_HelpBroker);
		}

		modifySnapshotScheduleDialog.setVisible(true);
	}

    /**
     * Confirming the dialog leads windowClosed to disableSnapshotSchedule.
     */
    public void startDisableSchedule()
    {
        setCurrentTask(TASK_SNAPSHOT_SCHED_DISABLE);
        setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT_SCHEDULE"));

		ConfirmationDialog dialog = new ConfirmationDialog(m_Parent, 
				                                           Resource.getString("MB_DISABLE_SNAPSHOT_SCHED_TITLE"),  //$NON-NLS-1$
				                                           Resource.getString("MB_DISABLE_SNAPSHOT_SCHED_TEXT"),  //$NON-NLS-1$
				                                           UIManager.getIcon("OptionPane.warningIcon")); //$NON-NLS-1$
        dialog.addWindowListener(this);
        dialog.setVisible(true);
    }
    
    /**
     * Uses a MessagePanel with OK and Cancel, so the answer comes back through panelClosed, which
     * requires OK before enableSnapshotSchedule runs.
     */
    public void startEnableSchedule()
    {
        setCurrentTask(TASK_SNAPSHOT_SCHED_ENABLE);
        setCurrentTaskDescription(Resource.getString("OPERATION_ENABLE_SNAPSHOT_SCHEDULE"));
        
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        SnapshotVolumeInfo selectedSnapshot = selectionEvent.getSnapshot();
        MessagePanel enablePanel = new MessagePanel(Resource.getString("MB_ENABLE_SNAPSHOT_SCHED_TITLE"),
                                                    MessageFormat.format(Resource.getString("MB_ENABLE_SNAPSHOT_SCHED_TEXT"), 
                                                    					 selectedSnapshot.getUserAssignedLabel()),
                                                    3, DialogPanel.ButtonOption.OK_CANCEL);
        
        enablePanel.setDefaultButton(MessagePanel.OK_LABEL);
        
        enablePanel.addDialogPanelListener(this);
        enablePanel.showDialog(m_Parent, true);
    }
    
    /**
     * Opens the multiple-schedule wizard centered over the main frame; it reads no selection.
     */
    public void createScheduleFromVolume()
    {
        CreateScheduleMultipleWizard scheduleMultipleWizard = new CreateScheduleMultipleWizard(m_Parent, m_Facade, m_HelpBroker);
        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, scheduleMultipleWizard);
        scheduleMultipleWizard.setVisible(true);
    }
    
    /**
     * Stores the task id and description, then shows a ConfirmationDialog with this handler as
     * listener; windowClosed calls disableSnapshot on confirmation.
     */
    public void startDisableSnapshot()
    {
        setCurrentTask(TASK_SNAPSHOT_DISABLE);
        setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT"));

        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent, 
                                                           Resource.getString("MB_DISABLE_SNAPSHOT_TITLE"),  //$NON-NLS-1$
			                                               Resource.getString("MB_DISABLE_SNAPSHOT_TEXT"), 
			                                               UIManager.getIcon("OptionPane.warningIcon"), 
			                                               "disable_snapshot", 
			                                               m_HelpBroker,
			                                               true);
        dialog.addWindowListener(this);
        dialog.setVisible(true);
    }
    
    /**
     * Same confirmation pattern as startDisableSnapshot, leading windowClosed to recreateSnapshot;
     * a warning panel is shown as well.
     */
    public void startRecreateSnapshot()
    {
        setCurrentTask(TASK_SNAPSHOT_RECREATE);
        setCurrentTaskDescription(Resource.getString("OPERATION_RECREATE_SNAPSHOT"));

        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent,
                                                           Resource.getString("MB_RECREATE_SNAPSHOT_TITLE"), //$NON-NLS-1$
			                                               Resource.getString("MB_RECREATE_SNAPSHOT_TEXT"),
			                                               UIManager.getIcon("OptionPane.warningIcon"), 
			                                               "recreate_snapshot",  //$NON-NLS-1$
			                                               m_HelpBroker,
			                                               true);
        dialog.addWindowListener(this);
        dialog.setVisible(true);
        
        // Show the recreate warning over the confirmation dialog
        MessagePanelWithMixedContents cachePanel = new MessagePanelWithMixedContents
           (Resource.getString("MB_RECREATE_SNAPSHOT_WARNING_TITLE"),
            Resource.getString("MB_RECREATE_SNAPSHOT_WARNING"),
            2, 
            DialogPanel.ButtonOption.CLOSE);            
        cachePanel.addHelpButton(m_HelpBroker, "recreate_snapshot"); //$NON-NLS-1$
        // The warning panel is parented to the confirmation dialog rather than to the main frame.
        cachePanel.showDialog(dialog, true);
    }
    
    /**
     * Checks a base volume selection for snapshots and copy reservations, then either converts at
     * once or first asks through a confirmation dialog, depending on a per-array preference.
     */
    public void convertSnapshotToPITGroup()
    {
        final SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
		// Non-volume selections end at once.
		if(event.getSelectionType() != SelectionEvent.SELECTION_VOLUME) return;
        // Type 0 checks: the volume must have snapshots and none may back a volume copy; snapshot
        // selections skip these checks.
        if (event.getSelectedVolumeType().getType() == 0)
		{
            // A null array and an empty one both count as having no snapshots.
            if(event.getVolume().getSnapshots() == null 
                || event.getVolume().getSnapshots().length == 0)
            {
                MessagePanel msgPanel = new MessagePanel(
                    Resource.getString("NO_SNAPSHOTS_TITLE"), //$NON-NLS-1$
                    Resource.getString("NO_SNAPSHOTS_MESSAGE"), //$NON-NLS-1$
                    3,
                    DialogPanel.ButtonOption.OK);
                    
                msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
                msgPanel.showDialog(m_Parent, true);
                return;
            }
            // Inform the user that if any snapshot are used for the volume copy associated with this volume
            // then they cant convert the snapshot to a pit group.
            SnapshotVolumeInfo[] snapshots = event.getVolume().getSnapshots();
            // The first snapshot that backs a volume copy stops the action with a message naming
            // the base volume.
            for(SnapshotVolumeInfo snapshotInfo : snapshots)
            {
                if(snapshotInfo.isSnapshotBasedVolumeCopy())
                {
                    String message = MessageFormat.format(Resource.getString("RESERVED_SNAPSHOTS_MESSAGE"),   //$NON-NLS-1$
                            event.getVolume().getDisplayLabel());
                        
                    
                    MessagePanel msgPanel = new MessagePanel(
                        Resource.getString("RESERVED_SNAPSHOTS_TITLE"), //$NON-NLS-1$
                        message,
                        3, 
                        DialogPanel.ButtonOption.OK);
                            
                    msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
                    msgPanel.showDialog(m_Parent, true);
                    return;
                }
            }
        }
       // Same per-array preference pattern as createSnapshot, keyed on the conversion confirmation
       // dialog's class name.
       final Boolean isNotDisplay = 
            (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                         "zaltevo.v1153api1.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog");
        
        
        if (isNotDisplay != null && isNotDisplay.booleanValue())
        {
            // A snapshot selection (type 1) converts its base volume; any other type converts the
            // selected volume.
            if (event.getSelectedVolumeType().getType() == 1)
            {
                ConvertSnapshotToPitGroup converter = 
                           new ConvertSnapshotToPitGroup((VolumeInfo)event.getSnapshot().getBaseVolumeInfo(),
                                                          m_Parent,
                                                          m_HelpBroker, 
                                                          m_Facade);
                converter.setVisible(true);                                          
            }               
            else
            {
                ConvertSnapshotToPitGroup converter = new ConvertSnapshotToPitGroup(event.getVolume(), 
                                                                          m_Parent,
                                                                          m_HelpBroker, 
                                                                          m_Facade);        
                converter.setVisible(true);        
            }
        }
        else
        {
            final ConvertSnapshotConfirmationDialog confirmDialog = new ConvertSnapshotConfirmationDialog(m_Parent,
                                                                                              m_HelpBroker,
                                                                                              m_Facade);
            
            // The do-not-display choice is saved on any close; the conversion proceeds only on OK.
            confirmDialog.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent panelEvent)
                {
                    final DialogPanel source = (DialogPanel)panelEvent.getSource();
                
                    PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                      "zaltevo.v1153api1.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog",  //$NON-NLS-1$
                                                      new Boolean(confirmDialog.getDoNotDisplayValue()));
                
                    if(DialogPanel.OK_LABEL.equals(source.getResponse()))
                    {
                        if (event.getSelectedVolumeType().getType() == 1)
                        {
                             ConvertSnapshotToPitGroup converter = 
                                       new ConvertSnapshotToPitGroup((VolumeInfo)event.getSnapshot().getBaseVolumeInfo(),
                                                                      m_Parent,
                                                                      m_HelpBroker, 
                                                                      m_Facade);
                            converter.setVisible(true);                                          
                        }               
                        else
                        {
                            ConvertSnapshotToPitGroup converter = new ConvertSnapshotToPitGroup(event.getVolume(), 
                                                                           m_Parent,
                                                                           m_HelpBroker, 
                                                                           m_Facade);        
                            converter.setVisible(true);        
                        }
                    }
                }
            });                                        
        }
    }  
    
    /**
     * Stores TASK_START_SNAPSHOT_ROLLBACK and shows the rollback dialog; windowClosed reads its
     * priority and calls rollbackSnapshot.
     */
    public void startSnapshotRollback()
    {
        SnapshotVolumeInfo snapshotInfo = ((SelectionEvent)getSavedSelectionEvent()).getSnapshot();
        String text = Resource.getString("MB_ROLLBACK_SNAPSHOT_TEXT");
        Object values[] = new Object[3];

        setCurrentTask(TASK_START_SNAPSHOT_ROLLBACK);
        setCurrentTaskDescription(Resource.getString("OPERATION_ROLLBACK_SNAPSHOT"));
        
        // The message pattern takes the base volume name, snapshot label and snapshot time as
        // placeholders 0, 1 and 2.
        values[0] = snapshotInfo.getBaseVolumeName();
        values[1] = snapshotInfo.getUserAssignedLabel();
        values[2] = snapshotInfo.getSnapshotTimeString();

        text = MessageFormat.format(text, values);

        // The SnapshotRollbackDialog type matters: windowClosed casts the closed dialog back to it
        // to read the priority.
        ConfirmationDialog dialog = new SnapshotRollbackDialog(m_Parent,
                                                               Resource.getString("MB_ROLLBACK_SNAPSHOT_TITLE"), //$NON-NLS-1$
                                                               text,
                                                               UIManager.getIcon("OptionPane.warningIcon"),  //$NON-NLS-1$
                                                               m_HelpBroker,
                                                               snapshotInfo,
                                                               m_Facade);
        dialog.addWindowListener(this);       
        dialog.setVisible(true);
    }

    /**
     * Two confirmations guard the cancel: this dialog, then
     * showSecondLevelRollbackCancelConfirmation; the rollback is cancelled only if both are
     * accepted.
     */
    public void cancelSnapshotRollback()
    {
        SnapshotVolumeInfo snapshotInfo = ((SelectionEvent)getSavedSelectionEvent()).getSnapshot();
        String text = Resource.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_WARNING1");
        Object values[] = new Object[3];
        
        setCurrentTask(TASK_CANCEL_SNAPSHOT_ROLLBACK);
        setCurrentTaskDescription(Resource.getString("OPERATION_ROLLBACK_SNAPSHOT"));

        values[0] = snapshotInfo.getBaseVolumeName();
        values[1] = snapshotInfo.getUserAssignedLabel();
        values[2] = snapshotInfo.getSnapshotTimeString();

        text = MessageFormat.format(text, values);

        final ConfirmationDialog dialog = new ConfirmationDialog(m_Parent,
                                                           		 Resource.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_TITLE"), //$NON-NLS-1$
                                                           		 text,
                                                           		 UIManager.getIcon("OptionPane.warningIcon"),  //$NON-NLS-1$
                                                           		 "learn_snapshot_rollback", //$NON-NLS-1$
                                                           		 m_HelpBroker,
                                                           		 true);

        // A private listener is used instead of this handler, since windowClosed has no case for
        // TASK_CANCEL_SNAPSHOT_ROLLBACK and would only trace it.
        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                if (dialog.wasConfirmed())
                {
                    showSecondLevelRollbackCancelConfirmation();
                }
            }
        });
        
        dialog.setVisible(true);
    }

    /**
     * Shows one warning panel with OK; committing it runs the resume through rollbackSnapshot.
     */
    public void resumeSnapshotRollback()
    {
		SnapshotVolumeInfo snapshotInfo = ((SelectionEvent)getSavedSelectionEvent()).getSnapshot();
        MessagePanelWithMixedContents dialog = null;
        
        setCurrentTask(TASK_RESUME_SNAPSHOT_ROLLBACK);
        setCurrentTaskDescription(Resource.getString("OPERATION_ROLLBACK_SNAPSHOT"));

        String text = Resource.getString("MB_ROLLBACK_SNAPSHOT_RESUME_WARNING");
        Object values[] = new Object[3];

        values[0] = snapshotInfo.getBaseVolumeName();
        values[1] = snapshotInfo.getUserAssignedLabel();
        values[2] = snapshotInfo.getSnapshotTimeString();

        text = MessageFormat.format(text, values);

        // The formatted text holds the base volume name, snapshot label and snapshot time.
        dialog = new MessagePanelWithMixedContents(Resource.getString("MB_ROLLBACK_SNAPSHOT_RESUME_TITLE"), //$NON-NLS-1$
                                                    text,
                                                   	3,
													DialogPanel.ButtonOption.OK);

        dialog.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                DialogPanel panel = (DialogPanel)event.getSource();
                if(panel.didCommit())
                {
                    // -1 leaves the rollback priority unspecified
                    rollbackSnapshot(TASK_RESUME_SNAPSHOT_ROLLBACK, -1);
                }
            }
        });
        dialog.showDialog(m_Parent, true);
    }

    /**
     * Reads the current selection event rather than the saved one, resolves which object to delete
     * and opens the delete dialog; unsupported selections throw an Exception carrying a localized
     * message.
     */
    public void deleteVolume() throws Exception
    {
		SelectionEvent           selectionEvent    = (SelectionEvent) getCurrentSelectionEvent();
        VolumeInfo               volumeInfo        = null;
        SnapshotVolumeInfo       snapshotVolume    = null;
        VolumeRole        volumeRole        = selectionEvent.getSelectedVolumeRole();
        VolumeType        selectedVolumeType= selectionEvent.getSelectedVolumeType();
        GhostVolumeInfo          ghostVolume       = null;
        VolumeInterface          volumeToDelete    = null;
		
		if (selectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME)
		{
		    Trace.getComponent(79).
		        println(Level.SEVERE, "Unknown selection type {0}", new Object[]{new Integer(selectionEvent.getSelectionType())}); //$NON-NLS-1$
            // The caller receives the exception; no dialog is shown here.
            throw (new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE")));
		}
        
        // Type 0 picks the ghost volume, the mirror proxy's volume or the plain volume by role;
        // type 1 picks the snapshot; other types leave nothing to delete.
        switch(selectionEvent.getSelectedVolumeType().getType())
        {
            case 0:
                // Role 7 deletes the ghost volume from the selection.
                if(volumeRole.hasRole(7))
                {
                    ghostVolume = selectionEvent.getGhostVolume();
                    volumeToDelete = ghostVolume;
                }
                else if(volumeRole.hasRole(0) ||
                        volumeRole.hasRole(1))
                {
                    // we have a mirror proxy
                    if(((VolumeInterface)selectionEvent.getMirrorProxyVolumeInfo().getBaseVolumeInfo()).hasVolumeRole(7))
                    {
                        // A mirror proxy whose base volume has role 7 deletes the ghost volume
                        // rather than the volume.
                        ghostVolume = selectionEvent.getGhostVolume();
                        volumeToDelete = ghostVolume;
                    }
                    else
                    {
                        volumeInfo = selectionEvent.getVolume();
                        volumeToDelete = volumeInfo;
                    }
                    
                }
                else
                {
                    volumeInfo = selectionEvent.getVolume();
                    volumeToDelete = volumeInfo;
                }
                break;
            case 1:
                snapshotVolume = selectionEvent.getSnapshot();
                volumeToDelete = snapshotVolume;
                break;
            default:
                break;
        }
        
        // Reached for types other than 0 and 1, or when the chosen accessor returned null.
        if(null == volumeToDelete)
        {
            // The message is built only when severe tracing is on; the type and role are included
            // when both are non-null.
            if(Trace.getComponent(79).isTracing(Level.SEVERE))
            {
                if(null != selectedVolumeType && null != volumeRole)
                {
                    Trace.getComponent(79).
                        println(Level.SEVERE, "Unknown volume type/role ({0}/{1})", //$NON-NLS-1$
                                              new Object[]{selectedVolumeType, volumeRole});
                }
                else
                {
                    Trace.getComponent(79).
                        println(Level.SEVERE, "Unknown volume type/role", new Object[0]); //$NON-NLS-1$
                }
            }
            throw (new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE")));
        }
        
        GlobalVolumeDeleteDialog dialog = new GlobalVolumeDeleteDialog(m_Parent, 
                                                                             m_Facade, 
                                                                             volumeToDelete, 
                                                                             m_HelpBroker);
        
        dialog.setVisible(true);
    }
    
    /**
     * Snapshot selections rename the snapshot; anything else passes getVolume() to the rename
     * panel.
     */
    public void renameVolume()
    {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        if(selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME
           && selectionEvent.getSelectedVolumeType().getType() == 1)
        {
            RenameVolumeDialogPanel dialog = new RenameVolumeDialogPanel(m_Facade, selectionEvent.getSnapshot(), m_HelpBroker, false);
            dialog.showDialog(m_Parent, true);
        }
        else
        {
            RenameVolumeDialogPanel dialog = new RenameVolumeDialogPanel(m_Facade, selectionEvent.getVolume(), m_HelpBroker, false);
            dialog.showDialog(m_Parent, true);
        }
    }
    
    /**
     * Only a type 0 volume with role 6 opens the repository properties dialog; any other selection
     * leads to no action.
     */
    public void manageCapacity() throws Exception
    {
		SelectionEvent selectionEvent = (SelectionEvent) getCurrentSelectionEvent();
        VolumeRole   volumeRole     = selectionEvent.getSelectedVolumeRole();
        VolumeType   selectedVolumeType = selectionEvent.getSelectedVolumeType();
		if (selectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME)
			return;

        if (selectedVolumeType.getType() == 0
            && volumeRole.hasRole(6))
        {
            RepositoryVolumeProperties dialog = 
                                       new RepositoryVolumeProperties(m_Parent, 
                                                               m_Facade,
                                                               selectionEvent.getVolume(),
                                                               m_HelpBroker);
            dialog.showDialog(m_Parent, true);
        }
    
    } 
    
    
    /**
     * Reads the current selection event; thin volumes go to a reinitialize wizard, other volumes
     * to a confirmation that leads windowClosed to formatVolume.
     */
    public void startFormatVolume()
    {
		SelectionEvent selectionEvent = (SelectionEvent) getCurrentSelectionEvent();

		if (selectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME)
			return;
        
		// Thin volumes are reinitialized through a wizard
		if(selectionEvent.getVolume().getVolumeType() == 4)
		{
		    ReinitializeThinVolumeWizard wizard = new ReinitializeThinVolumeWizard(m_Parent,
		                                                                           m_Facade,
		                                                                           (ThinVolumeInfo) selectionEvent.getVolume(),
		                                                                           m_HelpBroker);
		    wizard.displayWizard();
		}
		else
		{
	        // The task id is set only on this branch, since the wizard branch needs no callback.
	        setCurrentTask(TASK_FORMAT_VOLUME);
	        setCurrentTaskDescription(Resource.getString("OPERATION_FORMAT_VOLUME")); //$NON-NLS-1$
	
	        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent,
	                                                           Resource.getString("MB_FORMAT_VOLUME_TITLE"),  //$NON-NLS-1$
				                                               Resource.getString("MB_FORMAT_VOLUME_TEXT"),  //$NON-NLS-1$
				                                               UIManager.getIcon("OptionPane.warningIcon")); //$NON-NLS-1$
	        dialog.addWindowListener(this);
	        dialog.setVisible(true);
		}    
    }
    
    public void placeVolumesOnline()
    {
		SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		VolumeInfo selectedVolume = selectionEvent.getVolume();
		
        // Only an offline selected volume is passed on; an online one is replaced by null before
        // the dialog is built.
        if (selectedVolume != null && !selectedVolume.getOffline())
        {
            selectedVolume = null;
        }
        
		new PlaceVolumesOnlineDialog(m_Parent, m_Facade, selectedVolume, m_HelpBroker).setVisible(true);
    }   
        
    /**
     * Stores TASK_REDISTRIBUTE_VOLUMES and shows a YES/NO panel; panelClosed calls
     * redistributeVolumes on YES.
     */
    public void startRedistributeVolumes()
    {
        setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
        setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES")); //$NON-NLS-1$

        MessagePanel panel = new MessagePanel(Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"), //$NON-NLS-1$
                                               Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"), //$NON-NLS-1$
                                               Resource.getIcon("MB_ICON_REDISTRIBUTE_VOLUMES"), //$NON-NLS-1$
                                               DialogPanel.ButtonOption.YES_NO);  
        
        // NO is the default button; panelClosed acts only on YES.
        panel.setDefaultButton(MessagePanel.NO_LABEL);
        panel.addDialogPanelListener(this);
        panel.showDialog(m_Parent, true);
    }
	
	/**
	 * Rejects non-volume and failed volumes, collects the volume's PiT groups without a valid
	 * schedule, then computes capacity and a repository candidate in the background before
	 * building the schedule wizard.
	 */
	public void createPITScheduleWizard()
	{
	    final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
	    if(selectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME)
	    {
	        Trace.getComponent(8).println(Level.SEVERE, "Unknown SelectionEvent type in VolumeMenuHandler.findVolume().", new Object[0]); //$NON-NLS-1$
	        return;
	    }
	    
	    // A failed volume gets a message and no background work starts.
	    if(selectionEvent.getVolume().getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
	    {
            MessagePanel msgPanel = new MessagePanel(Resource.getString("SCHEDULE_NOT_ALLOWED_TITLE"),  //$NON-NLS-1$
                                                     Resource.getString("SCHEDULE_NOT_ALLOWED_TEXT"),  //$NON-NLS-1$
                                                     3,
                                                     DialogPanel.ButtonOption.OK);
   
            msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
            msgPanel.showDialog(m_Parent, true);
	        
	        return;
	    }
	    
	    PITGroupInfo[] pitGroupInfo = selectionEvent.getVolume().getAssociatedPITGroupInfos();
		final List<PITGroupInfo> pitGrpInfoList = new ArrayList<PITGroupInfo>();
	    // Get all pit groups for the selected volume that do not have 
	    // active schedule associated with it
	    for(PITGroupInfo pgI: pitGroupInfo)
	    {
	    	if(!pgI.hasValidSchedule())
	    		pitGrpInfoList.add(pgI);
	    }
	    
		// The task builds the repository candidate selector and computes the available capacity
		// for the collected PiT groups, returning it as a list of Longs.
		final CapacityRepoCandidateTask createViewTask = new CapacityRepoCandidateTask(m_Facade, selectionEvent.getVolume(), pitGrpInfoList); 

        createViewTask.addPropertyChangeListener(new PropertyChangeListener()                
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                // The wizard is built only on a DONE state without error; get() gives the capacity
                // list and getRepoCandidate() the selector saved by doTask.
                if ((evt.getPropertyName() == "state") &&    //$NON-NLS-1$
                    (evt.getNewValue() == Task.State.DONE) &&
                     !createViewTask.hasErrorOccurred())
                    {
                        try
						{
                            new CreatePiTScheduleWizard(m_Parent, m_Facade, selectionEvent.getVolume(), createViewTask.getRepoCandidate(), pitGrpInfoList, createViewTask.get(), m_HelpBroker);
						}
						catch(Exception e)
						{
                            // A failure from get() or the wizard constructor is traced as severe;
                            // no message reaches the user.
                            Trace.getComponent(119).printStackTrace(Level.SEVERE, e);
						}
                    }
            }
        });    
        TaskFactory.createBackgroundBusyTask(createViewTask, m_Parent).run();                      
	}
    
    /**
     * Acts only on volume selections of type 4, which are cast to ThinVolumeInfo for the settings
     * dialog.
     */
    public void changeThinRepositorySettings()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
        {
            VolumeInfo volInfo = selectionEvent.getVolume();
            if(volInfo.getVolumeType() == 4)
            {
                ChangeThinRepositorySettingsDialog dialog = new ChangeThinRepositorySettingsDialog(
                                                                                                   m_Parent,
                                                                                                   m_Facade,
                                                                                                   (ThinVolumeInfo)volInfo);
                dialog.setVisible(true);                                                               
            }
        }
    }
    
    /**
     * Acts only on volume selections of type 4, which are cast to ThinVolumeInfo for the history
     * dialog.
     */
    public void viewThinExpansionHistory()
    {
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
        if(selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
        {
            VolumeInfo volInfo = selectionEvent.getVolume();
            if(volInfo.getVolumeType() == 4)
            {
                ViewExpansionHistoryDialog.showDialog(m_Parent,
                                                      m_Facade,
                                                      (ThinVolumeInfo)volInfo,
                                                      m_HelpBroker);
            }
        }
    }
    
    /**
     * Second confirmation for cancelling a rollback, with YES/NO buttons, an added continue line
     * and a help button; committing runs the cancel through rollbackSnapshot.
     */
    private void showSecondLevelRollbackCancelConfirmation()
    {
        final MessagePanelWithMixedContents dialog = new MessagePanelWithMixedContents(Resource.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_TITLE"), //$NON-NLS-1$
                                                                                  Resource.getString("MB_ROLLBACK_SNAPSHOT_CANCEL_WARNING2"), //$NON-NLS-1$
                                                                                  2,
                                                                                  DialogPanel.ButtonOption.YES_NO);
        dialog.addMessage(Resource.getString("DEFRAGMENT_CONTINUE_TEXT")); //$NON-NLS-1$
        dialog.addHelpButton(m_HelpBroker, "learn_snapshot_rollback"); //$NON-NLS-1$
        dialog.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                if (dialog.didCommit())
                {
                    // -1 leaves the rollback priority unspecified
                    rollbackSnapshot(TASK_CANCEL_SNAPSHOT_ROLLBACK, -1);
                }
            }
        });
        dialog.showDialog(m_Parent, true);
    }
	
	//-------- PRIVATE METHODS BELOW THIS LINE -----------------------------------------------------------------------------
	private void changeVolumeOwnership(int slot)
	{	
		// Picks the confirmation text by pool kind and mirror role, finds the controller in the
		// requested slot, then shows a YES/NO panel whose commit action runs ChangeOwnershipTask
		// through a TaskFactory wrapper.
		VolumeGroupInfo       volumeGroupInfo = null;
		String                confirmationText = null;        
		String                volumeGroupType = null;       // Disk Pool instead of Volume Group
        SelectionEvent        selectionEvent = (SelectionEvent)getSavedSelectionEvent();        
	    VolumeInfo            volumeInfo        = selectionEvent.getVolume();
		ControllerInfo        currentManagerInfo= volumeInfo.getCurrentManagerInfo();
		ControllerInfo        preferredManagerInfo = volumeInfo.getPreferredManagerInfo();
        ControllerInfo[]      controllerInfos   = null;
        volumeGroupInfo = volumeInfo.getVolumeGroupInfo();
        
        // The word for the group kind fills the first placeholder of the confirmation text.
        if (volumeGroupInfo.isDiskPool())
			{
				volumeGroupType = Resource.getString("DISK_POOL_STRING"); //$NON-NLS-1$
			}
			else
			{
				volumeGroupType = Resource.getString("VOLUME_GROUP_STRING"); //$NON-NLS-1$
			}

		// Nothing happens only when the slot is both the current and the preferred owner; for
		// example current in slot 1, preferred in slot 2 and slot 1 requested still proceeds,
		// because the preferred owner differs.
		if (slot == currentManagerInfo.getPhysicalLocation().getSlot()
				&& slot == preferredManagerInfo.getPhysicalLocation().getSlot())
		{
			// No action needed, both current and preferred owners are the same
			return;
		}

		// Find the controller in the requested slot
        controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        // The first controller whose slot matches is taken.
        for (int i = 0; i < controllerInfos.length; i++)
		{
			if (slot == controllerInfos[i].getPhysicalLocation().getSlot())
			{
				m_NewVolumeOwner = controllerInfos[i];
				break;
			}
		}
        
		MirrorProxyVolumeInfo mpvi = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(selectionEvent.getVolume());
		// A volume that is the local primary of a mirror gets the mirror-specific confirmation
		// text.
		if (mpvi != null &&  mpvi.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY)
		{
			confirmationText = MessageFormat.format(Resource.getString("MB_CHANGE_MIRROR_OWNER_TEXT"), volumeGroupType); //$NON-NLS-1$
		}
		else
		{
			confirmationText = MessageFormat.format(Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT"), volumeGroupType); //$NON-NLS-1$
		}

        final MessagePanel messagePanel;
        // The task is built before the user answers; it runs only as the panel's commit action.
        final ChangeOwnershipTask task = new ChangeOwnershipTask(volumeInfo, m_NewVolumeOwner, 
                m_Facade);
        
        messagePanel = new MessagePanel(
	            Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"),  //$NON-NLS-1$
	            		confirmationText, Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"),
				DialogPanel.ButtonOption.YES_NO);

        // The dialog is created before the commit action and listener are attached, and shown only
        // at the end once both are in place.
        JDialog dialog = messagePanel.createDialog(m_Parent, true);
        messagePanel.setCommitTaskAction(
                TaskFactory.createBackgroundBusyTask(task, m_Parent));
        
        // Any property change other than state becoming DONE closes the panel; the DONE event
        // itself is ignored.
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if ((evt.getPropertyName() == "state") &&
                    (evt.getNewValue() == Task.State.DONE))
                {
                    return;
                }
                else
                {
                    messagePanel.close();
                }
            }
        });
                
        dialog.setVisible(true);
    }
    
    private void setSegmentSize(int newSegSize)
    {
    	String text = "";
        Object[] values = new Object[1];
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(selectionEvent.getVolume().getVolumeGroupRef());
        
		// Choosing the volume's current size does nothing: no box is shown and m_SegmentSize is
		// not changed.
		if(newSegSize == selectionEvent.getVolume().getSegmentSize())
		{
		    return;
		}
		
		m_SegmentSize = newSegSize;
    	// The size is kept in bytes and divided by 1024 for the message; for example 131072 is
    	// shown as 128.
    	values[0] = Integer.toString(m_SegmentSize/1024); // Display in KB
        // For example a group with 40 volumes gets the longer text and one with 32 gets the normal
        // text.
        if(volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH) {
        	text = MessageFormat.format(Resource.getString("MB_SEGMENT_SIZE_32_VOL_DIALOG_TEXT"), values);    //$NON-NLS-1$
        }   
        else
        {
        	text = MessageFormat.format(Resource.getString("MB_SEGMENT_SIZE_DIALOG_TEXT"), values);    //$NON-NLS-1$        
        }
        
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
            									          Resource.getString("MB_SEGMENT_SIZE_DIALOG_TITLE"),  //$NON-NLS-1$
        												  text, 
        												  Resource.getIcon(this.getClass(), "MB_ICON_VOL_SEGMENT_SIZE"),  //$NON-NLS-1$
        												  8,
        												  11,
        												  m_Facade);

        // The answer goes to actionPerformed under TASK_CHANGE_SEGMENT_SIZE, which calls the
        // no-argument setSegmentSize.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }
    
    private void setSegmentSize()
    {
    	final SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();        
	    final VolumeInfo volume = selectionEvent.getVolume();
	    
	    // The size is compared again at confirmation time, so nothing is sent if the volume
	    // already has the stored size.
	    if(volume.getSegmentSize() == m_SegmentSize)
		{
		    return;
		}
        
        new BackgroundTask(m_CurrentConfirmationBox) 
        {
            public void performOp() 
                                    throws ManagementOperationFailedException
            {
                // Uses the size stored by setSegmentSize(int) when the box was built, and the
                // volume from the saved selection at this moment.
                m_Facade.startVolumeSegmentSizing(m_SegmentSize, volume);
            }
        }.start();
	}
    
    /**
     * Stores the target role and mirror proxy, then asks for confirmation: a snapshot warning
     * dialog for a base volume going to secondary, otherwise a confirmation box; either answer
     * leads to changeRoleUnforce.
     */
    private void changeRole(int toRole)
    {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        Trace.getComponent(64).
            println(Level.INFO, "Entering VolumeMenuHandler::changeRole.", new Object[0]); //$NON-NLS-1$

        // The task id is set before either prompt, so both windowClosed and actionPerformed lead
        // to changeRoleUnforce.
        setCurrentTask(TASK_CHANGE_ROLE_UNFORCE);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE")); //$NON-NLS-1$
        ConfirmationDialog alertDialog;
        String text, title;
        String helpID;
        Object[] values = new Object[1];
            
        // m_ToRole and m_MirrorInfo are kept in fields because the change itself runs later from a
        // callback.
        m_ToRole = toRole;    
        
        m_MirrorInfo = selectionEvent.getMirrorProxyVolumeInfo();
        
        /*
         * Snapshots warning if changing role to secondary
         */
        if (m_ToRole == 1 && 
                selectionEvent.getVolume().isBaseVolume())
        {
            // The warning counts the volume's snapshots; for example three snapshots fill the
            // placeholder with 3, and this path returns without building a confirmation box.
            SnapshotVolumeInfo snapshotInfos[]= m_Facade.getStorageArrayInfo()
                .getSnapshotVolumeInfosInVolume(selectionEvent.getVolume().getVolumeRef());        
           
            values[0] = new Integer(snapshotInfos.length);
            text = MessageFormat.format(Resource.getString("MB_TO_SECONDARY_UNFORCE_SNAPSHOT_TEXT"), values); //$NON-NLS-1$             
            alertDialog = new ConfirmationDialog(m_Parent,
                                                 Resource.getString("MB_TO_SECONDARY_SNAPSHOT_TITLE"),  //$NON-NLS-1$
                                                 text,
                                                 UIManager.getIcon("OptionPane.warningIcon")); //$NON-NLS-1$
            alertDialog.addWindowListener(this);
            alertDialog.setVisible(true);
            return;
        }
        
           
        // A base volume going to secondary has already returned above, so this switch serves every
        // other case.
        switch(m_ToRole)
        {
            case 0:
                title = Resource.getString("MB_TO_PRIMARY_TITLE"); //$NON-NLS-1$
                text = MessageFormat.format(Resource.getString("MB_TO_PRIMARY_UNFORCE_TEXT"),  //$NON-NLS-1$
                                            selectionEvent.getVolume().getUserAssignedLabel());
                helpID = "change_to_primary"; //$NON-NLS-1$
                break;
            case 1:
                title = Resource.getString("MB_TO_SECONDARY_TITLE"); //$NON-NLS-1$
                text = MessageFormat.format(Resource.getString("MB_TO_SECONDARY_UNFORCE_TEXT"),  //$NON-NLS-1$
                							selectionEvent.getVolume().getUserAssignedLabel());
                helpID = "change_to_secondary"; //$NON-NLS-1$
                break;    
            // A role other than 0 or 1 is traced and no prompt appears.
            default:
                Trace.println(64, 
                              Level.INFO, 
                              "Wrong mirror role to change to."); //$NON-NLS-1$
                return;                                
        }
        
        // Create and show confirmation box.
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
                                                          title, 
                                                          text,
                                                          2, 
                                                          23, 
                                                          11, 
                                                          m_Facade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setHelpID(m_HelpBroker, helpID);
        m_CurrentConfirmationBox.setVisible(true);        
    }
    
    private void changeRoleUnforce()
    {                          
        // This handler receives the completion, so done() closes the box and handleException can
        // offer the forced change.
        new BackgroundTask(this)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                // The false flag requests the non-forced change for the stored proxy and role.
                m_Facade.roleChangeMirror(m_MirrorInfo, m_ToRole, false);
             }
        }.start();
    }

    private void changeRoleForce()
    {                          
        new BackgroundTask(m_CurrentConfirmationBox)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                 try
                 {
                     // The true flag forces the change; the catch below lets
                     // RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL end the task as a success and rethrows
                     // any other code.
                     m_Facade.roleChangeMirror(m_MirrorInfo, m_ToRole, true);
                 }
                 catch(ManagementOperationFailedException e)
                 {
                     // JAL return code 166 is ignored here
                     if(e.getJALReturnCode().getValue()!=ReturnCode.RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL)
                         throw e;
                 }
             }
        }.start();
    }
    
    private void recreateSnapshot()
    {
        // The busy window is shown before the task starts; done() hides it, and so does
        // handleException, whose default case covers this task.
        showBusyWindow();

        new BackgroundTask(this)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                SnapshotVolumeInfo snapshotInfo = selectionEvent.getSnapshot();
                
                // Only disable snapshots which are not already disabled
                if(snapshotInfo.getStatus().getValue() != SnapshotStatus.SNAP_STATUS_DISABLED)
                {
                   m_Facade.disableSnapshot(snapshotInfo);
                }
                    
                // The recreate reuses the snapshot's own warning threshold, extent start and size,
                // repository-full policy and rollback priority, and runs after the disable above
                // where that was needed.
                m_Facade.recreateSnapshot(snapshotInfo, 
                                          snapshotInfo.getFullWarnThreshold(), 
                                          snapshotInfo.getExtentStart(),
                                          snapshotInfo.getExtentSize(),
                                          snapshotInfo.getRepFullPolicy(),
                                          snapshotInfo.getRollbackPriority());
             }
        }.start();
    }
    
    /**
     * Uses the snapshot from the saved selection and starts one of three facade calls chosen by
     * the task argument rather than by the current task id.
     */
    private void rollbackSnapshot(final int task, final int rollbackPriority)
    {
        final SnapshotVolumeInfo snapshotInfo = 
            ((SelectionEvent)getSavedSelectionEvent()).getSnapshot();
        
        showBusyWindow();
        if (task == TASK_START_SNAPSHOT_ROLLBACK)
        {
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    // The start call takes an array of snapshots; a one-element array carries the
                    // selected one with the priority read from the rollback dialog.
                    m_Facade.startSnapshotRollback(new SnapshotVolumeInfo[] {snapshotInfo}, rollbackPriority);
                }
            }.start();
        }
        else if (task == TASK_CANCEL_SNAPSHOT_ROLLBACK)
        {
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_Facade.cancelSnapshotRollback(snapshotInfo);
                }
            }.start();
        }
        else if (task == TASK_RESUME_SNAPSHOT_ROLLBACK)
        {
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                        m_Facade.resumeSnapshotRollback(snapshotInfo);
                }
            }.start();
        }        
    }
    
    /**
     * Shows the busy window, then deactivates the selected snapshot's schedule in the background;
     * done() hides the window.
     */
    private void disableSnapshotSchedule()
    {
		showBusyWindow();
		
        new BackgroundTask(this)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                SnapshotVolumeInfo selectedSnapshot = selectionEvent.getSnapshot();
                m_Facade.deactivateSnapshotSchedule(selectedSnapshot);                                                                  
             }
        }.start();               
    }
    
    /**
     * Shows the busy window, then activates the selected snapshot's schedule in the background;
     * done() hides the window.
     */
    private void enableSnapshotSchedule()
    {
        showBusyWindow();
		
        new BackgroundTask(this)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                SnapshotVolumeInfo selectedSnapshot = selectionEvent.getSnapshot();
                
                m_Facade.activateSnapshotSchedule(selectedSnapshot);
            }
        }.start();               
    }
    
    private void deleteSchedule()
    {
		showBusyWindow();
		
        new BackgroundTask(this)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                SnapshotVolumeInfo selectedSnapshot = selectionEvent.getSnapshot();
				// The facade takes a list of schedules; a one-element array holds the selected
				// snapshot's schedule instance.
				ScheduleInstanceInfo[] deleteScheduleList = new ScheduleInstanceInfo[1];
				deleteScheduleList[0] = selectedSnapshot.getScheduleInstanceInfo();

				m_Facade.deleteScheduleList(deleteScheduleList);
            }
        }.start();               
    }
        
    /**
     * Shows the busy window, then disables the selected snapshot in the background; done() hides
     * the window.
     */
    private void disableSnapshot()
    {
        showBusyWindow();
		
        new BackgroundTask(this)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                 SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                 SnapshotVolumeInfo snapshotInfo = selectionEvent.getSnapshot();
                
                 m_Facade.disableSnapshot(snapshotInfo);
             }
        }.start();               
    }
    
    /**
     * Shows the busy window, then starts formatting the selected volume in the background; done()
     * hides the window.
     */
    private void formatVolume()
    {
        showBusyWindow();
		
        new BackgroundTask(this)
        {
             public void performOp() throws ManagementOperationFailedException
             {
                 SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                 m_Facade.startVolumeFormat(selectionEvent.getVolume());
             }
        }.start();               
    }
    
    private void redistributeVolumes()
    {
        // Every volume on the array is handed to the redistribution task sequencer.
        VolumeInfo[]                    storageArrayVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
        boolean                         firmwareSupportedRedistribution;
        
        // Check whether the firmware supports redistribution
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();    
        
        // The result for capability 5 is passed unchanged to the progress dialog as a boolean.
        if(storageArrayInfo.isCapabilityEnabled(5))
            firmwareSupportedRedistribution = true;
        else
            firmwareSupportedRedistribution = false;        

        AMWGuiTaskSequencer redistributeVolumesTaskSequencer = RedistributeVolumesDialogPanel.createTaskSequencer(m_Facade, 
                                                                                                                  storageArrayVolumes);
        
        RedistributeVolumesDialogPanel.createProgressDialog(m_Parent, redistributeVolumesTaskSequencer, 
                                Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE"), firmwareSupportedRedistribution);
        // The sequencer starts only after its progress dialog has been created.
        redistributeVolumesTaskSequencer.start();
    }
    
    /**
    * Returns true if the volume may not be used as a copy source.
    */
     private boolean isVolumeAnUnavailableSource(VolumePerms volumePerms)
     {
         // Returns the inverse of the copy-source permission: a volume allowed as a copy source
         // gives false.
         if(volumePerms.getCopySource())
         {
             return false;
         }
         else
         {
             return true;
         }
     }
    
    /**
     * Displays a BusyWindow global to this class, and places it on top of all other swing frames
     */
    private void showBusyWindow()
    {
		// The window is created on first use and reused by every later call.
		if(m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
            
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
    
    /**
     * Hides the currently displayed global busy window
     */
    private void hideBusyWindow()
    {
        // Does nothing when no busy window has been created yet.
        if(m_BusyWindow != null)
		{
			m_BusyWindow.setVisible(false);
		}
    }

    /**
     * Checks the free extent to see if it is valid.  If invalid, it puts up an alert dialog which tells the user why it is invalid.
     * 
     * @return true if the free extent is valid, false otherwise
     */
    boolean validateFreeExtent(FreeExtentInfo freeExtentInfo)
    {
        // Four checks run in order (group state, hot spare, offline drive, volume operations); the
        // first that fails shows its message and returns false.
        VolumeGroupRef        volumeGroupRef = freeExtentInfo.getVolumeGroupRef();
        String                message_text = null;
        String                message_title = null;
        StorageArrayInfo      storageArrayInfo = m_Facade.getStorageArrayInfo();        
        VolumeInfo[]          volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);
        VolumeGroupInfo       volumeGroupInfo = storageArrayInfo.getVolumeGroupInfoFor(volumeGroupRef);        
        
        // Volume group or Disk pool has to be in Optimal status before creating a new volume
        if (volumeGroupInfo.getVolumeGroupState(storageArrayInfo) != 1)
        {
        	// The message wording follows whether the group is a disk pool or a volume group.
        	if (volumeGroupInfo.isDiskPool())
			{
				message_text = Resource.getString("MB_DISK_POOL_NOT_OPTIMAL_MSG"); //$NON-NLS-1$
			}
			else
			{
				message_text = Resource.getString("MB_VOLUME_GROUP_NOT_OPTIMAL_MSG"); //$NON-NLS-1$
			}
        	
			message_title = Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"); //$NON-NLS-1$
			
			MessagePanel msgPanel = new MessagePanel(message_title,
																					 message_text,
																					 2,
																					 DialogPanel.ButtonOption.OK);
			msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
			msgPanel.showDialog(m_Parent, true);
			return false;
        }
        
        // A hot spare in use in the extent's group blocks creation.
        if (VolumeUtils.volumeGroupForFreeExtentHasAHotSpare(freeExtentInfo, storageArrayInfo))
        {
        	message_text = Resource.getString("MB_HOT_SPARE_IN_USE_MSG"); //$NON-NLS-1$
			message_title = Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"); //$NON-NLS-1$
			
			MessagePanel msgPanel = new MessagePanel(message_title,
																					 message_text,
																					 2,
																					 DialogPanel.ButtonOption.OK);
			msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
			msgPanel.showDialog(m_Parent, true);
			return false;
        }

        // An offline drive in the extent's group blocks creation.
        if (VolumeUtils.volumeGroupForFreeExtentHasAnOfflineDrive(freeExtentInfo, storageArrayInfo))
        {
        	message_text = Resource.getString("MB_DRIVE_OFFLINE_MSG"); //$NON-NLS-1$
			message_title = Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"); //$NON-NLS-1$
			
			MessagePanel msgPanel = new MessagePanel(message_title,
																					 message_text,
																					 2,
																					 DialogPanel.ButtonOption.OK);
			msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
			msgPanel.showDialog(m_Parent, true);
			return false;
        }        
        
        // Make sure no volume of the group is in a reconfiguration or copy-back/reconstruct operation.
        
        for (int index=0; index<volumeInfos.length; index++)
    	{
						// The first volume found in a reconfiguration or a copy-back/reconstruct
						// stops the scan; the message wording again follows the pool kind.
						if (VolumeUtils.isVolumeInAReconfigurationOperation(volumeInfos[index]) ||
								VolumeUtils.isVolumeInACopyBackReconstructOperation(volumeInfos[index]))
					  {
					  	if (volumeGroupInfo.isDiskPool())
							{
								message_text = Resource.getString("MB_INVALID_DISK_POOL_FREE_EXTENT_MSG"); //$NON-NLS-1$
							}
							else
							{
								message_text = Resource.getString("MB_INVALID_VOLUME_GROUP_FREE_EXTENT_MSG"); //$NON-NLS-1$
							}
					  	
							message_title = Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"); //$NON-NLS-1$
							
							MessagePanel msgPanel = new MessagePanel(message_title,
																					 					 message_text,
																					 					 2,
																					 					 DialogPanel.ButtonOption.OK);
							msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
							msgPanel.showDialog(m_Parent, true);
							return false;
					  }
        }
                                
        // Reached only when all four checks pass.
        return true;
    }
    
    /**
     * For a volume selection, rejects failed volumes, volumes already in every consistency group,
     * arrays whose groups are all full, volumes at their PiT group limit and volumes with no
     * eligible group; otherwise builds a candidate selector in the background and opens the
     * add-member wizard.
     */
    public void addToConstistencyGroup()
    {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        final VolumeInfo volume = selectionEvent.getVolume();
        boolean maxVolumesError = true; 
        final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

    	if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
        {
			// A failed volume gets a message and nothing else runs.
			if (selectionEvent.getVolume().getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
    		{
				MessagePanel msgPanel = new MessagePanel(Resource.getString("ADD_CG_ERROR_TITLE"),
						Resource.getString("ADD_CG_NOT_ALLOWED_TEXT"), //$NON-NLS-1$
                        3,
                        DialogPanel.ButtonOption.OK);

				msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
				msgPanel.showDialog(m_Parent, true);
				return;
    		}

    		// The volume is already in as many consistency groups as exist
    		if (selectionEvent.getVolume().getAssociatedCGPITGroupInfos().length == m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length)
    		{
    			//If No cgs Exist!  Ask the user to create one.
        		if (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length == 0)
        		{
        			// With no groups at all, a volume without CG PiT groups also has equal counts
        			// (0 and 0), so the no-groups message is checked first inside this branch.
        			MessagePanel msgPanel = new MessagePanel(Resource.getString("NO_CGS_TITLE"),
        					MessageFormat.format(Resource.getString("NO_CGS_MESSAGE"),PiTUtils.getPitGroupsPerVolume(storageArrayInfo)),  //$NON-NLS-1$
                            3,
                            DialogPanel.ButtonOption.OK);
    	                    
                    msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
                    msgPanel.showDialog(m_Parent, true);
        		}
        		else
        		{
        			MessagePanel msgPanel = new MessagePanel(Resource.getString("ALREADY_PART_OF_ALL_CGS_TITLE"),
        					MessageFormat.format(Resource.getString("ALREADY_PART_OF_ALL_CGS_MESSAGE"),PiTUtils.getPitGroupsPerVolume(storageArrayInfo)),  //$NON-NLS-1$
                            3,
                            DialogPanel.ButtonOption.OK);
    	                    
                    msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
                    msgPanel.showDialog(m_Parent, true);
        		}
    		}
    		else
            {
        		// maxVolumesError starts true and is cleared by the first group below its member
        		// limit; with no groups it stays true.
        		if (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length != 0)
                {          		        	            		
	            	PITConsistencyGroupInfo[] allCG = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();

            		for(PITConsistencyGroupInfo cg : allCG)
            		{
            			// For example with a member limit of 32, one group holding 31 members
            			// clears the error, while every group at 32 keeps it.
            			if( cg.getAssociatedConsistencyGroupMemberInfos().length < PiTUtils.getMaxMemberVolumesPerCG(storageArrayInfo))
            			{
            				maxVolumesError = false;
            				break;
            			}       			
            		}
                }
        		
        		//If all cgs are full
        		if(maxVolumesError)
                {

                    MessagePanel msgPanel = new MessagePanel(Resource.getString("ADD_CG_ERROR_TITLE"),
                    												MessageFormat.format(Resource.getString("ALL_CGS_ARE_FULL_MESSAGE"),PiTUtils.getPitGroupsPerVolume(storageArrayInfo)),  //$NON-NLS-1$
                    												3,
                    												DialogPanel.ButtonOption.OK);

                    msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
                    msgPanel.showDialog(m_Parent, true);        
                    return;
    			}

    			// The volume's plain and CG PiT groups together must stay below the per-volume
    			// limit; for example 3 plus 1 against a limit of 4 goes to the exceeded message.
    			if(selectionEvent.getVolume().getAssociatedPITGroupInfos().length
    							+ selectionEvent.getVolume().getAssociatedCGPITGroupInfos().length
    							< PiTUtils.getPitGroupsPerVolume(storageArrayInfo))
        		{
					// Groups exist and the volume is not in all of them, yet none qualifies
					// according to hasNoEligibleCGsForMemberAddition, so the user gets the
					// no-eligible message.
					if(hasNoEligibleCGsForMemberAddition (storageArrayInfo, volume) && storageArrayInfo.getAllConsistencyGroups().length > 0  && 
						volume.getAssociatedCGPITGroupInfos().length != storageArrayInfo.getAllConsistencyGroups().length)
					{		
						MessagePanel msgPanel = new MessagePanel(Resource.getString("NO_ELIGIBLE_CGS_TITLE"),
										MessageFormat.format(Resource.getString("NO_ELIGIBLE_CGS_MESSAGE"),PiTUtils.getPitGroupsPerVolume(storageArrayInfo)),  //$NON-NLS-1$
                                        3,
                                        DialogPanel.ButtonOption.OK);

                        msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
                        msgPanel.showDialog(m_Parent, true);
						return;
					}

        			// Create a Volume chooser wizard dialog
        			final AbstractTask<RepositoryMemberCandidateSelector> addTask = new AbstractTask<RepositoryMemberCandidateSelector>()
                        {
                            
                            // The selector is built in the background; the listener below opens
                            // the wizard once the task is DONE without error.
                            protected RepositoryMemberCandidateSelector doTask(boolean cancelled, boolean aborted) throws Exception
                            {
                            	return new RepositoryMemberCandidateSelector(volume, m_Facade);
                            }
                        };
	                        
        			addTask.addPropertyChangeListener(new PropertyChangeListener()                
        	        {
        	            public void propertyChange(PropertyChangeEvent evt)
        	            {
        	                if ((evt.getPropertyName() == "state") &&    //$NON-NLS-1$
        	                    (evt.getNewValue() == Task.State.DONE) &&
        	                     !addTask.hasErrorOccurred())
        	                 {           	                	           	                
        	                    try
        						{
									AddMemberVolumeToCGWizard volumeChooserWizard = 
        	                            new AddMemberVolumeToCGWizard(    	                            		
        	                            		m_Parent, m_Facade, volume, 
        	                                        addTask.get(), m_HelpBroker);
        	                        
        	                        // The wizard is shown modally over the main frame with the
        	                        // selector returned by get().
        	                        volumeChooserWizard.showDialog(m_Parent, true);
        						} 
        	                    catch (InterruptedException e)
        						{
        	                        // Interrupted or failed computations are traced as severe and
        	                        // no wizard opens.
        	                        Trace.getComponent(119).printStackTrace(Level.SEVERE, e);
        						}
        	                    catch (ExecutionException e)
        						{
        	                        Trace.getComponent(119).printStackTrace(Level.SEVERE, e);
        						}           	                    
    	                    }
    	            }
    	        });
        	        
        	        // Execute this as a material task while the BusyDialog is displayed
        	        TaskFactory.createBackgroundBusyTask(addTask, m_Parent).run();
        		}        		
	            else
	            {
	            	MessagePanel msgPanel = new MessagePanel(Resource.getString("MAX_PGS_EXCEEDED_TITLE"),
    													MessageFormat.format(Resource.getString("MAX_PGS_EXCEEDED_MESSGAE"),PiTUtils.getPitGroupsPerVolume(storageArrayInfo)),  //$NON-NLS-1$
    													3,
    													DialogPanel.ButtonOption.OK);

	            	msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
	            	msgPanel.showDialog(m_Parent, true);
	            }
            }    
    	}
    }
    
    public void removeFromConsistencyGroup()
    {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        
        // Only volume selections build the removal dialog.
        if(selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
        {
            new RemoveMemberVolumeFromCGDialog(m_Parent,
                                               m_Facade,
                                               selectionEvent.getVolume(),
                                               m_HelpBroker);
        }
    }
    
    /**
     * Walks every consistency group; for a group that MirrorUtils places in the same mirror group
     * as the volume, it returns false as soon as the volume is found not to be a member; otherwise
     * it returns true.
     */
    private boolean hasNoEligibleCGsForMemberAddition(final StorageArrayInfo storageArrayInfo, final VolumeInfo volume)
    {
    	boolean noEligibleCGsExist = true;
    	
        for(PITConsistencyGroupInfo cgInfo : storageArrayInfo.getAllConsistencyGroups())
		{
        	// asyncInfo may be null; membership below counts only when it is non-null.
        	AsyncMirrorGroupInfo asyncInfo = MirrorUtils.getAssociatedAsyncMirrorGroupForCG(cgInfo, storageArrayInfo);
        	if(MirrorUtils.isVolumeAndCGOfSameMirrorGroup(volume, storageArrayInfo, asyncInfo))
        	{
        		boolean isVolmemberOfCg = false;
        		for(PITGroupInfo cgPITInfo: volume.getAssociatedCGPITGroupInfos())
        		{
        			// A match needs the PiT group's consistency group to equal this one and a
        			// non-null async mirror group.
        			if(cgPITInfo.getConsistencyGroupInfo().equals(cgInfo) && asyncInfo != null)
        			{
                		isVolmemberOfCg = true;
    					break;
        			}
        		}
        		
        		if(!isVolmemberOfCg)
        		{        			
        			return false;
        		}
        	}
        }

        return noEligibleCGsExist;
    }
    
    /**
     * This routine controls what ends up happening when the create Volume Copy Menu item is invoked.
     * 
     * 'isValidSourceVolumeCopyCandidate' needs to be called prior to invoking this routine.
     */
     private void createVolumeCopy(final VolumeInterface source, boolean isSourceValid)
     {
        // An invalid source shows the disallowed message with the source's display label and
        // stops.
        if(!isSourceValid)
        {
            displayOperationDisallowedDialog(source.getDisplayLabel());
            return;
        }

        // A volume without copy-source permission shows the target volume error and stops.
        if(isVolumeAnUnavailableSource(source.getPerms()))
        {
            MessagePanel msgPanel = new MessagePanel
                (Resource.getString("TARGET_VOLUME_ERROR_TITLE"),
                 Resource.getString("TARGET_VOLUME_ERROR"),
                 3,
                 DialogPanel.ButtonOption.OK);
                    
            msgPanel.setDefaultButton(MessagePanel.OK_LABEL);
            msgPanel.showDialog(m_Parent, true);     
            
            return;
        }
        
        // Sources of type 0 or 4 on an array with the PiT feature need a repository candidate
        // selector before the copy wizard opens.
        if((source.getVolumeType() == 0 || source.getVolumeType() == 4) && 
            PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
        {
            // An anonymous subclass overrides done() to open the copy wizard with the selector
            // computed by doTask.
            RepoCandidateTask findRepoCandidate = new RepoCandidateTask(m_Facade, (VolumeInfo)source)
            {
                protected void done()
                {
                    if(hasErrorOccurred())
                    {
                        return;
                    }

                    RepositoryMemberCandidateSelector repoCandidate;
					try
					{
						// get() throws if the computation failed or was interrupted; that case is
						// traced and no wizard opens.
						repoCandidate = get();
					} 
					catch (Exception e)
					{
                        Trace.getComponent(8).printStackTrace(Level.SEVERE, e);
                        assert false;
                        return;
					}
                    CreateCopyWizard.displayWizard(m_Parent, m_Facade, repoCandidate, source, m_HelpBroker);
                }
            };
            TaskFactory.createBackgroundBusyTask(findRepoCandidate, m_Parent).run();                     
        }
        else
        {
            // Other sources open the copy wizard with no selector.
            CreateCopyWizard.displayWizard(m_Parent, m_Facade, null, source, m_HelpBroker);
        }
    }
     
     /**
      * Background task for createPITScheduleWizard: doTask builds a repository candidate selector
      * for the volume and returns the available capacity of the given PiT groups, while the
      * selector is kept for getRepoCandidate.
      */
     static class  CapacityRepoCandidateTask extends AbstractTask<List<Long>>
     {
         private VolumeInfo mi_VolumeInfo;
         private StorageArrayFacade mi_Facade;
         private List<PITGroupInfo> mi_PitGrpInfoList;
         private RepositoryMemberCandidateSelector mi_Candidate;
         
         CapacityRepoCandidateTask(StorageArrayFacade facade, VolumeInfo volInfo, List<PITGroupInfo> pitGrpList)
         {
             mi_Facade = facade;
             mi_VolumeInfo = volInfo;
             mi_PitGrpInfoList = pitGrpList;
         }

         @Override
         protected List<Long> doTask(boolean cancelled, boolean aborted)
         throws Exception
         {
             // The selector is stored in a field as a side result, since doTask can return only
             // the capacity list.
             mi_Candidate = new RepositoryMemberCandidateSelector(mi_VolumeInfo, mi_Facade);
             return PiTUtils.computePITGrpAvblCap(mi_PitGrpInfoList, mi_Facade);
         }
         
         /**
          * Returns null until doTask has run; callers read it after the task reports DONE.
          */
         public RepositoryMemberCandidateSelector getRepoCandidate()
         {
             return mi_Candidate;
         }
     }
     
     /**
      * Background task that only builds a repository candidate selector for one volume;
      * createVolumeCopy subclasses it to open the copy wizard in done().
      */
     class RepoCandidateTask extends AbstractTask<RepositoryMemberCandidateSelector>
     {
         private VolumeInfo mi_VolumeInfo;
         private StorageArrayFacade mi_Facade;
         
         /**
          * The private constructor is still reachable from VolumeMenuHandler, which encloses this
          * class.
          */
         private RepoCandidateTask(StorageArrayFacade facade, VolumeInfo volInfo)
         {
             mi_Facade = facade;
             mi_VolumeInfo = volInfo;
         }

         @Override
         protected RepositoryMemberCandidateSelector doTask(boolean cancelled, boolean aborted)
             throws Exception
         {
             return new RepositoryMemberCandidateSelector(mi_VolumeInfo, mi_Facade);
         }
     }
}

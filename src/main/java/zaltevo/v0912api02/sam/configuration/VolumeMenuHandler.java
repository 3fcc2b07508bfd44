/*
 * Runs the Volume menu commands against the selection saved in the superclass, opening wizards,
 * property dialogs and confirmation prompts through a shared StorageArrayFacade. Commands that
 * change the array take two steps. First a start method records the current task and its
 * description, then shows a confirmation box or dialog with this handler as listener. Then
 * actionPerformed (for AMWConfirmationBox) or windowClosed (for ConfirmationDialog and MessageBox)
 * reads that task back and runs the second step, which starts a closure class or a task sequencer.
 * done and handleException switch on the same current task to close prompts, hide the busy window
 * or report errors, so the task must be set before any prompt appears.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.main.MainFrame;
import zaltevo.v0912api02.sam.main.Rename;
import zaltevo.v0912api02.sam.main.SegmentSizeMenuItem;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api02.sam.volume.CreateRVMWizard;
import zaltevo.v0912api02.sam.volume.CreateSnapshotWizard;
import zaltevo.v0912api02.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api02.sam.volume.RemoveMirrorRelationshipDialog;
import zaltevo.v0912api02.sam.volume.RepositoryIncreaseCapacityDialog;
import zaltevo.v0912api02.sam.volume.SelectTargetVolume;
import zaltevo.v0912api02.sam.volume.UpgradeMirrorRepositoriesWizard;
import zaltevo.v0912api02.sam.volume.VolumeIncreaseCapacityDialog;
import zaltevo.v0912api02.sam.volumecopy.CopyManagerJFrame;
import zaltevo.v0912api02.sam.volumecopy.CreateCopyWizard;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.Controller;
import zaltevo.v0912api02.symbol.LegacyVolRef;
import zaltevo.v0912api02.symbol.MirrorProxyVolume;
import zaltevo.v0912api02.symbol.VolumeCopy;
import zaltevo.v0912api02.symbol.VolumeGroupRef;
import zaltevo.v0912api02.symbol.VolumePerms;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * This class handles the actions of the Volume menu. Each action works on the saved {@link SelectionEvent}.
 * Confirmation boxes and dialogs report back through {@link #actionPerformed(ActionEvent)} and
 * {@link #windowClosed(WindowEvent)}; background tasks report through {@link #done()} and
 * {@link #handleException(Exception)}.
 */

public class VolumeMenuHandler extends AbstractActionMenuHandler
                               implements ActionListener, BackgroundTaskComplete
{
    /**
     * Each command string equals the name of a public no-argument method of this class, so every
     * command maps onto a handler method of the same name; when renaming either side, keep the two
     * matching.
     */
    public static final String CREATE_VOLUME = "createVolume";
    public static final String CHANGE_MODIFICATION_PRIORITY = "changeModificationPriority";
    public static final String CHANGE_CACHE_SETTINGS = "changeCacheSettings";
    public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";
    public static final String CHANGE_OWNERSHIP_TO_A = "changeOwnershipToA";
    public static final String CHANGE_OWNERSHIP_TO_B = "changeOwnershipToB";
    public static final String CHANGE_SEGMENT_SIZE = "changeSegmentSize";
    public static final String INCREASE_CAPACITY = "increaseCapacity";
    public static final String COPY_CREATE = "createVolumeCopy";
    public static final String COPY_MANAGER = "startCopyManagerFrame";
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
    public static final String DELETE_VOLUME = "deleteVolume";
    public static final String RENAME_VOLUME = "renameVolume";
    public static final String VOLUME_PROPERTIES = "showVolumeProperties";
    public static final String FORMAT_VOLUME = "startFormatVolume";
    public static final String REDISTRIBUTE_VOLUMES = "startRedistributeVolumes";
    /**
     * Both snapshot lookups share the value "findVolume", so findVolume cannot tell them apart by
     * command and instead branches on the selection type of the saved event.
     */
    public static final String GO_TO_SNAPSHOT = "findVolume";
    public static final String GO_TO_SNAPSHOT_REPOSITORY = "findVolume";
    public static final String GO_TO_COPY_SOURCE = "findSourceVolume";
    public static final String GO_TO_COPY_TARGET = "findTargetVolume";
    
    /**
     * Task codes stored through setCurrentTask. actionPerformed, windowClosed, done and
     * handleException switch on them to pick the follow-up step, so every code must stay distinct
     * from the others.
     */
    public static final int TASK_CHANGE_OWNERSHIP = 1;
    public static final int TASK_CHANGE_SEGMENT_SIZE = 2;
    public static final int TASK_RVM_UPGRADE_REPOSITORY = 3;
    public static final int TASK_SNAPSHOT_DISABLE = 4;
    public static final int TASK_SNAPSHOT_RECREATE = 5;
    public static final int TASK_FORMAT_VOLUME = 6;
    public static final int TASK_REDISTRIBUTE_VOLUMES = 7;
    public static final int TASK_ACTIVATE_HELPER = 8;
    public static final int TASK_CHANGE_ROLE_UNFORCE = 9;
    public static final int TASK_CHANGE_ROLE_FORCE = 10;

    /**
     * Compared with the physical slot a controller reports in changeVolumeOwnership(int), so these
     * values must equal the slot numbers of the two controllers.
     */
    public static final int CONTROLLER_A = 1;
    public static final int CONTROLLER_B = 2;
    
    /**
     * Package-private so the inner task sequencer can reach the facade through
     * VolumeMenuHandler.this.
     */
    JFrame                                  m_Parent;
    StorageArrayFacade                      m_Facade;
    private HelpBroker                      m_HelpBroker;
    /**
     * Created on first use by showBusyWindow and then reused by every later task that shows it.
     */
    private BusyWindow                      m_BusyWindow;
    /**
     * At most one copy manager frame is held; startCopyManagerFrame raises, replaces or creates
     * it, and dispose tears it down and clears the field.
     */
    private CopyManagerJFrame               m_CopyManagerFrame;
    /**
     * The confirmation box of the task in progress. Later callbacks call done() on it to close it,
     * and each new prompt overwrites the previous reference.
     */
    private AMWConfirmationBox              m_CurrentConfirmationBox;
    /**
     * Set by changeRole together with m_ToRole, so the mirror and the target role outlive that
     * call and are still at hand in the callbacks after the user confirms.
     */
    MirrorProxyVolumeInfo                   m_MirrorInfo;
    /**
     * Target role given to changeRole: 0 from changeMirrorRoleToPrimary, 1 from
     * changeMirrorRoleToSecondary. handleException reads it again to pick the texts of the
     * forced-change prompt.
     */
    int                                     m_ToRole;
    /**
     * Set by changeVolumeOwnership(int) to the first controller whose slot matches the chosen one,
     * before the confirmation box appears.
     */
    ControllerInfo                          m_NewVolumeOwner;
    private ActionHandlerRedirector         m_ActionHandlerRedirector;
    /**
     * Segment size chosen in setSegmentSize(int), held until the user confirms and
     * setSegmentSize() compares it with the volume once more.
     */
    int                                     m_SegmentSize;
    private StorageArrayMenuHandler         m_StorageArrayMenuHandler;

    public VolumeMenuHandler(JFrame parent, 
                             StorageArrayFacade facade, 
                             HelpBroker br,
                             ActionHandlerRedirector actionHandlerRedirector)
    {
        super();
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = br;
        m_ActionHandlerRedirector = actionHandlerRedirector;
        // Built once here with the same frame, facade and help broker; actionPerformed uses it to
        // activate mirroring after the user confirms the prompt opened by createMirror.
        m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent, m_Facade, m_HelpBroker);
    }


    /**
     * This is the callback when the user confirms in a confirmation box. The current task is continued.
     * <br>
     */
    public void actionPerformed(ActionEvent e) 
    {
        // A "Closed" command, matched without regard to case, means the box was dismissed rather
        // than confirmed, so no step of the current task runs.
        if (e.getActionCommand().equalsIgnoreCase("Closed"))
        return;
    
        // The task was set by the start method that opened the box, so this switch picks the
        // second step of that same operation.
        switch (getCurrentTask())
        {
            default:
                Trace.println(8, "Unknown task for ConfirmationBox.");
                break;
    
            case TASK_CHANGE_OWNERSHIP:
                changeVolumeOwnership();
                break;
                
            case TASK_CHANGE_SEGMENT_SIZE:
                setSegmentSize();
                break;
    
            case TASK_RVM_UPGRADE_REPOSITORY:
                upgradeMirrorRepository();
                break;
                
            // Redistribution is confirmed through a MessageBox reported to windowClosed, so this
            // callback has nothing to do for it.
            case TASK_REDISTRIBUTE_VOLUMES:
                break;
    
            case TASK_ACTIVATE_HELPER:
                // The activation box is closed first, then the storage array handler built in the
                // constructor performs the activation; the mirror wizard is not opened from here.
                m_CurrentConfirmationBox.done();
                m_StorageArrayMenuHandler.activateMirroring();
                break;
                
            // Both role-change tasks run their change here. TASK_CHANGE_ROLE_FORCE is only set by
            // handleException after an unforced change fails with one of its listed return codes.
            case TASK_CHANGE_ROLE_UNFORCE:
                changeRoleUnforce();
                break;
                
            case TASK_CHANGE_ROLE_FORCE:
                changeRoleForce();
                break;
        }
    }

    /**
     * A task has completed successfully. Do any final processing.
     */
    public void done()
    {
        // The busy window is hidden for every task, including tasks that never showed it;
        // hideBusyWindow does nothing when no window exists.
        hideBusyWindow();
        switch (getCurrentTask())
        {
            case TASK_CHANGE_OWNERSHIP:
                // An ownership change ends with its confirmation box closed and, when the
                // capability check passes, a success message.
                changeVolumeOwnershipSuccessful();
                break;
                
            case TASK_CHANGE_ROLE_UNFORCE:
                // The null check is needed because a role change toward secondary for a base
                // volume is confirmed through a ConfirmationDialog, and on that path changeRole
                // does not assign this field.
                if (m_CurrentConfirmationBox != null)
                    m_CurrentConfirmationBox.done();
                break;
                
            default:
                break;
        }
    }
    
    /**
     * An exception was thrown while executing a task. 
     */
    public void handleException(Exception aEx)
    {
        // Taken at the start because the shared error dialog at the end uses it, whichever branch
        // of the switch runs.
        JFrame         parent = m_Parent;

        // Each task decides what to close before the shared error dialog; only the default branch
        // hides the busy window.
        switch (getCurrentTask())
        {
            default:
                hideBusyWindow();
                break;
                
            case TASK_CHANGE_OWNERSHIP:
                // The ownership change was confirmed in an AMWConfirmationBox, which is closed
                // here before the error dialog below appears.
                m_CurrentConfirmationBox.done();
                break;

            case TASK_CHANGE_ROLE_UNFORCE:
                if (m_CurrentConfirmationBox != null)
                    m_CurrentConfirmationBox.done();
                if (aEx instanceof ManagementOperationFailedException)
                {
                    // If the unforced change failed with one of these errors, offer to change the role with the FORCE option.
                    int retCode = ((ManagementOperationFailedException) aEx).getJALReturnCode().getValue();
                    // Only these three return codes lead to the forced retry. Any other code, and
                    // any exception that is not a ManagementOperationFailedException, falls
                    // through to the normal error dialog.
                    if ((retCode == 165)
                            || (retCode == 179)
                            || (retCode == 180))
                    {
                        String   title;
                        String   forceDialogText;
                        String   helpID;
                        
                        // m_ToRole still holds the target chosen in changeRole, 0 or 1. Any other
                        // value is traced and the method returns without showing any error dialog.
                        switch (m_ToRole)
                        {
                          case 0:
                            title = Resource.getString("MB_TO_PRIMARY_ERROR_TITLE");
                            forceDialogText = Resource.getString("MB_TO_PRIMARY_FORCE_TEXT");
                            helpID = "change_to_primary_forced";
                            break;
                            
                          case 1:
                            title = Resource.getString("MB_TO_SECONDARY_ERROR_TITLE");
                            forceDialogText = Resource.getString("MB_TO_SECONDARY_FORCE_TEXT");
                            helpID = "change_to_secondary_forced";
                            break;
                            
                          default:
                            Trace.println(64, "Wrong mirror role to change to.");
                            return;
                        }
                        
                        // Take care of local housekeeping...
                        setCurrentTask(TASK_CHANGE_ROLE_FORCE);
                        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE"));
                        
                        // Launch the confirmation dialog
                        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                                                          title,
                                                                          forceDialogText,
                                                                          18,
                                                                          23,
                                                                          11,
                                                                          m_Facade);
                        m_CurrentConfirmationBox.setActionListener(this);
                        m_CurrentConfirmationBox.setHelpID(m_HelpBroker, helpID);
                        m_CurrentConfirmationBox.setVisible(true);
                        // Returning here skips the default error dialog, so the user sees only the
                        // offer to force the change, not the failure itself.
                        return;
                    }
                }
                break;
        }

        // default error handling
        if (aEx instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(parent,  (ManagementOperationFailedException) aEx, 
                                        getCurrentTaskDescription(), m_Facade);
        }
        else
        {
            ExceptionHandler.showDialog(parent, aEx, aEx.toString(), getCurrentTaskDescription(), m_Facade);
        }
    }

    /**
     * Handle the results of a task. If the confirmation was positive, then get the corresponding data and 
     * start the tasks that need to be done.
     */
    public void windowClosed(WindowEvent e)
    {
        // Only ConfirmationDialog and MessageBox sources lead to any action; a window of any other
        // type closing is ignored.
        Object      srcObject = e.getSource();
        
        if (srcObject instanceof ConfirmationDialog)
        {
            ConfirmationDialog cd = (ConfirmationDialog)srcObject;
            // is this a cancel?
            if (!cd.wasConfirmed())
                return;
            
            // These four tasks are the ones whose start methods open a ConfirmationDialog with
            // this handler as window listener; a cancelled dialog has already returned above.
            switch (getCurrentTask())
            {
                default:
                    Trace.println(8, "Unknown task for ConfirmationDialog.");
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
                    
                // Reached when changeRole asked about a base volume through a ConfirmationDialog;
                // the other role-change path arrives through actionPerformed instead.
                case TASK_CHANGE_ROLE_UNFORCE:
                    changeRoleUnforce();
                    break;
            }
        }
        else if (srcObject instanceof MessageBox && ((MessageBox) srcObject).getResponse() == 14)
        {
            // Only a MessageBox response of 14 goes on to this switch, and
            // startRedistributeVolumes is the start method that registers this handler on a
            // MessageBox.
            switch (getCurrentTask())
            {
                default:
                    break;

                case TASK_REDISTRIBUTE_VOLUMES:
                    redistributeVolumes();
                    break;
            }
        }
    }


    /**
     * Hides and disposes the copy manager frame if one exists and clears the field, so a later
     * startCopyManagerFrame builds a new frame. A second call does nothing because of the null
     * check.
     */
    public void dispose()
    {
        if (null != m_CopyManagerFrame)
        {
            m_CopyManagerFrame.setVisible(false);
            m_CopyManagerFrame.dispose();
            m_CopyManagerFrame = null;
        }
    }
        
            
    /********************************************* HANDLER METHODS *******************************************/


    /**
     * Start a CreateVolumeWizard to create a volume. Also does some housekeeping and error-checking.
     */
    public void createVolume()
    {
        // All checks below read this one StorageArrayInfo taken at the start of the command.
        StorageArrayInfo     saInfo = m_Facade.getStorageArrayInfo();
        Object[]             args   = new Object[1];
        SelectionEvent       sEvt   = (SelectionEvent)getSavedSelectionEvent();

        // Make sure that this controller supports another volume.
        if (saInfo.getVolumeInfos().length >= saInfo.getFeatureParameters().getMaxVolumes())
        {
            // The limit test uses ">=": with a maximum of 256 and 256 volumes present, creation
            // stops and MessageFormat puts 256 into the message.
            args[0] = new Integer(saInfo.getFeatureParameters().getMaxVolumes());
            new MessageBox(m_Parent, 
                           Resource.getString("MB_MAX_VOLUMES_TITLE"),
                           MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), args),
                           18,
                           4,
                           10).setVisible(true);
            return;
        }

        // Now create the dialog...
        CreateVolumeWizard  cvw = null;
        // The wizard is created differently for drives, a free extent or the other selections.
        switch (sEvt.getSelectionType())
        {
        // Any other selection type returns without a message. Each remaining case either assigns
        // cvw or returns, so cvw is never null when it is centered and shown below.
        default:
            // Bad command.
            return;
            
        case 3:
            // An empty drive array returns without a message; otherwise every drive is compared
            // with the type of the first one.
            DriveInfo[]     drives = sEvt.getDrives();
            if (drives.length == 0)
                return;
            
            int             type = drives[0].getPhyDriveType().getValue();
            boolean         driveTypeIsOK = true;
            
            // make sure that each selected drive has same type
            for (int ii = 1; ii < drives.length; ii++)
            {
                // Types are compared by value: drives of types 1, 1 and 2 stop the loop at the
                // third drive, and the wizard is not opened.
                if (drives[ii].getPhyDriveType().getValue() != type)
                {
                   driveTypeIsOK = false;
                   break;
                }
            }

            if (driveTypeIsOK)
                cvw = new CreateVolumeWizard(m_Parent, m_Facade, drives, m_HelpBroker);
            else
            {
                new MessageBox(m_Parent, 
                               Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
                               Resource.getString("MB_DIFFERENT_DRIVE_TYPE"),
                               18,
                               4,
                               10).setVisible(true);
                return;
            }
            break;
            
        case 5:
            // validateFreeExtent shows its own message when it rejects the extent, so this returns
            // without a second one.
            if (!validateFreeExtent(sEvt.getFreeExtent()))
                return;                
             cvw = new CreateVolumeWizard(m_Parent, m_Facade, sEvt.getFreeExtent(),m_HelpBroker);
            break;
        
        case 35:
             // These selection types use the wizard constructor that takes a number, 2, 3 or 4,
             // instead of drives or a free extent.
             cvw = new CreateVolumeWizard(m_Parent, m_Facade, 2, m_HelpBroker);
             break;
             
        case 36:
             cvw = new CreateVolumeWizard(m_Parent, m_Facade, 3, m_HelpBroker);
             break;   

        case 37:
             cvw = new CreateVolumeWizard(m_Parent, m_Facade, 4, m_HelpBroker);
             break;
        }
        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, cvw);
        cvw.setVisible(true);
    }
    
    /**
     * Opens the modification priority dialog, starting from the selected volume.
     */
    public void changeModificationPriority()
    {
        VolumeInfo      ignoredVolume;
        
        // The saved selection is cast to SelectionEvent, so the event saved in the superclass must
        // be one; every handler in this class depends on the same cast.
        ignoredVolume = ((SelectionEvent)getSavedSelectionEvent()).getVolume();
        // Create the volume modification priority change dialog
        GlobalModificationPriorityDialog mpd = new GlobalModificationPriorityDialog( m_Parent, 
                                                               m_Facade, ignoredVolume, m_HelpBroker);
        mpd.setVisible(true);
    }

    /**
     * Opens the cache settings dialog, starting from the selected volume.
     */
    public void changeCacheSettings()
    {
        VolumeInfo      ignoredVolume;

        // The volume of the saved selection is passed into the dialog together with the facade and
        // help broker.
        ignoredVolume = ((SelectionEvent)getSavedSelectionEvent()).getVolume();
        new GlobalCacheSettingsDialog(m_Parent, m_Facade, ignoredVolume, m_HelpBroker).setVisible(true);
    }

    /**
     * Opens the media scan settings dialog, starting from the selected volume.
     */
    public void changeMediaScanSettings()
    {
        VolumeInfo      ignoredVolume;
        
        // Same pattern as the two settings dialogs above: the selected volume goes to the dialog,
        // which is shown at once.
        ignoredVolume = ((SelectionEvent)getSavedSelectionEvent()).getVolume();
        GlobalMediaScanSettingsDialog msd = new GlobalMediaScanSettingsDialog(m_Parent, 
                                                                              m_Facade, 
                                                                              ignoredVolume, m_HelpBroker);
        msd.setVisible(true);
    }

    /**
     * The task is set before asking because the confirmation box calls back actionPerformed, which
     * reads TASK_CHANGE_OWNERSHIP to start the change.
     */
    public void changeOwnershipToA()
    {
        setCurrentTask(TASK_CHANGE_OWNERSHIP);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));
        changeVolumeOwnership(CONTROLLER_A);
    }
    
    
    /**
     * Same flow as changeOwnershipToA, passing the slot value of CONTROLLER_B.
     */
    public void changeOwnershipToB()
    {
        setCurrentTask(TASK_CHANGE_OWNERSHIP);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));
        changeVolumeOwnership(CONTROLLER_B);
    }

    /**
     * Asks the user to confirm the segment size chosen from the segment size menu item.
     */
    public void changeSegmentSize()
    {
        // Determine the size from the menu item
        AbstractButton clickedItem = m_ActionHandlerRedirector.getLastInvokedItem();

        // The task is set even when the clicked item is not a SegmentSizeMenuItem; in that case no
        // prompt appears and the task just stays recorded.
        setCurrentTask(TASK_CHANGE_SEGMENT_SIZE);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_VOLUME_SEGMENT_SIZE"));

        if (clickedItem instanceof SegmentSizeMenuItem)  // Just In Case that some other button or menuitem sent this.
            setSegmentSize(((SegmentSizeMenuItem) clickedItem).getSegmentSize());
    }
    
    /**
     * Opens the dialog to increase the capacity of a snapshot repository (RepositoryIncreaseCapacityDialog)
     * or of a volume (VolumeIncreaseCapacityDialog).
     */
    public void increaseCapacity()
    {
        SelectionEvent       sEvt = (SelectionEvent)getSavedSelectionEvent();

        // Each dialog has its own wizard.
        if(sEvt.getVolume().isRepository())
        {
            // The choice between the two dialogs rests only on isRepository of the selected
            // volume.
            RepositoryIncreaseCapacityDialog rici = new RepositoryIncreaseCapacityDialog(m_Parent, m_Facade, sEvt.getVolume(), m_HelpBroker);
            rici.setVisible(true);
        }
        else
        {
            VolumeIncreaseCapacityDialog vici = new VolumeIncreaseCapacityDialog(m_Parent, m_Facade, sEvt.getVolume(), m_HelpBroker);
            vici.setVisible(true);
        }
    }


    /**
     * Display a dialog to hold subdialog for creating new volume copy.
     */
    public void createVolumeCopy()
    {
        VolumeInfo           source = null;
        VolumePerms          perms;
        SelectionEvent       sEvt = (SelectionEvent)getSavedSelectionEvent();
        
        // Figure out the source of the copy...
        // A snapshot may be the source of a volume copy. In that case the reconfiguration check is done on
        // the base volume the snapshot belongs to.
        if (sEvt.getSelectionType() == 9)
        {
            source = (VolumeInfo) sEvt.getSnapshot().getBaseVolumeInfo();
            // Unlike the reconfiguration check, the permissions come from the snapshot itself, not
            // from its base volume.
            perms = sEvt.getSnapshot().getPerms();
        }
        else
        {
            source = sEvt.getVolume();
            perms = sEvt.getVolume().getPerms();
        }
            
        // Make sure that this volume is not in a reconfiguration operation.
        if (isVolumeInAReconfigurationOperation(source))
        {
            // Reconfiguration is checked before the copy-source permission, so a volume that fails
            // both shows only this message.
            new MessageBox(m_Parent,
                           Resource.getString("RECONFIGURATION_VOLUME_ERROR_TITLE"),
                           Resource.getString("RECONFIGURATION_VOLUME_ERROR"),
                           18,
                           4,
                           10).setVisible(true);
            return;
        }
        
        // Is the source of the volume copy available?
        if (isVolumeAnUnavailableSource(perms))
        {
            // Shown when the copy-source permission of the chosen permissions is false.
            new MessageBox(m_Parent, 
                           Resource.getString("TARGET_VOLUME_ERROR_TITLE"),
                           Resource.getString("TARGET_VOLUME_ERROR"),
                           18,
                           4,
                           10).setVisible(true);
            return;
        }
        
        // If a snapshot was selected for this command then it is passed to the wizard.
        if (sEvt.getSelectionType() == 9)
            (new CreateCopyWizard(m_Parent, m_Facade, sEvt.getSnapshot(), m_HelpBroker)).setVisible(true);
        else
            (new CreateCopyWizard(m_Parent, m_Facade, sEvt.getVolume(), m_HelpBroker)).setVisible(true);
    }
    
    /**
     * Sets the visiblity of the copy frame or creates the frame if required.
     */
    public void startCopyManagerFrame()
    {
        SelectionEvent  sEvt = (SelectionEvent)getSavedSelectionEvent();
        
        // Three states: a visible frame is raised and focused, a hidden frame is replaced by one
        // built from the current selection, and with no frame a new one is created.
        if (m_CopyManagerFrame != null && m_CopyManagerFrame.isVisible())
        {
            // Bring the existing copy manager to the front.
            m_CopyManagerFrame.toFront();
            m_CopyManagerFrame.requestFocus();
        }
        // Copy Manager exists but is hidden?
        else if (m_CopyManagerFrame != null && !m_CopyManagerFrame.isVisible())
        {
            // The hidden frame is disposed before the field is overwritten, and the replacement
            // starts from the present selection event instead of re-showing the old frame.
            m_CopyManagerFrame.dispose();
            m_CopyManagerFrame = new CopyManagerJFrame(m_Parent, sEvt, m_Facade, m_HelpBroker);
            m_CopyManagerFrame.setVisible(true);
        }
        else if (m_CopyManagerFrame == null)
        {
            // Create a new copy manager frame.
            m_CopyManagerFrame = new CopyManagerJFrame(m_Parent, sEvt, m_Facade, m_HelpBroker);
            m_CopyManagerFrame.setVisible(true);
        }
    }

    /**
     * This method starts the create mirror wizard. First it checks that mirroring is active and that the
     * maximum number of mirrors has not been reached.
     */
    public void createMirror()
    {
        StorageArrayInfo       saInfo = m_Facade.getStorageArrayInfo();
        SelectionEvent         sEvt = (SelectionEvent)getSavedSelectionEvent();

        // If the Remote Volume Mirroring feature is not active, offer to activate it.
        if (!saInfo.getRemoteMirroringActive())
        {
            // The task is set before the box, so on confirmation actionPerformed closes it and has
            // the storage array handler activate mirroring; this call returns without opening the
            // wizard.
            setCurrentTask(TASK_ACTIVATE_HELPER);
            setCurrentTaskDescription(Resource.getString("OPERATION_ACTIVATE_HELPER"));
        
            // Display the dialog asking the user to activate mirroring
            m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                                         Resource.getString("MB_ACTIVATE_HELPER_TITLE"),
                                                         Resource.getString("MB_ACTIVATE_HELPER_TEXT"),
                                                         Resource.getString("MB_ACTIVATE_HELPER_BUTTON"),
                                                         2,
                                                         25,
                                                         10,
                                                         m_Facade);
            m_CurrentConfirmationBox.setActionListener(this);
            m_CurrentConfirmationBox.setVisible(true);
            return;
        }
        
        
        // Make sure there is space on the controller for another mirror volume
        if (saInfo.getMirrorProxyVolumeInfos().length >= saInfo.getFeatureParameters().getMaxMirrors())
        {
            // Same ">=" rule as the volume limit: with a maximum of 8 mirrors and 8 mirror proxy
            // volumes present, no wizard opens.
            new MessageBox(m_Parent, 
                           Resource.getString("MB_MAX_RVM_TITLE"), 
                           Resource.getString("SS_CREATE_RVM_MAX_MIRRORS_EXISTING_MESSAGE"),
                           18, 
                           4, 
                           10).setVisible(true);
            return;
        }

        // Display the create mirror dialog
        CreateRVMWizard crvmw = new CreateRVMWizard(m_Parent, m_Facade, sEvt.getVolume(), m_HelpBroker);
        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, crvmw);
        crvmw.setVisible(true);
    }

    /**
     * This method opens the suspend mirror dialog.
     */
    public void suspendMirror()
    {
        MirrorProxyVolumeInfo mpvi;
        SelectionEvent        sEvt = (SelectionEvent)getSavedSelectionEvent();
        mpvi = sEvt.getMirrorProxyVolumeInfo();

        // instanceof is false for null, so this test only skips the dialog when the selection
        // carries no mirror proxy volume.
        if(mpvi instanceof MirrorProxyVolumeInfo)
        {
            SuspendMirrorRelationshipDialog smrd = 
            new SuspendMirrorRelationshipDialog(m_Parent, m_Facade, m_HelpBroker, (MirrorProxyVolumeInfo) mpvi);
            smrd.setVisible(true);
        }
    }


    /**
     * This method opens the resume mirror dialog.
     */
    public void resumeMirror()
    {
        MirrorProxyVolumeInfo mpvi;
        SelectionEvent        sEvt = (SelectionEvent)getSavedSelectionEvent();
        mpvi = sEvt.getMirrorProxyVolumeInfo();

        // Same null guard as in suspendMirror; no dialog opens when the selection has no mirror.
        if (mpvi instanceof MirrorProxyVolumeInfo)
        {
            ResumeMirrorRelationshipDialog rmrd = 
            new ResumeMirrorRelationshipDialog(m_Parent, m_Facade, m_HelpBroker, (MirrorProxyVolumeInfo) mpvi);
            rmrd.setVisible(true);
        }
    }

    /**
     * Role value 0; handleException uses the same value to choose the texts of the forced prompt.
     */
    public void changeMirrorRoleToPrimary()
    {
        changeRole(0);        
    }
    
    /**
     * Role value 1. For a base volume, changeRole first shows a dialog naming how many snapshots
     * it has.
     */
    public void changeMirrorRoleToSecondary()
    {
        changeRole(1);
    }
    
    public void changeMirrorSyncSettings()
    {
        MirrorProxyVolumeInfo      mirror;
        mirror = ((SelectionEvent)getSavedSelectionEvent()).getMirrorProxyVolumeInfo();
        new GlobalMirrorSyncPriorityDialog( m_Parent, m_Facade, mirror, m_HelpBroker). setVisible(true);
    }


    public void changeMirrorWriteMode()
    {
        SelectionEvent             sEvt;
        MirrorProxyVolumeInfo      mirror;
        int                        writeMode;
        
        sEvt = (SelectionEvent)getSavedSelectionEvent();
        mirror = sEvt.getMirrorProxyVolumeInfo();
        if (mirror instanceof MirrorProxyVolumeInfo)
        {
            // The current local write mode is read and passed in, so the dialog starts from the
            // mirror's present setting.
            writeMode = ((MirrorProxyVolumeInfo) mirror).getLocalWriteMode().getValue();
            new ChangeMirrorWriteModeDialog(m_Parent, m_Facade, m_HelpBroker, 
                    (MirrorProxyVolumeInfo) mirror, writeMode).setVisible(true);
        }
    }

    public void testMirrorCommunication()
    {
        MirrorProxyVolumeInfo      mirror;
        SelectionEvent             sEvt;

        sEvt = (SelectionEvent)getSavedSelectionEvent();
        mirror = sEvt.getMirrorProxyVolumeInfo();
        if (mirror instanceof MirrorProxyVolumeInfo)
        {
            // Unlike the other mirror commands, this starts a MirrorPingTest instead of showing a
            // dialog; nothing happens when the selection has no mirror.
            MirrorPingTest mpt = new MirrorPingTest(m_Parent, m_Facade, (MirrorProxyVolumeInfo) mirror);
            mpt.start();
        }
    }

    public void removeMirrorRelationship()
    {
        MirrorProxyVolumeInfo      mirror;
        SelectionEvent             sEvt;

        sEvt = (SelectionEvent)getSavedSelectionEvent();
        mirror = sEvt.getMirrorProxyVolumeInfo();
        if (mirror instanceof MirrorProxyVolumeInfo)
        {
            // Same null guard as the other mirror commands.
            RemoveMirrorRelationshipDialog medd = 
            new RemoveMirrorRelationshipDialog(m_Parent, m_Facade, m_HelpBroker, (MirrorProxyVolumeInfo) mirror);
            medd.setVisible(true);
        }
    }



    /**
     * Also reached from actionPerformed when the current task is TASK_RVM_UPGRADE_REPOSITORY;
     * there it sets the same task again and opens a new wizard.
     */
    public void upgradeMirrorRepository()
    {
        setCurrentTask(TASK_RVM_UPGRADE_REPOSITORY);
        setCurrentTaskDescription(Resource.getString("OPERATION_UPGRADE_REPOSITORY"));
            
        UpgradeMirrorRepositoriesWizard umrw = new UpgradeMirrorRepositoriesWizard(m_Parent, m_Facade, m_HelpBroker);
        
        umrw.setVisible(true);
    }



    /**
     * This method starts the Create a new snapshot wizard.
     * 
     * @see zaltevo.v0912api02.sam.volume.CreateSnapshotWizard
     */
    public void createSnapshot()
    {
        // Holds the single value MessageFormat places into whichever limit message is shown.
        Object[]            args   = new Object[1];
        StorageArrayInfo    saInfo = m_Facade.getStorageArrayInfo();
        SnapshotVolumeInfo[] snapVols = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        int otherSnapshots = 0;
        SelectionEvent       sEvt = (SelectionEvent)getSavedSelectionEvent();

        // Make sure that this controller supports another snapshot.
        if (saInfo.getSnapshotVolumeInfos().length >= saInfo.getFeatureParameters().getMaxSnapshots())
        {
            // Cannot create a snapshot volume as it would exceed the maximum number allowed.
            args[0] = new Integer(saInfo.getFeatureParameters().getMaxSnapshots());
            // The array-wide limit is checked first: with a maximum of 64 and 64 snapshots
            // present, this message shows 64 and the wizard does not open.
            new MessageBox(m_Parent, 
                           Resource.getString("MB_MAX_SNAPSHOTS_TITLE"),
                           MessageFormat.format(Resource.getString("MB_MAX_SNAPSHOTS_CREATED"), args),
                           18,
                           4,
                           10).setVisible(true);
            return;
        }
        
        // Make sure that this volume doesn't already have the maximum number of snapshots.
        for(int i = 0; i < snapVols.length; i++)
        {
            // Snapshots whose base is not a VolumeInfo are skipped; a snapshot counts toward the
            // selected volume when the two references are equal.
            Object temp = snapVols[i].getBaseVolumeInfo();
            if(temp instanceof VolumeInfo)
            {
                VolumeInfo currentVol = (VolumeInfo)temp;
                if(currentVol.getReference().equals(sEvt.getVolume().getReference()))
                {
                    otherSnapshots += 1;
                }
            }
        }

        // Per-base limit: with a limit of 4 and a volume that already has 4 snapshots,
        // otherSnapshots reaches 4 and the message shows 4.
        if (otherSnapshots >= saInfo.getFeatureParameters().getMaxSnapshotsPerBase())
        {
            args[0] = new Integer(saInfo.getFeatureParameters().getMaxSnapshotsPerBase());
            new MessageBox(m_Parent, 
                           Resource.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME_TITLE"),
                           MessageFormat.format(Resource.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME"), args),
                           18,
                           4,
                           10).setVisible(true);
            return;
        }

        // Now create the snapshot dialog...
        CreateSnapshotWizard csw = new CreateSnapshotWizard(m_Parent, m_Facade, sEvt.getVolume(), m_HelpBroker);
        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, csw);
        csw.setVisible(true);
    }

    /**
     * This method simply displays a warning asking the user if they are sure they want to disable the
     * snapshot volume.
     */
    public void startDisableSnapshot()
    {
        // Set before the dialog so that windowClosed runs disableSnapshot on confirmation;
        // cancelling leaves the task recorded and does nothing further.
        setCurrentTask(TASK_SNAPSHOT_DISABLE);
        setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT"));
        ConfirmationDialog cd = new ConfirmationDialog(m_Parent, 
                                                       Resource.getString("MB_DISABLE_SNAPSHOT_TITLE"),
                                                       Resource.getString("MB_DISABLE_SNAPSHOT_TEXT"),
                    							       UIManager.getIcon("OptionPane.warningIcon"),
                                                       "disable_snapshot",
                                                       m_HelpBroker);
        // Registering this handler as window listener is how the dialog's result reaches
        // windowClosed.
        cd.addWindowListener(this);
        cd.setVisible(true);
    }

    /**
     * This method simply displays a warning asking the user if they are sure that they want to recreate
     * the snapshot volume.
     */
    public void startRecreateSnapshot()
    {
        // Same flow as startDisableSnapshot, ending in recreateSnapshot after confirmation.
        setCurrentTask(TASK_SNAPSHOT_RECREATE);
        setCurrentTaskDescription(Resource.getString("OPERATION_RECREATE_SNAPSHOT"));
        ConfirmationDialog cd = new ConfirmationDialog(m_Parent, 
                                                       Resource.getString("MB_RECREATE_SNAPSHOT_TITLE"),
                                                       Resource.getString("MB_RECREATE_SNAPSHOT_TEXT"),
                									   UIManager.getIcon("OptionPane.warningIcon"),
                                                       "recreate_snapshot",
                                                       m_HelpBroker);
        cd.addWindowListener(this);
        cd.setVisible(true);
    }

    /**
     * Opens the delete dialog for the selected volume, snapshot or ghost volume.
     */
    public void deleteVolume()
    {
        Object volume     = null;
        SelectionEvent    sEvt = (SelectionEvent)getSavedSelectionEvent();

        // Chooses what to delete by selection type: the event's volume, its snapshot or its ghost
        // volume. The delete dialog takes the result as a plain Object.
        switch (sEvt.getSelectionType())
        {
            case 1:
                volume   = sEvt.getVolume();
                break;
                
            case 9:
            case 27:
                volume = (Object) sEvt.getSnapshot();
                break;
                
            case 16:
            case 25:
            case 32:
                volume = sEvt.getGhostVolume();
                break;

            case 28:
            case 29:
                volume   = sEvt.getVolume();
                break;
            
            default:
                // Unknown types are only traced, and no delete dialog opens.
                Trace.println(79, "MenuAndToolBarlistener.handleActionPerformed(): delete volume - unknown selection type " + sEvt.getSelectionType() );
                return;
        }

        // Create the volume delete dialog
        GlobalVolumeDeleteDialog gvdd = new GlobalVolumeDeleteDialog( m_Parent, 
                                                               m_Facade, volume, m_HelpBroker);
        gvdd.setVisible( true );

    }
    
    /**
     * This method displays the Rename dialog.
     * 
     * @see zaltevo.v0912api02.sam.main.Rename
     */
    public void renameVolume()
    {
        SelectionEvent  sEvt = (SelectionEvent)getSavedSelectionEvent();

        // Type 9 renames the snapshot of the event; every other type renames its volume.
        if( sEvt.getSelectionType() == 9 )
        {
            Rename rename = new Rename( m_Parent, sEvt.getSnapshot(), m_Facade, m_HelpBroker);
            rename.setVisible( true );
        }
        else
        {
            Rename rename = new Rename( m_Parent, sEvt.getVolume(), m_Facade, m_HelpBroker);
            rename.setVisible( true );
        }
    }
    
    /**
     * This method displays the properties dialog that fits the selection.
     */
    public void showVolumeProperties()
    {
        SelectionEvent       sEvt = ( SelectionEvent )getSavedSelectionEvent();

        // Each listed selection type opens its own properties dialog; types not listed open
        // nothing.
        switch( sEvt.getSelectionType() )
        {
            case 1:
                VolumeProperties vp = new VolumeProperties(m_Parent, m_Facade, sEvt.getVolume(), m_HelpBroker);
                vp.setVisible(true);
                break;
            case 10:
                RepositoryVolumeProperties rvp = new RepositoryVolumeProperties(m_Parent, m_Facade, 
                                                                                    sEvt.getVolume(), m_HelpBroker);
                rvp.setVisible(true);
                break;
            case 9:
            case 27:
                SnapshotProperties sp = new SnapshotProperties(m_Parent, m_Facade, 
                                                               sEvt.getSnapshot(), m_HelpBroker );
                sp.setVisible( true );
                break;
            // Types 28 and 29 open the same dialog with the final flag set to true.
            case 28:
                MirrorVolumeProperties mvp = new MirrorVolumeProperties( m_Parent, m_Facade,
                                                        sEvt.getMirrorProxyVolumeInfo(), m_HelpBroker, true );
                mvp.setVisible( true );
                break;
            case 29:
                MirrorVolumeProperties mrvp = new MirrorVolumeProperties( m_Parent, m_Facade,
                                                        sEvt.getMirrorProxyVolumeInfo(), m_HelpBroker, true );
                mrvp.setVisible( true );
                break;
            case 30:
                // For type 30 the dialog depends on the mirror's base volume: a VolumeInfo base
                // gets the flag false, any other base uses the constructor without the flag.
                if(sEvt.getMirrorProxyVolumeInfo().getBaseVolumeInfo() instanceof VolumeInfo)
                {
                    MirrorVolumeProperties mdvp = new MirrorVolumeProperties( m_Parent, m_Facade,
                                             sEvt.getMirrorProxyVolumeInfo(), m_HelpBroker, false );
                    mdvp.setVisible( true );
                }
                else
                {
                    MirrorVolumeProperties mdvp = new MirrorVolumeProperties( m_Parent, m_Facade, 
                                                        sEvt.getMirrorProxyVolumeInfo(), m_HelpBroker );
                    mdvp.setVisible( true );
                }
                break;
            case 33:
                MirrorRepositoryVolumeProperties mspvp = 
                new MirrorRepositoryVolumeProperties( m_Parent, m_Facade, sEvt.getVolume(), m_HelpBroker);
                mspvp.setVisible( true );
                break;
            default:
                break;
        }
    }

    /**
     * This method simply displays a warning asking the user if they are sure that they want to format
     * the volume.
     */
    public void startFormatVolume()
    {
        // windowClosed runs formatVolume once the dialog is confirmed; unlike the snapshot
        // prompts, this dialog is built without a help ID.
        setCurrentTask(TASK_FORMAT_VOLUME);
        setCurrentTaskDescription(Resource.getString("OPERATION_FORMAT_VOLUME"));
        ConfirmationDialog cd = new ConfirmationDialog(m_Parent, Resource.getString("MB_FORMAT_VOLUME_TITLE"), 
                                                       Resource.getString("MB_FORMAT_VOLUME_TEXT"),
                                                       UIManager.getIcon("OptionPane.warningIcon"));
        cd.addWindowListener(this);
        cd.setVisible(true);
    }

    /**
     * This method simply displays the redistribute volumes warning dialog.
     * 
     * @see RedistributeProgressDialog
     */
    public void startRedistributeVolumes()
    {
        // The answer comes back through windowClosed, where only a response of 14 goes on to
        // redistributeVolumes.
        setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
        setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));
        MessageBox mb = new MessageBox(m_Parent, Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
                                   Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"), 
                                   Resource.getIcon(this.getClass(), "MB_ICON_REDISTRIBUTE_VOLUMES"),
                                   8,
                                   11);
        mb.addWindowListener(this);
        mb.setVisible(true);
    }
    
    public void findSourceVolume()
    {
        VolumeInfo      source;
        SelectionEvent  sEvt     = (SelectionEvent)getSavedSelectionEvent();
        source = sEvt.getVolume();
        // When the array information has no copy for this volume's reference, the method does
        // nothing.
        VolumeCopy volCopy = m_Facade.getStorageArrayInfo().getVolumeCopySourceInfoFor(source.getSymbolReference());

        if(null != volCopy)
        {
            AbstractVolRef sourceVolume = volCopy.getSourceVolume();
            // The cast requires the handler's parent frame to be a MainFrame; any other JFrame
            // makes it throw a ClassCastException.
            MainFrame mainFrame = (MainFrame)m_Parent;
            ConfigurationViewTree viewTree = mainFrame.getConfigurationView();
            viewTree.findVolume(sourceVolume);
        }
    }
    
    public void findTargetVolume()
    {
        VolumeInterface source;
        SelectionEvent  sEvt       = (SelectionEvent)getSavedSelectionEvent();
        
        // As in the other handlers, type 9 uses the snapshot and every other type the volume;
        // either one serves as the VolumeInterface whose reference is looked up.
        if(sEvt.getSelectionType() == 9)
        {
            source = sEvt.getSnapshot();
        }
        else
        {
            source = sEvt.getVolume();
        }

        VolumeCopyInfo[] targetVolCopies = m_Facade.getStorageArrayInfo().getVolumeCopyTargetInfosFor(source.getSymbolReference());
        
        // One target jumps straight to it, several open a chooser, and an empty array does
        // nothing.
        if(targetVolCopies.length == 1)
        {
            LegacyVolRef targetVolume = targetVolCopies[0].getTargetVolume();
            MainFrame mainFrame = (MainFrame)m_Parent;
            ConfigurationViewTree viewTree = mainFrame.getConfigurationView();
            viewTree.findVolume(targetVolume);
        }
        else if(targetVolCopies.length > 1)
        {
            // Several targets: let the user pick one.
            SelectTargetVolume selectDialog = new SelectTargetVolume(m_Parent, targetVolCopies);
            // The closure listener receives both this handler and the chooser, and gets the
            // chooser's window events.
            selectDialog.addWindowListener(new VolumeMenuHandlerClosure(this, selectDialog));
            selectDialog.setVisible(true);
        }
    }
 
    public void findVolume()
    {
        AbstractVolRef    volumeRef = null;
        SelectionEvent    sEvt      = (SelectionEvent)getSavedSelectionEvent();
        //Find the volume

        switch(sEvt.getSelectionType())
        {
             // Types 9 and 27 jump to the snapshot's repository volume; types 10 and 26 look up
             // the snapshot info for the selected volume or ghost volume and jump to its snapshot.
             case 9:
             case 27:
                volumeRef = sEvt.getSnapshot().getRepositoryVolume();
                break;
             case 10:
                SnapshotVolumeInfo ssvi = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(sEvt.getVolume().getVolumeRef());
                volumeRef = ssvi.getSnapshotRef();
                break;
             case 26:
                ssvi = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(sEvt.getGhostVolume().getVolumeRef());
                volumeRef = ssvi.getSnapshotRef();
                break;
             default:
                Trace.println(79, "Unknown SelectionEvent type in VolumeMenuHandler.findVolume().");
                break;
        }
        // Same MainFrame requirement on the parent frame as in findSourceVolume.
        MainFrame mainFrame = (MainFrame)m_Parent;
        ConfigurationViewTree viewTree = mainFrame.getConfigurationView();
        viewTree.findVolume(volumeRef);
    }
    

            
    /************************************ INTERNALS TO CHANGE OWNERSHIP *************************************/
    
    
    private void changeVolumeOwnership(int slot)
    {
        Controller      currentCntl = null;
        Controller      preferredCntl = null;
        VolumeInfo      vol = null;
        SelectionEvent  sEvt = (SelectionEvent)getSavedSelectionEvent();

        // The slot comes from the caller as CONTROLLER_A or CONTROLLER_B.
        vol = sEvt.getVolume();
        
        // Make sure selection is not already the current owner(s).
        currentCntl   = vol.getCurrentManagerInfo();
        preferredCntl = vol.getPreferredManagerInfo();
        
        // Returns only when the chosen slot is both the current and the preferred owner. With the
        // current owner in slot 1 and the preferred one in slot 2, choosing slot 1 still asks.
        if (   (slot == currentCntl.getPhysicalLocation().getSlot())
            && (slot == preferredCntl.getPhysicalLocation().getSlot()))
                return;

        // Snag the ControllerInfo for the new owner
        ControllerInfo      cInfos[] = m_Facade.getStorageArrayInfo().getControllerInfos();
        // The first controller whose physical slot matches wins, and the loop stops there.
        for (int ii = 0; ii < cInfos.length; ii++)
        {
            if (slot == cInfos[ii].getPhysicalLocation().getSlot())
            {
                m_NewVolumeOwner = cInfos[ii];
                break;
            }
        }
        
        // see whether the volume is a remote volume mirror primary volume
        MirrorProxyVolume mirrorProxyVol = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(sEvt.getVolume());
        
        // A local role value of 0, the same value changeMirrorRoleToPrimary passes as its target,
        // selects the mirror-specific text. Otherwise both branches build the same box with this
        // handler as action listener.
        if ((mirrorProxyVol != null) && (mirrorProxyVol.getLocalRole().getValue() == 0))
        {
            m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"), 
                    Resource.getString("MB_CHANGE_MIRROR_OWNER_TEXT"), 
                                                         Resource.getIcon(this.getClass(), "MB_ICON_CHANGE_OWNER_DIALOG"), 
                                                         8, 
                                                         11, m_Facade);
            m_CurrentConfirmationBox.setActionListener(this);
            m_CurrentConfirmationBox.setVisible(true);            
        }
        
        else 
        {
            // Finally, just display the confirmation box
            m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"), 
                    Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT"), 
                                                         Resource.getIcon(this.getClass(), "MB_ICON_CHANGE_OWNER_DIALOG"), 
                                                         8, 
                                                         11, m_Facade);
            m_CurrentConfirmationBox.setActionListener(this);
            m_CurrentConfirmationBox.setVisible(true);
        }
        
    }
    
    /**
     * Called from actionPerformed after the user confirms; the work goes to
     * VolumeMenuHandlerClosure2 started with this handler, while done and handleException hold the
     * TASK_CHANGE_OWNERSHIP endings.
     */
    private void changeVolumeOwnership()
    {
        new VolumeMenuHandlerClosure2(this, this).start();
    }
    
    private void changeVolumeOwnershipSuccessful()
    {
        // The confirmation box is closed first; the success message that follows appears only when
        // capability 5 is enabled.
        m_CurrentConfirmationBox.done();
        
        // Only display the AVT dialog if the capability is active
        if(m_Facade.getStorageArrayInfo().isCapabilityEnabled(5))
        {
            // The message text is two resource strings joined end to end.
            MessageBox msgBox = new MessageBox(m_Parent, 
                                           Resource.getString("MB_CHANGE_OWNER_VOLUME_SUCCESS_TITLE"),
                                           Resource.getString("MB_CHANGE_OWNER_VOLUME_SUCCESS_TEXT") + Resource.getString("MB_CHANGE_OWNER_NOTE"),
                                           3,
                                           4,
                                           10);
        msgBox.setVisible(true);
        }
    }


    
    /******************************* INTERNALS TO SET VOLUME CACHE SEGMENT SIZE *****************************/
    



    /**
     * Remembers the new segment size and asks the user to confirm the change.
     * Nothing happens if the volume already has this segment size.
     */
    private void setSegmentSize(int segmentSize)
    {
        StringBuffer        body;
        Object[]            args = new Object[1];
        SelectionEvent      sEvt = (SelectionEvent)getSavedSelectionEvent();

        // Does nothing if we're already at the same segment size.
        if (segmentSize == sEvt.getVolume().getSegmentSize())
            return;

        // Stored only after the equality check, so picking the volume's present size never
        // replaces a pending value.
        m_SegmentSize = segmentSize;
        
        // Create a dialog that tells the user what this will do...
        args[0] =  Integer.toString(m_SegmentSize / 1024);
        // The size is shown after integer division by 1024: 131072 shows as "128", and 1536 would
        // show as "1".
        body = new StringBuffer( MessageFormat.format(Resource.getString("MB_SEGMENT_SIZE_DIALOG_TEXT"), 
                                                      args));
        
        // Confirming calls actionPerformed, which runs setSegmentSize() for
        // TASK_CHANGE_SEGMENT_SIZE.
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
                                                          Resource.getString("MB_SEGMENT_SIZE_DIALOG_TITLE"),
                                                          body.toString(),
                                                          Resource.getIcon(this.getClass(), 
                                                            "MB_ICON_VOL_SEGMENT_SIZE"),
                                                          8,
                                                          11, m_Facade);
        
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }



    private void setSegmentSize()
    {
        // Reads the saved selection again at confirmation time; the saved event is what both
        // halves of the segment size change share.
        VolumeInfo        vol = ((SelectionEvent)getSavedSelectionEvent()).getVolume();
        
        // Do nothing if the volume already has this as a segment size.
        if (vol.getSegmentSize() == m_SegmentSize)
            return;
        
        // The closure gets the volume and the confirmation box; the chosen size itself stays in
        // m_SegmentSize.
        new VolumeMenuHandlerClosure3(this, vol, m_CurrentConfirmationBox).start();
    }



    /********************************* INTERNALS TO CALL THE CHANGE ROLE ************************************/



    private void changeRole(int role)
    {
        String           title;
        String           text;
        String           helpID;
        Object           args[] = new Object[1];
        SelectionEvent   sEvt = (SelectionEvent)getSavedSelectionEvent();

        Trace.println(64, "Entering VolumeMenuHandler::changeRole.");

        // Take care of local housekeeping...
        setCurrentTask(TASK_CHANGE_ROLE_UNFORCE);
        // The description is set along with the task; handleException shows it as the operation
        // name if the change fails.
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE"));
        // Role and mirror are stored before any prompt, because the change and any forced retry
        // happen in later callbacks.
        m_ToRole = role;
        m_MirrorInfo = sEvt.getMirrorProxyVolumeInfo();
        
        // A base volume that becomes secondary gets a confirmation that names the number of its snapshots.
       
        if (m_ToRole == 1 && sEvt.getVolume().isBaseVolume())
        {
            // The count is the number of snapshots found in the selected volume: three snapshots
            // put 3 into the message.
            SnapshotVolumeInfo[]    snapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(sEvt.getVolume().getVolumeRef());
            args[0] = new Integer(snapshots.length);
            ConfirmationDialog cd = new ConfirmationDialog(m_Parent, 
                                        Resource.getString("MB_TO_SECONDARY_SNAPSHOT_TITLE"), 
                                        MessageFormat.format(Resource.getString("MB_TO_SECONDARY_UNFORCE_SNAPSHOT_TEXT"), args), 
                                        UIManager.getIcon("OptionPane.warningIcon"));
            // This path reports through windowClosed, where the same task runs changeRoleUnforce;
            // m_CurrentConfirmationBox is not assigned here.
            cd.addWindowListener(this);
            cd.setVisible(true);
        }
        else
        {
            // Both roles build the same AMWConfirmationBox and differ only in title, text and help
            // ID; any other role value is traced and returns without a prompt.
            switch(role)
            {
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
                    Trace.println(64, "Wrong mirror role to change to.");
                    return;
             }
            
            // Display the confirmation dialog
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
    }
    

    /**
     * Called after the user confirms an operation to change the mirror role.
     * The role is changed without the FORCE option; if that fails with certain errors,
     * handleException offers to change it with the FORCE option.
     */
    private void changeRoleUnforce()
    {
        new VolumeMenuHandlerClosure4(this, this).start();        
    }

    private void changeRoleForce()
    {
        // Passes the force prompt that handleException stored in m_CurrentConfirmationBox before
        // showing it.
        new VolumeMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();   	
    }


    
    /************************************ INTERNALS FOR SNAPSHOTS *******************************************/



    private void recreateSnapshot()
    {
        // The busy window shown here is hidden by done, or by the default branch of
        // handleException if the task fails.
        showBusyWindow();
        new VolumeMenuHandlerClosure6(this, this).start();
    }

    private void disableSnapshot()
    {
        // Same busy window pairing as recreateSnapshot: shown before the closure starts, hidden by
        // done or handleException.
        showBusyWindow();
        new VolumeMenuHandlerClosure7(this, this).start();
    }

    
    
    /************************************* INTERNALS FOR FORMAT *********************************************/



    private void formatVolume()
    {
        // Busy window first, then the closure; done or the default branch of handleException hides
        // it again.
        showBusyWindow();
        new VolumeMenuHandlerClosure8(this, this).start();
    }



    /******************************* INTERNALS FOR REDISTRIBUTE VOLUMES *************************************/
    

    
    private void redistributeVolumes()
    {
        StorageArrayInfo        saInfo = m_Facade.getStorageArrayInfo();
        // Every volume of the array goes into the work list; performOp decides per volume whether
        // anything changes.
        VolumeInfo[]            vols   = saInfo.getVolumeInfos();
        // Only display the AVT note if the capability is active
        boolean                 isAVT = m_Facade.getStorageArrayInfo().isCapabilityEnabled(5);
        // The sequencer is an inner class of this instance, which is how performOp reaches
        // m_Facade.
        RedistributeVolumeTaskSequencer rvts = new RedistributeVolumeTaskSequencer(m_Facade, vols);
        
        // The dialog is not kept in a variable; it receives the sequencer and the capability flag,
        // and the sequencer is started only after it is built.
        new VolumeMenuHandler.RedistributeProgressDialog(this, m_Parent, rvts, 
                Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE"), isAVT);
        rvts.start();
    }
    
    /**
     * Calls performOp for each item of the work list passed to its constructor, here each
     * VolumeInfo of the array.
     */
    class RedistributeVolumeTaskSequencer extends AMWGuiTaskSequencer
    {
        public RedistributeVolumeTaskSequencer(StorageArrayFacade facade, Object[] workList)
        {
            super(facade, workList);
        }

        public Object performOp(Object workItem) throws Exception
        {
            VolumeInfo          vol = (VolumeInfo) workItem;
            ControllerInfo      cInfo;
            StorageArrayInfo    saInfo = VolumeMenuHandler.this.m_Facade.getStorageArrayInfo();
            
            // Only volumes whose current owner differs from the preferred one are reassigned. With
            // three volumes of which one is off its preferred controller, exactly one
            // assignVolumeOwnership call is made.
            if (!vol.getCurrentManagerInfo().equals(vol.getPreferredManagerInfo()))
            {
                cInfo = saInfo.getControllerInfoFor(vol.getPreferredManager());
                // Exceptions from the facade leave performOp through its throws clause and reach
                // the sequencer.
                VolumeMenuHandler.this.m_Facade.assignVolumeOwnership(vol, cInfo);
            }
            
            // The result is always null; no per-item value is reported.
            return null;
        }
    }

    
    /*********************************** MISC INTERNALS ****************************************************/



    // Returns true if this volume is part of a reconfiguration operation.
    private boolean isVolumeInAReconfigurationOperation(VolumeInfo vol)
    {
        // True for action values 5 through 10 inclusive; validateFreeExtent tests only 5, 7, 9 and
        // 10 of these.
        if (   vol.getAction().getValue() == 5
            || vol.getAction().getValue() == 6
            || vol.getAction().getValue() == 7
            || vol.getAction().getValue() == 8
            || vol.getAction().getValue() == 9
            || vol.getAction().getValue() == 10)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * This function is used to determine whether or not a volume is available to be a source of a volume copy.
     * 
     * @param perms  The permissions of the volume that will be the source volume of the volume copy pair.
     * @return       true if the volume is not available to be the source volume.
     */
    private boolean isVolumeAnUnavailableSource(VolumePerms perms)
    {
        // Inverts the copy-source permission, so true means the volume may not be the source of a
        // copy.
        return !perms.getCopySource();
    }
        
    private void showBusyWindow()
    {
        // One BusyWindow is created on first use and reused; toFront brings it above the open
        // windows each time.
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
    
    private void hideBusyWindow()
    {
        // Does nothing when no busy window was ever created.
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }
    
    /**
     * Runs its checks in order, volume group state, then drives, then volume actions, and returns
     * false after showing one message at the first failure; true means all checks passed.
     */
    boolean validateFreeExtent(FreeExtentInfo fext)
    {
        VolumeInfo[]           volInfos;
        VolumeGroupRef         vgRef = fext.getVolumeGroupRef();
        DriveInfo[]            drives;
        StorageArrayInfo       saInfo = m_Facade.getStorageArrayInfo();
        
        // Make sure the volumeGroup is in the "optimal" state.
        volInfos = saInfo.getVolumeInfosInVolGroup(vgRef);
        drives = saInfo.getDriveInfosInVolGroup(vgRef);
        
        // Any volume group state other than 0 rejects the extent before drives or volumes are
        // looked at.
        if (saInfo.getVolumeGroupInfoFor(vgRef).getVolumeGroupState() != 0)
        {
            MessageBox msgBox = new MessageBox(m_Parent,
                           Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
                           Resource.getString("MB_VOLUME_GROUP_NOT_OPTIMAL_MSG"),
                           2,
                           4,
                           10);
            msgBox.setVisible(true);
            return false;
        }
        
        // Make sure that none of the drives in this drive group are currently used as a hot spare or offline.
        for (int ii = 0; ii < drives.length; ii++)
        {
            // For each drive the hot spare test comes before the offline test, so a drive that is
            // both reports only the hot spare message.
            if (drives[ii].getHotSpare())
            {
                MessageBox msgBox = new MessageBox(m_Parent,
                               Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
                               Resource.getString("MB_HOT_SPARE_IN_USE_MSG"),
                               2,
                               4,
                               10);
                msgBox.setVisible(true);
                return false;
            }
            if (drives[ii].getOffline())
            {
                MessageBox msgBox = new MessageBox(m_Parent,
                               Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
                               Resource.getString("MB_DRIVE_OFFLINE_MSG"),
                               2,
                               4,
                               10);
                msgBox.setVisible(true);
                return false;
            }
        }
        
        // Make sure that none of the volumes in this volume group are currently in use.
        for (int ii = 0; ii < volInfos.length; ii++)
        {
            int     action = volInfos[ii].getAction().getValue();
            // Any volume of the group with action 5, 7, 9 or 10 rejects the extent.
            if (   action == 5
                || action == 7
                || action == 10
                || action == 9)
            {
                MessageBox msgBox = new MessageBox(m_Parent,
                               Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
                               Resource.getString("MB_INVALID_FREE_EXTENT_MSG"),
                               2,
                               4,
                               10);
                msgBox.setVisible(true);
                return false;
            }
        }
        
        // Now we know that it is acceptable for this UI to create a volume on the selected free extent.
        return true;
    }
    
    /**
     * This class controls the progress dialog when launched from the <b>Redistribute Volumes</b> menu item.
     */
    static class RedistributeProgressDialog extends SequencerVolumeProgressDialog
    {
        /**
         * Fixed at construction from the capability check made in redistributeVolumes.
         */
        private boolean mi_IsAVTEnabled = false;
        
        public RedistributeProgressDialog(VolumeMenuHandler volumeMenuHandler,
                Window parent, AMWGuiTaskSequencer sequencer, String dialogTitle, boolean isAVTEnabled)
        {
            super(parent, sequencer, dialogTitle);
            mi_IsAVTEnabled = isAVTEnabled;
        }
        
        /**
         * Returns the owner-change note only when the flag is set, and null otherwise.
         */
        public String getStaticProgressNote()
        {
            if (mi_IsAVTEnabled)
                return Resource.getString("VOLUME_CHANGE_OWNER_NOTE");
            else
                return null;
        }
    }
}

/*
 * Drives the volume menu of a Swing storage-array manager. Each public action reads the saved
 * SelectionEvent and either opens a dialog or wizard for the selected object, or starts a
 * multi-step operation. A multi-step operation first records a task id and description, then shows
 * a prompt: an AMWConfirmationBox, a ConfirmationDialog or a MessageBox. The prompt's callback
 * (actionPerformed or windowClosed) switches on that task id and starts the matching background
 * closure. The closures receive this handler as a BackgroundTaskComplete, whose done() and
 * handleException() switch on the same task id to close prompts, hide the busy window or offer a
 * forced retry. The task id, the current confirmation box, m_ToRole, m_SegmentSize and
 * m_NewVolumeOwner are the state shared between the prompt and the work that follows it.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.main.MainFrame;
import zaltevo.v0912api04.sam.main.Rename;
import zaltevo.v0912api04.sam.main.SegmentSizeMenuItem;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api04.sam.volume.CreateRVMWizard;
import zaltevo.v0912api04.sam.volume.CreateSnapshotWizard;
import zaltevo.v0912api04.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api04.sam.volume.RemoveMirrorRelationshipDialog;
import zaltevo.v0912api04.sam.volume.RepositoryIncreaseCapacityDialog;
import zaltevo.v0912api04.sam.volume.SelectTargetVolume;
import zaltevo.v0912api04.sam.volume.UpgradeMirrorRepositoriesWizard;
import zaltevo.v0912api04.sam.volume.VolumeIncreaseCapacityDialog;
import zaltevo.v0912api04.sam.volumecopy.CopyManagerJFrame;
import zaltevo.v0912api04.sam.volumecopy.CreateCopyWizard;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.Controller;
import zaltevo.v0912api04.symbol.LegacyVolRef;
import zaltevo.v0912api04.symbol.MirrorProxyVolume;
import zaltevo.v0912api04.symbol.VolumeCopy;
import zaltevo.v0912api04.symbol.VolumeGroupRef;
import zaltevo.v0912api04.symbol.VolumePerms;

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
 * Handles events generated from the Volume menus
 */
public class VolumeMenuHandler extends AbstractActionMenuHandler
                implements ActionListener, BackgroundTaskComplete
{
    //**********************************************************************
    // -------------------------  Constants   -----------------------------
    //**********************************************************************
    public static final String CREATE_VOLUME = "createVolume"; // NOI18N
    /**
     * Each string in this block equals the name of a public no-argument method of this class; for
     * example, CREATE_VOLUME is "createVolume" and COPY_MANAGER is "startCopyManagerFrame".
     * GO_TO_SNAPSHOT and GO_TO_SNAPSHOT_REPOSITORY share "findVolume", and that method tells the
     * two cases apart by selection type. Renaming a method without changing its constant breaks
     * the pairing.
     */
    public static final String CHANGE_MODIFICATION_PRIORITY = "changeModificationPriority"; // NOI18N
    public static final String CHANGE_CACHE_SETTINGS = "changeCacheSettings"; // NOI18N
    public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings"; // NOI18N
    public static final String CHANGE_OWNERSHIP_TO_A = "changeOwnershipToA"; // NOI18N
    public static final String CHANGE_OWNERSHIP_TO_B = "changeOwnershipToB"; // NOI18N
    public static final String CHANGE_SEGMENT_SIZE = "changeSegmentSize"; // NOI18N
    public static final String INCREASE_CAPACITY = "increaseCapacity"; // NOI18N
    public static final String COPY_CREATE = "createVolumeCopy"; // NOI18N
    public static final String COPY_MANAGER = "startCopyManagerFrame"; // NOI18N
    public static final String RVM_CREATE = "createMirror"; // NOI18N
    public static final String RVM_SUSPEND = "suspendMirror"; // NOI18N
    public static final String RVM_RESUME = "resumeMirror"; // NOI18N
    public static final String RVM_CHANGE_ROLE_TO_PRIMARY = "changeMirrorRoleToPrimary"; // NOI18N
    public static final String RVM_CHANGE_ROLE_TO_SECONDARY = "changeMirrorRoleToSecondary"; // NOI18N
    public static final String RVM_CHANGE_SYNC_SETTINGS = "changeMirrorSyncSettings"; // NOI18N
    public static final String RVM_CHANGE_WRITE_MODE = "changeMirrorWriteMode"; // NOI18N
    public static final String RVM_TEST_COMMUNICATION = "testMirrorCommunication"; // NOI18N
    public static final String RVM_REMOVE_RELATIONSHIP = "removeMirrorRelationship"; // NOI18N
    public static final String RVM_UPGRADE_REPOSITORY = "upgradeMirrorRepository"; // NOI18N
    public static final String SNAPSHOT_CREATE = "createSnapshot"; // NOI18N
    public static final String SNAPSHOT_DISABLE = "startDisableSnapshot"; // NOI18N
    public static final String SNAPSHOT_RECREATE = "startRecreateSnapshot"; // NOI18N
    public static final String DELETE_VOLUME = "deleteVolume"; // NOI18N
    public static final String RENAME_VOLUME = "renameVolume"; // NOI18N
    public static final String VOLUME_PROPERTIES = "showVolumeProperties"; // NOI18N
    public static final String FORMAT_VOLUME = "startFormatVolume"; // NOI18N
    public static final String REDISTRIBUTE_VOLUMES = "startRedistributeVolumes"; // NOI18N
    public static final String GO_TO_SNAPSHOT = "findVolume"; // NOI18N
    public static final String GO_TO_SNAPSHOT_REPOSITORY = "findVolume"; // NOI18N
    public static final String GO_TO_COPY_SOURCE = "findSourceVolume"; // NOI18N
    public static final String GO_TO_COPY_TARGET = "findTargetVolume"; // NOI18N

    // Identifiers of the current task
    public final static int TASK_CHANGE_OWNERSHIP = 1;
    /**
     * Task ids are stored through setCurrentTask before a prompt or background job starts, and are
     * read back by actionPerformed, done, handleException and windowClosed to decide what a
     * callback means. Only one task is current at a time, so starting another action overwrites
     * it.
     */
    public final static int TASK_CHANGE_SEGMENT_SIZE = 2;
    public final static int TASK_RVM_UPGRADE_REPOSITORY = 3;
    public final static int TASK_SNAPSHOT_DISABLE = 4;
    public final static int TASK_SNAPSHOT_RECREATE = 5;
    public final static int TASK_FORMAT_VOLUME = 6;
    public final static int TASK_REDISTRIBUTE_VOLUMES = 7;
    public static final int TASK_ACTIVATE_HELPER = 8;
    public static final int TASK_CHANGE_ROLE_UNFORCE = 9;
    public static final int TASK_CHANGE_ROLE_FORCE = 10;

    // various controller slots
    public final static int CONTROLLER_A = 1;
    /**
     * These slot numbers are compared with getPhysicalLocation().getSlot() in
     * changeVolumeOwnership(int). changeOwnershipToA passes CONTROLLER_A (1) and
     * changeOwnershipToB passes CONTROLLER_B (2).
     */
    public final static int CONTROLLER_B = 2;
    //**********************************************************************
    // ------------------------  Data Members  ----------------------------
    //**********************************************************************
    JFrame m_Parent;
    /**
     * Every query and change goes through this facade. getStorageArrayInfo() is called afresh at
     * each use rather than held in a field.
     */
    StorageArrayFacade m_Facade;
    /**
     * Handed to every dialog and wizard this class opens, and to setHelpID on the role-change
     * prompts.
     */
    private HelpBroker m_HelpBroker;
    /**
     * Created lazily by showBusyWindow and reused afterwards; hideBusyWindow only hides it and
     * never disposes it.
     */
    private BusyWindow m_BusyWindow;
    /**
     * At most one copy manager frame is kept at a time. startCopyManagerFrame reuses or replaces
     * it, and dispose() releases it.
     */
    private CopyManagerJFrame m_CopyManagerFrame;
    /**
     * The prompt of the running multi-step task. It is closed through done() from actionPerformed,
     * done, handleException and changeVolumeOwnershipSuccessful, and it is passed to closures 3
     * and 5. changeRole sets it to null on its ConfirmationDialog path, which is why done and
     * handleException test for null under TASK_CHANGE_ROLE_UNFORCE.
     */
    private AMWConfirmationBox m_CurrentConfirmationBox;
    /**
     * Set by changeRole from the saved selection at the moment a role change is requested.
     */
    MirrorProxyVolumeInfo m_MirrorInfo;
    /**
     * Holds 0 for a change to primary and 1 for a change to secondary. handleException picks the
     * forced-change texts by this value; any other value ends there with a trace and no dialog.
     */
    int m_ToRole;
    /**
     * The controller whose physical slot matches the slot requested in changeVolumeOwnership(int).
     */
    ControllerInfo m_NewVolumeOwner;
    /**
     * changeSegmentSize asks this redirector for the last invoked menu item, because the chosen
     * size is carried by that item.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector;
    /**
     * Size chosen in setSegmentSize(int). setSegmentSize() compares it again after confirmation,
     * so no job starts if the volume already has this size by then.
     */
    int m_SegmentSize;

    /**
     * Shares this handler's frame, facade and help broker. It is used only to call
     * activateMirroring when the user accepts the activation prompt shown by createMirror.
     */
    private StorageArrayMenuHandler m_StorageArrayMenuHandler;

    //**********************************************************************
    // --------------------------  Constructors  --------------------------
    //**********************************************************************
    /**
     * Creates a new volume menu handler
     * @param parent The parent frame for the menu handler
     * @param facade Facade used to talk to the storage array
     * @param helpbroker The help broker for the help system
     * @param actionHandlerRedirector Redirector used to store the last invoked item
     */
    public VolumeMenuHandler(JFrame parent, StorageArrayFacade facade,
                             HelpBroker helpbroker,
                             ActionHandlerRedirector actionHandlerRedirector)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpbroker;
        m_ActionHandlerRedirector = actionHandlerRedirector;

        // Built from the fields just assigned, so this line must stay after those assignments;
        // moved earlier, the nested handler would receive null collaborators.
        m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent, m_Facade, m_HelpBroker);
    }

    //**********************************************************************
    //---  implementation of the ActionListener Interface  ---
    //**********************************************************************
    public void actionPerformed(ActionEvent e)
    {
        // Check for a Closed action command. In this case,
        // we don't need to do anything.
        if (e.getActionCommand().equalsIgnoreCase("Closed")) // NOI18N
        {
            // A "Closed" command, compared case-insensitively, means the box was dismissed, so
            // nothing runs and the current task is left unchanged.
            return;
        }

        // Reached when an AMWConfirmationBox that registered this handler through
        // setActionListener fires any other command. The current task tells which prompt it was.
        switch(getCurrentTask())
        {
            case TASK_CHANGE_OWNERSHIP:
                // The no-argument overload runs the ownership change in a background closure; the
                // prompt stays open until done() or handleException closes it.
                changeVolumeOwnership();
                break;

            case TASK_CHANGE_SEGMENT_SIZE:
                // The no-argument overload checks the stored size again before it starts the
                // background job.
                setSegmentSize();
                break;

            case TASK_RVM_UPGRADE_REPOSITORY:
                // upgradeMirrorRepository resets the same task and opens a new upgrade wizard.
                upgradeMirrorRepository();
                break;

            case TASK_REDISTRIBUTE_VOLUMES:
                // nothing to do here
                break;

            case TASK_ACTIVATE_HELPER:
                // The activation prompt is closed first, then the storage-array handler activates
                // mirroring. The interrupted createMirror is not rerun from here.
                m_CurrentConfirmationBox.done();
                m_StorageArrayMenuHandler.activateMirroring();
                break;

            case TASK_CHANGE_ROLE_UNFORCE:
                // Reached when the user accepts the first, unforced role-change prompt from
                // changeRole.
                changeRoleUnforce();
                break;

            case TASK_CHANGE_ROLE_FORCE:
                // Reached only after handleException has replaced the failed unforced attempt with
                // the forced-change prompt.
                changeRoleForce();
                break;

            default:
                // Any other task reaching this listener is only traced, at level 8.
                Trace.println(8,
                              "Unknown task for ConfirmationBox."); // NOI18N
                break;
        }
    }

    /**
     * Completion callback for the background jobs that were handed this handler. It always hides
     * the busy window first. An ownership change then closes its box and may report success. An
     * unforced role change closes its box only when one exists. Disable, recreate and format need
     * nothing beyond hiding the busy window.
     */
    public void done()
    {
        hideBusyWindow();
        switch(getCurrentTask())
        {
            case TASK_CHANGE_OWNERSHIP:
                changeVolumeOwnershipSuccessful();
                break;
            case TASK_CHANGE_ROLE_UNFORCE:
                if (m_CurrentConfirmationBox != null)
                {
                    m_CurrentConfirmationBox.done();
                }
                break;
            default:
                break;

        }
    }

    //--------------------------------------------------------------------
    /**
     * Handle the exceptions
     * @param exception The exception to handle
     */
    public void handleException(Exception exception)
    {
        JFrame topFrame;
        topFrame = m_Parent;
        // Failure callback. An ownership change closes its box; it never showed the busy window.
        // Tasks outside the two listed cases only hide the busy window. An unforced role change
        // closes its box when one exists and may turn into a forced-change offer instead of an
        // error.
        switch(getCurrentTask())
        {
            case TASK_CHANGE_OWNERSHIP:
                m_CurrentConfirmationBox.done();
                break;

            case TASK_CHANGE_ROLE_UNFORCE:
                if (m_CurrentConfirmationBox != null)
                {
                    m_CurrentConfirmationBox.done();
                }
                if (exception instanceof ManagementOperationFailedException)
                {
                    ManagementOperationFailedException operationException =
                                   (ManagementOperationFailedException) exception;
                    // The facade's return code as an int, compared below against the three values
                    // that permit forcing.
                    int jalReturnCode = operationException.getJALReturnCode().getValue();
                    // these return codes allow a forced role change
                    if ((jalReturnCode == 165) ||
                        (jalReturnCode == 179) ||
                        (jalReturnCode == 180))
                    {
                        String title;
                        String helpID;
                        String text;
                        // pick the title, the message text and the help ID
                        switch(m_ToRole)
                        {
                            case 0:
                                title = Resource.getString("MB_TO_PRIMARY_ERROR_TITLE"); // NOI18N
                                helpID = "change_to_primary_forced"; //NOI18N
                                text = Resource.getString("MB_TO_PRIMARY_FORCE_TEXT"); // NOI18N
                                break;
                            case 1:
                                title = Resource.getString("MB_TO_SECONDARY_ERROR_TITLE"); // NOI18N
                                helpID = "change_to_secondary_forced"; //NOI18N
                                text = Resource.getString("MB_TO_SECONDARY_FORCE_TEXT"); // NOI18N
                                break;
                            default:
                                Trace.println(64,
                                              "Wrong mirror role to change to."); // NOI18N
                                return;
                        }
                        // The task is switched before the new box is shown, so that accepting it
                        // sends actionPerformed to changeRoleForce rather than back to
                        // changeRoleUnforce.
                        setCurrentTask(TASK_CHANGE_ROLE_FORCE);
                        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE")); // NOI18N

                        // Example: m_ToRole 0 and return code 179 give title
                        // MB_TO_PRIMARY_ERROR_TITLE, help id "change_to_primary_forced" and
                        // current task 10 (TASK_CHANGE_ROLE_FORCE).
                        m_CurrentConfirmationBox = new AMWConfirmationBox(
                                        m_Parent,
                                        title,
                                        text,
                                        18,
                                        23,
                                        11,
                                        m_Facade);
                        m_CurrentConfirmationBox.setActionListener(this);
                        m_CurrentConfirmationBox.setHelpID(m_HelpBroker, helpID);
                        m_CurrentConfirmationBox.setVisible(true);
                        // Returning here skips the error dialog below, so the user sees only the
                        // forced-change offer for these codes.
                        return;
                    }
                }
                break;
            default:
                hideBusyWindow();
                break;
        }
        // Management failures are shown with their own details; any other exception passes its
        // toString() as the message. Both use the current task description.
        if( exception instanceof ManagementOperationFailedException )
        {
            ExceptionHandler.showDialog(topFrame, (ManagementOperationFailedException)exception, getCurrentTaskDescription(), m_Facade);
        }
        else
        {
            ExceptionHandler.showDialog(topFrame, exception, exception.toString(), getCurrentTaskDescription(), m_Facade);
        }
    }

    //---  implementation of the WindowListener Interface  ---
    public void windowClosed(WindowEvent e)
    {
        // Window listener for the ConfirmationDialog and MessageBox windows this handler was added
        // to. Nothing runs unless the dialog was confirmed or the box returned response 14, so
        // closing the window any other way only ends the flow.
        Object obj = e.getSource();
        if (obj instanceof ConfirmationDialog)
        {
            if (((ConfirmationDialog)obj).wasConfirmed())
            {
                switch (getCurrentTask())
                {
                    case TASK_SNAPSHOT_DISABLE:
                        // Each confirmed task below starts its own background closure; the busy
                        // window is shown only for disable, recreate and format.
                        disableSnapshot();
                        break;

                    case TASK_SNAPSHOT_RECREATE:
                        recreateSnapshot();
                        break;

                    case TASK_FORMAT_VOLUME:
                        formatVolume();
                        break;

                    case TASK_CHANGE_ROLE_UNFORCE:
                        // The role change to secondary for a base volume arrives here, because
                        // changeRole shows a ConfirmationDialog rather than a box on that path.
                        changeRoleUnforce();
                        break;

                    default:
                        Trace.println(8,
                                      "Unknown task for ConfirmationDialog."); // NOI18N
                        break;
                }
            }
        }
        else if (obj instanceof MessageBox)
        {
            // Only the box from startRedistributeVolumes is expected here; for any other task the
            // response is ignored.
            if (((MessageBox)obj).getResponse() == 14)
            {
                switch (getCurrentTask())
                {
                    case TASK_REDISTRIBUTE_VOLUMES:
                        redistributeVolumes();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //**********************************************************************
    // ----------------------------  Methods  -----------------------------
    //**********************************************************************

    //--------------------------------------------------------------------
    /**
     * Method to dispose the handler and any other members that
     * may need to be disposed of
     */
    public void dispose()
    {
        // The frame is hidden, disposed and cleared, so the next startCopyManagerFrame builds a
        // fresh one; a second call finds null and does nothing.
        if (null != m_CopyManagerFrame)
        {
            m_CopyManagerFrame.setVisible(false);
            m_CopyManagerFrame.dispose();
            m_CopyManagerFrame = null;
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to create a volume.
     */
    public void createVolume()
    {
        JFrame parent;
        CreateVolumeWizard dlg;

        parent = m_Parent;

        // One snapshot of the array info serves the volume-limit check.
        StorageArrayInfo arrayinfo = m_Facade.getStorageArrayInfo();
        // Holds the single {0} argument of the max-volumes message.
        Object[] msgArgs = new Object[1];

        // The saved event must be a SelectionEvent, or this cast throws.
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();

        // Check to make sure that the max number of volumes
        // has not been reached.
        if (arrayinfo.getVolumeInfos().length >=
            arrayinfo.getFeatureParameters().getMaxVolumes())
        {
            // The test is >=: with a limit of 256 and 256 existing volumes, only this message
            // appears and no wizard opens.
            msgArgs[0] = new Integer(
                arrayinfo.getFeatureParameters().getMaxVolumes());
            MessageBox msgbox = new MessageBox(
                parent,
                Resource.getString("MB_MAX_VOLUMES_TITLE"), // NOI18N
                MessageFormat.format(
                    Resource.getString("MB_MAX_VOLUMES_CREATED"), msgArgs), // NOI18N
                18,
                4,
                10);
            msgbox.setVisible(true);
            return;
        }

        // find out where the user is trying to create a volume/volume group
        switch (se.getSelectionType())
        {
            // For a free-extent selection, validateFreeExtent shows its own reason when it fails,
            // so a false result returns here silently.
            case 5:
                if (validateFreeExtent(se.getFreeExtent()))
                {
                    dlg = new CreateVolumeWizard(
                        parent,
                        m_Facade,
                        se.getFreeExtent(),
                        m_HelpBroker);
                }
                else
                {
                    // the selected free extent is invalid; the user
                    // has already been told why.
                    return;
                }
                break;

            case 3:
                // A drive selection is accepted only if every drive reports the same
                // getPhyDriveType value as drives[0]. For type values {2, 2, 3}, the loop stops at
                // index 2 and the mismatch message is shown.
                DriveInfo[] drives = se.getDrives();

                // An empty selection returns before drives[0] is read.
                if (drives.length == 0)
                {
                    //if no DriveInfo objects found
                    return;
                }

                // validate the drive type
                int driveType = drives[0].getPhyDriveType().getValue();
                boolean sameDriveType = true;
                for (int i = 1; i<drives.length; i++)
                {
                    if (drives[i].getPhyDriveType().getValue() !=
                        driveType)
                    {
                        sameDriveType = false;
                        break; // from for
                    }
                }
                if (sameDriveType)
                {
                    dlg = new CreateVolumeWizard(
                        parent,
                        m_Facade,
                        drives,
                        m_HelpBroker);
                }
                else
                {
                    // The drive types are not the same.
                    // Present a dialog to that effect and returns.
                    MessageBox msgbox = new MessageBox(
                         parent,
                         Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), // NOI18N
                         Resource.getString("MB_DIFFERENT_DRIVE_TYPE"), // NOI18N
                         18,
                         4,
                         10);
                    msgbox.setVisible(true);
                    return;
                }
                break;

            case 35:
                // Selection types 35, 36 and 37 pass 2, 3 and 4 to the wizard's int-argument
                // constructor, with no array checks first.
                dlg = new CreateVolumeWizard(
                    parent,
                    m_Facade,
                    2,
                    m_HelpBroker);
                break;

            case 36:
                dlg = new CreateVolumeWizard(
                    parent,
                    m_Facade,
                    3,
                    m_HelpBroker);
                break;

            case 37:
                dlg = new CreateVolumeWizard(
                    parent,
                    m_Facade,
                    4,
                    m_HelpBroker);
                break;

            default:
                // Any other selection type opens nothing.
                return;
        }

        // dlg is assigned on every path that reaches this line, because every other branch
        // returns.
        centerComponentOverMain(parent, dlg);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to change global modification priority.
     */
    public void changeModificationPriority()
    {
        // This dialog and the two global-settings dialogs below are built from the selected volume
        // and are not given this handler, so no task is set for them.
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        GlobalModificationPriorityDialog dlg =
            new GlobalModificationPriorityDialog(
            m_Parent,
            m_Facade,
            se.getVolume(),
            m_HelpBroker);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to change global cache settings.
     */
    public void changeCacheSettings()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        GlobalCacheSettingsDialog dlg =
            new GlobalCacheSettingsDialog(
            m_Parent,
            m_Facade,
            se.getVolume(),
            m_HelpBroker);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to change global media scan settings.
     */
    public void changeMediaScanSettings()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        GlobalMediaScanSettingsDialog dlg =
            new GlobalMediaScanSettingsDialog(
            m_Parent,
            m_Facade,
            se.getVolume(),
            m_HelpBroker);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to change ownership of the selected volume to controller A.
     */
    public void changeOwnershipToA()
    {
        // The task and description are set before the prompt appears, because the prompt's accept
        // is dispatched on the task and a failure is reported under the description.
        setCurrentTask(TASK_CHANGE_OWNERSHIP);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP")); // NOI18N
        changeVolumeOwnership(CONTROLLER_A);
    }

    //--------------------------------------------------------------------
    /**
     * Method to change ownership of the selected volume to controller B.
     */
    public void changeOwnershipToB()
    {
        setCurrentTask(TASK_CHANGE_OWNERSHIP);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP")); // NOI18N
        // Same flow as changeOwnershipToA, with slot 2.
        changeVolumeOwnership(CONTROLLER_B);
    }

    //--------------------------------------------------------------------
    /**
     * Changes the segment size
     */
    public void changeSegmentSize()
    {
        // The chosen size is carried by the menu item that fired, not by the selection event.
        AbstractButton launchWidget = m_ActionHandlerRedirector.getLastInvokedItem();
        setCurrentTask(TASK_CHANGE_SEGMENT_SIZE);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_VOLUME_SEGMENT_SIZE")); // NOI18N
        // If the last item is not a SegmentSizeMenuItem (null included), the task stays set but no
        // prompt is shown.
        if (launchWidget instanceof SegmentSizeMenuItem)
        {
            setSegmentSize(((SegmentSizeMenuItem)launchWidget).getSegmentSize());
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to increase the capacity of a volume
     */
    public void increaseCapacity()
    {
        SelectionEvent se =(SelectionEvent)getSavedSelectionEvent();
        // Repository volumes get their own capacity dialog; every other volume gets the general
        // one.
        if (se.getVolume().isRepository())
        {
            RepositoryIncreaseCapacityDialog dlg =
                new RepositoryIncreaseCapacityDialog(
                    m_Parent,
                    m_Facade,
                    se.getVolume(),
                    m_HelpBroker);
            dlg.setVisible(true);
        }
        else
        {
            VolumeIncreaseCapacityDialog dlg =
                new VolumeIncreaseCapacityDialog(
                    m_Parent,
                    m_Facade,
                    se.getVolume(),
                    m_HelpBroker);
            dlg.setVisible(true);
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to create a volume copy pair.
     */
    public void createVolumeCopy()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        VolumeInfo volInfo;
        VolumePerms perms;
        
        // For selection type 9, the reconfiguration check uses the snapshot's base volume while
        // the copy-source check uses the snapshot's own permissions; the cast requires that base
        // to be a VolumeInfo.
        if (se.getSelectionType() == 9)
        {
            volInfo = (VolumeInfo)se.getSnapshot().getBaseVolumeInfo();
            perms = se.getSnapshot().getPerms();
        }
        else
        {
            volInfo = se.getVolume();
            perms = se.getVolume().getPerms();

        }

        // Make sure the volume is not in a reconfiguration operation
        if (isVolumeInAReconfigurationOperation(volInfo))
        {
            // The reconfiguration test runs first, so a volume that fails both tests shows only
            // this message.
            MessageBox box = new MessageBox(m_Parent,
                                            Resource.getString("RECONFIGURATION_VOLUME_ERROR_TITLE"),
                                            Resource.getString("RECONFIGURATION_VOLUME_ERROR"),
                                            18,
                                            4,
                                            10);
            box.setVisible(true);
            return;
        }
        
        // Make sure the volume can be used as a copy source
        if (isVolumeAnUnavailableSource(perms))
        {
            // A false getCopySource() permission blocks the copy before the wizard opens.
            MessageBox box = new MessageBox(m_Parent,
                                            Resource.getString("TARGET_VOLUME_ERROR_TITLE"),
                                            Resource.getString("TARGET_VOLUME_ERROR"),
                                            18,
                                            4,
                                            10);
            box.setVisible(true);
            return;
        }
        

        CreateCopyWizard dlg;
        if (se.getSelectionType() == 9)
        {
            // For type 9 the wizard is given the snapshot itself rather than its base volume.
            dlg = new CreateCopyWizard(
                m_Parent,
                m_Facade,
                se.getSnapshot(),
                m_HelpBroker);
        }
        else
        {
            dlg = new CreateCopyWizard(
                m_Parent,
                m_Facade,
                se.getVolume(),
                m_HelpBroker);
        }
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to bring up the Copy Manager frame.
     */
    public void startCopyManagerFrame()
    {
        // A visible frame is only raised and focused. A hidden one is disposed and rebuilt, so the
        // new frame starts from the current selection. Without any frame, a new one is made.
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        if ((null != m_CopyManagerFrame) && (m_CopyManagerFrame.isVisible()))
        {
            m_CopyManagerFrame.toFront();
            m_CopyManagerFrame.requestFocus();
        }
        else if ((null != m_CopyManagerFrame) && (false == m_CopyManagerFrame.isVisible()))
        {
            m_CopyManagerFrame.dispose();
            m_CopyManagerFrame = new CopyManagerJFrame(
                m_Parent,
                se,
                m_Facade,
                m_HelpBroker);

            m_CopyManagerFrame.setVisible(true);
        }
        else if (null == m_CopyManagerFrame)
        {
            m_CopyManagerFrame = new CopyManagerJFrame(
                m_Parent,
                se,
                m_Facade,
                m_HelpBroker);

            m_CopyManagerFrame.setVisible(true);
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to create a mirror relationship between a source volume and a target volume.
     */
    public void createMirror()
    {
        StorageArrayInfo arrayinfo = m_Facade.getStorageArrayInfo();
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        // check the remote mirroring capability.
        if (!arrayinfo.getRemoteMirroringActive())
        {
            setCurrentTask(TASK_ACTIVATE_HELPER);
            setCurrentTaskDescription(Resource.getString("OPERATION_ACTIVATE_HELPER")); // NOI18N
            m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                    Resource.getString("MB_ACTIVATE_HELPER_TITLE"), // NOI18N
                    Resource.getString("MB_ACTIVATE_HELPER_TEXT"), // NOI18N
                    Resource.getString("MB_ACTIVATE_HELPER_BUTTON"), // NOI18N
                    2,
                    25,
                    10,
                    m_Facade);
            m_CurrentConfirmationBox.setActionListener(this);
            m_CurrentConfirmationBox.setVisible(true);
            return;
        }
        
        // make sure we don't have too many RVM mirrors
        if (arrayinfo.getMirrorProxyVolumeInfos().length >= arrayinfo.getFeatureParameters().getMaxMirrors())
        {
            // Uses >=, so the wizard is refused once the mirror count reaches the array's maximum.
            MessageBox msgbox = new MessageBox(
                m_Parent,
                Resource.getString("MB_MAX_RVM_TITLE"), // NOI18N
                Resource.getString("SS_CREATE_RVM_MAX_MIRRORS_EXISTING_MESSAGE"), // NOI18N
                18,
                4,
                10);
            msgbox.setVisible(true);
            return;
        }
        CreateRVMWizard dlg = new CreateRVMWizard(
                m_Parent,
                m_Facade,
                se.getVolume(),
                m_HelpBroker);
        // The wizard is centered over the main frame before it is shown.
        centerComponentOverMain(m_Parent, dlg);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to suspend a mirror relationship.
     */
    public void suspendMirror()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        MirrorProxyVolumeInfo item = se.getMirrorProxyVolumeInfo();
        // instanceof on a variable already of this type acts as a null check: without mirror info
        // in the event, nothing opens. The same guard appears in resume, write mode, ping test and
        // remove.
        if (item instanceof MirrorProxyVolumeInfo)
        {
            SuspendMirrorRelationshipDialog dlg = new SuspendMirrorRelationshipDialog(
                m_Parent,
                m_Facade,
                m_HelpBroker,
                (MirrorProxyVolumeInfo)item);
            dlg.setVisible(true);
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to resume a mirror relationship.
     */
    public void resumeMirror()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        MirrorProxyVolumeInfo item = se.getMirrorProxyVolumeInfo();
        if (item instanceof MirrorProxyVolumeInfo)
        {
            ResumeMirrorRelationshipDialog dlg = new ResumeMirrorRelationshipDialog(
                m_Parent,
                m_Facade,
                m_HelpBroker,
                (MirrorProxyVolumeInfo)item);
            dlg.setVisible(true);
        }
    }

    //--------------------------------------------------------------------
    /**
     * To change the role of the Mirror volumes to Primary
     */
    public void changeMirrorRoleToPrimary()
    {
        // 0 is the primary value that changeRole and handleException both switch on;
        // changeMirrorRoleToSecondary passes 1.
        changeRole(0);
    }

    //--------------------------------------------------------------------
    /**
     * To change the role of the Mirror volumes to Secondary
     */
    public void changeMirrorRoleToSecondary()
    {
        changeRole(1);
    }

    //--------------------------------------------------------------------
    /**
     * Method to bring up a dialog in order to change the mirror synchronization
     * priority.
     */
    public void changeMirrorSyncSettings()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        // The event's mirror info is passed straight through to the priority dialog.
        GlobalMirrorSyncPriorityDialog dlg = new GlobalMirrorSyncPriorityDialog(
            m_Parent,
            m_Facade,
            se.getMirrorProxyVolumeInfo(),
            m_HelpBroker);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to change a mirror write mode.
     */
    public void changeMirrorWriteMode()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        MirrorProxyVolumeInfo item = se.getMirrorProxyVolumeInfo();
        if (item instanceof MirrorProxyVolumeInfo)
        {
            // The mirror's current local write mode value is passed to the dialog together with
            // the mirror.
            int writeMode = ((MirrorProxyVolumeInfo)item).getLocalWriteMode().getValue();
            ChangeMirrorWriteModeDialog dlg = new ChangeMirrorWriteModeDialog(
                m_Parent,
                m_Facade,
                m_HelpBroker,
                (MirrorProxyVolumeInfo)item,
                writeMode);
            dlg.setVisible(true);
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to test the mirror communication.
     */
    public void testMirrorCommunication()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        MirrorProxyVolumeInfo item = se.getMirrorProxyVolumeInfo();
        if (item instanceof MirrorProxyVolumeInfo)
        {
            MirrorPingTest pingTest = new MirrorPingTest(
                m_Parent,
                m_Facade,
                (MirrorProxyVolumeInfo)item);
            // The ping test is started directly, with no prompt, task or busy window.
            pingTest.start();
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to remove a mirror relationship.
     */
    public void removeMirrorRelationship()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        MirrorProxyVolumeInfo item = se.getMirrorProxyVolumeInfo();
        if (item instanceof MirrorProxyVolumeInfo)
        {
            RemoveMirrorRelationshipDialog dlg = new RemoveMirrorRelationshipDialog(
                m_Parent,
                m_Facade,
                m_HelpBroker,
                (MirrorProxyVolumeInfo)item);
            dlg.setVisible(true);
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to upgrade the Mirror Repository.
     */
    public void upgradeMirrorRepository()
    {
        // The task set here is what makes actionPerformed reopen this wizard when a box fires
        // under TASK_RVM_UPGRADE_REPOSITORY.
        setCurrentTask(TASK_RVM_UPGRADE_REPOSITORY);
        setCurrentTaskDescription(Resource.getString("OPERATION_UPGRADE_REPOSITORY")); // NOI18N
        UpgradeMirrorRepositoriesWizard dlg = new UpgradeMirrorRepositoriesWizard(
                m_Parent,
                m_Facade,
                m_HelpBroker);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to create a new snapshot.
     */
    public void createSnapshot()
    {
        Object[] msgArgs = new Object[1];

        StorageArrayInfo arrayinfo = m_Facade.getStorageArrayInfo();
        // All snapshots on the array, scanned below to count those on the selected volume.
        SnapshotVolumeInfo[] snapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        int numberOfSnapshots = 0;
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        // The array-wide limit is checked before the per-volume one, so only one message is shown.
        if (arrayinfo.getSnapshotVolumeInfos().length >=
            arrayinfo.getFeatureParameters().getMaxSnapshots())
        {
            msgArgs[0] = new Integer(
                arrayinfo.getFeatureParameters().getMaxSnapshots());
            MessageBox msgbox = new MessageBox(
                m_Parent,
                Resource.getString("MB_MAX_SNAPSHOTS_TITLE"), // NOI18N
                MessageFormat.format(
                    Resource.getString("MB_MAX_SNAPSHOTS_CREATED"), msgArgs), // NOI18N
                18,
                4,
                10);
            msgbox.setVisible(true);
            return;
        }
        // count the number of snapshots for the volume
        for (int i=0; i<snapshots.length; i++)
        {
            // Only snapshots whose base is a VolumeInfo with a reference equal to the selected
            // volume's are counted.
            Object item = snapshots[i].getBaseVolumeInfo();
            if ((item instanceof VolumeInfo) &&
                (((VolumeInfo)item).getReference().equals(se.getVolume().getReference())))
            {
                numberOfSnapshots ++;
            }
        }
        // Example: with a per-base limit of 4 and 4 snapshots already counted, this message
        // appears and the wizard does not open.
        if (numberOfSnapshots >= arrayinfo.getFeatureParameters().getMaxSnapshotsPerBase())
        {
            msgArgs[0] = new Integer(
                arrayinfo.getFeatureParameters().getMaxSnapshotsPerBase());
            MessageBox msgbox = new MessageBox(
                m_Parent,
                Resource.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME_TITLE"), // NOI18N
                MessageFormat.format(
                    Resource.getString("MB_MAX_SNAPSHOTS_FOR_VOLUME"), msgArgs), // NOI18N
                18,
                4,
                10);
            msgbox.setVisible(true);
            return;
        }
        CreateSnapshotWizard dlg = new CreateSnapshotWizard(
                        m_Parent,
                        m_Facade,
                        se.getVolume(),
                        m_HelpBroker);
        // Center this dialog over main window when invoked from shortcut keys /toolbar button
        centerComponentOverMain(m_Parent, dlg);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to disable a snapshot.
     */
    public void startDisableSnapshot()
    {
        setCurrentTask(TASK_SNAPSHOT_DISABLE);
        setCurrentTaskDescription(Resource.getString("OPERATION_DISABLE_SNAPSHOT")); // NOI18N
        ConfirmationDialog dlg = new ConfirmationDialog(m_Parent,
                             Resource.getString("MB_DISABLE_SNAPSHOT_TITLE"), // NOI18N
                             Resource.getString("MB_DISABLE_SNAPSHOT_TEXT"), // NOI18N
                             UIManager.getIcon("OptionPane.warningIcon"), // NOI18N
                             "disable_snapshot", // NOI18N
                             m_HelpBroker);
        // Registering this handler makes windowClosed run disableSnapshot once the dialog closes
        // confirmed.
        dlg.addWindowListener(this);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to recreate a snapshot.
     */
    public void startRecreateSnapshot()
    {
        setCurrentTask(TASK_SNAPSHOT_RECREATE);
        setCurrentTaskDescription(Resource.getString("OPERATION_RECREATE_SNAPSHOT")); // NOI18N
        ConfirmationDialog dlg = new ConfirmationDialog(m_Parent,
                            Resource.getString("MB_RECREATE_SNAPSHOT_TITLE"), // NOI18N
                            Resource.getString("MB_RECREATE_SNAPSHOT_TEXT"), // NOI18N
                            UIManager.getIcon("OptionPane.warningIcon"), // NOI18N
                            "recreate_snapshot", // NOI18N
                            m_HelpBroker);
        // windowClosed calls recreateSnapshot only if this dialog closes confirmed.
        dlg.addWindowListener(this);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     *  Delete a volume
     */
    public void deleteVolume()
    {
        Object volume;
        SelectionEvent se;
        se = (SelectionEvent)getSavedSelectionEvent();

        // Picks the object to delete by selection type; the delete dialog takes a plain Object, so
        // volumes, snapshots and ghost volumes all pass through it.
        switch(se.getSelectionType())
        {
            case 1:
                volume = se.getVolume();
                break;
            case 9:
            case 27:
                volume = se.getSnapshot();
                break;
            case 16:
            case 25:
            case 32:
                volume = se.getGhostVolume();
                break;
            case 28:
            case 29:
                volume = se.getVolume();
                break;
            default:
                // Unknown selection types are traced at level 79 and no dialog opens.
                Trace.println(79,
                    "MenuAndToolBarlistener.handleActionPerformed(): delete volume - " + // NOI18N
                    "unknown selection type " + se.getSelectionType()); // NOI18N
                return;
        }
        GlobalVolumeDeleteDialog dlg;
        dlg = new GlobalVolumeDeleteDialog(m_Parent,
                                             m_Facade,
                                             volume,
                                             m_HelpBroker);

        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     *  Rename a volume
     */
    public void renameVolume()
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        // Type 9 renames the snapshot from the event; every other type renames the event's volume.
        if (se.getSelectionType() == 9)
        {
            Rename renameDialog = new Rename(m_Parent, se.getSnapshot(), m_Facade,
                                             m_HelpBroker);
            renameDialog.setVisible(true);
        }
        else
        {
            Rename renameDialog = new Rename(m_Parent, se.getVolume(), m_Facade,
                                             m_HelpBroker);
            renameDialog.setVisible(true);
        }

    }

    //--------------------------------------------------------------------
    /**
     *  Shows volume properties
     */
    public void showVolumeProperties()
    {
        JFrame topFrame;
        topFrame = m_Parent;
        
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        // Each selection type gets its own properties dialog; an unlisted type opens nothing.
        switch(se.getSelectionType())
        {
            case 1:
                VolumeProperties dlg = 
                    new VolumeProperties(
                        topFrame,
                        m_Facade,
                        se.getVolume(),
                        m_HelpBroker);
                dlg.setVisible(true);
                break;
            case 10:
                RepositoryVolumeProperties repositoryProperties = 
                    new RepositoryVolumeProperties(
                        topFrame,
                        m_Facade,
                        se.getVolume(),
                        m_HelpBroker);
                repositoryProperties.setVisible(true);
                break;
            case 9:
            case 27:
                //Show Snapshot Properties
                SnapshotProperties snapProperties = 
                    new SnapshotProperties(
                        topFrame,
                        m_Facade,
                        se.getSnapshot(),
                        m_HelpBroker);
                snapProperties.setVisible(true);
                break;
            case 30:
                // When the mirror's base is a VolumeInfo, the six-argument constructor is called
                // with false; otherwise the five-argument constructor is used.
                Object baseVolume = se.getMirrorProxyVolumeInfo().getBaseVolumeInfo();
                MirrorVolumeProperties mirrorProperties;
                if (baseVolume instanceof VolumeInfo)
                {
                    mirrorProperties = 
                        new MirrorVolumeProperties(
                            topFrame,
                            m_Facade,
                            se.getMirrorProxyVolumeInfo(),
                            m_HelpBroker,
                            false);
                }
                else
                {
                    mirrorProperties = 
                        new MirrorVolumeProperties(
                            topFrame,
                            m_Facade,
                            se.getMirrorProxyVolumeInfo(),
                            m_HelpBroker);
                }
                mirrorProperties.setVisible(true);
                break;

            // Types 28 and 29 always use the six-argument constructor with true.
            case 28:
            case 29:
                MirrorProxyVolumeInfo mpvi = se.getMirrorProxyVolumeInfo();
                MirrorVolumeProperties vp = 
                    new MirrorVolumeProperties(
                        topFrame,
                        m_Facade,
                        mpvi,
                        m_HelpBroker,
                        true);
                vp.setVisible(true);
                break;

            case 33:
                MirrorRepositoryVolumeProperties drvp = 
                    new MirrorRepositoryVolumeProperties(
                        topFrame,
                        m_Facade,
                        se.getVolume(),
                        m_HelpBroker);
                drvp.setVisible(true);
                break;
            default:
                break;
        }
    }

    //--------------------------------------------------------------------
    /**
     * Method to start formatting volumes.
     */
    public void startFormatVolume()
    {
        setCurrentTask(TASK_FORMAT_VOLUME);
        setCurrentTaskDescription(Resource.getString("OPERATION_FORMAT_VOLUME")); // NOI18N
        // Unlike the snapshot dialogs, this one has no help id.
        ConfirmationDialog dlg = new ConfirmationDialog(m_Parent,
                            Resource.getString("MB_FORMAT_VOLUME_TITLE"), // NOI18N
                            Resource.getString("MB_FORMAT_VOLUME_TEXT"), // NOI18N
                            UIManager.getIcon("OptionPane.warningIcon")); // NOI18N
        dlg.addWindowListener(this);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Method to start redistributing volumes.
     */
    public void startRedistributeVolumes()
    {
        // The work starts from windowClosed on response 14, not from actionPerformed, whose case
        // for this task does nothing.
        setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
        setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES")); // NOI18N
        MessageBox dlg = new MessageBox(m_Parent,
                            Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"), // NOI18N
                            Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"), // NOI18N
                            Resource.getIcon(getClass(), "MB_ICON_REDISTRIBUTE_VOLUMES"), // NOI18N
                            8,
                            11);
        dlg.addWindowListener(this);
        dlg.setVisible(true);
    }

    //--------------------------------------------------------------------
    /**
     * Find the source volume associated with a target volume
     */
    public void findSourceVolume()
    {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        VolumeInterface selectedVolume = selectionEvent.getVolume();
        
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        VolumeCopy volumeCopyPairInfo =
            storageArrayInfo.getVolumeCopySourceInfoFor(selectedVolume.getSymbolReference());
        
        // A null result means no copy pair was found for the selected volume, and no navigation
        // happens.
        if (volumeCopyPairInfo != null)
        {
            AbstractVolRef sourceVolumeRef = volumeCopyPairInfo.getSourceVolume();
            ((MainFrame)m_Parent).getConfigurationView().findVolume(sourceVolumeRef);
        }
    }

    // Find the target volume associate with a source volume
    public void findTargetVolume()
    {
        SelectionEvent se;
        VolumeInterface baseVolume = null;

        se = (SelectionEvent) getSavedSelectionEvent();
        // A type 9 selection looks up copy targets of the snapshot; other types use the volume.
        if (se.getSelectionType() == 9)
        {
            baseVolume = se.getSnapshot();
        }
        else
        {
            baseVolume = se.getVolume();
        }
            
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        VolumeCopyInfo[] targetPairs =
            storageArrayInfo.getVolumeCopyTargetInfosFor(baseVolume.getSymbolReference());
        // Exactly one target is selected directly. Several targets open a chooser whose closing is
        // handled by a closure. No targets does nothing.
        if (targetPairs.length == 1)
        {
            LegacyVolRef targetVolumeRef = targetPairs[0].getTargetVolume();
            ((MainFrame)m_Parent).getConfigurationView().findVolume(targetVolumeRef);
        }
        else if (targetPairs.length > 1)
        {
            // let the user pick one of several targets
            SelectTargetVolume selectTargetVolume = new SelectTargetVolume(m_Parent, targetPairs);
            selectTargetVolume.addWindowListener(
                new VolumeMenuHandlerClosure(this, selectTargetVolume));
            selectTargetVolume.setVisible(true);
        }
    }

    //--------------------------------------------------------------------
    /**
     * Go to the volume associate with a Snapshot or Ghost object.
     * This method takes the place of finding the volume associated with
     * a Snapshot Volume, its Repository volume, and the Ghost volume.
     */
    public void findVolume()
    {
        SelectionEvent selectionEvent = null;
        AbstractVolRef volumeRef = null;

        selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // Types 9 and 27 jump from the snapshot to its repository; type 10 jumps from the selected
        // volume to its snapshot; type 26 jumps from the ghost volume to its snapshot.
        switch(selectionEvent.getSelectionType())
        {
            case 9:
            case 27:
                volumeRef = selectionEvent.getSnapshot().getRepositoryVolume();
                break;
            case 10:
                StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
                volumeRef = storageArrayInfo.getSnapshotVolumeInfoFor(
                    selectionEvent.getVolume().getVolumeRef()).getSnapshotRef();
                break;
            case 26:
                storageArrayInfo = m_Facade.getStorageArrayInfo();
                volumeRef = storageArrayInfo.getSnapshotVolumeInfoFor(
                    selectionEvent.getGhostVolume().getVolumeRef()).getSnapshotRef();
                break;
            default:
                Trace.println(79, 
                              "Unknown SelectionEvent type in VolumeMenuHandler.findVolume()."); // NOI18N
                break;
        }

        ((MainFrame)m_Parent).getConfigurationView().findVolume(volumeRef);
    }

    /**
     * Validates the requested slot, records the new owner and shows the confirmation box; the
     * change itself starts only when the box is accepted.
     */
    private void changeVolumeOwnership(int controllerSlot)
    {
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();

        Controller currentManagerInfo = se.getVolume().getCurrentManagerInfo();
        
        Controller preferredManagerInfo = se.getVolume().getPreferredManagerInfo();
        
        // Returns only when both the current and the preferred owner already sit in the requested
        // slot. For example, slot 1 requested with current 2 and preferred 1 still proceeds.
        if ((controllerSlot == currentManagerInfo.getPhysicalLocation().getSlot()) && 
            (controllerSlot == preferredManagerInfo.getPhysicalLocation().getSlot()))
        {
            return;
        }

        ControllerInfo[] controllerInfo =
                m_Facade.getStorageArrayInfo().getControllerInfos();

        // Find out which controller is in the requested slot
        for (int i=0; i<controllerInfo.length; i++)
        {
            // The first controller reporting the requested slot becomes the new owner.
            if (controllerSlot == controllerInfo[i].getPhysicalLocation().getSlot())
            {
                m_NewVolumeOwner = controllerInfo[i];
                break;
            }
        }

        MirrorProxyVolume mirrorVolume = 
                m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(se.getVolume());
                
        // A volume in a mirror relationship whose local role value is 0 gets the mirror-specific
        // text; both branches otherwise build the same box.
        if ((mirrorVolume != null) && (mirrorVolume.getLocalRole().getValue() == 0))
        {
            m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                            Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"), // NOI18N
                                            Resource.getString("MB_CHANGE_MIRROR_OWNER_TEXT"), // NOI18N
                                            Resource.getIcon(getClass(),"MB_ICON_CHANGE_OWNER_DIALOG"), // NOI18N
                                            8,
                                            11,
                                            m_Facade
            );
            m_CurrentConfirmationBox.setActionListener(this);
            m_CurrentConfirmationBox.setVisible(true);        
        }               
        else
        {
            m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                            Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"), // NOI18N
                                            Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT"), // NOI18N
                                            Resource.getIcon(getClass(),"MB_ICON_CHANGE_OWNER_DIALOG"), // NOI18N
                                            8,
                                            11,
                                            m_Facade
            );
            m_CurrentConfirmationBox.setActionListener(this);
            m_CurrentConfirmationBox.setVisible(true);
        }            
    }

    private void changeVolumeOwnership()
    {
        // Runs without a busy window; the ownership box stays open until done() or handleException
        // closes it.
        VolumeMenuHandlerClosure2 changeVolumeOwnershipThread
                = new VolumeMenuHandlerClosure2(
                                 this,
                                 this);
        changeVolumeOwnershipThread.start();
    }

    private void changeVolumeOwnershipSuccessful()
    {
        m_CurrentConfirmationBox.done();
        
        
        // The success box appears only when capability 5 is enabled, and then with the extra note
        // appended; otherwise success is silent once the box closes.
        if (m_Facade.getStorageArrayInfo().isCapabilityEnabled(5))
        {
            MessageBox dlg = new MessageBox(m_Parent,
                Resource.getString("MB_CHANGE_OWNER_VOLUME_SUCCESS_TITLE"),
                Resource.getString("MB_CHANGE_OWNER_VOLUME_SUCCESS_TEXT") +
                Resource.getString("MB_CHANGE_OWNER_NOTE"),
                3,
                4,
                10);

            dlg.setVisible(true);
            
        }        
    }

    private void setSegmentSize(int segmentSize)
    {
        Object[] msgArgs = new Object[1];

        VolumeInfo volInfo = ((SelectionEvent)getSavedSelectionEvent()).getVolume();

        // Choosing the size the volume already has shows nothing, but the task set in
        // changeSegmentSize stays current.
        if (segmentSize == volInfo.getSegmentSize())
        {
            // no change in the existing segment size
            return;
        }

        // Stored so the post-confirmation step can compare it again.
        m_SegmentSize = segmentSize;

        // Integer division for the message: 131072 becomes "128", and any value under 1024 shows
        // "0".
        msgArgs[0] = Integer.toString(segmentSize / 1024);
        String message = (MessageFormat.format(Resource.getString("MB_SEGMENT_SIZE_DIALOG_TEXT"), msgArgs)); // NOI18N

        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                        Resource.getString("MB_SEGMENT_SIZE_DIALOG_TITLE"), // NOI18N
                                        message,
                                        Resource.getIcon(getClass(),"MB_ICON_VOL_SEGMENT_SIZE"), // NOI18N
                                        8,
                                        11,
                                        m_Facade);
        m_CurrentConfirmationBox.setActionListener(this);

        m_CurrentConfirmationBox.setVisible(true);
    }

    private void setSegmentSize()
    {
        // The volume is re-read from the saved selection, which may have changed while the prompt
        // was open.
        VolumeInfo volInfo = ((SelectionEvent)getSavedSelectionEvent()).getVolume();

        if (volInfo.getSegmentSize() == m_SegmentSize)
        {
            // no change in segment size
            return;
        }

        // The closure receives the volume and the open box.
        VolumeMenuHandlerClosure3 segmentSizeThread = new VolumeMenuHandlerClosure3(this, volInfo, m_CurrentConfirmationBox);
        segmentSizeThread.start();
    }

    /**
     * Method to change a local role of the given mirror volume
     * @param role - the new local role
     */
    private void changeRole(int role)
    {
        Object[] msgArgs = new Object[1];
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();

        Trace.println(64,
                                  "Entering VolumeMenuHandler::changeRole."); // NOI18N
        String message;
        // The task is set before either prompt, so windowClosed and actionPerformed both dispatch
        // to changeRoleUnforce.
        setCurrentTask(TASK_CHANGE_ROLE_UNFORCE);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_ROLE_UNFORCE")); // NOI18N
        m_ToRole = role;
        m_MirrorInfo = se.getMirrorProxyVolumeInfo();
        // A change to secondary for a base volume uses a ConfirmationDialog whose text counts its
        // snapshots; with 3 snapshots, {0} is 3. No box exists on this path, hence the null.
        if ((m_ToRole == 1) &&
             se.getVolume().isBaseVolume())
        {
            m_CurrentConfirmationBox = null;
            // change the message text in case the base volume has snapshots
            msgArgs[0] = new Integer(m_Facade.getStorageArrayInfo().
                                      getSnapshotVolumeInfosInVolume(se.getVolume().getVolumeRef()).length);
            ConfirmationDialog dlg = new ConfirmationDialog(m_Parent,
                                 Resource.getString("MB_TO_SECONDARY_SNAPSHOT_TITLE"), // NOI18N
                                 MessageFormat.format(Resource.getString("MB_TO_SECONDARY_UNFORCE_SNAPSHOT_TEXT"), msgArgs), // NOI18N
                                 UIManager.getIcon("OptionPane.warningIcon")); // NOI18N
            dlg.addWindowListener(this);
            dlg.setVisible(true);
            return;
        }
        String title;
        String helpID;
        // Only 0 and 1 produce a prompt; any other role is traced and nothing is shown.
        switch(m_ToRole)
        {
            case 0:
                title = Resource.getString("MB_TO_PRIMARY_TITLE"); // NOI18N
                message = Resource.getString("MB_TO_PRIMARY_UNFORCE_TEXT"); // NOI18N
                helpID = "change_to_primary"; //NOI18N
                break;
            case 1:
                title = Resource.getString("MB_TO_SECONDARY_TITLE"); // NOI18N
                message = Resource.getString("MB_TO_SECONDARY_UNFORCE_TEXT"); // NOI18N
                helpID = "change_to_secondary"; //NOI18N
                break;
            default:
                Trace.println(64,
                                  "Wrong mirror role to change to."); // NOI18N
                return;
        }
        m_CurrentConfirmationBox = new AMWConfirmationBox(
                        m_Parent,
                        title,
                        message,
                        2,
                        23,
                        11,
                        m_Facade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setHelpID(m_HelpBroker, helpID);
        m_CurrentConfirmationBox.setVisible(true);
    }


    /**
     * Method to change a local role of the given mirror volume
     */
    private void changeRoleUnforce()
    {
        // The closure receives this handler, so the outcome arrives in done() or handleException
        // under TASK_CHANGE_ROLE_UNFORCE.
        VolumeMenuHandlerClosure4 changeRoleThread = new VolumeMenuHandlerClosure4(this, this);
        changeRoleThread.start();
    }

    /**
     * Method to force change a local role of the given mirror volume
     */
    private void changeRoleForce()
    {
        // The closure receives the forced-change box created in handleException, which is the
        // current box by then.
        VolumeMenuHandlerClosure5 changeRoleThread = new VolumeMenuHandlerClosure5(this, m_CurrentConfirmationBox);
        changeRoleThread.start();
    }

    /**
     * Do the recreate snapshot in a separate thread
     */
    private void recreateSnapshot()
    {
        // Need to do the recreate in a separate thread
        showBusyWindow();
        // The busy window is shown before the thread starts; done() or handleException hides it.
        VolumeMenuHandlerClosure6 recreateThread = new VolumeMenuHandlerClosure6(
                                                    this, this);
        recreateThread.start();
    }

    /**
     * Do the disable snapshot in a separate thread
     */
    private void disableSnapshot()
    {
        // Need to do the disable in a separate thread
        showBusyWindow();
        VolumeMenuHandlerClosure7 deleteThread = new VolumeMenuHandlerClosure7(
                                                    this, this);
        deleteThread.start();
    }

    /**
     * Do the format in a separate thread
     */
    private void formatVolume()
    {
        // Need to do the format in a separate thread
        showBusyWindow();
        VolumeMenuHandlerClosure8 formatThread = new VolumeMenuHandlerClosure8(
                                                    this, this);
        formatThread.start();
    }

    private void redistributeVolumes()
    {
        VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
        // Capability 5 decides only whether the progress dialog shows its ownership note.
        boolean mi_IsAVTEnabled = m_Facade.getStorageArrayInfo().isCapabilityEnabled(5);

        // Every volume on the array is handed to the sequencer, and performOp handles them one at
        // a time.
        RedistributeVolumeTaskSequencer seq = new RedistributeVolumeTaskSequencer(m_Facade,volumeInfos);

        // The progress dialog is built from the sequencer before seq.start() is called.
        RedistributeProgressDialog progDlg = new RedistributeProgressDialog(this,
                                                                            m_Parent,
                                                                            seq,
                                                                            Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE"), // NOI18N
                                                                            mi_IsAVTEnabled);
        seq.start();
    }

    /**
     * Check to see if the VolumeInfo is in a reconfiguration operation
     */
    private boolean isVolumeInAReconfigurationOperation(VolumeInfo volInfo)
    {
        // Action values 5 through 10 inclusive count as reconfiguration; 4 or 11 do not.
        // validateFreeExtent blocks only 5, 7, 9 and 10, so 6 and 8 block a copy but not volume
        // creation.
        if ((volInfo.getAction().getValue() == 5) ||
            (volInfo.getAction().getValue() == 6) ||
            (volInfo.getAction().getValue() == 7) ||
            (volInfo.getAction().getValue() == 8) ||
            (volInfo.getAction().getValue() == 9) ||
            (volInfo.getAction().getValue() == 10))
        {
            return true;
        }
        return false;
    }

    /**
     * Check to see if the VolumePerms do not allow the volume to be
     * the source of a Volume Copy pair
     */
    private boolean isVolumeAnUnavailableSource(VolumePerms volPerms)
    {
        // Returns the negation of the copy-source permission.
        if (volPerms.getCopySource())
        {
            return false;
        }
        return true;
    }

    private void showBusyWindow()
    {
        // The window is created once and reused; toFront keeps it above the main frame.
        if (null == m_BusyWindow)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        // Does nothing if the busy window was never created.
        if (null != m_BusyWindow)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    /**
     * Method to validate the selected free extent.  Verifies that the
     * volume group is optimal, has no hot spare in use and no offline drive,
     * and has no volume undergoing reconfiguration.
     */
    boolean validateFreeExtent(FreeExtentInfo info)
    {
        // The checks run in order, and the first failure shows its message and returns false, so
        // at most one reason is shown.
        VolumeGroupRef vgRef = info.getVolumeGroupRef();
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

        VolumeInfo[] volumeInfos = arrayInfo.getVolumeInfosInVolGroup(vgRef);
        DriveInfo[] driveInfos = arrayInfo.getDriveInfosInVolGroup(vgRef);

        // Cannot create volumes on a degraded volume group.
        if(arrayInfo.getVolumeGroupInfoFor(vgRef).getVolumeGroupState() != 0)
        {
            // Any volume group state other than 0 rejects the extent.
            MessageBox dlg = new MessageBox(
                m_Parent,
                Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), // NOI18N
                Resource.getString("MB_VOLUME_GROUP_NOT_OPTIMAL_MSG"), // NOI18N
                2,
                4,
                10);
            dlg.setVisible(true);
            return false;
        }

        for(int i=0; i<driveInfos.length; i++)
        {
            // A single drive with the hot-spare flag or the offline flag is enough to reject,
            // checked per drive in that order.
            if(driveInfos[i].getHotSpare())
            {
                // HS in use.
                MessageBox dlg = new MessageBox(
                    m_Parent,
                    Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), // NOI18N
                    Resource.getString("MB_HOT_SPARE_IN_USE_MSG"), // NOI18N
                    2,
                    4,
                    10);
                dlg.setVisible(true);
                return false;
            }
            if(driveInfos[i].getOffline())
            {
                MessageBox dlg = new MessageBox(
                    m_Parent,
                    Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), // NOI18N
                    Resource.getString("MB_DRIVE_OFFLINE_MSG"), // NOI18N
                    2,
                    4,
                    10);
                dlg.setVisible(true);
                return false;
            }
        }

        // Cannot create volume when a volume in a volume group is
        // undergoing reconfiguration.
        for(int i=0; i<volumeInfos.length; i++)
        {
            // Any volume in the group with action 5, 7, 9 or 10 rejects the extent.
            int volAction = volumeInfos[i].getAction().getValue();
            if(volAction == 5 || volAction == 7 || volAction == 10 || volAction == 9)
            {
                MessageBox dlg = new MessageBox(
                    m_Parent,
                    Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), // NOI18N
                    Resource.getString("MB_INVALID_FREE_EXTENT_MSG"), // NOI18N
                    2,
                    4,
                    10);
                dlg.setVisible(true);
                return false;
            }
        }

        return true;
    }

    //**********************************************************************
    // ----------------------------  Classes  -----------------------------
    //**********************************************************************

    //--------------------------------------------------------------------
    class RedistributeVolumeTaskSequencer extends AMWGuiTaskSequencer
    {
        public RedistributeVolumeTaskSequencer(
            StorageArrayFacade facade,
            Object[] paramArray)
        {
            super(facade, paramArray);
        }

        public Object performOp(Object parameter) throws Exception
        {
            // Each parameter is one VolumeInfo from the array passed to the constructor.
            VolumeInfo volumeInfo = (VolumeInfo)parameter;
            StorageArrayInfo info = m_Facade.getStorageArrayInfo();

            // Volumes already on their preferred controller are skipped; the others are assigned
            // to it. performOp returns null in both cases.
            if(volumeInfo.getCurrentManagerInfo().equals(volumeInfo.getPreferredManagerInfo()))
            {
                // The current controller owner matches the preferred,
                // nothing to do
                return null;
            }
            else
            {
                // We have a mismatch between the preferred controller
                // and the current so try to assign ownership
                ControllerInfo preferredController = info.getControllerInfoFor(volumeInfo.getPreferredManager());

                m_Facade.assignVolumeOwnership(volumeInfo, preferredController);
            }
            return null;
        }
    }

    /**
     * Progress dialog for a RedistributeVolume task sequencer.  We only want
     * to display the note for changing volume ownership if the AVT feature is
     * enabled.
     */
    static class RedistributeProgressDialog extends SequencerVolumeProgressDialog
    {
        /**
         * Set from capability 5 by redistributeVolumes; decides whether a note is returned.
         */
        private boolean mi_IsAVTEnabled = false;
        private final VolumeMenuHandler handler;

        public RedistributeProgressDialog(
            final VolumeMenuHandler handler,
            Window parent,
            AMWGuiTaskSequencer sequencer,
            String title,
            boolean mi_IsAVTEnabled)
        {
            super(parent, sequencer, title);
            this.handler = handler;
            this.mi_IsAVTEnabled = mi_IsAVTEnabled;
        }

        /**
         * Returns the ownership-change note only when the flag is set, and null otherwise.
         */
        public String getStaticProgressNote()
        {
            if(mi_IsAVTEnabled)
            {
                return Resource.getString("VOLUME_CHANGE_OWNER_NOTE"); // NOI18N
            }
            else
            {
                return null;
            }
        }

    }
}

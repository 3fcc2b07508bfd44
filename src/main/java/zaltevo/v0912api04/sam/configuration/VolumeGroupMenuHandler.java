/*
 * Handles the volume-group actions of a storage-array management menu: locating, changing
 * controller ownership, changing RAID level, deleting, defragmenting, placing online or offline,
 * initializing, reviving, checking redundancy and adding capacity. Most actions take two steps: a
 * public entry point records the current task and its description, then shows a confirmation
 * window with this handler as listener. The reply arrives in actionPerformed (for
 * AMWConfirmationBox) or windowClosed (for ConfirmationDialog), which switch on the current task
 * and start the matching BackgroundTask. Results come back through done or handleException, which
 * also switch on the current task, so the task an entry point sets must still be current when
 * these callbacks run. The saved selection event supplies the volume group at every step.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.Locate;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.main.AddCapacity;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.sam.util.DeleteVolumeTaskSequencer;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.MirrorProxyVolume;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.VolumeGroupRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class VolumeGroupMenuHandler extends AbstractActionMenuHandler implements BackgroundTaskComplete, ActionListener
{

    /**
     * Task ids are compared in the switches of actionPerformed, done, handleException and
     * windowClosed, so each must stay distinct.
     */
    public static final int TASK_CHANGE_VOLUME_GROUP_OWNERSHIP = 1;
    public static final int TASK_SET_RAID_LEVEL = 2;
    public static final int TASK_DELETE_VOLUME_GROUP = 3;
    public static final int TASK_VOLUME_GROUP_LOCATE = 4;
    public static final int TASK_DEFRAG_VOLUME_GROUP = 10;
    public static final int TASK_PLACE_ONLINE = 12;
    public static final int TASK_PLACE_OFFLINE = 13;
    public static final int TASK_INITIALIZE_VOLUME_GROUP = 14;
    public static final int TASK_REVIVE_VOLUME_GROUP = 15;
    public static final int TASK_CHECK_REDUNDANCY = 16;
    public static final int TASK_ADD_FREE_CAPACITY = 17;

    //
    // Task Keys
    //
    public static final String CHANGE_VG_OWNERSHIP_A = "changeOwnershipToA";
    /**
     * Each task key string equals the name of a public method of this class. Some entry points
     * also pass a key as the task description, and that key is what error dialogs then show.
     */
    public static final String CHANGE_VG_OWNERSHIP_B = "changeOwnershipToB";
    public static final String SET_RAID_LEVEL_0 = "changeRaidLevel0";
    public static final String SET_RAID_LEVEL_1 = "changeRaidLevel1";
    public static final String SET_RAID_LEVEL_3 = "changeRaidLevel3";
    public static final String SET_RAID_LEVEL_5 = "changeRaidLevel5";
    public static final String DELETE_VOLUME_GROUP = "deleteVolumeGroup";
    public static final String VOLUME_GROUP_LOCATE = "locateVolumeGroup";
    public static final String DEFRAG_VOLUME_GROUP = "startDefragment";
    public static final String PLACE_ONLINE = "placeVolumeGroupOnline";
    public static final String PLACE_OFFLINE = "startPlaceVolumeGroupOffline";
    public static final String INITIALIZE_VOLUME_GROUP = "startInitVolumeGroup";
    public static final String REVIVE_VOLUME_GROUP = "startReviveVolumeGroup";
    public static final String CHECK_REDUNDANCY = "redundancyCheck";
    public static final String ADD_FREE_CAPACITY = "addFreeCapacity";
    private static final int VOLUME_FORMAT_SLEEP_PERIOD = 500;

    /**
     * Created on first use by showBusyWindow and reused afterwards. It stays null until then,
     * which is why hideBusyWindow checks for null.
     */
    private BusyWindow m_BusyWindow;

    /**
     * Parent frame for every dialog, message box and busy window this handler opens.
     */
    JFrame m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Used to delay confirmation of long running operations
     */
    private AMWConfirmationBox m_CurrentConfirmationBox = null;
    /**
     * Passed on to delete-related dialogs and the add-capacity window so that they can offer help.
     */
    HelpBroker m_HelpBroker;

    /**
     * Change ownership vars
     */
    ControllerInfo m_NewGroupOwner = null;

    /**
     * Raid Level setting vars
     */
    RAIDLevel m_RaidLevel = new RAIDLevel();

    /**
     * Holds -1 until setRaidLevel records a level that differs from the group's current one.
     */
    private int m_NewRaidLevel = -1;

    /**
     * volume group initialization vars
     */
    VolumeInfo[] m_Volumes;

    //**********************************************************************************************************************

    public VolumeGroupMenuHandler(JFrame parent, StorageArrayFacade saFacade, HelpBroker helpBroker)
    {
        // Only stores references. No dialog or busy window is created until an action runs.
        m_Parent = parent;
        m_StorageArrayFacade = saFacade;
        m_HelpBroker = helpBroker;
    }

    public void locateVolumeGroup()
    {
        // The selection saved by the menu framework names the volume group. Every action here
        // reads it this way rather than taking the group as an argument.
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
        locate.locateVolumeGroup(selectionEvent.getVolumeGroup());
    }

    /**
     * Method changeOwnershipToA
     *
     *
     */
    public void changeOwnershipToA()
    {
        // Slot number 1 is compared with each controller's physical slot in
        // changeVolumeGroupOwnership.
        changeVolumeGroupOwnership(1);
    }

    /**
     * Method changeOwnershipToB
     *
     *
     */
    public void changeOwnershipToB()
    {
        // Slot number 2 is compared with each controller's physical slot in
        // changeVolumeGroupOwnership.
        changeVolumeGroupOwnership(2);
    }

    /**
     * Method changeVolumeGroupOwnership
     *
     *
     */
    public void changeVolumeGroupOwnership(int requestedNewOwner)
    {
        //detect mirrored volumes, altering the confirm message if needed
        //check if only A or B owns the volumegroup
        //if so do not allow the change to the current owner
        //set new controllerinfo for this requested owner
        //check if we already own this controller info with the passed in id
        //if so dont show the modal dialog
        boolean mirrorVolumeFound = false;
        // The counters below sort each volume by the slot of its current and preferred controller.
        // A volume counts toward A or B only if both slots agree; any other combination counts as
        // mixed.
        boolean snapVolumeFound = false;
        int vgOwnerA = 0;
        int vgOwnerB = 0;
        int vgOwnerMixed = 0;
        int controller1SlotNumber = 1;
        int controller2SlotNumber = 2;
        int controller1SlotCount = 0;
        int controller2SlotCount = 0;

        // The current task is set before the early returns below. So a request the method refuses
        // still changes getCurrentTask and the description.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        setCurrentTask(TASK_CHANGE_VOLUME_GROUP_OWNERSHIP);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));

        VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(event.getVolumeGroup().getVolumeGroupRef());

        //see if the volumes have mirrors or snapshots
        for(int i = 0; i < volumes.length; i++)
        {
            // Scan for mirror proxy volumes and snapshots.
            if(storageArrayInfo.getMirrorProxyVolumeInfoFor(volumes[i]) != null)
                mirrorVolumeFound = true;
            // A snapshot alone does not change the message below. It only matters when a mirror
            // proxy was also found.
            if(volumes[i].getSnapshots() != null)
                snapVolumeFound = true;

            // Should be able to check the VolumeInfo.getPreferredManagerInfo().getPhysicalLocation().getSlot()
            // and compare that to the controller being requested for ownership.
            int currentControllerSlotNumber = (volumes[i].getCurrentManagerInfo()).getPhysicalLocation().getSlot();
            // Example: volume 1 current 1 / preferred 1 adds to A; volume 2 current 2 / preferred
            // 1 adds to mixed. With mixed at 1, neither early return applies, so a request for
            // either slot goes on to the dialog.
            int preferredControllerSlotNumber = (volumes[i].getPreferredManagerInfo()).getPhysicalLocation().getSlot();
            // With an empty group all three counters stay 0. Neither early return then fires and
            // the dialog is still shown.
            if(currentControllerSlotNumber == controller1SlotNumber && preferredControllerSlotNumber == controller1SlotNumber)
                vgOwnerA++;
            else if(currentControllerSlotNumber == controller2SlotNumber && preferredControllerSlotNumber == controller2SlotNumber)
                vgOwnerB++;
            else
                vgOwnerMixed++;
        }

        // A mixed volume group can be used to set either controller 1 or 2.
        if(vgOwnerMixed == 0 && vgOwnerB == 0 && vgOwnerA > 0 && requestedNewOwner == controller1SlotNumber)
            return; // Only owned by A and Controller 1 requested for ownership.
        else if(vgOwnerMixed == 0 && vgOwnerA == 0 && vgOwnerB > 0 && requestedNewOwner == controller2SlotNumber)
            return; // Only owned by B and Controller 2 requested for ownership.

        // Set new controller info for this requested owner.
        m_NewGroupOwner = null;
        // Picks the first controller whose physical slot equals the requested number. That
        // controller becomes the target the background task assigns.
        ControllerInfo[] allControllerInfo = (m_StorageArrayFacade.getStorageArrayInfo()).getControllerInfos();
        for (int i = 0; i < allControllerInfo.length; i++)
        {
            if (requestedNewOwner == allControllerInfo[i].getPhysicalLocation().getSlot())
            {
                m_NewGroupOwner = allControllerInfo[i];
                break;
            }
        }

        //check for any mirrored volumes
        String confirmationMessage = null;
        // The combined text needs both flags; a mirror alone selects the mirror text; every other
        // case falls back to the plain ownership text.
        if(snapVolumeFound && mirrorVolumeFound == true)
            confirmationMessage = Resource.getString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");
        else if(mirrorVolumeFound == true)
            confirmationMessage = Resource.getString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
        else
            confirmationMessage = Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT");

        //create confirmation dialog, change imageicon as needed
        m_CurrentConfirmationBox = new AMWConfirmationBox(
            m_Parent,
            Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"),
            confirmationMessage,
            Resource.getIcon(this.getClass(), "MB_ICON_CHANGE_OWNER_DIALOG"),
            8,
            11,
            m_StorageArrayFacade);
        // Confirming this box calls actionPerformed. Because the current task is
        // TASK_CHANGE_VOLUME_GROUP_OWNERSHIP, that runs the private overload below.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Method changeVolumeGroupOwnership
     *
     *
     */
    private void changeVolumeGroupOwnership()
    {
        /* Start up the background task to do the change */
        BackgroundTask uiTask =
               new BackgroundTask(this)
               {
                   // Runs the ownership change as a background task with this handler as its
                   // argument. The handler implements BackgroundTaskComplete, and for this task
                   // done closes the confirmation box and handleException does the same on
                   // failure.
                   public void performOp() throws ManagementOperationFailedException
                   {
                       // The selection is read again when the task runs, not captured when it was
                       // created.
                       SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
                       m_StorageArrayFacade.assignVolumeGroupOwnership(event.getVolumeGroup(), m_NewGroupOwner);
                   }
               };

        uiTask.start();
    }

    /**
     * Method changeVolumeGroupOwnershipSuccessful
     *
     */
    private void changeVolumeGroupOwnershipSuccessful()
    {
        // Closes the confirmation box that was kept open while the change ran.
        m_CurrentConfirmationBox.done();
        // The success note appears only when the array reports capability 5 as enabled. Otherwise
        // the box just closes without a message.
        if(m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5))
        {
            // Builds one message from the success text followed by the ownership note.
            StringBuffer sb = new StringBuffer();
            sb.append(Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TEXT"));
            sb.append(Resource.getString("MB_CHANGE_OWNER_NOTE"));
            MessageBox mb = new MessageBox(
                m_Parent,
                Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TITLE"),
                sb.toString(),
                3,
                4,
                10);
            mb.setVisible(true);
        }
    }

    /**
     * Method changeRaidLevel
     *
     *
     */
    private void changeRaidLevel()
    {
        /* Start up the background task to do the change */
        BackgroundTask uiTask =
               new BackgroundTask(m_CurrentConfirmationBox)
               {
                   // Unlike the ownership task, this one receives the confirmation box rather than
                   // the handler, so this handler's done and handleException are not where its
                   // result is handled.
                   public void performOp() throws ManagementOperationFailedException
                   {
                       SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
                       // Reads m_RaidLevel when the task runs, which is why the level is stored
                       // before start.
                       m_StorageArrayFacade.startVolumeRAIDMigration(m_RaidLevel, event.getVolumeGroup());
                   }
               };
        // Copies the level chosen in setRaidLevel into the shared RAIDLevel object before the task
        // thread can read it.
        m_RaidLevel.setValue(m_NewRaidLevel);
        uiTask.start();
    }

    public void changeRaidLevel0()
    {
        // This key is only a placeholder: setRaidLevel replaces it with the localized description
        // unless the level is unchanged, in which case the key stays as the description.
        setCurrentTaskDescription(SET_RAID_LEVEL_0);
        setRaidLevel(0);
    }

    public void changeRaidLevel1()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_1);
        setRaidLevel(1);
    }

    public void changeRaidLevel3()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_3);
        setRaidLevel(3);
    }

    public void changeRaidLevel5()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_5);
        setRaidLevel(5);
    }

    /**
     * Asks for confirmation of a RAID level change. If the requested level equals the group's
     * current one it returns at once, leaving the current task and m_NewRaidLevel untouched.
     */
    public void setRaidLevel(int newLevel)
    {
        String confirmationMessage = null;
        String confirmationTitle = null;
        Icon messageIcon = null;

        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();

        int currentRaid = event.getVolumeGroup().getRaidLevel().getValue();

        if (newLevel == currentRaid)
        {
            return;
        }

        setCurrentTask(TASK_SET_RAID_LEVEL);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_RAID_LEVEL"));

        // Kept until the user confirms. actionPerformed then calls changeRaidLevel, which applies
        // this value.
        m_NewRaidLevel = newLevel;

        //prepare confirmation dialog
        confirmationTitle = Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE");
        // The level is inserted as text. For example, choosing 5 fills the pattern's first
        // argument with "5".
        confirmationMessage = MessageFormat.format(Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"), new Object[] { Integer.toString(newLevel) });
        messageIcon = Resource.getIcon(this.getClass(), "MB_ICON_RAID_LEVEL_DIALOG");

        //create confirmation dialog, change imageicon as needed
        m_CurrentConfirmationBox = new AMWConfirmationBox(
            m_Parent,
            confirmationTitle,
            confirmationMessage,
            messageIcon,
            8,
            11,
            m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Method deleteGroup
     *
     *
     */
    private void deleteGroup()
    {
        // Runs only after the delete dialog is confirmed (see windowClosed). It collects every
        // volume in the group and hands them to a DeleteVolumeTaskSequencer, which shows its own
        // progress dialog.
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        VolumeInfo[] volumes = (m_StorageArrayFacade.getStorageArrayInfo()).getVolumeInfosInVolGroup(event.getVolumeGroup().getVolumeGroupRef());

        DeleteVolumeTaskSequencer deleteTaskSequencer = new DeleteVolumeTaskSequencer(
            m_StorageArrayFacade,
            volumes,
            m_Parent,
            Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG"),
            m_HelpBroker);

        deleteTaskSequencer.start();
    }

    /**
     * Method deleteVolumeGroup
     *
     * confirms a volume group deletion
     */
    public void deleteVolumeGroup()
    {
        // Shows the delete confirmation. The group is not deleted here: windowClosed calls
        // deleteGroup only if the dialog reports it was confirmed.
        Object[] messageArguments = new Object[1];
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();

        setCurrentTask(TASK_DELETE_VOLUME_GROUP);
        // The description is the key string itself, not a localized resource text.
        setCurrentTaskDescription(DELETE_VOLUME_GROUP);

        //prepare confirmation dialog
        messageArguments[0] = new Integer(event.getVolumeGroup().getSequenceNum());

        // The group's sequence number fills the message's first argument. The dialog's help id
        // links it to m_HelpBroker.
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent,(Resource.getString("MB_GROUP_DELETE_DIALOG_TITLE")),
                                                    MessageFormat.format(Resource.getString("MB_GROUP_DELETE_DIALOG_TEXT"), messageArguments),
                                                    UIManager.getIcon("OptionPane.warningIcon"),
                "delete_volumegroup", m_HelpBroker);
        // Registers this handler so that windowClosed receives the dialog's close event and can
        // check wasConfirmed.
        confirmationDialog.addWindowListener(this);
        confirmationDialog.setVisible(true);
    }

    /**
     * Method startDefragment
     *
     * creates defragment confirmation box
     */
    public void startDefragment()
    {
        // Only shows the confirmation. The defragment itself starts from actionPerformed through
        // defragmentVolumeGroup.
        setCurrentTask(TASK_DEFRAG_VOLUME_GROUP);
        setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);

        //create confirmation dialog, change imageicon as needed
        m_CurrentConfirmationBox = new AMWConfirmationBox(
            m_Parent,
            Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"),
            Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT"),
            Resource.getIcon(this.getClass(), "MB_ICON_DEFRAGMENT"),
            8,
            11,
            m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Method defragmentVolumeGroup
     *
     * runs the defragment volume group background task
     */
    private void defragmentVolumeGroup()
    {
        // Built with the confirmation box as argument, like the RAID change. The selected group is
        // read again when the task runs.
        BackgroundTask task = new BackgroundTask(m_CurrentConfirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
                m_StorageArrayFacade.startVolumeGroupDefrag(event.getVolumeGroup());
            }
        };

        task.start();
    }

    //Place volume group online

    /**
     * Method placeVolumeGroupOnline
     *
     *
     */
    public void placeVolumeGroupOnline()
    {
        // Goes straight to the background task with no confirmation step. The busy window is shown
        // first and hidden again by done or handleException.
        showBusyWindow();
        //Set the task for post processing and confirmation
        setCurrentTask(TASK_PLACE_ONLINE);
        // The task is recorded so that done and handleException can act on it. Neither switch has
        // a branch for this task, so both only hide the busy window and, on failure, show the
        // error dialog.
        setCurrentTaskDescription(PLACE_ONLINE);
        /* Start up the background task to do the change */
        BackgroundTask uiTask = new VolumeGroupMenuHandlerClosure4(this, this);
        uiTask.start();
    }

    /**
     * Method placeVolumeGroupOffline
     *
     *
     */
    private void placeVolumeGroupOffline()
    {
        /* Start up the background task to do the change */
        BackgroundTask uiTask =
               new VolumeGroupMenuHandlerClosure5(this, m_CurrentConfirmationBox);
        uiTask.start();
    }

    //Place volume group offline

    /**
     * Method startPlaceVolumeGroupOffline
     *
     *
     */
    public void startPlaceVolumeGroupOffline()
    {
        // Builds the offline confirmation and picks the mirror warning if any volume in the group
        // is the primary side of a mirror.
        String confirmationMessage = null;
        String confirmationTitle = null;
        Icon messageIcon = null;
        boolean primaryMirrorVolumeFound = false;

        //Set the task for post-processing and confirmation
        setCurrentTask(TASK_PLACE_OFFLINE);
        setCurrentTaskDescription(PLACE_OFFLINE);

        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        VolumeGroupRef vgRef = event.getVolumeGroup().getVolumeGroupRef();

        //Check for mirrored volumes and flag dialog as needed
        MirrorProxyVolume mpv = null;
        VolumeInfo[] volumes = (m_StorageArrayFacade.getStorageArrayInfo()).getVolumeInfosInVolGroup(vgRef);
        for(int i = 0; i < volumes.length; i++)
        {
            // Once a primary mirror is found, mpv stops being refreshed. The flag then stays true
            // for the remaining volumes.
            if( !primaryMirrorVolumeFound )
                mpv = (m_StorageArrayFacade.getStorageArrayInfo()).getMirrorProxyVolumeInfoFor(volumes[i]);
            if( mpv != null )
            {
                // Only a local role value of 1 sets the flag. Mirror proxies with any other role
                // leave the plain offline text.
                if( mpv.getLocalRole().getValue() == 1 )
                    primaryMirrorVolumeFound = true; //a mirror found in this volume group
            }
        }

        //prepare confirmation box
        if (primaryMirrorVolumeFound == true)
            confirmationMessage = Resource.getString("MB_MIRROR_GROUP_OFFLINE_DIALOG_TEXT");
        else
            confirmationMessage = Resource.getString("MB_GROUP_OFFLINE_DIALOG_TEXT");
        confirmationTitle = Resource.getString("MB_GROUP_OFFLINE_DIALOG_TITLE");
        messageIcon = Resource.getIcon(this.getClass(), "MB_ICON_GROUP_OFFLINE");

        //create confirmation dialog, change imageicon as needed
        m_CurrentConfirmationBox = new AMWConfirmationBox(
            m_Parent,
            confirmationTitle,
            confirmationMessage,
            messageIcon,
            8,
            11,
            m_StorageArrayFacade);

        // Confirmation goes to actionPerformed, which calls placeVolumeGroupOffline for
        // TASK_PLACE_OFFLINE.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    //Init volume group

    /**
     * Method initVolumeGroup
     *
     *
     */
    private void initVolumeGroup()
    {
        // Runs from windowClosed after the initialize dialog is confirmed. It shows the busy
        // window and records the group's volumes in m_Volumes before starting the task with this
        // handler.
        StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();

        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        VolumeGroupRef vgRef = event.getVolumeGroup().getVolumeGroupRef();

        showBusyWindow();

        m_Volumes = sa.getVolumeInfosInVolGroup(vgRef);
        /* Start up the background task to do the change */
        BackgroundTask uiTask = new VolumeGroupMenuHandlerClosure6(this, this);
        uiTask.start();
    }

    /**
     * Method startInitVolumeGroup
     *
     *
     */
    public void startInitVolumeGroup()
    {
        //Set the task for post-processing and confirmation
        setCurrentTask(TASK_INITIALIZE_VOLUME_GROUP);
        // The description is a localized string, so error dialogs for this task show readable
        // text.
        setCurrentTaskDescription(Resource.getString("OPERATION_INIT_VOLUME_GROUP"));

        // This four-argument dialog has no help id. Its close event still reaches windowClosed
        // through the listener added below.
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(
            m_Parent,
            Resource.getString("MB_GROUP_INIT_TITLE"),
            Resource.getString("MB_GROUP_INIT_TEXT"),
            UIManager.getIcon("OptionPane.warningIcon"));
        confirmationDialog.addWindowListener(this);
        confirmationDialog.setVisible(true);
    }

    /**
     * Method reviveVolumeGroup
     *
     *
     */
    private void reviveVolumeGroup()
    {
        // Called from windowClosed after the revive dialog is confirmed. The busy window stays up
        // until done or handleException hides it.
        showBusyWindow();
        /* Start up the background task to do the change */
        BackgroundTask uiTask = new VolumeGroupMenuHandlerClosure7(this, this);

        uiTask.start();
    }

    //revive volume group

    /**
     * Method startReviveVolumeGroup
     *
     *
     */
    public void startReviveVolumeGroup()
    {
        //Set the task for post-processing and confirmation
        setCurrentTask(TASK_REVIVE_VOLUME_GROUP);
        // Sets task and description before the dialog opens, because windowClosed dispatches on
        // the task once the dialog closes.
        setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_VOLUME_GROUP"));

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(
            m_Parent,
            Resource.getString("MB_GROUP_REVIVE_TITLE"),
            Resource.getString("MB_GROUP_REVIVE_TEXT"),
            UIManager.getIcon("OptionPane.warningIcon"));
        confirmationDialog.addWindowListener(this);
        confirmationDialog.setVisible(true);
    }

    //redundancy check on volume group

    /**
     * Method redundancyCheck
     *
     *
     */
    public void redundancyCheck()
    {
        // This message box does not go through windowClosed of this handler. A separate listener
        // object is attached to it instead, and no current task is set here.
        MessageBox mb = new MessageBox(
            m_Parent,
            Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"),
            Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"),
            3,
            9,
            11);
        mb.setVisible(true);
        // The listener is added after setVisible returns.
        mb.addWindowListener(new VolumeGroupMenuHandlerClosure8(this));
    }

    //Add Free Capacity

    /**
     * Method addFreeCapacity
     *
     *
     */
    public void addFreeCapacity()
    {
        // Opens the add-capacity window for the selected group. This handler takes no further part
        // and sets no current task.
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        AddCapacity addCapacity = new AddCapacity(m_Parent, m_StorageArrayFacade,
            event.getVolumeGroup(),
            m_HelpBroker);
        addCapacity.setVisible(true);
    }

    /**
     * This method gets called for all action events from the confirmation box
     *
     * @param      ActionEvent
     *
     */
    public void actionPerformed(ActionEvent evt)
    {
        // The "Closed" command is matched ignoring case and ends the flow with no task started and
        // the current task left as it was.
        if( evt.getActionCommand().equalsIgnoreCase("Closed") )
            //if the cancel button on confirmation dialog is pressed then take no action.
            return;

        // Only the four tasks that use AMWConfirmationBox are handled here. Delete, initialize and
        // revive use ConfirmationDialog and are dispatched by windowClosed.
        switch(getCurrentTask())
            {
                case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
                    changeVolumeGroupOwnership();
                    break;
                case TASK_SET_RAID_LEVEL:
                    changeRaidLevel();
                    break;
                case TASK_DEFRAG_VOLUME_GROUP:
                    defragmentVolumeGroup();
                    break;
                case TASK_PLACE_OFFLINE:
                    placeVolumeGroupOffline();
                    break;
                default:
                    // Any other task is traced at level 79 together with its id and otherwise
                    // ignored.
                    Trace.println(79, "VolumeGroupMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask());
            }
    }

    /**
     * Method done
     *
     *
     */
    public void done()
    {
        // Hides the busy window first on every completion, whether or not this task showed it.
        // hideBusyWindow tolerates a window that was never created.
        hideBusyWindow();
        switch(getCurrentTask())
            {
                case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
                    changeVolumeGroupOwnershipSuccessful();
                    break;
                default:
                    //do nothing
            }
    }

    /**
     * Method handleException
     *
     *
     * @param      Exception
     *
     *
     */

    public void handleException(Exception e)
    {

        // On failure, hides the busy window and, for an ownership change, closes the confirmation
        // box. It then shows an error dialog labelled with the current task description.
        JFrame parentFrame = m_Parent;

        hideBusyWindow();

        switch(getCurrentTask())
            {
                case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
                    m_CurrentConfirmationBox.done();
                    break;
                default:
                    //do nothing
            }
        // Management failures get the dialog built for that exception type. Any other exception is
        // shown using its toString text.
        if(e instanceof ManagementOperationFailedException)
            {
                ExceptionHandler.showDialog(parentFrame, (ManagementOperationFailedException)e, getCurrentTaskDescription(), m_StorageArrayFacade);
            }
        else
            ExceptionHandler.showDialog(parentFrame, e, e.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
    }

    private void showBusyWindow()
    {
        // Creates the window once and reuses it. toFront raises it above the parent frame on each
        // call.
        if (m_BusyWindow == null)
            {
                m_BusyWindow = new BusyWindow(m_Parent);
            }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
            {
                m_BusyWindow.setVisible(false);
            }
    }

    /**
     * Method windowClosed
     *
     *
     * @param      WindowEvent
     *
     */
    public void windowClosed(WindowEvent we)
    {
        // Hides the busy window first, then starts the confirmed task. The event source is cast to
        // ConfirmationDialog, so this method expects to be registered only on such dialogs.
        hideBusyWindow();

        // If the dialog was dismissed without confirming, nothing runs, and the current task stays
        // set until the next action replaces it.
        if(((ConfirmationDialog)we.getSource()).wasConfirmed())
            {
                switch(getCurrentTask())
                    {
                        case TASK_DELETE_VOLUME_GROUP:
                            deleteGroup();
                            break;

                        case TASK_INITIALIZE_VOLUME_GROUP:
                            initVolumeGroup();
                            break;

                        case TASK_REVIVE_VOLUME_GROUP:
                            reviveVolumeGroup();
                            break;

                        default:
                            // Tasks without a branch here are only traced at level 79.
                            Trace.println(79, "Unknown task for ConfirmationDialog.");
                            break;
                    }
            }
    }
}

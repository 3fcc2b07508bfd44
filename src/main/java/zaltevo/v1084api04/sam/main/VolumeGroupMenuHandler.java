/*
 * Runs the popup-menu actions for a volume group: locate, ownership change, RAID level change,
 * delete, defragment, initialize, redundancy check, capacity expansion, create, rename, drive
 * replacement, securing, export and import. Most actions read the group from the saved selection
 * event, open a dialog, and let that dialog call back into this object through actionPerformed,
 * windowClosed or panelClosed. The current task set before a dialog opens decides which operation
 * those callbacks start. Array operations run in BackgroundTask or BackgroundTaskAdapter threads,
 * and fields such as m_NewRaidLevel, m_VolumeGroupInfo and m_Volumes carry state between the
 * steps. A RAID change goes from changeRaidLevelN through setRaidLevel and
 * verifyDriveCountAndSetRAIDLevel, then to either the doSetRaidLevel confirmation or the
 * redirectToDCE capacity prompt.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.ReplaceDriveDialog;
import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.util.AMWConfirmationBox;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.CreateVolumeGroupWizard;
import zaltevo.v1084api04.sam.volume.GlobalVolumeDeleteDialog;
import zaltevo.v1084api04.sam.volume.ParityScanJDialog;
import zaltevo.v1084api04.sam.volume.RenameVolumeGroupDialogPanel;
import zaltevo.v1084api04.sam.volume.VolumeGroupRaidLevelChangeWarningDialog;
import zaltevo.v1084api04.sam.volume.expansion.AddCapacity;
import zaltevo.v1084api04.sam.volume.migration.ExportVolumeGroupWizardPanel;
import zaltevo.v1084api04.sam.volume.migration.ImportVolumeGroupWizardPanel;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.Locate;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ExpansionCandidatesReturned;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * VolumeGroupMenuHandler
 * All volume group-level popup menu handling should be done in this class.
 */
public class VolumeGroupMenuHandler extends AbstractActionMenuHandler
    implements BackgroundTaskComplete, ActionListener, DialogPanelListener {

    /**
     * Task codes stored with setCurrentTask; the callbacks here compare getCurrentTask() against
     * TASK_SET_RAID_LEVEL, TASK_DEFRAG_VOLUME_GROUP, TASK_INITIALIZE_VOLUME_GROUP and
     * TASK_DCE_ON_VOLUME_GROUP to decide what a closed dialog should trigger.
     */
    public final static int TASK_SET_RAID_LEVEL               = 2;
    public final static int TASK_DELETE_VOLUME_GROUP          = 3;
    public final static int TASK_VOLUME_GROUP_LOCATE          = 4;
    public final static int TASK_DEFRAG_VOLUME_GROUP          = 10;
    public final static int TASK_PLACE_ONLINE                 = 12;
    public final static int TASK_PLACE_OFFLINE                = 13;
    public final static int TASK_INITIALIZE_VOLUME_GROUP      = 14;
    public final static int TASK_CHECK_REDUNDANCY             = 16;
    public final static int TASK_ADD_FREE_CAPACITY            = 17;
    public final static int TASK_CREATE_VOLUME_GROUP          = 18;
    public final static int TASK_RENAME_VOLUME_GROUP          = 19;
    public final static int TASK_DCE_ON_VOLUME_GROUP          = 20;
    public final static int TASK_SECURE_DRIVES                = 21;

    /**
     * Each of these strings equals the name of a public action method in this class; several are
     * also passed to setCurrentTaskDescription, so they become the operation text shown when
     * handleException reports an error.
     */
    public final static String CHANGE_VG_OWNERSHIP_A        = "changeOwnershipToA";
    public final static String CHANGE_VG_OWNERSHIP_B        = "changeOwnershipToB";
    public final static String SET_RAID_LEVEL_0             = "changeRaidLevel0";
    public final static String SET_RAID_LEVEL_1             = "changeRaidLevel1";
    public final static String SET_RAID_LEVEL_3             = "changeRaidLevel3";
    public final static String SET_RAID_LEVEL_5             = "changeRaidLevel5";
    public final static String SET_RAID_LEVEL_6             = "changeRaidLevel6";
    public final static String DELETE_VOLUME_GROUP          = "deleteVolumeGroup";
    public final static String VOLUME_GROUP_LOCATE          = "locateVolumeGroup";
    public final static String DEFRAG_VOLUME_GROUP          = "startDefragment";
    public final static String INITIALIZE_VOLUME_GROUP      = "startInitVolumeGroup";
    public final static String CHECK_REDUNDANCY             = "redundancyCheck";
    public final static String ADD_FREE_CAPACITY            = "addFreeCapacity";
    public final static String CREATE_VOLUME_GROUP          = "createVolumeGroup";
    public final static String RENAME_VOLUME_GROUP          = "renameVolumeGroup";
    public final static String REPLACE_DRIVE                = "replaceDrive";
    public final static String SECURE_DRIVES                = "secureDrives";
    public final static String VIEW_ASSOCIATED_COMPONENTS   = "viewAssociatedComponents";
    public final static String EXPORT_VOLUME_GROUP   = "exportVolumeGroup";
    public final static String IMPORT_VOLUME_GROUP   = "importVolumeGroup";

    /**
     * Milliseconds that Thread.sleep waits after each startVolumeFormat request in
     * initVolumeGroup, so a group of 10 volumes spends at least 5 seconds issuing its requests.
     */
    private static final int VOLUME_FORMAT_SLEEP_PERIOD = 500;
    /**
     * The caution text is added only when the group holds strictly more volumes than this, so 33
     * volumes get the warning and 32 do not.
     */
    private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

    /**
     * Created on first use by showBusyWindow and then reused; hideBusyWindow does nothing while it
     * is still null.
     */
    private BusyWindow m_BusyWindow;

    private JFrame m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Holds the box built by doSetRaidLevel or startDefragment, so that the later background task
     * in changeRaidLevel or defragmentVolumeGroup can be given that same box.
     */
    private AMWConfirmationBox m_CurrentConfirmationBox = null;
    private HelpBroker m_HelpBroker;
    private ControllerInfo m_NewGroupOwner = null;
    /**
     * Reused holder whose value changeRaidLevel overwrites with m_NewRaidLevel just before each
     * migration request.
     */
    private RAIDLevel m_RaidLevel = new RAIDLevel();
    /**
     * Target RAID level; stays -1 until setRaidLevel accepts a level that differs from the group's
     * current one.
     */
    private int m_NewRaidLevel = -1;
    /**
     * Filled either by the background fetch in setRaidLevel (RAID 0 check) or by initVolumeGroup,
     * and read by the code that filled it last.
     */
    private VolumeInfo[] m_Volumes;
    /**
     * Group under change; set in setRaidLevel and secureDrives and refreshed from the saved
     * selection in redirectToDCE.
     */
    private VolumeGroupInfo m_VolumeGroupInfo;
    private VolumeInfo[] m_volumeInfos;
    /**
     * Drive shortfall passed to redirectToDCE, kept in a field so the anonymous task's success()
     * can compare the candidate total against it.
     */
    private int m_RequiredDriveCount;
    /**
     * Non-modal export wizard window; non-null only while a dialog opened by exportVolumeGroup has
     * not yet been closed, which limits exports to one at a time.
     */
    private JDialog m_ExportDialog = null;
    /**
     * Error panel shown when a second export is requested; its listener resets the field to null
     * on close so a later request can show it again.
     */
    private MessagePanel m_ExportErrorPanel = null;
    /**
     * Label of the group the open export dialog was started for, compared with the newly selected
     * group's label.
     */
    private String m_ExportVolumeGroupName = "";


    /**
     * Only stores the collaborators; nothing is read from the array until an action method runs.
     */
    public VolumeGroupMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade,HelpBroker imported)
    {
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker =imported;
    }


    /**
     * Uses the single selected group when present, otherwise the first entry of getVolumeGroups(),
     * which must then hold at least one group or indexing throws.
     */
    public void locateVolumeGroup()
    {
        if(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup() != null)
            new Locate(m_Parent, m_StorageArrayFacade).locateVolumeGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup());
        else
            new Locate(m_Parent, m_StorageArrayFacade).locateVolumeGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroups()[0]);
    }

    /**
     * changeOwnershipToA and changeOwnershipToB differ only in the constant passed to
     * StorageUtils.changeGroupOwnership; both use the saved selection's single group.
     */
    public void changeOwnershipToA()
    {
        VolumeGroupInfo volumeGroup = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup();
        StorageUtils.changeGroupOwnership(1, m_StorageArrayFacade, m_Parent, volumeGroup);
    }

    public void changeOwnershipToB()
    {
        VolumeGroupInfo  volumeGroup= ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup();
        StorageUtils.changeGroupOwnership(2, m_StorageArrayFacade, m_Parent, volumeGroup);
    }

    /**
     * Reached from actionPerformed once the user accepts the doSetRaidLevel confirmation; it
     * copies m_NewRaidLevel into m_RaidLevel and starts the migration off the event thread,
     * re-reading the group from the saved selection.
     */
    private void changeRaidLevel()
    {
        m_RaidLevel.setValue(m_NewRaidLevel);

        new BackgroundTask(m_CurrentConfirmationBox) 
        {
            public void performOp() throws ManagementOperationFailedException 
            {
                m_StorageArrayFacade.startVolumeRAIDMigration(m_RaidLevel,(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup()));
            }
        }.start();
    }

    /**
     * Each changeRaidLevelN sets a task description and delegates; if the confirmation is reached,
     * doSetRaidLevel replaces this description with the resource text.
     */
    public void changeRaidLevel0()
    {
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

    public void changeRaidLevel6()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_6);
        setRaidLevel(6);
    }

    /**
     * Compares the requested level with the group's current level and stops at once when they
     * match, so choosing the current level does nothing and leaves m_NewRaidLevel unchanged.
     */
    public void setRaidLevel(int newRaidLevel)
    {
        SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        if (newRaidLevel == savedSelectionEvent.getVolumeGroup().getRaidLevel().getValue())
            return;

        m_VolumeGroupInfo = savedSelectionEvent.getVolumeGroup();
        m_NewRaidLevel = newRaidLevel;

        // Only a move to RAID 0 first loads the group's volumes in the background, because any
        // volume with pre-read redundancy checking enabled must be handled before that migration.
        if (m_NewRaidLevel == 0) {
            new BackgroundTaskAdapter(m_Parent)
            {
                public void passwordCancel() {}

                public void performOp() throws Exception
                {
                    m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
                }

                // Runs after the fetch; the first volume with the flag set opens the warning
                // dialog and ends the flow, so verifyDriveCountAndSetRAIDLevel is reached only
                // when no volume has it.
                public void success()
                {
                    for (int i = 0; i < m_Volumes.length; i++)
                    {
                        if (m_Volumes[i].getPreReadRedundancyCheckEnabled())
                        {
                            new VolumeGroupRaidLevelChangeWarningDialog(m_Parent, m_StorageArrayFacade, m_VolumeGroupInfo).setVisible(true);
                            return;
                        }
                    }
                    verifyDriveCountAndSetRAIDLevel();
                }
            }.start();
        }
        else {
             // Every level other than 0 goes straight to the drive-count check on the calling
             // thread.
             verifyDriveCountAndSetRAIDLevel();
        }
    }

    /**
     * A shortfall of zero goes to the confirmation box in doSetRaidLevel; any positive shortfall
     * goes to redirectToDCE, which checks whether free drives can cover it.
     */
    private void verifyDriveCountAndSetRAIDLevel()
    {
            int driveCount=getAdditionalDriveCountForDRM(m_VolumeGroupInfo,m_NewRaidLevel);
            Trace.println(98,Level.INFO,"VolumeGroupMenuHandler:verifyDriveCountAndSetRAIDLevel:drive count for DRM:"+driveCount);
            if(driveCount==0) {
                   doSetRaidLevel();
            }
            else{
                   redirectToDCE(driveCount);
            }

    }
    /**
     * This method checks if the current drive count of the VG is sufficient for the target
     * RAID level. If the current drive count is insufficient,the total no. of drives to be added
     * will be returned.
     * @param volumeGroupInfo
     * @param newRaidLevel
     * @return integer value representing the no. of drives required for the DCE operation.
     */
    private int getAdditionalDriveCountForDRM(VolumeGroupInfo volumeGroupInfo,int newRaidLevel)
    {
        // The three branches are tested in order and the first match wins, so a group now at RAID
        // 1 uses the first formula even when its target is not 1; if none matches, 0 is returned
        // and no drives are required.
        int driveCount=0;
        int minimumDriveCountForRaid1=2;
        int requiredDrivesForRaidLevel=SamUtilities.getMinimumRequiredDriveCount(newRaidLevel);
        int requiredDrivesForRaidLevel1=SamUtilities.getMinimumRequiredDriveCount(1);
        DriveInfo [] driveInfos=m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        int currentDriveCount=driveInfos.length;
        // For example, with a target minimum of 3, a current group of 2 drives and a RAID 1
        // minimum of 2, the result is (3 - 2) + (3 % 2) = 1 + 1 = 2 drives.
        if((volumeGroupInfo.getRaidLevel().getValue())==1 && (requiredDrivesForRaidLevel>currentDriveCount)){
            //When current RAID level is 1,to check if DCE is required,check for ODD and EVEN no.of drives.
            driveCount=(requiredDrivesForRaidLevel-currentDriveCount)+(requiredDrivesForRaidLevel%requiredDrivesForRaidLevel1);
        }else if(newRaidLevel!=1 && requiredDrivesForRaidLevel>currentDriveCount){
            // Plain shortfall, for example a minimum of 4 and 3 current drives gives 1.
            driveCount=requiredDrivesForRaidLevel-currentDriveCount;
        }else if(newRaidLevel==1 && (currentDriveCount%requiredDrivesForRaidLevel)!=0){
             // A RAID 1 target needs a drive count that is a multiple of its minimum; for example,
             // 3 drives with a minimum of 2 leaves a remainder of 1, so exactly one drive is
             // requested whatever the remainder.
             driveCount=1;
        }
        Trace.println(98,Level.INFO,"VolumeGroupMenuHandler:getAdditionalDriveCountForDRM:Additional drives are required for DCE operation "+driveCount);
        return driveCount;
    }

    /**
     * This method checks whether the storage array has enough candidate drives for expanding
     * the VG and shows the insufficient capacity dialog accordingly.
     * @param requiredDrives
     */
    private void redirectToDCE(final int requiredDrives){
        // Stored before the task starts, because success() runs later on a different callback and
        // reads the field, not the parameter.
        this.m_RequiredDriveCount=requiredDrives;
        new BackgroundTaskAdapter(m_Parent)
        {
            ExpansionCandidatesReturned mi_candidatesReturned;
            VolumeGroupExpansionCandidate[] mi_candidates;
            public void passwordCancel() {}

            public void performOp() throws ManagementOperationFailedException
            {
                // Re-reads the group from the saved selection, replacing the value set by
                // setRaidLevel.
                m_VolumeGroupInfo = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup();
                mi_candidatesReturned = m_StorageArrayFacade.getVolumeGroupExpansionCandidates(m_VolumeGroupInfo);
            }

            public void success()
            {
                int drivesAvailable = 0;
                boolean driveAvailable = false;
                // The dialog is shown only when the return code value is 1; any other code ends
                // the flow with no message.
                if(mi_candidatesReturned.getReturnCode().getValue() == 1)
                {
                    mi_candidates = mi_candidatesReturned.getCandidates();
                    // Adds up drives candidate by candidate and stops at the first point where the
                    // total reaches the need; for example, with a need of 3 and candidates of 2
                    // and 2 drives, the loop ends after the second with a total of 4.
                    for(int i=0;i<mi_candidates.length;i++){
                        drivesAvailable+=mi_candidates[i].getDrives().length;
                        Trace.println(98,Level.INFO,"redirectToDCE():success():Number of drives in candidate:"+i+":"+mi_candidates[i].getDrives().length);
                        if(drivesAvailable>=m_RequiredDriveCount){
                            driveAvailable=true;
                            break;
                        }
                    }
                    Trace.println(98,Level.INFO,"redirectToDCE():success():available drives in storage array:"+drivesAvailable);
                    showInsufficientCapacityDialog(driveAvailable);
                }
            }
        }.start();

    }

    /**
     * Builds a level-specific explanation and then shows one of two panels: a Yes/No prompt that
     * can lead to capacity expansion, or an OK-only notice.
     */
    private void showInsufficientCapacityDialog(boolean driveAvailable) {
        StringBuffer message = new StringBuffer();
       // A RAID 1 target gets the even-drive-count text; any other target gets the minimum-drive
       // text, which also receives the minimum count for the new level as its fourth argument.
       if(m_NewRaidLevel==1){
            //When target raid level is 1,display this message.
            Trace.println(98,Level.INFO,"VolumeGroupMenuHandler:showInsufficientCapacityDialog[if target RAID level is one]");
            message.append(MessageFormat.format(Resource.getString("MB_RAID_LEVEL_FOR_EVEN_NUMBER_DRIVES"),
                    m_VolumeGroupInfo.getUserAssignedLabel(), new Integer(m_VolumeGroupInfo.getRaidLevel().getValue()), new Integer(m_NewRaidLevel)));
        }else{
             //When target raid level is not 1,display this message. 
            Trace.println(98,Level.WARNING,"VolumeGroupMenuHandler:showInsufficientCapacityDialog[if target RAID level is not one]");
            message.append(MessageFormat.format(Resource.getString("MB_RAID_LEVEL_MINIMUM_DRIVE_CAPACITY"),
                    m_VolumeGroupInfo.getUserAssignedLabel(), new Integer(m_VolumeGroupInfo.getRaidLevel().getValue()), new Integer(m_NewRaidLevel),new Integer(SamUtilities.getMinimumRequiredDriveCount(m_NewRaidLevel))));
       }
       if(driveAvailable){
           // Setting this task lets panelClosed know that a Yes answer on this panel should open
           // addFreeCapacity.
           setCurrentTask(TASK_DCE_ON_VOLUME_GROUP);
           Trace.println(98,Level.WARNING,"VolumeGroupMenuHandler:showInsufficientCapacityDialog[if drives are available with storage array]");
           //When free drives are available with storage array,display this message.
           message.append(Resource.getString("MB_RAID_LEVEL_ADD_FREE_CAPACITY"));
             MessagePanel mp = new MessagePanel(Resource.getString("MB_RAID_LEVEL_INSUFFICIENT_CAPACITY_TITLE"),
                                       message.toString() ,UIManager.getIcon("OptionPane.warningIcon"),5,true);
             // No is the default button, so pressing Enter does not start an expansion; this
             // object is the listener, so panelClosed sees the answer.
             mp.setDefaultButton(MessagePanel.NO_LABEL);
             mp.addDialogPanelListener(this);
             mp.showDialog(m_Parent, true);
       }else{
            Trace.println(98,Level.WARNING,"VolumeGroupMenuHandler:showInsufficientCapacityDialog[If no drives are available in storage array]");
            //When free drives are not available with storage array,display this message.
            MessagePanel mp = new MessagePanel(Resource.getString("MB_RAID_LEVEL_INSUFFICIENT_CAPACITY_TITLE"),
                                       message.toString() ,UIManager.getIcon("OptionPane.warningIcon"),3,true);
            // No listener is attached here, so closing this panel ends the RAID change flow.
            mp.setDefaultButton(MessagePanel.OK_LABEL);
            mp.showDialog(m_Parent, true);
       }
    }

    /**
     * Builds the confirmation text and shows a box whose action listener is this object;
     * actionPerformed then starts changeRaidLevel because the current task is TASK_SET_RAID_LEVEL.
     */
    public void doSetRaidLevel()
    {
        StringBuffer message = new StringBuffer();
        setCurrentTask(TASK_SET_RAID_LEVEL);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_RAID_LEVEL"));
        Object []args = {""};
        message.append(Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"));
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(
                    ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef());
        // The volume list is read synchronously here only to decide whether the caution text is
        // needed.
        if(m_volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH)
            message.append(Resource.getString("MB_CAUTION_TEXT"));
        // RAID 1 is named with a resource label and gets an extra note; any other level is
        // formatted as its plain number, for example "5".
        if(m_NewRaidLevel == 1)
        {
            args[0] = Resource.getString("VGROUP_RAID1");
            message.append(Resource.getString("MB_RAID_LEVEL_DIALOG_NOTE"));
        }
        else
        {
            args[0] = Integer.toString(m_NewRaidLevel);
        }
        message.append(MessageFormat.format(Resource.getString("MB_CHANGE_RAID_LEVEL_DIALOG_TEXT"),args));
        // The box is kept in m_CurrentConfirmationBox so the background task started after
        // confirmation can be given that same box.
        m_CurrentConfirmationBox =
            new AMWConfirmationBox(m_Parent, Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE"),
                                   message.toString(),Resource.getIcon("MB_ICON_RAID_LEVEL_DIALOG"),
                                   8,
                                   11,m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Reads the current selection event rather than the saved one and throws unless it has
     * selection type 2 and a non-null group; the throw leaves handling to the caller.
     */
    public void deleteVolumeGroup() throws Exception
    {
        VolumeGroupInfo             volumeGroup  = null;
        SelectionEvent              selectionEvent = (SelectionEvent)getCurrentSelectionEvent();

        if(selectionEvent.getSelectionType() != 2)
        {
            Trace.println(101, Level.SEVERE,
                          "MenuAndToolBarlistener.handleActionPerformed(): delete volume - unknown selection type " + selectionEvent.getSelectionType());
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
        }

        volumeGroup   = ((SelectionEvent)selectionEvent).getVolumeGroup();

        if(volumeGroup == null)
        {
            Trace.println(101, Level.SEVERE,
                          "MenuAndToolBarlistener.handleActionPerformed(): delete volume group- unknown volume selection type");
            throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
        }

        new GlobalVolumeDeleteDialog(m_Parent, m_StorageArrayFacade, volumeGroup, true,m_HelpBroker).setVisible(true);
    }

    /**
     * Follows the same confirm-then-run pattern as doSetRaidLevel: the task is set to
     * TASK_DEFRAG_VOLUME_GROUP, so actionPerformed calls defragmentVolumeGroup once the user
     * confirms.
     */
    public void startDefragment()
    {
        StringBuffer message = new StringBuffer();

        setCurrentTask(TASK_DEFRAG_VOLUME_GROUP);
        setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(
                    ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef());

        // The caution text goes between the main and the continue text only when the group has
        // more than RECONFIG_WARNING_VOLUME_LENGTH volumes.
        if(m_volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH)
            message.append(Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT")).append(
                           Resource.getString("MB_CAUTION_TEXT")).append(
                            Resource.getString("MB_DEFRAGMENT_CONTINUE_TEXT"));
        else message.append(Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT")).append(
                Resource.getString("MB_DEFRAGMENT_CONTINUE_TEXT"));
        m_CurrentConfirmationBox =
            new AMWConfirmationBox(m_Parent, Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"),
                                   message.toString(),Resource.getIcon("MB_ICON_DEFRAGMENT"),
                                   8,
                                   11,m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);

    }

    /**
     * Starts the defragment request in the background for the group in the saved selection.
     */
    private void defragmentVolumeGroup()
    {
        new BackgroundTask(m_CurrentConfirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startVolumeGroupDefrag
                    (((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup());
            }
        }.start();
    }

    /**
     * Called from windowClosed after the initialize confirmation; formats every volume in the
     * group one after another.
     */
    private void initVolumeGroup()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        VolumeGroupRef   volumeGroupRef   =
            ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef();

        // The busy window is shown before the volume list is read and stays up until done or
        // handleException hides it.
        showBusyWindow();
        m_Volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);

        // This object is the completion target, so its done and handleException methods run when
        // the loop finishes or a format request throws; a throw stops the loop, and later volumes
        // are not formatted.
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                for(int i = 0; i < m_Volumes.length; i++)
                {
                    m_StorageArrayFacade.startVolumeFormat(m_Volumes[i]);
                    try
                    {
                        // An interrupt only cuts the pause short; the loop still moves on to the
                        // next volume.
                        Thread.sleep(VOLUME_FORMAT_SLEEP_PERIOD);
                    }
                    catch(InterruptedException ie)
                    {
                        // Don't want to kill the thread here -
                        // just kick us out of the sleep and move to the next volume
                    }
                }
            }
        }.start();
    }

    /**
     * Registers this object as a window listener on the confirmation dialog; the work happens in
     * windowClosed, and only if the dialog was confirmed and the task is still
     * TASK_INITIALIZE_VOLUME_GROUP.
     */
    public void startInitVolumeGroup()
    {
        setCurrentTask(TASK_INITIALIZE_VOLUME_GROUP);
        setCurrentTaskDescription(Resource.getString("OPERATION_INIT_VOLUME_GROUP"));

        ConfirmationDialog confirmationDialog =
            new ConfirmationDialog(m_Parent,
                                   Resource.getString("MB_GROUP_INIT_TITLE"),
                                   Resource.getString("MB_GROUP_INIT_TEXT"),
                                   UIManager.getIcon("OptionPane.warningIcon"));
        confirmationDialog.addWindowListener(this);
        confirmationDialog.setVisible(true);
    }

    /**
     * Shows a Yes/No warning with No as the default; only a Yes answer opens the parity scan
     * dialog for the saved group, through its own listener rather than this object's panelClosed.
     */
    public void redundancyCheck()
    {
        MessagePanel mp = new MessagePanel(Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"),
                                           Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"), 3,
                                           5, true);
        mp.setDefaultButton(MessagePanel.NO_LABEL);
        mp.addDialogPanelListener(new DialogPanelListener(){
            public void panelClosed(DialogPanelEvent be) {
                if(((MessagePanel)be.getSource()).getResponse().equals(MessagePanel.YES_LABEL)){
                new ParityScanJDialog(m_Parent, m_StorageArrayFacade,
                                            ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup(), m_HelpBroker).showDialog(m_Parent, true);
                }
            }
        });
        mp.showDialog(m_Parent,true);
    }

    public void addFreeCapacity()
    {
        new AddCapacity(m_Parent,m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup(),m_HelpBroker).setVisible(true);
    }

    /**
     * Picks the wizard from the selection type: 3 uses the selected drives, 15 uses the selected
     * unconfigured capacity, 16 uses the array's unconfigured capacity list, and any other type
     * returns without opening anything.
     */
    public void createVolumeGroup()
    {
        SelectionEvent se   = (SelectionEvent)getSavedSelectionEvent();
        DriveInfo[] selectedDrives     = se.getDrives();
        int         selectionType      = se.getSelectionType();
        CreateVolumeGroupWizard cg = null;

        switch(selectionType)
        {
        case 3:
            {
                int driveType = -1;
                int driveMediaType = -1;
                boolean sameTypes = true;
                String errorMessage = null;
                int j;
                DriveInfo[] drives = selectedDrives;
                // An empty drive selection returns with no message and no wizard.
                if ( 0 == drives.length ) return;
                driveType = drives[0].getPhyDriveType().getValue();
                driveMediaType = drives[0].getDriveMediaType().getValue();
                // Each drive is compared with the first drive, and the physical type is checked
                // before the media type; for example, with drives of types A, A, B, the loop stops
                // at the third and reports the drive type mismatch.
                for( j = 1; j < drives.length; j++ ) {
                    if ( drives[j].getPhyDriveType().getValue() != driveType ) {
                        sameTypes = false;
                        errorMessage = Resource.getString("MB_DIFFERENT_DRIVE_TYPE");
                        break;
                    }
                    if ( drives[j].getDriveMediaType().getValue() != driveMediaType ) {
                        sameTypes = false;
                        errorMessage = Resource.getString("MB_DIFFERENT_DRIVE_MEDIA_TYPE");
                        break;
                    }
                }
                if ( sameTypes ) {
                    cg = new CreateVolumeGroupWizard(m_Parent,m_StorageArrayFacade,selectedDrives, m_HelpBroker, false, false);
                }else{
                    MessagePanel mp =
                        new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"),
                                         errorMessage, 3,
                                         DialogPanel.ButtonOption.OK);
                    mp.setDefaultButton(MessagePanel.OK_LABEL);
                    mp.showDialog(m_Parent, true);
                    return;
                }
            }
            break;
        case 15:
            // The media type value goes into driveType and the physical drive type value into
            // mediaType, and they are passed to the wizard in that order.
            int driveType = se.getUnconfiguredCapacityType().getDriveMediaType().getValue();
            int mediaType = se.getUnconfiguredCapacityType().getPhysicalDriveType().getValue();
            cg = new CreateVolumeGroupWizard(m_Parent,m_StorageArrayFacade,driveType,mediaType, m_HelpBroker, false, false);
            break;
        case 16:
        {
                   // A wizard opens only when the list has exactly one entry; with zero or several
                   // entries cg stays null and nothing is shown.
                   List list = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()).
                       getUnconfiguredCapacity();
                    if(list.size()==1){
                       int driveType1 = ((UnconfiguredCapacity)list.get(0)).getDriveMediaType().getValue();
                       int mediaType1 = ((UnconfiguredCapacity)list.get(0)).getPhysicalDriveType().getValue();
                       cg = new CreateVolumeGroupWizard(m_Parent,m_StorageArrayFacade,driveType1,mediaType1, m_HelpBroker, false, false);
                    }
        }
            break;
        default:
            return;
        }

        // Null means the selection gave no usable capacity, so no wizard is shown.
        if ( cg != null ) {
            centerComponentOverMain(m_Parent,cg);
            cg.setVisible(true);
        }
    }

    /**
     * Acts only for selection type 2, renaming the single group or else the first entry of
     * getVolumeGroups().
     */
    public void renameVolumeGroup()
    {
        SelectionEvent se =(SelectionEvent)getSavedSelectionEvent();
        int selectionType = se.getSelectionType();
        switch(selectionType)
        {
            case 2:
                if(se.getVolumeGroup() != null)
                    new RenameVolumeGroupDialogPanel(m_StorageArrayFacade, se.getVolumeGroup(),
                                                         m_HelpBroker, false).showDialog(m_Parent,true);
                else
                    new RenameVolumeGroupDialogPanel(m_StorageArrayFacade, se.getVolumeGroups()[0],
                                                         m_HelpBroker, false).showDialog(m_Parent,true);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the replace-drive dialog for the single group in the saved selection.
     */
    public void replaceDrive()
    {
        VolumeGroupInfo volumeGroup = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup();
        new ReplaceDriveDialog(m_Parent, m_StorageArrayFacade, volumeGroup, m_HelpBroker).setVisible(true);
    }

    /**
     * The commit is overridden so the secure request runs when the user accepts the panel; the
     * group is taken again from the saved selection at commit time.
     */
    public void secureDrives(){
        setCurrentTask(TASK_SECURE_DRIVES);
        setCurrentTaskDescription(SECURE_DRIVES);
        m_VolumeGroupInfo = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup();
        MessagePanel mp = new MessagePanel(Resource.getString("MB_SECURE_DRIVES_TITLE"),
                                           MessageFormat.format(Resource.getString("MB_SECURE_DRIVES_TEXT"),
                                           m_VolumeGroupInfo.getUserAssignedLabel()),2 ,
                                           5, false)
        {
            public void performCommitAction() throws Exception
            {
                // On failure the panel is closed first and the exception is then rethrown, so the
                // error is reported after the panel is gone.
                try{
                    m_StorageArrayFacade.secureVolumeGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup());
                }catch(Exception e){
                    close();
                    throw e;
                }
            }
        };
        // The commit action is set to run in the background through useBackgroundCommitAction
        // before the modal panel is shown.
        mp.useBackgroundCommitAction(true,true);
        mp.showDialog(m_Parent,true);
    }

    /**
     * Uses the single group when present, otherwise the first of getVolumeGroups(), and passes the
     * whole selection event along to the dialog.
     */
    public void viewAssociatedComponents()
    {
        SelectionEvent se =(SelectionEvent)getSavedSelectionEvent();

        if(se.getVolumeGroup() != null)
        {
            new AssociatedPhysicalComponentsDialog(se, se.getVolumeGroup(), m_Parent,
                                                   m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
        }
        else
        {
            new AssociatedPhysicalComponentsDialog(se, se.getVolumeGroups()[0], m_Parent,
                                                   m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
        }
    }

    /**
     * Allows one export dialog at a time; a repeat request raises the open dialog, and if a
     * different group is now selected it also explains which group is being exported.
     */
    public void exportVolumeGroup(){

        SelectionEvent se =(SelectionEvent)getSavedSelectionEvent();
        int selectionType = se.getSelectionType();

        if(selectionType != 2) {
            return;
        }
        else if(m_ExportDialog != null && m_ExportDialog.isVisible()) {
            m_ExportDialog.toFront();
            // The error is shown only when the labels differ and no error panel is already
            // visible, so repeated clicks do not stack panels.
            if(!se.getVolumeGroup().getUserAssignedLabel().equals(m_ExportVolumeGroupName) &&
               (m_ExportErrorPanel == null || !m_ExportErrorPanel.isVisible())) {
                m_ExportErrorPanel = new MessagePanel(MessageFormat.format(Resource.getString("VOLUME_GROUP_EXPORT_ERROR_TITLE"),
                                                              m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel()),
                                              MessageFormat.format(Resource.getString("VOLUME_GROUP_EXPORT_ERROR_MESSAGE"),
                                                                   m_ExportVolumeGroupName),
                                              4, DialogPanel.ButtonOption.OK);
                m_ExportErrorPanel.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent be) {
                        m_ExportErrorPanel = null;
                    }
                });
                // The error panel is made modal over the export dialog rather than the main frame
                // and takes the frame's icon.
                m_ExportErrorPanel.showDialog(m_ExportDialog, true).setIconImage(m_Parent.getIconImage());
            }
        } else {
            // Records the label before opening, so later requests can be compared against the
            // group being exported.
            m_ExportVolumeGroupName = se.getVolumeGroup().getUserAssignedLabel();
            // Shown non-modal with no owner, which lets the main window stay usable while the
            // export wizard is open.
            m_ExportDialog = new ExportVolumeGroupWizardPanel(m_Parent,m_HelpBroker,m_StorageArrayFacade,
                    se.getVolumeGroup(),false).showDialog(null, false);
            // Clearing the reference on close is what lets the next export request open a new
            // dialog.
            m_ExportDialog.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent we) {
                    m_ExportDialog = null;
                }
            });
        }
    }

    /**
     * Opens the import wizard modally for the saved selection's group.
     */
    public void importVolumeGroup() {
        SelectionEvent se =(SelectionEvent)getSavedSelectionEvent();
        new ImportVolumeGroupWizardPanel(m_HelpBroker,m_StorageArrayFacade,se.getVolumeGroup(),false).
            showDialog(m_Parent,true);
        }

    /**
     * Callback from the confirmation boxes built in doSetRaidLevel and startDefragment; the
     * current task chooses the operation to run.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Nothing to do when the confirmation box was just closed
        if(e.getActionCommand().equalsIgnoreCase("Closed"))
            return;

        switch(getCurrentTask())
        {
            case TASK_SET_RAID_LEVEL:
                changeRaidLevel();
                break;

            case TASK_DEFRAG_VOLUME_GROUP:
                defragmentVolumeGroup();
                break;
            default:
                Trace.println(79, Level.SEVERE,
                              "VolumeGroupMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask());
                break;
        }
    }

    /**
     * Completion callback for tasks started with this object (initVolumeGroup); it only removes
     * the busy window.
     */
    public void done()
    {
        hideBusyWindow();
    }

    /**
     * Always hides the busy window first; a ManagementOperationFailedException whose return code
     * value is 30 shows no dialog, and any other exception is reported with the current task
     * description.
     */
    public void handleException(Exception exception)
    {
        JFrame parent = m_Parent;
        hideBusyWindow();

        if(exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mofe = (ManagementOperationFailedException)exception;
            if(mofe.getSymbolReturnCodeValue() != 30)
            {
                ExceptionHandler.showDialog(parent, mofe, getCurrentTaskDescription(), m_StorageArrayFacade);
            }
        }
        else
            ExceptionHandler.showDialog(parent, exception, exception.toString(),
                                        getCurrentTaskDescription(), m_StorageArrayFacade);
    }

    /**
     * Builds the window lazily and raises it each time it is shown.
     */
    private void showBusyWindow()
    {
        if(m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        if(m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

    /**
    * This method intercepts the windowClosed event for the "Initialize Volume Group" confirmation dialog.
    * If the "Ok" button was pressed then the Volume Group will be initialized.
    */
    public void windowClosed(WindowEvent e)
    {
        // Hides any busy window before a confirmed initialize shows it again through
        // initVolumeGroup.
        hideBusyWindow();

        // Assumes the source is a ConfirmationDialog, which holds for the registration made in
        // startInitVolumeGroup.
        ConfirmationDialog confirmationDialog = (ConfirmationDialog)e.getSource();
        if(   confirmationDialog.wasConfirmed()
           && getCurrentTask() == TASK_INITIALIZE_VOLUME_GROUP)
            initVolumeGroup();
    }

    /**
     * This method intercepts the panelClosed event for the "Insufficient capacity" dialog.
     * If the "Yes" button was pressed then the add free capacity dialog is shown.
     */
    public void panelClosed(DialogPanelEvent de)
    {
        // The task check keeps a Yes answer from opening capacity expansion unless this panel came
        // from showInsufficientCapacityDialog, which set TASK_DCE_ON_VOLUME_GROUP.
        if(((MessagePanel)de.getSource()).getResponse().equals(MessagePanel.YES_LABEL) && getCurrentTask()==TASK_DCE_ON_VOLUME_GROUP){
            addFreeCapacity();
        }
    }
}

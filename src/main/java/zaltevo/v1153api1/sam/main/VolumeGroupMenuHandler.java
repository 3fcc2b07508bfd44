/*
 * Runs the menu actions for volume groups in the array manager: RAID level changes, defragmenting,
 * initializing, redundancy checks, adding capacity, creating, renaming, securing, exporting,
 * importing, locating and deleting. Most actions read the volume group from the saved selection
 * event and then open a dialog or start a background task through the storage array facade.
 * Actions that need confirmation first record a task number with setCurrentTask. The reply then
 * comes back through actionPerformed, windowClosed or panelClosed, and these branch on that
 * number. A RAID change runs setRaidLevel, then verifyDriveCountAndSetRAIDLevel. From there it
 * goes either to doSetRaidLevel and changeRaidLevel, or to redirectToDCE and
 * showInsufficientCapacityDialog. All of these steps share the m_NewRaidLevel and
 * m_VolumeGroupInfo fields.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.ReplaceDriveDialog;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.CreateVolumeGroupWizard;
import zaltevo.v1153api1.sam.volume.GlobalVolumeDeleteDialog;
import zaltevo.v1153api1.sam.volume.ParityScanJDialog;
import zaltevo.v1153api1.sam.volume.RenameVolumeGroupDialogPanel;
import zaltevo.v1153api1.sam.volume.VolumeGroupRaidLevelChangeWarningDialog;
import zaltevo.v1153api1.sam.volume.expansion.AddCapacity;
import zaltevo.v1153api1.sam.volume.migration.ExportVolumeGroupWizardPanel;
import zaltevo.v1153api1.sam.volume.migration.ImportVolumeGroupWizardPanel;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.Window;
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
 * Each interface gives one way back in. BackgroundTaskComplete supplies done and handleException
 * for the initialize task. ActionListener receives replies from AMWConfirmationBox.
 * DialogPanelListener receives the reply from the insufficient-capacity panel. Because all replies
 * come into one object, the current task number decides which operation a reply belongs to.
 */
public class VolumeGroupMenuHandler extends AbstractActionMenuHandler
implements BackgroundTaskComplete, ActionListener, DialogPanelListener
{

    /**
     * Task numbers stored with setCurrentTask. actionPerformed, windowClosed and panelClosed
     * compare against them, so an action must set its number before its dialog opens.
     */
    public static final int            TASK_SET_RAID_LEVEL              = 2;
    public static final int            TASK_DELETE_VOLUME_GROUP         = 3;
    public static final int            TASK_VOLUME_GROUP_LOCATE         = 4;
    public static final int            TASK_DEFRAG_VOLUME_GROUP         = 10;
    public static final int            TASK_PLACE_ONLINE                = 12;
    public static final int            TASK_PLACE_OFFLINE               = 13;
    public static final int            TASK_INITIALIZE_VOLUME_GROUP     = 14;
    public static final int            TASK_CHECK_REDUNDANCY            = 16;
    public static final int            TASK_ADD_FREE_CAPACITY           = 17;
    public static final int            TASK_CREATE_VOLUME_GROUP         = 18;
    public static final int            TASK_RENAME_VOLUME_GROUP         = 19;    
    public static final int            TASK_DCE_ON_VOLUME_GROUP         = 20;
    public static final int            TASK_SECURE_DRIVES               = 21;
    
	/**
	 * Each string value is spelled exactly like a public method of this class. Several methods
	 * also pass one of these strings as the current task description, which handleException then
	 * uses as the error dialog's task text.
	 */
	public static final String 		CHANGE_VG_OWNERSHIP_A 			    = "changeOwnershipToA";
	public static final String 		CHANGE_VG_OWNERSHIP_B 			    = "changeOwnershipToB";    
    public static final String         SET_RAID_LEVEL_0             = "changeRaidLevel0";
    public static final String         SET_RAID_LEVEL_1             = "changeRaidLevel1";
    public static final String         SET_RAID_LEVEL_3             = "changeRaidLevel3";
    public static final String         SET_RAID_LEVEL_5             = "changeRaidLevel5";
    public static final String         SET_RAID_LEVEL_6             = "changeRaidLevel6";    
    public static final String         DELETE_VOLUME_GROUP              = "deleteVolumeGroup";
    public static final String         VOLUME_GROUP_LOCATE              = "locateVolumeGroup";
    public static final String         DEFRAG_VOLUME_GROUP          	= "startDefragment";
    public static final String         INITIALIZE_VOLUME_GROUP          = "startInitVolumeGroup";
    public static final String         CHECK_REDUNDANCY                 = "redundancyCheck";
    public static final String         ADD_FREE_CAPACITY                = "addFreeCapacity";
    public static final String         CREATE_VOLUME_GROUP                = "createVolumeGroup";
    public static final String         RENAME_VOLUME_GROUP                = "renameVolumeGroup";
    public static final String         REPLACE_DRIVE                    = "replaceDrive";
    public static final String         SECURE_DRIVES                    = "secureDrives";
    public static final String         VIEW_ASSOCIATED_COMPONENTS       = "viewAssociatedComponents";
    public static final String         EXPORT_VOLUME_GROUP                = "exportVolumeGroup";
    public static final String         IMPORT_VOLUME_GROUP                = "importVolumeGroup";

    /**
     * Pause in milliseconds between format requests for consecutive volumes in initVolumeGroup.
     */
    private static final int           VOLUME_FORMAT_SLEEP_PERIOD       = 500;
    /**
     * When a group holds more than this many volumes, the RAID-change and defragment confirmations
     * get the extra MB_CAUTION_TEXT paragraph. With exactly 32 volumes, no caution is added.
     */
    private static final int           RECONFIG_WARNING_VOLUME_LENGTH   = 32;

    /**
     * Created on first use by showBusyWindow and reused afterwards.
     */
    private BusyWindow                 m_BusyWindow;
    JFrame                      m_Parent;
    StorageArrayFacade         m_StorageArrayFacade;
    /**
     * Holds the last confirmation box opened by doSetRaidLevel or startDefragment. changeRaidLevel
     * and defragmentVolumeGroup pass it to their background task after the user confirms.
     */
    private AMWConfirmationBox         m_CurrentConfirmationBox = null;
    HelpBroker                 m_HelpBroker;
    /**
     * Set to null here and never assigned in this class.
     */
    ControllerInfo 			    m_NewGroupOwner = null;
    /**
     * One RAIDLevel object, reused for every change. changeRaidLevel writes m_NewRaidLevel into it
     * just before the migration call.
     */
    RAIDLevel                  m_RaidLevel = new RAIDLevel();
    /**
     * Stays -1 until setRaidLevel accepts a level that differs from the group's current one. After
     * that it holds the target level for the drive-count check, the messages and the migration.
     */
    private int                        m_NewRaidLevel = -1;
    /**
     * Shared by two background tasks. For a RAID 0 change it holds the group's volumes for the
     * pre-read check. initVolumeGroup refills it with the volumes to be formatted.
     */
    VolumeInfo []              m_Volumes;
    VolumeGroupInfo 		    m_VolumeGroupInfo;
    /**
     * Read only for its length, to decide on the caution text.
     */
    private VolumeInfo []              m_volumeInfos;
    /**
     * Copied in by redirectToDCE so that its anonymous success callback can compare the summed
     * candidate drives against it.
     */
    private int                        m_RequiredDriveCount;
    //For export volume group wizard
    private JDialog m_ExportDialog = null;
    /**
     * Non-null only while an export error panel may be showing. Its close listener resets it, so
     * at most one such panel opens per export dialog.
     */
    private MessagePanel m_ExportErrorPanel = null;
    /**
     * Label of the group the open export dialog works on. exportVolumeGroup compares the newly
     * selected group's label against it.
     */
    private String m_ExportVolumeGroupName = "";    
    
    /**
     * this is the constructor of the volume group menu handler..
     */
    public VolumeGroupMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker broker)
    {
        // Only stores the collaborators. No selection, task or dialog exists until a menu method
        // runs.
        super();

        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = broker;
    }

    /**
     * this method is used to locate the volume group
     */   
    public void locateVolumeGroup() {
 		// A selection can carry one group or a list. When the single group is null, the first
 		// entry of the list is used, so a selection with neither will fail on the array access.
 		if (( (SelectionEvent) getSavedSelectionEvent()).getVolumeGroup() != null)
 		{
            new Locate(m_Parent, m_StorageArrayFacade).locateVolumeGroup(((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup());
        }    		
 			
 		else
            new Locate(m_Parent, m_StorageArrayFacade).locateVolumeGroup(((SelectionEvent) getSavedSelectionEvent()).getVolumeGroups()[0]);
   }
    /**
     * this method is used to change the ownership to A
     */   
	public void changeOwnershipToA() {
		// The same as changeOwnershipToB except for the controller number passed to
		// StorageUtils.changeGroupOwnership, which does the actual work.
		VolumeGroupInfo volumeGroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup();
		StorageUtils.changeGroupOwnership(1, m_StorageArrayFacade, m_Parent, volumeGroupInfo);
	}
	
    /**
     * this method is used to change the ownership to B
     */
	public void changeOwnershipToB() {
		VolumeGroupInfo volumeGroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup();
		StorageUtils.changeGroupOwnership(2, m_StorageArrayFacade, m_Parent, volumeGroupInfo);

	}

    /**
     * this method is used to set the RAID level
     */
    private void changeRaidLevel()
    {
        // Runs only from actionPerformed after the RAID confirmation. By then m_NewRaidLevel has
        // passed both the same-level check and the drive-count check.
        m_RaidLevel.setValue(m_NewRaidLevel);

        // The confirmation box, not this handler, is passed to the task. So done and
        // handleException here are not the task's callbacks, and the busy window is not used.
        new BackgroundTask(m_CurrentConfirmationBox)        
        {
            public void performOp()
                throws ManagementOperationFailedException
            {
                // The group is read again from the saved selection at run time instead of from
                // m_VolumeGroupInfo.
                m_StorageArrayFacade.startVolumeRAIDMigration(m_RaidLevel, (((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup()));
            }
        }.start();
    }

    /**
     * this method is used to set the raid level to 0
     */
    public void changeRaidLevel0()
    {
        // Each changeRaidLevelN sets a description and passes its level to setRaidLevel.
        // doSetRaidLevel later replaces the description with a readable one, but only if the drive
        // count is already enough.
        setCurrentTaskDescription(SET_RAID_LEVEL_0);
        setRaidLevel(0);
    }

    /**
     * this method is used to set the RAID level to 1
     */
    public void changeRaidLevel1()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_1);
        setRaidLevel(1);        
    }

    /**
     * this method is used to set the RAID level to 3
     */
    public void changeRaidLevel3()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_3);
        setRaidLevel(3);        
    }

    /**
     * this method is used to set the raid level to 5
     */
    public void changeRaidLevel5()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_5);
        setRaidLevel(5);        
    }

    /**
     * this method is used to change the raid level to 6
     */
    public void changeRaidLevel6()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_6);
        setRaidLevel(6);        
    }
    
    /**
     * Entry point for every RAID change. It does nothing if the target equals the group's current
     * level. For example, choosing level 5 on a RAID 5 group returns at once, and none of the
     * shared fields change.
     */
    public void setRaidLevel(int newRaidLevel)
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if(newRaidLevel == event.getVolumeGroup().getRaidLevel().getValue())
            return;
        // These two fields must be set before either branch runs. The drive-count check, the DCE
        // redirect and the messages all read them instead of the selection.
        m_VolumeGroupInfo = event.getVolumeGroup();
        m_NewRaidLevel =  newRaidLevel;
        // for RAID level 0, warn if any volume in the group has pre-read redundancy check enabled
        if(m_NewRaidLevel == 0)
        {
        // The volume list is fetched in the background. success, which the adapter calls when the
        // fetch succeeds, scans it. The first volume with pre-read redundancy check enabled opens
        // the warning dialog and ends the flow there, so the drive-count check and the
        // confirmation are skipped. The change continues only if no volume has it enabled.
        new BackgroundTaskAdapter(m_Parent)
        	{
        		// Left empty, so cancelling a password prompt just drops the RAID change.
        		public void passwordCancel()
        		{
        		}
        		public void performOp() throws Exception
        		{
        			 m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());	
        		}
        		public void success() 
        		{
        			for(int i = 0; i < m_Volumes.length; i++)
        			{
        				if(m_Volumes[i].getPreReadRedundancyCheckEnabled())
        				{    					
        					new VolumeGroupRaidLevelChangeWarningDialog(m_Parent, m_StorageArrayFacade, m_VolumeGroupInfo).setVisible(true);
        					return;
        				}
        			}
                    verifyDriveCountAndSetRAIDLevel();
        		}
        	}.start();
        }else
            verifyDriveCountAndSetRAIDLevel();
    }
    /**
     * Zero extra drives leads to the normal confirmation. Any other count sends the user toward
     * adding capacity, and the migration itself is not started from that path.
     */
    private void verifyDriveCountAndSetRAIDLevel()
    {
        int driveCount = getAdditionalDriveCountForDRM(m_VolumeGroupInfo,m_NewRaidLevel);
        Trace.println(98, Level.INFO, "VolumeGroupMenuHandler:verifyDriveCountAndSetRAIDLevel:drive count for DRM:" + driveCount);
        if(driveCount == 0)
            doSetRaidLevel();
        else
            redirectToDCE(driveCount);
    }
    /**
     * Works out how many more drives the group needs for the target level. Because setRaidLevel
     * rejects same-level changes, the first branch covers moves away from RAID 1. Example: suppose
     * the minimum is 3 for the target and 2 for RAID 1, and a RAID 1 group has 2 drives. Then it
     * needs (3-2)+(3%2) = 2 more.
     */
    private int getAdditionalDriveCountForDRM(VolumeGroupInfo volumeGroupInfo, int targetRAIDLevel )
    {
        int additionalDriveCount = 0;
        // The starting value is overwritten two lines below with the minimum that SamUtilities
        // reports for RAID 1.
        int minimumForRAID1 = 2;
        int minimumDriveCount = SamUtilities.getMinimumRequiredDriveCount(targetRAIDLevel);
        minimumForRAID1 = SamUtilities.getMinimumRequiredDriveCount(1);
        int existingDriveCount = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef()).length;
        
        // The branches are tried in order, and only one applies. If the group already meets the
        // minimum and the target is not RAID 1, the result stays 0.
        if(volumeGroupInfo.getRaidLevel().getValue() == 1 && minimumDriveCount > existingDriveCount)
            additionalDriveCount = (minimumDriveCount - existingDriveCount) + (minimumDriveCount%minimumForRAID1);
        else if((targetRAIDLevel != 1)&& minimumDriveCount > existingDriveCount)
                additionalDriveCount = minimumDriveCount - existingDriveCount;
        else if((targetRAIDLevel == 1) && 
                (existingDriveCount % minimumDriveCount) != 0)
        {
            // The existing drive count is not a multiple of the RAID level 1 minimum;
            // one more drive makes the count even.
                additionalDriveCount = 1;
        }
        Trace.println(98, Level.INFO, "VolumeGroupMenuHandler:getAdditionalDriveCountForDRM:Additional drives are required for DCE operation " + additionalDriveCount);
        return additionalDriveCount;
    }
    
    /**
     * Checks whether the array has enough unassigned drives, among the expansion candidates, to
     * cover the shortfall. It then shows the matching insufficient-capacity message.
     */
    private void redirectToDCE(int requiredFreeDriveCount)
    {
        m_RequiredDriveCount = requiredFreeDriveCount;
        new BackgroundTaskAdapter(m_Parent){
            ExpansionCandidatesReturned mi_candidatesReturned;
            VolumeGroupExpansionCandidate[] mi_candidates;
            public void passwordCancel()
            {
            }
            
            public void performOp() throws ManagementOperationFailedException
            {                
                // Refreshes m_VolumeGroupInfo from the saved selection inside the background work,
                // before the candidates are requested.
                m_VolumeGroupInfo = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup();
                mi_candidatesReturned = m_StorageArrayFacade.getVolumeGroupExpansionCandidates(m_VolumeGroupInfo);
            }

            public void success()
            {
                int availableDriveCount = 0;
                boolean drivesAvailable = false;
                // If the return code is not OK, no dialog appears and the RAID change silently
                // ends.
                if(mi_candidatesReturned.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
                {//for every candidate, get the drives & check if the count reaches the required count.
                    mi_candidates = mi_candidatesReturned.getCandidates();
                    // Drive counts are summed across candidates until the total reaches the
                    // shortfall. Example: with 2 required and candidates holding 1 and 3 drives,
                    // the total becomes 1, then 4, and the loop stops with drivesAvailable true.
                    // If the candidate list is empty, drivesAvailable stays false.
                    for (int i = 0; i < mi_candidates.length; i++)
                    {
                        availableDriveCount += mi_candidates[i].getDrives().length;
                        Trace.println(98, Level.INFO, "redirectToDCE():success():Number of drives in candidate:" + i + ":" +  mi_candidates[i].getDrives().length);
                        if(availableDriveCount >= m_RequiredDriveCount)
                        {
                            drivesAvailable = true;
                            break;
                        }
                    }
                    Trace.println(98, Level.INFO,  "redirectToDCE():success():available drives in storage array:"+availableDriveCount);
                    showInsufficientCapacityDialog(drivesAvailable);
                }
            }
        }.start();
    }
    
    /**
     * Both messages name the group, its current level and the target level. The non-RAID-1 message
     * also gives the minimum drive count for the target. The outcome depends only on
     * drivesAvailable.
     */
    private void showInsufficientCapacityDialog(boolean drivesAvailable)
    {
        StringBuffer displayMessage = new StringBuffer();
        // check if new RAID level is 1, then the dialog will give a different message, that an even number of drives is needed.
        if(m_NewRaidLevel == 1)
        {
            Trace.println(98, Level.INFO,  "VolumeGroupMenuHandler:showInsufficientCapacityDialog[if target RAID level is one]");
            displayMessage.append(MessageFormat.format(Resource.getString("MB_RAID_LEVEL_FOR_EVEN_NUMBER_DRIVES"), 
                                                                        new Object [] {  m_VolumeGroupInfo.getUserAssignedLabel(),
                                                                                        Integer.valueOf(m_VolumeGroupInfo.getRaidLevel().getValue()),
                                                                                        Integer.valueOf(m_NewRaidLevel)
                                                                                      }
                                                       ));
        }
        else
        {
            Trace.println(98, Level.WARNING,  "VolumeGroupMenuHandler:showInsufficientCapacityDialog[if target RAID level is not one]");
            displayMessage.append(MessageFormat.format(Resource.getString("MB_RAID_LEVEL_MINIMUM_DRIVE_CAPACITY"), 
                                                                        new Object [] {  m_VolumeGroupInfo.getUserAssignedLabel(),
                                                                                        Integer.valueOf(m_VolumeGroupInfo.getRaidLevel().getValue()),
                                                                                        Integer.valueOf(m_NewRaidLevel),
                                                                                        Integer.valueOf(SamUtilities.getMinimumRequiredDriveCount(m_NewRaidLevel))
                                                                                      }
                                                       ));
        }
        // The task number must be set before the panel opens. panelClosed acts only when it sees
        // TASK_DCE_ON_VOLUME_GROUP together with a Yes reply, and No is the default button.
        if(drivesAvailable)
        {
            setCurrentTask(TASK_DCE_ON_VOLUME_GROUP);
            Trace.println(98, Level.WARNING,  "VolumeGroupMenuHandler:showInsufficientCapacityDialog[if drives are available with storage array]");
            displayMessage.append( Resource.getString("MB_RAID_LEVEL_ADD_FREE_CAPACITY"));
            MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_RAID_LEVEL_INSUFFICIENT_CAPACITY_TITLE"), displayMessage.toString(),UIManager.getIcon("OptionPane.warningIcon"),5,true);
            messagePanel.setDefaultButton(MessagePanel.NO_LABEL);
            messagePanel.addDialogPanelListener(this);
            // A Yes opens the add-capacity dialog through panelClosed. The RAID change is not
            // resumed afterwards and must be chosen again.
            messagePanel.showDialog(m_Parent,true);
        }
        else
        {
            Trace.println(98, Level.WARNING,  "VolumeGroupMenuHandler:showInsufficientCapacityDialog[If no drives are available in storage array]");
            // Without enough drives, the panel has no listener, so closing it ends the flow.
            MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_RAID_LEVEL_INSUFFICIENT_CAPACITY_TITLE"), displayMessage.toString(),UIManager.getIcon("OptionPane.warningIcon"),3,true);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);    
            messagePanel.showDialog(m_Parent,true);
        }        
    }

    /**
     * this method is used to start the raid level change
     */  
    public void doSetRaidLevel()
    {
    	StringBuffer text = new StringBuffer();
        // Setting TASK_SET_RAID_LEVEL here is what lets actionPerformed start changeRaidLevel when
        // the user confirms.
        setCurrentTask(TASK_SET_RAID_LEVEL);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_RAID_LEVEL"));
        Object[] oneArgument = new Object[1];
        text = text.append(Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"));
        
        m_volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef());
        if (m_volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH)
           text = text.append(Resource.getString("MB_CAUTION_TEXT"));

        // RAID 1 is shown through its own resource label and gets an extra note. Other levels are
        // shown as bare digits, so level 6 is formatted as "6".
        if(m_NewRaidLevel == 1)
        {
          oneArgument[0] = Resource.getString("VGROUP_RAID1");
          text = text.append(Resource.getString("MB_RAID_LEVEL_DIALOG_NOTE"));
        }
        else
          oneArgument[0] = Integer.toString(m_NewRaidLevel);

        text = text.append(MessageFormat.format(Resource.getString("MB_CHANGE_RAID_LEVEL_DIALOG_TEXT"),oneArgument));

        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                                          Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE"),
                                                          text.toString() ,
                                                          Resource.getIcon("MB_ICON_RAID_LEVEL_DIALOG"),
                                                          8,
                                                          11,
                                                          m_StorageArrayFacade);
        // This handler becomes the box's listener. The box's reply arrives in actionPerformed,
        // which dispatches on the task set above.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }
    
    /*
     * Method to delete the volume group 
     */
    public void deleteVolumeGroup() throws Exception
    {
        // Unlike the other actions, this reads the current selection event rather than the saved
        // one.
        SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
        Object selectionObject = null;
        switch(event.getSelectionType())
        {
            // Only a single selected volume group is accepted. A null group, or any other
            // selection type, is logged and rethrown as an Exception with the unknown-selection
            // message, and no dialog opens.
            case SelectionEvent.SELECTION_VOLUME_GROUP:
                selectionObject = event.getVolumeGroup();
                if (selectionObject == null)
                {
                    Trace.println(101,  Level.SEVERE
                        , "MenuAndToolBarlistener.handleActionPerformed(): delete volume group- unknown volume selection type");
                    throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
                }        
                break;
            default:
                Trace.println(101,  Level.SEVERE
                    , "MenuAndToolBarlistener.handleActionPerformed(): delete volume - unknown selection type " + event.getSelectionType());
                throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
        }
        
        /* launch the delete dialog */
        new GlobalVolumeDeleteDialog(m_Parent, m_StorageArrayFacade, selectionObject, true, m_HelpBroker).setVisible(true);
    }
    
    /*
     * Method for defragger on volume group
     */
    public void startDefragment()
    {
    	// Defragment confirmation text: dialog text, then the caution when the group has more than
    	// 32 volumes, then the continue text.
    	StringBuffer warningMessage = new StringBuffer();
        // With this task number set, actionPerformed runs defragmentVolumeGroup once the box is
        // confirmed.
        setCurrentTask(TASK_DEFRAG_VOLUME_GROUP);
        setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);
        
        m_volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef());
        if(m_volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH)
        {    	 
        	warningMessage = warningMessage.append(Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT"));
        	warningMessage = warningMessage.append(Resource.getString("MB_CAUTION_TEXT"));  
        	warningMessage = warningMessage.append(Resource.getString("MB_DEFRAGMENT_CONTINUE_TEXT"));  
        }else{        	
        	warningMessage = warningMessage.append(Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT"));
        	warningMessage = warningMessage.append(Resource.getString("MB_DEFRAGMENT_CONTINUE_TEXT"));
        }
        
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                                          Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"),
                                                          warningMessage.toString(),
                                                          Resource.getIcon("MB_ICON_DEFRAGMENT"),
                                                          8,
                                                          11,
                                                          m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);

    }
    /*
     * Method to start defragment a volume group 
     */    
    private void defragmentVolumeGroup()
    {    
        // Called only from actionPerformed. Like changeRaidLevel, it passes the confirmation box
        // to the task and reads the group from the saved selection when the task runs.
        new BackgroundTask(m_CurrentConfirmationBox)        
        {
            public void performOp()
            throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startVolumeGroupDefrag(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup());
            }
        }.start();
    }
    
    /*
     * Method to start the volume initializing 
     */
    private void initVolumeGroup()
    {        
        // Reached from windowClosed after the initialize confirmation. The volume list is read on
        // the calling thread before the task starts, so the task formats exactly the volumes
        // present at that moment.
        final int sleepPeriod = VOLUME_FORMAT_SLEEP_PERIOD;
        
        StorageArrayInfo   _Configuration = m_StorageArrayFacade.getStorageArrayInfo();
        VolumeGroupRef     _VolumeGroupRef = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef();       
        // The busy window opens first. Because this handler is passed to the task, done or
        // handleException hides it again.
        showBusyWindow();
        m_Volumes = _Configuration.getVolumeInfosInVolGroup(_VolumeGroupRef);
               
        new BackgroundTask(this)
        {            
            public void performOp()
            throws ManagementOperationFailedException
            { 
                // Format requests go out one at a time, with a 500 ms pause between them. If one
                // call throws, the rest of the volumes are not requested and handleException
                // reports the failure. An empty group sends nothing and goes straight to done.
                for (int loop = 0; loop < m_Volumes.length; loop++)
                {
                    m_StorageArrayFacade.startVolumeFormat(m_Volumes[loop]);
                    try
                    {
                        // An interrupt only cuts this pause short, and the loop carries on with
                        // the next volume.
                        Thread.sleep(sleepPeriod);
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
            }
        }.start();
        
    }
    
    /*
     * Method for initialize the volume group 
     */
    public void startInitVolumeGroup()
    {
        // With the task number set, windowClosed starts initVolumeGroup only if this dialog was
        // confirmed.
        setCurrentTask(TASK_INITIALIZE_VOLUME_GROUP);
        setCurrentTaskDescription(Resource.getString("OPERATION_INIT_VOLUME_GROUP"));
        
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, 
        Resource.getString("MB_GROUP_INIT_TITLE"),
        Resource.getString("MB_GROUP_INIT_TEXT"),
        UIManager.getIcon("OptionPane.warningIcon")); 
        // This handler is registered as the dialog's window listener, so windowClosed is called
        // when the dialog closes.
        confirmationDialog.addWindowListener(this);
        confirmationDialog.setVisible(true);
    }


    /**
     * this method checks the redundancy of the volume group.
     */
    public void redundancyCheck()
    {
        // No is the default button. The parity scan dialog opens only on an explicit Yes, through
        // the anonymous listener below, and the shared panelClosed is not used here.
        MessagePanel warningDialog = new MessagePanel(
                Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"),
                Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"),
                3, 5,
                true);
        warningDialog.setDefaultButton(MessagePanel.NO_LABEL);
        warningDialog.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    MessagePanel panel = (MessagePanel)event.getSource();
                    if (panel.getResponse().equals(MessagePanel.YES_LABEL))
                    {
                        // The group is taken from the saved selection when the panel closes, not
                        // when the warning opens.
                        new ParityScanJDialog(m_Parent, m_StorageArrayFacade,
                            ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup(),
                            m_HelpBroker).showDialog(m_Parent, true);
                    }
                }
            });
        warningDialog.showDialog(m_Parent, true);
	}

    /**
     * this method is used to add Free Capacity to the volume group. 
     */
    public void addFreeCapacity()
    {
    	// Also called from panelClosed after the insufficient-capacity panel. In both cases it
    	// uses the group in the saved selection.
    	new AddCapacity(m_Parent, m_StorageArrayFacade, 
        		((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup(),
                m_HelpBroker).setVisible(true);
    }
    
    /**
     * Picks the wizard's starting point from the kind of selection. Selection types not handled
     * below return without showing anything.
     */
    public void createVolumeGroup()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();  
        DriveInfo[] drives = event.getDrives();
        CreateVolumeGroupWizard createVolumeGroupDialog = null;

        String messageString = null;
        switch (event.getSelectionType())
        {
            // The selected drives must match the first drive in both physical type and media type.
            // The physical type is checked first, and the first mismatch decides which message
            // appears. For example, if drive 2 differs only in media type, the media-type message
            // is shown. An empty selection returns at once.
            case SelectionEvent.SELECTION_DRIVE: // drives selected -> invoke create volume group wizard with selected drives
        		drives = event.getDrives();
                
                if(drives.length == 0)
                	return;
                
                int driveType = drives[0].getPhyDriveType().getValue();
                int driveMediaType = drives[0].getDriveMediaType().getValue();
                boolean isSameDriveType = true;
                
                for(int cnt = 1; cnt < drives.length; cnt++)
                {
                	if(drives[cnt].getPhyDriveType().getValue() != driveType)
                	{	
                		isSameDriveType = false;
                		messageString = Resource.getString("MB_DIFFERENT_DRIVE_TYPE");
                		break;
                	}
                	else if(drives[cnt].getDriveMediaType().getValue() != driveMediaType)
                	{	
                		isSameDriveType = false;
                		messageString = Resource.getString("MB_DIFFERENT_DRIVE_MEDIA_TYPE");
                		break;
                	}
                }
                
                // If drives selected are of same type, then invoke CreateVolumeGroupWizard else display information dialog
                if(isSameDriveType)
                {	 
                	createVolumeGroupDialog = new CreateVolumeGroupWizard(m_Parent, 
                			   m_StorageArrayFacade,
                			   drives,
                			   m_HelpBroker,
                			   false,
                			   false);
                }
                else
                {	
                	MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), messageString, 3, DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton(MessagePanel.OK_LABEL);    
                    messagePanel.showDialog(m_Parent,true);
                    return;
                }
                break;
                
            // Starts the wizard preset with the media and physical drive types of the selected
            // unconfigured node.
            case SelectionEvent.SELECTION_UNCONFIGURED_NODE: // unconfigured capacity selected -> invoke create volume group wizard with its drive types
                createVolumeGroupDialog = new CreateVolumeGroupWizard(m_Parent, 
                                                    m_StorageArrayFacade,
                                                    event.getUnconfiguredCapacityType().getDriveMediaType().getValue(),
                                                    event.getUnconfiguredCapacityType().getPhysicalDriveType().getValue(),
                                                    m_HelpBroker,
                                                    false,
                                                    false);
                break;

            // Looks at the unconfigured capacity across all drives of the array. With zero or
            // several kinds, the wizard stays null and nothing is shown.
            case SelectionEvent.SELECTION_VOLUME_GROUP_ORGANIZER: // use the unconfigured capacity of the whole storage array
            	List<UnconfiguredCapacity> unconfiguredCapacity = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();
                
                /* launch the wizard only if there is exactly one unconfigured capacity */
            	if(unconfiguredCapacity.size() == 1)
            	{
            		createVolumeGroupDialog = new CreateVolumeGroupWizard(m_Parent, 
            				m_StorageArrayFacade,
            				unconfiguredCapacity.get(0).getDriveMediaType().getValue(),
            				unconfiguredCapacity.get(0).getPhysicalDriveType().getValue(),
            				m_HelpBroker,
            				false,
            				false);
            	}
                break;
                
            default: return;
        }
        
        /* Center the wizard dialog with respect to the main dialog */
        if(createVolumeGroupDialog != null)
        {	
        	// Reached only when one of the branches above built a wizard.
        	centerComponentOverMain(m_Parent, createVolumeGroupDialog);
            createVolumeGroupDialog.setVisible(true);
        }
    }
        /*
         * Method to rename the volume group
         */
    public void renameVolumeGroup()
    {
    	// Acts only on a volume-group selection. Like locateVolumeGroup, it falls back to the
    	// first listed group when the single group is null.
    	SelectionEvent event = ((SelectionEvent)getSavedSelectionEvent());
    	if( event.getSelectionType() == SelectionEvent.SELECTION_VOLUME_GROUP )
    	{
    		if (event.getVolumeGroup() != null)
                new RenameVolumeGroupDialogPanel(m_StorageArrayFacade, 
        				event.getVolumeGroup(),	m_HelpBroker, false).showDialog(m_Parent, true);
    		else
                new RenameVolumeGroupDialogPanel(m_StorageArrayFacade, 
        				event.getVolumeGroups()[0],	m_HelpBroker, false).showDialog(m_Parent, true);
    	}   	
    }
    
    public void replaceDrive()
    {
       // Hands the selected group straight to ReplaceDriveDialog, which handles the whole
       // exchange.
       VolumeGroupInfo volumeGroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup();    
       ReplaceDriveDialog.displayDialog(m_Parent, m_StorageArrayFacade, volumeGroupInfo, m_HelpBroker);
    }
    
    /**
     * The panel's commit action runs the secure call through the background commit option. The
     * group for the call is read again from the saved selection at that point. m_VolumeGroupInfo
     * only supplies the label for the message.
     */
    public void secureDrives()
    {
        setCurrentTask(TASK_SECURE_DRIVES);
        setCurrentTaskDescription(SECURE_DRIVES);
        m_VolumeGroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup();
        //Show message panel.
        MessagePanel panel = new MessagePanel(
                    Resource.getString("MB_SECURE_DRIVES_TITLE"),
                     MessageFormat.format(Resource.getString("MB_SECURE_DRIVES_TEXT"),
                                          new Object[] {m_VolumeGroupInfo.getUserAssignedLabel()}),
                    2, 5, false)
                {
                    public void performCommitAction() throws Exception
                    {
                        // Any failure closes the panel first and is then rethrown, so the panel is
                        // gone before the error reaches whatever reports it.
                        try 
                        {
                            m_StorageArrayFacade.secureVolumeGroup(((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup());
                        } 
                        catch (Exception e) 
                        {
                            close();    
                            throw e;
                        }
                    }
                };
        panel.useBackgroundCommitAction(true, true);
        panel.showDialog(m_Parent, true);
    }

    /**
     * Uses the single selected group, or the first listed group when the single group is null. The
     * whole selection event is passed along as well.
     */
    public void viewAssociatedComponents()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        if (event.getVolumeGroup() != null)
            new AssociatedPhysicalComponentsDialog(event, event.getVolumeGroup(),
                                                    m_Parent, m_StorageArrayFacade,
                                                    m_HelpBroker).showDialog(m_Parent, true);
        else
            new AssociatedPhysicalComponentsDialog(event, event.getVolumeGroups()[0],
                                                    m_Parent, m_StorageArrayFacade,
                                                    m_HelpBroker).showDialog(m_Parent, true);
    }    
    
 	/**
 	 * Only one export dialog is open at a time. If one is already showing, it is brought to the
 	 * front. If a group with a different label is now selected, an error panel names the group
 	 * being exported and the new export does not start. Groups are compared by label, so another
 	 * group with the same label gets no error.
 	 */
 	public void exportVolumeGroup()
 	{
 		SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();   	
 		if ( event.getSelectionType() == SelectionEvent.SELECTION_VOLUME_GROUP )
 		{
        	if (m_ExportDialog != null && m_ExportDialog.isVisible())
        	{
        		m_ExportDialog.toFront();
 				if (!event.getVolumeGroup().getUserAssignedLabel().equals(m_ExportVolumeGroupName))
 				{
 					// Skips creating a second error panel while one is still open.
 					if (m_ExportErrorPanel == null || !m_ExportErrorPanel.isVisible())
 					{
			  			m_ExportErrorPanel = new MessagePanel(MessageFormat.format(Resource.getString("VOLUME_GROUP_EXPORT_ERROR_TITLE"), m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel()),
			  	 			MessageFormat.format(Resource.getString("VOLUME_GROUP_EXPORT_ERROR_MESSAGE"), m_ExportVolumeGroupName), 
			  				4, DialogPanel.ButtonOption.OK);
	 			    m_ExportErrorPanel.addDialogPanelListener(new DialogPanelListener()
	 		        {
	 		            public void panelClosed(DialogPanelEvent event)
	 		            {
	 		            	m_ExportErrorPanel = null;
	 		            }
	 		        });
	 			    // The panel is placed over the export dialog rather than the main frame, and
	 			    // takes the main frame's icon image.
	 			    m_ExportErrorPanel.showDialog(m_ExportDialog, true).setIconImage(m_Parent.getIconImage());
 					}
 				}
        	}
        	else 
        	{
 				// The label is stored before the dialog opens, so a later call can compare against
 				// it.
 				m_ExportVolumeGroupName = event.getVolumeGroup().getUserAssignedLabel();
            	m_ExportDialog = (new ExportVolumeGroupWizardPanel(m_Parent,
                        			m_HelpBroker,
                        			m_StorageArrayFacade,
                        			event.getVolumeGroup(),
                        			false)).showDialog(null, false);
 				// Clearing the reference on close lets the next call start a new export.
 				m_ExportDialog.addWindowListener(new WindowAdapter()
			  	{
			  		public void windowClosed(WindowEvent event)
			  		{
			  			m_ExportDialog = null;
			  		}
			  	});
 			} 
 		}  	
 	}
	 
 	/**
 	 * Passes the selected group and opens the import wizard over the main frame. No selection type
 	 * is checked.
 	 */
 	public void importVolumeGroup()
 	{
 		SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
 		(new ImportVolumeGroupWizardPanel(m_HelpBroker,
                m_StorageArrayFacade,
                event.getVolumeGroup(),
                false)).showDialog(m_Parent, true);   		
 	}
 	
    
    /**
     * Receives replies from the RAID-change and defragment confirmation boxes. A "Closed" command,
     * in any letter case, means nothing was confirmed and is ignored. Any other command starts the
     * operation for the current task. A reply arriving under another task number is only logged.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getActionCommand().equalsIgnoreCase("Closed"))
        {
            return; 
        }
        switch (getCurrentTask())
        {
            case TASK_SET_RAID_LEVEL    : changeRaidLevel();
                                          break;

            case TASK_DEFRAG_VOLUME_GROUP  : defragmentVolumeGroup();
                                             break;                                      

            default: Trace.println(79, Level.SEVERE, "VolumeGroupMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask());                
        }
    }
    
    /**
     * Completion callback for tasks started with this handler, which here means the volume
     * initialization.
     */
    public void done()
    {
        hideBusyWindow();
    }

    /**
     * Hides the busy window, then reports the error with the current task description. A
     * ManagementOperationFailedException whose return code is RETCODE_AUTH_FAIL_PASSWORD is not
     * shown. Other exceptions are shown with their toString text as well.
     */
    public void handleException(Exception exception)
    {
        Window _Parent = m_Parent;
        hideBusyWindow();

        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException e = (ManagementOperationFailedException)exception;
            // ignore the exception for symbol return code 30
            if(e.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
            {
                ExceptionHandler.showDialog(_Parent, e, getCurrentTaskDescription(), m_StorageArrayFacade);
            }
        }
        else
        {
            ExceptionHandler.showDialog(_Parent, exception, exception.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
        }
    }
    
    /**
     * Reuses a single window. Bringing it to the front keeps it above dialogs that are already
     * open.
     */
    private void showBusyWindow()
    {
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
    
    /**
     * Does nothing if no busy window has been created yet.
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }
    
    /**
     * The source is cast to ConfirmationDialog, which is only correct because startInitVolumeGroup
     * is the only place that registers this handler as a window listener. Initialization starts
     * only if the dialog was confirmed and the current task is still the initialize task.
     */
    public void windowClosed(WindowEvent event)
    {
        hideBusyWindow();
        if (((ConfirmationDialog)event.getSource()).wasConfirmed())
        {
            if (getCurrentTask() == TASK_INITIALIZE_VOLUME_GROUP)
            {
                initVolumeGroup();
            }
        }
    }
    
    /**
     * Called when the insufficient-capacity panel closes. Add-capacity opens only for Yes while
     * the task is TASK_DCE_ON_VOLUME_GROUP, which showInsufficientCapacityDialog set just before
     * showing the panel.
     */
    public void panelClosed(DialogPanelEvent event)
    {
        MessagePanel panel = (MessagePanel)event.getSource();
        if(panel.getResponse().equals(MessagePanel.YES_LABEL) && getCurrentTask()== TASK_DCE_ON_VOLUME_GROUP)
            addFreeCapacity();
    }
}

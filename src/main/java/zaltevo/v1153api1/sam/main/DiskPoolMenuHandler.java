/*
 * Carries out disk pool actions. Each public method is called by its action name and opens a
 * dialog or starts an operation on the disk pool found in the saved selection event. Most methods
 * resolve the pool the same way: the single selected volume group, or else the first of the
 * selected groups. The parent window, facade and help broker given to the constructor are passed
 * to every dialog. secureDrives and checkRedundancy first ask for confirmation in a MessagePanel,
 * and do the work only from that panel's commit task or close listener.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.storage.diskpool.AddDrivesToDiskPoolDialog;
import zaltevo.v1153api1.sam.storage.diskpool.ChangeDiskPoolSettingsDialog;
import zaltevo.v1153api1.sam.storage.diskpool.CreateDiskPoolDialog;
import zaltevo.v1153api1.sam.storage.diskpool.DeleteDiskPoolDialog;
import zaltevo.v1153api1.sam.storage.diskpool.RemoveDrivesFromDiskPoolDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.ParityScanJDialog;
import zaltevo.v1153api1.sam.volume.RenameVolumeGroupDialogPanel;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * MenuHandlers used by the DiskPoolMenu to execute actions specified by menu
 * items.
 */
public class DiskPoolMenuHandler extends AbstractActionMenuHandler
{
    // Constants to represent a menu action
    public static final String CREATE_DISK_POOL             = "createDiskPool";
    /**
     * Each value is the exact name of a public method in this class, so an action string resolves
     * to the method of the same name.
     */
    public static final String LOCATE_DISK_POOL             = "locateDiskPool";
    public static final String VIEW_PHYSICAL_COMPONENTS     = "viewPhysicalComponents";
    public static final String SECURE_DRIVES                = "secureDrives";
    public static final String ADD_DRIVES_CAPACITY          = "addDrivesCapacity";
    public static final String CHANGE_SETTINGS              = "changeSettings";
    public static final String CHANGE_OWNERSHIP_TO_A        = "changeOwnershipToA";
    public static final String CHANGE_OWNERSHIP_TO_B        = "changeOwnershipToB";
    public static final String RENAME_DISK_POOL             = "renameDiskPool";
    public static final String DELETE_DISK_POOL             = "deleteDiskPool";
    public static final String CHECK_REDUNDANCY             = "checkRedundancy";

    /**
     * Owner window for every dialog and busy task started here; set once in the constructor.
     */
    private Window m_Parent;
    private StorageArrayFacade m_SAFacade;
    private HelpBroker m_HelpBroker;
    
    /**
     * Constructor.
     *
     * @param parent     Parent window of the dialogs.
     * @param a_SAFacade Facade to current array.
     * @param a_HelpBroker HelpBroker to display help links with in dialogs.
     */
    public DiskPoolMenuHandler(Window parent, StorageArrayFacade a_SAFacade, HelpBroker a_HelpBroker)
    {
        m_Parent = parent;
        m_SAFacade = a_SAFacade;
        m_HelpBroker = a_HelpBroker;
    }
    
    //---------------------
    // PUBLIC METHODS
    //---------------------

    public void createDiskPool()
    {
        // Both types stay null unless unconfigured capacity is selected, and the create dialog
        // receives them as they are.
        PhysicalDriveType driveType = null;
        DriveMediaType driveMediaType = null;
        // The cast assumes the saved selection is a SelectionEvent.
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent(); 
        // 15: unconfigured capacity selected
        if (curSelectionEvent.getSelectionType() == SelectionEvent.SELECTION_UNCONFIGURED_NODE)
        {
            // The selected capacity's drive and media types are handed to the dialog.
            driveType = curSelectionEvent.getUnconfiguredCapacityType()
                .getPhysicalDriveType();
            driveMediaType = curSelectionEvent.getUnconfiguredCapacityType()
            .getDriveMediaType();
        }
        CreateDiskPoolDialog.showDialog(m_Parent, m_SAFacade, m_HelpBroker, driveType, driveMediaType);
    }

    public void locateDiskPool()
    {
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
        // Pool resolution used throughout: a single selected group, else element 0 of the selected
        // groups, which assumes that array is present whenever no single group is.
        VolumeGroupInfo diskPool = curSelectionEvent.getVolumeGroup();
        
        if (diskPool == null)
        {
            diskPool = curSelectionEvent.getVolumeGroups()[0];
        }
        
        // A new Locate helper is built on each call, bound to this parent and facade.
        new Locate(m_Parent, m_SAFacade).locateVolumeGroup(diskPool);
    }
    
    public void viewPhysicalComponents()
    {
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        VolumeGroupInfo dp = curSelectionEvent.getVolumeGroup();
        if (dp == null)
        {
            dp = curSelectionEvent.getVolumeGroups()[0];
        }
        
        // The dialog receives the whole selection event as well as the resolved pool, and is shown
        // modally.
        new AssociatedPhysicalComponentsDialog(curSelectionEvent, dp, m_Parent, 
                m_SAFacade, m_HelpBroker).showDialog(m_Parent, true);
    }
    
    /**
     * 
     * Secure the drives in a disk pool.
     */
    public void secureDrives()
    {
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        // Declared final so the anonymous task below can capture it.
        final VolumeGroupInfo volumeGroup = (curSelectionEvent.getVolumeGroup() != null)
            ? curSelectionEvent.getVolumeGroup() : curSelectionEvent.getVolumeGroups()[0];

        // The task body makes a single facade call and ignores both flags.
        AbstractTask secureDrivesTask = new AbstractTask<Void>()
        {
            protected Void doTask(boolean isCommit, boolean isShutdown) throws Exception
            {
                m_SAFacade.secureVolumeGroup(volumeGroup);
                return null;
            }
        };
        
        // Warning-style yes/no prompt whose text names the pool by its user-assigned label.
        MessagePanel msgPanel = new MessagePanel(Resource.getString("DISK_POOL_SECURE_DRIVES_TITLE"),
                                                 MessageFormat.format(Resource.getString("DISK_POOL_SECURE_DRIVES_TEXT"),
                                                                      volumeGroup.getUserAssignedLabel()),
                                                 JOptionPane.WARNING_MESSAGE,
                                                 DialogPanel.ButtonOption.YES_NO);
        // The secure call is not made here. It is attached as the panel's commit action, wrapped
        // by TaskFactory as a background busy task tied to m_Parent.
        msgPanel.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(secureDrivesTask, m_Parent));
        msgPanel.showDialog(m_Parent, true);
    }
    
    public void addDrivesCapacity()
    {
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        VolumeGroupInfo diskPool = curSelectionEvent.getVolumeGroup();

        if (diskPool == null)
        {
            diskPool = curSelectionEvent.getVolumeGroups()[0];
        }
        
        AddDrivesToDiskPoolDialog.showDialog(m_Parent, m_SAFacade, m_HelpBroker, diskPool);
    }

    /**
     * Uses the same pool resolution as addDrivesCapacity. It has no action-name constant above.
     */
    public void removeDrivesCapacity()
    {
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        VolumeGroupInfo diskPool = curSelectionEvent.getVolumeGroup();

        if (diskPool == null)
        {
            diskPool = curSelectionEvent.getVolumeGroups()[0];
        }

        RemoveDrivesFromDiskPoolDialog.showDialog(m_Parent, m_SAFacade, m_HelpBroker, diskPool);
    }

    /**
     * 
     * Display the Change Settings wizard.
     */
    public void changeSettings()
    {
        VolumeGroupInfo diskPool = null;
        
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
        diskPool = curSelectionEvent.getVolumeGroup();        

        if (diskPool == null)
            diskPool = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroups()[0];

        ChangeDiskPoolSettingsDialog.showDialog(m_Parent, m_SAFacade, diskPool, m_HelpBroker);
   }

    /**
     * 
     * Change ownership of a disk pool to slot A.
     */
    public void changeOwnershipToA()
    {
        VolumeGroupInfo diskPool = null;
        
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
                
        diskPool = curSelectionEvent.getVolumeGroup();        

        if (diskPool == null)
        {
            diskPool = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroups()[0];
        }
        
        // Slot 1 is passed as the target owner, and StorageUtils does the ownership change.
        StorageUtils.changeGroupOwnership(1, m_SAFacade, m_Parent, diskPool);
    }

    /**
     * 
     * Change ownership of a disk pool to slot B.
     */
    public void changeOwnershipToB()
    {
        VolumeGroupInfo diskPool = null;
        
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
        diskPool = curSelectionEvent.getVolumeGroup();        

        if (diskPool == null)
        {
            diskPool = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroups()[0];
        }
        
        // Same as changeOwnershipToA, but with slot 2 as the target.
        StorageUtils.changeGroupOwnership(2,m_SAFacade, m_Parent, diskPool);
    }
    
    public void renameDiskPool()
    {
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
        // 2: volume group selected
        if (curSelectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME_GROUP)
            return;
        
        VolumeGroupInfo group = curSelectionEvent.getVolumeGroup();
        if (group == null)
            group = curSelectionEvent.getVolumeGroups()[0];

        // A selected group that is not a disk pool is ignored.
        if (!group.isDiskPool()) 
            return;  // just in case                

		RenameVolumeGroupDialogPanel panel =
				new RenameVolumeGroupDialogPanel(m_SAFacade, group, m_HelpBroker, false);
        panel.showDialog(m_Parent, true);
    }
    
    /**
     * 
     * Delete a disk pool.
     */
    public void deleteDiskPool()
    {
        SelectionEvent curSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        
        // 2: volume group selected
        if (curSelectionEvent.getSelectionType() != SelectionEvent.SELECTION_VOLUME_GROUP)
            return;
        
        // The whole selected array is used, so several pools can be deleted at once. Only a
        // single-group selection is wrapped into a one-element array.
        VolumeGroupInfo dps[] = curSelectionEvent.getVolumeGroups();
        if (dps == null)
        {
            dps = new VolumeGroupInfo[1];
            dps[0] = curSelectionEvent.getVolumeGroup();
        }

        // Only element 0 is checked for being a disk pool.
        if (!dps[0].isDiskPool())
            return;  // just in case                
        
        DeleteDiskPoolDialog panel =
            new DeleteDiskPoolDialog(m_Parent, m_SAFacade,
                                     dps, m_HelpBroker);
        // The delete dialog is displayed by making it visible.
        panel.setVisible(true);
    }
    
    public void checkRedundancy()
    {
        // Confirm the user wants to check the disk pool
        MessagePanel msgPanel =
            new MessagePanel(Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"),
                             Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"),
                             JOptionPane.QUESTION_MESSAGE,
                             DialogPanel.ButtonOption.YES_NO);
        msgPanel.setDefaultButton(MessagePanel.NO_LABEL); // don't scan if user hits enter
        msgPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent evt)
            {
                // The pool is resolved from the saved selection when the panel closes, not when
                // the action was chosen, and the scan starts only on a Yes response.
                if(((MessagePanel)evt.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
                {
                    // The scan dialog opens modally on the same parent.
                    new ParityScanJDialog(
                            m_Parent,
                            m_SAFacade,
                            (((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup() != null)
                                ? ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup()
                                : ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroups()[0],
                            m_HelpBroker).showDialog(m_Parent, true);
                }
            }
        });
        msgPanel.showDialog(m_Parent, true);
    }
}

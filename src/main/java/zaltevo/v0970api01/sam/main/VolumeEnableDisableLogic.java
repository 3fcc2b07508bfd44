package zaltevo.v0970api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0970api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.jal.VolumeInterface;
import zaltevo.v0970api01.sam.jal.VolumeRole;
import zaltevo.v0970api01.sam.util.SelectionEvent;
import zaltevo.v0970api01.sam.volume.expansion.IncreaseCapacityDialog;
import zaltevo.v0970api01.symbol.VolumeStatus;

import java.util.BitSet;

/**
 * This is the enable/disable logic class for all volume-related selections in the AMW.
 * See AbstractEnableDisableLogic for more information about this class structure.
 * This class can be thought of as 3 different classes in one: 
 * It handles Volume, MirrorProxyVolume, and SnapshotVolume selections.
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{
    // Menu indices
    /** Create volume menu */
    public static final int ITEM_CREATE_VOLUME = 0;

    /** Change menu **/
    public static final int MENU_CHANGE = 1;

    /** Modification priority menu item */
    public static final int ITEM_MODIFICATION_PRIORITY = 2;

    /** Cache Settings menu items */
    public static final int ITEM_CACHE_SETTINGS = 3;

    /** Media Scan */
    public static final int ITEM_MEDIA_SCAN_SETTINGS = 4;

    /** Ownership menu item */
    public static final int MENU_OWNERSHIP = 5;

    public static final int ITEM_CONTROLLER_SLOT_A = 6;

    public static final int ITEM_CONTROLLER_SLOT_B = 7;

    /** Segment size menu item */
    public static final int MENU_SEGMENT_SIZE   = 8;

    /** Segment size listing */
    public static final int ITEM_SEGMENT_SIZE_8KB   = 9;
    public static final int ITEM_SEGMENT_SIZE_16KB  = 10;
    public static final int ITEM_SEGMENT_SIZE_32KB  = 11;
    public static final int ITEM_SEGMENT_SIZE_64KB  = 12;
    public static final int ITEM_SEGMENT_SIZE_128KB = 13;
    public static final int ITEM_SEGMENT_SIZE_256KB = 14;
    public static final int ITEM_SEGMENT_SIZE_512KB = 15;

    /** Add Capacity item */
    public static final int ITEM_INCREASE_CAPACITY = 16;

    // Volume Copy menu items
    public static final int MENU_COPY = 17;
    public static final int ITEM_COPY_CREATE = 18;
    public static final int ITEM_COPY_MANAGER = 19;

    // RVM menu items
    /** RVM menu item */
    public static final int MENU_RVM = 20;
    public static final int ITEM_RVM_CREATE = 21; 
    public static final int ITEM_RVM_SUSPEND = 22;
    public static final int ITEM_RVM_RESUME = 23; 

    /** RVM change menu item */
    public static final int MENU_RVM_CHANGE = 24;

    public static final int ITEM_RVM_ROLE_TO_PRIMARY = 25;
    public static final int ITEM_RVM_ROLE_TO_SECONDARY = 26;
    public static final int ITEM_RVM_SYNC_SETTINGS = 27;
    public static final int ITEM_RVM_WRITE_MODE = 28;
    public static final int ITEM_RVM_TEST_COMMUNICATION = 29;
    public static final int ITEM_RVM_REMOVE_RELATIONSHIP = 30;

    // Snapshot menu items
    public static final int MENU_SNAPSHOT = 31;
    public static final int ITEM_SNAPSHOT_CREATE = 32;
    public static final int ITEM_SNAPSHOT_DISABLE = 33;
    public static final int ITEM_SNAPSHOT_RECREATE = 34;

    // Remaining volume stuff
    /** Delete volume menu item */
    public static final int ITEM_DELETE_VOLUME = 35;

    /** Rename volume menu item */
    public static final int ITEM_RENAME_VOLUME = 36;

    /** Volume properties menu item */
    public static final int ITEM_VOLUME_PROPERTIES = 37;

    /** Redistribute volumes */
    public static final int ITEM_REDISTRIBUTE_VOLUMES = 38;

    /** Format volume */
    public static final int ITEM_FORMAT_VOLUME = 39;

    /** Upgrade mirror repository */
    public static final int ITEM_RVM_UPGRADE_REPOSITORY = 40;

    /** Goto Snapshot Volume */
    public static final int ITEM_GO_TO_SNAPSHOT = 41;

    /** Goto snapshot Repository Volume */
    public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY = 42;

    /** Goto Source Volume */
    public static final int ITEM_GO_TO_SOURCE = 43;

    /** Goto Target Volume */
    public static final int ITEM_GO_TO_TARGET = 44;
    
    /** Array facade instance */
    private StorageArrayFacade m_Facade;

    /** Mirror proxy volume to work on, if any */
    private MirrorProxyVolumeInfo m_MirrorVolume;

    /**
    * Construct a new VolumeEnableDisableLogic.
    * @param facade the current array facade
    */
    public VolumeEnableDisableLogic(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
    * Interpret the volume selection event (if relevant) returning
    * the correct BitSet for visibility/enabled.  If the object is not
    * a selection event, the returned BitSet is cleared.
    * @return the bit set of menu items to enable
    */
    public BitSet getBitSet(Object event)
    {
        // If this event isn't selection event we don't care.
        if (!(event instanceof SelectionEvent))
        {
            clear();
            return m_BitSet;
        }

        SelectionEvent selection = (SelectionEvent)event;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        boolean mdtOptimal = info.isMDTOptimal();
        
        // What kind of event was this
        switch (selection.getSelectionType ())
        {
            // The user selected volume(s)
            case 1:

                VolumeRole role = selection.getSelectedVolumeRole();
                if (role.hasRole (11) || role.hasRole (10))
                {
                    clear();
                    break;
                }

                // If the volume type is snapshot, then interpret the volume that way
                if (selection.getSelectedVolumeType ().getType () == 1)
                    setEnabledSnapshotMenuItems (selection.getSnapshot ());

                // Repository volumes
                else if (role.hasRole (6))
                {
                    if (role.hasRole(7))
                        setEnabledGhostRepositoryMenuItems ();
                    else
                        setEnabledRepositoryMenuItems (selection.getVolume ());
                }
                else if (role.hasRole (7))
                    setEnabledGhostVolumeMenuItems ();
                // Mirror proxies
                else if (role.hasRole (0) || role.hasRole (1))
                {
                    if (role.hasRole(9))
                        setEnabledRemoteMirrorVolumeMenuItems ();
                    else
                        setEnabledLocalMirrorVolumeMenuItems (selection.getMirrorProxyVolumeInfo ());
                }
                else if (role.hasRole (2))
                    setEnabledMirrorRepositoryMenuItems ();
                // Otherwise interpret as a regular volume
                else
                {
                    setEnabledVolumeMenuItems (selection.getVolume ());
                }
                break;

            case 3:
            case 13:

                clear();
                DriveInfo [] drives = selection.getDrives ();
                boolean all_drives_are_failed = true;
                for (int x = 0; x < drives.length; ++x)
                {
                    if (!drives[x].getAvailable ())
                    {
                        all_drives_are_failed = false;
                        break;
                    }
                }

                if (all_drives_are_failed)
                    m_BitSet.set (ITEM_CREATE_VOLUME);
                break;

            case 5:

                clear();

                // Can we create a volume on this free extent?
                if (info.isCapabilityEnabled (6) &&
                    !selection.getFreeExtent().getVolumeGroupInfo().getOffline())
                {
                    m_BitSet.set (ITEM_CREATE_VOLUME);
                }
                break;

            case 6:

                clear();
                break;

            case 7:
            case 8:

                clear(); 
                if (info.isPremiumFeatureEnabled (14) ||
                    info.getVolumeCopyInfos ().length > 0)
                {
                    m_BitSet.set (MENU_COPY);
                    m_BitSet.set (ITEM_COPY_MANAGER);
                }
                break;

            case 15:

                clear();
                m_BitSet.set (ITEM_CREATE_VOLUME);
                break;

            default:

                clear();
                break;
        }

        m_BitSet.clear (ITEM_REDISTRIBUTE_VOLUMES);

        // Check if volumes are redistributed
        VolumeInfo [] volumes = info.getVolumeInfos ();
        ControllerInfo [] controller_infos = info.getControllerInfos ();

        // Are all controllers optimal?
        boolean both_controllers_optimal = true;
        for (int x = 0; x < controller_infos.length; ++x)
        {
            if (controller_infos[x].getStatus().getValue() != 1)
            {
                both_controllers_optimal = false;
                break;
            }                
        }

        if (both_controllers_optimal)
        {
            for (int x = 0; x < volumes.length; ++x)
            {
                // If a volume isn't on its preferred manager, we can redistribute
                if (!volumes[x].getCurrentManagerInfo ().equals (volumes[x].getPreferredManagerInfo ()))
                {
                    m_BitSet.set (ITEM_REDISTRIBUTE_VOLUMES);
                    break;
                }
            }
        }  
        
        // Can only upgrade the mirror repository if RVM is running and there is room for another mirror
        if (info.getRemoteMirroringActive ()  
            && info.getFeatureParameters ().getCurrentMaxMirrors () < info.getFeatureParameters ().getMaxMirrors ())
            m_BitSet.set (ITEM_RVM_UPGRADE_REPOSITORY);
        else
            m_BitSet.clear (ITEM_RVM_UPGRADE_REPOSITORY);
        
        // Disable the create items if the MDT is not optimal
        if (!mdtOptimal)
        {
        	m_BitSet.clear (ITEM_CREATE_VOLUME);
        	m_BitSet.clear (ITEM_SNAPSHOT_CREATE);
        	m_BitSet.clear (ITEM_RVM_CREATE);
        	m_BitSet.clear (ITEM_COPY_CREATE);
        }

        return m_BitSet;
    }

    /**
    * Set the bitset to all TRUEs except for some based on the condition of the volume.
    * @param volumeInfo the volume from the volume selection event
    */
    private void setEnabledVolumeMenuItems (VolumeInfo volumeInfo)
    {
        boolean done = false;
        boolean enabled = true;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo ();
        ControllerInfo [] controllers = info.getControllerInfos ();
        SnapshotVolumeInfo snapshot = null;
        boolean mdtOptimal = info.isMDTOptimal();
        
        setAll ();

        // Create volume is not available for a selected volume
        m_BitSet.clear (ITEM_CREATE_VOLUME);
        
        // Snapshot disabled menu item only enabled if the selected volume is snapshot
        m_BitSet.clear (ITEM_SNAPSHOT_DISABLE); 
        
        // These menu items are never used in this context, only for Snapshot stuff
        m_BitSet.clear (ITEM_SNAPSHOT_RECREATE);

        // The goto snapshot menu items
        m_BitSet.clear( ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear (ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        if (0 != volumeInfo.getVolumeGroupInfo().getVolumeGroupState())
            m_BitSet.clear (ITEM_INCREASE_CAPACITY);

        // If no drives are free and the vol group has no free extents, you can't add capacity
        if (!IncreaseCapacityDialog.isAnyDriveFree(info) && !volumeInfo.getVolumeGroupInfo().getContainsFreeExtents())
        {
            m_BitSet.clear (ITEM_CREATE_VOLUME);
            m_BitSet.clear (ITEM_INCREASE_CAPACITY);
        }
        
        // Clear all if the volume is offline
        if (volumeInfo.getOffline()) 
        {
            clear();
            return;
        }

        // Failed volumes can't be formatted, resized or snapshotted
        else if (volumeInfo.getStatus().getValue() ==  3)
        {
            m_BitSet.clear (ITEM_FORMAT_VOLUME);
            m_BitSet.clear (MENU_SEGMENT_SIZE);
            m_BitSet.clear (ITEM_SNAPSHOT_CREATE);
        }

        // Preferred Volume Manager
        m_BitSet.clear (ITEM_CONTROLLER_SLOT_A);
        m_BitSet.clear (ITEM_CONTROLLER_SLOT_B);
        for (int i = 0; i < controllers.length; i++)
            if (controllers[i].getPhysicalLocation().getSlot() == 1 &&
                controllers[i].getStatus().getValue() == 1 &&
                controllers[i].getActive())
                m_BitSet.set (ITEM_CONTROLLER_SLOT_A);
            else if (controllers[i].getPhysicalLocation().getSlot() == 2 &&
                controllers[i].getStatus().getValue() == 1 &&
                controllers[i].getActive())
                m_BitSet.set (ITEM_CONTROLLER_SLOT_B);
            else
            {
                m_BitSet.clear(MENU_OWNERSHIP);
                break;
            }
        if (m_BitSet.get (ITEM_CONTROLLER_SLOT_A) && m_BitSet.get (ITEM_CONTROLLER_SLOT_B))
            m_BitSet.set (MENU_OWNERSHIP);

        // Segment size item
        m_BitSet.clear (ITEM_SEGMENT_SIZE_8KB);
        m_BitSet.clear (ITEM_SEGMENT_SIZE_16KB);
        m_BitSet.clear (ITEM_SEGMENT_SIZE_32KB);
        m_BitSet.clear (ITEM_SEGMENT_SIZE_64KB);
        m_BitSet.clear (ITEM_SEGMENT_SIZE_128KB);
        m_BitSet.clear (ITEM_SEGMENT_SIZE_256KB);
        m_BitSet.clear (ITEM_SEGMENT_SIZE_512KB);

        // Disable certain menu items based on the permissions of the volume
        if (!volumeInfo.getPerms().getSnapShot())
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        if (!volumeInfo.getPerms().getFormat())
            m_BitSet.clear (ITEM_FORMAT_VOLUME);

        if (!info.isPremiumFeatureEnabled (12))
        {
            m_BitSet.clear (ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        
        // Create New RVM
        set (ITEM_RVM_CREATE, !info.isPremiumFeatureEnabled (13) || 
                volumeInfo.getStatus().getValue() != 1 ? false : true);
        
        // Mirror menu items
        enableMirrorModificationMenus(2, 
            false, volumeInfo.getStatus ());

        // Copy create
        if (!info.isPremiumFeatureEnabled (14))
            enabled = false;
        else if (!(volumeInfo.hasVolumeRole(6) || 
                    volumeInfo.hasVolumeRole(2) ||
                    volumeInfo.hasVolumeRole(7) ||
                    volumeInfo.hasVolumeRole(1)))
        {
            if ((volumeInfo.getVolumeType () == 0) && 
                (volumeInfo.getOffline() || (volumeInfo.getStatus ().getValue() == 3)))
                enabled = false;
        } else
            enabled = false;
        
        if (!enabled)
            m_BitSet.clear(ITEM_COPY_CREATE);
        
        VolumeCopyInfo [] vci = info.getVolumeCopyInfosFor (volumeInfo.getVolumeRef());  // used later in this method
        if (info.isPremiumFeatureEnabled (14) ||
             vci.length > 0)
        {
            // A volume can be a copy source and a copy target
            m_BitSet.set(MENU_COPY);
            if (volumeInfo.hasVolumeRole (4) || volumeInfo.hasVolumeRole (3))
                m_BitSet.set(ITEM_COPY_MANAGER);
            else
                m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        else
            m_BitSet.clear (MENU_COPY);
        
        // Volumes in a running or pending copy can't be changed
        if (volumeInfo.hasVolumeRole (4) ||
            volumeInfo.hasVolumeRole (3))
        {
            for (int i = 0; i < vci.length; ++i)
            {
                if ((vci[i].getStatus ().getValue () == 1) ||
                    (vci[i].getStatus ().getValue () == 5))
                { 
                    m_BitSet.clear (MENU_SEGMENT_SIZE);
                    m_BitSet.clear (ITEM_DELETE_VOLUME);
                    m_BitSet.clear (ITEM_INCREASE_CAPACITY);
                    m_BitSet.clear (ITEM_FORMAT_VOLUME);
                }
            }
        }
            
        // Goto menu items
        if (!volumeInfo.hasVolumeRole(4))
            m_BitSet.clear (ITEM_GO_TO_SOURCE);
        if (!volumeInfo.hasVolumeRole(3))
            m_BitSet.clear (ITEM_GO_TO_TARGET);
        
        // If the volume is read-only, we can't delete it.
        if (!volumeInfo.getPerms().getWritable())
        	m_BitSet.clear (ITEM_DELETE_VOLUME);
        
        // Disable the create items and segment size if the MDT is not optimal
        if (!mdtOptimal)
        {
        	m_BitSet.clear (ITEM_SNAPSHOT_CREATE);
        	m_BitSet.clear (ITEM_RVM_CREATE);
        	m_BitSet.clear (ITEM_COPY_CREATE);
        	m_BitSet.clear (MENU_SEGMENT_SIZE);  
        }

    }
    
    /**
    * Set the bitset for ghost case volumes as needed
    */
    private void setEnabledGhostVolumeMenuItems ()
    {
        clear();

        m_BitSet.set(ITEM_DELETE_VOLUME);
    }

    /**
     * Set the bitset for mirror repositories
     */
    private void setEnabledMirrorRepositoryMenuItems ()
    {
        clear();
        
        // Properties menu item only
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /**
     * Set the bitset as appropriate for local mirror volumes
     * @param mirror_volume the mirror proxy (also) selected
     */
    private void setEnabledLocalMirrorVolumeMenuItems (MirrorProxyVolumeInfo mirror_volume)
    {
        int local_role = mirror_volume.getLocalRole ().getValue ();
        boolean done = false;
        VolumeInfo volume_info = (VolumeInfo)mirror_volume.getBaseVolumeInfo ();
        VolumeInterface vi = volume_info;
        SnapshotVolumeInfo snapshot = null;
        boolean enabled = true;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo ();
        
        boolean snapshots_enabled = info.isPremiumFeatureEnabled (12);
        boolean mdtOptimal = info.isMDTOptimal();
        
        // Save for later
        m_MirrorVolume = mirror_volume;

        // First, set the settings just like a regular volume (only certain items use the mirror proxy)
        setEnabledVolumeMenuItems (volume_info);

        // Special mirror proxy cases

        if (local_role == 1)
        {   
            // Create snapshot depends on the snapshot premium feature
            if (snapshots_enabled)
                m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            else
                m_BitSet.clear(ITEM_SNAPSHOT_CREATE);          

            // Clear ownership
            m_BitSet.clear(MENU_OWNERSHIP);
        }

        // Go to copy target
        if (local_role == 0 && vi.hasVolumeRole (3))
            m_BitSet.set(ITEM_GO_TO_TARGET);
        else
            m_BitSet.clear(ITEM_GO_TO_TARGET);

        // Go to copy source
        if (local_role == 0 && vi.hasVolumeRole (4))
            m_BitSet.set(ITEM_GO_TO_SOURCE);
        else
            m_BitSet.clear(ITEM_GO_TO_SOURCE);

        // Copy create
        if (!info.isPremiumFeatureEnabled (14))
            enabled = false;
        else if (!(vi.hasVolumeRole(6) || 
                    vi.hasVolumeRole(2) ||
                    vi.hasVolumeRole(7) ||
                    vi.hasVolumeRole(1)))
        {
            if ((vi.getVolumeType () == 0) && 
                (volume_info.getOffline() || (volume_info.getStatus ().getValue() == 3)))
                enabled = false;
        } else
            enabled = false;

        if (!enabled)
            m_BitSet.clear(ITEM_COPY_CREATE);
        else
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
        }

        VolumeCopyInfo [] vci = info.getVolumeCopyInfosFor (volume_info.getVolumeRef());
        if (!info.isPremiumFeatureEnabled (14) && vci.length <= 0)
        {
            m_BitSet.clear(MENU_COPY);
            m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        else if (!vi.hasVolumeRole (4) && !vi.hasVolumeRole (3))
            m_BitSet.clear(ITEM_COPY_MANAGER);
        else
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }
        
        // Formatting is not allowed for mirror relationship volumes
        m_BitSet.clear (ITEM_FORMAT_VOLUME);

        m_BitSet.clear (ITEM_RVM_CREATE);
        
        enableMirrorModificationMenus (local_role, info.getRemoteMirroringActive (), volume_info.getStatus ());
        
        // Disable the create items if the MDT is not optimal
        if (!mdtOptimal)
        {
        	m_BitSet.clear (ITEM_SNAPSHOT_CREATE);
        	m_BitSet.clear (ITEM_COPY_CREATE);
        }

    }
    
    private void enableMirrorModificationMenus (int role, boolean enableMirror, VolumeStatus status)
    {
        boolean enable_primary = false, enable_secondary = false, enable_sync = false;

        int mirror_status = -1;
        if (m_MirrorVolume != null)
            mirror_status = m_MirrorVolume.getLocalMirrorStatus().getValue();

        set (MENU_RVM_CHANGE, enableMirror);
        if (enableMirror && status.getValue () ==  1)
        {
            if (role == 0)
            {
                if (mirror_status != 4 &&
                    mirror_status != 6)
                    enable_secondary = true;
                enable_sync = true;
                m_BitSet.set(ITEM_RVM_WRITE_MODE);
            } else if (role == 1)
            {
                if (mirror_status != 4 &&
                    mirror_status != 6)
                    enable_primary = true;
                m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }
            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        } else
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION); 
        
        m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP);

        set(ITEM_RVM_ROLE_TO_PRIMARY, enable_primary);
        set(ITEM_RVM_ROLE_TO_SECONDARY, enable_secondary);
        set(ITEM_RVM_SYNC_SETTINGS, enable_sync);

        if (enableMirror && role == 0 &&
            (mirror_status != 4 && mirror_status != 6))
            set(ITEM_RVM_SUSPEND, enableMirror);
        else
            m_BitSet.clear(ITEM_RVM_SUSPEND);

        if (enableMirror && role == 0 &&
            (mirror_status == 4 || mirror_status == 1 ||
             mirror_status == 6 || mirror_status == 5))
            set (ITEM_RVM_RESUME, enableMirror);
        else
            m_BitSet.clear(ITEM_RVM_RESUME);
    }

    /**
     * Set the bitset as appropriate for remote mirror volumes
     */
    private void setEnabledRemoteMirrorVolumeMenuItems ()
    {
        clear();
        
        // Properties menu item only
        m_BitSet.set(ITEM_VOLUME_PROPERTIES);
    }

    /**
     * @param snapshot the selected SnapshotVolumeInfo
     */
    private void setEnabledSnapshotMenuItems (SnapshotVolumeInfo snapshot)
    {
        boolean copy_create_enabled = true;
        boolean mdtOptimal = m_Facade.getStorageArrayInfo().isMDTOptimal();
        
        // Is the repository volume offline (and not a ghost)
        boolean repositoryVolumesCritical = !((VolumeInterface)snapshot.getRepositoryVolumeInfo ()).hasVolumeRole(7) &&
                          ((VolumeInfo)snapshot.getRepositoryVolumeInfo ()).getOffline() ? true : false;
        // Is the base volume offline (and not a ghost)
        boolean baseVolumeCritical = !((VolumeInterface)snapshot.getBaseVolumeInfo ()).hasVolumeRole(7) &&
                 ((VolumeInfo)snapshot.getBaseVolumeInfo ()).getOffline() ? true : false;
        
        // Clear all menu items first
        clear();

        m_BitSet.set (ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        if (!m_Facade.getStorageArrayInfo ().isPremiumFeatureEnabled (14))
            copy_create_enabled = false;
        else if (snapshot.getStatus ().getValue () == 3 ||
                 snapshot.getStatus ().getValue () == 2 ||
                 snapshot.getStatus ().getValue () == 4)
            copy_create_enabled = false;
        
        if (((VolumeInterface)snapshot.getBaseVolumeInfo ()).hasVolumeRole(7))
            copy_create_enabled = false;

        if (copy_create_enabled)
        {
            m_BitSet.set (MENU_COPY);
            m_BitSet.set (ITEM_COPY_CREATE);
        }

        // Copy manager
        if (snapshot.hasVolumeRole (3) ||
            snapshot.hasVolumeRole (4))
        {
            m_BitSet.set (MENU_COPY);
            m_BitSet.set (ITEM_COPY_MANAGER);
        }

        if (snapshot.hasVolumeRole (3))
            m_BitSet.set (ITEM_GO_TO_TARGET);

        if (!repositoryVolumesCritical && !baseVolumeCritical && 
            JALUtil.isVolumeInfo (snapshot.getBaseVolumeInfo ()) && JALUtil.isVolumeInfo (snapshot.getRepositoryVolumeInfo ()))
        {
            m_BitSet.set(ITEM_DELETE_VOLUME);
            m_BitSet.set (MENU_SNAPSHOT);
            if (snapshot.getPerms().getSnapShot())
                m_BitSet.set (ITEM_SNAPSHOT_CREATE);
            if (!((VolumeInfo)snapshot.getBaseVolumeInfo ()).hasVolumeRole (4))
                m_BitSet.set (ITEM_SNAPSHOT_RECREATE);
            if (snapshot.getStatus ().getValue () != 3)
                m_BitSet.set (ITEM_SNAPSHOT_DISABLE);
            if (!m_Facade.getStorageArrayInfo ().isPremiumFeatureEnabled (12))
            {
                m_BitSet.clear (ITEM_SNAPSHOT_RECREATE);
                m_BitSet.clear (ITEM_SNAPSHOT_CREATE);
            }
        
            m_BitSet.set (ITEM_RENAME_VOLUME);
        }
        else
        {
            clear (); 
            if (!repositoryVolumesCritical)
                m_BitSet.set(ITEM_DELETE_VOLUME);
        }
        
        // Read-only snapshots can't be deleted
        if (!snapshot.getPerms().getWritable())
        	m_BitSet.clear(ITEM_DELETE_VOLUME);
        m_BitSet.set (ITEM_VOLUME_PROPERTIES);
        m_BitSet.set (ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        
        if (!mdtOptimal)
        {
        	m_BitSet.clear (ITEM_SNAPSHOT_CREATE);
        	m_BitSet.clear (ITEM_COPY_CREATE);
        }
    }

    /**
     * Set the bitset for volumes that are repositories
     * @param base_volume the volume from the volume selection event
     */
    private void setEnabledRepositoryMenuItems (VolumeInfo base_volume)
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo ();
        boolean mdtOptimal = info.isMDTOptimal();

        // Since all is false, just enable these
        clear();

        // Go to snapshot volume
        m_BitSet.set (ITEM_GO_TO_SNAPSHOT);
        
        // Nothing else is available if the volume group is offline
        if (base_volume.getVolumeGroupInfo().getOffline())
            return;

        m_BitSet.set (ITEM_MODIFICATION_PRIORITY);
        m_BitSet.set (ITEM_CACHE_SETTINGS);
        m_BitSet.set (ITEM_MEDIA_SCAN_SETTINGS);
        m_BitSet.set (ITEM_RENAME_VOLUME);
        m_BitSet.set (ITEM_VOLUME_PROPERTIES);
        m_BitSet.set (MENU_SEGMENT_SIZE);
        m_BitSet.set (MENU_CHANGE);
        m_BitSet.set (MENU_OWNERSHIP);

        if (0 == base_volume.getVolumeGroupInfo().getVolumeGroupState())
            m_BitSet.set(ITEM_INCREASE_CAPACITY);

        // If no drives are free and volume group doesn't contain extents, you can't add capacity
        if(!IncreaseCapacityDialog.isAnyDriveFree(info) && 0 == info.getFreeExtentInfosInVolGroup(
            base_volume.getVolumeGroupInfo().getVolumeGroupRef()).length)
        {
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }
        
        // A failed volume can't be formatted or have its segment size changed
        if (base_volume.getStatus().getValue() == 3)
        {
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
        } else
            m_BitSet.set(MENU_SEGMENT_SIZE);

        // Disable certain menu items based on the permissions of the volume
        if (!base_volume.getPerms().getSnapShot()) 
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        if (!base_volume.getPerms().getFormat()) 
            m_BitSet.clear (ITEM_FORMAT_VOLUME);

        if (!info.isPremiumFeatureEnabled (12))
        {
            m_BitSet.clear (ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        
        // Segment size can't be changed if the MDT is not optimal
        if (!mdtOptimal)
        	m_BitSet.clear (MENU_SEGMENT_SIZE);
        
    }

    /**
     * Set the bitset for ghost repository volumes
     */
    private void setEnabledGhostRepositoryMenuItems()
    {
        clear();
        
        // Go to snapshot volume
        m_BitSet.set (ITEM_GO_TO_SNAPSHOT);
    }
}

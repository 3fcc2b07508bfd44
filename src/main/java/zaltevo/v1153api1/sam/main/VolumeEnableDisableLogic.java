/*
 * Decides which volume-related menu items are enabled for a selection, recording them as bits in
 * the inherited m_BitSet that getBitSet returns. getBitSet switches on the selection type. For a
 * volume, it picks a handler from the volume's roles and type: one of the setEnabled methods, or a
 * plain clear(). Each handler fills the bits for its kind of volume, and getBitSet then applies
 * array-wide rules for placing volumes online, redistribution and creation items. The local mirror
 * handler runs the plain volume handler first and then adjusts its bits; both reach
 * enableMirrorModificationMenus. The bit set and the stored mirror volume are instance state that
 * carries over between calls, and getBitSet returns the m_BitSet field itself rather than a copy.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SnapshotRollbackStatus;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeGroupState;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.BitSet;

/**
 * Each ITEM_ and MENU_ constant is a bit index into m_BitSet. Menu and item indices share one
 * index space, so a new constant must use an index that no other constant already uses.
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{
    /*-----------------------------------------------------------------
     * Member Variables
     *-----------------------------------------------------------------*/
    public static final int ITEM_CREATE_VOLUME                        = 0;
    public static final int ITEM_VIEW_PHYSICAL_COMPONENTS             = 1;
    public static final int ITEM_INCREASE_CAPACITY                    = 2;
    public static final int ITEM_INCREASE_PROVISIONED_CAPACITY        = 3;
    public static final int ITEM_SEGMENT_SIZE_4KB                     = 4;
    public static final int ITEM_MODIFICATION_PRIORITY                = 5;
    public static final int ITEM_CACHE_SETTINGS                       = 6;
    public static final int ITEM_MEDIA_SCAN_SETTINGS                  = 7;
    public static final int MENU_OWNERSHIP                            = 8;
    public static final int ITEM_CONTROLLER_SLOT_A                    = 9;
    public static final int ITEM_CONTROLLER_SLOT_B                    = 10;
    public static final int MENU_SEGMENT_SIZE                         = 11;
    public static final int ITEM_SEGMENT_SIZE_8KB                     = 12;
    public static final int ITEM_SEGMENT_SIZE_16KB                    = 13;
    public static final int ITEM_SEGMENT_SIZE_32KB                    = 14;
    public static final int ITEM_SEGMENT_SIZE_64KB                    = 15;
    public static final int ITEM_SEGMENT_SIZE_128KB                   = 16;
    public static final int ITEM_SEGMENT_SIZE_256KB                   = 17;
    public static final int ITEM_SEGMENT_SIZE_512KB                   = 18;
    public static final int MENU_COPY                                 = 20;
    public static final int ITEM_COPY_CREATE                          = 21;
    public static final int ITEM_COPY_MANAGER                         = 22;
    public static final int MENU_RVM                                  = 23;
    public static final int ITEM_RVM_CREATE                           = 24;
    public static final int ITEM_RVM_SUSPEND                          = 25;
    public static final int ITEM_RVM_RESUME                           = 26;
    public static final int MENU_RVM_CHANGE                           = 27;
    public static final int ITEM_RVM_ROLE_TO_PRIMARY                  = 28;
    public static final int ITEM_RVM_ROLE_TO_SECONDARY                = 29;
    public static final int ITEM_RVM_SYNC_SETTINGS                    = 30;
    public static final int ITEM_RVM_WRITE_MODE                       = 31;
    public static final int ITEM_RVM_TEST_COMMUNICATION               = 32;
    public static final int ITEM_RVM_REMOVE_RELATIONSHIP              = 33;
    public static final int MENU_SNAPSHOT                             = 34;
    public static final int ITEM_SNAPSHOT_CREATE                      = 35;
    public static final int ITEM_SNAPSHOT_DISABLE                     = 36;
    public static final int ITEM_SNAPSHOT_RECREATE                    = 37;
    public static final int ITEM_SNAPSHOT_CONVERT_TO_PIT_GROUP        = 38;
    public static final int ITEM_DELETE_VOLUME                        = 39;
    public static final int ITEM_RENAME_VOLUME                        = 40;
    public static final int ITEM_PLACE_VOLUMES_ONLINE                 = 41;
    public static final int ITEM_REDISTRIBUTE_VOLUMES                 = 42;
    public static final int ITEM_FORMAT_VOLUME                        = 43;
    public static final int ITEM_GO_TO_SNAPSHOT                       = 44;
    public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY            = 45;
    public static final int ITEM_GO_TO_SOURCE                         = 46;
    public static final int ITEM_GO_TO_TARGET                         = 47;
    public static final int ITEM_PREREAD_REDUNDANCY                   = 48;
    public static final int ITEM_DISABLE_PROTECTION                   = 49;
    public static final int ITEM_START_SNAPSHOT_ROLLBACK              = 50;
	public static final int ITEM_CANCEL_SNAPSHOT_ROLLBACK             = 51;
	public static final int ITEM_RESUME_SNAPSHOT_ROLLBACK             = 52;
	public static final int ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 53;
	public static final int ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 54;
	public static final int ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 55;
	public static final int ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT = 56;
	public static final int ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT = 57;
	public static final int ITEM_ENABLE_FRC_ON_VOLUME = 58;
	public static final int ITEM_DISABLE_FRC_ON_VOLUME = 59;
	public static final int ITEM_CREATE_PIT_SCHEDULE = 60;
	public static final int ITEM_ADD_TO_CONSISTENCY_GROUP = 61;
	public static final int ITEM_REMOVE_FROM_CONSISTENCY_GROUP = 62;
	public static final int ITEM_CREATE_ASYNC_MIRRORED_PAIR = 63;
	public static final int ITEM_DELETE_SNAPSHOT = 64;
	public static final int ITEM_RENAME_SNAPSHOT = 65;
	public static final int ITEM_VIEW_LOGICAL_ELEMENTS = 66;
	public static final int ITEM_CHANGE_THIN_REPOSITORY_SETTINGS = 67;
	public static final int ITEM_VIEW_THIN_EXPANSION_HISTORY = 68;
	public static final int ITEM_SNAPSHOT_VIEW_LOGICAL_ELEMENTS = 69;
	public static final int ITEM_SNAPSHOT_COPY_CREATE = 70;
	public static final int ITEM_SNAPSHOT_REPOSITORY_VIEW_PHYSICAL_COMPONENTS = 71;
	public static final int ITEM_SNAPSHOT_REPOSITORY_INCREASE_CAPACITY = 72;
	public static final int ITEM_SNAPSHOT_REPOSITORY_MANAGE_CAPACITY = 73;
	public static final int ITEM_SNAPSHOT_REPOSITORY_MODIFICATION_PRIORITY = 74;
	public static final int ITEM_SNAPSHOT_REPOSITORY_CACHE_SETTINGS = 75;
	public static final int ITEM_SNAPSHOT_REPOSITORY_MEDIA_SCAN_SETTINGS = 76;
	public static final int ITEM_SNAPSHOT_REPOSITORY_PREREAD_REDUNDANCY = 77;
	public static final int ITEM_SNAPSHOT_REPOSITORY_RENAME = 78;
	
    /**
     * Source of the StorageArrayInfo; the handlers fetch it again from the facade instead of
     * receiving it from getBitSet.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Set only by setEnabledLocalMirrorVolumeMenuItems and read by enableMirrorModificationMenus.
     * It is never reset, so after one local mirror selection, later calls for other volumes still
     * see that mirror's status.
     */
    private MirrorProxyVolumeInfo m_MirrorVolume;
    /*-----------------------------------------------------------------
     * Methods
     *-----------------------------------------------------------------*/
    public VolumeEnableDisableLogic(StorageArrayFacade facade)
    {
        // The facade is stored without a null check, and getBitSet dereferences it on every
        // SelectionEvent.
        m_Facade = facade;
    }

   /**
    * Computes the enabled menu items for the given selection event.
    */
    @Override
    public BitSet getBitSet(Object infoObject)
    {
        // allDrivesAvailable starts false, so an empty drive selection enables nothing.
        // redistributable starts true and turns false only when some controller is found
        // non-optimal.
        boolean allDrivesAvailable = false;
        boolean redistributable    = true;
        VolumeRole volumeRole      = null;

        // Any argument that is not a SelectionEvent, null included, yields a cleared bit set and
        // skips the array-wide rules after the switch.
        if( !(infoObject instanceof SelectionEvent) )
        {
            clear();
            return m_BitSet;
        }
        SelectionEvent event           = (SelectionEvent)infoObject;
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Each case fills m_BitSet for its selection. The code after the switch then overrides a
        // few items from array-wide state, unless a case returned early.
        switch( event.getSelectionType() )
        {
          case SelectionEvent.SELECTION_VOLUME:
              // A volume in status 6 gets no menu items at all
              if (event.getVolume() != null && event.getVolume().getStatus().getValue() == VolumeStatus.VOL_STATUS_DELETING)
              {
                  clear();
                  return m_BitSet;
              }
              // Role checks run in a fixed order and the first match wins, so a volume with
              // several roles gets one handler. For example, roles 6 and 7 together lead to the
              // ghost repository items, not the ghost volume items, and roles 11 or 10 beat every
              // later role.
              volumeRole = event.getSelectedVolumeRole();
              if( volumeRole.hasRole(11) ||
                  volumeRole.hasRole(10)    )
              {
                  clear();
              }
              else if( event.getSelectedVolumeType().getType() == 1 )
              {
                  // A selected volume type of 1 goes to the snapshot items before roles 6, 7, 0, 1
                  // or 2 are examined.
                  setEnabledSnapshotMenuItems( event.getSnapshot() );
              }
              else if( volumeRole.hasRole(6) )
              {
                  if(volumeRole.hasRole(7))
                  {
                      setEnabledGhostRepositoryMenuItems();
                  }
                  else
                  {
                      setEnabledRepositoryMenuItems(event.getVolume());
                  }
              }
              else if( volumeRole.hasRole(7) )
              {
                  setEnabledGhostVolumeMenuItems();
              }
              /** Mirrored volume **/
              else if( volumeRole.hasRole(0) ||
                       volumeRole.hasRole(1) )
              {
            	  // Among volumes with role 0 or 1, role 9 selects the reduced remote set.
            	  // Otherwise the event's mirror proxy drives the local set and is stored as
            	  // m_MirrorVolume.
            	  if (volumeRole.hasRole(9)) {
            		  setEnabledRemoteMirrorVolumeMenuItems();
            	  } else {
                      setEnabledLocalMirrorVolumeMenuItems( event.getMirrorProxyVolumeInfo() );
            	  }
              }
              else if( volumeRole.hasRole(2)  )
              {
                  setEnabledMirrorRepositoryMenuItems();
              }
              else
              {
                  // Every volume not matched above falls through to the full plain-volume rules.
                  setEnabledVolumeMenuItems( event.getVolume() );
              }
              break;
          case SelectionEvent.SELECTION_DRIVE:
          case SelectionEvent.SELECTION_DRIVES:
          {
              clear();
              DriveInfo[] drives = event.getDrives();

              // Walks the drives until the first unavailable one. With [available, unavailable,
              // available], the flag becomes true at index 0, false at index 1 and the loop stops,
              // so volume creation stays off; it stays on only when every drive is available.
              for( int i=0; i<drives.length; i++ )
              {
                  if( !drives[i].getAvailable() )
                  {
                      allDrivesAvailable = false;
                      break;
                  }
                  else
                  {
                      allDrivesAvailable = true;
                  }
              }
              if(allDrivesAvailable)
                  m_BitSet.set(ITEM_CREATE_VOLUME);
              break;
          }
          case SelectionEvent.SELECTION_FREE_EXTENT:
              clear();
              // Creating a volume on a free extent needs both capability 6 and a volume group
              // state value of 4; every other item stays cleared.
              if (storageArrayInfo.isCapabilityEnabled(6) && 
            		  event.getFreeExtent().getVolumeGroupInfo().getState().getValue() == 4)
              {
            	  m_BitSet.set(ITEM_CREATE_VOLUME);
              }           
              break;
          case SelectionEvent.SELECTION_UNCONFIGURED_ORGANIZER:
              // Unconfigured organizer and node selections get no items from the switch, though
              // the place-online and redistribution rules below can still turn on.
              clear();                
              break;
          case SelectionEvent.SELECTION_CONFIG_STORAGE_ARRAY:
          case SelectionEvent.SELECTION_MAPPING_STORAGE_ARRAY:
              clear();                
              // Copy manager is offered for the array when feature 5 is on or any copy exists; for
              // example, the feature off with one existing copy still shows it.
              if (VolumeUtils.isFeatureEnabled(storageArrayInfo, 5) ||
            		  storageArrayInfo.getVolumeCopyInfos().length > 0)  {
            	  m_BitSet.set(MENU_COPY);
            	  m_BitSet.set(ITEM_COPY_MANAGER);
              }               
              break;
          case SelectionEvent.SELECTION_UNCONFIGURED_NODE:
              clear();
              break;
          default: // clear all options
              clear();
              break;
        } // switch
        // From here the rules use the whole array, so they apply after every case above, including
        // those that cleared all items.
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfos();

        m_BitSet.clear(ITEM_PLACE_VOLUMES_ONLINE);

        // Place-online is enabled when any non-null volume in the array is offline, whatever is
        // selected; the loop stops at the first one.
        for (VolumeInfo volume : volumeInfos)
        {
            if ((volume != null) && volume.getOffline())
            {
                m_BitSet.set(ITEM_PLACE_VOLUMES_ONLINE);
                break;
            }
        }
        m_BitSet.clear(VolumeEnableDisableLogic.ITEM_REDISTRIBUTE_VOLUMES);

        // Redistribution needs every controller at CONT_STAT_OPTIMAL; one non-optimal controller
        // stops the check and leaves the item off.
        for (ControllerInfo controller : storageArrayInfo.getControllerInfos())
        {
            if (controller.getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
            {
                redistributable = false;
                break;
            }
        }
        if (redistributable)
        {
           // With all controllers optimal, one volume whose current manager differs from its
           // preferred manager is enough. For example, with two volumes where only the second is
           // on its non-preferred controller, the bit is set on the second iteration.
           for (int i=0; i<volumeInfos.length; i++)
           {
                if (!volumeInfos[i].getCurrentManagerInfo().equals(volumeInfos[i].getPreferredManagerInfo()))
                {
                    m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
                    break;
                }
            }
        }
        //Disable the general creation items: volume, snapshot, mirror, copy and snapshot copy.
        if ((storageArrayInfo.getFeatureView(8) != null &&
        	 !storageArrayInfo.getFeatureView(8).isFullyCompliant()) ||
        	storageArrayInfo.getInvalidSystemConfig())
        {
            // These clears run last, so no case above can leave a creation item on when feature
            // view 8 exists and is not fully compliant, or the system config is invalid. A null
            // view 8 alone does not trigger them.
            m_BitSet.clear(ITEM_CREATE_VOLUME);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_COPY_CREATE);
        }
        return m_BitSet;
    }
    /*---------------------------------------------------------------------------
     *  METHODS TO SET THE MENU ITEMS AS ENABLED
     *---------------------------------------------------------------------------*/
    /** Volume Segment **/
    private void setEnabledVolumeMenuItems(VolumeInfo volume)
    {
    	// Builds the plain volume set by calling setAll() and then switching items off, so any
    	// item not cleared below stays enabled. The snapshot, snapshot-repository and rollback
    	// items are cleared first because only the snapshot and repository handlers turn them on.
    	boolean enableMirrorCreationFlag = false;
    	boolean enableVolumeCopyCreateCopy = true;
        StorageArrayInfo  storageArrayInfo = m_Facade.getStorageArrayInfo();
        // Drives of the volume's own group; later steps read only drives[0] for the drive type and
        // media type.
        DriveInfo[]       drives = storageArrayInfo.getDriveInfosInVolGroup( volume.getVolumeGroupInfo().getVolumeGroupRef() );
        ControllerInfo[]  controllers = storageArrayInfo.getControllerInfos();
        VolumeCopyInfo[]  volumeCopies = null;
        setAll();
        m_BitSet.clear(ITEM_CREATE_VOLUME);
        m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        m_BitSet.clear(ITEM_START_SNAPSHOT_ROLLBACK);
        m_BitSet.clear(ITEM_CANCEL_SNAPSHOT_ROLLBACK);
        m_BitSet.clear(ITEM_RESUME_SNAPSHOT_ROLLBACK);
        m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
        m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        m_BitSet.clear(ITEM_RENAME_SNAPSHOT);
        m_BitSet.clear(ITEM_DELETE_SNAPSHOT);
        m_BitSet.clear(ITEM_SNAPSHOT_VIEW_LOGICAL_ELEMENTS);
        m_BitSet.clear(ITEM_SNAPSHOT_COPY_CREATE);       
        m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_VIEW_PHYSICAL_COMPONENTS);
        m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_INCREASE_CAPACITY);
        m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_MANAGE_CAPACITY);
        m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_MODIFICATION_PRIORITY);
 	    m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_CACHE_SETTINGS);
 	    m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_MEDIA_SCAN_SETTINGS);
 	    m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_PREREAD_REDUNDANCY);
		m_BitSet.clear(ITEM_SNAPSHOT_REPOSITORY_RENAME);	    
 	    m_BitSet.clear(ITEM_CREATE_PIT_SCHEDULE);
        // Adding to a consistency group is turned off once the volume's PiT groups reach the
        // per-volume limit. With a limit of 4, a volume with 4 associated groups loses the item
        // and one with 3 keeps it.
        if (volume.getAssociatedPITGroupInfos().length >= PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
            m_BitSet.clear(ITEM_ADD_TO_CONSISTENCY_GROUP);
 	    if(volume.hasVolumeRole(4))
            m_BitSet.clear(ITEM_ADD_TO_CONSISTENCY_GROUP);
 	    // Remove is set or cleared explicitly, so it depends only on whether the volume has
 	    // consistency-group PiT groups, not on setAll().
 	    if(volume.getAssociatedCGPITGroupInfos().length>0)
            m_BitSet.set(ITEM_REMOVE_FROM_CONSISTENCY_GROUP);
 	    else
            m_BitSet.clear(ITEM_REMOVE_FROM_CONSISTENCY_GROUP);

 	    // The async mirrored pair item survives if an iSCSI interface is available, or, without
 	    // iSCSI, if the RVM state value is 3 or 4. Any other state without iSCSI removes it.
 	    int rvmState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();
 	  	if (!SamUtilities.isIOInterfaceAvailable(m_Facade, new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI)) &&
						rvmState != 4 && rvmState != 3)
		{
            m_BitSet.clear(ITEM_CREATE_ASYNC_MIRRORED_PAIR);
		}
 	    
        if (VolumeGroupState.VG_COMPLETE != volume.getVolumeGroupInfo().getState().getValue()) {
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
        }

        // The length check comes first, so drives[0] is read only when the group has drives.
        // Creation is off when no bytes of that drive type are unconfigured and the group has no
        // free extents.
        if (drives.length == 0 || (SamUtilities.getUnconfiguredBytes(drives, drives[0].getPhyDriveType().getValue()) == 0L && !volume.getVolumeGroupInfo().getContainsFreeExtents()))
        {
            m_BitSet.clear(ITEM_CREATE_VOLUME);
        }
        // An offline volume discards everything set so far and returns. getBitSet still applies
        // its array-wide rules afterwards, and the local mirror handler still re-sets some items
        // after this returns.
        if(volume.getOffline())
        {
            clear();
            return;
        }
        if(!volume.getPerms().getFormat())
            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_FORMAT_VOLUME);
        // A failed volume and a disk-pool volume both lose the segment size menu and snapshot
        // creation; disk pools also lose modification priority.
        if(volume.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
        {
            m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        if(volume.getVolumeGroupInfo().isDiskPool())
        {
            m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_MODIFICATION_PRIORITY);
        }
        // Disable protection stays on only for a volume whose protection type is not
        // TYPE_0_PROTECTION, that is not a base volume, and that has none of roles 4, 6 and 2.
        if( volume.getProtectionType().getValue() == ProtectionType.TYPE_0_PROTECTION ||
            volume.isBaseVolume() || volume.hasVolumeRole(4) || 
            volume.hasVolumeRole(6) || volume.hasVolumeRole(2)
        ) {
            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_DISABLE_PROTECTION);
        }

        // Flash cache items need feature 47, at least one flash cache, and a first drive whose
        // media type value is not 3. Then exactly one of enable and disable is on, chosen by the
        // volume's current flash cache state; otherwise both are off.
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)
        		&& m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0  
        		&& drives.length > 0 && drives[0].getDriveMediaType().getValue() != 3 ) {
            if ( volume.isFlashCacheEnabled() ) {
            	m_BitSet.clear(ITEM_ENABLE_FRC_ON_VOLUME);
                m_BitSet.set(ITEM_DISABLE_FRC_ON_VOLUME);                              	
            	
            } else {
            	m_BitSet.set(ITEM_ENABLE_FRC_ON_VOLUME);               
                m_BitSet.clear(ITEM_DISABLE_FRC_ON_VOLUME);
            }        	
        } else {
        	m_BitSet.clear(ITEM_ENABLE_FRC_ON_VOLUME);               
            m_BitSet.clear(ITEM_DISABLE_FRC_ON_VOLUME);
        }
        
        // Both slot items are cleared first, so only controllers seen in the loop below can turn
        // them on.
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
        m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);
        /* Ensure optimal controllers */
        for ( int i=0; i < controllers.length; i++ )
        {
        	// The loop stops at the first controller that is not an optimal, active controller in
        	// slot 1 or 2, and clears ownership. For example, [slot 2 failed, slot 1 optimal]
        	// stops at index 0, so slot A is never set.
        	if( controllers[i].getPhysicalLocation().getSlot() == 1 &&
        		controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL &&
        		controllers[i].getActive()   )
            {
                    m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
            }
            else if( controllers[i].getPhysicalLocation().getSlot() == 2 &&
                     controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL &&
                     controllers[i].getActive()   )
            {
                    m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
            }
            else
            {
            	m_BitSet.clear(MENU_OWNERSHIP);
            	break;
            }
        }
        // After a break, ownership returns only if both slot bits were set before it. Without a
        // break, ownership keeps its value from setAll(), so a lone optimal slot-1 controller
        // leaves ownership on with only slot A enabled.
        if(m_BitSet.get(ITEM_CONTROLLER_SLOT_A) && m_BitSet.get(ITEM_CONTROLLER_SLOT_B))
            m_BitSet.set(MENU_OWNERSHIP);
        // Every individual segment size item is cleared for plain volumes, while MENU_SEGMENT_SIZE
        // itself can stay on.
        m_BitSet.clear(ITEM_SEGMENT_SIZE_4KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
        m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);
        //Check for permissions
        if(!volume.getPerms().getSnapShot())
        {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }

        //Clear the Snapshot options if the snapshot feature is not enabled.
        if (!VolumeUtils.isFeatureEnabled(storageArrayInfo, 4))
        {
        	m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
      
        // Mirror creation needs feature 6 and a volume status value of 1. Passing role 2 with a
        // false flag to enableMirrorModificationMenus turns every mirror modification item off for
        // a plain volume.
        enableMirrorCreationFlag = VolumeUtils.isFeatureEnabled(storageArrayInfo, 6) && volume.getStatus().getValue() == 1;
        this.set(ITEM_RVM_CREATE, enableMirrorCreationFlag);
        enableMirrorModificationMenus(2, false, volume.getStatus());

        //Disable volume copy if the volume copy feature is not enabled.  The default is to enable
        //  the volume copy menu item.
        if( !VolumeUtils.isFeatureEnabled(storageArrayInfo, 5))
        {
        	enableVolumeCopyCreateCopy = false;
        }
        else 
        {	
        	// Copy creation is refused for a volume with role 6, 2, 7 or 1, and for volume type 0
        	// when it is offline or failed.
        	if( volume.hasVolumeRole(6) ||
                    volume.hasVolumeRole(2) ||
                    volume.hasVolumeRole(7) ||
                    volume.hasVolumeRole(1)
            )
            {
                enableVolumeCopyCreateCopy = false;
            }
            else if ( volume.getVolumeType() == 0 )
            {
		        if( volume.getOffline() || volume.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED ) 
				{
		            enableVolumeCopyCreateCopy = false;
                }
		    }
        }
       
        if( !enableVolumeCopyCreateCopy ) {
            m_BitSet.clear(ITEM_COPY_CREATE);
        }
        
	    volumeCopies = storageArrayInfo.getVolumeCopyInfosFor( volume.getVolumeRef() );
        // The copy menu and manager are shown whenever feature 5 is on or this volume already has
        // copies, even if copy creation was refused above.
        if( !VolumeUtils.isFeatureEnabled(storageArrayInfo, 5) && volumeCopies.length <= 0 )
        {
            m_BitSet.clear(MENU_COPY);
            m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        else
        {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
        }
	    // For a volume with role 4 or 3, any copy in progress or pending blocks segment size
	    // changes, deletion and capacity increase; copies in other states do not.
	    if(volume.hasVolumeRole(4) || volume.hasVolumeRole(3))
	    {	
	    	for( int i=0; i<volumeCopies.length; i++ )
	        {
	        	if ( volumeCopies[i].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS ||
		                 volumeCopies[i].getStatus().getValue() == VolumeCopyStatus.COPY_PENDING    )
	        	{
	        	    m_BitSet.clear( MENU_SEGMENT_SIZE );
	        	    m_BitSet.clear(ITEM_DELETE_VOLUME);
	        	    m_BitSet.clear(ITEM_INCREASE_CAPACITY);
	        	}
	        }
	    }
	    // Go-to source follows role 4 and go-to target follows role 3.
	    if( !volume.hasVolumeRole(4))
            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_GO_TO_SOURCE);
	    if( !volume.hasVolumeRole(3))
            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_GO_TO_TARGET);
	    // A read-only volume keeps deletion only when VolumeUtils.isReadOnlyVolumeDeletable
	    // accepts it.
	    if( !volume.getPerms().getWritable() && !VolumeUtils.isReadOnlyVolumeDeletable(volume, m_Facade) )
	    {
            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_DELETE_VOLUME);
	    }
        // Same compliance test as at the end of getBitSet, but here it also removes the segment
        // size menu, which getBitSet does not touch.
        if ((storageArrayInfo.getFeatureView(8) != null &&
           	!storageArrayInfo.getFeatureView(8).isFullyCompliant()) ||
           	storageArrayInfo.getInvalidSystemConfig())
        {
              m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
              m_BitSet.clear(ITEM_RVM_CREATE);
              m_BitSet.clear(ITEM_COPY_CREATE);
              m_BitSet.clear(MENU_SEGMENT_SIZE);
        }
        VolumeGroupInfo volumeGroup = volume.getVolumeGroupInfo();	
        //Disable Preread Redundancy Check if volume is RAID 0 or in Disk Pool.
        if ( volumeGroup.getRaidLevel().getValue() == 0 || volumeGroup.isDiskPool() ) {
            m_BitSet.clear(ITEM_PREREAD_REDUNDANCY);
        }
	     
        //Disable Media Scan if this option has not been licensed for SSDs and we have SSDs
        if (drives.length == 0 || (drives[0].getDriveMediaType().getValue() == 3 && !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY))) {
            m_BitSet.clear(ITEM_MEDIA_SCAN_SETTINGS);        
        }
	    
        //if a snapshot of the volume has a rollback action
	    if ( SamUtilities.getSnapshotWithRollbackAction(volume , m_Facade) != null ) {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
        }
        
        	
        // PiT schedule creation was cleared at the start and comes back only when getSnapshots()
        // returns null; the PitGroup permission check below can still remove it.
        if(volume.getSnapshots() == null )
        {
            m_BitSet.set(ITEM_CREATE_PIT_SCHEDULE);
        }	
        // Any associated PiT group hides the snapshot menu and its create item.
        if(volume.getAssociatedPITGroupInfos().length>0)
        {
            m_BitSet.clear(MENU_SNAPSHOT);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        }
        // The thin repository and provisioned capacity items remain only for volume type 4.
        if(volume.getVolumeType() != 4)
        {
            m_BitSet.clear(ITEM_CHANGE_THIN_REPOSITORY_SETTINGS);
            m_BitSet.clear(ITEM_VIEW_THIN_EXPANSION_HISTORY);
        	m_BitSet.clear(ITEM_INCREASE_PROVISIONED_CAPACITY);
        }
        // The permission checks run last, so no earlier rule can re-enable an item that the
        // volume's permissions forbid.
        if(volume.getPerms().getPitGroup() == false)
            m_BitSet.clear(VolumeEnableDisableLogic.ITEM_CREATE_PIT_SCHEDULE);
        if(volume.getPerms().getCopySource() == false)
            m_BitSet.clear(VolumeEnableDisableLogic.ITEM_COPY_CREATE);
        if(volume.getPerms().getAsyncMirrorPrimary() == false)
            m_BitSet.clear(VolumeEnableDisableLogic.ITEM_CREATE_ASYNC_MIRRORED_PAIR);
        if(volume.getPerms().getMirrorPrimary() == false)
            m_BitSet.clear(VolumeEnableDisableLogic.ITEM_RVM_CREATE);
    }
    /**
     * Ghost volumes offer deletion only.
     */
    private void setEnabledGhostVolumeMenuItems()
    {
        clear();
        m_BitSet.set(ITEM_DELETE_VOLUME);
    }
    /**
     * Mirror repositories offer only the physical components view.
     */
    private void setEnabledMirrorRepositoryMenuItems()
    {
        clear();
        this.m_BitSet.set(VolumeEnableDisableLogic.ITEM_VIEW_PHYSICAL_COMPONENTS);
    }
    /**
     * Local mirror items start from the base volume's full set, then adjust ownership, go-to, copy
     * and mirror items according to the local role.
     */
    private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo mirrorVolume)
    {
        int                       role = mirrorVolume.getLocalRole().getValue();
        boolean             enableMirrorModificationFlag = false;
        // The base volume must be a VolumeInfo; otherwise this cast throws ClassCastException.
        VolumeInfo                volInfo = (VolumeInfo)mirrorVolume.getBaseVolumeInfo();
        VolumeInterface           volume = volInfo;
        VolumeCopyInfo[]          volumeCopies = null;
        boolean enableVolumeCopyCreateCopy = true;

        StorageArrayInfo          storageArrayInfo = m_Facade.getStorageArrayInfo();
        // Stored before setEnabledVolumeMenuItems runs, because that method also calls
        // enableMirrorModificationMenus, which reads this field.
        m_MirrorVolume = mirrorVolume;

        //Start from the menu items of the base volume
        this.setEnabledVolumeMenuItems(volInfo);
        // Local role 1 loses the ownership menu; role 0 keeps whatever the base volume pass
        // decided.
        if (role == 1)
        {
        	this.m_BitSet.clear(VolumeEnableDisableLogic.MENU_OWNERSHIP);
        }
        // Go-to target and source are decided again here, overriding the base volume's result.
        // Both need local role 0, so for role 1 they are always off.
        if( role == 0 && volume.hasVolumeRole(3) )
        {
            this.m_BitSet.set(VolumeEnableDisableLogic.ITEM_GO_TO_TARGET);
        }
        else
        {
            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_GO_TO_TARGET);
        }
        if( role == 0 && volume.hasVolumeRole(4) )
        {
            this.m_BitSet.set(VolumeEnableDisableLogic.ITEM_GO_TO_SOURCE);
        }
        else
        {
            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_GO_TO_SOURCE);
        }
        // Unlike the plain volume rule, only a feature view 5 that exists and is disabled refuses
        // copy creation; a null view leaves it allowed.
        if (storageArrayInfo.getFeatureView(5) != null &&
           !storageArrayInfo.getFeatureView(5).isEnabled())
        {
        	enableVolumeCopyCreateCopy = false;
        }
        else
        {
	        if( volume.hasVolumeRole(6) ||
                volume.hasVolumeRole(2) ||
                volume.hasVolumeRole(7) ||
                volume.hasVolumeRole(1)
	        )
	        {
	            enableVolumeCopyCreateCopy = false;
	        }
            else if ( volume.getVolumeType() == 0 )
			{
			    if( volInfo.getOffline() || volInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED) 
				{
			        enableVolumeCopyCreateCopy = false;
	            }
			}	       
        }
        if( ! enableVolumeCopyCreateCopy )
        {
        	this.m_BitSet.clear(ITEM_COPY_CREATE);
        }
        else {
            // When copy creation is allowed, the copy menu is forced on. Copy creation is restored
            // only with copy-source permission and no rollback snapshot, because the base volume
            // pass may have cleared it.
            this.m_BitSet.set(MENU_COPY);
            if (volInfo.getPerms().getCopySource() && SamUtilities.getSnapshotWithRollbackAction(volInfo, m_Facade) == null)
                this.m_BitSet.set(ITEM_COPY_CREATE);
        }
	    volumeCopies = storageArrayInfo.getVolumeCopyInfosFor( volInfo.getVolumeRef() );
        // The copy manager here needs an enabled view 5 or existing copies, plus role 4 or 3.
        // Without one of those roles only the manager item is cleared, not the menu.
        if( ( storageArrayInfo.getFeatureView(5) != null &&
      	      storageArrayInfo.getFeatureView(5).isEnabled() ) ||
             volumeCopies.length > 0      )
        {
	        if( volume.hasVolumeRole(4) ||
                volume.hasVolumeRole(3)        )
	        {
               this.m_BitSet.set(MENU_COPY);
               this.m_BitSet.set(ITEM_COPY_MANAGER);
	        }
	        else
	        {
	            this.m_BitSet.clear(ITEM_COPY_MANAGER);
	        }
        }
        else
        {
            this.m_BitSet.clear(MENU_COPY);
            this.m_BitSet.clear(ITEM_COPY_MANAGER);
        }
        // Formatting and mirror creation are never offered for a local mirror volume.
        this.m_BitSet.clear(ITEM_FORMAT_VOLUME);

        this.m_BitSet.clear(ITEM_RVM_CREATE);
	    // Whether modification items appear depends on remote mirroring being active on the array,
	    // combined with the local role and volume status inside enableMirrorModificationMenus.
	    enableMirrorModificationFlag = storageArrayInfo.getRemoteMirroringActive();
        enableMirrorModificationMenus(role,enableMirrorModificationFlag,volInfo.getStatus());
        // Applied again because copy creation may have been switched back on above.
        if ((storageArrayInfo.getFeatureView(8) != null &&
         	!storageArrayInfo.getFeatureView(8).isFullyCompliant()) ||
         	storageArrayInfo.getInvalidSystemConfig())
         {
               m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
               m_BitSet.clear(ITEM_COPY_CREATE);
         }
    }

    /**
     * Sets the mirror modification items from the role, an enable flag and the volume status.
     * mirrorStatus stays -1 when no mirror volume has been stored, and -1 matches none of the
     * status values tested below.
     */
    private void enableMirrorModificationMenus(int role, boolean enableFlag, VolumeStatus volumeStatus)
    {
        boolean enableRoleToPrimary = false,
                enableRoleToSecondary = false,
                enableSyncSettings = false,
                enableRemoveRelationship = false;
        int                mirrorStatus = -1;

        if(m_MirrorVolume != null)
            mirrorStatus = m_MirrorVolume.getLocalMirrorStatus().getValue();
        this.set(MENU_RVM_CHANGE, enableFlag);
        // Role changes and sync settings need the flag and an optimal volume. Role 0 can become
        // secondary, and role 1 can become primary, unless the mirror status value is 4 or 6.
        if(enableFlag && volumeStatus.getValue() == VolumeStatus.VOL_STATUS_OPTIMAL)
        {
        	if( role == 0 )
            {
                if ( mirrorStatus == 4 || mirrorStatus == 6)
                    enableRoleToSecondary = false;
                else
                    enableRoleToSecondary = true;
                enableSyncSettings = true;
        	    // Write mode is set here only when legacy async mode is supported. Otherwise it
        	    // keeps its earlier value, which the base volume pass already cleared on the local
        	    // mirror path.
        	    if(SamUtilities.isLegacyRVMAsyncModeSupported(m_Facade.getStorageArrayInfo()))
        	    	m_BitSet.set(ITEM_RVM_WRITE_MODE);
            }
        	else if( role == 1 )
        	{
        	    if ( mirrorStatus == 4 || mirrorStatus == 6 )
                    enableRoleToPrimary = false;
        	    else
                    enableRoleToPrimary = true;
        		m_BitSet.clear(ITEM_RVM_WRITE_MODE);
        	}
        }
        else
        {
        	m_BitSet.clear(ITEM_RVM_WRITE_MODE);
        }
        // Remove relationship and test communication need the flag and a status of optimal,
        // degraded or failed, a wider set than the role items above.
        if(enableFlag && (volumeStatus.getValue() == VolumeStatus.VOL_STATUS_OPTIMAL ||
            volumeStatus.getValue() == VolumeStatus.VOL_STATUS_DEGRADED ||
            volumeStatus.getValue() == VolumeStatus.VOL_STATUS_FAILED))
        {
            enableRemoveRelationship = true;
            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
        }
        else
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
        this.m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP, enableRemoveRelationship);

        // Role and sync bits are written whether true or false, so values from a previous call
        // never leak through.
        this.set(ITEM_RVM_ROLE_TO_PRIMARY, enableRoleToPrimary);
        this.set(ITEM_RVM_ROLE_TO_SECONDARY, enableRoleToSecondary);
        this.set(ITEM_RVM_SYNC_SETTINGS, enableSyncSettings);

        // Suspend needs role 0 and a mirror status other than 4 or 6; resume needs role 0 and
        // status 1, 4, 5 or 6. So status 1 enables both, status 4 only resume, and status -1 only
        // suspend.
        if( enableFlag &&
        		role == 0 &&
                (mirrorStatus != 4 && mirrorStatus != 6) )
        {
            this.set(ITEM_RVM_SUSPEND, enableFlag);
        }
        else
        	m_BitSet.clear(ITEM_RVM_SUSPEND);

        if( enableFlag &&
            role == 0 &&
            (mirrorStatus == 4 ||
             mirrorStatus == 1 ||
             mirrorStatus == 6 ||
             mirrorStatus == 5) )
        {
            this.set(ITEM_RVM_RESUME, enableFlag);
        }
        else {
        	m_BitSet.clear(ITEM_RVM_RESUME);
        }
    }
    /**
     * Remote mirror volumes offer only the logical elements view.
     */
    private void setEnabledRemoteMirrorVolumeMenuItems()
    {
        clear();
        this.m_BitSet.set(VolumeEnableDisableLogic.ITEM_VIEW_LOGICAL_ELEMENTS);
    }
    /**
     * Snapshot items start from clear() and are added one by one. Offline checks, copy rules,
     * delete rules, schedule state and rollback state are applied in that order, and later steps
     * override earlier ones.
     */
    private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snapshot)
    {
        boolean   enableVolumeCopyCreateCopy = true,
                  repOffline  = false,
                  baseOffline = false;
        
        //A snapshot based volume copy only offers its logical elements.
        if( snapshot.isSnapshotBasedVolumeCopy()  )
        {
            clear();
            m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_VIEW_LOGICAL_ELEMENTS);
            return;
        }
        // The && short-circuit means the VolumeInfo cast is reached only for a volume without role
        // 7, so a role 7 repository or base counts as online here.
        repOffline = !((VolumeInterface)snapshot.getRepositoryVolumeInfo()).hasVolumeRole(7) &&
                      ((VolumeInfo)snapshot.getRepositoryVolumeInfo()).getOffline();
        baseOffline = !((VolumeInterface)snapshot.getBaseVolumeInfo()).hasVolumeRole(7) &&
                       ((VolumeInfo)snapshot.getBaseVolumeInfo()).getOffline();

        clear();
        m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_VIEW_LOGICAL_ELEMENTS);
        m_BitSet.set(VolumeEnableDisableLogic.ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_CONVERT_TO_PIT_GROUP);
        
        // Copy creation from a snapshot needs feature 5, a snapshot status other than disabled,
        // failed or offline, and a base volume without role 7.
        if (!m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled())
        {
            enableVolumeCopyCreateCopy = false;
        }
        else if( snapshot.getStatus().getValue() == SnapshotStatus.SNAP_STATUS_DISABLED ||
                 snapshot.getStatus().getValue() == SnapshotStatus.SNAP_STATUS_FAILED ||
                 snapshot.getStatus().getValue() == SnapshotStatus.SNAP_STATUS_OFFLINE     )
        {
            enableVolumeCopyCreateCopy = false;
        }
        if( ((VolumeInterface)snapshot.getBaseVolumeInfo()).hasVolumeRole(7) )
        {
            enableVolumeCopyCreateCopy = false;
        }
	    if( enableVolumeCopyCreateCopy )
	    {
	        m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
            m_BitSet.set(ITEM_SNAPSHOT_COPY_CREATE);
	    }
	    // Role 3 or 4 on the snapshot itself shows the copy manager, whether or not copy creation
	    // is allowed.
	    if( snapshot.hasVolumeRole(3) ||
	        snapshot.hasVolumeRole(4)        ) {
	        m_BitSet.set(MENU_COPY);
	        m_BitSet.set(ITEM_COPY_MANAGER);
	    }
	    if( snapshot.hasVolumeRole(3) )
        {
            m_BitSet.set(VolumeEnableDisableLogic.ITEM_GO_TO_TARGET);
        }
	    // The full item set needs the base and the repository both online and both VolumeInfo
	    // objects. Otherwise clear() wipes every item set above, including the copy and view
	    // items, and only deletion can return, and only when the repository is online.
	    if( !repOffline && !baseOffline &&
	        snapshot.getBaseVolumeInfo() instanceof VolumeInfo &&
	        snapshot.getRepositoryVolumeInfo() instanceof VolumeInfo    )
	    {
		    m_BitSet.set(ITEM_DELETE_VOLUME);
		    m_BitSet.set(ITEM_DELETE_SNAPSHOT);
            m_BitSet.set(VolumeEnableDisableLogic.MENU_SNAPSHOT);
		    if( snapshot.getPerms().getSnapShot() )
		    {
	            m_BitSet.set(ITEM_SNAPSHOT_CREATE);
		    }
		    // Recreate is withheld when the base volume has role 4.
		    if( !((VolumeInfo)snapshot.getBaseVolumeInfo()).hasVolumeRole(4) )
		    {
	            m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
		    }
	        if( snapshot.getStatus().getValue() != SnapshotStatus.SNAP_STATUS_DISABLED )
	        {
		        m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
	        }
	        if( !m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled())
	        {//Don't show Snapshot options
			    m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
			    m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
			    m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			    m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			    m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			    m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
			    m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
	        }
	        m_BitSet.set(ITEM_RENAME_VOLUME);
	        m_BitSet.set(ITEM_RENAME_SNAPSHOT);            
	    }
	    else
	    {
	    	this.clear();
		    if ( !repOffline )
		    {
	            m_BitSet.set(ITEM_DELETE_VOLUME);
			    m_BitSet.set(ITEM_DELETE_SNAPSHOT);
	        }
	    }
	    // Without write permission no deletion is offered, whichever branch ran above.
	    if( !snapshot.getPerms().getWritable() )
	    {
	        m_BitSet.clear(ITEM_DELETE_VOLUME);
	        m_BitSet.clear(ITEM_DELETE_SNAPSHOT);
	    }
		// Set again because the else branch's clear() removed it, so the repository link is always
		// offered for a snapshot that is not a snapshot-based volume copy.
		m_BitSet.set(VolumeEnableDisableLogic.ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        if ((m_Facade.getStorageArrayInfo().getFeatureView(8) != null &&
        	 !m_Facade.getStorageArrayInfo().getFeatureView(8).isFullyCompliant()) ||
        	 m_Facade.getStorageArrayInfo().getInvalidSystemConfig())
    	{
              m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
              m_BitSet.clear(ITEM_COPY_CREATE);
              m_BitSet.clear(ITEM_SNAPSHOT_COPY_CREATE);
    	}
	    //Schedule items in the snapshot pop-up
	    if(!snapshot.hasValidSchedule())
	    {
		    // This block runs after the feature 4 check, so it alone decides the five schedule
		    // bits. Without a valid schedule only create is on. With one, delete and modify are
		    // on, schedule status 1 enables disable, status 2 enables enable, and any other status
		    // leaves both off.
		    m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
		    m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
		    m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
		    m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
	        m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
	    }
	    else
	    {
		    m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
	        m_BitSet.set(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
		    m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
		    if(snapshot.getScheduleInstanceInfo().getStatus() == 1)
		    {
	            m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
			    m_BitSet.set(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
		    }
		    else if(snapshot.getScheduleInstanceInfo().getStatus() == 2)
		    {
			    m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
	            m_BitSet.set(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
		    }

	    }
	    // Starting a rollback needs an active snapshot and a VolumeInfo base with rollback
	    // permission; the rollback-status checks below do not withdraw it.
	    if(snapshot.getStatus().getValue() == SnapshotStatus.SNAP_STATUS_ACTIVE &&
	       snapshot.getBaseVolumeInfo() instanceof VolumeInfo &&
	       ((VolumeInfo)snapshot.getBaseVolumeInfo()).getPerms().getRollback())
	    {
	    	this.m_BitSet.set(ITEM_START_SNAPSHOT_ROLLBACK);
	    }
	    if(snapshot.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PAUSED)
	    {
	    	this.m_BitSet.set(ITEM_RESUME_SNAPSHOT_ROLLBACK);
	    }
	    // Any rollback status other than none, paused included, allows cancel and blocks disable,
	    // delete and recreate, so a paused rollback shows both resume and cancel.
	    if(snapshot.getRollbackStatus().getValue() != SnapshotRollbackStatus.ROLLBACK_STATUS_NONE)
	    {
	    	m_BitSet.set(ITEM_CANCEL_SNAPSHOT_ROLLBACK);
	    	m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
	    	m_BitSet.clear(ITEM_DELETE_VOLUME);
	    	m_BitSet.clear(ITEM_DELETE_SNAPSHOT);
	    	m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
	    }
   }/* end of setEnabledSnapshotMenuItems(SnapshotVolumeInfo) */
    /**
     * Repository items start from clear(). When the repository's volume group is not complete,
     * only the physical components views and the go-to-snapshot link are offered.
     */
    private void setEnabledRepositoryMenuItems(VolumeInfo repositoryVol)
    {
        StorageArrayInfo  storageArrayInfo = m_Facade.getStorageArrayInfo();
	    clear();
	    m_BitSet.set(VolumeEnableDisableLogic.ITEM_VIEW_PHYSICAL_COMPONENTS);
	    m_BitSet.set(VolumeEnableDisableLogic.ITEM_GO_TO_SNAPSHOT);
	    m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_VIEW_PHYSICAL_COMPONENTS);
	    if ( repositoryVol.getVolumeGroupInfo().getState().getValue() == VolumeGroupState.VG_COMPLETE)
	    {
	        m_BitSet.set(VolumeEnableDisableLogic.ITEM_MODIFICATION_PRIORITY);
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_MODIFICATION_PRIORITY);
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_CACHE_SETTINGS);
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_CACHE_SETTINGS);
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_MEDIA_SCAN_SETTINGS);
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_MEDIA_SCAN_SETTINGS);
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_PREREAD_REDUNDANCY);
		    // Preread redundancy is written straight from the disk-pool flag, so it is off for a
		    // repository in a disk pool.
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_PREREAD_REDUNDANCY, !repositoryVol.getVolumeGroupInfo().isDiskPool());
		    m_BitSet.set(VolumeEnableDisableLogic.MENU_OWNERSHIP);
		    m_BitSet.set(VolumeEnableDisableLogic.MENU_SEGMENT_SIZE);
		    this.m_BitSet.set(VolumeEnableDisableLogic.ITEM_RENAME_VOLUME);
	        m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_RENAME);
		    m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_MANAGE_CAPACITY);
            if( VolumeGroupState.VG_COMPLETE == repositoryVol.getVolumeGroupInfo().getState().getValue() ) {
                m_BitSet.set(VolumeEnableDisableLogic.ITEM_INCREASE_CAPACITY);
                m_BitSet.set(VolumeEnableDisableLogic.ITEM_SNAPSHOT_REPOSITORY_INCREASE_CAPACITY);
            }
	        // MENU_SEGMENT_SIZE was just set and a failed repository removes it again; the
	        // compliance check below can also remove it.
	        if ( repositoryVol.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED )
	        {
	            m_BitSet.clear( VolumeEnableDisableLogic.MENU_SEGMENT_SIZE );
	        }
	        else {
	        	m_BitSet.set( VolumeEnableDisableLogic.MENU_SEGMENT_SIZE );
	        }
	        if( !repositoryVol.getPerms().getSnapShot() )
	        {
	            this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE);
	        }
	        if( !repositoryVol.getPerms().getFormat() )
	        {
	        	this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_FORMAT_VOLUME);
	        }
		    if( !storageArrayInfo.getFeatureView(4).isEnabled())
		    {
			    this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_SNAPSHOT_RECREATE);
			    this.m_BitSet.clear(VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE);
		    }
            if ((storageArrayInfo.getFeatureView(8) != null &&
             	!storageArrayInfo.getFeatureView(8).isFullyCompliant()) ||
             	storageArrayInfo.getInvalidSystemConfig())
             {
                   m_BitSet.clear(VolumeEnableDisableLogic.MENU_SEGMENT_SIZE);
             }

	    }
	}/* end of setEnabledRepositoryMenuItems(VolumeInfo) */

    /**
     * A ghost repository offers only the link to its snapshot.
     */
    private void setEnabledGhostRepositoryMenuItems()
    {
        clear();
	    m_BitSet.set(VolumeEnableDisableLogic.ITEM_GO_TO_SNAPSHOT);
    }
}

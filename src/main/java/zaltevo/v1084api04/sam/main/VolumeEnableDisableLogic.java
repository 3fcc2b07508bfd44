package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.VolumeStatus;

import java.util.BitSet;
import java.util.Vector;

/**
 * This subclass extends the <tt>AbstractEnableDisableLogic</tt> class to
 * enable and disable menu items in the SAM main menu.  These menus are enabled
 * and disabled based on the volume row selected in a volume list view.
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{
  public static final int ITEM_CREATE_VOLUME                    =   0;
  public static final int ITEM_VIEW_PHYSICAL_COMPONENTS         =   1;
  public static final int ITEM_INCREASE_CAPACITY                =   2;
  public static final int ITEM_INCREASE_PROVISIONED_CAPACITY    =   3;
  public static final int ITEM_SEGMENT_SIZE_4KB                 =   4;
  public static final int ITEM_MODIFICATION_PRIORITY            =   5;
  public static final int ITEM_CACHE_SETTINGS                   =   6;
  public static final int ITEM_MEDIA_SCAN_SETTINGS              =   7;
  public static final int MENU_OWNERSHIP                        =   8;
  public static final int ITEM_CONTROLLER_SLOT_A                =   9;
  public static final int ITEM_CONTROLLER_SLOT_B                =  10;
  public static final int MENU_SEGMENT_SIZE                     =  11;
  public static final int ITEM_SEGMENT_SIZE_8KB                 =  12;
  public static final int ITEM_SEGMENT_SIZE_16KB                =  13;
  public static final int ITEM_SEGMENT_SIZE_32KB                =  14;
  public static final int ITEM_SEGMENT_SIZE_64KB                =  15;
  public static final int ITEM_SEGMENT_SIZE_128KB               =  16;
  public static final int ITEM_SEGMENT_SIZE_256KB               =  17;
  public static final int ITEM_SEGMENT_SIZE_512KB               =  18;

  public static final int MENU_COPY                             =  20;
  public static final int ITEM_COPY_CREATE                      =  21;
  public static final int ITEM_COPY_MANAGER                     =  22;

  public static final int MENU_RVM                              =  23;
  public static final int ITEM_RVM_CREATE                       =  24;
  public static final int ITEM_RVM_SUSPEND      				    =  25;
  public static final int ITEM_RVM_RESUME				          =  26;

  public static final int MENU_RVM_CHANGE						=  27;
  public static final int ITEM_RVM_ROLE_TO_PRIMARY      	    =  28;
  public static final int ITEM_RVM_ROLE_TO_SECONDARY	   	    =  29;
  public static final int ITEM_RVM_SYNC_SETTINGS 			    =  30;
  public static final int ITEM_RVM_WRITE_MODE				    =  31;
  public static final int ITEM_RVM_TEST_COMMUNICATION           =  32;
  public static final int ITEM_RVM_REMOVE_RELATIONSHIP          =  33;

  public static final int MENU_SNAPSHOT                         =  34;
  public static final int ITEM_SNAPSHOT_CREATE                  =  35;
  public static final int ITEM_SNAPSHOT_DISABLE                 =  36;
  public static final int ITEM_SNAPSHOT_RECREATE                =  37;
  public static final int ITEM_SNAPSHOT_CONVERT_TO_PIT_GROUP    =  38;

  public static final int ITEM_DELETE_VOLUME                    =  39;
  public static final int ITEM_RENAME_VOLUME                    =  40;
  public static final int ITEM_PLACE_VOLUMES_ONLINE             =  41;
  public static final int ITEM_REDISTRIBUTE_VOLUMES             =  42;
  public static final int ITEM_FORMAT_VOLUME                    =  43;
  public static final int ITEM_GO_TO_SNAPSHOT                   =  44;
  public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY        =  45;
  public static final int ITEM_GO_TO_SOURCE                     =  46;
  public static final int ITEM_GO_TO_TARGET                     =  47;

  public static final int ITEM_PREREAD_REDUNDANCY               =  48;

  public static final int ITEM_DISABLE_PROTECTION               =  49;

  public static final int ITEM_START_SNAPSHOT_ROLLBACK          =  50;
  public static final int ITEM_CANCEL_SNAPSHOT_ROLLBACK         =  51;
  public static final int ITEM_RESUME_SNAPSHOT_ROLLBACK         =  52;
  
  public static final int ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME = 53;
  public static final int ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME = 54;
  public static final int ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 55;
  public static final int ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 56;
  public static final int ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 57;
  public static final int ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT = 58;
  public static final int ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT = 59;

  public static final int ITEM_ENABLE_FRC_ON_VOLUME            = 61;
  public static final int ITEM_DISABLE_FRC_ON_VOLUME           = 62;

  public static final int ITEM_CREATE_PIT_SCHEDULE							= 63;
  public static final int ITEM_ADD_TO_CONSISTENCY_GROUP				= 64;
  public static final int ITEM_REMOVE_FROM_CONSISTENCY_GROUP = 65;
  public static final int ITEM_CREATE_ASYNC_MIRRORED_PAIR  = 66;
  
  public static final int ITEM_DELETE_SNAPSHOT = 67;
  public static final int ITEM_RENAME_SNAPSHOT = 68;
  
  public static final int ITEM_VIEW_LOGICAL_ELEMENTS                 = 69;
  
  /** Enable the menu item to change thin-repository settings */
  public static final int ITEM_CHANGE_THIN_REPOSITORY_SETTINGS        = 70;
  
  /** Enable the menu item to view  thin-expansion history */
  public static final int ITEM_VIEW_THIN_EXPANSION_HISTORY = 71;
  
  public static final int ITEM_SNAPSHOT_VIEW_LOGICAL_ELEMENTS        = 72;
  public static final int ITEM_SNAPSHOT_COPY_CREATE                  = 73;
  /**
   * Enable the menu item to view information about the snapshot repository's physical components
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_VIEW_PHYSICAL_COMPONENTS = 74;
  /**
   * Enable the menu item to increase the snapshot repository's capacity
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_INCREASE_CAPACITY = 75;
  /**
   * Enable the menu item to manage the snapshot repository's capacity
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_MANAGE_CAPACITY = 76;
  /**
   * Enable the menu item for snapshot repository volume modification priority
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_MODIFICATION_PRIORITY = 77;  
  /**
   * Enable the cache settings menu item
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_CACHE_SETTINGS = 78;
  /**
   * Enable the menu item Media Scan Settings for the specified volume
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_MEDIA_SCAN_SETTINGS = 79;
  /**
   * Enable the menu item to set preread redundancy check for the specified volume.
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_PREREAD_REDUNDANCY = 80;
  /**
   * Enable the volume rename menu item
   */
  public static final int ITEM_SNAPSHOT_REPOSITORY_RENAME = 81;
  
  /** This is the storage array that contains volumes that will be enabled/disabled for a specific user selection */
  private StorageArrayFacade m_Facade = null;
  
  /** The mirror proxy volume of the last selected local mirror volume */
  private MirrorProxyVolumeInfo m_MirrorVolume = null;

  /**
   * Constructor.  Each instance of this class contains enable/disable logic
   * for a specific SAM volume selection.  The storage array is passed in
   * so information can be extracted from it.
   *
   *
   * @param   facade This is the storage array that contains information about
   *                 a specific volume that will be enabled/disabled base on a
   *                 user's selection.
   */
  public VolumeEnableDisableLogic(StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

  /**
   * Get a <tt>BitSet</tt> by passing in an object.  This will produce the
   * correct <tt>BitSet</tt> only if the object is a selection event.
   */
  public BitSet getBitSet(Object param)
  {
    if (param instanceof SelectionEvent)
    {
      SelectionEvent evt = (SelectionEvent) param;
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      switch (evt.getSelectionType())
      {
        case 1:
          //the volume menu is different depending upon the volume type that is selected
          VolumeRole volumeRole = evt.getSelectedVolumeRole();
          if (volumeRole.hasRole(11) || volumeRole.hasRole(10))
          {
            //clear all of the bits
            this.clear();
          }
          else
          {
            if (evt.getSelectedVolumeType().getType() == 1)
            {
              setEnabledSnapshotMenuItems(evt.getSnapshot());
            }
            else
            {
              if (volumeRole.hasRole(6))
              {
                if (volumeRole.hasRole(7))
                {
                  setEnabledGhostRepositoryMenuItems();
                }
                else
                {
                  setEnabledRepositoryMenuItems(evt.getVolume());
                }
              }
              else
              {
                if (volumeRole.hasRole(7))
                {
                  setEnabledGhostVolumeMenuItems();
                }
                else if (!volumeRole.hasRole(0) &&
                         !volumeRole.hasRole(1))
                {
                  if (volumeRole.hasRole(2))
                  {
                    setEnabledMirrorRepositoryMenuItems();
                  }
                  else
                  {
                    setEnabledVolumeMenuItems(evt.getVolume());
                  }
                }
                else
                {
                  //these are remote mirror volume menus
                  if (volumeRole.hasRole(9))
                  {
                    setEnabledRemoteMirrorVolumeMenuItems();
                  }
                  else
                  {
                    //these are local mirror volume menus...
                    setEnabledLocalMirrorVolumeMenuItems(evt.getMirrorProxyVolumeInfo());
                  }
                }
              }
            }
          }
          break;

        case 3:
        case 13:
          clear();
          DriveInfo[] selectedDrives = evt.getDrives();
          boolean drivesAvailable  = selectedDrives.length > 0;
          for (int i = 0; i < selectedDrives.length; i++)
          {
            if (selectedDrives[i].getAvailable() == false)
            {
              drivesAvailable = false;
              break;
            }
          }
          //only allow a volume group to be created.
          if (drivesAvailable)
            m_BitSet.set(ITEM_CREATE_VOLUME);
          break;

        case 5:
          clear();
          if (saInfo.isCapabilityEnabled(6))
          {
            if (evt.getFreeExtent().getVolumeGroupInfo().getState().getValue() == 4)
              m_BitSet.set(ITEM_CREATE_VOLUME);
          }
          break;

        case 6:
          clear();
          break;

        case 7:
        case 8:
          clear();
          //the copy menus are offered when volume copy is enabled or copies already exist
          if (VolumeUtils.isFeatureEnabled(saInfo, 5) ||
              saInfo.getVolumeCopyInfos().length > 0)
          {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
          }
          break;

        case 15:
          clear();
          break;

        default:
          clear();
          break;
      }

      // Any offline volume enables the place volumes online menu item.
      VolumeInfo[] allVolumes = saInfo.getVolumeInfos();
      m_BitSet.clear(ITEM_PLACE_VOLUMES_ONLINE);
      for (VolumeInfo currVolume : allVolumes)
      {
        if (currVolume != null && currVolume.getOffline())
        {
          m_BitSet.set(ITEM_PLACE_VOLUMES_ONLINE);
          break;
        }
      }

      m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);
      ControllerInfo[] ctrlInfos = saInfo.getControllerInfos();
      boolean bOptimalCtrls = true;

      //first verify that all of the controllers are optimal before
      //validating to enable/disable the redistribute menu.
      for (ControllerInfo ctrlInfo : ctrlInfos)
      {
        if (ctrlInfo.getStatus().getValue() != 1)
        {
          bOptimalCtrls = false;
          break;
        }
      }

      //Only if all controllers are optimal, should we enable the redistribute menu,
      //and only when some volume is not on its preferred owner.
      if (bOptimalCtrls)
      {
        for (int i = 0; i < allVolumes.length; i++)
        {
          if (allVolumes[i] != null &&
              !allVolumes[i].getCurrentManagerInfo().equals(
                        allVolumes[i].getPreferredManagerInfo()))
          {
            m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
            break;
          }
        }
      }
      if ((saInfo.getFeatureView(8) != null && 
           !saInfo.getFeatureView(8).isFullyCompliant()) ||
          saInfo.getInvalidSystemConfig())
      {
        m_BitSet.clear(ITEM_CREATE_VOLUME);
        m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        m_BitSet.clear(ITEM_RVM_CREATE);
        m_BitSet.clear(ITEM_COPY_CREATE);
        m_BitSet.clear(ITEM_SNAPSHOT_COPY_CREATE);
      }
    }
    else
    {
      clear();
    }
    return m_BitSet;
  }

  /** These are the menu items that I enable when a standard volume is selected */
  private void setEnabledVolumeMenuItems(VolumeInfo volume)
  {
    StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
    DriveInfo[] volumeGroupDrives = storageArray.getDriveInfosInVolGroup(volume.getVolumeGroupInfo().getVolumeGroupRef());
    ControllerInfo[] controllers = storageArray.getControllerInfos();

    this.setAll();  // Start with all of the bits set in the BitSet

    // We need to clear all of the menus items associated with specific types of volume
    // selections.
    m_BitSet.clear(ITEM_CREATE_VOLUME);
    m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
    m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
    m_BitSet.clear(ITEM_START_SNAPSHOT_ROLLBACK);
    m_BitSet.clear(ITEM_CANCEL_SNAPSHOT_ROLLBACK);
    m_BitSet.clear(ITEM_RESUME_SNAPSHOT_ROLLBACK);
    m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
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
    
    
    if(volume.getAssociatedPITGroupInfos().length >= PiTUtils.getPitGroupsPerVolume(this.m_Facade.getStorageArrayInfo()) )
    {
    	m_BitSet.clear(ITEM_ADD_TO_CONSISTENCY_GROUP);
    }
    if( volume.getAssociatedCGPITGroupInfos().length > 0 )
    {
    	m_BitSet.set(ITEM_REMOVE_FROM_CONSISTENCY_GROUP);
    }
    else
    {
    	m_BitSet.clear(ITEM_REMOVE_FROM_CONSISTENCY_GROUP);
    }

    int fcRVMState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();
    if(!SamUtilities.isIOInterfaceAvailable(m_Facade, new IOInterfaceType(5)) && (4 != fcRVMState) && (3 != fcRVMState))
    {
    	m_BitSet.clear(ITEM_CREATE_ASYNC_MIRRORED_PAIR);
    }
    
    //Volume Group Menus
    if (4 != volume.getVolumeGroupInfo().getState().getValue())
    {
      m_BitSet.clear(ITEM_INCREASE_CAPACITY);
    }

    if (volumeGroupDrives.length == 0 || 
    		(SamUtilities.getUnconfiguredBytes(volumeGroupDrives, volumeGroupDrives[0].getPhyDriveType().getValue()) == 0 &&
            !volume.getVolumeGroupInfo().getContainsFreeExtents()))
    {
      m_BitSet.clear(ITEM_CREATE_VOLUME);
    }
    
    if (volume.getOffline())
    {
      clear();
      return;
    }

    if (volume.getStatus().getValue() == 3)
    {
      m_BitSet.clear(ITEM_FORMAT_VOLUME);
      m_BitSet.clear(MENU_SEGMENT_SIZE);
      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
    }

    if (volume.getVolumeGroupInfo().isDiskPool())
    {
    	m_BitSet.clear(MENU_SEGMENT_SIZE);
    	m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
    }

    if (volume.getProtectionType().getValue() == 0  ||
        volume.isBaseVolume() ||
        volume.hasVolumeRole(4) ||
        volume.hasVolumeRole(6) ||
        volume.hasVolumeRole(2))
    {
        m_BitSet.clear(ITEM_DISABLE_PROTECTION);
    }

    // The flash read cache menus are offered only if the feature is enabled,
    // a flash cache exists and the volume is not on media type 3 drives.
    // Which of the two is offered depends on the volume's current setting.
    if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47) &&
        (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) &&
        volumeGroupDrives.length > 0 &&
        !(volumeGroupDrives[0].getDriveMediaType().getValue() == 3))
    {
      if (volume.isFlashCacheEnabled())
      {
        m_BitSet.clear(ITEM_ENABLE_FRC_ON_VOLUME);
        m_BitSet.set(ITEM_DISABLE_FRC_ON_VOLUME);
      }
      else
      {
        m_BitSet.set(ITEM_ENABLE_FRC_ON_VOLUME);
        m_BitSet.clear(ITEM_DISABLE_FRC_ON_VOLUME);
      }
    }
    else
    {
      m_BitSet.clear(ITEM_ENABLE_FRC_ON_VOLUME);
      m_BitSet.clear(ITEM_DISABLE_FRC_ON_VOLUME);
    }

    //Ownership Menus
    m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
    m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);
    for (int i = 0; i < controllers.length; i++)
    {
      if (controllers[i].getPhysicalLocation().getSlot() == 1 &&
          controllers[i].getStatus().getValue() == 1 &&
          controllers[i].getActive())
      {
        m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
      }
      else if (controllers[i].getPhysicalLocation().getSlot() == 2 &&
               controllers[i].getStatus().getValue() == 1 &&
               controllers[i].getActive())
      {
        m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
      }
      else
      {
        m_BitSet.clear(MENU_OWNERSHIP);
        break;
      }
    }
    if (m_BitSet.get(ITEM_CONTROLLER_SLOT_A) && m_BitSet.get(ITEM_CONTROLLER_SLOT_B))
      m_BitSet.set(MENU_OWNERSHIP);

    // Menu items on the 'Segment Size' submenu
    m_BitSet.clear(ITEM_SEGMENT_SIZE_4KB);
    m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
    m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
    m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
    m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
    m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
    m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
    m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);

    if (!volume.getPerms().getSnapShot())
    {
      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
    }

    if (!volume.getPerms().getFormat() || volume.getAction().getValue() == 3)
    {
      m_BitSet.clear(ITEM_FORMAT_VOLUME);
    }

    //Snapshot menu enabling and disabling
    if (!VolumeUtils.isFeatureEnabled(storageArray, 4))
    {
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
        m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }

    boolean enable = VolumeUtils.isFeatureEnabled(storageArray, 6) &&
    (volume.getStatus().getValue() == 1);

    set(ITEM_RVM_CREATE,enable);

    // A plain volume is not part of a mirror, so all mirror modification menus go off.
    enableMirrorModificationMenus(2,
                                  false,
                                  volume.getStatus());

    enable = true;
    if(!VolumeUtils.isFeatureEnabled(storageArray, 5))
    {
        enable = false;
    }
    else if(volume.hasVolumeRole(6) ||
            volume.hasVolumeRole(2) ||
            volume.hasVolumeRole(7) ||
            volume.hasVolumeRole(1))
    {
        enable = false;
    }
    else if(volume.getVolumeType() == 0 &&
       (volume.getOffline() ||
        volume.getStatus().getValue() == 3))
    {
        enable = false;
    }
    if(!enable)
    {
        m_BitSet.clear(ITEM_COPY_CREATE);
    }

    VolumeCopyInfo [] volCopies = storageArray.getVolumeCopyInfosFor(volume.getVolumeRef());
    
    if( VolumeUtils.isFeatureEnabled( storageArray, 5 ) ||
        volCopies.length > 0 )
    {
      m_BitSet.set(MENU_COPY); 
      m_BitSet.set(ITEM_COPY_MANAGER);
    }
    else
    {
      m_BitSet.clear(MENU_COPY);
      m_BitSet.clear(ITEM_COPY_MANAGER);  
    }

    if(volume.hasVolumeRole(4) ||
       volume.hasVolumeRole(3))
    {
        for(int i = 0; i < volCopies.length; i++)
        {
            if((volCopies[i].getStatus().getValue() == 1) ||
               (volCopies[i].getStatus().getValue() == 5))
            {
                //a pending or running copy blocks these operations
                m_BitSet.clear(MENU_SEGMENT_SIZE);
                m_BitSet.clear(ITEM_DELETE_VOLUME);
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
            }
        }
    }

    //only enable the "go to source" menu item if the volume is 
    //a copy target.
    if( !volume.hasVolumeRole(4))
    {
    	m_BitSet.clear(ITEM_GO_TO_SOURCE);
    }

    //only enable the "go to target" menu item if the volume is
    //a copy source.
    if( !volume.hasVolumeRole(3))
    {
      m_BitSet.clear(ITEM_GO_TO_TARGET);
    }

    AsyncMirrorGroupMirrorMemberInfo[] mirrorMembers = SamUtilities.getMirroredPairsForVolume(volume, m_Facade);

    //Delete is disabled for a volume without write permission that is not in a mirrored pair
    if(!volume.getPerms().getWritable())
    {
        if (mirrorMembers.length == 0)
        {
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        }
    }
    
    if ((storageArray.getFeatureView(8) != null && 
        !storageArray.getFeatureView(8).isFullyCompliant()) ||
       storageArray.getInvalidSystemConfig())
    {
      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
      m_BitSet.clear(ITEM_RVM_CREATE);
      m_BitSet.clear(ITEM_COPY_CREATE);
      m_BitSet.clear(MENU_SEGMENT_SIZE);
    }

    // pre-read redundancy check is not offered for RAID level 0 or disk pools
    VolumeGroupInfo volumeGroup = volume.getVolumeGroupInfo();
    if(volumeGroup.getRaidLevel().getValue() == 0 ||
       volumeGroup.isDiskPool())
    {
        m_BitSet.clear(ITEM_PREREAD_REDUNDANCY);
    }

    // media scan needs drives, and on media type 3 drives also the SSD media scan component
    if (volumeGroupDrives.length == 0 ||
        (volumeGroupDrives[0].getDriveMediaType().getValue() == 3 &&
         !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY)))
    {
      m_BitSet.clear(ITEM_MEDIA_SCAN_SETTINGS);
    }

    //A volume with a snapshot rollback action cannot be copied, mirrored,
    //expanded, re-segmented or snapshotted.
    if (SamUtilities.getSnapshotWithRollbackAction(volume, m_Facade) != null)
    {
      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
      m_BitSet.clear(ITEM_COPY_CREATE);
      m_BitSet.clear(ITEM_INCREASE_CAPACITY);
      m_BitSet.clear(ITEM_RVM_CREATE);
      m_BitSet.clear(MENU_SEGMENT_SIZE);
    }
    
    //Handle snapshot schedule from volume set of menu items.
    SnapshotVolumeInfo [] snapshotVolumes = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
    if( snapshotVolumes == null)
    {
      m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }
    
    ScheduleInstanceInfo [] scheduleInstances = m_Facade.getStorageArrayInfo().getScheduleInfos();
    if( snapshotVolumes != null && scheduleInstances == null )
    {
      m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }
    
    Vector targets = new Vector();
    //for each schedule, get the target objects, and add those to the vector.
    // then add up the size of the vector and see how many snapshot with schedules 
    // we have applied.
    if( scheduleInstances != null )
    {
      for( ScheduleInstanceInfo instance : scheduleInstances )
      {
        targets.add(instance.getTargetObjectInfo());
      }
    }
    
    if( snapshotVolumes != null && snapshotVolumes.length > targets.size() )
    {
      m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }
    else
    {
      m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }
    if( targets.size() > 0 )
    {
      m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME  );
    }
    else
    {
      m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }

    //Now for the PIT Group
    if( volume.getSnapshots() == null )
    {
    	m_BitSet.set(ITEM_CREATE_PIT_SCHEDULE);
    }
    if( volume.getAssociatedPITGroupInfos().length > 0 )
    {
    	//The legacy snapshot menus are not offered once the volume
    	//has PiT groups.
    	m_BitSet.clear(MENU_SNAPSHOT);
    	m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
    }

    // Thin volume menus are only offered for volume type 4.
    if(volume.getVolumeType() != 4)
    {
    	m_BitSet.clear(ITEM_CHANGE_THIN_REPOSITORY_SETTINGS);
    	m_BitSet.clear(ITEM_VIEW_THIN_EXPANSION_HISTORY);
    	m_BitSet.clear(ITEM_INCREASE_PROVISIONED_CAPACITY);
    }
  }

  /**
   * Ghost volumes only offer deleting the volume.
   */
  private void setEnabledGhostVolumeMenuItems()
  {
    clear();
    m_BitSet.set(ITEM_DELETE_VOLUME);
  }

  /** The only menu in this case is physical components */
  private void setEnabledMirrorRepositoryMenuItems()
  {
    clear();
    m_BitSet.set(ITEM_VIEW_PHYSICAL_COMPONENTS);
  }

  /**
   * Implement enable/disable logic for local mirror volumes.
   *
   * @param volume   This is the local mirror volume that has been selected
   */
  private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo volume)
  {
    int volLocalRole = volume.getLocalRole().getValue();
    VolumeInfo volumeInfo = (VolumeInfo) volume.getBaseVolumeInfo();
    VolumeInterface baseVolume = volumeInfo;
    boolean enableCopy = true;

    StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();

    //sets all of this volumes bits in the bitset based on the underlying
    //volume information.
    m_MirrorVolume = volume;
    setEnabledVolumeMenuItems(volumeInfo);

    //RVM
    if (volLocalRole == 1)
      m_BitSet.clear(MENU_OWNERSHIP);

    if ((volLocalRole == 0) && baseVolume.hasVolumeRole(3))
      m_BitSet.set(ITEM_GO_TO_TARGET);
    else
      m_BitSet.clear(ITEM_GO_TO_TARGET);

    if ((volLocalRole == 0) && baseVolume.hasVolumeRole(4))
      m_BitSet.set(ITEM_GO_TO_SOURCE);
    else
      m_BitSet.clear(ITEM_GO_TO_SOURCE);

    //Copy creation
    if(storageArray.getFeatureView(5) != null &&
       !storageArray.getFeatureView(5).isEnabled())
    {
      enableCopy = false;
    }
    else if(baseVolume.hasVolumeRole(6) ||
            baseVolume.hasVolumeRole(2) ||
            baseVolume.hasVolumeRole(7) ||
            baseVolume.hasVolumeRole(1))
    {
      enableCopy = false;
    }
    else if(baseVolume.getVolumeType() == 0 &&
       (volumeInfo.getOffline() ||
        volumeInfo.getStatus().getValue() == 3))
    {
      enableCopy = false;
    }

    if(!enableCopy)
    {
      m_BitSet.clear(ITEM_COPY_CREATE);
    }
    else
    {
      m_BitSet.set(MENU_COPY);
      m_BitSet.set(ITEM_COPY_CREATE);
    }

    //Copy manager
    VolumeCopyInfo [] volCopies = storageArray.getVolumeCopyInfosFor(volumeInfo.getVolumeRef());
    if((storageArray.getFeatureView(5) != null &&
        storageArray.getFeatureView(5).isEnabled()) ||
       volCopies.length > 0)
    {
      if(!baseVolume.hasVolumeRole(4) &&
         !baseVolume.hasVolumeRole(3))
      {
        m_BitSet.clear(ITEM_COPY_MANAGER);
      }
      else
      {
        m_BitSet.set(MENU_COPY);
        m_BitSet.set(ITEM_COPY_MANAGER);
      }
    }
    else
    {
      m_BitSet.clear(MENU_COPY);
      m_BitSet.clear(ITEM_COPY_MANAGER);
    }
    m_BitSet.clear(ITEM_FORMAT_VOLUME);
    m_BitSet.clear(ITEM_RVM_CREATE);

    enableMirrorModificationMenus(volLocalRole,storageArray.getRemoteMirroringActive(),volumeInfo.getStatus());

    if ((storageArray.getFeatureView(8) != null && !storageArray.getFeatureView(8).isFullyCompliant()) ||
        storageArray.getInvalidSystemConfig())
    {
      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
      m_BitSet.clear(ITEM_COPY_CREATE);
    }
  }

  /**
   * Enable and disable the mirror modification menus based on a few
   * parameters.
   *
   * @param volLocalRole       This is the role (primary/secondary) for the
   *                           local mirror volume that has been selected
   * @param isActive           This is the current activation state of remote
   *                           mirroring for the array
   * @param volState           This is the base volume's state for the volume
   *                           involved in the remote mirror relationship
   */
  private void enableMirrorModificationMenus(int volLocalRole,
                                             boolean isActive,
                                             VolumeStatus volState)
  {
    boolean enableChangeRole = false;
    boolean enablePromoteToPrimary = false;
    boolean enableSyncSettings = false;
    boolean removeMirrorPair = false;

    int mirrorStatus = -1;
    if(m_MirrorVolume != null)
      mirrorStatus = m_MirrorVolume.getLocalMirrorStatus().getValue();

    set(MENU_RVM_CHANGE,isActive);

    if(isActive && volState.getValue() == 1)
    {
      if(volLocalRole == 0)
      {
        // Roles cannot be changed while the mirror status is 4 or 6
        enableChangeRole = !(mirrorStatus == 4  ||
                             mirrorStatus == 6);
        enableSyncSettings = true;
        m_BitSet.set(ITEM_RVM_WRITE_MODE);
      }
      else if(volLocalRole == 1)
      {
        enablePromoteToPrimary = !(mirrorStatus == 4  ||
                                   mirrorStatus == 6);
        m_BitSet.clear(ITEM_RVM_WRITE_MODE);
      }
    }
    else
    {
      m_BitSet.clear(ITEM_RVM_WRITE_MODE);
    }

	// Testing communication and removing the mirror pair need an active
	// mirror and a base volume status of 1, 2 or 3.
	if(isActive
        && (volState.getValue() == 1
        || volState.getValue() == 2
        || volState.getValue() == 3))
	{
		removeMirrorPair = true;
		m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
	}
	else
	{
		m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
	}


    m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP, removeMirrorPair);

    set(ITEM_RVM_ROLE_TO_PRIMARY,enablePromoteToPrimary);
    set(ITEM_RVM_ROLE_TO_SECONDARY,enableChangeRole);
    set(ITEM_RVM_SYNC_SETTINGS,enableSyncSettings);

    // Only an active primary mirror whose status is not 4 or 6 can be suspended
    if(isActive && volLocalRole == 0 &&
       mirrorStatus != 4 && mirrorStatus != 6)
    {
       set(ITEM_RVM_SUSPEND,isActive);
    }
    else
    {
      m_BitSet.clear(ITEM_RVM_SUSPEND);
    }

    // An active primary mirror with status 1, 4, 5 or 6 can be resumed
    if(isActive && volLocalRole == 0   &&
       (mirrorStatus == 4 || mirrorStatus == 1 ||
        mirrorStatus == 6 || mirrorStatus == 5))
    {
       set(ITEM_RVM_RESUME,isActive);
    }
    else
    {
      m_BitSet.clear(ITEM_RVM_RESUME);
    }
  }

  private void setEnabledRemoteMirrorVolumeMenuItems()
  {
    clear();
    m_BitSet.set(ITEM_VIEW_LOGICAL_ELEMENTS);
  }

  /**
   * Implement enabling and disabling of menus that are valid for a
   * snapshot volume.
   *
   * @param snap This is the snapshot volume that is enabling/disabling
   *             menus
   */
  private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snap)
  {
    boolean enableCopy = true;

    //Snapshot based volume copies only offer the logical elements view.
    if (snap.isSnapshotBasedVolumeCopy())
    {
      clear();
      m_BitSet.set(ITEM_SNAPSHOT_VIEW_LOGICAL_ELEMENTS);
      return;
    }

    //An offline repository or base volume that is not a ghost.
    boolean repositoryOffline = !((VolumeInterface) snap.getRepositoryVolumeInfo()).hasVolumeRole(7) &&
                                ((VolumeInfo)snap.getRepositoryVolumeInfo()).getOffline();
    boolean baseOffline = !((VolumeInterface)snap.getBaseVolumeInfo()).hasVolumeRole(7) &&
                          ((VolumeInfo)snap.getBaseVolumeInfo()).getOffline();

    clear();
    m_BitSet.set(ITEM_SNAPSHOT_VIEW_LOGICAL_ELEMENTS);
    m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
    m_BitSet.set(ITEM_SNAPSHOT_CONVERT_TO_PIT_GROUP);
    if(!m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled())
    {
      enableCopy = false;
    }
    else if(snap.getStatus().getValue() == 3 ||
            snap.getStatus().getValue() == 2 ||
            snap.getStatus().getValue() == 4)
    {
      //No copies from a snapshot in status 2, 3 or 4
      enableCopy = false;
    }

    if(((VolumeInterface)snap.getBaseVolumeInfo()).hasVolumeRole(7))
    {
      //ghost base volumes do not participate in a copy
      enableCopy = false;
    }

    if(enableCopy)
    {
      m_BitSet.set(MENU_COPY);
      m_BitSet.set(ITEM_COPY_CREATE);
      m_BitSet.set(ITEM_SNAPSHOT_COPY_CREATE);
    }

    if(snap.hasVolumeRole(3) ||
       snap.hasVolumeRole(4))
    {
      m_BitSet.set(MENU_COPY);
      m_BitSet.set(ITEM_COPY_MANAGER);
    }

    if( snap.hasVolumeRole(3))
    {
      m_BitSet.set(ITEM_GO_TO_TARGET);
    }

    if( !repositoryOffline && !baseOffline &&
        snap.getBaseVolumeInfo() instanceof VolumeInfo &&
        snap.getRepositoryVolumeInfo() instanceof VolumeInfo)
    {
      m_BitSet.set(ITEM_DELETE_VOLUME);
      m_BitSet.set(ITEM_DELETE_SNAPSHOT);
      m_BitSet.set(MENU_SNAPSHOT);
      if (snap.getPerms().getSnapShot())
      {
          m_BitSet.set(ITEM_SNAPSHOT_CREATE);
      }

      if (!((VolumeInfo) snap.getBaseVolumeInfo()).hasVolumeRole(4))
      {
          m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
      }

      if (snap.getStatus().getValue() != 3)
      {
          m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
      }

      if(!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled())
      {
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
      clear();
      if(!repositoryOffline)
      {
        m_BitSet.set(ITEM_DELETE_VOLUME);
        m_BitSet.set(ITEM_DELETE_SNAPSHOT);
      }
    }

    if (!snap.getPerms().getWritable())
    {
      m_BitSet.clear(ITEM_DELETE_VOLUME);
      m_BitSet.clear(ITEM_DELETE_SNAPSHOT);
    }

    m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

    if ((m_Facade.getStorageArrayInfo().getFeatureView(8) != null &&
         !m_Facade.getStorageArrayInfo().getFeatureView(8).isFullyCompliant()) ||
        m_Facade.getStorageArrayInfo().getInvalidSystemConfig())
    {
      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
      m_BitSet.clear(ITEM_COPY_CREATE);
      m_BitSet.clear(ITEM_SNAPSHOT_COPY_CREATE);
    }

    SnapshotVolumeInfo[] snapVolumes = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
    if (snapVolumes == null)
    {
      m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }
    
    ScheduleInstanceInfo [] scheduleInstances = m_Facade.getStorageArrayInfo().getScheduleInfos();
    if( snapVolumes != null && scheduleInstances == null )
    {
      m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }
    
    Vector targets = new Vector();
    //for each schedule, get the target objects, and add those to the vector.
    // then add up the size of the vector and see how many snapshot with schedules 
    // we have applied.
    if( scheduleInstances != null )
    {
      for( ScheduleInstanceInfo instance : scheduleInstances )
      {
        targets.add(instance.getTargetObjectInfo());
      }
    }
    
    if( snapVolumes != null && snapVolumes.length > targets.size() )
    {
      m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME  );
    }
    else
    {
      m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }
    
    if( targets.size() > 0 )
    {
      m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME );
    }
    else
    {
      m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
    }

    // The schedule menus depend on whether this snapshot has a valid schedule
    if( !snap.hasValidSchedule() )
    {
      m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
      m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
      m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
      
      //Clear all other menus
      m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
      m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
      m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
      m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
    }
    else
    {
      //Disable the create menu
      m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
      m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
      m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
      
      m_BitSet.set(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
      m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
      
      if( snap.getScheduleInstanceInfo().getStatus() == 1  )
      {
        m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
        m_BitSet.set(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
      }
      else if( snap.getScheduleInstanceInfo().getStatus() ==  2 )
      {
        m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
        m_BitSet.set(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
      }
    }
    
    /*
     * This is for Snapshot Rollback feature.
     * 
     * Enable start rollback menu if:
     * Snapshot status is 1.
     * The base volume has rollback permission.  
     */
    VolumeStatus volumeStatus = snap.getStatus();
   
    if(volumeStatus.getValue() == 1 && 
        ((VolumeInfo)snap.getBaseVolumeInfo()).getPerms().getRollback())
    {
      m_BitSet.set(ITEM_START_SNAPSHOT_ROLLBACK);
    }

    // Rollback status 3 allows resuming the rollback
    if ( snap.getRollbackStatus().getValue() == 3)
    {
      m_BitSet.set(ITEM_RESUME_SNAPSHOT_ROLLBACK);
    }

    // While a rollback is under way it can be cancelled, and the snapshot
    // cannot be disabled, deleted or recreated.
    if (snap.getRollbackStatus().getValue() != 0)
    {
      m_BitSet.set(ITEM_CANCEL_SNAPSHOT_ROLLBACK);
      m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
      m_BitSet.clear(ITEM_DELETE_VOLUME);
      m_BitSet.clear(ITEM_DELETE_SNAPSHOT);
      m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
    }
  }

  /** Menus for a snapshot repository volume */
  private void setEnabledRepositoryMenuItems(VolumeInfo repository)
  {
    StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
    clear();

    m_BitSet.set(ITEM_VIEW_PHYSICAL_COMPONENTS);
    m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
    m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_VIEW_PHYSICAL_COMPONENTS);
    if(repository.getVolumeGroupInfo().getState().getValue() == 4)
    {
    	m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
    	m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_MODIFICATION_PRIORITY);
    	m_BitSet.set(ITEM_CACHE_SETTINGS);
    	m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_CACHE_SETTINGS);
    	m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
    	m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_MEDIA_SCAN_SETTINGS);
    	m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_PREREAD_REDUNDANCY);

    	m_BitSet.set(ITEM_PREREAD_REDUNDANCY, !repository.getVolumeGroupInfo().isDiskPool());
    	
    	m_BitSet.set(MENU_OWNERSHIP);
	    m_BitSet.set(MENU_SEGMENT_SIZE);
	    m_BitSet.set(ITEM_RENAME_VOLUME);
      m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_RENAME);
      m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_MANAGE_CAPACITY);
	    if (4 == repository.getVolumeGroupInfo().getState().getValue())
	    {
	    	m_BitSet.set(ITEM_INCREASE_CAPACITY);
        m_BitSet.set(ITEM_SNAPSHOT_REPOSITORY_INCREASE_CAPACITY);
	    }
	
	    if (repository.getStatus().getValue() == 3)
	    {
	      m_BitSet.clear(ITEM_FORMAT_VOLUME);
	      m_BitSet.clear(MENU_SEGMENT_SIZE);
	    }
	    else
	    {
	      m_BitSet.set(MENU_SEGMENT_SIZE);
	    }
	
	    if (!repository.getPerms().getSnapShot())
	    {
	      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
	    }
	
	    if (!repository.getPerms().getFormat())
	    {
	      m_BitSet.clear(ITEM_FORMAT_VOLUME);
	    }
	
	    if(!storageArray.getFeatureView(4).isEnabled())
	    {
	      m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
	      m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
	    }
	
	    if ((storageArray.getFeatureView(8) != null && !storageArray.getFeatureView(8).isFullyCompliant()) ||
	        storageArray.getInvalidSystemConfig())
	    {
	      m_BitSet.clear(MENU_SEGMENT_SIZE);
	    }
    }
  }

  /** Ghost repositories only offer going to the snapshot */
  private void setEnabledGhostRepositoryMenuItems()
  {
    clear();
    m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
  }
  
}

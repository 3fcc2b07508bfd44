/*
 * Computes which volume menu items and toolbar buttons are enabled, as a BitSet whose bit
 * positions are the index constants declared below, from the current selection and the storage
 * array state read through the facade. getBitSet switches on the selection type, and for a single
 * selected volume picks one helper by the volume's type and roles; each helper starts from the
 * inherited clear() or setAll() and then adds or removes items. After the switch, getBitSet
 * applies array-wide rules for redistribution, the RVM repository upgrade and the MDT check, so
 * these override whatever the helper left. All helpers write into the one inherited m_BitSet,
 * which getBitSet returns itself rather than a copy, and m_MirrorVolume carries the last local
 * mirror selection into later mirror menu decisions.
 */
package zaltevo.v0914api00.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.sam.volume.IncreaseCapacityDialog;
import zaltevo.v0914api00.symbol.VolumeStatus;

import java.util.BitSet;

/**
 *
 * This object is used to determine the state of the various
 * menu items within the application.
 *
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Each index is one more than the one before, so the 45 constants run from 0 here to 44 at
     * ITEM_GO_TO_TARGET and serve as bit positions in m_BitSet; inserting or reordering a constant
     * renumbers every later item for any code that maps these positions to menu entries.
     */
    public static final int ITEM_CREATE_VOLUME = 0;                 // items are all logically grouped together
    public static final int MENU_CHANGE = ITEM_CREATE_VOLUME+1;
    public static final int ITEM_MODIFICATION_PRIORITY = MENU_CHANGE+1;
    public static final int ITEM_CACHE_SETTINGS = ITEM_MODIFICATION_PRIORITY+1;
    public static final int ITEM_MEDIA_SCAN_SETTINGS = ITEM_CACHE_SETTINGS+1;
    public static final int MENU_OWNERSHIP = ITEM_MEDIA_SCAN_SETTINGS+1;
    public static final int ITEM_CONTROLLER_SLOT_A = MENU_OWNERSHIP+1;
    public static final int ITEM_CONTROLLER_SLOT_B = ITEM_CONTROLLER_SLOT_A+1;
    public static final int MENU_SEGMENT_SIZE = ITEM_CONTROLLER_SLOT_B+1;
    public static final int ITEM_SEGMENT_SIZE_8KB = MENU_SEGMENT_SIZE+1;
    public static final int ITEM_SEGMENT_SIZE_16KB = ITEM_SEGMENT_SIZE_8KB+1;
    public static final int ITEM_SEGMENT_SIZE_32KB = ITEM_SEGMENT_SIZE_16KB+1;
    public static final int ITEM_SEGMENT_SIZE_64KB = ITEM_SEGMENT_SIZE_32KB+1;
    public static final int ITEM_SEGMENT_SIZE_128KB = ITEM_SEGMENT_SIZE_64KB+1;
    public static final int ITEM_SEGMENT_SIZE_256KB = ITEM_SEGMENT_SIZE_128KB+1;
    public static final int ITEM_SEGMENT_SIZE_512KB = ITEM_SEGMENT_SIZE_256KB+1;
    public static final int ITEM_INCREASE_CAPACITY = ITEM_SEGMENT_SIZE_512KB+1;
    public static final int MENU_COPY = ITEM_INCREASE_CAPACITY+1;
    public static final int ITEM_COPY_CREATE = MENU_COPY+1;
    public static final int ITEM_COPY_MANAGER = ITEM_COPY_CREATE+1;
    public static final int MENU_RVM = ITEM_COPY_MANAGER+1;
    public static final int ITEM_RVM_CREATE = MENU_RVM+1;
    public static final int ITEM_RVM_SUSPEND = ITEM_RVM_CREATE+1;
    public static final int ITEM_RVM_RESUME = ITEM_RVM_SUSPEND+1;
    public static final int MENU_RVM_CHANGE = ITEM_RVM_RESUME+1;
    public static final int ITEM_RVM_ROLE_TO_PRIMARY = MENU_RVM_CHANGE+1;
    public static final int ITEM_RVM_ROLE_TO_SECONDARY = ITEM_RVM_ROLE_TO_PRIMARY+1;
    public static final int ITEM_RVM_SYNC_SETTINGS = ITEM_RVM_ROLE_TO_SECONDARY+1;
    public static final int ITEM_RVM_WRITE_MODE = ITEM_RVM_SYNC_SETTINGS+1;
    public static final int ITEM_RVM_TEST_COMMUNICATION = ITEM_RVM_WRITE_MODE+1;
    public static final int ITEM_RVM_REMOVE_RELATIONSHIP = ITEM_RVM_TEST_COMMUNICATION+1;
    public static final int MENU_SNAPSHOT = ITEM_RVM_REMOVE_RELATIONSHIP+1;
    public static final int ITEM_SNAPSHOT_CREATE = MENU_SNAPSHOT+1;
    public static final int ITEM_SNAPSHOT_DISABLE = ITEM_SNAPSHOT_CREATE+1;
    public static final int ITEM_SNAPSHOT_RECREATE = ITEM_SNAPSHOT_DISABLE+1;
    public static final int ITEM_DELETE_VOLUME = ITEM_SNAPSHOT_RECREATE+1;
    public static final int ITEM_RENAME_VOLUME = ITEM_DELETE_VOLUME+1;
    public static final int ITEM_VOLUME_PROPERTIES = ITEM_RENAME_VOLUME+1;
    public static final int ITEM_REDISTRIBUTE_VOLUMES = ITEM_VOLUME_PROPERTIES+1;
    public static final int ITEM_FORMAT_VOLUME = ITEM_REDISTRIBUTE_VOLUMES+1;
    public static final int ITEM_RVM_UPGRADE_REPOSITORY = ITEM_FORMAT_VOLUME+1;
    public static final int ITEM_GO_TO_SNAPSHOT = ITEM_RVM_UPGRADE_REPOSITORY+1;
    public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY = ITEM_GO_TO_SNAPSHOT+1;
    public static final int ITEM_GO_TO_SOURCE = ITEM_GO_TO_SNAPSHOT_REPOSITORY+1;
    public static final int ITEM_GO_TO_TARGET = ITEM_GO_TO_SOURCE+1;
    
    /**
     * Source of StorageArrayInfo for every decision; each helper asks it again rather than
     * receiving the value read in getBitSet.
     */
    private StorageArrayFacade m_Facade = null;
    /**
     * Last mirror proxy stored by setEnabledLocalMirrorVolumeMenuItems; nothing here resets it, so
     * enableMirrorModificationMenus keeps reading that proxy's status on later selections of other
     * volumes.
     */
    private MirrorProxyVolumeInfo m_MirrorVolume = null;

    /**
     * Creates the logic for the given storage array facade.
     */
    public VolumeEnableDisableLogic(StorageArrayFacade facade)
    {
        // Stored as given; getBitSet only reads it when the argument is a SelectionEvent.
        m_Facade = facade;
    }

    /**
     * Introspect into given argument to get state of menu items/toolbar buttons.
     *
     * @param arg A SelectionEvent object; anything else clears all items.
     * @return BitSet object containing the state of the menu items.
     */
    public BitSet getBitSet( Object arg )
    {
       // Stays true unless a listed drive reports unavailable, so an empty drive array leaves it
       // true.
       boolean hasAvailableDrives = true;
       // Cleared by the first controller whose status value is not 1; an empty controller array
       // leaves it true.
       boolean allControllersOK = true;
       SelectionEvent event = null;
       // Any other argument, including null, fails this test and falls to the final else.
       if( arg instanceof SelectionEvent )     //events from selections within a view
       {
          event = (SelectionEvent)arg;
          // Read once here for the switch and for the array-wide rules after it; the helpers fetch
          // their own through the facade.
          StorageArrayInfo info = m_Facade.getStorageArrayInfo();
          boolean mdtGood = info.isMDTOptimal();

          // Every case starts, directly or through its helper, from clear() or setAll(), so the
          // result does not build on the bits from the previous call.
          switch( event.getSelectionType() )
          {
             case 1:
                {
                   VolumeRole role = event.getSelectedVolumeRole();
                   // Roles 11 and 10 get no volume items; otherwise the first matching test
                   // decides, in this order: volume type 1, role 6 (split by role 7), role 7,
                   // roles 0 or 1 (split by role 9), role 2, then a plain volume.
                   if( !role.hasRole( 11 ) && !role.hasRole( 10 ))
                   {
                      if( event.getSelectedVolumeType().getType() == 1 )
                      {
                         // The type test comes before any role test, so a type-1 volume takes this
                         // path even if it also carries roles 6, 7, 0, 1 or 2.
                         setEnabledSnapshotMenuItems( event.getSnapshot() );
                      }
                      else if( role.hasRole( 6 ))
                      {
                         if( role.hasRole( 7 ))
                         {
                            setEnabledGhostRepositoryMenuItems();
                         }
                         else // true repo.
                         {
                            setEnabledRepositoryMenuItems( event.getVolume() );
                         }
                      }
                      else if( role.hasRole( 7 ))
                      {
                         // we don't have a regular volume.
                         setEnabledGhostVolumeMenuItems();
                      }
                      else if( role.hasRole( 0 ) || role.hasRole( 1 ))
                      {
                         // With role 9 the volume gets only properties; without it the local
                         // mirror helper runs, which also stores the proxy in m_MirrorVolume.
                         if( role.hasRole( 9 ))
                            setEnabledRemoteMirrorVolumeMenuItems();
                         else
                            setEnabledLocalMirrorVolumeMenuItems( event.getMirrorProxyVolumeInfo() );
                            
                      }
                      else if( role.hasRole( 2 ) )
                      {
                          setEnabledMirrorRepositoryMenuItems();
                      }
                      else
                      {
                         // Reached only when the type is not 1 and none of roles 6, 7, 0, 1, 2, 10
                         // or 11 is present.
                         setEnabledVolumeMenuItems( event.getVolume() );
                      }
                   }
                   else  // no volume operations for these roles
                   {
                      clear();
                   }
                }
                break;
             case 3:
             case 14:
                {
                   clear();
                   // can't create a new volume w/o drives
                   DriveInfo[] drives = event.getDrives();
                   // Create Volume needs every listed drive to report available: the first
                   // unavailable drive stops the scan and leaves the item off.
                   for( int i = 0; i < drives.length; i++ )
                   {
                      if( drives[i].getAvailable() != true )
                      {
                         hasAvailableDrives = false;
                         break;
                      }
                   }
                   if( hasAvailableDrives )
                   {
                      m_BitSet.set( ITEM_CREATE_VOLUME );
                   }
                }
                break;
             case 5:
                {
                   clear();
                   // can't create a volume on an offline volume group
                   if( info.isCapabilityEnabled( 6 )
                       && !event.getFreeExtent().getVolumeGroupInfo().getOffline() )
                   {
                      // Both conditions are needed: capability 6 enabled on the array and the free
                      // extent's volume group online.
                      m_BitSet.set( ITEM_CREATE_VOLUME );
                   }
                }
                break;
             case 6:
                clear();
                break;
             case 7:
             case 8:
                {
                   clear();

                   // The copy menu and manager appear when premium feature 14 is enabled or,
                   // without it, when the array already reports at least one volume copy; Create
                   // Copy stays off in this branch.
                   if( info.isPremiumFeatureEnabled( 14 ) || info.getVolumeCopyInfos().length > 0 )
                   {
                      m_BitSet.set( VolumeEnableDisableLogic.MENU_COPY );
                      m_BitSet.set( VolumeEnableDisableLogic.ITEM_COPY_MANAGER );
                   }
                }
                break;
             // Cases 16, 17 and 18 enable only Create Volume, which the MDT check after the switch
             // can still remove.
             case 16:
                clear();
                m_BitSet.set( ITEM_CREATE_VOLUME );
                break;
             case 17:
                clear();
                m_BitSet.set( ITEM_CREATE_VOLUME );
                break;
             case 18:
                clear();
                m_BitSet.set( ITEM_CREATE_VOLUME );
                break;
             default:
                clear();
                break;
          }

          // Certain selections/conditions always enable/disable certain menu items.

          // Redistribute is only enabled if a volume is not on its preferred owner.
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_REDISTRIBUTE_VOLUMES );
          VolumeInfo[] volumes = info.getVolumeInfos();
          ControllerInfo[] controllers = info.getControllerInfos();
          // Redistribution is offered only when every controller reports status 1 and at least one
          // volume's current manager differs from its preferred one; for example two controllers
          // at status 1 and one volume on its non-preferred manager set the bit, and the scan
          // stops at that volume.
          for( int i = 0; i < controllers.length; i++ )
          {
             if( controllers[i].getStatus().getValue() != 1 )
             {
                allControllersOK = false;
                break;
             }
          }
          if( allControllersOK )
          {
              for( int i = 0; i < volumes.length; i++ )
              {
                 if( false == volumes[i].getCurrentManagerInfo().equals( volumes[i].getPreferredManagerInfo() ))
                 {
                    m_BitSet.set( VolumeEnableDisableLogic.ITEM_REDISTRIBUTE_VOLUMES );
                    break;
                 }
              }
          }
          
          // enable the RVM menu item
          if( info.getRemoteMirroringActive() && 
              (( info.getFeatureParameters().getCurrentMaxMirrors()) < ( info.getFeatureParameters().getMaxMirrors() )))
             m_BitSet.set( ITEM_RVM_UPGRADE_REPOSITORY );
          else
          {
             // Cleared unless remote mirroring is active and the current mirror limit is below the
             // maximum; for example 8 against 16 sets the item, while 16 against 16 reaches this
             // clear.
             m_BitSet.clear( ITEM_RVM_UPGRADE_REPOSITORY );
          }
          
          // disable this if MDT is bad.
          if( !mdtGood )
          {
             // Applied after the switch so a non-optimal MDT removes Create Volume whatever case
             // enabled it, including cases 16 to 18.
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_CREATE_VOLUME );
          }
       
       }
       else // clear for any non SelectionEvent object.
       {
          clear();
       }


       // The same inherited BitSet is returned on every call, so a caller that keeps it sees it
       // change on the next getBitSet.
       return m_BitSet;
    }

    /**
     * Sets volume menu items enabled.
     * @param volume The VolumeInfo object for the selected volume.
     */
    private void setEnabledVolumeMenuItems( VolumeInfo volume )
    {
       boolean enableCreateCopy = false;
       
       StorageArrayInfo info = m_Facade.getStorageArrayInfo();
       ControllerInfo[] controllers = info.getControllerInfos();
       boolean mdtGood = info.isMDTOptimal();
       
       // Starts from every item enabled and then removes items, so any item not cleared below
       // stays on; the snapshot-only and repository navigation items go right away.
       setAll();

       m_BitSet.clear( ITEM_CREATE_VOLUME );
       m_BitSet.clear( ITEM_SNAPSHOT_DISABLE );
       m_BitSet.clear( ITEM_SNAPSHOT_RECREATE );
       m_BitSet.clear( ITEM_GO_TO_SNAPSHOT );
       m_BitSet.clear( ITEM_GO_TO_SNAPSHOT_REPOSITORY );

       // A volume group state other than 0 blocks Increase Capacity.
       if( 0 != volume.getVolumeGroupInfo().getVolumeGroupState() )
       {
          m_BitSet.clear( ITEM_INCREASE_CAPACITY );
       }

       // With no free drive in the array and no free extent in the volume's group, there is no
       // space to create into or to grow by.
       if( !IncreaseCapacityDialog.isAnyDriveFree( info ) &&
           !volume.getVolumeGroupInfo().getContainsFreeExtents() )
       {
          m_BitSet.clear( ITEM_CREATE_VOLUME );
          m_BitSet.clear( ITEM_INCREASE_CAPACITY );
       }

       // An offline volume gets no items; returning here skips every later rule, including the
       // mirror and copy settings.
       if( volume.getOffline() )
       {
          clear();
          return;
       }
       
       // Status value 3 blocks format, segment size changes and snapshot creation.
       if( volume.getStatus().getValue() == 3 )
       {
          m_BitSet.clear( ITEM_FORMAT_VOLUME );
          m_BitSet.clear( MENU_SEGMENT_SIZE );
          m_BitSet.clear( ITEM_SNAPSHOT_CREATE );
       }

       // The loop sets slot A for an active controller in slot 1 with status 1, slot B likewise
       // for slot 2, and any other controller clears the ownership menu and ends the scan; for
       // example slot 1 passing and slot 2 at another status sets A, clears MENU_OWNERSHIP, and
       // the check after the loop fails because B is off.
       m_BitSet.clear( ITEM_CONTROLLER_SLOT_A );
       m_BitSet.clear( ITEM_CONTROLLER_SLOT_B );
       // check if both controllers are in optimal state
       // before allowing to change volume owner
       for( int i = 0; i < controllers.length; i++ )
       {
          if(controllers[i].getPhysicalLocation().getSlot() == 1 &&
             controllers[i].getStatus().getValue() == 1 &&
             controllers[i].getActive() == true )
          {
             m_BitSet.set( ITEM_CONTROLLER_SLOT_A );
          }
          else if(controllers[i].getPhysicalLocation().getSlot() == 2 &&
             controllers[i].getStatus().getValue() == 1 &&
              controllers[i].getActive() == true )
          {
             m_BitSet.set( ITEM_CONTROLLER_SLOT_B );
          }
          else
          {
             m_BitSet.clear( MENU_OWNERSHIP );
             break;
          }
       }
       // Passing controllers in both slots switch the ownership menu back on, even if a later
       // controller cleared it inside the loop.
       if( m_BitSet.get( ITEM_CONTROLLER_SLOT_A ) && m_BitSet.get( ITEM_CONTROLLER_SLOT_B ))
       {
          m_BitSet.set( MENU_OWNERSHIP );
       }

       // The individual segment sizes always end up off here, while MENU_SEGMENT_SIZE can stay on.
       m_BitSet.clear( ITEM_SEGMENT_SIZE_8KB );
       m_BitSet.clear( ITEM_SEGMENT_SIZE_16KB );
       m_BitSet.clear( ITEM_SEGMENT_SIZE_32KB );

       m_BitSet.clear( ITEM_SEGMENT_SIZE_64KB );
       m_BitSet.clear( ITEM_SEGMENT_SIZE_128KB );
       m_BitSet.clear( ITEM_SEGMENT_SIZE_256KB );
       m_BitSet.clear( ITEM_SEGMENT_SIZE_512KB );

       // The volume's permissions remove snapshot creation and format independently of its status.
       if( !volume.getPerms().getSnapShot() )
       {
          m_BitSet.clear( ITEM_SNAPSHOT_CREATE );
       }
       if( !volume.getPerms().getFormat()  )
       {
          m_BitSet.clear( ITEM_FORMAT_VOLUME );
       }
       if( !info.isPremiumFeatureEnabled( 12 ))
       {
          // can't recreate or create a snapshot w/o the premium feature
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_RECREATE );
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );
       }

       set( ITEM_RVM_CREATE, 
       info.isPremiumFeatureEnabled( 13 ) && 
       volume.getStatus().getValue() == 1 );

       // RVM Create above needs premium feature 13 and status value 1. This call passes role 2
       // with mirroring inactive, so the change, test, role and sync items go off, suspend and
       // resume are cleared, and Remove Relationship is set.
       enableMirrorModificationMenus( 2, false, volume.getStatus() );

       // The first matching rule wins: no feature 14, then any of roles 6, 2, 7 or 1, then a
       // type-0 volume that is offline or at status 3; only a volume passing all three keeps
       // Create Copy.
       if( !info.isPremiumFeatureEnabled( 14 ) )
       {
          // can't create a copy w/o the copy premium feature.
          enableCreateCopy = false;
       }
       else if( volume.hasVolumeRole( 6 ) || volume.hasVolumeRole( 2 )
          || volume.hasVolumeRole( 7 ) || volume.hasVolumeRole( 1 ) )
       {
          enableCreateCopy = false;
       }
       else if( volume.getVolumeType() == 0 &&
         ( volume.getOffline() || ( volume.getStatus().getValue() == 3 )))
       {
          enableCreateCopy = false;
       }
       else // all ok.
          enableCreateCopy = true;

       if( false == enableCreateCopy )
       {
           m_BitSet.clear( ITEM_COPY_CREATE );
       }

       // Copies are looked up by this volume's reference; the copy menu shows when feature 14 is
       // on or such copies exist, and the manager only for a volume with role 4 or 3.
       VolumeCopyInfo[] volumeCopies = info.getVolumeCopyInfosFor( volume.getVolumeRef());
       if( info.isPremiumFeatureEnabled( 14 ) || volumeCopies.length > 0 )
       {
          m_BitSet.set( MENU_COPY );

          if( !volume.hasVolumeRole( 4 ) && !volume.hasVolumeRole( 3 ))
          {
             m_BitSet.clear( ITEM_COPY_MANAGER );
          }
          else
          {
             m_BitSet.set( ITEM_COPY_MANAGER );
          }
       }
       else  // no copies currently in this array block remove copy menu
       {
          m_BitSet.clear( MENU_COPY );
       }
       // For a role 4 or 3 volume, any of its copies at status value 1 or 5 blocks segment size,
       // delete, increase capacity and format; the loop does not stop at the first match, but
       // repeated clears change nothing.
       if( volume.hasVolumeRole( 4 ) || volume.hasVolumeRole( 3 ) )
       {
          for( int i = 0; i < volumeCopies.length; i++ )
          {
             if( volumeCopies[i].getStatus().getValue() == 1 || volumeCopies[i].getStatus().getValue() == 5 )
             {
                // can't re-seg, increase capacity, delete or format a volume during a copy.
                m_BitSet.clear( VolumeEnableDisableLogic.MENU_SEGMENT_SIZE );
                m_BitSet.clear( VolumeEnableDisableLogic.ITEM_DELETE_VOLUME );
                m_BitSet.clear( VolumeEnableDisableLogic.ITEM_INCREASE_CAPACITY );
                m_BitSet.clear( VolumeEnableDisableLogic.ITEM_FORMAT_VOLUME );

             }
          }
       }
       
       // Go To Source stays only with role 4, and Go To Target only with role 3.
       if( !volume.hasVolumeRole( 4 ))
           m_BitSet.clear( ITEM_GO_TO_SOURCE );
       
       if( !volume.hasVolumeRole( 3 ))
           m_BitSet.clear( ITEM_GO_TO_TARGET );

       // A volume whose permissions are not writable cannot be deleted.
       if( false == volume.getPerms().getWritable() )
           m_BitSet.clear( ITEM_DELETE_VOLUME );

       // Runs last so a non-optimal MDT removes the create actions and segment size whatever set
       // them earlier in this method.
       if( !mdtGood )
       {
          m_BitSet.clear( ITEM_SNAPSHOT_CREATE );
          m_BitSet.clear( ITEM_RVM_CREATE );
          m_BitSet.clear( ITEM_COPY_CREATE );
          m_BitSet.clear( MENU_SEGMENT_SIZE );
       }                                                             
    }

    /**
     * Sets ghost volume menu items enabled.
     */
    private void setEnabledGhostVolumeMenuItems()
    {
       // Only delete is offered for this selection.
       clear();
       m_BitSet.set( VolumeEnableDisableLogic.ITEM_DELETE_VOLUME );
    }

    /**
     * Sets mirror repository menu items enabled.
     */
    private void setEnabledMirrorRepositoryMenuItems()
    {
       // Only properties are offered for this selection.
       clear();
       m_BitSet.set( VolumeEnableDisableLogic.ITEM_VOLUME_PROPERTIES );
    }

    /**
     * Sets local mirror menu items enabled.
     * @param mirrorProxyVolumeInfo  The MirrorProxyVolumeInfo object for selected volume.
     */
    private void setEnabledLocalMirrorVolumeMenuItems( MirrorProxyVolumeInfo mirrorProxyVolumeInfo )
    {
       // Local role values 0 and 1 are handled below; any other value leaves snapshot, ownership
       // and write mode as setEnabledVolumeMenuItems left them and clears both Go To items.
       int role = mirrorProxyVolumeInfo.getLocalRole().getValue();
       boolean enableCreateCopy = false;
       // The cast expects the proxy's base volume to be a VolumeInfo; every later rule reads that
       // base volume.
       VolumeInfo volume = (VolumeInfo) mirrorProxyVolumeInfo.getBaseVolumeInfo();

       StorageArrayInfo info = m_Facade.getStorageArrayInfo();

       boolean hasSnapshot = info.isPremiumFeatureEnabled( 12 );
       boolean mdtGood = info.isMDTOptimal();

       // Store mirror proxy volume for other menu operations.
       m_MirrorVolume = mirrorProxyVolumeInfo;

       // The proxy is stored before this call because setEnabledVolumeMenuItems runs
       // enableMirrorModificationMenus, which reads m_MirrorVolume; the rest of this method then
       // overrides many of its results.
       setEnabledVolumeMenuItems( volume );

       // Role 1 ties Create Snapshot to feature 12 alone, replacing the permission and status
       // checks done above, though the MDT check below can still remove it; the ownership menu is
       // removed.
       if( role == 1 )
       {
          if( hasSnapshot )
             m_BitSet.set( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );
          else
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );

          m_BitSet.clear( VolumeEnableDisableLogic.MENU_OWNERSHIP );
       }

       // Go To Target and Go To Source are kept only for role 0, and then only when the base
       // volume has role 3 or 4 respectively.
       if ( role == 0  )
       {
          if( volume.hasVolumeRole( 3 ) )
             m_BitSet.set( VolumeEnableDisableLogic.ITEM_GO_TO_TARGET );
          else
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_GO_TO_TARGET );
       }
       else
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_GO_TO_TARGET );

       if( role == 0  )
       {
          if( volume.hasVolumeRole( 4 ) )
             m_BitSet.set( VolumeEnableDisableLogic.ITEM_GO_TO_SOURCE );
          else
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_GO_TO_SOURCE );
       }
       else
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_GO_TO_SOURCE );
       
       // Same Create Copy rules as for a plain volume, but a passing volume here also switches the
       // copy menu back on.
       if( !info.isPremiumFeatureEnabled( 14 ) )
       {
          // can't create a copy w/o the copy premium feature.
          enableCreateCopy = false;
       }
       else if( volume.hasVolumeRole( 6 ) || volume.hasVolumeRole( 2 )
          || volume.hasVolumeRole( 7 ) || volume.hasVolumeRole( 1 ) )
       {
          enableCreateCopy = false;
       }
       else if( volume.getVolumeType() == 0 &&
         ( volume.getOffline() || ( volume.getStatus().getValue() == 3 )))
       {
          enableCreateCopy = false;
       }
       else // all ok.
          enableCreateCopy = true;

       if( false == enableCreateCopy )
       {
           m_BitSet.clear( ITEM_COPY_CREATE );
       }
       else
       {
           m_BitSet.set( MENU_COPY );
           m_BitSet.set( ITEM_COPY_CREATE );
       }

       // The copy manager needs role 4 or 3 on the base volume; without feature 14 and with no
       // copies, both copy entries go.
       VolumeCopyInfo[] volumeCopies = info.getVolumeCopyInfosFor( volume.getVolumeRef());
       if( info.isPremiumFeatureEnabled( 14 ) || volumeCopies.length > 0 )
       {
          if( volume.hasVolumeRole( 4 ) || volume.hasVolumeRole( 3 ))
          {
             m_BitSet.set( MENU_COPY );
             m_BitSet.set( VolumeEnableDisableLogic.ITEM_COPY_MANAGER );
          }
          else
          {
             m_BitSet.clear( ITEM_COPY_MANAGER );       
          }
       }
       
       else  // no copies currently in this array block remove copy menu
       {
          m_BitSet.clear( MENU_COPY );
          m_BitSet.clear( ITEM_COPY_MANAGER );
       }
       
       // format and RVM create are not available on mirrored volumes
       m_BitSet.clear( VolumeEnableDisableLogic.ITEM_FORMAT_VOLUME );
       m_BitSet.clear( VolumeEnableDisableLogic.ITEM_RVM_CREATE );

       // Called again with the real local role and the array's mirroring state, replacing what the
       // role-2 call inside setEnabledVolumeMenuItems wrote, except that write mode is rewritten
       // only for roles 0 and 1.
       enableMirrorModificationMenus( role, info.getRemoteMirroringActive(), volume.getStatus() );

       if( !mdtGood )
       {
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_COPY_CREATE );
       }
    }

   /**
    * Helper method for remote mirror items.
    */
   private void enableMirrorModificationMenus( int role, boolean mirroringActive, VolumeStatus status )
   {
      boolean enablePrimary = false;
      boolean enableSecondary = false;
      boolean enableSync = false;
      // -1 passes the tests that exclude 4 and 6 but matches none of the resume values, so with
      // role 0 and no stored mirror, suspend can be on while resume is off.
      int mirrorStatus = -1; // no mirror known

      if( null != m_MirrorVolume )
         mirrorStatus = m_MirrorVolume.getLocalMirrorStatus().getValue();

      set( MENU_RVM_CHANGE, mirroringActive );

      // Role and sync changes need active mirroring and volume status value 1; role 0 may switch
      // to secondary and role 1 to primary, each only while the mirror status is neither 4 nor 6,
      // and role 0 also gets sync settings and write mode.
      if( mirroringActive && status.getValue() == 1 )
      {
         if( role == 0 )
         {
            if(( mirrorStatus != 4 ) && ( mirrorStatus != 6 ))
               enableSecondary = true;
            enableSync = true;

            m_BitSet.set( VolumeEnableDisableLogic.ITEM_RVM_WRITE_MODE );
         }
         else if( role == 1 )
         {
            if(( mirrorStatus != 4 ) && ( mirrorStatus != 6 ))
               enablePrimary = true;

            m_BitSet.clear( VolumeEnableDisableLogic.ITEM_RVM_WRITE_MODE );
         }

         m_BitSet.set( VolumeEnableDisableLogic.ITEM_RVM_TEST_COMMUNICATION ); // always available if mirror exists...
      }
      else
      {
         m_BitSet.clear( VolumeEnableDisableLogic.ITEM_RVM_TEST_COMMUNICATION );
      }

      // Set on every call, whatever the role or status.
      m_BitSet.set( VolumeEnableDisableLogic.ITEM_RVM_REMOVE_RELATIONSHIP );
      set( ITEM_RVM_ROLE_TO_PRIMARY, enablePrimary );
      set( ITEM_RVM_ROLE_TO_SECONDARY, enableSecondary );
      set( ITEM_RVM_SYNC_SETTINGS, enableSync );

      // mirror suspend
      if( mirroringActive && ( role == 0 ) &&
          ( mirrorStatus != 4 ) &&
          ( mirrorStatus != 6 ))
      {
         set( VolumeEnableDisableLogic.ITEM_RVM_SUSPEND, mirroringActive );
      }
      else
      {
         // Reached unless mirroring is active, the role is 0 and the mirror status is neither 4
         // nor 6; the volume status plays no part in suspend.
         m_BitSet.clear( VolumeEnableDisableLogic.ITEM_RVM_SUSPEND );
      }

      // resume mirror
      if( mirroringActive && ( role == 0 ) &&
          (( mirrorStatus == 4 ) ||
           ( mirrorStatus == 1 ) ||
           ( mirrorStatus == 6 ) ||
           ( mirrorStatus == 5 )))
      {
         set( VolumeEnableDisableLogic.ITEM_RVM_RESUME, mirroringActive );
      }
      else
      {
         // Resume needs active mirroring, role 0 and mirror status 4, 1, 6 or 5; for example
         // status 4 enables resume and disables suspend, while status 5 enables both.
         m_BitSet.clear( VolumeEnableDisableLogic.ITEM_RVM_RESUME );
      }
   }

    /**
     * Sets remote mirror items enabled.
     */
    private void setEnabledRemoteMirrorVolumeMenuItems()
    {
       // Only properties are offered for this selection.
       clear();
       m_BitSet.set( VolumeEnableDisableLogic.ITEM_VOLUME_PROPERTIES );
    }

   /**
    * Sets snapshot menu items enabled.
    * @param snap The selected snapshot volume.
    */
   private void setEnabledSnapshotMenuItems( SnapshotVolumeInfo snap )
   {
      boolean enableCreateCopy = false;
      StorageArrayInfo info = m_Facade.getStorageArrayInfo();
      boolean mdtGood = info.isMDTOptimal();

      // a repository or base volume only counts as offline if it is not a ghost
      boolean snapOffline = ( ( !((VolumeInterface) snap.getRepositoryVolumeInfo()).hasVolumeRole( 7 ) &&
                         ((VolumeInfo) snap.getRepositoryVolumeInfo()).getOffline() ) != false );
      // Each flag is true only for a volume without role 7 that is offline; the VolumeInfo cast is
      // reached only when role 7 is absent, and the comparison with false leaves the result
      // unchanged.
      boolean baseOffline = ( ( !((VolumeInterface) snap.getBaseVolumeInfo()).hasVolumeRole( 7 ) &&
                         ((VolumeInfo) snap.getBaseVolumeInfo()).getOffline() ) != false );


      // The copy and navigation bits set after this can still be wiped by the second clear() in
      // the fallback branch below.
      clear();

      m_BitSet.set( ITEM_GO_TO_SNAPSHOT_REPOSITORY );
      // Create Copy needs feature 14, a snapshot status other than 3, 2 or 4, and a base volume
      // without role 7.
      if( !m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 14 ) )
      {
         // can't create a copy w/o the copy premium feature.
         enableCreateCopy = false;
      }
      else if( snap.getStatus().getValue() == 3 ||
               snap.getStatus().getValue() == 2 || 
               snap.getStatus().getValue() == 4 )
      {
         enableCreateCopy = false;
      }
      else
         enableCreateCopy = true;

      if( ((VolumeInterface) snap.getBaseVolumeInfo()).hasVolumeRole( 7 ))
         enableCreateCopy = false;

      if( enableCreateCopy )
      {
         m_BitSet.set( VolumeEnableDisableLogic.MENU_COPY );
         m_BitSet.set( VolumeEnableDisableLogic.ITEM_COPY_CREATE );
      }

      // Role 3 or 4 on the snapshot brings the copy menu and manager; role 3 also allows Go To
      // Target.
      if( snap.hasVolumeRole( 3 ) || snap.hasVolumeRole( 4 ) )
      {
         m_BitSet.set( VolumeEnableDisableLogic.MENU_COPY );
         m_BitSet.set( VolumeEnableDisableLogic.ITEM_COPY_MANAGER );
      }

      if( snap.hasVolumeRole( 3 ) )
         m_BitSet.set( VolumeEnableDisableLogic.ITEM_GO_TO_TARGET );

      // Full snapshot actions need both base and repository online and both reported as VolumeInfo
      // by JALUtil; otherwise only delete survives, and only when the repository is online.
      if( snapOffline == false && baseOffline == false && JALUtil.isVolumeInfo( snap.getBaseVolumeInfo() ) && 
            JALUtil.isVolumeInfo( snap.getRepositoryVolumeInfo() ))
      {
         m_BitSet.set( VolumeEnableDisableLogic.ITEM_DELETE_VOLUME );
         m_BitSet.set( VolumeEnableDisableLogic.MENU_SNAPSHOT );

         // Create Snapshot follows the snapshot's permission, recreate needs a base volume without
         // role 4, and disable needs a status other than 3; a missing feature 12 then removes
         // create and recreate again.
         if( snap.getPerms().getSnapShot() )
            m_BitSet.set( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );

         // snapshot recreate is not allowed when the base volume is a copy source
         if( !((VolumeInfo) snap.getBaseVolumeInfo() ).hasVolumeRole( 4 ) )
            m_BitSet.set( VolumeEnableDisableLogic.ITEM_SNAPSHOT_RECREATE );

         if( snap.getStatus().getValue() != 3 )
            m_BitSet.set( VolumeEnableDisableLogic.ITEM_SNAPSHOT_DISABLE );

         // remove change menu item if feature key is not present
         if( !m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 12 ) )
         {
            m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_RECREATE );
            m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );
         }

         m_BitSet.set( VolumeEnableDisableLogic.ITEM_RENAME_VOLUME );
      }
      else  // base or repository unavailable: hide all except delete.
      {
         clear();

         if( snapOffline == false )
            m_BitSet.set( VolumeEnableDisableLogic.ITEM_DELETE_VOLUME );
      }

      // remove delete item if permissions not correct
      if( !snap.getPerms().getWritable() )
      {
         // remove menu deletion and popup item
         m_BitSet.clear( VolumeEnableDisableLogic.ITEM_DELETE_VOLUME );
      }

      // Properties and the repository link are set after the fallback branch's clear(), so they
      // survive it.
      m_BitSet.set( VolumeEnableDisableLogic.ITEM_VOLUME_PROPERTIES ); // Always OK

      // repository info avail. on all snaps
      m_BitSet.set( ITEM_GO_TO_SNAPSHOT_REPOSITORY );
      
      // The MDT rule comes last so it also overrides the copy and snapshot bits set above.
      if( !mdtGood )
      {
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );
          m_BitSet.clear( VolumeEnableDisableLogic.ITEM_COPY_CREATE );
      }
   }

   /**
    * Sets repository menu items enabled.
    * @param volume the repository volume
    */
   private void setEnabledRepositoryMenuItems( VolumeInfo volume )
   {
      StorageArrayInfo info = m_Facade.getStorageArrayInfo();
      boolean mdtGood = info.isMDTOptimal();

      // Go To Snapshot is offered for any repository; every other item needs the repository's
      // volume group to be online.
      clear();

      m_BitSet.set( VolumeEnableDisableLogic.ITEM_GO_TO_SNAPSHOT );
      if( !volume.getVolumeGroupInfo().getOffline() )
      {
          m_BitSet.set( VolumeEnableDisableLogic.MENU_CHANGE );
          m_BitSet.set( VolumeEnableDisableLogic.ITEM_MODIFICATION_PRIORITY );
          m_BitSet.set( VolumeEnableDisableLogic.ITEM_CACHE_SETTINGS );
          m_BitSet.set( VolumeEnableDisableLogic.ITEM_MEDIA_SCAN_SETTINGS );
          m_BitSet.set( VolumeEnableDisableLogic.MENU_OWNERSHIP );
          m_BitSet.set( VolumeEnableDisableLogic.MENU_SEGMENT_SIZE );
          m_BitSet.set( VolumeEnableDisableLogic.ITEM_RENAME_VOLUME );
          m_BitSet.set( VolumeEnableDisableLogic.ITEM_VOLUME_PROPERTIES );
  
          // Increase Capacity needs volume group state 0, and is withdrawn again when the array
          // has no free drive and the group has no free extent.
          if( 0 == volume.getVolumeGroupInfo().getVolumeGroupState() )
          {
             m_BitSet.set( VolumeEnableDisableLogic.ITEM_INCREASE_CAPACITY );
          }
          if( !IncreaseCapacityDialog.isAnyDriveFree( info )
                   && 0 == info.getFreeExtentInfosInVolGroup( volume.getVolumeGroupInfo().getVolumeGroupRef() ).length)
          {
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_INCREASE_CAPACITY );
          }

          // Segment size, already set above, is withdrawn for status value 3 and again by a
          // non-optimal MDT.
          if( volume.getStatus().getValue() == 3 )
          {
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_FORMAT_VOLUME );
             m_BitSet.clear( VolumeEnableDisableLogic.MENU_SEGMENT_SIZE );
          }
          else
          {
             m_BitSet.set( VolumeEnableDisableLogic.MENU_SEGMENT_SIZE );
          }

          if( !volume.getPerms().getSnapShot() )
          {
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );
          }
          if( !volume.getPerms().getFormat()  )
          {
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_FORMAT_VOLUME );
          }
          if( !info.isPremiumFeatureEnabled( 12 ))
          {
             // can't recreate or create a snapshot w/o the premium feature
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_RECREATE );
             m_BitSet.clear( VolumeEnableDisableLogic.ITEM_SNAPSHOT_CREATE );
          }

          if( !mdtGood )
          {
             m_BitSet.clear( VolumeEnableDisableLogic.MENU_SEGMENT_SIZE );
          }  
       }
   }

    /**
     * Sets ghost repository menu items enabled.
     */
    private void setEnabledGhostRepositoryMenuItems()
    {
       // Only navigation to the snapshot is offered for this selection.
       clear();
       m_BitSet.set( VolumeEnableDisableLogic.ITEM_GO_TO_SNAPSHOT );
    }

}

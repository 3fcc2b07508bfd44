/*
 * Works out which volume-related menu entries are enabled for the current selection and returns
 * them as a BitSet indexed by the ITEM_ and MENU_ constants. getBitSet is the only public path. It
 * switches on the SelectionEvent's selection type, and for a volume selection on the volume's
 * roles and type, handing off to one of the setEnabled helpers that rewrite the inherited
 * m_BitSet. After that it recomputes the redistribute item from array-wide controller and
 * ownership state, then strips the create items when feature view 8 is present and not fully
 * compliant. m_MirrorVolume is written only by the local-mirror helper and read by
 * enableMirrorModificationMenus.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.sam.volume.expansion.IncreaseCapacityDialog;
import zaltevo.v1030api12.symbol.VolumeStatus;

import java.util.BitSet;

/**
 * Each public constant is a bit position in the BitSet handed back by getBitSet; MENU_ positions
 * stand for submenus and the ITEM_ positions after them for their entries.
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic
{

	public static final int ITEM_CREATE_VOLUME = 0;
	public static final int MENU_CHANGE = 1;
	public static final int ITEM_MODIFICATION_PRIORITY = 2;
	public static final int ITEM_CACHE_SETTINGS = 3;
	public static final int ITEM_MEDIA_SCAN_SETTINGS = 4;
	public static final int MENU_OWNERSHIP = 5;
	public static final int ITEM_CONTROLLER_SLOT_A = 6;
	public static final int ITEM_CONTROLLER_SLOT_B = 7;
	public static final int MENU_SEGMENT_SIZE = 8;
	public static final int ITEM_SEGMENT_SIZE_8KB = 9;
	public static final int ITEM_SEGMENT_SIZE_16KB = 10;
	public static final int ITEM_SEGMENT_SIZE_32KB = 11;
	public static final int ITEM_SEGMENT_SIZE_64KB = 12;
	public static final int ITEM_SEGMENT_SIZE_128KB = 13;
	public static final int ITEM_SEGMENT_SIZE_256KB = 14;
	public static final int ITEM_SEGMENT_SIZE_512KB = 15;
	public static final int ITEM_INCREASE_CAPACITY = 16;
	public static final int MENU_COPY = 17;
	public static final int ITEM_COPY_CREATE = 18;
	public static final int ITEM_COPY_MANAGER = 19;
	public static final int MENU_RVM = 20;
	public static final int ITEM_RVM_CREATE = 21;
	public static final int ITEM_RVM_SUSPEND = 22;
	public static final int ITEM_RVM_RESUME = 23;
	public static final int MENU_RVM_CHANGE = 24;
	public static final int ITEM_RVM_ROLE_TO_PRIMARY = 25;
	public static final int ITEM_RVM_ROLE_TO_SECONDARY = 26;
	public static final int ITEM_RVM_SYNC_SETTINGS = 27;
	public static final int ITEM_RVM_WRITE_MODE = 28;
	public static final int ITEM_RVM_TEST_COMMUNICATION = 29;
	public static final int ITEM_RVM_REMOVE_RELATIONSHIP = 30;
	public static final int MENU_SNAPSHOT = 31;
	public static final int ITEM_SNAPSHOT_CREATE = 32;
	public static final int ITEM_SNAPSHOT_DISABLE = 33;
	public static final int ITEM_SNAPSHOT_RECREATE = 34;
	public static final int ITEM_DELETE_VOLUME = 35;
	public static final int ITEM_RENAME_VOLUME = 36;
	public static final int ITEM_VOLUME_PROPERTIES = 37;
	public static final int ITEM_REDISTRIBUTE_VOLUMES = 38;
	public static final int ITEM_FORMAT_VOLUME = 39;
	/**
	 * No constant here uses position 40, so the numbering jumps from ITEM_FORMAT_VOLUME to this
	 * one.
	 */
	public static final int ITEM_GO_TO_SNAPSHOT = 41;
	public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY = 42;
	public static final int ITEM_GO_TO_SOURCE = 43;
	public static final int ITEM_GO_TO_TARGET = 44;
	public static final int ITEM_PREREAD_REDUNDANCY = 45;

        /**
         * Every computation asks the facade for a fresh StorageArrayInfo instead of caching one,
         * so each result reflects what the facade returns at call time.
         */
        private StorageArrayFacade m_Facade;
        
        /*
         * The MirrorProxyVolumeInfo for the current volume, if there is one.
         */
        private MirrorProxyVolumeInfo m_MirrorVolume;
        
        /**
         * The facade is stored unchecked; getBitSet and every helper dereference it whenever a
         * SelectionEvent arrives.
         */
        public VolumeEnableDisableLogic(StorageArrayFacade facade)
        {          
          m_Facade = facade;          
        }
        
	
	/**
	 * Returns the m_BitSet field itself rather than a copy, so an earlier result held by a caller
	 * changes on the next call. Anything that is not a SelectionEvent, null included since
	 * instanceof is false for null, falls to the final else and only calls clear().
	 */
	public BitSet getBitSet(Object event)
	{
           
          // Determine if all selected drives are available.
          boolean available = false;
          // Starts true so that an array reporting no controllers is treated as all optimal and
          // can still offer redistribution.
          boolean allControllersOptimal = true;
          VolumeInterface volume = null;
        
	  if (event instanceof SelectionEvent)
          {
            SelectionEvent ev = (SelectionEvent) event;
            StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
            switch (ev.getSelectionType())
            {
              // Drive selections: create is offered only when every selected drive is available.
              // For drives [available, unavailable] the loop sets true, then false and breaks; an
              // empty drive array never enters the loop, so available stays false and nothing is
              // enabled.
              case 3:
              case 13:
                 clear();
                 DriveInfo[] selectedDrives = ev.getDrives();

                 // Get the available attribute of all the selected drives
                 for (int i = 0; i < selectedDrives.length; i++)
                 {
                    if (selectedDrives[i].getAvailable())
                       available = true;
                    else
                    {
                       available = false;
                       break;
                    }
                 }

                 if (available)
                 {
                   m_BitSet.set(ITEM_CREATE_VOLUME);
                 }
                break;
              case 6:
                 clear();
                 break;
              // Free-extent selection: create needs capability 6 on the array and a volume group
              // state value of 4.
              case 5:
                clear();
                 if (storageArray.isCapabilityEnabled(6)) {
                   if (ev.getFreeExtent().getVolumeGroupInfo().getState().
                       getValue() == 4) {
                     m_BitSet.set(ITEM_CREATE_VOLUME);
                   }
                 }
                break;
              // The copy menu and copy manager appear when feature view 5 exists and is enabled,
              // or when the array already holds any volume copy even with the feature off.
              case 7:
              case 8:
                 clear();
                 if ((storageArray.getFeatureView(5) != null &&
                      storageArray.getFeatureView(5).isEnabled()) ||
                     storageArray.getVolumeCopyInfos().length > 0)
                 {
                   m_BitSet.set(MENU_COPY);
                   m_BitSet.set(ITEM_COPY_MANAGER);                 
                 }
                 break;
              // Selection type 15 always allows volume creation, whatever the array state.
              case 15:
                clear();
                m_BitSet.set(ITEM_CREATE_VOLUME);
                break;
              // No clear() is called for this case because every helper below resets the bit set
              // itself, via clear() or, for plain and local mirror volumes, setAll().
              case 1:
                 VolumeRole volumeRole = ev.getSelectedVolumeRole();
            
                 // Volumes with either of these roles get no menu items.
                 if (volumeRole.hasRole(11) ||
                     volumeRole.hasRole(10))
                 {
                    clear();
                 }
                 else
                 {
                   // Snapshot volumes are routed by volume type before any role test, so their
                   // roles other than 10 and 11 never reach the branches below.
                   if (ev.getSelectedVolumeType().getType() == 1)
                   {
                     setEnabledSnapshotMenuItems(ev.getSnapshot());
                   }
                   else
                   {
                     // If this is a repository, handle things slightly
                     // differently.
                     if (volumeRole.hasRole(6))
                     {
                       // Role 6 is tested before role 7, so a volume carrying both lands on the
                       // ghost repository handling while role 7 alone lands on the ghost volume
                       // handling.
                       if (volumeRole.hasRole(7))
                         setEnabledGhostRepositoryMenuItems();
                       else
                         setEnabledRepositoryMenuItems(ev.getVolume());
                     }
                     else if (volumeRole.hasRole(7))
                     {
                       setEnabledGhostVolumeMenuItems();
                     }
                     else if (volumeRole.hasRole(0)
                         || volumeRole.hasRole(1))
                     {
                       // Mirror roles 0 and 1 split on role 9: with it the volume gets the reduced
                       // remote set, without it the local mirror set built from the event's proxy
                       // info.
                       if (volumeRole.hasRole(9))
                       {
                         setEnabledRemoteMirrorVolumeMenuItems();
                       }
                       else
                       {
                         setEnabledLocalMirrorVolumeMenuItems(ev.getMirrorProxyVolumeInfo());
                       }
                     }
                     else if (volumeRole.hasRole(2))
                     {
                        setEnabledMirrorRepositoryMenuItems();
                     }
                     else
                     {
                      setEnabledVolumeMenuItems(ev.getVolume());
                     }
                   }
                }
                break;
              default:
                 clear();
            }
            //deal with redistribute volumes capability used for multiple
            //volume selection
            m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);
            // The redistribute item is rebuilt here after every selection type from array-wide
            // data alone, so it can be enabled even when drives or free extents are selected.
            VolumeInfo volumeInfo[] = storageArray.getVolumeInfos();
            ControllerInfo[] controllers = storageArray.getControllerInfos();

            // Get the status attribute of all the controllers
            for (int i = 0; i < controllers.length; i++)
            {
              // Any controller whose status value is not 1 stops the scan and leaves
              // redistribution off.
              if (controllers[i].getStatus().getValue() != 1)
              {
                allControllersOptimal = false;
                break;
              }
            }
            
            // Enable the volume redistribution menu item if a volume is on
            // a non preferred controller.
            if (allControllersOptimal)
            {
              // The first volume whose current owning controller does not equal its preferred one
              // enables the item; the loop stops there.
              for (int i = 0; i < volumeInfo.length; i++)
              {
                if (!volumeInfo[i].getCurrentManagerInfo().
                    equals(volumeInfo[i].getPreferredManagerInfo()))
               {
                 m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
                 break;               
                }
              }
            }
            
            // Runs after the switch so it overrides whatever branch set these four create items.
            if (storageArray.getFeatureView(8) != null &&
                !storageArray.getFeatureView(8).isFullyCompliant())
            {
              m_BitSet.clear(ITEM_CREATE_VOLUME);
              m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
              m_BitSet.clear(ITEM_RVM_CREATE);
              m_BitSet.clear(ITEM_COPY_CREATE);
            }
          }
          else
            clear();       
          return m_BitSet;            
        }
        
        /**
         * Starts from setAll() and removes entries, so each later step only narrows or adjusts
         * that full set. Expects the volume group to have at least one drive, because drives[0]
         * supplies the drive type.
         */
        private void setEnabledVolumeMenuItems(VolumeInfo volume)
        {
          boolean status = true;
          boolean mirrorRole = false;
          StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
          DriveInfo[] drives = storageArray.getDriveInfosInVolGroup(volume.
              getVolumeGroupInfo().getVolumeGroupRef());
          ControllerInfo[] controllers = storageArray.getControllerInfos();
          VolumeCopyInfo[] volCopies;
          VolumeInterface vGhost = null;
          setAll();
          m_BitSet.clear(ITEM_CREATE_VOLUME);
          m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
          m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
          m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
          m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
          // Increase capacity needs the group state value 4 and, below, either a free drive of the
          // same physical type as the group's first drive or free extents in the group.
          if (4 != volume.
              getVolumeGroupInfo().getState().getValue())
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
          if (!IncreaseCapacityDialog.isAnyDriveFree(storageArray,
              drives[0].getPhyDriveType()) &&
              !volume.getVolumeGroupInfo().getContainsFreeExtents())
          {
            m_BitSet.clear(ITEM_CREATE_VOLUME);
            m_BitSet.clear(ITEM_INCREASE_CAPACITY);
          }
          // An offline volume loses every entry and the rest of this method is skipped; a caller
          // such as the local mirror handler still sets its own entries afterwards.
          if (volume.getOffline())
          {
            clear();
            return;
          }
          // Status value 3 removes format, segment size and snapshot creation.
          if (volume.getStatus().getValue() == 3)
          {
            m_BitSet.clear(ITEM_FORMAT_VOLUME);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
          }
          // Slot items start cleared and are set per controller: slot 1 gives A and slot 2 gives
          // B, each only if status value is 1 and the controller is active. The first controller
          // failing both tests clears the ownership menu and ends the loop; for example slot 1
          // optimal then slot 2 with status 2 leaves only A, so the check after the loop does not
          // turn the menu back on.
          m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
          m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);
          for (int i = 0; i < controllers.length; i++)
          {
            if (controllers[i].getPhysicalLocation().getSlot() == 1 &&
                controllers[i].getStatus().getValue() == 1 &&
                controllers[i].getActive())
              m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
            else if (controllers[i].getPhysicalLocation().getSlot() == 2 &&
                controllers[i].getStatus().getValue() == 1 &&
                controllers[i].getActive())
              m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
            else
            {
              m_BitSet.clear(MENU_OWNERSHIP);
              break;
            }
          }
          if (m_BitSet.get(ITEM_CONTROLLER_SLOT_A) &&
              m_BitSet.get(ITEM_CONTROLLER_SLOT_B))
            m_BitSet.set(MENU_OWNERSHIP);
          // The individual segment-size entries are always off for plain volumes; only the submenu
          // entry can remain.
          m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
          m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
          m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
          m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
          m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
          m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
          m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);
          // The volume's own permissions then veto snapshot creation and formatting.
          if (!volume.getPerms().getSnapShot())
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
          if (!volume.getPerms().getFormat())
            m_BitSet.clear(ITEM_FORMAT_VOLUME);

          // An absent feature view 4 leaves the snapshot entries untouched; only one that is
          // present and disabled removes them.
          if (storageArray.getFeatureView(4) != null &&
              !storageArray.getFeatureView(4).isEnabled())
          {
            m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
          }

          set(ITEM_RVM_CREATE, storageArray.getFeatureView(6) != null &&
                    storageArray.getFeatureView(6).isEnabled() &&
                    volume.getStatus().getValue() == 1);
          // Role change menu item
          enableMirrorModificationMenus(2, false, volume.getStatus());
        
          // Copy creation is refused when feature view 5 is present and disabled, when the volume
          // has any of roles 6, 2, 7 or 1, or when a type 0 volume is offline or has status value
          // 3. The call above passes role 2 and no active mirroring, which turns every remote
          // mirror entry off for plain volumes.
          if (storageArray.getFeatureView(5) != null &&
              !storageArray.getFeatureView(5).isEnabled())
          {
            status = false;
          }          
          else
          {
            // If the volume has one of the following roles, then we
            // cannot copy this volume.
            if (volume.hasVolumeRole(6) ||
                volume.hasVolumeRole(2) ||
                volume.hasVolumeRole(7) ||
                volume.hasVolumeRole(1))
              status = false;
            // A volume of type 0 that is offline or failed cannot be copied.
            else if (volume.getVolumeType() == 0)
            {
              if (volume.getOffline() ||
                  volume.getStatus().getValue() == 3)
                status = false;
            }
          }
          if (!status)
            m_BitSet.clear(ITEM_COPY_CREATE);
        
          // Bring up the copy menu and the copy manager item.
          volCopies = storageArray.getVolumeCopyInfosFor(volume.getVolumeRef());
          // The copy menu follows feature view 5 or existing copies of this volume; the manager
          // entry additionally needs role 4 or 3.
          if ((storageArray.getFeatureView(5) != null &&
              storageArray.getFeatureView(5).isEnabled()) ||
              volCopies.length > 0)
          {
            m_BitSet.set(MENU_COPY);
            if (volume.hasVolumeRole(4) ||
                volume.hasVolumeRole(3))
              m_BitSet.set(ITEM_COPY_MANAGER);
            else
              m_BitSet.clear(ITEM_COPY_MANAGER);
          }
          else
          {
            m_BitSet.clear(MENU_COPY);
          }
        
          if (volume.hasVolumeRole(4) ||
              volume.hasVolumeRole(3))
          {
            // While a volume copy associated with this volume is active,
            // the volume cannot be deleted, resized or reformatted.
            for (int j = 0; j < volCopies.length; j++)
            {
              // A copy with status value 1 or 5 blocks segment size, delete, increase capacity and
              // format; the loop does not break, so later copies repeat the same clears.
              if (volCopies[j].getStatus().getValue() == 1 ||
                  volCopies[j].getStatus().getValue() == 5)
              {
                m_BitSet.clear(MENU_SEGMENT_SIZE);
                m_BitSet.clear(ITEM_DELETE_VOLUME);
                m_BitSet.clear(ITEM_INCREASE_CAPACITY);
                m_BitSet.clear(ITEM_FORMAT_VOLUME);
              }
            }
          }

          // Go to source needs role 4 and go to target role 3.
          if (!volume.hasVolumeRole(4))
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
          if (!volume.hasVolumeRole(3))
            m_BitSet.clear(ITEM_GO_TO_TARGET);
          // A volume without write permission cannot be deleted.
          if (!volume.getPerms().getWritable())
            m_BitSet.clear(ITEM_DELETE_VOLUME);
        
          // On top of the array-wide check in getBitSet, non-compliance here also removes the
          // segment size menu.
          if (storageArray.getFeatureView(8) != null &&
              !storageArray.getFeatureView(8).isFullyCompliant())
          {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_RVM_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
            m_BitSet.clear(MENU_SEGMENT_SIZE);
          }

          // RAID level value 0 has no preread redundancy entry.
          if (volume.getVolumeGroupInfo().getRaidLevel().getValue() == 0)
          {
            m_BitSet.clear(ITEM_PREREAD_REDUNDANCY);
          }
          
        }
        
        
        /**
         * A ghost volume can only be deleted.
         */
        private void setEnabledGhostVolumeMenuItems()
        {
          clear();
          m_BitSet.set(ITEM_DELETE_VOLUME);
        }
        
        
        /**
         * A mirror repository only exposes its properties.
         */
        private void setEnabledMirrorRepositoryMenuItems()
        {
          clear();
          m_BitSet.set(ITEM_VOLUME_PROPERTIES);
        }
        
        
        /**
         * m_MirrorVolume is stored before calling setEnabledVolumeMenuItems because that call
         * reaches enableMirrorModificationMenus, which reads the sync state from it. The base
         * volume info is cast to VolumeInfo, so it must be one.
         */
        private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo mirrorVolume)
        {
          int role = mirrorVolume.getLocalRole().getValue();
          boolean status = true;
          VolumeInfo volInfo= (VolumeInfo)mirrorVolume.getBaseVolumeInfo();
          VolumeInterface vInt = volInfo;
          VolumeCopyInfo volCopies[] = null;
          StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
          
          m_MirrorVolume= mirrorVolume;
          setEnabledVolumeMenuItems(volInfo);

          // For local role value 1, snapshot creation follows feature view 4 alone (an absent view
          // clears it here, unlike the plain volume rule) and ownership changes are removed.
          if (role == 1)
          {
            if (storageArray.getFeatureView(4) != null &&
                storageArray.getFeatureView(4).isEnabled())
              m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            else
              m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
                    
            m_BitSet.clear(MENU_OWNERSHIP);
          }

          // Deal with go to target and go to source
          if (role == 0 &&
              vInt.hasVolumeRole(3))
            m_BitSet.set(ITEM_GO_TO_TARGET);
          else
            m_BitSet.clear(ITEM_GO_TO_TARGET);
                                
          // Go to target and go to source are rebuilt here and are only offered for local role 0
          // with role 3 or 4 on the base volume, replacing what the plain volume rules decided.
          if (role == 0 &&
              vInt.hasVolumeRole(4))
            m_BitSet.set(ITEM_GO_TO_SOURCE);
          else
            m_BitSet.clear(ITEM_GO_TO_SOURCE);
          
          // Unlike the plain volume rule, a passing check here also sets the copy menu and copy
          // creation, so they can come back after the base call removed them.
          if (storageArray.getFeatureView(5) != null &&
              !storageArray.getFeatureView(5).isEnabled())
          {
            status = false;
          }
          else
          {
            if (vInt.hasVolumeRole(6) ||
                vInt.hasVolumeRole(2) ||
                vInt.hasVolumeRole(7) ||
                vInt.hasVolumeRole(1))
              status = false;
            else if (vInt.getVolumeType() == 0)
            {
              if (volInfo.getOffline() ||
                  volInfo.getStatus().getValue() == 3)
                status = false;
            }
          }
          if (!status)
            m_BitSet.clear(ITEM_COPY_CREATE);
          else
          {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
          }
                                
          volCopies = storageArray.getVolumeCopyInfosFor(volInfo.getVolumeRef());
          // When neither feature view 5 nor existing copies apply, both the copy menu and manager
          // are removed.
          if ((storageArray.getFeatureView(5) != null &&
              storageArray.getFeatureView(5).isEnabled()) ||
              volCopies.length > 0)
          {
            if (vInt.hasVolumeRole(4) ||
                vInt.hasVolumeRole(3))
            {
              m_BitSet.set(MENU_COPY);
              m_BitSet.set(ITEM_COPY_MANAGER);
            }
            else
              m_BitSet.clear(ITEM_COPY_MANAGER);
          }
          else
          {
            m_BitSet.clear(MENU_COPY);
            m_BitSet.clear(ITEM_COPY_MANAGER);
          }
          // Formatting and creating a new remote mirror are never offered for a volume that
          // already has a mirror proxy.
          m_BitSet.clear(ITEM_FORMAT_VOLUME);
          m_BitSet.clear(ITEM_RVM_CREATE);


          // Role Change menu item.
          enableMirrorModificationMenus(role,storageArray.getRemoteMirroringActive(),volInfo.getStatus());
        
          // Repeated at the end because the copy step above can set copy creation again after the
          // base call's own compliance check.
          if (storageArray.getFeatureView(8) != null &&
              !storageArray.getFeatureView(8).isFullyCompliant())
          {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);
          }
                
        }

        
        /**
         * This controls the enable state of the remote volume mirroring menu items.
         * It is used for plain volumes and for local mirror volumes.
         *
         */
        private void enableMirrorModificationMenus(int role, boolean remoteMirroringActive, VolumeStatus volStatus)
        {
          // Each flag starts false, so only the branches below can enable the matching entry. With
          // role 2 and no active mirroring, as plain volumes pass, every entry this method touches
          // ends up off.
          boolean changeStatus = false;
          boolean changeToSecondary = false;
          boolean addSyncItem = false;
          boolean removeRelationship = false;
          // Stays -1 when no mirror volume is recorded; -1 differs from 4 and 6 and from every
          // resume state.
          int syncState = -1;

          if (m_MirrorVolume != null)
            syncState = m_MirrorVolume.getLocalMirrorStatus().getValue();

          set(MENU_RVM_CHANGE, remoteMirroringActive);
          // Only with active mirroring and status value 1 can the relationship be removed and
          // roles change. Example for role 0 with sync state 4: remove is allowed, sync settings
          // and write mode are enabled, but change to secondary is not. Roles other than 0 and 1
          // leave write mode as it was.
          if (remoteMirroringActive &&
              volStatus.getValue() == 1)
          {
            removeRelationship = true;
            if (role == 0)
            {
              // Primary role: change to secondary, sync settings and
              // write mode.
              if (syncState != 4 &&
                  syncState != 6)
                changeToSecondary = true;
              addSyncItem = true;
              m_BitSet.set(ITEM_RVM_WRITE_MODE);
            }
            else if (role == 1)
            {
              if (syncState != 4 &&
                  syncState != 6)
                changeStatus = true;
              m_BitSet.clear(ITEM_RVM_WRITE_MODE);
            }
          }

          // Test communication and remove mirror relationship can be performed
          // on all roles.
          if (remoteMirroringActive &&
              (volStatus.getValue() == 1 ||
              volStatus.getValue() == 2 ||
              volStatus.getValue() == 3))
          {
            // Test communication is allowed for status values 1, 2 and 3 while mirroring is
            // active.
            m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
          }
          else
            m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);

          m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP, removeRelationship);

          set(ITEM_RVM_ROLE_TO_PRIMARY,changeStatus);
          set(ITEM_RVM_ROLE_TO_SECONDARY,changeToSecondary);
          set(ITEM_RVM_SYNC_SETTINGS,addSyncItem);
                
          // Suspend needs active mirroring, role 0 and a sync state other than 4 or 6; resume
          // needs role 0 and a sync state of 1, 4, 5 or 6. Sync state 1 therefore enables both,
          // while 4 enables only resume.
          if (remoteMirroringActive &&
              role == 0 &&
              syncState != 4 &&
              syncState != 6)
          {
            set(ITEM_RVM_SUSPEND, remoteMirroringActive);
          }
          else
            m_BitSet.clear(ITEM_RVM_SUSPEND);

          if (remoteMirroringActive &&
              role == 0 &&
              (syncState == 4 ||
              syncState == 1 ||
              syncState == 6 ||
              syncState == 5))
          {
            set(ITEM_RVM_RESUME, remoteMirroringActive);
          }
          else
            m_BitSet.clear(ITEM_RVM_RESUME);
        }
        
        /**
         * A remote mirror volume only exposes its properties.
         */
        private void setEnabledRemoteMirrorVolumeMenuItems()
        {
          clear();
          m_BitSet.set(ITEM_VOLUME_PROPERTIES);
        }
        
        
        /**
         * Repository and base count as missing only when they lack role 7 and are offline; because
         * && short-circuits, the VolumeInfo cast only runs for entries without role 7.
         */
        private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snapshot)
        {
          boolean status = true;
          boolean missingRepository = !((VolumeInterface)snapshot.getRepositoryVolumeInfo()).
                                       hasVolumeRole(7) &&
                                       ((VolumeInfo)snapshot.getRepositoryVolumeInfo()).getOffline();
          boolean missingBase = !((VolumeInterface)snapshot.getBaseVolumeInfo()).
                                 hasVolumeRole(7) &&
                                 ((VolumeInfo)snapshot.getBaseVolumeInfo()).getOffline();
          clear(); 
          m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
          // Copy creation is refused when feature view 5 is disabled, when the snapshot's status
          // value is 2, 3 or 4, or when its base has role 7.
          if (!m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled())
            status = false;
          else if (snapshot.getStatus().getValue() == 3 ||
              snapshot.getStatus().getValue() == 2 ||
              snapshot.getStatus().getValue() == 4)
          {
            status = false;
          }
          if (((VolumeInterface)snapshot.getBaseVolumeInfo()).hasVolumeRole(7))
          {
            status = false;
          }

          if (status)
          {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_CREATE);
          }
          // Roles 3 and 4 always bring the copy manager, whatever the feature state.
          if (snapshot.hasVolumeRole(3) ||
              snapshot.hasVolumeRole(4))
          {
            m_BitSet.set(MENU_COPY);
            m_BitSet.set(ITEM_COPY_MANAGER);
          }

          if (snapshot.hasVolumeRole(3))
            m_BitSet.set(ITEM_GO_TO_TARGET);

          // The full snapshot set needs both base and repository present and both recognised by
          // JALUtil.isVolumeInfo; otherwise everything is cleared again and delete survives only
          // if the repository is not missing.
          if (!missingRepository &&
              !missingBase &&
              JALUtil.isVolumeInfo(snapshot.getBaseVolumeInfo()) &&
              JALUtil.isVolumeInfo(snapshot.getRepositoryVolumeInfo()))
          {
            m_BitSet.set(ITEM_DELETE_VOLUME);
            m_BitSet.set(MENU_SNAPSHOT);
            if (snapshot.getPerms().getSnapShot())
              m_BitSet.set(ITEM_SNAPSHOT_CREATE);
            // Recreating is refused when the base volume has role 4, and disabling when the
            // snapshot status value is 3.
            if (!((VolumeInfo)snapshot.getBaseVolumeInfo()).hasVolumeRole(4))
              m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
            if (snapshot.getStatus().getValue() != 3)
              m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            if (!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled())
            {
              m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
              m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }            
            m_BitSet.set(ITEM_RENAME_VOLUME);
          }
          else
          {
              clear();
              if (!missingRepository)
                m_BitSet.set(ITEM_DELETE_VOLUME);
          }
          // Runs after both branches, so missing write permission removes delete in either case;
          // properties and the repository link are then restored for both.
          if (!snapshot.getPerms().getWritable())
          m_BitSet.clear(ITEM_DELETE_VOLUME);
          m_BitSet.set(ITEM_VOLUME_PROPERTIES);
          m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

          if (m_Facade.getStorageArrayInfo().getFeatureView(8) != null &&
              !m_Facade.getStorageArrayInfo().getFeatureView(8).isFullyCompliant())
          {
            m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            m_BitSet.clear(ITEM_COPY_CREATE);                                                        
          }
        }  
        
        /**
         * A repository shows only go to snapshot unless its volume group state value is 4. Free
         * space is judged by the group's free extent count and free drives of the first drive's
         * type, so the group needs at least one drive.
         */
        private void setEnabledRepositoryMenuItems(VolumeInfo volume)
        {
          StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
          DriveInfo[] drives = storageArray.getDriveInfosInVolGroup(volume.
            getVolumeGroupInfo().getVolumeGroupRef());

          clear();
          m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
          if (volume.getVolumeGroupInfo().getState().getValue() == 4)
          {
            m_BitSet.set(MENU_CHANGE);
            m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
            m_BitSet.set(ITEM_CACHE_SETTINGS);
            m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);
            m_BitSet.set(ITEM_PREREAD_REDUNDANCY);
            m_BitSet.set(MENU_OWNERSHIP);
            m_BitSet.set(MENU_SEGMENT_SIZE);
            m_BitSet.set(ITEM_RENAME_VOLUME);
            m_BitSet.set(ITEM_VOLUME_PROPERTIES);        

            if (4 == volume.
                getVolumeGroupInfo().getState().getValue())
              m_BitSet.set(ITEM_INCREASE_CAPACITY);
            if (!IncreaseCapacityDialog.isAnyDriveFree(storageArray,
              drives[0].getPhyDriveType()) &&
              0 == storageArray.getFreeExtentInfosInVolGroup(volume.
              getVolumeGroupInfo().getVolumeGroupRef()).length)
              
            {                                      
              m_BitSet.clear(ITEM_INCREASE_CAPACITY);               
            }                              

            // Status value 3 removes segment size; any other status keeps it.
            if (volume.getStatus().getValue() == 3)
            {
              m_BitSet.clear(ITEM_FORMAT_VOLUME);
              m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
            else
              m_BitSet.set(MENU_SEGMENT_SIZE);

            if (!volume.getPerms().getSnapShot())
              m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            if (!volume.getPerms().getFormat())
              m_BitSet.clear(ITEM_FORMAT_VOLUME);

            if (!storageArray.getFeatureView(4).isEnabled())
            {
              m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
              m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            }

            if (storageArray.getFeatureView(8) != null &&
                !storageArray.getFeatureView(8).isFullyCompliant())
            {
              m_BitSet.clear(MENU_SEGMENT_SIZE);
            }
          }               
        }                                                                                                                               
                
        /**
         * A ghost repository only links to its snapshot.
         */
        private void setEnabledGhostRepositoryMenuItems()
        {
          clear();
          m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
        }                              



}

/*
 * Computes which volume group menu actions are enabled, as a BitSet indexed by the public
 * constants, from either a SelectionEvent or a volume group object. getBitSet works on the
 * inherited m_BitSet and returns that same instance, so each call overwrites the previous result.
 * Drive and capacity selections only decide CREATE_VOLUME_GROUP. For a volume group, every bit
 * starts enabled and is then turned off step by step by the group's state, its volumes' roles and
 * statuses, the controllers, array features, unassigned drives and copy operations. The private
 * helpers decide configuration validity, copy activity and whether a redundancy check may run.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.symbol.VolumeGroup;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.util.BitSet;

/**
 * Logic class for determining the enabled/disabled settings
 * for volume group menu items.
 */
public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
   public static final int VOLUME_GROUP_LOCATE         = 0;
   public static final int MENU_CHANGE_OWNERSHIP       = 1;
   public static final int CHANGE_OWNERSHIP_A          = 2;
   public static final int CHANGE_OWNERSHIP_B          = 3;
   public static final int MENU_CHANGE_RAID            = 4;
   public static final int CHANGE_RAID_0               = 5;
   public static final int CHANGE_RAID_1               = 6;
   public static final int CHANGE_RAID_3               = 7;
   public static final int CHANGE_RAID_5               = 8;
   public static final int CHANGE_RAID_6               = 9;
   public static final int DELETE_VOLUME_GROUP         = 10;
   public static final int DEFRAG_VOLUME_GROUP         = 11;
   public static final int INITIALIZE_VOLUME_GROUP     = 14;
   public static final int CHECK_REDUNDANCY            = 16;
   public static final int ADD_FREE_CAPACITY           = 17;
   public static final int CREATE_VOLUME_GROUP         = 20;
   public static final int RENAME_VOLUME_GROUP         = 22;
   public static final int REPLACE_DRIVES              = 23;
   public static final int SECURE_DRIVES               = 25;
   public static final int EXPORT_VOLUME_GROUP         = 26;
   public static final int IMPORT_VOLUME_GROUP         = 27;
   public static final int VIEW_ASSOCIATED_COMPONENTS  = 28;

   // Reference passed via constructor
   private StorageArrayFacade m_StorageArrayFacade;

   /**
    * Only the facade reference is kept. All array data is fetched again on each getBitSet call, so
    * results follow the facade's current state.
    */
   public VolumeGroupEnableDisableLogic(StorageArrayFacade storageArrayFacade)
   {
      m_StorageArrayFacade = storageArrayFacade;
   }

   /**
    * Returns a BitSet containing enable/disable settings based on the input object.
    * 
    * The object passed must either be of type SelectionEvent or a tree object
    * of type VolumeGroup/VolumeGroupInfo.
    * 
    * @param object The object for which to return the BitSet 
    * @return BitSet set/cleared based on enable/disable values
    */
   public BitSet getBitSet(Object object)
   {
      final StorageArrayInfo storageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();

      // Stays true unless a volume in an optimal-state group is not status 1. Groups in other
      // states therefore always count as redundancy-optimal here.
      boolean                redundancyOptimal  = true;
      boolean                foundOptimal       = false;
      boolean                foundDegraded      = false;
      boolean                initializeVolumeGroupEnabled = true; 
      ControllerInfo[]       controllerInfos    = storageArrayInfo.getControllerInfos();

      VolumeInfo[]           volumes            = null;      
      VolumeGroupInfo        volumeGroup        = null;      
   
      // Cleared as soon as a volume in the group lacks volume role 2
      boolean                allVolumesInDelete = true;
      
      // Becomes true only when every selected drive is available. An empty drive array leaves it
      // false, so nothing is enabled.
      boolean                allDrivesSelected  = false;

      if (object instanceof SelectionEvent)
      {
         SelectionEvent event = (SelectionEvent)object;
         if (event.getSelectionType() == 3 ||
             event.getSelectionType() == 13)
         {
            clear();
            DriveInfo[] allSelectedDrives = ((SelectionEvent)object).getDrives();
            // Stops at the first unavailable drive. For example, drives [available, unavailable,
            // available] leave the flag false.
            for (int i=0; i < allSelectedDrives.length; i++)
            {
               if (!allSelectedDrives[i].getAvailable())
               {
                  allDrivesSelected = false;
                  break;
               }
               else
                  allDrivesSelected = true;
            }
               
            if (allDrivesSelected)
            {
               // Only CREATE_VOLUME_GROUP can be set here, because clear() ran first.
               m_BitSet.set(CREATE_VOLUME_GROUP, isConfigurationValid(storageArrayInfo));

               return m_BitSet;
            }
            else
            {
               return m_BitSet;
            }
         } // end select drives 
         else if (event.getSelectionType() == 15)
         {
            clear();
            m_BitSet.set(CREATE_VOLUME_GROUP, isConfigurationValid(storageArrayInfo));

            return m_BitSet;
         }
         else if (event.getSelectionType() == 16)
         {
            // Capacity selections return early with only CREATE_VOLUME_GROUP possibly set.
            // Selection types other than 3, 13, 15 and 16 fall through and are resolved to a
            // volume group below.
            clear();

            // Creating is only enabled when there is exactly one unconfigured capacity
            UnconfiguredCapacityList ucList = new UnconfiguredCapacityList(storageArrayInfo.getDriveInfos());
            m_BitSet.set(CREATE_VOLUME_GROUP, ucList.getUnconfiguredCapacity().size() == 1); 

            return m_BitSet;
         }
      } // end selection event 

      // Determine which volume group object is being passed
      if (object instanceof VolumeGroupInfo)
      {
         volumeGroup = (VolumeGroupInfo)object;
      }
      else if (object instanceof VolumeGroup)
      {
         volumeGroup = storageArrayInfo.getVolumeGroupInfoFor(((VolumeGroup)object).getVolumeGroupRef());
      }
      else if (object instanceof SelectionEvent)
      {
         volumeGroup = ((SelectionEvent)object).getVolumeGroup();
      }

      // Disk pools are handled elsewhere, so every action is disabled for them, as for an
      // unresolved group.
      if (volumeGroup == null || volumeGroup.isDiskPool())
      {
         clear();
         return m_BitSet;
      }
      
      // With the exception of a few requirements checks, the state of the object
      //    is reflected by enabling/disabling the menuItem
      setAll();

      m_BitSet.clear(CREATE_VOLUME_GROUP);

      // Fetched for every state, because the copy-in-progress loop further down uses it even when
      // the state-4 block is skipped.
      volumes             = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

      // Volume roles, statuses and the initialize checks are only evaluated for groups in state 4.
      // Otherwise the defaults above stand: foundOptimal false, redundancyOptimal true.
      if (volumeGroup.getState().getValue() == 4)
      {
         for (int i=0; i < volumes.length; i++)
         {
            if (!(volumes[i].hasVolumeRole(2)))
               allVolumesInDelete = false;

            // If this volume group contains any repositories in the Vol Group then you are not allowed to initialize this volume group
            if ((initializeVolumeGroupEnabled) && (volumes[i].isRepository()))
            {
               initializeVolumeGroupEnabled = false;
               set(INITIALIZE_VOLUME_GROUP, initializeVolumeGroupEnabled);
            }
            // Volumes with role 0, 1 or 2 also prevent initializing this volume group
            if ((initializeVolumeGroupEnabled) &&
                ((volumes[i].hasVolumeRole(0))        ||
                 (volumes[i].hasVolumeRole(1))        ||
                 (volumes[i].hasVolumeRole(2))))
            {
               initializeVolumeGroupEnabled = false;
               set(INITIALIZE_VOLUME_GROUP, initializeVolumeGroupEnabled);
            }
            // If this volume has any snapshots then you are not allowed to initialize this volume group
            if ((initializeVolumeGroupEnabled) && (volumes[i].isBaseVolume()))
            {
               VolumeRef volumeRef = volumes[i].getVolumeRef();
               // Reaches the snapshot lookup only for base volumes that passed the repository and
               // role checks.
               int numSnapshots = m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volumeRef).length;
               if (numSnapshots > 0)
               {
                  initializeVolumeGroupEnabled = false;
                  set(INITIALIZE_VOLUME_GROUP, initializeVolumeGroupEnabled);
               }            
            }

            // Example: statuses [1, 2] give foundOptimal and foundDegraded true and
            // redundancyOptimal false. Statuses [1, 1] keep redundancyOptimal true.
            switch (volumes[i].getStatus().getValue())
            {
               case 1:
                  foundOptimal = true;
               break;
               case 2:
                  foundDegraded = true;
                 redundancyOptimal = false;
               break;
               default:
                 redundancyOptimal = false;
               break;
            }
         }
         
         // An empty group can always be deleted but not initialized or have its ownership changed.
         // It also counts as redundancy-optimal, so the RAID change stays available.
         if (volumes.length == 0)
         {
            allVolumesInDelete = false;
            redundancyOptimal = true;
            initializeVolumeGroupEnabled = false;
            set(DELETE_VOLUME_GROUP, true);
            set(INITIALIZE_VOLUME_GROUP, false);
            set(MENU_CHANGE_OWNERSHIP, false);
         }
      }

      // Any non-optimal volume blocks RAID changes, capacity expansion and defragmentation
      // together.
      if (!redundancyOptimal)
      {
         set(MENU_CHANGE_RAID, false);
         set(ADD_FREE_CAPACITY, false);
         set(DEFRAG_VOLUME_GROUP, false);
      }
      else
      {
         set(MENU_CHANGE_RAID, true);
      }

      set(CHECK_REDUNDANCY, isCheckRedundancyAllowed(volumeGroup, foundOptimal, foundDegraded));
      
      // Portable volume groups are available unless the disabling component is present
      boolean portableVGEnabled = !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP);
      
      // Enable and disable different menu options depending on the state of the volume group
      switch (volumeGroup.getState().getValue())
      {
         // In state 4 the bits from setAll() and the checks above survive. Only import and,
         // conditionally, export and delete are turned off here.
         case 4:
            set(IMPORT_VOLUME_GROUP, false);
            
            if (!portableVGEnabled)
            {
               set(EXPORT_VOLUME_GROUP, false);
            }
            // Deletion is disabled when every volume has volume role 2
            if (allVolumesInDelete)
               set(DELETE_VOLUME_GROUP, false);
         break;
         case 1:
         case 2:
         case 3:
            // clear() wipes everything decided so far. Later steps can still set the ownership A/B
            // bits, the RAID 6 bit and, for state 5, REPLACE_DRIVES again.
            clear();
            if (portableVGEnabled)
            {
               set(IMPORT_VOLUME_GROUP, true);
            }
         break;
         case 5:
         case 6:
         case 7:
            clear();
            set(DELETE_VOLUME_GROUP, true);
         break;
         default:
            clear();
         break;
      }
      
      set(CHANGE_OWNERSHIP_A, false);
      set(CHANGE_OWNERSHIP_B, false);
      
      // Enable ownership change to each controller that is optimal and active
      for (int i=0; i < controllerInfos.length; i++)
      {
         if ((controllerInfos[i].getPhysicalLocation().getSlot() == 1) &&
             (controllerInfos[i].getStatus().getValue() == 1) &&
             (controllerInfos[i].getActive()))
         {
            m_BitSet.set(CHANGE_OWNERSHIP_A);
         }
         else if ((controllerInfos[i].getPhysicalLocation().getSlot() == 2) &&
                  (controllerInfos[i].getStatus().getValue() == 1) &&
                  (controllerInfos[i].getActive()))
         {
            m_BitSet.set(CHANGE_OWNERSHIP_B);
         }
         else
         {
            m_BitSet.clear(MENU_CHANGE_OWNERSHIP);
            break;
         }
      }
      // Fetched unconditionally, so CHANGE_RAID_6 may be set even after an earlier clear() in a
      // non-optimal state.
      final FeatureView featureView = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(18);
      
      // Change to RAID 6 is only enabled when feature 18 is enabled
      if ((featureView != null) &&
          (featureView.isEnabled()))
      {
         m_BitSet.set(CHANGE_RAID_6);
      }
      else
      {
         m_BitSet.clear(CHANGE_RAID_6);
      }
   
      boolean unassignedDrivesExist = false;

      DriveInfo[] allDrives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
      
      // An available drive counts as unassigned; one such drive is enough to stop the scan.
      for (int i=0; i < allDrives.length ; i++)
      {
         if (allDrives[i].getAvailable())
         {
            unassignedDrivesExist = true;
            break;
         }
      }

      // If there are no unassigned drives then there is no point in allowing the free
      // capacity to be allocated
      if (!unassignedDrivesExist)
         set(ADD_FREE_CAPACITY, false);
      
      // Securing drives needs all four conditions: state 4, redundancy optimal, security type 2
      // and a lock key present on the array. Any one failing disables it.
      if ((volumeGroup.getState().getValue() != 4) ||
          (redundancyOptimal == false) ||
          (volumeGroup.getSecurityType().getValue() != 2) ||
          (m_StorageArrayFacade.getStorageArrayInfo().getSecurityLockKey() != true))
      {
         set(SECURE_DRIVES, false);
      }
      
      // A copy in progress on any volume blocks changes to the volume group
      
      boolean operationInProgress = false;
      
      // The scan stops at the first volume with a copy in progress. Offline and role 5/6 checks
      // are therefore only applied to volumes before it.
      for (int i=0; i < volumes.length; i++)
      {
         if (!isCopyInProgress(volumes[i])) 
         {
            if (volumes[i].getOffline())
               set(MENU_CHANGE_OWNERSHIP, false);
            if (volumes[i].hasVolumeRole(5)  || volumes[i].hasVolumeRole(6))
            {
               set(SECURE_DRIVES, false);
            }
         }
         else
         {
            operationInProgress = true;
            break;
         }
      }

      // With a copy active, these structural changes are disabled regardless of what the earlier
      // steps decided.
      if (operationInProgress)
      {
         set(ADD_FREE_CAPACITY, false);
         set(MENU_CHANGE_OWNERSHIP, false);

         set(DELETE_VOLUME_GROUP, false);
         set(INITIALIZE_VOLUME_GROUP, false);
         set(MENU_CHANGE_RAID, false);
      }
      
      // Applied last among the RAID checks, so an invalid configuration overrides the enabling
      // done for optimal redundancy.
      if (!isConfigurationValid(storageArrayInfo))
      {
         set(MENU_CHANGE_RAID, false);
      }

      // This volume group is only eligible for replacement if it needs it
      set(REPLACE_DRIVES, false);
      // REPLACE_DRIVES was just forced off and is only turned back on for states 4 and 5. Every
      // other state keeps it disabled.
      switch (volumeGroup.getState().getValue())
      {
         case 4:
         case 5:
 
            DriveInfo[] failedOrMissingDrives             = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
            DriveInfo[] failedOrMissingVirtualDrives      = m_StorageArrayFacade.getStorageArrayInfo().getVirtualDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
 
            for (int i=0; i < failedOrMissingDrives.length; i++)
            {
               // A null entry in the group's drive array stands for a missing drive and is enough
               // on its own to allow replacement.
               if (failedOrMissingDrives[i] == null)
               {
                  // Missing drives are eligible for replacement
                  set(REPLACE_DRIVES, true);
                  break;
               }
               else if (failedOrMissingDrives[i].getStatus().getValue() == 2 ||
                        failedOrMissingDrives[i].getStatus().getValue() == 6 ||
                        failedOrMissingDrives[i].getHotSpare())
               {
                  // Drives with status 2 or 6 and hot spares are eligible for replacement
                  set(REPLACE_DRIVES, true);
                  break;
               }
            }

            // Runs even when the physical drive loop already enabled replacement; setting the bit
            // again changes nothing.
            for (int i=0; i < failedOrMissingVirtualDrives.length; i++)
            {
               if (failedOrMissingVirtualDrives[i].getStatus().getValue() == 6)
               {
                  // Virtual drives with status 6 are eligible for replacement
                  set(REPLACE_DRIVES, true);
                  break;
               }
            }
       
         break;

      }
      
      return m_BitSet;
   }

   /* 
    * The configuration is valid when feature 8 is absent or fully compliant
    * and the system configuration is not flagged as invalid
    */
   private boolean isConfigurationValid(StorageArrayInfo storageArrayInfo)
   {
      // A null feature view counts as compliant. The configuration is rejected only when the
      // feature exists without full compliance, or when the array reports an invalid system
      // configuration.
      FeatureView featureView = storageArrayInfo.getFeatureView(8);

      if ((featureView != null && !featureView.isFullyCompliant()) || storageArrayInfo.getInvalidSystemConfig())
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   /**
    * Checks copies involving the volume itself only when it has role 3 or 4. Each of its snapshots
    * is then checked against the copy records of that snapshot, using the snapshot's own
    * reference.
    */
   private boolean isCopyInProgress(VolumeInfo volume)
   {
      ManagementObjectReference thisVolumeRef = volume.getReference();
      SnapshotVolumeInfo[] snapshotVolumeInfos = volume.getSnapshots();
      VolumeCopyInfo[] volumeCopyInfos = null;
      
      if (volume.hasVolumeRole(3) ||
          volume.hasVolumeRole(4))
      {
         volumeCopyInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(volume.getSymbolReference());
         if (isCopyInProgress(volumeCopyInfos,thisVolumeRef))
            return true;           
      }
      
      // Check all the associated snapshots

      if (snapshotVolumeInfos != null)
      {
         for(int i=0; i < snapshotVolumeInfos.length; i++)
         {
            thisVolumeRef = snapshotVolumeInfos[i].getReference();
            // Returns on the first snapshot found in an active copy, so later snapshots are not
            // queried.
            if (isCopyInProgress(m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(snapshotVolumeInfos[i].getSymbolReference()),thisVolumeRef))
               return true;
         }
      }
      
      return false;
   }

   /**
    * A copy record matches when its source or target holds the very same reference object as
    * volRef, since == compares identity. Statuses 1, 4 and 5 count as in progress. A null array
    * means no copies, giving false.
    */
   private boolean isCopyInProgress(VolumeCopyInfo[] volumeCopyInfos,ManagementObjectReference volRef)
   {
      int volumeCopyStatus;
      
      if (volumeCopyInfos != null)
      {
         for(int i=0; i < volumeCopyInfos.length; i++)
         {
            if (((VolumeInterface)volumeCopyInfos[i].getSourceObjectInfo()).getReference() == volRef ||
                ((VolumeInterface)volumeCopyInfos[i].getTargetObjectInfo()).getReference() == volRef)
            {
               volumeCopyStatus = volumeCopyInfos[i].getStatus().getValue();
               if (volumeCopyStatus == 1 ||
                   volumeCopyStatus == 5 ||
                   volumeCopyStatus == 4)
               {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Returns false for RAID 0 and true as soon as any volume was optimal. Without an optimal
    * volume, only RAID 6 with a degraded volume qualifies, and then only if at most one drive in
    * the group is missing or not status 1.
    */
   private boolean isCheckRedundancyAllowed(VolumeGroupInfo volumeGroupInfo, boolean foundOptimal, boolean foundDegraded)
   {
      DriveInfo[] driveInfosInVolumeGroup = null;
      int raidLevel = volumeGroupInfo.getRaidLevel().getValue();
      
      if (raidLevel == 0)
         return false;
         
      if (foundOptimal)
         return true;

      if (raidLevel != 6)
         return false;
      
      if (!foundDegraded)
         return false;
      
      driveInfosInVolumeGroup = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
      int numberInBadState = 0;
      // Example: drive statuses [1, 2, 1, 1] give a count of 1, so the check is allowed. Statuses
      // [2, null] reach 2 and return false at once.
      for (int i=0; i < driveInfosInVolumeGroup.length; i++)
      {
         // A missing drive counts as being in a bad state
         if (driveInfosInVolumeGroup[i] == null || driveInfosInVolumeGroup[i].getStatus().getValue() != 1)
         {
            if (++numberInBadState > 1)
               return false;
         }
      }

      return true;
   }
}

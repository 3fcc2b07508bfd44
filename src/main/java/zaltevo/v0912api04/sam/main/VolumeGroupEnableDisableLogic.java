/*
 * Decides which volume-group actions a menu may offer by filling an inherited BitSet whose bit
 * indexes are the public constants declared here. getBitSet reads live state through the facade:
 * the group's volumes, their snapshots and volume copies, the controllers, the drives and the
 * isMDTOptimal flag. It starts from setAll and then sets or clears bits in a fixed order, so later
 * steps override earlier ones. MENU_CHANGE_VG is derived last from two other bits. Any selection
 * that is not a VolumeGroup yields a cleared set. The two isCopyInProgress overloads scan copy
 * records for a volume and for each of its snapshots.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.symbol.VolumeGroup;
import zaltevo.v0912api04.symbol.VolumeRef;

import java.util.BitSet;

/**
 * This class is used to enabled / disable the action related objects.
 *
 */
public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic {

    /**
     * Source of all array state read by getBitSet and isCopyInProgress; it is queried afresh on
     * every call, so no array data is cached in this class.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Bit indexes into the inherited bit set, one per menu entry; VolumeGroupMenu looks bits up by
     * these constants, so each index must stay unique.
     */
    public static final int VOLUME_GROUP_LOCATE = 0;
    public static final int MENU_CHANGE_OWNERSHIP = 1;
    public static final int CHANGE_OWNERSHIP_A = 2;
    public static final int CHANGE_OWNERSHIP_B = 3;
    public static final int MENU_CHANGE_RAID = 4;
    public static final int CHANGE_RAID_0 = 5;
    public static final int CHANGE_RAID_1 = 6;
    public static final int CHANGE_RAID_3 = 7;
    public static final int CHANGE_RAID_5 = 8;
    public static final int DELETE_VOLUME_GROUP = 9;
    public static final int DEFRAG_VOLUME_GROUP = 10;
    public static final int MENU_PLACE = 11;
    public static final int PLACE_ONLINE = 12;
    public static final int PLACE_OFFLINE = 13;
    public static final int INITIALIZE_VOLUME_GROUP = 14;
    public static final int REVIVE_VOLUME_GROUP = 15;
    public static final int CHECK_REDUNDANCY = 16;
    public static final int ADD_FREE_CAPACITY = 17;
    public static final int PLACE_ONLINE_SELECTED = 18;
    public static final int PLACE_OFFLINE_SELECTED = 19;
    public static final int MENU_CHANGE_VG = 20;

    /**
     * The constructor
     */
    public VolumeGroupEnableDisableLogic(StorageArrayFacade storageArrayFacade) {
       m_StorageArrayFacade = storageArrayFacade;
    }

    /** 
     *
     * Overriden BitSet 
     */
    public BitSet getBitSet(Object selection) {
   
         DriveInfo[] driveInfos = null;

        // With no volumes the flags keep these starting values: statusOptimal and
        // DeleteVolumeGroupEnableFlag stay true, the other two stay false.
        // DeleteVolumeGroupEnableFlag affects only INITIALIZE_VOLUME_GROUP.
        boolean statusOptimal = true,atLeastOneOptimalStatus = false,DeleteVolumeGroupEnableFlag = true, anyCompleteStatus = false;
        driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        ControllerInfo[] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        VolumeGroup volumeGroup = null;
        VolumeInfo volumeInfos[] = null;

        // Slot numbers matched against each ControllerInfo physical location to decide which
        // ownership target bit to set.
        int slot_A = 1;
        int slot_B = 2;
        // Stays true only if every volume in the group has type 2, or if the group has no volumes;
        // in that case an online group loses DELETE_VOLUME_GROUP.
        boolean allOffline = true;
        // Read once here and applied only at the very end, after every other step that could set
        // MENU_CHANGE_RAID.
        boolean check = m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal();

        if(selection != null && selection instanceof VolumeGroup) {
             // this is to tell the default action listener that
             // there is an active selection of the volume group.
          
           set(MENU_PLACE, true);

           // There is an active selection for the volume group. 
           // So enable all the menu items.
           
           volumeGroup = (VolumeGroup)selection;
           // Every later set or clear in this branch works on top of setAll, so it must run before
           // them.
           setAll();
           // The status loop below walks this array, and the copy-in-progress loop walks it again
           // later.
           volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

           for(int i = 0; i < volumeInfos.length; i++)
           { 

            // Volume group deletion stays allowed only while some volume is
            // not of type 2.
     	    
     	    if(volumeInfos[i].getVolumeType() != 2)
     	    {
    	         allOffline = false;
     	    }
             // If any volume in the volume group is a repository volume or is the
             // source of a (concurrent) volume copy, then, we can't
             // allow initialization of any of the volumes in the volume group.
            
             if(DeleteVolumeGroupEnableFlag && volumeInfos[i].isRepository() ) 
            {     
                // Once the flag is false, all three checks are skipped for the remaining volumes,
                // so INITIALIZE_VOLUME_GROUP is cleared at most once.
                DeleteVolumeGroupEnableFlag = false;
                set(INITIALIZE_VOLUME_GROUP, false);	

            }else if(DeleteVolumeGroupEnableFlag && (volumeInfos[i].hasVolumeRole(0) || volumeInfos[i].hasVolumeRole(1) || volumeInfos[i].getVolumeType() == 2)) {
                // A volume with role 0 or role 1, or with type 2, blocks initialization the same
                // way a repository volume does.
                DeleteVolumeGroupEnableFlag = false;
                set(INITIALIZE_VOLUME_GROUP, false);
            }
           
            // Initializing any volume that is the base volume of a snapshot
	    // group, is not allowed either..
            
            else if(DeleteVolumeGroupEnableFlag && volumeInfos[i].isBaseVolume()) 
            {
                VolumeRef baseVolumeRef = volumeInfos[i].getVolumeRef();
                SnapshotVolumeInfo snapshotVolumeInfos[] = m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(baseVolumeRef);

                // A base volume blocks initialization only when at least one snapshot volume is
                // recorded for it; an empty array leaves the flag true.
                if(snapshotVolumeInfos.length > 0)
                {
                    DeleteVolumeGroupEnableFlag = false;
                    set(INITIALIZE_VOLUME_GROUP, false);
                }
            }
    	    
    	    // Example: statuses 1, 1, 3 give anyCompleteStatus true, statusOptimal false because
    	    // the 3 is not 1, and atLeastOneOptimalStatus true.
    	    int volumeState = volumeInfos[i].getStatus().getValue();
            if(volumeState == 1) 
               anyCompleteStatus = true;
            else
               statusOptimal = false;
            if( volumeState == 3)
                atLeastOneOptimalStatus =true;
    	  }    
        
          // statusOptimal survives only when every volume reported status value 1. A single other
          // value disables RAID change, add free capacity and defragmentation.
          if(statusOptimal == false ) {
            set(MENU_CHANGE_RAID, false);
            set(ADD_FREE_CAPACITY, false);
            set(DEFRAG_VOLUME_GROUP, false);
          } else if(statusOptimal)
            set(MENU_CHANGE_RAID, true);

    	
         // CHECK_REDUNDANCY needs at least one volume with status 1, and REVIVE_VOLUME_GROUP needs
         // one with status 3; an empty group clears both.
         if(anyCompleteStatus == false)
    	    set(CHECK_REDUNDANCY, false);

    	 if(atLeastOneOptimalStatus == false)
    	    set(REVIVE_VOLUME_GROUP , false);

    
            //diable all programatically disabled objects
	    if(volumeGroup.getOffline())
        {
	
	        set(MENU_CHANGE_RAID, false);
	        set(MENU_CHANGE_OWNERSHIP, false);
	        set(ADD_FREE_CAPACITY, false);
		set(DEFRAG_VOLUME_GROUP, false);
		set(PLACE_OFFLINE, false);
		set(PLACE_ONLINE, true);
	    set(INITIALIZE_VOLUME_GROUP, false);
	    set(REVIVE_VOLUME_GROUP, false);
	    set(DELETE_VOLUME_GROUP, false);
        set(PLACE_ONLINE_SELECTED, false);
        set(PLACE_OFFLINE_SELECTED, true);	
       }
	else
	{
		set(PLACE_ONLINE, false);
		set(PLACE_OFFLINE, true);
        set(MENU_CHANGE_OWNERSHIP, true);
        set(PLACE_ONLINE_SELECTED, true);
        set(PLACE_OFFLINE_SELECTED, false);
	// Reached only for an online group. Delete is cleared when every volume has type 2 or when
	// there are no volumes.
	if(allOffline)
	   set(DELETE_VOLUME_GROUP, false);       
	}
	
    	// RAID level value 0 clears CHECK_REDUNDANCY whatever the volume statuses; other levels
    	// keep the value computed above.
    	switch((volumeGroup.getRaidLevel()).getValue()) 
        {

             case 0:
                 set(CHECK_REDUNDANCY, false);
                 break;
     	    
             default:
                 break;

         }

	// Other disabled (object) features
     
        set(CHANGE_OWNERSHIP_A, false);
    	set(CHANGE_OWNERSHIP_B, false);


        // Check for the controllers availability for enabling change ownership
        for (int i=0; i< controllerInfos.length; i++) {
            // A controller in slot 1 or 2 enables its ownership target only if its status value is
            // 1 and it is active. The first controller failing both tests clears
            // MENU_CHANGE_OWNERSHIP and ends the loop, so later controllers are never examined.
            // Example: slot 1 healthy and slot 2 inactive give A set, B clear and the ownership
            // menu off.
            if( controllerInfos[i].getPhysicalLocation().getSlot() == slot_A  
                              && controllerInfos[i].getStatus().getValue() == 1 && controllerInfos[i].getActive()) 
            {
              super.m_BitSet.set(CHANGE_OWNERSHIP_A);
            } 
            else if(controllerInfos[i].getPhysicalLocation().getSlot() == slot_B 
                                   && controllerInfos[i].getStatus().getValue() == 1 && controllerInfos[i].getActive()) 
            {
              super.m_BitSet.set(CHANGE_OWNERSHIP_B);
            }
                     else 
            {
              super.m_BitSet.clear(MENU_CHANGE_OWNERSHIP);
              break;
            }

        }
	
	    // Disable the Add free capacity menu option when no drive is available
	    boolean availableDrives = false;
        // ADD_FREE_CAPACITY survives only if some drive reports itself available; the loop stops
        // at the first such drive.
        driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
	    for( int i = 0 ; i <  driveInfos.length; i++) {
            if(driveInfos[i].getAvailable())
            {
                availableDrives = true;
                break;
            }
        }
        if(availableDrives == false)
            set(ADD_FREE_CAPACITY,false);		

	// A volume copy in progress on any volume locks the group's modifying actions
 	for(int i =0 ; i< volumeInfos.length; i++)
     {
           // The first volume with a copy in progress clears the modifying actions and ends the
           // loop. The offline check is then skipped for later volumes, but ownership is already
           // cleared by this branch.
           if (isCopyInProgress(volumeInfos[i])) 
          {

		   set(ADD_FREE_CAPACITY, false);
		   set(MENU_CHANGE_OWNERSHIP, false);
		   set(DELETE_VOLUME_GROUP, false);
	           set(INITIALIZE_VOLUME_GROUP, false);
		   set(MENU_CHANGE_RAID, false);
		   break;

       }
	 else
	    {
           // An offline volume with no copy in progress still blocks ownership changes for the
           // whole group.
           if(volumeInfos[i].getOffline())
           {
               set(MENU_CHANGE_OWNERSHIP,false);
	     }
	   }
      }
		   if(!check)
		        set(MENU_CHANGE_RAID,false);
           // Must follow every step that can change MENU_CHANGE_RAID or MENU_CHANGE_OWNERSHIP. The
           // Change menu stays enabled while at least one of the two is set.
           if(!((AbstractEnableDisableLogic)this).getBit(MENU_CHANGE_RAID) && !((AbstractEnableDisableLogic)this).getBit(MENU_CHANGE_OWNERSHIP))
	        set(MENU_CHANGE_VG,false);
	   else
	        set(MENU_CHANGE_VG,true);
    
	}
	else
	{
	   // Reached for a null selection or for any non-VolumeGroup object; every bit is cleared, so
	   // every action is disabled.
	   clear();
           return super.m_BitSet;	
	}
  	
        return super.m_BitSet;
    
    }
    
    /**
     * Checks the volume's own copies only when it has role 2 or role 3, then checks the copies of
     * each of its snapshots. The first copy in progress ends the search with true; a null snapshot
     * array skips the second part.
     */
    private boolean isCopyInProgress(VolumeInfo vInfo) {
      // first check if this volume is source or target of a copy in process
     SnapshotVolumeInfo[] snapshotVolumeInfos = vInfo.getSnapshots();
     VolumeCopyInfo[] volCopyInfos = null;
     if (vInfo.hasVolumeRole(2)
         || vInfo.hasVolumeRole(3)) {
       volCopyInfos = m_StorageArrayFacade.getStorageArrayInfo()
             .getVolumeCopyInfosFor(vInfo.getSymbolReference());
       if (isCopyInProgress(volCopyInfos, vInfo.getReference())) return true;
     }
     // then, check the copies involving its snapshots
     if (snapshotVolumeInfos != null) {
       for (int i = 0; i < snapshotVolumeInfos.length; i++) {
         volCopyInfos = m_StorageArrayFacade.getStorageArrayInfo()
               .getVolumeCopyInfosFor(snapshotVolumeInfos[i].getSymbolReference());
         if (isCopyInProgress(volCopyInfos, snapshotVolumeInfos[i].getReference())) return true;
       }
     }
     return false;
  }

  /**
   * Matches copy records by reference identity using ==, not equals, so objRef must be the very
   * object held by the record's source or target. A matching record counts as in progress when its
   * status value is 1, 4 or 5. A null array or no match returns false.
   */
  private boolean isCopyInProgress(VolumeCopyInfo[] vcInfos, ManagementObjectReference objRef) {
    int status = 0;
    if (vcInfos != null) {
      for (int i=0; i<vcInfos.length; i++) {
        if (((VolumeInterface)vcInfos[i].getSourceObjectInfo()).getReference() == objRef
            || ((VolumeInterface)vcInfos[i].getTargetObjectInfo()).getReference() == objRef) {
          status = vcInfos[i].getStatus().getValue();
          if (status == 1
            || status == 5
              || status == 4) {
            return true;
          }
        }
      }
    }
    return false;
  }

}

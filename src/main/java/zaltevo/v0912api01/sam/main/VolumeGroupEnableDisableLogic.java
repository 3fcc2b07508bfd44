/*
 * Computes which volume group actions are enabled, as a bit set indexed by the constants below.
 * For a selected VolumeGroup, getBitSet starts from the inherited setAll() and then switches bits
 * according to the group's volumes, its offline flag and RAID level, the controllers' slots and
 * states, free drives, copy activity and the array's MDT state; any other selection clears the
 * set. The two isCopyInProgress overloads let it check each volume's own copy pairs and the copy
 * pairs of its snapshots. Later steps override earlier ones, so the order of the checks decides
 * the final bits.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumeRef;

import java.util.BitSet;

public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
	/**
	 * Bit indexes read back through getBit; the MENU_* entries gate submenus, the others single
	 * menu items.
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
	public static final int REVIVE_VOLUME_GROUP=15;
	public static final int CHECK_REDUNDANCY=16;
	public static final int ADD_FREE_CAPACITY=17;
	public static final int PLACE_ONLINE_SELECTED=18;
	public static final int PLACE_OFFLINE_SELECTED=19;
	public static final int MENU_CHANGE_VG=20;
	
	/**
	 * Source of all array state; each getStorageArrayInfo() call is read anew, and this class
	 * keeps no copy of it.
	 */
	private StorageArrayFacade m_StorageArrayFacade;

	public VolumeGroupEnableDisableLogic(StorageArrayFacade faca)
	{
		m_StorageArrayFacade = faca;
	}
	
	public BitSet getBitSet(Object selectedObject)
	{
		VolumeInfo [] volumeInfos;
		// allVolumesOnline starts true, so an empty group counts as all online;
		// healthyBaseWithNoCopyInProgress stays false once cleared, which skips the remaining
		// initialize checks for later volumes.
		boolean allVolumesOnline = true,	
				anyVolumesOnline = false,
				anyVolumesFailed = false,
				healthyBaseWithNoCopyInProgress = true;
		boolean baseVolumePresent = false;
		DriveInfo[] driveInfos = (m_StorageArrayFacade.getStorageArrayInfo()).getDriveInfos();
		ControllerInfo[] controllerInfos = (m_StorageArrayFacade.getStorageArrayInfo()).getControllerInfos();
		
		boolean mdtOptimal = m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal();
		
		if(selectedObject != null && selectedObject instanceof VolumeGroup)
		{
			set(MENU_PLACE, true);
			VolumeGroup volGroup = ((VolumeGroup)selectedObject);
			setAll();
				
			volumeInfos = (m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGroup.getVolumeGroupRef()));
				
			int j = 0;
			baseVolumePresent = false;
			
			// One pass over the group's volumes collects the status flags, while the three
			// initialize checks run only until the first one fails.
			for(j = 0;j < volumeInfos.length;j++)
			{
				
				if(volumeInfos[j].getVolumeType() != 2)
				{
					baseVolumePresent = true;
				}
				if(healthyBaseWithNoCopyInProgress)
				{
					if(volumeInfos[j].isRepository())
					{
						healthyBaseWithNoCopyInProgress = false;
						set(INITIALIZE_VOLUME_GROUP, false);
					}
				}
				
				if(healthyBaseWithNoCopyInProgress)
				{
					if(volumeInfos[j].hasVolumeRole(0) || 
					   volumeInfos[j].hasVolumeRole(1) ||
					   volumeInfos[j].getVolumeType() == 2 )
					{
						healthyBaseWithNoCopyInProgress = false;
						set(INITIALIZE_VOLUME_GROUP, false);
					}
				}
				if(healthyBaseWithNoCopyInProgress)
				{
					if(volumeInfos[j].isBaseVolume())
					{
						VolumeRef volRef = volumeInfos[j].getVolumeRef();
						
						SnapshotVolumeInfo[] snapshots = m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volRef);
						
						if(snapshots.length > 0)
						{
							healthyBaseWithNoCopyInProgress = false;
							set(INITIALIZE_VOLUME_GROUP, false);
						}
						
					}
				}
				// Status 1 counts as online and any other value clears allVolumesOnline; 3 also
				// marks a failure. Example: statuses {1, 3} give anyVolumesOnline and
				// anyVolumesFailed true and allVolumesOnline false.
				int status = (volumeInfos[j].getStatus()).getValue();
				if(status == 1)
				{
					anyVolumesOnline = true;
				}
				else
				{
					allVolumesOnline = false;
				}
				if(status == 3)
				{
					anyVolumesFailed = true;
				}
			}
			
			if(!allVolumesOnline)
			{
				set(MENU_CHANGE_RAID, false);
				set(ADD_FREE_CAPACITY, false);
				set(DEFRAG_VOLUME_GROUP,false);
			}
			else if(allVolumesOnline)
			{
				set(MENU_CHANGE_RAID, true);
			}
			
			if(!anyVolumesOnline)
			{
				set (CHECK_REDUNDANCY,false);
			}
			
			
			if(!anyVolumesFailed)
			{
				set (REVIVE_VOLUME_GROUP, false);
			}
			
			// An offline group overrides most earlier results: only placing it online stays
			// possible, and delete is off even when a base volume exists.
			if(volGroup.getOffline())
			{
				set (MENU_CHANGE_RAID,false);
				set (MENU_CHANGE_OWNERSHIP, false);
				set (ADD_FREE_CAPACITY,false);
				set (DEFRAG_VOLUME_GROUP,false);
				set (PLACE_ONLINE, true);
				set (PLACE_OFFLINE, false);
				set (INITIALIZE_VOLUME_GROUP,false);
				set (REVIVE_VOLUME_GROUP,false);
				set (DELETE_VOLUME_GROUP,false);
				set (PLACE_ONLINE_SELECTED,false);
				set (PLACE_OFFLINE_SELECTED,true);
				
			}
			else
			{
				set (PLACE_ONLINE, false);
				set (PLACE_OFFLINE, true);
				set (MENU_CHANGE_OWNERSHIP, true);
				set (PLACE_ONLINE_SELECTED,true);
				set (PLACE_OFFLINE_SELECTED,false);					
				// A group whose volumes all have type 2, or that has no volumes, keeps delete
				// disabled while online.
				if(!baseVolumePresent)
				{
					set (DELETE_VOLUME_GROUP,false);
				}
			}
			
			int raidCount = volGroup.getRaidLevel().getValue();
			
			// Only RAID 0 changes anything here, by disabling the redundancy check; levels 1, 3, 5
			// and any other value leave the bits as they are.
			switch(raidCount)
			{
				case 0:
				{
					set (CHECK_REDUNDANCY,false);
					break;
				}
				case 1:
				{
					break;
				}
				case 3:
				{
					break;
				}
				case 5:
				{
					break;
				}
				default:
				{
					break;
				}
			}
			
			
			// Both ownership targets start off and are switched on per qualifying controller.
			set (CHANGE_OWNERSHIP_A,false);
			set (CHANGE_OWNERSHIP_B,false);
			
			// A controller qualifies for its slot when its status is 1 and it is active. The first
			// controller that fails this, or sits in another slot, disables the ownership menu and
			// ends the loop, so controllers after it are not examined.
			for(int s=0;s<controllerInfos.length;s++)
			{
				if((controllerInfos[s].getPhysicalLocation().getSlot() == 1)&&
					((controllerInfos[s].getStatus()).getValue() == 1) && 
				   ((controllerInfos[s].getActive())))
				{
					m_BitSet.set(CHANGE_OWNERSHIP_A);
				}
				else if((controllerInfos[s].getPhysicalLocation().getSlot() == 2)&&
						((controllerInfos[s].getStatus()).getValue() == 1) && 
						((controllerInfos[s].getActive())))
				{
					m_BitSet.set(CHANGE_OWNERSHIP_B);
				}
				else
				{
					m_BitSet.clear(MENU_CHANGE_OWNERSHIP);
					
					break;
				}					
			}
			
			//Check if any Free Drives available or not for Add Free Capacity
			driveInfos = (m_StorageArrayFacade.getStorageArrayInfo()).getDriveInfos();
			int cntFreeDrive =0;
			// Stops at the first available drive, so cntFreeDrive ends as 0 or 1; only zero
			// matters below.
			for(int ci=0;ci<driveInfos.length;ci++)
			{
				if(!driveInfos[ci].getAvailable())
				{
					
				}
				else
				{
					cntFreeDrive++;
					break;
				}
			}
			
			//If No Free Drives Available
			if(cntFreeDrive == 0)
			{
				set (ADD_FREE_CAPACITY, false);
			}				
			
			//A copy in progress
			for(int g=0;g<volumeInfos.length;g++)
			{
				if (isCopyInProgress(volumeInfos[g]))
				{
					set(ADD_FREE_CAPACITY, false);
					set(MENU_CHANGE_OWNERSHIP,false);
					set(DELETE_VOLUME_GROUP, false);
					set(INITIALIZE_VOLUME_GROUP, false);
					set(MENU_CHANGE_RAID, false);
					break;
				}
				
				if(volumeInfos[g].getOffline())
				{
					set (MENU_CHANGE_OWNERSHIP, false);
				}
			}
			
			
			// Applied late so that it wins over the earlier enabling of MENU_CHANGE_RAID by the
			// all-online test.
			if( !mdtOptimal )
			{
				set( MENU_CHANGE_RAID, false );
			}
		
			// The Change parent menu stays enabled while at least one of its two submenus is
			// enabled.
			if( !(getBit( MENU_CHANGE_RAID ) ||
				  getBit( MENU_CHANGE_OWNERSHIP ) ) )
			{
				set( MENU_CHANGE_VG, false );
			}
			else
			{
				set( MENU_CHANGE_VG, true );
			}
			
			
			return m_BitSet;
		}
		else
		{
			// Any selection that is not a VolumeGroup, including null, returns a cleared set.
			clear();
			return m_BitSet;
		}
	}
	
	/**
	 * Reports a copy in progress for the volume itself, when it has role 2 or 3, or for any of its
	 * snapshots; a null snapshot array is treated as having none.
	 */
	private boolean isCopyInProgress(VolumeInfo volInfo)
	{
		SnapshotVolumeInfo[]  snapshots = volInfo.getSnapshots();
		VolumeCopyInfo[]    volumeCopies = null;
	
		//check the volume's own copy pairs
		if(volInfo.hasVolumeRole(2) ||
		   volInfo.hasVolumeRole(3))
		{
			volumeCopies = (m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(volInfo.getSymbolReference()));
			if (isCopyInProgress(volumeCopies, volInfo.getReference()))
			{
				return true;
			}
		}
							
		if(snapshots != null)

		{
			for (int i=0; i<snapshots.length; i++)
			{
				volumeCopies = (m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(snapshots[i].getSymbolReference()));
				if (isCopyInProgress(volumeCopies, snapshots[i].getReference() ))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Scans the copy pairs for one whose source or target reference is the same object as volRef
	 * and whose status is 1, 4 or 5; a null array yields false.
	 */
	private boolean isCopyInProgress(VolumeCopyInfo[] volumeCopies, ManagementObjectReference volRef)
	{
		int status = 0;
		if (volumeCopies != null)
		{
			for (int i=0; i<volumeCopies.length; i++)
			{
				if( ((VolumeInterface)volumeCopies[i].getSourceObjectInfo()).getReference() == volRef ||
						((VolumeInterface)volumeCopies[i].getTargetObjectInfo()).getReference() == volRef )
				{
							
					status = (volumeCopies[i].getStatus()).getValue();
					if(status == 1 ||
					   status == 5 ||
					   status == 4)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
}

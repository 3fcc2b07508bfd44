/*
 * Computes which volume group menu actions are enabled, as a BitSet indexed by the public
 * constants. The input may be a selection event, a VolumeGroupInfo or a VolumeGroup. Drive,
 * unconfigured-node and organizer selections decide only CREATE_VOLUME_GROUP and return at once.
 * For a volume group, getBitSet starts with every bit set and then narrows the result. It checks
 * the group's volumes, the group state, controller slots, array features, free drives, security,
 * copies in progress, configuration validity and replace-drive candidacy. All results are written
 * into the inherited m_BitSet, and that same object is returned.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupState;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.util.BitSet;

public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
	/**
	 * Each constant is a bit index into the BitSet returned by getBitSet.
	 */
	public static final int VOLUME_GROUP_LOCATE = 0;
	public static final int MENU_CHANGE_OWNERSHIP = 1;
	public static final int CHANGE_OWNERSHIP_A = 2;
	public static final int CHANGE_OWNERSHIP_B = 3;
	public static final int MENU_CHANGE_RAID = 4;
	public static final int CHANGE_RAID_0 = 5;
	public static final int CHANGE_RAID_1 = 6;
	public static final int CHANGE_RAID_5 = 7;
	public static final int CHANGE_RAID_6 = 8;
	public static final int DELETE_VOLUME_GROUP = 9;
	public static final int DEFRAG_VOLUME_GROUP = 10;
	public static final int INITIALIZE_VOLUME_GROUP = 11;
	public static final int CHECK_REDUNDANCY = 12;
	public static final int ADD_FREE_CAPACITY = 13;
	public static final int CREATE_VOLUME_GROUP = 14;
	public static final int RENAME_VOLUME_GROUP = 15;
	public static final int REPLACE_DRIVES = 16;
	public static final int SECURE_DRIVES = 17;
	public static final int EXPORT_VOLUME_GROUP = 18;
	public static final int IMPORT_VOLUME_GROUP = 19;
	public static final int VIEW_ASSOCIATED_COMPONENTS = 20;
	
	private StorageArrayFacade m_StorageArrayFacade = null;
	
	
	//////////////////////////////////////////////////////////////////////////
	
	public VolumeGroupEnableDisableLogic(StorageArrayFacade facade)
	{
		super();
		
		m_StorageArrayFacade = facade;
		return;
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	public BitSet getBitSet(Object infoObject)
	{
		
		// allVolumesOptimal, hasOnlyMirrorRepositories and isInitVGAllowed start true and are only
		// cleared; the optimal and degraded flags start false and are only set. Every path returns
		// the same m_BitSet object, so a result a caller kept from an earlier call changes on the
		// next call.
		boolean oneOrMoreVolumesOptimal = false;
		boolean oneOrMoreVolumesDegraded = false;
		boolean availableDrives = false;
		boolean allVolumesOptimal = true;
		boolean allDrivesAvailable = false;
		boolean hasOnlyMirrorRepositories = true;
		boolean isInitVGAllowed = true;
		
		VolumeGroupInfo volumeGroupInfo = null;
		VolumeInfo[] volumes = null;
		ControllerInfo[] controllers = null;
		SnapshotVolumeInfo[] snapshots = null;
		DriveInfo[] drives = null;
		
		int status = -1;
		
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		
		controllers = saInfo.getControllerInfos();
		
		VolumeRef volumeRef = null;
		
		if (infoObject instanceof SelectionEvent)
		{
			SelectionEvent event = (SelectionEvent) infoObject;
			
			if ( (event.getSelectionType() == SelectionEvent.SELECTION_DRIVE) ||
				(event.getSelectionType() == SelectionEvent.SELECTION_DRIVES) )
			{
				clear();
				drives = ((SelectionEvent) infoObject).getDrives();
				
				// allDrivesAvailable ends true only if every drive is available. For the states
				// available then unavailable, it goes true, then false, and the loop breaks. An
				// empty drive array leaves it false, so CREATE_VOLUME_GROUP stays cleared.
				for (int i = 0; i < drives.length; i++)
				{
					if (! drives[i].getAvailable())
					{
						allDrivesAvailable = false;
						break;
					}
					else
					{
						allDrivesAvailable = true;
					}
				}
				
				if (allDrivesAvailable)
				{
					m_BitSet.set(CREATE_VOLUME_GROUP, isConfigurationValid(saInfo));
				}
				
				return m_BitSet;
			}
			else if (event.getSelectionType() == SelectionEvent.SELECTION_UNCONFIGURED_NODE)
			{
				clear();
				
				m_BitSet.set(CREATE_VOLUME_GROUP, isConfigurationValid(saInfo));
				return m_BitSet;
			}
			// unassigned drive folder is selected
			//
			else if (event.getSelectionType() == SelectionEvent.SELECTION_VOLUME_GROUP_ORGANIZER)
			{
				clear();
				
				UnconfiguredCapacityList unconfiguredCapacity = new UnconfiguredCapacityList(saInfo.getDriveInfos());
				
				// Creation is allowed only when the unconfigured capacity list has exactly one
				// entry; zero entries, or two or more, leave it cleared.
				m_BitSet.set(CREATE_VOLUME_GROUP, unconfiguredCapacity.getUnconfiguredCapacity().size() == 1);
				
				return m_BitSet;
			}
		}
		
		// A SelectionEvent of any other type falls through to here and supplies its volume group;
		// any other object type leaves volumeGroupInfo null.
		if (infoObject instanceof VolumeGroupInfo)
		{
			volumeGroupInfo = (VolumeGroupInfo) infoObject;
		}
		else if (infoObject instanceof VolumeGroup)
		{
			volumeGroupInfo = saInfo.getVolumeGroupInfoFor(((VolumeGroup) infoObject).getVolumeGroupRef());
		}
		else if (infoObject instanceof SelectionEvent)
		{
			volumeGroupInfo = ((SelectionEvent) infoObject).getVolumeGroup();
		}
		
		// A missing group or a disk pool disables every action. Otherwise every action starts
		// enabled, except CREATE_VOLUME_GROUP, which only the selections above can enable.
		if ((volumeGroupInfo == null) || (volumeGroupInfo.isDiskPool()))
		{
			clear();
			return m_BitSet;
		}
		else
		{
			setAll();
			m_BitSet.clear(CREATE_VOLUME_GROUP);
		}
		
		volumes = saInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
		
		// Volumes are scanned only for a complete group; in other states the flags keep their
		// starting values and the state switch below decides.
		if (volumeGroupInfo.getState().getValue() == VolumeGroupState.VG_COMPLETE)
		{
			for (int i = 0; i < volumes.length; i++)
			{
				if (! volumes[i].hasVolumeRole(2))
				{
					hasOnlyMirrorRepositories = false;
				}
				
				// Once isInitVGAllowed is false, the remaining init checks, including the snapshot
				// lookup for base volumes, are skipped for later volumes.
				if (isInitVGAllowed && volumes[i].isRepository())
				{
					isInitVGAllowed = false;
					set(INITIALIZE_VOLUME_GROUP, false); // Can NOT init VG with repository volumes
				}
				
				if (isInitVGAllowed &&
					(volumes[i].hasVolumeRole(0) ||
					 volumes[i].hasVolumeRole(1) ||
					 volumes[i].hasVolumeRole(2)) )
				{
					isInitVGAllowed = false;
					set(INITIALIZE_VOLUME_GROUP, false); // Can NOT init VG with _EXT volumes
				}
				
				if (isInitVGAllowed && volumes[i].isBaseVolume())
				{
					// Can NOT init VG with base volumes AND associated snapshots
					//
					volumeRef = volumes[i].getVolumeRef();
					
					snapshots = m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volumeRef);
					
					if (snapshots.length > 0)
					{
						isInitVGAllowed = false;
						set(INITIALIZE_VOLUME_GROUP, false);
					}
				}
				
				// Status 1 sets oneOrMoreVolumesOptimal. Any other status clears
				// allVolumesOptimal, and status 2 also sets oneOrMoreVolumesDegraded.
				status = volumes[i].getStatus().getValue();
				
				if (status == 1)
				{
					oneOrMoreVolumesOptimal = true;
				}
				else
				{
					allVolumesOptimal = false;
					
					if (status == 2)
					{
						oneOrMoreVolumesDegraded = true;
					}
				}
			}
			
			// An empty complete group keeps DELETE_VOLUME_GROUP enabled. Clearing
			// hasOnlyMirrorRepositories, which is still true because no volume was scanned, stops
			// the mirror-repository check in the state switch from disabling deletion.
			if (volumes.length == 0)
			{
				set(DELETE_VOLUME_GROUP, true);
				hasOnlyMirrorRepositories = false;
				allVolumesOptimal = true;
				// Can NOT init a VG without volumes
				isInitVGAllowed = false;
				set(INITIALIZE_VOLUME_GROUP, false);
				// Can NOT change ownership of a VG without volumes
				set(MENU_CHANGE_OWNERSHIP, false);
			}
		}
		
		// When any scanned volume is not optimal, RAID change, adding capacity and defrag are
		// disabled; otherwise MENU_CHANGE_RAID is enabled here, though later steps can still clear
		// it.
		if (!allVolumesOptimal)
		{
			set(MENU_CHANGE_RAID, false);
			set(ADD_FREE_CAPACITY, false);
			
			// Can't expand or defrag if not all volumes are in an optimal state
			//
			set(DEFRAG_VOLUME_GROUP, false);
		}
		else
		{
			set(MENU_CHANGE_RAID, true);
		}
		
		set(CHECK_REDUNDANCY, isCheckRedundancyAllowed(volumeGroupInfo, oneOrMoreVolumesOptimal, oneOrMoreVolumesDegraded));
		
		// Portable export and import are available unless the variation factory reports the
		// component that disables them.
		boolean isPortableSupported = !VariationFactory.isComponentPresent(
			SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP);
		
		// Non-complete states call clear(), which drops everything enabled so far and keeps only
		// the actions listed for that state. Steps after this switch run for every state, so they
		// can still set bits after such a clear(), for example the ownership or RAID 6 bits.
		switch (volumeGroupInfo.getState().getValue())
		{
			case VolumeGroupState.VG_CONTINGENT:
			case VolumeGroupState.VG_EXPORTED:
			case VolumeGroupState.VG_FORCED:
				clear();
				if (isPortableSupported)
				{
					set(IMPORT_VOLUME_GROUP, true);
				}
				break;
			
			case VolumeGroupState.VG_COMPLETE:
				set(IMPORT_VOLUME_GROUP, false);
				if (!isPortableSupported)
				{
					set(EXPORT_VOLUME_GROUP, false);
				}
				
				if (hasOnlyMirrorRepositories)
				{
					// Can NOT delete mirror repositories
					
					set(DELETE_VOLUME_GROUP, false);
				}
				break;
			
			case VolumeGroupState.VG_PARTIAL:
			case VolumeGroupState.VG_INCOMPLETE:
				clear();
				set(DELETE_VOLUME_GROUP, true);
				set(VIEW_ASSOCIATED_COMPONENTS, true);
				break;
			case VolumeGroupState.VG_MISSING:
				clear();
				set(DELETE_VOLUME_GROUP, true);
				break;
			default:
				clear();
				break;
		}
		
		set(CHANGE_OWNERSHIP_A, false);
		set(CHANGE_OWNERSHIP_B, false);
		
		// Slot 1 enables CHANGE_OWNERSHIP_A and slot 2 enables CHANGE_OWNERSHIP_B, each only for
		// an optimal, active controller. The first controller that matches neither case disables
		// the whole ownership submenu and stops the scan, but a bit already set stays set.
		// Example: slot 1 optimal and active, then slot 2 inactive, leaves A set and
		// MENU_CHANGE_OWNERSHIP cleared.
		for (int i = 0; i < controllers.length; i++)
		{
			if ( (controllers[i].getPhysicalLocation().getSlot() == 1) &&
				(controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL) &&
				(controllers[i].getActive() == true) )
			{
				m_BitSet.set(CHANGE_OWNERSHIP_A);
			}
			else if ( (controllers[i].getPhysicalLocation().getSlot() == 2) &&
					(controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL) &&
					(controllers[i].getActive() == true) )
			{
				m_BitSet.set(CHANGE_OWNERSHIP_B);
			}
			else
			{
				// This assumes that there is ONLY 1 primary and 1 secondary controller
				//
				m_BitSet.clear(MENU_CHANGE_OWNERSHIP);
				break;
			}
		}
		
		// RAID 6 is offered only when feature view 18 exists and is enabled; this overwrites
		// whatever setAll or clear() left in that bit.
		if ( (m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(18) != null) &&
			(m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(18).isEnabled()) )
		{
			m_BitSet.set(CHANGE_RAID_6);
		}
		else
		{
			m_BitSet.clear(CHANGE_RAID_6);
		}
		
		// An available drive anywhere in the array, not only in this group, keeps
		// ADD_FREE_CAPACITY possible.
		availableDrives = false;
		
		drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
		
		for (int i = 0; i < drives.length; i++)
		{
			if (drives[i].getAvailable())
			{
				availableDrives = true;
				break;
			}
		}
		
		if (!availableDrives)
		{
			set(ADD_FREE_CAPACITY, false);
		}
		
		// Secure Drive Check
		if ( (volumeGroupInfo.getState().getValue() != VolumeGroupState.VG_COMPLETE) ||
			(! allVolumesOptimal) ||
			(volumeGroupInfo.getSecurityType().getValue() != SecurityType.SECURITY_TYPE_CAPABLE) ||
			(! m_StorageArrayFacade.getStorageArrayInfo().getSecurityLockKey()) )
		{
			// Can NOT secure drive if any volume is incomplete or degraded
			//  OR volume group not secure capable
			//  OR if no Secure Key is available
			//
			set(SECURE_DRIVES, false);
		}
		
		// Stops at the first volume with a copy in progress. Volumes after it are not checked for
		// the offline or role conditions, and the copy branch itself disables ownership change.
		for (int i = 0; i < volumes.length; i++)
		{
			if (! isCopyInProgress(volumes[i]))
			{
				if ( volumes[i].getOffline() )
				{
					set(MENU_CHANGE_OWNERSHIP, false);
				}
			
				if ( volumes[i].hasVolumeRole(5) ||
					volumes[i].hasVolumeRole(6) )
				{
					set(SECURE_DRIVES, false);
				}
			}
			else
			{
				// Can NOT have free capacity if one or more volumes has a copy in progress
				//
				set(ADD_FREE_CAPACITY, false);
				set(MENU_CHANGE_OWNERSHIP, false);
				set(DELETE_VOLUME_GROUP, false);
				set(INITIALIZE_VOLUME_GROUP, false);
				
				// Can NOT changed RAID levels if one or more volumes has a copy in progress
				//
				set(MENU_CHANGE_RAID, false);
				
				break;
			}
		}
		
		// An invalid configuration blocks RAID change whatever the volume checks above decided.
		if (!isConfigurationValid(saInfo))
		{
			set(MENU_CHANGE_RAID, false);
		}
		
		set(REPLACE_DRIVES, 
			VolumeUtils.isReplaceDriveCandidate(m_StorageArrayFacade, volumeGroupInfo));
		
		return m_BitSet;
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	private boolean isConfigurationValid(StorageArrayInfo saInfo)
	{
		// A missing feature view 8 counts as compliant. The configuration is valid only if it is
		// compliant and the array does not report an invalid system configuration.
		FeatureView featureView = saInfo.getFeatureView(8);
		
		return (((featureView == null) || (featureView.isFullyCompliant())) && (! saInfo.getInvalidSystemConfig()));
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	private boolean isCopyInProgress(VolumeInfo volume)
	{
		// The volume's own copies are looked up only when it has role 3 or 4. Each snapshot's copy
		// list is then checked in turn, and the first copy found in progress returns true.
		SnapshotVolumeInfo[] snapshotInfos = volume.getSnapshots();
		VolumeCopyInfo[] volumeCopyInfos;
		volumeCopyInfos = null;
		
		if ( volume.hasVolumeRole(3) ||
				volume.hasVolumeRole(4) )
		{
			volumeCopyInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(volume.getSymbolReference());
	
			if (isCopyInProgress(volumeCopyInfos, volume.getReference()) )
			{
				return true;
			}
		}
		
		// Check snaphot in case there is a pit copy going on
		//
		if (snapshotInfos != null)
		{
			for (int i = 0; i < snapshotInfos.length; i++)
			{
				volumeCopyInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(snapshotInfos[i].getSymbolReference());
				
				if (isCopyInProgress(volumeCopyInfos, snapshotInfos[i].getReference()))
				{
					return true;
				}
			}
		}
		
		return (false);
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	private boolean isCopyInProgress(VolumeCopyInfo[] volumeCopyInfos, ManagementObjectReference volumeReference)
	{
		// A copy matches when the given reference is its source or its target. References are
		// compared with ==, so a match needs the same object instance. Status 1, 4 or 5 counts as
		// in progress, and a null array gives false.
		int status = 0;
		VolumeInterface srcVolumeInterface = null;
		VolumeInterface tgtVolumeInterface = null;

		if (volumeCopyInfos != null)
		{
			for (int i = 0; i < volumeCopyInfos.length; i++)
			{
				srcVolumeInterface = (VolumeInterface) volumeCopyInfos[i].getSourceObjectInfo();
				tgtVolumeInterface = (VolumeInterface) volumeCopyInfos[i].getTargetObjectInfo();
				
				// In Progress?
				//
				if ((srcVolumeInterface.getReference() == volumeReference) ||
					(tgtVolumeInterface.getReference() == volumeReference) )
				{
					status = volumeCopyInfos[i].getStatus().getValue();
					
					if ( (status == 1) ||
						(status == 5) ||
						(status == 4) )
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////
	
	private boolean isCheckRedundancyAllowed(
		VolumeGroupInfo volumeGroupInfo,
		boolean oneOrMoreVolumesOptimal,
		boolean oneOrMoreVolumesDegraded)
	{
		// The checks run in order: RAID 0 is never allowed. Otherwise any optimal volume allows
		// the check. Otherwise it needs RAID 6, a degraded volume and at most one non-optimal
		// drive in the group. Example: RAID 6, no optimal volume, one degraded volume, and drives
		// optimal, failed, optimal gives a count of 1 and true; a second failed drive returns
		// false as soon as the count reaches 2.
		int raidLevel = volumeGroupInfo.getRaidLevel().getValue();
		
		// Only RAID 0 is different from others
		//
		if (raidLevel == 0)
		{
			return false;
		}
		
		// Can generally check the redundancy check if there is at least 1 optimal. Either the data or the
		//   parity will be intact.
		//
		if (oneOrMoreVolumesOptimal)
		{
			return true;
		}
		
		// Can NEVER run a redundancy check if the array is not RAID-6 (except for RAID-0)
		//
		if (raidLevel != 6)
		{
			return false;
		}
		
		// Can NEVER run a redundancy check if there is NO degraded volume
		//
		if (! oneOrMoreVolumesDegraded)
		{
			return false;
		}
		
		DriveInfo[] driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
		
		// Drive status: If only 1 drive is failed, then the drive redundancy check will work on the
		//   degraded volume. If 2 or more drives are failed, then the available parity does not effect 
		//   the degraded volume. So, there is no sense to check it.
		//
		int failedDriveCount = 0;
		
		for (int j = 0; j < driveInfos.length; j++)
		{
			if (driveInfos[j].getStatus().getValue() != DriveStatus.DRIVE_STAT_OPTIMAL)
			{
				failedDriveCount++;
				
				if (failedDriveCount > 1)
				{
					return false;
				}
			}
		}
		
		return true;
	}
}

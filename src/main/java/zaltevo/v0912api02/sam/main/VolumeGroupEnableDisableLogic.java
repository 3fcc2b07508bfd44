package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.symbol.VolumeGroup;

import java.util.BitSet;

/**
 * This class determines which menu item to enable or disable based upon whether
 * or not the menu item applies to the currently selected volume group. It is
 * used by the VolumeGroupMenu class.
 */
public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic {
	/**
	 * Locate volume group.
	 */
	public static final int VOLUME_GROUP_LOCATE = 0;

	/**
	 * Menu change ownership.
	 */
	public static final int MENU_CHANGE_OWNERSHIP = 1;

	/**
	 * Change ownership to slot A.
	 */
	public static final int CHANGE_OWNERSHIP_A = 2;

	/**
	 * Change ownership to slot B.
	 */
	public static final int CHANGE_OWNERSHIP_B = 3;

	/**
	 * Menu change raid level.
	 */
	public static final int MENU_CHANGE_RAID = 4;

	/**
	 * Change RAID level to RAID 0.
	 */
	public static final int CHANGE_RAID_0 = 5;

	/**
	 * Change RAID level to RAID1.
	 */
	public static final int CHANGE_RAID_1 = 6;

	/**
	 * Change RAID level to RAID 3
	 */
	public static final int CHANGE_RAID_3 = 7;

	/**
	 * Change RAID level to RAID 5.
	 */
	public static final int CHANGE_RAID_5 = 8;

	/**
	 * Delete volume group.
	 */
	public static final int DELETE_VOLUME_GROUP = 9;

	/**
	 * Defragment volume group.
	 */
	public static final int DEFRAG_VOLUME_GROUP = 10;

	/**
	 * Place submenu.
	 */
	public static final int MENU_PLACE = 11;

	/**
	 * Takes a volume group from the offline to online state.
	 */
	public static final int PLACE_ONLINE = 12;

	/**
	 * Puts a volume group into offline state.
	 */
	public static final int PLACE_OFFLINE = 13;

	/**
	 * Initialize volume group.
	 */
	public static final int INITIALIZE_VOLUME_GROUP = 14;

	/**
	 * Revive dead disk group.
	 */
	public static final int REVIVE_VOLUME_GROUP = 15;

	/**
	 * Check redundancy.
	 */
	public static final int CHECK_REDUNDANCY = 16;

	/**
	 * Add free capacity.
	 */
	public static final int ADD_FREE_CAPACITY = 17;

	/**
	 * The Online item is shown checked: the selected volume group is online.
	 */
	public static final int PLACE_ONLINE_SELECTED = 18;

	/**
	 * The Offline item is shown checked: the selected volume group is offline.
	 */
	public static final int PLACE_OFFLINE_SELECTED = 19;
	
	/**
	 * Change volume group submenu.
	 */
	public static final int MENU_CHANGE_VG = 20;


	private StorageArrayFacade m_StorageArrayFacade = null;

	/**
	 * Constructor.
	 * 
	 * @param facade
	 *            is JAL facade
	 */
	public VolumeGroupEnableDisableLogic(StorageArrayFacade facade) {
		super();
		m_StorageArrayFacade = facade;
	}

	/**
	 * Gets the bit set of values to enable or disable for the given object.
	 * All bits are cleared unless the object is a volume group.
	 */
	public BitSet getBitSet(Object obj) {

		// Get the disks.

		DriveInfo[] drives = m_StorageArrayFacade.getStorageArrayInfo()
				.getDriveInfos();

		// Get the controllers.
		ControllerInfo[] controllers = m_StorageArrayFacade
				.getStorageArrayInfo().getControllerInfos();

		// The volumes of the selected volume group.
		VolumeInfo[] volumes = null;

		// The snapshot volumes of a base volume.
		SnapshotVolumeInfo[] snapshots = null;

		// Assume the volume group can be initialized.
		boolean canInitialize = true;

		// Changing the RAID level is only offered while the MDT is optimal.
		boolean bOfferEnableDataRetentionMenuItem = m_StorageArrayFacade
				.getStorageArrayInfo().isMDTOptimal();

		if (obj != null && obj instanceof VolumeGroup) {
			// Always enable menu place.
			super.set(MENU_PLACE, true);

			// Make them get cast to the correct first class object.
			VolumeGroup volumeGroup = (VolumeGroup) obj;

			super.setAll();

			// Get all of the volumes that are in the this volume group.

			volumes = m_StorageArrayFacade.getStorageArrayInfo()
					.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

			// True while every volume has status 1.
			boolean onlineVolumeGroup = true;

			// True once any volume has status 1.
			boolean oneVolumeGroupOnline = false;

			// True while every volume is of type 2.
			boolean allVolumesLegacy = true;

			// True once any volume has status 3.
			boolean volumeGroupIsDead = false;

			for (int i = 0; i < volumes.length; i++) {
				if (volumes[i].getVolumeType() != 2) {
					allVolumesLegacy = false;
				}

				// See if no repositories are there.
				if (canInitialize && volumes[i].isRepository()) {
					canInitialize = false;
					super.set(INITIALIZE_VOLUME_GROUP, false);
				}

				// See if the volume has role 0 or 1, or is of type 2.
				if (canInitialize
						&& (volumes[i]
								.hasVolumeRole(0)
								|| volumes[i]
										.hasVolumeRole(1) || volumes[i]
								.getVolumeType() == 2)) {
					canInitialize = false;
					super.set(INITIALIZE_VOLUME_GROUP, false);
				}

				if (canInitialize && volumes[i].isBaseVolume()) {
					snapshots = m_StorageArrayFacade.getStorageArrayInfo()
							.getSnapshotVolumeInfosInVolume(
									volumes[i].getVolumeRef());

					// See if snapshots.
					if (snapshots.length > 0) {
						canInitialize = false;
						super.set(INITIALIZE_VOLUME_GROUP, false);
					}
				}

				int status = volumes[i].getStatus().getValue();
				if (status == 1) {
					oneVolumeGroupOnline = true;
				} else {
					onlineVolumeGroup = false;
				}
				if (status == 3) {
					volumeGroupIsDead = true;
				}
			}

			if (onlineVolumeGroup == false) {
				super.set(MENU_CHANGE_RAID, false);
				super.set(ADD_FREE_CAPACITY, false);
				super.set(DEFRAG_VOLUME_GROUP, false);
			} else if ((onlineVolumeGroup == true)) {
				super.set(MENU_CHANGE_RAID, true);
			}

			if (oneVolumeGroupOnline == false) {
				super.set(CHECK_REDUNDANCY, false);
			}

			if (volumeGroupIsDead == false) {
				super.set(REVIVE_VOLUME_GROUP, false);
			}

			// Disable certain operations on offline volume groups
			if (volumeGroup.getOffline()) {
				super.set(MENU_CHANGE_RAID, false);
				super.set(MENU_CHANGE_OWNERSHIP, false);
				super.set(ADD_FREE_CAPACITY, false);
				super.set(DEFRAG_VOLUME_GROUP, false);
				super.set(PLACE_OFFLINE, false);
				super.set(PLACE_ONLINE, true);
				super.set(INITIALIZE_VOLUME_GROUP, false);
				super.set(REVIVE_VOLUME_GROUP, false);
				super.set(DELETE_VOLUME_GROUP, false);
				super.set(PLACE_ONLINE_SELECTED, false);
				super.set(PLACE_OFFLINE_SELECTED, true);
			} else {
				super.set(PLACE_ONLINE, false);
				super.set(PLACE_OFFLINE, true);
				super.set(MENU_CHANGE_OWNERSHIP, true);
				super.set(PLACE_ONLINE_SELECTED, true);
				super.set(PLACE_OFFLINE_SELECTED, false);
				// Don't offer to delete a volume group whose volumes are all
				// of type 2
				if (allVolumesLegacy) {
					super.set(DELETE_VOLUME_GROUP, false);
				}
			}

			// Disable based on the raid level.
			switch (volumeGroup.getRaidLevel().getValue()) {
			case 0:
				super.set(CHECK_REDUNDANCY, false);
				break;
			default:
				break;
			}

			// Ownership items are only enabled for optimal, active controllers.
			super.set(CHANGE_OWNERSHIP_A, false);
			super.set(CHANGE_OWNERSHIP_B, false);
			for (int i = 0; i < controllers.length; i++) {
				// Determine if this controller is optimal and running.
				if (controllers[i].getPhysicalLocation().getSlot() == 1
						&& controllers[i].getStatus().getValue() == 1
						&& controllers[i].getActive()) {
					// Then enable this one.
					super.m_BitSet.set(CHANGE_OWNERSHIP_A);
				} else if (controllers[i].getPhysicalLocation().getSlot() == 2
						&& controllers[i].getStatus().getValue() == 1
						&& controllers[i].getActive()) {
					// Then enable this one.
					super.m_BitSet.set(CHANGE_OWNERSHIP_B);
				} else {
					// Disable the entire menu.
					super.m_BitSet.clear(MENU_CHANGE_OWNERSHIP);
					break;
				}
			}

			// Disable Add Free capacity if there is no available disk drive.
			boolean addFreeCapEnabled = false;
			drives = m_StorageArrayFacade.getStorageArrayInfo()
					.getDriveInfos();

			for (int i = 0; i < drives.length; i++) {
				if (drives[i].getAvailable()) {
					addFreeCapEnabled = true;
					break;
				}
			}

			// disable the add capacity item(s)
			if (!addFreeCapEnabled) {
				super.set(ADD_FREE_CAPACITY, false);
			}

			// Disable change and delete if a copy operation is in progress
			for (int i = 0; i < volumes.length; i++) {
				if (isCopyInProgress(volumes[i])) {
					super.set(ADD_FREE_CAPACITY, false);
					super.set(MENU_CHANGE_OWNERSHIP, false);
					super.set(DELETE_VOLUME_GROUP, false);
					super.set(INITIALIZE_VOLUME_GROUP, false);
					super.set(MENU_CHANGE_RAID, false);
					break;
				} else {
					if (volumes[i].getOffline()) {
						super.set(MENU_CHANGE_OWNERSHIP, false);
					}
				}
			}

			if (!bOfferEnableDataRetentionMenuItem) {
				super.set(MENU_CHANGE_RAID, false);
			}

			// The change submenu is enabled if any of its submenus is.
			if (((super.getBit(MENU_CHANGE_RAID))
					|| (super.getBit(MENU_CHANGE_OWNERSHIP)))) {
				super.set(MENU_CHANGE_VG, true);
			} else {
				super.set(MENU_CHANGE_VG, false);
			}
		} else {
			super.clear();
		}
		// Return the bit set.
		return super.m_BitSet;
	}

	/** determine if a copy is in progress for this volume or its snapshots */
	private boolean isCopyInProgress(VolumeInfo volumeInfo) {
		boolean result = false;
		SnapshotVolumeInfo[] snapshots = volumeInfo.getSnapshots();

		if (volumeInfo.hasVolumeRole(2)
				|| volumeInfo.hasVolumeRole(3)) {
			VolumeCopyInfo[] vciList = m_StorageArrayFacade
					.getStorageArrayInfo().getVolumeCopyInfosFor(
							volumeInfo.getSymbolReference());
			result = isCopyInProgress(vciList, volumeInfo.getReference());
		}
		if (!result && snapshots != null) {
			for (int i = 0; i < snapshots.length && !result; i++) {
				VolumeCopyInfo[] vciList = m_StorageArrayFacade
						.getStorageArrayInfo().getVolumeCopyInfosFor(
								snapshots[i].getSymbolReference());
				result = isCopyInProgress(vciList, snapshots[i].getReference());
			}
		}

		return result;
	}

	/** determine if a copy is in progress for a particular volume */
	private boolean isCopyInProgress(VolumeCopyInfo[] vciList, ManagementObjectReference volumeRef) {
		boolean result = false;
		int i = 0;
		VolumeInterface vi = null;
		if (vciList != null) {
			while (i < vciList.length && !result) {
				vi = (VolumeInterface) vciList[i].getSourceObjectInfo();
				if (vi.getReference() == volumeRef) {
					int status = vciList[i].getStatus().getValue();
					result = status == 1
							|| status == 5
							|| status == 4;
				} else {
					vi = (VolumeInterface) vciList[i].getTargetObjectInfo();
					if (vi.getReference() == volumeRef) {
						int status = vciList[i].getStatus().getValue();
						result = status == 1
								|| status == 5
								|| status == 4;
					}
				}
				i++;
			}
		}
		return result;
	}
}

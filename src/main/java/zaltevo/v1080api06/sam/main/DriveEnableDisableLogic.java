package zaltevo.v1080api06.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;

import java.util.BitSet;

/**
 * This class represents the logic used to enable or disable menu items based on
 * the current selected item within the SAM application. It defines the menu
 * items for the drive menu.
 * 
 *  
 */
public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{
	// Locate Menu
	public static final int MENU_LOCATE = 0;
	public static final int ITEM_LOCATE_DRIVE = 1;
	public static final int ITEM_LOCATE_DRIVE_TRAY = 2;

	// Individual Menu Items // MENU STATE
	public static final int ITEM_HOT_SPARE_COVERAGE = 3;
	public static final int ITEM_FAIL_DRIVE = 5;
	public static final int ITEM_REVIVE_DRIVE = 6;

	// OPERATIONS
	public static final int ITEM_RECONSTRUCT_DRIVE = 7;
	public static final int ITEM_INITIALIZE_DRIVE = 8;

	// DIAGNOSE MENU
	public static final int ITEM_DOWNLOAD_DRIVE_FW = 9;
	public static final int ITEM_DRIVE_CHANNELS = 10;
	public static final int ITEM_RUN_DIAGNOSTICS_ALL = 11;
	public static final int ITEM_UNREADABLE_SECTORS = 12;

	public static final int ITEM_REPLACE_DRIVE = 13;
	public static final int ITEM_SECURE_ERASE = 14;
	public static final int ITEM_UNLOCK_DRIVE = 15;
	public static final int ITEM_RUN_DIAGNOSTICS_SINGLE = 16;

	/**
	 * Constructor takes the storage array facade this menu operates on.
	 * 
	 * @param facade -
	 *            the storage array facade.
	 */
	public DriveEnableDisableLogic(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/**
	 * Takes an object, and enables the corresponding menu items.
	 * 
	 * @param key -
	 *            must be an "object" which can be interpreted by the logic.
	 */
	public BitSet getBitSet(Object key)
	{
		// Set when a selected drive is locked and a lock key is needed
		boolean unlockable = false;
		// This is the reference to the drive that is selected
		DriveInfo selDrive;
		// The drive group for the item
		VolumeGroupInfo dg = null;
		// The status for the item
		int stat;
		// The cause of the state
		int cause;

		m_IsCompliant = (m_Facade.getStorageArrayInfo().isMDTOptimal() && !(m_Facade.getStorageArrayInfo()
				.getInvalidSystemConfig()));
		// disable everything by default
		clear();
		// enable the items that are always available
		enableAlwaysEnabledMenuItems();

		if (key instanceof DriveInfo[])
		{
			DriveInfo[] selectedDrives = (DriveInfo[]) key;

			if (selectedDrives.length == 0)
			{
				return m_BitSet;
			}
			// Must blank out menu if one of the drives has invalid
			// drive data
			for (int i = 0; i < selectedDrives.length; i++)
			{
				if (6 != selectedDrives[i].getStatus().getValue())
				{
					if (selectedDrives[i].getInvalidDriveData())
					{
						return m_BitSet;
					}
				}
			}

			setAll();

			if (selectedDrives.length > 1)
			{
				m_BitSet.clear(ITEM_FAIL_DRIVE);
				m_BitSet.clear(ITEM_RUN_DIAGNOSTICS_SINGLE);
			}

			for (int i = 0; i < selectedDrives.length; i++)
			{
				selDrive = selectedDrives[i];
				dg = selDrive.getVolumeGroupInfo();
				stat = (selDrive.getStatus()).getValue();
				cause = (selDrive.getCause()).getValue();

				if (stat == 6)
				{
					if (dg == null)
					{
						m_BitSet.clear(ITEM_REPLACE_DRIVE);
					}
					m_BitSet.clear(ITEM_LOCATE_DRIVE);
					m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
					m_BitSet.clear(ITEM_REVIVE_DRIVE);
					m_BitSet.clear(ITEM_FAIL_DRIVE);
					m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
				}

				if (stat == 1)
				{
					// should be enabled if not part of volGrp
					if (dg == null)
					{
						m_BitSet.clear(ITEM_REVIVE_DRIVE);
					}

					// if RAID 0, disable reconstruction
					if ((dg != null) && (dg.getRaidLevel().getValue() == 0))
					{
						m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
					}

					DriveInfo[] missDrives = m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot(
							selDrive.getLocationInfo().getTrayInfo().getTrayId(),
							selDrive.getLocationInfo().getSlot());
					// should be enabled if not part of volGrp
					if ((missDrives.length == 0) || (missDrives[0].getVolumeGroupInfo() == null))
					{
						m_BitSet.clear(ITEM_REPLACE_DRIVE);
					}
					if (missDrives.length != 0)
					{
						dg = missDrives[0].getVolumeGroupInfo();
					}

				}
				else if ((stat == 2) || (stat == 4) || (stat == 7))
				{
					m_BitSet.clear(ITEM_FAIL_DRIVE);
				}

				if (stat == 7)
				{
					m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
					m_BitSet.clear(ITEM_REVIVE_DRIVE);
				}

				if ((stat == 4) || ((stat == 2) && dg == null) || (stat == 3)
						|| (stat == 7))
				{
					m_BitSet.clear(ITEM_REPLACE_DRIVE);
				}

				if (selDrive.getOffline())
				{
					m_BitSet.clear(ITEM_LOCATE_DRIVE);
					m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
					m_BitSet.clear(ITEM_REPLACE_DRIVE);
				}

				if (dg == null)
				{
					m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
					m_BitSet.clear(ITEM_REPLACE_DRIVE);
				}

				if (!selDrive.getOffline())
				{
					if ((stat != 7)
							|| ((cause != 9) && (cause != 8)
									&& (cause != 16) && (cause != 14)))
					{
						m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
					}
				}
				// if it's a hot spare, it can't be initialized
				if (selDrive.getHotSpare())
				{
					m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
				}

				// Drive group is the thing that hold logical volumes
				// If the drive is not in a drive group then we cant do
				// any volume operations
				if (dg != null)
				{
					VolumeInfo[] volList = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
							dg.getVolumeGroupRef());
					if (volList != null)
					{
						for (int j = 0; j < volList.length; j++)
						{
							if (volList[j].getStatus().getValue() == 3)
							{
								m_BitSet.clear(ITEM_REPLACE_DRIVE);
								break;
							}
						}
					}

				}
				if (!selDrive.getFdeEnabled() || (selDrive.getVolumeGroupInfo() != null))
				{
					m_BitSet.clear(ITEM_SECURE_ERASE);
				}
				if (selDrive.getFdeLocked() && (m_Facade.getStorageArrayInfo().getLockKeyNeededList()) != null
						&& m_Facade.getStorageArrayInfo().getLockKeyNeededList().length > 0)
				{
					unlockable = true;
				}

			}
			m_BitSet.set(ITEM_UNLOCK_DRIVE, unlockable);
			if (!m_IsCompliant)
			{
				// Disable hot spare coverage on non-compliant arrays
				m_BitSet.clear(ITEM_HOT_SPARE_COVERAGE);
			}
		}

		return m_BitSet;
	}

	private void enableAlwaysEnabledMenuItems()
	{
		m_BitSet.set(ITEM_DRIVE_CHANNELS);
		m_BitSet.set(ITEM_DOWNLOAD_DRIVE_FW);
		m_BitSet.set(ITEM_UNREADABLE_SECTORS);
		m_BitSet.set(ITEM_RUN_DIAGNOSTICS_ALL);
		if (m_IsCompliant)
		{
			// Hot spare coverage only on compliant arrays
			m_BitSet.set(ITEM_HOT_SPARE_COVERAGE);
		}
	}

	/* the drive menu enable disable logic is implemented in this class */

	private StorageArrayFacade m_Facade = null;
	private boolean m_IsCompliant = true;
}

/*
 * Works out which drive menu items are enabled for a selection of drives, as bits in the inherited
 * m_BitSet keyed by the ITEM_ constants. getBitSet first records whether the array is compliant,
 * clears the set and turns on the items that need no drive. If the selection holds valid drives,
 * it then sets every bit and clears bits drive by drive, so an item survives only if no selected
 * drive rules it out. Compliance is stored in m_IsCompliant before enableAlwaysEnabledMenuItems
 * reads it. Removed-drive, volume and lock-key lookups go through the shared StorageArrayFacade.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{
    // Menu

    public static final int MENU_LOCATE = 0;

    // Menu Items

    public static final int ITEM_LOCATE_DRIVE             = 1;
    public static final int ITEM_LOCATE_DRIVE_TRAY        = 2;
    public static final int ITEM_HOT_SPARE_COVERAGE       = 3;
    public static final int ITEM_FAIL_DRIVE               = 5;
    public static final int ITEM_REVIVE_DRIVE             = 6;
    public static final int ITEM_RECONSTRUCT_DRIVE        = 7;
    public static final int ITEM_INITIALIZE_DRIVE         = 8;
    public static final int ITEM_DOWNLOAD_DRIVE_FW        = 9;
    public static final int ITEM_DRIVE_CHANNELS           = 10;
    public static final int ITEM_RUN_DIAGNOSTICS_ALL      = 11;
    public static final int ITEM_UNREADABLE_SECTORS       = 12;
    public static final int ITEM_REPLACE_DRIVE            = 13;
    public static final int ITEM_SECURE_ERASE             = 14;
    public static final int ITEM_UNLOCK_DRIVE             = 15;
    public static final int ITEM_RUN_DIAGNOSTICS_SINGLE   = 16;


    // Private attributes
    //
    private StorageArrayFacade m_Facade;
    /**
     * Holds isMDTOptimal and no invalid system config; refreshed at the start of every getBitSet
     * call and the only gate on ITEM_HOT_SPARE_COVERAGE.
     */
    private boolean            m_IsCompliant = true;


    public DriveEnableDisableLogic(StorageArrayFacade saFacade)
    {
	m_Facade = saFacade;
    }

    /**
     * Accepts a DriveInfo array or a SelectionEvent; any other object, null or an empty drive list
     * yields only the always-enabled items. The returned set is the shared m_BitSet, so the next
     * call overwrites it.
     */
    public BitSet getBitSet(Object selection)
    {
	DriveInfo[]                 driveInfos        = null;
	boolean					    lockKeyNeeded = false; 
 
        // Must come before enableAlwaysEnabledMenuItems, which turns on hot spare coverage only
        // when this is true.
        m_IsCompliant = m_Facade.getStorageArrayInfo().isMDTOptimal() && !m_Facade.getStorageArrayInfo().getInvalidSystemConfig();

	// Start with only the always enabled items
	//
	clear();
	enableAlwaysEnabledMenuItems();

	// Retrieve the drives
	//
	if (selection instanceof DriveInfo[])
	    driveInfos = (DriveInfo[])selection;
	else if (selection instanceof SelectionEvent)
	    driveInfos = ((SelectionEvent)selection).getDrives();

	if (driveInfos == null || driveInfos.length == 0)
	    return m_BitSet;

	// Check if the drive info is valid
	//
	for (int i = 0; i < driveInfos.length; i++)
	    if (!(6 == driveInfos[i].getStatus().getValue()) && (driveInfos[i].getInvalidDriveData()))
	    {
	  	// One drive with invalid data ends the whole evaluation unless its status value is 6,
	  	// leaving only the always-enabled items even in a multi-drive selection.
	  	return m_BitSet;
	    }

	// Run through the enable and disable logic
	//
	setAll();
	if (driveInfos.length > 1)
	{
	    // When multiple drives are selected these items should not be available
	    //
	    m_BitSet.clear(ITEM_FAIL_DRIVE);
	    m_BitSet.clear(ITEM_RUN_DIAGNOSTICS_SINGLE);
	}

	// Cleared bits stay cleared for later drives, so the result is an intersection. Example: two
	// drives where only the second is offline still lose ITEM_LOCATE_DRIVE, ITEM_RECONSTRUCT_DRIVE
	// and ITEM_REPLACE_DRIVE.
	for (int i = 0; i < driveInfos.length; ++i)
	{
	    VolumeGroupInfo     volGroup      = driveInfos[i].getVolumeGroupInfo();
	    FlashCacheInfo      flashCache    = driveInfos[i].getFlashCacheInfo();
	    int                 status        = driveInfos[i].getStatus().getValue();
	    int                 cause         = driveInfos[i].getCause().getValue();

	    if (status == 6)
	    {
		// For status 6, replace can survive only when the drive has a volume group; locate,
		// reconstruct, revive, fail and initialize are always cleared.
		if (volGroup == null)
		{
		    m_BitSet.clear(ITEM_REPLACE_DRIVE);
		}

		m_BitSet.clear(ITEM_LOCATE_DRIVE);
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
		m_BitSet.clear(ITEM_REVIVE_DRIVE);
		m_BitSet.clear(ITEM_FAIL_DRIVE);
		m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
	    }

	    if (status == 1)
	    {
			if (volGroup == null && flashCache == null)
			{
			    m_BitSet.clear(ITEM_REVIVE_DRIVE);
			}

			m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);

			// Lookup the missing drive information for the drive location
			//
			DriveInfo[] missingDrives = m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId(), driveInfos[i].getLocationInfo().getSlot());
	    	if (missingDrives.length == 0 || missingDrives[0].getVolumeGroupInfo() == null)
			{
		    	m_BitSet.clear(ITEM_REPLACE_DRIVE);
			}

			// Replace the volume group and flash cache information with the information of the missing drive
			// Note that some of the disabling logic depends on the VolumeGroupInfo, etc. being null
			//
			if (missingDrives.length != 0)
			{
				// From here volGroup and flashCache describe the first removed drive, so the
				// checks below use its group; with no record the drive's own values are kept.
				volGroup = missingDrives[0].getVolumeGroupInfo();
				flashCache = missingDrives[0].getFlashCacheInfo();
			}
	    }

	    else
	    {
	    	if (status == 2 || status == 4 || status == 7)
	    	{
				m_BitSet.clear(ITEM_FAIL_DRIVE);
	    	}
	    }

	    if (status == 7)
	    {
		m_BitSet.clear(ITEM_REVIVE_DRIVE);
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
	    }

	    // Status 2 loses replace only without a volume group; statuses 3, 4 and 7 always lose it.
	    if (status == 4 || (status == 2 && volGroup == null) || status == 3 || status == 7)
	    {
	    	m_BitSet.clear(ITEM_REPLACE_DRIVE);
	    }

	    if (driveInfos[i].getOffline())
	    {
		m_BitSet.clear(ITEM_LOCATE_DRIVE);
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
		m_BitSet.clear(ITEM_REPLACE_DRIVE);
	    }

	    if (volGroup == null)
	    {
		m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
		m_BitSet.clear(ITEM_REPLACE_DRIVE);
	    }

	    // Initialize survives only for an offline drive or one with status 7 and cause 8, 9, 14 or
	    // 16, and a hot spare loses it in any case.
	    if (!driveInfos[i].getOffline() && !(status == 7 &&
		((cause == 9) || (cause == 8) || (cause == 16) || (cause == 14))))
	    	m_BitSet.clear(ITEM_INITIALIZE_DRIVE);

	    if (driveInfos[i].getHotSpare())
		m_BitSet.clear(ITEM_INITIALIZE_DRIVE);

	    if (volGroup != null)
	    {
	    	// A single volume with status 3 in the group clears replace; a null volume list leaves
	    	// it as is.
	    	VolumeInfo[] wgVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGroup.getVolumeGroupRef());
			if (wgVolumes != null)
				for (int j = 0; j < wgVolumes.length; ++j)
		    	if (wgVolumes[j].getStatus().getValue() == 3)
		    	{
		        	m_BitSet.clear(ITEM_REPLACE_DRIVE);
		        	break;
		    	}
	    }

	    // Uses the drive's own volume group, not the substituted one from the removed-drive
	    // record.
	    if (!driveInfos[i].getFdeEnabled() || driveInfos[i].getVolumeGroupInfo() != null)
	    	m_BitSet.clear(ITEM_SECURE_ERASE);

	    // Unlike the other items this is an OR: one locked FDE drive plus a non-empty lock-key
	    // list enables unlock for the whole selection.
	    if (driveInfos[i].getFdeLocked() && m_Facade.getStorageArrayInfo().getLockKeyNeededList() != null && m_Facade.getStorageArrayInfo().getLockKeyNeededList().length > 0)
	    	lockKeyNeeded =  true;
		}
		// Overwrites what setAll set, so unlock is off unless some drive needed a key.
		m_BitSet.set(ITEM_UNLOCK_DRIVE, lockKeyNeeded);

		if (!m_IsCompliant)
		{
		    // setAll turned this on regardless of compliance, so it is cleared again here.
		    m_BitSet.clear(ITEM_HOT_SPARE_COVERAGE);
		}

		return m_BitSet;
    }

    /**
     * Runs before any early return in getBitSet, so these bits are set even for an empty or
     * invalid selection.
     */
    private void enableAlwaysEnabledMenuItems()
    {
	// The logic for always enabled menu items can
	// be added here.
	//
	m_BitSet.set(ITEM_DRIVE_CHANNELS);
	m_BitSet.set(ITEM_DOWNLOAD_DRIVE_FW);
	m_BitSet.set(ITEM_UNREADABLE_SECTORS);
	m_BitSet.set(ITEM_RUN_DIAGNOSTICS_ALL);
	if (m_IsCompliant)
	    m_BitSet.set(ITEM_HOT_SPARE_COVERAGE);
    }

}

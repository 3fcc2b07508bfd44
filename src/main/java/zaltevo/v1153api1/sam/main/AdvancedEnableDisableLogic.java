/*
 * Works out which advanced storage-array operations are enabled. getBitSet resets the inherited
 * flags, enables six operations every time, and bases read link status diagnostics on the array's
 * drive list, read through the facade given to the constructor.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.util.BitSet;

public class AdvancedEnableDisableLogic extends AbstractEnableDisableLogic
{
	/**
	 * Each constant is the bit index of one operation's flag in the set that getBitSet returns.
	 */
	public static final int DOWNLOAD_ESM_FIRMWARE = 0;
	public static final int PERSISTENT_RESERVATIONS = 1;
	public static final int GATHER_SUPPORT_DATA = 2;
	public static final int CAPTURE_STATE_DATA = 3;
	public static final int READ_LINK_STATUS_DIAGNOSTICS = 4;
	public static final int RESET_CONFIGURATION = 5;
	public static final int DOWNLOAD_ESM_CONFIGURATION = 6;

	private StorageArrayFacade m_StorageArrayFacade;

	public AdvancedEnableDisableLogic(StorageArrayFacade saFacade)
	{
		m_StorageArrayFacade = saFacade;
	}

	public BitSet getBitSet(Object obj)
	{
		this.clear();
		this.set(DOWNLOAD_ESM_FIRMWARE, true);
		this.set(PERSISTENT_RESERVATIONS, true);
		this.set(GATHER_SUPPORT_DATA, true);
		this.set(CAPTURE_STATE_DATA, true);
		this.set(RESET_CONFIGURATION, true);
        this.set(DOWNLOAD_ESM_CONFIGURATION, true); 
		// The first drive whose drive type value is 2 enables read link
		// status diagnostics; a drive type value of 1 disables them
		DriveInfo drives[] = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
		// Drives are scanned in array order, and only the first drive with type value 1 or 2
		// decides. If no drive has either value, or there are no drives, the diagnostics bit is
		// left as it was after clear.
		if (drives.length > 0) {
			for (int i = 0; i < drives.length; i++) {
				int dt = drives[i].getInterfaceType().getDriveType().getValue();
				if (dt == 2) {
					this.set(READ_LINK_STATUS_DIAGNOSTICS, true);
					break;
				}
				else if (dt == 1) {
					this.set(READ_LINK_STATUS_DIAGNOSTICS, false);
					break;
				}
			}
		}
		return m_BitSet;
	}
}

/*
 * Computes which advanced array actions are enabled, as bits indexed by the constants declared
 * here. The drive list is read through the facade on each call. Most actions are enabled
 * unconditionally, but the read link status diagnostics bit depends on the drives' types.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

import java.util.BitSet;

public class AdvancedEnableDisableLogic extends AbstractEnableDisableLogic {
	
	public static final int DOWNLOAD_ESM_FIRMWARE = 0;
	public static final int PERSISTENT_RESERVATIONS = 1;
	public static final int GATHER_SUPPORT_DATA = 2;
	public static final int CAPTURE_STATE_DATA = 3;
	public static final int READ_LINK_STATUS_DIAGNOSTICS = 4;
	public static final int RESET_CONFIGURATION = 5;

	private StorageArrayFacade m_StorageArrayFacade;
	
    public AdvancedEnableDisableLogic(StorageArrayFacade sf)
	{
        m_StorageArrayFacade = sf;
	}

	/**
	 * getBitSet
	 * @param unused - not used
	 * @return BitSet
	 */
	public BitSet getBitSet(Object unused)
	{
		// Resets the inherited bit set so that bits from an earlier call don't carry over.
		clear();
		
		set(DOWNLOAD_ESM_FIRMWARE, true);
		set(PERSISTENT_RESERVATIONS, true);
		set(GATHER_SUPPORT_DATA, true);
		set(CAPTURE_STATE_DATA, true);

		set(RESET_CONFIGURATION, true);

        DriveInfo [] di = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        boolean done = false;
        if (di.length > 0)
        {
            // The first drive of drive type 2 or 1 decides the read link status setting
            for (int i = 0; !done && i < di.length; i++)
            {
                // For example, with drive types 0, 2, 1 in that order, the first drive is skipped
                // and the second sets the bit and ends the loop. If no drive has type 1 or 2, the
                // bit stays as clear() left it.
                if (di[i].getInterfaceType().getDriveType().getValue() == 2)
                {
                	set(READ_LINK_STATUS_DIAGNOSTICS, true);
                	done = true;
                }
                else if (di[i].getInterfaceType().getDriveType().getValue() == 1)
                {
                	set(READ_LINK_STATUS_DIAGNOSTICS, false);
                	done = true;
                }
            }
		}

		return m_BitSet;
	}
}

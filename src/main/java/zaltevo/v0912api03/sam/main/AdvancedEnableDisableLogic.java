/*
 * Builds the bit set of enabled advanced actions for the storage array. Five actions are always
 * switched on, and read link status diagnostics follows the drive list from the facade. Each call
 * clears the inherited bits before refilling them, then returns that inherited set.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

import java.util.BitSet;

public class AdvancedEnableDisableLogic extends AbstractEnableDisableLogic {

	public static final int DOWNLOAD_ESM_FIRMWARE = 0;
	public static final int PERSISTENT_RESERVATIONS = 1;
    public static final int GATHER_SUPPORT_DATA = 2;
    public static final int CAPTURE_STATE_DATA = 3;
    public static final int READ_LINK_STATUS_DIAGNOSTICS = 4;
    public static final int RESET_CONFIGURATION = 5;

	private StorageArrayFacade m_StorageArrayFacade;
	
	public AdvancedEnableDisableLogic(StorageArrayFacade storageArrayFacade)
	{
		m_StorageArrayFacade = storageArrayFacade;
	}

	/**
	 * The controller argument is never read, so the result depends only on the array's drives.
	 */
	public BitSet getBitSet(Object controller) {
		this.clear();

        // The following methods are always enabled 
        set( DOWNLOAD_ESM_FIRMWARE, true );
		set( PERSISTENT_RESERVATIONS, true );
	    set( GATHER_SUPPORT_DATA, true );
	    set( CAPTURE_STATE_DATA, true ); 
	    set( RESET_CONFIGURATION, true);
	    

        // selectively enable/disable READ_LINK_STATUS_DIAGNOSTICS
        // based on the type of the first drive of type 1 or 2
        DriveInfo [] driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

		// The scan stops at the first drive whose type value is 1 or 2: 2 enables diagnostics and
		// 1 disables it. Other values are skipped, so with types [3, 1, 2] the bit is false. If no
		// drive matches, the bit stays as clear() left it.
		if ( driveInfos.length > 0  ){
			for (int i = 0; i < driveInfos.length; i++ ){
				int drivetype = driveInfos[i].getInterfaceType().getDriveType().getValue();
    
				if ( drivetype == 2 ) {
					set( READ_LINK_STATUS_DIAGNOSTICS, true );
					break;
				}
				else if ( drivetype == 1 ) {
					set( READ_LINK_STATUS_DIAGNOSTICS, false );
					break;
				}
			}
		}		
		
		// Returns the inherited field itself rather than a copy.
		return super.m_BitSet;
	}

}

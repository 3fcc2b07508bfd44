/*
 * Reports whether an array has valid staged firmware by querying the facade, which must be
 * non-null before isFirmwareStaged is called.
 */
package zaltevo.v1153api1.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

public class SAStagedFWStatusService implements StagedFWStatusService {

	private StorageArrayFacade m_Facade;

	public SAStagedFWStatusService( StorageArrayFacade facade){
		m_Facade = facade;
	}
	
	public boolean isFirmwareStaged() {
		// A locked-down array never reports staged firmware.
		if ( m_Facade.isLockedDown())
				return false;
		// Reached only when the array is not locked down.
		return m_Facade.getStorageArrayInfo().isStagedAreaValid();
	}
}

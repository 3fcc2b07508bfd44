/*
 * Reports whether firmware is staged by asking the storage array facade.
 */
package zaltevo.v1084api04.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

public class SAStagedFWStatusService implements StagedFWStatusService
{
	private StorageArrayFacade m_Facade;

	public SAStagedFWStatusService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isFirmwareStaged()
	{
		// Lockdown is checked first, so while the array is locked down the answer is false and
		// getStorageArrayInfo is never called.
		return m_Facade.isLockedDown() ? false : m_Facade.getStorageArrayInfo().isStagedAreaValid();
	}

}

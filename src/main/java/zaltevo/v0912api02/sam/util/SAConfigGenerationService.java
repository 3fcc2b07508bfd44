/*
 * Reports the storage array's configuration generation for ConfigGenerationService. The value is
 * either the facade's cached generation or a fresh one read through getChangeState.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.symbol.ChangeState;

public class SAConfigGenerationService
	implements ConfigGenerationService
{

	private StorageArrayFacade m_Facade;

	public SAConfigGenerationService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	public long getCurrentGeneration(boolean updated)
	{
		// When no update is asked for, it returns the cached value without querying the array.
		if(updated == false)
			return m_Facade.getLastKnownConfigGeneration();
		try
		{
			ChangeState changeState = new ChangeState();
			// Passes the last known generation and a critical sequence number of 0 in the
			// ChangeState, and returns the generation from the reply.
			changeState.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
			changeState.setLastCriticalMelSeqNumber(0L);
			return m_Facade.getChangeState(changeState, 0).getConfigGeneration();
		} catch(ManagementOperationFailedException managementoperationfailedexception) {
			// If the query fails, it falls back to the cached generation, so callers always
			// receive a value.
			return m_Facade.getLastKnownConfigGeneration();
		}
	}
}

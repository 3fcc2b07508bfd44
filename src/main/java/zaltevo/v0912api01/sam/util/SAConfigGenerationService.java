/*
 * Reports the storage array's configuration generation through the facade. When getLatest is false
 * it returns the cached last known value. Otherwise it sends a ChangeState holding that value to
 * getChangeState and returns the generation in the reply, falling back to the cached value if the
 * call fails.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.symbol.ChangeState;

public class SAConfigGenerationService implements ConfigGenerationService
{
	
	private StorageArrayFacade m_Facade;
	public SAConfigGenerationService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	public long getCurrentGeneration(boolean getLatest)
	{
		if (!getLatest)
			return m_Facade.getLastKnownConfigGeneration();

		try
		{
			ChangeState cs = new ChangeState();
			cs.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
			cs.setLastCriticalMelSeqNumber(0);
			return m_Facade.getChangeState(cs,0).getConfigGeneration();
		}
		catch(ManagementOperationFailedException e)
		{
			// fall back to the last known generation
			return m_Facade.getLastKnownConfigGeneration();
		}
		
	}

}

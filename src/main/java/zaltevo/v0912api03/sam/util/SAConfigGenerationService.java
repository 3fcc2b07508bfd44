/*
 * Reports the storage array's configuration generation. By default this is the facade's cached
 * last-known value. When forceRead is set, a fresh value is read through getChangeState, and the
 * cached value is used if that management operation fails.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.symbol.ChangeState;

public class SAConfigGenerationService
    implements ConfigGenerationService
{
    private StorageArrayFacade m_Facade;

    public SAConfigGenerationService(StorageArrayFacade _facade)
    {
        m_Facade = _facade;
    }

    public long getCurrentGeneration(boolean forceRead)
    {
        long generation;
        if( !forceRead )
        {
            generation = m_Facade.getLastKnownConfigGeneration();
        }
        else
        {
            try
            {
                // The request carries the last known generation and a zero critical MEL sequence
                // number, and the generation is taken from the change state that comes back.
                ChangeState changeState = new ChangeState();
                changeState.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
                changeState.setLastCriticalMelSeqNumber(0L);
                generation = m_Facade.getChangeState(changeState, 0).getConfigGeneration();
            }
            catch (ManagementOperationFailedException exception)
            {
                // if we fail to get the config generation, default to last known config generation.
                generation = m_Facade.getLastKnownConfigGeneration();
            }
        }
        return generation;
    }
}

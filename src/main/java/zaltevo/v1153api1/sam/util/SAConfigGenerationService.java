/*
 * Reports the storage array's configuration generation through the facade. It returns the facade's
 * cached value unless a refresh is forced. A refresh asks the array for its change state, and the
 * cached value is used if that call fails.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.ChangeState;

/**
 * Implementation of the ConfigGenerationService interface that handles storage array communication.
 */
public class SAConfigGenerationService implements ConfigGenerationService
{
    /** The storage array facade */
    private StorageArrayFacade m_Facade;

    public SAConfigGenerationService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    public long getCurrentGeneration(boolean forceRefresh)
    {
        // Without a refresh, no request goes to the array.
        if(!forceRefresh)
        {
            return m_Facade.getLastKnownConfigGeneration();
        }
        else
        {
            try
            {
                // The request carries the last known generation and a MEL sequence number of 0,
                // and the generation is read from the array's reply.
                ChangeState changeState = new ChangeState();
                changeState.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
                changeState.setLastCriticalMelSeqNumber(0L);
                return m_Facade.getChangeState(changeState, 0).getConfigGeneration();
            }
            catch(ManagementOperationFailedException e)
            {
                // A failed management operation never escapes; the caller gets the cached
                // generation and cannot tell it apart from a fresh one.
                return m_Facade.getLastKnownConfigGeneration();
            }
        }
    }

}

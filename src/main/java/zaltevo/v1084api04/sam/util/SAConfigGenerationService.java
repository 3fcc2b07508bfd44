/*
 * Reports the array's configuration generation, from the facade's cached value or, when a refresh
 * is forced, from a fresh change-state query.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.ChangeState;

public class SAConfigGenerationService implements ConfigGenerationService {  
    public SAConfigGenerationService(StorageArrayFacade facade){
        m_Facade = facade;
    }

    public long getCurrentGeneration(boolean forceRefresh) {
        long currentGen = 0;
        // Without a forced refresh the array is not queried.
        if (!forceRefresh) {
            return m_Facade.getLastKnownConfigGeneration();
        }
        
        try {            
            ChangeState state = new ChangeState();
            // The query is seeded with the cached generation; only the generation from the reply
            // is kept.
            state.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
            state.setLastCriticalMelSeqNumber(0L);
            state = m_Facade.getChangeState(state, 0);
            currentGen = state.getConfigGeneration();
        } catch (ManagementOperationFailedException e) {
            currentGen = m_Facade.getLastKnownConfigGeneration();
        }
        return currentGen;
    }
    private StorageArrayFacade m_Facade;
}

/*
 * Answers the array's configuration generation from the facade's cached value or, when a check is
 * forced, from a fresh change state query that falls back to the cache if it fails.
 */
package zaltevo.v0914api02.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.symbol.ChangeState;

/**
 * This implementation of the ConfigGenerationService accesses the
 * last known config generation number from the StorageArrayFacade.
 *
 */
public class SAConfigGenerationService implements ConfigGenerationService {

    private StorageArrayFacade m_Facade;

    public SAConfigGenerationService(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    public long getCurrentGeneration(boolean forceCheck) {
        if (!forceCheck)
            return m_Facade.getLastKnownConfigGeneration();
        else {
            try {
                // The query is seeded with the cached generation and a critical MEL sequence
                // number of 0, and the generation in the returned state is used.
                ChangeState changeState = new ChangeState();
                changeState.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
                changeState.setLastCriticalMelSeqNumber(0L);

                return m_Facade.getChangeState(changeState, 0).getConfigGeneration();

            } catch (ManagementOperationFailedException ignore) {
                return m_Facade.getLastKnownConfigGeneration();
            }
        }
    }
}

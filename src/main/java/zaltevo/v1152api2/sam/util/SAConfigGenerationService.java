/*
 * Reports the array's configuration generation, either the facade's cached value or one queried
 * from the array.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.symbol.ChangeState;

public class SAConfigGenerationService implements ConfigGenerationService
{
    private StorageArrayFacade m_Facade;

    public SAConfigGenerationService( StorageArrayFacade facade )
    {
        m_Facade = facade;

    }

    /**
     * Without forceRefresh there is no array call. With it, a change-state query is seeded with
     * the last known generation and a MEL sequence number of 0; on
     * ManagementOperationFailedException the cached value is returned instead, so the exception
     * never reaches the caller.
     */
    @Override
    public long getCurrentGeneration(boolean forceRefresh)
    {
        if (!forceRefresh)
        {
            return m_Facade.getLastKnownConfigGeneration();
        }
        try
        {
            ChangeState changeState = new ChangeState();
            changeState.setConfigGeneration( m_Facade.getLastKnownConfigGeneration() );
            changeState.setLastCriticalMelSeqNumber( 0L );

            return m_Facade.getChangeState( changeState, 0 ).getConfigGeneration();
        }
        catch (ManagementOperationFailedException e)
        {
            return m_Facade.getLastKnownConfigGeneration();
        }
    }
}

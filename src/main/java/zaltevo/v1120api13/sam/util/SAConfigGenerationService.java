package zaltevo.v1120api13.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.symbol.ChangeState;

/**
 * An implementation of {@code zaltevo.services.sa.ConfigGenerationService} for the SANtricity Advanced
 * JAL.
 */
public class SAConfigGenerationService implements ConfigGenerationService
{
    private StorageArrayFacade m_Facade = null;

    /**
     * Constructs a new instance of
     * {@code zaltevo.v1120api13.sam.util.SAConfigGenerationService}.
     *
     * @param facade
     *            The {@code StorageArrayFacade} to use for all remote requests.
     */
    public SAConfigGenerationService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    public long getCurrentGeneration(boolean forceRefresh)
    {
        if (forceRefresh == false)
            return m_Facade.getLastKnownConfigGeneration();

        // Query the change state against the last known generation to obtain
        // a refreshed config generation; fall back to the last known value on failure.
        try
        {
            ChangeState previousChangeState = new ChangeState();
            previousChangeState.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
            previousChangeState.setLastCriticalMelSeqNumber(0L);
            return m_Facade.getChangeState(previousChangeState, 0).getConfigGeneration();
        }
        catch (ManagementOperationFailedException ex)
        {
        }
        return m_Facade.getLastKnownConfigGeneration();
    }

}

package zaltevo.services.sa;

/**
 * Gives the configuration generation of a storage array (a number the array
 * raises at each change of its configuration).
 */
public interface ConfigGenerationService
{
    /**
     * @param forceRefresh true to ask the array, false to return the last known value
     * @return the configuration generation
     */
    public long getCurrentGeneration(boolean forceRefresh);
}

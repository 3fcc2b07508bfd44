package zaltevo.v1130api31.shared;

/**
 * Provides the name of the storage array to a SAM window.
 */
public interface SamSourceProvider
{
    /**
     * Asks this provider for the current name of the storage array.
     *
     * @return the name of this storage array.
     */
    String getStorageArrayName();
}

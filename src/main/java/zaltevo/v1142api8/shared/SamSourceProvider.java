package zaltevo.v1142api8.shared;

/**
 * This interface provides a common way to get the storage array name.
 */
public interface SamSourceProvider
{
    /**
     * Get the storage array name of this source.
     *
     * @return The name of the storage array
     */
    public String getStorageArrayName();
}

package zaltevo.v1060api09.shared;

public interface SamSourceProvider
{
    /**
     * Get the name of the storage array.
     *
     */
    public String getStorageArrayName();
}

package zaltevo.services.sa;

/**
 * Gives the address by which a remote storage array is reached for remote
 * volume mirroring.
 */
public interface AddressService
{
    /**
     * @return the world wide name of the array's node (its remote access ID)
     */
    public byte[] getArrayNodeWWN();
}

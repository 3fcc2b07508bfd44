package zaltevo.services.sa;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

/**
 * Describes a storage array as the remote target of mirroring: its
 * identifiers, its host interface types and the ports mirroring can use.
 */
public interface RemoteTargetService
{
    /**
     * The host interface types a storage array can be reached through.
     */
    public enum TargetInterfaceType
    {
        SAS,
        FC,
        IB,
        ISCSI,
        SCSI,
        SATA
    }

    /**
     * The controllers of a storage array.
     */
    public enum ControllerIdentifier
    {
        A,
        B
    }

    /**
     * Thrown when an operation on the remote storage array fails.
     */
    public static class RemoteTargetServiceException extends ServiceOperationException
    {
        public RemoteTargetServiceException()
        {
            super();
        }
    }

    /**
     * @return the world wide name of the array's node (its remote access ID)
     */
    public byte[] getArrayNodeWWN();

    /**
     * @return the world wide name of the storage array
     */
    public byte[] getStorageArrayWWN();

    /**
     * @return true if the array answers
     */
    public boolean isResponsive();

    public TargetInterfaceType[] getTargetInterfaceTypes();

    /**
     * @param groupTag the portal group tag (the controller)
     * @return the addresses of the iSCSI portals of the group, or null if the array has no iSCSI target
     */
    public List<InetSocketAddress> getISCSITargetIPData(int groupTag);

    /**
     * @return the iSCSI qualified name of the array, or null
     */
    public byte[] getISCSIIQN();

    /**
     * @return the Fibre Channel mirroring port of each controller
     */
    public Map<ControllerIdentifier, String> getFibreChannelRVMPortNumbers();

    /**
     * @return for each controller, whether its Fibre Channel mirroring port has a link
     */
    public Map<ControllerIdentifier, Boolean> getFibreChannelRVMPortConnectionStates();
}

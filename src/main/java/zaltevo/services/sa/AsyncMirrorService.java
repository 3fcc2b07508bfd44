package zaltevo.services.sa;

/**
 * Tells what asynchronous mirroring a (remote) storage array supports.
 */
public interface AsyncMirrorService
{
    /**
     * The I/O interfaces mirroring runs over.
     */
    public enum MirrorIOInterfaceType
    {
        INTERFACE_TYPE_FC,
        INTERFACE_TYPE_ISCSI
    }

    public boolean isFCConnectivityEnabled();

    public boolean isMirroingCapabilityEnabled();

    public boolean isIOInterfaceAvailable(MirrorIOInterfaceType mirrorIOInterfaceType);
}

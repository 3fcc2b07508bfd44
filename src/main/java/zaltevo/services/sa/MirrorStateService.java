package zaltevo.services.sa;

/**
 * Tells the state of a storage array's (synchronous) remote volume mirroring.
 */
public interface MirrorStateService
{
    public boolean isMirroringActive();

    public boolean isMirroringEnabled();
}

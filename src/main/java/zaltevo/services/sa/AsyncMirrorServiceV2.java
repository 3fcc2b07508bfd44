package zaltevo.services.sa;

/**
 * Adds thin to thin volume mirroring.
 */
public interface AsyncMirrorServiceV2 extends AsyncMirrorService
{
    public boolean isThin2ThinModeSupported();
}

package zaltevo.v0912api03.sam.jal;

//----------------------------------------------------------------------------
/**
 * An event listener that listen to Controller reset state.
 */
public interface ResetCntrlEventListener
{
    /**
     * Called whenever reset state of controller changes.
     */
    public void resetUpdated(ResetCntrlEvent event);

}

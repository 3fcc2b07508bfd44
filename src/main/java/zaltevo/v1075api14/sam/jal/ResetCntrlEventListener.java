package zaltevo.v1075api14.sam.jal;

/**
 * Listener for events that occur during a controller reset.
 */
public interface ResetCntrlEventListener
{
    /**
     * Called to report a step of a controller reset.
     */
    public void resetUpdated (ResetCntrlEvent inEvent);

}

package zaltevo.v1084api04.sam.jal;

/**
 * An interface to be implemented by classes who wish to receive reset controller updates.
 *
 */
public interface ResetCntrlEventListener
{
    /**
     * Called when the controller reset reaches a new state.
     *
     * @param evt A ResetCntrlEvent describing what state has been reached.
     */
    public void resetUpdated(ResetCntrlEvent evt);

}

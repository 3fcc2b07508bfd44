package zaltevo.v1153api1.sam.jal;

/**
 * ResetCntrlEventListener
 */
public interface ResetCntrlEventListener
{
    /**
     * resetUpdated
     * @param resetCntrlEvent
     */
    public void resetUpdated( ResetCntrlEvent resetCntrlEvent );
}

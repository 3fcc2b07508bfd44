/*
 * Callback interface through which a ResetCntrlEvent is handed to its receiver.
 */
package zaltevo.v1077api05.sam.jal;

public interface ResetCntrlEventListener
{
    public void resetUpdated(ResetCntrlEvent resetCntrlEvent);
}

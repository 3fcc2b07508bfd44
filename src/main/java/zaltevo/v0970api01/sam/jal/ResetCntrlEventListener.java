/*
 * Callback interface that is handed a ResetCntrlEvent describing controller reset progress.
 */
package zaltevo.v0970api01.sam.jal;

public interface ResetCntrlEventListener
{
   public void resetUpdated(ResetCntrlEvent resetCntrlEvent);
}

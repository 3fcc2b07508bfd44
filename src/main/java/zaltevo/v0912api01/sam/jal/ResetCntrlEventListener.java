/*
 * Callback interface that receives each ResetCntrlEvent through resetUpdated.
 */
package zaltevo.v0912api01.sam.jal;

public interface ResetCntrlEventListener
{

	void resetUpdated(ResetCntrlEvent resetcntrlevent);
}

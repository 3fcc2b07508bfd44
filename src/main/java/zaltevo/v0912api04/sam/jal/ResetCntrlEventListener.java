/*
 * Callback interface that receives a ResetCntrlEvent through resetUpdated.
 */
package zaltevo.v0912api04.sam.jal;

public interface ResetCntrlEventListener
{
    public void resetUpdated( ResetCntrlEvent resetCntrlEvent );
}

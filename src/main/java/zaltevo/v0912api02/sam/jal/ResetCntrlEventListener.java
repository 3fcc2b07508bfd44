package zaltevo.v0912api02.sam.jal;

/**
 * Listener for ResetCntrlEvent, which is sent for events which
 * reference the Reset Controller feature. 
 *
 **/

public interface ResetCntrlEventListener {
	
	public void resetUpdated(ResetCntrlEvent evt);

}

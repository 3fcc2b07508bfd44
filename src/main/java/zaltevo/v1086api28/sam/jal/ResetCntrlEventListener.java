package zaltevo.v1086api28.sam.jal;

/**
* ResetCntrlEventListener is an interface class. It is used for notifying 
* listeners about the progress of a controller reset.
*/
public interface ResetCntrlEventListener
{
	/**
	* Called to report the progress of a controller reset. The event type
	* is one of the ResetCntrlEvent constants.
	*/
	public void resetUpdated(ResetCntrlEvent theEvent);
}

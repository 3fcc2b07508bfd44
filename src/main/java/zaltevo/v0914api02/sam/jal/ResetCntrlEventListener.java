package zaltevo.v0914api02.sam.jal;

/**
 * This listener interface is used by those who want to be told about
 * controller reset events.
 */
public interface ResetCntrlEventListener
{
	/**
	 * Invoked when a reset event occurs.
	 */
	public void resetUpdated(ResetCntrlEvent event);
}

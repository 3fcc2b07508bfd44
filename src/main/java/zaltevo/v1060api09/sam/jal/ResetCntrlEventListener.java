package zaltevo.v1060api09.sam.jal;

public interface ResetCntrlEventListener
{

	/**
	 * Called with each controller reset event.
	 */
	
	public void resetUpdated( ResetCntrlEvent event );

}

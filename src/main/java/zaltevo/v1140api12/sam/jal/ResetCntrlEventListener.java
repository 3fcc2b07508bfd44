package zaltevo.v1140api12.sam.jal;

/**
 * The listener interface for receiving one ResetCntrlEvent.
 * 
 * 
 */
public interface ResetCntrlEventListener
{  
	/**
	 * Called when the state of a controller reset changes.
	 * @param ev the reset event.
	 */
    public void  resetUpdated( ResetCntrlEvent ev);
    }

package zaltevo.v1120api13.sam.jal;

/**
 * <p>Listener interface for processing the ResetCntrlEvent.</p>
 */
public interface ResetCntrlEventListener
{

   /**
    * Tells the listener a ResetCntrlEvent has changed
    *
    * @param event The change event.
    */
    public void resetUpdated( ResetCntrlEvent event );

} // end ResetCntrlEventListener

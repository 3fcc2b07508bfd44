package zaltevo.v0914api00.sam.jal;

/*******************************************************************************
 * The ResetCntrlEventListener interface defines the single "resetUpdated"
 * method that is called to deliver a ResetCntrlEvent.
 *
 */
public interface ResetCntrlEventListener
{
  public void resetUpdated( ResetCntrlEvent event);
} // end ResetCntrlEventListener interface

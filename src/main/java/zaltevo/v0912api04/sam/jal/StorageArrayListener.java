package zaltevo.v0912api04.sam.jal;

/**
 * The purpose of this class is to define a listener event class for being notified
 * of the completion of a StorageArrayEvent.
 */
public interface StorageArrayListener
{
  /**
   * Notification call that an event has occured
   * @param event A StorageArrayEvent object which indicates what event occured and the Extended Details
   */
  public void notify( StorageArrayEvent event );
}

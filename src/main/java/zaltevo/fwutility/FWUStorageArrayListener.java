package zaltevo.fwutility;

/**
 * Interface FWUStorageArrayListener will be the parent class for all listeners within the SANtricity framework.
 */
public interface FWUStorageArrayListener
{
    /**
     * This method is invoked by an event source object to signal that they have a valid event. It is the responsibility
     * of the extending class to determine how to respond to these events.
     *
     * @param event the FWUStorageArrayEvent object that triggered the listener to fire.
     */
    public void notify(FWUStorageArrayEvent event);
}

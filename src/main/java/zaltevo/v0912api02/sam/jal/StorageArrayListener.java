package zaltevo.v0912api02.sam.jal;

public interface StorageArrayListener
{
    /**
     * This is the callback which will receive notification of storage
     * array events.
     *
     * @param e the StorageArrayEvent to notify the listener about
     */
    public void notify(StorageArrayEvent e);
}

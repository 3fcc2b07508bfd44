package zaltevo.v1084api04.sam.jal;

/** Listens for events that occur during a download operation. */
public interface DownloadEventListener
{

    /** Notification that event has occurred.
     * @param evt DownloadEvent occuring during the event.
     */
    public void downloadUpdate(DownloadEvent evt);
}

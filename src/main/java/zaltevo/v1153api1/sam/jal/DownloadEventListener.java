/*
 * Callback interface that receives each DownloadEvent through downloadUpdate.
 */
package zaltevo.v1153api1.sam.jal;

public interface DownloadEventListener
{
    void downloadUpdate(DownloadEvent event);
}

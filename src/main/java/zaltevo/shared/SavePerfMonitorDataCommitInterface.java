package zaltevo.shared;

/**
 * Any task that creates a report to be committed to the disk 
 * should implement this interface.
 * 
 */
public interface SavePerfMonitorDataCommitInterface {

    /**
     * Allows a report generation task to commit on its session but
     * obviously any problems that arise during this should be logged
     * and exceptions handled appropriately.
     */
    public void commitTask();

    /**
     * Allows a report generation task to cancel the commit on its session but
     * obviously any problems that arise during this should be logged
     * and exceptions handled appropriately.
     */
    public void cancelTask();

}

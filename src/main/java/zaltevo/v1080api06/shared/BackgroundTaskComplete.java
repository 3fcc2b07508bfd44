package zaltevo.v1080api06.shared;

/**
 * This is the other half of the BackgroundTask
 * Use this when you wish to run the done or exception things
 * 
 *
 */
public interface BackgroundTaskComplete {
    
    public void handleException(Exception e);
    
    public void done();
    
}

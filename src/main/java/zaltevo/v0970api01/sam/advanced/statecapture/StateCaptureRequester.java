package zaltevo.v0970api01.sam.advanced.statecapture;

/**
 * <p><b>Title:</b> StateCaptureRequester</p> 
 * <p><b>Description:</b> Interface for a class which creates and updates progress and cancels Running
 * of StateCapture objects</p>
 * 
 */
public interface StateCaptureRequester
{
    /**
     * Method to update our parents progress bar if we have one
     * 
     * @param newPercent - the new percent for the bar
     * @param msg - the message to use for the progress bar
     */
    void updateProgress(int newPercent, String msg);
    
    /**
     * Notifies the requester that the state capture was cancelled
     */
    void cancel();
}

package zaltevo.v1125api15.sam.advanced.statecapture;

/**
 * This is an interface to be used to obtain the status 
 * of the current operation (State Capture)
 */
public interface StateCaptureRequester {

    public void updateProgress(int percentDone, String feedback);
     
    public void cancel();
}

package zaltevo.v1050api07.sam.advanced.statecapture;

/**
 * Interface class to update the progress.  
 */
public interface StateCaptureRequester
{
    void updateProgress (int percent, String msg);
    void cancel();
}

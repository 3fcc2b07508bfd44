package zaltevo.v0912api01.sam.util;

/**
 * Class StateCaptureRequester is an interface that must be implemented by the
 * parent class capable of requesting a state capture from the StateCapture class.
 * The implementation of the updateProgress method will be called by the StateCapture
 * object to update the requesting GUI on the progress of the state capture.
 *
 */
public interface StateCaptureRequester
{
    /**
     * Updates the status of the capture, possibly on the requester's
     * progress bar.
     * params:
     * percent - the percentage complete
     * label   - brief text description of the current state of the capture
     */
    public void updateProgress( int percent, String label );
}

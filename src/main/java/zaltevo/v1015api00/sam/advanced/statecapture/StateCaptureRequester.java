/*
 * Receives percent complete and message text from StateCapture, and declares a cancel request.
 */
package zaltevo.v1015api00.sam.advanced.statecapture;

public interface StateCaptureRequester
{

    public void updateProgress( int percent, String message );
    public void cancel();

}

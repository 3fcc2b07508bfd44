/*
 * Callback that receives progress percentages and status text, plus a cancel request.
 */
package zaltevo.v1084api04.sam.advanced.statecapture;

public interface StateCaptureRequester
{
    void updateProgress(int progress, String status);
    void cancel();
}

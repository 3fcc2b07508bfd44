/*
 * Receives percent complete and status text from a running state capture.
 */
package zaltevo.v0912api03.sam.util;

public interface StateCaptureRequester {

    public void updateProgress(int percentDone, String message);

}

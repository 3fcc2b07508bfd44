/*
 * Callback through which a background task reports either a failure or normal completion.
 */
package zaltevo.v0912api01.shared;

public interface BackgroundTaskComplete {

    public void handleException(Exception e);
    public void done();
}

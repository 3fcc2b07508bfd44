/*
 * Callbacks a finished background task reports to: success or failure.
 */
package zaltevo.v0912api03.shared;

public interface BackgroundTaskComplete
{
	void handleException(Exception e);
	void done();
}

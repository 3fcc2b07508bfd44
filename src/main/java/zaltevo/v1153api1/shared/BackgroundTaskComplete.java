/*
 * Callback that receives a background task's completion or failure.
 */
package zaltevo.v1153api1.shared;

@Deprecated
public interface BackgroundTaskComplete
{
	public void handleException(Exception e);
	
	public void done();	
}

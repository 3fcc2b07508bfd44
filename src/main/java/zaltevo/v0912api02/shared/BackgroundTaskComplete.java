/*
 * Callback pair reporting a background task's outcome: failure or completion.
 */
package zaltevo.v0912api02.shared;

public interface BackgroundTaskComplete
{

 public void         handleException(Exception exception);
 public void         done();



}

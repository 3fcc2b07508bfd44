/*
 * Callbacks for reporting file open and zip failures, percentage progress and error messages.
 */
package zaltevo.v1153api1.sam.advanced.retrieveDQTrace;

public interface RetrieveDQTraceInterface
{

  public void handleFileOpenError();
  
  public void handleFileZipError();
  
  public void updateProgress(int percentComplete);
  
  public void handleProcessError(String errorMessage);
  
}

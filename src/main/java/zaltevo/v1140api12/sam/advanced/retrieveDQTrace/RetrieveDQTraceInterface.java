package zaltevo.v1140api12.sam.advanced.retrieveDQTrace;

public interface RetrieveDQTraceInterface
{
  /**
   * notification that a file open error has occurred
   */
  public void handleFileOpenError();

  /**
   * notification that a file zip error has occurred
   */
  public void handleFileZipError();

  /**
   * notification that a process error has occurred
   */
  public void handleProcessError(String processErrorString);

  /**
   *  notification of the progress of the retrieval
   */
  public void updateProgress(int percentComplete);
}

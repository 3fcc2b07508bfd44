/*
 * Callbacks through which trace retrieval reports file open, zip and process failures and its
 * percent done.
 */
package zaltevo.v1152api2.sam.advanced.retrieveDQTrace;

public interface RetrieveDQTraceInterface
{
    public void handleFileOpenError();
    public void handleFileZipError();
    public void handleProcessError(String m_ErrorString);
    public void updateProgress(int percentDone);
}

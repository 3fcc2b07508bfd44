/*
 * Callbacks that a trace retriever uses to report file errors and per-sequence progress.
 */
package zaltevo.v1084api04.sam.advanced.retrieveDQTrace;

public interface RetrieveDQTraceInterface
{
    public void handleFileOpenError();

    public void handleFileZipError();

    public void updateProgress(int sequence);
}

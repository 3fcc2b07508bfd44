/*
 * Callbacks through which a caller is told of file-open or zip failures and percentage progress.
 */
package zaltevo.v1110api36.sam.advanced.retrieveDQTrace;

public interface RetrieveDQTraceInterface
{
    public void handleFileOpenError();
    
    public void handleFileZipError();
    
    public void updateProgress( int percentComplete);
}

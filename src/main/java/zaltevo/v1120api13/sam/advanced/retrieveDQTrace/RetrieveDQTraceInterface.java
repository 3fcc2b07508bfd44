package zaltevo.v1120api13.sam.advanced.retrieveDQTrace;

/**
 * Interface for any class that has to use the 
 * <code>RetrieveTraceBuffers</code> object
 */
public interface RetrieveDQTraceInterface
{
    public void handleFileOpenError();

    public void updateProgress(int percentComplete);
    
    public void handleFileZipError();
}

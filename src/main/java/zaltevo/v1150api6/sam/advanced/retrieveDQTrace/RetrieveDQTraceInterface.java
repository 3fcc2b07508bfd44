package zaltevo.v1150api6.sam.advanced.retrieveDQTrace;

/**
 * This interface represents a set of methods that can be implemented by clients 
 * to allow transfer of data back from the trace retrieval task.
 * 
 */
public interface RetrieveDQTraceInterface
{
    /**
     * Tell the world that something bad has happened on the file open.
     */
    public void handleFileOpenError();

    /**
     * Tell the world that something bad has happened on the file zip.
     */
    public void handleFileZipError();

    /**
     * Tell the world that something bad has happened.
     * 
     * @param errorMessage - Description of the error
     */
    public void handleProcessError( String errorMessage );
    
    /**
     * Update the progress to the current percentage.
     * 
     * @param percent - Current percent complete
     */
    public void updateProgress( int percent );
}

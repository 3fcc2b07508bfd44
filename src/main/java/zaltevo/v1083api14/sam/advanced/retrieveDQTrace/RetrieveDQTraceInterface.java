package zaltevo.v1083api14.sam.advanced.retrieveDQTrace;

/**
 * 'Glue' interface to support GUI & CLI based DQ buffer retrieval operations.
 */
public interface RetrieveDQTraceInterface {
    void updateProgress(int percentComplete);

    void handleFileOpenError();

    void handleFileZipError();
}

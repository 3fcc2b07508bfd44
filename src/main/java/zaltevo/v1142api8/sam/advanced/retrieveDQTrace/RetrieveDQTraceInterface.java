package zaltevo.v1142api8.sam.advanced.retrieveDQTrace;

/**
 * To provide communication with a retrieve trace type objects.
 */

public interface RetrieveDQTraceInterface
{
    /**
     * An error occurred while opening the file.
     */
    public void handleFileOpenError();

    /**
     * An error occurred while zipping the file.
     */
    public void handleFileZipError();

    /**
     * An non-file-related error occurred.
     * @param errorMessage: non-file error that occurred.
     */
    public void handleProcessError(String errorMessage);

    /**
     * For updating the percent complete.
     * @param percent:  percentage updated.
     */
    public void updateProgress(int percent);
}

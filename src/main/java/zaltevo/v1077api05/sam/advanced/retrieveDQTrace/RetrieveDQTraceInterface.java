package zaltevo.v1077api05.sam.advanced.retrieveDQTrace;

/**
 * This interface is used to create GUI's and CLI's by adding callbacks
 * to <code>RetrieveTraceBuffers</code>.
 */
public interface RetrieveDQTraceInterface
{
	/**
	 * This method is invoked when an exception is generated with
	 * a message that needs to be displayed.
	 */
	void handleFileOpenError();
	
	/**
	 * This method is invoked when a zipping error is generated with
	 * a message that needs to be displayed.
	 */
	void handleFileZipError();
	
    /**
     * Progress update callback method.
     *
     * @param value The current progress.
     */
    public void updateProgress(int value);

}

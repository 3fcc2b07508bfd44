/*
 * Callbacks through which trace retrieval reports progress and file errors.
 */
package zaltevo.v1086api28.sam.advanced.retrieveDQTrace;

public interface RetrieveDQTraceInterface
{
	public void updateProgress(int percent);
	public void handleFileOpenError();
	public void handleFileZipError();
}

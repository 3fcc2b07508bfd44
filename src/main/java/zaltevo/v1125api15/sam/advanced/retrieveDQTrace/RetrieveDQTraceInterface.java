/*
 * Callbacks through which a trace retrieval reports file errors and percent progress.
 */
package zaltevo.v1125api15.sam.advanced.retrieveDQTrace;

public interface RetrieveDQTraceInterface
{
	void handleFileOpenError();
	void handleFileZipError();
	void updateProgress(int percentComplete);
}

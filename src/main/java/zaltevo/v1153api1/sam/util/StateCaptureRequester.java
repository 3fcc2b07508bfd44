package zaltevo.v1153api1.sam.util;

/**
 * Receives progress updates from a running state capture.
 * @see StateCapture
 */
public interface StateCaptureRequester {
	void updateProgress(int percentComplete, String statusPrompt);
}

package zaltevo.v1036api01.sam.advanced.statecapture;

/**
 * This is the interface used to communicate state capture progress.
 */
public interface StateCaptureRequester
{
	/**
	 * Update the progress for the state capture
	 * @param percent the percent completion
	 * @param msg the current status of the state capture
	 */
	public void updateProgress(int percent, String msg);

	/**
	 * Cancel the state capture
	 */
	public void cancel();
}

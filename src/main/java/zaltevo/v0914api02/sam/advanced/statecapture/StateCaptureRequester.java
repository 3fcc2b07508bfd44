package zaltevo.v0914api02.sam.advanced.statecapture;

public interface StateCaptureRequester {
	/**
	 * Method that increases the progress of the output bar.
	 */
	abstract void updateProgress(int percent, String message);

	/**
	 * Method to cancel the operation.
	 */
	abstract void cancel();
}

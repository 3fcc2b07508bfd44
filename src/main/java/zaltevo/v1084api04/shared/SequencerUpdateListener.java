package zaltevo.v1084api04.shared;

public interface SequencerUpdateListener
{
	/**
	 * Called by sequencer method prior to the starting of the operation.
	 */
	public abstract void setup();

	/**
	 * Must implement.  Called regularly, but not in the context of the
	 * SwingThread so it will not cause any display problems.
	 */
	public abstract void update(int finishCount, int failureCount);

	/**
	 * Must implement.  Called once to indicate that the operation has
	 * been completed, but not in the context of the SwingThread so it
	 * will not cause any display problems.
	 */
	public abstract void finalUpdate(int finishCount, int failureCount, boolean isCanceled);
}

package zaltevo.v1142api8.shared;

/**
 * Progress panels that are contained within the progress dialog must implement this
 * interface, so that they are notified of the sequencer progress.
 */
public interface SequencerUpdateListener
{
    /**
     * Set up the panel for progress tracking.
     */
    public void setup();

    /**
     * Update the progress panel based on one additional operation completing.
     *
     * @param finishCount Number of operations completed
     * @param failureCount Number of operations failed
     */
    public void update(int finishCount, int failureCount);

    /**
     * Display the results of the sequencer progress.
     *
     * @param finishCount Number of operations completed
     * @param failureCount Number of operations failed
     * @param isCanceled Whether the operation was canceled before completion
     */
    public void finalUpdate(int finishCount, int failureCount, boolean isCanceled);
}

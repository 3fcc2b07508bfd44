package zaltevo.v1130api31.shared;

/**
 * Anything that is updated during the progress of a sequencer needs to implement this
 * interface.
 */
public interface SequencerUpdateListener
{
    public void setup();
    public void update(final int finishCount, final int failCount);
    public void finalUpdate(final int finishCount, final int failCount, final boolean isCanceled);
}

package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.v1015api00.symbol.VolumeActionProgress;

/**
 * An interface that must be implemented if any class wants to receive updates for the volumeCopy functions.
 */
public interface VolumeProgressListener
{
    /**
     * Inform the listener that the information has been updated.
     *
     * @param progress The update information.
     * @param finished True if this is the last time the function will be called.
     */
    public abstract void updateProgress(VolumeActionProgress progress, boolean finished);
}

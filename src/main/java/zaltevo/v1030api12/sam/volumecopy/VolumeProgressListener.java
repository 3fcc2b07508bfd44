package zaltevo.v1030api12.sam.volumecopy;

import zaltevo.v1030api12.symbol.VolumeActionProgress;

/**
 * Interface class to define a method that can be used to update a control for displaying
 * a volume operation progress status.
 */
public interface VolumeProgressListener
{
    /**
     * Update the display to indicate that a progress event has occurred.
     *
     * @param progress represents progress information on a volume operation.
     * @param isComplete true if the operation is complete, false if in progress.
     */
    public void updateProgress(VolumeActionProgress progress, boolean isComplete );
}

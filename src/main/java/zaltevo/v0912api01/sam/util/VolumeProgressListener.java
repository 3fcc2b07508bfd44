package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.symbol.VolumeActionProgress;

/**
 * Listener interface for the VolumeOperationProgressDialog.
 */
public interface VolumeProgressListener {

    /**
     * Used by the VolumeOperationThread to notify the VolumeOperationProgressDialog
     * of an event in the progress of a long-running volume operation.
     * 
     * @param action the progress of the volume action.
     * @param status the status (failure or otherwise) of the event.
     */
    public void updateProgress(VolumeActionProgress action, boolean status);
}

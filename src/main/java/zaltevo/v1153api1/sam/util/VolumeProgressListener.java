package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.symbol.VolumeActionProgress;

/**
 * Implemented by clients that want to be told about the progress of a volume action.
 */
public interface VolumeProgressListener {
    
    /**
     * Called to report progress of a volume action.
     * @param retval the current progress of the volume action
     * @param success true if the action succeeded, false otherwise.
     */
    public void updateProgress(VolumeActionProgress retval, boolean success);
}

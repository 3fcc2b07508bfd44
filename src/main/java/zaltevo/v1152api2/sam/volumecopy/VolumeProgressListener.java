/*
 * Callback through which volume-copy progress is reported, with a boolean flag passed alongside
 * each update.
 */
package zaltevo.v1152api2.sam.volumecopy;

import zaltevo.v1152api2.symbol.VolumeActionProgress;

public interface VolumeProgressListener
{

    public void updateProgress(VolumeActionProgress volumeActionProgress,
                               boolean reconstate);
}

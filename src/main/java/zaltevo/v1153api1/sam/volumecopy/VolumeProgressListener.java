/*
 * Declares one callback that receives a progress value plus a boolean status flag.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.symbol.VolumeActionProgress;

public interface VolumeProgressListener 
{
    void updateProgress(VolumeActionProgress progressSymbol, boolean isTargetActionStatus);
}

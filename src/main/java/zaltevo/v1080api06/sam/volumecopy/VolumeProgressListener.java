/*
 * Callback receiving volume action progress data and a running flag.
 */
package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.v1080api06.symbol.VolumeActionProgress;

public interface VolumeProgressListener
{
  public void updateProgress(VolumeActionProgress progressData, boolean isRunning);
}

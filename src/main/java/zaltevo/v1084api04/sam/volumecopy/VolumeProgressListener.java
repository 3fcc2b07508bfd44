package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.v1084api04.symbol.VolumeActionProgress;

/**
 * Volume action progress updates are sent to an object implementing this interface.  The callback method includes the VolumeActionProgress of
 * the operation as well as a boolean flag.
 */
public interface VolumeProgressListener
{
   /**
    * Sends action progress information to the registered object.
    * @param progressValue Volume action progress value.
    * @param event Flag accompanying the progress update.
    */
   public void updateProgress(VolumeActionProgress progressValue, boolean event);
}

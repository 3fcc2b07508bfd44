/*
 * A window listener that reports success on the panel when the window closes, unless the volume
 * operation task was canceled.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.volume.VolumeOperationThread;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ControllersOnlineOfflineDialogPanel$1 extends WindowAdapter
{
  private final VolumeOperationThread task;
  private final ControllersOnlineOfflineDialogPanel panel;

  ControllersOnlineOfflineDialogPanel$1( ControllersOnlineOfflineDialogPanel panel,
      VolumeOperationThread task )
  {
    this.panel = panel;
    this.task = task;
  }

  public void windowClosed( WindowEvent windowevent )
  {
    if ( !this.task.isCanceled() )
    {
      // Cleared only when the task was not canceled; a canceled task leaves m_OperationInProgress
      // unchanged.
      this.panel.m_OperationInProgress = false;
      this.panel.success();
    }
  }
}

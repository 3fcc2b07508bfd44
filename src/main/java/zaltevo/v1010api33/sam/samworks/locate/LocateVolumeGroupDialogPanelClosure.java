/*
 * Stop task for the volume group panel whose cleanup calls back into the panel through
 * LocateVolumeGroupDialogPanel.access$001.
 */
package zaltevo.v1010api33.sam.samworks.locate;

import java.awt.Window;

class LocateVolumeGroupDialogPanelClosure
  extends LocateVolumeGroupDialogPanel.VolumeGroupStopTask
{
  private final LocateVolumeGroupDialogPanel panel;
  
  LocateVolumeGroupDialogPanelClosure(LocateVolumeGroupDialogPanel panel, Window window)
  {
    // panel.super(window) binds the enclosing panel instance required by the inner
    // VolumeGroupStopTask.
    panel.super(window);this.panel = panel;
  }
  
  public void cleanup() {
    // runs the panel's inherited cleanup
    LocateVolumeGroupDialogPanel.access$001(panel);
  }
}

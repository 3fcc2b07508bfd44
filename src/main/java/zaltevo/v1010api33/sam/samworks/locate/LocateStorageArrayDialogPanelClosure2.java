/*
 * Stop task for the storage array panel whose cleanup calls back into the panel through
 * LocateStorageArrayDialogPanel.access$101.
 */
package zaltevo.v1010api33.sam.samworks.locate;

import java.awt.Window;

class LocateStorageArrayDialogPanelClosure2
  extends LocateStorageArrayDialogPanel.StorageArrayStopTask
{
  private final LocateStorageArrayDialogPanel panel;
  
  LocateStorageArrayDialogPanelClosure2(LocateStorageArrayDialogPanel panel, Window window)
  {
    // panel.super(window) binds the enclosing panel instance required by the inner
    // StorageArrayStopTask.
    panel.super(window);this.panel = panel;
  }
  
  public void cleanup() {
    // runs the panel's inherited cleanup
    LocateStorageArrayDialogPanel.access$101(panel);
  }
}

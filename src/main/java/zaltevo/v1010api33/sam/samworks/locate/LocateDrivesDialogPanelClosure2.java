/*
 * Stop task for the drives panel whose cleanup calls back into the panel through
 * LocateDrivesDialogPanel.access$101.
 */
package zaltevo.v1010api33.sam.samworks.locate;

import java.awt.Window;

class LocateDrivesDialogPanelClosure2
  extends LocateDrivesDialogPanel.DrivesStopTask
{
  private final LocateDrivesDialogPanel panel;
  
  LocateDrivesDialogPanelClosure2(LocateDrivesDialogPanel panel, Window window)
  {
    // panel.super(window) supplies the enclosing panel instance that the inner DrivesStopTask
    // needs.
    panel.super(window);this.panel = panel;
  }
  
  public void cleanup() {
    // runs the panel's inherited cleanup
    LocateDrivesDialogPanel.access$101(panel);
  }
}

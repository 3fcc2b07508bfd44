/*
 * Resize listener for the persistent reservations dialog. On each resize while the dialog's check
 * box is cleared, it pushes the split pane divider back to its end.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PersistentReservationsDialogClosure5
extends ComponentAdapter
{
  private final PersistentReservationsDialog dialog;

  PersistentReservationsDialogClosure5(PersistentReservationsDialog param)
  {
    this.dialog = param;
  }

  public void componentResized(ComponentEvent ce)
  {
    if (!this.dialog.m_CheckBox.isSelected())
    {
      // The 1.0 is a proportion, not pixels, so the divider goes to the far edge and the second
      // pane stays collapsed.
      this.dialog.m_SplitPane.setDividerLocation(1.0D);
    }
  }
}

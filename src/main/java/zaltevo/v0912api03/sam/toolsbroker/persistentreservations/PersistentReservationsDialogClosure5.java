/*
 * Resize listener that keeps the dialog's split pane divider pinned to its far edge whenever the
 * component is resized while the dialog's check box is not selected.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PersistentReservationsDialogClosure5 extends ComponentAdapter {
	private final PersistentReservationsDialog this$0;

	PersistentReservationsDialogClosure5(PersistentReservationsDialog persistentreservationsdialog) {
		this$0 = persistentreservationsdialog;
	}
	
	public void componentResized(ComponentEvent event)
	{
		// keep the bottom pane collapsed while the check box is cleared
		if (!this$0.m_CheckBox.isSelected()) {
			// The proportional form is turned into a pixel position from the current size at the
			// moment of the call, so it has to be applied again after every resize to stay at the
			// edge.
			this$0.m_SplitPane.setDividerLocation(1.0);
		}
	}
}

package zaltevo.v0912api04.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManualDriveSelectionPanelClosure3 extends FocusAdapter
{
	private final ManualDriveSelectionPanel panel;

	ManualDriveSelectionPanelClosure3(ManualDriveSelectionPanel panel)
	{
		this.panel = panel;
	}

	// Remove any of the selected rows in the drive tables
	// when the component gets focus.
	public void focusGained(FocusEvent focusEvent)
	{
		panel.clearSelectedRows();
	}
}

package zaltevo.v0912api04.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// This listener will be called when focus goes to the selected drives table.
class ManualDriveSelectionPanelClosure2 extends FocusAdapter
{
	private final ManualDriveSelectionPanel panel;

	ManualDriveSelectionPanelClosure2(ManualDriveSelectionPanel panel)
	{
		this.panel = panel;
	}

	public void focusGained(FocusEvent focusEvent)
	{
		// At this point, enable selecting.
		panel.m_SelectedDrivesTable.setRowSelectionAllowed(true);

		// If no rows are selected select the first one.
		if (panel.m_SelectedDrivesTable.getSelectedRowCount() == 0 &&
				panel.m_SelectedTableModel.getRowCount() > 0)
		{
			panel.m_SelectedDrivesTable.setRowSelectionInterval(0, 0);

			// be sure to clear the other selection model
			panel.m_UnselectedDrivesTable.getSelectionModel().clearSelection();
		}
		else if (panel.m_SelectedDrivesTable.getSelectedRowCount() > 0)
		{
			panel.m_UnselectedDrivesTable.getSelectionModel().clearSelection();
		}
	}
}

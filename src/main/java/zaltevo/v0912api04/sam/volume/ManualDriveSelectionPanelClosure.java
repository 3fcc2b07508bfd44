package zaltevo.v0912api04.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// This listener will be called when the focus gets to the unselected drives table.
class ManualDriveSelectionPanelClosure extends FocusAdapter
{
	private final ManualDriveSelectionPanel panel;
	ManualDriveSelectionPanelClosure(ManualDriveSelectionPanel panel)
	{
		this.panel = panel;
	}

	public void focusGained(FocusEvent focusEvent)
	{
		// At this point, enable selecting.
		panel.m_UnselectedDrivesTable.setRowSelectionAllowed(true);

		// If no rows are selected then select the first one.
		if (panel.m_UnselectedDrivesTable.getSelectedRowCount() == 0 &&
				panel.m_UnselectedTableModel.getRowCount() > 0)
		{
			panel.m_UnselectedDrivesTable.setRowSelectionInterval(0, 0);

			// be sure to clear the other selection model
			panel.m_SelectedDrivesTable.getSelectionModel().clearSelection();
		}
		else if (panel.m_UnselectedDrivesTable.getSelectedRowCount() > 0)
		{
			panel.m_SelectedDrivesTable.getSelectionModel().clearSelection();
		}
	}
}

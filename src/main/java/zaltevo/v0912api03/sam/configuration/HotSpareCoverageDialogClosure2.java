package zaltevo.v0912api03.sam.configuration;

/**
 * This class is responsible for managing the selection of objects in the hot spare drives table
 * when the hot spare drives table gets focus.
 */
class HotSpareCoverageDialogClosure2 extends java.awt.event.FocusAdapter
{
	private final HotSpareCoverageDialog dialog;

	HotSpareCoverageDialogClosure2(HotSpareCoverageDialog adaptee)
	{
		dialog = adaptee;
	}

	public void focusGained(java.awt.event.FocusEvent evt)
	{
		// if the user did not previously select an item in the hot spare drives table, we default the selection
		// to the first item and clear the selection in the coverage table.
		if ((dialog.m_HotSpareDrivesTable.getSelectedRowCount() == 0) && (dialog.m_DriveTableModel.getRowCount() > 0))
		{
			dialog.m_HotSpareDrivesTable.setRowSelectionInterval(0, 0);
			dialog.m_HotSpareCoverageTable.clearSelection();
		}
		// if there is a selection already don't try to mess with it but de-select the coverage table.
		else if (dialog.m_HotSpareDrivesTable.getSelectedRowCount() > 0)
		{
			dialog.m_HotSpareCoverageTable.clearSelection();
		}
	}
}

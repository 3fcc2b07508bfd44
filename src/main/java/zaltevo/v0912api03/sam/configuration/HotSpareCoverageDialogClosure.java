package zaltevo.v0912api03.sam.configuration;

/**
 * This class is responsible for managing the selection of objects in the hot spare coverage table
 * when the coverage table gets focus.
 */
class HotSpareCoverageDialogClosure extends java.awt.event.FocusAdapter
{
	private final HotSpareCoverageDialog dialog;

	HotSpareCoverageDialogClosure(HotSpareCoverageDialog adaptee)
	{
		dialog = adaptee;
	}

	public void focusGained(java.awt.event.FocusEvent evt)
	{
		// if the user did not previously select an item in the coverage table, we default the selection to 
		// the first item and clear the selection in the hot spare drives table.
		if ((dialog.m_HotSpareCoverageTable.getSelectedRowCount() == 0) && (dialog.m_CoverageTableModel.getRowCount() > 0))
		{
			dialog.m_HotSpareCoverageTable.setRowSelectionInterval(0, 0);
            dialog.m_HotSpareDrivesTable.clearSelection();
		}
		// if there is a selection already don't try to mess with it but de-select the hot spare drives table.
		else if (dialog.m_HotSpareCoverageTable.getSelectedRowCount() > 0)
		{
			dialog.m_HotSpareDrivesTable.getSelectionModel().clearSelection();
		}
	}
}

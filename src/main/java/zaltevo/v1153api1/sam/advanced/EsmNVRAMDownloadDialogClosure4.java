/*
 * Table cell renderer that draws the row at the dialog's mismatched-row index as disabled and
 * every other row as enabled.
 */
package zaltevo.v1153api1.sam.advanced;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that shows the mismatched row as disabled.
 */
class EsmNVRAMDownloadDialogClosure4 extends DefaultTableCellRenderer 
{
	private final EsmNVRAMDownloadDialog dialog;

	EsmNVRAMDownloadDialogClosure4(EsmNVRAMDownloadDialog dialog)
	{
		this.dialog = dialog;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,  boolean isSelected, boolean hasFocus, int row, int col) 
	{
		// Passing false for hasFocus means no cell draws a focus border.
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, false, row, col);
		
		// The index is read on every render, so a change shows on the next repaint. A value that
		// matches no row leaves all rows enabled.
		if (row == dialog.m_MismatchedRow)
			cell.setEnabled(false);
		
		else 
			cell.setEnabled (true);

		return cell;
	}
}

/*
 * Shows a ManualDriveSelectionTableModel.Pair as two lines, first above second, through Swing's
 * HTML label rendering, with horizontal alignment chosen by column index.
 */
package zaltevo.v1084api04.sam.volume;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class PairTableCellRenderer extends DefaultTableCellRenderer {
	@Override
	protected void setValue(Object value) {
		// A non-null value that is not a Pair throws ClassCastException here.
		ManualDriveSelectionTableModel.Pair valueAsPair = (ManualDriveSelectionTableModel.Pair) value;
		
		// A null pair, or a null part of one, is shown as the literal text "null".
		String firstString  = (valueAsPair!=null && valueAsPair.getFirst()!=null)? valueAsPair.getFirst().toString()  : "null";
		String secondString = (valueAsPair!=null && valueAsPair.getSecond()!=null)? valueAsPair.getSecond().toString()  : "null";
		
		super.setValue("<html>".concat(firstString).concat("<br>").concat(secondString).concat("</html>"));
	}
	
	
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		// Alignment is set on every call because one renderer instance is reused across cells:
		// column 8 is centered, column 7 is left-aligned and all others are right-aligned.
		if(column==8) {this.setHorizontalAlignment(SwingConstants.CENTER);}
		else if(column==7) {this.setHorizontalAlignment(SwingConstants.LEFT);}
		else {this.setHorizontalAlignment(SwingConstants.RIGHT);}
		
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
				column);
	}
}

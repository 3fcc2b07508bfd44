/*
 * Renders cells of tables backed by VolumeCandidateJTableModel: columns 0 to 2 are right-aligned,
 * column 3 is centered, and column 4 is left-aligned with one of two tray loss protection icons,
 * chosen by comparing the cell text with a resource string.
 */
package zaltevo.v1030api12.sam.volume;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class JTableCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {

		Component c=super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		
		// Alignment and icons only apply to volume candidate tables.
		if(table.getModel() instanceof VolumeCandidateJTableModel){
			// Switches on the model column, so alignment follows the data even after the user
			// reorders columns.
			switch(table.convertColumnIndexToModel(column)){
				case 0: // no break
				case 1: // no break
				case 2:
					this.setHorizontalAlignment(SwingConstants.RIGHT);
					// The renderer is reused for every cell, so the icon set for column 4 is
					// cleared here.
					setIcon(null);
					break;
				case 3:
					this.setHorizontalAlignment(SwingConstants.CENTER);
					setIcon(null);
					break;
				case 4: // 			Tray Loss Protection
					this.setHorizontalAlignment(SwingConstants.LEFT);
					if(value.equals(Resource.getString("TRAY_LOSS_PROTECTION_STRING"))){
						setIcon(Resource.getIcon("TRAY_LOSS_PROTECTION_ICON"));
					}
					else {
						setIcon(Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON"));
					}
					break;
				default:
					break;
			}
		}
		return c;
    }
}

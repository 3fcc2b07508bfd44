/*
 * Renders cells of tables backed by VolumeCandidateJTableModel. The first three model columns are
 * right-aligned and the fourth is centred. The fifth is left-aligned, with one of two icons
 * depending on whether the value equals the tray loss protection string. Other models keep the
 * default rendering.
 */
package zaltevo.v1015api00.sam.volume;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>
 * This is the cell renderer for the simple JTable.
 * </p>
 */
class JTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        Component tableCellRender = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (table.getModel() instanceof VolumeCandidateJTableModel)
        {
            // The switch uses model column numbers, so the formatting follows the data after the
            // user reorders columns.
            int columnNumber = table.convertColumnIndexToModel(column);
            
            switch (columnNumber)
            {
                case 0 :
                case 1 :
                case 2 :
                    setHorizontalAlignment(RIGHT);
                    // One renderer component paints every cell, so each case sets the icon
                    // explicitly; otherwise an icon from column 4 would carry into later cells.
                    setIcon(null);
                    break;
                case 3 :
                    setHorizontalAlignment(CENTER);
                    setIcon(null);
                    break;
                case 4 : // Tray loss protection
                    setHorizontalAlignment(LEFT);
                    
                    if (value.equals(Resource.getString("TRAY_LOSS_PROTECTION_STRING")))
                        setIcon(Resource.getIcon("TRAY_LOSS_PROTECTION_ICON"));
                    else
                        setIcon(Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON"));
                    break;
            }
        }
        return tableCellRender;
    }
}

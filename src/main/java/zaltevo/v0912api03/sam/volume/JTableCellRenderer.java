/*
 * Renders a drive table cell by letting the default renderer set colours, font and selection
 * styling, then copying text, icon and horizontal alignment from a label that the
 * VolumeCandidateJTableModel builds for that cell.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class JTableCellRenderer extends DefaultTableCellRenderer {
    /**
     * Get the render component
     *
     **/
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        Component cellRenderer = null;
        JLabel presetCell = null;
        int     model_col;
        
        // The view column is turned into a model column so the model is asked for the right cell
        // even after the user reorders columns.
        model_col = table.convertColumnIndexToModel( col );
        
        cellRenderer = super.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, model_col );
        
        if (table.getModel() instanceof VolumeCandidateJTableModel) {
            presetCell = (JLabel) ((VolumeCandidateJTableModel) table.getModel()).getRenderedValueAt( row, model_col );
        }
        
        // extract the pertinent stuff from the models renderer
        ((JLabel) cellRenderer).setText( presetCell.getText() );
        ((JLabel) cellRenderer).setIcon( presetCell.getIcon() );
        ((JLabel) cellRenderer).setHorizontalAlignment( presetCell.getHorizontalAlignment());
        
        return cellRenderer;
    }
}

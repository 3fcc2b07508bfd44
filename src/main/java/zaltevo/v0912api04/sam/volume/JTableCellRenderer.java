package zaltevo.v0912api04.sam.volume;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Rendering a cell in the wizard.
 */
class JTableCellRenderer extends DefaultTableCellRenderer
{
    
    /**
     * Get the component.
     * @param table The table.
     * @param value The value.
     * @param isSelected If it is selected.
     * @param hasFocus If it has the focus.
     * @param row The row.
     * @param column The column.
     * @return The renderer component.
     */
    public Component getTableCellRendererComponent(JTable table, 
            Object value, 
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column)
    {

        JLabel displayValue = null;
        Icon icon = null;
        String text = null;
        
        // "convert" the column index to be the model's
        int modCol = table.convertColumnIndexToModel(column);
        
        // get the component
        Component comp =
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    modCol);
        
        // if the "table model" is part of our model then get the value
        if (table.getModel() instanceof VolumeCandidateJTableModel)
        {
            VolumeCandidateJTableModel volModel = 
                (VolumeCandidateJTableModel) table.getModel();
            
            // get the rendered value
            displayValue = (JLabel) volModel.getRenderedValueAt(row, modCol);
        }
        
        // set the parameters on the component
        ((JLabel) comp).setText(displayValue.getText());
        ((JLabel) comp).setIcon(displayValue.getIcon());
        ((JLabel) comp).setHorizontalAlignment(displayValue.getHorizontalAlignment());
        
        return comp; 
    }
}

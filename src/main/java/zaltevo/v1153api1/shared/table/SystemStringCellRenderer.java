/*
 * Renders string cells left-aligned on top of the disabling renderer, and serves as the base for
 * the status and tray drawer renderers.
 */
package zaltevo.v1153api1.shared.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class SystemStringCellRenderer extends DisablingTableCellRenderer
{

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column )
    {
        JLabel component = (JLabel)super.getTableCellRendererComponent( table, value, isSelected, isFocused, row, column );
        // Alignment is set on every call, so each cell drawn through this renderer and its
        // subclasses is left-aligned.
        component.setHorizontalAlignment( LEFT );
        
        return component;
    }


}

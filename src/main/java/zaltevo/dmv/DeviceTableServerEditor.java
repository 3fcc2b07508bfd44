package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Lets the user click the "details" link in the connection column of the device table:
 * the cell is "edited" with a live {@link DeviceTableServerPanel}, which stops the editing
 * when its link was used.
 */
public class DeviceTableServerEditor extends AbstractCellEditor implements TableCellEditor
{
    private static final long serialVersionUID = 1L;

    private Object m_Value;

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        m_Value = value;
        if (value instanceof SADeviceNode) {
            return new DeviceTableServerPanel((SADeviceNode) value, table, true, this);
        }
        return new JLabel(value == null ? "" : value.toString());
    }

    public Object getCellEditorValue()
    {
        return m_Value;
    }
}

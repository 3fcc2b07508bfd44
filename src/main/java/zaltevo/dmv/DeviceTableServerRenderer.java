package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the connection column of the device table: for a storage array its connection
 * type with the "details" link ({@link DeviceTableServerPanel}), otherwise the node's name.
 */
public class DeviceTableServerRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        if (value instanceof SADeviceNode) {
            return new DeviceTableServerPanel((SADeviceNode) value, table, isSelected);
        }
        Object text = value instanceof DomainNode ? ((DomainNode) value).getName() : value;
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}

package zaltevo.fwutility;

import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Renders the text cells of the firmware upgrade utility's array table; the cells of an
 * array that cannot be managed (and so not upgraded) are shown greyed out. The text is
 * also the cell's tool tip, as the columns are often narrow.
 */
public class CFWUpgradeTextCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        TableModel model = table.getModel();
        if (model instanceof AbstractObjectsTableModel) {
            Object rowObject = ((AbstractObjectsTableModel) model).getObjectAtRow(table.convertRowIndexToModel(row));
            if (rowObject instanceof ArrayTableRow && !((ArrayTableRow) rowObject).isManageable() && !isSelected) {
                setForeground(UIManager.getColor("Label.disabledForeground"));
            } else if (!isSelected) {
                setForeground(table.getForeground());
            }
        }
        setToolTipText(value == null || value.toString().length() == 0 ? null : value.toString());
        return this;
    }
}

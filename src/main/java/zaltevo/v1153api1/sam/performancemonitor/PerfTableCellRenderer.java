package zaltevo.v1153api1.sam.performancemonitor;

import java.awt.Component;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * TableCellrenderer used by PerfMonTableModel.
 */
class PerfTableCellRenderer
extends DefaultTableCellRenderer
{

    /**
     * Font for Array total rows.
     */
    private Font m_ArrayTotalsLabelFont;

    /**
     * Set the appropriate values to the cells in a row.
     */
    @Override
    public Component getTableCellRendererComponent(
                                            JTable table,
                                            Object value,
                                            boolean isSelected,
                                            boolean hasFocus,
                                            int row,
                                            int column)
    {
        Component component = null;
        String componentString = null;
        PerfMonTableModel perfMonTableModel = null;
        PerfMonTableRowData currentRowData = null;
        int modelColumn = table.convertColumnIndexToModel(column);
        int modelRow = table.convertRowIndexToModel(row);
        DefaultTableColumnModel columnModel =
            (DefaultTableColumnModel)table.getColumnModel();
        TableColumn currentColumn = columnModel.getColumn(column);
        int colWidth = 0;

        component = super.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);

        if (m_ArrayTotalsLabelFont == null)
        {
           if (Locale.getDefault().equals(Locale.JAPAN))
           {
              m_ArrayTotalsLabelFont = new Font(null, Font.PLAIN,
                  component.getFont().getSize());
           }
           else
           {
              m_ArrayTotalsLabelFont = new Font(component.getFont().getName(),
                  Font.BOLD, component.getFont().getSize());
           }
        }

        if(table.getModel() instanceof PerfMonTableModel)
        {
            perfMonTableModel = (PerfMonTableModel)table.getModel();
            currentRowData = perfMonTableModel.getObjectAtRow(modelRow);

            if (modelColumn == 0 && currentRowData != null)
            {
                ((JLabel)component).setIcon(
                    PerfMonUtils.getDeviceListDataIcon(
                        currentRowData.getDeviceListData()));

                // Expand/contract device column in case of a change of display
                // name during runtime.  This is only applicable to the
                // "Array Totals" row because it is the only row in the device
                // column that changes its "value".

                // Set the preferred device column width if the selected
                // data source for performance monitoring is the whole
                // array, i.e. if the device column contains the
                // "Array Totals" for a row.

                // This will ensure that for any change in language
                // which will make the "header" length greater than the "data-entry"
                // length, both the heading and the "data-entry" will be visible.

                if(currentRowData.getDeviceListData() instanceof ArrayTotalsListData)
                {                   
                   // The component preferred width and "largest display name" are
                  // loosely coupled. This may not work in the case of the very
                  // long display names but should work in most of the cases.
                  colWidth = component.getPreferredSize().width +
                     PerfMonUtils.getLargestDisplayName().length();

                  currentColumn.setPreferredWidth(colWidth);
                }
            }
            else 
            {
                ((JLabel)component).setIcon(null);
            }

            if(currentRowData != null)
            {
                componentString =
                   perfMonTableModel.getFormattedValueAt(currentRowData, modelColumn);
                ((JLabel)component).setText(componentString);
            }
            // If data is not available then set the label to a dash.
            else
            {
                ((JLabel)component).setText(
                    Resource.getString("PERF_DATA_TABLE_COLUMN_DASH"));
            }
        }

        return component;
    }
}

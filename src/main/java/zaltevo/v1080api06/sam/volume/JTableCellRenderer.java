package zaltevo.v1080api06.sam.volume;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A custom TableCellRenderer.
 *
 */
class JTableCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Returns a TableCellRenderer to be used in the supplied table and
     * to the supplied cell location
     * @param table the JTable which needs a cell renderer.
     * @param value the value that needs to be shown in the cell
     * @param isSelected flag to denote whether the row is selected for this cell
     * @param hasFocus flag to denote whether the cell needs to be focused
     * @param row the row to be used in the table.
     * @param column the column to be used in the table.
     *
     * @return The component that needs to be used in the supplied location.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
    {
        Component c = super.getTableCellRendererComponent(table, value,
                                            isSelected, hasFocus, row, column);

        if (table.getModel() instanceof VolumeCandidateJTableModel)
        {
            switch(table.convertColumnIndexToModel(column))
            {
                case 0:
                case 1:
                case 2:
                    setHorizontalAlignment(RIGHT);
                    setIcon(null);
                    break;

                case 3:
                case 5:
                case 6:
                    setHorizontalAlignment(LEFT);
                    setIcon(null);
                    break;

                case 4:
                    setHorizontalAlignment(CENTER);
                    setIcon(null);
                    break;

                case 7:
                case 8:
                    setHorizontalAlignment(LEFT);

                    if (value.equals(Resource.getString("YES_TEXT_STRING")))
                    {
                        setIcon(Resource.getIcon("YES_ICON"));
                    }
                    else
                    {
                        setIcon(Resource.getIcon("NO_ICON"));
                    }
                    break;

                default:
                    break;
            } // switch
        } // if

        return c;
    }

} // class JTableCellRenderer

package zaltevo.v1015api00.sam.performancemonitor;

import zaltevo.v1015api00.sam.SamResource;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Utility class for performance monitor data cell rendering.  We use a special
 * cell renderer class so we can show the user some label icons and so on.
 */
class PerfTableCellRenderer extends DefaultTableCellRenderer
{
    /** Contains an icon to display for each volume row. */
    private Icon m_VolumeLabelIcon = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");

    /** Contains an icon to display for each controller row. */
    private Icon m_ControllerLabelIcon;

    /** Contains the special font to display for the array totals row. */
    private Font m_ArrayTotalsLabelFont;

    /** Contains the icon to display for the array totals row. */
    private Icon m_ArrayTotalsLabelIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");

    /** 
     * Constructor.
     */
    public PerfTableCellRenderer()
    {
        super();

        // Load the icon to display for the controller rows.
        m_ControllerLabelIcon = Resource.getIcon(getClass(), "CONTROLLER_LABEL_ICON");
    }
    
    /**
     * Perform custom rendering.
     * @return the Component that will get displayed into the JTable.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        Component renderedComponent = null;
        PerfMonTableModel dataModel = null;
        RowData rowData = null;
        String formattedValue = null;

        // Get the actual column position, in case the JTable's column order was
        // changed.
        column = table.convertColumnIndexToModel(column);
        
        // Get the rendered component.
        renderedComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Get the special font to display the array totals row.
        if (m_ArrayTotalsLabelFont == null)
        {
            m_ArrayTotalsLabelFont = new Font(renderedComponent.getFont().getName(), Font.BOLD, renderedComponent.getFont().getSize());
        }
        
        // We set the icon for volume rows differently than for controller rows.
        if (table.getModel() instanceof PerfMonTableModel)
        {
            // Get the model that provides us with items for the row we're displaying.
            dataModel = (PerfMonTableModel) table.getModel();
            rowData = (RowData) dataModel.getObjectAtRow(row);
            
            // Are we in the middle of showing volume information?
            if (rowData instanceof VolumeRowData)
            {
                // Set the icon in the first column.
                if (column == 0)
                {
                    ((JLabel)renderedComponent).setIcon(m_VolumeLabelIcon);
                }
                else
                {
                    ((JLabel)renderedComponent).setIcon(null);
                }
            }
            
            // Are we in the middle of showing controller information?
            else if (rowData instanceof ControllerRowData)
            {
                // Set the icon in the first column.
                if (column == 0)
                {
                    ((JLabel)renderedComponent).setIcon(m_ControllerLabelIcon);
                }
                else
                {
                    ((JLabel)renderedComponent).setIcon(null);
                }
            }
            
            // Are we displaying the totals row?
            else if (rowData instanceof ArrayTotalsRowData)
            {
                // Set the special font and special icon for this row.
                renderedComponent.setFont(m_ArrayTotalsLabelFont);
                
                // Set the icon in the first column.
                if (column == 0)
                {
                    ((JLabel)renderedComponent).setIcon(m_ArrayTotalsLabelIcon);
                }
                else
                {
                    ((JLabel)renderedComponent).setIcon(null);
                }
            }

            // Get the properly-formatted value that we display in the given
            // row and column.
            formattedValue = dataModel.getFormattedValueAt(rowData, column);
            
            // Get the string, formatted for display.
            ((JLabel)renderedComponent).setText(formattedValue);
        }

        return renderedComponent;
    }
    
}; // class PerfTableCellRenderer

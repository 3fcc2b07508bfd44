package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.sam.SamResource;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Provides formatting of the table cells that can not be accomplished with the default renderer.
 * Mainly setting the icons of the first cell in each row.
 */
class PerfTableCellRenderer extends DefaultTableCellRenderer
{
	//Fields	
    private Font m_ArrayTotalsLabelFont;
    private Icon m_VolumeLabelIcon = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
    private Icon m_ControllerLabelIcon;
    private Icon m_ArrayTotalsLabelIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");
   

    /**
     * Constructor
     */            
    public PerfTableCellRenderer()
    {

        //Get the controller icon from this package's resource bundle.
        m_ControllerLabelIcon = Resource.getIcon(this.getClass(), "CONTROLLER_LABEL_ICON");

    } //PerfTableCellRenderer constructor


    /**
     * Returns the component used to render the given cell.
     * Overrides the inherited method.
     * @param table The queried JTable.
     * @param value The value of the cell being rendered.
     * @param isSelected True if the table is selected.
     * @param hasFocus  True if the table cell has focus.
     * @param row The row being rendered.
     * @param column The view-index of the column being rendered.
     * @return The renderer component for the cell.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                   boolean hasFocus, int row, int column)
    {
        String formattedString = null;
        ArrayTotalsRowData arrayTotalsRowData = null;
        ControllerRowData controllerRowData = null;
        VolumeRowData volumeRowData = null;
        RowData rowDataData = null;

        int modelColumn = table.convertColumnIndexToModel(column);
    
        Component tabCellRendererComponent =
                         super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, modelColumn);

        //Create the bold font used for the array totals row.
        if (m_ArrayTotalsLabelFont == null) 
            m_ArrayTotalsLabelFont = new Font(tabCellRendererComponent.getFont().getName(), Font.BOLD, tabCellRendererComponent.getFont().getSize());
        
        //If the table uses the performance monitor model
        if (table.getModel() instanceof PerfMonTableModel)
        {
            PerfMonTableModel perfMonTableModel = (PerfMonTableModel)table.getModel();
            rowDataData = (RowData)perfMonTableModel.getObjectAtRow(row);

            //If the row is a VolumeRowData object
            if (rowDataData instanceof VolumeRowData)
            {
                //and the column is the first one, then set the volume icon image. All others have no icon image.
                if (modelColumn == 0) ((JLabel)tabCellRendererComponent).setIcon(m_VolumeLabelIcon);
                else                  ((JLabel)tabCellRendererComponent).setIcon(null);
            }
            //Otherwise if we are dealing with a controller row
            else if (rowDataData instanceof ControllerRowData)
            {
                //Set the controller icon to the first column, all others to null
                if (modelColumn == 0) ((JLabel)tabCellRendererComponent).setIcon(m_ControllerLabelIcon);
                else                  ((JLabel)tabCellRendererComponent).setIcon(null);
            }
            //Otherwise, if we are dealing with an array totals row
            else if (rowDataData instanceof ArrayTotalsRowData)
            {
                //Ensure the font is bold
                tabCellRendererComponent.setFont(m_ArrayTotalsLabelFont);

                //If the column is the first one, add the storage array icon
                if (modelColumn == 0)  ((JLabel)tabCellRendererComponent).setIcon(m_ArrayTotalsLabelIcon);
                else                   ((JLabel)tabCellRendererComponent).setIcon(null);
            }

            //Get the formatted value for the cell.
            formattedString = perfMonTableModel.getFormattedValueAt(rowDataData, modelColumn);

            //Display the formatted value.
            ((JLabel)tabCellRendererComponent).setText(formattedString);
            
        } //if (table.getModel() instanceof PerfMonTableModel)

        return tabCellRendererComponent;

    } //PerfTableCellRenderer.getTableCellRendererComponent method

} //PerfTableCellRenderer

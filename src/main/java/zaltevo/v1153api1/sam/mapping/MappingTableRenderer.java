package zaltevo.v1153api1.sam.mapping;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Simple cell render
 *
 */
public class MappingTableRenderer extends DefaultTableCellRenderer
{
    private final Icon m_MappingIcon = Resource.getIcon(getClass(), "ICON_MAPPED_VOLUME_NODE");
    
    /**
     * Make the icon column contain an icon and the 1st column aligned
     * to the left
     * @param table JTable
     * @param value Object
     * @param isSelected boolean
     * @param hasFocus boolean
     * @param row int
     * @param column int
     * @return component
     */
    public Component getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column)
    {
	    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (column == 0)
        {
            setIcon(m_MappingIcon);
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        else
        {
            setIcon(null);
            setHorizontalAlignment(SwingConstants.CENTER);
        }
      	return this;
    }
 }//MappingTableRenderer

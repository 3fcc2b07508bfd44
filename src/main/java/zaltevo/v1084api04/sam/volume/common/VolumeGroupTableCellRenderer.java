package zaltevo.v1084api04.sam.volume.common;

import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

//******************************************************************************
/**
 *  Looks up and displays an icon & text for the volume group or disk pool.
 */
//******************************************************************************
public class VolumeGroupTableCellRenderer
extends DefaultTableCellRenderer
{
    /**************************************************************************
     * Constants
     */
    static private final int ROW_HEIGHT_PADDING = 4;  // Extra pixels added to the icon height
    
    /**************************************************************************
     * Icons.
     */
    static private final Icon VOLUME_GROUP_ICON = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
    static private final Icon DISK_POOL_ICON    = Resource.getIcon("ICON_DISK_POOL_OPTIMAL");

    //-------------------------------------------------------------------------
    /**
     * Get the height that is to be used for rows in the table with this renderer.
     * This is the volume group icon height plus padding.
     *
     * @return Height to be used for rows in number of pixels.
     */
    //-------------------------------------------------------------------------
    static public int getRendererHeight()
    {
        return VOLUME_GROUP_ICON.getIconHeight() + ROW_HEIGHT_PADDING;
    } // getRendererHeight()
    
    //**************************************************************************
    /**
     * Performs the rendering.
     *
     * @param table         The table component.
     * @param value         the volume group structure to visually represent
     * @param isSelected    whether the cell is selected
     * @param isFocused     whether the cell has focus
     * @param row           is not used by this renderer
     * @param column        is not used by this renderer
     */
    //**************************************************************************
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean isFocused,
        int row,
        int column)
    {
        //-- Allow the super to set up the up colors and fonts and other properties.
        super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);
        
        //-- This gray's the text out if the component is disabled.
        this.setEnabled(table.isEnabled());
        
        if (value instanceof VolumeGroupInfo)
        {
            VolumeGroupInfo volumeGroup = (VolumeGroupInfo)value;

            this.setText(volumeGroup.getUserAssignedLabel());
            
            if (volumeGroup.isDiskPool())
            {
                this.setIcon(DISK_POOL_ICON);
            }
            else
            {
                this.setIcon(VOLUME_GROUP_ICON);
            } //if
        }
        else
        {
            this.setIcon(null);
        }
        
        //-- This method allows the other code to change the renderer value
        //   in order to make the icon and text displayed change as needed.
        return this;
        
    } // getTableCellRendererComponent()
    
} // class VolumeGroupTableCellRenderer

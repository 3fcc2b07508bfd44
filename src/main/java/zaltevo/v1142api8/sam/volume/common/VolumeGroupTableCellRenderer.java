/*
 * Renders table cells holding VolumeGroupInfo values as their user-assigned label with a disk pool
 * or volume group icon, and any other value with no icon. Both icons are loaded once when the
 * class is initialised, and getRendererHeight derives a row height from the volume group icon.
 */
package zaltevo.v1142api8.sam.volume.common;

import zaltevo.v1142api8.sam.jal.VolumeGroupInfo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for <code>VolumeGroupInfo</code> objects in a JTable.
 */
public class VolumeGroupTableCellRenderer extends DefaultTableCellRenderer
{
    private static final int ROW_HEIGHT_PADDING = 4;
    /**
     * Static, so every renderer instance shares the icons loaded when the class is initialised.
     */
    private static final Icon VOLUME_GROUP_ICON =
        Resource.getIcon(ResourceConstants.ICON_VOLUME_GROUP_OPTIMAL);
    private static final Icon DISK_POOL_ICON =
        Resource.getIcon("ICON_DISK_POOL_OPTIMAL");
    
    /**
     * Returns the default height needed to accommodate this renderer.
     * 
     * @return the volume group icon height plus padding
     */
    public static int getRendererHeight()
    {
        // Example: a 16-pixel-high icon gives a height of 20.
        return VOLUME_GROUP_ICON.getIconHeight() + ROW_HEIGHT_PADDING;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The superclass call sets colours, border and the value's default text before they are
        // adjusted below.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Mirrors the table's enabled state so the cell renders disabled when the table is.
        setEnabled(table.isEnabled());

        if (value instanceof VolumeGroupInfo)
        {
            VolumeGroupInfo volumeGroup = (VolumeGroupInfo)value;
            // Replaces the default text set by the superclass call with the user-assigned label.
            setText(volumeGroup.getUserAssignedLabel());
            if(volumeGroup.isDiskPool()) {
            	setIcon(DISK_POOL_ICON);
            }
            else 
            {
            	setIcon(VOLUME_GROUP_ICON);
            }
            return this;
        }
        else
        {
            // The renderer component is reused for every cell, so the icon must be cleared or the
            // one from the previous cell would remain.
            setIcon(null);
            return this;
        }
    }

}

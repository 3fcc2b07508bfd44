package zaltevo.v1080api06.sam.volume.common;

import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * VolumeGroupTableCellRenderer
 *
 */
public class VolumeGroupTableCellRenderer extends DefaultTableCellRenderer
{
	private static final int ROW_HEIGHT_PADDING = 4;	//The amount of pixel space that each row in the table should have around the icon
	private static final Icon VolumeGroupIcon = Resource.getIcon(VolumeGroupTableCellRenderer.class, ResourceConstants.ICON_VOLUME_GROUP_OPTIMAL);


	/**
	 * Get the height needed by a single row in the table for the icon used to represent the volume group.
	 * @return the icon height plus the row padding
	 */
	public static int getRendererHeight()
	{
		return VolumeGroupIcon.getIconHeight() + ROW_HEIGHT_PADDING;
	}

	/**
	 * Creates and returns the renderer.
	 *
	 * @param table JTable
	 * @param value Object
	 * @param isSelected boolean
	 * @param hasFocus boolean
	 * @param row int
	 * @param column int
	 * @return Component
	 */
	public Component getTableCellRendererComponent(JTable table,
								   Object value,
								   boolean isSelected,
								   boolean hasFocus,
								   int row,
								   int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setEnabled(table.isEnabled());

		if (value instanceof VolumeGroupInfo)
		{
			VolumeGroupInfo volumeGroup = (VolumeGroupInfo)value;
			setText(Integer.toString(volumeGroup.getSequenceNum()));
			setIcon(VolumeGroupIcon);
		}
		else
		{
			setIcon(null);
		}

		return this;
	}

}

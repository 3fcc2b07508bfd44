/*
 * Draws volume table cells as the volume's display label with a volume icon, putting a lock icon
 * before it for read-only volumes when the constructor asks for that. Writable volumes then get a
 * left pad of the lock's width so labels line up. StringBuffer values show as plain text, and
 * other values keep the superclass text with no icon.
 */
package zaltevo.v1080api06.sam.volume.common;

import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.shared.DoubleIcons;
import zaltevo.v1080api06.shared.SharedResource;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an icon and a text string for volumes.
 */
public class VolumeCellRenderer extends DefaultTableCellRenderer
{
	private boolean m_ShowLockIconForReadOnly;
	private Icon m_ReadOnlyIcon = SharedResource.getIcon("ICON_VOLUME_READ_ONLY");
	private Icon m_VolumeIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");

	public VolumeCellRenderer(boolean showLockIconForReadOnly)
	{
		m_ShowLockIconForReadOnly = showLockIconForReadOnly;
	}

	public Component getTableCellRendererComponent(JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		// The superclass resets colors, text and border on each call, so the compound border below
		// never stacks across rows.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setEnabled(table.isEnabled());

		if (value instanceof VolumeInterface)
		{
			VolumeInterface volumeInfo = (VolumeInterface)value;
      setText(volumeInfo.getDisplayLabel());
			if (volumeInfo.getPerms().getWritable() || !m_ShowLockIconForReadOnly)
			{
				setIcon(m_VolumeIcon);
				if(m_ShowLockIconForReadOnly)
				{
					// Leave room where the lock icon would be
					setBorder(new CompoundBorder(getBorder(), new EmptyBorder(0,m_ReadOnlyIcon.getIconWidth()+2,0,0)));
				}
			}
			else
			{
				setIcon(new DoubleIcons(m_ReadOnlyIcon, m_VolumeIcon, SwingConstants.LEFT));
			}
		}
		else if (value instanceof StringBuffer) {
			setText(value.toString());
			setIcon(null);
		}
		else
		{
			setIcon(null);
		}

		return this;
	}
}

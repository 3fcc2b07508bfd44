package zaltevo.v1125api15.sam.volume.common;

import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.VolumeInterface;
import zaltevo.v1125api15.sam.volume.VolumeUtils;
import zaltevo.v1125api15.shared.DoubleIcons;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer for displaying Volumes.  Volumes are rendered with a volume icon
 * showing the Volumes status (Optimal, Degraded, Failed, Dirty Data, etc...).
 *
 */
public class VolumeCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Indicates whether to show another icon (lock) for volumes that are not
	 * writable.
	 */
	private boolean m_ShowLockIconForReadOnly;

	/**
	 * The icon that indicates a read-only volume.
	 */
	private Icon m_ReadOnlyIcon = Resource.getIcon("ICON_VOLUME_READ_ONLY");

	/**
	 * Construct a volume cell renderer for tables.
	 *
	 * @param showLockIconForReadOnly Determines if icon and text of an
	 * additional lock is added for volumes that are read-only.
	 * @param facade  not used.
	 */
	@Deprecated
	public VolumeCellRenderer(boolean showLockIconForReadOnly,
	                          StorageArrayFacade facade)
	{
		this(showLockIconForReadOnly);
	}


	public VolumeCellRenderer( boolean showLockIconForReadOnly )
	{
		m_ShowLockIconForReadOnly = showLockIconForReadOnly;
	}



		/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(
									               final JTable table,
	                                               Object value,
	                                               boolean isSelected,
	                                               boolean hasFocus,
	                                               int row,
	                                               int column)
	{

		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setEnabled(table.isEnabled());

		if (value instanceof VolumeInterface)
		{
			VolumeInterface volume = (VolumeInterface)value;

			// Icon with status.
			Icon volumeIcon = VolumeUtils.getVolumeStatusIcon(volume);
			setText(VolumeUtils.getVolumeTypeAndName(volume));

			if ((!volume.getPerms().getWritable() && m_ShowLockIconForReadOnly))
			{
				setIcon(new DoubleIcons(m_ReadOnlyIcon, volumeIcon, 2));
			}
			else
			{
				setIcon(volumeIcon);
				if (m_ShowLockIconForReadOnly)
				{
                    // Indent by the lock icon width so names line up with read-only rows.
                    setBorder(new CompoundBorder(getBorder(), new EmptyBorder(0, m_ReadOnlyIcon.getIconWidth() + 2, 0, 0)));
                }
			}
		}
		else if (value instanceof StringBuffer)
		{
			setText(value.toString());
			setIcon(null);
		}
		else
		{
			setIcon(null);
		}

		return this;
	} // getTableCellRendererComponent().
} // VolumeCellRenderer.

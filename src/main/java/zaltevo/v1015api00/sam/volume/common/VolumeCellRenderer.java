/*
 * Renders table cells for volumes and capacities. A volume shows its display label with a volume
 * icon. When the constructor turns lock display on, a read-only volume shows a lock icon paired
 * with the volume icon. A writable volume instead gets a left inset of the lock icon's width plus
 * two, so the labels line up. A capacity shows its display string with no icon, and any other
 * value keeps the default text with the icon cleared.
 */
package zaltevo.v1015api00.sam.volume.common;

import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.DoubleIcons;
import zaltevo.v1015api00.shared.SharedResource;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class VolumeCellRenderer extends DefaultTableCellRenderer
{
	private boolean m_ShowLockIconForReadOnly;

	private Icon m_ReadOnlyIcon = SharedResource.getIcon("ICON_VOLUME_READ_ONLY");
	private Icon m_VolumeIcon = Resource.getGlobalIcon( "ICON_VOLUME_OPTIMAL" );

	public VolumeCellRenderer(boolean showLockForReadOnly)
	{	
		m_ShowLockIconForReadOnly = showLockForReadOnly;
	}
	
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    setEnabled(table.isEnabled());

    if (value instanceof VolumeInterface)
	{
		VolumeInterface volume = (VolumeInterface) value;

      setText(volume.getDisplayLabel());

		if (!volume.getPerms().getWritable() && m_ShowLockIconForReadOnly)
			setIcon(new DoubleIcons(m_ReadOnlyIcon, m_VolumeIcon, 2));
		else
		{
			setIcon(m_VolumeIcon);
			
			// Offset the volume icon so it matches all the other volume icons.

			if (m_ShowLockIconForReadOnly)
				setBorder(new CompoundBorder(getBorder(),
					new EmptyBorder(0, m_ReadOnlyIcon.getIconWidth() + 2, 0, 0)));
		}
	}
	else if (value instanceof DisplayCapacity)
	{
		DisplayCapacity displayCapacity = (DisplayCapacity) value;
		
		setText(displayCapacity.toDisplayableString());
		setIcon( null );
	}
	else
    {
      // The same renderer component is reused for every cell, so this clears an icon left over
      // from an earlier volume cell.
      setIcon(null);
    }

    return this;
  }

}

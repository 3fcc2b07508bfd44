package zaltevo.v1142api8.sam.volume.common;

import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.VolumeInterface;
import zaltevo.v1142api8.sam.volume.VolumeUtils;
import zaltevo.v1142api8.shared.DoubleIcons;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class VolumeCellRenderer extends DefaultTableCellRenderer
{    
    private boolean m_ShowLockIconForReadOnly;   
    private Icon m_ReadOnlyIcon = Resource.getIcon("ICON_VOLUME_READ_ONLY");
    
    /** 
     * This constructor is deprecated since the state of the StorageArrayFacade is no longer actually used internally.
     */
    @Deprecated
    public VolumeCellRenderer(boolean showLockIconForReadOnly, StorageArrayFacade facade)
    {
      this(showLockIconForReadOnly);
    }
    
    /**
     * This constructor create a VolumeCellRenderer based upon showLockIconForReadOnly.
     * showLockIconForReadOnly indicates that the "read only" should be displayed for read
     * only volumes.  If this is false then nothing will be displayed differently for
     * read only volumes.
     */
    public VolumeCellRenderer(boolean showLockIconForReadOnly)
    {
      m_ShowLockIconForReadOnly = showLockIconForReadOnly;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        setEnabled(table.isEnabled());

        if (value instanceof VolumeInterface)
        {
            VolumeInterface volume = (VolumeInterface)value;
            Icon volumeIcon = VolumeUtils.getVolumeStatusIcon(volume);
            
            setText(VolumeUtils.getVolumeTypeAndName(volume));

            if (!volume.getPerms().getWritable() && m_ShowLockIconForReadOnly)
            {
              setIcon(new DoubleIcons(m_ReadOnlyIcon, volumeIcon, SwingConstants.LEFT));
            }
            else
            {
              setIcon(volumeIcon);
              if(m_ShowLockIconForReadOnly) 
                  setBorder(new CompoundBorder(getBorder(), new EmptyBorder(0, m_ReadOnlyIcon.getIconWidth() +
                  2, 0, 0)));
            }
            return this;
        }
        else if (value instanceof StringBuffer)
        {
            setText(value.toString());
            setIcon(null);
            return this;
        }
        else
        {
            setIcon(null);
            return this;
        }
    }

}

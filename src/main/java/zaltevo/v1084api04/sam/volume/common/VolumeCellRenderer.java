package zaltevo.v1084api04.sam.volume.common;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DoubleIcons;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

//******************************************************************************
/**
 *  Looks up and displays an icon & text for the state of the volume.
 */
//******************************************************************************
public class VolumeCellRenderer
extends DefaultTableCellRenderer
{
    /**************************************************************************
     *  Whether a lock icon is shown for read-only volumes.
     */
    private boolean m_ShowLockIconForReadOnly;

    /**************************************************************************
     * The read-only icon
     */
    private Icon m_ReadOnlyIcon = Resource.getIcon("ICON_VOLUME_READ_ONLY");

    //**************************************************************************
      /**
     *  Overloaded constructor; the storage array facade is not used.
     *
     * @param showLockIconForReadOnly  showlock icon for read only.
     * @param saf                      Storage array facade
     * @deprecated
     */
    //**************************************************************************         
    @Deprecated
    public VolumeCellRenderer( boolean showLockIconForReadOnly,
                               StorageArrayFacade saf )
    {
        this(showLockIconForReadOnly);
    } // VolumeCellRenderer
    //**************************************************************************
      /**
     *  Overloaded constructor.
     *
     * @param showLockIconForReadOnly  showlock icon for read only.
     */
    //**************************************************************************         
    public VolumeCellRenderer( boolean showLockIconForReadOnly )
    {
        m_ShowLockIconForReadOnly = showLockIconForReadOnly;
    } // VolumeCellRenderer

    //**************************************************************************
    /**
     * Performs the rendering.
     *
     * @param table         The table component.
     * @param value         the volume structure to visually represent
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
        //-- Allow the super to set up the up colors and fonts and other 
        //   properties.
        super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);

        //-- This gray's the text out if the component is disabled.
        setEnabled(table.isEnabled());

        if (value instanceof VolumeInterface)
        {
            VolumeInterface volume = (VolumeInterface)value;

            Icon volumeIcon = VolumeUtils.getVolumeStatusIcon(volume);

            setText(VolumeUtils.getVolumeTypeAndName(volume));

            if (!volume.getPerms().getWritable() && m_ShowLockIconForReadOnly)
            {
                setIcon(new DoubleIcons(m_ReadOnlyIcon, volumeIcon,
                    2));
            }
            else
            {
                setIcon(volumeIcon);

                if (m_ShowLockIconForReadOnly)
                {
                    //-- Add an empty border as wide as the read-only icon so
                    //   that writable volumes get the same leading indent as
                    //   the read-only ones.
                    setBorder(new CompoundBorder(getBorder(),
                        new EmptyBorder(0,m_ReadOnlyIcon.getIconWidth()+2,0,0)));
                }
            }
        }
        else if (value instanceof StringBuffer)
        {
            //-- Special case: display the text without an icon.
            setText(value.toString());
            setIcon(null);
        }
        else
        {
            setIcon(null);
        }

        //-- This method allows the other code to change the renderer value
        //   in order to make the icon and text displayed change as needed.
        return this;
    } // getTableCellRendererComponent()
} // class VolumeCellRenderer

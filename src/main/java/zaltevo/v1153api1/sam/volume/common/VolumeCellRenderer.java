/*
 * Renders volumes in table cells as a status icon followed by the volume's type and name, and
 * optionally adds a lock icon for read-only volumes. StringBuffer values show as plain text, and
 * any other value keeps the default text with no icon.
 */
package zaltevo.v1153api1.sam.volume.common;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DoubleIcons;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class VolumeCellRenderer extends DefaultTableCellRenderer {
    private boolean m_ShowLockIconForReadOnly;
    /**
     * Loaded once per renderer; it is used in the combined icon and, for writable rows, to size
     * the left padding.
     */
    private Icon m_ReadOnlyIcon = Resource.getIcon("ICON_VOLUME_READ_ONLY");

    /**
     * @deprecated use the VolumeCellRenderer(boolean showLockForReadOnly) constructor
     */
    @Deprecated
    public VolumeCellRenderer(boolean showLockIconForReadOnly, StorageArrayFacade facade) {
        // The facade argument is not used.
        this(showLockIconForReadOnly);
    }

    /**
     * Construct a VolumeCellRenderer that can be used to display volume information in tables.
     * @param showLockIconForReadOnly flag to determine whether a lock icon will be displayed for volumes
     *          that are read-only.
     */
    public VolumeCellRenderer(boolean showLockIconForReadOnly) {
        m_ShowLockIconForReadOnly = showLockIconForReadOnly;
    }

    public Component getTableCellRendererComponent(
                        JTable table,
                        Object value,
                        boolean isSelected,
                        boolean hasFocus,
                        int row,
                        int column) {
        // The superclass sets text, colors and border from the value; one component serves every
        // cell, so each branch below sets or clears the icon.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Cells follow the table's enabled state, so a disabled table greys them out.
        setEnabled(table.isEnabled());

        if (value instanceof VolumeInterface) {
            VolumeInterface volume = (VolumeInterface)value;
            Icon volumeIcon = VolumeUtils.getVolumeStatusIcon(volume);

            setText(VolumeUtils.getVolumeTypeAndName(volume));

            if (volume.getPerms().getWritable() == false && m_ShowLockIconForReadOnly) {
                // Read-only volumes, when locks are shown, display the lock and the status icon
                // together, with 2 passed to DoubleIcons.
                setIcon(new DoubleIcons(m_ReadOnlyIcon, volumeIcon, 2));
            } else {
                setIcon(volumeIcon);
                if (m_ShowLockIconForReadOnly) {
                    // Writable rows are padded on the left by the lock's width plus 2, so their
                    // icons line up with locked rows; the superclass resets the border on each
                    // call, so this wrapping does not pile up.
                    setBorder(new CompoundBorder(getBorder(), new EmptyBorder(0, m_ReadOnlyIcon.getIconWidth() + 2, 0, 0)));
                }
            }

            return this;

        } else if (value instanceof StringBuffer) {
            // A StringBuffer value is shown as plain text without an icon
            setText(value.toString());
            setIcon(null);
            return this;
        } else {
            // Clears any icon left over from a previous cell.
            setIcon(null);
            return this;
        }
    }
}

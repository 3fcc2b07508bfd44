package zaltevo.v1153api1.shared;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Displays an icon centered in a table cell.
 *
 * If the value is an ImageIcon, the renderer's accessible name is set to
 * that icon's accessible name.
 */

public class IconRenderer extends DefaultTableCellRenderer
{
    public IconRenderer()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
    }


    /**
     * Set the icon for the label from the value, or clear it if the value is not an icon.
     */
    public void setValue(Object value)
    {
        setIcon((value instanceof Icon) ? (Icon) value : null);
        if (value instanceof ImageIcon) {
            getAccessibleContext().setAccessibleName(((ImageIcon) value).getAccessibleContext().getAccessibleName());
        }
    }
}

/*
 * Renders a TrayDrawerProtection cell with its text plus a yes or no icon chosen from the object's
 * boolean status. Any other value is rendered as an empty cell by passing null to the superclass.
 */
package zaltevo.v1153api1.shared.table;

import java.awt.Component;

import javax.swing.JTable;

public class TrayDrawerProtectionRenderer extends SystemStringCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int column)
    {
        TrayDrawerProtection protection = null;

        if (object instanceof TrayDrawerProtection)
        {
            protection = (TrayDrawerProtection)object;
            // The superclass sets the text; the icon is chosen afterwards so it follows the
            // boolean rather than the localized string.
            super.getTableCellRendererComponent(table, protection, isSelected, hasFocus, row, column);
            if (protection.getStatus())
                setIcon(Resource.getIcon("YES_ICON"));
            else
                setIcon(Resource.getIcon("NO_ICON"));
            // Opaque makes the label paint its background color in this branch.
            setOpaque( true );
        }
        else 
            super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);

        return this;
    }
}

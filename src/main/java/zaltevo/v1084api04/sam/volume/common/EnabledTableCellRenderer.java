/*
 * Shows a Boolean cell as "Enabled" or "Disabled" with a matching icon. It reuses the default
 * label renderer and greys itself out when the table is disabled.
 */
package zaltevo.v1084api04.sam.volume.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// Renders an enabled/disabled boolean as an icon and text in a table cell.
public class EnabledTableCellRenderer extends DefaultTableCellRenderer
{
    private Icon   m_EnabledIcon  = Resource.getIcon( EnabledTableCellRenderer.class, "ICON_ENABLED"  );
    private Icon   m_DisabledIcon = Resource.getIcon( EnabledTableCellRenderer.class, "ICON_DISABLED" );

    public EnabledTableCellRenderer()
    {
    } // ctor

    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column )
    {
        // The superclass call sets colours, border and text from the value first; the later calls
        // only override text and icon, so selection and focus styling is kept.
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // Follows the table's enabled state so that a disabled table dims every cell.
        setEnabled( table.isEnabled() );

        if( value instanceof Boolean )
        {
            if( ((Boolean)value).booleanValue() )
            {
                setText( "Enabled" );
                setIcon( m_EnabledIcon );
            }
            else
            {
                setText( "Disabled" );
                setIcon( m_DisabledIcon );
            }
        }
        else
        {
            // One renderer instance draws every cell, so the icon left over from a previous
            // Boolean cell must be cleared. The text stays as the superclass set it from the
            // value.
            setIcon( null );
        }

        return this;
    } // getTableCellRendererComponent(...)
}

/*
 * Renders Boolean table cells as the text Enabled or Disabled with a matching icon, greyed out
 * when the table is disabled; other values keep the default rendering with no icon.
 */
package zaltevo.v1080api06.sam.volume.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EnabledTableCellRenderer extends DefaultTableCellRenderer
{
  private Icon m_EnabledIcon  = Resource.getIcon(EnabledTableCellRenderer.class, "ICON_ENABLED");
  private Icon m_DisabledIcon = Resource.getIcon(EnabledTableCellRenderer.class, "ICON_DISABLED");

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocus,
                                                 int row, int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, isFocus, row, column);
    // Set on every call because one renderer component is reused for all cells.
    setEnabled(table.isEnabled());

    if (value instanceof Boolean)
    {
      if ((Boolean)value)
      {
        setText("Enabled");
        setIcon(m_EnabledIcon);
      }
      else
      {
        setText("Disabled");
        setIcon(m_DisabledIcon);
      }
    }
    else
    {
      setIcon(null);
    }

    return this;
  }

}

/*
 * Renders a Boolean cell as the global YES or NO string, greyed out when the table is disabled;
 * any other value keeps the default text and has its icon cleared.
 */
package zaltevo.v1015api00.sam.volume.common;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class YesNoTableCellRenderer extends DefaultTableCellRenderer
{
 public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    setEnabled(table.isEnabled());

	if (value instanceof Boolean)
	{
 		Boolean yesNoValue = (Boolean) value;

		if (yesNoValue.booleanValue())
			setText(Resource.getGlobalString( "YES" ));
 		else
			setText(Resource.getGlobalString( "NO" ));  
	}
	else
    {
      // Clears any icon set earlier on this reused renderer component.
      setIcon(null);
    }

    return this;
  }
}

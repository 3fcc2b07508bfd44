package zaltevo.v1153api1.sam.volume.common;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class YesNoTableCellRenderer  extends DefaultTableCellRenderer{

	/**
	 * Creates and returns the renderer.
	 *
	 * @param table JTable
	 * @param value Object
	 * @param isSelected boolean
	 * @param hasFocus boolean
	 * @param row int
	 * @param column int
	 * @return Component
	 */
	public Component getTableCellRendererComponent(JTable table,
								   Object value,
								   boolean isSelected,
								   boolean hasFocus,
								   int row,
								   int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setEnabled(table.isEnabled());

		if (value instanceof Boolean)
		{
			Boolean yesOrNo = (Boolean)value;
			if (yesOrNo.booleanValue() == true)
			{
				setText(Resource.getGlobalString("YES"));
			}
			else if (yesOrNo.booleanValue() == false){
				setText(Resource.getGlobalString("NO"));
			}
		}
		else
		{
			setIcon(null);
		}

		return this;
	}
}

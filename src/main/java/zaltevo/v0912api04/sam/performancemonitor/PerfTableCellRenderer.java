/*
 * Renders cells of the performance table. It starts from the default label, then, if the table
 * model is a PerfMonTableModel, it picks an icon for model column 0 by the row's type, bolds
 * array-totals rows, and replaces the text with the model's formatted value.
 */
package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.sam.SamResource;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *  This class renders the performance table cells, showing an icon for the row type
 *  in the first column and the formatted value of each cell.
 */


class PerfTableCellRenderer
	extends DefaultTableCellRenderer
{
	private Icon m_VolumeLabelIcon = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
	private Icon m_ControllerLabelIcon;
	private Icon m_ArrayTotalsLabelIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");
	private Font m_ArrayTotalsLabelFont;


	/**
	 *  Constructs an instance of this class.
	 */
	public PerfTableCellRenderer( )
	{
		m_ControllerLabelIcon = Resource.getIcon(getClass(), "CONTROLLER_LABEL_ICON");
	}


	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component label = null;
		PerfMonTableModel model = null;
		RowData rowData = null;
		int modelColumn;

		// Icons and text are keyed to model columns, so after columns are reordered the icon still
		// sits on model column 0 wherever it is shown.
		modelColumn = table.convertColumnIndexToModel( column );

		label = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, modelColumn);

		// The bold font is built once, from the first label's font name and size, and is reused
		// for every later array-totals cell.
		if( m_ArrayTotalsLabelFont == null )
		{
			m_ArrayTotalsLabelFont =
				new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize() );
		}

		// Row objects and formatted text come only from this model; any other model gets the
		// default rendering of value.
		if( table.getModel() instanceof PerfMonTableModel)
		{
			model = (PerfMonTableModel)table.getModel();
			rowData = (RowData)model.getObjectAtRow( row);

			if( rowData instanceof VolumeRowData )
			{
				// The same label is returned for every cell, so other columns must clear the icon
				// or they would keep the one set for an earlier column 0 cell.
				if( modelColumn == 0 )
				{
					((JLabel)label).setIcon( m_VolumeLabelIcon );
				}
				else
				{
					((JLabel)label).setIcon((Icon)null);
				}
			}
			else if( rowData instanceof ControllerRowData )
			{
				if( modelColumn == 0 )
				{
					((JLabel)label).setIcon( m_ControllerLabelIcon );
				}
				else
				{
					((JLabel)label).setIcon((Icon)null);
				}
			}
			else if( rowData instanceof ArrayTotalsRowData)
			{
				label.setFont(m_ArrayTotalsLabelFont);
				if( modelColumn == 0 )
				{
					((JLabel)label).setIcon( m_ArrayTotalsLabelIcon);
				}
				else
				{
					((JLabel)label).setIcon((Icon)null);
				}
			}


			((JLabel)label).setText(model.getFormattedValueAt((Object)rowData, modelColumn));
		}

		return label;
	}

}

/*
 * Renders each performance table cell as a label: DefaultTableCellRenderer sets up the shared
 * label, then, for a PerfMonTableModel, the row's RowData type selects the icon for column 0,
 * array totals rows turn bold, and the text becomes the model's formatted value.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.SamResource;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * This class is a custom renderer for the performance monitor table.
 * It formats the values in the cells.
 */
class PerfTableCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Built on the first render from the label's font, then reused.
	 */
	private Font  m_ArrayTotalsLabelFont;
    private Icon  m_VolumeLabelIcon               = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
    private Icon  m_ControllerLabelIcon;
    private Icon  m_ArrayTotalsLabelIcon	      = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");

    public PerfTableCellRenderer()
    {
    	super();
        m_ControllerLabelIcon         = Resource.getIcon(getClass(), "CONTROLLER_LABEL_ICON");
    }
    
	public java.awt.Component getTableCellRendererComponent(JTable table,
															Object value,
															boolean isSelected,
															boolean hasFocus,
															int row,
															int column)
	{
		Component renderedComponent = null;
		JLabel alias = null;
		JLabel idAlias = null;
		JLabel typeAlias = null;
		JLabel nameAlias = null;
		
    	// Uses the model column so icons and formatting follow the data when columns are reordered
    	// in the view.
    	int modelColumn = table.convertColumnIndexToModel(column);
		renderedComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, modelColumn);
		
        if (m_ArrayTotalsLabelFont == null)
        {
			m_ArrayTotalsLabelFont = new Font(renderedComponent.getFont().getName(), Font.BOLD, renderedComponent.getFont().getSize());
        }

    	// The super call resets the font to the table's font on each call, so bold set for a
    	// totals row does not carry into other rows.
    	if(table.getModel() instanceof PerfMonTableModel)
    	{
    		PerfMonTableModel perfTable = (PerfMonTableModel)table.getModel();
        	
    		RowData rowObject = (RowData)perfTable.getObjectAtRow(row);
    		if(rowObject instanceof VolumeRowData)
    		{
                // The renderer returns one label for every cell, so the icon must be cleared
                // outside column 0 or it would carry over.
                if (modelColumn == 0)
                {
                    ((JLabel)renderedComponent).setIcon(m_VolumeLabelIcon);
                }
                else
                {
                    ((JLabel)renderedComponent).setIcon(null);
                }
    		}
    		else if(rowObject instanceof ControllerRowData)
    		{
                if (modelColumn == 0)
                {
                    ((JLabel)renderedComponent).setIcon(m_ControllerLabelIcon);
                }
                else
                {
                    ((JLabel)renderedComponent).setIcon(null);
                }
    		}
    		else if(rowObject instanceof ArrayTotalsRowData)
    		{
                // always show the row totals in bold
                renderedComponent.setFont(m_ArrayTotalsLabelFont);
                
                if (modelColumn == 0)
                {
                    ((JLabel)renderedComponent).setIcon(m_ArrayTotalsLabelIcon);
                }
                else
                {
                    ((JLabel)renderedComponent).setIcon(null);
                }
    		}

    		// Replaces the text set by super, so a Double shows through the float pattern rather
    		// than Double.toString.
    		String formattedValue = perfTable.getFormattedValueAt(rowObject, modelColumn);
      		((JLabel)renderedComponent).setText(formattedValue);
    	}
		return renderedComponent;
	}
}

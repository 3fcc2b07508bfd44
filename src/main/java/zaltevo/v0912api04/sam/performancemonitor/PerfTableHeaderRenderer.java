/*
 * Renders a table header cell as a raised-bevel panel holding two centred labels, splitting the
 * column name at its first newline so the header can span two lines. One panel instance serves
 * every column, and each call recolors and refonts it from the table's header before returning it.
 */
package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

class PerfTableHeaderRenderer
	extends DefaultTableCellRenderer
{
	MultiLineTableHeaderPanel m_HeaderPanel = new MultiLineTableHeaderPanel(this);


	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component result = null;
		Component l_TableHeader = null;

		// With a null table or header, the panel comes back with whatever text, colors and font
		// the previous call left.
		if(table != null)
		{
			l_TableHeader = table.getTableHeader();
			if (l_TableHeader != null)
			{
				// The header value must be a String or null; any other type throws
				// ClassCastException.
				m_HeaderPanel.setText((String)value);
				m_HeaderPanel.setForeground(l_TableHeader.getForeground());
				m_HeaderPanel.setBackground(l_TableHeader.getBackground());
				m_HeaderPanel.setFont( l_TableHeader.getFont());
			}
		}

		result = m_HeaderPanel;
		return result;
	}



	static class MultiLineTableHeaderPanel
		extends JPanel
	{
		private JLabel m_TopLabel;
		private JLabel m_BottomLabel;
		private final PerfTableHeaderRenderer renderer;


		public MultiLineTableHeaderPanel(PerfTableHeaderRenderer howdyneighbor)
		{
			renderer = howdyneighbor;
			setLayout(new BorderLayout());

			m_TopLabel = new WorkaroundJLabel("",SwingConstants.CENTER);
			add(m_TopLabel,BorderLayout.NORTH);

			m_BottomLabel = new WorkaroundJLabel("",SwingConstants.CENTER);
			add(m_BottomLabel,BorderLayout.CENTER);

			this.setBorder(new BevelBorder(BevelBorder.RAISED));
		}


		public void setText(String inText)
		{
			int index = 0;

			if(inText != null)
			{
				// Only the first newline splits: for "Total\nIOs" index is 5, the top shows
				// "Total" and the bottom "IOs"; text with no newline goes to the bottom label and
				// the top is emptied.
				index = inText.indexOf('\n');
				if (index == -1)
				{
					m_TopLabel.setText(null);
					m_BottomLabel.setText(inText);
				}
				else
				{
					m_TopLabel.setText(inText.substring(0,index));
					m_BottomLabel.setText(inText.substring(index+1));
				}
			}
			else
			{
				m_TopLabel.setText(null);
				m_BottomLabel.setText(null);
			}
		}



	}
}

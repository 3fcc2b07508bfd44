package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/*
 * This class renders the two line column headers of the 'Performance Data' display table.
 * 
 */
class PerfTableHeaderRenderer extends DefaultTableCellRenderer
{
	// Panel for the header that shows the header text on up to 2 lines
	MultiLineTableHeaderPanel m_HeaderPanel = new MultiLineTableHeaderPanel();

    public PerfTableHeaderRenderer()
    {
    	super();
    }
       
    /**
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
     */
	public java.awt.Component getTableCellRendererComponent(JTable table,
															Object value,
															boolean isSelected,
															boolean hasFocus,
															int row,
															int column)
	{
        Component renderedComponent = null;
        
		if (table != null)
		{
            JTableHeader header = table.getTableHeader();
            
            if (header != null)
            {
                // now set the text, the color and the font based on the table header
    			m_HeaderPanel.setText((String)value);
                m_HeaderPanel.getAccessibleContext().setAccessibleName((String)(value));
    			m_HeaderPanel.setForeground(header.getForeground());
    			m_HeaderPanel.setBackground(header.getBackground());
    			m_HeaderPanel.setFont(header.getFont());
            }
		}
		
		return m_HeaderPanel;
	}

	// class that is used to display the multi line header.
	class MultiLineTableHeaderPanel extends  JPanel
	{
		private JLabel m_TopLabel;
		private JLabel m_BottomLabel;
		
		public MultiLineTableHeaderPanel()
		{
			// create a border layout manager
			setLayout(new BorderLayout());
			// add the top and the bottom label
			m_TopLabel = new WorkaroundJLabel("",SwingConstants.CENTER);
			add(m_TopLabel,"North");
			m_BottomLabel = new WorkaroundJLabel("",SwingConstants.CENTER);
			add(m_BottomLabel,"Center");
			// creating a border that will create a raised bezel around the panel
			setBorder(new BevelBorder(BevelBorder.RAISED));
			
		}
		
		public void setText(String text)
		{
			// the text that is set will be divided in a substring left and a substring right of the line break
			// the substring right is then copied to the bottom label, the substring left to the top label
			int delimitorPosition = 0;
			if(text != null)
			{
				delimitorPosition = text.indexOf('\n');
				if(delimitorPosition == -1)
				{
					// without a line break the whole text goes into the bottom label
					m_TopLabel.setText(null);
					m_BottomLabel.setText(text);
				}
				else
				{
					m_TopLabel.setText(text.substring(0,delimitorPosition));
					m_BottomLabel.setText(text.substring(delimitorPosition+1));
				}
			}
			else
			{
				// clear both labels
				m_TopLabel.setText(null);
				m_BottomLabel.setText(null);
			}
		}
	}
}

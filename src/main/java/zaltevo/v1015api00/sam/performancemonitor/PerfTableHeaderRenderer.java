package zaltevo.v1015api00.sam.performancemonitor;

import zaltevo.v1015api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * This class is a custom cell renderer for showing the column headers in the
 * table used to display performance data.
 */
class PerfTableHeaderRenderer extends DefaultTableCellRenderer
{
    /** Contains a reference to our multi-line header panel. */
    MultiLineTableHeaderPanel m_HeaderPanel;

    /** Constructor.  We setup our multiline header panel so it can be
     *  re-used for each column.
     */
    public PerfTableHeaderRenderer()
    {
        super();
        m_HeaderPanel = new MultiLineTableHeaderPanel(this);
    }

    /**
     * Returns the cell renderer associated to a particular header.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JTableHeader tableHeader = null;
        
        if (table != null)
        {
            tableHeader = table.getTableHeader();
            
            if (tableHeader != null)
            {
                // Set the text.
                m_HeaderPanel.setText((String)value);
                
                // Use the full header text as the accessible name.
                m_HeaderPanel.getAccessibleContext().setAccessibleName((String)value);
                
                m_HeaderPanel.setForeground(tableHeader.getForeground());
                m_HeaderPanel.setBackground(tableHeader.getBackground());
                m_HeaderPanel.setFont(tableHeader.getFont());
            } 
        }
        
        return m_HeaderPanel;
    }
    
    /** 
     * We implement this class to allow column-header cells to display
     * two-line labels.  We'll look for a newline (\n) in the label text
     * and split the label accordingly, putting the stuff before the \n onto
     * the top line, and the stuff after the \n on the bottom line.  If
     * there is no \n, we just show the entire label on the bottom line
     * and leave the top line blank.
     */
    static class MultiLineTableHeaderPanel extends JPanel
    {
        // We encapsulate a centered label for each line of text.
        private JLabel m_TopLabel;
        private JLabel m_BottomLabel;

        /** The PerfTableHeaderRenderer that created us. */
        private final PerfTableHeaderRenderer renderer;

        /** Constructor.  We set up the panel for display. */
        public MultiLineTableHeaderPanel(final PerfTableHeaderRenderer renderer)
        {
            this.renderer = renderer;
            setLayout(new BorderLayout());
            
            // Create a label and add it into the panel.  The label will
            // occupy the first (top) line.
            m_TopLabel = new WorkaroundJLabel("", SwingConstants.CENTER);
            add(m_TopLabel, BorderLayout.NORTH);
            
            // Create our second label (for the bottom line) and add it.
            m_BottomLabel = new WorkaroundJLabel("", SwingConstants.CENTER);
            add(m_BottomLabel, BorderLayout.CENTER);
            
            // Give the panel a raised-bevel border.
            setBorder(new BevelBorder(BevelBorder.RAISED));
        }
        
        /** Splits the given text across the two labels, one line each. */
        public void setText(String labelText)
        {
            int indexOfReturn = -1;
            
            // Parse the text to see whether we want to display on only one
            // line or two.
            if (labelText != null)
            {
                // We use \n to separate the words that should go onto the first
                // vs. second lines.  Search for the \n.
                indexOfReturn = labelText.indexOf('\n');
                
                if (indexOfReturn == -1)
                {
                    // No \n, so just put all the text onto the second line and
                    // clear the other one.
                    m_TopLabel.setText(null);
                    m_BottomLabel.setText(labelText);
                }
                else
                {
                    // Getting here means we found a \n.  We'll put the words before
                    // the newline onto the top label, and words after it onto the
                    // bottom label.
                    m_TopLabel.setText(labelText.substring(0, indexOfReturn));
                    m_BottomLabel.setText(labelText.substring(indexOfReturn+1));
                }
            }
            else
            {
                // No text, so clear both lines.
                m_TopLabel.setText(null);
                m_BottomLabel.setText(null);
            }
        } // setText()
        
    }; // class MultiLineTableHeaderPanel

}; // class PerfTableHeaderRenderer

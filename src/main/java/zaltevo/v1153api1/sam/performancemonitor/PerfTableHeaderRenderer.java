package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.shared.WorkaroundJLabel;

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
 * Class to wrap table header with a panel that contains two labels.
 */
class PerfTableHeaderRenderer extends DefaultTableCellRenderer
{
    MultiLineTableHeaderPanel m_HeaderPanel = new MultiLineTableHeaderPanel ();

    public Component getTableCellRendererComponent (
           JTable table,
           Object value,
           boolean isSelected,
           boolean hasFocus,
           int row,
           int col)
    {
       JTableHeader header = null;

       //
       // Have to do a multiline thing so create our own TableHeaderCellRenderer with
       // two lines of text.

       if (table != null)
       {
          header = table.getTableHeader ();
          if (header != null)
          {
             m_HeaderPanel.setText ((String) value);
             m_HeaderPanel.getAccessibleContext ().setAccessibleName ((String) value);
             m_HeaderPanel.setForeground (header.getForeground ());
             m_HeaderPanel.setBackground (header.getBackground ());
             m_HeaderPanel.setFont (header.getFont ());
          }
       }

       return m_HeaderPanel;
    }

    /**
     * Inner class implements the two label panel.
     */
    class MultiLineTableHeaderPanel extends JPanel
    {
        private JLabel  m_TopLabel;
        private JLabel  m_BottomLabel;

        public MultiLineTableHeaderPanel ()
        {
             super ();
             setLayout (new BorderLayout ());
             m_TopLabel = new WorkaroundJLabel ("", SwingConstants.CENTER);
             add (m_TopLabel, BorderLayout.NORTH);
             m_BottomLabel = new WorkaroundJLabel ("", SwingConstants.CENTER);
             add (m_BottomLabel, BorderLayout.CENTER);

             setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        }

        /**
         * This method sets the label text.  If the label contains \n the label will automatically
         * be set to multi-line text.
         * @param labelText text to display in the table label.
         */
        public void setText (String labelText)
        {
            int newLineLocation = 0;

            // null clears both labels.
            if (labelText != null)
            {
                newLineLocation = labelText.indexOf ('\n');
                if (newLineLocation == -1)
                {
                    //
                    // If no new line character then we want the text to be on the one and only line.
                    m_TopLabel.setText (null);
                    m_BottomLabel.setText (labelText);
                }
                else
                {
                    //
                    // There is a new line, divide the text and set it.
                    m_TopLabel.setText (labelText.substring (0, newLineLocation));
                    m_BottomLabel.setText (labelText.substring (newLineLocation + 1));
                }
            }
            else
            {
                    m_TopLabel.setText (null);
                    m_BottomLabel.setText (null);
            }
        }
    }
}

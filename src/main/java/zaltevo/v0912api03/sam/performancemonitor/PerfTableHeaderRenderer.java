package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
*  is the table header cell renderer for the main table used by the
*  Performance Monitor, in particular, it uses a small panel to render
*  the table header as 2 lines of text
*/
class PerfTableHeaderRenderer extends DefaultTableCellRenderer
{
  /**
   * is the panel that paints the table header (it can paint 2 lines of text
   * instead of just one like a single JLabel that PerfTableHeaderRenderer
   * normally uses)
   */
  MultiLineTableHeaderPanel m_HeaderPanel;

  /**
   *  constructor
   */
  public PerfTableHeaderRenderer()
  {
    m_HeaderPanel = new MultiLineTableHeaderPanel(this);
  }

  /**
   * renders the table header
   * @param table the JTable being rendered in
   * @param value the value of the cell being rendered
   * @param isSelected indicates if the cell is selected
   * @param hasFocus indicates if the cell has the focus
   * @param row is the row of the cell being rendered
   * @param column is the column of the cell being rendered
   */
  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row, int column)
  {
    // the header panel splits the text at \n into its
    // top and bottom labels
    if (table != null)
    {
      Component c = table.getTableHeader();

      if (c != null)
      {
        m_HeaderPanel.setText((String)value);
        m_HeaderPanel.setForeground(c.getForeground());
        m_HeaderPanel.setBackground(c.getBackground());
        m_HeaderPanel.setFont(c.getFont());
      }
    }
    return m_HeaderPanel;
  }

  /**
   *  is the panel that paints the table header (it can paint 2 lines of text
   *  instead of just one like a single JLabel that PerfTableHeaderRenderer
   *  normally uses)
   */
  static class MultiLineTableHeaderPanel extends JPanel
  {
    /**
     * the top label for the panel
     */
    private JLabel m_TopLabel;

    /**
     * the bottom label for the panel
     */
    private JLabel m_BottomLabel;

    private final PerfTableHeaderRenderer renderer;
    /**
     * constructor
     */
    public MultiLineTableHeaderPanel(PerfTableHeaderRenderer renderer)
    {
      this.renderer = renderer;
      this.setLayout(new BorderLayout());
      m_TopLabel = new WorkaroundJLabel("", SwingConstants.CENTER);
      this.add(m_TopLabel, BorderLayout.NORTH);
      m_BottomLabel = new WorkaroundJLabel("", SwingConstants.CENTER);
      this.add(m_BottomLabel, BorderLayout.CENTER);
      this.setBorder(new BevelBorder(BevelBorder.RAISED));
    }

    /**
     * set text for the labels
     * @param s is the text for the labels
     */
    public void setText(String s)
    {
      int i = 0;

      if (s != null)
      {
        i = s.indexOf('\n');
        if (i == -1)
        {
          // just set bottom label if single string
          m_TopLabel.setText(null);
          m_BottomLabel.setText(s);
        }
        else
        {
          // split string into top and bottom labels
          m_TopLabel.setText(s.substring(0, i));
          m_BottomLabel.setText(s.substring(i+1));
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

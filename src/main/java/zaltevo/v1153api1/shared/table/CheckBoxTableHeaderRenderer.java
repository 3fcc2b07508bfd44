package zaltevo.v1153api1.shared.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class CheckBoxTableHeaderRenderer extends MouseAdapter implements
    TableCellRenderer, Icon
{

  public CheckBoxTableHeaderRenderer(int checkBoxColumnNumberInModel) {
    m_checkBoxColumnNumberInModel = checkBoxColumnNumberInModel;
    m_CheckBox = new JCheckBox();
    m_CheckBox.setOpaque(false);
  }

  /**
   * Returns the component used for drawing the header cell: the default header
   * renderer's label without text, showing the check box as its icon.
   * 
   * @param table the <code>JTable</code> that is asking the renderer to draw
   * @param value ignored
   * @param isSelected is the cell selected
   * @param hasFocus true if the cell has focus
   * @param row the row index of the cell being drawn. When drawing the header,
   *            the value of <code>row</code> is -1
   * @param column the column index of the cell being drawn
   * 
   * @return the component used for drawing the cell.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
  {

    TableCellRenderer defaultRenderer = table.getTableHeader()
        .getDefaultRenderer();
    JLabel tableCellRendererComponent = (JLabel) defaultRenderer
        .getTableCellRendererComponent(table, null, isSelected, hasFocus, row,
            column);
    tableCellRendererComponent.setIcon(this);
    return tableCellRendererComponent;
  }

  /**
   * Toggles the header check box when its column is clicked and selects or
   * deselects all rows accordingly.
   */
  public void mousePressed(MouseEvent e) {
    JTableHeader header = (JTableHeader) e.getSource();
    JTable table = header.getTable();

    int column = header.columnAtPoint(e.getPoint());
    int checkBoxColumnNumberInView = table
        .convertColumnIndexToView(m_checkBoxColumnNumberInModel);
    if (column == checkBoxColumnNumberInView) {
      if (m_CheckBox.isSelected()) {
        m_CheckBox.setSelected(false);
        if (table.getRowCount() > 0) {
          table.removeRowSelectionInterval(0, table.getRowCount() - 1);
        }
      } else {
        m_CheckBox.setSelected(true);
        if (table.getRowCount() > 0) {
          table.addRowSelectionInterval(0, table.getRowCount() - 1);
        }
      }
    }
  }

  /**
   * Gets the height of the icon.
   * 
   * @return an int specifying the fixed height of the icon.
   */
  public int getIconHeight() {
    return m_CheckBox.getPreferredSize().height;
  }

  /**
   * Gets the width of the icon.
   * 
   * @return an int specifying the fixed width of the icon.
   */
  public int getIconWidth() {
    return m_CheckBox.getPreferredSize().width;
  }

  /**
   * Draw the icon at the specified location. Icon implementations may use the
   * Component argument to get properties useful for painting, for example the
   * foreground or background color.
   * 
   * @param comp the component to which the icon is to be painted
   * @param g the graphic context in which to paint
   * @param x the X coordinate of the icon's top-left corner in the graphic
   *            context
   * @param y the Y coordinate of the icon's top-left corner in the graphic
   *            context
   */
  public void paintIcon(Component comp, Graphics g, int x, int y) {
    SwingUtilities.paintComponent(g, m_CheckBox, (Container) comp, x, y,
        getIconWidth(), getIconHeight());
  }

  private JCheckBox m_CheckBox;

  private int m_checkBoxColumnNumberInModel;

}

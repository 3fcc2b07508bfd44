package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;

public class EnableSecurityCellRenderer extends DisablingTableCellRenderer
{
  /**
   * Returns the component used for drawing the cell. This method is used to
   * configure the renderer appropriately before drawing.
   * 
   * @param table the <code>JTable</code> that is asking the renderer to draw
   * @param value the <code>SecurityType</code> of the cell to be rendered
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
    if (!(value instanceof SecurityType)) {
      assert (false) : value;
      return new JLabel("");
    }
    SecurityType securityType = (SecurityType) value;
    switch (securityType.getValue()) {
      case SecurityType.SECURITY_TYPE_UNKNOWN: // key required
        m_Text = Resource.getString("KEY_REQUIRED");
        m_ShowCheckBox = true;
        m_EnableCheckBox = false;
        m_SetSelected = false;
        break;
      case SecurityType.SECURITY_TYPE_NONE: // not capable
        m_Text = Resource.getString("NOT_APPLICABLE");
        m_ShowCheckBox = false;
        break;
      case SecurityType.SECURITY_TYPE_CAPABLE: // capable
        m_Text = "";
        m_ShowCheckBox = true;
        m_EnableCheckBox = true;
        m_SetSelected = false;
        break;
      case SecurityType.SECURITY_TYPE_ENABLED: // enabled
        m_Text = "";
        m_ShowCheckBox = true;
        m_EnableCheckBox = true;
        m_SetSelected = true;
    }

    JLabel label = (JLabel) super.getTableCellRendererComponent(table, m_Text,
        isSelected, hasFocus, row, column);

    if (m_ShowCheckBox) {
      JCheckBox checkBox = new JCheckBox(label.getText());
      checkBox.setForeground(label.getForeground());
      checkBox.setBackground(label.getBackground());
      checkBox.setBorder(label.getBorder());
      checkBox.setFont(label.getFont());
      checkBox.setEnabled(m_EnableCheckBox && table.isEnabled());
      checkBox.setSelected(m_SetSelected);
      checkBox.setHorizontalAlignment(JLabel.CENTER);

      return checkBox;
    }

    label.setHorizontalAlignment(JLabel.CENTER);
    return label;
  }

  private String m_Text;

  private boolean m_ShowCheckBox;

  private boolean m_EnableCheckBox;

  private boolean m_SetSelected;
}

package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class EnableSecurityCellEditor extends AbstractCellEditor implements
    TableCellEditor
{

  public EnableSecurityCellEditor() {
    m_CheckBox = new JCheckBox();
    m_CheckBox.setHorizontalAlignment(JLabel.CENTER);

    m_CheckBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        stopCellEditing();
      }
    });
  }

  /**
   * Sets an initial <code>value</code> for the editor. This will cause the
   * editor to stopEditing and lose any partially edited value if the editor is
   * editing when this method is called. <p> Returns the component that should
   * be added to the client's <code>Component</code> hierarchy. Once installed
   * in the client's hierarchy this component will then be able to draw and
   * receive user input.
   * 
   * @param table the <code>JTable</code> that is asking the editor to edit;
   *            can be <code>null</code>
   * @param value the <code>SecurityType</code> of the cell to be edited
   * @param isSelected true if the cell is to be rendered with highlighting
   * @param row the row of the cell being edited
   * @param column the column of the cell being edited
   * 
   * @return the component for editing
   */
  public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column)
  {
    if (!(value instanceof SecurityType)) {
      assert false : value;
      return m_CheckBox;
    }

    // security type 3 means security is enabled
    if (((SecurityType) value).getValue() == SecurityType.SECURITY_TYPE_ENABLED) {
      m_CheckBox.setSelected(true);
    } else {
      m_CheckBox.setSelected(false);
    }

    return m_CheckBox;
  }

  /**
   * Returns the value contained in the editor.
   * 
   * @return the value contained in the editor
   */
  public Object getCellEditorValue()
  {
    return new Boolean(m_CheckBox.isSelected());
  }

  private JCheckBox m_CheckBox;

}

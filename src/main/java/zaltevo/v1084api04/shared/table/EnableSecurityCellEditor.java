package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.symbol.SecurityType;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The enable security cell editor inserts a check box cell editor into a table.
 * The table cell must be of type SecurityType.
 * The editor value is a Boolean holding the check box state.
 *
 */
public class EnableSecurityCellEditor extends AbstractCellEditor
    implements TableCellEditor {

    private JCheckBox m_CheckBox = new JCheckBox();
	
	/**
	 * Constructor.
	 */
	public EnableSecurityCellEditor() {
		m_CheckBox.setHorizontalAlignment(JCheckBox.CENTER);
		m_CheckBox.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stopCellEditing();
				}
			}
		);
	}
	
	/**
	 * Overridden method from TableCellEditor.
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
    public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int row, int column) {

		if (!(value instanceof SecurityType)) {
			assert(false) : value;    
			return m_CheckBox;
		}

		if (((SecurityType)value).getValue() == 3) {
			m_CheckBox.setSelected(true);
		} else {
			m_CheckBox.setSelected(false);
		}
		
		return m_CheckBox;
	}

	/**
	 * Overridden method from TableCellEditor.
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	@Override
    public Object getCellEditorValue() {
		return Boolean.valueOf(m_CheckBox.isSelected());
	}

}

package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ColumnOrder;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.ObjectsTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class CheckboxObjectTable extends ObjectJTable
{
  private class CheckboxTableModel extends AbstractTableModel implements
      ObjectsTableModel, ColumnOrder
  {

    CheckboxTableModel(AbstractObjectsTableModel delegateTableModel) {
      mi_DelegateTableModel = delegateTableModel;
      if (mi_DelegateTableModel instanceof ColumnOrder) {
        if (mi_DelegateTableModel.getColumnOrder() != null) {
          m_ColumnOrder = new ArrayList<Integer>();
          m_ColumnOrder.add(0);
          List<Integer> columnOrder = mi_DelegateTableModel.getColumnOrder();
          for (Integer modelColNumber : columnOrder) {
            m_ColumnOrder.add(modelColNumber + 1);
          }
        }
      }

      mi_DelegateTableModel.addTableModelListener(new TableModelListener()
      {

        public void tableChanged(TableModelEvent event) {
          // shift the column past the check box column, keeping "all columns" as is
          int column = event.getColumn() == TableModelEvent.ALL_COLUMNS
              ? TableModelEvent.ALL_COLUMNS : event.getColumn() + 1;
          TableModelEvent newEvent = new TableModelEvent(CheckboxTableModel.this,
              event.getFirstRow(), event.getLastRow(), column,
              event.getType());
          fireTableChanged(newEvent);
        }

      });
    }

    /**
     * @return the number of rows in this table model.
     */
    public int getRowCount() {
      return mi_DelegateTableModel.getRowCount();
    }

    /**
     * @return the number of columns in this table model.
     */
    public int getColumnCount() {
      return mi_DelegateTableModel.getColumnCount() + 1;
    }

    /**
     * @param row valid row index
     * @param column valid column index
     *
     * @return the value of the cell at the specified row and column of this
     * table model.
     */
    public Object getValueAt(int row, int column) {
      if (column == CHECKBOX_COLUMN) {
        return isRowSelected(row);
      } else {
        return mi_DelegateTableModel.getValueAt(row, getDelegateColumn(column));
      }
    }

    /**
     * @param column valid column index
     *
     * @return the type of the class in the specified column of this table
     * model.
     */
    public Class<?> getColumnClass(int column) {
      if (column == CHECKBOX_COLUMN) {
        return Boolean.class;
      } else {
        return mi_DelegateTableModel.getColumnClass(getDelegateColumn(column));
      }
    }

    /**
     * @param column valid column index
     *
     * @return the human readable name of the specified column of this table
     * model.
     */
    public String getColumnName(int column) {
      if (column == CHECKBOX_COLUMN) {
        return CHECKBOX_COLUMN_NAME;
      } else {
        return mi_DelegateTableModel.getColumnName(getDelegateColumn(column));
      }
    }

    /**
     * @param row valid row index
     * @param column valid column index
     *
     * @return <code>false</code> for the check box column, otherwise whether the
     * delegate model's cell is editable.
     */
    public boolean isCellEditable(int row, int column) {
      if (column == CHECKBOX_COLUMN) {
        return false;
      } else {
        return mi_DelegateTableModel.isCellEditable(row, getDelegateColumn(column));
      }
    }

    /**
     * Passes the value on to the delegate model; values for the check box
     * column are ignored.
     *
     * @param value the new value
     * @param row valid row index
     * @param column valid column index
     */
    public void setValueAt(Object value, int row, int column) {
      if (column == CHECKBOX_COLUMN) {
        // do nothing
      } else {
        mi_DelegateTableModel.setValueAt(value, row, getDelegateColumn(column));
      }
    }

    /**
     * @param object valid object
     *
     * @return the delegate model's row for the object.
     */
    public int getRowForObject(Object object) {
      return mi_DelegateTableModel.getRowForObject(object);
    }

    public Object getObjectAtRow(int row) {
      return mi_DelegateTableModel.getObjectAtRow(row);
    }

    private Boolean isRowSelected(int row) {
      final int rowViewIndex = convertRowIndexToView(row);
      return getSelectionModel().isSelectedIndex(rowViewIndex);
    }

    private int getDelegateColumn(int column) {
      return column - 1;
    }

    public List<Integer> getColumnOrder() {
      return m_ColumnOrder;
    }

    private AbstractObjectsTableModel mi_DelegateTableModel;

    private List<Integer> m_ColumnOrder;

  }

  public CheckboxObjectTable(AbstractObjectsTableModel delegateTableModel) {
    super();

    setDelegateTableModel(delegateTableModel);

    TableColumn checkBoxColumn = getColumnModel().getColumn(CHECKBOX_COLUMN);
    CheckBoxTableHeaderRenderer checkBoxTableHeaderRenderer =
        new CheckBoxTableHeaderRenderer(CHECKBOX_COLUMN);
    checkBoxColumn.setHeaderRenderer(checkBoxTableHeaderRenderer);
    getTableHeader().addMouseListener(checkBoxTableHeaderRenderer);

    // adjust column width to content
    // 17 is a magic number; depending on the value check box does look good or not.
    checkBoxColumn.setMaxWidth((int) new JCheckBox().getPreferredSize()
        .getWidth()
        + 17);
    setTableColumnWidths();

  }

  public void setDelegateTableModel(AbstractObjectsTableModel delegateTableModel) {
    CheckboxTableModel checkboxTableModel = new CheckboxTableModel(delegateTableModel);
    setModel(checkboxTableModel);
    TableRowSorter<CheckboxTableModel> sorter = new TableRowSorter<CheckboxTableModel>(
        checkboxTableModel);
    sorter.setSortable(CHECKBOX_COLUMN, false);
    setRowSorter(sorter);

  }

  @Override
  public TableColumn getColumnForModelIndex(int tableModelColumnIndex) {
    return super.getColumnForModelIndex(tableModelColumnIndex + CUSTOM_COLUMN_COUNT);
  }

  /**
   * Selecting a cell in the check box column toggles the row's selection
   * instead of replacing the current selection.
   * @param row
   * @param column
   * @param toggle
   * @param extend
   */
  @Override
  public void changeSelection(int row, int column, boolean toggle, boolean extend) {
    if (convertColumnIndexToModel(column) == CHECKBOX_COLUMN) {
      // if the column being selected is the check box column, set toggle = true
      // so that the mouse click can fall through and update the check box.
      super.changeSelection(row, column, true, extend);
    } else {
      super.changeSelection(row, column, toggle, extend);
    }

  }

  private final static int CHECKBOX_COLUMN = 0;

  private final static int CUSTOM_COLUMN_COUNT = 1;

  private static final String CHECKBOX_COLUMN_NAME = Resource
      .getString("SELECT_ALL_COLUMN_NAME");

}

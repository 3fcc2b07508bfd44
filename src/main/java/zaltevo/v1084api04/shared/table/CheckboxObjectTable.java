package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ColumnOrder;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.ObjectsTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * A JTable that works with an ObjectsTableModel, and presents checkboxes
 * to the user to make row selections, in addition to normal row selection behavior.
 */
public class CheckboxObjectTable extends ObjectJTable {

	/** Column index in the model. */
	private static final int CHECKBOX_COLUMN = 0;
	
	/** Number of columns that we add to the table model. */
	private static final int CUSTOM_COLUMN_COUNT = 1;
	
	/** Column name used to label the checkbox column. */
	private static final String CHECKBOX_COLUMN_NAME = Resource.getString("SELECT_ALL_COLUMN_NAME");

	/**
	 * Construct the object, and add a table-header checkbox icon that will select
	 * all or deselect all checkboxes, when clicked.
	 * @param model
	 */
	public CheckboxObjectTable(AbstractObjectsTableModel model) {
		super();


        setDelegateTableModel(model);
		
		// Create the table column header renderer and add it to the table header.		
		TableColumn column = getColumnModel().getColumn(CHECKBOX_COLUMN);
		CheckBoxTableHeaderRenderer renderer = new CheckBoxTableHeaderRenderer(CHECKBOX_COLUMN);			
		column.setHeaderRenderer(renderer);
		getTableHeader().addMouseListener(renderer);
		
		// Set the width of the checkbox column.
		column.setMaxWidth((int)new JCheckBox().getPreferredSize().getWidth() + 17);
		
		setTableColumnWidths();						
	}

    /**
     * Set the delegate table model for this table.
     * This does the model wrapping to add a checkbox column
     * to the table.
     */
    public void setDelegateTableModel(AbstractObjectsTableModel model) {
        CheckboxTableModel tableModel = new CheckboxTableModel(model);
        setModel(tableModel);
        TableRowSorter<CheckboxTableModel> rowSorter = new TableRowSorter<CheckboxTableModel>(tableModel);
        rowSorter.setSortable(0, false);
        this.setRowSorter(rowSorter);
        
    }
	
	/*************************************************************************
	 * Override some methods in ObjectJTable
	 *************************************************************************/
	
	/**
	 * Get the column corresponding to the model index.
	 */
	public TableColumn getColumnForModelIndex(int modelIndex) {

		// Add one for our checkbox column.
		return super.getColumnForModelIndex(modelIndex + CUSTOM_COLUMN_COUNT);
	}
		
	/**
	 * Set the selection interval when selecting by clicking on the row.
	 */
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
    	if (convertColumnIndexToModel(columnIndex) == CHECKBOX_COLUMN) {
    		// If we're clicking on a checkbox,
    		// force toggle.
    		// This lets us select more than one row at a time
    		// after clicking on one single checkbox.
            super.changeSelection(rowIndex, columnIndex, true, extend);
    	}
    	else {
    	    super.changeSelection(rowIndex, columnIndex, toggle, extend);
    	}
    }	
	
	/**
	 * An inner class to allow us to add a column for checkboxes onto a table model.
	 * This helps to facilitate the maintenance of the table model as row orders get changed.
	 * For example, if the model row getValueAt(3,0) is selected, then the JTable maps
	 * that to the proper row in the checkbox table.
	 */
	private class CheckboxTableModel extends AbstractTableModel implements ObjectsTableModel, ColumnOrder{

		private AbstractObjectsTableModel mi_DelegateTableModel;
        private List<Integer> m_ColumnOrder;
	
		CheckboxTableModel (AbstractObjectsTableModel tableModel) {
			mi_DelegateTableModel = tableModel;
            
            // get column order from our ColumnOrder delegate
            if (mi_DelegateTableModel instanceof ColumnOrder &&
                    mi_DelegateTableModel.getColumnOrder() != null)
            {
                // add 1 to each column in the delegate so that it matches our checkbox
                // column + 1 offset
                m_ColumnOrder = new ArrayList<Integer>();
                // add the checkbox column first
                m_ColumnOrder.add(0); 
                for (Integer colIndex : mi_DelegateTableModel.getColumnOrder() ) {
                    m_ColumnOrder.add(colIndex + CUSTOM_COLUMN_COUNT);
                }
            }
            
			mi_DelegateTableModel.addTableModelListener(
				new TableModelListener() {
					public void tableChanged(TableModelEvent e) {	
						TableModelEvent e2 = new TableModelEvent(CheckboxTableModel.this, 
                                                                e.getFirstRow(), e.getLastRow(), 
                                                                e.getColumn() == TableModelEvent.ALL_COLUMNS ? TableModelEvent.ALL_COLUMNS : e.getColumn() + CUSTOM_COLUMN_COUNT, e.getType());
						fireTableChanged(e2); 						
					}
				}
			);							
		}
	
		/**
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount() {
			return mi_DelegateTableModel.getRowCount();
		}
	
		/**
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() {
			return mi_DelegateTableModel.getColumnCount() + CUSTOM_COLUMN_COUNT;
		}
	
		/**
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			if (columnIndex == CHECKBOX_COLUMN) {
					return isRowSelected(rowIndex);
			}	
			return mi_DelegateTableModel.getValueAt(rowIndex, getDelegateColumn(columnIndex));
		}
		
		/**
		 * @see javax.swing.table.TableModel#getColumnClass(int);
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (columnIndex == CHECKBOX_COLUMN) {
					return Boolean.class;
			}
			return mi_DelegateTableModel.getColumnClass(getDelegateColumn(columnIndex));
		}
		
		/**
		 * @see javax.swing.table.TableModel#getColumnName(int)
		 */
		public String getColumnName(int columnIndex) {
			if (columnIndex == CHECKBOX_COLUMN) {
					return CHECKBOX_COLUMN_NAME;
			}
			return mi_DelegateTableModel.getColumnName(getDelegateColumn(columnIndex));		}
	
		/**
		 * If the checkbox column is clicked on,
		 * that is an editable cell.  That will be intercepted in the setValueAt,
		 * and we'll turn around and make the perform the row selection, or de-select,
		 * for the table.
		 *  
		 * @see javax.swing.table.TableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (columnIndex == CHECKBOX_COLUMN) {
				return true;
			}
			return mi_DelegateTableModel.isCellEditable(rowIndex, getDelegateColumn(columnIndex));
		}
	
		/**
		 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
		 */
		public void setValueAt(Object value, int rowIndex, int columnIndex) {
			if (columnIndex == CHECKBOX_COLUMN) {
				return;
			}
			else {
				mi_DelegateTableModel.setValueAt(value, rowIndex, getDelegateColumn(columnIndex));
			}
		}	
 	
		public int getRowForObject(Object obj) 
        {
            return mi_DelegateTableModel.getRowForObject(obj);
        }

		public Object getObjectAtRow(int rowIndex) 
        {
            return mi_DelegateTableModel.getObjectAtRow(rowIndex);
        }
		
		/**
		 * Determine if a row is selected.
		 * @param rowIndex the row.
		 * @return true, if so, false otherwise.
		 */
		private Boolean isRowSelected(int rowIndex) {
			// The call to convertRowIndexToView is important so that 
            // the table checkbox stays in the correct state while the table contents are sorted
			int viewRowIndex = convertRowIndexToView(rowIndex);
			return Boolean.valueOf(getSelectionModel().isSelectedIndex(viewRowIndex));
		}
		
		/**
		 * Subtract off custom column count to match columns in the delegate
		 * @param columnIndex index to be subtracted.  Any new columns will probably be at the front
		 * so the columnIndex must be > 0.
		 * @return  columnIndex - 1, the delegate column index.
		 */
		private int getDelegateColumn(int columnIndex) {
			return columnIndex - CUSTOM_COLUMN_COUNT;
		}

        /**
         * @see zaltevo.v1084api04.shared.ColumnOrder#getColumnOrder()
         */
        public List<Integer> getColumnOrder()
        {
            return m_ColumnOrder;
        }
		
	} // inner class CheckboxTableModel.  
}

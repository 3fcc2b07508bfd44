package zaltevo.v1153api1.sam;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * A specialized JTable that adds sorting functionality to the
 * regular JTable. This table treats each column as a separate
 * sort level, i.e. the column clicked last becomes the primary
 * sort and previously clicked columns act as secondary sorts.
 *
 *
 */
public class SortableJTable extends JTable {
	/**
	 * A MouseAdapter used to detect mouse clicks on the header
	 * of this table. When these clicks are detected,
	 * sort actions are performed on the SortableTableModel
	 * associated with the table.
	 */
	private static class MouseListener extends MouseAdapter {
		/**
		 * The table whose model will be sorted.
		 */
		private SortableJTable table;

		/**
		 * The composite table that this listener uses
		 * to detect click events.
		 */
		private SortableJTable m_Table = null;

		/**
		 * Construct a new listener.
		 *
		 * @param table the table whose model will be sorted
		 * @param target the table that this listener uses
		 * to detect click events
		 */
		MouseListener(SortableJTable table, SortableJTable target) {
			this.table = table;
			this.m_Table = null;

			m_Table = target;
			m_Table.getTableHeader().addMouseListener(this);
		}

		/**
		 * For single clicks this sorts the table model on that column.
		 * Clicking the same column again toggles ascending/descending.
		 * @param event the click on the table header
		 */
		public void mouseClicked(MouseEvent event) {
			if(table.m_SortableModel.getRowCount() == 0)
			    return;

			TableColumnModel colModel = m_Table.getColumnModel();
			int index = colModel.getColumnIndexAtX(event.getX());
			if (event.getClickCount() == 1 && index >= 0) {
				// stash the virtual row indexes of the current row selection
				//  (we'll re-select these rows after we sort the rows)
				int[] rows = m_Table.getSelectedRows();
				int[] vrows = null;
				if (rows != null && rows.length > 0) {
					vrows = new int[rows.length];
					for (int i = 0; i < rows.length; i++)
					    vrows[i] = table.m_SortableModel.getTrueRowIndex(rows[i]);
				}

				// set the cursor to indicate busy while we're sorting
				Component topLevel = table.getTopLevelAncestor();
				Cursor cursor = topLevel.getCursor();
				topLevel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				// sort on the specified column
				m_Table.sortOnColumn(index);

				// re-select the rows that were originally selected
				if (vrows != null) {
					m_Table.clearSelection();
					for (int i = 0; i < vrows.length; i++) {
						int irow = table.m_SortableModel.getViewRowIndex(vrows[i]);
						if (irow >= 0)
							m_Table.addRowSelectionInterval(irow, irow);
					}
				}

				// restore the previous cursor
				table.getTopLevelAncestor().setCursor(cursor);
			}
		}
	}


	/**************************************************************************
	 * Data Members
	 *************************************************************************/
	/**
	 * The model containing the data for this table.
	 */
	private SortableTableModel m_SortableModel = null;

	/**
	 * The list of columns to sort on. The last column clicked
	 * is inserted at the front of the vector.
	 */
	private Vector m_SortColumns = new Vector();

	/**
	 * The last column that was clicked on to sort.
	 */
	private int m_PreviousSortColumn = -1;

	/**
	 * Is the last column clicked on sorted in ascending order.
	 */
	private boolean m_PreviousSortAscending = false;


	/**************************************************************************
	 * Methods
	 *************************************************************************/
	/**
	 * Construct a new table.
	 */
	public SortableJTable() {
		super();

		// Detect clicks on the table header
		new MouseListener(this, this);
	}

	/**
	 * @param model
	 */
	public SortableJTable(SortableTableModel model) {
		this();
		setModel(model);
	}

	public boolean isManagingFocus()	{
		return false;
	}

	/**
	 * Sets the model used by the table and resets the underlying model
	 * to reflect not having been sorted on any columns.
	 * @param model
	 */
	public void setModel(SortableTableModel model) {
		m_SortableModel = model;
		super.setModel(model);
		m_SortColumns.setSize(0);
		m_PreviousSortColumn = -1;
		m_PreviousSortAscending = false;
	}

	/**
	 * @param columns
	 */
	public void setSortColumns(Vector columns) {
		m_SortColumns = columns;
	}

	/**
	 * @param column
	 */
	public void sortOnColumn(int column, boolean ascending) {
		getColumnModel();

		column = convertColumnIndexToModel(column);

		Integer value = new Integer(column);

		if (column >= 0) {
			m_SortColumns.removeElement(value);
			m_SortColumns.insertElementAt(value, 0);
			m_SortableModel.sort(m_SortColumns, ascending);

			m_SortableModel.fireTableRowsUpdated(0, m_SortableModel.getRowCount()-1);

			m_PreviousSortColumn = column;
			m_PreviousSortAscending = ascending;
		}
	}

	public void sortOnColumn(int column) {
		int modelColumn = convertColumnIndexToModel(column);
		boolean ascending = true;

		if (modelColumn >= 0) {
			if (modelColumn == m_PreviousSortColumn)
				ascending = !m_PreviousSortAscending;
			sortOnColumn(column, ascending);
		}
	}
}

package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

//================================================================================================
/**
 * Extends {@link ObjectJTable} to add the ability to sort column data on one or more
 * sort keys.
 * <h5>Note that this class will call method <code>setAutoCreateRowSorter(true)</code> in 
 * the constructor, which <em>will</em> allow the user to sort columns by clicking on column
 * headers.</h5>
 */
//================================================================================================
@Deprecated
public class SortEnabledJTable extends ObjectJTable {

	public static final boolean ASCENDING = true;

	public static final boolean DESCENDING = false;

	//---------------------------------------------------------------------------------------------
	public SortEnabledJTable() {
		this(null);
	}

	//---------------------------------------------------------------------------------------------
	public SortEnabledJTable(TableModel model) {
		super(model);
		setAutoCreateRowSorter(true);
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Sets the sort columns (and their directions to sort) for this
	 * table.  The size of the integer array must exactly equal the size of the boolean
	 * array <code>sortAscending</code>.  If arrays of size zero are passed to this method,
	 * any pre-existing sort operation for this table will be cleared.
	 * @param arrayColumnNumbers array of model 0-based column numbers to sort (most
	 * important column first)
	 * @param sortAscending array of flags giving the sort direction for the
	 * <code>columnNumbers</code> array, such that <code>sortAscending[0]</code> gives
	 * the sort direction for {@link #ASCENDING} or {@link #DESCENDING} for the column number
	 * given by <code>columnNumbers[0]</code>.
	 */
	public void setSortColumns(int[] arrayColumnNumbers, boolean[] sortAscending) {
		RowSorter rowSorter = getRowSorter();

		List newSortKeys = new ArrayList ();
		assert (arrayColumnNumbers.length == sortAscending.length) :
			arrayColumnNumbers.length - sortAscending.length;
		for (int i = 0; i < arrayColumnNumbers.length; i++) {
			newSortKeys.add(new RowSorter.SortKey(arrayColumnNumbers[i],
				convertToSortOrder(sortAscending[i])));
		}
		rowSorter.setSortKeys(newSortKeys);
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Sets the sort columns (and their directions to sort) for this
	 * table.  The size of the Object array must exactly equal the size of the boolean
	 * array <code>sortAscending</code>.  If arrays of size zero are passed to this method,
	 * any pre-existing sort operation for this table will be cleared.
	 * @param arrayColumnIdentifiers array of column identifiers (names) to sort (most
	 * important column first)
	 * @param sortAscending array of flags giving the sort direction for the
	 * <code>columnNumbers</code> array, such that <code>sortAscending[0]</code> gives
	 * the sort direction for {@link #ASCENDING} or {@link #DESCENDING} for the column number
	 * given by <code>columnNumbers[0]</code>.
	 */
	public void setSortColumns(Object[] arrayColumnIdentifiers, boolean[] sortAscending) {
		int[] sortColumns = new int[arrayColumnIdentifiers.length];
		for (int i = 0; i < arrayColumnIdentifiers.length; i++) {
			sortColumns[i] = convertColumnIndexToModel(
				getColumnModel().getColumnIndex(arrayColumnIdentifiers[i]));
		}
		setSortColumns(sortColumns, sortAscending);
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Sets the sort columns (and their directions to sort) for this table to a single
	 * column and sort direction.
	 * @param columnNumber view column number to sort.
	 * @param sortAscending sort direction for the
	 * <code>columnNumbers</code> array, which is either {@link #ASCENDING} or
	 * {@link #DESCENDING}
	 */
	public void setSortOnColumn(int columnNumber, boolean sortAscending) {
		setSortColumns(new int [] { convertColumnIndexToModel(columnNumber) },
				new boolean [] { sortAscending });
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Sets the sort columns (and their directions to sort) for this table to a single
	 * column and sort direction.
	 * @param columnIdentifier column name to sort.
	 * @param sortAscending sort direction for the
	 * <code>columnNumbers</code> array, which is either {@link #ASCENDING} or
	 * {@link #DESCENDING}
	 */
	public void setSortOnColumn(Object columnIdentifier, boolean sortAscending) {
		setSortColumns(new Object[] { columnIdentifier }, new boolean[] { sortAscending });
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Causes the sort on the current table to be re-made.  The current implementation
	 * of this method assumes that the current RowSorter is a TableRowSorter and will
	 * write a warning to the log if it is not.
	 */
	public void performSort() {
		RowSorter rowSorter = getRowSorter();
		if (rowSorter instanceof TableRowSorter) {
			((TableRowSorter) rowSorter).sort();
		} else {
			Trace.getComponent("Shared").println(Level.WARNING,
				"SortEnabledJTable performSort called with unknown RowSorter: {0}",
				new Object[] { rowSorter });
			assert (false) : rowSorter;
		}
	}

	//---------------------------------------------------------------------------------------------
	private static SortOrder convertToSortOrder(boolean isAscending) {
		return (isAscending) ? SortOrder.ASCENDING : SortOrder.DESCENDING;
	}
}

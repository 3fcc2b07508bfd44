package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.shared.table.Hyperlink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A class that provides a partial implementation of the
 * {@link ObjectsTableModel} interface.
 * <p>
 * The {@code AbstractObjectsTableModel} class is a base implementation of the
 * {@link ObjectsTableModel} interface. It allows a table model to be decoupled
 * from the table and provides accessors for the list of raw Objects data.
 * </p>
 */
public abstract class AbstractObjectsTableModel<E> 
	extends AbstractTableModel implements ObjectsTableModel, ColumnOrder
{

	public List<Integer> getColumnOrder() {
		return m_ColumnOrder;
	}

	public void setColumnOrder(List<Integer> columnOrder) {
		m_ColumnOrder = columnOrder;
	}


	/**
	 * Constructs a new {@code AbstractObjectsTableModel} using an empty list of
	 * Objects with a table with no columns.
	 */
	protected AbstractObjectsTableModel()
	{
		this( null,null,null );
	}

	/**
	 * Constructs a new {@code AbstractObjectsTableModel} using the given list
	 * of Objects.
	 *
	 * @param tableData a list of Objects to set as the Objects model data
	 */
	protected AbstractObjectsTableModel( final List<? extends E> tableData )
	{
		this( tableData,null,null );
	}

	/**
	 * Constructs a new {@code AbstractObjectsTableModel} using the given list
	 * of Objects and column names.
	 *
	 * @param tableData a list of Objects to set as the Objects model data
	 * @param columnNames a list of column names to use as table headers
	 */
	protected AbstractObjectsTableModel( final List<? extends E> tableData, final List<?> columnNames )
	{
		this.m_ColumnNames = columnNames;
		this.m_ArrayList =
			(tableData != null) ? new ArrayList<E>( tableData ) : new ArrayList<E>();
	}

	/**
	 * Constructs a new {@code AbstractObjectsTableModel} using the given list
	 * of Objects, column names and column order
	 *
	 * @param tableData a list of Objects to set as the Objects model data
	 * @param columnNames a list of column names to use as table headers
	 * @param columnOrder a list of Integers to define the order of the columns
	 * (needs to be same size as the columnNames)
	 */
	protected AbstractObjectsTableModel( final List<? extends E> tableData, final List<?> columnNames, final List<Integer> columnOrder )
	{
		this.m_ColumnNames = columnNames;
		this.m_ArrayList =
			(tableData != null) ? new ArrayList<E>( tableData ) : new ArrayList<E>();
		this.m_ColumnOrder = columnOrder;
	}

	public void setObjectList( final List<? extends E> tableData )
	{
		m_ArrayList.clear();
		addRows(tableData);
	}

	/**
	 * Returns a list of Objects.
	 */
	public List<E> getObjectList()
	{
		return Collections.unmodifiableList( m_ArrayList );
	}

	public void clear()
	{
		m_ArrayList.clear();
		fireTableDataChanged();
	}

	public void addRow( final E row )
	{
	    m_ArrayList.add( row );
	    final int affectedRowIndex = m_ArrayList.size() - 1;
	    fireTableRowsInserted( affectedRowIndex, affectedRowIndex );
	}

	public void updateRow(final int rowNum, final E newRowObject) {
		m_ArrayList.set(rowNum, newRowObject);
		fireTableRowsUpdated(rowNum, rowNum);
	}

	public void addRows( final List<? extends E> tableData )
	{
		if( tableData != null )
		{
			m_ArrayList.addAll( tableData );
		}
		fireTableDataChanged();
	}

	public void removeRow( final int rowNumber )
	{
		m_ArrayList.remove( rowNumber );
		fireTableRowsDeleted( rowNumber, rowNumber );
	}

	/**
	 * removes the first row from the model which matches the value of rowData (based on
	 * equals method of rowData)
	 */
	public void removeRow( final E rowData )
	{
		final int i = m_ArrayList.indexOf( rowData );
		if ( i >= 0 )
		{
			m_ArrayList.remove( i );
			fireTableRowsDeleted( i, i );
		}
	}

	public void removeRows( final Collection<? extends E> tableData )
	{
		if( tableData != null )
		{
			m_ArrayList.removeAll( tableData );
		}
		fireTableDataChanged();
	}

	public String getColumnName( final int column )
	{
		return (m_ColumnNames != null) ? m_ColumnNames.get( column ).toString() : "";
	}

	/**
	 * Implementations must implement this method if the column names list is not
	 * specified or is <code>null</code>, and returns the number of columns
	 * contained in the Objects model.
	 */
	public int getColumnCount()
	{
		if ( m_ColumnNames != null )
		{
			return m_ColumnNames.size();
		}
		throw new IllegalArgumentException(
			"getColumnCount must be overridden unless column names are set.");
	}

	public Object getValueAt( final int row, final int column )
	{
		final E rowObject = m_ArrayList.get( row );
		return getColumnAt( rowObject, column );
	}
	
	public E getObjectAtRow( final int rowNumber )
	{
		return m_ArrayList.get( rowNumber );
	}

	public int getRowForObject( final Object object )
	{
		return m_ArrayList.indexOf( object );
	}

	public int getRowCount()
	{
		return m_ArrayList.size();
	}

	/**
	 * Returns the value of the given column for the given row object.
	 */
	protected abstract Object getColumnAt( E rowObject, int columnIndex );

	/**
	 * Returns a list of the column names.
	 */
	public List<?> getColumnNames()
	{
		return (m_ColumnNames != null) ? Collections.unmodifiableList( m_ColumnNames )
			: Collections.emptyList();
	}

	/**
	 * Setting ColumNames on AbstractObjectsTableModel.
	 * 
	 * @param columnNames
	 */
	public void setColumnNames( final List<?> columnNames )
	{
		m_ColumnNames = new ArrayList<Object>( columnNames );
	}

	/**
	 * Returns a reference to the underlying list.
	 */
	protected final List<E> getArrayList()
	{
		return m_ArrayList;
	}

	/** A list of column names to use as column headers. */
	private List<?> m_ColumnNames;

	/** The underlying list of row objects. */
	private List<E> m_ArrayList;

	private List<Integer> m_ColumnOrder;
	
	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex)
	{
		if (getColumnClass(columnIndex) == Hyperlink.class)
		{
			Hyperlink h = (Hyperlink) getValueAt(rowIndex,columnIndex);
			if ( h.getAction() != null )
			{
				return true;
			}
		}
		return super.isCellEditable(rowIndex, columnIndex);
	}

}

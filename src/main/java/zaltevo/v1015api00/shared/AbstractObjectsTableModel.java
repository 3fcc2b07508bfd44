/*
 * Backs a Swing table with a list of row objects, one object per row, and leaves it to subclasses
 * to map an object to its column values through getColumnAt. The model keeps its own copy of the
 * rows and fires the matching table event after each row change. Column names, when given, also
 * fix the column count.
 */
package zaltevo.v1015api00.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractObjectsTableModel extends AbstractTableModel
{
	private List m_ColumnNames;
	private List m_ArrayList;

	protected AbstractObjectsTableModel()
	{
		this(null, null);
	}
	
	protected AbstractObjectsTableModel(List list)
	{
		this(list, null);
	}
	
	protected AbstractObjectsTableModel(List list, List columnNames)
	{
		m_ColumnNames = columnNames;
		// Copying the list keeps the caller's later edits out of the table; a null list gives an
		// empty model.
		m_ArrayList = (list != null) ? new ArrayList(list) : new ArrayList();
	}
	
	public void setObjectList(List list)
	{
		m_ArrayList.clear();
		if (list != null)
		{
		    m_ArrayList.addAll(list);
		}
		fireTableDataChanged();
	}

	public List getObjectList()
	{
		return Collections.unmodifiableList(m_ArrayList);
	}
	
	public void clear()
	{
		m_ArrayList.clear();
		fireTableDataChanged();
	}
	
	public void addRow(Object object)
	{
		m_ArrayList.add(object);
		int index = m_ArrayList.size() - 1;
		// The new row is always last, so its index is size minus one: with 3 rows before the add,
		// the new index is 3.
		fireTableRowsInserted(index, index);
	}
	
	public void removeRow(int row)
	{
		m_ArrayList.remove(row);
		fireTableRowsDeleted(row, row);
	}

	public String getColumnName(int col)
	{
	    // Without column names every header is an empty string; with them, col must be in range or
	    // get throws.
	    return (m_ColumnNames != null) ? (String)m_ColumnNames.get(col) : "";
	}

    public Object getValueAt(int row, int col)
    {
    	return getColumnAt(m_ArrayList.get(row), col);
    }
    
    public Object getObjectAtRow(int row)
    {
    	return m_ArrayList.get(row);
    }
    
    public int getRowForObject(Object obj)
    {
    	return m_ArrayList.indexOf(obj);
    }
    
    public int getRowCount()
    {
    	return m_ArrayList.size();
    }
    
    protected abstract Object getColumnAt(Object obj, int col);

    public int getColumnCount()
    {
    	if (m_ColumnNames != null)
    	{
    		return m_ColumnNames.size();
    	}
    	
    	// Subclasses built without column names must override this, or the table fails when it
    	// asks for the column count.
    	throw new IllegalArgumentException("getColumnCount must be overridden unless column names are set.");
    }
    
    public List getColumnNames()
    {
    	return (m_ColumnNames != null) ? Collections.unmodifiableList(m_ColumnNames) : Collections.EMPTY_LIST;
    }
    
    public void setColumnNames(List columnNames)
    {
	    // Unlike the row setters, this fires no table event, and a null list throws here.
	    m_ColumnNames = new ArrayList(columnNames);
    }
    
	/**
	 * Returns the live list, so a subclass that edits it must fire the table events itself.
	 */
	protected final List getArrayList()
	{
		return m_ArrayList;
	}
}

package zaltevo.v1060api09.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * This abstract table model provides a sort of simple data model that can be
 * easily implemented by concrete classes. Rows are specified, logically as
 * Objects. Access to the individual Objects in the table row are accessed using
 * the abstract method <code>getColumnAt</code>. If this table is instantiated
 * with a list of columns, then the <code>getColumnCount</code> concrete method
 * is provided for this. However, if the number of columns is dynamic, then this
 * will throw an exception unless that method is overridden.
 */
public abstract class AbstractObjectsTableModel extends AbstractTableModel
{
    /**
     * private member data
     */

    private List m_ColumnNames;                    // the column names or null if not used
    private List m_ArrayList;            // the inner body list

    /**
     * Construct a table model with no columns. The column names must be provided with
     * the method <code>setColumnNames</code>.
     *
     */
    protected AbstractObjectsTableModel()
    {
        this(null, null);
    }

    /**
     * Construct a table model with the contents specified by list and no column names.
     * The list is copied internally, so future additions will not be reflected in this
     * table model.
     *
     * @param list a list of objects for each row or null
     */
    protected AbstractObjectsTableModel(List list)
    {
        this(list, null);
    }

    /**
     * Construct a table model with the contents specified by list.
     * The list is copied internally, so future additions will not be reflected in this
     * table model.
     *
     * @param list a list of objects for each row
     */
    protected AbstractObjectsTableModel(List list, List columnNames)
    {
        m_ColumnNames = columnNames;
        m_ArrayList = list != null ? new ArrayList(list) : new ArrayList();
    }

    /**
     * Set the object list and fire the tableDataChanged event.
     *
     * @param list a new objects list to use
     */
    public void setObjectList(List list)
    {
        m_ArrayList.clear();
        if(list != null)
        {
            m_ArrayList.addAll(list);
        }
        fireTableDataChanged();
    }

    /**
     * Get an immutable list of all the row components in this table. The ArrayList returned
     * from unmodifiableList is a view of the ArrayList used internally; and therefore, every
     * call to this method will return a <i>different</i> List object! Note, in addition,
     * that this list is not synchronized, and therefore, it is the responsibility of the
     * caller to synch it if required.
     *
     * @return the row objects in this table
     */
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
        int row = m_ArrayList.size() - 1;
        fireTableRowsInserted(row, row);
    }

    public void removeRow(int row)
    {
        m_ArrayList.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public String getColumnName(int col)
    {
        return m_ColumnNames != null ? (String)m_ColumnNames.get(col) : "";
    }

    /**
     * Get the value cell at (row, col) in this table.
     *
     * @param row a zero-based row to examine
     * @param col a zero-based column to examine
     *
     * @return a table cell object
     *
     * @see #getColumnAt(Object, int)
     */
    public Object getValueAt(int row, int col)
    {
        Object source = m_ArrayList.get(row);
        return getColumnAt(source, col);
    }

    public Object getObjectAtRow(int row)
    {
        return m_ArrayList.get(row);
    }

    public int getRowForObject(Object object)
    {
        return m_ArrayList.indexOf(object);
    }

    /**
     * public concrete utility methods
     */

    public int getRowCount()
    {
        return m_ArrayList.size();
    }

    protected abstract Object getColumnAt(Object source, int col);

    /**
     * Should not be called unless the columns names were set in either the constructor or <code>setColumnNames</code>.
     */
    public int getColumnCount()
    {
        if(m_ColumnNames != null)
        {
            return m_ColumnNames.size();
        }
        throw new IllegalArgumentException("getColumnCount must be overridden unless column names are set.");
    }

    public List getColumnNames()
    {
        return m_ColumnNames != null ? Collections.unmodifiableList(m_ColumnNames) : Collections.EMPTY_LIST;
    }

    public void setColumnNames(List columnNames)
    {
        m_ColumnNames = new ArrayList(columnNames);
    }

    /*
     * A convenient way for subclasses to access the list vs. method.
     */
    protected final List getArrayList()
    {
        return m_ArrayList;
    }
}

package zaltevo.v1080api06.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The i18n version of AbstractObjectsTableModel makes the following assumptions: the column headers
 * are Strings and all data in a column is placed in the same object type. If either of these
 * assumptions are not true then this class should be overridden to allow for these exceptions.
 */
public abstract class AbstractObjectsTableModel extends AbstractTableModel{

    /** Just keeps track of what column names were set. */
    private List m_ColumnNames;
    /** Contains the last list of objects set on this model. Can be empty. */
    private List m_ArrayList;

    protected AbstractObjectsTableModel(){
        this(null, null);
    }

    protected AbstractObjectsTableModel(final List objectList){
        this(objectList, null);
    }

    protected AbstractObjectsTableModel(final List objectList, final List columnNames){
        m_ColumnNames = columnNames;
        m_ArrayList = (objectList != null) ? new ArrayList(objectList) : new ArrayList();
    }

    /**
     * This clears any objects previously set and then copies all the elements from
     * <code>objectList</code> into the internal collection. An update to the table is performed.
     */
    public void setObjectList(final List objectList){
        m_ArrayList.clear();
        if(objectList != null)
            m_ArrayList.addAll(objectList);
        fireTableDataChanged();
    }

    /**
     * @return an unmodifiable list of the objects supplied to pouplate the table model. If no
     *         previous call to {@link #setObjectList(List)} was made then an empty list is
     *         returned.
     */
    public List getObjectList(){
        return Collections.unmodifiableList(m_ArrayList);
    }

    /** Clears the internal array list and peforms an update to the table. */
    public void clear(){
        m_ArrayList.clear();
        fireTableDataChanged();
    }

    public void addRow(final Object addThis){
        m_ArrayList.add(addThis);

        // Need to inform AWT that the model has changed, one row at a time.
        final int lastIndex = m_ArrayList.size() - 1;
        fireTableRowsInserted(lastIndex, lastIndex);
    }

    public void removeRow(final int index){
        m_ArrayList.remove(index);
        fireTableRowsDeleted(index, index);
    }

    /** @return the column name if <code>setColumnNames</code> was used, else an empty String. */
    public String getColumnName(final int columnIndex){
        return (m_ColumnNames != null) ? (String)m_ColumnNames.get(columnIndex) : "";
    }

    /**
     * Calls {@link #getColumnAt(Object, int)} with the object at the row position in the model.
     */
    public Object getValueAt(final int rowIndex, final int columnIndex){
        return getColumnAt(m_ArrayList.get(rowIndex), columnIndex);
    }

    /** @return the object associated with this table model at the given row position. */
    public Object getObjectAtRow(final int row){
        return m_ArrayList.get(row);
    }

    /** @return the row position of <code>object</code> */
    public int getRowForObject(final Object object){
        return m_ArrayList.indexOf(object);
    }

    public int getRowCount(){
        return m_ArrayList.size();
    }

    /**
     * For each row, the object at that row is passed in <code>value</code> and the method extracts
     * the value at position <code>columnIndex</code>.
     */
    protected abstract Object getColumnAt(Object value, int columnIndex);

    /** @return the number of column names set; throws if none are set. */
    public int getColumnCount(){
        if(m_ColumnNames != null)
            return m_ColumnNames.size();
        else
            throw new IllegalArgumentException(
                "getColumnCount must be overridden unless column names are set.");
    }

    /**
     * @return a collection containing the column names as they were passed to
     *         <code>setColumnNames</code>, or if the constructor was supplied no column names or
     *         none have been set then an empty List is returned.
     */
    public List getColumnNames(){
        return (m_ColumnNames != null) ? Collections.unmodifiableList(m_ColumnNames)
                                      : java.util.Collections.EMPTY_LIST;
    }

    /** Replaces the column names with a copy of <code>columnNames</code>. */
    public void setColumnNames(final List columnNames){
        m_ColumnNames = new ArrayList(columnNames);
    }

    /** Allows for subclasses to directly access the internal list of row objects. */
    protected final List getArrayList(){
        return m_ArrayList;
    }
}

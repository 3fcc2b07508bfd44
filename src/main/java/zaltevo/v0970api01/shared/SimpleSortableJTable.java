package zaltevo.v0970api01.shared;

import zaltevo.trace.Trace;

import java.util.List;

/**
 * A JTable extension class that can display tabular data and has the
 * ability to sort its rows.
 */
public class SimpleSortableJTable extends SortEnabledJTable 
{
    

    /////////////////////////////////////////////////////////////////////////
    // Inner classes
    /////////////////////////////////////////////////////////////////////////
    
    private static class SimpleTableModel extends SortEnabledTableModel
    {
        private String[] m_ColumnHeaders;
        
        SimpleTableModel(SimpleSortableJTable table, String[] columnHeaders) 
        {
            super();
            m_ColumnHeaders = columnHeaders;
        }
        
        /**
         * Returns the element of the row List at the passed column index.
         * If there was an exception thrown while attempting to retrieve the
         * column data a new object is instantiated and it is this object
         * that is returned.
         * @param parent the row, expected to be a List
         * @param columnIndex indicates the 'column' to display
         * @return the column value and if an exception was thrown a 'dummy' value.
         */
        protected Object getColumnAt( Object parent, int columnIndex )
        {
            try
            {
                return ((List)parent).get(columnIndex);
            }
            catch (Exception e)
            {
                Trace.println(79, "Caught exception: " + e.toString());
                return new Object();
            }
        }
                
        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount()
        {
            return m_ColumnHeaders.length;
        }
        public String getColumnName(int columnIndex)
        {
            return (columnIndex < m_ColumnHeaders.length)
            ? m_ColumnHeaders[columnIndex]
                                         : "";
        }
    }
    
    /////////////////////////////////////////////////////////////////////////
    // Member variables
    /////////////////////////////////////////////////////////////////////////
    private SimpleTableModel m_TableModel;
    private String[] m_ColumnHeaders;

    
    /////////////////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////////////////
    
    public SimpleSortableJTable(String[] columnHeaders)
    {
        super();

        if (columnHeaders != null)
        {
            m_ColumnHeaders = columnHeaders;
        }
        else
        {
            m_ColumnHeaders = new String[1];
            m_ColumnHeaders[0] = "";
        }
        
        m_TableModel = new SimpleTableModel(this, m_ColumnHeaders);
        setModel(m_TableModel);
    }
    
    /**
     * This will use the incoming List to obtain the object array and 
     * update the table model, then sort on the first column.
     * @param dataList
     */
    public void setData(List dataList)
    {
        if (dataList == null)
        {
            m_TableModel.setData(null);
        }
        else
        {
            Object object[] = dataList.toArray();
            m_TableModel.setData(object);
            setSortOnColumn(0, true);
        }
    }

}

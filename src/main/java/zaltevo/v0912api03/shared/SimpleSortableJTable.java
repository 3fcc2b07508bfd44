package zaltevo.v0912api03.shared;

import zaltevo.trace.Trace;

import java.util.List;

/**
 * This class extends the SortEnabledJTable.
 */
public class SimpleSortableJTable extends SortEnabledJTable
{
    private SimpleTableModel m_TableModel;
    private String[]	m_ColumnHeaders;
    
    /**
     * Constructor
     * Takes in an array of column name strings.
     * The table is sorted by ascending order of the first column on creation.
     */ 
    public SimpleSortableJTable(String[] columnHeaders)
    {
        super();
        
        // Default to a single empty header so the model always has a column.
        if (columnHeaders != null)
            m_ColumnHeaders = columnHeaders;
        else
        {
			m_ColumnHeaders = new String[1];
            m_ColumnHeaders[0] = "";
        }
        
        m_TableModel = new SimpleTableModel(this, m_ColumnHeaders);
        setModel(m_TableModel);
        
    }
           
    /**
     * Use this method to set the data for the table.
     * The data should be a List of List rows.
     * The data should be in the same order as the column names that were
     * supplied on the constructor.
     */
    public void setData(List data)
    {
        // The table must already exist.
        if (data == null)
            m_TableModel.setData(null);
        else
        {
            m_TableModel.setData(data.toArray());
            // Always default sort to ascending starting at first column.
            setSortOnColumn(0, true);
        }    
        
    }
    

	/**
	 * Implements a simple table model
	 */
	private static class SimpleTableModel extends SortEnabledTableModel
	{
	    // Back pointer to owner JTable
	    private final SimpleSortableJTable owner;
		private String[] m_ColumnHeaders;
		
		SimpleTableModel(SimpleSortableJTable table, String[] columnHeaders)
		{
		    owner = table;
			m_ColumnHeaders = columnHeaders;
		}
		/**
		 * Returns the object in the column number requested. 
		 * 
		 * @param item
		 *            		The row, a List of column values.
		 * @param column
		 *            		The desired column number of the data.
		 * @return 	The object contained in the specified column.
		 */
		protected Object getColumnAt(Object item, int column)
		{
			try
			{			
				return ((List) item).get(column);
			}
			catch(Exception e)
			{//	Exception occured.
				Trace.println(79, "Caught exception: " + e.toString());
				return (Object) new Object();
			}
			
		}

		/**
		 * Returns the number of columns in this table.
		 * 
		 * @return column size.
		 */
		public int getColumnCount()
		{
			return m_ColumnHeaders.length;
		}	
			
		public String getColumnName(int i)
		{
			if (i < m_ColumnHeaders.length)
			{
				return m_ColumnHeaders[i];
			}
			else
				return "";
		}
		
	}
}

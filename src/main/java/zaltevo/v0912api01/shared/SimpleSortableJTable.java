package zaltevo.v0912api01.shared;

import zaltevo.trace.Trace;

import java.util.List;

/**
 * A sortable table whose rows are Lists, with each list element shown as one column under a fixed
 * set of headers.
 */
public class SimpleSortableJTable extends SortEnabledJTable
{
    private SimpleTableModel m_TableModel;
    private String[] m_ColumnHeaders;


    /**
     * A null header array becomes a single column with an empty name, so the model always has at
     * least one column.
     */
    public SimpleSortableJTable (String[] columnHeaders)
    {
        super();

        // Save the column headers.
        if (columnHeaders != null) m_ColumnHeaders = columnHeaders;
        else
        {
            m_ColumnHeaders = new String [1];
            m_ColumnHeaders [0] = "";
        }

        // The model shares this same header array, so the column count equals the header count.
        m_TableModel = new SimpleTableModel (this, m_ColumnHeaders);
        setModel (m_TableModel);
    }


    /**
     * Each element of objects is treated as one row and copied into an array for the model; a null
     * list is passed on as null and no sort is applied.
     */
    public void setData (List objects)
    {
        if (objects == null)
            m_TableModel.setData (null);
        else
        {
            m_TableModel.setData (objects.toArray());
            // Every non-null load is re-sorted on the first column.
            setSortOnColumn (0, true);
        }
    }


    ////////////////////////////////////////////////////////////////////
    // Helper classes
    ////////////////////////////////////////////////////////////////////
    private static  class SimpleTableModel extends SortEnabledTableModel
    {
        private String[] m_ColumnHeaders;
        private final SimpleSortableJTable sortableTable;

        SimpleTableModel (SimpleSortableJTable table, String[] columnHeaders)
        {
            sortableTable = table;
            m_ColumnHeaders = columnHeaders;
        }

        // Required for SortEnabledTableModel
        protected Object getColumnAt (Object obj, int colNumber)
        {
            try
            {
                // A row that is not a List, or is shorter than colNumber, throws here; the catch
                // logs it and shows a blank placeholder Object instead.
                List list = (List) obj;
                return list.get (colNumber);
            }
            catch (Exception e)
            {
                Trace.println (79, "Caught exception: "+ e.toString());
                return new Object();
            }
        }


        // Required for AbstractTableModel
        public int getColumnCount()
        {
            return m_ColumnHeaders.length;
        }

        public String getColumnName (int i)
        {
            // An index past the headers gets an empty name.
            if (i < m_ColumnHeaders.length)
                return m_ColumnHeaders [i];
            else return "";
        }
    }

}

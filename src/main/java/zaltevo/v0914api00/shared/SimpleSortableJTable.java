package zaltevo.v0914api00.shared;

import zaltevo.trace.Trace;

import java.util.List;

/**
 * A simple sortable JTable.  This class is implemented as a JTable, which
 * inherits from SortEnabledJTable.  It uses its own SimpleTableModel
 * to display data.
 */
public class SimpleSortableJTable extends SortEnabledJTable
{
    // Storage for Table Model
    private SimpleTableModel m_TableModel;

    // Headers for the table.
    private String[] m_ColumnHeaders;

    /**
     * Constructor.
     * @param columnHeaders strings for the column headers of the table.  Each
     * entry in the array is used for a column.
     */
    public SimpleSortableJTable(
        String[] columnHeaders)
    {
        // Initialize the columns.
        if (columnHeaders != null)
        {
            m_ColumnHeaders = columnHeaders;
        }
        else
        {
            m_ColumnHeaders = new String[1];
            m_ColumnHeaders[0] = "";
        }

        // Create and set the table model
        m_TableModel = new SimpleTableModel(this, m_ColumnHeaders);
        setModel(m_TableModel);
    }

    /**
    * Sets the data in the JTable.
    * The passed in List will be converted into an Array and the
    * table model will query it for data.
    * In general, the column numbers correspond to an index into the row
    * Objects, which are typically List Objects.
    * @param data a list to set into the table.
    */
    public void setData(List data)
    {
        // Set the data into the table.
        if (data == null)
        {
            m_TableModel.setData(null);
        }
        else
        {
            m_TableModel.setData(data.toArray());
            setSortOnColumn(0, true);
        }
    }

    /**
     * SimpleTableModel
     * <p><hr><blockquote>
     * This class is used by the SimpleSortableJTable to present data
     * to the table.
     * </blockquote><hr>
     */
    private static class SimpleTableModel
        extends SortEnabledTableModel
    {
        /**
         * The list of column headers for the table.
         */
        private String[] m_ColumnHeaders;

        /**
         * A reference to the SimpleSortableJTable that uses this model.
         */
        private final SimpleSortableJTable owner;

        /**
         * Constructor.
         * @param columnHeaders the column headers for the table.
         */
        SimpleTableModel(
            SimpleSortableJTable owner,
            String[] columnHeaders)
        {
            this.owner = owner;
            this.m_ColumnHeaders = columnHeaders;
        }

        protected Object getColumnAt(
            Object row,
            int column )
        {
            try
            {
                // We assume here the only data we sort has something other than null
                // for data that can be sorted...
                Object element = ( (List) row ).get( column );
                return element;
            }
            catch ( Exception ex )
            {
                Trace.println( 79, "Caught exception: " + ex.toString() );

                // Just return something...
                return new Object();
            }
        }

        public int getColumnCount()
        {
            return m_ColumnHeaders.length;
        }

        public String getColumnName(
            int column)
        {
            if (column < m_ColumnHeaders.length)
            {
                return m_ColumnHeaders[column];
            }
            return "";
        }
    }
}

package zaltevo.v0912api04.shared;

import zaltevo.trace.Trace;

import java.util.List;

/**
 * This class extends the SortEnabledJTable class to provide
 * an easy way to display simple data in a table without having
 * to define a new class to extent from SortEnabledTableModel.
 */

public class SimpleSortableJTable extends SortEnabledJTable
{
   /**
    * Create a new SimpleSortableJTable
    * @param columnHeaders Column headers for the data
    */
   public SimpleSortableJTable(String[] columnHeaders)
   {
      if (columnHeaders != null)
         m_ColumnHeaders = columnHeaders;
      else
      {
         // set default column headers if none are set
         m_ColumnHeaders = new String[1];
         m_ColumnHeaders[0] = "";
      }
      m_TableModel = new SimpleTableModel(this, m_ColumnHeaders);
      setModel(m_TableModel);
   }

   /**
    * Set the data to be viewed
    * @param data A ArrayList of ArrayList objects that contain the data
    *    to be displayed
    */
   public void setData(List data)
   {
      if (data == null)
         m_TableModel.setData((Object[])null);
	  else
	  {
	      m_TableModel.setData(data.toArray());
         // perform a default sort on the first column
         setSortOnColumn(0, true);
	  }
   }

   private static class SimpleTableModel extends SortEnabledTableModel
   {

      /**
       * Create a new SimpleTableModel
       * @param columnHeaders Column headers for the data
       */
      SimpleTableModel(SimpleSortableJTable table, String[]  columnHeaders)
      {
         super();
         sortableTable = table;
         m_ColumnHeaders = columnHeaders;
      }

      /**
       * Get the data for the specified column in whatever type is most
       * appropriate
       * @param row object for current row
       * @param column Which column to get data for
       * @return The data for the specified column
       */
      protected Object getColumnAt(Object row, int column)
      {
         Object result = null;
         try
         {
            result = ((List)row).get(column);
         }
         catch(Exception e)
         {
            Trace.println(79, "Caught exception: " + e.toString());
            return new Object();
         }
         return result;
      }

      /**
       * @return How many columns there are
       */
      public int getColumnCount()
      {
         return m_ColumnHeaders.length;
      }

      /**
       * Get the column name for the specified column
       * @param i Which column to get the name for
       * @return The column name for the specified column
       */
      public String getColumnName(int i)
      {
         String name;
         if (i < m_ColumnHeaders.length)
            name = m_ColumnHeaders[i];
         else
            name = "";

         return name;
      }

      private String[] m_ColumnHeaders;
	  private final SimpleSortableJTable sortableTable;
   }

   /**
    * HEADER MEMBER VARIABLES
    */
   private SimpleTableModel    m_TableModel;
   private String[]            m_ColumnHeaders;
}

package zaltevo.v0912api02.shared;

import zaltevo.trace.Trace;

import java.util.List;

/**
 * Class that makes a JTable with a very simple column sorting capability.
 * 
 */
public class SimpleSortableJTable extends SortEnabledJTable
{
   /**
    * Constructor.
    * @param columnNames names of columns
    */
   public SimpleSortableJTable(String[] columnNames)
   {
      super();
      if(null != columnNames)
      {
         m_ColumnHeaders = columnNames;
      }
      else
      {
         m_ColumnHeaders = new String[1];
         m_ColumnHeaders[0] = "";
      }
      m_TableModel = new SimpleTableModel(this, m_ColumnHeaders);
      this.setModel(m_TableModel);
   }
   
   /**
    * Sets the data for the table to display.  It assumes that sorting
    * by the data in the first column will be set.
    * @param data data to display in the table.
    */
   public void setData(java.util.List data)
   {
      if(data == null)
      {
         m_TableModel.setData(null);
      }
      else
      {
         m_TableModel.setData(data.toArray());
         setSortOnColumn(0, true);
      }
   }
   
   /** Abstraction of the TableModel class for a generic SimpleSortableJTable */
   private static class SimpleTableModel extends SortEnabledTableModel
   {
      SimpleTableModel(SimpleSortableJTable owner, String[] columnNames)
      {
         super();
         this.owner = owner;
         m_ColumnHeaders = columnNames;
      }
      
      /** Returns the column object that is at "column" offset in the row object.
       * @param rowObject the object for a row
       * @param column the coolumn that is desired
       * @return the object for that row/column intersection
       */
      protected Object getColumnAt(Object rowObject, int column)
      {
         List list;
         Object obj = null;
         try
         {
            list = (List) rowObject;
            obj = list.get(column);
         }
         catch(Exception e)
         {
            Trace.println(79, "Caught exception: " + e.toString());
            obj = new Object();
         }
         return obj;
      }
      
      /** gets a count of the columns in this table model */
      public int getColumnCount()
      {
         return m_ColumnHeaders.length;
      }
      
      /** * Returns the name of the column at the specified index. */
      public String getColumnName(int column)
      {
         String retval = "";
         if(column < m_ColumnHeaders.length)
         {
            retval = m_ColumnHeaders[column];
         }
         return retval;
      }
      
      /** Used to hold (as Strings) the column names */
      private String[] m_ColumnHeaders;
      
      /** the table that owns this table model */
      private final SimpleSortableJTable owner;
   }
   
   /** instance of the table model */
   private SimpleTableModel      m_TableModel;
   /** names of columns in table */
   private String[]              m_ColumnHeaders;
}

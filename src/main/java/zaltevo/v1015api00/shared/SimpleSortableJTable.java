package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;

import java.util.Arrays;
import java.util.List;

/**
   A table which specifies the least amount of information needed.
   The table model constructor takes the header information to construct
   this model and a list of lists which contain the data necessary for
   each row. The table itself is derived from SortEnabledJTable.
*/
public class SimpleSortableJTable extends SortEnabledJTable
{
   /**
   Creates a sortable JTable with the associated header data. For this
   class, the assumption is that the user is providing data as lists,
   hence the title is singular as it is a list to specify the columns
   to display.
   
   @param in_colTitles The list of column titles to be used.
   */
   public SimpleSortableJTable(String[] in_colTitles)
   {
      List lst = null;

      if (in_colTitles != null)
      {
         lst = Arrays.asList(in_colTitles);
      }
      m_TableModel = new SimpleTableModel(this, lst);
      this.setModel(m_TableModel);
   }
   
   /**
   Specifies the List of Lists to be used as the table data. The lists should
   contain the data in a sequential order matching in initial order the
   columns as specified in the constructor.
   */
   public void setData(List in_datalist)
   {
      m_TableModel.setObjectList(in_datalist);
   }

   /**
    Table model whose rows are lists. Super class methods are as defined in
    AbstractObjectsTableModel. Table model is only defined for this
    SimpleSortableJTable class.
   */
   private static class SimpleTableModel extends AbstractObjectsTableModel
   {
      /**
      Constructor, passes the column titles right along to the parent.
      */
      SimpleTableModel(SimpleSortableJTable in_Owner, List in_colTitles)
      {
         super(null, in_colTitles);

         m_Owner = in_Owner;
      }

      /**
      Return the value at location row column. The row is cast to a List.
      */
      protected Object getColumnAt(Object row, int column )
      {
         try
         {
            List l = (List)row;
            return l.get(column);
         }
         catch(Exception e)
         {
            Trace.println(79, "Caught exception: " + e.toString());
         }
         return new Object();
      }
      
      /** The table owning this model. */
      private final SimpleSortableJTable m_Owner;
   }
   
   /**
    * The table model set into this table.
    */
   private SimpleTableModel m_TableModel;
}

package zaltevo.v1084api04.shared;

import javax.swing.table.TableModel;

/**
 * An object model for use with ObjectJTable class.
 */
public interface ObjectsTableModel<E> extends TableModel
{
   /**
    * Get the row for the specified object.
    * 
    * @param object is the object to find within this table.
    * 
    * @return the row value of the object.
    */
   public int getRowForObject(E object);
   
   /**
    * Get the object which this table is currently showing.
    *
    * @return the object which this table is currently showing.
    */
   public E getObjectAtRow(int row);
}

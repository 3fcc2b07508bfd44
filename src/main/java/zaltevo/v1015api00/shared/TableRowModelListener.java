package zaltevo.v1015api00.shared;

import java.util.EventListener;

/**
 * Defines an interface for an object that listens to row-related changes
 * to a ObjectTableModel.
 *
 */
public interface TableRowModelListener extends EventListener
{
   /**
    * This is called back whenever rows change in the table model.
    *
    * @param evt Information about the rows associated with the listener.
    */
   public void rowsChanged(ObjectJTable.TableRowModelEvent evt);
}

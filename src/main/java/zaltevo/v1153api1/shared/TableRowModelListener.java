package zaltevo.v1153api1.shared;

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
   public void rowsChanged(javax.swing.event.TableModelEvent evt);
}

package zaltevo.v1153api1.shared;

import javax.swing.table.TableModel;

/**
 * Defines a TableModel that manages a list of objects, identified by their
 * rows in the list.
 */
public interface ObjectsTableModel<E> extends TableModel
{
    /**
     * Returns the row for the object, or -1 if the object does not exist
     * in the model.
     */
    public int getRowForObject(E object);

    /**
     * Returns the object at the row specified, or null if the row does
     * not exist in the model.
     */
    public E getObjectAtRow(int row);
}

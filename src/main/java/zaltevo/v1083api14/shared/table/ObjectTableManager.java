package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.sam.util.SelectionEvent;
import zaltevo.v1083api14.sam.util.SelectionListener;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

/**
 * A Class that manages a TableModel.<br>
 * <br>
 * This Class is used by managing classes of AbstractObjectsTableModels. It is
 * intended to be simpler than the AbstractObjectsTableModel and just manage an
 * AbstractObjectsTableModel or its subclasses.
 */
public abstract class ObjectTableManager<T> implements ActionListener, SelectionListener, ObjectSelectionListener
{
    private AbstractObjectsTableModel<T> m_Tablemodel;

    public ObjectTableManager(AbstractObjectsTableModel<T> tableModel)
    {
        m_Tablemodel = tableModel;
    }

    public void actionPerformed(final ActionEvent event)
    {
        final List<T> newData = updateData(event, null);
        updateModel(newData);
    }

    public void actionPerformed(final SelectionEvent event)
    {
        final List<T> newData = updateData(event, null);
        updateModel(newData);
    }

    public void objectSelectionChanged(final ObjectSelectionEvent event)
    {
        final List<T> newData = updateData(event, Arrays.asList(event.getSelectedObjects()));
        updateModel(newData);
    }
    
    /**
     * Updates the model data.
     *
     * @param newData list of new data
     */
    public void updateModel(final List<T> newData)
    {
        m_Tablemodel.setObjectList(newData);
    }

    /**
     * Accepts a triggering event and possible list of objects. This 
     * data should then be parsed to create a new list of data entries.
     *
     * @param event object (or class extending) EventObject
     * @param objs selected objects, or null
     * @return a new list of data entries for the table model
     */
    public abstract List<T> updateData(final EventObject event, List<Object> objs);
}

package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

/**
 * 
 * The ObjectTableManager is an abstract class that uses the <code>AbstractObjectsTableModel</code> class
 * to reload table data when new objects become available and update the model to publish the data to
 * its listeners.
 * 
 * Subclasses implement the <code>updateData</code> method.
 */

public abstract class ObjectTableManager<T> implements ActionListener, SelectionListener,
		ObjectSelectionListener
{
	// The model that receives the updated data
	private AbstractObjectsTableModel<T> m_Tablemodel;

	public ObjectTableManager(AbstractObjectsTableModel<T> tableModel)
	{
		m_Tablemodel = tableModel;
	}

	public void actionPerformed(ActionEvent event)
	{
		List<T> data = updateData(event, null);
		updateModel(data);
	}

	public void actionPerformed(SelectionEvent event)
	{
		List<T> data = updateData(event, null);
		updateModel(data);
	}

	public void objectSelectionChanged(ObjectSelectionEvent e)
	{
		List<T> data = updateData(e, Arrays.asList(e.getSelectedObjects()));
		updateModel(data);
	}

	/**
	 * Updates the table model with the data provided.
	 * 
	 * @param data
	 *            The data to update the table model with.
	 */
	public void updateModel(List<T> data)
	{
		m_Tablemodel.setObjectList(data);
	}

	/**
	 * This method is implemented by the concrete class and builds the data
	 * that is about to be submitted to the table model.
	 * 
	 * @param object
	 *            The event that invoked this operation.
	 * @param data
	 *            The selected objects, or null if the event carries no selection.
	 */
	public abstract List<T> updateData(EventObject object, List<Object> data);
}

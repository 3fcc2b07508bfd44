package zaltevo.v1153api1.shared.table;

import java.util.EventObject;

/**
 * This class generates an event whenever the table selection has changed
 */

public class ObjectSelectionEvent extends EventObject
{
	private final Object[] m_SelectedObjects;
	private final boolean m_IsAdjusting;

	/**
	 * Creates an event indicating that a selection has changed.
	 * 
	 * @param eventSource
	 *            The source of the event.
	 * @param selectedObjects
	 *            The selected objects.
	 * @param isAdjusting
	 *            Whether or not this is the last event in a series of (usually repeated) selections.
	 */
	public ObjectSelectionEvent(Object eventSource, Object[] selectedObjects, boolean isAdjusting)
	{
		super(eventSource);
		m_SelectedObjects = selectedObjects;
		m_IsAdjusting = isAdjusting;
	}

	/**
	 * Returns the selected objects.
	 * 
	 * @return the selected objects.
	 */
	public Object[] getSelectedObjects()
	{
		return m_SelectedObjects;
	}

	/**
	 * Returns whether or not this is the last event in a series of (usually repeated) selections.
	 * 
	 * @return whether or not this is the last event in a series of (usually repeated) selections.
	 */
	public boolean getValueIsAdjusting()
	{
		return m_IsAdjusting;
	}
}

package zaltevo.v1153api1.shared.table;

/**
 * Listens for object selection changes from a container.
 */

public interface ObjectSelectionListener
{
	/**
	 * Indicates that the container's selection has changed.
	 * 
	 * @param e
	 *            an event that indicates which objects, if any, are now selected.
	 */
	public void objectSelectionChanged(ObjectSelectionEvent e);
}

package zaltevo.samworks.uiframework;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * ActionHandlerListDataModel extends an AbstractListModel by providing methods
 * to manage the ActionHandler list.  For example, the selected item is kept
 * up to date whenever the underlying ActionHandler list changes.
 *
 *
 */
public class ActionHandlerListDataModel extends AbstractListModel implements ComboBoxModel, ListDataListener
{
	private ListModel m_ActionHandlerList;
	private Object m_SelectedActionHandler = null;
	private int m_SelectedIndex = -1;

	public ActionHandlerListDataModel(ListModel f_ActionHandlerList)
	{
		m_ActionHandlerList = f_ActionHandlerList;
		m_ActionHandlerList.addListDataListener(this);
	}

	/**
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	public Object getElementAt(int f_Index)
	{
		return m_ActionHandlerList.getElementAt(f_Index);
	}

	/**
	 * @see javax.swing.ComboBoxModel.getSelectedItem()
	 */
	public Object getSelectedItem()
	{
		return m_SelectedActionHandler;
	}


	/**
	 * @see javax.swing.ListModel#getSize()
	 */
	public int getSize()
	{
		return m_ActionHandlerList.getSize();
	}


	/**
	 * Overlays setSelectedItem so that the selection, and the index
	 * of the selected item, only change when a different item is passed in.
	 *
	 * @param f_Item The object to be selected as the selected item.
	 *
	 * @see javax.swing.ComboBoxModel.setSelectedItem(Object)
	 */
	public void setSelectedItem(Object f_Item)
	{
		if ((m_SelectedActionHandler != null && !m_SelectedActionHandler.equals(f_Item))
			|| (m_SelectedActionHandler == null && f_Item != null) )
		{
			m_SelectedActionHandler = f_Item;
			m_SelectedIndex = indexOf(f_Item);
			fireContentsChanged(this, -1, -1);
		}
	}

	/**
	 * This function is called when the device model has a list
	 * item added to it, so that this model can determine whether
	 * or not to set the new device as the current device.
	 *
	 * @param f_Event The list data event, which is just
	 * passed along.
	 *
	 * @see javax.swing.event.ListDataListener.intervalAdded(ListDataEvent)
	 */
	public void intervalAdded(ListDataEvent f_Event)
	 {
	 	updateSelectedItem();
		fireIntervalAdded(f_Event.getSource(), f_Event.getIndex0(), f_Event.getIndex1 ());
	 }


	/**
	 * This function is called when the device model has a
	 * device removed form it. If the device is the current
	 * device, then the device now at its index is selected; if
	 * that index is past the end of the list, the last device
	 * is selected, and if the list is empty, null is selected.
	 *
	 * @param f_Event The event containing the indices of
	 * objects that are removed; this is not used - instead
	 * the devices are checked for equality with the current
	 * device.
	 *
	 * @see javax.swing.event.ListDataListener.intervalRemoved(ListDataEvent)
	 */
	public void intervalRemoved(ListDataEvent f_Event)
	{
	 	updateSelectedItem();
		fireIntervalRemoved(f_Event.getSource(), f_Event.getIndex0(), f_Event.getIndex1 ());
	}


	/**
	 * This function is called when the contents of the device
	 * model change. This is called when a device at a given
	 * index is replaced. If the replaced object was the
	 * current device, then the new device at that index is
	 * selected. This will also occur when sorting.
	 *
	 * @param f_Event the event to pass on.
	 *
	 * @see javax.swing.event.ListDataListener.contentsChanged(ListDataEvent)
	 */
	public void contentsChanged(ListDataEvent f_Event)
	{
	 	updateSelectedItem();
		fireContentsChanged(f_Event.getSource(), f_Event.getIndex0(), f_Event.getIndex1 ());
	}

	/**
	 * @param f_ActionHandler The ActionHandler to check.
	 *
	 * @return <code>true</code> if the ActionHandler is contained
	 * in the list, <code>false</code> otherwise.
	 */
	boolean contains (Object f_ActionHandler)
	{
		return indexOf(f_ActionHandler) != -1;
	}

	/**
	 * @param f_ActionHandler The ActionHandler whose index we want.
	 *
	 * @return The index that ActionHandler is located at, or -1 if it is not in the list.
	 */
	int indexOf (Object f_ActionHandler)
	{
		int l_Index = -1;
		int l_Size = m_ActionHandlerList.getSize();

		for (int i = 0; i < l_Size; i++)
		{
			if (m_ActionHandlerList.getElementAt(i).equals(f_ActionHandler))
			{
				l_Index = i;
				break;
			}
		}
		return l_Index;
	}


	/**
	 * Updates the selected ActionHandler by maintaining the same index as the previously selected
	 * ActionHandler if possible.  If the index was out of bounds, the last ActionHandler is selected.
	 *
	 */
	private synchronized void updateSelectedItem()
	{
		int l_Index = m_SelectedIndex;
		if (getSize() > 0)
		{
			if (l_Index == -1 || m_SelectedActionHandler == null)
			{
				setSelectedItem(getElementAt(0));
			}
			else
			{
				if (l_Index >= getSize())
				{
					m_SelectedIndex = indexOf (m_SelectedActionHandler);
					if (m_SelectedIndex == -1)
					{
						setSelectedItem(getElementAt(getSize() -1));
					}
				}
				else if (!getElementAt(l_Index).equals(m_SelectedActionHandler))
				{
					m_SelectedIndex = indexOf (m_SelectedActionHandler);
					if (m_SelectedIndex == -1)
					{
						setSelectedItem(getElementAt(l_Index));
					}
				}
			}
		}
		else
		{
			setSelectedItem(null);
		}
	}
}

/*
 * A Swing combo box whose items pair a RAIDLevel with a localized label, and which turns selection
 * changes into RAID-level-change events for its own listener list. The constructor adds the items,
 * then registers an ItemListener that routes to itemChanged. itemChanged fires only when a
 * SELECTED event lands on an index other than the one last reported in m_SelectedIndex.
 * setStartupRAIDLevel selects the matching item and then fires an event itself. Dispatch iterates
 * a clone of the listener Vector, so listeners may add or remove listeners while being notified.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/** A convenience subclass of JComboBox that defaults to displaying all
		available RAID Levels by way of a JComboBox.
*/

public class RAIDLevelJComboBox extends JComboBox
{
	/**
	 * This order sets the item order, so with the no-arg constructor RAID 5 is first and JComboBox
	 * selects it as the item is added.
	 */
	public static final RAIDLevel[] SUPPORTED_RAID_LEVELS = {new RAIDLevel(5), 
												new RAIDLevel(3), 
												new RAIDLevel(1), 
												new RAIDLevel(0)};
	/**
	 * Labels are read once, when the class loads; getDisplayStringFor maps levels 0, 1, 3 and 5 to
	 * these and any other value to the unknown label.
	 */
	private static final String RAID_LEVEL_5_DISPLAY_STRING = Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
	private static final String RAID_LEVEL_3_DISPLAY_STRING = Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
	private static final String RAID_LEVEL_1_DISPLAY_STRING = Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
	private static final String RAID_LEVEL_0_DISPLAY_STRING = Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
	private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING = Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
	private Vector m_Listeners = null;
	/**
	 * -1 means nothing has been reported yet, so the first SELECTED event fires whatever its
	 * index.
	 */
	private int m_SelectedIndex = -1;

	public RAIDLevelJComboBox()
	{
		this(SUPPORTED_RAID_LEVELS);
	}
	public RAIDLevelJComboBox(RAIDLevel[] raidLevels)
	{
		m_Listeners = new Vector();
		// Items are added before the ItemListener exists, so the automatic selection of the first
		// item fires no RAID-level event.
		populateRAIDLevelJComboBox(raidLevels);
		addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent ie)
			{
				itemChanged(ie);
			}
		});
	}
	private void populateRAIDLevelJComboBox(RAIDLevel[] raidLevels)
	{
		Object obj = null;
		String displayString = "";
		for (int i=0; i<raidLevels.length; i++)
		{
			displayString = getDisplayStringFor(raidLevels[i]);
			obj = new RAIDLevelJComboBoxElement(displayString, raidLevels[i]);
			addItem((RAIDLevelJComboBoxElement)obj);
		}	
	}
	private void itemChanged(ItemEvent ie)
	{
		RAIDLevel raidLevel = null;
		RAIDLevelJComboBoxElement element = null;
		int selectedIndex = getSelectedIndex();
		// A change produces a DESELECTED event for the old item and a SELECTED event for the new
		// one; this test reports it once, e.g. moving from index 0 to 2 fires one event carrying
		// the level at index 2.
		if ((ItemEvent.SELECTED == ie.getStateChange()) && (m_SelectedIndex != selectedIndex))
		{
			m_SelectedIndex = selectedIndex;
			element = (RAIDLevelJComboBoxElement)super.getSelectedItem();
			raidLevel = element.getRAIDLevelObject();
			fireRAIDLevelChangedEvent(raidLevel);
		}
	}
	public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener)
	{
		// contains uses equals, so adding the same listener twice still gives one notification per
		// event.
		if (!m_Listeners.contains(listener))
			m_Listeners.addElement(listener);
	}
	public void removeRAIDLevelChangeListener(RAIDLevelChangeListener listener)
	{
		if (m_Listeners.contains(listener))
			m_Listeners.removeElement(listener);
	}
	private void fireRAIDLevelChangedEvent(RAIDLevel raidLevel)
	{
		Vector listenersClone = null;
		RAIDLevelChangeListener tempListener = null;
		RAIDLevelChangedEvent event = null;
		Enumeration listeners = null;	
		if (0 < m_Listeners.size())
		{
			synchronized(this)
			{
				// The copy is taken under the component's lock, and listeners are then called
				// outside it on that snapshot.
				listenersClone = (Vector)m_Listeners.clone();
			}
			listeners = listenersClone.elements();
			while (listeners.hasMoreElements())
			{
				tempListener = (RAIDLevelChangeListener)listeners.nextElement();
				event = new RAIDLevelChangedEvent(this, raidLevel);
				tempListener.raidLevelChanged(event);
			}
		}	
	}
	public RAIDLevel getSelectedRAIDLevel()
	{
		// With no selection getSelectedItem returns null, and the call on the cast result throws
		// NullPointerException.
		return ((RAIDLevelJComboBoxElement)super.getSelectedItem()).getRAIDLevelObject();
	}
	public String getSelectedRAIDLevelsDisplayString()
	{
		return ((RAIDLevelJComboBoxElement)super.getSelectedItem()).toString();
	}
	public void setStartupRAIDLevel(RAIDLevel raidLevel)
	{
		RAIDLevelJComboBoxElement element = null;
		int itemCount = super.getItemCount();
		int startupRAIDLevel = -1;
		int elementRAIDLevel = -1;
		RAIDLevel tempRAIDLevel = null;
		// A null argument does nothing: the selection is unchanged and no event fires.
		if (null != raidLevel)
		{
			startupRAIDLevel = raidLevel.getValue();
			for (int i=0; i<itemCount; i++)
			{
				element = (RAIDLevelJComboBoxElement)super.getItemAt(i);
				tempRAIDLevel = element.getRAIDLevelObject();
				elementRAIDLevel = tempRAIDLevel.getValue();
				// Items match by numeric value, not by object identity, so a new RAIDLevel(3)
				// finds the preset level 3 item.
				if (startupRAIDLevel == elementRAIDLevel)
				{	
					super.setSelectedItem(element);
					break;
				}
			}
			// This fires with the argument even when no item matched and the visible selection
			// stayed the same.
			fireRAIDLevelChangedEvent(raidLevel);
		}
	}
	public static String getDisplayStringFor(RAIDLevel level)
	{
		String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;
		switch (level.getValue())
		{
			case 0:
				displayString = RAID_LEVEL_0_DISPLAY_STRING;
				break;
			case 1:
				displayString = RAID_LEVEL_1_DISPLAY_STRING;
				break;
			case 3:
				displayString = RAID_LEVEL_3_DISPLAY_STRING;
				break;
			case 5:
				displayString = RAID_LEVEL_5_DISPLAY_STRING;
				break;
		}
		return displayString;
	}

    private class RAIDLevelJComboBoxElement
    {
		RAIDLevel m_RAIDLevelObject = null;
		String m_DisplayString = "";
	
		public RAIDLevelJComboBoxElement(String displayString, RAIDLevel raidLevelObject)
		{
			// A null label gives an element with an empty label and a null level, so
			// getSelectedRAIDLevel returns null for it.
			if (null != displayString)
			{
				m_DisplayString = displayString;	
				m_RAIDLevelObject = raidLevelObject;
			}
			else
			{
				m_DisplayString = "";
				m_RAIDLevelObject = null;
			}
		}

		public RAIDLevel getRAIDLevelObject()
		{
			return m_RAIDLevelObject;
		}
		public String toString()
		{
			return m_DisplayString;
		}
    }
}

package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
***  RAIDLevelJComboBox  - class is a selection component
***  that allows the user to make a choice of a supported RAID level
***  selection.
**/

public class RAIDLevelJComboBox extends JComboBox
{
	//--------------------------------------

    public static final RAIDLevel [] SUPPORTED_RAID_LEVELS = {	new RAIDLevel(5),
    															new RAIDLevel(3),
    															new RAIDLevel(1),
    															new RAIDLevel(0)  };

	private static final String RAID_LEVEL_5_DISPLAY_STRING = Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
	private static final String RAID_LEVEL_3_DISPLAY_STRING = Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
	private static final String RAID_LEVEL_1_DISPLAY_STRING = Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
	private static final String RAID_LEVEL_0_DISPLAY_STRING = Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
	private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING = Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");

    //--------------------------------------

    private Vector m_Listeners = null;

    /** Store the selection to avoid recurring/duplicate notifications */
	private int m_SelectedIndex = -1;

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

    /**
    ***	Constructor - initializes the component data based on the
    ***	supported RAID level values.
    **/
    public RAIDLevelJComboBox()
	{
		this(SUPPORTED_RAID_LEVELS);
	}

    //--------------------------------------

    /**
    ***	Constructor - initializes the component data based on the
    ***	supplied RAID level values.
    **/
    public RAIDLevelJComboBox(RAIDLevel [] raidLevelsArray)
	{
		super();

		m_Listeners = new Vector();
		populateRAIDLevelJComboBox(raidLevelsArray);

		addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				itemChanged(e);
			}
		});
	}

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

    /**
    ***	Populates the JComboBox with the displays strings
    ***	for the raid values.
    **/
    private void populateRAIDLevelJComboBox(RAIDLevel [] raidLevelsArray)
    {
		String displayString = null;

		for( RAIDLevel level : raidLevelsArray )
		{
			displayString = getDisplayStringFor(level);
			addItem(new RAIDLevelJComboBoxElement(displayString, level));
		}
	}

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

	/**
	***	private method to process the item state change. Several
	***	notifications occur with each selection due to the completion
	***	of the selection mechanism.
	***	Only notify the listeners if the selection has
	***	changed - indicated by a selection state change.
	**/
    private void itemChanged(ItemEvent e)
    {
		int theSelectedIndex = getSelectedIndex();

		if ((e.SELECTED == e.getStateChange()) &&
			(m_SelectedIndex != theSelectedIndex))
		{
			// Store the selected index
			m_SelectedIndex = theSelectedIndex;

			fireRAIDLevelChangedEvent(
				((RAIDLevelJComboBoxElement) super.getSelectedItem()).getRAIDLevelObject());
		}
	}

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

    public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener)
    {
		if (!m_Listeners.contains(listener))
			m_Listeners.addElement(listener);
	}

    //--------------------------------------

    public void removeRAIDLevelChangeListener(RAIDLevelChangeListener listener)
    {
		if (m_Listeners.contains(listener))
			m_Listeners.removeElement(listener);
	}

    //--------------------------------------

    private void fireRAIDLevelChangedEvent(RAIDLevel useableRaidLevel)
    {
		Vector listeners = null;
		Enumeration elements = null;
		RAIDLevelChangedEvent thisEvent = null;

		if (0 < m_Listeners.size())
		{
			synchronized (this)
			{
				listeners = (Vector) m_Listeners.clone();
			}

			elements = listeners.elements();
			while (elements.hasMoreElements())
			{
				RAIDLevelChangeListener listener = (RAIDLevelChangeListener) elements.nextElement();

				thisEvent = new RAIDLevelChangedEvent(this, useableRaidLevel);

				listener.raidLevelChanged(thisEvent);
			}
		}
    }

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

    /**
    ***	Returns the currently selected raid level
    **/
    public RAIDLevel getSelectedRAIDLevel()
    {
		return ((RAIDLevelJComboBoxElement) super.getSelectedItem()).getRAIDLevelObject();
    }

    //--------------------------------------

    /**
    ***	Returns the display string value of the currently selected raid level
    **/
    public String getSelectedRAIDLevelsDisplayString()
    {
		return ((RAIDLevelJComboBoxElement) super.getSelectedItem()).toString();
    }

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

    /**
    ***	Sets the selected item AND fires off the changed event.
    ***	Should be called to initialize the displayed value to
    ***	a starting value.
    **/
    public void setStartupRAIDLevel(RAIDLevel startupRaidLevel)
    {
		RAIDLevelJComboBoxElement element = null;
		int modelValues = -1;
		int maxIndex = getItemCount();
		int currentIndex = -1;
		int startupRaidLevelValue = -1;

		if (null != startupRaidLevel)
		{
			startupRaidLevelValue = startupRaidLevel.getValue();

			// Search list of elements for matching RAID levels.
			for (currentIndex = 0; currentIndex < maxIndex; currentIndex++)
			{
				element = (RAIDLevelJComboBoxElement) super.getItemAt(currentIndex);
				modelValues = element.getRAIDLevelObject().getValue();

				if (startupRaidLevelValue == modelValues)
				{
					super.setSelectedItem(element);
					break;
				}
			}

			fireRAIDLevelChangedEvent(startupRaidLevel);
		}
	}

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

	public static String getDisplayStringFor(RAIDLevel level)
	{
		String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;

		switch (level.getValue())
		{
			case 5:
				displayString = RAID_LEVEL_5_DISPLAY_STRING;
				break;
			case 3:
				displayString = RAID_LEVEL_3_DISPLAY_STRING;
				break;
			case 1:
				displayString = RAID_LEVEL_1_DISPLAY_STRING;
				break;
			case 0:
				displayString = RAID_LEVEL_0_DISPLAY_STRING;
				break;
			default:

		}

		return displayString;
	}

    //--------------------------------------
    //--------------------------------------
    //--------------------------------------

    /**
    ***	Stores the combo box element information
    **/
	private class RAIDLevelJComboBoxElement
	{
		RAIDLevel m_RAIDLevelObject = null;
		String m_DisplayString = "";

		//----------------------------------

		public RAIDLevelJComboBoxElement(String displayString,
										 RAIDLevel raidLevelObject)
		{
			if (null != displayString)
			{
				m_DisplayString = displayString;
				m_RAIDLevelObject = raidLevelObject;
			}
			else
			{
				// This is probably an exception or error if occurs.
				m_DisplayString = "";
				m_RAIDLevelObject = null;
			}
		}

		//----------------------------------

		public RAIDLevel getRAIDLevelObject()
		{
			return m_RAIDLevelObject;
		}

		//----------------------------------

		public String toString()
		{
			return m_DisplayString;
		}
	}

    //--------------------------------------
}

package zaltevo.v1153api1.sam.volume.common;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * This class will allow the caller to have a jcombobox with only the supported raid levels of the 
 * specified array.  A default raid level element is always inserted at the top of the list, and
 * raid levels without a known display string are shown with the unknown raid level string.
 *	
 * @see RAIDLevel
 *
 */
public class RAIDLevelJComboBox extends JComboBox
{
	//Item Strings
	private static final String RAID_LEVEL_6_DISPLAY_STRING = 
						Resource.getString("RAID_LEVEL_6_DISPLAY_STRING");
	private static final String RAID_LEVEL_5_DISPLAY_STRING = 
						Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
	private static final String RAID_LEVEL_1_DISPLAY_STRING = 
						Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
	private static final String RAID_LEVEL_0_DISPLAY_STRING = 
						Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
	private static final String RAID_LEVEL_DEFAULT_DISPLAY_STRING = 
						Resource.getString("RAID_LEVEL_DEFAULT_DISPLAY_STRING");
	private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING = 
						Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");
	
	//Item strings with information about the maximum number of drives per group.
	private static final String RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT = 
						Resource.getString("RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT");
	private static final String RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT = 
						Resource.getString("RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT");
	private static final String RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT = 
						Resource.getString("RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT");
	private static final String RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT = 
						Resource.getString("RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT");	
	public static final int DEFAULT_RAID_LEVEL = 1000;	
	
	private Vector m_Listeners = null;
	private int m_SelectedIndex = -1;
	private boolean m_ShowDriveLimit = false;

	/**
	 * Constructs a RAIDLevelJComboBox that contains all raid levels supported
	 * by the specified array.
	 * 
	 * @param array
	 *            used to determine which RAID levels are supported.
	 */
	public RAIDLevelJComboBox(StorageArrayFacade array)
	{
		this(array.getStorageArrayInfo().getSupportedRAIDLevels(),
				false);
	}

	/**
	 * Constructs a RAIDLevelJComboBox that contains all of the 
	 * supportedRAIDLevels passed in.
	 * 
	 * @param supportedRAIDLevels 
	 *            an array of RAIDLevel objects that are used to
	 * 			  fill the combo box.
	 */
	public RAIDLevelJComboBox(RAIDLevel[] supportedRAIDLevels)
	{
		this(supportedRAIDLevels, false);
	}
	
	public RAIDLevelJComboBox(StorageArrayFacade array,
			boolean showDriveLimit)
	{
		this(array.getStorageArrayInfo().getSupportedRAIDLevels(),
				showDriveLimit);
	}

	public RAIDLevelJComboBox(RAIDLevel[] supportedRAIDLevels,
			boolean showDriveLimit)
	{
		super();
		
		m_ShowDriveLimit = showDriveLimit;
		m_Listeners = new Vector();
		populateRAIDLevelJComboBox(supportedRAIDLevels);
		
		if (0 < supportedRAIDLevels.length)
		{
			// If items were added to the combo box, set it to the largest combo
			// box element's size.
			Utilities.setComboBoxSize(this);
		}

		// Listen for selections so when a determination is made as to
		// what raid level the user has selected it will be outputted
		// to anyone that is listening for raid level changes.
		this.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				itemChanged(e);
			}
		});
	}
	
	void populateRAIDLevelJComboBox(RAIDLevel[] supportedRAIDLevels)
	{
		RAIDLevel currentRAIDLevel = null;
		RAIDLevel defaultRaidLevel = null;
		String currentDisplayString = "";
		int length = supportedRAIDLevels.length;
		
		this.removeAllItems();
		for (int index = 0; index < length; index++)
		{
			currentRAIDLevel = supportedRAIDLevels[index];
			currentDisplayString = getDisplayStringFor(currentRAIDLevel);
			this.addItem(
					new RAIDLevelJComboBoxElement(currentDisplayString, 
												  currentRAIDLevel));
		}
		
		// Add the default RAIDLevel combo box element at the top of the list.
		defaultRaidLevel = new RAIDLevel(DEFAULT_RAID_LEVEL);
		this.insertItemAt(
				new RAIDLevelJComboBoxElement(
					Resource.getString("RAID_LEVEL_DEFAULT_DISPLAY_STRING"), 
												  		  defaultRaidLevel), 
						 	  0);
	}

	private void itemChanged(ItemEvent event)
	{
		RAIDLevel raidLevel = null;
		RAIDLevelJComboBoxElement element = null;
		int selectedIndex = this.getSelectedIndex();

		if ((event.getStateChange() == ItemEvent.SELECTED)
				&& (m_SelectedIndex != selectedIndex))
		{
			m_SelectedIndex = selectedIndex;

			element = (RAIDLevelJComboBoxElement) super
					.getSelectedItem();
			raidLevel = element.getRAIDLevelObject();
			fireRAIDLevelChangedEvent(raidLevel);
		}
	}
	
	/**
	 * Resets the cached selected RAID level.	
	 */
	public void resetSelectedIndex()
	{
		m_SelectedIndex = -1;
	}

	/**
	 * Registers a RAIDLevelChangeListener object.
	 * 
	 * @param listener
	 *            listener to be added.
	 */
	public void addRAIDLevelChangeListener(
			RAIDLevelChangeListener listener)
	{
		if (!m_Listeners.contains(listener))
		{
			m_Listeners.addElement(listener);
		}
	}

	/**
	 * Removes a RAIDLevelChangeListener object currently registered.
	 * 
	 * @param listener
	 *            listener to be removed.
	 */
	public void removeRAIDLevelChangeListener(
			RAIDLevelChangeListener listener)
	{
		if (m_Listeners.contains(listener))
		{
			m_Listeners.removeElement(listener);
		}
	}

	private void fireRAIDLevelChangedEvent(RAIDLevel raidLevel)
	{
		Vector copyOfListeners = null;
		Enumeration listeners = null;
		RAIDLevelChangeListener currentListener = null;

		// If there are any listeners registered with this combo box then fire
		// off a RAID Level Changed Event to them.
		if (0 < m_Listeners.size())
		{
			synchronized (this)
			{
				copyOfListeners = (Vector) m_Listeners.clone();
			}
			listeners = copyOfListeners.elements();

			while (listeners.hasMoreElements())
			{
				currentListener = (RAIDLevelChangeListener) listeners
						.nextElement();

				currentListener
						.raidLevelChanged(new RAIDLevelChangedEvent(this,
								raidLevel));
			}
		}
	}

	/**
	 * Returns the RAIDLevel that the user has currently selected in the combo box.
	 * @return null if no RAIDLevel is selected.
	 */
	public RAIDLevel getSelectedRAIDLevel()
	{
		RAIDLevel raidLevelObject = null;
		RAIDLevelJComboBoxElement element = 
					(RAIDLevelJComboBoxElement) getSelectedItem();
		
		if(element != null)
		{
			raidLevelObject = element.getRAIDLevelObject();
		}
	
		return raidLevelObject;
	}

	/**
	 * Returns the RAIDLevel display text that the user has currently selected in the combo box.
	 * @return the RAIDLevel display string
	 */
	public String getSelectedRAIDLevelsDisplayString()
	{
		RAIDLevelJComboBoxElement element = 
			(RAIDLevelJComboBoxElement) super.getSelectedItem();
		
		return element.toString();
	}
	/**
	 * Selects the element matching the given RAIDLevel, if present, and
	 * notifies the listeners of it.
	 * This must be set after setting the RAIDLevels list.
	 * 
	 * @param startupRAIDLevel the RAIDLevel to select at the start.
	 */
	public void setStartupRAIDLevel(RAIDLevel startupRAIDLevel)
	{
		int numItems = this.getItemCount();
		int index = 0;
		RAIDLevelJComboBoxElement currentElement = null;
		RAIDLevel currentElementsRAIDLevel = null;
		int currentElementsRAIDLevelsValue = -1;
		int startupRAIDLevelsValue = -1;
	
		
		if (null != startupRAIDLevel)
		{
			startupRAIDLevelsValue = startupRAIDLevel.getValue();
			
			for (index = 0; index < numItems; index++)
			{
				currentElement = (RAIDLevelJComboBoxElement)getItemAt(index);
				currentElementsRAIDLevel =
								currentElement.getRAIDLevelObject();
				currentElementsRAIDLevelsValue = 
							currentElementsRAIDLevel.getValue();
						
				if (startupRAIDLevelsValue == currentElementsRAIDLevelsValue)
				{
					this.setSelectedItem(currentElement);
					break;
				}
			}
				
			//Fire a RAIDLevel change event so any listeners will know what the
			//startup RAIDLevel is.
			this.fireRAIDLevelChangedEvent(startupRAIDLevel);
		}
	}
	/**
	 * Returns the combo box's element string.
	 * 
	 * @param raidLevel the raid level object to translate 
	 * 					to a display string.
	 * @return the display string for the raid level.
	 */
	private String getDisplayStringFor(RAIDLevel raidLevel)
	{
		String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;
		
		switch (raidLevel.getValue())
		{
			case 0:
				if (m_ShowDriveLimit)
				{
					displayString = RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT;
				}
				else
				{
					displayString = RAID_LEVEL_0_DISPLAY_STRING;
				}
				break;

			case 1:
				if (m_ShowDriveLimit)
				{
					displayString = RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT;
				}
				else
				{
					displayString = RAID_LEVEL_1_DISPLAY_STRING;
				}
				break;

			case 5:
				if (m_ShowDriveLimit)
				{
					displayString = RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT;
				}
				else
				{
					displayString = RAID_LEVEL_5_DISPLAY_STRING;
				}
				break;

			case 6:
				if (m_ShowDriveLimit)
				{
					displayString = RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT;
				}
				else
				{
					displayString = RAID_LEVEL_6_DISPLAY_STRING;
				}
				break;

			default:
				
				
				if(Trace.isTracing(79))
				{
					Trace.println(79,
								  "RAIDLevelJComboBox:getDisplayStringFor - " +
								  "Invalid RAIDLevel passed in.\n" + 
								  "RAIDLevel Value = " + 
								  raidLevel.getValue());
				}
				
				break;
		}
		
		return displayString;
	}
	
	//A simple class to allow for better UE when using the combo box.
	private class RAIDLevelJComboBoxElement
	{
		RAIDLevel m_RAIDLevelObject = null;
		String m_DisplayString = "";
		
		public RAIDLevelJComboBoxElement(String displayString, 
										 RAIDLevel raidLevel)
		{
			if(null != displayString)
			{
				m_DisplayString = displayString;
				m_RAIDLevelObject = raidLevel;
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

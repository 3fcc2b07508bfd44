package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * <p>
 * <code>RAIDLevelJComboBox</code> is an extension of <code>JComboBox</code>
 * with the supported RAID levels pre-inserted into the combo box.  In addition,
 * it is capable of notifying those objects that register via
 * <code>addRAIDLevelChangeListener</code> that the selection has changed.
 * <p>
 * The listener objects must implement the <code>RAIDLevelChangeListener</code>
 * interface which lists a single method, <i>raidLevelChanged</i>, which must
 * accept a <code>RAIDLevelChangedEvent</code> as a parameter.
 * </p>
 *
 * @see RAIDLevelChangeListener
 * @see RAIDLevelChangedEvent
 */
public class RAIDLevelJComboBox extends JComboBox {

	/** List of all of the supported RAID levels to display in the combo box */
	public static final RAIDLevel[] SUPPORTED_RAID_LEVELS =
		new RAIDLevel[] { new RAIDLevel(5), new RAIDLevel(3),
						  new RAIDLevel(1), new RAIDLevel(0)
		};

	/** The vector of listeners */
    private Vector m_Listeners = null;

	/** The currently selected index in the combo box */
	private int m_SelectedIndex = -1;

	private static final String RAID_LEVEL_5_DISPLAY_STRING
		= Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
	private static final String RAID_LEVEL_3_DISPLAY_STRING
		= Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
	private static final String RAID_LEVEL_1_DISPLAY_STRING
		= Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
	private static final String RAID_LEVEL_0_DISPLAY_STRING
		= Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
	private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING
		= Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");

		
    /**
     * <p>
     * Constructs a new <code>RAIDLevelJComboBox</code> with all of the
	 * available RAID levels pre-inserted.
     * </p>
	 *
     */
    public RAIDLevelJComboBox() {

        this(SUPPORTED_RAID_LEVELS);
    }


    /**
     * <p>
     * Constructs a new <code>RAIDLevelJComboBox</code> with only the specified 
	 * RAID levels.
     * </p>
	 *
     * @param RAIDLevel[] the available RAID levels to pre-insert.
     */
    public RAIDLevelJComboBox(RAIDLevel[] raidLevels) {

		super();

        m_Listeners = new Vector();

        // Always call populateRAIDLevelJComboBox BEFORE adding the action
        // listener itemChanged
		populateRAIDLevelJComboBox(raidLevels);

		this.addItemListener(new ItemListener() {

			// Forward the itemChanged call to RAIDLevelJComboBox
			public void itemStateChanged(ItemEvent e) {

				RAIDLevelJComboBox.this.itemChanged(e);
			}
		});
	}


    /**
	 * Inserts all of the RAID levels to the RAIDLevelJComboBox.  The order in
     * which they are inserted is specified by <code>raidLevelArray</code>.
	 *
	 * @param RAIDLevel[] raidLevelArray - array of RAID levels.
     */
    private void populateRAIDLevelJComboBox(RAIDLevel[] raidLevelArray) {

        // Initialize local variables
        String displayString = "";

		RAIDLevel raidLevel = null;

		// Cycle through the whole array and insert the specified raid levels
        for (int i = 0; i < raidLevelArray.length; i++) {

			raidLevel = raidLevelArray[i];

			// Get string representation of RAID level
			displayString = getDisplayStringFor(raidLevel);

			// Insert the RAID level
			this.addItem(new RAIDLevelJComboBoxElement(displayString,
                                                       raidLevel));
       }
	}


	/**
	 * Invoked when the user changes the combo box selection.  Checks if an
	 * event is a selection and if so fires a RAIDLevelChangeEvent.
	 *
	 * @param ItemEvent e - ItemEvent triggered by the combo box.
	 */
	private void itemChanged(ItemEvent e) {

		// Get the RAIDLevel selected
		int newSelectedIndex = this.getSelectedIndex();

		// Ensure this is an actual change
		if ((ItemEvent.SELECTED == e.getStateChange()) &&
            (m_SelectedIndex != newSelectedIndex)) {

			// Save the new index
			m_SelectedIndex = newSelectedIndex;

			// Fire an event
			fireRAIDLevelChangedEvent(
				((RAIDLevelJComboBoxElement)super.getSelectedItem()).
							getRAIDLevelObject());
		}
	}


   	/**
    * <p>
    * Adds the specified RAID level change listener to receive state change
    * events from this <code>RAIDLevelJComboBox</code>.
    * </p>
    *
    * @param Listener that wants to receive events.
    * @see removeRAIDLevelChangeListener
    */  
	public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener) {

        if (!m_Listeners.contains(listener)) {

            m_Listeners.addElement(listener);
        }
    }


	/**
    * <p>
    * Removes the specified RAID level change listener that is receiving state
    * change events from this <code>RAIDLevelJComboBox</code>.
    * </p>
    *
    * @param Listener that wants to stop receiving events.
    * @see addRAIDLevelChangeListener
    */  
	public void removeRAIDLevelChangeListener(RAIDLevelChangeListener listener)
    {
        if (m_Listeners.contains(listener)) {

            m_Listeners.removeElement(listener);
        }
    }


	/**
     * <p>
     * Triggers raidLevelChangedEvent for all currently registered RAID level
	 * change listener(s).
     * </p>
     *
	 * @param RAIDLevel newRAIDLevel - the new RAID level that caused the
	 * event to occur.
     */
	private void fireRAIDLevelChangedEvent(RAIDLevel newRAIDLevel) {

		// Initialize local variables
		Vector listenerClone = null;
		RAIDLevelChangeListener listener = null;

        // If we have at least one listener ...
        if (0 < m_Listeners.size()) {

            // Clone the current list.
            synchronized (this) {

					listenerClone = (Vector)m_Listeners.clone();
            }

            // Cycle through the current list and fire an event
            for (Enumeration e = listenerClone.elements();
                e.hasMoreElements();) {

                // Dispatch the event to the listener
                listener = (RAIDLevelChangeListener)e.nextElement();
                listener.raidLevelChanged(
					new RAIDLevelChangedEvent(this, newRAIDLevel));
            }
        }
	}
	
	/**
     * <p>
     * Returns the RAID level of the selected item in the combo box.  More
     * specifically, it returns the actual RAIDLevel Object instead of
	 * RAIDLevelJComboBoxElement.
     * </p>
     *
	 * @return RAIDLevel - object pertaining to the selected RAID level.
     */
	public RAIDLevel getSelectedRAIDLevel() {

		return ((RAIDLevelJComboBoxElement)super.getSelectedItem()).
			getRAIDLevelObject();
	}

	/**
     * <p>
     * Returns the display string pertaining to the selected RAID level in the 
	 * combo box.
     * </p>
     *
	 * @return String - selected item as a string.
     */
	public String getSelectedRAIDLevelsDisplayString() {

		// Convert the element to a string and return it
		return ((RAIDLevelJComboBoxElement)super.getSelectedItem()).toString();
	}

	/**
     * <p>
     * Sets the selected index pertaining to the RAID level specified.  It also
	 * fires an event tagged with the RAID level being set.
     * </p>
     *
	 * @param RAIDLevel startupRAIDLevel - the raid level to make currently
	 * selected in the combo box.
     */
	public void setStartupRAIDLevel(RAIDLevel startupRAIDLevel) {

		// Initialize local variables
		int numberOfRAIDLevels = this.getItemCount();
		RAIDLevelJComboBoxElement raidLevelComboBoxInfo = null;

		// Only select a level if one was specified
		if (null != startupRAIDLevel) {

			// Initialize the local variables
			int desiredStartupRaidLevel = startupRAIDLevel.getValue();

			// Cycle through the combo box and find the matching raid level
			for (int i = 0; i < numberOfRAIDLevels; i++) {

				// Check to see if this is the desired index
				raidLevelComboBoxInfo =
						(RAIDLevelJComboBoxElement)this.getItemAt(i);

				// Check to see if this is the right one
				if (desiredStartupRaidLevel ==
					raidLevelComboBoxInfo.getRAIDLevelObject().getValue()) {

					// Set startup index to whatever was specified
					super.setSelectedItem(raidLevelComboBoxInfo);
					break;
				}

			} // for

			fireRAIDLevelChangedEvent(startupRAIDLevel);
		}
	}


	/**
     * <p>
     * Gets the display string pertaining to the RAID level specified.
     * </p>
     *
	 * @param RAIDLevel raidLevelObject
	 * @return the display string or "Unknown" if the RAID level could not be
	 *   determined.
     */
	public static String getDisplayStringFor(RAIDLevel raidLevelObject) {

		// Initialize local variables
		String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;

		// Convert raid level
		switch (raidLevelObject.getValue()) {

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
			// Other levels keep the unknown display string
			break;
		}

		return displayString;
	}

	/**
	 * <p>
	 * <code>RAIDLevelJComboBoxElement</code> is a wrapper class that defines
	 * the list of objects used to populate the RAIDLevelJComboBox.  It is
	 * needed so that when a RAIDLevel is selected, the corresponding object
	 * can be returned.
	 * </p>
	 */
	private class RAIDLevelJComboBoxElement {

		// Initialize instance variables to defaults
		RAIDLevel m_RAIDLevelObject = null;
		String m_DisplayString = "";

		/**
         * <p>
         * Constructs a new <code>RAIDLevelJComboBoxElement</code> with the
		 * specified display string and corresponding RAIDLevel object to be
		 * stored.
         * </p>
		 *
		 * @param String displayString - displayed in the combo box.
		 * @param RAIDLevel raidLevel - corresponding RAIDLevel object to be
		 * stored for the returning of actual RAIDLevel Objects (instead of
		 * Strings).
         */
		public RAIDLevelJComboBoxElement(String displayString,
							   RAIDLevel raidLevel) {

			// Ensure we're ok adding the data
			if (null != displayString) {

				// Set the instance variables
				m_DisplayString = displayString;
				m_RAIDLevelObject = raidLevel;

			} else {

				// Set to defaults
				m_DisplayString = "";
				m_RAIDLevelObject = null;

			} // if statement
		}


		/**
         * <p>
         * Returns the RAIDLevel Object for the specified string selected.
         * </p>
         *
		 */
		public RAIDLevel getRAIDLevelObject() {

			return m_RAIDLevelObject;
		}


		/**
         * <p>
         * Returns the displayString as a string for the combo box.
         * </p>
         *
		 */
		public String toString() {

			return m_DisplayString;
		}

	} //RAIDLevelJComboBoxElement

} //RAIDLevelJComboBox

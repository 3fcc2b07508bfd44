/*
 * Shows a fixed list of RAID levels in a Swing combo box and tells registered
 * RAIDLevelChangeListener objects when the chosen level changes. Each RAIDLevel is wrapped in a
 * private element whose toString gives the localized label from getDisplayStringFor, so the box
 * shows text while callers get the RAIDLevel back. Swing item events go through itemChanged, which
 * filters them and passes the new level to fireRAIDLevelChangedEvent. setStartupRAIDLevel selects
 * a level by value and also fires. The add, remove and fire methods share the listener Vector.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

public class RAIDLevelJComboBox
	extends JComboBox
{
	/**
	 * The order here is the order in which items appear in a box built with the default
	 * constructor: levels 5, 3, 1, 0.
	 */
	public static final RAIDLevel[] SUPPORTED_RAID_LEVELS = {new RAIDLevel( 5 ), new RAIDLevel( 3 ),
														  	  new RAIDLevel( 1 ), new RAIDLevel( 0 ) };

	/**
	 * Labels are looked up once, when the class loads, and every box reuses them.
	 */
	private static final String RAID_LEVEL_5_DISPLAY_STRING = Resource.getString("RAID_LEVEL_5_DISPLAY_STRING" );
	private static final String RAID_LEVEL_3_DISPLAY_STRING = Resource.getString("RAID_LEVEL_3_DISPLAY_STRING" );
	private static final String RAID_LEVEL_1_DISPLAY_STRING = Resource.getString("RAID_LEVEL_1_DISPLAY_STRING" );
	private static final String RAID_LEVEL_0_DISPLAY_STRING = Resource.getString("RAID_LEVEL_0_DISPLAY_STRING" );

	private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING = Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING" );

	// Vector of RAIDLevelChangeListener objects attached to this RAIDLevelJComboBox
	private Vector m_Listeners = null;
	/**
	 * Index for which a change event was last fired; -1 means none yet, so the first SELECTED
	 * event always passes the filter in itemChanged.
	 */
	private int m_SelectedIndex = -1;

	public RAIDLevelJComboBox()
	{
		this( SUPPORTED_RAID_LEVELS );
	}

	/**
	 *	Constructor.
	 */
	public RAIDLevelJComboBox( RAIDLevel[] raidLevels )
	{
		m_Listeners = new Vector();

		// Items are added before the item listener is attached, so any selection Swing makes while
		// the list fills reaches no listener.
		populateRAIDLevelJComboBox( raidLevels );
		addItemListener(
			new ItemListener()
			{
				public void itemStateChanged( ItemEvent event )
				{
					itemChanged( event );
				}
			}
		);
	}

	private void populateRAIDLevelJComboBox( RAIDLevel[] raidLevels )
	{
		RAIDLevelJComboBoxElement raidLevelJComboBoxElement = null;
		String displayString = "";

		for ( RAIDLevel raidLevel : raidLevels )
		{
			// A level outside 5, 3, 1 and 0 still gets an item, labelled with the unknown-level
			// text.
			displayString = RAIDLevelJComboBox.getDisplayStringFor( raidLevel );
			raidLevelJComboBoxElement = new RAIDLevelJComboBoxElement( displayString, raidLevel );
			addItem( raidLevelJComboBoxElement );
		}
	}

	private void itemChanged( ItemEvent event )
	{
		RAIDLevelJComboBoxElement raidLevelJComboBoxElement = null;
		int selectedIndex = getSelectedIndex();
		// Swing sends a DESELECTED event for the old item and a SELECTED one for the new item;
		// only the latter counts, and an index equal to the last fired one is ignored, so one
		// change gives at most one round of listener calls.
		if ( ( ItemEvent.SELECTED == event.getStateChange() ) && ( m_SelectedIndex != selectedIndex ) )
		{
			m_SelectedIndex = selectedIndex;
			RAIDLevel raidLevel = ( ( RAIDLevelJComboBoxElement )super.getSelectedItem() ).getRAIDLevelObject();
			fireRAIDLevelChangedEvent( raidLevel );
		}
	}

	/**
	 * Adds the specified RAIDLevelChangeListener to receive RAIDLevelChangedEvents
	 * from this RAIDLevelJComboBox.
	 * @param raidLevelChangeListener the RAIDLevelChangedEvent listener.
	 */
	public void addRAIDLevelChangeListener( RAIDLevelChangeListener raidLevelChangeListener )
	{
		// Duplicates, as judged by Vector.contains with equals, are ignored, so each listener is
		// called at most once per event.
		if ( !m_Listeners.contains( raidLevelChangeListener ) )
		{
			m_Listeners.addElement( raidLevelChangeListener );
		}
	}

	/**
	 * Removes the specified RAIDLevelChangeListener so that it no longer receives RAIDLevelChangedEvents
	 * from this RAIDLevelJComboBox.
	 * @param raidLevelChangeListener the RAIDLevelChangedEvent listener.
	 */
	public void removeRAIDLevelChangeListener( RAIDLevelChangeListener raidLevelChangeListener )
	{
		if ( m_Listeners.contains( raidLevelChangeListener ) )
		{
			m_Listeners.removeElement( raidLevelChangeListener );
		}
	}

	/**
	 * Fires the RAIDLevelChanged Event with the given new RAID Level to all listeners.
	 * @param raidLevel the new RAID Level.
	 */
	private void fireRAIDLevelChangedEvent( RAIDLevel raidLevel )
	{
		Vector eventClients = null;
		Enumeration eventClientsEnum = null;
		RAIDLevelChangeListener raidLevelChangeListener = null;
		RAIDLevelChangedEvent raidLevelChangedEvent = null;

		if ( 0 < m_Listeners.size() )
		{
			synchronized ( this )
			{
				// The list is copied under the lock and the copy is walked outside it, so a
				// listener that adds or removes listeners during its callback does not disturb the
				// current pass.
				eventClients = ( Vector )m_Listeners.clone();
			}

			for ( eventClientsEnum = eventClients.elements(); eventClientsEnum.hasMoreElements(); )
			{
				raidLevelChangeListener = ( RAIDLevelChangeListener )eventClientsEnum.nextElement();
				// Each listener gets its own event object.
				raidLevelChangedEvent = new RAIDLevelChangedEvent( this, raidLevel );

				raidLevelChangeListener.raidLevelChanged( raidLevelChangedEvent );
			}
		}
	}

	public RAIDLevel getSelectedRAIDLevel()
	{
		// An item must be selected, and the cast expects every item to be a
		// RAIDLevelJComboBoxElement, which holds while items come only from
		// populateRAIDLevelJComboBox.
		return( ( ( RAIDLevelJComboBoxElement )super.getSelectedItem() ).getRAIDLevelObject() );
	}

	public String getSelectedRAIDLevelsDisplayString()
	{
		return( ( ( RAIDLevelJComboBoxElement )super.getSelectedItem() ).toString() );
	}

	public void setStartupRAIDLevel( RAIDLevel startupRAIDLevel )
	{
		int numberOfComboboxItems = getItemCount();

		RAIDLevelJComboBoxElement raidLevelJComboBoxElement = null;
		RAIDLevel raidLevel = null;
		int startupRAIDLevelValue = -1;
		int comboboxRAIDLevelValue = -1;

		// Matching is by getValue, not by identity: a new RAIDLevel(3) selects the item built for
		// level 3. A null level does nothing. A level with no matching item leaves the selection
		// as it was, yet listeners are still told about that level.
		if ( null != startupRAIDLevel )
		{
			startupRAIDLevelValue = startupRAIDLevel.getValue();
			for ( int itemIndex = 0; itemIndex < numberOfComboboxItems; itemIndex++ )
			{
				raidLevelJComboBoxElement = ( RAIDLevelJComboBoxElement )getItemAt( itemIndex );
				comboboxRAIDLevelValue = raidLevelJComboBoxElement.getRAIDLevelObject().getValue();
				if ( startupRAIDLevelValue == comboboxRAIDLevelValue )
				{
					super.setSelectedItem( raidLevelJComboBoxElement );
					break;
				}
			}

			// tell selected listeners about the selected RAID Level
			fireRAIDLevelChangedEvent( startupRAIDLevel );
		}
	}

	/**
	 * Example: a level of value 1 gives the RAID 1 label, while value 6 reaches default and keeps
	 * the unknown-level label.
	 */
	public static String getDisplayStringFor( RAIDLevel raidLevel )
	{
		String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;
		switch ( raidLevel.getValue() )
		{
			case 5 :
			{
				displayString = RAID_LEVEL_5_DISPLAY_STRING;
			}
			break;

			case 3 :
			{
				displayString = RAID_LEVEL_3_DISPLAY_STRING;
			}
			break;

			case 1 :
			{
				displayString = RAID_LEVEL_1_DISPLAY_STRING;
			}
			break;

			case 0 :
			{
				displayString = RAID_LEVEL_0_DISPLAY_STRING;
			}
			break;

			default : break;
		}
		return( displayString );
	}

	private class RAIDLevelJComboBoxElement
	{
		RAIDLevel m_RAIDLevelObject = null;
		String m_DisplayString = "";

		public RAIDLevelJComboBoxElement( String displayString, RAIDLevel raidLevelObject )
		{
			// A null label gives an element with an empty label and a null level, whatever level
			// was passed.
			if ( null != displayString )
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
			return( m_RAIDLevelObject );
		}

		/**
		 * JComboBox's default renderer displays this string, so this label is the text the user
		 * sees.
		 */
		public String toString()
		{
			return( m_DisplayString );
		}
	}
}

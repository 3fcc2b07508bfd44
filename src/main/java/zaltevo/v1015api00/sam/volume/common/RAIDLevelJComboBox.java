/*
 * Offers a storage array's supported RAID levels as combo box choices, headed by an extra default
 * entry with value DEFAULT_RAID_LEVEL, and reports selection changes to RAIDLevelChangeListener
 * objects. Each choice is a private element that pairs a RAIDLevel with a display string taken
 * from resources, using the drive-limit variants when the box was built to show them. The
 * constructor fills the items before it installs its item listener, so filling the list fires no
 * RAID level events. Afterwards, user selections pass through itemChanged and programmatic ones
 * through setStartupRAIDLevel, and both end in fireRAIDLevelChangedEvent, which notifies a
 * snapshot of the registered listeners.
 */
package zaltevo.v1015api00.sam.volume.common;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

public class RAIDLevelJComboBox extends JComboBox
{
    /**
     * Display strings are read once, when the class loads; the _WITH_LIMIT variants replace the
     * plain ones when m_ShowDriveLimit is true.
     */
    private static final String RAID_LEVEL_6_DISPLAY_STRING = 
        Resource.getString( "RAID_LEVEL_6_DISPLAY_STRING" );
    private static final String RAID_LEVEL_5_DISPLAY_STRING = 
        Resource.getString( "RAID_LEVEL_5_DISPLAY_STRING" );
    private static final String RAID_LEVEL_3_DISPLAY_STRING = 
        Resource.getString( "RAID_LEVEL_3_DISPLAY_STRING" );
    private static final String RAID_LEVEL_1_DISPLAY_STRING = 
        Resource.getString( "RAID_LEVEL_1_DISPLAY_STRING" );
    private static final String RAID_LEVEL_0_DISPLAY_STRING =     
        Resource.getString( "RAID_LEVEL_0_DISPLAY_STRING" );
    private static final String RAID_LEVEL_DEFAULT_DISPLAY_STRING = 
        Resource.getString( "RAID_LEVEL_DEFAULT_DISPLAY_STRING" );
    private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING = 
        Resource.getString( "UNKNOWN_RAID_LEVEL_DISPLAY_STRING" );
    private static final String RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT =
        Resource.getString( "RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT" );
    private static final String RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT =
        Resource.getString( "RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT" );
    private static final String RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT =
        Resource.getString( "RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT" );
    private static final String RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT =
        Resource.getString( "RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT" );
    private static final String RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT =     
        Resource.getString( "RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT" );
    
    /**
     * Value of the extra entry placed at index 0; getDisplayStringFor has no case for it, so its
     * label comes straight from the default resource string.
     */
    public static final int DEFAULT_RAID_LEVEL = 1000;

    /**
     * Inner class RAIDLevelJComboBoxElement
     */
    private class RAIDLevelJComboBoxElement {
        RAIDLevel m_RAIDLevelObject = null;
        String m_DisplayString = "";
        /**
         * A null display string yields an empty label and a null RAIDLevel, whatever level was
         * passed; toString returns the label, which is what the combo box shows.
         */
        public RAIDLevelJComboBoxElement( String displayString, RAIDLevel raidLevelObject ){
            if ( null != displayString ) {
                m_DisplayString = displayString;
                m_RAIDLevelObject = raidLevelObject;
            } else {
                m_DisplayString = "";
                m_RAIDLevelObject = null;
            }
        }
        public RAIDLevel getRAIDLevelObject( ){
            return m_RAIDLevelObject;
        }
        public String toString(){
            return m_DisplayString;
        }
    }

    /**
     * Registered RAIDLevelChangeListener objects, kept without duplicates.
     */
    private Vector m_Listeners = null;
    /**
     * Index of the last selection that fired an event; it stays -1 until then, so the first
     * selection of any listed item counts as a change.
     */
    private int m_SelectedIndex = -1;
    /**
     * Selects the _WITH_LIMIT display strings; constructors that omit the flag pass false.
     */
    private boolean m_ShowDriveLimit = false;

    /**
     * Reads the supported levels from the array's info and uses the plain display strings.
     */
    public RAIDLevelJComboBox( StorageArrayFacade storageArrayFacade )
    {
        this( storageArrayFacade.getStorageArrayInfo().getSupportedRAIDLevels(), false );
    }

    public RAIDLevelJComboBox( RAIDLevel [] supportedRAIDLevels )
    {
        this( supportedRAIDLevels, false );
    }

    public RAIDLevelJComboBox ( StorageArrayFacade storageArrayFacade, boolean showDriveLimitStrings )
    {
        this( 
            storageArrayFacade.getStorageArrayInfo().getSupportedRAIDLevels(),
            showDriveLimitStrings );
    }

    /**
     * m_ShowDriveLimit must be set before populating because getDisplayStringFor reads it for
     * every element; the item listener is added last so populating sends it no events.
     */
    public RAIDLevelJComboBox ( RAIDLevel [] supportedRAIDLevels, boolean showDriveLimitStrings )
    {
        // Set up the Vector to contain the event listeners.
        m_ShowDriveLimit = showDriveLimitStrings;
        m_Listeners = new Vector();
        // Populate the JCB with the supported RAID levels.
        populateRAIDLevelJComboBox( supportedRAIDLevels );
        // Add handler for ItemStateChanged event.
        ItemListener itemListener = new ItemListener(){
            public void itemStateChanged ( ItemEvent itemEvent ){
                itemChanged( itemEvent );
            }
        };
        addItemListener( itemListener );
    }

    /**
     * Rebuilds the list with the supported levels in array order at indices 1 to n and the default
     * entry at index 0; for example, levels {0, 5} give [default, level-0 string, level-5 string].
     * An empty array leaves only the default entry and skips the sizing call, and a null array
     * throws at its length. m_SelectedIndex is not reset here.
     */
    void populateRAIDLevelJComboBox( RAIDLevel[] supportedRAIDLevels ) {
        RAIDLevelJComboBoxElement element = null;
        RAIDLevel raidLevel = null;
        String displayString = "";
        
        int numItems = supportedRAIDLevels.length;
        // Add the supported RAID Levels to the JCB
        // Clear the contents of the JCB so that
        //  It can be repopulated with new values.
        removeAllItems();
        for ( int index = 0; index < numItems; index++ ) {
            raidLevel = (RAIDLevel)supportedRAIDLevels[index];
            displayString = getDisplayStringFor( raidLevel );
            element = new RAIDLevelJComboBoxElement( displayString, raidLevel );
            addItem( element );
        }
        // Add a default RAID Level to the JCB
        raidLevel = new RAIDLevel( DEFAULT_RAID_LEVEL );
        element = new RAIDLevelJComboBoxElement( Resource.getString("RAID_LEVEL_DEFAULT_DISPLAY_STRING"), raidLevel );
        // insertItemAt does not change the selection, so with at least one level, the first
        // supported level that the first addItem selected stays selected, now at index 1; with
        // none, nothing is selected.
        insertItemAt( element, 0 );
        if( numItems > 0 ) {
            Utilities.setComboBoxSize( this );
        }
    }
    
    /**
     * Runs for both halves of a selection change, since JComboBox sends DESELECTED for the old
     * item and SELECTED for the new one; only a SELECTED event with a new index fires. Example:
     * with m_SelectedIndex 1 and the user picking index 3, the index becomes 3 and listeners get
     * that element's level; picking index 3 again fires nothing.
     */
    private void itemChanged( ItemEvent itemEvent ) {
        RAIDLevel raidLevelObject = null;
        RAIDLevelJComboBoxElement element = null;
        int tempSelectedIndex = getSelectedIndex();
        // If the new selection is not the same as the old selection,
        //  create a RAID Level changed event and fire it.
        if ( (ItemEvent.SELECTED == itemEvent.getStateChange() ) &&
             (m_SelectedIndex != tempSelectedIndex )  ) {
            m_SelectedIndex = tempSelectedIndex;
            element = ( RAIDLevelJComboBoxElement )super.getSelectedItem();
            raidLevelObject = element.getRAIDLevelObject();
            fireRAIDLevelChangedEvent( raidLevelObject );
        }
    }

    /**
     * Duplicates are ignored through Vector.contains, which compares with equals.
     */
    public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener)
    {
        if (!m_Listeners.contains(listener))
            m_Listeners.addElement(listener);
    }
    
    public void removeRAIDLevelChangeListener(RAIDLevelChangeListener listener)
    {
        if (m_Listeners.contains(listener))
            m_Listeners.removeElement(listener);
    }
    
    /**
     * Clones the list under a lock on this, so a listener that adds or removes listeners while
     * being notified does not alter the list being iterated; each listener gets its own event with
     * this combo box as source.
     */
    private void fireRAIDLevelChangedEvent(RAIDLevel raidLevel)
    {
        Vector tempListeners;

        if (0 < m_Listeners.size())
        {
            // Take a copy of the listener list.
            synchronized(this)
            {
                tempListeners = (Vector) (m_Listeners.clone());
            }
            // Create a new RAID Level changed event
            //  for each listener and pass it on.
            Enumeration enumeration = tempListeners.elements();
            RAIDLevelChangeListener rLCL = null;
            while( enumeration.hasMoreElements() ){
                rLCL = ( RAIDLevelChangeListener )enumeration.nextElement();
                rLCL.raidLevelChanged( new RAIDLevelChangedEvent(this,raidLevel) );
            }
        }
    }

    /**
     * Returns null when nothing is selected, as after populating from an empty array, or when the
     * element carries no level.
     */
    public RAIDLevel getSelectedRAIDLevel() {   
        RAIDLevelJComboBoxElement element = null;
        RAIDLevel raidLevelObject = null;
        
        element = (RAIDLevelJComboBoxElement)getSelectedItem();
        if ( null != element ) {
            raidLevelObject = element.getRAIDLevelObject();
        }
        return raidLevelObject;
    }

    /**
     * Expects a selected item, since the element is used without a null check.
     */
    public String getSelectedRAIDLevelsDisplayString() {
        RAIDLevelJComboBoxElement element = null;
        
        element = ( RAIDLevelJComboBoxElement )super.getSelectedItem();
        return element.toString();
    }

    /**
     * Matches by integer value, not by object, so any RAIDLevel with an equal value selects the
     * listed element, including DEFAULT_RAID_LEVEL for the default entry. setSelectedItem goes
     * through the item listener, which fires its own event if the index changed; the explicit
     * event is then sent too, carrying the passed-in object even when no item matched. A null
     * argument does nothing.
     */
    public void setStartupRAIDLevel( RAIDLevel raidLevel ) {
        int itemCount = getItemCount();
        RAIDLevelJComboBoxElement element = null;
        int raidLevelValue = -1;
        
        if( null != raidLevel ) {
            //  Find the index of the RAID Level to be selected
            //   in the list of RAID Levels that have been added
            //   to the JCB.
            raidLevelValue = raidLevel.getValue();
            for ( int index = 0; index < itemCount; index++ ) {
                element = (RAIDLevelJComboBoxElement)getItemAt( index );
                if ( raidLevelValue == element.getRAIDLevelObject().getValue() ) {
                    setSelectedItem( element );
                   break;
                }
            }
            // Fire off a RAID Level changed event to tell listeners that
            //  a new selection has been set.
            fireRAIDLevelChangedEvent( raidLevel );
        }
    }

    /**
     * Maps values 0, 1, 3, 5 and 6 to their display strings; any other value, such as 2 or
     * DEFAULT_RAID_LEVEL, gets the unknown-level string and, when Trace.isTracing(79) holds, a
     * trace line with the value.
     */
    private String getDisplayStringFor( RAIDLevel raidLevel ) {
        String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;

        switch( raidLevel.getValue()) {
            case 0 :
                if ( m_ShowDriveLimit ) {
                    displayString = RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT;
                } else {
                    displayString = RAID_LEVEL_0_DISPLAY_STRING;
                }
                break;                
            case 1 :
                if ( m_ShowDriveLimit ) {
                    displayString = RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT;
                } else {
                    displayString = RAID_LEVEL_1_DISPLAY_STRING;
                }
                break;                
            case 3 :
                if ( m_ShowDriveLimit ) {
                    displayString = RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT;
                } else {
                    displayString = RAID_LEVEL_3_DISPLAY_STRING;
                }
                break;                
            case 5 :
                if ( m_ShowDriveLimit ) {
                    displayString = RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT;
                } else {
                    displayString = RAID_LEVEL_5_DISPLAY_STRING;
                }
                break;                
            case 6 : 
                if ( m_ShowDriveLimit ) {
                    displayString = RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT;
                } else {
                    displayString = RAID_LEVEL_6_DISPLAY_STRING;
                }
                break;
            default :
                if ( Trace.isTracing( 79 ) ) {
                  Trace.println( 
                      79, 
                      "RAIDLevelJComboBox:getDisplayStringFor - " +
                      "Invalid RAIDLevel passed in.\nRAIDLevel Value = " +
                      raidLevel.getValue() );
                }
                break;
        }
        return displayString;
    }
}

/*
 * Lists a storage array's supported RAID levels in a combo box, with an extra "Default" entry at
 * index 0, and tells registered listeners when the chosen level changes. The constructors fill the
 * list through populateRAIDLevelJComboBox, which labels each level with getDisplayStringFor. An
 * item listener then sends selections to itemChanged, which fires only when the index differs from
 * the one remembered in m_SelectedIndex. setStartupRAIDLevel selects by value and always fires,
 * and resetSelectedIndex makes the next selection fire even if its index is unchanged.
 */
package zaltevo.v1084api04.sam.volume.common;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Combo box for selecting a RAID level.
 */
public class RAIDLevelJComboBox extends JComboBox
{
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
     * This is the level value held by the "Default" entry. A caller can compare
     * getSelectedRAIDLevel().getValue() with it to detect that choice.
     */
    public static final int DEFAULT_RAID_LEVEL = 1000;
  
    /**
     * Holds the registered RAIDLevelChangeListeners with no duplicates. The main constructor
     * creates it before anything can register.
     */
    private Vector m_Listeners = null;
    /**
     * Holds the index whose selection last fired an event. -1 means none, so the first SELECTED
     * event always fires.
     */
    private int m_SelectedIndex = -1;
    /**
     * Makes getDisplayStringFor use the _WITH_LIMIT labels. It only takes effect if set before the
     * list is filled.
     */
    private boolean m_ShowDriveLimit = false;
    
    /**
     * An element of the combo box: a display string paired with its RAID level.
     */
    private class RAIDLevelJComboBoxElement
    {
        RAIDLevel m_RAIDLevelObject = null;
        String m_DisplayString = "";

        public RAIDLevelJComboBoxElement(String displayString, RAIDLevel index)
        {
            // A null display string gives an empty label and a null level, even when a level was
            // passed in.
            if (null!=displayString)
            {
                this.m_DisplayString=displayString;
                this.m_RAIDLevelObject = index;
            }
            else
            {
                this.m_DisplayString = "";
                this.m_RAIDLevelObject = null;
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

    /**
     * Constructor.
     */
    public RAIDLevelJComboBox( StorageArrayFacade storageArrayFacade )
    {
        // Both facade constructors read the supported levels from the array info; this one keeps
        // the plain labels.
        this( storageArrayFacade.getStorageArrayInfo().getSupportedRAIDLevels(),
                false );
    }

    public RAIDLevelJComboBox( RAIDLevel[] supportedRAIDLevels )
    {
        this( supportedRAIDLevels,false );
    }
    
    public RAIDLevelJComboBox( StorageArrayFacade storageArrayFacade, boolean showDriveLimit )
    {
        this( storageArrayFacade.getStorageArrayInfo().getSupportedRAIDLevels(), showDriveLimit );
    }
    /**
     * Constructor.
     * @param supportedRAIDLevels RAIDLevel[]
     */
    public RAIDLevelJComboBox( RAIDLevel[] supportedRAIDLevels, boolean showDriveLimit )
    {
        // Must be set before populating, because getDisplayStringFor reads it while building the
        // labels.
        m_ShowDriveLimit = showDriveLimit;
        m_Listeners = new Vector();
        populateRAIDLevelJComboBox(supportedRAIDLevels);
        // Sizing is skipped for an empty array, although the Default entry is still added.
        if (supportedRAIDLevels.length>0)
            Utilities.setComboBoxSize( this );
        
        // The listener is added only after the list is filled, so the automatic selection of the
        // first added item does not reach itemChanged.
        addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                itemChanged( e );
            }
        } );
    } // ctor

    /**
     * Populates the combo box.
     */
    void populateRAIDLevelJComboBox(RAIDLevel[] supportedRAIDLevels)
    {
        String displayString="";

        // Existing items are removed first, so a second call replaces the list and re-adds Default
        // instead of appending.
        int supportedRaidLevelsLength = supportedRAIDLevels.length;
        // remove all items from the combo box
        removeAllItems();

        for (int raid_index=0; raid_index<supportedRaidLevelsLength; raid_index++)
        {
            RAIDLevel thisRAIDLevel = supportedRAIDLevels[raid_index];

            // get the description for the RAID level
            displayString = getDisplayStringFor(thisRAIDLevel);
            // add all the possible choices to the combo box
            addItem( new RAIDLevelJComboBoxElement(displayString, thisRAIDLevel) );
        }

        // add the "Default" option as the first element
        RAIDLevel dont_care = new RAIDLevel( DEFAULT_RAID_LEVEL );
        
        // Inserting at index 0 does not move the selection made when the first item was added. For
        // levels {0,5}, the list reads Default, RAID 0, RAID 5 with RAID 0 selected and
        // m_SelectedIndex still -1.
        insertItemAt( 
                new RAIDLevelJComboBoxElement( RAID_LEVEL_DEFAULT_DISPLAY_STRING, dont_care ),
                0 );
    }

    /**
     * Swing sends DESELECTED for the old item and SELECTED for the new one; only SELECTED is
     * handled. For example, with m_SelectedIndex at -1, picking index 2 fires and stores 2; a
     * later SELECTED event for index 2 fires nothing until resetSelectedIndex is called.
     */
    private void itemChanged(ItemEvent e)
    {
        int currentIndex = getSelectedIndex();

        if( ItemEvent.SELECTED == e.getStateChange())
        {
            if(m_SelectedIndex != currentIndex)
            {
                m_SelectedIndex = currentIndex;
                // The element's stored level is reported, so choosing Default delivers a level
                // valued DEFAULT_RAID_LEVEL.
                fireRAIDLevelChangedEvent( ((RAIDLevelJComboBoxElement)super.getSelectedItem()).getRAIDLevelObject() );
            }
        }
    }

    /**
     * Forgets the last fired index, so the next SELECTED event fires even when it lands on the
     * same index.
     */
    public void resetSelectedIndex()
    {
        m_SelectedIndex = -1;
    }

    public void addRAIDLevelChangeListener(RAIDLevelChangeListener l)
    {
        // Duplicates are ignored, so each listener gets at most one call per event.
        if( !m_Listeners.contains( l ) )
            m_Listeners.addElement( l );
    }

    public void removeRAIDLevelChangeListener( RAIDLevelChangeListener l )
    {
        if( m_Listeners.contains( l ) )
            m_Listeners.removeElement( l );
    }

    private void fireRAIDLevelChangedEvent( RAIDLevel raidLevel )
    {
        RAIDLevelChangeListener l         = null;
        Vector                  listeners = null;

        // With no listeners, nothing is copied or created.
        if ( 0 < m_Listeners.size() )
        {
            //  Notify a copy of the listener list so that listeners removed
            //  while the event is being fired still get notified.

            synchronized( this )
            {
                listeners = (Vector) m_Listeners.clone();
            }

            for( Enumeration elements = listeners.elements(); elements.hasMoreElements(); )
            {
                l = (RAIDLevelChangeListener)elements.nextElement();

                // Each listener gets its own event object, each with this combo box as source.
                l.raidLevelChanged( new RAIDLevelChangedEvent( this, raidLevel ) );
            }
        }
    }

    /**
     * Returns null when nothing is selected, as happens after construction with an empty level
     * array.
     */
    public RAIDLevel getSelectedRAIDLevel()
    {
        RAIDLevel raidLevel = null;
        RAIDLevelJComboBoxElement element = (RAIDLevelJComboBoxElement)getSelectedItem();
        if( null!=element )
        {
            raidLevel = element.getRAIDLevelObject();
        }

        return raidLevel;
    }

    // return the display string of the selected item
    public String getSelectedRAIDLevelsDisplayString()
    {
        return ((RAIDLevelJComboBoxElement)super.getSelectedItem()).toString();
    }

    /**
     * Matching uses getValue(), not identity, so a separately built RAIDLevel with an equal value
     * finds its entry. Passing DEFAULT_RAID_LEVEL selects Default, and null does nothing at all.
     */
    public void setStartupRAIDLevel( RAIDLevel startupRAIDLevel )
    {
        int numberOfRAIDItems = getItemCount();
        int startupRAIDLevelValue = -1;

        if( null != startupRAIDLevel )
        {
            startupRAIDLevelValue = startupRAIDLevel.getValue();

            for( int index=0; index < numberOfRAIDItems; index++ )
            {
                RAIDLevelJComboBoxElement element = (RAIDLevelJComboBoxElement) getItemAt( index );

                if( startupRAIDLevelValue == element.getRAIDLevelObject().getValue()  )
                {
                    // This selection goes through the item listener. If the index differs from
                    // m_SelectedIndex, listeners hear once from itemChanged and again below.
                    setSelectedItem( element );
                    break;
                }
            }
            // Fires even when no entry matched, so listeners receive the requested level although
            // the selection did not change.
            fireRAIDLevelChangedEvent( startupRAIDLevel );
        }
    }

    /**
     * A convenience method for selecting the correct description of a RAID level.
     * @param raidLevel the RAID level to describe
     * @return String
     */
    private String getDisplayStringFor(RAIDLevel raidLevel)
    {
        // Values other than 0, 1, 3, 5 and 6 keep the unknown label and are traced only while
        // Trace.isTracing reports tracing on.
        String displayString=UNKNOWN_RAID_LEVEL_DISPLAY_STRING;

        // Each case uses the _WITH_LIMIT variant when m_ShowDriveLimit is set; for example, value
        // 5 with the flag on gives RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT.
        switch(raidLevel.getValue())
        {
        case 6:
            if( m_ShowDriveLimit )
                displayString=RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT;
            else
                displayString=RAID_LEVEL_6_DISPLAY_STRING;
            break;
        case 5:
            if( m_ShowDriveLimit )
                displayString=RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT;
            else
                displayString=RAID_LEVEL_5_DISPLAY_STRING;
            break;
        case 3:
            if( m_ShowDriveLimit )
                displayString=RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT;
            else
                displayString=RAID_LEVEL_3_DISPLAY_STRING;
            break;
        case 1:
            if( m_ShowDriveLimit )
                displayString=RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT;
            else
                displayString=RAID_LEVEL_1_DISPLAY_STRING;
            break;
        case 0:
            if( m_ShowDriveLimit )
                displayString=RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT;
            else
                displayString=RAID_LEVEL_0_DISPLAY_STRING;
            break;
        default:
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79,
                        "RAIDLevelJComboBox:getDisplayStringFor - Invalid RAIDLevel passed in." +
                        "\nRAIDLevel Value = " + raidLevel.getValue() );
            }
            break;
        }
        return displayString;
    }
}

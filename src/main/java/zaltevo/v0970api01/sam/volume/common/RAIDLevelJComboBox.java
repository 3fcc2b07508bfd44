package zaltevo.v0970api01.sam.volume.common;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.shared.Utilities;
import zaltevo.v0970api01.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * RAIDLevelJComboBox.java
 *
 * This class provides a JComboBox of valid RAID levels based on the RAID levels passed to the
 * constructor.  If this class is using the Manual Volume Creation panel (ShowDriveLimit == true),
 * it displays a string that contains information about the minimum and maximum number drives that
 * this RAID level supports.  If it's used by Auto Configuration (ShowDriveLimit == false), it will
 * not display this information.
 *
 */
public class RAIDLevelJComboBox extends JComboBox
{
  //--------------------------------------------------------------------------------
  // Constants and Final data members
  //--------------------------------------------------------------------------------
  private static final String RAID_LEVEL_5_DISPLAY_STRING = Resource.getString ( "RAID_LEVEL_5_DISPLAY_STRING" );
  private static final String RAID_LEVEL_3_DISPLAY_STRING = Resource.getString ( "RAID_LEVEL_3_DISPLAY_STRING" );
  private static final String RAID_LEVEL_1_DISPLAY_STRING = Resource.getString ( "RAID_LEVEL_1_DISPLAY_STRING" );
  private static final String RAID_LEVEL_0_DISPLAY_STRING = Resource.getString ( "RAID_LEVEL_0_DISPLAY_STRING" );
  private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING = Resource.getString ( "UNKNOWN_RAID_LEVEL_DISPLAY_STRING" );

  private static final String RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT = Resource.getString ( "RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT" );
  private static final String RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT = Resource.getString ( "RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT" );
  private static final String RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT = Resource.getString ( "RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT" );
  private static final String RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT = Resource.getString ( "RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT" );

  //--------------------------------------------------------------------------------
  // Class Data members
  //--------------------------------------------------------------------------------
  private Vector m_Listeners = null;
  private int m_SelectedIndex = -1;
  private boolean m_ShowDriveLimit = false;

  //--------------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------------

  //
  // Constructor
  //
  /**
   * Creates a new RAIDLevelJComboBox object.  It will use the raidLevels to determine
   * the RAID levels contained in the ComboBox.  This ComboBox will not display the
   * driveLimit information.
   */
  public RAIDLevelJComboBox( RAIDLevel[] raidLevels )
  {
    this ( raidLevels, false ); // Don't display driveLimit information
  }

  //
  // Constructor
  //
  /**
   * Creates a new RAIDLevelJComboBox object.  It will use the raidLevels to determine
   * the RAID levels contained in the ComboBox.  If showDriveLimit is true, it will display the
   * drive limit variant of each RAID level's display string.
   */
  public RAIDLevelJComboBox( RAIDLevel[] raidLevels, boolean showDriveLimit )
  {
    m_ShowDriveLimit = showDriveLimit;

    m_Listeners = new Vector();
    populateRAIDLevelJComboBox ( raidLevels );

    // Add itemListener to the ComboBox
    addItemListener (
      new ItemListener()
      {
        public void itemStateChanged ( ItemEvent event )
        {
          RAIDLevelJComboBox.this.itemChanged ( event );
        }
      }
    );
  }

  //--------------------------------------------------------------------------------
  // Member functions
  //--------------------------------------------------------------------------------

  //
  // populateRAIDLevelJComboBox
  //
  /**
   * Add the RAID levels in this combo box based on the RAID levels passed in
   */
  void populateRAIDLevelJComboBox ( RAIDLevel[] raidLevels )
  {
    RAIDLevel raidLevelObject = null;
    int currentValue  = -1;
    String stringBuffer = "";
    RAIDLevelJComboBoxElement element = null;
    String displayString = null;

    // add the Raid levels supported by the array
    int numRaidLevels = raidLevels.length;

    // First remove any items already in the ComboBox
    this.removeAllItems();

    for ( int i = 0; i < numRaidLevels; i++ )
    {
      raidLevelObject = raidLevels[i];

      // Create the display string
      displayString = getDisplayStringFor ( raidLevelObject );

      element = new RAIDLevelJComboBoxElement( displayString, raidLevelObject );
      addItem( element );
    }

    // Now reset the size of the combo box
    if ( numRaidLevels > 0 )
    {
      Utilities.setComboBoxSize ( this );
    }
  }

  //
  // itemChanged
  //
  /**
   * Detect when the user has actually changed the ComboBox by selected item.
   * Only a selection of a different index fires a RAID level changed event.
   */
  private void itemChanged ( ItemEvent event )
  {
    RAIDLevelJComboBoxElement jComboBoxElement = null;
    RAIDLevel raidLevelObject = null;
    int indexSelected = this.getSelectedIndex();

    // make sure user has selected an item.
    if ( ( ItemEvent.SELECTED == event.getStateChange() ) && ( m_SelectedIndex != indexSelected ) )
    {
      m_SelectedIndex = this.getSelectedIndex();
      jComboBoxElement = (RAIDLevelJComboBoxElement)super.getSelectedItem();
      raidLevelObject = jComboBoxElement.getRAIDLevelObject();

      fireRAIDLevelChangedEvent( raidLevelObject );
    }
  }

  //
  // addRAIDLevelChangeListener
  //
  /**
   * Add a RAID level change listener to this combo box.
   */
  public void addRAIDLevelChangeListener ( RAIDLevelChangeListener listener )
  {
    if ( m_Listeners.contains ( listener ) == false )
    {
      m_Listeners.addElement ( listener );
    }
  }


  //
  // removeRAIDLevelChangeListener
  //
  /**
   * Remove a RAID level change listener from this combo box.
   */
  public void removeRAIDLevelChangeListener ( RAIDLevelChangeListener listener )
  {
    if ( m_Listeners.contains ( listener ) )
    {
      m_Listeners.removeElement ( listener );
    }
  }


  //
  // fireRAIDLevelChangedEvent
  //
  /**
   * Notify all the listeners that the user selected other raid level
   */
  private void fireRAIDLevelChangedEvent( RAIDLevel raidLevel )
  {
    RAIDLevelChangedEvent event = null;
    RAIDLevelChangeListener listener = null;
    Vector curListeners = null;

     if ( 0 < m_Listeners.size() )
     {
       // create a copy of listeners Vector

       synchronized ( this )
       {
         curListeners = (Vector)m_Listeners.clone();
       }

       for ( Enumeration e = curListeners.elements(); e.hasMoreElements(); )
       {
         listener = (RAIDLevelChangeListener)e.nextElement();
         listener.raidLevelChanged ( new RAIDLevelChangedEvent ( this, raidLevel ) );
       }
    }
  }


  //
  // getSelectedRAIDLevel
  //
  /**
   * This method returns the selected RAID level from the ComboBox.  It returns the RAID level
   * object selected by the user.
   */
  public RAIDLevel getSelectedRAIDLevel()
  {
    RAIDLevel raidLevelObject = null;
    RAIDLevelJComboBoxElement elementObject = (RAIDLevelJComboBoxElement)this.getSelectedItem();

    if ( null != elementObject )
    {
      raidLevelObject = elementObject.getRAIDLevelObject();
    }

    return raidLevelObject;
  }


  //
  // getSelectedRAIDLevelsDisplayString
  //
  /**
   * This method returns the display string of the RAID level selected by the user
   */
  public String getSelectedRAIDLevelsDisplayString()
  {
    return ((RAIDLevelJComboBoxElement)super.getSelectedItem()).toString();
  }


  //
  // setStartupRAIDLevel
  //
  /**
   * This method allows the caller to set the starting RAID level for this combo box.  The selection
   * is only changed if the RAID level is contained in the combo box; a changed event is fired for
   * any non-null RAID level.
   */
  public void setStartupRAIDLevel(  RAIDLevel raidLevel )
  {
    int numRaidLevels = this.getItemCount();
    RAIDLevelJComboBoxElement jComboBoxElement = null;
    int defaultValue = -1;
    int currentValue = -1;

    if ( null != raidLevel )
    {
      defaultValue = raidLevel.getValue();

      // Check if the Raid level is in the combobox.
      for ( int i = 0; i < numRaidLevels; i++ )
      {
        jComboBoxElement = (RAIDLevelJComboBoxElement)this.getItemAt( i );
        currentValue = jComboBoxElement.getRAIDLevelObject().getValue();

        if ( defaultValue == currentValue )
        {
          //
          // this will cause a fireRAIDLevelChangedEvent with the new raidLevel
          //
          this.setSelectedItem( jComboBoxElement );
          break;
        }
      }

      //
      // fire a changed event so that the listeners get updated.
      // it is possible the the new item to be set could be same as the old one.
      // in which case the fireRAIDLevelChangedEvent will not be generated above
      //
      fireRAIDLevelChangedEvent( raidLevel );
    }
  }

  //
  // getDisplayStringFor
  //
  /**
   * Generate the display string for the raidLevel passed in as a parameter.
   */
  private String getDisplayStringFor( RAIDLevel raidLevel )
  {
    String displayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;

    // switch on the RAID level on the RAID level
    switch ( raidLevel.getValue() )
    {
      case ( 5 ):
        if ( m_ShowDriveLimit )
        {
          displayString = RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          displayString = RAID_LEVEL_5_DISPLAY_STRING;
        }
        break;
      case ( 3 ):
        if ( m_ShowDriveLimit )
        {
          displayString = RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          displayString = RAID_LEVEL_3_DISPLAY_STRING;
        }
        break;
      case ( 1 ):
        if ( m_ShowDriveLimit )
        {
          displayString = RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          displayString = RAID_LEVEL_1_DISPLAY_STRING;
        }
        break;
      case ( 0 ):
        if ( m_ShowDriveLimit )
        {
          displayString = RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          displayString = RAID_LEVEL_0_DISPLAY_STRING;
        }
        break;
      default:
        if ( Trace.isTracing ( 79 ) )
        {
          Trace.println( 79, "RAIDLevelJComboBox:getDisplayStringFor - Invalid RAIDLevel passed in.\n" +
                        "RAIDLevel Value = " + raidLevel.getValue() );
        }
        break;
    }

    return displayString;
  }

  //--------------------------------------------------------------------------------
  //  Inner classes
  //--------------------------------------------------------------------------------

  //
  // RAIDLevelJComboBoxElement
  //
  /**
   * This class is used to hold the RAID level and the display name for this RAID level
   * together.
   */
  private class RAIDLevelJComboBoxElement
  {
    RAIDLevel m_RAIDLevelObject = null;
    String m_DisplayString = "";

    public RAIDLevelJComboBoxElement ( String displayName, RAIDLevel theRAIDLevel )
    {
      // Check for null displayName
      if ( null != displayName )
      {
        m_DisplayString = displayName;
        m_RAIDLevelObject = theRAIDLevel;
      }
      else // null displayName add empty string - use null for RAIDLevel object.
      {
        m_DisplayString = "";
        m_RAIDLevelObject = null;
      }
    }

    //
    // getRAIDLevelObject
    //
    /**
     * This method returns the RAID level object associated with this entry in the combo box.
     */
    public RAIDLevel getRAIDLevelObject()
    {
      return m_RAIDLevelObject;
    }

    //
    // toString
    //
    /**
     * This method returns the display string associated with this entry in the combo box.
     */
    public String toString()
    {
      return m_DisplayString;
    }
  }// End RAIDLevelJComboBoxElement class

}

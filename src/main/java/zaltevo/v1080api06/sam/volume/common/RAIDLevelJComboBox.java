/*
 * Shows RAID levels in a combo box, each wrapped in an element whose toString gives the display
 * text, with a default entry whose level value is DEFAULT_RAID_LEVEL at the top. The constructor
 * fills the list and only then attaches an item listener, which reports each newly selected index
 * as a RAIDLevelChangedEvent to listeners registered on this box. m_SelectedIndex remembers the
 * index last reported, so selecting the same entry again stays silent until resetSelectedIndex
 * clears it. setStartupRAIDLevel picks an entry by level value and reports that level directly.
 */
package zaltevo.v1080api06.sam.volume.common;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.Utilities;
import zaltevo.v1080api06.symbol.RAIDLevel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * a subclass of JComboBox that is used to display
 * the raid levels in the correct display string format
 * and also remember which is the currently displayed RAID level
 * for the current storage array
 */
public class RAIDLevelJComboBox extends JComboBox
{
  /**
   * nested class that is used as a JComboBox element.
   * The private class has two member variables - m_DisplayString
   * that is the display String and m_RAIDLevelObject that is a
   * RAIDLevel object that can be obtained once the
   * display string is selected in RAIDLevelJComboBox.
   */
  private class RAIDLevelJComboBoxElement
  {
    RAIDLevel m_RAIDLevelObject = null;
    String m_DisplayString = "";

    /**
     * A null display string yields an empty label and also discards the given RAIDLevel, so
     * getRAIDLevelObject returns null for that element.
     */
    public RAIDLevelJComboBoxElement(String displayString,
                                     RAIDLevel RAIDLevelObject)
    {
      if (null != displayString)
      {
        m_DisplayString = displayString;
        m_RAIDLevelObject = RAIDLevelObject;
      }
      else
      {
        m_DisplayString = "";
        m_RAIDLevelObject = null;
      }
    }

    public RAIDLevel getRAIDLevelObject() { return m_RAIDLevelObject; }

    public String toString()
    {
      return m_DisplayString;
    }
  }

  /**
   * Resolved once when the class loads and shared by all instances; getDisplayStringFor picks
   * among them.
   */
  private static final String RAID_LEVEL_6_DISPLAY_STRING = Resource.getString("RAID_LEVEL_6_DISPLAY_STRING");
  private static final String RAID_LEVEL_5_DISPLAY_STRING = Resource.getString("RAID_LEVEL_5_DISPLAY_STRING");
  private static final String RAID_LEVEL_3_DISPLAY_STRING = Resource.getString("RAID_LEVEL_3_DISPLAY_STRING");
  private static final String RAID_LEVEL_1_DISPLAY_STRING = Resource.getString("RAID_LEVEL_1_DISPLAY_STRING");
  private static final String RAID_LEVEL_0_DISPLAY_STRING = Resource.getString("RAID_LEVEL_0_DISPLAY_STRING");
  private static final String RAID_LEVEL_DEFAULT_DISPLAY_STRING = Resource.getString("RAID_LEVEL_DEFAULT_DISPLAY_STRING");
  private static final String UNKNOWN_RAID_LEVEL_DISPLAY_STRING = Resource.getString("UNKNOWN_RAID_LEVEL_DISPLAY_STRING");

  private static final String RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT = Resource.getString("RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT");
  private static final String RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT = Resource.getString("RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT");
  private static final String RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT = Resource.getString("RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT");
  private static final String RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT = Resource.getString("RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT");
  private static final String RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT = Resource.getString("RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT");
  
  /**
   * Level value for the entry inserted at index 0. getDisplayStringFor has no case for it, so its
   * label comes from the default resource string instead.
   */
  public static final int DEFAULT_RAID_LEVEL = 1000;

  /**
   * Registered RAIDLevelChangeListeners. Add and remove ignore duplicates and absent entries, so
   * each listener appears at most once.
   */
  private Vector m_Listeners = null;
  /**
   * Index last reported to listeners; -1 means none, so the next selection always fires.
   */
  private int  m_SelectedIndex = -1;
  /**
   * Chooses the _WITH_LIMIT strings. It is read only while populating, so it must be set before
   * populateRAIDLevelJComboBox runs.
   */
  private boolean m_ShowDriveLimit = false;

  public RAIDLevelJComboBox(StorageArrayFacade storageArray)
  {
    this(storageArray, false);
  }

  public RAIDLevelJComboBox(RAIDLevel RAIDLevelArray[])
  {
    this(RAIDLevelArray, false);
  }

  public RAIDLevelJComboBox(StorageArrayFacade storageArray, boolean showDriveLimit)
  {
    // Uses the levels the storage array reports as supported.
    this(storageArray.getStorageArrayInfo().getSupportedRAIDLevels(), showDriveLimit);
  }

  public RAIDLevelJComboBox(RAIDLevel RAIDLevelArray[], boolean showDriveLimit)
  {
    // Set before populating because getDisplayStringFor reads it for every element.
    m_ShowDriveLimit = showDriveLimit;
    m_Listeners = new Vector();
    populateRAIDLevelJComboBox(RAIDLevelArray);
    
    if (RAIDLevelArray.length > 0)
      Utilities.setComboBoxSize(this);
    
    // Attached after populating. Adding the first item to an empty box selects it and fires an
    // item event, which would otherwise be reported as a RAID level change during construction.
    addItemListener(new ItemListener()
                    {
                      public void itemStateChanged(ItemEvent e)
                      {
                        itemChanged(e);
                      }
                    });
  }

  /**
   * Clears the box, adds one element per level in array order, then inserts the default entry at
   * index 0; for example, levels 0 and 5 give items [default, RAID 0, RAID 5]. Inserting at index
   * 0 does not move the selection, so with a non-empty array the first real level stays selected.
   * If called after construction, the item listener is live and selecting the first added item can
   * fire a change event.
   */
  void populateRAIDLevelJComboBox(RAIDLevel RAIDLevelArray[])
  {
    RAIDLevel    tempRAIDLevel;
    String       tempDisplayString = null;
    RAIDLevelJComboBoxElement tempRAIDLevelElement = null;
    String       defaultDisplayString = "";
    int          noOfRAIDLevels = RAIDLevelArray.length;

    removeAllItems();

    for (int i=0; i< noOfRAIDLevels; i++)
    {
      tempRAIDLevel = RAIDLevelArray[i];
      tempDisplayString = getDisplayStringFor(tempRAIDLevel);
      tempRAIDLevelElement = new RAIDLevelJComboBoxElement(tempDisplayString,
                                                           tempRAIDLevel);
      addItem(tempRAIDLevelElement);
    }

    tempRAIDLevel = new RAIDLevel(DEFAULT_RAID_LEVEL);
    defaultDisplayString = Resource.getString("RAID_LEVEL_DEFAULT_DISPLAY_STRING");
    tempRAIDLevelElement = new RAIDLevelJComboBoxElement(defaultDisplayString,
                                                         tempRAIDLevel);

    insertItemAt((Object)tempRAIDLevelElement, 0);
  }

  /**
   * Reports only SELECTED events whose index differs from m_SelectedIndex; the DESELECTED events
   * that accompany every switch are ignored. For example, switching from index 1 to 2 reports the
   * level at index 2 once, and reselecting index 2 reports nothing.
   */
  private void itemChanged(ItemEvent e)
  {
    RAIDLevel    tempRAIDLevel = null;
    int          selectedIndex = -1;
    RAIDLevelJComboBoxElement selectedItem = null;

    selectedIndex = this.getSelectedIndex();
    if  ((ItemEvent.SELECTED == e.getStateChange()) &&
         (m_SelectedIndex != selectedIndex))
    {
      m_SelectedIndex = selectedIndex;
        // Every item is a RAIDLevelJComboBoxElement, so the cast holds.
        selectedItem =
        (RAIDLevelJComboBoxElement)super.getSelectedItem();
      tempRAIDLevel = selectedItem.getRAIDLevelObject();
      fireRAIDLevelChangedEvent(tempRAIDLevel);
    }

  }

  // Forgets the last selected index so the next selection
  // fires a RAIDLevelChanged event even if the index is unchanged
  public void resetSelectedIndex()
  {
    m_SelectedIndex = -1;
  }


  /////////////////////////////////////////////////////////////////////////////
  // Instance methods :: public :: event listener support
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Add a change listener to the combo box
   * @param listener listener to add
   */
  public void addRAIDLevelChangeListener(RAIDLevelChangeListener listener)
  {
    if (!m_Listeners.contains(listener))
    {
      m_Listeners.addElement(listener);
    }
  }

  /**
   * Remove listener from the combo box
   * @param listener listener to remove
   */
  public void removeRAIDLevelChangeListener(RAIDLevelChangeListener listener)
  {
    if (m_Listeners.contains(listener))
    {
      m_Listeners.removeElement(listener);
    }
  }


  /////////////////////////////////////////////////////////////////////////////
  // Internal methods :: to handle events
  /////////////////////////////////////////////////////////////////////////////
  private void fireRAIDLevelChangedEvent(RAIDLevel in_RAIDLevel)
  {
    // Iterates over a clone of the listener list, so a listener that adds or removes listeners
    // while being notified does not disturb this round. Each listener receives its own event
    // object with this box as source.
    Vector rootsCopy = null;
    Enumeration enumeration = null;

    try
    {
      if (0 < m_Listeners.size())
      {
        synchronized (this)
        {
          rootsCopy = (Vector)m_Listeners.clone();
        }
        for (enumeration = rootsCopy.elements(); enumeration.hasMoreElements();)
        {
          ((RAIDLevelChangeListener)enumeration.nextElement()).raidLevelChanged(new RAIDLevelChangedEvent(this, in_RAIDLevel));
        }
      }
    }
    finally
    {
      rootsCopy = null;
      enumeration = null;
    }
  }

  /**
   * Returns null when nothing is selected; the default entry yields a RAIDLevel with value
   * DEFAULT_RAID_LEVEL.
   */
  public RAIDLevel getSelectedRAIDLevel()
  {
    RAIDLevel returnThis = null;
    RAIDLevelJComboBoxElement selectedItem = null;
    selectedItem = (RAIDLevelJComboBoxElement)super.getSelectedItem();
    if (null != selectedItem)
    {
      returnThis = selectedItem.getRAIDLevelObject();
    }
    return returnThis;
  }

  /**
   * Requires a selected item: with none, getSelectedItem returns null and calling toString on it
   * throws NullPointerException.
   */
  public String getSelectedRAIDLevelsDisplayString()
  {
    return ((RAIDLevelJComboBoxElement)super.getSelectedItem()).toString();
  }

  /**
   * Selects the first element whose level value equals the startup level, then reports the startup
   * level whether or not a match was found. If setSelectedItem changes the index, the item
   * listener has already reported a level of the same value before this direct report. A null
   * argument does nothing.
   */
  public void setStartupRAIDLevel(RAIDLevel startupRAIDLevel)
  {
    int          noOfRAIDLevels = this.getItemCount();
    RAIDLevel    tempRAIDLevel = null;
    RAIDLevelJComboBoxElement tempRAIDLevelJComboBoxElement = null;
    
    int          tempRAIDlevelValue = -1;
    int          startupRAIDLevelValue = -1;

    if (null != startupRAIDLevel)
    {
      startupRAIDLevelValue = startupRAIDLevel.getValue();
      for (int i = 0; i < noOfRAIDLevels; i++)
      {
        tempRAIDLevelJComboBoxElement = (RAIDLevelJComboBoxElement) this.getItemAt(i);
        tempRAIDLevel = tempRAIDLevelJComboBoxElement.getRAIDLevelObject();
        tempRAIDlevelValue = tempRAIDLevel.getValue();
        if (startupRAIDLevelValue == tempRAIDlevelValue)
        {
          this.setSelectedItem(tempRAIDLevelJComboBoxElement);
          break;
        }
      }
      fireRAIDLevelChangedEvent(startupRAIDLevel);
    }
  }


  /**
   * Maps levels 0, 1, 3, 5 and 6 to their plain or _WITH_LIMIT strings according to
   * m_ShowDriveLimit. Any other value gets the unknown-level string, plus a trace line when
   * Trace.isTracing(79) is true. For example, value 5 with the flag set yields
   * RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT.
   */
  private String getDisplayStringFor(RAIDLevel inRAIDObject)
  {
    int RAIDLevel = inRAIDObject.getValue();
    String RAIDDisplayString = UNKNOWN_RAID_LEVEL_DISPLAY_STRING;
    switch(RAIDLevel)
    {
      case 0:
        if (m_ShowDriveLimit)
        {
          RAIDDisplayString = RAID_LEVEL_0_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          RAIDDisplayString = RAID_LEVEL_0_DISPLAY_STRING;
        }
        break;
      case 1:
        if (m_ShowDriveLimit)
        {
          RAIDDisplayString = RAID_LEVEL_1_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          RAIDDisplayString = RAID_LEVEL_1_DISPLAY_STRING;
        }
        break;
      case 3:
        if (m_ShowDriveLimit)
        {
          RAIDDisplayString = RAID_LEVEL_3_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          RAIDDisplayString = RAID_LEVEL_3_DISPLAY_STRING;
        }
        break;
      case 5:
        if (m_ShowDriveLimit)
        {
          RAIDDisplayString = RAID_LEVEL_5_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          RAIDDisplayString = RAID_LEVEL_5_DISPLAY_STRING;
        }
        break;
      case 6:
        if (m_ShowDriveLimit)
        {
          RAIDDisplayString = RAID_LEVEL_6_DISPLAY_STRING_WITH_LIMIT;
        }
        else
        {
          RAIDDisplayString = RAID_LEVEL_6_DISPLAY_STRING;
        }
        break;
      default:
        if (Trace.isTracing(79))
        {
          Trace.println(79, "RAIDLevelJComboBox:getDisplayStringFor - Invalid RAIDLevel passed in." +
                                        "\nRAIDLevel Value = " + inRAIDObject.getValue());
        }
        break;
    }
    return RAIDDisplayString;
  }


}

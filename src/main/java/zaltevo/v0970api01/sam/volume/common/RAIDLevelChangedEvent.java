package zaltevo.v0970api01.sam.volume.common;

import zaltevo.v0970api01.symbol.RAIDLevel;

import javax.swing.event.ChangeEvent;

/**
 * RAIDLevelChangedEvent.java
 *
 * Class used with the RAIDLevelChangeListener interface to detect a
 * change in the RAID level has occured.  It holds a reference to the new
 * RAID level.
 *
 */
public class RAIDLevelChangedEvent extends ChangeEvent
{
  //--------------------------------------------------------------------------------
  // Class Data members
  //--------------------------------------------------------------------------------
  private RAIDLevel m_RAIDLevel = null;
  //--------------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------------

  //
  // Constructor
  //
  /**
   * Creates a RAIDLevelChangeEvent object to notify when the RAID level has changed.
   * It includes a reference (raidLevel) to the new RAID level.
   */
  public RAIDLevelChangedEvent ( Object source, RAIDLevel raidLevel )
  {
    super ( source );
    m_RAIDLevel = raidLevel;
  }

  //--------------------------------------------------------------------------------
  // Accessors
  //--------------------------------------------------------------------------------

  /**
   * Get the RAID level that was changed to.
   */
  public RAIDLevel getRAIDLevel()
  {
    return m_RAIDLevel;
  }
}

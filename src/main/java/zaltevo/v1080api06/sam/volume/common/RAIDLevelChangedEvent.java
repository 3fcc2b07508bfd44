package zaltevo.v1080api06.sam.volume.common;

import zaltevo.v1080api06.symbol.RAIDLevel;

import javax.swing.event.ChangeEvent;

/**
 * Event that occurs when a user changed the RAID Level.
 */
public class RAIDLevelChangedEvent extends ChangeEvent
{
  /////////////////////////////////////////////////////////////////////////////
  // Creation
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Creates an event carrying the newly chosen RAID Level.
   * 
   */
  public RAIDLevelChangedEvent(Object source, RAIDLevel raidLevel)
  {
    super(source);
    m_RAIDLevel = raidLevel;
  } // RAIDLevelChangedEvent()
  
  
  /////////////////////////////////////////////////////////////////////////////
  // Instance methods :: public 
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Return the changed RAID Level.
   * @return the selected RAID Level
   */
  public RAIDLevel getRAIDLevel()
  {
    return m_RAIDLevel;
  }
  

  /////////////////////////////////////////////////////////////////////////////
  // Instance data 
  /////////////////////////////////////////////////////////////////////////////
  private RAIDLevel m_RAIDLevel = null;
}

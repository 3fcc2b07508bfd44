/*
 * Holds the search parameters entered for a tree search: a user label, RAID level, volume
 * reference, two capacities and a comparison operator. Numeric fields start at -1 and reference
 * fields start at null, so a caller can tell which criteria were never set. The setters store
 * values without validation.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.RAIDLevel;

/*******************************************************************************
 *
 *   This class defines the various search variables used for doing a search
 *  on any display panel that have a java jtree.
 *
 *******************************************************************************/

public class FindCriteria
{
  // used for capacity operator
  public final static int LESS_THAN    = 0;
  /**
   * Possible values of the capacity operator; the setter accepts any int, so it does not enforce
   * this range.
   */
  public final static int GREATER_THAN = 1;

  // various initialization values
  private final static int INIT_VALUE = -1;

  /**
   * -1 marks "not set" for the operator and both capacities, since zero could be a real capacity.
   */
  private int    m_CapacityOperator = INIT_VALUE;
  private long   m_FreeExtentCapacity= INIT_VALUE;
  private long   m_VolumeCapacity = INIT_VALUE;
  private RAIDLevel m_RaidLevel = null;
  private String m_UserLabel = null;
  private AbstractVolRef m_VolRef = null;

  ////////////////////////////////////////////////////////////////////////////////////////
  /**
   *  Constructor for this class
   */
  public FindCriteria() {};

  ////////////////////////////////////////////////////////////////////////////////////////
  /**
   *  Accessor methods for this class
   */
  public void setUserLabel(String userLabel) { m_UserLabel = userLabel; };
  public void setRaidLevel(RAIDLevel raidLevel)
  {
    m_RaidLevel = raidLevel;
  }

  public void setVolumeCapacity(long volumeCapacity)
  {
    m_VolumeCapacity = volumeCapacity;
  }

  public void setFreeExtentCapacity(long freeExtentCapacity)
  {
    m_FreeExtentCapacity = freeExtentCapacity;
  }

  /**
   * Expected to be LESS_THAN or GREATER_THAN; other values are stored as given.
   */
  public void setCapacityOperator(int capacityOperator)
  {
    m_CapacityOperator = capacityOperator;
  }

  public void setVolumeRef(AbstractVolRef volRef)
  {
    m_VolRef = volRef;
  }

  /**
   * Each getter returns the stored value unchanged, so an unset criterion reads back as -1 or
   * null.
   */
  public String getUserLabel() {  return m_UserLabel; };
  public RAIDLevel getRaidLevel() { return m_RaidLevel; };
  public long getVolumeCapacity() { return m_VolumeCapacity;  };
  public long getFreeExtentCapacity() { return m_FreeExtentCapacity; };
  public int getCapacityOperator() {  return m_CapacityOperator; }
  public AbstractVolRef getVolumeRef() {  return m_VolRef; };
};

/*
 * Mutable holder of optional search filters for volumes: a label, RAID level, volume reference,
 * two capacities and a less-than or greater-than operator. Unset numbers read as -1 and unset
 * objects as null, and every setter stores its argument without checks.
 */
package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.RAIDLevel;

/**
 *
 * FindCriteria
 *
 * Represents criteria to use on searches.
 *
 */


public class FindCriteria
{
  public static final int LESS_THAN = 0;
  public static final int GREATER_THAN = 1;

  /**
   * Sentinel meaning "not set"; callers can compare capacities and the operator against -1.
   */
  private static final int INIT_VALUE = -1;

  private int m_CapacityOperator		= INIT_VALUE;   // LESS_THAN | GREATER_THAN
  private long m_FreeExtentCapacity 	= INIT_VALUE;
  private long m_VolumeCapacity 		= INIT_VALUE;
  private RAIDLevel m_RaidLevel			= null;
  private String m_UserLabel			= null;
  private AbstractVolRef m_VolRef		= null;

  public void setUserLabel(String label)
    { m_UserLabel = label; }

  public void setRaidLevel(RAIDLevel level)
    { m_RaidLevel = level; }

  public void setVolumeCapacity(long capacity)
    { m_VolumeCapacity = capacity; }

  public void setFreeExtentCapacity(long capacity)
    { m_FreeExtentCapacity = capacity; }

  /**
   * Accepts any int; getCapacityOperator returns -1 until this is called.
   */
  public void setCapacityOperator(int operator)
    { m_CapacityOperator = operator; }

  public void setVolumeRef(AbstractVolRef volref)
    { m_VolRef = volref; }

  public String getUserLabel()
    { return m_UserLabel; }

  public RAIDLevel getRaidLevel()
    { return m_RaidLevel; }

  public long getVolumeCapacity()
    { return m_VolumeCapacity; }

  public long getFreeExtentCapacity()
    { return m_FreeExtentCapacity; }

  public int getCapacityOperator()
    { return m_CapacityOperator; }

  public AbstractVolRef getVolumeRef()
    { return m_VolRef; }
}

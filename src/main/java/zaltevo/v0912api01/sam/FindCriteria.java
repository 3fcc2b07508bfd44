/*
 * Holds the criteria for a search: a user label, a RAID level, a volume reference, a volume
 * capacity and a free extent capacity, together with a less-than or greater-than operator for the
 * capacities. The numeric fields stay at -1 and the object fields at null until a setter is
 * called. There is no validation, so callers read the values back exactly as they were stored.
 */
package zaltevo.v0912api01.sam;

import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.RAIDLevel;

public class FindCriteria
{
  /**
   * Values intended for setCapacityOperator; the setter accepts any int.
   */
  public static final int LESS_THAN = 0;
  public static final int GREATER_THAN = 1;
  /**
   * Starting value of the operator and both capacity fields before their setters are called.
   */
  private static final int INIT_VALUE = -1;
  
  private int m_CapacityOperator = INIT_VALUE;
  private long m_FreeExtentCapacity = INIT_VALUE;
  private long m_VolumeCapacity = INIT_VALUE;
  private RAIDLevel m_RaidLevel = null;
  private String m_UserLabel = null;
  private AbstractVolRef m_VolRef = null;
  
  public FindCriteria()
  {
    super();
  }

  public void setUserLabel( String i_UserLabel )
  {
    m_UserLabel = i_UserLabel;
  }
  
  public void setRaidLevel( RAIDLevel i_RaidLevel )
  {
    m_RaidLevel = i_RaidLevel;
  }
  
  public void setVolumeCapacity( long i_VolumeCapacity )
  {
    m_VolumeCapacity = i_VolumeCapacity;
  }
  
  public void setFreeExtentCapacity( long i_FreeExtentCapacity )
  {
    m_FreeExtentCapacity = i_FreeExtentCapacity;
  }
  
  public void setCapacityOperator( int i_CapacityOperator )
  {
    m_CapacityOperator = i_CapacityOperator;
  }
  
  public void setVolumeRef( AbstractVolRef i_AbstractVolRef )
  {
    m_VolRef = i_AbstractVolRef;
  }
  
  public String getUserLabel()
  {
    return m_UserLabel;
  }
  
  public RAIDLevel getRaidLevel()
  {
    return m_RaidLevel;
  }
  
  public long getVolumeCapacity()
  {
    return m_VolumeCapacity;
  }
  
  public long getFreeExtentCapacity()
  {
    return m_FreeExtentCapacity;
  }
  
  public int getCapacityOperator()
  {
    return m_CapacityOperator;
  }
  
  public AbstractVolRef getVolumeRef()
  {
    return m_VolRef;
  }
}

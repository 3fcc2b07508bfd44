package zaltevo.v0912api02.sam;

import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.RAIDLevel;

//--------------------------------------------------------------------
/**
 * Class to persist search criteria for the Find dialog in the logical
 * view.
 */
public class FindCriteria
{
  /**
   * Criteria represents a capacity less-than operator.
   */
  public static final int LESS_THAN = 0;

  /**
   * Criteria represents a capacity greater-than operator.
   */
  public static final int GREATER_THAN = 1;

  /**
   * Initialization value.
   *
   */
  private static final int INIT_VALUE = -1;

  /**
   * Member variable for the capacity operator.
   */
  private int m_CapacityOperator = INIT_VALUE;

  /**
   * Member variable for the free extent capacity.
   */
  private long m_FreeExtentCapacity = INIT_VALUE;

  /**
   * Member variable for the volume capacity.
   */
  private long m_VolumeCapacity = INIT_VALUE;

  /**
   * Member variable for the raid level.
   */
  private RAIDLevel   m_RaidLevel = null;

  /**
   * Member variable for the user label value.
   */
  private String  m_UserLabel = null;

  /**
   * Member variable for the volume reference value.
   */
  private AbstractVolRef m_VolRef = null;

  /**
   * Constructor.
   */
  public FindCriteria()
  {
    // DO NOTHING.
  }

  //------------------------------------------------------------------
  /**
   * Set the user label String value.
   * @param label
   */
  public void setUserLabel(String label)
  {
    m_UserLabel = label;
  }

  //------------------------------------------------------------------
  /**
   * Set the Raid Level.
   * @param level
   */
  public void setRaidLevel(RAIDLevel level)
  {
    m_RaidLevel = level;
  }

  //------------------------------------------------------------------
  /**
   * Set the Volume Capacity value.
   * @param capacity
   */
  public void setVolumeCapacity(long capacity)
  {
      m_VolumeCapacity = capacity;
  }

  //------------------------------------------------------------------
  /**
   * Set the Free Extent Capacity value.
   * @param capacity
   */
  public void setFreeExtentCapacity(long capacity)
  {
      m_FreeExtentCapacity = capacity;
  }

  //------------------------------------------------------------------
  /**
   * Set the operator value.
   * @param operator
   */
  public void setCapacityOperator(int operator)
  {
      m_CapacityOperator = operator;
  }

  //------------------------------------------------------------------
  /**
   * Set the reference value the volume .
   * @param ref
   */
  public void setVolumeRef(AbstractVolRef ref)
  {
      m_VolRef = ref;
  }

  //------------------------------------------------------------------
  /**
   * Return the user label string value.
   * @return String
   */
  public String getUserLabel()
  {
    return m_UserLabel;
  }

  //------------------------------------------------------------------
  /**
   * Return the Raid Level.
   * @return RAIDLevel
   */
  public RAIDLevel getRaidLevel()
  {
    return m_RaidLevel;
  }

  //------------------------------------------------------------------
  /**
   * Return the Logical Volume Capacity.
   * @return long
   */
  public long getVolumeCapacity()
  {
    return m_VolumeCapacity;
  }

  //------------------------------------------------------------------
  /**
   * Return the Free Extent Capacity value.
   * @return long
   */
  public long getFreeExtentCapacity()
  {
    return m_FreeExtentCapacity;
  }

  //------------------------------------------------------------------
  /**
   * Return the Capacity Operator.
   * @return int
   */
  public int getCapacityOperator()
  {
    return m_CapacityOperator;
  }

  //------------------------------------------------------------------
  /**
   * Return the Volume Reference value.
   * @return AbstractVolRef
   */
  public AbstractVolRef getVolumeRef()
  {
    return m_VolRef;
  }

}

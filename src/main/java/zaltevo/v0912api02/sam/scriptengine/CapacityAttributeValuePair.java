/*
 * Holds a numeric capacity attribute with an optional unit word and a drive list, and converts the
 * number to bytes according to the unit. The unit is matched case-insensitively against localized
 * resource strings for bytes, KB, MB, GB and TB.
 */
package zaltevo.v0912api02.sam.scriptengine;

import java.util.Vector;

public class CapacityAttributeValuePair extends Attribute
{
  public static final int KILO_BYTES = 1024;
  public static final int MEGA_BYTES = (KILO_BYTES * KILO_BYTES);
  public static final int GIGA_BYTES = (MEGA_BYTES * KILO_BYTES);
  /**
   * The long cast makes the multiplication happen in long, because 2^30 × 1024 = 2^40 would
   * overflow an int.
   */
  public static final long TERA_BYTES = (GIGA_BYTES * (long)KILO_BYTES);

  private double m_Value = 0;
  private String m_CapacityModifier = null;
  private Vector m_DriveList = new Vector ();

  public CapacityAttributeValuePair ()
  {
    super ();
  }
  
  public CapacityAttributeValuePair (int a_AttributeType)
  {
    super (a_AttributeType);
  }

  public CapacityAttributeValuePair (int a_AttributeType,
                                     double a_AttributeValue)
  {
    setAttributeType (a_AttributeType);
    m_Value = a_AttributeValue;
  }

  public void setValue (double a_Value)
  {
    m_Value = a_Value;
  }

  public double getValue ()
  {
    return m_Value;
  }

  public void setDriveList (Vector a_Drives)
  {
    m_DriveList = a_Drives;
  }

  public Vector getDriveList ()
  {
    return m_DriveList;
  }
  
  public void setCapacityModifier (String a_Modifier)
  {
    m_CapacityModifier = a_Modifier;
  }
  
  public String getCapacityModifier ()
  {
    return m_CapacityModifier;
  }
  
  /**
   * A null modifier returns the value truncated to whole bytes, and a modifier that matches none
   * of the five unit strings returns 0. For example, 1.5 with the GB string gives 1.5 × 1073741824
   * = 1610612736.
   */
  public long getCapacity ()
  {
    long capacity = 0;

    if (m_CapacityModifier == null)
    {
      return (long)m_Value;
    }
    else
    if (m_CapacityModifier.equalsIgnoreCase (Resource.getString ("SE_CAPACITY_MODIFIER_BYTES")))
    {
      capacity = (long)m_Value;
    }
    else
    if (m_CapacityModifier.equalsIgnoreCase (Resource.getString ("SE_CAPACITY_MODIFIER_KB")))
    {
      capacity = (long)(m_Value * KILO_BYTES);
    }
    else
    if (m_CapacityModifier.equalsIgnoreCase (Resource.getString ("SE_CAPACITY_MODIFIER_MB")))
    {
      capacity = (long)(m_Value * MEGA_BYTES);
    }
    else
    if (m_CapacityModifier.equalsIgnoreCase (Resource.getString ("SE_CAPACITY_MODIFIER_GB")))
    {
      capacity = (long)(m_Value * GIGA_BYTES);
    }
    else if (m_CapacityModifier.equalsIgnoreCase (Resource.getString ("SE_CAPACITY_MODIFIER_TB")))
    {
      capacity = (long)(m_Value * TERA_BYTES);
    }

    return capacity;
  }
}

package zaltevo.v1140api12.sam.jal;

import zaltevo.v1140api12.sam.util.HostTypeLabelTranslator;
import zaltevo.v1140api12.symbol.HostSpecificValues;
import zaltevo.v1140api12.symbol.UserAssignedLabel;

import java.util.Comparator;

public class HostValuesIndex implements Comparable
{
  private int m_OSIndex;
  private HostSpecificValues m_HostSpecificValues;
  private UserAssignedLabel m_Label;
  private String m_Name;

  public HostValuesIndex(HostSpecificValues hostSpecificValues, int index) 
  {
    m_HostSpecificValues = hostSpecificValues;
    m_OSIndex = index;
    if (m_HostSpecificValues.getHostPortType().getValue().length == 0) 
    {   
      // No Host Type
      m_Label = null;
      m_Name = null;
    } 
    else 
    {
      m_Label = m_HostSpecificValues.getHostPortType();
      m_Name = HostTypeLabelTranslator.getTranslatedLabel(m_Label.getValue());
    }
  }
  
  private HostValuesIndex(String name, int index)
  {
    HostSpecificValues hostSpecificValues = new HostSpecificValues();

    m_Label = new UserAssignedLabel();
    m_Label.setValue(HostTypeLabelTranslator.getBytes(name));
    m_Name = name;
    
    m_OSIndex = index;
    hostSpecificValues.setHostPortType(m_Label);
    
    m_HostSpecificValues = hostSpecificValues;
  }
  
  public static boolean isValidHostType(HostSpecificValues values) 
  {   
    if (values.getHostPortType().getValue().length == 0) 
    {
      return false; 
    }
    return true;
  }
  
  public static Comparator getIndexComparator() 
  {
    return new SortByIndex();
  }
  
  /**
   * createBasicHostValuesIndex
   * 
   * Creates a HostValuesIndex element from a label and OS index, with auto LUN transfer
   * disabled and no restricted LUNs.
   */
  static HostValuesIndex createBasicHostValuesIndex(String name, int index)
  {
    HostValuesIndex hostType = new HostValuesIndex(name, index);
    
    hostType.getHostSpecificValues().setAutoLUNTransfer(false);
    hostType.getHostSpecificValues().setMaxRestrictedLUNs(0);
    
    return hostType;
  }
  
  /**
   * Get the OS index.
   * @return OS index
   */
  public int getIndex()
  {
    return m_OSIndex;
  }
  
  /**
   * Get the HostSpecificValues object for the corresponding OS index.
   * @return HostSpecificValues object.
   */
  public HostSpecificValues getHostSpecificValues() 
  {
    return m_HostSpecificValues;
  }
  
  /**
   * Get the host type label.
   * @return Host type label or null.
   */
  public UserAssignedLabel getHostTypeLabel() 
  {
    return m_Label;
  }
  
  /**
   * Get the (translated) host type name. 
   * @return Name or null.
   */
  public String getHostTypeName() 
  {
    return m_Name;
  }
  
  public String toString() 
  {
    return getHostTypeName();
  }

  public int compareTo(Object obj) 
  {
    HostValuesIndex hostType = (HostValuesIndex)obj;
    return getHostTypeName().compareTo(hostType.getHostTypeName());
  }
  
  public static class SortByIndex implements Comparator 
  {
    public int compare(Object obj0, Object obj1) 
    {
      HostValuesIndex hostType0 = (HostValuesIndex)obj0;
      HostValuesIndex hostType1 = (HostValuesIndex)obj1;
      return hostType0.getIndex() - hostType1.getIndex();
    }
  }
}

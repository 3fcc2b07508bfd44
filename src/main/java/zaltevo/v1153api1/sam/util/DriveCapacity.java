package zaltevo.v1153api1.sam.util;

/**
 * Class used to uniquely identify what capacity a drive type consists of.
 * Comparable to allow drives to be sorted from smallest to largest.
 * Also overloads the toString method to display a formated drive capacity value.
 *
 */
public class DriveCapacity implements Comparable
{

  private long m_Capacity;
  private String m_CapacityString = null;


  /**
   * Construct a DriveCapacity object.
   *
   * @param capacity The capacity in bytes this object refers to  
   */
  public DriveCapacity(long capacity)
  {
    m_Capacity = capacity;
  }

  /**
   * Construct a DriveCapacity object.
   *
   * @param capacityString The capacity in string format (e.g., 500 GB) this object refers to  
   */
  public DriveCapacity(String capacityString)
  {
    // If a capacity string is used, make the capacity the maximum value
    // so it will sort above all capacity drives.
    m_Capacity = Long.MAX_VALUE;
    m_CapacityString = capacityString;
  }

  /**
   * Return the capacity of this object.
   */
  public long getCapacity()
  {
    return m_Capacity;
  }

   /**
   * Return the capacity string of this object.
   */
  public String getCapacityString()
  {
    return m_CapacityString;
  }
  

  /**
   * Implementation of Comparable interface.  Compares the capacity strings when
   * both objects have one, otherwise returns -1, 0, or 1 if this 
   * object's capacity value is less than, equal to, or greater than the specified object.
   *
   * @param compareToObject the object to compare this with
   * 
   * @return a negative value if this object is less, 0 if equal, or a positive value if this object is greater
   */
  public int compareTo(Object compareToObject)
  {
    String compareToObjectStr = ((DriveCapacity)compareToObject).getCapacityString();
    long compareToObjectLong = ((DriveCapacity)compareToObject).getCapacity();
    int result = 0;
    
    if(compareToObjectStr != null && m_CapacityString != null)
    {
        // Use the String Method
        result = m_CapacityString.compareTo(compareToObjectStr);
    }
    else
    {
        // Use the long method
        if(m_Capacity == compareToObjectLong)
          result = 0;
        else if(m_Capacity < compareToObjectLong)
          result =  -1;
        else
          result =  1;
    }
    
    return result;
}

  /**
   * Implementation of toString, which returns the capacity as a formated string.
   */
  public String toString()
  {
      if(m_CapacityString == null)
    	return DisplayCapacity.format(m_Capacity,true).toString();
      else
    	return m_CapacityString;
    	
  }
}

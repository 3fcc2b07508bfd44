package zaltevo.v0912api03.sam.jal;

/**
 * This class is used in sorting volumes by user labels.
 *
 */
public class ComparableUserLabel implements Comparable
{
  //The normal string-based user label. Convenience member.
  private String m_StringUserLabel = null;
  //"true" if this userLabel is numeric, "false" otherwise.
  private boolean m_IsNumeric;
  //Convenience member. If the userLabel is numeric, we store the int value.
  private int m_NumericValue;

  /**
   * Package-level constructor.
   */
  ComparableUserLabel(VolumeInterface volumeInfo)
  {
    this(volumeInfo.getDisplayLabel());
  }

  /**
   * Public constructor. User label cannot be "null".
   */
  public ComparableUserLabel(String userLabel)
  {
    m_StringUserLabel = userLabel;

    m_IsNumeric = true;
    try
    {
      m_NumericValue = new Integer(m_StringUserLabel).intValue();
    }
    catch (NumberFormatException e)
    {
      m_IsNumeric = false;
    }
  }

  /**
   * To String -- provides the string user label.
   */
  public String toString()
  {
    return m_StringUserLabel;
  }

  /**
   * Get the user label associated with this ComparableUserLabel.
   */
  public String getUserLabel()
  {
    return m_StringUserLabel;
  }

  public int compareTo(Object object)
  {
    //First, try and force object's user label into an int.
    int integerOfObjectsLabel = 0;
    boolean objectsLabelIsInteger = true;
    String objectsLabel = ((ComparableUserLabel)object).getUserLabel();

    try
    {
      integerOfObjectsLabel = new Integer(objectsLabel).intValue();
    }
    catch (NumberFormatException e)
    {
      objectsLabelIsInteger = false;
    }

    if (objectsLabelIsInteger)
    {
      if (m_IsNumeric)
        return m_NumericValue - integerOfObjectsLabel;
      else
        return 1;
    }
    else
    {
      if (m_IsNumeric)
        return -1;
      else
      {
        //Do a case-insensitive string compare. If this does nothing, do a
        //case-sensitive string compare.
        int temp = m_StringUserLabel.compareToIgnoreCase(objectsLabel);
        if (temp != 0)
          return temp;
        else
          return m_StringUserLabel.compareTo(objectsLabel);
      }
    }
  }
}

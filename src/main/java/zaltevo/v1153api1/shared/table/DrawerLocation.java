package zaltevo.v1153api1.shared.table;

/**
 * Wrapper class to handle dashes when displaying the drawer location.
 */
public class DrawerLocation extends NumericTableObject implements Comparable<DrawerLocation>
{
  /**
   * Construct a drawer location from the specified value.
   * @param drawerLocation
   */
  public DrawerLocation(int drawerLocation) {
    m_DrawerLocation = new Integer(drawerLocation);
  }

  /**
   * Return the drawer location as a string, or a dash (-) if the drawer location
   * is not applicable.
   * @return a string value representing the drawer location.
   */
  public String toString() {
    if (m_StringValue == null) {
      if (m_DrawerLocation.intValue() >= 0) {
        m_StringValue = m_DrawerLocation.toString();
      } else {
        m_StringValue = Resource.getString("DASH");
      }
    }
    return m_StringValue;
  }

  /**
   * Compare two drawer locations.
   * @param other the drawer location to compare to this one.
   * @return a negative number if this drawer location is lower than <code>other</code>,
   * 0 if the drawer locations are equal, otherwise a positive number.
   */
  public int compareTo(DrawerLocation other) {
    return m_DrawerLocation.compareTo(other.m_DrawerLocation);
  }

  private final Integer m_DrawerLocation;

  private String m_StringValue;
}

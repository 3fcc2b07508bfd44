package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.DisplayCapacity;

import java.text.MessageFormat;

public class AvailableCapacity
  extends NumericTableObject implements Comparable<AvailableCapacity>
{
  public static final long NOT_APPLICABLE = -1L;
  public static final long NOT_AVAILABLE = -2L;

  private static final int MAX_PERCENT = 100;

  /**
   * @param availableCapacity non-negative number of (free) bytes available or one of
   * the <code>NOT_*</code> values
   * @param totalCapacity non-negative number of total bytes or one of the
   * <code>NOT_*</code> values
   */
  public AvailableCapacity(long availableCapacity, long totalCapacity) {
    m_AvailableCapacity = availableCapacity;
    m_TotalCapacity = totalCapacity;
  }

  public AvailableCapacity(long availableCapacity, long totalCapacity,
    long desiredCapacity)
  {
    m_AvailableCapacity = availableCapacity;
    m_TotalCapacity = totalCapacity;
    m_DesiredCapacity = desiredCapacity;
  }

  /**
   * @return the available capacity with its percentage of the total capacity,
   * or a not available / not applicable text.
   */
  @Override
  public String toString() {
    if (m_StringValue == null) {
      if (m_AvailableCapacity == NOT_AVAILABLE) {
        m_StringValue = Resource.getString("NOT_AVAILABLE");
        return m_StringValue;
      }
      if (m_AvailableCapacity >= 0 && m_TotalCapacity > 0) {
        final int percent =
            Math.round(m_AvailableCapacity * MAX_PERCENT / (float) m_TotalCapacity);
        if (m_DesiredCapacity != 0 && percent < m_DesiredCapacity) {
          m_StringValue =
              MessageFormat.format(Resource.getString("AVAILABLE_CAPACITY_FORMAT_RED"),
                  DisplayCapacity.format(m_AvailableCapacity, true), percent);
        } else {
          m_StringValue =
              MessageFormat.format(Resource.getString("AVAILABLE_CAPACITY_FORMAT"), DisplayCapacity
                  .format(m_AvailableCapacity, true), percent);
        }
      } else {
        m_StringValue = Resource.getString("NOT_APPLICABLE");
      }
    }

    return m_StringValue;
  }

  /**
   * @param other non-null
   *
   * @return an integer less than zero if this less than other, zero if this is
   * equal to other, or greater than zero if this greater than other.
   */
  public int compareTo(AvailableCapacity other) {
    long capacityComparison = m_AvailableCapacity - other.m_AvailableCapacity;
    if (capacityComparison > 0) {
      // this greater than other
      return 1;
    }

    if (capacityComparison < 0) {
      // this less than other
      return -1;
    }

    // Available capacity the same,
    // compare total capacity
    capacityComparison = m_TotalCapacity - other.m_TotalCapacity;
    if (capacityComparison > 0) {
      // this greater than other
      return 1;
    }

    if (capacityComparison < 0) {
      // this less than other
      return -1;
    }

    return 0;
  }

  /**
   * @param object possibly null possibly not this class
   *
   * @return <code>true</code> if object is not <code>null</code> and
   * is the same as this object; return <code>false</code> otherwise.
   */
  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof AvailableCapacity)) {
      return false;
    }

    final AvailableCapacity other = (AvailableCapacity) object;
    return m_AvailableCapacity == other.m_AvailableCapacity
        && m_TotalCapacity == other.m_TotalCapacity;

  }

  @Override
  public final int hashCode() {
    int h = 31 + (int) (m_AvailableCapacity ^ (m_AvailableCapacity >>> 32));

    h = 29 * h + (int) (m_TotalCapacity ^ (m_TotalCapacity >>> 32));

    return h;
  }

  private final long m_AvailableCapacity;
  private final long m_TotalCapacity;
  private String m_StringValue;
  private long m_DesiredCapacity = 0;

}

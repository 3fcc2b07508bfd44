package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.sam.util.DisplayCapacity;

import java.text.MessageFormat;

/**
 * A table object that represents the available capacity of a volume group.
 *
 */
public class AvailableCapacity  extends NumericTableObject implements Comparable<AvailableCapacity> {

    /** Use this value to indicate capacity not applicable */
    public static final long NOT_APPLICABLE = -1L;

    /** Use this value to indicate capacity not available */
    public static final long NOT_AVAILABLE = -2L;

    private static final int MAX_PERCENT = 100;

    private final long m_AvailableCapacity;
    private final long m_TotalCapacity;
    private String m_StringValue;
    private long m_DesiredCapacity = 0;

    /** Constructor */
    public AvailableCapacity(long avail, long total) {
        m_AvailableCapacity = avail;
        m_TotalCapacity = total;
    }

    /** Constructor */
    public AvailableCapacity(long avail, long total, long desired) {
        m_AvailableCapacity = avail;
        m_TotalCapacity = total;
        m_DesiredCapacity = desired;
    }

    /**
     * Convert to string.
     * @return capacity string
     */
    @Override
    public String toString() {
        if (m_StringValue == null) {
            if (m_AvailableCapacity == NOT_AVAILABLE) {
                m_StringValue = Resource.getString("NOT_AVAILABLE");
            } else {
                if (m_AvailableCapacity >= 0 && m_TotalCapacity > 0) {
                    // Calculate the percentage of available capacity based on total capacity.
                    int percentage = Math.round((float)(m_AvailableCapacity * MAX_PERCENT) / m_TotalCapacity);
                    if (m_DesiredCapacity != 0 && percentage < m_DesiredCapacity) {
                        // Set available capacity to red since it is less than recommended capacity.
                        m_StringValue = MessageFormat.format(Resource.getString("AVAILABLE_CAPACITY_FORMAT_RED"),
                                DisplayCapacity.format(m_AvailableCapacity, true), percentage);
                    } else {
                        // Standard representation of the available capacity.
                        m_StringValue = MessageFormat.format(Resource.getString("AVAILABLE_CAPACITY_FORMAT"),
                                DisplayCapacity.format(m_AvailableCapacity, true), percentage);
                    }
                } else {
                    m_StringValue = Resource.getString("NOT_APPLICABLE");
                }
            }
        }
        return m_StringValue;
    }

    /**
     * Compare two objects. Total capacities are compared
     * if the available capacities are equal.
     *
     * @param o the object
     */
    public int compareTo(AvailableCapacity o) {
        long result = m_AvailableCapacity - o.m_AvailableCapacity;
        if (result > 0) {
            return 1;
        } else if (result < 0) {
            return -1;
        } else {
            result = m_TotalCapacity - o.m_TotalCapacity;
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AvailableCapacity)) {
            return false;
        }
        final AvailableCapacity other = (AvailableCapacity)obj;
        return m_AvailableCapacity == other.m_AvailableCapacity
            && m_TotalCapacity == other.m_TotalCapacity;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = prime + (int)(m_AvailableCapacity ^ (m_AvailableCapacity >>> 32));
        result = 29 * result + (int)(m_TotalCapacity ^ (m_TotalCapacity >>> 32));
        return result;
    }

}

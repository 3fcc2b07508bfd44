package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.DisplayCapacity;

import java.text.MessageFormat;

/**
 *  This table object class is to model a table cell that displays and sorts a
 * capacity value in the specified number of bytes.
 *
 */
public class Capacity extends NumericTableObject implements Comparable<Capacity> {
    private final Long m_Capacity;

    private final boolean m_DisplayBytes;

    private String m_StringValue;

    private final boolean m_NegativeValid;


    /**
     * Create a capacity table object from a long.  The object will display the capacity
     *   value as a formatted size with units.
     * @param capacity the capacity in bytes
     */
    public Capacity(long capacity) {
        this(capacity, false, false);
    }


    /**
     * Create a capacity table object from a long.
     * @param capacity the capacity in bytes.
     * @param displayBytes set to true if the display should use the number of
     *     bytes as the display value, or false if the display should
     *     use size units.
     */
    public Capacity(long capacity, boolean displayBytes) {
        this(capacity, displayBytes, false);
    }


    /**
     * Create a capacity table object from a long.
     * @param capacity the capacity in bytes.
     * @param displayBytes set to true if the display should use the number of
     *     bytes as the display value, or false if the display should
     *     use size units.
     * @param negativeValid set to true if negative values are valid.
     */
    public Capacity(long capacity, boolean displayBytes, boolean negativeValid) {
        m_Capacity = capacity;
        m_DisplayBytes = displayBytes;
        m_NegativeValid = negativeValid;
    }


    /**
     * Returns the string representation of the capacity.
     * @return the capacity as a string using the formatted value or the number of
     * bytes, or a not applicable text for a negative value that is not valid.
     */
    @Override
    public String toString() {
        if (m_StringValue == null) {
            if (m_Capacity < 0 && !m_NegativeValid) {
                m_StringValue = Resource.getString("NOT_APPLICABLE");
            } else if (m_DisplayBytes) {
                m_StringValue = MessageFormat.format(Resource.getString("X_BYTES"), m_Capacity);
            } else {
                long displayCapacity = Math.abs(m_Capacity);
                m_StringValue = DisplayCapacity.format(displayCapacity, true).toString();
                if (m_Capacity < 0 && m_NegativeValid) {
                    m_StringValue = MessageFormat.format(Resource.getString("CAPACITY_NEGATIVE_FORMAT"), m_StringValue);
                }
                if (m_Capacity > 0 && m_NegativeValid) {
                    m_StringValue = MessageFormat.format(Resource.getString("CAPACITY_POSITIVE_FORMAT"), m_StringValue);
                }
            }
        }

        return m_StringValue;
    }


    /**
     * Compares this object to another capacity table object.
     * @param other the capacity table object to compare.
     * @return a negative number, zero, or a positive number as this object is
     *    less than, equal to, or greater than the specified object.
     */
    public int compareTo(Capacity other) {
        return m_Capacity.compareTo(other.m_Capacity);
    }


    /**
     * @return the capacity in bytes.
     */
    public long getCapacity() {
        return m_Capacity;
    }

    public boolean isNegativeValid() {
        return m_NegativeValid;
    }
}

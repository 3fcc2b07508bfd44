package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.sam.util.DisplayCapacity;

import java.text.MessageFormat;

/**
 * Capacity object used in tables.
 *
 */
public class Capacity extends NumericTableObject implements Comparable<Capacity> {

    private final Long m_Capacity;
    private String m_StringValue;
    private final boolean m_DisplayBytes;
    private final boolean m_NegativeValid;

    /**
     * Constructor that creates positive-value-only capacity objects.
     * @param capacity initial value
     */
    public Capacity(long capacity) {
        this(capacity, false, false);
    }

    /**
     * Constructor that creates positive-value-only capacity objects.
     * @param capacity initial value
     * @param displayBytes if true, display the value in bytes
     */
    public Capacity(long capacity, boolean displayBytes) {
        this(capacity, displayBytes, false);
    }

    /**
     * Constructor.
     * @param capacity initial value
     * @param displayBytes if true, display the value in bytes
     * @param negativeValid if true, a negative value is considered valid
     */
    public Capacity(long capacity, boolean displayBytes, boolean negativeValid) {
        m_Capacity = capacity;
        m_DisplayBytes = displayBytes;
        m_NegativeValid = negativeValid;
    }

    /**
     * Convert to string.
     * @return capacity string
     */
    @Override
    public String toString() {
        if (m_StringValue == null) {
            if ((m_Capacity < 0) && !m_NegativeValid) {
                m_StringValue = Resource.getString("NOT_APPLICABLE");
            } else {
                if (m_DisplayBytes) {
                    m_StringValue = MessageFormat.format(Resource.getString("X_BYTES"), m_Capacity);
                } else {
                    m_StringValue = (DisplayCapacity.format(Math.abs(m_Capacity), true)).toString();
                    if ((m_Capacity < 0) && m_NegativeValid) {
                        m_StringValue = MessageFormat.format(Resource.getString("CAPACITY_NEGATIVE_FORMAT"), m_StringValue);
                    }
                    if ((m_Capacity > 0) && m_NegativeValid) {
                        m_StringValue = MessageFormat.format(Resource.getString("CAPACITY_POSITIVE_FORMAT"), m_StringValue);
                    }
                }
            }
        }
        return m_StringValue;
    }

    /**
     * Compare two objects.
     * @param o the object
     * @return the value 0 if equal, less than zero if less than the input, and
     * greater than zero if greater than the input.
     */
    public int compareTo(Capacity o) {
        return m_Capacity.compareTo(o.m_Capacity);
    }

    /**
     * Return the capacity.
     * @return capacity
     */
    public long getCapacity() {
        return m_Capacity;
    }

    /**
     * Determine if negative values are valid.
     * @return true if negative values are valid
     */
    public boolean isNegativeValid() {
        return m_NegativeValid;
    }

}

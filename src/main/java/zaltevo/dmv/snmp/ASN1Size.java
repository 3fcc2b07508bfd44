package zaltevo.dmv.snmp;

/**
 * BER compliant size object for ASN.1 data types.
 */
public class ASN1Size
{
    // Fields

    private int m_Minimum; // Minimum allowable value
    private int m_Maximum; // Maximum allowable value

    // Constructors

    /**
     * Constructs the BER compliant size object.
     *
     * @param minimum Minimum allowable value.
     * @param maximum Maximum allowable value.
     */
    public ASN1Size(int minimum, int maximum)
    {
        m_Minimum = minimum;
        m_Maximum = maximum;
    }

    // Methods

    /**
     * Reset the maximum size range (if necessary) to the new value.
     *
     * @param newMaximum New maximum value.
     *
     * @return The object on which the method was called with the revised range.
     */
    ASN1Size trimMaxRange(int newMaximum)
    {
        m_Maximum = ((newMaximum < m_Maximum) ? newMaximum : m_Maximum);

        return this;
    }

    /**
     * @return The minimum size value.
     */
    int getMinimum()
    {
        return m_Minimum;
    }

    /**
     * @return The maximum size value.
     */
    int getMaximum()
    {
        return m_Maximum;
    }

    /**
     * Tests to see if a specified number of bytes is between or equal to the minimum
     * and maximum 'size' values of the object.
     *
     * @param value Number of bytes to be tested.
     *
     * @return Returns <code>true</code> if <code>value</code> is between or equal
     *         to the minimum and maximum number of allowed bytes.
     */
    boolean isValidSize(int value)
    {
        return (value >= m_Minimum) && (value <= m_Maximum);
    }
}

package zaltevo.dmv.snmp;

/**
 * Wrapper class for an ASN.1 tagged integer.
 */
public class ASN1Integer extends ASN1Data
{
    // Private Constants

    private static final int TYPE_INTEGER = 0x02;

    // Fields

    private long m_LongValue;

    // Constructors

    /**
     * Constructs an ASN1Integer wrapper object.
     *
     * @param value        Value to be wrapped.
     */
    public ASN1Integer(long value)
    {
        this(TYPE_INTEGER, value);
    }

    /**
     * Constructs ASN1Integer object with a data type and value.
     *
     * @param type         ASN.1 data type.
     * @param value        Value to be wrapped.
     */
    public ASN1Integer(int type, long value)
    {
        super(type);
        m_LongValue = value;
    }

    /**
     * Constructs ASN1Integer object with a constrained value range.
     * If the input value is outside the range, the wrapped value will be clamped to the
     * bottom or top of the range.
     *
     * @param value        Value to be wrapped.
     * @param minimum      Minimum value of the range.
     * @param maximum      Maximum value of the range.
     */
    public ASN1Integer(long value, long minimum, long maximum)
    {
        this(TYPE_INTEGER, value, minimum, maximum);
    }

    /**
     * Constructs ASN1Integer object with a data type and constrained value range.
     * If the input value is outside the range, the wrapped value will be clamped to the
     * bottom or top of the range.
     *
     * @param type         ASN.1 data type.
     * @param value        Value to be wrapped.
     * @param minimum      Minimum value of the range.
     * @param maximum      Maximum value of the range.
     */
    public ASN1Integer(int type, long value, long minimum, long maximum)
    {
        super(type);

        if (value < minimum)
        {
            m_LongValue = minimum;
        }
        else if (value > maximum)
        {
            m_LongValue = maximum;
        }
        else
        {
            m_LongValue = value;
        }
    }

    // Methods

    /**
     * @return The long data value.
     */
    public long getValue()
    {
        return m_LongValue;
    }
}

package zaltevo.dmv.snmp;

/**
 * Base class for all ASN.1 data classes.
 */
public abstract class ASN1Data
{
    // Fields

    private final int m_Type;

    // Constructor

    /**
     * Constructs object with a data type.
     *
     * @param type ASN.1 data type.
     */
    protected ASN1Data(int type)
    {
        m_Type = type;
    }


    // Methods

    /**
     * @return The data type.
     */
    public int getType()
    {
        return m_Type;
    }
}

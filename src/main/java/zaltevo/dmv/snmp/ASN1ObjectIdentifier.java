package zaltevo.dmv.snmp;

/**
 * Wrapper class for an ASN.1 SMI object identifier.
 */
public class ASN1ObjectIdentifier extends ASN1Data
{
    // Private Constants

    private static final int TYPE_OID = 0x06;

    // Fields

    private int[] m_Identifiers;

    // Constructors

    /**
     * Constructs an ASN1ObjectIdentifier object.
     *
     * @param identifiers        List of identifiers.
     */
    public ASN1ObjectIdentifier(int ...identifiers)
    {
        this(null, identifiers);
    }

    /**
     * Constructs an ASN1ObjectIdentifier object with a starting list of identifiers.
     *
     * @param baseIdentifiers    Starting base list of identifiers.
     * @param identifiers        List of identifiers.
     */
    public ASN1ObjectIdentifier(int[] baseIdentifiers, int ...identifiers)
    {
        super(TYPE_OID);

        if ((identifiers == null) && (baseIdentifiers == null))
        {
            m_Identifiers = new int[0];
        }
        else if ((identifiers == null) && (baseIdentifiers != null))
        {
            m_Identifiers = baseIdentifiers;
        }
        else if ((identifiers != null) && (baseIdentifiers == null))
        {
            m_Identifiers = identifiers;
        }
        else
        {
            m_Identifiers = new int[baseIdentifiers.length + identifiers.length];
            System.arraycopy(baseIdentifiers, 0, m_Identifiers, 0, baseIdentifiers.length);
            System.arraycopy(identifiers, 0, m_Identifiers, baseIdentifiers.length, identifiers.length);
        }
    }

    // Methods

    /**
     * @return The list of identifier values.
     */
    public int[] getIdentifiers()
    {
        return m_Identifiers;
    }
}

package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Status of the interconnect CRU.
 */
public class InterconnectCRUStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // ---------------------------------------------------
    // Define the named constants for the enumeration.
    // ---------------------------------------------------
    /** Enumeration type value 'interconnectStatOptimal'. */
    public static final int INTERCONNECT_STAT_OPTIMAL = 1;
    /** Enumeration type value 'interconnectStatFailed'. */
    public static final int INTERCONNECT_STAT_FAILED = 2;
    /** Enumeration type value 'interconnectStatRemoved'. */
    public static final int INTERCONNECT_STAT_REMOVED = 3;

    /** Construct a default object. */
    public InterconnectCRUStatus()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InterconnectCRUStatus(InterconnectCRUStatus original)
    {
        value = original.value;
    }

    /**
     * Constructor.
     * @param value enumeration value.
     */
    public InterconnectCRUStatus(int value)
    {
        this.value = value;
    }

    private int value;

    /**
     * Get the enumeration value.
     * @return enumeration value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Set the enumeration value.
     */
    public void setValue(int value)
    {
        this.value = value;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        xdrOut.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        value = xdrIn.getInt();
    }
}

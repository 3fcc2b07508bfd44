package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Speed of the interface.
 */
public class InterfaceSpeed
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // ---------------------------------------------------
    // Define the named constants for the enumeration.
    // ---------------------------------------------------
    /** Enumeration type value 'speedUnknown'. */
    public static final int SPEED_UNKNOWN = 1;
    /** Enumeration type value 'speed1Gig'. */
    public static final int SPEED_1GIG = 2;
    /** Enumeration type value 'speed2Gig'. */
    public static final int SPEED_2GIG = 3;
    /** Enumeration type value 'speed4Gig'. */
    public static final int SPEED_4GIG = 4;
    /** Enumeration type value 'speed10Gig'. */
    public static final int SPEED_10GIG = 5;
    /** Enumeration type value 'speed1DOT5Gig'. */
    public static final int SPEED_1_5GIG = 6;
    /** Enumeration type value 'speed3Gig'. */
    public static final int SPEED_3GIG = 7;
    /** Enumeration type value 'speed10Meg'. */
    public static final int SPEED_10MEG = 8;
    /** Enumeration type value 'speed100Meg'. */
    public static final int SPEED_100MEG = 9;
    /** Enumeration type value 'speed2PT5Gig'. */
    public static final int SPEED_2PT5_GIG = 10;
    /** Enumeration type value 'speed5Gig'. */
    public static final int SPEED_5GIG = 11;
    /** Enumeration type value 'speed20Gig'. */
    public static final int SPEED_20GIG = 12;
    /** Enumeration type value 'speed30Gig'. */
    public static final int SPEED_30GIG = 13;
    /** Enumeration type value 'speed60Gig'. */
    public static final int SPEED_60GIG = 14;
    /** Enumeration type value 'speed8Gig'. */
    public static final int SPEED_8GIG = 15;
    /** Enumeration type value 'speed6Gig'. */
    public static final int SPEED_6GIG = 16;
    /** Enumeration type value 'speed40Gig'. */
    public static final int SPEED_40GIG = 17;

    /** Construct a default object. */
    public InterfaceSpeed()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InterfaceSpeed(InterfaceSpeed original)
    {
        value = original.value;
    }

    /**
     * Constructor.
     * @param value enumeration value.
     */
    public InterfaceSpeed(int value)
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

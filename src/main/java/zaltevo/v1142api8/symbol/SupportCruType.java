/*
 * Wraps one int code giving the kind of a support component, with constants naming the known
 * kinds. The value travels on the XDR wire as a single bare int, with no length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *  The type of the SupportCRU.
 */


public class SupportCruType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Simple constructor.
     */
    public SupportCruType()
    {
    }

    /**
    * Copy constructor.
    */
    public SupportCruType(SupportCruType original)
    {
        value = original.value;
    }

    /**
    * Constructor with a parameter.
    */
    public SupportCruType(int initialValue)
    {
        value = initialValue;
    }

    public static final int SUPPORT_TYPE_UNKNOWN               =  0;
    public static final int SUPPORT_TYPE_POWER_FAN             =  1;
    public static final int SUPPORT_TYPE_BATTERY               =  2;
    public static final int SUPPORT_TYPE_FAN                   =  3;
    public static final int SUPPORT_TYPE_POWER_SUPPLY          =  4;


    /**
     * Defaults to 0, SUPPORT_TYPE_UNKNOWN; no path into this field checks it against the listed
     * constants, so any int is kept and re-encoded as is.
     */
    private int value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value=_x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Reads one int, the same width xdrEncode writes, keeping an enclosing decoder aligned.
        value = xdrs.getInt();
    }
}

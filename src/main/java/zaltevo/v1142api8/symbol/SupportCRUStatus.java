/*
 * Wraps one int state code for a support component, with constants naming the known codes. The
 * value is sent on the XDR wire as a single bare int, with no length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *  The SupportCRUStatus data structure represents the various internal
 *  states of a Support Component.
 */


public class SupportCRUStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Simple constructor.
     */
    public SupportCRUStatus()
    {
    }

    /**
    * Copy constructor.
    */
    public SupportCRUStatus(SupportCRUStatus original)
    {
        value = original.value;
    }

    /**
    * Constructor with a parameter.
    */
    public SupportCRUStatus(int initialValue)
    {
        value = initialValue;
    }

    public static final int SUPPORT_STAT_UNKNOWN               =  0;
    public static final int SUPPORT_STAT_OPTIMAL               =  1;
    public static final int SUPPORT_STAT_FAILED                =  2;
    public static final int SUPPORT_STAT_REMOVED               =  3;
    public static final int SUPPORT_STAT_NOINPUT               =  4;
    public static final int SUPPORT_STAT_INCORRECT_CONFIG      =  5;


    /**
     * Defaults to 0, SUPPORT_STAT_UNKNOWN; neither the setter, the int constructor nor xdrDecode
     * checks that the value is one of the listed constants.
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
        // Consumes exactly one int, matching xdrEncode, so a containing record's decoder stays
        // aligned on the next field.
        value = xdrs.getInt();
    }
}

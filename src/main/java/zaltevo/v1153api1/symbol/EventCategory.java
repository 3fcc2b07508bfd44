/*
 * Holds one int event category code and moves it as a single XDR integer, writing it in xdrEncode
 * and overwriting it from the stream in xdrDecode. The constants name codes 1 to 7, but the held
 * value is never checked against them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EventCategory implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    private int value;

    public final static int EVENT_CATEGORY_ERROR = 1;
    public final static int EVENT_CATEGORY_FAILURE = 2;
    public final static int EVENT_CATEGORY_COMMAND = 3;
    public final static int EVENT_CATEGORY_NOTIFICATION = 4;
    public final static int EVENT_CATEGORY_STATE_CHANGE = 5;
    public final static int EVENT_CATEGORY_HOST_ENTRY = 6;
    public final static int EVENT_CATEGORY_GENERAL = 7;

    /**
     * Leaves value at 0, which matches none of the category constants, so an unset or undecoded
     * instance holds no named category.
     */
    public EventCategory()
    {
        super();
    }

    public EventCategory(EventCategory original)
    {
        value = original.value;
    }

    public EventCategory(int initialValue)
    {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        value = xdrs.getInt();
    }

}

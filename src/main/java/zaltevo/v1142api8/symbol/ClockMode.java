/*
 * Wraps an int clock mode (unknown, wall clock, standard or UTC time), written to and read from an
 * XDR stream as one bare int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ClockMode implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    
    public static final int CLOCK_MODE_UNKNOWN = 0;
    public static final int CLOCK_MODE_WALL_CLOCK_TIME = 1;
    public static final int CLOCK_MODE_STANDARD_TIME = 2;
    public static final int CLOCK_MODE_UTC_TIME = 3;


    public ClockMode() {
    }

    
    public ClockMode(ClockMode original) {
        this.value = original.value;
        
    }
    
    public ClockMode(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Defaults to 0, CLOCK_MODE_UNKNOWN; setValue and xdrDecode store any int without checking it
     * against the four constants.
     */
    private int value;
    
    public int getValue() { 
        return this.value; 
    }
    
    public void setValue(int _x) { 
        this.value = _x; 
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        this.value = xdrs.getInt();
    }
}

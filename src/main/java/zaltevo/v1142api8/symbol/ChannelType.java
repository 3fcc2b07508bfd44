/*
 * Wraps the int channel type (host side, drive side or management) and writes it as a single bare
 * int with no length prefix, so its place in the stream is fixed by the enclosing struct.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    
    public static final int CHANNEL_TYPE_HOSTSIDE = 0;
    public static final int CHANNEL_TYPE_DRIVESIDE = 1;
    public static final int CHANNEL_TYPE_MANAGEMENT = 2;


    public ChannelType() {
    }

    
    public ChannelType(ChannelType original) {
        this.value = original.value;
        
    }
    
    public ChannelType(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Defaults to 0, which is CHANNEL_TYPE_HOSTSIDE; values outside 0 to 2 are accepted and passed
     * through unchecked.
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

/*
 * Wraps the int discriminant of ChannelPortParent, with constants 0 to 4 naming the unknown case
 * and the four parent kinds. It is written as a bare int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelPortParentType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    
    public static final int CHANNEL_PORT_PARENT_UNKNOWN = 0;
    public static final int CHANNEL_PORT_PARENT_ESM = 1;
    public static final int CHANNEL_PORT_PARENT_MINIHUB = 2;
    public static final int CHANNEL_PORT_PARENT_CONTROLLER = 3;
    public static final int CHANNEL_PORT_PARENT_HIC = 4;


    public ChannelPortParentType() {
    }

    
    public ChannelPortParentType(ChannelPortParentType original) {
        this.value = original.value;
        
    }
    
    public ChannelPortParentType(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Defaults to 0, CHANNEL_PORT_PARENT_UNKNOWN. Neither setValue nor xdrDecode checks the value
     * against the constants, so any int is kept and passed through.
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

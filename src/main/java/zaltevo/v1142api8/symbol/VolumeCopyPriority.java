/*
 * Wraps one int priority code for a volume copy and moves it across XDR streams as a single
 * four-byte integer, so xdrEncode and xdrDecode must be used in matching pairs.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopyPriority implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int VOLUME_COPY_PRIORITY_0 = 0x00;
    public static final int VOLUME_COPY_PRIORITY_1 = 0x01;
    public static final int VOLUME_COPY_PRIORITY_2 = 0x02;
    public static final int VOLUME_COPY_PRIORITY_3 = 0x03;
    public static final int VOLUME_COPY_PRIORITY_4 = 0x04;
    /**
     * Holds any int; neither the constructors nor setValue limit it to the named 0 to 4 codes, and
     * the no-argument constructor leaves it 0, which equals VOLUME_COPY_PRIORITY_0.
     */
    private int value;
    public VolumeCopyPriority()
    {
    }
    public VolumeCopyPriority( VolumeCopyPriority original ) // copy constructor
    {
        value = original.value;
    }
    public VolumeCopyPriority( int initialValue ) { value = initialValue; }
    public int getValue() { return value; }
    public void setValue( int _x ) { value = _x; }

// XDR Serialization
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError
    {
        xdrs.putInt( value );
    }

    public void xdrDecode( XDRInputStream xdrs ) throws RPCError
    {
        value = xdrs.getInt();
    }

}

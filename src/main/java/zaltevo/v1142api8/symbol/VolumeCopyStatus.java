/*
 * Wraps one int status code for a volume copy and writes or reads it as a single XDR integer, with
 * the named constants giving codes 1 through 5.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopyStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int COPY_IN_PROGRESS = 0x01;
    public static final int COPY_COMPLETE = 0x02;
    public static final int COPY_HALTED = 0x03;
    public static final int COPY_FAILED = 0x04;
    public static final int COPY_PENDING = 0x05;
    /**
     * Starts at 0 from the no-argument constructor, which matches none of the named statuses;
     * setValue and xdrDecode also accept any int as given.
     */
    private int value;
    public VolumeCopyStatus()
    {
    }
    public VolumeCopyStatus( VolumeCopyStatus original ) // copy constructor
    {
        value = original.value;
    }
    public VolumeCopyStatus( int initialValue ) { value = initialValue; }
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

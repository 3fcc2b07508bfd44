/*
 * Wraps a single int state code that is written and read as a bare XDR int, with no length prefix,
 * unlike the record types alongside it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupState implements XDRType, SYMbolAPIConstants
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupState()
    {
    }

    public VolumeGroupState( VolumeGroupState original )
    {
        value = original.value;
    }

    public VolumeGroupState( int _x )
    {
        value = _x;
    }

    private int value;

    public int getValue()
    {
        return (value);
    }

    public VolumeGroupState setValue( int _x )
    {
        value = _x;
        return (this);
    }

    /**
     * Neither the int constructor nor setValue checks the value against these codes, so any int is
     * accepted.
     */
    public static final int
            VG_CONTINGENT = 1,
            VG_EXPORTED = 2,
            VG_FORCED = 3,
            VG_COMPLETE = 4,
            VG_PARTIAL = 5,
            VG_INCOMPLETE = 6,
            VG_MISSING = 7;

    public void xdrEncode( XDROutputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // Exactly one int is written, so xdrDecode must consume exactly one int for the stream to
        // stay aligned.
        xdrs.putInt( value);
    }

    public void xdrDecode( XDRInputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        value = xdrs.getInt();
    }
}

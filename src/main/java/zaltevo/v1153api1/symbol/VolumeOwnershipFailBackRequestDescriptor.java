/*
 * Holds two request flags, ignoreConnectivity and bothControllers, and moves them over XDR as two
 * booleans in that order inside a length-prefixed body. Both fields default to false on a new
 * instance.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeOwnershipFailBackRequestDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private boolean ignoreConnectivity;
    private boolean bothControllers;

    public VolumeOwnershipFailBackRequestDescriptor( )
    {
    }

    /**
     * Both fields are primitives, so the copy does not share state with the original.
     */
    public VolumeOwnershipFailBackRequestDescriptor(VolumeOwnershipFailBackRequestDescriptor orig)
    {
                ignoreConnectivity = orig.ignoreConnectivity;
                bothControllers = orig.bothControllers;
    }

    public boolean getIgnoreConnectivity( )
    {
        return ignoreConnectivity;
    }

    public VolumeOwnershipFailBackRequestDescriptor setIgnoreConnectivity(boolean _x)
    {
        this.ignoreConnectivity = _x;
        return this;
    }

    public boolean getBothControllers( )
    {
        return bothControllers;
    }

    public VolumeOwnershipFailBackRequestDescriptor setBothControllers(boolean _x)
    {
        this.bothControllers = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The value from prepareLength goes back to setLength after both flags are written. That
        // frames the body with the length xdrDecode reads first.
        int _base = xdrs.prepareLength( );

        xdrs.putBoolean(ignoreConnectivity);
        xdrs.putBoolean(bothControllers);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The flags are read in write order, each only while the body has bytes left. If the body
        // holds only ignoreConnectivity, bothControllers keeps its previous value. Extra trailing
        // bytes are skipped.
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        if (xdrs.getPosition( ) < _last)
            ignoreConnectivity = xdrs.getBoolean( );
        if (xdrs.getPosition( ) < _last)
            bothControllers = xdrs.getBoolean( );


        xdrs.skip(_last - xdrs.getPosition( ));
    }

}

/*
 * Holds two flags, enable and parityValidationEnable, and writes them as two XDR booleans in that
 * order inside a length-prefixed body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeMediaScanParams implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private boolean enable;
    private boolean parityValidationEnable;

    public VolumeMediaScanParams( )
    {
    }

    /**
     * Both fields are primitives, so the copy is independent of the original.
     */
    public VolumeMediaScanParams(VolumeMediaScanParams orig)
    {
                enable = orig.enable;
                parityValidationEnable = orig.parityValidationEnable;
    }

    public boolean getEnable( )
    {
        return enable;
    }

    public VolumeMediaScanParams setEnable(boolean _x)
    {
        this.enable = _x;
        return this;
    }

    public boolean getParityValidationEnable( )
    {
        return parityValidationEnable;
    }

    public VolumeMediaScanParams setParityValidationEnable(boolean _x)
    {
        this.parityValidationEnable = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength( );

        // This write order must match the read order in xdrDecode.
        xdrs.putBoolean(enable);
        xdrs.putBoolean(parityValidationEnable);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // A body that ends after enable leaves parityValidationEnable unchanged. Any bytes past
        // the two flags are skipped, so the stream ends up just after this structure.
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        if (xdrs.getPosition( ) < _last)
            enable = xdrs.getBoolean( );
        if (xdrs.getPosition( ) < _last)
            parityValidationEnable = xdrs.getBoolean( );


        xdrs.skip(_last - xdrs.getPosition( ));
    }

}

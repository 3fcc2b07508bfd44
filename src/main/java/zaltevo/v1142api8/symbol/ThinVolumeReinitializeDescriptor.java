/*
 * Joins the reference of the thin volume to reinitialize with the parameters for that
 * reinitialization, and serializes them in that order as one length-prefixed XDR block. Decoding
 * reads each member only while the block has bytes left and then skips the remainder, so unknown
 * trailing data is passed over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeReinitializeDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeReinitializeDescriptor() {
    }

    /**
     * Copies references only; the copy and the original share the same thinVol and initParams
     * objects.
     */
    public ThinVolumeReinitializeDescriptor(ThinVolumeReinitializeDescriptor original) {
        thinVol = original.thinVol;
        initParams = original.initParams;
    }

    private ThinVolumeRef thinVol = new ThinVolumeRef();

    public ThinVolumeRef getThinVol() {
        return thinVol;
    }

    public void setThinVol(ThinVolumeRef _x) {
        this.thinVol = _x;
    }

    private ThinVolumeReinitializeParams initParams = new ThinVolumeReinitializeParams();

    public ThinVolumeReinitializeParams getInitParams() {
        return initParams;
    }

    public void setInitParams(ThinVolumeReinitializeParams _x) {
        this.initParams = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        thinVol.xdrEncode(xdrs);
        initParams.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The guards compare against this end position, so a block holding only the volume
        // reference leaves initParams at its defaults.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            thinVol.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            initParams.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ThinVolumeReinitializeDescriptor.java

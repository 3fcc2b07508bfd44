package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure describes the parameters associated with the
 * request to enable or disable the high resolution statistics
 * collection.
 */
public class HighResolutionRequestDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HighResolutionRequestDescriptor() {}

    public HighResolutionRequestDescriptor(final HighResolutionRequestDescriptor that) {
        enable = that.enable;
    }

    private boolean enable;

    /**
     * This parameter indicates if high resolution statistics collection
     * should be enabled (TRUE) or disabled (FALSE).
     */
    public boolean getEnable() {
        return enable;
    }

    public HighResolutionRequestDescriptor setEnable(final boolean _x) {
        enable = _x;
        return this;
    }

    /**
     * Encode XDR data.
     *
     * @param xdrs The XDR stream to write.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        final int _base = xdrs.prepareLength();
        xdrs.putBoolean(enable);
        xdrs.setLength(_base);
    }

    /**
     * Decode XDR data.
     *
     * @param xdrs The XDR stream to read.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) enable = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
}

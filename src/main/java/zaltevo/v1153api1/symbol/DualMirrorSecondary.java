package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A volume role is secondary when data is mirrored from the corresponding primary volume for write operations made to the primary role.
 */
public class DualMirrorSecondary implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DualMirrorSecondary() {}

    public DualMirrorSecondary(
        DualMirrorSecondary original)
    {
        mirrorVolume = original.mirrorVolume;
    }

    /**
     * @xdrdefault new MirrorProxyRef()
     */
    private MirrorProxyRef mirrorVolume = new MirrorProxyRef();

    /**
     * Type definition for mirror volume reference.
     */
    public MirrorProxyRef getMirrorVolume() { return mirrorVolume; }
    public DualMirrorSecondary setMirrorVolume(MirrorProxyRef _x) { mirrorVolume = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        mirrorVolume.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) mirrorVolume.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}

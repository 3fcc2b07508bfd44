/*
 * Carries one MirrorProxyRef for a mirror volume as a length-prefixed XDR record. Encoding wraps
 * the reference in a length; decoding reads it only if the record is non-empty, then skips any
 * bytes left in the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorUnsynchronized implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorUnsynchronized()
	{
	}

	/**
	 * Shares the source's MirrorProxyRef object rather than building a new one.
	 */
	public MirrorUnsynchronized(MirrorUnsynchronized old) {

		mirrorVolume = old.mirrorVolume;

	}


    public MirrorProxyRef getMirrorVolume() {
        return mirrorVolume;
    }


    public MirrorUnsynchronized setMirrorVolume(MirrorProxyRef _x) {
        mirrorVolume = _x;
        return this;
    }
    private MirrorProxyRef mirrorVolume = new MirrorProxyRef();


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


            mirrorVolume.xdrEncode(xdrs);

        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();

        // A length of zero leaves the default MirrorProxyRef that was created at construction.
        if (xdrs.getPosition() < _last)
        {
            mirrorVolume.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}

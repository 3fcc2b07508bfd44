/*
 * Holds an array of MirrorProxyRef values and encodes it as a length-prefixed XDR record
 * containing a count and then each reference in order. Decoding builds a fresh array of new
 * MirrorProxyRef objects and skips any bytes left in the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorVolumeList implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorVolumeList()
	{
	}

	public MirrorVolumeList(MirrorVolumeList old) {

		mirrorVolume = old.mirrorVolume;

	}


    public MirrorProxyRef[] getMirrorVolume() {
        return mirrorVolume;
    }


    public MirrorVolumeList setMirrorVolume(MirrorProxyRef[] _x) {
        mirrorVolume = _x;
        return this;
    }
    private MirrorProxyRef[] mirrorVolume;


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


        // A null array is encoded as a count of zero and so decodes as an empty array.
        int _cnt = (mirrorVolume == null) ? 0 : mirrorVolume.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            mirrorVolume[_i].xdrEncode(xdrs);

        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // The count must not be negative and must not exceed the bytes remaining in the
            // record: with 8 bytes left, a count of 9 throws IllegalArgumentException before
            // allocation.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid element count: " + _cnt);
            mirrorVolume = new MirrorProxyRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
	        {
	          	mirrorVolume[_i] = new MirrorProxyRef();
            	mirrorVolume[_i].xdrDecode(xdrs);
            }
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}

/*
 * Holds one MirrorProxyRef and frames it as a length-prefixed XDR struct. Encoding writes the
 * reference between prepareLength and setLength; decoding reads it only if the frame has bytes
 * left, then skips to the frame's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DualMirrorPrimary implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;

	public DualMirrorPrimary()
	{
	}

	public DualMirrorPrimary(final DualMirrorPrimary o)
	{
		this.mirrorVolume = o.mirrorVolume;
	}

	private MirrorProxyRef	mirrorVolume		= new MirrorProxyRef();

	public MirrorProxyRef getMirrorVolume()
	{
		return mirrorVolume;
	}

	public void setMirrorVolume(final MirrorProxyRef mirrorVolume)
	{
		this.mirrorVolume = mirrorVolume;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		mirrorVolume.xdrEncode(_out);

		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		int _max = _in.getInt() + _in.getPosition();

		if (_in.getPosition() < _max) {
			// A zero-length frame leaves mirrorVolume at its prior value, which is a fresh
			// MirrorProxyRef for a new object.
			mirrorVolume.xdrDecode(_in);
		}
		_in.skip(_max - _in.getPosition());
	}
}

package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * MirrorVolumeList structure
 */
public class MirrorVolumeList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// References to the mirrored volume components.
	private MirrorProxyRef[] mirrorVolume;
	public MirrorProxyRef[] getMirrorVolume() { return mirrorVolume; }
	public void setMirrorVolume(MirrorProxyRef[] newValue) { mirrorVolume = newValue; }

	// BEGINNING OF RPC METHODS

	public MirrorVolumeList()
	{
		// Nothing
	}

	public MirrorVolumeList(MirrorVolumeList original)
	{
		mirrorVolume = original.mirrorVolume;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		int length;
		length = (mirrorVolume == null) ? 0 : mirrorVolume.length;
		xdrs.putInt(length);
		for (int i = 0; i < length; i++)
			mirrorVolume[i].xdrEncode(xdrs);

		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < last)
		{
			int length = checkLength(xdrs.getInt(), last - xdrs.getPosition());
			mirrorVolume = new MirrorProxyRef[length];
			for (int i = 0; i < length; i++)
			{
				mirrorVolume[i] = new MirrorProxyRef();
				mirrorVolume[i].xdrDecode(xdrs);
			}
		}

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}

	// each XDR-encoded element occupies at least 4 bytes of the remaining structure data
	private static int checkLength(int length, int remaining)
	{
		if (length < 0 || length > remaining / 4)
			throw new IllegalArgumentException("array length " + length + " exceeds structure data");
		return length;
	}
}

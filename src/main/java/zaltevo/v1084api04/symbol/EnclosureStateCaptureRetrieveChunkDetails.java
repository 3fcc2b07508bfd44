/*
 * Carries a tray reference and a variable-length opaque byte block in a length-framed XDR struct,
 * with the tray first. Decoding reads each field only while bytes remain in the frame, then skips
 * the rest.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EnclosureStateCaptureRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;

	public EnclosureStateCaptureRetrieveChunkDetails()
	{
	}

	public EnclosureStateCaptureRetrieveChunkDetails(final EnclosureStateCaptureRetrieveChunkDetails o)
	{
		this.trayRef = o.trayRef;
		this.blockData = o.blockData;
	}

	private TrayRef	trayRef				= new TrayRef();

	public TrayRef getTrayRef()
	{
		return trayRef;
	}

	public void setTrayRef(final TrayRef trayRef)
	{
		this.trayRef = trayRef;
	}

	/**
	 * The getter and setter hand over this array itself, so a caller's changes to it show up in
	 * the object.
	 */
	private byte[]	blockData;

	public byte[] getBlockData()
	{
		return blockData;
	}

	public void setBlockData(final byte[] blockData)
	{
		this.blockData = blockData;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		trayRef.xdrEncode(_out);
		_out.putVariableOpaque(blockData);

		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		int _max = _in.getInt() + _in.getPosition();

		if (_in.getPosition() < _max) {
			trayRef.xdrDecode(_in);
		}
		if (_in.getPosition() < _max) {
			// Replaces blockData with the array returned by the stream; when the frame ends first,
			// the old array is kept.
			blockData = _in.getVariableOpaque();
		}
		_in.skip(_max - _in.getPosition());
	}
}

/*
 * Pairs a tag and a chunk number with a controller reference. It encodes them as a length-framed
 * XDR block in the order tag, chunk number, controller reference, and decodes them in that same
 * order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DdcExtent implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DdcExtent()
	{
	}

	/**
	 * Copies references, so the tag and the controller reference objects end up shared between the
	 * two instances.
	 */
	public DdcExtent(DdcExtent o)
	{
		ddcTag = o.ddcTag;
		chunkNumber = o.chunkNumber;
		controllerRef = o.controllerRef;
	}

	private DdcTag ddcTag = new DdcTag();
	private int chunkNumber;

	/**
	 * the tag
	 */
	public DdcTag getDdcTag()
	{
		return ddcTag;
	}

	/**
	 * the tag
	 */
	public void setDdcTag(DdcTag ddcTag)
	{
		this.ddcTag = ddcTag;
	}

	public int getChunkNumber()
	{
		return chunkNumber;
	}

	public void setChunkNumber(int chunkNumber)
	{
		this.chunkNumber = chunkNumber;
	}

	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef()
	{
		return controllerRef;
	}

	public void setControllerRef(ControllerRef controllerRef)
	{
		this.controllerRef = controllerRef;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		// The field order between prepareLength and setLength is the wire order that xdrDecode's
		// guarded reads expect.
		int lengthStart = os.prepareLength();
		ddcTag.xdrEncode(os);
		os.putInt(chunkNumber);
		controllerRef.xdrEncode(os);
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		// endPos is the frame length added to the position after the length word, which bounds
		// every read that follows.
		int endPos = is.getInt() + is.getPosition();
		// A frame that ends early leaves the remaining fields untouched.
		if (is.getPosition() < endPos)
		{
			ddcTag.xdrDecode(is);
		}
		if (is.getPosition() < endPos)
		{
			chunkNumber = is.getInt();
		}
		if (is.getPosition() < endPos)
		{
			controllerRef.xdrDecode(is);
		}
		// Skipping to endPos passes over trailing data that this class does not read.
		is.skip(endPos - is.getPosition());
	}

}

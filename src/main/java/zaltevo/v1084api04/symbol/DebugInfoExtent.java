package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DebugInfoExtent implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DebugInfoExtent()
	{
	}

	public DebugInfoExtent(DebugInfoExtent o)
	{
		controller = o.controller;
		handle = o.handle;
		chunkNumber = o.chunkNumber;
	}

	private ControllerRef controller = new ControllerRef();

	/**
	 * The controller to obtain the extent from
	 */
	public ControllerRef getController()
	{
		return controller;
	}

	/**
	 * The controller to obtain the extent from
	 */
	public void setController(ControllerRef controller)
	{
		this.controller = controller;
	}

	private DebugInfoHandle handle = new DebugInfoHandle();
	private int chunkNumber;

	/**
	 * Handle for the BLOB to get an extent of.
	 */
	public DebugInfoHandle getHandle()
	{
		return handle;
	}

	/**
	 * Handle for the BLOB to get an extent of.
	 */
	public void setHandle(DebugInfoHandle handle)
	{
		this.handle = handle;
	}

	/**
	 * Chunk to retrieve an extent for.
	 */
	public int getChunkNumber()
	{
		return chunkNumber;
	}

	/**
	 * Chunk to retrieve an extent for.
	 */
	public void setChunkNumber(int chunkNumber)
	{
		this.chunkNumber = chunkNumber;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		int lengthStart = os.prepareLength();
		controller.xdrEncode(os);
		handle.xdrEncode(os);
		os.putInt(chunkNumber);
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		int endPos = is.getInt() + is.getPosition();
		if (is.getPosition() < endPos)
		{
			controller.xdrDecode(is);
		}
		if (is.getPosition() < endPos)
		{
			handle.xdrDecode(is);
		}
		if (is.getPosition() < endPos)
		{
			chunkNumber = is.getInt();
		}
		is.skip(endPos - is.getPosition());
	}

}

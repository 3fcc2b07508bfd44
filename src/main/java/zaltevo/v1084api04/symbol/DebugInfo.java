package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DebugInfo implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DebugInfo()
	{
	}

	public DebugInfo(DebugInfo o)
	{
		handle = o.handle;
		numberOfChunks = o.numberOfChunks;
		debugChunkData = o.debugChunkData;
	}

	private DebugInfoHandle handle = new DebugInfoHandle();
	private int numberOfChunks;
	private String debugChunkData;

	/**
	 * Handle used for accessing the remainder of the chunks for this blob
	 */
	public DebugInfoHandle getHandle()
	{
		return handle;
	}

	/**
	 * Handle used for accessing the remainder of the chunks for this blob
	 */
	public void setHandle(DebugInfoHandle handle)
	{
		this.handle = handle;
	}

	/**
	 * Specifies the total number of chunks for this blob.
	 */
	public int getNumberOfChunks()
	{
		return numberOfChunks;
	}

	/**
	 * Specifies the total number of chunks for this blob.
	 */
	public void setNumberOfChunks(int numberOfChunks)
	{
		this.numberOfChunks = numberOfChunks;
	}

	/**
	 * A chunk of the 'debug' blob from the controller.
	 */
	public String getDebugChunkData()
	{
		return debugChunkData;
	}

	/**
	 * A chunk of the 'debug' blob from the controller.
	 */
	public void setDebugChunkData(String debugChunkData)
	{
		this.debugChunkData = debugChunkData;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		int lengthStart = os.prepareLength();
		handle.xdrEncode(os);
		os.putInt(numberOfChunks);
		os.putString(debugChunkData,5767168);
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		int endPos = is.getInt() + is.getPosition();
		if (is.getPosition() < endPos)
		{
			handle.xdrDecode(is);
		}
		if (is.getPosition() < endPos)
		{
			numberOfChunks = is.getInt();
		}
		if (is.getPosition() < endPos)
		{
			debugChunkData = is.getString(5767168);
		}
		is.skip(endPos - is.getPosition());
	}

}

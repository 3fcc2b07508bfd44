/*
 * Holds one piece of log data and a flag marking it as the last piece, framed as a length-prefixed
 * XDR block. The byte payload is written and read with a size cap of 131072.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DdcLogData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DdcLogData()
	{
	}

	/**
	 * Shares the logData array with o rather than copying its contents.
	 */
	public DdcLogData(DdcLogData o)
	{
		lastChunk = o.lastChunk;
		logData = o.logData;
	}

	private boolean lastChunk;
	private byte[] logData;

	public boolean getLastChunk()
	{
		return lastChunk;
	}

	public void setLastChunk(boolean lastChunk)
	{
		this.lastChunk = lastChunk;
	}

	public byte[] getLogData()
	{
		return logData;
	}

	public void setLogData(byte[] logData)
	{
		this.logData = logData;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		int lengthStart = os.prepareLength();
		os.putBoolean(lastChunk);
		// The 131072 cap passed here must stay equal to the one used in xdrDecode, so that encoded
		// data can always be decoded.
		os.putVariableOpaque(logData,131072);
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		// If the frame holds only the boolean, logData keeps its previous value, which is null on
		// a new instance.
		int endPos = is.getInt() + is.getPosition();
		if (is.getPosition() < endPos)
		{
			lastChunk = is.getBoolean();
		}
		if (is.getPosition() < endPos)
		{
			logData = is.getVariableOpaque(131072);
		}
		is.skip(endPos - is.getPosition());
	}

}

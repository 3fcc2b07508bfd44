/*
 * Pairs a return code with log data that is present only when the code's value is 1. Encoding
 * writes the code and then, for that value alone, the payload, all inside one length frame.
 * Decoding reads the code first and uses it to decide whether a payload follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DdcLogDataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DdcLogDataReturned()
	{
	}

	/**
	 * Shares the ReturnCode and DdcLogData objects with o.
	 */
	public DdcLogDataReturned(DdcLogDataReturned o)
	{
		returnCode = o.returnCode;
		ddcLogData = o.ddcLogData;
	}

	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(ReturnCode returnCode)
	{
		this.returnCode = returnCode;
	}

	private DdcLogData ddcLogData = new DdcLogData();

	public DdcLogData getDdcLogData()
	{
		return ddcLogData;
	}

	public void setDdcLogData(DdcLogData ddcLogData)
	{
		this.ddcLogData = ddcLogData;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		int lengthStart = os.prepareLength();
		returnCode.xdrEncode(os);
		// Only value 1 adds the payload; every other code produces a frame that holds just the
		// return code.
		switch (returnCode.getValue())
		{
			case 1:
			{
				ddcLogData.xdrEncode(os);
				break;
			}
			default:
			{
			}
		}
		os.setLength(lengthStart);
	}

	@Override
	public void xdrDecode(XDRInputStream is)
		throws RPCError
	{
		int endPos = is.getInt() + is.getPosition();
		// The return code is read without the endPos guard used for other fields, so every frame
		// must contain it.
		returnCode.xdrDecode(is);
		// A value other than 1 leaves ddcLogData as it was, so a reused instance keeps its old
		// data.
		switch (returnCode.getValue())
		{
			case 1:
			{
				ddcLogData.xdrDecode(is);
				break;
			}
			default:
			{
			}
		}
		// Skipping to endPos also passes over bytes that follow an unread payload for codes other
		// than 1.
		is.skip(endPos - is.getPosition());
	}

}

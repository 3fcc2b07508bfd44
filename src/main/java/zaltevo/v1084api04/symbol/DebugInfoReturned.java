/*
 * Pairs a return code with debug info that is sent only when the code's value is 1. Both
 * directions handle the return code first and branch on its value, all inside a single length
 * frame.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DebugInfoReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DebugInfoReturned()
	{
	}

	/**
	 * Copies references, so the ReturnCode and DebugInfo objects are shared with o.
	 */
	public DebugInfoReturned(DebugInfoReturned o)
	{
		returnCode = o.returnCode;
		debugInfo = o.debugInfo;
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

	private DebugInfo debugInfo = new DebugInfo();

	public DebugInfo getDebugInfo()
	{
		return debugInfo;
	}

	public void setDebugInfo(DebugInfo debugInfo)
	{
		this.debugInfo = debugInfo;
	}

	@Override
	public void xdrEncode(XDROutputStream os)
		throws RPCError
	{
		int lengthStart = os.prepareLength();
		returnCode.xdrEncode(os);
		// Only value 1 writes debugInfo; any other code yields a frame that holds just the return
		// code.
		switch (returnCode.getValue())
		{
			case 1:
			{
				debugInfo.xdrEncode(os);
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
		// The code is read unconditionally because the branch below needs its value to decide what
		// comes next.
		returnCode.xdrDecode(is);
		// For codes other than 1, debugInfo is not touched and keeps its previous contents.
		switch (returnCode.getValue())
		{
			case 1:
			{
				debugInfo.xdrDecode(is);
				break;
			}
			default:
			{
			}
		}
		// Skipping aligns the stream to endPos whether or not a payload was read.
		is.skip(endPos - is.getPosition());
	}

}

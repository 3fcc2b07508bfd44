/*
 * Carries an RPC result made of a return code and, only when that code's value is 1, an array of
 * LongLivedOperation entries. Encoding brackets the body between prepareLength and setLength.
 * Decoding reads a leading int as the body size, which lets it skip any bytes it did not consume.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LongLivedOpsProgressReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	public LongLivedOpsProgressReturn()
	{
	}


	/**
	 * Copies references only, so both objects share the same ReturnCode and array.
	 */
	public LongLivedOpsProgressReturn( LongLivedOpsProgressReturn original )
	{
		returnCode = original.returnCode;
		longLivedOpsProgress = original.longLivedOpsProgress;
	}


	private ReturnCode returnCode = new ReturnCode();
	private LongLivedOperation[] longLivedOpsProgress;

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode( ReturnCode returnCode )
	{
		this.returnCode = returnCode;
	}

	public LongLivedOperation[] getLongLivedOpsProgress()
	{
		return longLivedOpsProgress;
	}

	public void setLongLivedOpsProgress( LongLivedOperation[] longLivedOpsProgress )
	{
		this.longLivedOpsProgress = longLivedOpsProgress;
	}


	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();
	
		returnCode.xdrEncode(xdrs);
		// Any value other than 1 writes nothing after the return code.
		switch(returnCode.getValue()) {
			case 1:
			{
				// A null array is sent as count 0, so it decodes back as an empty array rather
				// than null.
				int count = (longLivedOpsProgress == null) ? 0 : longLivedOpsProgress.length;
				xdrs.putInt(count);
				for( int i = 0; i < count; ++i )
					longLivedOpsProgress[i].xdrEncode(xdrs);
				break;
			}
		}
		xdrs.setLength(base);
	}


	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// End offset of this body, used below to skip unread trailing bytes.
		int last = xdrs.getInt() + xdrs.getPosition();
	
		returnCode.xdrDecode(xdrs);
		switch(returnCode.getValue()) {
			case 1:
			{
				int count = xdrs.getInt();
				longLivedOpsProgress = new LongLivedOperation[count];
				for( int i = 0; i < count; ++i )
				{
					longLivedOpsProgress[i] = new LongLivedOperation();
					longLivedOpsProgress[i].xdrDecode(xdrs);
				}
				break;
			}
		}
		xdrs.skip(last - xdrs.getPosition());
	}

}

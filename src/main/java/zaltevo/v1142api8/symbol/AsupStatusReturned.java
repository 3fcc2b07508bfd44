/*
 * Pairs a return code with an AsupStatus payload that is sent only when the code's value is 1.
 * Both encoding and decoding branch on the return code, so it is written or read before the
 * payload.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsupStatusReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public AsupStatusReturned()
	{
	}

	/**
	 * Shares the return code and status objects with the original rather than copying them, so a
	 * change to one shows in the other.
	 */
	public AsupStatusReturned(AsupStatusReturned original)
	{
		returnCode = original.returnCode;
		asupStatus = original.asupStatus;
	}

	private ReturnCode returnCode = new ReturnCode();

	@Override
    public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x)
	{
		returnCode = _x;
	}

	private AsupStatus asupStatus = new AsupStatus();

	public AsupStatus getAsupStatus()
	{
		return asupStatus;
	}

	public void setAsupStatus(AsupStatus _x)
	{
		asupStatus = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	    throws RPCError
	{
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
			asupStatus.xdrEncode(xdrs);
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
	{
		int _length = xdrs.getInt();
		int _last = _length + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
			asupStatus.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		// Unlike the field-by-field records, this decode has no position checks. The skip still
		// discards anything left in the length-prefixed record, such as a payload that arrived
		// with a code other than 1.
		xdrs.skip(_last - xdrs.getPosition());
	}
}

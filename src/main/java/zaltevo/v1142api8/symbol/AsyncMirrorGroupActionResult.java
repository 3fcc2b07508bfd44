/*
 * Carries an operation's return code and, only when that code's value is 665, a list of member
 * references to be deleted; every other code sends just the code. The return code is written and
 * read first because both directions choose the payload from its value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupActionResult implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public AsyncMirrorGroupActionResult()
	{
	}

	/**
	 * Shallow copy: the return code and the member list object are shared with the original.
	 */
	public AsyncMirrorGroupActionResult(AsyncMirrorGroupActionResult original)
	{
		returnCode = original.returnCode;
		membersRequiringDeletion = original.membersRequiringDeletion;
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

	private AsyncMirrorGroupMemberRefList membersRequiringDeletion = new AsyncMirrorGroupMemberRefList();

	public AsyncMirrorGroupMemberRefList getMembersRequiringDeletion()
	{
		return membersRequiringDeletion;
	}

	public void setMembersRequiringDeletion(AsyncMirrorGroupMemberRefList _x)
	{
		membersRequiringDeletion = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	    throws RPCError
	{
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue()) {
		case 665:
			membersRequiringDeletion.xdrEncode(xdrs);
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
		// A decoded code other than 665 leaves membersRequiringDeletion as it was, so a reused
		// object can still show a list from an earlier decode.
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
		case 665:
			membersRequiringDeletion.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}

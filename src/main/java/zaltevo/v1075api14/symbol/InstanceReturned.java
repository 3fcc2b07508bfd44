/*
 * Encodes and decodes a return code followed by a reference that is present only when the code's
 * value is 1. The return code is read without a bounds check, so it must always be in the record.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class InstanceReturned
	implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InstanceReturned()
	{
	}

	public InstanceReturned(InstanceReturned obj)
	{
		returnCode = obj.returnCode;
		ref = obj.ref;
	}

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(ReturnCode returnCode)
	{
		this.returnCode = returnCode;
	}

	public SYMbolRef getRef()
	{
		return ref;
	}

	public void setRef(SYMbolRef ref)
	{
		this.ref = ref;
	}

	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		returnCode.xdrEncode(os_);
		switch (returnCode.getValue())
		{
		case 1:
			ref.xdrEncode(os_);
			break;

		default:
			break;
		}

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		int length_ = is_.getInt() + is_.getPosition();

		// The reference is read only when the value is 1; for any other value ref keeps whatever
		// it held before, so a reused instance can carry a stale reference.
		returnCode.xdrDecode(is_);
		switch (returnCode.getValue())
		{
		case 1:
			ref.xdrDecode(is_);
			break;

		default:
			break;
		}

		is_.skip(length_ - is_.getPosition());
	}

	private ReturnCode returnCode = new ReturnCode();
	private SYMbolRef ref = new SYMbolRef();
}

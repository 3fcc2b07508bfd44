/*
 * Carries a return code and, only when that code's value is 1, a SystemAttributeDefaults body, all
 * inside a length-prefixed XDR record. xdrEncode writes the code and then switches on its value to
 * decide whether the body follows. xdrDecode makes the same choice, so both sides must agree on
 * which value carries the body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SystemAttributeDefaultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	SystemAttributeDefaultsReturned()
	{
	}

	/**
	 * Copies references only, so the copy and the original share the same ReturnCode and
	 * SystemAttributeDefaults objects.
	 */
	public
	SystemAttributeDefaultsReturned(SystemAttributeDefaultsReturned other)
	{
		this.returnCode = other.returnCode;
		this.defaults = other.defaults;
	}

	private ReturnCode returnCode = new ReturnCode();

	public ReturnCode
	getReturnCode()
	{
		return returnCode;
	}

	public void
	setReturnCode(ReturnCode returnCode)
	{
		this.returnCode = returnCode;
	}

	private SystemAttributeDefaults defaults = new SystemAttributeDefaults();

	public SystemAttributeDefaults
	getDefaults()
	{
		return defaults;
	}

	public void
	setDefaults(SystemAttributeDefaults defaults)
	{
		this.defaults = defaults;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		returnCode.xdrEncode(os);
		switch (returnCode.getValue()) {
		case 1:
			defaults.xdrEncode(os);
			break;
		default:
			break;
		}
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		// The leading int is the body's byte count; adding the position after reading it gives the
		// offset where this record ends.
		int _end_ = os.getInt() + os.getPosition();
		returnCode.xdrDecode(os);
		switch (returnCode.getValue()) {
		case 1:
			defaults.xdrDecode(os);
			break;
		default:
			break;
		}
		// Skips whatever the branch left unread, such as the whole tail when the code is not 1, so
		// the next record starts at the right offset.
		os.skip(_end_ - os.getPosition());
	}
}

/*
 * Wraps an int code-module selector with named constants 0 through 7 and encodes it as one bare
 * XDR int without a length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CodeModule implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public static final int CODE_MODULE_UNSPECIFIED = 0;
	public static final int CODE_MODULE_RAID = 1;
	public static final int CODE_MODULE_HYPERVISOR = 2;
	public static final int CODE_MODULE_MANAGEMENT = 3;
	public static final int CODE_MODULE_IOM = 4;
	public static final int CODE_MODULE_NVSRAM = 5;
	public static final int CODE_MODULE_BUNDLE = 6;
	public static final int CODE_MODULE_BUNDLE_DISPLAY = 7;
	
	/**
	 * Defaults to 0, CODE_MODULE_UNSPECIFIED. Nothing checks it against the constants, so decoded
	 * values outside 0 to 7 are kept as they are.
	 */
	private int value;

	public CodeModule()
	{
	}
	
	public CodeModule(CodeModule original)
    {
        this.value = original.value;
    }
	
	public CodeModule(int initialValue)
	{
		value = initialValue;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int _x)
	{
		value = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		_xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		// Consumes one XDR int, four bytes under the XDR standard. There is nothing to skip
		// because no frame is written.
		value =  _xdrs.getInt();
	}
}

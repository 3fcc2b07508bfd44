/*
 * Wraps an int command-protocol code, with constants for unknown, SCSI and NVMe, and encodes it as
 * a bare XDR int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CommandProtocol implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public static final int COMMAND_PROTOCOL_UNKNOWN = 0;
	public static final int COMMAND_PROTOCOL_SCSI = 1;
	public static final int COMMAND_PROTOCOL_NVME = 2;
	
	/**
	 * Defaults to 0, COMMAND_PROTOCOL_UNKNOWN, and other ints are stored unchecked.
	 * CommandProtocolProperties compares this value against COMMAND_PROTOCOL_NVME to decide
	 * whether NVMe properties follow.
	 */
	private int value;

	public CommandProtocol()
	{
	}
	
	public CommandProtocol(CommandProtocol original)
    {
        this.value = original.value;
    }
	
	public CommandProtocol(int initialValue)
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
		value =  _xdrs.getInt();
	}
}

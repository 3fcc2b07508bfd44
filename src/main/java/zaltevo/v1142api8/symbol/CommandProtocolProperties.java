/*
 * Pairs a command protocol with NVMe-specific properties and frames them for XDR, writing the NVMe
 * block only when the protocol is NVMe. Decoding reads the protocol first, branches on it the same
 * way, then skips to the end of the frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CommandProtocolProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public CommandProtocolProperties()
	{
	}
	
	/**
	 * Shallow copy: the protocol and NVMe properties objects are shared with the original.
	 */
	public CommandProtocolProperties(CommandProtocolProperties original)
    {
        this.commandProtocol = original.commandProtocol;
        this.nvmeProperties = original.nvmeProperties;
    }
	
	private CommandProtocol commandProtocol = new CommandProtocol();

	public CommandProtocol getCommandProtocol()
	{
		return commandProtocol;
	}

	public void setCommandProtocol(CommandProtocol _x)
	{
		commandProtocol = _x;
	}
	
	private NVMeCommandProtocolProperties nvmeProperties = new NVMeCommandProtocolProperties();

	public NVMeCommandProtocolProperties getNvmeProperties()
	{
		return nvmeProperties;
	}

	public void setNvmeProperties(NVMeCommandProtocolProperties _x)
	{
		nvmeProperties = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();
		commandProtocol.xdrEncode(_xdrs);
		switch (commandProtocol.getValue())
		{
			// Only COMMAND_PROTOCOL_NVME (2) adds nvmeProperties. Frames for SCSI (1) and unknown
			// (0) hold just the protocol int, and the nvmeProperties field is not written.
			case CommandProtocol.COMMAND_PROTOCOL_NVME: 
		        nvmeProperties.xdrEncode(_xdrs);
				break;
			default:
				break;
		}
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _len = _xdrs.getInt();
		int _last = _len + _xdrs.getPosition();

		commandProtocol.xdrDecode(_xdrs);
		switch (commandProtocol.getValue())
		{
			case CommandProtocol.COMMAND_PROTOCOL_NVME: 
		        nvmeProperties.xdrDecode(_xdrs);
				break;
			default:
				break;
		}
		// After a non-NVMe decode, nvmeProperties keeps whatever it held before.
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}

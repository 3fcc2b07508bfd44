package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * NVMeCommandProtocolProperties structure
 */
public class NVMeCommandProtocolProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private CommandSetType commandSet = new CommandSetType();
	public CommandSetType getCommandSet() { return commandSet; }
	public void setCommandSet(CommandSetType newValue) { commandSet = newValue; }

	private NVMeoFProtocolProperties nvmeofProperties = new NVMeoFProtocolProperties();
	public NVMeoFProtocolProperties getNvmeofProperties() { return nvmeofProperties; }
	public void setNvmeofProperties(NVMeoFProtocolProperties newValue) { nvmeofProperties = newValue; }

	// BEGINNING OF RPC METHODS

	public NVMeCommandProtocolProperties()
	{
		// Nothing
	}

	public NVMeCommandProtocolProperties(NVMeCommandProtocolProperties original)
	{
		commandSet = original.commandSet;
		nvmeofProperties = original.nvmeofProperties;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		commandSet.xdrEncode(xdrs);
		switch (commandSet.getValue())
		{
			case 2:
				nvmeofProperties.xdrEncode(xdrs);
				break;

			default:
				// no additional properties
				break;
		}

		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		commandSet.xdrDecode(xdrs);
		switch (commandSet.getValue())
		{
			case 2:
				nvmeofProperties.xdrDecode(xdrs);
				break;

			default:
				// no additional properties
				break;
		}

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}
}

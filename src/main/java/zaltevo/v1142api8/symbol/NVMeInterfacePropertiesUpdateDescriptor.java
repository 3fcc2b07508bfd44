package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * NVMeInterfacePropertiesUpdateDescriptor structure
 */
public class NVMeInterfacePropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// The nvmeInterface object to identify the target of the update.
	private InterfaceRef nvmeInterface = new InterfaceRef();
	public InterfaceRef getNvmeInterface() { return nvmeInterface; }
	public void setNvmeInterface(InterfaceRef newValue) { nvmeInterface = newValue; }

	// The object data settings to be updated.
	private NVMeInterfaceChangeableProperties settings = new NVMeInterfaceChangeableProperties();
	public NVMeInterfaceChangeableProperties getSettings() { return settings; }
	public void setSettings(NVMeInterfaceChangeableProperties newValue) { settings = newValue; }

	// BEGINNING OF RPC METHODS

	public NVMeInterfacePropertiesUpdateDescriptor()
	{
		// Nothing
	}

	public NVMeInterfacePropertiesUpdateDescriptor(NVMeInterfacePropertiesUpdateDescriptor original)
	{
		nvmeInterface = original.nvmeInterface;
		settings = original.settings;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		nvmeInterface.xdrEncode(xdrs);
		settings.xdrEncode(xdrs);

		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < last)
			nvmeInterface.xdrDecode(xdrs);

		if (xdrs.getPosition() < last)
			settings.xdrDecode(xdrs);

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}
}

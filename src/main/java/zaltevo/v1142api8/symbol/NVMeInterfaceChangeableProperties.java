package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * NVMeInterfaceChangeableProperties structure
 */
public class NVMeInterfaceChangeableProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private IpV4Address[] ipv4Address;
	public IpV4Address[] getIpv4Address() { return ipv4Address; }
	public void setIpv4Address(IpV4Address[] newValue) { ipv4Address = newValue; }

	// BEGINNING OF RPC METHODS

	public NVMeInterfaceChangeableProperties()
	{
		// Nothing
	}

	public NVMeInterfaceChangeableProperties(NVMeInterfaceChangeableProperties original)
	{
		ipv4Address = original.ipv4Address;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		int length;
		length = (ipv4Address == null) ? 0 : ipv4Address.length;
		xdrs.putInt(length);
		for (int i = 0; i < length; i++)
			ipv4Address[i].xdrEncode(xdrs);

		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < last)
		{
			int length = checkLength(xdrs.getInt(), last - xdrs.getPosition());
			ipv4Address = new IpV4Address[length];
			for (int i = 0; i < length; i++)
			{
				ipv4Address[i] = new IpV4Address();
				ipv4Address[i].xdrDecode(xdrs);
			}
		}

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}

	// each XDR-encoded element occupies at least 4 bytes of the remaining structure data
	private static int checkLength(int length, int remaining)
	{
		if (length < 0 || length > remaining / 4)
			throw new IllegalArgumentException("array length " + length + " exceeds structure data");
		return length;
	}
}

/*
 * Identifies an NVMe initiator port by name, host identifier and port location, encoded as one
 * length-prefixed XDR block. Encoding writes the three parts in order and backfills the length.
 * Decoding reads each part only while bytes remain before the recorded end and then skips to it,
 * so missing trailing parts keep their defaults and extra bytes are ignored.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * NVMeInitiatorPortId structure
 */
public class NVMeInitiatorPortId implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private NVMeName name = new NVMeName();
	public NVMeName getName() { return name; }
	public void setName(NVMeName newValue) { name = newValue; }

	private NVMeHostIdentifier hostIdentifier = new NVMeHostIdentifier();
	public NVMeHostIdentifier getHostIdentifier() { return hostIdentifier; }
	public void setHostIdentifier(NVMeHostIdentifier newValue) { hostIdentifier = newValue; }

	private HostPortLocation portIdentifier = new HostPortLocation();
	public HostPortLocation getPortIdentifier() { return portIdentifier; }
	public void setPortIdentifier(HostPortLocation newValue) { portIdentifier = newValue; }

	// BEGINNING OF RPC METHODS

	public NVMeInitiatorPortId()
	{
		// Nothing
	}

	/**
	 * Copies references, so the copy shares the name, host identifier and location objects with
	 * the original.
	 */
	public NVMeInitiatorPortId(NVMeInitiatorPortId original)
	{
		name = original.name;
		hostIdentifier = original.hostIdentifier;
		portIdentifier = original.portIdentifier;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		name.xdrEncode(xdrs);
		hostIdentifier.xdrEncode(xdrs);
		portIdentifier.xdrEncode(xdrs);

		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		// last is the length read plus the position just after it: a length of 60 read at offset
		// 100 leaves the position at 104 and last at 164.
		if (xdrs.getPosition() < last)
			name.xdrDecode(xdrs);

		if (xdrs.getPosition() < last)
			hostIdentifier.xdrDecode(xdrs);

		if (xdrs.getPosition() < last)
			portIdentifier.xdrDecode(xdrs);

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}
}

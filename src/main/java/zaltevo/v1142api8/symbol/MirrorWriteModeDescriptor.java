/*
 * Pairs a mirror proxy reference with its write mode and a consistency group reference, and
 * encodes or decodes them as XDR. Unlike the length-prefixed structures, it writes no length and
 * reads all three fields unconditionally. Both sides must therefore agree on exactly these fields
 * in this order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * MirrorWriteModeDescriptor structure
 */
public class MirrorWriteModeDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private MirrorProxyRef mirrorProxy = new MirrorProxyRef();
	public MirrorProxyRef getMirrorProxy() { return mirrorProxy; }
	public void setMirrorProxy(MirrorProxyRef newValue) { mirrorProxy = newValue; }

	private MirrorProxyWriteMode writeMode = new MirrorProxyWriteMode();
	public MirrorProxyWriteMode getWriteMode() { return writeMode; }
	public void setWriteMode(MirrorProxyWriteMode newValue) { writeMode = newValue; }

	// Reference to a consistency group for the mirror relationship.
	private ConsistencyGroupRef consistencyGroupRef = new ConsistencyGroupRef();
	public ConsistencyGroupRef getConsistencyGroupRef() { return consistencyGroupRef; }
	public void setConsistencyGroupRef(ConsistencyGroupRef newValue) { consistencyGroupRef = newValue; }

	// BEGINNING OF RPC METHODS

	public MirrorWriteModeDescriptor()
	{
		// Nothing
	}

	/**
	 * Shares the three nested objects with the original rather than copying them.
	 */
	public MirrorWriteModeDescriptor(MirrorWriteModeDescriptor original)
	{
		mirrorProxy = original.mirrorProxy;
		writeMode = original.writeMode;
		consistencyGroupRef = original.consistencyGroupRef;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		mirrorProxy.xdrEncode(xdrs);
		writeMode.xdrEncode(xdrs);
		consistencyGroupRef.xdrEncode(xdrs);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// Decodes into the existing nested objects in place, so a descriptor built from this one
		// by the copy constructor sees the change too.
		mirrorProxy.xdrDecode(xdrs);
		writeMode.xdrDecode(xdrs);
		consistencyGroupRef.xdrDecode(xdrs);
	}
}

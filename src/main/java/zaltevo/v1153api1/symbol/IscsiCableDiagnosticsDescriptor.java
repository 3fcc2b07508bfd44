/*
 * Names the interface to run cable diagnostics on, carrying a single InterfaceRef inside a
 * length-prefixed XDR body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IscsiCableDiagnosticsDescriptor structure
 */
public class IscsiCableDiagnosticsDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IscsiCableDiagnosticsDescriptor() {};
	
	public IscsiCableDiagnosticsDescriptor( IscsiCableDiagnosticsDescriptor original )
	{
		interfaceRef	= original.interfaceRef;
	}
 
	private InterfaceRef interfaceRef = new InterfaceRef();
	public InterfaceRef getInterfaceRef() { return interfaceRef; }
	public IscsiCableDiagnosticsDescriptor setInterfaceRef(InterfaceRef _x) { interfaceRef = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		interfaceRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt()+xdrs.getPosition();
		// If the recorded body length is 0, the InterfaceRef is not decoded and keeps its default.
		// Any bytes after the reference are skipped, so a longer body still decodes.
		if(xdrs.getPosition()<_last) {
			interfaceRef.xdrDecode(xdrs);
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}

/*
 * Carries a single remote volume reference as a length-prefixed XDR record. The length written by
 * setLength lets decode tell whether the reference is present and jump past any extra trailing
 * bytes with skip.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RemoteVolNoFabric implements XDRType, SYMbolAPIConstants {
    public RemoteVolNoFabric() {}

    public RemoteVolNoFabric(RemoteVolNoFabric original) {
	remoteVolume = original.remoteVolume;
    }

    //member variables
    private RemoteVolRef remoteVolume =  new RemoteVolRef();
    
    //accessors
    public RemoteVolRef getRemoteVolume() { return remoteVolume; }
    public RemoteVolNoFabric setRemoteVolume(RemoteVolRef _x) { remoteVolume = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	final int _base = xdrs.prepareLength();
	remoteVolume.xdrEncode(xdrs);
	xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	final int _last = xdrs.getInt() + xdrs.getPosition();
	// An empty record leaves the default RemoteVolRef from the field initializer untouched.
	if (xdrs.getPosition() < _last)
	    remoteVolume.xdrDecode(xdrs);
	xdrs.skip(_last - xdrs.getPosition());
    }

    private static final long serialVersionUID = 1L;
}

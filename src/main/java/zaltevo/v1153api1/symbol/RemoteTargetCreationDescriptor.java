/*
 * Wraps the initial settings used to create a remote target in a length-prefixed XDR record.
 * Encoding reserves the length, writes the single nested structure and fills the length in;
 * decoding reads the settings only when the record has bytes left and then skips any remainder.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RemoteTargetCreationDescriptor implements XDRType, SYMbolAPIConstants {
    public RemoteTargetCreationDescriptor() {}

    public RemoteTargetCreationDescriptor(RemoteTargetCreationDescriptor original) {
	remoteTargetSettings = original.remoteTargetSettings;
    }

    //member variables
    private InitiatorTargetInitialProperties remoteTargetSettings =  new InitiatorTargetInitialProperties();

    //accessors
    public InitiatorTargetInitialProperties getRemoteTargetSettings() { return remoteTargetSettings; }
    public RemoteTargetCreationDescriptor setRemoteTargetSettings(InitiatorTargetInitialProperties _x) { remoteTargetSettings = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	final int _base = xdrs.prepareLength();
	remoteTargetSettings.xdrEncode(xdrs);
	xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	// With a record length of 0, position already equals _last, so the default-constructed
	// settings stay in place and skip(0) is a no-op.
	final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
	    remoteTargetSettings.xdrDecode(xdrs);
	xdrs.skip(_last - xdrs.getPosition());
    }

    private static final long serialVersionUID = 1L;
}

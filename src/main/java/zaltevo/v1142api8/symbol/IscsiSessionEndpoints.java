/*
 * Pairs a local and a remote ScsiProtocolEndpoint and encodes them as a length-prefixed XDR
 * record, local first. Decoding reads each endpoint only while the position is before the record
 * end and then skips any remaining bytes. Shorter or longer layouts of the record therefore still
 * line up with the stream.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IscsiSessionEndpoints implements XDRType, SYMbolAPIConstants {
    public IscsiSessionEndpoints() {}

    /**
     * Copies references, so both instances share the same endpoint objects.
     */
    public IscsiSessionEndpoints(IscsiSessionEndpoints source) {
        this.localEndpoint = source.localEndpoint;
        this.remoteEndpoint = source.remoteEndpoint;
    }

    private ScsiProtocolEndpoint localEndpoint = new ScsiProtocolEndpoint();

    public ScsiProtocolEndpoint getLocalEndpoint() {
        return localEndpoint;
    }

    public void setLocalEndpoint(ScsiProtocolEndpoint localEndpoint) {
        this.localEndpoint = localEndpoint;
    }

    private ScsiProtocolEndpoint remoteEndpoint = new ScsiProtocolEndpoint();

    public ScsiProtocolEndpoint getRemoteEndpoint() {
        return remoteEndpoint;
    }

    public void setRemoteEndpoint(ScsiProtocolEndpoint remoteEndpoint) {
        this.remoteEndpoint = remoteEndpoint;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        localEndpoint.xdrEncode(_xdrs);
        remoteEndpoint.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // The record end is the decoded length plus the position after that length, so the skip at
        // the end lands exactly on the next record.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            localEndpoint.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            remoteEndpoint.xdrDecode(_xdrs);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

    private static final long serialVersionUID = 1L;
}

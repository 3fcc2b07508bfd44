/*
 * Carries the reply to a remote connection query: a return code and, only when that code's value
 * is 1, an array of ScsiRemoteConnection entries. Encoding and decoding both switch on the return
 * code, so any other code yields a body that holds just the code. Each element is framed and
 * parsed by ScsiRemoteConnection itself, while this class frames the whole reply with its own
 * length.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class ScsiRemoteConnectionsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public ScsiRemoteConnectionsReturned() {
    }
    public ScsiRemoteConnectionsReturned(ScsiRemoteConnectionsReturned original) {
        this.returnCode = original.returnCode;
        this.remoteConnections = original.remoteConnections;
    }
    private ReturnCode returnCode =
        new ReturnCode();
    public ReturnCode getReturnCode() {
        return returnCode;
    } 
    public void setReturnCode(final ReturnCode _x) {
        returnCode = _x;
    }
    /**
     * Null until it is set, or until a decode with return code 1; decoding with any other code
     * leaves it unchanged.
     */
    private ScsiRemoteConnection[] remoteConnections;
    public ScsiRemoteConnection[] getRemoteConnections() {
        return remoteConnections;
    } 
    public void setRemoteConnections(final ScsiRemoteConnection[] _x) {
        remoteConnections = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                {
                    // A null array is written as a count of 0, so the reader gets an empty array
                    // rather than null.
                    int _cnt = (remoteConnections == null ? 0 : remoteConnections.length);
                    xdrs.putInt(_cnt);
                    for (int _i = 0; _i < _cnt; _i++) {
                        remoteConnections[_i].xdrEncode(xdrs);
                    }
                }
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        // The return code is read without a position check because it selects what follows.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                {
                    int _cnt = xdrs.getInt();
                    // A negative count is rejected before any element is read; a count of 0 yields
                    // an empty array.
                    if (_cnt < 0) {
                        throw new IllegalArgumentException("Invalid element count: " + _cnt);
                    }
                    List<ScsiRemoteConnection> _list = new ArrayList<ScsiRemoteConnection>();
                    for (int _i = 0; _i < _cnt; _i++) {
                        ScsiRemoteConnection _elem = new ScsiRemoteConnection();
                        _elem.xdrDecode(xdrs);
                        _list.add(_elem);
                    }
                    // The array is assigned only after every element decodes, so an error partway
                    // through leaves the previous array in place.
                    remoteConnections = _list.toArray(new ScsiRemoteConnection[_list.size()]);
                }
                break;
            default:
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}

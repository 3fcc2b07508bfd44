/*
 * Represents one pending-host check result as a union: type says whether the host was matched or
 * unmatched, and only the matching detail object goes on the wire. xdrEncode writes the type and
 * then the selected arm inside a length-prefixed body. xdrDecode mirrors that order and skips to
 * the body's end. The arm not selected is neither written nor read, so it keeps its previous
 * contents.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CheckedPendingHost implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public CheckedPendingHost() {
    }

    
    /**
     * Shallow copy: the type and both detail objects are shared with the original.
     */
    public CheckedPendingHost(CheckedPendingHost original) {
        this.type = original.type;
        this.matchedPendingHost = original.matchedPendingHost;
        this.unmatchedPendingHost = original.unmatchedPendingHost;
        
    }
    
    private CheckedPendingHostType type = new CheckedPendingHostType();
    
    public CheckedPendingHostType getType() {
        return this.type;
    }
    
    public void setType(CheckedPendingHostType _x) {
        this.type = _x;
    }
    
    private MatchedPendingHost matchedPendingHost = new MatchedPendingHost();
    
    public MatchedPendingHost getMatchedPendingHost() {
        return this.matchedPendingHost;
    }
    
    public void setMatchedPendingHost(MatchedPendingHost _x) {
        this.matchedPendingHost = _x;
    }
    
    private UnmatchedPendingHost unmatchedPendingHost = new UnmatchedPendingHost();
    
    public UnmatchedPendingHost getUnmatchedPendingHost() {
        return this.unmatchedPendingHost;
    }
    
    public void setUnmatchedPendingHost(UnmatchedPendingHost _x) {
        this.unmatchedPendingHost = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.type.xdrEncode(xdrs);
        // A fresh object has type 0, which matches neither PENDING_HOST_MATCHED (1) nor
        // PENDING_HOST_UNMATCHED (2), so only the type is written until its value is changed.
        switch (this.type.getValue()) {
        case CheckedPendingHostType.PENDING_HOST_MATCHED:
            this.matchedPendingHost.xdrEncode(xdrs);
            break;
        case CheckedPendingHostType.PENDING_HOST_UNMATCHED:
            this.unmatchedPendingHost.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        this.type.xdrDecode(xdrs);
        // The type read here decides which arm is decoded. For an unrecognized value nothing else
        // is read, and skip consumes the rest of the body.
        switch (this.type.getValue()) {
        case CheckedPendingHostType.PENDING_HOST_MATCHED:
            this.matchedPendingHost.xdrDecode(xdrs);
            break;
        case CheckedPendingHostType.PENDING_HOST_UNMATCHED:
            this.unmatchedPendingHost.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}

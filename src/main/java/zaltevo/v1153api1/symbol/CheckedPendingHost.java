/*
 * Tagged union for a pending host check result: a type code decides whether a matched or an
 * unmatched pending host body follows. Both directions wrap the data in a length-prefixed block.
 * Encoding writes the type and then only the selected branch. Decoding reads the type, fills only
 * the matching field and leaves the other field as it was. Any other type code writes or reads no
 * body, and the decoder skips to the block end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CheckedPendingHost implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CheckedPendingHost() {
    }

    /**
     * Shallow copy that shares the type and both branch objects with _other.
     */
    public CheckedPendingHost(CheckedPendingHost _other) {
        this.type = _other.type;
        this.matchedPendingHost = _other.matchedPendingHost;
        this.unmatchedPendingHost = _other.unmatchedPendingHost;
    }

    /**
     * A new CheckedPendingHostType holds 0, which matches neither case, so a fresh instance
     * encodes the type alone with no body.
     */
    private CheckedPendingHostType type = new CheckedPendingHostType();

    /**
     * Get the type value.
     * 
     * @return The value.
     */
    public CheckedPendingHostType getType() {
        return this.type;
    }

    /**
     * Set the type value.
     * 
     * @param type_ The new value.
     */
    public CheckedPendingHost setType(CheckedPendingHostType type_) {
        this.type = type_;
        return this;
    }

    /**
     * Used by encode and decode only when type is PENDING_HOST_MATCHED, so sending a matched host
     * needs both this field and the type set.
     */
    private MatchedPendingHost matchedPendingHost = new MatchedPendingHost();

    /**
     * Get the matchedPendingHost value.
     * 
     * @return The value.
     */
    public MatchedPendingHost getMatchedPendingHost() {
        return this.matchedPendingHost;
    }

    /**
     * Set the matchedPendingHost value.
     * 
     * @param matchedPendingHost_ The new value.
     */
    public CheckedPendingHost setMatchedPendingHost(MatchedPendingHost matchedPendingHost_) {
        this.matchedPendingHost = matchedPendingHost_;
        return this;
    }

    /**
     * Used only when type is PENDING_HOST_UNMATCHED and otherwise ignored on both encode and
     * decode.
     */
    private UnmatchedPendingHost unmatchedPendingHost = new UnmatchedPendingHost();

    /**
     * Get the unmatchedPendingHost value.
     * 
     * @return The value.
     */
    public UnmatchedPendingHost getUnmatchedPendingHost() {
        return this.unmatchedPendingHost;
    }

    /**
     * Set the unmatchedPendingHost value.
     * 
     * @param unmatchedPendingHost_ The new value.
     */
    public CheckedPendingHost setUnmatchedPendingHost(UnmatchedPendingHost unmatchedPendingHost_) {
        this.unmatchedPendingHost = unmatchedPendingHost_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int _base = xdr.prepareLength();
        this.type.xdrEncode(xdr);
        // The type must agree with the filled branch; e.g. type 2 writes only
        // unmatchedPendingHost, even if matchedPendingHost holds data.
        switch (this.type.getValue()) {
        case CheckedPendingHostType.PENDING_HOST_MATCHED:
            this.matchedPendingHost.xdrEncode(xdr);
            break;
        case CheckedPendingHostType.PENDING_HOST_UNMATCHED:
            this.unmatchedPendingHost.xdrEncode(xdr);
            break;
        default:
        }
        xdr.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        final int _last = xdr.getInt() + xdr.getPosition();
        // The type and the chosen body are read without comparing against _last, so every block
        // must hold at least the type.
        this.type.xdrDecode(xdr);
        switch (this.type.getValue()) {
        case CheckedPendingHostType.PENDING_HOST_MATCHED:
            this.matchedPendingHost.xdrDecode(xdr);
            break;
        case CheckedPendingHostType.PENDING_HOST_UNMATCHED:
            this.unmatchedPendingHost.xdrDecode(xdr);
            break;
        default:
        }
        // Skips any unread remainder, such as a body sent under an unknown type code, so the next
        // field starts right after this block.
        xdr.skip(_last - xdr.getPosition());
    }
}

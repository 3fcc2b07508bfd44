/*
 * Pairs a LegacyVolRef with a RepositoryFullPolicy and sends them as a length-prefixed XDR body,
 * volume first. Decoding reads each field only while bytes remain inside the declared length, then
 * skips the rest. A body that is shorter or longer than this class writes is therefore still
 * consumed exactly.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FullRepository implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public FullRepository() {
    }
    /**
     * Only references are copied, so the new object shares both nested values with the original.
     */
    public FullRepository(final FullRepository original) {
        this.repositoryVolume = original.repositoryVolume;
        this.fullPolicy = original.fullPolicy;
    }
    private LegacyVolRef repositoryVolume = new LegacyVolRef();
    public LegacyVolRef getRepositoryVolume() {
        return this.repositoryVolume;
    }
    public void setRepositoryVolume(final LegacyVolRef _x) {
        this.repositoryVolume = _x;
    }
    private RepositoryFullPolicy fullPolicy = new RepositoryFullPolicy();
    public RepositoryFullPolicy getFullPolicy() {
        return this.fullPolicy;
    }
    public void setFullPolicy(final RepositoryFullPolicy _x) {
        this.fullPolicy = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        // The value from prepareLength goes back to setLength after both fields are written, so
        // the length covers them.
        int _base = xdrs.prepareLength();
        this.repositoryVolume.xdrEncode(xdrs);
        this.fullPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt()+xdrs.getPosition();
        // A body length of 0 skips both fields and leaves the objects created at field
        // initialisation in place. A body holding only the volume reference leaves fullPolicy
        // unchanged.
        if (xdrs.getPosition()<_last) {
            this.repositoryVolume.xdrDecode(xdrs);
        }
        if (xdrs.getPosition()<_last) {
            this.fullPolicy.xdrDecode(xdrs);
        }
        // Moves past any unread body bytes so the next item in the stream starts where the
        // declared length says.
        xdrs.skip(_last-xdrs.getPosition());
    }
}

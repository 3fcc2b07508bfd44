/*
 * Pairs a repository volume reference with the policy to apply when that repository is full, and
 * encodes both as one length-prefixed record. Encode writes the volume and then the policy, and
 * decode reads them in that same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FullRepository implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
    public FullRepository() {}
    /**
     * Copies references only, so the copy and the original share the same volume and policy
     * objects.
     */
    public FullRepository(FullRepository original) {
        repositoryVolume = original.repositoryVolume;
        fullPolicy = original.fullPolicy;
    }
    private LegacyVolRef repositoryVolume = new LegacyVolRef();
    public LegacyVolRef getRepositoryVolume(){ return repositoryVolume;}
    public FullRepository setRepositoryVolume(LegacyVolRef _x){repositoryVolume = _x; return this;}
    private RepositoryFullPolicy fullPolicy = new RepositoryFullPolicy();
    public RepositoryFullPolicy getFullPolicy(){ return fullPolicy;}
    public FullRepository setFullPolicy(RepositoryFullPolicy _x){fullPolicy = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        repositoryVolume.xdrEncode(xdrs);
        fullPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The record ends at the length word plus the position just after that word. Each field is
        // read only if bytes remain before that end. The final skip passes over any trailing
        // bytes, so a shorter or longer record from the peer still leaves the stream in step.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) repositoryVolume.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) fullPolicy.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}

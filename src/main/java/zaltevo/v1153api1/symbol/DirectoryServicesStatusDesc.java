/*
 * Pairs a directory services domain with its status as one XDR record. Encoding places both nested
 * encodings between prepareLength and setLength. Decoding reads that leading length to find where
 * the record ends, so it can handle records that carry fewer or more fields than this class knows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DirectoryServicesStatusDesc implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DirectoryServicesStatusDesc() {
    }

    /**
     * Shares the same domain and status objects with the original rather than copying them, so a
     * change made through either instance's getter shows in both.
     */
    public DirectoryServicesStatusDesc(final DirectoryServicesStatusDesc original) {
        this.domain = original.domain;
        this.status = original.status;
    }

    private DirectoryServicesDomain domain = new DirectoryServicesDomain();
    public DirectoryServicesDomain getDomain() {return domain;}
    public DirectoryServicesStatusDesc setDomain(final DirectoryServicesDomain _x) {domain = _x;return this;}
    private DirectoryServicesStatus status = new DirectoryServicesStatus();
    public DirectoryServicesStatus getStatus() {return status;}
    public DirectoryServicesStatusDesc setStatus(final DirectoryServicesStatus _x) {status = _x;return this;}

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        domain.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // _last is the absolute end of this record. If the record ends right after domain, status
        // keeps its default code 0, and skip discards any trailing bytes that are not read here.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            domain.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            status.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }

}

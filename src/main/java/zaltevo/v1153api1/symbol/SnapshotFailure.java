/*
 * Holds a snapshot failure record (a repository volume reference, a snapshot reference and a
 * repository-full flag) and moves it to and from an XDR stream. xdrEncode writes the three fields
 * in a fixed order inside a length-prefixed body. xdrDecode reads that length first and decodes
 * each field only while bytes of the body remain, so a shorter body leaves later fields at their
 * current values. Any trailing bytes are then skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotFailure implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SnapshotFailure() {
    }

    /**
     * Copies references, not the sub-objects, so the copy and the original share the same
     * LegacyVolRef and SnapshotRef instances.
     */
    public SnapshotFailure(SnapshotFailure __o) {
        this.repositoryVolume = __o.repositoryVolume;
        this.snapshotVolume = __o.snapshotVolume;
        this.repositoryFull = __o.repositoryFull;
    }

    private LegacyVolRef repositoryVolume = new LegacyVolRef();

    public LegacyVolRef getRepositoryVolume() {
        return repositoryVolume;
    }

    public void setRepositoryVolume(LegacyVolRef _x) {
        this.repositoryVolume = _x;
    }

    private SnapshotRef snapshotVolume = new SnapshotRef();

    public SnapshotRef getSnapshotVolume() {
        return snapshotVolume;
    }

    public void setSnapshotVolume(SnapshotRef _x) {
        this.snapshotVolume = _x;
    }

    private boolean repositoryFull;

    public boolean getRepositoryFull() {
        return repositoryFull;
    }

    public void setRepositoryFull(boolean _x) {
        this.repositoryFull = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        // The body is bracketed by prepareLength and setLength(_base), which pairs with the
        // leading length int that xdrDecode reads; the field order in between is the wire layout.
        int __base = __xdr.prepareLength();
        repositoryVolume.xdrEncode(__xdr);
        snapshotVolume.xdrEncode(__xdr);
        __xdr.putBoolean(repositoryFull);
        __xdr.setLength(__base);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        // _last is the absolute end of this body: a length of 40 read when the position then
        // stands at 100 gives 140, and each check below stops reading at 140.
        int __last = __xdr.getInt()+__xdr.getPosition();
        if (__xdr.getPosition() < __last) {
            repositoryVolume.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            snapshotVolume.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            repositoryFull = __xdr.getBoolean();
        }
        // Moves past any bytes after the three known fields, so the stream ends at the body's end
        // even if the sender wrote more fields.
        __xdr.skip(__last-__xdr.getPosition());
    }
}

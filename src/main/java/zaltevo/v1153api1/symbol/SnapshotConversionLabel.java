/*
 * Pairs a snapshot repository reference with a new repository label and a new PIT group label,
 * carried over XDR as a length-prefixed body. Each element of SnapshotConversionDescriptor's
 * conversionLabels is one of these. The descriptor's count check relies on each element starting
 * with the 4-byte length that xdrDecode reads first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotConversionLabel implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SnapshotConversionLabel() {
    }

    public SnapshotConversionLabel(SnapshotConversionLabel __o) {
        // References are shared with the original, so later changes to its nested reference or
        // label objects show in both.
        this.snapRepositoryRef = __o.snapRepositoryRef;
        this.newRepositoryLabel = __o.newRepositoryLabel;
        this.newPITGroupLabel = __o.newPITGroupLabel;
    }

    private AbstractVolRef snapRepositoryRef = new AbstractVolRef();

    public AbstractVolRef getSnapRepositoryRef() {
        return snapRepositoryRef;
    }

    public void setSnapRepositoryRef(AbstractVolRef _x) {
        this.snapRepositoryRef = _x;
    }

    private UserAssignedLabel newRepositoryLabel = new UserAssignedLabel();

    public UserAssignedLabel getNewRepositoryLabel() {
        return newRepositoryLabel;
    }

    public void setNewRepositoryLabel(UserAssignedLabel _x) {
        this.newRepositoryLabel = _x;
    }

    private UserAssignedLabel newPITGroupLabel = new UserAssignedLabel();

    public UserAssignedLabel getNewPITGroupLabel() {
        return newPITGroupLabel;
    }

    public void setNewPITGroupLabel(UserAssignedLabel _x) {
        this.newPITGroupLabel = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        int __base = __xdr.prepareLength();
        snapRepositoryRef.xdrEncode(__xdr);
        newRepositoryLabel.xdrEncode(__xdr);
        newPITGroupLabel.xdrEncode(__xdr);
        __xdr.setLength(__base);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        // Parts are decoded in encoding order while the position is before the body's end. Parts
        // that are absent keep their earlier values, and unknown trailing bytes are skipped.
        int __last = __xdr.getInt()+__xdr.getPosition();
        if (__xdr.getPosition() < __last) {
            snapRepositoryRef.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            newRepositoryLabel.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            newPITGroupLabel.xdrDecode(__xdr);
        }
        __xdr.skip(__last-__xdr.getPosition());
    }
}

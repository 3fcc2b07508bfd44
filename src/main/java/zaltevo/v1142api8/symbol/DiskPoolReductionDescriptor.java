/*
 * Carries a volume group reference plus an array of drive references and converts them to and from
 * an XDR stream. xdrEncode writes a length-prefixed body that xdrDecode reads back in the same
 * order, stopping early if the body is short and skipping any bytes beyond the known fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiskPoolReductionDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public DiskPoolReductionDescriptor() {
    }
    /**
     * Shallow copy: the new object shares the same VolumeGroupRef and the same drive array as the
     * original.
     */
    public DiskPoolReductionDescriptor(DiskPoolReductionDescriptor original) {
        this.volumeGroupRef = original.volumeGroupRef;
        this.driveRef = original.driveRef;
    }
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    private DriveRef [] driveRef;
    public VolumeGroupRef getVolumeGroupRef() {
        return this.volumeGroupRef;
    }
    public void setVolumeGroupRef(VolumeGroupRef _x) {
        this.volumeGroupRef = _x;
    }
    public DriveRef [] getDriveRef() {
        return this.driveRef;
    }
    public void setDriveRef(DriveRef [] _x) {
        this.driveRef = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();
        this.volumeGroupRef.xdrEncode(xdrs);
        // A null array is written as a count of 0, so it decodes back as an empty array, not null.
        int _cnt = this.driveRef == null ? 0 : this.driveRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.driveRef[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is still inside the declared body, so a
        // shorter body leaves later fields unchanged.
        if (xdrs.getPosition() < _last) {
            this.volumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            this.driveRef = new DriveRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.driveRef[_i] = new DriveRef();
                this.driveRef[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}

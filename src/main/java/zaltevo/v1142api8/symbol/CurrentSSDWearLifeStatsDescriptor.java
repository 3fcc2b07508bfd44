/*
 * Wraps a single DriveRefList in a size-framed XDR record and delegates the encoding and decoding
 * of its content to that list object.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public
class CurrentSSDWearLifeStatsDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public
    CurrentSSDWearLifeStatsDescriptor() {
    }

    /**
     * The copy shares the same DriveRefList instance as the original.
     */
    public
    CurrentSSDWearLifeStatsDescriptor(CurrentSSDWearLifeStatsDescriptor _original_) {
        this.driveRefs = _original_.driveRefs;
    }

    private DriveRefList driveRefs = new DriveRefList();

    public DriveRefList getDriveRefs() {
        return driveRefs;
    }

    public void setDriveRefs(DriveRefList _x) {
        driveRefs = _x;
    }

    public
    void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base_ = xdrs.prepareLength();
        driveRefs.xdrEncode(xdrs);
        xdrs.setLength(_base_);
    }

    public
    void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _size_ = xdrs.getInt();
        int _start_ = xdrs.getPosition();
        int _boundary_ = _size_ + _start_;
        // If the frame size is zero, the list is not decoded and keeps its earlier contents. Any
        // bytes after the list, up to the frame end, are skipped.
        if( xdrs.getPosition() < _boundary_ ) { driveRefs.xdrDecode(xdrs); }
        xdrs.skip(_boundary_ - xdrs.getPosition());
    }
}

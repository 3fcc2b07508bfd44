/*
 * Bundles a volume group reference, the kind of priority to change and the new priority level into
 * one length-prefixed XDR body. xdrEncode writes the three parts in that order, and xdrDecode
 * reads them back in the same order. Each embedded part handles its own encoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Updates priority in a disk pool
 */

public class DiskPoolPriorityUpdateDescriptor implements XDRType, SYMbolAPIConstants {


    public DiskPoolPriorityUpdateDescriptor() {
    }

    private static final long serialVersionUID = 1;

    /**
     * Copies references only, so the new descriptor shares all three parts with the original.
     */
    public DiskPoolPriorityUpdateDescriptor(DiskPoolPriorityUpdateDescriptor original) {
        this.volumeGroupRef = original.volumeGroupRef;
        this.priorityType = original.priorityType;
        this.newPriorityValue = original.newPriorityValue;
    }

    //
    // Volume group/Disk pool identifier
    //
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef() {
        return this.volumeGroupRef;
    }

    /**
     * Must not be given null, because both encode and decode call into this object without a
     * check. The same holds for the other two setters.
     */
    public void setVolumeGroupRef(VolumeGroupRef _x) {
        this.volumeGroupRef = _x;
    }

    //
    // Priority type to be updated.
    //
    private DiskPoolPriorityType priorityType = new DiskPoolPriorityType();

    public DiskPoolPriorityType getPriorityType() {
        return this.priorityType;
    }

    public void setPriorityType(DiskPoolPriorityType _x) {
        this.priorityType = _x;
    }

    //
    // New priority value.
    //
    private DiskPoolOperationPriority newPriorityValue = new DiskPoolOperationPriority();

    public DiskPoolOperationPriority getNewPriorityValue() {
        return this.newPriorityValue;
    }

    public void setNewPriorityValue(DiskPoolOperationPriority _x) {
        this.newPriorityValue = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        this.volumeGroupRef.xdrEncode(xdrs);
        this.priorityType.xdrEncode(xdrs);
        this.newPriorityValue.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {

        // _last marks where the body ends. Each part below is decoded in place, and only while
        // bytes remain, so a truncated body leaves the later parts unchanged.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.volumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.priorityType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.newPriorityValue.xdrDecode(xdrs);
        }
        // Discards any trailing bytes beyond the three known parts, leaving the stream at the end
        // of this body.
        xdrs.skip(_last - xdrs.getPosition());
    }

}

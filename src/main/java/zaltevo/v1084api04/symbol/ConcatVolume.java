package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ConcatVolume
 * 
 * Attributes:
 * 
 * concatVolRef - The ID of this concat volume.
 * 
 * status - The current status of this concat volume.
 * 
 * memberCount - The number of concat volume members.
 * 
 * aggregateCapacity - The total usable capacity.
 * 
 * mediaScanParams - Indicates if Media Scan features are enabled.
 * 
 * volumeHandle - Unique identifier of the volume that can be used for I/O's.
 * 
 * allowedOperations - Indicates which operations are allowed on this volume.
 */
public class ConcatVolume implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Create a new <code>ConcatVolume</code> instance with default values
     */
    public ConcatVolume() {
    }

    /**
     * Create a new <code>ConcatVolume</code> instance with the provided data
     */
    public ConcatVolume(ConcatVolume data) {
        this.concatVolRef = data.concatVolRef;
        this.status = data.status;
        this.memberCount = data.memberCount;
        this.aggregateCapacity = data.aggregateCapacity;
        this.mediaScanParams = data.mediaScanParams;
        this.volumeHandle = data.volumeHandle;
        this.allowedOperations = data.allowedOperations;
    }

    /**
     * concatVolRef The ID of this concat volume.
     */
    private ConcatVolumeRef concatVolRef = new ConcatVolumeRef();

    /** Get the value of <code>concatVolRef</code> */
    public ConcatVolumeRef getConcatVolRef() {
        return this.concatVolRef;
    }

    /** set the value of <code>concatVolRef</code> */
    public void setConcatVolRef(ConcatVolumeRef concatVolRef) {
        this.concatVolRef = concatVolRef;
    }

    /**
     * status The current status of this concat volume.
     */
    private ConcatVolumeStatus status = new ConcatVolumeStatus();

    /** Get the value of <code>status</code> */
    public ConcatVolumeStatus getStatus() {
        return this.status;
    }

    /** set the value of <code>status</code> */
    public void setStatus(ConcatVolumeStatus status) {
        this.status = status;
    }

    /**
     * memberCount The number of concat volume members.
     */
    private int memberCount = 0;

    /** Get the value of <code>memberCount</code> */
    public int getMemberCount() {
        return this.memberCount;
    }

    /** set the value of <code>memberCount</code> */
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * aggregateCapacity The total usable capacity.
     */
    private long aggregateCapacity = 0;

    /** Get the value of <code>aggregateCapacity</code> */
    public long getAggregateCapacity() {
        return this.aggregateCapacity;
    }

    /** set the value of <code>aggregateCapacity</code> */
    public void setAggregateCapacity(long aggregateCapacity) {
        this.aggregateCapacity = aggregateCapacity;
    }

    /**
     * mediaScanParams Indicates if Media Scan features are enabled.
     */
    private VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();

    /** Get the value of <code>mediaScanParams</code> */
    public VolumeMediaScanParams getMediaScanParams() {
        return this.mediaScanParams;
    }

    /** set the value of <code>mediaScanParams</code> */
    public void setMediaScanParams(VolumeMediaScanParams mediaScanParams) {
        this.mediaScanParams = mediaScanParams;
    }

    /**
     * volumeHandle Unique identifier of the volume that can be used for I/O's.
     */
    private int volumeHandle = 0;

    /** Get the value of <code>volumeHandle</code> */
    public int getVolumeHandle() {
        return this.volumeHandle;
    }

    /** set the value of <code>volumeHandle</code> */
    public void setVolumeHandle(int volumeHandle) {
        this.volumeHandle = volumeHandle;
    }

    /**
     * allowedOperations Indicates which operations are allowed on this volume.
     */
    private VolumePerms allowedOperations = new VolumePerms();

    /** Get the value of <code>allowedOperations</code> */
    public VolumePerms getAllowedOperations() {
        return this.allowedOperations;
    }

    /** set the value of <code>allowedOperations</code> */
    public void setAllowedOperations(VolumePerms allowedOperations) {
        this.allowedOperations = allowedOperations;
    }

    /** Xdr-encode ConcatVolume */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int nLengthPosition = out.prepareLength();

        this.concatVolRef.xdrEncode(out);
        this.status.xdrEncode(out);
        out.putInt(this.memberCount);
        out.putLong(this.aggregateCapacity);
        this.mediaScanParams.xdrEncode(out);
        out.putInt(this.volumeHandle);
        this.allowedOperations.xdrEncode(out);
        out.setLength(nLengthPosition);
    }

    /** Xdr-decode ConcatVolume */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int nLength = in.getInt();
        int nEndPosition = nLength + in.getPosition();

        if (in.getPosition() < nEndPosition) {
            this.concatVolRef.xdrDecode(in);
        }
        if (in.getPosition() < nEndPosition) {
            this.status.xdrDecode(in);
        }
        if (in.getPosition() < nEndPosition) {
            this.memberCount = in.getInt();
        }
        if (in.getPosition() < nEndPosition) {
            this.aggregateCapacity = in.getLong();
        }
        if (in.getPosition() < nEndPosition) {
            this.mediaScanParams.xdrDecode(in);
        }
        if (in.getPosition() < nEndPosition) {
            this.volumeHandle = in.getInt();
        }
        if (in.getPosition() < nEndPosition) {
            this.allowedOperations.xdrDecode(in);
        }
        in.skip(nEndPosition - in.getPosition());
    };
}

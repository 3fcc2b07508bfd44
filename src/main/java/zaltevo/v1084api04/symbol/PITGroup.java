/*
 * Holds the full state record of a PIT group and converts it to and from the length-prefixed XDR
 * form used by the jrpc layer. Nested values (reference, label, status, volume refs, policy,
 * action, rollback and creation states) each encode themselves, while the counters and capacities
 * are written as raw ints, longs and a boolean. xdrEncode and xdrDecode walk the fields in one
 * fixed order, so that order is the wire layout. Decoding tolerates a shorter body by stopping at
 * its declared end and leaving the remaining fields untouched, and it skips any bytes past the
 * last field it knows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITGroup implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public PITGroup() {
    }
    
    /**
     * Shallow copy: the nested objects are assigned by reference, so the copy and o share them,
     * and a change made through either one's getters, or by an xdrDecode into either, shows in
     * both; only the primitive fields are independent.
     */
    public PITGroup(PITGroup o) {
        pitGroupRef = o.pitGroupRef;
        label = o.label;
        status = o.status;
        baseVolume = o.baseVolume;
        repositoryVolume = o.repositoryVolume;
        clusterSize = o.clusterSize;
        maxRepositoryCapacity = o.maxRepositoryCapacity;
        maxBaseCapacity = o.maxBaseCapacity;
        unusableRepositoryCapacity = o.unusableRepositoryCapacity;
        repFullPolicy = o.repFullPolicy;
        fullWarnThreshold = o.fullWarnThreshold;
        autoDeleteLimit = o.autoDeleteLimit;
        action = o.action;
        rollbackStatus = o.rollbackStatus;
        rollbackPriority = o.rollbackPriority;
        consistencyGroup = o.consistencyGroup;
        consistencyGroupRef = o.consistencyGroupRef;
        creationPendingStatus = o.creationPendingStatus;
        volumeHandle = o.volumeHandle;
    }

    /**
     * Every object field starts as a fresh default instance, so a newly built group can be encoded
     * at once and xdrDecode has an object to fill in place; encoding dereferences each one, so
     * none may be null at that point.
     */
    private PITGroupRef pitGroupRef = new PITGroupRef();

    public PITGroupRef getPitGroupRef() {
        return pitGroupRef;
    }

    public void setPitGroupRef(PITGroupRef pitGroupRef) {
        this.pitGroupRef = pitGroupRef;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel label) {
        this.label = label;
    }

    private PITGroupStatus status = new PITGroupStatus();

    public PITGroupStatus getStatus() {
        return status;
    }

    public void setStatus(PITGroupStatus status) {
        this.status = status;
    }

    private AbstractVolRef baseVolume = new AbstractVolRef();

    public AbstractVolRef getBaseVolume() {
        return baseVolume;
    }

    public void setBaseVolume(AbstractVolRef baseVolume) {
        this.baseVolume = baseVolume;
    }

    private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();

    private int clusterSize;

    /**
     * The three capacity fields travel as 64-bit values (putLong/getLong), while clusterSize,
     * fullWarnThreshold, autoDeleteLimit and volumeHandle travel as 32-bit ints.
     */
    private long maxRepositoryCapacity;

    private long maxBaseCapacity;

    private long unusableRepositoryCapacity;

    public ConcatVolumeRef getRepositoryVolume() {
        return repositoryVolume;
    }

    public void setRepositoryVolume(ConcatVolumeRef repositoryVolume) {
        this.repositoryVolume = repositoryVolume;
    }

    public int getClusterSize() {
        return clusterSize;
    }

    public void setClusterSize(int clusterSize) {
        this.clusterSize = clusterSize;
    }

    public long getMaxRepositoryCapacity() {
        return maxRepositoryCapacity;
    }

    public void setMaxRepositoryCapacity(long maxRepositoryCapacity) {
        this.maxRepositoryCapacity = maxRepositoryCapacity;
    }

    public long getMaxBaseCapacity() {
        return maxBaseCapacity;
    }

    public void setMaxBaseCapacity(long maxBaseCapacity) {
        this.maxBaseCapacity = maxBaseCapacity;
    }

    public long getUnusableRepositoryCapacity() {
        return unusableRepositoryCapacity;
    }

    public void setUnusableRepositoryCapacity(long unusableRepositoryCapacity) {
        this.unusableRepositoryCapacity = unusableRepositoryCapacity;
    }

    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

    private int fullWarnThreshold;

    private int autoDeleteLimit;

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public void setRepFullPolicy(PITRepositoryFullPolicy repFullPolicy) {
        this.repFullPolicy = repFullPolicy;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public void setFullWarnThreshold(int fullWarnThreshold) {
        this.fullWarnThreshold = fullWarnThreshold;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public void setAutoDeleteLimit(int autoDeleteLimit) {
        this.autoDeleteLimit = autoDeleteLimit;
    }

    private VolumeAction action = new VolumeAction();

    public VolumeAction getAction() {
        return action;
    }

    public void setAction(VolumeAction action) {
        this.action = action;
    }

    private PITRollbackStatus rollbackStatus = new PITRollbackStatus();

    public PITRollbackStatus getRollbackStatus() {
        return rollbackStatus;
    }

    public void setRollbackStatus(PITRollbackStatus rollbackStatus) {
        this.rollbackStatus = rollbackStatus;
    }

    private RollbackPriority rollbackPriority = new RollbackPriority();

    private boolean consistencyGroup;

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public void setRollbackPriority(RollbackPriority rollbackPriority) {
        this.rollbackPriority = rollbackPriority;
    }

    public boolean getConsistencyGroup() {
        return consistencyGroup;
    }

    public void setConsistencyGroup(boolean consistencyGroup) {
        this.consistencyGroup = consistencyGroup;
    }

    private PITConsistencyGroupRef consistencyGroupRef = new PITConsistencyGroupRef();

    public PITConsistencyGroupRef getConsistencyGroupRef() {
        return consistencyGroupRef;
    }

    public void setConsistencyGroupRef(PITConsistencyGroupRef consistencyGroupRef) {
        this.consistencyGroupRef = consistencyGroupRef;
    }

    private PITCreationPendingStatus creationPendingStatus = new PITCreationPendingStatus();

    private int volumeHandle;

    public PITCreationPendingStatus getCreationPendingStatus() {
        return creationPendingStatus;
    }

    public void setCreationPendingStatus(PITCreationPendingStatus creationPendingStatus) {
        this.creationPendingStatus = creationPendingStatus;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public void setVolumeHandle(int volumeHandle) {
        this.volumeHandle = volumeHandle;
    }

    /**
     * Brackets the body with prepareLength and setLength(start) so the stream carries the length
     * prefix that xdrDecode reads first. The fields in between go out in exactly the order
     * xdrDecode reads them, so reordering or inserting here changes the wire layout, and a new
     * field has to be appended after volumeHandle on both sides.
     */
    public void xdrEncode(XDROutputStream os) throws RPCError {
        int start = os.prepareLength();
        pitGroupRef.xdrEncode(os);
        label.xdrEncode(os);
        status.xdrEncode(os);
        baseVolume.xdrEncode(os);
        repositoryVolume.xdrEncode(os);
        os.putInt(clusterSize);
        os.putLong(maxRepositoryCapacity);
        os.putLong(maxBaseCapacity);
        os.putLong(unusableRepositoryCapacity);
        repFullPolicy.xdrEncode(os);
        os.putInt(fullWarnThreshold);
        os.putInt(autoDeleteLimit);
        action.xdrEncode(os);
        rollbackStatus.xdrEncode(os);
        rollbackPriority.xdrEncode(os);
        os.putBoolean(consistencyGroup);
        consistencyGroupRef.xdrEncode(os);
        creationPendingStatus.xdrEncode(os);
        os.putInt(volumeHandle);
        os.setLength(start);
    }

    /**
     * Reads the int length prefix, then decodes each field only while the read position is still
     * inside the body, in the order xdrEncode writes them. Nested values are decoded into the
     * objects already held rather than into fresh ones, and any field the body does not reach
     * keeps the value it had before the call.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int length = xdr.getInt();
        // Despite its name, start is the offset just past the body. Example: position 100 after
        // the prefix and length 40 give start 140, so fields are read until the position reaches
        // 140; a length of 0 makes start equal to the position, and no field is read.
        int start = xdr.getPosition() + length;
        if (xdr.getPosition() < start) {
            pitGroupRef.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            label.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            status.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            baseVolume.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            repositoryVolume.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            clusterSize = xdr.getInt();
        }
        if (xdr.getPosition() < start) {
            maxRepositoryCapacity = xdr.getLong();
        }
        if (xdr.getPosition() < start) {
            maxBaseCapacity = xdr.getLong();
        }
        if (xdr.getPosition() < start) {
            unusableRepositoryCapacity = xdr.getLong();
        }
        if (xdr.getPosition() < start) {
            repFullPolicy.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            fullWarnThreshold = xdr.getInt();
        }
        if (xdr.getPosition() < start) {
            autoDeleteLimit = xdr.getInt();
        }
        if (xdr.getPosition() < start) {
            action.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            rollbackStatus.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            rollbackPriority.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            consistencyGroup = xdr.getBoolean();
        }
        if (xdr.getPosition() < start) {
            consistencyGroupRef.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            creationPendingStatus.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            volumeHandle = xdr.getInt();
        }
        // Moves the stream to the body's end so the next value is read from the right place. When
        // the sender wrote more fields than this class knows, those trailing bytes are skipped
        // here; when the body was read exactly, the argument is 0.
        xdr.skip(start - xdr.getPosition());
    }
}

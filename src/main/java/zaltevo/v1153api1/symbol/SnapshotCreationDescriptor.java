/*
 * Carries thirteen settings: a base volume; snapshot, repository and volume group labels;
 * repository capacity; a warning threshold; extent start and size; a repository-full policy; a
 * volume candidate; two flags; and an optional schedule. xdrEncode writes all of them in a fixed
 * order inside a length-prefixed body. xdrDecode reads them back in that order while bytes of the
 * body remain, then skips the rest. That order is the wire contract: reordering fields, or
 * inserting one anywhere but the end, breaks decoding on the other side.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotCreationDescriptor implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SnapshotCreationDescriptor() {
    }

    public SnapshotCreationDescriptor(SnapshotCreationDescriptor __o) {
        // The six primitives are copied by value, but the seven nested objects are shared with the
        // original, so decoding into the copy rewrites them for both.
        this.baseVolume = __o.baseVolume;
        this.snapshotLabel = __o.snapshotLabel;
        this.repositoryLabel = __o.repositoryLabel;
        this.repositoryCapacity = __o.repositoryCapacity;
        this.warnThreshold = __o.warnThreshold;
        this.extentStart = __o.extentStart;
        this.extentSize = __o.extentSize;
        this.repFullPolicy = __o.repFullPolicy;
        this.candidate = __o.candidate;
        this.noMapping = __o.noMapping;
        this.volumeGroupLabel = __o.volumeGroupLabel;
        this.createInStoppedState = __o.createInStoppedState;
        this.snapshotSchedule = __o.snapshotSchedule;
    }

    private AbstractVolRef baseVolume = new AbstractVolRef();

    public AbstractVolRef getBaseVolume() {
        return baseVolume;
    }

    public void setBaseVolume(AbstractVolRef _x) {
        this.baseVolume = _x;
    }

    private UserAssignedLabel snapshotLabel = new UserAssignedLabel();

    public UserAssignedLabel getSnapshotLabel() {
        return snapshotLabel;
    }

    public void setSnapshotLabel(UserAssignedLabel _x) {
        this.snapshotLabel = _x;
    }

    private UserAssignedLabel repositoryLabel = new UserAssignedLabel();

    public UserAssignedLabel getRepositoryLabel() {
        return repositoryLabel;
    }

    public void setRepositoryLabel(UserAssignedLabel _x) {
        this.repositoryLabel = _x;
    }

    /**
     * Sent as an 8-byte long, with no range check made in this class.
     */
    private long repositoryCapacity;

    public long getRepositoryCapacity() {
        return repositoryCapacity;
    }

    public void setRepositoryCapacity(long _x) {
        this.repositoryCapacity = _x;
    }

    private int warnThreshold;

    public int getWarnThreshold() {
        return warnThreshold;
    }

    public void setWarnThreshold(int _x) {
        this.warnThreshold = _x;
    }

    private long extentStart;

    public long getExtentStart() {
        return extentStart;
    }

    public void setExtentStart(long _x) {
        this.extentStart = _x;
    }

    private long extentSize;

    public long getExtentSize() {
        return extentSize;
    }

    public void setExtentSize(long _x) {
        this.extentSize = _x;
    }

    private RepositoryFullPolicy repFullPolicy = new RepositoryFullPolicy();

    public RepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public void setRepFullPolicy(RepositoryFullPolicy _x) {
        this.repFullPolicy = _x;
    }

    private VolumeCandidate candidate = new VolumeCandidate();

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public void setCandidate(VolumeCandidate _x) {
        this.candidate = _x;
    }

    /**
     * noMapping and createInStoppedState are XDR booleans, and each takes the same 4 bytes as an
     * int.
     */
    private boolean noMapping;

    public boolean getNoMapping() {
        return noMapping;
    }

    public void setNoMapping(boolean _x) {
        this.noMapping = _x;
    }

    private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel();

    public UserAssignedLabel getVolumeGroupLabel() {
        return volumeGroupLabel;
    }

    public void setVolumeGroupLabel(UserAssignedLabel _x) {
        this.volumeGroupLabel = _x;
    }

    private boolean createInStoppedState;

    public boolean getCreateInStoppedState() {
        return createInStoppedState;
    }

    public void setCreateInStoppedState(boolean _x) {
        this.createInStoppedState = _x;
    }

    /**
     * Defaults to a new descriptor, so a body that ends before this field leaves an empty schedule
     * object rather than null.
     */
    private OptionalScheduleCreationDescriptor snapshotSchedule = new OptionalScheduleCreationDescriptor();

    public OptionalScheduleCreationDescriptor getSnapshotSchedule() {
        return snapshotSchedule;
    }

    public void setSnapshotSchedule(OptionalScheduleCreationDescriptor _x) {
        this.snapshotSchedule = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        // Longs add 8 bytes each and ints add 4. The four scalars from repositoryCapacity to
        // extentSize therefore take 8+4+8+8 = 28 bytes between repositoryLabel and repFullPolicy.
        int __base = __xdr.prepareLength();
        baseVolume.xdrEncode(__xdr);
        snapshotLabel.xdrEncode(__xdr);
        repositoryLabel.xdrEncode(__xdr);
        __xdr.putLong(repositoryCapacity);
        __xdr.putInt(warnThreshold);
        __xdr.putLong(extentStart);
        __xdr.putLong(extentSize);
        repFullPolicy.xdrEncode(__xdr);
        candidate.xdrEncode(__xdr);
        __xdr.putBoolean(noMapping);
        volumeGroupLabel.xdrEncode(__xdr);
        __xdr.putBoolean(createInStoppedState);
        snapshotSchedule.xdrEncode(__xdr);
        __xdr.setLength(__base);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        // Each field is read only if the position is still before __last. For example, a body
        // ending right after createInStoppedState leaves snapshotSchedule as it was, which is the
        // default object on a new instance.
        int __last = __xdr.getInt()+__xdr.getPosition();
        if (__xdr.getPosition() < __last) {
            baseVolume.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            snapshotLabel.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            repositoryLabel.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            repositoryCapacity = __xdr.getLong();
        }
        if (__xdr.getPosition() < __last) {
            warnThreshold = __xdr.getInt();
        }
        if (__xdr.getPosition() < __last) {
            extentStart = __xdr.getLong();
        }
        if (__xdr.getPosition() < __last) {
            extentSize = __xdr.getLong();
        }
        if (__xdr.getPosition() < __last) {
            repFullPolicy.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            candidate.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            noMapping = __xdr.getBoolean();
        }
        if (__xdr.getPosition() < __last) {
            volumeGroupLabel.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            createInStoppedState = __xdr.getBoolean();
        }
        if (__xdr.getPosition() < __last) {
            snapshotSchedule.xdrDecode(__xdr);
        }
        // Skips any fields beyond snapshotSchedule. The distance is zero when the known fields
        // filled the body exactly.
        __xdr.skip(__last-__xdr.getPosition());
    }
}

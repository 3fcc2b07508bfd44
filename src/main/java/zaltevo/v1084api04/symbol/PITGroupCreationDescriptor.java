/*
 * Describes a PIT group to be created: the base volume, a label, the candidate for its repository
 * volume, the full-repository policy with its warning threshold and auto-delete limit, the
 * rollback priority and an optional schedule. It travels in the same length-prefixed XDR scheme as
 * the other records here: xdrEncode writes the fields in a fixed order, and xdrDecode reads them
 * back in that order until the body's declared end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITGroupCreationDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public PITGroupCreationDescriptor() {
    }
    
    /**
     * Shallow copy: the nested descriptors, including repositoryCandidate and pitSchedule, are
     * shared with o, so changing one through a getter changes it for both.
     */
    public PITGroupCreationDescriptor(PITGroupCreationDescriptor o) {
        baseVolume = o.baseVolume;
        pitGroupLabel = o.pitGroupLabel;
        repositoryCandidate = o.repositoryCandidate;
        repFullPolicy = o.repFullPolicy;
        fullWarnThreshold = o.fullWarnThreshold;
        autoDeleteLimit = o.autoDeleteLimit;
        rollbackPriority = o.rollbackPriority;
        pitSchedule = o.pitSchedule;
    }

    private AbstractVolRef baseVolume = new AbstractVolRef();

    public AbstractVolRef getBaseVolume() {
        return baseVolume;
    }

    public void setBaseVolume(AbstractVolRef baseVolume) {
        this.baseVolume = baseVolume;
    }

    private UserAssignedLabel pitGroupLabel = new UserAssignedLabel();

    public UserAssignedLabel getPitGroupLabel() {
        return pitGroupLabel;
    }

    public void setPitGroupLabel(UserAssignedLabel pitGroupLabel) {
        this.pitGroupLabel = pitGroupLabel;
    }

    /**
     * The repository is given as a creation descriptor rather than as a volume reference, unlike
     * the repositoryVolume field of PITGroup.
     */
    private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    public void setRepositoryCandidate(ConcatVolumeCreationDescriptor repositoryCandidate) {
        this.repositoryCandidate = repositoryCandidate;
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

    private RollbackPriority rollbackPriority = new RollbackPriority();

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public void setRollbackPriority(RollbackPriority rollbackPriority) {
        this.rollbackPriority = rollbackPriority;
    }

    private OptionalScheduleCreationDescriptor pitSchedule = new OptionalScheduleCreationDescriptor();

    public OptionalScheduleCreationDescriptor getPitSchedule() {
        return pitSchedule;
    }

    public void setPitSchedule(OptionalScheduleCreationDescriptor pitSchedule) {
        this.pitSchedule = pitSchedule;
    }

    /**
     * The field order here is the wire layout and must match xdrDecode; new fields belong at the
     * end, where a decoder like the one below skips bytes it does not know. Every nested object is
     * dereferenced, so none may be null.
     */
    public void xdrEncode(XDROutputStream os) throws RPCError {
        int start = os.prepareLength();
        baseVolume.xdrEncode(os);
        pitGroupLabel.xdrEncode(os);
        repositoryCandidate.xdrEncode(os);
        repFullPolicy.xdrEncode(os);
        os.putInt(fullWarnThreshold);
        os.putInt(autoDeleteLimit);
        rollbackPriority.xdrEncode(os);
        pitSchedule.xdrEncode(os);
        os.setLength(start);
    }

    /**
     * Reads the int length, then reads each field while the position is before the body's end.
     * With a body that only reaches autoDeleteLimit, for example, rollbackPriority and pitSchedule
     * keep their prior contents, and skip then moves to the end.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int length = xdr.getInt();
        int start = xdr.getPosition() + length;
        if (xdr.getPosition() < start) {
            baseVolume.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            pitGroupLabel.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            repositoryCandidate.xdrDecode(xdr);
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
            rollbackPriority.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            pitSchedule.xdrDecode(xdr);
        }
        xdr.skip(start - xdr.getPosition());
    }
}

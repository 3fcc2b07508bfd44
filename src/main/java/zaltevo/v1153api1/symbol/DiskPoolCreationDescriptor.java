/*
 * Collects the settings for creating a disk pool from a volume candidate: a label, two utilization
 * thresholds and three operation priorities. All seven are written as one length-prefixed XDR
 * record in the order candidate, label, warning threshold, critical threshold, then the degraded,
 * critical and background priorities. That order differs from the declaration order of the fields
 * and accessors, and decode follows the write order, so any reordering must change both methods
 * together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolCreationDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DiskPoolCreationDescriptor() {
    }

    /**
     * Shallow copy: the five object fields are shared with the original, and the two int
     * thresholds are copied by value.
     */
    public DiskPoolCreationDescriptor(final DiskPoolCreationDescriptor original) {
        this.candidate = original.candidate;
        this.label = original.label;
        this.poolUtilizationWarningThreshold = original.poolUtilizationWarningThreshold;
        this.poolUtilizationCriticalThreshold = original.poolUtilizationCriticalThreshold;
        this.degradedReconstructPriority = original.degradedReconstructPriority;
        this.criticalReconstructPriority = original.criticalReconstructPriority;
        this.backgroundOperationPriority = original.backgroundOperationPriority;
    }

    private VolumeCandidate candidate = new VolumeCandidate();
    public VolumeCandidate getCandidate() {return candidate;}
    public DiskPoolCreationDescriptor setCandidate(final VolumeCandidate _x) {candidate = _x;return this;}
    private UserAssignedLabel label = new UserAssignedLabel();
    /**
     * Neither threshold has any range or ordering check here; whatever value is set is sent as is.
     */
    private int poolUtilizationWarningThreshold;
    private int poolUtilizationCriticalThreshold;
    public UserAssignedLabel getLabel() {return label;}
    public DiskPoolCreationDescriptor setLabel(final UserAssignedLabel _x) {label = _x;return this;}
    public int getPoolUtilizationWarningThreshold() {return poolUtilizationWarningThreshold;}
    public DiskPoolCreationDescriptor setPoolUtilizationWarningThreshold(final int _x) {poolUtilizationWarningThreshold = _x;return this;}
    public int getPoolUtilizationCriticalThreshold() {return poolUtilizationCriticalThreshold;}
    public DiskPoolCreationDescriptor setPoolUtilizationCriticalThreshold(final int _x) {poolUtilizationCriticalThreshold = _x;return this;}
    /**
     * Each priority field starts as its own new instance, so the three defaults are never the same
     * object and can be changed independently.
     */
    private DiskPoolOperationPriority degradedReconstructPriority = new DiskPoolOperationPriority();
    public DiskPoolOperationPriority getDegradedReconstructPriority() {return degradedReconstructPriority;}
    public DiskPoolCreationDescriptor setDegradedReconstructPriority(final DiskPoolOperationPriority _x) {degradedReconstructPriority = _x;return this;}
    private DiskPoolOperationPriority criticalReconstructPriority = new DiskPoolOperationPriority();
    public DiskPoolOperationPriority getCriticalReconstructPriority() {return criticalReconstructPriority;}
    public DiskPoolCreationDescriptor setCriticalReconstructPriority(final DiskPoolOperationPriority _x) {criticalReconstructPriority = _x;return this;}
    private DiskPoolOperationPriority backgroundOperationPriority = new DiskPoolOperationPriority();
    public DiskPoolOperationPriority getBackgroundOperationPriority() {return backgroundOperationPriority;}
    public DiskPoolCreationDescriptor setBackgroundOperationPriority(final DiskPoolOperationPriority _x) {backgroundOperationPriority = _x;return this;}

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        // setLength is called with _base only after the last field, so the recorded length spans
        // all seven encodings, including the nested ones.
        int _base = xdrs.prepareLength();
        candidate.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        xdrs.putInt(poolUtilizationWarningThreshold);
        xdrs.putInt(poolUtilizationCriticalThreshold);
        degradedReconstructPriority.xdrEncode(xdrs);
        criticalReconstructPriority.xdrEncode(xdrs);
        backgroundOperationPriority.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // _last is where this record ends: the leading length plus the position just after it. For
        // example, a record whose sender stopped after the critical threshold leaves all three
        // priorities at their fresh defaults, while a record with extra trailing fields has them
        // discarded by the final skip.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            candidate.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            label.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            poolUtilizationWarningThreshold = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            poolUtilizationCriticalThreshold = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            degradedReconstructPriority.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            criticalReconstructPriority.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            backgroundOperationPriority.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }

}

/*
 * Describes a request to create a volume copy: source and target volume references, a target
 * write-protection flag, a copy priority, a snapshot flag and a PITGroupRef, each with a chaining
 * setter. xdrEncode writes these in one fixed order inside a length-wrapped body, and xdrDecode
 * reads them back in that same order until the body's length runs out. Nested objects are created
 * up front, so a new instance can be encoded without any setter calls.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Holds information related to creation of a volume copy.
 */
public class VolumeCopyCreationDescriptor implements XDRType,
        SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeCopyCreationDescriptor() {
    }

    /**
     * Copy constructor
     */
    public VolumeCopyCreationDescriptor(VolumeCopyCreationDescriptor original) {

        // Copies references only, so the new descriptor shares its nested reference and priority
        // objects with the original; a setValue on the shared priority, or an xdrDecode of either
        // descriptor, changes both.
        sourceVolume = original.sourceVolume;
        targetVolume = original.targetVolume;
        idleTargetWriteProt = original.idleTargetWriteProt;
        copyPriority = original.copyPriority;
        disableSnapshot = original.disableSnapshot;
        pgRef = original.pgRef;
    }

    private AbstractVolRef sourceVolume = new AbstractVolRef();

    public AbstractVolRef getSourceVolume() {
        return sourceVolume;
    }

    public VolumeCopyCreationDescriptor setSourceVolume(AbstractVolRef _x) {
        sourceVolume = _x;
        return this;
    }

    private LegacyVolRef targetVolume = new LegacyVolRef();
    private boolean idleTargetWriteProt;

    public LegacyVolRef getTargetVolume() {
        return targetVolume;
    }

    public VolumeCopyCreationDescriptor setTargetVolume(LegacyVolRef _x) {
        targetVolume = _x;
        return this;
    }

    public boolean getIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }

    public VolumeCopyCreationDescriptor setIdleTargetWriteProt(boolean _x) {
        idleTargetWriteProt = _x;
        return this;
    }

    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();
    private boolean disableSnapshot;

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }

    public VolumeCopyCreationDescriptor setCopyPriority(VolumeCopyPriority _x) {
        copyPriority = _x;
        return this;
    }

    public boolean getDisableSnapshot() {
        return disableSnapshot;
    }

    public VolumeCopyCreationDescriptor setDisableSnapshot(boolean _x) {
        disableSnapshot = _x;
        return this;
    }

    private PITGroupRef pgRef = new PITGroupRef();

    public PITGroupRef getPgRef() {
        return pgRef;
    }

    public VolumeCopyCreationDescriptor setPgRef(PITGroupRef _x) {
        pgRef = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The marker from prepareLength goes back to setLength after the last field. Fields must
        // stay in this order to match xdrDecode, and none of the nested ones may be null, since
        // xdrEncode is called on each.
        int _base = xdrs.prepareLength();
        sourceVolume.xdrEncode(xdrs);
        targetVolume.xdrEncode(xdrs);
        xdrs.putBoolean(idleTargetWriteProt);
        copyPriority.xdrEncode(xdrs);
        xdrs.putBoolean(disableSnapshot);
        pgRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The leading int counts the body bytes after it, so a length of 20 read with the position
        // then at 100 gives an end of 120; any field past that end keeps its current value.
        int _last = (xdrs.getInt() + xdrs.getPosition());
        if (xdrs.getPosition() < _last) {
            sourceVolume.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            targetVolume.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            idleTargetWriteProt = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            copyPriority.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            disableSnapshot = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            pgRef.xdrDecode(xdrs);
        }
        // Skips whatever the body holds beyond the fields read here, leaving the stream at the end
        // of this structure.
        xdrs.skip(_last - xdrs.getPosition());
    }
}

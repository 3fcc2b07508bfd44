/*
 * Describes a mirror candidate: a remote node's WWN as variable-length bytes, a local base volume
 * reference and a remote SCSI node name, converted to and from XDR. xdrEncode writes the three
 * fields between prepareLength and setLength. xdrDecode reads the leading length word, then each
 * field only while inside the recorded length, and finally skips any remainder.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorCandidateDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    public MirrorCandidateDescriptor() {
    }

    /**
     * Shallow copy: the WWN byte array and both nested objects are shared with org.
     */
    public MirrorCandidateDescriptor(MirrorCandidateDescriptor org) {
        remoteNodeWWN = org.remoteNodeWWN;
        baseVolume = org.baseVolume;
        remoteNodeName = org.remoteNodeName;
    }

    /**
     * Sent as variable-length opaque, so its size travels with it and the array can be any length.
     */
    private byte[] remoteNodeWWN;

    /**
     * Both references start as empty instances because xdrDecode decodes into them in place rather
     * than replacing them.
     */
    private AbstractVolRef baseVolume = new AbstractVolRef();

    private ScsiNodeName remoteNodeName = new ScsiNodeName();

    public byte[] getRemoteNodeWWN() {
        return remoteNodeWWN;
    }

    public MirrorCandidateDescriptor setRemoteNodeWWN(byte[] _x) {
        remoteNodeWWN = _x;
        return this;
    }

    public AbstractVolRef getBaseVolume() {
        return baseVolume;
    }

    public MirrorCandidateDescriptor setBaseVolume(AbstractVolRef _x) {
        baseVolume = _x;
        return this;
    }

    public ScsiNodeName getRemoteNodeName() {
        return remoteNodeName;
    }

    public MirrorCandidateDescriptor setRemoteNodeName(ScsiNodeName _x) {
        remoteNodeName = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putVariableOpaque(remoteNodeWWN);
        baseVolume.xdrEncode(xdrs);
        remoteNodeName.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        // Example: a length word of 0 gives _last equal to the current position, so no field is
        // read, all three keep their prior values, and the skip advances by zero.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            remoteNodeWWN = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last) baseVolume.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) remoteNodeName.xdrDecode(xdrs);
        // Discards trailing bytes that a longer record places after remoteNodeName, so the next
        // item is read from the right position.
        xdrs.skip(_last - xdrs.getPosition());
    }
}

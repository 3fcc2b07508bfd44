/*
 * Carries the volume copy settings that can be changed on an existing copy: which copy it is, its
 * priority and the target write-protection flag. It encodes them as a length-prefixed body and
 * decodes each field only while the body still has bytes left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Contains volume copy parameters that may be modified once a volume copy has
 * been created.
 */
public class VolumeCopyParamsUpdateDescriptor implements XDRType,
        SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeCopyParamsUpdateDescriptor() {
    }

    /**
     * Copy constructor
     */
    public VolumeCopyParamsUpdateDescriptor(
            VolumeCopyParamsUpdateDescriptor original) {

        // Both volCopyRef and copyPriority end up shared with the original, so changing the
        // priority's value through either descriptor affects the other.
        volCopyRef = original.volCopyRef;
        copyPriority = original.copyPriority;
        idleTargetWriteProt = original.idleTargetWriteProt;
    }

    private VolumeCopyRef volCopyRef = new VolumeCopyRef();

    public VolumeCopyRef getVolCopyRef() {
        return volCopyRef;
    }

    public VolumeCopyParamsUpdateDescriptor setVolCopyRef(VolumeCopyRef _x) {
        volCopyRef = _x;
        return this;
    }

    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();
    private boolean idleTargetWriteProt;

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }

    public VolumeCopyParamsUpdateDescriptor setCopyPriority(
            VolumeCopyPriority _x) {
        copyPriority = _x;
        return this;
    }

    public boolean getIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }

    public VolumeCopyParamsUpdateDescriptor setIdleTargetWriteProt(boolean _x) {
        idleTargetWriteProt = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The three fields are written in the same order xdrDecode reads them, and volCopyRef and
        // copyPriority must be non-null here.
        int _base = xdrs.prepareLength();
        volCopyRef.xdrEncode(xdrs);
        copyPriority.xdrEncode(xdrs);
        xdrs.putBoolean(idleTargetWriteProt);

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Bytes before _last belong to this descriptor. A flag missing from a short body keeps its
        // earlier value, and trailing bytes are skipped below.
        int _last = (xdrs.getInt() + xdrs.getPosition());
        if (xdrs.getPosition() < _last) {
            volCopyRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            copyPriority.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            idleTargetWriteProt = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}

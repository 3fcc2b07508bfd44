/*
 * Holds the fields describing a volume copy (identifiers, status, source and target volume
 * references, managing controller, two times, priority and flags) and serialises them over XDR.
 * xdrEncode writes the fields in a fixed order inside a length-prefixed body. It mixes raw
 * primitives and opaque byte arrays with nested XDRType objects that encode themselves. xdrDecode
 * reads the same order, stops at any step once the body's end is reached, and skips bytes it does
 * not read, so the stream stays aligned.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopy implements XDRType,SYMbolAPIConstants {


    /**
     * Default constructor, initializes to default values.
     */
    public VolumeCopy () {}

    /**
     * Copy constructor.
     */
    public VolumeCopy (VolumeCopy from) {

        // Shallow copy: the byte arrays and nested reference objects are shared with from, and
        // only the int, long and boolean values are independent.
        this.worldWideName = from.worldWideName;
        this.volcopyHandle = from.volcopyHandle;
        this.volcopyRef = from.volcopyRef;
        this.status = from.status;
        this.sourceVolume = from.sourceVolume;
        this.targetVolume = from.targetVolume;
        this.currentManager = from.currentManager;
        this.idleTargetWriteProt = from.idleTargetWriteProt;
        this.copyCompleteTime = from.copyCompleteTime;
        this.copyStartTime = from.copyStartTime;
        this.copyPriority = from.copyPriority;
        this.reserved1 = from.reserved1;
        this.cloneCopy = from.cloneCopy;
        this.pgRef = from.pgRef;
    }
    /**
     * Sent as variable-length opaque data, so its length travels with it on the wire.
     */
    private byte [] worldWideName;
    public byte [] getWorldWideName() {
        return worldWideName;
    }


    public void setWorldWideName(byte [] _x) {
        this.worldWideName = _x;
    }

    private int volcopyHandle;
    public int getVolcopyHandle() {
        return volcopyHandle;
    }

    public void setVolcopyHandle(int _x) {
        this.volcopyHandle = _x;
    }

    private VolumeCopyRef volcopyRef = new VolumeCopyRef();
    public VolumeCopyRef getVolcopyRef() {
        return volcopyRef;
    }

    public void setVolcopyRef(VolumeCopyRef _x) {
        this.volcopyRef = _x;
    }

    private VolumeCopyStatus status = new VolumeCopyStatus();
    public VolumeCopyStatus getStatus() {
        return status;
    }

    public void setStatus(VolumeCopyStatus _x) {
        this.status = _x;
    }

    private AbstractVolRef sourceVolume = new AbstractVolRef();
    public AbstractVolRef getSourceVolume() {
        return sourceVolume;
    }

    public void setSourceVolume(AbstractVolRef _x) {
        this.sourceVolume = _x;
    }

    private LegacyVolRef targetVolume = new LegacyVolRef();
    public LegacyVolRef getTargetVolume() {
        return targetVolume;
    }

    public void setTargetVolume(LegacyVolRef _x) {
        this.targetVolume = _x;
    }

    private ControllerRef currentManager = new ControllerRef();
    /**
     * These primitives start at false and 0, and a fresh object keeps those values if the decoded
     * body ends before they are reached.
     */
    private boolean idleTargetWriteProt;
    private long copyCompleteTime;
    private long copyStartTime;
    public ControllerRef getCurrentManager() {
        return currentManager;
    }

    public void setCurrentManager(ControllerRef _x) {
        this.currentManager = _x;
    }

    public boolean getIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }

    public void setIdleTargetWriteProt(boolean _x) {
        this.idleTargetWriteProt = _x;
    }

    public long getCopyCompleteTime() {
        return copyCompleteTime;
    }

    public void setCopyCompleteTime(long _x) {
        this.copyCompleteTime = _x;
    }

    public long getCopyStartTime() {
        return copyStartTime;
    }

    public void setCopyStartTime(long _x) {
        this.copyStartTime = _x;
    }

    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();
    /**
     * reserved1 is written as fixed four-byte opaque data, so no length is sent and the decoder
     * reads exactly 4 bytes when it gets that far.
     */
    private byte [] reserved1;
    private boolean cloneCopy;
    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }

    public void setCopyPriority(VolumeCopyPriority _x) {
        this.copyPriority = _x;
    }

    /**
     * Array getters return the internal array itself, so a caller that modifies it modifies this
     * object.
     */
    public byte [] getReserved1() {
        return reserved1;
    }


    public void setReserved1(byte [] _x) {
        this.reserved1 = _x;
    }

    public boolean getCloneCopy() {
        return cloneCopy;
    }

    public void setCloneCopy(boolean _x) {
        this.cloneCopy = _x;
    }

    private PITGroupRef pgRef = new PITGroupRef();
    public PITGroupRef getPgRef() {
        return pgRef;
    }

    public void setPgRef(PITGroupRef _x) {
        this.pgRef = _x;
    }



    // XDRType interface methods

    /**
     * Encode this object to the given stream.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        // The body is bracketed by prepareLength and setLength so it corresponds to the length int
        // that xdrDecode reads first.
        int _base = _xdr.prepareLength();
        _xdr.putVariableOpaque(worldWideName);
        _xdr.putInt(volcopyHandle);
        volcopyRef.xdrEncode(_xdr);
        status.xdrEncode(_xdr);
        sourceVolume.xdrEncode(_xdr);
        targetVolume.xdrEncode(_xdr);
        currentManager.xdrEncode(_xdr);
        _xdr.putBoolean(idleTargetWriteProt);
        // Both times are written as 64-bit values with putLong and read back with getLong in the
        // same order.
        _xdr.putLong(copyCompleteTime);
        _xdr.putLong(copyStartTime);
        copyPriority.xdrEncode(_xdr);
        _xdr.putFixedOpaque(reserved1,4);
        _xdr.putBoolean(cloneCopy);
        pgRef.xdrEncode(_xdr);
        _xdr.setLength(_base);
    }

    /**
     * Decode from the given stream to this object.
     */
    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _last;
        // _last marks the end of this body as an absolute position, taken after the length int
        // itself has been consumed.
        _last = _xdr.getInt() + _xdr.getPosition();
        if (_xdr.getPosition() < _last) {
            // The guard before every field lets a short body stop partway; for example, a body
            // holding only worldWideName and volcopyHandle leaves status and every later field
            // unchanged.
            worldWideName = _xdr.getVariableOpaque();
        }
        if (_xdr.getPosition() < _last) {
            volcopyHandle = _xdr.getInt();
        }
        if (_xdr.getPosition() < _last) {
            volcopyRef.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            status.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            sourceVolume.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            targetVolume.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            currentManager.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            idleTargetWriteProt = _xdr.getBoolean();
        }
        if (_xdr.getPosition() < _last) {
            copyCompleteTime = _xdr.getLong();
        }
        if (_xdr.getPosition() < _last) {
            copyStartTime = _xdr.getLong();
        }
        if (_xdr.getPosition() < _last) {
            copyPriority.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            // Reads the same fixed four bytes that xdrEncode wrote for reserved1.
            reserved1 = _xdr.getFixedOpaque(4);
        }
        if (_xdr.getPosition() < _last) {
            cloneCopy = _xdr.getBoolean();
        }
        if (_xdr.getPosition() < _last) {
            pgRef.xdrDecode(_xdr);
        }
        // Discards any unread bytes before _last so the caller's next read begins after this
        // structure.
        _xdr.skip(_last - _xdr.getPosition());
    }

    private static final long serialVersionUID = 1L;
}

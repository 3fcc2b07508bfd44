/*
 * Represents one volume-copy record: world-wide name and handle, copy reference and status, source
 * and target volume references, managing controller, two boolean flags, start and completion
 * times, priority, a 4-byte reserved block and a PIT group reference. xdrEncode writes these in a
 * fixed order inside a length-prefixed body, and xdrDecode reads them back in the same order.
 * Adding or reordering a field must therefore be done identically in both methods. Decoding stops
 * filling fields once the declared body is used up and then skips whatever it did not read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCopy
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeCopy() {
    }
    

    /**
     * Shallow copy: the byte arrays and nested reference objects are shared with the source, so
     * changing one of them through either object affects both.
     */
    public VolumeCopy(VolumeCopy copyFrom) {
        worldWideName = copyFrom.worldWideName;
        volcopyHandle = copyFrom.volcopyHandle;
        volcopyRef = copyFrom.volcopyRef;
        status = copyFrom.status;
        sourceVolume = copyFrom.sourceVolume;
        targetVolume = copyFrom.targetVolume;
        currentManager = copyFrom.currentManager;
        idleTargetWriteProt = copyFrom.idleTargetWriteProt;
        copyCompleteTime = copyFrom.copyCompleteTime;
        copyStartTime = copyFrom.copyStartTime;
        copyPriority = copyFrom.copyPriority;
        reserved1 = copyFrom.reserved1;
        cloneCopy = copyFrom.cloneCopy;
        pgRef = copyFrom.pgRef;
    }

    /**
     * Sent as variable-length opaque data, so its length travels on the wire ahead of the bytes.
     */
    private byte[] worldWideName;

    public byte[] getWorldWideName() {
        return worldWideName;
    }


    public void setWorldWideName(byte[] aWorldWideName) {
        worldWideName = aWorldWideName;
    }

    private int volcopyHandle;

    public int getVolcopyHandle() {
        return volcopyHandle;
    }


    public void setVolcopyHandle(int aVolcopyHandle) {
        volcopyHandle = aVolcopyHandle;
    }

    /**
     * Nested fields start as fresh objects because xdrDecode decodes into the existing instance
     * rather than creating one. If any of them is set to null, encoding and decoding that field
     * throw NullPointerException.
     */
    private VolumeCopyRef volcopyRef = new VolumeCopyRef();

    public VolumeCopyRef getVolcopyRef() {
        return volcopyRef;
    }


    public void setVolcopyRef(VolumeCopyRef aVolcopyRef) {
        volcopyRef = aVolcopyRef;
    }

    private VolumeCopyStatus status = new VolumeCopyStatus();

    public VolumeCopyStatus getStatus() {
        return status;
    }


    public void setStatus(VolumeCopyStatus aStatus) {
        status = aStatus;
    }

    private AbstractVolRef sourceVolume = new AbstractVolRef();

    public AbstractVolRef getSourceVolume() {
        return sourceVolume;
    }


    public void setSourceVolume(AbstractVolRef aSourceVolume) {
        sourceVolume = aSourceVolume;
    }

    private LegacyVolRef targetVolume = new LegacyVolRef();

    public LegacyVolRef getTargetVolume() {
        return targetVolume;
    }


    public void setTargetVolume(LegacyVolRef aTargetVolume) {
        targetVolume = aTargetVolume;
    }

    private ControllerRef currentManager = new ControllerRef();
    private boolean idleTargetWriteProt;
    /**
     * Both times are 64-bit values written with putLong and read with getLong; nothing here
     * converts or interprets them.
     */
    private long copyCompleteTime;
    private long copyStartTime;

    public ControllerRef getCurrentManager() {
        return currentManager;
    }


    public void setCurrentManager(ControllerRef aCurrentManager) {
        currentManager = aCurrentManager;
    }

    public boolean getIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }


    public void setIdleTargetWriteProt(boolean aIdleTargetWriteProt) {
        idleTargetWriteProt = aIdleTargetWriteProt;
    }

    public long getCopyCompleteTime() {
        return copyCompleteTime;
    }


    public void setCopyCompleteTime(long aCopyCompleteTime) {
        copyCompleteTime = aCopyCompleteTime;
    }

    public long getCopyStartTime() {
        return copyStartTime;
    }


    public void setCopyStartTime(long aCopyStartTime) {
        copyStartTime = aCopyStartTime;
    }

    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();
    /**
     * Written as exactly 4 bytes of fixed opaque data with no length on the wire, and read back
     * with getFixedOpaque(4).
     */
    private byte[] reserved1;
    private boolean cloneCopy;

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }


    public void setCopyPriority(VolumeCopyPriority aCopyPriority) {
        copyPriority = aCopyPriority;
    }

    public byte[] getReserved1() {
        return reserved1;
    }


    public void setReserved1(byte[] aReserved1) {
        reserved1 = aReserved1;
    }

    public boolean getCloneCopy() {
        return cloneCopy;
    }


    public void setCloneCopy(boolean aCloneCopy) {
        cloneCopy = aCloneCopy;
    }

    private PITGroupRef pgRef = new PITGroupRef();

    public PITGroupRef getPgRef() {
        return pgRef;
    }


    public void setPgRef(PITGroupRef aPgRef) {
        pgRef = aPgRef;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        // The slot reserved here receives the body length once all fields are written, and that is
        // the word xdrDecode reads first.
        int lengthPos=os.prepareLength();
        os.putVariableOpaque(worldWideName);
        os.putInt(volcopyHandle);
        volcopyRef.xdrEncode(os);
        status.xdrEncode(os);
        sourceVolume.xdrEncode(os);
        targetVolume.xdrEncode(os);
        currentManager.xdrEncode(os);
        os.putBoolean(idleTargetWriteProt);
        os.putLong(copyCompleteTime);
        os.putLong(copyStartTime);
        copyPriority.xdrEncode(os);
        // The size 4 must match getFixedOpaque(4) in xdrDecode, because fixed opaque data carries
        // no length of its own.
        os.putFixedOpaque(reserved1,(int)4);
        os.putBoolean(cloneCopy);
        pgRef.xdrEncode(os);
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        int endPosition=is.getInt()+is.getPosition();
        // Each field is decoded only while bytes remain. A body that ends after copyPriority, for
        // example, leaves reserved1, cloneCopy and pgRef at their current values.
        if (is.getPosition() < endPosition) {
            this.worldWideName=is.getVariableOpaque();
        }
        if (is.getPosition() < endPosition) {
            this.volcopyHandle=is.getInt();
        }
        if (is.getPosition() < endPosition) {
            volcopyRef.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            status.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            sourceVolume.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            targetVolume.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            currentManager.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            this.idleTargetWriteProt=is.getBoolean();
        }
        if (is.getPosition() < endPosition) {
            this.copyCompleteTime=is.getLong();
        }
        if (is.getPosition() < endPosition) {
            this.copyStartTime=is.getLong();
        }
        if (is.getPosition() < endPosition) {
            copyPriority.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            this.reserved1=is.getFixedOpaque(4);
        }
        if (is.getPosition() < endPosition) {
            this.cloneCopy=is.getBoolean();
        }
        if (is.getPosition() < endPosition) {
            pgRef.xdrDecode(is);
        }
        // Moves past any trailing bytes after the fields known here, so the next record in the
        // stream starts at the right place.
        is.skip(endPosition-is.getPosition());
    }
}

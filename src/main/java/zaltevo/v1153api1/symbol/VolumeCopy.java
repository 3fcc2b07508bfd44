package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *This structure defines volume copy parameters.
 */
public class VolumeCopy implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public VolumeCopy() {}
    /**
     * Clone Copy Constructor
     */
    public VolumeCopy(VolumeCopy original) {
        worldWideName = original.worldWideName;
        volcopyHandle = original.volcopyHandle;
        volcopyRef = original.volcopyRef;
        status = original.status;
        sourceVolume = original.sourceVolume;
        targetVolume = original.targetVolume;
        currentManager = original.currentManager;
        idleTargetWriteProt = original.idleTargetWriteProt;
        copyCompleteTime = original.copyCompleteTime;
        copyStartTime = original.copyStartTime;
        copyPriority = original.copyPriority;
        reserved1 = original.reserved1;
        cloneCopy = original.cloneCopy;
        pgRef = original.pgRef;
    }
    /**
     * A world-wide unique identifier for the object.
     */
    private byte[] worldWideName;
    /**
     * Indentifies the volcopyhandle of the pair
     */
    private int volcopyHandle;
    /**
     * Uniquely identifies the volume copy pair
     */
    private VolumeCopyRef volcopyRef = new VolumeCopyRef();
    /**
     * What state is the VolumeCopy pair in?
     */
    private VolumeCopyStatus status = new VolumeCopyStatus();
    /**
     * Fully identifies the source volume.
     */
    private AbstractVolRef sourceVolume = new AbstractVolRef();
    /**
     * Fully identifies the target volume.
     */
    private LegacyVolRef targetVolume = new LegacyVolRef();
    /**
     * Current Volume Group Owner.
     */
    private ControllerRef currentManager = new ControllerRef();
    /**
     * TRUE if the Copy Target is Write Protected once the Copy is done or stopped.
     */
    private boolean idleTargetWriteProt;
    /**
     * Timestamp indicating when the copy completed.
     */
    private long copyCompleteTime;
    /**
     * Timestamp indicating when the copy started.
     */
    private long copyStartTime;
    /**
     * The priority of the volume copy.
     */
    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();
    /**
     * Reserved
     */
    private byte[] reserved1;
    /**
     * Is this a clone copy.
     */
    private boolean cloneCopy;
    /**
     * Point-In-Time group reference.
     */
    private PITGroupRef pgRef = new PITGroupRef();
    /**
     * This parameter returns the byte array.
     * @return A byte array.
     */
    public byte[] getWorldWideName() {
        return worldWideName;
    }
    /**
     * This parameter sets the byte array.
     * @param _x A byte array.
     * @return This object.
     */
    public VolumeCopy setWorldWideName(byte[] _x) {
        worldWideName = _x;
        return this;
    }
    /**
     * Indentifies the volcopyhandle of the pair
     * @return int
     */
    public int getVolcopyHandle() {
        return volcopyHandle;
    }
    /**
     * Indentifies the volcopyhandle of the pair
     * @param _x A int value.
     * @return This object.
     */
    public VolumeCopy setVolcopyHandle(int _x) {
        volcopyHandle = _x;
        return this;
    }
    /**
     * This parameter returns VolumeCopyRef data.
     * @return VolumeCopyRef
     */
    public VolumeCopyRef getVolcopyRef() {
        return volcopyRef;
    }
    /**
     * This parameter sets VolumeCopyRef data.
     * @param _x A VolumeCopyRef value.
     * @return This object.
     */
    public VolumeCopy setVolcopyRef(VolumeCopyRef _x) {
        volcopyRef = _x;
        return this;
    }
    /**
     * This parameter returns VolumeCopyStatus data.
     * @return VolumeCopyStatus
     */
    public VolumeCopyStatus getStatus() {
        return status;
    }
    /**
     * This parameter sets VolumeCopyStatus data.
     * @param _x A VolumeCopyStatus value.
     * @return This object.
     */
    public VolumeCopy setStatus(VolumeCopyStatus _x) {
        status = _x;
        return this;
    }
    /**
     * This parameter returns AbstractVolRef data.
     * @return AbstractVolRef
     */
    public AbstractVolRef getSourceVolume() {
        return sourceVolume;
    }
    /**
     * This parameter sets AbstractVolRef data.
     * @param _x A AbstractVolRef value.
     * @return This object.
     */
    public VolumeCopy setSourceVolume(AbstractVolRef _x) {
        sourceVolume = _x;
        return this;
    }
    /**
     * This parameter returns LegacyVolRef data.
     * @return LegacyVolRef
     */
    public LegacyVolRef getTargetVolume() {
        return targetVolume;
    }
    /**
     * This parameter sets LegacyVolRef data.
     * @param _x A LegacyVolRef value.
     * @return This object.
     */
    public VolumeCopy setTargetVolume(LegacyVolRef _x) {
        targetVolume = _x;
        return this;
    }
    /**
     * This parameter returns ControllerRef data.
     * @return ControllerRef
     */
    public ControllerRef getCurrentManager() {
        return currentManager;
    }
    /**
     * This parameter sets ControllerRef data.
     * @param _x A ControllerRef value.
     * @return This object.
     */
    public VolumeCopy setCurrentManager(ControllerRef _x) {
        currentManager = _x;
        return this;
    }
    /**
     * TRUE if the Copy Target is Write Protected once the Copy is done or stopped.
     * @return boolean
     */
    public boolean getIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }
    /**
     * TRUE if the Copy Target is Write Protected once the Copy is done or stopped.
     * @param _x A boolean value.
     * @return This object.
     */
    public VolumeCopy setIdleTargetWriteProt(boolean _x) {
        idleTargetWriteProt = _x;
        return this;
    }
    /**
     * Timestamp indicating when the copy completed.
     * @return long
     */
    public long getCopyCompleteTime() {
        return copyCompleteTime;
    }
    /**
     * Timestamp indicating when the copy completed.
     * @param _x A long value.
     * @return This object.
     */
    public VolumeCopy setCopyCompleteTime(long _x) {
        copyCompleteTime = _x;
        return this;
    }
    /**
     * Timestamp indicating when the copy started.
     * @return long
     */
    public long getCopyStartTime() {
        return copyStartTime;
    }
    /**
     * Timestamp indicating when the copy started.
     * @param _x A long value.
     * @return This object.
     */
    public VolumeCopy setCopyStartTime(long _x) {
        copyStartTime = _x;
        return this;
    }
    /**
     * This parameter returns VolumeCopyPriority data.
     * @return VolumeCopyPriority
     */
    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }
    /**
     * This parameter sets VolumeCopyPriority data.
     * @param _x A VolumeCopyPriority value.
     * @return This object.
     */
    public VolumeCopy setCopyPriority(VolumeCopyPriority _x) {
        copyPriority = _x;
        return this;
    }
    /**
     * Reserved
     * @return byte[]
     */
    public byte[] getReserved1() {
        return reserved1;
    }
    /**
     * Reserved
     * @param _x A byte[] value.
     * @return This object.
     */
    public VolumeCopy setReserved1(byte[] _x) {
        reserved1 = _x;
        return this;
    }
    /**
     * Is this a clone copy.
     * @return boolean
     */
    public boolean getCloneCopy() {
        return cloneCopy;
    }
    /**
     * Is this a clone copy.
     * @param _x A boolean value.
     * @return This object.
     */
    public VolumeCopy setCloneCopy(boolean _x) {
        cloneCopy = _x;
        return this;
    }
    /**
     * This parameter returns PITGroupRef data.
     * @return PITGroupRef
     */
    public PITGroupRef getPgRef() {
        return pgRef;
    }
    /**
     * This parameter sets PITGroupRef data.
     * @param _x A PITGroupRef value.
     * @return This object.
     */
    public VolumeCopy setPgRef(PITGroupRef _x) {
        pgRef = _x;
        return this;
    }
    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putVariableOpaque(worldWideName);
        xdrs.putInt(volcopyHandle);
        volcopyRef.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        sourceVolume.xdrEncode(xdrs);
        targetVolume.xdrEncode(xdrs);
        currentManager.xdrEncode(xdrs);
        xdrs.putBoolean(idleTargetWriteProt);
        xdrs.putLong(copyCompleteTime);
        xdrs.putLong(copyStartTime);
        copyPriority.xdrEncode(xdrs);
        xdrs.putFixedOpaque(reserved1,4);
        xdrs.putBoolean(cloneCopy);
        pgRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last) {
            worldWideName = xdrs.getVariableOpaque();
        }
        if(xdrs.getPosition()<_last) {
            volcopyHandle = xdrs.getInt();
        }
        if(xdrs.getPosition()<_last) {
            volcopyRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            status.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            sourceVolume.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            targetVolume.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            currentManager.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            idleTargetWriteProt = xdrs.getBoolean();
        }
        if(xdrs.getPosition()<_last) {
            copyCompleteTime = xdrs.getLong();
        }
        if(xdrs.getPosition()<_last) {
            copyStartTime = xdrs.getLong();
        }
        if(xdrs.getPosition()<_last) {
            copyPriority.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            reserved1 = xdrs.getFixedOpaque(4);
        }
        if(xdrs.getPosition()<_last) {
            cloneCopy = xdrs.getBoolean();
        }
        if(xdrs.getPosition()<_last) {
            pgRef.xdrDecode(xdrs);
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}

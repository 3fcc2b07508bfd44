/*
 * Describes one mirrored volume as a length-prefixed XDR record that nests the status, role,
 * priority, write-mode and reference wrappers. xdrEncode writes the fields in a fixed order
 * between prepareLength and setLength, and xdrDecode reads them back in that same order, so the
 * two methods must be changed together. Decoding stops taking fields once the declared length is
 * used up and then skips any bytes left over, so a shorter or longer record can still be read.
 * Object fields start as fresh instances so decode can fill them in place.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorProxyVolume implements  XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Written as variable-length opaque data, so its length travels with it; it is null until set
     * or decoded.
     */
    private byte [] worldWideName;

    public MirrorProxyVolume() {
    }

    /**
     * Copies references, not contents: the nested objects and byte arrays are shared with the
     * original, so decoding into or changing one copy's status, role or reference object changes
     * the other as well.
     */
    public MirrorProxyVolume(MirrorProxyVolume original) {
        this.worldWideName=original.worldWideName;
        this.mirrorProxyRef=original.mirrorProxyRef;
        this.volumeHandle=original.volumeHandle;
        this.localMirrorStatus=original.localMirrorStatus;
        this.remoteMirrorStatus=original.remoteMirrorStatus;
        this.localRole=original.localRole;
        this.remoteRole=original.remoteRole;
        this.localPriority=original.localPriority;
        this.peerPriority=original.peerPriority;
        this.usableCapacity=original.usableCapacity;
        this.currentManager=original.currentManager;
        this.baseVolume=original.baseVolume;
        this.remoteVolRef=original.remoteVolRef;
        this.action=original.action;
        this.reserved1=original.reserved1;
        this.reserved2=original.reserved2;
        this.localWriteMode=original.localWriteMode;
        this.autoResync=original.autoResync;
        this.consistencyGroupRef=original.consistencyGroupRef;
    }

    public byte[] getWorldWideName() {
        return worldWideName;
    }

    public void setWorldWideName(byte[] _x) {
        worldWideName=_x;
    }


    /**
     * The object-typed fields must stay non-null, since xdrEncode and xdrDecode call methods on
     * each of them directly.
     */
    private MirrorProxyRef mirrorProxyRef= new MirrorProxyRef();
    private int volumeHandle;
    private MirrorProxyStatus localMirrorStatus= new MirrorProxyStatus();
    private MirrorProxyStatus remoteMirrorStatus= new MirrorProxyStatus();
    private MirrorProxyRole localRole= new MirrorProxyRole();
    private MirrorProxyRole remoteRole= new MirrorProxyRole();
    private MirrorSyncPriority localPriority= new MirrorSyncPriority();
    private MirrorSyncPriority peerPriority= new MirrorSyncPriority();
    private long usableCapacity;
    private ControllerRef currentManager= new ControllerRef();
    private AbstractVolRef baseVolume= new AbstractVolRef();
    private RemoteVolRef remoteVolRef= new RemoteVolRef();
    private VolumeAction action= new VolumeAction();
    /**
     * reserved1 is encoded with width 12 and decoded as exactly 12 bytes, whereas reserved2
     * carries its own length.
     */
    private byte [] reserved1;
    private byte [] reserved2;
    private MirrorProxyWriteMode localWriteMode= new MirrorProxyWriteMode();
    private boolean autoResync;
    private ConsistencyGroupRef consistencyGroupRef= new ConsistencyGroupRef();

    public MirrorProxyRef getMirrorProxyRef() {
        return mirrorProxyRef;
    }

    public void setMirrorProxyRef(MirrorProxyRef _x) {
        mirrorProxyRef=_x;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public void setVolumeHandle(int _x) {
        volumeHandle=_x;
    }

    public MirrorProxyStatus getLocalMirrorStatus() {
        return localMirrorStatus;
    }

    public void setLocalMirrorStatus(MirrorProxyStatus _x) {
        localMirrorStatus=_x;
    }

    public MirrorProxyStatus getRemoteMirrorStatus() {
        return remoteMirrorStatus;
    }

    public void setRemoteMirrorStatus(MirrorProxyStatus _x) {
        remoteMirrorStatus=_x;
    }

    public MirrorProxyRole getLocalRole() {
        return localRole;
    }

    public void setLocalRole(MirrorProxyRole _x) {
        localRole=_x;
    }

    public MirrorProxyRole getRemoteRole() {
        return remoteRole;
    }

    public void setRemoteRole(MirrorProxyRole _x) {
        remoteRole=_x;
    }

    public MirrorSyncPriority getLocalPriority() {
        return localPriority;
    }

    public void setLocalPriority(MirrorSyncPriority _x) {
        localPriority=_x;
    }

    public MirrorSyncPriority getPeerPriority() {
        return peerPriority;
    }

    public void setPeerPriority(MirrorSyncPriority _x) {
        peerPriority=_x;
    }

    public long getUsableCapacity() {
        return usableCapacity;
    }

    public void setUsableCapacity(long _x) {
        usableCapacity=_x;
    }

    public ControllerRef getCurrentManager() {
        return currentManager;
    }

    public void setCurrentManager(ControllerRef _x) {
        currentManager=_x;
    }

    public AbstractVolRef getBaseVolume() {
        return baseVolume;
    }

    public void setBaseVolume(AbstractVolRef _x) {
        baseVolume=_x;
    }

    public RemoteVolRef getRemoteVolRef() {
        return remoteVolRef;
    }

    public void setRemoteVolRef(RemoteVolRef _x) {
        remoteVolRef=_x;
    }

    public VolumeAction getAction() {
        return action;
    }

    public void setAction(VolumeAction _x) {
        action=_x;
    }

    public byte[] getReserved1() {
        return reserved1;
    }

    public void setReserved1(byte[] _x) {
        reserved1=_x;
    }

    public byte[] getReserved2() {
        return reserved2;
    }

    public void setReserved2(byte[] _x) {
        reserved2=_x;
    }

    public MirrorProxyWriteMode getLocalWriteMode() {
        return localWriteMode;
    }

    public void setLocalWriteMode(MirrorProxyWriteMode _x) {
        localWriteMode=_x;
    }

    public boolean getAutoResync() {
        return autoResync;
    }

    public void setAutoResync(boolean _x) {
        autoResync=_x;
    }

    public ConsistencyGroupRef getConsistencyGroupRef() {
        return consistencyGroupRef;
    }

    public void setConsistencyGroupRef(ConsistencyGroupRef _x) {
        consistencyGroupRef=_x;
    }


    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError {
        // _base marks the reserved length slot; setLength(_base) is called only after the last
        // field, so the prefix counts every byte written in between.
        int _base = out.prepareLength();
        out.putVariableOpaque(worldWideName);
        mirrorProxyRef.xdrEncode(out);
        out.putInt(volumeHandle);
        localMirrorStatus.xdrEncode(out);
        remoteMirrorStatus.xdrEncode(out);
        localRole.xdrEncode(out);
        remoteRole.xdrEncode(out);
        localPriority.xdrEncode(out);
        peerPriority.xdrEncode(out);
        // Written with putLong and read back with getLong, so the width must match on both sides
        // or the later fields shift.
        out.putLong(usableCapacity);
        currentManager.xdrEncode(out);
        baseVolume.xdrEncode(out);
        remoteVolRef.xdrEncode(out);
        action.xdrEncode(out);
        // The width 12 here must equal the 12 passed to getFixedOpaque in xdrDecode, or every
        // later field is read from the wrong offset.
        out.putFixedOpaque(reserved1,12);
        out.putVariableOpaque(reserved2);
        localWriteMode.xdrEncode(out);
        out.putBoolean(autoResync);
        consistencyGroupRef.xdrEncode(out);
        out.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // The first int is the body length; adding the position just after it gives _last, the
        // offset where this record ends. For example, a length of 40 read when the position
        // becomes 104 gives _last 144.
        int _last = in.getInt() + in.getPosition();
        // Each field is read only while the position is still before _last; when a shorter record
        // arrives, the fields it lacks keep the values they already held, such as the defaults
        // from construction.
        if (in.getPosition()<_last) {
            worldWideName = in.getVariableOpaque();
        }
        if (in.getPosition()<_last) {
            mirrorProxyRef.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            volumeHandle = in.getInt();
        }
        if (in.getPosition()<_last) {
            localMirrorStatus.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            remoteMirrorStatus.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            localRole.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            remoteRole.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            localPriority.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            peerPriority.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            usableCapacity = in.getLong();
        }
        if (in.getPosition()<_last) {
            currentManager.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            baseVolume.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            remoteVolRef.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            action.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            reserved1 = in.getFixedOpaque(12);
        }
        if (in.getPosition()<_last) {
            reserved2 = in.getVariableOpaque();
        }
        if (in.getPosition()<_last) {
            localWriteMode.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            autoResync = in.getBoolean();
        }
        if (in.getPosition()<_last) {
            consistencyGroupRef.xdrDecode(in);
        }
        // Skips whatever part of the declared body was not consumed, such as trailing fields this
        // class does not read, leaving the stream just past this record; the count is zero when
        // every byte was used.
        in.skip(_last-in.getPosition());
    }
}

package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* This structure contains information about a mirror proxy.
*/
public class MirrorProxyVolume implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;


  public MirrorProxyVolume() {
  }
  public MirrorProxyVolume(MirrorProxyVolume original) {
    worldWideName = original.worldWideName;
    mirrorProxyRef = original.mirrorProxyRef;
    volumeHandle = original.volumeHandle;
    localMirrorStatus = original.localMirrorStatus;
    remoteMirrorStatus = original.remoteMirrorStatus;
    localRole = original.localRole;
    remoteRole = original.remoteRole;
    localPriority = original.localPriority;
    peerPriority = original.peerPriority;
    usableCapacity = original.usableCapacity;
    currentManager = original.currentManager;
    baseVolume = original.baseVolume;
    remoteVolRef = original.remoteVolRef;
    action = original.action;
    reserved1 = original.reserved1;
    reserved2 = original.reserved2;
    localWriteMode = original.localWriteMode;
    autoResync = original.autoResync;
    consistencyGroupRef = original.consistencyGroupRef;
  }


  private byte[] worldWideName;

    /**
  * This is the worldwide name of the mirror proxy
  * volume.
    */

  public byte[] getWorldWideName() {
    return worldWideName;
  }

  public MirrorProxyVolume setWorldWideName(byte[] _x) {
    this.worldWideName = _x;
    return this;
  }

  private MirrorProxyRef mirrorProxyRef = new MirrorProxyRef();

    /**
  * This is a high level volume reference to the
  * mirror proxy.
    */

  public MirrorProxyRef getMirrorProxyRef() {
    return mirrorProxyRef;
  }

  public MirrorProxyVolume setMirrorProxyRef(MirrorProxyRef _x) {
    this.mirrorProxyRef = _x;
    return this;
  }

    /**
  * The current handle of the volume.
    */

  private int volumeHandle;

  public int getVolumeHandle() {
    return volumeHandle;
  }

  public MirrorProxyVolume setVolumeHandle(int _x) {
    this.volumeHandle = _x;
    return this;
  }

  private MirrorProxyStatus localMirrorStatus = new MirrorProxyStatus();

    /**
  * The status of the local side of the mirror.
    */

  public MirrorProxyStatus getLocalMirrorStatus() {
    return localMirrorStatus;
  }

  public MirrorProxyVolume setLocalMirrorStatus(MirrorProxyStatus _x) {
    this.localMirrorStatus = _x;
    return this;
  }

  private MirrorProxyStatus remoteMirrorStatus = new MirrorProxyStatus();

    /**
  * The status of the remote side of the mirror.
    */

  public MirrorProxyStatus getRemoteMirrorStatus() {
    return remoteMirrorStatus;
  }

  public MirrorProxyVolume setRemoteMirrorStatus(MirrorProxyStatus _x) {
    this.remoteMirrorStatus = _x;
    return this;
  }

    /**
  * This is the current role of the local volume within the mirror.
    */

  private MirrorProxyRole localRole = new MirrorProxyRole();

  public MirrorProxyRole getLocalRole() {
    return localRole;
  }

  public MirrorProxyVolume setLocalRole(MirrorProxyRole _x) {
    this.localRole = _x;
    return this;
  }

    /**
  * This is the current role of the remote volume within the mirror.
    */

  private MirrorProxyRole remoteRole = new MirrorProxyRole();

  public MirrorProxyRole getRemoteRole() {
    return remoteRole;
  }

  public MirrorProxyVolume setRemoteRole(MirrorProxyRole _x) {
    this.remoteRole = _x;
    return this;
  }

  private MirrorSyncPriority localPriority = new MirrorSyncPriority();

    /**
  * This is the priority level of the mirror.
    */

  public MirrorSyncPriority getLocalPriority() {
    return localPriority;
  }

  public MirrorProxyVolume setLocalPriority(MirrorSyncPriority _x) {
    this.localPriority = _x;
    return this;
  }

  private MirrorSyncPriority peerPriority = new MirrorSyncPriority();

    /**
  * This is the priority level of the remote volume.
    */

  public MirrorSyncPriority getPeerPriority() {
    return peerPriority;
  }

  public MirrorProxyVolume setPeerPriority(MirrorSyncPriority _x) {
    this.peerPriority = _x;
    return this;
  }

    /**
  * This is the amount of host usable capacity
  * required by this volume in bytes.
    */

  private long usableCapacity;

  public long getUsableCapacity() {
    return usableCapacity;
  }

  public MirrorProxyVolume setUsableCapacity(long _x) {
    this.usableCapacity = _x;
    return this;
  }

    /**
  * The controller currently managing this volume.
    */

  private ControllerRef currentManager = new ControllerRef();

  public ControllerRef getCurrentManager() {
    return currentManager;
  }

  public MirrorProxyVolume setCurrentManager(ControllerRef _x) {
    this.currentManager = _x;
    return this;
  }

    /**
  * This is the base volume on the local storage array.
    */

  private AbstractVolRef baseVolume = new AbstractVolRef();

  public AbstractVolRef getBaseVolume() {
    return baseVolume;
  }

  public MirrorProxyVolume setBaseVolume(AbstractVolRef _x) {
    this.baseVolume = _x;
    return this;
  }

    /**
  * This is the remote volume.
    */

  private RemoteVolRef remoteVolRef = new RemoteVolRef();

  public RemoteVolRef getRemoteVolRef() {
    return remoteVolRef;
  }

  public MirrorProxyVolume setRemoteVolRef(RemoteVolRef _x) {
    this.remoteVolRef = _x;
    return this;
  }

    /**
  * This is the current action being performed on the volume.
    */

  private VolumeAction action = new VolumeAction();

  public VolumeAction getAction() {
    return action;
  }

  public MirrorProxyVolume setAction(VolumeAction _x) {
    this.action = _x;
    return this;
  }

    /**
  * Reserved; encoded as 12 fixed bytes.
    */

  private byte[] reserved1;

  public byte[] getReserved1() {
    return reserved1;
  }

  public MirrorProxyVolume setReserved1(byte[] _x) {
    this.reserved1 = _x;
    return this;
  }

    /**
  * Reserved
    */

  private byte[] reserved2;

  public byte[] getReserved2() {
    return reserved2;
  }

  public MirrorProxyVolume setReserved2(byte[] _x) {
    this.reserved2 = _x;
    return this;
  }

    /**
  * This is the proxy write mode of the local side of the mirror.
    */

  private MirrorProxyWriteMode localWriteMode = new MirrorProxyWriteMode();

  public MirrorProxyWriteMode getLocalWriteMode() {
    return localWriteMode;
  }

  public MirrorProxyVolume setLocalWriteMode(MirrorProxyWriteMode _x) {
    this.localWriteMode = _x;
    return this;
  }

    /**
  * True if the mirror is to be automatically resynchronized after a series of failures.
    */

  private boolean autoResync;

  public boolean getAutoResync() {
    return autoResync;
  }

  public MirrorProxyVolume setAutoResync(boolean _x) {
    this.autoResync = _x;
    return this;
  }

    /**
  * This is the optional reference to the consistency group to which the mirror belongs.
    */

  private ConsistencyGroupRef consistencyGroupRef = new ConsistencyGroupRef();

  public ConsistencyGroupRef getConsistencyGroupRef() {
    return consistencyGroupRef;
  }

  public MirrorProxyVolume setConsistencyGroupRef(ConsistencyGroupRef _x) {
    this.consistencyGroupRef = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();

    xdrs.putVariableOpaque(worldWideName);
    mirrorProxyRef.xdrEncode(xdrs);
    xdrs.putInt(volumeHandle);
    localMirrorStatus.xdrEncode(xdrs);
    remoteMirrorStatus.xdrEncode(xdrs);
    localRole.xdrEncode(xdrs);
    remoteRole.xdrEncode(xdrs);
    localPriority.xdrEncode(xdrs);
    peerPriority.xdrEncode(xdrs);
    xdrs.putLong(usableCapacity);
    currentManager.xdrEncode(xdrs);
    baseVolume.xdrEncode(xdrs);
    remoteVolRef.xdrEncode(xdrs);
    action.xdrEncode(xdrs);
    xdrs.putFixedOpaque(reserved1, 12);
    xdrs.putVariableOpaque(reserved2);
    localWriteMode.xdrEncode(xdrs);
    xdrs.putBoolean(autoResync);
    consistencyGroupRef.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last) worldWideName = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last) mirrorProxyRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) volumeHandle = xdrs.getInt();
    if (xdrs.getPosition() < _last) localMirrorStatus.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) remoteMirrorStatus.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) localRole.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) remoteRole.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) localPriority.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) peerPriority.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) usableCapacity = xdrs.getLong();
    if (xdrs.getPosition() < _last) currentManager.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) baseVolume.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) remoteVolRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) action.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) reserved1 = xdrs.getFixedOpaque(12);
    if (xdrs.getPosition() < _last) reserved2 = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last) localWriteMode.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) autoResync = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) consistencyGroupRef.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}

/*
 * Describes one mirror proxy volume: its own world-wide name and reference, a volume handle, local
 * and remote status and role, local and peer sync priority, usable capacity, managing controller,
 * base and remote volume references, a pending action, two reserved byte fields, write mode,
 * auto-resync flag and consistency group. All nineteen fields travel as one length-framed XDR
 * record. xdrEncode fixes the field order and xdrDecode mirrors it. Decoding copes with a shorter
 * record by leaving unread fields alone, and with a longer one by skipping its tail.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MirrorProxyVolume implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public MirrorProxyVolume() {
  }

  /**
   * Assigns each of the nineteen fields by reference, so arrays and nested objects are shared with
   * other. Since xdrDecode decodes nested fields in place, decoding into the copy changes other as
   * well.
   */
  public MirrorProxyVolume(MirrorProxyVolume other) {
    this.worldWideName = other.worldWideName;
    this.mirrorProxyRef = other.mirrorProxyRef;
    this.volumeHandle = other.volumeHandle;
    this.localMirrorStatus = other.localMirrorStatus;
    this.remoteMirrorStatus = other.remoteMirrorStatus;
    this.localRole = other.localRole;
    this.remoteRole = other.remoteRole;
    this.localPriority = other.localPriority;
    this.peerPriority = other.peerPriority;
    this.usableCapacity = other.usableCapacity;
    this.currentManager = other.currentManager;
    this.baseVolume = other.baseVolume;
    this.remoteVolRef = other.remoteVolRef;
    this.action = other.action;
    this.reserved1 = other.reserved1;
    this.reserved2 = other.reserved2;
    this.localWriteMode = other.localWriteMode;
    this.autoResync = other.autoResync;
    this.consistencyGroupRef = other.consistencyGroupRef;
  }

  /**
   * Starts null, unlike the nested object fields, which start as fresh instances so that xdrEncode
   * and xdrDecode can call into them directly.
   */
  private byte[] worldWideName;

  public byte[] getWorldWideName() {
    return this.worldWideName;
  }

  public void setWorldWideName(byte[] worldWideName) {
    this.worldWideName = worldWideName;
  }

  private MirrorProxyRef mirrorProxyRef = new MirrorProxyRef();
  /**
   * Written as a plain XDR int in the third position of the record.
   */
  private int volumeHandle;

  public MirrorProxyRef getMirrorProxyRef() {
    return this.mirrorProxyRef;
  }

  public void setMirrorProxyRef(MirrorProxyRef mirrorProxyRef) {
    this.mirrorProxyRef = mirrorProxyRef;
  }

  public int getVolumeHandle() {
    return this.volumeHandle;
  }

  public void setVolumeHandle(int volumeHandle) {
    this.volumeHandle = volumeHandle;
  }

  private MirrorProxyStatus localMirrorStatus = new MirrorProxyStatus();

  public MirrorProxyStatus getLocalMirrorStatus() {
    return this.localMirrorStatus;
  }

  public void setLocalMirrorStatus(MirrorProxyStatus localMirrorStatus) {
    this.localMirrorStatus = localMirrorStatus;
  }

  private MirrorProxyStatus remoteMirrorStatus = new MirrorProxyStatus();

  public MirrorProxyStatus getRemoteMirrorStatus() {
    return this.remoteMirrorStatus;
  }

  public void setRemoteMirrorStatus(MirrorProxyStatus remoteMirrorStatus) {
    this.remoteMirrorStatus = remoteMirrorStatus;
  }

  private MirrorProxyRole localRole = new MirrorProxyRole();

  public MirrorProxyRole getLocalRole() {
    return this.localRole;
  }

  public void setLocalRole(MirrorProxyRole localRole) {
    this.localRole = localRole;
  }

  private MirrorProxyRole remoteRole = new MirrorProxyRole();

  public MirrorProxyRole getRemoteRole() {
    return this.remoteRole;
  }

  public void setRemoteRole(MirrorProxyRole remoteRole) {
    this.remoteRole = remoteRole;
  }

  private MirrorSyncPriority localPriority = new MirrorSyncPriority();

  public MirrorSyncPriority getLocalPriority() {
    return this.localPriority;
  }

  public void setLocalPriority(MirrorSyncPriority localPriority) {
    this.localPriority = localPriority;
  }

  private MirrorSyncPriority peerPriority = new MirrorSyncPriority();
  /**
   * Written with putLong and read with getLong, a 64-bit XDR value, so it takes eight bytes on the
   * wire.
   */
  private long usableCapacity;

  public MirrorSyncPriority getPeerPriority() {
    return this.peerPriority;
  }

  public void setPeerPriority(MirrorSyncPriority peerPriority) {
    this.peerPriority = peerPriority;
  }

  public long getUsableCapacity() {
    return this.usableCapacity;
  }

  public void setUsableCapacity(long usableCapacity) {
    this.usableCapacity = usableCapacity;
  }

  private ControllerRef currentManager = new ControllerRef();

  public ControllerRef getCurrentManager() {
    return this.currentManager;
  }

  public void setCurrentManager(ControllerRef currentManager) {
    this.currentManager = currentManager;
  }

  private AbstractVolRef baseVolume = new AbstractVolRef();

  public AbstractVolRef getBaseVolume() {
    return this.baseVolume;
  }

  public void setBaseVolume(AbstractVolRef baseVolume) {
    this.baseVolume = baseVolume;
  }

  private RemoteVolRef remoteVolRef = new RemoteVolRef();

  public RemoteVolRef getRemoteVolRef() {
    return this.remoteVolRef;
  }

  public void setRemoteVolRef(RemoteVolRef remoteVolRef) {
    this.remoteVolRef = remoteVolRef;
  }

  private VolumeAction action = new VolumeAction();
  /**
   * reserved1 is sent as a fixed 12-byte opaque and reserved2 as a variable opaque. Both start
   * null and are only carried through encode and decode, not read elsewhere in this class.
   */
  private byte[] reserved1;
  private byte[] reserved2;

  public VolumeAction getAction() {
    return this.action;
  }

  public void setAction(VolumeAction action) {
    this.action = action;
  }

  public byte[] getReserved1() {
    return this.reserved1;
  }

  public void setReserved1(byte[] reserved1) {
    this.reserved1 = reserved1;
  }

  public byte[] getReserved2() {
    return this.reserved2;
  }

  public void setReserved2(byte[] reserved2) {
    this.reserved2 = reserved2;
  }

  private MirrorProxyWriteMode localWriteMode = new MirrorProxyWriteMode();
  private boolean autoResync;

  public MirrorProxyWriteMode getLocalWriteMode() {
    return this.localWriteMode;
  }

  public void setLocalWriteMode(MirrorProxyWriteMode localWriteMode) {
    this.localWriteMode = localWriteMode;
  }

  public boolean getAutoResync() {
    return this.autoResync;
  }

  public void setAutoResync(boolean autoResync) {
    this.autoResync = autoResync;
  }

  private ConsistencyGroupRef consistencyGroupRef = new ConsistencyGroupRef();

  public ConsistencyGroupRef getConsistencyGroupRef() {
    return this.consistencyGroupRef;
  }

  public void setConsistencyGroupRef(ConsistencyGroupRef consistencyGroupRef) {
    this.consistencyGroupRef = consistencyGroupRef;
  }

  /**
   * The order of these calls, not the order of the field declarations, defines the wire format,
   * and xdrDecode must follow it call for call. Any nested field set to null through its setter
   * throws when it is reached here.
   */
  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    // The value returned here is handed back to setLength once every field is written, which
    // frames the record with its length.
    int _xdr_length = _xdr_os.prepareLength();
    _xdr_os.putVariableOpaque(this.worldWideName);
    this.mirrorProxyRef.xdrEncode(_xdr_os);
    _xdr_os.putInt(this.volumeHandle);
    this.localMirrorStatus.xdrEncode(_xdr_os);
    this.remoteMirrorStatus.xdrEncode(_xdr_os);
    this.localRole.xdrEncode(_xdr_os);
    this.remoteRole.xdrEncode(_xdr_os);
    this.localPriority.xdrEncode(_xdr_os);
    this.peerPriority.xdrEncode(_xdr_os);
    _xdr_os.putLong(this.usableCapacity);
    this.currentManager.xdrEncode(_xdr_os);
    this.baseVolume.xdrEncode(_xdr_os);
    this.remoteVolRef.xdrEncode(_xdr_os);
    this.action.xdrEncode(_xdr_os);
    // A fixed opaque carries no length word in XDR, so both sides must agree on the size 12 given
    // here and to getFixedOpaque in xdrDecode.
    _xdr_os.putFixedOpaque(this.reserved1, 12);
    _xdr_os.putVariableOpaque(this.reserved2);
    this.localWriteMode.xdrEncode(_xdr_os);
    _xdr_os.putBoolean(this.autoResync);
    this.consistencyGroupRef.xdrEncode(_xdr_os);
    _xdr_os.setLength(_xdr_length);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _xdr_length = _xdr_is.getInt();
    // The end is the record's length plus the position just after the length word. For example,
    // length 40 read with the position at 100 gives an end of 140, and each field below is read
    // only while the position is under 140.
    int _xdr_end = _xdr_length + _xdr_is.getPosition();

    // Each check tests only that some byte remains, so once a field starts it is read whole, even
    // if it runs past the end.
    if (_xdr_is.getPosition() < _xdr_end) {
      this.worldWideName = _xdr_is.getVariableOpaque();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.mirrorProxyRef.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.volumeHandle = _xdr_is.getInt();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.localMirrorStatus.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteMirrorStatus.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.localRole.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteRole.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.localPriority.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.peerPriority.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.usableCapacity = _xdr_is.getLong();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.currentManager.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.baseVolume.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteVolRef.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.action.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      // On a record that ends before reserved1, reserved1 keeps its prior value, which is null on
      // a freshly built object.
      this.reserved1 = _xdr_is.getFixedOpaque(12);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.reserved2 = _xdr_is.getVariableOpaque();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.localWriteMode.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.autoResync = _xdr_is.getBoolean();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.consistencyGroupRef.xdrDecode(_xdr_is);
    }
    // Moves forward over whatever the record holds after consistencyGroupRef, so the next read
    // starts at the following record. When every field fit exactly, the skip is zero.
    _xdr_is.skip(_xdr_end - _xdr_is.getPosition());
  }
}

/*
 * Collects what a mirror creation request needs and carries it as one length-framed XDR record.
 * The fields are a base volume, the remote node and remote volume world-wide names, a sync
 * priority, an authenticator, a write mode, an auto-resync flag, a consistency group and a remote
 * node name. xdrEncode places the nine fields between prepareLength and setLength. xdrDecode reads
 * a length word first, then the same nine fields in the same order, each only while the record has
 * bytes left.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MirrorCreationDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public MirrorCreationDescriptor() {
  }

  /**
   * This is a shallow copy, so both byte arrays and every nested object are shared with other.
   * Because xdrDecode decodes nested fields in place, decoding into the copy also changes other.
   */
  public MirrorCreationDescriptor(MirrorCreationDescriptor other) {
    this.baseVolume = other.baseVolume;
    this.remoteNodeWWN = other.remoteNodeWWN;
    this.remoteVolWWN = other.remoteVolWWN;
    this.syncPriority = other.syncPriority;
    this.remotePassword = other.remotePassword;
    this.writeMode = other.writeMode;
    this.autoResyncFlag = other.autoResyncFlag;
    this.consistencyGroupRef = other.consistencyGroupRef;
    this.remoteNodeName = other.remoteNodeName;
  }

  /**
   * Nested fields start as fresh objects so xdrEncode and xdrDecode can call into them at once;
   * the two byte arrays start null.
   */
  private AbstractVolRef baseVolume = new AbstractVolRef();
  private byte[] remoteNodeWWN;
  private byte[] remoteVolWWN;

  public AbstractVolRef getBaseVolume() {
    return this.baseVolume;
  }

  public void setBaseVolume(AbstractVolRef baseVolume) {
    this.baseVolume = baseVolume;
  }

  public byte[] getRemoteNodeWWN() {
    return this.remoteNodeWWN;
  }

  public void setRemoteNodeWWN(byte[] remoteNodeWWN) {
    this.remoteNodeWWN = remoteNodeWWN;
  }

  public byte[] getRemoteVolWWN() {
    return this.remoteVolWWN;
  }

  public void setRemoteVolWWN(byte[] remoteVolWWN) {
    this.remoteVolWWN = remoteVolWWN;
  }

  private MirrorSyncPriority syncPriority = new MirrorSyncPriority();

  public MirrorSyncPriority getSyncPriority() {
    return this.syncPriority;
  }

  public void setSyncPriority(MirrorSyncPriority syncPriority) {
    this.syncPriority = syncPriority;
  }

  private RemoteMirrorAuthenticator remotePassword = new RemoteMirrorAuthenticator();

  public RemoteMirrorAuthenticator getRemotePassword() {
    return this.remotePassword;
  }

  public void setRemotePassword(RemoteMirrorAuthenticator remotePassword) {
    this.remotePassword = remotePassword;
  }

  private MirrorProxyWriteMode writeMode = new MirrorProxyWriteMode();
  private boolean autoResyncFlag;

  public MirrorProxyWriteMode getWriteMode() {
    return this.writeMode;
  }

  public void setWriteMode(MirrorProxyWriteMode writeMode) {
    this.writeMode = writeMode;
  }

  public boolean getAutoResyncFlag() {
    return this.autoResyncFlag;
  }

  public void setAutoResyncFlag(boolean autoResyncFlag) {
    this.autoResyncFlag = autoResyncFlag;
  }

  private ConsistencyGroupRef consistencyGroupRef = new ConsistencyGroupRef();

  public ConsistencyGroupRef getConsistencyGroupRef() {
    return this.consistencyGroupRef;
  }

  public void setConsistencyGroupRef(ConsistencyGroupRef consistencyGroupRef) {
    this.consistencyGroupRef = consistencyGroupRef;
  }

  private ScsiNodeName remoteNodeName = new ScsiNodeName();

  public ScsiNodeName getRemoteNodeName() {
    return this.remoteNodeName;
  }

  public void setRemoteNodeName(ScsiNodeName remoteNodeName) {
    this.remoteNodeName = remoteNodeName;
  }

  /**
   * The field order here is the wire order and must match xdrDecode one for one. If a nested field
   * is set to null through its setter, the call into it throws a NullPointerException.
   */
  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _xdr_length = _xdr_os.prepareLength();
    this.baseVolume.xdrEncode(_xdr_os);
    _xdr_os.putVariableOpaque(this.remoteNodeWWN);
    _xdr_os.putVariableOpaque(this.remoteVolWWN);
    this.syncPriority.xdrEncode(_xdr_os);
    this.remotePassword.xdrEncode(_xdr_os);
    this.writeMode.xdrEncode(_xdr_os);
    _xdr_os.putBoolean(this.autoResyncFlag);
    this.consistencyGroupRef.xdrEncode(_xdr_os);
    this.remoteNodeName.xdrEncode(_xdr_os);
    _xdr_os.setLength(_xdr_length);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _xdr_length = _xdr_is.getInt();
    // The end is computed after the length word is read. For example, a length of 0 gives an end
    // equal to the current position, so no field is read and every field keeps the value it held
    // before the call.
    int _xdr_end = _xdr_length + _xdr_is.getPosition();

    if (_xdr_is.getPosition() < _xdr_end) {
      this.baseVolume.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteNodeWWN = _xdr_is.getVariableOpaque();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteVolWWN = _xdr_is.getVariableOpaque();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.syncPriority.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remotePassword.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.writeMode.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      // Fields past the record's end are left untouched, so on a short record autoResyncFlag keeps
      // its prior value, which is false on a new object.
      this.autoResyncFlag = _xdr_is.getBoolean();
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.consistencyGroupRef.xdrDecode(_xdr_is);
    }
    if (_xdr_is.getPosition() < _xdr_end) {
      this.remoteNodeName.xdrDecode(_xdr_is);
    }
    _xdr_is.skip(_xdr_end - _xdr_is.getPosition());
  }
}

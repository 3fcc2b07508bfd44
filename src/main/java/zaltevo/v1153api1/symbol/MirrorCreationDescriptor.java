package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* This object contains the information required to create a remote mirror.
*/
public class MirrorCreationDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;


  public MirrorCreationDescriptor() {
  }
  public MirrorCreationDescriptor(MirrorCreationDescriptor original) {
    baseVolume = original.baseVolume;
    remoteNodeWWN = original.remoteNodeWWN;
    remoteVolWWN = original.remoteVolWWN;
    syncPriority = original.syncPriority;
    remotePassword = original.remotePassword;
    writeMode = original.writeMode;
    autoResyncFlag = original.autoResyncFlag;
    consistencyGroupRef = original.consistencyGroupRef;
    remoteNodeName = original.remoteNodeName;
  }


  private AbstractVolRef baseVolume = new AbstractVolRef();

    /**
  * This is the base volume on the local storage array.
    */

  public AbstractVolRef getBaseVolume() {
    return baseVolume;
  }

  public MirrorCreationDescriptor setBaseVolume(AbstractVolRef _x) {
    this.baseVolume = _x;
    return this;
  }

    /**
  * This is the worldwide name of the remote storage
  * array that has been selected to be the peer of
  * the base volume.  The interpretation of this
  * field will depend on whether the mirror is over
  * fiber channel or iSCSI.
    */

  private byte[] remoteNodeWWN;

  public byte[] getRemoteNodeWWN() {
    return remoteNodeWWN;
  }

  public MirrorCreationDescriptor setRemoteNodeWWN(byte[] _x) {
    this.remoteNodeWWN = _x;
    return this;
  }

    /**
  * If the caller has elected to specify the remote
  * volume using it's WWN, then the remote system will
  * attempt to map the specified WWN to a volume.
  * 
  * This is NOT a long term solution as the same WWN
  * can exist on more than one volume.
    */

  private byte[] remoteVolWWN;

  public byte[] getRemoteVolWWN() {
    return remoteVolWWN;
  }

  public MirrorCreationDescriptor setRemoteVolWWN(byte[] _x) {
    this.remoteVolWWN = _x;
    return this;
  }

    /**
  * This is the synchronization priority to be given to the
  * newly created mirror.
    */

  private MirrorSyncPriority syncPriority = new MirrorSyncPriority();

  public MirrorSyncPriority getSyncPriority() {
    return syncPriority;
  }

  public MirrorCreationDescriptor setSyncPriority(MirrorSyncPriority _x) {
    this.syncPriority = _x;
    return this;
  }

    /**
  * This is the username and password required to authenticate to the remote storage array.
    */

  private RemoteMirrorAuthenticator remotePassword = new RemoteMirrorAuthenticator();

  public RemoteMirrorAuthenticator getRemotePassword() {
    return remotePassword;
  }

  public MirrorCreationDescriptor setRemotePassword(RemoteMirrorAuthenticator _x) {
    this.remotePassword = _x;
    return this;
  }

    /**
  * This is the proxy write mode of the new mirror.
    */

  private MirrorProxyWriteMode writeMode = new MirrorProxyWriteMode();

  public MirrorProxyWriteMode getWriteMode() {
    return writeMode;
  }

  public MirrorCreationDescriptor setWriteMode(MirrorProxyWriteMode _x) {
    this.writeMode = _x;
    return this;
  }

    /**
  * True if the mirror is to be automatically resynchronized after a series of failures.
    */

  private boolean autoResyncFlag;

  public boolean getAutoResyncFlag() {
    return autoResyncFlag;
  }

  public MirrorCreationDescriptor setAutoResyncFlag(boolean _x) {
    this.autoResyncFlag = _x;
    return this;
  }

    /**
  * This is the optional reference to the consistency group to which the new mirror belongs.
    */

  private ConsistencyGroupRef consistencyGroupRef = new ConsistencyGroupRef();

  public ConsistencyGroupRef getConsistencyGroupRef() {
    return consistencyGroupRef;
  }

  public MirrorCreationDescriptor setConsistencyGroupRef(ConsistencyGroupRef _x) {
    this.consistencyGroupRef = _x;
    return this;
  }

    /**
  * This is the remote node scsi name of the remote array to copy information to.
  * 
  * This field is only valid for an iSCSI mirror.
    */

  private ScsiNodeName remoteNodeName = new ScsiNodeName();

  public ScsiNodeName getRemoteNodeName() {
    return remoteNodeName;
  }

  public MirrorCreationDescriptor setRemoteNodeName(ScsiNodeName _x) {
    this.remoteNodeName = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();

    baseVolume.xdrEncode(xdrs);
    xdrs.putVariableOpaque(remoteNodeWWN);
    xdrs.putVariableOpaque(remoteVolWWN);
    syncPriority.xdrEncode(xdrs);
    remotePassword.xdrEncode(xdrs);
    writeMode.xdrEncode(xdrs);
    xdrs.putBoolean(autoResyncFlag);
    consistencyGroupRef.xdrEncode(xdrs);
    remoteNodeName.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last) baseVolume.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) remoteNodeWWN = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last) remoteVolWWN = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last) syncPriority.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) remotePassword.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) writeMode.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) autoResyncFlag = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) consistencyGroupRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) remoteNodeName.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}

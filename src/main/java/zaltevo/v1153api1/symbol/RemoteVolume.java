/*
 * Describes a remote volume, including its names, references, owning controller and array, label,
 * state, capacity, handle, permissions, reserved space, remote node name and security type, as one
 * length-prefixed XDR record. xdrEncode reserves the length with prepareLength, writes the fifteen
 * fields in declaration order and lets setLength fill the length in. xdrDecode must read the same
 * fields in the same order, decoding each one only while the stream is still inside the record, so
 * a shorter record leaves its missing tail fields at their current values and a longer one has its
 * unknown trailing bytes skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RemoteVolume implements XDRType, SYMbolAPIConstants {
    public RemoteVolume() {}

    /**
     * Shallow copy: the byte arrays and nested objects are shared with the original, so only
     * primitive fields such as capacity and handle are independent.
     */
    public RemoteVolume(RemoteVolume original) {
	worldWideName = original.worldWideName;
	remoteVolRef = original.remoteVolRef;
	manager = original.manager;
	remoteArrayId = original.remoteArrayId;
	remoteNodeWWN = original.remoteNodeWWN;
	remoteVolWWN = original.remoteVolWWN;
	remoteVolUserLabel = original.remoteVolUserLabel;
	remoteVolState = original.remoteVolState;
	remoteVolCapacity = original.remoteVolCapacity;
	volumeHandle = original.volumeHandle;
	perms = original.perms;
	reserved1 = original.reserved1;
	reserved2 = original.reserved2;
	remoteNodeName = original.remoteNodeName;
	remoteVolSecurityType = original.remoteVolSecurityType;
    }

    //member variables
    /* World Wide Name of this volume */
    private byte[] worldWideName;
    /* Reference used to access this volume */
    private RemoteVolRef remoteVolRef =  new RemoteVolRef();
    /* Controller managing this volume */
    private ControllerRef manager =  new ControllerRef();
    /* Array Id this volume belongs to */
    private SAIdentifier remoteArrayId =  new SAIdentifier();
    /* World Wide Name of the remote node */
    private byte[] remoteNodeWWN;
    /* World Wide Name of the remote volume */
    private byte[] remoteVolWWN;
    /* Volume label */
    private UserAssignedLabel remoteVolUserLabel =  new UserAssignedLabel();
    /* state of this volume */
    private RemoteVolumeState remoteVolState =  new RemoteVolumeState();
    /* capacity of this volume */
    private long remoteVolCapacity;
    /* Volume Handle for this volume */
    private int volumeHandle;
    /* Perms of this volume */
    private VolumePerms perms =  new VolumePerms();
    /* Reserved space */
    private byte[] reserved1;
    /* Reserved space */
    private byte[] reserved2;
    /* Remote Node Name */
    private ScsiNodeName remoteNodeName =  new ScsiNodeName();
    /* Security type of remote volume */
    private SecurityType remoteVolSecurityType =  new SecurityType();
    
    //accessors
    public byte[] getWorldWideName() { return worldWideName; }
    public RemoteVolume setWorldWideName(byte[] _x) { worldWideName = _x; return this; }
    public RemoteVolRef getRemoteVolRef() { return remoteVolRef; }
    public RemoteVolume setRemoteVolRef(RemoteVolRef _x) { remoteVolRef = _x; return this; }
    public ControllerRef getManager() { return manager; }
    public RemoteVolume setManager(ControllerRef _x) { manager = _x; return this; }
    public SAIdentifier getRemoteArrayId() { return remoteArrayId; }
    public RemoteVolume setRemoteArrayId(SAIdentifier _x) { remoteArrayId = _x; return this; }
    public byte[] getRemoteNodeWWN() { return remoteNodeWWN; }
    public RemoteVolume setRemoteNodeWWN(byte[] _x) { remoteNodeWWN = _x; return this; }
    public byte[] getRemoteVolWWN() { return remoteVolWWN; }
    public RemoteVolume setRemoteVolWWN(byte[] _x) { remoteVolWWN = _x; return this; }
    public UserAssignedLabel getRemoteVolUserLabel() { return remoteVolUserLabel; }
    public RemoteVolume setRemoteVolUserLabel(UserAssignedLabel _x) { remoteVolUserLabel = _x; return this; }
    public RemoteVolumeState getRemoteVolState() { return remoteVolState; }
    public RemoteVolume setRemoteVolState(RemoteVolumeState _x) { remoteVolState = _x; return this; }
    public long getRemoteVolCapacity() { return remoteVolCapacity; }
    public RemoteVolume setRemoteVolCapacity(long _x) { remoteVolCapacity = _x; return this; }
    public int getVolumeHandle() { return volumeHandle; }
    public RemoteVolume setVolumeHandle(int _x) { volumeHandle = _x; return this; }
    public VolumePerms getPerms() { return perms; }
    public RemoteVolume setPerms(VolumePerms _x) { perms = _x; return this; }
    public byte[] getReserved1() { return reserved1; }
    public RemoteVolume setReserved1(byte[] _x) { reserved1 = _x; return this; }
    public byte[] getReserved2() { return reserved2; }
    public RemoteVolume setReserved2(byte[] _x) { reserved2 = _x; return this; }
    public ScsiNodeName getRemoteNodeName() { return remoteNodeName; }
    public RemoteVolume setRemoteNodeName(ScsiNodeName _x) { remoteNodeName = _x; return this; }
    public SecurityType getRemoteVolSecurityType() { return remoteVolSecurityType; }
    public RemoteVolume setRemoteVolSecurityType(SecurityType _x) { remoteVolSecurityType = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	final int _base = xdrs.prepareLength();
	// Variable opaque values carry their own length on the wire, so the three WWN-style arrays may
	// differ in size from record to record.
	xdrs.putVariableOpaque(worldWideName);
	remoteVolRef.xdrEncode(xdrs);
	manager.xdrEncode(xdrs);
	remoteArrayId.xdrEncode(xdrs);
	xdrs.putVariableOpaque(remoteNodeWWN);
	xdrs.putVariableOpaque(remoteVolWWN);
	remoteVolUserLabel.xdrEncode(xdrs);
	remoteVolState.xdrEncode(xdrs);
	xdrs.putLong(remoteVolCapacity);
	xdrs.putInt(volumeHandle);
	perms.xdrEncode(xdrs);
	// reserved1 is written as exactly 12 fixed opaque bytes with no length word, and decode reads
	// it back with getFixedOpaque(12) to match.
	xdrs.putFixedOpaque(reserved1, 12);
	xdrs.putVariableOpaque(reserved2);
	remoteNodeName.xdrEncode(xdrs);
	remoteVolSecurityType.xdrEncode(xdrs);
	// Fills in the slot reserved at _base with the size of everything written since, which decode
	// then uses to find the record end.
	xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	// _last is the end of the record measured after the length word: length 200 read with position
	// 16 gives 216.
	final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
	    worldWideName = xdrs.getVariableOpaque();
	if (xdrs.getPosition() < _last)
	    remoteVolRef.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    manager.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    remoteArrayId.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    remoteNodeWWN = xdrs.getVariableOpaque();
	if (xdrs.getPosition() < _last)
	    remoteVolWWN = xdrs.getVariableOpaque();
	if (xdrs.getPosition() < _last)
	    remoteVolUserLabel.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    remoteVolState.xdrDecode(xdrs);
	// If the record ended after the state field, capacity, handle and every later field keep the
	// values they already had.
	if (xdrs.getPosition() < _last)
	    remoteVolCapacity = xdrs.getLong();
	if (xdrs.getPosition() < _last)
	    volumeHandle = xdrs.getInt();
	if (xdrs.getPosition() < _last)
	    perms.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    reserved1 = xdrs.getFixedOpaque(12);
	if (xdrs.getPosition() < _last)
	    reserved2 = xdrs.getVariableOpaque();
	if (xdrs.getPosition() < _last)
	    remoteNodeName.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    remoteVolSecurityType.xdrDecode(xdrs);
	// Jumps to _last past fields added beyond these fifteen, so the caller's next read starts at
	// the correct position.
	xdrs.skip(_last - xdrs.getPosition());
    }

    private static final long serialVersionUID = 1L;
}

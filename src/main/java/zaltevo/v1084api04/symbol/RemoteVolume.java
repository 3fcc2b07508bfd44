/*
 * Describes a volume seen through a remote array as one length-prefixed XDR structure of fifteen
 * fields. xdrEncode writes the fields in a fixed order between prepareLength and setLength, and
 * xdrDecode reads them back in the same order, stopping at the first field that would start at or
 * past the body's end. Fields the body does not reach keep their current values: the initial
 * nested objects, 0 for the numbers and null for the byte arrays. The accessors hand out and store
 * the held objects and arrays themselves.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RemoteVolume implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public RemoteVolume() {}
	
	/**
	 * Every field is assigned by reference, so the byte arrays and nested objects are shared
	 * between source and copy.
	 */
	public RemoteVolume(RemoteVolume source) {
		worldWideName = source.worldWideName;
		remoteVolRef = source.remoteVolRef;
		manager = source.manager;
		remoteArrayId = source.remoteArrayId;
		remoteNodeWWN = source.remoteNodeWWN;
		remoteVolWWN = source.remoteVolWWN;
		remoteVolUserLabel = source.remoteVolUserLabel;
		remoteVolState = source.remoteVolState;
		remoteVolCapacity = source.remoteVolCapacity;
		volumeHandle = source.volumeHandle;
		perms = source.perms;
		reserved1 = source.reserved1;
		reserved2 = source.reserved2;
		remoteNodeName = source.remoteNodeName;
		remoteVolSecurityType = source.remoteVolSecurityType;
	}
	
	// Volume world wide name
	private byte[] worldWideName;
	
	// Reference to this remote volume
	private RemoteVolRef remoteVolRef = new RemoteVolRef();
	
	// Reference of controller from which the remote volume is seen 
	private ControllerRef manager = new ControllerRef();
	
	// Remote array's unique identifier
	private SAIdentifier remoteArrayId = new SAIdentifier();
	
	// Remote volume's node WWN
	private byte[] remoteNodeWWN;
	
	// Remote volume's WWN
	private byte[] remoteVolWWN;
	
	// Remote volume's user label
	private UserAssignedLabel remoteVolUserLabel = new UserAssignedLabel();
	
	// Remote volume's status
	private RemoteVolumeState remoteVolState = new RemoteVolumeState();
	
	// Remote volume's capacity
	private long remoteVolCapacity;
	
	// Volume Handle Assigned to this RemoteVolume	
	private int volumeHandle;

	// Volume permissions
	private VolumePerms perms = new VolumePerms();
	
	// Reserved, 12 bytes
	private byte[] reserved1;
	
	// Reserved
	private byte[] reserved2;
	
	// Unique name that identifies a remote controller node as an iSCSI end device
	private ScsiNodeName remoteNodeName = new ScsiNodeName();
	
	// Authentication type used when configuring the remote volume	
	private SecurityType remoteVolSecurityType = new SecurityType();
	
	public byte[] getWorldWideName() {
		return worldWideName;
	}

	public void setWorldWideName(byte[] worldWideName) {
		this.worldWideName = worldWideName;
	}

	public RemoteVolRef getRemoteVolRef() {
		return remoteVolRef;
	}

	public void setRemoteVolRef(RemoteVolRef remoteVolRef) {
		this.remoteVolRef = remoteVolRef;
	}

	public ControllerRef getManager() {
		return manager;
	}

	public void setManager(ControllerRef manager) {
		this.manager = manager;
	}

	public SAIdentifier getRemoteArrayId() {
		return remoteArrayId;
	}

	public void setRemoteArrayId(SAIdentifier remoteArrayId) {
		this.remoteArrayId = remoteArrayId;
	}

	public byte[] getRemoteNodeWWN() {
		return remoteNodeWWN;
	}

	public void setRemoteNodeWWN(byte[] remoteNodeWWN) {
		this.remoteNodeWWN = remoteNodeWWN;
	}

	public byte[] getRemoteVolWWN() {
		return remoteVolWWN;
	}

	public void setRemoteVolWWN(byte[] remoteVolWWN) {
		this.remoteVolWWN = remoteVolWWN;
	}

	public UserAssignedLabel getRemoteVolUserLabel() {
		return remoteVolUserLabel;
	}

	public void setRemoteVolUserLabel(UserAssignedLabel remoteVolUserLabel) {
		this.remoteVolUserLabel = remoteVolUserLabel;
	}

	public RemoteVolumeState getRemoteVolState() {
		return remoteVolState;
	}

	public void setRemoteVolState(RemoteVolumeState remoteVolState) {
		this.remoteVolState = remoteVolState;
	}

	public long getRemoteVolCapacity() {
		return remoteVolCapacity;
	}

	public void setRemoteVolCapacity(long remoteVolCapacity) {
		this.remoteVolCapacity = remoteVolCapacity;
	}

	public int getVolumeHandle() {
		return volumeHandle;
	}

	public void setVolumeHandle(int volumeHandle) {
		this.volumeHandle = volumeHandle;
	}

	public VolumePerms getPerms() {
		return perms;
	}

	public void setPerms(VolumePerms perms) {
		this.perms = perms;
	}

	public byte[] getReserved1() {
		return reserved1;
	}

	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
	}

	public byte[] getReserved2() {
		return reserved2;
	}

	public void setReserved2(byte[] reserved2) {
		this.reserved2 = reserved2;
	}

	public ScsiNodeName getRemoteNodeName() {
		return remoteNodeName;
	}

	public void setRemoteNodeName(ScsiNodeName remoteNodeName) {
		this.remoteNodeName = remoteNodeName;
	}

	public SecurityType getRemoteVolSecurityType() {
		return remoteVolSecurityType;
	}

	public void setRemoteVolSecurityType(SecurityType remoteVolSecurityType) {
		this.remoteVolSecurityType = remoteVolSecurityType;
	}
	
	public void xdrEncode(XDROutputStream output) throws RPCError {
		// The order of the writes below must match the order of the reads in xdrDecode; moving one
		// field shifts every field after it.
		int position = output.prepareLength();
		// Under XDR, a variable-length opaque value carries its own length word before the bytes,
		// padded to a multiple of four.
		output.putVariableOpaque(worldWideName);
		remoteVolRef.xdrEncode(output);
		manager.xdrEncode(output);
		remoteArrayId.xdrEncode(output);
		output.putVariableOpaque(remoteNodeWWN);
		output.putVariableOpaque(remoteVolWWN);
		remoteVolUserLabel.xdrEncode(output);
		remoteVolState.xdrEncode(output);
		// Written as an eight-byte XDR hyper.
		output.putLong(remoteVolCapacity);
		output.putInt(volumeHandle);
		perms.xdrEncode(output);
		// Fixed opaque has no length word; exactly 12 bytes are written, so reserved1 is expected
		// to hold 12 bytes.
		output.putFixedOpaque(reserved1, 12);
		output.putVariableOpaque(reserved2);
		remoteNodeName.xdrEncode(output);
		remoteVolSecurityType.xdrEncode(output);
		// Fills in the byte count reserved by prepareLength once all fields are written.
		output.setLength(position);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		// End of the body as an absolute position; a count of 100 read with the stream at 24 gives
		// 124.
		int bytesLeft = input.getInt() + input.getPosition();
		if (input.getPosition() < bytesLeft) {
			// Each field below gets the same guard, so a shorter body fills only a leading run of
			// fields and leaves the rest unchanged.
			worldWideName = input.getVariableOpaque();
		}
		if (input.getPosition() < bytesLeft) {
			remoteVolRef.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			manager.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			remoteArrayId.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			remoteNodeWWN = input.getVariableOpaque();
		}
		if (input.getPosition() < bytesLeft) {
			remoteVolWWN = input.getVariableOpaque();
		}
		if (input.getPosition() < bytesLeft) {
			remoteVolUserLabel.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			remoteVolState.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			// Reads the eight bytes written by putLong.
			remoteVolCapacity = input.getLong();
		}
		if (input.getPosition() < bytesLeft) {
			volumeHandle = input.getInt();
		}
		if (input.getPosition() < bytesLeft) {
			perms.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			// Reads exactly 12 bytes with no length word, matching putFixedOpaque.
			reserved1 = input.getFixedOpaque(12);
		}
		if (input.getPosition() < bytesLeft) {
			reserved2 = input.getVariableOpaque();
		}
		if (input.getPosition() < bytesLeft) {
			remoteNodeName.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			// Last known field; anything after it in the body is left for the skip below.
			remoteVolSecurityType.xdrDecode(input);
		}
		// Skips bytes beyond the last known field, or nothing when the body ended exactly here.
		input.skip(bytesLeft - input.getPosition());
	}	
}

/*
 * Holds one remote volume offered as a mirror candidate (WWN, label, capacity, RAID level,
 * protection type) and converts it to and from XDR. Encoding writes a length-prefixed block.
 * Decoding reads that length, fills fields in the same fixed order while data remains, and then
 * jumps to the block's end. Shorter data therefore leaves later fields at their defaults, and
 * longer data is passed over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * MirrorVolumeCandidate structure
 */
public class MirrorVolumeCandidate implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private byte[] remoteVolWWN;
	public byte[] getRemoteVolWWN() { return remoteVolWWN; }
	public void setRemoteVolWWN(byte[] newValue) { remoteVolWWN = newValue; }

	// User assigned label of the remote volume.
	private UserAssignedLabel remoteVolLabel = new UserAssignedLabel();
	public UserAssignedLabel getRemoteVolLabel() { return remoteVolLabel; }
	public void setRemoteVolLabel(UserAssignedLabel newValue) { remoteVolLabel = newValue; }

	// remoteVolume capacity
	private long capacity;
	public long getCapacity() { return capacity; }
	public void setCapacity(long newValue) { capacity = newValue; }

	private RAIDLevel raidLevel = new RAIDLevel();
	public RAIDLevel getRaidLevel() { return raidLevel; }
	public void setRaidLevel(RAIDLevel newValue) { raidLevel = newValue; }

	private ProtectionType protectionType = new ProtectionType();
	public ProtectionType getProtectionType() { return protectionType; }
	public void setProtectionType(ProtectionType newValue) { protectionType = newValue; }

	// BEGINNING OF RPC METHODS

	public MirrorVolumeCandidate()
	{
		// Nothing
	}

	/**
	 * Copies references only, so the copy and the original share the same WWN array and the same
	 * nested label, RAID and protection objects; decoding into one changes the other.
	 */
	public MirrorVolumeCandidate(MirrorVolumeCandidate original)
	{
		remoteVolWWN = original.remoteVolWWN;
		remoteVolLabel = original.remoteVolLabel;
		capacity = original.capacity;
		raidLevel = original.raidLevel;
		protectionType = original.protectionType;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		xdrs.putVariableOpaque(remoteVolWWN);	// WWN
		remoteVolLabel.xdrEncode(xdrs);
		xdrs.putLong(capacity);
		raidLevel.xdrEncode(xdrs);
		protectionType.xdrEncode(xdrs);

		// Writes the byte count of everything encoded since base into the slot reserved by
		// prepareLength, so it must run after the last field.
		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		// Each field is read only while the position is before last; a block that ends right after
		// the label leaves capacity, raidLevel and protectionType as they were.
		if (xdrs.getPosition() < last)	// WWN
			remoteVolWWN = xdrs.getVariableOpaque();

		if (xdrs.getPosition() < last)
			remoteVolLabel.xdrDecode(xdrs);

		if (xdrs.getPosition() < last)
			capacity = xdrs.getLong();

		if (xdrs.getPosition() < last)
			raidLevel.xdrDecode(xdrs);

		if (xdrs.getPosition() < last)
			protectionType.xdrDecode(xdrs);

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}
}

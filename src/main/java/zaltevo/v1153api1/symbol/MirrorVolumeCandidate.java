/*
 * Describes a remote volume offered as a mirror candidate (its WWN bytes, label, capacity, RAID
 * level and protection type) and converts it to and from a length-prefixed XDR record. The five
 * fields are written in a fixed order and read back in the same order. Each read is guarded by the
 * record end, so a short record keeps the defaults, and the remaining bytes are skipped so the
 * stream stays at the next value.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorVolumeCandidate implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorVolumeCandidate()
	{
	}

	/**
	 * Copies references, so the WWN array and the label, RAID level and protection type objects
	 * are shared between both instances; only capacity is an independent value.
	 */
	public MirrorVolumeCandidate(MirrorVolumeCandidate old) {

		remoteVolWWN = old.remoteVolWWN;
		remoteVolLabel = old.remoteVolLabel;
		capacity = old.capacity;
		raidLevel = old.raidLevel;
		protectionType = old.protectionType;

	}


    public byte[] getRemoteVolWWN() {
        return remoteVolWWN;
    }


    public MirrorVolumeCandidate setRemoteVolWWN(byte[] _x) {
        remoteVolWWN = _x;
        return this;
    }
    /**
     * No default array is created, so after the default constructor this stays null until it is
     * set or decoded.
     */
    private byte[] remoteVolWWN;


    public UserAssignedLabel getRemoteVolLabel() {
        return remoteVolLabel;
    }


    public MirrorVolumeCandidate setRemoteVolLabel(UserAssignedLabel _x) {
        remoteVolLabel = _x;
        return this;
    }
    private UserAssignedLabel remoteVolLabel = new UserAssignedLabel();


    public long getCapacity() {
        return capacity;
    }


    public MirrorVolumeCandidate setCapacity(long _x) {
        capacity = _x;
        return this;
    }
    private long capacity;


    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }


    public MirrorVolumeCandidate setRaidLevel(RAIDLevel _x) {
        raidLevel = _x;
        return this;
    }
    private RAIDLevel raidLevel = new RAIDLevel();


    public ProtectionType getProtectionType() {
        return protectionType;
    }


    public MirrorVolumeCandidate setProtectionType(ProtectionType _x) {
        protectionType = _x;
        return this;
    }
    private ProtectionType protectionType = new ProtectionType();


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


            // The WWN goes out as XDR variable-length opaque data, which carries its own byte
            // count ahead of the bytes.
            xdrs.putVariableOpaque(remoteVolWWN);
            remoteVolLabel.xdrEncode(xdrs);
            xdrs.putLong(capacity);
            raidLevel.xdrEncode(xdrs);
            protectionType.xdrEncode(xdrs);

        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            remoteVolWWN = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last)
        {
            remoteVolLabel.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            // Read as a 64-bit value, matching putLong in xdrEncode.
            capacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            raidLevel.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            protectionType.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}

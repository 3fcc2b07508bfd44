/*
 * Holds the reported properties of a volume group: sequence number, status flags, RAID level,
 * names, labels, state, spindle and security settings, protection settings, type data and usage.
 * It converts them to and from XDR as one length-prefixed record, with scalars written directly
 * and nested types encoding themselves. xdrDecode reads each field only while the stream is still
 * inside the recorded length. A shorter record therefore leaves its trailing fields unchanged, and
 * a longer one has its extra bytes skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeGroup implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public VolumeGroup() {
	}

	/**
	 * Assigns every field by reference. Byte arrays and nested objects are shared with the source,
	 * and in-place decoding of a nested object affects both instances.
	 */
	public VolumeGroup(VolumeGroup other) {
		this.sequenceNum = other.sequenceNum;
		this.offline = other.offline;
		this.raidLevel = other.raidLevel;
		this.worldWideName = other.worldWideName;
		this.volumeGroupRef = other.volumeGroupRef;
		this.reserved1 = other.reserved1;
		this.reserved2 = other.reserved2;
		this.trayLossProtection = other.trayLossProtection;
		this.label = other.label;
		this.state = other.state;
		this.spindleSpeedMatch = other.spindleSpeedMatch;
		this.spindleSpeed = other.spindleSpeed;
		this.isInaccessible = other.isInaccessible;
		this.securityType = other.securityType;
		this.drawerLossProtection = other.drawerLossProtection;
		this.protectionInformationCapable = other.protectionInformationCapable;
		this.protectionInformationCapabilities = other.protectionInformationCapabilities;
		this.volumeGroupData = other.volumeGroupData;
		this.usage = other.usage;
	}

	private int sequenceNum;

	public int getSequenceNum() {
		return sequenceNum;
	}

	public void setSequenceNum(int sequenceNum) {
		this.sequenceNum = sequenceNum;
	}

	private boolean offline;

	public boolean getOffline() {
		return offline;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	private RAIDLevel raidLevel = new RAIDLevel();
	
	public RAIDLevel getRaidLevel() {
		return raidLevel;
	}

	public void setRaidLevel(RAIDLevel raidLevel) {
		this.raidLevel = raidLevel;
	}

	/**
	 * Sent as variable-length opaque data, so any length passes through.
	 */
	private byte [] worldWideName;
	
	public byte [] getWorldWideName() {
		return worldWideName;
	}

	public void setWorldWideName(byte [] worldWideName) {
		this.worldWideName = worldWideName;
	}

	private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
	
	public VolumeGroupRef getVolumeGroupRef() {
		return volumeGroupRef;
	}

	public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) {
		this.volumeGroupRef = volumeGroupRef;
	}

	/**
	 * Written and read as fixed-length opaque data of exactly 12 bytes. Encode and decode must
	 * keep this width in step.
	 */
	private byte [] reserved1;
	
	public byte [] getReserved1() {
		return reserved1;
	}

	public void setReserved1(byte [] reserved1) {
		this.reserved1 = reserved1;
	}

	/**
	 * Unlike reserved1, this is variable-length opaque data.
	 */
	private byte [] reserved2;
	
	public byte [] getReserved2() {
		return reserved2;
	}

	public void setReserved2(byte [] reserved2) {
		this.reserved2 = reserved2;
	}

	private boolean trayLossProtection;

	public boolean getTrayLossProtection() {
		return trayLossProtection;
	}

	public void setTrayLossProtection(boolean trayLossProtection) {
		this.trayLossProtection = trayLossProtection;
	}

	private UserAssignedLabel label = new UserAssignedLabel();
	
	public UserAssignedLabel getLabel() {
		return label;
	}

	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}

	private VolumeGroupState state = new VolumeGroupState();
	
	public VolumeGroupState getState() {
		return state;
	}

	public void setState(VolumeGroupState state) {
		this.state = state;
	}

	private boolean spindleSpeedMatch;

	public boolean getSpindleSpeedMatch() {
		return spindleSpeedMatch;
	}

	public void setSpindleSpeedMatch(boolean spindleSpeedMatch) {
		this.spindleSpeedMatch = spindleSpeedMatch;
	}

	private int spindleSpeed;

	public int getSpindleSpeed() {
		return spindleSpeed;
	}

	public void setSpindleSpeed(int spindleSpeed) {
		this.spindleSpeed = spindleSpeed;
	}

	private boolean isInaccessible;

	public boolean getIsInaccessible() {
		return isInaccessible;
	}

	public void setIsInaccessible(boolean isInaccessible) {
		this.isInaccessible = isInaccessible;
	}

	private SecurityType securityType = new SecurityType();
	
	public SecurityType getSecurityType() {
		return securityType;
	}

	public void setSecurityType(SecurityType securityType) {
		this.securityType = securityType;
	}

	private boolean drawerLossProtection;

	public boolean getDrawerLossProtection() {
		return drawerLossProtection;
	}

	public void setDrawerLossProtection(boolean drawerLossProtection) {
		this.drawerLossProtection = drawerLossProtection;
	}

	private boolean protectionInformationCapable;

	public boolean getProtectionInformationCapable() {
		return protectionInformationCapable;
	}

	public void setProtectionInformationCapable(
			boolean protectionInformationCapable) {
		this.protectionInformationCapable = protectionInformationCapable;
	}

	private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();
	
	public ProtectionInformationCapabilities getProtectionInformationCapabilities() {
		return protectionInformationCapabilities;
	}

	public void setProtectionInformationCapabilities(
			ProtectionInformationCapabilities protectionInformationCapabilities) {
		this.protectionInformationCapabilities = protectionInformationCapabilities;
	}

	private VolumeGroupTypeData volumeGroupData = new VolumeGroupTypeData();
	
	public VolumeGroupTypeData getVolumeGroupData() {
		return volumeGroupData;
	}

	public void setVolumeGroupData(VolumeGroupTypeData volumeGroupData) {
		this.volumeGroupData = volumeGroupData;
	}

	private VolumeGroupUsage usage = new VolumeGroupUsage();
	
	public VolumeGroupUsage getUsage() {
		return usage;
	}

	public void setUsage(VolumeGroupUsage usage) {
		this.usage = usage;
	}

	/**
	 * Fields are written in declaration order. xdrDecode reads them in the same sequence, so
	 * inserting or reordering a field here must be mirrored there. New fields belong at the end,
	 * so that readers stopping at the recorded length still decode the earlier ones.
	 */
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int here = os.prepareLength();
		os.putInt(sequenceNum);
		os.putBoolean(offline);
		raidLevel.xdrEncode(os);
		os.putVariableOpaque(worldWideName);
		volumeGroupRef.xdrEncode(os);
		// Width 12 matches the getFixedOpaque(12) call in xdrDecode.
		os.putFixedOpaque(reserved1, 12);
		os.putVariableOpaque(reserved2);
		os.putBoolean(trayLossProtection);
		label.xdrEncode(os);
		state.xdrEncode(os);
		os.putBoolean(spindleSpeedMatch);
		os.putInt(spindleSpeed);
		os.putBoolean(isInaccessible);
		securityType.xdrEncode(os);
		os.putBoolean(drawerLossProtection);
		os.putBoolean(protectionInformationCapable);
		protectionInformationCapabilities.xdrEncode(os);
		volumeGroupData.xdrEncode(os);
		usage.xdrEncode(os);
		os.setLength(here);
	}

	/**
	 * Nested objects such as raidLevel and label are decoded into the existing instances, not
	 * replaced. Scalars and byte arrays are overwritten only when their field lies inside the
	 * record.
	 */
	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Only fields inside the encoded length are read; the rest is skipped.
		int theEnd = is.getInt() + is.getPosition();
		// With a recorded length of 4 the record holds only sequenceNum, and every later check
		// fails, so those fields keep their prior values.
		if (is.getPosition() < theEnd) {
			sequenceNum = is.getInt();
		}
		if (is.getPosition() < theEnd) {
			offline = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			raidLevel.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			worldWideName = is.getVariableOpaque();
		}
		if (is.getPosition() < theEnd) {
			volumeGroupRef.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			// Consumes exactly 12 bytes, matching the fixed width used by xdrEncode.
			reserved1 = is.getFixedOpaque(12);
		}
		if (is.getPosition() < theEnd) {
			reserved2 = is.getVariableOpaque();
		}
		if (is.getPosition() < theEnd) {
			trayLossProtection = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			label.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			state.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			spindleSpeedMatch = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			spindleSpeed = is.getInt();
		}
		if (is.getPosition() < theEnd) {
			isInaccessible = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			securityType.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			drawerLossProtection = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			protectionInformationCapable = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			protectionInformationCapabilities.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			volumeGroupData.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			// After usage, any remaining bytes within the record are fields this class does not
			// know, and the skip below passes over them.
			usage.xdrDecode(is);
		}
		// Leaves the stream at theEnd, so a caller decoding the next record starts at its own
		// length prefix. When every byte was consumed this skips zero.
		is.skip(theEnd - is.getPosition());
	}

}

/*
 * Mirrors the state of one volume group as it travels over an XDR stream: identity (sequence
 * number, world-wide name, reference, label), protection and security settings, and drive-format
 * and usage data. xdrEncode writes every field behind a length prefix in the order of the struct
 * layout below. xdrDecode reads them back in that order while the body lasts, so the two methods
 * and the layout comment must change together. Nested values are XDRType objects that encode and
 * decode themselves, and byte arrays go out as fixed or variable opaque data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeGroup implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	//  struct VolumeGroup 
	//  {
	//     SYMint32 sequenceNum;
	//     bool offline;
	//     RAIDLevel raidLevel;
	//     opaque worldWideName<>;
	//     VolumeGroupRef volGroupRef;
	//     opaque_12 reserved1;
	//     opaque reserved2<>;
	//     bool trayLossProtection;
	//     UserAssignedLabel label;
	//     VolumeGroupState state;
	//     bool spindleSpeedMatch;
	//     SYMint32 spindleSpeed;
	//     bool isInaccessible;
	//     SecurityType securityType;
	//     bool drawerLossProtection;
	//     bool protectionInformationCapable;
	//     ProtectionInformationCapabilities protectionInformationCapabilities;
	//     VolumeGroupTypeData volGroupData;
	//     VolumeGroupUsage usage;
	//     DriveBlockFormat driveBlockFormat;
	//     bool reservedSpaceAllocated;
	//     SecurityLevel securityLevel;
	//  };

	public VolumeGroup() {
	}

	/**
	 * Shallow copy: the original's byte arrays and nested objects are shared. xdrDecode fills
	 * nested objects in place, so decoding into either instance also changes those parts of the
	 * other. Primitive fields and the byte arrays are separate, because decode assigns those
	 * fields anew.
	 */
	public VolumeGroup( VolumeGroup original ) {
		sequenceNum = original.sequenceNum;
		offline = original.offline;
		raidLevel = original.raidLevel;
		worldWideName = original.worldWideName;
		volumeGroupRef = original.volumeGroupRef;
		reserved1 = original.reserved1;
		reserved2 = original.reserved2;
		trayLossProtection = original.trayLossProtection;
		label = original.label;
		state = original.state;
		spindleSpeedMatch = original.spindleSpeedMatch;
		spindleSpeed = original.spindleSpeed;
		isInaccessible = original.isInaccessible;
		securityType = original.securityType;
		drawerLossProtection = original.drawerLossProtection;
		protectionInformationCapable = original.protectionInformationCapable;
		protectionInformationCapabilities = original.protectionInformationCapabilities;
		volumeGroupData = original.volumeGroupData;
		usage = original.usage;
		driveBlockFormat = original.driveBlockFormat;
		reservedSpaceAllocated = original.reservedSpaceAllocated;
		securityLevel = original.securityLevel;
	}

	private int sequenceNum;
	public int getSequenceNum()            { return sequenceNum; }
	public void      setSequenceNum(int _x)           { sequenceNum = _x; }

	private boolean offline;
	public boolean getOffline()            { return offline; }
	public void    setOffline(boolean _x)  { offline = _x; }

	private RAIDLevel raidLevel = new RAIDLevel();
	/**
	 * Variable-length: xdrEncode passes it to putVariableOpaque as it is, and xdrDecode replaces
	 * it with whatever length the stream carries.
	 */
	private byte worldWideName[];
	public RAIDLevel getRaidLevel()             { return raidLevel; }
	public void      setRaidLevel(RAIDLevel _x) { raidLevel = _x; }
	public byte[]    getWorldWideName()         { return worldWideName; }
	public void      setWorldWideName(byte _x[]){ worldWideName = _x; }

	private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
	/**
	 * reserved1 is written and read as exactly 12 bytes, matching opaque_12 in the layout, while
	 * reserved2 is variable-length. Neither is interpreted here; they are only carried through.
	 */
	private byte reserved1[];
	private byte reserved2[];
	private boolean trayLossProtection;
	public VolumeGroupRef getVolumeGroupRef()           
	{ return volumeGroupRef; }
	public void           setVolumeGroupRef(VolumeGroupRef _x)
	{ volumeGroupRef = _x; }
	public byte[]         getReserved1()                
	{ return reserved1; }
	public void           setReserved1(byte _x[])       
	{ reserved1 = _x; }
	public byte[]         getReserved2()                
	{ return reserved2; }
	public void           setReserved2(byte _x[])       
	{ reserved2 = _x; }
	public boolean        getTrayLossProtection()       
	{ return trayLossProtection; }
	public void           setTrayLossProtection(boolean _x) 
	{ trayLossProtection = _x; }

	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel()             { return label; }
	public void              setLabel(UserAssignedLabel _x) { label = _x; }

	private VolumeGroupState state = new VolumeGroupState();
	private boolean spindleSpeedMatch;
	private int spindleSpeed;
	private boolean isInaccessible;
	public VolumeGroupState getState()                        { return state; }
	public void setState(VolumeGroupState _x)                 { state = _x; }
	public boolean getSpindleSpeedMatch()                     { return spindleSpeedMatch; }
	public void setSpindleSpeedMatch(boolean _x)              { spindleSpeedMatch = _x; }
	public int getSpindleSpeed()                              { return spindleSpeed; }
	public void setSpindleSpeed(int _x)                       { spindleSpeed = _x; }
	public boolean getIsInaccessible()                        { return isInaccessible; }
	public void setIsInaccessible(boolean _x)                 { isInaccessible = _x; }

	private SecurityType securityType = new SecurityType();
	private boolean drawerLossProtection;
	private boolean protectionInformationCapable;
	public SecurityType getSecurityType()                            { return securityType; }
	public void setSecurityType(SecurityType _x)                     { securityType = _x; }
	public boolean getDrawerLossProtection()                         { return drawerLossProtection; }
	public void setDrawerLossProtection(boolean _x)                  { drawerLossProtection = _x; }
	public boolean getProtectionInformationCapable()                 { return protectionInformationCapable; }
	public void setProtectionInformationCapable(boolean _x)          { protectionInformationCapable = _x; }

	private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();
	public ProtectionInformationCapabilities getProtectionInformationCapabilities() { return protectionInformationCapabilities; }
	public void setProtectionInformationCapabilities(ProtectionInformationCapabilities _x) { protectionInformationCapabilities = _x; }

	private VolumeGroupTypeData volumeGroupData = new VolumeGroupTypeData();
	private VolumeGroupUsage usage = new VolumeGroupUsage();
	public VolumeGroupTypeData getVolumeGroupData()                            { return volumeGroupData; }
	public void setVolumeGroupData(VolumeGroupTypeData _x)                     { volumeGroupData = _x; }
	public VolumeGroupUsage getUsage()                           { return usage; }
	public void setUsage(VolumeGroupUsage _x)                    { usage = _x; }

	private DriveBlockFormat driveBlockFormat = new DriveBlockFormat();
	private boolean reservedSpaceAllocated;
	public DriveBlockFormat getDriveBlockFormat()                            { return driveBlockFormat; }
	public void setDriveBlockFormat(DriveBlockFormat _x)                     { driveBlockFormat = _x; }
	public boolean getReservedSpaceAllocated()                               { return reservedSpaceAllocated; }
	public void setReservedSpaceAllocated(boolean _x)                        { reservedSpaceAllocated = _x; }

	private SecurityLevel securityLevel = new SecurityLevel();
	public SecurityLevel getSecurityLevel()                         { return securityLevel; }
	public void          setSecurityLevel(SecurityLevel _x)         { securityLevel = _x; }

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		// Fields go out in layout order. Moving any line here without the same change in xdrDecode
		// shifts every later field.
		xdrs.putInt(sequenceNum);
		xdrs.putBoolean(offline);
		raidLevel.xdrEncode(xdrs);
		xdrs.putVariableOpaque(worldWideName);
		volumeGroupRef.xdrEncode(xdrs);
		// Written with a fixed size of 12, so no length word precedes it, unlike the variable
		// opaques on either side.
		xdrs.putFixedOpaque(reserved1, 12);
		xdrs.putVariableOpaque(reserved2);
		xdrs.putBoolean(trayLossProtection);
		label.xdrEncode(xdrs);
		state.xdrEncode(xdrs);
		xdrs.putBoolean(spindleSpeedMatch);
		xdrs.putInt(spindleSpeed);
		xdrs.putBoolean(isInaccessible);
		securityType.xdrEncode(xdrs);
		xdrs.putBoolean(drawerLossProtection);
		xdrs.putBoolean(protectionInformationCapable);
		protectionInformationCapabilities.xdrEncode(xdrs);
		volumeGroupData.xdrEncode(xdrs);
		usage.xdrEncode(xdrs);
		driveBlockFormat.xdrEncode(xdrs);
		xdrs.putBoolean(reservedSpaceAllocated);
		securityLevel.xdrEncode(xdrs);
		// Closes the bracket opened by prepareLength; every field from sequenceNum to
		// securityLevel counts toward the length.
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last marks the body end, measured from just after the length word: a length of 100 read
		// at position 8 leaves position 12 and gives _last 112.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Each field is read only while the position is before _last. A body that ends after
		// reservedSpaceAllocated leaves securityLevel as it was, which is a fresh SecurityLevel on
		// a new object.
		if (xdrs.getPosition() < _last) sequenceNum = xdrs.getInt();
		if (xdrs.getPosition() < _last) offline = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) raidLevel.xdrDecode(xdrs);
		// Assigns a new array, so a caller still holding the previous worldWideName array keeps
		// the old bytes.
		if (xdrs.getPosition() < _last) worldWideName = xdrs.getVariableOpaque();
		if (xdrs.getPosition() < _last) volumeGroupRef.xdrDecode(xdrs);
		// Reads exactly 12 bytes, matching the 12 that xdrEncode writes with putFixedOpaque.
		if (xdrs.getPosition() < _last) reserved1 = xdrs.getFixedOpaque(12);
		if (xdrs.getPosition() < _last) reserved2 = xdrs.getVariableOpaque();
		if (xdrs.getPosition() < _last) trayLossProtection = xdrs.getBoolean();
		// This decode and the other nested decodes below fill the existing objects rather than
		// creating new ones.
		if (xdrs.getPosition() < _last) label.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) state.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) spindleSpeedMatch = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) spindleSpeed = xdrs.getInt();
		if (xdrs.getPosition() < _last) isInaccessible = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) securityType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) drawerLossProtection = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) protectionInformationCapable = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) protectionInformationCapabilities.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) volumeGroupData.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) usage.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) driveBlockFormat.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) reservedSpaceAllocated = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) securityLevel.xdrDecode(xdrs);
		// Discards any bytes past securityLevel, so the next value read from the stream starts at
		// the end of this body.
		xdrs.skip(_last - xdrs.getPosition());
	}
}

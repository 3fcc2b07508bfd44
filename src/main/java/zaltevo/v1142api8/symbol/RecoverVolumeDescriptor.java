/*
 * Describes a volume to be recovered and converts it to and from XDR. The description covers its
 * label, preferred manager, size, RAID and cache settings, volume group and drives, identifiers
 * and protection options. xdrEncode writes all eighteen data fields in a fixed order inside a
 * length-prefixed block. xdrDecode reads the block length, then decodes the fields in the same
 * order only while the read position is still inside the block. It finally skips whatever remains,
 * so a shorter or longer block from a peer still leaves the stream at the next item.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RecoverVolumeDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public RecoverVolumeDescriptor()
	{
	}
	
	/**
	 * Primitive fields are copied, but object fields and the volumeWWN array are shared with the
	 * source. Mutating a nested object or the array through either instance affects both.
	 */
	public RecoverVolumeDescriptor(
		RecoverVolumeDescriptor that
	) {
		this.label = that.label;
		this.manager = that.manager;
		this.capacity = that.capacity;
		this.raidLevel = that.raidLevel;
		this.segmentSize = that.segmentSize;
		this.readAhead = that.readAhead;
		this.offset = that.offset;
		this.volumeGroupNumber = that.volumeGroupNumber;
		this.driveCount = that.driveCount;
		this.driveRefList = that.driveRefList;
		this.volumeGroupLabel = that.volumeGroupLabel;
		this.volumeWWN = that.volumeWWN;
		this.volumeSSID = that.volumeSSID;
		this.dssPreallocEnabled = that.dssPreallocEnabled;
		this.protectionType = that.protectionType;
		this.allocateReservedSpace = that.allocateReservedSpace;
		this.cacheMirroringValidateProtectionInformation = that.cacheMirroringValidateProtectionInformation;
		this.expectedProtectionInformationAppTag = that.expectedProtectionInformationAppTag;
	}

	// label to be assigned to the newly recovered volume
	private UserAssignedLabel label = new UserAssignedLabel();
	
	public UserAssignedLabel getLabel() { return this.label; }
	
	public void setLabel(UserAssignedLabel newLabel) { this.label = newLabel; }
	
	// preferred manager of the newly recovered volume
	private ControllerRef manager = new ControllerRef();
	
	public ControllerRef getManager() { return this.manager; }
	
	public void setManager(ControllerRef newManager) { this.manager = newManager; }
	
	private long capacity;
	
	public long getCapacity() { return this.capacity; }
	
	public void setCapacity(long newCapacity) { this.capacity = newCapacity; }
	
	private RAIDLevel raidLevel = new RAIDLevel();
	
	public RAIDLevel getRaidLevel() { return this.raidLevel; }
	
	public void setRaidLevel(RAIDLevel newRaidLevel) { this.raidLevel = newRaidLevel; }
	
	private int segmentSize;
	
	public int getSegmentSize() { return this.segmentSize; }
	
	public void setSegmentSize(int newSegmentSize) { this.segmentSize = newSegmentSize; }
	
	private int readAhead;
	
	public int getReadAhead() { return this.readAhead; }
	
	public void setReadAhead(int newReadAhead) { this.readAhead = newReadAhead; }
	
	// offset on new volume
	private long offset;
	
	public long getOffset() { return this.offset; }
	
	public void setOffset(long newOffset) { this.offset = newOffset; }
	
	// volume group number of the recovered volume
	private int volumeGroupNumber;
	
	public int getVolumeGroupNumber() { return this.volumeGroupNumber; }
	
	public void setVolumeGroupNumber(int newVolumeGroupNumber) { this.volumeGroupNumber = newVolumeGroupNumber; }
	
	// drive count of the volume group
	private int driveCount;
	
	public int getDriveCount() { return this.driveCount; }
	
	public void setDriveCount(int newDriveCount) { this.driveCount = newDriveCount; }
	
	// drive references of the volume group
	private DriveRefList driveRefList = new DriveRefList();
	
	public DriveRefList getDriveRefList() { return this.driveRefList; }
	
	public void setDriveRefList(DriveRefList newDriveRefList) { this.driveRefList = newDriveRefList; }
	
	// label of the recovered volume group
	private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel();
	
	public UserAssignedLabel getVolumeGroupLabel() { return this.volumeGroupLabel; }
	
	public void setVolumeGroupLabel(UserAssignedLabel newVolumeGroupLabel) { this.volumeGroupLabel = newVolumeGroupLabel; }
	
	// world wide name of the new volume
	private byte[] volumeWWN;
	
	public byte[] getVolumeWWN() { return this.volumeWWN; }
	
	public void setVolumeWWN(byte[] newVolumeWWN) { this.volumeWWN = newVolumeWWN; }
	
	// SSID of the volume
	private int volumeSSID;
	
	public int getVolumeSSID() { return this.volumeSSID; }
	
	public void setVolumeSSID(int newVolumeSSID) { this.volumeSSID = newVolumeSSID; }
	
	// DSS prealloc enabled
	private boolean dssPreallocEnabled;
	
	public boolean getDssPreallocEnabled() { return this.dssPreallocEnabled; }
	
	public void setDssPreallocEnabled(boolean newDssPreallocEnabled) { this.dssPreallocEnabled = newDssPreallocEnabled; }
	
	// Protection type
	private ProtectionType protectionType = new ProtectionType();
	
	public ProtectionType getProtectionType() { return this.protectionType; }
	
	public void setProtectionType(ProtectionType newProtectionType) { this.protectionType = newProtectionType; }
	
	// whether the new volume should allocate reserved space
	private boolean allocateReservedSpace;
	
	public boolean getAllocateReservedSpace() { return this.allocateReservedSpace; }
	
	public void setAllocateReservedSpace(boolean newAllocateReservedSpace) { this.allocateReservedSpace = newAllocateReservedSpace; }
	
	private boolean cacheMirroringValidateProtectionInformation;
	
	public boolean getCacheMirroringValidateProtectionInformation() { return this.cacheMirroringValidateProtectionInformation; }
	
	public void setCacheMirroringValidateProtectionInformation(boolean newCacheMirroringValidateProtectionInformation) { this.cacheMirroringValidateProtectionInformation = newCacheMirroringValidateProtectionInformation; }
	
	// The expected application tag if protection information validation is enabled on cache mirroring
	private int expectedProtectionInformationAppTag;
	
	public int getExpectedProtectionInformationAppTag() { return this.expectedProtectionInformationAppTag; }
	
	public void setExpectedProtectionInformationAppTag(int newExpectedProtectionInformationAppTag) { this.expectedProtectionInformationAppTag = newExpectedProtectionInformationAppTag; }

    public void xdrEncode(
        XDROutputStream xdrs
    )
        throws RPCError
    {
        // This field order is the wire contract, and xdrDecode reads the fields back in the same
        // sequence, so any reorder, insertion or removal must be mirrored there. Fields appended
        // at the end are discarded by a decoder that stops before them, through its final skip.
        int _base = xdrs.prepareLength();
        
        this.label.xdrEncode(xdrs);
        this.manager.xdrEncode(xdrs);
        xdrs.putLong(this.capacity);
        this.raidLevel.xdrEncode(xdrs);
        xdrs.putInt(this.segmentSize);
        xdrs.putInt(this.readAhead);
        xdrs.putLong(this.offset);
        xdrs.putInt(this.volumeGroupNumber);
        xdrs.putInt(this.driveCount);
        this.driveRefList.xdrEncode(xdrs);
        this.volumeGroupLabel.xdrEncode(xdrs);
        // A variable-length opaque carries its own length, so the array's size is not fixed by
        // this encoding.
        xdrs.putVariableOpaque(this.volumeWWN);
        xdrs.putInt(this.volumeSSID);
        xdrs.putBoolean(this.dssPreallocEnabled);
        this.protectionType.xdrEncode(xdrs);
        xdrs.putBoolean(this.allocateReservedSpace);
        xdrs.putBoolean(this.cacheMirroringValidateProtectionInformation);
        xdrs.putInt(this.expectedProtectionInformationAppTag);
        
        // Closes the block opened by prepareLength once its full size is known.
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    )
        throws RPCError
    {
        // getInt runs before getPosition, so _last is the length plus the position just past the
        // length word. For example, a length of 40 read when the position is then 100 gives _last
        // 140.
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        // Each field is read only if the position is still before _last. Once the block is used
        // up, the remaining fields keep their current values, which for a fresh instance are the
        // defaults.
        if (xdrs.getPosition() < _last) {
            // Object fields are decoded into the existing instances rather than replaced, so a
            // caller already holding the object from getLabel sees the new contents.
            this.label.xdrDecode(xdrs);
        }
        
        if (xdrs.getPosition() < _last) {
            this.manager.xdrDecode(xdrs);
        }
        
        if (xdrs.getPosition() < _last) {
            this.capacity = xdrs.getLong();
        }
        
        if (xdrs.getPosition() < _last) {
            this.raidLevel.xdrDecode(xdrs);
        }
        
        if (xdrs.getPosition() < _last) {
            this.segmentSize = xdrs.getInt();
        }
        
        if (xdrs.getPosition() < _last) {
            this.readAhead = xdrs.getInt();
        }
        
        if (xdrs.getPosition() < _last) {
            this.offset = xdrs.getLong();
        }
        
        if (xdrs.getPosition() < _last) {
            this.volumeGroupNumber = xdrs.getInt();
        }
        
        if (xdrs.getPosition() < _last) {
            this.driveCount = xdrs.getInt();
        }
        
        if (xdrs.getPosition() < _last) {
            this.driveRefList.xdrDecode(xdrs);
        }
        
        if (xdrs.getPosition() < _last) {
            this.volumeGroupLabel.xdrDecode(xdrs);
        }
        
        if (xdrs.getPosition() < _last) {
            // The returned array replaces the reference, so any array set earlier is dropped
            // rather than filled in.
            this.volumeWWN = xdrs.getVariableOpaque();
        }
        
        // If a sender's block ends right after volumeWWN, this check and every later one fail.
        // volumeSSID, the booleans, protectionType and the app tag then all keep their prior
        // values.
        if (xdrs.getPosition() < _last) {
            this.volumeSSID = xdrs.getInt();
        }
        
        if (xdrs.getPosition() < _last) {
            this.dssPreallocEnabled = xdrs.getBoolean();
        }
        
        if (xdrs.getPosition() < _last) {
            this.protectionType.xdrDecode(xdrs);
        }
        
        if (xdrs.getPosition() < _last) {
            this.allocateReservedSpace = xdrs.getBoolean();
        }
        
        if (xdrs.getPosition() < _last) {
            this.cacheMirroringValidateProtectionInformation = xdrs.getBoolean();
        }
        
        if (xdrs.getPosition() < _last) {
            this.expectedProtectionInformationAppTag = xdrs.getInt();
        }
        
        // Discards any bytes the sender placed after the last field known here, so the next read
        // starts just past this block.
        xdrs.skip(_last - xdrs.getPosition()); // skip any unread data in the block
    }
}

/*
 * Describes a volume to recover: label, a controller reference (manager), capacity, RAID level,
 * segment and read-ahead sizes, offset, volume group number and label, drive count and drive list,
 * WWN bytes, SSID, a preallocation flag and protection type. xdrEncode writes all fifteen fields
 * in a fixed order inside a length-prefixed block. xdrDecode reads that block in the same order,
 * but reads each field only while the stream position is still inside the block, then skips to the
 * block's end. Because of this, encodings holding fewer or more fields than this class can be read
 * without misaligning the data that follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RecoverVolumeDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * <p>Default Constructor.</p>
     */
    public RecoverVolumeDescriptor() {
    }

    /**
     * <p>Copy Constructor.</p>
     */
    public RecoverVolumeDescriptor( RecoverVolumeDescriptor original ) {
        // Shallow copy: nested objects and the volumeWWN array are shared with original, so
        // changing the contents of one, such as a WWN byte, shows in the other.
        this.label = original.label;
        this.manager = original.manager;
        this.capacity = original.capacity;
        this.raidLevel = original.raidLevel;
        this.segmentSize = original.segmentSize;
        this.readAhead = original.readAhead;
        this.offset = original.offset;
        this.volumeGroupNumber = original.volumeGroupNumber;
        this.driveCount = original.driveCount;
        this.driveRefList = original.driveRefList;
        this.volumeGroupLabel = original.volumeGroupLabel;
        this.volumeWWN = original.volumeWWN;
        this.volumeSSID = original.volumeSSID;
        this.dssPreallocEnabled = original.dssPreallocEnabled;
        this.protectionType = original.protectionType;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    /**
     * <p>Gets the {@link UserAssignedLabel label }.</p>
     */
    public UserAssignedLabel getLabel() {
            return label;
    }

    /**
     * <p>Sets the UserAssignedLabel.</p>
     */
    public void setLabel( UserAssignedLabel parameter ) {
            this.label = parameter;
    }

    private ControllerRef manager = new ControllerRef();

    /**
     * <p>Gets the {@link ControllerRef manager }.</p>
     */
    public ControllerRef getManager() {
            return manager;
    }

    /**
     * <p>Sets the ControllerRef.</p>
     */
    public void setManager( ControllerRef parameter ) {
            this.manager = parameter;
    }

    /**
     * capacity and offset are the only long fields; each is written with putLong and read with
     * getLong.
     */
    private long capacity;

    /**
     * <p>Returns the capacity.</p>
     */
    public long getCapacity() {
            return capacity;
    }

    /**
     * <p>Sets the capacity.</p>
     */
    public void setCapacity( long parameter ) {
            this.capacity = parameter;
    }

    private RAIDLevel raidLevel = new RAIDLevel();

    /**
     * <p>Gets the {@link RAIDLevel raidLevel }.</p>
     */
    public RAIDLevel getRaidLevel() {
            return raidLevel;
    }

    /**
     * <p>Sets the RAIDLevel.</p>
     */
    public void setRaidLevel( RAIDLevel parameter ) {
            this.raidLevel = parameter;
    }

    private int segmentSize;

    /**
     * <p>Returns the segmentSize.</p>
     */
    public int getSegmentSize() {
            return segmentSize;
    }

    /**
     * <p>Sets the segmentSize.</p>
     */
    public void setSegmentSize( int parameter ) {
            this.segmentSize = parameter;
    }

    private int readAhead;

    /**
     * <p>Returns the readAhead.</p>
     */
    public int getReadAhead() {
            return readAhead;
    }

    /**
     * <p>Sets the readAhead.</p>
     */
    public void setReadAhead( int parameter ) {
            this.readAhead = parameter;
    }

    private long offset;

    /**
     * <p>Returns the offset.</p>
     */
    public long getOffset() {
            return offset;
    }

    /**
     * <p>Sets the offset.</p>
     */
    public void setOffset( long parameter ) {
            this.offset = parameter;
    }

    private int volumeGroupNumber;

    /**
     * <p>Returns the volumeGroupNumber.</p>
     */
    public int getVolumeGroupNumber() {
            return volumeGroupNumber;
    }

    /**
     * <p>Sets the volumeGroupNumber.</p>
     */
    public void setVolumeGroupNumber( int parameter ) {
            this.volumeGroupNumber = parameter;
    }

    /**
     * driveCount is stored and encoded apart from driveRefList; nothing in this class derives one
     * from the other or checks that they agree.
     */
    private int driveCount;

    /**
     * <p>Returns the driveCount.</p>
     */
    public int getDriveCount() {
            return driveCount;
    }

    /**
     * <p>Sets the driveCount.</p>
     */
    public void setDriveCount( int parameter ) {
            this.driveCount = parameter;
    }

    private DriveRefList driveRefList = new DriveRefList();

    /**
     * <p>Gets the {@link DriveRefList driveRefList }.</p>
     */
    public DriveRefList getDriveRefList() {
            return driveRefList;
    }

    /**
     * <p>Sets the DriveRefList.</p>
     */
    public void setDriveRefList( DriveRefList parameter ) {
            this.driveRefList = parameter;
    }

    private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel();

    /**
     * <p>Gets the {@link UserAssignedLabel volumeGroupLabel }.</p>
     */
    public UserAssignedLabel getVolumeGroupLabel() {
            return volumeGroupLabel;
    }

    /**
     * <p>Sets the UserAssignedLabel.</p>
     */
    public void setVolumeGroupLabel( UserAssignedLabel parameter ) {
            this.volumeGroupLabel = parameter;
    }

    /**
     * Unlike the other reference fields it has no initial value, so it stays null until
     * setVolumeWWN or a decode assigns it.
     */
    private byte[] volumeWWN;

    /**
     * <p>Returns the volumeWWN.</p>
     */
    public byte[] getVolumeWWN() {
            return volumeWWN;
    }

    /**
     * <p>Sets the volumeWWN.</p>
     */
    public void setVolumeWWN( byte[] parameter ) {
            this.volumeWWN = parameter;
    }

    private int volumeSSID;

    /**
     * <p>Returns the volumeSSID.</p>
     */
    public int getVolumeSSID() {
            return volumeSSID;
    }

    /**
     * <p>Sets the volumeSSID.</p>
     */
    public void setVolumeSSID( int parameter ) {
            this.volumeSSID = parameter;
    }

    private boolean dssPreallocEnabled;

    /**
     * <p>Returns the dssPreallocEnabled.</p>
     */
    public boolean getDssPreallocEnabled() {
            return dssPreallocEnabled;
    }

    /**
     * <p>Sets the dssPreallocEnabled.</p>
     */
    public void setDssPreallocEnabled( boolean parameter ) {
            this.dssPreallocEnabled = parameter;
    }

    private ProtectionType protectionType = new ProtectionType();

    /**
     * <p>Gets the {@link ProtectionType protectionType }.</p>
     */
    public ProtectionType getProtectionType() {
            return protectionType;
    }

    /**
     * <p>Sets the ProtectionType.</p>
     */
    public void setProtectionType( ProtectionType parameter ) {
            this.protectionType = parameter;
    }

// Begin Methods

    /* (non-Javadoc)
    * @see zaltevo.v1084api04.jrpc.XDRType#xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream)
    */
    @Override
     public void xdrEncode(XDROutputStream stream) throws RPCError
     {
	    int xdrSaveLength = 0;

		// The result is held until setLength at the end, so the length prefix can cover every
		// field written in between.
		xdrSaveLength = stream.prepareLength();
	    label.xdrEncode(stream);

	    manager.xdrEncode(stream);

    	// Field order here is the wire layout and matches xdrDecode one for one; a field added
    	// after protectionType in both methods keeps shorter encodings readable, because the
    	// guards stop before it.
    	stream.putLong(capacity);

	    raidLevel.xdrEncode(stream);

    	stream.putInt(segmentSize);

    	stream.putInt(readAhead);

    	stream.putLong(offset);

    	stream.putInt(volumeGroupNumber);

    	stream.putInt(driveCount);

	    driveRefList.xdrEncode(stream);

	    volumeGroupLabel.xdrEncode(stream);

	    // Written as variable-length opaque data, so the byte count travels with the bytes.
	    stream.putVariableOpaque(volumeWWN);

    	stream.putInt(volumeSSID);

	    stream.putBoolean(dssPreallocEnabled);

	    protectionType.xdrEncode(stream);

	    stream.setLength(xdrSaveLength);
	}


    @Override
    public void xdrDecode(XDRInputStream stream) throws RPCError  {
		int xdrSaveLength = 0;

	    // Absolute end of the block: if the position is 204 after reading a prefix of 40, every
	    // guard below compares against 244.
	    xdrSaveLength = stream.getInt();
	    xdrSaveLength+=stream.getPosition();
		// fields past the encoded length keep their current values
		if( stream.getPosition()<xdrSaveLength ) {
		label.xdrDecode(stream);
		}
		if( stream.getPosition()<xdrSaveLength ) {
		manager.xdrDecode(stream);
		}
		if( stream.getPosition()<xdrSaveLength ) {
		capacity = stream.getLong();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		raidLevel.xdrDecode(stream);
		}
		if( stream.getPosition()<xdrSaveLength ) {
		segmentSize = stream.getInt();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		readAhead = stream.getInt();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		offset = stream.getLong();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		volumeGroupNumber = stream.getInt();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		driveCount = stream.getInt();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		driveRefList.xdrDecode(stream);
		}
		if( stream.getPosition()<xdrSaveLength ) {
		volumeGroupLabel.xdrDecode(stream);
		}
		if( stream.getPosition()<xdrSaveLength ) {
		// The nested objects decode into the instances already held, but volumeWWN is replaced
		// with the array getVariableOpaque returns.
		volumeWWN = stream.getVariableOpaque();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		volumeSSID = stream.getInt();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		dssPreallocEnabled = stream.getBoolean();
		}
		if( stream.getPosition()<xdrSaveLength ) {
		protectionType.xdrDecode(stream);
		}
		// Skips any bytes the block holds beyond the fields read here: with the end at 244 and
		// decoding stopping at 236, skip(8) leaves the stream at 244 for the next structure.
		stream.skip(xdrSaveLength - stream.getPosition());
	}


}  // end of class

/*
 * Carries one candidate for a new volume as it travels over the XDR RPC layer: RAID level, sizes,
 * drive count and references, selection and drive attributes, and security and protection
 * settings. Eleven of the twenty-one fields are nested XDRType objects and ten are primitives.
 * xdrEncode writes all of them in declaration order inside a length-prefixed body. xdrDecode reads
 * the length, fills each field in the same order while bytes remain, and skips any surplus. Nested
 * objects are created when the fields are initialized and are decoded in place, so a new instance
 * can be decoded directly.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeCandidate implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public VolumeCandidate() {
    }
    
    /**
     * Primitives are copied by value, but all eleven nested objects, driveRefList included, are
     * shared by reference, so decoding into or editing a nested object of either instance shows in
     * the other.
     */
    public VolumeCandidate(VolumeCandidate original) {
        this.raidLevel = original.raidLevel;
        this.trayLossProtection = original.trayLossProtection;
        this.rawSize = original.rawSize;
        this.usableSize = original.usableSize;
        this.driveCount = original.driveCount;
        this.freeExtentRef = original.freeExtentRef;
        this.driveRefList = original.driveRefList;
        this.candidateSelectionType = original.candidateSelectionType;
        this.spindleSpeedMatch = original.spindleSpeedMatch;
        this.spindleSpeed = original.spindleSpeed;
        this.phyDriveType = original.phyDriveType;
        this.dssPreallocEnabled = original.dssPreallocEnabled;
        this.securityType = original.securityType;
        this.drawerLossProtection = original.drawerLossProtection;
        this.driveMediaType = original.driveMediaType;
        this.protectionInformationCapable = original.protectionInformationCapable;
        this.protectionInformationCapabilities = original.protectionInformationCapabilities;
        this.volumeCandidateData = original.volumeCandidateData;
        this.driveBlockFormat = original.driveBlockFormat;
        this.allocateReservedSpace = original.allocateReservedSpace;
        this.securityLevel = original.securityLevel;
    }    

    /**
     * This field and the other ten object fields initialized below must be non-null before
     * encoding or decoding, because both methods call into them without a check.
     */
    private RAIDLevel raidLevel = new RAIDLevel();
    private boolean trayLossProtection;
    /**
     * rawSize and usableSize travel as 64-bit longs; the class stores them as given and does no
     * arithmetic on them.
     */
    private long rawSize;
    private long usableSize;
    /**
     * Encoded and decoded as its own int; nothing in this class ties this count to the length of
     * driveRefList.
     */
    private int driveCount;
    private FreeExtentRef freeExtentRef = new FreeExtentRef();
    private DriveRefList driveRefList = new DriveRefList();
    private CandidateSelectionType candidateSelectionType = new CandidateSelectionType();
    /**
     * spindleSpeedMatch and spindleSpeed are separate wire fields; the class neither compares them
     * nor checks the range of spindleSpeed.
     */
    private boolean spindleSpeedMatch;
    private int spindleSpeed;
    private PhysicalDriveType phyDriveType = new PhysicalDriveType();
    private boolean dssPreallocEnabled;
    private SecurityType securityType = new SecurityType();
    private boolean drawerLossProtection;
    private DriveMediaType driveMediaType = new DriveMediaType();
    private boolean protectionInformationCapable;
    private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();
    private VolumeCandidateTypeData volumeCandidateData = new VolumeCandidateTypeData();
    private DriveBlockFormat driveBlockFormat = new DriveBlockFormat();
    private boolean allocateReservedSpace;
    private SecurityLevel securityLevel = new SecurityLevel();
    
    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(RAIDLevel value) {
        raidLevel = value;
    }

    public boolean getTrayLossProtection() {
        return trayLossProtection;
    }

    public void setTrayLossProtection(boolean value) {
        trayLossProtection = value;
    }

    public long getRawSize() {
        return rawSize;
    }

    public void setRawSize(long value) {
        rawSize = value;
    }

    public long getUsableSize() {
        return usableSize;
    }

    public void setUsableSize(long value) {
        usableSize = value;
    }

    public int getDriveCount() {
        return driveCount;
    }

    public void setDriveCount(int value) {
        driveCount = value;
    }

    public FreeExtentRef getFreeExtentRef() {
        return freeExtentRef;
    }

    public void setFreeExtentRef(FreeExtentRef value) {
        freeExtentRef = value;
    }

    public DriveRefList getDriveRefList() {
        return driveRefList;
    }

    public void setDriveRefList(DriveRefList value) {
        driveRefList = value;
    }

    public CandidateSelectionType getCandidateSelectionType() {
        return candidateSelectionType;
    }

    public void setCandidateSelectionType(CandidateSelectionType value) {
        candidateSelectionType = value;
    }

    public boolean getSpindleSpeedMatch() {
        return spindleSpeedMatch;
    }

    public void setSpindleSpeedMatch(boolean value) {
        spindleSpeedMatch = value;
    }

    public int getSpindleSpeed() {
        return spindleSpeed;
    }

    public void setSpindleSpeed(int value) {
        spindleSpeed = value;
    }

    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }

    public void setPhyDriveType(PhysicalDriveType value) {
        phyDriveType = value;
    }

    public boolean getDssPreallocEnabled() {
        return dssPreallocEnabled;
    }

    public void setDssPreallocEnabled(boolean value) {
        dssPreallocEnabled = value;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SecurityType value) {
        securityType = value;
    }

    public boolean getDrawerLossProtection() {
        return drawerLossProtection;
    }

    public void setDrawerLossProtection(boolean value) {
        drawerLossProtection = value;
    }

    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    public void setDriveMediaType(DriveMediaType value) {
        driveMediaType = value;
    }

    public boolean getProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public void setProtectionInformationCapable(boolean value) {
        protectionInformationCapable = value;
    }

    public ProtectionInformationCapabilities getProtectionInformationCapabilities() {
        return protectionInformationCapabilities;
    }

    public void setProtectionInformationCapabilities(ProtectionInformationCapabilities value) {
        protectionInformationCapabilities = value;
    }

    public VolumeCandidateTypeData getVolumeCandidateData() {
        return volumeCandidateData;
    }

    public void setVolumeCandidateData(VolumeCandidateTypeData value) {
        volumeCandidateData = value;
    }

    public DriveBlockFormat getDriveBlockFormat() {
        return driveBlockFormat;
    }

    public void setDriveBlockFormat(DriveBlockFormat value) {
        driveBlockFormat = value;
    }

    public boolean getAllocateReservedSpace() {
        return allocateReservedSpace;
    }

    public void setAllocateReservedSpace(boolean value) {
        allocateReservedSpace = value;
    }

    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(SecurityLevel value) {
        securityLevel = value;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        
		int _base = xdrs.prepareLength();
        // The order of these writes is the wire layout that xdrDecode reads back, so moving or
        // inserting a write without the same change there shifts every later field.
        raidLevel.xdrEncode(xdrs);
        xdrs.putBoolean(trayLossProtection);
        // The two sizes use putLong here and getLong in xdrDecode; writing either one with putInt
        // instead would misalign every field after it.
        xdrs.putLong(rawSize);
        xdrs.putLong(usableSize);
        xdrs.putInt(driveCount);
        freeExtentRef.xdrEncode(xdrs);
        // Encoding of the list is left to DriveRefList itself; driveCount above is written
        // separately and is not derived from it.
        driveRefList.xdrEncode(xdrs);
        candidateSelectionType.xdrEncode(xdrs);
        xdrs.putBoolean(spindleSpeedMatch);
        xdrs.putInt(spindleSpeed);
        phyDriveType.xdrEncode(xdrs);
        xdrs.putBoolean(dssPreallocEnabled);
        securityType.xdrEncode(xdrs);
        xdrs.putBoolean(drawerLossProtection);
        driveMediaType.xdrEncode(xdrs);
        xdrs.putBoolean(protectionInformationCapable);
        protectionInformationCapabilities.xdrEncode(xdrs);
        volumeCandidateData.xdrEncode(xdrs);
        driveBlockFormat.xdrEncode(xdrs);
        xdrs.putBoolean(allocateReservedSpace);
        securityLevel.xdrEncode(xdrs);
        xdrs.setLength (_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        
		// Because the left operand is evaluated first, the position is read after the length word;
		// with the position at 200 there and a length of 160, _last is 360, and no field is
		// started at or past 360.
		int _last = xdrs.getInt() + xdrs.getPosition();
		
        // Each guard only checks that the body has not ended before a field starts; if the body
        // ends after drawerLossProtection, driveMediaType and the six fields after it keep their
        // current values.
        if (xdrs.getPosition() < _last) {
            raidLevel.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            trayLossProtection = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            rawSize = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            usableSize = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            driveCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            freeExtentRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // Decoded in place into the existing DriveRefList, so a second decode into a reused
            // VolumeCandidate overwrites the list object that any copy made from it also holds.
            driveRefList.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            candidateSelectionType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            spindleSpeedMatch = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            spindleSpeed = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            phyDriveType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            dssPreallocEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            securityType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            drawerLossProtection = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            driveMediaType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            protectionInformationCapable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            protectionInformationCapabilities.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            volumeCandidateData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            driveBlockFormat.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            allocateReservedSpace = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            // securityLevel is last on the wire, so it is the first field left unread when a body
            // is short.
            securityLevel.xdrDecode(xdrs);
        }
        
		// Skips trailing bytes of fields this class does not define, which keeps the stream
		// aligned for the caller's next read.
		xdrs.skip (_last - xdrs.getPosition());
    }
    
}

package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *This structure defines the volume candidate request
 */
public class VolumeCandidateRequest implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public VolumeCandidateRequest() {}
    /**
     * Clone Copy Constructor
     */
    public VolumeCandidateRequest(VolumeCandidateRequest original) {
        candidateSelectionType = original.candidateSelectionType;
        raidLevel = original.raidLevel;
        phyDriveType = original.phyDriveType;
        dssPreallocEnabled = original.dssPreallocEnabled;
        securityType = original.securityType;
        driveMediaType = original.driveMediaType;
        onlyProtectionInformationCapable = original.onlyProtectionInformationCapable;
        volumeCandidateRequestData = original.volumeCandidateRequestData;
        allocateReservedSpace = original.allocateReservedSpace;
        securityLevel = original.securityLevel;
    }
    /**
     * This parameter describes data which is used to determine thecandidate selection criteria.
     */
    private CandidateSelectionTypeData candidateSelectionType = new CandidateSelectionTypeData();
    /**
     * This parameter returns CandidateSelectionTypeData data.
     * @return CandidateSelectionTypeData
     */
    public CandidateSelectionTypeData getCandidateSelectionType() {
        return candidateSelectionType;
    }
    /**
     * This parameter sets CandidateSelectionTypeData data.
     * @param _x A CandidateSelectionTypeData value.
     * @return This object.
     */
    public VolumeCandidateRequest setCandidateSelectionType(CandidateSelectionTypeData _x) {
        candidateSelectionType = _x;
        return this;
    }
    /**
     * This parameter describes the RAID level.
     */
    private RAIDLevel raidLevel = new RAIDLevel();
    /**
     * This parameter returns RAIDLevel data.
     * @return RAIDLevel
     */
    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }
    /**
     * This parameter sets RAIDLevel data.
     * @param _x A RAIDLevel value.
     * @return This object.
     */
    public VolumeCandidateRequest setRaidLevel(RAIDLevel _x) {
        raidLevel = _x;
        return this;
    }
    /**
     * This parameter describes the physical drive type.
     */
    private PhysicalDriveType phyDriveType = new PhysicalDriveType();
    /**
     * This flag is valid and must not be set for disk pool volume
     */
    private boolean dssPreallocEnabled;
    /**
     * This parameter returns PhysicalDriveType data.
     * @return PhysicalDriveType
     */
    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }
    /**
     * This parameter sets PhysicalDriveType data.
     * @param _x A PhysicalDriveType value.
     * @return This object.
     */
    public VolumeCandidateRequest setPhyDriveType(PhysicalDriveType _x) {
        phyDriveType = _x;
        return this;
    }
    /**
     * This flag is valid and must not be set for disk pool volume
     * @return boolean
     */
    public boolean getDssPreallocEnabled() {
        return dssPreallocEnabled;
    }
    /**
     * This flag is valid and must not be set for disk pool volume
     * @param _x A boolean value.
     * @return This object.
     */
    public VolumeCandidateRequest setDssPreallocEnabled(boolean _x) {
        dssPreallocEnabled = _x;
        return this;
    }
    /**
     * This parameter describes the type of security.
     */
    private SecurityType securityType = new SecurityType();
    /**
     * This parameter returns SecurityType data.
     * @return SecurityType
     */
    public SecurityType getSecurityType() {
        return securityType;
    }
    /**
     * This parameter sets SecurityType data.
     * @param _x A SecurityType value.
     * @return This object.
     */
    public VolumeCandidateRequest setSecurityType(SecurityType _x) {
        securityType = _x;
        return this;
    }
    /**
     * This parameter describes the drive media type.
     */
    private DriveMediaType driveMediaType = new DriveMediaType();
    /**
     * This flag is valid and must not be set for disk pool volume
     */
    private boolean onlyProtectionInformationCapable;
    /**
     * This parameter returns DriveMediaType data.
     * @return DriveMediaType
     */
    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }
    /**
     * This parameter sets DriveMediaType data.
     * @param _x A DriveMediaType value.
     * @return This object.
     */
    public VolumeCandidateRequest setDriveMediaType(DriveMediaType _x) {
        driveMediaType = _x;
        return this;
    }
    /**
     * This flag is valid and must not be set for disk pool volume
     * @return boolean
     */
    public boolean getOnlyProtectionInformationCapable() {
        return onlyProtectionInformationCapable;
    }
    /**
     * This flag is valid and must not be set for disk pool volume
     * @param _x A boolean value.
     * @return This object.
     */
    public VolumeCandidateRequest setOnlyProtectionInformationCapable(boolean _x) {
        onlyProtectionInformationCapable = _x;
        return this;
    }
    /**
     * This parameter describes the volume group type specific request data.
     */
    private VolumeCandidateRequestTypeData volumeCandidateRequestData = new VolumeCandidateRequestTypeData();
    /**
     * Indicates whether to reserve resources to enable the volume to grow to its maximum expanded capacity
     */
    private boolean allocateReservedSpace;
    /**
     * This parameter returns VolumeCandidateRequestTypeData data.
     * @return VolumeCandidateRequestTypeData
     */
    public VolumeCandidateRequestTypeData getVolumeCandidateRequestData() {
        return volumeCandidateRequestData;
    }
    /**
     * This parameter sets VolumeCandidateRequestTypeData data.
     * @param _x A VolumeCandidateRequestTypeData value.
     * @return This object.
     */
    public VolumeCandidateRequest setVolumeCandidateRequestData(VolumeCandidateRequestTypeData _x) {
        volumeCandidateRequestData = _x;
        return this;
    }
    /**
     * Indicates whether to reserve resources to enable the volume to grow to its maximum expanded capacity
     * @return boolean
     */
    public boolean getAllocateReservedSpace() {
        return allocateReservedSpace;
    }
    /**
     * Indicates whether to reserve resources to enable the volume to grow to its maximum expanded capacity
     * @param _x A boolean value.
     * @return This object.
     */
    public VolumeCandidateRequest setAllocateReservedSpace(boolean _x) {
        allocateReservedSpace = _x;
        return this;
    }
    /**
     * This parameter describes the security level.
     */
    private SecurityLevel securityLevel = new SecurityLevel();
    /**
     * This parameter returns SecurityLevel data.
     * @return SecurityLevel
     */
    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }
    /**
     * This parameter sets SecurityLevel data.
     * @param _x A SecurityLevel value.
     * @return This object.
     */
    public VolumeCandidateRequest setSecurityLevel(SecurityLevel _x) {
        securityLevel = _x;
        return this;
    }
    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        candidateSelectionType.xdrEncode(xdrs);
        raidLevel.xdrEncode(xdrs);
        phyDriveType.xdrEncode(xdrs);
        xdrs.putBoolean(dssPreallocEnabled);
        securityType.xdrEncode(xdrs);
        driveMediaType.xdrEncode(xdrs);
        xdrs.putBoolean(onlyProtectionInformationCapable);
        volumeCandidateRequestData.xdrEncode(xdrs);
        xdrs.putBoolean(allocateReservedSpace);
        securityLevel.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last) {
            candidateSelectionType.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            raidLevel.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            phyDriveType.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            dssPreallocEnabled = xdrs.getBoolean();
        }
        if(xdrs.getPosition()<_last) {
            securityType.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            driveMediaType.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            onlyProtectionInformationCapable = xdrs.getBoolean();
        }
        if(xdrs.getPosition()<_last) {
            volumeCandidateRequestData.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            allocateReservedSpace = xdrs.getBoolean();
        }
        if(xdrs.getPosition()<_last) {
            securityLevel.xdrDecode(xdrs);
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}

/*
 * Gathers selection data, RAID level, drive type and media, security type and level, protection
 * and reservation flags, and volume-group-type-specific data. It is a JAXB-bound,
 * Swagger-described, serializable data object whose setters assign their argument and return this,
 * so a request can be built in one chained expression. Nothing in the class enforces the
 * conditions stated in the field descriptions; the caller must keep them.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure defines the volume candidate request
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1282)
public class VolumeCandidateRequest implements Serializable {

    /**
     * Unlike VolumeCandidate, where the same name holds a CandidateSelectionType enum, this field
     * holds a CandidateSelectionTypeData object and starts null rather than at an __UNDEFINED
     * constant.
     */
    @ApiModelProperty(value = "This parameter describes data which is used to determine thecandidate selection criteria.", required = true)
    @XmlElement(required = true)
    private CandidateSelectionTypeData candidateSelectionType;

    /**
     * Enum fields here start at __UNDEFINED, so an unset RAID level, drive type, media type,
     * security type or security level is sent as that constant and not as null.
     */
    @ApiModelProperty(value = "This parameter describes the RAID level.", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    @ApiModelProperty(value = "This parameter describes the physical drive type.", required = true)
    @XmlElement(required = true)
    private PhysicalDriveType phyDriveType = PhysicalDriveType.__UNDEFINED;

    /**
     * The disk pool condition in the description is not checked by setDssPreallocEnabled or
     * anywhere else in this class; the default of false already meets it.
     */
    @ApiModelProperty(value = "This flag is valid and must not be set for disk pool volume", required = true)
    @XmlElement(required = true)
    private boolean dssPreallocEnabled;

    @ApiModelProperty(value = "This parameter describes the type of security.", required = true)
    @XmlElement(required = true)
    private SecurityType securityType = SecurityType.__UNDEFINED;

    @ApiModelProperty(value = "This parameter describes the drive media type.", required = true)
    @XmlElement(required = true)
    private DriveMediaType driveMediaType = DriveMediaType.__UNDEFINED;

    /**
     * As with dssPreallocEnabled, the disk pool condition is left to the caller, and the flag
     * stays false unless set.
     */
    @ApiModelProperty(value = "This flag is valid and must not be set for disk pool volume", required = true)
    @XmlElement(required = true)
    private boolean onlyProtectionInformationCapable;

    /**
     * Null until setVolumeCandidateRequestData runs; the volume group type and disk pool data live
     * on that object, not here.
     */
    @ApiModelProperty(value = "This parameter describes the volume group type specific request data.", required = true)
    @XmlElement(required = true)
    private VolumeCandidateRequestTypeData volumeCandidateRequestData;

    /**
     * Defaults to false, so reserved space is not requested unless the caller sets it.
     */
    @ApiModelProperty(value = "Indicates whether to reserve resources to enable the volume to grow to its maximum expanded capacity", required = true)
    @XmlElement(required = true)
    private boolean allocateReservedSpace;

    @ApiModelProperty(value = "This parameter describes the security level.", required = true)
    @XmlElement(required = true)
    private SecurityLevel securityLevel = SecurityLevel.__UNDEFINED;

    public CandidateSelectionTypeData getCandidateSelectionType() {
        return candidateSelectionType;
    }

    public VolumeCandidateRequest setCandidateSelectionType(CandidateSelectionTypeData x) {
        this.candidateSelectionType = x;
        return this;
    }

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public VolumeCandidateRequest setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }

    public VolumeCandidateRequest setPhyDriveType(PhysicalDriveType x) {
        this.phyDriveType = x;
        return this;
    }

    public boolean isDssPreallocEnabled() {
        return dssPreallocEnabled;
    }

    public VolumeCandidateRequest setDssPreallocEnabled(boolean x) {
        this.dssPreallocEnabled = x;
        return this;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public VolumeCandidateRequest setSecurityType(SecurityType x) {
        this.securityType = x;
        return this;
    }

    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    public VolumeCandidateRequest setDriveMediaType(DriveMediaType x) {
        this.driveMediaType = x;
        return this;
    }

    public boolean isOnlyProtectionInformationCapable() {
        return onlyProtectionInformationCapable;
    }

    public VolumeCandidateRequest setOnlyProtectionInformationCapable(boolean x) {
        this.onlyProtectionInformationCapable = x;
        return this;
    }

    public VolumeCandidateRequestTypeData getVolumeCandidateRequestData() {
        return volumeCandidateRequestData;
    }

    public VolumeCandidateRequest setVolumeCandidateRequestData(VolumeCandidateRequestTypeData x) {
        this.volumeCandidateRequestData = x;
        return this;
    }

    public boolean isAllocateReservedSpace() {
        return allocateReservedSpace;
    }

    public VolumeCandidateRequest setAllocateReservedSpace(boolean x) {
        this.allocateReservedSpace = x;
        return this;
    }

    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public VolumeCandidateRequest setSecurityLevel(SecurityLevel x) {
        this.securityLevel = x;
        return this;
    }
}

/*
 * Describes one candidate for a new volume: its RAID level, sizes, drive set, drive properties,
 * protection options and security settings, as a JAXB-bound, Swagger-described, serializable data
 * object. Enum fields start at their __UNDEFINED constant, primitives at false or zero, and the
 * object fields freeExtentRef, driveRefList, protectionInformationCapabilities and
 * volumeCandidateData at null. Setters assign and return this for chaining, and no setter checks a
 * value or its relation to another field. VolumeCandidateList carries an array of these objects.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1280)
public class VolumeCandidate implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean trayLossProtection;

    /**
     * rawSize and usableSize are both long and are stored as given; nothing here compares them or
     * rejects negative values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rawSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long usableSize;

    /**
     * Stored independently of driveRefList, so the count and the referenced drives can disagree
     * unless the caller sets both from the same source.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int driveCount;

    /**
     * Null until set; the setter stores any string, null included.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String freeExtentRef;

    /**
     * Held by reference: setDriveRefList keeps the passed object and getDriveRefList returns that
     * same object, so changes made to it later show up through this candidate.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveRefList driveRefList;

    /**
     * Defaults to __UNDEFINED, so a candidate whose selection type was never set reports that
     * constant instead of null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CandidateSelectionType candidateSelectionType = CandidateSelectionType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean spindleSpeedMatch;

    /**
     * Plain int with no range check; zero is both the default and a storable value, so a zero here
     * does not show whether the speed was set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int spindleSpeed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PhysicalDriveType phyDriveType = PhysicalDriveType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean dssPreallocEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityType securityType = SecurityType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean drawerLossProtection;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveMediaType driveMediaType = DriveMediaType.__UNDEFINED;

    /**
     * protectionInformationCapable and protectionInformationCapabilities are separate fields;
     * setting one does not touch the other, and the capabilities object stays null until
     * setProtectionInformationCapabilities is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionInformationCapabilities protectionInformationCapabilities;

    /**
     * Holds a VolumeCandidateTypeData whose type and disk pool data are set on that object, not
     * here; it is null until setVolumeCandidateData runs.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidateTypeData volumeCandidateData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveBlockFormat driveBlockFormat = DriveBlockFormat.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allocateReservedSpace;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityLevel securityLevel = SecurityLevel.__UNDEFINED;

    /**
     * Getters return fields exactly as stored, so an enum getter yields __UNDEFINED, the last
     * value set, or null if null was passed in.
     */
    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    /**
     * Like every setter in the class, assigns without checks and returns this, so calls chain, as
     * in new VolumeCandidate().setRaidLevel(level).setDriveCount(4).
     */
    public VolumeCandidate setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public boolean isTrayLossProtection() {
        return trayLossProtection;
    }

    public VolumeCandidate setTrayLossProtection(boolean x) {
        this.trayLossProtection = x;
        return this;
    }

    public long getRawSize() {
        return rawSize;
    }

    public VolumeCandidate setRawSize(long x) {
        this.rawSize = x;
        return this;
    }

    public long getUsableSize() {
        return usableSize;
    }

    public VolumeCandidate setUsableSize(long x) {
        this.usableSize = x;
        return this;
    }

    public int getDriveCount() {
        return driveCount;
    }

    public VolumeCandidate setDriveCount(int x) {
        this.driveCount = x;
        return this;
    }

    public String getFreeExtentRef() {
        return freeExtentRef;
    }

    public VolumeCandidate setFreeExtentRef(String x) {
        this.freeExtentRef = x;
        return this;
    }

    public DriveRefList getDriveRefList() {
        return driveRefList;
    }

    public VolumeCandidate setDriveRefList(DriveRefList x) {
        this.driveRefList = x;
        return this;
    }

    public CandidateSelectionType getCandidateSelectionType() {
        return candidateSelectionType;
    }

    public VolumeCandidate setCandidateSelectionType(CandidateSelectionType x) {
        this.candidateSelectionType = x;
        return this;
    }

    public boolean isSpindleSpeedMatch() {
        return spindleSpeedMatch;
    }

    public VolumeCandidate setSpindleSpeedMatch(boolean x) {
        this.spindleSpeedMatch = x;
        return this;
    }

    public int getSpindleSpeed() {
        return spindleSpeed;
    }

    public VolumeCandidate setSpindleSpeed(int x) {
        this.spindleSpeed = x;
        return this;
    }

    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }

    public VolumeCandidate setPhyDriveType(PhysicalDriveType x) {
        this.phyDriveType = x;
        return this;
    }

    public boolean isDssPreallocEnabled() {
        return dssPreallocEnabled;
    }

    public VolumeCandidate setDssPreallocEnabled(boolean x) {
        this.dssPreallocEnabled = x;
        return this;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public VolumeCandidate setSecurityType(SecurityType x) {
        this.securityType = x;
        return this;
    }

    public boolean isDrawerLossProtection() {
        return drawerLossProtection;
    }

    public VolumeCandidate setDrawerLossProtection(boolean x) {
        this.drawerLossProtection = x;
        return this;
    }

    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    public VolumeCandidate setDriveMediaType(DriveMediaType x) {
        this.driveMediaType = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public VolumeCandidate setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public ProtectionInformationCapabilities getProtectionInformationCapabilities() {
        return protectionInformationCapabilities;
    }

    public VolumeCandidate setProtectionInformationCapabilities(ProtectionInformationCapabilities x) {
        this.protectionInformationCapabilities = x;
        return this;
    }

    public VolumeCandidateTypeData getVolumeCandidateData() {
        return volumeCandidateData;
    }

    public VolumeCandidate setVolumeCandidateData(VolumeCandidateTypeData x) {
        this.volumeCandidateData = x;
        return this;
    }

    public DriveBlockFormat getDriveBlockFormat() {
        return driveBlockFormat;
    }

    public VolumeCandidate setDriveBlockFormat(DriveBlockFormat x) {
        this.driveBlockFormat = x;
        return this;
    }

    public boolean isAllocateReservedSpace() {
        return allocateReservedSpace;
    }

    public VolumeCandidate setAllocateReservedSpace(boolean x) {
        this.allocateReservedSpace = x;
        return this;
    }

    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public VolumeCandidate setSecurityLevel(SecurityLevel x) {
        this.securityLevel = x;
        return this;
    }
}

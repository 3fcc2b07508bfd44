/*
 * Describes one volume as a plain value object for XML binding and the API model. It holds naming
 * strings, size and placement numbers, a RAID level, the volume group and drive list it uses,
 * identifiers, and protection and allocation flags. Every field is marked required, but the class
 * itself checks nothing. It only stores what the chained setters are given and returns it from the
 * getters.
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
@TypeTableIndex(1050)
public class RecoverVolumeDescriptor implements Serializable {

    /**
     * Every field in this class carries an empty description, so the generated model documents
     * only names and types. The String and object fields start null until set, even though they
     * are marked required.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String manager;

    /**
     * A primitive long with no unit stated here. An unset capacity and a real zero both read as 0,
     * so a caller must set it explicitly.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long capacity;

    /**
     * Starts as __UNDEFINED, so a descriptor that was never filled in can be told apart from one
     * with a chosen RAID level.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    /**
     * segmentSize, readAhead and offset are plain numbers that default to 0. Nothing here checks
     * their ranges or how they relate to capacity.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int segmentSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int readAhead;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long offset;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeGroupNumber;

    /**
     * driveCount and driveRefList are set independently. Nothing in this class relates the count
     * to the entries of the list, so the caller keeps them consistent.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int driveCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveRefList driveRefList;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupLabel;

    /**
     * The WWN string and the SSID number are separate fields with separate setters. Setting one
     * does not derive or update the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeWWN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeSSID;

    /**
     * This flag and the two other boolean flags below default to false, so a descriptor built
     * without setting them leaves all three options off.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean dssPreallocEnabled;

    /**
     * Like raidLevel, it starts at __UNDEFINED instead of null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allocateReservedSpace;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean cacheMirroringValidateProtectionInformation;

    /**
     * A plain int that defaults to 0. It is stored independently of protectionType and
     * cacheMirroringValidateProtectionInformation, and nothing here links it to them.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int expectedProtectionInformationAppTag;

    public String getLabel() {
        return label;
    }

    /**
     * Returns this so that building a descriptor can chain through all eighteen setters in one
     * expression.
     */
    public RecoverVolumeDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }

    public String getManager() {
        return manager;
    }

    public RecoverVolumeDescriptor setManager(String x) {
        this.manager = x;
        return this;
    }

    public long getCapacity() {
        return capacity;
    }

    public RecoverVolumeDescriptor setCapacity(long x) {
        this.capacity = x;
        return this;
    }

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public RecoverVolumeDescriptor setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public RecoverVolumeDescriptor setSegmentSize(int x) {
        this.segmentSize = x;
        return this;
    }

    public int getReadAhead() {
        return readAhead;
    }

    public RecoverVolumeDescriptor setReadAhead(int x) {
        this.readAhead = x;
        return this;
    }

    public long getOffset() {
        return offset;
    }

    public RecoverVolumeDescriptor setOffset(long x) {
        this.offset = x;
        return this;
    }

    public int getVolumeGroupNumber() {
        return volumeGroupNumber;
    }

    public RecoverVolumeDescriptor setVolumeGroupNumber(int x) {
        this.volumeGroupNumber = x;
        return this;
    }

    public int getDriveCount() {
        return driveCount;
    }

    public RecoverVolumeDescriptor setDriveCount(int x) {
        this.driveCount = x;
        return this;
    }

    public DriveRefList getDriveRefList() {
        return driveRefList;
    }

    /**
     * Keeps the caller's DriveRefList reference without copying it, so later changes to that list
     * are visible through getDriveRefList.
     */
    public RecoverVolumeDescriptor setDriveRefList(DriveRefList x) {
        this.driveRefList = x;
        return this;
    }

    public String getVolumeGroupLabel() {
        return volumeGroupLabel;
    }

    public RecoverVolumeDescriptor setVolumeGroupLabel(String x) {
        this.volumeGroupLabel = x;
        return this;
    }

    public String getVolumeWWN() {
        return volumeWWN;
    }

    public RecoverVolumeDescriptor setVolumeWWN(String x) {
        this.volumeWWN = x;
        return this;
    }

    public int getVolumeSSID() {
        return volumeSSID;
    }

    public RecoverVolumeDescriptor setVolumeSSID(int x) {
        this.volumeSSID = x;
        return this;
    }

    public boolean isDssPreallocEnabled() {
        return dssPreallocEnabled;
    }

    public RecoverVolumeDescriptor setDssPreallocEnabled(boolean x) {
        this.dssPreallocEnabled = x;
        return this;
    }

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public RecoverVolumeDescriptor setProtectionType(ProtectionType x) {
        this.protectionType = x;
        return this;
    }

    public boolean isAllocateReservedSpace() {
        return allocateReservedSpace;
    }

    public RecoverVolumeDescriptor setAllocateReservedSpace(boolean x) {
        this.allocateReservedSpace = x;
        return this;
    }

    public boolean isCacheMirroringValidateProtectionInformation() {
        return cacheMirroringValidateProtectionInformation;
    }

    public RecoverVolumeDescriptor setCacheMirroringValidateProtectionInformation(boolean x) {
        this.cacheMirroringValidateProtectionInformation = x;
        return this;
    }

    public int getExpectedProtectionInformationAppTag() {
        return expectedProtectionInformationAppTag;
    }

    public RecoverVolumeDescriptor setExpectedProtectionInformationAppTag(int x) {
        this.expectedProtectionInformationAppTag = x;
        return this;
    }
}

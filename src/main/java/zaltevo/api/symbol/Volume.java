package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1271)
public class Volume implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean offline;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean extremeProtection;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long sectorOffset;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int blkSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long capacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int reconPriority;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int segmentSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeAction action = VolumeAction.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCache cache;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeMediaScanParams mediaScan;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeStatus status = VolumeStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String currentManager;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String preferredManager;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumePerms perms;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int mgmtClientAttribute;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean dssPreallocEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int dssMaxSegmentSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean preReadRedundancyCheckEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean applicationTagOwned;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int repairedBlockCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String extendedUniqueIdentifier;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean cacheMirroringValidateProtectionInformation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int expectedProtectionInformationAppTag;

    public boolean isOffline() {
        return offline;
    }

    public Volume setOffline(boolean x) {
        this.offline = x;
        return this;
    }

    public boolean isExtremeProtection() {
        return extremeProtection;
    }

    public Volume setExtremeProtection(boolean x) {
        this.extremeProtection = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public Volume setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public Volume setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public long getSectorOffset() {
        return sectorOffset;
    }

    public Volume setSectorOffset(long x) {
        this.sectorOffset = x;
        return this;
    }

    public String getWorldWideName() {
        return worldWideName;
    }

    public Volume setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public Volume setLabel(String x) {
        this.label = x;
        return this;
    }

    public int getBlkSize() {
        return blkSize;
    }

    public Volume setBlkSize(int x) {
        this.blkSize = x;
        return this;
    }

    public long getCapacity() {
        return capacity;
    }

    public Volume setCapacity(long x) {
        this.capacity = x;
        return this;
    }

    public int getReconPriority() {
        return reconPriority;
    }

    public Volume setReconPriority(int x) {
        this.reconPriority = x;
        return this;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public Volume setSegmentSize(int x) {
        this.segmentSize = x;
        return this;
    }

    public VolumeAction getAction() {
        return action;
    }

    public Volume setAction(VolumeAction x) {
        this.action = x;
        return this;
    }

    public VolumeCache getCache() {
        return cache;
    }

    public Volume setCache(VolumeCache x) {
        this.cache = x;
        return this;
    }

    public VolumeMediaScanParams getMediaScan() {
        return mediaScan;
    }

    public Volume setMediaScan(VolumeMediaScanParams x) {
        this.mediaScan = x;
        return this;
    }

    public String getVolumeRef() {
        return volumeRef;
    }

    public Volume setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public VolumeStatus getStatus() {
        return status;
    }

    public Volume setStatus(VolumeStatus x) {
        this.status = x;
        return this;
    }

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public Volume setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public String getCurrentManager() {
        return currentManager;
    }

    public Volume setCurrentManager(String x) {
        this.currentManager = x;
        return this;
    }

    public String getPreferredManager() {
        return preferredManager;
    }

    public Volume setPreferredManager(String x) {
        this.preferredManager = x;
        return this;
    }

    public VolumePerms getPerms() {
        return perms;
    }

    public Volume setPerms(VolumePerms x) {
        this.perms = x;
        return this;
    }

    public int getMgmtClientAttribute() {
        return mgmtClientAttribute;
    }

    public Volume setMgmtClientAttribute(int x) {
        this.mgmtClientAttribute = x;
        return this;
    }

    public boolean isDssPreallocEnabled() {
        return dssPreallocEnabled;
    }

    public Volume setDssPreallocEnabled(boolean x) {
        this.dssPreallocEnabled = x;
        return this;
    }

    public int getDssMaxSegmentSize() {
        return dssMaxSegmentSize;
    }

    public Volume setDssMaxSegmentSize(int x) {
        this.dssMaxSegmentSize = x;
        return this;
    }

    public boolean isPreReadRedundancyCheckEnabled() {
        return preReadRedundancyCheckEnabled;
    }

    public Volume setPreReadRedundancyCheckEnabled(boolean x) {
        this.preReadRedundancyCheckEnabled = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public Volume setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public Volume setProtectionType(ProtectionType x) {
        this.protectionType = x;
        return this;
    }

    public boolean isApplicationTagOwned() {
        return applicationTagOwned;
    }

    public Volume setApplicationTagOwned(boolean x) {
        this.applicationTagOwned = x;
        return this;
    }

    public int getRepairedBlockCount() {
        return repairedBlockCount;
    }

    public Volume setRepairedBlockCount(int x) {
        this.repairedBlockCount = x;
        return this;
    }

    public String getExtendedUniqueIdentifier() {
        return extendedUniqueIdentifier;
    }

    public Volume setExtendedUniqueIdentifier(String x) {
        this.extendedUniqueIdentifier = x;
        return this;
    }

    public boolean isCacheMirroringValidateProtectionInformation() {
        return cacheMirroringValidateProtectionInformation;
    }

    public Volume setCacheMirroringValidateProtectionInformation(boolean x) {
        this.cacheMirroringValidateProtectionInformation = x;
        return this;
    }

    public int getExpectedProtectionInformationAppTag() {
        return expectedProtectionInformationAppTag;
    }

    public Volume setExpectedProtectionInformationAppTag(int x) {
        this.expectedProtectionInformationAppTag = x;
        return this;
    }
}

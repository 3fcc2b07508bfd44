/*
 * Holds one thin volume's reported attributes as a mutable bean that JAXB can bind to XML and
 * Swagger can describe as an API model. Data enters only through the chained setters, each of
 * which stores its argument unchanged and returns the same instance, and leaves through the
 * matching getters. No method checks a value or relates one field to another, so whoever fills the
 * object must keep sizes, references and flags consistent. Enum-typed fields start at their
 * __UNDEFINED constant, other references at null, and primitives at 0 or false.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root-element annotation lets JAXB marshal an instance as a top-level XML document, and
 * ApiModel exposes the class to Swagger's model scanner.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1206)
public class ThinVolume implements Serializable {

    /**
     * Each field carries the same pair of annotations, which mark it required both in the Swagger
     * model and in the JAXB element mapping; the Swagger description is empty. Because this handle
     * is a primitive, it reads 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    /**
     * String fields start at null and no setter rejects null, so callers must handle null from
     * every String getter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int allocationGranularity;

    /**
     * This and the other long sizes below are plain numbers with no unit conversion or bounds; a
     * negative value is stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long capacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int reconPriority;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Starts at __UNDEFINED rather than null, so a freshly created instance reports that constant
     * until setStatus replaces it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThinVolumeStatus status = ThinVolumeStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String repositoryRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String currentManager;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String preferredManager;

    /**
     * Nested object fields such as this one and volumeCache start at null and are kept by
     * reference. The object passed to the setter is the one later returned and serialized.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumePerms perms;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int mgmtClientAttribute;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean preReadRedundancyCheckEnabled;

    /**
     * Starts at __UNDEFINED like status; expansionPolicy and reportingPolicy below follow the same
     * rule.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean applicationTagOwned;

    /**
     * This maximum, the two provisioned capacities and the quota are independent fields. Nothing
     * keeps the current value below the quota or below the maximum; for example, setting the quota
     * to 100 and the current value to 150 leaves both as set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxVirtualCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long initialProvisionedCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long currentProvisionedCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long provisionedCapacityQuota;

    /**
     * An int with no range check; any value, including a negative one, is kept.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int growthAlertThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThinVolumeRepositoryExpansionPolicy expansionPolicy = ThinVolumeRepositoryExpansionPolicy.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCache volumeCache;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean offline;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThinVolumeReportingPolicy reportingPolicy = ThinVolumeReportingPolicy.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String extendedUniqueIdentifier;

    public int getVolumeHandle() {
        return volumeHandle;
    }

    /**
     * Each setter assigns its argument and returns this, which allows chains like new
     * ThinVolume().setVolumeHandle(3).setLabel("a"). Since a setter only assigns, it never throws.
     */
    public ThinVolume setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public String getWorldWideName() {
        return worldWideName;
    }

    public ThinVolume setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public ThinVolume setLabel(String x) {
        this.label = x;
        return this;
    }

    public int getAllocationGranularity() {
        return allocationGranularity;
    }

    public ThinVolume setAllocationGranularity(int x) {
        this.allocationGranularity = x;
        return this;
    }

    public long getCapacity() {
        return capacity;
    }

    public ThinVolume setCapacity(long x) {
        this.capacity = x;
        return this;
    }

    public int getReconPriority() {
        return reconPriority;
    }

    public ThinVolume setReconPriority(int x) {
        this.reconPriority = x;
        return this;
    }

    public String getVolumeRef() {
        return volumeRef;
    }

    public ThinVolume setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public ThinVolumeStatus getStatus() {
        return status;
    }

    /**
     * Passing null replaces the __UNDEFINED default with null, so getStatus can then return null.
     */
    public ThinVolume setStatus(ThinVolumeStatus x) {
        this.status = x;
        return this;
    }

    public String getRepositoryRef() {
        return repositoryRef;
    }

    public ThinVolume setRepositoryRef(String x) {
        this.repositoryRef = x;
        return this;
    }

    public String getCurrentManager() {
        return currentManager;
    }

    public ThinVolume setCurrentManager(String x) {
        this.currentManager = x;
        return this;
    }

    public String getPreferredManager() {
        return preferredManager;
    }

    public ThinVolume setPreferredManager(String x) {
        this.preferredManager = x;
        return this;
    }

    public VolumePerms getPerms() {
        return perms;
    }

    public ThinVolume setPerms(VolumePerms x) {
        this.perms = x;
        return this;
    }

    public int getMgmtClientAttribute() {
        return mgmtClientAttribute;
    }

    public ThinVolume setMgmtClientAttribute(int x) {
        this.mgmtClientAttribute = x;
        return this;
    }

    /**
     * Boolean properties use the JavaBeans is prefix for their getters, while their setters keep
     * the set prefix.
     */
    public boolean isPreReadRedundancyCheckEnabled() {
        return preReadRedundancyCheckEnabled;
    }

    public ThinVolume setPreReadRedundancyCheckEnabled(boolean x) {
        this.preReadRedundancyCheckEnabled = x;
        return this;
    }

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public ThinVolume setProtectionType(ProtectionType x) {
        this.protectionType = x;
        return this;
    }

    public boolean isApplicationTagOwned() {
        return applicationTagOwned;
    }

    public ThinVolume setApplicationTagOwned(boolean x) {
        this.applicationTagOwned = x;
        return this;
    }

    public long getMaxVirtualCapacity() {
        return maxVirtualCapacity;
    }

    public ThinVolume setMaxVirtualCapacity(long x) {
        this.maxVirtualCapacity = x;
        return this;
    }

    public long getInitialProvisionedCapacity() {
        return initialProvisionedCapacity;
    }

    public ThinVolume setInitialProvisionedCapacity(long x) {
        this.initialProvisionedCapacity = x;
        return this;
    }

    public long getCurrentProvisionedCapacity() {
        return currentProvisionedCapacity;
    }

    public ThinVolume setCurrentProvisionedCapacity(long x) {
        this.currentProvisionedCapacity = x;
        return this;
    }

    public long getProvisionedCapacityQuota() {
        return provisionedCapacityQuota;
    }

    public ThinVolume setProvisionedCapacityQuota(long x) {
        this.provisionedCapacityQuota = x;
        return this;
    }

    public int getGrowthAlertThreshold() {
        return growthAlertThreshold;
    }

    public ThinVolume setGrowthAlertThreshold(int x) {
        this.growthAlertThreshold = x;
        return this;
    }

    public ThinVolumeRepositoryExpansionPolicy getExpansionPolicy() {
        return expansionPolicy;
    }

    public ThinVolume setExpansionPolicy(ThinVolumeRepositoryExpansionPolicy x) {
        this.expansionPolicy = x;
        return this;
    }

    public VolumeCache getVolumeCache() {
        return volumeCache;
    }

    /**
     * Stores the caller's object itself, not a copy, so later changes made through that reference
     * are visible here.
     */
    public ThinVolume setVolumeCache(VolumeCache x) {
        this.volumeCache = x;
        return this;
    }

    public boolean isOffline() {
        return offline;
    }

    public ThinVolume setOffline(boolean x) {
        this.offline = x;
        return this;
    }

    public ThinVolumeReportingPolicy getReportingPolicy() {
        return reportingPolicy;
    }

    public ThinVolume setReportingPolicy(ThinVolumeReportingPolicy x) {
        this.reportingPolicy = x;
        return this;
    }

    public String getExtendedUniqueIdentifier() {
        return extendedUniqueIdentifier;
    }

    /**
     * Like every other setter this one only assigns, so the order of setter calls has no effect on
     * the final state.
     */
    public ThinVolume setExtendedUniqueIdentifier(String x) {
        this.extendedUniqueIdentifier = x;
        return this;
    }
}

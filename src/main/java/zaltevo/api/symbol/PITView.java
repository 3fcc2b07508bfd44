/*
 * Collects the reported attributes of one point-in-time view into a flat bean with a getter and a
 * chaining setter for each field, for JAXB and Swagger serialization. Links to other objects, such
 * as the base volume, base PIT, repository volume and managers, are plain strings. Access mode,
 * status, permissions and membership are nested types. The two enum fields start at __UNDEFINED;
 * perms and membership start null; primitives start at 0 or false. No field is derived from
 * another here, so a figure such as maxRepositoryCapacity minus unusableRepositoryCapacity, for
 * example 10,000 - 2,500 = 7,500, must be computed by any caller that needs it.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class represents information about a Point in Time View instance. <p> This object is not a member of any of the polymorphic volume hierarchies (concat, pool, cg). This information is derived from AbstractVolume information, PitView object within snapshot DB, cg membership information & if it's an internal view - internal info stored on concat repository volume.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1012)
public class PITView implements Serializable {

    /**
     * No format or uniqueness is enforced; null or empty strings are stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String viewRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    /**
     * Held as a string reference rather than a nested object, so reaching the base volume or base
     * PIT takes a separate lookup by this value.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String baseVol;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String basePIT;

    /**
     * Kept separately from basePIT; the setters do not keep the flag and the reference in step.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean boundToPIT;

    /**
     * Starts at __UNDEFINED, so an unset mode is not mistaken for modeUnknown or readWrite.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITViewAccessMode accessMode = PITViewAccessMode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * Also starts at __UNDEFINED until a status is set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITViewStatus status = PITViewStatus.__UNDEFINED;

    /**
     * The current and preferred managers are separate fields, so a view whose two managers differ
     * can be represented; nothing here compares them.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String currentManager;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String preferredManager;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String repositoryVolume;

    /**
     * The same int field appears in PITViewCreationDescriptor and PITViewParamsUpdateDescriptor;
     * no range is enforced here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    /**
     * The class fixes no unit; viewTime and viewSequenceNumber are set independently and never
     * checked against each other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long viewTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long viewSequenceNumber;

    /**
     * Starts null, unlike the enum fields, so a read before setPerms returns null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumePerms perms;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    /**
     * An int while repository capacities are long, so it cannot exceed Integer.MAX_VALUE,
     * 2,147,483,647.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int clusterSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxRepositoryCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long unusableRepositoryCapacity;

    /**
     * A nested union whose viewType decides whether its cgViewRef applies; null until
     * setMembership is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITViewMembership membership;

    /**
     * An int stored and returned unchanged; the class gives it no meaning.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int mgmtClientAttribute;

    /**
     * A primitive boolean, so an unset view reads as not offline.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean offline;

    /**
     * A second string identifier kept alongside worldWideName; neither is derived from the other
     * here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String extendedUniqueIdentifier;

    public String getViewRef() {
        return viewRef;
    }

    /**
     * Every setter returns this, so a view can be filled in one chained expression.
     */
    public PITView setViewRef(String x) {
        this.viewRef = x;
        return this;
    }

    public String getWorldWideName() {
        return worldWideName;
    }

    public PITView setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getBaseVol() {
        return baseVol;
    }

    public PITView setBaseVol(String x) {
        this.baseVol = x;
        return this;
    }

    public String getBasePIT() {
        return basePIT;
    }

    public PITView setBasePIT(String x) {
        this.basePIT = x;
        return this;
    }

    public boolean isBoundToPIT() {
        return boundToPIT;
    }

    public PITView setBoundToPIT(boolean x) {
        this.boundToPIT = x;
        return this;
    }

    public PITViewAccessMode getAccessMode() {
        return accessMode;
    }

    public PITView setAccessMode(PITViewAccessMode x) {
        this.accessMode = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public PITView setLabel(String x) {
        this.label = x;
        return this;
    }

    public PITViewStatus getStatus() {
        return status;
    }

    public PITView setStatus(PITViewStatus x) {
        this.status = x;
        return this;
    }

    public String getCurrentManager() {
        return currentManager;
    }

    public PITView setCurrentManager(String x) {
        this.currentManager = x;
        return this;
    }

    public String getPreferredManager() {
        return preferredManager;
    }

    public PITView setPreferredManager(String x) {
        this.preferredManager = x;
        return this;
    }

    public String getRepositoryVolume() {
        return repositoryVolume;
    }

    public PITView setRepositoryVolume(String x) {
        this.repositoryVolume = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITView setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public long getViewTime() {
        return viewTime;
    }

    public PITView setViewTime(long x) {
        this.viewTime = x;
        return this;
    }

    public long getViewSequenceNumber() {
        return viewSequenceNumber;
    }

    public PITView setViewSequenceNumber(long x) {
        this.viewSequenceNumber = x;
        return this;
    }

    public VolumePerms getPerms() {
        return perms;
    }

    public PITView setPerms(VolumePerms x) {
        this.perms = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public PITView setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public int getClusterSize() {
        return clusterSize;
    }

    public PITView setClusterSize(int x) {
        this.clusterSize = x;
        return this;
    }

    public long getMaxRepositoryCapacity() {
        return maxRepositoryCapacity;
    }

    public PITView setMaxRepositoryCapacity(long x) {
        this.maxRepositoryCapacity = x;
        return this;
    }

    public long getUnusableRepositoryCapacity() {
        return unusableRepositoryCapacity;
    }

    public PITView setUnusableRepositoryCapacity(long x) {
        this.unusableRepositoryCapacity = x;
        return this;
    }

    public PITViewMembership getMembership() {
        return membership;
    }

    public PITView setMembership(PITViewMembership x) {
        this.membership = x;
        return this;
    }

    public int getMgmtClientAttribute() {
        return mgmtClientAttribute;
    }

    public PITView setMgmtClientAttribute(int x) {
        this.mgmtClientAttribute = x;
        return this;
    }

    public boolean isOffline() {
        return offline;
    }

    public PITView setOffline(boolean x) {
        this.offline = x;
        return this;
    }

    public String getExtendedUniqueIdentifier() {
        return extendedUniqueIdentifier;
    }

    public PITView setExtendedUniqueIdentifier(String x) {
        this.extendedUniqueIdentifier = x;
        return this;
    }
}

/*
 * Describes one volume copy pair, with its identifiers, source and target volumes, owner, status,
 * priority, timing and clone information, as a JAXB-bound, Swagger-described, serializable data
 * object. It implements Identifiable by returning volcopyRef from getId, so the pair's reference
 * string serves as its identity for code working through that interface. Setters assign and return
 * this for chaining, and no setter validates or relates fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * This structure defines volume copy parameters.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1290)
public class VolumeCopy implements Serializable, Identifiable {

    /**
     * Kept apart from volcopyRef; getId reads only volcopyRef, so setting the world-wide name does
     * not change the identity returned.
     */
    @ApiModelProperty(value = "A world-wide unique identifier for the object.", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    /**
     * Plain int, zero until set, with no range check.
     */
    @ApiModelProperty(value = "Indentifies the volcopyhandle of the pair", required = true)
    @XmlElement(required = true)
    private int volcopyHandle;

    @ApiModelProperty(value = "Uniquely identifies the volume copy pair", required = true)
    @XmlElement(required = true)
    private String volcopyRef;

    /**
     * Starts at __UNDEFINED, so a pair whose status was never set reports that constant rather
     * than null.
     */
    @ApiModelProperty(value = "What state is the VolumeCopy pair in?", required = true)
    @XmlElement(required = true)
    private VolumeCopyStatus status = VolumeCopyStatus.__UNDEFINED;

    /**
     * Source and target are stored as plain strings; nothing checks that they differ or are
     * non-null.
     */
    @ApiModelProperty(value = "Fully identifies the source volume.", required = true)
    @XmlElement(required = true)
    private String sourceVolume;

    @ApiModelProperty(value = "Fully identifies the target volume.", required = true)
    @XmlElement(required = true)
    private String targetVolume;

    @ApiModelProperty(value = "Current Volume Group Owner.", required = true)
    @XmlElement(required = true)
    private String currentManager;

    @ApiModelProperty(value = "TRUE if the Copy Target is Write Protected once the Copy is done or stopped.", required = true)
    @XmlElement(required = true)
    private boolean idleTargetWriteProt;

    /**
     * Both timestamps are longs that start at zero, so an unset time reads as zero; nothing here
     * checks that completion comes after start.
     */
    @ApiModelProperty(value = "Timestamp indicating when the copy completed.", required = true)
    @XmlElement(required = true)
    private long copyCompleteTime;

    @ApiModelProperty(value = "Timestamp indicating when the copy started.", required = true)
    @XmlElement(required = true)
    private long copyStartTime;

    @ApiModelProperty(value = "The priority of the volume copy.", required = true)
    @XmlElement(required = true)
    private VolumeCopyPriority copyPriority = VolumeCopyPriority.__UNDEFINED;

    @XmlTransient
    private String reserved1;

    @ApiModelProperty(value = "Is this a clone copy.", required = true)
    @XmlElement(required = true)
    private boolean cloneCopy;

    /**
     * Null until set and stored as given, like the other reference strings in this class.
     */
    @ApiModelProperty(value = "Point-In-Time group reference.", required = true)
    @XmlElement(required = true)
    private String pgRef;

    public String getWorldWideName() {
        return worldWideName;
    }

    public VolumeCopy setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public int getVolcopyHandle() {
        return volcopyHandle;
    }

    public VolumeCopy setVolcopyHandle(int x) {
        this.volcopyHandle = x;
        return this;
    }

    public String getVolcopyRef() {
        return volcopyRef;
    }

    public VolumeCopy setVolcopyRef(String x) {
        this.volcopyRef = x;
        return this;
    }

    public VolumeCopyStatus getStatus() {
        return status;
    }

    public VolumeCopy setStatus(VolumeCopyStatus x) {
        this.status = x;
        return this;
    }

    public String getSourceVolume() {
        return sourceVolume;
    }

    public VolumeCopy setSourceVolume(String x) {
        this.sourceVolume = x;
        return this;
    }

    public String getTargetVolume() {
        return targetVolume;
    }

    public VolumeCopy setTargetVolume(String x) {
        this.targetVolume = x;
        return this;
    }

    public String getCurrentManager() {
        return currentManager;
    }

    public VolumeCopy setCurrentManager(String x) {
        this.currentManager = x;
        return this;
    }

    public boolean isIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }

    public VolumeCopy setIdleTargetWriteProt(boolean x) {
        this.idleTargetWriteProt = x;
        return this;
    }

    public long getCopyCompleteTime() {
        return copyCompleteTime;
    }

    public VolumeCopy setCopyCompleteTime(long x) {
        this.copyCompleteTime = x;
        return this;
    }

    public long getCopyStartTime() {
        return copyStartTime;
    }

    public VolumeCopy setCopyStartTime(long x) {
        this.copyStartTime = x;
        return this;
    }

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }

    public VolumeCopy setCopyPriority(VolumeCopyPriority x) {
        this.copyPriority = x;
        return this;
    }

    public boolean isCloneCopy() {
        return cloneCopy;
    }

    public VolumeCopy setCloneCopy(boolean x) {
        this.cloneCopy = x;
        return this;
    }

    public String getPgRef() {
        return pgRef;
    }

    public VolumeCopy setPgRef(String x) {
        this.pgRef = x;
        return this;
    }

    /**
     * Returns volcopyRef, so the id is null until setVolcopyRef runs and changes whenever that
     * setter is called; code holding the object as an Identifiable sees the new value at once.
     */
    public String getId() {
        return this.volcopyRef;
    }
}

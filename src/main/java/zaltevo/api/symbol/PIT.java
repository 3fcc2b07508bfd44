/*
 * Holds one point-in-time image record: its own and its group's references, how and when it was
 * made, its place in the group's sequence, its status and flags, and two capacity figures. It
 * implements Identifiable through getId, which hands back pitRef, so code that handles
 * Identifiable objects keys a PIT by the same string that getPitRef returns. Every setter is
 * fluent and stores its value unchecked.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A point-in-time image (snapshot) of a base volume, member of a PIT group.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(937)
public class PIT implements Serializable, Identifiable {

    @ApiModelProperty(value = "Reference to this PIT.", required = true)
    @XmlElement(required = true)
    private String pitRef;

    @ApiModelProperty(value = "PIT group the PIT belongs to.", required = true)
    @XmlElement(required = true)
    private String pitGroupRef;

    /**
     * Both enum fields, this one and status, start at __UNDEFINED rather than null, so a freshly
     * built PIT still carries a value for each.
     */
    @ApiModelProperty(value = "How the PIT was created.", required = true)
    @XmlElement(required = true)
    private PITCreationMethod creationMethod = PITCreationMethod.__UNDEFINED;

    /**
     * Held in seconds, so APIs that take milliseconds need it multiplied by 1000, e.g. 1500
     * becomes 1500000; the setter accepts any long, negatives included.
     */
    @ApiModelProperty(value = "Creation time, seconds since midnight GMT, January 1, 1970.", required = true)
    @XmlElement(required = true)
    private long pitTimestamp;

    /**
     * A plain long stored as given; nothing here assigns it or checks it against other PITs in the
     * group.
     */
    @ApiModelProperty(value = "Sequence number of the PIT within its group.", required = true)
    @XmlElement(required = true)
    private long pitSequenceNumber;

    @ApiModelProperty(value = "Status of the PIT.", required = true)
    @XmlElement(required = true)
    private PITStatus status = PITStatus.__UNDEFINED;

    @ApiModelProperty(value = "True if copy-on-write is active for the PIT.", required = true)
    @XmlElement(required = true)
    private boolean activeCOW;

    /**
     * The boolean field name itself starts with is, so the bean-style getter is isIsRollbackSource
     * while the setter is setIsRollbackSource.
     */
    @ApiModelProperty(value = "True if the PIT is the source of a rollback.", required = true)
    @XmlElement(required = true)
    private boolean isRollbackSource;

    /**
     * Both capacity fields are raw longs with no unit conversion or bound check here, so a value
     * of 0 cannot be told apart from one never set.
     */
    @ApiModelProperty(value = "Capacity of the base volume when the PIT was taken.", required = true)
    @XmlElement(required = true)
    private long pitCapacity;

    @ApiModelProperty(value = "Repository capacity the PIT uses.", required = true)
    @XmlElement(required = true)
    private long repositoryCapacityUtilization;

    public String getPitRef() {
        return pitRef;
    }

    public PIT setPitRef(String x) {
        this.pitRef = x;
        return this;
    }

    public String getPitGroupRef() {
        return pitGroupRef;
    }

    public PIT setPitGroupRef(String x) {
        this.pitGroupRef = x;
        return this;
    }

    public PITCreationMethod getCreationMethod() {
        return creationMethod;
    }

    public PIT setCreationMethod(PITCreationMethod x) {
        this.creationMethod = x;
        return this;
    }

    public long getPitTimestamp() {
        return pitTimestamp;
    }

    public PIT setPitTimestamp(long x) {
        this.pitTimestamp = x;
        return this;
    }

    public long getPitSequenceNumber() {
        return pitSequenceNumber;
    }

    public PIT setPitSequenceNumber(long x) {
        this.pitSequenceNumber = x;
        return this;
    }

    public PITStatus getStatus() {
        return status;
    }

    public PIT setStatus(PITStatus x) {
        this.status = x;
        return this;
    }

    public boolean isActiveCOW() {
        return activeCOW;
    }

    public PIT setActiveCOW(boolean x) {
        this.activeCOW = x;
        return this;
    }

    public boolean isIsRollbackSource() {
        return isRollbackSource;
    }

    public PIT setIsRollbackSource(boolean x) {
        this.isRollbackSource = x;
        return this;
    }

    public long getPitCapacity() {
        return pitCapacity;
    }

    public PIT setPitCapacity(long x) {
        this.pitCapacity = x;
        return this;
    }

    public long getRepositoryCapacityUtilization() {
        return repositoryCapacityUtilization;
    }

    public PIT setRepositoryCapacityUtilization(long x) {
        this.repositoryCapacityUtilization = x;
        return this;
    }

    /**
     * Returns null until setPitRef has been called, and reflects any later setPitRef, since it
     * reads the field directly.
     */
    public String getId() {
        return this.pitRef;
    }
}

package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PITConsistencyGroup describes a Point-In-Time Consistency Group. @field cgRef Unique identifier for a consistency group. @field label 31 character user-friendly name for consistency group. @field repFullPolicy Indicates whether to fail base volume writes or purge oldest PIT. @field fullWarnThreshold Threshold value (0 to 99) for percent full condition. If value is non-zero, a Major-Event-Log message or alarm may be reported at the threshold level. Note that if autoDeleteLimit is less than 100% full at a threshold event point, and repFullPolicy is "purgepit", notification should be sent only if the PIT limitt is met, not continuously when repository is vulnerable to becoming full. @field autoDeleteLimit Number of PITs to automatically delete if repFullPolicy is "purgepit". Ignored if repFullPolicy is "failBaseWrites". @field rollbackPriority Indicates if the rollback priority for the CG. @field uniqueSequenceNumber All the CG700 shall have the same unique sequence number. The unique sequence number shall be incremented on eahc consistency group state change. Besides, should there be a slot reset, the uniqueSequenceNumber of all CG700 shall overwrite the previous state by bumping the current snapshotInstanceCount to the next multiple of 100. @field creationPendingStatus Indicates PIT is pending creation or creation attempt failed.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(940)
public class PITConsistencyGroup implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITRepositoryFullPolicy repFullPolicy = PITRepositoryFullPolicy.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int autoDeleteLimit;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RollbackPriority rollbackPriority = RollbackPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long[] uniqueSequenceNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITCreationPendingStatus creationPendingStatus = PITCreationPendingStatus.__UNDEFINED;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroup setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public PITConsistencyGroup setLabel(String x) {
        this.label = x;
        return this;
    }

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public PITConsistencyGroup setRepFullPolicy(PITRepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITConsistencyGroup setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public PITConsistencyGroup setAutoDeleteLimit(int x) {
        this.autoDeleteLimit = x;
        return this;
    }

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public PITConsistencyGroup setRollbackPriority(RollbackPriority x) {
        this.rollbackPriority = x;
        return this;
    }

    public long[] getUniqueSequenceNumber() {
        return uniqueSequenceNumber;
    }

    public PITConsistencyGroup setUniqueSequenceNumber(long[] x) {
        this.uniqueSequenceNumber = x;
        return this;
    }

    public PITCreationPendingStatus getCreationPendingStatus() {
        return creationPendingStatus;
    }

    public PITConsistencyGroup setCreationPendingStatus(PITCreationPendingStatus x) {
        this.creationPendingStatus = x;
        return this;
    }
}

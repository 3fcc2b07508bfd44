package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PITConsistencyGroupCreationDescriptor describes a Point-in-Time Consistency Group. @field label 31 character user-friendly name for consistency group. @field repFullPolicy Indicates whether to fail base volume writes or purge oldest PIT. @field fullWarnThreshold Threshold value (0 to 99) for percent full condition. If value is non-zero, a Major-Event-Log message or alarm may be reported at the threshold level. Note that if autoDeleteLimit is less than 100% full at a threshold event point, and repFullPolicy is "purgepit", notification should be sent only if the PIT limitt is met, not continuously when repository is vulnerable to becoming full. @field autoDeleteLimit Number of PITs to automatically delete if repFullPolicy is "purgepit". Ignored if repFullPolicy is "failBaseWrites". @field rollbackPriority Indicates if the rollback priority for the CG. @field cgSchedule Consistency group schedule info if AutoCG is to be created.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(948)
public class PITConsistencyGroupCreationDescriptor implements Serializable {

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
    private OptionalScheduleCreationDescriptor cgSchedule;

    public String getLabel() {
        return label;
    }

    public PITConsistencyGroupCreationDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public PITConsistencyGroupCreationDescriptor setRepFullPolicy(PITRepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITConsistencyGroupCreationDescriptor setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public PITConsistencyGroupCreationDescriptor setAutoDeleteLimit(int x) {
        this.autoDeleteLimit = x;
        return this;
    }

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public PITConsistencyGroupCreationDescriptor setRollbackPriority(RollbackPriority x) {
        this.rollbackPriority = x;
        return this;
    }

    public OptionalScheduleCreationDescriptor getCgSchedule() {
        return cgSchedule;
    }

    public PITConsistencyGroupCreationDescriptor setCgSchedule(OptionalScheduleCreationDescriptor x) {
        this.cgSchedule = x;
        return this;
    }
}

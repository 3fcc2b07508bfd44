/*
 * Carries the settings for updating one PIT group: label, repository-full policy, fill-warning
 * threshold, auto-delete limit and rollback priority. It mirrors
 * PITConsistencyGroupParamsUpdateDescriptor, except that its ref and label are named pitGroupRef
 * and pitGroupLabel, so code moving values between the two must map those names. Each setter
 * stores its value unchecked and returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PIT group parameters update descriptor.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(976)
public class PITGroupParamsUpdateDescriptor implements Serializable {

    /**
     * Matches PITGroup.getId, which returns the group's pitGroupRef.
     */
    @ApiModelProperty(value = "Group reference.", required = true)
    @XmlElement(required = true)
    private String pitGroupRef;

    /**
     * PITGroup names this label, so copying from a PITGroup means passing getLabel into
     * setPitGroupLabel.
     */
    @ApiModelProperty(value = "Group label.", required = true)
    @XmlElement(required = true)
    private String pitGroupLabel;

    /**
     * Starts at __UNDEFINED, as rollbackPriority does, rather than null.
     */
    @ApiModelProperty(value = "Repository full policy.", required = true)
    @XmlElement(required = true)
    private PITRepositoryFullPolicy repFullPolicy = PITRepositoryFullPolicy.__UNDEFINED;

    /**
     * A primitive int that defaults to 0. Unlike the enums, it has no separate unset marker.
     */
    @ApiModelProperty(value = "Repository fill warning threshold.", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    @ApiModelProperty(value = "PIT auto-delete limit.", required = true)
    @XmlElement(required = true)
    private int autoDeleteLimit;

    @ApiModelProperty(value = "Rollback priority.", required = true)
    @XmlElement(required = true)
    private RollbackPriority rollbackPriority = RollbackPriority.__UNDEFINED;

    public String getPitGroupRef() {
        return pitGroupRef;
    }

    /**
     * Accepts any string, including null, without checking it against an existing group.
     */
    public PITGroupParamsUpdateDescriptor setPitGroupRef(String x) {
        this.pitGroupRef = x;
        return this;
    }

    public String getPitGroupLabel() {
        return pitGroupLabel;
    }

    public PITGroupParamsUpdateDescriptor setPitGroupLabel(String x) {
        this.pitGroupLabel = x;
        return this;
    }

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public PITGroupParamsUpdateDescriptor setRepFullPolicy(PITRepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITGroupParamsUpdateDescriptor setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public PITGroupParamsUpdateDescriptor setAutoDeleteLimit(int x) {
        this.autoDeleteLimit = x;
        return this;
    }

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public PITGroupParamsUpdateDescriptor setRollbackPriority(RollbackPriority x) {
        this.rollbackPriority = x;
        return this;
    }
}

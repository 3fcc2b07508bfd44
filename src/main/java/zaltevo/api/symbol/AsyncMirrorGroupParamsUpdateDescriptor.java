/*
 * Carries every user-settable group parameter plus the target group reference in one update. All
 * five values are primitive ints, so an unset one is sent as 0 rather than left out. Setters
 * chain.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorGroup parameters that are configurable by the user.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(98)
public class AsyncMirrorGroupParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupLabel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int syncIntervalMinutes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int syncCompletionTimeAlertThresholdMinutes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int recoveryPointAgeAlertThresholdMinutes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int repositoryUtilizationWarnThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    public String getGroupLabel() {
        return groupLabel;
    }

    public AsyncMirrorGroupParamsUpdateDescriptor setGroupLabel(String x) {
        this.groupLabel = x;
        return this;
    }

    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    public AsyncMirrorGroupParamsUpdateDescriptor setSyncIntervalMinutes(int x) {
        this.syncIntervalMinutes = x;
        return this;
    }

    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    public AsyncMirrorGroupParamsUpdateDescriptor setSyncCompletionTimeAlertThresholdMinutes(int x) {
        this.syncCompletionTimeAlertThresholdMinutes = x;
        return this;
    }

    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    public AsyncMirrorGroupParamsUpdateDescriptor setRecoveryPointAgeAlertThresholdMinutes(int x) {
        this.recoveryPointAgeAlertThresholdMinutes = x;
        return this;
    }

    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    public AsyncMirrorGroupParamsUpdateDescriptor setRepositoryUtilizationWarnThreshold(int x) {
        this.repositoryUtilizationWarnThreshold = x;
        return this;
    }

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupParamsUpdateDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }
}

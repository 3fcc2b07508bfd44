/*
 * Describes a drive that has lost a redundant path: the drive's identifier, the channel that still
 * works and the failed ESM's identifier. The fields are private and reached through getters and
 * through setters that return this for chaining.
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
@TypeTableIndex(932)
public class DriveLostRedundancyFailure implements Serializable {
    @ApiModelProperty(value = "This object uniquely identifies the particular drive within the storage array that has lost redundancy.", required = true)
    @XmlElement(required = true)
    private String driveLostRedundancy;

    public String getDriveLostRedundancy() {
        return driveLostRedundancy;
    }

    public DriveLostRedundancyFailure setDriveLostRedundancy(String x) {
        this.driveLostRedundancy = x;
        return this;
    }

    @ApiModelProperty(value = "The channel to the drive that is still operational.", required = true)
    @XmlElement(required = true)
    private int workingChannel;

    public int getWorkingChannel() {
        return workingChannel;
    }

    public DriveLostRedundancyFailure setWorkingChannel(int x) {
        this.workingChannel = x;
        return this;
    }

    @ApiModelProperty(value = "This object uniquely identifies the failed ESM within the storage array.", required = true)
    @XmlElement(required = true)
    private String failedEsm;

    public String getFailedEsm() {
        return failedEsm;
    }

    public DriveLostRedundancyFailure setFailedEsm(String x) {
        this.failedEsm = x;
        return this;
    }
}

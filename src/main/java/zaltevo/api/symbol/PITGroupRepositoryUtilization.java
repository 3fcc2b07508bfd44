/*
 * Reports repository use for one PIT group. It holds two long byte totals for the group, the
 * group's ref and an array with one PITRepositoryUtilization entry for each PIT. Each setter
 * stores its argument as given and returns this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PIT group repository utilization.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(983)
public class PITGroupRepositoryUtilization implements Serializable {

    /**
     * A long, so byte counts above the int limit of 2,147,483,647 fit.
     */
    @ApiModelProperty(value = "PIT group bytes used.", required = true)
    @XmlElement(required = true)
    private long pitGroupBytesUsed;

    /**
     * Nothing here derives this from, or checks it against, pitGroupBytesUsed or the per-PIT
     * entries.
     */
    @ApiModelProperty(value = "PIT group bytes available.", required = true)
    @XmlElement(required = true)
    private long pitGroupBytesAvailable;

    @ApiModelProperty(value = "Group reference.", required = true)
    @XmlElement(required = true)
    private String groupRef;

    /**
     * Null until set, since it has no initializer. An empty array and null are distinct states.
     */
    @ApiModelProperty(value = "Group PIT utilization.", required = true)
    @XmlElement(required = true)
    private PITRepositoryUtilization[] pitUtilization;

    public long getPitGroupBytesUsed() {
        return pitGroupBytesUsed;
    }

    public PITGroupRepositoryUtilization setPitGroupBytesUsed(long x) {
        this.pitGroupBytesUsed = x;
        return this;
    }

    public long getPitGroupBytesAvailable() {
        return pitGroupBytesAvailable;
    }

    public PITGroupRepositoryUtilization setPitGroupBytesAvailable(long x) {
        this.pitGroupBytesAvailable = x;
        return this;
    }

    public String getGroupRef() {
        return groupRef;
    }

    public PITGroupRepositoryUtilization setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public PITRepositoryUtilization[] getPitUtilization() {
        return pitUtilization;
    }

    /**
     * Keeps the passed array itself, not a copy.
     */
    public PITGroupRepositoryUtilization setPitUtilization(PITRepositoryUtilization[] x) {
        this.pitUtilization = x;
        return this;
    }
}

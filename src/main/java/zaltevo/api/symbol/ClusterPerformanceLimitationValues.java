/*
 * Holds the performance caps for the cluster named by clusterRef: the largest IOPS and MB figures
 * permitted, and the IOPS affected by those limits. All four fields are required in the model.
 * Each setter stores the value as given and returns this for chaining.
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
@TypeTableIndex(210)
public class ClusterPerformanceLimitationValues implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String clusterRef;

    /**
     * A primitive long, so it reads 0 until set; the class never checks it for sign or compares it
     * with the impacted count.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxIopsPermittedOnCluster;

    /**
     * Held independently of the IOPS cap, and setting one never adjusts the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxMBsPermittedOnCluster;

    /**
     * Stored as given; nothing here derives it from the two caps, so a caller that changes a cap
     * must set this as well.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long iopsImpactedByLimitationsOnThisCluster;

    public String getClusterRef() {
        return clusterRef;
    }

    public ClusterPerformanceLimitationValues setClusterRef(String x) {
        this.clusterRef = x;
        return this;
    }

    public long getMaxIopsPermittedOnCluster() {
        return maxIopsPermittedOnCluster;
    }

    public ClusterPerformanceLimitationValues setMaxIopsPermittedOnCluster(long x) {
        this.maxIopsPermittedOnCluster = x;
        return this;
    }

    public long getMaxMBsPermittedOnCluster() {
        return maxMBsPermittedOnCluster;
    }

    public ClusterPerformanceLimitationValues setMaxMBsPermittedOnCluster(long x) {
        this.maxMBsPermittedOnCluster = x;
        return this;
    }

    public long getIopsImpactedByLimitationsOnThisCluster() {
        return iopsImpactedByLimitationsOnThisCluster;
    }

    public ClusterPerformanceLimitationValues setIopsImpactedByLimitationsOnThisCluster(long x) {
        this.iopsImpactedByLimitationsOnThisCluster = x;
        return this;
    }
}

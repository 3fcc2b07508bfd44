/*
 * Names a cluster by reference and gives it two limits as longs: maximum IOPS and maximum MB per
 * second. The class only stores the values and does no range checks, so zero, negative or very
 * large numbers pass through unchanged. Setters return this, so a descriptor can be built in one
 * chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(812) public class ClusterPerformanceLimitationValuesDescriptor implements Serializable {
   @ApiModelProperty(value="This is the reference to the cluster for which the performance parameters apply.", required=true) @XmlElement(required=true) private String clusterRef;
   /**
    * Zero means no limit, and a long field starts at 0, so a descriptor built without calling
    * setMaxIopsOnCluster reads as unlimited.
    */
   @ApiModelProperty(value="This is the maximum number of IOPs allowed for the cluster. The controller firmware will " +
      "limit the number of IOPs for a cluster to this value. A value of CLUSTER_PERFORMANCE_LIMIT_DEFAULT_VALUE (0) " +
      "means that no performance limitations have been placed on the cluster.", required=true) @XmlElement(required=true) private long maxIopsOnCluster;
   /**
    * The same zero default applies here: leaving this field unset means no throughput cap, while a
    * value of 500 caps the cluster at 500 MB per second.
    */
   @ApiModelProperty(value="This is the maximum number of MB per second that will be supported on the cluster. " +
      "The controller firmware will limit the throughput for the cluster to this value. " +
      "A value of CLUSTER_PERFORMANCE_LIMIT_DEFAULT_VALUE (0) means that no throughput limitations exist on the cluster.", required=true) @XmlElement(required=true) private long maxMBsOnCluster;
   public String getClusterRef(){return this.clusterRef;}
   public ClusterPerformanceLimitationValuesDescriptor setClusterRef(String x){this.clusterRef=x;return this;}
   public long getMaxIopsOnCluster(){return this.maxIopsOnCluster;}
   public ClusterPerformanceLimitationValuesDescriptor setMaxIopsOnCluster(long x){this.maxIopsOnCluster=x;return this;}
   public long getMaxMBsOnCluster(){return this.maxMBsOnCluster;}
   public ClusterPerformanceLimitationValuesDescriptor setMaxMBsOnCluster(long x){this.maxMBsOnCluster=x;return this;}
   }

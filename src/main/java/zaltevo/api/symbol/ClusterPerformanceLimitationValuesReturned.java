/*
 * Returns a ReturnCode together with an optional ClusterPerformanceLimitationValues object. The
 * code starts at __UNDEFINED and the values start at null. The class itself does not tie the two
 * together, so a caller should read the code before relying on the values.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(908) public class ClusterPerformanceLimitationValuesReturned implements Serializable {
   @ApiModelProperty(value="An enumeration used to determine the return status of a SYMbol function call.", required=true) @XmlElement(required=true) private ReturnCode returnCode=ReturnCode.__UNDEFINED;
   /**
    * Uses the type ClusterPerformanceLimitationValues, which is not
    * ClusterPerformanceLimitationValuesDescriptor, and stays null when it is not set.
    */
   @ApiModelProperty(value="If the return code is RETCODE_OK, the cluster performance limitation values struct is also returned.", required=false) @XmlElement(required=false) private ClusterPerformanceLimitationValues clusterPerformanceLimitationValues;
   public ReturnCode getReturnCode(){return this.returnCode;}
   public ClusterPerformanceLimitationValuesReturned setReturnCode(ReturnCode x){this.returnCode=x;return this;}
   public ClusterPerformanceLimitationValues getClusterPerformanceLimitationValues(){return this.clusterPerformanceLimitationValues;}
   public ClusterPerformanceLimitationValuesReturned setClusterPerformanceLimitationValues(ClusterPerformanceLimitationValues x){this.clusterPerformanceLimitationValues=x;return this;}
   }

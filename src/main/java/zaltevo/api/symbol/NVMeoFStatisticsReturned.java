/*
 * Wraps the outcome of a statistics call: a return code plus an optional array with one
 * NVMeoFStatisticalData per storage controller. Setters return this for chaining and store the
 * array reference as given.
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
@TypeTableIndex(1258)
public class NVMeoFStatisticsReturned implements Serializable {
  @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
  @XmlElement(required = true)
  private ReturnCode returnCode;
  {
    // Starting at __UNDEFINED instead of null means a new instance, or one unmarshalled without
    // this element, still yields a non-null returnCode.
    returnCode = ReturnCode.__UNDEFINED;
  }

  @ApiModelProperty(value = "This field is an array of structures, "
    + "one per storage controller, containing all NVMe over Fabrics "
    + "statistical data for the storage array. It is only valid if "
    + "returnCode is equal to RETCODE_OK.", required = false)
  @XmlElement(required = false)
  private NVMeoFStatisticalData[] nvmeofStatistics;

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public NVMeoFStatisticsReturned setReturnCode(ReturnCode x) {
    returnCode = x;
    return this;
  }

  public NVMeoFStatisticalData[] getNvmeofStatistics() {
    return nvmeofStatistics;
  }

  /**
   * Nothing ties this array to returnCode, so statistics can be set alongside any code and readers
   * should check returnCode first.
   */
  public NVMeoFStatisticsReturned setNvmeofStatistics(
      NVMeoFStatisticalData[] x) {
    nvmeofStatistics = x;
    return this;
  }
}

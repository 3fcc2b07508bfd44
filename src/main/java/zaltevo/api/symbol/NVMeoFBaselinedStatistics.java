/*
 * Bundles one snapshot of NVMe over Fabrics interface statistics: a StatisticalTimeData record
 * plus two arrays of per-interface NVMeoFInterfaceStatistics, one counted from controller
 * start-of-day and one from a user-set baseline. The class only stores these references; it
 * computes no difference between the arrays and checks neither that their lengths match nor that
 * their entries line up by interface. Setters return this for chaining.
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
@TypeTableIndex(1075)
public class NVMeoFBaselinedStatistics implements Serializable
{
  @ApiModelProperty(
    value = "The time data associated with this set of statistics.",
    required = true)
  @XmlElement(required = true)
  private StatisticalTimeData timeData;

  @ApiModelProperty(
    value = "An array of structures containing \"raw\" (i.e., baseline = controller start-of-day) NVMe over Fabrics interface statistics, one structure per NVMe over Fabrics interface.",
    required = true)
  @XmlElement(required = true)
  private NVMeoFInterfaceStatistics[] nvmeofInterfaceStatisticsRaw;

  @ApiModelProperty(
    value = "An array of structures containing \"relative\" (i.e., baseline = user pre-set baseline) NVMe over Fabrics interface statistics, one structure per NVMe over Fabrics interface.",
    required = true)
  @XmlElement(required = true)
  private NVMeoFInterfaceStatistics[] nvmeofInterfaceStatisticsRel;

  public StatisticalTimeData getTimeData() {return timeData;}

  public NVMeoFBaselinedStatistics setTimeData(StatisticalTimeData x) { timeData = x; return this; }

  public NVMeoFInterfaceStatistics[] getNvmeofInterfaceStatisticsRaw() {return nvmeofInterfaceStatisticsRaw;}

  /**
   * The array is stored as passed, not copied, so later writes by the caller into its elements
   * change what this object holds.
   */
  public NVMeoFBaselinedStatistics setNvmeofInterfaceStatisticsRaw(NVMeoFInterfaceStatistics[] x) { nvmeofInterfaceStatisticsRaw = x; return this; }

  public NVMeoFInterfaceStatistics[] getNvmeofInterfaceStatisticsRel() {return nvmeofInterfaceStatisticsRel;}

  /**
   * The same reference rule applies here; passing the raw array for both would make the two fields
   * share one array.
   */
  public NVMeoFBaselinedStatistics setNvmeofInterfaceStatisticsRel(NVMeoFInterfaceStatistics[] x) { nvmeofInterfaceStatisticsRel = x; return this; }
}

/*
 * Pairs a StatisticalTimeData value with two arrays of EnhancedIbInterfaceStatistics, one named
 * Raw and one named Rel. All three fields start null, and each setter stores its argument by
 * reference and returns this for chaining.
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
@TypeTableIndex(425)
public class EnhancedIbBaselinedStatistics implements Serializable {

    /**
     * timeData is a separate object, and replacing either array does not update it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalTimeData timeData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhancedIbInterfaceStatistics[] ibInterfaceStatisticsRaw;

    /**
     * The Raw and Rel arrays are set independently, so nothing here keeps them the same length or
     * in the same interface order. A 4-element Raw array alongside a 3-element Rel array is
     * accepted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhancedIbInterfaceStatistics[] ibInterfaceStatisticsRel;

    public StatisticalTimeData getTimeData() {
        return timeData;
    }

    public EnhancedIbBaselinedStatistics setTimeData(StatisticalTimeData x) {
        this.timeData = x;
        return this;
    }

    public EnhancedIbInterfaceStatistics[] getIbInterfaceStatisticsRaw() {
        return ibInterfaceStatisticsRaw;
    }

    public EnhancedIbBaselinedStatistics setIbInterfaceStatisticsRaw(EnhancedIbInterfaceStatistics[] x) {
        this.ibInterfaceStatisticsRaw = x;
        return this;
    }

    public EnhancedIbInterfaceStatistics[] getIbInterfaceStatisticsRel() {
        return ibInterfaceStatisticsRel;
    }

    public EnhancedIbBaselinedStatistics setIbInterfaceStatisticsRel(EnhancedIbInterfaceStatistics[] x) {
        this.ibInterfaceStatisticsRel = x;
        return this;
    }
}

package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Baselined statistics for the IB interfaces, i.e., absolute and relative counts and values. This is information for a single statistics sample.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(801)
public class IbBaselinedStatistics implements Serializable {

    /* The time data associated with this set of statistics. */
    @ApiModelProperty(value = "The time data associated with this set of statistics.", required = true)
    @XmlElement(required = true)
    private StatisticalTimeData timeData;
    public StatisticalTimeData getTimeData() { return timeData; }
    public IbBaselinedStatistics setTimeData(StatisticalTimeData x) { this.timeData = x; return this; }

    /* An array of structures containing "raw" (i.e., baseline = controller start-of-day) InfiniBand host interface statistics, one structure per InfiniBand interface. */
    @ApiModelProperty(value = "An array of structures containing \"raw\" (i.e., baseline = controller start-of-day) InfiniBand host interface statistics, one structure per InfiniBand interface.", required = true)
    @XmlElement(required = true)
    private IbInterfaceStatistics[] ibInterfaceStatisticsRaw;
    public IbInterfaceStatistics[] getIbInterfaceStatisticsRaw() { return ibInterfaceStatisticsRaw; }
    public IbBaselinedStatistics setIbInterfaceStatisticsRaw(IbInterfaceStatistics[] x) { this.ibInterfaceStatisticsRaw = x; return this; }

    /* An array of structures containing "relative" (i.e., baseline = user pre-set baseline) InfiniBand host interface statistics, one structure per InfiniBand interface. */
    @ApiModelProperty(value = "An array of structures containing \"relative\" (i.e., baseline = user pre-set baseline) InfiniBand host interface statistics, one structure per InfiniBand interface.", required = true)
    @XmlElement(required = true)
    private IbInterfaceStatistics[] ibInterfaceStatisticsRel;
    public IbInterfaceStatistics[] getIbInterfaceStatisticsRel() { return ibInterfaceStatisticsRel; }
    public IbBaselinedStatistics setIbInterfaceStatisticsRel(IbInterfaceStatistics[] x) { this.ibInterfaceStatisticsRel = x; return this; }

} /* IbBaselinedStatistics */

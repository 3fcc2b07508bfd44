/*
 * Holds one snapshot of IB statistics: a reading time plus arrays of per-TCA and per-RDMA-channel
 * statistics objects. Every setter assigns its argument and returns this, so a snapshot can be
 * built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Infiniband statistics at a moment in time
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(694)
public class IbPointInTimeStatistics implements Serializable {

    /**
     * The timestamp is stored exactly as the caller supplies it, with no unit conversion, and
     * reads 0 until set.
     */
    @ApiModelProperty(value = "UTC timestamp of TCA statistics", required = true)
    @XmlElement(required = true)
    private long timeOfReading;

    /**
     * Both arrays are kept by reference: the setter stores the caller's array and the getter hands
     * back that same array, so later edits by either side are seen by the other.
     */
    @ApiModelProperty(value = "Point in time statistics for all TCAs", required = true)
    @XmlElement(required = true)
    private IbTcaStatistics[] ibTcaStatistics;

    @ApiModelProperty(value = "Point in time statistics for all RDMA channels", required = true)
    @XmlElement(required = true)
    private IbRdmaChannelStatistics[] ibRdmaChannelStatistics;

    public long getTimeOfReading() {
        return timeOfReading;
    }

    public IbPointInTimeStatistics setTimeOfReading(long x) {
        this.timeOfReading = x;
        return this;
    }

    public IbTcaStatistics[] getIbTcaStatistics() {
        return ibTcaStatistics;
    }

    public IbPointInTimeStatistics setIbTcaStatistics(IbTcaStatistics[] x) {
        this.ibTcaStatistics = x;
        return this;
    }

    public IbRdmaChannelStatistics[] getIbRdmaChannelStatistics() {
        return ibRdmaChannelStatistics;
    }

    public IbPointInTimeStatistics setIbRdmaChannelStatistics(IbRdmaChannelStatistics[] x) {
        this.ibRdmaChannelStatistics = x;
        return this;
    }
}

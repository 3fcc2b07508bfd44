/*
 * Records queue-pair usage for one TCA, identified by hostBoardRef. It tracks how many qpairs were
 * in use at once and how deep any qpair got, each as a maximum, a minimum and an average. It is
 * the element type of the TCA array in IbPointInTimeStatistics, and the setters return this so a
 * record can be built by chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * IB TCA statistics.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(719)
public class IbTcaStatistics implements Serializable {

    /**
     * A reference string for the host board. It is null until set and is not checked against
     * anything here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostBoardRef;

    /**
     * The three count fields are stored independently. Nothing here enforces minimum <= average <=
     * maximum, so values such as 8, 2 and 5 are kept exactly as supplied.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maximumQpairsUsedSimultaneously;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minimumQpairsUsedSimultaneously;

    /**
     * Averages are long, so any fractional part must be dropped before the value is set; an
     * average of 2.5 can only arrive as a whole number.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long averageQpairsUsedSimultaneously;

    /**
     * The depth triple follows the same pattern as the count triple above, and each of its fields
     * likewise reads 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maximumDepthOfAnyQpair;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minimumDepthOfAnyQpair;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long averageDepthOfAnyQpair;

    public String getHostBoardRef() {
        return hostBoardRef;
    }

    public IbTcaStatistics setHostBoardRef(String x) {
        this.hostBoardRef = x;
        return this;
    }

    public long getMaximumQpairsUsedSimultaneously() {
        return maximumQpairsUsedSimultaneously;
    }

    public IbTcaStatistics setMaximumQpairsUsedSimultaneously(long x) {
        this.maximumQpairsUsedSimultaneously = x;
        return this;
    }

    public long getMinimumQpairsUsedSimultaneously() {
        return minimumQpairsUsedSimultaneously;
    }

    public IbTcaStatistics setMinimumQpairsUsedSimultaneously(long x) {
        this.minimumQpairsUsedSimultaneously = x;
        return this;
    }

    public long getAverageQpairsUsedSimultaneously() {
        return averageQpairsUsedSimultaneously;
    }

    public IbTcaStatistics setAverageQpairsUsedSimultaneously(long x) {
        this.averageQpairsUsedSimultaneously = x;
        return this;
    }

    public long getMaximumDepthOfAnyQpair() {
        return maximumDepthOfAnyQpair;
    }

    public IbTcaStatistics setMaximumDepthOfAnyQpair(long x) {
        this.maximumDepthOfAnyQpair = x;
        return this;
    }

    public long getMinimumDepthOfAnyQpair() {
        return minimumDepthOfAnyQpair;
    }

    public IbTcaStatistics setMinimumDepthOfAnyQpair(long x) {
        this.minimumDepthOfAnyQpair = x;
        return this;
    }

    public long getAverageDepthOfAnyQpair() {
        return averageDepthOfAnyQpair;
    }

    public IbTcaStatistics setAverageDepthOfAnyQpair(long x) {
        this.averageDepthOfAnyQpair = x;
        return this;
    }
}

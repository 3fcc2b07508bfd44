/*
 * Holds four long aggregates of a sample set: total count, sum, minimum and maximum, as a
 * serializable annotated model whose chaining setters store values unchecked.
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
@TypeTableIndex(618)
public class HistogramSummary implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long totalSamples;

    /**
     * Nothing computes this from samples; it is only what the caller sets, so its consistency with
     * totalSamples, minSample and maxSample is not enforced.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long sumSamples;

    /**
     * All four fields default to 0 when unset, so an unset summary reports a min and max of 0 even
     * when totalSamples is 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minSample;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxSample;

    public long getTotalSamples() {
        return totalSamples;
    }

    public HistogramSummary setTotalSamples(long x) {
        this.totalSamples = x;
        return this;
    }

    public long getSumSamples() {
        return sumSamples;
    }

    public HistogramSummary setSumSamples(long x) {
        this.sumSamples = x;
        return this;
    }

    public long getMinSample() {
        return minSample;
    }

    public HistogramSummary setMinSample(long x) {
        this.minSample = x;
        return this;
    }

    public long getMaxSample() {
        return maxSample;
    }

    public HistogramSummary setMaxSample(long x) {
        this.maxSample = x;
        return this;
    }
}

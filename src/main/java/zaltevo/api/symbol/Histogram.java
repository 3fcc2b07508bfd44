/*
 * Holds a per-controller histogram: summaries for values below, within and above the tracked
 * range, plus a table of counts. The three HistogramSummary fields and the frequencyTable array
 * start null and are kept by reference. Nothing here fixes the table's length or relates it to the
 * inRange summary.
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
@TypeTableIndex(613)
public class Histogram implements Serializable {

    /**
     * Refers to the controller by a string reference, not by an object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HistogramSummary belowRange;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HistogramSummary inRange;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HistogramSummary aboveRange;

    /**
     * Counts are long, so they can exceed the int limit. The array is returned as is, so copy it
     * before changing it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long[] frequencyTable;

    public String getControllerRef() {
        return controllerRef;
    }

    public Histogram setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public HistogramSummary getBelowRange() {
        return belowRange;
    }

    public Histogram setBelowRange(HistogramSummary x) {
        this.belowRange = x;
        return this;
    }

    public HistogramSummary getInRange() {
        return inRange;
    }

    public Histogram setInRange(HistogramSummary x) {
        this.inRange = x;
        return this;
    }

    public HistogramSummary getAboveRange() {
        return aboveRange;
    }

    public Histogram setAboveRange(HistogramSummary x) {
        this.aboveRange = x;
        return this;
    }

    public long[] getFrequencyTable() {
        return frequencyTable;
    }

    public Histogram setFrequencyTable(long[] x) {
        this.frequencyTable = x;
        return this;
    }
}

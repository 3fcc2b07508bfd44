/*
 * Carries one set of histograms together with the object reference they belong to and a long
 * observation time, as a serializable model described by JAXB and Swagger annotations. Every
 * setter returns this, so values can be chained, e.g. new
 * HistogramBundle().setObservationTime(t).setObjectRef(r).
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
@TypeTableIndex(614)
public class HistogramBundle implements Serializable {

    @ApiModelProperty(value = "Time that the raw data was copied from the controller.", required = true)
    @XmlElement(required = true)
    private long observationTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ObjectReference objectRef;

    /**
     * The array is stored and returned as the same reference, so edits made to it after
     * setHistogram are visible here; it stays null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Histogram[] histogram;

    public long getObservationTime() {
        return observationTime;
    }

    public HistogramBundle setObservationTime(long x) {
        this.observationTime = x;
        return this;
    }

    public ObjectReference getObjectRef() {
        return objectRef;
    }

    public HistogramBundle setObjectRef(ObjectReference x) {
        this.objectRef = x;
        return this;
    }

    public Histogram[] getHistogram() {
        return histogram;
    }

    public HistogramBundle setHistogram(Histogram[] x) {
        this.histogram = x;
        return this;
    }
}

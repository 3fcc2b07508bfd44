/*
 * Holds the parameters of a histogram for one object reference: stream type, duration, lowest
 * value and range, scale type and category count, as a serializable model marked up for JAXB and
 * Swagger. Every setter stores its argument unchecked and returns this for chaining.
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
@TypeTableIndex(616)
public class HistogramDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ObjectReference objectRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatStreamType streamType = StatStreamType.__UNDEFINED;

    /**
     * Left at 0 until set; no range check is made on duration, lowestValue, lowestRange or
     * numCategories, so negative values pass through as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int duration;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long lowestValue;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long lowestRange;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HistogramScaleType scaleType = HistogramScaleType.__UNDEFINED;

    /**
     * Defaults to 0 when no setter runs, which cannot be told apart from an explicitly set zero.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numCategories;

    public ObjectReference getObjectRef() {
        return objectRef;
    }

    public HistogramDescriptor setObjectRef(ObjectReference x) {
        this.objectRef = x;
        return this;
    }

    public StatStreamType getStreamType() {
        return streamType;
    }

    public HistogramDescriptor setStreamType(StatStreamType x) {
        this.streamType = x;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public HistogramDescriptor setDuration(int x) {
        this.duration = x;
        return this;
    }

    public long getLowestValue() {
        return lowestValue;
    }

    public HistogramDescriptor setLowestValue(long x) {
        this.lowestValue = x;
        return this;
    }

    public long getLowestRange() {
        return lowestRange;
    }

    public HistogramDescriptor setLowestRange(long x) {
        this.lowestRange = x;
        return this;
    }

    public HistogramScaleType getScaleType() {
        return scaleType;
    }

    public HistogramDescriptor setScaleType(HistogramScaleType x) {
        this.scaleType = x;
        return this;
    }

    public int getNumCategories() {
        return numCategories;
    }

    public HistogramDescriptor setNumCategories(int x) {
        this.numCategories = x;
        return this;
    }
}

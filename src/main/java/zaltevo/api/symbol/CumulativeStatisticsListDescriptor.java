/*
 * Specifies cumulative statistics recording for several objects at once: one counter group type,
 * data location and resolution apply to every ObjectReference in the objectRef array. It mirrors
 * CumulativeStatisticsDescriptor, with the single reference replaced by an array, and its setters
 * likewise return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The CumulativeStatisticsListDescriptor type defines the type of statistics to be recorded for an array of Object References.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(320)
public class CumulativeStatisticsListDescriptor implements Serializable {

    /**
     * The enum fields start at their __UNDEFINED constants until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CounterGroupType groupType = CounterGroupType.__UNDEFINED;

    /**
     * Despite the singular name this is an array; it is null until set and is stored by reference,
     * so the caller's array is shared.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ObjectReference[] objectRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CounterGroupDataLocation dataLocation = CounterGroupDataLocation.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticsResolutionType statisticsResolution = StatisticsResolutionType.__UNDEFINED;

    public CounterGroupType getGroupType() {
        return groupType;
    }

    public CumulativeStatisticsListDescriptor setGroupType(CounterGroupType x) {
        this.groupType = x;
        return this;
    }

    public ObjectReference[] getObjectRef() {
        return objectRef;
    }

    public CumulativeStatisticsListDescriptor setObjectRef(ObjectReference[] x) {
        this.objectRef = x;
        return this;
    }

    public CounterGroupDataLocation getDataLocation() {
        return dataLocation;
    }

    public CumulativeStatisticsListDescriptor setDataLocation(CounterGroupDataLocation x) {
        this.dataLocation = x;
        return this;
    }

    public StatisticsResolutionType getStatisticsResolution() {
        return statisticsResolution;
    }

    /**
     * Stores the value without checking it against groupType or dataLocation; the three enums are
     * set independently.
     */
    public CumulativeStatisticsListDescriptor setStatisticsResolution(StatisticsResolutionType x) {
        this.statisticsResolution = x;
        return this;
    }
}

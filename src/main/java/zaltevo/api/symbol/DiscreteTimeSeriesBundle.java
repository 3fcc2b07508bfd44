package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(909)
public class DiscreteTimeSeriesBundle implements Serializable {
    
    /**
     * The time that the discrete time series was retrieved. Time is the number of seconds since midnight, January 1, 1970.
     */
    @ApiModelProperty(value = "The time that the discrete time series was retrieved. Time is the number of seconds since midnight, January 1, 1970.", required = true)
    @XmlElement(required = true)
    private long observationTime;
    
    public long getObservationTime() {
        return observationTime;
    }
    
    public DiscreteTimeSeriesBundle setObservationTime(long x) {
        this.observationTime = x;
        return this;
    }

    /**
     * A reference to the object to which the discrete time series applies.
     */
    @ApiModelProperty(value = "A reference to the object to which the discrete time series applies.", required = true)
    @XmlElement(required = true)
    private ObjectReference objectRef;
    
    public ObjectReference getObjectRef() {
        return objectRef;
    }
    
    public DiscreteTimeSeriesBundle setObjectRef(ObjectReference x) {
        this.objectRef = x;
        return this;
    }

    /**
     * An array of discrete time series streams, one stream per controller.
     */
    @ApiModelProperty(value = "An array of discrete time series streams, one stream per controller.", required = true)
    @XmlElement(required = true)
    private DiscreteTimeSeries[] dts;
    
    public DiscreteTimeSeries[] getDts() {
        return dts;
    }
    
    public DiscreteTimeSeriesBundle setDts(DiscreteTimeSeries[] x) {
        this.dts = x;
        return this;
    }


}

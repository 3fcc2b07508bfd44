package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(953)
public class DiscreteTimeSeriesDescriptor implements Serializable {
    
    /**
     * A reference to the storage array object (e.g., volume, drive, ets.) to observe.
     */
    @ApiModelProperty(value = "A reference to the storage array object (e.g., volume, drive, ets.) to observe.", required = true)
    @XmlElement(required = true)
    private ObjectReference objectRef;
    
    public ObjectReference getObjectRef() {
        return objectRef;
    }
    
    public DiscreteTimeSeriesDescriptor setObjectRef(ObjectReference x) {
        this.objectRef = x;
        return this;
    }

    /**
     * The type of statistic to observe in the activated stream.
     */
    @ApiModelProperty(value = "The type of statistic to observe in the activated stream.", required = true)
    @XmlElement(required = true)
    private StatStreamType streamType = StatStreamType.__UNDEFINED;
    
    public StatStreamType getStreamType() {
        return streamType;
    }
    
    public DiscreteTimeSeriesDescriptor setStreamType(StatStreamType x) {
        this.streamType = x;
        return this;
    }

    /**
     * The amount of time, expressed in seconds, to spend recording observations. If the discrete time series is not retrieved by the client before the end of the duration, the stream wraps around, i.e., observations will be overwritten.
     */
    @ApiModelProperty(value = "The amount of time, expressed in seconds, to spend recording observations. If the discrete time series is not retrieved by the client before the end of the duration, the stream wraps around, i.e., observations will be overwritten.", required = true)
    @XmlElement(required = true)
    private int duration;
    
    public int getDuration() {
        return duration;
    }
    
    public DiscreteTimeSeriesDescriptor setDuration(int x) {
        this.duration = x;
        return this;
    }


}

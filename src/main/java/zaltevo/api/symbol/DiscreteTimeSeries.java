package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(476)
public class DiscreteTimeSeries implements Serializable {
    
    /**
     * A reference to the controller that provided the statistics.
     */
    @ApiModelProperty(value = "A reference to the controller that provided the statistics.", required = true)
    @XmlElement(required = true)
    private String controllerRef;
    
    public String getControllerRef() {
        return controllerRef;
    }
    
    public DiscreteTimeSeries setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    /**
     * The number of times the controller memory buffer for holding the observations has wrapped before being retrieved by the client.
     */
    @ApiModelProperty(value = "The number of times the controller memory buffer for holding the observations has wrapped before being retrieved by the client.", required = true)
    @XmlElement(required = true)
    private int wrapCount;
    
    public int getWrapCount() {
        return wrapCount;
    }
    
    public DiscreteTimeSeries setWrapCount(int x) {
        this.wrapCount = x;
        return this;
    }

    /**
     * The array of observations.
     */
    @ApiModelProperty(value = "The array of observations.", required = true)
    @XmlElement(required = true)
    private long[] series;
    
    public long[] getSeries() {
        return series;
    }
    
    public DiscreteTimeSeries setSeries(long[] x) {
        this.series = x;
        return this;
    }


}

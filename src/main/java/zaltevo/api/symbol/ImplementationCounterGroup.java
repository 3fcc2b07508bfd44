/*
 * Holds a block of counters for one controller, with a base time and the counter payload kept as a
 * single string. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Implementation counter group: counters whose layout is defined by the controller implementation.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(720)
public class ImplementationCounterGroup implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * A long that reads 0 until set; no unit conversion or clock reading happens here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long baseTime;

    /**
     * The counters are not parsed in this class. counterData is stored and returned as one String,
     * so any structure inside it must be decoded outside this class.
     */
    @ApiModelProperty(value = "Implementation defined counters.", required = true)
    @XmlElement(required = true)
    private String counterData;

    public String getControllerRef() {
        return controllerRef;
    }

    public ImplementationCounterGroup setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public ImplementationCounterGroup setBaseTime(long x) {
        this.baseTime = x;
        return this;
    }

    public String getCounterData() {
        return counterData;
    }

    public ImplementationCounterGroup setCounterData(String x) {
        this.counterData = x;
        return this;
    }
}

/*
 * Holds one group of I/O counters as a plain serializable record: a controller reference string, a
 * base time, an array of OpcodeCounter entries, byte totals in each direction and an idle time.
 * The swagger and JAXB annotations mark every field as required for the generated model and
 * schema, but the setters themselves check nothing. Each setter returns this, so a caller can fill
 * the object in one chained expression in any order.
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
@TypeTableIndex(761)
public class IoCounterGroup implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long baseTime;

    /**
     * The array is kept by reference: setOpcodeCounters stores the caller's array and
     * getOpcodeCounters hands back that same array, so a change made through either side shows in
     * the other; until set it is null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private OpcodeCounter[] opcodeCounters;

    /**
     * The long counters here and below start at 0 when never set, so a 0 read back cannot tell an
     * unset counter from one that counted nothing.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bytesIn;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bytesOut;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long idleTime;

    public String getControllerRef() {
        return controllerRef;
    }

    public IoCounterGroup setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public IoCounterGroup setBaseTime(long x) {
        this.baseTime = x;
        return this;
    }

    public OpcodeCounter[] getOpcodeCounters() {
        return opcodeCounters;
    }

    public IoCounterGroup setOpcodeCounters(OpcodeCounter[] x) {
        this.opcodeCounters = x;
        return this;
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public IoCounterGroup setBytesIn(long x) {
        this.bytesIn = x;
        return this;
    }

    public long getBytesOut() {
        return bytesOut;
    }

    public IoCounterGroup setBytesOut(long x) {
        this.bytesOut = x;
        return this;
    }

    public long getIdleTime() {
        return idleTime;
    }

    public IoCounterGroup setIdleTime(long x) {
        this.idleTime = x;
        return this;
    }
}

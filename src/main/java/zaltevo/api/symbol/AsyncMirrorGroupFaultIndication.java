/*
 * Carries a fault report for one mirror group: the group reference and the time of its last fault.
 * Its fluent setters return the same instance, so both values can be set in one chained
 * expression.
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
@TypeTableIndex(889)
public class AsyncMirrorGroupFaultIndication implements Serializable {

    @ApiModelProperty(required = true, value = "The mirror group with the fault.")
    @XmlElement(required = true)
    private String mirrorGroup;

    @ApiModelProperty(required = true, value = "The last time at which the fault occurred represented in seconds since midnight GMT on January 1, 1970.")
    @XmlElement(required = true)
    private long faultTime;

    public AsyncMirrorGroupFaultIndication() {

    }

    public String getMirrorGroup() {
        return mirrorGroup;
    }

    public AsyncMirrorGroupFaultIndication setMirrorGroup(String x) {
        mirrorGroup = x;
        return this;
    }

    public long getFaultTime() {
        return faultTime;
    }

    /**
     * Takes whole seconds, not milliseconds, so a fault one minute after the epoch is stored as 60
     * rather than 60000; no range check is applied.
     */
    public AsyncMirrorGroupFaultIndication setFaultTime(long x) {
        faultTime = x;
        return this;
    }
}

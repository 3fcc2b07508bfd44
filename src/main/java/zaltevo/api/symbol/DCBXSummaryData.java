/*
 * Holds one protocol's summary values (protocol type, priority, priority group, bandwidth share
 * and an enabled flag) as a mutable bean that JAXB can map to an XML root element and Swagger can
 * describe. Each setter stores its argument unchanged and returns the same instance, so calls can
 * be chained, and no setter checks the value it is given.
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
@TypeTableIndex(329)
public class DCBXSummaryData implements Serializable {

    /**
     * Starts at the __UNDEFINED constant rather than null, so an object whose protocol was never
     * set still returns a non-null value; setProtocolType(null) would still store null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhEthProtocolType protocolType = EnhEthProtocolType.__UNDEFINED;

    /**
     * The three int fields default to 0 on a new object, so an unset priority or group id reads
     * the same as one explicitly set to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int priority;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int priorityGroupId;

    /**
     * Stored exactly as given; nothing here limits it to 0–100 or checks it against any other
     * entry.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int linkBandwidthPercentage;

    /**
     * Primitive, so an unset flag reads as false, the same as after setEnabled(false).
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enabled;

    public EnhEthProtocolType getProtocolType() {
        return protocolType;
    }

    public DCBXSummaryData setProtocolType(EnhEthProtocolType x) {
        this.protocolType = x;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public DCBXSummaryData setPriority(int x) {
        this.priority = x;
        return this;
    }

    public int getPriorityGroupId() {
        return priorityGroupId;
    }

    public DCBXSummaryData setPriorityGroupId(int x) {
        this.priorityGroupId = x;
        return this;
    }

    public int getLinkBandwidthPercentage() {
        return linkBandwidthPercentage;
    }

    public DCBXSummaryData setLinkBandwidthPercentage(int x) {
        this.linkBandwidthPercentage = x;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DCBXSummaryData setEnabled(boolean x) {
        this.enabled = x;
        return this;
    }
}

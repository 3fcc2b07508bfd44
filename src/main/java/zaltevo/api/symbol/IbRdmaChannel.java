/*
 * Describes one RDMA channel: its endpoints, three size and depth limits, and its current state.
 * The setters return this for chaining, and endpoints is a nested IbRdmaChannelEndpoints object
 * shared by reference with whoever set it.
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
@TypeTableIndex(700)
public class IbRdmaChannel implements Serializable {

    /**
     * Null until setEndpoints is called. The same IbRdmaChannelEndpoints type is used by
     * IbRdmaChannelStatistics to name the channel its counters belong to.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbRdmaChannelEndpoints endpoints;

    /**
     * The three int limits get no unit or range checks here and read 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maximumRdmaMessageSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int pathMaximumTransmissionUnit;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maximumQueueDepth;

    /**
     * Defaults to IbRdmaChannelState.__UNDEFINED, so a channel built without a state does not
     * yield null from getChannelState. An explicit setChannelState(null) would still store null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbRdmaChannelState channelState = IbRdmaChannelState.__UNDEFINED;

    public IbRdmaChannelEndpoints getEndpoints() {
        return endpoints;
    }

    public IbRdmaChannel setEndpoints(IbRdmaChannelEndpoints x) {
        this.endpoints = x;
        return this;
    }

    public int getMaximumRdmaMessageSize() {
        return maximumRdmaMessageSize;
    }

    public IbRdmaChannel setMaximumRdmaMessageSize(int x) {
        this.maximumRdmaMessageSize = x;
        return this;
    }

    public int getPathMaximumTransmissionUnit() {
        return pathMaximumTransmissionUnit;
    }

    public IbRdmaChannel setPathMaximumTransmissionUnit(int x) {
        this.pathMaximumTransmissionUnit = x;
        return this;
    }

    public int getMaximumQueueDepth() {
        return maximumQueueDepth;
    }

    public IbRdmaChannel setMaximumQueueDepth(int x) {
        this.maximumQueueDepth = x;
        return this;
    }

    public IbRdmaChannelState getChannelState() {
        return channelState;
    }

    public IbRdmaChannel setChannelState(IbRdmaChannelState x) {
        this.channelState = x;
        return this;
    }
}

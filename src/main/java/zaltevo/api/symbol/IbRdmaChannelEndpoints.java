/*
 * Names the two ends of an RDMA channel with three strings: the initiator port, the target port
 * and the target channel port. It is embedded in both IbRdmaChannel and IbRdmaChannelStatistics,
 * so one endpoint value appears in a channel's description and in its counters.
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
@TypeTableIndex(703)
public class IbRdmaChannelEndpoints implements Serializable {

    /**
     * All three strings are null until set and are stored without format checks.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String initiatorPortId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String targetPortId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String targetChannelPort;

    public String getInitiatorPortId() {
        return initiatorPortId;
    }

    public IbRdmaChannelEndpoints setInitiatorPortId(String x) {
        this.initiatorPortId = x;
        return this;
    }

    public String getTargetPortId() {
        return targetPortId;
    }

    public IbRdmaChannelEndpoints setTargetPortId(String x) {
        this.targetPortId = x;
        return this;
    }

    public String getTargetChannelPort() {
        return targetChannelPort;
    }

    public IbRdmaChannelEndpoints setTargetChannelPort(String x) {
        this.targetChannelPort = x;
        return this;
    }
}

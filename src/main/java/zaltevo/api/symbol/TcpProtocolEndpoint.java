/*
 * Pairs a TCP port number with an IpVxAddress. The port reads 0 and the address null until their
 * setters run, and each setter returns this.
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
@TypeTableIndex(1196)
public class TcpProtocolEndpoint implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int tcpPort;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpVxAddress ipAddress;

    public int getTcpPort() {
        return tcpPort;
    }

    /**
     * As with TargetPortal.tcpListenPort, the port is an unchecked int, so out-of-range values
     * pass through unchanged.
     */
    public TcpProtocolEndpoint setTcpPort(int x) {
        this.tcpPort = x;
        return this;
    }

    public IpVxAddress getIpAddress() {
        return ipAddress;
    }

    public TcpProtocolEndpoint setIpAddress(IpVxAddress x) {
        this.ipAddress = x;
        return this;
    }
}

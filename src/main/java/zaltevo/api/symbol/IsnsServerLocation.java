/*
 * Locates an iSNS server as an IP address plus a TCP listen port. The setters store each part and
 * return this.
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
@TypeTableIndex(863)
public class IsnsServerLocation implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpVxAddress ipAddress;

    /**
     * The port is an int with no range check, so values outside the TCP range of 0 to 65535 are
     * stored as given. It reads 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int tcpListenPort;

    public IpVxAddress getIpAddress() {
        return ipAddress;
    }

    public IsnsServerLocation setIpAddress(IpVxAddress x) {
        this.ipAddress = x;
        return this;
    }

    public int getTcpListenPort() {
        return tcpListenPort;
    }

    public IsnsServerLocation setTcpListenPort(int x) {
        this.tcpListenPort = x;
        return this;
    }
}

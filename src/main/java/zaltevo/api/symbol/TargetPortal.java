/*
 * Describes one listening point of a target: a short group tag, an IpVxAddress and a TCP port held
 * in an int. Setters return this for chaining. Unset numbers read 0 and the address reads null.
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
@TypeTableIndex(1191)
public class TargetPortal implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private short groupTag;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpVxAddress ipAddress;

    /**
     * The int is not range-checked, so a value such as 70000 or -1 is stored and serialized
     * unchanged, even though TCP ports fit in 0 to 65535.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int tcpListenPort;

    public short getGroupTag() {
        return groupTag;
    }

    /**
     * groupTag is a short, so callers holding an int must cast, and the cast wraps: 40000 becomes
     * -25536.
     */
    public TargetPortal setGroupTag(short x) {
        this.groupTag = x;
        return this;
    }

    public IpVxAddress getIpAddress() {
        return ipAddress;
    }

    public TargetPortal setIpAddress(IpVxAddress x) {
        this.ipAddress = x;
        return this;
    }

    public int getTcpListenPort() {
        return tcpListenPort;
    }

    public TargetPortal setTcpListenPort(int x) {
        this.tcpListenPort = x;
        return this;
    }
}

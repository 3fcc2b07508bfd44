/*
 * Holds the local and remote TCP endpoints of one iSCSI connection as a JAXB and Swagger model
 * with no behaviour of its own. Each setter stores the reference it is given and returns this, so
 * both ends can be set in one chain.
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
@TypeTableIndex(808)
public class IscsiConnectionEndpoints implements Serializable {

    /**
     * Both fields are marked required for the XML binding and the Swagger model, yet each starts
     * null and no code here makes sure it is set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TcpProtocolEndpoint localEndpoint;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TcpProtocolEndpoint remoteEndpoint;

    public TcpProtocolEndpoint getLocalEndpoint() {
        return localEndpoint;
    }

    public IscsiConnectionEndpoints setLocalEndpoint(TcpProtocolEndpoint x) {
        this.localEndpoint = x;
        return this;
    }

    public TcpProtocolEndpoint getRemoteEndpoint() {
        return remoteEndpoint;
    }

    public IscsiConnectionEndpoints setRemoteEndpoint(TcpProtocolEndpoint x) {
        this.remoteEndpoint = x;
        return this;
    }
}

/*
 * Pairs the address of the server a connection was attempted to with the address of the OCSP
 * responder that could not be reached. Both are plain strings in a chainable bean used for XML and
 * API serialization.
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
@TypeTableIndex(503)
public class OCSPResponderUnreachableDetails implements Serializable {
    /**
     * Any address form is stored as is; the setter does no parsing or URL check, and null is
     * accepted.
     */
    @ApiModelProperty(value = "The URL of the server that we failed to connect to, for example the syslog server or EKMS (External Key Management Server).", required = true)
    @XmlElement(required = true)
    private String serverAddress;

    public String getServerAddress () {
        return this.serverAddress;
    }

    public OCSPResponderUnreachableDetails setServerAddress (String x) {
        this.serverAddress = x;
        return this;
    }

    /**
     * Holds the responder's address apart from serverAddress, so both ends of the failed check can
     * be reported.
     */
    @ApiModelProperty(value = "The URL of the OCSP (On-line Certifcate Status Protocol) server that we failed to connect to.", required = true)
    @XmlElement(required = true)
    private String ocspResponderServerNetworkAddress;

    public String getOcspResponderServerNetworkAddress () {
        return this.ocspResponderServerNetworkAddress;
    }

    public OCSPResponderUnreachableDetails setOcspResponderServerNetworkAddress (String x) {
        this.ocspResponderServerNetworkAddress = x;
        return this;
    }


}

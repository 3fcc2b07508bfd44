/*
 * Describes a revoked certificate found while connecting to a server: the distinguished name taken
 * from that certificate and the address of the server the connection failed to reach. Both are
 * required string elements that stay null until set, and each setter returns this for chaining.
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
@TypeTableIndex(697)
public class RevokedCertificateDetails implements Serializable {

    @ApiModelProperty(value = "The distinguished name found in the certificate that was revoked.", required = true)
    @XmlElement(required = true)
    private String certificateDistinguishedName;

    public String getCertificateDistinguishedName() {
        return certificateDistinguishedName;
    }

    public RevokedCertificateDetails setCertificateDistinguishedName(String x) {
        this.certificateDistinguishedName = x;
        return this;
    }


    /**
     * Held as a plain string, with no parsing or format check when it is set.
     */
    @ApiModelProperty(value = "The URL of the server that we failed to connect to, for example the syslog server or EKMS (External Key Management Server).", required = true)
    @XmlElement(required = true)
    private String serverAddress;

    public String getServerAddress() {
        return serverAddress;
    }

    public RevokedCertificateDetails setServerAddress(String x) {
        this.serverAddress = x;
        return this;
    }


}

/*
 * Wraps an OCSP responder connection failure in a chainable bean that JAXB can serialize. It holds
 * a details object naming the two network addresses involved and a flag saying whether the
 * responder server is unreachable.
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
@TypeTableIndex(788)
public class OCSPResponderUnreachableDesc implements Serializable {
    /**
     * Held by reference; the nested object's two address strings are filled in separately through
     * OCSPResponderUnreachableDetails.
     */
    @ApiModelProperty(value = "Contains the network address of the server we attempted to open a connection with and the OCSP (On-line Certificate Status Protocol) responder network address that we failed to connect to.", required = true)
    @XmlElement(required = true)
    private OCSPResponderUnreachableDetails ocspResponderUnreachableDetails;

    public OCSPResponderUnreachableDetails getOcspResponderUnreachableDetails () {
        return this.ocspResponderUnreachableDetails;
    }

    public OCSPResponderUnreachableDesc setOcspResponderUnreachableDetails (OCSPResponderUnreachableDetails x) {
        this.ocspResponderUnreachableDetails = x;
        return this;
    }

    /**
     * A primitive boolean that starts false, so a new object reports the responder as reachable
     * until setOcspResponderServerUnreachable(true) is called.
     */
    @ApiModelProperty(value = "True if the OCSP (On-line Certificate Status Protocol) responder server is unreachable; otherwise false.", required = true)
    @XmlElement(required = true)
    private boolean ocspResponderServerUnreachable;

    public boolean isOcspResponderServerUnreachable () {
        return this.ocspResponderServerUnreachable;
    }

    public OCSPResponderUnreachableDesc setOcspResponderServerUnreachable (boolean x) {
        this.ocspResponderServerUnreachable = x;
        return this;
    }


}

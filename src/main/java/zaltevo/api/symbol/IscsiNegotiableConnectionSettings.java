/*
 * Holds the per-connection values offered at iSCSI login: a receive data segment limit, the
 * allowed header and data digest methods, marker reception and the allowed authentication methods.
 * The fields are plain storage. Setters return this for chaining, and nothing checks ranges or
 * whether the fields are consistent with each other.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Negotiated connection parameters
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(829)
public class IscsiNegotiableConnectionSettings implements Serializable {

    /**
     * The setter does no range check, so a zero or negative length is stored as given. The field
     * reads zero until it is set.
     */
    @ApiModelProperty(value = "Specifies the maximum length of the data portion in an iSCSI PDU that is received. It is used to place an upper limit on the maximum length that a data PDU could have while being received on this connection.", required = true)
    @XmlElement(required = true)
    private int maxReceiveDataSegmentLength;

    /**
     * Header and data digest choices are kept as separate arrays, so the two may list different
     * methods. Order within each array is exactly as the caller supplied it, because the reference
     * is stored unchanged.
     */
    @ApiModelProperty(value = "provides a set of choices for the Header Digest method", required = true)
    @XmlElement(required = true)
    private DigestMethod[] headerDigestMethod;

    @ApiModelProperty(value = "provides a set of choices for the Data Digest method", required = true)
    @XmlElement(required = true)
    private DigestMethod[] dataDigestMethod;

    /**
     * This is a primitive boolean, so an unset value reads as false rather than as absent.
     */
    @ApiModelProperty(value = "Identifies whether markers can be received.", required = true)
    @XmlElement(required = true)
    private boolean receivingMarkers;

    @ApiModelProperty(value = "Forms of authentication that may be used for the connection as part of the security negotiation.", required = true)
    @XmlElement(required = true)
    private AuthenticationMethod[] authMethod;

    public int getMaxReceiveDataSegmentLength() {
        return maxReceiveDataSegmentLength;
    }

    public IscsiNegotiableConnectionSettings setMaxReceiveDataSegmentLength(int x) {
        this.maxReceiveDataSegmentLength = x;
        return this;
    }

    public DigestMethod[] getHeaderDigestMethod() {
        return headerDigestMethod;
    }

    public IscsiNegotiableConnectionSettings setHeaderDigestMethod(DigestMethod[] x) {
        this.headerDigestMethod = x;
        return this;
    }

    public DigestMethod[] getDataDigestMethod() {
        return dataDigestMethod;
    }

    public IscsiNegotiableConnectionSettings setDataDigestMethod(DigestMethod[] x) {
        this.dataDigestMethod = x;
        return this;
    }

    public boolean isReceivingMarkers() {
        return receivingMarkers;
    }

    public IscsiNegotiableConnectionSettings setReceivingMarkers(boolean x) {
        this.receivingMarkers = x;
        return this;
    }

    public AuthenticationMethod[] getAuthMethod() {
        return authMethod;
    }

    /**
     * Stores the caller's array itself. A null or empty array is accepted without complaint.
     */
    public IscsiNegotiableConnectionSettings setAuthMethod(AuthenticationMethod[] x) {
        this.authMethod = x;
        return this;
    }
}

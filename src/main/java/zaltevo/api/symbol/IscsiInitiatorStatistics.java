/*
 * Reports ten iSCSI initiator counters as a JAXB and Swagger model. They cover logins, login
 * authentications, PDUs, digest errors, and session and connection failures. Every counter is a
 * long with a getter and a setter that returns this, so all ten can be filled in one chain. No
 * method computes, resets or combines counts. Each value is only what was last set, and a new
 * instance reads 0 for all of them.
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
@TypeTableIndex(819)
public class IscsiInitiatorStatistics implements Serializable {

    /**
     * Held as long, so counts above 2147483647, the int limit, still fit.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long successfulLogins;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long loginFailures;

    /**
     * Authentication successes and failures are separate fields from the plain login counts.
     * Nothing here keeps successfulLoginAuthentications within successfulLogins or relates any
     * pair.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long successfulLoginAuthentications;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long authenticationLoginFailures;

    /**
     * errorFreePdus and protocolErrorPdus are independent fields. Any total, such as 1000
     * error-free plus 4 protocol-error PDUs giving 1004, is computed by the caller.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long errorFreePdus;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long protocolErrorPdus;

    /**
     * Header and data digest errors are counted apart, and this class does not fold either into
     * protocolErrorPdus.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long headerDigestErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long dataDigestErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long sessionFailures;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long connectionFailures;

    public long getSuccessfulLogins() {
        return successfulLogins;
    }

    /**
     * Setters accept any long, negatives included, with no check against the other counters.
     */
    public IscsiInitiatorStatistics setSuccessfulLogins(long x) {
        this.successfulLogins = x;
        return this;
    }

    public long getLoginFailures() {
        return loginFailures;
    }

    public IscsiInitiatorStatistics setLoginFailures(long x) {
        this.loginFailures = x;
        return this;
    }

    public long getSuccessfulLoginAuthentications() {
        return successfulLoginAuthentications;
    }

    public IscsiInitiatorStatistics setSuccessfulLoginAuthentications(long x) {
        this.successfulLoginAuthentications = x;
        return this;
    }

    public long getAuthenticationLoginFailures() {
        return authenticationLoginFailures;
    }

    public IscsiInitiatorStatistics setAuthenticationLoginFailures(long x) {
        this.authenticationLoginFailures = x;
        return this;
    }

    public long getErrorFreePdus() {
        return errorFreePdus;
    }

    public IscsiInitiatorStatistics setErrorFreePdus(long x) {
        this.errorFreePdus = x;
        return this;
    }

    public long getProtocolErrorPdus() {
        return protocolErrorPdus;
    }

    public IscsiInitiatorStatistics setProtocolErrorPdus(long x) {
        this.protocolErrorPdus = x;
        return this;
    }

    public long getHeaderDigestErrors() {
        return headerDigestErrors;
    }

    public IscsiInitiatorStatistics setHeaderDigestErrors(long x) {
        this.headerDigestErrors = x;
        return this;
    }

    public long getDataDigestErrors() {
        return dataDigestErrors;
    }

    public IscsiInitiatorStatistics setDataDigestErrors(long x) {
        this.dataDigestErrors = x;
        return this;
    }

    public long getSessionFailures() {
        return sessionFailures;
    }

    public IscsiInitiatorStatistics setSessionFailures(long x) {
        this.sessionFailures = x;
        return this;
    }

    public long getConnectionFailures() {
        return connectionFailures;
    }

    public IscsiInitiatorStatistics setConnectionFailures(long x) {
        this.connectionFailures = x;
        return this;
    }
}

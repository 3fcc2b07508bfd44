/*
 * Carries the details of a controller NTP error as two strings, a controller identifier and a
 * domain name, with getters and chaining setters.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Controller NTP error details.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(305)
public class ControllerNtpErrorDetails implements Serializable {

    /**
     * Both string fields start null and are marked required for serialization, but the setters
     * accept any value including null.
     */
    @ApiModelProperty(value = "XDR field ntpErrorController", required = true)
    @XmlElement(required = true)
    private String ntpErrorController;

    @ApiModelProperty(value = "XDR field domainName", required = true)
    @XmlElement(required = true)
    private String domainName;

    public String getNtpErrorController() {
        return ntpErrorController;
    }

    public ControllerNtpErrorDetails setNtpErrorController(String x) {
        this.ntpErrorController = x;
        return this;
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * Returns this so both fields can be set in one chain.
     */
    public ControllerNtpErrorDetails setDomainName(String x) {
        this.domainName = x;
        return this;
    }
}

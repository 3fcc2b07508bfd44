/*
 * Wraps the result of a negotiation-defaults query as a return code plus the defaults themselves.
 * A caller should read getReturnCode first and rely on getDefaults only when the code signals
 * success, because otherwise the defaults may be null.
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
@TypeTableIndex(833)
public class IscsiNegotiationDefaultsReturned implements Serializable {

    /**
     * Starts at ReturnCode.__UNDEFINED rather than null, so an object that was never given a code
     * can still be told apart from a real result.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IscsiNegotiationDefaults defaults;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IscsiNegotiationDefaultsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public IscsiNegotiationDefaults getDefaults() {
        return defaults;
    }

    public IscsiNegotiationDefaultsReturned setDefaults(IscsiNegotiationDefaults x) {
        this.defaults = x;
        return this;
    }
}

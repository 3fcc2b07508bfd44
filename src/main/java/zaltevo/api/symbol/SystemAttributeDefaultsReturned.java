/*
 * Pairs a ReturnCode with an optional SystemAttributeDefaults, so one object reports both the
 * outcome of a request and, on success, the defaults themselves. returnCode starts at __UNDEFINED
 * and defaults at null.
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
@TypeTableIndex(1186)
public class SystemAttributeDefaultsReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private SystemAttributeDefaults defaults;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public SystemAttributeDefaultsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public SystemAttributeDefaults getDefaults() {
        return defaults;
    }

    /**
     * The setters do not tie the two fields together. Defaults can be stored with any return code,
     * so readers should check getReturnCode first.
     */
    public SystemAttributeDefaultsReturned setDefaults(SystemAttributeDefaults x) {
        this.defaults = x;
        return this;
    }
}

/*
 * Pairs a return code with a flag saying whether high resolution statistics collection is enabled,
 * with chained setters for both.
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
@TypeTableIndex(612)
public class HighResolutionReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Unlike the union replies, this flag has no presence condition. As a primitive it reads false
     * when unset, and its getter is named isIsEnabled because the field name already begins with
     * is.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isEnabled;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public HighResolutionReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public boolean isIsEnabled() {
        return isEnabled;
    }

    public HighResolutionReturned setIsEnabled(boolean x) {
        this.isEnabled = x;
        return this;
    }
}

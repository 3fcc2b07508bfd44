/*
 * Wraps a return code and, on success, an array of I/O controller attribute records. Each setter
 * assigns one field and returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Infiniband I/O controller attributes returned
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(680)
public class IbIocAttributesReturned implements Serializable {

    /**
     * Defaults to ReturnCode.__UNDEFINED, so a response that was never filled does not read as
     * RETCODE_OK.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Nothing clears or checks this array when the return code changes. Readers should test
     * returnCode first; on a new object the array is null.
     */
    @ApiModelProperty(value = "Information about InfiniBand I/O controllers (target channel adapters) This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IbIocAttributes[] iocAttributes;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IbIocAttributesReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public IbIocAttributes[] getIocAttributes() {
        return iocAttributes;
    }

    public IbIocAttributesReturned setIocAttributes(IbIocAttributes[] x) {
        this.iocAttributes = x;
        return this;
    }
}

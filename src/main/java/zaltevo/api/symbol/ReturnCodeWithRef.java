/*
 * Pairs the return code of a procedure with a single reference string, typically the reference of
 * an entity the procedure created. Both fields are required elements, and each setter returns
 * this, so a result can be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Return Code With Ref.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(381)
public class ReturnCodeWithRef implements Serializable {

    /**
     * Starts at __UNDEFINED rather than null, so a result whose code was never set still reads as
     * a non-null enum.
     */
    @ApiModelProperty(value = "The return code indication for the requested procedure.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ReturnCodeWithRef setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }


    @ApiModelProperty(value = "The SYMbol reference value associated with the " +
            "operation. This is typically the reference value of a " +
            "new entity that was created by the procedure, so the " +
            "actual type of the reference will be one of the types " +
            "that is derived directly from SYMbolRef.", required = true)
    @XmlElement(required = true)
    private String ref;

    public String getRef() {
        return ref;
    }

    public ReturnCodeWithRef setRef(String x) {
        this.ref = x;
        return this;
    }


}

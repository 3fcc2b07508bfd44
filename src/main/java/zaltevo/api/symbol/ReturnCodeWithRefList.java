/*
 * Reports the outcome of a call that can yield several references: a required return code and an
 * optional array of reference strings. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

	/**
	 * Structure used for the return status from a SYMbol function.
	 * 
	 */
@XmlRootElement
@ApiModel
@TypeTableIndex(566)
public class ReturnCodeWithRefList implements Serializable {

    @ApiModelProperty(value = "An enumeration used to determine the return status" +
            " of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ReturnCodeWithRefList setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    
    /**
     * Neither setter checks refList against returnCode, so keeping the two consistent is up to the
     * code that fills them.
     */
    @ApiModelProperty(value = "This field is present only if returnCode is " +
            "equal to RETCODE_OK. It is a variable length array of " +
            "references.", required = false)
    @XmlElement(required = false)
    private String[] refList;

    public String[] getRefList() {
        return refList;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show through
     * getRefList.
     */
    public ReturnCodeWithRefList setRefList(String[] x) {
        this.refList = x;
        return this;
    }

  

}

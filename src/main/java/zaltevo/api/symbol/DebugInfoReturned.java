/*
 * Wraps the outcome of a debug information request: a return code that starts as
 * ReturnCode.__UNDEFINED, and a DebugInfo chunk that stays null until set. The annotation marks
 * debugInfo as meaningful only when the code is RETCODE_OK, so readers should check getReturnCode
 * first.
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
@TypeTableIndex(710)
public class DebugInfoReturned implements Serializable {
    
    /**
     * Return Code.
     */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    
    public DebugInfoReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    /**
     * Debug Info.
     */
    @ApiModelProperty(value = "The returned debug information. This field is only valid when returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private DebugInfo debugInfo;
    
    public DebugInfo getDebugInfo() {
        return debugInfo;
    }
    
    /**
     * Returns this, so it can be chained after setReturnCode when building a response.
     */
    public DebugInfoReturned setDebugInfo(DebugInfo x) {
        this.debugInfo = x;
        return this;
    }


}

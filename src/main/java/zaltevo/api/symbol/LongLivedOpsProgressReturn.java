/*
 * Carries the reply to a long-lived operation progress query: a status code and, only when that
 * code is RETCODE_OK, an array of operation entries. Both setters return the reply for chaining.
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
@TypeTableIndex(1265)
public class LongLivedOpsProgressReturn
    implements Serializable
{

    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required=true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() { return returnCode; }
    public LongLivedOpsProgressReturn setReturnCode( ReturnCode x ) { returnCode = x; return this; }
    
    @ApiModelProperty(value = "This field is present only if returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required=false)
    private LongLivedOperation[] longLivedOpsProgress;
    public LongLivedOperation[] getLongLivedOpsProgress() { return longLivedOpsProgress; }
    /**
     * Keeps the array reference as given and does not look at returnCode, so the caller must keep
     * the two consistent.
     */
    public LongLivedOpsProgressReturn setLongLivedOpsProgress( LongLivedOperation[] x ) { longLivedOpsProgress = x; return this; }
}

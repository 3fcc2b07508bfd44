/*
 * Pairs the return code of a SYMbol call with the lockdown details it produced; lockDownInfo is
 * meant to be read only when returnCode is RETCODE_OK. Both setters return this for chaining.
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
@TypeTableIndex(732)
public class LockDownInfoReturned
    implements Serializable {

    @ApiModelProperty(value="An enumeration used to determine the return status of a SYMbol " +
        "function call.", required=true)
    @XmlElement(required=true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() {return returnCode;}
    public LockDownInfoReturned setReturnCode(ReturnCode x) { this.returnCode = x; return this; }
    
    /**
     * Optional in XML, so a failed call can carry no lockDownInfo; nothing here ties the field to
     * returnCode, so readers check the code first.
     */
    @ApiModelProperty(value="This field contains information about a locked down controller and is " +
        "only valid if returnCode is RETCODE_OK.", required=false)
    @XmlElement(required=false)
    private LockDownInfo lockDownInfo;
    public LockDownInfo getLockDownInfo() {return lockDownInfo;}
    public LockDownInfoReturned setLockDownInfo(LockDownInfo x) { this.lockDownInfo = x; return this; }
};

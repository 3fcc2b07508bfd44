package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Response to on demand IOC dump request.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(581)
public class IOCDumpOnDemandReturn implements Serializable {

    /* An enumeration used to determine the return status of a SYMbol function call. */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() { return returnCode; }
    public IOCDumpOnDemandReturn setReturnCode(ReturnCode x) { this.returnCode = x; return this; }

    /* This field is present only if the value of returnCode is equal to RETCODE_OK. The value of the tag is unique for each IOC dump. */
    @ApiModelProperty(value = "This field is present only if the value of returnCode is equal to RETCODE_OK. The value of the tag is unique for each IOC dump.", required = false)
    @XmlElement(required = false)
    private int iocDumpTag;
    public int getIocDumpTag() { return iocDumpTag; }
    public IOCDumpOnDemandReturn setIocDumpTag(int x) { this.iocDumpTag = x; return this; }

} /* IOCDumpOnDemandReturn */

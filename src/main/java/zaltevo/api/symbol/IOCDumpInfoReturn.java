package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Info about a single IOC dump.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(544)
public class IOCDumpInfoReturn implements Serializable {

    /* An enumeration used to determine the return status of a SYMbol function call. */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() { return returnCode; }
    public IOCDumpInfoReturn setReturnCode(ReturnCode x) { this.returnCode = x; return this; }

    /* This field is present only if the value of returnCode is equal to RETCODE_OK. */
    @ApiModelProperty(value = "This field is present only if the value of returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IOCDumpInfo info;
    public IOCDumpInfo getInfo() { return info; }
    public IOCDumpInfoReturn setInfo(IOCDumpInfo x) { this.info = x; return this; }

} /* IOCDumpInfoReturn */

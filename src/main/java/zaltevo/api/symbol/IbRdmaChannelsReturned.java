/*
 * Wraps a reply listing RDMA channels: a return code and an IbRdmaChannel array, built through
 * chained setters.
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
@TypeTableIndex(707)
public class IbRdmaChannelsReturned implements Serializable {

    /**
     * Initialised to ReturnCode.__UNDEFINED, so an unset code is not null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Stays null unless setRdmaChannels is called. No check here ties it to returnCode, so read
     * the code first.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IbRdmaChannel[] rdmaChannels;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IbRdmaChannelsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public IbRdmaChannel[] getRdmaChannels() {
        return rdmaChannels;
    }

    public IbRdmaChannelsReturned setRdmaChannels(IbRdmaChannel[] x) {
        this.rdmaChannels = x;
        return this;
    }
}

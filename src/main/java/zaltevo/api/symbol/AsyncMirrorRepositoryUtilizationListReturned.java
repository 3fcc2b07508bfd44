/*
 * Pairs a ReturnCode with an optional AsyncMirrorRepositoryUtilizationList as the result of a
 * repository utilization query. The return code starts at __UNDEFINED, while utilization stays
 * null until it is set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorRepositoryUtilizationListReturned.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(145)
public class AsyncMirrorRepositoryUtilizationListReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Optional in the XML binding and the API model. Callers should read getReturnCode before
     * using this value, and should expect null otherwise.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorRepositoryUtilizationList utilization;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public AsyncMirrorRepositoryUtilizationListReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public AsyncMirrorRepositoryUtilizationList getUtilization() {
        return utilization;
    }

    public AsyncMirrorRepositoryUtilizationListReturned setUtilization(AsyncMirrorRepositoryUtilizationList x) {
        this.utilization = x;
        return this;
    }
}

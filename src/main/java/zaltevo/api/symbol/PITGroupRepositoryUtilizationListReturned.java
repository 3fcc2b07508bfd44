/*
 * Pairs a ReturnCode with an optional PITGroupRepositoryUtilizationList, so one object carries
 * either a failure code or a result. Readers check getReturnCode first and read getUtilization
 * only on success, because utilization stays null until setUtilization is called.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PIT group repository utilization list returned structure.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(993)
public class PITGroupRepositoryUtilizationListReturned implements Serializable {

    /**
     * Starts at __UNDEFINED rather than null, so an instance whose code was never set differs from
     * one marked with a real code.
     */
    @ApiModelProperty(value = "Return code.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "PIT group repository utilization list. This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private PITGroupRepositoryUtilizationList utilization;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public PITGroupRepositoryUtilizationListReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public PITGroupRepositoryUtilizationList getUtilization() {
        return utilization;
    }

    /**
     * Does not read or change returnCode, so the two setters can be called in either order.
     */
    public PITGroupRepositoryUtilizationListReturned setUtilization(PITGroupRepositoryUtilizationList x) {
        this.utilization = x;
        return this;
    }
}

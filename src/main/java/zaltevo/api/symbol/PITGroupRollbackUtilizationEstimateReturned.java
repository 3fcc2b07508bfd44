/*
 * Pairs a ReturnCode with an optional PITGroupRollbackUtilizationEstimate, so one object carries
 * either a failure code or an estimate. Readers check getReturnCode first and read getEstimate
 * only on success, because estimate stays null until setEstimate is called.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PIT group rollback utilization estimate returned structure.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1000)
public class PITGroupRollbackUtilizationEstimateReturned implements Serializable {

    /**
     * Starts at __UNDEFINED rather than null, so an instance whose code was never set differs from
     * one marked with a real code.
     */
    @ApiModelProperty(value = "Return code.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "PIT group rollback utilization estimate. This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private PITGroupRollbackUtilizationEstimate estimate;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public PITGroupRollbackUtilizationEstimateReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public PITGroupRollbackUtilizationEstimate getEstimate() {
        return estimate;
    }

    /**
     * Does not read or change returnCode, so the code and the estimate can be set in either order.
     */
    public PITGroupRollbackUtilizationEstimateReturned setEstimate(PITGroupRollbackUtilizationEstimate x) {
        this.estimate = x;
        return this;
    }
}

/*
 * Pairs a return code with an optional utilization list, forming one reply object; the code starts
 * as the __UNDEFINED constant until a caller sets it.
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
@TypeTableIndex(1030)
public class PITViewRepositoryUtilizationListReturned implements Serializable {

    @ApiModelProperty(value = "Properties", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private PITViewRepositoryUtilizationList utilization;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public PITViewRepositoryUtilizationListReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public PITViewRepositoryUtilizationList getUtilization() {
        return utilization;
    }

    /**
     * Independent of setReturnCode: nothing here ties the two fields together, so the caller has
     * to set the list only alongside the success code the annotation names and leave it null
     * otherwise.
     */
    public PITViewRepositoryUtilizationListReturned setUtilization(PITViewRepositoryUtilizationList x) {
        this.utilization = x;
        return this;
    }
}

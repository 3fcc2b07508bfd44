/*
 * Wraps a ReturnCode together with an optional array of EnhancedIbStatisticalData. The annotation
 * says the array is present only when returnCode is RETCODE_OK, but the setters work independently
 * and do not enforce that. Readers must therefore check returnCode first and allow for a null
 * array.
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
@TypeTableIndex(435)
public class EnhancedIbStatisticsReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private EnhancedIbStatisticalData[] ibStatistics;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public EnhancedIbStatisticsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public EnhancedIbStatisticalData[] getIbStatistics() {
        return ibStatistics;
    }

    /**
     * Stores the caller's array itself, so later edits to its elements are visible through
     * getIbStatistics.
     */
    public EnhancedIbStatisticsReturned setIbStatistics(EnhancedIbStatisticalData[] x) {
        this.ibStatistics = x;
        return this;
    }
}

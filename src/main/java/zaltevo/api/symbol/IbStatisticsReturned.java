/*
 * Carries a return code plus an array of IbStatisticalData, which together form the full
 * statistics reply.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * RPC returned IB statistics.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(718)
public class IbStatisticsReturned implements Serializable {

    /**
     * Defaults to ReturnCode.__UNDEFINED instead of null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Left null unless set. The code neither clears nor fills it based on returnCode, so check the
     * code before iterating.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IbStatisticalData[] ibStatistics;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IbStatisticsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public IbStatisticalData[] getIbStatistics() {
        return ibStatistics;
    }

    public IbStatisticsReturned setIbStatistics(IbStatisticalData[] x) {
        this.ibStatistics = x;
        return this;
    }
}

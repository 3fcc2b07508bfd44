/*
 * Wraps the result of a statistics query as a return code and an array of per-controller
 * IscsiStatisticalData entries. Check getReturnCode first, because the array is optional and is
 * meant to be filled only on success.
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
@TypeTableIndex(858)
public class IscsiStatisticsReturned implements Serializable {

    /**
     * Begins as ReturnCode.__UNDEFINED, so a result whose code was never set still reads as its
     * own distinct value rather than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IscsiStatisticalData[] iscsiStatistics;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IscsiStatisticsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public IscsiStatisticalData[] getIscsiStatistics() {
        return iscsiStatistics;
    }

    public IscsiStatisticsReturned setIscsiStatistics(IscsiStatisticalData[] x) {
        this.iscsiStatistics = x;
        return this;
    }
}

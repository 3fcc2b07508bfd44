/*
 * Pairs a ReturnCode with the SOC statistics it guards, as the result of a SYMbol call. A reader
 * should check getReturnCode before using getSocStatistics, and the setters return this for
 * chaining.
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
@TypeTableIndex(1269)
public class SocStatisticsReturned implements Serializable {

    @ApiModelProperty(value="An enumeration used to determine the return status of a SYMbol function call.", required=true)
    @XmlElement(required=true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    public SocStatisticsReturned setReturnCode(ReturnCode x) {
        returnCode = x;
        return this;
    }

    @ApiModelProperty(value="This field contains the SOC statistics. It is only valid if the returnCode field is equal to RETCODE_OK.", required=false)
    @XmlElement(required=false)
    private SocStatistics socStatistics;
    public SocStatistics getSocStatistics() {
        return socStatistics;
    }
    public SocStatisticsReturned setSocStatistics(SocStatistics x) {
        socStatistics = x;
        return this;
    }
}

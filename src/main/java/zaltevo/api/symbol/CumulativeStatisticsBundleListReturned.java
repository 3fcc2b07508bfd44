package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains the list of cumulative stats bundles and return code returned from the storage system.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 1223
)

public class CumulativeStatisticsBundleListReturned
implements Serializable {
    /**
     * An enumeration used to determine the return status of a SYMbol function call.
     */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
	
	private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * A list of bundles of statistical data. This field is present only if the value of returnCode is equal to RETCODE_OK.
     */
    @ApiModelProperty(value = "A list of bundles of statistical data. This field is present only if the value of returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
	
	private CumulativeStatisticsBundle[] statBundle;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public CumulativeStatisticsBundleListReturned setReturnCode( ReturnCode returnCode ) {
        this.returnCode = returnCode;
        return this;
    }

    public CumulativeStatisticsBundle[] getStatBundle() {
        return statBundle;
    }

    public CumulativeStatisticsBundleListReturned setStatBundle( CumulativeStatisticsBundle[] statBundle ) {
        this.statBundle = statBundle;
        return this;
    }
}

/*
 * Pairs a ReturnCode with an optional CumulativeStatisticsBundle so a result and its status travel
 * as one object, with chaining setters.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The CumulativeStatisticsBundleReturned type bundles a CumulativeStatisticsBundle with a return code.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(317)
public class CumulativeStatisticsBundleReturned implements Serializable {

    /**
     * Starts as ReturnCode.__UNDEFINED until setReturnCode is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Stays null unless setStatBundle is called; the class does not tie its presence to
     * returnCode, so readers should check the code first.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private CumulativeStatisticsBundle statBundle;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public CumulativeStatisticsBundleReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public CumulativeStatisticsBundle getStatBundle() {
        return statBundle;
    }

    /**
     * Returns this so the code and the bundle can be set in one chain.
     */
    public CumulativeStatisticsBundleReturned setStatBundle(CumulativeStatisticsBundle x) {
        this.statBundle = x;
        return this;
    }
}

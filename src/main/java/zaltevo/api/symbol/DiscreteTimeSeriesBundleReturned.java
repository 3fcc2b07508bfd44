/*
 * Returns the result of a request for discrete time series statistics: a return code and the
 * bundle of statistical streams. The return code defaults to ReturnCode.__UNDEFINED, so an object
 * never given a code reports that constant rather than null. dtsBundle stays null unless set, and
 * per its annotation it is valid only when returnCode is RETCODE_OK.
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
@TypeTableIndex(1072)
public class DiscreteTimeSeriesBundleReturned implements Serializable {
    
    /**
     * Return Code.
     */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    
    public DiscreteTimeSeriesBundleReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    /**
     * Discrete time series bundle.
     */
    @ApiModelProperty(value = "The data comprising the discrete time series statistical streams. This field is only valid if returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private DiscreteTimeSeriesBundle dtsBundle;
    
    public DiscreteTimeSeriesBundle getDtsBundle() {
        return dtsBundle;
    }
    
    /**
     * Returns this, so a response can be built as setReturnCode(code).setDtsBundle(bundle).
     */
    public DiscreteTimeSeriesBundleReturned setDtsBundle(DiscreteTimeSeriesBundle x) {
        this.dtsBundle = x;
        return this;
    }


}

/*
 * Pairs a ReturnCode with an optional HistogramBundle as a serializable, annotated result model;
 * returnCode starts as __UNDEFINED and the bundle as null until set.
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
@TypeTableIndex(615)
public class HistogramBundleReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Nothing here links this field to returnCode; setting one never clears or checks the other,
     * so callers must keep the two consistent.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private HistogramBundle histogramBundle;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public HistogramBundleReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public HistogramBundle getHistogramBundle() {
        return histogramBundle;
    }

    public HistogramBundleReturned setHistogramBundle(HistogramBundle x) {
        this.histogramBundle = x;
        return this;
    }
}

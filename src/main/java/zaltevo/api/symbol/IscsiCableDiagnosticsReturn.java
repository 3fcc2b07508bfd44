/*
 * Pairs a ReturnCode with optional IscsiCableDiagResults, so one object reports both the outcome
 * code and, on success, the diagnostic results.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol IscsiCableDiagnosticsReturn structure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(804)
public class IscsiCableDiagnosticsReturn implements Serializable {

    /**
     * returnCode starts at ReturnCode.__UNDEFINED and the results at null, and the two setters
     * stay independent, so a reader checks returnCode before trusting that results are present.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IscsiCableDiagResults iscsiCableDiagResults;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IscsiCableDiagnosticsReturn setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public IscsiCableDiagResults getIscsiCableDiagResults() {
        return iscsiCableDiagResults;
    }

    public IscsiCableDiagnosticsReturn setIscsiCableDiagResults(IscsiCableDiagResults x) {
        this.iscsiCableDiagResults = x;
        return this;
    }
}

/*
 * Carries the results of a runtime diagnostics request: one return code for whether the run
 * started, a second code for the overall test outcome, and arrays of per-test results. Both codes
 * start at __UNDEFINED and the arrays at null, and setters return this for chaining.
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
@TypeTableIndex(623)
public class RuntimeDiagResults implements Serializable {

    @ApiModelProperty(value = "General returnCode - RETCODE_OK if diagnostics were initiated.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public RuntimeDiagResults setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }


    /**
     * Separate from returnCode: that field says whether diagnostics were started, while this one
     * gives the overall status of the tests.
     */
    @ApiModelProperty(value = "Additional returnCode - overall status of diagnostic tests.", required = true)
    @XmlElement(required = true)
    private ReturnCode statusCode = ReturnCode.__UNDEFINED;

    public ReturnCode getStatusCode() {
        return statusCode;
    }

    public RuntimeDiagResults setStatusCode(ReturnCode x) {
        this.statusCode = x;
        return this;
    }


    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @Deprecated
    @XmlElement(required = true)
    private RuntimeDiagTestResults[] testResults;

    public RuntimeDiagTestResults[] getTestResults() {
        return testResults;
    }

    @Deprecated
    public RuntimeDiagResults setTestResults(RuntimeDiagTestResults[] x) {
        this.testResults = x;
        return this;
    }


    @ApiModelProperty(value = "A variable array of the test results.", required = true)
    @XmlElement(required = true)
    private RuntimeDiagTestResults[] extendedTestResults;

    public RuntimeDiagTestResults[] getExtendedTestResults() {
        return extendedTestResults;
    }

    /**
     * The array is stored and later returned by reference, with no copy.
     */
    public RuntimeDiagResults setExtendedTestResults(RuntimeDiagTestResults[] x) {
        this.extendedTestResults = x;
        return this;
    }


}

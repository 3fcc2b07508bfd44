/*
 * Holds the outcome of one health check test: a pass flag, the test name, and result data as a
 * string whose format a separate DiagnosticDataType field gives. The strings start null and the
 * type starts at __UNDEFINED. A set of these is gathered by HealthCheckTestResultsList.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contains the results from a single pass/fail health check test.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(599)
public class HealthCheckTestResult implements Serializable {

    /**
     * A primitive, so a result that was never set reads as false, the same as a failed test.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean testPassed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String testName;

    /**
     * Read it together with testResultsDataType, which says how this string is to be interpreted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String testResultsData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiagnosticDataType testResultsDataType = DiagnosticDataType.__UNDEFINED;

    public boolean isTestPassed() {
        return testPassed;
    }

    public HealthCheckTestResult setTestPassed(boolean x) {
        this.testPassed = x;
        return this;
    }

    public String getTestName() {
        return testName;
    }

    public HealthCheckTestResult setTestName(String x) {
        this.testName = x;
        return this;
    }

    public String getTestResultsData() {
        return testResultsData;
    }

    public HealthCheckTestResult setTestResultsData(String x) {
        this.testResultsData = x;
        return this;
    }

    public DiagnosticDataType getTestResultsDataType() {
        return testResultsDataType;
    }

    public HealthCheckTestResult setTestResultsDataType(DiagnosticDataType x) {
        this.testResultsDataType = x;
        return this;
    }
}

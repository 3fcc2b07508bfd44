/*
 * Wraps an array of HealthCheckTestResult so it can nest as one element inside
 * HealthCheckTestSuiteReturnData. The array is null until set and is stored and returned by
 * reference, so edits through either accessor reach the same array.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contains a list of health check test results.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(600)
public class HealthCheckTestResultsList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HealthCheckTestResult[] testResultsList;

    public HealthCheckTestResult[] getTestResultsList() {
        return testResultsList;
    }

    public HealthCheckTestResultsList setTestResultsList(HealthCheckTestResult[] x) {
        this.testResultsList = x;
        return this;
    }
}

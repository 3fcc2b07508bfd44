/*
 * Carries which health check suite to run, and is the payload that HealthCheckInputDescriptor
 * wraps. testSuite starts as HealthCheckTestSuite.__UNDEFINED, so a request built without
 * setTestSuite names no real suite.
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
@TypeTableIndex(609)
public class HealthCheckTestSuiteSpecificData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HealthCheckTestSuite testSuite = HealthCheckTestSuite.__UNDEFINED;

    public HealthCheckTestSuite getTestSuite() {
        return testSuite;
    }

    public HealthCheckTestSuiteSpecificData setTestSuite(HealthCheckTestSuite x) {
        this.testSuite = x;
        return this;
    }
}

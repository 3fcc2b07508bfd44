/*
 * Wraps the suite-specific data for a health check run in one field, so a request travels as a
 * single root element. inputData starts null even though it is marked required, and setInputData
 * returns this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contains the input data required to request that a health check test suite run.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(597)
public class HealthCheckInputDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HealthCheckTestSuiteSpecificData inputData;

    public HealthCheckTestSuiteSpecificData getInputData() {
        return inputData;
    }

    public HealthCheckInputDescriptor setInputData(HealthCheckTestSuiteSpecificData x) {
        this.inputData = x;
        return this;
    }
}

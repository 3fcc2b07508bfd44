/*
 * Summarizes a finished health check suite: an overall pass flag, the per-test results list and
 * the recovery action to take. allTestsPassed is stored on its own rather than computed from the
 * list, so a caller must set it to agree with the individual testPassed flags.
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
@TypeTableIndex(607)
public class HealthCheckTestSuiteReturnData implements Serializable {

    /**
     * Its primitive default is false, so an instance with only the list filled reports failure.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allTestsPassed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HealthCheckTestResultsList testSpecificResults;

    /**
     * Stays at __UNDEFINED until setRecoveryAction picks an action.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HealthCheckRecoveryAction recoveryAction = HealthCheckRecoveryAction.__UNDEFINED;

    public boolean isAllTestsPassed() {
        return allTestsPassed;
    }

    public HealthCheckTestSuiteReturnData setAllTestsPassed(boolean x) {
        this.allTestsPassed = x;
        return this;
    }

    public HealthCheckTestResultsList getTestSpecificResults() {
        return testSpecificResults;
    }

    public HealthCheckTestSuiteReturnData setTestSpecificResults(HealthCheckTestResultsList x) {
        this.testSpecificResults = x;
        return this;
    }

    public HealthCheckRecoveryAction getRecoveryAction() {
        return recoveryAction;
    }

    public HealthCheckTestSuiteReturnData setRecoveryAction(HealthCheckRecoveryAction x) {
        this.recoveryAction = x;
        return this;
    }
}

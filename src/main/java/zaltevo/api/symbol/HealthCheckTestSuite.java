/*
 * Names the health check suites that can be requested, with codes 0 and 1 in value, plus
 * __UNDEFINED, which HealthCheckTestSuiteSpecificData uses as its starting value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(601)
public enum HealthCheckTestSuite implements Serializable {
    unknown(0),
    preUpgradeTest(1),
    __UNDEFINED(464378545);

    public final int value;

    HealthCheckTestSuite(int v) {
        value = v;
    }
}

/*
 * Names the recovery step a health check suggests, each bound to an integer code in value from 0
 * to 4. The code of __UNDEFINED falls outside that run, so compare by value, not by ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(598)
public enum HealthCheckRecoveryAction implements Serializable {
    unknown(0),
    noAction(1),
    callSupport(2),
    correctRecoveryFailures(3),
    waitLonglivedOps(4),
    __UNDEFINED(464378545);

    public final int value;

    HealthCheckRecoveryAction(int v) {
        value = v;
    }
}

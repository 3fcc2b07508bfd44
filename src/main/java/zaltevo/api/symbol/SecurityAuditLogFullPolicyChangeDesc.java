/*
 * Holds the policy that was in force before a full-policy change, as carried in
 * SecurityAuditLogEventData. The new policy is not stored here; it comes from
 * currentAuditLogFullPolicy on SecurityAuditLogEventDesc. For example, a change from overwrite to
 * manualClear reads as overwrite here and manualClear there.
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
@TypeTableIndex(590)
public class SecurityAuditLogFullPolicyChangeDesc implements Serializable {

    public SecurityAuditLogFullPolicy getPreviousAuditLogFullPolicy() {
        return previousAuditLogFullPolicy;
    }

    public SecurityAuditLogFullPolicyChangeDesc setPreviousAuditLogFullPolicy(SecurityAuditLogFullPolicy x) {
        previousAuditLogFullPolicy = x;
        return this;
    }

    @ApiModelProperty(value = "The previous Security Audit Log Full Policy", required = true)
    @XmlElement(required = true)
    private SecurityAuditLogFullPolicy previousAuditLogFullPolicy = SecurityAuditLogFullPolicy.__UNDEFINED;

}

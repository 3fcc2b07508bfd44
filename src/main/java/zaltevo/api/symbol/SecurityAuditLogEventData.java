/*
 * Records one audit log status change: auditLogEvent names its kind, and fullPolicyChange adds
 * detail for a full policy change. Setters return this for chaining.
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
@TypeTableIndex(692)
public class SecurityAuditLogEventData implements Serializable {

    public SecurityAuditLogEvent getAuditLogEvent() {
        return auditLogEvent;
    }

    public SecurityAuditLogEventData setAuditLogEvent(SecurityAuditLogEvent x) {
        auditLogEvent = x;
        return this;
    }

    @ApiModelProperty(value = "Describes a change in the Security Audit Log status", required = true)
    @XmlElement(required = true)
    private SecurityAuditLogEvent auditLogEvent = SecurityAuditLogEvent.__UNDEFINED;


    public SecurityAuditLogFullPolicyChangeDesc getFullPolicyChange() {
        return fullPolicyChange;
    }

    public SecurityAuditLogEventData setFullPolicyChange(SecurityAuditLogFullPolicyChangeDesc x) {
        fullPolicyChange = x;
        return this;
    }

    /**
     * Meant for the fullPolicyChg kind, as its description says, and null by default.
     * setAuditLogEvent neither creates nor clears this field, so callers must pair the two
     * themselves.
     */
    @ApiModelProperty(value = "Fields describing a full policy change event", required = false)
    @XmlElement(required = false)
    private SecurityAuditLogFullPolicyChangeDesc fullPolicyChange;

}

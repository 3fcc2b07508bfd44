/*
 * Wraps an audit log event together with the full policy in force when the event was reported, so
 * a reader gets both the change and the current setting in one object. SecurityAuditLogEventData
 * supplies the event part. When that event holds a policy change, its previous policy and
 * currentAuditLogFullPolicy together give the before and after values.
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
@TypeTableIndex(811)
public class SecurityAuditLogEventDesc implements Serializable {

    public SecurityAuditLogEventData getEventData() {
        return eventData;
    }

    public SecurityAuditLogEventDesc setEventData(SecurityAuditLogEventData x) {
        eventData = x;
        return this;
    }

    @ApiModelProperty(value = "Event data specific to the audit log event type.", required = true)
    @XmlElement(required = true)
    private SecurityAuditLogEventData eventData;


    public SecurityAuditLogFullPolicy getCurrentAuditLogFullPolicy() {
        return currentAuditLogFullPolicy;
    }

    public SecurityAuditLogEventDesc setCurrentAuditLogFullPolicy(SecurityAuditLogFullPolicy x) {
        currentAuditLogFullPolicy = x;
        return this;
    }

    @ApiModelProperty(value = "The current Security Audit Log Full Policy", required = true)
    @XmlElement(required = true)
    private SecurityAuditLogFullPolicy currentAuditLogFullPolicy = SecurityAuditLogFullPolicy.__UNDEFINED;

}

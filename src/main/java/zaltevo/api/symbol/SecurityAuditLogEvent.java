/*
 * Lists the kinds of security audit log status change that SecurityAuditLogEventData reports. Each
 * constant keeps a fixed integer in value, and __UNDEFINED is the default before a kind is set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(169)
public enum SecurityAuditLogEvent implements Serializable {

    cleared(0),

    fullPolicyChg(1),

    warnThresh(2),

    full(3),

    __UNDEFINED(464378545);

    private SecurityAuditLogEvent(int value){
        this.value = value;
    }

    public final int value;
}

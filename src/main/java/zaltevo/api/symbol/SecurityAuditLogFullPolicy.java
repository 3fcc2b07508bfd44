/*
 * Lists the security audit log full policies, each with a fixed integer in value.
 * SecurityAuditLogEventDesc and SecurityAuditLogFullPolicyChangeDesc each hold one, and both
 * default to __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(176)
public enum SecurityAuditLogFullPolicy implements Serializable {

    unknown(0),

    overwrite(1),

    manualClear(2),

    __UNDEFINED(464378545);

    private SecurityAuditLogFullPolicy(int value){
        this.value = value;
    }

    public final int value;
}

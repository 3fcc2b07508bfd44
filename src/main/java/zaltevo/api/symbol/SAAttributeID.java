/*
 * Identifies storage array attributes by integer code, from unused at 0 up to
 * controllerLockdownCause at 8, plus __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Array Attribute ID.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(16)
public enum SAAttributeID implements Serializable {

    /**
     * Codes follow declaration order, so each of these constants has a value equal to its
     * ordinal(); __UNDEFINED does not follow that pattern.
     */
    unused(0), oemSpecificArrayType(1), mgmtApplicationType(2), controllerLockedDown(3), databaseRecoveryMode(4), t10PiAnalysisLockdown(5), veosArray(6), symbolAuthHmac256Support(7), controllerLockdownCause(8),

    __UNDEFINED(464378545);

    public final int value;

    SAAttributeID(int type) {
        value = type;
    }
}

/*
 * Lists the analytics status causes with int values equal to their ordinals, except __UNDEFINED,
 * whose ordinal is 5. The enum has no lookup from an int, so mapping a received number means
 * scanning values().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(542)
public enum FlashCacheAnalyticsStatusCause implements Serializable {
    none(0),
    userStopped(1),
    userFcChanges(2),
    internalCtlrRebooted(3),
    internalCfgChanges(4),
    __UNDEFINED(464378545);

    public final int value;

    FlashCacheAnalyticsStatusCause(int v) {
        value = v;
    }
}

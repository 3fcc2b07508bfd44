/*
 * Lists rollback states, each with an int code in value. For every constant except __UNDEFINED
 * that code equals the ordinal, so encode with value and not ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1010)
public enum PITRollbackStatus implements Serializable {
    unknown(0),
    none(1),
    inProgress(2),
    pending(3),
    paused(4),
    __UNDEFINED(464378545);

    public final int value;

    PITRollbackStatus(int v) {
        value = v;
    }
}

/*
 * Orders rollback priority from highest at code 0 to lowest at code 4, so a smaller value means a
 * higher priority.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The priority of the snapshot rollback process.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(149)
public enum RollbackPriority implements Serializable {

    highest(0), high(1), medium(2), low(3), lowest(4), __UNDEFINED(464378545);

    public final int value;

    RollbackPriority(int type) {
        value = type;
    }
}

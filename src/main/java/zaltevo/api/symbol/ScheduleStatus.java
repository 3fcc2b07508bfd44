/*
 * Enumerates schedule states, each constant carrying a fixed int code in value; __UNDEFINED is a
 * separate constant with its own code, not one of the four ordinary states.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1149)
public enum ScheduleStatus implements Serializable {
    unknown(0),
    active(1),
    disabled(2),
    completed(3),
    __UNDEFINED(464378545);

    public final int value;

    ScheduleStatus(int v) {
        value = v;
    }
}

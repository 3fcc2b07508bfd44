/*
 * Codes the action a schedule performs: unknown 0, resnap 1, newpit 2 and newcgpit 3. __UNDEFINED
 * is the default for unset fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1136)
public enum ScheduleAction implements Serializable {
    unknown(0),
    resnap(1),
    newpit(2),
    newcgpit(3),
    __UNDEFINED(464378545);

    public final int value;

    ScheduleAction(int v) {
        value = v;
    }
}

/*
 * Codes how a schedule repeats: unknown 0, daily 1, weekly 2, monthlyDate 3 and monthlyDay 4.
 * __UNDEFINED is the unset default that ScheduleCalendar starts from.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1142)
public enum ScheduleMethod implements Serializable {
    unknown(0),
    daily(1),
    weekly(2),
    monthlyDate(3),
    monthlyDay(4),
    __UNDEFINED(464378545);

    public final int value;

    ScheduleMethod(int v) {
        value = v;
    }
}

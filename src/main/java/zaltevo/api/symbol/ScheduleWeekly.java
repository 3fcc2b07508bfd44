/*
 * Pairs an int days-of-week field with a DailySchedule, behind getters and setters that return
 * this so calls chain.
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
@TypeTableIndex(1152)
public class ScheduleWeekly implements Serializable {

    /**
     * Stored exactly as given, with no check on its value; an instance that was never set reads 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int daysOfWeek;

    /**
     * Null until set; nothing here creates a default DailySchedule.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DailySchedule dailySchedule;

    public int getDaysOfWeek() {
        return daysOfWeek;
    }

    public ScheduleWeekly setDaysOfWeek(int x) {
        this.daysOfWeek = x;
        return this;
    }

    public DailySchedule getDailySchedule() {
        return dailySchedule;
    }

    public ScheduleWeekly setDailySchedule(DailySchedule x) {
        this.dailySchedule = x;
        return this;
    }
}

/*
 * Wraps a single DailySchedule as the settings object for the daily schedule method, with a getter
 * and a chained setter.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data structure used for defining a daily-based schedule.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1140)
public class ScheduleDaily implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DailySchedule dailySchedule;

    public DailySchedule getDailySchedule() {
        return dailySchedule;
    }

    /**
     * Accepts null and returns this. No check keeps the required field non-null.
     */
    public ScheduleDaily setDailySchedule(DailySchedule x) {
        this.dailySchedule = x;
        return this;
    }
}

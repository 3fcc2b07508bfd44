/*
 * Holds the days of the month and the months of the year as two ints, plus a DailySchedule.
 * Setters are chained.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data structure used for defining a monthly schedule based on the date of the month.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1143)
public class ScheduleMonthlyByDate implements Serializable {

    /**
     * Each selection is a single int that the class neither decodes nor range-checks, so the
     * stored value is exactly what the setter received. Both ints start at 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int daysOfMonth;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int monthsOfYear;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DailySchedule dailySchedule;

    public int getDaysOfMonth() {
        return daysOfMonth;
    }

    public ScheduleMonthlyByDate setDaysOfMonth(int x) {
        this.daysOfMonth = x;
        return this;
    }

    public int getMonthsOfYear() {
        return monthsOfYear;
    }

    public ScheduleMonthlyByDate setMonthsOfYear(int x) {
        this.monthsOfYear = x;
        return this;
    }

    public DailySchedule getDailySchedule() {
        return dailySchedule;
    }

    public ScheduleMonthlyByDate setDailySchedule(DailySchedule x) {
        this.dailySchedule = x;
        return this;
    }
}

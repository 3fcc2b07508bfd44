/*
 * Stores the day of the week, week number, months of the year and a DailySchedule for the
 * monthly-by-day method. Each setter returns this. Values are kept as given: the class checks no
 * week number range and does not relate the fields to one another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data structure used for defining a monthly schedule based on a week of the month and day of the week.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1145)
public class ScheduleMonthlyByDay implements Serializable {

    /**
     * Starts at DayOfWeek.__UNDEFINED while the two int fields start at 0, so a fresh object has
     * no real day selected.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DayOfWeek dayOfWeek = DayOfWeek.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DailySchedule dailySchedule;

    /**
     * Accepts any int, including zero and negative values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int weekNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int monthsOfYear;

    public DayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    public ScheduleMonthlyByDay setDayOfWeek(DayOfWeek x) {
        this.dayOfWeek = x;
        return this;
    }

    public DailySchedule getDailySchedule() {
        return dailySchedule;
    }

    public ScheduleMonthlyByDay setDailySchedule(DailySchedule x) {
        this.dailySchedule = x;
        return this;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public ScheduleMonthlyByDay setWeekNumber(int x) {
        this.weekNumber = x;
        return this;
    }

    public int getMonthsOfYear() {
        return monthsOfYear;
    }

    public ScheduleMonthlyByDay setMonthsOfYear(int x) {
        this.monthsOfYear = x;
        return this;
    }
}

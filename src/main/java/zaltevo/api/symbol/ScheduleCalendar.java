/*
 * Selects one schedule method and holds the settings for it, using one optional field per method:
 * daily, weekly, monthly by date and monthly by day. The scheduleMethod value is the tag a reader
 * uses to pick the field that applies. The class does not enforce that only that field is set.
 * Setters store values directly and return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data structure used for defining a schedule's calendar (i.e., schedule method and settings).
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1137)
public class ScheduleCalendar implements Serializable {

    /**
     * Defaults to __UNDEFINED. Neither __UNDEFINED nor unknown matches any of the four optional
     * fields, so a calendar in either state has no settings field described as present.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleMethod scheduleMethod = ScheduleMethod.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the scheduleMethod value is equal to SCHEDULE_METHOD_DAILY.", required = false)
    @XmlElement(required = false)
    private ScheduleDaily daily;

    @ApiModelProperty(value = "This field is present only if the scheduleMethod value is equal to SCHEDULE_METHOD_WEEKLY.", required = false)
    @XmlElement(required = false)
    private ScheduleWeekly weekly;

    /**
     * Each optional field is paired with one ScheduleMethod. For example, a scheduleMethod of
     * monthlyDate (code 3) points to monthlyByDate. If monthlyByDay were also set, two fields
     * would be filled and only the tag would say which one applies.
     */
    @ApiModelProperty(value = "This field is present only if the scheduleMethod value is equal to SCHEDULE_METHOD_MONTHLY_DATE.", required = false)
    @XmlElement(required = false)
    private ScheduleMonthlyByDate monthlyByDate;

    @ApiModelProperty(value = "This field is present only if the scheduleMethod value is equal to SCHEDULE_METHOD_MONTHLY_DAY.", required = false)
    @XmlElement(required = false)
    private ScheduleMonthlyByDay monthlyByDay;

    public ScheduleMethod getScheduleMethod() {
        return scheduleMethod;
    }

    public ScheduleCalendar setScheduleMethod(ScheduleMethod x) {
        this.scheduleMethod = x;
        return this;
    }

    public ScheduleDaily getDaily() {
        return daily;
    }

    public ScheduleCalendar setDaily(ScheduleDaily x) {
        this.daily = x;
        return this;
    }

    public ScheduleWeekly getWeekly() {
        return weekly;
    }

    public ScheduleCalendar setWeekly(ScheduleWeekly x) {
        this.weekly = x;
        return this;
    }

    public ScheduleMonthlyByDate getMonthlyByDate() {
        return monthlyByDate;
    }

    public ScheduleCalendar setMonthlyByDate(ScheduleMonthlyByDate x) {
        this.monthlyByDate = x;
        return this;
    }

    public ScheduleMonthlyByDay getMonthlyByDay() {
        return monthlyByDay;
    }

    public ScheduleCalendar setMonthlyByDay(ScheduleMonthlyByDay x) {
        this.monthlyByDay = x;
        return this;
    }
}

/*
 * Defines a schedule by combining a calendar, a start date, a recurrence and a time zone
 * description. The class only stores these parts; nothing here computes run times from them. Each
 * setter returns this for chaining.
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
@TypeTableIndex(1134)
public class Schedule implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleCalendar calendar;

    /**
     * A long whose unit this class does not fix. It starts at 0 and accepts any value, including
     * negative ones.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startDate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Recurrence recurrence;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TimeZoneDescription timezone;

    public ScheduleCalendar getCalendar() {
        return calendar;
    }

    public Schedule setCalendar(ScheduleCalendar x) {
        this.calendar = x;
        return this;
    }

    public long getStartDate() {
        return startDate;
    }

    public Schedule setStartDate(long x) {
        this.startDate = x;
        return this;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public Schedule setRecurrence(Recurrence x) {
        this.recurrence = x;
        return this;
    }

    public TimeZoneDescription getTimezone() {
        return timezone;
    }

    public Schedule setTimezone(TimeZoneDescription x) {
        this.timezone = x;
        return this;
    }
}

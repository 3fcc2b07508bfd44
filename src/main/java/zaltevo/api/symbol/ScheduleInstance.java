/*
 * Describes an existing schedule: its reference, status, action, target, schedule definition, and
 * four long time values for creation, last run, next run and stop. Unlike
 * ScheduleCreationDescriptor, it holds the target as a plain string rather than an
 * OptionalTargetObject. Each field is stored and returned as given. Setters return this, so an
 * instance can be filled in one chain.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The data structure that describes all attributes of a schedule instance.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1141)
public class ScheduleInstance implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String schedRef;

    /**
     * Both enum fields start at their __UNDEFINED constants, so getScheduleStatus and getAction do
     * not return null on a new instance.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleStatus scheduleStatus = ScheduleStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleAction action = ScheduleAction.__UNDEFINED;

    /**
     * A plain string, null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String targetObject;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Schedule schedule;

    /**
     * The four time fields are primitive longs that start at 0. An instance that was never given a
     * last run time, for example, reports 0 rather than a missing value. The class applies no unit
     * or ordering check between these fields.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long creationTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long lastRunTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long nextRunTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long stopTime;

    public String getSchedRef() {
        return schedRef;
    }

    public ScheduleInstance setSchedRef(String x) {
        this.schedRef = x;
        return this;
    }

    public ScheduleStatus getScheduleStatus() {
        return scheduleStatus;
    }

    public ScheduleInstance setScheduleStatus(ScheduleStatus x) {
        this.scheduleStatus = x;
        return this;
    }

    public ScheduleAction getAction() {
        return action;
    }

    public ScheduleInstance setAction(ScheduleAction x) {
        this.action = x;
        return this;
    }

    public String getTargetObject() {
        return targetObject;
    }

    public ScheduleInstance setTargetObject(String x) {
        this.targetObject = x;
        return this;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public ScheduleInstance setSchedule(Schedule x) {
        this.schedule = x;
        return this;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public ScheduleInstance setCreationTime(long x) {
        this.creationTime = x;
        return this;
    }

    public long getLastRunTime() {
        return lastRunTime;
    }

    public ScheduleInstance setLastRunTime(long x) {
        this.lastRunTime = x;
        return this;
    }

    public long getNextRunTime() {
        return nextRunTime;
    }

    public ScheduleInstance setNextRunTime(long x) {
        this.nextRunTime = x;
        return this;
    }

    public long getStopTime() {
        return stopTime;
    }

    public ScheduleInstance setStopTime(long x) {
        this.stopTime = x;
        return this;
    }
}

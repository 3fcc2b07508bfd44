/*
 * Carries one schedule change: a reference naming the schedule, the new Schedule value and an
 * enabled flag. Each setter stores its argument and returns the same object, so calls chain, e.g.
 * new ScheduleUpdateDescriptor().setSchedRef(r).setSchedule(s).setEnabled(true).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes the new schedule to apply
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1150)
public class ScheduleUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String schedRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Schedule schedule;

    /**
     * A primitive, so a descriptor whose flag was never set reports false rather than null, and an
     * unset flag cannot be told apart from an explicit false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enabled;

    public String getSchedRef() {
        return schedRef;
    }

    public ScheduleUpdateDescriptor setSchedRef(String x) {
        this.schedRef = x;
        return this;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public ScheduleUpdateDescriptor setSchedule(Schedule x) {
        this.schedule = x;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ScheduleUpdateDescriptor setEnabled(boolean x) {
        this.enabled = x;
        return this;
    }
}

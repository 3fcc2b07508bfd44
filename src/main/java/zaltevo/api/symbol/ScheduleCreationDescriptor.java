/*
 * Collects what is needed to create a schedule: the action, an optional target object, the
 * schedule itself and whether it starts enabled. It is a passive model. Each setter stores its
 * argument and returns this, so a descriptor can be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Used to describe all the attributes (action, target, schedule) in order to create a new schedule.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1138)
public class ScheduleCreationDescriptor implements Serializable {

    /**
     * Starts at ScheduleAction.__UNDEFINED instead of null, so reading the action of a new
     * descriptor never yields null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleAction action = ScheduleAction.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private OptionalTargetObject targetObject;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Schedule schedule;

    /**
     * A primitive boolean, so a descriptor built without calling setEnabled reports false rather
     * than an unset value.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enabled;

    public ScheduleAction getAction() {
        return action;
    }

    public ScheduleCreationDescriptor setAction(ScheduleAction x) {
        this.action = x;
        return this;
    }

    public OptionalTargetObject getTargetObject() {
        return targetObject;
    }

    public ScheduleCreationDescriptor setTargetObject(OptionalTargetObject x) {
        this.targetObject = x;
        return this;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public ScheduleCreationDescriptor setSchedule(Schedule x) {
        this.schedule = x;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ScheduleCreationDescriptor setEnabled(boolean x) {
        this.enabled = x;
        return this;
    }
}

/*
 * Represents a discriminated union of counter groups. groupType says which kind is held, and each
 * of six optional member fields is meant to be present only for its matching kind. The class
 * stores every field independently and does not check that the populated member matches groupType.
 * Producers must therefore set groupType and the matching member together, and consumers must
 * switch on groupType before reading a member. All setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One of the counter groups defined by the associated counter group type. This is a discriminated union.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(315)
public class CounterGroup implements Serializable {

    /**
     * Starts as CounterGroupType.__UNDEFINED, so a new instance names no kind, and no member
     * should be read until this is set.
     */
    @ApiModelProperty(value = "Identifies the counter group stored in the bundle.", required = true)
    @XmlElement(required = true)
    private CounterGroupType groupType = CounterGroupType.__UNDEFINED;

    /**
     * For example, with groupType set to COUNTER_GROUP_DRIVE a reader takes drvCounterGroup and
     * ignores the other five members, which stay null unless also set.
     */
    @ApiModelProperty(value = "Drive counter group. (Drive) This field is present only if the groupType value is equal to COUNTER_GROUP_DRIVE.", required = false)
    @XmlElement(required = false)
    private DriveCounterGroup drvCounterGroup;

    @ApiModelProperty(value = "Implementation counter group. (Drive) This field is present only if the groupType value is equal to COUNTER_GROUP_IMPLEMENTATION.", required = false)
    @XmlElement(required = false)
    private ImplementationCounterGroup implCounterGroup;

    @ApiModelProperty(value = "I/O counter group. (Drive) This field is present only if the groupType value is equal to COUNTER_GROUP_IO.", required = false)
    @XmlElement(required = false)
    private IoCounterGroup ioCounterGroup;

    @ApiModelProperty(value = "Volume counter group. (Volume) This field is present only if the groupType value is equal to COUNTER_GROUP_VOLUME.", required = false)
    @XmlElement(required = false)
    private VolumeCounterGroup volCounterGroup;

    @ApiModelProperty(value = "Controller counter group. (Controller) This field is present only if the groupType value is equal to COUNTER_GROUP_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private ControllerCounterGroup controllerCounterGroup;

    @ApiModelProperty(value = "Interface counter group. (Interface) This field is present only if the groupType value is equal to COUNTER_GROUP_INTERFACE.", required = false)
    @XmlElement(required = false)
    private InterfaceCounterGroup interfaceCounterGroup;

    public CounterGroupType getGroupType() {
        return groupType;
    }

    /**
     * Changing the type does not clear the member set for the previous type; set the old member to
     * null when switching kinds.
     */
    public CounterGroup setGroupType(CounterGroupType x) {
        this.groupType = x;
        return this;
    }

    public DriveCounterGroup getDrvCounterGroup() {
        return drvCounterGroup;
    }

    /**
     * Setting a member does not update groupType; call setGroupType with the matching value as
     * well.
     */
    public CounterGroup setDrvCounterGroup(DriveCounterGroup x) {
        this.drvCounterGroup = x;
        return this;
    }

    public ImplementationCounterGroup getImplCounterGroup() {
        return implCounterGroup;
    }

    public CounterGroup setImplCounterGroup(ImplementationCounterGroup x) {
        this.implCounterGroup = x;
        return this;
    }

    public IoCounterGroup getIoCounterGroup() {
        return ioCounterGroup;
    }

    public CounterGroup setIoCounterGroup(IoCounterGroup x) {
        this.ioCounterGroup = x;
        return this;
    }

    public VolumeCounterGroup getVolCounterGroup() {
        return volCounterGroup;
    }

    public CounterGroup setVolCounterGroup(VolumeCounterGroup x) {
        this.volCounterGroup = x;
        return this;
    }

    public ControllerCounterGroup getControllerCounterGroup() {
        return controllerCounterGroup;
    }

    public CounterGroup setControllerCounterGroup(ControllerCounterGroup x) {
        this.controllerCounterGroup = x;
        return this;
    }

    /**
     * Returns null unless setInterfaceCounterGroup was called, whatever groupType holds.
     */
    public InterfaceCounterGroup getInterfaceCounterGroup() {
        return interfaceCounterGroup;
    }

    public CounterGroup setInterfaceCounterGroup(InterfaceCounterGroup x) {
        this.interfaceCounterGroup = x;
        return this;
    }
}

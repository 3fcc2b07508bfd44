/*
 * Identifies a channel by three values: a channel type enum, an index and a controller slot.
 * Setters chain by returning the same instance.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to designate a channel.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(197)
public class ChannelLocation implements Serializable {

    /**
     * Defaults to __UNDEFINED, so a location built without setChannelType still has a non-null
     * type.
     */
    @ApiModelProperty(value = "Channel type", required = true)
    @XmlElement(required = true)
    private ChannelType channelType = ChannelType.__UNDEFINED;

    /**
     * index and controllerSlot are ints defaulting to 0, so an unset location points at index 0 in
     * slot 0 and cannot be told apart from a real one. No range check applies.
     */
    @ApiModelProperty(value = "Channel index", required = true)
    @XmlElement(required = true)
    private int index;

    @ApiModelProperty(value = "Controller slot in which the channel resides.", required = true)
    @XmlElement(required = true)
    private int controllerSlot;

    public ChannelType getChannelType() {
        return channelType;
    }

    public ChannelLocation setChannelType(ChannelType x) {
        this.channelType = x;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ChannelLocation setIndex(int x) {
        this.index = x;
        return this;
    }

    public int getControllerSlot() {
        return controllerSlot;
    }

    public ChannelLocation setControllerSlot(int x) {
        this.controllerSlot = x;
        return this;
    }
}

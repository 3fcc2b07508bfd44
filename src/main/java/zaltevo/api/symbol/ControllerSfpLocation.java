/*
 * Records where an SFP port sits: its channel type, channel, port number on that channel and
 * controller slot. It is a plain serializable value that JAXB maps to XML with every field
 * required. Setters return this for chaining and store values without any range check.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes the actual location of an SFP port.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 307
)

public class ControllerSfpLocation
implements Serializable {
    /**
     * The channel type.
     */
    @ApiModelProperty(value = "The channel type.", required = true)
    @XmlElement(required = true)
 
    private ChannelType channelType = ChannelType.__UNDEFINED;

    /**
     * The channel.
     */
    @ApiModelProperty(value = "The channel type.", required = true)
    @XmlElement(required = true)
 
    private int channel;

    /**
     * The number of the SFP port on the channel, 1-based.
     */
    @ApiModelProperty(value = "The number of the SFP port on the channel, 1-based.", required = true)
    @XmlElement(required = true)
 
    private int sfpPort;

    /**
     * The slot number of the controller, 1 or 2
     */
    @ApiModelProperty(value = "The slot number of the controller, 1 or 2", required = true)
    @XmlElement(required = true)
 
    private int controllerSlot;

    public ChannelType getChannelType() {
        return channelType;
    }

    public ControllerSfpLocation setChannelType( ChannelType channelType ) {
        this.channelType = channelType;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public ControllerSfpLocation setChannel( int channel ) {
        this.channel = channel;
        return this;
    }

    /**
     * The port number is documented as 1-based, yet the field starts at 0, so a freshly built
     * location holds no 1-based port until setSfpPort is called.
     */
    public int getSfpPort() {
        return sfpPort;
    }

    public ControllerSfpLocation setSfpPort( int sfpPort ) {
        this.sfpPort = sfpPort;
        return this;
    }

    public int getControllerSlot() {
        return controllerSlot;
    }

    /**
     * Nothing keeps the slot to 1 or 2; any int, including the initial 0, is stored and returned
     * as given.
     */
    public ControllerSfpLocation setControllerSlot( int controllerSlot ) {
        this.controllerSlot = controllerSlot;
        return this;
    }
}

/*
 * Describes one Read Link Status request: the RLSCommand, plus optional channel numbers or
 * RLSDevices detail. The setters return this for chaining and do not check each other, so the
 * caller must keep channels and devices consistent with command.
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
@TypeTableIndex(1019)
public class RLSCommandDescriptor implements Serializable {

    /**
     * Defaults to RLSCommand.__UNDEFINED, so a new descriptor already has a non-null command
     * before setCommand is called.
     */
    @ApiModelProperty(value = "This enumeration defines the commands for Read Link Status.", required = true)
    @XmlElement(required = true)
    private RLSCommand command = RLSCommand.__UNDEFINED;

    public RLSCommand getCommand() { return command; }
    public RLSCommandDescriptor setCommand(RLSCommand x) { this.command = x; return this; }


    /**
     * Null until set; setChannels stores the caller's array by reference rather than copying it.
     */
    @ApiModelProperty(value = "This field is present only if the command value is RLS_GET_CHANNELS. It contains detailed information about the channels.", required = false)
    @XmlElement(required = false)
    private int[] channels;

    public int[] getChannels() { return channels; }
    public RLSCommandDescriptor setChannels(int[] x) { this.channels = x; return this; }


    /**
     * Null until set, and nothing clears it when setCommand changes the command.
     */
    @ApiModelProperty(value = "This field is present only if the command value is RLS_GET_DEVICES. It contains detailed information about the devices.", required = false)
    @XmlElement(required = false)
    private RLSDevices devices;

    public RLSDevices getDevices() { return devices; }
    public RLSCommandDescriptor setDevices(RLSDevices x) { this.devices = x; return this; }


}

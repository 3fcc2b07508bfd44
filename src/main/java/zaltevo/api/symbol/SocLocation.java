/*
 * Locates one SOC port by channel type and number, SOC index, port and controller slot, with
 * setters that return this for chaining. The indexing bases differ: soc counts from 0 while port
 * counts from 1, so the first port of the first SOC is soc 0, port 1.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 643)
public class SocLocation
    implements Serializable
{ 
    /**
     * Starts as ChannelType.__UNDEFINED, unlike the int fields below, which start at 0.
     */
    @ApiModelProperty(required = true, value = "The channel type.")
    @XmlElement(required = true)
    private ChannelType channelType = ChannelType.__UNDEFINED ;

    @ApiModelProperty(required = true, value = "The channel type.")
    @XmlElement(required = true)
    private int channel ;

    @ApiModelProperty(required = true, value = "The SOC index, 0-based.")
    @XmlElement(required = true)
    private int soc ;

    /**
     * Because ports are 1-based, the default of 0 names no port, and a slot left at 0 is outside 1
     * or 2 as well.
     */
    @ApiModelProperty(required = true, value = "The port number, 1-based")
    @XmlElement(required = true)
    private int port ;

    /**
     * The setter accepts any int; nothing here keeps the slot to 1 or 2.
     */
    @ApiModelProperty(required = true, value = "The controller slot number, 1 or 2")
    @XmlElement(required = true)
    private int controllerSlot ;

    public ChannelType getChannelType(){return channelType;}
    public SocLocation setChannelType(ChannelType x){channelType=x;return this;}

    public int getChannel(){return channel;}
    public SocLocation setChannel(int x){channel=x;return this;}

    public int getSoc(){return soc;}
    public SocLocation setSoc(int x){soc=x;return this;}

    public int getPort(){return port;}
    public SocLocation setPort(int x){port=x;return this;}

    public int getControllerSlot(){return controllerSlot;}
    public SocLocation setControllerSlot(int x){controllerSlot=x;return this;}

}

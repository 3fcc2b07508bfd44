/*
 * Identifies where a minihub sits by its type, channel and controller slot, with a deprecated tray
 * number alongside. Each setter assigns one field and returns this for chaining; no field is
 * checked against another.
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
@TypeTableIndex(365)
public class MinihubLocation implements Serializable
{
    /**
     * Defaults to MinihubType.__UNDEFINED, so a location built without setMinihubType reports
     * neither hostside nor driveside.
     */
    @ApiModelProperty(value = "Information returned is based on the minihub type.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.MinihubType minihubType = zaltevo.api.symbol.MinihubType.__UNDEFINED;

    public zaltevo.api.symbol.MinihubType getMinihubType()
    {
        return minihubType;
    }

    public MinihubLocation setMinihubType(zaltevo.api.symbol.MinihubType x)
    {
        minihubType = x;
        return this;
    }

    @ApiModelProperty(value = "The channel number that this minihub is associated with.", required = true)
    @XmlElement(required = true)
    private int channel;

    public int getChannel()
    {
        return channel;
    }

    public MinihubLocation setChannel(int x)
    {
        channel = x;
        return this;
    }

    /**
     * No range check is made: values other than 1 or 2 are stored as given, and an unset slot
     * reads 0.
     */
    @ApiModelProperty(value = "Controller number 1 if in top slot. Controller number 2 if in bottom slot.", required = true)
    @XmlElement(required = true)
    private int controllerSlot;

    public int getControllerSlot()
    {
        return controllerSlot;
    }

    public MinihubLocation setControllerSlot(int x)
    {
        controllerSlot = x;
        return this;
    }

    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    private int tray;

    public int getTray()
    {
        return tray;
    }

    @Deprecated
    public MinihubLocation setTray(int x)
    {
        tray = x;
        return this;
    }

}

/*
 * Holds one drive port's channel number and SAS address as a serializable bean whose fields are
 * required XML elements. The setters return the same instance, so calls can be chained. An unset
 * port identifier stays null, and an unset channel reads as 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The SAS drive port address.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(553)
public
class SasDrivePortAddress
    implements Serializable
{
    /**
     * The number of the channel where the drive port is located.
     */
    @ApiModelProperty(value = "The number of the channel where the drive port is located.", required = true)
    @XmlElement(required = true)
    private int channel;
    public int getChannel() {
        return channel;
    }
    /**
     * Returning this lets a caller chain, e.g. new
     * SasDrivePortAddress().setChannel(1).setPortIdentifier(id).
     */
    public SasDrivePortAddress setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    /**
     * The SAS address of the drive port.
     */
    @ApiModelProperty(value = "The SAS address of the drive port.", required = true)
    @XmlElement(required = true)
    private String portIdentifier;
    public String getPortIdentifier() {
        return portIdentifier;
    }
    /**
     * No check is made here, so a null or empty identifier is stored as given.
     */
    public SasDrivePortAddress setPortIdentifier(String portIdentifier) {
        this.portIdentifier = portIdentifier;
        return this;
    }
}

/*
 * Describes one channel port: its reference, a parent object, port and channel numbers, the
 * channel type, the physical location and a trunk-active flag. Each field has a getter and a
 * setter that returns the same instance. JAXB and Swagger annotations expose every field as a
 * required XML element and API property named after the field.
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
@TypeTableIndex(199)
public class ChannelPort implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String portRef;

    /**
     * The parent is a nested object, null until set and stored by reference.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ChannelPortParent portParent;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int portNumber;

    /**
     * Port number and channel are separate ints, both 0 until set. Nothing here checks that they
     * agree with each other or with the channel type.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    /**
     * Defaults to __UNDEFINED rather than null, the same way ChannelLocation does.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ChannelType channelType = ChannelType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isTrunkActive;

    public String getPortRef() {
        return portRef;
    }

    public ChannelPort setPortRef(String x) {
        this.portRef = x;
        return this;
    }

    public ChannelPortParent getPortParent() {
        return portParent;
    }

    public ChannelPort setPortParent(ChannelPortParent x) {
        this.portParent = x;
        return this;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public ChannelPort setPortNumber(int x) {
        this.portNumber = x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public ChannelPort setChannel(int x) {
        this.channel = x;
        return this;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public ChannelPort setChannelType(ChannelType x) {
        this.channelType = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public ChannelPort setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    /**
     * The boolean getter puts the is prefix in front of a field name that already starts with is,
     * giving isIsTrunkActive. An unset flag reads false.
     */
    public boolean isIsTrunkActive() {
        return isTrunkActive;
    }

    public ChannelPort setIsTrunkActive(boolean x) {
        this.isTrunkActive = x;
        return this;
    }
}

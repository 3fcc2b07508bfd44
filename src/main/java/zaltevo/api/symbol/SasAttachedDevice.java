package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The reference to a SAS-attached device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1224)
public
class SasAttachedDevice
    implements Serializable
{
    /**
     * The number of the channel where the SAS-attached device is located.
     */
    @ApiModelProperty(value = "The number of the channel where the SAS-attached device is located.", required = true)
    @XmlElement(required = true)
    private int channel;
    public int getChannel() {
        return channel;
    }
    public SasAttachedDevice setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    /**
     * An indication of which "side" the channel is on - host or drive.
     */
    @ApiModelProperty(value = "An indication of which \"side\" the channel is on - host or drive.", required = true)
    @XmlElement(required = true)
    private ChannelType channelType = ChannelType.__UNDEFINED;
    public ChannelType getChannelType() {
        return channelType;
    }
    public SasAttachedDevice setChannelType(ChannelType channelType) {
        this.channelType = channelType;
        return this;
    }

    /**
     * This field contains information that explicitly identifies the SAS-attached device.
     */
    @ApiModelProperty(value = "This field contains information that explicitly identifies the SAS-attached device.", required = true)
    @XmlElement(required = true)
    private SasAttachedDeviceTypeData sasAttachedDeviceData;
    public SasAttachedDeviceTypeData getSasAttachedDeviceData() {
        return sasAttachedDeviceData;
    }
    public SasAttachedDevice setSasAttachedDeviceData(SasAttachedDeviceTypeData sasAttachedDeviceData) {
        this.sasAttachedDeviceData = sasAttachedDeviceData;
        return this;
    }
}

/*
 * Holds one interface record as a mutable bean that JAXB can write as XML and Swagger can
 * describe. The record has a reference string, a channel type and a type-specific data block. Each
 * setter stores its argument unchanged and returns the same object, so calls can be chained in any
 * order, for example new NetworkInterface().setInterfaceRef(r).setChannelType(t).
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
@TypeTableIndex(1215)
public class NetworkInterface implements Serializable {
    @ApiModelProperty(value = "The SYMbol array-wide unique name for the interface object.", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    public String getInterfaceRef () {
        return this.interfaceRef;
    }

    public NetworkInterface setInterfaceRef (String x) {
        this.interfaceRef = x;
        return this;
    }

    /**
     * Starts as ChannelType.__UNDEFINED rather than null, so an object whose type was never set
     * still gives a non-null value from getChannelType.
     */
    @ApiModelProperty(value = "The type of channel that the interface is associated with.", required = true)
    @XmlElement(required = true)
    private ChannelType channelType = ChannelType.__UNDEFINED;

    public ChannelType getChannelType () {
        return this.channelType;
    }

    public NetworkInterface setChannelType (ChannelType x) {
        this.channelType = x;
        return this;
    }

    @ApiModelProperty(value = "A field whose contents vary depending on the type of the interface.", required = true)
    @XmlElement(required = true)
    private NetInterfaceTypeData netInterfaceTypeData;

    public NetInterfaceTypeData getNetInterfaceTypeData () {
        return this.netInterfaceTypeData;
    }

    public NetworkInterface setNetInterfaceTypeData (NetInterfaceTypeData x) {
        this.netInterfaceTypeData = x;
        return this;
    }


}

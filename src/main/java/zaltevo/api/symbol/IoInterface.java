/*
 * Describes one I/O interface as a serializable record that links an interface reference to its
 * controller and channel port references, together with its channel type, type-specific
 * IOInterfaceTypeData and a CommandProtocolPropertiesList. Each field is filled through a
 * chainable setter that returns this and stores its value unchecked.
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
@TypeTableIndex(763)
public class IoInterface implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * channelType starts at ChannelType.__UNDEFINED rather than null, so a freshly built object
     * reads as undefined until setChannelType is called; passing null to the setter still replaces
     * it with null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ChannelType channelType = ChannelType.__UNDEFINED;

    /**
     * This nested object and the property list below are held by reference, not copied, and stay
     * null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IOInterfaceTypeData ioInterfaceTypeData;

    /**
     * controllerRef and channelPortRef are plain strings; nothing here checks that they name any
     * existing object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CommandProtocolPropertiesList commandProtocolPropertiesList;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String channelPortRef;

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public IoInterface setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public IoInterface setChannelType(ChannelType x) {
        this.channelType = x;
        return this;
    }

    public IOInterfaceTypeData getIoInterfaceTypeData() {
        return ioInterfaceTypeData;
    }

    public IoInterface setIoInterfaceTypeData(IOInterfaceTypeData x) {
        this.ioInterfaceTypeData = x;
        return this;
    }

    public String getControllerRef() {
        return controllerRef;
    }

    public IoInterface setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public CommandProtocolPropertiesList getCommandProtocolPropertiesList() {
        return commandProtocolPropertiesList;
    }

    public IoInterface setCommandProtocolPropertiesList(CommandProtocolPropertiesList x) {
        this.commandProtocolPropertiesList = x;
        return this;
    }

    public String getChannelPortRef() {
        return channelPortRef;
    }

    public IoInterface setChannelPortRef(String x) {
        this.channelPortRef = x;
        return this;
    }
}

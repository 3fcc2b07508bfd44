/*
 * Pairs an I/O interface type with an optional port list. The type starts at
 * IOInterfaceType.__UNDEFINED and the list at null, and both setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The type of the i/o interface for the ESM. The port list contains the ioInterface reference and port information for the ESM ioInterfaces.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(394)
public class ESMInterfaceTypeData implements Serializable {

    @ApiModelProperty(value = "new IOInterfaceType()", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    /**
     * The setters do not link this field to ioInterfaceType, so any pairing can be built. A
     * non-null list is meaningful only alongside the FC type, and a reader has to check the type
     * to know whether a null list is expected.
     */
    @ApiModelProperty(value = "new PortList() This field is present only if the ioInterfaceType value is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private PortList portList;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public ESMInterfaceTypeData setIoInterfaceType(IOInterfaceType x) {
        this.ioInterfaceType = x;
        return this;
    }

    public PortList getPortList() {
        return portList;
    }

    public ESMInterfaceTypeData setPortList(PortList x) {
        this.portList = x;
        return this;
    }
}

/*
 * Holds the physical location of one host port as an interface type plus three optional port-name
 * strings. It is bound to XML through JAXB, described to Swagger, and Java-serializable. Each
 * setter stores its argument and returns the same instance, so calls can be chained in any order.
 * Nothing here links the type to the name fields: setting the type does not clear or require any
 * name, and all three names may be set together.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Physical location for a host port.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(644)
public class HostPortLocation implements Serializable {

    /**
     * Starts at IOInterfaceType.__UNDEFINED rather than null, so a freshly built location reports
     * that value until setIoInterfaceType is called; setIoInterfaceType(null) still stores null.
     */
    @ApiModelProperty(value = "The type of I/O interface.", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    @ApiModelProperty(value = "FC port name. This field is present only if the ioInterfaceType value is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private String fcPortName;

    @ApiModelProperty(value = "SAS interface address. This field is present only if the ioInterfaceType value is equal to IO_IF_SAS.", required = false)
    @XmlElement(required = false)
    private String sasPortName;

    @ApiModelProperty(value = "IB port address. This field is present only if the ioInterfaceType value is equal to IO_IF_IB.", required = false)
    @XmlElement(required = false)
    private String ibPortName;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public HostPortLocation setIoInterfaceType(IOInterfaceType x) {
        this.ioInterfaceType = x;
        return this;
    }

    public String getFcPortName() {
        return fcPortName;
    }

    public HostPortLocation setFcPortName(String x) {
        this.fcPortName = x;
        return this;
    }

    public String getSasPortName() {
        return sasPortName;
    }

    public HostPortLocation setSasPortName(String x) {
        this.sasPortName = x;
        return this;
    }

    public String getIbPortName() {
        return ibPortName;
    }

    public HostPortLocation setIbPortName(String x) {
        this.ibPortName = x;
        return this;
    }
}

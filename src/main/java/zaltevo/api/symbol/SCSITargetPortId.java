/*
 * Describes one SCSI target port as a tagged record: ioInterfaceType names the interface kind, and
 * one of four name fields carries the port identifier for that kind. Callers fill it by chaining
 * setters, since each setter returns the same object, and read it back with the getters. The
 * setters store values as given and never clear or check the other name fields, so the caller has
 * to keep only the field that matches ioInterfaceType filled.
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
@TypeTableIndex( 950 )
public class SCSITargetPortId implements Serializable
{
    @ApiModelProperty( value = "This enumeration defines the different I/O interface types that may be reported as part of the configuration information associated with a controller.", required = true ) @XmlElement( required = true )
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public SCSITargetPortId setIoInterfaceType(IOInterfaceType x) {
        ioInterfaceType = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to IO_IF_FC.", required = false)
    @XmlElement( required = false )
    private String portName;

    public String getPortName() {
        return portName;
    }

    public SCSITargetPortId setPortName(String x) {
        portName = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to IO_IF_IB.", required = false)
    @XmlElement( required = false )
    private String ibPortName;

    public String getIbPortName() {
        return ibPortName;
    }

    public SCSITargetPortId setIbPortName(String x) {
        ibPortName = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to IO_IF_ISCSI.", required = false)
    @XmlElement( required = false )
    private IscsiTargetPortId iscsiPortName;

    public IscsiTargetPortId getIscsiPortName() {
        return iscsiPortName;
    }

    public SCSITargetPortId setIscsiPortName(IscsiTargetPortId x) {
        iscsiPortName = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to IO_IF_SAS.", required = false)
    @XmlElement( required = false )
    private String sasPortName;

    public String getSasPortName() {
        return sasPortName;
    }

    public SCSITargetPortId setSasPortName(String x) {
        sasPortName = x;
        return this;
    }
}

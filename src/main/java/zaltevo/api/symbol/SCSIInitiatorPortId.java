/*
 * Identifies an initiator port as a discriminated union: ioInterfaceType picks which of five arm
 * fields holds the identifier, three as strings and two as structured objects. Each setter writes
 * only its own field, so setting a new interface type leaves the previous arm's value in place,
 * and a reader must consult ioInterfaceType before choosing a getter. A fresh instance has
 * ioInterfaceType at __UNDEFINED and every arm null.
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
@TypeTableIndex(1095)
public class SCSIInitiatorPortId implements Serializable {

    /**
     * Starts at __UNDEFINED rather than null, so a switch over it does not throw a
     * NullPointerException before a type is set.
     */
    @ApiModelProperty(value = "this datatype is a discriminated union", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the ioInterfaceType value is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private String portName;

    @ApiModelProperty(value = "this is the union arm This field is present only if the ioInterfaceType value is equal to IO_IF_SAS.", required = false)
    @XmlElement(required = false)
    private String sasPortName;

    /**
     * Unlike the three string arms this one is an IscsiInitiatorPortId object, so it cannot be
     * compared with the string arms by equals.
     */
    @ApiModelProperty(value = "this is the union arm This field is present only if the ioInterfaceType value is equal to IO_IF_ISCSI.", required = false)
    @XmlElement(required = false)
    private IscsiInitiatorPortId iscsiPortName;

    @ApiModelProperty(value = "this is the union arm This field is present only if the ioInterfaceType value is equal to IO_IF_IB.", required = false)
    @XmlElement(required = false)
    private String ibPortName;

    /**
     * The second structured arm; like iscsiPortName it starts null and holds the object reference
     * passed to its setter.
     */
    @ApiModelProperty(value = "this is the union arm This field is present only if the ioInterfaceType value is equal to IO_IF_NVMEOF.", required = false)
    @XmlElement(required = false)
    private NVMeInitiatorPortId nvmeInitiatorPortId;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    /**
     * Changing the type does not clear the arm set for the old type: after setSasPortName(s) and
     * then setIoInterfaceType to another type, getSasPortName() still returns s.
     */
    public SCSIInitiatorPortId setIoInterfaceType(IOInterfaceType x) {
        this.ioInterfaceType = x;
        return this;
    }

    public String getPortName() {
        return portName;
    }

    public SCSIInitiatorPortId setPortName(String x) {
        this.portName = x;
        return this;
    }

    public String getSasPortName() {
        return sasPortName;
    }

    public SCSIInitiatorPortId setSasPortName(String x) {
        this.sasPortName = x;
        return this;
    }

    public IscsiInitiatorPortId getIscsiPortName() {
        return iscsiPortName;
    }

    public SCSIInitiatorPortId setIscsiPortName(IscsiInitiatorPortId x) {
        this.iscsiPortName = x;
        return this;
    }

    public String getIbPortName() {
        return ibPortName;
    }

    public SCSIInitiatorPortId setIbPortName(String x) {
        this.ibPortName = x;
        return this;
    }

    public NVMeInitiatorPortId getNvmeInitiatorPortId() {
        return nvmeInitiatorPortId;
    }

    public SCSIInitiatorPortId setNvmeInitiatorPortId(NVMeInitiatorPortId x) {
        this.nvmeInitiatorPortId = x;
        return this;
    }
}

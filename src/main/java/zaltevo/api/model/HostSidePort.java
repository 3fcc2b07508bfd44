/*
 * Serializable value object describing one host-side port by id, label, address and two interface
 * types, the SCSI transport protocol held in type and the media transport protocol. It meets
 * Identifiable through id and Named through label.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.IOInterfaceType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HostSidePort implements Serializable, Identifiable, Named {

    @ApiModelProperty(required = true, value = "The host side port id.")
    private String id;

    @ApiModelProperty(required = true, value = "The host side port's SCSI transport protocol.")
    private IOInterfaceType type;

    @ApiModelProperty(required = true, value = "The host side port's address.")
    private String address;

    @ApiModelProperty(required = true, value = "The host side port's label.")
    private String label;

    @ApiModelProperty(required = true, value = "The host side port's media transport protocol.")
    private IOInterfaceType mtpIoInterfaceType;

    /**
     * Leaves every field null; a public no-argument constructor is needed for the XML binding to
     * instantiate the class.
     */
    public HostSidePort() {
    }

    /**
     * The second argument is the SCSI transport protocol and is stored in type, and the third is
     * the media transport protocol. Both are the same enum type, so swapping them still compiles.
     */
    public HostSidePort(String id, IOInterfaceType stpIoInterfaceType, IOInterfaceType mtpIoInterfaceType, String address, String label) {
        this.id = id;
        this.type = stpIoInterfaceType;
        this.address = address;
        this.label = label;
        this.mtpIoInterfaceType = mtpIoInterfaceType;
    }

    public IOInterfaceType getType() {
        return type;
    }

    public void setType(IOInterfaceType type) {
        this.type = type;
    }

    public IOInterfaceType getMtpIoInterfaceType() {
        return mtpIoInterfaceType;
    }

    public void setMtpIoInterfaceType(IOInterfaceType mtpIoInterfaceType) {
        this.mtpIoInterfaceType = mtpIoInterfaceType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return label;
    }
}

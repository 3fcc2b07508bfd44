/*
 * Holds an I/O interface type and, for the iSCSI case, an alias string; both are plain fields
 * behind getters and setters that return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * one of the alias types associated with a SCSI port
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1154)
public class ScsiAlias implements Serializable {

    /**
     * Starts at IOInterfaceType.__UNDEFINED rather than null, so an instance whose type was never
     * set returns that constant.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    /**
     * The iSCSI-only rule in the annotation is not enforced: setIscsiAlias accepts a value
     * whatever the interface type, so callers must keep the two fields consistent.
     */
    @ApiModelProperty(value = "This field is present only if the ioInterfaceType value is equal to IO_IF_ISCSI.", required = false)
    @XmlElement(required = false)
    private String iscsiAlias;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public ScsiAlias setIoInterfaceType(IOInterfaceType x) {
        this.ioInterfaceType = x;
        return this;
    }

    public String getIscsiAlias() {
        return iscsiAlias;
    }

    public ScsiAlias setIscsiAlias(String x) {
        this.iscsiAlias = x;
        return this;
    }
}

/*
 * Holds a node name for one I/O interface type and is serialized through JAXB and described for
 * Swagger. The ioInterfaceType field decides which of the three name strings applies. Each setter
 * stores its argument and returns the same instance, so calls can be chained, as in new
 * ScsiNodeName().setIoInterfaceType(t).setIscsiNodeName(n). No setter compares the type with the
 * name being set, so the caller must keep them consistent.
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
@TypeTableIndex(686)
public class ScsiNodeName implements Serializable {

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public ScsiNodeName setIoInterfaceType(IOInterfaceType x) {
        ioInterfaceType = x;
        return this;
    }

    /**
     * Starts as __UNDEFINED rather than null, so an instance whose type was never set still has a
     * non-null value for this required element.
     */
    @ApiModelProperty(value = "This enumeration defines the different I/O interface types that may be reported as part of the configuration information associated with a controller.", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;


    public String getIscsiNodeName() {
        return iscsiNodeName;
    }

    public ScsiNodeName setIscsiNodeName(String x) {
        iscsiNodeName = x;
        return this;
    }

    @ApiModelProperty(value = "The SCSI node name as defined under iSCSI. This field is only valid if the I/O interface type is equal to IO_IF_ISCSI.", required = false)
    @XmlElement(required = false)
    private String iscsiNodeName;


    public String getRemoteNodeWWN() {
        return remoteNodeWWN;
    }

    public ScsiNodeName setRemoteNodeWWN(String x) {
        remoteNodeWWN = x;
        return this;
    }

    @ApiModelProperty(value = "The FC WWN for the remote node. This field is only valid if the I/O interface type is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private String remoteNodeWWN;


    public String getNvmeNodeName() {
        return nvmeNodeName;
    }

    public ScsiNodeName setNvmeNodeName(String x) {
        nvmeNodeName = x;
        return this;
    }

    @ApiModelProperty(value = "Host NVMe Qualified Name (NQN)", required = false)
    @XmlElement(required = false)
    private String nvmeNodeName;

}

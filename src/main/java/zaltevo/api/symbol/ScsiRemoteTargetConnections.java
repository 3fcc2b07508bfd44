/*
 * Describes connections to a remote target for one I/O interface type, with one detail object for
 * iSCSI and another for Fibre Channel. ioInterfaceType tells a reader which of the two to use, and
 * instances sit inside ScsiRemoteConnection. Each setter assigns one field and returns this, and
 * none checks the type. A caller that changes ioInterfaceType should also set the matching detail
 * and clear the other one.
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
@TypeTableIndex(1161)
public class ScsiRemoteTargetConnections implements Serializable {

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public ScsiRemoteTargetConnections setIoInterfaceType(IOInterfaceType x) {
        ioInterfaceType = x;
        return this;
    }

    /**
     * Defaults to __UNDEFINED, a value for which the property text describes neither detail field
     * as applying; both detail fields stay null until they are set.
     */
    @ApiModelProperty(value = "This enumeration defines the different I/O interface types that may be reported as part of the configuration information associated with a controller.", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;


    public IscsiRemoteTargetConnections getIscsiConnectionDetail() {
        return iscsiConnectionDetail;
    }

    public ScsiRemoteTargetConnections setIscsiConnectionDetail(IscsiRemoteTargetConnections x) {
        iscsiConnectionDetail = x;
        return this;
    }

    @ApiModelProperty(value = "This field is returned if the value of ioInterfaceType is equal to IO_IF_ISCSI.", required = false)
    @XmlElement(required = false)
    private IscsiRemoteTargetConnections iscsiConnectionDetail;


    public FibreRemoteTargetConnections getFibreConnectionDetail() {
        return fibreConnectionDetail;
    }

    public ScsiRemoteTargetConnections setFibreConnectionDetail(FibreRemoteTargetConnections x) {
        fibreConnectionDetail = x;
        return this;
    }

    @ApiModelProperty(value = "This field is returned if the value of ioInterfaceType is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private FibreRemoteTargetConnections fibreConnectionDetail;

}

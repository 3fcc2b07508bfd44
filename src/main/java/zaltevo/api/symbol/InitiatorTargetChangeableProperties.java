/*
 * Holds an interface-tagged union of changeable settings: ioInterfaceType selects which payload is
 * meaningful, nodeName for the FC case or the iSCSI parameters object for the iSCSI case, as the
 * field metadata states. Setters return this for chaining and do not check that the payload
 * matches the tag.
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
@TypeTableIndex(734)
public class InitiatorTargetChangeableProperties implements Serializable {

    /**
     * Starts as __UNDEFINED rather than null, so a new instance reports an unset tag until
     * setIoInterfaceType is called.
     */
    @ApiModelProperty(value = "interface type - union switch tag", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the ioInterfaceType value is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private ScsiNodeName[] nodeName;

    @ApiModelProperty(value = "This field is present only if the ioInterfaceType value is equal to IO_IF_ISCSI.", required = false)
    @XmlElement(required = false)
    private IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public InitiatorTargetChangeableProperties setIoInterfaceType(IOInterfaceType x) {
        this.ioInterfaceType = x;
        return this;
    }

    public ScsiNodeName[] getNodeName() {
        return nodeName;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later edits to that array show
     * through getNodeName; setting it does not clear the iSCSI field.
     */
    public InitiatorTargetChangeableProperties setNodeName(ScsiNodeName[] x) {
        this.nodeName = x;
        return this;
    }

    public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters() {
        return iSCSIInitiatorTargetBaseParameters;
    }

    public InitiatorTargetChangeableProperties setISCSIInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters x) {
        this.iSCSIInitiatorTargetBaseParameters = x;
        return this;
    }
}

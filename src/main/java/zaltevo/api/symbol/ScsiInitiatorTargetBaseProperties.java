/*
 * Describes an initiator or port by its interface type plus an optional block of iSCSI-specific
 * parameters, following the same pattern as ScsiAlias: the type field tells which detail field is
 * meant to be filled. Setters assign and return this, with no checks.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * interface-specific base parameters describing initiator or port
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1155)
public class ScsiInitiatorTargetBaseProperties implements Serializable {

    /**
     * Defaults to IOInterfaceType.__UNDEFINED, so a fresh object has a non-null type before any
     * setter runs.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IOInterfaceType ioInterfaceType = IOInterfaceType.__UNDEFINED;

    /**
     * Neither setter looks at the other field, so parameters set while the type is not IO_IF_ISCSI
     * are accepted and kept; callers keep the pair consistent. The field is null until set.
     */
    @ApiModelProperty(value = "This field is present only if the ioInterfaceType value is equal to IO_IF_ISCSI.", required = false)
    @XmlElement(required = false)
    private IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters;

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public ScsiInitiatorTargetBaseProperties setIoInterfaceType(IOInterfaceType x) {
        this.ioInterfaceType = x;
        return this;
    }

    public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters() {
        return iSCSIInitiatorTargetBaseParameters;
    }

    public ScsiInitiatorTargetBaseProperties setISCSIInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters x) {
        this.iSCSIInitiatorTargetBaseParameters = x;
        return this;
    }
}

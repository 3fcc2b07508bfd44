/*
 * Bundles the initial settings for an initiator target: an array of ScsiNodeName values and a
 * ScsiInitiatorTargetBaseProperties object, both marked required for XML and Swagger. There is no
 * tag field as in the changeable form, so both members sit side by side and are filled through
 * setters that return this.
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
@TypeTableIndex(736)
public class InitiatorTargetInitialProperties implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiNodeName[] nodeName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties;

    public ScsiNodeName[] getNodeName() {
        return nodeName;
    }

    /**
     * The array reference is stored directly, not copied.
     */
    public InitiatorTargetInitialProperties setNodeName(ScsiNodeName[] x) {
        this.nodeName = x;
        return this;
    }

    public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() {
        return SCSIInitiatorTargetBaseProperties;
    }

    public InitiatorTargetInitialProperties setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties x) {
        this.SCSIInitiatorTargetBaseProperties = x;
        return this;
    }
}

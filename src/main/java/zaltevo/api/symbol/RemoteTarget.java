/*
 * Describes one remote target by a reference string, a SCSI node name and a shared set of
 * initiator and target base properties. It is a chainable value object that JAXB can bind as an
 * XML root and Swagger can describe.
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
@TypeTableIndex(1058)
public class RemoteTarget implements Serializable {

    @ApiModelProperty(value = "Reference to this target", required = true)
    @XmlElement(required = true)
    private String remoteRef;

    @ApiModelProperty(value = "Target nodename", required = true)
    @XmlElement(required = true)
    private ScsiNodeName nodeName;

    /**
     * The field name starts with capital letters and differs from its type name only in case.
     * Under JAXB's defaults the XML element is named after the field, so renaming it changes the
     * wire format.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties;

    public String getRemoteRef() {
        return remoteRef;
    }

    /**
     * Returns this for chaining. Each of the three fields stays null until its setter runs.
     */
    public RemoteTarget setRemoteRef(String x) {
        this.remoteRef = x;
        return this;
    }

    public ScsiNodeName getNodeName() {
        return nodeName;
    }

    public RemoteTarget setNodeName(ScsiNodeName x) {
        this.nodeName = x;
        return this;
    }

    public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() {
        return SCSIInitiatorTargetBaseProperties;
    }

    public RemoteTarget setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties x) {
        this.SCSIInitiatorTargetBaseProperties = x;
        return this;
    }
}

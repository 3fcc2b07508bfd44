/*
 * Describes one host port: its reference, name, label, owning host reference, a port type index,
 * three boolean flags and a SCSIInitiatorPortId, as a serializable model annotated for JAXB and
 * Swagger. Setters store values unchanged and return this for chaining. Getters return the stored
 * values or references directly, so the portId object is shared with whoever set it.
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
@TypeTableIndex(632)
public class HostPort implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostPortRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostPortName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * Links the port to a Host only by a string; the Host object's own hostRef is never consulted
     * here, so a mismatch goes unnoticed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostRef;

    /**
     * An int index defaulting to 0 that this class never checks against anything.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int hostPortTypeIndex;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isSAControlled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean confirmLUNMappingCreation;

    /**
     * Held by reference, so later changes to the passed SCSIInitiatorPortId show through
     * getPortId().
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SCSIInitiatorPortId portId;

    /**
     * Defaults to false, so a HostPort built without this setter reads as active.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean portInactive;

    public String getHostPortRef() {
        return hostPortRef;
    }

    public HostPort setHostPortRef(String x) {
        this.hostPortRef = x;
        return this;
    }

    public String getHostPortName() {
        return hostPortName;
    }

    public HostPort setHostPortName(String x) {
        this.hostPortName = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public HostPort setLabel(String x) {
        this.label = x;
        return this;
    }

    public String getHostRef() {
        return hostRef;
    }

    public HostPort setHostRef(String x) {
        this.hostRef = x;
        return this;
    }

    public int getHostPortTypeIndex() {
        return hostPortTypeIndex;
    }

    public HostPort setHostPortTypeIndex(int x) {
        this.hostPortTypeIndex = x;
        return this;
    }

    /**
     * Named with a doubled Is so that the JavaBeans property name matches the field
     * isSAControlled.
     */
    public boolean isIsSAControlled() {
        return isSAControlled;
    }

    public HostPort setIsSAControlled(boolean x) {
        this.isSAControlled = x;
        return this;
    }

    public boolean isConfirmLUNMappingCreation() {
        return confirmLUNMappingCreation;
    }

    public HostPort setConfirmLUNMappingCreation(boolean x) {
        this.confirmLUNMappingCreation = x;
        return this;
    }

    public SCSIInitiatorPortId getPortId() {
        return portId;
    }

    public HostPort setPortId(SCSIInitiatorPortId x) {
        this.portId = x;
        return this;
    }

    public boolean isPortInactive() {
        return portInactive;
    }

    public HostPort setPortInactive(boolean x) {
        this.portInactive = x;
        return this;
    }
}

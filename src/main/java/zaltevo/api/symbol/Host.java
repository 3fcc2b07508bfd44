/*
 * Describes one host entry by reference strings, a label, a host type index and several boolean
 * flags, as a serializable model annotated for JAXB and Swagger. Values flow in through chaining
 * setters that store them unchanged and out through plain getters. No field is derived from
 * another, so references such as clusterRef are just strings, not resolved objects.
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
@TypeTableIndex(620)
public class Host implements Serializable {

    /**
     * hostRef and clusterRef are opaque strings; this class never checks that they name existing
     * objects, and both are null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String clusterRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * The boolean flags all default to false when never set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isSAControlled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean confirmLUNMappingCreation;

    /**
     * A plain int index defaulting to 0; it is not validated against any table here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int hostTypeIndex;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapableAccessMethod;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isLargeBlockFormatHost;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isLun0Restricted;

    public String getHostRef() {
        return hostRef;
    }

    public Host setHostRef(String x) {
        this.hostRef = x;
        return this;
    }

    public String getClusterRef() {
        return clusterRef;
    }

    public Host setClusterRef(String x) {
        this.clusterRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public Host setLabel(String x) {
        this.label = x;
        return this;
    }

    /**
     * The doubled Is prefix follows JavaBeans naming for a boolean field already called
     * isSAControlled, so the bean property name matches the field.
     */
    public boolean isIsSAControlled() {
        return isSAControlled;
    }

    public Host setIsSAControlled(boolean x) {
        this.isSAControlled = x;
        return this;
    }

    public boolean isConfirmLUNMappingCreation() {
        return confirmLUNMappingCreation;
    }

    public Host setConfirmLUNMappingCreation(boolean x) {
        this.confirmLUNMappingCreation = x;
        return this;
    }

    public int getHostTypeIndex() {
        return hostTypeIndex;
    }

    public Host setHostTypeIndex(int x) {
        this.hostTypeIndex = x;
        return this;
    }

    public boolean isProtectionInformationCapableAccessMethod() {
        return protectionInformationCapableAccessMethod;
    }

    public Host setProtectionInformationCapableAccessMethod(boolean x) {
        this.protectionInformationCapableAccessMethod = x;
        return this;
    }

    public boolean isIsLargeBlockFormatHost() {
        return isLargeBlockFormatHost;
    }

    public Host setIsLargeBlockFormatHost(boolean x) {
        this.isLargeBlockFormatHost = x;
        return this;
    }

    /**
     * Named the same way as isIsSAControlled: the getter and setter add Is to a field whose name
     * already begins with is.
     */
    public boolean isIsLun0Restricted() {
        return isLun0Restricted;
    }

    public Host setIsLun0Restricted(boolean x) {
        this.isLun0Restricted = x;
        return this;
    }
}

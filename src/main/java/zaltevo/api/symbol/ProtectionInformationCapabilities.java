/*
 * Records whether the drives support protection information and which ProtectionType they provide,
 * in a model whose setters return this for chaining.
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
@TypeTableIndex(550)
public class ProtectionInformationCapabilities implements Serializable {

    /**
     * A primitive boolean, so it reads false until it is set and can never be null.
     */
    @ApiModelProperty(value = "True when all drive(s) are PI capable.", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    public boolean isProtectionInformationCapable() { return protectionInformationCapable; }
    public ProtectionInformationCapabilities setProtectionInformationCapable(boolean x) { this.protectionInformationCapable = x; return this; }


    /**
     * Starts as ProtectionType.__UNDEFINED rather than null, so the getter returns a constant even
     * if the setter was never called.
     */
    @ApiModelProperty(value = "This field is set to the protection type provided for the drive(s).", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    public ProtectionType getProtectionType() { return protectionType; }
    /**
     * Accepts null and stores it as given, which replaces the __UNDEFINED default.
     */
    public ProtectionInformationCapabilities setProtectionType(ProtectionType x) { this.protectionType = x; return this; }


}

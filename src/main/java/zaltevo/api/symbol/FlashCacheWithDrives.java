/*
 * Holds the security and capacity attributes of a flash cache built on drives, as a plain record
 * for XML and Swagger. Enum fields start at their __UNDEFINED constants and the capabilities
 * object starts at null. A fresh instance therefore reports undefined values until the setters
 * fill it, and each setter returns this for chaining.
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
@TypeTableIndex(578)
public class FlashCacheWithDrives implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityType securityType = SecurityType.__UNDEFINED;

    /**
     * Marked required for XML, yet it is null until set, because it has no initializer.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionInformationCapabilities protectionInformationCapabilities;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long usedCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityLevel securityLevel = SecurityLevel.__UNDEFINED;

    public SecurityType getSecurityType() {
        return securityType;
    }

    public FlashCacheWithDrives setSecurityType(SecurityType x) {
        this.securityType = x;
        return this;
    }

    public ProtectionInformationCapabilities getProtectionInformationCapabilities() {
        return protectionInformationCapabilities;
    }

    public FlashCacheWithDrives setProtectionInformationCapabilities(ProtectionInformationCapabilities x) {
        this.protectionInformationCapabilities = x;
        return this;
    }

    public long getUsedCapacity() {
        return usedCapacity;
    }

    /**
     * Stores the value as given with no range check, so a negative count passes through unchanged.
     */
    public FlashCacheWithDrives setUsedCapacity(long x) {
        this.usedCapacity = x;
        return this;
    }

    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public FlashCacheWithDrives setSecurityLevel(SecurityLevel x) {
        this.securityLevel = x;
        return this;
    }
}

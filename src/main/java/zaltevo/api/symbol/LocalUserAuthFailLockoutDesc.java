/*
 * Reports a lockout change for one IP address after local-user authentication failures: the
 * address, and whether it is now locked out or has been re-enabled. Both setters return this for
 * chaining.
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
@TypeTableIndex(995)
public class LocalUserAuthFailLockoutDesc
    implements Serializable {

    @ApiModelProperty(value="IP Address affected by the lockout", required=true)
    @XmlElement(required=true)
    private IpVxAddress ipAddress;
    public IpVxAddress getIpAddress() {return ipAddress;}
    public LocalUserAuthFailLockoutDesc setIpAddress(IpVxAddress x) { this.ipAddress = x; return this; }
    
    @ApiModelProperty(value="True if the IP Address is now locked out, and false if it has been re-enabled", required=true)
    @XmlElement(required=true)
    private boolean isLockedOut;
    /**
     * Defaults to false, which the field's description reads as re-enabled, until
     * setIsLockedOut(true) is called.
     */
    public boolean isIsLockedOut() {return isLockedOut;}
    public LocalUserAuthFailLockoutDesc setIsLockedOut(boolean x) { this.isLockedOut = x; return this; }
};

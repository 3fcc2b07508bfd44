/*
 * Names an existing trap destination by trapDestinationRef and gives its new community reference
 * and authentication failure flag. It has no receiver address field, so this descriptor cannot
 * carry a new address. Setters return this for chaining.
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
@TypeTableIndex(690)
public class SNMPTrapDestinationParamsUpdateDescriptor implements Serializable  {
    @ApiModelProperty(required=true, value="TrapDestination to change") 
    @XmlElement(required=true)
    private String trapDestinationRef; public String getTrapDestinationRef(){ return trapDestinationRef; } public SNMPTrapDestinationParamsUpdateDescriptor setTrapDestinationRef(String x) { trapDestinationRef = x; return this; }
    @ApiModelProperty(required=true, value="Community associated with the trap destination") 
    @XmlElement(required=true)
    private String communityRef; public String getCommunityRef(){ return communityRef; } public SNMPTrapDestinationParamsUpdateDescriptor setCommunityRef(String x) { communityRef = x; return this; }
    /**
     * Primitive boolean with no unset state: a descriptor that never calls this setter carries
     * false.
     */
    @ApiModelProperty(required=true, value="Send authentication failure traps to this destination.") 
    @XmlElement(required=true)
    private boolean sendAuthenticationFailureTraps; public boolean isSendAuthenticationFailureTraps(){ return sendAuthenticationFailureTraps; } public SNMPTrapDestinationParamsUpdateDescriptor setSendAuthenticationFailureTraps(boolean x) { sendAuthenticationFailureTraps = x; return this; }
}

/*
 * Carries the fields needed to create a trap destination: receiver address, community reference
 * and the authentication failure trap flag. It has no trapDestinationRef field, which
 * SNMPTrapDestination has. Setters return this for chaining.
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
@TypeTableIndex(963)
public class SNMPTrapDestinationAddDescriptor implements Serializable  {
    /**
     * Neither copied nor checked by the setter. Null is stored as given.
     */
    @ApiModelProperty(required=true, value="IPVx address of the trap receiver") 
    @XmlElement(required=true)
    private IpVxAddress trapReceiverIpAddress; public IpVxAddress getTrapReceiverIpAddress(){ return trapReceiverIpAddress; } public SNMPTrapDestinationAddDescriptor setTrapReceiverIpAddress(IpVxAddress x) { trapReceiverIpAddress = x; return this; }
    @ApiModelProperty(required=true, value="Community associated with the trap destination") 
    @XmlElement(required=true)
    private String communityRef; public String getCommunityRef(){ return communityRef; } public SNMPTrapDestinationAddDescriptor setCommunityRef(String x) { communityRef = x; return this; }
    /**
     * Primitive, so a descriptor built without this setter carries false.
     */
    @ApiModelProperty(required=true, value="Send authentication failure traps to this destination.") 
    @XmlElement(required=true)
    private boolean sendAuthenticationFailureTraps; public boolean isSendAuthenticationFailureTraps(){ return sendAuthenticationFailureTraps; } public SNMPTrapDestinationAddDescriptor setSendAuthenticationFailureTraps(boolean x) { sendAuthenticationFailureTraps = x; return this; }
}

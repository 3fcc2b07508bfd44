/*
 * Describes one SNMP trap destination: its reference, the receiver address, the community
 * reference it uses and whether authentication failure traps go to it. The add, update and test
 * descriptors carry subsets of these fields. SNMPTrapDestinationRefList and the update descriptor
 * use the same kind of reference string as trapDestinationRef.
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
@TypeTableIndex(750)
public class SNMPTrapDestination implements Serializable  {
    @ApiModelProperty(required=true, value="SNMP trap destination reference.") 
    @XmlElement(required=true)
    private String trapDestinationRef; public String getTrapDestinationRef(){ return trapDestinationRef; } public SNMPTrapDestination setTrapDestinationRef(String x) { trapDestinationRef = x; return this; }
    /**
     * IpVxAddress is held by reference. The setter neither copies nor validates it.
     */
    @ApiModelProperty(required=true, value="IPVx address of the trap receiver") 
    @XmlElement(required=true)
    private IpVxAddress trapReceiverIpAddress; public IpVxAddress getTrapReceiverIpAddress(){ return trapReceiverIpAddress; } public SNMPTrapDestination setTrapReceiverIpAddress(IpVxAddress x) { trapReceiverIpAddress = x; return this; }
    @ApiModelProperty(required=true, value="Community associated with the trap destination") 
    @XmlElement(required=true)
    private String communityRef; public String getCommunityRef(){ return communityRef; } public SNMPTrapDestination setCommunityRef(String x) { communityRef = x; return this; }
    /**
     * A primitive boolean, so it is false when never set and can never be null.
     */
    @ApiModelProperty(required=true, value="Send authentication failure traps to this destination.") 
    @XmlElement(required=true)
    private boolean sendAuthenticationFailureTraps; public boolean isSendAuthenticationFailureTraps(){ return sendAuthenticationFailureTraps; } public SNMPTrapDestination setSendAuthenticationFailureTraps(boolean x) { sendAuthenticationFailureTraps = x; return this; }
}

/*
 * Gives a receiver address and a community name for a test trap. Unlike the add and update
 * descriptors, it takes the community name itself rather than a communityRef, and it has no
 * destination reference.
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
@TypeTableIndex(1027)
public class SNMPTrapDestinationTestDescriptor implements Serializable  {
    @ApiModelProperty(required=true, value="IPVx address of the trap receiver.") 
    @XmlElement(required=true)
    private IpVxAddress trapReceiverIpAddress; public IpVxAddress getTrapReceiverIpAddress(){ return trapReceiverIpAddress; } public SNMPTrapDestinationTestDescriptor setTrapReceiverIpAddress(IpVxAddress x) { trapReceiverIpAddress = x; return this; }
    /**
     * Per the annotation, this is the string sent in the test trap. The setter does not check it
     * for null or length.
     */
    @ApiModelProperty(required=true, value="Community to be sent in the test trap.") 
    @XmlElement(required=true)
    private String communityName; public String getCommunityName(){ return communityName; } public SNMPTrapDestinationTestDescriptor setCommunityName(String x) { communityName = x; return this; }
}

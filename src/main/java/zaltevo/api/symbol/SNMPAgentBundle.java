/*
 * Gathers an SNMP agent's configuration in one object: the community list, the trap destinations
 * and the system variables. Each setter stores what it is given and returns the bundle, so all
 * three parts can be filled in one chained expression. All three fields start null, and nothing
 * here checks them against the required flag in their annotations.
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
@TypeTableIndex( 758 )
public class SNMPAgentBundle implements Serializable
{
    @ApiModelProperty(value = "All configured SNMP communities", required = true)
    @XmlElement( required = true )
    private SNMPCommunity[] community;

    public SNMPCommunity[] getCommunity() {
        return community;
    }

    public SNMPAgentBundle setCommunity(SNMPCommunity[] x) {
        // Keeps the caller's array itself, not a copy. Later edits to that array, or to the one
        // getCommunity returns, therefore change this bundle too.
        community = x;
        return this;
    }

    @ApiModelProperty(value = "SNMP Trap Destinations. Traps will be delivered to these destinations when an alertable MEL event is generated.", required = true)
    @XmlElement( required = true )
    private SNMPTrapDestination[] trapDestination;

    public SNMPTrapDestination[] getTrapDestination() {
        return trapDestination;
    }

    public SNMPAgentBundle setTrapDestination(SNMPTrapDestination[] x) {
        trapDestination = x;
        return this;
    }

    @ApiModelProperty(value = "Current settings for SNMP \"system\" variables", required = true)
    @XmlElement( required = true )
    private SNMPSystemVariables systemVariables;

    public SNMPSystemVariables getSystemVariables() {
        return systemVariables;
    }

    public SNMPAgentBundle setSystemVariables(SNMPSystemVariables x) {
        systemVariables = x;
        return this;
    }
}

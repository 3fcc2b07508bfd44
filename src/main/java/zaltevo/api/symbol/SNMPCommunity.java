/*
 * One SNMP community: a reference string, its name and its permissions. Instances make up the
 * community array of SNMPAgentBundle and are built by chaining setters that each return the same
 * object.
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
@TypeTableIndex( 651 )
public class SNMPCommunity implements Serializable
{
    @ApiModelProperty(value = "A reference to the SNMP community.", required = true)
    @XmlElement( required = true )
    private String communityRef;

    public String getCommunityRef() {
        return communityRef;
    }

    public SNMPCommunity setCommunityRef(String x) {
        communityRef = x;
        return this;
    }

    @ApiModelProperty(value = "Community name", required = true)
    @XmlElement( required = true )
    private String communityName;

    public String getCommunityName() {
        return communityName;
    }

    public SNMPCommunity setCommunityName(String x) {
        communityName = x;
        return this;
    }

    @ApiModelProperty(value = "Community permissions", required = true)
    @XmlElement( required = true )
    private SNMPCommunityPermissions communityPermissions = SNMPCommunityPermissions.__UNDEFINED;

    public SNMPCommunityPermissions getCommunityPermissions() {
        return communityPermissions;
    }

    public SNMPCommunity setCommunityPermissions(SNMPCommunityPermissions x) {
        communityPermissions = x;
        return this;
    }
}
